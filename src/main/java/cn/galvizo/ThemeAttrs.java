/*
 * Holds the current theme number and, in nested classes, the keys screens pass to ThemeUtils to
 * look up a themed color or drawable. Each string key begins with its resource type, "color." or
 * "drawable.". The name that follows is mostly "sk_ta_", the nested class name in lower case, "_",
 * then the field name in snake case: Attr.arrowIcon gives "drawable.sk_ta_attr_arrow_icon". The
 * few int fields are R.dimen ids read from the app's R class, not strings. Every member is a
 * constant except the four theme numbers, and nothing here does any lookup itself. A new key only
 * works when a resource of that type and name exists.
 */
package cn.galvizo;

/**
 * Keys of the skin (day/night theme) resources. A key is "type.name" of the day-theme resource;
 * the night theme uses the resource of the same name with the suffix "_black" when it exists.
 * {@link cn.galvizo.utils.ThemeUtils} resolves them. Dimension keys are plain resource ids.
 */
public final class ThemeAttrs {
	/** The current theme, 0 day (white) and 1 night (black); ThemeUtils keeps these copies in step. */
	public static int currentTheme;
	/**
	 * Like `currentTheme`, this starts at 0, the day theme, until ThemeUtils writes it, so code
	 * reading it before then sees day values.
	 */
	public static int themeMode;
	/**
	 * Another copy holding the same 0 or 1 as `currentTheme`.
	 */
	public static int themeStyle;
	/**
	 * Another copy of the same value; all four are plain mutable statics with no synchronization.
	 */
	public static int themeType;

	/**
	 * Only holds constants, so no instance is ever made.
	 */
	private ThemeAttrs() {
	}

	/**
	 * Two color keys; the class name gives their prefix "sk_ta_accentcolorids_".
	 */
	public static final class AccentColorIds {
		public static final String accentColor = "color.sk_ta_accentcolorids_accent_color";
		public static final String dividerLine = "color.sk_ta_accentcolorids_divider_line";
	}

	/**
	 * 25 keys: 19 color keys, 4 drawable keys (`arrowIcon`, `titleButtonBackground`, `toggleLeft`,
	 * `toggleRight`) and 2 int dimension ids.
	 */
	public static final class Attr {
		public static final String amtDiffLineColor = "color.sk_ta_attr_amt_diff_line_color";
		public static final String arrowIcon = "drawable.sk_ta_attr_arrow_icon";
		public static final String avgLineColor = "color.sk_ta_attr_avg_line_color";
		public static final String chartBackgroundColor = "color.sk_ta_attr_chart_background_color";
		public static final String chartBorderColor = "color.sk_ta_attr_chart_border_color";
		public static final String chartTextColor = "color.sk_ta_attr_chart_text_color";
		public static final String checkLineColor = "color.sk_ta_attr_check_line_color";
		public static final String contentBackground = "color.sk_ta_attr_content_background";
		public static final String currPriceBackgroundColor = "color.sk_ta_attr_curr_price_background_color";
		public static final String currPriceLineColor = "color.sk_ta_attr_curr_price_line_color";
		public static final String dividerColor = "color.sk_ta_attr_divider_color";
		public static final String flagHintTextColor = "color.sk_ta_attr_flag_hint_text_color";
		public static final String footerBackground = "color.sk_ta_attr_footer_background";
		public static final String footerTextColor = "color.sk_ta_attr_footer_text_color";
		/**
		 * An int id from R.dimen rather than a "type.name" string, so it cannot be used where a
		 * key string is expected.
		 */
		public static final int footerTextSize = cn.galvizo.pf.R.dimen.sk_ta_attr_footer_text_size;
		public static final String marketBarBackground = "color.sk_ta_attr_market_bar_background";
		public static final String spaceColor = "color.sk_ta_attr_space_color";
		public static final String timeTextColor = "color.sk_ta_attr_time_text_color";
		public static final String titleButtonBackground = "drawable.sk_ta_attr_title_button_background";
		public static final String titleColor = "color.sk_ta_attr_title_color";
		public static final String titleHighlightColor = "color.sk_ta_attr_title_highlight_color";
		/**
		 * Also a dimension id; `Res` further down has its own `titleTextSize` with a different
		 * resource name.
		 */
		public static final int titleTextSize = cn.galvizo.pf.R.dimen.sk_ta_attr_title_text_size;
		/**
		 * The two toggle keys are drawables, so each names a drawable resource, not a color.
		 */
		public static final String toggleLeft = "drawable.sk_ta_attr_toggle_left";
		public static final String toggleRight = "drawable.sk_ta_attr_toggle_right";
		public static final String topBackgroundColor = "color.sk_ta_attr_top_background_color";
	}

