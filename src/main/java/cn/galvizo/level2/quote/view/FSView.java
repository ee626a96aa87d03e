/*
 * Draws an intraday, one-entry-per-minute trend chart for one security. It has a price panel with
 * price, average and optional JL and QD series, an optional volume bar panel, and an optional ZJBY
 * line panel, plus axis labels, grid lines, a time axis and a cross cursor. initViews builds every
 * component once and registers it in chartList, whose order is the draw order in onDraw; panels
 * are shown or hidden by removing and re-adding their components. Callers set the goods id first,
 * which loads the goods, the session and which panels show, then push data through setData, setBy,
 * setJl and setQd; each refills series items and ranges, then invalidates. Touches go to
 * GestureController, which shares the chartStyle viewport with the components: long press moves
 * the cursor, single tap hides it, and double tap toggles the ZJBY panel.
 */
package cn.galvizo.level2.quote.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.chart.ChartViewport;
import app.chart.GestureController;
import chart.data.RangeEntry;
import chart.layer.AxisComponent;
import chart.layer.ChartComponent;
import chart.layer.ChartLayer;
import chart.layer.Marker;
import chart.render.ChartRenderer;
import chart.render.ErrorBarRenderer;
import chart.render.LineSeries;
import cn.galvizo.utils.DpUtil;
import app.chart.widgets.GridLines;
import app.chart.widgets.MultiColorTextView;
import app.chart.widgets.SessionTimeLabelView;

import cn.galvizo.level2.quote.field.GoodsFilter;
import cn.galvizo.level2.quote.field.IndicatorPermission;
import cn.galvizo.level2.quote.field.TimeLabels;
import cn.galvizo.level2.quote.field.TrendDataStore;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.Theme;

import data.DataUtils;
import data.Field;
import data.Goods;
import data.GoodsCache;
import data.TradeTimeUtils;

import java.util.ArrayList;
import java.util.List;

import nano.TrendIndexResponse;
import nano.TrendLineResponse;

public class FSView extends View {
  /**
   * Two-entry palettes indexed by Theme.style: lineColors colours the price line, barColors the
   * average line and avgColors the JL line, and the legend uses the same three in the order of
   * tagLabels.
   */
  public static final int[] lineColors = {0xff646464, 0xffF9F9F9,};
  public static final int[] barColors = {0xffDBB80F, 0xffffff00,};
  public static final int[] avgColors = {0xff4CA1FE, 0xff22DCF1,};
  private static final String[] tagLabels = {" \u2022 \u4ef7\u4f4d", " \u2022 \u5747\u4ef7", " \u2022 \u8d44\u91d1"};
  /**
   * Per-line colours for setBy, zjbyStyleColors when Theme.style is 1 and zjbyColorsLight
   * otherwise; entry i colours the i-th incoming line, so setBy expects at most four lines.
   */
  private int[] zjbyStyleColors = {0xffDB06E6, 0xffffff00, 0xff2998C2, 0xff00CE00};
  private int[] zjbyColorsLight =
      {0xffDB06E6, 0xffDBB80F, 0xff2998C2, 0xff57DB6E};

  // 纵轴控件
  private AxisComponent priceChart;
  private AxisComponent rateChart;
  private GridLines priceCross;

  // 图表绘制<块>
  private ChartLayer priceAxis;
  private LineSeries priceSeries;
  private ErrorBarRenderer qdLine;
  private LineSeries qdSeries;
  private LineSeries jlSeries;

  // 纵轴控件
  private AxisComponent volumeChart;
  private ChartLayer volumeAxis;
  private GridLines volumeCross;
  private ErrorBarRenderer volumeSeries;

  // 资金比
  private AxisComponent zjbyChart;
  private ChartLayer zjbyAxis;
  private GridLines zjbyCross;

  /*--------------------------------------------------------------------------------------*/
  // 指标、说明
  private MultiColorTextView zjbySeries;
  private MultiColorTextView zjbyLegend;

  // 时间轴标签
  private SessionTimeLabelView indexLabelView;

  // 十字光标标签
  private Marker cursorLabel;
  /*--------------------------------------------------------------------------------------*/

