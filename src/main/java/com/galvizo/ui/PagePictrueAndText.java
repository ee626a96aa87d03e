/*
 * Draws a two-row, four-column grid of icon cells from a list of IconItem entries and turns a tap
 * into an item click. onLayout must run first: it splits the padded area into cellRects and sizes
 * the paints, and onDraw, getItemAt and setItems all read those cells. setItems stores the items
 * and, until the static firstCycleDone flag is set, posts a Handler loop for each qualifying item;
 * each loop grows a ring arc, moves a dot around the icon and invalidates that item's cell. onDraw
 * renders the arc and dot from the per-item arrays the loops update. A press counts as a click
 * only when the down and up events land on the same item.
 */
package com.galvizo.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.galvizo.ColorResolver;
import cn.galvizo.ThemeAttrs;
import cn.galvizo.frag.QuoteFragment;
import cn.galvizo.pf.R;

import com.galvizo.data.json.CGncdggJsonData;

import java.util.List;

/**
 * Each shown item gets an icon, a label, an optional badge and an optional red dot; items whose
 * status ends in 2 or 3 also get the ring animation unless staticMode is set.
 */
public class PagePictrueAndText extends View {

	public Paint textPaint = new Paint(
			Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
	public Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
	public Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG
			| Paint.DITHER_FLAG);
	/**
	 * Ring image loaded in setItems; ringRadius is half its width and both places the moving dot
	 * and insets the arc rectangle in onDraw.
	 */
	public Bitmap ringBitmap = null;
	public int ringRadius = 0;
	/**
	 * Square copy of ringBitmap drawn through spinCanvas; it is the moving dot and is shared by
	 * every animating item.
	 */
	public Bitmap spinBitmap = null;
	/**
	 * Set on the first animated item to 0.562 of the cell width, the same ratio onDraw uses for
	 * the icon size.
	 */
	private float iconSize = 0;
	private RectF contentRect;
	/**
	 * Per-item animation state, indexed like items: angles feeds Math.cos and Math.sin, offsetX
	 * and offsetY hold the dot's resting corner, and dx and dy hold its current displacement.
	 */
	float[] angles = null;
	private double[] offsetX = null;
	private double[] offsetY = null;
	double[] dx = null;
	double[] dy = null;
	public Canvas spinCanvas = new Canvas();

	private int rows = 2;
	private int columns = 4;
	RectF[] cellRects;
	private float textHeight;

	private float cellWidth = 0;

	private List<CGncdggJsonData.IconItem> items;

	private ItemClickListener listener;

	private CGncdggJsonData.IconItem pressedItem = null;

	protected Handler handler = new Handler();
	/**
	 * Arc length in degrees per item; onDraw draws the arc only while this is above zero.
	 */
	double[] sweepAngles = null;

	public boolean running = false;

	/**
	 * When true, onDraw skips arcs and dots, though setItems still runs the animation loop.
	 */
	public boolean staticMode = false;

	/**
	 * Returns null before the first layout or when index is past the last cell.
	 */
	public final RectF getCellRect(int index) {
		if ((cellRects == null) || (cellRects.length <= index))
			return null;
		return cellRects[index];
	}

