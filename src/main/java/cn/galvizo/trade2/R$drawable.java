/*
 * Holds only named int constants. Nothing here reads, writes or combines them, and there is no
 * state beyond the values fixed at declaration. Each field is public static final with a literal
 * initializer, which makes it a compile-time constant; the Java compiler copies the number into
 * any class that uses it rather than keeping a live link to this field. The names are listed in
 * character order, and their values rise strictly with that order, so every value in the class is
 * distinct. No call order applies, since nothing needs setting up before use.
 */
package cn.galvizo.trade2;

/**
 * Final, so no subclass can exist. With the private constructor below, the type is reached only
 * through its static members, as R$drawable.name.
 */
public final class R$drawable {
    /**
     * Private and empty, so no code outside the class can create an instance. Nothing inside
     * creates one either, so the class never holds per-object state and every read goes to a
     * static field.
     */
    private R$drawable() {}

    /**
     * Smallest value in the class. From here to the end, each field's value is larger than the one
     * declared above it, and the largest, 2131232030, belongs to the last field. Because no two
     * values are equal, a switch over any mix of these constants compiles without a duplicate case
     * label.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;

    public static final int abc_action_bar_item_background_material = 2131230727;

    public static final int abc_btn_borderless_material = 2131230728;

    public static final int abc_btn_check_material = 2131230729;

    /**
     * The numeric suffixes _000 and _015 belong only to the names and do not feed the values. The
     * two values, 2131230730 and 2131230731, differ by one simply because the names are neighbours
     * in character order.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;

    public static final int abc_btn_colored_material = 2131230732;

    public static final int abc_btn_default_mtrl_shape = 2131230733;

    public static final int abc_btn_radio_material = 2131230734;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;

    /**
     * The suffixes _00001 and _00012 differ by eleven, yet the values 2131230737 and 2131230738
     * differ by one. Position in the name order, not the suffix, sets each value.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;

    public static final int abc_cab_background_internal_bg = 2131230739;

    public static final int abc_cab_background_top_material = 2131230740;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230741;

    public static final int abc_control_background_material = 2131230742;

    public static final int abc_dialog_material_background = 2131230743;

    public static final int abc_edit_text_material = 2131230744;

    /**
     * Like every field here, this is a constant variable, so a class that reads it gets 2131230745
     * written in as a literal when that class is compiled. Editing the number here leaves such a
     * class using the old number until it is compiled again.
     */
    public static final int abc_ic_ab_back_material = 2131230745;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;

    public static final int abc_ic_clear_material = 2131230747;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;

    public static final int abc_ic_go_search_api_material = 2131230749;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;

    public static final int abc_ic_menu_overflow_material = 2131230752;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;

    public static final int abc_ic_search_api_material = 2131230756;

    public static final int abc_ic_star_black_16dp = 2131230757;

    public static final int abc_ic_star_black_36dp = 2131230758;

    public static final int abc_ic_star_black_48dp = 2131230759;

    public static final int abc_ic_star_half_black_16dp = 2131230760;

    public static final int abc_ic_star_half_black_36dp = 2131230761;

    public static final int abc_ic_star_half_black_48dp = 2131230762;

    public static final int abc_ic_voice_search_api_material = 2131230763;

    public static final int abc_item_background_holo_dark = 2131230764;

    public static final int abc_item_background_holo_light = 2131230765;

    /**
     * The values are not consecutive across the whole class. abc_item_background_holo_light above
     * is 2131230765, this field is 2131230767, and no field here holds 2131230766. An identifier
     * therefore cannot be found by adding one to a neighbour's value.
     */
    public static final int abc_list_divider_mtrl_alpha = 2131230767;

    public static final int abc_list_focused_holo = 2131230768;

    public static final int abc_list_longpressed_holo = 2131230769;

    public static final int abc_list_pressed_holo_dark = 2131230770;

    public static final int abc_list_pressed_holo_light = 2131230771;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230772;

    public static final int abc_list_selector_background_transition_holo_light = 2131230773;

    public static final int abc_list_selector_disabled_holo_dark = 2131230774;

    public static final int abc_list_selector_disabled_holo_light = 2131230775;

    public static final int abc_list_selector_holo_dark = 2131230776;

    public static final int abc_list_selector_holo_light = 2131230777;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;

    public static final int abc_popup_background_mtrl_mult = 2131230779;

    public static final int abc_ratingbar_indicator_material = 2131230780;

    public static final int abc_ratingbar_material = 2131230781;

    public static final int abc_ratingbar_small_material = 2131230782;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230787;

    public static final int abc_seekbar_thumb_material = 2131230788;

    public static final int abc_seekbar_tick_mark_material = 2131230789;

    public static final int abc_seekbar_track_material = 2131230790;

    public static final int abc_spinner_mtrl_am_alpha = 2131230791;

    public static final int abc_spinner_textfield_background_material = 2131230792;

    public static final int abc_switch_thumb_material = 2131230793;

    public static final int abc_switch_track_mtrl_alpha = 2131230794;

    public static final int abc_tab_indicator_material = 2131230795;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230796;

    public static final int abc_text_cursor_material = 2131230797;

    public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;

    public static final int abc_text_select_handle_left_mtrl_light = 2131230799;

    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;

    public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;

    public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;

    public static final int abc_text_select_handle_right_mtrl_light = 2131230803;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230804;

    public static final int abc_textfield_default_mtrl_alpha = 2131230805;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;

    public static final int abc_textfield_search_material = 2131230808;

