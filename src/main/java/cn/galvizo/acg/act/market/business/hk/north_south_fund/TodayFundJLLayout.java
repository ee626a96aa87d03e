/*
 * Draws today's intraday net flow as three lines, one per exchange and one for their sum, over a
 * session whose length and time labels depend on the flow direction. Construction inflates the
 * layout, builds the view model, derives the trading-time labels and configures the chart.
 * setTrendData then copies the point map into the view model and calls updateChart, which refills
 * all three sets from the map keys chosen by flowType. pointCount and timeLabels are shared state
 * read by the axis formatter, the limit line and updateChart. setFundFlowDirection recomputes
 * those values and the x range, but the lines change only when new data arrives. A tap while a
 * value is highlighted clears the highlight, and deactivate clears it too.
 */
package cn.galvizo.acg.act.market.business.hk.north_south_fund;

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
import cn.galvizo.acg.widget.TipPopup;
import cn.galvizo.level2.YMApplication;
import cn.galvizo.level2.databinding.LayoutHkTodayFundJlFlowBinding;
import cn.galvizo.level2.util.EmptyCheckUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.util.TimeUtil;
import cn.galvizo.pf.R;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import core.ui.res.util.ResUtil;
import core.ui.res.util.ThemeUtil;

import data.DataUtils;
import data.TradeTimeUtil;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.Map;

import nano.TrendTurnoverResponse;

public class TodayFundJLLayout extends HGTChartLayout {

    private LayoutHkTodayFundJlFlowBinding binding;
    private TodayFundJLLayoutVM viewModel;

    private LineDataSet totalSet;
    private LineDataSet buySet;
    private LineDataSet sellSet;
    private LineData lineData;
    private HGTFundFlowViewPager.TabSwitchListener listener;

    private Typeface typeface;
    /**
     * Set by updateTimeInfo and read by updateLimitLine and setFundFlowDirection, so
     * updateTimeInfo must run before either of them.
     */
    private TradeTimeUtil.TradeTime timeInfo;

    private boolean firstLoad = true;
    /**
     * Session length in points: 240 until setFundFlowDirection replaces it with
     * timeInfo.totalPoints. It caps how many points updateChart plots and sets the x maximum to
     * pointCount - 1.
     */
    private int pointCount = 240;

    //x坐标标签
    final String[] timeLabels = new String[]{"09:30", "11:30/13:00", "15:00"};

    public TodayFundJLLayout(Context context) {
        super(context);
        init(context);
    }

    public TodayFundJLLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TodayFundJLLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The view model is created before initChart because updateTimeInfo, the first step there,
     * reads flowType.
     */
    private void init(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_hk_today_fund_jl_flow, this, true);
        viewModel = new TodayFundJLLayoutVM(YMApplication.instance);
        binding.setVm(viewModel);

        typeface = Theme.digtalTypeFace;

