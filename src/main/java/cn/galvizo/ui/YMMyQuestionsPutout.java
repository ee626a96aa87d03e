/*
 * A HorizontalScrollView with its fading edge and horizontal scrollbar turned off. At construction
 * it records the screen's pixel size, density and scaled density from the display metrics. The
 * remaining fields hold scroll offset, pointer and drag flags.
 */
package cn.galvizo.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.HorizontalScrollView;

import cn.galvizo.ResIds;
import cn.galvizo.ThemeUtil;

public class YMMyQuestionsPutout extends HorizontalScrollView
{

	private int screenWidth;
	private int screenHeight;
	float density;
	float scaledDensity;
	/**
	 * Evaluated once when the class is initialized and shared by all instances.
	 */
	private static int themeColor = ThemeUtil.getThemeResource(ResIds.ResValues.themeColorId);

	public YMMyQuestionsPutout(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		DisplayMetrics displayMetrics2 = this.getContext().getResources()
				.getDisplayMetrics();

		this.setHorizontalFadingEdgeEnabled(false);
		this.setHorizontalScrollBarEnabled(false);

		screenHeight = displayMetrics2.heightPixels; // 屏幕高度像素
		screenWidth = displayMetrics2.widthPixels; // 屏幕宽度像素
		density = displayMetrics2.density; // 屏幕密度
		scaledDensity = this.getContext().getResources().getDisplayMetrics().scaledDensity;
	}

	private int scrollOffset = 0; // 滚动的偏移量
	/**
	 * -1 until a pointer id is stored.
	 */
	private int activePointerId = -1; // 触碰的id
	/**
	 * Created without a Looper, so it binds to the Looper of the thread that builds the view.
	 */
	private Handler handler = new Handler();
	public boolean dragging = false; // 手指是否在拖拽中
	public boolean settling = false; // 是否处于尾部


}
