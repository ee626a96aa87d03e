/*
 * Draws a rounded, bordered popup background with a small triangular arrow on one side that points
 * at an anchor view, and lays children out inside it like a FrameLayout. setAnchor records the
 * anchor's screen position and size, setDirection chooses the arrow side and reserves padding for
 * it, and the colour and radius setters change the paint state. dispatchDraw reads all of these
 * fields on each pass. It builds the outline path, fills it and strokes it, then lets the children
 * draw on top. The arrow is slid along its side so it lines up with the anchor's centre, but it is
 * kept within the container's edge.
 */
package cn.galvizo.quote;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 弹出窗口容器<br>
 * 带有指示位置的圆角容器，带边框，内容按padding对齐/居中摆放
 */
public class QuotePopupWindowContainer extends FrameLayout {

	/**
	 * Arrow depth in pixels; setDirection uses the same value, truncated to int, as padding on the
	 * arrow side.
	 */
	public float getArrowHeight() {
		return arrowHeight;
	}

	/**
	 * Both colours start at 0, which has alpha 0, so no background is drawn until setFillColor or
	 * setStrokeColor gives a visible colour.
	 */
	private int fillColor = 0;
	private int strokeColor = 0;
	/**
	 * Reused and reset on each draw so dispatchDraw does not allocate a new outline per frame.
	 */
	private Path path = new Path();
	private RectF rect = new RectF();
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	//锚点控件位置(屏幕坐标系)
	private int[] anchorLocation = new int[2];
	/**
	 * Any value other than 1 to 4 leaves the path empty, so only the children are drawn.
	 */
	private int arrow = 0;// 1:left 2:top 3:right 4:bottom
	private float arrowWidth;//箭头宽度
	private float arrowHeight;//箭头高度
	private float filletRadius;//圆角半径
	/**
	 * The anchor size is read when setAnchor is called and is not refreshed if the anchor later
	 * changes size.
	 */
	private int anchorWidth = 0;
	private int anchorHeight = 0;

	public QuotePopupWindowContainer(Context context) {
		super(context);
		init();
	}

