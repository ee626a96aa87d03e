/*
 * Holds string keys, grouped by nested class, that name themed colors, drawables and one string
 * resource, plus a few mutable theme-state ints. Each resource name is sk_ri_, then the group name
 * in lower case, then the field name in snake case, so Attr.adBackground becomes
 * color.sk_ri_attr_ad_background. Where an upper-case field and a camel-case field of one group
 * would give the same name, the camel-case one gets a 2 suffix, as with ThemeColorKeys.DIVIDER and
 * divider. The String fields are compile-time constants, so callers see a changed value only after
 * they are recompiled. The class has no methods; only other code reads or assigns these fields.
 */
package cn.galvizo;

/**
 * Keys of the skin (day/night theme) resources. A key is "type.name" of the day-theme resource;
 * the night theme uses the resource of the same name with the suffix "_black" when it exists.
 * {@link cn.galvizo.utils.ThemeUtils} resolves them. Dimension keys are plain resource ids.
 */
public final class ResIds {
	/** The current theme, 0 day (white) and 1 night (black); ThemeUtils keeps these copies in step. */
	public static int currentTheme;
	/**
	 * These five ints, like currentTheme, are non-final statics with no initializer, so each reads
	 * 0 until some caller assigns it. They are shared by all code in the process, and nothing here
	 * synchronizes access to them.
	 */
	public static int serverMode;
	public static int theme;
	public static int themeIndex;
	public static int themeMode;
	public static int themeType;

	/**
	 * Private so that no code outside ResIds can create an instance; every member is static and is
	 * reached as ResIds.Group.field.
	 */
	private ResIds() {
	}

	/**
	 * The prefix before the dot sets the resource type. For example, dividerColor resolves the
	 * color sk_ri_attr_divider_color in the day theme, and under the night rule it resolves
	 * sk_ri_attr_divider_color_black.
	 */
	public static final class Attr {
		public static final String adBackground = "color.sk_ri_attr_ad_background";
		public static final String arrowIcon = "drawable.sk_ri_attr_arrow_icon";
		public static final String cwLabelColor = "color.sk_ri_attr_cw_label_color";
		/**
		 * The int fields hold R.dimen ids from cn.galvizo.pf rather than type.name text. If a
		 * dimen is renamed, the build breaks here. If a color or drawable behind a String key is
		 * renamed, the compiler does not notice, because the key is only text.
		 */
		public static final int cwLabelTextSize = cn.galvizo.pf.R.dimen.sk_ri_attr_cw_label_text_size;
		public static final int cwTextSize = cn.galvizo.pf.R.dimen.sk_ri_attr_cw_text_size;
		public static final int cwTipPaddingLeft = cn.galvizo.pf.R.dimen.sk_ri_attr_cw_tip_padding_left;
		public static final int cwUnitTextSize = cn.galvizo.pf.R.dimen.sk_ri_attr_cw_unit_text_size;
		public static final String cwValueColor = "color.sk_ri_attr_cw_value_color";
		public static final int cwValueTextSize = cn.galvizo.pf.R.dimen.sk_ri_attr_cw_value_text_size;
		public static final int dashLineWidth = cn.galvizo.pf.R.dimen.sk_ri_attr_dash_line_width;
		public static final String dividerColor = "color.sk_ri_attr_divider_color";
		public static final String emptyTextColor = "color.sk_ri_attr_empty_text_color";
		public static final String footerBackground = "color.sk_ri_attr_footer_background";
		public static final String footerTextColor = "color.sk_ri_attr_footer_text_color";
		public static final String giftBoxBackground = "color.sk_ri_attr_gift_box_background";
		public static final String giftIcon = "drawable.sk_ri_attr_gift_icon";
		public static final String giftTextColor = "color.sk_ri_attr_gift_text_color";
		public static final String giftTitleColor = "color.sk_ri_attr_gift_title_color";
		public static final String homeBackground = "color.sk_ri_attr_home_background";
		public static final String indexNameColor = "color.sk_ri_attr_index_name_color";
		public static final String infoDividerColor = "color.sk_ri_attr_info_divider_color";
		public static final String itemBackground = "color.sk_ri_attr_item_background";
		public static final int jpContentTextSize = cn.galvizo.pf.R.dimen.sk_ri_attr_jp_content_text_size;
		public static final int jpPaddingLeft = cn.galvizo.pf.R.dimen.sk_ri_attr_jp_padding_left;
		public static final int jpTitleTextSize = cn.galvizo.pf.R.dimen.sk_ri_attr_jp_title_text_size;
		public static final String labelColor = "color.sk_ri_attr_label_color";
		public static final String pageBackground = "color.sk_ri_attr_page_background";
		public static final String panelBackground = "color.sk_ri_attr_panel_background";
		public static final String primaryTextColor = "color.sk_ri_attr_primary_text_color";
		public static final String secondaryTextColor = "color.sk_ri_attr_secondary_text_color";
		public static final String stockNameColor = "color.sk_ri_attr_stock_name_color";
		public static final String titleMenuIcon = "drawable.sk_ri_attr_title_menu_icon";
		public static final String userNameColor = "color.sk_ri_attr_user_name_color";
		public static final String valueColor = "color.sk_ri_attr_value_color";
	}

