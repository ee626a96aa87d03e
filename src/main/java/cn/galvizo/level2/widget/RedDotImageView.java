/*
 * An image view that can draw a filled dot over its image near the top-right corner. onLayout
 * records the view width and derives the dot radius from the font metrics at a 15dp text size.
 * onDraw draws the image first and then, only while setRedDot(true) is in effect, the circle at
 * fixed theme offsets from the right and top edges. setDotColor and setRedDot both call invalidate
 * so the change shows on the next frame.
 */
package cn.galvizo.level2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import cn.galvizo.utils.DpUtil;

public class RedDotImageView extends AppCompatImageView {
    private int viewWidth;
    private int viewHeight;
    private int dotColor = Theme.SP33;
    private boolean redDotVisible;// 消息提示红点
    private float dotRadius;
    private Paint dotPaint = new Paint();// 消息提示红点画笔

    public RedDotImageView(Context context) {
        super(context);
    }


    public RedDotImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public RedDotImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 判断是否是显示红点
        if (!redDotVisible) {
            return;
        }
        // The paint is configured on each draw, so the latest dotColor from setDotColor is used.
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(dotColor);

        // 红点绘制在固定位置
        float circleX = viewWidth - Theme.getDimm(R.dimen.px23);
        float circleY = Theme.getDimm(R.dimen.px29);

        canvas.drawCircle(circleX, circleY, dotRadius, dotPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The width and radius are recalculated only when the layout bounds change.
        if (changed) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            dotPaint.setTextSize(DpUtil.dpToPx(getContext(), 15));

            // The text size serves only as a metric. The radius is one sixth of the line height
            // (descent minus ascent), so a 60px line gives a 10px radius.
            dotRadius = (dotPaint.descent() - dotPaint.ascent()) / 6;//点的半径


        }
    }


    public void setDotColor(int dotColor) {
        this.dotColor = dotColor;
        invalidate();
    }

    /**
     * 显示消息红点
     */
    public void setRedDot(boolean visible) {
        redDotVisible = visible;
        invalidate();
    }
}
