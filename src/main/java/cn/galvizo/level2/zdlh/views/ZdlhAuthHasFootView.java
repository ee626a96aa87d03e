/*
 * Draws four circles in a row, each with a percent inside and a type label beneath, and opens a
 * history page filtered by that type when an item is tapped. onLayout turns the view width into
 * per-item paths and boxes, and onDraw paints from those arrays and from foots, which
 * setBigNewsList fills. A press is claimed on ACTION_DOWN when it lands on an item. The lift point
 * is checked again on ACTION_UP before logging and routing. The paths are only created in
 * onLayout, so drawing relies on a layout pass having run.
 */
package cn.galvizo.level2.zdlh.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import cn.galvizo.utils.DpUtil;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.zdlh.pojo.BigNewsUnExpiredListFoot;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import java.util.ArrayList;
import java.util.List;

public class ZdlhAuthHasFootView extends LinearLayout {
    /**
     * Every per-item array is sized by this count, and onDraw reads this many entries from foots.
     */
    private final int itemCount = 4;
    private final float circleRadius = Theme.getDimm(R.dimen.px50);
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Horizontal gap on each side of every circle, computed in onLayout from the space the circles
     * leave free.
     */
    private float spacing;
    /**
     * The view's own copy of the items; setBigNewsList replaces its contents.
     */
    private List<BigNewsUnExpiredListFoot> foots = new ArrayList<>();
    private Path[] circlePaths = new Path[itemCount];
    private RectF[] circleBounds = new RectF[itemCount];
    private float circleTopMargin = Theme.getDimm(R.dimen.px32);
    private RectF[] typeBounds = new RectF[itemCount]; //每一个item的类型文字区域
    /**
     * Scaled by UI_SCALE once when the field initialises, so the size stays fixed for this view's
     * lifetime.
     */
    private float labelTextSize = Theme.getDimm(R.dimen.S4) * Theme.UI_SCALE.getScale();
    private int labelColor = Theme.T3;
    private int circleColor = Theme.L2;
    private Rect labelRect = new Rect();
    private final float labelMargin = Theme.getDimm(R.dimen.px14);
    private RectF[] percentBounds = new RectF[itemCount]; //每一个圆中间的百分比文字区域
    private final float percentTextSize = Theme.getDimm(R.dimen.S9) * Theme.UI_SCALE.getScale();
    private Rect percentTextRect = new Rect();
    private final int percentColor = Theme.C1;
    private final float signTextSize = Theme.getDimm(R.dimen.S5) * Theme.UI_SCALE.getScale();
    private Rect signTextRect = new Rect();
    private RectF[] signBounds = new RectF[itemCount]; //每一个圆中间的百分号
    private final float percentSignGap = Theme.getDimm(R.dimen.px3);
    private RectF[] touchBounds = new RectF[itemCount]; //每个item的可点击区域

    public ZdlhAuthHasFootView(Context context) {
        this(context, null);
    }

