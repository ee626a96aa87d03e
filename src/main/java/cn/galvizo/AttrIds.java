/*
 * Holds only constants: string keys naming the skin resources, and references to the attribute
 * arrays of the app's custom views. Each key gives the resource type, color or drawable, before
 * the dot and the day-theme resource name after it; every name shown starts with sk_ai_. The
 * Styleable arrays are read from the app's R class once, when that nested class is first
 * initialised.
 */
package cn.galvizo;

/**
 * Keys of the skin (day/night theme) resources. A key is "type.name" of the day-theme resource;
 * the night theme uses the resource of the same name with the suffix "_black" when it exists.
 * {@link cn.galvizo.utils.ThemeUtils} resolves them. Dimension keys are plain resource ids.
 */
public final class AttrIds {

	/**
	 * Keys are plain strings, so the compiler does not check them against R; renaming a resource
	 * means changing its key here too.
	 */
	public static final String bargainNextIcon = "drawable.sk_ai_bargain_next_icon";
	public static final String bargainPrevIcon = "drawable.sk_ai_bargain_prev_icon";
	/**
	 * The type before the dot must match the resource's kind: chartBackground names a color,
	 * bargainNextIcon a drawable.
	 */
	public static final String chartBackground = "color.sk_ai_chart_background";
	public static final String chartBorder = "color.sk_ai_chart_border";
	public static final String highlight = "color.sk_ai_highlight";
	public static final String indCheckedIcon = "drawable.sk_ai_ind_checked_icon";
	public static final String indDisabledIcon = "drawable.sk_ai_ind_disabled_icon";
	public static final String indDividerColor = "color.sk_ai_ind_divider_color";
	public static final String indPopupFillColor = "color.sk_ai_ind_popup_fill_color";
	public static final String indScrollBackground = "color.sk_ai_ind_scroll_background";
	public static final String indScrollBorderColor = "color.sk_ai_ind_scroll_border_color";
	public static final String indSettingsBackground = "color.sk_ai_ind_settings_background";
	public static final String indShadowBackground = "color.sk_ai_ind_shadow_background";
	public static final String indTabFillNormal = "color.sk_ai_ind_tab_fill_normal";
	public static final String indTabFillSelected = "color.sk_ai_ind_tab_fill_selected";
	public static final String indTabTextColor = "color.sk_ai_ind_tab_text_color";
	public static final String indTextColor = "color.sk_ai_ind_text_color";
	public static final String indTitleBackground = "color.sk_ai_ind_title_background";
	public static final String indUncheckedIcon = "drawable.sk_ai_ind_unchecked_icon";
	/**
	 * Icons are keyed one per state, marked and unmarked here, and checked, disabled and unchecked
	 * above, each resolved on its own.
	 */
	public static final String markedIcon = "drawable.sk_ai_marked_icon";
	public static final String noticeIcon = "drawable.sk_ai_notice_icon";
	public static final String pageBackground = "color.sk_ai_page_background";
	public static final String priceAreaBackground = "color.sk_ai_price_area_background";
	public static final String primaryTextColor = "color.sk_ai_primary_text_color";
	public static final String secondaryTextColor = "color.sk_ai_secondary_text_color";
	public static final String subTitleColor = "color.sk_ai_sub_title_color";
	public static final String tabBarBackground = "color.sk_ai_tab_bar_background";
	public static final String tabDrawableColor = "color.sk_ai_tab_drawable_color";
	public static final String tabIconColor = "color.sk_ai_tab_icon_color";
	public static final String tabTextColor = "color.sk_ai_tab_text_color";
	public static final String titleColor = "color.sk_ai_title_color";
	public static final String unmarkedIcon = "drawable.sk_ai_unmarked_icon";
	/** Attribute sets read by the old custom views (R.styleable of the app package). */
	public static final class Styleable {
		/**
		 * Each field holds the same array object as the R.styleable field it reads, not a copy.
		 */
		public static final int[] CPreference = cn.galvizo.pf.R.styleable.CPreference;
		public static final int[] CEntryGroupPreference = cn.galvizo.pf.R.styleable.CEntryGroupPreference;
		public static final int[] CTopicItemView = cn.galvizo.pf.R.styleable.CTopicItemView;
		public static final int[] CBengbengDialog = cn.galvizo.pf.R.styleable.CBengbengDialog;
		public static final int[] PiccurArea = cn.galvizo.pf.R.styleable.PiccurArea;
		public static final int[] PriceArea = cn.galvizo.pf.R.styleable.PriceArea;
		public static final int[] PriceDiffArea = cn.galvizo.pf.R.styleable.PriceDiffArea;

		/**
		 * No instances are made; the class only groups the arrays.
		 */
		private Styleable() {
		}
	}

	/**
	 * Never instantiated; every member is a static constant.
	 */
	private AttrIds() {
	}
}
