package cn.galvizo.level2.main.marketnew.callback;

/**
 * Tells the market main screen whether the Hong Kong tab is loading.
 */
public interface TabListener {
    void onLoadingChanged(boolean loading);
}
