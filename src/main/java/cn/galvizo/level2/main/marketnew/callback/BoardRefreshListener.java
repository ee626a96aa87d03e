package cn.galvizo.level2.main.marketnew.callback;

/**
 * Called after the board ranking has been loaded, so the board headers rebind their data.
 */
public interface BoardRefreshListener {
    void onRefresh();
}