	/**
	 * Keys here start with "sk_ta_attrids_", the same prefix as the lower-case `attrIds` class
	 * near the end. Eight of these keys are drawables, the `...Icon` fields; the rest are colors.
	 */
	public static final class AttrIds {
		public static final String bargainNextIcon = "drawable.sk_ta_attrids_bargain_next_icon";
		public static final String bargainPrevIcon = "drawable.sk_ta_attrids_bargain_prev_icon";
		public static final String chartBackground = "color.sk_ta_attrids_chart_background";
		public static final String chartBorder = "color.sk_ta_attrids_chart_border";
		public static final String highlight = "color.sk_ta_attrids_highlight";
		public static final String indCheckedIcon = "drawable.sk_ta_attrids_ind_checked_icon";
		public static final String indDisabledIcon = "drawable.sk_ta_attrids_ind_disabled_icon";
		public static final String indDividerColor = "color.sk_ta_attrids_ind_divider_color";
		public static final String indPopupFillColor = "color.sk_ta_attrids_ind_popup_fill_color";
		public static final String indScrollBackground = "color.sk_ta_attrids_ind_scroll_background";
		public static final String indScrollBorderColor = "color.sk_ta_attrids_ind_scroll_border_color";
		public static final String indSettingsBackground = "color.sk_ta_attrids_ind_settings_background";
		public static final String indShadowBackground = "color.sk_ta_attrids_ind_shadow_background";
		public static final String indTabFillNormal = "color.sk_ta_attrids_ind_tab_fill_normal";
		public static final String indTabFillSelected = "color.sk_ta_attrids_ind_tab_fill_selected";
		public static final String indTabTextColor = "color.sk_ta_attrids_ind_tab_text_color";
		public static final String indTextColor = "color.sk_ta_attrids_ind_text_color";
		public static final String indTitleBackground = "color.sk_ta_attrids_ind_title_background";
		public static final String indUncheckedIcon = "drawable.sk_ta_attrids_ind_unchecked_icon";
		public static final String markedIcon = "drawable.sk_ta_attrids_marked_icon";
		public static final String noticeIcon = "drawable.sk_ta_attrids_notice_icon";
		public static final String pageBackground = "color.sk_ta_attrids_page_background";
		public static final String priceAreaBackground = "color.sk_ta_attrids_price_area_background";
		public static final String primaryTextColor = "color.sk_ta_attrids_primary_text_color";
		public static final String secondaryTextColor = "color.sk_ta_attrids_secondary_text_color";
		public static final String subTitleColor = "color.sk_ta_attrids_sub_title_color";
		/**
		 * `attrIds` also has a `tabBarBackground` field. Its key ends in "2", so the two fields
		 * name different resources.
		 */
		public static final String tabBarBackground = "color.sk_ta_attrids_tab_bar_background";
		public static final String tabDrawableColor = "color.sk_ta_attrids_tab_drawable_color";
		public static final String tabIconColor = "color.sk_ta_attrids_tab_icon_color";
		/**
		 * The same applies to `attrIds.tabTextColor`, whose key ends in "_tab_text_color2".
		 */
		public static final String tabTextColor = "color.sk_ta_attrids_tab_text_color";
		public static final String titleColor = "color.sk_ta_attrids_title_color";
		public static final String unmarkedIcon = "drawable.sk_ta_attrids_unmarked_icon";
	}

