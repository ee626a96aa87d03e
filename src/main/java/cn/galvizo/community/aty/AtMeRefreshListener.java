/*
 * Drives paging of the at-me list. Pull-to-refresh clears the activity's lastId before loading,
 * while load-more keeps it, so both paths share loadData.
 */
package cn.galvizo.community.aty;

import cn.galvizo.std.view.YMRefreshListView;

final class AtMeRefreshListener implements YMRefreshListView.OnRefreshListener
{

    AtMeRefreshListener(SQAtMeListAty sqatmelistaty)
    {
        aty = sqatmelistaty;
    }

    public final void onRefresh()
    {
        aty.lastId = "";
        aty.loadData();
    }

    public final void onLoadMore()
    {
        aty.loadData();
    }

    public final void onScrolled(int i)
    {
    }

    final SQAtMeListAty aty;
}
