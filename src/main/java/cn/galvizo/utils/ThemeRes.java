/*
 * Key strings that code hands to ThemeUtils to fetch skin colours and drawables, grouped into
 * nested holder classes, plus a few dimension ids and the run-time theme ints. Most keys follow
 * one naming rule: the type, then sk_tr_, the lower-cased group name, and the field name in snake
 * case, so ColorAttrs.timeText is color.sk_tr_colorattrs_time_text. When that rule would give two
 * fields the same name, a digit is added to the later field, which keeps the two resources apart.
 * The groups only name resources; PriceColorUtils, for one, reads ListColorKeys.UP, DOWN and FAIR.
 */
package cn.galvizo.utils;

/**
 * Keys of the skin (day/night theme) resources. A key is "type.name" of the day-theme resource;
 * the night theme uses the resource of the same name with the suffix "_black" when it exists.
 * {@link cn.galvizo.utils.ThemeUtils} resolves them. Dimension keys are plain resource ids.
 */
public final class ThemeRes {
	/** The current theme, 0 day (white) and 1 night (black); ThemeUtils keeps these copies in step. */
	public static int currentTheme;
	/**
	 * These plain, non-final statics start at 0 like currentTheme and, together with it, are the
	 * only members of this class whose values can change at run time; every key below is final.
	 */
	public static int mode;
	public static int skin;
	public static int style;
	public static int theme;
	public static int themeMode;
	public static int themeStyle;
	public static int themeType;

	/**
	 * No instances: ThemeRes only groups static members, reached as ThemeRes.Group.key.
	 */
	private ThemeRes() {
	}

	/**
	 * Each String key is a compile-time constant, so Java copies its text into every class that
	 * uses it; after a value is changed, those classes have to be rebuilt too.
	 */
	public static final class AccentAttrs {
		public static final String textSelected = "color.sk_tr_accentattrs_text_selected";
	}

	/**
	 * Attr, Attrs and ColorAttrs are separate groups: Attr.pageBackground builds
	 * sk_tr_attr_page_background and ColorAttrs.pageBackground builds
	 * sk_tr_colorattrs_page_background, so the two are different resources.
	 */
	public static final class Attr {
		public static final String pageBackground = "color.sk_tr_attr_page_background";
		public static final String panelBackground = "color.sk_tr_attr_panel_background";
		public static final String refreshIcon = "drawable.sk_tr_attr_refresh_icon";
		public static final String searchIcon = "drawable.sk_tr_attr_search_icon";
	}

	/**
	 * All ten keys here are colours; linkColor and linkText build different names and so are two
	 * resources, as are this group's keys and their look-alikes in ColorAttr and ColorAttrs.
	 */
	public static final class Attrs {
		public static final String contentBackground = "color.sk_tr_attrs_content_background";
		public static final String dividerColor = "color.sk_tr_attrs_divider_color";
		public static final String headerBackground = "color.sk_tr_attrs_header_background";
		public static final String highlightColor = "color.sk_tr_attrs_highlight_color";
		public static final String itemBackground = "color.sk_tr_attrs_item_background";
		public static final String linkColor = "color.sk_tr_attrs_link_color";
		public static final String linkText = "color.sk_tr_attrs_link_text";
		public static final String marginBackground = "color.sk_tr_attrs_margin_background";
		public static final String secondaryTextColor = "color.sk_tr_attrs_secondary_text_color";
		public static final String tabBackground = "color.sk_tr_attrs_tab_background";
	}

	/**
	 * Back.backIcon, Title.backIcon, TitleBar.backIcon and Common.backIcon differ only in the
	 * group part, so each is a back arrow resource of its own.
	 */
	public static final class Back {
		public static final String backIcon = "drawable.sk_tr_back_back_icon";
	}

	/**
	 * The group mixes types: radioFirst and radioSecond are drawables and the rest are colours.
	 * The prefix before the dot decides the type, not the group name.
	 */
	public static final class Background {
		public static final String gridGalleryIndicator = "color.sk_tr_background_grid_gallery_indicator";
		public static final String gridGalleryPager = "color.sk_tr_background_grid_gallery_pager";
		public static final String page = "color.sk_tr_background_page";
		public static final String radioFirst = "drawable.sk_tr_background_radio_first";
		public static final String radioSecond = "drawable.sk_tr_background_radio_second";
	}

	/**
	 * Despite the group name, its only key is a drawable.
	 */
	public static final class BackgroundAttrs {
		public static final String searchHintBg = "drawable.sk_tr_backgroundattrs_search_hint_bg";
	}

	/**
	 * Colours and drawables side by side; defaultImage, defaultPicture, helpIcon and
	 * imagePlaceholder are the drawables, and every other key is a colour.
	 */
	public static final class BackgroundTheme {
		public static final String attr = "color.sk_tr_backgroundtheme_attr";
		public static final String costTextColor = "color.sk_tr_backgroundtheme_cost_text_color";
		public static final String defaultImage = "drawable.sk_tr_backgroundtheme_default_image";
		public static final String defaultPicture = "drawable.sk_tr_backgroundtheme_default_picture";
		public static final String descTextColor = "color.sk_tr_backgroundtheme_desc_text_color";
		public static final String gridBackground = "color.sk_tr_backgroundtheme_grid_background";
		public static final String helpIcon = "drawable.sk_tr_backgroundtheme_help_icon";
		public static final String imageBackground = "color.sk_tr_backgroundtheme_image_background";
		public static final String imagePlaceholder = "drawable.sk_tr_backgroundtheme_image_placeholder";
		public static final String itemBackground = "color.sk_tr_backgroundtheme_item_background";
		public static final String levelBackground = "color.sk_tr_backgroundtheme_level_background";
		public static final String levelTextColor = "color.sk_tr_backgroundtheme_level_text_color";
		public static final String nameTextColor = "color.sk_tr_backgroundtheme_name_text_color";
		public static final String panelColor = "color.sk_tr_backgroundtheme_panel_color";
		public static final String rootBackground = "color.sk_tr_backgroundtheme_root_background";
		public static final String textColor = "color.sk_tr_backgroundtheme_text_color";
		public static final String titleTextColor = "color.sk_tr_backgroundtheme_title_text_color";
	}

	/**
	 * Backgrounds, plural, lower-cases to a different group part from Background, so its
	 * listBackground cannot meet any key of that group.
	 */
	public static final class Backgrounds {
		public static final String listBackground = "color.sk_tr_backgrounds_list_background";
	}

	/**
	 * A drawable key; DrawableAttrs.rightButtonBackground and ThemeAttr.buttonBackground are
	 * separate drawables.
	 */
	public static final class Buttons {
		public static final String titleRightButton = "drawable.sk_tr_buttons_title_right_button";
	}

	/**
	 * All five keys are colours. ColorAttr, singular, builds colorattr in its names, so none of
	 * them can clash with a ColorAttrs key.
	 */
	public static final class ColorAttr {
		public static final String backgroundColor = "color.sk_tr_colorattr_background_color";
		public static final String linkColor = "color.sk_tr_colorattr_link_color";
		public static final String selectedColor = "color.sk_tr_colorattr_selected_color";
		public static final String textColor = "color.sk_tr_colorattr_text_color";
		public static final String unselectedColor = "color.sk_tr_colorattr_unselected_color";
	}

	/**
	 * The largest group. Despite its name, it also holds drawable keys for the icons, and
	 * SpanUtils takes timeText from here to colour the time at the start of a news title.
	 */
	public static final class ColorAttrs {
		/**
		 * LOADING_ICON takes loading_icon, so loadingIcon further down gets loading_icon2, and
		 * colorAttrs.loadingIcon at the end gets loading_icon3.
		 */
		public static final String LOADING_ICON = "drawable.sk_tr_colorattrs_loading_icon";
		public static final String arrowIcon = "drawable.sk_tr_colorattrs_arrow_icon";
		public static final String background = "color.sk_tr_colorattrs_background";
		public static final String blockBackground = "color.sk_tr_colorattrs_block_background";
		public static final String blockBg = "color.sk_tr_colorattrs_block_bg";
		public static final String blockTitleText = "color.sk_tr_colorattrs_block_title_text";
		public static final String blockTopLine = "color.sk_tr_colorattrs_block_top_line";
		public static final String borderBackground = "color.sk_tr_colorattrs_border_background";
		public static final String borderLeft = "color.sk_tr_colorattrs_border_left";
		public static final String cardBackground = "color.sk_tr_colorattrs_card_background";
		public static final String categoryBackground = "color.sk_tr_colorattrs_category_background";
		public static final String changeText = "color.sk_tr_colorattrs_change_text";
		public static final String contentText = "color.sk_tr_colorattrs_content_text";
		public static final String cornerTriangle = "color.sk_tr_colorattrs_corner_triangle";
		public static final String descColor = "color.sk_tr_colorattrs_desc_color";
		public static final String descText = "color.sk_tr_colorattrs_desc_text";
		public static final String descTextColor = "color.sk_tr_colorattrs_desc_text_color";
		public static final String divider = "color.sk_tr_colorattrs_divider";
		public static final String dividerColor = "color.sk_tr_colorattrs_divider_color";
		public static final String emptyBackground = "color.sk_tr_colorattrs_empty_background";
		public static final String groupSeparator = "color.sk_tr_colorattrs_group_separator";
		public static final String groupTitleBackground = "color.sk_tr_colorattrs_group_title_background";
		public static final String groupTitleIcon = "drawable.sk_tr_colorattrs_group_title_icon";
		public static final String groupTitleText = "color.sk_tr_colorattrs_group_title_text";
		public static final String gsbItemBackground = "color.sk_tr_colorattrs_gsb_item_background";
		public static final String gsbLabelColor = "color.sk_tr_colorattrs_gsb_label_color";
		public static final String gsbStockInfoBackground = "color.sk_tr_colorattrs_gsb_stock_info_background";
		public static final String gsbUsernameColor = "color.sk_tr_colorattrs_gsb_username_color";
		public static final String gsbValueColor = "color.sk_tr_colorattrs_gsb_value_color";
		public static final String headerBackground = "color.sk_tr_colorattrs_header_background";
		public static final String hintBackground = "color.sk_tr_colorattrs_hint_background";
		public static final String hintCloseIcon = "drawable.sk_tr_colorattrs_hint_close_icon";
		public static final String hintHandlerBackground = "color.sk_tr_colorattrs_hint_handler_background";
		public static final String hintText = "color.sk_tr_colorattrs_hint_text";
		public static final String hintTextColor = "color.sk_tr_colorattrs_hint_text_color";
		public static final String hintWarnIcon = "drawable.sk_tr_colorattrs_hint_warn_icon";
		public static final String imgAlertTip = "drawable.sk_tr_colorattrs_img_alert_tip";
		public static final String indexIcon = "drawable.sk_tr_colorattrs_index_icon";
		public static final String itemBackground = "color.sk_tr_colorattrs_item_background";
		public static final String itemBg = "color.sk_tr_colorattrs_item_bg";
		public static final String itemBottomBackground = "color.sk_tr_colorattrs_item_bottom_background";
		public static final String itemTextColor = "color.sk_tr_colorattrs_item_text_color";
		public static final String labelText = "color.sk_tr_colorattrs_label_text";
		public static final String linzhangColor = "color.sk_tr_colorattrs_linzhang_color";
		public static final String listItemBackground = "color.sk_tr_colorattrs_list_item_background";
		public static final String loadingIcon = "drawable.sk_tr_colorattrs_loading_icon2";
		public static final String mainTextColor = "color.sk_tr_colorattrs_main_text_color";
		public static final String menuBarBackground = "color.sk_tr_colorattrs_menu_bar_background";
		/**
		 * A colour key although its name says Drawable; menuItemDrawableColor below is a second,
		 * separate colour.
		 */
		public static final String menuItemDrawable = "color.sk_tr_colorattrs_menu_item_drawable";
		public static final String menuItemDrawableColor = "color.sk_tr_colorattrs_menu_item_drawable_color";
		public static final String menuItemTextColor = "color.sk_tr_colorattrs_menu_item_text_color";
		public static final String mncgEmptyTextColor = "color.sk_tr_colorattrs_mncg_empty_text_color";
		public static final String nameText = "color.sk_tr_colorattrs_name_text";
		public static final String navBarBackground = "color.sk_tr_colorattrs_nav_bar_background";
		public static final String normalTitle = "color.sk_tr_colorattrs_normal_title";
		public static final String numBg = "color.sk_tr_colorattrs_num_bg";
		public static final String numColor = "color.sk_tr_colorattrs_num_color";
		public static final String pageBackground = "color.sk_tr_colorattrs_page_background";
		public static final String pageBackgroundColor = "color.sk_tr_colorattrs_page_background_color";
		public static final String pageBg = "color.sk_tr_colorattrs_page_bg";
		public static final String panelBackground = "color.sk_tr_colorattrs_panel_background";
		public static final String primaryText = "color.sk_tr_colorattrs_primary_text";
		public static final String rootBackground = "color.sk_tr_colorattrs_root_background";
		public static final String secondaryText = "color.sk_tr_colorattrs_secondary_text";
		public static final String subColor = "color.sk_tr_colorattrs_sub_color";
		public static final String subText = "color.sk_tr_colorattrs_sub_text";
		public static final String summaryText = "color.sk_tr_colorattrs_summary_text";
		public static final String tagBackground = "color.sk_tr_colorattrs_tag_background";
		public static final String tagTextColor = "color.sk_tr_colorattrs_tag_text_color";
		public static final String textSecondary = "color.sk_tr_colorattrs_text_secondary";
		/**
		 * Read by SpanUtils.toSpannableWithPrefix for the leading time of a title. timeTextColor,
		 * the next key, is a different resource.
		 */
		public static final String timeText = "color.sk_tr_colorattrs_time_text";
		public static final String timeTextColor = "color.sk_tr_colorattrs_time_text_color";
		public static final String titleBarBackground = "color.sk_tr_colorattrs_title_bar_background";
		public static final String titleColor = "color.sk_tr_colorattrs_title_color";
		public static final String titleIcon = "drawable.sk_tr_colorattrs_title_icon";
		public static final String titleNormal = "color.sk_tr_colorattrs_title_normal";
		public static final String titleReadColor = "color.sk_tr_colorattrs_title_read_color";
		public static final String titleText = "color.sk_tr_colorattrs_title_text";
		public static final String titleTextColor = "color.sk_tr_colorattrs_title_text_color";
		public static final String titleVisited = "color.sk_tr_colorattrs_title_visited";
		public static final String titleVisitedText = "color.sk_tr_colorattrs_title_visited_text";
		public static final String unvisitedText = "color.sk_tr_colorattrs_unvisited_text";
		public static final String vipHintBackground = "color.sk_tr_colorattrs_vip_hint_background";
		public static final String vipHintCloseIcon = "drawable.sk_tr_colorattrs_vip_hint_close_icon";
		public static final String vipHintHandlerBackground = "color.sk_tr_colorattrs_vip_hint_handler_background";
		public static final String vipHintTextColor = "color.sk_tr_colorattrs_vip_hint_text_color";
		public static final String vipHintWarnIcon = "drawable.sk_tr_colorattrs_vip_hint_warn_icon";
		public static final String visitedText = "color.sk_tr_colorattrs_visited_text";
		public static final String visitedTitle = "color.sk_tr_colorattrs_visited_title";
		public static final String visitedTitleText = "color.sk_tr_colorattrs_visited_title_text";
		public static final String visitedTitleTextColor = "color.sk_tr_colorattrs_visited_title_text_color";
		public static final String ydggDescText = "color.sk_tr_colorattrs_ydgg_desc_text";
		public static final String zdfBg = "color.sk_tr_colorattrs_zdf_bg";
		public static final String zdfColor = "color.sk_tr_colorattrs_zdf_color";
	}

