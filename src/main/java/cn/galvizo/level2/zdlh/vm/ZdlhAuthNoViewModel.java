/*
 * Loads a list of past announcement stocks with their rise and lays them out as a data-bound list:
 * a header with column data and a coloured summary line, fixed title and subtitle rows, then one
 * row per stock. loadData sends a cached request tagged with vmTag and maps the body to
 * BigNewsExpiredResult. On the main thread it rebuilds adapter.datas and updates loadingState and
 * emptyState. The header, title and subtitle objects are created once per view model and re-added
 * on every load, while stock rows are new ZdlhAuthNoItem instances each time.
 */
package cn.galvizo.level2.zdlh.vm;

import android.app.Application;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import app.binding.DataProvider;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.zdlh.item.ZdlhAuthNoItem;
import cn.galvizo.level2.zdlh.pojo.BigNewsColumnarViewInfo;
import cn.galvizo.level2.zdlh.pojo.BigNewsExpiredResult;
import cn.galvizo.level2.zdlh.pojo.BigNewsExpiredStockInfo;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;

import json.ClassResponseMapper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class ZdlhAuthNoViewModel extends BaseViewModel {
    public String title = "重大利好";

    public ObservableIntX loadingState = new ObservableIntX();

    public DataProvider adapter;

    public ZdlhAuthNoHeaderItem headerItem = new ZdlhAuthNoHeaderItem();
    public ZdlhAuthNoTitleItem titleItem = new ZdlhAuthNoTitleItem();
    public ZdlhAuthNoSubtitleItem subtitleItem = new ZdlhAuthNoSubtitleItem();

    public ObservableIntX emptyState = new ObservableIntX();

    public ZdlhAuthNoViewModel(@android.support.annotation.NonNull Application application) {
        super(application);
        init();
        // Layouts are chosen by row class. Unknown objects give 0.
        adapter = new DataProvider() {
            @Override
            public int getLayout(int viewType, Object item) {
                if (item instanceof ZdlhAuthNoHeaderItem) {
                    return R.layout.header_auth_no;
                }

                if (item instanceof ZdlhAuthNoTitleItem) {
                    return R.layout.zdlhauthno_title_item;
                }

                if (item instanceof ZdlhAuthNoSubtitleItem) {
                    return R.layout.zdlhauthno_subtitle_item;
                }

                if (item instanceof ZdlhAuthNoItem) {
                    return R.layout.zdlhauthno_item;
                }

                return 0;
            }
        };
    }

    private void init() {
    }

    public void loadData() {
        String url = "http://m.stockapp.example/tszx/yx/zdlh";

        CachedApiRequest request = new CachedApiRequest(vmTag).url(url);

        compose(request.toObservable().flatMap(new ClassResponseMapper(BigNewsExpiredResult.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<BigNewsExpiredResult>>() {
                    @Override
                    public void onNext(RxRequest<BigNewsExpiredResult> bigNewsExpiredResultRxRequest) {
                        loadingState.set(64);

                        // A null request skips the rebuild and notification, but emptyState is
                        // still set from the rows already in datas.
                        if (bigNewsExpiredResultRxRequest != null) {
                            adapter.datas.clear();

                            BigNewsExpiredResult result = bigNewsExpiredResultRxRequest.getResult();

                            //head
                            ArrayList<BigNewsColumnarViewInfo> columnarViewInfos = result.bigNewsColumnarViewInfos;
                            // The header's column list and summary are replaced only when the
                            // response has entries. Otherwise the header keeps the previous load's
                            // data.
                            if (!ArrayUtils.isEmpty(columnarViewInfos)) {
                                headerItem.columnarInfos.clear();
                                headerItem.columnarInfos.addAll(columnarViewInfos);

                                headerItem.buildSummary();
                            }

                            // These three rows are added on every non-null response, so datas then
                            // holds at least three items and emptyState becomes 2.
                            adapter.datas.add(headerItem);
                            adapter.datas.add(titleItem);
                            adapter.datas.add(subtitleItem);

                            //content
                            ArrayList<BigNewsExpiredStockInfo> stockInfos = result.bigNewsExpiredStockInfos;
                            if (!ArrayUtils.isEmpty(stockInfos)) {
                                for (int i = 0; i < stockInfos.size(); i++) {
                                    BigNewsExpiredStockInfo stockInfo = stockInfos.get(i);

                                    ZdlhAuthNoItem authNoItem = new ZdlhAuthNoItem();

                                    authNoItem.logValue = stockInfo.stockName;
                                    // As with the other list, a code longer than six characters
                                    // drops its first character for display, while goodIds keeps
                                    // the full code.
                                    authNoItem.title = stockInfo.stockCode.length() > 6 ? stockInfo.stockCode.substring(1) : stockInfo.stockCode;
                                    authNoItem.goodIds = stockInfo.stockCode;
                                    authNoItem.subtitle = stockInfo.stockDate;
                                    // The rise value has a percent sign appended for display.
                                    authNoItem.desc = stockInfo.stockRise + "%";

                                    // Only the final element is flagged, so with three stocks the
                                    // row at index 2 gets true and the other two get false.
                                    if (i == stockInfos.size() - 1) {
                                        authNoItem.setLastItem(true);
                                    } else {
                                        authNoItem.setLastItem(false);
                                    }

                                    adapter.datas.add(authNoItem);
                                }
                            }

                            adapter.notifyDataChanged();
                        }

                        emptyState.set(!ArrayUtils.isEmpty(adapter.datas) ? 2 : 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingState.set(64);
                        // On error the rows stay as they were, and emptyState follows what datas
                        // already holds.
                        emptyState.set(!ArrayUtils.isEmpty(adapter.datas) ? 2 : 1);
                    }
                }));
    }

    /**
     * A marker class with no fields, used only so that getLayout can pick the subtitle layout by
     * type.
     */
    public class ZdlhAuthNoSubtitleItem {
    }

    public class ZdlhAuthNoTitleItem {
    }

    public class ZdlhAuthNoHeaderItem {
        public SpannableString summary;

        public List<BigNewsColumnarViewInfo> columnarInfos = new ArrayList<>();

        /**
         * The span covers offsets 8 up to 10, exclusive, which are the "3%" characters, coloured
         * with Theme.C1. Each call replaces summary with a new SpannableString.
         */
        public void buildSummary() {
            SpannableString builder = new SpannableString("成功率（一周上涨3%成功率）");
            ForegroundColorSpan span = new ForegroundColorSpan(Theme.C1);
            builder.setSpan(span, 8, 10, 0);
            summary = builder;
        }
    }
}
