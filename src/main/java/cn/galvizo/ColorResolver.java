/*
 * Every method here makes one ThemeUtils call and returns its result unchanged, so unknown keys
 * and null contexts behave as ThemeUtils decides, and the class holds no state. Many names share
 * one target: getResId, resolveResource, resolve(String), getResourceId(String), resolveResId,
 * getIdByName, getResource, getColorResId and resolveThemeColor all return
 * ThemeUtils.getResId(key). A change to how keys are looked up therefore belongs in ThemeUtils,
 * not here.
 */
package cn.galvizo;

import android.content.Context;
import android.graphics.drawable.Drawable;

import cn.galvizo.utils.ThemeUtils;

/** Skin lookups with the keys of {@link ThemeAttrs}; see {@link ThemeUtils}. */
public final class ColorResolver {
	/**
	 * Private because the class has only static methods and is never instantiated.
	 */
	private ColorResolver() {
	}

	public static int getColor(Context context, String key) {
		return ThemeUtils.getColor(context, key);
	}

	public static int getColor(Context context, int resId) {
		return ThemeUtils.getColor(context, resId);
	}

	public static int resolveColor(Context context, String key) {
		return ThemeUtils.getColor(context, key);
	}

	public static int resolveColor(String key) {
		return ThemeUtils.getColor(key);
	}

	public static int getThemeColor(String key) {
		return ThemeUtils.getColor(key);
	}

	public static int getResId(String key) {
		return ThemeUtils.getResId(key);
	}

	public static int resolveResource(String key) {
		return ThemeUtils.getResId(key);
	}

	public static int resolve(String key) {
		return ThemeUtils.getResId(key);
	}

	public static int getResourceId(String key) {
		return ThemeUtils.getResId(key);
	}

	public static int getResourceId(Context context, String key) {
		return ThemeUtils.getResourceId(context, key);
	}

	/**
	 * This is the only id lookup that passes the key through ThemeUtils.toResKey before calling
	 * getResId.
	 */
	public static int getDrawableId(String key) {
		return ThemeUtils.getResId(ThemeUtils.toResKey(key));
	}

	public static int resolveResId(String key) {
		return ThemeUtils.getResId(key);
	}

	/**
	 * Makes the same call as getResourceId(Context, String), so both return the same id for the
	 * same key.
	 */
	public static int getColorId(Context context, String key) {
		return ThemeUtils.getResourceId(context, key);
	}

	public static int getIdByName(String key) {
		return ThemeUtils.getResId(key);
	}

	public static int getResource(String key) {
		return ThemeUtils.getResId(key);
	}

	public static int getColorResId(String key) {
		return ThemeUtils.getResId(key);
	}

	/**
	 * Returns the same value as getResId(key), the result of ThemeUtils.getResId, not of
	 * ThemeUtils.getColor.
	 */
	public static int resolveThemeColor(String key) {
		return ThemeUtils.getResId(key);
	}

	/** A colour key gives its colour, any other key its resource id. */
	public static int resolve(Context context, String key) {
		// The context is not forwarded, so ThemeUtils.getValue works from the key alone.
		return ThemeUtils.getValue(key);
	}

	public static Drawable getDrawable(Context context, String key) {
		return ThemeUtils.getDrawable(context, key);
	}

	public static Drawable getDrawable(Context context, int resId) {
		return ThemeUtils.getDrawable(context, resId);
	}

	public static Drawable resolveDrawable(Context context, String key) {
		return ThemeUtils.getDrawable(context, key);
	}

	public static Drawable getThemeAttr(Context context, String key) {
		return ThemeUtils.getDrawable(context, key);
	}

	public static Drawable getThemeValue(Context context, String key) {
		return ThemeUtils.getDrawable(context, key);
	}
}
