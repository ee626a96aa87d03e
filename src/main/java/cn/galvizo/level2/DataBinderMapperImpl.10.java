package cn.galvizo.level2;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import cn.galvizo.level2.databinding.HistoryFundJlBinding;
import cn.galvizo.level2.databinding.FrameBinding2;
import cn.galvizo.level2.databinding.NavItemBinding2;
import cn.galvizo.level2.databinding.NavTextBinding;
import cn.galvizo.level2.databinding.TodayFundJlBinding;
import cn.galvizo.level2.databinding.MasterBinding2;
import cn.galvizo.level2.databinding.SecuSharesBinding;
import cn.galvizo.level2.databinding.MncgMyFansWatItemBinding;
import cn.galvizo.level2.databinding.TodayFundTrendLayoutBinding;
import cn.galvizo.level2.databinding.NavItemBinding8;
import cn.galvizo.level2.databinding.ThemeTextBinding2;
import cn.galvizo.level2.databinding.MncgTitleBarBinding;
import cn.galvizo.level2.databinding.IndicatorBoardBinding;
import cn.galvizo.level2.databinding.MenuEditBinding2;
import cn.galvizo.level2.databinding.YieldColorFlagBinding;
import cn.galvizo.level2.databinding.MncgMyTradeBinding2;
import cn.galvizo.level2.databinding.NavItemBinding16;
import cn.galvizo.level2.databinding.MenuEditItemBinding;
import cn.galvizo.level2.databinding.MncgBuisnessCompleteBinding;
import cn.galvizo.level2.databinding.MncgSecuRecordBinding2;
import cn.galvizo.level2.databinding.PopItemBinding2;
import cn.galvizo.level2.databinding.MineFragBinding;
import cn.galvizo.level2.databinding.MncgBusinessCompleteBinding2;
import cn.galvizo.level2.databinding.MncgSecuRecordBinding3;
import cn.galvizo.level2.databinding.NavItemBinding23;
import cn.galvizo.level2.databinding.AccountInfoBinding;
import cn.galvizo.level2.databinding.MncgGsbEntryItemBinding;
import cn.galvizo.level2.databinding.MncgSecushareItemBinding;
import cn.galvizo.level2.databinding.LoadingBinding;
import cn.galvizo.level2.databinding.StockPriceRowBinding;
import cn.galvizo.level2.databinding.MncgGsbItemBinding;
import cn.galvizo.level2.databinding.MncgOthersDetailsBinding3;
import cn.galvizo.level2.databinding.LongHuBinding2;
import cn.galvizo.level2.databinding.MncgHomeGameBinding;
import cn.galvizo.level2.databinding.KingCoinBinding2;
import cn.galvizo.level2.databinding.SecuSharesBinding2;
import cn.galvizo.level2.databinding.NavItemBinding38;
import cn.galvizo.level2.databinding.MncgHomeBinding2;
import cn.galvizo.level2.databinding.MncgJbExchangeBinding;
import cn.galvizo.level2.databinding.RecyclerBinding4;
import cn.galvizo.level2.databinding.SearchResultBindingImpl;
import cn.galvizo.level2.databinding.MncgBindingImpl;
import cn.galvizo.level2.databinding.MncgJbResetBinding2;
import cn.galvizo.level2.databinding.NavItemBinding44;
import cn.galvizo.level2.databinding.DiagnoseQuoteBinding;
import cn.galvizo.level2.databinding.MncgMyAccountBinding;
import cn.galvizo.level2.databinding.HgtFundFlowBinding3;
import cn.galvizo.level2.databinding.NavItemTextBinding3;
import cn.galvizo.level2.databinding.ThemeTextsBinding;
import cn.galvizo.level2.databinding.MncgCancelListBinding;

