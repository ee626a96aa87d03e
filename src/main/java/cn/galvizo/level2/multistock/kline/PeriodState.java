/*
 * Holds the selected period index, starting at 0, for bound layouts.
 */
package cn.galvizo.level2.multistock.kline;

import android.databinding.ObservableInt;

public class PeriodState {
    public ObservableInt klinePeriod = new ObservableInt(0);

}
