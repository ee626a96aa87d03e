/*
 * Runs a header row laid out like HScrollHead, with some differences. A tap is forwarded, together
 * with its MotionEvent, only for headers that are both sortable and filterable. A touch-down or
 * show-press on a left cell whose key is Field.NAME goes to the listener. Every scrollToOffset
 * reports onScrolled. The left group gets the theme's selectable background. Taps do not update
 * selectedKey or sortOrder, so loadCells reapplies only the last applySort. applySort matches keys
 * by identity and leaves non-matching headers unchanged.
 */
package cn.galvizo.hvscroll;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import cn.galvizo.utils.DpUtil;
import cn.galvizo.pf.R;

import data.Field;

/**
 * 滚动头
 */
public class HScrollHeadGpc extends LinearLayout implements ScrollableView, CellInitializable {

	protected GestureDetector gestureDetector;
	protected CellGroup leftGroup, rightGroup;
	protected HView scrollView;
	protected boolean rightArrowEnabled = false;

	private ScrollInfos scrollInfo;

	protected float arrowWidth, arrowHeight;

	/**
	 * Set only by applySort, together with sortOrder, and used by loadCells.
	 */
	protected Object selectedKey;
	private int sortOrder;

	protected GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			Cell cell = leftGroup.findCellByLoc(e.getX(), e.getY());
			if (cell == null) {
				// Converts the touch x into the scrolled HView's content space: x plus scroll
				// offset minus the HView's left edge.
				cell = rightGroup.findCellByLoc(e.getX() + scrollView.getScrollX() - scrollView.getLeft(), e.getY());
			}

