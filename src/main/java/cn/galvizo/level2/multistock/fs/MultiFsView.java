/*
 * Draws a compact intraday chart for one security from data held in StockDataCache. setGoods
 * stores the security, sets session time labels and calls updateSeries, which builds price,
 * average and amount-difference line series with their value ranges and then invalidates. Every
 * component shares one ChartViewport; both axes read the "groupfs" range set on the price series,
 * and the percent axis treats the midpoint of that range as the reference close. initCharts builds
 * the components during construction, layoutCharts places them when the layout changes, and onDraw
 * renders them in list order.
 */
package cn.galvizo.level2.multistock.fs;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import app.chart.widgets.GridLines;
import app.chart.widgets.SessionTimeLabelView;

import app.chart.ChartViewport;
import chart.layer.AxisComponent;
import chart.layer.ChartComponent;
import chart.layer.ChartLayer;
import chart.render.LineSeries;
import cn.galvizo.utils.DpUtil;

import cn.galvizo.hvscroll.DrawUtils;
import cn.galvizo.level2.multistock.StockDataCache;
import cn.galvizo.level2.quote.field.TimeLabels;
import cn.galvizo.level2.util.Theme;

import data.DataUtils;
import data.Goods;
import data.IndicatorValues;
import data.TradeTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MultiFsView extends View {

  /**
   * Each color array is indexed by Theme.style, so that value must be 0 or 1.
   */
  public static final int[] priceLineColors = {0xFF646464, 0xFFF9F9F9};
  public static final int[] avgLineColors = {0xFFDBB80F, 0xFFFFFF00};
  public static final int[] amountDiffColors = {0xFF4CA1FE, 0xFF22DCF1};

  // 网格线
  private GridLines columnChart;
  // 价格座标
  private AxisComponent priceAxis;
  // 涨跌幅坐标
  private AxisComponent percentAxis;
  // 时间标签
  private SessionTimeLabelView volumeChart;
  // 分时线
  private ChartLayer lineChart;

  private Goods goods;

  private List<ChartComponent> components = new ArrayList<>();

  /**
   * Shared model for all components; ranges stored here under a key such as "groupfs" are what the
   * axes read back when formatting labels.
   */
  private ChartViewport chartData = new ChartViewport();

  public MultiFsView(Context context) {
    super(context);
    initCharts();
  }

  public MultiFsView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initCharts();
  }

  public MultiFsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initCharts();
  }

  private void updateSeries(Goods goods) {
    // getMaxVisableCount reads the goods field, not this parameter, so the field must already be
    // set, as setGoods does before calling here.
    chartData.setOffset(getMaxVisableCount());

    String sClose = goods.getValue(106);
    // Without a reference close the method returns before touching any series, so the previous
    // chart stays on screen.
    if (TextUtils.isEmpty(sClose)) {
      return;
    }

    // Field 106 is scaled by 10000, e.g. "123400" becomes 12.34, and serves as the center of the
    // price range.
    float close = Float.valueOf(sClose) / 10000;

    List<IndicatorValues> indicatorValuesList = StockDataCache.getFsList(goods.getGoodsId());
    List<Float> prices = new ArrayList<>();
    List<Float> avgs = new ArrayList<>();

    float priceDiffMax = 0;
    for (int i = 0; i < indicatorValuesList.size(); i++) {
      IndicatorValues values = indicatorValuesList.get(i);
      // A null entry ends the whole update early, before any series is replaced.
      if (values == null) {
        return;
      }
      float price = values.getValue(IndicatorValues.IndicatorType.PRICE) / 10000f;
      // priceDiffMax keeps the largest distance of any price or average from the close, so the
      // range can be made symmetric around it.
      priceDiffMax = Math.max(Math.abs(price - close), priceDiffMax);
      prices.add(price);

      long avgValue = values.getValue(IndicatorValues.IndicatorType.AVG);
      // A zero average is stored as null rather than skipped, keeping the average list
      // index-aligned with the price list.
      if (avgValue != 0) {
        float avg = avgValue / 10000f;
        priceDiffMax = Math.max(Math.abs(avg - close), priceDiffMax);
        avgs.add(avg);
      } else {
        avgs.add(null);
      }
    }

    List<IndicatorValues> klineList = StockDataCache.getKlineList(goods.getGoodsId());
    List<Float> amountDiffs = new ArrayList<>();
    // Starts at the lowest float so the first absolute value always replaces it.
    float amountDiffMax = -Float.MAX_VALUE;
    for (int i = 0; i < klineList.size(); i++) {
      IndicatorValues values = klineList.get(i);
      if (values == null) {
        return;
      }
      float amountDiff = values.getValue(IndicatorValues.IndicatorType.AMTDIFF) / 10000f;
      amountDiffs.add(amountDiff);
      amountDiffMax = Math.max(Math.abs(amountDiff), amountDiffMax);
    }

    // An all-zero amount series would give a zero-height range, so a half-width of 1 is used
    // instead.
    if (amountDiffMax == 0) {
      amountDiffMax = 1;
    }
    // A flat price line would give a zero-height range, so 5% of close is used, e.g. close 10
    // gives the range 9.5 to 10.5.
    if (priceDiffMax == 0) {
      priceDiffMax = close * 0.05f; // 上下5%
    }
    // Symmetric around close, so the midpoint of this range equals close; formatPercentLabel and
    // colorForValue rely on that.
    float[] priceRange = new float[] {close - priceDiffMax, close + priceDiffMax};

    // 合并序列
    lineChart.getSeries().clear();
    // Price and average share the "groupfs" key and one range, so both lines are on the same scale
    // that the axes label.
    LineSeries priceSeries = new LineSeries(getContext());
    priceSeries.lineColor = priceLineColors[Theme.style];
    priceSeries.setRangeKey("groupfs");
    priceSeries.items.addAll(prices);
    lineChart.addSeries(priceSeries);

    LineSeries avgSeries = new LineSeries(getContext());
    avgSeries.lineColor = avgLineColors[Theme.style];
    avgSeries.setRangeKey("groupfs");
    avgSeries.items.addAll(avgs);
    lineChart.addSeries(avgSeries);

    LineSeries amountDiffSeries = new LineSeries(getContext());
    amountDiffSeries.lineColor = amountDiffColors[Theme.style];
    // Amount differences use their own key and a range centered on zero, scaled independently of
    // price.
    amountDiffSeries.setRangeKey("JL");
    amountDiffSeries.items.addAll(amountDiffs);
    lineChart.addSeries(amountDiffSeries);

    priceSeries.setRange(priceRange);
    avgSeries.setRange(priceRange);
    amountDiffSeries.setRange(new float[] {-amountDiffMax, amountDiffMax});
    // Redraws with the new series; bounds are untouched.
    invalidate();
  }

  /**
   * Components are added to the list in draw order, so the line layer, added last, paints over the
   * grid and axes.
   */
  private void initCharts() {
    if (Build.VERSION.SDK_INT <= 16) {
      // On API level 16 and below the view draws through a software layer.
      setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    // 网格线
    List<GridLines.LineSpec> horizontalLines = new ArrayList<>();
    horizontalLines.add(new GridLines.LineSpec(1, Theme.L2, 1));
    horizontalLines.add(new GridLines.LineSpec(2, Theme.L2, 1));
    horizontalLines.add(new GridLines.LineSpec(1, Theme.L2, 1));
    horizontalLines.add(new GridLines.LineSpec(2, Theme.L2, 1));
    horizontalLines.add(new GridLines.LineSpec(1, Theme.L2, 2));
    List<GridLines.LineSpec> verticalLines = new ArrayList<>();
    verticalLines.add(new GridLines.LineSpec(1, Theme.L2, 1));
    verticalLines.add(new GridLines.LineSpec(2, Theme.L2, 1));
    verticalLines.add(new GridLines.LineSpec(1, Theme.L2, 1));
    verticalLines.add(new GridLines.LineSpec(2, Theme.L2, 1));
    verticalLines.add(new GridLines.LineSpec(1, Theme.L2, 2));
    columnChart = new GridLines(getContext());
    columnChart.setHorizontalLines(horizontalLines);
    columnChart.setVerticalLines(verticalLines);
    columnChart.setModel(chartData);
    components.add(columnChart);

    // 座标
    priceAxis = new AxisComponent(getContext()).setTypeface(Theme.digtalTypeFace);
    // The five tick colors run from C1 through T1 to C3, the same colors colorForValue returns
    // above, at and below the midpoint.
    priceAxis.tickColors =
        new int[] {Theme.C1, Theme.C1, Theme.T1, Theme.C3, Theme.C3};
    priceAxis.setModel(chartData);
    // Reads the "groupfs" range that updateSeries sets on the price and average series.
    priceAxis.setDataKey("groupfs");
    priceAxis.setFormatter(this::formatPriceLabel);
    priceAxis.setTextSize(DpUtil.dpToPx(getContext(), 11) * Theme.UI_SCALE.getScale());
    components.add(priceAxis);

    // 时间标签
    volumeChart = new SessionTimeLabelView(getContext());
    volumeChart.setColor(Theme.T3);
    volumeChart.setTextSize(DrawUtils.dpToPx(getContext(), 13) * Theme.UI_SCALE.getScale());
    volumeChart.setModel(chartData);
    components.add(volumeChart);

    percentAxis = new AxisComponent(getContext()).setTypeface(Theme.digtalTypeFace);
    // The percent axis shows only two tick labels.
    percentAxis.setTickCount(2);
    percentAxis.setModel(chartData);
    percentAxis.setDataKey("groupfs");
    percentAxis.setFormatter(this::formatPercentLabel);
    // Each percent label is colored by comparing its value with the range midpoint.
    percentAxis.setColorMapper(this::colorForValue);
    percentAxis.setTextSize(DpUtil.dpToPx(getContext(), 11) * Theme.UI_SCALE.getScale());
    components.add(percentAxis);

    // 分时图
    lineChart = new ChartLayer(getContext());
    lineChart.setModel(chartData);
    components.add(lineChart);
  }

  private String formatPriceLabel(float value) {
    // 格式化
    if (goods != null) {
      // Scales the axis value back to the ×10000 long form so DataUtils can format it for the
      // exchange and category; with no goods the raw float is printed.
      return DataUtils.formatPrice(((long) (value * 10000)), goods.exchange, goods.category);
    } else {
      return value + "";
    }
  }

  private String formatPercentLabel(float value) {
    float[] range = chartData.getRange("groupfs");
    // The range is symmetric around close, so its midpoint is close. Example: range 9.5 to 10.5
    // gives preClose 10, and a tick at 10.5 prints "5.00%".
    float preClose = (range[0] + range[1]) / 2f;
    float percent = (value - preClose) / preClose * 100;
    return String.format("%.2f%%", percent);
  }

  /**
   * Uses the same midpoint as formatPercentLabel; a value exactly at it gets T1.
   */
  private @ColorInt int colorForValue(float value) {
    float[] range = chartData.getRange("groupfs");
    float preClose = (range[0] + range[1]) / 2f;

    if (value > preClose) {
      return Theme.C1;
    } else if (value < preClose) {
      return Theme.C3;
    } else {
      return Theme.T1;
    }
  }

  /**
   * Returns the trade minutes of the session for the goods' exchange and category, or 240 when no
   * session is found; needs the goods field set.
   */
  private int getMaxVisableCount() {
    TradeTimeUtils.TradeSession session = TradeTimeUtils.getExchangeSession(goods.exchange, goods.category);
    if (session != null) {
      return session.tradeMinutes;
    }

    return 240;
  }

  /**
   * Price axis sits on the left and percent axis on the right, both 36dp wide; time labels fill a
   * bottom strip; grid and lines span from the price axis edge to full width. Example: height 300
   * and bottomOffset 48 put the strip's top at 250.
   */
  private void layoutCharts() {

    int timeLabelHeight = DrawUtils.dpToPx(getContext(), 13);
    int axisWidth = getMeasuredWidth();
    float bottomOffset = DrawUtils.dpToPx(getContext(), 16) * Theme.UI_SCALE.getScale();
    int labelWidth = DrawUtils.dpToPx(getContext(), 36);
    float rightBottom = getMeasuredHeight() - bottomOffset - 2;

    priceAxis.setBounds(0, timeLabelHeight, labelWidth, rightBottom);
    percentAxis.setBounds(axisWidth - labelWidth, timeLabelHeight, axisWidth, rightBottom);
    // Time labels are bounded before grid and lines because both take their bottom from its top.
    volumeChart.setBounds(labelWidth, rightBottom, getMeasuredWidth(), getMeasuredHeight());
    columnChart.setBounds(
        priceAxis.getBounds().right,
        timeLabelHeight,
        getMeasuredWidth(),
        volumeChart.getBounds().top);
    lineChart.setBounds(
        priceAxis.getBounds().right,
        timeLabelHeight,
        getMeasuredWidth(),
        volumeChart.getBounds().top);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    for (ChartComponent component : components) {
      component.render(canvas);
    }
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // Only a changed layout re-runs placement, so bounds stay fixed across plain redraws.
    if (changed) {
      layoutCharts();
    }
  }

  /**
   * Sets the field first because updateSeries depends on it; goods must not be null since both
   * calls read from it.
   */
  public void setGoods(Goods goods) {
    this.goods = goods;
    volumeChart.setLabels(TimeLabels.getTimeLabels(goods));
    updateSeries(goods);
  }
}
