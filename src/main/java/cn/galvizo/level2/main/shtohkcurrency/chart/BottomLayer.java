/*
 * Draws the first and last dates of the data under the chart, one at the left edge and one at the
 * right, each reformatted by formatDate. The two labels are refreshed from data.labels at the
 * start of every draw. The shared paint's settings are restored afterwards.
 */
package cn.galvizo.level2.main.shtohkcurrency.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.Theme;

import cn.galvizo.utils.DpUtil;

import java.util.List;

public class BottomLayer extends AmountChartLayer {
    /**
     * Placeholders shown until data supplies labels. Draw overwrites them in place.
     */
    private String[] dateLabels = new String[]{"19/02/27", "19/03/28"};

    /**
     * Copies only the first and last entries. With a single label only index 0 is written, so
     * dateLabels[1] keeps its earlier value.
     */
    private void updateDateLabels() {
        if (this.data != null) {
            for (int i = 0; i < this.data.labels.size(); i++) {
                List<String> labels = this.data.labels;
                if (i == 0) {
                    dateLabels[0] = labels.get(i);
                } else if (i == labels.size() - 1) {
                    dateLabels[1] = labels.get(i);
                }
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        updateDateLabels();
        float oldStrokeWidth = paint.getStrokeWidth();
        int oldColor = paint.getColor();
        Paint.Style oldStyle = paint.getStyle();
        float oldTextSize = paint.getTextSize();
        Typeface oldTypeface = paint.getTypeface();
        paint.setTypeface(Theme.digtalTypeFace);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(DisplayUtil.dpToPx(1.0F));
        paint.setTextSize(DisplayUtil.getInstance().legacyDpToPx(11.52F) * Theme.UI_SCALE.getScale());
        paint.setColor(Theme.T3);
        // Both label boxes are as wide as this sample text and span the full height of bounds.
        float strWidth = paint.measureText("19/03/28");
        for (int i = 0; i < this.dateLabels.length; i++) {
            String str = formatDate(dateLabels[i]);
            RectF r = new RectF();
            if (i == 0) {
                r.set(bounds.left, bounds.top, bounds.left + strWidth, bounds.bottom);
                DpUtil.drawText(canvas, str, paint, r, 1048576, false);
            } else if (i == 1) {
                r.set(bounds.right - strWidth, bounds.top, bounds.right, bounds.bottom);
                DpUtil.drawText(canvas, str, paint, r, 65536, false);
            }
        }
        paint.setTypeface(oldTypeface);
        paint.setStrokeWidth(oldStrokeWidth);
        paint.setColor(oldColor);
        paint.setStyle(oldStyle);
        paint.setTextSize(oldTextSize);
    }

}
