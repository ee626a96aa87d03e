/*
 * Draws today's cross-border net-buy trend as three line series (two markets and their sum) on one
 * line chart, with the x axis sized to the trading minutes of the selected flow direction. The
 * view model holds the direction and the raw trend points keyed by integer. setFundFlowDirection
 * rebuilds the trading session, the x labels and the midday limit line. setTrendData replaces the
 * points and calls updateChart, which refills the three data sets in place and animates only the
 * first load after construction or clearChart. A tap while a point is highlighted clears the
 * highlight instead of passing the tap on.
 */
package cn.galvizo.level2.north_south_fund;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import cn.galvizo.acg.fix3rd.FixBindingMarkerView;
import cn.galvizo.acg.fix3rd.FixLegendRenderer;
import cn.galvizo.acg.fix3rd.FixLimitLine;
import cn.galvizo.acg.fix3rd.FixLineChart;
import cn.galvizo.acg.fix3rd.FixXAxisRenderer;
import cn.galvizo.acg.fix3rd.FixYAxisRenderer;
import cn.galvizo.acg.widget.TipsPopupBuilder;
import cn.galvizo.level2.YMApplication;
import cn.galvizo.level2.databinding.FundJLBinding;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import data.DataUtils;
import data.TradeTimeUtils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.Map;

import nano.TrendTurnoverResponse;

public class TodayFundJLLayout extends HGTChartLayout {
    private FundJLBinding binding;
    private TodayFundJLLayoutVM viewModel;
    private Typeface digitalTypeface;

    /**
     * Created once in setupChart from the three sets below; updateChart clears and refills those
     * sets rather than building new data.
     */
    private LineData combinedData;
    private LineDataSet totalSet;
    private LineDataSet northSet;
    private LineDataSet southSet;
    /**
     * Built by updateSession from the current direction; read by updateLimitLine and
     * setFundFlowDirection, so updateSession must run before either.
     */
    private TradeTimeUtils.TradeSession tradingSession;

    /**
     * Set back to true by clearChart so that the next updateChart plays the entry animation again.
     */
    private boolean firstLoad = true;

    /**
     * Number of x slots, one per trade minute; 240 until setFundFlowDirection replaces it with the
     * session's tradeMinutes.
     */
    private int maxVisibleCount = 240;

    /**
     * The literal times are overwritten by updateSession before any label is drawn, because
     * setupChart calls updateSession first.
     */
    final String[] xLabels = {
            "09:30", "11:30/13:00", "15:00"
    };

    public TodayFundJLLayout(Context context) {
        super(context);
        initView(context);
    }

    public TodayFundJLLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TodayFundJLLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Leaves highlight mode: removes the marker, lets the parent intercept touches again, resets
     * hasData, and switches highlighting off on the chart and on every set.
     */
    private void clearHighlight() {
        binding.chart.highlightValue(null);
        binding.chart.getParent().requestDisallowInterceptTouchEvent(false);
        viewModel.hasData.set(false);

        binding.chart.setHighlightPerDragEnabled(false);
        binding.chart.setHighlightPerTapEnabled(false);

        for (ILineDataSet set : binding.chart.getLineData().getDataSets()) {
            set.setHighlightEnabled(false);
        }
    }

    private void initView(Context context) {
        binding = (FundJLBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_hk_today_fund_jl_flow, this, true);
        // Must be assigned before setupChart, because updateSession reads direction from it.
        viewModel = new TodayFundJLLayoutVM(YMApplication.instance);
        binding.setViewModel(viewModel);
        digitalTypeface = Theme.digtalTypeFace;

        setupChart();
        bindListeners();
    }

