/*
 * Chart layer that draws the right-hand result strip of the similar-candlestick chart. The strip
 * is a tinted band whose width follows barCount, with a dashed divider, and shows either up to
 * three price series with percentage labels or a locked prompt. Callers feed it through setSeries,
 * setBasePrice, setLatestValues and the flag setters. setSeries recomputes the shared
 * maxValue/minValue range, which scaleToY uses to map values to y positions for both drawSeries
 * and the labels. Percentage texts are rebuilt only inside setBasePrice, so setLatestValues must
 * come before it for the labels to show new values.
 */
package cn.galvizo.level2.similark.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import app.chart.ChartViewport;
import chart.layer.ChartLayer;

import cn.galvizo.hvscroll.DrawUtils;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.Theme;

import image.BitmapLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 相似k线右侧结果区域
 */
public class SimilarChartView extends ChartLayer {

    /**
     * Loaded once in the constructor. The full bitmap is the source rect, and a size scaled by 0.7
     * and the UI scale is what gets drawn.
     */
    private Bitmap lockIcon;

    RectF chartRect = new RectF();

    RectF lockRect = new RectF();

    /**
     * One paint serves the fills, the dashed divider, the series lines and the text, so each
     * drawing step sets the style, colour and effect it needs.
     */
    Paint paint3 = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    /**
     * The dash is applied only to the divider and is cleared straight after drawing it.
     */
    private DashPathEffect dashEffect = new DashPathEffect(new float[]{12, 14}, 0);

    /**
     * Strip width in chart units. setBarCount keeps it at barCount + 0.5, so 5 bars give 5.5.
     */
    public float barSpacing = 5.5f;

    /**
     * Number of steps each series line is divided into across the strip.
     */
    public int barCount = 5;

    private Path linePath = new Path();

    private float lineWidth = DisplayUtil.dpToPx(0.5f);

    private float lockWidth;
    private float lockHeight;

    private int fillColor = ColorUtils.formatColor(15, Theme.C1);

    private Rect lockSrcRect = new Rect();

    private Rect lockDstRect = new Rect();

    private boolean lockVisible;

    private String memberPrivilegeText = "会员特权";

    private String actionText = "立即预测";

    private float memberTextSize = DisplayUtil.dpToPx(12.48f) * Theme.UI_SCALE.getScale();

    private float actionTextSize = DisplayUtil.dpToPx(10.56f) * Theme.UI_SCALE.getScale();

    private float actionTextGap = DisplayUtil.dpToPx(9.6f);

    private float lockGap = DisplayUtil.dpToPx(5.8f);


    /**
     * Shared value range read by scaleToY. recomputeExtremes rebuilds it, and
     * setMaxValue/setMinValue overwrite it directly.
     */
    private float maxValue = Float.MIN_VALUE;

    private float minValue = Float.MAX_VALUE;

    private List<List<Float>> seriesList = new ArrayList<>();

    /**
     * Colours for the first three series in order; any series after the third is not drawn.
     */
    private final int[] seriesColors = {0xFFEC6B66, 0xFF75FBFB, Theme.T1};

    private DecimalFormat percentFormat = new DecimalFormat("0.00");

    private float labelStrokeWidth = DisplayUtil.dpToPx(0.9f);
    private float labelTextSize = DisplayUtil.dpToPx(15.36f) * Theme.UI_SCALE.getScale();

    private float lineStrokeWidth = DisplayUtil.dpToPx(1.0f);

    private final float leftInset = DisplayUtil.dpToPx(1);
    private final float rightInset = DisplayUtil.dpToPx(2);
    private final float labelPadding = DisplayUtil.dpToPx(2);


    //标签文案
    private String upperPercentText;
    private String lowerPercentText;

    /**
     * Set by setLatestValues from maxHigh and lastClose. A zero value yields a 0.00% text, which
     * is never drawn.
     */
    private float upperValue;
    private float lowerValue;

    /**
     * Every series line starts at this price's y, and both percentages are measured against it.
     */
    private float basePrice;

    /**
     * In view mode series are never drawn, and the locked prompt offers viewing instead of
     * predicting.
     */
    private boolean viewMode;