	/**
	 * A separate group, not a variant of ColorAttrs: its names carry colorattrs2, so
	 * ColorAttrs2.divider and ColorAttrs.divider are two resources.
	 */
	public static final class ColorAttrs2 {
		public static final String accountText = "color.sk_tr_colorattrs2_account_text";
		public static final String background = "color.sk_tr_colorattrs2_background";
		public static final String chartBackground = "color.sk_tr_colorattrs2_chart_background";
		public static final String chartBorder = "color.sk_tr_colorattrs2_chart_border";
		public static final String chartFillEnd = "color.sk_tr_colorattrs2_chart_fill_end";
		public static final String chartFillStart = "color.sk_tr_colorattrs2_chart_fill_start";
		public static final String chartLine = "color.sk_tr_colorattrs2_chart_line";
		public static final String chartMarkText = "color.sk_tr_colorattrs2_chart_mark_text";
		public static final String checkedIcon = "drawable.sk_tr_colorattrs2_checked_icon";
		public static final String divider = "color.sk_tr_colorattrs2_divider";
		public static final String dividerColor = "color.sk_tr_colorattrs2_divider_color";
		public static final String emptyHintTextColor = "color.sk_tr_colorattrs2_empty_hint_text_color";
		public static final String emptyPageText = "color.sk_tr_colorattrs2_empty_page_text";
		public static final String emptyText = "color.sk_tr_colorattrs2_empty_text";
		public static final String emptyTextColor = "color.sk_tr_colorattrs2_empty_text_color";
		public static final String exchangeLabelText = "color.sk_tr_colorattrs2_exchange_label_text";
		public static final String exchangePriceText = "color.sk_tr_colorattrs2_exchange_price_text";
		public static final String gameDividerColor = "color.sk_tr_colorattrs2_game_divider_color";
		public static final String gameSummaryColor = "color.sk_tr_colorattrs2_game_summary_color";
		public static final String gameTitleColor = "color.sk_tr_colorattrs2_game_title_color";
		public static final String gsbItemBackground = "color.sk_tr_colorattrs2_gsb_item_background";
		public static final String headerBackground = "color.sk_tr_colorattrs2_header_background";
		public static final String highlight = "color.sk_tr_colorattrs2_highlight";
		public static final String hintText = "color.sk_tr_colorattrs2_hint_text";
		public static final String homeBackground = "color.sk_tr_colorattrs2_home_background";
		public static final String infoBackground = "color.sk_tr_colorattrs2_info_background";
		public static final String infoPanelBackground = "color.sk_tr_colorattrs2_info_panel_background";
		public static final String inputBackground = "color.sk_tr_colorattrs2_input_background";
		public static final String itemBackground = "color.sk_tr_colorattrs2_item_background";
		public static final String itemSubTextColor = "color.sk_tr_colorattrs2_item_sub_text_color";
		public static final String itemTextColor = "color.sk_tr_colorattrs2_item_text_color";
		public static final String labelColor = "color.sk_tr_colorattrs2_label_color";
		public static final String labelText = "color.sk_tr_colorattrs2_label_text";
		public static final String labelTextColor = "color.sk_tr_colorattrs2_label_text_color";
		public static final String listHeaderBgColor = "color.sk_tr_colorattrs2_list_header_bg_color";
		public static final String listItemBackground = "color.sk_tr_colorattrs2_list_item_background";
		public static final String listItemBgColor = "color.sk_tr_colorattrs2_list_item_bg_color";
		public static final String menuAccountIcon = "drawable.sk_tr_colorattrs2_menu_account_icon";
		/**
		 * Each menu icon has an Alt key next to it that builds a name ending in _alt, and that
		 * name is a drawable of its own.
		 */
		public static final String menuAccountIconAlt = "drawable.sk_tr_colorattrs2_menu_account_icon_alt";
		public static final String menuCancelIcon = "drawable.sk_tr_colorattrs2_menu_cancel_icon";
		public static final String menuCancelIconAlt = "drawable.sk_tr_colorattrs2_menu_cancel_icon_alt";
		public static final String menuHotIcon = "drawable.sk_tr_colorattrs2_menu_hot_icon";
		public static final String menuHotIconAlt = "drawable.sk_tr_colorattrs2_menu_hot_icon_alt";
		public static final String menuIconBackground = "drawable.sk_tr_colorattrs2_menu_icon_background";
		public static final String menuQueryIcon = "drawable.sk_tr_colorattrs2_menu_query_icon";
		public static final String menuQueryIconAlt = "drawable.sk_tr_colorattrs2_menu_query_icon_alt";
		public static final String menuTextColor = "color.sk_tr_colorattrs2_menu_text_color";
		public static final String menuTradeIcon = "drawable.sk_tr_colorattrs2_menu_trade_icon";
		public static final String menuTradeIconAlt = "drawable.sk_tr_colorattrs2_menu_trade_icon_alt";
		public static final String middleBackground = "color.sk_tr_colorattrs2_middle_background";
		public static final String nameColor = "color.sk_tr_colorattrs2_name_color";
		public static final String nameText = "color.sk_tr_colorattrs2_name_text";
		public static final String openAccountImage = "drawable.sk_tr_colorattrs2_open_account_image";
		public static final String pageBackground = "color.sk_tr_colorattrs2_page_background";
		public static final String priceBackground = "color.sk_tr_colorattrs2_price_background";
		public static final String primaryText = "color.sk_tr_colorattrs2_primary_text";
		public static final String primaryTextColor = "color.sk_tr_colorattrs2_primary_text_color";
		public static final String ruleIcon = "drawable.sk_tr_colorattrs2_rule_icon";
		public static final String search = "drawable.sk_tr_colorattrs2_search";
		public static final String searchIcon = "drawable.sk_tr_colorattrs2_search_icon";
		public static final String secondaryText = "color.sk_tr_colorattrs2_secondary_text";
		public static final String secondaryTextColor = "color.sk_tr_colorattrs2_secondary_text_color";
		public static final String sectionTitleColor = "color.sk_tr_colorattrs2_section_title_color";
		public static final String segmentButton = "color.sk_tr_colorattrs2_segment_button";
		public static final String selectorBackground = "color.sk_tr_colorattrs2_selector_background";
		public static final String stockInfoBackground = "color.sk_tr_colorattrs2_stock_info_background";
		public static final String stockNameText = "color.sk_tr_colorattrs2_stock_name_text";
		public static final String submitButtonBg = "drawable.sk_tr_colorattrs2_submit_button_bg";
		public static final String titleSearchIcon = "drawable.sk_tr_colorattrs2_title_search_icon";
		public static final String tradeLabelText = "color.sk_tr_colorattrs2_trade_label_text";
		public static final String tradeValueText = "color.sk_tr_colorattrs2_trade_value_text";
		public static final String uncheckedIcon = "drawable.sk_tr_colorattrs2_unchecked_icon";
		public static final String userNameText = "color.sk_tr_colorattrs2_user_name_text";
		public static final String usernameText = "color.sk_tr_colorattrs2_username_text";
		public static final String valueColor = "color.sk_tr_colorattrs2_value_color";
		public static final String valueText = "color.sk_tr_colorattrs2_value_text";
		public static final String valueTextColor = "color.sk_tr_colorattrs2_value_text_color";
	}

	/**
	 * For the home, market, news, optional and trade tabs, the SELECTED key is a drawable while
	 * the NORMAL key is a colour, so a tab's two states resolve to different resource types.
	 * TAB_TEXT_NORMAL and TAB_TEXT_SELECTED are both colours.
	 */
	public static final class ColorIds {
		public static final String ANIM_FRAME_BG = "color.sk_tr_colorids_anim_frame_bg";
		public static final String EMPTY_TIP_BG = "color.sk_tr_colorids_empty_tip_bg";
		public static final String ITEM_BG = "color.sk_tr_colorids_item_bg";
		public static final String ITEM_TEXT = "color.sk_tr_colorids_item_text";
		public static final String ITEM_TIME_TEXT = "color.sk_tr_colorids_item_time_text";
		public static final String MENU_BAR_BG = "color.sk_tr_colorids_menu_bar_bg";
		public static final String MENU_BAR_COLOR = "color.sk_tr_colorids_menu_bar_color";
		public static final String TAB_HOME_NORMAL = "color.sk_tr_colorids_tab_home_normal";
		public static final String TAB_HOME_SELECTED = "drawable.sk_tr_colorids_tab_home_selected";
		public static final String TAB_MARKET_NORMAL = "color.sk_tr_colorids_tab_market_normal";
		public static final String TAB_MARKET_SELECTED = "drawable.sk_tr_colorids_tab_market_selected";
		public static final String TAB_NEWS_NORMAL = "color.sk_tr_colorids_tab_news_normal";
		public static final String TAB_NEWS_SELECTED = "drawable.sk_tr_colorids_tab_news_selected";
		public static final String TAB_OPTIONAL_NORMAL = "color.sk_tr_colorids_tab_optional_normal";
		public static final String TAB_OPTIONAL_SELECTED = "drawable.sk_tr_colorids_tab_optional_selected";
		public static final String TAB_TEXT_NORMAL = "color.sk_tr_colorids_tab_text_normal";
		public static final String TAB_TEXT_SELECTED = "color.sk_tr_colorids_tab_text_selected";
		public static final String TAB_TRADE_NORMAL = "color.sk_tr_colorids_tab_trade_normal";
		public static final String TAB_TRADE_SELECTED = "drawable.sk_tr_colorids_tab_trade_selected";
		public static final String bottomBarBackground = "color.sk_tr_colorids_bottom_bar_background";
		public static final String bottomButtonText = "color.sk_tr_colorids_bottom_button_text";
		public static final String menuBarBackground = "color.sk_tr_colorids_menu_bar_background";
		/**
		 * MENU_BAR_COLOR already takes menu_bar_color, so this field gets the digit 2. MENU_BAR_BG
		 * and menuBarBackground build different names and need no digit.
		 */
		public static final String menuBarColor = "color.sk_tr_colorids_menu_bar_color2";
		public static final String menuTextColor = "color.sk_tr_colorids_menu_text_color";
		public static final String menuTextSelectedColor = "color.sk_tr_colorids_menu_text_selected_color";
		public static final String myGameListBackground = "color.sk_tr_colorids_my_game_list_background";
		public static final String refreshIcon = "drawable.sk_tr_colorids_refresh_icon";
		public static final String searchIcon = "drawable.sk_tr_colorids_search_icon";
		public static final String subText = "color.sk_tr_colorids_sub_text";
	}

	/**
	 * ColorKey lower-cases to colorkey, so these four colours never meet the names of ColorKeys or
	 * colorKeys, which both lower-case to colorkeys.
	 */
	public static final class ColorKey {
		public static final String backgroundColorKey = "color.sk_tr_colorkey_background_color_key";
		public static final String mainColorKey = "color.sk_tr_colorkey_main_color_key";
		public static final String subColorKey = "color.sk_tr_colorkey_sub_color_key";
		public static final String textColorKey = "color.sk_tr_colorkey_text_color_key";
	}

	/**
	 * Mostly colours. The drawables are ITEM_HOT_FLAG, buttonText, historyButtonBg and the four
	 * tag keys. The group shares the colorkeys name part with the colorKeys group at the end.
	 */
	public static final class ColorKeys {
		public static final String CONSULT_PREFIX_TEXT = "color.sk_tr_colorkeys_consult_prefix_text";
		public static final String CONSULT_TEXT = "color.sk_tr_colorkeys_consult_text";
		public static final String FOOT_BG = "color.sk_tr_colorkeys_foot_bg";
		public static final String FOOT_NAME_BG = "color.sk_tr_colorkeys_foot_name_bg";
		public static final String FOOT_NAME_TEXT = "color.sk_tr_colorkeys_foot_name_text";
		public static final String FOOT_ZDF_BG = "color.sk_tr_colorkeys_foot_zdf_bg";
		public static final String FOOT_ZDF_TEXT = "color.sk_tr_colorkeys_foot_zdf_text";
		public static final String GAP_BG = "color.sk_tr_colorkeys_gap_bg";
		public static final String HISTORY_GRID_BG = "color.sk_tr_colorkeys_history_grid_bg";
		public static final String ITEM_BG = "color.sk_tr_colorkeys_item_bg";
		public static final String ITEM_HOT_FLAG = "drawable.sk_tr_colorkeys_item_hot_flag";
		public static final String NOTICE_BG = "color.sk_tr_colorkeys_notice_bg";
		public static final String NOTICE_TEXT = "color.sk_tr_colorkeys_notice_text";
		public static final String RECORD_TITLE_BG = "color.sk_tr_colorkeys_record_title_bg";
		public static final String SUCCESS_POINT_TEXT = "color.sk_tr_colorkeys_success_point_text";
		public static final String SUCCESS_POINT_TITLE_BG = "color.sk_tr_colorkeys_success_point_title_bg";
		public static final String SUCCESS_POINT_VALUE = "color.sk_tr_colorkeys_success_point_value";
		public static final String areaBg = "color.sk_tr_colorkeys_area_bg";
		/**
		 * A drawable although the name reads as text; tag1Text and tag2Text below are drawables
		 * too.
		 */
		public static final String buttonText = "drawable.sk_tr_colorkeys_button_text";
		public static final String ceLueZhanJiBackground = "color.sk_tr_colorkeys_ce_lue_zhan_ji_background";
		public static final String chengGongLvBackground = "color.sk_tr_colorkeys_cheng_gong_lv_background";
		public static final String chengGongLvLabelText = "color.sk_tr_colorkeys_cheng_gong_lv_label_text";
		public static final String columnarBackground = "color.sk_tr_colorkeys_columnar_background";
		public static final String columnarBar = "color.sk_tr_colorkeys_columnar_bar";
		public static final String columnarBg = "color.sk_tr_colorkeys_columnar_bg";
		public static final String columnarBottomText = "color.sk_tr_colorkeys_columnar_bottom_text";
		public static final String columnarText = "color.sk_tr_colorkeys_columnar_text";
		public static final String columnarTopText = "color.sk_tr_colorkeys_columnar_top_text";
		public static final String dialogBg = "color.sk_tr_colorkeys_dialog_bg";
		public static final String dividerBackground = "color.sk_tr_colorkeys_divider_background";
		public static final String footerBg = "color.sk_tr_colorkeys_footer_bg";
		public static final String footerLine1Text = "color.sk_tr_colorkeys_footer_line1_text";
		public static final String footerLine2Bg = "color.sk_tr_colorkeys_footer_line2_bg";
		public static final String footerLine2Text = "color.sk_tr_colorkeys_footer_line2_text";
		public static final String footerTipsBg = "color.sk_tr_colorkeys_footer_tips_bg";
		public static final String footerTipsText = "color.sk_tr_colorkeys_footer_tips_text";
		public static final String headerBg = "color.sk_tr_colorkeys_header_bg";
		public static final String headerText = "color.sk_tr_colorkeys_header_text";
		public static final String hintText = "color.sk_tr_colorkeys_hint_text";
		public static final String historyButtonBg = "drawable.sk_tr_colorkeys_history_button_bg";
		public static final String historyButtonText = "color.sk_tr_colorkeys_history_button_text";
		public static final String itemBackground = "color.sk_tr_colorkeys_item_background";
		/**
		 * ITEM_BG already builds item_bg, so this key takes item_bg2, and colorKeys.itemBg takes
		 * item_bg3.
		 */
		public static final String itemBg = "color.sk_tr_colorkeys_item_bg2";
		public static final String itemDateBg = "color.sk_tr_colorkeys_item_date_bg";
		public static final String itemDateText = "color.sk_tr_colorkeys_item_date_text";
		public static final String itemDividerBg = "color.sk_tr_colorkeys_item_divider_bg";
		public static final String itemMax20dBg = "color.sk_tr_colorkeys_item_max20d_bg";
		public static final String itemMax20dText = "color.sk_tr_colorkeys_item_max20d_text";
		public static final String itemMax5dBg = "color.sk_tr_colorkeys_item_max5d_bg";
		public static final String itemMax5dText = "color.sk_tr_colorkeys_item_max5d_text";
		public static final String itemNameLayoutBg = "color.sk_tr_colorkeys_item_name_layout_bg";
		public static final String itemRootBg = "color.sk_tr_colorkeys_item_root_bg";
		public static final String itemStockCodeText = "color.sk_tr_colorkeys_item_stock_code_text";
		public static final String itemStockNameText = "color.sk_tr_colorkeys_item_stock_name_text";
		public static final String itemSubtextColor = "color.sk_tr_colorkeys_item_subtext_color";
		public static final String itemTextBg = "color.sk_tr_colorkeys_item_text_bg";
		public static final String itemTextColor = "color.sk_tr_colorkeys_item_text_color";
		public static final String itemTimeText = "color.sk_tr_colorkeys_item_time_text";
		public static final String lineColor = "color.sk_tr_colorkeys_line_color";
		public static final String listDivider = "color.sk_tr_colorkeys_list_divider";
		public static final String listHeaderBg = "color.sk_tr_colorkeys_list_header_bg";
		public static final String listHeaderText = "color.sk_tr_colorkeys_list_header_text";
		public static final String listItemBackground = "color.sk_tr_colorkeys_list_item_background";
		public static final String listItemBg = "color.sk_tr_colorkeys_list_item_bg";
		public static final String listItemDivider = "color.sk_tr_colorkeys_list_item_divider";
		public static final String listTitleBackground = "color.sk_tr_colorkeys_list_title_background";
		public static final String moreAreaBg = "color.sk_tr_colorkeys_more_area_bg";
		public static final String moreAreaLine1Text = "color.sk_tr_colorkeys_more_area_line1_text";
		public static final String moreAreaLine2Bg = "color.sk_tr_colorkeys_more_area_line2_bg";
		public static final String moreAreaLine2Text = "color.sk_tr_colorkeys_more_area_line2_text";
		public static final String msgText = "color.sk_tr_colorkeys_msg_text";
		public static final String pageBackground = "color.sk_tr_colorkeys_page_background";
		public static final String rowBackground = "color.sk_tr_colorkeys_row_background";
		public static final String stockCodeBackground = "color.sk_tr_colorkeys_stock_code_background";
		public static final String stockCodeColor = "color.sk_tr_colorkeys_stock_code_color";
		public static final String stockCodeText = "color.sk_tr_colorkeys_stock_code_text";
		public static final String stockNameColor = "color.sk_tr_colorkeys_stock_name_color";
		public static final String stockNameText = "color.sk_tr_colorkeys_stock_name_text";
		public static final String strategyLabelBackground = "color.sk_tr_colorkeys_strategy_label_background";
		public static final String successRateBackground = "color.sk_tr_colorkeys_success_rate_background";
		public static final String successRateLabelText = "color.sk_tr_colorkeys_success_rate_label_text";
		public static final String tag1Bg = "drawable.sk_tr_colorkeys_tag1_bg";
		public static final String tag1Text = "drawable.sk_tr_colorkeys_tag1_text";
		public static final String tag2Bg = "drawable.sk_tr_colorkeys_tag2_bg";
		public static final String tag2Text = "drawable.sk_tr_colorkeys_tag2_text";
		public static final String textColor = "color.sk_tr_colorkeys_text_color";
		public static final String titleText = "color.sk_tr_colorkeys_title_text";
	}

