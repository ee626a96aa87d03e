/*
 * Custom view that shows a stock's current price on one row and its change and change percent
 * below it, all centred in the view's padded area. Text comes from setTextInfo, which triggers a
 * new measure and a redraw; onMeasure stores the size that onDraw then lays out in. When the price
 * equals the localised halt string, only a grey halt label is drawn. An optional round logo beside
 * the price is drawn by drawText, which records its position and radius; onTouchEvent uses those
 * fields to decide whether a tap goes to the logo listener.
 */
package cn.galvizo.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import cn.galvizo.AttrIds;
import cn.galvizo.pf.R;

import com.galvizo.data.ChartDrawer;

public class CTrlPriceArea extends View {
	private Bitmap logo;
	private CharSequence m_textPrice = "0.00";
	private CharSequence m_textZD = "0.0";
	private CharSequence m_textZDF = "0.0%";
	
	private float mLogoRadius = 0.0f;
	private float mLogoLeft = 0.0f;
	private float mLogoBottom = 0.0f;
	
	private TextPaint m_textPricePaint = null;// 价字体
	private TextPaint m_textDiffPaint = null;

	// 控件的实际宽高
	private int m_nWidth = 0;
	private int m_nHeight = 0;

	private int m_nTextColor = 0xffffeeaa;// 默认前景色
	//默认状态
	private boolean needDrawLogo = false;

	private OnTouchListener logoOnTouchListener = null;
	
	/**
	 * Extra vertical spacing read from attribute index 2; measureHeight adds it three times under
	 * AT_MOST.
	 */
	private float m_fSpace;// 竖直方向行间距（总共3份）
	
	public CharSequence getM_textPrice() {
		return m_textPrice;
	}

	public void setTextPrice(CharSequence mTextPrice) {
		m_textPrice = mTextPrice;
	}

	public void setTextPriceSize(float textSize) {
		this.setTextSize(this.m_textPricePaint, textSize);
	}

	public void setTextDiffSize(float textSize) {
		this.setTextSize(this.m_textDiffPaint, textSize);
	}

	public float getTextPriceSize() {
		return this.m_textPricePaint.getTextSize();
	}

	public float getTextDiffSize() {
		return this.m_textDiffPaint.getTextSize();
	}

	public CharSequence getTextZD() {
		return m_textZD;
	}

	public void setTextZD(CharSequence mTextZD) {
		m_textZD = mTextZD;
	}

	public CharSequence getTextZDF() {
		return m_textZDF;
	}

	public void setTextZDF(CharSequence mTextZDF) {
		m_textZDF = mTextZDF;
	}
	
	public void setTextInfo(CharSequence price, CharSequence zd,
			CharSequence zdf) {
		this.setTextPrice(price);
		this.setTextZD(zd);
		this.setTextZDF(zdf);

		// The new strings can change the wrap-content size, so a new layout is requested before
		// the redraw.
		this.requestLayout();// 重新测量
		this.invalidate();//刷新视图
	}

	public int getTextColor() {
		return m_nTextColor;
	}

	public void setTextColor(int mTextColor) {
		m_nTextColor = mTextColor;
	}

	public CTrlPriceArea(Context context) {
		this(context, null);
	}

