/*
 * Draws a row of study steps: one ringed dot per item, bars joining the dots, a bar from the left
 * edge to the first dot and one after the last, a title under each dot and an up-pointing triangle
 * under an expanded item. layoutBars derives every rectangle from the width and item count and
 * onDraw reruns it first, so setListData only has to invalidate. A selected item paints its dot,
 * the bar before it and its title in the active color; the trailing bar follows the last item.
 */
package cn.galvizo.level2.main.master.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.galvizo.utils.DpUtil;
import cn.galvizo.level2.main.master.study.StudyCategory;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习项目进度View
 */
public class StudyCycleBarView extends View {
    private float viewWidth;
    private float viewHeight;
    private List<StudyCategory.StudyCategoryItem> items = new ArrayList<>();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    /**
     * Each dot cell is a barHeight square; the halo has radius halfHeight, the inner dot
     * circleRadius, and bars are barThickness tall, centered on halfHeight.
     */
    private final float circleRadius = Theme.getDimm(R.dimen.px10);
    private final float halfHeight = Theme.getDimm(R.dimen.px15);
    private final float circleDiameter = circleRadius * 2;
    private final float barHeight = halfHeight * 2;
    /**
     * Not final: layoutBars changes it to center a single item.
     */
    private float leftMargin = Theme.getDimm(R.dimen.px50);
    private final float gap = Theme.getDimm(R.dimen.px4);
    private final float barThickness = Theme.getDimm(R.dimen.px8);
    private final float doubleThickness = barThickness * 2;
    private final float textSize = Theme.getDimm(R.dimen.S4) * Theme.UI_SCALE.getScale();
    private final float textOffsetY = Theme.getDimm(R.dimen.px40);

    private final int activeCircleColor = Theme.C7;
    private final int activeHaloColor = ColorUtils.formatColor(50, activeCircleColor);
    private final int activeBarColor = activeCircleColor;
    private final int inactiveBarColor = Theme.L2;
    private final int inactiveCircleColor = Theme.B8;
    private final int inactiveHaloColor =ColorUtils.formatColor(50,inactiveCircleColor);
    private final int activeTextColor = activeBarColor;
    private final int activeTextColorAlias = activeTextColor;
    private final int inactiveTextColor = Theme.T3;
    private RectF markerRect = new RectF();

