/*
 * Runs a table header row: a fixed left group of header cells and a right group inside an HView
 * that is scrolled by offset. Touches go through a GestureDetector, and a single tap is matched to
 * a header cell. If that header is sortable, the other headers are reset to 0, the tapped header
 * steps to its next sort value, the key and order are remembered, and the listener is told.
 * setScrollInfos must come before loadCells. loadCells builds the cells from the specs, reapplies
 * the remembered sort and scrolls to the stored offset, which also sets the arrow flags that
 * dispatchDraw paints.
 */
package cn.galvizo.hvscroll;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import cn.galvizo.utils.DpUtil;
import cn.galvizo.pf.R;

/**
 * 滚动头
 */
public class HScrollHead extends LinearLayout implements ScrollableView, CellInitializable {

	/**
	 * Built in initView and fed every event from onTouchEvent.
	 */
	protected GestureDetector gestureDetector;
	protected CellGroup leftGroup, rightGroup;
	protected HView scrollView;
	protected boolean rightArrowEnabled = false;

	private ScrollInfos scrollInfo;

	protected float arrowWidth, arrowHeight;

	/**
	 * Together with sortOrder, holds the last sort chosen by a tap or by applySort, so loadCells
	 * can put it back on newly built cells.
	 */
	protected Object selectedKey;
	private int sortOrder;

	protected GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// Left cells are hit-tested with the raw touch coordinates.
			Cell cell = leftGroup.findCellByLoc(e.getX(), e.getY());
			if (cell == null) {
				// Right cells sit inside the scrolled HView, so x is moved into its content space.
				// For a touch at 300 with the HView's left edge at 120 and a scroll of 200, the
				// lookup x is 380.
				cell = rightGroup.findCellByLoc(e.getX() + scrollView.getScrollX() - scrollView.getLeft(), e.getY());
			}
			if (cell == null)
				return false;
			// If a child of the cell takes the click, the header's sort stays as it is.
			if (cell.performChildClick(e))
				return false;
			// Every cell in both groups must be a CellHeader, or this cast throws.
			onHeaderTapped((CellHeader) cell);
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {

		}

		@Override
		public void onLongPress(MotionEvent e) {

		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return false;
		}

