/*
 * Handles a pull on the friend list by resetting paging on MncgStockFriendAty and reloading from
 * the first page.
 */
package cn.galvizo.aty.mncg;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 *  PullToRefreshBase.OnRefreshListener<ListView> 下拉刷新监听
 */
final class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MncgStockFriendAty aty;

    RefreshListener(MncgStockFriendAty aty) {
        this.aty = aty;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // Both must be set before loadFriends. It reads lastId into the URL, and its response
        // clears the list when isRefreshing is true.
        aty.lastId = "";
        aty.isRefreshing = true;
        pullToRefreshBase.setRefreshing();
        aty.loadFriends();
    }
}
