/*
 * Lays out grouped adapter data as a grid inside a FrameLayout: each group has an optional
 * full-width header view followed by cells placed in columns, and each group starts on a new row.
 * notifyDataSetChanged rebuilds all children from the adapter and tags each child's LayoutParams
 * with its view type, group, position, id and data item. onMeasure works out one cell size from a
 * fixed spec or from the space available, and onLayout walks the children in insertion order,
 * stacking headers and filling rows. The click handlers, point lookups and findChildBy methods
 * read those same tags back.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.galvizo.ClickTracker;

public class CGroupGridView extends FrameLayout {
	private static final String LOG_TAG = "CGroupGridView";

	public static final int VIEW_TYPE_HEADER = 1;
	public static final int VIEW_TYPE_ITEM = 2;

	/**
	 * Marks header children in position and layoutPosition; it differs from the -1 default of
	 * unset params.
	 */
	public static final int HEADER_POSITION = -2;
	private static final int DEFAULT_COLUMN_NUMBER = 1;

	private CGroupGridAdapter mAdapter = null;

	private int mColumnNumber = DEFAULT_COLUMN_NUMBER;//列数
	private int mVerticalGap = 0;//垂直间隙
	private int mHorizontalGap = 0;//水平间隙

	private int mCellWidthSpec = 0;
	private int mCellHeightSpec = 0;
	private int mCellMeasureWidthSpec = 0;
	private int mCellMeasureHeightSpec = 0;

	private OnItemClickListener mItemClickListener = null;
	private OnItemLongClickListener mItemLongClickListener = null;

	/**
	 * Reads the tags that notifyDataSetChanged stored on the clicked child; headers report
	 * HEADER_POSITION as their position.
	 */
	private final View.OnClickListener mClickEventListener = new ClickTracker.TrackedClickListener("") {
		@Override
		public void onClick(View v) {
			if (mItemClickListener != null) {
				LayoutParams lp = (LayoutParams) v.getLayoutParams();
				mItemClickListener.onItemClick(lp.group, lp.position, lp.itemId, v, CGroupGridView.this);
			}
		}
	};

	/**
	 * Returns false when no listener is set, so the long press is not consumed.
	 */
	private final View.OnLongClickListener mLongClickEventListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View view) {
			if (mItemLongClickListener != null) {
				LayoutParams lp = (LayoutParams) view.getLayoutParams();
				return mItemLongClickListener.onItemLongClick(lp.group, lp.position, lp.itemId, view, CGroupGridView.this);
			}
			return false;
		}
	};

	public CGroupGridView(Context context) {
		super(context);
	}

	public CGroupGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CGroupGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Children are measured in two passes: headers with the parent's own specs, then cells with
	 * one EXACTLY size shared by all of them.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int childCount = getChildCount();
		if (childCount > 0) {
			int specWidthMode = MeasureSpec.getMode(widthMeasureSpec);
			int specWidthSize = MeasureSpec.getSize(widthMeasureSpec);
			int specHeightMode = MeasureSpec.getMode(heightMeasureSpec);
			int specHeightSize = MeasureSpec.getSize(heightMeasureSpec);

			int cellWidthSpec = mCellWidthSpec;
			int cellHeightSpec = mCellHeightSpec;
			int cellHSpace = mVerticalGap;
			int cellVSpace = mHorizontalGap;
			int columnNumber = getColumnNumber();
			//计算cell宽度
			if (cellWidthSpec > 0) {
				// A positive fixed cell width is taken as is, in pixels.
				mCellMeasureWidthSpec = cellWidthSpec;
			} else if (specWidthMode != MeasureSpec.UNSPECIFIED) {
				// Example: width 1000, no padding, horizontal gap 10, 4 columns gives (1000 - 40)
				// / 4 = 240 per cell.
				mCellMeasureWidthSpec = (specWidthSize - getPaddingLeft() - getPaddingRight() - cellVSpace * columnNumber) / columnNumber;
				// Storing the result as the fixed spec makes later passes take the first branch
				// and reuse 240 rather than recompute it.
				mCellWidthSpec = mCellMeasureWidthSpec;
			}

			//计算Header高度
			int totalHeaderHeight = 0;
			for (int i = 0; i < childCount; i++) {
				View child = getChildAt(i);
				LayoutParams lp = (LayoutParams) child.getLayoutParams();
				if (lp.viewType == VIEW_TYPE_HEADER) {
					measureChild(child, widthMeasureSpec, heightMeasureSpec);
					// Each header adds its height plus half the vertical gap, matching how
					// onLayout advances past a header.
					totalHeaderHeight += (child.getMeasuredHeight() + (cellHSpace / 2));
				}
			}

			//计算cell高度
			int rowCount = 0;
			if (cellHeightSpec > 0) {
				mCellMeasureHeightSpec = cellHeightSpec;
			} else if (specHeightMode != MeasureSpec.UNSPECIFIED) {
				int availableHeight = specHeightSize - getPaddingTop() - getPaddingBottom() - totalHeaderHeight;
				CGroupGridAdapter adapter = getAdapter();
				int groupCount = adapter.getGroupCount();
				// each group starts on a new row
				for (int group = 0; group < groupCount; group++) {
					// Rows are counted per group because a group never shares a row with the
					// previous one; groups of 5 and 3 cells with 4 columns give 2 + 1 = 3 rows.
					rowCount = (int) (Math.ceil((float) adapter.getCellCountAtGroup(group) / columnNumber) + rowCount);
				}
				// Example: 700 px available, gap 10 and 3 rows gives (700 - 30) / 3 = 223 per
				// cell.
				mCellMeasureHeightSpec = (availableHeight - cellHSpace * rowCount) / rowCount;
				mCellHeightSpec = mCellMeasureHeightSpec;
			}

			// With 240 px cells, gap 10 and 4 columns this is (240 + 10) * 4 = 1000, so half a gap
			// sits on each side of every cell.
			int measuredWidth = (mCellMeasureWidthSpec + cellVSpace) * columnNumber;

			int measuredHeight = 0;
			// Padding is added only when at least one header exists.
			if (totalHeaderHeight > 0) {
				measuredHeight += (totalHeaderHeight + getPaddingTop() + getPaddingBottom());
			}

			int widthMeasureSpec2 = MeasureSpec.makeMeasureSpec(mCellMeasureWidthSpec, MeasureSpec.EXACTLY);
			int heightMeasureSpec2 = MeasureSpec.makeMeasureSpec(mCellMeasureHeightSpec, MeasureSpec.EXACTLY);
			for (int i = 0; i < childCount; i++) {
				View child = getChildAt(i);
				LayoutParams lp = (LayoutParams) child.getLayoutParams();
				if (lp.viewType == VIEW_TYPE_ITEM) {
					// A cell in the first column of its group starts a row, so one cell height
					// plus gap is added per row.
					measuredHeight += (lp.layoutPosition % columnNumber == 0 ? mCellMeasureHeightSpec + cellHSpace : 0);
					child.measure(widthMeasureSpec2, heightMeasureSpec2);
				}
			}

			// An exact parent height wins over the summed height; an AT_MOST limit caps it.
			switch (specHeightMode) {
				case MeasureSpec.EXACTLY:
					measuredHeight = specHeightSize;
					break;
				case MeasureSpec.AT_MOST:
					measuredHeight = Math.min(measuredHeight, specHeightSize);
					break;
				case MeasureSpec.UNSPECIFIED:
				default:
					break;
			}

			setMeasuredDimension(measuredWidth, measuredHeight);
		}
	}

	/**
	 * Depends on the child order notifyDataSetChanged creates, with each header followed by that
	 * group's cells, since layoutTop only moves downward.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int childCount = getChildCount();
		if (childCount > 0) {
			int columnNumber = getColumnNumber();
			int cellHSpace = mVerticalGap;
			int cellVSpace = mHorizontalGap;

			int paddingTop = getPaddingTop();
			int contentTop = paddingTop;
			int layoutTop = contentTop;
			int rowMaxHeight = 0;
			for (int i = 0; i < childCount; i++) {
				View child = getChildAt(i);
				LayoutParams lp = (LayoutParams) child.getLayoutParams();
				int childMeasuredHeight = 0;
				switch (lp.viewType) {
					case VIEW_TYPE_HEADER:
						// Headers sit at the left edge with their measured width, which comes from
						// the full parent spec.
						child.layout(0, layoutTop, child.getMeasuredWidth(), layoutTop + child.getMeasuredHeight());
						childMeasuredHeight = child.getMeasuredHeight();
						layoutTop += (childMeasuredHeight + cellHSpace / 2);
						break;
					case VIEW_TYPE_ITEM:
						int layoutPos = lp.layoutPosition;
						int cellWidth = child.getMeasuredWidth() + cellVSpace;
						// Example: column 2 with 240 px cells and gap 10 gives 2 * 250 + 5 = 505.
						int left2 = (layoutPos % columnNumber) * cellWidth + (cellVSpace / 2);
						int top2 = layoutTop;
						int right2 = left2 + child.getMeasuredWidth();
						int bottom2 = top2 + child.getMeasuredHeight();
						child.layout(left2, top2, right2, bottom2);
						rowMaxHeight = Math.max(rowMaxHeight, child.getMeasuredHeight());
						// Rows may hold cells of different heights, so the tallest cell in the row
						// sets how far layoutTop moves.
						if (isRowEnd(lp)) {
							childMeasuredHeight = rowMaxHeight;
							layoutTop += (childMeasuredHeight + cellHSpace);
							rowMaxHeight = 0;
							if (isLast(lp)) {
								layoutTop += (childMeasuredHeight + cellHSpace);
							}
						}
						break;
					default:
						break;
				}
			}
		}
	}

	/**
	 * True for a cell in the last column or for the last cell of its group; with 4 columns and 6
	 * cells, positions 3 and 5 end rows.
	 */
	private boolean isRowEnd(LayoutParams lp) {
		return ((lp.layoutPosition % mColumnNumber) == (mColumnNumber - 1) || lp.position == (mAdapter.getCellCountAtGroup(lp.group) - 1));
	}

	/**
	 * True only when the group's last cell also lands in the last column, such as position 7 of 8
	 * cells with 4 columns.
	 */
	private boolean isLast(LayoutParams lp) {
		return ((lp.layoutPosition % mColumnNumber) == (mColumnNumber - 1) && lp.position == (mAdapter.getCellCountAtGroup(lp.group) - 1));
	}

	public void setAdapter(CGroupGridAdapter adapter) {
		if (adapter == null) {
			try {
				adapter.toString();
			} catch (Exception e) {
			}
		}
		mAdapter = adapter;
		notifyDataSetChanged();
	}

	/**
	 * Negative gaps become 0, and layout is requested only when the value actually changes.
	 */
	public CGroupGridView setVerticalGap(int gap) {
		if (gap < 0) {
			gap = 0;
		}
		if (mVerticalGap != gap) {
			mVerticalGap = gap;
			requestLayout();
		}
		return this;
	}

	public int getVerticalGap() {
		return mVerticalGap;
	}

	public CGroupGridView setHorizontalGap(int gap) {
		if (gap < 0) {
			gap = 0;
		}
		if (mHorizontalGap != gap) {
			mHorizontalGap = gap;
			requestLayout();
		}
		return this;
	}

	public int getHorizontalGap() {
		return mHorizontalGap;
	}

	/**
	 * A positive value fixes the cell width in pixels; 0 or less lets onMeasure derive it from the
	 * parent width.
	 */
	public CGroupGridView setCellWidthSpec(int spec) {
		mCellWidthSpec = spec;
		return this;
	}

	public int getCellMeasureWidthSpec() {
		return mCellMeasureWidthSpec;
	}

	public int getCellWidthSpec() {
		return mCellWidthSpec;
	}

	public CGroupGridView setCellHeightSpec(int spec) {
		mCellHeightSpec = spec;
		return this;
	}

	public int getCellMeasureHeightSpec() {
		return mCellMeasureHeightSpec;
	}

	public int getCellHeightSpec() {
		return mCellHeightSpec;
	}

	public CGroupGridAdapter getAdapter() {
		return mAdapter;
	}

	/**
	 * Values of 0 or less fall back to one column.
	 */
	public CGroupGridView setColumnNumber(int columnNumber) {
		if (columnNumber <= 0) {
			mColumnNumber = DEFAULT_COLUMN_NUMBER;
		} else {
			mColumnNumber = columnNumber;
			requestLayout();
		}
		return this;
	}

	public int getColumnNumber() {
		return mColumnNumber;
	}

	/**
	 * x and y must be screen coordinates, because child bounds come from getLocationOnScreen; GONE
	 * children are skipped and the first child hit wins, or null if none is hit.
	 */
	public CGroupGridPosition pointToPosition(int x, int y) {
		int count = getChildCount();
		Rect childRect = new Rect();
		CGroupGridPosition result = null;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child == null || child.getVisibility() == GONE) {
				continue;
			}
			computeViewRectOnScreen(child, childRect);
			if (childRect.contains(x, y)) {
				LayoutParams lp = (LayoutParams) child.getLayoutParams();
				result = new CGroupGridPosition();
				result.viewType = lp.viewType;
				result.group = lp.group;
				result.position = lp.position;
				break;
			}
		}
		return result;
	}

	/**
	 * Returns -1 when no visible child contains the point; a header hit returns the header id.
	 */
	public long pointToItemId(int x, int y) {
		int count = getChildCount();
		Rect childRect = new Rect();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child == null || child.getVisibility() == GONE) {
				continue;
			}
			computeViewRectOnScreen(child, childRect);
			if (childRect.contains(x, y)) {
				LayoutParams lp = (LayoutParams) child.getLayoutParams();
				return lp.itemId;
			}
		}
		return -1;
	}

	public Object pointToItem(int x, int y) {
		int count = getChildCount();
		Rect childRect = new Rect();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child == null || child.getVisibility() == GONE) {
				continue;
			}
			computeViewRectOnScreen(child, childRect);
			if (childRect.contains(x, y)) {
				LayoutParams lp = (LayoutParams) child.getLayoutParams();
				return lp.item;
			}
		}
		return null;
	}

	/**
	 * The rectangle uses the measured size from the child's on-screen origin, so it matches the
	 * laid-out bounds only when the layout used the measured size.
	 */
	private void computeViewRectOnScreen(View child, Rect result) {
		if (result != null) {
			int[] location = new int[2];
			child.getLocationOnScreen(location);
			result.left = location[0];
			result.top = location[1];
			result.right = location[0] + child.getMeasuredWidth();
			result.bottom = location[1] + child.getMeasuredHeight();
		}
	}

	/**
	 * Every child is thrown away and recreated from the adapter on each call.
	 */
	public void notifyDataSetChanged() {
		// With no adapter or no cells in any group, this returns before removing views, so
		// children from the earlier data stay in place.
		if (getTotalCount() <= 0) {
			return;
		}
		if (getChildCount() > 0) {
			removeAllViews();
		}
		int groupCount = mAdapter.getGroupCount();
		for (int i = 0; i < groupCount; i++) {
			View headerView = mAdapter.getHeaderView(i, this);
			// Headers are optional, and a null header view is simply skipped.
			if (headerView != null) {
				headerView.setOnClickListener(mClickEventListener);
				headerView.setOnLongClickListener(mLongClickEventListener);
				ViewGroup.LayoutParams params = headerView.getLayoutParams();
				// Params are replaced with this class's LayoutParams so the casts below and in
				// measure, layout and click handling hold.
				if (params == null) {
					params = generateDefaultLayoutParams();
				} else if (!checkLayoutParams(params)) {
					params = generateLayoutParams(params);
				}
				((LayoutParams) params).viewType = VIEW_TYPE_HEADER;
				((LayoutParams) params).group = i;
				((LayoutParams) params).position = HEADER_POSITION;
				((LayoutParams) params).layoutPosition = HEADER_POSITION;
				((LayoutParams) params).itemId = mAdapter.getHeaderId(i);
				((LayoutParams) params).item = mAdapter.getHeader(i);
				// Index -1 appends the child, which keeps the header-then-cells order that
				// onLayout relies on.
				super.addView(headerView, -1, params);
			}
			int cellCount = mAdapter.getCellCountAtGroup(i);
			for (int j = 0; j < cellCount; j++) {
				View cellView = mAdapter.getCellView(i, j, this);
				// Cell views are used without a null check, so the adapter must return a view for
				// every position.
				cellView.setOnClickListener(mClickEventListener);
				cellView.setOnLongClickListener(mLongClickEventListener);
				ViewGroup.LayoutParams params = cellView.getLayoutParams();
				if (params == null) {
					params = generateDefaultLayoutParams();
				} else if (!checkLayoutParams(params)) {
					params = generateLayoutParams(params);
				}
				((LayoutParams) params).viewType = VIEW_TYPE_ITEM;
				((LayoutParams) params).group = i;
				((LayoutParams) params).position = j;
				((LayoutParams) params).layoutPosition = j;
				((LayoutParams) params).itemId = mAdapter.getCellId(i, j);
				((LayoutParams) params).item = mAdapter.getCell(i, j);
				super.addView(cellView, -1, params);
			}
		}
	}

	/**
	 * Counts cells only; headers are left out, so groups that have only headers still total 0.
	 */
	private int getTotalCount() {
		int totalCount = 0;
		if (mAdapter != null) {
			int groupCount = mAdapter.getGroupCount();
			for (int i = 0; i < groupCount; i++) {
				totalCount += mAdapter.getCellCountAtGroup(i);
			}
		}
		return totalCount;
	}

	public CGroupGridView setOnItemClickListener(OnItemClickListener listener) {
		mItemClickListener = listener;
		return this;
	}

	public CGroupGridView setOnItemLongClickListener(OnItemLongClickListener listener) {
		mItemLongClickListener = listener;
		return this;
	}

	/**
	 * Matches with item.equals on the stored data item, headers included, and returns the first
	 * match.
	 */
	protected View findChildBy(Object item) {
		if (item == null) {
			return null;
		}

		int childCount = getChildCount();
		if (childCount > 0) {
			for (int i = 0; i < childCount; i++) {
				View child = getChildAt(i);
				LayoutParams lp = (LayoutParams) child.getLayoutParams();
				if (item.equals(lp.item)) {
					return child;
				}
			}
			return null;
		} else {
			return null;
		}
	}

	/**
	 * Header and cell ids are compared in one space, so the first child with an equal id wins.
	 */
	protected View findChildBy(long id) {
		int childCount = getChildCount();
		if (childCount > 0) {
			for (int i = 0; i < childCount; i++) {
				View child = getChildAt(i);
				LayoutParams lp = (LayoutParams) child.getLayoutParams();
				if (lp.itemId == id) {
					return child;
				}
			}
			return null;
		} else {
			return null;
		}
	}

	/**
	 * Passing HEADER_POSITION as position finds the group's header.
	 */
	protected View findChildBy(int group, int position) {
		int childCount = getChildCount();
		if (childCount > 0) {
			for (int i = 0; i < childCount; i++) {
				View child = getChildAt(i);
				LayoutParams lp = (LayoutParams) child.getLayoutParams();
				if (lp.group == group && lp.position == position) {
					return child;
				}
			}
			return null;
		} else {
			return null;
		}
	}

	@Override
	public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p);
	}

	/**
	 * Default params span the parent width and wrap the height, so headers without their own
	 * params fill the row.
	 */
	@Override
	protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Requires this class's LayoutParams so the tag fields are always present on children.
	 */
	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams && super.checkLayoutParams(p);
	}

	/**
	 * Holds the view type, group and position found at a point; equals compares group and position
	 * only, not viewType.
	 */
	public static class CGroupGridPosition {
		public int viewType = 0;
		public int group = -1;
		public int position = -1;

		@Override
		public boolean equals(Object o) {
			return o instanceof CGroupGridPosition && (
					this.group == ((CGroupGridPosition) o).group &&
							this.position == ((CGroupGridPosition) o).position
			);
		}

		@Override
		public String toString() {
			return "location [type " + viewType + ", group " + group + ", position " + position + "]";
		}
	}

	/**
	 * Carries the tags that notifyDataSetChanged writes onto each child.
	 */
	public static class LayoutParams extends FrameLayout.LayoutParams {
		public int viewType = 0;
		public int position = -1;//每组或Header的索引位
		/**
		 * Set equal to position; modulo the column count it gives the cell's column within its
		 * group.
		 */
		int layoutPosition = -1;//布局索引位
		public int group = -1;//组索引
		long itemId = 0;//Item的Id
		Object item = null;//Item的数据

		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(int width, int height, int gravity) {
			super(width, height, gravity);
		}

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}

		public LayoutParams(MarginLayoutParams source) {
			super(source);
		}
	}

	public interface OnItemClickListener {
		void onItemClick(int group, int postion, long id, View v, ViewGroup parent);
	}

	public interface OnItemLongClickListener {
		boolean onItemLongClick(int group, int postion, long id, View v, ViewGroup parent);
	}

	/**
	 * Supplies the group count, per-group cell counts, ids, data items and views; they are all
	 * read during notifyDataSetChanged, and the cell counts are read again in measure and layout.
	 */
	public static abstract class CGroupGridAdapter {
		public abstract int getGroupCount();

		public abstract int getCellCountAtGroup(int group);

		public abstract long getHeaderId(int group);

		public abstract Object getHeader(int group);

		public abstract long getCellId(int group, int position);

		public abstract View getHeaderView(int group, ViewGroup parent);

		public abstract Object getCell(int group, int position);

		public abstract View getCellView(int group, int position, ViewGroup parent);

		public abstract void onMove(Object item, int startGroup, int startPosition, int endGroup, int endPosition);
	}
}
