/*
 * A tab label with centred 15 sp text whose colour comes from a colour state list. When selected,
 * it draws an upward triangle and a thin bar at its bottom edge, both in the indicator colour.
 */
package cn.galvizo.quote;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.pf.R;

public class QuoteTabItemView extends TextView {
	/**
	 * Static, so it is shared by all instances; each constructor overwrites it with 8 dp in px for
	 * the current density.
	 */
	private static int indicatorSize = 0;
	private Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public QuoteTabItemView(Context context) {
		super(context);
		// Width wraps the text and height fills the parent, which assumes the tab sits in a
		// LinearLayout row.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER;
		setLayoutParams(lp);
		setGravity(Gravity.CENTER);
		setTextSize(15);
		setTextColor(getResources().getColorStateList(R.color.quote_tab_bar_item_text));
		indicatorSize = (int) (8 * getResources().getDisplayMetrics().density);
		indicatorPaint.setStyle(Paint.Style.FILL);
		indicatorPaint.setColor(getResources().getColor(R.color.quote_menu_bar_item_drawable_color));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		//选中时在底部画三角指示及横条
		if (isSelected()) {
			int bottomMargin = (int) (2 * getResources().getDisplayMetrics().density);
			int bottom = getMeasuredHeight() - 1;
			int centerX = getMeasuredWidth() / 2;
			float size = indicatorSize / 2.0f;
			// Lifts the indicator 2 dp. At density 2 with height 100: bottom = 99 - 4 = 95, size =
			// 8, so the triangle's tip is at y 87 and its base at 95.
			bottom -= bottomMargin;
			Path path = new Path();
			path.moveTo(centerX, (bottom - size));
			path.lineTo((centerX + size), bottom);
			path.lineTo((centerX - size), bottom);
			path.close();
			canvas.drawPath(path, indicatorPaint);
			// Fills the strip from the triangle's base down to the last pixel row, which is 4 px
			// tall in the example above.
			canvas.drawRect(0, bottom, getMeasuredWidth() - 1, getMeasuredHeight() - 1, indicatorPaint);
		}
	}
}
