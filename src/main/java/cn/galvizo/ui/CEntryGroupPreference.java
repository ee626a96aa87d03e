/*
 * Builds a preference block that lists clickable text entries, loaded from a string-array
 * attribute, inside the container inherited from CPreference. Each entry is an EntryView that
 * paints an arrow at its right edge. All entries go into one TwoColumnLayout, which stacks them in
 * a single column or pairs them into rows of two. During layout it records divider lines, and it
 * paints them after the children. The constructors run CPreference setup first, so the text size,
 * indent, item height and container are ready when init builds the rows.
 */
package cn.galvizo.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.galvizo.pf.R;

import java.util.ArrayList;
import java.util.List;

public class CEntryGroupPreference extends CPreference {

	public static interface OnEntryClickListener {
	}

	public static interface OnSwitchBlockListener {
	}

	/**
	 * Entry row that keeps its position in index and paints the shared arrow drawable after its
	 * text on every draw.
	 */
	protected class EntryView extends TextView {
		int index = -1;
		public EntryView(Context ctx) {
			super(ctx);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);

			int height = this.getHeight();
			int width = this.getWidth();

			int arrowWidth = CEntryGroupPreference.this.arrowWidth;
			int arrowHeight = CEntryGroupPreference.this.arrowHeight;

			// Centres the arrow vertically with its right edge 20 px in from the row's right edge;
			// for example, height 54 and arrowHeight 14 give top 20, so the bounds run from y 20
			// to 34.
			int top = (height - arrowHeight) / 2;
			int left = width - 20;