    /**
     * This closes the run of abc_ names at 2131230809. The next field, avd_hide_password, jumps to
     * 2131230868, a step of 59, so the numeric span of a name prefix cannot be worked out from how
     * many fields it has.
     */
    public static final int abc_vector_test = 2131230809;

    public static final int avd_hide_password = 2131230868;

    public static final int avd_show_password = 2131230869;

    public static final int ax_back_icon = 2131230870;

    public static final int ax_horizontal_progrees_bar = 2131230871;

    public static final int bank_card = 2131230872;

    public static final int bf = 2131230874;

    public static final int btn_agree = 2131230892;

    public static final int btn_agree_normal = 2131230893;

    public static final int btn_agree_press = 2131230894;

    public static final int btn_cancel = 2131230895;

    public static final int btn_confirm_bg = 2131230896;

    /**
     * The btn_ggt_ fields cover three positions, left, mid and right. Each position has a df and a
     * focus name, and each of those comes in plain, _orange and _red forms, giving eighteen
     * constants from 2131230902 to 2131230919 with no value skipped. Within a position the df trio
     * comes first because d sorts before f.
     */
    public static final int btn_ggt_left_df = 2131230902;

    public static final int btn_ggt_left_df_orange = 2131230903;

    public static final int btn_ggt_left_df_red = 2131230904;

    public static final int btn_ggt_left_focus = 2131230905;

    public static final int btn_ggt_left_focus_orange = 2131230906;

    public static final int btn_ggt_left_focus_red = 2131230907;

    public static final int btn_ggt_mid_df = 2131230908;

    public static final int btn_ggt_mid_df_orange = 2131230909;

    public static final int btn_ggt_mid_df_red = 2131230910;

    public static final int btn_ggt_mid_focus = 2131230911;

    public static final int btn_ggt_mid_focus_orange = 2131230912;

    public static final int btn_ggt_mid_focus_red = 2131230913;

    public static final int btn_ggt_right_df = 2131230914;

    public static final int btn_ggt_right_df_orange = 2131230915;

    public static final int btn_ggt_right_df_red = 2131230916;

    public static final int btn_ggt_right_focus = 2131230917;

    public static final int btn_ggt_right_focus_orange = 2131230918;

    public static final int btn_ggt_right_focus_red = 2131230919;

    public static final int btn_pause = 2131230926;

    public static final int btn_pause_normal = 2131230927;

    public static final int btn_picture = 2131230928;

    public static final int btn_refuse = 2131230931;

    public static final int btn_refuse_normal = 2131230932;

    public static final int btn_refuse_press = 2131230933;

    /**
     * Spelled button_ rather than btn_, so it sorts after every btn_ name ('t' precedes 'u') and
     * lands at 2131230942, apart from btn_pause (2131230926) and btn_pause_normal (2131230927).
     * Any lookup by name must use the exact prefix.
     */
    public static final int button_pause_press = 2131230942;

    public static final int camera_off = 2131230943;

    public static final int camera_on = 2131230944;

    /**
     * Many ctrade_ names come as a plain, _orange, _red triple on three consecutive values, here
     * 2131230959, 2131230960 and 2131230961. That adjacency comes only from name order and breaks
     * wherever another name sorts between the forms.
     */
    public static final int ctrade_account_change = 2131230959;

    public static final int ctrade_account_change_orange = 2131230960;

    public static final int ctrade_account_change_red = 2131230961;

    public static final int ctrade_account_manage = 2131230962;

    public static final int ctrade_account_manage_orange = 2131230963;

    public static final int ctrade_account_manage_red = 2131230964;

    public static final int ctrade_ajzq = 2131230965;

    public static final int ctrade_arrow_left = 2131230966;

    public static final int ctrade_arrow_more = 2131230967;

    public static final int ctrade_arrow_right = 2131230968;

    public static final int ctrade_axzq = 2131230969;

    public static final int ctrade_bg = 2131230970;

    /**
     * ctrade_bg sorts before ctrade_bg_2 because it is a prefix of it. ctrade_bg_2 sorts before
     * ctrade_bg_bomenubar_bottom because the digit '2' (code 50) precedes 'b' (code 98), so the
     * three values are 2131230970, 2131230971 and 2131230972 in that order.
     */
    public static final int ctrade_bg_2 = 2131230971;

    public static final int ctrade_bg_bomenubar_bottom = 2131230972;

    public static final int ctrade_bg_border_black = 2131230973;

    public static final int ctrade_bg_border_deep = 2131230974;

    public static final int ctrade_bg_border_gray = 2131230975;

    public static final int ctrade_bg_border_real_white = 2131230976;

    public static final int ctrade_bg_border_red = 2131230977;

    public static final int ctrade_bg_border_white = 2131230978;

    public static final int ctrade_bg_combo = 2131230979;

    /**
     * The ggt_on triple (2131230980 to 2131230982) sits inside the ctrade_bg_combo_ names, ahead
     * of ctrade_bg_combo_gray at 2131230983, because "gg" sorts before "gr".
     */
    public static final int ctrade_bg_combo_ggt_on = 2131230980;

    public static final int ctrade_bg_combo_ggt_on_orange = 2131230981;

    public static final int ctrade_bg_combo_ggt_on_red = 2131230982;

    public static final int ctrade_bg_combo_gray = 2131230983;

    public static final int ctrade_bg_combo_gray_on = 2131230984;

    public static final int ctrade_bg_combo_green = 2131230985;

    public static final int ctrade_bg_combo_red = 2131230986;

    public static final int ctrade_bg_combo_transparent = 2131230987;

