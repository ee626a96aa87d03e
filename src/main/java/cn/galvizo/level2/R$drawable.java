/*
 * Maps each drawable name to a fixed int identifier, held as public static final constants in one
 * final class that cannot be instantiated. Nothing runs beyond class loading. Each field is a
 * compile-time constant variable, so Java copies its value into every class that reads it when
 * that class is compiled; such a class keeps the old number until it is recompiled. Values start
 * at 0x7f080006 and rise by exactly one per field down to 0x7f080548, in the same order as the
 * names, so every identifier is distinct and none is 0. No method touches shared state, and no
 * call order is required.
 */
package cn.galvizo.level2;

/**
 * Holds 1347 int fields and one private constructor. Because the class is final and its only
 * constructor is private, it can be neither subclassed nor instantiated from outside, so it works
 * purely as a namespace for the constants. The '$' is a legal Java identifier character, so code
 * refers to this class by the name R$drawable exactly as written. Since every field is a constant
 * expression, any of them can serve as a case label in a switch over an int.
 */
public final class R$drawable {
  /**
   * Lowest value in the table. Each field below is exactly one higher than the field above it:
   * 0x7f080006 here, 0x7f080007 next, and so on to 0x7f080548 for the last field. Subtracting
   * 0x7f080006 from any value therefore gives its position in the list. For example, this field
   * gives 0 and zy_cl_item_bg_w gives 0x542, which is 1346. All values share the upper sixteen
   * bits 0x7f08 and differ only in the low sixteen.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;

  public static final int abc_action_bar_item_background_material = 0x7f080007;

  public static final int abc_btn_borderless_material = 0x7f080008;

  public static final int abc_btn_check_material = 0x7f080009;

  /**
   * The numeric name endings have no link to the values. abc_btn_check_to_on_mtrl_000 is
   * 0x7f08000a and the _015 name is 0x7f08000b, one apart. Each value comes only from the name's
   * place in the sorted order.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;

  public static final int abc_btn_colored_material = 0x7f08000c;

  public static final int abc_btn_default_mtrl_shape = 0x7f08000d;

  public static final int abc_btn_radio_material = 0x7f08000e;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;

  /**
   * These two names differ by eleven in their numeric endings (00001 and 00012), yet their values
   * are only one apart, 0x7f080011 and 0x7f080012. This is the same rule again: position decides
   * the number, not the digits inside the name.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;

  /**
   * The three abc_cab_ names take three consecutive values, 0x7f080013 through 0x7f080015. Names
   * sharing a prefix stay adjacent whenever no other name sorts between them.
   */
  public static final int abc_cab_background_internal_bg = 0x7f080013;

  public static final int abc_cab_background_top_material = 0x7f080014;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080015;

  public static final int abc_control_background_material = 0x7f080016;

  public static final int abc_dialog_material_background = 0x7f080017;

  public static final int abc_edit_text_material = 0x7f080018;

  public static final int abc_ic_ab_back_material = 0x7f080019;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001a;

  public static final int abc_ic_clear_material = 0x7f08001b;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c;

  public static final int abc_ic_go_search_api_material = 0x7f08001d;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001f;

  public static final int abc_ic_menu_overflow_material = 0x7f080020;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080021;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080022;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080023;

  public static final int abc_ic_search_api_material = 0x7f080024;

  /**
   * The six star entries run from 0x7f080025 through 0x7f08002a. The 16dp, 36dp and 48dp names
   * fall in that order only because '1' < '3' < '4' character by character. All the plain star
   * names come before the star_half names because 'b' sorts before 'h' at the first letter where
   * they differ.
   */
  public static final int abc_ic_star_black_16dp = 0x7f080025;

  public static final int abc_ic_star_black_36dp = 0x7f080026;

  public static final int abc_ic_star_black_48dp = 0x7f080027;

  public static final int abc_ic_star_half_black_16dp = 0x7f080028;

  public static final int abc_ic_star_half_black_36dp = 0x7f080029;

  public static final int abc_ic_star_half_black_48dp = 0x7f08002a;

  public static final int abc_ic_voice_search_api_material = 0x7f08002b;

  public static final int abc_item_background_holo_dark = 0x7f08002c;

  public static final int abc_item_background_holo_light = 0x7f08002d;

  public static final int abc_list_divider_material = 0x7f08002e;

  public static final int abc_list_divider_mtrl_alpha = 0x7f08002f;

  public static final int abc_list_focused_holo = 0x7f080030;

  public static final int abc_list_longpressed_holo = 0x7f080031;

  public static final int abc_list_pressed_holo_dark = 0x7f080032;

  public static final int abc_list_pressed_holo_light = 0x7f080033;

  /**
   * A long name such as this one costs no more than a short one. Each field is a single int whose
   * value is set only by its position.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080034;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080035;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080036;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080037;

  public static final int abc_list_selector_holo_dark = 0x7f080038;

  public static final int abc_list_selector_holo_light = 0x7f080039;

  /**
   * The _mult names take the next consecutive values after the list selector block, 0x7f08003a and
   * 0x7f08003b. The menu name comes before the popup name by the first letter after abc_.
   */
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003a;

  public static final int abc_popup_background_mtrl_mult = 0x7f08003b;

  /**
   * The three ratingbar names run 0x7f08003c to 0x7f08003e. The plain name sits between
   * _indicator_ and _small_ because 'i' < 'm' < 's'.
   */
  public static final int abc_ratingbar_indicator_material = 0x7f08003c;

  public static final int abc_ratingbar_material = 0x7f08003d;

  public static final int abc_ratingbar_small_material = 0x7f08003e;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003f;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080040;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080041;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080042;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080043;

  /**
   * The three seekbar names take 0x7f080044 through 0x7f080046 in thumb, tick, track order. That
   * order comes from comparing 'h', 'i' and 'r' after "t".
   */
  public static final int abc_seekbar_thumb_material = 0x7f080044;

  public static final int abc_seekbar_tick_mark_material = 0x7f080045;

  public static final int abc_seekbar_track_material = 0x7f080046;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080047;

  public static final int abc_spinner_textfield_background_material = 0x7f080048;

  public static final int abc_switch_thumb_material = 0x7f080049;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08004a;

  public static final int abc_tab_indicator_material = 0x7f08004b;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004c;

  public static final int abc_text_cursor_material = 0x7f08004d;

  /**
   * Six text_select_handle names run 0x7f08004e to 0x7f080053. They are ordered by left, middle,
   * right and then by dark before light, each pair one apart.
   */
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004e;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004f;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080050;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080051;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080052;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080053;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080054;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080055;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080056;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080057;

  public static final int abc_textfield_search_material = 0x7f080058;

  /**
   * Last of the 84 abc_ names, which run from 0x7f080006 to 0x7f080059 (0x59 - 0x06 + 1 = 84). The
   * block has no gaps because every abc_ name sorts before account_ at the second character, 'b'
   * against 'c'.
   */
  public static final int abc_vector_test = 0x7f080059;

  /**
   * The three account_ names take 0x7f08005a to 0x7f08005c. account_gray_rect_bg comes first
   * because 'g' < 'r', and the _expired_ name follows account_rect_bg because the shorter prefix
   * sorts first.
   */
  public static final int account_gray_rect_bg = 0x7f08005a;

  public static final int account_rect_bg = 0x7f08005b;

  public static final int account_rect_expired_bg = 0x7f08005c;

  public static final int activity_list_item_bg = 0x7f08005d;

  /**
   * The three addzxg_ names take 0x7f08005e to 0x7f080060. They sort before alert_ names because
   * 'd' < 'l' at the second character.
   */
  public static final int addzxg_add = 0x7f08005e;

  public static final int addzxg_radio_btn = 0x7f08005f;

  public static final int addzxg_search = 0x7f080060;

  /**
   * Names beginning with alert, from here through alertsetupsearch_w, form 34 consecutive values,
   * 0x7f080061 to 0x7f080082. Every alert_ name precedes every alertd or alerts name because '_'
   * (0x5F) sorts before any lowercase letter (0x61 and up).
   */
  public static final int alert_add_content_bg = 0x7f080061;

  public static final int alert_add_content_bg_w = 0x7f080062;

  /**
   * alert_add_goods_bg is 0x7f080063 but alert_add_goods_bg_w is 0x7f080066, three higher. The _0
   * and _0_w names sort between them. Paired names are therefore not a fixed distance apart, and
   * adding an offset to one value does not reliably give its partner.
   */
  public static final int alert_add_goods_bg = 0x7f080063;

  public static final int alert_add_goods_bg_0 = 0x7f080064;

  public static final int alert_add_goods_bg_0_w = 0x7f080065;

  public static final int alert_add_goods_bg_w = 0x7f080066;

  public static final int alert_add_item1_bg = 0x7f080067;

  public static final int alert_add_item1_bg_w = 0x7f080068;

  public static final int alert_add_navigate_bg = 0x7f080069;

  /**
   * The four navigate icon names take 0x7f08006a through 0x7f08006d. The 1h, 1n, 2h and 2n endings
   * sort by digit first and then by letter.
   */
  public static final int alert_add_navigate_icon1h = 0x7f08006a;

  public static final int alert_add_navigate_icon1n = 0x7f08006b;

  public static final int alert_add_navigate_icon2h = 0x7f08006c;

  public static final int alert_add_navigate_icon2n = 0x7f08006d;

  public static final int alert_add_price_bg = 0x7f08006e;

  public static final int alert_add_price_bg_w = 0x7f08006f;

  public static final int alert_add_splite_line = 0x7f080070;

  public static final int alert_add_spliter = 0x7f080071;

  /**
   * The three alert_ names that do not start with alert_add_ follow directly after that group, at
   * 0x7f080072 to 0x7f080074. They run in h, r, s order.
   */
  public static final int alert_his_notrigger = 0x7f080072;

  public static final int alert_radio_btn = 0x7f080073;

  public static final int alert_select_bg = 0x7f080074;

  public static final int alert_title_bg = 0x7f080075;

  public static final int alert_type_goods = 0x7f080076;

  public static final int alert_type_info = 0x7f080077;

  /**
   * This name follows alert_type_info (0x7f080077) at 0x7f080078. The underscore after "alert"
   * sorts below the 'd' here.
   */
  public static final int alertdelect = 0x7f080078;

  public static final int alertdelect_w = 0x7f080079;

  public static final int alertdelectsubtitlebg = 0x7f08007a;

  public static final int alertdelectsubtitlebg_w = 0x7f08007b;

  public static final int alerthistroyitembg = 0x7f08007c;

  public static final int alertsetupeditbg = 0x7f08007d;

  public static final int alertsetupeditbg_w = 0x7f08007e;

  public static final int alertsetuponekey = 0x7f08007f;

  public static final int alertsetuponekey_w = 0x7f080080;

  public static final int alertsetupsearch = 0x7f080081;

  public static final int alertsetupsearch_w = 0x7f080082;

  /**
   * Two ani_ names and four anim_ names take 0x7f080083 to 0x7f080088. ani_ precedes anim_ because
   * '_' sorts before 'm'.
   */
  public static final int ani_progress_circle_small = 0x7f080083;

  public static final int ani_progress_loading = 0x7f080084;

  public static final int anim_niu = 0x7f080085;

  public static final int anim_niu_black = 0x7f080086;

  public static final int anim_niu_pull = 0x7f080087;

  public static final int anim_niu_pull_white = 0x7f080088;

  /**
   * ask_auto_bg and the two askstock_ names are consecutive at 0x7f080089 to 0x7f08008b. ask_
   * comes first because '_' sorts before 's'.
   */
  public static final int ask_auto_bg = 0x7f080089;

  public static final int askstock_search_edit_bg = 0x7f08008a;

  public static final int askstock_search_edit_bg_w = 0x7f08008b;

  /**
   * The eight authsdk_ names run 0x7f08008c through 0x7f080093 (0x93 - 0x8c + 1 = 8), one per
   * field in character order.
   */
  public static final int authsdk_bg_loading_dialog = 0x7f08008c;

  public static final int authsdk_checkbox_checked_bg = 0x7f08008d;

  public static final int authsdk_checkbox_uncheck_bg = 0x7f08008e;

  public static final int authsdk_dialog_login_btn_bg = 0x7f08008f;

  public static final int authsdk_dialog_shape_corner = 0x7f080090;

  public static final int authsdk_load_dot_white = 0x7f080091;

  public static final int authsdk_return_bg = 0x7f080092;

  public static final int authsdk_waiting_icon = 0x7f080093;

  /**
   * The avd_ pair takes 0x7f080094 and 0x7f080095. hide precedes show by first letter.
   */
  public static final int avd_hide_password = 0x7f080094;

  public static final int avd_show_password = 0x7f080095;

  public static final int ax_back_icon = 0x7f080096;

  public static final int ax_horizontal_progrees_bar = 0x7f080097;

  /**
   * bank_card is 0x7f080098 and starts the b names. It precedes bargain_ because 'n' < 'r' at the
   * third character.
   */
  public static final int bank_card = 0x7f080098;

  public static final int bargain_title_bg = 0x7f080099;

  public static final int bf = 0x7f08009a;

  /**
   * bg_b2 and bg_b2_w are adjacent here, 0x7f08009b and 0x7f08009c, because nothing sorts between
   * them. Compare alert_add_goods_bg, whose _w partner is three away.
   */
  public static final int bg_b2 = 0x7f08009b;

