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
import cn.galvizo.level2.EMApplication;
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

/**
 * Draws today's net-buy trend as three lines (total, north set, south set) over a trading session
 * whose length and labels follow the fund-flow direction.
 */
public class TodayFundJLLayout extends HGTChartLayout {
    private FundJLBinding binding;
    private TodayFundJLLayoutVM viewModel;
    private Typeface digitalTypeface;

    private LineData combinedData;
    private LineDataSet totalSet;
    private LineDataSet northSet;
    private LineDataSet southSet;
    private TradeTimeUtils.TradeSession tradingSession;

    private boolean firstLoad = true;

    private int maxVisibleCount = 240;

    /**
     * These defaults are always overwritten by updateSession, which setupChart calls before
     * anything reads them.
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

    private void clearHighlight() {
        binding.chart.o(null);
        // Lets the parent intercept touches again, so an enclosing scroller can scroll once the
        // highlight is gone.
        binding.chart.getParent().requestDisallowInterceptTouchEvent(false);
        viewModel.hasData.set(false);

        binding.chart.setHighlightPerDragEnabled(false);
        binding.chart.setHighlightPerTapEnabled(false);

        for (ILineDataSet set : binding.chart.getLineData().g()) {
            set.a(false);
        }
    }

    private void initView(Context context) {
        binding = (FundJLBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_hk_today_fund_jl_flow, this, true);
        // The view model must exist before setupChart, which reads its direction and hasData.
        viewModel = new TodayFundJLLayoutVM(EMApplication.instance);
        binding.setViewModel(viewModel);
        digitalTypeface = Theme.digtalTypeFace;

        setupChart();
        bindListeners();
    }

    private void setupChart() {
        // Must run first: the limit line and the x formatter below read tradingSession and
        // xLabels.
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
        chart.getLegend().g(false);
        chart.setPadding(0, 0, 0, 0);
        chart.w(0f, 5f, 0f, 5f);
        chart.setMinOffset(0);

        chart.setHighlightPerDragEnabled(false);
        chart.setHighlightPerTapEnabled(false);

        CircleLineRenderer circleLineRenderer = new CircleLineRenderer(chart, chart.getAnimator(),
                chart.getViewPortHandler());
        chart.setRenderer(circleLineRenderer);

        totalSet = new LineDataSet(null, "");

        totalSet.U0(false);
        totalSet.T0(Theme.T1);
        totalSet.h1(DisplayUtil.getInstance().pxToDpWith(getContext(), 3.0F));
        totalSet.j1(false);
        setHighLighter(totalSet);

        northSet = new LineDataSet(null, "");
        northSet.U0(false);
        northSet.T0(Theme.C5);
        northSet.h1(DisplayUtil.getInstance().pxToDpWith(getContext(), 3.0F));
        northSet.j1(false);
        setHighLighter(northSet);

        southSet = new LineDataSet(null, "");
        southSet.U0(false);
        southSet.T0(Theme.getColor(R.color.C16));
        southSet.h1(DisplayUtil.getInstance().pxToDpWith(getContext(), 3.0F));
        southSet.j1(false);
        setHighLighter(southSet);

        combinedData = new LineData(totalSet, northSet, southSet);
        combinedData.t(false);
        chart.setData(combinedData);

        // X轴
        XAxis xAxis = chart.getXAxis();
        xAxis.O(true);
        updateLimitLine();
        xAxis.j(digitalTypeface);
        xAxis.M(false);
        xAxis.a0(XAxis.XAxisPosition.BOTTOM);
        xAxis.S(3, true);
        xAxis.N(false);
        xAxis.P(Theme.L2);
        xAxis.Q(DisplayUtil.getInstance().pxToDpWith(getContext(), 1.0F));
        xAxis.l(2f);
        xAxis.K(maxVisibleCount - 1);
        xAxis.L(0f);
        xAxis.h(Theme.T3);
        xAxis.i(Theme.getDimmDp(R.dimen.S4));
        xAxis.Z(true);
        xAxis.V(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axis) {
                // Splits the axis into halves. With 240 points the half is 120: v=0 gives 0
                // (open), v=119 gives 1, v=239 gives 2 (close). The formatter reads
                // maxVisibleCount at draw time, so it follows direction changes.
                int value = (int) ((v + 1) / (maxVisibleCount / 2));
                // 中间的时间由分隔线标注，这里不再重复显示
                return value >= 0 & value < xLabels.length ? (value == 1 ? "" : xLabels[value]) : "--";
            }
        });

        // 主图纵坐标
        YAxis yLeftAxis = chart.getAxisLeft();
        yLeftAxis.j(digitalTypeface);
        yLeftAxis.o0(5f);
        yLeftAxis.p0(5f);
        yLeftAxis.m0(60f);
        yLeftAxis.n0(48f);
        yLeftAxis.k(3);
        yLeftAxis.S(5, true);
        // The same default range is restored in updateChart whenever there is nothing to plot.
        yLeftAxis.K(20000000000000L);
        yLeftAxis.L(0);
        yLeftAxis.M(false);
        yLeftAxis.N(true);
        yLeftAxis.P(Theme.L2);
        yLeftAxis.Q(DisplayUtil.getInstance().pxToDpWith(getContext(), 1.0F));
        yLeftAxis.h(Theme.T3);
        yLeftAxis.i(Theme.getDimmDp(R.dimen.S3));
        yLeftAxis.V(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axis) {
                return DataUtils.formatJL((long) v, 0, 1L);
            }
        });

        YAxis yRightAxis = chart.getAxisRight();
        yRightAxis.g(false);

        chart.setXAxisRenderer(new FixXAxisRenderer(chart.getViewPortHandler(), xAxis, chart.a(YAxis.AxisDependency.LEFT)));
        FixYAxisRenderer fixYAxisRenderer = new FixYAxisRenderer(chart.getViewPortHandler(),
                yLeftAxis, chart.a(YAxis.AxisDependency.LEFT));
        fixYAxisRenderer.fixEnabled = true;
        chart.setRendererLeftYAxis(fixYAxisRenderer);

        chart.setLegendRender(new FixLegendRenderer(chart.getViewPortHandler(), chart.getLegend()));
        chart.setOnTouchListener(new HighlightTouchListener(chart, chart.getViewPortHandler().p(), 3f, viewModel.hasData) {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap while a highlight is shown only clears it and consumes the tap.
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
        if (viewModel.direction.get() == 1) {
            tradingSession = TradeTimeUtils.buildExchangeSession(0, 1L);
        } else {
            tradingSession = TradeTimeUtils.buildExchangeSession(5, 32L);
        }

        xLabels[0] = DateUtils.formatTime(tradingSession.sessionFrom + "00");
        xLabels[1] = DateUtils.formatTime(tradingSession.pauseFrom + "00") + "/" + DateUtils.formatTime(tradingSession.pauseTo + "00");
        xLabels[2] = DateUtils.formatTime(tradingSession.sessionTo + "00");
    }

    private void updateLimitLine() {
        AxisBase xAxis = binding.chart.getXAxis();
        xAxis.H();

        // Index is zero-based, so morningMinutes - 1 is the last point of the morning session.
        FixLimitLine limitLine1 = new FixLimitLine(tradingSession.morningMinutes - 1, xLabels[1]);
        limitLine1.u(Theme.L2);
        limitLine1.v(DisplayUtil.pxToDp(1.0F));
        limitLine1.t(xLabels[1]);
        limitLine1.h(Theme.T3);
        limitLine1.i(Theme.getDimmDp(R.dimen.S4));
        limitLine1.setLabelPosition(FixLimitLine.ExLimitLabelPosition.CENTER_BOTTOM);
        limitLine1.j(digitalTypeface);
        xAxis.m(limitLine1);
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

        // Stays zero if either series is missing or empty. Otherwise the shorter length is used,
        // so points pair by index and neither array is read past its end.
        int num = 0;
        if (!ArrayUtils.isEmptyObjectArray(shTrend) && !ArrayUtils.isEmptyObjectArray(szTrend)) {
            num = Math.min(shTrend.length, szTrend.length);
        }

        northSet.Z0();
        southSet.Z0();
        totalSet.Z0();

        binding.chart.getAxisLeft().J();
        binding.chart.getAxisLeft().I();

        // Also capped at the session length, so extra points from the server are dropped.
        for (int i = 0; i < num && i < maxVisibleCount; i++) {
            long north = shTrend[i].getNet();
            long south = szTrend[i].getNet();
            // The no-key series feeds northSet under the "沪净买额" label, and the sh-key series feeds
            // southSet under "深净买额".
            northSet.V0(new Entry(i, north, new TrendEntryData(0, "沪净买额", shTrend[i].getTime(), shTrend[i].getNet())));
            southSet.V0(new Entry(i, south, new TrendEntryData(1, "深净买额", szTrend[i].getTime(), szTrend[i].getNet())));
            totalSet.V0(new Entry(i, north + south, new TrendEntryData(2, "总净买额", shTrend[i].getTime(), shTrend[i].getNet() + szTrend[i].getNet())));
        }
        if (num > 1) {
            northSet.j1(false);
            southSet.j1(false);
            totalSet.j1(false);
        } else if (num > 0) {
            northSet.j1(true);
            southSet.j1(true);
            totalSet.j1(true);
            northSet.i1(1F);
            southSet.i1(1F);
            totalSet.i1(1F);
        }

        combinedData.s();

        // Both bounds still being at the float extremes means no entry was counted, so the fixed
        // default range is restored.
        if (num == 0 || (combinedData.o() == -Float.MAX_VALUE && combinedData.q() == Float.MAX_VALUE)) {
            binding.chart.getAxisLeft().K(20000000000000L);
            binding.chart.getAxisLeft().L(0);
        }
        binding.chart.v();
        binding.chart.invalidate();

        // Only the first update after construction or clearChart plays the scroll animation.
        if (firstLoad) {
            firstLoad = false;
            // Duration snaps to 350, 700 or 1000 ms. Example: 120 of 240 points gives 500, which
            // becomes 700.
            int scrollXTime = (int) (1f * totalSet.H0() / maxVisibleCount * 1000);
            if (scrollXTime < 350) {
                scrollXTime = 350;
            } else if (scrollXTime >= 700) {
                scrollXTime = 1000;
            } else {
                scrollXTime = 700;
            }
            binding.chart.f(scrollXTime);
        }
    }

    private void setHighLighter(LineDataSet set) {
        set.a(false);
        set.e1(false);
        set.f1(true);
        set.d1(Theme.C1);
        set.g1(Theme.getDimmDp(R.dimen.px2));
    }


    @Override
    public void refreshChart() {
        clearHighlight();
    }

    @Override
    public void clearChart() {
        // Re-arms the first-load scroll animation for the next setTrendData.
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
     * Replaces all stored series with trends and redraws. trends must not be null, because putAll
     * throws on null.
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
        // Order matters here. The direction must be set before updateSession reads it, and
        // maxVisibleCount must be updated before the limit line and the axis range are rebuilt.
        // Plotted points are not rebuilt here; they change on the next setTrendData.
        viewModel.setDirection(direction);
        updateSession();
        maxVisibleCount = tradingSession.tradeMinutes;
        updateLimitLine();

        binding.chart.setMaxVisibleValueCount(maxVisibleCount);
        binding.chart.getXAxis().K(maxVisibleCount - 1);
        binding.chart.v();
        // postInvalidate also works when this is called off the UI thread.
        binding.chart.postInvalidate();
    }
}