			// Bounds are set again on each draw because every row shares the one arrowDrawable and
			// rows may differ in size.
			arrowDrawable.setBounds(left - arrowWidth, top, left, top
					+ arrowHeight);
			arrowDrawable.draw(canvas);
		}
	}

	private final class EntryClickListener implements View.OnClickListener {
		int index = -1;
		CPreference preference = null;

		/**
		 * One listener is created per entry in init, holding the entry's position and this
		 * preference.
		 */
		public EntryClickListener(int index, CPreference pf) {
			this.index = index;
			this.preference = pf;
		}

		@Override
		public final void onClick(View v) {
			if (entryClickListener != null) {
				OnEntryClickListener listener = entryClickListener;
			}
			if (switchBlockListener != null) {
				OnSwitchBlockListener listener = switchBlockListener;
			}
		}
	}

	/**
	 * Straight line between the start and end coordinates, painted in light grey with
	 * anti-aliasing; the Paint keeps its default stroke width, which Android draws as a hairline.
	 */
	private final class LineDivider {
		float startX = 0.0f;
		float startY = 0.0f;
		float endX = 0.0f;
		float endY = 0.0f;
		private Paint paint = new Paint();

		LineDivider() {
			paint.setColor(0xffcccccc);
			paint.setAntiAlias(true);
		}

		final void draw(Canvas canvas) {
			canvas.drawLine(startX, startY, endX, endY, paint);
		}

		@Override
		public final String toString() {
			return "line [ " + this.startX + ", " + this.startY + " - "
					+ this.endX + ", " + this.endY + "]";
		}
	}

	/**
	 * Lays children out in one column, or in rows of two half-width cells when twoColumn is set,
	 * and rebuilds its divider list on every layout pass.
	 */
	private final class TwoColumnLayout extends FrameLayout {

		private boolean twoColumn = false;
		private List<LineDivider> lineList = null;

		public TwoColumnLayout(Context ctx) {
			super(ctx);
		}

		/**
		 * Only a real change requests a new layout, so repeated calls with the same value do
		 * nothing.
		 */
		final void setTwoColumn(boolean twoColumn) {
			if (this.twoColumn != twoColumn) {
				this.twoColumn = twoColumn;
				this.requestLayout();
			}
		}

		@Override
		protected final void onMeasure(int widthMeasureSpec,
				int heightMeasureSpec) {
			int measuredHeight = 0;

			int widthMode = MeasureSpec.getMode(widthMeasureSpec);
			// Without an exact width the half-width split can't be computed, so measuring falls
			// back to FrameLayout's own rules and no divider space is added.
			if (widthMode != MeasureSpec.EXACTLY) {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				return;
			}

			int width = MeasureSpec.getSize(widthMeasureSpec);
			boolean twoColumn = this.twoColumn;
			// 子项宽度以不带模式的尺寸传入（即 UNSPECIFIED）
			int childWidth = twoColumn ? width / 2 : width;

			int childCount = this.getChildCount();
			for (int i = 0; i < childCount; ++i) {
				View child = this.getChildAt(i);
				// With an odd number of children, the last one is alone at an even index and gets
				// the full width; with width 400 and five children in two columns, children 0 to 3
				// are 200 wide and child 4 is 400.
				if (i == (childCount - 1) && (i % 2 == 0)) {
					childWidth = width;
				}

				measureChild(child, childWidth, heightMeasureSpec);

				int childHeight = child.getMeasuredHeight();
				// In two columns only the left cell (even index) adds its height, so five rows of
				// height 54 contribute 3 × 54 before any divider pixels.
				if (!twoColumn || (i % 2 == 0)) {
					measuredHeight += childHeight;
				}

				if ((!twoColumn && i != childCount - 1)
						|| (twoColumn && (i % 2 == 0) && i != childCount - 1)) {
					// 双列布局中，第一列值才增加分割线高度
					// 所以这里只处理了两种情况：
					// 1、单列布局，除最后一项，其他项都增加一个分割线高度；
					// 2、双列布局，第一列除去最后一项，其他项都增加一个分割线高度。
					++measuredHeight;
				}
			}

			this.setMeasuredDimension(width, measuredHeight);
		}

		@Override
		protected final void onLayout(boolean changed, int l, int t, int r, int b) {
			// The list is cleared rather than appended to, so dividers from an earlier pass are
			// not drawn twice.
			if (this.lineList == null) {
				this.lineList = new ArrayList<LineDivider>();
			} else {
				this.lineList.clear();
			}

			boolean twoColumn = this.twoColumn;

			// Placement starts from the l and t passed in, moving a cursor right within a row and
			// down between rows.
			int lastLeft = l;
			int lastTop = t;

			int selfWidth = this.getWidth();

			int childWidth = selfWidth;
			if (twoColumn) {
				childWidth /= 2;
			}

			int childCount = this.getChildCount();
			for (int index = 0; index < childCount; ++index) {
				View child = this.getChildAt(index);
				int height = child.getMeasuredHeight();

				// This is the same rule as in onMeasure: a last child alone at an even index spans
				// the whole width.
				if (index == (childCount - 1) && (index % 2 == 0)) {
					childWidth = selfWidth;
				}

				child.layout(lastLeft, lastTop, lastLeft + childWidth, lastTop
						+ height);

				if (twoColumn) {
					// A left cell moves the cursor to the column boundary and records a vertical
					// divider there, inset 20 px from the row's top and bottom; continue skips the
					// row advance, so the next child shares this row.
					if (index % 2 == 0) {
						lastLeft += childWidth;
						LineDivider line = new LineDivider();
						line.startX = lastLeft;
						line.startY = lastTop + 20;
						line.endX = lastLeft;
						line.endY = lastTop + height - 20;
						this.lineList.add(line);
						continue;
					} else {
						// A right cell sends the cursor back to the left edge before the row
						// advance below.
						lastLeft = l;
					}
				}

				// The row advance uses this child's height, so in two columns the right cell's
				// height sets the step.
				lastTop += height;
				// Every child except the last is followed by a horizontal divider inset 12 px from
				// each side, and lastTop moves one more pixel so the next row starts below that
				// divider.
				if (index != (childCount - 1)) {
					LineDivider line = new LineDivider();
					line.startX = l + 12;
					line.startY = lastTop;
					line.endX = r - 12;
					line.endY = lastTop;
					this.lineList.add(line);
					++lastTop;
				}
			}
		}

		@Override
		protected final void dispatchDraw(Canvas canvas) {
			// Dividers are painted after the children so they lie on top of the entry views.
			super.dispatchDraw(canvas);

			List<LineDivider> lines = this.lineList;
			if (lines != null && !lines.isEmpty()) {
				for (LineDivider item : lines) {
					item.draw(canvas);
				}
			}
		}
	}

	/**
	 * Entry labels from the string-array attribute; this stays null when the attribute is absent,
	 * and then no rows are built.
	 */
	private ArrayList<String> entries = null;
	/**
	 * Number of labels loaded; this stays -1 when no string array was given.
	 */
	private int entryCount = -1;
	/**
	 * Resource ids from the typed-array attribute, one per position, with 0 where an item is not a
	 * resource.
	 */
	private ArrayList<Integer> entryIds = null;
	private boolean twoColumn = false;

	private OnEntryClickListener entryClickListener = null;
	private OnSwitchBlockListener switchBlockListener = null;

	/**
	 * Holds the rows in the same order as entries, so view i shows label i.
	 */
	private List<View> entryViews = null;
	private TwoColumnLayout groupLayout = null;

	private ColorStateList textColor = null;
	/**
	 * A single drawable shared by every EntryView; its intrinsic size fixes the arrow size.
	 */
	private Drawable arrowDrawable = null;
	private int arrowHeight = 0;
	private int arrowWidth = 0;


	public CEntryGroupPreference(Context context) {
		super(context);
		init(context, null);
	}

	public CEntryGroupPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.CEntryGroupPreference);

			int n = a.getIndexCount();
			for (int i = 0; i < n; ++i) {
				int index = a.getIndex(i);
				// The cases follow the attribute order in R.styleable.CEntryGroupPreference: 0 is
				// the label array, 1 is the two-column flag and 2 is the id array.
				switch (index) {
				case 0: {
					int resId = a.getResourceId(index, -1);
					// A missing resource yields -1, which leaves entries null and entryCount at
					// -1.
					if (resId != -1) {
						String[] array = this.getResources().getStringArray(
								resId);
						if (array != null) {
							int len = array.length;
							this.entries = new ArrayList<String>(len);
							for (int ix = 0; ix < len; ++ix) {
								this.entries.add(array[ix]);
							}
							this.entryCount = this.entries.size();
						}
					}
					break;
				}

				case 1:
					this.twoColumn = a.getBoolean(index, false);
					break;

				case 2: {
					int resId = a.getResourceId(index, 0);
					if (resId != 0) {
						TypedArray arr = this.getResources().obtainTypedArray(
								resId);
						int len = arr.length();
						// An empty array leaves entryIds null, but the TypedArray is still
						// recycled below.
						if (len > 0) {
							this.entryIds = new ArrayList<Integer>(len);
							for (int ix = 0; ix < len; ++ix) {
								this.entryIds.add(Integer.valueOf(arr
										.getResourceId(ix, 0)));
							}
						}
						arr.recycle();
					}
					break;
				}
				}
			}
			a.recycle();
		}

		// The arrow is loaded before the rows are built, so EntryView.onDraw always finds the
		// drawable and its size.
		Drawable arrow = this.getResources().getDrawable(
				R.drawable.pref_entry_anchor);
		this.arrowDrawable = arrow;
		this.arrowHeight = arrow.getIntrinsicHeight();
		this.arrowWidth = arrow.getIntrinsicWidth();

		final Resources res = this.getResources();
		textColor = res.getColorStateList(R.color.textcolor_black);

		// Rows are built only when labels exist; otherwise groupLayout stays null and nothing is
		// added to the container.
		if (this.entries != null && this.entries.size() > 0) {
			this.entryViews = new ArrayList<View>();
			int len = this.entries.size();
			boolean twoColumn = this.twoColumn;
			this.groupLayout = new TwoColumnLayout(getContext());
			this.groupLayout.setTwoColumn(twoColumn);
			for (int i = 0; i < len; ++i) {
			    EntryClickListener listener = new EntryClickListener(i,
						CEntryGroupPreference.this);
			    EntryView item = new EntryView(this.getContext());
				item.index = i;
				item.setText(this.entries.get(i));
				item.setTextColor(this.textColor);
				// labelTextSize, indent and itemHeight come from CPreference and are already set,
				// because the superclass constructor has finished.
				item.setTextSize(this.labelTextSize);
				item.setPadding(indent, 0, 0, 0);
				item.setGravity(Gravity.CENTER_VERTICAL);
				item.setOnClickListener(listener);

				// Each row asks for full width at a fixed itemHeight, but TwoColumnLayout sets
				// each row's final width itself.
				groupLayout.addView(item, new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));

				this.entryViews.add(item);
			}

			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// A WRAP_CONTENT height lets the container take the height that TwoColumnLayout
			// measures for its rows and dividers.
			this.getPreferenceContainer().addView(groupLayout, lp);
		}
	}

	/**
	 * Returns -1, not zero, when no labels were loaded.
	 */
	public int getEntryCount() {
		return this.entryCount;
	}

	/**
	 * Switches the column mode after creation; when no rows exist, only the flag is stored.
	 */
	public void setBiserial(boolean value) {
		if (this.twoColumn != value) {
			this.twoColumn = value;
			if (this.groupLayout != null) {
				groupLayout.setTwoColumn(value);
			}
		}
	}

	public void setOnEntryClickListener(OnEntryClickListener listener) {
		this.entryClickListener = listener;
	}

	public void setOnSwitchBlockListener(OnSwitchBlockListener listener) {
		this.switchBlockListener = listener;
	}

	private ViewGroup.LayoutParams getEntryViewLayoutParams() {
		ViewGroup.LayoutParams result = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
		return result;
	}
}
