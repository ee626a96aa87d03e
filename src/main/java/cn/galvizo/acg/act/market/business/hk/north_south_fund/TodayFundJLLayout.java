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
import cn.galvizo.level2.EMApplication;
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

import e.e.a.a.c.d_2;

import java.util.Map;

import nano.TrendTurnoverResponse;

/**
 * Intraday line chart with three series: Shanghai (buySet), Shenzhen (sellSet) and their sum
 * (totalSet). The x value is the point index, from 0 to pointCount - 1.
 */
public class TodayFundJLLayout extends HGTChartLayout {

    private LayoutHkTodayFundJlFlowBinding binding;
    private TodayFundJLLayoutVM viewModel;

    private LineDataSet totalSet;
    private LineDataSet buySet;
    private LineDataSet sellSet;
    private LineData lineData;
    private HGTFundFlowViewPager.TabSwitchListener listener;

    private Typeface typeface;
    private TradeTimeUtil.TradeTime timeInfo;

    private boolean firstLoad = true;
    /**
     * Stays 240 until setFundFlowDirection replaces it with timeInfo.totalPoints.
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

    private void init(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_hk_today_fund_jl_flow, this, true);
        viewModel = new TodayFundJLLayoutVM(EMApplication.instance);
        binding.setVm(viewModel);

        typeface = Theme.digtalTypeFace;

        initChart();
        bindEvents();
    }

    private void initChart() {

        // Must run before updateLimitLine and before any label formatting, because both read
        // timeInfo and timeLabels.
        updateTimeInfo();

        FixLineChart mLineChart = binding.chart;

        mLineChart.setDrawBorders(true);
        mLineChart.setBorderWidth(ResUtil.dp2px(1));
        ThemeUtil.getTheme();
        mLineChart.setBorderColor(Theme.l2);

        mLineChart.setNoDataText("");
        mLineChart.setScaleYEnabled(false);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setMaxVisibleValueCount(pointCount);
        mLineChart.setDoubleTapToZoomEnabled(false);
        mLineChart.setDragXEnabled(true);
        mLineChart.setDragYEnabled(false);
        mLineChart.setDescription(null);
        mLineChart.getLegend().g(false);
        mLineChart.setPadding(0, 0, 0, 0);
        mLineChart.w(0f, 5f, 0, 5f);
        mLineChart.setMinOffset(0);
        mLineChart.setHighlightPerDragEnabled(false);

        mLineChart.setHighlightPerTapEnabled(false);
        mLineChart.setRenderer(new TrendXAxisRenderer(mLineChart, mLineChart.getAnimator(), mLineChart.getViewPortHandler()));

        totalSet = new LineDataSet(null, "");
        totalSet.U0(false);
        ThemeUtil.getTheme();
        totalSet.T0(Theme.t2);  //总净买额
        totalSet.h1(ResUtil.dp2px(5));
        totalSet.j1(false);
        setHighLighter(totalSet);


        buySet = new LineDataSet(null, "");
        buySet.U0(false);
        ThemeUtil.getTheme();
        buySet.T0(Theme.c5);  //沪净买额
        buySet.h1(ResUtil.dp2px(3));
        buySet.j1(false);
        setHighLighter(buySet);

        sellSet = new LineDataSet(null, "");
        sellSet.U0(false);
        sellSet.T0(ResUtil.getColor(R.color.sp6));  //深净买额
        sellSet.h1(ResUtil.dp2px(3));
        sellSet.j1(false);
        setHighLighter(sellSet);

        lineData = new LineData(totalSet, buySet, sellSet);
        lineData.t(false);
        mLineChart.setData(lineData);

        //X轴设置
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.O(true);
        updateLimitLine();

        //X轴设置
        xAxis.j(typeface);
        xAxis.M(false);

        xAxis.a0(XAxis.XAxisPosition.BOTTOM);

        xAxis.S(3, true);
        xAxis.N(false);
        ThemeUtil.getTheme();
        xAxis.P(Theme.l2);
        xAxis.Q(ResUtil.dp2px(1));
        xAxis.l(2f);

        // Indices run from 0 to pointCount - 1, so the last slot is pointCount - 1 and not
        // pointCount.
        xAxis.K(pointCount - 1);  //默认起点和终点
        xAxis.L(0);

        ThemeUtil.getTheme();
        xAxis.h(Theme.t3);  //标签文字色
        xAxis.i(ResUtil.getTextSize(R.dimen.S4));  //标签字号
        xAxis.Z(true);
        xAxis.V(new d_2() {
            @Override
            public String a(float value, AxisBase axis) {

                // Splits the axis into halves. With pointCount 240: value 0 gives 1/120, which is
                // label 0. Value 119 gives 120/120, which is label 1. Value 239 gives 240/120,
                // which is label 2. pointCount / 2 is integer division, so an odd count is rounded
                // down.
                int pos = (int) ((value + 1) / (pointCount / 2));
                if (pos >= 0 && pos < timeLabels.length) {
                    // Left blank because the noon limit line already draws timeLabels[1] at that
                    // place.
                    if (pos == 1) return "";
                    return timeLabels[pos];
                }
                return "--";
            }
        });

        //左Y轴设置
        YAxis leftYAxis = mLineChart.getAxisLeft();
        leftYAxis.j(typeface);
        leftYAxis.o0(5);
        leftYAxis.p0(5);
        leftYAxis.m0(60);
        leftYAxis.n0(48);
        leftYAxis.k(3);
        leftYAxis.S(5, true);

        // Same 0..2e13 span that updateChart falls back to when there is no data.
        leftYAxis.K(2e13f);  //默认最大最小值
        leftYAxis.L(0);

        leftYAxis.M(false);
        leftYAxis.N(true);
        ThemeUtil.getTheme();
        leftYAxis.P(Theme.l2);
        leftYAxis.Q(ResUtil.dp2px(1));
        ThemeUtil.getTheme();
        leftYAxis.h(Theme.t3);
        leftYAxis.i(ResUtil.getTextSize(R.dimen.S3));

        leftYAxis.V(new d_2() {  //左侧数据格式化
            @Override
            public String a(float value, AxisBase axis) {
                return DataUtils.formatJL((long) value, 0, 1L);
            }
        });

        //右Y轴设置
        YAxis rightYAxis = mLineChart.getAxisRight();
        rightYAxis.g(false);//不启用右Y轴

        mLineChart.setXAxisRenderer(new FixXAxisRenderer(mLineChart.getViewPortHandler(), xAxis, mLineChart.a(YAxis.AxisDependency.LEFT)));
        FixYAxisRenderer leftAxisRenderer = new FixYAxisRenderer(mLineChart.getViewPortHandler(), leftYAxis, mLineChart.a(YAxis.AxisDependency.LEFT));
        leftAxisRenderer.alignLabels = true;
        mLineChart.setRendererLeftYAxis(leftAxisRenderer);

        mLineChart.setLegendRender(new FixLegendRenderer(mLineChart.getViewPortHandler(), mLineChart.getLegend()));

        //注册点击事件
        mLineChart.setOnTouchListener(new ChartSingleTapListener(mLineChart, mLineChart.getViewPortHandler().p(), 3f, viewModel.visible) {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                Highlight[] highLights = mLineChart.getHighlighted();
                if (highLights != null && highLights.length > 0) {
                    clearHighlight();
                } else {
                    return super.onSingleTapUp(event);
                }
                return true;
            }
        });

        mLineChart.setDrawMarkers(true);
        FixBindingMarkerView mv = new HgtFundMaker(getContext());
        mv.setChartView(mLineChart);
        mLineChart.setMarker(mv);
    }

    private void showTips(View view) {
        //浮动提示
        TipPopup tipPop = new TipPopup(view.getContext());
        ThemeUtil.getTheme();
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
        if (listener != null) listener.onSelectSecondTab();
    }

    /**
     * flowType 1 uses getTradeTime(0, 1L), and any other value uses (5, 32L). The three labels are
     * rebuilt from that session's open, noon close/open and close times.
     */
    private void updateTimeInfo() {

        if (viewModel.flowType.get() == 1) {
            timeInfo = TradeTimeUtil.getTradeTime(0, 1L);
        } else {
            timeInfo = TradeTimeUtil.getTradeTime(5, 32L);
        }
        timeLabels[0] = TimeUtil.formatTime(timeInfo.openTime + "00");
        timeLabels[1] = TimeUtil.formatTime(timeInfo.noonCloseTime + "00") + "/" + TimeUtil.formatTime(timeInfo.noonOpenTime + "00");
        timeLabels[2] = TimeUtil.formatTime(timeInfo.closeTime + "00");
    }

