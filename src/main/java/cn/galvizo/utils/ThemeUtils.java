package cn.galvizo.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.util.HashMap;

import app.bootstrap.context.AppContextHolder;
import cn.galvizo.ResIds;
import cn.galvizo.ThemeAttrs;

/**
 * Skin (day/night theme) lookups. A key is "type.name" of the day-theme resource, for example
 * "color.stock_chooser_bg" or "drawable.ic_listitem_hu" (a bare name is a drawable); in the night
 * theme the resource named name + "_black" is used when it exists. A key may also be a resource id,
 * whose night variant is found by its name the same way.
 * The current theme (0 day, 1 night) is kept in several static copies (ThemeRes.themeStyle,
 * ThemeRes.style, ResIds.themeIndex, ...); code switches the theme by writing one of them, and each
 * lookup takes the copy that changed and writes it to all the others.
 */
public final class ThemeUtils {
	public static final String NIGHT_SUFFIX = "_black";

	private static final HashMap<String, Integer> ids = new HashMap<>();
	private static int applied = 0;

	private ThemeUtils() {
	}

	// ------------------------------------------------------------------ theme state

	/** The current theme, 0 day and 1 night. */
	public static synchronized int currentTheme() {
		int[] copies = {ThemeRes.themeStyle, ThemeRes.style, ThemeRes.theme, ThemeRes.themeMode,
				ThemeRes.themeType, ThemeRes.currentTheme, ThemeRes.mode, ThemeRes.skin,
				ResIds.themeIndex, ResIds.theme, ResIds.themeMode, ResIds.themeType, ResIds.currentTheme,
				ThemeAttrs.themeStyle, ThemeAttrs.themeMode, ThemeAttrs.themeType, ThemeAttrs.currentTheme};
		int mode = applied;
		for (int copy : copies) {
			if (copy != applied) {
				mode = copy;
				break;
			}
		}
		if (mode != applied) {
			setTheme(mode);
		}
		return applied;
	}

	/** Switches every copy of the theme state to mode (0 day, 1 night). */
	public static synchronized void setTheme(int mode) {
		applied = mode;
		ThemeRes.themeStyle = ThemeRes.style = ThemeRes.theme = ThemeRes.themeMode = mode;
		ThemeRes.themeType = ThemeRes.currentTheme = ThemeRes.mode = ThemeRes.skin = mode;
		ResIds.themeIndex = ResIds.theme = ResIds.themeMode = ResIds.themeType = ResIds.currentTheme = mode;
		ThemeAttrs.themeStyle = ThemeAttrs.themeMode = ThemeAttrs.themeType = ThemeAttrs.currentTheme = mode;
	}

	public static boolean isNight() {
		return currentTheme() != 0;
	}

	// ------------------------------------------------------------------ core lookups

	private static Context app(Context context) {
		if (context != null) {
			if (AppContextHolder.get() == null) {
				AppContextHolder.init(context);
			}
			return context;
		}
		return AppContextHolder.get();
	}

	private static int identifier(Resources res, String pkg, String type, String name) {
		String k = type + "/" + name;
		synchronized (ids) {
			Integer id = ids.get(k);
			if (id == null) {
				id = res.getIdentifier(name, type, pkg);
				ids.put(k, id);
			}
			return id;
		}
	}

	/** The resource id a key stands for in the current theme, 0 if no such resource exists. */
	public static int id(Context context, String key) {
		Context ctx = app(context);
		if (ctx == null || TextUtils.isEmpty(key)) {
			return 0;
		}
		int dot = key.indexOf('.');
		String type = dot > 0 ? key.substring(0, dot) : "drawable";
		String name = dot > 0 ? key.substring(dot + 1) : key;
		Resources res = ctx.getResources();
		String pkg = ctx.getPackageName();
		if (isNight()) {
			int night = identifier(res, pkg, type, name + NIGHT_SUFFIX);
			if (night != 0) {
				return night;
			}
		}
		int id = identifier(res, pkg, type, name);
		if (id == 0 && "drawable".equals(type)) {
			id = identifier(res, pkg, "mipmap", name);
		}
		return id;
	}

	/** The night variant of a resource id in the night theme, else the id itself. */
	public static int id(Context context, int resId) {
		Context ctx = app(context);
		if (resId == 0 || ctx == null || !isNight()) {
			return resId;
		}
		Resources res = ctx.getResources();
		try {
			String name = res.getResourceEntryName(resId);
			if (name.endsWith(NIGHT_SUFFIX)) {
				return resId;
			}
			int night = identifier(res, res.getResourcePackageName(resId), res.getResourceTypeName(resId),
					name + NIGHT_SUFFIX);
			return night != 0 ? night : resId;
		} catch (Resources.NotFoundException e) {
			return resId;
		}
	}

	private static boolean isColor(Context ctx, int id) {
		return "color".equals(ctx.getResources().getResourceTypeName(id));
	}

	/** The colour of a resolved resource id: a colour, or the colour of a plain colour drawable. */
	private static int colorOfId(Context context, int id) {
		Context ctx = app(context);
		if (id == 0 || ctx == null) {
			return Color.TRANSPARENT;
		}
		if (isColor(ctx, id)) {
			return ctx.getResources().getColor(id);
		}
		Drawable d = ctx.getResources().getDrawable(id);
		return d instanceof ColorDrawable ? ((ColorDrawable) d).getColor() : Color.TRANSPARENT;
	}

	private static Drawable drawableOfId(Context context, int id) {
		Context ctx = app(context);
		if (id == 0 || ctx == null) {
			return null;
		}
		return ctx.getResources().getDrawable(id);
	}

