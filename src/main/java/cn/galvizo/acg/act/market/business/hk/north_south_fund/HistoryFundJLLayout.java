/*
 * Draws a 30-slot bar chart of daily net fund flow for one of two flow directions, adding two
 * exchanges' daily points together for each day. The constructors inflate the layout, create the
 * view model and configure the chart once. setHistoryPoints then stores the point map in the view
 * model and calls updateChart, which rebuilds both bar sets and the two date labels from the map
 * keys that the current direction selects. The direction lives in the view model and is shared
 * with the tip popup, and activate rearms the one-time Y animation for the next redraw.
 */
package cn.galvizo.acg.act.market.business.hk.north_south_fund;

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
import cn.galvizo.acg.widget.TipPopup;
import cn.galvizo.level2.YMApplication;
import cn.galvizo.level2.databinding.LayoutHkHistoryFundJlFlowBinding;
import cn.galvizo.level2.util.EmptyCheckUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.util.TimeUtil;
import cn.galvizo.pf.R;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import core.ui.res.util.ResUtil;
import core.ui.res.util.ThemeUtil;

import data.DataUtils;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nano.HistoryTurnoverResponse;

/**
 * Keeps the chart objects here and the bindable values in HistoryFundJLLayoutVM; each of the three
 * view constructors runs init.
 */
public class HistoryFundJLLayout extends HGTChartLayout {

    private LayoutHkHistoryFundJlFlowBinding binding;
    private HistoryFundJLLayoutVM viewModel;

    private Typeface typeface;
    /**
     * Holds the days whose summed net flow is zero or positive, plus the zero-height padding bars
     * for slots with no data.
     */
    private BarDataSet buySet;
    /**
     * Holds only the days with a negative summed net flow; both sets share x positions 0 to 29,
     * and each slot gets its entry from exactly one of them.
     */
    private BarDataSet sellSet;
    private BarData barData;
    private HGTFundFlowViewPager.TabSwitchListener listener;

    //日期标签
    private List<String> dateLabels = new ArrayList<>(2);

    /**
     * True until updateChart has played the Y animation once; activate sets it back so that the
     * next redraw animates again.
     */
    private boolean firstLoad = true;

    public HistoryFundJLLayout(Context context) {
        super(context);
        init(context);
    }

    public HistoryFundJLLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HistoryFundJLLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The view model must exist before binding.setVm, and typeface must be read before initChart,
     * because the axis setup passes it to both axes.
     */
    private void init(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_hk_history_fund_jl_flow, this, true);
        viewModel = new HistoryFundJLLayoutVM(YMApplication.instance);
        binding.setVm(viewModel);

        typeface = Theme.digtalTypeFace;