	/**
	 * Two color keys under the prefix "sk_ta_background_".
	 */
	public static final class Background {
		public static final String header = "color.sk_ta_background_header";
		public static final String listItem = "color.sk_ta_background_list_item";
	}

	/**
	 * Three color keys and one drawable, `selectBackground`.
	 */
	public static final class Bar {
		public static final String background = "color.sk_ta_bar_background";
		public static final String borderColor = "color.sk_ta_bar_border_color";
		public static final String selectBackground = "drawable.sk_ta_bar_select_background";
		public static final String textColor = "color.sk_ta_bar_text_color";
	}

	/**
	 * Ten keys: the two nav icons and the two button backgrounds are drawables, the other six are
	 * colors.
	 */
	public static final class Bengbeng {
		public static final String frameBackground = "color.sk_ta_bengbeng_frame_background";
		public static final String messageTextColor = "color.sk_ta_bengbeng_message_text_color";
		public static final String navNextIcon = "drawable.sk_ta_bengbeng_nav_next_icon";
		public static final String navPrevIcon = "drawable.sk_ta_bengbeng_nav_prev_icon";
		public static final String negativeButtonBackground = "drawable.sk_ta_bengbeng_negative_button_background";
		public static final String negativeButtonTextColor = "color.sk_ta_bengbeng_negative_button_text_color";
		public static final String positiveButtonBackground = "drawable.sk_ta_bengbeng_positive_button_background";
		public static final String positiveButtonTextColor = "color.sk_ta_bengbeng_positive_button_text_color";
		public static final String subtitleTextColor = "color.sk_ta_bengbeng_subtitle_text_color";
		public static final String titleTextColor = "color.sk_ta_bengbeng_title_text_color";
	}

	/**
	 * A single color key.
	 */
	public static final class BorderTheme {
		public static final String borderColor = "color.sk_ta_bordertheme_border_color";
	}

	/**
	 * The field names here are upper case, but the keys still use the lower snake-case form, e.g.
	 * `FOOTER_BG` gives "sk_ta_chooser_footer_bg". Of the 17 keys, `HOT_FLAG` is the only
	 * drawable.
	 */
	public static final class Chooser {
		public static final String CATEGORY_LIST_BG = "color.sk_ta_chooser_category_list_bg";
		public static final String FOOTER_BG = "color.sk_ta_chooser_footer_bg";
		public static final String FOOT_ITEM_NAME_BG = "color.sk_ta_chooser_foot_item_name_bg";
		public static final String FOOT_ITEM_NAME_TEXT = "color.sk_ta_chooser_foot_item_name_text";
		public static final String FOOT_ITEM_ZDF_BG = "color.sk_ta_chooser_foot_item_zdf_bg";
		public static final String FOOT_ITEM_ZDF_TEXT = "color.sk_ta_chooser_foot_item_zdf_text";
		public static final String GAP_BG = "color.sk_ta_chooser_gap_bg";
		/**
		 * The only drawable key in `Chooser`.
		 */
		public static final String HOT_FLAG = "drawable.sk_ta_chooser_hot_flag";
		public static final String LIST_ITEM_BG = "color.sk_ta_chooser_list_item_bg";
		public static final String RECORD_TITLE_BG = "color.sk_ta_chooser_record_title_bg";
		public static final String SUCCESS_POINT_TEXT = "color.sk_ta_chooser_success_point_text";
		public static final String SUCCESS_POINT_TITLE_BG = "color.sk_ta_chooser_success_point_title_bg";
		public static final String SUCCESS_POINT_VALUE = "color.sk_ta_chooser_success_point_value";
		public static final String TITLE_CONSULT_AFFIX_TEXT = "color.sk_ta_chooser_title_consult_affix_text";
		public static final String TITLE_CONSULT_TEXT = "color.sk_ta_chooser_title_consult_text";
		public static final String TITLE_NOTICE_BG = "color.sk_ta_chooser_title_notice_bg";
		public static final String TITLE_NOTICE_TEXT = "color.sk_ta_chooser_title_notice_text";
	}

