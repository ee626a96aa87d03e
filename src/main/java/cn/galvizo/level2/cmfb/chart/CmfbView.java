/*
 * Draws a horizontal bar chart of chip weights per price level, with a grid, a price axis on the
 * left, and two dashed price lines whose labels sit in the right margin. setData fills two bar
 * series and the price range, onLayout positions the axis, chart and grid from the measured size,
 * and onDraw paints the background, the layers in order and then both price lines. setAvePrice and
 * setCurrentPrice only store values, so a redraw is needed for them to show. drawPriceLine depends
 * on valueRange and the item count left by setData, so setData should run before the first draw.
 */
package cn.galvizo.level2.cmfb.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import app.chart.widgets.GridLines;
import app.chart.ChartViewport;
import chart.data.RangeEntry;
import chart.layer.ChartComponent;
import chart.layer.ChartLayer;
import chart.render.FilledBarRenderer;
import cn.galvizo.hvscroll.DrawUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.utils.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 筹码分布图
 */
public class CmfbView extends View {

    /**
     * Draw order of the components: grid first, then the bar chart, then the y axis, so later
     * layers paint over earlier ones.
     */
    private List<ChartComponent> layers = new ArrayList<>();
    private ChartViewport config = new ChartViewport().setPadding(10);
    private ChartLayer chart;
    private YAxisView yAxis;
    private GridLines topChart;

    private FilledBarRenderer priceSeries;
    private FilledBarRenderer avgCostSeries;

    private int leftPadding, labelHeight;
    private int rightPadding;
    private int gapWidth;
    private int lineWidth;

    /**
     * Used as given by onDraw: avePrice is drawn as is, while currentPrice is divided by 10000
     * before drawing.
     */
    private double avePrice, currentPrice;

    private Paint paint = new Paint();
    private RectF labelRect = new RectF();
    /**
     * Label area taken by the previous price line in the current onDraw pass, so the next label
     * can be moved clear of it.
     */
    private RectF occupiedRect = new RectF();
    private Path path = new Path();

    public CmfbView(Context context) {
        super(context);
        initViews();
    }

