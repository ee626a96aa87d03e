/*
 * Draws today's fund-flow trend as three lines on a line chart: one for sh, one for sz, and their
 * sum, over an x axis that spans the trading session and carries a midday limit line. init
 * inflates the binding, creates the view model and configures the chart. updateData copies the
 * figures and the point map into the view model, then calls refreshChart, which rebuilds every
 * entry for the current flow type. setFundFlowDirection switches the flow type and recomputes the
 * session config, point count and midday line, so it should run before updateData. timeLabels,
 * timeConfig and pointCount are shared by these steps and by the axis formatter.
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
import cn.galvizo.acg.widget.TipsPopup;
import cn.galvizo.level2.YMApplication;
import cn.galvizo.level2.databinding.LayoutHkTodayFundTrendFlowBinding;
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
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import lib.common.ui.res.ResUtil;
import lib.common.ui.res.ThemeManager;

import data.DataUtils;
import data.TradeTime;

import java.util.Map;

import nano.TrendAmountResponse;

public class TodayFundTrendLayout extends HGTChartLayout {
    private LayoutHkTodayFundTrendFlowBinding binding;
    private TodayFundTrendLayoutVM viewModel;
    /**
     * Makes refreshChart animate only once after construction, or after activate() sets it back to
     * true.
     */
    private boolean firstLoad = true;

    private Typeface typeface;
    private LineDataSet shDataSet; //沪港通数据集合
    private LineDataSet szDataSet; //深港通数据集合
    private LineDataSet totalDataSet; //汇总数据
    private LineData lineData;
    private TradeTime.Config timeConfig; //分时配置
    /**
     * Number of x slots in the session. x runs from 0 to pointCount - 1, and refreshChart drops
     * points beyond it. It stays 240 until setFundFlowDirection copies timeConfig.totalCount.
     */
    private int pointCount = 240; //数据总数量

    /**
     * The array reference is final, but updateTimeConfig overwrites its contents before anything
     * reads them. Slot 1 is the midday label drawn by the limit line; the axis formatter shows
     * only slots 0 and 2.
     */
    final String[] timeLabels = new String[]{"09:30", "11:30/13:00", "15:00"};

    public TodayFundTrendLayout(Context context) {
        super(context);
        init(context);
    }

    public TodayFundTrendLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TodayFundTrendLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The view model must exist before initChart runs, because updateTimeConfig reads its flowType
     * and the touch listener takes its loading flag.
     */
    private void init(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_hk_today_fund_trend_flow, this, true);
        viewModel = new TodayFundTrendLayoutVM(YMApplication.instance);
        binding.setVm(viewModel);
        typeface = Theme.digtalTypeFace;
        initChart();
        bindTipsClick();
    }

    private void initChart() {
        // Runs first so that timeConfig and timeLabels are set before updateLimitLine reads
        // middayIndex and the midday label.
        updateTimeConfig();
        FixLineChart chart = binding.chart;

        chart.setDrawBorders(true); //是否绘制边线
        chart.setBorderWidth(ResUtil.dpToPx(1.0f));//边线宽度
        ThemeManager.current();
        chart.setBorderColor(Theme.l2);//边线颜色
        chart.setNoDataText("");
        chart.setScaleYEnabled(false); //是否可以缩放 仅y轴
        chart.setDrawGridBackground(false); //是否显示表格颜色
        chart.setMaxVisibleValueCount(pointCount);

        //是否支持双击缩放
        chart.setDoubleTapToZoomEnabled(false);
        //是否x轴允许拖动
        chart.setDragXEnabled(true);
        //是否y轴允许拖动
        chart.setDragYEnabled(false);
        //设置描述文本
        chart.setDescription(null);

        chart.getLegend().setEnabled(false);

        chart.setPadding(0, 0, 0, 0); //chart边距设置
        chart.setExtraOffsets(0, 5, 0, 5); //Y轴偏移，顶底
        chart.setMinOffset(0);
        chart.setHighlightPerDragEnabled(false);
        chart.setHighlightPerTapEnabled(false);

        // Replaces the chart's data renderer, the one that draws the lines, with a
        // TrendXAxisRenderer.
        chart.setRenderer(new TrendXAxisRenderer(chart, chart.getAnimator(), chart.getViewPortHandler()));

        //创建汇总数据集合
        totalDataSet = new LineDataSet(null, "");
        totalDataSet.setDrawValues(false);
        ThemeManager.current();
        totalDataSet.setColor(Theme.t2); //汇总 颜色
        totalDataSet.setLineWidth(ResUtil.dpToPx(5)); //设置线宽
        totalDataSet.setDrawCircles(false); //不绘制原点
        setHighLighter(totalDataSet);

        //创建沪港通数据集合
        shDataSet = new LineDataSet(null, "");
        shDataSet.setDrawValues(false);
        ThemeManager.current();
        shDataSet.setColor(Theme.c5); //沪港通 颜色
        shDataSet.setLineWidth(ResUtil.dpToPx(3)); //设置线宽
        shDataSet.setDrawCircles(false); //不绘制原点
        setHighLighter(shDataSet);

        //创建深港通数据集合
        szDataSet = new LineDataSet(null, "");
        szDataSet.setDrawValues(false);
        szDataSet.setColor(ResUtil.getColor(R.color.sp6)); //深港通 颜色
        szDataSet.setLineWidth(ResUtil.dpToPx(3)); //设置线宽
        szDataSet.setDrawCircles(false); //不绘制原点
        setHighLighter(szDataSet);

        // The datasets are indexed total, sh, sz in this order. The type number stored in each
        // TrendEntryData (0 sh, 1 sz, 2 total) does not follow this order.
        lineData = new LineData(totalDataSet, shDataSet, szDataSet);
        lineData.setDrawValues(false);

        chart.setData(lineData);

        //x轴设置
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawLabels(true); //是否显示x轴
        updateLimitLine();
        xAxis.setTypeface(typeface);

        xAxis.setDrawAxisLine(false); //不显示x轴格线
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //x轴位置
        xAxis.setLabelCount(3, true); //x轴标签数量

        xAxis.setDrawGridLines(false); //x轴格线，不优化绘制
        ThemeManager.current();
        xAxis.setGridColor(Theme.l2); //x轴格线颜色
        xAxis.setGridLineWidth(ResUtil.dpToPx(1));

        xAxis.setYOffset(2f);
        // Pins the x range to the whole session, so a partial day fills only the left part. With
        // 240 points, x runs from 0 to 239.
        xAxis.setAxisMaximum(pointCount - 1);
        xAxis.setAxisMinimum(0f);
        ThemeManager.current();
        xAxis.setTextColor(Theme.t3); //标签字体颜色
        xAxis.setTextSize(ResUtil.getDimension(R.dimen.S4)); //标签字体大小
        xAxis.setAvoidFirstLastClipping(true); // 数值是否显示在格线之间
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Maps an x value to one of three labels by integer bucket. With pointCount 240,
                // pointCount / 2 is 120, so the forced labels at 0, 119.5 and 239 give 1/120 → 0,
                // 120.5/120 → 1 and 240/120 → 2. Bucket 1 returns an empty string because the
                // midday limit line already draws that label. Any bucket outside 0..2 yields "--".
                int index = (int) ((value + 1) / (pointCount / 2));
                if (index >= 0 & index < timeLabels.length) {
                    if (index == 1) return "";
                    return timeLabels[index];
                }
                return "--";
            }
        });

        //左侧y轴设置
        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setTypeface(typeface);

        //坐标轴显示的最小最大值偏差,顶、底
        axisLeft.setSpaceBottom(5);
        // The 5 percent top and bottom padding applies only while the axis has no custom bounds,
        // that is, after refreshChart resets them. Under the fixed 0 to 2E13 range it has no
        // effect.
        axisLeft.setSpaceTop(5);

        axisLeft.setMaxWidth(60f);
        axisLeft.setMinWidth(48f);
        axisLeft.setXOffset(3f);

        axisLeft.setLabelCount(5, true);
        // Fixed range used until data arrives. refreshChart resets it before adding entries and
        // restores it when nothing can be plotted.
        axisLeft.setAxisMaximum(2E13f);
        axisLeft.setAxisMinimum(0f);
        axisLeft.setDrawAxisLine(false); //设置网格坐标线
        axisLeft.setDrawGridLines(true); //设置格线优化绘制
        ThemeManager.current();
        axisLeft.setGridColor(Theme.l2); //格线颜色
        axisLeft.setGridLineWidth(ResUtil.dpToPx(1));
        ThemeManager.current();
        axisLeft.setTextColor(Theme.t3);
        axisLeft.setTextSize(ResUtil.getDimension(R.dimen.S3));
        axisLeft.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Truncates the float axis value to a whole long before DataUtils.formatJL formats
                // it.
                long longValue = (long) value;
                return DataUtils.formatJL(longValue, 0, 1L);
            }
        });

        //关闭右侧显示
        YAxis axisRight = chart.getAxisRight();
        axisRight.setEnabled(false);

        chart.setXAxisRenderer(new FixXAxisRenderer(chart.getViewPortHandler(), xAxis, chart.getTransformer(YAxis.AxisDependency.LEFT)));

        FixYAxisRenderer leftYAxisRenderer = new FixYAxisRenderer(chart.getViewPortHandler(), axisLeft, chart.getTransformer(YAxis.AxisDependency.LEFT));
        leftYAxisRenderer.fixEnabled = true;
        chart.setRendererLeftYAxis(leftYAxisRenderer);
        chart.setLegendRender(new FixLegendRenderer(chart.getViewPortHandler(), chart.getLegend()));

        // A single tap while values are highlighted clears the highlight and consumes the tap.
        // Otherwise the listener's default single-tap handling runs.
        chart.setOnTouchListener(new ChartSingleTapListener(chart, chart.getViewPortHandler().getMatrixTouch(), 3, viewModel.loading) {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (chart.getHighlighted() != null && chart.getHighlighted().length > 0) {
                    disableHighlight();
                    return true;
                }
                return super.onSingleTapUp(e);
            }
        });

        //设置marker数据与样式
        chart.setDrawMarkers(true);
        FixBindingMarkerView benefitMakerView = new HgtFundMaker(getContext());
        benefitMakerView.setChartView(chart); // For bounds control
        chart.setMarker(benefitMakerView); // Set the marker to the chart
    }

    /**
     * Returns the chart to its idle state: removes the highlight, lets the parent intercept
     * touches again, clears the loading flag, and turns highlighting off for taps, drags and every
     * dataset. A new highlight therefore needs highlighting re-enabled first. deactivate relies on
     * this.
     */
    private void disableHighlight() {
        binding.chart.highlightValue(null);
        binding.chart.getParent().requestDisallowInterceptTouchEvent(false);
        viewModel.loading.set(false);
        binding.chart.setHighlightPerDragEnabled(false);
        binding.chart.setHighlightPerTapEnabled(false);
        for (ILineDataSet set : binding.chart.getLineData().getDataSets()) {
            set.setHighlightEnabled(false);
        }
    }

    /**
     * Highlighting starts disabled. Once enabled, it draws only a vertical line in the theme's c1
     * color.
     */
    private void setHighLighter(LineDataSet set) {
        set.setHighlightEnabled(false);
        set.setDrawHorizontalHighlightIndicator(false);
        set.setDrawVerticalHighlightIndicator(true);
        ThemeManager.current();
        set.setHighLightColor(Theme.c1);
        set.setHighlightLineWidth(ResUtil.getDimensionPixelSize(R.dimen.px2));
    }

    /**
     * Builds a new popup on each click, taking the context from the clicked view and showing the
     * popup against binding.tipsView.
     */
    private void showTips(View anchor) {
        TipsPopup tips = new TipsPopup(anchor.getContext());
        ThemeManager.current();
        tips.setBgColor(Theme.tipsBg) //设置背景色
                .setTextSize(ResUtil.getDimensionPixelSize(R.dimen.S6))
                .setText(ResUtil.getString(R.string.hgt_chart_fund_trend_tips)) //设置文本信息
                .setMarginLeft(ResUtil.dpToPxInt(20)) //设置左侧边距
                .setMarginRight(ResUtil.dpToPxInt(20)) //设置右侧边距
                .setRatio(0, 1.3f) //设置坐标比例
                .setOffsetY(ResUtil.dpToPxInt(14)) //设置距离控件高度
                .show(binding.tipsView); //依赖控件
    }

    /**
     * A flowType of 1 selects one trade-time config, and any other value selects the second. Each
     * label is the config's time with "00" appended and passed to TimeUtil.formatTime. Slot 1
     * joins the midday close and reopen times with a slash.
     */
    private void updateTimeConfig() {
        if (viewModel.flowType.get() == 1) {
            timeConfig = TradeTime.of(0, 1);
        } else {
            timeConfig = TradeTime.of(5, 32);
        }
        timeLabels[0] = TimeUtil.formatTime(timeConfig.openTime + "00");
        timeLabels[1] = TimeUtil.formatTime(timeConfig.middayCloseTime + "00") + "/" + TimeUtil.formatTime(timeConfig.middayOpenTime + "00");
        timeLabels[2] = TimeUtil.formatTime(timeConfig.closeTime + "00");
    }

    private void updateLimitLine() {
        //设置当前基准线
        AxisBase xAxis = binding.chart.getXAxis();

        // Clears earlier lines first, so repeated calls from setFundFlowDirection leave exactly
        // one midday line.
        xAxis.removeAllLimitLines();

        //午收盘线
        FixLimitLine middleLine = new FixLimitLine(timeConfig.middayIndex - 1, timeLabels[1]);
        ThemeManager.current();
        middleLine.setLineColor(Theme.l2);
        middleLine.setLineWidth(ResUtil.dpToPx(1));
        middleLine.setLabel(timeLabels[1]);
        ThemeManager.current();
        middleLine.setTextColor(Theme.t3);
        middleLine.setTextSize(ResUtil.getDimension(R.dimen.S4));
        middleLine.setExLabelPosition(FixLimitLine.ExLimitLabelPosition.CENTER_BOTTOM); //文本位置
        middleLine.setTypeface(typeface);
        xAxis.addLimitLine(middleLine);
    }

    private void bindTipsClick() {
        EmptyCheckUtils.bindClick(binding.tipsView, this::showTips);
    }

    /**
     * Rebuilds all three lines from the view model's point map for the current flow type, then
     * redraws the chart. Flow type 1 reads keys 50 and 51, flow type 2 reads keys 5 and 15, and
     * any other value reads key 0 for both series.
     */
    private void refreshChart() {
        //获取对应的数据
        int keyShNorth = 50;
        int keySzNorth = 51;
        int keyShSouth = 5;
        int keySzSouth = 15;

        TrendAmountResponse.TrendAmount_Response.ExchangeTrendAmount.TrendPoint[] shNorthTrendPoints;
        TrendAmountResponse.TrendAmount_Response.ExchangeTrendAmount.TrendPoint[] szNorthTrendPoints;
        int maxValidPointSize = 0;


        if (viewModel.flowType.get() == 1) {
            shNorthTrendPoints = viewModel.trendPointsMap.get(keyShNorth);
            szNorthTrendPoints = viewModel.trendPointsMap.get(keySzNorth);
        } else if (viewModel.flowType.get() == 2) {
            shNorthTrendPoints = viewModel.trendPointsMap.get(keyShSouth);
            szNorthTrendPoints = viewModel.trendPointsMap.get(keySzSouth);
        } else {
            shNorthTrendPoints = viewModel.trendPointsMap.get(0);
            szNorthTrendPoints = viewModel.trendPointsMap.get(0);
        }


        // Both arrays must be non-empty, or nothing is plotted. Otherwise the shorter length wins:
        // 200 sh points and 198 sz points plot 198, and the loop further caps this at pointCount.
        if (EmptyCheckUtils.isNotEmpty(shNorthTrendPoints) && EmptyCheckUtils.isNotEmpty(szNorthTrendPoints)) {
            maxValidPointSize = Math.min(shNorthTrendPoints.length, szNorthTrendPoints.length);
        }

        // Clearing the sets and the custom axis bounds lets the y axis rescale to the new data
        // instead of staying at 0 to 2E13.
        shDataSet.clear();
        szDataSet.clear();
        totalDataSet.clear();
        binding.chart.getAxisLeft().resetAxisMinimum();
        binding.chart.getAxisLeft().resetAxisMaximum();

        for (int i = 0; i < maxValidPointSize; i++) {
            //前端图表数据
            if (i >= pointCount) break;

            // Each plotted value is the side's base minus the point's amount; shBase 1000 and
            // amount 300 give 700. The total is the sum of both sides and takes its time from the
            // sh point.
            long shValue = viewModel.shBase - shNorthTrendPoints[i].getAmount();
            long szValue = viewModel.szBase - szNorthTrendPoints[i].getAmount();
            shDataSet.addEntry(new Entry(i, shValue, new TrendEntryData(0, "沪港通", shNorthTrendPoints[i].getTime(),
                    shValue)));
            szDataSet.addEntry(new Entry(i, szValue, new TrendEntryData(1, "深港通", szNorthTrendPoints[i].getTime(),
                    szValue)));
            long totalValue = shValue + szValue;
            totalDataSet.addEntry(new Entry(i, totalValue, new TrendEntryData(2, "总流向", shNorthTrendPoints[i].getTime(),
                    totalValue)));
        }

        // Two or more points draw as a line. A single point cannot form a line, so circles of
        // radius 1 make it visible. With no points, the circle setting stays as it was.
        if (maxValidPointSize > 1) {
            shDataSet.setDrawCircles(false);
            szDataSet.setDrawCircles(false);
            totalDataSet.setDrawCircles(false);
        } else if (maxValidPointSize > 0) {
            shDataSet.setDrawCircles(true);
            szDataSet.setDrawCircles(true);
            totalDataSet.setDrawCircles(true);
            shDataSet.setCircleRadius(1f);
            szDataSet.setCircleRadius(1f);
            totalDataSet.setCircleRadius(1f);
        }

        // Recomputes the data's y min and max, which the check below reads.
        lineData.notifyDataChanged();

        // With no points, or with min and max still at their empty-data extremes, the fixed 0 to
        // 2E13 range is restored so the axis keeps a usable scale.
        if (maxValidPointSize == 0 ||
                (lineData.getYMax() == -Float.MAX_VALUE && lineData.getYMin() == Float.MAX_VALUE)) {
            binding.chart.getAxisLeft().setAxisMaximum(2E13f);
            binding.chart.getAxisLeft().setAxisMinimum(0f);
        }

        binding.chart.notifyDataSetChanged();

        binding.chart.invalidate();

        if (firstLoad) {
            firstLoad = false;
            // The duration scales with how much of the session is filled, then snaps to 350, 700
            // or 1000 ms. With 240 slots, 30 entries give 125 → 350, 120 entries give 500 → 700,
            // and 240 entries give 1000 → 1000.
            int duration = (int) (1.0F * totalDataSet.getEntryCount() / pointCount * 1000F);
            if (duration < 350) {
                duration = 350;
            } else if (duration < 700) {
                duration = 700;
            } else {
                duration = 1000;
            }
            binding.chart.animateX(duration);
        }
    }

    @Override
    public void deactivate() {
        disableHighlight();

    }

    /**
     * Makes the next refreshChart animate again.
     */
    @Override
    public void activate() {
        firstLoad = true;
    }

    /**
     * Writes the three flow totals straight to the view model's observables for binding. Does
     * nothing if viewModel is null.
     */
    @Override
    public void setAmountStats(long shFlow, long szFlow, long totalFlow) {
        if (viewModel != null) {
            viewModel.shFlow.set(shFlow);
            viewModel.szFlow.set(szFlow);
            viewModel.totalFlow.set(totalFlow);
        }
    }

    /**
     * Stores the header figures and base values, then replaces the point map's contents in place,
     * so keys missing from trendPointMap are dropped. refreshChart then rebuilds the lines with
     * the current flow type and pointCount.
     */
    public void updateData(String title, long amount, int shStatus, int szStatus, int totalStatus, long shBase, long szBase,
                           Map<Integer, TrendAmountResponse.TrendAmount_Response.ExchangeTrendAmount.TrendPoint[]> trendPointMap) {
        viewModel.title.set(title);
        viewModel.amount.set(amount);
        viewModel.shStatus.set(shStatus);
        viewModel.szStatus.set(szStatus);
        viewModel.totalStatus.set(totalStatus);
        viewModel.shBase = shBase;
        viewModel.szBase = szBase;
        viewModel.trendPointsMap.clear();
        viewModel.trendPointsMap.putAll(trendPointMap);

        refreshChart();
    }

    @Override
    public void setFundFlowDirection(int direction) {
        // flowType must be set first, because updateTimeConfig reads it.
        viewModel.setFlowType(direction);

        updateTimeConfig();
        // pointCount and the midday line follow the new config. Existing entries are not rebuilt
        // here; the next updateData rebuilds them.
        pointCount = timeConfig.totalCount;
        updateLimitLine();

        binding.chart.setMaxVisibleValueCount(pointCount);
        binding.chart.getXAxis().setAxisMaximum(pointCount - 1);
        binding.chart.notifyDataSetChanged();
        binding.chart.postInvalidate();
    }

}