    public static final int ctrade_bg_dialog_gray = 2131230988;

    public static final int ctrade_bg_dialog_white = 2131230989;

    public static final int ctrade_bg_edit = 2131230990;

    public static final int ctrade_bg_edit_blue = 2131230991;

    public static final int ctrade_bg_edit_gray = 2131230992;

    public static final int ctrade_bg_edit_hq = 2131230993;

    public static final int ctrade_bg_edit_red = 2131230994;

    public static final int ctrade_bg_popmenu = 2131230995;

    public static final int ctrade_bg_popupwin = 2131230996;

    public static final int ctrade_bg_repeat = 2131230997;

    public static final int ctrade_bg_round_gray = 2131230998;

    public static final int ctrade_bg_round_white = 2131230999;

    public static final int ctrade_bg_subtitle_default_repeat = 2131231000;

    public static final int ctrade_bg_subtitle_default_repeat_orange = 2131231001;

    public static final int ctrade_bg_subtitle_default_repeat_red = 2131231002;

    public static final int ctrade_bg_subtitle_default_w_repeat = 2131231003;

    public static final int ctrade_bg_subtitle_default_w_repeat_orange = 2131231004;

    public static final int ctrade_bg_subtitle_default_w_repeat_red = 2131231005;

    public static final int ctrade_bg_transparent_background_repeat = 2131231006;

    public static final int ctrade_bhzq = 2131231007;

    public static final int ctrade_btn_back = 2131231008;

    public static final int ctrade_btn_back_w = 2131231009;

    /**
     * ctrade_btn_back_w (2131231009) comes before this field (2131231010) because '_' (code 95)
     * sorts before 'o' (code 111). ctrade_btn_backon follows at 2131231011.
     */
    public static final int ctrade_btn_backoff = 2131231010;

    public static final int ctrade_btn_backon = 2131231011;

    public static final int ctrade_btn_bg = 2131231012;

    public static final int ctrade_btn_bg_default = 2131231013;

    public static final int ctrade_btn_bg_default_orange = 2131231014;

    public static final int ctrade_btn_bg_default_red = 2131231015;

    public static final int ctrade_btn_blackstyle = 2131231016;

    public static final int ctrade_btn_blue_back = 2131231017;

    public static final int ctrade_btn_bluestyle = 2131231018;

    public static final int ctrade_btn_change = 2131231019;

    public static final int ctrade_btn_change_orange = 2131231020;

    public static final int ctrade_btn_change_red = 2131231021;

    public static final int ctrade_btn_close = 2131231022;

    public static final int ctrade_btn_closeoff = 2131231023;

    public static final int ctrade_btn_closeon = 2131231024;

    public static final int ctrade_btn_darkstyle = 2131231025;

    public static final int ctrade_btn_delete = 2131231026;

    public static final int ctrade_btn_dropdown = 2131231027;

    public static final int ctrade_btn_dropdown_bak = 2131231028;

    /**
     * graystyle, greenstyle and greystyle are three separate constants: 2131231029, 2131231030 and
     * 2131231031. The one-letter difference matters, because a reference spelled with the other
     * vowel resolves to a different number.
     */
    public static final int ctrade_btn_graystyle = 2131231029;

    public static final int ctrade_btn_greenstyle = 2131231030;

    public static final int ctrade_btn_greystyle = 2131231031;

    /**
     * The keyboard key names hold four consecutive values, 2131231032 to 2131231035: the bare
     * name, then _normal, _normalgreen and _pressed. _normal precedes _normalgreen because it is
     * that name's prefix.
     */
    public static final int ctrade_btn_keyboard_key = 2131231032;

    public static final int ctrade_btn_keyboard_key_normal = 2131231033;

    public static final int ctrade_btn_keyboard_key_normalgreen = 2131231034;

    public static final int ctrade_btn_keyboard_key_pressed = 2131231035;

    public static final int ctrade_btn_lightbluestyle = 2131231036;

    public static final int ctrade_btn_navileft = 2131231037;

    public static final int ctrade_btn_naviright = 2131231038;

    public static final int ctrade_btn_orangestyle = 2131231039;

    public static final int ctrade_btn_pinkstyle = 2131231040;

    public static final int ctrade_btn_popup = 2131231041;

    public static final int ctrade_btn_redstyle = 2131231042;

    /**
     * _2 sorts before _corner because digits precede letters, so redstyle, redstyle_2 and
     * redstyle_corner take 2131231042, 2131231043 and 2131231044.
     */
    public static final int ctrade_btn_redstyle_2 = 2131231043;

    public static final int ctrade_btn_redstyle_corner = 2131231044;

    public static final int ctrade_btn_white = 2131231045;

    public static final int ctrade_btn_whiteblue = 2131231046;

    public static final int ctrade_btn_whitestyle = 2131231047;

    public static final int ctrade_buy_error = 2131231048;

    public static final int ctrade_buy_icon = 2131231049;

    public static final int ctrade_buy_logo = 2131231050;

    public static final int ctrade_cancel_icon = 2131231051;

    public static final int ctrade_cc = 2131231052;

    public static final int ctrade_cczq = 2131231053;

    public static final int ctrade_cdzq = 2131231054;

    public static final int ctrade_cfzq = 2131231055;

    public static final int ctrade_change_account = 2131231056;

    public static final int ctrade_change_account_orange = 2131231057;

    public static final int ctrade_change_account_red = 2131231058;

    public static final int ctrade_check = 2131231059;

    public static final int ctrade_check_select = 2131231060;

