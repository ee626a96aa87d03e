/*
 * Holds the app's theme state in static fields and reloads it when the black or white style or the
 * font changes. Each public int field is filled by reflection from a resource named after it.
 * Names with an uppercase letter take a color value and all-lowercase names take a mipmap or
 * drawable id; in the white style the lookup name gets a _w suffix. The same values go into the
 * observable map t, which layouts read and which changeTheme notifies after posting
 * ThemeChangeEvent. Construction loads the font and colors and sets isLoaded, and every lookup
 * goes through EventDriven.application, so that must be set first.
 */
package cn.galvizo.level2.util;

import android.content.res.ColorStateList;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.TypedValue;

import app.event.EventDriven;

import cn.galvizo.compiler.Drivable;
import cn.galvizo.level2.comm.SystemInfo;
import cn.galvizo.level2.comm.eventdriven.event.FontChangeEvent;
import cn.galvizo.level2.comm.eventdriven.event.ThemeChangeEvent;
import cn.galvizo.utils.EventBus;

import java.lang.reflect.Field;
import java.util.HashMap;

@Drivable(priority = 1)
public class Theme extends EventDriven {

    /**
     * Starts at a factor of 1. Because it is observable, a set on it updates the views bound to
     * it.
     */
    public static UiScale UI_SCALE = new UiScale(1);

    /**
     * The UI scale factor; the callers read it as getScale() or getValue(), both the same as get().
     */
    public static class UiScale extends ObservableFloat {
        public UiScale(float value) { super(value); }
        public float getScale() { return get(); }
        public float getValue() { return get(); }
    }

    /**
     * Set only by updateFont. digtalTypefaceO carries the same Typeface to bindings, and its set
     * notifies them only when the reference changes.
     */
    public static Typeface digtalTypeFace;
    public static ObservableField<Typeface> digtalTypefaceO = new ObservableField<>();
    /**
     * Indexed by SystemInfo.fontStyle. Entry 0 is never looked up, since style 0 uses
     * Typeface.DEFAULT; entry 1 is resolved as a font resource by getFont.
     */
    public static final String[] fontNames = new String[]{"", "oswald_medium"};

    /**
     * Values of style. changeTheme flips between them with XOR 1, so 1 becomes 0 and 0 becomes 1.
     */
    public static final int BLACK = 1;
    public static final int WHITHE = 0;

    /**
     * Starts as BLACK, so the first load uses the unsuffixed resource names. Any other value
     * counts as white and adds _w.
     */
    public static int style = BLACK;

    /**
     * Maps each loaded field name to its int value, plus the key style. The HashMap is filled in
     * place and never replaced, so ObservableField's set never fires; changeTheme calls
     * notifyChange to refresh bindings instead.
     */
    public static ObservableField<HashMap<String, Integer>> t = new ObservableField<>(new HashMap<String, Integer>());

    /**
     * Other names of t, as the generated bindings read it; they are the same observable, so one
     * notifyChange reaches every binding.
     */
    public static final ObservableField<HashMap<String, Integer>> colorMap = t, themeMap = t, colors = t,
            themeColors = t, ThemeMap = t, map = t, current = t, themeRes = t, THEME_MAP = t,
            resourceMap = t, valueMap = t, styleMap = t;

