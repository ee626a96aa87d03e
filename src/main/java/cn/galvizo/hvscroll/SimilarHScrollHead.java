/*
 * Header row of a horizontally scrolling table: a fixed left cell group and a right group inside
 * an HView, inflated from a layout and built from the specs in a shared ScrollInfos. Taps go
 * through a GestureDetector to the cell under the finger. That column advances through its sort
 * cycle, every other column resets to unsorted, the groups redraw and the OnSortListener receives
 * the key and new value. setScrollInfos must precede loadCells; scrollToOffset keeps the right
 * group at the table's offset and, when enabled, toggles an arrow at the right edge.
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
import cn.galvizo.hvscroll.cell.CellSimilarHeader;
import cn.galvizo.pf.R;

public class SimilarHScrollHead extends LinearLayout implements ScrollableView, CellInitializable {

    protected CellGroup rightGroup;
    protected CellGroup leftGroup;
    protected HView scrollView;
    protected GestureDetector gestureDetector;
    private ScrollInfos scrollInfos;
    /**
     * sortKey and sortType are saved by setSortState, so loadCells can apply them to the cells it
     * creates.
     */
    protected Object sortKey;
    private int sortType;

    protected float arrowWidth;
    protected float arrowHeight;

    protected boolean rightArrowEnabled = false;

    public SimilarHScrollHead(Context context) {
        super(context);
        initViews();
    }

    public SimilarHScrollHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SimilarHScrollHead(Context context, AttributeSet attrs, int defStyle) {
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
            // The left group is hit-tested in this view's coordinates first; the right group is
            // tried only on a miss.
            Cell cell = leftGroup.findCellByLoc(event.getX(), event.getY());
            if (cell == null) {
                // Converts to the scrolled content's coordinates: with scrollView.left 200 and
                // scrollX 150, a tap at x 250 tests x 200 in rightGroup.
                cell = rightGroup.findCellByLoc(event.getX() + scrollView.getScrollX() - scrollView.getLeft(),
                        event.getY());
            }
            if (cell != null) {
                // The cast requires every cell in both groups to be a CellSimilarHeader.
                onHeaderClicked((CellSimilarHeader) cell);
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
     * Default cycle: unsorted, then descending, then ascending, then back to unsorted.
     */
    private int[] defaultSortLoop = new int[]{PatternerHeader.SORT_DEFAULT, PatternerHeader.SORT_DSC,
            PatternerHeader.SORT_ASC};

    /**
     * A tap on a non-sortable header changes nothing; otherwise every other header is reset first,
     * so only one column shows an arrow.
     */
    private void onHeaderClicked(CellSimilarHeader headCell) {
        if (!headCell.isSortAble()) {
            return;
        }
        for (Cell cell : rightGroup.cells) {
            CellSimilarHeader head = (CellSimilarHeader) cell;
            if (cell == headCell) {
                continue;
            }
            head.setSort(PatternerHeader.SORT_DEFAULT);
        }

        for (Cell cell : leftGroup.cells) {
            CellSimilarHeader head = (CellSimilarHeader) cell;
            if (cell == headCell) {
                continue;
            }
            head.setSort(PatternerHeader.SORT_DEFAULT);
        }
        // A header's own loop takes precedence over defaultSortLoop.
        int[] sortLoop = headCell.getSortLoop() == null ? defaultSortLoop : headCell.getSortLoop();
        int sort = nextSortValue(headCell, sortLoop);
        headCell.setSort(sort);
        invalidateCells();
        if (actionListener != null) {
            actionListener.onSortChanged(headCell.spec.key, sort);
        }
    }

    /**
     * Returns the entry after the last one equal to the current sort, wrapping to the start. With
     * {0,-1,1}, -1 gives 1 and 1 wraps to 0; a value not in the loop gives the first entry. The
     * loop must not be empty.
     */
    private int nextSortValue(CellSimilarHeader headCell, int[] sortLoop) {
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
     * The arrow is shown only while the offset is 0 or less, and invalidate runs only when the
     * flag actually flips.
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
        // The arrow is updated only when it has been enabled with setRightArrowEnable.
        scrollView.scrollTo(offset, 0);
        if (rightArrowEnabled) {
            updateArrow(offset);
        }
    }

    /**
     * setScrollInfos must be called first. The saved sort is reapplied to the cells from
     * initCells, and then the saved offset is restored.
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
        // gestureListener is a field initializer, which Java runs before the constructor body
        // calls initViews, so it is already set here.
        gestureDetector = new GestureDetector(getContext(), gestureListener);

        arrowWidth = DpUtil.dpToPx(getContext(), 6.0f);
        arrowHeight = DpUtil.dpToPx(getContext(), 10.0f);
    }

    /**
     * postInvalidate also works off the UI thread; both groups are redrawn because a sort change
     * can touch headers in either one.
     */
    public void invalidateCells() {
        rightGroup.postInvalidate();
        leftGroup.postInvalidate();
    }

    /**
     * Keys are matched by identity (==), so key must be the same object as spec.key. Other headers
     * are not reset and nothing is redrawn here, so callers wanting a repaint call
     * invalidateCells.
     */
    public void setSortState(Object key, int sort) {
        this.sortKey = key;
        this.sortType = sort;
        for (Cell cell : rightGroup.cells) {
            CellSimilarHeader head = (CellSimilarHeader) cell;
            if (head.getSpec().key == key) {
                head.setSort(sort);
            }
        }

        for (Cell cell : leftGroup.cells) {
            CellSimilarHeader head = (CellSimilarHeader) cell;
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
        // A strip arrowWidth wide along the right edge, at full height; for example, a width of
        // 400 with arrowWidth 18 gives 382 to 400.
        arrowArea.set(getWidth() - arrowWidth, 0, getWidth(), getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returns true regardless of the detector's result, so this view keeps getting the move
        // and up events the detector needs to recognize a tap.
        return true;
    }

    /**
     * Receives the tapped header's spec.key and its new SORT_ value.
     */
    public interface OnSortListener {
        void onSortChanged(Object headItem, int sort);
    }

    OnSortListener actionListener;

    /**
     * Used only for headers without their own loop, starting with the next tap; the array must not
     * be empty.
     */
    public void setDefaultSortLoop(int[] defaultSortLoop) {
        this.defaultSortLoop = defaultSortLoop;
    }

    public void setOnActionListener(OnSortListener actionListener1) {
        this.actionListener = actionListener1;
    }

    /**
     * Shows the arrow right away whatever the current offset is; the next scrollToOffset hides it
     * if the offset is positive.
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
