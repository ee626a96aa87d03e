/*
 * Holds the bar chart's state: daily turnover points keyed by series, the flow direction that
 * picks the keys, and three observable totals for the layout to bind.
 */
package cn.galvizo.level2.north_south_fund;

import android.app.Application;
import android.databinding.ObservableInt;
import android.databinding.ObservableLong;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;

import java.util.HashMap;
import java.util.Map;

import nano.HistoryTurnoverResponse;

public class HistoryFundJLLayoutVM extends BaseViewModel {
    /**
     * Replaced as a whole by HistoryFundJLLayout.setTurnoverData; updateChart reads two keys
     * chosen by fundFlowDirection.
     */
    public Map<Integer, HistoryTurnoverResponse.HistoryTurnover_Response.ExchangeHistoryTurnover.DailyPoint[]> turnoverPoints = new HashMap<>(2);
    /**
     * Starts at 1, so the north keys and tip text are used until a direction is set.
     */
    public ObservableInt fundFlowDirection = new ObservableInt(1);

    public ObservableLong buyTurnover = new ObservableLong(0);
    public ObservableLong sellTurnover = new ObservableLong(0);
    public ObservableLong netTurnover = new ObservableLong(0);

    public HistoryFundJLLayoutVM(@NonNull Application application) {
        super(application);
    }

    public void setFundFlowDirection(int direction) {
        fundFlowDirection.set(direction);
    }
}
