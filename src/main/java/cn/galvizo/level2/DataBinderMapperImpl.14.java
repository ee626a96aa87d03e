package cn.galvizo.level2;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import cn.galvizo.pf.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Maps layout resource ids to binding ids, dispatches view binding creation by those ids
// in blocks of 50, and resolves layout tag names to layout ids.
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Capacity 630 matches the highest binding id registered, so the array need not grow while it
   * fills. A layout id with no entry reads back as 0, which getDataBinder treats as "not handled
   * here".
   */
  private static final SparseIntArray bindingIdByLayoutId = new SparseIntArray(630);

  // Registers the binding ids 501 to 630.
  private static void putLayoutIds501To630() {
    // Each binding id must be unique and stay within 1 to 650. getDataBinder routes by block of
    // 50, and a value of 651 or more gives block 13, which has no case and yields null.
    SparseIntArray ids = DataBinderMapperImpl.bindingIdByLayoutId;
    ids.put(R.layout.shtohk_title, 501);
    ids.put(R.layout.similar_table_view_item, 502);
    ids.put(R.layout.similarbottomitem, 503);
    ids.put(R.layout.southly_item_top, 504);
    ids.put(R.layout.southlystickview, 505);
    ids.put(R.layout.southlytop, 506);
    ids.put(R.layout.southlytop_cur_five_ten, 507);
    ids.put(R.layout.southlytopview, 508);
    ids.put(R.layout.spec_deal_item, 509);
    ids.put(R.layout.spec_deal_title, 510);
    ids.put(R.layout.stock3minute_aty_layout, 511);
    ids.put(R.layout.stock3minute_historyrecord_aty_layout, 512);
    ids.put(R.layout.stock3minute_search_grid_item_layout, 513);
    ids.put(R.layout.stock_choose_delete_confirm, 514);
    ids.put(R.layout.stocks_frag, 515);
    ids.put(R.layout.study_item_senior, 516);
    ids.put(R.layout.study_item_senior_gap, 517);
    ids.put(R.layout.study_item_senior_inner, 518);
    ids.put(R.layout.study_item_senior_title, 519);
    ids.put(R.layout.study_system_gap, 520);
    ids.put(R.layout.study_system_item1, 521);
    ids.put(R.layout.study_system_item2, 522);
    ids.put(R.layout.study_system_item2_inner, 523);
    ids.put(R.layout.study_system_title, 524);
    ids.put(R.layout.study_today_live, 525);
    ids.put(R.layout.study_today_live_title, 526);
    ids.put(R.layout.style_settings_activity, 527);
    ids.put(R.layout.styledialog, 528);
    ids.put(R.layout.system_item0, 529);
    ids.put(R.layout.system_item1, 530);
    ids.put(R.layout.system_item1_gap, 531);
    ids.put(R.layout.system_item1_inner, 532);
    ids.put(R.layout.systemsettingbindphonenew, 533);
    ids.put(R.layout.szpx_item_ad_item, 534);
    ids.put(R.layout.szpx_item_vip_item, 535);
    ids.put(R.layout.szpx_single_item, 536);
    ids.put(R.layout.table_multi_hscroll_item, 537);
    ids.put(R.layout.table_multi_northly_item, 538);
    ids.put(R.layout.table_negative_view_item, 539);
    ids.put(R.layout.table_plus_view_item, 540);
    ids.put(R.layout.table_view_gpc_item, 541);
    ids.put(R.layout.table_view_head_item, 542);
    ids.put(R.layout.table_view_item, 543);
    ids.put(R.layout.table_view_item_patterner, 544);
    ids.put(R.layout.table_view_leaguer_item, 545);
    ids.put(R.layout.test_act_activity, 546);
    ids.put(R.layout.test_act_item, 547);
    ids.put(R.layout.tip_pop, 548);
    ids.put(R.layout.title_switch, 549);
    ids.put(R.layout.titleselectorradiogroup, 550);
    ids.put(R.layout.trade_ad_item, 551);
    ids.put(R.layout.trade_ad_item_item, 552);
    ids.put(R.layout.trade_frag, 553);
    ids.put(R.layout.trade_item, 554);
    ids.put(R.layout.tradedetail_empty, 555);
    ids.put(R.layout.tradedetailitem, 556);
    ids.put(R.layout.tsxgiteminner, 557);
    ids.put(R.layout.tsxgitemout, 558);
    ids.put(R.layout.tsxgtitle, 559);
    ids.put(R.layout.update_tip, 560);
    ids.put(R.layout.video_float, 561);
    ids.put(R.layout.video_item, 562);
    ids.put(R.layout.view_bubble_textview, 563);
    ids.put(R.layout.view_draw_tools, 564);
    ids.put(R.layout.view_pk_extra, 565);
    ids.put(R.layout.web_activity, 566);
    ids.put(R.layout.whats_new_activity, 567);
    ids.put(R.layout.whats_new_item, 568);
    ids.put(R.layout.wxyb_frag, 569);
    ids.put(R.layout.xgrightleftscrollnewitem, 570);
    ids.put(R.layout.xgstrategydialog, 571);
    ids.put(R.layout.xtxgiteminner, 572);
    ids.put(R.layout.xtxgitemout, 573);
    ids.put(R.layout.xtxgtitle, 574);
    ids.put(R.layout.xx_frag, 575);
    ids.put(R.layout.ydxgitem, 576);
    ids.put(R.layout.ydxgiteminner, 577);
    ids.put(R.layout.ydxgitemout, 578);
    ids.put(R.layout.ydxgtitle, 579);
    ids.put(R.layout.yingyebu_frag, 580);
    ids.put(R.layout.yingyebu_item, 581);
    ids.put(R.layout.yingyebu_nav_item, 582);
    ids.put(R.layout.ym_ask_stock_edit_layout, 583);
    ids.put(R.layout.ym_dialog_layout, 584);
    ids.put(R.layout.yw_indicator_layout, 585);
    ids.put(R.layout.yw_info_item, 586);
    ids.put(R.layout.yw_more, 587);
    ids.put(R.layout.zbyg_item_content, 588);
    ids.put(R.layout.zbyg_item_date, 589);
    ids.put(R.layout.zbyg_item_div, 590);
    ids.put(R.layout.zdlhauthhas_foot_item, 591);
    ids.put(R.layout.zdlhauthhas_item, 592);
    ids.put(R.layout.zdlhauthhas_top_item, 593);
    ids.put(R.layout.zdlhauthno_item, 594);
    ids.put(R.layout.zdlhauthno_subtitle_item, 595);
    ids.put(R.layout.zdlhauthno_title_item, 596);
    ids.put(R.layout.zf_frag, 597);
    ids.put(R.layout.zf_item, 598);
    ids.put(R.layout.zjpopwin, 599);
    ids.put(R.layout.zlbk_item, 600);
    ids.put(R.layout.zlstickchart, 601);
    ids.put(R.layout.ztfx_activity, 602);
    ids.put(R.layout.ztfx_mask, 603);
    ids.put(R.layout.ztfx_sort_item, 604);
    ids.put(R.layout.ztjx_activity, 605);
    ids.put(R.layout.ztjx_frag, 606);
    ids.put(R.layout.ztjx_news_item, 607);
    ids.put(R.layout.ztjx_stock_item, 608);
    ids.put(R.layout.ztjx_vp_item, 609);
    ids.put(R.layout.zx_gd_frag, 610);
    ids.put(R.layout.zx_gd_item, 611);
    ids.put(R.layout.zx_gg_frag, 612);
    ids.put(R.layout.zx_gg_histogram, 613);
    ids.put(R.layout.zx_gg_item, 614);
    ids.put(R.layout.zx_gg_top, 615);
    ids.put(R.layout.zx_ht_frag, 616);
    ids.put(R.layout.zx_yj_item, 617);
    ids.put(R.layout.zxg_added_dlg, 618);
    ids.put(R.layout.zxg_frag, 619);
    ids.put(R.layout.zxg_group_add_item, 620);
    ids.put(R.layout.zxg_group_edit_dlg, 621);
    ids.put(R.layout.zxg_group_edit_frag, 622);
    ids.put(R.layout.zxg_group_edit_item, 623);
    ids.put(R.layout.zxg_group_pop, 624);
    ids.put(R.layout.zxg_group_pop_item, 625);
    ids.put(R.layout.zxg_group_rename_dlg, 626);
    ids.put(R.layout.zxg_group_sort_edit_item, 627);
    ids.put(R.layout.zxgnewitem, 628);
    ids.put(R.layout.zxmorepopwin, 629);
    ids.put(R.layout.zxmorepopwin_item, 630);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new cn.galvizo.datalib.DataBinderMapperImpl());
    result.add(new cn.galvizo.tableview.DataBinderMapperImpl());
    result.add(new cn.galvizo.widget.pullrefresh.DataBinderMapperImpl());
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, so 0 marks a layout this mapper does not
    // own.
    int localizedLayoutId = bindingIdByLayoutId.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view without a tag cannot be bound, so an owned layout fails loudly here instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Subtracting 1 keeps ids 50, 100 and so on in the block that starts at 1, 51 and so on. For
      // example, id 537 gives (536) / 50 = 10 and goes to createBindingForLayout, id 50 gives 0,
      // and id 630 gives 12.
      switch((localizedLayoutId - 1) / 50) {
        case 0:  {
          return bindingForLayout(component, view, localizedLayoutId, tag);
        }
        case 1:  {
          return internalGetViewDataBinding(component, view, localizedLayoutId, tag);
        }
        case 2:  {
          return createLayoutBinding(component, view, localizedLayoutId, tag);
        }
        case 3:  {
          return createBindingForLayoutId(component, view, localizedLayoutId, tag);
        }
        case 4:  {
          return createBinding(component, view, localizedLayoutId, tag);
        }
        case 5:  {
          return createBindingForLayouts251To300(component, view, localizedLayoutId, tag);
        }
        case 6:  {
          return internalGetViewDataBinder(component, view, localizedLayoutId, tag);
        }
        case 7:  {
          return createBindingForLayouts351To400(component, view, localizedLayoutId, tag);
        }
        case 8:  {
          return createBindingForLayouts401To450(component, view, localizedLayoutId, tag);
        }
        case 9:  {
          return createBindingForLayouts451To500(component, view, localizedLayoutId, tag);
        }
        case 10:  {
          return createBindingForLayout(component, view, localizedLayoutId, tag);
        }
        case 11:  {
          return createBindingForLayouts551To600(component, view, localizedLayoutId, tag);
        }
        case 12:  {
          return createBindingForLayouts601To630(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unowned layouts and for any block number without a case.
    return null;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // This overload never builds a binding. It returns null for a null or empty array, an unowned
    // layout, or a tagged first view. Only the first element's tag is checked.
    if(view == null || view.length == 0 || bindingIdByLayoutId.get(layoutId) <= 0 || view[0].getTag() != null) {
      return null;
    }
    // Reached only for an owned layout whose first view has no tag.
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown name.
    if (tag == null) {
      return 0;
    }
    // The lookup yields null for an unknown name, so it is checked before unboxing to avoid a
    // NullPointerException.
    Integer tmpVal = LayoutNameMap.bindingIdByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * As a nested holder, this class's static block runs on first use, which is the first
   * getLayoutId call with a non-null tag. The name table is not built when the mapper is created.
   */
  private static class LayoutNameMap {
    /**
     * The map is sized for 630 entries, matching the layout count.
     */
    final static HashMap<String, Integer> bindingIdByName = new HashMap<String, Integer>(630);
    static {
      populateLayoutIds();
      fillLayoutIds();
    }
  }
}