	public QuotePopupWindowContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public QuotePopupWindowContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		float density = getResources().getDisplayMetrics().density;
		arrowWidth = 6 * density;
		// Height of an equilateral triangle with side arrowWidth; at density 2 the arrow is 12 px
		// wide and about 10.39 px deep.
		arrowHeight = (float) (arrowWidth * Math.sin(60 * Math.PI / 180));
		filletRadius = 4 * density;
		arrow = 2;
		// A 1 px stroke, matching the width-1/height-1 insets that keep the border inside the view
		// bounds.
		paint.setStrokeWidth(1);
	}

	/**
	 * The anchor must already be measured and on screen, since its screen location and measured
	 * size are copied at this moment; a null anchor is ignored.
	 */
	public void setAnchor(View v) {
		if (v != null) {
			v.getLocationOnScreen(anchorLocation);
			anchorWidth = v.getMeasuredWidth();
			anchorHeight = v.getMeasuredHeight();
			invalidate();
		}
	}

	/**
	 * Only this method reserves padding for the arrow, so children do not overlap it; init picks
	 * the top side but applies no padding.
	 */
	public void setDirection(int direction) {
		arrow = direction;
		switch (arrow) {
			case 1:
				setPadding((int) arrowHeight, 0, 0, 0);
				break;
			case 2:
				setPadding(0, (int) arrowHeight, 0, 0);
				break;
			case 3:
				setPadding(0, 0, (int) arrowHeight, 0);
				break;
			case 4:
				setPadding(0, 0, 0, (int) arrowHeight);
				break;
		}
		// Padding changes the children's layout, so a relayout is requested rather than just a
		// redraw.
		requestLayout();
	}

	public void setFillColor(int color) {
		fillColor = color;
		invalidate();
	}

	public void setStrokeColor(int color) {
		strokeColor = color;
		invalidate();
	}

	/** Corner radius in dp. */
	public void setCornerRadius(int dp) {
		// Converts dp to px, for example 4 dp at density 2.5 gives 10 px.
		filletRadius = dp * getResources().getDisplayMetrics().density;
		invalidate();
	}

	public float getFilletRadius() {
		return filletRadius;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The loop runs once and acts as a block that "break" can leave, so a transparent
		// background skips straight to drawing the children.
		do {
			//如果填充颜色跟边框颜色都是透明，不用绘制，但子控件仍需绘制
			if (Color.alpha(strokeColor) == 0 && Color.alpha(fillColor) == 0)
				break;
			//容器大小
			int width = getMeasuredWidth();
			int height = getMeasuredHeight();
			//重置路径
			path.reset();
			// Both positions are screen coordinates, so their difference is the anchor's offset
			// inside this container.
			int[] location = new int[2];
			//获取容器的屏幕位置 
			getLocationOnScreen(location);
			//计算箭头起始点 start
			float start = 0f;
			//起始点的最大值
			float rect = 0f;
			switch (arrow) {
				case 2:
				case 4: {
					//根据锚点控件的水平位置获取起始点，以及起始点的最大值
					start = (anchorLocation[0] - location[0]) + (anchorWidth - arrowWidth) / 2;
					// Keeps the arrow's far edge one corner radius short of the end. With width
					// 100 and radius 8 the limit is 80, so the 114 above is clamped to 80.
					rect = getMeasuredWidth() - filletRadius - arrowWidth;
					break;
				}
				case 1:
				case 3: {
					//根据锚点控件的垂直位置获取起始点，以及起始点的最大值
					start = (anchorLocation[1] - location[1]) + (anchorHeight - arrowWidth) / 2;
					rect = getMeasuredHeight() - filletRadius - arrowWidth;
					break;
				}
			}
			//调整箭头起始点
			if (start < 0)
				start = 0;
			else if (start > rect)
				start = rect;
			// Each outline starts at the arrow, then runs along the straight edges with a quarter
			// arc at every corner, and closes back to the arrow's first point.
			switch (arrow) {
				case 1: {
					//左侧箭头
					path.moveTo(arrowHeight, start);
					path.lineTo(0, start + arrowWidth / 2);
					path.lineTo(arrowHeight, start + arrowWidth);
					path.lineTo(arrowHeight, (height - 1) - filletRadius);
					path.arcTo(new RectF(0, (height - 1) - filletRadius * 2, filletRadius * 2, height - 1), 180, -90);
					path.lineTo((width - 1) - filletRadius, height - 1);
					path.arcTo(new RectF((width - 1) - filletRadius * 2, (height - 1) - filletRadius * 2, width - 1, height - 1), 90,
							-90);
					path.lineTo(width - 1, filletRadius);
					path.arcTo(new RectF((width - 1) - filletRadius * 2, 0, width - 1, filletRadius * 2), 0, -90);
					path.lineTo(filletRadius, 0);
					path.arcTo(new RectF(0, 0, filletRadius * 2, filletRadius * 2), 270, -90);
					path.close();
					break;
				}
				case 2: {
					//顶部箭头
					path.moveTo(start + arrowWidth, arrowHeight);
					path.lineTo(start + arrowWidth / 2, 0);
					path.lineTo(start, arrowHeight);
					path.lineTo(filletRadius, arrowHeight);
					path.arcTo(new RectF(0, arrowHeight, filletRadius * 2, arrowHeight + filletRadius * 2), 270, -90);
					path.lineTo(0, (height - 1) - filletRadius);
					path.arcTo(new RectF(0, (height - 1) - filletRadius * 2, filletRadius * 2, height - 1), 180, -90);
					path.lineTo((width - 1) - filletRadius, height - 1);
					path.arcTo(new RectF((width - 1) - filletRadius * 2, (height - 1) - filletRadius * 2, width - 1, height - 1), 90,
							-90);
					path.lineTo(width - 1, arrowHeight + filletRadius);
					path.arcTo(new RectF((width - 1) - filletRadius * 2, arrowHeight, width - 1, arrowHeight + filletRadius * 2), 0, -90);
					path.close();
					break;
				}
				case 3: {
					//右侧箭头
					path.moveTo((width - 1) - arrowHeight, start + arrowWidth);
					path.lineTo((width - 1), start + arrowWidth / 2);//    >
					path.lineTo((width - 1) - arrowHeight, start);
					path.lineTo((width - 1) - filletRadius, filletRadius);
					path.arcTo(new RectF((width - 1) - filletRadius * 2 - arrowHeight, 0, (width - 1) - arrowHeight, filletRadius * 2), 0, -90);
					path.lineTo(filletRadius, 0);
					path.arcTo(new RectF(0, 0, filletRadius * 2, filletRadius * 2), 270, -90);
					path.lineTo(0, (height - 1) - filletRadius);
					path.arcTo(new RectF(0, (height - 1) - filletRadius * 2, filletRadius * 2, height - 1), 180, -90);
					path.lineTo((width - 1) - filletRadius, height - 1);
					path.arcTo(new RectF((width - 1) - filletRadius * 2 - arrowHeight, (height - 1) - filletRadius * 2, (width - 1) - arrowHeight, height - 1), 90,
							-90);
					path.close();
					break;
				}
				case 4: {
					//底部箭头
					path.moveTo(start, (height - 1) - arrowHeight);
					path.lineTo(start + arrowWidth / 2, (height - 1)); //   v
					path.lineTo(start + arrowWidth, (height - 1) - arrowHeight);
					path.lineTo((width - 1) - filletRadius, (height - 1) - arrowHeight);
					path.arcTo(new RectF((width - 1) - filletRadius * 2, (height - 1) - filletRadius * 2 - arrowHeight, width - 1, (height - 1) - arrowHeight), 90,
							-90);
					path.lineTo(width - 1, filletRadius);
					path.arcTo(new RectF((width - 1) - filletRadius * 2, 0, width - 1, filletRadius * 2), 0, -90);
					path.lineTo(filletRadius, 0);
					path.arcTo(new RectF(0, 0, filletRadius * 2, filletRadius * 2), 270, -90);
					path.lineTo(0, (height - 1) - filletRadius - arrowHeight);
					path.arcTo(new RectF(0, (height - 1) - filletRadius * 2 - arrowHeight, filletRadius * 2, height - 1 - arrowHeight), 180, -90);
					path.close();
					break;
				}
			}
			//绘制填充
			if (Color.alpha(fillColor) != 0) {
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(fillColor);
				canvas.drawPath(path, paint);
			}
			//绘制边框
			if (Color.alpha(strokeColor) != 0) {
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(strokeColor);
				canvas.drawPath(path, paint);
			}
		} while (false);
		// Runs even when the background was skipped, so the children always draw, on top of the
		// background.
		super.dispatchDraw(canvas);
	}

	/**
	 * Children added without layout params wrap their content instead of getting FrameLayout's
	 * default MATCH_PARENT, which lets the popup size itself to its content.
	 */
	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}
}
