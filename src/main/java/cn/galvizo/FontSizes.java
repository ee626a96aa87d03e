package cn.galvizo;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Text sizes (sp) of the quote price area, chosen once from the screen width by {@link #init}.
 */
public final class FontSizes {

	/** "停牌" text in place of the price. */
	public static float suspendTextSize = 24;
	/** Last price on the left. */
	public static float leftTextSize = 28;
	/** Add-to-watch-list button box. */
	public static float buttonSize = 12;
	/** Text of that button. */
	public static float buttonTextSize = 12;
	/** Label/value rows of the grid. */
	public static float rowTextSize = 13;

	private FontSizes() {
	}

	/** Narrow screens (under 360dp) get sizes 2sp smaller, wide ones (600dp and more) 2sp larger. */
	public static void init(Activity activity) {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		float widthDp = dm.widthPixels / dm.density;
		float delta = widthDp < 360 ? -2 : (widthDp >= 600 ? 2 : 0);
		suspendTextSize = 24 + delta;
		leftTextSize = 28 + delta;
		buttonSize = 12 + delta / 2;
		buttonTextSize = 12 + delta / 2;
		rowTextSize = 13 + delta / 2;
	}
}
