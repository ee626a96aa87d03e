/*
 * Draws a price row from a map of integer-keyed ColorTextExt items, with a text block on the left,
 * a grid of cells in the middle and, on the right, a themed icon in portrait or a drawn add/remove
 * button in landscape. onLayout derives every rectangle from the padded bounds, the width ratios
 * and the font sizes, and onDraw and onTouchEvent read those rectangles, so they rely on a layout
 * pass having run first. onDraw paints nothing while the map is empty. onMeasure sizes the height
 * from the row count and the row font size when the height is AT_MOST. Touch handling only records
 * the press time when the button area is pressed and a right listener is set.
 */
package cn.galvizo.std.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.galvizo.FontSizes;
import cn.galvizo.data.ColorTextExt;
import cn.galvizo.datatools.CToolsUtils;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

import java.util.HashMap;

/**
 * 价格项控件：左区、中间表格区与右侧按钮区
 */
public class YMPriceArea extends View {
	/**
	 * Bitmap for the right button, loaded again from resources on every layout pass.
	 */
	private Bitmap zxgIcon;
	/**
	 * Picks the landscape button label: 删自选 when true, 加自选 when false; setZXG sets it and redraws.
	 */
	private boolean isZxg = false;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	/**
	 * Measured in onLayout from a fixed string at the suspend font size.
	 */
	private float suspendTextWidth, suspendTextHeight;
	private float zxgTextHalfWidth;

	/**
	 * textItems key that, when present, replaces the whole left block with one vertically centered
	 * item; 5555 fits in a short, so the cast leaves it unchanged.
	 */
	private static final int LEFT_MENU_CLOSE = (short) 5555;
	/**
	 * All rectangles stay null until the first onLayout and are rebuilt on each layout.
	 */
	private RectF bounds;
	private RectF leftArea;
	private RectF indicatorRect;
	private RectF cellRect;
	private RectF zxgBounds;
	private RectF diagnoseRect;
	private RectF zxgIconRect;
	private RectF zxgButtonRect;
	/**
	 * Line height at the left font size, used to place the bottom text line of the left area.
	 */
	private float textHeight;
	/**
	 * Keys used by the drawing code: 1111 title, 2222 and 3333 bottom-line pieces, 4444 badge,
	 * 5555 single menu item; grid cells use row*100+column*10 plus 1 or 2.
	 */
	private HashMap<Integer, ColorTextExt> textItems = new HashMap<Integer, ColorTextExt>();
	/**
	 * leftRatio and middleRatio are fractions of the bounds width; rightRatio scales bounds.right,
	 * an absolute coordinate. Example: with bounds 0..1000 the left area is 0..320, the grid is
	 * 420..959, and the button's right edge is at 900.
	 */
	private float leftRatio = 0.32f, middleRatio = 0.539f, rightRatio = 0.90f;
	/**
	 * Gap between the left area and the grid, as a fraction of the width.
	 */
	private float gapRatio = 0.10f;

	/**
	 * Set when a press lands inside the button bounds while a right listener is set.
	 */
	private long lastClickTime;

	private boolean enabled = true;
	private Bitmap diagnoseIcon;

	private OnLeftClickListener leftClickListener;
	private OnRightClickListener rightClickListener;

	/**
	 * Default grid of 2 columns by 3 rows, overridable from attributes; rows also drive the
	 * measured height.
	 */
	private int columns = 2, rows = 3;

	/**
	 * Extra pixels per row added to the AT_MOST height, read from attribute index 1.
	 */
	private float lineSpacing;

	private boolean land;// 横屏模式

	/**
	 * Read only in landscape mode.
	 */
	private boolean drawZXGBtn;