    public SimilarChartView(Context context) {
        super(context);
        initLockIcon(context);
    }

    /**
     * Converts upperValue and lowerValue into percent change from basePrice with two decimals. For
     * example, base 10, upper 11 and lower 9.5 give 10.00% and -5.00%. A zero value or a zero base
     * gives 0.00%.
     */
    private void updatePercentTexts() {
        float upperDiff = upperValue == 0.0f ? 0.0f : (upperValue - basePrice);
        float lowerDiff = lowerValue == 0.0f ? 0.0f : (lowerValue - basePrice);

        double upperDouble = 0;
        double lowerDouble = 0;
        if (basePrice != 0.0f) {
            upperDouble = (upperDiff * 1d / basePrice) * 100;
        }
        if (basePrice != 0.0f) {
            lowerDouble = (lowerDiff * 1d / basePrice) * 100;
        }

        //显示
        upperPercentText = percentFormat.format(upperDouble) + "%";
        lowerPercentText = percentFormat.format(lowerDouble) + "%";
    }


    /**
     * Only widens the shared range with each value of one series and never narrows it, so callers
     * reset the range first.
     */
    private void updateExtremes(List<Float> series) {

        for (int i = 0; i < series.size(); i++) {
            float value = series.get(i);
            if (maxValue < value) {
                maxValue = value;
            }
            if (minValue > value) {
                minValue = value;
            }
        }


    }


    private void initLockIcon(Context context) {
        lockIcon = BitmapLoader.loadBitmap(context, Theme.ic_cmfx_lock);
        int w = lockIcon.getWidth();
        int h = lockIcon.getHeight();
        lockSrcRect.set(0, 0, w, h);
        lockWidth = w * 0.7f * Theme.UI_SCALE.getScale();
        lockHeight = h * 0.7f * Theme.UI_SCALE.getScale();
    }


    /**
     * Resets the range and then folds in every stored series. With no series it returns early and
     * keeps the previous range.
     */
    public void recomputeExtremes() {
        if (ArrayUtils.isEmptyList(seriesList)) {
            return;
        }

        maxValue = Float.MIN_VALUE;
        minValue = Float.MAX_VALUE;

        for (int i = 0; i < seriesList.size(); i++) {
            updateExtremes(seriesList.get(i));
        }

    }

    /**
     * Draws one series as connected segments, each calcBarWidth wide, starting at left plus
     * leftInset. The first segment starts at basePrice's y rather than at the first value, so n
     * values give n segments that end at the last value. For example, 5 values with a step of 20
     * span 100 pixels.
     */
    public void drawSeries(Canvas canvas, List<Float> value, int color, float left, float top, float right, float bottom) {
        float x = left + leftInset;

        int itemcount = value.size();
        float space = calcBarWidth(left, right);

        paint3.setStrokeWidth(lineStrokeWidth);
        float startY = 0;
        for (int i = 0; i < itemcount; i++) {
            paint3.setColor(color);
            float itemValue = value.get(i);
            float nextX = x + space;


            if (i == 0) {
                startY = scaleToY(basePrice, top, bottom);
            }

            float endY = scaleToY(itemValue, top, bottom);
            canvas.drawLine(x, startY, nextX, endY, paint3);

            x = nextX;
            startY = endY;
        }


    }

    public float getMaxValue() {
        return maxValue;
    }

    public float getMinValue() {
        return minValue;
    }


    /**
     * Horizontal step per value is the strip width minus rightInset, divided by barCount. For
     * example, a width of 102 with an inset of 2 and 5 bars gives 20.
     */
    public float calcBarWidth(float left, float right) {
        return (right - left - rightInset) / (barCount * 1.0f);
    }