	/**
	 * Its single drawable key has an upper-case field name that becomes the lower-case resource
	 * name. The group name attrs keeps that name apart from the sk_ri_attr_ keys.
	 */
	public static final class Attrs {
		public static final String LOADING_LAYOUT = "drawable.sk_ri_attrs_loading_layout";
	}

	/**
	 * pageBackground also appears in Attr, Colors, Fund, MainColors, Theme, ThemeColorKeys,
	 * ThemeColors and trade. Each one names its own resource, so one can be recolored without
	 * touching the others.
	 */
	public static final class Backgrounds {
		public static final String pageBackground = "color.sk_ri_backgrounds_page_background";
	}

	/**
	 * Holds two color keys, accent and dashLine, and three drawable keys. The prefix of each
	 * value, not the group name, decides which resource type is looked up.
	 */
	public static final class ColorIds {
		public static final String accent = "color.sk_ri_colorids_accent";
		public static final String backIcon = "drawable.sk_ri_colorids_back_icon";
		public static final String dashLine = "color.sk_ri_colorids_dash_line";
		public static final String titleBack = "drawable.sk_ri_colorids_title_back";
		public static final String titleBackIcon = "drawable.sk_ri_colorids_title_back_icon";
	}

	/**
	 * Upper-case and camel-case fields here do not collide, because their snake-case forms differ
	 * (text_normal against normal_text, text_selected against selected_text), so no 2 suffix is
	 * needed.
	 */
	public static final class Colors {
		public static final String BACKGROUND = "color.sk_ri_colors_background";
		public static final String LINE_COLOR = "color.sk_ri_colors_line_color";
		public static final String TEXT_NORMAL = "color.sk_ri_colors_text_normal";
		public static final String TEXT_SELECTED = "color.sk_ri_colors_text_selected";
		public static final String flat = "color.sk_ri_colors_flat";
		public static final String itemBackground = "color.sk_ri_colors_item_background";
		public static final String normalText = "color.sk_ri_colors_normal_text";
		public static final String normalUnderline = "color.sk_ri_colors_normal_underline";
		public static final String pageBackground = "color.sk_ri_colors_page_background";
		public static final String selectedText = "color.sk_ri_colors_selected_text";
		public static final String selectedUnderline = "color.sk_ri_colors_selected_underline";
	}

	/**
	 * Single drawable key, resolved as sk_ri_comingsoonkeys_center_image by day.
	 */
	public static final class ComingSoonKeys {
		public static final String centerImage = "drawable.sk_ri_comingsoonkeys_center_image";
	}

	/**
	 * adBackground also exists in Attr and Discovery under sk_ri_attr_ and sk_ri_discovery_ names,
	 * so the three backgrounds can be set independently for each theme.
	 */
	public static final class CommonKeys {
		public static final String adBackground = "color.sk_ri_commonkeys_ad_background";
		public static final String moreArrow = "drawable.sk_ri_commonkeys_more_arrow";
	}

	public static final class Discovery {
		public static final String adBackground = "color.sk_ri_discovery_ad_background";
	}

	/**
	 * ico_ifc_title_search is already in snake case, so it is carried into the resource name
	 * unchanged, giving sk_ri_drawables_ico_ifc_title_search.
	 */
	public static final class Drawables {
		public static final String emptyImage = "drawable.sk_ri_drawables_empty_image";
		public static final String ico_ifc_title_search = "drawable.sk_ri_drawables_ico_ifc_title_search";
	}

	/**
	 * emptyImage is also declared in Drawables, ImageKeys and ThemeImageKeys, and each of those
	 * names a separate drawable.
	 */
	public static final class EmptyPage {
		public static final String emptyImage = "drawable.sk_ri_emptypage_empty_image";
	}

