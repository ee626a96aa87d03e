/*
 * Draws a compact intraday chart: a price line with a price axis on the left and a percent axis on
 * the right, above a volume bar chart, plus grids, a time axis, a caption and a crosshair marker.
 * Every part is a ChartComponent kept in layers, and onDraw renders that list in order, so list
 * order is paint order. The constructors build the parts through initCharts. setGoodsId loads the
 * goods that the axis formatters read and lays the parts out, and setData fills the price and
 * volume series from a minute response. Touches go to a GestureController, whose callbacks toggle
 * the expanded volume area and move or hide the marker.
 */
package cn.galvizo.level2.quote.view;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import app.chart.ChartViewport;
import app.chart.GestureController;
import chart.data.RangeEntry;
import cn.galvizo.utils.DpUtil;
import chart.layer.AxisComponent;
import chart.layer.ChartComponent;
import chart.layer.ChartLayer;
import chart.layer.Marker;
import chart.render.BarRenderer;
import chart.render.LineSeries;
import app.chart.widgets.GridLines;
import app.chart.widgets.MultiColorTextView;
import app.chart.widgets.SessionTimeLabelView;

import cn.galvizo.level2.quote.field.TimeLabels;
import cn.galvizo.level2.quote.vm.QuoteViewModel;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.Theme;

import data.DataUtils;
import data.Field;
import data.Goods;
import data.GoodsCache;

import java.util.ArrayList;
import java.util.List;

import nano.MinuteDataResponse;
import nano.MinuteDataResponse.MinuteData_Response.MinuteLine.MinutePoint;

public class KcbExtraView extends View {
    private static final String[] priceLabel = {" \u2022 \u4ef7\u4f4d"};
    private AxisComponent rightAxis;
    /**
     * When true, layoutViews ends the volume area three quarters of the way down the view instead
     * of at the top of the time axis; a double tap toggles it.
     */
    private boolean expanded = false;
    private ChartLayer priceOverlay, volumeOverlay;
    private AxisComponent priceChart, volumeChart;
    private GridLines priceGrid, volumeGrid;
    private ChartViewport viewport;
    private ArrayList<ChartComponent> layers;
    private LineSeries priceSeries;
    private BarRenderer volumeSeries;
    private SessionTimeLabelView timeAxis;
    private MultiColorTextView timeLabels;
    private Marker infoLabel;
    private GestureController gestureDetector;
    /**
     * Gate for the double-tap toggle: while false, a double tap always sets expanded back to
     * false.
     */
    private boolean tapEnabled = true;
    private Goods goods;
    /**
     * Holds the points last passed to setData; showCrosshairAt reads their times by index, so it
     * must stay aligned with the series items.
     */
    MinutePoint[] minutePoints;
    private int goodsId;

    public KcbExtraView(Context context) {
        super(context);
        layers = new ArrayList<>();
        viewport = new ChartViewport();
        initCharts();
    }