    /**
     * Every name from here through KEY_TXT contains an uppercase letter, so updateTheme stores the
     * resolved color value in it, not a resource id. In the white style, the color looked up
     * carries _w.
     */
    public static int C101;
    public static int C1;
    public static int C2;
    public static int C3;
    public static int C4;
    public static int C5;
    public static int C6;
    public static int C7;
    public static int C8;
    public static int C9;
    public static int C10;
    public static int C11;
    public static int C12;
    public static int C13;
    public static int C14;
    public static int C15;
    public static int C16;
    public static int C301;
    public static int L2;
    public static int L4;
    public static int L5;
    public static int L6;
    public static int L8;
    public static int L9;
    public static int L10;
    public static int L11;
    public static int L12;
    public static int B1;
    public static int B2;
    public static int B3;
    public static int B4;
    public static int B5;
    public static int B6;
    public static int B7;
    public static int B8;
    public static int B9;
    public static int B13;
    public static int B14;
    public static int B15;
    public static int B16;
    public static int B17;
    public static int B18;
    public static int B19;
    public static int B20;
    public static int B21;
    public static int B22;
    public static int B23;
    public static int B24;
    public static int B25;
    public static int B26;
    public static int B27;
    public static int B28;
    public static int B29;
    public static int B31;
    public static int B32;
    public static int B33;
    public static int ZYC6;
    public static int SP1;
    public static int SP2;
    public static int SP3;
    public static int SP4;
    public static int SP6;
    public static int SP7;
    public static int SP8;
    public static int SP9;
    public static int SP10;
    public static int SP11;
    public static int SP12;
    public static int SP13;
    public static int SP14;
    public static int SP15;
    public static int SP16;
    public static int SP17;
    public static int SP18;
    public static int SP19;
    public static int SP20;
    public static int SP21;
    public static int SP22;
    public static int SP23;
    public static int SP24;
    public static int SP25;
    public static int SP26;
    public static int SP27;
    public static int SP28;
    public static int SP29;
    public static int SP30;
    public static int SP31;
    public static int SP32;
    public static int SP33;
    public static int SP34;
    public static int SP35;
    public static int SP36;
    public static int SP37;
    public static int SP38;
    public static int SP43;
    public static int T1;
    public static int T2;
    public static int T3;
    public static int T4;
    public static int T5;
    public static int T6;
    public static int T7;
    public static int T8;
    public static int T9;
    public static int T10;
    public static int T11;
    public static int T12;
    public static int T13;
    /**
     * For example, in the white style this field takes the color resource KEY_BG_w.
     */
    public static int KEY_BG;
    public static int KEY_FIT;
    public static int KEY_LINE;
    public static int KEY_TXT;

    /**
     * Every name from here to the end is all lowercase, so updateTheme stores a resource id in it,
     * looking in mipmap before drawable. Until a matching resource is found, the field keeps its
     * previous value, which is 0 at start.
     */
    public static int ic_menubar_home_n;
    public static int ic_menubar_home_hjhy;
    public static int ic_menubar_home_g;
    public static int ic_menubar_shichang_n;
    public static int ic_menubar_shichang_hjhy;
    public static int ic_menubar_shichang_g;
    public static int ic_menubar_jiaoyi_n;
    public static int ic_menubar_jiaoyi_hjhy;
    public static int ic_menubar_jiaoyi_g;
    public static int ic_menubar_zixun_n;
    public static int ic_menubar_zixun_hjhy;
    public static int ic_menubar_zixun_g;
    public static int ic_menubar_xitong_n;
    public static int ic_menubar_xitong_hjhy;
    public static int ic_menubar_xitong_g;

    public static int bk_nav_color;
    public static int ic_menu_more;
    public static int ic_expand;
    public static int btn_search;
    public static int img_search;
    public static int shape_search_bg;
    public static int sp_indicator_highlight;
    public static int sp_indicator_normal;
    public static int sp_nav_item_quote_h;
    public static int sp_nav_item_quote_n;

    public static int img_info_roll_share_btn;
    public static int img_info_comment;
    public static int img_quote_kline_more_icon;
    /**
     * In the white style this resolves mipmap up_sign_w, then drawable up_sign_w. If neither
     * exists, it keeps the id loaded for the black style.
     */
    public static int up_sign;
    public static int down_sign;
    public static int img_icon_3rd_app;

    public static int ic_zxg_add;
    public static int ic_zxg_delete;
    public static int ic_quote_dlg;
    public static int ic_quote_buy;
    public static int ic_quote_sell;
    public static int ic_quote_min;
    public static int ic_quote_share;
    public static int ic_quote_add;
    public static int ic_quote_more;
    public static int ic_quote_alert;
    public static int ic_quote_bk_goods;

    public static int indexplain;
    public static int ym_dialog_bg_drawable;
    public static int radio_group_bg;

