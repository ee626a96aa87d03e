/*
 * Draws a single-day intraday chart for one goods item, with an optional third pane for the ZJBY
 * indicator, an expand/collapse button and a strip of session time labels at the bottom. onLayout
 * builds two stackings of the same area: three panes for when the indicator is shown and two for
 * when it is hidden. onDraw picks one stacking and draws that many renderers. setData decides
 * whether the indicator starts visible, a tap toggles it when allowed, and a press or drag moves a
 * crosshair that reports the selected minute to the TouchFSListener. The static colors and tick
 * text size are shared with YMChart5DayFS.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.LinearLayout;

import cn.galvizo.Analytics;
import cn.galvizo.data.DataMinute;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.quote.QuoteListener;
import cn.galvizo.std.chart.ChartRenderer;
import cn.galvizo.std.chart.PriceChartRenderer;
import cn.galvizo.std.chart.VolumeChartRenderer;
import cn.galvizo.std.chart.ZjbyChartRenderer;
import cn.galvizo.utils.GestureHandler;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

import java.util.ArrayList;

public class YMChartFS extends LinearLayout
{
	/**
	 * Static, so every chart view reads the values most recently set by any constructor.
	 */
	public static int upColor, downColor;
	public static float tickTextSize;
	
	/**
	 * Each tick array holds start, middle and end labels, and onDraw picks one by market.
	 */
	private static final String[] tickLabelsHK = new String[] { "9:30", "12:00", "16:00" };
	private static final String[] tickLabelsFutures = new String[] { "9:15", "11:30", "15:15" };
	private static final String[] tickLabelsDefault = new String[] { "9:30", "11:30", "15:00" };
	private static final int[] gradientColors = new int[] { 0xFFF0F0F0, 0xFF111112 };
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.DITHER_FLAG);
	private Goods goods;
	private RectF chartBounds = new RectF();
	private RectF expandButtonBounds;
	/**
	 * Layout used when the indicator is shown: price, volume and indicator panes, split by
	 * priceWeights.
	 */
	private ChartPane[] pricePanes = new ChartPane[3];
	private float[] priceWeights = new float[] { 0.458f, 0.236f, 0.305f };
	/**
	 * One renderer per price pane. When only two panes are drawn, the third renderer is skipped.
	 */
	private ChartRenderer[] priceRenderers = new ChartRenderer[priceWeights.length];
	/**
	 * Layout used when the indicator is hidden: price and volume only, split by volumeWeights.
	 */
	private ChartPane[] volumePanes = new ChartPane[2];
	private float[] volumeWeights = new float[] { 0.640f, 0.359f };
	private float offsetRatio = 0.0f;
	private boolean showZjby = false;
	private boolean expanded = false;
	/**
	 * Records that the user tapped the indicator off, so a later setData keeps it hidden.
	 */
	private boolean zjbyHidden = false;
	private boolean hasZjbyPermission;
	private int goodsId;
	private boolean touching;
	private Bitmap expandBitmap;
	private Bitmap collapseBitmap;
	private QuoteListener gestureListener;
	private GestureHandler gestureHandler;
	private TouchFSListener touchListener;
	private ExpandListener expandListener;
	private final Context context;
	private float textHeight;
	private boolean showExpandButton;

	public YMChartFS(Context context) {
		this(context, null);
	}

	public YMChartFS(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		if (gestureHandler == null) {
			gestureListener = new TouchHandler();
			gestureHandler = new GestureHandler(gestureListener);
		}
		upColor = ThemeUtils.getColor(getContext(), ThemeRes.ListColorKeys.upColor);
		downColor = ThemeUtils.getColor(getContext(), ThemeRes.ListColorKeys.downColor);
		setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeRes.ListColorKeys.background));
		tickTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getContext() == null ? Resources.getSystem()
				.getDisplayMetrics() : getContext().getResources()
				.getDisplayMetrics());
		textHeight = getTextHeight();
		
		TypedArray typeArray = this.context.obtainStyledAttributes(attrs, R.styleable.FSChart);
		// Reads attribute index 1 of the FSChart styleable and defaults to no expand button;
		// setShowFSExpand can change this afterwards.
		showExpandButton = typeArray.getBoolean(1, false);
		typeArray.recycle();
		
		Resources res = getResources();
		// Both icons are loaded once from the current theme. The casts require bitmap drawables.
		expandBitmap = ((BitmapDrawable) res.getDrawable(ThemeUtils.getResId(ThemeRes.ListColorKeys.expandIcon))).getBitmap();
		collapseBitmap = ((BitmapDrawable) res.getDrawable(ThemeUtils.getResId(ThemeRes.ListColorKeys.collapseIcon))).getBitmap();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Both pane sets and the renderers are rebuilt only when the bounds change, with the
		// bottom textHeight pixels kept for time labels.
		if (changed) {
			chartBounds = new RectF(l + getPaddingLeft(), t + getPaddingTop(), r - getPaddingRight(), b - getPaddingBottom()
					- textHeight);
			float top = chartBounds.top;
			float bottom = chartBounds.top;
			// E.g. a 1000 px chart gives price 0–458, volume 458–694 and indicator 694–999.
			for (int i = 0; i < priceWeights.length; i++) {
				bottom += chartBounds.height() * priceWeights[i];
				pricePanes[i] = new ChartPane(new RectF(chartBounds.left, top, chartBounds.right, bottom));
				top = bottom;
			}
			top = chartBounds.top;
			bottom = chartBounds.top;
			// Same area split into two panes: a 1000 px chart gives price 0–640 and volume
			// 640–999.
			for (int i = 0; i < volumeWeights.length; i++) {
				bottom += chartBounds.height() * volumeWeights[i];
				volumePanes[i] = new ChartPane(new RectF(chartBounds.left, top, chartBounds.right, bottom));
				top = bottom;
			}
			priceRenderers[0] = new PriceChartRenderer(goodsId, pricePanes[0]);
			priceRenderers[1] = new VolumeChartRenderer(goodsId, pricePanes[1]);
			priceRenderers[2] = new ZjbyChartRenderer(goodsId, pricePanes[2]);
			volumePanes[0].sampleCount = 5;
			volumePanes[1].sampleCount = 3;
			pricePanes[0].sampleCount = 5;
			pricePanes[1].sampleCount = 3;
			// Only the pane's top field moves down by one text line; its bounds rectangle keeps
			// the original top.
			pricePanes[2].top += textHeight;
			pricePanes[2].sampleCount = 2;
			
			// The button sits at the right edge, vertically centred on the chart and raised by
			// half a text line plus one pixel. Its size comes from whichever icon matches expanded
			// at layout time.
			if (expandBitmap != null) {
				expandButtonBounds = new RectF();
				Bitmap expandBtn = expanded ? collapseBitmap : expandBitmap;
				expandButtonBounds.left = chartBounds.right - expandBtn.getWidth();
				expandButtonBounds.top = chartBounds.centerY() - expandBtn.getHeight() / 2;
				expandButtonBounds.bottom = chartBounds.centerY() + expandBtn.getHeight() / 2;
				expandButtonBounds.right = chartBounds.right;
				expandButtonBounds.offset(0, -textHeight / 2 - 1);
			}
		}
	}

	private float getTextHeight() {
		paint.setTextSize(tickTextSize);
		return paint.descent() - paint.ascent() + 4;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled;
		// A down event inside the visible button toggles expanded and is consumed, so it never
		// reaches the gesture handler. Every other event, including the move and up events of that
		// same stroke, goes to the gesture handler.
		if ((event.getAction() == MotionEvent.ACTION_DOWN && expandButtonBounds != null && showExpandButton && expandButtonBounds.contains(
				event.getX(), event.getY())) ? true : false) {
			expanded = !expanded;
			if (expandListener != null) {
				// The view does not resize itself. The listener gets the new state, and the icon
				// swaps on the next draw.
				expandListener.onExpandChanged(expanded);
			}
			invalidate();
			handled = true;
		} else {
			handled = gestureHandler.onTouchEvent(event);
		}
		return handled;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		// The pane set chosen decides how many renderers draw: two without the indicator, three
		// with it.
		ChartPane[] panes = volumePanes;
		if (showZjby) {
			panes = pricePanes;
		}
		if (hasPanes()) {
			for (int i = 0; i < panes.length; i++) {
				priceRenderers[i].zjbyVisible = showZjby;
				priceRenderers[i].draw(canvas, panes[i]);
			}
		}
		Paint paint = this.paint;
		if (expandBitmap != null && showExpandButton) {
			Bitmap expandBtn = expanded ? collapseBitmap : expandBitmap;
			canvas.drawBitmap(expandBtn, null, expandButtonBounds, paint);
		}
		RectF chartBounds = this.chartBounds;
		{
			Paint drawPaint = this.paint;
			// draw bottom bar
			RectF bounds = new RectF(chartBounds.left, chartBounds.bottom, chartBounds.right, chartBounds.bottom + textHeight);
			drawPaint.setColor(ThemeRes.themeType == 0 ? gradientColors[0] : gradientColors[1]);
			canvas.drawRect(bounds, drawPaint);
			// draw time label
			drawPaint.setTextSize(tickTextSize);
			drawPaint.setColor(ThemeUtils.getColor(getContext(), ThemeRes.ListColorKeys.axisText));
			drawPaint.setAntiAlias(true);
			drawPaint.setStyle(Paint.Style.FILL);
			boolean isHK = GoodsUtils.IsHK(goodsId);
			boolean isTF = GoodsUtils.IsTF(goodsId);
			String[] labels;
			float left = chartBounds.left;
			float right = chartBounds.right;
			// The middle label for the default and futures layouts is placed at half the right
			// edge coordinate.
			float center = right / 2;
			float y = chartBounds.bottom - 1 - drawPaint.ascent();
			float[] positions;
			
			if (isHK) {
				labels = tickLabelsHK;
				// For HK the middle label sits 5/11 of the way from left to right; with left 0 and
				// right 1100 it is at x 500.
				positions = new float[] { left, 5 * right / 11 + 6 * left / 11, right };
			} else if (isTF) {
				labels = tickLabelsFutures;
				positions = new float[] { left, center, right };
			} else {
				labels = tickLabelsDefault;
				positions = new float[] { left, center, right };
			}
			
			// The first label is left-aligned at the left edge and the last is right-aligned at
			// the right edge, so neither overflows the chart; any others are centred.
			for (int i = 0; i < labels.length; i++) {
				if (i == 0) {
					drawPaint.setTextAlign(Paint.Align.LEFT);
					canvas.drawText(labels[i], positions[i], y, drawPaint);
				} else if (i == labels.length - 1) {
					drawPaint.setTextAlign(Paint.Align.RIGHT);
					canvas.drawText(labels[i], positions[i], y, drawPaint);
				} else {
					drawPaint.setTextAlign(Paint.Align.CENTER);
					canvas.drawText(labels[i], positions[i], y, drawPaint);
				}
			}
		}
	}

	public void setOnExpanedFSListener(ExpandListener listener) {
		expandListener = listener;
	}

	public final void endTouch() {
		if (touching) {
			setParentTouchIntercept(false);
			updateCrosshair(false, -1);
			if (touchListener != null) {
				touchListener.onTouchEnd();
			}
		}
	}

	/**
	 * Sets the crosshair state on all three renderers, even when only two panes are drawn.
	 */
	private void updateCrosshair(boolean touching, float x) {
		this.touching = touching;
		for (ChartRenderer r : priceRenderers) {
			r.touching = touching;
			r.touchX = x;
		}
		postInvalidate();

		if (touching) {
			// The index is clamped to the last minute when x lies past the data, as in the
			// five-day chart.
			int idx = (int) priceRenderers[0].getIndexAt(x);
			if (idx >= goods.minutes.size()) {
				idx = goods.minutes.size() - 1;
			}
			if (ListUtils.isValidIndex(goods.minutes, idx) && touchListener != null) {
				touchListener.onMinuteSelected(goods.minutes.get(idx));
			}
		}
	}

	private void setParentTouchIntercept(boolean intercept) {
		ViewParent parent = getParent();
		if (parent != null) {
			parent.requestDisallowInterceptTouchEvent(intercept);
		}
	}

	public void setData(int goodsId) {
		this.goodsId = goodsId;
		// The indicator is off for HK, futures and XSB goods, without permission, or after the
		// user has hidden it. setHasZJBYPermission must be called before this for the permission
		// to count.
		if (isSpecialMarket(goodsId) || !hasZjbyPermission || zjbyHidden) {
			showZjby = false;
		} else {
			showZjby = true;
		}
		goods = YMDataMemory.getInstance().getGoods(goodsId);
	}

	/**
	 * Reloads the goods and passes it to every renderer. Before the first layout, only the goods
	 * field is updated.
	 */
	public final void refreshData() {
		goods = YMDataMemory.getInstance().getGoods(goodsId);
		if (hasPanes()) {
			for (ChartRenderer r : priceRenderers) {
				r.setGoods(goods);
			}
		}
		postInvalidate();
	}

	private boolean hasPanes() {
		return priceRenderers[0] != null;
	}

	public void setOnTouchFSListener(TouchFSListener listener) {
		this.touchListener = listener;
	}

	private static boolean isSpecialMarket(int goodsId) {
		return GoodsUtils.IsHK(goodsId) || GoodsUtils.IsFutureGoods(goodsId) || GoodsUtils.IsXSB(goodsId);
	}

	public interface TouchFSListener {
		public void onTouchEnd();

		public void onMinuteSelected(DataMinute item);
	}

	public interface ExpandListener {
		void onExpandChanged(boolean expanded);
	}

	private final class TouchHandler implements QuoteListener {
		@Override
		public void onRelease() {
			setParentTouchIntercept(false);
			updateCrosshair(false, -1);
			if (touchListener != null) {
				touchListener.onTouchEnd();
			}
		}

		@Override
		public void onTap() {
			// A tap toggles the indicator only in the cases where setData could show it. The new
			// state is kept in zjbyHidden and logged to Analytics.
			if (hasZjbyPermission && !isSpecialMarket(goodsId)) {
				showZjby = !showZjby;
				zjbyHidden = !showZjby;
				postInvalidate();
				Analytics.onEvent(showZjby ? "YMChartFS_SHOW_ZJBY" : "YMChartFS_DISMISS_ZJBY", "");
			}
		}

		@Override
		public void onPress(MotionEvent event) {
			// Stops the parent from intercepting while the crosshair is dragged; onRelease and
			// onCancel undo this.
			setParentTouchIntercept(true);
			updateCrosshair(true, event.getX());
		}

		@Override
		public void onMove(MotionEvent event) {
			updateCrosshair(true, event.getX());
		}

		@Override
		public void onCancel() {
			setParentTouchIntercept(false);
			updateCrosshair(false, -1);
			postInvalidate();
			if (touchListener != null) {
				touchListener.onTouchEnd();
			}
		}
	}

	public void setShowFSExpand(boolean show) {
		showExpandButton = show;
	}

	public void setHasZJBYPermission(boolean hasPermission) {
		this.hasZjbyPermission = hasPermission;
	}

	public final boolean isExpanded() {
		return expanded;
	}

	/**
	 * One chart area: its rectangle, the edges copied into fields that can be changed without
	 * touching the rectangle, and grid positions filled by setValues.
	 */
	public static final class ChartPane {
		public RectF bounds;
		public int sampleCount;
		public float top;
		public float bottom;
		public float left;
		public float right;
		public ArrayList<Float> points = new ArrayList<Float>();
		public long[] values = new long[sampleCount];

		public ChartPane(RectF bounds) {
			this.bounds = bounds;
			top = this.bounds.top;
			bottom = this.bounds.bottom;
			left = this.bounds.left;
			right = this.bounds.right;
		}

		public final void setValues(long[] values) {
			this.values = values;
			points.clear();
			// Spreads values.length - 2 interior grid lines evenly between top and bottom, leaving
			// out both edges. 3 values give one line at the middle, and 5 values give lines at the
			// quarter points.
			float xc = 1f / (values.length - 1);
			for (int i = 1; i < values.length - 1; i++)
				points.add(top + (bottom - top) * xc * i);
		}
	}
}