  // Data
  TrendLineResponse.TrendLine_Response.TrendLine.TrendPoint[] trendPoints;

  // 绘制组件
  private ArrayList<ChartComponent> chartList = new ArrayList<>();

  // 配置
  private TradeTimeUtils.TradeSession barSettings;
  // 手势
  private GestureController gestureDetector;

  // 模型相关
  private Goods goods;
  private int goodsId;
  /**
   * Set in setGoodsId; besides adding the volume panel it halves the price panel's height in
   * layoutViews.
   */
  private boolean showVolume;
  /**
   * Viewport shared by the gesture controller and the axis and layer components, so scrolling or
   * zooming moves every panel together.
   */
  private ChartViewport chartStyle = new ChartViewport();
  /**
   * zjbyAllowed holds the permission result from setGoodsId, while zjbyVisible is the current
   * toggle; a double tap can turn the panel on only when it is allowed.
   */
  private boolean zjbyVisible = true;
  private boolean zjbyAllowed = true;
  /**
   * Optional; when set, it receives today's data and the JL lines and is told which index the
   * cursor shows.
   */
  private TrendDataStore crossDataProvider;

  // 最大bar数量
  private int getMaxVisableCount() {
    // One entry per trading minute of the session; before setGoodsId loads a session the count
    // falls back to 240.
    return barSettings != null ? barSettings.tradeMinutes : 240;
  }

  public FSView(Context context) {
    super(context);
    initViews();
  }

