/*
 * Draws a column of tick labels for one value range held by the model. It reads the range under
 * dataKey on every draw and spreads tickCount+1 evenly stepped values from the range's top value
 * down to its bottom. applyBounds fixes the vertical spacing, so bounds must be set again after
 * tickCount changes. Each label is colored by the color mapper when one is set, otherwise by
 * tickColors at its tick index.
 */
package chart.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Typeface;

import e.format.ColorMapper;
import chart.format.DefaultMarkerConfig;
import e.format.MarkerConfig;
import cn.galvizo.utils.DpUtil;

public class AxisComponent extends ChartComponent {

    private int tickCount;
    private int tickOffset;
    private float tickSpacing;
    private String dataKey;
    private int labelFlags;
    /**
     * Indexed by tick, from the top label (0) to the bottom one (tickCount), and read only when no
     * color mapper is set; the five defaults match the default tickCount of 4.
     */
    public int[] tickColors;
    private MarkerConfig formatter;
    private final RectF labelBox;
    private float[] range;
    private ColorMapper colorMapper;
    private float textSize;

    public AxisComponent(Context context) {
        super(context);
        labelBox = new RectF();
        tickCount = 4;
        tickColors = new int[]{0xFFFF0000,
                0xFFFF0000,
                0xFFFFFFFF,
                0xFF00FF00,
                0xFF00FF00};
        labelFlags = 65536;
        formatter = new DefaultMarkerConfig();
        paint.setAntiAlias(true);
        paint.setColor(0xFFFF0000);
        textSize = DpUtil.dpToPx(context, 11);
    }

    public AxisComponent setTypeface(Typeface tf) {
        paint.setTypeface(tf);
        return this;
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setTextSize(textSize);
        range = getModel().getRange(dataKey);
        if (range == null) return;
        float step, value, top;
        // Example: range [10, 20] with tickCount 4 gives step 2.5 and labels 20, 17.5, 15, 12.5,
        // 10. A flat range gives step 0, and tickCount 0 with a non-flat range gives an infinite
        // step; both draw nothing.
        step = range[1] - range[0];
        step /= tickCount;
        if (step == 0) return;
        if (Math.abs(step) == Float.POSITIVE_INFINITY) return;

        for (int i = 0; i <= tickCount; i++) {
            value = range[1] - i * step;
            String text = "";
            labelBox.left = bounds.left - DpUtil.dpToPx(context, 1);
            labelBox.right = bounds.right - DpUtil.dpToPx(context, 1);
            // Zero-height box on the tick's y, with the bottom label raised by tickOffset pixels.
            labelBox.top = labelBox.bottom = bounds.top + (i * tickSpacing) - (i == tickCount ?
                    tickOffset : 0);
            // Local copy, so the per-tick bits never build up in the field across ticks or draws.
            int labelFlags = this.labelFlags;
            // The first, last and middle ticks each add a different bit (1, 0x10, 0x100) to the
            // flags passed to DpUtil.drawText.
            if (i == 0) {
                labelFlags |= 1;
            } else {
                if (i == tickCount) {
                    labelFlags |= 0x10;
                } else {
                    labelFlags |= 0x100;
                }
            }
            text += formatter != null ? formatter.format(value) : value;
            paint.setColor(colorMapper != null ? colorMapper.colorFor(value) : tickColors[i]);
            DpUtil.drawText(canvas, text, paint, labelBox, labelFlags, true);
        }
    }

    @Override
    public void applyBounds(RectF bounds) {
        super.applyBounds(bounds);
        // With tickCount 4 and an area 200 px tall, each tick sits 50 px below the previous one.
        tickSpacing = bounds.height() / tickCount;
    }

    public void setTickOffset(int tickOffset) {
        this.tickOffset = tickOffset;
    }

    public void setColorMapper(ColorMapper colorMapper) {
        this.colorMapper = colorMapper;
    }

    public void setFormatter(MarkerConfig formatter) {
        this.formatter = formatter;
    }

    public void setLabelFlags(int labelFlags) {
        this.labelFlags = labelFlags;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
