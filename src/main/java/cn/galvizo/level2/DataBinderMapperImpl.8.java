package cn.galvizo.level2;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import cn.galvizo.level2.databinding.AlertListItemBinding;
import cn.galvizo.level2.databinding.CombineAdItemBinding;
import cn.galvizo.level2.databinding.ConstraintItemBinding;
import cn.galvizo.level2.databinding.DigitalPriceBinding;
import cn.galvizo.level2.databinding.FkqsBkBinding4;
import cn.galvizo.level2.databinding.FrameTextBinding;
import cn.galvizo.level2.databinding.FundHeaderBinding;
import cn.galvizo.level2.databinding.FundStockItemBinding;
import cn.galvizo.level2.databinding.GoodsPriceBinding;
import cn.galvizo.level2.databinding.HgtFundFlowGoodsBinding2;
import cn.galvizo.level2.databinding.IndSettingBinding;
import cn.galvizo.level2.databinding.IndexBarBottomBinding2;
import cn.galvizo.level2.databinding.IndexItemBinding2;
import cn.galvizo.level2.databinding.IndexTopBinding3;
import cn.galvizo.level2.databinding.IndexTopItemBinding;
import cn.galvizo.level2.databinding.IndexZpsItemBinding2;
import cn.galvizo.level2.databinding.ItemInfoBinding;
import cn.galvizo.level2.databinding.ItemQuoteBinding;
import cn.galvizo.level2.databinding.KAnalysisBinding7;
import cn.galvizo.level2.databinding.KAnalysisIntervalBinding;
import cn.galvizo.level2.databinding.KeyboardBinding2;
import cn.galvizo.level2.databinding.KeyboardFuncKeyBinding;
import cn.galvizo.level2.databinding.KeyboardLayoutBinding;
import cn.galvizo.level2.databinding.ListWithTitleBinding;
import cn.galvizo.level2.databinding.LockItemBinding;
import cn.galvizo.level2.databinding.NavIconBinding2;
import cn.galvizo.level2.databinding.NavItemBinding12;
import cn.galvizo.level2.databinding.NavItemBinding22;
import cn.galvizo.level2.databinding.NorthSouthFundDetailBinding;
import cn.galvizo.level2.databinding.NorthSouthFundItemBinding;
import cn.galvizo.level2.databinding.NorthSouthFundItemBinding2;
import cn.galvizo.level2.databinding.NorthSouthFundItemBinding3;
import cn.galvizo.level2.databinding.ObservableBinding;
import cn.galvizo.level2.databinding.PriceRowBinding;
import cn.galvizo.level2.databinding.ScaledLayoutBinding4;
import cn.galvizo.level2.databinding.ScaledTextBinding2;
import cn.galvizo.level2.databinding.ShrinkTextBinding;
import cn.galvizo.level2.databinding.ShrinkTextBinding2;
import cn.galvizo.level2.databinding.ShrinkTextRowBinding;
import cn.galvizo.level2.databinding.SimpleTextBinding2;
import cn.galvizo.level2.databinding.StockItemBinding3;
import cn.galvizo.level2.databinding.StockNoteBinding;
import cn.galvizo.level2.databinding.TextItemBinding;
import cn.galvizo.level2.databinding.ThemeCheckBoxBinding;
import cn.galvizo.level2.databinding.ThemeColorBinding;
import cn.galvizo.level2.databinding.ThemeSwitchBinding3;
import cn.galvizo.level2.databinding.ThemeTextBinding7;
import cn.galvizo.level2.databinding.ThemedLayoutBinding;
import cn.galvizo.level2.databinding.TopAdBinding;
import cn.galvizo.level2.databinding.TopListBinding;

