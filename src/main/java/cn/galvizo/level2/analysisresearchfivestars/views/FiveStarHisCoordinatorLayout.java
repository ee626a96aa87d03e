/*
 * CoordinatorLayout that watches its direct RecyclerView children and gives each one added a
 * shared scroll listener, which forwards list events to a TopAndLoadMoreListener. When scrolling
 * stops on the last item, it asks for more; on idle or settling, it reports the first visible
 * position. The listener may be set at any time, and events arriving before then are dropped.
 */
package cn.galvizo.level2.analysisresearchfivestars.views;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import cn.galvizo.level2.analysisresearchfivestars.callback.TopAndLoadMoreListener;

public class FiveStarHisCoordinatorLayout extends CoordinatorLayout {
    private TopAndLoadMoreListener loadMoreListener;

    public FiveStarHisCoordinatorLayout(Context context) {
        this(context, null);
    }


    public FiveStarHisCoordinatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FiveStarHisCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHierarchyListener(context);

    }

    private void initHierarchyListener(Context ctx) {
        this.setOnHierarchyChangeListener(new OnHierarchyChangeListener() {

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }

            @Override
            public void onChildViewAdded(View parent, View child) {
                // Only direct children fire this callback, including children inflated from XML
                // after the constructor has run.
                if (null != child && child instanceof RecyclerView) {
                    (((RecyclerView) child)).addOnScrollListener(scrollListener);
                }
            }
        });
    }


    private LinearLayoutManager layoutManager;
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int state) {

            // Cached from the first list that scrolls and reused afterwards; the cast requires a
            // LinearLayoutManager.
            if (layoutManager == null)
                layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();


            switch (state) {
                // Example: with 20 items, a last visible position of 19 triggers onLoadMore, and
                // then the first visible position is reported. An empty list gives -1 on both
                // sides of the test, so it triggers as well.
                case RecyclerView.SCROLL_STATE_IDLE:
                    //判断滑动到最后一个item
                    if (layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {

                        if (loadMoreListener != null)
                            loadMoreListener.onLoadMore();
                    }
                    if (loadMoreListener != null)
                        loadMoreListener.onPositionChanged(firstVisibleItem);

                    break;
                // Dragging reports nothing; only idle and settling do.
                case RecyclerView.SCROLL_STATE_DRAGGING:

                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    if (loadMoreListener != null)
                        loadMoreListener.onPositionChanged(firstVisibleItem);

                    break;
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

        }
    };


    public void setFiveStarHisTopAndLoadMoreListener(TopAndLoadMoreListener l) {
        loadMoreListener = l;
    }

}