	/**
	 * The prefix is "sk_ta_colorattr_", without the trailing s, so it is distinct from the
	 * `ColorAttrs` keys below.
	 */
	public static final class ColorAttr {
		public static final String pageBackground = "color.sk_ta_colorattr_page_background";
	}

	/**
	 * Seven keys under "sk_ta_colorattrs_"; `tagBackground` is a drawable key, the others are
	 * colors.
	 */
	public static final class ColorAttrs {
		public static final String itemBackground = "color.sk_ta_colorattrs_item_background";
		public static final String tagBackground = "drawable.sk_ta_colorattrs_tag_background";
		public static final String textDescColor = "color.sk_ta_colorattrs_text_desc_color";
		public static final String textTagColor = "color.sk_ta_colorattrs_text_tag_color";
		public static final String textTimeColor = "color.sk_ta_colorattrs_text_time_color";
		public static final String textTitleColor = "color.sk_ta_colorattrs_text_title_color";
		public static final String titleHighlightColor = "color.sk_ta_colorattrs_title_highlight_color";
	}

	/**
	 * The largest group, with 42 fields: 29 color keys, 8 drawable keys and 5 int dimension ids
	 * for the ring values.
	 */
	public static final class ColorIds {
		public static final String buttonBackground = "drawable.sk_ta_colorids_button_background";
		public static final String buttonTextColor = "color.sk_ta_colorids_button_text_color";
		public static final String cellBackground = "color.sk_ta_colorids_cell_background";
		public static final String checkBoxDrawable = "drawable.sk_ta_colorids_check_box_drawable";
		public static final String checkBoxTextColor = "color.sk_ta_colorids_check_box_text_color";
		public static final String dashLineColor = "color.sk_ta_colorids_dash_line_color";
		public static final String defaultText = "color.sk_ta_colorids_default_text";
		public static final String descriptionImage = "drawable.sk_ta_colorids_description_image";
		public static final String descriptionTextColor = "color.sk_ta_colorids_description_text_color";
		public static final String dividerImage = "drawable.sk_ta_colorids_divider_image";
		public static final String fieldBackground = "color.sk_ta_colorids_field_background";
		public static final String fillColor = "color.sk_ta_colorids_fill_color";
		public static final String gridBackground = "color.sk_ta_colorids_grid_background";
		public static final String headerImageOne = "drawable.sk_ta_colorids_header_image_one";
		public static final String headerImageTwo = "drawable.sk_ta_colorids_header_image_two";
		public static final String headerTextOneColor = "color.sk_ta_colorids_header_text_one_color";
		public static final String headerTextTwoColor = "color.sk_ta_colorids_header_text_two_color";
		public static final String hintTextColor = "color.sk_ta_colorids_hint_text_color";
		public static final String holderBackgroundColor = "color.sk_ta_colorids_holder_background_color";
		public static final String inputTextColor = "color.sk_ta_colorids_input_text_color";
		public static final String itemBackground = "color.sk_ta_colorids_item_background";
		public static final String itemText = "color.sk_ta_colorids_item_text";
		/**
		 * This key is a color despite the field name. The type prefix of the string, not the field
		 * name, decides which kind of resource it names.
		 */
		public static final String lineDrawable = "color.sk_ta_colorids_line_drawable";
		public static final String newBadge = "drawable.sk_ta_colorids_new_badge";
		public static final String panelOneBackgroundColor = "color.sk_ta_colorids_panel_one_background_color";
		public static final String panelTwoBackgroundColor = "color.sk_ta_colorids_panel_two_background_color";
		public static final String percentTextColor = "color.sk_ta_colorids_percent_text_color";
		/**
		 * The five ring fields are R.dimen ids (label offset, radius, stroke margin, stroke width,
		 * value offset), not key strings.
		 */
		public static final int ringLabelOffset = cn.galvizo.pf.R.dimen.sk_ta_colorids_ring_label_offset;
		public static final String ringLabelText = "color.sk_ta_colorids_ring_label_text";
		public static final int ringRadius = cn.galvizo.pf.R.dimen.sk_ta_colorids_ring_radius;
		public static final int ringStrokeMargin = cn.galvizo.pf.R.dimen.sk_ta_colorids_ring_stroke_margin;
		public static final int ringStrokeWidth = cn.galvizo.pf.R.dimen.sk_ta_colorids_ring_stroke_width;
		/**
		 * The ring's track and text colors remain ordinary color keys beside the dimension ids.
		 */
		public static final String ringTrack = "color.sk_ta_colorids_ring_track";
		public static final int ringValueOffset = cn.galvizo.pf.R.dimen.sk_ta_colorids_ring_value_offset;
		public static final String ringValueText = "color.sk_ta_colorids_ring_value_text";
		public static final String searchTextColor = "color.sk_ta_colorids_search_text_color";
		public static final String setupBackgroundColor = "color.sk_ta_colorids_setup_background_color";
		public static final String setupImage = "drawable.sk_ta_colorids_setup_image";
		public static final String tabTextNormal = "color.sk_ta_colorids_tab_text_normal";
		public static final String tabTextSelected = "color.sk_ta_colorids_tab_text_selected";
		public static final String titleBackground = "color.sk_ta_colorids_title_background";
		public static final String triangleFill = "color.sk_ta_colorids_triangle_fill";
	}

