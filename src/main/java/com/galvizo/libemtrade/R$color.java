/*
 * Holds int identifiers for color resources, one public constant per named color, so code can pass
 * a field such as ax_color_c1 to an Android resource lookup instead of a raw number. The class has
 * no methods and no state beyond these constants, and its only constructor is private, so every
 * use is a static field read. Each value follows Android's 0xPPTTEEEE resource-ID layout, and
 * every value shown shares the high bytes 0x7F06, so constants differ only in the entry part.
 * Because the fields are compile-time constants, callers compiled against them carry the numbers
 * themselves.
 */
package com.galvizo.libemtrade;

/**
 * Declared final and given only static members, so no subclass can add or shadow identifiers. The
 * name contains a dollar sign, and code elsewhere must refer to it by exactly that name.
 */
public final class R$color
{

    /**
     * Private and empty so that no code outside the class can create an instance. Reading a
     * constant never needs an object, and an instance would carry no per-object data anyway.
     */
    private R$color()
    {
    }

    /**
     * Worked example of the ID layout: 2131099872 is 0x7F0600E0. The package byte is 0x7F, the
     * type byte is 0x06 and the entry is 0x00E0, which is 224. Subtracting 2130706432 (0x7F000000)
     * and then 393216 (0x60000) from any constant here recovers its entry index, because all of
     * them share the 0x7F06 prefix.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099872;
    /**
     * These are static final int fields initialised with literals, so they are compile-time
     * constants. javac copies the number into each referencing class, and the fields are legal as
     * switch case labels. A changed value here reaches other classes only after those classes are
     * recompiled.
     */
    public static final int abc_background_cache_hint_selector_material_light = 2131099873;
    public static final int abc_btn_colored_borderless_text_material = 2131099874;
    public static final int abc_btn_colored_text_material = 2131099875;
    public static final int abc_color_highlight_material = 2131099876;
    public static final int abc_hint_foreground_material_dark = 2131099877;
    public static final int abc_hint_foreground_material_light = 2131099878;
    public static final int abc_input_method_navigation_guard = 2131099879;
    public static final int abc_primary_text_disable_only_material_dark = 2131099880;
    public static final int abc_primary_text_disable_only_material_light = 2131099881;
    public static final int abc_primary_text_material_dark = 2131099882;
    public static final int abc_primary_text_material_light = 2131099883;
    /**
     * The base search_url_text name and its _normal, _pressed and _selected variants take the
     * consecutive values 2131099884 to 2131099887. Each is its own identifier, so code that wants
     * a particular variant must name that field.
     */
    public static final int abc_search_url_text = 2131099884;
    public static final int abc_search_url_text_normal = 2131099885;
    public static final int abc_search_url_text_pressed = 2131099886;
    public static final int abc_search_url_text_selected = 2131099887;
    public static final int abc_secondary_text_material_dark = 2131099888;
    public static final int abc_secondary_text_material_light = 2131099889;
    public static final int abc_tint_btn_checkable = 2131099890;
    public static final int abc_tint_default = 2131099891;
    public static final int abc_tint_edittext = 2131099892;
    public static final int abc_tint_seek_thumb = 2131099893;
    public static final int abc_tint_spinner = 2131099894;
    public static final int abc_tint_switch_track = 2131099895;
    /**
     * The _dark and _light pairs in this list are separate IDs one apart, here 2131099896 and
     * 2131099897. Nothing in this class maps one to the other, so a caller choosing between them
     * has to name each field.
     */
    public static final int accent_material_dark = 2131099896;
    public static final int accent_material_light = 2131099897;
    /**
     * The numbering is not contiguous. accent_material_light is 2131099897 and this field is
     * 2131099899, so no constant here holds 2131099898. Code should therefore never derive one ID
     * from another by adding an offset; it should read the named field.
     */
    public static final int ax_base_dialog_button_bg = 2131099899;
    public static final int ax_bg_color_kline = 2131099900;
    public static final int ax_bg_color_kline_divide = 2131099901;
    public static final int ax_bg_color_kline_line = 2131099902;
    public static final int ax_bg_color_setting = 2131099903;
    public static final int ax_binding_phone_tips_bg = 2131099904;
    public static final int ax_binding_phone_tips_font = 2131099905;
    public static final int ax_blue_circle = 2131099906;
    public static final int ax_bottom_bar_bg = 2131099907;
    public static final int ax_bottom_bar_bg_select = 2131099908;
    /**
     * Character codes decide the order, uppercase included. ax_color_StandardSetting_complete
     * sorts ahead of ax_color_bottom_menu because 'S' (83) is below 'b' (98), and the IDs rise in
     * the same order: 2131099909 here and 2131099919 for bottom_menu. A name placed out of this
     * order breaks the ascending pattern the list otherwise keeps.
     */
    public static final int ax_color_StandardSetting_complete = 2131099909;
    public static final int ax_color_StandardSetting_divider = 2131099910;
    public static final int ax_color_StandardSetting_itembg = 2131099911;
    public static final int ax_color_StandardSetting_name = 2131099912;
    public static final int ax_color_StandardSetting_note_bottom = 2131099913;
    public static final int ax_color_StandardSetting_note_middle = 2131099914;
    public static final int ax_color_StandardSetting_note_title = 2131099915;
    public static final int ax_color_StandardSetting_tipbg = 2131099916;
    public static final int ax_color_StandardSetting_tiptext = 2131099917;
    public static final int ax_color_StandardSetting_title = 2131099918;
    public static final int ax_color_bottom_menu = 2131099919;
    public static final int ax_color_bottom_menu_divider = 2131099920;
    public static final int ax_color_bottom_menu_font = 2131099921;
    /**
     * The c-numbered colors sort as text, not as numbers. ax_color_c1 (2131099922) is followed by
     * c10, then c100 to c109, then c11, and ax_color_c2 appears only at 2131099969. The ID of c2
     * is therefore not c1 plus one but 47 higher, and no arithmetic on the suffix predicts a
     * value.
     */
    public static final int ax_color_c1 = 2131099922;
    public static final int ax_color_c10 = 2131099923;
    /**
     * The c-series covers every suffix from 1 to 135 with none missing: 9 one-digit, 90 two-digit
     * and 36 three-digit suffixes. Together they fill the 135 contiguous values 2131099922 to
     * 2131100056. Within that block a constant's position follows the string order of its suffix.
     */
    public static final int ax_color_c100 = 2131099924;
    public static final int ax_color_c101 = 2131099925;
    public static final int ax_color_c102 = 2131099926;
    public static final int ax_color_c103 = 2131099927;
    public static final int ax_color_c104 = 2131099928;
    public static final int ax_color_c105 = 2131099929;
    public static final int ax_color_c106 = 2131099930;
    public static final int ax_color_c107 = 2131099931;
    public static final int ax_color_c108 = 2131099932;
    public static final int ax_color_c109 = 2131099933;
    public static final int ax_color_c11 = 2131099934;
    public static final int ax_color_c110 = 2131099935;
    public static final int ax_color_c111 = 2131099936;
    public static final int ax_color_c112 = 2131099937;
    public static final int ax_color_c113 = 2131099938;
    public static final int ax_color_c114 = 2131099939;
    public static final int ax_color_c115 = 2131099940;
    public static final int ax_color_c116 = 2131099941;
    public static final int ax_color_c117 = 2131099942;
    public static final int ax_color_c118 = 2131099943;
    public static final int ax_color_c119 = 2131099944;
    public static final int ax_color_c12 = 2131099945;
    public static final int ax_color_c120 = 2131099946;
    public static final int ax_color_c121 = 2131099947;
    public static final int ax_color_c122 = 2131099948;
    public static final int ax_color_c123 = 2131099949;
    public static final int ax_color_c124 = 2131099950;
    public static final int ax_color_c125 = 2131099951;
    public static final int ax_color_c126 = 2131099952;
    public static final int ax_color_c127 = 2131099953;
    public static final int ax_color_c128 = 2131099954;
    public static final int ax_color_c129 = 2131099955;
    public static final int ax_color_c13 = 2131099956;
    /**
     * c130 to c135 take 2131099957 to 2131099962 and close the three-digit run. Since no c140 or
     * higher exists, c14 follows immediately at 2131099963, and c14 to c19 sit one after another.
     */
    public static final int ax_color_c130 = 2131099957;
    public static final int ax_color_c131 = 2131099958;
    public static final int ax_color_c132 = 2131099959;
    public static final int ax_color_c133 = 2131099960;
    public static final int ax_color_c134 = 2131099961;
    public static final int ax_color_c135 = 2131099962;
    public static final int ax_color_c14 = 2131099963;
    public static final int ax_color_c15 = 2131099964;
    public static final int ax_color_c16 = 2131099965;
    public static final int ax_color_c17 = 2131099966;
    public static final int ax_color_c18 = 2131099967;
    public static final int ax_color_c19 = 2131099968;
    public static final int ax_color_c2 = 2131099969;
    public static final int ax_color_c20 = 2131099970;
    public static final int ax_color_c21 = 2131099971;
    public static final int ax_color_c22 = 2131099972;
    public static final int ax_color_c23 = 2131099973;
    public static final int ax_color_c24 = 2131099974;
    public static final int ax_color_c25 = 2131099975;
    public static final int ax_color_c26 = 2131099976;
    public static final int ax_color_c27 = 2131099977;
    public static final int ax_color_c28 = 2131099978;
    public static final int ax_color_c29 = 2131099979;
    public static final int ax_color_c3 = 2131099980;
    public static final int ax_color_c30 = 2131099981;
    public static final int ax_color_c31 = 2131099982;
    public static final int ax_color_c32 = 2131099983;
    public static final int ax_color_c33 = 2131099984;
    public static final int ax_color_c34 = 2131099985;
    public static final int ax_color_c35 = 2131099986;
    public static final int ax_color_c36 = 2131099987;
    public static final int ax_color_c37 = 2131099988;
    public static final int ax_color_c38 = 2131099989;
    public static final int ax_color_c39 = 2131099990;
    public static final int ax_color_c4 = 2131099991;
    public static final int ax_color_c40 = 2131099992;
    public static final int ax_color_c41 = 2131099993;
    public static final int ax_color_c42 = 2131099994;
    public static final int ax_color_c43 = 2131099995;
    public static final int ax_color_c44 = 2131099996;
    public static final int ax_color_c45 = 2131099997;
    public static final int ax_color_c46 = 2131099998;
    public static final int ax_color_c47 = 2131099999;
    /**
     * Worked entry check: 2131100000 minus 2130706432 is 393568, and 393568 minus 393216 is 352.
     * ax_color_c48 is therefore entry 0x0160 of the 0x06 type.
     */
    public static final int ax_color_c48 = 2131100000;
    public static final int ax_color_c49 = 2131100001;
    public static final int ax_color_c5 = 2131100002;
    public static final int ax_color_c50 = 2131100003;
    public static final int ax_color_c51 = 2131100004;
    public static final int ax_color_c52 = 2131100005;
    public static final int ax_color_c53 = 2131100006;
    public static final int ax_color_c54 = 2131100007;
    public static final int ax_color_c55 = 2131100008;
    public static final int ax_color_c56 = 2131100009;
    public static final int ax_color_c57 = 2131100010;
    public static final int ax_color_c58 = 2131100011;
    public static final int ax_color_c59 = 2131100012;
    public static final int ax_color_c6 = 2131100013;
    public static final int ax_color_c60 = 2131100014;
    public static final int ax_color_c61 = 2131100015;
    public static final int ax_color_c62 = 2131100016;
    public static final int ax_color_c63 = 2131100017;
    public static final int ax_color_c64 = 2131100018;
    public static final int ax_color_c65 = 2131100019;
    public static final int ax_color_c66 = 2131100020;
    public static final int ax_color_c67 = 2131100021;
    public static final int ax_color_c68 = 2131100022;
    public static final int ax_color_c69 = 2131100023;
    public static final int ax_color_c7 = 2131100024;
    public static final int ax_color_c70 = 2131100025;
    public static final int ax_color_c71 = 2131100026;
    public static final int ax_color_c72 = 2131100027;
    public static final int ax_color_c73 = 2131100028;
    public static final int ax_color_c74 = 2131100029;
    public static final int ax_color_c75 = 2131100030;
    public static final int ax_color_c76 = 2131100031;
    public static final int ax_color_c77 = 2131100032;
    public static final int ax_color_c78 = 2131100033;
    public static final int ax_color_c79 = 2131100034;
    public static final int ax_color_c8 = 2131100035;
    public static final int ax_color_c80 = 2131100036;
    public static final int ax_color_c81 = 2131100037;
    public static final int ax_color_c82 = 2131100038;
    public static final int ax_color_c83 = 2131100039;
    public static final int ax_color_c84 = 2131100040;
    public static final int ax_color_c85 = 2131100041;
    public static final int ax_color_c86 = 2131100042;
    public static final int ax_color_c87 = 2131100043;
    public static final int ax_color_c88 = 2131100044;
    public static final int ax_color_c89 = 2131100045;
    /**
     * c9 at 2131100046 comes before c90 to c99, and the block ends with c99 at 2131100056.
     * ax_color_common_line continues at 2131100057 with no gap.
     */
    public static final int ax_color_c9 = 2131100046;
    public static final int ax_color_c90 = 2131100047;
    public static final int ax_color_c91 = 2131100048;
    public static final int ax_color_c92 = 2131100049;
    public static final int ax_color_c93 = 2131100050;
    public static final int ax_color_c94 = 2131100051;
    public static final int ax_color_c95 = 2131100052;
    public static final int ax_color_c96 = 2131100053;
    public static final int ax_color_c97 = 2131100054;
    public static final int ax_color_c98 = 2131100055;
    public static final int ax_color_c99 = 2131100056;
    /**
     * The f10 group keeps names exactly as written, including the spelling of cenetrcolor. A
     * lookup by name through the resource system must use these exact strings, since only the
     * field names here are tied to the numbers.
     */
    public static final int ax_color_common_line = 2131100057;
    public static final int ax_color_f10_five_days_fund_flow = 2131100058;
    public static final int ax_color_f10_five_days_label = 2131100059;
    public static final int ax_color_f10_piechart_cenetrcolor = 2131100060;
    public static final int ax_color_f10_piechart_empty = 2131100061;
    public static final int ax_color_f10_piechart_handbottomtext = 2131100062;
    public static final int ax_color_f10_piechart_handtoptext = 2131100063;
    public static final int ax_color_f10_piechart_line = 2131100064;
    public static final int ax_color_f10_piechart_sanhu_in = 2131100065;
    public static final int ax_color_f10_piechart_sanhu_out = 2131100066;
    public static final int ax_color_f10_piechart_title = 2131100067;
    public static final int ax_color_f10_piechart_zhuli_in = 2131100068;
    public static final int ax_color_f10_piechart_zhuli_out = 2131100069;
    /**
     * Price colors come as separate down and up constants in several groups (fenjia, kline,
     * mingxi, wudang, textcolor). Their values are adjacent only because the names sort side by
     * side, here 2131100070 and 2131100071. No shared offset links down to up across groups.
     */
    public static final int ax_color_fenjia_pricedown = 2131100070;
    public static final int ax_color_fenjia_priceup = 2131100071;
    /**
     * ax_color_fenjia_type and ax_color_fenjia_type1 are distinct constants, 2131100072 and
     * 2131100073. The shorter name sorts first because a prefix always precedes any longer name
     * that extends it.
     */
    public static final int ax_color_fenjia_type = 2131100072;
    public static final int ax_color_fenjia_type1 = 2131100073;
    public static final int ax_color_fenjia_volume = 2131100074;
    public static final int ax_color_font_hint = 2131100075;
    public static final int ax_color_font_lebel_c1 = 2131100076;
    public static final int ax_color_font_lebel_c2 = 2131100077;
    public static final int ax_color_font_line_c1 = 2131100078;
    public static final int ax_color_font_progress_gray = 2131100079;
    public static final int ax_color_font_title_c1 = 2131100080;
    public static final int ax_color_font_title_c2 = 2131100081;
    public static final int ax_color_font_value_c1 = 2131100082;
    public static final int ax_color_index_rank_down = 2131100083;
    public static final int ax_color_index_rank_equal = 2131100084;
    public static final int ax_color_index_rank_stock_name = 2131100085;
    public static final int ax_color_index_rank_stock_percent = 2131100086;
    public static final int ax_color_index_rank_up = 2131100087;
    /**
     * ax_color_kline1 to ax_color_kline6 take the consecutive values 2131100088 to 2131100093, so
     * kline n is 2131100087 plus n. That holds only while no two-digit suffix exists, because a
     * kline10 would sort between kline1 and kline2 and shift every later value.
     */
    public static final int ax_color_kline1 = 2131100088;
    public static final int ax_color_kline2 = 2131100089;
    public static final int ax_color_kline3 = 2131100090;
    public static final int ax_color_kline4 = 2131100091;
    public static final int ax_color_kline5 = 2131100092;
    public static final int ax_color_kline6 = 2131100093;
    public static final int ax_color_kline_cross_data_bg = 2131100094;
    public static final int ax_color_kline_cross_data_text_color = 2131100095;
    public static final int ax_color_kline_cross_line = 2131100096;
    public static final int ax_color_kline_line = 2131100097;
    public static final int ax_color_kline_price_down = 2131100098;
    public static final int ax_color_kline_price_up = 2131100099;
    public static final int ax_color_kline_setting_bg = 2131100100;
    public static final int ax_color_kline_setting_common_item_bg = 2131100101;
    /**
     * The day_avg settings colors split into bg and border, each with focused and unfocused forms.
     * They are four separate IDs, 2131100103 to 2131100106, so code switching focus state must
     * choose the matching field for each part.
     */
    public static final int ax_color_kline_setting_day_avg = 2131100102;
    public static final int ax_color_kline_setting_day_avg_bg_focused = 2131100103;
    public static final int ax_color_kline_setting_day_avg_bg_unfocused = 2131100104;
    public static final int ax_color_kline_setting_day_avg_border_focused = 2131100105;
    public static final int ax_color_kline_setting_day_avg_border_unfocused = 2131100106;
    public static final int ax_color_kline_setting_recovered_label = 2131100107;
    public static final int ax_color_kline_setting_recovered_unselected_text = 2131100108;
    public static final int ax_color_land_detail_bottom_divider = 2131100109;
    public static final int ax_color_land_detail_tablayout = 2131100110;
    public static final int ax_color_mingxi_pricedown = 2131100111;
    public static final int ax_color_mingxi_priceup = 2131100112;
    public static final int ax_color_mingxi_time = 2131100113;
    public static final int ax_color_mxwdfj_price = 2131100114;
    public static final int ax_color_panel_data = 2131100115;
    public static final int ax_color_panel_hint = 2131100116;
    public static final int ax_color_panel_new_stock = 2131100117;
    public static final int ax_color_progress_gray = 2131100118;
    public static final int ax_color_progress_orange = 2131100119;
    public static final int ax_color_rolling_text_bg = 2131100120;
    public static final int ax_color_status_bingo = 2131100121;
    public static final int ax_color_status_other = 2131100122;
    public static final int ax_color_tab_bottom_menu_bg = 2131100123;
    public static final int ax_color_tab_bottom_menu_font = 2131100124;
    public static final int ax_color_tab_bottom_menu_font_select = 2131100125;
    public static final int ax_color_title = 2131100126;
    public static final int ax_color_title_bottom_line = 2131100127;
    public static final int ax_color_title_button_select = 2131100128;
    public static final int ax_color_title_text_color = 2131100129;
    public static final int ax_color_title_text_color_select = 2131100130;
    public static final int ax_color_trade_notice_bg = 2131100131;
    public static final int ax_color_trade_notice_text = 2131100132;
    public static final int ax_color_verify_hint_text = 2131100133;
    public static final int ax_color_verify_label_text = 2131100134;
    public static final int ax_color_wudang_percent = 2131100135;
    public static final int ax_color_wudang_percent_day = 2131100136;
    /**
     * wudang has three price constants in a row: pricedown at 2131100137, priceping at 2131100138
     * and priceup at 2131100139. Alphabetical order ('d' < 'p' < 'u' at the letter after "price")
     * puts the middle state between the other two.
     */
    public static final int ax_color_wudang_pricedown = 2131100137;
    public static final int ax_color_wudang_priceping = 2131100138;
    public static final int ax_color_wudang_priceup = 2131100139;
    public static final int ax_color_wudang_separation_line = 2131100140;
    public static final int ax_color_wudang_type = 2131100141;
    public static final int ax_color_wudang_volume = 2131100142;
    public static final int ax_custom_card1_bg = 2131100143;
    public static final int ax_fenjia_rect_bg = 2131100144;
    public static final int ax_flash_title_vertical_line_color = 2131100145;
    public static final int ax_flashing_order_setting_string = 2131100146;
    public static final int ax_gong_gao_bg = 2131100147;
    public static final int ax_gong_gao_divide = 2131100148;
    public static final int ax_home_hq_search_bg_color = 2131100149;
    public static final int ax_home_title_bar_div = 2131100150;
    public static final int ax_home_title_bar_search_hint = 2131100151;
    public static final int ax_home_title_hq_search_bg = 2131100152;
    public static final int ax_home_title_search_bg = 2131100153;
    public static final int ax_hq_bg_line = 2131100154;
    public static final int ax_hyzq_confirm_hinttext_color = 2131100155;
    public static final int ax_hyzq_nomal_button_bg = 2131100156;
    public static final int ax_hyzq_nomal_button_text_color = 2131100157;
    public static final int ax_introduce_new_button_select_color_bg = 2131100158;
    public static final int ax_key_board_main_text = 2131100159;
    public static final int ax_key_board_main_text_unclick = 2131100160;
    public static final int ax_keyboard_bg = 2131100161;
    public static final int ax_keyboard_textcolor = 2131100162;
    public static final int ax_keyboard_title_textcolor = 2131100163;
    /**
     * ax_macd_color_kline1 to kline3 are the consecutive values 2131100164 to 2131100166. They are
     * distinct from ax_color_kline1 to kline6 above, so code drawing both sets must not mix the
     * two groups up.
     */
    public static final int ax_macd_color_kline1 = 2131100164;
    public static final int ax_macd_color_kline2 = 2131100165;
    public static final int ax_macd_color_kline3 = 2131100166;
    public static final int ax_mine_home_asset_hint_text_color = 2131100167;
    public static final int ax_mine_home_flzq_hint_bg = 2131100168;
    public static final int ax_mine_home_line_color = 2131100169;
    public static final int ax_mine_home_popupwindow_line = 2131100170;
    public static final int ax_mine_home_title_line_color = 2131100171;
    public static final int ax_mine_home_unlogin_text_color = 2131100172;
    public static final int ax_mine_home_welfare_text_color = 2131100173;
    public static final int ax_msg_list_item_black = 2131100174;
    public static final int ax_msg_list_item_gray = 2131100175;
    public static final int ax_mycenter_body_line = 2131100176;
    public static final int ax_mycenter_message_layut_bg = 2131100177;
    public static final int ax_mycenter_message_layut_textcolor = 2131100178;
    public static final int ax_mycenter_text_color = 2131100179;
    public static final int ax_mycenter_top_line = 2131100180;
    public static final int ax_new_stock_btn = 2131100181;
    public static final int ax_new_stock_normal = 2131100182;
    public static final int ax_new_stock_title = 2131100183;
    public static final int ax_news_tab_bg = 2131100184;
    public static final int ax_news_tab_title_tips_tv = 2131100185;
    public static final int ax_no_netwrok_bg = 2131100186;
    public static final int ax_password_bgcolor = 2131100187;
    public static final int ax_passwordsolid_color = 2131100188;
    public static final int ax_personal_bg = 2131100189;
    public static final int ax_prefrence006_bg_end = 2131100190;
    public static final int ax_prefrence006_bg_start = 2131100191;
    public static final int ax_search = 2131100192;
    public static final int ax_selfstock_item_text = 2131100193;
    /**
     * The three login-type constants end in eaccount, jcjy and rzrq and sit at 2131100194 to
     * 2131100196. Their suffixes are used as they stand, and each is a separate ID.
     */
    public static final int ax_shape_login_type_eaccount = 2131100194;
    public static final int ax_shape_login_type_jcjy = 2131100195;
    public static final int ax_shape_login_type_rzrq = 2131100196;
    public static final int ax_solve_plan_text_content = 2131100197;
    public static final int ax_solve_plan_text_title = 2131100198;
    public static final int ax_tabhead = 2131100199;
    public static final int ax_tabs_edit_bg_transparent = 2131100200;
    public static final int ax_text_color_kline_price = 2131100201;
    public static final int ax_textcolor_black = 2131100202;
    public static final int ax_textcolor_blue = 2131100203;
    public static final int ax_textcolor_kline_c1 = 2131100204;
    public static final int ax_textcolor_price_down = 2131100205;
    public static final int ax_textcolor_price_same = 2131100206;
    public static final int ax_textcolor_price_up = 2131100207;
    public static final int ax_textcolor_radio_button = 2131100208;
    public static final int ax_textcolor_radio_button_s = 2131100209;
    public static final int ax_trade_fenshi_color = 2131100210;
    public static final int ax_trade_home_main_bg_color = 2131100211;
    public static final int ax_trade_home_tab_bg_color = 2131100212;
    public static final int ax_trade_home_tab_text_colcor_check = 2131100213;
    public static final int ax_trade_home_tab_text_colcor_normal = 2131100214;
    public static final int ax_trade_main_horse_race_lamp_content = 2131100215;
    public static final int ax_trade_main_label_text = 2131100216;
    public static final int ax_trade_main_line_bg = 2131100217;
    public static final int ax_trade_main_small_label_text = 2131100218;
    public static final int ax_trade_setting_string = 2131100219;
    public static final int ax_tsnack_bg = 2131100220;
    public static final int ax_user_stock_eaccount_login_bg = 2131100221;
    public static final int ax_user_stock_eaccount_login_text = 2131100222;
    public static final int ax_warehouse_title_text = 2131100223;
    public static final int ax_wudang_div = 2131100224;
    public static final int ax_wudang_pie_bg = 2131100225;
    public static final int ax_zx_bg_line = 2131100226;
    public static final int ax_zx_tab_background = 2131100227;
    public static final int ax_zx_tab_select_text_color = 2131100228;
    public static final int ax_zx_tab_text_color = 2131100229;
    public static final int ax_zx_vice_bg_line = 2131100230;
    /**
     * The floating and plain background pairs again come as _dark then _light, since 'd' sorts
     * before 'l'. In each pair the _light ID is the _dark ID plus one: 2131100231 and 2131100232,
     * then 2131100233 and 2131100234.
     */
    public static final int background_floating_material_dark = 2131100231;
    public static final int background_floating_material_light = 2131100232;
    public static final int background_material_dark = 2131100233;
    public static final int background_material_light = 2131100234;
    public static final int bg_line = 2131100235;
    /**
     * black is 2131100239 while bg_line just above is 2131100235, so 2131100236 to 2131100238
     * belong to no constant here. Gaps like this are why IDs cannot be counted from a neighbour.
     */
    public static final int black = 2131100239;
    public static final int blue = 2131100240;
    public static final int bright_foreground_disabled_material_dark = 2131100241;
    public static final int bright_foreground_disabled_material_light = 2131100242;
    public static final int bright_foreground_inverse_material_dark = 2131100243;
    public static final int bright_foreground_inverse_material_light = 2131100244;
    public static final int bright_foreground_material_dark = 2131100245;
    public static final int bright_foreground_material_light = 2131100246;
    /**
     * The button background constants end in _01 and are spread out by sort order: disabled at
     * 2131100247, high_lighted at 2131100248 and normal at 2131100251. button_material_dark and
     * button_material_light fall between them.
     */
    public static final int button_disabled_backgound_color_01 = 2131100247;
    public static final int button_high_lighted_backgound_color_01 = 2131100248;
    public static final int button_material_dark = 2131100249;
    public static final int button_material_light = 2131100250;
    public static final int button_normal_backgound_color_01 = 2131100251;
    public static final int buy_button_disable = 2131100252;
    /**
     * colorAccent at 2131100265 follows buy_button_disable at 2131100252, a gap of twelve unused
     * values. colorAccent also sorts before color_030104 because 'A' (65) is below '_' (95).
     * colorPrimary precedes colorPrimaryDark because a name comes before any longer name it
     * prefixes.
     */
    public static final int colorAccent = 2131100265;
    public static final int colorPrimary = 2131100266;
    public static final int colorPrimaryDark = 2131100267;
    /**
     * The text after color_ is used as it stands. This class ties each name only to an identifier;
     * the color itself is whatever the resource table holds under that ID. Eight-character and
     * six-character suffixes interleave by character, so color_26000000 precedes color_333333
     * because '2' is below '3'.
     */
    public static final int color_030104 = 2131100268;
    public static final int color_030d1e = 2131100269;
    public static final int color_111111 = 2131100270;
    public static final int color_26000000 = 2131100271;
    public static final int color_33000000 = 2131100272;
    public static final int color_333333 = 2131100273;
    public static final int color_409eff = 2131100274;
    public static final int color_4285f4 = 2131100275;
    public static final int color_66030d1e = 2131100276;
    public static final int color_666666 = 2131100277;
    public static final int color_80ffffff = 2131100278;
    public static final int color_888888 = 2131100279;
    public static final int color_99969696 = 2131100280;
    public static final int color_cc030d1e = 2131100281;
    public static final int color_d9d9d9 = 2131100282;
    public static final int color_e4e6e7 = 2131100283;
    public static final int color_e6ecf6 = 2131100284;
    public static final int color_eaeaea = 2131100285;
    public static final int color_ebeced = 2131100286;
    public static final int color_eeeeee = 2131100287;
    public static final int color_f5f5f5 = 2131100288;
    public static final int color_f5f6f6 = 2131100289;
    public static final int color_fafafa = 2131100290;
    public static final int color_ffffff = 2131100291;
    public static final int deal_text_num = 2131100292;
    public static final int deal_text_num_shidang = 2131100293;
    public static final int deal_text_percent = 2131100294;
    public static final int deal_text_percent_shidang = 2131100295;
    public static final int deal_text_title = 2131100296;
    public static final int deal_title = 2131100297;
    public static final int design_bottom_navigation_shadow_color = 2131100298;
    /**
     * design_error is 2131100301 while design_bottom_navigation_shadow_color is 2131100298,
     * leaving two values unassigned in this class. The fab shadow and stroke constants then run
     * without a break to 2131100308.
     */
    public static final int design_error = 2131100301;
    public static final int design_fab_shadow_end_color = 2131100302;
    public static final int design_fab_shadow_mid_color = 2131100303;
    public static final int design_fab_shadow_start_color = 2131100304;
    public static final int design_fab_stroke_end_inner_color = 2131100305;
    public static final int design_fab_stroke_end_outer_color = 2131100306;
    public static final int design_fab_stroke_top_inner_color = 2131100307;
    public static final int design_fab_stroke_top_outer_color = 2131100308;
    public static final int design_snackbar_background_color = 2131100309;
    public static final int design_tint_password_toggle = 2131100310;
    public static final int dim_foreground_disabled_material_dark = 2131100311;
    public static final int dim_foreground_disabled_material_light = 2131100312;
    public static final int dim_foreground_material_dark = 2131100313;
    public static final int dim_foreground_material_light = 2131100314;
    /**
     * Each kb_ name without a suffix has a _black twin whose ID is one higher. Examples are
     * divider_kb_bg at 2131100315 with 2131100316, and kb_bg at 2131100352 with kb_bg_black at
     * 2131100353.
     */
    public static final int divider_kb_bg = 2131100315;
    public static final int divider_kb_bg_black = 2131100316;
    /**
     * fin_applet_black_35 starts at 2131100319, two past divider_kb_bg_black. The _35, _55 and _85
     * suffixes sort numerically here only because all of them have two digits.
     */
    public static final int fin_applet_black_35 = 2131100319;
    public static final int fin_applet_black_55 = 2131100320;
    public static final int fin_applet_black_85 = 2131100321;
    public static final int fin_applet_bottom_sheet_bg = 2131100322;
    public static final int fin_applet_bottom_sheet_bg_dark = 2131100323;
    public static final int fin_applet_grey_35 = 2131100324;
    public static final int fin_applet_grey_55 = 2131100325;
    public static final int fin_applet_grey_85 = 2131100326;
    public static final int foreground_material_dark = 2131100329;
    public static final int foreground_material_light = 2131100330;
    public static final int general_theme_color = 2131100331;
    public static final int gift_subtitle_text = 2131100332;
    public static final int highlighted_text_material_dark = 2131100333;
    public static final int highlighted_text_material_light = 2131100334;
    public static final int hq_gift_bg = 2131100335;
    public static final int hq_gift_bg_black = 2131100336;
    public static final int hq_gift_imge_bg = 2131100337;
    public static final int hq_gift_imge_bg_black = 2131100338;
    public static final int hq_gift_text_bg = 2131100339;
    public static final int hq_gift_text_bg_black = 2131100340;
    public static final int hq_gift_text_color = 2131100341;
    public static final int hq_gift_text_color_black = 2131100342;
    /**
     * in_ and out_ each have the suffixes dahu, jigou and sanhu but lie far apart: in_dahu is
     * 2131100343 and out_dahu is 2131100442, because every name between i and o sorts in between.
     * Code that pairs them has to list both fields explicitly.
     */
    public static final int in_dahu = 2131100343;
    public static final int in_jigou = 2131100344;
    public static final int in_sanhu = 2131100345;
    /**
     * kb_bg at 2131100352 follows in_sanhu at 2131100345, so six values in between have no
     * constant here.
     */
    public static final int kb_bg = 2131100352;
    public static final int kb_bg_black = 2131100353;
    public static final int kb_font_color = 2131100354;
    public static final int kb_font_color_black = 2131100355;
    public static final int kb_letter_left_side_bg = 2131100356;
    public static final int kb_letter_left_side_bg_black = 2131100357;
    public static final int kb_letter_left_side_bg_clicked = 2131100358;
    public static final int kb_letter_left_side_bg_clicked_black = 2131100359;
    public static final int kb_letter_left_side_tc = 2131100360;
    public static final int kb_letter_left_side_tc_black = 2131100361;
    /**
     * kb_letter_left_side_tc and its _black, _orange and _red variants fill four consecutive IDs,
     * 2131100360 to 2131100363. kb_letter_zm_tc below repeats the same four-way pattern at
     * 2131100374 to 2131100377.
     */
    public static final int kb_letter_left_side_tc_orange = 2131100362;
    public static final int kb_letter_left_side_tc_red = 2131100363;
    public static final int kb_letter_num_bg = 2131100364;
    public static final int kb_letter_num_bg_black = 2131100365;
    public static final int kb_letter_num_bg_clicked = 2131100366;
    public static final int kb_letter_num_bg_clicked_black = 2131100367;
    public static final int kb_letter_search_bg = 2131100368;
    public static final int kb_letter_search_bg_black = 2131100369;
    public static final int kb_letter_search_tc = 2131100370;
    public static final int kb_letter_search_tc_black = 2131100371;
    public static final int kb_letter_zm_bg = 2131100372;
    public static final int kb_letter_zm_bg_black = 2131100373;
    public static final int kb_letter_zm_tc = 2131100374;
    public static final int kb_letter_zm_tc_black = 2131100375;
    public static final int kb_letter_zm_tc_orange = 2131100376;
    public static final int kb_letter_zm_tc_red = 2131100377;
    public static final int kb_num_tc = 2131100378;
    public static final int kb_num_tc_black = 2131100379;
    public static final int kb_sep_num = 2131100380;
    public static final int kb_sep_num_black = 2131100381;
    public static final int kb_sep_side = 2131100382;
    public static final int kb_sep_side_black = 2131100383;
    public static final int kb_sn = 2131100384;
    public static final int kb_sn_black = 2131100385;
    /**
     * key_ok_color and key_ok_color_pressed are separate IDs, 2131100386 and 2131100387. A
     * pressed-state display needs the second field named directly, since this class relates the
     * two only by name.
     */
    public static final int key_ok_color = 2131100386;
    public static final int key_ok_color_pressed = 2131100387;
    public static final int keyboard_layout_bg = 2131100388;
    public static final int keyboard_title_bg = 2131100389;
    public static final int letter_toast_text_color = 2131100390;
    public static final int letter_toast_text_color_black = 2131100391;
    public static final int material_blue_grey_800 = 2131100393;
    public static final int material_blue_grey_900 = 2131100394;
    public static final int material_blue_grey_950 = 2131100395;
    public static final int material_deep_teal_200 = 2131100396;
    public static final int material_deep_teal_500 = 2131100397;
    /**
     * Numeric-looking suffixes sort as text. material_grey_50 (2131100400) comes after
     * material_grey_300 (2131100399) because '5' is above '3', and before material_grey_600. A
     * number in the name gives no hint of its position.
     */
    public static final int material_grey_100 = 2131100398;
    public static final int material_grey_300 = 2131100399;
    public static final int material_grey_50 = 2131100400;
    public static final int material_grey_600 = 2131100401;
    public static final int material_grey_800 = 2131100402;
    public static final int material_grey_850 = 2131100403;
    public static final int material_grey_900 = 2131100404;
    /**
     * multi_media_button_color is 2131100431 while material_grey_900 is 2131100404, so the 26
     * values from 2131100405 to 2131100430 belong to no constant in this class. This is the widest
     * gap in the list.
     */
    public static final int multi_media_button_color = 2131100431;
    public static final int navigation_bar_color = 2131100432;
    public static final int notification_action_color_filter = 2131100433;
    public static final int notification_icon_bg_color = 2131100434;
    public static final int notification_material_background_media_default_color = 2131100435;
    public static final int number_key_bg = 2131100436;
    public static final int number_key_board = 2131100437;
    public static final int number_key_font = 2131100438;
    public static final int number_key_press_bg = 2131100439;
    public static final int number_key_title_font = 2131100440;
    public static final int number_key_unclick_bg = 2131100441;
    public static final int out_dahu = 2131100442;
    public static final int out_jigou = 2131100443;
    public static final int out_sanhu = 2131100444;
    /**
     * pie_default_color at 2131100457 skips twelve values after out_sanhu (2131100444).
     * possible_result_points then skips one more, landing on 2131100459.
     */
    public static final int pie_default_color = 2131100457;
    public static final int possible_result_points = 2131100459;
    public static final int primary_dark_material_dark = 2131100460;
    public static final int primary_dark_material_light = 2131100461;
    public static final int primary_material_dark = 2131100462;
    public static final int primary_material_light = 2131100463;
    public static final int primary_text_default_material_dark = 2131100464;
    public static final int primary_text_default_material_light = 2131100465;
    public static final int primary_text_disabled_material_dark = 2131100466;
    public static final int primary_text_disabled_material_light = 2131100467;
    public static final int result_view = 2131100468;
    public static final int ripple_material_dark = 2131100469;
    public static final int ripple_material_light = 2131100470;
    public static final int secondary_text_default_material_dark = 2131100471;
    public static final int secondary_text_default_material_light = 2131100472;
    public static final int secondary_text_disabled_material_dark = 2131100473;
    public static final int secondary_text_disabled_material_light = 2131100474;
    /**
     * shi_dang_tips_div at 2131100479 follows secondary_text_disabled_material_light at
     * 2131100474, leaving four unassigned values. skin_day and skin_night then follow as two
     * separate consecutive IDs.
     */
    public static final int shi_dang_tips_div = 2131100479;
    public static final int skin_day = 2131100480;
    public static final int skin_night = 2131100481;
    public static final int stock_group_add_bg = 2131100482;
    public static final int stock_group_add_hint = 2131100483;
    public static final int stock_group_add_text = 2131100484;
    public static final int switch_thumb_disabled_material_dark = 2131100485;
    public static final int switch_thumb_disabled_material_light = 2131100486;
    public static final int switch_thumb_material_dark = 2131100487;
    public static final int switch_thumb_material_light = 2131100488;
    public static final int switch_thumb_normal_material_dark = 2131100489;
    public static final int switch_thumb_normal_material_light = 2131100490;
    public static final int tab_bg_color = 2131100492;
    public static final int tab_font_color = 2131100493;
    public static final int tab_textcolor_n = 2131100494;
    public static final int tab_textcolor_s = 2131100495;
    public static final int tab_top_line = 2131100496;
    /**
     * Digits sort before letters, so theme_background2Color, 3Color and 4Color (2131100501 to
     * 2131100503) come ahead of theme_backgroundColor (2131100504). For the same reason
     * theme_text10Color and theme_text11Color precede theme_text2Color.
     */
    public static final int theme_background2Color = 2131100501;
    public static final int theme_background3Color = 2131100502;
    public static final int theme_background4Color = 2131100503;
    public static final int theme_backgroundColor = 2131100504;
    public static final int theme_bgPHlabelColor = 2131100505;
    public static final int theme_bglabelColor = 2131100506;
    public static final int theme_green2Color = 2131100507;
    public static final int theme_greenColor = 2131100508;
    public static final int theme_line2Color = 2131100509;
    public static final int theme_lineColor = 2131100510;
    /**
     * theme_mainColor, theme_newTitleColor, theme_text7Color and theme_titleColor each have
     * _orange and _red variants that occupy the next two IDs. For example, mainColor is
     * 2131100511, mainColor_orange is 2131100512 and mainColor_red is 2131100513.
     */
    public static final int theme_mainColor = 2131100511;
    public static final int theme_mainColor_orange = 2131100512;
    public static final int theme_mainColor_red = 2131100513;
    public static final int theme_newTitleBgColor = 2131100514;
    public static final int theme_newTitleColor = 2131100515;
    public static final int theme_newTitleColor_orange = 2131100516;
    public static final int theme_newTitleColor_red = 2131100517;
    public static final int theme_red2Color = 2131100518;
    public static final int theme_redColor = 2131100519;
    public static final int theme_selectedColor = 2131100520;
    public static final int theme_text10Color = 2131100521;
    public static final int theme_text11Color = 2131100522;
    public static final int theme_text2Color = 2131100523;
    public static final int theme_text3Color = 2131100524;
    public static final int theme_text4Color = 2131100525;
    public static final int theme_text5Color = 2131100526;
    public static final int theme_text6Color = 2131100527;
    public static final int theme_text7Color = 2131100528;
    public static final int theme_text7Color_orange = 2131100529;
    public static final int theme_text7Color_red = 2131100530;
    public static final int theme_text8Color = 2131100531;
    public static final int theme_text9Color = 2131100532;
    public static final int theme_textColor = 2131100533;
    public static final int theme_titleColor = 2131100534;
    public static final int theme_titleColor_orange = 2131100535;
    public static final int theme_titleColor_red = 2131100536;
    public static final int theme_transparentColor = 2131100537;
    /**
     * tooltip_background_dark and tooltip_background_light are 2131100538 and 2131100539.
     * transparent then skips one value to 2131100541.
     */
    public static final int tooltip_background_dark = 2131100538;
    public static final int tooltip_background_light = 2131100539;
    public static final int transparent = 2131100541;
    /**
     * Every value stays below Integer.MAX_VALUE (2147483647) because the top byte 0x7F leaves the
     * sign bit clear, so all are positive ints. None is 0, the value Android treats as no
     * resource.
     */
    public static final int viewfinder_frame = 2131100542;
    public static final int viewfinder_laser = 2131100543;
    public static final int viewfinder_mask = 2131100544;
    public static final int waiting_bg = 2131100545;
    public static final int waiting_center_color = 2131100546;
    /**
     * white closes the list at 2131100547, which is 0x7F060383, entry 899. Entries 224 to 899 span
     * 676 slots, but the class declares 598 constants, so 78 values in that span belong to no
     * field here.
     */
    public static final int white = 2131100547;
}