  public static final int bg_b2_w = 0x7f08009c;

  public static final int bg_btn_common = 0x7f08009d;

  public static final int bg_strategy = 0x7f08009e;

  /**
   * The bg_v3_4_ names take 0x7f08009f through 0x7f0800a2. The digits in the name play no part
   * beyond their character order.
   */
  public static final int bg_v3_4_dlg = 0x7f08009f;

  public static final int bg_v3_4_redarrow = 0x7f0800a0;

  public static final int bg_v3_4_redarrow_w = 0x7f0800a1;

  public static final int bg_v3_4_subtitle = 0x7f0800a2;

  /**
   * big_news_ names follow the bg_ names because 'g' < 'i' at the second character. They take
   * 0x7f0800a3 and 0x7f0800a4.
   */
  public static final int big_news_item_bg = 0x7f0800a3;

  public static final int big_news_list_title_bg = 0x7f0800a4;

  public static final int black_background = 0x7f0800a5;

  /**
   * blueline_taleblock and its _w partner are adjacent at 0x7f0800a6 and 0x7f0800a7.
   */
  public static final int blueline_taleblock = 0x7f0800a6;

  public static final int blueline_taleblock_w = 0x7f0800a7;

  public static final int bottomauthno_bg = 0x7f0800a8;

  public static final int bottomauthno_bg_w = 0x7f0800a9;

  /**
   * The two brvah_ names take 0x7f0800aa and 0x7f0800ab. The longer name follows because it
   * extends the shorter one.
   */
  public static final int brvah_sample_footer_loading = 0x7f0800aa;

  public static final int brvah_sample_footer_loading_progress = 0x7f0800ab;

  /**
   * btn_ names run from here to btn_v3_4_stockname. Within them, entries with shared prefixes stay
   * together: the three btn_agree names take 0x7f0800ac to 0x7f0800ae.
   */
  public static final int btn_agree = 0x7f0800ac;

  public static final int btn_agree_normal = 0x7f0800ad;

  public static final int btn_agree_press = 0x7f0800ae;

  public static final int btn_cancel = 0x7f0800af;

  public static final int btn_confirm_bg = 0x7f0800b0;

  public static final int btn_exit = 0x7f0800b1;

  /**
   * The four btn_fresh names take 0x7f0800b2 to 0x7f0800b5. btn_fresh_w comes last, after
   * btn_fresh_normal_w, because 'n' < 'w'.
   */
  public static final int btn_fresh = 0x7f0800b2;

  public static final int btn_fresh_normal = 0x7f0800b3;

  public static final int btn_fresh_normal_w = 0x7f0800b4;

  public static final int btn_fresh_w = 0x7f0800b5;

  /**
   * The 18 btn_ggt_ names run 0x7f0800b6 to 0x7f0800c7. They group by left, mid and right, then df
   * before focus, then the plain name, _orange and _red. So 3 × 2 × 3 = 18, and each group of
   * three is consecutive.
   */
  public static final int btn_ggt_left_df = 0x7f0800b6;

  public static final int btn_ggt_left_df_orange = 0x7f0800b7;

  public static final int btn_ggt_left_df_red = 0x7f0800b8;

  public static final int btn_ggt_left_focus = 0x7f0800b9;

  public static final int btn_ggt_left_focus_orange = 0x7f0800ba;

  public static final int btn_ggt_left_focus_red = 0x7f0800bb;

  public static final int btn_ggt_mid_df = 0x7f0800bc;

  public static final int btn_ggt_mid_df_orange = 0x7f0800bd;

  public static final int btn_ggt_mid_df_red = 0x7f0800be;

  public static final int btn_ggt_mid_focus = 0x7f0800bf;

  public static final int btn_ggt_mid_focus_orange = 0x7f0800c0;

  public static final int btn_ggt_mid_focus_red = 0x7f0800c1;

  public static final int btn_ggt_right_df = 0x7f0800c2;

  public static final int btn_ggt_right_df_orange = 0x7f0800c3;

  public static final int btn_ggt_right_df_red = 0x7f0800c4;

  public static final int btn_ggt_right_focus = 0x7f0800c5;

  public static final int btn_ggt_right_focus_orange = 0x7f0800c6;

  public static final int btn_ggt_right_focus_red = 0x7f0800c7;

  /**
   * btn_one_key_add is 0x7f0800c8 and btn_one_key_add_w is 0x7f0800cd, five higher. The four _bg
   * names (_bg, _bg_d, _bg_p, _bg_w) sort between them.
   */
  public static final int btn_one_key_add = 0x7f0800c8;

  public static final int btn_one_key_add_bg = 0x7f0800c9;

  public static final int btn_one_key_add_bg_d = 0x7f0800ca;

  public static final int btn_one_key_add_bg_p = 0x7f0800cb;

  public static final int btn_one_key_add_bg_w = 0x7f0800cc;

  public static final int btn_one_key_add_w = 0x7f0800cd;

  public static final int btn_pause = 0x7f0800ce;

  public static final int btn_pause_normal = 0x7f0800cf;

  public static final int btn_picture = 0x7f0800d0;

  /**
   * btn_radio_off and btn_radio_on are adjacent at 0x7f0800d1 and 0x7f0800d2 because "of" sorts
   * below "on".
   */
  public static final int btn_radio_off = 0x7f0800d1;

  public static final int btn_radio_on = 0x7f0800d2;

  public static final int btn_refuse = 0x7f0800d3;

  public static final int btn_refuse_normal = 0x7f0800d4;

  public static final int btn_refuse_press = 0x7f0800d5;

  public static final int btn_share = 0x7f0800d6;

  /**
   * The five btn_style_alert_dialog_ names take 0x7f0800d7 through 0x7f0800db, the button names
   * before the cancel names.
   */
  public static final int btn_style_alert_dialog_button = 0x7f0800d7;

  public static final int btn_style_alert_dialog_button_normal = 0x7f0800d8;

  public static final int btn_style_alert_dialog_button_pressed = 0x7f0800d9;

  public static final int btn_style_alert_dialog_cancel = 0x7f0800da;

  public static final int btn_style_alert_dialog_cancel_normal = 0x7f0800db;

  /**
   * The two btn_v3_4_ names end the btn_ run. button_pause_press comes after them because "btn"
   * sorts below "but" ('t' < 'u').
   */
  public static final int btn_v3_4_bkname = 0x7f0800dc;

  public static final int btn_v3_4_stockname = 0x7f0800dd;

  public static final int button_pause_press = 0x7f0800de;

  /**
   * The camera_ pair takes 0x7f0800df and 0x7f0800e0.
   */
  public static final int camera_off = 0x7f0800df;

  public static final int camera_on = 0x7f0800e0;

  public static final int cbengbeng_bg = 0x7f0800e1;

  public static final int chat_cursor = 0x7f0800e2;

  /**
   * The seven cinfo_ names run 0x7f0800e3 to 0x7f0800e9. The three list item background names end
   * in normal, pressed and visited order.
   */
  public static final int cinfo_flag = 0x7f0800e3;

  public static final int cinfo_ic_expert = 0x7f0800e4;

  public static final int cinfo_ic_goods = 0x7f0800e5;

  public static final int cinfo_ic_market = 0x7f0800e6;

  public static final int cinfo_list_item_background_normal = 0x7f0800e7;

  public static final int cinfo_list_item_background_pressed = 0x7f0800e8;

  public static final int cinfo_list_item_background_visited = 0x7f0800e9;

  /**
   * cl_item_ans_bg and its _w partner take 0x7f0800ea and 0x7f0800eb. cl_ precedes conversion_
   * because 'l' < 'o'.
   */
  public static final int cl_item_ans_bg = 0x7f0800ea;

  public static final int cl_item_ans_bg_w = 0x7f0800eb;

  public static final int conversion_record_tab_tc = 0x7f0800ec;

  public static final int conversion_record_tab_tc_w = 0x7f0800ed;

  /**
   * cradio sits between conversion_ and ctrade_ names: 'o' < 'r' < 't' at the second character.
   */
  public static final int cradio = 0x7f0800ee;

  /**
   * Start of the largest block. All 377 names beginning ctrade_ run from 0x7f0800ef here to
   * 0x7f080267 (0x267 - 0xef + 1 = 377), with no other name between them.
   */
  public static final int ctrade_account_change = 0x7f0800ef;

  /**
   * Many ctrade_ names come as a plain, _orange and _red triple in three consecutive values. Here
   * they are 0x7f0800ef, 0x7f0800f0 and 0x7f0800f1.
   */
  public static final int ctrade_account_change_orange = 0x7f0800f0;

  public static final int ctrade_account_change_red = 0x7f0800f1;

  public static final int ctrade_account_manage = 0x7f0800f2;

  public static final int ctrade_account_manage_orange = 0x7f0800f3;

  public static final int ctrade_account_manage_red = 0x7f0800f4;

  public static final int ctrade_ajzq = 0x7f0800f5;

  public static final int ctrade_arrow_left = 0x7f0800f6;

  public static final int ctrade_arrow_more = 0x7f0800f7;

  public static final int ctrade_arrow_right = 0x7f0800f8;

  public static final int ctrade_axzq = 0x7f0800f9;

  /**
   * ctrade_bg and ctrade_bg_2 are 0x7f0800fa and 0x7f0800fb. The longer ctrade_bg_ names follow in
   * character order.
   */
  public static final int ctrade_bg = 0x7f0800fa;

  public static final int ctrade_bg_2 = 0x7f0800fb;

  public static final int ctrade_bg_bomenubar_bottom = 0x7f0800fc;

  public static final int ctrade_bg_border_black = 0x7f0800fd;

  public static final int ctrade_bg_border_deep = 0x7f0800fe;

  public static final int ctrade_bg_border_gray = 0x7f0800ff;

  public static final int ctrade_bg_border_real_white = 0x7f080100;

  public static final int ctrade_bg_border_red = 0x7f080101;

  public static final int ctrade_bg_border_white = 0x7f080102;

  /**
   * The ctrade_bg_combo names take 0x7f080103 through 0x7f08010b. The _ggt_on triple sits between
   * the plain name and _gray because 'g' then 'g' then 'r' compares below 'r' in "gray".
   */
  public static final int ctrade_bg_combo = 0x7f080103;

  public static final int ctrade_bg_combo_ggt_on = 0x7f080104;

  public static final int ctrade_bg_combo_ggt_on_orange = 0x7f080105;

  public static final int ctrade_bg_combo_ggt_on_red = 0x7f080106;

  public static final int ctrade_bg_combo_gray = 0x7f080107;

  public static final int ctrade_bg_combo_gray_on = 0x7f080108;

  public static final int ctrade_bg_combo_green = 0x7f080109;

  public static final int ctrade_bg_combo_red = 0x7f08010a;

  public static final int ctrade_bg_combo_transparent = 0x7f08010b;

  public static final int ctrade_bg_dialog_gray = 0x7f08010c;

  public static final int ctrade_bg_dialog_white = 0x7f08010d;

  public static final int ctrade_bg_edit = 0x7f08010e;

  public static final int ctrade_bg_edit_blue = 0x7f08010f;

  public static final int ctrade_bg_edit_gray = 0x7f080110;

  public static final int ctrade_bg_edit_hq = 0x7f080111;

  public static final int ctrade_bg_edit_red = 0x7f080112;

  public static final int ctrade_bg_popmenu = 0x7f080113;

  public static final int ctrade_bg_popupwin = 0x7f080114;

  public static final int ctrade_bg_repeat = 0x7f080115;

  public static final int ctrade_bg_round_gray = 0x7f080116;

  public static final int ctrade_bg_round_white = 0x7f080117;

  /**
   * The six subtitle repeat names take 0x7f080118 to 0x7f08011d. The three without _w come first
   * because "r" in "repeat" sorts below "w".
   */
  public static final int ctrade_bg_subtitle_default_repeat = 0x7f080118;

  public static final int ctrade_bg_subtitle_default_repeat_orange = 0x7f080119;

  public static final int ctrade_bg_subtitle_default_repeat_red = 0x7f08011a;

  public static final int ctrade_bg_subtitle_default_w_repeat = 0x7f08011b;

  public static final int ctrade_bg_subtitle_default_w_repeat_orange = 0x7f08011c;

  public static final int ctrade_bg_subtitle_default_w_repeat_red = 0x7f08011d;

  public static final int ctrade_bg_transparent_background_repeat = 0x7f08011e;

  public static final int ctrade_bhzq = 0x7f08011f;

  public static final int ctrade_btn_back = 0x7f080120;

  public static final int ctrade_btn_back_w = 0x7f080121;

  public static final int ctrade_btn_backoff = 0x7f080122;

  public static final int ctrade_btn_backon = 0x7f080123;

  public static final int ctrade_btn_bg = 0x7f080124;

  /**
   * A second plain, _orange and _red triple takes 0x7f080125 to 0x7f080127. It follows
   * ctrade_btn_bg at 0x7f080124.
   */
  public static final int ctrade_btn_bg_default = 0x7f080125;

  public static final int ctrade_btn_bg_default_orange = 0x7f080126;

  public static final int ctrade_btn_bg_default_red = 0x7f080127;

