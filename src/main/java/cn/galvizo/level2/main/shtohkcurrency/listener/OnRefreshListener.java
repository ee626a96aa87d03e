/*
 * Callback with a single no-argument refresh method.
 */
package cn.galvizo.level2.main.shtohkcurrency.listener;

public interface OnRefreshListener {
    /**
     * 刷新回调
     */
    void onRefresh();
}