// Maps layout tags to binding objects; this method covers layout ids 351 to 400.
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Builds the binding object for one inflated root view, for internal layout ids 351 to 400. The
   * id picks the case and the view's tag must agree with it. For example, id 351 with tag
   * "layout/layout_hk_fundflow_viewpager_0" yields an HgtFundFlowBinding3, while id 351 with any
   * other tag throws. Ids outside this range fall through to a null return.
   */
  private final ViewDataBinding createLayoutBinding2(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
    // Every case either returns or throws, so no case can fall into the next one. Adding a case
    // without one of these exits would let control run on into the following layout's check.
    switch(internalId) {
         case  351: {
          // The string literal is the receiver of equals, so a null tag gives false instead of a
          // NullPointerException. It then reaches the throw below with "Received: null". Only the
          // tag ending in "_0" is accepted for each id. A tag with any other suffix, or one that
          // belongs to a different layout, is rejected even when the view itself would fit.
          if ("layout/layout_hk_fundflow_viewpager_0".equals(tag)) {
            return new HgtFundFlowBinding3(bindingComponent, view);
          }
          // A mismatch means the id and the view disagree about which layout was inflated. Failing
          // here stops a binding class from being constructed over a view tree it was not built
          // for, which would otherwise fail later at a less obvious point. The message names the
          // layout by its resource name, without the "layout/" prefix or the "_0" suffix.
          throw new IllegalArgumentException("The tag for layout_hk_fundflow_viewpager is invalid. Received: " + tag);
        }
        case  352: {
          if ("layout/layout_hk_history_fund_jl_flow_0".equals(tag)) {
            return new HistoryFundJlBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_hk_history_fund_jl_flow is invalid. Received: " + tag);
        }
        case  353: {
          if ("layout/layout_hk_today_fund_jl_flow_0".equals(tag)) {
            return new TodayFundJlBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_hk_today_fund_jl_flow is invalid. Received: " + tag);
        }
        case  354: {
          if ("layout/layout_hk_today_fund_trend_flow_0".equals(tag)) {
            return new TodayFundTrendLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_hk_today_fund_trend_flow is invalid. Received: " + tag);
        }
        case  355: {
          if ("layout/layout_kanalysis_ind_pop_0".equals(tag)) {
            return new IndicatorBoardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_kanalysis_ind_pop is invalid. Received: " + tag);
        }
        case  356: {
          if ("layout/list_item_quote_f10_0".equals(tag)) {
            return new NavItemBinding16(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_quote_f10 is invalid. Received: " + tag);
        }
        case  357: {
          if ("layout/list_item_quote_more_0".equals(tag)) {
            return new PopItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_quote_more is invalid. Received: " + tag);
        }
        case  358: {
          if ("layout/list_item_quote_peroid_0".equals(tag)) {
            return new NavItemBinding23(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_quote_peroid is invalid. Received: " + tag);
        }
        case  359: {
          // The tag must match the layout resource name character for character, spelling
          // included. Renaming the layout file means changing this literal and the name in the
          // exception message together.
          if ("layout/listview_loadintg_empty_layout_0".equals(tag)) {
            return new LoadingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for listview_loadintg_empty_layout is invalid. Received: " + tag);
        }
        case  360: {
          if ("layout/longhu_activity_0".equals(tag)) {
            return new LongHuBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for longhu_activity is invalid. Received: " + tag);
        }
        case  361: {
          if ("layout/longhu_menu_0".equals(tag)) {
            return new NavItemBinding38(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for longhu_menu is invalid. Received: " + tag);
        }
        case  362: {
          if ("layout/longhu_search_item_0".equals(tag)) {
            return new SearchResultBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for longhu_search_item is invalid. Received: " + tag);
        }
        case  363: {
          if ("layout/main_nav_item_0".equals(tag)) {
            return new NavItemBinding44(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_nav_item is invalid. Received: " + tag);
        }
        case  364: {
          if ("layout/market_menu_0".equals(tag)) {
            return new NavItemTextBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for market_menu is invalid. Received: " + tag);
        }
        case  365: {
          if ("layout/master_activity_0".equals(tag)) {
            return new FrameBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for master_activity is invalid. Received: " + tag);
        }
        case  366: {
          if ("layout/master_frag_0".equals(tag)) {
            return new MasterBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for master_frag is invalid. Received: " + tag);
        }
        case  367: {
          if ("layout/master_menu_0".equals(tag)) {
            return new NavItemBinding8(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for master_menu is invalid. Received: " + tag);
        }
        case  368: {
          if ("layout/menu_edit_activity_0".equals(tag)) {
            return new MenuEditBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for menu_edit_activity is invalid. Received: " + tag);
        }
        case  369: {
          if ("layout/menu_edit_item_0".equals(tag)) {
            return new MenuEditItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for menu_edit_item is invalid. Received: " + tag);
        }
        case  370: {
          if ("layout/mine_frag_0".equals(tag)) {
            return new MineFragBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mine_frag is invalid. Received: " + tag);
        }
        case  371: {
          if ("layout/mncg_account_info_head_0".equals(tag)) {
            return new AccountInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncg_account_info_head is invalid. Received: " + tag);
        }
        case  372: {
          if ("layout/mncg_cancellation_list_header_0".equals(tag)) {
            return new StockPriceRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncg_cancellation_list_header is invalid. Received: " + tag);
        }
        case  373: {
          if ("layout/mncg_game_list_0".equals(tag)) {
            return new MncgHomeGameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncg_game_list is invalid. Received: " + tag);
        }
        case  374: {
          if ("layout/mncg_home_game_empty_view_0".equals(tag)) {
            return new MncgHomeBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncg_home_game_empty_view is invalid. Received: " + tag);
        }
        case  375: {
          if ("layout/mncg_home_middle_view_0".equals(tag)) {
            return new MncgBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncg_home_middle_view is invalid. Received: " + tag);
        }
        case  376: {
          if ("layout/mncg_my_trade_operation_panel_0".equals(tag)) {
            // The lookup goes only by id and tag. The binding class name does not have to resemble
            // the layout name, as here where a trade operation panel layout maps to
            // DiagnoseQuoteBinding. When moving or renaming classes, keep each id paired with the
            // class listed for it, not with one whose name looks closer.
            return new DiagnoseQuoteBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncg_my_trade_operation_panel is invalid. Received: " + tag);
        }
        case  377: {
          if ("layout/mncg_my_trade_stock_price_0".equals(tag)) {
            return new ThemeTextsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncg_my_trade_stock_price is invalid. Received: " + tag);
        }
        case  378: {
          if ("layout/mncg_nav_item_0".equals(tag)) {
            return new NavItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncg_nav_item is invalid. Received: " + tag);
        }
        case  379: {
          if ("layout/mncg_secu_shares_item_0".equals(tag)) {
            return new SecuSharesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncg_secu_shares_item is invalid. Received: " + tag);
        }
        case  380: {
          if ("layout/mncg_trade_goods_drop_list_item_0".equals(tag)) {
            return new ThemeTextBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncg_trade_goods_drop_list_item is invalid. Received: " + tag);
        }
        case  381: {
          if ("layout/mncg_yield_panel_0".equals(tag)) {
            return new YieldColorFlagBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncg_yield_panel is invalid. Received: " + tag);
        }
        case  382: {
          if ("layout/mncgbuisness_frag_0".equals(tag)) {
            return new MncgBuisnessCompleteBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncgbuisness_frag is invalid. Received: " + tag);
        }
        case  383: {
          if ("layout/mncgbusiness_item_0".equals(tag)) {
            return new MncgBusinessCompleteBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncgbusiness_item is invalid. Received: " + tag);
        }
        case  384: {
          if ("layout/mncggsbitem_0".equals(tag)) {
            return new MncgGsbEntryItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncggsbitem is invalid. Received: " + tag);
        }
        case  385: {
          if ("layout/mncggsblistitem_0".equals(tag)) {
            return new MncgGsbItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncggsblistitem is invalid. Received: " + tag);
        }
        case  386: {
          if ("layout/mncghjbsubtitle_0".equals(tag)) {
            return new KingCoinBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncghjbsubtitle is invalid. Received: " + tag);
        }
        case  387: {
          if ("layout/mncgjbexchange_frag_0".equals(tag)) {
            return new MncgJbExchangeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncgjbexchange_frag is invalid. Received: " + tag);
        }
        case  388: {
          if ("layout/mncgjbreset_frag_0".equals(tag)) {
            return new MncgJbResetBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncgjbreset_frag is invalid. Received: " + tag);
        }
        case  389: {
          if ("layout/mncgmyaccount_frag_0".equals(tag)) {
            return new MncgMyAccountBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncgmyaccount_frag is invalid. Received: " + tag);
        }
        case  390: {
          if ("layout/mncgmycancel_frag_0".equals(tag)) {
            return new MncgCancelListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncgmycancel_frag is invalid. Received: " + tag);
        }
        // Cases 390 and 391 are a screen and its list item. Each has its own id, tag and binding
        // class, and neither one shares a binding with the other.
        case  391: {
          if ("layout/mncgmycancel_item_0".equals(tag)) {
            return new NavTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncgmycancel_item is invalid. Received: " + tag);
        }
        case  392: {
          if ("layout/mncgmyfanswatchitem_0".equals(tag)) {
            return new MncgMyFansWatItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncgmyfanswatchitem is invalid. Received: " + tag);
        }
        case  393: {
          if ("layout/mncgmyquery_frag_0".equals(tag)) {
            return new MncgTitleBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncgmyquery_frag is invalid. Received: " + tag);
        }
        case  394: {
          if ("layout/mncgmytrade_frag_0".equals(tag)) {
            return new MncgMyTradeBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncgmytrade_frag is invalid. Received: " + tag);
        }
        case  395: {
          if ("layout/mncgsecurecord_frag_0".equals(tag)) {
            return new MncgSecuRecordBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncgsecurecord_frag is invalid. Received: " + tag);
        }
        // Cases 395 and 396 are likewise a record screen and its item row. They use different
        // binding classes whose names differ only by their trailing number.
        case  396: {
          if ("layout/mncgsecurecord_item_0".equals(tag)) {
            return new MncgSecuRecordBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncgsecurecord_item is invalid. Received: " + tag);
        }
        case  397: {
          if ("layout/mncgsecushareitem_0".equals(tag)) {
            return new MncgSecushareItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncgsecushareitem is invalid. Received: " + tag);
        }
        // The tag check applies here as everywhere. The class constructed is
        // MncgOthersDetailsBinding3 for the "mncgsecusharetitle" layout, and the pairing is fixed
        // by this case alone.
        case  398: {
          if ("layout/mncgsecusharetitle_0".equals(tag)) {
            return new MncgOthersDetailsBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncgsecusharetitle is invalid. Received: " + tag);
        }
        case  399: {
          if ("layout/mncgsecusharetradeitem_0".equals(tag)) {
            return new SecuSharesBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncgsecusharetradeitem is invalid. Received: " + tag);
        }
        case  400: {
          if ("layout/mncgtradedroprecyclerv_0".equals(tag)) {
            return new RecyclerBinding4(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mncgtradedroprecyclerv is invalid. Received: " + tag);
        }
    }
    // Reached only when the id is not between 351 and 400. A null result therefore means "not
    // handled here", which is distinct from the IllegalArgumentException thrown for a known id
    // with the wrong tag.
    return null;
  }
}