    /**
     * Called again on every direction change, so the noon line follows the current session. It is
     * placed at noonPoint - 1, the same minus-one shift used for pointCount - 1 on the axis.
     */
    private void updateLimitLine() {
        AxisBase xAxis = binding.chart.getXAxis();
        xAxis.H();
        FixLimitLine limitLine = new FixLimitLine(timeInfo.noonPoint - 1, timeLabels[1]);
        ThemeUtil.getTheme();
        limitLine.u(Theme.l2);
        limitLine.v(ResUtil.dp2px(1));
        limitLine.t(timeLabels[1]);
        ThemeUtil.getTheme();
        limitLine.h(Theme.t3);
        limitLine.i(ResUtil.getTextSize(R.dimen.S4));
        limitLine.setExLabelPosition(FixLimitLine.ExLimitLabelPosition.CENTER_BOTTOM);
        limitLine.j(typeface);
        xAxis.m(limitLine);
    }

    private void bindEvents() {
        EmptyCheckUtils.setOnClick(binding.tips, this::showTips);
        EmptyCheckUtils.setOnClick(binding.btnSwitch, this::onBtnClick);

    }

    private void updateChart() {

        int shCode;
        int szCode;

        // Same key choice as the history chart: 50/51 for type 1, 5/15 for type 2. Any other type
        // reads key 0 for both.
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

        int count = 0;
        // If either exchange has no points, count is 0 and all three series stay empty.
        if (EmptyCheckUtils.isNotEmpty(points_sh) && EmptyCheckUtils.isNotEmpty(points_sz)) {
            //两个市场可能返回的数据不一致，都使用最小的消息数
            count = Math.min(points_sh.length, points_sz.length);
        }

        buySet.Z0();
        sellSet.Z0();
        totalSet.Z0();

        binding.chart.getAxisLeft().J();
        binding.chart.getAxisLeft().I();

        float xValue;
        //填充实际的净买额数据
        for (int i = 0; i < count && i < pointCount; i++) {

            xValue = i;
            long shNet = points_sh[i].getNet();
            long szNet = points_sz[i].getNet();

            buySet.V0(new Entry(xValue, shNet, new TrendEntryData(0, "沪净买额", points_sh[i].getTime(), points_sh[i].getNet())));
            sellSet.V0(new Entry(xValue, szNet, new TrendEntryData(1, "深净买额", points_sz[i].getTime(), points_sz[i].getNet())));
            // The total entry carries the Shanghai time, since both arrays are taken as aligned.
            totalSet.V0(new Entry(xValue, shNet + szNet, new TrendEntryData(2, "总净买额", points_sh[i].getTime(), points_sh[i].getNet() + points_sz[i].getNet())));
        }

        // A single point takes different set options from the multi-point case. With count 0
        // neither branch runs, and the options from the previous call remain.
        if (count > 1) {
            buySet.j1(false);
            sellSet.j1(false);
            totalSet.j1(false);

        } else if (count > 0) {
            buySet.j1(true);
            sellSet.j1(true);
            totalSet.j1(true);
            buySet.i1(1f);
            sellSet.i1(1f);
            totalSet.i1(1f);
        }

        lineData.s();
        //无数据时使用默认范围
        if (count == 0 || (lineData.o() == -Float.MAX_VALUE && lineData.q() == Float.MAX_VALUE)) {
            binding.chart.getAxisLeft().K(2e13f);
            binding.chart.getAxisLeft().L(0);
        }
        binding.chart.v();
        binding.chart.invalidate();

        //首次加载时播放动画
        if (firstLoad) {
            firstLoad = false;
            int duration = 700;

            // r is totalSet.H0() against pointCount, in thousandths. For example, 120 with
            // pointCount 240 gives 500, so the duration is 700 ms. Below 84 the duration is 350
            // ms, and from 168 it is 1000 ms.
            int r = (int) (totalSet.H0() * 1.f / (float) pointCount * 1000);
            if (r < 350) duration = 350;
            else if (r < 700) duration = 700;
            else duration = 1000;
            binding.chart.f(duration);
        }
    }


