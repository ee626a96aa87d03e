/*
 * Routes list gestures to VipFrag.requestNews: pull-to-refresh asks for items above the first one,
 * load-more asks for items below the last, and scrolling is ignored.
 */
package cn.galvizo.info.frags;

import cn.galvizo.std.view.YMRefreshListView;

final class VipRefreshListener implements YMRefreshListView.OnRefreshListener {
    final VipFrag frag;

    VipRefreshListener(final VipFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onRefresh() {
        frag.requestNews(true, false);
    }

    @Override
    public void onLoadMore() {
        frag.requestNews(false, false);
    }

    @Override
    public void onScrolled(int visibleItemCount) {
    }
}
