/*
 * On pull-to-refresh, the fragment's data is requested again and the scroll view is kept in its
 * refreshing state.
 */
package cn.galvizo.mncg.frag;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class RefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final MncgMyAccountFrag frag;

    RefreshListener(MncgMyAccountFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        frag.requestData();
        frag.pullRefreshScrollView.setRefreshing();
    }
}
