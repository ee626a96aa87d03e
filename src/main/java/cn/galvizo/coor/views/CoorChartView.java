/*
 * Draws an intraday chart by stacking separate ChartComponent layers that all read from one shared
 * ChartViewport. The layers are a left value axis, a bottom time-label row, grid lines, and a
 * right axis that shows each tick as a percent change from the midpoint of the "groupfs" range.
 * initLayers builds the layers in every constructor, layoutLayers sizes them when layout changes,
 * and onDraw renders them in list order, so later entries paint over earlier ones. Layers added
 * through addLayer are also kept in extraLayers, which get full-width bounds and first claim on
 * touch events.
 */
package cn.galvizo.coor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.chart.widgets.GridLines;
import app.chart.widgets.SessionTimeLabelView;

import app.chart.ChartViewport;
import chart.layer.AxisComponent;
import chart.layer.ChartComponent;

import cn.galvizo.hvscroll.DrawUtils;
import cn.galvizo.level2.util.Theme;

import java.util.ArrayList;
import java.util.List;

/**
 * 分时图
 */

public class CoorChartView extends View {

    /**
     * Paint-order list: onDraw walks it front to back, so a layer's index decides what it paints
     * over, and addLayer places new entries by z-order.
     */
    List<ChartComponent> layers = new ArrayList<>();//全部图层
    /**
     * Holds only layers that came through addLayer; layoutLayers gives them the whole view width
     * and onTouchEvent offers them events in insertion order.
     */
    List<ChartComponent> extraLayers = new ArrayList<>();
    /**
     * Single model shared by every layer via setModel, so all axes and the percent formatter read
     * the same ranges.
     */
    private ChartViewport dataStore = new ChartViewport();



    private SessionTimeLabelView xAxisLayer;//X轴图层
    private AxisComponent yAxisLayer;//Y轴图层
    private AxisComponent percentLayer;//右侧百分比
    private GridLines gridLayer;//格子图层


    public CoorChartView(Context context) {
        super(context);
        initLayers();
    }

    private void initLayers() {
        // On API 16 and below the view is switched to software rendering.
        if (android.os.Build.VERSION.SDK_INT <= 16) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        //Y轴
        yAxisLayer = new AxisComponent(getContext());
        yAxisLayer.setTypeface(Theme.digtalTypeFace);
        yAxisLayer.setLabelFlags(1048576);
        yAxisLayer.setTickCount(2);
        // These are the same three colors percentColor picks from for above, at and below the
        // midpoint.
        yAxisLayer.tickColors = new int[]{Theme.C1, Theme.T3, Theme.C3};
        layers.add(yAxisLayer);
        yAxisLayer.setModel(dataStore);
        yAxisLayer.setZOrder(10);

        //X轴
        xAxisLayer = new SessionTimeLabelView(getContext());
        xAxisLayer.setModel(dataStore);
        // Of the four label slots only the first and last are filled, putting the session open and
        // close times at the ends.
        xAxisLayer.setLabels(new String[]{"9:30", "", "", "15:00"});
        xAxisLayer.setColor(Theme.SP43);
        layers.add(xAxisLayer);

        //格子线
        gridLayer = new GridLines(getContext());
        gridLayer.setHorizontalLines(getHLines());
        gridLayer.setVerticalLines(getVLines());
        // Added through addLayer rather than layers.add, so the grid is placed by z-order and also
        // lands in extraLayers; this needs the two layers already in the list.
        addLayer(gridLayer);

        //右侧百分比轴
        percentLayer = new AxisComponent(getContext()).setTypeface(Theme.digtalTypeFace);
        percentLayer.setTickCount(1);
        layers.add(percentLayer);
        percentLayer.setModel(dataStore);
        percentLayer.setDataKey("groupfs");
        // Both the formatter and the color mapper read the "groupfs" range at call time, so they
        // follow range changes in dataStore.
        percentLayer.setFormatter(value -> formatPercentLabel(value));
        percentLayer.setColorMapper(value -> percentColor(value));
        percentLayer.setZOrder(3);

        // Runs last because it sets text sizes on all three axis layers, which must exist by now.
        updateTextSizes();
    }

    private String formatPercentLabel(float value){
        float[] ranges = dataStore.getRange("groupfs");
        float mid = (ranges[0]+ranges[1])/2;
        // Relative distance from the midpoint: for a range of 9 to 11, mid is 10, so a tick at 11
        // gives 0.1, scaled to 10 below; a mid of 0 gives an infinite or NaN float rather than an
        // exception.
        float pecent = (value - mid)/mid;
        return String.format("", pecent * 100);
    }

    @NonNull
    private List<GridLines.LineSpec> getHLines() {
        List<GridLines.LineSpec> hlines = new ArrayList<>();
        // There are three horizontal specs; the middle one differs only in its first argument, 2
        // instead of 1.
        hlines.add(new GridLines.LineSpec(1, Theme.L2, 1));
        hlines.add(new GridLines.LineSpec(2, Theme.L2, 1));
        hlines.add(new GridLines.LineSpec(1, Theme.L2, 1));
        return hlines;
    }

