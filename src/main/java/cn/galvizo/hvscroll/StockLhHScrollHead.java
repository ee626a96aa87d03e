/*
 * Header row for a horizontally scrolling table whose cells are StockLhHeader instances: a fixed
 * left group and a right group inside an HView, inflated from a layout and filled from a shared
 * ScrollInfos. A GestureDetector turns taps into a lookup of the header under the finger. That
 * header steps to its next sort value, all others drop to unsorted, both groups redraw and
 * OnSortListener is told the key and value. Call setScrollInfos before loadCells; scrollToOffset
 * mirrors the table offset and can toggle a right-edge arrow.
 */
package cn.galvizo.hvscroll;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import cn.galvizo.utils.DpUtil;
import cn.galvizo.level2.longhu.cells.StockLhHeader;
import cn.galvizo.pf.R;

public class StockLhHScrollHead extends LinearLayout implements ScrollableView, CellInitializable {

    protected CellGroup rightGroup;
    protected CellGroup leftGroup;
    protected HView scrollView;
    protected GestureDetector gestureDetector;
    private ScrollInfos scrollInfos;
    /**
     * Remembered from setSortState so loadCells can reapply them once the cells exist.
     */
    protected Object sortKey;
    private int sortType;

    protected float arrowWidth;
    protected float arrowHeight;

    protected boolean rightArrowEnabled = false;

    public StockLhHScrollHead(Context context) {
        super(context);
        initViews();
    }