	/**
	 * Ten color keys and two drawables, backIcon and titleBackIcon. The six yield keys share the
	 * sk_ri_fund_yield_ prefix and the three cycle keys share sk_ri_fund_cycle_.
	 */
	public static final class Fund {
		public static final String backIcon = "drawable.sk_ri_fund_back_icon";
		public static final String cycleFeatureColor = "color.sk_ri_fund_cycle_feature_color";
		public static final String cycleTipColor = "color.sk_ri_fund_cycle_tip_color";
		public static final String cycleTitleColor = "color.sk_ri_fund_cycle_title_color";
		public static final String pageBackground = "color.sk_ri_fund_page_background";
		public static final String titleBackIcon = "drawable.sk_ri_fund_title_back_icon";
		public static final String yieldCenterColor = "color.sk_ri_fund_yield_center_color";
		public static final String yieldFallColor = "color.sk_ri_fund_yield_fall_color";
		public static final String yieldInnerColor = "color.sk_ri_fund_yield_inner_color";
		public static final String yieldLabelColor = "color.sk_ri_fund_yield_label_color";
		public static final String yieldMainColor = "color.sk_ri_fund_yield_main_color";
		public static final String yieldOuterColor = "color.sk_ri_fund_yield_outer_color";
	}

	/**
	 * By their prefixes, more resolves a drawable, while titleLeft, titleRefresh and titleRight
	 * resolve color resources.
	 */
	public static final class Icon {
		public static final String more = "drawable.sk_ri_icon_more";
		public static final String titleLeft = "color.sk_ri_icon_title_left";
		public static final String titleRefresh = "color.sk_ri_icon_title_refresh";
		public static final String titleRight = "color.sk_ri_icon_title_right";
	}

	/**
	 * comingSoon carries the color prefix and emptyImage the drawable prefix, so the two keys are
	 * looked up as different resource types.
	 */
	public static final class ImageKeys {
		public static final String comingSoon = "color.sk_ri_imagekeys_coming_soon";
		public static final String emptyImage = "drawable.sk_ri_imagekeys_empty_image";
	}

	/**
	 * Five color keys, all under the sk_ri_itemcolorkeys_ prefix; none of them shares a resource
	 * with the item keys of other groups.
	 */
	public static final class ItemColorKeys {
		public static final String divider = "color.sk_ri_itemcolorkeys_divider";
		public static final String itemBackground = "color.sk_ri_itemcolorkeys_item_background";
		public static final String itemName = "color.sk_ri_itemcolorkeys_item_name";
		public static final String itemSummary = "color.sk_ri_itemcolorkeys_item_summary";
		public static final String itemTitle = "color.sk_ri_itemcolorkeys_item_title";
	}

	/**
	 * A divider key also appears in ItemColorKeys, ThemeColorKeys, ThemeColors and trade, each as
	 * a separate resource with its own group prefix.
	 */
	public static final class Lines {
		public static final String divider = "color.sk_ri_lines_divider";
	}

	public static final class MainColors {
		public static final String pageBackground = "color.sk_ri_maincolors_page_background";
	}

	/**
	 * Four color keys. textColor and textColorSelected form a pair, so both need night variants to
	 * switch together.
	 */
	public static final class MenuBarTheme {
		public static final String background = "color.sk_ri_menubartheme_background";
		public static final String lineColor = "color.sk_ri_menubartheme_line_color";
		public static final String textColor = "color.sk_ri_menubartheme_text_color";
		public static final String textColorSelected = "color.sk_ri_menubartheme_text_color_selected";
	}

	/**
	 * Of these eight keys, all are colors except hintIconBg, which is a drawable.
	 */
	public static final class Mncg {
		public static final String contentBg = "color.sk_ri_mncg_content_bg";
		public static final String hintIconBg = "drawable.sk_ri_mncg_hint_icon_bg";
		public static final String inputBg = "color.sk_ri_mncg_input_bg";
		public static final String outputBg = "color.sk_ri_mncg_output_bg";
		public static final String pageBg = "color.sk_ri_mncg_page_bg";
		public static final String primaryText = "color.sk_ri_mncg_primary_text";
		public static final String secondaryText = "color.sk_ri_mncg_secondary_text";
		public static final String tabBarBg = "color.sk_ri_mncg_tab_bar_bg";
	}

