/*
 * Pull-to-refresh listener that, on each pull, calls the fragment's reloadAll and then loadData,
 * and afterwards puts the fragment's pull view back into its refreshing state.
 */
package cn.galvizo.aty.mncg;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class MyAccountRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final MncgMyAccountFrag frag;

    MyAccountRefreshListener(MncgMyAccountFrag mncgMyAccountFrag) {
        this.frag = mncgMyAccountFrag;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        this.frag.reloadAll();
        this.frag.loadData();
        this.frag.pullRefresh.setRefreshing();
    }
}