  private void initViews() {
    // On API 16 and below the view is forced to render in a software layer.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
      setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    // One dp becomes the pixel scale; the visible count set here is replaced by getMaxVisableCount
    // in setData.
    chartStyle.setPixelScale(DpUtil.toPx(getContext(), 1)).setOffset(240); // 可见总数
    initGestures();

    priceChart =
        new AxisComponent(getContext()).setTypeface(Theme.digtalTypeFace) //
        ;
    // The tick colours reuse the three colours that colorForPrice picks for prices above, at and
    // below the previous close.
    priceChart.tickColors = new int[] {
        Theme.C1, Theme.C1, Theme.T1, Theme.C3, Theme.C3
    };
    priceChart.setLabelFlags(1048576);
    // The left and right axes share the "price" data key, so both label the same value range; the
    // right one shows it as percent change through formatChangeLabel.
    priceChart.setDataKey("price"); //
    priceChart.setModel(chartStyle);
    priceChart.setFormatter(this::formatPriceLabel);
    priceChart.setTickOffset(2); // add the label offset in the vertical
    priceChart.setTextSize(DpUtil.toPx(getContext(), 11) * Theme.UI_SCALE.getScale());

    rateChart = new AxisComponent(getContext()).setTypeface(Theme.digtalTypeFace);
    rateChart.setLabelFlags(65536);
    rateChart.setDataKey("price"); //
    rateChart.setModel(chartStyle);
    rateChart.setTickCount(2);
    rateChart.setTickOffset(2);
    rateChart.setFormatter(this::formatChangeLabel);
    rateChart.setColorMapper(this::colorForPrice);
    rateChart.setTextSize(DpUtil.toPx(getContext(), 11) * Theme.UI_SCALE.getScale());

    // chartList order is the draw order, so grid lines go first and components added later paint
    // over them.
    priceCross = new GridLines(getContext());
    chartList.add(priceCross);
    chartList.add(priceChart);
    chartList.add(rateChart);

    priceAxis = new ChartLayer(getContext());
    priceAxis.setModel(chartStyle);
    chartList.add(priceAxis);

    volumeChart = new AxisComponent(getContext()).setTypeface(Theme.digtalTypeFace);
    volumeChart.setLabelFlags(1048576);
    volumeChart.setTickCount(2);
    volumeChart.tickColors = new int[] {Theme.T3, Theme.T3, Theme.T3};
    volumeChart.setDataKey("VOL");
    volumeChart.setFormatter(this::formatVolumeLabel);
    volumeChart.setModel(chartStyle);
    volumeChart.setTextSize(DpUtil.toPx(getContext(), 11) * Theme.UI_SCALE.getScale());

    volumeAxis = new ChartLayer(getContext());
    volumeAxis.setModel(chartStyle);
    volumeCross = new GridLines(getContext());
    volumeCross.setModel(chartStyle);
    chartList.add(volumeCross);
    chartList.add(volumeAxis);
    chartList.add(volumeChart);

    zjbyCross = new GridLines(getContext());
    zjbyChart = new AxisComponent(getContext()).setTypeface(Theme.digtalTypeFace);
    zjbyChart.setLabelFlags(1048576);
    zjbyChart.setModel(chartStyle);
    zjbyChart.tickColors = new int[] {Theme.T3, Theme.T3, Theme.T3};
    zjbyChart.setTickCount(2);
    // ZJBY labels are shown in thousands, truncated toward zero: 12345 becomes "12", the same
    // scaling setZjbyTag uses.
    zjbyChart.setFormatter((float value) -> (int) (value / 1000.0f) + "");
    zjbyChart.setDataKey("ZJBY");

    zjbyAxis = new ChartLayer(getContext());
    zjbyAxis.setModel(chartStyle);
    zjbySeries = new MultiColorTextView(getContext());
    zjbySeries.setColors(ColorUtils.ZJBY[Theme.style]);
    zjbySeries.setPaddingLeft(DpUtil.toPx(getContext(), 3));
    zjbySeries.setTextSize(DpUtil.toPx(getContext(), 10) * Theme.UI_SCALE.getScale());
    // jlSeries is still null here because initSeries runs later, so this call adds only the ZJBY
    // components; the JL line is added when setGoodsId calls this again.
    updateZjbyVisibility();

    // =====================================================
    initBarData();

    // 时间轴标签
    indexLabelView = new SessionTimeLabelView(getContext());
    indexLabelView.setColor(Theme.T3);
    indexLabelView.setTextSize(DpUtil.toPx(getContext(), 13) * Theme.UI_SCALE.getScale());
    chartList.add(indexLabelView);

    // Needs priceAxis and volumeAxis to exist, since it attaches its series to them.
    initSeries();

    // 说明文字
    zjbyLegend = new MultiColorTextView(getContext());
    zjbyLegend.setTexts(tagLabels);
    zjbyLegend.setColors(new int[] {lineColors[Theme.style], barColors[Theme.style], avgColors[Theme.style]});
    zjbyLegend.setTextSize(DpUtil.toPx(getContext(), 10) * Theme.UI_SCALE.getScale());
    // The legend is added near the end so that it paints over the series and grid lines.
    chartList.add(zjbyLegend);

    cursorLabel = new Marker(getContext()).setStrokeColor(Theme.T1).setFillColor(Theme.B16)
        .setTypeface(Theme.digtalTypeFace);
    cursorLabel.setGravity(16);
    // The cursor label is added last, so after initViews it is drawn above every other component.
    chartList.add(cursorLabel);
  }

  /* 初始化数据 */
  private void initSeries() {
    // Added to priceAxis first, so the QD bars lie beneath the price, average and JL lines added
    // after them.
    qdLine = new ErrorBarRenderer(getContext());
    qdLine.setRangeKey("QD");
    priceAxis.addSeries(qdLine);

    // 价格线
    qdSeries = new LineSeries(getContext()) //
        .setLineWidth(DpUtil.toPx(getContext(), 1.3f));
    qdSeries.lineColor = lineColors[Theme.style]; //
    qdSeries.setRangeKey("price"); //
    priceAxis.addSeries(qdSeries);

    // 均价线
    priceSeries = new LineSeries(getContext());
    priceSeries.lineColor = barColors[Theme.style]; //
    priceAxis.addSeries(priceSeries);
    // Same range key as the price line, and setData gives both the same range, so price and
    // average share one vertical scale.
    priceSeries.setRangeKey("price"); //

    // JL 线
    jlSeries = new LineSeries(getContext());
    jlSeries.lineColor = avgColors[Theme.style]; //
    priceAxis.addSeries(jlSeries); //
    // The JL line keeps its own range key and the zero-centred range from setJl, independent of
    // the price scale.
    jlSeries.setRangeKey("JL");

    // 量柱
    volumeSeries = new ErrorBarRenderer(getContext());
    volumeAxis.addSeries(volumeSeries); //
    volumeSeries.setRangeKey("VOL"); //
  }

