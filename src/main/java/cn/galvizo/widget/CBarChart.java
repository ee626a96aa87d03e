/*
 * Renders a bar chart whose values, labels and colours come from a CBarChartAdapter. Setting the
 * adapter runs notifyDataSetInvalidate, which caches the item count and maximum, widens the bar
 * width to fit the widest value label, and requests a redraw. When onDrawChart runs, it splits the
 * measured width into equal slots, draws each name at the bottom, and draws a rounded bar above it
 * scaled against the cached maximum. One Paint is shared by names, bars and labels, so each
 * drawing step sets its own colour, size and shader before use.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * <pre>
 * 柱状统计图
 * 依赖适配器实现图形渲染
 * </pre>
 */
public class CBarChart extends CChart<CBarChartAdapter> {

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	}

	private CBarChartAdapter mAdapter = null;

	private float mMax = 0;
	private int mCount = 0;

	/** 渲染颜色 */
	private int[] mBarColor = {0xff429eeb, 0xff3088d1};

	/** 最小步阔 dp */
	private float mBarWidth = 25f;

	/** 侧置文字的默认大小sp */
	private float mNameTextSize = 13f;

	private int mNameTextColor = Color.GRAY;

	private float mBarTopRadiusSize = 2f;

	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CBarChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public CBarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CBarChart(Context context) {
		super(context);
		init();
	}

	private void init() {
		mPaint.setStyle(Paint.Style.FILL);
	}

	public void setBarColor(int[] barColor) {
		mBarColor = barColor;
		invalidate();
	}

	public void setBarMinWidth(float barWidth) {
		mBarWidth = barWidth;
		invalidate();
	}

	public void setBarTopRadiusSize(float barTopRadiusSize) {
		mBarTopRadiusSize = barTopRadiusSize;
		invalidate();
	}

	public void setNameColor(int color) {
		mNameTextColor = color;
		invalidate();
	}

	@Override
	public void setAdapter(CBarChartAdapter adapter) {
		mAdapter = adapter;
		notifyDataSetChanged();
	}

	@Override
	public CBarChartAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	protected void onDrawChart(Canvas canvas) {
		// Nothing is drawn until an adapter has reported items and a positive maximum, which also
		// keeps value / max from dividing by zero.
		if (getAdapter() == null || mCount <= 0 || (mMax <= 0.001)) {
			return;
		}
		float density = getResources().getDisplayMetrics().density;
		float sp_density = getResources().getDisplayMetrics().scaledDensity;

		CBarChartAdapter adapter = getAdapter();

		final int h = getMeasuredHeight();
		final int w = getMeasuredWidth();

		float top_radius = mBarTopRadiusSize * density;
		float barw = mBarWidth * density;

		float max = mMax;
		int barcount = mCount;

		// This is integer division before the float assignment: 1000px across 3 bars gives slots
		// of 333.
		float step = w / barcount;

		Rect rect = new Rect();

		for (int i = 0; i < barcount; i++) {
			float px = step * i;

			// 绘制侧置文字
			CChartTextWrapper textWrapper = getPaintTextWrapper();
			adapter.getName(i, textWrapper);
			float py = h;

			if (!TextUtils.isEmpty(textWrapper.text)) {
				// A non-positive size or a zero colour from the adapter falls back to the chart
				// defaults.
				float size = textWrapper.size <= 0 ? mNameTextSize : textWrapper.size;
				int color = textWrapper.color != 0 ? textWrapper.color : mNameTextColor;
				mPaint.setTextSize(size * sp_density);
				mPaint.setColor(color);
				mPaint.getTextBounds(textWrapper.text, 0, textWrapper.text.length(), rect);
				mPaint.setTextAlign(Paint.Align.LEFT);
				int fh = rect.height();
				drawName(canvas, (px + ((step - rect.width()) / 2)), py - 4 * density, mPaint, textWrapper.text);

				// The bar base moves up by the gap plus the name height, so the bar sits above its
				// name.
				py = py - 4 * density - fh;
			}

			adapter.getData(i, textWrapper);
			float value = textWrapper.value;
			float nameTextSize = textWrapper.size;
			int textColor = textWrapper.color;
			// The data entry's size and colour are left on the paint so drawBar can use them for
			// the value label.
			mPaint.setTextSize(nameTextSize * sp_density);
			mPaint.setColor(textColor);

			// At value == max the bar fills 90% of the space between its base and a 4dp top
			// margin: with h 500, density 2 and no name, the base is 492 and the top is 492 - 484
			// * 0.9 = 56.4.
			drawBar(canvas, px + (step - barw) / 2, py - 4 * density, px + (step - barw) / 2 + barw,
					py - 4 * density - (py - 4 * density - 4 * density) * (value / max * 0.9f), top_radius, mPaint,
					textWrapper.text);
		}
	}

	/**
	 * 绘制柱子及其文字
	 *
	 * @param c     Canvas
	 * @param top   顶点
	 * @param p     画笔
	 * @param title 文字
	 */
	private void drawBar(Canvas c, float left, float bottom, float right, float top, float topRadius,
						 Paint p, String title) {
		// 绘制bar
		float h = bottom - top;

		// 保存原画笔的颜色
		int saveColor;
		saveColor = p.getColor();

		// Two or more colours become a left-to-right gradient across the bar, and a single colour
		// is used flat. A null or empty array leaves the label colour set by the caller.
		if (mBarColor != null && mBarColor.length > 0) {
			if (mBarColor.length > 1) {
				LinearGradient shader = new LinearGradient(left, 0, right, 0, mBarColor, null, Shader.TileMode.CLAMP);
				p.setShader(shader);
			} else {
				p.setColor(mBarColor[0]);
			}
		}

		float density = getResources().getDisplayMetrics().density;
		Rect rect = new Rect();

		// A zero value has no height, so only a flat line marks the bar.
		if (h == 0) {
			c.drawLine(left, bottom, right, bottom, p);
		} else {
			RectF mRect = new RectF();
			Path mPath = new Path();

			mPath.moveTo(left, bottom);
			mPath.lineTo(left, top);
			mRect.left = left;
			mRect.top = top - topRadius;
			mRect.right = left + (topRadius * 2);
			mRect.bottom = top + topRadius;
			// The corner arcs are centred on the computed top, so the rounded cap rises topRadius
			// above it.
			mPath.arcTo(mRect, 180, 90);
			mPath.lineTo(right - topRadius, top - topRadius);
			mRect.left = right - (topRadius * 2);
			mRect.right = right;
			mPath.arcTo(mRect, 270, 90);
			mPath.lineTo(right, bottom);
			mPath.close();

			c.drawPath(mPath, p);
		}
		// 恢复画笔
		p.setShader(null);

		p.getTextBounds(title, 0, title.length(), rect);
		float height = rect.height();
		float width = (right - left) / 2 + left;

		// A label taller than the bar minus 4dp goes 4dp above the bar top; otherwise it is
		// centred vertically inside the bar.
		if (height >= (h - 4 * density)) {
			height = bottom - h - 4 * density;
		} else {
			height = (top + (h - height) / 2) + height;
		}

		p.setColor(saveColor);
		p.setTextAlign(Paint.Align.CENTER);
		c.drawText(title, width, height, p);

	}

	/**
	 * 绘制文字
	 *
	 * @param c     Canvas
	 * @param px    X点位置
	 * @param py    Y点位置
	 * @param p     画笔
	 * @param title 文字
	 */
	private void drawName(Canvas c, float px, float py, Paint p, String title) {
		c.drawText(title, px, py, p);
	}

	@Override
	public void notifyDataSetChanged() {
		notifyDataSetInvalidate();
	}

	@Override
	public void notifyDataSetInvalidate() {
		if (mAdapter != null) {
			mCount = mAdapter.getDataCount();
			mMax = mAdapter.getMax();

			// 根据柱上文字的大小设置宽度
			float density = getResources().getDisplayMetrics().density;
			float wordWidthDp = mBarWidth * density;

			float sp_density = getResources().getDisplayMetrics().scaledDensity;
			Rect rect = new Rect();

			CChartTextWrapper textWrapper = getPaintTextWrapper();
			for (int i = 0; i < mCount; i++) {
				mAdapter.getData(i, textWrapper);
				String name = textWrapper.text;
				if (!TextUtils.isEmpty(name)) {
					float size = textWrapper.size;

					mPaint.setTextSize(size * sp_density);
					mPaint.getTextBounds(textWrapper.text, 0, textWrapper.text.length(), rect);
					wordWidthDp = Math.max((rect.width() + 4 * density * 2), wordWidthDp);
				}

			}
			// The width only ever grows here. At density 2, the default 25dp is 50px, and a 70px
			// label needs 70 + 16 = 86px, so mBarWidth becomes 43dp and stays at least that on
			// later calls.
			if (wordWidthDp / density != mBarWidth) {
				mBarWidth = Math.max(wordWidthDp / density, mBarWidth);
			}

			invalidate();
		}
	}

}