    public static final int ctrade_check_select_orange = 2131231061;

    public static final int ctrade_check_select_red = 2131231062;

    public static final int ctrade_check_status = 2131231063;

    public static final int ctrade_check_transparent = 2131231064;

    public static final int ctrade_check_un = 2131231065;

    /**
     * Here the plain, _orange, _red pattern is broken. ctrade_check_yuan is 2131231066, _orange is
     * 2131231067, but _orange_un sorts between them and takes 2131231068, which pushes _red to
     * 2131231069. Adding a fixed offset to a base value does not reliably reach a colour form.
     */
    public static final int ctrade_check_yuan = 2131231066;

    public static final int ctrade_check_yuan_orange = 2131231067;

    public static final int ctrade_check_yuan_orange_un = 2131231068;

    public static final int ctrade_check_yuan_red = 2131231069;

    public static final int ctrade_check_yuan_red_un = 2131231070;

    public static final int ctrade_check_yuan_un = 2131231071;

    /**
     * ctrade_check_yuan_un (2131231071) is followed directly by this field (2131231072). In
     * character order '_' (code 95) precedes 'b' (code 98), so every ctrade_check_ name comes
     * before every ctrade_checkbox name.
     */
    public static final int ctrade_checkbox = 2131231072;

    public static final int ctrade_checkbox_select = 2131231073;

    public static final int ctrade_checkbox_select_orange = 2131231074;

    public static final int ctrade_checkbox_select_red = 2131231075;

    public static final int ctrade_checkbox_yuan = 2131231076;

    public static final int ctrade_checkbox_yuan_orange = 2131231077;

    public static final int ctrade_checkbox_yuan_red = 2131231078;

    public static final int ctrade_choice_select = 2131231079;

    public static final int ctrade_choice_select_orange = 2131231080;

    public static final int ctrade_choice_select_red = 2131231081;

    public static final int ctrade_choice_selected = 2131231082;

    public static final int ctrade_choice_selected_orange = 2131231083;

    public static final int ctrade_choice_selected_red = 2131231084;

    public static final int ctrade_choice_unselect = 2131231085;

    public static final int ctrade_choose = 2131231086;

    public static final int ctrade_chzq = 2131231087;

    public static final int ctrade_cjzq = 2131231088;

    public static final int ctrade_combo_item_bg_drawable = 2131231089;

    public static final int ctrade_ctzq = 2131231090;

    public static final int ctrade_db = 2131231091;

    public static final int ctrade_dbpmc_icon = 2131231092;

    public static final int ctrade_dbpmr_icon = 2131231093;

    public static final int ctrade_dbzq = 2131231094;

    public static final int ctrade_dfhq = 2131231095;

    public static final int ctrade_dgzq = 2131231096;

    public static final int ctrade_dhzq = 2131231097;

    public static final int ctrade_dialog_bg_drawable = 2131231098;

    public static final int ctrade_dialog_negative_btn_bg = 2131231099;

    public static final int ctrade_dialog_positive_btn_bg = 2131231100;

    public static final int ctrade_dialog_positive_btn_bg_orange = 2131231101;

    public static final int ctrade_dialog_positive_btn_bg_red = 2131231102;

    public static final int ctrade_dt = 2131231103;

    public static final int ctrade_dtzq = 2131231104;

    public static final int ctrade_dwzq = 2131231105;

    public static final int ctrade_dxzq = 2131231106;

    public static final int ctrade_dycy = 2131231107;

    public static final int ctrade_edit_half = 2131231108;

    public static final int ctrade_edit_search = 2131231109;

    public static final int ctrade_edt_blue_default = 2131231110;

    public static final int ctrade_edt_blue_disabled = 2131231111;

    public static final int ctrade_edt_blue_selected = 2131231112;

    public static final int ctrade_edt_default = 2131231113;

    public static final int ctrade_edt_disabled = 2131231114;

    public static final int ctrade_edt_line = 2131231115;

    public static final int ctrade_edt_line_orange = 2131231116;

    public static final int ctrade_edt_line_red = 2131231117;

    public static final int ctrade_edt_red_default = 2131231118;

    public static final int ctrade_edt_red_disabled = 2131231119;

    public static final int ctrade_edt_red_selected = 2131231120;

    public static final int ctrade_edt_selected = 2131231121;

    public static final int ctrade_edt_transparent = 2131231122;

    public static final int ctrade_exit = 2131231123;

    public static final int ctrade_expand_down = 2131231124;

    public static final int ctrade_expand_up = 2131231125;

    public static final int ctrade_ftmr = 2131231126;

    public static final int ctrade_fxcp = 2131231127;

    public static final int ctrade_fzzq = 2131231128;

    public static final int ctrade_gd = 2131231129;

    public static final int ctrade_gdmr = 2131231130;

    public static final int ctrade_gdzq = 2131231131;

    public static final int ctrade_gfzq = 2131231132;

    public static final int ctrade_ghzq = 2131231133;

    public static final int ctrade_gjzq = 2131231134;

    public static final int ctrade_gkzq = 2131231135;

    public static final int ctrade_glzq = 2131231136;

    public static final int ctrade_gray_circle = 2131231137;

    public static final int ctrade_grid_bg_left = 2131231138;

    public static final int ctrade_grid_bg_top = 2131231139;

    public static final int ctrade_grid_bg_top_bottom = 2131231140;

    public static final int ctrade_gszq = 2131231141;

    public static final int ctrade_gtja = 2131231142;

