/*
 * Base class for the amount chart layers, holding the bounds, data, paint and value range that
 * each subclass draws from. computeRange scans data.totalValues into minValue and maxValue.
 * valueToY maps a value into bounds and, as a side effect, moves baseY to the zero line. drawBars
 * lays out one bar per value, using barWidth as its unit. Because valueToY reads both bounds and
 * the range, setBounds and computeRange must run before any bar layout.
 */
package cn.galvizo.level2.main.shtohkcurrency.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import cn.galvizo.level2.main.shtohkcurrency.constant.CapitalFlowData;
import cn.galvizo.level2.util.ColorUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public abstract class AmountChartLayer {
    public Rect bounds = new Rect();
    public CapitalFlowData data;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG
            | Paint.DITHER_FLAG);
    protected boolean rangeMode;

    /**
     * Y of the zero line. Every valueToY call writes it, and drawBars and the subclasses read it
     * right after.
     */
    public float baseY;

    /** Left x where drawing starts; the view hands the line layer's value on to the later layers. */
    public float startX;

    public long minValue;
    public long maxValue;

    public abstract void draw(Canvas canvas);

    public RectF rect = new RectF();

    private void computeMinMax(List<Long> values) {
        for (int i = 0; i < values.size(); i++) {
            long value = values.get(i);
            if (this.maxValue < value) {
                this.maxValue = value;
            }

            if (this.minValue > value) {
                this.minValue = value;
            }
        }
    }

    /**
     * One unit is barWidth. Bar i spans from unit 1 + 3i to unit 3 + 3i past bounds.left: two
     * units of bar, then one unit of gap. With 91 units, 30 bars end at unit 90, leaving one unit
     * of margin on each side.
     */
    public void drawBars(Canvas canvas, List<Long> values) {
        float left = bounds.left;

        float barInterval = barWidth();
        int barNum = values.size();
        left += barInterval;
        for (int i = 0; i < barNum; i++) {
            float bottom, right;
            long value = values.get(i);
            int color = ColorUtils.getColorByPoM(value);
            paint.setColor(color);
            float height = valueToY(value);
            right = left + barInterval * 2;
            // A bar runs between its value's y and the zero line, whichever is higher on screen,
            // so negative bars hang below baseY.
            if (this.baseY > height) {
                bottom = height;
                rect.set(left, bottom, right, this.baseY);
            } else {
                bottom = this.baseY;
                rect.set(left, bottom, right, height);
            }

            canvas.drawRect(rect, paint);

            left = right + barInterval;

        }
    }

    /**
     * Turns "yyyyMMdd" into "yyyy/MM/dd", e.g. "20190227" into "2019/02/27". Null or empty input
     * gives "". Strings under 8 characters, and strings that fail to parse, come back unchanged.
     */
    public String formatDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }

        if (date.length() < 8) {
            return date;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat dateFormatDest = new SimpleDateFormat("yyyy/MM/dd");

        try {
            return dateFormatDest.format(dateFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public float barWidth() {
        return (bounds.right - bounds.left) / 91.0F;
    }

    // Maps a value to a y coordinate inside bounds and updates baseY (the zero line).
    public float valueToY(long value) {
        float height = bounds.bottom - bounds.top;
        // Total span across zero. It is 0 only when both ends are 0, and then every value sits on
        // the bottom edge.
        float rang = (Math.abs(maxValue) + Math.abs(minValue)) * 1.0f;
        if (rang == 0) {
            baseY = bounds.bottom;
            return bounds.bottom;
        }
        float maxHeightPercent = 0;
        float minHeightPercent = 0;
        if (rang != 0) {
            // Share of the span above and below zero. For example, max 300 and min -100 give rang
            // 400. With a 200px height that makes maxHeight 150 and minHeight 50, so baseY starts
            // 50px above the bottom.
            maxHeightPercent = maxValue / rang;
            minHeightPercent = minValue / rang;
        }
        float maxHeight = 0;
        float minHeight = 0;
        if (maxHeightPercent != 0) {
            maxHeight = maxHeightPercent * height;
        }

        if (minHeightPercent != 0) {
            minHeight = Math.abs(minHeightPercent * height);
        }
        float y = 0;
        baseY = bounds.bottom - minHeight;

        // All values non-negative: values scale from minValue at the bottom to maxValue at the
        // top. With min 100 and max 300, value 200 lands halfway up, and the smallest value gets a
        // zero-height bar.
        if (value >= 0 && minValue >= 0) {
            if (maxValue - minValue != 0) {
                float valuePercent = maxValue != 0 ? (value - minValue)
                        / ((maxValue - minValue) * 1.0f) : 0;
                y = bounds.bottom - valuePercent * height;
                baseY = bounds.bottom;
            } else {
                y = bounds.bottom;
                baseY = bounds.bottom;
            }

        } else if (value < 0 && maxValue <= 0) {
            if (maxValue - minValue != 0) {
                float valuePercent = Math.abs(minValue != 0 ? (value - maxValue)
                        / ((minValue - maxValue) * 1.0f) : 0);
                baseY = bounds.top;
                y = baseY + valuePercent * height;
            } else {
                y = bounds.top;
                baseY = bounds.top;
            }

        } else if (value < 0) {
            float valuePercent = Math.abs(minValue != 0 ? value
                    / (minValue * 1.0f) : 0);
            y = baseY + valuePercent * minHeight;

        } else if (value >= 0 && minValue < 0) {
            float valuePercent = maxValue != 0 ? value
                    / (maxValue * 1.0f) : 0;
            y = baseY - valuePercent * maxHeight;

        }
        if (baseY > bounds.bottom) {
            baseY = bounds.bottom;
        }

        if (baseY < bounds.top) {
            baseY = bounds.top;
        }

        if (y > bounds.bottom) {
            y = bounds.bottom;
        }

        if (y < bounds.top) {
            y = bounds.top;
        }
        return y;
    }

    public void computeRange() {
        // Sentinels let computeMinMax, which only widens the range, take the first value as both
        // ends. If data is null or totalValues is empty, the sentinels survive and both ends fall
        // back to 0.
        maxValue = Long.MIN_VALUE;
        minValue = Long.MAX_VALUE;
        if (data != null) {
            computeMinMax(data.totalValues);
        }

        if (maxValue == Long.MIN_VALUE) {
            maxValue = 0;
        }

        if (minValue == Long.MAX_VALUE) {
            minValue = 0;
        }
    }

    public void setBounds(int l, int t, int r, int b) {
        bounds.set(l, t, r, b);
    }
}
