/*
 * Holds the observable state that the fund-flow chart layout binds to: the trade date, three
 * amounts, the flow direction, a highlight flag and the raw trend points keyed by integer. The
 * layout reads direction to pick its session and keys, and replaces trendPoints on every
 * setTrendData.
 */
package cn.galvizo.level2.north_south_fund;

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
    public ObservableField<String> tradeDate;
    public ObservableLong totalAmount;
    public ObservableLong northAmount;
    public ObservableLong southAmount;
    public ObservableInt direction;
    public ObservableBoolean hasData;

    /**
     * The layout clears and refills this map on each setTrendData; the keys it reads depend on
     * direction.
     */
    public Map<Integer, TrendTurnoverResponse.TrendTurnover_Response.ExchangeTrendTurnover.TrendPoint[]> trendPoints = new HashMap<>(2);

    public TodayFundJLLayoutVM(@NonNull Application application) {
        super(application);
        initFields();
    }

    public void initFields() {
        // Starts at 1, so the layout builds the first trading session for direction 1 until
        // setFundFlowDirection is called.
        direction = new ObservableInt(1);
        tradeDate = new ObservableField<>("");
        totalAmount = new ObservableLong(0L);
        northAmount = new ObservableLong(0L);
        southAmount = new ObservableLong(0L);
        // Reset to false by the layout whenever it clears the highlight.
        hasData = new ObservableBoolean(false);
    }

    public void setDirection(int direction) {
        this.direction.set(direction);
    }
}
