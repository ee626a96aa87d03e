/*
 * Routes list gestures to YJFrag.getHostAty: pull-to-refresh clears moreToken to reload from the
 * first page, and load-more keeps it to fetch the next page.
 */
package cn.galvizo.info.frags;

import cn.galvizo.std.view.YMRefreshListView;

final class YJRefreshListener implements YMRefreshListView.OnRefreshListener  {
    final YJFrag frag;
    YJRefreshListener(final YJFrag frag){
        this.frag=frag;
    }

    @Override
    public void onRefresh() {
        frag.moreToken = null;
        frag.getHostAty();
    }

    @Override
    public void onLoadMore() {
        frag.getHostAty();
    }

    @Override
    public void onScrolled(int visibleItemCount) {
    }
}