	public CTrlPriceArea(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CTrlPriceArea(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Attribute index 0 is the price size (default 26 dip) and index 1 the change-text size
		// (default 15 dip); the typed array is recycled once read.
		TypedArray a =  context.obtainStyledAttributes(attrs,
				AttrIds.Styleable.PriceArea);
		m_fSpace = a.getDimension(2, 0);
		m_textPricePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		this.setTextSize(m_textPricePaint, a.getInteger(0, 26));
		m_textPricePaint.setTypeface(Typeface.DEFAULT_BOLD);

		m_textDiffPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		m_textDiffPaint.setFakeBoldText(true);
		this.setTextSize(m_textDiffPaint, a.getInteger(1, 15));

		a.recycle();
	}
	
	
	/**
	 * Set the text size of the paint in dip units.
	 * 
	 * @param paint
	 * @param textSize
	 */
	public void setTextSize(Paint paint, float textSize) {
		this.setTextSize(paint, TypedValue.COMPLEX_UNIT_DIP, textSize);
	}

	/**
	 * Set the text size of the paint to the given unit and value. See {@link TypedValue} for the possible
	 * dimension units.
	 * 
	 * @param paint
	 * @param unit
	 * @param size
	 */
	public void setTextSize(Paint paint, int unit, float size) {
		Context c = this.getContext();
		Resources r;

		// Without a context the system resources, and so the default display metrics, are used for
		// the conversion.
		if (c == null)
			r = Resources.getSystem();
		else
			r = c.getResources();

		this.setRawTextSize(paint, TypedValue.applyDimension(unit, size, r.getDisplayMetrics()));
	}

	private void setRawTextSize(Paint paint, float size) {
		// The paint is only touched when the pixel size actually changes.
		if (size != paint.getTextSize()) {
			paint.setTextSize(size);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Widths and heights come from m_nWidth and m_nHeight cached in onMeasure, not from the
		// current view bounds.
		float leftLeft = m_nWidth;//控件宽度
		float priceHeight = -this.m_textPricePaint.ascent();//取基线到顶部的距离
		float diffHeight = -this.m_textDiffPaint.ascent();
		
		float mZdWidth = Layout.getDesiredWidth(m_textZD, m_textDiffPaint);//计算文本宽度
		float mZdfWidth = Layout.getDesiredWidth(m_textZDF, m_textDiffPaint);
		float mTextWidth = Layout.getDesiredWidth(m_textPrice, m_textPricePaint);

		// Spare vertical space is split into three equal gaps, placed above the price, between the
		// rows and below them; devH splits spare horizontal space the same way for the two change
		// strings.
		float dev = (m_nHeight - priceHeight - diffHeight - this.getPaddingTop() - this.getPaddingBottom()) / 3;
		float devH = (m_nWidth - mZdWidth - mZdfWidth - this.getPaddingLeft()- this.getPaddingRight()) / 3;
		float width = getPaddingLeft();

		float[] xy = new float[] { this.getPaddingLeft(), priceHeight + this.getPaddingTop() + dev };

		canvas.save();


		m_textPricePaint.setColor(m_nTextColor);
		m_textDiffPaint.setColor(m_nTextColor);

		// On screens 260 px or smaller in either dimension the price font drops to 15 dip; this
		// cast needs the context to be an Activity.
		if(ChartDrawer.getScreenWidth((Activity) this.getContext()) <= 260 || ChartDrawer.getScreenHeight((Activity) this.getContext()) <= 260) {
			setTextSize(m_textPricePaint, 15);
		}
		// 停牌时只显示停牌字样
		boolean isHalt = false;
		String tingpai = getContext().getResources().getString(R.string.goods_tingpai);
		String mPrice = m_textPrice.toString();
		if(tingpai.equals(mPrice)) {
			isHalt = true;
			CharSequence mTingpai = "" + (char)0x505c + "  " + (char)0x724c;
			float len = Layout.getDesiredWidth(mTingpai, m_textPricePaint);
			// The halt label is centred across the full view width using the price paint.
			float delt = (leftLeft - len) / 2;
			m_textPricePaint.setColor(this.m_nTingpaiTextColor);
			canvas.drawText(mTingpai, 0, mTingpai.length(), width + delt, diffHeight / 2 + xy[1], m_textPricePaint);
		}

		if(!isHalt){
			if (isNeedDrawLogo() ) {
				TextPaint tempPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
				tempPaint.setTextSize(20);

				float diamter = Math.abs(tempPaint.ascent() / 2) + 8;
				// 价格与Logo整体居中
				leftLeft = (leftLeft - (diamter * 2 + mTextWidth + 10)) / 2;
				canvas.drawText(mPrice, 0, mPrice.length(), width + leftLeft, xy[1], m_textPricePaint);
			} else {
				float delt = (leftLeft - mTextWidth) / 2;
				canvas.drawText(mPrice, 0, mPrice.length(), width + delt, xy[1], m_textPricePaint);
			}

			// 文本数据
			canvas.drawText(m_textZD.toString(), 0, m_textZD.length(), width + devH, xy[1] + dev + diffHeight, m_textDiffPaint);
			// The percent text is right-aligned devH in from the right edge, mirroring the change
			// text's left offset.
			canvas.drawText(m_textZDF.toString(), 0, m_textZDF.length(), m_nWidth + width - devH - mZdfWidth, xy[1] + dev + diffHeight, m_textDiffPaint);

			float logoLeftMargin = leftLeft + width + mTextWidth + 5;
			float logoBottom = xy[1];
			if (isNeedDrawLogo() ) {
				// These fields let onTouchEvent hit-test the logo, so taps only register after a
				// draw that included it.
				mLogoLeft = logoLeftMargin;
				mLogoBottom = logoBottom;

				drawText(canvas, logoLeftMargin, logoBottom);
			}
		}
		canvas.restore();
	}

	/**
	 * 在价格右侧绘制诊股Logo
	 * 
	 * @param canvas
	 * @param x
	 * @param y
	 * @return Logo圆心的x坐标
	 */
	private float drawText(Canvas canvas, float x, float y) {
		float textSize = m_textPricePaint.getTextSize();
		
		// The price paint is reused at 15 dip to size and draw the logo; its original pixel size
		// is saved above and put back at the end.
		setTextSize(m_textPricePaint, 15);
		float half = Math.abs(m_textPricePaint.ascent()) / 2;
		float circleRadius = half + Math.abs(m_textPricePaint.ascent()) / 3;
		float toDraw = circleRadius + 2;

		mLogoRadius = toDraw;
		float xx = x + mLogoRadius, yy = y - mLogoRadius;
		// The circle centre is pulled back inside the view so the circle is not clipped at the
		// right or top edge.
		if (xx + mLogoRadius > this.getRight())
			xx = this.getRight() - mLogoRadius;
		if (yy - mLogoRadius < this.getTop())
			yy = this.getTop() + mLogoRadius;

		float pointX = xx - half;// padding
		float pointY = half + yy - 2;// padding

		m_textPricePaint.setColor(Color.WHITE);
		canvas.drawCircle(xx, yy, circleRadius, m_textPricePaint);
		int colorOfText = m_textPricePaint.getColor();
		m_textPricePaint.setColor(Color.RED);
		// A white ring is drawn by painting a red disc 2 px smaller over the white one.
		canvas.drawCircle(xx, yy, circleRadius - 2, m_textPricePaint);// padding
		m_textPricePaint.setColor(Color.WHITE);
		m_textPricePaint.setFakeBoldText(true);
		canvas.drawText("诊", pointX, pointY, m_textPricePaint);

		m_textPricePaint.setFakeBoldText(false);
		m_textPricePaint.setColor(colorOfText);
		m_textPricePaint.setTextSize(textSize);
		
		return xx;
	}

	@Override
	protected void onMeasure(int widthPx, int heightPx) {
		// The measured size is cached in m_nWidth and m_nHeight for onDraw.
		setMeasuredDimension(m_nWidth = measureWidth(widthPx),
				m_nHeight = measureHeight(heightPx));
	}

	protected int measureWidth(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		result = specSize;

		// For non-exact specs the width defaults to the parent's current width (0 without a
		// parent); AT_MOST instead wraps to the wider of the price text and the two change texts
		// side by side, plus padding.
		if (specMode != MeasureSpec.EXACTLY) {
			View parentViewTemp = (View) getParent();
			result = parentViewTemp != null ? parentViewTemp.getWidth() : 0;

			int priceWidth = (int) FloatMath.ceil(Layout.getDesiredWidth(
					m_textPrice, m_textPricePaint));
			int zdWidth = (int) FloatMath.ceil(Layout.getDesiredWidth(m_textZD,
					m_textDiffPaint)
					+ Layout.getDesiredWidth(m_textZDF, m_textDiffPaint));

			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.max(priceWidth, zdWidth) + this.getPaddingLeft()
				+ this.getPaddingRight();
			}
		}

		return result;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP
				&& logoOnTouchListener != null) {
			float x = event.getX();
			float y = event.getY();
			// The hit box is the square of side 2 times the radius whose left edge is mLogoLeft
			// and whose bottom edge is mLogoBottom; only ACTION_UP inside it reaches the listener.
			if (x >= mLogoLeft && x <= (mLogoLeft + mLogoRadius * 2)
					&& y >= (mLogoBottom - mLogoRadius * 2) && y <= mLogoBottom) {
				logoOnTouchListener.onTouch(this, event);
			}

		}
		// Every event is consumed, whether or not the logo was hit.
		return true;
	}
	protected int measureHeight(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		result = specSize;

		int priceHeight = (int) -this.m_textPricePaint.ascent();// 字本身的高度
		int zdHeight = (int) -this.m_textDiffPaint.ascent();

		if (specMode != MeasureSpec.EXACTLY) {
			View parentViewTemp = (View) getParent();
			result = parentViewTemp != null ? parentViewTemp.getHeight() : 0;
			if (specMode == MeasureSpec.AT_MOST) {
				// Wrap height is both text ascents plus padding, a fixed 10 px and three times
				// m_fSpace.
				result = priceHeight + zdHeight + this.getPaddingTop()
						+ this.getPaddingBottom() + 10 + (int)(m_fSpace * 3);
			}
		}

		return result;
	}
	