        initChart();
        bindEvents();
    }

    private void initChart() {

        FixBarChart mBarChart = binding.chart;

        mBarChart.setDrawBorders(true);
        mBarChart.setBorderWidth(ResUtil.dp2px(1));
        ThemeUtil.getTheme();
        mBarChart.setBorderColor(Theme.l2);

        mBarChart.setNoDataText("暂无数据");
        mBarChart.setScaleEnabled(false);
        mBarChart.setDrawGridBackground(false);
        mBarChart.setDoubleTapToZoomEnabled(false);
        mBarChart.setDragXEnabled(false);
        mBarChart.setDragYEnabled(false);
        mBarChart.setHighlightPerTapEnabled(false);
        mBarChart.setDescription(null);
        mBarChart.getLegend().setEnabled(false);
        mBarChart.setPadding(0, 0, 0, 0);
        mBarChart.setExtraOffsets(0f, 6f, 0, 5f);
        mBarChart.setMinOffset(0);
        mBarChart.setHighlightPerDragEnabled(false);
        mBarChart.setDrawValueAboveBar(false);
        mBarChart.setDrawMarkers(false);

        // Both sets start empty and are refilled in place by updateChart, so barData keeps the
        // same two set objects for the life of the view.
        buySet = new BarDataSet(new ArrayList<>(), "");
        ThemeUtil.getTheme();
        buySet.setColor(Theme.c1);  //净流入
        buySet.setHighlightEnabled(false);

        sellSet = new BarDataSet(new ArrayList<>(), "");
        ThemeUtil.getTheme();
        sellSet.setColor(Theme.c3);  //净流出
        sellSet.setHighlightEnabled(false);

        barData = new BarData(buySet, sellSet);
        barData.setDrawValues(false);
        // The width is in x units, so each bar fills 0.65 of its one-unit slot and leaves a gap of
        // 0.35 before the next bar.
        barData.setBarWidth(0.65F);
        mBarChart.setData(barData);

        //X轴设置
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setTypeface(typeface); //字体
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Bars sit at x 0 to 29, so the bounds -0.5 and 29.5 leave half a slot of space at each
        // end.
        xAxis.setAxisMinimum(-0.5f);  //柱状图左边留出部分空页面 设置X轴始末位置
        xAxis.setAxisMaximum(29.5f);
        xAxis.setDrawGridLines(false);
        xAxis.setYOffset(2f);

        // Forcing two labels puts them exactly on the bounds -0.5 and 29.5, which the formatter
        // below maps to the first and last dates.
        xAxis.setLabelCount(2, true);
        xAxis.setAvoidFirstLastClipping(true);
        ThemeUtil.getTheme();
        xAxis.setTextColor(Theme.t3);  //标签文字色
        xAxis.setTextSize(ResUtil.getTextSize(R.dimen.S4));  //标签字号

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The cast truncates toward zero, so -0.5 becomes 0 and 29.5 becomes 29.
                // dateLabels holds either no entries or two, as filled by updateChart; while it is
                // empty, and for any other position, the label reads "--/--".
                int pos = (int) value;
                if (dateLabels.size() == 2) {
                    if (pos == 0)
                        return dateLabels.get(0);
                    else if (pos == 29)
                        return dateLabels.get(1);
                }
                return "--/--";
            }
        });

        //左Y轴设置
        YAxis leftYAxis = mBarChart.getAxisLeft();
        leftYAxis.setSpaceBottom(10);
        leftYAxis.setSpaceTop(10);
        leftYAxis.setTypeface(typeface);
        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setMaxWidth(60);
        leftYAxis.setMinWidth(48);
        leftYAxis.setLabelCount(2, true);
        leftYAxis.setDrawZeroLine(true);
        ThemeUtil.getTheme();
        leftYAxis.setZeroLineColor(Theme.l2);
        leftYAxis.setZeroLineWidth(ResUtil.dp2px(2));
        // These fixed bounds are the empty-chart range; updateChart resets them to automatic
        // before loading bars and restores them only when there is nothing to plot.
        leftYAxis.setAxisMaximum(2e13f);
        leftYAxis.setAxisMinimum(-2e13f);
        leftYAxis.setDrawGridLines(false);
        leftYAxis.setTextSize(ResUtil.getTextSize(R.dimen.S3));
        ThemeUtil.getTheme();
        leftYAxis.setTextColor(Theme.t3);

        leftYAxis.setValueFormatter(new IAxisValueFormatter() {  //左侧数据格式化
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis value is truncated to a whole long before DataUtils.formatJL formats
                // it.
                return DataUtils.formatJL((long) value, 0, 1L);
            }
        });

        //右Y轴设置
        YAxis rightYAxis = mBarChart.getAxisRight();
        rightYAxis.setEnabled(false);//不启用右Y轴

        mBarChart.setXAxisRenderer(new FixXAxisRenderer(mBarChart.getViewPortHandler(), xAxis, mBarChart.getTransformer(YAxis.AxisDependency.LEFT)));
        FixYAxisRenderer leftAxisRenderer = new FixYAxisRenderer(mBarChart.getViewPortHandler(), leftYAxis, mBarChart.getTransformer(YAxis.AxisDependency.LEFT));
        leftAxisRenderer.alignLabels = true;
        leftAxisRenderer.alignZeroLine = true;
        mBarChart.setRendererLeftYAxis(leftAxisRenderer);

        mBarChart.setLegendRender(new FixLegendRenderer(mBarChart.getViewPortHandler(), mBarChart.getLegend()));
    }


    private void showTips(View view) {

        // Each tap builds a new popup anchored on binding.tips; the text argument is "北" when
        // direction is 1 and "南" for any other direction.
        TipPopup tipPop = new TipPopup(view.getContext());
        ThemeUtil.getTheme();
        tipPop.setBackgroundColor(Theme.popupBackground)
                .setTextSize(ResUtil.getDimension(R.dimen.S6))
                .setText(ResUtil.getString(R.string.hgt_chart_fund_jl_tips, viewModel.direction.get() == 1 ? "北" : "南"))
                .setMarginLeft(ResUtil.dp2pxInt(20))
                .setMarginRight(ResUtil.dp2pxInt(20))
                .setLineSpacing(0, 1.3f)
                .setPadding(ResUtil.dp2pxInt(14))
                .show(binding.tips);
    }


    private void onBtnClick(View view) {
        // Does nothing until setOnBtnClickListener has supplied a listener.
        if (listener != null) listener.onSelectFirstTab();
    }

    private void bindEvents() {

        EmptyCheckUtils.setOnClick(binding.tips, this::showTips);
        EmptyCheckUtils.setOnClick(binding.btnSwitch, this::onBtnClick);
    }

    @Override
    public void deactivate() {

    }

    @Override
    public void activate() {
        // Only rearms the animation; nothing is redrawn here, so the effect shows on the next
        // updateChart call.
        firstLoad = true;
    }

    @Override
    public void setTurnoverStats(long shFlow, long szFlow, long totalFlow) {
        if (viewModel != null) {
            viewModel.netTurnover.d(shFlow);
            viewModel.buyTurnover.d(szFlow);
            viewModel.sellTurnover.d(totalFlow);
        }
    }

    /**
     * Stores the caller's map itself, not a copy, in the view model, then redraws at once.
     */
    public void setHistoryPoints(Map<Integer, HistoryTurnoverResponse.HistoryTurnover_Response.ExchangeHistoryTurnover.DailyPoint[]> dailyPoints) {

        viewModel.historyPoints = dailyPoints;

        updateChart();
    }

    public void updateChart() {

        int shCode;
        int szCode;

        // Direction 1 reads map keys 50 and 51, direction 2 reads 5 and 15, and any other value
        // reads key 0 for both.
        if (viewModel.direction.get() == 1) {
            shCode = 50;
            szCode = 51;
        } else if (viewModel.direction.get() == 2) {
            shCode = 5;
            szCode = 15;
        } else {
            shCode = 0;
            szCode = 0;
        }

        //沪市
        HistoryTurnoverResponse.HistoryTurnover_Response.ExchangeHistoryTurnover.DailyPoint[] points_sh = viewModel.historyPoints.get(shCode);

        //深市
        HistoryTurnoverResponse.HistoryTurnover_Response.ExchangeHistoryTurnover.DailyPoint[] points_sz = viewModel.historyPoints.get(szCode);

        // count stays 0 unless both arrays are non-empty; otherwise it is the shorter length, so
        // every index below count exists in both arrays.
        int count = 0;
        if (EmptyCheckUtils.isNotEmpty(points_sh) && EmptyCheckUtils.isNotEmpty(points_sz)) {
            //两个市场可能返回的数据不一致，都使用最小的消息数
            count = Math.min(points_sh.length, points_sz.length);
        }

        buySet.clear();
        sellSet.clear();

        // Resetting lets the axis fit the new bars; the fixed ±2e13 range is put back below only
        // for an empty chart.
        binding.chart.getAxisLeft().resetAxisMinimum();
        binding.chart.getAxisLeft().resetAxisMaximum();

        dateLabels.clear();

        // Only the latest 30 days are shown: with 45 points startPos is 15 and indexes 15 to 44
        // land on slots 0 to 29, while with 10 points startPos is 0.
        int startPos = Math.max(0, count - 30);

        //首末日期
        if (count >= 2) {
            // Both dates come from the first array, at the first and last shown index; with a
            // single point no labels are added and the axis shows "--/--".
            String beginStart = TimeUtil.convertDate(points_sh[startPos].getTradeDate(), TimeUtil.DATE_FORMAT_IN, TimeUtil.DATE_FORMAT_OUT);
            dateLabels.add(beginStart);
            String lastDate = TimeUtil.convertDate(points_sh[count - 1].getTradeDate(), TimeUtil.DATE_FORMAT_IN, TimeUtil.DATE_FORMAT_OUT);
            dateLabels.add(lastDate);
        }

        // Adds exactly 30 entries, one per slot, at x = i - startPos.
        for (int i = startPos; i < startPos + 30; i++) {

            if (i < count) {

                // A day's net is each exchange's buy minus sell, added together; for example sh
                // 500 buy and 200 sell with sz 100 buy and 300 sell gives 300 - 200 = 100, which
                // goes to buySet.
                long totalBuy = points_sh[i].getBuyTurnover() - points_sh[i].getSellTurnover() + points_sz[i].getBuyTurnover() - points_sz[i].getSellTurnover();

                if (totalBuy >= 0) {
                    buySet.addEntry(new BarEntry(i - startPos, totalBuy));
                } else {
                    sellSet.addEntry(new BarEntry(i - startPos, totalBuy));
                }

            } else {
                // Slots past the data get a zero bar in buySet, so with 10 points slots 10 to 29
                // are zero and the chart still holds 30 entries.
                buySet.addEntry(new BarEntry(i - startPos, 0));
            }
        }

        // The data must recompute its min and max before the check below reads them;
        // chart.notifyDataSetChanged then recomputes the axes from that data.
        barData.notifyDataChanged();
        //无数据时使用默认范围
        if (count == 0 || (barData.getYMax() == -Float.MAX_VALUE && barData.getYMin() == Float.MAX_VALUE)) {
            binding.chart.getAxisLeft().setAxisMaximum(2e13f);
            binding.chart.getAxisLeft().setAxisMinimum(-2e13f);
        }
        binding.chart.notifyDataSetChanged();
        binding.chart.invalidate();

        //首次加载时播放动画
        if (firstLoad) {
            // Cleared before animating, so only the first redraw after construction or activate
            // animates.
            firstLoad = false;
            binding.chart.animateY(1000);
        }
    }


    @Override
    public void setFundFlowDirection(int dircetion) {
        // Only updates the view model; the bars are not rebuilt until updateChart runs again, for
        // example through setHistoryPoints.
        viewModel.setDirection(dircetion);
    }

    public void setOnBtnClickListener(HGTFundFlowViewPager.TabSwitchListener listener) {
        this.listener = listener;
    }
}
