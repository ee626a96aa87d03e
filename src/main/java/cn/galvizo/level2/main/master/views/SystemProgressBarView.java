/*
 * Draws a rounded progress track with a filled part for the percentage in ProgressData, and two
 * labels along the bottom edge, progress first and total minutes after it. layoutTexts derives the
 * fill and label rectangles from the size and current data; onDraw reruns it, then paints outline,
 * fill and labels with one shared Paint. setVal stores the data and triggers that redraw; with
 * null data only the empty track is drawn.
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
import cn.galvizo.level2.main.master.gpcdata.ProgressData;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

public class SystemProgressBarView extends View {
    private ProgressData progressData;
    private final String progressLabelFormat = "我的进度： %s";
    private final String accumulateLabelFormat = "累计学习： %s";
    /**
     * Appended after formatting because String.format would read a bare percent sign as a format
     * specifier.
     */
    private final String percentSuffix = "%";
    private final String minuteSuffix = "分钟";
    private RectF trackRect = new RectF();
    private RectF progressRect = new RectF();
    private final float edgePadding = Theme.getDimm(R.dimen.px5);
    private final float strokeWidth = Theme.getDimm(R.dimen.px1);
    private float barHeight =Theme.getDimm(R.dimen.px40);

    private RectF percentTextRect = new RectF();
    private RectF minuteTextRect = new RectF();
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final float textSize =Theme.getDimm(R.dimen.S4);
    private final int textColor = Theme.T3;
    private final int textGap = Theme.getDimm(R.dimen.px10);

    private final float cornerRadius = Theme.getDimm(R.dimen.px40);
    private float[] trackCornerRadii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};

    private Path trackPath = new Path();

    private final float fillCornerSize =Theme.getDimm(R.dimen.px30);
    private float[] fillCornerRadii = new float[]{fillCornerSize, fillCornerSize, fillCornerSize, fillCornerSize, fillCornerSize, fillCornerSize, fillCornerSize, fillCornerSize};
    private Path fillPath = new Path();

    public SystemProgressBarView(Context context) {
        this(context, null);
    }

    public SystemProgressBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SystemProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
    }

    private void layoutTexts(int l, int t, int r, int b) {
        float viewWidth = r - l;
        trackRect.set(0, 0, viewWidth, barHeight);
        progressRect.setEmpty();
        float percentValue = 0;
        String progressText = "";
        String accumulateText = "";
        if (progressData != null) {
            // A non-numeric string throws NumberFormatException and null throws
            // NullPointerException out of drawing; "45.5" becomes 0.455.
            percentValue = Float.valueOf(progressData.progressPercent) / 100;
            float progressValueInCase1 = 0.0f;
            // With width 400 and padding 5 (390 usable): 0 leaves no fill, 0.455 fills 177.45, 1.5
            // fills all 390, and 0.03 or any negative value is raised to 39.
            if (percentValue == 0) {
                // 0%， 不填充
            } else if (percentValue > 1) {
                // 超过100%， 完全填充
                progressValueInCase1 = viewWidth - edgePadding * 2;
            } else if (percentValue < 0.1f) {
                // 少于10%， 显示10%
                progressValueInCase1 = 0.1f * (viewWidth - edgePadding * 2);
            } else {
                progressValueInCase1 = (viewWidth - edgePadding * 2) * percentValue;
            }
            if (progressValueInCase1 != 0) {
                // The fill is inset by edgePadding on every side inside the track.
                progressRect.set(edgePadding, edgePadding, edgePadding + progressValueInCase1, barHeight - edgePadding);
            }
            progressText = String.format(progressLabelFormat, progressData.progressPercent) + percentSuffix;
            accumulateText = String.format(accumulateLabelFormat, progressData.studyMinutes) + minuteSuffix;
        }

        textPaint.setTextSize(textSize * Theme.UI_SCALE.getScale());
        Rect textRect = new Rect();
        textPaint.getTextBounds(progressText, 0, progressText.length(), textRect);
        // The progress label sits at the bottom-left, sized to its measured text.
        percentTextRect.set(0, b - t - textRect.height(), textRect.width(), b - t);

        float textStartX = percentTextRect.width() + textGap;
        Rect textRect2 = new Rect();
        textPaint.getTextBounds(accumulateText, 0, accumulateText.length(), textRect2);
        // The minutes label starts textGap after the progress label, runs to the right edge and
        // reuses the progress label's height.
        minuteTextRect.set(textStartX, b - t - textRect.height(), viewWidth, b - t);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed on every draw so data given by setVal is reflected.
        layoutTexts(getPaddingLeft(), getPaddingTop(), getMeasuredWidth(), getMeasuredHeight());

        textPaint.setColor(Theme.T3);
        textPaint.setStrokeWidth(strokeWidth);
        // The same Paint serves outline, fill and text, so each stage sets its style and color
        // first; the FILL style set below also applies to the labels.
        textPaint.setStyle(Paint.Style.STROKE);
        trackPath.addRoundRect(trackRect, trackCornerRadii, Path.Direction.CW);
        canvas.drawPath(trackPath, textPaint);
        trackPath.reset();

        textPaint.setColor(Theme.C7);
        textPaint.setStyle(Paint.Style.FILL);
        // With no data or 0% progressRect is empty and nothing is filled.
        fillPath.addRoundRect(progressRect, fillCornerRadii, Path.Direction.CW);
        canvas.drawPath(fillPath, textPaint);
        fillPath.reset();

        if (progressData != null) {
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize * Theme.UI_SCALE.getScale());
            // Same strings as built in layoutTexts, so they match the measured boxes.
            String progressText = String.format(progressLabelFormat, progressData.progressPercent) + percentSuffix;
            String accumulateText = String.format(accumulateLabelFormat, progressData.studyMinutes) + minuteSuffix;

            DpUtil.drawText(canvas, progressText, textPaint, percentTextRect, 4352, true);
            DpUtil.drawText(canvas, accumulateText, textPaint, minuteTextRect, 4352, true);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            layoutTexts(left, top, right, bottom);
        }
    }

    /**
     * Null clears the fill and labels on the next draw.
     */
    public void setVal(ProgressData progressData) {
        this.progressData = progressData;
        invalidate();
    }
}
