package cn.galvizo;

/**
 * Skin keys of the ask-a-stock (问股) square; resolved through {@link ThemeUtil} like those of
 * {@link ResIds} ("type.name" of the day resource, "_black" for night).
 */
public final class ThemeConfig {
	private ThemeConfig() {
	}

	public static final class ThemeColors {
		public static final String textColor = "color.sk_tc_themecolors_text_color";
		public static final String disabledTextColor = "color.sk_tc_themecolors_disabled_text_color";
		public static final String emptyBackground = "color.sk_tc_themecolors_empty_background";
		public static final String listBackground = "color.sk_tc_themecolors_list_background";
		public static final String headerBackground = "color.sk_tc_themecolors_header_background";
		public static final String dividerColor = "color.sk_tc_themecolors_divider_color";
		public static final String askIcon = "drawable.sk_tc_themecolors_ask_icon";
		public static final String askDisabledIcon = "drawable.sk_tc_themecolors_ask_disabled_icon";
	}
}