        initChart();
        bindEvents();
    }

    private void initChart() {

        // Must run first, because updateLimitLine below needs timeInfo and the rebuilt timeLabels.
        updateTimeInfo();

        FixLineChart mLineChart = binding.chart;

        mLineChart.setDrawBorders(true);
        mLineChart.setBorderWidth(ResUtil.dp2px(1));
        ThemeUtil.getTheme();
        mLineChart.setBorderColor(Theme.l2);

        mLineChart.setNoDataText("");
        // Only vertical scaling and vertical dragging are turned off; horizontal dragging is
        // switched on below.
        mLineChart.setScaleYEnabled(false);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setMaxVisibleValueCount(pointCount);
        mLineChart.setDoubleTapToZoomEnabled(false);
        mLineChart.setDragXEnabled(true);
        mLineChart.setDragYEnabled(false);
        mLineChart.setDescription(null);
        mLineChart.getLegend().setEnabled(false);
        mLineChart.setPadding(0, 0, 0, 0);
        mLineChart.setExtraOffsets(0f, 5f, 0, 5f);
        mLineChart.setMinOffset(0);
        mLineChart.setHighlightPerDragEnabled(false);

        mLineChart.setHighlightPerTapEnabled(false);
        mLineChart.setRenderer(new TrendXAxisRenderer(mLineChart, mLineChart.getAnimator(), mLineChart.getViewPortHandler()));

        // The sets start empty; updateChart clears and refills these same three objects, so the
        // chart keeps one LineData for its lifetime.
        totalSet = new LineDataSet(null, "");
        totalSet.setDrawValues(false);
        ThemeUtil.getTheme();
        totalSet.setColor(Theme.t2);  //总净买额
        totalSet.setLineWidth(ResUtil.dp2px(5));
        totalSet.setDrawCircles(false);
        // setHighLighter leaves highlighting off on each set and, for when it is on, draws only a
        // vertical indicator line.
        setHighLighter(totalSet);


        buySet = new LineDataSet(null, "");
        buySet.setDrawValues(false);
        ThemeUtil.getTheme();
        buySet.setColor(Theme.c5);  //沪净买额
        buySet.setLineWidth(ResUtil.dp2px(3));
        buySet.setDrawCircles(false);
        setHighLighter(buySet);

        sellSet = new LineDataSet(null, "");
        sellSet.setDrawValues(false);
        sellSet.setColor(ResUtil.getColor(R.color.sp6));  //深净买额
        sellSet.setLineWidth(ResUtil.dp2px(3));
        sellSet.setDrawCircles(false);
        setHighLighter(sellSet);

        lineData = new LineData(totalSet, buySet, sellSet);
        lineData.setDrawValues(false);
        mLineChart.setData(lineData);

        //X轴设置
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setDrawLabels(true);
        // updateLimitLine fetches binding.chart's x axis, which is this same xAxis, and needs
        // timeInfo already set.
        updateLimitLine();

        //X轴设置
        xAxis.setTypeface(typeface);
        xAxis.setDrawAxisLine(false);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // Three forced labels fall on 0, on the midpoint and on pointCount - 1 of the axis.
        xAxis.setLabelCount(3, true);
        xAxis.setDrawGridLines(false);
        ThemeUtil.getTheme();
        xAxis.setGridColor(Theme.l2);
        xAxis.setGridLineWidth(ResUtil.dp2px(1));
        xAxis.setYOffset(2f);

        xAxis.setAxisMaximum(pointCount - 1);  //默认起点和终点
        xAxis.setAxisMinimum(0);

        ThemeUtil.getTheme();
        xAxis.setTextColor(Theme.t3);  //标签文字色
        xAxis.setTextSize(ResUtil.getTextSize(R.dimen.S4));  //标签字号
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                // pointCount / 2 is integer division. With 240 points the labels sit at 0, 119.5
                // and 239, giving 1/120 → 0, 120.5/120 → 1 and 240/120 → 2. The middle label stays
                // blank because the limit line carries timeLabels[1]; positions that map outside 0
                // to 2 print "--".
                int pos = (int) ((value + 1) / (pointCount / 2));
                if (pos >= 0 && pos < timeLabels.length) {
                    if (pos == 1) return "";
                    return timeLabels[pos];
                }
                return "--";
            }
        });

        //左Y轴设置
        YAxis leftYAxis = mLineChart.getAxisLeft();
        leftYAxis.setTypeface(typeface);
        leftYAxis.setSpaceBottom(5);
        leftYAxis.setSpaceTop(5);
        leftYAxis.setMaxWidth(60);
        leftYAxis.setMinWidth(48);
        leftYAxis.setXOffset(3);
        leftYAxis.setLabelCount(5, true);

        // 0 to 2e13 is the empty-chart range; updateChart resets the axis to automatic before
        // loading data and restores this range only when nothing was loaded.
        leftYAxis.setAxisMaximum(2e13f);  //默认最大最小值
        leftYAxis.setAxisMinimum(0);

        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setDrawGridLines(true);
        ThemeUtil.getTheme();
        leftYAxis.setGridColor(Theme.l2);
        leftYAxis.setGridLineWidth(ResUtil.dp2px(1));
        ThemeUtil.getTheme();
        leftYAxis.setTextColor(Theme.t3);
        leftYAxis.setTextSize(ResUtil.getTextSize(R.dimen.S3));

        leftYAxis.setValueFormatter(new IAxisValueFormatter() {  //左侧数据格式化
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return DataUtils.formatJL((long) value, 0, 1L);
            }
        });

        //右Y轴设置
        YAxis rightYAxis = mLineChart.getAxisRight();
        rightYAxis.setEnabled(false);//不启用右Y轴

        mLineChart.setXAxisRenderer(new FixXAxisRenderer(mLineChart.getViewPortHandler(), xAxis, mLineChart.getTransformer(YAxis.AxisDependency.LEFT)));
        FixYAxisRenderer leftAxisRenderer = new FixYAxisRenderer(mLineChart.getViewPortHandler(), leftYAxis, mLineChart.getTransformer(YAxis.AxisDependency.LEFT));
        leftAxisRenderer.alignLabels = true;
        mLineChart.setRendererLeftYAxis(leftAxisRenderer);

        mLineChart.setLegendRender(new FixLegendRenderer(mLineChart.getViewPortHandler(), mLineChart.getLegend()));

        //注册点击事件
        mLineChart.setOnTouchListener(new ChartSingleTapListener(mLineChart, mLineChart.getViewPortHandler().getMatrixTouch(), 3f, viewModel.visible) {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                Highlight[] highLights = mLineChart.getHighlighted();
                // A tap while any value is highlighted clears it and consumes the event; otherwise
                // the base listener handles the tap.
                if (highLights != null && highLights.length > 0) {
                    clearHighlight();
                } else {
                    return super.onSingleTapUp(event);
                }
                return true;
            }
        });

        mLineChart.setDrawMarkers(true);
        // Markers are enabled here, but highlighting starts off, so no marker shows until a value
        // is highlighted.
        FixBindingMarkerView mv = new HgtFundMaker(getContext());
        mv.setChartView(mLineChart);
        mLineChart.setMarker(mv);
    }

    private void showTips(View view) {
        //浮动提示
        TipPopup tipPop = new TipPopup(view.getContext());
        ThemeUtil.getTheme();
        // The text argument is "北" when flowType is 1 and "南" for any other value.
        tipPop.setBackgroundColor(Theme.popupBackground)
                .setTextSize(ResUtil.getDimension(R.dimen.S6))
                .setText(ResUtil.getString(R.string.hgt_chart_fund_jl_tips, viewModel.flowType.get() == 1 ? "北" : "南"))
                .setMarginLeft(ResUtil.dp2pxInt(20))
                .setMarginRight(ResUtil.dp2pxInt(20))
                .setLineSpacing(0, 1.3f)
                .setPadding(ResUtil.dp2pxInt(14))
                .show(binding.tips);
    }


    private void onBtnClick(View view) {
        // Does nothing until setOnBtnClickListener has supplied a listener.
        if (listener != null) listener.onSelectSecondTab();
    }

    private void updateTimeInfo() {

        // flowType 1 uses getTradeTime(0, 1L) and any other value uses getTradeTime(5, 32L); the
        // three labels are rebuilt from the returned open, noon and close times, each with "00"
        // appended before formatting.
        if (viewModel.flowType.get() == 1) {
            timeInfo = TradeTimeUtil.getTradeTime(0, 1L);
        } else {
            timeInfo = TradeTimeUtil.getTradeTime(5, 32L);
        }
        timeLabels[0] = TimeUtil.formatTime(timeInfo.openTime + "00");
        timeLabels[1] = TimeUtil.formatTime(timeInfo.noonCloseTime + "00") + "/" + TimeUtil.formatTime(timeInfo.noonOpenTime + "00");
        timeLabels[2] = TimeUtil.formatTime(timeInfo.closeTime + "00");
    }

    private void updateLimitLine() {
        AxisBase xAxis = binding.chart.getXAxis();
        // Clearing first keeps a single limit line when setFundFlowDirection calls this again.
        xAxis.removeAllLimitLines();
        // The line sits at x = timeInfo.noonPoint - 1 and shows the noon label, which the axis
        // formatter leaves blank.
        FixLimitLine limitLine = new FixLimitLine(timeInfo.noonPoint - 1, timeLabels[1]);
        ThemeUtil.getTheme();
        limitLine.setLineColor(Theme.l2);
        limitLine.setLineWidth(ResUtil.dp2px(1));
        limitLine.setLabel(timeLabels[1]);
        ThemeUtil.getTheme();
        limitLine.setTextColor(Theme.t3);
        limitLine.setTextSize(ResUtil.getTextSize(R.dimen.S4));
        limitLine.setExLabelPosition(FixLimitLine.ExLimitLabelPosition.CENTER_BOTTOM);
        limitLine.setTypeface(typeface);
        xAxis.addLimitLine(limitLine);
    }

    private void bindEvents() {
        EmptyCheckUtils.setOnClick(binding.tips, this::showTips);
        EmptyCheckUtils.setOnClick(binding.btnSwitch, this::onBtnClick);

    }

    private void updateChart() {

        int shCode;
        int szCode;

        // Same key choice as the history chart: 1 reads 50 and 51, 2 reads 5 and 15, and any other
        // value reads key 0 for both.
        if (viewModel.flowType.get() == 1) {
            shCode = 50;
            szCode = 51;
        } else if (viewModel.flowType.get() == 2) {
            shCode = 5;
            szCode = 15;
        } else {
            shCode = 0;
            szCode = 0;
        }

        //沪市
        TrendTurnoverResponse.TrendTurnover_Response.ExchangeTrendTurnover.TrendPoint[] points_sh = viewModel.trendPointsMap.get(shCode);

        //深市
        TrendTurnoverResponse.TrendTurnover_Response.ExchangeTrendTurnover.TrendPoint[] points_sz = viewModel.trendPointsMap.get(szCode);

        // count is the shorter length when both arrays are non-empty, else 0, so every plotted
        // index exists in both arrays.
        int count = 0;
        if (EmptyCheckUtils.isNotEmpty(points_sh) && EmptyCheckUtils.isNotEmpty(points_sz)) {
            //两个市场可能返回的数据不一致，都使用最小的消息数
            count = Math.min(points_sh.length, points_sz.length);
        }

        buySet.clear();
        sellSet.clear();
        totalSet.clear();

        binding.chart.getAxisLeft().resetAxisMinimum();
        binding.chart.getAxisLeft().resetAxisMaximum();

        // x is the point index and no padding is added: with 120 points and pointCount 240 the
        // lines cover the left half only, and points past pointCount are dropped.
        float xValue;
        //填充实际的净买额数据
        for (int i = 0; i < count && i < pointCount; i++) {

            xValue = i;
            long shNet = points_sh[i].getNet();
            long szNet = points_sz[i].getNet();

            buySet.addEntry(new Entry(xValue, shNet, new TrendEntryData(0, "沪净买额", points_sh[i].getTime(), points_sh[i].getNet())));
            sellSet.addEntry(new Entry(xValue, szNet, new TrendEntryData(1, "深净买额", points_sz[i].getTime(), points_sz[i].getNet())));
            // The total entry takes its time from the first array and its value from the sum of
            // both nets; for example 300 and -100 give 200.
            totalSet.addEntry(new Entry(xValue, shNet + szNet, new TrendEntryData(2, "总净买额", points_sh[i].getTime(), points_sh[i].getNet() + points_sz[i].getNet())));
        }

        if (count > 1) {
            buySet.setDrawCircles(false);
            sellSet.setDrawCircles(false);
            totalSet.setDrawCircles(false);

        } else if (count > 0) {
            // A single point forms no line segment, so circles of radius 1 make it visible; with
            // no points the previous circle setting is left unchanged.
            buySet.setDrawCircles(true);
            sellSet.setDrawCircles(true);
            totalSet.setDrawCircles(true);
            buySet.setCircleRadius(1f);
            sellSet.setCircleRadius(1f);
            totalSet.setCircleRadius(1f);
        }

        // The data recomputes its min and max before the empty check below reads them.
        lineData.notifyDataChanged();
        //无数据时使用默认范围
        if (count == 0 || (lineData.getYMax() == -Float.MAX_VALUE && lineData.getYMin() == Float.MAX_VALUE)) {
            binding.chart.getAxisLeft().setAxisMaximum(2e13f);
            // The empty chart falls back to 0 to 2e13; unlike the history chart, the minimum is 0.
            binding.chart.getAxisLeft().setAxisMinimum(0);
        }
        binding.chart.notifyDataSetChanged();
        binding.chart.invalidate();

        //首次加载时播放动画
        if (firstLoad) {
            // Cleared first so only one redraw animates; animateX reveals the lines from left to
            // right, with a duration that grows with the share of the session that has data.
            firstLoad = false;
            int duration = 700;

            // r is totalSet.getEntryCount() against pointCount, in thousandths. For example, 120 with
            // pointCount 240 gives 500, so the duration is 700 ms. Below 84 the duration is 350
            // ms, and from 168 it is 1000 ms.
            int r = (int) (totalSet.getEntryCount() * 1.f / (float) pointCount * 1000);
            if (r < 350) duration = 350;
            else if (r < 700) duration = 700;
            else duration = 1000;
            binding.chart.animateX(duration);
        }
    }


    private void setHighLighter(LineDataSet base) {
        base.setHighlightEnabled(false);
        base.setDrawHorizontalHighlightIndicator(false);
        base.setDrawVerticalHighlightIndicator(true);
        ThemeUtil.getTheme();
        base.setHighLightColor(Theme.c1);
        base.setHighlightLineWidth(ResUtil.getDimension(R.dimen.px2));
    }

    @Override
    public void deactivate() {
        // Leaving the page drops any highlight and resets the highlight flags.
        clearHighlight();

    }

    @Override
    public void activate() {
        // Only rearms the animation; the next updateChart call plays it.
        firstLoad = true;
    }

    @Override
    public void setTurnoverStats(long shFlow, long szFlow, long totalFlow) {

        if (viewModel != null) {
            viewModel.shFlow.d(shFlow);
            viewModel.szFlow.d(szFlow);
            viewModel.totalFlow.d(totalFlow);
        }
    }

    public void setTrendData(String label, Map<Integer, TrendTurnoverResponse.TrendTurnover_Response.ExchangeTrendTurnover.TrendPoint[]> m) {

        // Entries are copied into the view model's own map, so later changes to the caller's map
        // are not seen, although the point arrays themselves are shared.
        viewModel.label.d(label);
        viewModel.trendPointsMap.clear();
        viewModel.trendPointsMap.putAll(m);

        updateChart();
    }

    @Override
    public void setFundFlowDirection(int direction) {
        // updateTimeInfo must run before pointCount and updateLimitLine read timeInfo. The
        // existing lines are not rebuilt here and keep their old x positions until setTrendData
        // calls updateChart.
        viewModel.setFlowType(direction);

        updateTimeInfo();

        pointCount = timeInfo.totalPoints;  //总的数据点
        updateLimitLine();
        binding.chart.setMaxVisibleValueCount(pointCount);
        binding.chart.getXAxis().setAxisMaximum(pointCount - 1);
        binding.chart.notifyDataSetChanged();
        // postInvalidate queues a redraw and, unlike invalidate, can be called from a thread other
        // than the UI thread.
        binding.chart.postInvalidate();
    }

    private void clearHighlight() {
        binding.chart.highlightValue(null);
        // Lets the parent view intercept touch events again.
        binding.chart.getParent().requestDisallowInterceptTouchEvent(false);

        viewModel.visible.d(false);

        // Turns highlighting off on the chart and on every set, which returns the chart to the
        // state initChart set up.
        binding.chart.setHighlightPerDragEnabled(false);
        binding.chart.setHighlightPerTapEnabled(false);

        for (ILineDataSet set : binding.chart.getLineData().getDataSets()) {
            set.setHighlightEnabled(false);
        }
    }

    public void setOnBtnClickListener(HGTFundFlowViewPager.TabSwitchListener listener) {
        this.listener = listener;
    }
}
