/*
 * Plots three price lines over a time axis, taken from the "CBQS" index output of a candlestick
 * response, with a grid, a left price axis, a two-date bottom axis, a long-press crosshair and
 * right-margin value labels. setData clears and refills the series, reports the latest "AC" and
 * "MC" values to listeners and requests a redraw. onLayout positions every component and cuts the
 * right margin into fixed-height label slots. onDraw renders the components in list order and,
 * only when permission is set, places the last value of each series into the free slot nearest its
 * line. Touch events go to a GestureController sharing chartConfig with the chart and axis; long
 * press and single tap show or clear the crosshair.
 */
package cn.galvizo.level2.cmfb.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.chart.widgets.GridLines;
import app.chart.ChartViewport;
import app.chart.GestureController;
import chart.layer.ChartComponent;
import chart.layer.ChartLayer;
import chart.render.LineSeries;
import cn.galvizo.hvscroll.DrawUtils;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import nano.CandleStickResponse;
import nano.CandleStickWithIndexExResponse;
import nano.IndexCalcExResponse;

public class ZlfbView extends View {
    /**
     * Render order: grid, line chart, y axis, date axis, then the crosshair on top of everything.
     */
    private List<ChartComponent> components = new ArrayList<>();
    public static final int COLOR_CURRENT_PRICE = Theme.C5;
    public static final int COLOR_AVERAGE_PRICE = Theme.C7;
    public static final int COLOR_MAIN_COST = Theme.SP7;

    private ChartLayer lineChart;
    private YAxisView yAxis;
    private GridLines topChart;
    private LineSeries avgPriceSeries;
    private LineSeries mainCostSeries;
    private LineSeries currentPriceSeries;
    private SegmentedTextView dateAxis;
    private CrossDataView crosshairView;
    /**
     * Bars from the latest setData, indexed in step with the series items; the crosshair reads a
     * bar's date at the same index.
     */
    private CandleStickResponse.CandleStick_Response.CandleStick[] candleSticks;

    private Paint paint = new Paint();
    private int rightPadding;
    private int leftPadding;
    private int gapWidth, rowHeight, textPadding;
    /**
     * Shared by the chart, the y axis and the gesture controller, so scrolling or zooming moves
     * all of them together.
     */
    private ChartViewport chartConfig = new ChartViewport();

    private GestureController gestureHelper;

    /**
     * Label rows in the right margin; the value is true once a label has taken that row in the
     * current draw pass.
     */
    private HashMap<RectF, Boolean> labelSlots = new HashMap<>();
    /**
     * Lowest and highest value appended to any of the three series since the last reset in
     * setData.
     */
    float[] valueRange = new float[2];
    /**
     * Defaults to false, so labels stay hidden until setHasPermission(true) is called.
     */
    private boolean hasPermission;
    private DataChangeListener dataChangeListener;
    private CbqsChangeListener cbqsChangeListener;

    public ZlfbView(Context context) {
        super(context);
        initViews();
    }

    public ZlfbView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ZlfbView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Labels the series' last point: its y comes from mapping the last index and value through the
     * series matrix, and the label goes into the free slot nearest that y. Values are divided by
     * 1000 for display. Empty series draw nothing.
     */
    private void drawLabel(Canvas canvas, LineSeries series, String name, int color) {
        if (ArrayUtils.isEmptyList(series.items)) {
            return;
        }

        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(Theme.getDimm(R.dimen.S4) * Theme.UI_SCALE.get());

        int last = series.items.size() - 1;
        float value = series.items.get(last);

        float y = ChartViewport.mapPoint(series.matrix, chartConfig.scale(last),
                chartConfig.negateValue(value))[1];

        // A copy is taken because the slot rectangle is a HashMap key; insetting it in place would
        // change its hash and lose the entry.
        RectF rect = new RectF(takeFreeSlot(y));

        textPadding = DrawUtils.dpToPx(getContext(), 3);
        rect.top += textPadding;
        rect.bottom -= textPadding;

        paint.setTypeface(Theme.digtalTypeFace);
        DrawUtils.drawText(canvas, String.format("%.2f", (value / 1000)), paint, rect,
                1052673, false);
        paint.setTypeface(Typeface.DEFAULT);
        DrawUtils.drawText(canvas, name, paint, rect, 1052688, true);
    }

