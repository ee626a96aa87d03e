/*
 * Callback that receives the condition items chosen when a filter selection is confirmed.
 */
package cn.galvizo.level2.analysisresearchfivestars.callback;

import cn.galvizo.level2.analysisresearchfivestars.viewmodel.ConditionItem;

import java.util.ArrayList;

public interface ConditionsListener {
    void onConditionsSelected(ArrayList<ConditionItem> list);
}
