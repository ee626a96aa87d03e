/*
 * Holds the bindable state of the history chart: a direction that starts at 1, three long values
 * that start at 0, and the map of daily point arrays keyed by integer code that
 * HistoryFundJLLayout reads in updateChart.
 */
package cn.galvizo.acg.act.market.business.hk.north_south_fund;

import android.app.Application;
import android.databinding.ObservableInt;
import android.databinding.ObservableLong;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;

import java.util.HashMap;
import java.util.Map;

import nano.HistoryTurnoverResponse;

public class HistoryFundJLLayoutVM extends BaseViewModel {

    public ObservableInt direction;
    public ObservableLong netTurnover;
    public ObservableLong buyTurnover;
    public ObservableLong sellTurnover;

    /**
     * HistoryFundJLLayout.setHistoryPoints replaces this map as a whole, so the empty initial map
     * is read only if updateChart runs before any data arrives.
     */
    public Map<Integer, HistoryTurnoverResponse.HistoryTurnover_Response.ExchangeHistoryTurnover.DailyPoint[]> historyPoints = new HashMap<>(2);

    public HistoryFundJLLayoutVM(@NonNull Application application) {
        super(application);
        initObservables();

    }

    public void initObservables() {
        direction = new ObservableInt(1);
        netTurnover = new ObservableLong(0);
        buyTurnover = new ObservableLong(0);
        sellTurnover = new ObservableLong(0);
    }

    /**
     * Changes only the stored value; nothing here redraws the chart.
     */
    public void setDirection(int direction) {
        this.direction.set(direction);
    }
}