    /**
     * Maps a value into [top, bottom] using the shared range. When the range straddles zero, the
     * height is split at a zero line in proportion to max and min. With max 10, min -5, top 0 and
     * bottom 150, the zero line lies at 100, value 4 maps to 60 and value -2 maps to 120. In an
     * all-positive range min maps to bottom and max to top. For negative values in an all-negative
     * range, max maps to top and min to bottom. A range whose absolute values sum to zero returns
     * 0.
     */
    public float scaleToY(float value, float top, float bottom) {

        float result = 0;
        float barWidth = bottom - top;
        float totalValue = (Math.abs(maxValue) + Math.abs(minValue)) * 1.0f;

        if (totalValue == 0.0f) {
            return 0.0f;
        }
        float colorTopRatio = 0;
        float colorBottomRatio = 0;

        if (totalValue != 0) {
            colorTopRatio = maxValue / totalValue;
            colorBottomRatio = minValue / totalValue;
        }


        float colorTopArea = 0;
        float colorBottomArea = 0;

        if (colorTopRatio != 0) {
            colorTopArea = barWidth * colorTopRatio;
        }

        if (colorBottomRatio != 0) {
            colorBottomArea = Math.abs(barWidth * colorBottomRatio);
        }

        if (value < 0) {

            if (maxValue <= 0) {

                if ((minValue - maxValue) != 0) {
                    float ratio = 0;
                    if (minValue != 0) {
                        ratio = (value - maxValue) / ((minValue - maxValue) * 1.0f);
                    }
                    result = Math.abs(ratio) * barWidth + top;
                } else {
                    result = top;
                }

            } else {
                float ratio = 0;
                if (minValue != 0) {
                    ratio = value / (minValue * 1.0f);
                }
                result = (bottom - colorBottomArea) + (colorBottomArea * Math.abs(ratio));
            }

        } else {

            if (minValue < 0) {

                float ratio = 0;
                if (maxValue != 0) {
                    ratio = value / (maxValue * 1.0f);
                }

                result = (bottom - colorBottomArea) - colorTopArea * ratio;
            } else {

                if ((maxValue - minValue) != 0) {
                    float ratio = 0;
                    if (maxValue != 0) {
                        ratio = (value - minValue) / ((maxValue - minValue) * 1.0f);
                    }
                    result = bottom - ratio * barWidth;
                } else {
                    result = bottom;
                }


            }


        }
        // The clamp keeps out-of-range values, such as a basePrice outside the series range,
        // inside the strip.
        if (result > bottom) {
            result = bottom;
        }
        if (result < top) {
            result = top;
        }

        return result;
    }


    /**
     * Also rebuilds both percentage texts, so call setLatestValues before this.
     */
    public void setBasePrice(float basePrice) {
        this.basePrice = basePrice;
        updatePercentTexts();
    }

    public void setViewMode(boolean viewMode) {
        this.viewMode = viewMode;
    }

    /**
     * Copies the given series and recomputes the range. A list that ArrayUtils.isEmptyList reports
     * as empty is ignored, and the previous series and range stay in place.
     */
    public void setSeries(List<List<Float>> series) {

        if (ArrayUtils.isEmptyList(series)) {
            return;
        }

        this.seriesList.clear();
        this.seriesList.addAll(series);
        recomputeExtremes();
    }


    public void setMaxValue(float max) {
        this.maxValue = max;
    }

    public void setMinValue(float min) {
        this.minValue = min;
    }

    public void setBarCount(int barCount) {
        barSpacing = barCount + 0.5f;
        this.barCount = barCount;
    }


    public void setLockVisible(boolean visible) {
        lockVisible = visible;
    }


    /**
     * Keeps only maxHigh and lastClose, as the upper and lower label values. The texts change on
     * the next setBasePrice.
     */
    public void setLatestValues(float preClose, float maxHigh, float minLow, float lastClose) {
        upperValue = maxHigh;
        lowerValue = lastClose;
    }


    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until a viewport model is attached.
        if (getModel() == null) {
            return;
        }
        super.onDraw(canvas);
        ChartViewport model = getModel();


        // The strip's left edge lies barSpacing units in from the right edge, shifted by
        // pixelScale. For example, unitSize 20, barSpacing 5.5 and pixelScale 1 put it 109 pixels
        // left of bounds.right.
        float leftRectF = bounds.right - model.unitSize * barSpacing + model.pixelScale;

