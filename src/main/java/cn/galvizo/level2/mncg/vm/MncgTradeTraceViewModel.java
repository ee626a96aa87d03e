/*
 * Loads the trade-tracking list page by page from one of two endpoints and turns each server item
 * into a display row for a data-bound list. requestTrace builds the request from page, mode and
 * the account zone. Its subscriber runs on the main thread and either replaces the list or appends
 * only unseen business numbers, then notifies the adapter. traceItems holds the accumulated rows,
 * and adapter.datas is refilled from it after each change. setCallback must be called before any
 * response arrives, because every response reports the load-more state through it.
 */
package cn.galvizo.level2.mncg.vm;

import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import app.binding.DataProvider;
import app.binding.OnItemEventListener;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.mncg.MncgTradeTraceActivity;
import cn.galvizo.level2.mncg.format.CounterAccountHolder;
import cn.galvizo.level2.mncg.format.MncgFormatter;
import cn.galvizo.level2.mncg.pojo.MncgJygzItem;
import cn.galvizo.level2.mncg.pojo.MncgJygzResult;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;

import json.ClassResponseMapper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MncgTradeTraceViewModel extends BaseViewModel {
    public String title;

    // 数据的模式，如果点击查看更多，传2，就附加模式
    public int mode = 1; // 1为列表整体，2为页面增加请求
    /**
     * Page number sent with each request; callers advance it, since nothing here changes it.
     */
    public int page = 1;

    public DataProvider adapter;
    public OnItemEventListener clickListener;
    /**
     * Rows shown so far; in append mode it is the reference set for duplicate checks and the
     * source that adapter.datas is copied from.
     */
    private List<TradeTraceItem> traceItems = new ArrayList<>();
    private MncgTradeTraceActivity.LoadStateListener callback;
    /**
     * Selects the endpoint: 2 picks the second URL and may add UserId, and any other value picks
     * the default one.
     */
    private int tradeTraceType;

    public MncgTradeTraceViewModel(@NonNull Application application) {
        super(application);
        // Every row uses the same item layout whatever its position.
        adapter = new DataProvider() {
            @Override
            public int getLayout(int position, Object o) {
                return R.layout.mncgtradetrace_item;
            }
        };
        // List-level item clicks do nothing; rows carry their own click listeners in
        // TradeTraceItem.
        clickListener = (view, data, position) -> {
        };
        init();
    }

    private void init() {
        title = "交易跟踪";
        adapter.registerEventListener(clickListener);
    }

    /**
     * Reads the endpoint selector, defaulting to 1; the bundle must be non-null.
     */
    public void readArguments(Bundle bundle) {
        tradeTraceType = bundle.getInt("tradeTraceType", 1);
    }

    public void requestTrace() {
        CounterAccountHolder holder = CounterAccountHolder.getInstance();
        // Page size is fixed at 20; mode is sent to the server as well as steering how the
        // response is merged below.
        CachedApiRequest request = new CachedApiRequest(vmTag).addParam("zoneid", holder.defaultCode)
                .addParam("Page", page)
                .addParam("Pagesize", 20)
                .addParam("mode", mode);

        String reqUrl = "";
        // UserId is added only when an account exists, and it carries the same defaultCode already
        // sent as zoneid.
        if (2 == tradeTraceType) {
            if (holder.account != null) {
                request.addParam("UserId", holder.defaultCode);
            }
            reqUrl = "http://t.tradeapi.example/api/mobile/trade/WatchBusiness";
        } else {
            reqUrl = "http://t.tradeapi.example/api/mobile/trade/GetBusinessTracking";
        }
        // The raw response is mapped to MncgJygzResult and delivered on the Android main thread,
        // so traceItems and adapter.datas are only changed there.
        Observable<RxRequest<MncgJygzResult>> observable = request.setUrl(reqUrl).get()
                .flatMap(new ClassResponseMapper<>(MncgJygzResult.class)).observeOn(AndroidSchedulers.mainThread());
        compose(observable
                .subscribe(new ResponseSubscriber<RxRequest<MncgJygzResult>>() {
                    @Override
                    public void onNext(RxRequest<MncgJygzResult> json) {
                        List<MncgJygzItem> results;
                        MncgJygzResult result = json.getResult();
                        // If the response carried no data, the loading state is switched
                        // off and the list is left as it was.
                        if (result.data == null) {
                            callback.onLoadingChanged(false);
                            return;
                        }

                        // An empty or missing nextPage means there is no further page, so the
                        // callback is told to stop offering load-more.
                        boolean showLoadmore = !TextUtils.isEmpty(result.data.nextPage);
                        callback.onLoadingChanged(showLoadmore);

                        // results is read without a check once data is present, so a response with
                        // data is expected to carry a list, possibly empty.
                        int count = result.data.results.size();
                        if (count > 0) {
                            // A failed response that still has items changes nothing, though the
                            // adapter is still notified at the end.
                            if (result.isSuccess) {
                                // Appending happens only when rows already exist; mode 1, or any
                                // mode with an empty list, goes to the full replace branch. A mode
                                // other than 1 or 2 with existing rows leaves the list unchanged.
                                if (mode != 1 && !ArrayUtils.isEmptyList(traceItems)) {
                                    if (mode == 2) {
                                        // 分页模式才需要去重
                                        List<TradeTraceItem> last = traceItems;
                                        List<MncgJygzItem> xyz = new LinkedList<>();
                                        int size = last.size();
                                        // Each incoming item is compared with every stored row by
                                        // trimmed business number. Example: stored A,B and
                                        // response B,C give xyz = [C], and traceItems becomes
                                        // A,B,C.
                                        for (int i = 0; i < count; i++) {
                                            MncgJygzItem item = result.data.results.get(i);
                                            boolean repeat = false;
                                            for (int j = 0; j < size; j++) {
                                                if (item.business_no.trim().equals(last.get(j).businessNo)) {
                                                    repeat = true;
                                                    break;
                                                }
                                            }
                                            if (!repeat) {
                                                xyz.add(item);
                                            }
                                        }

                                        // If every item was a duplicate, adapter.datas is left as
                                        // it was; otherwise it is rebuilt from the whole
                                        // traceItems, so old rows come first and new ones after.
                                        if (!ArrayUtils.isEmptyList(xyz)) {
                                            adapter.datas.clear();

                                            int len = xyz.size();
                                            for (int i = 0; i < len; i++) {
                                                MncgJygzItem item = xyz.get(i);
                                                TradeTraceItem item1 = new TradeTraceItem();
                                                item1.businessNo = item.business_no.trim();
                                                // A secucode that cannot be parsed as an integer
                                                // leaves the field at its default 0.
                                                try {
                                                    item1.secucode = MncgFormatter.normalizeCode(Integer.valueOf(item.secucode));
                                                } catch (Exception e) {
                                                }

                                                item1.userLevel = item.userLevel;
                                                item1.name = item.name;
                                                item1.secuname = item.secuname;
                                                item1.entrustTime = MncgFormatter.formatDateTime(item.entrustdate, item.dealtime);
                                                item1.dealPrice = MncgFormatter.formatPrice(item.dealprice);
                                                item1.businessFlag = MncgFormatter.directionIcon(item.businessflag);
                                                item1.requestToken = item.requestToken;
                                                traceItems.add(item1);
                                            }
                                            adapter.datas.addAll(traceItems);
                                        }
                                    }
                                } else {
                                    // 首页刷新
                                    adapter.datas.clear();
                                    // Both lists are emptied before refilling, so a first-page
                                    // load replaces earlier content completely.
                                    traceItems.clear();
                                    results = result.data.results;

                                    if (!ArrayUtils.isEmptyList(results)) {
                                        for (MncgJygzItem item : results) {
                                            TradeTraceItem item1 = new TradeTraceItem();
                                            // A null business number is kept as null rather than
                                            // trimmed.
                                            item1.businessNo = item.business_no == null ? null : item.business_no.trim();
                                            try {
                                                item1.secucode = MncgFormatter.normalizeCode(Integer.valueOf(item.secucode));
                                            } catch (Exception e) {
                                            }
                                            item1.userLevel = item.userLevel;
                                            item1.name = item.name;
                                            item1.secuname = item.secuname;
                                            item1.entrustTime = MncgFormatter.formatDateTime(item.entrustdate, item.dealtime);
                                            item1.dealPrice = MncgFormatter.formatPrice(item.dealprice);
                                            item1.businessFlag = MncgFormatter.directionIcon(item.businessflag);
                                            item1.requestToken = item.requestToken;
                                            traceItems.add(item1);
                                        }
                                    }
                                    adapter.datas.addAll(traceItems);
                                }
                            }
                        } else {
                            // 0条数据
                            if (mode == 1) {
                                // 首页
                                adapter.datas.clear();
                                traceItems.clear();
                            }
                        }
                        // Reached for every response that has data, whichever branch ran.
                        adapter.notifyDataChanged();
                    }
                }));
    }

    /**
     * Must be set before a requestTrace response arrives, because onNext calls it without a null
     * check.
     */
    public void setCallback(MncgTradeTraceActivity.LoadStateListener callback) {
        this.callback = callback;
    }

    /**
     * Inner class, so each row keeps a reference to the view model; its listeners read the row's
     * fields at click time, not at construction.
     */
    public class TradeTraceItem {
        public String businessNo;
        public String requestToken;
        public int businessFlag;
        public String dealPrice;
        public String entrustTime;
        public int secucode;
        public String secuname;
        public String name;
        public int userLevel;

        public View.OnClickListener profileClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the profile route keyed by this row's requestToken.
                AppRouter.buildRoute("mock/userProfile").withParams("token", requestToken).open();
            }
        };
        public View.OnClickListener goodsClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the code as a single-entry goodIds string with the first index selected.
                AppRouter.pageRoute(140000).withParams("goodIds", String.valueOf(secucode))
                        .withParams("currentIndex", 0).open();
            }
        };
        public View.OnClickListener frageClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the stock code as an int, while the goods route above passes it as text.
                AppRouter.pageRoute(130001).withParams("frage_where", 1)
                        .withParams("frage_stock_code", secucode)
                        .open();
            }
        };
    }
}
