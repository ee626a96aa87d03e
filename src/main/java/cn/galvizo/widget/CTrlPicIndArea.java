/*
 * Draws the indicator panel of a price chart as an Android view: the frame and grid, the
 * separators and labels for each new date period, and one indicator style picked by the main
 * indicator's type code. setGoodsKLineData supplies the series and setIndAxeP the axis values.
 * resetFirst, which drawFrame calls, sets m_nTopP, m_nBottomP, m_nPage and m_nFirst. drawContent
 * reads those fields to pick the visible index range and hands it to the drawing helpers. Every
 * helper maps values to y with indValue2Y and positions to x with pos2X, so all layers share one
 * scale. Touch callbacks move m_nCheckPos, which drawCheck shows as a vertical line.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.galvizo.ColorResolver;
import cn.galvizo.ThemeAttrs;
import cn.galvizo.pf.R;

import com.galvizo.data.AppConfig;
import com.galvizo.data.ColorText;
import com.galvizo.data.ChartDrawer;
import com.galvizo.data.quote.CDayData;
import com.galvizo.data.quote.CGoods;
import com.galvizo.data.quote.CGoodsKLineData;
import com.galvizo.data.quote.CDayPriceColor;
import com.galvizo.data.quote.GoodsMarketUtil;

import java.util.List;
import java.util.Vector;

/**
 * L1和L2的指标分区
 */
public class CTrlPicIndArea extends CTrlPicAreaAbstract {
	private static final int SHORT_TERM = 0;
	private static final int MID_TERM = 1;
	private static final int LONG_TERM = 2;
	/**
	 * Static, so it is shared by every instance; each init reassigns it from the theme of the
	 * context being constructed.
	 */
	private static int COLOR_CHART_BACKGROUND;
	private static int COLOR_CHART_BORDER;
	/**
	 * Colours filled in by init; the rise and fall colours are used by the volume bars and
	 * candlesticks.
	 */
	int g_rgbFall = 0;
	int g_rgbPicFall = 0;
	int g_rgbHighlight = 0;
	int g_rgbRise = 0;
	int g_rgbText = 0;

	/**
	 * 是否是开放式基金
	 */
	protected int m_bOpenFund = 0;

	/**
	 * 每一天个点占的像素数
	 */
	protected float m_nWidthPerDay = 6;
	/**
	 * 最左边的第一个K线相对于正常情况下的向右偏移
	 */
	protected int m_nFirstOffset = 0;

	/**
	 * Candidate texts for the out-of-service box; when non-null, drawOutServices also lifts that
	 * box's bottom edge by one and a half text heights.
	 */
	protected String[] m_strOutOfServiceText;
	/**
	 * 当前画面最多能显示下的数据条数
	 */
	protected int m_nPage;

	/**
	 * Text size used only for the out-of-service text.
	 */
	protected float m_fontSize;

	/**
	 * Axis values: index 0 maps to m_nTopP, index 2 maps to m_nBottomP, and the entries between
	 * them become horizontal grid lines in drawFrame.
	 */
	protected long[] m_pnIndAxeP = new long[3];

	/**
	 * 和模块相关
	 */
	protected CGoodsKLineData m_klineData = null;
	/**
	 * 第三张图坐标
	 */
	protected List<ColorText> mIndCoordinate = null;


	/**
	 * 构造器
	 * 
	 * @param context
	 */
	public CTrlPicIndArea(Context context) {
		super(context);
		init(context, null);
	}

