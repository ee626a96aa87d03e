/*
 * Draws the label row under the chart. In compact mode it shows the first and last date labels
 * from the layer's data, at the left and right edges. Otherwise it shows four session times: one
 * at the left edge, one on each side of the horizontal midpoint, and one at the right edge.
 * `expanded` chooses between the two time sets. `draw` first refreshes the date pair from the
 * data. It then saves the paint's settings, applies the label style, draws, and puts the saved
 * settings back, so nothing after this method sees the label style.
 */
package cn.galvizo.level2.main.shtohkcurrency.chart2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import cn.galvizo.utils.DpUtil;

import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.List;

/**
 * 时间轴
 */
public class TimeAxisLayer extends BaseChart {

    /**
     * 盘中时间点
     */
    private String[] sessionTimes = {"9:30", "11:30", "13:00", "15:00"};
    /**
     * Used instead of `sessionTimes` when `expanded` is set. It is placed in the same four slots.
     */
    private String[] hkSessionTimes = {"9:30", "12:00", "13:00", "16:00"};

    /**
     * 起止时间 - 每一层重绘时, 更新该时间
     */
    private String[] dateRange = {"19/02/27", "19/03/28"};

    /**
     * 标签边距 - 左右
     */
    private final float labelPadding = Theme.getDimm(R.dimen.px4);

    public TimeAxisLayer() {

    }

    /**
     * 更新日期字符串
     */
    private void updateDateLabels() {
        // With no data, the dates from the last successful update (or the initial pair) are kept.
        if (data == null) return;

        // Only index 0 and the last index are written. An empty list changes nothing. A
        // one-element list matches the `i == 0` branch only, so `dateRange[1]` keeps its old
        // value.
        for (int i = 0; i < data.labels.size(); i++) {
            List<String> labels = data.labels;
            if (i == 0) {
                dateRange[0] = labels.get(i);
            } else if (i == labels.size() - 1) {
                dateRange[1] = labels.get(i);
            }
        }
    }

    /**
     * Axis labels are drawn without animation, so the flag is ignored.
     */
    @Override
    public void setAnimated(boolean animate) {
    }

    @Override
    public void draw(Canvas canvas) {

        // 更新日期
        updateDateLabels();

        // 暂存画笔
        float backUpWidth = paint.getStrokeWidth();
        // All five values are restored at the end of `draw`, in the same method.
        int backupColor = paint.getColor();
        Paint.Style backupStyle = paint.getStyle();
        float backupTextSize = paint.getTextSize();
        Typeface backupFace = paint.getTypeface();

        // 设置画笔
        paint.setTypeface(Theme.digtalTypeFace);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(DisplayUtil.dpToPx(1.0F));
        paint.setTextSize(DisplayUtil.getInstance().legacyDpToPx(11.52f) * Theme.UI_SCALE.getScale());
        paint.setColor(Theme.T3);

        // Example: bounds 0..300 give a half width of 150. Label 1 ends at 150 - labelPadding and
        // label 2 starts at 150 + labelPadding, leaving a gap of twice the padding around the
        // midpoint.
        float halfWidth = (bounds.right - bounds.left) / 2;

        if (compact) {
            // Both date boxes get the width of a sample date string, not of their own text. The
            // two `drawText` calls differ only in the box and in the integer flag passed.
            float tickWidth = paint.measureText("19/03/28");
            for (int i = 0; i < dateRange.length; i++) {
                // Raw labels go through the inherited `formatDate` before drawing.
                String text = formatDate(dateRange[i]);
                RectF rectF = new RectF();
                if (i == 0) {
                    rectF.set(bounds.left, bounds.top, bounds.left + tickWidth, bounds.bottom);
                    DpUtil.drawText(canvas, text, paint, rectF, 1048576, false);
                } else if (i == 1) {
                    rectF.set(bounds.right - tickWidth, bounds.top, bounds.right, bounds.bottom);
                    DpUtil.drawText(canvas, text, paint, rectF, 65536, false);
                }
            }
        } else {
            // One sample time sets the box width for all four time labels.
            float tickWidth = paint.measureText("11:30");

            if (expanded) {
                for (int i = 0; i < hkSessionTimes.length; i++) {
                    RectF rectF = new RectF();
                    if (i == 0) {
                        rectF.set(bounds.left, bounds.top, bounds.left + tickWidth, bounds.bottom);
                    } else if (i == 1) {
                        // The box is right-aligned against the midpoint, less the padding.
                        // Example: left 0, half 150, tick 30, padding 4 gives 116..146.
                        rectF.set(bounds.left + halfWidth - tickWidth - labelPadding, bounds.top, bounds.left + halfWidth - labelPadding, bounds.bottom);
                    } else if (i == 2) {
                        rectF.set(bounds.left + halfWidth + labelPadding, bounds.top, bounds.left + halfWidth + tickWidth + labelPadding, bounds.bottom);
                    } else if (i == 3) {
                        // The last box is flush with the right edge, mirroring the first box at
                        // the left edge.
                        rectF.set(bounds.right - tickWidth, bounds.top, bounds.right, bounds.bottom);
                    }
                    DpUtil.drawText(canvas, hkSessionTimes[i], paint, rectF, 4352, false);
                }
            } else {
                for (int i = 0; i < sessionTimes.length; i++) {
                    RectF rectF = new RectF();
                    if (i == 0) {
                        rectF.set(bounds.left, bounds.top, bounds.left + tickWidth, bounds.bottom);
                    } else if (i == 1) {
                        rectF.set(bounds.left + halfWidth - tickWidth - labelPadding, bounds.top, bounds.left + halfWidth - labelPadding, bounds.bottom);
                    } else if (i == 2) {
                        rectF.set(bounds.left + halfWidth + labelPadding, bounds.top, bounds.left + halfWidth + tickWidth + labelPadding, bounds.bottom);
                    } else if (i == 3) {
                        rectF.set(bounds.right - tickWidth, bounds.top, bounds.right, bounds.bottom);
                    }
                    DpUtil.drawText(canvas, sessionTimes[i], paint, rectF, 4352, false);
                }
            }
        }

        // 恢复画笔
        paint.setTypeface(backupFace);
        // Restoring the paint's saved settings, which were changed above only for the labels.
        paint.setStrokeWidth(backUpWidth);
        paint.setColor(backupColor);
        paint.setStyle(backupStyle);
        paint.setTextSize(backupTextSize);
    }
}