	/**
	 * clearIcon is a drawable and the other three keys are colours. Form.clearIcon,
	 * Common.clearIcon and DrawableAttrs.clearIcon are further clear icons, each a separate
	 * resource.
	 */
	public static final class ColorRes {
		public static final String clearIcon = "drawable.sk_tr_colorres_clear_icon";
		public static final String hintColor = "color.sk_tr_colorres_hint_color";
		public static final String listBgColor = "color.sk_tr_colorres_list_bg_color";
		public static final String textColor = "color.sk_tr_colorres_text_color";
	}

	/**
	 * pageBackground here builds page_background. colorRes2 lower-cases to the same colorres2
	 * part, so its pageBackground uses page_background2.
	 */
	public static final class ColorRes2 {
		public static final String dotColor = "color.sk_tr_colorres2_dot_color";
		public static final String pageBackground = "color.sk_tr_colorres2_page_background";
	}

	/**
	 * Colors.background, Page.background and PageColors.background are three colours, told apart
	 * only by the group part.
	 */
	public static final class Colors {
		public static final String background = "color.sk_tr_colors_background";
		public static final String divider = "color.sk_tr_colors_divider";
		public static final String marketBarBackground = "color.sk_tr_colors_market_bar_background";
		public static final String pageBackground = "color.sk_tr_colors_page_background";
	}

	/**
	 * Two drawable keys under the comingsoon group part.
	 */
	public static final class ComingSoon {
		public static final String centerImage = "drawable.sk_tr_comingsoon_center_image";
		public static final String image = "drawable.sk_tr_comingsoon_image";
	}

	/**
	 * Mostly colours; backIcon, buttonBackground, checkBoxIcon, clearIcon, searchIcon and
	 * titleBackIcon are drawables. h_text and h_text_disabled are already in snake case and pass
	 * into their names as written.
	 */
	public static final class Common {
		public static final String backIcon = "drawable.sk_tr_common_back_icon";
		public static final String barBackground = "color.sk_tr_common_bar_background";
		public static final String buttonBackground = "drawable.sk_tr_common_button_background";
		public static final String checkBoxIcon = "drawable.sk_tr_common_check_box_icon";
		public static final String clearIcon = "drawable.sk_tr_common_clear_icon";
		public static final String dividerBackground = "color.sk_tr_common_divider_background";
		public static final String h_text = "color.sk_tr_common_h_text";
		public static final String h_text_disabled = "color.sk_tr_common_h_text_disabled";
		public static final String inputTextColor = "color.sk_tr_common_input_text_color";
		public static final String itemBackground = "color.sk_tr_common_item_background";
		public static final String labelTextColor = "color.sk_tr_common_label_text_color";
		public static final String nameText = "color.sk_tr_common_name_text";
		public static final String pageBackground = "color.sk_tr_common_page_background";
		public static final String rowBackground = "color.sk_tr_common_row_background";
		public static final String searchIcon = "drawable.sk_tr_common_search_icon";
		public static final String tipBackground = "color.sk_tr_common_tip_background";
		public static final String titleBackIcon = "drawable.sk_tr_common_title_back_icon";
		public static final String valueTextColor = "color.sk_tr_common_value_text_color";
	}

	/**
	 * CommonColor and CursorColor both have COLOR_HIGHLIGHT and COLOR_NORMAL; the group part keeps
	 * the two pairs apart as four resources.
	 */
	public static final class CommonColor {
		public static final String COLOR_HIGHLIGHT = "color.sk_tr_commoncolor_color_highlight";
		public static final String COLOR_NORMAL = "color.sk_tr_commoncolor_color_normal";
	}

	/**
	 * Its field name is already in snake case, so the built name repeats it unchanged.
	 */
	public static final class Cstock {
		public static final String cs_bg_default = "color.sk_tr_cstock_cs_bg_default";
	}

	/**
	 * Same field names as CommonColor, but different resources, because cursorcolor is in each
	 * name.
	 */
	public static final class CursorColor {
		public static final String COLOR_HIGHLIGHT = "color.sk_tr_cursorcolor_color_highlight";
		public static final String COLOR_NORMAL = "color.sk_tr_cursorcolor_color_normal";
	}

	/**
	 * background is a colour; the two button keys are drawables.
	 */
	public static final class DialogKeys {
		public static final String background = "color.sk_tr_dialogkeys_background";
		public static final String negativeButton = "drawable.sk_tr_dialogkeys_negative_button";
		public static final String positiveButton = "drawable.sk_tr_dialogkeys_positive_button";
	}

	/**
	 * Two colour keys. DialogText and DialogKeys build different group parts, so their keys cannot
	 * collide.
	 */
	public static final class DialogText {
		public static final String button = "color.sk_tr_dialogtext_button";
		public static final String note = "color.sk_tr_dialogtext_note";
	}

	/**
	 * Holds no dimensions. Its keys are drawables plus one colour, noData, and they are type.name
	 * strings like the rest, not dimen ids.
	 */
	public static final class DimenRes {
		public static final String LOADING_ICON = "drawable.sk_tr_dimenres_loading_icon";
		public static final String emptyIcon = "drawable.sk_tr_dimenres_empty_icon";
		public static final String emptyImage = "drawable.sk_tr_dimenres_empty_image";
		public static final String noData = "color.sk_tr_dimenres_no_data";
		public static final String noDataIcon = "drawable.sk_tr_dimenres_no_data_icon";
		public static final String noDataImage = "drawable.sk_tr_dimenres_no_data_image";
	}

	/**
	 * One colour key.
	 */
	public static final class Discovery {
		public static final String adHeaderBg = "color.sk_tr_discovery_ad_header_bg";
	}

	/**
	 * Divider, capitalised, builds sk_tr_divider_ names such as sk_tr_divider_divider_color. The
	 * lower-case divider group at the end builds sk_tr_divider_color, so the two do not clash.
	 */
	public static final class Divider {
		public static final String contentBackground = "color.sk_tr_divider_content_background";
		public static final String dividerColor = "color.sk_tr_divider_divider_color";
	}

	/**
	 * One colour, separate from ListColorKeys.DIVIDER, IconAttrs.listDivider, Key.listDivider and
	 * the other list dividers.
	 */
	public static final class DividerAttrs {
		public static final String listDivider = "color.sk_tr_dividerattrs_list_divider";
	}

	/**
	 * Despite the name, many keys here are colours, for example WEBVIEW_BG and itemTextColor. The
	 * UPPER_CASE fields at the top share the drawableattrs name part with the camelCase fields and
	 * with the drawableAttrs group.
	 */
	public static final class DrawableAttrs {
		public static final String LOGIN_LISTITEM_BG = "color.sk_tr_drawableattrs_login_listitem_bg";
		public static final String SEARCH_EDITTEXT_BG = "color.sk_tr_drawableattrs_search_edittext_bg";
		public static final String TITLE_BACK = "drawable.sk_tr_drawableattrs_title_back";
		/**
		 * A colour key, as is the next one, though both names speak of drawables.
		 */
		public static final String TITLE_LEFT_DRAWABLE_ICO = "color.sk_tr_drawableattrs_title_left_drawable_ico";
		public static final String TITLE_RIGHT_DRAWABLE_SUP_SEACH = "color.sk_tr_drawableattrs_title_right_drawable_sup_seach";
		public static final String WEBVIEW_BG = "color.sk_tr_drawableattrs_webview_bg";
		public static final String aboutIcon = "drawable.sk_tr_drawableattrs_about_icon";
		public static final String avatarOptionTextColor = "color.sk_tr_drawableattrs_avatar_option_text_color";
		public static final String avatarPopupBackground = "drawable.sk_tr_drawableattrs_avatar_popup_background";
		public static final String avatarPopupTitleColor = "color.sk_tr_drawableattrs_avatar_popup_title_color";
		public static final String backIcon = "drawable.sk_tr_drawableattrs_back_icon";
		public static final String bgDepartItem = "color.sk_tr_drawableattrs_bg_depart_item";
		public static final String bgDueChild = "color.sk_tr_drawableattrs_bg_due_child";
		public static final String bgDueGroup = "color.sk_tr_drawableattrs_bg_due_group";
		public static final String bgUserHeader = "drawable.sk_tr_drawableattrs_bg_user_header";
		public static final String buttonBackground = "drawable.sk_tr_drawableattrs_button_background";
		public static final String checkupIcon = "drawable.sk_tr_drawableattrs_checkup_icon";
		public static final String clearIcon = "drawable.sk_tr_drawableattrs_clear_icon";
		public static final String codeButtonBackground = "drawable.sk_tr_drawableattrs_code_button_background";
		public static final String codeButtonTextColor = "color.sk_tr_drawableattrs_code_button_text_color";
		public static final String colorDueChildTitle = "color.sk_tr_drawableattrs_color_due_child_title";
		public static final String colorDueText = "color.sk_tr_drawableattrs_color_due_text";
		public static final String colorExpired = "color.sk_tr_drawableattrs_color_expired";
		public static final String colorValid = "color.sk_tr_drawableattrs_color_valid";
		public static final String contentTextColor = "color.sk_tr_drawableattrs_content_text_color";
		public static final String dayModeIcon = "drawable.sk_tr_drawableattrs_day_mode_icon";
		public static final String defaultIcon = "drawable.sk_tr_drawableattrs_default_icon";
		public static final String defaultUserIcon = "drawable.sk_tr_drawableattrs_default_user_icon";
		public static final String dividerColor = "color.sk_tr_drawableattrs_divider_color";
		public static final String dockBackground = "color.sk_tr_drawableattrs_dock_background";
		public static final String editBackground = "color.sk_tr_drawableattrs_edit_background";
		public static final String editTextColor = "color.sk_tr_drawableattrs_edit_text_color";
		public static final String emptyActionText = "color.sk_tr_drawableattrs_empty_action_text";
		public static final String emptyIcon = "drawable.sk_tr_drawableattrs_empty_icon";
		public static final String emptyImage = "drawable.sk_tr_drawableattrs_empty_image";
		public static final String emptyPageIcon = "drawable.sk_tr_drawableattrs_empty_page_icon";
		public static final String emptyPageImage = "drawable.sk_tr_drawableattrs_empty_page_image";
		public static final String emptyTextColor = "color.sk_tr_drawableattrs_empty_text_color";
		public static final String formBackground = "color.sk_tr_drawableattrs_form_background";
		public static final String goldIcon = "drawable.sk_tr_drawableattrs_gold_icon";
		public static final String headerBackground = "color.sk_tr_drawableattrs_header_background";
		public static final String ic_back = "drawable.sk_tr_drawableattrs_ic_back";
		public static final String iconBack = "drawable.sk_tr_drawableattrs_icon_back";
		public static final String iconTextColor = "color.sk_tr_drawableattrs_icon_text_color";
		public static final String idTextColor = "color.sk_tr_drawableattrs_id_text_color";
		public static final String imgNoData = "drawable.sk_tr_drawableattrs_img_no_data";
		public static final String inputBackground = "color.sk_tr_drawableattrs_input_background";
		public static final String inputRowBackground = "color.sk_tr_drawableattrs_input_row_background";
		public static final String inputTextColor = "color.sk_tr_drawableattrs_input_text_color";
		public static final String itemBackground = "color.sk_tr_drawableattrs_item_background";
		public static final String itemBackgroundColor = "color.sk_tr_drawableattrs_item_background_color";
		public static final String itemLabelColor = "color.sk_tr_drawableattrs_item_label_color";
		public static final String itemTextColor = "color.sk_tr_drawableattrs_item_text_color";
		public static final String joinQqIcon = "drawable.sk_tr_drawableattrs_join_qq_icon";
		public static final String labelTextColor = "color.sk_tr_drawableattrs_label_text_color";
		public static final String levelIcon = "drawable.sk_tr_drawableattrs_level_icon";
		public static final String linkTextColor = "color.sk_tr_drawableattrs_link_text_color";
		public static final String loadingIcon = "drawable.sk_tr_drawableattrs_loading_icon";
		public static final String loginInfoTextColor = "color.sk_tr_drawableattrs_login_info_text_color";
		public static final String loginedInfoBackground = "color.sk_tr_drawableattrs_logined_info_background";
		public static final String logoutButtonBackground = "drawable.sk_tr_drawableattrs_logout_button_background";
		public static final String mainBackgroundColor = "color.sk_tr_drawableattrs_main_background_color";
		public static final String mainBgColor = "color.sk_tr_drawableattrs_main_bg_color";
		public static final String mainTextColor = "color.sk_tr_drawableattrs_main_text_color";
		public static final String mncgEmptyImage = "drawable.sk_tr_drawableattrs_mncg_empty_image";
		public static final String newsImagePlaceholder = "drawable.sk_tr_drawableattrs_news_image_placeholder";
		public static final String nextButtonBackground = "drawable.sk_tr_drawableattrs_next_button_background";
		public static final String nightModeIcon = "drawable.sk_tr_drawableattrs_night_mode_icon";
		public static final String otherLoginTextColor = "color.sk_tr_drawableattrs_other_login_text_color";
		public static final String privilegeIcon = "drawable.sk_tr_drawableattrs_privilege_icon";
		public static final String radioButtonDrawable = "drawable.sk_tr_drawableattrs_radio_button_drawable";
		public static final String radioTextColor = "color.sk_tr_drawableattrs_radio_text_color";
		public static final String registButtonBackground = "drawable.sk_tr_drawableattrs_regist_button_background";
		public static final String rightButtonBackground = "drawable.sk_tr_drawableattrs_right_button_background";
		public static final String rightButtonTextColor = "color.sk_tr_drawableattrs_right_button_text_color";
		public static final String rowBackground = "color.sk_tr_drawableattrs_row_background";
		public static final String sectionBackground = "color.sk_tr_drawableattrs_section_background";
		public static final String shoppingIcon = "drawable.sk_tr_drawableattrs_shopping_icon";
		public static final String signinIcon = "drawable.sk_tr_drawableattrs_signin_icon";
		public static final String tipTextColor = "color.sk_tr_drawableattrs_tip_text_color";
		/**
		 * TITLE_BACK already builds title_back, so this field takes title_back2. titleBackIcon,
		 * titleBarBack and iconBack are still other resources.
		 */
		public static final String titleBack = "drawable.sk_tr_drawableattrs_title_back2";
		public static final String titleBackIcon = "drawable.sk_tr_drawableattrs_title_back_icon";
		public static final String titleBarBack = "drawable.sk_tr_drawableattrs_title_bar_back";
		public static final String titleButtonBackground = "drawable.sk_tr_drawableattrs_title_button_background";
		public static final String titleButtonTextColor = "color.sk_tr_drawableattrs_title_button_text_color";
		public static final String titleIcon = "drawable.sk_tr_drawableattrs_title_icon";
		public static final String titleLeftIcon = "drawable.sk_tr_drawableattrs_title_left_icon";
		public static final String topButtonBackground = "drawable.sk_tr_drawableattrs_top_button_background";
		public static final String topButtonTextColor = "color.sk_tr_drawableattrs_top_button_text_color";
		public static final String topRightButtonBg = "drawable.sk_tr_drawableattrs_top_right_button_bg";
		public static final String topRightButtonTextColor = "color.sk_tr_drawableattrs_top_right_button_text_color";
		public static final String upgradeIcon = "drawable.sk_tr_drawableattrs_upgrade_icon";
		public static final String valueTextColor = "color.sk_tr_drawableattrs_value_text_color";
		public static final String webBackground = "color.sk_tr_drawableattrs_web_background";
	}

