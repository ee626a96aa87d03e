/*
 * Links a chart view to a StatisticsSliderLayer so the user can pick an interval of candles and
 * observe it through rangeLive. The slider is bound to the first CandleSeries in the chart model.
 * While it draws, it reports list indices through its callback, and updateRange turns them into
 * one reused IndexRange, or null when nothing is selected. onTouchEvent claims gestures that start
 * on a slider handle or the close icon, forwards them to the slider and redraws the view.
 * setChartModel must come before touch handling or refreshSeries, since findSeries reads
 * chartModel.
 */
package cn.galvizo.level2.kanalysis.overlay;

import android.content.Context;
import android.databinding.ObservableField;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import cn.galvizo.level2.kanalysis.util.MutablePair;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import chart.layer.ChartLayer;
import chart.render.CandleSeries;
import chart.render.ChartRenderer;

public class OverlayController {
    /**
     * 区间统计滑竿
     */
    private StatisticsSliderLayer slider;

    /**
     * Mutable start and end list indices of the selected candles; one instance is reused for every
     * update.
     */
    public static class IndexRange {
        public int start = 0;
        public int end = 0;

        public void set(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    /**
     * Holds the published range, or null when the slider is hidden or has no valid selection.
     */
    public ObservableField<IndexRange> rangeLive;
    private View view;
    private IndexRange range;
    /**
     * 叠加股票标题
     */
    private OverlayTextLayer overlayLabel;

    public OverlayController(View view) {
        this.view = view;
        slider = new StatisticsSliderLayer(getContext());

        rangeLive = new ObservableField<IndexRange>();
        range = new IndexRange();

        overlayLabel = new OverlayTextLayer(getContext());
        overlayLabel.setTitle("overlayTextLayer");
        overlayLabel.setDrawFlags(1048832);
        overlayLabel.setTextSize(Theme.getDimm(R.dimen.S3));
        overlayLabel.setTextColor(R.color.SP15);
        overlayLabel.setText("叠加股票");
        overlayLabel.setAlign(Theme.B1);

        // Runs after rangeLive is created because hiding the slider clears it; the slider starts
        // hidden.
        setActive(false);

        // The slider calls this from its onDraw, so the published range is refreshed on each
        // redraw.
        slider.setCallback((startTime, endTime) -> onSliderRange(startTime, endTime));
    }

    /**
     * Returns the first CandleSeries among the chart model's renderers, or null if there is none.
     */
    private CandleSeries findSeries() {
        for (ChartRenderer r : chartModel.getSeries()) {
            if (r instanceof CandleSeries) {
                return (CandleSeries) r;
            }
        }

        return null;
    }

    private void onSliderRange(Integer startTime, Integer endTime) {
        updateRange(startTime, endTime);
    }

    /**
     * Publishes a range only while the slider is visible, bound to a series and holding a start
     * period below its end period; otherwise it publishes null. Example: with ordered edges and
     * reported indices 40 and 60, range becomes 40..60.
     */
    private void updateRange(Integer startTime, Integer endTime) {
        if (slider == null || !slider.isVisible() || slider.getSeries2() == null) {
            rangeLive.set(null);
            return;
        }

        MutablePair<Integer, Integer> pair = slider.getRangeIndices();
        if (pair.first >= pair.second) {
            rangeLive.set(null);
            return;
        }

        Integer start = startTime, end = endTime;
        // 未给出下标时，按当前选中区间的周期查找下标
        if (start == null || end == null) {
            probe.period = pair.first;
            start = slider.indexOf(probe);
            probe.period = pair.second;
            end = slider.indexOf(probe);
        }

        range.set(start, end);
        // range is changed in place, so setting the same reference again would not notify
        // observers; notifyChange forces the update.
        if (rangeLive.get() != range) {
            rangeLive.set(range);
        } else {
            rangeLive.notifyChange();
        }
    }

    private boolean dragging = false;
    private int activeHandle = -1;
    private ChartLayer chartModel;
    private MotionEvent lastEvent;
    private CandleSeries.Candle probe = new CandleSeries.Candle();

    public void reset() {
        slider.reset();
        setActive(false);
    }

    public void start() {
        enable();
    }

    public Context getContext() {
        return view != null ? view.getContext() : null;
    }

    public boolean isDragging() {
        return dragging;
    }

    public StatisticsSliderLayer getSlider() {
        return slider;
    }

    /**
     * Shows the slider and selects a default range that ends at the last visible candle.
     */
    public void enable() {
        setActive(true);
        slider.resetRange();
    }

    /**
     * Returns false, leaving the event to others, when there is no candle series with bounds, the
     * slider is hidden or has no selection, or a non-down event arrives outside a drag.
     */
    public boolean onTouchEvent(MotionEvent event) {
        CandleSeries series = findSeries();
        if (series == null || series.bounds == null || !slider.isVisible() || !slider.hasSelection()) {
            return false;
        }

        if (event.getAction() != MotionEvent.ACTION_DOWN && !dragging) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (lastEvent != null) {
                    lastEvent.recycle();
                }
                // Keeps a private copy of the down event, recycling the previous copy first so
                // only one is held.
                lastEvent = MotionEvent.obtain(event);

                // hitTestHandle codes are 1 for the left handle, 2 for the right, 3 for the close
                // icon and -1 for nothing. Any positive code starts a drag and stops the parent
                // from intercepting later events.
                activeHandle = slider.hitTestHandle(event);
                if (activeHandle > 0) {
                    dragging = true;
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                    dragging = false;

                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (activeHandle > 0) {
                    slider.handleTouch(event); // 取消拖拽
                }
                activeHandle = -1;
                dragging = false;
                view.invalidate(); // 重绘叠加
                return true;
            case MotionEvent.ACTION_UP:
                if (activeHandle > 0) {
                    slider.handleTouch(event); // 结束拖拽
                }
                // Closing needs both the press and the release on the close icon; releasing
                // elsewhere just ends the gesture.
                if (activeHandle == 3 && slider.hitTestHandle(event) == activeHandle) { // 抬起点是关闭功能的叉号图标
                    this.reset();
                }
                activeHandle = -1;
                dragging = false;
                view.getParent().requestDisallowInterceptTouchEvent(false);
                view.invalidate(); // 重绘叠加
                return true;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                view.invalidate(); // 重绘叠加
                return true;
        }

        // Down and move events reach the slider here, except for the close icon, which cannot be
        // dragged.
        if (activeHandle != 3) {
            slider.handleTouch(event);
        }
        view.invalidate(); // 重绘叠加

        return true;
    }

    public void setClipBounds(RectF bounds) {
        slider.setBounds(bounds);
    }

    public void setChartModel(ChartLayer model) {
        this.chartModel = model;

        refreshSeries();
    }

    /**
     * Showing does not publish a range by itself; the range appears after the next draw reports
     * indices.
     */
    public void setActive(boolean active) {
        slider.setVisible(active);
        if (!active) {
            rangeLive.set(null);
        }
    }

    public void refreshSeries() {
        CandleSeries series = findSeries();
        slider.setSeries(series);
    }
}
