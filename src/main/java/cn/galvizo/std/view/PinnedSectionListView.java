package cn.galvizo.std.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

/**
 * Pull-to-refresh list whose section rows stay pinned at the top: while the rows of a section
 * scroll, a copy of their section row is drawn over the top edge, and the next section row pushes
 * it up when it arrives. The adapter tells which view types are section rows (PinnedSectionListAdapter.isItemViewTypePinned).
 */
public class PinnedSectionListView extends YMRefreshListView {

    /** Adapter of a list with pinned sections: isItemViewTypePinned(viewType) is true for the types that are section rows. */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    private static final int SHADOW_HEIGHT_DP = 5;

    private boolean shadowVisible = true;
    private final GradientDrawable shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{Color.parseColor("#ffa0a0a0"), Color.parseColor("#50a0a0a0"), Color.parseColor("#00a0a0a0")});
    private int shadowHeight;

    /** The section row drawn at the top, its list position, and how far the next section pushes it up. */
    private View pinnedView;
    private int pinnedPosition = -1;
    private int pinnedOffset;

    public PinnedSectionListView(Context context) {
        super(context);
        init();
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        shadowHeight = (int) (SHADOW_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    public void setShadowVisible(boolean visible) {
        shadowVisible = visible;
        invalidate();
    }

    /** The refresh has ended: the pull header goes back. */
    public void onRefreshComplete() {
        resetRefresh();
    }

    /** A page has arrived; hasNextPage keeps loading more at the bottom, otherwise all is loaded. */
    public void onPageLoaded(boolean hasNextPage) {
        setLoading(hasNextPage);
    }

    private PinnedSectionListAdapter sectionAdapter() {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof PinnedSectionListAdapter ? (PinnedSectionListAdapter) adapter : null;
    }

    private boolean isSection(PinnedSectionListAdapter adapter, int listPosition) {
        int position = listPosition - getHeaderViewsCount();
        return position >= 0 && position < adapter.getCount() && adapter.isItemViewTypePinned(adapter.getItemViewType(position));
    }

    /** Finds the section of the first visible row and lays out its copy for drawing. */
    private void updatePinnedView() {
        PinnedSectionListAdapter adapter = sectionAdapter();
        int first = getFirstVisiblePosition();
        if (adapter == null || getChildCount() == 0 || first < getHeaderViewsCount()) {
            pinnedView = null;
            pinnedPosition = -1;
            return;
        }
        int section = first;
        while (section >= getHeaderViewsCount() && !isSection(adapter, section)) {
            section--;
        }
        if (section < getHeaderViewsCount()) {
            pinnedView = null;
            pinnedPosition = -1;
            return;
        }
        // A section row that is itself the first visible row and fully shown needs no copy.
        if (section == first && getChildAt(0).getTop() >= getPaddingTop()) {
            pinnedView = null;
            pinnedPosition = -1;
            return;
        }
        if (section != pinnedPosition || pinnedView == null) {
            View view = adapter.getView(section - getHeaderViewsCount(), pinnedView, this);
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec, heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            pinnedView = view;
            pinnedPosition = section;
        }
        // The next visible section row pushes the pinned copy up as it reaches it.
        pinnedOffset = 0;
        int pinnedBottom = getPaddingTop() + pinnedView.getHeight();
        for (int i = 1; i < getChildCount(); i++) {
            if (isSection(adapter, first + i)) {
                int top = getChildAt(i).getTop();
                if (top < pinnedBottom) {
                    pinnedOffset = top - pinnedBottom;
                }
                break;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        updatePinnedView();
        if (pinnedView == null) {
            return;
        }
        int top = getPaddingTop() + pinnedOffset;
        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight());
        canvas.translate(getPaddingLeft(), top);
        pinnedView.draw(canvas);
        if (shadowVisible && pinnedOffset == 0) {
            shadowDrawable.setBounds(0, pinnedView.getHeight(), pinnedView.getWidth(), pinnedView.getHeight() + shadowHeight);
            shadowDrawable.draw(canvas);
        }
        canvas.restore();
    }
}