	/**
	 * Five icons each come as a plain and a _selected drawable: account, cancellation, query,
	 * recommend and trade. With the night rule, one pair covers four resources, for example
	 * sk_ri_mncgtheme_query_icon_selected and sk_ri_mncgtheme_query_icon_selected_black.
	 * rootBackground is the only color key.
	 */
	public static final class MncgTheme {
		public static final String accountIcon = "drawable.sk_ri_mncgtheme_account_icon";
		public static final String accountIconSelected = "drawable.sk_ri_mncgtheme_account_icon_selected";
		public static final String cancellationIcon = "drawable.sk_ri_mncgtheme_cancellation_icon";
		public static final String cancellationIconSelected = "drawable.sk_ri_mncgtheme_cancellation_icon_selected";
		public static final String queryIcon = "drawable.sk_ri_mncgtheme_query_icon";
		public static final String queryIconSelected = "drawable.sk_ri_mncgtheme_query_icon_selected";
		public static final String recommendIcon = "drawable.sk_ri_mncgtheme_recommend_icon";
		public static final String recommendIconSelected = "drawable.sk_ri_mncgtheme_recommend_icon_selected";
		public static final String rootBackground = "color.sk_ri_mncgtheme_root_background";
		public static final String tradeIcon = "drawable.sk_ri_mncgtheme_trade_icon";
		public static final String tradeIconSelected = "drawable.sk_ri_mncgtheme_trade_icon_selected";
	}

	public static final class OptionalColorKeys {
		public static final String highlight = "color.sk_ri_optionalcolorkeys_highlight";
	}

	public static final class PanelColors {
		public static final String gameListBackground = "color.sk_ri_panelcolors_game_list_background";
	}

	/**
	 * loadingStyle also exists in ResValues as a different drawable
	 * (sk_ri_resvalues_loading_style), so the two can differ.
	 */
	public static final class PullRefresh {
		public static final String loadingStyle = "drawable.sk_ri_pullrefresh_loading_style";
	}

	public static final class Record {
		public static final String recordIcon = "drawable.sk_ri_record_record_icon";
	}

	/**
	 * Mixes color and drawable keys with the only string key in ResIds, refreshLabel.
	 */
	public static final class ResValues {
		public static final String REFRESH_LOADING = "drawable.sk_ri_resvalues_refresh_loading";
		public static final String SELECT_ICON = "drawable.sk_ri_resvalues_select_icon";
		public static final String barBackground = "color.sk_ri_resvalues_bar_background";
		public static final String contentBackground = "color.sk_ri_resvalues_content_background";
		public static final String fallText = "color.sk_ri_resvalues_fall_text";
		public static final String flatText = "color.sk_ri_resvalues_flat_text";
		public static final String headerBackgroundColor = "color.sk_ri_resvalues_header_background_color";
		public static final String labelText = "color.sk_ri_resvalues_label_text";
		public static final String loadingStyle = "drawable.sk_ri_resvalues_loading_style";
		public static final String progressDrawable = "color.sk_ri_resvalues_progress_drawable";
		/**
		 * The string prefix means the night theme looks for a string named
		 * sk_ri_resvalues_refresh_label_black.
		 */
		public static final String refreshLabel = "string.sk_ri_resvalues_refresh_label";
		/**
		 * REFRESH_LOADING already takes refresh_loading, so this camel-case field points to
		 * refresh_loading2. The two fields are distinct drawables despite their near-identical
		 * Java names.
		 */
		public static final String refreshLoading = "drawable.sk_ri_resvalues_refresh_loading2";
		public static final String riseText = "color.sk_ri_resvalues_rise_text";
		public static final String selectDrawable = "drawable.sk_ri_resvalues_select_drawable";
		public static final String themeColorId = "color.sk_ri_resvalues_theme_color_id";
		public static final String underline = "color.sk_ri_resvalues_underline";
	}

	/**
	 * Upper-case field names lower-case into the resource names. EDIT_CLEAR is a drawable and the
	 * other three keys are colors.
	 */
	public static final class Search {
		public static final String EDIT_CLEAR = "drawable.sk_ri_search_edit_clear";
		public static final String EDIT_HINT = "color.sk_ri_search_edit_hint";
		public static final String EDIT_TEXT = "color.sk_ri_search_edit_text";
		public static final String LIST_BG = "color.sk_ri_search_list_bg";
	}

