/*
 * Centred TextView that reflects its selected state. When selected, it draws a 2dp bar along the
 * bottom edge, as wide as the measured text and centred horizontally, and takes the theme's
 * selected colour; otherwise it takes the unselected colour.
 */
package cn.galvizo.askstock.usedview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.yminfo.divice.DeviceUtil;

public class UnderlineTextView extends TextView {

    private Context context;
    private Paint paint;

    public UnderlineTextView(Context context) {
        this(context, null);
    }

    public UnderlineTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setGravity(Gravity.CENTER);
        paint = new Paint();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after super puts the bar on top of the view's content.
        super.dispatchDraw(canvas);
        float offset = DeviceUtil.getInstance().dp2px(context, 2);
        paint.setTextSize(getTextSize());
        // The bar width comes from a plain paint with only the text size copied, measuring the
        // whole text as one line.
        float measureText = paint.measureText(getText().toString());
        if (isSelected()) {
            paint.setAntiAlias(true);
            paint.setColor(ThemeUtils.getColor(context, ((ThemeRes.ColorAttr) null).selectedColor));
            paint.setStyle(Paint.Style.FILL);
            // Half the view width, as integer division, is the bar's centre; a 100px view with
            // 40px text gives a bar from 30 to 70.
            float h = getWidth() / 2;
            canvas.drawRect(h - measureText / 2, getHeight() - offset, h + measureText / 2, getHeight(), paint);
            // The colour is set while drawing, after the text has already been drawn, so a change
            // in selection shows in the text colour only from the following draw.
            setTextColor(ThemeUtils.getColor(context, ((ThemeRes.ColorAttr) null).selectedColor));
        } else {
            setTextColor(ThemeUtils.getColor(context, ((ThemeRes.ColorAttr) null).unselectedColor));
        }
    }
}