  /**
   * Scroll and zoom only hide the cursor label; showing it and refreshing the ZJBY titles is left
   * to long press.
   */
  private void initGestures() {
    gestureDetector = new GestureController(this);
    gestureDetector.setViewport(chartStyle);
    gestureDetector.setListener(new GestureController.GestureCallback() {
      @Override
      public void onSingleTap(MotionEvent event) {
        // With Integer.MAX_VALUE every index is past the end, so setZjbyTag shows the last value
        // of each line once the cursor is hidden.
        setZjbyTag(Integer.MAX_VALUE);
        updateCrossCursor(null, -1);
        invalidate();
      }

      @Override
      public void onDoubleTap2(MotionEvent e) {
        // When zjbyAllowed is false this always yields false, so a double tap can never show the
        // panel; layout is redone because the panel splits depend on zjbyVisible.
        zjbyVisible = !zjbyVisible && zjbyAllowed;
        updateZjbyVisibility();
        layoutViews();
        invalidate();
      }

      @Override
      public void onScroll2(int visableOffset) {
        // make the cursor label invisable while the viewport is changed
        cursorLabel.setPosition(null);
      }

      @Override
      public void onZoom(float scale) {
        // make the cursor label invisable while the viewport is changed
        cursorLabel.setPosition(null);
      }

      @Override
      public void onLongPress2(float x, float y) {
        float[] position = {x, y};
        int index = qdSeries.locate(position);
        // A negative index means locate found no data point at the touch, so the press is ignored.
        if (index < 0) return;
        setZjbyTag(index);
        updateCrossCursor(position, index);
        invalidate();
      }
    });

  }

  /* 网格线 */
  private void initBarData() {
    // init vertical grid lines
    List<GridLines.LineSpec> vLines = new ArrayList<>();
    // Five vertical lines whose first spec field alternates 1, 2, 1, 2, 1.
    for (int i = 0; i < 5; i++) {
      vLines.add(new GridLines.LineSpec(i % 2 == 0 ? 1 : 2, Theme.L2, 1));
    }

    // init horizontal grid lines
    List<GridLines.LineSpec> hLines = new ArrayList<>();
    for (int i = 0; i < 5; i++) {
      // The first horizontal line gets colour 0, which is fully transparent as an Android ARGB
      // int, so it is not visible.
      hLines.add(new GridLines.LineSpec(i % 2 == 0 ? 1 : 2, i == 0 ? 0 : Theme.L2, 1));
    }

    priceCross.setVerticalLines(vLines);
    priceCross.setHorizontalLines(hLines);

    // grid lines of the volume and zjby panels
    List<GridLines.LineSpec> vLinesVolume = new ArrayList<>();
    for (int i = 0; i < 3; i++) {
      vLinesVolume.add(new GridLines.LineSpec(i % 2 == 0 ? 1 : 2, Theme.L2, 1));
    }

    List<GridLines.LineSpec> hLinesVolume = new ArrayList<>();
    for (int i = 0; i < 5; i++) {
      hLinesVolume.add(new GridLines.LineSpec(i % 2 == 0 ? 1 : 2, Theme.L2, 1));
    }

    volumeCross.setVerticalLines(hLinesVolume);
    volumeCross.setHorizontalLines(vLinesVolume);
    zjbyCross.setVerticalLines(hLinesVolume);
    zjbyCross.setHorizontalLines(vLinesVolume);
  }

	/*--------------------------------------------------------------------------------------*/

  // 格式化 左 轴 标签
  private String formatPriceLabel(float value) {
    // Axis values are raw price units truncated to long and formatted for the goods' exchange and
    // category, so goods must already be set.
    return DataUtils.formatPrice((long) value, goods.exchange, goods.category);
  }

  // 格式化 右 轴 标签
  private String formatChangeLabel(float value) {
    // Percent change against the previous close: value 1050 with close 1000 gives "5.00%"; an
    // empty close value makes every right-axis label empty.
    String s = goods.getValue(Field.CLOSE.param);
    if (TextUtils.isEmpty(s)) return "";

    Long preClose = Long.valueOf(s);
    return String.format("%.2f%%", ((value - preClose) / preClose) * 100f);
  }