  public static final int ctrade_btn_blackstyle = 0x7f080128;

  public static final int ctrade_btn_blue_back = 0x7f080129;

  public static final int ctrade_btn_bluestyle = 0x7f08012a;

  public static final int ctrade_btn_change = 0x7f08012b;

  public static final int ctrade_btn_change_orange = 0x7f08012c;

  public static final int ctrade_btn_change_red = 0x7f08012d;

  public static final int ctrade_btn_close = 0x7f08012e;

  public static final int ctrade_btn_closeoff = 0x7f08012f;

  public static final int ctrade_btn_closeon = 0x7f080130;

  public static final int ctrade_btn_darkstyle = 0x7f080131;

  public static final int ctrade_btn_delete = 0x7f080132;

  public static final int ctrade_btn_dropdown = 0x7f080133;

  public static final int ctrade_btn_dropdown_bak = 0x7f080134;

  public static final int ctrade_btn_graystyle = 0x7f080135;

  public static final int ctrade_btn_greenstyle = 0x7f080136;

  public static final int ctrade_btn_greystyle = 0x7f080137;

  /**
   * The four keyboard key names take 0x7f080138 to 0x7f08013b. _normal precedes _normalgreen
   * because the shorter string sorts first.
   */
  public static final int ctrade_btn_keyboard_key = 0x7f080138;

  public static final int ctrade_btn_keyboard_key_normal = 0x7f080139;

  public static final int ctrade_btn_keyboard_key_normalgreen = 0x7f08013a;

  public static final int ctrade_btn_keyboard_key_pressed = 0x7f08013b;

  public static final int ctrade_btn_lightbluestyle = 0x7f08013c;

  public static final int ctrade_btn_navileft = 0x7f08013d;

  public static final int ctrade_btn_naviright = 0x7f08013e;

  public static final int ctrade_btn_orangestyle = 0x7f08013f;

  public static final int ctrade_btn_pinkstyle = 0x7f080140;

  public static final int ctrade_btn_popup = 0x7f080141;

  public static final int ctrade_btn_redstyle = 0x7f080142;

  /**
   * ctrade_btn_redstyle_2 (0x7f080143) precedes ctrade_btn_redstyle_corner (0x7f080144) because
   * '2' sorts below 'c'.
   */
  public static final int ctrade_btn_redstyle_2 = 0x7f080143;

  public static final int ctrade_btn_redstyle_corner = 0x7f080144;

  public static final int ctrade_btn_white = 0x7f080145;

  public static final int ctrade_btn_whiteblue = 0x7f080146;

  public static final int ctrade_btn_whitestyle = 0x7f080147;

  public static final int ctrade_buy_error = 0x7f080148;

  public static final int ctrade_buy_icon = 0x7f080149;

  public static final int ctrade_buy_logo = 0x7f08014a;

  public static final int ctrade_cancel_icon = 0x7f08014b;

  public static final int ctrade_cc = 0x7f08014c;

  public static final int ctrade_cczq = 0x7f08014d;

  public static final int ctrade_cdzq = 0x7f08014e;

  public static final int ctrade_cfzq = 0x7f08014f;

  public static final int ctrade_change_account = 0x7f080150;

  public static final int ctrade_change_account_orange = 0x7f080151;

  public static final int ctrade_change_account_red = 0x7f080152;

  /**
   * The ctrade_check names run 0x7f080153 to 0x7f08015f. ctrade_check_yuan is 0x7f08015a, but
   * ctrade_check_yuan_un is 0x7f08015f, five higher, because the _orange, _orange_un, _red and
   * _red_un names sort between them.
   */
  public static final int ctrade_check = 0x7f080153;

  public static final int ctrade_check_select = 0x7f080154;

  public static final int ctrade_check_select_orange = 0x7f080155;

  public static final int ctrade_check_select_red = 0x7f080156;

  public static final int ctrade_check_status = 0x7f080157;

  public static final int ctrade_check_transparent = 0x7f080158;

  public static final int ctrade_check_un = 0x7f080159;

  public static final int ctrade_check_yuan = 0x7f08015a;

  public static final int ctrade_check_yuan_orange = 0x7f08015b;

  public static final int ctrade_check_yuan_orange_un = 0x7f08015c;

  public static final int ctrade_check_yuan_red = 0x7f08015d;

  public static final int ctrade_check_yuan_red_un = 0x7f08015e;

  public static final int ctrade_check_yuan_un = 0x7f08015f;

  public static final int ctrade_checkbox = 0x7f080160;

  public static final int ctrade_checkbox_select = 0x7f080161;

  public static final int ctrade_checkbox_select_orange = 0x7f080162;

  public static final int ctrade_checkbox_select_red = 0x7f080163;

  public static final int ctrade_checkbox_yuan = 0x7f080164;

  public static final int ctrade_checkbox_yuan_orange = 0x7f080165;

  public static final int ctrade_checkbox_yuan_red = 0x7f080166;

  /**
   * The choice names take 0x7f080167 to 0x7f08016d in select, selected, unselect order. Each
   * colored variant sits directly after its plain name.
   */
  public static final int ctrade_choice_select = 0x7f080167;

  public static final int ctrade_choice_select_orange = 0x7f080168;

  public static final int ctrade_choice_select_red = 0x7f080169;

  public static final int ctrade_choice_selected = 0x7f08016a;

  public static final int ctrade_choice_selected_orange = 0x7f08016b;

  public static final int ctrade_choice_selected_red = 0x7f08016c;

  public static final int ctrade_choice_unselect = 0x7f08016d;

  public static final int ctrade_choose = 0x7f08016e;

  public static final int ctrade_chzq = 0x7f08016f;

  public static final int ctrade_cjzq = 0x7f080170;

  public static final int ctrade_combo_item_bg_drawable = 0x7f080171;

  public static final int ctrade_ctzq = 0x7f080172;

  public static final int ctrade_db = 0x7f080173;

  public static final int ctrade_dbpmc_icon = 0x7f080174;

  public static final int ctrade_dbpmr_icon = 0x7f080175;

  public static final int ctrade_dbzq = 0x7f080176;

  public static final int ctrade_dfhq = 0x7f080177;

  public static final int ctrade_dgzq = 0x7f080178;

  public static final int ctrade_dhzq = 0x7f080179;

  /**
   * The five ctrade_dialog_ names take 0x7f08017a to 0x7f08017e. The positive button name and its
   * _orange and _red variants come last.
   */
  public static final int ctrade_dialog_bg_drawable = 0x7f08017a;

  public static final int ctrade_dialog_negative_btn_bg = 0x7f08017b;

  public static final int ctrade_dialog_positive_btn_bg = 0x7f08017c;

  public static final int ctrade_dialog_positive_btn_bg_orange = 0x7f08017d;

  public static final int ctrade_dialog_positive_btn_bg_red = 0x7f08017e;

  public static final int ctrade_dt = 0x7f08017f;

  public static final int ctrade_dtzq = 0x7f080180;

  public static final int ctrade_dwzq = 0x7f080181;

  public static final int ctrade_dxzq = 0x7f080182;

  public static final int ctrade_dycy = 0x7f080183;

  public static final int ctrade_edit_half = 0x7f080184;

  public static final int ctrade_edit_search = 0x7f080185;

  /**
   * The ctrade_edt_ names run 0x7f080186 to 0x7f080192. Blue and red three-name sets sit apart
   * because names such as _default and _line sort between them.
   */
  public static final int ctrade_edt_blue_default = 0x7f080186;

  public static final int ctrade_edt_blue_disabled = 0x7f080187;

  public static final int ctrade_edt_blue_selected = 0x7f080188;

  public static final int ctrade_edt_default = 0x7f080189;

  public static final int ctrade_edt_disabled = 0x7f08018a;

  public static final int ctrade_edt_line = 0x7f08018b;

  public static final int ctrade_edt_line_orange = 0x7f08018c;

  public static final int ctrade_edt_line_red = 0x7f08018d;

  public static final int ctrade_edt_red_default = 0x7f08018e;

  public static final int ctrade_edt_red_disabled = 0x7f08018f;

  public static final int ctrade_edt_red_selected = 0x7f080190;

  public static final int ctrade_edt_selected = 0x7f080191;

  public static final int ctrade_edt_transparent = 0x7f080192;

  public static final int ctrade_exit = 0x7f080193;

  public static final int ctrade_expand_down = 0x7f080194;

  public static final int ctrade_expand_up = 0x7f080195;

  public static final int ctrade_ftmr = 0x7f080196;

  public static final int ctrade_fxcp = 0x7f080197;

  public static final int ctrade_fzzq = 0x7f080198;

  public static final int ctrade_gd = 0x7f080199;

  public static final int ctrade_gdmr = 0x7f08019a;

  public static final int ctrade_gdzq = 0x7f08019b;

  public static final int ctrade_gfzq = 0x7f08019c;

  public static final int ctrade_ghzq = 0x7f08019d;

  public static final int ctrade_gjzq = 0x7f08019e;

  public static final int ctrade_gkzq = 0x7f08019f;

  public static final int ctrade_glzq = 0x7f0801a0;

  public static final int ctrade_gray_circle = 0x7f0801a1;

  public static final int ctrade_grid_bg_left = 0x7f0801a2;

  public static final int ctrade_grid_bg_top = 0x7f0801a3;

  public static final int ctrade_grid_bg_top_bottom = 0x7f0801a4;

  public static final int ctrade_gszq = 0x7f0801a5;

  public static final int ctrade_gtja = 0x7f0801a6;

  public static final int ctrade_gxzq = 0x7f0801a7;

  public static final int ctrade_gyzq = 0x7f0801a8;

  public static final int ctrade_gzzq = 0x7f0801a9;

  public static final int ctrade_hazq = 0x7f0801aa;

  public static final int ctrade_hbzq = 0x7f0801ab;

  public static final int ctrade_hczq = 0x7f0801ac;

  public static final int ctrade_hlmc = 0x7f0801ad;

  public static final int ctrade_hlzq = 0x7f0801ae;

  public static final int ctrade_hold_icon = 0x7f0801af;

  public static final int ctrade_hrzq = 0x7f0801b0;

  public static final int ctrade_ht = 0x7f0801b1;

  public static final int ctrade_htcc = 0x7f0801b2;

  public static final int ctrade_htlh = 0x7f0801b3;

  public static final int ctrade_htzq = 0x7f0801b4;

  public static final int ctrade_hx = 0x7f0801b5;

  public static final int ctrade_hxzq = 0x7f0801b6;

  public static final int ctrade_ic_empty = 0x7f0801b7;

  public static final int ctrade_ic_error = 0x7f0801b8;

  public static final int ctrade_ic_fingerprint = 0x7f0801b9;

  /**
   * The ctrade_ic_kb_ names run 0x7f0801ba to 0x7f0801c2 as three triples: caps, capslock and del,
   * each followed by _orange and _red.
   */
  public static final int ctrade_ic_kb_caps = 0x7f0801ba;

  public static final int ctrade_ic_kb_caps_orange = 0x7f0801bb;

  public static final int ctrade_ic_kb_caps_red = 0x7f0801bc;

  public static final int ctrade_ic_kb_capslock = 0x7f0801bd;

  public static final int ctrade_ic_kb_capslock_orange = 0x7f0801be;

  public static final int ctrade_ic_kb_capslock_red = 0x7f0801bf;

  public static final int ctrade_ic_kb_del = 0x7f0801c0;

  public static final int ctrade_ic_kb_del_orange = 0x7f0801c1;

  public static final int ctrade_ic_kb_del_red = 0x7f0801c2;

  public static final int ctrade_ic_launcher = 0x7f0801c3;

  public static final int ctrade_ic_stub = 0x7f0801c4;

  public static final int ctrade_icon = 0x7f0801c5;

  /**
   * The three edit_num names take 0x7f0801c6 to 0x7f0801c8, following ctrade_icon at 0x7f0801c5
   * because the shorter name sorts first.
   */
  public static final int ctrade_icon_ctrade_edit_num = 0x7f0801c6;

  public static final int ctrade_icon_ctrade_edit_num_orange = 0x7f0801c7;

  public static final int ctrade_icon_ctrade_edit_num_red = 0x7f0801c8;

  public static final int ctrade_icon_input_error = 0x7f0801c9;

  public static final int ctrade_icon_search = 0x7f0801ca;

  public static final int ctrade_icon_search_bg = 0x7f0801cb;

  public static final int ctrade_image_progressbar = 0x7f0801cc;

  public static final int ctrade_img_nhg_big = 0x7f0801cd;

  public static final int ctrade_img_nhg_home = 0x7f0801ce;

  public static final int ctrade_jhzq = 0x7f0801cf;

  /**
   * The 16 jia and jian names run 0x7f0801d0 to 0x7f0801df. They form blue and red sets of base,
   * _off, _on and _xc, and every jia name precedes every jian name.
   */
  public static final int ctrade_jia_blue = 0x7f0801d0;

  public static final int ctrade_jia_blue_off = 0x7f0801d1;

  public static final int ctrade_jia_blue_on = 0x7f0801d2;

  public static final int ctrade_jia_blue_xc = 0x7f0801d3;

  public static final int ctrade_jia_red = 0x7f0801d4;