    /**
     * 找一个离y最近的空闲位置放置标签，没有空闲位置时返回最近的位置
     */
    private RectF takeFreeSlot(float y) {
        // Slots are ordered by the distance of their centre from y, nearest first; the float
        // difference is cast to int, so distances under one pixel apart compare as equal and keep
        // the key set's order. If every slot is taken, the nearest one is reused. At least one
        // slot must exist, which needs a view height of at least rowHeight.
        List<RectF> keys = new ArrayList<>(labelSlots.keySet());
        Collections.sort(keys, (o1, o2) ->
                (int) (Math.abs(o1.centerY() - y) - Math.abs(o2.centerY() - y)));

        for (RectF key : keys) {
            Boolean value = labelSlots.get(key);
            if (value == null || !value) {
                labelSlots.put(key, true);
                return key;
            }
        }

        return keys.get(0);
    }

    /**
     * Rewrites a yyyyMMdd integer as MM-dd; if parsing fails, the raw number is returned as text.
     */
    private String formatDate(int date) {
        try {
            SimpleDateFormat input = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat output = new SimpleDateFormat("MM-dd");
            return output.format(input.parse(date + ""));
        } catch (Exception e) {
            return date + "";
        }
    }

    private void initViews() {

        List<GridLines.LineSpec> lineX = new ArrayList<>();
        lineX.add(new GridLines.LineSpec(1, Theme.L2, 1));
        lineX.add(new GridLines.LineSpec(1, Theme.L2, 1));

        List<GridLines.LineSpec> lineY = new ArrayList<>();

        lineY.add(new GridLines.LineSpec(1, Theme.L2, 1));
        lineY.add(new GridLines.LineSpec(1, Theme.L2, 1));
        lineY.add(new GridLines.LineSpec(1, Theme.L2, 1));
        lineY.add(new GridLines.LineSpec(1, Theme.L2, 1));
        lineY.add(new GridLines.LineSpec(1, Theme.L2, 1));

        topChart = new GridLines(getContext());
        topChart.setHorizontalLines(lineX);
        topChart.setVerticalLines(lineY);

        components.add(topChart);

        lineChart = new ChartLayer(getContext());
        // The chart layer and y axis share one viewport model.
        lineChart.setModel(chartConfig);

        currentPriceSeries = new LineSeries(getContext());
        currentPriceSeries.lineColor = COLOR_CURRENT_PRICE;
        currentPriceSeries.lineWidth = DrawUtils.dpToPx(getContext(), 1.5f);

        mainCostSeries = new LineSeries(getContext());
        mainCostSeries.lineColor = COLOR_MAIN_COST;
        mainCostSeries.lineWidth = DrawUtils.dpToPx(getContext(), 1.5f);

        avgPriceSeries = new LineSeries(getContext());
        avgPriceSeries.lineColor = COLOR_AVERAGE_PRICE;
        avgPriceSeries.lineWidth = DrawUtils.dpToPx(getContext(), 1.5f);

        // Series order here also sets the order in which the lines are drawn.
        lineChart.addSeries(currentPriceSeries);
        lineChart.addSeries(mainCostSeries);
        lineChart.addSeries(avgPriceSeries);

        components.add(lineChart);

        yAxis = new YAxisView(getContext());
        yAxis.setColorProvider(v -> 0xFF8E8E8E);
        yAxis.setFormatter(v -> {
            return String.format("%.2f", v / 1000);
        });
        yAxis.setDivisions(9);
        yAxis.setModel(chartConfig);
        components.add(yAxis);

        rightPadding = Theme.getDimm(R.dimen.px110);
        rowHeight = DrawUtils.dpToPx(getContext(), 33);
        leftPadding = Theme.getDimm(R.dimen.px80);
        gapWidth = DrawUtils.dpToPx(getContext(), 4.8f);

        dateAxis = new SegmentedTextView(getContext());
        components.add(dateAxis);

        crosshairView = new CrossDataView(getContext());
        crosshairView.setFlags(16);
        components.add(crosshairView);

        // chartConfig's offset is set before the callbacks are wired, so the gesture controller
        // starts from that offset.
        gestureHelper = new GestureController(this);
        gestureHelper.setViewport(chartConfig);
        chartConfig.setOffset(60);
        gestureHelper.setListener(new GestureController.GestureCallback() {
            @Override
            protected void onScroll2(int offset) {

            }

            @Override
            protected void onZoom(float scale) {

            }

            @Override
            protected void onDoubleTap2(MotionEvent e) {

            }

            @Override
            public void onLongPress2(float x, float y) {

                float[] point = {x, y};
                // Hit-testing uses currentPriceSeries only. A negative index means the press was
                // outside the data, and it is ignored, as is one past the end of the bars or of
                // another series.
                int index = currentPriceSeries.locate(point);
                if (index < 0 || candleSticks == null || index >= candleSticks.length
                        || index >= mainCostSeries.items.size()
                        || index >= avgPriceSeries.items.size()) {
                    return;
                }
                updateCrosshair(point, index);
                ZlfbView.this.invalidate();
            }

            @Override
            public void onSingleTap(MotionEvent e) {
                // Index -1 clears the crosshair text and point.
                updateCrosshair(null, -1);
                ZlfbView.this.invalidate();
            }
        });
    }

