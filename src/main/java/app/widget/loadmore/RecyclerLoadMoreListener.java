/*
 * RecyclerView scroll listener that calls onReachBottom when scrolling stops and the last adapter
 * item is at least partly visible. Only LinearLayoutManager and its subclasses are checked, so
 * other layout managers never trigger it.
 */
package app.widget.loadmore;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class RecyclerLoadMoreListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                LinearLayoutManager llm = (LinearLayoutManager) lm;
                // Example: 20 items with item 19 visible gives 19 == 19, so it fires. With no
                // items, findLastVisibleItemPosition returns NO_POSITION, which is -1 and equals 0
                // - 1, so it fires then too.
                if (llm.findLastVisibleItemPosition() == llm.getItemCount() - 1) {
                    onReachBottom();
                }
            }
        }
    }

    public abstract void onReachBottom();
}
