/*
 * Draws a multi-day intraday trend chart in one custom View. The price panel has a price line, an
 * average line, a left price axis and a right percent-change axis; below it sit a volume bar
 * panel, a row of date labels, a legend and a long-press crosshair. initCharts builds the
 * components into the layers list, onDraw renders them in that order, and layoutViews gives the
 * top three quarters of the height to prices and the rest to volume and dates. setGoodsId supplies
 * the goods whose exchange and category the axis formatters and the color mapper read, and setData
 * flattens the history days and then the current day into the shared series. Gestures go to a
 * GestureController that shares the same viewport, and its callbacks drive the crosshair through
 * updateCross and the optional TrendDataStore.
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
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import app.chart.ChartViewport;
import app.chart.GestureController;
import cn.galvizo.utils.DpUtil;
import chart.layer.AxisComponent;
import chart.layer.ChartComponent;
import chart.layer.ChartLayer;
import chart.layer.Marker;
import app.chart.widgets.GridLines;
import app.chart.widgets.MultiColorTextView;

import chart.data.RangeEntry;
import chart.render.ErrorBarRenderer;

import cn.galvizo.level2.quote.field.TimeLabels;
import cn.galvizo.level2.quote.field.TrendDataStore;
import cn.galvizo.level2.quote.chart.CellLabelSeries;
import cn.galvizo.level2.quote.chart.GradientLineSeries;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.Theme;

import data.DataUtils;
import data.Field;
import data.Goods;
import data.GoodsCache;
import data.TradeTimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import nano.TrendLineResponse;

/**
 * 多日分时走势图：价格线、均价线、成交量柱及日期轴
 */
public class FS5View extends View {
	private int goodsId;
	private Goods goods;
	/**
	 * The current day's points and the earlier days from the latest response; each setData call
	 * replaces both.
	 */
	TrendLineResponse.TrendLine_Response.TrendLine.TrendPoint[] lastTrendPoints;
	TrendLineResponse.TrendLine_Response.TrendLine[] historyLines;
	
	private AxisComponent priceChart;
	private AxisComponent changeChart;
	private ChartLayer priceLines;
	private GridLines priceGrid;
	private AxisComponent volumeLabel;
	private ChartLayer volumeBars;
	private GridLines volumeGrid;
	private CellLabelSeries dateAxis;
	
	/**
	 * Close price of the first history line, or 0 when there is none. It is the center of the
	 * symmetric price range and the base of the percent-change axis.
	 */
	private int preClose;
	private MultiColorTextView legend;
	
	private Marker crossInfo;
	private TrendDataStore crossProvider;
	
	private GestureController touchHandler;

	private GradientLineSeries priceSeries;
	private GradientLineSeries avgSeries;
	private ErrorBarRenderer volumeSeries;

	/**
	 * Render order in onDraw: grids first, so axes and series draw over them, with the legend and
	 * the crosshair marker last so they stay on top.
	 */
	private ArrayList<ChartComponent> layers = new ArrayList<>();
	/**
	 * Shared by the axes, line layers, volume grid and gesture controller, so zoom and scroll move
	 * every panel together.
	 */
	private ChartViewport viewport = new ChartViewport();
	
	private static final String[] priceLabels = {" • 价位", " • 均价"};
	/**
	 * Indexed by Theme.style. upColors colors the price line and the first legend entry, and
	 * downColors colors the average line and the second.
	 */
	public static final int[] upColors = {0xFF646464, 0xFFF9F9F9};
	public static final int[] downColors = {0xFFDBB80F, 0xFFffff00};
	
	private TradeTimeUtils.TradeSession marketConfig;
	/**
	 * tradeDates gets one entry per history line plus the current day. times gets one entry per
	 * plotted point, kept index-aligned with the series items so updateCross can map a point index
	 * to its time.
	 */
	List<Integer> tradeDates = new ArrayList<>();
	List<Integer> times = new ArrayList<>();

	public FS5View(Context context) {
		super(context);
		initCharts();
	}
	
	public FS5View(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initCharts();
	}
	
