package core.ui.res.util;

import cn.galvizo.utils.ThemeUtils;

/** The current skin for the chart screens; see {@link ThemeUtils}. */
public final class ThemeUtil {
	private ThemeUtil() {
	}

	/** The current theme, 0 day and 1 night; also brings the theme state copies in step. */
	public static int getTheme() {
		return ThemeUtils.currentTheme();
	}
}