    public ZdlhAuthHasFootView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZdlhAuthHasFootView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        // Text sizes are fixed, so the sample text boxes are measured once here and reused on
        // every layout.
        measureLabels(context);
    }

    private void measureLabels(Context context) {
        paint.setTextSize(labelTextSize);
        // The boxes are sized from sample strings, not from the real labels, so every item gets
        // boxes of the same size.
        paint.getTextBounds("资产重组", 0, 4, labelRect);

        paint.setTextSize(percentTextSize);
        // End index 5 measures only the digits and decimal point, without the percent sign.
        paint.getTextBounds("99.99%", 0, 5, percentTextRect);

        paint.setTextSize(signTextSize);
        paint.getTextBounds("%", 0, "%".length(), signTextRect);
    }

    /**
     * @return -1表示没有在circle上；
     * 0~3
     */
    private int findTouchedIndex(MotionEvent event) {
        // Edges count as inside, and the first matching item wins. Before the first layout every
        // touchBounds entry is null, so the result is -1.
        int index = -1;
        float x = event.getX();
        float y = event.getY();
        for (int i = 0; i < itemCount; i++) {
            RectF touchBound = touchBounds[i];
            if (touchBound != null) {
                if (x >= touchBound.left && x <= touchBound.right
                        && y >= touchBound.top && y <= touchBound.bottom) {
                    index = i;
                    break;
                }
            }
        }

        return index;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Reads foots.get(i) and circlePaths[i] for indexes 0 to 3, so it depends on four items
        // having been set and on onLayout having built the paths.
        for (int i = 0; i < itemCount; i++) {
            //圆
            paint.setColor(circleColor);
            canvas.drawPath(circlePaths[i], paint);

            //百分比
            paint.setTextSize(percentTextSize);
            paint.setColor(percentColor);
            BigNewsUnExpiredListFoot foot = foots.get(i);
            // The percent sign is appended to over3Per here and drawn in the same size as the
            // number.
            DpUtil.drawText(canvas, foot.over3Per + "%",
                    paint, percentBounds[i],
                    4352, true);

            //标签
            paint.setTextSize(labelTextSize);
            paint.setColor(labelColor);

            DpUtil.drawText(canvas, foot.type,
                    paint, typeBounds[i],
                    4352, true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Claiming the gesture on ACTION_DOWN when it lands on an item keeps child views from
        // consuming it, so this view's onTouchEvent receives the ACTION_UP that follows.
        if (action == MotionEvent.ACTION_DOWN) {
            if (findTouchedIndex(event) != -1) {
                return true;
            }
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Geometry is rebuilt only when the bounds change; otherwise the arrays from the previous
        // pass stay in use.
        if (changed) {
            int w = right - left;

            int singleW = w / itemCount;
            float singleX = 0;

            float circleTotalWidth = circleRadius * 2 * itemCount;
            float blankWidth = w - circleTotalWidth;
            // Each circle gets spacing on both sides. Example: w=1000 and a radius of 50 give
            // circles 400 wide, 600 px of blank space and a spacing of 75.
            spacing = blankWidth / (itemCount * 2);

            for (int i = 0; i < itemCount; i++) {
                //圆
                circleBounds[i] = new RectF();
                // Continuing the example: x=75 for item 0 and 75+(100+150)=325 for item 1. Each
                // circle is then centred in its quarter of the width (centres at 125 and 375).
                float x = singleX + spacing + (circleRadius * 2 + spacing * 2) * i;
                float y = circleTopMargin + 0;

                float x1 = x;
                float x2 = x + circleRadius * 2;
                float y1 = y;
                float y2 = y1 + circleRadius * 2;
                circleBounds[i].set(x1, y1, x2, y2);

                circlePaths[i] = new Path();
                circlePaths[i].addCircle(
                        circleBounds[i].centerX(),
                        circleBounds[i].centerY(),
                        circleRadius,
                        Path.Direction.CCW);

                //圆里面的数字
                percentBounds[i] = new RectF();
                // The percent box has the measured sample size and is centred on the circle's
                // centre.
                percentBounds[i].set(
                        circleBounds[i].centerX() - percentTextRect.width() / 2,
                        circleBounds[i].centerY() - percentTextRect.height() / 2,
                        circleBounds[i].centerX() + percentTextRect.width() / 2,
                        circleBounds[i].centerY() + percentTextRect.height() / 2);

                //百分比符号
                signBounds[i] = new RectF();
                // The sign box starts percentSignGap below the bottom of the percent box.
                float v = percentBounds[i].bottom + percentSignGap;
                signBounds[i].set(
                        circleBounds[i].centerX() - signTextRect.width() / 2,
                        v,
                        circleBounds[i].centerX() + signTextRect.width() / 2,
                        v + signTextRect.height());

                //文字
                typeBounds[i] = new RectF();
                float typeLeft = circleBounds[i].centerX() - labelRect.width() / 2;
                float typeRight = circleBounds[i].centerX() + labelRect.width() / 2;
                // The label box sits labelMargin below the circle and is centred horizontally
                // under it.
                float typeTop = circleBounds[i].bottom + labelMargin;
                float typeBottom = typeTop + labelRect.height();
                typeBounds[i].set(
                        typeLeft,
                        typeTop,
                        typeRight,
                        typeBottom
                );

                touchBounds[i] = new RectF();
                // The tap area spans the circle's width, from the top of the circle down to the
                // bottom of the label.
                touchBounds[i].set(
                        circleBounds[i].left,
                        circleBounds[i].top,
                        circleBounds[i].right,
                        typeBounds[i].bottom);
            }

            // Redraws with the new geometry.
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A hit returns true so the rest of the gesture, including ACTION_UP, comes to
                // this view. A miss falls through into the ACTION_MOVE case, which breaks and
                // leaves the result to the superclass.
                int index = findTouchedIndex(event);
                if (index != -1) {
                    return true;
                }
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // The lift point is hit-tested again, so a press that ends outside every item
                // opens nothing.
                index = findTouchedIndex(event);
                if (index != -1) {
                    // The same type string is used as the log attribute and as the filter passed
                    // to the history route.
                    String type = foots.get(index).type;
                    UBLogger.logEventWithAttr("zdlhAuthHas_circleClick", type);
                    AppRouter.buildRoute("goodNews/history")
                            .withParams("goto_history_choose_type", type)
                            .open();
                }
        }
        return super.onTouchEvent(event);
    }

    public void setBigNewsList(List<BigNewsUnExpiredListFoot> foots) {
        // When ArrayUtils reports the list as empty, the call is ignored and the current items
        // stay.
        if (ArrayUtils.isEmptyList(foots)) {
            return;
        }

        // Copies the elements into the view's own list, so later changes to the caller's list
        // don't alter what is drawn.
        this.foots.clear();
        this.foots.addAll(foots);

        // Only triggers a redraw; the geometry depends on width alone and stays as onLayout left
        // it.
        invalidate();
    }
}
