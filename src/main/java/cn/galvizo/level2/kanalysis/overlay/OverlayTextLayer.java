/*
 * Draws one text label inside its bounds and, when iconRes is positive, an icon after it, using
 * style values held in public fields. The setters only assign fields. The values take effect at
 * the next onDraw, which applies them to the inherited paint before drawing.
 */
package cn.galvizo.level2.kanalysis.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import cn.galvizo.utils.DpUtil;
import chart.layer.ChartComponent;
import cn.galvizo.level2.util.TextStyleUtils;

/**
 * 叠加股票标题
 */
public class OverlayTextLayer extends ChartComponent {
    // 文字颜色
    public int textColor = Color.BLACK;
    // 文字大小
    public int textSize = 20;
    public int align = 0;
    // 文字的绘制标志
    public int drawFlags = 1048576;
    // 文字内容
    public String text = "";
    // 是否使用多行
    public boolean multiLine = false;
    
    private int iconRes = -1;
    private int iconGap = 5;
    private int iconSize = 20;
    private RectF iconRect = new RectF();

    public OverlayTextLayer(Context context) {
        super(context);
    }

    /**
     * Paint settings are applied again on every draw, so field changes show at the next draw.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        DpUtil.drawText(canvas, text, paint, bounds, drawFlags, multiLine);
        
        // The icon sits iconGap past the measured text width and spans the full bounds height.
        // Example: left 100, text width 60, gap 5 and size 20 give an icon from 165 to 185.
        if (iconRes > 0) {
            float left = bounds.left + TextStyleUtils.measureTextWidth(text, paint) + iconGap;
            iconRect.set(left, bounds.top, left + iconSize, bounds.bottom);
            DpUtil.drawDrawable(context, canvas, iconRes, iconRect, iconSize, iconSize);
        }
    }

    public void setAlign(int align) {
        this.align = align;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setDrawFlags(int drawFlags) {
        this.drawFlags = drawFlags;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
