/*
 * Abstract LinearLayout base for chart panes that draws a shared frame and leaves the data to
 * subclasses. onDraw draws a bordered frame with horizontal grid lines, left-edge scale labels
 * from mArrayCoordinate and a title row from mArrayTitle. It then calls resetFirst and
 * onPrepareKLineItems to size the mKLineItems slot list to the range from m_nFirst to
 * getItemCount, before the subclass's drawContent paints. Touch helpers map an x coordinate back
 * to a data index through those slots, and getCheckPos stores it in m_nCheckPos, which picks the
 * values shown in indicator titles. Indicator helpers turn an IndData type code into labels,
 * colours and formatted values as ColorText pieces, while a separate path fetches a CGoodsInfo
 * text through ServiceState and shows it in a CBengbeng pop-up.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import cn.galvizo.ColorResolver;
import cn.galvizo.ThemeAttrs;
import cn.galvizo.level2.service.ParamCallback;
import cn.galvizo.level2.service.ServiceState;

import com.galvizo.data.AppConfig;
import com.galvizo.data.ColorText;
import com.galvizo.data.DataManager;
import com.galvizo.data.quote.CDayData;
import com.galvizo.data.quote.CDayData.CDay;
import com.galvizo.data.quote.CDayData.CDayInd;
import com.galvizo.data.quote.CDayData.IndData;
import com.galvizo.data.quote.CDayData.IndParam;
import com.galvizo.data.quote.CGoods;
import com.galvizo.data.quote.CGoodsInfo;
import com.galvizo.data.quote.GoodsMarketUtil;
import com.galvizo.pack.param.quote.YMGoodsInfoTextParam;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public abstract class CTrlPicAreaAbstract extends LinearLayout {
	/**
	 * Static, so shared by every instance; initTheme rewrites them whenever any instance is
	 * constructed, so all panes use the colours resolved from the most recently constructed pane's
	 * theme.
	 */
	protected static int COLOR_CHECK_LINE;
	protected static int COLOR_CHART_BACKGROUND;
	protected static int COLOR_CHART_BORDER;

	private static final int SHORT_TERM = 0; // 短期
	private static final int MID_TERM = 1; // 中期
	private static final int LONG_TERM = 2; // 长期

	/**
	 * Number of interior horizontal grid lines; drawFrame divides the usable height into
	 * m_nCenterLine + 1 bands. Values of -1 and 0 draw no interior lines because the line loop
	 * only runs when the count is positive.
	 */
	protected int m_nCenterLine = -1;
	protected int m_nRight;
	protected float m_nKlineLeft = 0.0f;
	protected float m_nKlineTop = 0.0f;
	/**
	 * Width in pixels of the left label column, measured from the left padding; the frame's
	 * vertical divider sits at paddingLeft + m_nLeft and the scale labels end 3 px to its left.
	 */
	protected int m_nLeft = 60;
	protected int m_nBottomP = 0;
	protected int m_nTopP = 0;
	/**
	 * Data index of the first visible item; preDrawContent passes it as the start of the prepared
	 * slot range right after resetFirst runs.
	 */
	protected int m_nFirst = 0;
	/**
	 * Data index of the selected item, or -1 for none; the indicator title code falls back to the
	 * last element whenever this is negative.
	 */
	protected int m_nCheckPos = -1;

	/**
	 * Scale labels drawn top to bottom down the left column; null means no labels are drawn.
	 */
	protected List<ColorText> mArrayCoordinate = null;
	protected List<ColorText> mArrayTitle = null;
	protected List<ColorText> mIndArrayTitle = null;
	protected Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected int mIndIndex = 0;
	protected int goodsBg = AppConfig.g_rgbText;
	protected int color_TimeColor = AppConfig.g_rgbText;
	protected int color_check_bg = 0xffffffff;
	protected int color_check_border = AppConfig.g_rgbBorder;
	/**
	 * When true, drawTitleArea(Canvas) returns without drawing the title row.
	 */
	protected boolean m_nFrameShow = false;

	/**
	 * Supplies the code and the close or bigBuyVol base used when formatting indicator values,
	 * plus the name shown as the pop-up subtitle.
	 */
	public CGoods m_goods = new CGoods();
	private int mCurrIndex = 0;
	/**
	 * initTheme sets this to at most one fraction digit with no grouping separators;
	 * getAbbreviateText is its only user.
	 */
	private NumberFormat numberFormat = NumberFormat.getNumberInstance();

	/**
	 * Reusable slots, one per visible item; slot i always refers to data index first + i of the
	 * last prepared range.
	 */
	private List<KLineItem> mKLineItems = new ArrayList<KLineItem>();

	/**
	 * Only data and positionInData are written in this class; left and right are read by the
	 * hit-test methods, so a slot can only be found by x once those bounds have been set.
	 */
	protected static class KLineItem {
		public float left, right;
		public float close;
		public float high;
		public float low;
		public float open;
		public float top, bottom;
		public Object data;
		public int positionInData = -1;
	};

	public CTrlPicAreaAbstract(Context context) {
		super(context);
		// Sets mPaint to 11 sp before theme colours are read; getTextHeight measures with the same
		// 11 sp regardless of this setting.
		setTextSize(11);
		initTheme();
	}

	public CTrlPicAreaAbstract(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTextSize(11);
		initTheme();
	}

	protected void initTheme() {
		// The number format is configured here as well as the colours, so getAbbreviateText only
		// behaves as expected after initTheme has run.
		numberFormat.setMaximumFractionDigits(1);
		numberFormat.setGroupingUsed(false);
		COLOR_CHECK_LINE = ColorResolver.getColor(getContext(), ThemeAttrs.Attr.checkLineColor);
		COLOR_CHART_BACKGROUND = ColorResolver.getColor(getContext(),
				ThemeAttrs.Attr.chartBackgroundColor);
		COLOR_CHART_BORDER = ColorResolver.getColor(getContext(),
				ThemeAttrs.Attr.chartBorderColor);
		color_TimeColor = ColorResolver.getColor(getContext(),
				ThemeAttrs.Attr.timeTextColor);
		// Selection box colours follow the chart background and border rather than keeping their
		// field defaults.
		color_check_bg = COLOR_CHART_BACKGROUND;
		color_check_border = COLOR_CHART_BORDER;

	}

	/**
	 * Draws an 11-row arrow from horizontal spans: row 0 is a single point at (dLeft, dTop), rows
	 * 1 to 3 widen to plus or minus 3 px, and rows 4 to 10 form a 3 px wide shaft. A positive dir
	 * grows the shape downward from a tip at dTop, a negative dir mirrors it upward, and dir 0
	 * draws nothing.
	 */
	void DrawArrow(Canvas canvas, byte dir, float dLeft, float dTop, Paint p) {
		if (dir > 0) {
			canvas.drawLine(dLeft, dTop, dLeft, dTop, p);
			canvas.drawLine(dLeft - 1, dTop + 1, dLeft + 1, dTop + 1, p);
			canvas.drawLine(dLeft - 2, dTop + 2, dLeft + 2, dTop + 2, p);
			canvas.drawLine(dLeft - 3, dTop + 3, dLeft + 3, dTop + 3, p);
			canvas.drawLine(dLeft - 1, dTop + 4, dLeft + 1, dTop + 4, p);
			canvas.drawLine(dLeft - 1, dTop + 5, dLeft + 1, dTop + 5, p);
			canvas.drawLine(dLeft - 1, dTop + 6, dLeft + 1, dTop + 6, p);
			canvas.drawLine(dLeft - 1, dTop + 7, dLeft + 1, dTop + 7, p);
			canvas.drawLine(dLeft - 1, dTop + 8, dLeft + 1, dTop + 8, p);
			canvas.drawLine(dLeft - 1, dTop + 9, dLeft + 1, dTop + 9, p);
			canvas.drawLine(dLeft - 1, dTop + 10, dLeft + 1, dTop + 10, p);
		} else if (dir < 0) {
			canvas.drawLine(dLeft, dTop, dLeft, dTop, p);
			canvas.drawLine(dLeft - 1, dTop - 1, dLeft + 1, dTop - 1, p);
			canvas.drawLine(dLeft - 2, dTop - 2, dLeft + 2, dTop - 2, p);
			canvas.drawLine(dLeft - 3, dTop - 3, dLeft + 3, dTop - 3, p);
			canvas.drawLine(dLeft - 1, dTop - 4, dLeft + 1, dTop - 4, p);
			canvas.drawLine(dLeft - 1, dTop - 5, dLeft + 1, dTop - 5, p);
			canvas.drawLine(dLeft - 1, dTop - 6, dLeft + 1, dTop - 6, p);
			canvas.drawLine(dLeft - 1, dTop - 7, dLeft + 1, dTop - 7, p);
			canvas.drawLine(dLeft - 1, dTop - 8, dLeft + 1, dTop - 8, p);
			canvas.drawLine(dLeft - 1, dTop - 9, dLeft + 1, dTop - 9, p);
			canvas.drawLine(dLeft - 1, dTop - 10, dLeft + 1, dTop - 10, p);
		}
	}

	/**
	 * Right alignment means the left argument is the x where each label's text ends.
	 */
	protected void drawCoordinate(Canvas canvas, List<ColorText> cls,
			float top, float left, float bottom) {
		drawCoordinate(canvas, cls, top, left, bottom, Paint.Align.RIGHT);
	}

	/**
	 * 画坐标轴刻度文字
	 * 
	 * @param canvas
	 */

	protected void drawCoordinate(Canvas canvas, List<ColorText> cls,
			float top, float left, float bottom, Align ali) {
		// The first label's baseline sits one ascent below top so its glyphs touch top, the last
		// label's baseline is 1 px above bottom, and middle labels are centred on top + i * dif.
		// Example: top 20, bottom 220 and five labels give dif 50, so label 2 is centred at y 120.
		// With a single label the divisor is forced to 1 to avoid dividing by zero, and only the
		// first-label branch runs.
		if (cls != null) {
			Paint np = new Paint();
			setCoordinateTextSize(np);
			np.setAntiAlias(true);
			int count = cls.size();
			// Paint.ascent is negative, so negating it gives the glyph height above the baseline.
			float txtHeight = -np.ascent();

			float dif = (bottom - top) / ((count - 1) == 0 ? 1 : (count - 1));
			np.setTextAlign(ali);
			for (int i = 0; i < count; i++) {
				if (i == 0) {
					np.setColor(cls.get(i).getColor());
					canvas.drawText(cls.get(i).getText(), left, top + txtHeight,
							np);
				} else if (i == count - 1) {
					np.setColor(cls.get(i).getColor());
					canvas.drawText(cls.get(i).getText(), left,
							bottom - 1, np);
				}else{
					np.setColor(cls.get(i).getColor());
					canvas.drawText(cls.get(i).getText(), left, i*dif+top+txtHeight/2, np);
				}
			}
		}
	}

	/**
	 * Override point for the label size; the default is 11 sp converted through the display
	 * metrics.
	 */
	protected void setCoordinateTextSize(Paint np) {
		setTextSize(np, 11);
	}

	protected void drawCoordinate(Canvas canvas) {
		// Labels span from one text height below the top padding to one text height above the
		// bottom padding, at x 3 px left of the frame divider.
		drawCoordinate(canvas, mArrayCoordinate, getPaddingTop()+getTextHeight(), m_nLeft
				+ getPaddingLeft() - 3, getHeight()
				- getPaddingBottom() - getTextHeight());
	}

	protected void drawFrame(Canvas canvas) {
		// The frame stops one text height above the bottom padding, and each band is (bottom - top
		// - step) / (m_nCenterLine + 1). Example: top 0, bottom 300, step 20 and m_nCenterLine 3
		// give bands of 70 px.
		float step = getTextHeight();
		float top = getPaddingTop();
		float bottom = getHeight() - getPaddingBottom() - step;
		drawFrame(canvas, top, bottom, true, (bottom-top - step) / (m_nCenterLine + 1),
				m_nCenterLine, step);
	}

	/**
	 * Draws the outer rectangle and the vertical divider, then with hasTop two lines half a text
	 * height inside the top and bottom, then with interior lines spaced heightWithoutTop below
	 * top1. Continuing the example, top1 is 10, so interior lines fall at 80, 150 and 220 and the
	 * inner bottom line at 290. Without hasTop, top1 becomes top + step instead.
	 */
	protected void drawFrame(Canvas canvas, float top, float bottom,
			boolean hasTop, float heightWithoutTop, int with, float step) {//with值为m_nCenterLine,step值一般为getTextHeight
		// Colour and, through drawRect, the STROKE style stay set on the shared mPaint after this
		// returns; drawTitleArea resets the style to FILL before drawing text with it.
		mPaint.setColor(AppConfig.g_rgbBorder);
		float left = getPaddingLeft();
		float lpadding = left + m_nLeft;
		float textHeight = getTextHeight();
		float right = getWidth() - getPaddingRight();
		float move = textHeight / 2;
		float top1 = top + move;

		Paint p = mPaint;
		p.setAntiAlias(true);

		drawRect(canvas, left + 0, top + 0, right - 0,
				bottom - 0, Paint.Style.STROKE, p);
		drawLine(canvas, lpadding + 0, top + 0, lpadding + 0,
				bottom - 0, p);
		// 分割线
		if (hasTop) {
			drawLine(canvas, lpadding, top1, right, top1, p);
			drawLine(canvas, lpadding, bottom - textHeight / 2, right, bottom - textHeight
					/ 2, p);
		}
		if (with > 0) {
			if (!hasTop) {
				top1 = top + step;
			}

			for (int i = 0; i < with; i++) {
				drawLine(canvas, lpadding, top1 + (i + 1) * heightWithoutTop,
						right, top1 + (i + 1) * heightWithoutTop, p);
			}
		}
	}

	protected void drawLine(Canvas canvas, float x1, float y1, float x2,
			float y2, Paint p) {
		if (canvas != null && p != null) {
			canvas.drawLine(x1, y1, x2, y2, p);
		}
	}

	/**
	 * 用指定颜色画直线
	 * 
	 * @param canvas
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @param color
	 *            线的颜色
	 */
	void DrawLine(Canvas canvas, float x1, float y1, float x2, float y2,
			int color, Paint p) {

		p.setColor(color);
		canvas.drawLine(x1, y1, x2, y2, p);
	}

	/**
	 * 画虚线，颜色为边框色
	 * 
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 */
	public void drawPath(Canvas canvas, float x1, float y1, float x2, float y2) {
		drawPath(canvas, x1, y1, x2, y2, AppConfig.g_rgbBorder);
	}

	/**
	 * 画虚线
	 * 
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @param color
	 *            ，虚线颜色
	 */
	public void drawPath(Canvas canvas, float x1, float y1, float x2, float y2,
			int color) {
		// A fresh Paint is built on each call, so the dash pattern of 5 px on and 5 px off never
		// leaks into mPaint.
		Paint Pen = new Paint();
		Pen.setAntiAlias(false);
		Pen.setStyle(Paint.Style.STROKE);
		Pen.setStrokeWidth(1);
		Path path = this.makeFollowPath(x1, y1, x2, y2);
		DashPathEffect dh = new DashPathEffect(new float[] { 5, 5, 5, 5 }, 1);
		RectF re = new RectF();
		path.computeBounds(re, false);
		Pen.setPathEffect(dh);
		Pen.setColor(color);
		canvas.drawPath(path, Pen);
		path.close();

	}

	protected void drawRect(Canvas canvas, float left, float top, float right,
			float bottom, Paint p) {
		if (canvas != null && p != null) {
			canvas.drawRect(left, top, right, bottom, p);
		}
	}

	protected void drawRect(Canvas canvas, float left, float top, float right,
			float bottom, Style s, Paint p) {
		if (canvas != null && p != null) {
			p.setStyle(s);
			canvas.drawRect(left, top, right, bottom, p);
		}
	}

	protected void drawRect(Canvas canvas, Rect r, Paint p) {
		if (canvas != null && p != null) {
			canvas.drawRect(r, p);
		}
	}

	/**
	 * Draws a trapezoid whose top edge runs from l to r at t and whose bottom edge at b is widened
	 * by n on each side; a negative n narrows it instead.
	 */
	void DrawRect(Canvas canvas, float l, float t, float r, float b, float n,
			Paint.Style s, int lc, Paint p) {

		p.setColor(lc);
		p.setStyle(s);
		// 梯形
		Path path = new Path();
		path.moveTo(l, t);
		path.lineTo(r, t);
		path.lineTo(r + n, b);
		path.lineTo(l - n, b);
		path.close();
		canvas.drawPath(path, p);
	}

	void DrawRect(Canvas canvas, float l, float t, float r, float b, int k,
			Paint p) {

		p.setColor(k);
		p.setStyle(Paint.Style.STROKE);
		canvas.drawRect(l, t, r, b, p);
	}

	protected void drawTitleArea(Canvas canvas) {
		// With m_nFrameShow set the row is skipped even when titles exist.
		if (mArrayTitle == null) {
			return;
		}
		if (m_nFrameShow == true) {
			return;
		}
		Paint p = mPaint;
		p.setAntiAlias(true);
		float da = -p.ascent();

		float left = getPaddingLeft();

		float top = getPaddingTop();
		// The baseline sits half of (ascent + text height) below the top padding, which roughly
		// centres the glyphs within the first text-height strip.
		float da2 = (da + getTextHeight()) / 2;
		float top1 = top + da2;
		drawTitleArea(canvas, mArrayTitle, left, top1);
	}

	/**
	 * 画上方指标的信息
	 * 
	 * @param canvas
	 */
	protected void drawTitleArea(Canvas canvas, List<ColorText> cls,
			float left, float top) {
		// When the concatenated pieces would run past the view width, every non-empty piece goes
		// through getAbbreviateText, which only shortens numeric strings. The pieces are then
		// drawn left to right, each advancing x by its own measured width.
		if (cls != null) {
			Paint p = mPaint;
			p.setStyle(Style.FILL);
			p.setAntiAlias(true);
			int count = cls.size();
			p.setTextAlign(Paint.Align.LEFT);
			StringBuilder stbd = new StringBuilder();
			for (int i = 0; i < count; i++) {
				stbd.append(cls.get(i).getText());
			}
			boolean flag = (left + p.measureText(stbd.toString())) > getWidth() ? true
					: false;
			for (int i = 0; i < count; i++) {
				String text = cls.get(i).getText();
				if (flag && (!TextUtils.isEmpty(text))) {
					text = getAbbreviateText(text);
				}
				p.setColor(cls.get(i).getColor());
				canvas.drawText(text, left, top, p);
				left += p.measureText(text);
			}
		}
	}

	/**
	 * Parses the text as a double, rounds it to one decimal and formats it without grouping.
	 * Example: "123.456" becomes 1234.56, rounds to 1235, divides to 123.5 and returns "123.5".
	 * Non-numeric text throws inside the try, the exception is swallowed, and the original string
	 * comes back unchanged.
	 */
	String getAbbreviateText(String src) {
		// 用数字格式化类进行格式化
		if (src != null && !TextUtils.isEmpty(src)) {
			try {
				double number = Math.round(Double.valueOf(src) * 10) / 10.0;
				return numberFormat.format(number);
			} catch (Exception e) {

			}
		}
		return src;
	}

	void FillRect(Canvas canvas, float _left, float top, float right,
			float bottom, int color, Paint p) {

		p.setColor(color);
		p.setStyle(Paint.Style.FILL);
		canvas.drawRect(_left, top, right, bottom, p);
	}

	public List<ColorText> getArrayCoordinate() {
		return mArrayCoordinate;
	}

	public List<ColorText> getArrayTitle() {
		return mArrayTitle;
	}

	public int getCenterLine() {
		return m_nCenterLine;
	}

	public float getKlineLeft() {
		return m_nKlineLeft;
	}

	public float getKlineTop() {
		return m_nKlineTop;
	}

	public float getM_nLeft() {
		return m_nLeft;
	}

	/**
	 * Temporarily switches mPaint to 11 sp using scaledDensity, measures descent minus ascent plus
	 * 4 px, then restores the previous size. The result is therefore the same whatever size mPaint
	 * currently holds, and calling it leaves mPaint's size unchanged.
	 */
	public float getTextHeight() {
		float fontSize = mPaint.getTextSize();
		mPaint.setTextSize(11
				* getResources().getDisplayMetrics().scaledDensity);
		float fontHeight = mPaint.descent() - mPaint.ascent() + 4;
		mPaint.setTextSize((fontSize));
		return fontHeight;
	}

	private Path makeFollowPath(float x1, float y1, float x2, float y2) {
		Path path = new Path();
		path.moveTo(x1, y1);
		path.lineTo(x2, y2);
		return path;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		drawFrame(canvas);
		drawCoordinate(canvas);
		drawTitleArea(canvas);
		preDrawContent(canvas);
		drawContent(canvas);
		canvas.restore();
	}

	protected abstract void drawContent(Canvas canvas);// 画K线内容或指标内容

	/**
	 * Receives absolute data indices (first + i) from onPrepareKLineItems, not slot indices.
	 */
	protected abstract Object getItemAt(int pos);

	/**
	 * Used as the exclusive end of the prepared range, so the slots always reach to the last item.
	 */
	protected abstract int getItemCount();

	/**
	 * Runs right before each slot preparation, so any change it makes to m_nFirst takes effect in
	 * the same frame.
	 */
	protected abstract void resetFirst();

	public void setArrayCoordinate(List<ColorText> mArrayCoordinate) {
		this.mArrayCoordinate = mArrayCoordinate;
	}

	public void setArrayTitle(List<ColorText> mArrayTitle) {
		this.mArrayTitle = mArrayTitle;
	}

	public void setIndArrayTitle(List<ColorText> mIndArrayTitle) {
		this.mIndArrayTitle = mIndArrayTitle;
	}

	public List<ColorText> getIndArrayTitle() {
		return mIndArrayTitle;
	}

	public void setCenterLine(int centerLine) {
		this.m_nCenterLine = centerLine;
	}

	public void setKlineLeft(float klineLeft) {
		this.m_nKlineLeft = klineLeft;
	}

	public void setKlineTop(float klineTop) {
		this.m_nKlineTop = klineTop;
	}

	/**
	 * The fractional part is dropped on assignment, so 59.9 is stored as 59.
	 */
	public void setM_nLeft(float m_nLeft) {
		this.m_nLeft = (int) m_nLeft;
	}

	private void setRawTextSize(Paint p, float raw) {
		// Skipping an equal size avoids a redundant Paint.setTextSize call.
		if (raw != p.getTextSize()) {
			p.setTextSize(raw);
		}
	}

	public void setTextSize(float size) {
		if (mPaint != null) {
			setTextSize(mPaint, size);
		}
	}

	public void setTextSize(Paint p, float size) {
		setTextSize(p, TypedValue.COMPLEX_UNIT_SP, size);
	}

	/**
	 * Falls back to system resources when there is no context. Example: 11 sp with a scaled
	 * density of 2 becomes 22 px.
	 */
	public void setTextSize(Paint p, int unit, float size) {
		Context c = getContext();
		Resources r;
		if (c == null) {
			r = Resources.getSystem();
		} else {
			r = c.getResources();
		}
		float raw = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
		setRawTextSize(p, raw);
	}

	public void setIndIndex(int indIndex) {
		this.mIndIndex = indIndex;
	}

	public int getIndIndex() {
		return mIndIndex;
	}

	public void setFrameStyle(boolean nFrameShow) {
		this.m_nFrameShow = nFrameShow;
	}

	/**
	 * Returns null rather than throwing for a null list or an index outside the list.
	 */
	protected CDay getListElementAt(Vector<CDay> list, int index) {
		CDay day = null;
		if (list != null && index >= 0 && index < list.size()) {
			day = list.elementAt(index);
		}
		return day;
	}

	/**
	 * Maps ind.type to display labels. For type 1 it counts the extra thresholds at or below the
	 * selected index (the last index when nothing is selected), caps the count at the parameter
	 * count, and labels with that many leading parameters. Example: extra {5, 10, 20} and
	 * selection 12 give a count of 2, so the labels are indParams[0] and indParams[1]. Types 5, 6,
	 * 7, 10 and 17 read fixed parameter positions and need that many parameters; unknown types get
	 * an empty array.
	 */
	public String[] getIndTitle(IndData ind, short[] indParams) {
		int size = ind.days.size();
		String titles[];
		byte dataType = ind.type;
		int extra[] = ind.extra;
		switch (dataType) {
		case 1: {
			// A negative m_nCheckPos means no selection, so the last index is used.
			int m_nCheckPosition = (m_nCheckPos < 0) ? size - 1 : m_nCheckPos;
			int a = 0;
			if (extra == null) {
				titles = new String[0];
				break;
			}
			for (int j = 0; j < extra.length; j++) {
				if (m_nCheckPosition >= extra[j]) {
					a++;
				}
			}
			int b;
			if (a > indParams.length) {
				b = indParams.length;
			} else {
				b = a;
			}
			titles = new String[b];
			for (int i = 0; i < titles.length; i++) {
				titles[i] = String.valueOf(indParams[i]);
			}
			break;
		}
		case 2:
			titles = new String[indParams.length + 1];
			titles[0] = "1";
			for (int i = 0; i < indParams.length; i++) {
				titles[i + 1] = String.valueOf(indParams[i]);
			}
			break;
		case 3:
			titles = new String[] { "DIF", "DEA", "MACD" };
			break;
		case 4:
			titles = new String[] { "K", "D", "J" };
			break;
		case 5:
			titles = new String[] { String.valueOf(indParams[0]),
					String.valueOf(indParams[1]) };
			break;
		case 6:
		case 7:
			titles = new String[] { String.valueOf(indParams[0]) };
			break;
		case 8:
			titles = new String[] { "净流", "累计" };
			break;
		case 9:
			titles = new String[] { "超", "大", "中", "散" };
			break;
		case 10:
			titles = new String[] { "1", String.valueOf(indParams[0]),
					String.valueOf(indParams[1]) };
			break;
		case 11:
			titles = new String[] { "聚散程度", "聚散方向" };
			break;
		case 12:
		case 32:
		case 33:
			titles = new String[] { "1", "累", "均" };
			break;
		case 13:
			titles = new String[] { "PDI", "MDI", "ADX", "ADXR" };
			break;
		case 14:
			titles = new String[] { "DDD", "AMA" };
			break;
		case 15:
			titles = new String[] { "TRIX", "TRMA" };
			break;
		case 16:
			titles = new String[] { "AR", "BR" };
			break;
		case 17:
			titles = new String[] { String.valueOf(indParams[0]),
					String.valueOf(indParams[1]), String.valueOf(indParams[2]),
					String.valueOf(indParams[3]) };
			break;
		case 18:
			titles = new String[] { "OBV" };
			break;
		case 19:
			titles = new String[] { "ASI" };
			break;
		case 20:
			titles = new String[] { "EMV", "EMVA" };
			break;
		case 21:
			titles = new String[] { "BB", };
			break;
		case 22:
			titles = new String[] { "1", "A", "B" };
			break;
		case 23:
			titles = new String[] { "ROC", "ROCMA" };
			break;
		case 24:
			titles = new String[] { "MTM", "MTMMA" };
			break;
		case 25:
			titles = new String[] { "MID", "UPPER", "LOWER" };
			break;
		case 26:
			titles = new String[] { "PSY" };
			break;
		case 27:
			titles = new String[] { "SWL", "SWS" };
			break;
		case 28:
			titles = new String[] { "MCST" };
			break;
		case 29:
			titles = new String[] { "现", "顶", "卖", "买", "底" };
			break;
		case 30:
			titles = new String[] { "1", "海面", "海天分界", "天际" };
			break;
		case 31:

			// Type 31 has seven labels in landscape and three otherwise; getIndArrayTitle switches
			// to the flag columns only when it sees exactly seven.
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				titles = new String[] { "短", "中", "长", "见顶", "顶部区域",
						"底部区域", "低位金叉" };
			} else {
				titles = new String[] { "短", "中", "长" };
			}
			break;
		case 127:
			titles = new String[] { "仓位线" };
			break;
		default:
			titles = new String[0];
			break;
		}
		return titles;
	}

	/**
	 * Starts from the general indicator palette and swaps in a dedicated palette for the listed
	 * types. getIndArrayTitle indexes the result once per label, so the palette must hold at least
	 * as many colours as there are labels.
	 */
	protected int[] getIndColors(int dataType) {
		int colors[] = AppConfig.g_rgbInd;
		switch (dataType) {
		case 9:
			colors = AppConfig.g_rgbIndZJBY_K;
			break;
		case 12:
			colors = AppConfig.g_rgbIndCJZJ;
			break;
		case 13:
		case 17:
			colors = AppConfig.g_rgbIndDMI_K;
			break;
		case 22:
			colors = AppConfig.g_rgbIndCCI;
			break;
		case 29:
			colors = AppConfig.g_rgbIndABJB;
			break;
		case 30:
			colors = AppConfig.g_rgbIndLTSH;
			break;
		case 31:
			colors = AppConfig.g_rgbIndQSDD;
			break;
		case 32:
			colors = AppConfig.g_rgbIndSHZJ;
			break;
		case 33:
			colors = AppConfig.g_rgbIndDHZJ;
			break;

		}
		return colors;
	}

	/**
	 * Looks up the indicator's name and parameters by type in CDayData.indParams and overrides the
	 * display name for types 29 to 31. A null parameter array yields an empty list. The width
	 * argument is forwarded as the startPos parameter of getIndArrayTitle, which passes it on to
	 * calQSDDData as the first index scanned.
	 */
	public List<ColorText> getColorTextTitleArray(IndData indData, int width) {
		List<ColorText> titleClsArray = new ArrayList<ColorText>();

		if (indData == null) {
			return titleClsArray;
		}
		byte dataType = indData.type;
		IndParam indParam = CDayData.indParams.get(dataType);
		String indName = indParam.name;
		short indParams[] = indParam.params;
		if (indParams != null) {
			String titleTexts[] = getIndTitle(indData, indParams);
			if (dataType == 30) {
				indName = "LTSH";
			} else if (dataType == 31) {
				indName = "QSDD";
			} else if (dataType == 29) {
				indName = "ABJB";
			}
			return getIndArrayTitle(indData, indName, titleTexts,
					getIndColors(dataType), width);
		} else {
			return titleClsArray;
		}
	}

	/**
	 * Compares how values[a] relates to values[b] in two records and reports true only when that
	 * ordering is strict and opposite in each. Example: cross(LastPt, CurrPt, 2, 0) is true when
	 * LastPt has value 2 above value 0 and CurrPt has value 2 below value 0, or the reverse. Any
	 * equality returns false.
	 */
	private boolean cross(CDayInd lineA, CDayInd lineB, int a, int b) {
		if (lineA == null || lineB == null)
			return false;
		long xBefor = lineA.values[a];
		long yBefor = lineB.values[a];

		long xAfter = lineA.values[b];
		long yAfter = lineB.values[b];
		if ((xBefor > xAfter && yBefor < yAfter)
				|| (xBefor < xAfter && yBefor > yAfter)) {// 表示交叉
			return true;
		}
		return false;

	}

	/**
	 * Scans days from startPos to endPos (the selected index, or the last one when index is
	 * negative) and tracks four runs of qualifying items, each as a start and latest-hit position.
	 * A run resets once two or more items have passed since its last hit, or when the scan reaches
	 * the final element of days. Each result flag is 1 when endPos lies inside a still-open run:
	 * slot 0 for SBS, 1 for DD, 2 for DS and 3 for DK.
	 */
	protected int[] calQSDDData(IndData ind, int startPos, int size, int index) {
		int qsdd[] = { 0, 0, 0, 0 };
		int c_DSStartPos = -1;
		int c_DSEndPos = -1;

		int c_SBSStartPos = -1;
		int c_SBSEndPos = -1;

		int c_DKStartPos = -1;
		int c_DKEndPos = -1;

		int c_DDStartPos = -1;
		int c_DDEndPos = -1;

		int endPos = index < 0 ? size - 1 : index;
		Vector<CDay> days = ind.days;
		// With empty days and a negative index, endPos is -1, which equals the untouched -1
		// markers, so every flag comes back as 1.
		if (!days.isEmpty()) {
			for (int i = startPos; i < endPos + 1; i++) {// 遍历选中区域的所有点
				CDayInd CurrPt = (CDayInd) days.elementAt(i);
				// The i - 1 > 0 test means nothing is evaluated before i is 2, and the block that
				// needs two earlier items only runs from i 3 onward.
				if ((i - 1) > 0 && (i - 1) < days.size()) {
					CDayInd LastPt = (CDayInd) days.elementAt(i - 1);
					if (CurrPt.values[2] < 12000
							&& CurrPt.values[1] < 8000
							&& ((CurrPt.values[0] < 7200) || (LastPt.values[0] < 5000))
							&& ((CurrPt.values[1] > LastPt.values[1]) || (CurrPt.values[0] > LastPt.values[0])) || CurrPt.values[2] < 8000
							&& CurrPt.values[1] < 7000 && CurrPt.values[0] < 15000
							&& CurrPt.values[0] > LastPt.values[0] || CurrPt.values[2] < 10000
							&& CurrPt.values[1] < 7000 && CurrPt.values[0] < 1000) {
						if (c_DSStartPos < 0) {
							c_DSStartPos = i;
						}
						c_DSEndPos = i;
					} else if (c_DSStartPos >= 0) {
						if ((i - c_DSEndPos) >= 2 || i == (days.size() - 1)) {
							c_DSStartPos = -1;
							c_DSEndPos = -1;
						}
					}

					if ((LastPt.values[1] > 85000 && LastPt.values[0] > 85000
							&& LastPt.values[2] > 65000 && cross(LastPt, CurrPt, 2,
							0))) {
						if (c_SBSStartPos < 0) {
							c_SBSStartPos = i;
						}
						c_SBSEndPos = i;
					}

					if ((i - 2) > 0 && (i - 2) < days.size()) {
						CDayInd Last2Pt = (CDayInd) days.elementAt(i - 2);
						if (Last2Pt != null && LastPt != null && CurrPt != null) {
							if (CurrPt.values[2] < 15000
									&& LastPt.values[2] < 15000
									&& CurrPt.values[1] < 18000
									&& CurrPt.values[0] > LastPt.values[0]
									&& cross(CurrPt, LastPt, 0, 2)
									&& CurrPt.values[0] > CurrPt.values[1]
									&& (LastPt.values[0] < 5000 || Last2Pt.values[0] < 5000)
									&& (CurrPt.values[1] >= CurrPt.values[2] || LastPt.values[0] < 1000)) {
								if (c_DKStartPos < 0) {
									c_DKStartPos = i;
								}
								c_DKEndPos = i;
							} else if (c_DKStartPos >= 0) {
								if ((i - c_DKEndPos) >= 2
										|| i == (days.size() - 1)) {
									c_DKStartPos = -1;
									c_DKEndPos = -1;
								}
							}

						}

						if (CurrPt.values[1] < LastPt.values[1]
								&& LastPt.values[1] > 80000
								&& (LastPt.values[0] > 95000 || Last2Pt.values[0] > 95000)
								&& CurrPt.values[2] > 60000
								&& CurrPt.values[0] < 83500
								&& CurrPt.values[0] < CurrPt.values[1]
								&& CurrPt.values[0] < CurrPt.values[2] + 4000) {
							if (c_DDStartPos < 0) {
								c_DDStartPos = i;
							}
							c_DDEndPos = i;

						}
						// These reset checks run after the same item's hit tests, so an item that
						// has just extended a run always has a gap of zero and never closes it.
						if (c_SBSStartPos >= 0) {
							if ((i - c_SBSEndPos) >= 2 || i == (days.size() - 1)) {
								c_SBSEndPos = -1;
								c_SBSStartPos = -1;
							}
						}
						if (c_DDStartPos >= 0) {
							if ((i - c_DDEndPos) >= 2 || i == (days.size() - 1)) {
								c_DDStartPos = -1;
								c_DDEndPos = -1;
							}
						}
					}

				}
			}
		}
		if (endPos >= c_SBSStartPos && endPos <= c_SBSEndPos) {
			qsdd[0] = 1;
		}
		if (endPos >= c_DDStartPos && endPos <= c_DDEndPos) {
			qsdd[1] = 1;
		}
		if (endPos >= c_DSStartPos && (endPos <= c_DSEndPos)) {
			qsdd[2] = 1;
		}
		if (endPos >= c_DKStartPos && endPos <= c_DKEndPos) {
			qsdd[3] = 1;
		}
		return qsdd;
	}

	/**
	 * Builds the title row: the indicator name, then for each label the label itself, a colon and
	 * a value unless isNotNeedValueArray says otherwise, and a two-space separator. Values come
	 * from the CDayInd at m_nCheckPos, which is clamped to the last element when it is past the
	 * end or replaced by it when negative. Each value is formatted by GoodsMarketUtil, using the
	 * goods close price as base, or bigBuyVol for special codes, and the field code from
	 * getIndFieldInd.
	 */
	protected List<ColorText> getIndArrayTitle(IndData ind, String indName,
			String[] indTitleNames, int[] indColors, int startPos) {
		List<ColorText> cls = new ArrayList<ColorText>();
		byte dataType = ind.type;
		CDayInd indDay = null;
		int size = ind.days.size();
		if (size > 0) {
			int tempIndex = ind.days.size() > m_nCheckPos ? m_nCheckPos : ind.days
					.size()-1;
			indDay = (CDayInd) (tempIndex < 0 ? ind.days.lastElement()
					: ind.days.get(tempIndex));
		}
		GoodsMarketUtil gmu = new GoodsMarketUtil();
		gmu.code = m_goods.code;
		if(GoodsMarketUtil.isSpecialCode(m_goods.code)){
			gmu.base = (int)m_goods.bigBuyVol;
		}else{
			gmu.base = m_goods.close;
		}
		gmu.fieldInd = getIndFieldInd(dataType);
		cls.add(new ColorText(0, indName, AppConfig.g_rgbKlineTitleTextColor));
		int length = indTitleNames.length;
		for (int i = 0; i < length; i++) {
			cls.add(new ColorText(0, indTitleNames[i], indColors[i]));
			if (!isNotNeedValueArray(dataType)) {
				cls.add(new ColorText(0, ":", indColors[i]));
				if (dataType == 31 && length == 7) {
					int cdyData[] = calQSDDData(ind, startPos, size, m_nCheckPos);
					// Landscape type 31 shows plain 0 or 1 flags for labels 3 to 6, taking flag i
					// - 3 from calQSDDData, and formatted values for the first three labels.
					if (i >= 3) {
						cls.add(new ColorText(0, String.valueOf(cdyData[i - 3]),
								indColors[i]));
					}else{
					if (indDay == null) {
						gmu.value = 0;
					} else if (i >= indDay.values.length) {
						break;
					} else {
						gmu.value = indDay.values[i];
					}
					cls.add(new ColorText(0, gmu.format(), indColors[i]));
					}
				} else {
					if (indDay == null) {
						gmu.value = 0;
					} else if (i >= indDay.values.length) {
						break;
					} else {
						gmu.value = indDay.values[i];
					}
					String a = gmu.format();
					if (dataType == 2) {
						a += "手";
					}
					cls.add(new ColorText(0, a, indColors[i]));

				}
			}
			cls.add(new ColorText(0, "  ",
					AppConfig.g_rgbKlineTitleTextColor));
		}
		// Only type 25 asks the getIndBoolClose hook for an extra trailing piece; a null result
		// adds nothing.
		if (dataType == 25) {
			ColorText text = getIndBoolClose();
			if (text != null) {
				cls.add(text);
			}
		}
		return cls;

	}

	/**
	 * Subclass hook: returning true leaves only the labels in the title, with no colons or values.
	 */
	protected boolean isNotNeedValueArray(byte type) {
		return false;
	}

	public ColorText getIndBoolClose() {
		return null;
	}

	/**
	 * Default field code 5; type 1 maps to 2, and the listed groups map to -100 through -103. The
	 * result becomes GoodsMarketUtil.fieldInd, which steers how the value is formatted.
	 */
	public short getIndFieldInd(byte dataType) {
		int fieldInd = 5;
		switch (dataType) {
		case 1:
			fieldInd = 2;
			break;
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 29:
			fieldInd = -100;
			break;
		case 8:
			fieldInd = -101;
			break;
		case 9:
			fieldInd = -102;
			break;
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 30:
		case 31:
		case 32:
		case 33:
			fieldInd = -103;
			break;
		}
		return (short) fieldInd;
	}

	/*
	 * 返回带参数的指标名称，如 名称(参数1,参数2)
	 */
	private String getNameByIndParam(String indName, short indParams[]) {
		// Example: name "MA" with parameters {5, 10} gives "MA(5,10)"; a null or empty array gives
		// the bare name.
		StringBuffer stbd = new StringBuffer();
		stbd.append(indName);
		int lenth = indParams == null ? 0 : indParams.length;
		for (int i = 0; i < lenth; i++) {
			if (i == 0) {
				stbd.append("(");
			}
			stbd.append(indParams[i]);
			if (i != lenth - 1) {
				stbd.append(",");
			}
			if (i == lenth - 1) {
				stbd.append(")");
			}

		}
		return stbd.toString();
	}

	/**
	 * 触屏事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only down and up are forwarded to the hooks; move and cancel reach only the superclass.
		// When super returns false for ACTION_DOWN, as a non-clickable layout does, Android stops
		// delivering the rest of that gesture, so onPointerUp then never fires.
		int action = event.getAction();
		float x = event.getX();
		float y = event.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			onPointerDown(x, y);
			break;
		case MotionEvent.ACTION_UP:
			onPointerUp(x, y);
			break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 触屏抬起事件
	 * 
	 * @param x
	 * @param y
	 */
	protected void onPointerUp(float x, float y) {
	}

	/**
	 * 触屏按下事件
	 * 
	 * @param x
	 * @param y
	 */
	protected void onPointerDown(float x, float y) {
	}

	/**
	 * 展示资讯泡泡
	 */
	private Vector<CGoodsInfo> currentList;
	/**
	 * Shared pop-up state: currentInfo is replaced by the fetched full item in RequestData's
	 * callback, and curentPosition indexes currentList and wraps around in the previous and next
	 * actions.
	 */
	private CGoodsInfo currentInfo;
	private int curentPosition;
	private CBengbeng bengbeng;

	/**
	 * Invalid input (a null list, an out-of-range position or a null entry) clears the pop-up
	 * state and shows nothing. Otherwise the state is stored and the fetch starts before the
	 * pop-up is shown. The CBengbeng is created once, so its title follows isJrsqInfo only on the
	 * first call; later calls update just the subtitle and show it again.
	 */
	protected void showDialogInfo(final Vector<CGoodsInfo> list, int position,
			boolean isJrsqInfo) {
		boolean flag = true;
		if (list == null || position < 0 || position >= list.size()) {
			flag = false;
		} else {
			currentInfo = list.get(position);
			currentList = list;
			curentPosition = position;
			if (currentInfo == null) {
				flag = false;
			} else {
				RequestData();
			}
		}
		if (!flag) {
			currentList = null;
			currentInfo = null;
			curentPosition = 0;
			return;
		}
		if (bengbeng == null) {
			bengbeng = new CBengbeng(getContext());
			bengbeng.setType(10);
			String title1 = isJrsqInfo ? "信息地雷" : "个股新闻";
			bengbeng.setTitle(title1);
			bengbeng.setOnActionListener(new CBengbeng.OnBengbengActionListener() {
				@Override
				public boolean onBengbengAction(CBengbeng bb, int which,
						int action) {
					boolean result = true;
					switch (action) {
					// Action 4 steps back and wraps from 0 to the last item, action 3 steps
					// forward and wraps from the last to 0, and both then fetch the new item. Any
					// other action returns false so the pop-up handles it itself.
					case 4: // 上一条
						if (currentList != null && currentList.size() > 0) {
							if (curentPosition == 0) {
								curentPosition = currentList.size() - 1;
							} else {
								curentPosition = curentPosition - 1;
							}
						}
						requestInfoDetial();

						break;
					case 3: // 下一条
						if (currentList != null && currentList.size() > 0) {
							if (curentPosition == currentList.size() - 1) {
								curentPosition = 0;
							} else {
								curentPosition += 1;
							}
						}
						requestInfoDetial();
						break;
					default:
						result = false;
						break;
					}
					return result;
				}
			});
			bengbeng
					.setOnDismissListener(new CBengbeng.OnBengbengDismissListener() {
						@Override
						public void onBengbengDismiss(CBengbeng bb) {
							// On dismissal the content is replaced with "--" placeholders, so
							// stale text is not shown when the pop-up reopens.
							bb.setInfo(
									new CBengbeng.CInfo("--", "--", "--", null))
									.update();
						}
					});

		}
		bengbeng.setSubtitle(m_goods.name);
		bengbeng.show(3);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Only a pop-up that is showing is dismissed and dropped; a hidden instance is kept across
		// detach.
		if (bengbeng != null && bengbeng.isShowing()) {
			bengbeng.dismiss();
			bengbeng = null;
		}
	}

	/**
	 * 请求数据
	 */
	private void requestInfoDetial() {
		// The bounds check guards against a position left over from a list that has since become
		// shorter.
		if (curentPosition >= 0 && curentPosition < currentList.size()) {
			currentInfo = currentList.get(curentPosition);
			if (currentInfo != null)
				RequestData();
		}
	}

	/**
	 * 请求当前资讯的正文
	 */
	public void RequestData() {
		// Requests the full text of currentInfo for the current goods code. On success it reads
		// the Bundle from DataManager and sets its class loader so the CGoodsInfo Parcelable can
		// be unparcelled. It then takes the "infotext" entry and posts the pop-up update onto the
		// view's UI thread. Errors and status callbacks are ignored, so a failed request leaves
		// the pop-up unchanged.
		int code = m_goods.code;
		YMGoodsInfoTextParam mMessageParam = new YMGoodsInfoTextParam(code);
		mMessageParam.info = currentInfo;
		{
			ServiceState.request(mMessageParam, 0, new ParamCallback() {
				@Override
				public void onSuccess() {
					final Bundle data = DataManager.getInstance().fetch(mMessageParam, getContext());
					if (data == null) return;
					data.setClassLoader(CGoodsInfo.class.getClassLoader());
					currentInfo = data.getParcelable("infotext");
					post(new Runnable() { public void run() { inflatDialog(currentInfo); } });
				}
				@Override public void onError(String errId) { }
				@Override public void onStatus(int status) { }
				@Override public void onCode(int code) { }
			});
		}
	}

	/**
	 * 加载资讯
	 * 
	 * @param info
	 */
	private void inflatDialog(CGoodsInfo info) {
		if (bengbeng != null) {
			bengbeng.loadGoodsInfo(info);
			if (bengbeng.isShowing()) {
				bengbeng.update();
			}
		}
	}

	/**
	 * Equals the size of the last prepared range, or 0 after a release.
	 */
	protected int getKLineItemCount() {
		return mKLineItems.size();// 获取K线个数
	}

	protected KLineItem getKLineItemAt(int pos) {
		KLineItem item = null;
		if (pos >= 0 && pos < mKLineItems.size())
			item = mKLineItems.get(pos);
		return item;
	}

	/**
	 * 按绘制范围 [first, last) 准备K线格子，使格子数量与范围一致。
	 * 
	 * <p>
	 * 注：只会修改数据和下标，并不会修改left/top/right/bottom属性值。
	 * 
	 * @param first
	 *            绘制起始下标。
	 * @param last
	 *            绘制结束下标（不含）。
	 */
	protected void onPrepareKLineItems(float xStart, float yStart,
			float xEnd, float yEnd, int first, int last) {
		// Resizes the slot list to last - first and reuses existing slot objects, so only data and
		// positionInData change. Example: first 10 and last 40 give 30 slots, with slot 0 holding
		// item 10; a list of 35 has its last 5 slots trimmed. When last is 0 or less, or first is
		// greater than last, every slot is released, while first equal to a positive last trims
		// the list to empty.
		if (last > 0 && first <= last) {
			int needSize = last - first;
			int oldSize = mKLineItems.size();
			if (oldSize != needSize) {
				int d = needSize - oldSize;
				if (d > 0) {
					List<KLineItem> array = new ArrayList<KLineItem>(d);
					for (int i = 0; i < d; i++) {
						KLineItem item = new KLineItem();
						array.add(item);
					}
					mKLineItems.addAll(array);
				} else if (d < 0) {
					List<KLineItem> array = new ArrayList<KLineItem>(-d);
					// KLineItem does not override equals, so removeAll matches by identity and
					// drops exactly these tail objects.
					for (int i = needSize; i < oldSize; i++) {
						array.add(mKLineItems.get(i));
					}
					mKLineItems.removeAll(array);
				}
			}
			for (int i = 0, N = mKLineItems.size(); i < N; i++) {
				KLineItem item = mKLineItems.get(i);
				item.data = getItemAt(i + first);
				item.positionInData = i + first;
			}
		} else {
			onReleaseKLineItems();
		}
	}

	protected void onReleaseKLineItems() {
		mKLineItems.clear();
	}

	/**
	 * 从界面坐标点查找所对应的K线格子下标。
	 * 
	 * @return 对应格子在当前格子列表中的下标，没有找到则返回-1。
	 */
	public int findItemPositionFormStart(float x, float y) {
		// Returns the first slot whose half-open range from left to right contains x, so a shared
		// boundary belongs to the right-hand slot; y is ignored.
		for (int i = 0, N = mKLineItems.size(); i < N; i++) {
			KLineItem item = mKLineItems.get(i);
			if (item.left <= x && item.right > x) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 从界面坐标点查找数据列表中的下标。
	 * 
	 * <p>
	 * 如果坐标点在最后一个格子右侧，则返回最后一个格子的数据下标。
	 * 
	 * @return 对应位置在数据列表中的下标。如果没有对应K线格子，则返回-1.
	 * @see #findItemPositionFormStart(float, float)
	 */
	public int findItemPositionInDataList(float x, float y) {
		// Uses the same hit test but returns the slot's data index. An x beyond the last slot's
		// right edge maps to the last item, while x left of all slots or in a gap returns -1, as
		// does an empty slot list.
		int size = mKLineItems.size();
		for (int i = 0, N = mKLineItems.size(); i < N; i++) {
			KLineItem item = mKLineItems.get(i);
			if (item.left <= x && item.right > x) {
				return item.positionInData;
			}
		}
		int pos = 0 == size ? -1
				: mKLineItems.size() > size - 1
						&& x > mKLineItems.get(size - 1).right ? mKLineItems
						.get(size - 1).positionInData : -1;
		return pos;

	}

	/**
	 * 绘制前预处理，依次调用：
	 * 
	 * <li>{@link #resetFirst()}
	 * <li>{@link #onPrepareKLineItems(float, float, float, float, int, int)}
	 * 
	 * @param canvas
	 * @see #resetFirst()
	 * @see #onPrepareKLineItems(float, float, float, float, int, int)
	 */
	protected void preDrawContent(Canvas canvas) {
		// Runs every frame from onDraw, so the slots always cover m_nFirst up to the current item
		// count.
		resetFirst();
		onPrepareKLineItems(m_nLeft, m_nTopP, m_nRight, m_nBottomP,
				m_nFirst, getItemCount());

	}

	public int getCheckPos(float x, float y) {
		// Stores the hit in m_nCheckPos, which then chooses the values and type 1 labels on the
		// next title build; findCheckPos computes the same index without storing it.
		m_nCheckPos = findItemPositionInDataList(x, y);
		return m_nCheckPos;
	}

	public int getCheckPos() {
		return m_nCheckPos;
	}

	public int findCheckPos(float x, float y) {
		return findItemPositionInDataList(x, y);
	}

	public void getChartRect(Rect r) {
		if (r != null) {
			// Left is m_nLeft without the left padding added, and right is derived from the
			// current view width rather than m_nRight.
			r.left = m_nLeft;
			r.top = m_nTopP;
			r.right = getWidth() - getPaddingRight();
			r.bottom = m_nBottomP;
		}
	}

}
