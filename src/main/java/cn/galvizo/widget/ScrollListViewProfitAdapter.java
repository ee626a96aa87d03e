/*
 * Builds the rows of a scrollable goods table. Each row pairs a fixed left panel with a panel that
 * scrolls sideways and a hidden bottom bar of two buttons. The fixed panel is drawn by a
 * RowHeaderCellGroup and shows the name, a code label, a market icon and a price. The scrolling
 * panel is drawn by a CellGroup holding mDataColumn values. Callers supply an ordered array of
 * goods codes through setGoodsArray and a SparseArray from code to row data through setGoodsTemp.
 * getView looks up each row's entry and turns its keyed strings into Cell objects. Every row's
 * scrolling panel is kept at the horizontal offset of the layout passed to setLayout.
 */
package cn.galvizo.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import cn.galvizo.ColorResolver;
import cn.galvizo.ThemeAttrs;
import cn.galvizo.frag.NewProfitFragment;
import cn.galvizo.level2.CStock;
import cn.galvizo.pf.R;

import com.galvizo.data.AlertManager;
import com.galvizo.data.DataManager;
import com.galvizo.data.quote.CGoods;
import com.galvizo.data.quote.GoodsMarketUtil;
import com.galvizo.data.user.CUserOptionalStockInfo;

import java.util.HashMap;

public class ScrollListViewProfitAdapter extends BaseAdapter {

	public Context context;

	CUserOptionalStockInfo mOptionalInfo;
	/**
	 * Width in pixels of one column cell. The fixed panel is two of these wide, plus
	 * mAlertExtraWidth and mNumberWidth.
	 */
	public int nWidth = 60;

	/** 报警多出的空间宽度 */
	private int mAlertExtraWidth = 12;

	public int nMoveableLayoutId = R.layout.funds_list_movable_items16;
	/**
	 * Row order, as goods codes; getCount returns its length, and each code is the key into
	 * mGoodsTemp.
	 */
	private int[] mGoodsArray = null;
	private SparseArray<Object> mGoodsTemp;

	private NewProfitFragment frag;

	/**
	 * Sets how many cells the scrolling group binds. getView creates cells only for indexes 0 and
	 * 1.
	 */
	private int mDataColumn = 2; // 右边滑动的列数,默认的是2

	/**
	 * Reference layout; each row's movable layout is scrolled to match its getScrollX().
	 */
	private LinearLayout mAdapterMovable;

	private short[] m_psID;

	/**
	 * Height of both cell groups. The fixed group splits it in half for its name line and its code
	 * line.
	 */
	private int mRowHeight = 0;

	short highListColumn;

	/**
	 * Keyed by goods code as a decimal string. setGoodsArray adds "false" only for codes not yet
	 * present, so existing values survive later calls.
	 */
	private HashMap<String, String> hashMap = new HashMap<String, String>();

	private boolean isLineNumberShow;

	/**
	 * Stays 0 until setLineNumberShow(true). It is added both to the fixed panel width and to its
	 * cell gap.
	 */
	private int mNumberWidth; // 序号的宽度

	/**
	 * The alert width read here replaces the field default of 12. The optional stock info is
	 * fetched once and reused for every row.
	 */
	public ScrollListViewProfitAdapter(Context context, int width, int layoutId) {
		this.context = context;
		nWidth = width;
		nMoveableLayoutId = layoutId;
		mAlertExtraWidth = this.context.getResources().getDimensionPixelSize(R.dimen.xgsg_sh_width);
		mRowHeight = this.context.getResources().getDimensionPixelOffset(R.dimen.listrow_height);
		mOptionalInfo = DataManager.getInstance().getOptionalStockInfo();
	}

	/**
	 * 设置行号显示状态
	 */
	public void setLineNumberShow(boolean b) {
		// Rows copy this flag when they are created, so a change only affects rows inflated
		// afterwards. Passing false does not clear mNumberWidth.
		isLineNumberShow = b;
		if (isLineNumberShow)
			mNumberWidth = context.getResources().getDimensionPixelSize(R.dimen.number_width);
	}

	public void setFrag(NewProfitFragment frag) {
		this.frag = frag;
	}

	/**
	 * Appends a GONE bar to the given layout. The bar centers a horizontal child holding an
	 * optional "buy now" TextView and a "details" TextView. getView later finds these by child
	 * index, so their order matters.
	 */
	public void addBottomView(LinearLayout mAdapterMovable, boolean isNotDy) {
		if (mAdapterMovable != null) {
			LinearLayout ds = new LinearLayout(context);
			ds.setVisibility(View.GONE);
			// The bar height is 124 raw pixels, not scaled by density.
			LayoutParams mlParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) 124);
			ds.setLayoutParams(mlParams);
			ds.setBackgroundColor(ColorResolver.getColor(context, ThemeAttrs.NewStock.background));
			ds.setGravity(Gravity.CENTER);