	public YMPriceArea(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	public YMPriceArea(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	/**
	 * Does not call initAttributes, so the attribute-driven fields keep their field defaults.
	 */
	public YMPriceArea(Context context) {
		super(context);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		// Attributes are read by position in the styleable; each read falls back to the field's
		// current value.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PriceDiffArea);
		if (a != null) {
			lineSpacing = a.getDimension(1, 0);
			columns = a.getInteger(3, columns);
			rows = a.getInteger(2, rows);
			leftRatio = a.getFloat(4, leftRatio);
			middleRatio = a.getFloat(5, middleRatio);
			// Casts the context to Activity, so this path needs a view built with an Activity
			// context.
			FontSizes.init((Activity) context);
		}

		// The theme drawable must be a BitmapDrawable for this cast to succeed.
		diagnoseIcon = ((BitmapDrawable) getResources().getDrawable(
				ThemeUtils.getDrawableRes(ThemeRes.ListColorKeys.DIAGNOSE_ICON))).getBitmap();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Measured size minus padding; each later rectangle is derived from it.
		bounds = new RectF(getPaddingLeft(), getPaddingTop(), getMeasuredWidth() - getPaddingRight(),
				getMeasuredHeight() - getPaddingBottom());

		leftArea = new RectF(bounds);
		leftArea.right = leftArea.left + bounds.width() * leftRatio;

		// Each setTextSize call changes the shared paint, so every metric is read right after the
		// size it belongs to.
		CToolsUtils.setTextSize(paint, FontSizes.suspendTextSize);
		suspendTextWidth = paint.measureText("停  牌");
		suspendTextHeight = paint.descent() - paint.ascent();

		CToolsUtils.setTextSize(paint, FontSizes.leftTextSize);
		textHeight = paint.descent() - paint.ascent();

		indicatorRect = new RectF(bounds);
		// The grid starts one gap to the right of the left area and spans middleRatio of the
		// width.
		indicatorRect.left = leftArea.right + bounds.width() * gapRatio;
		indicatorRect.right = indicatorRect.left + bounds.width() * middleRatio;

		// 右侧图标区域，垂直居中
		int diagnoseWidthHeight = diagnoseIcon.getHeight();
		diagnoseRect = new RectF(bounds);
		// Square as wide as the bitmap is tall, inset 20px from the right and centered vertically;
		// e.g. a 48px icon with centerY 60 gives top 36 and bottom 84.
		diagnoseRect.left = bounds.right - diagnoseWidthHeight - 20;
		diagnoseRect.right = bounds.right - 20;
		diagnoseRect.top = bounds.centerY() - diagnoseWidthHeight / 2;
		diagnoseRect.bottom = bounds.centerY() + diagnoseWidthHeight / 2;

		zxgBounds = new RectF(bounds);
		zxgBounds.right = bounds.right * rightRatio;
		// The button is 66dp wide, ending at the rightRatio edge.
		zxgBounds.left = zxgBounds.right - 66 * getResources().getDisplayMetrics().density;

		zxgButtonRect = new RectF(zxgBounds);
		CToolsUtils.setTextSize(paint, FontSizes.buttonSize);
		// ascent is negative, so this equals descent plus half of |ascent|; e.g. ascent -30 and
		// descent 8 give 23, and the button becomes 2*23*1.3 = 59.8px tall.
		float contentHeight = paint.descent() - paint.ascent() / 2;

		zxgTextHalfWidth = paint.measureText("加自选") / 2.0f;
		zxgButtonRect.top = zxgBounds.centerY() - (contentHeight) * 1.3f;
		zxgButtonRect.bottom = zxgBounds.centerY() + (contentHeight) * 1.3f;

		// Places the icon so that the icon square plus the label width is centered on the button.
		float iconLeft = zxgButtonRect.centerX() - (zxgTextHalfWidth * 2 + contentHeight) / 2;
		zxgIconRect = new RectF(iconLeft, zxgButtonRect.centerY() - contentHeight / 2, iconLeft
				+ contentHeight, contentHeight / 2 + zxgButtonRect.centerY());

		zxgIcon = ((BitmapDrawable) (getContext().getResources().getDrawable(
				R.drawable.optional_addb_n))).getBitmap();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();

		// Nothing is drawn while the map is empty.
		if (textItems.size() > 0) {
			if (!land) {
				drawPriceLabels(canvas);
				drawGrid(canvas);

				// Clears the icon square with the background color before the bitmap is scaled
				// into it.
				paint.setColor(ThemeUtils.getColor(getContext(), ThemeRes.ListColorKeys.BACKGROUND));
				canvas.drawRect(diagnoseRect, paint);
				paint.setStyle(Paint.Style.FILL);
				paint.setAntiAlias(true);
				canvas.drawBitmap(diagnoseIcon, null, diagnoseRect, paint);

			} else {
				drawPriceLabels(canvas);
				drawGrid(canvas);
				if (drawZXGBtn) {
					paint.setColor(ThemeUtils.getColor(getContext(), ThemeRes.ListColorKeys.BACKGROUND));

					float density = getResources().getDisplayMetrics().density;

					// Local rectangle shadowing the field: the right three quarters of the button
					// bounds.
					RectF bounds = new RectF(zxgBounds.left + zxgBounds.width() / 4f, zxgBounds.top,
							zxgBounds.right, zxgBounds.bottom);

					canvas.drawRect(bounds, paint);

					CToolsUtils.setTextSize(paint, FontSizes.buttonSize);

					paint.setStyle(Paint.Style.STROKE);
					paint.setStrokeWidth(2);
					paint.setAntiAlias(true);
					paint.setColor(ThemeUtils.getColor(getContext(), ThemeRes.ListColorKeys.ACCENT));
					// Ring centered at 30% of the height, with a radius of 12.5% of the height
					// plus 4dp, stroked 2px wide.
					canvas.drawCircle(bounds.centerX(),
							bounds.top + bounds.height() * 0.3f, bounds.height() * 0.125f + 2 * 2 * density, paint);

					paint.setStyle(Paint.Style.FILL);
					// 2px-tall horizontal bar through the ring, drawn in both states, so the ring
					// shows a minus sign.
					canvas.drawRect(
							new RectF(
									bounds.centerX() - bounds.height() * 0.125f,
									(bounds.top + bounds.height() * 0.25f)
											- 1 + 2 * density, bounds.centerX() + bounds.height()
											* 0.125f, (bounds.top + bounds.height() * 0.25f)
											+ 1 + 2 * density), paint);
					CToolsUtils.setTextSize(paint, FontSizes.buttonTextSize);
					paint.setStyle(Paint.Style.FILL);
					paint.setTextAlign(Paint.Align.CENTER);
					if (!isZxg) {
						// Vertical bar added only when not in the list, turning the minus into a
						// plus.
						canvas.drawRect(
								new RectF(
										bounds.centerX() - 1,
										bounds.top + bounds.height() * 0.125f + 2 * density, bounds.centerX()
												+ 1, bounds.top
												+ bounds.height() * 0.375f + 2 * density), paint);
						// Baseline sits below the middle of the button by the text height plus
						// 4dp.
						canvas.drawText("加自选", bounds.centerX(), (bounds.top + bounds.height()
								* 0.5f)
								- paint.ascent() + paint.descent() + 2 * 2 * density, paint);
					} else {
						canvas.drawText("删自选", bounds.centerX(), (bounds.top + bounds.height()
								* 0.5f)
								- paint.ascent() + paint.descent() + 2 * 2 * density, paint);
					}
				}

			}

			canvas.restore();
		}

	}
	
	/**
	 * Has no effect outside landscape mode and does not trigger a redraw.
	 */
	public void setDrawZXGBtn(boolean drawZXGBtn) {
		this.drawZXGBtn = drawZXGBtn;
	}
	
	/**
	 * 绘制左区文字
	 * 
	 * @param canvas
	 */
	private void drawPriceLabels(Canvas canvas) {
		float density = getResources().getDisplayMetrics().density;

		float left;
		// Text starts 16dp inside the left area.
		left = leftArea.left + 16 * density;
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setFakeBoldText(true);
		// The incoming style is saved so the FILL and FILL_AND_STROKE changes below can be undone.
		Paint.Style prevStyle = paint.getStyle();
		if (textItems.containsKey(LEFT_MENU_CLOSE)) { // 左区只显示关闭菜单
			paint.setStyle(Paint.Style.FILL);
			ColorTextExt item = textItems.get(LEFT_MENU_CLOSE);
			paint.setColor(item.getmNTextColor());
			CToolsUtils.setTextSize(paint, item.getTextSize());
			float y = leftArea.centerY() + paint.descent() * 2;
			canvas.drawText(item.getMstrText(), left, y, paint);
			paint.setStyle(prevStyle);
		} else {
			// Baseline of the bottom line sits one text height above the bottom of the left area.
			float y = leftArea.bottom - textHeight;
			float y2 = y + textHeight / 2 + paint.descent() * 2;
			float x2 = left;
			if (textItems.containsKey(2222)) {
				ColorTextExt item = textItems.get(2222);
				paint.setColor(item.getmNTextColor());
				CToolsUtils.setTextSize(paint, item.getTextSize());
				// Recomputed with the descent at this item's own font size.
				y2 = y + textHeight / 2 + paint.descent();
				canvas.drawText(item.getMstrText(), x2, y2, paint);
				// The 3333 item follows the 2222 text after an 8dp gap, or starts at the left
				// inset when 2222 is absent.
				x2 = x2 + paint.measureText(item.getMstrText()) + 8 * density;
			}
			if (textItems.containsKey(3333)) {
				ColorTextExt item = textItems.get(3333);
				paint.setColor(item.getmNTextColor());
				CToolsUtils.setTextSize(paint, item.getTextSize());
				canvas.drawText(item.getMstrText(), x2, y2, paint);
			}

			// Title baseline sits two descents above the bottom line, at whichever font size was
			// set last.
			y = y - paint.descent() * 2;
			float x = leftArea.centerX();
			String text = null;
			if (textItems.containsKey(1111)) {
				paint.setStyle(Paint.Style.FILL_AND_STROKE);
				ColorTextExt item = textItems.get(1111);
				paint.setFakeBoldText(true);
				CToolsUtils.setTextSize(paint, item.getTextSize());
				text = item.getMstrText();
				x = left;
				canvas.drawText(text, x, y, paint);
			}
			paint.setStyle(prevStyle);
			if (textItems.containsKey(4444)) {
				float labelSize = 15;
				// 标记放在标题文字之后，无标题时靠左区右侧
				float textWidth = text == null ? leftArea.right - paint.measureText("56")
						: x + paint.measureText(text);
				float textSize = paint.getTextSize();
				CToolsUtils.setTextSize(paint, labelSize);
				float w2 = Math.abs(paint.ascent()) / 2;
				// Radius is 5/6 of |ascent| at size 15, and pa adds 2px of margin.
				float pr = Math.abs(paint.ascent()) / 2 + Math.abs(paint.ascent()) / 3;
				float pa = pr + 2;
				float cx = textWidth + pa;
				float cy = y - pa;
				// Clamps the center against getRight() and getTop() so the badge stays inside
				// those limits.
				cx = cx + pa > getRight() ? getRight() - pa : cx;
				cy = cy - pa < getTop() ? getTop() + pa : cy;
				float tx = cx - w2;
				float ty = cy + w2 - 2;
				paint.setColor(Color.WHITE);
				// White disc, then a red disc 2px smaller, then white text, giving a ringed badge.
				canvas.drawCircle(cx, cy, pr, paint);
				int color = paint.getColor();
				paint.setColor(Color.RED);
				canvas.drawCircle(cx, cy, pr - 2, paint);
				paint.setColor(Color.WHITE);
				paint.setFakeBoldText(true);
				canvas.drawText("诊", tx, ty, paint);
				paint.setFakeBoldText(false);
				paint.setColor(color);
				// Restores the saved text size directly, not through CToolsUtils.
				paint.setTextSize(textSize);
			}
		}
	}

	/**
	 * 绘制表格
	 * 
	 * @param canvas
	 */
	private void drawGrid(Canvas canvas) {
		// One-cell rectangle that walks across the grid row by row.
		cellRect = new RectF(indicatorRect);
		cellRect.right = indicatorRect.left + indicatorRect.width() / columns;
		cellRect.bottom = cellRect.top + indicatorRect.height() / rows;

		float density = getResources().getDisplayMetrics().density;
		float lastLeft = cellRect.left;
		float lastTop = cellRect.top;
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < columns; j++) {
				// Example: row 2, column 1 gives 210, so the cell draws keys 211 and 212.
				int keyPrefix = (i + 1) * 100 + (j + 1) * 10;
				float x2 = cellRect.left;
				int k0 = keyPrefix + 1;

				paint.setFakeBoldText(false);

				if (textItems.containsKey(k0)) {
					ColorTextExt item = textItems.get(k0);
					paint.setColor(item.getmNTextColor());
					CToolsUtils.setTextSize(paint, item.getTextSize());
					float y2 = cellRect.centerY() + paint.descent() * 2;
					canvas.drawText(item.getMstrText(), x2, y2, paint);
					// The second item follows the first with a 2dp gap.
					x2 = x2 + paint.measureText(item.getMstrText()) + 2 * density;
				}
				int k2 = k0 + 1;
				if (textItems.containsKey(k2)) {
					ColorTextExt item = textItems.get(k2);
					paint.setColor(item.getmNTextColor());
					CToolsUtils.setTextSize(paint, item.getTextSize());
					float y2 = cellRect.centerY() + paint.descent() * 2;
					canvas.drawText(item.getMstrText(), x2, y2, paint);
				}

				cellRect.offset(cellRect.width(), 0);
			}
			// Steps back across all columns and down one row.
			cellRect.offset(-cellRect.width() * columns, cellRect.height());
		}

		// Resets the walker to the first cell for the next draw.
		cellRect.offsetTo(lastLeft, lastTop);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only presses are examined; the result always comes from super.onTouchEvent.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (textItems.containsKey(4444) && leftArea.contains(event.getX(), event.getY())
					&& leftClickListener != null) {
				// 按在左区标记上且有左侧监听时不做处理
			} else if (zxgBounds.contains(event.getX(), event.getY()) && rightClickListener != null) {
				lastClickTime = System.currentTimeMillis();
			} else if (!land) {
				diagnoseRect.contains(event.getX(), event.getY());
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize;
		int heightSize;

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		switch (widthMode) {
		case MeasureSpec.AT_MOST:
		case MeasureSpec.EXACTLY:
			widthSize = MeasureSpec.getSize(widthMeasureSpec);
			break;
		case MeasureSpec.UNSPECIFIED:
			// Falls back to the parent's current width, which requires the parent to be a View.
			widthSize = ((View) getParent()).getWidth();
			break;
		default:
			widthSize = 100;
			break;
		}

		switch (heightMode) {
		case MeasureSpec.AT_MOST:
			float labelSize = FontSizes.rowTextSize;
			// Uses a font size 2 smaller on screens narrower than 540 wide.
			if (CToolsUtils.getWidth((Activity) getContext()) < 540) {
				labelSize -= 2;
			}

			CToolsUtils.setTextSize(paint, labelSize);
			// Example: rows 3, ascent -20, lineSpacing 4 give ceil(24)*2 = 48, plus padding, plus
			// 4*5 = 20.
			heightSize = (int) Math.ceil((-paint.ascent() + lineSpacing)) * (rows - 1) + getPaddingTop()
					+ getPaddingBottom();
			heightSize = heightSize + (rows + 1) * 5;

			break;
		case MeasureSpec.EXACTLY:
			heightSize = MeasureSpec.getSize(heightMeasureSpec);
			break;
		case MeasureSpec.UNSPECIFIED:
			heightSize = ((View) getParent()).getHeight();
			break;
		default:
			heightSize = 100;
			break;
		}

		setMeasuredDimension(widthSize, heightSize);
	}

	public interface OnLeftClickListener {
	}

	public static final class OnRightClickListener {
	}

	public void setOnLeftClickListener(OnLeftClickListener leftClickListener) {
		this.leftClickListener = leftClickListener;
	}

	public void setOnRightClickListener(OnRightClickListener rightClickListener) {
		this.rightClickListener = rightClickListener;
	}

	public void setZXG(boolean isZXG) {
		// Invalidates so the button label changes at once.
		this.isZxg = isZXG;
		invalidate();
	}

	/**
	 * Does not redraw; the new mode shows on the next draw.
	 */
	public void setLand(boolean land) {
		this.land = land;
	}
}