	/** A colour key gives its colour, any other key its resource id. */
	private static int valueOfId(Context context, int id) {
		Context ctx = app(context);
		if (id != 0 && ctx != null && isColor(ctx, id)) {
			return ctx.getResources().getColor(id);
		}
		return id;
	}

	// ------------------------------------------------------------------ colours

	public static int getColor(Context context, String key) {
		return colorOfId(context, id(context, key));
	}

	public static int getColor(Context context, int resId) {
		return colorOfId(context, id(context, resId));
	}

	public static int getColor(String key) {
		return getColor(null, key);
	}

	public static int getThemeColor(Context context, String key) {
		return getColor(context, key);
	}

	public static int getThemeColor(String key) {
		return getColor(null, key);
	}

	public static int resolveColor(Context context, String key) {
		return getColor(context, key);
	}

	public static int colorOf(Context context, String key) {
		return getColor(context, key);
	}

	public static int attrColor(Context context, String key) {
		return getColor(context, key);
	}

	public static int getThemedColor(Context context, String key) {
		return getColor(context, key);
	}

	public static int getAttrColor(Context context, String key) {
		return getColor(context, key);
	}

	public static int getColorByName(Context context, String key) {
		return getColor(context, key);
	}

	/**
	 * Without a context, the resource id of a colour key (a colour or colour state list), as
	 * CInfoNavigationBar hands it to CMenuBarView.setItemTextColorResource.
	 */
	public static int getColorByName(String key) {
		return id(null, key);
	}

	/** The colour of a key, for setTextColor and the like. */
	public static int resolve(Context context, String key) {
		return getColor(context, key);
	}

	// ------------------------------------------------------------------ resource ids

	public static int getResId(String key) {
		return id(null, key);
	}

	public static int getResId(int resId) {
		return id(null, resId);
	}

	public static int resolve(String key) {
		return id(null, key);
	}

	public static int getResourceId(String key) {
		return id(null, key);
	}

	public static int getResourceId(Context context, String key) {
		return id(context, key);
	}

	public static int getThemeResource(String key) {
		return id(null, key);
	}

	public static int getResource(String key) {
		return id(null, key);
	}

	public static int resolveThemeAttr(String key) {
		return getResId(key);
	}

	public static int resolveAttr(String key) {
		return id(null, key);
	}

	public static int getThemeResId(String key) {
		return id(null, key);
	}

	public static int getRes(String key) {
		return id(null, key);
	}

	public static int getRes(Context context, String key) {
		return id(context, key);
	}

	public static int attrRes(String key) {
		return id(null, key);
	}

	public static int resId(String key) {
		return id(null, key);
	}

	public static int resolveId(String key) {
		return id(null, key);
	}

	public static int getThemeRes(String key) {
		return id(null, key);
	}

	public static int resolveResource(String key) {
		return id(null, key);
	}

	public static int getThemedResId(String key) {
		return id(null, key);
	}

	public static int getDrawableId(String key) {
		return id(null, key);
	}

	public static int getDrawableRes(String key) {
		return id(null, key);
	}

	public static int resolveDrawable(String key) {
		return id(null, key);
	}

	public static int getThemeDrawable(String key) {
		return id(null, key);
	}

	public static int getThemeDrawableId(String key) {
		return id(null, key);
	}

	public static int getIcon(String key) {
		return id(null, key);
	}

	public static int getIcon(Context context, String key) {
		return id(context, key);
	}

	public static int getIconRes(String key) {
		return id(null, key);
	}

	public static int resolveIcon(String key) {
		return id(null, key);
	}

	public static int getThemeIcon(String key) {
		return id(null, key);
	}

	public static int getAttrId(String key) {
		return id(null, key);
	}

	public static int resolveColorName(String key) {
		return id(null, key);
	}

	public static int getResIdByName(String key) {
		return id(null, key);
	}

	/** A key written as "type.name", as the lookups here take it. */
	public static String toResKey(String name) {
		return name != null && name.indexOf('.') < 0 ? "drawable." + name : name;
	}

	// ------------------------------------------------------------------ values

	/** A colour key gives its colour, any other key its resource id. */
	public static int getValue(String key) {
		return valueOfId(null, id(null, key));
	}

	public static int getThemeValue(String key) {
		return getValue(key);
	}

	// ------------------------------------------------------------------ drawables

	public static Drawable getDrawable(Context context, String key) {
		return drawableOfId(context, id(context, key));
	}

	public static Drawable getDrawable(Context context, int resId) {
		return drawableOfId(context, id(context, resId));
	}

	public static Drawable getDrawable(String key) {
		return getDrawable(null, key);
	}

	public static Drawable getThemeDrawable(Context context, String key) {
		return getDrawable(context, key);
	}

	public static Drawable getSelector(Context context, String key) {
		return getDrawable(context, key);
	}

	public static Drawable getDivider(Context context, String key) {
		return getDrawable(context, key);
	}

	public static Drawable drawableOf(Context context, String key) {
		return getDrawable(context, key);
	}

	public static Drawable resolveDrawable(Context context, String key) {
		return getDrawable(context, key);
	}

	public static Drawable resolveDrawable(Context context, int resId) {
		return getDrawable(context, resId);
	}

	// ------------------------------------------------------------------ other values

	public static String getString(Context context, String key) {
		int id = id(context, key);
		Context ctx = app(context);
		return id == 0 || ctx == null ? "" : ctx.getString(id);
	}

	public static float getDimension(Context context, String key) {
		int id = id(context, key);
		Context ctx = app(context);
		return id == 0 || ctx == null ? 0f : ctx.getResources().getDimension(id);
	}
}
