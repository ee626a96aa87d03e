/*
 * Draws a five-day intraday chart for one goods item: a price pane above a volume pane, with a
 * strip of up to five day labels underneath. Callers pass the goods id with setData and the labels
 * with setLabels, then call refresh. refresh reloads the goods from YMDataMemory and gives it and
 * the period to both renderers, which exist only after the first layout. Touches go through
 * GestureHandler: a press or move sets a crosshair on every renderer and reports the selected
 * five-day minute to the TouchFSListener, and release, cancel or endTouch clear it. The
 * constructor writes YMChartFS's static colors and tick text size, which both chart views share.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.LinearLayout;

import cn.galvizo.data.Goods;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.quote.QuoteListener;
import cn.galvizo.std.chart.FiveDayChartRenderer;
import cn.galvizo.std.chart.FiveDayPriceRenderer;
import cn.galvizo.std.chart.FiveDayVolumeRenderer;
import cn.galvizo.utils.GestureHandler;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.utils.ListUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class YMChart5DayFS extends LinearLayout {
	private RectF chartBounds = new RectF();
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.DITHER_FLAG);
	private Goods goods;
	private int goodsId;
	private FiveDayChartRenderer[] renderers;
	private YMChartFS.ChartPane[] panes;
	/**
	 * Height shares of the two panes, top to bottom. Their count sets the size of renderers and
	 * panes.
	 */
	private float[] weights = new float[] { 0.7f, 0.3f };
	private boolean hasZjbyPermission;
	private boolean showZjby;
	private boolean touching;
	private ArrayList<String> labels;
	/**
	 * Centre x and baseline y for each of the five day labels, filled in onLayout.
	 */
	private float[][] labelPositions = new float[5][2];
	private short period;
	/**
	 * Fill for the label strip: the first entry when ThemeRes.themeType is 0, the second
	 * otherwise.
	 */
	private static final int[] colors = new int[] { 0xFFF0F0F0, 0xFF111112 };
	private float labelHeight;
	private SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyyMMdd");
	private SimpleDateFormat labelFormat = new SimpleDateFormat("MM-dd");
	private GestureHandler gestureHandler;
	private YMChartFS.TouchFSListener touchListener;

	public YMChart5DayFS(Context context) {
		this(context, null);
	}

	public YMChart5DayFS(Context context, AttributeSet attrs) {
		super(context, attrs);
		renderers = new FiveDayChartRenderer[weights.length];
		panes = new YMChartFS.ChartPane[weights.length];
		gestureHandler = new GestureHandler(new QuoteListener() {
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
			}

			@Override
			public void onPress(MotionEvent e) {
				// Stops the parent from intercepting while the finger is down, so a scrolling
				// container does not take over a crosshair drag. Release and cancel hand control
				// back.
				setParentTouchIntercept(true);
				updateCrosshair(true, e.getX());
			}

			@Override
			public void onMove(MotionEvent e) {
				updateCrosshair(true, e.getX());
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
		});
		// These are static fields of YMChartFS, so building this view resets them for every chart
		// instance as well.
		YMChartFS.upColor = ThemeUtils.getColor(getContext(), ThemeRes.ListColorKeys.upColor);
		YMChartFS.downColor = ThemeUtils.getColor(getContext(), ThemeRes.ListColorKeys.downColor);
		setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeRes.ListColorKeys.background));
		YMChartFS.tickTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getContext() == null ? Resources.getSystem()
				.getDisplayMetrics() : getContext().getResources()
				.getDisplayMetrics());
		// Must follow the tickTextSize assignment above, because getTextHeight reads it.
		labelHeight = getTextHeight();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureHandler != null ? gestureHandler.onTouchEvent(event) : super.onTouchEvent(event);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Panes and renderers are rebuilt only when the bounds change. Renderers are recreated
		// with the current goodsId, and refresh then gives them the goods and period again.
		if (changed) {
			// The bottom labelHeight pixels are left out of the chart area and hold the day
			// labels.
			chartBounds = new RectF(l + getPaddingLeft(), t + getPaddingTop(), r - getPaddingRight(), b - getPaddingBottom()
					- labelHeight);
			float top = chartBounds.top;
			float bottom = chartBounds.top;
			for (int i = 0; i < weights.length; i++) {
				// Each pane stacks under the previous one, e.g. a 400 px chart gives price 0–280
				// and volume 280–400.
				bottom += chartBounds.height() * weights[i];
				panes[i] = new YMChartFS.ChartPane(new RectF(chartBounds.left, top, chartBounds.right, bottom));
				top = bottom;
			}
			renderers[0] = new FiveDayPriceRenderer(goodsId, panes[0]);
			renderers[1] = new FiveDayVolumeRenderer(goodsId, panes[1]);
			panes[0].sampleCount = 5;
			panes[1].sampleCount = 3;
			// The width is split into five equal columns and each label is centred in one; a 500
			// px chart starting at 0 gives x = 50, 150, 250, 350, 450.
			float xc = chartBounds.width() / labelPositions.length;
			float start = chartBounds.left;
			paint.setTextSize(YMChartFS.tickTextSize);
			// ascent is negative, so the text's top lands one pixel above the top of the label
			// strip.
			float y = chartBounds.bottom - 1 - paint.ascent();
			for (int i = 0; i < labelPositions.length; i++) {
				labelPositions[i][0] = start + (xc * i) + 0.5f * xc;
				labelPositions[i][1] = y;
			}
		}
	}

	private float getTextHeight() {
		paint.setTextSize(YMChartFS.tickTextSize);
		// Text height plus 4 px of spacing, e.g. ascent -30 and descent 8 give 42.
		return paint.descent() - paint.ascent() + 4;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		// Until the first layout creates the renderers, nothing is drawn in the chart area.
		if (hasPanes()) {
			for (int i = 0; i < panes.length; i++) {
				renderers[i].zjbyVisible = showZjby;
				renderers[i].draw(canvas, panes[i]);
			}
		}
		RectF bounds = new RectF(chartBounds.left, chartBounds.bottom, chartBounds.right, chartBounds.bottom + labelHeight);
		paint.setColor(ThemeRes.themeType == 0 ? colors[0] : colors[1]);
		canvas.drawRect(bounds, paint);

		if (!ListUtils.isEmpty(labels)) {
			paint.setTextSize(YMChartFS.tickTextSize);
			paint.setColor(ThemeUtils.getColor(getContext(), ThemeRes.ListColorKeys.axisText));
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.FILL);
			paint.setTextAlign(Paint.Align.CENTER);
			for (int i = 0; i < labels.size(); i++) {
				// Labels after the fifth have no position and are skipped.
				if (i < labelPositions.length) {
					canvas.drawText(formatLabel(labels.get(i)), labelPositions[i][0], labelPositions[i][1], paint);
				}
			}
		}
	}

	/**
	 * Turns a yyyyMMdd string into MM-dd. Empty input or a parse failure gives an empty label.
	 */
	private String formatLabel(String src) {
		if (TextUtils.isEmpty(src)) {
			return "";
		}
		try {
			Date dt = sourceFormat.parse(src);
			return labelFormat.format(dt);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return "";
	}

	private boolean hasPanes() {
		return renderers[0] != null;
	}

	public final void setLabels(ArrayList<String> labels, short period) {
		this.labels = labels;
		this.period = period;
	}

	public void setData(int goodsId) {
		this.goodsId = goodsId;
		goods = YMDataMemory.getInstance().getGoods(goodsId);
	}

	public final void refresh() {
		goods = YMDataMemory.getInstance().getGoods(goodsId);
		if (hasPanes()) {
			for (FiveDayChartRenderer r : renderers) {
				r.setPeriod(period);
				r.setGoods(goods);
			}
		}
		postInvalidate();
	}

	private void updateCrosshair(boolean touching, float x) {
		this.touching = touching;
		for (FiveDayChartRenderer r : renderers) {
			r.touching = touching;
			r.touchX = x;
		}
		postInvalidate();

		if (touching) {
			// The renderer maps x to a minute index. An index past the end is clamped to the last
			// minute, so dragging right of the data keeps reporting the last point. With no
			// minutes the index becomes -1, and the listener is called only when
			// ListUtils.isValidIndex accepts the index.
			int idx = (int) renderers[0].getIndexAt(x);
			if (idx >= goods.minutes5Day.size()) {
				idx = goods.minutes5Day.size() - 1;
			}
			if (ListUtils.isValidIndex(goods.minutes5Day, idx) && touchListener != null) {
				touchListener.onMinuteSelected(goods.minutes5Day.get(idx));
			}
		}
	}

	private void setParentTouchIntercept(boolean intercept) {
		ViewParent parent = getParent();
		if (parent != null) {
			parent.requestDisallowInterceptTouchEvent(intercept);
		}
	}

	public void setOnTouchFSListener(YMChartFS.TouchFSListener listener) {
		this.touchListener = listener;
	}

	public void setHasZJBYPermission(boolean hasPermission) {
		hasZjbyPermission = hasPermission;
	}

	/**
	 * Lets callers end a crosshair from outside. It does nothing unless a touch is active, so
	 * onTouchEnd is not sent for an idle chart.
	 */
	public final void endTouch() {
		if (touching) {
			setParentTouchIntercept(false);
			updateCrosshair(false, -1);
			if (touchListener != null) {
				touchListener.onTouchEnd();
			}
		}
	}
}