  public static final int ctrade_jia_red_off = 0x7f0801d5;

  public static final int ctrade_jia_red_on = 0x7f0801d6;

  public static final int ctrade_jia_red_xc = 0x7f0801d7;

  public static final int ctrade_jian_blue = 0x7f0801d8;

  public static final int ctrade_jian_blue_off = 0x7f0801d9;

  public static final int ctrade_jian_blue_on = 0x7f0801da;

  public static final int ctrade_jian_blue_xc = 0x7f0801db;

  public static final int ctrade_jian_red = 0x7f0801dc;

  public static final int ctrade_jian_red_off = 0x7f0801dd;

  public static final int ctrade_jian_red_on = 0x7f0801de;

  public static final int ctrade_jian_red_xc = 0x7f0801df;

  public static final int ctrade_jyzq = 0x7f0801e0;

  /**
   * The six ctrade_key_bg_ names take 0x7f0801e1 to 0x7f0801e6. Each color is followed directly by
   * its _h name.
   */
  public static final int ctrade_key_bg_blue = 0x7f0801e1;

  public static final int ctrade_key_bg_blue_h = 0x7f0801e2;

  public static final int ctrade_key_bg_dark_gray = 0x7f0801e3;

  public static final int ctrade_key_bg_dark_gray_h = 0x7f0801e4;

  public static final int ctrade_key_bg_gray = 0x7f0801e5;

  public static final int ctrade_key_bg_gray_h = 0x7f0801e6;

  public static final int ctrade_key_blue = 0x7f0801e7;

  public static final int ctrade_key_dark_gray = 0x7f0801e8;

  public static final int ctrade_key_digital = 0x7f0801e9;

  public static final int ctrade_key_digital_black = 0x7f0801ea;

  public static final int ctrade_key_gray = 0x7f0801eb;

  public static final int ctrade_key_left_side = 0x7f0801ec;

  public static final int ctrade_key_left_side_black = 0x7f0801ed;

  public static final int ctrade_kyzq = 0x7f0801ee;

  public static final int ctrade_light_circle = 0x7f0801ef;

  public static final int ctrade_limit_g_icon = 0x7f0801f0;

  public static final int ctrade_limit_r_icon = 0x7f0801f1;

  public static final int ctrade_line = 0x7f0801f2;

  public static final int ctrade_list_arrow_down = 0x7f0801f3;

  public static final int ctrade_list_arrow_right = 0x7f0801f4;

  public static final int ctrade_list_divider = 0x7f0801f5;

  public static final int ctrade_lxzq = 0x7f0801f6;

  public static final int ctrade_market_g_icon = 0x7f0801f7;

  public static final int ctrade_market_r_icon = 0x7f0801f8;

  public static final int ctrade_mqhk_icon = 0x7f0801f9;

  public static final int ctrade_mqhq_icon = 0x7f0801fa;

  public static final int ctrade_mszq = 0x7f0801fb;

  /**
   * The seven multichoice names take 0x7f0801fc to 0x7f080202, in the same layout as the choice
   * names above.
   */
  public static final int ctrade_multichoice_select = 0x7f0801fc;

  public static final int ctrade_multichoice_select_orange = 0x7f0801fd;

  public static final int ctrade_multichoice_select_red = 0x7f0801fe;

  public static final int ctrade_multichoice_selected = 0x7f0801ff;

  public static final int ctrade_multichoice_selected_orange = 0x7f080200;

  public static final int ctrade_multichoice_selected_red = 0x7f080201;

  public static final int ctrade_multichoice_unselect = 0x7f080202;

  public static final int ctrade_new = 0x7f080203;

  public static final int ctrade_newswhy = 0x7f080204;

  public static final int ctrade_njzq = 0x7f080205;

  /**
   * The three page indicator names are consecutive, 0x7f080206 to 0x7f080208.
   */
  public static final int ctrade_page_indicator = 0x7f080206;

  public static final int ctrade_page_indicator_focused = 0x7f080207;

  public static final int ctrade_page_indicator_transparent = 0x7f080208;

  public static final int ctrade_pazq = 0x7f080209;

  public static final int ctrade_popitem_line_h = 0x7f08020a;

  public static final int ctrade_popitem_line_v = 0x7f08020b;

  public static final int ctrade_popup_error = 0x7f08020c;

  public static final int ctrade_popup_error_above = 0x7f08020d;

  public static final int ctrade_progress = 0x7f08020e;

  public static final int ctrade_qlzq = 0x7f08020f;

  public static final int ctrade_query_icon = 0x7f080210;

  public static final int ctrade_r_che_icon = 0x7f080211;

  public static final int ctrade_r_query_icon = 0x7f080212;

  public static final int ctrade_radiobutton = 0x7f080213;

  public static final int ctrade_radiobutton_un = 0x7f080214;

  public static final int ctrade_radion = 0x7f080215;

  public static final int ctrade_refresh = 0x7f080216;

  public static final int ctrade_refresh_blue = 0x7f080217;

  public static final int ctrade_refresh_w = 0x7f080218;

  public static final int ctrade_rong = 0x7f080219;

  public static final int ctrade_rxzq = 0x7f08021a;

  public static final int ctrade_rzmc_icon = 0x7f08021b;

  public static final int ctrade_rzmr_icon = 0x7f08021c;

  public static final int ctrade_sczq = 0x7f08021d;

  public static final int ctrade_selector_listview_item = 0x7f08021e;

  public static final int ctrade_selector_option_list = 0x7f08021f;

  public static final int ctrade_sell_icon = 0x7f080220;

  public static final int ctrade_sell_logo = 0x7f080221;

  public static final int ctrade_sgzq = 0x7f080222;

  /**
   * ctrade_shape1, 2, 3 and 8 take four consecutive values, 0x7f080223 to 0x7f080226. The gap
   * between 3 and 8 in the names leaves no gap in the values.
   */
  public static final int ctrade_shape1 = 0x7f080223;

  public static final int ctrade_shape2 = 0x7f080224;

  public static final int ctrade_shape3 = 0x7f080225;

  public static final int ctrade_shape8 = 0x7f080226;

  public static final int ctrade_shape_btn_ttygrey = 0x7f080227;

  public static final int ctrade_shape_btn_ttyred = 0x7f080228;

  public static final int ctrade_shape_edit_search_bg = 0x7f080229;

  public static final int ctrade_shape_label_ttygrey = 0x7f08022a;

  public static final int ctrade_shape_label_ttyred = 0x7f08022b;

  public static final int ctrade_shape_toast_gray_corner = 0x7f08022c;

  public static final int ctrade_shape_toast_gray_corner_black = 0x7f08022d;

  public static final int ctrade_shzq = 0x7f08022e;

  public static final int ctrade_sjzq = 0x7f08022f;

  public static final int ctrade_subtitle_default = 0x7f080230;

  public static final int ctrade_sw_dh_bg = 0x7f080231;

  public static final int ctrade_swhy = 0x7f080232;

  public static final int ctrade_sxzq = 0x7f080233;

  /**
   * The three tabbar shape names and the tabbar subtitle name take 0x7f080234 to 0x7f080237. The
   * ctrade_tabbarline names follow because '_' sorts below 'l'.
   */
  public static final int ctrade_tabbar_shape1 = 0x7f080234;

  public static final int ctrade_tabbar_shape2 = 0x7f080235;

  public static final int ctrade_tabbar_shape3 = 0x7f080236;

  public static final int ctrade_tabbar_subtitle_default = 0x7f080237;

  public static final int ctrade_tabbarline = 0x7f080238;

  public static final int ctrade_tabbarline_orange = 0x7f080239;

  public static final int ctrade_tabbarline_red = 0x7f08023a;

  public static final int ctrade_tabbarline_un = 0x7f08023b;

  public static final int ctrade_table_header_bg = 0x7f08023c;

  public static final int ctrade_table_title_gray = 0x7f08023d;

  public static final int ctrade_table_title_white = 0x7f08023e;

  public static final int ctrade_tfzq = 0x7f08023f;

  public static final int ctrade_titlebar = 0x7f080240;

  public static final int ctrade_titlebar_background = 0x7f080241;

  public static final int ctrade_titlebar_w = 0x7f080242;

  public static final int ctrade_tpyzq = 0x7f080243;

  public static final int ctrade_transparent_background = 0x7f080244;

  public static final int ctrade_tty_index_white = 0x7f080245;

  public static final int ctrade_tty_nhg = 0x7f080246;

  /**
   * The four type names take 0x7f080247 to 0x7f08024a, both down names before both sel names.
   */
  public static final int ctrade_type_down_b = 0x7f080247;

  public static final int ctrade_type_down_r = 0x7f080248;

  public static final int ctrade_type_sel_b = 0x7f080249;

  public static final int ctrade_type_sel_r = 0x7f08024a;

  public static final int ctrade_tyzq = 0x7f08024b;

  public static final int ctrade_user_switch_g = 0x7f08024c;

  public static final int ctrade_user_switch_h = 0x7f08024d;

  public static final int ctrade_ver_dash_line = 0x7f08024e;

  public static final int ctrade_wkzq = 0x7f08024f;

  public static final int ctrade_wlzq = 0x7f080250;

  public static final int ctrade_xbzq = 0x7f080251;

  public static final int ctrade_xczq = 0x7f080252;

  public static final int ctrade_xdzq = 0x7f080253;

  public static final int ctrade_xnzq = 0x7f080254;

  public static final int ctrade_xsdzq = 0x7f080255;

  public static final int ctrade_xyzq = 0x7f080256;

  public static final int ctrade_yhzq = 0x7f080257;

  public static final int ctrade_ytzq = 0x7f080258;

  public static final int ctrade_zcfz_icon = 0x7f080259;

  public static final int ctrade_zggjjr = 0x7f08025a;

  public static final int ctrade_zgmz = 0x7f08025b;

  public static final int ctrade_zhongtai = 0x7f08025c;

  public static final int ctrade_zhzq = 0x7f08025d;

  public static final int ctrade_zszq = 0x7f08025e;

  public static final int ctrade_zt = 0x7f08025f;

  public static final int ctrade_ztzq = 0x7f080260;

  public static final int ctrade_zxjs = 0x7f080261;

  public static final int ctrade_zxjt = 0x7f080262;

  public static final int ctrade_zxzq = 0x7f080263;

  public static final int ctrade_zy = 0x7f080264;

  public static final int ctrade_zygj = 0x7f080265;

  public static final int ctrade_zyzq = 0x7f080266;

  /**
   * Last of the 377 ctrade_ names, at 0x7f080267. cui_ follows because 't' < 'u' at the second
   * character.
   */
  public static final int ctrade_zyzs = 0x7f080267;

  public static final int cui_image_bg_btn = 0x7f080268;

  public static final int cursor_color = 0x7f080269;

  public static final int custom_progress_bar = 0x7f08026a;

  public static final int default_border = 0x7f08026b;

  /**
   * The four default_scroll_handle_ names take 0x7f08026c to 0x7f08026f in bottom, left, right,
   * top order, which is alphabetical rather than any layout order.
   */
  public static final int default_scroll_handle_bottom = 0x7f08026c;

  public static final int default_scroll_handle_left = 0x7f08026d;

  public static final int default_scroll_handle_right = 0x7f08026e;

  public static final int default_scroll_handle_top = 0x7f08026f;

  public static final int delete = 0x7f080270;

  /**
   * The six design_ names run 0x7f080271 to 0x7f080276.
   */
  public static final int design_bottom_navigation_item_background = 0x7f080271;

  public static final int design_fab_background = 0x7f080272;

  public static final int design_ic_visibility = 0x7f080273;

  public static final int design_ic_visibility_off = 0x7f080274;

  public static final int design_password_eye = 0x7f080275;

  public static final int design_snackbar_background = 0x7f080276;

  public static final int dialogedit_bg = 0x7f080277;

  public static final int dialogedit_bg_w = 0x7f080278;

  public static final int divider = 0x7f080279;

  /**
   * divider is 0x7f080279, and the two divider_v3_4_ names follow at 0x7f08027a and 0x7f08027b.
   */
  public static final int divider_v3_4_horizontal = 0x7f08027a;

  public static final int divider_v3_4_vertical = 0x7f08027b;

  public static final int dschange_bg = 0x7f08027c;

  public static final int dschange_bg_w = 0x7f08027d;

  public static final int em_radio_button = 0x7f08027e;

  public static final int em_radio_button_w = 0x7f08027f;

  public static final int esc_im_btn_suer_bg = 0x7f080280;

  public static final int facebg = 0x7f080281;

  public static final int feedbackupdateimg_bg = 0x7f080282;

  /**
   * The 46 fin_applet_ names run from 0x7f080283 here to 0x7f0802b0 (0x2b0 - 0x283 + 1 = 46).
   */
  public static final int fin_applet_anim_navigation_loading = 0x7f080283;

  public static final int fin_applet_anim_white_loading = 0x7f080284;

  public static final int fin_applet_bs_list_selector = 0x7f080285;

  public static final int fin_applet_btn_load_again = 0x7f080286;

  public static final int fin_applet_btn_next = 0x7f080287;

  public static final int fin_applet_ic_applet_loading_dot = 0x7f080288;

  public static final int fin_applet_ic_arrow_back = 0x7f080289;