			LinearLayout childLayout = new LinearLayout(context);
			childLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			childLayout.setBackgroundColor(ColorResolver.getColor(context, ThemeAttrs.NewStock.background));
			childLayout.setOrientation(LinearLayout.HORIZONTAL);

			TextView btxtLjsg = new TextView(context);
			LinearLayout.LayoutParams lParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			btxtLjsg.setPadding(14, 3, 14, 3);
			// The 70 px right margin separates the first button from the second; both buttons take
			// weight 1.
			lParams1.setMargins(0, 0, 70, 0);
			lParams1.weight = 1;
			btxtLjsg.setLayoutParams(lParams1);
			btxtLjsg.setTextColor(ColorResolver.getColor(context, ThemeAttrs.NewStock.buttonText));
			btxtLjsg.setTextSize(17);
			btxtLjsg.setText("立即申购");
			btxtLjsg.setBackgroundResource(ColorResolver.getResourceId(context, "drawable.hq_xgsg_txt_bg"));

			TextView btxtSgxq = new TextView(context);
			LinearLayout.LayoutParams lParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			btxtSgxq.setPadding(14, 3, 14, 3);
			lParams2.weight = 1;
			btxtSgxq.setLayoutParams(lParams2);
			btxtSgxq.setTextColor(ColorResolver.getColor(context, ThemeAttrs.NewStock.buttonText));
			btxtSgxq.setTextSize(17);
			btxtSgxq.setText("申购详情");
			btxtSgxq.setBackgroundResource(ColorResolver.getResourceId(context, "drawable.hq_xgsg_txt_bg"));

			// When isNotDy is false, only the details button is added, and it becomes child 0.
			if (isNotDy) {
				childLayout.addView(btxtLjsg);
			}
			childLayout.addView(btxtSgxq);