    public static final int ctrade_gxzq = 2131231143;

    public static final int ctrade_gyzq = 2131231144;

    public static final int ctrade_gzzq = 2131231145;

    public static final int ctrade_hazq = 2131231146;

    public static final int ctrade_hbzq = 2131231147;

    public static final int ctrade_hczq = 2131231148;

    public static final int ctrade_hlmc = 2131231149;

    public static final int ctrade_hlzq = 2131231150;

    public static final int ctrade_hold_icon = 2131231151;

    public static final int ctrade_hrzq = 2131231152;

    public static final int ctrade_ht = 2131231153;

    public static final int ctrade_htcc = 2131231154;

    public static final int ctrade_htlh = 2131231155;

    public static final int ctrade_htzq = 2131231156;

    public static final int ctrade_hx = 2131231157;

    public static final int ctrade_hxzq = 2131231158;

    public static final int ctrade_ic_empty = 2131231159;

    public static final int ctrade_ic_error = 2131231160;

    public static final int ctrade_ic_fingerprint = 2131231161;

    /**
     * Each of the three ctrade_ic_kb_ names has the plain, _orange, _red triple, filling nine
     * values in a row from 2131231162 to 2131231170. The caps triple precedes capslock because '_'
     * sorts before 'l'.
     */
    public static final int ctrade_ic_kb_caps = 2131231162;

    public static final int ctrade_ic_kb_caps_orange = 2131231163;

    public static final int ctrade_ic_kb_caps_red = 2131231164;

    public static final int ctrade_ic_kb_capslock = 2131231165;

    public static final int ctrade_ic_kb_capslock_orange = 2131231166;

    public static final int ctrade_ic_kb_capslock_red = 2131231167;

    public static final int ctrade_ic_kb_del = 2131231168;

    public static final int ctrade_ic_kb_del_orange = 2131231169;

    public static final int ctrade_ic_kb_del_red = 2131231170;

    public static final int ctrade_ic_launcher = 2131231171;

    public static final int ctrade_ic_stub = 2131231172;

    public static final int ctrade_icon = 2131231173;

    public static final int ctrade_icon_ctrade_edit_num = 2131231174;

    public static final int ctrade_icon_ctrade_edit_num_orange = 2131231175;

    public static final int ctrade_icon_ctrade_edit_num_red = 2131231176;

    public static final int ctrade_icon_input_error = 2131231177;

    public static final int ctrade_icon_search = 2131231178;

    public static final int ctrade_icon_search_bg = 2131231179;

    public static final int ctrade_image_progressbar = 2131231180;

    public static final int ctrade_img_nhg_big = 2131231181;

    public static final int ctrade_img_nhg_home = 2131231182;

    public static final int ctrade_jhzq = 2131231183;

    /**
     * The ctrade_jia_ names fill 2131231184 to 2131231191: blue then red, each as plain, _off, _on
     * and _xc. The ctrade_jian_ names repeat the same eight suffixes at 2131231192 to 2131231199,
     * so each jian_ value is its jia_ counterpart plus eight. That alignment lasts only while both
     * blocks keep identical suffix sets.
     */
    public static final int ctrade_jia_blue = 2131231184;

    public static final int ctrade_jia_blue_off = 2131231185;

    public static final int ctrade_jia_blue_on = 2131231186;

    public static final int ctrade_jia_blue_xc = 2131231187;

    public static final int ctrade_jia_red = 2131231188;

    public static final int ctrade_jia_red_off = 2131231189;

    public static final int ctrade_jia_red_on = 2131231190;

    public static final int ctrade_jia_red_xc = 2131231191;

    public static final int ctrade_jian_blue = 2131231192;

    public static final int ctrade_jian_blue_off = 2131231193;

    public static final int ctrade_jian_blue_on = 2131231194;

    public static final int ctrade_jian_blue_xc = 2131231195;

    public static final int ctrade_jian_red = 2131231196;

    public static final int ctrade_jian_red_off = 2131231197;

    public static final int ctrade_jian_red_on = 2131231198;

    public static final int ctrade_jian_red_xc = 2131231199;

    public static final int ctrade_jyzq = 2131231200;

    /**
     * Each _h name directly follows its base name, one value higher: blue at 2131231201 and
     * 2131231202, dark_gray at 2131231203 and 2131231204, gray at 2131231205 and 2131231206.
     */
    public static final int ctrade_key_bg_blue = 2131231201;

    public static final int ctrade_key_bg_blue_h = 2131231202;

    public static final int ctrade_key_bg_dark_gray = 2131231203;

    public static final int ctrade_key_bg_dark_gray_h = 2131231204;

    public static final int ctrade_key_bg_gray = 2131231205;

    public static final int ctrade_key_bg_gray_h = 2131231206;

    public static final int ctrade_key_blue = 2131231207;

    public static final int ctrade_key_dark_gray = 2131231208;

    public static final int ctrade_key_digital = 2131231209;

    public static final int ctrade_key_digital_black = 2131231210;

    public static final int ctrade_key_gray = 2131231211;

    public static final int ctrade_key_left_side = 2131231212;

    public static final int ctrade_key_left_side_black = 2131231213;

    public static final int ctrade_kyzq = 2131231214;

    public static final int ctrade_light_circle = 2131231215;

    public static final int ctrade_limit_g_icon = 2131231216;

    public static final int ctrade_limit_r_icon = 2131231217;

    public static final int ctrade_line = 2131231218;

    public static final int ctrade_list_arrow_down = 2131231219;

    public static final int ctrade_list_arrow_right = 2131231220;

