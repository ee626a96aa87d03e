/*
 * Draws an Android chart view of price bars (candlesticks or plain bars) over a scrolling window
 * of records, with time labels, axis grid lines, moving-average lines, an indicator overlay chosen
 * by indicator type, buy/sell marks, an overlay text block and a quote box for a touched bar.
 * setGoodsKLineData supplies the record vector, the info list and the indicator data. resetFirst,
 * which drawFrame calls, fixes the vertical plot bounds m_nTopP/m_nBottomP, the bar count m_nPage
 * and the first visible index m_nFirst that drawContent and the touch handlers then use. Pos2X
 * turns a bar offset into an x centre, and Price2Y/Value2Y scale values between the m_pnAxeP
 * extremes into that band. The bar width, bar style and type-change listener are static, so every
 * instance shares them.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.galvizo.pf.R;

import com.galvizo.data.AppConfig;
import com.galvizo.data.ChartDrawer;
import com.galvizo.data.ColorText;
import com.galvizo.data.DataManager;
import com.galvizo.data.quote.CDayData;
import com.galvizo.data.quote.CDayPriceColor;
import com.galvizo.data.quote.CGoods;
import com.galvizo.data.quote.CGoodsInfo;
import com.galvizo.data.quote.CGoodsKLineData;
import com.galvizo.data.quote.GoodsMarketUtil;

import java.util.List;
import java.util.Vector;

public class CTrlPichisArea extends CTrlPicAreaAbstract
{   
	/**
	 * Fixed size for time labels and quote box text, given to setTextSize rather than used as raw
	 * pixels.
	 */
	protected final static float TEXT_SIZE = 13.0f;
	/**
	 * Size for the buy/sell mark paint and the overlay text; it stays 0 until setFontSize is
	 * called.
	 */
	protected float m_fontSize;
	/**
	 * Colour slots filled by init: fall, highlight and text come from AppConfig, while the
	 * picture-fall and rise colours are fixed constants.
	 */
	int g_rgbFall = 0;
    int g_rgbPicFall = 0;
    int g_rgbHighlight = 0;
    int g_rgbRise = 0;
    int g_rgbText = 0;
    /**
     * When nonzero, DrawCheck shrinks the quote box to 3 rows and leaves out the open, high and
     * low rows.
     */
    protected int m_bOpenFund= 0;
    protected CPicCheckView mCheckArea;
    /**
     * Price2Y and Value2Y read only [0] (value at m_nTopP) and [4] (value at m_nBottomP), while
     * drawFrame draws grid lines only for [1] to [3].
     */
    protected int	m_pnAxeP[] = new int[5];	// y坐标轴的5个刻度值，[0]对应顶端，[4]对应底端
    /**
     * Both constructors finish with init so the colours and the info icon height are set before
     * any drawing.
     */
    public CTrlPichisArea(Context context)
    {
    	super(context);
		init(context, null);
    }

    public CTrlPichisArea(Context context, AttributeSet attrs) 
    {
    	super(context, attrs);
		init(context, attrs);
    }
    
    public void setVolumnCoordinate(List<ColorText> volumnCoordinate) {
		this.mVolumnCoordinate = volumnCoordinate;
	}
    public List<ColorText> getVolumnCoordinate(){
    	return mVolumnCoordinate;
    }
    
    /**
     * Returns the array object itself, so writes by the caller change what this view holds.
     */
    public long[] getVolumnAxeP()
    {
    	return m_pnVolumnAxeP;
    }

    public void setVolumnAxeP(long[] m_pnVolumnAxeP) {
    	this.m_pnVolumnAxeP = m_pnVolumnAxeP;
    }
    
    public long[] getIndAxeP()
    {
    	return m_pnIndAxeP;
    }
    
    public void setIndAxeP(long[] indAxeP) {
		this.m_pnIndAxeP = indAxeP;
	}
    
    public CGoods getM_goods() {
		return m_goods;
	}

	public void setM_goods(CGoods m_goods) {
		this.m_goods = m_goods;
	}


	/**
	 * Static, so setWidthPerDay on one view changes bar spacing for all views; Pos2X, X2Pos,
	 * resetFirst and the bar half-width all derive from it.
	 */
	public static float m_nWidthPerDay = CPicHis.S_DEFAULT_WIDTH_PERDAY;
    /**
     * Number of whole bars that fit across the plot, recomputed by each resetFirst.
     */
    public int m_nPage;
    /**
     * Height of the vertical band searched by onPointerDown; init replaces the default with the
     * info icon's bitmap height plus 5.
     */
    private int S_INFOIMG_HEIGHT = 30;
    protected long[] m_pnVolumnAxeP = new long[3]; 
    protected long[] m_pnIndAxeP = new long[3]; 
    /**
     * Records drawn as bars; drawing code casts elements to CDayData.CDayValue, and indicator day
     * lists are indexed with the same indices.
     */
    protected Vector<CDayData.CDay> m_vDay = null;
	protected Vector<CGoodsInfo> mVtInfos = null;
	protected CGoodsKLineData m_klineData = null;
	
	/**
	 * Candidate overlay messages in order of preference; DrawOutOfServicesText shows the first one
	 * whose wrapped lines fit the box.
	 */
	protected String[] m_strOutOfServiceText;
    
	/**
	 * Places time labels with the bottom padding edge as the bottom of their band.
	 */
	public void drawTime(Canvas canvas, float leftPadding)
	{
		drawTime(canvas, leftPadding, getHeight()-getPaddingBottom());
	}
	
	private void init(Context context, AttributeSet attrs)
    {
		// Rise and picture-fall are hard-coded here, so changes to AppConfig affect only the fall,
		// highlight and text slots.
		g_rgbFall = AppConfig.g_rgbFall;
		g_rgbHighlight = AppConfig.g_rgbHighlight;
		g_rgbPicFall = 0xff5095ee;
		g_rgbRise =  0xffe63b14;
		g_rgbText = AppConfig.g_rgbMemo;
		
		
			mInfoDrawable = (BitmapDrawable)getResources().getDrawable(R.drawable.asterisk_orange);
			// The +5 widens the touch band in onPointerDown slightly beyond the icon itself.
			S_INFOIMG_HEIGHT = mInfoDrawable.getBitmap().getHeight() + 5;
		
    }
	
	protected List<ColorText> mVolumnCoordinate = null;
	/**
     * 按图形宽度把字符串分成几行
     * @param str 需要分行的字符串，内部可包含'\r'或'\n'
     * @param vOut 行分完之后的结果
     * @param iWidth 目标图形的宽度
     */
    public void CreateTipArray(String str, Vector<String> vOut, float iWidth) 
    {
    	// Appends wrapped lines to vOut without clearing it, so callers must empty the vector
    	// between uses, as DrawOutOfServicesText does when a message is rejected.
    	float textWidth;
		if (str == null || str.length() == 0)
			return;
		// Leaves a 2-pixel margin so a line measured as exactly iWidth is still split.
		iWidth -= 2;
		Paint paint = mPaint;
		textWidth = paint.measureText("操盘手");
    	// Estimates characters per line from the average width of a three-character sample; a
    	// sample 39 px wide gives 13 px per character, and iWidth 198 after the margin gives
    	// textCount 15.
    	int textCount = (int) (iWidth / (textWidth / 3));
    	
		char[] cTemp = str.toCharArray();
    	
    	int start, i;
    	start = -1;
    	int len = cTemp.length;
    	for (i = 0; i < len; ++i)
    	{
    		if (cTemp[i] == '\r' || cTemp[i] == '\n') 
    		{	//回车或换行说明本行已经定下来了
    			if (start >= 0 && i > start)
					vOut.addElement(new String(cTemp, start, i - start));
    			start = -1;
    		} 
    		else 
    		{
    			if (start < 0)	// 行起点尚未定下来，当前字为行起点
    				start = i;
    			
    			// 字数未达到估计的每行字数时不必测量
    			if (i - start < textCount && i != len - 1)
    				continue;
    			
				// Measures only once the estimate is reached or at the last character; if the text
				// up to and including i is too wide, the line ends before i and i starts the next
				// line.
				String strPaint = new String(cTemp, start, i - start + 1);
    			if (paint.measureText(strPaint) > iWidth)		// 从起始点到当前点的字符串长度大于需要
    			{
    				vOut.addElement(new String(cTemp, start, i - start));
    				start = i;
    			}

    			// Flushes the final line when the text does not end in a line break; a trailing
    			// break has already flushed it in the branch above.
    			if (i == len - 1)
    				vOut.addElement(new String(cTemp, start, i - start + 1));
    		}
    	}
    }
    
    /**
     * Default on; setNeedDrawAverageLines turns off DrawAverageLine without touching the other
     * layers.
     */
    private boolean mNeedDrawAverageLines = true;
    
    /**
     * Reserves one text height above and below the plot: with height 400, no padding and text
     * height 20, paintHeight is 360, m_nTopP 30, m_nBottomP 390 and maBottom 400. With width 480,
     * m_nLeft 60 and 8 px per bar, m_nPage is 52, and 100 records give m_nFirst 48 so the newest
     * bars show. Because drawFrame calls this, a value set through setFirst or setM_nFirst is
     * replaced at the next frame draw.
     */
    @Override
    public void resetFirst()
    {
    	int daysCount = m_vDay == null? 0 : m_vDay.size();
		float paddingTop = getPaddingTop();
		float paddingBottom = getPaddingBottom();
		    	
		float paintHeight=getHeight() - getTextHeight()*2 - paddingTop - paddingBottom;
		
		m_nTopP = (int)(getTextHeight() + paddingTop + getTextHeight()/2);
		m_nBottomP = (int)(m_nTopP + paintHeight);
		maTop = paddingTop;
		maBottom = paddingTop + paintHeight+getTextHeight()*2;
		m_nPage = (int) ((getWidth() - getPaddingRight() - getPaddingLeft() - m_nLeft) / m_nWidthPerDay);
		m_nFirst = daysCount - m_nPage;
		if (m_nFirst < 0)
			m_nFirst = 0;
    }

    /**
     * Bottom of the drawing area less one and a half text heights, which matches the y_low used
     * for the cursor line in DrawCheck.
     */
    public long getPBottom()
    {
    	return (long) (getHeight() - getPaddingBottom()) - (long) (getTextHeight() * 3 / 2);
    }

    public int getM_nFirst()
    {
    	return m_nFirst;
    }

    public void setM_nFirst(int m_nFirst)
    {
    	this.m_nFirst = m_nFirst;
    }

    @Override
    protected void drawContent(Canvas canvas)
    {
    	// Draws nothing unless records, kline data and its first indicator are all present.
    	// daysPageCount is an exclusive end index capped at the record count.
    	setTextSize(11.0f);
    	if (m_vDay != null && m_klineData != null && m_klineData.firstIndicator != null)
    	{
    		int daysCount = m_vDay == null? 0 : m_vDay.size();
    		int daysPageCount = Math.min(m_nFirst + m_nPage, daysCount);
    		m_nRight = getWidth() - getPaddingRight();
    		DrawPathAndTime(canvas, daysPageCount);
    		// Layer order is time labels, bars, indicator overlay, then average lines on top.
    		// drawKlineArea returns the index the overlay is anchored to. A missing main indicator
    		// yields type -1, which no branch of drawIndArea handles.
    		int overdueIndex = drawKlineArea(canvas, m_nFirst, daysPageCount);
    		byte indType = m_klineData != null && m_klineData.mainIndicator != null ? m_klineData.mainIndicator.type : (byte) -1;
    		drawIndArea(canvas, m_nFirst, daysPageCount, indType);
    		DrawAverageLine(canvas, m_nFirst, daysPageCount);
    		// The overlay is shown only when a cutoff time is active and the candle style (type 0)
    		// is selected. It starts at the x centre one slot left of the returned index.
    		if (overdueIndex > 0 && isLevel1OutofTest() && m_nKLineType == 0)
    			DrawOutServices(canvas, Pos2X(overdueIndex - m_nFirst - 1));
    	}
    }

    @Override
    protected void drawFrame(Canvas canvas)
    {
    	resetFirst();
    	// Row height is the plot height split into m_nCenterLine + 1 rows; resetFirst must run
    	// first so m_nTopP and m_nBottomP are current.
    	drawFrame(canvas, maTop, maBottom, false, (m_nBottomP - m_nTopP) / (m_nCenterLine + 1), m_nCenterLine,
    			getTextHeight() * 2);
    }

    @Override
    protected void drawFrame(Canvas canvas, float top, float bottom, boolean drawTextLines, float rowHeight, int lineCount, float textAreaHeight)
    {
    	float left = getPaddingLeft();
    	// The vertical axis sits m_nLeft pixels in from the left padding, which is the same origin
    	// Pos2X uses.
    	float axisX = left + m_nLeft;
    	float textHeight = getTextHeight();
    	float right = getWidth() - getPaddingRight();
    	float topLineY = top + textHeight / 2;
    	Paint paint = mPaint;
    	paint.setAntiAlias(true);
    	paint.setColor(COLOR_CHART_BACKGROUND);
    	// Fills before stroking so the border and lines stay visible above the background.
    	drawRect(canvas, left, top, right, bottom, Paint.Style.FILL, paint);
    	paint.setColor(COLOR_CHART_BORDER);
    	drawRect(canvas, left, top, right, bottom, Paint.Style.STROKE, paint);
    	drawLine(canvas, axisX, top, axisX, bottom, paint);
    	if (drawTextLines)
    	{
    		drawLine(canvas, axisX, topLineY, right, topLineY, paint);
    		drawLine(canvas, axisX, bottom - textHeight / 2, right, bottom - textHeight / 2, paint);
    	}
    	if (lineCount > 0)
    	{
    		// 按坐标轴刻度画水平分隔线
    		for (int i = 0; i < lineCount; i++)
    		{
    			// Only m_pnAxeP[1] to [3] become grid lines, so at most three are drawn whatever
    			// lineCount is; each is shifted down 1 px.
    			if (i + 1 < m_pnAxeP.length - 1)
    			{
    				float y = Value2Y(m_pnAxeP[i + 1]) + 1;
    				drawLine(canvas, axisX, y, right, y, paint);
    			}
    		}
    	}
    }

    /**
     * Frame bounds set by resetFirst; they include the text bands above and below the plot.
     */
    protected float maTop;
    protected float maBottom;
    /**
     * Static and shared: 0 selects the styled candle path with buy/sell marks, and any other value
     * selects plain bars.
     */
    protected static int m_nKLineType = 0;	// 美国线, 非美国线
    
	protected void DrawPathAndTime(Canvas canvas, int len)
	{
		// The area arguments reach the overload, which uses only the left edge as the minimum
		// label x.
		DrawPathAndTime(canvas, new Paint(), len, getPaddingLeft() + getM_nLeft(), getPaddingTop(), getHeight()-getPaddingBottom()-getTextHeight());
	}
	
	protected void DrawPathAndTime(Canvas canvas, Paint paint, int len, float drawLeft, float drawTop, float drawHeight)
	{		
		drawTime(canvas, drawLeft);
	}
	
	/**
	 * 在日期（或月份）变化处画竖直分隔线
	 */
	public void drawPath(Canvas canvas, float startX, float startY)
	{
		// Walks the same grouping keys as drawTime but draws vertical separators instead of text.
		// The label string is computed only to measure its width and move startX past it.
		int daysCount = m_vDay == null? 0 : m_vDay.size();
		int pre_date = 0;
		int pre_month = 0;
		String s;
		float x;
		float lastpos;
		
		Paint paint = new Paint();
		setTextSize(paint, TEXT_SIZE);
		int iTextWidth = (int) paint.measureText("08/20") + 1;
		lastpos = Pos2X(0);
		
		// Types below 100 take time/100 as the key, others time/10000; a time of 1234567 gives key
		// 12345 or 123, and a key splits into cur_date / 100 and cur_date % 100.
		short code = getDataType();
		
		for (int i = m_nFirst; i < daysCount && m_vDay != null; ++i)
		{
			// 取得每个日期对象
			CDayData.CDay day = m_vDay.elementAt(i);
			// 取得这个日期对应的横向位置
			x = Pos2X(i - m_nFirst);
			
			int cur_date;
			if (code < 100)
				cur_date = day.time / 100;
			else
				cur_date = day.time / 10000;
			
			// A change left of startX is not recorded, because the else branch keeps pre_date, so
			// later bars with the same key can still trigger the separator.
			if (pre_date != cur_date && x >= startX)
			{
				paint.setColor(color_TimeColor);
				paint.setAntiAlias(false);
				float textLeft = x + 1;
				int cur_month = cur_date / 100;
				if (pre_month != cur_month)
					s = String.valueOf(cur_month) + "/" + GoodsMarketUtil.zeroPad(cur_date % 100, 2);
				else
					s = GoodsMarketUtil.zeroPad(cur_date % 100, 2);
				int textWidth = (int) paint.measureText(s) + 1;
				
				paint.setAntiAlias(true);
				paint.setColor(COLOR_CHART_BORDER);
				paint.setTextAlign(Paint.Align.CENTER);
				
				// 如果当前位置离上次位置太近则不画分隔线
				if (x - lastpos >= iTextWidth)
				{
					DrawHisPath(canvas, x, m_nTopP, x, m_nBottomP, paint);
					lastpos = x;
				}
				pre_month = cur_month;
				startX = textWidth + textLeft;
			}
			else
			{
				cur_date = pre_date;
			}
			pre_date = cur_date;
		}
	}
	
	public void drawTime(Canvas canvas, float leftPadding, float bottom)
	{
		// Shares its loop with drawPath: a label appears where the grouping key changes, showing
		// both parts when the first part changes and only the second part otherwise.
		int daysCount = m_vDay == null? 0 : m_vDay.size();
		int pre_date = 0;
		int pre_month = 0;
		String s;
		float x;
		float lastpos;
		
		Paint paint = new Paint();
		setTextSize(paint, TEXT_SIZE);
		int iTextWidth = (int) paint.measureText("08/20") + 1;
		lastpos = Pos2X(0);
		
		short code = getDataType();
		
		for (int i = m_nFirst; i < daysCount && m_vDay != null; ++i)
		{
			// 取得每个日期对象
			CDayData.CDay day = m_vDay.elementAt(i);
			// 取得这个日期对应的横向位置
			x = Pos2X(i - m_nFirst);
			
			int cur_date;
			if (code < 100)
				cur_date = day.time / 100;
			else
				cur_date = day.time / 10000;
			
			if (pre_date != cur_date && x >= leftPadding)
			{
				paint.setColor(color_TimeColor);
				paint.setAntiAlias(false);
				float newRight = x + 1;
				// 显示日期信息
				int cur_month = cur_date / 100;
				if (pre_month != cur_month)
					s = String.valueOf(cur_month) + "/" + GoodsMarketUtil.zeroPad(cur_date % 100, 2);
				else
					s = GoodsMarketUtil.zeroPad(cur_date % 100, 2);
				
				// A label that would pass the view's getRight() is pulled left so its right edge
				// stays inside.
				int textWidth = (int) paint.measureText(s) + 1;
				// 超过右边界则截断
				if (textWidth + newRight >= getRight())
					newRight = getRight() - textWidth;

				paint.setAntiAlias(true);
				paint.setColor(color_TimeColor);
                paint.setTextAlign(Paint.Align.CENTER);
                // Centres text in a text-height band above bottom, since ascent is negative: text
                // height 20 and ascent -15 give a baseline 2.5 px above bottom.
                float baseY = bottom - (getTextHeight() + paint.ascent()) / 2;
                
                // 如果当前位置离上次位置太近则不显示文字信息
                if (x - lastpos >= iTextWidth)
                {
                	canvas.drawText(s, newRight, baseY, paint);
                	lastpos = x;
                }
                
                // The next key change must lie beyond this label's right edge before another label
                // is considered.
                leftPadding = newRight + textWidth;
                pre_month = cur_month;
			}
			else
			{
				cur_date = pre_date;
			}
			pre_date = cur_date;
		}
	}
	
	protected void DrawHisPath(Canvas canvas, float left, float top, float right, float bottom, Paint paint) {
		// Always draws a vertical line at left in the border colour, so the right and paint
		// arguments do not affect the result.
		drawPath(canvas, left, top, left, bottom, AppConfig.g_rgbBorder);
	}

	public CDayData.CDayInd getDayInd(int index) {
		Vector<CDayData.CDay> list = null;
		
		// Returns null for an index outside the main indicator's day list or when no kline data is
		// set.
		if (m_klineData != null) {
			list = m_klineData.mainIndicator.days;
			if (list != null && index >= 0 && index <= list.size() - 1)
				return (CDayData.CDayInd) list.get(index);
		}
		
		return null;
	}

	public String[] getTrendHint()
	{
		return m_klineData != null ? m_klineData.labels : null;
	}

    /**
	 * 绘制指标区域
	 * @param canvas 画布
	 * @param from 起始日
	 * @param to 结束日
	 * @param indType 指标类型
	 */
    protected void drawIndArea(Canvas canvas, int from, int to, int indType)
    {
		// The first matching branch wins: 2, 127, the cylinder set, 3, 31 and 21 have dedicated
		// drawers, and any other positive type draws plain curves; zero or negative draws nothing.
		if (indType == 2)		// 成交量
			DrawVolumn(canvas, from, to);
		else if (indType == 127)
			drawPositionLine(canvas, from, to);
    	else if(isCylinder(indType))
    		DrawCylinder(canvas, from, to, indType);
    	else if(isFoldingShape(indType))
    		drawFoldingShape(canvas, from, to, indType);
    	else if(isCurveShapeWidthTopAndBottom(indType))
    		drawCurveShapeWidthTopAndBottom(canvas, from, to, indType);
    	else if(isRoundShape(indType))
    		DrawRound(canvas, 0, from, to);
    	else if(indType > 0)
    		drawCurveShape(canvas, m_nFirst, to, indType);
    }

    /**
     * 画K线（美国线或蜡烛图）
     * @return 停牌日之后的最后一个交易日位置，没有则为0
     */
    protected int drawKlineArea(Canvas canvas, int from, int to)
    {
    	// With 8 px per bar, halfWidth is 3, so a body spans x-4 to x+3 and leaves a gap between
    	// neighbouring bars.
    	float halfWidth = m_nWidthPerDay / 2 - 1;
    	int overdueIndex = 0;
    	Paint paint = new Paint();
    	// Scales the line width by screen density so wicks look the same on every display.
    	paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    	Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    	setTextSize(textPaint, 17.0f);
    	float fontSize = m_fontSize;
    	int overdueTime = getBSOverdueTime();
    	int itemCount = getKLineItemCount();
    	for (int i = m_nFirst; i < to; i++)
    	{
    		CDayData.CDayValue day = (CDayData.CDayValue) m_vDay.elementAt(i);
    		float x = Pos2X(i - m_nFirst);
    		// Keeps the last index whose time is past an active cutoff; once set, later bars leave
    		// the styled branch.
    		if (m_vDay.elementAt(i).time > overdueTime && overdueTime > 0)
    			overdueIndex = i;
    		float yOpen = Price2Y(day.open);
    		float yHigh = Price2Y(day.high);
    		float yLow = Price2Y(day.low);
    		float yClose = Price2Y(day.close);
    		if (m_nKLineType == 0 && overdueIndex == 0)
    		{
    			// A positive state colours the whole bar in the rise colour; other states use the
    			// picture-fall colour. Rising bars get an outlined body, falling bars a filled
    			// one, because y grows downward so yClose < yOpen when price rose.
    			if (day.state > 0)
    			{
    				if (day.close >= day.open)
    				{
    					// Equal open and close would give a zero-height body, so a 2 px filled bar
    					// is drawn to keep it visible.
    					if (yClose == yOpen)
    						FillRect(canvas, x - halfWidth - 1, yClose, x + halfWidth, yOpen + 2, g_rgbRise, paint);
    					else
    						DrawRect(canvas, x - halfWidth - 1, yClose, x + halfWidth, yOpen, g_rgbRise, paint);
    					// Wicks run from the high to the body top and from the low to the body
    					// bottom, so they never cross the body.
    					DrawLine(canvas, x, yHigh, x, yClose, g_rgbRise, paint);
    					DrawLine(canvas, x, yLow, x, yOpen, g_rgbRise, paint);
    				}
    				else
    				{
    					if (yClose > yOpen)
    						FillRect(canvas, x - halfWidth - 1, yOpen, x + halfWidth, yClose, g_rgbPicFall, paint);
    					if (yClose == yOpen)
    						FillRect(canvas, x - halfWidth - 1, yOpen, x + halfWidth, yClose + 2, g_rgbRise, paint);
    					else
    						FillRect(canvas, x - halfWidth - 1, yOpen, x + halfWidth, yClose, g_rgbRise, paint);
    					DrawLine(canvas, x, yHigh, x, yOpen, g_rgbRise, paint);
    					DrawLine(canvas, x, yLow, x, yClose, g_rgbRise, paint);
    				}
    			}
    			else if (day.close >= day.open)
    			{
    				if (yClose == yOpen)
    					FillRect(canvas, x - halfWidth - 1, yClose, x + halfWidth, yOpen + 2, g_rgbPicFall, paint);
    				else
    					DrawRect(canvas, x - halfWidth - 1, yClose, x + halfWidth, yOpen, g_rgbPicFall, paint);
    				DrawLine(canvas, x, yHigh, x, yClose, g_rgbPicFall, paint);
    				DrawLine(canvas, x, yLow, x, yOpen, g_rgbPicFall, paint);
    			}
    			else
    			{
    				if (yClose == yOpen)
    					FillRect(canvas, x - halfWidth - 1, yOpen, x + halfWidth, yClose + 2, g_rgbPicFall, paint);
    				else
    					FillRect(canvas, x - halfWidth - 1, yOpen, x + halfWidth, yClose, g_rgbPicFall, paint);
    				DrawLine(canvas, x, yHigh, x, yOpen, g_rgbPicFall, paint);
    				DrawLine(canvas, x, yLow, x, yClose, g_rgbPicFall, paint);
    			}
    			
    			// 买卖点标记
    			paint.setAntiAlias(true);
    			if (day.state == 1)
    			{
    				setTextSize(paint, fontSize);
    				textPaint.setColor(g_rgbRise);
    				DrawArrow(canvas, day.state, x, yLow + 2, textPaint);
    				textPaint.setTextAlign(Paint.Align.LEFT);
    				// State 1 puts an arrow and a "B" below the low, the baseline sitting 5 px
    				// below low minus ascent. State -1 mirrors this above the high with "S". The
    				// letters use textPaint, which was sized to 17.
    				canvas.drawText("B", x - textPaint.measureText("B") / 2, yLow - textPaint.ascent() + 5, textPaint);
    			}
    			else if (day.state == -1)
    			{
    				setTextSize(paint, fontSize);
    				textPaint.setColor(g_rgbPicFall);
    				DrawArrow(canvas, day.state, x, yHigh - 2, textPaint);
    				textPaint.setTextAlign(Paint.Align.LEFT);
    				canvas.drawText("S", x - textPaint.measureText("S") / 2, textPaint.ascent() + yHigh + 5, textPaint);
    			}
    			paint.setAntiAlias(false);
    		}
    		else
    		{
    			// In the plain style a flat bar is a horizontal line across the slot instead of a
    			// thin box.
    			paint.setAntiAlias(false);
    			if (day.close >= day.open)
    			{
    				if (yClose == yOpen)
    					DrawLine(canvas, x - halfWidth, yClose, x + halfWidth, yClose, g_rgbRise, paint);
    				else
    					DrawRect(canvas, x - halfWidth - 1, yClose, x + halfWidth, yOpen, g_rgbRise, paint);
    				DrawLine(canvas, x, yHigh, x, yClose, g_rgbRise, paint);
    				DrawLine(canvas, x, yLow, x, yOpen, g_rgbRise, paint);
    			}
    			else
    			{
    				if (yClose == yOpen)
    					DrawLine(canvas, x - halfWidth, yClose, x + halfWidth, yClose, g_rgbPicFall, paint);
    				else
    					FillRect(canvas, x - halfWidth - 1, yOpen, x + halfWidth, yClose, g_rgbPicFall, paint);
    				DrawLine(canvas, x, yHigh, x, yOpen, g_rgbPicFall, paint);
    				DrawLine(canvas, x, yLow, x, yClose, g_rgbPicFall, paint);
    			}
    		}
    		
    		// 记录每根K线的位置，用于点击查找
    		int itemIndex = i - m_nFirst;
    		// Stores each visible bar's screen geometry for hit testing, but only for offsets
    		// below the base class item count.
    		CTrlPicAreaAbstract.KLineItem item = null;
    		if (itemIndex < itemCount)
    			item = getKLineItemAt(itemIndex);
    		if (item != null)
    		{
    			item.left = x - halfWidth - 1;
    			item.top = m_nTopP;
    			item.right = x + halfWidth + 1;
    			item.bottom = m_nBottomP;
    			item.high = yHigh;
    			item.low = yLow;
    			item.open = yOpen;
    			item.close = yClose;
    		}
    		if (mVtInfos != null)
    		{
    			for (int j = 0; j < mVtInfos.size() && mVtInfos.get(j).rank != day.time; j++) {}
    		}
    	}
    	return overdueIndex;
    }

	private boolean isCurveShapeWidthTopAndBottom(int indType)
	{
		// Type 31 gets curves from a dedicated palette followed by an area pass.
		return indType == 31;
	}
	
	private void drawCurveShapeWidthTopAndBottom(Canvas canvas, int from, int to, int indType)
	{
		// The palette must have at least expand entries, since each line index picks its own
		// colour.
		int mIndLineQSDD[] = AppConfig.g_rgbIndLineQSDD;

		CDayData.IndParam param = CDayData.indParams.get(indType);
		if (param != null) {
			int expand = param.expand;

			for (int i = 0; i < expand; i++) {
				DrawIndLine(canvas, m_klineData.mainIndicator, i, from, to, mIndLineQSDD[i]);
			}
			
			// The area is drawn after the lines, so it paints over them wherever they overlap.
			DrawQSDDArea(canvas, m_klineData.mainIndicator, from, to);
		}
	}
	
	private void drawCurveShape(Canvas canvas, int from, int to, int indType)
	{
		CDayData.IndParam param = CDayData.indParams.get(indType);
		if (param != null) {
			int expand = param.expand;
			DrawIndLine(canvas, from, to, 0, expand);
		}
	}
	
	private boolean isFoldingShape(int indType)
	{
		// Type 3 draws its final line as sticks and the rest as curves.
		return indType == 3;
	}
	
	private void drawFoldingShape(Canvas canvas, int from, int to, int indType)
	{
		CDayData.IndParam param = CDayData.indParams.get(indType);
		if (param != null) {
			int expand = param.expand;
			DrawIndLine(canvas, from, to, 0, expand - 1);		// 曲线
			DrawStick(canvas, m_klineData.mainIndicator, expand - 1, from, to);
		}
	}
    void drawPositionLine(Canvas canvas, int from, int to)
	{
	}
    
    private boolean isRoundShape(int indType)
    {
    	// Type 21 is routed to DrawRound.
    	return indType == 21;
    }
    
    void DrawRound(Canvas canvas, int indType, int from, int to)
    {
    	
    }
    
    protected void DrawQSDDArea(Canvas canvas, CDayData.IndData ind, int from, int to)
	{
	}
    
    void DrawStick(Canvas canvas, CDayData.IndData ind, int index, int from, int to)
	{
		Paint paint = new Paint();
		
		// A line with no start entry, or a negative one, has no data and is skipped.
		if (ind.extra == null || index >= ind.extra.length || ind.extra[index] < 0)
			return;
		
		// In this class indValue2Y returns m_nBottomP for any value, so the scale comes from a
		// subclass override.
		float baseY = indValue2Y(0);
		
		Vector<CDayData.CDay> days = ind.days;
		
		for (int i = from; i < to; i++)
		{
			long v = ((CDayData.CDayInd) days.get(i)).values[index];
			
			float x = Pos2X(i - from);
			float y = indValue2Y(v);
			
			// Zero counts as positive here, so it uses the rise colour.
			if(v >= 0)
			{
				paint.setColor(AppConfig.g_rgbRise);
			}else{
				paint.setColor(AppConfig.g_rgbFall);
			}
			
			canvas.drawLine(x, baseY, x, y, paint);
		}
	}

	/**
     * 绘画指标的柱状图
     * @param ind 指标数据
     * @param index 指标内的指标线索引
     * @param from 起始日
     * @param to 结束日
     * @param posColor 正值颜色
     * @param negColor 负值颜色
     */
	void DrawAmtStick(Canvas canvas, CDayData.IndData ind, int index, int from, int to, int posColor, int negColor)
	{
		// Positive values fill from the value up to the zero baseline, negative ones from the
		// baseline down; zero draws a flat line in the equal colour.
		Paint paint = null;
		
		if (ind.extra == null || index >= ind.extra.length || ind.extra[index] < 0)
			return;
		
		float halfPixelIWidthPerDay = m_nWidthPerDay / 2 - 1;
		float baseY = indValue2Y(0);
		
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		
		Vector<CDayData.CDay> days = ind.days;
		
		int overdueTime = getBSOverdueTime();
		
		// Caps the end at the indicator's length so a shorter indicator series is drawn only as
		// far as it goes.
		if (to > days.size())
			to = days.size();
		
		for (int i = from; i < to; i++)
		{
			long v = ((CDayData.CDayInd) days.get(i)).values[index];
			
			// Zero values past an active cutoff are left blank instead of drawn as flat marks.
			if (v == 0 && m_vDay.elementAt(i).time > overdueTime && overdueTime > 0)
				continue;
			
			float x = Pos2X(i - from);
			float y = indValue2Y(v);
			
			if (v > 0)
				ChartDrawer.fillRect(canvas, x - halfPixelIWidthPerDay, y, x + halfPixelIWidthPerDay + 1, baseY + 1, posColor, paint);
			else if (v < 0)
				ChartDrawer.fillRect(canvas, x - halfPixelIWidthPerDay, baseY, x + halfPixelIWidthPerDay + 1, y + 1, negColor, paint);
			else
			{
				paint.setColor(AppConfig.g_rgbEqual);
				paint.setAntiAlias(false);
				canvas.drawLine(x - halfPixelIWidthPerDay, baseY, x + halfPixelIWidthPerDay, baseY, paint);
				paint.setAntiAlias(true);
			}
		}
	}
	
    private boolean isCylinder(int indType)
    {
    	return indType == 10 || indType == 12 || indType == 32 || indType == 11 || indType == 8 || indType == 33;
    }
    
    private void DrawCylinder(Canvas canvas, int from, int to, int indType)
    {
    	CDayData.IndParam param = CDayData.indParams.get(indType);
		if (param != null) {
			int expand = param.expand;
			DrawAmtStick(canvas, m_klineData.mainIndicator, 0, from, to, AppConfig.g_rgbRise, AppConfig.g_rgbFall);
			DrawIndLine(canvas, from, to, 1, expand);
		}
    }
    /**
     * 指标区画指标线
     * @param from 起始日
     * @param len 结束日
     * @param indexStart 指标线起点
     * @param indexEnd 指标线终点
     */
    protected void DrawIndLine(Canvas canvas, int from, int len, int indexStart, int indexEnd)
    {	
    	int mIndLine[] = AppConfig.g_rgbInd;
    	
    	// Colour i of AppConfig.g_rgbInd goes with line i, so the palette must be at least
    	// indexEnd long.
    	for(int i = indexStart; i < indexEnd; i++)
    	{
    		DrawIndLine(canvas, m_klineData.mainIndicator, i, from, len, mIndLine[i]);
    	}
    }
    
    protected float indValue2Y(long v)
	{
		// Returns the plot bottom whatever v is; subclasses with a real indicator scale override
		// it.
		return m_nBottomP;
	}
    
    void DrawLine(Canvas canvas, CDayData.IndData ind, int index, int from, int to, int color) {
		Paint paint = new Paint();
		

		// Plots on the price scale with Value2Y, which suits average lines drawn over the bars.
		// extra[index] is the first day holding data for that line.
		if (ind.extra != null && index < ind.extra.length && ind.extra[index] >= 0) {
			int rangeFrom = ind.extra[index];
			Vector<CDayData.CDay> days = ind.days;
			paint.setAntiAlias(true);
			paint.setColor(color);
			paint.setStrokeWidth(2f);
			float lastx = -1, lasty = -1;
			long value = 0;

			float x = -1, y = -1;
			int overdueTime = getBSOverdueTime();
			for (int i = from; i < to; i++) {
				// With from 48 and rangeFrom 50, days 48 and 49 are skipped and day 50 starts a
				// zero-length segment, because i > rangeFrom fails.
				if (i >= rangeFrom) { // 指标线的起点位置和指标个数有关
					x = Pos2X(i - from);
					value = ((CDayData.CDayInd) days.get(i)).values[index];

					// 停牌日之后值为0的点不画
					if (!(value == 0 && m_vDay.elementAt(i).time > overdueTime && overdueTime > 0)) {
						y = Value2Y(value);
						
						// The first visible point joins back to the previous day when that day is
						// inside the window and has data, so a line entering from the left does
						// not start abruptly.
						if (lastx < 0 || lasty < 0) {
							if (i - from > 0 && i > rangeFrom) {
								lastx = Pos2X(i - from - 1);
								lasty = Value2Y(((CDayData.CDayInd) days.get(i - 1)).values[index]);
							}else{
								lastx = x;
								lasty = y;
							}
						}
						
						canvas.drawLine(lastx, lasty, x, y, paint);
						// Skipped zero points leave lastx and lasty unchanged, so the line bridges
						// straight across them.
						lastx = x;
						lasty = y;
					}
				}
			}
			paint.setAntiAlias(false);
			paint.setStrokeWidth(1f);
		}

	}
    
    /**
     * 在给定位置画指标线，传进去的ind可能是主图的指标，也可能是指标区的指标
     * @param ind 要画的指标
     * @param index 指标内的指标线索引
     * @param from 指标起点
     * @param to 指标结束的位置
     * @param color 颜色
     */
    void DrawIndLine(Canvas canvas, CDayData.IndData ind, int index, int from, int to, int color) {
    	Paint paint = new Paint();
		
		// Same walk as DrawLine but scaled by indValue2Y and stopped at the end of the indicator's
		// day list.
		if (ind.extra == null || index >= ind.extra.length) {
			return;
		}
		int rangeFrom = ind.extra[index];
		
		if (rangeFrom < 0)
			return;
		
		Vector<CDayData.CDay> days = ind.days;
		paint.setAntiAlias(true);
		paint.setColor(color);
		paint.setStrokeWidth(2f);
		float lastx = -1, lasty = -1;
		long value = 0;

		float x = -1, y = -1;
		int overdueTime = getBSOverdueTime();

		for (int i = from; i < to; i++) {
			if (i >= rangeFrom) { // 指标线的起点位置和指标个数有关
				x = Pos2X(i - from);
				if (i >= days.size())
					break;
				value = ((CDayData.CDayInd) days.get(i)).values[index];
				// 停牌日之后值为0的点不画
				if (!(value == 0 && m_vDay.elementAt(i).time > overdueTime && overdueTime > 0)) {
					y = indValue2Y(value);
					if (lastx < 0 || lasty < 0) {
						if (i - from > 0 && i > rangeFrom) {
							lastx = Pos2X(i - from - 1);
							lasty = indValue2Y(((CDayData.CDayInd) days.get(i - 1)).values[index]);
						} else {
							lastx = x;
							lasty = y;
						}
					}
					
					canvas.drawLine(lastx, lasty, x, y, paint);
					lastx = x;
					lasty = y;
				}
			}
		}
		paint.setAntiAlias(false);
		paint.setStrokeWidth(1f);
	}

    
	protected void DrawOutServices(Canvas canvas, float left)
	{
		// The box spans from half a text height below the top padding to one and a half text
		// heights above the bottom, matching the bounds of the quote cursor line.
		float drawHeight = getTextHeight();
		if (m_strOutOfServiceText != null)
			DrawOutOfServicesText(canvas, m_strOutOfServiceText, left, getPaddingTop() + drawHeight/2 + 0.5f, getWidth() - getPaddingRight(), getHeight()-getPaddingBottom() - (drawHeight*3/2+0.5f));
	}
    
	/**
	 * 绘制成交量
	 * @param canvas 画布
	 * @param from 起始日
	 * @param to 结束日
	 */
	protected void DrawVolumn(Canvas canvas, int from, int to) {}

	protected float Pos2X(int pos)
	{
		// Returns the centre of a slot: with no padding, m_nLeft 60 and 8 px per bar, pos 3 gives
		// 60 + 24 + 4 = 88.
		return getPaddingLeft() + m_nLeft + m_nWidthPerDay * pos + m_nWidthPerDay / 2;
	}

	float Value2Y(long v) {
		long lyResult;
		long value = v;
		
		// Linear interpolation with [0] at m_nTopP and [4] at m_nBottomP: with extremes 200 and
		// 100, top 30 and bottom 390, v 150 gives (30*50 + 390*50) / 100 = 210.
		lyResult = m_nTopP * (value - m_pnAxeP[4]) + m_nBottomP * (m_pnAxeP[0] - value);
		
		float fyResult = m_nTopP; 
		
		// A zero range leaves the result at m_nTopP instead of dividing by zero; the result is
		// truncated to whole pixels and then clamped into the plot.
		if (m_pnAxeP[0] - m_pnAxeP[4] != 0) 
			fyResult = (int) (lyResult / (m_pnAxeP[0] - m_pnAxeP[4]));

		if (fyResult < m_nTopP)
			fyResult = m_nTopP;
		else if (fyResult > m_nBottomP)
			fyResult = m_nBottomP;
		return fyResult;
	}

	protected float Price2Y(int p)
	{
		long lyResult;
		long price = p;
		
		// Same mapping as Value2Y for int prices, with explicit long products before the division.
		lyResult = (long)m_nTopP * (price - m_pnAxeP[4]) + (long)m_nBottomP * (m_pnAxeP[0] - price);
		
		float fyResult = m_nTopP; 
		
		if (m_pnAxeP[0] - m_pnAxeP[4] != 0) 
			fyResult = (int) (lyResult / (m_pnAxeP[0] - m_pnAxeP[4]));
		if (fyResult < m_nTopP)
			fyResult = m_nTopP;
		else if (fyResult > m_nBottomP)
			fyResult = m_nBottomP;
		return fyResult;
	}
	
	protected void DrawOutOfServicesText(Canvas canvas, String[] strText, float startx, float starty,
								              float endx, float endy) {
				if (strText == null || strText.length == 0)
					return;

				float linewidth;

				// Uses the shared mPaint, so its colour, size, style and alignment stay changed
				// after this call.
				Paint paint = mPaint;

				paint.setColor(AppConfig.g_rgbOutOfServices);
				setTextSize(paint, m_fontSize);
				paint.setAntiAlias(true);
				paint.setStyle(Paint.Style.FILL);

				Vector<String> tempVector = new Vector<String>();
				String temp;
				// Line height is the ascent plus 1 px; a 200 px box with 16 px lines fits 12
				// lines.
				linewidth = -paint.ascent() + 1;
				// Tries the messages in order and keeps the first whose line count fits; if none
				// fits, the vector is empty and only the box is drawn.
				for (int i = 0; i < strText.length; i++) {
					CreateTipArray(strText[i], tempVector, getWidth()-getPaddingRight() - startx);
					// 分行后的行数放得下则使用这一条文字
					if (tempVector.size() > (int) ((endy - starty) / linewidth))
						tempVector.removeAllElements();
					else
						break;
				}
				int count = tempVector.size();
				// Draws the background in the overlay colour before switching to the highlight
				// colour for the text.
				canvas.drawRect(startx, starty, endx, endy, paint);

				// 根据分行信息绘制字符串
				paint.setColor(g_rgbHighlight);
				paint.setTextAlign(Paint.Align.LEFT);
				for (int i = 0; i < count; i++) {
					temp = tempVector.elementAt(i);
					
					if (temp != null)
					{
						float textWidth = paint.measureText(temp);
						// Centres each line between startx and the right padding edge and centres
						// the whole block vertically, stepping down one line height per row.
						canvas.drawText(tempVector.elementAt(i),
											   (getWidth() + startx-getPaddingRight() - textWidth)/2,
										       ((starty + endy) / 2
														- (float) (count) * linewidth / 2 - paint
														.ascent() + 1)
														+ i * linewidth, paint);
												
					}
				}
			}
	
	protected void DrawAverageLine(Canvas canvas, int from, int to) {
		if (mNeedDrawAverageLines) {
			if (m_klineData == null)
				return;
			if (m_klineData.firstIndicator == null || m_klineData.firstIndicator.extra == null)
				return;
			// Draws one average line per entry in the first indicator's extra array, with palette
			// colour i for line i.
			int len = m_klineData.firstIndicator.extra.length;
			int mIndLine[] = AppConfig.g_rgbInd;
			
			for (int i = 0; i < len; i++) {
				DrawLine(canvas, m_klineData.firstIndicator, i, from, to, mIndLine[i]);
			}
		}
	}
	/** 是否显示日K线上的均线 */
	public void setNeedDrawAverageLines(boolean isNeed) {
		mNeedDrawAverageLines = isNeed;
	}
	
	public String[] getOutOfServiceText() {
		return m_strOutOfServiceText;
	}

	public void setOutOfServiceText(String[] str) {
		m_strOutOfServiceText = str;
	}

	public static int getKLineType() {
		return m_nKLineType;
	}

	public static void setKLineType(int nKLineType) {
		// Clamps only from above, so values over 1 become 1 and negative values are kept; the
		// static field changes the style of every view.
		if (nKLineType > 1) nKLineType = 1;
		m_nKLineType = nKLineType;
		// 通知监听者K线类型已改变
		if (klineTypeChangeListener != null )
			klineTypeChangeListener.onChange(nKLineType);
	}

	/**
	 * Set from the kline data's validity in setGoodsKLineData; setOverDateVisibility overrides it
	 * directly.
	 */
	protected int overDateVisibility = View.GONE;
	
    public void setOverDateVisibility(int visibility)
    {
    	overDateVisibility = visibility;
    }
    
	public void onTapDown()
	{
		// -1 fails DrawCheck's range test, so the quote box and cursor disappear on the next draw.
		m_nCheckPos = -1;
		invalidate();
	}
    
    /**
     * 设置查价区
     */
    public void setCheckArea(CPicCheckView checkArea)
    {
    	mCheckArea = checkArea;
    }
	
	private CGoodsInfo getClickedNews(int left, int infoFlag)
	{
		CGoodsInfo info = null;
		
		// Searches outward from bar left, checking left+i and then left-i for i up to infoFlag-1,
		// and returns the first info whose rank equals the day's time.
		if (mVtInfos != null && mVtInfos.size() != 0)
		{
			// The loop stops once left+i reaches the record count, which also ends the leftward
			// search; at i = 0 both checks look at the same day.
			for (int i = 0; i < infoFlag && m_vDay != null && left + i < m_vDay.size(); i++)
			{
				if (left + i < m_vDay.size() && left + i >= 0)
				{
					CDayData.CDay day = getListElementAt(m_vDay, left + i);
					
					if (day == null)
						break;
					
					for (int p = 0; p < mVtInfos.size(); p++)
					{
						info = mVtInfos.get(p);
						
						if (info.rank == day.time)
							return info;
					}
				}
				
				if (left - i >= 0 && left - i < m_vDay.size())
				{
					CDayData.CDay day = getListElementAt(m_vDay, left - i);
					
					if (day == null)
						break;
					
					for (int p = 0; p < mVtInfos.size(); p++)
					{
						info = mVtInfos.get(p);
						
						if (info.rank == day.time)
							return info;
					}
				}
			}
		}
		
		return null;
	}
	
	public static interface OnDataInflaterListener
	{
		public void onInflater(View root, float pos, float origianY, float candlestickY, float y);
	}
	
	private BitmapDrawable mInfoDrawable = null;
	
	public void setGoodsKLineData(CGoodsKLineData newData)
	{
		// A null argument is ignored and the previous data stays. Records, infos and indicators
		// all come from the same object, so they stay consistent.
		if (newData != null)
		{
			m_vDay = newData.days;
			mVtInfos = newData.goodsInfos;
			m_klineData = newData;
			if(m_klineData.isValid())
			{
				overDateVisibility = View.VISIBLE;
			}
			else
			{
				overDateVisibility = View.GONE;
			}
		}
	}
		
	
	public int getBSIndTime()
	{
		// Reads the same sequence field as getIndOverdueTime.
		return m_klineData == null ? 0 : m_klineData.sequence;
	}
	
	
	public int[] getAxeP() {
		return m_pnAxeP;
	}

	/**
	 * The array replaces the live one and must hold at least 5 entries, because the scale
	 * functions read index 4.
	 */
	public void setAxeP(int[] m_pnAxeP) {
		this.m_pnAxeP = m_pnAxeP;
	}

	public Vector<CDayData.CDay> getDayData() {
		return m_vDay;
	}

	public void setDayData(Vector<CDayData.CDay> m_vDay) {
		this.m_vDay = m_vDay;
	}

	public int getFirst() {
		return m_nFirst;
	}

	public void setFirst(int m_nFirst) {
		this.m_nFirst = m_nFirst;
	}

	public float getFontSize() {
		return m_fontSize;
	}

	public void setFontSize(float m_fontSize) {
		this.m_fontSize = m_fontSize;
	}

	public float getWidthPerDay() {
		return m_nWidthPerDay;
	}

	public void setWidthPerDay(float widthPerDay) {
		// Writes the static field, so every instance changes spacing at its next resetFirst.
		CTrlPichisArea.m_nWidthPerDay = widthPerDay;
	}
	
	public boolean isLevel1OutofTest() {
		// A positive cutoff from getBSOverdueTime turns on the overlay and the blank-zero rules.
		return getBSOverdueTime() > 0;
	}


	public boolean isLevel2OutofTest() {
		return getIndOverdueTime() > 0;
	}
	
	/**
	 * 绘制报价信息
	 * @param canvas 画布
	 */
	protected void DrawCheck(Canvas canvas) 
	{
		// Draws only when m_nCheckPos lies within [m_nFirst, record count); otherwise nothing
		// appears.
		Paint paint = new Paint();
		Vector<CDayData.CDay> vDay = m_vDay;
		int daysCount = vDay == null? 0 : vDay.size();

		if (m_nCheckPos >= m_nFirst && m_nCheckPos < daysCount)
		{
			float x, y_low , y_high;
			x = Pos2X(m_nCheckPos - m_nFirst);
			y_high = getPaddingTop() + getTextHeight()/2 + 1;
			y_low = getHeight()-getPaddingBottom() - getTextHeight()*3/2;
			paint.setColor(goodsBg);
			paint.setAntiAlias(true);
			canvas.drawLine(x,y_high, x, y_low, paint);
			
			float width, left, top;

			setTextSize(paint, TEXT_SIZE);
			width = m_nLeft * 5 / 4;

			// The box sits by the axis by default but moves to the right edge when the checked bar
			// is before (m_nFirst + count) / 2, which is 74 for first 48 and 100 records.
			left = m_nLeft + getPaddingLeft();
			// 查看位置在左半边时报价框显示在右边
			if (m_nCheckPos < (m_nFirst + daysCount) / 2)
				left = m_nRight - width - 1;
			top = y_high;

		 	// Box height is rowCount times two text lines, because every row has a label line and
		 	// a value line, each one step of -(ascent+1.5) lower.
		 	int rowCount = 6;
		 	
			if(m_bOpenFund!=0)
				rowCount = 3;
			// 绘制报价区的背景和边框
			paint.setAntiAlias(false);
            paint.setColor(color_check_bg);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(new RectF(left, top-1, left + width, ( -paint.ascent()-0.8f )*2*rowCount+top), 6,6, paint);

            paint.setColor(color_check_border);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(new RectF(left, top-1, left + width-1, rowCount*(( -paint.ascent()-0.8f )*2)+top), 6,6, paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setAntiAlias(true);
			float z = top-(paint.ascent()-3);
			
			if(getDataType() < 100){
				ChartDrawer.drawText(canvas, "日期", left + 2, z, Paint.Align.LEFT, g_rgbText, TEXT_SIZE, paint);
			}else{
				ChartDrawer.drawText(canvas, "时间", left + 2, z, Paint.Align.LEFT, g_rgbText, TEXT_SIZE, paint);
			}
			z-=(paint.ascent()+1.5f);
			
			CDayData.CDayValue day = (CDayData.CDayValue)vDay.elementAt(m_nCheckPos);
			ChartDrawer.drawText(canvas, Time2String(day.time), left + width - 1, z, Paint.Align.RIGHT, g_rgbText, TEXT_SIZE, paint);
			z-=(paint.ascent()+1.5f);
			
			CDayPriceColor requestDisPlayCode = new CDayPriceColor();
			requestDisPlayCode.textSize = TEXT_SIZE;
			// m_goods must be set before a check position is shown, because its code is read here.
			requestDisPlayCode.setGoodsCode(m_goods.code);
			int lastValue;
			// The base price is the previous record's close, or the record's own open for the
			// first record, so the first bar's change is measured against its open.
			if(m_nCheckPos > 0)
				lastValue = ((CDayData.CDayValue)vDay.elementAt(m_nCheckPos - 1)).close;
			else
				lastValue = day.open;
			requestDisPlayCode.setBasePrice(lastValue);
			requestDisPlayCode.setDisplayType((short)0);
			if(m_bOpenFund==0){
				ChartDrawer.drawText(canvas, "开盘", left + 2, z, Paint.Align.LEFT, g_rgbText, TEXT_SIZE, paint);
				z-=(paint.ascent()+1.5f);
	    		requestDisPlayCode.setValue((long) day.open);
	    		requestDisPlayCode.draw(canvas, left + width - 1, z, Paint.Align.RIGHT);
	    		z-=(paint.ascent()+1.5f);
	    		
	    		ChartDrawer.drawText(canvas, "最高", left + 2, z, Paint.Align.LEFT, g_rgbText, TEXT_SIZE, paint);
				z-=(paint.ascent()+1.5f);
	    		requestDisPlayCode.setValue((long) day.high);
	    		requestDisPlayCode.draw(canvas, left + width - 1, z, Paint.Align.RIGHT);
	    		z-=(paint.ascent()+1.5f);
	    		
	    		ChartDrawer.drawText(canvas, "最低", left + 2, z, Paint.Align.LEFT, g_rgbText, TEXT_SIZE, paint);
				z-=(paint.ascent()+1.5f);
	    		requestDisPlayCode.setValue((long) day.low);
	    		requestDisPlayCode.draw(canvas, left + width - 1, z, Paint.Align.RIGHT);
	    		z-=(paint.ascent()+1.5f);
			}
			
			ChartDrawer.drawText(canvas, "收盘", left + 2, z, Paint.Align.LEFT, g_rgbText, TEXT_SIZE, paint);
			z -= (paint.ascent()+1.5f);
    		requestDisPlayCode.setValue((long) day.close);
    		requestDisPlayCode.draw(canvas, left + width - 1, z, Paint.Align.RIGHT);
    		z-=(paint.ascent()+1.5f);
    		
    		ChartDrawer.drawText(canvas, "涨跌幅", left + 2, z, Paint.Align.LEFT, g_rgbText, TEXT_SIZE, paint);
			z -= (paint.ascent()+1.5f);
			requestDisPlayCode.setDisplayType((short) 42);
    		// Gives the change in hundredths of a percent, rounded half away from zero: base 1000
    		// and close 1025 give 250.0, then 250.5, then 250. A base of zero or less shows 0 to
    		// avoid dividing by zero.
    		if(lastValue > 0){
			float chge = (day.close - lastValue) * 10000.0f / lastValue;
			// 四舍五入
			if (chge < 0.0f)
				chge -= 0.5f;
			else if (chge > 0.0f)
				chge += 0.5f;
    		requestDisPlayCode.setValue((long)(int)chge);
    		}else{
    			requestDisPlayCode.setValue(0L);
    		}
    		requestDisPlayCode.draw(canvas, left + width - 1, z, Paint.Align.RIGHT);
		}
	}

	/**
	 * 日期或者时间格式化
	 * @param day 日期或者时间整数
	 * @return 格式化后的日期或者时间字符串
	 */
	protected String Time2String(int day) 
	{
		String s;
		short code = getDataType();
		
		// Below type 100 it joins three two-digit fields, so 1234567 becomes "234567"; otherwise
		// it gives "hh " plus the remaining four digits split by a colon, so 1234567 becomes "23
		// 45:67".
		if(code < 100)
		{
			s = String.format("%02d",day / 10000 % 100);
			s += String.format("%02d", (day % 10000 / 100));
			s += GoodsMarketUtil.zeroPad(day % 100, 2);
		}
		else
		{
			int h = day / 10000 % 100;
			int m = day % 10000;
			s = String.format("%02d ", h);
			s += String.valueOf(m / 100) + ":" + GoodsMarketUtil.zeroPad(m % 100, 2);
		}

		return s;
	}
	
	protected short getDataType()
	{
		// Returns 0 with no data, which selects the below-100 formats for labels and the quote
		// box.
		return m_klineData == null ? 0 : m_klineData.code;
	}
	protected int getBSOverdueTime()
	{
		// Returns 0 when the user holds right 1 or no data is set, and otherwise sampleCount; a
		// positive result turns the cutoff on.
		return !DataManager.getInstance().getUserInfo().hasRight(1L) && m_klineData != null ?  m_klineData.sampleCount : 0;
	}
	protected int getIndOverdueTime()
	{
		return m_klineData == null ? 0 : m_klineData.sequence;
	}
	
	public boolean onPressed(MotionEvent e)
	{
		// Treats a negative result from the lookup as a press that missed every item.
		return findItemPositionInDataList(e.getX(), e.getY()) >= 0;
	}
	
	public void onTapUp(MotionEvent e)
	{
		invalidate();
	}
	
	public void setCheckPos(int checkPos)
	{
		m_nCheckPos = checkPos;
	}
	
	public void onScrolled(MotionEvent e)
	{
		// Follows the finger, and a negative position hides the box through DrawCheck's range
		// test.
		m_nCheckPos = findItemPositionInDataList(e.getX(), e.getY());
		invalidate();
	}
	
	/**
	 * 把屏幕坐标换算成位置（交易日）
	 * @param x 屏幕横坐标
	 * @return 相对于m_nFirst的位置
	 */
	protected float X2Pos(float x)
	{
		// Inverse of Pos2X, clamped to [0, count - m_nFirst - 1]: with m_nLeft 60 and 8 px per
		// bar, x 88 gives (88 - 4 - 60) / 8 = 3.
		float pos = (x - m_nWidthPerDay / 2 - m_nLeft - getPaddingLeft()) / m_nWidthPerDay;
		int daysCount = m_vDay == null? 0 : m_vDay.size();
		
		if (pos < 0)
			pos = 0;
		else if (pos + m_nFirst >= daysCount - 1)
			pos = daysCount - m_nFirst - 1;
			
		return pos;
	}

	@Override
	protected void onPointerDown(float x, float y)
	{
		// Takes 90% of the point a quarter of the way down the plot: top 30 and bottom 390 give
		// (90 + 390) / 4 * 0.9 = 108. Only presses within half the icon height of it are looked
		// up.
		float divider = (float) ((m_nTopP * 3 + m_nBottomP) / 4 * 0.9);
		
		// 只在信息图标所在的高度范围内查找对应的数据项
		if (!(y > divider + S_INFOIMG_HEIGHT / 2) && !(y < divider - S_INFOIMG_HEIGHT / 2))
		{
			findItemPositionInDataList(x, y);
		}
	}
	
	@Override
	public int getItemCount()
	{
		return m_vDay != null ? m_vDay.size() : 0;
	}
	
	@Override
	public CDayData.CDay getItemAt(int i)
	{
		// Returns null for out-of-range indices instead of throwing.
		return m_vDay != null && i >= 0 && i < m_vDay.size() ? m_vDay.elementAt(i) : null;
	}
	
	/** 监听回调接口 */
	protected OnZoomListener zoomListener = null;
	protected OnMoveListener moveListener = null;
	protected OnOverDateClickListener overDateClickListener = null;
	
	public void setOnZoomListener(OnZoomListener listener)
	{
		zoomListener = listener;
	}
	
	/** 图形区域缩放监听回调接口 */
	public interface OnZoomListener
	{
		/** 放大 */
		public void onZoonIn(CTrlPichisArea drawer);
		/** 缩小 */
		public void onZoonOut(CTrlPichisArea drawer);
	}
	
	public void setOnMoveListener(OnMoveListener listener)
	{
		moveListener = listener;
	}
		
	/** 图形区域移动监听 */
	public interface OnMoveListener
	{
		/** 向左移动 */
		public void onMoveLeft(CTrlPichisArea drawer);
		/** 向右移动 */
		public void onMoveRight(CTrlPichisArea drawer);
	}
	
	public void setOnOverDateClickListener(OnOverDateClickListener listener)
	{
		overDateClickListener = listener;
	}
		
	/** 过期提示点击监听 */
	public interface OnOverDateClickListener
	{
		public void onClick(CTrlPichisArea area);
	}
    
    /**
     * Static, so one listener serves every instance, and setting it through any view replaces it
     * for all; release clears it.
     */
    protected static OnKlineTypeChangeListener klineTypeChangeListener = null;
    /**
     * 美国线或者蜡烛K线类型改变回调接口
     */
    public static interface OnKlineTypeChangeListener
    {    	
        /**
         * 类型改变事件
         * @param type 图形类型 美国线  蜡烛图   
         */
    	public void onChange(int type);    	
   	
    }
    
    public void setOnKlineTypeChangeListener(OnKlineTypeChangeListener klineTypeChangeListener) {
		CTrlPichisArea.klineTypeChangeListener = klineTypeChangeListener;
	}

	public static void release()
	{
		if (klineTypeChangeListener != null)
			klineTypeChangeListener = null;
	}

}