	/**
	 * Mostly colours, including its own UP_COLOR, DOWN_COLOR, RISE_COLOR, FALL_COLOR and
	 * FLAT_COLOR. These are separate from the ListColorKeys colours that PriceColorUtils reads.
	 */
	public static final class DrawableIds {
		public static final String BACKGROUND = "color.sk_tr_drawableids_background";
		public static final String DOWN_COLOR = "color.sk_tr_drawableids_down_color";
		public static final String FALL_COLOR = "color.sk_tr_drawableids_fall_color";
		public static final String FLAT_COLOR = "color.sk_tr_drawableids_flat_color";
		public static final String INFO_MARK_COLOR = "color.sk_tr_drawableids_info_mark_color";
		public static final String NAME_TEXT = "color.sk_tr_drawableids_name_text";
		public static final String NAME_TEXT_COLOR = "color.sk_tr_drawableids_name_text_color";
		public static final String PULL_LOADING = "drawable.sk_tr_drawableids_pull_loading";
		public static final String RDG_TEXT = "color.sk_tr_drawableids_rdg_text";
		public static final String RISE_ARROW = "drawable.sk_tr_drawableids_rise_arrow";
		public static final String RISE_COLOR = "color.sk_tr_drawableids_rise_color";
		public static final String ROW_BACKGROUND = "color.sk_tr_drawableids_row_background";
		public static final String SELECTED_LINE_COLOR = "color.sk_tr_drawableids_selected_line_color";
		public static final String SELECTED_TEXT_COLOR = "color.sk_tr_drawableids_selected_text_color";
		public static final String TAB_INDICATOR = "color.sk_tr_drawableids_tab_indicator";
		public static final String TING_PAI_TEXT = "color.sk_tr_drawableids_ting_pai_text";
		public static final String UNSELECTED_TEXT_COLOR = "color.sk_tr_drawableids_unselected_text_color";
		public static final String UP_COLOR = "color.sk_tr_drawableids_up_color";
		public static final String barBackground = "color.sk_tr_drawableids_bar_background";
		public static final String chartBackground = "color.sk_tr_drawableids_chart_background";
		public static final String chartText = "color.sk_tr_drawableids_chart_text";
		public static final String chartTextColor = "color.sk_tr_drawableids_chart_text_color";
		public static final String chartValueText = "color.sk_tr_drawableids_chart_value_text";
		public static final String contentBg = "color.sk_tr_drawableids_content_bg";
		public static final String divider = "color.sk_tr_drawableids_divider";
		public static final String emptyBackground = "color.sk_tr_drawableids_empty_background";
		public static final String emptyViewBg = "color.sk_tr_drawableids_empty_view_bg";
		public static final String endBarColor = "color.sk_tr_drawableids_end_bar_color";
		public static final String headIcon = "drawable.sk_tr_drawableids_head_icon";
		public static final String headerBackground = "color.sk_tr_drawableids_header_background";
		public static final String headerTextColor = "color.sk_tr_drawableids_header_text_color";
		public static final String infoMark = "color.sk_tr_drawableids_info_mark";
		public static final String itemBackground = "color.sk_tr_drawableids_item_background";
		public static final String itemTextColor = "color.sk_tr_drawableids_item_text_color";
		public static final String listBackground = "color.sk_tr_drawableids_list_background";
		public static final String listDivider = "color.sk_tr_drawableids_list_divider";
		public static final String loading = "drawable.sk_tr_drawableids_loading";
		public static final String loadingDrawable = "drawable.sk_tr_drawableids_loading_drawable";
		public static final String loadingIcon = "drawable.sk_tr_drawableids_loading_icon";
		public static final String menuBackgroundColor = "color.sk_tr_drawableids_menu_background_color";
		public static final String menuBarBackground = "color.sk_tr_drawableids_menu_bar_background";
		public static final String menuItemColor = "color.sk_tr_drawableids_menu_item_color";
		public static final String menuTextColor = "color.sk_tr_drawableids_menu_text_color";
		public static final String newIcon = "drawable.sk_tr_drawableids_new_icon";
		public static final String pageBackground = "color.sk_tr_drawableids_page_background";
		public static final String pageBackgroundColor = "color.sk_tr_drawableids_page_background_color";
		public static final String pageTextColor = "color.sk_tr_drawableids_page_text_color";
		public static final String popupBackground = "color.sk_tr_drawableids_popup_background";
		public static final String rdgBackground = "color.sk_tr_drawableids_rdg_background";
		public static final String refreshLoading = "drawable.sk_tr_drawableids_refresh_loading";
		public static final String rightArrow = "drawable.sk_tr_drawableids_right_arrow";
		/**
		 * ROW_BACKGROUND already takes row_background, so this key is row_background2.
		 */
		public static final String rowBackground = "color.sk_tr_drawableids_row_background2";
		public static final String rowText = "color.sk_tr_drawableids_row_text";
		public static final String tabCheckedIcon = "drawable.sk_tr_drawableids_tab_checked_icon";
		public static final String tabTextColor = "color.sk_tr_drawableids_tab_text_color";
		public static final String tabUncheckedIcon = "drawable.sk_tr_drawableids_tab_unchecked_icon";
		public static final String tableBackground = "color.sk_tr_drawableids_table_background";
		public static final String titleBackground = "color.sk_tr_drawableids_title_background";
		public static final String titleTextColor = "color.sk_tr_drawableids_title_text_color";
		public static final String topBarColor = "color.sk_tr_drawableids_top_bar_color";
	}

	/**
	 * One drawable. Images.emptyPage, DrawableAttrs.emptyPageImage and MncgImage.emptyImage are
	 * other empty-page images, each its own resource.
	 */
	public static final class EmptyPageDrawables {
		public static final String emptyImage = "drawable.sk_tr_emptypagedrawables_empty_image";
	}

	/**
	 * One colour key whose snake_case field name passes into the name as written.
	 */
	public static final class Font {
		public static final String f_text_third = "color.sk_tr_font_f_text_third";
	}

	/**
	 * clearIcon, codeButtonBackground, submitButtonBackground and titleBackIcon are drawables; the
	 * other keys are colours.
	 */
	public static final class Form {
		public static final String clearIcon = "drawable.sk_tr_form_clear_icon";
		public static final String codeButtonBackground = "drawable.sk_tr_form_code_button_background";
		public static final String codeButtonTextColor = "color.sk_tr_form_code_button_text_color";
		public static final String dividerColor = "color.sk_tr_form_divider_color";
		public static final String highlightTextColor = "color.sk_tr_form_highlight_text_color";
		public static final String inputTextColor = "color.sk_tr_form_input_text_color";
		public static final String rowBackground = "color.sk_tr_form_row_background";
		public static final String submitButtonBackground = "drawable.sk_tr_form_submit_button_background";
		public static final String titleBackIcon = "drawable.sk_tr_form_title_back_icon";
	}

	/**
	 * backIcon is the only drawable; all the cycle keys and bodyBg are colours.
	 */
	public static final class Fund {
		public static final String backIcon = "drawable.sk_tr_fund_back_icon";
		public static final String bodyBg = "color.sk_tr_fund_body_bg";
		public static final String cycleFeatureFont = "color.sk_tr_fund_cycle_feature_font";
		public static final String cycleGrayInnerBg = "color.sk_tr_fund_cycle_gray_inner_bg";
		public static final String cycleGrayOutBg = "color.sk_tr_fund_cycle_gray_out_bg";
		public static final String cycleGreenBg = "color.sk_tr_fund_cycle_green_bg";
		public static final String cycleRedBg = "color.sk_tr_fund_cycle_red_bg";
		public static final String cycleTipFont = "color.sk_tr_fund_cycle_tip_font";
		public static final String cycleTitleFont = "color.sk_tr_fund_cycle_title_font";
		public static final String cycleTopFont = "color.sk_tr_fund_cycle_top_font";
		public static final String cycleWhiteInner = "color.sk_tr_fund_cycle_white_inner";
	}

	/**
	 * Header.headerTextColor, IconAttrs.headerTextColor, IconIds.HEAD_TEXT_COLOR and
	 * DrawableIds.headerTextColor are four different colours.
	 */
	public static final class Header {
		public static final String headerTextColor = "color.sk_tr_header_header_text_color";
	}

	/**
	 * One colour key.
	 */
	public static final class Hint {
		public static final String warningColor = "color.sk_tr_hint_warning_color";
	}

	/**
	 * Icon, Icons and Images each have a titleBack drawable; the group part keeps the three apart.
	 */
	public static final class Icon {
		public static final String titleBack = "drawable.sk_tr_icon_title_back";
	}

	/**
	 * Mixes colours and drawables, and some names point the wrong way: menuBackSrc and moveTopSrc
	 * are colours, while headerBackground is a drawable next to the colour headerBg.
	 */
	public static final class IconAttrs {
		/**
		 * This key builds line_number_color and lineNumber builds line_number, so the two do not
		 * clash and need no digit.
		 */
		public static final String LINE_NUMBER_COLOR = "color.sk_tr_iconattrs_line_number_color";
		public static final String addBtnBackground = "drawable.sk_tr_iconattrs_add_btn_background";
		public static final String addBtnTextColor = "color.sk_tr_iconattrs_add_btn_text_color";
		public static final String alertIcon = "drawable.sk_tr_iconattrs_alert_icon";
		public static final String back = "drawable.sk_tr_iconattrs_back";
		public static final String backIcon = "drawable.sk_tr_iconattrs_back_icon";
		public static final String backgroundColor = "color.sk_tr_iconattrs_background_color";
		public static final String blockBg = "color.sk_tr_iconattrs_block_bg";
		public static final String blockSeparator = "color.sk_tr_iconattrs_block_separator";
		public static final String bottomBackground = "color.sk_tr_iconattrs_bottom_background";
		public static final String bottomSeparatorColor = "color.sk_tr_iconattrs_bottom_separator_color";
		public static final String checkBoxDrawable = "drawable.sk_tr_iconattrs_check_box_drawable";
		public static final String codeTextColor = "color.sk_tr_iconattrs_code_text_color";
		public static final String delButtonBackground = "drawable.sk_tr_iconattrs_del_button_background";
		public static final String delButtonTextColor = "color.sk_tr_iconattrs_del_button_text_color";
		public static final String divider = "color.sk_tr_iconattrs_divider";
		public static final String dragIcon = "drawable.sk_tr_iconattrs_drag_icon";
		public static final String editIcon = "drawable.sk_tr_iconattrs_edit_icon";
		public static final String footerBgColor = "color.sk_tr_iconattrs_footer_bg_color";
		public static final String guideCircle = "color.sk_tr_iconattrs_guide_circle";
		public static final String guideSideImage = "drawable.sk_tr_iconattrs_guide_side_image";
		public static final String headerBackground = "drawable.sk_tr_iconattrs_header_background";
		public static final String headerBg = "color.sk_tr_iconattrs_header_bg";
		public static final String headerTextColor = "color.sk_tr_iconattrs_header_text_color";
		public static final String itemBackground = "color.sk_tr_iconattrs_item_background";
		public static final String itemDividerColor = "color.sk_tr_iconattrs_item_divider_color";
		public static final String itemNameColor = "color.sk_tr_iconattrs_item_name_color";
		public static final String itemReadTextColor = "color.sk_tr_iconattrs_item_read_text_color";
		public static final String itemSeparator = "color.sk_tr_iconattrs_item_separator";
		public static final String itemTextColor = "color.sk_tr_iconattrs_item_text_color";
		public static final String itemTimeColor = "color.sk_tr_iconattrs_item_time_color";
		public static final String labelBg = "color.sk_tr_iconattrs_label_bg";
		public static final String labelTextColor = "color.sk_tr_iconattrs_label_text_color";
		public static final String lineNumber = "color.sk_tr_iconattrs_line_number";
		public static final String listDivider = "color.sk_tr_iconattrs_list_divider";
		public static final String menuBackSrc = "color.sk_tr_iconattrs_menu_back_src";
		public static final String moveTopIcon = "drawable.sk_tr_iconattrs_move_top_icon";
		public static final String moveTopSrc = "color.sk_tr_iconattrs_move_top_src";
		public static final String nameTextColor = "color.sk_tr_iconattrs_name_text_color";
		public static final String oneKeyButtonBackground = "drawable.sk_tr_iconattrs_one_key_button_background";
		public static final String oneKeyButtonTextColor = "color.sk_tr_iconattrs_one_key_button_text_color";
		public static final String pageBackground = "color.sk_tr_iconattrs_page_background";
		public static final String rootBackground = "color.sk_tr_iconattrs_root_background";
		public static final String searchIcon = "drawable.sk_tr_iconattrs_search_icon";
		public static final String separator = "color.sk_tr_iconattrs_separator";
		public static final String separatorBackground = "color.sk_tr_iconattrs_separator_background";
		public static final String tableBackground = "color.sk_tr_iconattrs_table_background";
		public static final String textColor = "color.sk_tr_iconattrs_text_color";
		public static final String titleBack = "drawable.sk_tr_iconattrs_title_back";
		public static final String titleLeftIcon = "drawable.sk_tr_iconattrs_title_left_icon";
		public static final String titleRightIcon = "drawable.sk_tr_iconattrs_title_right_icon";
		public static final String titleSearchSrc = "drawable.sk_tr_iconattrs_title_search_src";
		public static final String yidongContentColor = "color.sk_tr_iconattrs_yidong_content_color";
		public static final String yidongDotIcon = "drawable.sk_tr_iconattrs_yidong_dot_icon";
		public static final String yidongItemBg = "color.sk_tr_iconattrs_yidong_item_bg";
		public static final String yidongLineColor = "color.sk_tr_iconattrs_yidong_line_color";
		public static final String yidongStockNameColor = "color.sk_tr_iconattrs_yidong_stock_name_color";
		public static final String yidongTimeColor = "color.sk_tr_iconattrs_yidong_time_color";
		public static final String yidongTimeTagBg = "drawable.sk_tr_iconattrs_yidong_time_tag_bg";
		public static final String zxgItemBackground = "color.sk_tr_iconattrs_zxg_item_background";
		public static final String zxgItemDivider = "color.sk_tr_iconattrs_zxg_item_divider";
		public static final String zxgItemReadText = "color.sk_tr_iconattrs_zxg_item_read_text";
		public static final String zxgItemText = "color.sk_tr_iconattrs_zxg_item_text";
		public static final String zxgItemTimeText = "color.sk_tr_iconattrs_zxg_item_time_text";
	}