        // Without the permission, a Theme.B2 background goes down first whenever lockVisible or
        // viewMode is set. The tinted band below is then painted over it.
        if (!Auth.checkPermission("xiangsikeixian") && lockVisible) {
            lockRect.set(leftRectF, bounds.top, bounds.right, bounds.bottom);
            paint3.setColor(Theme.B2);
            paint3.setStyle(Paint.Style.FILL);
            canvas.drawRect(lockRect, paint3);
        } else if (viewMode && !Auth.checkPermission("xiangsikeixian")) {
            lockRect.set(leftRectF, bounds.top, bounds.right, bounds.bottom);
            paint3.setColor(Theme.B2);
            paint3.setStyle(Paint.Style.FILL);
            canvas.drawRect(lockRect, paint3);
        }

        // The tinted band and the dashed divider at its left edge are drawn in every state.
        paint3.setColor(fillColor);
        chartRect.set(leftRectF, bounds.top, bounds.right, bounds.bottom);
        paint3.setStyle(Paint.Style.FILL);


        canvas.drawRect(chartRect, paint3);


        paint3.setStyle(Paint.Style.STROKE);
        paint3.setColor(Theme.C1);
        paint3.setStrokeWidth(lineWidth);
        paint3.setPathEffect(dashEffect);
        linePath.reset();
        linePath.moveTo(leftRectF, bounds.top);
        linePath.lineTo(leftRectF, bounds.bottom);
        canvas.drawPath(linePath, paint3);

        // Clears the dash so that later lines and text are solid.
        paint3.setPathEffect(null);


