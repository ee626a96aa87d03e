/*
 * Draws a 30-slot bar chart of daily net fund flow for one direction and shows a tip popup from an
 * icon. setTurnoverData stores daily points per key in the view-model and redraws. updateChart
 * picks two keys by flow direction and sums net buying of both series per day. Non-negative days
 * go into one colored data set and negative days into another. Slots beyond the data are
 * zero-height bars, and the x axis shows only the first and last trading dates.
 */
package cn.galvizo.level2.north_south_fund;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import cn.galvizo.acg.fix3rd.FixBarChart;
import cn.galvizo.acg.fix3rd.FixLegendRenderer;
import cn.galvizo.acg.fix3rd.FixXAxisRenderer;
import cn.galvizo.acg.fix3rd.FixYAxisRenderer;
import cn.galvizo.acg.widget.TipsPopupBuilder;
import cn.galvizo.level2.YMApplication;
import cn.galvizo.level2.databinding.FundChartBinding;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import data.DataUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nano.HistoryTurnoverResponse;

public class HistoryFundJLLayout extends HGTChartLayout {

    private FundChartBinding binding;
    private HistoryFundJLLayoutVM viewModel;

    private BarDataSet buyDataSet;
    private BarDataSet sellDataSet;
    private BarData barData;
    /**
     * Holds either exactly two labels, the first and last date, or none.
     */
    private List<String> dateLabels = new ArrayList<>(2); //展示在x轴的日期标签
    private Typeface digitalTypeface;

    /**
     * Makes only the first update after construction or clearChart animate.
     */
    private boolean firstLoad = true;

    public HistoryFundJLLayout(Context context) {
        super(context);
        initView(context);
    }