    /**
     * 重置所有slots为空闲，准备本次绘制标签使用
     */
    private void resetSlots() {
        // Only values are replaced, not keys, so writing back while looping over keySet is not a
        // structural change and does not throw.
        for (RectF key : labelSlots.keySet()) {
            labelSlots.put(key, false);
        }
    }

    private void layoutCharts() {
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        // Reserves a strip at the bottom for the date axis; the grid reaches a further px3 into
        // it, below the chart area.
        float axisHeight = Theme.getDimm(R.dimen.px36) * Theme.UI_SCALE.get();

        yAxis.setBounds(0, 0, leftPadding - gapWidth, h - axisHeight);
        lineChart.setBounds(leftPadding, 0, w - rightPadding, h - axisHeight);
        topChart.setBounds(leftPadding, 0, w - rightPadding, h - axisHeight
                + Theme.getDimm(R.dimen.px3));
        dateAxis.setBounds(leftPadding, h - axisHeight, w - rightPadding, h);

        // The crosshair covers exactly the line chart's area.
        crosshairView.applyBounds(lineChart.getBounds());
    }

    /**
     * Builds four text lines (date, current price, main cost, average cost) from one shared index,
     * each value divided by 1000. The colours match the series lines in that order, after the date
     * line in T1.
     */
    private void updateCrosshair(float[] point, int index) {
        String title = null, price = null, mainCost = null, avgCost = null;
        if (index != -1) {
            title = DateUtils.format(candleSticks[index].getDatetime() + "",
                    "yy-MM-dd");
            price = String.format("■当前股价: %.2f",
                    (currentPriceSeries.items.get(index) / 1000));
            mainCost = String.format("■主力成本: %.2f",
                    (mainCostSeries.items.get(index) / 1000));
            avgCost = String.format("■平均成本: %.2f",
                    (avgPriceSeries.items.get(index) / 1000));
        }

        crosshairView.withPoint(index == -1 ? null : point)
                .withLineColors(Arrays.asList(Theme.getColor(R.color.T1), Theme.C5, Theme.SP7, Theme.C7))
                .withLines(Arrays.asList(title, price, mainCost, avgCost));
    }

    /**
     * Splits the height into whole rows of rowHeight, dropping any remainder: a 700px view with
     * 99px rows gives 7 slots covering 0 to 693. Every slot starts free.
     */
    private void buildSlots() {
        labelSlots.clear();

        int total = getMeasuredHeight() / rowHeight;
        int right = getMeasuredWidth();
        for (int i = 0; i < total; i++) {
            RectF rect = new RectF(right - rightPadding,
                    i * rowHeight, right, (i + 1) * rowHeight);
            labelSlots.put(rect, false);
        }
    }

