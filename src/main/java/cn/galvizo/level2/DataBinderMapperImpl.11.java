package cn.galvizo.level2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Maps generated layout ids to binding instances. The ids shown here sit in one contiguous block,
 * and each maps to a single "layout/<name>_0" tag.
 */
public class DataBinderMapperImpl extends android.databinding.DataBinderMapper {

  /**
   * Builds the binding for one layout id in the range 401 to 450. Each id accepts exactly one tag
   * string and creates exactly one binding class, and bindingComponent and view are handed to that
   * constructor unchanged. The binding class is picked by the id alone. Its name often has nothing
   * to do with the layout name, so a case must be changed by its id and tag, never by matching
   * names. For example, id 404 with tag "layout/more_pop_0" returns a GridThemeBinding. The same
   * id with tag "layout/news_menu_0" throws "The tag for more_pop is invalid. Received:
   * layout/news_menu_0".
   */
  private final ViewDataBinding createLayoutBinding3(DataBindingComponent bindingComponent, View view, int layoutId, Object tag) {
    switch(layoutId) {
    // The braces give each case its own block. Every case ends in either a return or a throw, so
    // no case falls through into the next one.
    case 401: {
      // The literal is the receiver of equals, so a null tag gives false and falls through to the
      // exception below instead of throwing a NullPointerException. Every case in this switch
      // follows the same rule. Only the exact "_0" form of the tag is accepted. Another suffix
      // such as "layout/mncgtraderecorditem_1", or a tag that belongs to a different layout, is
      // rejected.
      if ("layout/mncgtraderecorditem_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.MncgOthersDetailsBinding5(bindingComponent, view);
      }
      // The message quotes the layout name taken from the expected tag and the tag actually
      // received. A null tag prints as "null" here.
      throw new IllegalArgumentException("The tag for mncgtraderecorditem is invalid. Received: " + tag);
    }
    case 402: {
      if ("layout/mncgtradetitle_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.MncgOthersDetailsBinding7(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for mncgtradetitle is invalid. Received: " + tag);
    }
    case 403: {
      if ("layout/mncgtradetrace_item_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.MncgTradeTraceBinding4(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for mncgtradetrace_item is invalid. Received: " + tag);
    }
    case 404: {
      if ("layout/more_pop_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.GridThemeBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for more_pop is invalid. Received: " + tag);
    }
    case 405: {
      if ("layout/more_sub_land_frag_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.MoreSubViewLandBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for more_sub_land_frag is invalid. Received: " + tag);
    }
    case 406: {
      if ("layout/more_sub_left_item_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NavTabBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for more_sub_left_item is invalid. Received: " + tag);
    }
    case 407: {
      if ("layout/msg_date_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.ThemeTextBinding3(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for msg_date is invalid. Received: " + tag);
    }
    case 408: {
      if ("layout/msg_item_bottom_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.MsgItemBinding4(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for msg_item_bottom is invalid. Received: " + tag);
    }
    case 409: {
      if ("layout/msg_item_content_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.MsgItemBinding6(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for msg_item_content is invalid. Received: " + tag);
    }
    case 410: {
      if ("layout/msg_item_gap_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.ScaleBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for msg_item_gap is invalid. Received: " + tag);
    }
    case 411: {
      if ("layout/msg_item_pic_in_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.MsgAdItemBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for msg_item_pic_in is invalid. Received: " + tag);
    }
    case 412: {
      if ("layout/msg_item_title_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.MsgItemBinding7(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for msg_item_title is invalid. Received: " + tag);
    }
    case 413: {
      if ("layout/msgnext_content_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.ScrollNewsItemBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for msgnext_content is invalid. Received: " + tag);
    }
    case 414: {
      if ("layout/msgnext_date_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.ThemeTextBinding11(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for msgnext_date is invalid. Received: " + tag);
    }
    case 415: {
      if ("layout/msgnext_in_pic_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.MsgAdItemBinding2(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for msgnext_in_pic is invalid. Received: " + tag);
    }
    case 416: {
      if ("layout/nav_ind_item_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NavItemViewBinding2(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for nav_ind_item is invalid. Received: " + tag);
    }
    case 417: {
      if ("layout/nav_item_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NavItemBinding3(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for nav_item is invalid. Received: " + tag);
    }
    case 418: {
      if ("layout/nav_item_hold_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NavItemBinding5(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for nav_item_hold is invalid. Received: " + tag);
    }
    case 419: {
      if ("layout/nav_item_k_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NavIconBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for nav_item_k is invalid. Received: " + tag);
    }
    case 420: {
      if ("layout/nav_item_quote_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NavItemBinding13(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for nav_item_quote is invalid. Received: " + tag);
    }
    case 421: {
      if ("layout/nav_item_underline_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NavItemBinding17(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for nav_item_underline is invalid. Received: " + tag);
    }
    case 422: {
      if ("layout/nav_item_zxg_edit_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NavItemBinding19(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for nav_item_zxg_edit is invalid. Received: " + tag);
    }
    case 423: {
      if ("layout/nav_makert_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NavItemBinding24(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for nav_makert is invalid. Received: " + tag);
    }
    case 424: {
      if ("layout/new_more_activity_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NewsMoreBinding3(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for new_more_activity is invalid. Received: " + tag);
    }
    case 425: {
      if ("layout/news_ad_item_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.CombineAdBinding2(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for news_ad_item is invalid. Received: " + tag);
    }
    case 426: {
      if ("layout/news_banner_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.BannerBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for news_banner is invalid. Received: " + tag);
    }
    case 427: {
      if ("layout/news_banner_item_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NewsBannerBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for news_banner_item is invalid. Received: " + tag);
    }
    case 428: {
      if ("layout/news_frag_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NewsTabBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for news_frag is invalid. Received: " + tag);
    }
    case 429: {
      if ("layout/news_item_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NewsItemViewBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for news_item is invalid. Received: " + tag);
    }
    case 430: {
      if ("layout/news_menu_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NavItemScaleBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for news_menu is invalid. Received: " + tag);
    }
    case 431: {
      if ("layout/news_nav_grid_item_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.FxGridItemBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for news_nav_grid_item is invalid. Received: " + tag);
    }
    case 432: {
      if ("layout/news_nav_grid_page_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.GridBinding2(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for news_nav_grid_page is invalid. Received: " + tag);
    }
    case 433: {
      if ("layout/news_top_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.TopItemBinding2(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for news_top is invalid. Received: " + tag);
    }
    case 434: {
      if ("layout/newsb_top_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NewSbTopItemBinding2(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for newsb_top is invalid. Received: " + tag);
    }
    case 435: {
      if ("layout/northly_buy_top_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NorthlyTopItemBinding2(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for northly_buy_top is invalid. Received: " + tag);
    }
    case 436: {
      if ("layout/northly_empty_item_0".equals(tag)) {
        // This case and case 443 construct classes whose names end in "Impl", while the others do
        // not. The class given here is the one that is created, so keep the exact name when
        // editing.
        return new cn.galvizo.level2.databinding.ThemeBackgroundBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for northly_empty_item is invalid. Received: " + tag);
    }
    case 437: {
      if ("layout/northly_item_top_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NorthlyTopItemBinding3(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for northly_item_top is invalid. Received: " + tag);
    }
    case 438: {
      if ("layout/northly_line_item_0".equals(tag)) {
        // northly_line_item and northly_empty_item (case 436) map to two different classes even
        // though their names are alike. Do not merge these cases.
        return new cn.galvizo.level2.databinding.ThemeBackgroundBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for northly_line_item is invalid. Received: " + tag);
    }
    case 439: {
      if ("layout/northly_nav_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NavItemBinding39(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for northly_nav is invalid. Received: " + tag);
    }
    case 440: {
      if ("layout/northly_sell_top_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NorthlyTopItemBinding4(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for northly_sell_top is invalid. Received: " + tag);
    }
    case 441: {
      if ("layout/northly_share_top_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NorthlyTopItemBinding6(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for northly_share_top is invalid. Received: " + tag);
    }
    case 442: {
      if ("layout/northlystickview_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.AmountHistoryTendencyBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for northlystickview is invalid. Received: " + tag);
    }
    case 443: {
      if ("layout/northlytop_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.NorthlyTopBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for northlytop is invalid. Received: " + tag);
    }
    case 444: {
      if ("layout/northlytop_cur_five_ten_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.CurrencyItemBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for northlytop_cur_five_ten is invalid. Received: " + tag);
    }
    case 445: {
      if ("layout/northlytopview_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.ProfitBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for northlytopview is invalid. Received: " + tag);
    }
    case 446: {
      if ("layout/northsouthdescribe_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.ShtohkCurrencyBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for northsouthdescribe is invalid. Received: " + tag);
    }
    case 447: {
      if ("layout/okl_pop_tip_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.ItemRootBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for okl_pop_tip is invalid. Received: " + tag);
    }
    case 448: {
      if ("layout/page_alert_list_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.AlertListBinding2(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for page_alert_list is invalid. Received: " + tag);
    }
    case 449: {
      if ("layout/page_alert_set_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.AlertSetBinding2(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for page_alert_set is invalid. Received: " + tag);
    }
    case 450: {
      if ("layout/page_hgt_fund_0".equals(tag)) {
        return new cn.galvizo.level2.databinding.HgtFundFlowBinding2(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for page_hgt_fund is invalid. Received: " + tag);
    }
    }
    // Ids outside 401 to 450 match no case and end up here. An unknown id therefore gives null and
    // never an exception. Only a known id with the wrong tag throws. Callers must treat null as
    // "not handled by this method" rather than as a failed inflation.
    return null;
  }

}
