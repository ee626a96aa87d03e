/*
 * Draws a rising zigzag staircase of thin bars, a label over each bar, and a right-pointing
 * triangle followed by a two-line text at the end. Every item except the last becomes one bar. The
 * last item supplies the end text and its colour. layoutBars turns the view size and the list into
 * rectangles, and onDraw fills them, coloured by each item's studied flag. Drawing needs at least
 * two items, and the last item's name needs at least two characters, because both methods cut off
 * its final two.
 */
package cn.galvizo.level2.main.master.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.galvizo.utils.DpUtil;

import cn.galvizo.level2.main.master.studysystem.StudySystemGroup;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.ArrayList;
import java.util.List;

public class SystemZigZagBarView extends View {

    private List<StudySystemGroup.StudySystemSection> items = new ArrayList<>();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    private final float markerWidth = Theme.getDimm(R.dimen.px20);
    private final float markerHeight = Theme.getDimm(R.dimen.px34);

    private final float barSpacing = Theme.getDimm(R.dimen.px6);
    private final float cornerRadius = barSpacing;
    /**
     * Path radii come as x/y pairs for the top-left, top-right, bottom-right and bottom-left
     * corners. Only the two left corners of the first bar are rounded.
     */
    private float[] cornerRadii = new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius};

    /**
     * Sized count-1, count-1 and count-2. They hold rectangles only after layoutBars has run with
     * at least two items.
     */
    private RectF[] barRects;
    private RectF[] labelRects;
    private RectF[] gapRects;

    private RectF leftLabelRect = new RectF();
    private RectF rightLabelRect = new RectF();
    private RectF markerRect = new RectF();

    private float labelGap = Theme.getDimm(R.dimen.px8);
    private float labelOffset = Theme.getDimm(R.dimen.px8);

    /**
     * Ends up as the number of studied bars minus one. When the studied bars form a leading run,
     * this is the index of the last studied bar.
     */
    private int highlightIndex = -1;

    private final int colorHighlight = Theme.C7;
    private final int colorLabel = Theme.T1;
    private final int colorInactive = Theme.T3;
    private final float textSize = Theme.getDimm(R.dimen.S5);

    private Path barPath = new Path();
    private Path markerPath = new Path();

    public SystemZigZagBarView(Context context) {
        this(context, null);
    }

    public SystemZigZagBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SystemZigZagBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
    }

    private void layoutBars(int left, int top, int right, int bottom) {

        // Reset on every pass so the counting loop below starts again from -1.
        highlightIndex = -1;

        if (ArrayUtils.isEmptyList(items)) {
            return;
        }
        int count = items.size();
        if (count < 2) {
            return;
        }

        paint.setTextSize(textSize);

        float thumbWidth = right - left;
        float thumbHeight = bottom - top;
        float stepSize = 0f;

        Rect rect = new Rect();
        String month0 = items.get(0).name;
        paint.getTextBounds(month0, 0, month0.length(), rect);

        // The vertical room left after one line of text is split over the count-2 rises. With a
        // height of 100, a text height of 10 and four items, stepSize is 45. With two items it
        // stays 0.
        if (count > 2) {
            stepSize = (thumbHeight - rect.height()) / ((count - 2) * 1.0f);
        }

        labelRects = new RectF[count - 1];
        barRects = new RectF[count - 1];
        gapRects = new RectF[count - 2];

        String daysText = items.get(count - 1).name;
        Rect daysRect = new Rect();
        // Measures the end text without its last two characters. That width reserves the
        // right-hand column for the text, the label gap and the triangle.
        paint.getTextBounds(daysText, 0, daysText.length() - 2, daysRect);
        float thumbRightOffset = thumbWidth - daysRect.width() - labelGap - markerWidth;

        float barWidth = 0;
        if (count > 1) {
            // The remaining width is shared by the count-1 bars. For a width of 300, a measured
            // text width of 40, a gap of 8 and a triangle width of 20, that leaves 232, giving
            // 77.33 per bar for four items.
            barWidth = thumbRightOffset / ((count - 1) * 1.0f);
        } else {
            barWidth = thumbRightOffset;
        }

        float barLeft = 0f;
        float barRight = barWidth;

        float gapLeft = barRight - barSpacing;
        float gapRight = barRight;

        // With exactly two items, the single bar is raised two text heights above the bottom.
        // Otherwise the first bar is a barSpacing-tall strip along the bottom edge.
        float barTop = thumbHeight - (count == 2 ? daysRect.height() * 2 : barSpacing);
        float barBottom;
        if (count == 2) {
            barBottom = barTop + barSpacing;
        } else {
            barBottom = thumbHeight;
        }

        // The first connector spans from the bottom edge up to the second bar's top, so it joins
        // bar 0 to bar 1.
        float gapTop = thumbHeight - stepSize;
        float gapBottom = thumbHeight;

        for (int i = 0; i < count - 1; i++) {

            if (items.get(i).studied) {
                // Counts studied flags in any position, not only leading ones.
                highlightIndex++;
            }

            barRects[i] = new RectF();
            barRects[i].set(barLeft, barTop, barRight, barBottom);
            barLeft = barRight - 1; // 相邻柱重叠1像素
            barTop = barTop - stepSize + barSpacing;
            // The next bar starts one pixel left of this bar's end and is one pixel wider. Each
            // strip stays barSpacing tall and moves up by stepSize minus barSpacing. With spacing
            // 6 and the numbers above, the bars cover 94–100, 55–61 and 16–22.
            barRight = barLeft + barWidth + 1;
            barBottom = barTop + barSpacing;

            if (i < count - 2) {
                gapRects[i] = new RectF();
                gapRects[i].set(gapLeft, gapTop, gapRight, gapBottom);
                gapLeft += barWidth;
                // Each connector rises by the same amount as the bars, so connector i always links
                // bar i's bottom to bar i+1's top.
                gapTop = gapTop - gapRects[i].height() + barSpacing;
                gapRight = gapLeft + barSpacing;
                gapBottom = gapTop + stepSize;
            }

            labelRects[i] = new RectF();
            Rect tempR = new Rect();
            String month = items.get(i).name;
            paint.getTextBounds(month, 0, month.length(), tempR);
            float startX = barRects[i].left;
            float endX = barRects[i].right;
            // Each label is as wide as its bar and ends labelOffset above the bar's top.
            float endY = barRects[i].top - labelOffset;
            float startY = endY - tempR.height();
            labelRects[i].set(startX, startY, endX, endY);
        }

        if (barRects.length > count - 2) {
            // The triangle and the end text are centred on the last bar's vertical middle. The
            // text's first part sits above that line and its last two characters sit below it.
            float pivotY = barRects[count - 2].centerY();
            markerRect.set(thumbRightOffset, pivotY - markerHeight / 2, thumbRightOffset + markerWidth, pivotY + markerHeight / 2);

            leftLabelRect.set(thumbWidth - daysRect.width(), pivotY - daysRect.height(), thumbWidth, pivotY);
            rightLabelRect.set(thumbWidth - daysRect.width(), pivotY, thumbWidth, pivotY + daysRect.height());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getMeasuredWidth();
        int bottom = getMeasuredHeight();

        // Rectangles are rebuilt on every draw, so a list set through setVal, which only
        // invalidates, is laid out without a new layout pass. Width and height here are the
        // measured size minus the left and top padding.
        layoutBars(left, top, right, bottom);

        if (ArrayUtils.isEmptyList(items)) {
            return;
        }
        int count = items.size();
        if (count < 2) {
            return;
        }

        List<StudySystemGroup.StudySystemSection> reversedItems = items;

        // The last item's flag colours only the end text.
        boolean isDay = reversedItems.get(count - 1).studied;

        for (int i = 0; i < count - 1; i++) {

            boolean studied = reversedItems.get(i).studied;
            String month = reversedItems.get(i).name;

            // 画标签
            if (!ArrayUtils.isEmptyObjectArray(labelRects) && labelRects.length > i && labelRects[i] != null) {
                if (studied) {
                    paint.setColor(colorHighlight);
                } else {
                    paint.setColor(colorLabel);
                }
                DpUtil.drawText(canvas, month, paint, labelRects[i], 4352, true);
            }

            // 画柱
            if (!ArrayUtils.isEmptyObjectArray(barRects) && barRects.length > i && barRects[i] != null) {
                if (i == 0) {
                    barPath.addRoundRect(barRects[i], cornerRadii, Path.Direction.CW);
                    if (studied) {
                        paint.setColor(colorHighlight);
                    } else {
                        paint.setColor(colorInactive);
                    }
                    // The path is reset after drawing so the rounded shape does not build up
                    // across frames.
                    canvas.drawPath(barPath, paint);
                    barPath.reset();
                } else {
                    if (studied) {
                        paint.setColor(colorHighlight);
                    } else {
                        paint.setColor(colorInactive);
                    }
                    canvas.drawRect(barRects[i], paint);
                }
            }

            // 画连接块
            if (i < count - 2 && !ArrayUtils.isEmptyObjectArray(gapRects) && gapRects.length > i && gapRects[i] != null) {
                if (studied) {
                    paint.setColor(colorHighlight);
                } else {
                    paint.setColor(colorInactive);
                }
                // The connector that leaves the last counted studied bar is drawn inactive, even
                // when that bar is studied.
                if (i == highlightIndex) {
                    paint.setColor(colorInactive);
                }
                canvas.drawRect(gapRects[i], paint);
            }

        }

        // 画三角
        if (highlightIndex == count - 2) {
            paint.setColor(colorHighlight);
        } else {
            paint.setColor(colorInactive);
        }
        markerPath.moveTo(markerRect.left, markerRect.top);
        markerPath.lineTo(markerRect.right, markerRect.centerY());
        markerPath.lineTo(markerRect.left, markerRect.bottom);
        markerPath.close();
        canvas.drawPath(markerPath, paint);
        markerPath.reset();

        paint.setColor(isDay ? colorHighlight : colorLabel);
        paint.setTextSize(textSize);
        String days = reversedItems.get(count - 1).name;
        // Splits the end text into everything except the last two characters and those two
        // characters, matching the measurement made in layoutBars.
        String strLeft = days.substring(0, days.length() - 2);
        String strRight = days.substring(days.length() - 2);
        DpUtil.drawText(canvas, strLeft, paint, leftLabelRect, 4352, true);
        DpUtil.drawText(canvas, strRight, paint, rightLabelRect, 4352, true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            layoutBars(left, top, right, bottom);
        }
    }

    public void setVal(List<StudySystemGroup.StudySystemSection> items) {
        // Keeps the caller's list object, not a copy, and schedules a redraw that lays the bars
        // out again.
        this.items = items;
        invalidate();
    }
}
