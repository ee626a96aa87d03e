/*
 * Callback receiving a chosen period string together with its position in the list.
 */
package cn.galvizo.level2.analysisresearchfivestars.callback;

public interface PeriodSelectListener {
    void onPeriodSelected(String period, int position);
}
