/*
 * Holds the bindable state of the trend chart layout: title, amount, three status codes, the sh,
 * sz and combined flow totals, a loading flag, and a flow type that starts at 1. shBase and szBase
 * are plain longs, so changing them notifies no binding. The chart layout reads them, together
 * with trendPointsMap, when it rebuilds its lines.
 */
package cn.galvizo.acg.act.market.business.hk.north_south_fund;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableLong;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;

import java.util.HashMap;
import java.util.Map;

import nano.TrendAmountResponse;

public class TodayFundTrendLayoutVM extends BaseViewModel {
    public ObservableField<String> title;
    public ObservableInt flowType;
    public ObservableLong amount;
    public ObservableInt shStatus;
    public ObservableInt szStatus;
    public ObservableInt totalStatus;

    //南北向的基准数据
    public long shBase;
    /**
     * Bases from which each point's amount is subtracted when chart values are computed. Both
     * start at 0.
     */
    public long szBase;

    //南北向总和
    public ObservableLong totalFlow;
    //沪港通总和数据(南北向)
    public ObservableLong shFlow;
    //深港通总和数据(南北向)
    public ObservableLong szFlow;

    public ObservableBoolean loading;

    //保存多个混合交易所的数据map
    public Map<Integer, TrendAmountResponse.TrendAmount_Response.ExchangeTrendAmount.TrendPoint[]> trendPointsMap = new HashMap<>(2);


    public TodayFundTrendLayoutVM(@NonNull Application application) {
        super(application);

        initFields();
    }

    /**
     * Assigns fresh observables on every call, so bindings that hold earlier instances would stop
     * seeing updates. trendPointsMap keeps its entries.
     */
    public void initFields() {
        loading = new ObservableBoolean(false);
        flowType = new ObservableInt(1);
        title = new ObservableField<>("");
        amount = new ObservableLong(0);
        shStatus = new ObservableInt(0);
        szStatus = new ObservableInt(0);
        totalStatus = new ObservableInt(0);

        shBase = 0;
        szBase = 0;

        shFlow = new ObservableLong(0);
        szFlow = new ObservableLong(0);
        totalFlow = new ObservableLong(0);
    }

    public void setFlowType(int flowType) {
        this.flowType.set(flowType);
    }
}