	/**
	 * Share and Shared differ by one letter, but their prefixes sk_ri_share_ and sk_ri_shared_
	 * keep their resources apart.
	 */
	public static final class Share {
		public static final String shareIcon = "drawable.sk_ri_share_share_icon";
	}

	public static final class Shared {
		public static final String levelInfoColor = "color.sk_ri_shared_level_info_color";
	}

	/**
	 * playIcon and pauseIcon are separate drawables. The two seek bar keys are colors.
	 */
	public static final class Skin {
		public static final String backIcon = "drawable.sk_ri_skin_back_icon";
		public static final String pauseIcon = "drawable.sk_ri_skin_pause_icon";
		public static final String playIcon = "drawable.sk_ri_skin_play_icon";
		public static final String seekBarProgress = "color.sk_ri_skin_seek_bar_progress";
		public static final String seekBarThumb = "color.sk_ri_skin_seek_bar_thumb";
	}

	/**
	 * Odd field casings carry straight into the names: nullTxt becomes null_txt, while guideclr
	 * and nullbg, which have no capitals, stay as they are.
	 */
	public static final class Theme {
		public static final String aboutIcon = "drawable.sk_ri_theme_about_icon";
		public static final String backgroundColor = "color.sk_ri_theme_background_color";
		public static final String guideclr = "color.sk_ri_theme_guideclr";
		public static final String nullTxt = "color.sk_ri_theme_null_txt";
		public static final String nullbg = "color.sk_ri_theme_nullbg";
		public static final String checkupIcon = "drawable.sk_ri_theme_checkup_icon";
		public static final String dayButtonBackground = "drawable.sk_ri_theme_day_button_background";
		public static final String dayIcon = "drawable.sk_ri_theme_day_icon";
		public static final String defaultUserIcon = "drawable.sk_ri_theme_default_user_icon";
		public static final String dividerColor = "color.sk_ri_theme_divider_color";
		public static final String goldIcon = "drawable.sk_ri_theme_gold_icon";
		public static final String itemBackground = "color.sk_ri_theme_item_background";
		public static final String joinQqIcon = "drawable.sk_ri_theme_join_qq_icon";
		public static final String levelIcon = "drawable.sk_ri_theme_level_icon";
		public static final String loginedInfoBackground = "color.sk_ri_theme_logined_info_background";
		public static final String msgIcon = "drawable.sk_ri_theme_msg_icon";
		public static final String nightIcon = "drawable.sk_ri_theme_night_icon";
		public static final String pageBackground = "color.sk_ri_theme_page_background";
		public static final String privilegeIcon = "drawable.sk_ri_theme_privilege_icon";
		public static final String shoppingIcon = "drawable.sk_ri_theme_shopping_icon";
		public static final String signinIcon = "drawable.sk_ri_theme_signin_icon";
		public static final String textHint = "color.sk_ri_theme_text_hint";
		public static final String textPrimary = "color.sk_ri_theme_text_primary";
		public static final String upgradeIcon = "drawable.sk_ri_theme_upgrade_icon";
	}

	/**
	 * Single color key, sk_ri_themecolorids_main_color, separate from ResValues.themeColorId.
	 */
	public static final class ThemeColorIds {
		public static final String mainColor = "color.sk_ri_themecolorids_main_color";
	}