	//诊股Logo所在区域左上角xy，右下角xy
	private float area_logo[][] = {{0, 0},{0, 0}};
	
	public boolean isNeedDrawLogo() {
		return needDrawLogo;
	}

	public void setNeedDrawLogo(boolean needDrawLogo) {
		this.needDrawLogo = needDrawLogo;
		this.invalidate();
	}
	
	public void setArea_logo(float x0, float y0, float x1, float y1){
		area_logo[0][0] = x0;
		area_logo[0][1] = y0;
		area_logo[1][0] = x1;
		area_logo[1][1] = y1;
	}
	
	/**
	 * 判断以(x, y)为中心、半径为r的区域是否在area内
	 */
	public boolean pointInArea(float area[][], float x, float y, float r){
		// True only when the whole circle of radius r fits inside the rectangle; a null or
		// too-short array throws and yields false.
		try {
			if(x - r >= area[0][0] &&
					x + r <= area[1][0] &&
					y - r >= area[0][1] &&
					y + r <= area[1][1])
				return true;
		}catch(Exception e){
			return false;
		}
		
		return false;
	}

	public void setLogoOnTouchListener(OnTouchListener logoOnTouchListener) {
		this.logoOnTouchListener = logoOnTouchListener;
	}
	
	/**
	 * Grey used for the halt label in place of the normal text colour.
	 */
	private int m_nTingpaiTextColor = 0xff888888;// 停牌字体颜色
	
}
