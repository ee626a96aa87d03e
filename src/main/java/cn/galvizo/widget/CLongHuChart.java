/*
 * Draws a donut chart of buy and sell order amounts above a two-part table, all on one canvas.
 * Data comes either from an adapter passed to setAdapter or from raw totals given to updateBy,
 * which fills a private DefaultAdapter. notifyDataSetChanged(boolean) chooses which of the two
 * getAdapter returns and re-sums the slice values into mTotal, which drawPie divides by.
 * onDrawChart runs drawPie first, then lays the table out below the pie's bounding square, with
 * the buy half on top and the sell half below. Every drawing step shares one Paint and sets its
 * color, and sometimes its style, before drawing, so a style set in one step carries over to later
 * steps and frames.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;

import cn.galvizo.data.GoodsOrderCountData;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.yminfo.divice.DeviceUtil;

/**
 * 表格控件
 * 
 * 此控件不支持设置维度，只能设置显示的颜色与位置，
 * 大小只能由windows size区定，不支持xml中使用 自身维度 dp 等
 */
public class CLongHuChart extends CChart<CLongHuChartAdapter>
{
	/*显示买盘*/
	public static final int TYPE_BUY = 0;
	/*显示卖盘*/
	public static final int TYPE_SELL = 1;
	
	/**
	 * Inset in dp, multiplied by density wherever it is used, both for where text starts and for
	 * the gap left of the right edge after the percentages.
	 */
	private static final int   PADDING = 10;
	/**
	 * Ratio between line advance and baseline offset: a line of height dash puts its baseline
	 * dash/1.2 below its top, and item rows start 1.2 lines under the section title.
	 */
	private static final float DEFAULT_LINE_HEIGHT     = 1.2f;
	
	/** 字体颜色 */
	private static int FONT_COLOR = Color.WHITE;
	
	/**
	 * Adapter from setAdapter; it is shown only while mUpdateByDefault is false.
	 */
	private CLongHuChartAdapter  mAdapter = null;
	private int                  mGravity = 0;
	private float                mPieBorderWidth = 0.0f;
	private float                mRadius = 0.0f;
	/**
	 * Side of the color square in each table row; it starts as 8 and becomes pixels once init
	 * multiplies it by density.
	 */
	private float                ICON_SIZE = 8.0f;
	/**
	 * Sum of every slice value from the current adapter, recomputed by notifyDataSetChanged; each
	 * slice's sweep is its value over this sum.
	 */
	private float				 mTotal = 0.0f;
	private int				 	 mPieBorderColor = 0;
	private int					 mBorderColor = Color.RED;
	private Paint				 mPaint = null;
	private DefaultAdapter		 mDefaultAdapter = null;
	/**
	 * When true, getAdapter returns mDefaultAdapter; updateBy sets it and the public notify
	 * methods clear it.
	 */
	private boolean				 mUpdateByDefault = false;
	
	public CLongHuChart(Context context) {
		super(context);
		init();
	}
	
	public CLongHuChart(Context context,AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CLongHuChart(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs,defStyle);
		init();
	}
	
