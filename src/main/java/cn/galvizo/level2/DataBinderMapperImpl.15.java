package cn.galvizo.level2;

import android.util.SparseIntArray;
import cn.galvizo.pf.R;
import java.util.HashMap;

/**
 * The class maps layouts to their binding information, extending
 * android.databinding.DataBinderMapper. It holds two tables. bindingIdByLayoutId is keyed by int
 * layout id. LayoutNameMap.bindingIdByName is keyed by the string form "layout/<name>_0". The
 * string table lives in its own nested class, so it is only built when something looks up a layout
 * by name. Both tables are static, so a single copy serves every instance. Any change to the set
 * of layouts has to keep the name table and the R.layout fields it refers to in step, or the class
 * will not compile.
 */
public class DataBinderMapperImpl extends android.databinding.DataBinderMapper {

  /**
   * SparseIntArray maps int keys to int values with no boxing. It keeps its keys in a sorted array
   * and finds them by binary search. Each insert shifts later elements, so filling it costs more
   * as it grows, but reads need no hashing. The 630 is only the starting size of the arrays; they
   * grow when more keys are stored. get(int) returns 0 for a key that is not present, so 0 cannot
   * be told apart from a stored value of 0. A caller that reads this array has to treat 0 as "no
   * entry". The field is static and final: the reference never changes, but the contents can, and
   * the array is shared by every instance of the class.
   */
  private static final SparseIntArray bindingIdByLayoutId = new SparseIntArray(630);

