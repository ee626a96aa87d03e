package cn.galvizo.aty.mncg;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class MncgMyAccountFrag$14 implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final MncgMyAccountFrag frag;

    MncgMyAccountFrag$14(MncgMyAccountFrag mncgMyAccountFrag) {
        this.frag = mncgMyAccountFrag;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Each pull reloads everything and fetches the data again, then keeps the refresh
        // indicator showing.
        this.frag.reloadAll();
        this.frag.loadData();
        this.frag.pullRefresh.setRefreshing();
    }
}