    public static int share_market;
    /**
     * In the white style this name is looked up as patterner_tip_night_w; the suffix is added
     * whatever the name already says.
     */
    public static int patterner_tip_night;
    public static int img_topic_hot;
    public static int img_info_topic_label;
    public static int ic_rank_ztfx;
    public static int ic_rank_dblq;
    public static int ic_rank_kzz;
    public static int ic_rank_beizhen;
    public static int ic_rank_etf;
    public static int account_jiaoyi_icon;
    public static int account_tequan_icon;
    public static int img_ic_draw_line_golden_section;
    public static int img_ic_draw_line_show;
    public static int img_ic_draw_line_hide;
    public static int img_ic_draw_line_vline;
    public static int img_ic_draw_line_hline;
    public static int img_ic_draw_line_segment;
    public static int img_ic_draw_line_double_line;
    public static int img_ic_draw_line_ray;
    public static int img_ic_draw_text;
    public static int img_ic_draw_line_text;
    public static int img_ic_draw_delete;
    public static int img_ic_draw_line_rect;
    public static int img_ic_draw_line_jt_up;
    public static int img_ic_draw_line_jt_down;
    public static int img_bg_pop_draw_line;
    public static int selector_ic_draw_backward;
    public static int selector_ic_draw_forward;
    public static int selector_ic_draw_line_width;
    public static int selector_ic_multi_jt;
    public static int shape_ind_setting_detail_editbox;
    public static int sp_zxg_add;
    public static int sp_mutistock_tab_left;
    public static int sp_mutistock_tab_mid;
    public static int sp_mutistock_tab_right;
    public static int sp_mutistock_tab_bg;
    public static int conversion_record_tab_tc;

    public static int radio_group_left_selector;
    public static int radio_group_right_selector;

    public static int myxgindbg;
    public static int xg_delect;
    public static int alertdelectsubtitlebg;
    public static int dschange_bg;
    public static int zdlhauthno_item_0_bg;
    public static int zdlhauthno_item_last_bg;

    public static int img_key_del_night;
    public static int fivestarsanalysis_two;
    public static int fivestarsanalysis_one;
    public static int fivestarstitlebar_bg;
    public static int dialogedit_bg;
    public static int fivestarfilterconfirm_bg;
    public static int fivestarfilter_select;
    public static int fivestar_radiobut_bg;
    public static int leaguerpri_bg;
    public static int leagueropt_bg;
    public static int five_cur_leaguer_tip_bg;

    public static int em_radio_button;
    public static int tradedetailshapecircular;
    public static int askstock_search_edit_bg;
    public static int patternerzftj_bg;
    public static int patterner_select_bg;
    public static int patterner_select_font;
    public static int patternermd_bg;
    public static int sp_pm_sort;
    public static int sp_solid_red_ring;
    public static int xtxggriditembg;
    public static int msg_item_bottom_bg;
    public static int msg_item_content_rectc_bg;
    public static int msg_item_top_bg;
    public static int msg_item_content_bg;
    public static int img_list_pop_right;
    public static int img_list_pop_right_up;
    public static int listitem_bg_alert_stock;
    public static int alertsetuponekey;
    public static int alertsetupsearch;
    public static int alertsetupeditbg;
    public static int alertdelect;
    public static int intelligentaddyellow;
    public static int intelligentaddzxgbg;
    public static int tsxginnerbg;
    public static int cl_item_ans_bg;

    public static int study_system_item_bg;
    public static int study_item_foot_bg;
    public static int study_item_top_bg;
    public static int system_btn;
    public static int system_btn_gray;
    public static int system_learned_bg;
    public static int study_continue_learned_bg;

    public static int stock3minute_grid_bg_black;
    public static int alert_add_price_bg;
    public static int alert_add_goods_bg;
    public static int alert_add_content_bg;
    public static int alert_add_item1_bg;

    public static int patternergradient_bg;
    public static int shape_round_none;
    public static int shape_space;

    public static int similarvip;
    public static int similarvip_grey;
    public static int welfare;

    public static int sp_title_btn;
    public static int bottomauthno_bg;

    public static int sp_member_tip;
    public static int sp_follow;
    public static int selector_toolbar_item_round;
    public static int zl_selected;
    public static int zl_tab2_selected;

    public static int qoute_param_down;

    public static int login_qq_pic_big;

    public static int shape_border_l2_bg_b1_radius_night;

    public static int hjb_after_bg;
    public static int hjb_edit_bg;
    public static int mc_due_go_to_shopping_bg;
    public static int kcbrzrqgdrpop_bg;

    public static int mncg_home_lihe;
    public static int mncg_my_account_yl_line_bg;
    public static int mncg_my_nav_icon_trade_h;
    public static int mncg_my_nav_icon_cancellation_h;
    public static int mncg_my_nav_icon_query_h;
    public static int mncg_my_nav_icon_account_h;
    public static int mncg_gsb_item_up_bg;
    public static int mncg_hjb_dhjl_icon;
    public static int ic_gpc_spec_bg;
    public static int gpc_filter;
    public static int gpc_default_top_item_bg;
    public static int gpc_selected_top_item_bg;
    public static int mncg_secu_share_item_ylk_normal_bg;
    public static int mncg_secu_share_item_ylk_up_bg;
    public static int mncg_secu_share_item_ylk_down_bg;
    public static int mncg_gsb_list_item_panel_bg;

