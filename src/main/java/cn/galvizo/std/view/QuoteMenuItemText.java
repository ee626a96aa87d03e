/*
 * Renders a tab label that, after normal text drawing, recolours its text by selection state and
 * draws extra shapes on top. When selected, it paints a bar along the bottom edge that is as wide
 * as the measured text and centred on the view. When showExpandIcon is set, it also paints a small
 * filled right triangle just right of the text's centred span. One shared Paint is resized from
 * getTextSize() on every draw, so measuring and drawing both match the label.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.yminfo.divice.DeviceUtil;

/**
 * 定义Tab 标签
 */
public class QuoteMenuItemText extends TextView {

    private Context context;

    /**
     * Reused on every draw rather than reallocated; its size, colour and style are reset inside
     * dispatchDraw before each use.
     */
    private Paint textPaint = new Paint();

    /**
     * 是否显示展开图标
     */
    private boolean showExpandIcon = false;


    /**
     * dispatchDraw reads the flag, so a change appears on the next redraw.
     */
    public void setShowExpandIcon(boolean show) {
        showExpandIcon = show;
    }


    public QuoteMenuItemText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public QuoteMenuItemText(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // d is the bar thickness, and the arrow is a square twice d on each side; if d comes out
        // as 6 px, the arrow is 12 × 12 px.
        float d = DeviceUtil.getInstance().dp2px(context, 2f);
        float arrowW = d * 2;
        float arrowH = arrowW;
        float textW;
        textPaint.setTextSize(getTextSize());
        String text = getText().toString();
        textW = textPaint.measureText(text);
        if (isSelected()) {
            textPaint.setAntiAlias(true);
            textPaint.setColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.SELECTED_TEXT));
            textPaint.setStyle(Paint.Style.FILL);
            // getWidth() / 2 is integer division before widening to float; for width 200 and textW
            // 80 the bar spans x 60 to 140, from height - d to the bottom edge.
            float x = getWidth() / 2;
            canvas.drawRect(x - textW / 2,
                    getHeight() - d, x + textW / 2, getHeight(), textPaint);
            setTextColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.SELECTED_TEXT));
        } else {
            setTextColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.NORMAL_TEXT));
        }

        if (showExpandIcon) {
            //drawIcon
            float x = getWidth() / 2 + textW / 2;
            // y is the bottom of a text-height box centred vertically; for height 40 and text
            // height 20, y = 40 - 10 = 30.
            float y = getHeight() - (getHeight() - getTextHeight()) / 2;
            // Triangle with its right angle at bottom-right: from (x, y) up to (x + arrowW, y -
            // arrowH), down to (x + arrowW, y), then back.
            Path path = new Path();
            path.moveTo(x, y);
            path.lineTo(x + arrowW, y - arrowH);
            path.lineTo(x + arrowW, y);
            path.lineTo(x, y);
            textPaint.setColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.SELECTED_TEXT));
            canvas.drawPath(path, textPaint);
        }

    }

    private float getTextHeight() {
        // Ascent is negative, so -ascent + descent is the full glyph height, rounded up, plus 2
        // px; ascent -14.2 and descent 3.6 give ceil(17.8) + 2 = 20.
        return (float) (Math.ceil(-textPaint.ascent() + textPaint.descent()) + 2);
    }
}