/*
 * Part of the generated binder mapper. This section maps layout tags for
 * layout ids 251 to 300 to their binding classes, and rejects any tag that
 * does not match the expected layout name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Builds the binding for a layout id in the range 251 to 300, the second block of the generated
   * mapper. Each id accepts exactly one tag, "layout/" plus the layout name plus "_0", and returns
   * a new binding of the class paired with that id. A matching id with any other tag throws
   * instead of returning null, so a view whose tag is missing or belongs to another layout never
   * gets bound to the wrong class. An id outside this range falls through the switch to the null
   * return at the end.
   */
  private final ViewDataBinding createBinding2(DataBindingComponent bindingComponent, View view, int layoutId, Object tag) {
    // The case values must stay consecutive and in step with the layout ids used elsewhere in the
    // mapper. Moving a layout to a different id without moving its case pairs the view with the
    // wrong binding class or sends it to the null return.
    switch(layoutId) {
      case 251: {
        // The literal is the receiver of equals, so a null tag does not throw
        // NullPointerException. It fails the match and reaches the IllegalArgumentException below,
        // whose message then ends in "Received: null".
        if ("layout/include_header_info_hgt_fund_pager_0".equals(tag)) {
          return new PriceRowBinding(bindingComponent, view);
        }
        // The message names the layout without the "layout/" prefix and "_0" suffix, and it
        // appends whatever tag arrived so the mismatch can be seen in the stack trace.
        throw new IllegalArgumentException("The tag for include_header_info_hgt_fund_pager is invalid. Received: " + tag);
      }
      case 252: {
        if ("layout/include_hgt_fund_header_tabs_0".equals(tag)) {
          return new HgtFundFlowGoodsBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_hgt_fund_header_tabs is invalid. Received: " + tag);
      }
      case 253: {
        if ("layout/include_hgt_fund_header_top10_0".equals(tag)) {
          return new FundHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_hgt_fund_header_top10 is invalid. Received: " + tag);
      }
      case 254: {
        if ("layout/include_hgt_fund_header_top_share_0".equals(tag)) {
          return new NorthSouthFundItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_hgt_fund_header_top_share is invalid. Received: " + tag);
      }
      case 255: {
        if ("layout/include_k_analysis_interval_info_0".equals(tag)) {
          return new KAnalysisIntervalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_k_analysis_interval_info is invalid. Received: " + tag);
      }
      case 256: {
        if ("layout/include_k_analysis_interval_items_data_0".equals(tag)) {
          return new GoodsPriceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_k_analysis_interval_items_data is invalid. Received: " + tag);
      }
      case 257: {
        if ("layout/include_k_analysis_pankou_0".equals(tag)) {
          return new KAnalysisBinding7(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_k_analysis_pankou is invalid. Received: " + tag);
      }
      case 258: {
        // The three keyboard layouts at 258 to 260 each have their own binding class. Changing the
        // tag in one case without the matching layout file makes every inflation of that keyboard
        // throw.
        if ("layout/include_keyboard_digit_0".equals(tag)) {
          return new KeyboardBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_keyboard_digit is invalid. Received: " + tag);
      }
      case 259: {
        if ("layout/include_keyboard_english_0".equals(tag)) {
          return new KeyboardLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_keyboard_english is invalid. Received: " + tag);
      }
      case 260: {
        if ("layout/include_keyboard_voice_0".equals(tag)) {
          return new KeyboardFuncKeyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_keyboard_voice is invalid. Received: " + tag);
      }
      case 261: {
        if ("layout/include_section_normal_0".equals(tag)) {
          return new TextItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_section_normal is invalid. Received: " + tag);
      }
      case 262: {
        if ("layout/ind2_pop_item_0".equals(tag)) {
          return new ShrinkTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ind2_pop_item is invalid. Received: " + tag);
      }
      case 263: {
        if ("layout/ind2_select_pop_0".equals(tag)) {
          return new ListWithTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ind2_select_pop is invalid. Received: " + tag);
      }
      case 264: {
        if ("layout/ind_mask_0".equals(tag)) {
          return new LockItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ind_mask is invalid. Received: " + tag);
      }
      case 265: {
        if ("layout/ind_pop_empty_0".equals(tag)) {
          return new ConstraintItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ind_pop_empty is invalid. Received: " + tag);
      }
      case 266: {
        if ("layout/ind_pop_item_0".equals(tag)) {
          return new ShrinkTextBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ind_pop_item is invalid. Received: " + tag);
      }
      case 267: {
        if ("layout/ind_setting_charts_0".equals(tag)) {
          return new ThemeCheckBoxBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ind_setting_charts is invalid. Received: " + tag);
      }
      case 268: {
        if ("layout/ind_setting_group_0".equals(tag)) {
          return new ThemeColorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ind_setting_group is invalid. Received: " + tag);
      }
      case 269: {
        if ("layout/ind_setting_item_0".equals(tag)) {
          return new IndSettingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ind_setting_item is invalid. Received: " + tag);
      }
      case 270: {
        if ("layout/ind_setting_tssz_0".equals(tag)) {
          return new StockNoteBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ind_setting_tssz is invalid. Received: " + tag);
      }
      case 271: {
        if ("layout/index_bar_bottom_vs_0".equals(tag)) {
          return new IndexBarBottomBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for index_bar_bottom_vs is invalid. Received: " + tag);
      }
      case 272: {
        if ("layout/index_content_item_0".equals(tag)) {
          return new IndexItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for index_content_item is invalid. Received: " + tag);
      }
      case 273: {
        if ("layout/index_top_gv_0".equals(tag)) {
          return new IndexTopBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for index_top_gv is invalid. Received: " + tag);
      }
      case 274: {
        if ("layout/index_top_gv_item_0".equals(tag)) {
          return new IndexTopItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for index_top_gv_item is invalid. Received: " + tag);
      }
      case 275: {
        if ("layout/index_top_szs_item_0".equals(tag)) {
          return new IndexZpsItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for index_top_szs_item is invalid. Received: " + tag);
      }
      case 276: {
        if ("layout/indexsort_item_0".equals(tag)) {
          return new ThemedLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for indexsort_item is invalid. Received: " + tag);
      }
      case 277: {
        if ("layout/indicator_item_0".equals(tag)) {
          return new NavIconBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for indicator_item is invalid. Received: " + tag);
      }
      case 278: {
        if ("layout/intelligent_ad_item_0".equals(tag)) {
          return new CombineAdItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for intelligent_ad_item is invalid. Received: " + tag);
      }
      case 279: {
        if ("layout/intelligentaddzxggray_0".equals(tag)) {
          return new StockItemBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for intelligentaddzxggray is invalid. Received: " + tag);
      }
      case 280: {
        if ("layout/intelligentaddzxgyellow_0".equals(tag)) {
          return new ThemeSwitchBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for intelligentaddzxgyellow is invalid. Received: " + tag);
      }
      case 281: {
        if ("layout/intelligentads_0".equals(tag)) {
          return new TopAdBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for intelligentads is invalid. Received: " + tag);
      }
      // This header layout and the item layout at 300 share the "top_share" name but use two
      // different classes, NorthSouthFundItemBinding2 here and NorthSouthFundItemBinding there.
      // Keep them apart when editing either case.
      case 282: {
        if ("layout/intelligentadsnull_0".equals(tag)) {
          return new ObservableBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for intelligentadsnull is invalid. Received: " + tag);
      }
      case 283: {
        if ("layout/intelligentconditionitem_0".equals(tag)) {
          // ind2_pop_item and ind_pop_item at 266 are separate layouts with separate classes,
          // ShrinkTextBinding and ShrinkTextBinding2. Swapping them compiles but binds fields to
          // the wrong views.
          return new SimpleTextBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for intelligentconditionitem is invalid. Received: " + tag);
      }
      case 284: {
        if ("layout/intelligentconditionsucitem_0".equals(tag)) {
          return new ItemQuoteBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for intelligentconditionsucitem is invalid. Received: " + tag);
      }
      case 285: {
        if ("layout/intelligenttopitem_0".equals(tag)) {
          return new TopListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for intelligenttopitem is invalid. Received: " + tag);
      }
      case 286: {
        if ("layout/intelligentxg_top_leftrightspace_0".equals(tag)) {
          return new ScaledLayoutBinding4(bindingComponent, view);
        }
        // Like every case, this one returns a fresh binding object on each call. Nothing in this
        // method caches or reuses bindings across views.
        throw new IllegalArgumentException("The tag for intelligentxg_top_leftrightspace is invalid. Received: " + tag);
      }
      case 287: {
        if ("layout/item_alert_list_0".equals(tag)) {
          return new AlertListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_alert_list is invalid. Received: " + tag);
      }
      case 288: {
        if ("layout/item_ashare_more_grid_0".equals(tag)) {
          return new ShrinkTextRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ashare_more_grid is invalid. Received: " + tag);
      }
      // The five item_hgt_fund_content cases from 296 to 300 each map to a different class. Class
      // names do not follow layout names, so the pairing in each case is the only record of which
      // class belongs to which layout.
      case 289: {
        if ("layout/item_blank_0".equals(tag)) {
          return new ScaledTextBinding2(bindingComponent, view);
        }
        // Last id in this block. A layout id above 300 needs its own case in another part of the
        // mapper, or it will get null from this method.
        throw new IllegalArgumentException("The tag for item_blank is invalid. Received: " + tag);
      }
      case 290: {
        if ("layout/item_ccjl_tab_0".equals(tag)) {
          return new NavItemBinding12(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ccjl_tab is invalid. Received: " + tag);
      }
      case 291: {
        if ("layout/item_chat_0".equals(tag)) {
          return new ItemInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_chat is invalid. Received: " + tag);
      }
      case 292: {
        if ("layout/item_emoji_list_0".equals(tag)) {
          return new FrameTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_emoji_list is invalid. Received: " + tag);
      }
      case 293: {
        if ("layout/item_fbzb_tab_0".equals(tag)) {
          return new NavItemBinding22(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fbzb_tab is invalid. Received: " + tag);
      }
      case 294: {
        if ("layout/item_fengkou_strong_bk_0".equals(tag)) {
          return new FkqsBkBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fengkou_strong_bk is invalid. Received: " + tag);
      }
      case 295: {
        if ("layout/item_gszb_title_0".equals(tag)) {
          return new ThemeTextBinding7(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_gszb_title is invalid. Received: " + tag);
      }
      case 296: {
        if ("layout/item_hgt_fund_content_top10_0".equals(tag)) {
          return new DigitalPriceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_hgt_fund_content_top10 is invalid. Received: " + tag);
      }
      case 297: {
        if ("layout/item_hgt_fund_content_top_buy_0".equals(tag)) {
          return new NorthSouthFundItemBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_hgt_fund_content_top_buy is invalid. Received: " + tag);
      }
      case 298: {
        if ("layout/item_hgt_fund_content_top_industry_0".equals(tag)) {
          return new FundStockItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_hgt_fund_content_top_industry is invalid. Received: " + tag);
      }
      case 299: {
        if ("layout/item_hgt_fund_content_top_sell_0".equals(tag)) {
          return new NorthSouthFundDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_hgt_fund_content_top_sell is invalid. Received: " + tag);
      }
      case 300: {
        if ("layout/item_hgt_fund_content_top_share_0".equals(tag)) {
          return new NorthSouthFundItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_hgt_fund_content_top_share is invalid. Received: " + tag);
      }
    }
    // Reached only when layoutId is not between 251 and 300. Null here means "not handled by this
    // block", not a failed match, because a failed tag match inside a case always throws before
    // getting here.
    return null;
  }

}
