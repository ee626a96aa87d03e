package cn.galvizo.level2;
import cn.galvizo.pf.R;
import java.util.HashMap;

/**
 * Data binding looks up generated bindings through this mapper by layout resource id or by layout
 * tag string. The two tables below are the lookup data for those paths.
 */
public class DataBinderMapperImpl extends android.databinding.DataBinderMapper {

  /**
   * Sized for 630 entries up front so the arrays do not have to grow while they are filled.
   * SparseIntArray.get on a layout id that is absent returns 0 rather than throwing, so callers
   * must treat 0 as "no binding".
   */
  private static final android.util.SparseIntArray bindingIdByLayoutId
      = new android.util.SparseIntArray(630);


  // Maps generated layout tags ("layout/<name>_0") to layout resource ids.
  private static class LayoutNameMap {
    /**
     * A HashMap built with capacity 630 rounds up to 1024 buckets. With the default load factor of
     * 0.75 it resizes only after 768 entries, so this table can grow by about 138 layouts before a
     * rehash. Lookups must use the exact key text, including the "layout/" prefix and the "_0"
     * suffix. A bare layout name or a missing suffix returns null.
     */
    static final HashMap<String, Integer> bindingIdByName
        = new HashMap<String, Integer>(630);
    /**
     * Running this a second time puts the same keys with the same values, so the map ends up
     * unchanged. Each key appears once, so no put here replaces an earlier one. If two lines ever
     * shared a key, the later line's layout id would silently win.
     */
    private static void fillLayoutIds() {
      // This local name shadows the static field but refers to the same map object, so every put
      // below lands in LayoutNameMap.bindingIdByName.
      HashMap<String, Integer> bindingIdByName = LayoutNameMap.bindingIdByName;
      // Entries follow the alphabetical order of the layout names. That order has no effect on a
      // HashMap, but keeping it makes a duplicated or missing layout easy to spot. Each key is the
      // layout name wrapped as "layout/<name>_0" and maps to R.layout.<name>. For example,
      // "layout/shtohk_title_0" maps to R.layout.shtohk_title. Adding a layout means adding one
      // line in this same shape.
      bindingIdByName.put("layout/shtohk_title_0", R.layout.shtohk_title);
      bindingIdByName.put("layout/similar_table_view_item_0", R.layout.similar_table_view_item);
      bindingIdByName.put("layout/similarbottomitem_0", R.layout.similarbottomitem);
      bindingIdByName.put("layout/southly_item_top_0", R.layout.southly_item_top);
      bindingIdByName.put("layout/southlystickview_0", R.layout.southlystickview);
      bindingIdByName.put("layout/southlytop_0", R.layout.southlytop);
      bindingIdByName.put("layout/southlytop_cur_five_ten_0", R.layout.southlytop_cur_five_ten);
      bindingIdByName.put("layout/southlytopview_0", R.layout.southlytopview);
      bindingIdByName.put("layout/spec_deal_item_0", R.layout.spec_deal_item);
      bindingIdByName.put("layout/spec_deal_title_0", R.layout.spec_deal_title);
      // Names that contain digits, like stock3minute, keep them unchanged in both the key and the
      // R.layout field. Only the "layout/" prefix and the "_0" suffix are added.
      bindingIdByName.put("layout/stock3minute_aty_layout_0", R.layout.stock3minute_aty_layout);
      bindingIdByName.put("layout/stock3minute_historyrecord_aty_layout_0", R.layout.stock3minute_historyrecord_aty_layout);
      bindingIdByName.put("layout/stock3minute_search_grid_item_layout_0", R.layout.stock3minute_search_grid_item_layout);
      bindingIdByName.put("layout/stock_choose_delete_confirm_0", R.layout.stock_choose_delete_confirm);
      bindingIdByName.put("layout/stocks_frag_0", R.layout.stocks_frag);
      bindingIdByName.put("layout/study_item_senior_0", R.layout.study_item_senior);
      bindingIdByName.put("layout/study_item_senior_gap_0", R.layout.study_item_senior_gap);
      bindingIdByName.put("layout/study_item_senior_inner_0", R.layout.study_item_senior_inner);
      bindingIdByName.put("layout/study_item_senior_title_0", R.layout.study_item_senior_title);
      bindingIdByName.put("layout/study_system_gap_0", R.layout.study_system_gap);
      // Here the digit ends the layout name itself, so the key reads "study_system_item1_0". The
      // trailing "_0" is still the only suffix added.
      bindingIdByName.put("layout/study_system_item1_0", R.layout.study_system_item1);
      bindingIdByName.put("layout/study_system_item2_0", R.layout.study_system_item2);
      bindingIdByName.put("layout/study_system_item2_inner_0", R.layout.study_system_item2_inner);
      bindingIdByName.put("layout/study_system_title_0", R.layout.study_system_title);
      bindingIdByName.put("layout/study_today_live_0", R.layout.study_today_live);
      bindingIdByName.put("layout/study_today_live_title_0", R.layout.study_today_live_title);
      bindingIdByName.put("layout/style_settings_activity_0", R.layout.style_settings_activity);
      bindingIdByName.put("layout/styledialog_0", R.layout.styledialog);
      // In "system_item0_0" the first 0 belongs to the layout name and the last "_0" is the added
      // suffix. Removing it twice would give the wrong name.
      bindingIdByName.put("layout/system_item0_0", R.layout.system_item0);
      bindingIdByName.put("layout/system_item1_0", R.layout.system_item1);
      bindingIdByName.put("layout/system_item1_gap_0", R.layout.system_item1_gap);
      bindingIdByName.put("layout/system_item1_inner_0", R.layout.system_item1_inner);
      bindingIdByName.put("layout/systemsettingbindphonenew_0", R.layout.systemsettingbindphonenew);
      bindingIdByName.put("layout/szpx_item_ad_item_0", R.layout.szpx_item_ad_item);
      bindingIdByName.put("layout/szpx_item_vip_item_0", R.layout.szpx_item_vip_item);
      bindingIdByName.put("layout/szpx_single_item_0", R.layout.szpx_single_item);
      bindingIdByName.put("layout/table_multi_hscroll_item_0", R.layout.table_multi_hscroll_item);
      bindingIdByName.put("layout/table_multi_northly_item_0", R.layout.table_multi_northly_item);
      bindingIdByName.put("layout/table_negative_view_item_0", R.layout.table_negative_view_item);
      bindingIdByName.put("layout/table_plus_view_item_0", R.layout.table_plus_view_item);
      bindingIdByName.put("layout/table_view_gpc_item_0", R.layout.table_view_gpc_item);
      bindingIdByName.put("layout/table_view_head_item_0", R.layout.table_view_head_item);
      bindingIdByName.put("layout/table_view_item_0", R.layout.table_view_item);
      bindingIdByName.put("layout/table_view_item_patterner_0", R.layout.table_view_item_patterner);
      bindingIdByName.put("layout/table_view_leaguer_item_0", R.layout.table_view_leaguer_item);
      bindingIdByName.put("layout/test_act_activity_0", R.layout.test_act_activity);
      bindingIdByName.put("layout/test_act_item_0", R.layout.test_act_item);
      bindingIdByName.put("layout/tip_pop_0", R.layout.tip_pop);
      bindingIdByName.put("layout/title_switch_0", R.layout.title_switch);
      bindingIdByName.put("layout/titleselectorradiogroup_0", R.layout.titleselectorradiogroup);
      bindingIdByName.put("layout/trade_ad_item_0", R.layout.trade_ad_item);
      bindingIdByName.put("layout/trade_ad_item_item_0", R.layout.trade_ad_item_item);
      bindingIdByName.put("layout/trade_frag_0", R.layout.trade_frag);
      bindingIdByName.put("layout/trade_item_0", R.layout.trade_item);
      bindingIdByName.put("layout/tradedetail_empty_0", R.layout.tradedetail_empty);
      bindingIdByName.put("layout/tradedetailitem_0", R.layout.tradedetailitem);
      bindingIdByName.put("layout/tsxgiteminner_0", R.layout.tsxgiteminner);
      bindingIdByName.put("layout/tsxgitemout_0", R.layout.tsxgitemout);
      bindingIdByName.put("layout/tsxgtitle_0", R.layout.tsxgtitle);
      bindingIdByName.put("layout/update_tip_0", R.layout.update_tip);
      bindingIdByName.put("layout/video_float_0", R.layout.video_float);
      bindingIdByName.put("layout/video_item_0", R.layout.video_item);
      bindingIdByName.put("layout/view_bubble_textview_0", R.layout.view_bubble_textview);
      bindingIdByName.put("layout/view_draw_tools_0", R.layout.view_draw_tools);
      bindingIdByName.put("layout/view_pk_extra_0", R.layout.view_pk_extra);
      bindingIdByName.put("layout/web_activity_0", R.layout.web_activity);
      bindingIdByName.put("layout/whats_new_activity_0", R.layout.whats_new_activity);
      bindingIdByName.put("layout/whats_new_item_0", R.layout.whats_new_item);
      bindingIdByName.put("layout/wxyb_frag_0", R.layout.wxyb_frag);
      bindingIdByName.put("layout/xgrightleftscrollnewitem_0", R.layout.xgrightleftscrollnewitem);
      bindingIdByName.put("layout/xgstrategydialog_0", R.layout.xgstrategydialog);
      bindingIdByName.put("layout/xtxgiteminner_0", R.layout.xtxgiteminner);
      bindingIdByName.put("layout/xtxgitemout_0", R.layout.xtxgitemout);
      bindingIdByName.put("layout/xtxgtitle_0", R.layout.xtxgtitle);
      bindingIdByName.put("layout/xx_frag_0", R.layout.xx_frag);
      bindingIdByName.put("layout/ydxgitem_0", R.layout.ydxgitem);
      bindingIdByName.put("layout/ydxgiteminner_0", R.layout.ydxgiteminner);
      bindingIdByName.put("layout/ydxgitemout_0", R.layout.ydxgitemout);
      bindingIdByName.put("layout/ydxgtitle_0", R.layout.ydxgtitle);
      bindingIdByName.put("layout/yingyebu_frag_0", R.layout.yingyebu_frag);
      bindingIdByName.put("layout/yingyebu_item_0", R.layout.yingyebu_item);
      bindingIdByName.put("layout/yingyebu_nav_item_0", R.layout.yingyebu_nav_item);
      bindingIdByName.put("layout/ym_ask_stock_edit_layout_0", R.layout.ym_ask_stock_edit_layout);
      bindingIdByName.put("layout/ym_dialog_layout_0", R.layout.ym_dialog_layout);
      bindingIdByName.put("layout/yw_indicator_layout_0", R.layout.yw_indicator_layout);
      bindingIdByName.put("layout/yw_info_item_0", R.layout.yw_info_item);
      bindingIdByName.put("layout/yw_more_0", R.layout.yw_more);
      bindingIdByName.put("layout/zbyg_item_content_0", R.layout.zbyg_item_content);
      bindingIdByName.put("layout/zbyg_item_date_0", R.layout.zbyg_item_date);
      bindingIdByName.put("layout/zbyg_item_div_0", R.layout.zbyg_item_div);
      bindingIdByName.put("layout/zdlhauthhas_foot_item_0", R.layout.zdlhauthhas_foot_item);
      bindingIdByName.put("layout/zdlhauthhas_item_0", R.layout.zdlhauthhas_item);
      bindingIdByName.put("layout/zdlhauthhas_top_item_0", R.layout.zdlhauthhas_top_item);
      bindingIdByName.put("layout/zdlhauthno_item_0", R.layout.zdlhauthno_item);
      bindingIdByName.put("layout/zdlhauthno_subtitle_item_0", R.layout.zdlhauthno_subtitle_item);
      bindingIdByName.put("layout/zdlhauthno_title_item_0", R.layout.zdlhauthno_title_item);
      bindingIdByName.put("layout/zf_frag_0", R.layout.zf_frag);
      bindingIdByName.put("layout/zf_item_0", R.layout.zf_item);
      bindingIdByName.put("layout/zjpopwin_0", R.layout.zjpopwin);
      bindingIdByName.put("layout/zlbk_item_0", R.layout.zlbk_item);
      bindingIdByName.put("layout/zlstickchart_0", R.layout.zlstickchart);
      bindingIdByName.put("layout/ztfx_activity_0", R.layout.ztfx_activity);
      bindingIdByName.put("layout/ztfx_mask_0", R.layout.ztfx_mask);
      bindingIdByName.put("layout/ztfx_sort_item_0", R.layout.ztfx_sort_item);
      bindingIdByName.put("layout/ztjx_activity_0", R.layout.ztjx_activity);
      bindingIdByName.put("layout/ztjx_frag_0", R.layout.ztjx_frag);
      bindingIdByName.put("layout/ztjx_news_item_0", R.layout.ztjx_news_item);
      bindingIdByName.put("layout/ztjx_stock_item_0", R.layout.ztjx_stock_item);
      bindingIdByName.put("layout/ztjx_vp_item_0", R.layout.ztjx_vp_item);
      bindingIdByName.put("layout/zx_gd_frag_0", R.layout.zx_gd_frag);
      bindingIdByName.put("layout/zx_gd_item_0", R.layout.zx_gd_item);
      bindingIdByName.put("layout/zx_gg_frag_0", R.layout.zx_gg_frag);
      bindingIdByName.put("layout/zx_gg_histogram_0", R.layout.zx_gg_histogram);
      bindingIdByName.put("layout/zx_gg_item_0", R.layout.zx_gg_item);
      bindingIdByName.put("layout/zx_gg_top_0", R.layout.zx_gg_top);
      bindingIdByName.put("layout/zx_ht_frag_0", R.layout.zx_ht_frag);
      bindingIdByName.put("layout/zx_yj_item_0", R.layout.zx_yj_item);
      bindingIdByName.put("layout/zxg_added_dlg_0", R.layout.zxg_added_dlg);
      bindingIdByName.put("layout/zxg_frag_0", R.layout.zxg_frag);
      bindingIdByName.put("layout/zxg_group_add_item_0", R.layout.zxg_group_add_item);
      bindingIdByName.put("layout/zxg_group_edit_dlg_0", R.layout.zxg_group_edit_dlg);
      bindingIdByName.put("layout/zxg_group_edit_frag_0", R.layout.zxg_group_edit_frag);
      bindingIdByName.put("layout/zxg_group_edit_item_0", R.layout.zxg_group_edit_item);
      bindingIdByName.put("layout/zxg_group_pop_0", R.layout.zxg_group_pop);
      bindingIdByName.put("layout/zxg_group_pop_item_0", R.layout.zxg_group_pop_item);
      bindingIdByName.put("layout/zxg_group_rename_dlg_0", R.layout.zxg_group_rename_dlg);
      bindingIdByName.put("layout/zxg_group_sort_edit_item_0", R.layout.zxg_group_sort_edit_item);
      bindingIdByName.put("layout/zxgnewitem_0", R.layout.zxgnewitem);
      bindingIdByName.put("layout/zxmorepopwin_0", R.layout.zxmorepopwin);
      // This is the last entry. The map holds only the layouts listed above, so any other tag
      // lookup returns null.
      bindingIdByName.put("layout/zxmorepopwin_item_0", R.layout.zxmorepopwin_item);
    }
  }
}