    private void setHighLighter(LineDataSet base) {
        base.a(false);
        base.e1(false);
        base.f1(true);
        ThemeUtil.getTheme();
        base.d1(Theme.c1);
        base.g1(ResUtil.getDimension(R.dimen.px2));
    }

    @Override
    public void deactivate() {
        // Leaving the tab drops any highlight, hides the marker state, and gives touch control
        // back to the parent.
        clearHighlight();

    }

    @Override
    public void activate() {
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

    /**
     * Replaces the map contents, so keys missing from m do not survive from an earlier call. The
     * chart is then rebuilt at once.
     */
    public void setTrendData(String label, Map<Integer, TrendTurnoverResponse.TrendTurnover_Response.ExchangeTrendTurnover.TrendPoint[]> m) {

        viewModel.label.d(label);
        viewModel.trendPointsMap.clear();
        viewModel.trendPointsMap.putAll(m);

        updateChart();
    }

    @Override
    public void setFundFlowDirection(int direction) {
        viewModel.setFlowType(direction);

        updateTimeInfo();

        pointCount = timeInfo.totalPoints;  //总的数据点
        updateLimitLine();
        binding.chart.setMaxVisibleValueCount(pointCount);
        binding.chart.getXAxis().K(pointCount - 1);
        binding.chart.v();
        binding.chart.postInvalidate();
    }

    /**
     * Re-allows the parent to intercept touches, so horizontal swipes reach the parent again. It
     * also turns tap and drag highlighting back off until ChartSingleTapListener enables it.
     */
    private void clearHighlight() {
        binding.chart.o(null);
        binding.chart.getParent().requestDisallowInterceptTouchEvent(false);

        viewModel.visible.d(false);

        binding.chart.setHighlightPerDragEnabled(false);
        binding.chart.setHighlightPerTapEnabled(false);

        for (ILineDataSet set : binding.chart.getLineData().g()) {
            set.a(false);
        }
    }

    public void setOnBtnClickListener(HGTFundFlowViewPager.TabSwitchListener listener) {
        this.listener = listener;
    }
}