  // 涨跌区域着色
  private int colorForPrice(float price) {
    String s = goods.getValue(Field.CLOSE.param);
    if (TextUtils.isEmpty(s)) return Theme.T1;

    Long preClose = Long.valueOf(s);
    // With close 1000, a price of 1010 gets C1, 990 gets C3 and 1000 gets T1.
    if (price > preClose) return Theme.C1;
    if (price < preClose) return Theme.C3;
    return Theme.T1;
  }

  /**
   * @param volume 成交量(股数)
   * @return 转化后的字符串
   */
  private String formatVolumeLabel(float volume) {
    // The volume is truncated to a whole number and passed to the formatter as a decimal string.
    String tv = "" + (long) volume;
    return DataUtils.formatVolume(tv, goods.exchange, goods.category);
  }
	/*--------------------------------------------------------------------------------------*/

  // 更新资金比标题数据
  private void setZjbyTag(int index) {
    // Builds one title and one value suffix per ZJBY line; if any line has no title or no items,
    // it returns without updating anything.
    int size = zjbyAxis.getSeries().size(); //指标的线
    if (size > 0) {
      String[] texts = new String[size]; //
      String[] suffixes = new String[size];
      for (int i = 0; i < size; i++) {
        ChartRenderer series = (ChartRenderer) zjbyAxis.getSeries().get(i); //
        if (TextUtils.isEmpty(series.getTitle()) || series.items.size() == 0) return;
        // Only four-character titles contribute their first character; other titles leave that
        // text entry null.
        if (series.getTitle().length() == 4) texts[i] = series.getTitle().substring(0, 1);
        // Indexes past a line's end use its last value; values are divided by 1000 and truncated,
        // so 25600 becomes "25 ".
        if (index < series.items.size()) { //指标数组中
          suffixes[i] = (int) ((Float) series.items.get(index) / 1000f) + " ";
        } else {
          suffixes[i] = (int) ((Float) series.items.get(series.items.size() - 1) / 1000f) + " ";
        }
      }

      zjbySeries.setTexts(texts);
      zjbySeries.setSuffixes(suffixes);
    }
  }

  // lay out all chart components
  private void layoutViews() {
    // Example at 1dp = 1px with vh = 400: split2 = 384, splitY = 399 / 2 + 1 = 200 with volume
    // shown, and splitZjby = 399 / 4 + 200 = 299. Price then spans 1 to 200, volume 200 to 299,
    // the ZJBY title and chart 299 to 384, and time labels 384 to 400.
    int paddling = DpUtil.toPx(getContext(), 1);
    int labelWidth = DpUtil.toPx(getContext(), 44);
    int vw = getMeasuredWidth();
    int vh = getMeasuredHeight();

    int part_into = vh - paddling;
    int horizontal_text_height = DpUtil.toPx(getContext(), 16);
    int split2 = vh - horizontal_text_height;
    int splitY;
    if (showVolume) {
      splitY = ((vh - paddling) / 2) + paddling;
    } else {
      // Without volume the price panel extends down to the time axis strip.
      splitY = split2;
    }

    int splitZjby;
    if (!zjbyVisible) {
      // With the ZJBY panel hidden, the volume panel extends down to the time axis strip.
      splitZjby = split2;
    } else {
      splitZjby = part_into / 4 + splitY;
    }

    int zero = 0;
    int r1 = labelWidth; // 纵轴宽度
    float t1 = paddling;
    float b1 = splitY;
    priceChart.setBounds(zero + paddling, t1, r1, b1);
    // The right axis mirrors the left one against the right edge and uses the same width.
    rateChart.setBounds(vw - r1, t1, vw - paddling, b1);

    RectF priceSeriesRegion = new RectF();
    priceSeriesRegion.left = 0;
    priceSeriesRegion.top = t1;
    priceSeriesRegion.right = vw;
    // The plot area spans the full width, behind both axes, and ends where the price axis ends.
    priceSeriesRegion.bottom = priceChart.getBounds().bottom;
    priceAxis.applyBounds(priceSeriesRegion);
    priceCross.applyBounds(priceSeriesRegion);

    // bar 量柱
    volumeChart.setBounds(0 + paddling, b1, labelWidth, splitZjby);
    volumeAxis.setBounds(0, b1, vw, splitZjby);
    volumeCross.applyBounds(volumeAxis.getBounds());

    // 'zijinbi' titles
    zjbySeries.setBounds(0, splitZjby, vw, splitZjby + DpUtil.toPx(getContext(), 11) * Theme.UI_SCALE.getScale());

    zjbyChart.setBounds(0 + paddling, zjbySeries.getBounds().bottom, r1, split2);
    RectF secondSeriesRegion = new RectF();
    secondSeriesRegion.left = 0;
    secondSeriesRegion.top = zjbySeries.getBounds().bottom;
    secondSeriesRegion.right = vw;
    secondSeriesRegion.bottom = split2;
    zjbyCross.applyBounds(secondSeriesRegion);
    zjbyAxis.applyBounds(secondSeriesRegion);

    // 十字光标与时间轴
    cursorLabel.setBounds(0, t1, vw, vh - 1);
    indexLabelView.setBounds(0, split2, vw, vh);

    // text title layout
    zjbyLegend.setBounds(labelWidth, priceSeriesRegion.bottom -
        DpUtil.toPx(getContext(), 12) * Theme.UI_SCALE.getScale(), vw, priceSeriesRegion.bottom);

  }
	/*--------------------------------------------------------------------------------------*/