    public void setData(CandleStickWithIndexExResponse.CandleStickWithIndexEx_Response resp) {
        IndexCalcExResponse.IndexCalcEx_Response.outputline[] indexDataList = resp.indexDatas.get("CBQS").lineValue;

        // With no index data, the call returns before touching anything, so the previous series,
        // bars and date labels remain.
        if (ArrayUtils.isEmptyObjectArray(indexDataList)) {
            return;
        }

        // The crosshair uses the same index for candleSticks and for all three series; a long
        // press past the end of any of them is ignored.
        candleSticks = resp.kLines;
        if (!ArrayUtils.isEmptyObjectArray(candleSticks)) {
            // The two dates are the bar 60 from the end, or the first bar when there are fewer,
            // and the last bar: 200 bars give indexes 140 and 199, 30 bars give 0 and 29.
            dateAxis.setTexts(new String[]{
                    formatDate(resp.kLines[Math.max(0, resp.kLines.length - 60)].getDatetime()),
                    formatDate(resp.kLines[resp.kLines.length - 1].getDatetime())});
        }

        // Series are cleared only after the empty check, so a response with index data always
        // replaces all three.
        currentPriceSeries.items.clear();
        avgPriceSeries.items.clear();
        mainCostSeries.items.clear();

        valueRange[0] = Float.MAX_VALUE;
        valueRange[1] = -Float.MAX_VALUE;

        for (IndexCalcExResponse.IndexCalcEx_Response.outputline data : indexDataList) {

            // Lines are routed by name; any other name is skipped, and a repeated name appends to
            // the same series again.
            switch (data.getLineName()) {
                case "P":
                    appendValues(data, currentPriceSeries);
                    break;
                case "AC":
                    appendValues(data, avgPriceSeries);
                    if (dataChangeListener != null &&
                            !ArrayUtils.isEmptyList(avgPriceSeries.items)) {
                        // Fires while lines are still being read, with the last "AC" value seen so
                        // far in raw units (not divided by 1000).
                        dataChangeListener.onDataChanged(avgPriceSeries.items.get(avgPriceSeries.items.size() - 1));
                    }
                    break;
                case "MC":
                    appendValues(data, mainCostSeries);
                    break;
                default:
                    break;
            }
        }

        // The chart's count is updated after all three series are filled.
        lineChart.syncCount();
        invalidate();
        // Fires after the loop, with the last "MC" value divided by 1000 and formatted to two
        // decimals.
        if (!ArrayUtils.isEmptyList(mainCostSeries.items) && cbqsChangeListener != null) {
            cbqsChangeListener.onCbqsChanged(String.format("%.2f",
                    mainCostSeries.items.get(mainCostSeries.items.size() - 1) / 1000));
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Passes each frame's computeScroll call on to the gesture controller.
        gestureHelper.computeScroll();
    }

    public void appendValues(
            IndexCalcExResponse.IndexCalcEx_Response.outputline data, LineSeries series) {
        // Each long value becomes a float point and widens valueRange, which is shared across all
        // three series.
        for (long item : data.lineData) {
            float value = item;
            series.items.add(value);
            valueRange[0] = Math.min(valueRange[0], value);
            valueRange[1] = Math.max(valueRange[1], value);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setAntiAlias(true);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Theme.B8);
        canvas.drawRect(topChart.getBounds(), paint);

        for (ChartComponent comp : components) {
            comp.render(canvas);
        }

        // Slots are reset before each pass so each label competes only with labels from the same
        // frame; the current price label is placed first and so gets the nearest slot.
        if (hasPermission) {
            resetSlots();
            drawLabel(canvas, currentPriceSeries, "(当前股价)", COLOR_CURRENT_PRICE);
            drawLabel(canvas, avgPriceSeries, "(成交均价)", COLOR_AVERAGE_PRICE);
            drawLabel(canvas, mainCostSeries, "(主力成本)", COLOR_MAIN_COST);
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // Slots are rebuilt together with the layout because their count and width depend on
            // the measured size.
            layoutCharts();
            buildSlots();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true, so the view receives every event of a gesture and the controller
        // sees full sequences.
        gestureHelper.handleTouch(event);
        return true;
    }

    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }

    public void setOnDataChangeListener(DataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    public void setOnJQZLCBChangeListener(CbqsChangeListener cbqsChangeListener) {
        this.cbqsChangeListener = cbqsChangeListener;
    }

    public interface DataChangeListener {
        void onDataChanged(float averagePrice);
    }

    public interface CbqsChangeListener {
        void onCbqsChanged(String costPrice);
    }
}