	public FS5View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initCharts();
	}
	
	private void initCharts(){
		if (Build.VERSION.SDK_INT <= 16) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		// Offset 240 is only the default; setData replaces it with the session's trade minutes.
		viewport.setPixelScale(DpUtil.dpToPx(getContext(), 1)).setOffset(240);
		
		initTouch();
		
		priceChart = new AxisComponent(getContext()).setTypeface(Theme.digtalTypeFace);
		priceChart.tickColors = new int[]{Theme.C1, Theme.C1, Theme.T1, Theme.C3, Theme.C3};
		priceChart.setLabelFlags(1048576);
		priceChart.setDataKey("price");
		priceChart.setModel(viewport);
		// The formatter reads goods.exchange and goods.category, so setGoodsId has to be called
		// before the axis renders labels.
		priceChart.setFormatter(value->formatPriceLabel(value));
		priceChart.setTickOffset(2);
		priceChart.setTextSize(DpUtil.dpToPx(getContext(), 11) * Theme.UI_SCALE.getScale());
		
		changeChart = new AxisComponent(getContext()).setTypeface(Theme.digtalTypeFace);
		changeChart.setLabelFlags(65536);
		changeChart.setDataKey("price");
		changeChart.setModel(viewport);
		changeChart.setTickCount(2);
		changeChart.setTickOffset(2);
		changeChart.setFormatter(value->formatChangePercent(value));
		// Tick text is colored by comparing the tick value against the goods' close field.
		changeChart.setColorMapper(value->priceColor(value));
		changeChart.setTextSize(DpUtil.dpToPx(getContext(), 11) * Theme.UI_SCALE.getScale());
		
		priceGrid = new GridLines(getContext());
		layers.add(priceGrid);

		
		layers.add(priceChart);
		layers.add(changeChart);

		priceLines = new ChartLayer(getContext());
		priceLines.setModel(viewport);
		layers.add(priceLines);

		
		volumeLabel = new AxisComponent(getContext()).setTypeface(Theme.digtalTypeFace);
		volumeLabel.setLabelFlags(1048576);
		volumeLabel.setTickCount(2);
		volumeLabel.tickColors = new int[]{Theme.T3, Theme.T3, Theme.T3};
		volumeLabel.setDataKey("VOL");
		volumeLabel.setFormatter(value -> formatVolumeLabel(value));
		volumeLabel.setModel(viewport);
		volumeLabel.setTextSize(DpUtil.dpToPx(getContext(), 11) * Theme.UI_SCALE.getScale());
		
		volumeBars = new ChartLayer(getContext());
		volumeBars.setModel(viewport);
		
		volumeGrid = new GridLines(getContext());
		volumeGrid.setModel(viewport);
		layers.add(volumeGrid);

		layers.add(volumeBars);
		layers.add(volumeLabel);
		// Runs after both grids exist because it configures priceGrid and volumeGrid.
		initGrids();
		
		dateAxis = new CellLabelSeries(getContext());
		dateAxis.setTextColor(Theme.T3);
		dateAxis.setTextSize(DpUtil.dpToPx(getContext(), 13) * Theme.UI_SCALE.getScale());
		layers.add(dateAxis);
		
		// Needs priceLines and volumeBars to exist already, because the series are attached to
		// them.
		initSeries();
		
		legend = new MultiColorTextView(getContext());
		legend.setTexts(priceLabels);
		// Uses the same Theme.style index as the series, so legend colors match the lines.
		legend.setColors(new int[]{upColors[Theme.style], downColors[Theme.style]});
		legend.setTextSize(DpUtil.dpToPx(getContext(), 10) * Theme.UI_SCALE.getScale());
		layers.add(legend);
		
		crossInfo = new Marker(getContext());
		crossInfo.setStrokeColor(Theme.T1).setFillColor(Theme.B16).setTypeface(Theme.digtalTypeFace);
		crossInfo.setGravity(Gravity.CENTER_VERTICAL);
		layers.add(crossInfo);
	}
	
	private void initSeries(){
		priceSeries = new GradientLineSeries(getContext()).setStrokeWidth(DpUtil.dpToPx(getContext(), 1.3f));
		priceSeries.color = upColors[Theme.style];
		priceSeries.setRangeKey("price");
		priceLines.addSeries(priceSeries);

		avgSeries = new GradientLineSeries(getContext());
		avgSeries.color = downColors[Theme.style];
		priceLines.addSeries(avgSeries);
		avgSeries.setRangeKey("price");
	
		volumeSeries = new ErrorBarRenderer(getContext());
		volumeBars.addSeries(volumeSeries);
		volumeSeries.setRangeKey("VOL");
	}
	
	private void initTouch(){
		touchHandler = new GestureController(this);
		touchHandler.setViewport(viewport);
		touchHandler.setListener(new GestureController.GestureCallback() {
			@Override
			public void onZoom(float focusX) {
				// Zoom and scroll only hide the marker and leave the detail provider untouched. A
				// single tap clears both.
				crossInfo.setPosition(null);
			}
			
			@Override
			public void onSingleTap(MotionEvent e2) {
				updateCross(null, -1);
				invalidate();
			}
			
			@Override
			public void onLongPress2(float x, float y) {
				final float[] point = new float[]{x, y};
				// A negative index means no point lies under the press, so the crosshair is left
				// unchanged.
				int position = priceSeries.findIndexAt(point);
				if (position < 0) {
					return;
				}
				updateCross(point, position);
				invalidate();
			}
			
			@Override
			public void onScroll2(int dx) {
				crossInfo.setPosition(null);
			}
			
			@Override
			public void onDoubleTap2(MotionEvent e2) {
			}
		});
	}
	
	private void initGrids() {
		List<GridLines.LineSpec> priceHorizontal = new ArrayList<>();
		// Five horizontal price lines alternate styles: i = 0, 2, 4 use style 1 and i = 1, 3 use
		// style 2.
		for (int i = 0; i < 5; i++) {
			priceHorizontal.add(new GridLines.LineSpec(i % 2 == 0 ? 1 : 2, Theme.L2, 1));
		}
		
		List<GridLines.LineSpec> priceVertical = new ArrayList<>();
		for (int i = 0; i < 6; i++) {
			// Six vertical lines: the outer two (i = 0 and 5) use style 1 and the four inner ones
			// use style 2, giving five columns.
			priceVertical.add(new GridLines.LineSpec(i != 0 && i != 5 ? 2 : 1, Theme.L2, 1));
		}
		priceGrid.setVerticalLines(priceVertical);
		priceGrid.setHorizontalLines(priceHorizontal);
		
		List<GridLines.LineSpec> volumeHorizontal = new ArrayList<>();
		// The volume panel has three horizontal lines, with style 1 at top and bottom and style 2
		// in the middle.
		for (int i = 0; i < 3; i++) {
			volumeHorizontal.add(new GridLines.LineSpec(i % 2 == 0 ? 1 : 2, Theme.L2, 1));
		}
		
		List<GridLines.LineSpec> volumeVertical = new ArrayList<>();
		for (int i = 0; i < 6; i++) {
			volumeVertical.add(new GridLines.LineSpec(i != 0 && i != 5 ? 2 : 1, Theme.L2, 1));
		}
		volumeGrid.setVerticalLines(volumeVertical);
		volumeGrid.setHorizontalLines(volumeHorizontal);
	}
	
	private String formatPriceLabel(float value) {
		// The float axis value is truncated to a long before it is formatted with the goods'
		// exchange and category.
		return DataUtils.formatPrice((long)value, goods.exchange, goods.category);
	}

	/**
	 * Without a trade session for the goods it falls back to 240 visible points.
	 */
	private int getMaxVisableCount() {
		if (marketConfig != null) {
			return marketConfig.tradeMinutes;
		}
		return 240;
	}
	
	private String formatChangePercent(float value){
		// With no history preClose stays 0, so "--" avoids a division by zero. Example: preClose
		// 1000, value 1050 gives (50/1000)*100, shown as "5.00%".
		if(preClose==0){
			return "--";
		}
		return String.format("%.2f%%", (value-preClose)/preClose*100f);
	}

	private int priceColor(float value) {
		// The close field is read as text. When it is empty the neutral color is used; otherwise a
		// value above it gets C1, below it C3, and equal T1.
		String content = goods.getValue(Field.CLOSE.param);
		if (TextUtils.isEmpty(content)) {
			return Theme.T1;
		}
		Long cp = Long.valueOf(content);
		if (value > cp) {
			return Theme.C1;
		} else if (value < cp) {
			return Theme.C3;
		} else {
			return Theme.T1;
		}
	}
	
	private String formatVolumeLabel(float value) {
		// The value is truncated to a long and passed as a string, because formatVolume takes
		// text.
		return DataUtils.formatVolume("" + (long) value, goods.exchange, goods.category);
	}

	private void layoutViews() {
		int lineWidth = DpUtil.dpToPx(getContext(),1);
		int axisTextWidth = DpUtil.dpToPx(getContext(),44);
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		int bottomLabelHeight = DpUtil.dpToPx(getContext(),16);
		// Date-row height is 16dp times the UI scale, so labelBottom marks the top of that row.
		int bottomLabelHeightScale = (int) (bottomLabelHeight*Theme.UI_SCALE.getScale());
		int labelBottom = height - bottomLabelHeightScale;
		// The price/volume split sits three quarters of the way down after reserving one line
		// width. Example: a height of 401 px with a 1 px line gives 400*3/4+1 = 301, so prices
		// span 1..301 and volume spans 301..labelBottom.
		int top = (height-lineWidth)*3/4+lineWidth;

		//左侧价位坐标
		float labelLeft = lineWidth;
		float labelTop = lineWidth;
		float labelRight = axisTextWidth;
		float labelBottom2 = top;

		//右侧涨跌幅坐标
		float changeLeft = width-axisTextWidth;
		float changeTop = labelTop;
		float changeRight = width-lineWidth;
		float changeBottom = labelBottom2;

		// Both axes are 44dp strips overlaid on the left and right edges of the full-width chart
		// area.
		priceChart.setBounds(labelLeft, labelTop, labelRight,labelBottom2);
		changeChart.setBounds(changeLeft, changeTop,changeRight,changeBottom);

		//折线图，柱状图
		float chartLeft = 0;
		float chartTop = labelTop;
		float chartRight = width;
		float chartBottom = labelBottom2;
		RectF priceBounds = new RectF(chartLeft, chartTop, chartRight, chartBottom); 
		priceLines.applyBounds(priceBounds);
		priceGrid.applyBounds(priceBounds);
		

		volumeLabel.setBounds(labelLeft, chartBottom, labelRight, labelBottom);
		volumeBars.setBounds(0, top, width, labelBottom);
		volumeGrid.applyBounds(volumeBars.getBounds());
		
		// The marker spans both panels down to the bottom so the crosshair also crosses the volume
		// bars.
		crossInfo.setBounds(chartLeft, chartTop, chartRight, getMeasuredHeight()-1);
		
		dateAxis.setBounds(chartLeft, labelBottom, width, getMeasuredHeight());
		
		float x2 = axisTextWidth;
		// The legend is a 12dp (scaled) strip along the bottom of the price panel, starting right
		// of the left axis.
		float y2 = priceBounds.bottom - DpUtil.dpToPx(getContext(), 12) * Theme.UI_SCALE.getScale();
		float x3 = width;
		float y3 = priceBounds.bottom;
		legend.setBounds(x2, y2, x3, y3);
	}
	
	@Override
	public void computeScroll() {
		super.computeScroll();
		// Lets the gesture controller advance its scroll or fling animation on each frame.
		touchHandler.computeScroll();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (ChartComponent layer : layers) {
			layer.render(canvas);
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Bounds are recomputed only when the size changes; setGoodsId also calls layoutViews
		// directly.
		if (changed) {
			layoutViews();
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returns true for every event so the controller receives the whole gesture sequence.
		touchHandler.handleTouch(event);
		return true;
	}
	
	public void updateCross(float[] point, int position) {
		crossInfo.setPosition(point);
		// Position -1 is the clear request: it hides the marker and resets the provider's detail
		// display.
		if (position == -1) {
			crossInfo.setPosition(null);
			if (crossProvider == null) {
				return;
			}
			crossProvider.reset();
			return;
		}
		if (!ArrayUtils.isEmptyList(times)) {
			// The index is clamped into the times range. Example: 480 times and position 500
			// becomes 479.
			position = Math.max(0, Math.min(position, times.size() - 1));
			int time = times.size() > position ? times.get(position) : 0;
			crossInfo.setHorizontalText(TimeLabels.formatTimeValue(goods, time));
		}
		if (crossProvider == null) {
			return;
		}
		crossProvider.showDetail(0, position);
	}
	
	public void setCrossDataProvider(TrendDataStore provider) {
		crossProvider = provider;
	}
	
	public void setData(TrendLineResponse.TrendLine_Response res) {
		if (res == null) {
			return;
		}
		// The provider receives the raw response before this view parses it.
		if (crossProvider != null)
			crossProvider.fillTrendData(res);
		lastTrendPoints = res.lastData.trendLines;
		historyLines = res.historyData;
		
		int max = 0;
		preClose = 0;
		int lastClose = 0;
		// Every list is cleared first, so each call replaces the chart instead of appending to it.
		priceSeries.items.clear();
		avgSeries.items.clear();
		volumeSeries.items.clear();
		tradeDates.clear();
		times.clear();
		if (!ArrayUtils.isEmptyObjectArray(historyLines)) {//历史数据
			for (int i = 0; i < historyLines.length; i++) {
				TrendLineResponse.TrendLine_Response.TrendLine line = historyLines[i];
				if (line != null) {
					// Only a non-null first history line sets preClose and the starting lastClose
					// for bar coloring.
					if (i == 0) {
						lastClose = preClose = line.getClosePrice();
					}
					int date = line.getTradeDate();
					tradeDates.add(date);
					TrendLineResponse.TrendLine_Response.TrendLine.TrendPoint[] trendLines = line.trendLines;
					// A day without points still adds its date label but contributes no points or
					// times.
					if(ArrayUtils.isEmptyObjectArray(trendLines))
						continue;
					for (TrendLineResponse.TrendLine_Response.TrendLine.TrendPoint point : trendLines) {
						// A zero price or average is stored as null so the line shows a gap
						// instead of dropping to zero.
						priceSeries.items.add(point.getPrice()==0?null:(float)point.getPrice());
						avgSeries.items.add(point.getAverage()==0?null:(float)point.getAverage());
						// The bar is C1 when the price is at or above the last nonzero price, and
						// C3 otherwise. Example: lastClose 1000 and price 990 gives C3, and
						// lastClose becomes 990. The value carries across history days.
						volumeSeries.items.add(new RangeEntry(point.getPrice() >= lastClose ? Theme.C1 : Theme.C3, point.getVolume(), 0));
						if (point.getPrice() != 0) {
							// max holds the largest absolute distance of any nonzero price or
							// average from preClose, which sets the symmetric range half-width.
							max = Math.max(Math.abs(preClose-point.getPrice()), max);
						}
						if (point.getAverage() != 0) {
							max = Math.max(Math.abs(preClose-point.getAverage()), max);
						}
						if (point.getPrice() != 0) {
							lastClose = point.getPrice();
						}
						int time = point.getTime();
						times.add(time);
					}
				}
			}
		}
		int date = res.lastData.getTradeDate();
		tradeDates.add(date);
		// For the current day, bar coloring restarts from lastData's close price instead of
		// continuing from history.
		lastClose = res.lastData.getClosePrice();
		for (TrendLineResponse.TrendLine_Response.TrendLine.TrendPoint point : lastTrendPoints) {
			priceSeries.items.add(point.getPrice()==0?null:(float)point.getPrice());
			avgSeries.items.add(point.getAverage()==0?null:(float)point.getAverage());
			volumeSeries.items.add(new RangeEntry(point.getPrice() >= lastClose ? Theme.C1 : Theme.C3, point.getVolume(), 0));
			if (point.getPrice() != 0) {
				max = Math.max(Math.abs(preClose-point.getPrice()), max);
			}
			if (point.getAverage() != 0) {
				max = Math.max(Math.abs(preClose-point.getAverage()), max);
			}
			if (point.getPrice() != 0) {
				lastClose = point.getPrice();
			}
			int time = point.getTime();
			times.add(time);
		}

		// The visible point count becomes the session's trade minutes, or 240 without a session.
		viewport.setOffset(getMaxVisableCount());
		// 无波动时按昨收的5%设定价格区间
		if (max == 0) {
			// Example: preClose 2000 with no movement gives max 100, so the range is 1900..2100.
			max = (int) (0.05f *preClose);
		}
		// Both lines share the same range so price and average are drawn on one scale.
		priceSeries.setRange(new float[]{preClose-max, preClose+max});
		avgSeries.setRange(new float[]{preClose-max, preClose+max});
		Log.d("fsm", "fs:invalidate");
		priceLines.syncCount();
		
		String[] dates = new String[tradeDates.size()];
		Integer[] temp = new Integer[dates.length];
		tradeDates.toArray(temp);
		// Each yyyyMMdd integer becomes a yy/MM/dd label.
		SimpleDateFormat from = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat to = new SimpleDateFormat("yy/MM/dd");
		for (int i = 0; i < dates.length; i++) {
			try {
				dates[i] = String.valueOf(temp[i]);
				dates[i] = to.format(from.parse(dates[i]));
			} catch (Exception e) {
				// On a parse failure the loop stops: that entry keeps its raw digits and later
				// entries stay null.
				break;
			}
		}
		dateAxis.setLabels(dates);
		invalidate();
	}
	
	public void setGoodsId(int goodsId){
		this.goodsId = goodsId;
		// goods comes from GoodsCache, and its exchange and category select the trade session used
		// by getMaxVisableCount.
		goods = GoodsCache.getGoodsDetail(goodsId);
		marketConfig = TradeTimeUtils.getExchangeSession(goods.exchange, goods.category);
		layoutViews();
	}

}
