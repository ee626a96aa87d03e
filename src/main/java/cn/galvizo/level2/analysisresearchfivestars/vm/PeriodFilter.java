/*
 * Fills periodAdapter with a fixed list of five period labels when it is built and refreshes the
 * bound list.
 */
package cn.galvizo.level2.analysisresearchfivestars.vm;

import app.binding.DataProvider;

import cn.galvizo.pf.R;

public class PeriodFilter {

    private String[] periods;
    public DataProvider periodAdapter;

    public PeriodFilter() {
        periods = new String[]{"近三天", "近一周", "近一月", "近半年", "近一年"};
        periodAdapter = new DataProvider() {
            @Override
            public int getLayout(int position, Object item) {
                return R.layout.fivestarperiod_item;
            }
        };
        fillPeriods();
    }


    private void fillPeriods() {
        // Clearing first means a repeat call leaves exactly the five labels instead of adding them
        // again.
        periodAdapter.datas.clear();
        for (int i = 0; i < periods.length; i++) {
            periodAdapter.datas.add(periods[i]);
        }
        periodAdapter.notifyDataChanged();
    }


}
