/*
 * Draws a compact intraday minute chart by specialising the parent area chart. Closing prices are
 * joined into a line with a gradient-filled area beneath it, then framed with horizontal grid
 * lines and four vertical dividers. Time labels are drawn under the axis and vary by market: Hong
 * Kong, Shenzhen or the default set. Price2Y maps prices into the plot band between m_nTop and
 * m_nBottom using the parent's axis values m_pnAxeP, so drawAllLine depends on those bounds and on
 * the frame coordinates that resetFrameXY sets.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;

import cn.galvizo.ColorResolver;
import cn.galvizo.ThemeAttrs;

import com.galvizo.data.AppConfig;
import com.galvizo.data.quote.CGoodsMinute;
import com.galvizo.data.quote.GoodsMarketUtil;

public class CTrlPiccurSmallArea extends CTrlPiccurArea {
	private boolean drawTopLine = true;

	public CTrlPiccurSmallArea(Context context) {
		super(context);

		// Three inner horizontal grid lines, which drawFrame spaces evenly down the plot height.
		m_nCenterLine = 3;
	}

	public CTrlPiccurSmallArea(Context context, AttributeSet attrs) {
		super(context, attrs);

		m_nCenterLine = 3;
	}

	// 计算各区的坐标！
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		if (changed) {
			// Frame coordinates are recomputed only when the view's bounds change; drawFrame
			// refreshes them again on every draw.
			resetFrameXY();
		}
	}

	@Override
	protected void drawAllLine(Canvas canvas) {
		// With no minute data or no goods there is nothing to plot, so both paths stay empty.
		if (m_vMinute == null || m_goods == null)
			return;

		int nCount = m_vMinute.size();// 数据个数
		Path pathLine = new Path();
		Path stroke = new Path();

		// The fill path starts at the bottom of the first column, so closing it back along
		// m_nBottom gives a polygon under the price line.
		float y = m_nBottom;
		float x = Pos2X(0);
		// 从底部起点开始
		pathLine.moveTo(x, y);
		for(int i = 0; i < nCount; i++) {
			x = Pos2X(i);
			CGoodsMinute gmCur = m_vMinute.elementAt(i);

			// Null minutes are skipped in both paths; x still advances, so the next point joins
			// straight across the gap.
			if(gmCur == null)
				continue;

			y = Price2Y(gmCur.price);

			// The stroke path only gets its moveTo at index 0, so if the first minute is null the
			// line starts from the path's default origin.
			if(i == 0)
				stroke.moveTo(x, y);

			pathLine.lineTo(x, y);
			stroke.lineTo(x, y);
		}
		// 闭合填充区域
		pathLine.lineTo(x, m_nBottom);
		pathLine.lineTo(Pos2X(0), m_nBottom);
		pathLine.close();

		// Gradient runs from line colour at half its alpha at the top of the view to fully
		// transparent at m_nBottom.
		int start = setColorAlpha(AppConfig.g_rgbLine4, 0.5f);
		int end = setColorAlpha(AppConfig.g_rgbLine4, 0.f);
		int[] gradColors = {0xea00658d, 0xea00658d, 0xea00658d, 0x8801446e, 0x07722855};
		Shader shader =  new LinearGradient(getLeft(), getTop(), getLeft(), m_nBottom, start, end, Shader.TileMode.REPEAT);

		Paint paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
		paintFill.setAntiAlias(true);
		paintFill.setStyle(Paint.Style.FILL);
		paintFill.setShader(shader);
		// 填充区域
		canvas.drawPath(pathLine, paintFill);

		// 画线
		Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(getResources().getColor(
				ColorResolver.resolveColor(ThemeAttrs.Colors.priceLine)));
		mPaint.setStrokeWidth(2f);
		canvas.drawPath(stroke, mPaint);

		// 数据画满时在结尾画圆点
		if(nCount == m_nPage) {
			mPaint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(x, y, 3.5f, mPaint);
		}

	}

	/**
	 * Scales the colour's own alpha by the factor and keeps its RGB bits, e.g. alpha 0xff with
	 * 0.5f gives 127 (0x7f).
	 */
	private int setColorAlpha(int color, float alpha){
		alpha *= Color.alpha(color);
	    return ((int)alpha << 24) + (0x00ffffff & color);
	}

	// 按坐标轴价格范围把价格换算成Y坐标，并限制在绘图区内
	@Override
	protected float Price2Y(int dPrice) {
		// Linear interpolation in which m_pnAxeP[0] maps to m_nTop and m_pnAxeP[4] maps to
		// m_nBottom; long products avoid int overflow. Example: top 0, bottom 100, axis 200..100,
		// price 150 gives (0*50 + 100*50)/100 = 50.
		long nY = (long)m_nTop * (dPrice - m_pnAxeP[4])
				+ (long)m_nBottom * (m_pnAxeP[0] - dPrice);
		float fRet = m_nTop;

		// A flat axis (equal bounds) would divide by zero, so the point stays on the top edge.
		if((m_pnAxeP[0] - m_pnAxeP[4]) != 0)
			fRet = (int)(nY / (m_pnAxeP[0] - m_pnAxeP[4]));

		// Prices outside the axis range are clamped to the plot band instead of being drawn
		// outside it.
		if(fRet < m_nTop)
			fRet = m_nTop;
		else if(fRet > m_nBottom)
			fRet = m_nBottom;

		return fRet;
	}

	@Override
	protected void drawCoordinate(Canvas canvas) {
		// Axis labels are right-aligned 10 px left of the plot's left edge.
		drawCoordinate(canvas, mArrayCoordinate, m_nTop, m_nLeft - 10, m_nBottom);
	}

	@Override
	protected void setCoordinateTextSize(Paint barPaint) {
		setTextSize(barPaint, 13f);
	}

	@Override
	protected void drawFrame(Canvas canvas) {
		resetFrameXY();// 获取画框的坐标

		Resources res = getResources();
		int colorFrame = res.getColor(ColorResolver.
				resolveColor(ThemeAttrs.Colors.frame));

		float leftLeft = m_nLeft;
		float topTop = m_nTop;
		float textHeight = getTextHeight();
		float leftLeft1 = m_nLeft -5;
		float rightRight1 = m_nRight;
		float topTop1 = m_nTop;
		Paint mPaint = this.mPaint;
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(1f);
		mPaint.setColor(colorFrame);
		drawLine(canvas, leftLeft - 5f, topTop, leftLeft - 1f , topTop , mPaint);//画上横线
		drawLine(canvas, leftLeft - 1f , topTop , leftLeft - 1f, m_nBottom + 0.5f, mPaint);//画左竖线
		drawLine(canvas, leftLeft - 5f, m_nBottom + 0.5f, rightRight1 - 0.5f ,m_nBottom + 0.5f , mPaint);//画下横线

		 // 中心连线
		boolean isHk = GoodsMarketUtil.isHkMarket(m_goods.code);
		 if(m_nCenterLine > 0) {
			 // Spacing divides the padded height minus one text row into m_nCenterLine + 1 bands,
			 // e.g. 3 lines give 4 bands.
			 float dev = (getHeight() - getPaddingBottom() - getPaddingTop() - textHeight) / (m_nCenterLine + 1);

			 mPaint.setColor(colorFrame);
			 if (drawTopLine)
				 drawLine(canvas, leftLeft1, topTop1, rightRight1,topTop1, mPaint);
			 for(int i = 0; i < m_nCenterLine; i++)
				 drawLine(canvas, leftLeft1, topTop1 + (i + 1) * dev , rightRight1, topTop1 + (i + 1) * dev, mPaint);

			// 竖向时间分隔线
			if(isHk){
				// Hong Kong uses custom divider positions matching its lunch break; other markets
				// use four evenly spaced lines shifted 5 px right.
				float d = (rightRight1 - leftLeft ) / 4;
				mPaint.setColor(colorFrame);
				for (int i = 0; i < 4; i++) {
					DrawHKTimeCutLine(canvas, mPaint, i, topTop1,
							m_nBottom + 0.5f, leftLeft1, d);
				}	
			}else {
				float d = (rightRight1 - leftLeft) / (4 );
				
				mPaint.setColor(colorFrame);
				for(int i = 0; i < 4; i++)
					drawLine(canvas, leftLeft1 + (i + 1) * d + 5, topTop1, leftLeft1 + (i + 1) * d + 5, m_nBottom + 0.5f, mPaint);//画竖线			
			}	
		}
		 mPaint.setAntiAlias(true);
	}

	/**
	 *  港股分时线自定义时间分隔
	 */
	private void DrawHKTimeCutLine(Canvas canvas, Paint paint, int i,
			float top, float bottom, float left, float step) {

		float a = (m_nLeft * 6 / 11 + m_nRight * 5 / 11);

		if (i == 1) { // 午间休市分隔线
			drawLine(canvas, a, top, a, bottom, paint);
		} else if (i == 0) {
			float x = (m_nLeft + a) / 2;
			drawLine(canvas, x, top, x, bottom, paint);
		} else if (i==2) {
			float x = (m_nRight + a) / 2;
			drawLine(canvas, x, top, x, bottom, paint);
		} else {
			drawLine(canvas, left + (i + 1) * step + 5, top,  5 + (left + (i + 1) * step) , bottom, paint);//画竖线
		}


	}    
	
	@Override
	protected void drawFlagHint(Canvas canvas, int left, int top, int right,
			int bottom) {
		// 小屏上不画提示线
	}

	@Override
	protected void DrawTime(Canvas canvas) {
		if(!hideTime) {
			// Shares the view's paint, so the size, colour and alignment set here stay on it
			// afterwards.
			Paint mPaint = this.mPaint;
			setTextSize(mPaint, 13f);
			mPaint.setColor(ColorResolver.resolveColor(getContext(),
					ThemeAttrs.Colors.timeText));
			mPaint.setAntiAlias(true);
			mPaint.setTextAlign(Paint.Align.CENTER);

			// 时间文字画在横坐标下方
			float fY = m_nBottom - 1f - mPaint.ascent();

			float fX = (m_nLeft + m_nRight) / 2;
			float[] fArrayX;
			String[] arrayTime;
			boolean isHk = GoodsMarketUtil.isHkMarket(m_goods.code);
			boolean isSz = GoodsMarketUtil.isSzMarket(m_goods.code);

			// 根据不同的市场来设置时间刻度
			if(isHk) {
				// Hong Kong's middle label goes at the same 5/11 point as the lunch-break divider
				// drawn in DrawHKTimeCutLine.
				fArrayX = new float[] {m_nLeft, (m_nLeft * 6 / 11 + m_nRight * 5 / 11),  m_nRight};
				arrayTime = new String[]{"9:30", "12:00 13:00", "16:00"};
			} else if(isSz) {
				fArrayX = new float[] {m_nLeft, fX, m_nRight};
				arrayTime = new String[]{"9:15", "11:30 13:00", "15:15"};
			} else {
				fArrayX = new float[] {m_nLeft, (m_nLeft * 3 + m_nRight) / 4, fX, (m_nLeft + m_nRight * 3) / 4, m_nRight};
				arrayTime = new String[] {"9:30", "10:30", "11:30 13:00", "14:00", "15:00"};

				// 放不下五个时间时只显示三个
				float tWidth = 0;
				for(int i = 0; i < arrayTime.length; i++)
					tWidth += mPaint.measureText(arrayTime[i]);
				// If the five labels together are wider than the space from m_nLeft to the screen
				// edge, only the three labels at start, midday and end are drawn.
				if(tWidth > (m_nScreenWidth - m_nLeft)) {
					fArrayX = new float[] {m_nLeft, fX,  m_nRight};
					arrayTime = new String[] {"9:30", "11:30 13:00", "15:00"};
				}
			}

			for(int i = 0, n = fArrayX.length; i < n; i++) {
				if(arrayTime[i] != null) {
					// The first label is left-aligned and the last right-aligned so neither spills
					// past the plot edges; the others are centred on their tick.
					if(i == 0) {
						mPaint.setTextAlign(Paint.Align.LEFT);
						canvas.drawText(arrayTime[0], fArrayX[0], fY, mPaint);
					} else if(i == n - 1) {
						mPaint.setTextAlign(Paint.Align.RIGHT);
						canvas.drawText(arrayTime[i], fArrayX[n - 1], fY, mPaint);
					} else {
						mPaint.setTextAlign(Paint.Align.CENTER);
						canvas.drawText(arrayTime[i], fArrayX[i], fY, mPaint);
					}
				}
			}
		}
	}
}