			ds.addView(childLayout);
			mAdapterMovable.addView(ds);
		}
	}

	/**
	 * Draws a row of cells itself in onDraw instead of holding child views. Cell i starts at x =
	 * (mCellWidth + mGap) * i. The setters return this so calls can be chained.
	 */
	private static class CellGroup extends View {

		private Cell[] mValues;
		private boolean mBinding = false;
		private int mCurrIndex = -1;
		private float mTextSize;

		int mCellWidth;
		int mCellHeight;
		int mCellCount;
		int mGap = 0;
		protected Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		protected Paint mRDGPaint;

		public CellGroup(Context context) {
			super(context);
			mPaint.setStyle(Paint.Style.FILL);
			mRDGPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			mRDGPaint.setStyle(Paint.Style.FILL);
		}

		public CellGroup setCellWidth(int w) {
			mCellWidth = w;
			return this;
		}

		public CellGroup setCellHeight(int h) {
			mCellHeight = h;
			return this;
		}

		public CellGroup setCellCount(int n) {
			mCellCount = n;
			return this;
		}

		public CellGroup setCellGap(int g) {
			mGap = g;
			return this;
		}

		/**
		 * The size is multiplied by scaledDensity before it goes to the paint. mTextSize keeps the
		 * unscaled value so it can be restored later. For example, 16 at scaledDensity 2 gives a
		 * 32 px paint size.
		 */
		public CellGroup setTextSize(float textSize) {
			mTextSize = textSize;
			float scaleRate = getContext().getResources().getDisplayMetrics().scaledDensity;
			mPaint.setTextSize(mTextSize * scaleRate);
			return this;
		}

		/** 获取原始文字大小 */
		float getTextSize() {
			return mTextSize;
		}

		/**
		 * Allocates a fresh array of mCellCount slots, so setCellCount must be called first. A
		 * second call during an open binding keeps the current array. Binding more cells than
		 * mCellCount overruns the array.
		 */
		public CellGroup beginBindCell() {
			if (!mBinding) {
				mBinding = true;
				mCurrIndex = 0;
				mValues = new Cell[mCellCount];
			}
			return this;
		}

		/**
		 * Ignored unless beginBindCell opened a binding. Each call fills the next slot in order.
		 */
		public CellGroup bindCell(Cell v) {
			if (mBinding) {
				mValues[mCurrIndex] = v;
				mCurrIndex++;
			}
			return this;
		}

		/**
		 * Sizes the view to fit its cells. For example, 2 cells 60 wide with a gap of 12 give
		 * (60+12)*2-12 = 132. The width and height are only applied when layout params already
		 * exist, which means after the view has been added to a parent.
		 */
		public void finishBindCell() {
			if (mBinding) {
				// arrange size
				int w = (mCellWidth + mGap) * mCellCount - mGap;
				int h = mCellHeight;
				if (w > 0 && h > 0) {
					ViewGroup.LayoutParams lp = this.getLayoutParams();
					if (lp != null) {
						lp.width = w;
						lp.height = h;

						this.setLayoutParams(lp);
					}
				}
				// Ends the binding so the next beginBindCell allocates a new array. mValues keeps
				// the bound cells for drawing.
				mBinding = false;
				mCurrIndex = -1;
			}
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			onDrawCells(canvas);
		}

		/**
		 * Draws each bound cell with its index. A null or empty array draws nothing.
		 */
		protected void onDrawCells(Canvas canvas) {
			if (mValues != null && mValues.length != 0) {
				int size = mValues.length;
				for (int i = 0; i < size; i++) {
					onDrawCell(canvas, mValues[i], i);
				}
			}
		}

		/**
		 * Shortens text one trailing character at a time and appends "...", remeasuring with
		 * mPaint each time. It stops when the result is narrower than the cell or the text runs
		 * out. Input narrower than the cell is returned unchanged. For example, "ABCDEFG" becomes
		 * "ABCDEF...", then "ABCDE...", and so on.
		 */
		private String filterText(String text, float length, float mCellWidth) {
			String returnStr = null;

			if (length >= mCellWidth) {
				Rect rect = new Rect();
				while (text.length() > 0 && length >= mCellWidth) {
					text = text.substring(0, text.length() - 1);
					returnStr = text + "...";
					mPaint.getTextBounds(returnStr, 0, returnStr.length(), rect);
					length = rect.right - rect.left;
				}
			}
			else {
				returnStr = text;
			}
			return returnStr;
		}

		/**
		 * Cells with empty text draw nothing. ROWRDGCell gets a three-text layout; every other
		 * Cell gets centered single text.
		 */
		protected void onDrawCell(Canvas canvas, Cell value, int i) {
			String str = value.text;
			if (!TextUtils.isEmpty(str)) {
				float density = getContext().getResources().getDisplayMetrics().scaledDensity;
				if (value instanceof ROWRDGCell) {
					// The rounded highlight is inset 9 scaled pixels from the top and bottom, and
					// 8 px from each side.
					float textY = 9.0f * density;
					// The "--" placeholder is drawn without the highlight box.
					if (!str.equals("--")) {
						Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
						paint.setAntiAlias(true);
						paint.setColor(ColorResolver.getColor(getContext(), ThemeAttrs.QuoteList.highlightBackground));
						paint.setStyle(Paint.Style.FILL);
						RectF rect = new RectF();
						rect.left = (mCellWidth + mGap) * i + 8;
						rect.top = textY;
						rect.right = rect.left + mCellWidth - 8 - 8;
						rect.bottom = (int) (mCellHeight - textY);
						canvas.drawRoundRect(rect, 5, 5, paint);
					}
					ROWRDGCell cell = (ROWRDGCell) value;
					Rect tempRect = new Rect();
					getTextSize();

					// Half the row height. The main text baseline sits 2 px above this line, and
					// the sub texts are drawn below it.
					float tabDrawCellHeight = mCellHeight * 1 / 2;

					mRDGPaint.setTextSize(cell.mainTextSize * density);
					mRDGPaint.setColor(cell.subColor);
					mRDGPaint.getTextBounds(cell.text, 0, cell.text.length(), tempRect);
					float tempLength = tempRect.right - tempRect.left;
					if (tempLength > mCellWidth) {
						cell.text = filterText(cell.text, tempLength, mCellWidth);
						mRDGPaint.getTextBounds(cell.text, 0, cell.text.length(), tempRect);
						tempLength = tempRect.right - tempRect.left;
					}

					int height = tempRect.bottom - tempRect.top;
					// The horizontal start in this branch uses mCellWidth * i without mGap.
					float fixedX = mCellWidth * i;
					float startX = fixedX + (mCellWidth - tempLength) / 2f;

					canvas.drawText(cell.text, startX, tabDrawCellHeight - 2, mRDGPaint);

					float leftStartX = 0f;
					float rightStartX = 0f;
					// Splits the cell into two halves of (mCellWidth - 10) / 2 using integer
					// division. A 60 px cell gives halves of 25. subText is centered in the left
					// half plus 5 px, and subText2 in the right half.
					float halfDrawCellWidth = (mCellWidth - 10) / 2;

					String subTextTemp = cell.subText;
					// A "--" sub text is measured as if it were "0.00" for centering, but the
					// original subText is what gets drawn.
					if (cell.subText.contains("--")) {
						subTextTemp = "0.00";
					}
					mRDGPaint.setTextSize(cell.subTextSize * density);
					mRDGPaint.setColor(cell.subColor);
					mRDGPaint.getTextBounds(subTextTemp, 0, subTextTemp.length(), tempRect);
					height = tempRect.bottom - tempRect.top;
					leftStartX = fixedX + (halfDrawCellWidth - (tempRect.right - tempRect.left)) / 2f;

					float drawY = height + tabDrawCellHeight + 7f;
					canvas.drawText(cell.subText, leftStartX + 5, drawY, mRDGPaint);

					mRDGPaint.setTextSize(cell.subTextSize2 * density);
					mRDGPaint.setColor(cell.subColor2);
					mRDGPaint.getTextBounds(cell.subText2, 0, cell.subText2.length(), tempRect);
					height = tempRect.bottom - tempRect.top;
					rightStartX = fixedX + halfDrawCellWidth + (halfDrawCellWidth - (tempRect.right - tempRect.left)) / 2f;
					canvas.drawText(cell.subText2, rightStartX, drawY, mRDGPaint);
				}
				else {
					// Centers the text inside the cell using its measured bounds; the baseline is
					// h + (H - h) / 2. For a 96 px row and 30 px text, the baseline is at 30 + 33
					// = 63.
					int mRowColor = value.background;

					Rect tempRect = new Rect();
					mPaint.getTextBounds(str, 0, str.length(), tempRect);
					int cellHeight = tempRect.bottom - tempRect.top;
					float fCellWidth = tempRect.right - tempRect.left;
					float fixedX = (mCellWidth + mGap) * i;
					float curStartX = fixedX + (mCellWidth - fCellWidth) / 2f;
					float curStartY = cellHeight + (mCellHeight - cellHeight) / 2f;

					float textY = 9.0f * density;
					// A nonzero background draws a rounded box inset 10 px on each side before the
					// text. Otherwise the text is made fake bold, and that setting stays on mPaint
					// for later cells.
					if (mRowColor != 0) {
						Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
						paint.setAntiAlias(true);
						paint.setColor(mRowColor);
						paint.setStyle(Paint.Style.FILL);
						RectF rect = new RectF();
						rect.left = (mCellWidth + mGap) * i + 10;
						rect.top = textY;
						rect.right = rect.left + mCellWidth - 10 - 10;
						rect.bottom = (int) (mCellHeight - textY);
						canvas.drawRoundRect(rect, 5, 5, paint);
						mPaint.setColor(value.color);
					}
					else {
						mPaint.setFakeBoldText(true);
						mPaint.setColor(value.color);
					}
					canvas.drawText(str, curStartX, curStartY, mPaint);
				}
			}
		}
	}

	/**
	 * Text and color of one drawn cell. A background of 0 means no box is drawn.
	 */
	private static class Cell {

		String text;
		int color;
		int background;

		Cell(String text, int color) {
			this.text = text;
			this.color = color;
		}

		/**
		 * @param text
		 * @param color
		 * @param back
		 *            背景颜色
		 */
		Cell(String text, int color, int back) {
			this.text = text;
			this.color = color;
			this.background = back;
		}
	}

	/**
	 * Data for the fixed panel's first cell: the name, the code label in subText, the market icon
	 * type and the info mark flag.
	 */
	private static class RowHeaderCell extends Cell {

		boolean hasInfo = false;
		/** 是否存在报警 */
		boolean hasAlert = false;
		/** 股票类型：显示不同的股票类型图标，默认为-1 */
		public int shenhutype = -1;
		boolean isZXG = false;

		float mainTextSize;
		float subTextSize;
		int subColor;
		String subText;

		RowHeaderCell(String text, int color) {
			super(text, color);
		}

	}

	/**
	 * A cell with a main text centered on top and two smaller texts below it, one in the left half
	 * and one in the right.
	 */
	private static class ROWRDGCell extends Cell {
		/** 副标题字体大小 */
		float subTextSize;
		/** 副标题颜色 */
		int subColor;
		String subText;
		/** 右字体信息 */
		String subText2;
		/** 右字体信息字体大小 */
		float subTextSize2;
		/** 右字体信息颜色 */
		int subColor2;
		/** 名字字体大小 */
		float mainTextSize;

		ROWRDGCell(String text, int color) {
			super(text, color);
		}

	}

	/**
	 * Always binds two cells. A RowHeaderCell is drawn with an icon, a name and a code line; any
	 * other cell falls back to CellGroup drawing.
	 */
	private static class RowHeaderCellGroup extends CellGroup {
		private Context context;

		public RowHeaderCellGroup(Context context) {
			super(context);
			this.context = context;
			setCellCount(2);
		}

		/**
		 * Copied from the adapter by getView when this group is created.
		 */
		private boolean isLineNumberShow;

		/**
		 * Set on every getView call; the drawn line number is position + 1.
		 */
		private int position;

		public int getPosition() {
			return position;
		}

		public void setPosition(int position) {
			this.position = position;
		}

		private String filterText(String text, float length, float mCellWidth) {
			String returnStr = null;

			if (length >= mCellWidth) {
				Rect rect = new Rect();
				while (text.length() > 0 && length >= mCellWidth) {
					text = text.substring(0, text.length() - 1);
					returnStr = text + "...";
					mPaint.getTextBounds(returnStr, 0, returnStr.length(), rect);
					length = rect.right - rect.left;
				}
			}
			else {
				returnStr = text;
			}
			return returnStr;
		}

		/** 报警图标 */
		private Drawable mAlertIcon = null;

		int lineNumber = 0;

		@Override
		protected void onDrawCell(Canvas canvas, Cell value, int i) {
			lineNumber++;
			if (value instanceof RowHeaderCell && !TextUtils.isEmpty(((RowHeaderCell) value).text)) {
				RowHeaderCell cell = (RowHeaderCell) value;
				// 绘制图标
				// 图标的宽度、高度
				int width = getContext().getResources().getDimensionPixelSize(R.dimen.xgsg_sh_width);
				int paddingLeft = 6;
				int paddingRight = paddingLeft + width;
				int ltop = (mCellHeight - width) / 2;
				int lbottom = ltop + width;
				// shenhutype 0 and 1 each select a different market icon drawable.
				if (cell.shenhutype == 0) {
					mAlertIcon = ColorResolver.getDrawable(context, ColorResolver.getIdByName("drawable.ic_listitem_hu"));
				}
				else if (cell.shenhutype == 1) {
					mAlertIcon = ColorResolver.getDrawable(context, ColorResolver.getIdByName("drawable.ic_listitem_shen"));
				}

				mAlertIcon.setBounds(paddingLeft, ltop, paddingRight, lbottom);
				// 在画板上绘制图标
				mAlertIcon.draw(canvas);

				// The name starts 4 px after the icon's right edge.
				paddingRight += 4;
				// Saves the unscaled size to restore at the end. mPaint is shared with
				// super.onDrawCell, which draws the second cell.
				float mLineInterval = getTextSize();
				mPaint.setFakeBoldText(false);

				// With two cells this is half the row. The name baseline sits 6 px above that
				// line, and the code line falls below it.
				final int drawCellHeight = mCellHeight / mCellCount;
				// The name is drawn 2 units larger than mainTextSize, so 14 becomes 16 and 14.5
				// becomes 16.5.
				setTextSize(cell.mainTextSize + 2);
				if (cell.isZXG) {// 增加自选股字体颜色设置
					mPaint.setColor(ColorResolver.getColor(getContext(), ThemeAttrs.OptionalStock.nameText));
				}
				else {
					mPaint.setColor(cell.color);
				}

				Rect r = new Rect();
				mPaint.getTextBounds(cell.text, 0, cell.text.length(), r);
				float length = r.right - r.left;
				if (length > mCellWidth) {
					cell.text = filterText(cell.text, length, mCellWidth);
					mPaint.getTextBounds(cell.text, 0, cell.text.length(), r);
					length = r.right - r.left;
				}

				int height = r.bottom - r.top;
				// For cell 0 the name starts at paddingRight + 20. With a 36 px icon, x = 6 + 36 +
				// 4 + 20 = 66.
				float fixedX = (mCellWidth * i) + 20;

				float startX = paddingRight + fixedX;
				float startY = drawCellHeight - 6;
				mPaint.getTextBounds(cell.text, 0, cell.text.length(), r);

				// Shifts the name right by the number_width dimension and draws the number to its
				// left. With startX 66 and a width of 40, the name moves to 106. A number below
				// 100 is drawn at (106 - 40) / 2 = 33; numbers from 100 up use a fifth instead.
				if (isLineNumberShow) {
					float textSize = getContext().getResources().getDimension(R.dimen.number_width);
					startX += textSize;
					int number = getPosition() + 1;
					mPaint.setColor(ColorResolver.getColor(getContext(), ThemeAttrs.Ranking.lineNumber));
					if (number >= 100) {
						canvas.drawText(number + "", startX / 5f - textSize / 5f, startY, mPaint);
					}
					else {
						canvas.drawText(number + "", startX / 2f - textSize / 2f, startY, mPaint);
					}
					// Resets the color to cell.color, which replaces the optional stock color
					// chosen above.
					mPaint.setColor(cell.color);
				}
				canvas.drawText(cell.text, startX, startY, mPaint);
				// The "*" mark is drawn 2 px after the measured end of the name.
				if (cell.hasInfo) {
					mPaint.setColor(ColorResolver.getColor(getContext(), ThemeAttrs.QuoteList.infoMark));
					canvas.drawText("*", length + startX + 2f, startY, mPaint);
				}
				setTextSize(cell.subTextSize);
				mPaint.setColor(cell.subColor);

				mPaint.getTextBounds(cell.subText, 0, cell.subText.length(), r);
				height = r.bottom - r.top;
				length = r.right - r.left;
				startY = height + drawCellHeight + 6f;
				canvas.drawText(cell.subText, startX, startY, mPaint);

				// Restores the saved size so the plain cell drawn next uses the group's size.
				setTextSize(mLineInterval);
			}
			else {
				super.onDrawCell(canvas, value, i);
			}
		}

	}

	/**
	 * Holds views that getView finds by child index when a row is created, so reused rows skip the
	 * lookup.
	 */
	class ViewHolder {
		/** 表格数据左侧板块。包括代码和名字 */
		RowHeaderCellGroup mFixedItem = null;
		/** 数据板块 */
		CellGroup mScrollableItem = null;

		/** 立即申购与申购详情 */
		View txtljsg, txtsgxq;

		/** 整体的布局 */
		View wrapper;

		/** 新股申购中的底部新布局 */
		View bottomline;
	}

	@Override
	public int getCount() {
		return mGoodsArray == null ? 0 : mGoodsArray.length;
	}

	/**
	 * Out-of-range indexes return null. For valid ones, mGoodsTemp must already be set.
	 */
	@Override
	public Object getItem(int idx) {
		if (mGoodsArray != null && idx >= 0 && idx < mGoodsArray.length) {
			return mGoodsTemp.get(mGoodsArray[idx]);
		}
		return null;
	}

	@Override
	public long getItemId(int id) {
		return 0;
	}

	/**
	 * Either builds a new row and caches its views in a ViewHolder, or reuses convertView and
	 * resyncs its scroll. In both cases it then rebinds all cells and listeners for the position.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		LinearLayout adaptervalue = null;
		// Snapshot of the alert width, used below as part of the fixed group's cell gap.
		int leftslide = mAlertExtraWidth;

		if (convertView == null) {
			holder = new ViewHolder();

			// Row tree: this vertical layout holds a horizontal wrapper (the indicator plus a
			// movable layout with a CellGroup) and then the bottom bar. The lookups below depend
			// on these indexes.
			LinearLayout layoutItem = new LinearLayout(context);
			layoutItem.setBackgroundColor(ColorResolver.getColor(context, ThemeAttrs.QuoteList.rowBackground));
			layoutItem.setOrientation(LinearLayout.VERTICAL);

			LinearLayout valueadapterLayout = null;

			// 增加一个新的布局
			LinearLayout wrapper = new LinearLayout(context);
			wrapper.setBackgroundColor(ColorResolver.getColor(context, ThemeAttrs.QuoteList.rowBackground));
			wrapper.setOrientation(LinearLayout.HORIZONTAL);
			layoutItem.addView(wrapper);

			// 底部新股申购布局
			addBottomView(layoutItem, true);

			// The cell groups are only created when the context is an Activity.
			if (context instanceof Activity) {
				RowHeaderCellGroup indicator = new RowHeaderCellGroup(context);
				indicator.isLineNumberShow = isLineNumberShow;

				LinearLayout layoutMovable = new LinearLayout(context);
				CellGroup valueadapter = null;
				valueadapter = new CellGroup(context);

				layoutMovable.setId(R.id.list_movable_view);
				layoutMovable.addView(valueadapter);
				valueadapterLayout = (LinearLayout) layoutMovable;
				// Matches the width finishBindCell computes later: nWidth * 2 + gap. With nWidth
				// 60, alert 12 and no number, this is 132.
				int fixIndicatorWidth = nWidth * 2 + mAlertExtraWidth + mNumberWidth;

				wrapper.addView(indicator, new LayoutParams(fixIndicatorWidth, LayoutParams.WRAP_CONTENT));
				wrapper.addView(layoutMovable, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

				// A new row adopts the reference layout's current scroll offset, so its columns
				// line up with rows already on screen.
				if (mAdapterMovable != null) {
					int listX = mAdapterMovable.getScrollX();
					layoutMovable = valueadapterLayout;
					if (layoutMovable.getScrollX() != listX) {
						layoutMovable.scrollTo(listX, 0);
					}
				}

			}

			// 绑定布局模式
			LinearLayout valueadapterLayoutTemp;
			holder.wrapper = layoutItem;// 整体的布局
			valueadapterLayoutTemp = (LinearLayout) layoutItem.getChildAt(0);// 左侧板块布局
			View viewTemp = valueadapterLayoutTemp.getChildAt(0);
			if (viewTemp != null) {
				holder.mFixedItem = (RowHeaderCellGroup) viewTemp;
				// The gap between the two fixed cells leaves room for the icon and the line
				// number. The price cell therefore starts at nWidth + gap.
				holder.mFixedItem.setCellWidth(nWidth).setCellHeight(mRowHeight).setCellGap(leftslide + mNumberWidth) // 左侧板块用于报警显示的偏移宽度
						.setTextSize(16);
			}
			// Child 1 is the bar from addBottomView; its first child holds the two buttons in
			// order.
			holder.bottomline = layoutItem.getChildAt(1);
			View bottomlineTemp = holder.bottomline;
			if (bottomlineTemp != null) {
				LinearLayout bottomlineTemp2 = (LinearLayout) bottomlineTemp;
				bottomlineTemp = bottomlineTemp2.getChildAt(0);
				if (bottomlineTemp != null) {
					LinearLayout bottomline2 = (LinearLayout) bottomlineTemp;
					holder.txtljsg = bottomline2.getChildAt(0);
					holder.txtsgxq = bottomline2.getChildAt(1);
				}
			}

			valueadapterLayoutTemp = (LinearLayout) layoutItem.getChildAt(0);// 数据板块布局
			LinearLayout valueadapterLayoutTemp2 = (LinearLayout) valueadapterLayoutTemp.getChildAt(1);
			if (valueadapterLayoutTemp2 != null) {
				holder.mScrollableItem = (CellGroup) valueadapterLayoutTemp2.getChildAt(0);
				// 数据板块布局
				holder.mScrollableItem.setCellWidth(nWidth)
						.setCellHeight(mRowHeight)
						.setTextSize(16);
			}
			layoutItem.setTag(holder);
			adaptervalue = layoutItem;

		}
		else {
			holder = (ViewHolder) convertView.getTag();
			// 设置滚动
			adaptervalue = (LinearLayout) convertView;
			// A reused row may have been scrolled while off screen, so its movable layout is moved
			// to the reference offset again.
			if (mAdapterMovable != null) {
				int listX = mAdapterMovable.getScrollX();
				LinearLayout layoutMovable = (LinearLayout) adaptervalue.getChildAt(0);
				layoutMovable = (LinearLayout) layoutMovable.getChildAt(1);
				if (layoutMovable.getScrollX() != listX) {
					layoutMovable.scrollTo(listX, 0);
				}
			}
		}
		// 获取数据
		RowHeaderCellGroup fixedItem = holder.mFixedItem;
		// Must be set before drawing, because the line number is read from it.
		fixedItem.setPosition(position);// 绑定位置，供绘制序号使用
		CellGroup dataItem = holder.mScrollableItem;
		// An entry may be a CGoods, a HashMap or a String. goods stays null unless it is a CGoods.
		Object objTemp = getItem(position);
		final CGoods goods;
		CGoods goodsTemp = null;
		if (objTemp instanceof CGoods) {
			goodsTemp = (CGoods) objTemp;

		}
		goods = goodsTemp;

		HashMap<?, ?> itemMap = null;
		if (objTemp instanceof HashMap) {
			itemMap = (HashMap<?, ?>) objTemp;
		}
		String goodsname = null;
		String nameCode = null;
		if (mGoodsArray != null && position < mGoodsArray.length && position >= 0) {

			Object objTemp2 = null;
			if (mGoodsTemp != null) {
				objTemp2 = mGoodsTemp.get(mGoodsArray[position]);
			}
			// A String entry is used as the name directly. Otherwise the name comes from the map;
			// a missing key turns into the text "null" through string concatenation.
			if (objTemp2 instanceof String) {
				goodsname = (String) objTemp2;
			}
			else {
				goodsname = itemMap.get("goodsname") + "";
			}

			// Both arguments are the same code; the label's format depends on the code's market
			// range.
			nameCode = getNameCodeByMarketTag(mGoodsArray[position], mGoodsArray[position]);
			String isSelect = hashMap.get(mGoodsArray[position] + "");
			final String strName = goodsname;
			final int strCode = mGoodsArray[position];
			// Reassigned on every bind because views are reused; it captures this row's code and
			// name. It only acts when the context is a CStock. Guests are sent to login; other
			// users start purchase type 1 through the fragment.
			holder.txtljsg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (context != null && context instanceof CStock) {
						CStock activity = (CStock) context;

						if (DataManager.getInstance().getUserInfo().isGuest()) {
							activity.showLogin(frag);
						}
						else {
							CGoods goods = new CGoods(strCode, strName);
							if (frag != null) {
								frag.startPurchase((byte) 1, goods);
							}
						}
					}
				}
			});

			holder.txtsgxq.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 申购详情

				}
			});
			// Only an empty name is replaced here; a "null" text from the map stays as it is.
			if (TextUtils.isEmpty(goodsname)) {
				goodsname = "____";
			}
		}

		final int textColor = ColorResolver.getColor(context, ThemeAttrs.QuoteList.text);

		final int textColorRang = ColorResolver.getColor(context, ThemeAttrs.NewStock.subText);

		// This value becomes the second cell of the fixed panel.
		String strDsPrice = itemMap.get("goodsdsprice") + "";
		Long timeStamp;
		if (goods == null) {
			timeStamp = 0l;
		}
		else {
			timeStamp = goods.timestamp;
		}

		// 是否自选股

		boolean isZxg = false;
		if (goods != null) {
			if (mOptionalInfo != null) {
				isZxg = mOptionalInfo.containsStock(goods.code);
			}
		}

		RowHeaderCell drawCell = new RowHeaderCell(goodsname, textColor);

		drawCell.subText = nameCode;
		drawCell.subColor = textColorRang;
		drawCell.subTextSize = (float) (14);
		// Only CGoods entries can set hasInfo, since the timestamp is 0 for any other entry.
		// hasInfo also picks the smaller name size.
		drawCell.hasInfo = (timeStamp != null) && (timeStamp > 0) && (goodsname != null);
		drawCell.isZXG = isZxg;
		if (drawCell.hasInfo) {
			drawCell.mainTextSize = (float) (14);
		}
		else {
			drawCell.mainTextSize = (float) (14.5);
		}
		drawCell.hasAlert = isInAlertStocks(mGoodsArray[position]);
		// 显示图标 shenhutype 表示股票类型
		String GOODSTYPE = itemMap.get("goodstype") + "";
		if (GOODSTYPE.contains("上交所")) {
			drawCell.shenhutype = 0;
		}
		else {
			if (GOODSTYPE.contains("深交所")) {
				drawCell.shenhutype = 1;
			}
		}

		// 第一列显示的是价格，因此添加到fixeditem即可

		Cell cell = new Cell(strDsPrice, textColor);

		// 添加到固定板块

		fixedItem.beginBindCell().bindCell(drawCell).bindCell(cell).finishBindCell();
		// 清空实际数据区域

		int cellCount = mDataColumn;
		// The count is set before beginBindCell so the array is sized for this call. This group
		// has no gap.
		dataItem.setCellCount(cellCount).beginBindCell();

		// 第2列和第3列数据

		for (int i = 0; i < cellCount; i++) {
			Cell cellvalue = null;// 数据
			// Index 0 shows goodsuseprice and index 1 shows goodsssr. An empty value shows "---".
			if (i == 0) {
				String value = itemMap.get("goodsuseprice") + "";
				if (TextUtils.isEmpty(value)) {
					value = "---";
				}
				cellvalue = new Cell(value, textColor);
			}
			else if (i == 1) {
				String value = itemMap.get("goodsssr") + "";
				if (TextUtils.isEmpty(value)) {
					value = "---";
				}
				cellvalue = new Cell(value, textColorRang);
			}
			dataItem.bindCell(cellvalue);
		}
		dataItem.finishBindCell();

		// Called each time the last position is bound, which can happen more than once.
		if (frag != null && frag instanceof NewProfitFragment) {
			if (position == getCount() - 1) {
				((NewProfitFragment) frag).onListEnd();
			}
		}

		return adaptervalue;
	}

	/**
	 * Left-pads with zeros to the given length; for example (42, 6) gives "000042". Longer strings
	 * are returned unchanged.
	 */
	public static String Int2String(int value, int lens) {
		String bz = String.valueOf(value);
		int len = bz.length();
		for (int i = len; i < lens; ++i) {
			bz = "0".concat(bz);
		}
		return bz;
	}

	/**
	 * Codes of 0 or less skip the lookup and report no alert.
	 */
	private boolean isInAlertStocks(int goodsCode) {
		boolean bFind = false;
		AlertManager alertMgr = AlertManager.getInstance();
		Object alertStock = null;
		if (alertMgr != null && goodsCode > 0) {
			alertStock = alertMgr.findAlert(goodsCode, false);
		}
		if (alertStock != null) {
			bFind = true;
		}
		return bFind;
	}

	/**
	 * Futures get "IF" or "TF" plus the last four digits, and Hong Kong codes get "H" or "HK" plus
	 * the last four. Other codes keep their last six digits, so 1000001 gives "000001". The int
	 * cast applies before the %.
	 */
	private String getNameCodeByMarketTag(long iSName, long lCode) {

		String szCode = "";

		if (GoodsMarketUtil.isFutures(iSName)) {
			if (GoodsMarketUtil.isStockIndexFutures(lCode)) {
				szCode = "IF" + Int2String((int) iSName % 10000, 4);
			}
			else {
				szCode = "TF" + Int2String((int) iSName % 10000, 4);
			}
		}
		else if (GoodsMarketUtil.isHongKong(iSName))
		{
			// The millions digit picks the prefix; for example 3000700 gives "H0700".
			if (iSName / 1000000 == 3) {
				szCode = "H" + Int2String((int) iSName % 10000, 4);
			}
			else {
				szCode = "HK" + Int2String((int) iSName % 10000, 4);
			}
		}
		else {
			szCode = Int2String((int) iSName % 1000000, 6);
		}
		return szCode;
	}

	protected void setLayout(LinearLayout adapterMovable) {
		mAdapterMovable = adapterMovable;
	}

	protected LinearLayout getLayout() {
		return mAdapterMovable;
	}

	public void setFieldIds(short[] psID) {
		m_psID = psID;
	}

	public void setDataColumn(int n) {
		mDataColumn = n;
	}

	public void setAlertExtraWidth(int n) {
		mAlertExtraWidth = n;
	}

	public void setHighLightColumn(short nColumn) {
		highListColumn = nColumn;
	}

	/**
	 * Keeps the given array as it is. hashMap only gains entries here and never loses them.
	 */
	public void setGoodsArray(int[] array) {
		mGoodsArray = array;
		if (array != null) {
			for (int i = 0, size = array.length; i < size; i++) {
				if (!hashMap.containsKey("" + array[i])) {
					hashMap.put(array[i] + "", "false");
				}
			}
		}

	}

	public int[] getGoodsArray() {
		return mGoodsArray;
	}

	public void setGoodsTemp(SparseArray<Object> goodsTemp) {
		this.mGoodsTemp = goodsTemp;
	}

}