    public static final int ctrade_list_divider = 2131231221;

    public static final int ctrade_lxzq = 2131231222;

    public static final int ctrade_market_g_icon = 2131231223;

    public static final int ctrade_market_r_icon = 2131231224;

    public static final int ctrade_mqhk_icon = 2131231225;

    public static final int ctrade_mqhq_icon = 2131231226;

    public static final int ctrade_mszq = 2131231227;

    /**
     * ctrade_multichoice_ uses the same seven suffixes as ctrade_choice_: select, its _orange and
     * _red forms, selected with the same two forms, then unselect. The values run from 2131231228
     * to 2131231234. The select_ forms come before selected because '_' (code 95) sorts before 'e'
     * (code 101).
     */
    public static final int ctrade_multichoice_select = 2131231228;

    public static final int ctrade_multichoice_select_orange = 2131231229;

    public static final int ctrade_multichoice_select_red = 2131231230;

    public static final int ctrade_multichoice_selected = 2131231231;

    public static final int ctrade_multichoice_selected_orange = 2131231232;

    public static final int ctrade_multichoice_selected_red = 2131231233;

    public static final int ctrade_multichoice_unselect = 2131231234;

    public static final int ctrade_new = 2131231235;

    public static final int ctrade_newswhy = 2131231236;

    public static final int ctrade_njzq = 2131231237;

    public static final int ctrade_page_indicator = 2131231238;

    public static final int ctrade_page_indicator_focused = 2131231239;

    public static final int ctrade_page_indicator_transparent = 2131231240;

    public static final int ctrade_pazq = 2131231241;

    public static final int ctrade_popitem_line_h = 2131231242;

    public static final int ctrade_popitem_line_v = 2131231243;

    public static final int ctrade_popup_error = 2131231244;

    public static final int ctrade_popup_error_above = 2131231245;

    public static final int ctrade_progress = 2131231246;

    public static final int ctrade_qlzq = 2131231247;

    public static final int ctrade_query_icon = 2131231248;

    public static final int ctrade_r_che_icon = 2131231249;

    public static final int ctrade_r_query_icon = 2131231250;

    public static final int ctrade_radiobutton = 2131231251;

    public static final int ctrade_radiobutton_un = 2131231252;

    public static final int ctrade_radion = 2131231253;

    public static final int ctrade_refresh = 2131231254;

    public static final int ctrade_refresh_blue = 2131231255;

    public static final int ctrade_refresh_w = 2131231256;

    public static final int ctrade_rong = 2131231257;

    public static final int ctrade_rxzq = 2131231258;

    public static final int ctrade_rzmc_icon = 2131231259;

    public static final int ctrade_rzmr_icon = 2131231260;

    public static final int ctrade_sczq = 2131231261;

    public static final int ctrade_selector_listview_item = 2131231262;

    public static final int ctrade_selector_option_list = 2131231263;

    public static final int ctrade_sell_icon = 2131231264;

    public static final int ctrade_sell_logo = 2131231265;

    public static final int ctrade_sgzq = 2131231266;

    /**
     * The digit endings 1, 2, 3 and 8 take 2131231267 to 2131231270, and ctrade_shape_btn_ttygrey
     * follows at 2131231271, because every digit sorts before '_'.
     */
    public static final int ctrade_shape1 = 2131231267;

    public static final int ctrade_shape2 = 2131231268;

    public static final int ctrade_shape3 = 2131231269;

    public static final int ctrade_shape8 = 2131231270;

    public static final int ctrade_shape_btn_ttygrey = 2131231271;

    public static final int ctrade_shape_btn_ttyred = 2131231272;

    public static final int ctrade_shape_edit_search_bg = 2131231273;

    public static final int ctrade_shape_label_ttygrey = 2131231274;

    public static final int ctrade_shape_label_ttyred = 2131231275;

    public static final int ctrade_shape_toast_gray_corner = 2131231276;

    public static final int ctrade_shape_toast_gray_corner_black = 2131231277;

    public static final int ctrade_shzq = 2131231278;

    public static final int ctrade_sjzq = 2131231279;

    public static final int ctrade_subtitle_default = 2131231280;

    public static final int ctrade_sw_dh_bg = 2131231281;

    public static final int ctrade_swhy = 2131231282;

    public static final int ctrade_sxzq = 2131231283;

    /**
     * The ctrade_tabbar_ names (2131231284 to 2131231287) come before ctrade_tabbarline
     * (2131231288) because '_' sorts before 'l'. ctrade_table_header_bg then follows at 2131231292
     * because 'b' precedes 'l'.
     */
    public static final int ctrade_tabbar_shape1 = 2131231284;

    public static final int ctrade_tabbar_shape2 = 2131231285;

    public static final int ctrade_tabbar_shape3 = 2131231286;

    public static final int ctrade_tabbar_subtitle_default = 2131231287;

    public static final int ctrade_tabbarline = 2131231288;

    public static final int ctrade_tabbarline_orange = 2131231289;

    public static final int ctrade_tabbarline_red = 2131231290;

    public static final int ctrade_tabbarline_un = 2131231291;

    public static final int ctrade_table_header_bg = 2131231292;

    public static final int ctrade_table_title_gray = 2131231293;

    public static final int ctrade_table_title_white = 2131231294;

    public static final int ctrade_tfzq = 2131231295;

    public static final int ctrade_titlebar = 2131231296;

    public static final int ctrade_titlebar_background = 2131231297;

    public static final int ctrade_titlebar_w = 2131231298;