	/**
	 * 构造器
	 * 
	 * @param context
	 * @param attrs
	 */
	public CTrlPicIndArea(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);

	}

	/**
	 * Called by both constructors. It reads colours from AppConfig and from the theme attributes,
	 * but uses fixed ARGB constants for g_rgbPicFall and g_rgbRise.
	 */
	private void init(Context context, AttributeSet attrs) {
		g_rgbFall = AppConfig.g_rgbFall;
		g_rgbHighlight = ColorResolver.resolveColor(getContext(),
				ThemeAttrs.AttrIds.highlight);
		g_rgbPicFall = 0xff5095ee;
		g_rgbRise = 0xffe63b14;
		g_rgbText = AppConfig.g_rgbMemo;
		COLOR_CHART_BACKGROUND = ColorResolver.resolveColor(getContext(),
				ThemeAttrs.AttrIds.chartBackground);
		COLOR_CHART_BORDER = ColorResolver.resolveColor(getContext(),
				ThemeAttrs.AttrIds.chartBorder);
	}

	/**
	 * Splits strSource into lines that fit within width and appends them to vector. Both '\r' and
	 * '\n' end a line and are dropped, and a break with no text before it adds nothing. Null or
	 * empty input adds nothing.
	 */
	public void createTipArray(String strSource, Vector<String> vector,
			float width) {
		if (strSource == null || strSource.length() == 0)
			return;
		int nLineStart = 0;
		width = width - 2;// 为了文字到框的距离
		Paint p = mPaint;
		// Rough number of characters per line, from the average width of the three-character
		// sample. Example: width 98 and a sample measuring 30 give 98 / 10 = 9.
		int nTextWidth = (int) (width / (p.measureText("操盘手") / 3));
		char[] temp = strSource.toCharArray();
		nLineStart = -1;
		int nCount = temp.length;
		for (int i = 0; i < nCount; i++) {
			if (temp[i] == '\r' || temp[i] == '\n') {
				if (nLineStart >= 0 && i > nLineStart) {
					String strShow = new String(temp, nLineStart, i
							- nLineStart);
					vector.addElement(strShow);
					nLineStart = -1;
				}
				continue;
			}
			if (nLineStart < 0) {
				nLineStart = i;
			}
			// Once a run reaches the rough limit, its real width is measured at every further
			// character. When the run including character i is too wide, characters up to i-1 are
			// emitted and i starts the next line.
			if (i - nLineStart >= nTextWidth || i == nCount - 1) {

				int nCharLen = i - nLineStart + 1;
				if (p.measureText(new String(temp, nLineStart, nCharLen)) > width) {
					String strShow = new String(temp, nLineStart, i
							- nLineStart);
					vector.addElement(strShow);
					nLineStart = i;
				}
				// On the last character, the rest of the run is emitted, including a single
				// character left over from a split at that same index.
				if (i == nCount - 1) {
					String strShow = new String(temp, nLineStart, i
							- nLineStart + 1);
					vector.addElement(strShow);
				}
			}
		}

	}

	/**
	 * Draws series nInd of indData as bars between the zero line and each value, in rgbRiseAmt
	 * above zero and rgbFallAmt below, with a flat line for zero. Indices nFirst up to nCount are
	 * absolute positions in indData.days.
	 */
	private void drawAmtStick(Canvas canvas, CDayData.IndData indData,
			int nInd, int nFirst, int nCount, int rgbRiseAmt, int rgbFallAmt) {
		short[] nArrayInd = indData.values;
		if (nArrayInd == null || nInd >= nArrayInd.length) {
			return;
		}
		// A negative start entry in values marks the series as absent.
		if (nArrayInd[nInd] < 0) {
			return;
		}

		// Half the bar width, leaving a gap between neighbouring bars. Example: 6 px per day gives
		// w = 2, so a bar spans x - 2 to x + 3.
		float w = m_nWidthPerDay / 2.0f - 1;

		float y0 = indValue2Y(0);

		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);

		Vector<CDayData.CDay> list = indData.days;
		// 去除各个序列后面允许的数据部分时间点
		int nIndOverdueTime = getBSOverdueTime();
		for (int i = nFirst; i < nCount; i++) {
			CDayData.CDayInd cDayInd = (CDayData.CDayInd) list.get(i);
			long amt = cDayInd.values[nInd];
			if ((amt == 0) && (cDayInd.time > nIndOverdueTime)
					&& (nIndOverdueTime > 0)) {
				continue;
			}
			float x = pos2X(i - nFirst);
			float y = indValue2Y(amt);
			if (amt > 0) {
				ChartDrawer.fillRect(canvas, x - w, y, x + w + 1, y0 + 1,
						rgbRiseAmt, p);
			} else if (amt < 0) {
				ChartDrawer.fillRect(canvas, x - w, y0, x + w + 1, y + 1,
						rgbFallAmt, p);
			} else {
				// The zero mark is drawn without anti-aliasing so it stays a single crisp pixel
				// row, then anti-aliasing is restored for the next fillRect.
				p.setColor(AppConfig.g_rgbEqual);
				p.setAntiAlias(false);
				canvas.drawLine(x - w, y0, x + w, y0, p);
				p.setAntiAlias(true);
			}
		}
	}

	/**
	 * 画光标
	 * 
	 * @param canvas
	 */
	protected void drawCheck(Canvas canvas) {
		// Drawn only when m_nCheckPos lies between m_nFirst and the main indicator's day count, so
		// the value -1 set by onTapDown hides the line. The line stops one text height short of
		// the top and of the bottom.
		Paint paint = new Paint();
		CDayData.IndData indData = null;
		if (m_klineData != null) {
			indData = m_klineData.mainIndicator;
		}

		int nCount = 0;
		if (indData != null && indData.days != null) {
			nCount = indData.days.size();
		}
		// 画检查线
		if (m_nCheckPos >= m_nFirst && m_nCheckPos < nCount) {
			float x = pos2X(m_nCheckPos - m_nFirst);
			float chector_top = getPaddingTop() + getTextHeight() + 1;
			float chector_bottom = getHeight() - getPaddingBottom()
					- getTextHeight() - 1;
			paint.setColor(COLOR_CHECK_LINE);
			paint.setAntiAlias(false);
			canvas.drawLine(x, chector_top, x, chector_bottom, paint);
		}
	}

	@Override
	public ColorText getIndBoolClose() {
		// Builds the closing-price caption. It is filled in only in landscape with day data, using
		// the checked day or else the last day; otherwise the gray placeholder is returned.
		String strText = "收盘价" + "----";
		int nTextColor = Color.GRAY;
		boolean bLand = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
		if (m_klineData != null && m_klineData.days != null && bLand) {
			Vector<CDayData.CDay> vec = m_klineData.days;
			CDayData.CDayValue val = null;
			int nIndex;
			if (m_nCheckPos >= 0 && m_nCheckPos < vec.size()) {
				nIndex = m_nCheckPos;
			} else {
				nIndex = vec.size() - 1;
			}
			if (nIndex < vec.size()) {
				val = (CDayData.CDayValue) vec.get(nIndex);
			}
			if (val != null) {
				GoodsMarketUtil mu = new GoodsMarketUtil();
				// The text colour comes from a CDayPriceColor that wraps the same GoodsMarketUtil
				// whose price is set to the close on the next line.
				CDayPriceColor dpc = new CDayPriceColor(mu);
				mu.price = val.close;
				strText = "收盘价" + mu.getPriceText();
				nTextColor = dpc.getColor();
			}
		}
		ColorText ct = new ColorText(0, strText, nTextColor);
		return ct;
	}

	@Override
	public int getItemCount() {
		// Counts the items of the main indicator's type through getCountByType; it is zero without
		// data.
		if (m_klineData == null || m_klineData.mainIndicator == null) {
			return 0;
		}
		byte bt = m_klineData.mainIndicator.type;
		return m_klineData.getCountByType(bt);
	}

	@Override
	public CDayData.CDay getItemAt(int position) {
		// Type 1 reads the price days and type 2 reads the secondIndicator days; every other type
		// reads the main indicator's own days. A missing list or out-of-range position gives null.
		if (m_klineData == null || m_klineData.mainIndicator == null) {
			return null;
		}
		byte nType = m_klineData.mainIndicator.type;
		if (nType == 1) {
			if (m_klineData.days != null && position < m_klineData.days.size()) {
				return m_klineData.days.elementAt(position);
			}
		} else if (nType == 2) { // 成交量数据在 secondIndicator 里
			if (m_klineData.secondIndicator != null
					&& m_klineData.secondIndicator.days != null
					&& position < m_klineData.secondIndicator.days.size()) {
				return m_klineData.secondIndicator.days.elementAt(position);
			}
		} else {
			if (m_klineData.mainIndicator.days != null
					&& position < m_klineData.mainIndicator.days.size()) {
				return m_klineData.mainIndicator.days.elementAt(position);
			}
		}
		return null;
	}

	@Override
	protected void drawTitleArea(Canvas canvas) {
		// Rebuilds the title captions from the main indicator at the first visible index, then
		// draws them on a baseline placed so that the text top sits at the top padding.
		if (m_klineData != null) {
			mArrayTitle = getColorTextTitleArray(m_klineData.mainIndicator,
					m_nFirst);
		}
		float y = -mPaint.ascent() + getPaddingTop();
		float x = getPaddingLeft() + 3 + m_nLeft;
		drawTitleArea(canvas, mArrayTitle, x, y);
	}

	/**
	 * 绘制标题文字
	 * 
	 * @param canvas
	 * @param alistCaption
	 * @param x
	 * @param y
	 *            文字基线位置
	 */
	@Override
	protected void drawTitleArea(Canvas canvas,
			List<ColorText> alistCaption, float x, float y) {
		// The first caption is right-aligned so that it ends at x. The rest are left-aligned, each
		// advancing x by its measured width. When x plus the width of all captions together passes
		// the view width, every non-empty caption after the first is shortened with
		// getAbbreviateText.
		boolean bEllipsize = false;
		if (alistCaption != null) {
			Paint mPaint = this.mPaint;
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setAntiAlias(true);
			int nCount = alistCaption.size();

			StringBuilder allCaption = new StringBuilder();
			mPaint.setTextAlign(Paint.Align.LEFT);
			for (int i = 0; i < nCount; i++) {
				allCaption.append(alistCaption.get(i).getText());
			}
			float allCaptionWidth = mPaint
					.measureText(allCaption.toString());
			if ((x + allCaptionWidth) > getWidth()) {
				bEllipsize = true;
			}

			for (int i = 0; i < nCount; i++) {
				if (i == 0) {
					mPaint.setTextAlign(Paint.Align.RIGHT);
					String strName = alistCaption.get(i).getText();
					mPaint.setColor(alistCaption.get(i).getColor());
					canvas.drawText(strName, x, y, mPaint);
				} else {
					mPaint.setTextAlign(Paint.Align.LEFT);
					// 剩余空间不够，则指标前缀名用缩写处理。
					String strName = alistCaption.get(i).getText();
					if (bEllipsize && (!TextUtils.isEmpty(strName))) {
						strName = getAbbreviateText(strName);
					}
					mPaint.setColor(alistCaption.get(i).getColor());
					canvas.drawText(strName, x, y, mPaint);
					x = x + mPaint.measureText(strName) ;
				}
			}
		}
	}

	@Override
	protected void drawContent(Canvas canvas) {
		// Returns before drawing anything when the top and bottom axis values are equal, which is
		// also the state clearData leaves behind.
		this.setTextSize(11);
		// 坐标最大值和最小值一致时不进行绘制
		if (m_pnIndAxeP != null && m_pnIndAxeP[0] == m_pnIndAxeP[2]) {
			return;
		}

		m_nRight = getWidth() - getPaddingRight();

		byte nType = -1;
		int nCount = 0;
		if (m_klineData != null && m_klineData.mainIndicator != null) {
			nType = m_klineData.mainIndicator.type;
			nCount = m_klineData.getCountByType(nType);
		}


		// Exclusive end index of the visible range. Example: count 200, first 150 and page 60 give
		// min(210, 200) = 200.
		int nLineCount = Math.min(m_nFirst + m_nPage, nCount);

		// 画路径与时间
		drawPathAndTime(canvas, nLineCount);

		int nItemTotalCount = getKLineItemCount();

		@SuppressWarnings("unused")
		int nRight = m_nRight;
		@SuppressWarnings("unused")
		int nLeft = m_nLeft;

		float pos = getPaddingLeft() + m_nLeft;
		// Lays out the hit areas, one day wide each, starting at the plot's left edge and spanning
		// the plot from top to bottom. They are indexed from zero, not from m_nFirst.
		for (int i = 0; i < nItemTotalCount; i++) {
			KLineItem item = getKLineItemAt(i);
			if (item != null) {
				item.left = pos + i * m_nWidthPerDay;
				item.top = m_nTopP;
				item.right = pos + (i + 1) * m_nWidthPerDay;
				item.bottom = m_nBottomP;
			}
		}

		// 画K线走势
		if (nType == 25) {
			drawKlineArea(canvas, m_nFirst, nLineCount);
		}

		// 画指标
		drawIndArea(canvas, m_nFirst, nLineCount, nType);

		// The check line is drawn last so nothing covers it.
		drawCheck(canvas);

	}

	/**
	 * 画简单的线条图形，如均线
	 * 
	 * @param canvas
	 * @param nFirst
	 * @param nLineCount
	 * @param nType
	 */
	private void drawCurveShape(Canvas canvas, int nFirst, int nLineCount,
								int nType) {
		// Draws series 0 up to indParam.expand (exclusive) as lines in the colours from
		// getIndColors; a type with no parameters draws nothing.
		CDayData.IndParam indParam = CDayData.indParams
				.get(nType);
		if (indParam != null) {
			drawIndLine(canvas, nFirst, nLineCount, 0, indParam.expand);
		}
	}

	/**
	 * 画有顶和底标志的均线指标
	 * 
	 * @param canvas
	 * @param nFirst
	 * @param nLineCount
	 * @param nType
	 */
	private void drawCurveShapeWidthTopAndBottom(Canvas canvas, int nFirst,
												 int nLineCount, int nType) {
		// One fixed colour per series, so indParam.expand must not exceed the seven entries in ia.
		int[] ia = { 0xff8c8a8c, 0xffffff00, 0xffff009c, 0xff3165ce,
				0xff00ff00, 0xff9c659c, 0xffff659c };

		CDayData.IndParam indParam = CDayData.indParams
				.get(nType);
		if (indParam != null) {
			int nCount = indParam.expand;
			for (int i = 0; i < nCount; i++) {
				drawIndLine(canvas, m_klineData.mainIndicator, i, nFirst,
						nLineCount, ia[i]);
			}
			drawQSDDArea(canvas, m_klineData.mainIndicator, nFirst, nLineCount);
		}
	}

	/**
	 * 画柱状类型，同时带有线条
	 * 
	 * @param canvas
	 * @param nFirst
	 * @param nLineCount
	 * @param nType
	 */
	private void drawCylinder(Canvas canvas, int nFirst, int nLineCount,
							  int nType) {
		// Draws series 0 as rise/fall bars and series 1 up to expand (exclusive) as lines over
		// them.
		CDayData.IndParam indParam = CDayData.indParams
				.get(nType);
		if (indParam != null) {
			int rgbRiseAmt = AppConfig.g_rgbRiseAmtBY;
			int rgbFallAmt = AppConfig.g_rgbFallAmtBY;
			drawAmtStick(canvas, m_klineData.mainIndicator, 0, nFirst,
					nLineCount, rgbRiseAmt, rgbFallAmt);
			drawIndLine(canvas, nFirst, nLineCount, 1, indParam.expand);

		}
	}

	/**
	 * 画红绿柱指标
	 * 
	 * @param canvas
	 * @param nFirst
	 * @param nLineCount
	 * @param nType
	 */
	private void drawFoldingShape(Canvas canvas, int nFirst, int nLineCount,
								  int nType) {
		// Draws the last series, at index expand - 1, as vertical sticks, and every earlier series
		// as lines.
		CDayData.IndParam indParam = CDayData.indParams.get(nType);
		if (indParam != null) {
			drawStick(canvas, m_klineData.mainIndicator, indParam.expand - 1,
					nFirst, nLineCount);
			drawIndLine(canvas, nFirst, nLineCount, 0, indParam.expand - 1);
		}
	}

	@Override
	protected void drawFrame(Canvas canvas) {
		// resetFirst runs first so that m_nTopP, m_nBottomP, m_nFirst and m_nPage are current for
		// this frame and for the content drawn after it.
		resetFirst();
		float fHalfHeight = getTextHeight();
		float fTopP = getPaddingTop();
		float fBottomP = m_nBottomP;
		float fHLineSpace = (getHeight() - getPaddingBottom() - getPaddingTop() - fHalfHeight)
				/ (m_nCenterLine + 1);
		drawFrame(canvas, fTopP, fBottomP, false, fHLineSpace, m_nCenterLine);

	}

	/**
	 * 画框和坐标线
	 * 
	 * @param canvas
	 * @param fTopP
	 *            框的顶部
	 * @param fBottomP
	 *            框的底部
	 * @param showHalfPart
	 *            是否显示上半部和下半部的界线
	 * @param hLineSpace
	 *            坐标线间距(未使用)
	 * @param nCount
	 *            坐标线条数
	 */
	protected void drawFrame(Canvas canvas, float fTopP, float fBottomP,
							 boolean showHalfPart, float hLineSpace, int nCount) {
		// Fills the background, then strokes the border over the same rectangle, then draws a
		// vertical line at the left margin m_nLeft.
		float fLeft = getPaddingLeft();
		float x = fLeft + m_nLeft;
		float fHalfHeight = getTextHeight();
		float fRight = getWidth() - getPaddingRight();
		float y = fTopP + fHalfHeight / 2;
		Paint p = mPaint;
		p.setAntiAlias(false);
		// 填充内部背景色
		p.setColor(COLOR_CHART_BACKGROUND);
		drawRect(canvas, fLeft + 0, fTopP + 0, fRight - 0, fBottomP - 0,
				Paint.Style.FILL, p);
		p.setColor(COLOR_CHART_BORDER);
		// 绘制边框
		drawRect(canvas, fLeft + 0, fTopP + 0, fRight - 0, fBottomP - 0,
				Paint.Style.STROKE, p);

		// 外面框线
		drawLine(canvas, x + 0, fTopP + 0, x + 0, fBottomP - 0, p);

		// 画行与行之间的分割线
		if (showHalfPart) {
			drawLine(canvas, x, y, fRight, y, p);
			drawLine(canvas, x, fBottomP - fHalfHeight / 2, fRight, fBottomP
					- fHalfHeight / 2, p);
		}

		// Only the inner axis values, from index 1 to length - 2, get grid lines. With the usual
		// three entries that is one line at m_pnIndAxeP[1], and only when nCount is at least 1.
		if (nCount > 0) {
			for (int i = 0; i < nCount; i++) {
				// 画坐标线
				if (i + 1 < m_pnIndAxeP.length - 1) {
					float curY = indValue2Y(m_pnIndAxeP[i + 1]) + 1;
					drawLine(canvas, x, curY, fRight, curY, p);
				}
			}

		}

	}

	protected void drawHisPath(Canvas canvas, float fLeft,
							   float fRight, float fBottomP, float h, int nFirst) {
		drawPath(canvas, fLeft, fRight, fLeft, h, AppConfig.g_rgbBorder);
	}

	/**
	 * 画指标，指定起始和结束位置
	 * 
	 * @param canvas
	 * @param nFirst
	 * @param nLineCount
	 * @param nType
	 */
	protected void drawIndArea(Canvas canvas, int nFirst, int nLineCount,
							   int nType) {
		// 画指标(类型2为成交量)
		if (nType == 2) {
			drawVolumn(canvas, nFirst, nLineCount);
		} else if (isCylinder(nType)) {
			drawCylinder(canvas, nFirst, nLineCount, nType);
		} else if (isFoldingShape(nType)) {
			drawFoldingShape(canvas, nFirst, nLineCount, nType);
		} else if (isCurveShapeWidthTopAndBottom(nType)) {
			drawCurveShapeWidthTopAndBottom(canvas, nFirst, nLineCount, nType);
		} else if (isRoundShape(nType)) {
			drawRound(canvas, 0, nFirst, nLineCount);
		} else {
			drawCurveShape(canvas, m_nFirst, nLineCount, nType);
		}
	}

	/**
	 * Draws series nIndex of indData as a 2 px polyline. Days before the series' start index,
	 * taken from values[nIndex], are skipped. A skipped zero keeps the previous point, so the next
	 * drawn segment spans the gap.
	 */
	void drawIndLine(Canvas canvas, CDayData.IndData indData,
					 int nIndex, int nFirst, int nLineCount, int rgbIndLine) {
		Paint paint = new Paint();
		short[] nArrayInd = indData.values;
		if (nArrayInd == null || nIndex >= nArrayInd.length)
			return;
		int nTmp = nArrayInd[nIndex];
		int nStart = nTmp;
		if (nStart < 0)
			return;

		Vector<CDayData.CDay> list = indData.days;

		paint.setAntiAlias(true);
		paint.setColor(rgbIndLine);
		paint.setStrokeWidth(2);

		// A negative coordinate means no point yet. Real points are never negative because pos2X
		// adds padding and indValue2Y clamps y to at least m_nTopP.
		float fPrevX = -1.0f, fPrevY = -1.0f;
		int nIndOverdueTime = getBSOverdueTime();

		for (int i = nFirst; i < nLineCount; i++) {
			if (i >= nStart) {
				float x = pos2X(i - nFirst);
				float y;

				// 去除各个序列后面允许的数据部分时间点
				CDayData.CDayInd cDayInd = (CDayData.CDayInd) list.get(i);
				long valInd = cDayInd.values[nIndex];
				if ((valInd == 0) && (cDayInd.time > nIndOverdueTime)
						&& (nIndOverdueTime > 0)) {
					continue;
				}
				y = indValue2Y(valInd);

				// 绘线
				if (fPrevX < 0.0f || fPrevY < 0.0f) {
					if (i - nFirst > 0 && i > nStart) {
						fPrevX = pos2X(i - nFirst - 1);
						fPrevY = indValue2Y(((CDayData.CDayInd) (list.get(i - 1))).values[nIndex]);
					} else {
						fPrevX = x;
						fPrevY = y;
					}
				}
				canvas.drawLine(fPrevX, fPrevY, x, y, paint);
				fPrevX = x;
				fPrevY = y;
			}

		}

		paint.setAntiAlias(false);
		paint.setStrokeWidth(1);
	}

	/**
	 * 画某几条指标
	 * 
	 * @param canvas
	 * @param nFirst
	 *            起始点
	 * @param nLineCount
	 *            终止点(不包括)
	 * @param nStart
	 *            起始指标序号
	 * @param nEnd
	 *            终止指标序号(不包括)
	 */
	protected void drawIndLine(Canvas canvas, int nFirst, int nLineCount,
							   int nStart, int nEnd) {
		// Colours are indexed by series number, so the array from getIndColors needs at least nEnd
		// entries.
		int[] nArrayIndColor = getIndColors();
		for (int i = nStart; i < nEnd; ++i) {
			drawIndLine(canvas, m_klineData.mainIndicator, i, nFirst,
					nLineCount, nArrayIndColor[i]);
		}

	}

	/**
	 * Tries each candidate string in order and keeps the first whose wrapped lines fit the box.
	 * Example: a 60 px box with 15 px lines allows 4 lines. If none fits, the vector is emptied
	 * and only the filled box is drawn.
	 */
	protected void drawOutOfServicesText(Canvas canvas, String[] pstrText,
										 float x, float top, float right, float bottom) {
		if (pstrText == null || pstrText.length == 0)
			return;
		Paint p = mPaint;
		p.setColor(AppConfig.g_rgbOutOfServices);
		setTextSize(p, m_fontSize);
		p.setAntiAlias(true);
		p.setStyle(Paint.Style.FILL);

		float fHeight = -p.ascent() + 1;
		Vector<String> vector = new Vector<String>();
		for (int i = 0; i < pstrText.length; i++) {
			createTipArray(pstrText[i], vector, getWidth()
					- getPaddingRight() - x);
			if (vector.size() <= (int) ((bottom - top) / fHeight)) {
				break;
			}
			vector.removeAllElements();
		}
		int count = vector.size();

		float center = 0.0f;
		// 垂直居中
		float fOffsetH = 0.0f;
		{
			center = (top + bottom) / 2;
			fOffsetH = center;
		}
		canvas.drawRect(x, top, right, bottom, p);
		p.setColor(g_rgbHighlight);
		p.setTextAlign(Paint.Align.LEFT);

		for (int i = 0; i < count; i++) {
			// The block of count lines is centred on the box's middle. Each baseline is the line's
			// top plus the ascent, and each line is centred horizontally between x and the right
			// padding.
			float yPos = i * fHeight + fOffsetH - count * fHeight / 2
					- p.ascent() + 1;
			String strText = vector.elementAt(i);
			if (strText == null)
				continue;
			float fX;
			float textLenth = p.measureText(strText);
			fX = (getWidth() - getPaddingRight() + x - textLenth) / 2;
			String strRightText = vector.elementAt(i);
			canvas.drawText(strRightText, fX, yPos, p);
		}
	}

	/**
	 * The box starts half a text height below the top padding and is drawn only when
	 * out-of-service text is set.
	 */
	protected void drawOutServices(Canvas canvas, float x) {
		float fHeight = getTextHeight();
		float bottom;
		if (m_strOutOfServiceText != null) {
			bottom = getHeight() - getPaddingBottom() - (fHeight * 3 / 2 + 0.5f);
		} else {
			bottom = getHeight() - getPaddingBottom();

		}
		if (m_strOutOfServiceText != null) {
			drawOutOfServicesText(canvas, m_strOutOfServiceText, x,
					getPaddingTop() + fHeight / 2 + 0.5f, getWidth()
							- getPaddingRight(), bottom);
		}
	}

	/**
	 * 画路径与时间
	 * 
	 * @param canvas
	 * @param nLineCount
	 */
	protected void drawPathAndTime(Canvas canvas, int nLineCount) {
		// The plot bottom sits one text height above the bottom padding. The overload it calls
		// reads only fLeft, drawing separators first and labels second.
		float fLeft = getPaddingLeft() + getM_nLeft();

		float fTop = getPaddingTop();

		float fHalfHeight = getTextHeight();
		float fBottomP = getHeight() - getPaddingBottom() - fHalfHeight;

		Paint paint = new Paint();

		drawPathAndTime(canvas, paint, nLineCount, fLeft, fTop, fBottomP);

	}

	protected void drawPathAndTime(Canvas canvas, Paint paint,
			int nLineCount, float fLeft, float fTop, float fBottomP) {
		drawPath(canvas, fLeft, getHeight() - getPaddingBottom());
		drawTime(canvas, fLeft);
	}

	/**
	 * 画 QSDD 指标的信号区域
	 * 
	 * @param canvas
	 * @param indData
	 * @param nFirst
	 * @param nCount
	 */
	protected void drawQSDDArea(Canvas canvas, CDayData.IndData indData,
			int nFirst, int nCount) {
		// Marks signal runs for the QSDD indicator using series values 0 to 2 of the main
		// indicator. Each of the four runs starts on the first day its condition holds and extends
		// to the last day it holds. A run is drawn once two days have passed since that last day,
		// or at the list's last index.
		float currY = m_nBottomP;
		float topY = m_nTopP;

		// 底部灰色标志
		int nFlagBeginIndex = -1;
		int nFlagEndIndex = -1;
		// 顶部红色细线
		int nThinLineBeginIndex = -1;
		int nThinLineEndIndex = -1;
		// 底部绿色区域
		int nFlagShortBeginIndex = -1;
		int nFlagShortEndIndex = -1;
		// 底部红色区域
		int nLineRiseBeginIndex = -1;
		int nLineRiseEndIndex = -1;

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Vector<CDayData.CDay> list = indData.days;
		float space = getResources().getDimension(R.dimen.goods_his_qsdd_space);

		for (int i = nFirst; i < nCount; ++i) {
			CDayData.CDayInd cDayInd0 = (CDayData.CDayInd) list.elementAt(i);
			// Needs i - 1 > 0, so days 0 and 1 of the list are never tested; the three-day tests
			// further down need i of at least 3.
			if (i - 1 > 0 && i - 1 < list.size()) {
				CDayData.CDayInd cDayInd1 = (CDayData.CDayInd) list.elementAt(i - 1);
				if (cDayInd0.values[2] < 12000 && cDayInd0.values[1] < 8000
						&& (cDayInd0.values[0] < 7200 || cDayInd1.values[0] < 5000)
						&& (cDayInd0.values[1] > cDayInd1.values[1] || cDayInd0.values[0] > cDayInd1.values[0])
						|| cDayInd0.values[2] < 8000 && cDayInd0.values[1] < 7000
						&& cDayInd0.values[0] < 15000 && cDayInd0.values[0] > cDayInd1.values[0]
						|| cDayInd0.values[2] < 10000 && cDayInd0.values[1] < 7000
						&& cDayInd0.values[0] < 1000) {
					if (nFlagShortBeginIndex < 0) {
						nFlagShortBeginIndex = i;
					}
					nFlagShortEndIndex = i;
				} else if (nFlagShortBeginIndex >= 0
						&& (i - nFlagShortEndIndex >= 2 || i == list.size() - 1)) {
					// The rectangle reaches one day beyond each end of the run and runs from the
					// bottom axis value plus 8000 down to the plot bottom. When it is shorter than
					// space it is stretched. Example: currY 200, endY 195 and space 10 give a 190
					// to 200 rectangle.
					float startX = pos2X(nFlagShortBeginIndex - nFirst - 1);
					float endY = indValue2Y(m_pnIndAxeP[2] + 8000) + 1;
					float endX = pos2X(nFlagShortEndIndex - nFirst + 1);
					float startY;
					if (Math.abs(currY - endY) < space) {
						if (currY > endY) {
							endY = currY - space;
							startY = currY;
						} else {
							startY = endY - space;
						}
					} else {
						startY = currY;
					}
					ChartDrawer.fillRect(canvas, startX, endY, endX, startY,
							AppConfig.g_rgbFall, paint);
					nFlagShortEndIndex = -1;
					nFlagShortBeginIndex = -1;
				}
				// 判断底部灰色标志
				if (cDayInd1.values[1] > 85000 && cDayInd1.values[0] > 85000
						&& cDayInd1.values[2] > 65000
						&& cross(cDayInd1, cDayInd0, 2, 0)) {
					if (nFlagBeginIndex < 0) {
						nFlagBeginIndex = i;
					}
					nFlagEndIndex = i;
				}

				if (i - 2 > 0 && i - 2 < list.size()) {
					CDayData.CDayInd cDayInd2 = (CDayData.CDayInd) list.elementAt(i - 2);
					if (cDayInd2 != null && cDayInd1 != null && cDayInd0 != null) {
						if (cDayInd0.values[2] < 15000 && cDayInd1.values[2] < 15000
								&& cDayInd0.values[1] < 18000
								&& cDayInd0.values[0] > cDayInd1.values[0]
								&& cross(cDayInd0, cDayInd1, 0, 2)
								&& cDayInd0.values[0] > cDayInd0.values[1]
								&& (cDayInd1.values[0] < 5000 || cDayInd2.values[0] < 5000)
								&& (cDayInd0.values[1] >= cDayInd0.values[2] || cDayInd1.values[0] < 1000)) {
							nLineRiseEndIndex = i;
							nLineRiseBeginIndex = nLineRiseBeginIndex < 0 ? i
									: nLineRiseBeginIndex;
						} else {
							// The rise rectangle spans half a day width past each end and runs
							// from the bottom axis value plus 8000 down to the zero line. Under 1
							// px tall, it is given a height of space.
							int halfWidth = (int) (m_nWidthPerDay / 2);
							if (nLineRiseBeginIndex >= 0
									&& (i - nLineRiseEndIndex >= 2 || i == list.size() - 1)) {
								float startX = pos2X(nLineRiseBeginIndex - nFirst) - halfWidth;
								float startY = indValue2Y(m_pnIndAxeP[2] + 8000);
								float endX = pos2X(nLineRiseEndIndex - nFirst) + halfWidth;
								float endY = indValue2Y(0) + 1;
								if (Math.abs(endY - startY) < 1) {
									if (endY > startY) {
										startY = endY - space;
									} else {
										endY = startY - space;
									}
								}
								ChartDrawer.fillRect(canvas, startX, startY, endX, endY,
										AppConfig.g_rgbRise, paint);
								nLineRiseEndIndex = -1;
								nLineRiseBeginIndex = -1;
							}
						}
					}
					// 顶部红色细线条件组合
					if (cDayInd0.values[1] < cDayInd1.values[1]
							&& cDayInd1.values[1] > 80000
							&& (cDayInd1.values[0] > 95000 || cDayInd2.values[0] > 95000)
							&& cDayInd0.values[2] > 60000
							&& cDayInd0.values[0] < 83500
							&& cDayInd0.values[0] < cDayInd0.values[1]
							&& cDayInd0.values[0] < cDayInd0.values[2] + 4000) {
						nThinLineEndIndex = i;
						nThinLineBeginIndex = nThinLineBeginIndex < 0 ? i : nThinLineBeginIndex;
					} else if (nThinLineBeginIndex >= 0
							&& (i - nThinLineEndIndex >= 2 || i == list.size() - 1)) {
						// The thin-line rectangle reaches one day beyond each end and runs from
						// the plot top to the top axis value minus 5000. It is stroked 2 px wide,
						// then the width goes back to 1.
						float startX = pos2X(nThinLineBeginIndex - nFirst - 1);
						float endX = pos2X(nThinLineEndIndex - nFirst + 1);
						float endY = indValue2Y(m_pnIndAxeP[0] - 5000);
						paint.setStrokeWidth(2);
						float startY;
						if (Math.abs(endY - topY) < 1) {
							if (endY > topY) {
								startY = endY - space;
							} else {
								endY = topY - space;
								startY = topY;
							}
						} else {
							startY = topY;
						}
						ChartDrawer.strokeRect(canvas, startX, startY, endX, endY,
								AppConfig.g_rgbRise, paint);
						paint.setStrokeWidth(1);
					}
					// 底部灰色标志，与顶部细线重叠时才绘制
					if (nFlagBeginIndex >= 0 && (i - nFlagEndIndex >= 2 || i == list.size() - 1)) {
						if (nThinLineBeginIndex <= nFlagEndIndex
								|| nThinLineEndIndex > nFlagBeginIndex) {
							int nOffsetX = (int) (m_nWidthPerDay / 2);
							float startX = pos2X(nFlagBeginIndex - nFirst) - nOffsetX;
							float startY = currY - 2;
							float endX = pos2X(nFlagEndIndex - nFirst) + nOffsetX;
							float endY = currY;
							ChartDrawer.fillRect(canvas, startX, startY, endX, endY,
									Color.GRAY, paint);
						}
						nFlagEndIndex = -1;
						nFlagBeginIndex = -1;
					}
					// The thin-line indices are reset only after the flag test, so a thin run that
					// closes on this same day still counts for the flag.
					if (nThinLineBeginIndex >= 0
							&& (i - nThinLineEndIndex >= 2 || i == list.size() - 1)) {
						nThinLineBeginIndex = -1;
						nThinLineEndIndex = -1;
					}
				}
			}
		}
	}

	/**
	 * Returns true when the two columns swap order between date1 and date2, in either direction.
	 * Example: 5 over 3, then 2 under 4, is a cross. Equal values on either day, or a null day,
	 * give false.
	 */
	private boolean cross(CDayData.CDayInd date1, CDayData.CDayInd date2, int column1,
			int column2) {
		boolean crossDown = false, crossUp = false;
		if (date1 == null || date2 == null) {
			return false;
		}

		long top1 = date1.values[column1];
		long bottom1 = date2.values[column1];
		long top2 = date1.values[column2];
		long bottom2 = date2.values[column2];
		if ((top1 > top2 && bottom1 < bottom2)) {// 向下交叉
			crossDown = true;
		} else if (top1 < top2 && bottom1 > bottom2) {// 向上交叉
			crossUp = true;
		}
		return crossDown || crossUp;
	}

	/**
	 * 画圆指标
	 * 
	 * @param canvas
	 * @param nInd
	 *            第几个指标线
	 * @param nFirst
	 * @param nCount
	 */
	protected void drawRound(Canvas canvas, int nInd, int nFirst, int nCount) {
		// Draws series nInd as circles, coloured by the sign of series nInd + 1, so every day
		// needs that next entry. The radius is half a day width minus 1, but at least 1. Each
		// circle sits with its bottom at the value's y.
		CDayData.IndData indData = m_klineData.mainIndicator;
		if (indData == null)
			return;
		short[] nArrayInd = indData.values;
		if (nArrayInd == null || nInd >= nArrayInd.length)
			return;
		int nTmp = nArrayInd[nInd];
		int nStart = nTmp;
		if (nStart < 0)
			return;

		Vector<CDayData.CDay> list = indData.days;

		float nTemp = m_nBottomP;
		float nMaxRange = m_nBottomP;
		float nMinRange = m_nTopP;
		int nColor;

		Paint paint = new Paint();
		paint.setAntiAlias(false);

		float fPrevX = -1.0f, fPrevY = -1.0f;
		paint.setStyle(Paint.Style.STROKE);

		int nIndOverdueTime = getBSOverdueTime();

		for (int i = nFirst; i < nCount; i++) {
			if (i < nStart)
				continue;

			CDayData.CDayInd cDayInd = (CDayData.CDayInd) list.get(i);
			float x = pos2X(i - nFirst);
			long value = cDayInd.values[nInd];
			long yColor = cDayInd.values[nInd + 1];
			if (yColor > 0)
				nColor = AppConfig.g_rgbRise;
			else if (yColor < 0)
				nColor = AppConfig.g_rgbFall;
			else
				nColor = AppConfig.g_rgbText;

			if ((value == 0) && cDayInd.time > nIndOverdueTime
					&& nIndOverdueTime > 0) {
				continue;
			}
			float y = indValue2Y(value);
			if ((fPrevX < 0.0f || fPrevY < 0.0f) && i - nFirst > 0
					&& i > nStart) {
				fPrevX = pos2X(i - nFirst - 1);
				fPrevY = indValue2Y(((CDayData.CDayInd) (list.get(i - 1))).values[nInd]);
			}
			int nRdRaidus = (int) (m_nWidthPerDay / 2 - 1);
			if (nRdRaidus <= 0)
				nRdRaidus = 1;
			if ((y - nRdRaidus) < nMinRange) {
				y = nTemp + nRdRaidus;
			} else if ((y + nRdRaidus) > nMaxRange) {
				y = nMaxRange - nRdRaidus;
			}
			fPrevX = x;
			fPrevY = y;
			paint.setColor(nColor);
			canvas.drawCircle(fPrevX, fPrevY - nRdRaidus, nRdRaidus, paint);
		}
		paint.setStyle(Paint.Style.FILL);

	}

	/**
	 * Draws series nInd as hairlines from the zero line to each value: rise colour for zero or
	 * above, fall colour below. The loop starts at nFirst regardless of the series' start index.
	 */
	protected void drawStick(Canvas canvas, CDayData.IndData indData,
							 int nInd, int nFirst, int nCount) {
		Paint paint = new Paint();
		short[] nArrayInd = indData.values;
		if (nArrayInd == null || nInd >= nArrayInd.length)
			return;
		if (nArrayInd[nInd] < 0)
			return;

		float y0 = indValue2Y(0);

		Vector<CDayData.CDay> list = indData.days;
		for (int i = nFirst; i < nCount; i++) {
			CDayData.CDayInd obj = (CDayData.CDayInd) list.get(i);
			long value = obj.values[nInd];
			float x = pos2X(i - nFirst);
			float y = indValue2Y(value);
			if (value >= 0)
				paint.setColor(AppConfig.g_rgbRise);
			else
				paint.setColor(AppConfig.g_rgbFall);
			canvas.drawLine(x, y0, x, y, paint);
		}
	}

	/**
	 * 画时间
	 * 
	 * @param canvas
	 * @param x
	 *            起始横坐标
	 */
	public void drawTime(Canvas canvas, float x) {
		// Labels are centred vertically in the text band above the bottom padding.
		drawTime(canvas, x, getHeight() - getPaddingBottom());
	}

	/**
	 * 画路径
	 * 
	 * @param canvas
	 * @param pos_x
	 * @param pos_y
	 */
	public void drawPath(Canvas canvas, float pos_x, float pos_y) {
		// Draws a vertical separator where the date period changes. The period is time / 100 when
		// the data type is below 100 and time / 10000 otherwise. A prefix change forms the label
		// prefix/suffix and otherwise the label is the two-digit suffix alone. Example: period 987
		// gives "9/87".
		CDayData.IndData indData = null;
		if (m_klineData != null) {
			indData = m_klineData.mainIndicator;
		}

		int nDayCount = 0;
		if (indData != null && indData.days != null) {
			nDayCount = indData.days.size();
		}

		int dayDataInt = 0, prefixInt = 0;
		Paint paint = new Paint();
		this.setTextSize(paint, 13);
		int nLength = (int) paint.measureText("08/20") + 1;

		float prevX = pos2X(0);
		short dataType = getDataType();
		for (int i = m_nFirst; i < nDayCount; i++) {
			CDayData.CDay day = indData.days.elementAt(i);
			float left = pos2X(i - m_nFirst);
			int days = (dataType < 100) ? (day.time / 100) : (day.time / 10000);
			if (dayDataInt != days && left >= pos_x) {
				paint.setColor(color_TimeColor);
				paint.setAntiAlias(false);
				float labelX = left + 1;
				int nextInt = days / 100;
				String strLabel;
				if (prefixInt != nextInt) {
					strLabel = String.valueOf(nextInt) + "/" + GoodsMarketUtil.padZero(days % 100, 2);
				} else {
					strLabel = GoodsMarketUtil.padZero(days % 100, 2);
				}

				int valueWidth = (int) paint.measureText(strLabel) + 1;

				paint.setAntiAlias(true);
				paint.setColor(COLOR_CHART_BORDER);
				paint.setTextAlign(Paint.Align.CENTER);
				// A separator needs at least one sample-label width of space after the last one
				// drawn, measured from pos2X(0). A skipped change keeps prevX, so the next change
				// is measured from that last separator.
				if (left - prevX >= nLength) {
					drawLine(canvas, left, m_nTopP, left, m_nBottomP,
							paint);
				} else {
					left = prevX;
				}
				prevX = left;
				prefixInt = nextInt;
				// The next change must also start past the right end of this label, even when the
				// separator itself was skipped.
				pos_x = valueWidth + labelX;
				dayDataInt = days;
			}
		}
	}

	/**
	 * 画时间
	 * 
	 * @param canvas
	 * @param x
	 *            起始横坐标
	 * @param y
	 *            底部纵坐标
	 */
	public void drawTime(Canvas canvas, float x, float y) {
		// Uses the same period rules and spacing as drawPath, but draws the label text, centred at
		// left + 1. A label is also dropped when its right end would reach getRight().
		CDayData.IndData indData = null;
		if (m_klineData != null) {
			indData = m_klineData.mainIndicator;
		}

		int nDayCount = 0;
		if (indData != null && indData.days != null) {
			nDayCount = indData.days.size();
		}

		int dayDataInt = 0, prefixInt = 0;
		Paint paint = new Paint();
		this.setTextSize(paint, 11);
		int nLength = (int) paint.measureText("08/20") + 1;

		float prevX = pos2X(0);
		short dataType = getDataType();
		for (int i = m_nFirst; i < nDayCount; i++) {
			CDayData.CDay day = indData.days.elementAt(i);
			float left = pos2X(i - m_nFirst);
			int days = (dataType < 100) ? (day.time / 100) : (day.time / 10000);
			if (dayDataInt != days && left >= x) {
				paint.setColor(color_TimeColor);
				paint.setAntiAlias(false);
				float labelX = left + 1;
				int nextInt = days / 100;
				String strLabel;
				if (prefixInt != nextInt) {
					strLabel = String.valueOf(nextInt) + "/" + GoodsMarketUtil.padZero(days % 100, 2);
				} else {
					strLabel = GoodsMarketUtil.padZero(days % 100, 2);
				}

				int valueWidth = (int) paint.measureText(strLabel) + 1;
				paint.setAntiAlias(true);
				paint.setColor(color_TimeColor);
				paint.setTextAlign(Paint.Align.CENTER);
				// Centres the text vertically in the text-height band that ends at y.
				float new_y = y - (getTextHeight() + paint.ascent()) / 2;
				if (left - prevX >= nLength && valueWidth + labelX < getRight()) {
					canvas.drawText(strLabel, labelX, new_y, paint);
				} else {
					left = prevX;
				}
				x = valueWidth + labelX;
				prevX = left;
				prefixInt = nextInt;
				dayDataInt = days;
			}
		}
	}

	/**
	 * 画成交量
	 * 
	 * @param canvas
	 * @param nFirst
	 * @param nCount
	 */
	protected void drawVolumn(Canvas canvas, int nFirst, int nCount) {
		// Draws volume bars from secondIndicator series 0, coloured rise when the matching price
		// day closes at or above its open and fall otherwise. The series lines from index 1 on
		// come after. nCount is cut to the number of price days.
		if (m_klineData == null || m_klineData.secondIndicator == null
				|| m_klineData.secondIndicator.values == null)
			return;
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		if (m_klineData.secondIndicator.values[0] < 0)
			return;

		Vector<CDayData.CDay> list = m_klineData.secondIndicator.days;
		Vector<CDayData.CDay> listCDays = null;
		if (m_klineData != null) {
			listCDays = m_klineData.days;
			if (listCDays != null) {
				int nCountDays = listCDays.size();
				nCount = (nCountDays < nCount ? nCountDays : nCount);
			}
		}
		// 柱子半宽
		float w = m_nWidthPerDay / 2 - 1;

		float y0 = indValue2Y(0) + 1;
		for (int i = nFirst; i < nCount; i++) {
			int nDay = i;
			CDayData.CDayValue cDayValue = null;

			if (nDay < listCDays.size()) {
				cDayValue = (CDayData.CDayValue) listCDays.elementAt(nDay);
			}
			if (cDayValue == null) {
				continue;
			}
			float x = pos2X(i - nFirst);
			float y = indValue2Y(((CDayData.CDayInd) list.get(i)).values[0]);
			if (cDayValue.close >= cDayValue.open) {
				// A bar less than 1 px tall is drawn as a flat line so that it stays visible.
				if (Math.abs(y - y0) < 1) {
					ChartDrawer.drawLine(canvas, x - w, y0, x + w, y0,
							g_rgbRise, p);
				} else {
					ChartDrawer.fillRect(canvas, x - w - 0.5f, y, x + w, y0,
							g_rgbRise, p);
				}
			} else {
				if (Math.abs(y - y0) < 1) {
					ChartDrawer.drawLine(canvas, x - w, y0, x + w + 1, y0,
							g_rgbPicFall, p);
				} else {
					ChartDrawer.fillRect(canvas, x - w - 1, y + 1, x + w, y0,
							g_rgbPicFall, p);
				}
			}

		}

		int nValLen = m_klineData.secondIndicator.values.length;
		int[] indColors = AppConfig.g_rgbInd;
		// Series 1 and up are drawn over the bars in AppConfig.g_rgbInd colours, indexed by series
		// number.
		for (int i = 1; i < nValLen; i++) {
			drawIndLine(canvas, m_klineData.secondIndicator, i, nFirst,
					nCount, indColors[i]);
		}

	}

	/**
	 * 获取buysell指标的过期时间，在过期时间之后数据为空时不绘制
	 * 
	 * @return
	 */
	public int getBSIndTime() {
		return (m_klineData == null) ? 0 : m_klineData.sequence;
	}

	/**
	 * 获取 buysell指标数据的过期时间
	 * 
	 * @return
	 */
	protected int getBSOverdueTime() {
		return (m_klineData == null) ? 0 : m_klineData.sampleCount;
	}

	/**
	 * 获取数据类型
	 * 
	 * @return
	 */
	protected short getDataType() {
		// Below 100 means day-style labels in drawPath, drawTime and time2String.
		return (m_klineData == null) ? 0x0000 : m_klineData.code;
	}

	/**
	 * 当前显示的第一条数据（位置）
	 */
	public int getFirst() {
		return m_nFirst;
	}

	public float getFontSize() {
		return m_fontSize;
	}

	/**
	 * 获取指标分区的轴坐标值
	 * 
	 * @return
	 */
	public long[] getIndAxeP() {
		return m_pnIndAxeP;
	}

	public List<ColorText> getIndCoordinate() {
		return mIndCoordinate;
	}

	/**
	 * 获取指标的过期时间
	 * 
	 * @return
	 */
	protected int getIndOverdueTime() {
		return (m_klineData == null) 
				? 0 : 
					m_klineData.sequence;
	}

	public CGoods getM_goods() {
		return m_goods;
	}

	public int getM_nFirst() {
		return m_nFirst;
	}

	public String[] getOutOfServiceText() {
		return m_strOutOfServiceText;
	}

	public float getWidthPerDay() {
		return m_nWidthPerDay;
	}

	/**
	 * 指标值转换为纵坐标
	 * 
	 * @param nIndValue
	 * @return
	 */
	protected float indValue2Y(long nIndValue) {
		// Linear interpolation between the axis values: y = (top·(v − min) + bottom·(max − v)) /
		// (max − min), where max is [0] and min is [2]. Example: top 20, bottom 120, axis 1000 to
		// 0 and v 250 give (5000 + 90000) / 1000 = 95.
		float y = m_nTopP * (nIndValue - m_pnIndAxeP[2]) + m_nBottomP * (m_pnIndAxeP[0] - nIndValue);
		// With a zero range, any non-zero value goes to the top and zero goes to the bottom edge.
		if(m_pnIndAxeP[0] - m_pnIndAxeP[2] == 0)
		{
			if(nIndValue != 0){
				y = m_nTopP;
			}else{
				y = m_nBottomP - 2;
			}
		}else{
			y = y/(m_pnIndAxeP[0] - m_pnIndAxeP[2]);
		}
		
		// 防止超出绘图区域
		if (y < m_nTopP){
			y = m_nTopP;
		} else if (y > (m_nBottomP - 2)) {
			y = m_nBottomP - 2;
		}
		
		return y;
	}

	private boolean isCurveShapeWidthTopAndBottom(int nType) {
		return nType == 31;
	}

	/**
	 * Type codes that drawIndArea draws as bars plus lines.
	 */
	private boolean isCylinder(int nType) {
		return nType == 10 || nType == 12 || nType == 32 || nType == 11 || nType == 8|| nType == 33;
	}

	private boolean isFoldingShape(int nType) {
		return nType == 3;
	}

	/**
	 * True when the sample count is positive, the same limit drawAmtStick, drawIndLine and
	 * drawRound use for skipping zeros.
	 */
	public boolean isLevel1OutofTest() {
		return getBSOverdueTime() > 0;
	}

	/**
	 * Uses sequence, the value getBSIndTime also returns.
	 */
	public boolean isLevel2OutofTest() {
		return getIndOverdueTime() > 0;
	}

	private boolean isRoundShape(int nType) {
		return nType == 21;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	public void onPressed(MotionEvent e) {
	
	}

	public void onScrolled(MotionEvent e) {
		// Moves the check line to the touched item and redraws.
		int pos = findItemPositionInDataList(e.getX(), e.getY());

		m_nCheckPos = pos;
		invalidate();
	}

	public void onTapUp(MotionEvent e) {
		invalidate();
	}

	/**
	 * 数据位置转换为横坐标
	 * 
	 * @return
	 */

	protected float pos2X(int nPos) {
		// Centre of slot nPos counted from the first visible item. Example: padding 10, m_nLeft
		// 40, 6 px per day and nPos 3 give 10 + 40 + 18 + 3 = 71.
		float x = getPaddingLeft() + m_nLeft + m_nWidthPerDay * nPos
				+ m_nWidthPerDay / 2;
		return x;
	}

	/**
	 * 重新计算第一条数据
	 */
	@Override
	public void resetFirst() {
		// Counts items of the main indicator's type, or type 2 when there is no main indicator. It
		// insets the plot by one text height at top and bottom and fits as many whole days as the
		// width allows. m_nFirst is placed so that the last page ends at the newest item, shifted
		// by m_nFirstOffset.
		int nCount = 0;
		if (m_klineData != null) {
			byte bt = 0;
			if (m_klineData.mainIndicator != null) {
				bt = m_klineData.mainIndicator.type;
			} else {
				bt = 2; //成交量
			}
			nCount = m_klineData.getCountByType(bt);
		}

		m_nRight = getWidth() - getPaddingRight();
		m_nTopP = (int) (getPaddingTop() + getTextHeight());
		m_nBottomP = (int) (getHeight() - getPaddingBottom() - getTextHeight());

		// Example: width 400, no padding, m_nLeft 40 and 6 px per day give a page of 60.
		m_nPage = (int) ((getWidth() - getPaddingRight() - getPaddingLeft() - m_nLeft) / m_nWidthPerDay);
		// Example: 200 items and a page of 60 give 140; an offset of -10 gives 130. A negative
		// result becomes 0, and drawContent caps the end at the item count.
		m_nFirst = nCount - m_nPage + m_nFirstOffset;
		if (m_nFirst < 0) {
			m_nFirst = 0;
		}
	}

	public void setCheckPos(int m_nCheckPos) {
		this.m_nCheckPos = m_nCheckPos;
	}

	/**
	 * drawFrame calls resetFirst, which replaces this value, so only m_nFirstOffset carries across
	 * frames.
	 */
	public void setFirst(int nFirst) {
		m_nFirst = nFirst;
	}

	public void setFontSize(float m_fontSize) {
		this.m_fontSize = m_fontSize;
	}

	public void setGoodsKLineData(CGoodsKLineData m_klineData) {
		this.m_klineData = m_klineData;
	}

	public void setIndAxeP(long[] nIndAxeP) {
		// Stores the caller's array itself. indValue2Y reads indices 0 and 2, so at least three
		// entries are needed.
		m_pnIndAxeP = nIndAxeP;
	}

	public void setIndCoordinate(List<ColorText> mIndCoordinate) {
		this.mIndCoordinate = mIndCoordinate;
	}

	public void setM_goods(CGoods m_goods) {
		this.m_goods = m_goods;
	}

	public void setM_nFirst(int m_nFirst) {
		this.m_nFirst = m_nFirst;
	}

	public void setOutOfServiceText(String[] strText) {
		m_strOutOfServiceText = strText;
	}

	public void setWidthPerDay(float nWidthPerDay) {
		m_nWidthPerDay = nWidthPerDay;
	}

	public void setFirstOffset(int nFirstOffset) {
		m_nFirstOffset = nFirstOffset;
	}

	/**
	 * 时间转换为显示文字
	 * 
	 * @param nTime
	 * @return
	 */
	protected String time2String(int nTime) {
		// Below 100 the time is split as prefix/two digits, otherwise as prefix:two digits.
		// Example: 930 in the second form gives "9:30".
		short dataType = getDataType();
		if (dataType < 100) {
			return String.valueOf(nTime / 100) +"/"+ GoodsMarketUtil.padZero(nTime % 100, 2);
		} else {
			return String.valueOf(nTime / 100) +":"+ GoodsMarketUtil.padZero(nTime % 100, 2);
		}
	}

	/**
	 * Inverse of pos2X, returning a fractional position that is clamped between 0 and the number
	 * of main indicator days after m_nFirst, minus one. Example with the pos2X numbers above: x 71
	 * gives (71 − 3 − 40 − 10) / 6 = 3.
	 */
	protected float x2Pos(float x) {
		float pos = (x - m_nWidthPerDay / 2 - this.m_nLeft - getPaddingLeft())
				/ m_nWidthPerDay;

		CDayData.IndData indData = null;
		if (m_klineData != null) {
			indData = m_klineData.mainIndicator;
		}

		int nDayCount = 0;
		if (indData != null && indData.days != null) {
			nDayCount = indData.days.size();
		}

		if (pos < 0) {
			pos = 0;
		} else if (m_nFirst + pos >= nDayCount - 1) {
			pos = nDayCount - m_nFirst - 1; 
		}
		return pos;
	}

	/**
	 * Zeroes the axis array in place, so its top and bottom become equal and drawContent returns
	 * early until new axis values arrive.
	 */
	public void clearData() {
		m_klineData = null;
		if(mArrayCoordinate != null){
			mArrayCoordinate.clear();
		}
		if(mArrayTitle != null){
			mArrayTitle.clear();
		}
		if (m_pnIndAxeP != null) {
			for (int i = 0; i < m_pnIndAxeP.length; i++) {
				m_pnIndAxeP[i] = 0;
			}
		}
	}

	/**
	 * Picks a colour array by the main indicator's type and falls back to AppConfig.g_rgbInd. Both
	 * drawIndLine overloads index the result by series number.
	 */
	public int[] getIndColors() {
		int[] nArrayIndColor = AppConfig.g_rgbInd;

		if (m_klineData != null && m_klineData.mainIndicator != null) {
			int nType = m_klineData.mainIndicator.type;
			switch (nType) {
			case 29:
				nArrayIndColor = AppConfig.g_rgbIndABJB;
				break;
			case 9:
				nArrayIndColor = AppConfig.g_rgbIndZJBY_K;
				break;
			case 12:
				nArrayIndColor = AppConfig.g_rgbIndCJZJ;
				break;
			case 22:
				nArrayIndColor = AppConfig.g_rgbIndCCI;
				break;
			case 17:
			case 13:
				nArrayIndColor = AppConfig.g_rgbIndDMI_K;
				break;
			case 31:
				nArrayIndColor = AppConfig.g_rgbIndQSDD;
				break;
			case 30:
				nArrayIndColor = AppConfig.g_rgbIndLTSH;
				break;
			case 32:
				nArrayIndColor = AppConfig.g_rgbIndSHZJ;
				break;
			case 33:
				nArrayIndColor = AppConfig.g_rgbIndDHZJ;
				break;
			default:
			}
		}
		return nArrayIndColor;
	}

	public void onTapDown() {
		m_nCheckPos = -1;
		invalidate();
	}

	/**
	 * Draws candlesticks from the price days. The loop begins at the field m_nFirst and ends at
	 * nCount, cut to the number of days. It returns the first index whose time is past the overdue
	 * limit, or 0 when there is none.
	 */
	protected int drawKlineArea(Canvas canvas, int nFirst, int nCount) {
		Vector<CDayData.CDay> vData = null;
		if (m_klineData != null) {
			vData = m_klineData.days;
			if (vData != null) {
				int nCountData = vData.size();
				nCount = (nCountData < nCount ? nCountData : nCount);
			}
		}

		if (vData == null)
			return 0;

		float w = m_nWidthPerDay / 2 - 1;
		Paint p = new Paint();
		Paint paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
		setTextSize(paintText, 17);

		int nTemp = 0;
		// 去除各个序列后面允许的数据部分时间点
		int nIndOverdueTime = getBSOverdueTime();

		for (int i = m_nFirst; i < nCount; i++) {
			CDayData.CDayValue cDayValue = (CDayData.CDayValue) vData.elementAt(i);

			float x = Pos2X(i - m_nFirst);

			if ((nTemp == 0) && cDayValue.time > (nIndOverdueTime)
					&& (nIndOverdueTime > 0)) {
				nTemp = i;
			}
			// 价格在y轴的位置
			float oy = indValue2Y(cDayValue.open);
			float hy = indValue2Y(cDayValue.high);
			float ly = indValue2Y(cDayValue.low);
			float cy = indValue2Y(cDayValue.close);

			p.setAntiAlias(false);

			// Rising or flat day: the body runs from close to open, the upper wick from high to
			// close and the lower wick from low to open. A body of zero height becomes a
			// horizontal line.
			if (cDayValue.close >= cDayValue.open) {
				if (cy == oy) {
					DrawLine(canvas, x - w + 1, cy, x + w - 1, cy, g_rgbRise, p);
				} else {
					FillRect(canvas, x - w + 1, cy, x + w - 1, oy, g_rgbRise, p);
				}
				DrawLine(canvas, x, hy, x, cy, g_rgbRise, p);
				DrawLine(canvas, x, ly, x, oy, g_rgbRise, p);
			} else {
				if (cy == oy) {
					DrawLine(canvas, x - w + 1, cy, x + w - 1, cy, g_rgbPicFall,
							p);
				} else {

					// Falling day: the body runs from open to one pixel below close, with the
					// wicks from high to open and from low to close.
					FillRect(canvas, x - w + 1, oy, x + w - 1, cy + 1,
							g_rgbPicFall, p);
				}
				DrawLine(canvas, x, hy, x, oy, g_rgbPicFall, p);
				DrawLine(canvas, x, ly, x, cy, g_rgbPicFall, p);
			}
		}
		return nTemp;
	}

	/**
	 * 数据位置转换为横坐标
	 * 
	 * @return
	 */

	protected float Pos2X(int nPos) {
		// Same mapping as pos2X; drawKlineArea calls this one.
		float x = getPaddingLeft() + m_nLeft + m_nWidthPerDay * nPos
				+ m_nWidthPerDay / 2;
		return x;
	}

}
