package cn.galvizo.level2.main.marketnew.callback;

/**
 * Called when a list has been (re)bound to new data, so the owner can attach headers and listeners.
 */
public interface RefreshListener {
    void onRefresh();
}
