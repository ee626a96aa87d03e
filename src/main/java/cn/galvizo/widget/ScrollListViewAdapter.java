/*
 * Shows a list of goods as rows with a fixed left header (name, code, alert, comment and margin
 * icons, optional line number) and a horizontally scrollable strip of value cells. The adapter
 * holds goods ids by row and resolves each through YMDataMemory in getItem. getView builds or
 * reuses a row, copies the horizontal offset of the layout given to setLayout onto the row's
 * movable area, then fills both cell groups. Each group is filled by calling beginBindCell, then
 * bindCell once per cell, then finishBindCell, in that order. The groups draw their bound Cell
 * objects in onDraw.
 */
package cn.galvizo.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import cn.galvizo.data.CAlertInfoCenter;
import cn.galvizo.data.CFontAndColor;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.UserOptionalStockInfo;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.PriceColorUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

import java.util.ArrayList;

public class ScrollListViewAdapter extends BaseAdapter
{
	/**
	 * Reference movable layout whose horizontal scroll offset each row's movable area copies; set
	 * through setLayout, and while it is null no offset is copied.
	 */
	private LinearLayout mAdapterMovable;
	private OnCellClickListener cellClickListener;
	/**
	 * Stays 0 until setLineNumberShow(true) loads it; it widens the fixed column and becomes the
	 * header group's cell gap.
	 */
	private int mNumberWidth;// 行号宽度
	private boolean isLineNumberShow;// 是否显示行号
	/**
	 * Width in pixels of one scrollable cell and the base width of the fixed header column.
	 */
	public int itemWidth = 60;
	public int nMoveableLayoutId = R.layout.funds_list_movable_items16;
	public Context context;

	/**
	 * Field ids shown in the scrollable cells, in column order; the first entry also picks the
	 * value and colour read at the top of the binding.
	 */
	private Goods.ID[] m_psID; // 字段数组
	/**
	 * Goods ids indexed by row position; null counts as zero rows.
	 */
	private ArrayList<Integer> mGoodsArray = null;
	/**
	 * Number of cell slots allocated per scrollable row; slots at or past the length of m_psID are
	 * left unbound.
	 */
	private int mDataColumn = 12; // 定义数据列数
	/**
	 * Row height in pixels, read once from the listrow_height dimension.
	 */
	private int mRowHeight = 0;

	/**
	 * Column whose cells get a rounded background whose colour follows the sign of the raw field
	 * value.
	 */
	Goods.ID highListColumn = Goods.ID.CLOSE;
	public boolean isZS;
	private Goods.GROUP group;
	UserOptionalStockInfo mOptionalInfo;

	public ScrollListViewAdapter(Context context, int itemWidth, int nMovableLayoutId, Goods.GROUP group)
	{
		this.context = context;
		this.itemWidth = itemWidth;
		this.nMoveableLayoutId = nMovableLayoutId;
		this.group = group;
		mRowHeight = this.context.getResources().getDimensionPixelOffset(R.dimen.listrow_height);
		mOptionalInfo = YMDataMemory.getInstance().getUserOptionalStockInfo();
	}

	public void setOnCellClickListener(OnCellClickListener listener)
	{
		this.cellClickListener = listener;
	}

	/**
	 * The number width is read only when turned on; rows created afterwards use it for their fixed
	 * column width and header gap.
	 */
	public void setLineNumberShow(boolean isLineNumberShow)
	{
		this.isLineNumberShow = isLineNumberShow;
		if (isLineNumberShow)
		{
			mNumberWidth = context.getResources().getDimensionPixelSize(R.dimen.number_width);
		}
	}

	public void setFieldIds(Goods.ID[] ids)
	{
		m_psID = ids;
	}

	public void setDataColumn(int column)
	{
		mDataColumn = column;
	}

	public void setHighLightColumn(Goods.ID ids)
	{
		highListColumn = ids;
	}

	@Override
	public int getCount()
	{
		return (mGoodsArray == null ? 0 : mGoodsArray.size());
	}

