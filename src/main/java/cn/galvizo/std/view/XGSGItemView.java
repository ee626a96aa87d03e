/*
 * Draws an item with a bottom line that rises into a small peak at its centre while selected, a
 * divider on its right edge, and a corner icon after setToday(true). All drawing happens in
 * onDraw, with colours read from the theme on every pass.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

public class XGSGItemView extends LinearLayout {

	private Context context;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Resolved while the fields are set up, before either constructor body runs.
	 */
	private int todayIconRes = ThemeUtils.getRes(this.getContext(), "drawable.ic_ssons_td");
	private Bitmap todayIcon;
	private float density;
	private boolean today = false;
	
	public XGSGItemView(Context context) {
		super(context, null);
	}
	
	public XGSGItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.density = context.getResources().getDisplayMetrics().density;
		// Requires the resource to be a BitmapDrawable; its bitmap is drawn at its own pixel size.
		todayIcon = ((BitmapDrawable)this.getResources().getDrawable(todayIconRes)).getBitmap();
	}

	/**
	 * Does not invalidate, so the icon shows or hides only on the next redraw.
	 */
	public void setToday(boolean today) {
		this.today = today;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int width = this.getMeasuredWidth();
		int centerX = width / 2;
		int bgWidth = getMeasuredWidth();
		int bgHeight = getMeasuredHeight();
		int left = 0;
		int top = this.getTop();
		int bottom = this.getBottom();
		
		if (today) {
			// Places the icon 17 px from the right edge and 8 px from the top, in raw pixels not
			// scaled by density.
			canvas.drawBitmap(todayIcon, width - todayIcon.getWidth() - 17, 8, paint);
		}
		
		float bottomEdge = bottom;
		// Peak half-width and height of 4 dp, which is 12 px at density 3. The selected line runs
		// to centerX - length, climbs to centerX, drops to centerX + length, then runs on to the
		// right edge.
		float length = 4 * density;
		
		paint.setColor(ThemeUtils.getColor(this.getContext(), ThemeRes.DrawableIds.TAB_INDICATOR));
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setFakeBoldText(true);
		paint.setStrokeWidth(2);
		Path path = new Path();
		
		if (this.isSelected()) {
			canvas.drawLine(left + 0, bottomEdge, centerX - length, bottomEdge, paint);
			canvas.drawLine(centerX - length, bottomEdge , centerX , bottomEdge - length, paint);
			canvas.drawLine(centerX , bottomEdge - length, centerX + length, bottomEdge, paint);
			canvas.drawLine(centerX + length, bottomEdge, left + bgWidth + 0, bottomEdge, paint);
		} else {
			canvas.drawLine(left + 0, bottomEdge, left + bgWidth + 0, bottomEdge, paint);
		}
		
		paint.setStrokeWidth(1);
		paint.setColor(ThemeUtils.getColor(this.getContext(), ThemeRes.ThemeIcons.DIVIDER));

		// The divider runs along x = width, shortened at both ends by about a quarter of the
		// height.
		path.moveTo(left + width, bottom - (bgHeight - this.getPaddingTop()) / 4);
		path.lineTo(left + width, top + this.getPaddingTop() + bgHeight / 4);
		canvas.drawPath(path, paint);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
	}
}
