package cn.galvizo.level2;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import cn.galvizo.level2.databinding.BottomBarItemBinding3;
import cn.galvizo.level2.databinding.BottomBarItemBindingImpl;
import cn.galvizo.level2.databinding.BubbleSubIndsBinding;
import cn.galvizo.level2.databinding.FbBinding;
import cn.galvizo.level2.databinding.FundFlowGoodsBinding2;
import cn.galvizo.level2.databinding.GLFragmentBinding;
import cn.galvizo.level2.databinding.GridViewBinding;
import cn.galvizo.level2.databinding.HgtHomeBinding2;
import cn.galvizo.level2.databinding.ImageItemBinding2;
import cn.galvizo.level2.databinding.InfoItemBinding;
import cn.galvizo.level2.databinding.InfoNewsBinding;
import cn.galvizo.level2.databinding.JPViewModelBinding;
import cn.galvizo.level2.databinding.KAnalysisBarBindingImpl;
import cn.galvizo.level2.databinding.KAnalysisBinding4;
import cn.galvizo.level2.databinding.KlineIndicatorBindingImpl;
import cn.galvizo.level2.databinding.LeftAdBinding;
import cn.galvizo.level2.databinding.NavItemBinding33;
import cn.galvizo.level2.databinding.NavItemBinding41;
import cn.galvizo.level2.databinding.NavItemBinding43;
import cn.galvizo.level2.databinding.NavItemBinding47;
import cn.galvizo.level2.databinding.NavItemBinding6;
import cn.galvizo.level2.databinding.NavItemBindingImpl;
import cn.galvizo.level2.databinding.NewsNavItemBinding;
import cn.galvizo.level2.databinding.PageNavBinding;
import cn.galvizo.level2.databinding.PopDrawLineBinding;
import cn.galvizo.level2.databinding.PopPaintColorBinding;
import cn.galvizo.level2.databinding.QuoteDetailBinding;
import cn.galvizo.level2.databinding.QuoteDialogBindingImpl;
import cn.galvizo.level2.databinding.QuoteIndGuideDlgBinding;
import cn.galvizo.level2.databinding.QuoteItemBinding;
import cn.galvizo.level2.databinding.QuoteLandBinding;
import cn.galvizo.level2.databinding.RecyclerBinding2;
import cn.galvizo.level2.databinding.SearchItemBinding;
import cn.galvizo.level2.databinding.SettingItemBinding;
import cn.galvizo.level2.databinding.ShiDangPanelBinding;
import cn.galvizo.level2.databinding.StockBuyPanelBinding;
import cn.galvizo.level2.databinding.StockItemBinding2;
import cn.galvizo.level2.databinding.ThemeEditTextBinding;
import cn.galvizo.level2.databinding.ThemeTextBinding12;
import cn.galvizo.level2.databinding.ThemeTextBinding5;
import cn.galvizo.level2.databinding.ThemeTextBinding9;
import cn.galvizo.level2.databinding.ThemeTextBindingImpl;
import cn.galvizo.level2.databinding.ThemeTitleTextBinding;
import cn.galvizo.level2.databinding.TradeItemBinding;
import cn.galvizo.level2.databinding.WDBinding;
import cn.galvizo.level2.databinding.WdItemBinding;
import cn.galvizo.level2.databinding.WdItemBinding3;
import cn.galvizo.level2.databinding.WebViewStubBinding;
import cn.galvizo.level2.databinding.ZjViewBinding;
import cn.galvizo.level2.databinding.ZoomBarBindingImpl;