	@Override
	public Goods getItem(int position)
	{
		// Returns null for a null list or an invalid position, otherwise looks the goods up by the
		// stored id.
		return (mGoodsArray == null || !ListUtils.isValidIndex(mGoodsArray, position) ? null : YMDataMemory.getInstance().findRawGoods(mGoodsArray.get(position)));
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		LinearLayout layout = null;
		if (convertView == null)
		{
			// 创建布局
			layout = new LinearLayout(context);
			layout.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.DrawableIds.ROW_BACKGROUND));
			layout.setOrientation(LinearLayout.HORIZONTAL);
			// The fixed and movable child areas are built only when the context is an Activity.
			if (context instanceof Activity)
			{
				// 创建固定区域
				RowHeaderCellGroup txtFixedItemView = new RowHeaderCellGroup(context);
				txtFixedItemView.isLineNumberShow = isLineNumberShow;

				// 创建可活动区域
				LinearLayout tMovableLayout = new LinearLayout(context);
				CellGroup txtScrollableItemView = new CellGroup(context);
				tMovableLayout.setId(R.id.list_movable_view);
				tMovableLayout.addView(txtScrollableItemView);

				// 创建layout的layoutparams
				int width = itemWidth + mNumberWidth;
				if (group == Goods.GROUP.ZXG)
				{
					width = itemWidth + mNumberWidth + getExtraWidth();
				}
				LinearLayout.LayoutParams fixedlayoutparams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
				layout.addView(txtFixedItemView, fixedlayoutparams);

				LinearLayout.LayoutParams slayoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				layout.addView(tMovableLayout, slayoutparams);

				// New rows start at the shared scroll offset so they line up with rows already on
				// screen.
				if (null != mAdapterMovable)
				{
					int scrollX = mAdapterMovable.getScrollX();
					if (tMovableLayout.getScrollX() != scrollX)
					{
						tMovableLayout.scrollTo(scrollX, 0);
					}
				}
			}
		}
		else
		{
			// A recycled row keeps its children, so index 1 is the movable layout added above and
			// only its offset needs resyncing.
			layout = (LinearLayout) convertView;
			if (null != mAdapterMovable)
			{
				int scrollX = mAdapterMovable.getScrollX();
				View tMovableLayout = layout.getChildAt(1);
				if (tMovableLayout.getScrollX() != scrollX)
				{
					tMovableLayout.scrollTo(scrollX, 0);
				}
			}
		}

		// 绑定数据到视图
		ViewHolder holder = (ViewHolder) layout.getTag();
		// The holder is made once per row view, so the cell sizes, text size and click listener
		// are set only at that point.
		if (holder == null)
		{
			holder = new ViewHolder();
			View view = layout.getChildAt(0);
			if (view != null)
			{
				holder.mFixedItem = (RowHeaderCellGroup) view;
				// Only the header group gets the line-number width as its gap; the scrollable
				// group keeps gap 0.
				holder.mFixedItem.setCellWidth(itemWidth).setCellHeight(mRowHeight).setCellGap(mNumberWidth).setISZS(isZS).setTextSize(16.0f);
			}
			LinearLayout mlayout = (LinearLayout) layout.getChildAt(1);
			if (mlayout != null)
			{
				holder.mScrollableItem = (CellGroup) mlayout.getChildAt(0);
				holder.mScrollableItem.setCellWidth(itemWidth).setCellHeight(mRowHeight).setISZS(isZS).setTextSize(16.0f);
				holder.mScrollableItem.setOnCellClickListener(cellClickListener);
			}
			layout.setTag(holder);
		}

		RowHeaderCellGroup fItem = holder.mFixedItem;
		fItem.setPosition(position);

		CellGroup sItem = holder.mScrollableItem;
		sItem.setPosition(position);

		Goods goods = getItem(position);
		if (goods != null)
		{
			String name = goods.name;
			String code = GoodsUtils.getStr(goods, Goods.ID.CODE);
			// A goods without a name shows its code in the name slot.
			if (TextUtils.isEmpty(name))
			{
				name = code;
			}
			boolean isTingPai = goods.isTingPai();
			int nameColor = ThemeUtils.getColor(context, ThemeRes.DrawableIds.NAME_TEXT);
			int subtextColor = PriceColorUtils.getColor(goods, Goods.ID.NAME);

			String scrollValue = (m_psID != null ? GoodsUtils.getStr(goods, m_psID[0]) : GoodsUtils.getStr(goods, Goods.ID.PRICE));
			Goods.ID vid = (m_psID != null ? m_psID[0] : Goods.ID.PRICE);

			int valueColor;
			if (isTingPai)
			{
				valueColor = ThemeUtils.getColor(context, ThemeRes.DrawableIds.TING_PAI_TEXT);
			}
			else
			{
				valueColor = PriceColorUtils.getColor(goods, vid);
			}

			// A positive last info id marks the header with an info asterisk and a slightly
			// smaller name.
			long lastInfoId = goods.get(Goods.ID.m_lLastInfoId);

			boolean isZxg = false;
			if (goods != null)
			{
				isZxg = (mOptionalInfo != null) && mOptionalInfo.isContains(goods.id);
			}
			RowHeaderCell main = new RowHeaderCell(name, nameColor);
			if (goods != null)
			{
				main.isRZRQ = goods.isRZRQ;
			}
			main.subText = code;
			main.subColor = subtextColor;
			main.subTextSize = 14;

			// The header draws the name at mainTextSize + 2, so this gives 16 sp with info and
			// 16.5 sp without.
			main.hasInfo = (lastInfoId > 0 && name != null);
			main.isZXG = isZxg;
			if (main.hasInfo)
			{
				main.mainTextSize = 14;
			}
			else
			{
				main.mainTextSize = 14.5f;
			}
			main.hasAlert = isInAlertStocks(mGoodsArray.get(position));
			int iconId = 0;
			// Status 1 and 2 pick the two comment icons; any other value leaves 0, which hides the
			// icon.
			if (1 == goods.mjdpStatus)
			{
				iconId = R.drawable.mjdp_icon;
			}
			else if (2 == goods.mjdpStatus)
			{
				iconId = R.drawable.mjdp_icon_new;
			}
			// 如果需要显示点评图标
			fItem.beginBindCell().bindCell(main).finishBindCell();
			fItem.mjdpIconRes = iconId;
			fItem.group = group;

			// beginBindCell allocates a fresh array of mDataColumn slots, so setCellCount must
			// come first.
			int cellCount = mDataColumn;
			sItem.setCellCount(cellCount).beginBindCell();

			for (int i = 0; i < cellCount; i++)
			{
				if (i < m_psID.length)
				{
					Goods.ID id = m_psID[i];
					String text = "";
					text = GoodsUtils.getStr(goods, id);
					// A hot-goods column shows the first goods in goods.hot (name, price, change
					// rate) as a three-line cell, with "--" where there is none; it is bound here
					// and skipped below so each column binds one cell.
					if (id == Goods.ID.RDG)
					{
						int nameColor1 = ThemeUtils.getColor(context, ThemeRes.DrawableIds.RDG_TEXT);
						int valueColor1 = ThemeUtils.getColor(context, ThemeRes.DrawableIds.RDG_TEXT);
						int subTextColor1 = ThemeUtils.getColor(context, ThemeRes.DrawableIds.RDG_TEXT);
						String rdgStr = "--";
						String valueStr = "--";
						String rdgZdfStr = "--";

						if (goods != null && goods.hot != null && goods.hot.length > 0)
						{
							int stockMarket = goods.hot[0];
							Goods rdgGoods = YMDataMemory.getInstance().getGoods(stockMarket);
							if (rdgGoods == null)
							{
								rdgStr = "--";
							}
							else
							{
								rdgStr = rdgGoods.name;
							}
							valueStr = GoodsUtils.getStr(rdgGoods, Goods.ID.PRICE);
							rdgZdfStr = GoodsUtils.getStr(rdgGoods, Goods.ID.ZDF);
						}

						ROWRDGCell mainCell = new ROWRDGCell(rdgStr, nameColor1);
						mainCell.mainTextSize = 13.5f;
						mainCell.subText = valueStr;
						mainCell.subColor = subTextColor1;
						mainCell.subTextSize = 10.5f;

						mainCell.subText2 = rdgZdfStr;
						mainCell.subColor2 = valueColor1;
						mainCell.subTextSize2 = 10.5f;

						sItem.bindCell(mainCell);
					}
					else
					{
						text = GoodsUtils.getStr(goods, id);
					}
					// 对于上涨高家跌低家的区域，显示特殊的背景色
					Cell iCell = null;
					// Columns are matched by numeric id; the value's sign picks the up, down or
					// flat background colour.
					if (id.id == highListColumn.id)
					{
						long value = (goods == null ? 0 : goods.get(id));
						if (value > 0)
						{
							iCell = new Cell(text, (goods == null ? ThemeUtils.getThemeColor(ThemeRes.TrendColorKeys.TREND_UP) : ThemeUtils.getThemeColor(ThemeRes.TrendColorKeys.TREND_DEFAULT)),
									ThemeUtils.getColor(context, ThemeRes.DrawableIds.UP_COLOR));
						}
						else if (value < 0)
						{
							iCell = new Cell(text, (goods == null ? CFontAndColor.g_rgbText : ThemeUtils.getThemeColor(ThemeRes.TrendColorKeys.TREND_DEFAULT)),
									ThemeUtils.getColor(context, ThemeRes.DrawableIds.DOWN_COLOR));
						}
						else if (value == 0)
						{
							iCell = new Cell(text, (goods == null ? CFontAndColor.g_rgbText : ThemeUtils.getThemeColor(ThemeRes.TrendColorKeys.TREND_DEFAULT)),
									ThemeUtils.getColor(context, ThemeRes.DrawableIds.FLAT_COLOR));
						}
						else
						{
							iCell = new Cell(text, (goods == null ? CFontAndColor.g_rgbText : ThemeUtils.getThemeColor(ThemeRes.TrendColorKeys.TREND_DEFAULT)));
						}
					}
					else
					{
						// Other columns use the price colour for that field and no background.
						iCell = new Cell(text, goods == null ? ThemeUtils.getThemeColor(ThemeRes.TrendColorKeys.TREND_BASE) : PriceColorUtils.getColor(goods, id));
					}
					if (id != Goods.ID.RDG)
					{
						sItem.bindCell(iCell);
					}
				}
			}
		}
		// Resizes the scrollable group to hold all its slots once binding ends.
		sItem.finishBindCell();
		return layout;
	}

	/**
	 * Sum of the comment icon, alert bell and margin icon widths, each truncated to int before
	 * adding.
	 */
	public int getExtraWidth()
	{
		return (int) context.getResources().getDimension(R.dimen.mjdp_width) + (int) context.getResources().getDimension(R.dimen.alert_bell_width) + (int) context.getResources().getDimension(
				R.dimen.pm_xxdl_width);
	}

	/**
	 * True only when the alert center exists, the id is positive and it returns an unread alert
	 * for that id.
	 */
	private boolean isInAlertStocks(int goodsId)
	{
		CAlertInfoCenter ic = CAlertInfoCenter.instance();
		Object alert = null;
		if (ic != null && goodsId > 0)
		{
			alert = ic.getUnReadAlert(goodsId, false);
		}

		return (null != alert);
	}

	/**
	 * The owning list supplies the layout whose scroll offset all rows follow.
	 */
	protected void setLayout(LinearLayout layout)
	{
		mAdapterMovable = layout;
	}

	protected LinearLayout getLayout()
	{
		return mAdapterMovable;
	}

	// 每个convert view都会持有这样一个holder的引用，按需初始化对象
	class ViewHolder
	{
		RowHeaderCellGroup mFixedItem = null;
		CellGroup mScrollableItem = null;
	}

	/**
	 * Stores the given list as is; getCount and getItem read it on each call.
	 */
	public void setGoodsArray(ArrayList<Integer> mGoodsArray)
	{
		this.mGoodsArray = mGoodsArray;
	}

	public ArrayList<Integer> getGoodsArray()
	{
		return this.mGoodsArray;
	}

	public void setISZS(boolean isZS)
	{
		this.isZS = isZS;
	}

	/**
	 * 一行中若干单元格的绘制视图
	 */
	private static class CellGroup extends View
	{
		/**
		 * True between beginBindCell and finishBindCell; bindCell does nothing outside that
		 * window.
		 */
		protected boolean mBinding = false;
		protected int position;

		// Attributes
		int mCellWidth;
		int mCellHeight;
		int mCellCount;
		/**
		 * Next slot for bindCell; -1 when not binding.
		 */
		private int mCurrIndex = -1;
		protected Paint mPaint;
		protected Paint mRDGPaint;
		private Cell[] mValues;// 每个格子的文字， 以及文字颜色
		/**
		 * Horizontal space between adjacent cells, in pixels.
		 */
		int mGap = 0;
		/** 文本大小 */
		private float mTextSize;
		private Context context;
		/**
		 * Area tested against touch down and up to detect a comment icon tap.
		 */
		private Rect mjdpRect = new Rect();
		private boolean isDownInRange = false;
		private boolean isUpInRange = false;
		private OnCellClickListener listener;

		private boolean isZS;

		public CellGroup(Context context)
		{
			super(context);
			this.context = context;
			mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			mPaint.setStyle(Paint.Style.FILL);

			mRDGPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			mRDGPaint.setStyle(Paint.Style.FILL);
		}

		public CellGroup setCellWidth(int width)
		{
			mCellWidth = width;
			return this;
		}

		public CellGroup setCellHeight(int height)
		{
			mCellHeight = height;
			return this;
		}

		public CellGroup setCellCount(int count)
		{
			mCellCount = count;
			return this;
		}

		public CellGroup setCellGap(int gap)
		{
			mGap = gap;
			return this;
		}

		/**
		 * Takes the size in sp and scales it to pixels, e.g. 16 at scaledDensity 2.0 gives 32 px,
		 * while mTextSize keeps the sp value that getTextSize returns.
		 */
		public CellGroup setTextSize(float size)
		{
			mTextSize = size;
			float scaledDensity = getContext().getResources().getDisplayMetrics().scaledDensity;
			mPaint.setTextSize(mTextSize * scaledDensity);
			return this;
		}

		public CellGroup setISZS(boolean isZS)
		{
			this.isZS = isZS;
			return this;
		}

		float getTextSize()
		{
			return mTextSize;
		}

		/**
		 * Calling it again while already binding keeps the current array and index.
		 */
		public CellGroup beginBindCell()
		{
			if (!mBinding)
			{
				mBinding = true;
				mCurrIndex = 0;
				mValues = new Cell[mCellCount];
			}

			return this;
		}

		/**
		 * Fills slots left to right; binding more cells than mCellCount throws an index exception.
		 */
		public CellGroup bindCell(Cell cell)
		{
			if (mBinding)
			{
				mValues[mCurrIndex] = cell;
				mCurrIndex++;
			}
			return this;
		}

		public void finishBindCell()
		{
			if (mBinding)
			{
				// Width covers all cells with gaps only between them, e.g. cell 60, gap 30, count
				// 3 gives 90*3-30 = 240; it is applied only when layout params already exist.
				int w = (mCellWidth + mGap) * mCellCount - mGap;
				int h = mCellHeight;
				if (w > 0 && h > 0)
				{
					ViewGroup.LayoutParams params = getLayoutParams();
					if (null != params)
					{
						params.width = w;
						params.height = h;
						setLayoutParams(params);
					}
				}

				mBinding = false;
				mCurrIndex = -1;
			}
		}

		@Override
		protected void onDraw(Canvas canvas)
		{
			super.onDraw(canvas);
			onDrawCells(canvas);
		}

		/**
		 * Each slot's index becomes its column for positioning.
		 */
		protected void onDrawCells(Canvas canvas)
		{
			if (mValues == null || mValues.length == 0)
			{
				return;
			}
			int count = mValues.length;

			for (int i = 0; i < count; ++i)
			{
				Cell cell = mValues[i];
				onDrawCell(canvas, cell, i);
			}
		}

		/**
		 * 当文字的大小超过给定的单元大小则截断文本，使其能一行显示
		 */
		private String filterText(String title, float textWidth, float cellWidth)
		{
			// Drops one character at a time and appends "..." until the measured result is
			// narrower than the cell, e.g. "ABCDEFG" becomes "ABCDEF...", then "ABCDE...", and so
			// on; measurement uses mPaint's current size, and the result can shrink to just "...".
			String result = title;
			String text = title;
			if (textWidth >= cellWidth)
			{
				Rect rect = new Rect();
				result = null;
				while (text.length() > 0 && textWidth >= cellWidth)
				{
					text = text.substring(0, text.length() - 1);
					result = text + "...";
					mPaint.getTextBounds(result, 0, result.length(), rect);
					textWidth = rect.right - rect.left;
				}
			}
			return result;
		}

		protected void onDrawCell(Canvas canvas, Cell cell, int col)
		{
			String text = cell.text;
			// Cells with empty text draw nothing, not even a background.
			if (TextUtils.isEmpty(text))
			{
				return;
			}
			int bckc = cell.background;

			// 获取屏幕密度
			float scaledDensity = getContext().getResources().getDisplayMetrics().scaledDensity;
			float x = 0, y = 0;
			// 绘制文本
			if (cell instanceof ROWRDGCell)
			{
				// The hot-goods cell gets a rounded rect inset 8 px on each side and one radius
				// from top and bottom, flat-coloured when the name holds "--" and up-coloured
				// otherwise.
				float radius = 9f * scaledDensity;
				Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				paint.setAntiAlias(true);
				String zdf = text;
				if (zdf.contains("--"))
				{
					paint.setColor(ThemeUtils.getColor(getContext(), ThemeRes.DrawableIds.FLAT_COLOR));
				}
				else
				{
					paint.setColor(ThemeUtils.getColor(getContext(), ThemeRes.DrawableIds.UP_COLOR));
				}
				paint.setStyle(Paint.Style.FILL);
				// 圆角矩形
				RectF rect = new RectF();
				rect.left = (mCellWidth + mGap) * col + 8;
				rect.top = radius;
				rect.right = rect.left + (mCellWidth - 16);
				rect.bottom = (int) (mCellHeight - radius);
				canvas.drawRoundRect(rect, 5, 5, paint);

				ROWRDGCell rdgCell = (ROWRDGCell) cell;
				// 文本字符串字体大小
				float textSize = getTextSize();
				// 排雷行名称字符串保证显示
				String rdgStr = "--";
				// Missing or placeholder names are drawn as "--".
				if (rdgCell.text.contains("--") || TextUtils.isEmpty(rdgCell.text))
				{
					rdgStr = "--";
				}
				else
				{
					rdgStr = rdgCell.text;
				}

				int baseline = mCellHeight / 2;
				// 排雷行名称字符串大小
				float rdgTextSize = rdgCell.mainTextSize;
				mRDGPaint.setTextSize(rdgTextSize * scaledDensity);
				mRDGPaint.setColor(rdgCell.subColor);
				Rect textBounds = new Rect();
				mRDGPaint.getTextBounds(rdgStr, 0, rdgStr.length(), textBounds);
				float textWidth = textBounds.right - textBounds.left;
				// 当文字的大小超过给定的单元大小则截断文本，使其能一行显示
				if (textWidth > mCellWidth)
				{
					rdgCell.text = filterText(rdgStr, textWidth, mCellWidth);
					mRDGPaint.getTextBounds(rdgStr, 0, rdgStr.length(), textBounds);
					textWidth = textBounds.right - textBounds.left;
				}
				float textHeight = textBounds.bottom - textBounds.top;
				// 水平居中
				x = mCellWidth * col + (mCellWidth - textWidth) / 2;// 绘制x坐标
				// The name sits just above the vertical center of the cell.
				y = baseline - 2;
				canvas.drawText(rdgStr, x, y, mRDGPaint);// 调用系统文本绘制接口

				// 排雷行差额
				float canvasWidth = (mCellWidth - 10) / 2;
				String chaeStr = "--";
				if (rdgCell.subText.contains("--") || TextUtils.isEmpty(rdgCell.subText))
				{
					chaeStr = "--";
				}
				else
				{
					chaeStr = rdgCell.subText;
				}
				// 无数据时按"00"的宽度居中
				String measureStr = chaeStr;
				if (chaeStr.contains("--"))
				{
					measureStr = "00";
				}
				float rdgChaeSize = rdgCell.subTextSize;
				mRDGPaint.setTextSize(rdgChaeSize * scaledDensity);
				mRDGPaint.setColor(rdgCell.subColor);
				mRDGPaint.getTextBounds(measureStr, 0, measureStr.length(), textBounds);
				float textHeight1 = textBounds.bottom - textBounds.top;
				float textWidth1 = textBounds.right - textBounds.left;
				x = mCellWidth * col + (canvasWidth - textWidth1) / 2;// 绘制x坐标
				// Price and change rate share a baseline 7 px plus the sub text height below the
				// center.
				y = baseline + textHeight1 + 7;
				canvas.drawText(chaeStr, x + 5, y, mRDGPaint);

				// 排雷行涨跌幅，与差额同一基线
				String zdfStr = "0.00";
				// A missing change rate is shown as "0.00".
				if (rdgCell.subText2.contains("--") || TextUtils.isEmpty(rdgCell.subText2))
				{
					zdfStr = "0.00";
				}
				else
				{
					zdfStr = rdgCell.subText2;
				}
				float rdgZdfSize = rdgCell.subTextSize2;
				mRDGPaint.setTextSize(rdgZdfSize * scaledDensity);
				mRDGPaint.setColor(rdgCell.subColor2);
				mRDGPaint.getTextBounds(zdfStr, 0, zdfStr.length(), textBounds);
				float textHeight2 = textBounds.bottom - textBounds.top;
				float textWidth2 = textBounds.right - textBounds.left;
				x = mCellWidth * col + (canvasWidth + (canvasWidth - textWidth2) / 2);// 绘制x坐标
				canvas.drawText(zdfStr, x, y, mRDGPaint);// 调用系统文本绘制接口

			}
			else if (cell instanceof PriceCell)
			{
				Rect textBounds = new Rect();
				// For index boards, every ideographic space is removed and one is put in front.
				if (isZS)
				{
					text = "　" + text.replace("　", "");
				}
				mPaint.getTextBounds(text, 0, text.length(), textBounds);

				float textHeight = textBounds.bottom - textBounds.top;
				float textWidth = textBounds.right - textBounds.left;

				// 居中计算
				x = mCellWidth * col + mGap;
				x = x + (mCellWidth - textWidth) / 2;
				// Vertical centering: the baseline sits at the text height plus half the leftover
				// space, e.g. cell 100 and text 30 give 30 + 35 = 65.
				y = textHeight + (mCellHeight - textHeight) / 2;
				mPaint.setFakeBoldText(true);
				mPaint.setColor(cell.color);
				canvas.drawText(text, x, y, mPaint);// 调用系统文本绘制接口
			}
			else
			{
				Rect textBounds = new Rect();
				mPaint.getTextBounds(text, 0, text.length(), textBounds);
				float textHeight = textBounds.bottom - textBounds.top;
				float textWidth = textBounds.right - textBounds.left;

				// 处理单行显示
				if (textWidth > mCellWidth)
				{
					text = filterText(text, textWidth, mCellWidth);
					mPaint.getTextBounds(text, 0, text.length(), textBounds);
					textWidth = textBounds.right - textBounds.left;
				}
				// 居中计算
				x = (mCellWidth + mGap) * col;
				x = x + (mCellWidth - textWidth) / 2;
				y = textHeight + (mCellHeight - textHeight) / 2;

				float radius = 9f * scaledDensity;
				float tSize = mPaint.getTextSize();
				// A non-zero background draws a pill starting 30 px into the cell and ending d8
				// before its right edge; text wider than the pill is shrunk to 76% and recentred
				// inside it.
				if (bckc != 0)
				{
					Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
					paint.setAntiAlias(true);
					paint.setColor(bckc);
					paint.setStyle(Paint.Style.FILL);
					// 圆角矩形
					RectF rect = new RectF();
					rect.left = (mCellWidth + mGap) * col + 30;
					rect.top = radius;
					rect.right = rect.left + mCellWidth - 30 - getResources().getDimensionPixelSize(R.dimen.d8);
					rect.bottom = (int) (mCellHeight - radius);
					canvas.drawRoundRect(rect, 5, 5, paint);
					mPaint.setColor(cell.color);

					if (textWidth > rect.width())
					{
						mPaint.setTextSize(tSize * 0.76f);
						mPaint.getTextBounds(text, 0, text.length(), textBounds);
						textWidth = textBounds.right - textBounds.left;
					}
					x = rect.left + (rect.width() - textWidth) / 2;
				}
				else
				{
					mPaint.setFakeBoldText(true);
					mPaint.setColor(cell.color);
				}
				canvas.drawText(text, x, y, mPaint);// 调用系统文本绘制接口
				// mPaint is shared by every cell, so the size is put back after a possible shrink.
				mPaint.setTextSize(tSize);
			}
		}

		/**
		 * 触摸事件
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event)
		{
			// A tap fires only when both down and up land inside mjdpRect; returning true on down
			// makes the view receive the matching up.
			switch (event.getAction())
			{
				case MotionEvent.ACTION_DOWN:
					isDownInRange = mjdpRect.contains((int) event.getX(), (int) event.getY());
					if (isDownInRange)
					{
						return true;
					}
					break;
				case MotionEvent.ACTION_UP:
					isUpInRange = mjdpRect.contains((int) event.getX(), (int) event.getY());
					if (isDownInRange && isUpInRange)
					{
						if (listener != null)
						{
							listener.onMJDPIconClick(position);
						}
					}
					isDownInRange = isUpInRange = false;
					break;

				default:
					break;
			}
			return super.onTouchEvent(event);
		}

		public void setOnCellClickListener(ScrollListViewAdapter.OnCellClickListener listener)
		{
			this.listener = listener;
		}

		public void setPosition(int position)
		{
			this.position = position;
		}
	}

	/**
	 * Callback for a comment icon tap, given the row position.
	 */
	public interface OnCellClickListener
	{
		public void onMJDPIconClick(int postion);
	}

	/**
	 * 每行固定区域填充内容：股票名称、股票代码、预警图标、点评图标及信息标记
	 */
	private static class RowHeaderCellGroup extends CellGroup
	{
		/**
		 * Only the self-selected group draws the comment icon.
		 */
		private Goods.GROUP group;
		private boolean isLineNumberShow;
		/**
		 * getPosition reads this field to number the row.
		 */
		private int position;
		/**
		 * Drawable id of the comment icon; 0 means no icon.
		 */
		private int mjdpIconRes = 0;
		int lineNumber = 0;

		public RowHeaderCellGroup(Context context)
		{
			super(context);
			// A header row always holds exactly one cell.
			setCellCount(1);
		}

		public int getPosition()
		{
			return position;
		}

		@Override
		public void setPosition(int position)
		{
			this.position = position;
		}

		/**
		 * 当文字的大小超过给定的单元大小则截断文本，使其能一行显示
		 */
		private String filterText(String title, float textWidth, float cellWidth)
		{
			String result = title;
			String text = title;
			if (textWidth >= cellWidth)
			{
				Rect rect = new Rect();
				result = null;
				while (text.length() > 0 && textWidth >= cellWidth)
				{
					text = text.substring(0, text.length() - 1);
					result = text + "...";
					mPaint.getTextBounds(result, 0, result.length(), rect);
					textWidth = rect.right - rect.left;
				}
			}
			return result;
		}

		@Override
		protected void onDrawCell(Canvas canvas, Cell cell, int col)
		{
			lineNumber++;
			// Cells that are not header cells, or that have empty text, fall back to the base
			// drawing.
			if (cell instanceof RowHeaderCell && !TextUtils.isEmpty(cell.text))
			{
				float textSize = getTextSize();
				RowHeaderCell cellInner = (RowHeaderCell) cell;
				mPaint.setFakeBoldText(false);
				// 绘制主字符串 first step
				int baseline = mCellHeight / 2;

				if (cellInner.isZXG)
				{
					mPaint.setColor(ThemeUtils.getColor(getContext(), ThemeRes.TrendColorKeys.ZXG_NAME_COLOR));
				}
				else
				{
					mPaint.setColor(cellInner.color);
				}

				Rect textBounds = new Rect();
				// The name is drawn 2 sp larger than its stored size, e.g. 14 becomes 16.
				setTextSize(cellInner.mainTextSize + 2);
				mPaint.getTextBounds(cellInner.text, 0, cellInner.text.length(), textBounds);
				// Measuring one extra character leaves margin; when that reaches the cell width,
				// the name is cut to 95% of the cell.
				float tw = mPaint.measureText(cellInner.text + "1");// 多量一个字符的宽度
				// 当文字的大小超过给定的单元大小则截断文本，使其能完整显示
				if (tw >= mCellWidth)
				{
					cellInner.text = filterText(cellInner.text, tw, mCellWidth * 0.95f);
				}
				float textWidth = mPaint.measureText(cellInner.text);
				int bottom = textBounds.bottom;
				int top = textBounds.top;

				float d1 = getResources().getDimension(R.dimen.d4);
				float cellLeft = mCellWidth * col;
				// The name baseline sits 6 px above the vertical center, and the code is drawn
				// below it.
				float y = baseline - 6;
				mPaint.getTextBounds(cellInner.text, 0, cellInner.text.length(), textBounds);// 获取文本的边框矩形
				if (isLineNumberShow)// 如果显示行号
				{
					// The number is centered in the span from cellLeft to cellLeft + width + d1,
					// e.g. 0, 30 and 4 give a center of 17; the name then starts after the number
					// width.
					float width = getContext().getResources().getDimension(R.dimen.number_width);
					// 画数字
					int number = getPosition() + 1;
					// 设置颜色
					mPaint.setColor(ThemeUtils.getColor(getContext(), ThemeRes.IconAttrs.LINE_NUMBER_COLOR));
					// 获取border
					String num = String.valueOf(number);
					setTextSize(cellInner.mainTextSize - 2);
					mPaint.getTextBounds(num, 0, num.length(), textBounds);// 获取文本的边框矩形
					float th = textBounds.bottom - textBounds.top;
					// 让行号居中
					float startPost = cellLeft;
					float cellW = (startPost + width + d1 + startPost) / 2;
					float numX = cellW - (textBounds.right - textBounds.left) / 2f;
					// 设置行号
					canvas.drawText(num, numX, ((th) + mCellHeight) / 2, mPaint);
					// 恢复颜色
					mPaint.setColor(cellInner.color);
					cellLeft = cellLeft + width;
				}
				setTextSize(cellInner.mainTextSize + 2);
				canvas.drawText(cellInner.text, cellLeft + d1, y, mPaint);// 调用系统文本绘制接口

				float alertBellWidth = getResources().getDimension(R.dimen.alert_bell_width);
				float mjdpWidth = getResources().getDimension(R.dimen.mjdp_width);
				// Icons start right after the drawn name, with a d1 gap.
				float previousWidth = textWidth + (cellLeft + d1) + getResources().getDimension(R.dimen.d1);

				// Centers the icon on the text line: the ascent and descent edges around y are
				// averaged, then half the icon size is taken off.
				float bellY = (mPaint.ascent() + y + y + mPaint.descent()) / 2 - alertBellWidth / 2;
				RectF rf = new RectF(previousWidth, bellY, previousWidth + alertBellWidth, bellY + alertBellWidth);
				// 表示已预警过
				if (cellInner.hasAlert)
				{
					// The bitmap is decoded on every draw and recycled right after drawing.
					Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.zxg_alert_icon);
					canvas.drawBitmap(bmp, null, rf, mPaint);
					bmp.recycle();
					// Moves the icon slot past the bell so the next icon follows it.
					rf.offset(getResources().getDimension(R.dimen.d1) + alertBellWidth, 0);
				}
				// The comment icon is drawn only when an icon is set and the group is
				// self-selected.
				if (hasMJDP() && group == Goods.GROUP.ZXG)
				{
					rf.top = (mPaint.ascent() + y + y + mPaint.descent()) / 2 - mjdpWidth / 2;
					rf.bottom = rf.top + mjdpWidth;
					rf.right = rf.left + mjdpWidth;
					Bitmap bmp = BitmapFactory.decodeResource(getResources(), mjdpIconRes);
					canvas.drawBitmap(bmp, null, rf, mPaint);
					bmp.recycle();
					rf.offset(mjdpWidth, 0);
				}
				// The info mark goes in the next free icon slot.
				if (cellInner.hasInfo)
				{
					mPaint.setColor(ThemeUtils.getColor(getContext(), ThemeRes.DrawableIds.INFO_MARK_COLOR));
					canvas.drawText("*", rf.left, rf.centerY(), mPaint);
				}

				// 绘制副字符串
				setTextSize(cellInner.subTextSize);
				mPaint.setColor(cellInner.subColor);

				//now to draw sub string
				mPaint.getTextBounds(cellInner.subText, 0, cellInner.subText.length(), textBounds);// 获取文本的边框矩形
				float subTextHeight = textBounds.bottom - textBounds.top;
				float subTextWidth = textBounds.right - textBounds.left;
				// The code baseline is 6 px plus the code's text height below the center.
				float y1 = baseline + subTextHeight + 6;
				canvas.drawText(cellInner.subText, cellLeft + d1, y1, mPaint);// 调用系统文本绘制接口

				// The margin-trading icon is a square of bell size, centered on a box just right
				// of the code.
				if (cellInner.isRZRQ)
				{
					RectF iRect = new RectF();
					iRect.left = (int) (cellLeft + d1 + subTextWidth + getResources().getDimension(R.dimen.d3));
					iRect.top = baseline + 6;
					iRect.right = (int) (iRect.left + alertBellWidth);
					iRect.bottom = (int) (iRect.top + subTextHeight);

					Drawable rzrqDrawable = getContext().getResources().getDrawable(R.drawable.ic_rzrq);
					rzrqDrawable.setBounds((int) (iRect.centerX() - alertBellWidth / 2.f), (int) (iRect.centerY() - alertBellWidth / 2.f),
							(int) (iRect.centerX() + alertBellWidth / 2.f), (int) (iRect.centerY() + alertBellWidth / 2.f));
					rzrqDrawable.draw(canvas);
				}

				// 恢复大小
				setTextSize(textSize);
			}
			else
			{
				super.onDrawCell(canvas, cell, col);
			}

		}

		private boolean hasMJDP()
		{
			return mjdpIconRes != 0;
		}

		@Override
		public void finishBindCell()
		{
			if (mBinding)
			{
				int h = mCellHeight;
				if (h > 0)
				{
					ViewGroup.LayoutParams params = getLayoutParams();
					if (null != params)
					{
						params.height = h;
						setLayoutParams(params);
					}
				}

				mBinding = false;
			}
		}
	}

	/**
	 * Header cell: name as text, code as sub text, plus flags for the info mark, alert bell,
	 * self-selected colour and margin icon.
	 */
	private static class RowHeaderCell extends Cell
	{
		float mainTextSize;// 主字符串大小
		int subColor;
		String subText;
		float subTextSize;

		boolean hasInfo = false;
		boolean hasAlert = false;
		boolean isZXG = false;
		boolean isRZRQ;

		RowHeaderCell(String text, int color)
		{
			super(text, color);
		}
	}

	/**
	 * Hot-goods cell: name as text, price as sub text and change rate as the second sub text, each
	 * with its own size and colour.
	 */
	private static class ROWRDGCell extends Cell
	{
		float mainTextSize;// 主字符串大小
		int subColor;
		String subText;
		float subTextSize;

		int subColor2;
		String subText2;
		float subTextSize2;

		ROWRDGCell(String text, int color)
		{
			super(text, color);
		}
	}

	private static class PriceCell extends Cell
	{
		PriceCell(String text, int color)
		{
			super(text, color);
		}

		PriceCell(String text, int color, int bckColor)
		{
			super(text, color, bckColor);
		}
	}

	private static class MJDPCell extends Cell
	{
		int drawableId;

		MJDPCell(String text, int color)
		{
			super(text, color);
		}
	}

	private static class Cell
	{
		String text;
		int color;
		/**
		 * 0 means no background pill is drawn.
		 */
		int background;

		Cell(String text, int color)
		{
			this.text = text;
			this.color = color;
		}

		Cell(String text, int color, int background)
		{
			this.text = text;
			this.color = color;
			this.background = background;
		}
	}

}