	/**
	 * Keys start with "sk_ta_colors_", shared with the lower-case `colors` class at the end; their
	 * names still differ, e.g. "_frame" versus "_text_primary".
	 */
	public static final class Colors {
		public static final String frame = "color.sk_ta_colors_frame";
		public static final String priceLine = "color.sk_ta_colors_price_line";
		public static final String timeText = "color.sk_ta_colors_time_text";
	}

	/**
	 * `LOADING_ICON`, the only upper-case field here, is the only drawable key; the other ten are
	 * colors.
	 */
	public static final class Common {
		public static final String LOADING_ICON = "drawable.sk_ta_common_loading_icon";
		public static final String accent = "color.sk_ta_common_accent";
		public static final String divider = "color.sk_ta_common_divider";
		public static final String inputBackground = "color.sk_ta_common_input_background";
		public static final String listItemBackground = "color.sk_ta_common_list_item_background";
		public static final String panelBackground = "color.sk_ta_common_panel_background";
		public static final String selectorBackground = "color.sk_ta_common_selector_background";
		public static final String tableHeaderBackground = "color.sk_ta_common_table_header_background";
		public static final String textHighlight = "color.sk_ta_common_text_highlight";
		public static final String textPrimary = "color.sk_ta_common_text_primary";
		public static final String textSecondary = "color.sk_ta_common_text_secondary";
	}

	/**
	 * Three color keys; `Line` below also has a `divider` key under its own prefix.
	 */
	public static final class Divider {
		public static final String block = "color.sk_ta_divider_block";
		public static final String color = "color.sk_ta_divider_color";
		public static final String line = "color.sk_ta_divider_line";
	}

	/**
	 * A single color key under "sk_ta_dividercolors_".
	 */
	public static final class DividerColors {
		public static final String tabDivider = "color.sk_ta_dividercolors_tab_divider";
	}

	/**
	 * Three drawable keys.
	 */
	public static final class DrawableAttr {
		public static final String clearButtonBackground = "drawable.sk_ta_drawableattr_clear_button_background";
		public static final String doneButtonBackground = "drawable.sk_ta_drawableattr_done_button_background";
		public static final String titleBackIcon = "drawable.sk_ta_drawableattr_title_back_icon";
	}

	/**
	 * Its one key is a color even though the class and field names say drawable.
	 */
	public static final class DrawableAttrs {
		public static final String separatorDrawable = "color.sk_ta_drawableattrs_separator_drawable";
	}