  public static final int fin_applet_ic_default_applet_avatar = 0x7f08028a;

  public static final int fin_applet_ic_info = 0x7f08028b;

  public static final int fin_applet_ic_webview_close = 0x7f08028c;

  public static final int fin_applet_image_loading_fail = 0x7f08028d;

  public static final int fin_applet_layer_list_video_player_seek_bar = 0x7f08028e;

  public static final int fin_applet_loading_fail = 0x7f08028f;

  public static final int fin_applet_more_menu_arrow = 0x7f080290;

  public static final int fin_applet_more_menu_item_back_to_home = 0x7f080291;

  public static final int fin_applet_more_menu_item_feedback = 0x7f080292;

  public static final int fin_applet_more_menu_item_forward = 0x7f080293;

  public static final int fin_applet_navigation_loading = 0x7f080294;

  public static final int fin_applet_rounded_white_bg = 0x7f080295;

  public static final int fin_applet_scancode_cancel = 0x7f080296;

  public static final int fin_applet_scancode_scanline = 0x7f080297;

  public static final int fin_applet_selector_more_menu_cancel_txt_no_corner_bg = 0x7f080298;

  public static final int fin_applet_selector_more_menu_item_icon_bg = 0x7f080299;

  public static final int fin_applet_selector_toolbar_left_button = 0x7f08029a;

  public static final int fin_applet_selector_toolbar_right_button = 0x7f08029b;

  public static final int fin_applet_shadow_bottom = 0x7f08029c;

  public static final int fin_applet_shadow_left = 0x7f08029d;

  public static final int fin_applet_shadow_right = 0x7f08029e;

  public static final int fin_applet_shape_applet_icon_bg = 0x7f08029f;

  public static final int fin_applet_shape_badge_oval = 0x7f0802a0;

  public static final int fin_applet_shape_badge_rectangle = 0x7f0802a1;

  public static final int fin_applet_shape_more_menu = 0x7f0802a2;

  public static final int fin_applet_shape_toolbar_button_layout_dark = 0x7f0802a3;

  public static final int fin_applet_shape_toolbar_button_layout_light = 0x7f0802a4;

  public static final int fin_applet_shape_video_player = 0x7f0802a5;

  public static final int fin_applet_shape_video_player_seek_bar_thumb = 0x7f0802a6;

  public static final int fin_applet_success = 0x7f0802a7;

  public static final int fin_applet_toast_bg = 0x7f0802a8;

  public static final int fin_applet_toast_error = 0x7f0802a9;

  public static final int fin_applet_toast_success = 0x7f0802aa;

  /**
   * The five video player names take 0x7f0802ab to 0x7f0802af, ordered by the text after
   * fin_applet_video_player_.
   */
  public static final int fin_applet_video_player_ic_closed = 0x7f0802ab;

  public static final int fin_applet_video_player_ic_pause = 0x7f0802ac;

  public static final int fin_applet_video_player_ic_play = 0x7f0802ad;

  public static final int fin_applet_video_player_ic_play_circle = 0x7f0802ae;

  public static final int fin_applet_video_player_seek_bar_thumb = 0x7f0802af;

  public static final int fin_applet_white_loading = 0x7f0802b0;

  /**
   * five_ names precede fivestar names because '_' sorts below 's'. The fivestar names run from
   * 0x7f0802b3 to 0x7f0802c1.
   */
  public static final int five_cur_leaguer_tip_bg = 0x7f0802b1;

  public static final int five_cur_leaguer_tip_bg_w = 0x7f0802b2;

  public static final int fivestar_radiobut_bg = 0x7f0802b3;

  public static final int fivestar_radiobut_bg_w = 0x7f0802b4;

  public static final int fivestarfilter_select = 0x7f0802b5;

  public static final int fivestarfilter_select_w = 0x7f0802b6;

  public static final int fivestarfiltercancel_bg = 0x7f0802b7;

  public static final int fivestarfilterconfirm_bg = 0x7f0802b8;

  public static final int fivestarfilterconfirm_bg_w = 0x7f0802b9;

  public static final int fivestarhis_leaguerkt_bg = 0x7f0802ba;

  public static final int fivestarhis_left_item_bg = 0x7f0802bb;

  public static final int fivestarselected = 0x7f0802bc;

  public static final int fivestarselected_w = 0x7f0802bd;

  public static final int fivestarstitlebar_bg = 0x7f0802be;

  public static final int fivestarstitlebar_bg_w = 0x7f0802bf;

  public static final int fivestartag_bg = 0x7f0802c0;

  public static final int fivestarunselected = 0x7f0802c1;

  /**
   * The four fragmentation_ names take 0x7f0802c2 to 0x7f0802c5.
   */
  public static final int fragmentation_help = 0x7f0802c2;

  public static final int fragmentation_ic_expandable = 0x7f0802c3;

  public static final int fragmentation_ic_right = 0x7f0802c4;

  public static final int fragmentation_ic_stack = 0x7f0802c5;

  public static final int goback = 0x7f0802c6;

  /**
   * The three goods_ names take 0x7f0802c7 to 0x7f0802c9. goods_edit_text sorts first because 'e'
   * < 't'.
   */
  public static final int goods_edit_text = 0x7f0802c7;

  public static final int goods_textfield_default = 0x7f0802c8;

  public static final int goods_textfield_selected = 0x7f0802c9;

  /**
   * The six gpc_ names take 0x7f0802ca to 0x7f0802cf, each plain name followed by its _w partner.
   */
  public static final int gpc_default_top_item_bg = 0x7f0802ca;

  public static final int gpc_default_top_item_bg_w = 0x7f0802cb;

  public static final int gpc_filter = 0x7f0802cc;

  public static final int gpc_filter_w = 0x7f0802cd;

  public static final int gpc_selected_top_item_bg = 0x7f0802ce;

  public static final int gpc_selected_top_item_bg_w = 0x7f0802cf;

  public static final int grabber = 0x7f0802d0;

  public static final int gray_radius = 0x7f0802d1;

  public static final int greenbox_bg = 0x7f0802d2;

  /**
   * The four hjb_ names take 0x7f0802d3 to 0x7f0802d6.
   */
  public static final int hjb_after_bg = 0x7f0802d3;

  public static final int hjb_after_bg_w = 0x7f0802d4;

  public static final int hjb_edit_bg = 0x7f0802d5;

  public static final int hjb_edit_bg_w = 0x7f0802d6;

  /**
   * The three holder_submit_ names take 0x7f0802d7 to 0x7f0802d9.
   */
  public static final int holder_submit_bg = 0x7f0802d7;

  public static final int holder_submit_select_bg = 0x7f0802d8;

  public static final int holder_submit_unselect_bg = 0x7f0802d9;

  /**
   * The 107 names beginning ic_ run from 0x7f0802da here to 0x7f080344 (0x344 - 0x2da + 1 = 107).
   * ic_b, ic_b_w and then ic_bqsm_tip show the rule that a shorter prefix comes first and '_'
   * sorts below 'q'.
   */
  public static final int ic_b = 0x7f0802da;

  public static final int ic_b_w = 0x7f0802db;

  public static final int ic_bqsm_tip = 0x7f0802dc;

  public static final int ic_bqsm_tip_w = 0x7f0802dd;

  public static final int ic_bsqm_history_desc = 0x7f0802de;

  public static final int ic_bsqm_left = 0x7f0802df;

  public static final int ic_bsqm_left_w = 0x7f0802e0;

  public static final int ic_bsqm_lock = 0x7f0802e1;

  public static final int ic_bsqm_right = 0x7f0802e2;

  public static final int ic_bsqm_right_w = 0x7f0802e3;

  public static final int ic_bsqm_warning = 0x7f0802e4;

  public static final int ic_cb = 0x7f0802e5;

  public static final int ic_close = 0x7f0802e6;

  public static final int ic_cmfx_cross_data_bg = 0x7f0802e7;

  public static final int ic_cmfx_cross_data_bg_r = 0x7f0802e8;

  public static final int ic_edit = 0x7f0802e9;

  public static final int ic_float_video_close = 0x7f0802ea;

  public static final int ic_float_video_drag = 0x7f0802eb;

  public static final int ic_gpc_filter = 0x7f0802ec;

  public static final int ic_gpc_filter_h = 0x7f0802ed;

  public static final int ic_gpc_lock = 0x7f0802ee;

  public static final int ic_gpc_spec_bg = 0x7f0802ef;

  public static final int ic_gpc_spec_bg_w = 0x7f0802f0;

  public static final int ic_group_add = 0x7f0802f1;

  public static final int ic_group_add_w = 0x7f0802f2;

  public static final int ic_ind2_select_bg = 0x7f0802f3;

  public static final int ic_ind_pop_bg = 0x7f0802f4;

  public static final int ic_ind_select_bg = 0x7f0802f5;

  public static final int ic_launcher = 0x7f0802f6;

  public static final int ic_mb_left = 0x7f0802f7;

  public static final int ic_mb_right = 0x7f0802f8;

  public static final int ic_mine_hj_card = 0x7f0802f9;

  public static final int ic_mine_hj_top = 0x7f0802fa;

  /**
   * The three ic_mtrl_chip_ names take 0x7f0802fb to 0x7f0802fd.
   */
  public static final int ic_mtrl_chip_checked_black = 0x7f0802fb;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0802fc;

  public static final int ic_mtrl_chip_close_circle = 0x7f0802fd;

  public static final int ic_news_menu_pop = 0x7f0802fe;

  public static final int ic_news_menu_pop_left = 0x7f0802ff;

  public static final int ic_news_menu_pop_right = 0x7f080300;

  public static final int ic_news_menu_pop_up = 0x7f080301;

  public static final int ic_news_menu_pop_w = 0x7f080302;

  /**
   * The three ic_okl names take 0x7f080303 to 0x7f080305. The four ic_onekey_login names follow at
   * 0x7f080306 to 0x7f080309.
   */
  public static final int ic_okl = 0x7f080303;

  public static final int ic_okl_close = 0x7f080304;

  public static final int ic_okl_tip = 0x7f080305;

  public static final int ic_onekey_login = 0x7f080306;

  public static final int ic_onekey_login_unsel = 0x7f080307;

  public static final int ic_onekey_login_unsel_l = 0x7f080308;

  public static final int ic_onekey_login_w = 0x7f080309;

  public static final int ic_pop_left = 0x7f08030a;

  public static final int ic_pop_left_black = 0x7f08030b;

  public static final int ic_pop_right_black = 0x7f08030c;

  public static final int ic_protrait = 0x7f08030d;

  public static final int ic_protrait_w = 0x7f08030e;

  /**
   * The 17 ic_quote_ names run 0x7f08030f to 0x7f08031f. Eight are plain-and-_w pairs, plus
   * ic_quote_land_close, which has no partner and so sits alone between the bk_goods/buy pairs and
   * the min pair.
   */
  public static final int ic_quote_add = 0x7f08030f;

  public static final int ic_quote_add_w = 0x7f080310;

  public static final int ic_quote_alert = 0x7f080311;

  public static final int ic_quote_alert_w = 0x7f080312;

  public static final int ic_quote_bk_goods = 0x7f080313;

  public static final int ic_quote_bk_goods_w = 0x7f080314;

  public static final int ic_quote_buy = 0x7f080315;

  public static final int ic_quote_buy_w = 0x7f080316;

  public static final int ic_quote_land_close = 0x7f080317;

  public static final int ic_quote_min = 0x7f080318;

  public static final int ic_quote_min_w = 0x7f080319;

  public static final int ic_quote_more = 0x7f08031a;

  public static final int ic_quote_more_w = 0x7f08031b;

  public static final int ic_quote_sell = 0x7f08031c;

  public static final int ic_quote_sell_w = 0x7f08031d;

  public static final int ic_quote_share = 0x7f08031e;

  public static final int ic_quote_share_w = 0x7f08031f;

  public static final int ic_radio = 0x7f080320;

  /**
   * The ten ic_rank_ names take 0x7f080321 to 0x7f08032a, five plain-and-_w pairs.
   */
  public static final int ic_rank_beizhen = 0x7f080321;

  public static final int ic_rank_beizhen_w = 0x7f080322;

  public static final int ic_rank_dblq = 0x7f080323;

  public static final int ic_rank_dblq_w = 0x7f080324;

  public static final int ic_rank_etf = 0x7f080325;

  public static final int ic_rank_etf_w = 0x7f080326;

  public static final int ic_rank_kzz = 0x7f080327;

  public static final int ic_rank_kzz_w = 0x7f080328;

  public static final int ic_rank_ztfx = 0x7f080329;

  public static final int ic_rank_ztfx_w = 0x7f08032a;

  public static final int ic_s = 0x7f08032b;

  public static final int ic_s_w = 0x7f08032c;

  public static final int ic_seek_font = 0x7f08032d;

  public static final int ic_seek_font_w = 0x7f08032e;

  public static final int ic_spec_deal = 0x7f08032f;

  public static final int ic_spec_deal_w = 0x7f080330;

  public static final int ic_style_down = 0x7f080331;

  public static final int ic_style_up = 0x7f080332;

  public static final int ic_tableview_land = 0x7f080333;

  public static final int ic_tableview_land_w = 0x7f080334;

  public static final int ic_theme = 0x7f080335;

  public static final int ic_tip_bg = 0x7f080336;

