/*
 * When `visible` is set, draws a vertical cursor at the selected point, plus three text rows
 * showing the total, north and south values at that index. Each row starts with a prefix (the date
 * in compact mode, otherwise a time) and ends with the amount coloured by its sign. `selectAt`
 * turns a touch x position into `selectedIndex`. `draw` clamps that index to the series lengths
 * and stores the clamped value back. The rows move to the left of the cursor when they would run
 * past the right edge. Every changed paint setting, including the typeface, is put back before
 * returning.
 */
package cn.galvizo.level2.main.shtohkcurrency.chart2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;

import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.Theme;

import data.DataUtils;

import java.util.List;

public class NetFlowLegend extends BaseChart {
	/**
	 * While false, `draw` does nothing at all.
	 */
	public boolean visible;

	/**
	 * Set by `selectAt`, and lowered by `draw` when it points past a series.
	 */
	private int selectedIndex;

	public NetFlowLegend() {
	}


	private final String totalLabel = "总净流:  ";
	private final String shanghaiLabel = "沪净流:  ";
	private final String shenzhenLabel = "深净流:  ";

	/**
	 * Restores four paint settings; the typeface is restored separately in `draw`.
	 */
	private void restorePaint(float strokeWidth, int color, Paint.Style style, float textSize) {
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(color);
		paint.setStyle(style);
		paint.setTextSize(textSize);
	}