	/**
	 * Three drawable keys for arrows and the back icon.
	 */
	public static final class Icon {
		public static final String arrowMore = "drawable.sk_ta_icon_arrow_more";
		public static final String back = "drawable.sk_ta_icon_back";
		public static final String detailArrow = "drawable.sk_ta_icon_detail_arrow";
	}

	/**
	 * 24 keys: `groupTitleIcon` and `noDataImage` are drawables, the other 22 are colors.
	 */
	public static final class Info {
		public static final String changeBackground = "color.sk_ta_info_change_background";
		public static final String changeText = "color.sk_ta_info_change_text";
		public static final String contentBackground = "color.sk_ta_info_content_background";
		public static final String descText = "color.sk_ta_info_desc_text";
		public static final String groupBackground = "color.sk_ta_info_group_background";
		public static final String groupSeparator = "color.sk_ta_info_group_separator";
		public static final String groupTitleIcon = "drawable.sk_ta_info_group_title_icon";
		public static final String groupTitleText = "color.sk_ta_info_group_title_text";
		public static final String itemBackground = "color.sk_ta_info_item_background";
		public static final String listItemBackground = "color.sk_ta_info_list_item_background";
		public static final String navBackground = "color.sk_ta_info_nav_background";
		public static final String noDataImage = "drawable.sk_ta_info_no_data_image";
		public static final String rankBackground = "color.sk_ta_info_rank_background";
		public static final String rankText = "color.sk_ta_info_rank_text";
		public static final String relatedStockText = "color.sk_ta_info_related_stock_text";
		public static final String researchDescText = "color.sk_ta_info_research_desc_text";
		public static final String rootBackground = "color.sk_ta_info_root_background";
		public static final String secondaryText = "color.sk_ta_info_secondary_text";
		public static final String sectorBackground = "color.sk_ta_info_sector_background";
		public static final String sectorText = "color.sk_ta_info_sector_text";
		public static final String timeText = "color.sk_ta_info_time_text";
		public static final String titleText = "color.sk_ta_info_title_text";
		/**
		 * `titleText` and `titleTextColor` are separate keys with separate resource names.
		 */
		public static final String titleTextColor = "color.sk_ta_info_title_text_color";
		public static final String visitedTitleText = "color.sk_ta_info_visited_title_text";
	}

	/**
	 * Three color keys under "sk_ta_infotab_".
	 */
	public static final class InfoTab {
		public static final String barBackground = "color.sk_ta_infotab_bar_background";
		public static final String dividerColor = "color.sk_ta_infotab_divider_color";
		public static final String textColor = "color.sk_ta_infotab_text_color";
	}

	/**
	 * Eleven keys: `shangzhengImage`, `titleDrawable` and `triangleImage` are drawables, the other
	 * eight are colors.
	 */
	public static final class ItemTheme {
		public static final String descColor = "color.sk_ta_itemtheme_desc_color";
		public static final String descItemColor = "color.sk_ta_itemtheme_desc_item_color";
		public static final String dpBackground = "color.sk_ta_itemtheme_dp_background";
		public static final String itemBackground = "color.sk_ta_itemtheme_item_background";
		public static final String labelColor = "color.sk_ta_itemtheme_label_color";
		public static final String shangzhengImage = "drawable.sk_ta_itemtheme_shangzheng_image";
		public static final String timeColor = "color.sk_ta_itemtheme_time_color";
		public static final String titleColor = "color.sk_ta_itemtheme_title_color";
		public static final String titleDrawable = "drawable.sk_ta_itemtheme_title_drawable";
		public static final String triangleImage = "drawable.sk_ta_itemtheme_triangle_image";
		public static final String zdfColor = "color.sk_ta_itemtheme_zdf_color";
	}

	/**
	 * Two color keys.
	 */
	public static final class Line {
		public static final String color = "color.sk_ta_line_color";
		public static final String divider = "color.sk_ta_line_divider";
	}