/**
 * Maps a layout id to the binding class generated for that layout. The id selects the class and
 * the root view's tag has to confirm it, so both must stay consistent with the layout resources
 * the ids refer to.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Creates the binding for layout ids 451-500 after checking the root view's tag.
    private final ViewDataBinding createBindingForLayout2(DataBindingComponent bindingComponent, View view, int layoutId, Object tag) {
        // Each case sits in its own block and ends in either a return or a throw, so no case falls
        // through to the next one. A new case must end the same way. Otherwise a matching id would
        // run on into the following case's tag check and throw with the wrong layout name in the
        // message.
        switch(layoutId) {
            case 451: {
                // The string literal is the receiver of equals, so a null tag does not raise
                // NullPointerException. It fails the match and reaches the throw below, and the
                // message ends in "Received: null".
                if ("layout/page_hgt_fund_flow_goods_0".equals(tag)) {
                    // The binding component and view are passed through unchanged. This method
                    // does not check the component, so any check on it happens in the binding's
                    // constructor, if at all.
                    return new FundFlowGoodsBinding2(bindingComponent, view);
                }
                // The message names the layout without the "layout/" prefix and "_0" suffix, then
                // appends the tag as received. For id 451 with tag
                // "layout/page_hgt_fund_flow_goods_1" it reads "The tag for
                // page_hgt_fund_flow_goods is invalid. Received:
                // layout/page_hgt_fund_flow_goods_1".
                throw new IllegalArgumentException("The tag for page_hgt_fund_flow_goods is invalid. Received: " + tag);
            }
            case 452: {
                // Only the exact string is accepted. A different suffix, extra whitespace or a
                // change in letter case all fail the match and throw, as does a tag that is not a
                // String at all.
                if ("layout/page_hgt_fund_home_0".equals(tag)) {
                    return new HgtHomeBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for page_hgt_fund_home is invalid. Received: " + tag);
            }
            case 453: {
                if ("layout/patternerpopwin_0".equals(tag)) {
                    // ThemeTextBinding12 is one of four separate ThemeText classes in this range,
                    // alongside those for ids 462, 463 and 465. Each one is matched only to its
                    // own tag.
                    return new ThemeTextBinding12(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for patternerpopwin is invalid. Received: " + tag);
            }
            case 454: {
                if ("layout/photo_view_dialog_0".equals(tag)) {
                    return new ImageItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for photo_view_dialog is invalid. Received: " + tag);
            }
            case 455: {
                if ("layout/pop_draw_line_0".equals(tag)) {
                    return new PopDrawLineBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pop_draw_line is invalid. Received: " + tag);
            }
            case 456: {
                if ("layout/pop_multi_kline_0".equals(tag)) {
                    return new KlineIndicatorBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pop_multi_kline is invalid. Received: " + tag);
            }
            case 457: {
                if ("layout/pop_paint_color_0".equals(tag)) {
                    return new PopPaintColorBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pop_paint_color is invalid. Received: " + tag);
            }
            case 458: {
                if ("layout/pop_paint_line_width_0".equals(tag)) {
                    // The class a case creates need not share the layout's name:
                    // pop_paint_line_width maps to KAnalysisBarBindingImpl. The pairing is fixed
                    // only by this case, so renaming the class or the layout on one side alone
                    // breaks creation for this id.
                    return new KAnalysisBarBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pop_paint_line_width is invalid. Received: " + tag);
            }
            case 459: {
                if ("layout/pop_paint_text_size_0".equals(tag)) {
                    // KAnalysisBinding4 is a different class from the one created for id 458, even
                    // though both layouts are paint popups.
                    return new KAnalysisBinding4(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pop_paint_text_size is invalid. Received: " + tag);
            }
            case 460: {
                if ("layout/pop_quote_sub_inds_0".equals(tag)) {
                    return new BubbleSubIndsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pop_quote_sub_inds is invalid. Received: " + tag);
            }
            case 461: {
                if ("layout/privacyitem_0".equals(tag)) {
                    return new SettingItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for privacyitem is invalid. Received: " + tag);
            }
            case 462: {
                if ("layout/privacyno_0".equals(tag)) {
                    return new ThemeTextBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for privacyno is invalid. Received: " + tag);
            }
            case 463: {
                if ("layout/privacywidthdrawview_0".equals(tag)) {
                    return new ThemeTextBinding5(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for privacywidthdrawview is invalid. Received: " + tag);
            }
            case 464: {
                if ("layout/privacywithdrawandagree_0".equals(tag)) {
                    return new ThemeTitleTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for privacywithdrawandagree is invalid. Received: " + tag);
            }
            case 465: {
                if ("layout/pullrefreshingfootnewsgd_0".equals(tag)) {
                    return new ThemeTextBinding9(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pullrefreshingfootnewsgd is invalid. Received: " + tag);
            }
            case 466: {
                if ("layout/quote_activity_0".equals(tag)) {
                    return new QuoteDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_activity is invalid. Received: " + tag);
            }
            case 467: {
                if ("layout/quote_b_item_0".equals(tag)) {
                    return new TradeItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_b_item is invalid. Received: " + tag);
            }
            case 468: {
                if ("layout/quote_bottom_item_0".equals(tag)) {
                    // Ids 468 and 469 create two different classes, BottomBarItemBinding3 and
                    // BottomBarItemBindingImpl, although their tags differ only by "_pop". Both
                    // constructors take the same arguments, so swapping them still compiles but
                    // binds the wrong class at run time.
                    return new BottomBarItemBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_bottom_item is invalid. Received: " + tag);
            }
            case 469: {
                if ("layout/quote_bottom_pop_item_0".equals(tag)) {
                    return new BottomBarItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_bottom_pop_item is invalid. Received: " + tag);
            }
            case 470: {
                if ("layout/quote_cmfb_nav_item_0".equals(tag)) {
                    // NavItemBinding6 here and NavItemBinding33, NavItemBindingImpl,
                    // NavItemBinding41, NavItemBinding43 and NavItemBinding47 in later cases are
                    // six separate classes. Each is tied to one layout id, and none may stand in
                    // for another.
                    return new NavItemBinding6(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_cmfb_nav_item is invalid. Received: " + tag);
            }
            case 471: {
                if ("layout/quote_contrl_view_0".equals(tag)) {
                    return new ZoomBarBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_contrl_view is invalid. Received: " + tag);
            }
            case 472: {
                if ("layout/quote_fb_frag_0".equals(tag)) {
                    return new FbBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_fb_frag is invalid. Received: " + tag);
            }
            case 473: {
                if ("layout/quote_gg_item_0".equals(tag)) {
                    return new InfoNewsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_gg_item is invalid. Received: " + tag);
            }
            case 474: {
                if ("layout/quote_gl_0".equals(tag)) {
                    return new GLFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_gl is invalid. Received: " + tag);
            }
            case 475: {
                if ("layout/quote_guide_dlg_0".equals(tag)) {
                    return new QuoteDialogBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_guide_dlg is invalid. Received: " + tag);
            }
            case 476: {
                if ("layout/quote_ind_guide_dlg_0".equals(tag)) {
                    return new QuoteIndGuideDlgBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_ind_guide_dlg is invalid. Received: " + tag);
            }
            case 477: {
                if ("layout/quote_indicator_item_0".equals(tag)) {
                    return new NavItemBinding33(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_indicator_item is invalid. Received: " + tag);
            }
            case 478: {
                if ("layout/quote_info_item_0".equals(tag)) {
                    return new InfoItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_info_item is invalid. Received: " + tag);
            }
            case 479: {
                if ("layout/quote_jp_frag_0".equals(tag)) {
                    return new JPViewModelBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_jp_frag is invalid. Received: " + tag);
            }
            case 480: {
                if ("layout/quote_land_frag_0".equals(tag)) {
                    return new QuoteLandBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_land_frag is invalid. Received: " + tag);
            }
            case 481: {
                if ("layout/quote_left_0".equals(tag)) {
                    return new LeftAdBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_left is invalid. Received: " + tag);
            }
            case 482: {
                if ("layout/quote_news_nav_item_0".equals(tag)) {
                    return new NewsNavItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_news_nav_item is invalid. Received: " + tag);
            }
            case 483: {
                if ("layout/quote_pop_menu_0".equals(tag)) {
                    // The quote_pop_menu layout is bound by RecyclerBinding2, so the class name
                    // does not follow the layout name here either.
                    return new RecyclerBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_pop_menu is invalid. Received: " + tag);
            }
            case 484: {
                if ("layout/quote_shi_dang_frag_0".equals(tag)) {
                    return new ShiDangPanelBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_shi_dang_frag is invalid. Received: " + tag);
            }
            case 485: {
                if ("layout/quote_style_setting_item_0".equals(tag)) {
                    return new NavItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_style_setting_item is invalid. Received: " + tag);
            }
            case 486: {
                if ("layout/quote_title_view_0".equals(tag)) {
                    return new PageNavBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_title_view is invalid. Received: " + tag);
            }
            case 487: {
                if ("layout/quote_wd_div_0".equals(tag)) {
                    return new WDBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_wd_div is invalid. Received: " + tag);
            }
            case 488: {
                if ("layout/quote_wd_handler_0".equals(tag)) {
                    return new WdItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_wd_handler is invalid. Received: " + tag);
            }
            case 489: {
                if ("layout/quote_wd_item_0".equals(tag)) {
                    // Id 489 creates WdItemBinding3 while 488 creates WdItemBinding. The names
                    // differ only by the trailing number, and each must stay with its own tag.
                    return new WdItemBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_wd_item is invalid. Received: " + tag);
            }
            case 490: {
                if ("layout/quote_web_frag_0".equals(tag)) {
                    return new WebViewStubBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_web_frag is invalid. Received: " + tag);
            }
            case 491: {
                if ("layout/quote_zj_0".equals(tag)) {
                    return new ZjViewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quote_zj is invalid. Received: " + tag);
            }
            case 492: {
                if ("layout/rank_tool_item_0".equals(tag)) {
                    return new NavItemBinding41(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for rank_tool_item is invalid. Received: " + tag);
            }
            case 493: {
                if ("layout/rank_top_0".equals(tag)) {
                    return new NavItemBinding43(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for rank_top is invalid. Received: " + tag);
            }
            case 494: {
                if ("layout/rankland_left_0".equals(tag)) {
                    return new NavItemBinding47(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for rankland_left is invalid. Received: " + tag);
            }
            case 495: {
                if ("layout/regist_vercode_custom_view_0".equals(tag)) {
                    return new ThemeEditTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for regist_vercode_custom_view is invalid. Received: " + tag);
            }
            case 496: {
                if ("layout/searchanalysis_item_0".equals(tag)) {
                    return new SearchItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for searchanalysis_item is invalid. Received: " + tag);
            }
            case 497: {
                if ("layout/share_grid_item_0".equals(tag)) {
                    // Ids 497 and 499 create QuoteItemBinding and StockItemBinding2 for share
                    // layouts. The mapping goes by the case, not by the similarity of names.
                    return new QuoteItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for share_grid_item is invalid. Received: " + tag);
            }
            case 498: {
                if ("layout/share_gridview_0".equals(tag)) {
                    return new GridViewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for share_gridview is invalid. Received: " + tag);
            }
            case 499: {
                if ("layout/share_menus_popwin_0".equals(tag)) {
                    return new StockItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for share_menus_popwin is invalid. Received: " + tag);
            }
            case 500: {
                if ("layout/shidangleague_0".equals(tag)) {
                    // Id 500 is the highest id this switch handles; an id one above it goes to the
                    // null return.
                    return new StockBuyPanelBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for shidangleague is invalid. Received: " + tag);
            }
        }
        // Only ids outside 451 to 500 reach this line, for example 450 or 501, because every case
        // in that range either returns or throws. Such ids yield null rather than an exception,
        // which keeps an unknown id apart from a known id whose tag does not match.
        return null;
    }

}
