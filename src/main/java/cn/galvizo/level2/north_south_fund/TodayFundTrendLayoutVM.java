/*
 * Observable state for TodayFundTrendLayout. The layout writes trend points, quotas, labels and
 * balances here, and the data-binding layout reads the observable fields. highlightEnabled is
 * shared with the chart's touch listener.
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

import nano.TrendAmountResponse;

public class TodayFundTrendLayoutVM extends BaseViewModel {

    /**
     * Keyed by the integers that refreshChart3 selects per direction; the contents are replaced as
     * a whole on each update.
     */
    public Map<Integer, TrendAmountResponse.TrendAmount_Response.ExchangeTrendAmount.TrendPoint[]> trendPoints
            = new HashMap<>(2);

    /**
     * Set by the touch listener and by clearHighlight, so bound views follow the chart's highlight
     * mode.
     */
    public ObservableBoolean highlightEnabled = new ObservableBoolean(false);

    // 流向
    public ObservableInt fundFlowDirection = new ObservableInt(1);

    // 日期
    public ObservableField<String> dateLabel = new ObservableField<>("");

    // 资金汇总
    public ObservableLong summaryAmount = new ObservableLong(0);

    public ObservableInt rankTypeA = new ObservableInt(0);
    public ObservableInt rankTypeB = new ObservableInt(0);
    public ObservableInt rankTypeC = new ObservableInt(0);

    /**
     * These are plain longs, not observables, so a change shows only once refreshChart3 recomputes
     * the lines.
     */
    public long shanghaiQuota = 0L;
    public long shenzhenQuota = 0L;

    public ObservableLong shanghaiBalance = new ObservableLong(0);
    public ObservableLong shenzhenBalance = new ObservableLong(0);
    public ObservableLong totalBalance = new ObservableLong(0);

    public TodayFundTrendLayoutVM(@NonNull Application app) {
        super(app);
    }

    public void setDirection(int direction) {
        this.fundFlowDirection.set(direction);
    }
}
