/*
 * Holds observable state for a fund-flow layout: a label, the shFlow, szFlow and totalFlow
 * amounts, a flow type that starts at 1, a visibility flag that starts false, and a map of
 * trend-point arrays keyed by integer. The constructor calls initFields so that the observables
 * exist before setFlowType writes to them.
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

import nano.TrendTurnoverResponse;

public class TodayFundJLLayoutVM extends BaseViewModel {
    public ObservableField<String> label;
    //南北向总和
    public ObservableLong totalFlow;
    public ObservableLong shFlow;
    public ObservableLong szFlow;

    public ObservableInt flowType;

    public Map<Integer, TrendTurnoverResponse.TrendTurnover_Response.ExchangeTrendTurnover.TrendPoint[]> trendPointsMap = new HashMap<>(2);
    public ObservableBoolean visible;

    public TodayFundJLLayoutVM(@NonNull Application application) {
        super(application);
        initFields();
    }

    /**
     * Creates new observable instances instead of setting values. A second call would leave
     * anything holding the old instances blind to later changes. trendPointsMap is not touched.
     */
    public void initFields() {
        flowType = new ObservableInt(1);
        label = new ObservableField<>("");
        shFlow = new ObservableLong(0);
        szFlow = new ObservableLong(0);
        totalFlow = new ObservableLong(0);
        visible = new ObservableBoolean(false);
    }

    public void setFlowType(int flowType) {
        this.flowType.set(flowType);
    }
}