	/**
	 * ICON_LEFT, ICON_RIGHT, PROGRESS_DRAWABLE, defaultTaskIcon, goButtonBg and
	 * levelProgressDrawable are the drawables; the rest are colours.
	 */
	public static final class IconIds {
		public static final String BACKGROUND = "color.sk_tr_iconids_background";
		public static final String HEAD_TEXT_COLOR = "color.sk_tr_iconids_head_text_color";
		public static final String HINT = "color.sk_tr_iconids_hint";
		public static final String ICON_LEFT = "drawable.sk_tr_iconids_icon_left";
		public static final String ICON_RIGHT = "drawable.sk_tr_iconids_icon_right";
		public static final String MENU_BAR_BACKGROUND = "color.sk_tr_iconids_menu_bar_background";
		public static final String MENU_ITEM_COLOR = "color.sk_tr_iconids_menu_item_color";
		/**
		 * This key does not follow the naming rule. It holds the same string as
		 * levelProgressDrawable below, so both fields name one resource, and changing only one of
		 * them would split them.
		 */
		public static final String PROGRESS_DRAWABLE = "drawable.sk_tr_iconids_level_progress_drawable";
		public static final String coinTextColor = "color.sk_tr_iconids_coin_text_color";
		public static final String defaultTaskIcon = "drawable.sk_tr_iconids_default_task_icon";
		public static final String dividerColor = "color.sk_tr_iconids_divider_color";
		public static final String doneTextColor = "color.sk_tr_iconids_done_text_color";
		public static final String errTextColor = "color.sk_tr_iconids_err_text_color";
		public static final String goButtonBg = "drawable.sk_tr_iconids_go_button_bg";
		public static final String goButtonTextColor = "color.sk_tr_iconids_go_button_text_color";
		public static final String itemBackground = "color.sk_tr_iconids_item_background";
		public static final String itemNameColor = "color.sk_tr_iconids_item_name_color";
		public static final String levelProgressDrawable = "drawable.sk_tr_iconids_level_progress_drawable";
		public static final String menuDrawableColor = "color.sk_tr_iconids_menu_drawable_color";
		public static final String myItemBgColor = "color.sk_tr_iconids_my_item_bg_color";
		public static final String pageBackground = "color.sk_tr_iconids_page_background";
		public static final String pageBgColor = "color.sk_tr_iconids_page_bg_color";
		public static final String rowBackground = "color.sk_tr_iconids_row_background";
		public static final String sectionBgColor = "color.sk_tr_iconids_section_bg_color";
		public static final String separatorColor = "color.sk_tr_iconids_separator_color";
		public static final String titleBarHint = "color.sk_tr_iconids_title_bar_hint";
		public static final String titleColor = "color.sk_tr_iconids_title_color";
		public static final String todayItemBgColor = "color.sk_tr_iconids_today_item_bg_color";
		public static final String todayItemBottomColor = "color.sk_tr_iconids_today_item_bottom_color";
		public static final String todayItemStatusColor = "color.sk_tr_iconids_today_item_status_color";
		public static final String todayItemTextColor = "color.sk_tr_iconids_today_item_text_color";
	}

	/**
	 * Three drawable keys.
	 */
	public static final class Icons {
		public static final String backIcon = "drawable.sk_tr_icons_back_icon";
		public static final String ic_answer_stock = "drawable.sk_tr_icons_ic_answer_stock";
		public static final String titleBack = "drawable.sk_tr_icons_title_back";
	}

	/**
	 * Two drawable keys, separate from Icon.titleBack and Icons.titleBack.
	 */
	public static final class Images {
		public static final String emptyPage = "drawable.sk_tr_images_empty_page";
		public static final String titleBack = "drawable.sk_tr_images_title_back";
	}

	/**
	 * Mostly colours. checkBoxDrawable, deleteButtonBackground and selectAllButtonBackground are
	 * drawables, and itemNameTextSize is an int.
	 */
	public static final class Key {
		public static final String bottomPanelBackground = "color.sk_tr_key_bottom_panel_background";
		public static final String checkBoxDrawable = "drawable.sk_tr_key_check_box_drawable";
		public static final String deleteButtonBackground = "drawable.sk_tr_key_delete_button_background";
		public static final String deleteButtonTextColor = "color.sk_tr_key_delete_button_text_color";
		public static final String emptyViewBackground = "color.sk_tr_key_empty_view_background";
		public static final String itemDetailTextColor = "color.sk_tr_key_item_detail_text_color";
		public static final String itemNameTextColor = "color.sk_tr_key_item_name_text_color";
		/**
		 * A dimen id from cn.galvizo.pf.R, to be passed to resource lookups as an id; it is not a
		 * pixel size. ThemeAttr.itemNameTextSize is a different dimen.
		 */
		public static final int itemNameTextSize = cn.galvizo.pf.R.dimen.sk_tr_key_item_name_text_size;
		public static final String lastBarBackground = "color.sk_tr_key_last_bar_background";
		public static final String listDivider = "color.sk_tr_key_list_divider";
		public static final String pageBackground = "color.sk_tr_key_page_background";
		public static final String selectAllButtonBackground = "drawable.sk_tr_key_select_all_button_background";
		public static final String selectAllTextColor = "color.sk_tr_key_select_all_text_color";
		public static final String subtitleBackground = "color.sk_tr_key_subtitle_background";
		public static final String subtitleTextColor = "color.sk_tr_key_subtitle_text_color";
	}

	/**
	 * Colours, plus drawables for the icons and the prev and next buttons. Near-twins such as UP,
	 * upColor, rise and riseColor are separate colours.
	 */
	public static final class ListColorKeys {
		public static final String ACCENT = "color.sk_tr_listcolorkeys_accent";
		public static final String ADD_OPTIONAL_ICON = "drawable.sk_tr_listcolorkeys_add_optional_icon";
		public static final String ALERT_BAR_BG = "color.sk_tr_listcolorkeys_alert_bar_bg";
		public static final String ALERT_BAR_TEXT = "color.sk_tr_listcolorkeys_alert_bar_text";
		public static final String BACKGROUND = "color.sk_tr_listcolorkeys_background";
		public static final String BORDER = "color.sk_tr_listcolorkeys_border";
		public static final String BORDER_COLOR = "color.sk_tr_listcolorkeys_border_color";
		public static final String BOTTOM_BAR_BG = "color.sk_tr_listcolorkeys_bottom_bar_bg";
		public static final String BOTTOM_BAR_LINE = "color.sk_tr_listcolorkeys_bottom_bar_line";
		public static final String BUY_PRICE = "color.sk_tr_listcolorkeys_buy_price";
		public static final String CONTENT_TEXT = "color.sk_tr_listcolorkeys_content_text";
		public static final String CONTENT_TEXT_SECONDARY = "color.sk_tr_listcolorkeys_content_text_secondary";
		public static final String DEL_OPTIONAL_ICON = "drawable.sk_tr_listcolorkeys_del_optional_icon";
		public static final String DIAGNOSE_ICON = "drawable.sk_tr_listcolorkeys_diagnose_icon";
		public static final String DIVIDER = "color.sk_tr_listcolorkeys_divider";
		/**
		 * PriceColorUtils colours a value below its reference with DOWN, one above with UP, and an
		 * equal or zero value with FAIR. downColor and fall are other resources.
		 */
		public static final String DOWN = "color.sk_tr_listcolorkeys_down";
		public static final String FAIR = "color.sk_tr_listcolorkeys_fair";
		public static final String FLOAT_BG = "color.sk_tr_listcolorkeys_float_bg";
		public static final String FONT = "color.sk_tr_listcolorkeys_font";
		public static final String FORUM_ICON = "drawable.sk_tr_listcolorkeys_forum_icon";
		public static final String GRID_LABEL = "color.sk_tr_listcolorkeys_grid_label";
		public static final String GROUP_BG = "color.sk_tr_listcolorkeys_group_bg";
		public static final String GROUP_TEXT = "color.sk_tr_listcolorkeys_group_text";
		public static final String ICON_ALERT = "drawable.sk_tr_listcolorkeys_icon_alert";
		public static final String ICON_BKGG = "drawable.sk_tr_listcolorkeys_icon_bkgg";
		public static final String ICON_BKLL = "drawable.sk_tr_listcolorkeys_icon_bkll";
		public static final String ICON_QUICK_BUY = "drawable.sk_tr_listcolorkeys_icon_quick_buy";
		public static final String ICON_QUICK_SELL = "drawable.sk_tr_listcolorkeys_icon_quick_sell";
		public static final String ICON_SEARCH = "drawable.sk_tr_listcolorkeys_icon_search";
		public static final String ICON_SHARE = "drawable.sk_tr_listcolorkeys_icon_share";
		public static final String ICON_SIM_TRADE = "drawable.sk_tr_listcolorkeys_icon_sim_trade";
		public static final String IND_BACKGROUND = "color.sk_tr_listcolorkeys_ind_background";
		public static final String IND_BUTTON_BACKGROUND = "color.sk_tr_listcolorkeys_ind_button_background";
		public static final String IND_LIST_BORDER = "color.sk_tr_listcolorkeys_ind_list_border";
		public static final String IND_TEXT = "color.sk_tr_listcolorkeys_ind_text";
		public static final String IND_THEME = "color.sk_tr_listcolorkeys_ind_theme";
		public static final String ITEM_BG = "color.sk_tr_listcolorkeys_item_bg";
		public static final String ITEM_NAME_TEXT = "color.sk_tr_listcolorkeys_item_name_text";
		public static final String MENU_TEXT = "color.sk_tr_listcolorkeys_menu_text";
		public static final String MENU_TEXT_COLOR = "color.sk_tr_listcolorkeys_menu_text_color";
		public static final String NEXT_BUTTON = "drawable.sk_tr_listcolorkeys_next_button";
		public static final String NORMAL_TEXT = "color.sk_tr_listcolorkeys_normal_text";
		public static final String PIE_BORDER = "color.sk_tr_listcolorkeys_pie_border";
		public static final String POPUP_FILL_COLOR = "color.sk_tr_listcolorkeys_popup_fill_color";
		public static final String POPUP_STROKE_COLOR = "color.sk_tr_listcolorkeys_popup_stroke_color";
		public static final String PREV_BUTTON = "drawable.sk_tr_listcolorkeys_prev_button";
		public static final String SELECTED_TEXT = "color.sk_tr_listcolorkeys_selected_text";
		public static final String SELL_PRICE = "color.sk_tr_listcolorkeys_sell_price";
		public static final String TEXT = "color.sk_tr_listcolorkeys_text";
		public static final String TRADE_ICON = "drawable.sk_tr_listcolorkeys_trade_icon";
		public static final String UP = "color.sk_tr_listcolorkeys_up";
		public static final String ahIcon = "drawable.sk_tr_listcolorkeys_ah_icon";
		public static final String alarmIcon = "drawable.sk_tr_listcolorkeys_alarm_icon";
		public static final String axisText = "color.sk_tr_listcolorkeys_axis_text";
		/**
		 * BACKGROUND already builds background, so this key is background2; border and divider
		 * below take the digit in the same way.
		 */
		public static final String background = "color.sk_tr_listcolorkeys_background2";
		public static final String border = "color.sk_tr_listcolorkeys_border2";
		public static final String buttonBackground = "drawable.sk_tr_listcolorkeys_button_background";
		public static final String buyColor = "color.sk_tr_listcolorkeys_buy_color";
		public static final String chartBackground = "color.sk_tr_listcolorkeys_chart_background";
		public static final String collapseIcon = "drawable.sk_tr_listcolorkeys_collapse_icon";
		public static final String contentBg = "color.sk_tr_listcolorkeys_content_bg";
		public static final String deleteIcon = "drawable.sk_tr_listcolorkeys_delete_icon";
		public static final String detailTextColor = "color.sk_tr_listcolorkeys_detail_text_color";
		public static final String divider = "color.sk_tr_listcolorkeys_divider2";
		public static final String dividerColor = "color.sk_tr_listcolorkeys_divider_color";
		public static final String downColor = "color.sk_tr_listcolorkeys_down_color";
		public static final String editorBackground = "color.sk_tr_listcolorkeys_editor_background";
		public static final String expandIcon = "drawable.sk_tr_listcolorkeys_expand_icon";
		public static final String fall = "color.sk_tr_listcolorkeys_fall";
		public static final String fallColor = "color.sk_tr_listcolorkeys_fall_color";
		public static final String flat = "color.sk_tr_listcolorkeys_flat";
		public static final String flatColor = "color.sk_tr_listcolorkeys_flat_color";
		public static final String hkIcon = "drawable.sk_tr_listcolorkeys_hk_icon";
		public static final String menuBackground = "color.sk_tr_listcolorkeys_menu_background";
		public static final String moreBackground = "color.sk_tr_listcolorkeys_more_background";
		public static final String moreDivider = "color.sk_tr_listcolorkeys_more_divider";
		public static final String pageBackground = "color.sk_tr_listcolorkeys_page_background";
		public static final String priceAreaBackground = "color.sk_tr_listcolorkeys_price_area_background";
		public static final String rise = "color.sk_tr_listcolorkeys_rise";
		public static final String riseColor = "color.sk_tr_listcolorkeys_rise_color";
		public static final String rootBg = "color.sk_tr_listcolorkeys_root_bg";
		public static final String sellColor = "color.sk_tr_listcolorkeys_sell_color";
		public static final String subTitleText = "color.sk_tr_listcolorkeys_sub_title_text";
		public static final String textColor = "color.sk_tr_listcolorkeys_text_color";
		public static final String tipGroupBackground = "color.sk_tr_listcolorkeys_tip_group_background";
		public static final String tipGroupNameText = "color.sk_tr_listcolorkeys_tip_group_name_text";
		public static final String tipItemBackground = "color.sk_tr_listcolorkeys_tip_item_background";
		public static final String tipItemContentText = "color.sk_tr_listcolorkeys_tip_item_content_text";
		public static final String tipItemTitleText = "color.sk_tr_listcolorkeys_tip_item_title_text";
		public static final String tipText = "color.sk_tr_listcolorkeys_tip_text";
		public static final String titleBarBg = "color.sk_tr_listcolorkeys_title_bar_bg";
		public static final String titleText = "color.sk_tr_listcolorkeys_title_text";
		public static final String toTopButton = "drawable.sk_tr_listcolorkeys_to_top_button";
		public static final String topTipBackground = "color.sk_tr_listcolorkeys_top_tip_background";
		public static final String topTipText = "color.sk_tr_listcolorkeys_top_tip_text";
		public static final String upColor = "color.sk_tr_listcolorkeys_up_color";
		public static final String zijinBackground = "color.sk_tr_listcolorkeys_zijin_background";
		public static final String zijinBarBackground = "color.sk_tr_listcolorkeys_zijin_bar_background";
		public static final String zijinDividerCenter = "color.sk_tr_listcolorkeys_zijin_divider_center";
		public static final String zijinDividerLeft = "color.sk_tr_listcolorkeys_zijin_divider_left";
		public static final String zijinDividerRight = "color.sk_tr_listcolorkeys_zijin_divider_right";
		public static final String zijinPanelBackground = "color.sk_tr_listcolorkeys_zijin_panel_background";
		public static final String zijinTextColor = "color.sk_tr_listcolorkeys_zijin_text_color";
	}

