/*
 * Gives older screens their own method names for skin lookups, each forwarding at once to
 * ThemeUtils with no state of its own. Many names share one target: the colour getters (getColor,
 * getThemeColor, themeColor and getTheme with a context and key) call ThemeUtils.getColor, the id
 * getters mostly call ThemeUtils.getResId, and the drawable getters call ThemeUtils.getDrawable,
 * so changing a target changes every alias.
 */
package cn.galvizo;

import android.content.Context;
import android.graphics.drawable.Drawable;

import cn.galvizo.utils.ThemeUtils;

/** Skin lookups under the names the older screens use; keys are those of {@link ResIds}. See {@link ThemeUtils}. */
public final class ThemeUtil {
	/**
	 * Only static forwarders exist, so no instance is ever made.
	 */
	private ThemeUtil() {
	}

	/** The current theme, 0 day and 1 night. */
	public static int getTheme() {
		return ThemeUtils.currentTheme();
	}

	public static int getColor(Context context, String key) {
		return ThemeUtils.getColor(context, key);
	}

	public static int getColor(Context context, int resId) {
		return ThemeUtils.getColor(context, resId);
	}

	public static int getColor(String key) {
		return ThemeUtils.getColor(key);
	}

	/**
	 * Despite the name this returns a colour from ThemeUtils.getColor, exactly like
	 * getColor(context, key), not the day/night number of getTheme().
	 */
	public static int getTheme(Context context, String key) {
		return ThemeUtils.getColor(context, key);
	}

	public static int getThemeColor(Context context, String key) {
		return ThemeUtils.getColor(context, key);
	}

	public static int themeColor(Context context, String key) {
		return ThemeUtils.getColor(context, key);
	}

	public static int themeColor(Context context, int resId) {
		return ThemeUtils.getColor(context, resId);
	}

	/** A colour key gives its colour, any other key its resource id. */
	public static int getThemeValue(Context context, String key) {
		return ThemeUtils.getValue(key);
	}

	public static int getThemeValue(String key) {
		return ThemeUtils.getValue(key);
	}

	public static int getResId(String key) {
		return ThemeUtils.getResId(key);
	}

	/**
	 * The context overload goes to ThemeUtils.getResourceId rather than getResId, as do
	 * resolve(context, key) and getDrawableRes.
	 */
	public static int getResId(Context context, String key) {
		return ThemeUtils.getResourceId(context, key);
	}

	/**
	 * Returns a resource id for the key, not the theme number.
	 */
	public static int getTheme(String key) {
		return ThemeUtils.getResId(key);
	}

	public static int resolve(String key) {
		return ThemeUtils.getResId(key);
	}

	public static int resolve(Context context, String key) {
		return ThemeUtils.getResourceId(context, key);
	}

	public static int getDrawableId(String key) {
		return ThemeUtils.getResId(key);
	}

	public static int getThemeResource(String key) {
		return ThemeUtils.getResId(key);
	}

	public static int getResourceId(String key) {
		return ThemeUtils.getResId(key);
	}

	/**
	 * Passes an existing resource id on to the int overload of ThemeUtils.getResId.
	 */
	public static int getResourceId(int resId) {
		return ThemeUtils.getResId(resId);
	}

	public static int getThemeRes(String key) {
		return ThemeUtils.getResId(key);
	}

	public static int getThemeResId(String key) {
		return ThemeUtils.getResId(key);
	}

	public static int themeColorRes(String key) {
		return ThemeUtils.getResId(key);
	}

	public static int getIcon(String key) {
		return ThemeUtils.getResId(key);
	}

	public static int getRes(String key) {
		return ThemeUtils.getResId(key);
	}

	public static int getDrawableRes(Context context, String key) {
		return ThemeUtils.getResourceId(context, key);
	}

	public static Drawable getDrawable(Context context, int resId) {
		return ThemeUtils.getDrawable(context, resId);
	}

	/**
	 * Key-based drawable lookup; resolveAttr and getResource make this same call.
	 */
	public static Drawable getThemeDrawable(Context context, String key) {
		return ThemeUtils.getDrawable(context, key);
	}

	public static Drawable resolveAttr(Context context, String key) {
		return ThemeUtils.getDrawable(context, key);
	}

	public static Drawable getResource(Context context, String key) {
		return ThemeUtils.getDrawable(context, key);
	}

	public static String getString(Context context, String key) {
		return ThemeUtils.getString(context, key);
	}
}
