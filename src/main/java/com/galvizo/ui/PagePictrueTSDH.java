/*
 * Draws a single row of four cells from a list of HashMap items, each with an optional gray icon
 * and a label that may carry an inline coloured span. onLayout must run first to build cellRects
 * and size textPaint, which onDraw and getItemAt both use. Touches are tracked from the down event
 * to the up event against the same item, but ItemListener declares no methods, so a matching up
 * event triggers nothing.
 */
package com.galvizo.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.galvizo.ColorResolver;
import cn.galvizo.ResourceLookup;
import cn.galvizo.ThemeAttrs;

import java.util.HashMap;
import java.util.List;

/**
 * Icons come from the item's drawable key or, when that value is empty, from a Bitmap stored in
 * extras under icon_bitmap_ plus the cell index.
 */
public class PagePictrueTSDH extends View {
	private int rows = 1;
	private int columns = 4;
	private HashMap<String, Object> extras = null;
	private List<HashMap> items;
	private ItemListener listener;
	public Paint textPaint = new Paint(
			Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
	private RectF[] cellRects;
	private float textHeight;
	private RectF contentRect;

	private HashMap pressedItem = null;

	public interface ItemListener {
	}

	/**
	 * Returns the item under the touch point by cell index, or null outside the cells or past the
	 * end of the list.
	 */
	private HashMap getItemAt(MotionEvent event) {
		HashMap retItem = null;
		for (int i = 0; i < cellRects.length; i++) {
			if (cellRects[i].contains(event.getX(), event.getY())
					&& items != null && items.size() > i) {
				retItem = items.get(i);
			}
		}

		return retItem;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Cells are rebuilt only on a bounds change; with one row, the index equals the column, 0
		// to 3 from the left.
		if (changed) {
			contentRect = new RectF(getPaddingLeft(), getPaddingTop(),
					getPaddingLeft() + getWidth() - getPaddingRight(),
					getPaddingTop() + getHeight() - getPaddingBottom());
			cellRects = new RectF[rows * columns];

			int i = 0;
			float cellHeight = contentRect.height() / rows;
			float cellWidth = contentRect.width() / columns;
			RectF cellRect = new RectF(contentRect.left, contentRect.top,
					contentRect.left + cellWidth, contentRect.top + cellHeight);
			for (int y = 0; y < rows; y++) {
				cellRect.offset(0, y * cellHeight);
				for (int x = 0; x < columns; x++) {
					cellRects[i] = new RectF(cellRect);
					cellRects[i].offset(x * cellWidth, 0);
					i++;
				}
			}

			textPaint.setAntiAlias(true);
			textPaint.setStyle(Paint.Style.FILL);
			// 15 dp in pixels; textHeight is the ascent-to-descent span used to place the icon and
			// the label.
			textPaint.setTextSize((int) (15 * getResources().getDisplayMetrics().density));
			textHeight = textPaint.descent() - textPaint.ascent();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean isHaveToUp = false;
		switch (event.getAction()) {
		// Returning true for down keeps the up event coming to this view; other actions fall
		// through to View.
		case MotionEvent.ACTION_DOWN:
			pressedItem = getItemAt(event);
			isHaveToUp = true;
			break;
		case MotionEvent.ACTION_UP:
			HashMap item = getItemAt(event);
			if (pressedItem != null && item != null && item.equals(pressedItem)) {
				if ((item != null) && (listener != null)) {
					// no click callback is defined for this view
					ItemListener current = listener;
				}
			}
			break;
		default:
			break;
		}
		return isHaveToUp ? isHaveToUp : super.onTouchEvent(event);
	}

	public PagePictrueTSDH(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG));
		textPaint.setAntiAlias(true);
		int iRectNum = -1;
		// An empty or null list draws nothing, not even cell backgrounds; cells past the end of a
		// shorter list get only the background.
		for (int cellIndex = 0; cellIndex < cellRects.length; cellIndex++) {
			if (items == null || items.size() <= 0)
				continue;
			HashMap item = items != null && items.size() > 0 ? (cellIndex < items
					.size() ? items.get(cellIndex) : null) : null;
			// iRectNum rises on every pass that reaches here, so it always equals cellIndex.
			iRectNum++;
			RectF cellRect = cellRects[iRectNum];
			int colId = ColorResolver
					.getResourceId(ThemeAttrs.ColorIds.gridBackground);
			textPaint.setColor(getResources().getColor(colId));
			canvas.drawRect(cellRect, textPaint);
			if (item != null) {
				Bitmap iconBp = null;
				String icon_drawable_key = "Hash_nex_item_icon_drawable_";
				if (item.containsKey(icon_drawable_key)) {
					String tsdhFlag = "" + item.get(icon_drawable_key);
					if (!TextUtils.isEmpty(tsdhFlag)) {
						// Looks up the gray variant through ResourceLookup; if that lookup or the
						// cast throws, the name with _gray appended is tried through
						// ColorResolver, and a throw there is not caught.
						int iconId = ResourceLookup.getDrawableId(tsdhFlag,
								"_gray");
						try {
							BitmapDrawable bd = (BitmapDrawable) getResources()
									.getDrawable(iconId);
							iconBp = bd.getBitmap();
						} catch (Exception e) {
							int iconId2 = ColorResolver.getDrawableId(tsdhFlag
									+ "_gray");
							BitmapDrawable bd = (BitmapDrawable) getResources()
									.getDrawable(iconId2);
							iconBp = bd.getBitmap();
						}
					} else {
						// A drawable value that is present but empty falls back to a Bitmap in
						// extras; an entry of any other type is ignored.
						if (extras != null
								&& extras.containsKey("icon_bitmap_" + cellIndex)) {
							Object obj = extras.get("icon_bitmap_"
									+ cellIndex);
							if (obj != null && (obj instanceof Bitmap)) {
								iconBp = (Bitmap) obj;
							}
						}
					}

				}

				String firstName = "", secondName = "";
				String note = "";
				String itemNameKey = "itemName";
				int textColor2 = 0;
				float textWidth = 0;
				// itemName supplies the label; itemInfo, when present, is drawn instead unless the
				// name splits into a plain prefix and a span.
				if (item.containsKey(itemNameKey)) {
					note = "" + item.get(itemNameKey);
					String itemInfoKey = "itemInfo";
					if (item.containsKey(itemInfoKey))
						secondName = "" + item.get(itemInfoKey);
					boolean isHtml = !(TextUtils.isEmpty(note))
							&& note.contains("<span");
					if (isHtml) {
						// Example: for Up <span style="color:#ff0000;">3</span> the span starts at
						// 3, the colour is #ff0000, firstName becomes "Up " with its trailing
						// space, and note becomes 3.
						int spanIndex = note.indexOf("<span");
						if (note.contains(":")) {
							String text = "";
							int startCharIndex = note.indexOf(":", spanIndex);
							int endCharIndex = 0;
							if (note.contains(";")) {
								endCharIndex = note.indexOf(";", startCharIndex);
							}
							// The colour is taken between the first ':' after the span tag and the
							// next ';'. Color.parseColor throws IllegalArgumentException for
							// unknown values.
							if (startCharIndex > 0 && endCharIndex > 0
									&& endCharIndex > startCharIndex
									&& note.length() > endCharIndex)
								text = note.substring(startCharIndex + 1,
										endCharIndex).trim();

							// If no colour is parsed, textColor2 stays 0 and note keeps the theme
							// text colour.
							if (!TextUtils.isEmpty(text))
								textColor2 = Color.parseColor(text);
						}

						// A span at index 0 leaves firstName empty.
						if (spanIndex >= 0) {
							firstName = note.substring(0, spanIndex);

							if ((note.contains("</span>") && note
									.contains(">"))) {
								// Searches the whole string from the start, not from spanIndex,
								// for the first '>'.
								int startCharIndex = note.indexOf(">");
								int endCharIndex = note.indexOf("</span>");
								if (startCharIndex > 0 && endCharIndex > 0
										&& endCharIndex > startCharIndex
										&& note.length() > endCharIndex)
									note = note.substring(startCharIndex + 1,
											endCharIndex);
							}
						}
					}
					// The width used for centring comes from itemInfo when present, otherwise from
					// the prefix plus the span text; it stays 0 when both are empty.
					if (!TextUtils.isEmpty(secondName)) {
						textWidth = textPaint.measureText(secondName);
					} else {
						String allName = firstName + note;
						if (!TextUtils.isEmpty(allName)) {
							textWidth = textPaint.measureText(allName);
						}
					}
				}

				// The icon is 0.562 of the cell width, centred (height - textHeight) / 2 below the
				// cell top, so a 100 x 120 cell with textHeight 20 gets a 56.2 px icon 50 px down.
				float size = cellRect.width() * 0.562f;
				float iconTop = cellRect.top
						+ (cellRect.height() - textHeight) / 2;
				RectF iconRect = new RectF(cellRect.centerX() - size / 2,
						iconTop - size / 2, cellRect.centerX() + size / 2,
						iconTop + size / 2);
				if (iconBp != null) {
					canvas.drawBitmap(iconBp, null, iconRect, textPaint);
				}

				float textY = iconTop + size / 2 - textPaint.ascent()
						+ textHeight / 5;
				textPaint.setColor(ColorResolver.getColor(getContext(),
						ThemeAttrs.ColorIds.itemText));
				// With a prefix, the prefix is drawn in the theme colour and the span text
				// follows; with only itemInfo, that is drawn and the cell ends here; otherwise
				// only note is drawn.
				if (!TextUtils.isEmpty(firstName)) {
					canvas.drawText(firstName, cellRect.centerX() - textWidth
							/ 2, textY, textPaint);
				} else if (!TextUtils.isEmpty(secondName)) {
					canvas.drawText(secondName, cellRect.centerX() - textWidth
							/ 2, textY, textPaint);
					continue;
				}
				// The span text starts 2 px after the prefix and takes the parsed colour when one
				// was found.
				float firstNameWith = textPaint.measureText(firstName);
				if (textColor2 != 0)
					textPaint.setColor(textColor2);
				if (!TextUtils.isEmpty(note)) {
					canvas.drawText(note, cellRect.centerX() - textWidth / 2
							+ firstNameWith + 2, textY, textPaint);
				}
			}
		}
	}
}