			if (cell != null) {
				// Every cell must be a CellHeaderGpc; a tap outside all cells does nothing.
				onHeaderTapped((CellHeaderGpc) cell, e);
			}

			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {

			// Only the left group is checked, using raw coordinates.
			Cell cell = leftGroup.findCellByLoc(e.getX(), e.getY());

			if (cell != null) {
				// Reference comparison with Field.NAME. The listener is not null-checked, so one
				// must be set before such a header is pressed. This callback reports
				// onHeaderLongPress, and GestureDetector calls it after a short hold.
				if (cell.spec.key == Field.NAME) {
					actionListener.onHeaderLongPress((CellHeaderGpc) cell, ((CellHeaderGpc) cell).spec.key, e);
					leftGroup.postInvalidate();
				}
			}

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
			// Fires at the start of every touch, so a press on the NAME header can reach the
			// listener here and again from onShowPress.
			Cell cell = leftGroup.findCellByLoc(e.getX(), e.getY());

			if (cell != null) {
				if (cell.spec.key == Field.NAME) {

					actionListener.onHeaderDown((CellHeaderGpc) cell, ((CellHeaderGpc) cell).spec.key, e);
					leftGroup.postInvalidate();
				}
			}

			// Returning false does not end tracking, because onTouchEvent always returns true.
			return false;
		}

	};

	private int[] sortLoop = new int[] { 0, -1, 1 };

	public HScrollHeadGpc(Context context) {
		super(context);
		// The context is passed on so initView can read theme attributes.
		initView(context);
	}

	public HScrollHeadGpc(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		initView(context);
	}

	@RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
	public HScrollHeadGpc(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
		initView(context);
	}

	private int nextSortValue(CellHeaderGpc headerGpc, int[] sortLoop) {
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

	private void onHeaderTapped(CellHeaderGpc headerGpc, MotionEvent e) {
		// A header needs both flags; otherwise the tap changes nothing and no listener call is
		// made.
		if (headerGpc.isSortAble() && headerGpc.isFilterable()) { // 是否可以排序

			for (Cell cell : rightGroup.cells) {
				if (cell == headerGpc)
					continue;
				CellHeaderGpc otherHeaderGpc = (CellHeaderGpc) cell;

				// The check reads the tapped header's key, not the other header's. When the tapped
				// key is a Field whose param equals Field.NAME's, every other header keeps its
				// sort; otherwise all are reset to 0.
				if (headerGpc.spec != null && headerGpc.spec.key != null && headerGpc.spec.key instanceof Field) {
					if (((Field) headerGpc.spec.key).param == Field.NAME.param) {
						continue;
					}
				}
				otherHeaderGpc.setSort(0);
			}

			for (Cell cell : leftGroup.cells) {
				if (cell == headerGpc)
					continue;
				CellHeaderGpc otherHeaderGpc = (CellHeaderGpc) cell;
				// The same key test as for the right group, applied to the left group.
				if (headerGpc.spec != null && headerGpc.spec.key != null && headerGpc.spec.key instanceof Field) {
					if (((Field) headerGpc.spec.key).param == Field.NAME.param) {
						continue;
					}
				}
				otherHeaderGpc.setSort(0);
			}

			int[] loop = headerGpc.getSortLoop() == null ? sortLoop : headerGpc.getSortLoop();
			// Same stepping as HScrollHead: with {0,-1,1}, a current sort of 1 wraps back to 0.
			int nextSort = nextSortValue(headerGpc, loop);
			headerGpc.setSort(nextSort);
			// selectedKey and sortOrder are not updated here, so a later loadCells does not
			// restore this tap's sort.
			refreshCells();

			if (actionListener != null) {
				actionListener.onSortChanged(headerGpc.spec.key, nextSort, e);
			}
		}
	}

	public boolean showRightArrow = true, showLeftArrow = false;

	/**
	 * With a leftPadding of 300: x=300 hides the right arrow and shows the left; x=150 shows both;
	 * x=0 hides the left and leaves the right as it was. A leftPadding of 0 only forces the right
	 * arrow on.
	 */
	private void updateArrows(int x) {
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
		scrollView.scrollTo(x, 0);
		if (rightArrowEnabled) {
			updateArrows(x);
		}
		// Called on every offset change, including the one made by loadCells.
		if (actionListener != null) {
			actionListener.onScrolled();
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

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

		if (showRightArrow)
			DpUtil.drawArrow(getContext(), canvas, R.mipmap.ic_table_right, rightArrowRect, arrowWidth, arrowHeight);
		if (showLeftArrow)
			DpUtil.drawArrow(getContext(), canvas, R.mipmap.ic_table_left, leftArrowRect, arrowWidth, arrowHeight);
	}

	RectF rightArrowRect = new RectF();
	RectF leftArrowRect = new RectF();

	protected void initView(Context context) {
		showRightArrow = rightArrowEnabled;
		DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.table_view_head_item, this, true);

		leftGroup = (CellGroup) findViewById(R.id.leftView);
		// Resolves the theme's selectableItemBackground, sets it as the left group's background,
		// and recycles the TypedArray once the drawable is read.
		TypedValue typedValue = new TypedValue();
		context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
		int[] attribute = new int[] { android.R.attr.selectableItemBackground };
		TypedArray array = context.getTheme().obtainStyledAttributes(typedValue.resourceId, attribute);
		Drawable background = array.getDrawable(0);
		leftGroup.setBackground(background);
		array.recycle();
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
	 * onHeaderDown and onHeaderLongPress fire only for left cells keyed by Field.NAME; onScrolled
	 * fires on each scrollToOffset.
	 */
	public interface OnGpcActionListener {
		void onSortChanged(Object key, int value, MotionEvent e);

		void onHeaderDown(CellHeaderGpc gpc, Object key, MotionEvent e);

		void onHeaderLongPress(CellHeaderGpc gpc, Object key, MotionEvent e);

		void onScrolled();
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

			CellHeaderGpc colh = (CellHeaderGpc) cell;
			// Identity match. Headers with other keys keep their current sort, and a null key
			// matches headers whose key is null.
			if (colh.getSpec().key == key) {
				colh.setSort(value);
			}
		}

		for (Cell cell : leftGroup.cells) {
			CellHeaderGpc colh = (CellHeaderGpc) cell;
			if (colh.getSpec().key == key) {
				colh.setSort(value);
			}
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
			// The right arrow sits at the right edge and the left arrow ends at the horizontal
			// midpoint; both are updated only when the layout changes.
			rightArrowRect.set(getWidth() - arrowWidth, 0, getWidth(), getHeight());
			leftArrowRect.set(getWidth() / 2.0F - arrowWidth, 0, getWidth() / 2.0F, getHeight());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		return true;
	}

	public void setDefaultSortLoop(int[] loop) {
		this.sortLoop = loop;
	}

	OnGpcActionListener actionListener;

	public void setOnActionListener(OnGpcActionListener listener) {
		this.actionListener = listener;
	}

	public void setRightArrowEnable(boolean enabled) {
		this.rightArrowEnabled = enabled;
		this.showRightArrow = enabled;
		invalidate();
	}

	/**
	 * Gives callers the left cell group.
	 */
	public CellGroup getLeftView() {
		return leftGroup;
	}
}