        // Nothing more is drawn unless lockVisible or viewMode is set. With the permission and
        // outside view mode, the series and labels are drawn; otherwise the locked prompt is
        // drawn.
        if (lockVisible || viewMode) {
            paint3.setStyle(Paint.Style.FILL);
            if (Auth.checkPermission("xiangsikeixian") && !viewMode) {
                float y1 = 0;
                float y2 = 0;


                // The y of the last point of the first series anchors the upper label, and that of
                // the second series anchors the lower label. Both stay 0 when a series is missing
                // or empty.
                if (!ArrayUtils.isEmptyList(seriesList)) {
                    for (int i = 0; i < seriesList.size(); i++) {
                        if (seriesColors.length > i) {
                            List<Float> value = seriesList.get(i);
                            int color = seriesColors[i];
                            drawSeries(canvas, value, color, leftRectF, bounds.top, bounds.right, bounds.bottom);

                            int count = value.size();
                            if (i == 0) {
                                if (count > 0) {
                                    y1 = scaleToY(value.get(count - 1), bounds.top, bounds.bottom);
                                }
                            } else if (i == 1) {
                                if (count > 0) {
                                    y2 = scaleToY(value.get(count - 1), bounds.top, bounds.bottom);
                                }
                            }
                        }

                    }
                }


                // 绘制右侧的涨跌幅标签
                paint3.setTypeface(Theme.digtalTypeFace);
                paint3.setStrokeWidth(labelStrokeWidth);
                paint3.setTextSize(labelTextSize);
                Rect rect1 = new Rect();
                if (!TextUtils.isEmpty(upperPercentText)) {
                    paint3.getTextBounds(upperPercentText, 0, upperPercentText.length(), rect1);
                }
                Rect rect2 = new Rect();
                if (!TextUtils.isEmpty(lowerPercentText)) {
                    paint3.getTextBounds(lowerPercentText, 0, lowerPercentText.length(), rect2);
                }
                // Label centres are kept half a text height inside the strip, and the upper text's
                // height is used for both labels.
                float height1 = rect1.height();
                float half = height1 / 2.0f;
                float leftRange = bounds.bottom - half;
                float rightRange = bounds.top + half;

                boolean topOverflow = false;
                boolean bottomOverflow = false;
                boolean bottomOverflow2 = false;
                boolean topOverflow2 = false;


                // A y at or below the lower limit is raised to it, and one at or above the upper
                // limit is lowered to it. The flags record which limit was hit.
                if (y1 >= leftRange) {
                    y1 = leftRange;
                    topOverflow = true;
                } else if (y1 <= rightRange) {
                    y1 = rightRange;
                    bottomOverflow = true;
                }


                if (y2 >= leftRange) {
                    y2 = leftRange;
                    bottomOverflow2 = true;
                } else if (y2 <= rightRange) {
                    y2 = rightRange;
                    topOverflow2 = true;
                }


                // The label is right-aligned labelPadding from the strip's right edge, in C1 for
                // the upper label and C3 for the lower. When the upper limit was hit, its box
                // starts at bounds.top.
                if (!TextUtils.isEmpty(upperPercentText) && !("0.00%".equals(upperPercentText))) {
                    paint3.setColor(Theme.C1);
                    float w1 = rect1.width();
                    RectF rectF1 = new RectF();

                    if (topOverflow) {
                        rectF1.set(bounds.right - w1 - labelPadding, y1 - half, bounds.right - labelPadding, y1 + half);
                    } else if (bottomOverflow) {
                        rectF1.set(bounds.right - w1 - labelPadding, bounds.top, bounds.right - labelPadding, y1 + half);
                    } else {
                        rectF1.set(bounds.right - w1 - labelPadding, y1 - half, bounds.right - labelPadding, y1 + half);
                    }

                    DrawUtils.drawText(canvas, upperPercentText, paint3, rectF1, 1048832, false);
                }

                if (!TextUtils.isEmpty(lowerPercentText) && !("0.00%".equals(lowerPercentText))) {
                    paint3.setColor(Theme.C3);
                    float w2 = rect2.width();
                    RectF rectB = new RectF();
                    if (bottomOverflow2) {
                        rectB.set(bounds.right - w2 - labelPadding, y2 - half, bounds.right - labelPadding, y2 + half);
                    } else if (topOverflow2) {
                        rectB.set(bounds.right - w2 - labelPadding, bounds.top, bounds.right - labelPadding, y2 + half);
                    } else {
                        rectB.set(bounds.right - w2 - labelPadding, y2 - half, bounds.right - labelPadding, y2 + half);
                    }
                    DrawUtils.drawText(canvas, lowerPercentText, paint3, rectB, 1048832, false);
                }

            } else {

                //无权限
                if (Auth.checkPermission("xiangsikeixian")) {
                    return;
                }
                // Centre of the strip. The member text is centred on it, the action text sits
                // actionTextGap below it, and the lock icon sits lockGap above it.
                float centerX = (bounds.right - leftRectF) / 2 + leftRectF;
                float centerY = bounds.top + (bounds.bottom - bounds.top) / 2;
                paint3.setTextSize(memberTextSize);


                float w1 = paint3.measureText(memberPrivilegeText);

                float h1 = Math.abs(paint3.descent()) + Math.abs(paint3.ascent());

                float translateX1 = centerX - w1 / 2;
                float h1half = h1 / 2;
                float translateY1 = centerY - h1half;


                RectF rectF = new RectF();
                rectF.set(translateX1, translateY1, translateX1 + w1, translateY1 + h1);

                paint3.setColor(Theme.C7);
                DrawUtils.drawText(canvas, memberPrivilegeText, paint3, rectF, 1048832, false);

                paint3.setTextSize(actionTextSize);


                if (viewMode) {
                    actionText = "立即查看";
                } else {
                    actionText = "立即预测";
                }

                float w2 = paint3.measureText(actionText);
                float h2 = Math.abs(paint3.descent()) + Math.abs(paint3.ascent());

                RectF rectF1 = new RectF();
                float h2half = h2 / 2;
                float translateY2 = centerY + h2half + actionTextGap;
                float translateX2 = centerX - w2 / 2;
                rectF1.set(translateX2, translateY2, centerX + w2, translateY2 + h2);

                paint3.setColor(Theme.T1);
                DrawUtils.drawText(canvas, actionText, paint3, rectF1, 1048832, false);


                // The icon's bottom edge is translateY1 - lockGap, so it is lockHeight tall,
                // centred horizontally and ends lockGap above the member text.
                lockDstRect.set((int) (centerX - lockWidth / 2), (int) (translateY1 - lockGap - lockHeight), (int) (centerX + lockWidth / 2), (int) (centerY - lockGap - h1half));
                canvas.drawBitmap(lockIcon, lockSrcRect, lockDstRect, paint3);

            }
        }
    }
}