    private final float cornerRadius = Theme.getDimm(R.dimen.px10);
    /**
     * Radii are pairs clockwise from top-left, so topCornerRadii rounds a bar's left end and
     * bottomCornerRadii its right end.
     */
    private float[] topCornerRadii = new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius};
    private float[] bottomCornerRadii = new float[]{0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0};

    private Path topPath = new Path();
    private Path markerPath = new Path();

    public StudyCycleBarView(Context context) {
        this(context, null);
    }

    public StudyCycleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StudyCycleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    /**
     * Set by layoutBars and null until items exist; barRects has one slot more than items for the
     * trailing bar, the others one per item.
     */
    private RectF[] barRects;
    private RectF[] titleRects;

    private RectF[] leftCircleRects;
    private RectF[] rightCircleRects;

    /**
     * Splits the width into a left margin, one cell per item of barHeight with a gap each side,
     * equal joining bars one fewer than the items, and a right margin equal to the left. Example:
     * width 600, margin 50, barHeight 30, gap 4 and 3 items give barWidth (600-100-90-24)/2 = 193.
     */
    private void layoutBars(int l, int t, int r, int b) {
        viewWidth = r - l;
        viewHeight = b - t;

        if (!ArrayUtils.isEmptyList(items)) {
            int cc = items.size();
            if (cc == 1) {
                // One item is centered: with the example sizes leftMargin = (600-30-8)/2 = 281,
                // and barWidth, divided by 1 instead of 0, comes out 0.
                leftMargin = (viewWidth - barHeight - gap * 2) / 2;
            } else {
                leftMargin = Theme.getDimm(R.dimen.px50);
            }
            float barWidth = (viewWidth - leftMargin * 2 - barHeight * cc - gap * 2 * cc) / (1.0f * (cc > 1 ? cc - 1 : 1));
            barRects = new RectF[cc + 1];

            titleRects = new RectF[cc];

            leftCircleRects = new RectF[cc];
            rightCircleRects = new RectF[cc];
            float prevRight = 0;
            float rightEdge = leftMargin;
            // 圆圈的起始位置，独立于进度条计算
            float circleStart = leftMargin;
            for (int i = 0; i < cc + 1; i++) {
                if (i < cc) {
                    leftCircleRects[i] = new RectF();
                    rightCircleRects[i] = new RectF();
                    // Every dot after the first is pushed right by one joining bar; the example
                    // dots start at 54, 285 and 516.
                    float circleLeft = circleStart + ((i == 0 ? 0 : barWidth) + gap);
                    float circleRight = circleLeft + barHeight;
                    leftCircleRects[i].set(circleLeft, 0, circleRight, barHeight);

                    // A circleDiameter box with the same center as the halo square, so halo and
                    // dot are concentric.
                    rightCircleRects[i].set(circleLeft + halfHeight - circleRadius, halfHeight - circleRadius, circleLeft + halfHeight - circleRadius + circleDiameter, halfHeight - circleRadius + circleDiameter);

                    // markerRect is a single shared rectangle, so it ends at the last expanded
                    // item met in the loop.
                    if (items.get(i).expanded) {
                        float markerTop = barHeight + doubleThickness / 2;
                        // doubleThickness wide and two thirds of that tall, centered under the dot
                        // and starting barThickness below its cell.
                        markerRect.set(circleLeft + halfHeight - doubleThickness / 2, markerTop, circleLeft + halfHeight + doubleThickness / 2, markerTop + doubleThickness * 2 / 3);
                    }

                    titleRects[i] = new RectF();
                    paint.setTextSize(textSize);
                    Rect textRect = new Rect();
                    // Every title box takes this fixed five-character sample's size at textSize
                    // and is centered under its dot, whatever the item's name.
                    paint.getTextBounds("市场与价值", 0, 5, textRect);
                    titleRects[i].set(circleLeft + halfHeight - textRect.width() / 2, barHeight + textOffsetY, circleLeft + halfHeight + textRect.width() / 2, barHeight + textOffsetY + textRect.height());

                    circleStart = circleRight + gap;
                }

                // A bar starts one dot cell (barHeight plus two gaps) after the previous bar ends;
                // the leading bar starts at 0.
                float leftEdge = prevRight + (i == 0 ? 0 : barHeight + gap * 2);
                if (i < cc) {
                    if (i == 0) {
                        // The leading bar spans 0 to leftMargin; in the example bar 1 spans 88 to
                        // 281 and bar 2 spans 319 to 512.
                        rightEdge = leftMargin;
                    } else {
                        rightEdge = leftEdge + barWidth;
                    }
                } else if (i == cc) {
                    // The trailing bar is as long as the left margin, here 550 to 600.
                    rightEdge = leftMargin + leftEdge;
                }
                barRects[i] = new RectF();
                barRects[i].set(leftEdge, halfHeight - barThickness / 2, rightEdge, halfHeight + barThickness / 2);
                prevRight = rightEdge;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Relaid out on each draw so items from setListData take effect; width is measured width
        // minus left padding.
        layoutBars(getPaddingLeft(), getPaddingTop(), getMeasuredWidth(), getMeasuredHeight());
        if (!ArrayUtils.isEmptyList(items)) {
            int cc = items.size();
            boolean lastSelected = false;
            for (int i = 0; i < cc + 1; i++) {
                if (i < cc) {
                    StudyCategory.StudyCategoryItem item = items.get(i);
                    if (item.selected) {
                        // Kept so the trailing bar, drawn after the loop, takes the active color.
                        if (i == cc - 1) {
                            lastSelected = true;
                        }
                        paint.setColor(activeHaloColor);
                        canvas.drawCircle(leftCircleRects[i].centerX(), leftCircleRects[i].centerY(), halfHeight, paint);
                        paint.setColor(activeCircleColor);
                        canvas.drawCircle(rightCircleRects[i].centerX(), rightCircleRects[i].centerY(), circleRadius, paint);

                        paint.setColor(activeBarColor);

                        if (i == 0) {
                            // The path is reset after each draw because it is reused and added
                            // shapes would otherwise accumulate.
                            topPath.addRoundRect(barRects[i], topCornerRadii, Path.Direction.CW);
                            canvas.drawPath(topPath, paint);
                            topPath.reset();
                        } else {
                            canvas.drawRect(barRects[i], paint);
                        }

                        if (!TextUtils.isEmpty(item.name)) {
                            paint.setColor(activeTextColorAlias);
                            paint.setTextSize(textSize);
                            DpUtil.drawText(canvas, item.name, paint, titleRects[i], 4352, true);
                        }
                    } else {
                        paint.setColor(inactiveHaloColor);
                        canvas.drawCircle(leftCircleRects[i].centerX(), leftCircleRects[i].centerY(), halfHeight, paint);
                        paint.setColor(inactiveCircleColor);
                        canvas.drawCircle(rightCircleRects[i].centerX(), rightCircleRects[i].centerY(), circleRadius, paint);

                        paint.setColor(inactiveBarColor);

                        if (i == 0) {
                            topPath.addRoundRect(barRects[i], topCornerRadii, Path.Direction.CW);
                            canvas.drawPath(topPath, paint);
                            topPath.reset();
                        } else {
                            canvas.drawRect(barRects[i], paint);
                        }

                        if (!TextUtils.isEmpty(item.name)) {
                            paint.setColor(inactiveTextColor);
                            paint.setTextSize(textSize);
                            DpUtil.drawText(canvas, item.name, paint, titleRects[i], 4352, true);
                        }
                    }

                    // Drawn for each expanded item at markerRect, in the active color whatever the
                    // selection.
                    if (item.expanded) {
                        paint.setColor(activeTextColor);

                        // Base on markerRect's bottom edge and apex at its top center, so the
                        // triangle points up at the dot.
                        markerPath.moveTo(markerRect.left, markerRect.bottom);
                        markerPath.lineTo(markerRect.centerX(), markerRect.top);
                        markerPath.lineTo(markerRect.right, markerRect.bottom);
                        markerPath.close();

                        canvas.drawPath(markerPath, paint);
                        markerPath.reset();
                    }

                } else {
                    // The trailing bar rounds its right end.
                    paint.setColor(lastSelected ? Theme.C7 : inactiveBarColor);
                    topPath.addRoundRect(barRects[i], bottomCornerRadii, Path.Direction.CW);
                    canvas.drawPath(topPath, paint);
                    topPath.reset();
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            layoutBars(left, top, right, bottom);
        }

    }

    private void setup(Context context) {
    }

    public void setListData(List<StudyCategory.StudyCategoryItem> list) {
        // A list ArrayUtils.isEmptyList reports empty is ignored and the old items stay; otherwise
        // the elements are copied, so later edits to the caller's list are not seen.
        if (!ArrayUtils.isEmptyList(list)) {
            items.clear();
            items.addAll(list);
            invalidate();
        }
    }
}