    public static final int ctrade_tpyzq = 2131231299;

    public static final int ctrade_transparent_background = 2131231300;

    public static final int ctrade_tty_index_white = 2131231301;

    public static final int ctrade_tty_nhg = 2131231302;

    public static final int ctrade_type_down_b = 2131231303;

    public static final int ctrade_type_down_r = 2131231304;

    public static final int ctrade_type_sel_b = 2131231305;

    public static final int ctrade_type_sel_r = 2131231306;

    public static final int ctrade_tyzq = 2131231307;

    public static final int ctrade_user_switch_g = 2131231308;

    public static final int ctrade_user_switch_h = 2131231309;

    public static final int ctrade_ver_dash_line = 2131231310;

    public static final int ctrade_wkzq = 2131231311;

    public static final int ctrade_wlzq = 2131231312;

    public static final int ctrade_xbzq = 2131231313;

    public static final int ctrade_xczq = 2131231314;

    public static final int ctrade_xdzq = 2131231315;

    public static final int ctrade_xnzq = 2131231316;

    public static final int ctrade_xsdzq = 2131231317;

    public static final int ctrade_xyzq = 2131231318;

    public static final int ctrade_yhzq = 2131231319;

    public static final int ctrade_ytzq = 2131231320;

    public static final int ctrade_zcfz_icon = 2131231321;

    public static final int ctrade_zggjjr = 2131231322;

    public static final int ctrade_zgmz = 2131231323;

    public static final int ctrade_zhongtai = 2131231324;

    public static final int ctrade_zhzq = 2131231325;

    public static final int ctrade_zszq = 2131231326;

    public static final int ctrade_zt = 2131231327;

    public static final int ctrade_ztzq = 2131231328;

    public static final int ctrade_zxjs = 2131231329;

    public static final int ctrade_zxjt = 2131231330;

    public static final int ctrade_zxzq = 2131231331;

    public static final int ctrade_zy = 2131231332;

    public static final int ctrade_zygj = 2131231333;

    public static final int ctrade_zyzq = 2131231334;

    public static final int ctrade_zyzs = 2131231335;

    /**
     * The ctrade_ names end just above, at 2131231335. They run from 2131230959 with no value
     * skipped, which gives 377 constants. This field starts the next prefix at 2131231336.
     */
    public static final int cui_image_bg_btn = 2131231336;

    /**
     * Reading this or any other field from another class does not make this class initialize,
     * because the value is already inlined where it is used. There is no static initializer here
     * whose effects that could skip.
     */
    public static final int delete = 2131231344;

    public static final int design_bottom_navigation_item_background = 2131231345;

    public static final int design_fab_background = 2131231346;

    public static final int design_ic_visibility = 2131231347;

    public static final int design_ic_visibility_off = 2131231348;

    public static final int design_password_eye = 2131231349;

    public static final int design_snackbar_background = 2131231350;

    public static final int esc_im_btn_suer_bg = 2131231360;

    public static final int facebg = 2131231361;

    /**
     * The fin_applet_ names take 46 consecutive values, from 2131231363 to 2131231408. facebg,
     * just above, is 2131231361, so the block does not start right after its predecessor.
     */
    public static final int fin_applet_anim_navigation_loading = 2131231363;

    public static final int fin_applet_anim_white_loading = 2131231364;

    public static final int fin_applet_bs_list_selector = 2131231365;

    public static final int fin_applet_btn_load_again = 2131231366;

    public static final int fin_applet_btn_next = 2131231367;

    public static final int fin_applet_ic_applet_loading_dot = 2131231368;

    public static final int fin_applet_ic_arrow_back = 2131231369;

    public static final int fin_applet_ic_default_applet_avatar = 2131231370;

    public static final int fin_applet_ic_info = 2131231371;

    public static final int fin_applet_ic_webview_close = 2131231372;

    public static final int fin_applet_image_loading_fail = 2131231373;

    public static final int fin_applet_layer_list_video_player_seek_bar = 2131231374;

    public static final int fin_applet_loading_fail = 2131231375;

    public static final int fin_applet_more_menu_arrow = 2131231376;

    public static final int fin_applet_more_menu_item_back_to_home = 2131231377;

    public static final int fin_applet_more_menu_item_feedback = 2131231378;

    public static final int fin_applet_more_menu_item_forward = 2131231379;

    public static final int fin_applet_navigation_loading = 2131231380;

    public static final int fin_applet_rounded_white_bg = 2131231381;

    public static final int fin_applet_scancode_cancel = 2131231382;

    public static final int fin_applet_scancode_scanline = 2131231383;

    public static final int fin_applet_selector_more_menu_cancel_txt_no_corner_bg = 2131231384;

    public static final int fin_applet_selector_more_menu_item_icon_bg = 2131231385;

    public static final int fin_applet_selector_toolbar_left_button = 2131231386;

    public static final int fin_applet_selector_toolbar_right_button = 2131231387;

    public static final int fin_applet_shadow_bottom = 2131231388;

    public static final int fin_applet_shadow_left = 2131231389;

    public static final int fin_applet_shadow_right = 2131231390;

    public static final int fin_applet_shape_applet_icon_bg = 2131231391;

    public static final int fin_applet_shape_badge_oval = 2131231392;

    public static final int fin_applet_shape_badge_rectangle = 2131231393;

    public static final int fin_applet_shape_more_menu = 2131231394;

    public static final int fin_applet_shape_toolbar_button_layout_dark = 2131231395;

    public static final int fin_applet_shape_toolbar_button_layout_light = 2131231396;