	/**
	 * Nine color keys, including separate keys for rise, fall and flat.
	 */
	public static final class ListItem {
		public static final String divider = "color.sk_ta_listitem_divider";
		public static final String fallColor = "color.sk_ta_listitem_fall_color";
		public static final String flatColor = "color.sk_ta_listitem_flat_color";
		public static final String highlightText = "color.sk_ta_listitem_highlight_text";
		public static final String itemBackground = "color.sk_ta_listitem_item_background";
		public static final String primaryText = "color.sk_ta_listitem_primary_text";
		public static final String riseColor = "color.sk_ta_listitem_rise_color";
		public static final String rootBackground = "color.sk_ta_listitem_root_background";
		public static final String secondaryText = "color.sk_ta_listitem_secondary_text";
	}

	/**
	 * One drawable key.
	 */
	public static final class LoadIds {
		public static final String loadingStyle = "drawable.sk_ta_loadids_loading_style";
	}

	/**
	 * One color key.
	 */
	public static final class LoadingAttrs {
		public static final String background = "color.sk_ta_loadingattrs_background";
	}

	/**
	 * One color key.
	 */
	public static final class MainColors {
		public static final String background = "color.sk_ta_maincolors_background";
	}

	/**
	 * One color key.
	 */
	public static final class NavBar {
		public static final String background = "color.sk_ta_navbar_background";
	}

	/**
	 * Three color keys.
	 */
	public static final class NewStock {
		public static final String background = "color.sk_ta_newstock_background";
		public static final String buttonText = "color.sk_ta_newstock_button_text";
		public static final String subText = "color.sk_ta_newstock_sub_text";
	}

	/**
	 * One color key.
	 */
	public static final class OptionalStock {
		public static final String nameText = "color.sk_ta_optionalstock_name_text";
	}

	/**
	 * One color key and one drawable key.
	 */
	public static final class Page {
		public static final String background = "color.sk_ta_page_background";
		public static final String loadingIndicator = "drawable.sk_ta_page_loading_indicator";
	}

	/**
	 * One drawable key and one color key; the class name gives the prefix "sk_ta_pageattrs_".
	 */
	public static final class PageAttrs {
		public static final String backIcon = "drawable.sk_ta_pageattrs_back_icon";
		public static final String pageBackground = "color.sk_ta_pageattrs_page_background";
	}

	/**
	 * One color key.
	 */
	public static final class PanelColors {
		public static final String background = "color.sk_ta_panelcolors_background";
	}

	/**
	 * Two color keys.
	 */
	public static final class PanelTheme {
		public static final String background = "color.sk_ta_paneltheme_background";
		public static final String dividerColor = "color.sk_ta_paneltheme_divider_color";
	}

	/**
	 * One drawable key.
	 */
	public static final class Placeholder {
		public static final String reportIcon = "drawable.sk_ta_placeholder_report_icon";
	}

	/**
	 * Four color keys. Building the name from class plus field repeats the word for `quoteBorder`:
	 * "sk_ta_quote_quote_border".
	 */
	public static final class Quote {
		public static final String equal = "color.sk_ta_quote_equal";
		public static final String fall = "color.sk_ta_quote_fall";
		public static final String quoteBorder = "color.sk_ta_quote_quote_border";
		public static final String rise = "color.sk_ta_quote_rise";
	}

	/**
	 * Four color keys.
	 */
	public static final class QuoteList {
		public static final String highlightBackground = "color.sk_ta_quotelist_highlight_background";
		public static final String infoMark = "color.sk_ta_quotelist_info_mark";
		public static final String rowBackground = "color.sk_ta_quotelist_row_background";
		public static final String text = "color.sk_ta_quotelist_text";
	}

	/**
	 * One color key.
	 */
	public static final class Ranking {
		public static final String lineNumber = "color.sk_ta_ranking_line_number";
	}

	/**
	 * Two drawable keys, `loading` and `loadingDrawable`, with different resource names.
	 */
	public static final class Refresh {
		public static final String loading = "drawable.sk_ta_refresh_loading";
		public static final String loadingDrawable = "drawable.sk_ta_refresh_loading_drawable";
	}