    @NonNull
    private List<GridLines.LineSpec> getVLines() {
        List<GridLines.LineSpec> vlines = new ArrayList<>();
        vlines.add(new GridLines.LineSpec(1, Theme.L2, 1));
        vlines.add(new GridLines.LineSpec(1, Theme.L2, 1));
        vlines.add(new GridLines.LineSpec(1, Theme.L2, 1));
        return vlines;
    }

    private @ColorInt
    int percentColor(float v) {
        float[] ranges = dataStore.getRange("groupfs");
        float mid = (ranges[0] + ranges[1]) / 2;
        // Uses the same midpoint as formatPercentLabel: with a range of 9 to 11, 10.5 gets C1, 9.5
        // gets C3 and exactly 10 gets T3.
        if (v > mid)
            return Theme.C1;
        else if (v < mid)
            return Theme.C3;
        else
            return Theme.T3;
    }

    private void layoutLayers() {
        // Last pixel row inside the view; every layer's bounds end here.
        int bottom = getMeasuredHeight() - 1;
        int tickOffset = DrawUtils.dpToPx(getContext(), 1);
        int right = getMeasuredWidth();
        int yLabelWidth = DrawUtils.dpToPx(getContext(), 16);

        int percentAxisTextWidth = DrawUtils.dpToPx(getContext(), 44);

        // The left axis starts two tick offsets in and is as wide as the percent text area, and
        // the percent axis mirrors it on the right, stopping one tick offset short of the edge. If
        // dpToPx returned 3 and 132 on a 1080-wide view, the percent axis would span x 948 to
        // 1077.
        yAxisLayer.setBounds(tickOffset * 2, 2, percentAxisTextWidth, bottom);
        percentLayer.setBounds(right - percentAxisTextWidth, 2, right - tickOffset, bottom);
        // The time labels take a strip yLabelWidth plus 2 pixels tall above the bottom edge.
        xAxisLayer.setBounds(tickOffset, bottom - yLabelWidth - 2, getMeasuredWidth() - tickOffset, bottom);
        for (ChartComponent layer : extraLayers) {
            layer.setBounds(0, 2, getMeasuredWidth(), bottom);
        }
        // Both vertical axes get the time-label strip height as their tick offset.
        percentLayer.setTickOffset(yLabelWidth);
        yAxisLayer.setTickOffset(yLabelWidth);
    }

    public void addLayer(ChartComponent layer) {
        int lz = layer.getZOrder();
        // The default slot is before the current last entry. Scanning from the end, z -1 layers
        // are skipped, any layer whose z is at least the new one moves the slot to its index, and
        // the scan stops at the first z no greater than the new one. With z orders [10, 3], a new
        // z of 5 stops at 3 and goes in at index 1, giving [10, 5, 3], while a new z of 2 passes
        // both and goes in at 0. The list must be non-empty: with none, the index is -1 and
        // List.add throws.
        int insertIdx = layers.size() - 1;
        for (int i = layers.size() - 1; i >= 0; i--) {
            int z = layers.get(i).getZOrder();
            if (z == -1)
                continue;
            if (lz <= z) {
                insertIdx = i;
            }
            if (lz >= z) {
                break;
            }
        }
        layers.add(insertIdx, layer);
        extraLayers.add(layer);
        // setModel runs before onAttach, so the layer is attached with the shared model already in
        // place.
        layer.setModel(dataStore);
        layer.onAttach();
    }

    public void updateTypeface() {
        yAxisLayer.setTypeface(Theme.digtalTypeFace);
        percentLayer.setTypeface(Theme.digtalTypeFace);
    }

    public void updateTextSizes() {
        // Sizes are scaled by the current Theme.UI_SCALE; nothing here watches that value, so this
        // must be called again after it changes.
        xAxisLayer.setTextSize(DrawUtils.dpToPx(getContext(), 13) * Theme.UI_SCALE.get());
        yAxisLayer.setTextSize(DrawUtils.dpToPx(getContext(), 11) * Theme.UI_SCALE.get());
        percentLayer.setTextSize(DrawUtils.dpToPx(getContext(), 13) * Theme.UI_SCALE.get());
    }

    public void refreshGridLines() {
        if(gridLayer != null){
            gridLayer.setHorizontalLines(getHLines());
            gridLayer.setVerticalLines(getVLines());
        }
        if (yAxisLayer != null){
            // Resets the tick colors with SP43 as the middle color, where initLayers used T3.
            yAxisLayer.tickColors = new int[]{Theme.C1, Theme.SP43, Theme.C3};
        }
    }

    public AxisComponent getyAxisLayer() {
        return yAxisLayer;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (ChartComponent layer : layers) {
            layer.render(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layer bounds are recomputed only when the view's position or size changed.
        if (changed) {
            layoutLayers();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Extra layers are asked in insertion order; the first that returns true consumes the
        // event, and the rest, plus View's own handling, are skipped.
        for (ChartComponent layer : extraLayers) {
            if (layer.onTouch(event))
                return true;
        }


        return super.onTouchEvent(event);
    }

    public CoorChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Every constructor runs initLayers, so all layer fields are set once construction ends.
        initLayers();
    }

    public CoorChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayers();
    }
}