    public static final int fin_applet_shape_video_player = 2131231397;

    public static final int fin_applet_shape_video_player_seek_bar_thumb = 2131231398;

    public static final int fin_applet_success = 2131231399;

    public static final int fin_applet_toast_bg = 2131231400;

    public static final int fin_applet_toast_error = 2131231401;

    public static final int fin_applet_toast_success = 2131231402;

    public static final int fin_applet_video_player_ic_closed = 2131231403;

    public static final int fin_applet_video_player_ic_pause = 2131231404;

    public static final int fin_applet_video_player_ic_play = 2131231405;

    public static final int fin_applet_video_player_ic_play_circle = 2131231406;

    public static final int fin_applet_video_player_seek_bar_thumb = 2131231407;

    public static final int fin_applet_white_loading = 2131231408;

    public static final int goback = 2131231430;

    public static final int ic_close = 2131231462;

    public static final int id_card_behind = 2131231561;

    public static final int id_card_front = 2131231562;

    /**
     * The values follow the names' character order, not their numeric reading. img_1000 is
     * 2131231563, img_105 is 2131231564 and img_1100 is 2131231565, because at the sixth character
     * '0' sorts before '5', and '5' before the '1' of 1100.
     */
    public static final int img_1000 = 2131231563;

    public static final int img_105 = 2131231564;

    public static final int img_1100 = 2131231565;

    public static final int img_1200 = 2131231566;

    public static final int img_1300 = 2131231567;

    public static final int img_1301 = 2131231568;

    public static final int img_1302 = 2131231569;

    public static final int img_1303 = 2131231570;

    public static final int img_1304 = 2131231571;

    public static final int img_1305 = 2131231572;

    public static final int img_1306 = 2131231573;

    public static final int img_1307 = 2131231574;

    public static final int img_1308 = 2131231575;

    public static final int img_1400 = 2131231576;

    public static final int img_1500 = 2131231577;

    public static final int img_1600 = 2131231578;

    public static final int img_1700 = 2131231579;

    public static final int img_1800 = 2131231580;

    public static final int img_1900 = 2131231581;

    public static final int img_1901 = 2131231582;

    public static final int img_1902 = 2131231583;

    public static final int img_1903 = 2131231584;

    public static final int img_1904 = 2131231585;

    /**
     * loading sorts before loading2 as its prefix, giving 2131231714 and 2131231715.
     */
    public static final int loading = 2131231714;

    public static final int loading2 = 2131231715;

    public static final int lunkuo = 2131231724;

    public static final int miniapps_close_dark = 2131231731;

    public static final int miniapps_close_light = 2131231732;

    public static final int miniapps_more_dark = 2131231733;

    public static final int miniapps_more_light = 2131231734;

    public static final int navigation_empty_icon = 2131231775;

    public static final int notification_action_background = 2131231778;

    public static final int notification_bg = 2131231779;

    public static final int notification_bg_low = 2131231780;

    public static final int notification_bg_low_normal = 2131231781;

    public static final int notification_bg_low_pressed = 2131231782;

    public static final int notification_bg_normal = 2131231783;

    public static final int notification_bg_normal_pressed = 2131231784;

    public static final int notification_icon_background = 2131231785;

    public static final int notification_template_icon_bg = 2131231786;

    public static final int notification_template_icon_low_bg = 2131231787;

    public static final int notification_tile_bg = 2131231788;

    public static final int notify_panel_notification_icon_bg = 2131231789;

    public static final int picture_background = 2131231816;

    public static final int progressbar_bg = 2131231817;

    public static final int red_dot = 2131231832;

    public static final int renxiang = 2131231834;

    public static final int rounded_blue = 2131231840;

    public static final int rounded_orange_stroke = 2131231841;

    public static final int rounded_white = 2131231842;

    public static final int rounded_white_stroke = 2131231843;

    public static final int speak_off = 2131231961;

    public static final int speak_on = 2131231962;

    public static final int switchvideo = 2131231978;

    /**
     * takephoto_button_icon (2131231993) precedes takephotoother (2131231994) and takephotoself
     * (2131231995) because '_' (code 95) sorts before 'o' (code 111).
     */
    public static final int takephoto_button_icon = 2131231993;

    public static final int takephotoother = 2131231994;

    public static final int takephotoself = 2131231995;

    public static final int tifa_back_selector = 2131231998;

    public static final int tifa_close_selector = 2131231999;

    public static final int tifa_icon_back = 2131232000;

    public static final int tifa_icon_back_active = 2131232001;

    public static final int tifa_icon_close = 2131232002;

    public static final int tifa_icon_close_active = 2131232003;

    public static final int tifa_icon_refresh = 2131232004;

    public static final int tifa_icon_refresh_active = 2131232005;

    public static final int tifa_refresh_selector = 2131232006;

    public static final int time_line = 2131232007;

    public static final int tooltip_frame_dark = 2131232011;

    public static final int tooltip_frame_light = 2131232012;

    public static final int tty_profit = 2131232018;

    public static final int video_bg = 2131232026;

    /**
     * video_bg is 2131232026 and this field is 2131232028. The value between them belongs to no
     * field here, so the two are neighbours in name order but not in number.
     */
    public static final int videoremote_bg = 2131232028;

    public static final int web_load_errer = 2131232029;

    /**
     * Last and largest value. Keeping names in character order and values rising together means a
     * new name goes where it sorts, with a value strictly between those of its neighbours.
     */
    public static final int web_reload_btn = 2131232030;
}