    public static int shape_border_c5_bg_transparent_radius_night;

    public static int item_tradefrist_jy;

    public static int wecharticon;
    public static int share_2sina_weibo_bylogin_big;

    public static int img_ind_setting;

    public static int ic_sb_cmfx;
    public static int sb_cmfx;
    public static int sb_cmfx_progress;
    public static int ic_b;
    public static int ic_s;

    public static int bg_v3_4_redarrow;

    public static int ic_zbyg;

    public static int ic_cmfb_play;

    public static int blueline_taleblock;
    public static int btn_fresh;
    public static int btn_one_key_add;
    public static int gzdx_arrow;
    public static int ic_app_msg;
    public static int ic_app_msg_reddot;
    public static int ic_back;
    public static int ic_bsqm_left;
    public static int ic_bsqm_right;
    public static int ic_chat;
    public static int ic_cmfx_lock;
    public static int ic_consult_service;
    public static int ic_default;
    public static int ic_dot_more;
    public static int ic_down_arrow;
    public static int ic_fontsize0;
    public static int ic_fontsize1;
    public static int ic_fontsize2;
    public static int ic_fontsize3;
    public static int ic_fontsize4;
    public static int ic_group_add;
    public static int ic_help;
    public static int ic_home_hjhy_log;
    public static int ic_home_title_bg;
    public static int ic_im_new_msg;
    public static int ic_jiantou_shang;
    public static int ic_jiantou_xia;
    public static int ic_mine_hj_top;
    public static int ic_more_c7;
    public static int ic_news_menu_pop;
    public static int ic_next;
    public static int ic_pre;
    public static int ic_protrait;
    public static int ic_right_arrow;
    public static int ic_seek_font;
    public static int ic_service_tel;
    public static int ic_setting;
    public static int ic_shop;
    public static int ic_spec_deal;
    public static int ic_tableview_land;
    public static int ic_wxyb_favor;
    public static int ic_yellow_close;
    public static int ic_yellow_lock;
    public static int ic_ztfx_block_bg;
    public static int ic_ztjs_mask;
    public static int img_chat_msg_image_mask_left;
    public static int img_chat_msg_image_mask_right;
    public static int img_ic_ka_diejia_unsel;
    public static int img_ic_ka_line_unsel;
    public static int img_ic_ka_section_unsel;
    public static int img_icon_close;
    public static int img_kanalysis_interval_statistics_slider;
    public static int img_load_failed_chat;
    public static int img_no_image_without_border;
    public static int img_search_voice_night;
    public static int sb_font_size_progress;
    public static int selector_keyboard_bg_funckey;
    public static int selector_keyboard_bg_normalkey;
    public static int sp_cfq_left_select;
    public static int sp_cfq_right_select;
    public static int sp_edit_zxg_manager;
    public static int sp_spec_deal_current;
    public static int timepickerbottombg;
    public static int zy_cl_item_bg;

    /**
     * Resolves a color resource id to its ARGB int through the application's Resources.
     * updateTheme uses it for every uppercase field.
     */
    public static int getColor(int id) {
        return EventDriven.application.getResources().getColor(id);
    }

    /**
     * Returns the dimension in whole pixels, as getDimensionPixelSize rounds it, with at least 1
     * pixel for a nonzero size.
     */
    public static int getDimm(int id) {
        return EventDriven.application.getResources().getDimensionPixelSize(id);
    }

    /**
     * Picks the style variant by name; for example, name text in the white style reads color
     * text_w. With no such resource, getIdentifier gives 0 and getColorStateList throws
     * Resources.NotFoundException.
     */
    public static ColorStateList getColorList(String name) {
        int colorId = EventDriven.application.getResources().getIdentifier(name + (style == BLACK ? "" : "_w"),
                "color",
                EventDriven.application.getPackageName());
        return EventDriven.application.getResources().getColorStateList(colorId);
    }