	@Override
	public void draw(Canvas canvas) {
		if (visible) {
			if (data == null) {
				return;
			}

			float strokeWidth = paint.getStrokeWidth();
			int color = paint.getColor();
			Paint.Style style = paint.getStyle();
			float oldSize = paint.getTextSize();

			paint.setStyle(Paint.Style.STROKE);
			// This width applies to the cursor line drawn below.
			paint.setStrokeWidth(DisplayUtil.dpToPx(0.4f));

			paint.setStyle(Paint.Style.FILL);


			paint.setTextSize(DisplayUtil.getInstance().legacyDpToPx(11f));
			paint.setColor(Theme.C5);

			List<Long> totalPoints = data.totalValues;
			List<Long> northPoints = data.northValues;
			List<Long> southPoints = data.southValues;

			long totalValue = 0;
			long northValue = 0;
			long southValue = 0;

			int valueSize = totalPoints.size();
			// An out-of-range index is clamped to the last element and written back: with 240
			// values and index 250, it becomes 239. The later lists are checked against the
			// updated index, so the lists must be non-empty.
			if (valueSize > selectedIndex) {
				totalValue = totalPoints.get(selectedIndex);
			} else {
				selectedIndex = totalPoints.size() - 1;
				totalValue = totalPoints.get(selectedIndex);
			}


			valueSize = northPoints.size();
			if (valueSize > selectedIndex) {
				northValue = northPoints.get(selectedIndex);
			} else {
				selectedIndex = northPoints.size() - 1;
				northValue = northPoints.get(selectedIndex);
			}

			valueSize = southPoints.size();
			if (valueSize > selectedIndex) {
				southValue = southPoints.get(selectedIndex);
			} else {
				selectedIndex = southPoints.size() - 1;
				southValue = southPoints.get(selectedIndex);
			}

			float totalPoy = valueToY(totalValue);
			float northPoy = valueToY(northValue);
			float southPoy = valueToY(southValue);

			String totalStr = DataUtils.formatAmount(totalValue);
			String northStr = DataUtils.formatAmount(northValue);
			String southStr = DataUtils.formatAmount(southValue);

			float stepWidth = getStepWidth();
			// Uses the same step and 1dp inset as `drawSeries`, so the cursor passes through the
			// selected point.
			float left = stepWidth * selectedIndex + this.bounds.left + DisplayUtil.dpToPx(1f);
			canvas.drawLine(left, this.bounds.top, left, this.bounds.bottom, paint);


			String date = "";
			String sTime = "";
			String szTime = "";
			// Each prefix source is used only if it has an entry at the index; otherwise that
			// prefix stays empty.
			if (!ArrayUtils.isEmptyList(data.labels) && data.labels.size() > selectedIndex) {
				date = formatShortDate(data.labels.get(selectedIndex));
			}
			if (!ArrayUtils.isEmptyList(data.northColors) && data.northColors.size() > selectedIndex) {
				sTime = formatTime(data.northColors.get(selectedIndex));
			}
			if (!ArrayUtils.isEmptyList(data.southColors) && data.southColors.size() > selectedIndex) {
				szTime = formatTime(data.southColors.get(selectedIndex));
			}

			// Each full row is measured so the widest row can decide the placement below.
			String showTxt = (compact ? date : sTime) + totalLabel  + totalStr;
			float totalWidth = paint.measureText(showTxt);

			showTxt = (compact ? date : sTime) + shanghaiLabel  + northStr;
			float northWidth = paint.measureText(showTxt);

			float maxWidth = totalWidth;
			if (maxWidth < northWidth) {
				maxWidth = northWidth;
			}
			showTxt = (compact ? date : sTime) + shenzhenLabel + southStr;

			float southWidth = paint.measureText(showTxt);
			if (maxWidth < southWidth) {
				maxWidth = southWidth;
			}

			float strHeight = Math.abs(paint.ascent()) + Math.abs(paint.descent());

			// draw the texts left of the cursor line when they would overflow the right edge
			float totalLeft;
			float northLeft;
			float southLeft;
			// The rows flip when the widest one would cross the right edge. With right 500, a max
			// width of 120 and a cursor at 420, 420 > 380, so each row ends at the cursor, offset
			// by its own width.
			if (left > bounds.right - maxWidth){
				totalLeft = left - totalWidth;
				northLeft = left - northWidth;
				southLeft = left - southWidth;
			} else {
				totalLeft = left;
				northLeft = left;
				southLeft = left;
			}

			Typeface tf = paint.getTypeface();

			paint.setTypeface(Theme.digtalTypeFace);

			paint.setColor(Theme.T1);
			showTxt = (compact ? date : sTime) + totalLabel;
			// The rows sit on baselines one, two and three line heights below `bounds.top`.
			canvas.drawText(showTxt, totalLeft, this.bounds.top + strHeight, paint);

			// The amount starts where the prefix ends and takes the colour from the value's sign.
			totalLeft += paint.measureText(showTxt);
			paint.setColor(ColorUtils.getColorByPoM(totalValue));
			canvas.drawText(totalStr, totalLeft, this.bounds.top + strHeight, paint);

			paint.setColor(Theme.C5);
			showTxt = (compact ? date : sTime) + shanghaiLabel;
			canvas.drawText(showTxt, northLeft, this.bounds.top + strHeight * 2, paint);

			northLeft += paint.measureText(showTxt);
			paint.setColor(ColorUtils.getColorByPoM(northValue));
			canvas.drawText(northStr, northLeft, this.bounds.top + strHeight * 2, paint);

			paint.setColor(Theme.C7);
			// The third row takes its time from `szTime`, while the first two use `sTime`.
			showTxt = (compact ? date : szTime) + shenzhenLabel;
			canvas.drawText(showTxt, southLeft, this.bounds.top + strHeight * 3, paint);

			southLeft += paint.measureText(showTxt);
			paint.setColor(ColorUtils.getColorByPoM(southValue));
			canvas.drawText(southStr, southLeft, this.bounds.top + strHeight * 3, paint);

			paint.setTypeface(tf);

			restorePaint(strokeWidth, color, style, oldSize);
		}
	}

	@Override
	public void setAnimated(boolean isAnimated) {

	}

	/**
	 * Touches outside the bounds leave the selection unchanged. The index is the floor of the
	 * offset over the step, so with a 2px step, an offset of 101px selects index 50. Any index
	 * past a series end is clamped in `draw`.
	 */
	public void selectAt(MotionEvent event) {
		float x = event.getX();
		if (x >= bounds.left && x <= bounds.right) {
			selectedIndex = (int) ((x - bounds.left) / getStepWidth());
		}

	}
}
