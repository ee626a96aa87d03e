/*
 * Scroll listener for list views that calls onReachBottom when scrolling stops with the last item
 * on screen and its bottom edge inside the list.
 */
package app.widget.loadmore;

import android.view.View;
import android.widget.AbsListView;

public abstract class ListLoadMoreListener implements AbsListView.OnScrollListener {

    /*** 滑动的时候会调用的方法,一般不用管 */
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /*** 这个方法是在滚动状态发生改变的时候会调用的
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int status) {
        // 如果停止滚动时
        if (status == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // 判断是否滚动到底部
            boolean flag = false;
            // 如果最后一个可视item 为总item数量 - 1，说明已经到达最后一个item
            if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                // 获取最后显示的item对应的view
                View lastVisiblePosition = view.getChildAt(view.getLastVisiblePosition() - view.getFirstVisiblePosition());
                // 本身目前的高度大于底部的view距视图顶部的高度，则允许加载更多数据
                if (lastVisiblePosition != null && view.getHeight() >= lastVisiblePosition.getBottom()) {
                    // Example: with 20 rows and rows 12 to 19 visible, the child index is 19 - 12
                    // = 7, and if that child's bottom is 600 in a list 600 tall, the last row is
                    // fully shown. On an empty list the child lookup finds no view, so nothing
                    // fires.
                    flag = true;
                }
            }

            if (flag) {
                onReachBottom();// 回调加载更多数据
            }
        }

    }

    /**
     * Called on the UI thread each time a scroll comes to rest at the bottom, so it can fire
     * repeatedly.
     */
    public abstract void onReachBottom();
}
