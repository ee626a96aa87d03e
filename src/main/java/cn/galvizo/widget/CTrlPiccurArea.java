/*
 * Draws an intraday minute chart as an Android view. It has a price band holding the price line,
 * its shaded area and the average-price line, and a volume band below it. In split mode a third
 * band adds four flow lines, and the price band also gets an amount-difference line. setPiccurData
 * stores the goods, the minute vector and the axis ranges, then builds the left-column coordinate
 * labels from those ranges. The drawing methods map a minute index to x through Pos2X and a value
 * to y through the *2Y methods, using band edges that resetFrameXY recomputes. Touch and scroll
 * handlers turn an x into a minute index in m_nCheckPos, which DrawCheck shows as a crosshair with
 * a detail box.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.galvizo.AttrIds;
import cn.galvizo.ColorResolver;
import cn.galvizo.ThemeAttrs;

import com.galvizo.data.AppConfig;
import com.galvizo.data.ChartDrawer;
import com.galvizo.data.ColorText;
import com.galvizo.data.quote.CDayData;
import com.galvizo.data.quote.CDayPriceColor;
import com.galvizo.data.quote.CGoods;
import com.galvizo.data.quote.CGoodsInfo;
import com.galvizo.data.quote.CGoodsMinute;
import com.galvizo.data.quote.CGoodsMinuteData;
import com.galvizo.data.quote.GoodsMarketUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Goods data must be set through setPiccurData or setGoods before a frame is drawn, because
 * drawFrame, DrawTime and getPageNum all read m_goods.code.
 */
public class CTrlPiccurArea extends CTrlPicAreaAbstract {

	// 分时图，页码
	protected int m_nPage = 240;

	// 是否分割
	protected boolean m_bSplit = false;

	// 屏幕宽度
	protected float m_nScreenWidth;

	// 强弱选股
	protected byte m_bStrong;

	// 整个绘图区域
	protected Rect m_AllPointRect = new Rect();

	/**
	 * Top of the whole chart and bottom of the plotted bands, which sit one text line above the
	 * view bottom to leave room for the time labels.
	 */
	protected float m_nTop;
	protected float m_nBottom;
	/**
	 * Vertical extent of the volume band, filled by resetFrameXY in both modes.
	 */
	protected float m_nTopV;
	protected float m_nBottomV;

	/**
	 * Vertical extent of the index band, set only by the split branch of resetFrameXY, so in
	 * non-split mode these keep their earlier values.
	 */
	protected float m_nTopIndex;
	protected float m_nBottomIndex;

	/**
	 * Single info entry whose rank is compared against minute times by hasInfoStar.
	 */
	protected CGoodsInfo m_rGoodsInfo = null;

	/**
	 * One entry per minute, where the vector index is the slot position fed to Pos2X.
	 */
	protected Vector<CGoodsMinute> m_vMinute;

	protected boolean hideTime;

	protected final int g_Time_Color = 0xFF8C8C8C;

	/**
	 * Element 0 is the volume mapped to the top of the volume band and element 2 the volume mapped
	 * to its bottom, as read by Volume2Y.
	 */
	protected long[] m_plAxeV;
	/**
	 * Element 0 is the price mapped to m_nTopP and element 4 the price mapped to m_nBottomP, so
	 * Price2Y needs at least five entries.
	 */
	protected int[] m_pnAxeP;
	/**
	 * Element 0 is the full-scale magnitude for AmtDiff2Y; values of that size reach the edge of
	 * the price band.
	 */
	protected long[] m_plAmtDiff;
	/**
	 * Element 0 is the full-scale magnitude for ZJBY2Y in the index band.
	 */
	protected long[] m_plZJBY;

	/**
	 * drawContent draws nothing but the toggle until this is set; onFinishInflate sets it, which
	 * Android calls only for views inflated from layout XML.
	 */
	protected boolean m_bFinishInflate = false;
	protected List<ColorText> m_volumnCoordinate;
	protected List<ColorText> m_zjbyCoordinate;

	private boolean isClickable;
	/**
	 * toggleRect is where the bitmap is drawn, and toggleClickRect is the touch area. Both stay
	 * null until onLayout reports a change on a clickable view, which is why onTouchEvent checks
	 * for null.
	 */
	private RectF toggleRect;
	private RectF toggleClickRect;
	private Bitmap toggleRight;
	private Bitmap toggleLeft;
	/**
	 * Flipped on each tap inside toggleClickRect and read by drawToogle to pick the left or right
	 * bitmap.
	 */
	public boolean isToggled = false;

	/**
	 * Reused by drawAllLine, which resets it on each call before building the price polyline.
	 */
	private Path mPath = new Path();

	private Context context;

	private OnToggleClickListener onToggleClickListener;
	private int mCurrPriceBackgroundColor;
	private int mCurrPriceLineColor;
	private int mAvgLineColor;
	private int mAmtDiffLineColor;

	/**
	 * Attribute index 0 of the PiccurArea styleable decides whether the toggle is loaded, laid
	 * out, drawn and tappable.
	 */
	public CTrlPiccurArea(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray tArray = context.obtainStyledAttributes(attrs,
				AttrIds.Styleable.PiccurArea);
		isClickable = tArray.getBoolean(0, false);
		this.context = context;
		init(context);
	}

	/**
	 * Code-built instances leave isClickable false, so they never show or react to the toggle.
	 */
	public CTrlPiccurArea(Context context) {
		super(context);
		this.context = context;
		init(context);
	}

	public List<ColorText> getZJBYCoordinate() {
		return m_zjbyCoordinate;
	}

	public List<ColorText> getVolumnCoordinate() {
		return m_volumnCoordinate;
	}

	public void setVolumnCoordinate(List<ColorText> volumnCoordinate) {
		this.m_volumnCoordinate = volumnCoordinate;
	}

	/**
	 * Splits the height between m_nTop and m_nBottom into bands. In non-split mode there are 6
	 * rows: 4 for price and 2 for volume. For example, with m_nTop 0 and m_nBottom 400, a row is
	 * 66.67, so m_nTopP is 2, m_nBottomP is (int)265.67 = 265, m_nTopV is 267.67 and m_nBottomV is
	 * 399. In split mode one text height is removed first and 8 rows are used: 4 for price, 2 for
	 * volume, and the rest, below a text line for the title, for the index band.
	 */
	public void resetFrameXY() {
		m_AllPointRect.set(getPaddingLeft() + getLeft(),
				getPaddingTop() + getTop(),
				getWidth() - getPaddingRight(),
				getHeight() - getPaddingBottom());
		m_nTop = getPaddingTop() + getTop();
		m_nBottom = getTop() + getHeight() - getTextHeight() - getPaddingBottom();
		if (m_bSplit) {
			// The extra text height is taken off here so the index title line drawn by drawContent
			// fits between the volume and index bands.
			float fRowHeight = (m_nBottom - m_nTop - getTextHeight()) / 8.0f; // 每行高度
			m_nTopP = (int) (m_nTop + 2);
			m_nBottomP = (int) (m_nTopP + fRowHeight * 4 - 1.0f);
			m_nTopV = m_nTopP + fRowHeight * 4 + 1.0f;
			m_nBottomV = m_nTopV + fRowHeight * 2 - 1.0f;
			m_nTopIndex = (int) (m_nBottomV + getTextHeight() + 1.0f);// 技术指标文字
			m_nBottomIndex = (int) m_nBottom;
			m_nRight = getLeft() + getWidth() - getPaddingRight() - 1;
		} else {
			float fRowHeight = (m_nBottom - m_nTop) / 6.0f;
			m_nTopP = (int) (m_nTop + 2);
			m_nBottomP = (int) (m_nTop + fRowHeight * 4 - 1.0f);
			m_nTopV = m_nTop + fRowHeight * 4 + 1.0f;
			m_nBottomV = m_nBottom - 1;
			m_nRight = getLeft() + getWidth() - getPaddingRight() - 1;
		}
	}