		@Override
		public boolean onDown(MotionEvent arg0) {
			return false;
		}

	};

	/**
	 * Default cycle of sort values for headers that have no loop of their own; each tap moves to
	 * the next entry.
	 */
	private int[] sortLoop = new int[] { 0, -1, 1 };

	public HScrollHead(Context context) {
		super(context);
		initView();
	}

	public HScrollHead(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		initView();
	}

	@RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
	public HScrollHead(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
		initView();
	}

	/**
	 * Finds the last index holding the header's current sort and returns the entry after it,
	 * wrapping to the start. With {0,-1,1}: 0 gives -1, -1 gives 1, and 1 gives index 3, which
	 * wraps to 0. A current value not in the loop gives the first entry. The loop must not be
	 * empty.
	 */
	private int nextSortValue(CellHeader header, int[] sortLoop) {
		int index = 0;
		for (int i = 0; i < sortLoop.length; ++i) {
			if (sortLoop[i] == header.getSort()) {
				index = i + 1;
			}
		}
		if (index >= sortLoop.length) {
			index = 0;
		}
		return sortLoop[index];
	}

	/**
	 * Set by setSortable; while false, taps never change any sort.
	 */
	private boolean sortable = true;

	private void onHeaderTapped(CellHeader header) {
		if (!sortable)
			return;
		if (!header.isSortAble())
			return;

		// Both groups are reset, so only the tapped header keeps a non-zero sort.
		for (Cell cell : rightGroup.cells) {
			if (cell == header)
				continue;
			CellHeader otherHeader = (CellHeader) cell;
			otherHeader.setSort(0);
		}

		for (Cell cell : leftGroup.cells) {
			if (cell == header)
				continue;
			CellHeader otherHeader = (CellHeader) cell;
			otherHeader.setSort(0);
		}

		// A header's own loop takes precedence over the default loop.
		int[] loop = header.getSortLoop() == null ? sortLoop : header.getSortLoop();
		int nextSort = nextSortValue(header, loop);
		header.setSort(nextSort);
		selectedKey = header.spec.key;
		sortOrder = nextSort;
		refreshCells();
		if (actionListener != null) {
			actionListener.onSortChanged(header.spec.key, nextSort);
		}
	}

	public boolean showRightArrow = true, showLeftArrow = false;

	/**
	 * leftPadding acts as the scroll limit. If it is 0, the right arrow always shows. At or past
	 * the limit, the right arrow hides and the left arrow shows. Inside the range, x <= 0 hides
	 * only the left arrow and leaves the right arrow as it was. Any x > 0 shows both arrows.
	 */
	private void updateArrows(int x) {
		// With no ScrollInfos yet, only the right-arrow flag is forced on.
		if (scrollInfo != null) {
			if (scrollInfo.leftPadding == 0) {
				showRightArrow = true;
			} else if (x >= scrollInfo.leftPadding) {
				showRightArrow = false;
				showLeftArrow = true;
			} else {
				if (x <= 0) {
					showLeftArrow = false;
				} else {
					showLeftArrow = true;
					showRightArrow = true;
				}
			}
		} else {
			showRightArrow = true;
		}
		invalidate();
	}

	@Override
	public void scrollToOffset(int x) {
		// The same scroll offset is read back by onSingleTapUp to hit-test the right cells.
		scrollView.scrollTo(x, 0);
		// While the right arrow is disabled, both arrow flags stay as they are.
		if (rightArrowEnabled) {
			updateArrows(x);
		}
	}

	@Override
	public void setScrollInfos(ScrollInfos infos) {
		this.scrollInfo = infos;
	}

	@Override
	public void loadCells() {
		// scrollInfo must already be set by setScrollInfos, otherwise this dereference fails.
		leftGroup.initCells(scrollInfo.leftSpecs);
		rightGroup.initCells(scrollInfo.rightSpecs);

		// Gives the freshly initialised cells the last sort passed to applySort or chosen by a
		// tap.
		if (selectedKey != null) {
			this.applySort(selectedKey, sortOrder);
		}

		// Runs after the cells exist, so the content and arrows line up with the stored offset.
		scrollToOffset(scrollInfo.scrollX);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Arrows are painted after the children, so they appear on top of the cells.
		super.dispatchDraw(canvas);

		if (showRightArrow)
			DpUtil.drawArrow(getContext(), canvas, R.mipmap.ic_table_right, rightArrowRect, arrowWidth, arrowHeight);
		if (showLeftArrow)
			DpUtil.drawArrow(getContext(), canvas, R.mipmap.ic_table_left, leftArrowRect, arrowWidth, arrowHeight);
	}

	RectF rightArrowRect = new RectF();
	RectF leftArrowRect = new RectF();

	protected void initView() {
		// rightArrowEnabled is still false during construction, so the right arrow stays hidden
		// until setRightArrowEnable(true).
		showRightArrow = rightArrowEnabled;
		DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.table_view_head_item, this, true);

		leftGroup = (CellGroup) findViewById(R.id.leftView);
		rightGroup = (CellGroup) findViewById(R.id.rightView);
		scrollView = (HView) findViewById(R.id.scrollView);
		gestureDetector = new GestureDetector(getContext(), gestureListener);

		// The arrow is 6 dp wide and 10 dp tall in pixels; the width also sizes the arrow
		// rectangles in onLayout.
		arrowWidth = DpUtil.dpToPx(getContext(), 6);
		arrowHeight = DpUtil.dpToPx(getContext(), 10);
	}

	public void refreshCells() {
		rightGroup.postInvalidate();
		leftGroup.postInvalidate();
	}

	public interface OnActionListener {
		void onSortChanged(Object key, int value);
	}

	/**
	 * 对项进行排序
	 * 
	 * @param key
	 *            排序的目标键值
	 * @param value
	 *            排序的方式
	 */
	public void applySort(Object key, int value) {
		// Stored even when no cell matches yet, so a later loadCells applies it.
		this.selectedKey = key;
		this.sortOrder = value;

		for (Cell cell : rightGroup.cells) {
			CellHeader colh = (CellHeader) cell;
			// Matches by equals. Non-matching headers are cleared, and a null key sets every
			// header to 0.
			if (key != null && key.equals(colh.getSpec().key))
				colh.setSort(value);
			else
				colh.setSort(0);
		}

		for (Cell cell : leftGroup.cells) {
			CellHeader colh = (CellHeader) cell;
			if (key != null && key.equals(colh.getSpec().key))
				colh.setSort(value);
			else
				colh.setSort(0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (changed) {
			// With a width of 720 and an arrow width of 18, the right arrow spans 702–720 and the
			// left arrow 342–360. Both end at their edge or midpoint and are only recomputed when
			// the layout changes.
			rightArrowRect.set(getWidth() - arrowWidth, 0, getWidth(), getHeight());
			leftArrowRect.set(getWidth() / 2.0F - arrowWidth, 0, getWidth() / 2.0F, getHeight());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Always returns true so this view keeps getting the rest of the gesture, including the up
		// event that a tap needs.
		gestureDetector.onTouchEvent(event);
		return true;
	}

	public void setDefaultSortLoop(int[] loop) {
		// Used only by headers whose getSortLoop is null.
		this.sortLoop = loop;
	}

	OnActionListener actionListener;

	public void setOnActionListener(OnActionListener listener) {
		this.actionListener = listener;
	}

	/**
	 * Changes only the right-arrow flag; the left-arrow flag keeps its value.
	 */
	public void setRightArrowEnable(boolean enabled) {
		this.rightArrowEnabled = enabled;
		this.showRightArrow = enabled;
		invalidate();
	}

	public void setSortable(boolean able) {
		this.sortable = able;
	}

}