	/**
	 * The largest group. Four upper-case fields (DIVIDER, PAGE_BACKGROUND, TEXT_PRIMARY,
	 * TEXT_SECONDARY) have camel-case twins that take a 2 suffix, so swapping one field for its
	 * twin changes which color is used.
	 */
	public static final class ThemeColorKeys {
		public static final String DIVIDER = "color.sk_ri_themecolorkeys_divider";
		public static final String FORM_BACKGROUND = "color.sk_ri_themecolorkeys_form_background";
		public static final String FUND_TEXT = "color.sk_ri_themecolorkeys_fund_text";
		public static final String HIGHLIGHT = "color.sk_ri_themecolorkeys_highlight";
		public static final String INPUT_BACKGROUND = "color.sk_ri_themecolorkeys_input_background";
		public static final String LIST_HEADER_BACKGROUND = "color.sk_ri_themecolorkeys_list_header_background";
		public static final String LIST_ROW_BACKGROUND = "color.sk_ri_themecolorkeys_list_row_background";
		public static final String PAGE_BACKGROUND = "color.sk_ri_themecolorkeys_page_background";
		public static final String SELECTOR_BAR_BACKGROUND = "color.sk_ri_themecolorkeys_selector_bar_background";
		public static final String TEXT_PRIMARY = "color.sk_ri_themecolorkeys_text_primary";
		public static final String TEXT_SECONDARY = "color.sk_ri_themecolorkeys_text_secondary";
		public static final String TITLE_MENU_ICON = "drawable.sk_ri_themecolorkeys_title_menu_icon";
		public static final String buyPriceText = "color.sk_ri_themecolorkeys_buy_price_text";
		public static final String buyTitleText = "color.sk_ri_themecolorkeys_buy_title_text";
		public static final String chartBackground = "color.sk_ri_themecolorkeys_chart_background";
		public static final String chartGridLine = "color.sk_ri_themecolorkeys_chart_grid_line";
		public static final String chartLabelText = "color.sk_ri_themecolorkeys_chart_label_text";
		public static final String chartLine = "color.sk_ri_themecolorkeys_chart_line";
		public static final String chartShadowLower = "color.sk_ri_themecolorkeys_chart_shadow_lower";
		public static final String chartShadowUpper = "color.sk_ri_themecolorkeys_chart_shadow_upper";
		/**
		 * checked and unchecked are two drawables, sk_ri_themecolorkeys_checked and
		 * sk_ri_themecolorkeys_unchecked, each with its own night variant.
		 */
		public static final String checked = "drawable.sk_ri_themecolorkeys_checked";
		/**
		 * Resolves sk_ri_themecolorkeys_divider2, not the DIVIDER resource. dividerLine is a
		 * third, separate color.
		 */
		public static final String divider = "color.sk_ri_themecolorkeys_divider2";
		public static final String dividerLine = "color.sk_ri_themecolorkeys_divider_line";
		public static final String emptyHintText = "color.sk_ri_themecolorkeys_empty_hint_text";
		public static final String emptyText = "color.sk_ri_themecolorkeys_empty_text";
		public static final String entryIcon = "drawable.sk_ri_themecolorkeys_entry_icon";
		public static final String entryTextColor = "color.sk_ri_themecolorkeys_entry_text_color";
		public static final String gameDividerColor = "color.sk_ri_themecolorkeys_game_divider_color";
		public static final String gameSummaryColor = "color.sk_ri_themecolorkeys_game_summary_color";
		public static final String gameTitleColor = "color.sk_ri_themecolorkeys_game_title_color";
		public static final String gsbItemBackground = "color.sk_ri_themecolorkeys_gsb_item_background";
		public static final String gsbLabel = "color.sk_ri_themecolorkeys_gsb_label";
		public static final String gsbMonthBackground = "color.sk_ri_themecolorkeys_gsb_month_background";
		public static final String gsbStockInfoBackground = "color.sk_ri_themecolorkeys_gsb_stock_info_background";
		public static final String gsbUsername = "color.sk_ri_themecolorkeys_gsb_username";
		public static final String gsbValue = "color.sk_ri_themecolorkeys_gsb_value";
		public static final String headerBackground = "color.sk_ri_themecolorkeys_header_background";
		public static final String headerBottomBackground = "color.sk_ri_themecolorkeys_header_bottom_background";
		public static final String hintText = "color.sk_ri_themecolorkeys_hint_text";
		public static final String homeBackground = "color.sk_ri_themecolorkeys_home_background";
		public static final String infoPanelBackground = "color.sk_ri_themecolorkeys_info_panel_background";
		public static final String itemBackground = "color.sk_ri_themecolorkeys_item_background";
		public static final String labelText = "color.sk_ri_themecolorkeys_label_text";
		public static final String listHeaderBg = "color.sk_ri_themecolorkeys_list_header_bg";
		public static final String listItemBackground = "color.sk_ri_themecolorkeys_list_item_background";
		public static final String listItemBg = "color.sk_ri_themecolorkeys_list_item_bg";
		public static final String listItemText = "color.sk_ri_themecolorkeys_list_item_text";
		public static final String menuIcon = "drawable.sk_ri_themecolorkeys_menu_icon";
		public static final String middleBackground = "color.sk_ri_themecolorkeys_middle_background";
		public static final String mncgEmptyText = "color.sk_ri_themecolorkeys_mncg_empty_text";
		public static final String openButton = "drawable.sk_ri_themecolorkeys_open_button";
		/**
		 * Maps to page_background2 because PAGE_BACKGROUND holds page_background.
		 */
		public static final String pageBackground = "color.sk_ri_themecolorkeys_page_background2";
		public static final String panelBackground = "color.sk_ri_themecolorkeys_panel_background";
		/**
		 * primaryText becomes primary_text, which differs from text_primary, so it needs no
		 * suffix. With TEXT_PRIMARY and textPrimary, this group has three distinct primary text
		 * colors.
		 */
		public static final String primaryText = "color.sk_ri_themecolorkeys_primary_text";
		public static final String recordTitleText = "color.sk_ri_themecolorkeys_record_title_text";
		public static final String secondaryText = "color.sk_ri_themecolorkeys_secondary_text";
		public static final String stateText = "color.sk_ri_themecolorkeys_state_text";
		public static final String stockCodeText = "color.sk_ri_themecolorkeys_stock_code_text";
		public static final String subItemBackground = "color.sk_ri_themecolorkeys_sub_item_background";
		public static final String submitButtonBg = "drawable.sk_ri_themecolorkeys_submit_button_bg";
		public static final String tableHeaderBg = "drawable.sk_ri_themecolorkeys_table_header_bg";
		/**
		 * Maps to text_primary2, and textSecondary maps to text_secondary2, next to the upper-case
		 * keys that hold the plain names.
		 */
		public static final String textPrimary = "color.sk_ri_themecolorkeys_text_primary2";
		public static final String textSecondary = "color.sk_ri_themecolorkeys_text_secondary2";
		public static final String titleMenu = "color.sk_ri_themecolorkeys_title_menu";
		public static final String titleRight = "color.sk_ri_themecolorkeys_title_right";
		public static final String titleRightIcon = "drawable.sk_ri_themecolorkeys_title_right_icon";
		public static final String titleRule = "color.sk_ri_themecolorkeys_title_rule";
		public static final String titleTipIcon = "drawable.sk_ri_themecolorkeys_title_tip_icon";
		public static final String unchecked = "drawable.sk_ri_themecolorkeys_unchecked";
		public static final String usernameText = "color.sk_ri_themecolorkeys_username_text";
		public static final String valueText = "color.sk_ri_themecolorkeys_value_text";
	}