	/**
	 * Three color keys and two R.dimen ids, `contentTextSize` and `titleTextSize`.
	 */
	public static final class Res {
		public static final String contentTextColor = "color.sk_ta_res_content_text_color";
		public static final int contentTextSize = cn.galvizo.pf.R.dimen.sk_ta_res_content_text_size;
		public static final String frameColor = "color.sk_ta_res_frame_color";
		public static final String titleTextColor = "color.sk_ta_res_title_text_color";
		public static final int titleTextSize = cn.galvizo.pf.R.dimen.sk_ta_res_title_text_size;
	}

	/**
	 * One drawable key.
	 */
	public static final class SearchAttrs {
		public static final String icon = "drawable.sk_ta_searchattrs_icon";
	}

	/**
	 * One drawable key.
	 */
	public static final class ShareAttrs {
		public static final String icon = "drawable.sk_ta_shareattrs_icon";
	}

	/**
	 * Three color keys.
	 */
	public static final class SkinColors {
		public static final String base = "color.sk_ta_skincolors_base";
		public static final String tabTextDeselected = "color.sk_ta_skincolors_tab_text_deselected";
		public static final String tabUnderline = "color.sk_ta_skincolors_tab_underline";
	}

	/**
	 * Five color keys.
	 */
	public static final class Style {
		public static final String animBackground = "color.sk_ta_style_anim_background";
		public static final String emptyTipBackground = "color.sk_ta_style_empty_tip_background";
		public static final String itemBackground = "color.sk_ta_style_item_background";
		public static final String itemSubText = "color.sk_ta_style_item_sub_text";
		public static final String itemText = "color.sk_ta_style_item_text";
	}

	/**
	 * One color key.
	 */
	public static final class TextColor {
		public static final String itemTitle = "color.sk_ta_textcolor_item_title";
	}

	/**
	 * Lower-case class name, distinct from `AttrIds` above, although its keys use the same
	 * "sk_ta_attrids_" prefix.
	 */
	public static final class attrIds {
		public static final String dividerColor = "color.sk_ta_attrids_divider_color";
		public static final String indicatorColor = "color.sk_ta_attrids_indicator_color";
		public static final String menuIconColor = "color.sk_ta_attrids_menu_icon_color";
		public static final String popupBackground = "color.sk_ta_attrids_popup_background";
		/**
		 * Ends in "2" so it does not match `AttrIds.tabBarBackground`'s resource name; the next
		 * key does the same for the tab text color.
		 */
		public static final String tabBarBackground = "color.sk_ta_attrids_tab_bar_background2";
		public static final String tabTextColor = "color.sk_ta_attrids_tab_text_color2";
	}

	/**
	 * One color key under "sk_ta_colors_", the prefix `Colors` also uses.
	 */
	public static final class colors {
		public static final String textPrimary = "color.sk_ta_colors_text_primary";
	}

	/**
	 * Three color keys; `bgRes` is a color key despite its name.
	 */
	public static final class footer {
		public static final String bgColor = "color.sk_ta_footer_bg_color";
		public static final String bgRes = "color.sk_ta_footer_bg_res";
		public static final String textColor = "color.sk_ta_footer_text_color";
	}

	/**
	 * Five keys: `icon` and `placeholderImage` are drawables, while the read and unread title keys
	 * and the item background are colors.
	 */
	public static final class infoList {
		public static final String icon = "drawable.sk_ta_infolist_icon";
		public static final String itemBackground = "color.sk_ta_infolist_item_background";
		public static final String placeholderImage = "drawable.sk_ta_infolist_placeholder_image";
		public static final String titleColorRead = "color.sk_ta_infolist_title_color_read";
		public static final String titleColorUnread = "color.sk_ta_infolist_title_color_unread";
	}

	/**
	 * Three color keys under "sk_ta_table_".
	 */
	public static final class table {
		public static final String headerText = "color.sk_ta_table_header_text";
		public static final String pageBg = "color.sk_ta_table_page_bg";
		public static final String pageText = "color.sk_ta_table_page_text";
	}
}
