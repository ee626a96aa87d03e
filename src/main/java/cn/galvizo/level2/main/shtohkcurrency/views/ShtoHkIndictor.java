/*
 * A LinearLayout that draws two rounded-rectangle markers side by side around its center. The
 * selected marker is drawn in `Theme.T1`, and the other in a colour from `ColorUtils.formatColor`.
 * `onLayout` records the layout edges. `setData` uses them to position and colour both markers, so
 * it gives proper positions only after a layout has happened; before that, all edges are 0.
 * `setSelectIndex` recolours the markers without moving them and stores the index that later
 * `setData` calls use.
 */
package cn.galvizo.level2.main.shtohkcurrency.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.Theme;

/**
 * 沪深、港股指示符
 */

public class ShtoHkIndictor extends LinearLayout {

    /**
     * 标记点
     */
    private ShapeDrawable[] dots;
    /**
     * Starts at 0, so the first marker is selected until `setSelectIndex` says otherwise.
     */
    private int selectedIndex;

    /**
     * 标记点之间的间隔
     */
    private final int dotSpacing = DisplayUtil.dpToPx(6.0F);

    /**
     * 圆点宽度
     */
    private final int dotWidth = DisplayUtil.dpToPx(13.0F);

    /**
     * 圆点高度
     */
    private final int dotHeight = DisplayUtil.dpToPx(5.0F);

    /**
     * 布局坐标
     */
    private int layoutLeft;
    /**
     * These are the values passed to `onLayout`, in the parent's coordinates.
     */
    private int layoutTop;
    private int layoutRight;
    private int layoutBottom;


    /**
     * 沪深 / 港股
     */
    public ShtoHkIndictor(Context context) {
        this(context, null);
    }

    public ShtoHkIndictor(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShtoHkIndictor(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDots(context);
    }

    /**
     * 初始化标记点
     */
    private void initDots(Context context) {
        // Two markers. Each corner takes an x and a y radius, so the array holds eight values, all
        // equal to `dotWidth`.
        dots = new ShapeDrawable[2];
        float[] floats = new float[8];
        float dotRadius = dotWidth;

        floats[0] = dotRadius;
        floats[1] = dotRadius;
        floats[2] = dotRadius;
        floats[3] = dotRadius;

        floats[4] = dotRadius;
        floats[5] = dotRadius;
        floats[6] = dotRadius;
        floats[7] = dotRadius;

        // 设置圆点
        for (int i = 0; i < dots.length; i++) {
            // Each marker gets its own shape and paint so the two can be coloured differently. The
            // radius array is shared.
            RoundRectShape roundRectShape = new RoundRectShape(floats, null, null);
            ShapeDrawable dot = new ShapeDrawable(roundRectShape);
            Paint paint = dot.getPaint();
            paint.setAntiAlias(true);
            paint.setColor(Theme.T1);
            paint.setStyle(Paint.Style.FILL);
            dots[i] = dot;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Guards against drawing before `initDots` has filled the array.
        if (dots == null || dots.length == 0) return;

        for (int i = 0; i < dots.length; i++) {
            dots[i].draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            layoutLeft = left;
            layoutTop = top;
            layoutRight = right;
            layoutBottom = bottom;
        }
    }

    public void setData(int data) {
        // Only 1 or 2 pass this check. The value gates the update but does not affect where the
        // markers go.
        if (data <= 0 || data > dots.length) return;
        // 设置位置
        int centerX = layoutLeft + (layoutRight - layoutLeft) / 2;
        int centerY = (layoutBottom - layoutTop) / 2;
        for (int i = 0; i < dots.length; i++) {
            ShapeDrawable dot = dots[i];
            int left = centerX - (dotWidth * 2 + dotSpacing) / 2;
            left += dotWidth * i + dotSpacing * i;
            int top = centerY - dotHeight / 2;
            int right = left + dotWidth;
            int bottom = centerY + dotHeight / 2;
            dot.setBounds(left, top, right, bottom);

            Paint paint = dot.getPaint();
            // The marker colours use the stored `selectedIndex`. An index outside 0..1 leaves both
            // markers in the faded colour.
            if (selectedIndex == i) {
                paint.setColor(Theme.T1);
            } else {
                paint.setColor(ColorUtils.formatColor(20, Theme.T1));
            }
        }

        if (data > 0) {
            invalidate();
        }
    }

    public void setSelectIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // The index is stored before this check, so an out-of-range value still affects the next
        // `setData` even though no recolouring happens now.
        if (dots == null || dots.length <= selectedIndex) return;

        for (int i = 0; i < dots.length; i++) {
            ShapeDrawable dot = dots[i];
            Paint paint = dot.getPaint();
            if (i == selectedIndex) {
                paint.setColor(Theme.T1);
            } else {
                paint.setColor(ColorUtils.formatColor(20, Theme.T1));
            }
        }

        invalidate();
    }
}