	/**
	 * Puts the toggle bitmap at the right edge, vertically centred on the frame and lifted by half
	 * a text line plus one pixel. The touch rect is then widened leftward by one bitmap width, so
	 * it is twice as wide as the drawn image. toggleRight must already be loaded, which onLayout
	 * does before calling this.
	 */
	private void resetTogglePos() {
		toggleRect = new RectF(m_AllPointRect);
		toggleRect.left = m_AllPointRect.right - toggleRight.getWidth();
		toggleRect.top = m_AllPointRect.centerY() - toggleRight.getHeight() / 2;
		toggleRect.bottom = m_AllPointRect.centerY() + toggleRight.getHeight()
				/ 2;
		toggleRect.offset(0, -getTextHeight() / 2.0f - 1);
		toggleClickRect = new RectF(toggleRect);
		toggleClickRect.left = toggleClickRect.left - toggleRect.width();
	}

	private void drawToogle(Canvas canvas) {
		Bitmap drawBitmap = toggleRight;
		if (isToggled)
			drawBitmap = toggleLeft;
		mPaint.setFilterBitmap(true);
		canvas.drawBitmap(drawBitmap, null, toggleRect, mPaint);
	}

	private float checkPosY;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = false;
		checkPosY = event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN
				&& toggleClickRect != null) {
			if (toggleClickRect.contains(event.getX(), checkPosY)) {
				isToggled = !isToggled ? true : false;
				if (onToggleClickListener != null) {
					onToggleClickListener.onClick(this);
				}
				invalidate();
				result = true;
			}
		}
		return result == false ? super.onTouchEvent(event) : result;
	}

	/**
	 * Theme colours are resolved once here and reused by every draw.
	 */
	private void init(Context context) {
		mCurrPriceBackgroundColor = ColorResolver.resolveColor(context,
				ThemeAttrs.Attr.currPriceBackgroundColor);
		mCurrPriceLineColor = ColorResolver.resolveColor(context, ThemeAttrs.Attr.currPriceLineColor);
		mAvgLineColor = ColorResolver.resolveColor(context, ThemeAttrs.Attr.avgLineColor);
		mAmtDiffLineColor = ColorResolver.resolveColor(context, ThemeAttrs.Attr.amtDiffLineColor);
	}

	/**
	 * Maps an amount value onto the price band, centred on its midpoint and clamped to half its
	 * height. For example, with m_nTopP 10, m_nBottomP 210 and m_plAmtDiff[0] 5000, a value of
	 * 2500 gives delta 50 and y 110 - 50 = 60. A zero full-scale value places every point on the
	 * midline.
	 */
	protected float AmtDiff2Y(long value) {
		long v0 = m_plAmtDiff[0];
		float y = (m_nBottomP + m_nTopP) / 2;

		if (v0 == 0)
			return y;

		float nNewHeight = (m_nBottomP - m_nTopP) / 2;
		float delta = (float) value * nNewHeight / v0;
		if (delta > nNewHeight)
			delta = nNewHeight;
		else if (delta < (-nNewHeight))
			delta = -nNewHeight;

		y -= delta;

		return y;
	}

	/**
	 * Draws the crosshair and detail box for m_nCheckPos and does nothing when the index is
	 * outside the minute vector.
	 */
	protected void DrawCheck(Canvas canvas) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		int size = m_vMinute.size();
		float left = getLeft() + getPaddingLeft();
		// The box occupies the coordinate column to the left of the plot, so its width is the gap
		// from the left padding to m_nLeft.
		float width = m_nLeft - left;// 左边可以放十字框的实际宽度

		if ((m_nCheckPos >= 0) && (m_nCheckPos < size)) {
			CGoodsMinute minute = m_vMinute.elementAt(m_nCheckPos);

			float x = Pos2X(m_nCheckPos);

			paint.setColor(COLOR_CHECK_LINE);
			paint.setAntiAlias(false);

			// One vertical line per band at the selected minute's x.
			canvas.drawLine(x, m_nTopP, x, m_nBottomP, paint);
			canvas.drawLine(x, m_nTopV, x, m_nBottomV, paint);
			canvas.drawLine(x, m_nTopIndex, x, m_nBottomIndex, paint);

			// Each field takes two lines, a label and then a value, so rh is the usable height
			// divided by the field count and then by 2. There are 5 base fields plus one each for
			// strong and split.
			final int minColumn = 5;
			int column = minColumn;
			if (m_bStrong != 0)
				column++;

			if (m_bSplit) {
				column++;
			}

			setTextSize(paint, 11);
			float top = m_nTopP + 1;
			float fScaledDensity = getResources().getDisplayMetrics().density;
			float rh = (m_nBottom - m_nTopP - 2 * fScaledDensity) / column / 2;

			paint.setColor(color_check_bg);
			paint.setStyle(Paint.Style.FILL);

			RectF rectF = new RectF(m_nTopP, (top - 1), left + width, m_nBottom);
			canvas.drawRoundRect(rectF, 3, 3, paint);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(color_check_border);

			RectF rectFF = new RectF((m_nTopP + 1), top, (left + width - 1),
					m_nBottom);
			canvas.drawRoundRect(rectFF, 3, 3, paint);
			paint.setStyle(Paint.Style.FILL);

			top += rh;
			paint.setAntiAlias(true);
			setTextSize(paint, 11);
			ChartDrawer.drawText(canvas, "时间", left + 2, top, Paint.Align.LEFT,
					color_TimeColor, 11, paint);
			top += rh;
			String szTime = Time2String(minute.time);
			ChartDrawer.drawText(canvas, szTime, left + width - 1, top, Paint.Align.RIGHT,
					color_TimeColor, 11, paint);
			// 价格
			top += rh;
			CDayPriceColor dayPriceColor = new CDayPriceColor(paint);
			dayPriceColor.textSize = 11;
			dayPriceColor.setGoodsId(m_goods.code);
			// For futures, bigBuyVol serves as the reference price, and for other goods the
			// previous close does; the same choice appears in drawAllLine, initIntArrayTitle and
			// getCoordinate.
			if (GoodsMarketUtil.isFutures((long) m_goods.code))
				dayPriceColor.setBasePrice((int) m_goods.bigBuyVol);
			else
				dayPriceColor.setBasePrice(m_goods.close);

			dayPriceColor.setType((short) 0);
			ChartDrawer.drawText(canvas, "价格", left + 2, top, Paint.Align.LEFT,
					color_TimeColor, 11, paint);
			top += rh;
			dayPriceColor.setValue((long) minute.price);
			dayPriceColor.draw(canvas, left + width - 1, top, Paint.Align.RIGHT);

			// 均价
			top += rh;
			ChartDrawer.drawText(canvas, "均价", left + 2, top, Paint.Align.LEFT,
					color_TimeColor, 11, paint);
			top += rh;
			dayPriceColor.setValue((long) minute.avePrice);
			dayPriceColor.draw(canvas, left + width - 1, top, Paint.Align.RIGHT);
			// 涨幅
			top += rh;
			ChartDrawer.drawText(canvas, "涨跌", left + 2, top, Paint.Align.LEFT,
					color_TimeColor, 11, paint);
			top += rh;
			dayPriceColor.setType((short) 42);

			// Change is the ratio to the reference price scaled by 10000, for example base 1000
			// and price 1025 give 250. It is forced to 0 when there is no positive base, to avoid
			// dividing by zero.
			if (dayPriceColor.getBasePrice() > 0)
				dayPriceColor
						.setValue((long) (int) (10000L * (minute.price - dayPriceColor.getBasePrice()) / (dayPriceColor
								.getBasePrice())));
			else
				dayPriceColor.setValue(0L);
			dayPriceColor.draw(canvas, left - 1, top, Paint.Align.LEFT);
			// 成交量
			top += rh;
			ChartDrawer.drawText(canvas, "成交", left + 2, top, Paint.Align.LEFT,
					color_TimeColor, 11, paint);
			top += rh;
			dayPriceColor.setType((short) 5);
			dayPriceColor.setValue(minute.volume);
			dayPriceColor.draw(canvas, left + width - 1, top, Paint.Align.RIGHT);

			if (m_bStrong == 1) {
				top += rh;
				ChartDrawer.drawText(canvas, "多空", left + 2, top, Paint.Align.LEFT,
						color_TimeColor, 11, paint);
				top += rh;
				dayPriceColor.setType((short) 1004);
				dayPriceColor.setValue((long) minute.strongValue);
				dayPriceColor.draw(canvas, left + width - 1, top, Paint.Align.RIGHT);
			}
			if (m_bSplit) {
				top += rh;
				ChartDrawer.drawText(canvas, "净流", left + 2, top, Paint.Align.LEFT,
						color_TimeColor, 11, paint);
				dayPriceColor.setType((short) -105);
				dayPriceColor.setValue(minute.amount);
				dayPriceColor.draw(canvas, left, top + rh, Paint.Align.LEFT);
			}
		}
	}

	/**
	 * The toggle bitmaps are loaded once, on the first layout of a clickable view, and the
	 * resolved drawables must be BitmapDrawable for the cast to hold. Band geometry and toggle
	 * position are rebuilt only when the layout changed.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (isClickable) {
			if (toggleRight == null) {
				toggleRight = ((BitmapDrawable) getResources().getDrawable(
						ColorResolver.resolveResId(ThemeAttrs.Attr.toggleRight))).getBitmap();
				toggleLeft = ((BitmapDrawable) getResources().getDrawable(
						ColorResolver.resolveResId(ThemeAttrs.Attr.toggleLeft))).getBitmap();
			}

		}
		if (changed) {
			resetFrameXY();
			if (isClickable)
				resetTogglePos();
		}

	}

	@Override
	protected void drawContent(Canvas canvas) {

		if (isClickable)
			drawToogle(canvas);
		if (m_bFinishInflate) {
			if (m_vMinute != null) {
				drawAllLine(canvas);

				if (m_bSplit) {
					int itemPos = 0;
					setTextSize(11);
					// The title shows flow values for the selected minute or, with no valid
					// selection, the latest minute.
					if (m_vMinute.size() > m_nCheckPos && m_nCheckPos >= 0) {
						itemPos = m_nCheckPos;
						initIntArrayTitle(itemPos);
					} else if (m_vMinute.size() > 0) {
						itemPos = m_vMinute.size() - 1;
						initIntArrayTitle(itemPos);
					}
					drawTitleArea(canvas, mIndArrayTitle, getPaddingLeft(),
								m_nBottomV + (mPaint.descent() - mPaint.ascent() - 4));

				}
				DrawTime(canvas);
				DrawCheck(canvas);

				drawFlagHint(canvas, m_nLeft, m_nTopP, m_nRight, m_nBottomP);
			}
		}
	}

	/**
	 * Draws a legend at the lower left of the price band: a dot and a two-character label for the
	 * price line and the average line, plus the amount line in split mode. Each next dot starts
	 * after the previous label's measured width plus an ov gap, and each label starts three radii
	 * after its dot's start. All colours are drawn at 80% of their alpha.
	 */
	protected void drawFlagHint(Canvas canvas, int cl, int ct, int cr, int bb) {

		int fcolor = ColorResolver.resolveColor(getContext(), ThemeAttrs.Attr.flagHintTextColor);
		fcolor = setAlphaForColor(fcolor, 0.8f);
		float fScaledDensity = getResources().getDisplayMetrics().density;
		Paint paint = this.mPaint;
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(10 * fScaledDensity);

		float radius = 2 * fScaledDensity;
		float ov = 4 * fScaledDensity;
		float cx = cl + ov;
		float cy = bb - ov;
		paint.setColor(setAlphaForColor(mCurrPriceLineColor, 0.8f));
		canvas.drawCircle(cx + radius, cy - Math.abs(paint.ascent()) / 2
				+ fScaledDensity, radius, paint);

		float textx = cx + (2 * radius + radius);

		paint.setColor(fcolor);
		canvas.drawText("价位", 0, 2, textx, cy, paint);

		cx = paint.measureText("价位") + ov + textx;

		paint.setColor(setAlphaForColor(mAvgLineColor, 0.8f));
		canvas.drawCircle(cx + radius, cy - Math.abs(paint.ascent()) / 2
				+ fScaledDensity, radius, paint);

		textx = cx + (2 * radius + radius);
		paint.setColor(fcolor);

		canvas.drawText("均价", 0, 2, textx, cy, paint);
		cx = paint.measureText("均价") + ov + textx;

		if (m_bSplit) {
			paint.setColor(setAlphaForColor(mAmtDiffLineColor, 0.8f));
			canvas.drawCircle(cx + radius, cy - Math.abs(paint.ascent()) / 2
					+ fScaledDensity, radius, paint);

			textx = cx + (2 * radius + radius);
			paint.setColor(fcolor);
			canvas.drawText("资金", 0, 2, textx, cy, paint);

		}

	}

	/**
	 * Scales only the alpha channel and keeps RGB; for example, an opaque colour with rate 0.8
	 * gets alpha (int)(255 * 0.8) = 204.
	 */
	private int setAlphaForColor(int color, float alphaRate) {
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);
		int alpha = Color.alpha(color);

		alpha = (int) ((float) alpha * alphaRate);

		return (alpha << 24) | (0xFFFFFF & Color.rgb(red, green, blue));
	}

	/**
	 * Draws in two passes. The first builds one path through every price point, strokes it, then
	 * closes it down to the band bottom and fills it with a fading gradient. The second pass draws
	 * the per-minute pieces: strong bars, average segments, volume bars, and in split mode the
	 * amount and flow lines.
	 */
	protected void drawAllLine(Canvas canvas)// 绘制折线图
	{
		Paint paint = this.mPaint;
		float avePriceY;
		paint.setStyle(Paint.Style.FILL);
		paint.setDither(true);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(2);

		float nNewx = 0, nOldAvePriceY = 0, nNewBSY = 0, nOldAmountDiffY = 0;
		int nOldPrice = 0;
		float[] nOldZJBYY = new float[4];

		int nItemCount = m_vMinute.size();

		Paint mIndPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mIndPaint.setDither(true);
		mIndPaint.setStrokeWidth(2.5f);

		if (nItemCount > 0) {
			mPath.reset();

			float minY = Float.MAX_VALUE;
			float maxX = 0;
			// minY tracks the highest drawn price, since a smaller y is higher on screen, so the
			// gradient starts at the top of the price curve.
			for (int i = 0; i < nItemCount; ++i) {
				maxX = Pos2X(i);
				CGoodsMinute minute = m_vMinute.elementAt(i);

				int nNewPriceValue = minute.price;
				float priceY = Price2Y(minute.price);
				minY = Math.min(priceY, minY);

				if (i == 0) {
					mPath.moveTo(maxX, priceY);
				} else {
					mPath.lineTo(maxX, priceY);
				}
			}
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(mCurrPriceLineColor);
			canvas.drawPath(mPath, paint);
			// Closing the path goes down from the last point to the band bottom and back to
			// m_nLeft, which equals Pos2X(0), so the fill sits under the curve only.
			mPath.lineTo(maxX, m_nBottomP);

			mPath.lineTo(m_nLeft, m_nBottomP);
			mPath.close();
			paint.setStyle(Paint.Style.FILL);
			// The fill fades from 35% of the background colour's alpha at the curve top to fully
			// transparent at the band bottom.
			int startColor = setColorAlpha(mCurrPriceBackgroundColor, 0.35f);
			int endColor = setColorAlpha(mCurrPriceBackgroundColor, 0);
			paint.setShader(new LinearGradient(0, minY, 0, m_nBottomP,
					startColor, endColor, Shader.TileMode.REPEAT));
			canvas.drawPath(mPath, paint);
			paint.setShader(null);
		}

		float maxX = 0;
		// The m_goods check protects the volume colouring, which reads m_goods.code for the first
		// minute.
		for (int i = 0; (i < nItemCount && m_goods != null
				&& i < m_vMinute.size()); ++i) {
			maxX = Pos2X(i);
			if (i == 0)
				nNewx = maxX;

			CGoodsMinute minute = m_vMinute.elementAt(i);
			avePriceY = Price2Y(minute.avePrice);

			if (m_bStrong != 0)
			{
				// Strong bars run from the price band midline to Strong2Y, coloured rise when the
				// value is non-negative and fall otherwise.
				if (minute.strongValue != 0) {
					if (minute.strongValue >= 0)
						paint.setColor(AppConfig.g_rgbRise);
					else
						paint.setColor(AppConfig.g_rgbFall);

					nNewBSY = Strong2Y(minute.strongValue);
					canvas.drawLine(maxX, (m_nTopP + m_nBottomP) / 2, maxX,
							nNewBSY, paint);
				}
			}
			// 均线
			paint.setColor(mAvgLineColor);
			// nNewx and nOldAvePriceY hold the previous point, so each segment joins minute i-1 to
			// minute i; at i == 0 the segment collapses to a single point.
			float orineY = (i == 0) ? avePriceY : nOldAvePriceY;
			canvas.drawLine(nNewx, orineY, maxX, avePriceY, paint);

			// A volume bar is drawn only when both the volume and the top of the volume axis are
			// non-zero. Its colour compares the price with the previous minute's price, or with
			// the reference price for the first minute.
			if (minute.volume > 0 && m_plAxeV[0] != 0) {
				int nNorm_Price;
				if (i == 0) {

					if (GoodsMarketUtil.isFutures((long) m_goods.code))
						nNorm_Price = (int) m_goods.bigBuyVol;
					else
						nNorm_Price = m_goods.close;
				} else {
					nNorm_Price = nOldPrice;
				}

				if (minute.price >= nNorm_Price)
					paint.setColor(AppConfig.g_rgbRise);
				else
					paint.setColor(AppConfig.g_rgbFall);

				float nNewVolumeY = Volume2Y(minute.volume);
				canvas.drawLine(maxX, m_nBottomV - 1, maxX, nNewVolumeY, paint);
			}
			nOldPrice = minute.price;
			float nNewAmountDiffY;
			if (m_bSplit) {
				mIndPaint.setColor(mAmtDiffLineColor);
				nNewAmountDiffY = AmtDiff2Y(minute.amount);
				float orixY = (i == 0) ? nNewAmountDiffY : nOldAmountDiffY;
				// 资金差
				canvas.drawLine(nNewx, orixY, maxX, nNewAmountDiffY, mIndPaint);

				float nNewZJBYY;

				// Four flow series, each with its own colour from g_rgbIndZJBY_T and its own
				// previous y in nOldZJBYY.
				for (int iZJBY = 0; iZJBY < 4; iZJBY++) {
					paint.setColor(AppConfig.g_rgbIndZJBY_T[iZJBY]);
					nNewZJBYY = ZJBY2Y(minute.prices[iZJBY]);
					if (i == 0)
						nOldZJBYY[iZJBY] = nNewZJBYY;
					canvas.drawLine(nNewx, nOldZJBYY[iZJBY], maxX, nNewZJBYY,
							paint);

					nOldZJBYY[iZJBY] = nNewZJBYY;
				}
				nOldAmountDiffY = nNewAmountDiffY;
			}
			CGoodsMinute curMinute = null;
			if (i + 1 < m_vMinute.size()) {
				curMinute = m_vMinute.elementAt(i + 1);
			}

			boolean bDraw = false;
			bDraw = hasInfoStar(i, minute, curMinute);

			nNewx = maxX;
			nOldAvePriceY = avePriceY;
		}

		if (nItemCount == 0) {
			if (m_rGoodsInfo != null) {
				maxX = Pos2X(0);
			}
		}
	}

	/**
	 * Same alpha scaling as setAlphaForColor, used for the gradient ends.
	 */
	private int setColorAlpha(int color, float alphaRate) {
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);
		int alpha = Color.alpha(color);

		alpha = (int) ((float) alpha * alphaRate);

		return (alpha << 24) | (0xFFFFFF & Color.rgb(red, green, blue));
	}

	/**
	 * Because && binds tighter than ||, all three alternatives need m_rGoodsInfo. The first
	 * alternative is a rank in [minute.time, next.time). The second is a rank at or before the
	 * first minute. The third is a rank at or after the last minute. For example, with rank 1000
	 * and minutes at 959 and 1001, the minute at 959 matches.
	 */
	private boolean hasInfoStar(int itemPos, CGoodsMinute minute,
			CGoodsMinute curMinute) {
		boolean bResult = (m_rGoodsInfo != null)
				&& (m_rGoodsInfo.rank >= minute.time
						&& curMinute != null && m_rGoodsInfo.rank < curMinute.time
						|| !hasMinuteData(itemPos - 1, m_vMinute)
						&& m_rGoodsInfo.rank <= minute.time || !hasMinuteData(
						itemPos + 1, m_vMinute) && m_rGoodsInfo.rank >= minute.time);
		return bResult;
	}

	/**
	 * True only for a non-null, non-empty vector and an index in [0, size).
	 */
	protected boolean hasMinuteData(int itemPos,
			Vector<CGoodsMinute> minuteArray) {
		boolean bResult = false;

		if (minuteArray == null)
			return bResult;

		if (minuteArray.size() == 0)
			return bResult;

		int nCount = minuteArray.size();
		if (itemPos < 0 || itemPos >= nCount)
			bResult = false;
		else
			bResult = true;

		return bResult;
	}

	/**
	 * The two frame values are used as the start and end y of each vertical line, matching the top
	 * and bottom values drawFrame passes.
	 */
	private void DrawHKTimeCutLine(Canvas canvas, Paint paint, float firstAmAx,
			float firstPmAx, float secondPmAx, float frameLeft, float frameRight) {
		drawLine(canvas, firstAmAx, frameLeft, firstAmAx, frameRight, paint);
		drawLine(canvas, secondPmAx, frameLeft, secondPmAx, frameRight, paint);
		drawLine(canvas, firstPmAx, frameLeft, firstPmAx, frameRight, paint);
	}

	@Override
	protected void drawFrame(Canvas canvas) {
		// Geometry is recomputed on every frame draw because setSplit only invalidates and does
		// not recalculate the bands itself.
		resetFrameXY();
		mPaint.setColor(AppConfig.g_rgbBorder);
		float left = m_nLeft;
		float top = m_nTop;
		float right = getLeft() + getWidth() - getPaddingRight();
		float bottom = (m_nBottom);
		float startX = left;
		float startY = m_AllPointRect.top;
		Paint paint = this.mPaint;
		paint.setAntiAlias(false);
		paint.setStrokeWidth(1);
		paint.setStyle(Paint.Style.FILL);

		// 区域的背景色
		paint.setColor(COLOR_CHART_BACKGROUND);
		drawRect(canvas, getPaddingLeft(), m_nTopP, right - 1, m_nBottomV,
				paint);
		drawRect(canvas, getPaddingLeft(), m_nTopIndex, right - 1,
				m_nBottomIndex, paint);

		// 区域的边框
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(COLOR_CHART_BORDER);
		drawRect(canvas, getPaddingLeft(), top, (right - 1), (bottom + 1),
				Paint.Style.STROKE, paint);

		// In split mode a background-coloured line covers the border's left edge across the gap
		// between the volume and index bands.
		if (m_bSplit) {
			paint.setColor(COLOR_CHART_BACKGROUND);
			drawLine(canvas, getPaddingLeft(), m_nBottomV, getPaddingLeft(),
					(m_nTopIndex + 1), paint);
		}

		paint.setColor(COLOR_CHART_BORDER);
		drawLine(canvas, left - 1, top, left - 1, m_nBottomV, paint);
		drawLine(canvas, (left - 1), (m_nTopIndex + 1), (left - 1),
				m_nBottomIndex, paint);

		boolean isHkMarket = GoodsMarketUtil.isHKMarket((long) m_goods.code);

		// 时间竖线与横割线
		if (m_nCenterLine > 0) {
			float mx1, mx2, mx3;
			if (isHkMarket) {
				// The Hong Kong midday break sits at slot 150 of 330, since 9:30 to 12:00 is 150
				// minutes. Pos2X gives (left*180 + right*150)/330 = left*6/11 + right*5/11, which
				// is the same point DrawTime uses for its middle label. mx2 and mx3 are the
				// midpoints of the morning and afternoon sessions.
				mx1 = (m_nLeft * 6) / 11 + (m_nRight * 5) / 11;
				mx2 = (left + mx1) / 2;
				mx3 = (m_nRight + mx1) / 2;
				DrawHKTimeCutLine(canvas, paint, mx2, mx1, mx3, top, m_nBottomV - 0.5f);
			} else {
				// Other markets get lines at one quarter, three quarters and the middle of the
				// width.
				drawLine(canvas, startX + (-startX + right) / 4, top, startX
						+ (-startX + right) / 4, m_nBottomV - 0.5f, paint);
				drawLine(canvas, startX + (3 * (-startX + right)) / 4, top,
						startX + (3 * (-startX + right)) / 4, m_nBottomV - 0.5f,
						paint);

				drawLine(canvas, (startX + right) / 2, top, (startX + right) / 2,
						m_nBottomV - 0.5f, paint);
			}

			// m_nCenterLine horizontal lines are evenly spaced over m_nCenterLine + 1 gaps. The
			// one at index m_nCenterLine*2/3 starts at the left padding so it crosses the
			// coordinate column; with 5 lines, index 3 extends.
			int xDelta = m_nCenterLine + 1;
			float yDelta = (m_nBottomV - m_nTopP) / (xDelta);

			for (int i = 0; i < m_nCenterLine; i++) {
				drawLine(canvas,
						(i == m_nCenterLine * 2 / 3) ? (getPaddingLeft())
								: (startX), startY + (i + 1) * yDelta,
						(right), startY + (i + 1) * yDelta, paint);
			}
		}

		if (m_bSplit) {
			// 分割线两条
			drawLine(canvas, getPaddingLeft(), m_nBottomV, right, m_nBottomV,
					paint);
			drawLine(canvas, getPaddingLeft(), m_nTopIndex, right, m_nTopIndex,
					paint);
			// 竖直3条线
			float mx1, mx2, mx3;

			if (isHkMarket) {
				mx1 = (m_nLeft * 6) / 11 + (m_nRight * 5) / 11;
				mx2 = (left + mx1) / 2;
				mx3 = (m_nRight + mx1) / 2;
				DrawHKTimeCutLine(canvas, paint, mx2, mx1, mx3, m_nTopIndex, m_nBottom - 0.5f);
			} else {
				drawLine(canvas, startX + (-startX + right) / 4, m_nTopIndex,
						startX + (-startX + right) / 4, m_nBottom - 0.5f, paint);
				drawLine(canvas, startX + (3 * (-startX + right)) / 4,
						m_nTopIndex, startX + (3 * (-startX + right)) / 4,
						m_nBottom - 0.5f, paint);
				drawLine(canvas, (startX + right) / 2, m_nTopIndex,
						(startX + right) / 2, m_nBottom - 0.5f, paint);
			}

			// 副图横线
			float yDelta = (m_nBottomIndex - m_nTopIndex) / 2;
			float ty = (m_nTopIndex);
			for (int i = 0; i <= 0; i++) {
				drawLine(canvas, startX, (ty + (i + 1) * yDelta), (right), (ty + (i + 1) * yDelta), paint);
			}
		}

	}

	/**
	 * Centres a star horizontally on mx with its glyph top near my, then sets the text size back
	 * to 13.
	 */
	protected void DrawInfo(Canvas canvas, float mx, float my) {
		Paint paint = mPaint;
		setTextSize(paint, 19);
		paint.setColor(ColorResolver.resolveColor(getContext(), ThemeAttrs.Attr.chartTextColor));
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText("*", mx, my - paint.ascent(), paint);

		setTextSize(paint, 13);
	}

	// 绘制下面的时间刻度
	protected void DrawTime(Canvas canvas) {
		// The first label is left-aligned at m_nLeft and the last right-aligned at m_nRight, so
		// neither spills past the plot. The inner labels are centred on their slot x.
		if (!hideTime) {
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setAntiAlias(true);
			paint.setColor(ColorResolver.resolveColor(getContext(), ThemeAttrs.Attr.chartTextColor));
			setTextSize(paint, 13);
			paint.setTextAlign(Paint.Align.CENTER);
			float midX = (m_nLeft + m_nRight) / 2;
			float startY = m_nBottom - 1 - paint.ascent();

			boolean isHK = GoodsMarketUtil.isHKMarket((long) m_goods.code);
			boolean isFutures = GoodsMarketUtil.isFutures((long) m_goods.code);
			float[] xlist;
			String[] numbers;
			if (isHK) {
				xlist = new float[]{m_nLeft, (m_nLeft * 6 / 11 + m_nRight * 5 / 11), m_nRight};
				numbers = new String[]{"9:30",
						"12:00 13:00",
						"16:00"};
			} else if (isFutures) {
				xlist = new float[]{m_nLeft, midX, m_nRight};
				numbers = new String[]{"9:15",
						"11:30 13:00",
						"15:15"};
			} else {
				// The five A-share labels fall at the quarters of 240 slots: 9:30, 10:30, the
				// 11:30/13:00 break, 14:00 and 15:00. If their total width exceeds the room right
				// of m_nLeft, only the three labels at the ends and middle are kept.
				xlist = new float[]{m_nLeft, (3 * m_nLeft + m_nRight) / 4, midX, (m_nLeft + 3 * m_nRight) / 4, m_nRight};

				numbers = new String[]{"9:30",
						"10:30",
						"11:30 13:00",
						"14:00",
						"15:00"};
				float allWidth = 0;
				for (int i = 0; i < numbers.length; i++) {
					allWidth += paint.measureText(numbers[i]);
				}
				if (allWidth > m_nScreenWidth - m_nLeft) {
					xlist = new float[]{m_nLeft, midX, m_nRight};
					numbers = new String[]{"9:30",
							"11:30 13:00",
							"15:00"};
				}
			}
			int len = xlist.length;
			for (int i = 0; i < len; i++) {
				if (numbers[i] == null) {
					continue;
				}
				if (i == 0) {
					paint.setTextAlign(Paint.Align.LEFT);
					canvas.drawText(numbers[i], xlist[i], startY, paint);
				} else if (i == len - 1) {
					paint.setTextAlign(Paint.Align.RIGHT);
					canvas.drawText(numbers[i], xlist[i], startY, paint);
				} else {
					paint.setTextAlign(Paint.Align.CENTER);
					canvas.drawText(numbers[i], xlist[i], startY, paint);
				}
			}
		}
	}

	public long[] getAmtDiff() {
		return this.m_plAmtDiff;
	}

	public int[] getAxep() {
		return this.m_pnAxeP;
	}

	public long[] getAxev() {
		return this.m_plAxeV;
	}

	public CGoods getGoods() {
		return this.m_goods;
	}

	public Vector<CGoodsMinute> getPiccurData() {
		return this.m_vMinute;
	}

	public long[] getZJBY() {
		return this.m_plZJBY;
	}

	public boolean isHideTime() {
		return this.hideTime;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Enables drawContent's chart drawing; see m_bFinishInflate.
		m_bFinishInflate = true;
	}

	/**
	 * The integer product is divided by m_nPage before conversion to float, so x is truncated to a
	 * whole pixel. For example, with m_nLeft 50, m_nRight 530 and 240 slots, pos 120 gives (6000 +
	 * 63600)/240 = 290.
	 */
	protected float Pos2X(int pos) {
		int nX = (m_nLeft * (m_nPage - pos) + m_nRight * pos);
		return nX / m_nPage;
	}

	/**
	 * Linear map from price to y between m_pnAxeP[0] at m_nTopP and m_pnAxeP[4] at m_nBottomP,
	 * clamped to the band. For example, with axis 1100 and 900 and band 10 to 210, price 1000
	 * gives (1000 + 21000)/200 = 110. A zero-width axis leaves y at m_nTopP.
	 */
	protected float Price2Y(int price) {

		long nT1 = (long) m_nTopP * (price - m_pnAxeP[4]);
		long nT2 = (long) m_nBottomP * (m_pnAxeP[0] - price);
		float y = m_nTopP;
		if (m_pnAxeP[0] - m_pnAxeP[4] != 0)
			y = (int) ((nT1 + nT2) / (m_pnAxeP[0] - m_pnAxeP[4]));

		if (y < m_nTopP)
			y = m_nTopP;
		else if (y > m_nBottomP)
			y = m_nBottomP;

		return y;
	}

	public void setAmtdiff(long[] m_plAmtDiff) {
		this.m_plAmtDiff = m_plAmtDiff;
	}

	public void setAxep(int[] m_pnAxeP) {
		this.m_pnAxeP = m_pnAxeP;
	}

	public void setAxev(long[] m_plAxeV) {
		this.m_plAxeV = m_plAxeV;
	}

	public void setGoods(CGoods goods) {
		this.m_goods = goods;
	}

	public void setHideTime(boolean hideTime) {
		this.hideTime = hideTime;
	}

	/**
	 * Shows decimals on the price labels by default.
	 */
	public void setPiccurData(CGoods goods, CGoodsMinuteData minuteData) {
		setPiccurData(goods, minuteData, true);
	}

	/**
	 * Returns the longest label text across price, volume and flow coordinates; each list must be
	 * non-null, since getLagerThan iterates it directly.
	 */
	public String getMaxStr() {
		String str = getLagerThan(null, mArrayCoordinate);
		str = getLagerThan(str, m_volumnCoordinate);
		str = getLagerThan(str, m_zjbyCoordinate);
		return str;
	}

	private String getLagerThan(String str, List<ColorText> list) {
		int temp = str == null ? 0 : str.length();
		for (ColorText colorText : list) {
			if (colorText != null && colorText.getText() != null) {
				int length = colorText.getText().length();
				// The strict comparison keeps the earlier string when lengths tie.
				if (temp < 0 || temp < length) {
					str = colorText.getText();
					temp = length;
				}
			}
		}
		return str;
	}

	/**
	 * Order matters here. setGoods must run first, because getPageNum and the coordinate builders
	 * read m_goods. m_pnAxeP must be assigned before getCoordinateByAxep copies it. minuteData
	 * must be non-null.
	 */
	public void setPiccurData(CGoods goods, CGoodsMinuteData minuteData,
			boolean showDecimal) {

		setGoods(goods);
		m_nPage = getPageNum();
		m_vMinute = minuteData.minutes;
		m_rGoodsInfo = minuteData.goodsInfo;
		m_plAmtDiff = minuteData.getAmountRange();
		m_plAxeV = minuteData.getVolumeRange();
		m_plZJBY = minuteData.getPriceRange();
		m_pnAxeP = minuteData.getPriceLevels();

		setArrayCoordinate(getCoordinateByAxep(showDecimal));
		setVolumnCoordinate(getCoordinateByAxeV());
		setZJBYCoordinate(getCoordinateByZJBY());
	}

	/**
	 * Builds the split-mode title as four groups of a coloured label, a formatted flow value and a
	 * two-space spacer, 12 entries in all. It returns early when the index is past the end of the
	 * minute vector.
	 */
	private void initIntArrayTitle(int nItemPos) {

		if (m_vMinute == null || m_vMinute.size() <= nItemPos)
			return;

		CGoodsMinute minuteItem = m_vMinute.get(nItemPos);

		List<ColorText> listTemp = new ArrayList<ColorText>();

		GoodsMarketUtil goodsAttribute = new GoodsMarketUtil();
		goodsAttribute.goodsId = m_goods.code;
		if (GoodsMarketUtil.isFutures((long) m_goods.code))
			goodsAttribute.basePrice = (int) m_goods.bigBuyVol;
		else
			goodsAttribute.basePrice = m_goods.close;

		goodsAttribute.type = 0;

		int[] ZJBYColor = AppConfig.g_rgbIndZJBY_T;

		for (int iDetail = 0; iDetail < 4; iDetail++) {
			String detailName = "";
			if (iDetail == 0)
				detailName = "超:";
			else if (iDetail == 1)
				detailName = "大:";
			else if (iDetail == 2)
				detailName = "中:";
			else
				detailName = "散:";
			listTemp.add(new ColorText(0, detailName,
					ZJBYColor[iDetail]));

			goodsAttribute.type = -104;

			if (minuteItem != null) {
				goodsAttribute.value = minuteItem.prices[iDetail];
			} else {
				goodsAttribute.value = 0L;
			}
			String priceText = goodsAttribute.format();
			listTemp.add(new ColorText(0, priceText,
					ZJBYColor[iDetail]));
			listTemp.add(new ColorText(0, "  ",
					AppConfig.g_rgbKlineTitleTextColor));
		}
		setIndArrayTitle(listTemp);
	}

	protected void setZJBYCoordinate(List<ColorText> coordinate) {
		m_zjbyCoordinate = coordinate;
	}

	/**
	 * Slot counts match the time labels in DrawTime. Hong Kong, checked first, has 150 + 180 =
	 * 330. Futures have 9:15 to 11:30 plus 13:00 to 15:15, which is 270. Others have 120 + 120 =
	 * 240.
	 */
	public int getPageNum() {

		boolean isHkMarket = GoodsMarketUtil.isHKMarket((long) m_goods.code);
		boolean isFutures = GoodsMarketUtil.isFutures((long) m_goods.code);

		if (isHkMarket)
			return 330;
		else if (isFutures)
			return 270;
		else
			return 240;
	}

	/**
	 * Formats each axis value with the goods' decimal settings and colour. It returns null for a
	 * null array.
	 */
	private List<ColorText> getCoordinate(long[] values, short dataType,
			boolean showDecimal) {
		if (values == null)
			return null;

		List<ColorText> coordinate = new ArrayList<ColorText>(values.length);

		// 根据商品的小数位类型,显示相应的小数位
		CDayPriceColor dayPriceColor = new CDayPriceColor();
		dayPriceColor.textSize = 13;
		dayPriceColor.setGoodsId(m_goods.code);

		if (GoodsMarketUtil.isFutures((long) m_goods.code))
			dayPriceColor.setBasePrice((int) m_goods.bigBuyVol);
		else
			dayPriceColor.setBasePrice(m_goods.close);

		dayPriceColor.setType(dataType);
		for (int i = 0; i < values.length; i++) {
			dayPriceColor.setValue(values[i]);
			String str = dayPriceColor.getText();
			int index = 0;
			// Without decimals the text is cut at the first dot rather than rounded, so "12.35"
			// becomes "12".
			if (!showDecimal) {
				if (str != null) {
					if (str.contains(".")) {
						index = str.indexOf(".");
						str = str.substring(0, index);
					}
				}
			}
			coordinate.add(new ColorText(0, str,
					dayPriceColor.getColor()));
		}
		return coordinate;
	}

	protected List<ColorText> getCoordinateByZJBY() {

		return getCoordinate(m_plZJBY, (short) -104, true);
	}

	protected List<ColorText> getCoordinateByAxeV() {

		return getCoordinate(m_plAxeV, (short) 1027, true);
	}

	/**
	 * Widens the int price levels to long because getCoordinate only takes long values.
	 */
	protected List<ColorText> getCoordinateByAxep(boolean showDecimal) {
		long[] axp = new long[m_pnAxeP.length];
		for (int i = 0; i < axp.length; i++) {
			axp[i] = m_pnAxeP[i];
		}
		return getCoordinate(axp, (short) 2, showDecimal);
	}

	@Override
	protected void drawCoordinate(Canvas canvas) {
		// Each band's labels sit at m_nLeft - 2, just left of the plot, and the index band's
		// labels appear only in split mode.
		drawCoordinate(canvas, mArrayCoordinate, m_nTopP, m_nLeft - 2,
				m_nBottomP - 2);
		drawCoordinate(canvas, m_volumnCoordinate, m_nTopV, m_nLeft - 2,
				m_nBottomV - 2);
		if (m_bSplit) {
			drawCoordinate(canvas, m_zjbyCoordinate, m_nTopIndex, m_nLeft - 2,
					m_nBottomIndex - 2);
		}
	}

	public void setZJBY(long[] zjby) {
		this.m_plZJBY = zjby;
	}

	/**
	 * Maps -10000..10000 linearly from m_nBottomP to m_nTopP without clamping. For example, with
	 * band 10 to 210, value 5000 gives (150000 + 1050000)/20000 = 60, and 0 gives the midpoint
	 * 110.
	 */
	protected int Strong2Y(int value) {
		int y = (int) (((long) m_nTopP * (10000 + value) + (long) m_nBottomP
				* (10000 - value)) / 20000L);
		return y;
	}

	/**
	 * Splits an hhmm integer into hours and a two-digit minute part, so 930 is rendered from 9 and
	 * 30.
	 */
	protected String Time2String(int time) {
		return (String.valueOf(time / 100) + ":" + GoodsMarketUtil.formatDigits(time % 100,
				2));
	}

	/**
	 * Linear map between m_plAxeV[2] at the band bottom and m_plAxeV[0] at its top, clamped to the
	 * band. When the two are equal, any non-zero volume goes to the top and zero stays at the
	 * bottom.
	 */
	protected float Volume2Y(long volume) {

		float nT1 = m_nTopV * (volume - m_plAxeV[2]);
		float nT2 = m_nBottomV * (m_plAxeV[0] - volume);
		float y;
		if (m_plAxeV[0] - m_plAxeV[2] == 0) {
			if (volume != 0)
				y = m_nTopV;
			else
				y = m_nBottomV;
		} else
			y = (nT1 + nT2) / (m_plAxeV[0] - m_plAxeV[2]);

		if (y < m_nTopV)
			y = m_nTopV;
		else if (y > m_nBottomV)
			y = m_nBottomV;

		return y;
	}

	/**
	 * Same centred, clamped mapping as AmtDiff2Y, but over the index band and scaled by
	 * m_plZJBY[0].
	 */
	protected float ZJBY2Y(long value) {
		long v0 = m_plZJBY[0];
		float y = (m_nBottomIndex + m_nTopIndex) / 2.0f;

		if (v0 == 0)
			return y;

		float nNewHeight = (m_nBottomIndex - m_nTopIndex) / 2;
		float delta = (float) value * nNewHeight / v0;
		if (delta > nNewHeight)
			delta = nNewHeight;
		else if (delta < (-nNewHeight))
			delta = -nNewHeight;

		y -= delta;

		return y;
	}

	public boolean onPressed(MotionEvent event) {

		// X2Pos clamps to 0 or above, so the returned condition holds whenever it returns.
		m_nCheckPos = (int) X2Pos(event.getX());
		invalidate();

		return m_nCheckPos >= 0;
	}

	// X到Pos
	protected float X2Pos1(float x) {
		float nPos = 0;

		if (m_vMinute == null) {
			return nPos;
		}

		if (m_nRight > m_nLeft)
			nPos = (x - m_nLeft) * m_nPage / (m_nRight - m_nLeft);
		else
			nPos = m_nPage / 2;

		if (nPos >= m_nPage)
			nPos = m_nPage - 1;

		if (nPos >= m_vMinute.size())
			return -1;

		if (nPos < 0)
			return -1;

		return nPos;
	}

	// X到Pos
	protected float X2Pos(float x) {
		float nPos = 0;

		if (m_vMinute == null) {
			return nPos;
		}

		if (m_nRight > m_nLeft)
			nPos = (x - m_nLeft) * m_nPage / (m_nRight - m_nLeft);
		else
			nPos = m_nPage / 2;

		if (nPos >= m_nPage)
			nPos = m_nPage - 1;

		if (nPos >= m_vMinute.size())
			nPos = m_vMinute.size() - 1;

		if (nPos < 0)
			nPos = 0;

		return nPos;
	}

	public void onTapUp(MotionEvent event) {
	}

	@Override
	public int getCheckPos() {
		return m_nCheckPos;
	}

	public void setCheckPos(int checkPos) {
		this.m_nCheckPos = checkPos;
	}

	public void onScrolled(MotionEvent event) {
		m_nCheckPos = (int) X2Pos(event.getX());
		// 整体重绘
		invalidate();
	}

	public void setPageNum(int m_nPage) {
		this.m_nPage = m_nPage;
	}

	public void setSplit(boolean split) {
		this.m_bSplit = split;
		invalidate();
	}

	public boolean isSplit() {
		return this.m_bSplit;
	}

	public void setStrong(byte strong) {
		this.m_bStrong = strong;
	}

	@Override
	protected void onPointerDown(float x, float y) {
		// Clears an existing selection other than slot 0 and redraws.
		if (m_nCheckPos > 0) {
			m_nCheckPos = -1;
			invalidate();
		}
		int nPos = (int) X2Pos1(x);
		if (nPos < 0)
			return;

	}

	@Override
	public int getItemCount() {
		return 0;
	}

	@Override
	public CDayData.CDay getItemAt(int itemPos) {
		return null;
	}

	@Override
	protected void resetFirst() {
	}

	/**
	 * Scans up to nClickTolerance slots on either side of pos for a minute carrying the info star.
	 * It returns the single m_rGoodsInfo on a match and null otherwise.
	 */
	private CGoodsInfo getClickedNews(int pos, int nClickTolerance) {
		CGoodsInfo result = null;

		if (pos < 0)
			return result;

		if (m_rGoodsInfo == null)
			return result;

		for (int i = 0; i < nClickTolerance; ++i) {
			if (((pos + i) < m_vMinute.size()) && ((pos + i) >= 0))
				if (hasInfoStar(pos + i, m_vMinute.elementAt(pos + i),
						((pos + i + 1) < m_vMinute.size()) ? m_vMinute.get(pos
								+ i + 1) : null))
					return m_rGoodsInfo;

			if (((pos - i) >= 0) && ((pos - i) < (m_vMinute.size())))
				if (hasInfoStar(pos + i, m_vMinute.elementAt(pos - i),
						((pos - i + 1) < m_vMinute.size()) ? m_vMinute.get(pos
								- i + 1) : null))
					return m_rGoodsInfo;
		}

		return result;
	}

	public void setOnToggleClickListener(
			OnToggleClickListener onToggleClickListener) {
		this.onToggleClickListener = onToggleClickListener;
	}

	/**
	 * 根据横坐标设置并返回当前选中的子项索引
	 */
	@Override
	public int getCheckPos(float x, float y) {

		m_nCheckPos = (int) X2Pos(x);

		return m_nCheckPos;
	}

	/**
	 * 根据点击的位置获取item索引
	 */
	@Override
	public int findCheckPos(float x, float y) {

		// Unlike getCheckPos(float, float), this leaves m_nCheckPos unchanged.
		return (int) X2Pos(x);

	}

	/**
	 * 切换按钮点击监听
	 */
	public interface OnToggleClickListener {
		/**
		 * Called from onTouchEvent after isToggled has already flipped.
		 */
		public abstract void onClick(CTrlPiccurArea ctrlPricView);
	}
}