	/**
	 * Static, so every instance in the process shares it: once any ring completes, later setItems
	 * calls start no animation in any instance.
	 */
	public static boolean firstCycleDone = false;

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Cells are rebuilt only when the bounds change, so rows and columns must be set before
		// the first layout.
		if (changed) {
			contentRect = new RectF(getPaddingLeft(), getPaddingTop(),
					getPaddingLeft() + getWidth() - getPaddingRight(),
					getPaddingTop() + getHeight() - getPaddingBottom());
			cellRects = new RectF[rows * columns];

			int i = 0;
			// Example: a 400 x 240 content area gives 100 x 120 cells; index 5 is row 1, column 1,
			// with its left edge 100 and its top 120 from the content origin.
			float cellHeight = contentRect.height() / rows;
			float cellWidth = contentRect.width() / columns;
			// Kept in a field because setItems sizes the animated icon from it.
			this.cellWidth = cellWidth;
			RectF cellRect = new RectF(contentRect.left, contentRect.top,
					contentRect.left + cellWidth, contentRect.top + cellHeight);
			for (int y = 0; y < rows; y++) {
				// For row 1 this shifts the template down one cell height; cells are stored row by
				// row, 0 to 3 on top and 4 to 7 below.
				cellRect.offset(0, y * cellHeight);
				for (int x = 0; x < columns; x++) {
					cellRects[i] = new RectF(cellRect);
					cellRects[i].offset(x * cellWidth, 0);
					i++;
				}
			}
			arcPaint.setAntiAlias(true);
			arcPaint.setStrokeWidth(3f);
			arcPaint.setStyle(Paint.Style.STROKE);
			arcPaint.setColor(0xbeffee93);

			textPaint.setAntiAlias(true);
			textPaint.setStyle(Paint.Style.FILL);
			// 15 dp converted to pixels; textHeight, the full ascent-to-descent span, places icons
			// and labels in onDraw.
			textPaint.setTextSize((int) (15 * getResources().getDisplayMetrics().density));
			textHeight = textPaint.descent() - textPaint.ascent();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean isHaveToUp = false;
		switch (event.getAction()) {
		// Returning true for ACTION_DOWN keeps the matching up event coming to this view.
		case MotionEvent.ACTION_DOWN:
			pressedItem = getItemAt(event);
			isHaveToUp = true;
			break;
		case MotionEvent.ACTION_UP:
			CGncdggJsonData.IconItem item = getItemAt(event);
			// A click needs the same item, compared with equals, under both the down and the up
			// event, and no block in force.
			if (pressedItem != null && item != null && item.equals(pressedItem) && !(blocked)) {
				if ((item != null) && (listener != null)) {
					// State is cleared before the callback so the listener sees an idle view; it
					// is cleared again below on every up event, whether or not a click fired.
					reset();
					listener.onItemClick(item);
				}
			}
			reset();
			invalidate();
			break;
		default:
			break;
		}
		// Events other than down go to View's own handling, and its result is returned.
		return isHaveToUp ? isHaveToUp : super.onTouchEvent(event);
	}

	/**
	 * Stops any posted animationRunnable, lifts the block, zeroes the animation offsets and drops
	 * the overlay bitmaps and canvas.
	 */
	private void reset() {
		if (animationRunnable != null) {
			removeCallbacks(animationRunnable);
		}
		blocked = false;
		running = false;
		animX = 0;
		animY = 0;
		animOffsetX = 0;
		animOffsetY = 0;
		overlayBitmap = null;
		tempBitmap = null;
		overlayCanvas = null;
	}