  /**
   * Holding the map in a nested static class defers its creation. Java initializes LayoutNameMap
   * only when it is first used, not when DataBinderMapperImpl loads, so an app that never looks up
   * a binding by name never allocates this map. The class's static initializer only creates the
   * empty HashMap. Nothing else in it fills the map, so bindingIdByName stays empty until
   * populateLayoutIds has run. A lookup made before then returns null for every key.
   */
  private static class LayoutNameMap {
    /**
     * The initial capacity of 630 is a hint, not a limit. HashMap rounds it up to a power of two,
     * so the table starts with 1024 buckets. With the default load factor of 0.75, it resizes only
     * after 768 entries (1024 × 0.75). populateLayoutIds adds 500 entries, so filling the map
     * never triggers a rehash. If the list grows past 768 entries, the map still works but resizes
     * once while being filled. Values are boxed Integers. get returns null for an unknown key, and
     * unboxing that null into an int throws NullPointerException, so callers must check for null
     * first.
     */
    static final HashMap<String, Integer> bindingIdByName = new HashMap<>(630);
    /**
     * Fills bindingIdByName with one entry per layout, keyed by name. The method is private, so
     * only code inside DataBinderMapperImpl, including its nested classes, can call it. Java lets
     * the enclosing class reach private members of a nested class. The method only adds entries
     * and never clears the map. Calling it twice puts the same 500 keys again, and each put
     * replaces the value already stored under that key, so the result is the same map. HashMap has
     * no synchronization. The call must finish before any other thread reads the map, or a reader
     * can see a partly filled map or a table in the middle of resizing.
     */
    private static void populateLayoutIds() {
      // Every key follows one pattern: "layout/", then the resource name, then "_0". The value is
      // the R.layout field of that same resource name. For example, the key
      // "layout/activity_login_0" maps to R.layout.activity_login. A lookup must use the full key,
      // with both the prefix and the suffix. "activity_login" or "layout/activity_login" on their
      // own find nothing. The ids come from cn.galvizo.pf.R, not from a class in this package. If a
      // layout file is renamed or removed, its R.layout field changes or disappears, and this line
      // stops compiling until the key and the field are updated together. New lines should follow
      // the same pattern, with the name in the key matching the R.layout field.
      bindingIdByName.put("layout/act_file_reader_0", R.layout.act_file_reader);
      bindingIdByName.put("layout/act_k_analysis_0", R.layout.act_k_analysis);
      bindingIdByName.put("layout/act_online_service_0", R.layout.act_online_service);
      bindingIdByName.put("layout/act_zxg_news_single_0", R.layout.act_zxg_news_single);
      bindingIdByName.put("layout/activity_abuot_0", R.layout.activity_abuot);
      bindingIdByName.put("layout/activity_bkhome_0", R.layout.activity_bkhome);
      bindingIdByName.put("layout/activity_bkrank_0", R.layout.activity_bkrank);
      bindingIdByName.put("layout/activity_checkpcuser_0", R.layout.activity_checkpcuser);
      bindingIdByName.put("layout/activity_checkphone_0", R.layout.activity_checkphone);
      bindingIdByName.put("layout/activity_cl_0", R.layout.activity_cl);
      bindingIdByName.put("layout/activity_counsult_0", R.layout.activity_counsult);
      bindingIdByName.put("layout/activity_dashi_0", R.layout.activity_dashi);
      bindingIdByName.put("layout/activity_diagnosedetail_0", R.layout.activity_diagnosedetail);
      bindingIdByName.put("layout/activity_diagnosehome_0", R.layout.activity_diagnosehome);
      bindingIdByName.put("layout/activity_diagnoseweb_0", R.layout.activity_diagnoseweb);
      bindingIdByName.put("layout/activity_experiencecard_0", R.layout.activity_experiencecard);
      bindingIdByName.put("layout/activity_feedback_0", R.layout.activity_feedback);
      bindingIdByName.put("layout/activity_fivestar_0", R.layout.activity_fivestar);
      bindingIdByName.put("layout/activity_fivestarhis_0", R.layout.activity_fivestarhis);
      bindingIdByName.put("layout/activity_functionzone_0", R.layout.activity_functionzone);
      bindingIdByName.put("layout/activity_gsblist_0", R.layout.activity_gsblist);
      bindingIdByName.put("layout/activity_huigou_0", R.layout.activity_huigou);
      bindingIdByName.put("layout/activity_importsuccessed_0", R.layout.activity_importsuccessed);
      bindingIdByName.put("layout/activity_importzxg_0", R.layout.activity_importzxg);
      bindingIdByName.put("layout/activity_ind_setting_detail_0", R.layout.activity_ind_setting_detail);
      bindingIdByName.put("layout/activity_index_setting_0", R.layout.activity_index_setting);
      bindingIdByName.put("layout/activity_indexsort_0", R.layout.activity_indexsort);
      bindingIdByName.put("layout/activity_intelligent_0", R.layout.activity_intelligent);
      bindingIdByName.put("layout/activity_interface_config_0", R.layout.activity_interface_config);
      bindingIdByName.put("layout/activity_invatecode_0", R.layout.activity_invatecode);
      bindingIdByName.put("layout/activity_login_0", R.layout.activity_login);
      bindingIdByName.put("layout/activity_loginphoneonly_0", R.layout.activity_loginphoneonly);
      bindingIdByName.put("layout/activity_main_0", R.layout.activity_main);
      bindingIdByName.put("layout/activity_mncg_gsb_0", R.layout.activity_mncg_gsb);
      bindingIdByName.put("layout/activity_mncghjb_0", R.layout.activity_mncghjb);
      bindingIdByName.put("layout/activity_mncghome_0", R.layout.activity_mncghome);
      bindingIdByName.put("layout/activity_mncghotstock_0", R.layout.activity_mncghotstock);
      bindingIdByName.put("layout/activity_mncgmydetail_0", R.layout.activity_mncgmydetail);
      bindingIdByName.put("layout/activity_mncgmyfansandwatch_0", R.layout.activity_mncgmyfansandwatch);
      bindingIdByName.put("layout/activity_mncgothersdetails_0", R.layout.activity_mncgothersdetails);
      bindingIdByName.put("layout/activity_mncgtradetrace_0", R.layout.activity_mncgtradetrace);
      bindingIdByName.put("layout/activity_moresub_0", R.layout.activity_moresub);
      bindingIdByName.put("layout/activity_msg_0", R.layout.activity_msg);
      bindingIdByName.put("layout/activity_msgnext_0", R.layout.activity_msgnext);
      bindingIdByName.put("layout/activity_multi_stock_0", R.layout.activity_multi_stock);
      bindingIdByName.put("layout/activity_myxghome_0", R.layout.activity_myxghome);
      bindingIdByName.put("layout/activity_newsb_0", R.layout.activity_newsb);
      bindingIdByName.put("layout/activity_patterneredgedtool_0", R.layout.activity_patterneredgedtool);
      bindingIdByName.put("layout/activity_picturectrl_0", R.layout.activity_picturectrl);
      bindingIdByName.put("layout/activity_privacysetting_0", R.layout.activity_privacysetting);
      bindingIdByName.put("layout/activity_query_pwd_0", R.layout.activity_query_pwd);
      bindingIdByName.put("layout/activity_rechargecarddetail_0", R.layout.activity_rechargecarddetail);
      bindingIdByName.put("layout/activity_rechargecardhome_0", R.layout.activity_rechargecardhome);
      bindingIdByName.put("layout/activity_register_0", R.layout.activity_register);
      bindingIdByName.put("layout/activity_reset_pwd_0", R.layout.activity_reset_pwd);
      bindingIdByName.put("layout/activity_search_0", R.layout.activity_search);
      bindingIdByName.put("layout/activity_searchanalysisreport_0", R.layout.activity_searchanalysisreport);
      bindingIdByName.put("layout/activity_secretcard_0", R.layout.activity_secretcard);
      bindingIdByName.put("layout/activity_set_pwd_0", R.layout.activity_set_pwd);
      bindingIdByName.put("layout/activity_shtohkcurrency_0", R.layout.activity_shtohkcurrency);
      bindingIdByName.put("layout/activity_similark_0", R.layout.activity_similark);
      bindingIdByName.put("layout/activity_spec_deal_0", R.layout.activity_spec_deal);
      bindingIdByName.put("layout/activity_studysystem_0", R.layout.activity_studysystem);
      bindingIdByName.put("layout/activity_tradedetails_0", R.layout.activity_tradedetails);
      bindingIdByName.put("layout/activity_welcome_0", R.layout.activity_welcome);
      bindingIdByName.put("layout/activity_xgprototype_0", R.layout.activity_xgprototype);
      bindingIdByName.put("layout/activity_zdlhauthhas_0", R.layout.activity_zdlhauthhas);
      bindingIdByName.put("layout/activity_zdlhauthno_0", R.layout.activity_zdlhauthno);
      bindingIdByName.put("layout/activity_zxgandholder_0", R.layout.activity_zxgandholder);
      bindingIdByName.put("layout/app_widget_title_bar_0", R.layout.app_widget_title_bar);
      bindingIdByName.put("layout/ask_auto_listview_0", R.layout.ask_auto_listview);
      bindingIdByName.put("layout/askstock_auto_item_layout_0", R.layout.askstock_auto_item_layout);
      bindingIdByName.put("layout/aty_gszblivehome_0", R.layout.aty_gszblivehome);
      bindingIdByName.put("layout/bk_gg_frag_0", R.layout.bk_gg_frag);
      bindingIdByName.put("layout/bkranklandleftitem_0", R.layout.bkranklandleftitem);
      bindingIdByName.put("layout/bkrankpopwin_0", R.layout.bkrankpopwin);
      bindingIdByName.put("layout/bkrankpopwinland_0", R.layout.bkrankpopwinland);
      bindingIdByName.put("layout/bkzj_frag_0", R.layout.bkzj_frag);
      bindingIdByName.put("layout/board_bar_header_0", R.layout.board_bar_header);
      bindingIdByName.put("layout/board_decent_gv_item_0", R.layout.board_decent_gv_item);
      bindingIdByName.put("layout/board_item_0", R.layout.board_item);
      bindingIdByName.put("layout/board_item_more_0", R.layout.board_item_more);
      bindingIdByName.put("layout/board_rise_gv_item_0", R.layout.board_rise_gv_item);
      bindingIdByName.put("layout/board_rmbkdecent_header_0", R.layout.board_rmbkdecent_header);
      bindingIdByName.put("layout/board_rmbkrise_header_0", R.layout.board_rmbkrise_header);
      bindingIdByName.put("layout/brunt_frag_0", R.layout.brunt_frag);
      bindingIdByName.put("layout/brunt_menu_0", R.layout.brunt_menu);
      bindingIdByName.put("layout/bsqm_buy_item_0", R.layout.bsqm_buy_item);
      bindingIdByName.put("layout/bsqm_history_frag_0", R.layout.bsqm_history_frag);
      bindingIdByName.put("layout/bsqm_history_item_0", R.layout.bsqm_history_item);
      bindingIdByName.put("layout/bsqm_history_item_div_0", R.layout.bsqm_history_item_div);
      bindingIdByName.put("layout/bsqm_history_item_score_0", R.layout.bsqm_history_item_score);
      bindingIdByName.put("layout/bsqm_history_item_title_0", R.layout.bsqm_history_item_title);
      bindingIdByName.put("layout/bsqm_history_sep_item_0", R.layout.bsqm_history_sep_item);
      bindingIdByName.put("layout/bsqm_list_activity_0", R.layout.bsqm_list_activity);
      bindingIdByName.put("layout/bsqm_score_grid_item_0", R.layout.bsqm_score_grid_item);
      bindingIdByName.put("layout/bsqm_table_buy_item_0", R.layout.bsqm_table_buy_item);
      bindingIdByName.put("layout/bsqm_table_sep_item_0", R.layout.bsqm_table_sep_item);
      bindingIdByName.put("layout/bszj_indicator_item_0", R.layout.bszj_indicator_item);
      bindingIdByName.put("layout/bszj_mask_0", R.layout.bszj_mask);
      bindingIdByName.put("layout/canceldialog_0", R.layout.canceldialog);
      bindingIdByName.put("layout/capturephotoalbum_0", R.layout.capturephotoalbum);
      bindingIdByName.put("layout/cbengbeng_frame_0", R.layout.cbengbeng_frame);
      bindingIdByName.put("layout/ccjl_activity_0", R.layout.ccjl_activity);
      bindingIdByName.put("layout/ccjl_frag_0", R.layout.ccjl_frag);
      bindingIdByName.put("layout/ccjl_sep_0", R.layout.ccjl_sep);
      bindingIdByName.put("layout/changedialog_0", R.layout.changedialog);
      bindingIdByName.put("layout/chat_emoji_delete_item_0", R.layout.chat_emoji_delete_item);
      bindingIdByName.put("layout/chat_emoji_item_0", R.layout.chat_emoji_item);
      bindingIdByName.put("layout/chat_tool_item_0", R.layout.chat_tool_item);
      bindingIdByName.put("layout/cl_detail_activity_0", R.layout.cl_detail_activity);
      bindingIdByName.put("layout/cl_detail_menu_0", R.layout.cl_detail_menu);
      bindingIdByName.put("layout/cl_frag_0", R.layout.cl_frag);
      bindingIdByName.put("layout/cl_item_0", R.layout.cl_item);
      bindingIdByName.put("layout/cl_item_girdv_content_0", R.layout.cl_item_girdv_content);
      bindingIdByName.put("layout/cl_price_title_0", R.layout.cl_price_title);
      bindingIdByName.put("layout/cl_price_title_gap_0", R.layout.cl_price_title_gap);
      bindingIdByName.put("layout/cl_wave_title_0", R.layout.cl_wave_title);
      bindingIdByName.put("layout/clmidtitleview_0", R.layout.clmidtitleview);
      bindingIdByName.put("layout/cmfb_activity_0", R.layout.cmfb_activity);
      bindingIdByName.put("layout/cmfb_frag_0", R.layout.cmfb_frag);
      bindingIdByName.put("layout/cmfb_nav_item_0", R.layout.cmfb_nav_item);
      bindingIdByName.put("layout/cmfb_xs_item_0", R.layout.cmfb_xs_item);
      bindingIdByName.put("layout/comm_search_activity_0", R.layout.comm_search_activity);
      bindingIdByName.put("layout/config_activity_0", R.layout.config_activity);
      bindingIdByName.put("layout/counsult_item_common_0", R.layout.counsult_item_common);
      bindingIdByName.put("layout/counsult_item_login_0", R.layout.counsult_item_login);
      bindingIdByName.put("layout/counsult_item_top_0", R.layout.counsult_item_top);
      bindingIdByName.put("layout/cstock_history_chooose_item_0", R.layout.cstock_history_chooose_item);
      bindingIdByName.put("layout/cstock_history_choose_footer_0", R.layout.cstock_history_choose_footer);
      bindingIdByName.put("layout/cstock_history_choose_title_0", R.layout.cstock_history_choose_title);
      bindingIdByName.put("layout/cstock_historychoose_0", R.layout.cstock_historychoose);
      bindingIdByName.put("layout/cstock_jxsp_0", R.layout.cstock_jxsp);
      bindingIdByName.put("layout/cstock_szpx_new_0", R.layout.cstock_szpx_new);
      bindingIdByName.put("layout/cstock_top_right_button_0", R.layout.cstock_top_right_button);
      bindingIdByName.put("layout/cstock_training_video_0", R.layout.cstock_training_video);
      bindingIdByName.put("layout/cstock_zbyg_0", R.layout.cstock_zbyg);
      bindingIdByName.put("layout/diagnosedetail_item_0", R.layout.diagnosedetail_item);
      bindingIdByName.put("layout/diagnosedetailcentertitle_0", R.layout.diagnosedetailcentertitle);
      bindingIdByName.put("layout/diagnoseevaluate_item_0", R.layout.diagnoseevaluate_item);
      bindingIdByName.put("layout/diagnosestock_item_0", R.layout.diagnosestock_item);
      bindingIdByName.put("layout/dialog_memeber_tip_0", R.layout.dialog_memeber_tip);
      bindingIdByName.put("layout/double_radio_view_0", R.layout.double_radio_view);
      bindingIdByName.put("layout/fb_activity_0", R.layout.fb_activity);
      bindingIdByName.put("layout/fb_item_0", R.layout.fb_item);
      bindingIdByName.put("layout/fb_top_0", R.layout.fb_top);
      bindingIdByName.put("layout/feedbackpopwin_0", R.layout.feedbackpopwin);
      bindingIdByName.put("layout/fengkou_frag_0", R.layout.fengkou_frag);
      bindingIdByName.put("layout/fivestaranalysis_his_item_0", R.layout.fivestaranalysis_his_item);
      bindingIdByName.put("layout/fivestarfilter_item_0", R.layout.fivestarfilter_item);
      bindingIdByName.put("layout/fivestarhisdialog_0", R.layout.fivestarhisdialog);
      bindingIdByName.put("layout/fivestarperiod_item_0", R.layout.fivestarperiod_item);
      bindingIdByName.put("layout/fivestarperiod_popwin_0", R.layout.fivestarperiod_popwin);
      bindingIdByName.put("layout/fivestars_cur_item_0", R.layout.fivestars_cur_item);
      bindingIdByName.put("layout/fk_bk_item_0", R.layout.fk_bk_item);
      bindingIdByName.put("layout/fkqj_activity_0", R.layout.fkqj_activity);
      bindingIdByName.put("layout/fkqj_bk_item_0", R.layout.fkqj_bk_item);
      bindingIdByName.put("layout/fkqj_block_item_0", R.layout.fkqj_block_item);
      bindingIdByName.put("layout/fkqj_head_item_0", R.layout.fkqj_head_item);
      bindingIdByName.put("layout/fkqs_bk_activity_0", R.layout.fkqs_bk_activity);
      bindingIdByName.put("layout/font_setting_item_0", R.layout.font_setting_item);
      bindingIdByName.put("layout/font_size_guide_0", R.layout.font_size_guide);
      bindingIdByName.put("layout/font_size_select_item_0", R.layout.font_size_select_item);
      bindingIdByName.put("layout/font_size_setting_activity_0", R.layout.font_size_setting_activity);
      bindingIdByName.put("layout/forecast_item_0", R.layout.forecast_item);
      bindingIdByName.put("layout/frag_5d_0", R.layout.frag_5d);
      bindingIdByName.put("layout/frag_basicsb_0", R.layout.frag_basicsb);
      bindingIdByName.put("layout/frag_bkrankland_0", R.layout.frag_bkrankland);
      bindingIdByName.put("layout/frag_board_0", R.layout.frag_board);
      bindingIdByName.put("layout/frag_compatprice_0", R.layout.frag_compatprice);
      bindingIdByName.put("layout/frag_detailswaitpay_0", R.layout.frag_detailswaitpay);
      bindingIdByName.put("layout/frag_follow_0", R.layout.frag_follow);
      bindingIdByName.put("layout/frag_general_0", R.layout.frag_general);
      bindingIdByName.put("layout/frag_holder_0", R.layout.frag_holder);
      bindingIdByName.put("layout/frag_hongkong_0", R.layout.frag_hongkong);
      bindingIdByName.put("layout/frag_index_0", R.layout.frag_index);
      bindingIdByName.put("layout/frag_innovate_0", R.layout.frag_innovate);
      bindingIdByName.put("layout/frag_jinxuan_0", R.layout.frag_jinxuan);
      bindingIdByName.put("layout/frag_marketmain_0", R.layout.frag_marketmain);
      bindingIdByName.put("layout/frag_more_0", R.layout.frag_more);
      bindingIdByName.put("layout/frag_multi_fs_0", R.layout.frag_multi_fs);
      bindingIdByName.put("layout/frag_multi_kline_0", R.layout.frag_multi_kline);
      bindingIdByName.put("layout/frag_negotiation_0", R.layout.frag_negotiation);
      bindingIdByName.put("layout/frag_northlycapital_0", R.layout.frag_northlycapital);
      bindingIdByName.put("layout/frag_rank_0", R.layout.frag_rank);
      bindingIdByName.put("layout/frag_rankland_0", R.layout.frag_rankland);
      bindingIdByName.put("layout/frag_recommend_0", R.layout.frag_recommend);
      bindingIdByName.put("layout/frag_selectcurdayfivestars_0", R.layout.frag_selectcurdayfivestars);
      bindingIdByName.put("layout/frag_selecthisfivestars_0", R.layout.frag_selecthisfivestars);
      bindingIdByName.put("layout/frag_sicientistboard_0", R.layout.frag_sicientistboard);
      bindingIdByName.put("layout/frag_sicientst_land_0", R.layout.frag_sicientst_land);
      bindingIdByName.put("layout/frag_similar120_0", R.layout.frag_similar120);
      bindingIdByName.put("layout/frag_similar30_0", R.layout.frag_similar30);
      bindingIdByName.put("layout/frag_similar60_0", R.layout.frag_similar60);
      bindingIdByName.put("layout/frag_southlycapital_0", R.layout.frag_southlycapital);
      bindingIdByName.put("layout/frag_tradedetailall_0", R.layout.frag_tradedetailall);
      bindingIdByName.put("layout/frag_tradedetailcomplete_0", R.layout.frag_tradedetailcomplete);
      bindingIdByName.put("layout/frag_zx_gd_header_0", R.layout.frag_zx_gd_header);
      bindingIdByName.put("layout/frag_zxg_0", R.layout.frag_zxg);
      bindingIdByName.put("layout/fs5_frag_0", R.layout.fs5_frag);
      bindingIdByName.put("layout/fs_frag_0", R.layout.fs_frag);
      bindingIdByName.put("layout/functionzone_child_0", R.layout.functionzone_child);
      bindingIdByName.put("layout/functionzone_group_0", R.layout.functionzone_group);
      bindingIdByName.put("layout/fx_item_divider_0", R.layout.fx_item_divider);
      bindingIdByName.put("layout/fx_item_jxsp_item_0", R.layout.fx_item_jxsp_item);
      bindingIdByName.put("layout/fx_item_title_0", R.layout.fx_item_title);
      bindingIdByName.put("layout/fx_zb_item_0", R.layout.fx_zb_item);
      bindingIdByName.put("layout/ggzj_frag_0", R.layout.ggzj_frag);
      bindingIdByName.put("layout/glgroupcolumn2_0", R.layout.glgroupcolumn2);
      bindingIdByName.put("layout/glgroupcolumn3_0", R.layout.glgroupcolumn3);
      bindingIdByName.put("layout/gltitle_0", R.layout.gltitle);
      bindingIdByName.put("layout/gpc_frag_0", R.layout.gpc_frag);
      bindingIdByName.put("layout/gpc_top_item_0", R.layout.gpc_top_item);
      bindingIdByName.put("layout/gpcfilterpopwin_0", R.layout.gpcfilterpopwin);
      bindingIdByName.put("layout/gpcpopwin_0", R.layout.gpcpopwin);
      bindingIdByName.put("layout/gpcpopwin_item_0", R.layout.gpcpopwin_item);
      bindingIdByName.put("layout/group_add_item_0", R.layout.group_add_item);
      bindingIdByName.put("layout/group_empty_item_0", R.layout.group_empty_item);
      bindingIdByName.put("layout/group_item_land_0", R.layout.group_item_land);
      bindingIdByName.put("layout/gszb_div_0", R.layout.gszb_div);
      bindingIdByName.put("layout/gszb_item_normal_0", R.layout.gszb_item_normal);
      bindingIdByName.put("layout/gszb_item_sub_recommend_0", R.layout.gszb_item_sub_recommend);
      bindingIdByName.put("layout/gzqhfootview_0", R.layout.gzqhfootview);
      bindingIdByName.put("layout/header_auth_no_0", R.layout.header_auth_no);
      bindingIdByName.put("layout/header_hgt_fund_flow_goods_calendar_0", R.layout.header_hgt_fund_flow_goods_calendar);
      bindingIdByName.put("layout/header_hgt_fund_flow_goods_daytabs_0", R.layout.header_hgt_fund_flow_goods_daytabs);
      bindingIdByName.put("layout/hgt_mask_0", R.layout.hgt_mask);
      bindingIdByName.put("layout/hk_land_frag_0", R.layout.hk_land_frag);
      bindingIdByName.put("layout/hold_add_item_0", R.layout.hold_add_item);
      bindingIdByName.put("layout/hold_edit_activity_0", R.layout.hold_edit_activity);
      bindingIdByName.put("layout/hold_frag_0", R.layout.hold_frag);
      bindingIdByName.put("layout/hold_summary_0", R.layout.hold_summary);
      bindingIdByName.put("layout/holderdescribe_0", R.layout.holderdescribe);
      bindingIdByName.put("layout/holderitem_0", R.layout.holderitem);
      bindingIdByName.put("layout/home_add_item_0", R.layout.home_add_item);
      bindingIdByName.put("layout/home_composite_item_0", R.layout.home_composite_item);
      bindingIdByName.put("layout/home_frag_0", R.layout.home_frag);
      bindingIdByName.put("layout/home_grid_item_0", R.layout.home_grid_item);
      bindingIdByName.put("layout/home_land_frag_0", R.layout.home_land_frag);
      bindingIdByName.put("layout/home_nav_item_0", R.layout.home_nav_item);
      bindingIdByName.put("layout/home_recommend_item_0", R.layout.home_recommend_item);
      bindingIdByName.put("layout/home_style_setting_item_0", R.layout.home_style_setting_item);
      bindingIdByName.put("layout/home_zb_pop_0", R.layout.home_zb_pop);
      bindingIdByName.put("layout/home_zbrect_pop_0", R.layout.home_zbrect_pop);
      bindingIdByName.put("layout/hongkong_index_gv_item_0", R.layout.hongkong_index_gv_item);
      bindingIdByName.put("layout/hongkong_tong_gv_item_0", R.layout.hongkong_tong_gv_item);
      bindingIdByName.put("layout/huigou_item_0", R.layout.huigou_item);
      bindingIdByName.put("layout/importzxgitem_0", R.layout.importzxgitem);
      bindingIdByName.put("layout/include_ashare_more_grid_0", R.layout.include_ashare_more_grid);
      bindingIdByName.put("layout/include_chat_time_0", R.layout.include_chat_time);
      bindingIdByName.put("layout/include_header_info_hgt_fund_pager_0", R.layout.include_header_info_hgt_fund_pager);
      bindingIdByName.put("layout/include_hgt_fund_header_tabs_0", R.layout.include_hgt_fund_header_tabs);
      bindingIdByName.put("layout/include_hgt_fund_header_top10_0", R.layout.include_hgt_fund_header_top10);
      bindingIdByName.put("layout/include_hgt_fund_header_top_share_0", R.layout.include_hgt_fund_header_top_share);
      bindingIdByName.put("layout/include_k_analysis_interval_info_0", R.layout.include_k_analysis_interval_info);
      bindingIdByName.put("layout/include_k_analysis_interval_items_data_0", R.layout.include_k_analysis_interval_items_data);
      bindingIdByName.put("layout/include_k_analysis_pankou_0", R.layout.include_k_analysis_pankou);
      bindingIdByName.put("layout/include_keyboard_digit_0", R.layout.include_keyboard_digit);
      bindingIdByName.put("layout/include_keyboard_english_0", R.layout.include_keyboard_english);
      bindingIdByName.put("layout/include_keyboard_voice_0", R.layout.include_keyboard_voice);
      bindingIdByName.put("layout/include_section_normal_0", R.layout.include_section_normal);
      bindingIdByName.put("layout/ind2_pop_item_0", R.layout.ind2_pop_item);
      bindingIdByName.put("layout/ind2_select_pop_0", R.layout.ind2_select_pop);
      bindingIdByName.put("layout/ind_mask_0", R.layout.ind_mask);
      bindingIdByName.put("layout/ind_pop_empty_0", R.layout.ind_pop_empty);
      bindingIdByName.put("layout/ind_pop_item_0", R.layout.ind_pop_item);
      bindingIdByName.put("layout/ind_setting_charts_0", R.layout.ind_setting_charts);
      bindingIdByName.put("layout/ind_setting_group_0", R.layout.ind_setting_group);
      bindingIdByName.put("layout/ind_setting_item_0", R.layout.ind_setting_item);
      bindingIdByName.put("layout/ind_setting_tssz_0", R.layout.ind_setting_tssz);
      bindingIdByName.put("layout/index_bar_bottom_vs_0", R.layout.index_bar_bottom_vs);
      bindingIdByName.put("layout/index_content_item_0", R.layout.index_content_item);
      bindingIdByName.put("layout/index_top_gv_0", R.layout.index_top_gv);
      bindingIdByName.put("layout/index_top_gv_item_0", R.layout.index_top_gv_item);
      bindingIdByName.put("layout/index_top_szs_item_0", R.layout.index_top_szs_item);
      bindingIdByName.put("layout/indexsort_item_0", R.layout.indexsort_item);
      bindingIdByName.put("layout/indicator_item_0", R.layout.indicator_item);
      bindingIdByName.put("layout/intelligent_ad_item_0", R.layout.intelligent_ad_item);
      bindingIdByName.put("layout/intelligentaddzxggray_0", R.layout.intelligentaddzxggray);
      bindingIdByName.put("layout/intelligentaddzxgyellow_0", R.layout.intelligentaddzxgyellow);
      bindingIdByName.put("layout/intelligentads_0", R.layout.intelligentads);
      bindingIdByName.put("layout/intelligentadsnull_0", R.layout.intelligentadsnull);
      bindingIdByName.put("layout/intelligentconditionitem_0", R.layout.intelligentconditionitem);
      bindingIdByName.put("layout/intelligentconditionsucitem_0", R.layout.intelligentconditionsucitem);
      bindingIdByName.put("layout/intelligenttopitem_0", R.layout.intelligenttopitem);
      bindingIdByName.put("layout/intelligentxg_top_leftrightspace_0", R.layout.intelligentxg_top_leftrightspace);
      bindingIdByName.put("layout/item_alert_list_0", R.layout.item_alert_list);
      bindingIdByName.put("layout/item_ashare_more_grid_0", R.layout.item_ashare_more_grid);
      bindingIdByName.put("layout/item_blank_0", R.layout.item_blank);
      bindingIdByName.put("layout/item_ccjl_tab_0", R.layout.item_ccjl_tab);
      bindingIdByName.put("layout/item_chat_0", R.layout.item_chat);
      bindingIdByName.put("layout/item_emoji_list_0", R.layout.item_emoji_list);
      bindingIdByName.put("layout/item_fbzb_tab_0", R.layout.item_fbzb_tab);
      bindingIdByName.put("layout/item_fengkou_strong_bk_0", R.layout.item_fengkou_strong_bk);
      bindingIdByName.put("layout/item_gszb_title_0", R.layout.item_gszb_title);
      bindingIdByName.put("layout/item_hgt_fund_content_top10_0", R.layout.item_hgt_fund_content_top10);
      bindingIdByName.put("layout/item_hgt_fund_content_top_buy_0", R.layout.item_hgt_fund_content_top_buy);
      bindingIdByName.put("layout/item_hgt_fund_content_top_industry_0", R.layout.item_hgt_fund_content_top_industry);
      bindingIdByName.put("layout/item_hgt_fund_content_top_sell_0", R.layout.item_hgt_fund_content_top_sell);
      bindingIdByName.put("layout/item_hgt_fund_content_top_share_0", R.layout.item_hgt_fund_content_top_share);
      bindingIdByName.put("layout/item_hgt_fund_empty_0", R.layout.item_hgt_fund_empty);
      bindingIdByName.put("layout/item_ind_description_0", R.layout.item_ind_description);
      bindingIdByName.put("layout/item_ind_setting_detail_0", R.layout.item_ind_setting_detail);
      bindingIdByName.put("layout/item_info_large_image_0", R.layout.item_info_large_image);
      bindingIdByName.put("layout/item_info_news_normal_0", R.layout.item_info_news_normal);
      bindingIdByName.put("layout/item_info_roll_0", R.layout.item_info_roll);
      bindingIdByName.put("layout/item_info_roll_header_0", R.layout.item_info_roll_header);
      bindingIdByName.put("layout/item_info_topic_0", R.layout.item_info_topic);
      bindingIdByName.put("layout/item_info_topic_subject_article_0", R.layout.item_info_topic_subject_article);
      bindingIdByName.put("layout/item_info_topic_subject_header_0", R.layout.item_info_topic_subject_header);
      bindingIdByName.put("layout/item_info_zxg_0", R.layout.item_info_zxg);
      bindingIdByName.put("layout/item_interface_config_item_0", R.layout.item_interface_config_item);
      bindingIdByName.put("layout/item_kanalysis_ind_pop_0", R.layout.item_kanalysis_ind_pop);
      bindingIdByName.put("layout/item_kanalysis_selected_ind_pop_0", R.layout.item_kanalysis_selected_ind_pop);
      bindingIdByName.put("layout/item_kf_chat_msg_image_left_0", R.layout.item_kf_chat_msg_image_left);
      bindingIdByName.put("layout/item_kf_chat_msg_image_right_0", R.layout.item_kf_chat_msg_image_right);
      bindingIdByName.put("layout/item_kf_chat_msg_text_left_0", R.layout.item_kf_chat_msg_text_left);
      bindingIdByName.put("layout/item_kf_chat_msg_text_right_0", R.layout.item_kf_chat_msg_text_right);
      bindingIdByName.put("layout/item_list_pop_0", R.layout.item_list_pop);
      bindingIdByName.put("layout/item_multi_fs_0", R.layout.item_multi_fs);
      bindingIdByName.put("layout/item_multi_kline_0", R.layout.item_multi_kline);
      bindingIdByName.put("layout/item_multi_stock_tab_0", R.layout.item_multi_stock_tab);
      bindingIdByName.put("layout/item_pk_extra_0", R.layout.item_pk_extra);
      bindingIdByName.put("layout/item_recommand_0", R.layout.item_recommand);
      bindingIdByName.put("layout/item_search_depart_0", R.layout.item_search_depart);
      bindingIdByName.put("layout/item_search_goods_0", R.layout.item_search_goods);
      bindingIdByName.put("layout/item_search_recommend_grid_0", R.layout.item_search_recommend_grid);
      bindingIdByName.put("layout/item_search_recyclerview_0", R.layout.item_search_recyclerview);
      bindingIdByName.put("layout/item_sub_ind_list_0", R.layout.item_sub_ind_list);
      bindingIdByName.put("layout/item_suspension_section_header_0", R.layout.item_suspension_section_header);
      bindingIdByName.put("layout/item_topic_header_latest_0", R.layout.item_topic_header_latest);
      bindingIdByName.put("layout/item_ztfx_stock_0", R.layout.item_ztfx_stock);
      bindingIdByName.put("layout/jf_share_0", R.layout.jf_share);
      bindingIdByName.put("layout/jp_datetime_0", R.layout.jp_datetime);
      bindingIdByName.put("layout/jp_datetime_inner_0", R.layout.jp_datetime_inner);
      bindingIdByName.put("layout/jp_diagnose_content_0", R.layout.jp_diagnose_content);
      bindingIdByName.put("layout/jp_diagnose_title_0", R.layout.jp_diagnose_title);
      bindingIdByName.put("layout/jp_diagnose_title_no_0", R.layout.jp_diagnose_title_no);
      bindingIdByName.put("layout/jp_dp_item_0", R.layout.jp_dp_item);
      bindingIdByName.put("layout/jp_frag_0", R.layout.jp_frag);
      bindingIdByName.put("layout/jp_yi_dong_0", R.layout.jp_yi_dong);
      bindingIdByName.put("layout/jp_zjjp_item_0", R.layout.jp_zjjp_item);
      bindingIdByName.put("layout/k_frag_0", R.layout.k_frag);
      bindingIdByName.put("layout/kaihu_item_0", R.layout.kaihu_item);
      bindingIdByName.put("layout/kcb_pop_0", R.layout.kcb_pop);
      bindingIdByName.put("layout/kcb_rzrq_gdr_pop_0", R.layout.kcb_rzrq_gdr_pop);
      bindingIdByName.put("layout/keyboard_0", R.layout.keyboard);
      bindingIdByName.put("layout/layout_emoji_gridview_0", R.layout.layout_emoji_gridview);
      bindingIdByName.put("layout/layout_emoji_pager_0", R.layout.layout_emoji_pager);
      bindingIdByName.put("layout/layout_hgt_fund_chart_marker_0", R.layout.layout_hgt_fund_chart_marker);
      bindingIdByName.put("layout/layout_hk_fundflow_viewpager_0", R.layout.layout_hk_fundflow_viewpager);
      bindingIdByName.put("layout/layout_hk_history_fund_jl_flow_0", R.layout.layout_hk_history_fund_jl_flow);
      bindingIdByName.put("layout/layout_hk_today_fund_jl_flow_0", R.layout.layout_hk_today_fund_jl_flow);
      bindingIdByName.put("layout/layout_hk_today_fund_trend_flow_0", R.layout.layout_hk_today_fund_trend_flow);
      bindingIdByName.put("layout/layout_kanalysis_ind_pop_0", R.layout.layout_kanalysis_ind_pop);
      bindingIdByName.put("layout/list_item_quote_f10_0", R.layout.list_item_quote_f10);
      bindingIdByName.put("layout/list_item_quote_more_0", R.layout.list_item_quote_more);
      bindingIdByName.put("layout/list_item_quote_peroid_0", R.layout.list_item_quote_peroid);
      bindingIdByName.put("layout/listview_loadintg_empty_layout_0", R.layout.listview_loadintg_empty_layout);
      bindingIdByName.put("layout/longhu_activity_0", R.layout.longhu_activity);
      bindingIdByName.put("layout/longhu_menu_0", R.layout.longhu_menu);
      bindingIdByName.put("layout/longhu_search_item_0", R.layout.longhu_search_item);
      bindingIdByName.put("layout/main_nav_item_0", R.layout.main_nav_item);
      bindingIdByName.put("layout/market_menu_0", R.layout.market_menu);
      bindingIdByName.put("layout/master_activity_0", R.layout.master_activity);
      bindingIdByName.put("layout/master_frag_0", R.layout.master_frag);
      bindingIdByName.put("layout/master_menu_0", R.layout.master_menu);
      bindingIdByName.put("layout/menu_edit_activity_0", R.layout.menu_edit_activity);
      bindingIdByName.put("layout/menu_edit_item_0", R.layout.menu_edit_item);
      bindingIdByName.put("layout/mine_frag_0", R.layout.mine_frag);
      bindingIdByName.put("layout/mncg_account_info_head_0", R.layout.mncg_account_info_head);
      bindingIdByName.put("layout/mncg_cancellation_list_header_0", R.layout.mncg_cancellation_list_header);
      bindingIdByName.put("layout/mncg_game_list_0", R.layout.mncg_game_list);
      bindingIdByName.put("layout/mncg_home_game_empty_view_0", R.layout.mncg_home_game_empty_view);
      bindingIdByName.put("layout/mncg_home_middle_view_0", R.layout.mncg_home_middle_view);
      bindingIdByName.put("layout/mncg_my_trade_operation_panel_0", R.layout.mncg_my_trade_operation_panel);
      bindingIdByName.put("layout/mncg_my_trade_stock_price_0", R.layout.mncg_my_trade_stock_price);
      bindingIdByName.put("layout/mncg_nav_item_0", R.layout.mncg_nav_item);
      bindingIdByName.put("layout/mncg_secu_shares_item_0", R.layout.mncg_secu_shares_item);
      bindingIdByName.put("layout/mncg_trade_goods_drop_list_item_0", R.layout.mncg_trade_goods_drop_list_item);
      bindingIdByName.put("layout/mncg_yield_panel_0", R.layout.mncg_yield_panel);
      bindingIdByName.put("layout/mncgbuisness_frag_0", R.layout.mncgbuisness_frag);
      bindingIdByName.put("layout/mncgbusiness_item_0", R.layout.mncgbusiness_item);
      bindingIdByName.put("layout/mncggsbitem_0", R.layout.mncggsbitem);
      bindingIdByName.put("layout/mncggsblistitem_0", R.layout.mncggsblistitem);
      bindingIdByName.put("layout/mncghjbsubtitle_0", R.layout.mncghjbsubtitle);
      bindingIdByName.put("layout/mncgjbexchange_frag_0", R.layout.mncgjbexchange_frag);
      bindingIdByName.put("layout/mncgjbreset_frag_0", R.layout.mncgjbreset_frag);
      bindingIdByName.put("layout/mncgmyaccount_frag_0", R.layout.mncgmyaccount_frag);
      bindingIdByName.put("layout/mncgmycancel_frag_0", R.layout.mncgmycancel_frag);
      bindingIdByName.put("layout/mncgmycancel_item_0", R.layout.mncgmycancel_item);
      bindingIdByName.put("layout/mncgmyfanswatchitem_0", R.layout.mncgmyfanswatchitem);
      bindingIdByName.put("layout/mncgmyquery_frag_0", R.layout.mncgmyquery_frag);
      bindingIdByName.put("layout/mncgmytrade_frag_0", R.layout.mncgmytrade_frag);
      bindingIdByName.put("layout/mncgsecurecord_frag_0", R.layout.mncgsecurecord_frag);
      bindingIdByName.put("layout/mncgsecurecord_item_0", R.layout.mncgsecurecord_item);
      bindingIdByName.put("layout/mncgsecushareitem_0", R.layout.mncgsecushareitem);
      bindingIdByName.put("layout/mncgsecusharetitle_0", R.layout.mncgsecusharetitle);
      bindingIdByName.put("layout/mncgsecusharetradeitem_0", R.layout.mncgsecusharetradeitem);
      bindingIdByName.put("layout/mncgtradedroprecyclerv_0", R.layout.mncgtradedroprecyclerv);
      bindingIdByName.put("layout/mncgtraderecorditem_0", R.layout.mncgtraderecorditem);
      bindingIdByName.put("layout/mncgtradetitle_0", R.layout.mncgtradetitle);
      bindingIdByName.put("layout/mncgtradetrace_item_0", R.layout.mncgtradetrace_item);
      bindingIdByName.put("layout/more_pop_0", R.layout.more_pop);
      bindingIdByName.put("layout/more_sub_land_frag_0", R.layout.more_sub_land_frag);
      bindingIdByName.put("layout/more_sub_left_item_0", R.layout.more_sub_left_item);
      bindingIdByName.put("layout/msg_date_0", R.layout.msg_date);
      bindingIdByName.put("layout/msg_item_bottom_0", R.layout.msg_item_bottom);
      bindingIdByName.put("layout/msg_item_content_0", R.layout.msg_item_content);
      bindingIdByName.put("layout/msg_item_gap_0", R.layout.msg_item_gap);
      bindingIdByName.put("layout/msg_item_pic_in_0", R.layout.msg_item_pic_in);
      bindingIdByName.put("layout/msg_item_title_0", R.layout.msg_item_title);
      bindingIdByName.put("layout/msgnext_content_0", R.layout.msgnext_content);
      bindingIdByName.put("layout/msgnext_date_0", R.layout.msgnext_date);
      bindingIdByName.put("layout/msgnext_in_pic_0", R.layout.msgnext_in_pic);
      bindingIdByName.put("layout/nav_ind_item_0", R.layout.nav_ind_item);
      bindingIdByName.put("layout/nav_item_0", R.layout.nav_item);
      bindingIdByName.put("layout/nav_item_hold_0", R.layout.nav_item_hold);
      bindingIdByName.put("layout/nav_item_k_0", R.layout.nav_item_k);
      bindingIdByName.put("layout/nav_item_quote_0", R.layout.nav_item_quote);
      bindingIdByName.put("layout/nav_item_underline_0", R.layout.nav_item_underline);
      bindingIdByName.put("layout/nav_item_zxg_edit_0", R.layout.nav_item_zxg_edit);
      bindingIdByName.put("layout/nav_makert_0", R.layout.nav_makert);
      bindingIdByName.put("layout/new_more_activity_0", R.layout.new_more_activity);
      bindingIdByName.put("layout/news_ad_item_0", R.layout.news_ad_item);
      bindingIdByName.put("layout/news_banner_0", R.layout.news_banner);
      bindingIdByName.put("layout/news_banner_item_0", R.layout.news_banner_item);
      bindingIdByName.put("layout/news_frag_0", R.layout.news_frag);
      bindingIdByName.put("layout/news_item_0", R.layout.news_item);
      bindingIdByName.put("layout/news_menu_0", R.layout.news_menu);
      bindingIdByName.put("layout/news_nav_grid_item_0", R.layout.news_nav_grid_item);
      bindingIdByName.put("layout/news_nav_grid_page_0", R.layout.news_nav_grid_page);
      bindingIdByName.put("layout/news_top_0", R.layout.news_top);
      bindingIdByName.put("layout/newsb_top_0", R.layout.newsb_top);
      bindingIdByName.put("layout/northly_buy_top_0", R.layout.northly_buy_top);
      bindingIdByName.put("layout/northly_empty_item_0", R.layout.northly_empty_item);
      bindingIdByName.put("layout/northly_item_top_0", R.layout.northly_item_top);
      bindingIdByName.put("layout/northly_line_item_0", R.layout.northly_line_item);
      bindingIdByName.put("layout/northly_nav_0", R.layout.northly_nav);
      bindingIdByName.put("layout/northly_sell_top_0", R.layout.northly_sell_top);
      bindingIdByName.put("layout/northly_share_top_0", R.layout.northly_share_top);
      bindingIdByName.put("layout/northlystickview_0", R.layout.northlystickview);
      bindingIdByName.put("layout/northlytop_0", R.layout.northlytop);
      bindingIdByName.put("layout/northlytop_cur_five_ten_0", R.layout.northlytop_cur_five_ten);
      bindingIdByName.put("layout/northlytopview_0", R.layout.northlytopview);
      bindingIdByName.put("layout/northsouthdescribe_0", R.layout.northsouthdescribe);
      bindingIdByName.put("layout/okl_pop_tip_0", R.layout.okl_pop_tip);
      bindingIdByName.put("layout/page_alert_list_0", R.layout.page_alert_list);
      bindingIdByName.put("layout/page_alert_set_0", R.layout.page_alert_set);
      bindingIdByName.put("layout/page_hgt_fund_0", R.layout.page_hgt_fund);
      bindingIdByName.put("layout/page_hgt_fund_flow_goods_0", R.layout.page_hgt_fund_flow_goods);
      bindingIdByName.put("layout/page_hgt_fund_home_0", R.layout.page_hgt_fund_home);
      bindingIdByName.put("layout/patternerpopwin_0", R.layout.patternerpopwin);
      bindingIdByName.put("layout/photo_view_dialog_0", R.layout.photo_view_dialog);
      bindingIdByName.put("layout/pop_draw_line_0", R.layout.pop_draw_line);
      bindingIdByName.put("layout/pop_multi_kline_0", R.layout.pop_multi_kline);
      bindingIdByName.put("layout/pop_paint_color_0", R.layout.pop_paint_color);
      bindingIdByName.put("layout/pop_paint_line_width_0", R.layout.pop_paint_line_width);
      bindingIdByName.put("layout/pop_paint_text_size_0", R.layout.pop_paint_text_size);
      bindingIdByName.put("layout/pop_quote_sub_inds_0", R.layout.pop_quote_sub_inds);
      bindingIdByName.put("layout/privacyitem_0", R.layout.privacyitem);
      bindingIdByName.put("layout/privacyno_0", R.layout.privacyno);
      bindingIdByName.put("layout/privacywidthdrawview_0", R.layout.privacywidthdrawview);
      bindingIdByName.put("layout/privacywithdrawandagree_0", R.layout.privacywithdrawandagree);
      bindingIdByName.put("layout/pullrefreshingfootnewsgd_0", R.layout.pullrefreshingfootnewsgd);
      bindingIdByName.put("layout/quote_activity_0", R.layout.quote_activity);
      bindingIdByName.put("layout/quote_b_item_0", R.layout.quote_b_item);
      bindingIdByName.put("layout/quote_bottom_item_0", R.layout.quote_bottom_item);
      bindingIdByName.put("layout/quote_bottom_pop_item_0", R.layout.quote_bottom_pop_item);
      bindingIdByName.put("layout/quote_cmfb_nav_item_0", R.layout.quote_cmfb_nav_item);
      bindingIdByName.put("layout/quote_contrl_view_0", R.layout.quote_contrl_view);
      bindingIdByName.put("layout/quote_fb_frag_0", R.layout.quote_fb_frag);
      bindingIdByName.put("layout/quote_gg_item_0", R.layout.quote_gg_item);
      bindingIdByName.put("layout/quote_gl_0", R.layout.quote_gl);
      bindingIdByName.put("layout/quote_guide_dlg_0", R.layout.quote_guide_dlg);
      bindingIdByName.put("layout/quote_ind_guide_dlg_0", R.layout.quote_ind_guide_dlg);
      bindingIdByName.put("layout/quote_indicator_item_0", R.layout.quote_indicator_item);
      bindingIdByName.put("layout/quote_info_item_0", R.layout.quote_info_item);
      bindingIdByName.put("layout/quote_jp_frag_0", R.layout.quote_jp_frag);
      bindingIdByName.put("layout/quote_land_frag_0", R.layout.quote_land_frag);
      bindingIdByName.put("layout/quote_left_0", R.layout.quote_left);
      bindingIdByName.put("layout/quote_news_nav_item_0", R.layout.quote_news_nav_item);
      bindingIdByName.put("layout/quote_pop_menu_0", R.layout.quote_pop_menu);
      bindingIdByName.put("layout/quote_shi_dang_frag_0", R.layout.quote_shi_dang_frag);
      bindingIdByName.put("layout/quote_style_setting_item_0", R.layout.quote_style_setting_item);
      bindingIdByName.put("layout/quote_title_view_0", R.layout.quote_title_view);
      bindingIdByName.put("layout/quote_wd_div_0", R.layout.quote_wd_div);
      bindingIdByName.put("layout/quote_wd_handler_0", R.layout.quote_wd_handler);
      bindingIdByName.put("layout/quote_wd_item_0", R.layout.quote_wd_item);
      bindingIdByName.put("layout/quote_web_frag_0", R.layout.quote_web_frag);
      bindingIdByName.put("layout/quote_zj_0", R.layout.quote_zj);
      bindingIdByName.put("layout/rank_tool_item_0", R.layout.rank_tool_item);
      bindingIdByName.put("layout/rank_top_0", R.layout.rank_top);
      bindingIdByName.put("layout/rankland_left_0", R.layout.rankland_left);
      bindingIdByName.put("layout/regist_vercode_custom_view_0", R.layout.regist_vercode_custom_view);
      bindingIdByName.put("layout/searchanalysis_item_0", R.layout.searchanalysis_item);
      bindingIdByName.put("layout/share_grid_item_0", R.layout.share_grid_item);
      bindingIdByName.put("layout/share_gridview_0", R.layout.share_gridview);
      bindingIdByName.put("layout/share_menus_popwin_0", R.layout.share_menus_popwin);
      // This is the last of 500 put calls. The entries run in ascending order of key, compared
      // character by character. For example, "fs5_frag" comes before "fs_frag" because '5' sorts
      // before '_'. Likewise, "frag_zx_gd_header" comes before "frag_zxg" because '_' sorts before
      // 'g'. HashMap ignores insertion order, so the order has no effect on lookups. It only makes
      // a repeated key easy to spot, and a repeated key matters because a later put silently
      // replaces an earlier one with the same key. Keeping the order lets a new layout be added
      // next to its neighbours and a duplicate be seen at once.
      bindingIdByName.put("layout/shidangleague_0", R.layout.shidangleague);
    }
  }
}