    public StockLhHScrollHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public StockLhHScrollHead(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    protected GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {

        @Override
        public boolean onDown(MotionEvent event) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent event) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // Left cells are tested first in this view's own coordinates; the right group is
            // checked only when none matches.
            Cell cell = leftGroup.findCellByLoc(event.getX(), event.getY());
            if (cell == null) {
                // Shifts into the scrolled content: a tap at x 250 with scrollX 150 and
                // scrollView.left 200 is tested at x 200.
                cell = rightGroup.findCellByLoc(event.getX() + scrollView.getScrollX() - scrollView.getLeft(),
                        event.getY());
            }
            if (cell != null) {
                // Every cell in both groups must be a StockLhHeader for this cast to hold.
                onHeaderClicked((StockLhHeader) cell);
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent event) {
        }

        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
            return false;
        }
    };

    /**
     * Cycles unsorted, then descending, then ascending, then back to unsorted.
     */
    private int[] defaultSortLoop = new int[]{PatternerHeader.SORT_DEFAULT, PatternerHeader.SORT_DSC, PatternerHeader.SORT_ASC};

    /**
     * Non-sortable headers ignore taps; for a sortable one, all other headers are cleared first so
     * only it keeps a sort arrow.
     */
    private void onHeaderClicked(StockLhHeader headCell) {
        if (!headCell.isSortAble()) {
            return;
        }
        for (Cell cell : rightGroup.cells) {
            StockLhHeader head = (StockLhHeader) cell;
            if (cell == headCell) {
                continue;
            }
            head.setSort(PatternerHeader.SORT_DEFAULT);
        }

        for (Cell cell : leftGroup.cells) {
            StockLhHeader head = (StockLhHeader) cell;
            if (cell == headCell) {
                continue;
            }
            head.setSort(PatternerHeader.SORT_DEFAULT);
        }
        // The tapped header's own loop wins; defaultSortLoop is used only when it has none.
        int[] sortLoop = headCell.getSortLoop() == null ? defaultSortLoop : headCell.getSortLoop();
        int sort = nextSortValue(headCell, sortLoop);
        headCell.setSort(sort);
        invalidateCells();
        if (actionListener != null) {
            actionListener.onSortChanged(headCell.spec.key, sort);
        }
    }

    /**
     * Picks the entry after the last match of the current sort, wrapping around: with {0,-1,1}, 0
     * gives -1 and 1 gives 0. An unmatched value yields the first entry, and an empty loop is not
     * allowed.
     */
    private int nextSortValue(StockLhHeader headCell, int[] sortLoop) {
        int index = 0;
        for (int i = 0; i < sortLoop.length; i++) {
            int sort = sortLoop[i];
            if (sort == headCell.getSort()) {
                index = i + 1;
            }
        }
        if (index >= sortLoop.length) {
            index = 0;
        }
        return sortLoop[index];
    }

    public boolean showArrow = false;

    /**
     * Shows the arrow only at an offset of 0 or less and redraws only when the flag changes.
     */
    private void updateArrow(int scroll) {
        if (scroll > 0) {
            if (showArrow) {
                showArrow = false;
                invalidate();
            }
        } else {
            if (!showArrow) {
                showArrow = true;
                invalidate();
            }
        }
    }

    @Override
    public void scrollToOffset(int offset) {
        // The arrow logic runs only after setRightArrowEnable(true).
        scrollView.scrollTo(offset, 0);
        if (rightArrowEnabled) {
            updateArrow(offset);
        }
    }

    /**
     * Requires setScrollInfos beforehand. Any sort saved by setSortState is applied to the newly
     * initialized cells before the saved offset is restored.
     */
    @Override
    public void loadCells() {
        leftGroup.initCells(scrollInfos.leftSpecs);
        rightGroup.initCells(scrollInfos.rightSpecs);
        if (sortKey != null) {
            setSortState(sortKey, sortType);
        }
        scrollToOffset(scrollInfos.scrollX);
    }

    protected void initViews() {
        showArrow = rightArrowEnabled;
        // The arrow is drawn in onDraw, which a LinearLayout without a background skips otherwise.
        setWillNotDraw(false);
        DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.table_view_head_item, this, true);
        leftGroup = (CellGroup) findViewById(R.id.leftView);
        rightGroup = (CellGroup) findViewById(R.id.rightView);
        scrollView = (HView) findViewById(R.id.scrollView);
        // Field initializers such as gestureListener run before this constructor-body call, so the
        // detector gets a non-null listener.
        gestureDetector = new GestureDetector(getContext(), gestureListener);

        arrowWidth = DpUtil.dpToPx(getContext(), 6.0f);
        arrowHeight = DpUtil.dpToPx(getContext(), 10.0f);
    }

    /**
     * postInvalidate is allowed from any thread; both groups are refreshed since the changed
     * headers may sit in either.
     */
    public void invalidateCells() {
        rightGroup.postInvalidate();
        leftGroup.postInvalidate();
    }

    /**
     * Compares keys with ==, so the key must be the very object in spec.key. It neither resets
     * other headers nor redraws; call invalidateCells for that.
     */
    public void setSortState(Object key, int sort) {
        this.sortKey = key;
        this.sortType = sort;
        for (Cell cell : rightGroup.cells) {
            StockLhHeader head = (StockLhHeader) cell;
            if (head.getSpec().key == key) {
                head.setSort(sort);
            }
        }

        for (Cell cell : leftGroup.cells) {
            StockLhHeader head = (StockLhHeader) cell;
            if (head.getSpec().key == key) {
                head.setSort(sort);
            }
        }
    }

    RectF arrowArea = new RectF();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean drawArrow = showArrow;
        if (drawArrow) {
            DpUtil.drawDrawable(getContext(), canvas, R.mipmap.sc_right_next_icon, arrowArea, arrowWidth, arrowHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A right-edge strip arrowWidth wide at full height; with width 400 and arrowWidth 18 it
        // spans 382 to 400.
        arrowArea.set(getWidth() - arrowWidth, 0, getWidth(), getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Always consumes the event so the following move and up events arrive and the detector
        // can report a single tap.
        return true;
    }

    /**
     * Gets the header's spec.key and the SORT_ value it moved to.
     */
    public interface OnSortListener {
        void onSortChanged(Object headItem, int sort);
    }

    OnSortListener actionListener;

    /**
     * Takes effect on later taps for headers with no loop of their own; the array must not be
     * empty.
     */
    public void setDefaultSortLoop(int[] defaultSortLoop) {
        this.defaultSortLoop = defaultSortLoop;
    }

    public void setOnActionListener(OnSortListener actionListener1) {
        this.actionListener = actionListener1;
    }

    /**
     * Shows the arrow immediately regardless of the offset; a later scrollToOffset hides it while
     * the offset is positive.
     */
    public void setRightArrowEnable(boolean rightArrowEnabled) {
        this.rightArrowEnabled = rightArrowEnabled;
        this.showArrow = rightArrowEnabled;
        invalidate();
    }

    @Override
    public void setScrollInfos(ScrollInfos scrollInfos) {
        this.scrollInfos = scrollInfos;
    }

}
