/*
 * An image view whose content is clipped to a rounded rectangle. onLayout stores the current width
 * and height. onDraw builds a path of straight edges joined by quadratic corners using radius,
 * which defaults to 3dp, and clips the canvas to it before the image is drawn.
 */
package cn.galvizo.level2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import cn.galvizo.utils.DpUtil;

public class RoundRectImageView extends AppCompatImageView {

    float viewWidth;
    float viewHeight;
    private float radius;

    public RoundRectImageView(Context context) {
        this(context, null);
        initView(context, null);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initView(context, attrs);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        radius = DpUtil.dpToPx(context, 3);
        // Below API 18, clipPath is not supported with hardware acceleration, so the view falls
        // back to a software layer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clipping applies only when the width is at least 12 and the height is greater than 12;
        // smaller views are drawn unclipped.
        if (viewWidth >= 12 && viewHeight > 12) {
            Path path = new Path();
            path.moveTo(radius, 0);
            path.lineTo(viewWidth - radius, 0);
            // Each corner uses the true corner point as its control. For example, the top-right
            // corner curves from (w−r, 0) through control (w, 0) to (w, r).
            path.quadTo(viewWidth, 0, viewWidth, radius);// 第一个是控制点
            path.lineTo(viewWidth, viewHeight - radius);
            path.quadTo(viewWidth, viewHeight, viewWidth - radius, viewHeight);
            path.lineTo(radius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - radius);
            path.lineTo(0, radius);
            path.quadTo(0, 0, radius, 0);

            // The clip is set before super.onDraw, so the image is painted only inside the rounded
            // path.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    public void setRadius(float radius) {
        // This does not invalidate, so the new radius shows on the next draw.
        this.radius = radius;
    }
}