  public static final int ic_video_pop = 0x7f080337;

  public static final int ic_video_triagle = 0x7f080338;

  public static final int ic_wxyb_favor = 0x7f080339;

  public static final int ic_wxyb_favor_w = 0x7f08033a;

  public static final int ic_zb_pop_close = 0x7f08033b;

  public static final int ic_zbyg = 0x7f08033c;

  public static final int ic_zbyg_w = 0x7f08033d;

  public static final int ic_ztfx_block_bg = 0x7f08033e;

  public static final int ic_ztfx_block_bg_w = 0x7f08033f;

  public static final int ic_ztfx_lable_bg = 0x7f080340;

  public static final int ic_zxg_add = 0x7f080341;

  public static final int ic_zxg_add_w = 0x7f080342;

  public static final int ic_zxg_delete = 0x7f080343;

  public static final int ic_zxg_delete_w = 0x7f080344;

  /**
   * icon_close follows every ic_ name because '_' sorts below 'o' at the third character. The
   * three icon_multi_kline_ names take the next values.
   */
  public static final int icon_close = 0x7f080345;

  public static final int icon_multi_kline_up = 0x7f080346;

  public static final int icon_multi_kline_zoom_in = 0x7f080347;

  public static final int icon_multi_kline_zoom_out = 0x7f080348;

  public static final int id_card_behind = 0x7f080349;

  public static final int id_card_front = 0x7f08034a;

  /**
   * The 128 img_ names run from 0x7f08034b here to 0x7f0803ca (0x3ca - 0x34b + 1 = 128). The digit
   * names compare character by character, not numerically, so img_105 falls between img_1000 and
   * img_1100.
   */
  public static final int img_1000 = 0x7f08034b;

  public static final int img_105 = 0x7f08034c;

  public static final int img_1100 = 0x7f08034d;

  public static final int img_1200 = 0x7f08034e;

  public static final int img_1300 = 0x7f08034f;

  public static final int img_1301 = 0x7f080350;

  public static final int img_1302 = 0x7f080351;

  public static final int img_1303 = 0x7f080352;

  public static final int img_1304 = 0x7f080353;

  public static final int img_1305 = 0x7f080354;

  public static final int img_1306 = 0x7f080355;

  public static final int img_1307 = 0x7f080356;

  public static final int img_1308 = 0x7f080357;

  public static final int img_1400 = 0x7f080358;

  public static final int img_1500 = 0x7f080359;

  public static final int img_1600 = 0x7f08035a;

  public static final int img_1700 = 0x7f08035b;

  public static final int img_1800 = 0x7f08035c;

  public static final int img_1900 = 0x7f08035d;

  public static final int img_1901 = 0x7f08035e;

  public static final int img_1902 = 0x7f08035f;

  public static final int img_1903 = 0x7f080360;

  public static final int img_1904 = 0x7f080361;

  public static final int img_bg_pop_draw_line = 0x7f080362;

  public static final int img_calendar = 0x7f080363;

  public static final int img_chat_msg_image_mask_left = 0x7f080364;

  public static final int img_chat_msg_image_mask_left_w = 0x7f080365;

  public static final int img_chat_msg_image_mask_right = 0x7f080366;

  public static final int img_chat_msg_image_mask_right_w = 0x7f080367;

  public static final int img_chat_pop_left = 0x7f080368;

  public static final int img_chat_pop_right = 0x7f080369;

  public static final int img_chat_send_fail = 0x7f08036a;

  public static final int img_chat_send_fail_press = 0x7f08036b;

  /**
   * The draw backward and forward names each come as a base, _disable, _disable_night and _night
   * set of four consecutive values. Backward takes 0x7f08036c to 0x7f08036f.
   */
  public static final int img_ic_draw_backward = 0x7f08036c;

  public static final int img_ic_draw_backward_disable = 0x7f08036d;

  public static final int img_ic_draw_backward_disable_night = 0x7f08036e;

  public static final int img_ic_draw_backward_night = 0x7f08036f;

  public static final int img_ic_draw_delete = 0x7f080370;

  public static final int img_ic_draw_delete_w = 0x7f080371;

  public static final int img_ic_draw_forward = 0x7f080372;

  public static final int img_ic_draw_forward_disable = 0x7f080373;

  public static final int img_ic_draw_forward_disable_night = 0x7f080374;

  public static final int img_ic_draw_forward_night = 0x7f080375;

  /**
   * The draw_line names run 0x7f080376 to 0x7f080391, mostly as plain-and-_w pairs. The _width
   * name instead has _disable, _disable_night and _night variants.
   */
  public static final int img_ic_draw_line_double_line = 0x7f080376;

  public static final int img_ic_draw_line_double_line_w = 0x7f080377;

  public static final int img_ic_draw_line_golden_section = 0x7f080378;

  public static final int img_ic_draw_line_golden_section_w = 0x7f080379;

  public static final int img_ic_draw_line_hide = 0x7f08037a;

  public static final int img_ic_draw_line_hide_w = 0x7f08037b;

  public static final int img_ic_draw_line_hline = 0x7f08037c;

  public static final int img_ic_draw_line_hline_w = 0x7f08037d;

  public static final int img_ic_draw_line_jt_down = 0x7f08037e;

  public static final int img_ic_draw_line_jt_down_w = 0x7f08037f;

  public static final int img_ic_draw_line_jt_up = 0x7f080380;

  public static final int img_ic_draw_line_jt_up_w = 0x7f080381;

  public static final int img_ic_draw_line_ray = 0x7f080382;

  public static final int img_ic_draw_line_ray_w = 0x7f080383;

  public static final int img_ic_draw_line_rect = 0x7f080384;

  public static final int img_ic_draw_line_rect_w = 0x7f080385;

  public static final int img_ic_draw_line_segment = 0x7f080386;

  public static final int img_ic_draw_line_segment_w = 0x7f080387;

  public static final int img_ic_draw_line_show = 0x7f080388;

  public static final int img_ic_draw_line_show_w = 0x7f080389;

  public static final int img_ic_draw_line_text = 0x7f08038a;

  public static final int img_ic_draw_line_text_w = 0x7f08038b;

  public static final int img_ic_draw_line_vline = 0x7f08038c;

  public static final int img_ic_draw_line_vline_w = 0x7f08038d;

  public static final int img_ic_draw_line_width = 0x7f08038e;

  public static final int img_ic_draw_line_width_disable = 0x7f08038f;

  public static final int img_ic_draw_line_width_disable_night = 0x7f080390;

  public static final int img_ic_draw_line_width_night = 0x7f080391;

  public static final int img_ic_draw_text = 0x7f080392;

  public static final int img_ic_draw_text_w = 0x7f080393;

  public static final int img_ic_ka_diejia_unsel = 0x7f080394;

  public static final int img_ic_ka_diejia_unsel_w = 0x7f080395;

  public static final int img_ic_ka_line_unsel = 0x7f080396;

  public static final int img_ic_ka_line_unsel_w = 0x7f080397;

  public static final int img_ic_ka_section_unsel = 0x7f080398;

  public static final int img_ic_ka_section_unsel_w = 0x7f080399;

  public static final int img_ic_multi_jt = 0x7f08039a;

  public static final int img_ic_multi_jt_disable = 0x7f08039b;

  public static final int img_ic_multi_jt_disable_night = 0x7f08039c;

  public static final int img_ic_multi_jt_night = 0x7f08039d;

  public static final int img_ic_quote_inds_list_down = 0x7f08039e;

  public static final int img_ic_quote_inds_list_up = 0x7f08039f;

  public static final int img_icon_ind_setting_add_ma = 0x7f0803a0;

  public static final int img_icon_ind_setting_chkbox = 0x7f0803a1;

  public static final int img_ind_setting = 0x7f0803a2;

  public static final int img_ind_setting_about = 0x7f0803a3;

  public static final int img_ind_setting_w = 0x7f0803a4;

  public static final int img_indtag_expand_arrow = 0x7f0803a5;

  public static final int img_info_comment = 0x7f0803a6;

  public static final int img_info_comment_w = 0x7f0803a7;

  public static final int img_info_roll_share_btn = 0x7f0803a8;

  public static final int img_info_roll_share_btn_w = 0x7f0803a9;

  public static final int img_info_topic_label = 0x7f0803aa;

  public static final int img_info_topic_label_w = 0x7f0803ab;

  public static final int img_kanalysis_close_layer = 0x7f0803ac;

  public static final int img_kanalysis_interval_statistics_slider = 0x7f0803ad;

  public static final int img_kanalysis_interval_statistics_slider_w = 0x7f0803ae;

  /**
   * The six key names here take 0x7f0803af to 0x7f0803b4. The _night names sit directly after the
   * name they extend.
   */
  public static final int img_key_bg_normal = 0x7f0803af;

  public static final int img_key_bg_normal_night = 0x7f0803b0;

  public static final int img_key_bg_pressed = 0x7f0803b1;

  public static final int img_key_bg_pressed_night = 0x7f0803b2;

  public static final int img_key_del_night = 0x7f0803b3;

  public static final int img_key_del_night_w = 0x7f0803b4;

  public static final int img_list_pop_right = 0x7f0803b5;

  public static final int img_list_pop_right_up = 0x7f0803b6;

  public static final int img_list_pop_right_up_w = 0x7f0803b7;

  public static final int img_list_pop_right_w = 0x7f0803b8;

  public static final int img_multi_kline_pop_bg = 0x7f0803b9;

  public static final int img_optional_add = 0x7f0803ba;

  public static final int img_optional_del = 0x7f0803bb;

  public static final int img_progress_circle_small = 0x7f0803bc;

  public static final int img_progress_loading = 0x7f0803bd;

  public static final int img_quote_kline_more_icon = 0x7f0803be;

  public static final int img_quote_kline_more_icon_w = 0x7f0803bf;

  public static final int img_quote_pw_bg = 0x7f0803c0;

  public static final int img_search = 0x7f0803c1;

  public static final int img_search_w = 0x7f0803c2;

  public static final int img_service_chat_add = 0x7f0803c3;

  public static final int img_service_chat_emoji = 0x7f0803c4;

  public static final int img_service_chat_keyboard = 0x7f0803c5;

  public static final int img_suspension_section_arrow_down = 0x7f0803c6;

  public static final int img_suspension_section_arrow_up = 0x7f0803c7;

  public static final int img_topic_hot = 0x7f0803c8;

  public static final int img_topic_hot_w = 0x7f0803c9;

  /**
   * Last of the 128 img_ names, at 0x7f0803ca. importzxgcbbg follows because 'g' < 'p' at the
   * second character.
   */
  public static final int img_whatsnew_bg = 0x7f0803ca;

  public static final int importzxgcbbg = 0x7f0803cb;

  public static final int intelligent_bg = 0x7f0803cc;

  public static final int intelligentaddyellow = 0x7f0803cd;

  public static final int intelligentaddyellow_w = 0x7f0803ce;

  public static final int intelligentaddzxgbg = 0x7f0803cf;

  public static final int intelligentaddzxgbg_w = 0x7f0803d0;

  public static final int intelligentindictorgray = 0x7f0803d1;

  public static final int intelligentindictorwhite = 0x7f0803d2;

  public static final int item_tradefrist_jy = 0x7f0803d3;

  public static final int item_tradefrist_jy_w = 0x7f0803d4;

  public static final int item_tradefrist_kh = 0x7f0803d5;

  public static final int k_loading = 0x7f0803d6;

  public static final int kcbrzrqgdrpop_bg = 0x7f0803d7;

  public static final int kcbrzrqgdrpop_bg_w = 0x7f0803d8;

  public static final int launcher_bg = 0x7f0803d9;

  public static final int leaguer_expire_bg = 0x7f0803da;

  public static final int leaguerid_bg = 0x7f0803db;

  public static final int leagueropt_bg = 0x7f0803dc;

  public static final int leagueropt_bg_w = 0x7f0803dd;

  public static final int listitem_bg_alert_stock = 0x7f0803de;

  public static final int listitem_bg_alert_stock_w = 0x7f0803df;

  public static final int listview_divider = 0x7f0803e0;

  public static final int livetelecaset_pop_bg = 0x7f0803e1;

  /**
   * loading is 0x7f0803e2 and loading2 is 0x7f0803e3. loading2 sorts before loading_0 because '2'
   * (0x32) is below '_' (0x5F). loading_0 through loading_7 then take 0x7f0803e4 to 0x7f0803eb, so
   * loading_n currently equals loading_0 + n for n from 0 to 7.
   */
  public static final int loading = 0x7f0803e2;

  public static final int loading2 = 0x7f0803e3;

  public static final int loading_0 = 0x7f0803e4;

  public static final int loading_1 = 0x7f0803e5;

  public static final int loading_2 = 0x7f0803e6;

  public static final int loading_3 = 0x7f0803e7;

  public static final int loading_4 = 0x7f0803e8;

  public static final int loading_5 = 0x7f0803e9;

  public static final int loading_6 = 0x7f0803ea;

  public static final int loading_7 = 0x7f0803eb;

  public static final int lunkuo = 0x7f0803ec;

  public static final int mc_due_go_to_shopping_bg = 0x7f0803ed;

  public static final int mc_due_go_to_shopping_bg_w = 0x7f0803ee;

