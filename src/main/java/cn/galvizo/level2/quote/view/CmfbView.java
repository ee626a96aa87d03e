/*
 * Draws a price-level cost distribution: two filled-bar series stacked in one chart layer, with a
 * price axis laid over the right edge. setChips rebuilds both series from a chip array and gives
 * the axis the lowest and highest chip price. onLayout sizes the layer and axis from the measured
 * size. onDraw renders them in the order they were added.
 */
package cn.galvizo.level2.quote.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.galvizo.level2.cmfb.chart.ChipDistribution;
import cn.galvizo.level2.cmfb.chart.YAxisView;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.utils.FeatureSwitch;

import app.chart.widgets.GridLines;
import app.chart.ChartViewport;
import chart.data.RangeEntry;
import chart.layer.ChartComponent;
import chart.layer.ChartLayer;
import chart.render.FilledBarRenderer;
import cn.galvizo.utils.DpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 成本分布
 */

public class CmfbView extends View {
    /**
     * Rendered in insertion order by onDraw, so the chart layer is drawn first and the axis is
     * painted over it.
     */
    private List<ChartComponent> components = new ArrayList<>();
    private ChartLayer layer;

    private FilledBarRenderer chipBars;
    private FilledBarRenderer volBars;

    /**
     * One viewport is the layer's model, so its offset, padding and pixel scale apply to both bar
     * series.
     */
    private ChartViewport viewport = new ChartViewport().setPadding(10.0F);
    private int axisWidth;
    private YAxisView axisView;
    private int lineWidth;

    private Paint paint = new Paint();

    public CmfbView(Context context) {
        super(context);
        init();
    }

    public CmfbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CmfbView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        layer = new ChartLayer(getContext());

        // The scale is the result of converting 1 dp to pixels for the current display.
        viewport.setPixelScale(DpUtil.dpToPx(getContext(), 1.0F));

        layer.setModel(viewport);

        List<GridLines.LineSpec> hlines = new ArrayList<>();
        hlines.add(new GridLines.LineSpec(1, Theme.L2, lineWidth));
        hlines.add(new GridLines.LineSpec(1, Theme.L2, lineWidth));
        List<GridLines.LineSpec> vlines = new ArrayList<>();
        vlines.add(new GridLines.LineSpec(1, Theme.L2, lineWidth));
        vlines.add(new GridLines.LineSpec(1, Theme.L2, lineWidth));
        vlines.add(new GridLines.LineSpec(1, Theme.L2, lineWidth));
        vlines.add(new GridLines.LineSpec(1, Theme.L2, lineWidth));
        vlines.add(new GridLines.LineSpec(1, Theme.L2, lineWidth));


        chipBars = new FilledBarRenderer(getContext());
        volBars = new FilledBarRenderer(getContext());

        layer.addSeries(chipBars);
        layer.addSeries(volBars);
        components.add(layer);


        // Text is 11 dp times Theme.UI_SCALE. Labels are the value divided by 1000 with two
        // decimals, so 12340 shows as "12.34".
        axisView = new YAxisView(getContext()).withTextSize(DpUtil.dpToPx(getContext(), 11.0F) * Theme.UI_SCALE.get());
        axisView.setColorProvider(value -> 0xff8e8e8e);
        axisView.setFormatter(value -> String.format("%.2f", value / 1000.0F));
        axisView.setDivisions(4);
        components.add(axisView);

        // Read once here and used by updateBounds to reserve the axis strip.
        axisWidth = (int) getResources().getDimension(R.dimen.px60);

        lineWidth = Theme.getDimm(R.dimen.px2);

    }

    private void updateBounds() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // The axis takes the rightmost axisWidth pixels, while the layer spans the full width
        // under it.
        axisView.setBounds(width - axisWidth, 0, width, height);
        layer.setBounds(0, 0, width, height);
    }


    float[] valueRange = new float[2];

    /**
     * Both series are cleared first, so each call replaces the previous data. Chips are read from
     * last to first, so the series hold them in reverse array order. For weightBelow 2 and
     * weightAbove 3, volBars spans 0 to 2 and chipBars spans 2 to 5, stacking the upper weight on
     * the lower one. An empty array leaves both series empty.
     */
    public void setChips(ChipDistribution.Chip[] chips) {
        chipBars.items.clear();
        volBars.items.clear();
        viewport.setOffset(100);
        valueRange[0] = Float.MAX_VALUE;
        valueRange[1] = Float.MIN_VALUE;

        for (int i = chips.length - 1; i >= 0; i--) {
            ChipDistribution.Chip chip = chips[i];
            chipBars.items.add(new RangeEntry(Theme.C3, (float) chip.weightAbove + (float) chip.weightBelow, (float) chip.weightBelow));
            volBars.items.add(new RangeEntry(Theme.C1, (float) chip.weightBelow, 0f));
            valueRange[0] = Math.min(valueRange[0], chip.price);
            valueRange[1] = Math.max(valueRange[1], chip.price);
        }
        FeatureSwitch.log("cmfbm", String.format("data size:%s,%s,%s", chipBars.items.size(), valueRange[0], valueRange[1]));
        // The axis range comes from chip prices only, not from the bar weights.
        axisView.setValues(valueRange);
        // Called only after both series are refilled, so the layer sees the new item counts.
        layer.syncCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Theme.B8);
        for (ChartComponent component : components) {
            component.render(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Bounds are recalculated only when the size or position changed, using the measured width
        // and height.
        if (changed) {
            updateBounds();
        }
    }
}