	/**
	 * Four colour keys, separate from the same-named keys in other groups.
	 */
	public static final class LiveItem {
		public static final String contentBackground = "color.sk_tr_liveitem_content_background";
		public static final String dividerColor = "color.sk_tr_liveitem_divider_color";
		public static final String nameColor = "color.sk_tr_liveitem_name_color";
		public static final String tagBackground = "color.sk_tr_liveitem_tag_background";
	}

	/**
	 * SEARCH_BOX_BG_EMPTY and SEARCH_BOX_BG_INPUT are drawables; the rest are colours.
	 */
	public static final class LiveSearchAttrs {
		public static final String LIST_DIVIDER_COLOR = "color.sk_tr_livesearchattrs_list_divider_color";
		public static final String LIST_ITEM_BG = "color.sk_tr_livesearchattrs_list_item_bg";
		public static final String LIST_ITEM_TEXT_COLOR = "color.sk_tr_livesearchattrs_list_item_text_color";
		public static final String ROOT_BG = "color.sk_tr_livesearchattrs_root_bg";
		public static final String SEARCH_BAR_BG = "color.sk_tr_livesearchattrs_search_bar_bg";
		public static final String SEARCH_BOX_BG_EMPTY = "drawable.sk_tr_livesearchattrs_search_box_bg_empty";
		public static final String SEARCH_BOX_BG_INPUT = "drawable.sk_tr_livesearchattrs_search_box_bg_input";
		public static final String SEARCH_TEXT_COLOR = "color.sk_tr_livesearchattrs_search_text_color";
	}

	/**
	 * fansListBackIcon, hintIconBackground and searchIcon are drawables; every other key is a
	 * colour.
	 */
	public static final class Mncg {
		public static final String codeTextColor = "color.sk_tr_mncg_code_text_color";
		public static final String contentBackground = "color.sk_tr_mncg_content_background";
		public static final String dividerColor = "color.sk_tr_mncg_divider_color";
		public static final String fansListBackIcon = "drawable.sk_tr_mncg_fans_list_back_icon";
		public static final String headerBackgroundColor = "color.sk_tr_mncg_header_background_color";
		public static final String hintIconBackground = "drawable.sk_tr_mncg_hint_icon_background";
		public static final String hintTextColor = "color.sk_tr_mncg_hint_text_color";
		public static final String inputBackground = "color.sk_tr_mncg_input_background";
		public static final String itemBackgroundColor = "color.sk_tr_mncg_item_background_color";
		public static final String itemTextColor = "color.sk_tr_mncg_item_text_color";
		public static final String outputBackground = "color.sk_tr_mncg_output_background";
		public static final String pageBackground = "color.sk_tr_mncg_page_background";
		public static final String primaryText = "color.sk_tr_mncg_primary_text";
		public static final String searchIcon = "drawable.sk_tr_mncg_search_icon";
		public static final String secondaryText = "color.sk_tr_mncg_secondary_text";
		public static final String stateTextColor = "color.sk_tr_mncg_state_text_color";
		public static final String tabBarBackground = "color.sk_tr_mncg_tab_bar_background";
	}

	/**
	 * A group of its own, mncgimage, so its key cannot meet any Mncg name.
	 */
	public static final class MncgImage {
		public static final String emptyImage = "drawable.sk_tr_mncgimage_empty_image";
	}

	/**
	 * MyStock.addedText and Search.addedText are separate colours.
	 */
	public static final class MyStock {
		public static final String addedText = "color.sk_tr_mystock_added_text";
	}

	/**
	 * Two colour keys.
	 */
	public static final class Page {
		public static final String background = "color.sk_tr_page_background";
		public static final String divider = "color.sk_tr_page_divider";
	}

	/**
	 * One colour, distinct from Page.background and Colors.background.
	 */
	public static final class PageColors {
		public static final String background = "color.sk_tr_pagecolors_background";
	}

	/**
	 * One colour, distinct from ColorAttrs2.priceBackground.
	 */
	public static final class PriceColors {
		public static final String priceBackground = "color.sk_tr_pricecolors_price_background";
	}

	/**
	 * Its own rise and fall colours, apart from ListColorKeys UP and DOWN, which PriceColorUtils
	 * uses.
	 */
	public static final class Quote {
		public static final String background = "color.sk_tr_quote_background";
		public static final String border = "color.sk_tr_quote_border";
		public static final String fallColor = "color.sk_tr_quote_fall_color";
		public static final String riseColor = "color.sk_tr_quote_rise_color";
		public static final String sideLabel = "color.sk_tr_quote_side_label";
	}

	/**
	 * TextColor starts with a capital but still builds text_color. CHECK_TREND_KLINE is a
	 * drawable.
	 */
	public static final class RadioKeys {
		public static final String CHECK_TREND_KLINE = "drawable.sk_tr_radiokeys_check_trend_kline";
		public static final String TextColor = "color.sk_tr_radiokeys_text_color";
	}

	/**
	 * Record.recordIcon and themeAttr.recordIcon are two drawables.
	 */
	public static final class Record {
		public static final String recordIcon = "drawable.sk_tr_record_record_icon";
	}

	/**
	 * footerBackground is a colour; progressDrawable is a drawable.
	 */
	public static final class RefreshList {
		public static final String footerBackground = "color.sk_tr_refreshlist_footer_background";
		public static final String progressDrawable = "drawable.sk_tr_refreshlist_progress_drawable";
	}

	/**
	 * Upper-case and camelCase pairs such as DIVIDER and dividerColor build different names, so no
	 * digits are needed here.
	 */
	public static final class ReplyColorKeys {
		public static final String BACKGROUND = "color.sk_tr_replycolorkeys_background";
		public static final String DIVIDER = "color.sk_tr_replycolorkeys_divider";
		public static final String GRAY_ONE = "color.sk_tr_replycolorkeys_gray_one";
		public static final String WHITE_TWO = "color.sk_tr_replycolorkeys_white_two";
		public static final String bottomBarBackground = "color.sk_tr_replycolorkeys_bottom_bar_background";
		public static final String dividerColor = "color.sk_tr_replycolorkeys_divider_color";
		public static final String grayBlockColor = "color.sk_tr_replycolorkeys_gray_block_color";
		public static final String pageBackground = "color.sk_tr_replycolorkeys_page_background";
		public static final String whiteBlockColor = "color.sk_tr_replycolorkeys_white_block_color";
	}

	/**
	 * searchBoxBackground is the only drawable. SearchAttrs and ThemeColors have their own,
	 * separate search keys.
	 */
	public static final class Search {
		public static final String addedText = "color.sk_tr_search_added_text";
		public static final String background = "color.sk_tr_search_background";
		public static final String cancelText = "color.sk_tr_search_cancel_text";
		public static final String codeText = "color.sk_tr_search_code_text";
		public static final String labelBackground = "color.sk_tr_search_label_background";
		public static final String labelText = "color.sk_tr_search_label_text";
		public static final String listBackground = "color.sk_tr_search_list_background";
		public static final String searchBoxBackground = "drawable.sk_tr_search_search_box_background";
		public static final String splitLine = "color.sk_tr_search_split_line";
		public static final String tipBackground = "color.sk_tr_search_tip_background";
		public static final String titleBackground = "color.sk_tr_search_title_background";
	}

	/**
	 * searchIcon is the only drawable here; every other key is a colour.
	 */
	public static final class SearchAttrs {
		public static final String cancelText = "color.sk_tr_searchattrs_cancel_text";
		public static final String editContainerBg = "color.sk_tr_searchattrs_edit_container_bg";
		public static final String footDelText = "color.sk_tr_searchattrs_foot_del_text";
		public static final String footSplit = "color.sk_tr_searchattrs_foot_split";
		public static final String hintAddedText = "color.sk_tr_searchattrs_hint_added_text";
		public static final String hintText = "color.sk_tr_searchattrs_hint_text";
		public static final String inputHint = "color.sk_tr_searchattrs_input_hint";
		public static final String inputText = "color.sk_tr_searchattrs_input_text";
		public static final String itemBg = "color.sk_tr_searchattrs_item_bg";
		public static final String rootBg = "color.sk_tr_searchattrs_root_bg";
		public static final String searchBarBg = "color.sk_tr_searchattrs_search_bar_bg";
		public static final String searchIcon = "drawable.sk_tr_searchattrs_search_icon";
		public static final String splitLine = "color.sk_tr_searchattrs_split_line";
		public static final String stockCode = "color.sk_tr_searchattrs_stock_code";
		public static final String stockName = "color.sk_tr_searchattrs_stock_name";
		public static final String stockNameAdded = "color.sk_tr_searchattrs_stock_name_added";
		public static final String tipText = "color.sk_tr_searchattrs_tip_text";
	}

	/**
	 * moreIcon is a drawable. ThemeBorderColor.moreIcon and ThemeIcons.moreIcon are others.
	 */
	public static final class SeparatorTheme {
		public static final String lineColor = "color.sk_tr_separatortheme_line_color";
		public static final String moreIcon = "drawable.sk_tr_separatortheme_more_icon";
		public static final String separatorColor = "color.sk_tr_separatortheme_separator_color";
	}

	/**
	 * One drawable key.
	 */
	public static final class Share {
		public static final String shareIcon = "drawable.sk_tr_share_share_icon";
	}

	/**
	 * backIcon here is a colour, while shareIds.backIcon at the end is a drawable. Both would
	 * build shareids_back_icon, so the later one takes the digit 2.
	 */
	public static final class ShareIds {
		public static final String back = "drawable.sk_tr_shareids_back";
		public static final String backIcon = "color.sk_tr_shareids_back_icon";
		public static final String titleBackIcon = "drawable.sk_tr_shareids_title_back_icon";
		public static final String titleTextColor = "color.sk_tr_shareids_title_text_color";
	}

	/**
	 * goldIcon and headBg are drawables. DrawableAttrs.goldIcon is a different gold icon resource.
	 */
	public static final class Signin {
		public static final String consistGoldColor = "color.sk_tr_signin_consist_gold_color";
		public static final String dayOfWeekColor = "color.sk_tr_signin_day_of_week_color";
		public static final String goldCountColor = "color.sk_tr_signin_gold_count_color";
		public static final String goldIcon = "drawable.sk_tr_signin_gold_icon";
		public static final String goldLabelColor = "color.sk_tr_signin_gold_label_color";
		public static final String headBg = "drawable.sk_tr_signin_head_bg";
		public static final String rootBgColor = "color.sk_tr_signin_root_bg_color";
		public static final String tipColor = "color.sk_tr_signin_tip_color";
		public static final String tomorrowGoldColor = "color.sk_tr_signin_tomorrow_gold_color";
		public static final String tomorrowGoldLabelColor = "color.sk_tr_signin_tomorrow_gold_label_color";
		public static final String tomorrowTipColor = "color.sk_tr_signin_tomorrow_tip_color";
	}

	/**
	 * The digit in the group name stays in the built name, stock3minuteattrs, and these keys are
	 * separate from those of Stock3MinuteTheme.
	 */
	public static final class Stock3MinuteAttrs {
		public static final String gridBackground = "color.sk_tr_stock3minuteattrs_grid_background";
		public static final String itemBackground = "color.sk_tr_stock3minuteattrs_item_background";
		public static final String itemDateColor = "color.sk_tr_stock3minuteattrs_item_date_color";
		public static final String itemNameColor = "color.sk_tr_stock3minuteattrs_item_name_color";
		public static final String rootBackground = "color.sk_tr_stock3minuteattrs_root_background";
	}

	/**
	 * Five colours under the stock3minutetheme group part.
	 */
	public static final class Stock3MinuteTheme {
		public static final String gridItemBackground = "color.sk_tr_stock3minutetheme_grid_item_background";
		public static final String panelBackground = "color.sk_tr_stock3minutetheme_panel_background";
		public static final String rootBackground = "color.sk_tr_stock3minutetheme_root_background";
		public static final String stockDateColor = "color.sk_tr_stock3minutetheme_stock_date_color";
		public static final String stockNameColor = "color.sk_tr_stock3minutetheme_stock_name_color";
	}

	/**
	 * One colour, separate from TrendColorKeys.optionalStock.
	 */
	public static final class StockColors {
		public static final String optionalStockName = "color.sk_tr_stockcolors_optional_stock_name";
	}

	/**
	 * headImage and headImageDisabled are drawables; the other three keys are colours.
	 */
	public static final class Style {
		public static final String backgroundColor = "color.sk_tr_style_background_color";
		public static final String disabledTextColor = "color.sk_tr_style_disabled_text_color";
		public static final String headImage = "drawable.sk_tr_style_head_image";
		public static final String headImageDisabled = "drawable.sk_tr_style_head_image_disabled";
		public static final String textColor = "color.sk_tr_style_text_color";
	}