  /**
   * The three mc_rb_regist_ names take 0x7f0803ef to 0x7f0803f1 in normal, selected, selector
   * order.
   */
  public static final int mc_rb_regist_normal = 0x7f0803ef;

  public static final int mc_rb_regist_selected = 0x7f0803f0;

  public static final int mc_rb_regist_selector = 0x7f0803f1;

  public static final int mine_xf_bg = 0x7f0803f2;

  /**
   * The four miniapps_ names take 0x7f0803f3 to 0x7f0803f6, close before more and dark before
   * light.
   */
  public static final int miniapps_close_dark = 0x7f0803f3;

  public static final int miniapps_close_light = 0x7f0803f4;

  public static final int miniapps_more_dark = 0x7f0803f5;

  public static final int miniapps_more_light = 0x7f0803f6;

  /**
   * The 28 mncg_ names run 0x7f0803f7 to 0x7f080412 (0x412 - 0x3f7 + 1 = 28).
   */
  public static final int mncg_block_background = 0x7f0803f7;

  public static final int mncg_empty_hint_background = 0x7f0803f8;

  public static final int mncg_gsb_item_bg_w = 0x7f0803f9;

  public static final int mncg_gsb_item_up_bg = 0x7f0803fa;

  public static final int mncg_gsb_list_item_panel_bg = 0x7f0803fb;

  public static final int mncg_gsb_list_item_panel_bg_w = 0x7f0803fc;

  public static final int mncg_gsb_list_item_zyll_value_down_background = 0x7f0803fd;

  public static final int mncg_header_field_value_background = 0x7f0803fe;

  public static final int mncg_header_follow_bg = 0x7f0803ff;

  public static final int mncg_hjb_input_editor_background = 0x7f080400;

  public static final int mncg_hjb_output_editor_background = 0x7f080401;

  public static final int mncg_home_ad_background = 0x7f080402;

  public static final int mncg_home_icon_background = 0x7f080403;

  public static final int mncg_my_account_yl_line_bg = 0x7f080404;

  public static final int mncg_my_account_yl_line_bg_w = 0x7f080405;

  public static final int mncg_my_details_middle_bacground = 0x7f080406;

  public static final int mncg_my_trade_editor_background = 0x7f080407;

  public static final int mncg_my_trade_number_selector_background = 0x7f080408;

  public static final int mncg_my_trade_number_selector_item_background = 0x7f080409;

  public static final int mncg_my_trade_price_panel_background = 0x7f08040a;

  public static final int mncg_secu_share_item_ylk_down_bg = 0x7f08040b;

  public static final int mncg_secu_share_item_ylk_down_bg_w = 0x7f08040c;

  public static final int mncg_secu_share_item_ylk_normal_bg = 0x7f08040d;

  public static final int mncg_secu_share_item_ylk_normal_bg_w = 0x7f08040e;

  public static final int mncg_secu_share_item_ylk_up_bg = 0x7f08040f;

  public static final int mncg_secu_share_item_ylk_up_bg_w = 0x7f080410;

  public static final int mncg_subtitle_background = 0x7f080411;

  public static final int mncg_yield_popup_window_background = 0x7f080412;

  /**
   * The eight msg_item_ names take 0x7f080413 to 0x7f08041a as four plain-and-_w pairs.
   */
  public static final int msg_item_bottom_bg = 0x7f080413;

  public static final int msg_item_bottom_bg_w = 0x7f080414;

  public static final int msg_item_content_bg = 0x7f080415;

  public static final int msg_item_content_bg_w = 0x7f080416;

  public static final int msg_item_content_rectc_bg = 0x7f080417;

  public static final int msg_item_content_rectc_bg_w = 0x7f080418;

  public static final int msg_item_top_bg = 0x7f080419;

  public static final int msg_item_top_bg_w = 0x7f08041a;

  public static final int mtrl_snackbar_background = 0x7f08041b;

  public static final int mtrl_tabs_default_indicator = 0x7f08041c;

  public static final int myxgindbg = 0x7f08041d;

  public static final int myxgindbg_w = 0x7f08041e;

  public static final int navigation_empty_icon = 0x7f08041f;

  public static final int news_share_content_bg = 0x7f080420;

  public static final int no_banner = 0x7f080421;

  /**
   * The 11 notification_ names run 0x7f080422 to 0x7f08042c. notify_panel_ follows because 'c' <
   * 'y' after "notif".
   */
  public static final int notification_action_background = 0x7f080422;

  public static final int notification_bg = 0x7f080423;

  public static final int notification_bg_low = 0x7f080424;

  public static final int notification_bg_low_normal = 0x7f080425;

  public static final int notification_bg_low_pressed = 0x7f080426;

  public static final int notification_bg_normal = 0x7f080427;

  public static final int notification_bg_normal_pressed = 0x7f080428;

  public static final int notification_icon_background = 0x7f080429;

  public static final int notification_template_icon_bg = 0x7f08042a;

  public static final int notification_template_icon_low_bg = 0x7f08042b;

  public static final int notification_tile_bg = 0x7f08042c;

  public static final int notify_panel_notification_icon_bg = 0x7f08042d;

  /**
   * The eight okl_ names take 0x7f08042e to 0x7f080435. okl_btn_w lands after okl_btn_d_w because
   * 'd' < 'w'.
   */
  public static final int okl_btn = 0x7f08042e;

  public static final int okl_btn_bg = 0x7f08042f;

  public static final int okl_btn_bg_d = 0x7f080430;

  public static final int okl_btn_bg_w = 0x7f080431;

  public static final int okl_btn_d_w = 0x7f080432;

  public static final int okl_btn_w = 0x7f080433;

  public static final int okl_log = 0x7f080434;

  public static final int okl_log_pf = 0x7f080435;

  /**
   * The four overdate names take 0x7f080436 to 0x7f080439. overdate_bg0 and overdate_bg1 extend
   * overdate_bg, and overdatebg comes last because '_' sorts below 'b'.
   */
  public static final int overdate_bg = 0x7f080436;

  public static final int overdate_bg0 = 0x7f080437;

  public static final int overdate_bg1 = 0x7f080438;

  public static final int overdatebg = 0x7f080439;

  public static final int pager_sliding_background_tab = 0x7f08043a;

  /**
   * The ten patterner names take 0x7f08043b to 0x7f080444, each plain name followed by its _w
   * partner.
   */
  public static final int patterner_select_bg = 0x7f08043b;

  public static final int patterner_select_bg_w = 0x7f08043c;

  public static final int patternergradient_bg = 0x7f08043d;

  public static final int patternergradient_bg_w = 0x7f08043e;

  public static final int patternermd_bg = 0x7f08043f;

  public static final int patternermd_bg_w = 0x7f080440;

  public static final int patternerzftj_bg = 0x7f080441;

  public static final int patternerzftj_bg_w = 0x7f080442;

  public static final int patternerzftj_yellow_bg = 0x7f080443;

  public static final int patternerzftj_yellow_bg_w = 0x7f080444;

  public static final int pickerviewbg = 0x7f080445;

  public static final int pickerviewtopbg = 0x7f080446;

  public static final int pickerviewtopbg_w = 0x7f080447;

  public static final int picture_background = 0x7f080448;

  public static final int progressbar_bg = 0x7f080449;

  /**
   * The 14 radio_group_ names run 0x7f08044a to 0x7f080457. They split into left and right sets of
   * selected, selector and unselected, each with a _w partner.
   */
  public static final int radio_group_bg = 0x7f08044a;

  public static final int radio_group_bg_w = 0x7f08044b;

  public static final int radio_group_left_selected_bg = 0x7f08044c;

  public static final int radio_group_left_selected_bg_w = 0x7f08044d;

  public static final int radio_group_left_selector = 0x7f08044e;

  public static final int radio_group_left_selector_w = 0x7f08044f;

  public static final int radio_group_left_unselected_bg = 0x7f080450;

  public static final int radio_group_left_unselected_bg_w = 0x7f080451;

  public static final int radio_group_right_selected_bg = 0x7f080452;

  public static final int radio_group_right_selected_bg_w = 0x7f080453;

  public static final int radio_group_right_selector = 0x7f080454;

  public static final int radio_group_right_selector_w = 0x7f080455;

  public static final int radio_group_right_unselected_bg = 0x7f080456;

  public static final int radio_group_right_unselected_bg_w = 0x7f080457;

  public static final int red_dot = 0x7f080458;

  public static final int redbox_bg = 0x7f080459;

  public static final int renxiang = 0x7f08045a;

  public static final int retry_btn_default = 0x7f08045b;

  public static final int retry_btn_press = 0x7f08045c;

  public static final int retry_btn_selector = 0x7f08045d;

  public static final int rll_arrow = 0x7f08045e;

  public static final int rll_progress = 0x7f08045f;

  /**
   * The four rounded_ names take 0x7f080460 to 0x7f080463.
   */
  public static final int rounded_blue = 0x7f080460;

  public static final int rounded_orange_stroke = 0x7f080461;

  public static final int rounded_white = 0x7f080462;

  public static final int rounded_white_stroke = 0x7f080463;

  /**
   * The six sb_ names take 0x7f080464 to 0x7f080469. sb_cmfx_w comes after the two _progress names
   * because 'p' < 'w'.
   */
  public static final int sb_cmfx = 0x7f080464;

  public static final int sb_cmfx_progress = 0x7f080465;

  public static final int sb_cmfx_progress_w = 0x7f080466;

  public static final int sb_cmfx_w = 0x7f080467;

  public static final int sb_font_size_progress = 0x7f080468;

  public static final int sb_font_size_progress_w = 0x7f080469;

  public static final int seekbar_img_blue = 0x7f08046a;

  public static final int seekbar_thumb_video = 0x7f08046b;

  /**
   * The 21 selector_ names run 0x7f08046c to 0x7f080480.
   */
  public static final int selector_btn_txt_t1_t3 = 0x7f08046c;

  public static final int selector_btn_txt_t1_t3_w = 0x7f08046d;

  public static final int selector_chat_send_fail = 0x7f08046e;

  public static final int selector_ic_draw_backward = 0x7f08046f;

  public static final int selector_ic_draw_backward_w = 0x7f080470;

  public static final int selector_ic_draw_forward = 0x7f080471;

  public static final int selector_ic_draw_forward_w = 0x7f080472;

  public static final int selector_ic_draw_line_width = 0x7f080473;

  public static final int selector_ic_draw_line_width_w = 0x7f080474;

  public static final int selector_ic_multi_jt = 0x7f080475;

  public static final int selector_ic_multi_jt_night = 0x7f080476;

  public static final int selector_img_chat_input_camera = 0x7f080477;

  public static final int selector_keyboard_bg_funckey = 0x7f080478;

  public static final int selector_keyboard_bg_funckey_w = 0x7f080479;

  public static final int selector_keyboard_bg_normalkey = 0x7f08047a;

  public static final int selector_keyboard_bg_normalkey_w = 0x7f08047b;

  public static final int selector_navileft = 0x7f08047c;

  public static final int selector_naviright = 0x7f08047d;

  public static final int selector_pickerview_btn = 0x7f08047e;

  public static final int selector_toolbar_item_round = 0x7f08047f;

  public static final int selector_toolbar_item_round_w = 0x7f080480;

  /**
   * The three setpwd_getvercode_ names take 0x7f080481 to 0x7f080483. _enable_ precedes _unenable_
   * because 'e' < 'u'.
   */
  public static final int setpwd_getvercode_bg = 0x7f080481;

  public static final int setpwd_getvercode_enable_bg = 0x7f080482;

  public static final int setpwd_getvercode_unenable_bg = 0x7f080483;

  /**
   * shape3 is 0x7f080484 and comes before every shape_ name because '3' sorts below '_'.
   */
  public static final int shape3 = 0x7f080484;

  /**
   * The 24 shape_ names run 0x7f080485 to 0x7f08049c. share_ names follow because 'p' < 'r' at the
   * fourth character.
   */
  public static final int shape_bg_hg_right_tip = 0x7f080485;

  public static final int shape_border_c5_bg_transparent_radius_night = 0x7f080486;

  public static final int shape_border_c5_bg_transparent_radius_night_w = 0x7f080487;

  public static final int shape_border_l2_bg_b1_radius_night = 0x7f080488;

  public static final int shape_border_l2_bg_b1_radius_night_w = 0x7f080489;

  public static final int shape_circle_t3 = 0x7f08048a;

  public static final int shape_ind_description_point = 0x7f08048b;

  public static final int shape_ind_setting_detail_editbox = 0x7f08048c;

  public static final int shape_info_tag_catalog_bg_night = 0x7f08048d;

  public static final int shape_info_tag_focus_bg_night = 0x7f08048e;

  public static final int shape_info_tag_highlight_bg_night = 0x7f08048f;

  public static final int shape_info_tag_hot_bg = 0x7f080490;

  public static final int shape_info_tag_tip_bg_night = 0x7f080491;

  public static final int shape_round_none = 0x7f080492;

  public static final int shape_scroller_bar = 0x7f080493;

  public static final int shape_search_bg = 0x7f080494;

  public static final int shape_search_bg_w = 0x7f080495;

  public static final int shape_search_index_1_bg = 0x7f080496;

  public static final int shape_search_index_2_bg = 0x7f080497;