  private void updateVolumeVisibility() {
    // Removing an absent element does nothing, so repeated calls never duplicate entries; re-added
    // components go to the end of chartList and afterwards paint over earlier ones, including the
    // cursor label.
    chartList.remove(volumeCross);
    chartList.remove(volumeChart);
    chartList.remove(volumeAxis);

    if (showVolume) {
      chartList.add(volumeCross);
      chartList.add(volumeAxis);
      chartList.add(volumeChart);
    }
  }

  private void updateZjbyVisibility() {
    chartList.remove(zjbyChart);
    chartList.remove(zjbyCross);
    chartList.remove(zjbyAxis);
    chartList.remove(zjbySeries);

    // 移除 JL 线
    priceAxis.getSeries().remove(jlSeries);

    if (zjbyVisible) {
      chartList.add(zjbyChart);
      chartList.add(zjbyCross);
      chartList.add(zjbyAxis);
      chartList.add(zjbySeries);

      // 显示 JL 线
      if (jlSeries != null) {
        priceAxis.getSeries().add(jlSeries);
      }
    }
  }
	/*--------------------------------------------------------------------------------------*/

  @Override
  public void computeScroll() {
    super.computeScroll();
    // Lets the gesture controller take part in the view's scroll computation on each draw pass.
    gestureDetector.computeScroll();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Components are drawn in chartList order, so later entries cover earlier ones.
    for (ChartComponent component : chartList) {
      component.render(canvas);
    }

  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // Only bound changes trigger layout here; setGoodsId and the double tap call layoutViews
    // themselves when panel visibility changes.
    if (changed) {
      layoutViews();
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    gestureDetector.handleTouch(event);
    // Every event is consumed, so the rest of each gesture keeps arriving at this view.
    return true;
  }

  /**
   * Rebuilds the ZJBY lines; each string goes through Float.valueOf, so non-numeric data throws
   * NumberFormatException.
   */
  public void setBy(TrendIndexResponse.TrendIndex_Response barData) {
    if (barData == null) {
      return;
    }

    TrendIndexResponse.TrendIndex_Response.outputline[] values = barData.lineValue;
    // Old lines are dropped first, so repeated calls replace the lines rather than append to them.
    zjbyAxis.getSeries().clear();
    float maxAbs = 0f;
    float[] range = new float[2];
    for (int i = 0, lineLength = values.length; i < lineLength; i++) {
      TrendIndexResponse.TrendIndex_Response.outputline line = values[i];
      LineSeries lineSeries = new LineSeries(getContext());
      lineSeries.lineColor = Theme.style == 1 ? zjbyStyleColors[i] : zjbyColorsLight[i];
      lineSeries.setTitle(line.getLineName()); //资金类名
      lineSeries.setRangeKey("ZJBY");

      for (String str : line.lineData) {
        lineSeries.items.add(Float.valueOf(str));
        maxAbs = Math.max(Math.abs(Float.valueOf(str)), maxAbs);
      }
      zjbyAxis.addSeries(lineSeries);
      // Every line is handed the same range array, which is filled only after the loop ends.
      lineSeries.setRange(range);
    }

    // The range is symmetric around zero from the largest absolute value over all lines: values
    // -300 and 1200 give -1200 to 1200, and all zeros give -1 to 1.
    if (maxAbs == 0) maxAbs = maxAbs + 1;
    range[0] = -maxAbs;
    range[1] = maxAbs;
    setZjbyTag(Integer.MAX_VALUE);
    invalidate();
  }

  public void setCrossDataProvider(TrendDataStore provider) {
    crossDataProvider = provider;
  }

  public void setData(TrendLineResponse.TrendLine_Response response) {
    if (response == null) {
      return;
    }

    // 共享数据
    if (crossDataProvider != null) {
      // The provider gets the whole response before the view reads it.
      crossDataProvider.fillTodayData(response);
    }

    TrendLineResponse.TrendLine_Response.TrendLine trendLine = response.lastData;
    trendPoints = trendLine.trendLines;
    int preClose = trendLine.getClosePrice(); //基准线的值 昨收
    qdSeries.items.clear(); // 清空价格线数据
    priceSeries.items.clear();
    volumeSeries.items.clear();

    // 区间左右对称最大值 或 前收的值
    int maxDiff = 0;
    int lastPrice = preClose;
    for (TrendLineResponse.TrendLine_Response.
        TrendLine.TrendPoint point : trendPoints) {

      // A zero price or average is stored as null, which keeps one entry per point while marking
      // that minute as having no value.
      qdSeries.items.add(point.getPrice() != 0 ?
          (float) point.getPrice() :
          null);

      priceSeries.items.add(point.getAverage() != 0 ?
          (float) point.getAverage() :
          null);

      // A bar gets C1 when the price is at or above the last nonzero price, starting from the
      // previous close. With close 1000 and prices 1000, 990, 0, 995, the colours are C1, C3, C3,
      // C1; a zero price does not update lastPrice.
      volumeSeries.items.add(
          new RangeEntry(point.getPrice() >= lastPrice ? Theme.C1 : Theme.C3,
              point.getVolume(), 0.0f));

      // reset the range
      if (point.getPrice() != 0) {
        // maxDiff is the largest distance of any nonzero price or average from the close: close
        // 1000, a top price of 1030 and a low average of 985 give 30, so the range is 970 to 1030.
        maxDiff = Math.max(Math.abs(preClose - point.getPrice()), maxDiff);
      }
      if (point.getAverage() != 0) {
        maxDiff = Math.max(Math.abs(preClose - point.getAverage()), maxDiff);
      }

      // sync the last price
      if (point.getPrice() != 0) lastPrice = point.getPrice();
    }

    // The visible count is reset to the session's minutes whenever data arrives.
    chartStyle.setOffset(getMaxVisableCount());

    // When nothing differs from the close, the range becomes ±5% of it: a close of 1000 gives 950
    // to 1050, and a close of 0 gives a zero-width range.
    if (maxDiff == 0) {
      // use 5% of price as range if no price differs from the pre-close
      maxDiff = (int) (preClose * 0.05f);
    }

    float[] range =
        new float[] {preClose - maxDiff, preClose + maxDiff};

    qdSeries.setRange(range);
    // The average line gets a separate array holding the same bounds.
    priceSeries.setRange(new float[] {range[0], range[1]}); // set the same region

    Log.d("fsm", "fs:invalidate");
    priceAxis.syncCount();
    invalidate();
  }

  /**
   * Must come before data is pushed: it loads the goods and session and decides the panels; JL
   * items are cleared because they belonged to the previous goods.
   */
  public void setGoodsId(int goodsId) {
    if (jlSeries != null) {
      jlSeries.items.clear();
    }
    this.goodsId = goodsId;

    goods = GoodsCache.getGoodsDetail(goodsId);
    barSettings = TradeTimeUtils.getExchangeSession(goods.exchange, goods.category);

    // 是否显示量柱
    showVolume = GoodsFilter.isDomesticOnly(goods);

    // 是否显示资金比
    zjbyVisible = IndicatorPermission.hasAccess("fszjx", goods)
        && !DataUtils.isHK_STOCK(goods.exchange, goods.category) && !DataUtils.isGZQH(goods.exchange, goods.category)
        && showVolume;
    // Fixing zjbyAllowed here means a double tap can later restore the panel only for goods that
    // passed these checks.
    zjbyAllowed = zjbyVisible;
    indexLabelView.setLabels(TimeLabels.getTimeLabels(goods));

    // Visibility is updated first, because layoutViews reads showVolume and zjbyVisible to place
    // the panels.
    updateZjbyVisibility();
    updateVolumeVisibility();
    layoutViews();
  }

  /**
   * The values of every incoming line are concatenated in order into the single JL series, whose
   * range is zero-centred: values 0.5 and -2 give -2 to 2, and all zeros give -1 to 1.
   */
  public void setJl(TrendIndexResponse.TrendIndex_Response barData) {
    if (barData == null) {
      return;
    }

    TrendIndexResponse.TrendIndex_Response.outputline[] values = barData.lineValue;

    if (crossDataProvider != null) {
      crossDataProvider.fillIndexLines(values);
    }

    jlSeries.items.clear();
    float maxAbs = 0f;
    for (int i = 0, lineLength = values.length; i < lineLength; i++) {
      String[] lineData = values[i].lineData;

      for (String str : lineData) {
        Float point = Float.valueOf(str);
        jlSeries.items.add(point); // jl 的值
        maxAbs = Math.max(Math.abs(point), maxAbs);
      }

    }

    if (maxAbs == 0) maxAbs = 1;
    float[] range = new float[] {-maxAbs, maxAbs};
    jlSeries.setRange(range);
    priceAxis.syncCount();
    invalidate();
  }

  /**
   * A null response clears the QD bars instead of keeping the old ones; otherwise each value
   * becomes a bar coloured C1 when positive and C3 when zero or negative.
   */
  public void setQd(TrendIndexResponse.TrendIndex_Response barData) {
    if (barData == null) {
      qdLine.items.clear();
      invalidate();
      return;
    }

    TrendIndexResponse.TrendIndex_Response.outputline[] values = barData.lineValue;
    qdLine.items.clear();
    for (int i = 0, lineLength = values.length; i < lineLength; i++) {
      String[] lineData = values[i].lineData;

      for (String str : lineData) {
        Float point = Float.valueOf(str);
        qdLine.items.add(new RangeEntry(point > 0 ? Theme.C1 : Theme.C3, point, 0.0f));
      }

    }

    // The QD range is fixed at ±10000 whatever values arrive.
    float[] range = new float[] {-10000f, 10000f};
    qdLine.setRange(range);
    priceAxis.syncCount();
    invalidate();
  }

  /**
   * An index of -1 hides the cursor label and resets the provider; any other index shows the label
   * at the given position.
   */
  public void updateCrossCursor(float[] position, int dataIndex) {
    cursorLabel.setPosition(position);
    // make the cursor label invisable if the xValue is -1
    if (dataIndex == -1) {
      cursorLabel.setPosition(null);
      if (crossDataProvider != null) {
        crossDataProvider.reset();
      }
      return;
    }

    if (!ArrayUtils.isEmptyObjectArray(trendPoints)) {
      // correct the index
      dataIndex = Math.max(0, Math.min(dataIndex, trendPoints.length - 1));
      int time = trendPoints[dataIndex].getTime();
      cursorLabel.setHorizontalText(TimeLabels.formatTimeValue(goods, time)); // 时间
    }

    // update the detail data
    if (crossDataProvider != null) {
      // The provider gets the clamped index when points exist and the raw index otherwise.
      crossDataProvider.showDetail(0, dataIndex);
    }
  }

  /**
   * Every constructor calls initViews, so the components exist however the view is created.
   */
  public FSView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  public FSView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

}