	/**
	 * Five color keys. pageBackground and divider here are separate from the keys of the same name
	 * in other groups.
	 */
	public static final class ThemeColors {
		public static final String divider = "color.sk_ri_themecolors_divider";
		public static final String grayBackground = "color.sk_ri_themecolors_gray_background";
		public static final String pageBackground = "color.sk_ri_themecolors_page_background";
		public static final String panelBackground = "color.sk_ri_themecolors_panel_background";
		public static final String whiteBackground = "color.sk_ri_themecolors_white_background";
	}

	/**
	 * TITLE_BACK and titleBack are two drawables, title_back and title_back2. back, backIcon and
	 * titleBackIcon are three more, all under sk_ri_themedrawablekeys_.
	 */
	public static final class ThemeDrawableKeys {
		public static final String TITLE_BACK = "drawable.sk_ri_themedrawablekeys_title_back";
		public static final String back = "drawable.sk_ri_themedrawablekeys_back";
		public static final String backIcon = "drawable.sk_ri_themedrawablekeys_back_icon";
		public static final String titleBack = "drawable.sk_ri_themedrawablekeys_title_back2";
		public static final String titleBackIcon = "drawable.sk_ri_themedrawablekeys_title_back_icon";
	}

	/**
	 * mncgEmpty carries the color prefix, while mncgEmptyImage and emptyImage carry the drawable
	 * prefix.
	 */
	public static final class ThemeImageKeys {
		public static final String emptyImage = "drawable.sk_ri_themeimagekeys_empty_image";
		public static final String mncgEmpty = "color.sk_ri_themeimagekeys_mncg_empty";
		public static final String mncgEmptyImage = "drawable.sk_ri_themeimagekeys_mncg_empty_image";
	}

	public static final class Title {
		public static final String backIcon = "drawable.sk_ri_title_back_icon";
	}

	/**
	 * TitleBar and the later titleBar differ only in case, and both lower-case to the prefix
	 * sk_ri_titlebar_. Their field names differ today, so no resource name clashes. Giving a field
	 * in one group a name already used in the other would map both fields to one resource.
	 */
	public static final class TitleBar {
		public static final String backIcon = "drawable.sk_ri_titlebar_back_icon";
		public static final String netErrorTextColor = "color.sk_ri_titlebar_net_error_text_color";
	}