    public KcbExtraView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        layers = new ArrayList<>();
        viewport = new ChartViewport();
        initCharts();
    }

    public KcbExtraView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layers = new ArrayList<>();
        viewport = new ChartViewport();
        initCharts();
    }

    /**
     * The order of the add calls fixes the paint order: grids first, then axes and series, with
     * the marker last until reorderLayers moves the volume group. It needs layers and viewport to
     * exist already, which each constructor ensures.
     */
    private void initCharts() {
        if (android.os.Build.VERSION.SDK_INT <= 16) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        viewport.setOffset(getMaxVisableCount());
        initGesture();

        priceChart = new AxisComponent(getContext());
        priceChart.setLabelFlags(1048576);
        priceChart.setDataKey("price");
        priceChart.setModel(viewport);
        // The price and percent formatters read goods, so labels can only be formatted after
        // setGoodsId has loaded it.
        priceChart.setFormatter(f -> formatPriceLabel(f));
        priceChart.setTickCount(2);
        priceChart.setTickOffset(2);

        rightAxis = new AxisComponent(getContext());
        rightAxis.setLabelFlags(65536);
        rightAxis.setDataKey("price");
        rightAxis.setModel(viewport);
        rightAxis.setTickCount(2);
        rightAxis.setTickOffset(2);
        rightAxis.setFormatter(f -> formatPercentLabel(f));
        // The right axis uses the same price key and viewport as the left one, so its ticks line
        // up with them; each tick is shown as a change from the close and colored by
        // getPercentColor.
        rightAxis.setColorMapper(f -> getPercentColor(f));

        priceGrid = new GridLines(getContext());
        layers.add(priceGrid);
        layers.add(priceChart);
        layers.add(rightAxis);
        priceOverlay = new ChartLayer(getContext());
        priceOverlay.setModel(viewport);
        layers.add(priceOverlay);


        volumeChart = new AxisComponent(getContext());
        volumeChart.setLabelFlags(1048576);
        volumeChart.setTickCount(2);
        volumeChart.tickColors = new int[]{Theme.T3, Theme.T3, Theme.T3};
        volumeChart.setDataKey("VOL");
        volumeChart.setFormatter(f -> formatVolumeLabel(f));
        volumeChart.setModel(viewport);
        volumeOverlay = new ChartLayer(getContext());
        volumeOverlay.setModel(viewport);
        volumeGrid = new GridLines(getContext());
        volumeGrid.setModel(viewport);
        layers.add(volumeGrid);
        layers.add(volumeOverlay);
        layers.add(volumeChart);

        // Must follow the creation of both GridLines objects, since it configures them.
        initGridLines();

        timeAxis = new SessionTimeLabelView(getContext());
        timeAxis.setColor(Theme.T3);
        layers.add(timeAxis);

        initSeries();
        timeLabels = new MultiColorTextView(getContext());
        timeLabels.setTexts(priceLabel);
        timeLabels.setColors(new int[]{0xFFF9F9F9, 0xFFFFFF00, 0xFF22DCF1});
        layers.add(timeLabels);
        infoLabel = new Marker(getContext())
                .setStrokeColor(Theme.T1)
                .setFillColor(Theme.B16)
                .setTypeface(Theme.digtalTypeFace);
        infoLabel.setGravity(Gravity.CENTER_VERTICAL);
        layers.add(infoLabel);
    }

    private int getMaxVisableCount() {
        return 25;
    }

    private void initSeries() {
        priceSeries = new LineSeries(getContext());
        priceSeries.lineColor = 0xFFF9F9F9;
        priceSeries.setRangeKey("price");
        priceOverlay.addSeries(priceSeries);

        volumeSeries = new BarRenderer(getContext());
        volumeOverlay.addSeries(volumeSeries);
        volumeSeries.setRangeKey("VOL");
    }

    private void initGesture() {
        gestureDetector = new GestureController(this);
        gestureDetector.setViewport(viewport);
        gestureDetector.setListener(new GestureController.GestureCallback() {

            @Override
            public void onDoubleTap2(MotionEvent e) {
                // Flips expanded only while tapEnabled is set. layoutViews is called directly
                // because onLayout only re-lays out when the size changes.
                expanded = !expanded && tapEnabled;
                layoutViews();
                invalidate();
            }

            @Override
            public void onLongPress2(float x, float y) {
                float[] ds = {x, y};
                // locate maps the touch point to a series index; a negative result means there is
                // no point there, so the marker stays as it was.
                int index = priceSeries.locate(ds);
                if (index < 0) {
                    return;
                }
                showCrosshairAt(ds, index);
                invalidate();
            }

            @Override
            public void onZoom(float zoom) {
                // Zoom and scroll move the data under a fixed marker, so the marker is hidden
                // rather than left at a stale spot.
                infoLabel.setPosition(null);
            }

            @Override
            public void onScroll2(int delta) {
                infoLabel.setPosition(null);
            }

            @Override
            public void onSingleTap(MotionEvent e) {
                // Passing index -1 takes the branch of showCrosshairAt that clears the marker.
                showCrosshairAt(null, -1);
                invalidate();
            }
        });
    }

    /**
     * The price grid gets 5 vertical and 5 horizontal lines, and the volume grid gets 5 vertical
     * and 3 horizontal. Styles alternate 1, 2, 1 by even or odd index, so the first and last lines
     * of each set share style 1.
     */
    private void initGridLines() {
        List<GridLines.LineSpec> verticalLines1 = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            verticalLines1.add(new GridLines.LineSpec(i % 2 == 0 ? 1 : 2, Theme.L2, 1));
        }

        List<GridLines.LineSpec> horizontalLines1 = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            horizontalLines1.add(new GridLines.LineSpec(i % 2 == 0 ? 1 : 2, Theme.L2, 1));
        }
        priceGrid.setVerticalLines(verticalLines1);
        priceGrid.setHorizontalLines(horizontalLines1);

        List<GridLines.LineSpec> horizontalLines2 = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            horizontalLines2.add(new GridLines.LineSpec(i % 2 == 0 ? 1 : 2, Theme.L2, 1));
        }
        List<GridLines.LineSpec> verticalLines2 = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            verticalLines2.add(new GridLines.LineSpec(i % 2 == 0 ? 1 : 2, Theme.L2, 1));
        }
        volumeGrid.setVerticalLines(verticalLines2);
        volumeGrid.setHorizontalLines(horizontalLines2);
    }

    private String formatPriceLabel(float f) {
        return DataUtils.formatPrice((long) f, goods.exchange, goods.category);
    }

    /**
     * Example: a close of "1000" and a tick of 1050 give (1050 - 1000) / 1000 * 100, so the label
     * reads "5.00%". An empty close gives an empty label.
     */
    private String formatPercentLabel(float f) {
        String s = goods.getValue(Field.CLOSE.param);
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        long value = Long.valueOf(s);
        return String.format("%.2f%%", ((f - value) / value) * 100);
    }

    private int getPercentColor(float f) {
        String s = goods.getValue(Field.CLOSE.param);
        if (TextUtils.isEmpty(s)) {
            return Theme.T1;
        }
        long value = Long.valueOf(s);
        // A tick above the close gets C1, one below it gets C3, and an equal tick or an unknown
        // close gets T1.
        return (f > value) ? Theme.C1 : (f < value ? Theme.C3 : Theme.T1);
    }

    private String formatVolumeLabel(float f) {
        return DataUtils.formatVolume("" + (long) f, goods.exchange, goods.category);
    }

    /**
     * Splits the measured height into a price area from the top to midY, a volume area from midY
     * to volumeControlY, and a time axis in the bottom 16 dp. Example: with a height of 400 and a
     * 16 dp box of 48 px, timeY is 352 and midY is 200. The volume area ends at 352 when
     * collapsed, or at 0 + 100 + 200 = 300 when expanded.
     */
    private void layoutViews() {
        int minLabelWidth = DpUtil.dpToPx(getContext(), 1);
        int chartLabelWidth = DpUtil.dpToPx(getContext(), 44);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int x = 0;
        int y = 0;
        int timeBoxHeight = DpUtil.dpToPx(getContext(), 16);
        int timeY = height - timeBoxHeight;
        int midY = y + height / 2;
        int volumeControlY = expanded ? (y + height / 4 + midY) : timeY;
        int chartRight = x + chartLabelWidth;
        priceChart.setBounds(x + minLabelWidth, y, chartRight, midY);
        // Each axis takes a 44 dp strip at its own side, inset by 1 dp from the edge; the overlays
        // and grids span the full width.
        rightAxis.setBounds(x + width - chartLabelWidth, y, x + width - minLabelWidth, midY);
        RectF chartRect = new RectF();
        chartRect.left = x;
        chartRect.top = y;
        chartRect.right = x + width;
        // The price overlay and grid take their bottom from priceChart's bounds, so
        // priceChart.setBounds must run first.
        chartRect.bottom = priceChart.getBounds().bottom;
        priceOverlay.applyBounds(chartRect);
        priceGrid.applyBounds(chartRect);
        volumeChart.setBounds(x + minLabelWidth, midY, chartRight, volumeControlY);
        volumeOverlay.setBounds(x, midY, x + width, volumeControlY);
        // Copies the volume overlay's bounds, so it must follow volumeOverlay.setBounds.
        volumeGrid.applyBounds(volumeOverlay.getBounds());
        infoLabel.setBounds(x, y, x + width, y + height - 1);
        timeAxis.setBounds(x, timeY, width, height);
        // The caption sits in the last 12 dp of the price area, to the right of the left axis
        // strip.
        timeLabels.setBounds(chartLabelWidth, chartRect.bottom - DpUtil.dpToPx(getContext(), 12), width, chartRect.bottom);
    }

    /**
     * Moves the three volume parts to the end of layers in grid, overlay, axis order, so they
     * paint after the time axis, caption and marker. Removing before adding keeps each part in the
     * list once, so repeated setGoodsId calls give the same order.
     */
    private void reorderLayers() {
        layers.remove(volumeGrid);
        layers.remove(volumeChart);
        layers.remove(volumeOverlay);
        layers.add(volumeGrid);
        layers.add(volumeOverlay);
        layers.add(volumeChart);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Lets the gesture controller advance any scroll animation that is running on each frame.
        gestureDetector.computeScroll();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ChartComponent component : layers) {
            component.render(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A double tap changes the bounds without a size change, which is why that path calls
        // layoutViews itself.
        if (changed) {
            layoutViews();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.handleTouch(event);
        // Returning true for every event, ACTION_DOWN included, keeps the rest of each gesture
        // coming to this view.
        return true;
    }

    public void setData(MinuteDataResponse.MinuteData_Response minutedata) {
        // The context must be a FragmentActivity because the view model is fetched from it. zs, zg
        // and zd come from the view model's goods, not from this view's goods field.
        QuoteViewModel quoteViewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(QuoteViewModel.class);
        int zs = DataUtils.convertToInt(quoteViewModel.goods.get().getValue(106));
        int zg = DataUtils.convertToInt(quoteViewModel.goods.get().getValue(Field.HIGH.param));
        int zd = DataUtils.convertToInt(quoteViewModel.goods.get().getValue(Field.LOW.param));
        // A null response or a zs of 0 leaves the previous series and range untouched.
        if (minutedata != null && zs != 0) {
            minutePoints = minutedata.output.line;
            priceSeries.items.clear();
            volumeSeries.items.clear();
            int maxRange = 0;
            int lastPrice = zs;
            for (MinutePoint data : minutePoints) {
                // A zero price becomes null so the line shows a gap. It does not widen the range or
                // update lastPrice, so the next volume bar is colored against the last nonzero
                // price. The first bar is colored against zs.
                priceSeries.items.add(data.getPrice() == 0 ? null : (float) data.getPrice());
                volumeSeries.items.add(new RangeEntry(data.getPrice() >= lastPrice ? 0xFFFF0000 : 0xFF00FF00, data.getVolume(), 0));
                maxRange = Math.max(data.getPrice() == 0 ? 0 : Math.abs(zs - data.getPrice()), maxRange);
                if (data.getPrice() != 0) {
                    lastPrice = data.getPrice();
                }
            }

            // The range is symmetric around zs and wide enough for the farthest point and for the
            // HIGH and LOW fields. Example: zs 1000, prices 1010, 0 and 980, HIGH 1020 and LOW 975
            // give maxRange 25 and a range of 975 to 1025.
            maxRange = Math.max(Math.abs(zs - zd), maxRange);
            maxRange = Math.max(Math.abs(zs - zg), maxRange);
            viewport.setOffset(getMaxVisableCount());
            if (maxRange == 0) {
                // When every value equals zs, the half-range falls back to 5% of zs, e.g. 50 for a
                // zs of 1000.
                maxRange = (int) (zs * 0.05f);
            }
            priceSeries.setRange(new float[]{zs - maxRange, zs + maxRange});
            Log.d("fsm", "fs:invalidate");
            priceOverlay.syncCount();
            invalidate();
        }
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
        this.goods = GoodsCache.getGoodsDetail(goodsId);
        // The time axis labels are fixed to "15:05" and "15:30" whatever goods is loaded.
        timeAxis.setLabels(new String[]{"15:05", "15:30"});
        reorderLayers();
        layoutViews();
    }

    /**
     * Puts the marker at position and labels it with the time of point index; an index of -1 hides
     * it. Out-of-range indexes are clamped, so with 10 points an index of 12 becomes 9. With no
     * points, the marker takes the new position but its text is not updated.
     */
    public void showCrosshairAt(float[] position, int index) {
        infoLabel.setPosition(position);

        if (index == -1) {
            infoLabel.setPosition(null);
            return;
        }
        String t;
        if (ArrayUtils.isEmptyObjectArray(minutePoints)) {
            return;
        } else {
            index = Math.max(0, Math.min(index, minutePoints.length - 1));
            int time = minutePoints[index].getTime();
            t = TimeLabels.formatTimeValue(goods, time);
        }

        infoLabel.setHorizontalText(t);
    }
}
