/*
 * Turns a CapitalFlowData total series into up to three summary rows for a list adapter: the
 * latest value, the sum of the last five values and the sum of the last ten. Nothing changes
 * unless the section is expanded and totals exist.
 */
package cn.galvizo.level2.main.shtohkcurrency.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import app.binding.DataProvider;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.shtohkcurrency.constant.CapitalFlowData;
import cn.galvizo.level2.main.shtohkcurrency.model.AmountEntry;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.pf.R;

import java.util.List;

/**
 * 南向资金
 */

public class SouthlyTopViewModel extends BaseViewModel {
    public DataProvider adapter = new DataProvider() {
        @Override
        public int getLayout(int type, Object data) {
            return R.layout.southlytop_cur_five_ten;
        }
    };

    public SouthlyTopViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Walks backward over at most the last ten totals. For example, with 12 values, index 11 gives
     * the single-day row, indices 7 to 11 give the 5-day row (added at 7), and indices 2 to 11
     * give the 10-day row (added at 2).
     */
    public void bindNetFlow(CapitalFlowData historyData, boolean isTopExpanded) {
        if (!isTopExpanded)
            return;

        if (historyData == null) {
            return;
        }

        if (ArrayUtils.isEmptyList(historyData.totalValues)) {
            return;
        }

        // Cleared only after the early returns, so a collapsed or empty call leaves the earlier
        // rows in place.
        adapter.datas.clear();

        List<Long> values = historyData.totalValues;
        int size = values.size();
        long temp = 0;
        long temp10 = 0;
        long temp5 = 0;
        for (int i = size - 1; i > size - 11 && i >= 0; i--) {
            long value = values.get(i);

            if (i == size -1) {
                temp = value;
                AmountEntry amountEntry = new AmountEntry();
                amountEntry.update(temp, "当日净流", 0);
                adapter.datas.add(amountEntry);
            }

            // With fewer than five values, i never equals size - 5, so no 5-day row is added.
            // Likewise, fewer than ten values means no 10-day row.
            if (i >= size - 5) {
                temp5 += value;

                if (i == size - 5) {
                    AmountEntry amountEntry = new AmountEntry();
                    amountEntry.update(temp5, "5日净流", 1);
                    adapter.datas.add(amountEntry);
                }
            }

            if (i >= size - 10) {
                temp10 += value;

                if (i == size - 10) {
                    AmountEntry amountEntry = new AmountEntry();
                    amountEntry.update(temp10, "10日净流", 2);
                    adapter.datas.add(amountEntry);
                }
            }
        }
        adapter.notifyDataChanged();
    }
}
