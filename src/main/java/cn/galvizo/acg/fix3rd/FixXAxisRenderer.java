/*
 * Draws X-axis labels and limit-line labels with extra placement rules. drawLabels converts each
 * axis entry to a pixel x and skips entries outside the content area. It shifts the first and last
 * labels and any rotated label before drawing. renderLimitLines clips to the content area and
 * draws each enabled line, then calls renderLimitLineLabel after the clip is restored.
 * FixLimitLine labels are centered above or below the content area; other limit lines use the four
 * corner positions.
 */
package cn.galvizo.acg.fix3rd;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;

import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class FixXAxisRenderer  extends XAxisRenderer {

	public FixXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis,
	                        Transformer trans) {
		super(viewPortHandler, xAxis, trans);

	}

	@Override
	protected void drawLabels(Canvas canvas, float y, MPPointF anchor) {

		float labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();
		boolean centeringEnabled = mXAxis.isCenterAxisLabelsEnabled();

		// Two slots per entry in x, y order; only the x slots are filled, and the y slots stay 0
		// because only x is read afterwards.
		float[] positions = new float[mXAxis.mEntryCount * 2];

		for (int i = 0; i < positions.length; i += 2) {

			// only fill x values
			if (centeringEnabled) {
				// With centering on, positions come from the centered entries, but the label text
				// below is still formatted from mEntries.
				positions[i] = mXAxis.mCenteredEntries[i / 2];
			} else {
				positions[i] = mXAxis.mEntries[i / 2];
			}
		}

		mTrans.pointValuesToPixel(positions);

		for (int i = 0; i < positions.length; i += 2) {

			float x = positions[i];

			if (mViewPortHandler.isInBoundsX(x)) {

				String label = mXAxis.getValueFormatter().getFormattedValue(mXAxis.mEntries[i/2], mXAxis);
				float labelWidth = Utils.calcTextWidth(mAxisLabelPaint, label);

				// The first label moves right by half its width. The last moves left only if it is
				// wider than 2 * mViewPortHandler.offsetRight() and would pass mViewPortHandler.getChartWidth(). n > 1 makes a single label count
				// as first.
				if (mXAxis.isAvoidFirstLastClippingEnabled()) {

					int n = mXAxis.mEntryCount;

					if (i /2  == n - 1 && n > 1) {
						if (labelWidth > mViewPortHandler.offsetRight() * 2
								&& x + labelWidth > mViewPortHandler.getChartWidth()) {
							x -= labelWidth / 2;
						}
					} else if (i  /2 == 0) {
						x += labelWidth / 2;
					}
				}
				// shift rotated labels by half their width
				float offset = labelWidth/2;
				// A rotated label shifts by half its width times the cosine of the angle: right
				// for angles in (0, 90] and left for angles in [-90, 0). For example, width 40 at
				// -45 degrees gives 20 * cos 45° ≈ 14.1, so x moves left by about 14.1. At 0, or
				// beyond ±90, there is no shift.
				if (offset > 0) {
					if (labelRotationAngleDegrees < 0 && labelRotationAngleDegrees >= -90) {
						x -= (float)((double)offset * Math.cos((float)(Math.abs(labelRotationAngleDegrees) / 180.0F * Math.PI)));
					} else if (labelRotationAngleDegrees > 0 && labelRotationAngleDegrees <= 90) {
						x += (float)((double)offset * Math.cos((float)(Math.abs(labelRotationAngleDegrees) / 180.0F * Math.PI)));
					}
				}


				drawLabel(canvas, label, x, y, anchor, labelRotationAngleDegrees);


			}
		}
	}

	/**
	 * Draws the label of a limit line to the canvas.
	 *
	 * @param limitLine the limit line whose label is drawn
	 * @param pts       the transformed points
	 */
	@Override
	public void renderLimitLineLabel(Canvas c, final com.github.mikephil.charting.components.LimitLine limitLine,  float[] pts,
						float labelPosOffset) {
		// draw the description at the correct position

		String label = limitLine.getLabel();

		if (label != null && !label.equals("")) {

			// A new Paint is made on each call and takes the line's text color, size and typeface.
			Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

				labelPaint.setPathEffect(null);
		
			labelPaint.setColor(limitLine.getTextColor());
			labelPaint.setTextSize(limitLine.getTextSize());

			labelPaint.setTypeface(limitLine.getTypeface());

			// xOffset includes the line width, so the text clears the line itself.
			final float xOffset = limitLine.getLineWidth() + limitLine.getXOffset();
			final float yOffset = limitLine.getYOffset();

			if(limitLine instanceof FixLimitLine){
				FixLimitLine fixlimitLine=((FixLimitLine)limitLine);


				// Example for CENTER_TOP: contentTop 20, yOffset 4 and text height 10 put the
				// baseline at 20 - 4 - 10 = 6, above the content area. labelPosOffset is not used
				// in either centered case.
				if(fixlimitLine.getExLabelPosition()== FixLimitLine.ExLimitLabelPosition.CENTER_TOP){
				final float labelLineHeight = Utils.calcTextHeight(labelPaint, label);
				labelPaint.setTextAlign(Paint.Align.CENTER);
				c.drawText(label, pts[0] + xOffset, mViewPortHandler.contentTop()
						- yOffset - labelLineHeight, labelPaint);

				}else if(fixlimitLine.getExLabelPosition()== FixLimitLine.ExLimitLabelPosition.CENTER_BOTTOM){
					// CENTER_BOTTOM centers the label at pts[0] - xOffset, with the baseline
					// yOffset plus one text height below contentBottom.
					final float labelLineHeight = Utils.calcTextHeight(labelPaint, label);
					labelPaint.setTextAlign(Paint.Align.CENTER);
					c.drawText(label, pts[0] - xOffset, mViewPortHandler.contentBottom()
							+ yOffset+labelLineHeight, labelPaint);
				}

			}else{
			final com.github.mikephil.charting.components.LimitLine.LimitLabelPosition align = limitLine.getLabelPosition();
			if (align == com.github.mikephil.charting.components.LimitLine.LimitLabelPosition.RIGHT_TOP) {

				final float labelLineHeight = Utils.calcTextHeight(labelPaint, label);
				labelPaint.setTextAlign(Paint.Align.LEFT);
				c.drawText(label, pts[0] + xOffset, mViewPortHandler.contentTop()
						+ labelPosOffset + labelLineHeight, labelPaint);
			} else if (align == com.github.mikephil.charting.components.LimitLine.LimitLabelPosition.RIGHT_BOTTOM) {
				labelPaint.setTextAlign(Paint.Align.LEFT);
				c.drawText(label, pts[0] + xOffset, mViewPortHandler.contentBottom()
						- labelPosOffset, labelPaint);
			} else if (align == com.github.mikephil.charting.components.LimitLine.LimitLabelPosition.LEFT_TOP) {
				labelPaint.setTextAlign(Paint.Align.RIGHT);
				final float labelLineHeight = Utils.calcTextHeight(labelPaint, label);
				c.drawText(label, pts[0] - xOffset, mViewPortHandler.contentTop()
						+ labelPosOffset + labelLineHeight, labelPaint);
			} else {
				// Any other position, including LEFT_BOTTOM, is drawn right-aligned to the left of
				// the line near the content bottom.
				labelPaint.setTextAlign(Paint.Align.RIGHT);
				c.drawText(label, pts[0] - xOffset, mViewPortHandler.contentBottom()
						- labelPosOffset, labelPaint);
			}
			}
		}
			
		}
	
	/**
	 * Draws the enabled limit lines of this axis, each line followed by its label.
	 *
	 * @param canvas
	 */
	@Override
	public void renderLimitLines(Canvas canvas) {

		List<com.github.mikephil.charting.components.LimitLine> limitLines =mXAxis.getLimitLines();

		if (limitLines == null || limitLines.size() <= 0)
			return;

		// The shared buffer is reused for every line; pts[1] is reset on each pass because the
		// transform overwrites both slots.
		float[] pts = this.mRenderLimitLinesBuffer;
		pts[0] = 0;
		pts[1] = 0;

		for (int i = 0; i < limitLines.size(); i++) {

			com.github.mikephil.charting.components.LimitLine l = limitLines.get(i);

			if (!l.isEnabled())
				continue;

			int clipRestoreCount = canvas.save();
			mLimitLineClippingRect.set(mViewPortHandler.getContentRect());
			// The clip is widened by the line width on both sides, so a line at the content edge
			// is not cut.
			mLimitLineClippingRect.inset(-l.getLineWidth(), 0.f);
			canvas.clipRect(mLimitLineClippingRect);
			
			pts[0] = l.getLimit();
	
			pts[1] = 0;

			mTrans.pointValuesToPixel(pts);

			renderLimitLineLine(canvas, l, pts);

			// The clip is restored before the label is drawn, so centered labels above or below
			// the content area stay visible.
			canvas.restoreToCount(clipRestoreCount);

			// labelPosOffset is the line's Y offset plus 2.
			renderLimitLineLabel(canvas, l, pts,l.getYOffset() + 2f);

		}
	}


}
