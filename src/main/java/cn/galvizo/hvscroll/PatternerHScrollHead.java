/*
 * Runs a header row with one arrow instead of two. The arrow is drawn in onDraw, shown while the
 * scroll offset is at or below 0 and hidden once it is above 0. Taps toggle sort as in
 * HScrollHead: other headers reset, the tapped one steps through its loop, and the key and order
 * are kept for loadCells. There is no global sortable switch, and applySort matches keys by
 * identity without clearing other headers. Listeners use HScrollHead.OnActionListener.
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
import cn.galvizo.pf.R;

/**
 * 滚动头
 */
public class PatternerHScrollHead extends LinearLayout implements ScrollableView, CellInitializable {

	protected GestureDetector gestureDetector;
	protected CellGroup leftGroup, rightGroup;
	protected HView scrollView;
	protected boolean rightArrowEnabled = false;

	private ScrollInfos scrollInfo;

	protected float arrowWidth, arrowHeight;

	protected Object selectedKey;
	private int sortOrder;

	protected GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			Cell cell = leftGroup.findCellByLoc(e.getX(), e.getY());
			if (cell == null) {
				// Right cells are hit-tested in the HView's scrolled content coordinates.
				cell = rightGroup.findCellByLoc(e.getX() + scrollView.getScrollX() - scrollView.getLeft(), e.getY());
			}

			if (cell != null) {
				// Every cell must be a PatternerHeader.
				onHeaderTapped((PatternerHeader) cell);
			}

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
		public boolean onDown(MotionEvent e) {

			return false;
		}

	};

	private int[] sortLoop = new int[] { 0, -1, 1 };

	public PatternerHScrollHead(Context context) {
		super(context);
		initView();
	}

	public PatternerHScrollHead(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		initView();
	}

	public PatternerHScrollHead(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
		initView();
	}

	/**
	 * Returns the entry after the last match of the current sort, wrapping around; with {0,-1,1},
	 * 0 → -1 → 1 → 0. An empty loop cannot be used.
	 */
	private int nextSortValue(PatternerHeader headerGpc, int[] sortLoop) {
		int index = 0;
		for (int i = 0; i < sortLoop.length; ++i) {
			if (sortLoop[i] == headerGpc.getSort()) {
				index = i + 1;
			}
		}
		if (index >= sortLoop.length) {
			index = 0;
		}
		return sortLoop[index];
	}

	private void onHeaderTapped(PatternerHeader headerGpc) {
		// Only the header's own flag is checked; no view-wide switch exists here.
		if (headerGpc.isSortAble()) { // 是否可以排序

			for (Cell cell : rightGroup.cells) {
				if (cell == headerGpc)
					continue;
				PatternerHeader otherHeaderGpc = (PatternerHeader) cell;
				otherHeaderGpc.setSort(0);
			}

			for (Cell cell : leftGroup.cells) {
				if (cell == headerGpc)
					continue;
				PatternerHeader otherHeaderGpc = (PatternerHeader) cell;
				otherHeaderGpc.setSort(0);
			}

			int[] loop = headerGpc.getSortLoop() == null ? sortLoop : headerGpc.getSortLoop();
			int nextSort = nextSortValue(headerGpc, loop);
			headerGpc.setSort(nextSort);
			// Remembered so loadCells reapplies this sort after rebuilding cells.
			selectedKey = headerGpc.spec.key;
			sortOrder = nextSort;
			refreshCells();

			if (actionListener != null) {
				actionListener.onSortChanged(headerGpc.spec.key, nextSort);
			}
		}
	}

	/**
	 * Read by onDraw; changed only through updateArrow and setRightArrowEnable.
	 */
	public boolean showArrow = false;

	/**
	 * x=0 or a negative x shows the arrow, and x=1 hides it. invalidate runs only when the flag
	 * actually changes.
	 */
	private void updateArrow(int x) {
		if (x > 0) {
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
	public void scrollToOffset(int x) {
		scrollView.scrollTo(x, 0);
		// While disabled, the arrow flag is not touched by scrolling.
		if (rightArrowEnabled) {
			updateArrow(x);
		}
	}

	@Override
	public void setScrollInfos(ScrollInfos infos) {
		this.scrollInfo = infos;
	}

	@Override
	public void loadCells() {
		// Requires setScrollInfos to have been called first.
		leftGroup.initCells(scrollInfo.leftSpecs);
		rightGroup.initCells(scrollInfo.rightSpecs);

		if (selectedKey != null) {
			this.applySort(selectedKey, sortOrder);
		}

		scrollToOffset(scrollInfo.scrollX);
	}

	RectF arrowRect = new RectF();

	protected void initView() {
		// Still false at construction time, so the arrow starts hidden.
		showArrow = rightArrowEnabled;
		// The arrow is drawn in onDraw, which a LinearLayout without a background skips otherwise.
		setWillNotDraw(false);
		DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.table_view_head_item, this, true);

		leftGroup = (CellGroup) findViewById(R.id.leftView);
		rightGroup = (CellGroup) findViewById(R.id.rightView);
		scrollView = (HView) findViewById(R.id.scrollView);
		gestureDetector = new GestureDetector(getContext(), gestureListener);

		arrowWidth = DpUtil.dpToPx(getContext(), 6);
		arrowHeight = DpUtil.dpToPx(getContext(), 10);
	}

	public void refreshCells() {
		rightGroup.postInvalidate();
		leftGroup.postInvalidate();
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
		this.selectedKey = key;
		this.sortOrder = value;

		for (Cell cell : rightGroup.cells) {

			PatternerHeader colh = (PatternerHeader) cell;
			// Identity match; non-matching headers keep whatever sort they had.
			if (colh.getSpec().key == key) {
				colh.setSort(value);
			}
		}

		for (Cell cell : leftGroup.cells) {
			PatternerHeader colh = (PatternerHeader) cell;
			if (colh.getSpec().key == key) {
				colh.setSort(value);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// onDraw runs before the children draw, so the arrow is painted beneath the cells.
		if (showArrow)
			DpUtil.drawArrow(getContext(), canvas, R.mipmap.sc_right_next_icon, arrowRect, arrowWidth, arrowHeight);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Recomputed on every layout pass, not only on a change, and always at the right edge.
		arrowRect.set(getWidth() - arrowWidth, 0, getWidth(), getHeight());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returns true so the whole gesture, including the up event, reaches the detector.
		gestureDetector.onTouchEvent(event);
		return true;
	}

	public void setDefaultSortLoop(int[] loop) {
		this.sortLoop = loop;
	}

	/**
	 * Uses the same callback type as HScrollHead, so one listener can serve both.
	 */
	HScrollHead.OnActionListener actionListener;

	public void setOnActionListener(HScrollHead.OnActionListener listener) {
		this.actionListener = listener;
	}

	public void setRightArrowEnable(boolean enabled) {
		this.rightArrowEnabled = enabled;
		// Enabling shows the arrow at once; the next scroll may hide it again.
		this.showArrow = enabled;
		invalidate();
	}
}
