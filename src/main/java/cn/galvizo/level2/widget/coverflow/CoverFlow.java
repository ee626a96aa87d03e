package cn.galvizo.level2.widget.coverflow;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal card list that snaps the nearest card to the centre and shrinks the cards beside it.
 * When a new card settles in the centre the page listener gets the previous and the new position.
 */
public class CoverFlow extends RecyclerView {

    /** Scale of a card one card width away from the centre. */
    private static final float MIN_SCALE = 0.85f;

    public interface OnPageChangeListener {
        void onPageSelected(int previous, int position);
    }

    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private OnPageChangeListener pageChangeListener;
    private int currentPosition = NO_POSITION;

    public CoverFlow(Context context) {
        this(context, null);
    }

    public CoverFlow(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverFlow(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * Scrolls the card at position to the centre (smoothScrollToPosition would stop as soon as the
     * card shows at an edge, leaving its neighbour in the centre).
     */
    public void scrollToItem(int position) {
        if (getAdapter() == null || position < 0 || position >= getAdapter().getItemCount()) {
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }
        };
        scroller.setTargetPosition(position);
        getLayoutManager().startSmoothScroll(scroller);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        scaleChildren();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE) {
            return;
        }
        View centre = snapHelper.findSnapView(getLayoutManager());
        if (centre == null) {
            return;
        }
        int position = getChildAdapterPosition(centre);
        if (position != NO_POSITION && position != currentPosition) {
            int previous = currentPosition;
            currentPosition = position;
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(previous, position);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        scaleChildren();
    }

    private void scaleChildren() {
        float centreX = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getWidth() == 0) {
                continue;
            }
            float childCentre = (child.getLeft() + child.getRight()) / 2f;
            float distance = Math.min(1f, Math.abs(centreX - childCentre) / child.getWidth());
            float scale = 1f - (1f - MIN_SCALE) * distance;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