	/**
	 * Three colour keys.
	 */
	public static final class TableAttrs {
		public static final String headerTextColor = "color.sk_tr_tableattrs_header_text_color";
		public static final String pageTextColor = "color.sk_tr_tableattrs_page_text_color";
		public static final String pageWinBackground = "color.sk_tr_tableattrs_page_win_background";
	}

	/**
	 * One colour key.
	 */
	public static final class Text {
		public static final String footerText = "color.sk_tr_text_footer_text";
	}

	/**
	 * One colour, separate from Attrs.highlightColor and Tip.highlightColor.
	 */
	public static final class TextAttrs {
		public static final String highlightColor = "color.sk_tr_textattrs_highlight_color";
	}

	/**
	 * Two colour keys.
	 */
	public static final class TextColor {
		public static final String gridGalleryItem = "color.sk_tr_textcolor_grid_gallery_item";
		public static final String homeTitle = "color.sk_tr_textcolor_home_title";
	}

	/**
	 * barIconDefault and createButtonBackground are drawables; the rest are colours.
	 */
	public static final class TextColorKeys {
		public static final String barIconDefault = "drawable.sk_tr_textcolorkeys_bar_icon_default";
		public static final String barNameText = "color.sk_tr_textcolorkeys_bar_name_text";
		public static final String createButtonBackground = "drawable.sk_tr_textcolorkeys_create_button_background";
		public static final String createButtonText = "color.sk_tr_textcolorkeys_create_button_text";
		public static final String nameText = "color.sk_tr_textcolorkeys_name_text";
		public static final String pageBackground = "color.sk_tr_textcolorkeys_page_background";
		public static final String secondaryColor = "color.sk_tr_textcolorkeys_secondary_color";
		public static final String title = "color.sk_tr_textcolorkeys_title";
	}

	/**
	 * One colour key.
	 */
	public static final class TextColors {
		public static final String emptyHint = "color.sk_tr_textcolors_empty_hint";
	}

	/**
	 * One colour key.
	 */
	public static final class TextTheme {
		public static final String labelColor = "color.sk_tr_texttheme_label_color";
	}

	/**
	 * Holds the most dimen ids: the int fields, which are paddings, text sizes, ring sizes and the
	 * toggle size, sit among colour and drawable keys.
	 */
	public static final class ThemeAttr {
		/**
		 * A capitalised field name, but it still builds title_back, distinct from titleBackIcon
		 * and titleBarBackIcon.
		 */
		public static final String TitleBack = "drawable.sk_tr_themeattr_title_back";
		public static final String alertHomeBgColor = "color.sk_tr_themeattr_alert_home_bg_color";
		public static final String alertSetupBgColor = "color.sk_tr_themeattr_alert_setup_bg_color";
		public static final String alertSetupImg = "drawable.sk_tr_themeattr_alert_setup_img";
		public static final String alertTjBg = "color.sk_tr_themeattr_alert_tj_bg";
		public static final String backIcon = "drawable.sk_tr_themeattr_back_icon";
		public static final String blockOneBgColor = "color.sk_tr_themeattr_block_one_bg_color";
		public static final String blockTwoBgColor = "color.sk_tr_themeattr_block_two_bg_color";
		public static final String buttonBackground = "drawable.sk_tr_themeattr_button_background";
		public static final String buttonBg = "drawable.sk_tr_themeattr_button_bg";
		/**
		 * An int from R, so it is an id to pass to resource lookups, not a pixel value.
		 */
		public static final int buttonPaddingHorizontal = cn.galvizo.pf.R.dimen.sk_tr_themeattr_button_padding_horizontal;
		public static final int buttonPaddingVertical = cn.galvizo.pf.R.dimen.sk_tr_themeattr_button_padding_vertical;
		public static final String buttonTextColor = "color.sk_tr_themeattr_button_text_color";
		public static final String checkBoxDrawable = "drawable.sk_tr_themeattr_check_box_drawable";
		public static final String checkBoxIcon = "drawable.sk_tr_themeattr_check_box_icon";
		public static final String checkBoxTextColor = "color.sk_tr_themeattr_check_box_text_color";
		public static final int codeTextSize = cn.galvizo.pf.R.dimen.sk_tr_themeattr_code_text_size;
		public static final String contentBackground = "color.sk_tr_themeattr_content_background";
		public static final String dateIcon = "drawable.sk_tr_themeattr_date_icon";
		public static final String dividerColor = "color.sk_tr_themeattr_divider_color";
		public static final String editBackground = "color.sk_tr_themeattr_edit_background";
		public static final String editTextColor = "color.sk_tr_themeattr_edit_text_color";
		public static final String emptyBackground = "color.sk_tr_themeattr_empty_background";
		public static final String emptyTipTextColor = "color.sk_tr_themeattr_empty_tip_text_color";
		public static final String goodsAlertIcon = "drawable.sk_tr_themeattr_goods_alert_icon";
		public static final String goodsAreaBackground = "color.sk_tr_themeattr_goods_area_background";
		public static final String holderBgColor = "color.sk_tr_themeattr_holder_bg_color";
		public static final String indicatorFillColor = "color.sk_tr_themeattr_indicator_fill_color";
		public static final String indicatorNormalColor = "color.sk_tr_themeattr_indicator_normal_color";
		public static final String indicatorPageColor = "color.sk_tr_themeattr_indicator_page_color";
		public static final String indicatorSelectedColor = "color.sk_tr_themeattr_indicator_selected_color";
		public static final String indicatorStrokeColor = "color.sk_tr_themeattr_indicator_stroke_color";
		public static final String infoAlertIcon = "drawable.sk_tr_themeattr_info_alert_icon";
		public static final String infoReadTitleColor = "color.sk_tr_themeattr_info_read_title_color";
		public static final String inputBg = "color.sk_tr_themeattr_input_bg";
		public static final String itemCodeTextColor = "color.sk_tr_themeattr_item_code_text_color";
		public static final int itemCodeTextSize = cn.galvizo.pf.R.dimen.sk_tr_themeattr_item_code_text_size;
		public static final String itemNameTextColor = "color.sk_tr_themeattr_item_name_text_color";
		public static final int itemNameTextSize = cn.galvizo.pf.R.dimen.sk_tr_themeattr_item_name_text_size;
		public static final String itemText = "color.sk_tr_themeattr_item_text";
		public static final String jyjImage = "drawable.sk_tr_themeattr_jyj_image";
		public static final String labelBg = "color.sk_tr_themeattr_label_bg";
		public static final String labelText = "color.sk_tr_themeattr_label_text";
		public static final String labelTextColor = "color.sk_tr_themeattr_label_text_color";
		public static final String lineBackground = "color.sk_tr_themeattr_line_background";
		public static final String lineDrawable = "color.sk_tr_themeattr_line_drawable";
		public static final String listBackground = "color.sk_tr_themeattr_list_background";
		public static final String listBgColor = "color.sk_tr_themeattr_list_bg_color";
		public static final String listDivider = "color.sk_tr_themeattr_list_divider";
		public static final String motImg = "drawable.sk_tr_themeattr_mot_img";
		public static final String moutTextColor = "color.sk_tr_themeattr_mout_text_color";
		public static final int nameTextSize = cn.galvizo.pf.R.dimen.sk_tr_themeattr_name_text_size;
		public static final String pageBackground = "color.sk_tr_themeattr_page_background";
		public static final String pageBg = "color.sk_tr_themeattr_page_bg";
		public static final String pageBgColor = "color.sk_tr_themeattr_page_bg_color";
		public static final String percentInputTextColor = "color.sk_tr_themeattr_percent_input_text_color";
		public static final String percentLabelColor = "color.sk_tr_themeattr_percent_label_color";
		public static final int priceTextSize = cn.galvizo.pf.R.dimen.sk_tr_themeattr_price_text_size;
		/**
		 * The ring dimen ids ringGap, ringLabelOffset, ringRadius and ringStrokeWidth sit beside
		 * the ring colour keys.
		 */
		public static final int ringGap = cn.galvizo.pf.R.dimen.sk_tr_themeattr_ring_gap;
		public static final String ringLabelColor = "color.sk_tr_themeattr_ring_label_color";
		public static final int ringLabelOffset = cn.galvizo.pf.R.dimen.sk_tr_themeattr_ring_label_offset;
		public static final String ringPercentColor = "color.sk_tr_themeattr_ring_percent_color";
		public static final int ringRadius = cn.galvizo.pf.R.dimen.sk_tr_themeattr_ring_radius;
		public static final int ringStrokeWidth = cn.galvizo.pf.R.dimen.sk_tr_themeattr_ring_stroke_width;
		public static final String ringTrackColor = "color.sk_tr_themeattr_ring_track_color";
		public static final String searchTextColor = "color.sk_tr_themeattr_search_text_color";
		public static final String sectionTitleColor = "color.sk_tr_themeattr_section_title_color";
		public static final String separatorColor = "color.sk_tr_themeattr_separator_color";
		public static final int smallTextSize = cn.galvizo.pf.R.dimen.sk_tr_themeattr_small_text_size;
		public static final String splitterColor = "color.sk_tr_themeattr_splitter_color";
		public static final String stepImg = "drawable.sk_tr_themeattr_step_img";
		public static final String subtitleBarBg = "color.sk_tr_themeattr_subtitle_bar_bg";
		public static final String subtitleColor = "color.sk_tr_themeattr_subtitle_color";
		public static final String subtitleTextColor = "color.sk_tr_themeattr_subtitle_text_color";
		public static final String tabStripBg = "color.sk_tr_themeattr_tab_strip_bg";
		public static final String tipTextColor = "color.sk_tr_themeattr_tip_text_color";
		public static final String titleBackIcon = "drawable.sk_tr_themeattr_title_back_icon";
		public static final String titleBarBackIcon = "drawable.sk_tr_themeattr_title_bar_back_icon";
		public static final String titleBarBackground = "color.sk_tr_themeattr_title_bar_background";
		public static final String titleBarBgColor = "color.sk_tr_themeattr_title_bar_bg_color";
		public static final String titleBarIcon = "drawable.sk_tr_themeattr_title_bar_icon";
		public static final String titleBarSearchIcon = "drawable.sk_tr_themeattr_title_bar_search_icon";
		public static final String titleColor = "color.sk_tr_themeattr_title_color";
		public static final String titleSearchIcon = "drawable.sk_tr_themeattr_title_search_icon";
		public static final int toggleHeight = cn.galvizo.pf.R.dimen.sk_tr_themeattr_toggle_height;
		public static final int toggleWidth = cn.galvizo.pf.R.dimen.sk_tr_themeattr_toggle_width;
		public static final String xgImgOne = "drawable.sk_tr_themeattr_xg_img_one";
		public static final String xgImgTwo = "drawable.sk_tr_themeattr_xg_img_two";
		public static final String xgTextOneColor = "color.sk_tr_themeattr_xg_text_one_color";
		public static final String xgTextTwoColor = "color.sk_tr_themeattr_xg_text_two_color";
		public static final String xuanguImage = "drawable.sk_tr_themeattr_xuangu_image";
		public static final String yidongParentBg = "color.sk_tr_themeattr_yidong_parent_bg";
	}

	/**
	 * cash_btn_bg and gold_btn_bg keep their snake case. These two, bgShopButton and
	 * buttonBackground are the drawables.
	 */
	public static final class ThemeBackgroundAttrs {
		public static final String bgShopButton = "drawable.sk_tr_themebackgroundattrs_bg_shop_button";
		public static final String bottomBackground = "color.sk_tr_themebackgroundattrs_bottom_background";
		public static final String buttonBackground = "drawable.sk_tr_themebackgroundattrs_button_background";
		public static final String buttonText = "color.sk_tr_themebackgroundattrs_button_text";
		public static final String buttonTextColor = "color.sk_tr_themebackgroundattrs_button_text_color";
		public static final String cash_btn_bg = "drawable.sk_tr_themebackgroundattrs_cash_btn_bg";
		public static final String colorEmptyText = "color.sk_tr_themebackgroundattrs_color_empty_text";
		public static final String colorShopButtonText = "color.sk_tr_themebackgroundattrs_color_shop_button_text";
		public static final String dateText = "color.sk_tr_themebackgroundattrs_date_text";
		public static final String divider = "color.sk_tr_themebackgroundattrs_divider";
		public static final String emptyText = "color.sk_tr_themebackgroundattrs_empty_text";
		public static final String emptyTextColor = "color.sk_tr_themebackgroundattrs_empty_text_color";
		public static final String goShopBackground = "color.sk_tr_themebackgroundattrs_go_shop_background";
		public static final String goShopText = "color.sk_tr_themebackgroundattrs_go_shop_text";
		public static final String gold_btn_bg = "drawable.sk_tr_themebackgroundattrs_gold_btn_bg";
		public static final String itemBackground = "color.sk_tr_themebackgroundattrs_item_background";
		public static final String itemDateColor = "color.sk_tr_themebackgroundattrs_item_date_color";
		public static final String itemNameColor = "color.sk_tr_themebackgroundattrs_item_name_color";
		public static final String itemTitleColor = "color.sk_tr_themebackgroundattrs_item_title_color";
		public static final String layoutBackground = "color.sk_tr_themebackgroundattrs_layout_background";
		public static final String listBackground = "color.sk_tr_themebackgroundattrs_list_background";
		public static final String pageBackground = "color.sk_tr_themebackgroundattrs_page_background";
		public static final String primaryText = "color.sk_tr_themebackgroundattrs_primary_text";
		public static final String qqBackground = "color.sk_tr_themebackgroundattrs_qq_background";
		public static final String rootBackground = "color.sk_tr_themebackgroundattrs_root_background";
		public static final String secondaryText = "color.sk_tr_themebackgroundattrs_secondary_text";
		public static final String titleBackground = "color.sk_tr_themebackgroundattrs_title_background";
		public static final String titleText = "color.sk_tr_themebackgroundattrs_title_text";
	}

	/**
	 * buttonBg and moreIcon are the drawables; the rest are colours.
	 */
	public static final class ThemeBorderColor {
		public static final String BACKGROUND = "color.sk_tr_themebordercolor_background";
		public static final String BORDER = "color.sk_tr_themebordercolor_border";
		/**
		 * BACKGROUND takes background, so this key is background2.
		 */
		public static final String background = "color.sk_tr_themebordercolor_background2";
		public static final String backgroundColor = "color.sk_tr_themebordercolor_background_color";
		public static final String blockBg = "color.sk_tr_themebordercolor_block_bg";
		public static final String borderColor = "color.sk_tr_themebordercolor_border_color";
		public static final String buttonBg = "drawable.sk_tr_themebordercolor_button_bg";
		public static final String countTextColor = "color.sk_tr_themebordercolor_count_text_color";
		public static final String detailText = "color.sk_tr_themebordercolor_detail_text";
		public static final String divider = "color.sk_tr_themebordercolor_divider";
		public static final String dividerColor = "color.sk_tr_themebordercolor_divider_color";
		public static final String fromText = "color.sk_tr_themebordercolor_from_text";
		public static final String headerBackground = "color.sk_tr_themebordercolor_header_background";
		public static final String headerText = "color.sk_tr_themebordercolor_header_text";
		public static final String hintText = "color.sk_tr_themebordercolor_hint_text";
		public static final String inputBackgroundColor = "color.sk_tr_themebordercolor_input_background_color";
		public static final String itemBackground = "color.sk_tr_themebordercolor_item_background";
		public static final String itemBg = "color.sk_tr_themebordercolor_item_bg";
		public static final String itemMargin = "color.sk_tr_themebordercolor_item_margin";
		public static final String itemViewBackground = "color.sk_tr_themebordercolor_item_view_background";
		public static final String labelText = "color.sk_tr_themebordercolor_label_text";
		public static final String listBackground = "color.sk_tr_themebordercolor_list_background";
		public static final String moreIcon = "drawable.sk_tr_themebordercolor_more_icon";
		public static final String nameText = "color.sk_tr_themebordercolor_name_text";
		public static final String nameTextColor = "color.sk_tr_themebordercolor_name_text_color";
		public static final String pageBackground = "color.sk_tr_themebordercolor_page_background";
		public static final String pageBg = "color.sk_tr_themebordercolor_page_bg";
		public static final String primaryText = "color.sk_tr_themebordercolor_primary_text";
		public static final String rootBackground = "color.sk_tr_themebordercolor_root_background";
		public static final String rootBg = "color.sk_tr_themebordercolor_root_bg";
		public static final String secondaryText = "color.sk_tr_themebordercolor_secondary_text";
		public static final String subText = "color.sk_tr_themebordercolor_sub_text";
		public static final String tagBackground = "color.sk_tr_themebordercolor_tag_background";
		public static final String tertiaryText = "color.sk_tr_themebordercolor_tertiary_text";
		public static final String textColor = "color.sk_tr_themebordercolor_text_color";
		public static final String titleText = "color.sk_tr_themebordercolor_title_text";
		public static final String zdfTextColor = "color.sk_tr_themebordercolor_zdf_text_color";
	}