    private void setupChart() {
        // Fills tradingSession and xLabels, which updateLimitLine at the X-axis step below depends
        // on.
        updateSession();

        FixLineChart chart = binding.chart;

        chart.setDrawBorders(true);
        float borderWidth = DisplayUtil.getInstance().pxToDpWith(getContext(), 1.0F);
        chart.setBorderWidth(borderWidth);
        chart.setBorderColor(Theme.L2);

        chart.setNoDataText("");
        chart.setScaleYEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setMaxVisibleValueCount(maxVisibleCount);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDragXEnabled(true);
        chart.setDragYEnabled(false);
        chart.setDescription(null);
        chart.getLegend().setEnabled(false);
        chart.setPadding(0, 0, 0, 0);
        // Only the top and bottom get 5 of extra offset, leaving room vertically without shifting
        // the x range.
        chart.setExtraOffsets(0f, 5f, 0f, 5f);
        chart.setMinOffset(0);

        // Highlighting starts switched off here and in setHighLighter; clearHighlight switches it
        // off again after a tap.
        chart.setHighlightPerDragEnabled(false);
        chart.setHighlightPerTapEnabled(false);

        CircleLineRenderer circleLineRenderer = new CircleLineRenderer(chart, chart.getAnimator(),
                chart.getViewPortHandler());
        chart.setRenderer(circleLineRenderer);

        totalSet = new LineDataSet(null, "");

        totalSet.setDrawValues(false);
        totalSet.setColor(Theme.T1);
        totalSet.setLineWidth(DisplayUtil.getInstance().pxToDpWith(getContext(), 3.0F));
        totalSet.setDrawCircles(false);
        setHighLighter(totalSet);

        northSet = new LineDataSet(null, "");
        northSet.setDrawValues(false);
        northSet.setColor(Theme.C5);
        northSet.setLineWidth(DisplayUtil.getInstance().pxToDpWith(getContext(), 3.0F));
        northSet.setDrawCircles(false);
        setHighLighter(northSet);

        southSet = new LineDataSet(null, "");
        southSet.setDrawValues(false);
        southSet.setColor(Theme.getColor(R.color.C16));
        southSet.setLineWidth(DisplayUtil.getInstance().pxToDpWith(getContext(), 3.0F));
        southSet.setDrawCircles(false);
        setHighLighter(southSet);

        combinedData = new LineData(totalSet, northSet, southSet);
        combinedData.setDrawValues(false);
        chart.setData(combinedData);

        // X轴
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawLabels(true);
        // Needs the chart's X axis and tradingSession, so it runs after updateSession and after
        // the chart is bound.
        updateLimitLine();
        xAxis.setTypeface(digitalTypeface);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Forcing three labels puts them at the minimum, the middle and the maximum of the axis.
        xAxis.setLabelCount(3, true);
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(Theme.L2);
        xAxis.setGridLineWidth(DisplayUtil.getInstance().pxToDpWith(getContext(), 1.0F));
        xAxis.setYOffset(2f);
        // With indices running 0 to count-1, the last trade minute lands on the right edge.
        xAxis.setAxisMaximum(maxVisibleCount - 1);
        xAxis.setAxisMinimum(0f);
        xAxis.setTextColor(Theme.T3);
        xAxis.setTextSize(Theme.getDimmDp(R.dimen.S4));
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axis) {
                // Maps a label position to an xLabels index; with 240 slots the positions 0, 119.5
                // and 239 give (1)/120=0, (120.5)/120=1 and 240/120=2.
                int value = (int) ((v + 1) / (maxVisibleCount / 2));
                // 中间的时间由分隔线标注，这里不再重复显示
                return value >= 0 & value < xLabels.length ? (value == 1 ? "" : xLabels[value]) : "--";
            }
        });

        // 主图纵坐标
        YAxis yLeftAxis = chart.getAxisLeft();
        yLeftAxis.setTypeface(digitalTypeface);
        yLeftAxis.setSpaceBottom(5f);
        yLeftAxis.setSpaceTop(5f);
        yLeftAxis.setMaxWidth(60f);
        yLeftAxis.setMinWidth(48f);
        yLeftAxis.setXOffset(3);
        yLeftAxis.setLabelCount(5, true);
        // Fixed 0 to 20000000000000 range used while there is no data; updateChart resets it
        // before adding points and restores it when nothing is plotted.
        yLeftAxis.setAxisMaximum(20000000000000L);
        yLeftAxis.setAxisMinimum(0);
        yLeftAxis.setDrawAxisLine(false);
        yLeftAxis.setDrawGridLines(true);
        yLeftAxis.setGridColor(Theme.L2);
        yLeftAxis.setGridLineWidth(DisplayUtil.getInstance().pxToDpWith(getContext(), 1.0F));
        yLeftAxis.setTextColor(Theme.T3);
        yLeftAxis.setTextSize(Theme.getDimmDp(R.dimen.S3));
        yLeftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axis) {
                return DataUtils.formatJL((long) v, 0, 1L);
            }
        });

        YAxis yRightAxis = chart.getAxisRight();
        yRightAxis.setEnabled(false);

        chart.setXAxisRenderer(new FixXAxisRenderer(chart.getViewPortHandler(), xAxis, chart.getTransformer(YAxis.AxisDependency.LEFT)));
        FixYAxisRenderer fixYAxisRenderer = new FixYAxisRenderer(chart.getViewPortHandler(),
                yLeftAxis, chart.getTransformer(YAxis.AxisDependency.LEFT));
        // Offsets the top and bottom labels so they are not clipped at the chart edges.
        fixYAxisRenderer.offsetEdgeLabels = true;
        chart.setRendererLeftYAxis(fixYAxisRenderer);

        chart.setLegendRender(new FixLegendRenderer(chart.getViewPortHandler(), chart.getLegend()));
        chart.setOnTouchListener(new HighlightTouchListener(chart, chart.getViewPortHandler().getMatrixTouch(), 3f, viewModel.hasData) {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap with an active highlight only clears it and consumes the event, so it does
                // not start a new highlight.
                if (chart.getHighlighted() != null && chart.getHighlighted().length > 0) {
                    TodayFundJLLayout.this.clearHighlight();
                    return true;
                }
                return super.onSingleTapUp(e);
            }
        });

        // 热点绑定
        chart.setDrawMarkers(true);
        FixBindingMarkerView marker = new HgtFundMaker(getContext());
        marker.setChartView(chart);
        chart.setMarker(marker);
    }

    private void showTips(View anchor) {
        TipsPopupBuilder builder = new TipsPopupBuilder(anchor.getContext());
        // The tip text uses the north or south wording depending on whether direction is 1.
        builder.setBackgroundColor(0xFF4F4F4F)
                .setTextSize(Theme.getDimm(R.dimen.S6))
                .setText(getResources().getString(R.string.hgt_chart_fund_jl_tips, viewModel.direction.get() == 1 ? "北" : "南"))
                .setLeftMargin(DisplayUtil.dpToPx(20f))
                .setRightMargin(DisplayUtil.dpToPx(20f))
                .setLineSpacing(0, 1.3f)
                .setPadding(DisplayUtil.dpToPx(14f))
                .showAt(binding.iconView);
    }

    private void updateSession() {
        // Direction 1 uses one exchange session and any other value the second one; the arguments
        // are passed as they stand.
        if (viewModel.direction.get() == 1) {
            tradingSession = TradeTimeUtils.buildExchangeSession(0, 1L);
        } else {
            tradingSession = TradeTimeUtils.buildExchangeSession(5, 32L);
        }

        // Session times get "00" appended before formatting; the middle label joins the pause
        // start and end with a slash.
        xLabels[0] = DateUtils.formatTime(tradingSession.sessionFrom + "00");
        xLabels[1] = DateUtils.formatTime(tradingSession.pauseFrom + "00") + "/" + DateUtils.formatTime(tradingSession.pauseTo + "00");
        xLabels[2] = DateUtils.formatTime(tradingSession.sessionTo + "00");
    }

    private void updateLimitLine() {
        AxisBase xAxis = binding.chart.getXAxis();
        // Removing first keeps a single line when the direction changes and this runs again.
        xAxis.removeAllLimitLines();

        // Sits on the last morning minute (morningMinutes - 1) and carries the pause label, which
        // is why the X formatter returns an empty middle label.
        FixLimitLine limitLine1 = new FixLimitLine(tradingSession.morningMinutes - 1, xLabels[1]);
        limitLine1.setLineColor(Theme.L2);
        limitLine1.setLineWidth(DisplayUtil.pxToDp(1.0F));
        limitLine1.setLabel(xLabels[1]);
        limitLine1.setTextColor(Theme.T3);
        limitLine1.setTextSize(Theme.getDimmDp(R.dimen.S4));
        limitLine1.setExLabelPosition(FixLimitLine.ExLimitLabelPosition.CENTER_BOTTOM);
        limitLine1.setTypeface(digitalTypeface);
        xAxis.addLimitLine(limitLine1);
    }

    private void bindListeners() {
        binding.iconView.setOnClickListener(v ->
                showTips(v)
        );
    }

    private void updateChart() {
        // 按资金方向选取两个市场的走势数据
        int no = 0;
        int sh = 0;
        if (viewModel.direction.get() == 1) {
            no = 50;
            sh = 51;
        } else if (viewModel.direction.get() == 2) {
            no = 5;
            sh = 15;
        }

        TrendTurnoverResponse.TrendTurnover_Response.ExchangeTrendTurnover.TrendPoint[] shTrend = viewModel.trendPoints.get(no);
        TrendTurnoverResponse.TrendTurnover_Response.ExchangeTrendTurnover.TrendPoint[] szTrend = viewModel.trendPoints.get(sh);

        int num = 0;
        // If either series is missing or empty, num stays 0 and all three sets end up empty.
        if (!ArrayUtils.isEmptyObjectArray(shTrend) && !ArrayUtils.isEmptyObjectArray(szTrend)) {
            num = Math.min(shTrend.length, szTrend.length);
        }

        northSet.clear();
        southSet.clear();
        totalSet.clear();

        // Dropping the fixed range lets the axis fit the new data; it is restored below when
        // nothing is plotted.
        binding.chart.getAxisLeft().resetAxisMinimum();
        binding.chart.getAxisLeft().resetAxisMaximum();

        // Both series are walked by the same index up to the shorter length, capped at
        // maxVisibleCount, so a 300-point series on a 240-slot axis stops at 240.
        for (int i = 0; i < num && i < maxVisibleCount; i++) {
            long north = shTrend[i].getNet();
            long south = szTrend[i].getNet();
            northSet.addEntry(new Entry(i, north, new TrendEntryData(0, "沪净买额", shTrend[i].getTime(), shTrend[i].getNet())));
            southSet.addEntry(new Entry(i, south, new TrendEntryData(1, "深净买额", szTrend[i].getTime(), szTrend[i].getNet())));
            // The total is the sum of the two nets at the same index, with the time taken from the
            // first series.
            totalSet.addEntry(new Entry(i, north + south, new TrendEntryData(2, "总净买额", shTrend[i].getTime(), shTrend[i].getNet() + szTrend[i].getNet())));
        }
        if (num > 1) {
            northSet.setDrawCircles(false);
            southSet.setDrawCircles(false);
            totalSet.setDrawCircles(false);
        } else if (num > 0) {
            northSet.setDrawCircles(true);
            southSet.setDrawCircles(true);
            totalSet.setDrawCircles(true);
            northSet.setCircleRadius(1F);
            southSet.setCircleRadius(1F);
            totalSet.setCircleRadius(1F);
        }

        combinedData.notifyDataChanged();

        // Besides num being 0, a data set still at its initial min/max sentinels counts as empty
        // and gets the fixed range back.
        if (num == 0 || (combinedData.getYMax() == -Float.MAX_VALUE && combinedData.getYMin() == Float.MAX_VALUE)) {
            binding.chart.getAxisLeft().setAxisMaximum(20000000000000L);
            binding.chart.getAxisLeft().setAxisMinimum(0);
        }
        binding.chart.notifyDataSetChanged();
        binding.chart.invalidate();

        if (firstLoad) {
            firstLoad = false;
            // Scales the duration by how full the axis is, then snaps it: 60 of 240 gives 250 and
            // becomes 350, 120 gives 500 and becomes 700, 240 gives 1000.
            int scrollXTime = (int) (1f * totalSet.getEntryCount() / maxVisibleCount * 1000);
            if (scrollXTime < 350) {
                scrollXTime = 350;
            } else if (scrollXTime >= 700) {
                scrollXTime = 1000;
            } else {
                scrollXTime = 700;
            }
            binding.chart.animateX(scrollXTime);
        }
    }

    /**
     * Each set draws only a vertical highlight line in C1, and starts with highlighting off.
     */
    private void setHighLighter(LineDataSet set) {
        set.setHighlightEnabled(false);
        set.setDrawHorizontalHighlightIndicator(false);
        set.setDrawVerticalHighlightIndicator(true);
        set.setHighLightColor(Theme.C1);
        set.setHighlightLineWidth(Theme.getDimmDp(R.dimen.px2));
    }


    @Override
    public void refreshChart() {
        // Refreshing here only leaves highlight mode; the plotted data stays as it is.
        clearHighlight();
    }

    @Override
    public void clearChart() {
        firstLoad = true;
    }

    @Override
    public void setTimeRange(long timeFrom, long timeTo, long lastClosePrice) {
        if (viewModel != null) {
            viewModel.totalAmount.set(timeFrom);
            viewModel.northAmount.set(timeTo);
            viewModel.southAmount.set(lastClosePrice);
        }
    }

    /**
     * Replaces all stored points with the new map and redraws; keys that are missing from it read
     * as null in updateChart.
     */
    public void setTrendData(String tradeDate,
                             final Map<Integer, TrendTurnoverResponse.TrendTurnover_Response.ExchangeTrendTurnover.TrendPoint[]> trends) {
        viewModel.tradeDate.set(tradeDate);

        viewModel.trendPoints.clear();
        viewModel.trendPoints.putAll(trends);
        updateChart();
    }

    @Override
    public void setFundFlowDirection(int direction) {
        // The direction must be stored first because updateSession reads it from the view model.
        viewModel.setDirection(direction);
        updateSession();
        // The data sets keep their current entries until the next setTrendData; only the axis
        // width and labels change here.
        maxVisibleCount = tradingSession.tradeMinutes;
        updateLimitLine();

        binding.chart.setMaxVisibleValueCount(maxVisibleCount);
        binding.chart.getXAxis().setAxisMaximum(maxVisibleCount - 1);
        binding.chart.notifyDataSetChanged();
        binding.chart.postInvalidate();
    }
}