    public HistoryFundJLLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HistoryFundJLLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_hk_history_fund_jl_flow, this, true);

        viewModel = new HistoryFundJLLayoutVM(YMApplication.instance);
        binding.setViewModel(viewModel);

        digitalTypeface = Theme.digtalTypeFace;

        configureChart();
        setupClickListeners();
    }

    /**
     * 配置chart
     */
    private void configureChart() {
        FixBarChart chart = binding.barChart;
        chart.setDrawBorders(true);
        chart.setBorderWidth(DisplayUtil.getInstance().pxToDpWith(getContext(), 1.0F));
        chart.setBorderColor(Theme.L2);
        chart.setNoDataText("暂无数据");
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDragXEnabled(false);
        chart.setDragYEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setDescription(null);
        chart.getLegend().setEnabled(false);
        chart.setPadding(0, 0, 0, 0);
        chart.setExtraOffsets(0, 6, 0, 5);
        chart.setMinOffset(0);
        chart.setHighlightPerDragEnabled(false);
        chart.setDrawValueAboveBar(false);
        chart.setDrawMarkers(false);

        List<BarEntry> entries = new ArrayList<>();
        buyDataSet = new BarDataSet(entries, "");
        buyDataSet.setColor(Theme.C1);
        buyDataSet.setHighlightEnabled(false);

        entries = new ArrayList<>();
        sellDataSet = new BarDataSet(entries, "");
        sellDataSet.setColor(Theme.C3);
        sellDataSet.setHighlightEnabled(false);

        // Both sets share one BarData, so each slot has a bar in one set only: non-negative and
        // padding values in the first, negative values in the second.
        barData = new BarData(buyDataSet, sellDataSet);
        barData.setDrawValues(false);
        barData.setBarWidth(0.65f);//柱状图宽度的占比
        chart.setData(barData);

        //设置横坐标属性
        XAxis xAxis = chart.getXAxis();
        xAxis.setTypeface(digitalTypeface);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Bounds of -0.5 and 29.5 center the 30 bars at x 0 to 29 with half a bar of margin on
        // each side.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(29.5f);
        xAxis.setDrawGridLines(false);
        xAxis.setYOffset(2);
        // Forcing two labels puts them at the bounds. (int)-0.5 is 0 and (int)29.5 is 29, so the
        // formatter below returns the first and last date.
        xAxis.setLabelCount(2, true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setTextColor(Theme.T3);
        xAxis.setTextSize(Theme.getDimmDp(R.dimen.S4));
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                int index = (int) value;
                if (dateLabels.size() == 2) {
                    if (index == 0) {
                        return dateLabels.get(0);
                    } else if (index == 29) {
                        return dateLabels.get(1);
                    }
                }

                // Shown when there are no dates or for any other index.
                return "--/--";
            }
        });


        //设置左纵坐标
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setSpaceBottom(10);
        leftAxis.setSpaceTop(10);
        leftAxis.setTypeface(digitalTypeface);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setMaxWidth(60);
        leftAxis.setMinWidth(48);
        leftAxis.setLabelCount(2, true);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setZeroLineColor(Theme.L2);
        leftAxis.setZeroLineWidth(DisplayUtil.getInstance().pxToDpWith(getContext(), 2.0F));
        // Fixed starting range; updateChart resets it when data arrives and restores it only when
        // there is no data.
        leftAxis.setAxisMaximum(2E13f);//最大值
        leftAxis.setAxisMinimum(-2E13f);//最小值
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextSize(Theme.getDimmDp(R.dimen.S3));
        leftAxis.setTextColor(Theme.T3);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return DataUtils.formatJL((long) value, 0, 1L);
            }
        });

        //右侧Y轴不显示
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        //设置xAxis renderer
        FixXAxisRenderer renderer = new FixXAxisRenderer(chart.getViewPortHandler(), xAxis,
                chart.getTransformer(YAxis.AxisDependency.LEFT));
        chart.setXAxisRenderer(renderer);

        //设置Y轴的renderer
        FixYAxisRenderer yrenderer
                = new FixYAxisRenderer(chart.getViewPortHandler(), leftAxis, chart.getTransformer(YAxis.AxisDependency.LEFT));
        yrenderer.offsetEdgeLabels = true;   //Y轴顶格展示
        yrenderer.drawZeroLabel = true;
        chart.setRendererLeftYAxis(yrenderer);

        FixLegendRenderer legend = new FixLegendRenderer(chart.getViewPortHandler(), chart.getLegend());
        chart.setLegendRender(legend);

    }


    private void showTipsDialog(View anchorView) {
        // The tip text takes a one-character direction: the north character when direction is 1,
        // the south one for any other value.
        new TipsPopupBuilder(anchorView.getContext()).setBackgroundColor(0xFF4F4F4F).setTextSize(Theme.getDimm(R.dimen.S6))
                .setText(getResources().getString(R.string.hgt_chart_fund_jl_tips,
                        viewModel.fundFlowDirection.get()==1?"北":"南"))
                .setMarginLeft(DisplayUtil.dpToPx(20.0F)).setMarginRight(DisplayUtil.dpToPx(20.0F)).setLineSpacing(0, 1.3f)
                .setPadding(DisplayUtil.dpToPx(14.0F))
                .show(binding.icon);
    }

    private void setupClickListeners() {
        binding.icon.setOnClickListener(view -> {
            showTipsDialog(view);
        });
    }

    @Override
    public void refreshChart() {
    }

    @Override
    public void clearChart() {
        // The next updateChart call will animate again.
        firstLoad = true;
    }

    @Override
    public void setTimeRange(long netTurnover, long buyTurnover, long sellTurnover) {

        if (viewModel != null) {
            viewModel.buyTurnover.set(netTurnover);
            viewModel.sellTurnover.set(buyTurnover);
            viewModel.netTurnover.set(sellTurnover);
        }
    }

    /**
     * Replaces the whole map rather than merging it, then redraws at once.
     */
    public void setTurnoverData(Map<Integer, HistoryTurnoverResponse.HistoryTurnover_Response.ExchangeHistoryTurnover.DailyPoint[]> turnover) {

        viewModel.turnoverPoints = turnover;
        updateChart();
    }

    public void updateChart() {

        // The direction picks the pair of map keys for the two series. Any direction other than 1
        // or 2 leaves both keys at 0.
        int sh_key = 0;
        int sz_key = 0;
        if (viewModel.fundFlowDirection.get()  == 1) {
            sh_key = 50;
            sz_key = 51;
        }else if(viewModel.fundFlowDirection.get()  == 2){
            sh_key = 5;
            sz_key = 15;
        }

        HistoryTurnoverResponse.HistoryTurnover_Response.ExchangeHistoryTurnover.DailyPoint[] sh_DailyPoint = viewModel.turnoverPoints.get(sh_key);
        HistoryTurnoverResponse.HistoryTurnover_Response.ExchangeHistoryTurnover.DailyPoint[] sz_DailyPoint = viewModel.turnoverPoints.get(sz_key);

        int dataLen = 0;
        // Only as many days as both series have are used; if either is empty, dataLen stays 0 and
        // every slot is padding.
        if (!ArrayUtils.isEmptyObjectArray(sh_DailyPoint) && !ArrayUtils.isEmptyObjectArray(sz_DailyPoint)) {
            dataLen = Math.min(sh_DailyPoint.length, sz_DailyPoint.length);
        }

        buyDataSet.clear();
        sellDataSet.clear();

        // Clears the fixed range so the axis scales to the new bars.
        binding.barChart.getAxisLeft().resetAxisMinimum();
        binding.barChart.getAxisLeft().resetAxisMaximum();

        //设置x轴上的日期
        dateLabels.clear();
        // Dates come from the first series only, at index 0 and dataLen - 1; fewer than two days
        // leaves no labels.
        if (dataLen >= 2) {
            dateLabels.add(DateUtils.formatDate(sh_DailyPoint[0].getTradeDate(), DateUtils.PATTERN_FULL_DATE,
                    DateUtils.PATTERN_SHORT_DATE));
            dateLabels.add(DateUtils.formatDate(sh_DailyPoint[dataLen - 1].getTradeDate(), DateUtils.PATTERN_FULL_DATE,
                    DateUtils.PATTERN_SHORT_DATE));
        }

        //填录数据
        final int total = 30;
        for (int i = 0; i < total; i++) {

            if (i < dataLen) {
                // Net flow is buy minus sell, summed over both series. For example, buys of 10 and
                // 3 with sells of 4 and 7 give 10-4+3-7 = 2, which lands in the first set.
                long v = sh_DailyPoint[i].getBuyTurnover() - sh_DailyPoint[i].getSellTurnover() +
                        sz_DailyPoint[i].getBuyTurnover() - sz_DailyPoint[i].getSellTurnover();

                if (v >= 0) {
                    //净流入为正
                    buyDataSet.addEntry(new BarEntry(i, v));

                } else {
                    //净流入为负
                    sellDataSet.addEntry(new BarEntry(i, v));

                }
            } else {
                // Empty slots get a zero bar so the x layout stays fixed.
                buyDataSet.addEntry(new BarEntry(i, 0));
            }

        }

        // Recomputes the data's min and max from the new entries before the range check below.
        barData.notifyDataChanged();

        //当没有数据时
        if (dataLen == 0 || (barData.getYMax() == -3.4028235E38f && barData.getYMin() == Float.MAX_VALUE)) {
            binding.barChart.getAxisLeft().setAxisMaximum(2E13f);
            binding.barChart.getAxisLeft().setAxisMinimum(-2E13f);
        }

        binding.barChart.notifyDataSetChanged();
        binding.barChart.invalidate();

        if (firstLoad) {
            firstLoad = false;
            binding.barChart.animateY(1000);
        }
    }

    @Override
    public void setFundFlowDirection(int direction) {
        viewModel.setFundFlowDirection(direction);
    }
}
