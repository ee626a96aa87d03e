/*
 * Draws a single row describing a Goods: a short name at the left, then price, change and change
 * rate coloured by rise or fall, and, when the "cpx" feature flag is on, a right-aligned summary.
 * Height is fixed at 47dp and width is whatever the parent's spec gives. setData stores the goods
 * and invalidates; onDraw draws nothing while it is null.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.galvizo.data.CFontAndColor;
import cn.galvizo.data.Goods;
import cn.galvizo.data.Goods.ID;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.utils.FeatureFlags;
import cn.galvizo.utils.ThemeRes;

public class YMStockDescView extends View {

	private Rect textBounds = new Rect();
	private String priceFormat = "　%s\n\n\n%s\n\n\n%s";
	private String cpxFormat = "已出%s点%d天";
	private Paint paint;

	private float priceTextSize;
	private float nameTextSize;
	private float padding;
	private float descHeight;
	private int textColor;

	private Goods goods;

	public YMStockDescView(Context context) {
		this(context, null);
	}

	public YMStockDescView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		paint = new Paint();
		paint.setAntiAlias(true);

		// Sizes are dp values scaled by display density, for example 14 at density 3.0 gives 42
		// px.
		priceTextSize = 14 * getResources().getDisplayMetrics().density;
		nameTextSize = 15 * getResources().getDisplayMetrics().density;
		padding = 14 * getResources().getDisplayMetrics().density;
		descHeight = 47 * getResources().getDisplayMetrics().density;

		// Theme type 0 selects the light background and dark text; any other value selects the
		// dark pair.
		boolean dayMode = ThemeRes.themeType == 0;
		setBackgroundColor(dayMode ? 0xFFFFFFFF : 0xFF28282C);
		textColor = dayMode ? 0xFF3D3D3D : 0xFFDDDDDD;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (goods == null)
			return;
		String nameChange = goods.name;
		paint.setColor(textColor);
		paint.setTextSize(nameTextSize);
		paint.setTextAlign(Align.LEFT);

		if (TextUtils.isEmpty(nameChange)) {
			nameChange = String.valueOf(goods.id);
		} else {
			// Only the first two characters are drawn, so a non-empty name must be at least two
			// characters long.
			nameChange = nameChange.substring(0, 2);
		}
		paint.getTextBounds(nameChange, 0, nameChange.length(), textBounds);
		// Places the baseline so the text bounds sit roughly centred: with height 141 and bounds
		// top -30 and bottom 2, y = (141 + 32) / 2 = 86.
		int y = (getHeight() + textBounds.bottom - textBounds.top) / 2;
		canvas.drawText(nameChange, padding, y, paint);

		long zdf = goods.get(Goods.ID.ZDF);
		// The sign of ZDF picks the rise, fall or unchanged colour for the numeric text.
		if (zdf > 0) {
			paint.setColor(CFontAndColor.g_rgbRise);
		} else if (zdf < 0) {
			paint.setColor(CFontAndColor.g_rgbFall);
		} else {
			paint.setColor(CFontAndColor.g_rgbEqual);
		}
		// The numbers start right where the name's measured bounds end, with no extra gap.
		int x = (int) (padding + textBounds.width());
		paint.setTextSize(priceTextSize);
		nameChange = String.format(priceFormat,
				GoodsUtils.getStr(goods, ID.PRICE),
				GoodsUtils.getStr(goods, ID.ZD),
				GoodsUtils.getStr(goods, ID.ZDF));
		canvas.drawText(nameChange, x, y, paint);

		paint.setColor(0xFF8E8E8E); // 淡灰色
		paint.setTextAlign(Align.RIGHT);
		long cpxValue = goods.get(ID.CPX_DAY);
		// A non-negative value is drawn with "B" and a negative one with "S", using the magnitude;
		// magnitudes of a million or more are drawn as 1.
		String cpx = cpxValue >= 0 ? "B" : "S";
		long value = Math.abs(cpxValue);
		if (value >= 1000000) {
			value = 1;
		}
		if (FeatureFlags.isEnabled("cpx"))
			canvas.drawText(String.format(cpxFormat, cpx, value), getWidth()
					- padding, y, paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int measureW = MeasureSpec.getSize(widthMeasureSpec);
		// The height spec is ignored, so the view is always 47dp tall whatever the parent offers.
		setMeasuredDimension(measureW, (int) descHeight);
	}

	public void setData(Goods good) {
		this.goods = good;
		invalidate();
	}
}