    public CmfbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CmfbView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    DashPathEffect dashEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);

    /**
     * Lowest and highest chip price seen by setData, in the same thousandths units the axis
     * formatter divides by 1000.
     */
    float[] valueRange = new float[2];

    /**
     * Maps price to a y coordinate by turning it into a bar position counted down from the highest
     * price: with a range of 10000 to 20000 over 100 bars, stepRange is 100 and a price of 15.0
     * becomes (20000 - 15000) / 100 = 50. The line spans the chart area, and its label is drawn in
     * the right margin from that width to the view's edge.
     */
    private void drawPriceLine(Canvas canvas, int color, double price, String label) {
        paint.setPathEffect(dashEffect);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setTextSize(Theme.getDimm(R.dimen.S4) * Theme.UI_SCALE.get());

        //价格线
        float stepRange = (valueRange[1] - valueRange[0]) / avgCostSeries.items.size();

        // 把价格从元到厘，然后通过转换器获取实际坐标
        float y = avgCostSeries.toScreenPoint(
                new float[]{
                        (float) ((valueRange[1] - 1000 * price) / stepRange), 10})[1];
        paint.setStrokeWidth(lineWidth);
        path.reset();
        path.moveTo(leftPadding, y);

        path.lineTo(getMeasuredWidth() - rightPadding, y);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(Theme.getDimm(R.dimen.S4) * Theme.UI_SCALE.get());
        labelRect.left = getMeasuredWidth() - rightPadding;
        labelRect.top = y - labelHeight / 2;
        labelRect.right = getMeasuredWidth();
        labelRect.bottom = y + labelHeight / 2;

        // RectF.intersect also shrinks labelRect to the overlap when it returns true; only top and
        // bottom are then reset, and left and right match the margin width anyway. A label whose
        // line lies below the earlier label's centre moves under it, otherwise above it.
        if (labelRect.intersect(occupiedRect)) {
            if (y > occupiedRect.centerY()) {
                labelRect.top = occupiedRect.bottom;
                labelRect.bottom = labelRect.top + labelHeight;
            } else {
                labelRect.bottom = occupiedRect.top;
                labelRect.top = labelRect.bottom - labelHeight;
            }
        }
        // Saved before the padding is applied, so the next label is checked against the full row
        // height.
        occupiedRect.set(labelRect);

        // The 3dp inset only narrows the text area; it does not change the spacing used for
        // overlap checks.
        int padding = DrawUtils.dpToPx(getContext(), 3);
        labelRect.top += padding;
        labelRect.bottom -= padding;

        paint.setTypeface(Theme.digtalTypeFace);
        // The price number and the name are drawn into the same rectangle with different alignment
        // flags and typefaces.
        DrawUtils.drawText(canvas, String.format("%.2f", price), paint, labelRect, 1048577, false);
        paint.setTypeface(Typeface.DEFAULT);
        DrawUtils.drawText(canvas, label, paint, labelRect, 1048592, true);
    }

    /**
     * Builds the component stack once per instance; the pixel sizes are taken from dp and
     * dimension resources here and later used by layoutCharts and drawPriceLine.
     */
    private void initViews() {

        chart = new ChartLayer(getContext());
        config.setPixelScale(DrawUtils.dpToPx(getContext(), 1));
        chart.setModel(config);
        lineWidth = Theme.getDimm(R.dimen.px2);

        List<GridLines.LineSpec> lineX = new ArrayList<>();
        lineX.add(new GridLines.LineSpec(1, Theme.L2, lineWidth));
        lineX.add(new GridLines.LineSpec(1, Theme.L2, lineWidth));

        List<GridLines.LineSpec> lineY = new ArrayList<>();

        lineY.add(new GridLines.LineSpec(1, Theme.L2, lineWidth));
        lineY.add(new GridLines.LineSpec(1, Theme.L2, lineWidth));
        lineY.add(new GridLines.LineSpec(1, Theme.L2, lineWidth));
        lineY.add(new GridLines.LineSpec(1, Theme.L2, lineWidth));
        lineY.add(new GridLines.LineSpec(1, Theme.L2, lineWidth));

        topChart = new GridLines(getContext());
        topChart.setHorizontalLines(lineX);
        topChart.setVerticalLines(lineY);

        layers.add(topChart);
        avgCostSeries = new FilledBarRenderer(getContext());
        priceSeries = new FilledBarRenderer(getContext());

        chart.addSeries(avgCostSeries);
        chart.addSeries(priceSeries);

        layers.add(chart);

        yAxis = new YAxisView(getContext());
        // Axis labels are the stored value divided by 1000 with two decimals, so 12340 shows as
        // 12.34.
        yAxis.setColorProvider(v -> 0xFF8E8E8E);
        yAxis.setFormatter(v -> {
            return String.format("%.2f", v / 1000);
        });
        yAxis.setDivisions(9);

        layers.add(yAxis);

        rightPadding = DrawUtils.dpToPx(getContext(), 52.8f);
        labelHeight = DrawUtils.dpToPx(getContext(), 33);
        leftPadding = DrawUtils.dpToPx(getContext(), 38.4f);
        gapWidth = DrawUtils.dpToPx(getContext(), 4.8f);
    }

    /**
     * The y axis takes the left padding minus a small gap, the chart fills the space between both
     * paddings, and the grid copies the chart bounds so its lines line up with the bars.
     */
    private void layoutCharts() {
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();

        yAxis.setBounds(0, 0, leftPadding - gapWidth, h);
        chart.setBounds(leftPadding, 0, w - rightPadding, h);
        topChart.applyBounds(chart.getBounds());
    }

    /**
     * Replaces both series and recomputes valueRange from the chips; the axis values and series
     * count are pushed to the axis and chart, but no redraw is requested here.
     */
    public void setData(ChipDistribution.Chip[] chips) {
        avgCostSeries.items.clear();
        priceSeries.items.clear();
        config.setOffset(100);
        valueRange[0] = Float.MAX_VALUE;
        valueRange[1] = -Float.MAX_VALUE;
        // Walks the array from its end, so item 0 of each series holds the last chip.
        for (int i = chips.length - 1; i >= 0; i--) {
            ChipDistribution.Chip chip = chips[i];
            // The two entries share the weightAbove boundary: the first has the sum of both
            // weights and weightAbove, the second has weightAbove and zero.
            avgCostSeries.items.add(new RangeEntry(Theme.C3, (float) chip.weightBelow + (float) chip.weightAbove, (float) chip.weightAbove));
            priceSeries.items.add(new RangeEntry(Theme.C1, (float) chip.weightAbove, 0));

            valueRange[0] = Math.min(valueRange[0], chip.price);
            valueRange[1] = Math.max(valueRange[1], chip.price);
        }
        AppConfig.log("cmfbm", String.format("data size:%s,%s,%s",
                avgCostSeries.items.size(), valueRange[0], valueRange[1]));
        // Must follow the loop so the axis receives the final minimum and maximum.
        yAxis.setValues(valueRange);
        this.chart.syncCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The grid area is filled first so the grid, bars and axis draw on top of the background.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Theme.B8);
        canvas.drawRect(topChart.getBounds(), paint);

        for (ChartComponent layer : layers) {
            layer.render(canvas);
        }

        // Cleared every frame so the first price line's label is never pushed by a label from an
        // earlier frame.
        occupiedRect.setEmpty();

        // The average cost line goes first, so when the labels overlap the current price label is
        // the one that moves.
        drawPriceLine(canvas, Theme.C7, avePrice, "(平均成本)");
        drawPriceLine(canvas, Theme.C5, currentPrice / 10000, "(当前股价)");
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layout is recomputed only when the view's bounds change, since all sizes derive from the
        // measured width and height.
        if (changed) {
            layoutCharts();
        }
    }

    public void setAvePrice(double avePrice) {
        this.avePrice = avePrice;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }
}