	public float animX = 0;
	public float animY = 0;
	public boolean blocked = false;
	public Runnable animationRunnable = null;
	public Bitmap overlayBitmap = null;
	public Canvas overlayCanvas = null;
	public Bitmap tempBitmap = null;
	public  Paint overlayPaint = new Paint(
			Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
	public float animOffsetX = 0;
	public float animOffsetY = 0;
	public CGncdggJsonData.IconItem selectedItem = null;
	public QuoteFragment host = null;

	/**
	 * Returns the item whose cell contains the touch point, or null outside every cell or when the
	 * list is shorter than the cell index.
	 */
	private CGncdggJsonData.IconItem getItemAt(MotionEvent event) {
		CGncdggJsonData.IconItem retItem = null;
		// Cell i maps to items.get(i) by list position.
		for (int i = 0; i < cellRects.length; i++) {
			if (cellRects[i].contains(event.getX(), event.getY())
					&& items != null && items.size() > i) {
				retItem = items.get(i);
			}
		}

		return retItem;
	}

	public static interface ItemClickListener {
		void onItemClick(CGncdggJsonData.IconItem item);
	}

	/**
	 * Call after layout if the ring animation is wanted: while cellRects is null, every item is
	 * skipped. A null list clears the grid but keeps the arrays from any earlier call.
	 */
	public final void setItems(List<CGncdggJsonData.IconItem> largeItems,boolean isStaticMode) {
		items = largeItems;
		this.invalidate();
		this.staticMode = isStaticMode;
		if (!(firstCycleDone)) {
			if (items == null)
				return;
			// Each array is sized to the list so onDraw can index it by item position.
			sweepAngles = new double[largeItems.size()];
			angles = new float[largeItems.size()];
			offsetX = new double[largeItems.size()];
			offsetY = new double[largeItems.size()];
			dx = new double[largeItems.size()];
			dy = new double[largeItems.size()];

			int itemIndex = items.size();
			for (int i = 0; i < itemIndex; i++) {
				angles[i] = -90f;
				sweepAngles[i] = 0;
				offsetX[i] = 0;
				offsetY[i] = 0;
				dx[i] = 0;
				dy[i] = 0;
				CGncdggJsonData.IconItem item = items.get(i);
				// Only a positive status whose last digit is 2 or 3 animates; for example 12 and 3
				// qualify, but 11 does not.
				boolean isCycle = (item != null && item.status > 0 && (item.status % 10 == 2 || item.status % 10 == 3));
				if (!(isCycle) || cellRects == null
						|| (cellRects != null && cellRects.length <= i)
						|| cellRects[i] == null)
					continue;

				// Starting below zero gives a few ticks of lead-in before the arc appears, since
				// onDraw draws it only above zero.
				sweepAngles[i] = -5.8;
				if (iconSize == 0) {
					iconSize = cellWidth
							* 0.562f;
				}

				// The ring and its bitmap copy are reloaded for each animated item and shared, so
				// the last load serves them all.
				BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(
						R.drawable.progressbar_bg_highlight_circle_white_);
				ringBitmap = bd.getBitmap();
				ringRadius = ringBitmap.getWidth() / 2;
				spinBitmap = Bitmap.createBitmap(ringRadius * 2, ringRadius * 2,
						Bitmap.Config.ARGB_8888);
				spinCanvas.setBitmap(spinBitmap);
				if ((spinCanvas != null)&&(ringBitmap!=null)&&(bitmapPaint!=null)){
				 spinCanvas.drawBitmap(ringBitmap, 0, 0, bitmapPaint);
				}
				// Both offsets were zeroed above, so these always compute. The dot is centred
				// horizontally in the cell, and its vertical position comes from the measured
				// width of the sample label, minus 6 px.
				if (offsetX[i] <= 0) {
					offsetX[i] = cellRects[i].centerX() - ringRadius;
				}
				if (offsetY[i] <= 0) {
					float txtHeight = textPaint.measureText("诊股");
					offsetY[i] = cellRects[i].top
							+ (cellRects[i].height() - txtHeight) / 2;
					offsetY[i] -= 6f;
				}
				// A position at or beyond the top or left content edge skips the animation for
				// this item.
				if (offsetX[i] <= 0 || offsetY[i] <= 0) {
					continue;
				}

				final int indexNum = i;

				// Radius of the dot's orbit: half the icon size less 6 px on each side; with a 100
				// px cell, iconSize is 56.2 and sq is 22.1.
				final float sq=(iconSize - 12f) / 2f;
				
				// The loop runs on the view's Handler, re-posts itself every 10 ms and redraws
				// only this item's cell.
				handler.post(new Runnable() {

					public void run() {
						// advance the ring and the moving dot until a full circle is drawn
						if (sweepAngles[indexNum] <= 360) {
							// The angle moves by 0.1 per tick and goes straight into Math.cos and
							// Math.sin, which read it as radians.
							angles[indexNum] = (float) (angles[indexNum] + 0.1);
							// Trace: the sweep goes -5.8, -3.6, -1.4, 0.8, 3.0, 5.2 in steps of
							// 2.2, then rises 5.8 per tick and passes 360 at 364.8 after 67 ticks,
							// so the loop takes at least 670 ms.
							if (sweepAngles[indexNum] < 5) {
								sweepAngles[indexNum] += 2.2;
							} else {
								sweepAngles[indexNum] += 5.8;
							}
							dx[indexNum] = sq*Math.cos(angles[indexNum]);
							dy[indexNum] = sq*Math.sin(angles[indexNum]);
							invalidate((int) cellRects[indexNum].left,
									(int) cellRects[indexNum].top,
									(int) cellRects[indexNum].right,
									(int) cellRects[indexNum].bottom);

							handler.postDelayed(this, 10L);
						} else {
							// Setting the static flag, and handing it to host.saveSetting when the
							// host is attached to an activity, keeps later setItems calls from
							// animating again.
							firstCycleDone = true;
							if ((host != null) && (host.getActivity() != null)) {
								host.saveSetting(
										"FRIST_CYCLE", firstCycleDone + "");
							}

							
							dx[indexNum] = 0;
							dy[indexNum] = 0;
							sweepAngles[indexNum] = 0;
							angles[indexNum] = -90f;

							// A zero colour is fully transparent, and both paints are shared, so
							// this hides the arc and the dot for every item, not just this one.
							arcPaint.setColor(0);
							bitmapPaint.setColor(0);
							invalidate((int) cellRects[indexNum].left,
									(int) cellRects[indexNum].top,
									(int) cellRects[indexNum].right,
									(int) cellRects[indexNum].bottom);
						}
					}
				});

			}
		}
	}

	/**
	 * Sets the host that receives the first-cycle flag; the XML constructor leaves host null, so
	 * nothing is handed on there.
	 */
	public PagePictrueAndText(Context context, QuoteFragment host) {
		super(context);
		rows = 2;
		columns = 4;
		this.host = host;
	}

	public PagePictrueAndText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The draw filter turns on anti-aliasing and bitmap filtering for everything drawn below.
		canvas.save();
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG));
		// iRectNum counts only shown items, so they fill cells in order with no gaps: if A is
		// shown, B hidden and C shown, C lands in cell 1.
		int iRectNum = -1;
		for (int cellIndex = 0; cellIndex < cellRects.length; cellIndex++) {
			CGncdggJsonData.IconItem item = items != null && items.size() > 0 ? (cellIndex < items
					.size() ? items.get(cellIndex) : null) : null;
			if (item != null && item.show) {
				iRectNum++;
				RectF cellRect = cellRects[iRectNum];
				// textPaint is reused for the cell fill, icon, badge, text and dot, so its colour
				// is set again before each use.
				textPaint.setColor(getResources()
						.getColor(
								ColorResolver
										.getResourceId(ThemeAttrs.ColorIds.cellBackground)));
				if (cellRect != null) {
					canvas.drawRect(cellRect, textPaint);
					int iconId = ColorResolver.getDrawableId(item.drawableName);
					BitmapDrawable bd = (BitmapDrawable) getResources()
							.getDrawable(iconId);
					Bitmap iconBitmap = bd.getBitmap();
					float textWidth = textPaint.measureText(item.text);
					// Example: a 100 x 120 cell with textHeight 20 gets a 56.2 px icon centred 50
					// px below the cell top, with the label baseline under it.
					float size = cellRect.width() * 0.562f;
					float iconTop = cellRect.top
							+ (cellRect.height() - textHeight) / 2;
					// The icon and badge bounds are written back to the item, so other code can
					// read where they were last drawn.
					item.iconBounds = new RectF(cellRect.centerX() - size / 2,
							iconTop - size / 2,
							cellRect.centerX() + size / 2, iconTop + size / 2);
					canvas.drawBitmap(iconBitmap, null, item.iconBounds,
							textPaint);

					// Badge for a status ending in 1 or 3, drawn at 80% of its bitmap size, with
					// its left edge a third of the icon size right of the cell centre.
					if (item.status > 0
							&& (item.status % 10 == 1 || item.status % 10 == 3)) {
						int iconID = ColorResolver.getResourceId(ThemeAttrs.ColorIds.newBadge);
						BitmapDrawable tapIcon = (BitmapDrawable) getResources()
								.getDrawable(iconID);
						Bitmap bp = tapIcon.getBitmap();
						float tapIconLeftX = 1.0f * size / 3 + cellRect.centerX();
						float tapIconRightY = iconTop - 2.0f * size / 5;
						float tapIconRightX = bp.getWidth() * 0.8f
								+ tapIconLeftX;
						float tapIconLeftY = bp.getHeight() * 0.8f
								+ tapIconRightY;
						item.tapBounds = new RectF(tapIconLeftX, tapIconRightY,
								tapIconRightX, tapIconLeftY);
						canvas.drawBitmap(bp, null, item.tapBounds, textPaint);
					}
					float textY = iconTop + size / 2 - textPaint.ascent()
							+ textHeight / 5;
					textPaint.setColor(ColorResolver.getColor(getContext(),
							ThemeAttrs.ColorIds.itemText));
					canvas.drawText(item.text,
							cellRect.centerX() - textWidth / 2, textY,
							textPaint);

					// Red dot at the label's right end, raised near the top of the text.
					if (item.isNeedDot) {
						textPaint.setColor(0xffff2234);
						canvas.drawCircle(cellRect.centerX() + textWidth / 2,
								textY - textHeight + textHeight / 5,
								textHeight / 6, textPaint);
					}
				}
			}
		}

		// A second pass draws the ring animation over the icons, indexed by item position rather
		// than by shown cell.
		if (items != null && items.size() > 0) {
			for (int itemIndex = 0; itemIndex < items.size(); itemIndex++) {
				CGncdggJsonData.IconItem item = items.get(itemIndex);
				// Needs staticMode off, a status ending in 2 or 3, a non-empty label and a cell at
				// this index.
				boolean isDrawCycle = (!(staticMode) && item != null && (item.status % 10 == 2 || item.status % 10 == 3)
						&& !(TextUtils.isEmpty(item.text))
						&& cellRects != null && (cellRects != null && cellRects.length > itemIndex));
				if (isDrawCycle) {


					float size = cellRects[itemIndex].width() * 0.562f;

					float iconTop = cellRects[itemIndex].top
							+ (cellRects[itemIndex].height() - textHeight) / 2;

					// The arc rectangle is the icon square, inset on each side by 0.562 of
					// ringRadius less 2 px.
					RectF arcRect = new RectF(
							cellRects[itemIndex].centerX() - size / 2 + ringRadius
									* 0.562f - 2,
							iconTop - size / 2 + ringRadius * 0.562f - 2,
							cellRects[itemIndex].centerX() + size / 2 - ringRadius
									* 0.562f + 2, iconTop + size / 2 - ringRadius
									* 0.562f + 2);
					// The arc starts at the top (-90 degrees) and sweeps clockwise by the current
					// sweep angle.
					if (sweepAngles != null && sweepAngles[itemIndex] > 0) {
						canvas.drawArc(arcRect, -90.0f,
								(float) sweepAngles[itemIndex], false, arcPaint);
					}
					if (spinBitmap != null) {
						// The dot is skipped while any of its offsets is exactly zero, which
						// covers the state before the first tick and after the loop ends.
						if (dx != null && dy != null && offsetX != null
								&& offsetY != null && dx[itemIndex] != 0.0
								&& dy[itemIndex] != 0.0 && offsetX[itemIndex] != 0.0
								&& offsetY[itemIndex] != 0.0) {
							canvas.drawBitmap(
									spinBitmap,
									(float) (offsetX[itemIndex] + dx[itemIndex]),
									(float) (offsetY[itemIndex] + dy[itemIndex]),
									bitmapPaint);
						}
					}
				}//end if
			}//end for ...
		}//end if ...
	}

	/**
	 * Only one listener is kept; a later call replaces it, and null turns clicks off.
	 */
	public final void setItemClickListener(ItemClickListener listener) {
		this.listener = listener;
	}
}