	/**
	 * One colour, separate from ThemeColors.hintTextColor.
	 */
	public static final class ThemeColorAttrs {
		public static final String hintTextColor = "color.sk_tr_themecolorattrs_hint_text_color";
	}

	/**
	 * searchIconRes is the only drawable; splitBackgroundRes is a colour.
	 */
	public static final class ThemeColors {
		public static final String cancelTextColor = "color.sk_tr_themecolors_cancel_text_color";
		public static final String divider = "color.sk_tr_themecolors_divider";
		public static final String editContainerBackground = "color.sk_tr_themecolors_edit_container_background";
		public static final String editTextColor = "color.sk_tr_themecolors_edit_text_color";
		public static final String footSplitColor = "color.sk_tr_themecolors_foot_split_color";
		public static final String footTextColor = "color.sk_tr_themecolors_foot_text_color";
		public static final String hintTextColor = "color.sk_tr_themecolors_hint_text_color";
		public static final String itemBackground = "color.sk_tr_themecolors_item_background";
		public static final String nameText = "color.sk_tr_themecolors_name_text";
		public static final String pageBackground = "color.sk_tr_themecolors_page_background";
		public static final String rootBackground = "color.sk_tr_themecolors_root_background";
		public static final String searchBarBackground = "color.sk_tr_themecolors_search_bar_background";
		public static final String searchIconRes = "drawable.sk_tr_themecolors_search_icon_res";
		public static final String splitBackgroundRes = "color.sk_tr_themecolors_split_background_res";
		public static final String tipTextColor = "color.sk_tr_themecolors_tip_text_color";
		public static final String valueText = "color.sk_tr_themecolors_value_text";
	}

	/**
	 * Holds no dimensions despite the name: colour keys plus the drawables TEXT_ADD, bgSearchEdit
	 * and loadingDrawable.
	 */
	public static final class ThemeDimenAttrs {
		public static final String BACKGROUND = "color.sk_tr_themedimenattrs_background";
		public static final String DIVIDER = "color.sk_tr_themedimenattrs_divider";
		public static final String TEXT_ADD = "drawable.sk_tr_themedimenattrs_text_add";
		public static final String TEXT_COLOR = "color.sk_tr_themedimenattrs_text_color";
		public static final String TEXT_COLOR_1 = "color.sk_tr_themedimenattrs_text_color_1";
		public static final String TEXT_COLOR_2 = "color.sk_tr_themedimenattrs_text_color_2";
		public static final String TEXT_COLOR_3 = "color.sk_tr_themedimenattrs_text_color_3";
		/**
		 * The numbered text colours are 1, 2, 3 and 5; each builds its own name.
		 */
		public static final String TEXT_COLOR_5 = "color.sk_tr_themedimenattrs_text_color_5";
		public static final String backgroundColor = "color.sk_tr_themedimenattrs_background_color";
		public static final String bgEmpty = "color.sk_tr_themedimenattrs_bg_empty";
		public static final String bgHeader = "color.sk_tr_themedimenattrs_bg_header";
		public static final String bgItem = "color.sk_tr_themedimenattrs_bg_item";
		public static final String bgMain = "color.sk_tr_themedimenattrs_bg_main";
		public static final String bgSearchEdit = "drawable.sk_tr_themedimenattrs_bg_search_edit";
		public static final String bgSelected = "color.sk_tr_themedimenattrs_bg_selected";
		public static final String cardBackground = "color.sk_tr_themedimenattrs_card_background";
		public static final String colorDivider = "color.sk_tr_themedimenattrs_color_divider";
		/**
		 * DIVIDER takes divider, so this key is divider2.
		 */
		public static final String divider = "color.sk_tr_themedimenattrs_divider2";
		public static final String dividerColor = "color.sk_tr_themedimenattrs_divider_color";
		public static final String footerBackground = "color.sk_tr_themedimenattrs_footer_background";
		public static final String levelInfoTextColor = "color.sk_tr_themedimenattrs_level_info_text_color";
		public static final String loadingDrawable = "drawable.sk_tr_themedimenattrs_loading_drawable";
		public static final String mainBackground = "color.sk_tr_themedimenattrs_main_background";
		public static final String pageBackground = "color.sk_tr_themedimenattrs_page_background";
		public static final String separatorColor = "color.sk_tr_themedimenattrs_separator_color";
		public static final String textArea = "color.sk_tr_themedimenattrs_text_area";
		public static final String textTitle = "color.sk_tr_themedimenattrs_text_title";
	}

	/**
	 * A colour key despite the group and field names.
	 */
	public static final class ThemeDrawables {
		public static final String hintBackgroundRes = "color.sk_tr_themedrawables_hint_background_res";
	}

	/**
	 * detailIcon and moreIcon are drawables; the rest are colours.
	 */
	public static final class ThemeIcons {
		public static final String BAR_DIVIDER_COLOR = "color.sk_tr_themeicons_bar_divider_color";
		public static final String DIVIDER = "color.sk_tr_themeicons_divider";
		public static final String MENU_DIVIDER_COLOR = "color.sk_tr_themeicons_menu_divider_color";
		public static final String detailIcon = "drawable.sk_tr_themeicons_detail_icon";
		public static final String editTextBg = "color.sk_tr_themeicons_edit_text_bg";
		public static final String headerBackground = "color.sk_tr_themeicons_header_background";
		public static final String moreIcon = "drawable.sk_tr_themeicons_more_icon";
		public static final String separatorColor = "color.sk_tr_themeicons_separator_color";
	}

	/**
	 * One colour key.
	 */
	public static final class ThemeStateAttrs {
		public static final String pageBackground = "color.sk_tr_themestateattrs_page_background";
	}

	/**
	 * One colour key.
	 */
	public static final class Tip {
		public static final String highlightColor = "color.sk_tr_tip_highlight_color";
	}

	/**
	 * One colour key.
	 */
	public static final class TipAttrs {
		public static final String errorTextColor = "color.sk_tr_tipattrs_error_text_color";
	}

	/**
	 * backIcon is a drawable and titleText is a colour.
	 */
	public static final class Title {
		public static final String backIcon = "drawable.sk_tr_title_back_icon";
		public static final String titleText = "color.sk_tr_title_title_text";
	}

	/**
	 * backIcon and titleIcon are drawables; netErrorText is a colour.
	 */
	public static final class TitleBar {
		public static final String backIcon = "drawable.sk_tr_titlebar_back_icon";
		public static final String netErrorText = "color.sk_tr_titlebar_net_error_text";
		public static final String titleIcon = "drawable.sk_tr_titlebar_title_icon";
	}

	/**
	 * Pairs such as netErrBackground and netErrBgColor, or titleText and titleTextColor, are
	 * separate colours. TitleBackgroud builds title_backgroud exactly as written.
	 */
	public static final class TitleThemeAttr {
		public static final String TitleBackgroud = "color.sk_tr_titlethemeattr_title_backgroud";
		public static final String backgroundColor = "color.sk_tr_titlethemeattr_background_color";
		public static final String bgColor = "color.sk_tr_titlethemeattr_bg_color";
		public static final String bottomLine = "color.sk_tr_titlethemeattr_bottom_line";
		public static final String bottomLineColor = "color.sk_tr_titlethemeattr_bottom_line_color";
		public static final String netErrBackground = "color.sk_tr_titlethemeattr_net_err_background";
		public static final String netErrBgColor = "color.sk_tr_titlethemeattr_net_err_bg_color";
		public static final String netErrText = "color.sk_tr_titlethemeattr_net_err_text";
		public static final String netErrTextColor = "color.sk_tr_titlethemeattr_net_err_text_color";
		public static final String rightButtonTextColor = "color.sk_tr_titlethemeattr_right_button_text_color";
		public static final String titleBackground = "color.sk_tr_titlethemeattr_title_background";
		public static final String titleBarBackground = "color.sk_tr_titlethemeattr_title_bar_background";
		public static final String titleText = "color.sk_tr_titlethemeattr_title_text";
		public static final String titleTextColor = "color.sk_tr_titlethemeattr_title_text_color";
	}

	/**
	 * RISE, UP, TREND_UP and the other trend keys are separate colours. QUESTION_ICON is the only
	 * drawable.
	 */
	public static final class TrendColorKeys {
		public static final String DOWN = "color.sk_tr_trendcolorkeys_down";
		public static final String FALL = "color.sk_tr_trendcolorkeys_fall";
		public static final String FLAT = "color.sk_tr_trendcolorkeys_flat";
		public static final String QUESTION_ICON = "drawable.sk_tr_trendcolorkeys_question_icon";
		public static final String RISE = "color.sk_tr_trendcolorkeys_rise";
		public static final String TREND_BASE = "color.sk_tr_trendcolorkeys_trend_base";
		public static final String TREND_DEFAULT = "color.sk_tr_trendcolorkeys_trend_default";
		public static final String TREND_UP = "color.sk_tr_trendcolorkeys_trend_up";
		public static final String UP = "color.sk_tr_trendcolorkeys_up";
		public static final String ZXG_NAME_COLOR = "color.sk_tr_trendcolorkeys_zxg_name_color";
		public static final String defaultColor = "color.sk_tr_trendcolorkeys_default_color";
		public static final String optionalStock = "color.sk_tr_trendcolorkeys_optional_stock";
	}

	/**
	 * One colour key.
	 */
	public static final class WindowRes {
		public static final String bgColor = "color.sk_tr_windowres_bg_color";
	}

	/**
	 * Lower-cases to the same group part as ColorAttrs, which already uses loading_icon and
	 * loading_icon2, so this key is loading_icon3.
	 */
	public static final class colorAttrs {
		public static final String loadingIcon = "drawable.sk_tr_colorattrs_loading_icon3";
	}

	/**
	 * Shares the colorkeys part with ColorKeys. Each field whose built name ColorKeys already uses
	 * takes a digit, such as foot_bg2 or item_bg3, while new names such as historyItemNameBg need
	 * none.
	 */
	public static final class colorKeys {
		public static final String consultPrefixColor = "color.sk_tr_colorkeys_consult_prefix_color";
		public static final String consultTextColor = "color.sk_tr_colorkeys_consult_text_color";
		public static final String footBg = "color.sk_tr_colorkeys_foot_bg2";
		public static final String gapBg = "color.sk_tr_colorkeys_gap_bg2";
		public static final String historyGridBg = "color.sk_tr_colorkeys_history_grid_bg2";
		public static final String historyItemNameBg = "color.sk_tr_colorkeys_history_item_name_bg";
		public static final String historyItemNameColor = "color.sk_tr_colorkeys_history_item_name_color";
		public static final String historyItemZdfBg = "color.sk_tr_colorkeys_history_item_zdf_bg";
		public static final String historyItemZdfColor = "color.sk_tr_colorkeys_history_item_zdf_color";
		public static final String hotFlagImage = "drawable.sk_tr_colorkeys_hot_flag_image";
		public static final String itemBg = "color.sk_tr_colorkeys_item_bg3";
		public static final String noticeBg = "color.sk_tr_colorkeys_notice_bg2";
		public static final String noticeTextColor = "color.sk_tr_colorkeys_notice_text_color";
		public static final String recordTitleBg = "color.sk_tr_colorkeys_record_title_bg2";
		public static final String successPointTextColor = "color.sk_tr_colorkeys_success_point_text_color";
		public static final String successPointTitleBg = "color.sk_tr_colorkeys_success_point_title_bg2";
		public static final String successPointValueColor = "color.sk_tr_colorkeys_success_point_value_color";
	}

	/**
	 * Shares colorres2 with ColorRes2, so its pageBackground takes page_background2.
	 */
	public static final class colorRes2 {
		public static final String pageBackground = "color.sk_tr_colorres2_page_background2";
	}

	/**
	 * Colour keys only. Its part, dimenattrs, differs from themedimenattrs, so no clashes arise.
	 */
	public static final class dimenAttrs {
		public static final String dividerColor = "color.sk_tr_dimenattrs_divider_color";
		public static final String pageBackground = "color.sk_tr_dimenattrs_page_background";
	}

	/**
	 * One colour key, which builds sk_tr_divider_color.
	 */
	public static final class divider {
		public static final String color = "color.sk_tr_divider_color";
	}

	/**
	 * Shares drawableattrs with DrawableAttrs. Fields already named there take a 2, such as
	 * button_background2 and title_back_icon2, while panelBackground, which is new, does not.
	 */
	public static final class drawableAttrs {
		public static final String buttonBackground = "drawable.sk_tr_drawableattrs_button_background2";
		public static final String clearIcon = "drawable.sk_tr_drawableattrs_clear_icon2";
		public static final String inputTextColor = "color.sk_tr_drawableattrs_input_text_color2";
		public static final String labelTextColor = "color.sk_tr_drawableattrs_label_text_color2";
		public static final String panelBackground = "color.sk_tr_drawableattrs_panel_background";
		public static final String titleBackIcon = "drawable.sk_tr_drawableattrs_title_back_icon2";
	}

	/**
	 * defaultUserIcon, messageIcon, messageIconSelected and searchBg are drawables, and titleBarBg
	 * and titleTextColor are colours. home.defaultUserIcon and DrawableAttrs.defaultUserIcon are
	 * different resources.
	 */
	public static final class home {
		public static final String defaultUserIcon = "drawable.sk_tr_home_default_user_icon";
		public static final String messageIcon = "drawable.sk_tr_home_message_icon";
		public static final String messageIconSelected = "drawable.sk_tr_home_message_icon_selected";
		public static final String searchBg = "drawable.sk_tr_home_search_bg";
		public static final String titleBarBg = "color.sk_tr_home_title_bar_bg";
		public static final String titleTextColor = "color.sk_tr_home_title_text_color";
	}

	/**
	 * ShareIds.backIcon already builds shareids_back_icon, so this drawable is back_icon2.
	 */
	public static final class shareIds {
		public static final String backIcon = "drawable.sk_tr_shareids_back_icon2";
	}

	/**
	 * Lower-cases like ThemeAttr, but ThemeAttr has no recordIcon, so this key needs no digit.
	 */
	public static final class themeAttr {
		public static final String recordIcon = "drawable.sk_tr_themeattr_record_icon";
	}
}
