package cn.galvizo.acg.fix3rd;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.h_2;

import d.f.a.a.g.q;
import d.f.a.a.h.e_2;
import d.f.a.a.h.g_2;
import d.f.a.a.h.i_2;
import d.f.a.a.h.j_2;

import java.util.List;

public class FixXAxisRenderer  extends q {

	public FixXAxisRenderer(j_2 viewPortHandler, h_2 xAxis,
	                        g_2 trans) {
		super(viewPortHandler, xAxis, trans);

	}

	@Override
	protected void g(Canvas canvas, float y, e_2 anchor) {

		float labelRotationAngleDegrees = h.W();
		boolean centeringEnabled = h.A();

		// The array holds x, y pairs. Only the x values are filled, and the y values stay 0 for
		// the transform.
		float[] positions = new float[h.n * 2];

		for (int i = 0; i < positions.length; i += 2) {

			// only fill x values
			if (centeringEnabled) {
				positions[i] = h.m[i / 2];
			} else {
				positions[i] = h.l[i / 2];
			}
		}

		c.k(positions);

		for (int i = 0; i < positions.length; i += 2) {

			float x = positions[i];

			if (a_5.C(x)) {

				// The text always comes from h.l, even when centered positions from h.m place it.
				String label = h.z().a(h.l[i/2], h);
				float labelWidth = i_2.d(e, label);

				// The first label moves right by half its width. The last moves left only if it is
				// wider than 2 * a_5.H() and would pass a_5.m(). n > 1 makes a single label count
				// as first.
				if (h.Y()) {

					int n = h.n;

					if (i /2  == n - 1 && n > 1) {
						if (labelWidth > a_5.H() * 2
								&& x + labelWidth > a_5.m()) {
							x -= labelWidth / 2;
						}
					} else if (i  /2 == 0) {
						x += labelWidth / 2;
					}
				}
				// shift rotated labels by half their width
				float offset = labelWidth/2;
				// Rotated labels shift by (width / 2) * cos(angle). Width 40 at -45° gives x -= 20
				// * 0.707 ≈ 14.1. Angle 0 or beyond ±90 gives no shift.
				if (offset > 0) {
					if (labelRotationAngleDegrees < 0 && labelRotationAngleDegrees >= -90) {
						x -= (float)((double)offset * Math.cos((float)(Math.abs(labelRotationAngleDegrees) / 180.0F * Math.PI)));
					} else if (labelRotationAngleDegrees > 0 && labelRotationAngleDegrees <= 90) {
						x += (float)((double)offset * Math.cos((float)(Math.abs(labelRotationAngleDegrees) / 180.0F * Math.PI)));
					}
				}


				f(canvas, label, x, y, anchor, labelRotationAngleDegrees);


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
	public void l(Canvas c, final com.github.mikephil.charting.components.g_2 limitLine,  float[] pts,
						float labelPosOffset) {
		// draw the description at the correct position

		String label = limitLine.n();

		// A null or empty label draws nothing.
		if (label != null && !label.equals("")) {

			Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

				labelPaint.setPathEffect(null);
		
			labelPaint.setColor(limitLine.a());
			labelPaint.setTextSize(limitLine.b());

			labelPaint.setTypeface(limitLine.c());

			final float xOffset = limitLine.r() + limitLine.d();
			final float yOffset = limitLine.e();

			if(limitLine instanceof FixLimitLine){
				FixLimitLine fixlimitLine=((FixLimitLine)limitLine);


				// These positions use yOffset and ignore labelPosOffset. A position matching
				// neither branch, including null, draws nothing.
				if(fixlimitLine.getLabelPosition()== FixLimitLine.ExLimitLabelPosition.CENTER_TOP){
				final float labelLineHeight = i_2.a(labelPaint, label);
				labelPaint.setTextAlign(Paint.Align.CENTER);
				c.drawText(label, pts[0] + xOffset, a_5.j()
						- yOffset - labelLineHeight, labelPaint);

				}else if(fixlimitLine.getLabelPosition()== FixLimitLine.ExLimitLabelPosition.CENTER_BOTTOM){
					final float labelLineHeight = i_2.a(labelPaint, label);
					labelPaint.setTextAlign(Paint.Align.CENTER);
					c.drawText(label, pts[0] - xOffset, a_5.f()
							+ yOffset+labelLineHeight, labelPaint);
				}

			}else{
			final com.github.mikephil.charting.components.g_2.a_2 align = limitLine.o();
			if (align == com.github.mikephil.charting.components.g_2.a_2.RIGHT_TOP) {

				final float labelLineHeight = i_2.a(labelPaint, label);
				// RIGHT_* aligns the text left so it starts xOffset after the line. LEFT_* aligns
				// right so it ends xOffset before it.
				labelPaint.setTextAlign(Paint.Align.LEFT);
				c.drawText(label, pts[0] + xOffset, a_5.j()
						+ labelPosOffset + labelLineHeight, labelPaint);
			} else if (align == com.github.mikephil.charting.components.g_2.a_2.RIGHT_BOTTOM) {
				labelPaint.setTextAlign(Paint.Align.LEFT);
				c.drawText(label, pts[0] + xOffset, a_5.f()
						- labelPosOffset, labelPaint);
			} else if (align == com.github.mikephil.charting.components.g_2.a_2.LEFT_TOP) {
				labelPaint.setTextAlign(Paint.Align.RIGHT);
				final float labelLineHeight = i_2.a(labelPaint, label);
				c.drawText(label, pts[0] - xOffset, a_5.j()
						+ labelPosOffset + labelLineHeight, labelPaint);
			} else {
				// Covers LEFT_BOTTOM and any other value, including null.
				labelPaint.setTextAlign(Paint.Align.RIGHT);
				c.drawText(label, pts[0] - xOffset, a_5.f()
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
	public void n(Canvas canvas) {

		List<com.github.mikephil.charting.components.g_2> limitLines =h.x();

		if (limitLines == null || limitLines.size() <= 0)
			return;

		// Reuses the buffer this.l. pts[1] is reset on every pass because c.k overwrites it.
		float[] pts = this.l;
		pts[0] = 0;
		pts[1] = 0;

		for (int i = 0; i < limitLines.size(); i++) {

			com.github.mikephil.charting.components.g_2 l = limitLines.get(i);

			if (!l.f())
				continue;

			int clipRestoreCount = canvas.save();
			m.set(a_5.o());
			// A negative inset widens the clip by l.r() on each side, so lines at the edges are
			// not cut.
			m.inset(-l.r(), 0.f);
			canvas.clipRect(m);
			
			pts[0] = l.p();
	
			pts[1] = 0;

			c.k(pts);

			m(canvas, l, pts);

			canvas.restoreToCount(clipRestoreCount);

			// Drawn after the restore, so the label is not clipped. It is offset by l.e() + 2.
			l(canvas, l, pts,l.e() + 2f);

		}
	}


}
