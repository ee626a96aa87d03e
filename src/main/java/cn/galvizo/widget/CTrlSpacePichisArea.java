/*
 * Subclass of CTrlPichisArea that replaces three drawing steps: coordinates are drawn with the
 * left edge moved 5 px further left, the title is written as "name(param,param)", and the frame is
 * made of a border, a line under the top text band, horizontal grid lines, and vertical tick lines
 * where the bars' period value changes. SetPicBottomTime supplies the time strip whose right edge
 * limits tick label positions; without it, no limit is applied.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.galvizo.data.AppConfig;
import com.galvizo.data.quote.CDayData;
import com.galvizo.data.quote.GoodsMarketUtil;

public class CTrlSpacePichisArea extends CTrlPichisArea 
{	
	/**
	 * A paint kept for the title only; drawTitleArea sets its size to 11 on every draw.
	 */
	protected Paint m_TitleAreaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected CTrlPicBottomTime mPicTimeArea;
	
    public CTrlSpacePichisArea(Context context) 
    {
        super(context);
    }

    public CTrlSpacePichisArea(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
    }

    public void SetPicBottomTime(CTrlPicBottomTime oTime)
    {
    	mPicTimeArea = oTime;
    }
    
    @Override
    protected void drawCoordinate(Canvas canvas)
    {
    	// Saves m_nLeft, moves it 5 px left only for the inherited drawing, then restores it,
    	// because drawFrame and drawTitleArea read the unshifted value.
    	float fValue = m_nLeft;
    	m_nLeft -= 5;
    	super.drawCoordinate(canvas);
    	m_nLeft = (int) fValue;
    }
    
	@Override
	protected void drawTitleArea(Canvas canvas)
	{
		// Runs only when titles exist and m_nFrameShow is false; the list must be non-empty
		// because entry 0 is read without a check.
		if (mArrayTitle != null && !m_nFrameShow)
		{
			Paint TitleAreaPaint = m_TitleAreaPaint;
			setTextSize(TitleAreaPaint, 11.0F);
			TitleAreaPaint.setAntiAlias(true);
			int nSize = mArrayTitle.size();
			float nHeight = -TitleAreaPaint.ascent();
			// The baseline sits below the top padding by the average of this paint's ascent and
			// getTextHeight().
			float fX = (nHeight + getTextHeight()) / 2;
			float fY = (float) getPaddingTop() + fX;
			float fXStart = (float) (m_nLeft + getPaddingLeft() + 5);
			TitleAreaPaint.setTextAlign(Paint.Align.LEFT);
			String strTitle = mArrayTitle.get(0).getText();			
			TitleAreaPaint.setColor(mArrayTitle.get(0).getColor());
			canvas.drawText(strTitle, fXStart, fY, TitleAreaPaint);
			fXStart += TitleAreaPaint.measureText(strTitle);
			
			TitleAreaPaint.setColor(0xff686868);
			canvas.drawText("(", fXStart, fY, TitleAreaPaint);
			fXStart += TitleAreaPaint.measureText("(");
			// Later entries keep only the text before "=", and entries without "=" are skipped;
			// for example, "MA", "MA5=12.3", "MA10=11.8" render as "MA(MA5,MA10)".
			for(int i=1; i<nSize; i++)
			{
				strTitle = mArrayTitle.get(i).getText();
				int nPos = strTitle.indexOf("=");
				if(nPos>=0)
				{
					strTitle = strTitle.substring(0, nPos);
				}else
				{
					continue;
				}
				TitleAreaPaint.setColor(mArrayTitle.get(i).getColor());
				canvas.drawText(strTitle, fXStart, fY, TitleAreaPaint);
				fXStart += TitleAreaPaint.measureText(strTitle);
				if(i<(nSize-1))
				{
					TitleAreaPaint.setColor(0xff686868);
					canvas.drawText(",", fXStart, fY, TitleAreaPaint);
					fXStart += TitleAreaPaint.measureText(",");
				}
			}
			TitleAreaPaint.setColor(0xff686868);
			canvas.drawText(")", fXStart, fY, TitleAreaPaint);
		}
	}

    @Override
    protected void drawFrame(Canvas canvas) 
    {
    	int y = getPaddingTop();
    	float h = getTextHeight();

        // The grid starts below a band one text-height tall at the top.
        float top = (float) getPaddingTop() + h;//有时间信息
    	
        float left = (float) (m_nLeft);
        float right = (float) (getWidth() - getPaddingRight());
        float bottom = (float) getHeight() - getPaddingBottom();
        
        // Ticks are drawn first so that the border and grid lines are painted over them.
        DrawPathAndTime(canvas,left,top,bottom);
        
    	Paint paint = mPaint;
    	//边框颜色
    	paint.setColor(AppConfig.g_rgbSpaceBorder);
    	paint.setAntiAlias(false);
		// Inset by half a pixel with anti-aliasing off so that the 1 px stroke stays inside the
		// view.
		drawRect(canvas, (float) (m_nLeft + 0.5), (float) (y), (float) (right - 0.5),
				(float) (getHeight() - getPaddingBottom()), Paint.Style.STROKE, paint);
    	
     // 分时区顶部边框线
        paint.setColor(AppConfig.g_rgbLightBorder);

        drawLine(canvas, left, top, right, top, paint);
        if (m_nCenterLine > 0) {

            // The area below the text band is split into m_nCenterLine+1 equal bands, with one
            // line between each pair.
            float hh = (float) getHeight() 
                - (float) getPaddingBottom() - (float) getPaddingTop()
                - getTextHeight();
            hh /= (float) (m_nCenterLine + 1);
            
            int nCenterLine = m_nCenterLine;
            for (int i = 0; i < nCenterLine; i++) {
                // The middle line, at index (n-1)/2, gets the stronger border color; with n=3 that
                // is the second line.
                if (i == (nCenterLine - 1) / 2) {
                	//中线颜色
                    paint.setColor(AppConfig.g_rgbBorder);
                } else {
                	//格子横向颜色
                    paint.setColor(AppConfig.g_rgbLightBorder);
                }
                drawLine(canvas, left, top + (i + 1) * hh, 
                        right, top + (i + 1) * hh, paint);
            }
        }
    }
    
    protected void DrawPathAndTime(Canvas canvas, float x1, float y1, float y2)
    {
    	int nCount = m_vDay==null?0:m_vDay.size();
		int nMonth = 0;
		int nYear = 0;
		if(nCount>0)
		{
			Paint paint = mPaint;
			
			setTextSize(paint, 11.0F);

			// The width of this sample label sets the minimum pixel gap between two drawn tick
			// lines.
			String s = "08/20";
			int w = (int)paint.measureText(s)+1;

			// fLast starts at the first visible bar's x, so the first tick must be at least w
			// pixels to the right of it.
			float fLast = Pos2X(0);
			float x = 0;
			int i=m_nFirst;
			int nValue = 0;
			boolean bDraw = false;
			String strText = "";
			for(; i<nCount; i++)
			{					
				CDayData.CDayValue value = null;
				if(m_vDay.size()>i)
				{
					value = (CDayData.CDayValue) getListElementAt(m_vDay, i); 
				}
				if(value!=null)
				{
					x = Pos2X(i-m_nFirst);
					// The time is cut to a period value whose hundreds hold the year part and
					// whose last two digits hold the sub-part; the divisor depends on the data
					// type.
					if(getDataType()<100)
						nValue = value.time/100;
					else
						nValue = value.time/10000;
					bDraw = false;
					if(nMonth!=nValue)
					{
						// A change is accepted only at or beyond x1, the end of the previous
						// label's space; otherwise nMonth is not updated and the next bar is
						// checked again.
						if(x>=x1)
						{
							// 计算刻度和时间的位置
							paint.setAntiAlias(false);
							float fTmp = x + 1;
							bDraw = true;
							nMonth = nValue;
							// The year part goes into the label only when it changes; for example,
							// 1507 gives "15/07" and a following 1508 gives "08".
							if(nYear!=nValue/100)
							{
								nYear = nValue/100;
								nValue = nValue%100;
								strText = String.valueOf(nYear)+"/"+GoodsMarketUtil.padZero(nValue, 2);
							}else
							{
								nValue = nValue%100;
								strText = GoodsMarketUtil.padZero(nValue, 2);
							}
							int nTextWidth = (int)paint.measureText(strText)+1;
							// Moves the label position left so that it ends at the time strip's
							// right edge instead of past it.
							if(mPicTimeArea != null && (fTmp + nTextWidth)>=mPicTimeArea.getRight())
							{
								fTmp = mPicTimeArea.getRight() - nTextWidth;
							}
							// 下一个刻度不得与此文字重叠
							x1 = nTextWidth + fTmp;
							paint.setAntiAlias(true);
							paint.setTextAlign(Paint.Align.LEFT);
							
						}
					}
					// The first visible bar never gets a line, and a line is drawn only when it is
					// at least w pixels past the last one drawn.
					if(bDraw && i != m_nFirst)
					{
						if(x-fLast>=w)
						{
							DrawLine(canvas, x, y1, x, y2, AppConfig.g_rgbLightBorder, paint);
							fLast = x;
						}
					}
				}
			}
			
		}
    }
    
}