	private void init() {
		float density = this.getResources().getDisplayMetrics().density;
		
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setTextSize(DeviceUtil.getInstance().dp2px(getContext(), 12f));
		
		// With density 2 the border is 12 px and the radius set below is 112 px, so the pie's
		// bounding square is 2*(112+12)=248 px tall.
		mPieBorderWidth = 3 * 2 * density;
		mPieBorderWidth = 3 * 2 * density;
		mRadius = 28 * 2 * density;
		ICON_SIZE *= density;
		
		mPieBorderColor = ThemeUtils.getColor(getContext(), ThemeRes.ListColorKeys.PIE_BORDER);
		// FONT_COLOR is static, so each instance's init overwrites the text color used by every
		// instance.
		FONT_COLOR = ThemeUtils.getColor(getContext(), ThemeRes.ListColorKeys.FONT);
		
		// Only horizontal bits survive getGravity, so the pie is centered across the width and
		// always sits at the top.
		setGravity(Gravity.CENTER_HORIZONTAL);
		setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeRes.ListColorKeys.BACKGROUND));
		setBorderColor(ThemeUtils.getColor(getContext(), ThemeRes.ListColorKeys.BORDER));
	}
	
	/**
	 * 设置数据
	 */
	@Override
	public void setAdapter(CLongHuChartAdapter adapter) {
		// The stored adapter becomes the active one because notifyDataSetChanged(false) clears the
		// default flag; that call also zeroes mTotal and sums again from this adapter.
		mAdapter = adapter;
		//--
		final int count = adapter.getDataCount();
		CChartTextWrapper wrapper = getPaintTextWrapper();
		for(int i = 0;i < count;i++) {
			adapter.getData(i, wrapper);
			mTotal += wrapper.value;
		}
		//--
		notifyDataSetChanged(false);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		
	}
	
	@Override
	protected void onDrawChart(Canvas canvas) {
		drawContent(canvas);
	}
	
	/**
	 * 绘制内容
	 */
	private void drawContent(Canvas canvas) {
		//-- 画饼
		drawPie(canvas);
		//--
		CLongHuChartAdapter adapter = getAdapter();
		// Without an adapter the table is skipped; drawPie has already returned on its own null
		// check.
		if(adapter == null) return;
		final int canvasWidth  = Math.min(canvas.getWidth(),getMeasuredWidth());
		final int canvasHeight = Math.min(canvas.getHeight(),getMeasuredHeight());
		// Vertical space the pie takes: its diameter, plus the border on both sides, plus top
		// padding, matching drawPie, which places the pie at the top. Example: radius 112, border
		// 12 and padding 0 give 248.
		final int groupSpan = (int)(getRadius()*2.0f + getPieBorderWidth()*2.0f + getPaddingTop());
		final float left = 0.0f, right = canvasWidth-1, bottom = canvasHeight-1;
		// Height of one text line from the paint's font metrics, used as the row unit throughout
		// the table.
		final float dash = mPaint.descent() - mPaint.ascent();
		//-- 表格从饼图区域下方再空一行文字处开始
		final float start = groupSpan+dash;
		// Divider between the buy and sell halves, halfway down the table. Example: start 264 and
		// bottom 799 give sub = (799+264)/2-1 = 530.5.
		float sub = (bottom+start)/2f-1;
		//--
		final int itemTitleBarWidth = adapter.getItemTitleBarWidth();
		//-- draw frame
		drawFrame(canvas,left,start,right,bottom,sub,itemTitleBarWidth);
		//-- draw title bar text
		drawTextOnFrame(canvas,left,start,left+itemTitleBarWidth,sub,dash,"委买单", Align.CENTER);
		// Titles are drawn vertically, one character per line, in the left column of width
		// getItemTitleBarWidth, which is raw pixels and not scaled by density.
		drawTextOnFrame(canvas,left,sub,left+itemTitleBarWidth,bottom,dash,"委卖单", Align.CENTER);
		//-- 绘制多空内容
		drawContent(canvas,left+itemTitleBarWidth,start,right,sub,dash,TYPE_BUY);
		drawContent(canvas,left+itemTitleBarWidth,sub,right,bottom,dash,TYPE_SELL);
	}
	
	/**
	 * 绘制表格边框
	 */
	private void drawFrame(Canvas canvas,float start_x,float start_y,
			float end_x,float end_y,float middle,int split) {
		final Paint pen = this.mPaint;
		//--
		pen.setColor(getBorderColor());
		// Six segments: the four outer edges, the horizontal buy/sell divider at middle, and the
		// vertical divider split pixels right of the left edge.
		canvas.drawLines(new float[]{
				start_x,start_y,end_x,start_y,
				start_x,start_y,start_x,end_y,
				start_x,end_y,end_x,end_y,
				end_x,start_y,end_x,end_y,
				start_x,middle,end_x,middle,
				split+start_x,start_y,split+start_x,end_y}, pen);
	}
	
	/**
	 * 绘制表格头父项与子项（多空）
	 */
	private void drawTextOnFrame(Canvas canvas,float left,float top,
			float right,float bottom,float dash,String text,Align align) {
		final Paint pen = this.mPaint;
		//--
		pen.setColor(FONT_COLOR);
		switch(align) {
			case RIGHT:
				// RIGHT and LEFT draw one line whose baseline is dash/1.2 below top; only CENTER
				// stacks characters.
				canvas.drawText(text, right-pen.measureText(text), top+dash/DEFAULT_LINE_HEIGHT, pen);
				break;
			case CENTER:
				// Stacks the characters vertically, centered in the box: x is set from the widest
				// single character, and the first baseline sits half the stack height above center
				// plus dash/1.2. Each following baseline moves down by 2*dash - dash/1.2. Example:
				// dash 18 and three characters give a stack of 54, a first baseline at cy-27+15,
				// and a step of 21.
				float cx = (left+right)/2f, cy = (bottom+top)/2f;
				final int count = text.length();
				final float heights = count*dash;
				float span = 0;
				for(int i = 0;i < count;i++) {
					span = Math.max(pen.measureText(text,i,i+1),span);
				}
				float sx=cx-span/2f, sy=cy-heights/2f+dash/DEFAULT_LINE_HEIGHT;
				for(int i = 0;i < count;i++) {
					canvas.drawText(text,i,i+1,sx,sy,pen);
					sy += 2*dash-dash/DEFAULT_LINE_HEIGHT;
				}
				break;
			case LEFT:
			default:
				canvas.drawText(text, left, top+dash/DEFAULT_LINE_HEIGHT, pen);
				break;
		}
	}
	
	/**
	 * 绘制委买委卖的多空类别内容
	 */
	private void drawContent(Canvas canvas,
			float left, float top, float right, float bottom, 
			float textHeight, int type) {
		//-- 绘制数据内容标题
		drawContentTitle(canvas,left,top,right,textHeight,textHeight,type);
		// Items start 1.2 text lines below the section top, which leaves room for the summary
		// line.
		drawContentItems(canvas,left,top+DEFAULT_LINE_HEIGHT*textHeight,
				right,bottom,textHeight, type);
	}
	
	/** 绘制标题数据 */
	private void drawContentTitle(Canvas canvas,
			float left,float top,float right,float bottom, float dash, int type) {
		final CLongHuChartAdapter adapter = getAdapter();
		final CChartTextWrapper wrapper = getPaintTextWrapper();
		final Paint pen = this.mPaint;
		final float dens = getResources().getDisplayMetrics().density;
		final float sx = left+PADDING*dens;
		// The baseline is one line below the section top. The summary is built piece by piece:
		// each part is drawn at fix, then fix grows by that part's measured width, so the
		// adapter-supplied count and price can carry their own colors between the fixed labels.
		final float sy = top+dash;
		//--
		pen.setColor(FONT_COLOR);
		canvas.drawText("共",sx,sy,pen);
		float fix = sx + pen.measureText("共");
		//--
		adapter.getTotalBid(type,wrapper);
		pen.setColor(wrapper.color);
		canvas.drawText(wrapper.text, fix, sy, pen);
		fix += pen.measureText(wrapper.text);
		//--
		pen.setColor(FONT_COLOR);
		canvas.drawText("单 ", fix, sy, pen);
		fix += pen.measureText("单 ");
		//--
		adapter.getPricePreBid(type,wrapper);
		pen.setColor(wrapper.color);
		canvas.drawText(wrapper.text, fix, sy, pen);
		fix += pen.measureText(wrapper.text);
		//--
		pen.setColor(FONT_COLOR);
		canvas.drawText("元/单", fix, sy, pen);
	}

	private void drawContentItems(Canvas canvas, float start_x,
			float start_y, float end_x, float end_y, final float textHeight, int type) 
	{
		// The space below the title is split into four equal rows, whatever getTotalPriceCount
		// returns; rect moves down one row for each item.
		final float height = (end_y-start_y)/4f;
		final RectF rect = new RectF(start_x,start_y,end_x,start_y + height);
		final CLongHuChartAdapter adapter = getAdapter();
		final int count = adapter.getTotalPriceCount(type);
		final int origin = adapter.getDataCount();
		final Paint pen = this.mPaint;
		final CChartTextWrapper wrapper = getPaintTextWrapper();
		final float density = this.getResources().getDisplayMetrics().density;
		for(int i = 0;i < count;i++) {
			// Color index: buy rows use 0..3, and sell rows count down from the last slice (7..4
			// with 8 slices). This matches the colors getData gives the slices holding the same
			// amounts.
			int index = type == TYPE_BUY ? i : origin-i-1;
			//--
			final float sx = start_x + PADDING*getResources().getDisplayMetrics().density;
			//--
			float fix = sx;
			//-- 先绘制左侧色块
			pen.setStyle(Paint.Style.FILL);
			pen.setColor(adapter.getColorAt(index));
			// The square is ICON_SIZE wide, centered on the row, and shifted 4 px down.
			canvas.drawRect(sx, rect.centerY()-ICON_SIZE/2f+4, sx+ICON_SIZE, rect.centerY()+ICON_SIZE/2f+4, pen);
			//-- draw icon ok
			fix += ICON_SIZE + 5;
			adapter.getTotalPriceTitle(i, type, wrapper);
			pen.setColor(wrapper.color);
			// ascent is negative, so the baseline lands half an ascent below the row center, which
			// roughly centers the text vertically.
			final float sy = rect.centerY()-pen.ascent()/2f;
			canvas.drawText(wrapper.text, fix, sy, pen);
			//-- draw title
			fix += pen.measureText(wrapper.text) + 
					50 * getResources().getDisplayMetrics().density;
			//--
			adapter.getTotalPrice(i,type,wrapper);
			// The amount is drawn where fix ended, 50 dp past the title's measured width, so its x
			// position depends on the length of the title.
			pen.setColor(wrapper.color);
			canvas.drawText(wrapper.text, fix, sy, pen);
			//-- draw money
			adapter.getRadio(i,type,wrapper);
			pen.setColor(wrapper.color);
			// Ratio text is right-aligned: its measured width and the padding are subtracted from
			// end_x.
			final float sx0 = end_x - pen.measureText(wrapper.text) - PADDING*density;
			canvas.drawText(wrapper.text, sx0, sy, pen);
			//--
			rect.offset(0.0f, height);
		}
	}
	
	/**
	 * 返回饼图半径
	 */
	public float getRadius() {
		return mRadius;
	}
	
	/**
	 * 返回饼图边框宽度
	 */
	public float getPieBorderWidth() {
		return mPieBorderWidth;
	}
	
	/**
	 * 绘制饼图
	 */
	private void drawPie(Canvas canvas) {
		final CLongHuChartAdapter adapter = getAdapter();
		if(adapter == null) return;
		final int count = adapter.getDataCount();
		// With no slices nothing is drawn, not even the outer ring.
		if(count <= 0) return;
		//-- get canvas current size
		final int canvasWidth = Math.min(canvas.getWidth(),getMeasuredWidth());
		final int canvasHeight = Math.min(canvas.getHeight(),getMeasuredHeight());
		//--
		final float radius = getRadius();
		// computeCenterX and computeCenterY receive the outer radius (radius plus border), so when
		// the pie is aligned to an edge the border stays inside the canvas.
		final float centerX = computeCenterX(radius + getPieBorderWidth(),canvasWidth);
		final float y = computeCenterY(radius + getPieBorderWidth(),canvasHeight);
		final float centerY = getPaddingTop() + y;
		// big is the outer ring and mid holds the slices; midPEN (radius r/2) and small (radius
		// r/2 minus border) cut a hole ringed in the border color. Example: radius 112 and border
		// 12 give radii 124, 112, 56 and 44.
		final RectF big = new RectF(centerX-radius-getPieBorderWidth(),
				centerY-radius-getPieBorderWidth(),
				centerX+radius+getPieBorderWidth(),
				centerY+radius+getPieBorderWidth());
		final RectF mid = new RectF(centerX-radius,centerY-radius,centerX+radius,
				centerY+radius);
		final RectF midPEN = new RectF(centerX-radius+radius/2,centerY-radius+radius/2,
				centerX+radius-radius/2,centerY+radius-radius/2);
		final RectF small = new RectF (centerX-radius+getPieBorderWidth()+radius/2,
				centerY-radius+getPieBorderWidth()+radius/2,
				centerX+radius-getPieBorderWidth()-radius/2,
				centerY+radius-getPieBorderWidth()-radius/2);
		final Paint pen = this.mPaint;
		//--
		pen.setColor(mPieBorderColor);
		// The style here is whatever the shared paint last held: STROKE right after init, FILL
		// once a frame has drawn table rows.
		canvas.drawOval(big,pen);
		//--
		float start = 90.0f;
		pen.setStyle(Paint.Style.FILL);
		final float amount = mTotal;
		CChartTextWrapper wrapper = getPaintTextWrapper();
		for(int i = 0;i < count;i++) {
			adapter.getData(i, wrapper);
			// The sweep is the slice's share of mTotal. Example: values 25.5 and 74.5, summing to
			// 100, give 91.8 and 268.2 degrees. If mTotal is zero, the float division yields NaN
			// or infinity instead of throwing.
			final float angle = 360.0f * (wrapper.value/amount);
			pen.setColor(wrapper.color);
			canvas.drawArc(mid,start,-angle,true,pen);
			start -= angle;
		}
		pen.setColor(mPieBorderColor);
		canvas.drawOval(midPEN, pen);
		// The hole is filled with the theme background color, which is read again on every draw.
		pen.setColor(ThemeUtils.getColor(getContext(), ThemeRes.ListColorKeys.BACKGROUND));
		canvas.drawOval(small, pen);
	}

	/**
	 * getGravity keeps only horizontal bits, so the vertical tests here find none and radius is
	 * returned unchanged: the center sits radius below the top, and drawPie adds the top padding
	 * to that.
	 */
	private float computeCenterY(float radius, int height) {
		int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
		if((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) radius = height-radius;
		else if((gravity & Gravity.CENTER_VERTICAL) == Gravity.CENTER_VERTICAL)
			radius = height/2;
		return radius;
	}

	/**
	 * With CENTER_HORIZONTAL (bit 0x01, set by init) the center is width/2 in integer division;
	 * for example, 721 px wide gives 360. RIGHT (0x05) is tested first because it contains that
	 * bit as well.
	 */
	private float computeCenterX(float radius, int width) {
		int gravity = getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
		if((gravity & Gravity.RIGHT) == Gravity.RIGHT) radius = width-radius;
		else if((gravity & Gravity.CENTER_HORIZONTAL) == Gravity.CENTER_HORIZONTAL)
			radius = width/2;
		return radius;
	}
	
	@Override
	public CLongHuChartAdapter getAdapter() {
		// Picks the source that every drawing step reads; the default adapter wins while
		// mUpdateByDefault is set.
		return mUpdateByDefault? mDefaultAdapter : mAdapter;
	}
	
	@Override
	public void notifyDataSetChanged() {
		// The public refresh paths always switch back to the adapter given to setAdapter.
		notifyDataSetChanged(false);
	}
	
	@Override
	public void notifyDataSetInvalidate() {
		notifyDataSetChanged(false);
	}

	private void notifyDataSetChanged(boolean updateByDefault) {
		// The flag is set before getAdapter is called, so the sum and the next draw use the same
		// source. mTotal restarts at zero, so repeated calls don't accumulate.
		mUpdateByDefault = updateByDefault;
		final CLongHuChartAdapter adapter = getAdapter();
		final int count = adapter.getDataCount();
		mTotal = 0;
		CChartTextWrapper wrapper = getPaintTextWrapper();
		for(int i = 0;i < count;i++) {
			adapter.getData(i, wrapper);
			mTotal += wrapper.value;
		}
		invalidate();
	}
	
	public void setGravity(int gravity) {
		if(mGravity != gravity) {
			mGravity = gravity;
			invalidate();
		}
	}
	
	/**
	 * Only the horizontal gravity bits are returned, whatever value was set.
	 */
	public int getGravity() {
		return mGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
	}
	
	/**
	 * 设置表格边框颜色
	 */
	public void setBorderColor(int color) {
		// Redraws only when the color actually changes.
		if(mBorderColor != color) {
			mBorderColor = color;
			invalidate();
		}
	}
	
	/**
	 * 返回表格边框颜色
	 */
	public int getBorderColor() {
		return this.mBorderColor;
	}
	
	/**
	 * 为控件直接赋值，而不需要设置 adapter
	 * 
	 * @param sumBuyOrder 买单总数
	 * @param sumBuyAmt 买单总金额
	 * @param buyAmt 买单 四项 金额
	 * @param sumSellOrder 卖单总数
	 * @param sumSellAmt 卖单总金额
	 * @param sellAmt 卖单 四项 金额
	 */
	public void updateBy(long sumBuyOrder,long sumBuyAmt,long buyAmt[],
			long sumSellOrder,long sumSellAmt,long sellAmt[]) {
		// The default adapter is created once and then reused. The arrays are stored by reference,
		// not copied, and each needs at least four entries, because the rows and slices read
		// indices 0..3.
		if(mDefaultAdapter == null) mDefaultAdapter = new DefaultAdapter(getContext());
		mDefaultAdapter.mSumBuyOrder = sumBuyOrder;
		mDefaultAdapter.mSumBuyAmt   = sumBuyAmt;
		mDefaultAdapter.mBuyAmt      = buyAmt;
		mDefaultAdapter.mSumSellOrder = sumSellOrder;
		mDefaultAdapter.mSumSellAmt = sumSellAmt;
		mDefaultAdapter.mSellAmt     = sellAmt;
		// Switches the chart to the default adapter and re-sums the slice values.
		notifyDataSetChanged(true);
	}
	
	public void setData(int gid){
		// Takes the order statistics for goods gid from the shared memory store; if there are
		// none, the chart keeps whatever it was showing.
		GoodsOrderCountData longhuData = YMDataMemory.getInstance().getGoods(gid).longhuData;
		if(null != longhuData){
			long[] buyAmt = longhuData.m_lBuyAmt;
			long[] sellAmt = longhuData.m_lSellAmt;
			long sumBuyAmt = longhuData.m_lSumBuyAmt;
			long sumSellAmt = longhuData.m_lSumSellAmt;
			updateBy(longhuData.m_nSumBuyOrder,sumBuyAmt,buyAmt
					,longhuData.m_nSumSellOrder,sumSellAmt,sellAmt);
		}
	}
	
	/**
	 * Inner Define a Default Data Source Adapter
	 * 
	 * 此 Adapter 为默认的数据渲染者 
	 */
	private static class DefaultAdapter extends CLongHuChartAdapter {
		/** 买单总数 */
		private long    mSumBuyOrder = 0;
		/** 买单总金额 */
		private long    mSumBuyAmt  = 0;
		/**
		 * Four amounts per side; table rows read them in reverse, so row i shows index 3-i.
		 */
		private long    mBuyAmt[] = new long[4];
		/** 卖单总数 */
		private long    mSumSellOrder = 0;
		/** 卖单总金额 */
		private long    mSumSellAmt  = 0;
		private long    mSellAmt[] = new long[4];

		private float   mRadius = 0.0f;
		private Context mContext = null;
		private int     mContentTextColor = 0;
		
		public DefaultAdapter(Context context) {
			mContext = context;
			mRadius = 80.0f;
			// Every cell this adapter styles uses the theme font color, which is read once here.
			mContentTextColor = ThemeUtils.getColor(mContext, ThemeRes.ListColorKeys.FONT);
		}
		
		@Override
		public float getValueAt(int index) {
			// Slices 0..mid-1 are the buy amounts in order, and slices from mid on are the sell
			// amounts reversed. With 8 slices, index 4 maps to sell entry 3 and index 7 to entry
			// 0.
			final int mid = getDataCount()/2;
			final int type = index>=mid?CLongHuChart.TYPE_SELL:CLongHuChart.TYPE_BUY;
			if(type == CLongHuChart.TYPE_SELL) index = mid-(index-mid)-1;
			final long amt[] = type == CLongHuChart.TYPE_BUY? mBuyAmt : mSellAmt;
			final long amount = type == CLongHuChart.TYPE_BUY? mSumBuyAmt : mSumSellAmt;
			// Percent of the side's total plus 0.5, kept as a float: 250 of 1000 gives 25.5. A
			// zero total yields NaN or infinity from the double division.
			final double value = amt[index]/(double)amount * 100;
			return (float)(value+0.5f);
		}
		
		@Override
		public void getTotalPriceTitle(int i, int type,CChartTextWrapper wrapper) {
			// Keeps the base title text but replaces its color.
			super.getTotalPriceTitle(i, type, wrapper);
			wrapper.color = mContentTextColor;
		}
		
		@Override
		public void getTotalBid(int type, CChartTextWrapper wrapper) {
			wrapper.text = String.valueOf((type == CLongHuChart.TYPE_BUY)?mSumBuyOrder:mSumSellOrder);
			wrapper.color = mContentTextColor;
		}
		
		@Override
		public void getPricePreBid(int type, CChartTextWrapper wrapper) {
			long price = 0;
			try {
				// If either side has no orders, both sides show 0; otherwise long division
				// truncates, for example 1000000 over 300 gives 3333.
				if(mSumBuyOrder == 0 || mSumSellOrder == 0) price = 0;
				else price = (type == CLongHuChart.TYPE_BUY)? 
						(mSumBuyAmt/mSumBuyOrder):(mSumSellAmt/mSumSellOrder);
			} catch(Exception e) {
				price = 0;
			}
			wrapper.text = String.valueOf(price);
			wrapper.color = mContentTextColor;
		}
		
		@Override
		public void getTotalPrice(int i, int type, CChartTextWrapper wrapper) {
			// Row i reads the reversed amount, so PRICE_TYPE_TITLE[0] labels entry 3.
			final int index = getTotalPriceCount(type)-i-1;
			final long amt[] = (type == CLongHuChart.TYPE_BUY)? mBuyAmt : mSellAmt;
			wrapper.text = GoodsUtils.Long2String(amt[index])+"元";
			wrapper.color = mContentTextColor;
		}
		
		@Override
		public void getRadio(int i, int type, CChartTextWrapper wrapper) {
			final int index = getTotalPriceCount(type)-i-1;
			final long amt[] = (type == CLongHuChart.TYPE_BUY)? mBuyAmt : mSellAmt;
			final long amount = (type == CLongHuChart.TYPE_BUY)? mSumBuyAmt : mSumSellAmt;
			final double value = amt[index]/(double)amount * 100;
			// Adding 0.5 before the int cast rounds non-negative values to the nearest whole
			// number: 25.4 shows as 25% and 25.5 as 26%.
			wrapper.text = ((int)(value+0.5f))+"%";
			wrapper.color = mContentTextColor;
		}
	}
}
