/*
 * Loads the current counter account's trade records, requesting the first page of up to 100, and
 * turns each record into a TradeRecord of display strings for the fragment's BusinessAdapter. The
 * response is mapped to MncgBusinessListResult and delivered on the main thread. Only a successful
 * result with data changes anything: it sets the empty-view hint and then replaces the adapter's
 * items. setAdapter must be called before a response arrives, because the callback uses the
 * adapter directly.
 */
package cn.galvizo.level2.mncg.vm;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.mncg.format.CounterAccountHolder;
import cn.galvizo.level2.mncg.format.MncgFormatter;
import cn.galvizo.level2.mncg.frag.MncgBuisnessCompleteFrag;
import cn.galvizo.level2.mncg.pojo.MncgBusinessListItem;
import cn.galvizo.level2.mncg.pojo.MncgBusinessListResult;
import cn.galvizo.level2.mncg.pojo.MncgCounterAccount;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.sky.libs.network.RxRequest;

import rx.android.schedulers.AndroidSchedulers;

public class MncgBuisnessCompleteViewModel extends BaseViewModel {

    private MncgBuisnessCompleteFrag.BusinessAdapter adapter;
    /**
     * Hint for the empty view; each successful response sets it, whether or not records came back.
     */
    public ObservableField<String> emptyHint = new ObservableField<>();

    public MncgBuisnessCompleteViewModel(@NonNull Application application) {
        super(application);
    }


    // 成交记录类
    public class TradeRecord {
        /* 操作 */
        public String action;
        /* 股票名称 */
        public String stockName;
        /* 股票代码 */
        public String stockCode;
        /* 成交均价 */
        public String dealPrice;
        /* 成交数量 */
        public String dealAmount;
        /* 手续费 */
        public String fee;
        /* 盈利率 */
        public String profitRate;
        /* 成交时间 */
        public String dealTime;
        /* 盈利颜色 */
        public int profitColor;
    }

    /**
     * 加载成交记录
     */
    public void loadBusiness() {

        // Without an account or a user id, the request still goes out, with an empty userid
        // parameter.
        MncgCounterAccount counterAccount = CounterAccountHolder.getInstance().account;
        String counterUserId = "";
        if (counterAccount != null && !TextUtils.isEmpty(counterAccount.counterUserId)) {
            counterUserId = counterAccount.counterUserId;
        }

        // All parameters are sent as strings, which is why defaultCode is concatenated with "".
        CachedApiRequest apiRequest = new CachedApiRequest(vmTag).
                setUrl("http://trade-api.example/api/mobile/trade/GetBusiness")
                .addParam("userid", counterUserId)
                .addParam("zoneid", CounterAccountHolder.getInstance().defaultCode + "")
                .addParam("Page", "1")
                .addParam("Pagesize", "100");
        compose(apiRequest.get().flatMap(new json.ClassResponseMapper(MncgBusinessListResult.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<MncgBusinessListResult>>() {
                    @Override
                    public void onNext(RxRequest<MncgBusinessListResult> mncgGsbInfoResult) {
                        MncgBusinessListResult result = mncgGsbInfoResult.getResult();
                        if (result.isSuccess && result.data != null) {
                            // A statusCode of -2 selects the first hint text, and every other code
                            // gets the second.
                            if (result.statusCode == -2) {
                                emptyHint.set("数据清算中，请稍后...");
                            } else {
                                emptyHint.set("此地空空如也...");
                            }
                            // ObservableField.set only notifies when the value changes, so
                            // notifyChange forces bound views to refresh even when the same hint
                            // is set again.
                            emptyHint.notifyChange();
                            // An empty response clears the previously shown records before
                            // returning.
                            if (ArrayUtils.isEmptyList(result.data.results)) {
                                adapter.items.clear();
                                adapter.notifyDataSetChanged();
                                return;
                            }
                            // Existing items are dropped before the loop, so the list shows only
                            // this response's records, in the order the server sent them.
                            adapter.items.clear();
                            for (MncgBusinessListItem i : result.data.results) {
                                TradeRecord tradeRecord = new TradeRecord();
                                // Every field is turned into text here, so the row layout only has
                                // to bind strings and one colour.
                                tradeRecord.action = MncgFormatter.directionLabel(i.businessflag);
                                tradeRecord.stockName = i.secuname;
                                tradeRecord.stockCode = i.secucode;
                                tradeRecord.dealPrice = MncgFormatter.formatPrice(i.dealprice);
                                tradeRecord.dealAmount = i.dealamt + "";
                                tradeRecord.fee = MncgFormatter.formatPrice(i.fee);
                                tradeRecord.profitRate = MncgFormatter.formatPercent(i.pl);
                                tradeRecord.dealTime = MncgFormatter.formatDateTime(i.entrustdate, i.dealtime);
                                // pl is compared exactly against 0, so any nonzero rate on a sell,
                                // however small, takes the positive or the negative colour.
                                if (i.businessflag.equals("S")) {
                                    // 如果是卖出 根据盈亏率判断红黑
                                    if (i.pl == 0) {
                                        tradeRecord.profitColor = Theme.T1;
                                    } else if (i.pl > 0) {
                                        tradeRecord.profitColor = Theme.C1;
                                    } else {
                                        tradeRecord.profitColor = Theme.C3;
                                    }
                                } else {
                                    // 如果不是卖出，全是显示T1
                                    tradeRecord.profitColor = Theme.T1;
                                }
                                adapter.items.add(tradeRecord);
                            }
                            // A single notifyDataSetChanged runs after the whole list has been
                            // rebuilt.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }));
    }


    /**
     * Only keeps a reference; the view model never creates an adapter of its own.
     */
    public void setAdapter(MncgBuisnessCompleteFrag.BusinessAdapter adapter2) {
        adapter = adapter2;
    }
}