	/**
	 * UP, DOWN and FLAT and their twins up, down and flat are six separate colors (for example up
	 * and up2), and rise and fall are two more. IND_CHECKED and IND_UNCHECKED are the only
	 * drawables here.
	 */
	public static final class UpDownColorKeys {
		public static final String BACKGROUND = "color.sk_ri_updowncolorkeys_background";
		public static final String BACKGROUND_COLOR = "color.sk_ri_updowncolorkeys_background_color";
		public static final String DEFAULT_ROW1_COLOR = "color.sk_ri_updowncolorkeys_default_row1_color";
		public static final String DEFAULT_ROW_TEXT_COLOR = "color.sk_ri_updowncolorkeys_default_row_text_color";
		public static final String DIVIDER_COLOR = "color.sk_ri_updowncolorkeys_divider_color";
		public static final String DOWN = "color.sk_ri_updowncolorkeys_down";
		public static final String FLAT = "color.sk_ri_updowncolorkeys_flat";
		public static final String IND_BAR_BACKGROUND = "color.sk_ri_updowncolorkeys_ind_bar_background";
		public static final String IND_CHECKED = "drawable.sk_ri_updowncolorkeys_ind_checked";
		public static final String IND_DIVIDER = "color.sk_ri_updowncolorkeys_ind_divider";
		public static final String IND_HANDLER_BACKGROUND = "color.sk_ri_updowncolorkeys_ind_handler_background";
		public static final String IND_LOCKED = "color.sk_ri_updowncolorkeys_ind_locked";
		public static final String IND_POPUP_BACKGROUND = "color.sk_ri_updowncolorkeys_ind_popup_background";
		public static final String IND_POPUP_BORDER = "color.sk_ri_updowncolorkeys_ind_popup_border";
		public static final String IND_TAB_GRADIENT_END = "color.sk_ri_updowncolorkeys_ind_tab_gradient_end";
		public static final String IND_TAB_GRADIENT_START = "color.sk_ri_updowncolorkeys_ind_tab_gradient_start";
		public static final String IND_TAB_SELECTED = "color.sk_ri_updowncolorkeys_ind_tab_selected";
		public static final String IND_TEXT = "color.sk_ri_updowncolorkeys_ind_text";
		public static final String IND_UNCHECKED = "drawable.sk_ri_updowncolorkeys_ind_unchecked";
		public static final String QUOTE_BORDER = "color.sk_ri_updowncolorkeys_quote_border";
		public static final String UP = "color.sk_ri_updowncolorkeys_up";
		public static final String down = "color.sk_ri_updowncolorkeys_down2";
		public static final String fall = "color.sk_ri_updowncolorkeys_fall";
		public static final String flat = "color.sk_ri_updowncolorkeys_flat2";
		public static final String rise = "color.sk_ri_updowncolorkeys_rise";
		public static final String up = "color.sk_ri_updowncolorkeys_up2";
	}

	/**
	 * The lower-case class name askStock becomes askstock in the resource names, for example
	 * sk_ri_askstock_link_color.
	 */
	public static final class askStock {
		public static final String linkColor = "color.sk_ri_askstock_link_color";
		public static final String textColor = "color.sk_ri_askstock_text_color";
	}

	/**
	 * Single drawable key. It is separate from the title back keys in ColorIds and
	 * ThemeDrawableKeys.
	 */
	public static final class icons {
		public static final String titleBack = "drawable.sk_ri_icons_title_back";
	}

	public static final class titleBar {
		public static final String leftIcon = "drawable.sk_ri_titlebar_left_icon";
		public static final String rightIcon = "drawable.sk_ri_titlebar_right_icon";
	}

	/**
	 * Six color keys and three drawables: onlineIcon, phoneIcon and webIcon.
	 */
	public static final class trade {
		public static final String accentDivider = "color.sk_ri_trade_accent_divider";
		public static final String cardBackground = "color.sk_ri_trade_card_background";
		public static final String descText = "color.sk_ri_trade_desc_text";
		public static final String divider = "color.sk_ri_trade_divider";
		public static final String onlineIcon = "drawable.sk_ri_trade_online_icon";
		public static final String pageBackground = "color.sk_ri_trade_page_background";
		public static final String phoneIcon = "drawable.sk_ri_trade_phone_icon";
		public static final String titleText = "color.sk_ri_trade_title_text";
		public static final String webIcon = "drawable.sk_ri_trade_web_icon";
	}
}
