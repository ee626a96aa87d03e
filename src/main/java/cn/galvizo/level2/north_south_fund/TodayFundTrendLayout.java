/*
 * Plots fund flow as three lines over one trading session: two per-channel series and their sum.
 * initView inflates the binding, creates the view model and configures the chart once.
 * updateTrendData stores new points in the view model, and refreshChart3 rebuilds all line entries
 * from them. setFundFlowDirection switches the session, the axis length and the break line.
 * Highlight mode is entered by long press through HighlightTouchListener and left by a tap or
 * clearHighlight; both share viewModel.highlightEnabled.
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
import cn.galvizo.level2.databinding.FundTrendBinding;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import data.DataUtils;
import data.TradeTimeUtils;

import java.util.Map;

import nano.TrendAmountResponse;

public class TodayFundTrendLayout extends HGTChartLayout {

    /**
     * The array stays the same, but updateTimeLabels overwrites its entries for the current
     * direction. Index 1 holds the break text, which the limit line draws instead of the axis
     * formatter.
     */
    final String[] timeLabels = new String[]{"09:30", "11:30/13:00", "15:00"};
    private FundTrendBinding binding;
    /**
     * clearChart sets this back to true, and only the next refresh after that animates.
     */
    private boolean firstLoad = true;
    private Typeface typeface;
    private LineDataSet shanghaiDataSet, shenzhenDataSet, totalDataSet;
    private LineData lineData;
    /**
     * Number of x slots: the x axis spans 0 to maxPointCount - 1 and entries beyond it are
     * dropped. It starts at 240 and becomes the session's trade minutes in setFundFlowDirection.
     */
    private int maxPointCount = 240;
    /**
     * Session bounds for the current direction, read by updateTimeLabels and updateLimitLine.
     */
    private TradeTimeUtils.TradeSession trendInfo;
    private TodayFundTrendLayoutVM viewModel;

    public TodayFundTrendLayout(Context context) {
        super(context);
        initView(context);
    }

    public TodayFundTrendLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TodayFundTrendLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Leaves long-press highlight mode. It removes the highlight, lets the parent intercept
     * touches again, resets the shared flag, and switches highlighting off on the chart and on
     * each data set. After this, taps and drags no longer highlight until the next long press.
     */
    private void clearHighlight() {
        binding.chart.highlightValue(null);
        binding.chart.getParent().requestDisallowInterceptTouchEvent(false);
        viewModel.highlightEnabled.set(false);
        binding.chart.setHighlightPerDragEnabled(false);
        binding.chart.setHighlightPerTapEnabled(false);
        for (ILineDataSet set : binding.chart.getLineData().getDataSets()) {
            set.setHighlightEnabled(false);
        }
    }

    private void initView(Context context) {

        // Passing true attaches the inflated view to this layout as its child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_hk_today_fund_trend_flow, this, true);
        // The view model has to exist before setupChart, because updateTimeLabels reads its
        // direction and the touch listener shares its highlight flag.
        viewModel = new TodayFundTrendLayoutVM(YMApplication.instance);
        binding.setViewModel(viewModel);
        typeface = Theme.digtalTypeFace;
        setupChart();
        setupClickListener();
    }

    private void setupChart() {

        // Runs first because updateLimitLine, called further down, reads trendInfo and
        // timeLabels[1].
        updateTimeLabels();

        FixLineChart chart = binding.chart;
        // 边框
        chart.setDrawBorders(true);
        chart.setBorderWidth(DisplayUtil.pxToDp(1));
        chart.setBorderColor(Theme.L2);

        chart.setNoDataText("");
        chart.setScaleYEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setMaxVisibleValueCount(maxPointCount);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDragXEnabled(true);
        chart.setDragYEnabled(false);
        chart.setDescription(null);
        chart.getLegend().setEnabled(false);
        chart.setPadding(0,0,0, 0);
        chart.setExtraOffsets(0, 5,0, 5);
        chart.setMinOffset(0);
        // Highlighting starts switched off; HighlightTouchListener enables it on a long press.
        chart.setHighlightPerDragEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        // Swaps in the renderer that also draws a dot on each line at a highlight.
        chart.setRenderer(new CircleLineRenderer(chart, chart.getAnimator(), chart.getViewPortHandler()));

        // 配置图表的数据显示
        totalDataSet = new LineDataSet(null, "");
        // The data sets start empty and are filled by refreshChart3; each draws only its line,
        // with no values and no point circles.
        totalDataSet.setDrawValues(false);
        totalDataSet.setColor(Theme.T1);
        totalDataSet.setLineWidth(DisplayUtil.pxToDp(3));
        totalDataSet.setDrawCircles(false);
        setHighLighter(totalDataSet);

        shanghaiDataSet = new LineDataSet(null, "");
        shanghaiDataSet.setDrawValues(false);
        shanghaiDataSet.setColor(Theme.C5);
        shanghaiDataSet.setLineWidth(DisplayUtil.pxToDp(3));
        shanghaiDataSet.setDrawCircles(false);
        setHighLighter(shanghaiDataSet);

        shenzhenDataSet = new LineDataSet(null, "");
        shenzhenDataSet.setDrawValues(false);
        shenzhenDataSet.setColor(Theme.getColor(R.color.C16));
        shenzhenDataSet.setLineWidth(DisplayUtil.pxToDp(3));
        shenzhenDataSet.setDrawCircles(false);
        setHighLighter(shenzhenDataSet);

        lineData = new LineData(totalDataSet, shanghaiDataSet, shenzhenDataSet);
        lineData.setDrawValues(false);
        chart.setData(lineData);

        // 配置X轴
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawLabels(true);
        updateLimitLine();

        xAxis.setTypeface(typeface);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // X轴标签数量
        xAxis.setLabelCount(3, true);
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(Theme.L2);
        xAxis.setGridLineWidth(DisplayUtil.pxToDp(1));
        xAxis.setYOffset(2);

        // With 240 slots the x values run from 0 to 239.
        xAxis.setAxisMaximum(maxPointCount - 1);
        xAxis.setAxisMinimum(0);
        // X轴标签颜色
        xAxis.setTextColor(Theme.T3);
        // X轴标签大小
        xAxis.setTextSize(Theme.getDimmDp(R.dimen.S4));
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setValueFormatter(new com.github.mikephil.charting.formatter.IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
                // Labels are forced to three positions: 0, the axis midpoint and the axis maximum.
                // Each is mapped to a slot using integer division of maxPointCount. With 240 slots
                // the divisor is 120: 0 gives 1/120, which is 0; 119.5 gives 120.5/120, which is
                // 1; 239 gives 240/120, which is 2. Anything outside gives "--".
                int index = (int) ((value + 1) / (maxPointCount / 2));

                if (index >= 0 && index < timeLabels.length) {
                    // the middle label is drawn by the limit line
                    if (index == 1) {
                        return "";
                    }
                    return timeLabels[index];
                } else {
                    return "--";
                }
            }
        });

        /*******************************左Y轴****************************************/
        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setTypeface(typeface);
        axisLeft.setSpaceBottom(5f);
        axisLeft.setSpaceTop(5f);
        axisLeft.setMaxWidth(60);
        axisLeft.setMinWidth(48);
        axisLeft.setXOffset(3F);
        axisLeft.setLabelCount(5, true);
        // Fixed range for an empty chart. refreshChart3 clears it before adding entries and
        // restores it when no entries result.
        axisLeft.setAxisMaximum(2E13F);
        axisLeft.setAxisMinimum(0);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawGridLines(true);
        axisLeft.setGridColor(Theme.L2);
        axisLeft.setGridLineWidth(DisplayUtil.pxToDp(1));
        axisLeft.setTextColor(Theme.T3);
        axisLeft.setTextSize(Theme.getDimmDp(R.dimen.S3));
        axisLeft.setValueFormatter(new com.github.mikephil.charting.formatter.IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
                return DataUtils.formatJL((long) value, 0, 1);
            }
        });

        /*******************************右Y轴****************************************/
        chart.getAxisRight().setEnabled(false);

        // Both axis renderers use the left axis transformer, since the right axis is disabled.
        chart.setXAxisRenderer(new FixXAxisRenderer(chart.getViewPortHandler(), xAxis,
                chart.getTransformer(YAxis.AxisDependency.LEFT)));

        FixYAxisRenderer yAxesRenderer = new FixYAxisRenderer(chart.getViewPortHandler(),
                axisLeft, chart.getTransformer(YAxis.AxisDependency.LEFT));
        yAxesRenderer.offsetEdgeLabels = true;
        chart.setRendererLeftYAxis(yAxesRenderer);
        chart.setLegendRender(new FixLegendRenderer(chart.getViewPortHandler(), chart.getLegend()));


        // The tap override routes clearing through clearHighlight, so the layout's own reset runs;
        // a tap with nothing highlighted keeps the default handling.
        chart.setOnTouchListener(new HighlightTouchListener(chart, chart.getViewPortHandler().getMatrixTouch(),
                3F, viewModel.highlightEnabled) {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Highlight[] highlighted = chart.getHighlighted();
                if (highlighted != null && highlighted.length > 0) {
                    clearHighlight();
                    return true;
                } else {
                    return super.onSingleTapUp(e);
                }
            }
        });
        chart.setDrawMarkers(true);
        // Marker view drawn at the highlighted entry; setChartView ties it to this chart for
        // positioning.
        FixBindingMarkerView markerView = new HgtFundMaker(getContext());
        markerView.setChartView(chart);
        chart.setMarker(markerView);
    }

    /**
     * Shows the explanatory tips popup; the anchor supplies only the context, and the popup is
     * always shown at binding.icon.
     */
    private void showTipsDialog(View anchor) {

        new TipsPopupBuilder(anchor.getContext())
                .setBackgroundColor(0xFF4F4F4F)
                .setTextSize(Theme.getDimm(R.dimen.S6))
                .setText(getResources().getText(R.string.hgt_chart_fund_trend_tips))
                .setPaddingLeft(DisplayUtil.dpToPx(20))
                .setPaddingRight(DisplayUtil.dpToPx(20))
                .setLineSpacing(0f, 1.3f)
                .setVerticalPadding(DisplayUtil.dpToPx(14))
                .show(binding.icon);
    }

    /**
     * Builds the session for the current direction and formats its bounds into timeLabels,
     * appending "00" to each session time before formatting.
     */
    private void updateTimeLabels() {

        if (viewModel.fundFlowDirection.get() == 1) {
            trendInfo = TradeTimeUtils.buildExchangeSession(0, 1L);
        } else {
            trendInfo = TradeTimeUtils.buildExchangeSession(5, 32L);
        }

        timeLabels[0] = DateUtils.formatTime(trendInfo.sessionFrom + "00");
        timeLabels[1] = DateUtils.formatTime(trendInfo.pauseFrom + "00") + "/" + DateUtils.formatTime(trendInfo.pauseTo + "00");
        timeLabels[2] = DateUtils.formatTime(trendInfo.sessionTo + "00");
    }

    /**
     * Removes existing limit lines first, so switching direction never stacks lines. It then adds
     * one vertical line at slot morningMinutes - 1, labelled with the break text.
     */
    private void updateLimitLine() {

        com.github.mikephil.charting.components.AxisBase xAxis = binding.chart.getXAxis();
        xAxis.removeAllLimitLines();

        // Places the line on the last morning slot; the label is set again below with the same
        // text.
        FixLimitLine longLine = new FixLimitLine(trendInfo.morningMinutes - 1, timeLabels[1]);
        longLine.setLineColor(Theme.L2);
        longLine.setLineWidth(DisplayUtil.pxToDp(1));
        longLine.setLabel(timeLabels[1]);
        longLine.setTextColor(Theme.T3);
        longLine.setTextSize(Theme.getDimmDp(R.dimen.S4));
        longLine.setExLabelPosition(FixLimitLine.ExLimitLabelPosition.CENTER_BOTTOM);
        longLine.setTypeface(typeface);
        xAxis.addLimitLine(longLine);
    }

    private void setupClickListener() {
        binding.icon.setOnClickListener(v -> showTipsDialog(v));
    }

    /**
     * 更新趋势线数据
     */
    public void updateTrendData(String day, long rank, int ranktype_node0, int ranktype_node1, int ranktype_node2,
                                long quantaExceededVolume1, long quantaExceededVolume2,
                                Map<Integer, TrendAmountResponse.TrendAmount_Response.ExchangeTrendAmount.TrendPoint[]> sparseArray) {

        viewModel.dateLabel.set(day);
        viewModel.summaryAmount.set(rank);
        viewModel.rankTypeA.set(ranktype_node0);
        viewModel.rankTypeB.set(ranktype_node1);
        viewModel.rankTypeC.set(ranktype_node2);
        viewModel.shanghaiQuota = quantaExceededVolume1;
        viewModel.shenzhenQuota = quantaExceededVolume2;
        // Clearing before putAll means keys missing from the new map do not survive from the
        // previous update.
        viewModel.trendPoints.clear();
        viewModel.trendPoints.putAll(sparseArray);

        // Rebuilds the chart entries from the values just stored.
        refreshChart3();
    }

    /**
     * 刷新趋势线数据
     */
    private void refreshChart3() {

        int index1;
        int index2;
        // Direction 1 and direction 2 each read their own pair of keys from trendPoints; any other
        // direction reads key 0 for both lines.
        if (viewModel.fundFlowDirection.get() == 1) {
            index1 = 50;
            index2 = 51;
        } else if (viewModel.fundFlowDirection.get() == 2) {
            index1 = 5;
            index2 = 15;
        } else {
            index1 = 0;
            index2 = 0;
        }

        TrendAmountResponse.TrendAmount_Response.ExchangeTrendAmount.TrendPoint[] trendPoint1
                = viewModel.trendPoints.get(index1);
        TrendAmountResponse.TrendAmount_Response.ExchangeTrendAmount.TrendPoint[] trendPoint2
                = viewModel.trendPoints.get(index2);

        // size stays 0 unless both arrays have points. When both do, the shorter array bounds the
        // loop, so every x index has a value on all three lines.
        int size = 0;
        if (!ArrayUtils.isEmptyObjectArray(trendPoint1)
                && !ArrayUtils.isEmptyObjectArray(trendPoint2)) {
            size = Math.min(trendPoint1.length, trendPoint2.length);
        }

        shanghaiDataSet.clear();
        shenzhenDataSet.clear();
        totalDataSet.clear();
        // Clears the fixed empty-chart range, so the left axis scales to the new entries.
        binding.chart.getAxisLeft().resetAxisMinimum();
        binding.chart.getAxisLeft().resetAxisMaximum();
        long remain1;
        long remain2;
        // Also capped at maxPointCount, so entries never run past the x axis maximum.
        for (int i = 0; i < size && i < maxPointCount; i++) {
            // Each line plots quota minus the reported amount, and the total line plots the sum of
            // both results. For example, a Shanghai quota of 1000 with amount 300 gives 700; with
            // Shenzhen at 500, the total is 1200.
            remain1 = viewModel.shanghaiQuota - trendPoint1[i].getAmount();
            remain2 = viewModel.shenzhenQuota - trendPoint2[i].getAmount();
            shanghaiDataSet.addEntry(new Entry(i, remain1,
                    new TrendEntryData(0, "沪港通", trendPoint1[i].getTime(), remain1)));
            shenzhenDataSet.addEntry(new Entry(i, remain2,
                    new TrendEntryData(1, "深港通", trendPoint2[i].getTime(), remain2)));
            totalDataSet.addEntry(new Entry(i, remain1 + remain2,
                    new TrendEntryData(2, "总流向", trendPoint1[i].getTime(), remain1 + remain2)));
        }

        // Two or more points form a line, so circles stay off. A single point has no segment to
        // draw, so a 1-pixel circle makes it visible.
        if (size > 1) {
            shanghaiDataSet.setDrawCircles(false);
            shenzhenDataSet.setDrawCircles(false);
            totalDataSet.setDrawCircles(false);
        } else if (size > 0) {
            //高亮第一个数据对应的指示点（小圆点）

            shanghaiDataSet.setDrawCircles(true);
            shenzhenDataSet.setDrawCircles(true);
            totalDataSet.setDrawCircles(true);

            shanghaiDataSet.setCircleRadius(1F);
            shenzhenDataSet.setCircleRadius(1F);
            totalDataSet.setCircleRadius(1F);
        }

        // Recomputes the data's min and max, so the check below sees the new entries.
        lineData.notifyDataChanged();

        // These sentinels are the data's min and max when no entry was counted. In either case the
        // fixed range is restored, so the axis still has bounds.
        if (size == 0 || lineData.getYMax() == -Float.MAX_VALUE && lineData.getYMin() == Float.MAX_VALUE) {
            binding.chart.getAxisLeft().setAxisMaximum(2E13F);
            binding.chart.getAxisLeft().setAxisMinimum(0);
        }

        binding.chart.notifyDataSetChanged();
        binding.chart.invalidate();

        if (firstLoad) {
            firstLoad = false;
            // Animation length follows how full the session is: 60 of 240 slots gives 250, so 350
            // ms; 120 gives 500, so 700 ms; all 240 give 1000, so 1000 ms.
            int speed = (int) (1f * totalDataSet.getEntryCount() / maxPointCount * 1000);
            int AnimTime = 700;
            if (speed < 350) {
                AnimTime = 350;
            } else if (speed < 700) {
                AnimTime = 700;
            } else {
                AnimTime = 1000;
            }
            binding.chart.animateX(AnimTime);
        }

    }

    /**
     * Highlight style shared by the three sets: only the vertical indicator is drawn, and
     * highlighting stays off until a long press enables it.
     */
    private void setHighLighter(com.github.mikephil.charting.data.LineDataSet d) {
        d.setHighlightEnabled(false);
        d.setDrawHorizontalHighlightIndicator(false);
        d.setDrawVerticalHighlightIndicator(true);
        d.setHighLightColor(Theme.C1);
        d.setHighlightLineWidth(Theme.getDimmDp(R.dimen.px2));

    }


    /**
     * Only resets highlight mode; data is redrawn through updateTrendData.
     */
    @Override
    public void refreshChart() {
        clearHighlight();
    }

    /**
     * Only re-arms the first-load animation; the current entries stay until the next
     * refreshChart3.
     */
    @Override
    public void clearChart() {
        firstLoad = true;
    }

    @Override
    public void setHighlightRange(long shangHaiBalance, long shenZhenBalance, long totalBalance) {
        // Skips storing the balances while the view model does not exist yet.
        if (viewModel != null) {
            viewModel.shanghaiBalance.set(shangHaiBalance);
            viewModel.shenzhenBalance.set(shenZhenBalance);
            viewModel.totalBalance.set(totalBalance);
        }
    }

    @Override
    public void setFundFlowDirection(int direction) {
        // The direction is stored first because updateTimeLabels reads it. maxPointCount then
        // takes the new session's trade minutes before the limit line and axis maximum are
        // rebuilt. Existing entries are not rebuilt here.
        viewModel.setDirection(direction);

        updateTimeLabels();
        maxPointCount = trendInfo.tradeMinutes;
        updateLimitLine();

        binding.chart.setMaxVisibleValueCount(maxPointCount);
        binding.chart.getXAxis().setAxisMaximum(maxPointCount - 1);
        binding.chart.notifyDataSetChanged();
        // postInvalidate queues the redraw, so this also works when called off the UI thread.
        binding.chart.postInvalidate();
    }
}