  public static final int shape_search_index_3_bg = 0x7f080498;

  public static final int shape_segment_radio_checked = 0x7f080499;

  public static final int shape_segment_radio_unchecked = 0x7f08049a;

  public static final int shape_space = 0x7f08049b;

  public static final int shape_space_w = 0x7f08049c;

  public static final int share_market = 0x7f08049d;

  public static final int share_market_w = 0x7f08049e;

  public static final int share_pop = 0x7f08049f;

  public static final int share_shadow_bg = 0x7f0804a0;

  public static final int shotnews_bg = 0x7f0804a1;

  /**
   * The 55 sp_ names run from 0x7f0804a2 here to 0x7f0804d8 (0x4d8 - 0x4a2 + 1 = 55).
   */
  public static final int sp_blank = 0x7f0804a2;

  public static final int sp_cfq_left = 0x7f0804a3;

  public static final int sp_cfq_left_select = 0x7f0804a4;

  public static final int sp_cfq_left_select_w = 0x7f0804a5;

  public static final int sp_cfq_left_w = 0x7f0804a6;

  public static final int sp_cfq_right = 0x7f0804a7;

  public static final int sp_cfq_right_select = 0x7f0804a8;

  public static final int sp_cfq_right_select_w = 0x7f0804a9;

  public static final int sp_cfq_right_w = 0x7f0804aa;

  public static final int sp_chat_edit = 0x7f0804ab;

  public static final int sp_chat_send = 0x7f0804ac;

  public static final int sp_chating_tip = 0x7f0804ad;

  public static final int sp_cmfb_hl = 0x7f0804ae;

  public static final int sp_cmfb_tl = 0x7f0804af;

  public static final int sp_dialog_landmines = 0x7f0804b0;

  public static final int sp_edit_zxg_manager = 0x7f0804b1;

  public static final int sp_edit_zxg_manager_w = 0x7f0804b2;

  public static final int sp_follow = 0x7f0804b3;

  public static final int sp_follow_w = 0x7f0804b4;

  public static final int sp_followed = 0x7f0804b5;

  public static final int sp_indicator_highlight = 0x7f0804b6;

  public static final int sp_indicator_highlight_w = 0x7f0804b7;

  public static final int sp_indicator_normal = 0x7f0804b8;

  public static final int sp_indicator_normal_w = 0x7f0804b9;

  public static final int sp_landmines_next = 0x7f0804ba;

  public static final int sp_landmines_pre = 0x7f0804bb;

  public static final int sp_member_tip = 0x7f0804bc;

  public static final int sp_member_tip_w = 0x7f0804bd;

  public static final int sp_menu_edit_btn = 0x7f0804be;

  /**
   * The eight sp_mutistock_tab_ names take 0x7f0804bf to 0x7f0804c6, in bg, left, mid, right
   * order, each with a _w partner.
   */
  public static final int sp_mutistock_tab_bg = 0x7f0804bf;

  public static final int sp_mutistock_tab_bg_w = 0x7f0804c0;

  public static final int sp_mutistock_tab_left = 0x7f0804c1;

  public static final int sp_mutistock_tab_left_w = 0x7f0804c2;

  public static final int sp_mutistock_tab_mid = 0x7f0804c3;

  public static final int sp_mutistock_tab_mid_w = 0x7f0804c4;

  public static final int sp_mutistock_tab_right = 0x7f0804c5;

  public static final int sp_mutistock_tab_right_w = 0x7f0804c6;

  public static final int sp_nav_item_quote_h = 0x7f0804c7;

  public static final int sp_nav_item_quote_h_w = 0x7f0804c8;

  public static final int sp_nav_item_quote_n = 0x7f0804c9;

  public static final int sp_nav_item_quote_n_w = 0x7f0804ca;

  public static final int sp_pm_sort = 0x7f0804cb;

  public static final int sp_pm_sort_w = 0x7f0804cc;

  public static final int sp_scroll_login = 0x7f0804cd;

  public static final int sp_solid_red_ring = 0x7f0804ce;

  public static final int sp_solid_red_ring_w = 0x7f0804cf;

  public static final int sp_spec_deal_current = 0x7f0804d0;

  public static final int sp_spec_deal_current_w = 0x7f0804d1;

  public static final int sp_tag_black = 0x7f0804d2;

  public static final int sp_title_btn = 0x7f0804d3;

  public static final int sp_title_btn_w = 0x7f0804d4;

  public static final int sp_white_indicator_highlight = 0x7f0804d5;

  public static final int sp_white_indicator_normal = 0x7f0804d6;

  public static final int sp_zxg_add = 0x7f0804d7;

  public static final int sp_zxg_add_w = 0x7f0804d8;

  /**
   * The speak_ names follow every sp_ name because '_' sorts below 'e' at the third character.
   */
  public static final int speak_off = 0x7f0804d9;

  public static final int speak_on = 0x7f0804da;

  public static final int splash_screen_default_img_new = 0x7f0804db;

  public static final int stat_sys_third_app_notify = 0x7f0804dc;

  public static final int stock3minute_grid_bg_black = 0x7f0804dd;

  public static final int stock3minute_grid_bg_black_w = 0x7f0804de;

  /**
   * The 11 study_ names run 0x7f0804df to 0x7f0804e9.
   */
  public static final int study_continue_learned_bg = 0x7f0804df;

  public static final int study_continue_learned_bg_w = 0x7f0804e0;

  public static final int study_item_foot_bg = 0x7f0804e1;

  public static final int study_item_foot_bg_w = 0x7f0804e2;

  public static final int study_item_top_bg = 0x7f0804e3;

  public static final int study_item_top_bg_w = 0x7f0804e4;

  public static final int study_state_bg = 0x7f0804e5;

  public static final int study_state_live_bg = 0x7f0804e6;

  public static final int study_state_record_bg = 0x7f0804e7;

  public static final int study_system_item_bg = 0x7f0804e8;

  public static final int study_system_item_bg_w = 0x7f0804e9;

  public static final int switchvideo = 0x7f0804ea;

  /**
   * The 13 system_ names run 0x7f0804eb to 0x7f0804f7. system_btn_w comes after the gray names
   * because 'g' < 'w'.
   */
  public static final int system_bg = 0x7f0804eb;

  public static final int system_btn = 0x7f0804ec;

  public static final int system_btn_blue = 0x7f0804ed;

  public static final int system_btn_blue_normal = 0x7f0804ee;

  public static final int system_btn_gray = 0x7f0804ef;

  public static final int system_btn_gray_normal = 0x7f0804f0;

  public static final int system_btn_gray_normal_w = 0x7f0804f1;

  public static final int system_btn_gray_pressed = 0x7f0804f2;

  public static final int system_btn_gray_w = 0x7f0804f3;

  public static final int system_btn_w = 0x7f0804f4;

  public static final int system_dialog_bg = 0x7f0804f5;

  public static final int system_learned_bg = 0x7f0804f6;

  public static final int system_learned_bg_w = 0x7f0804f7;

  public static final int t_video_seekbar_thumb_btn = 0x7f0804f8;

  public static final int takephoto_button_icon = 0x7f0804f9;

  public static final int takephotoother = 0x7f0804fa;

  public static final int takephotoself = 0x7f0804fb;

  public static final int telecast_search = 0x7f0804fc;

  public static final int textfield_disabled = 0x7f0804fd;

  /**
   * The nine tifa_ names take 0x7f0804fe to 0x7f080506: two selectors, then six icons, then one
   * more selector, all in character order.
   */
  public static final int tifa_back_selector = 0x7f0804fe;

  public static final int tifa_close_selector = 0x7f0804ff;

  public static final int tifa_icon_back = 0x7f080500;

  public static final int tifa_icon_back_active = 0x7f080501;

  public static final int tifa_icon_close = 0x7f080502;

  public static final int tifa_icon_close_active = 0x7f080503;

  public static final int tifa_icon_refresh = 0x7f080504;

  public static final int tifa_icon_refresh_active = 0x7f080505;

  public static final int tifa_refresh_selector = 0x7f080506;

  public static final int time_line = 0x7f080507;

  public static final int timepickerbottombg = 0x7f080508;

  public static final int timepickerbottombg_w = 0x7f080509;

  /**
   * tool_tip_normal precedes the two tooltip_ names because '_' sorts below 't'.
   */
  public static final int tool_tip_normal = 0x7f08050a;

  public static final int tooltip_frame_dark = 0x7f08050b;

  public static final int tooltip_frame_light = 0x7f08050c;

  public static final int tradedetailshapecircular = 0x7f08050d;

  public static final int tradedetailshapecircular_w = 0x7f08050e;

  public static final int trans = 0x7f08050f;

  public static final int tsxginnerbg = 0x7f080510;

  public static final int tsxginnerbg_w = 0x7f080511;

  public static final int tty_profit = 0x7f080512;

  public static final int tx_bg_klinepopmenu = 0x7f080513;

  public static final int update_version_bg = 0x7f080514;

  /**
   * The four user_manager_loginout_ names take 0x7f080515 to 0x7f080518. The _d names sit between
   * the plain name and its _w partner.
   */
  public static final int user_manager_loginout_bg = 0x7f080515;

  public static final int user_manager_loginout_bg_d = 0x7f080516;

  public static final int user_manager_loginout_bg_d_w = 0x7f080517;

  public static final int user_manager_loginout_bg_w = 0x7f080518;

  public static final int video_ad_count_down_bg = 0x7f080519;

  public static final int video_bg = 0x7f08051a;

  public static final int video_title_gradient = 0x7f08051b;

  public static final int videoremote_bg = 0x7f08051c;

  public static final int web_load_errer = 0x7f08051d;

  public static final int web_reload_btn = 0x7f08051e;

  public static final int weibosdk_common_shadow_top = 0x7f08051f;

  public static final int weibosdk_empty_failed = 0x7f080520;

  public static final int white_corners_bg = 0x7f080521;

  public static final int white_radius = 0x7f080522;

  public static final int wizzard_btn_bg = 0x7f080523;

  public static final int xgstrategydialogbg = 0x7f080524;

  public static final int xgstrategyedtbg = 0x7f080525;

  public static final int xtxggriditembg = 0x7f080526;

  public static final int xtxggriditembg_w = 0x7f080527;

  public static final int ydxggriditembg = 0x7f080528;

  public static final int yellowbox_bg = 0x7f080529;

  /**
   * The three ym_ names take 0x7f08052a to 0x7f08052c.
   */
  public static final int ym_dialog_bg_drawable = 0x7f08052a;

  public static final int ym_dialog_bg_drawable_w = 0x7f08052b;

  public static final int ym_select_rating_bar = 0x7f08052c;

  public static final int zbyg_item_date_blue_corner = 0x7f08052d;

  /**
   * The six zdlhauth names take 0x7f08052e to 0x7f080533. zdlhauthhas_ precedes zdlhauthno_
   * because 'h' < 'n'.
   */
  public static final int zdlhauthhas_top_left_bg = 0x7f08052e;

  public static final int zdlhauthno_bg = 0x7f08052f;

  public static final int zdlhauthno_item_0_bg = 0x7f080530;

  public static final int zdlhauthno_item_0_bg_w = 0x7f080531;

  public static final int zdlhauthno_item_last_bg = 0x7f080532;

  public static final int zdlhauthno_item_last_bg_w = 0x7f080533;

  public static final int zjllcheckboxstyle = 0x7f080534;

  public static final int zjllnull = 0x7f080535;

  /**
   * The six zl_ names take 0x7f080536 to 0x7f08053b.
   */
  public static final int zl_bk_normal = 0x7f080536;

  public static final int zl_bk_selected = 0x7f080537;

  public static final int zl_selected = 0x7f080538;

  public static final int zl_selected_w = 0x7f080539;

  public static final int zl_tab2_selected = 0x7f08053a;

  public static final int zl_tab2_selected_w = 0x7f08053b;

  /**
   * The zxg names run 0x7f08053c to 0x7f080546. zxgholdertitle_ names precede zxgmanager names
   * because 'h' < 'm'.
   */
  public static final int zxgdialoglistitemselect = 0x7f08053c;

  public static final int zxgholdertitle_bg = 0x7f08053d;

  public static final int zxgholdertitle_bg_w = 0x7f08053e;

  public static final int zxgholdertitle_right_bg = 0x7f08053f;

  public static final int zxgholdertitle_right_bg_w = 0x7f080540;

  public static final int zxgholdertitle_unselected_bg = 0x7f080541;

  public static final int zxgholdertitle_unselected_right_bg = 0x7f080542;

  public static final int zxgmanagerdialogselect = 0x7f080543;

  public static final int zxgmanagernormalbg = 0x7f080544;

  public static final int zxgmanagerselbg = 0x7f080545;

  public static final int zxgstronger = 0x7f080546;

  public static final int zy_cl_item_bg = 0x7f080547;

  /**
   * Highest value in the table, 0x7f080548, which is 0x542 (1346) above the first field. The whole
   * table thus spans 1347 distinct values with no gaps.
   */
  public static final int zy_cl_item_bg_w = 0x7f080548;

  /**
   * The empty private constructor is the only one the class declares, so nothing outside can
   * create an instance. Nothing here calls it either, and every member is static.
   */
  private R$drawable() {}
}