    /**
     * Tries mipmap first, so a mipmap wins over a drawable of the same name. Returns 0 when
     * neither exists, which updateTheme treats as not found.
     */
    private static int getIcon(String name) {
        int icon = 0;
        try {
            icon = EventDriven.application.getResources().getIdentifier(name + (style == BLACK ? "" : "_w"),
                    "mipmap",
                    EventDriven.application.getPackageName());
            if (icon != 0) return icon;
        } catch (Exception ignored) {}

        try {
            icon = EventDriven.application.getResources().getIdentifier(name + (style == BLACK ? "" : "_w"),
                    "drawable",
                    EventDriven.application.getPackageName());
            if (icon != 0) return icon;
        } catch (Exception ignored) {}

        return icon;
    }

    /**
     * Fonts are looked up without the _w suffix, so both styles share them. Returns 0 when the
     * font is missing.
     */
    private static int getFont(String name) {
        int font = 0;
        try {
            font = EventDriven.application.getResources().getIdentifier(name,
                    "font",
                    EventDriven.application.getPackageName());
            if (font != 0) return font;
        } catch (Exception ignored) {}
        return font;
    }

    // 通过反射按公共字段名加载当前主题下的图标和颜色
    private static void updateTheme() {

        // getFields returns every public field, including the observables, flags and final
        // constants. Any field whose lookup or write throws is logged, skipped and keeps its old
        // map entry.
        Field[] fields = Theme.class.getFields();
        for (Field field : fields) {
            try {
                String key = field.getName();
                // style is lowercase and would otherwise go down the icon path. Here it is only
                // copied into the map so bindings can read it.
                if (key.equals("style")) {
                    t.get().put(key, style);
                    continue;
                }
                int value;
                // A name counts as lowercase when lowercasing leaves it unchanged, so a single
                // uppercase letter sends it to the color path.
                if (key.toLowerCase().equals(key)) {
                    value = getIcon(key);
                    // A missing icon leaves both the field and its map entry as they were.
                    if (value == 0) continue;
                    // For a static field, setInt ignores its first argument and writes the class
                    // field.
                    field.setInt(field, value);
                } else {
                    String name = key + (style == BLACK ? "" : "_w");
                    int colorId = EventDriven.application.getResources()
                            .getIdentifier(name, "color",
                                    EventDriven.application.getPackageName());
                    // If no color of that name exists, colorId is 0 and getColor throws, so the
                    // catch skips the field.
                    value = getColor(colorId);
                    field.setInt(field, value);
                }

                t.get().put(key, value);
                Theme.class.getField(key).get(null).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads a drawable by id through the application's Resources without applying a theme.
     */
    public static Drawable getDrawable(int resId){
        return EventDriven.application.getResources().getDrawable(resId);
    }

    /**
     * Values are reloaded before ThemeChangeEvent is posted, so subscribers read the new style's
     * values; notifyChange comes last so bindings re-read t. Two calls return to the first style.
     */
    public static void changeTheme() {
        style = style ^ 1;
        Theme.updateTheme();
        EventBus.instance.post(new ThemeChangeEvent());
        t.notifyChange();
    }

    /**
     * Shared by every getDimmDp call; each call overwrites it.
     */
    private static TypedValue value = new TypedValue();

    /**
     * Returns the dimension in its declared unit, not in pixels, with the fraction dropped: a
     * 12.5dp dimension gives 12.0.
     */
    public static float getDimmDp(int id) {
        EventDriven.application.getResources().getValue(id, value, true);
        return (int) TypedValue.complexToFloat(value.data);
    }

    /**
     * The parameter t hides the static map t inside this method. The font is reloaded before
     * FontChangeEvent is posted so subscribers see the new typeface.
     */
    public static void changeFont(int t) {
        SystemInfo.instance.fontStyle = t;
        Theme.updateFont();
        EventBus.instance.post(new FontChangeEvent());
    }

    private static void updateFont() {
        // A fontStyle other than 0 or 1 matches no case, so the previous typeface is kept and then
        // set again.
        switch (SystemInfo.instance.fontStyle) {
            case 0:
                digtalTypeFace = Typeface.DEFAULT;
                break;
            case 1:
                digtalTypeFace = ResourcesCompat.getFont(EventDriven.application, getFont(fontNames[SystemInfo.instance.fontStyle]));
                break;
        }
        digtalTypefaceO.set(digtalTypeFace);
    }

    /**
     * Loads the font before the theme, then marks isLoaded. Every instance repeats both loads
     * against the current style and fontStyle.
     */
    public Theme() {
        Theme.updateFont();
        Theme.updateTheme();
        Theme.isLoaded = true;
    }

    /**
     * Stays false until the first Theme constructor has finished both loads.
     */
    public static boolean isLoaded = false;
}
