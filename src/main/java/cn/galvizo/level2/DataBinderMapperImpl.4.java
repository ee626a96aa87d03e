package cn.galvizo.level2;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.view.View;
import cn.galvizo.level2.databinding.ThemeTextColorBinding;
import cn.galvizo.level2.databinding.NsGridViewBinding;
import cn.galvizo.level2.databinding.NewsItemBinding;
import cn.galvizo.level2.databinding.QuoteTextBinding;
import cn.galvizo.level2.databinding.GongGaoBinding2;
import cn.galvizo.level2.databinding.GroupBinding2;
import cn.galvizo.level2.databinding.VideoFloatBinding;
import cn.galvizo.level2.databinding.ThemeCardBinding;
import cn.galvizo.level2.databinding.NewsItemBinding2;
import cn.galvizo.level2.databinding.BkzjItemBinding;
import cn.galvizo.level2.databinding.NewsHistogramBinding;
import cn.galvizo.level2.databinding.ZxgGroupRenameDlgBinding;
import cn.galvizo.level2.databinding.VideoItemBinding2;
import cn.galvizo.level2.databinding.MasterBinding3;
import cn.galvizo.level2.databinding.ItemBinding;
import cn.galvizo.level2.databinding.BkzjFragmentBindingImpl;
import cn.galvizo.level2.databinding.GongGaoItemBinding;
import cn.galvizo.level2.databinding.GroupItemBinding;
import cn.galvizo.level2.databinding.BubbleTextBinding2;
import cn.galvizo.level2.databinding.NsGridBinding4;
import cn.galvizo.level2.databinding.ThemeScaleBinding2;
import cn.galvizo.level2.databinding.ZtfxFragmentBinding;
import cn.galvizo.level2.databinding.NewsItemBinding4;
import cn.galvizo.level2.databinding.QuoteItemBinding2;
import cn.galvizo.level2.databinding.AdsBannerBinding2;
import cn.galvizo.level2.databinding.ViewDrawToolsBinding;
import cn.galvizo.level2.databinding.QuoteItemBinding3;
import cn.galvizo.level2.databinding.BackgroundColorBinding;
import cn.galvizo.level2.databinding.ZtfxItemBinding;
import cn.galvizo.level2.databinding.NewsListBinding;
import cn.galvizo.level2.databinding.HomeListBinding2;
import cn.galvizo.level2.databinding.AdItemBinding;
import cn.galvizo.level2.databinding.PKExtraBinding;
import cn.galvizo.level2.databinding.IntelligentListBinding;
import cn.galvizo.level2.databinding.ZdlhAuthHasFootBinding;
import cn.galvizo.level2.databinding.SortItemBinding2;
import cn.galvizo.level2.databinding.ZxNewsItemBinding;
import cn.galvizo.level2.databinding.HomeCardBinding;
import cn.galvizo.level2.databinding.TradeFragmentBinding;
import cn.galvizo.level2.databinding.WebPageBinding;
import cn.galvizo.level2.databinding.SimpleScaleBinding;
import cn.galvizo.level2.databinding.ZdlhAuthHasBinding3;
import cn.galvizo.level2.databinding.FrameTitleBinding2;
import cn.galvizo.level2.databinding.ZxgAddedDlgBinding;
import cn.galvizo.level2.databinding.TradeDealBinding;
import cn.galvizo.level2.databinding.WhatsNewBinding2;
import cn.galvizo.level2.databinding.YingyebuBinding2;
import cn.galvizo.level2.databinding.ZdlhAuthHasBinding5;
import cn.galvizo.level2.databinding.ZtjxBinding2;
import cn.galvizo.level2.databinding.ZxgHScrollBinding;
import cn.galvizo.level2.databinding.ThemeIconBinding;
import cn.galvizo.level2.databinding.ImagePairBinding2;
import cn.galvizo.level2.databinding.YingYeBuItemBinding;
import cn.galvizo.level2.databinding.ZdlhItemBinding2;
import cn.galvizo.level2.databinding.RelatedNewsBinding2;
import cn.galvizo.level2.databinding.GroupAddBinding2;
import cn.galvizo.level2.databinding.TradeDetailBinding2;
import cn.galvizo.level2.databinding.FiveStarsBinding;
import cn.galvizo.level2.databinding.NavTextBindingImpl;
import cn.galvizo.level2.databinding.ThemedHeaderBinding;
import cn.galvizo.level2.databinding.RelatedStockItemBinding;
import cn.galvizo.level2.databinding.ZxgItemBinding;
import cn.galvizo.level2.databinding.PriceRowBinding2;
import cn.galvizo.level2.databinding.CircleBinding;
import cn.galvizo.level2.databinding.SearchBarBinding5;
import cn.galvizo.level2.databinding.TextOnlyBinding2;
import cn.galvizo.level2.databinding.ZtjxItemBinding;
import cn.galvizo.level2.databinding.GroupItemBinding4;
import cn.galvizo.level2.databinding.ThemedGridBinding;
import cn.galvizo.level2.databinding.InputDialogBinding;
import cn.galvizo.level2.databinding.RemindDialogBinding;
import cn.galvizo.level2.databinding.PullRefreshMasterBinding;
import cn.galvizo.level2.databinding.GDNewsBinding;
import cn.galvizo.level2.databinding.GroupItemBinding5;
import cn.galvizo.level2.databinding.ThemedPanelBinding2;
import cn.galvizo.level2.databinding.ListItemBinding5;
import cn.galvizo.level2.databinding.NewsTitleBinding;
import cn.galvizo.level2.databinding.ZFDataItemBinding;
import cn.galvizo.level2.databinding.GdItemBinding2;
import cn.galvizo.level2.databinding.HomeListBinding4;

/**
 * Maps numeric layout ids to binding factories. The id picks the case, and the view's tag then has
 * to agree with that layout. Ids 551–630 are covered here, split across two range methods. An id
 * is only honoured by the method whose range holds it.
 */
public class DataBinderMapperImpl extends android.databinding.DataBinderMapper {

    /**
     * Each of these factories checks the layout tag of the view and builds
     * the matching binding for its range of layout ids.
     */
    private final ViewDataBinding createBindingForLayouts551To600(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
        // Each case returns or throws, so control never falls through to the next case. An id with
        // no case leaves the switch and reaches the null return below.
        switch(internalId) {
                // Id 551 is the lowest this method accepts. Anything below it, even if valid
                // elsewhere, gets null here.
                case  551:
                    // The literal is the receiver of equals, so a null tag returns false instead
                    // of throwing NullPointerException. It then reaches the
                    // IllegalArgumentException below, whose message ends in "Received: null".
                    if ("layout/trade_ad_item_0".equals(tag)) {
                            // A new binding is built on every matching call, and nothing here
                            // caches or reuses it. The class chosen need not share the layout's
                            // name (trade_ad_item builds AdsBannerBinding2), so go by this table,
                            // not by name.
                            return new AdsBannerBinding2(bindingComponent, view);
                    }
                    // A known id with a mismatched tag always throws rather than returning null.
                    // Callers can therefore tell "wrong view for this layout" apart from "id not
                    // handled here". The message drops the "layout/" prefix and "_0" suffix from
                    // the expected tag.
                    throw new IllegalArgumentException("The tag for trade_ad_item is invalid. Received: " + tag);
                case  552:
                    if ("layout/trade_ad_item_item_0".equals(tag)) {
                            return new AdItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for trade_ad_item_item is invalid. Received: " + tag);
                case  553:
                    if ("layout/trade_frag_0".equals(tag)) {
                            return new TradeFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for trade_frag is invalid. Received: " + tag);
                case  554:
                    if ("layout/trade_item_0".equals(tag)) {
                            return new TradeDealBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for trade_item is invalid. Received: " + tag);
                // The layout name and binding class differ here too (tradedetail_empty builds
                // ThemeIconBinding). A rename on either side has to keep this pair in step by
                // hand.
                case  555:
                    if ("layout/tradedetail_empty_0".equals(tag)) {
                            return new ThemeIconBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tradedetail_empty is invalid. Received: " + tag);
                case  556:
                    if ("layout/tradedetailitem_0".equals(tag)) {
                            return new TradeDetailBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tradedetailitem is invalid. Received: " + tag);
                case  557:
                    if ("layout/tsxgiteminner_0".equals(tag)) {
                            return new PriceRowBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tsxgiteminner is invalid. Received: " + tag);
                case  558:
                    if ("layout/tsxgitemout_0".equals(tag)) {
                            return new ThemedGridBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tsxgitemout is invalid. Received: " + tag);
                case  559:
                    if ("layout/tsxgtitle_0".equals(tag)) {
                            return new ThemedPanelBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tsxgtitle is invalid. Received: " + tag);
                case  560:
                    if ("layout/update_tip_0".equals(tag)) {
                            return new ThemeTextColorBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for update_tip is invalid. Received: " + tag);
                case  561:
                    if ("layout/video_float_0".equals(tag)) {
                            return new VideoFloatBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for video_float is invalid. Received: " + tag);
                case  562:
                    if ("layout/video_item_0".equals(tag)) {
                            return new VideoItemBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for video_item is invalid. Received: " + tag);
                case  563:
                    if ("layout/view_bubble_textview_0".equals(tag)) {
                            return new BubbleTextBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_bubble_textview is invalid. Received: " + tag);
                case  564:
                    if ("layout/view_draw_tools_0".equals(tag)) {
                            return new ViewDrawToolsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_draw_tools is invalid. Received: " + tag);
                case  565:
                    if ("layout/view_pk_extra_0".equals(tag)) {
                            return new PKExtraBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_pk_extra is invalid. Received: " + tag);
                case  566:
                    if ("layout/web_activity_0".equals(tag)) {
                            return new WebPageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for web_activity is invalid. Received: " + tag);
                // The match is exact and case-sensitive. A tag of "layout/whats_new_activity_1" or
                // "Layout/whats_new_activity_0" is rejected the same way as an unrelated tag.
                case  567:
                    if ("layout/whats_new_activity_0".equals(tag)) {
                            return new WhatsNewBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for whats_new_activity is invalid. Received: " + tag);
                case  568:
                    if ("layout/whats_new_item_0".equals(tag)) {
                            return new ImagePairBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for whats_new_item is invalid. Received: " + tag);
                case  569:
                    if ("layout/wxyb_frag_0".equals(tag)) {
                            return new FiveStarsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for wxyb_frag is invalid. Received: " + tag);
                case  570:
                    if ("layout/xgrightleftscrollnewitem_0".equals(tag)) {
                            return new CircleBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for xgrightleftscrollnewitem is invalid. Received: " + tag);
                case  571:
                    if ("layout/xgstrategydialog_0".equals(tag)) {
                            return new InputDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for xgstrategydialog is invalid. Received: " + tag);
                case  572:
                    if ("layout/xtxgiteminner_0".equals(tag)) {
                            return new ListItemBinding5(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for xtxgiteminner is invalid. Received: " + tag);
                case  573:
                    if ("layout/xtxgitemout_0".equals(tag)) {
                            return new NsGridViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for xtxgitemout is invalid. Received: " + tag);
                case  574:
                    if ("layout/xtxgtitle_0".equals(tag)) {
                            return new ThemeCardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for xtxgtitle is invalid. Received: " + tag);
                case  575:
                    if ("layout/xx_frag_0".equals(tag)) {
                            return new MasterBinding3(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for xx_frag is invalid. Received: " + tag);
                // The whole string must match, not just a prefix. "layout/ydxgitem_0" is not
                // accepted for id 577, whose tag is "layout/ydxgiteminner_0", and the reverse is
                // also true. The neighbouring ids 576–579 all share the "ydxg" stem, so each needs
                // its own full literal.
                case  576:
                    if ("layout/ydxgitem_0".equals(tag)) {
                            return new NsGridBinding4(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ydxgitem is invalid. Received: " + tag);
                case  577:
                    if ("layout/ydxgiteminner_0".equals(tag)) {
                            return new QuoteItemBinding3(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ydxgiteminner is invalid. Received: " + tag);
                case  578:
                    if ("layout/ydxgitemout_0".equals(tag)) {
                            return new IntelligentListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ydxgitemout is invalid. Received: " + tag);
                case  579:
                    if ("layout/ydxgtitle_0".equals(tag)) {
                            return new SimpleScaleBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ydxgtitle is invalid. Received: " + tag);
                case  580:
                    if ("layout/yingyebu_frag_0".equals(tag)) {
                            return new YingyebuBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for yingyebu_frag is invalid. Received: " + tag);
                case  581:
                    if ("layout/yingyebu_item_0".equals(tag)) {
                            return new YingYeBuItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for yingyebu_item is invalid. Received: " + tag);
                case  582:
                    if ("layout/yingyebu_nav_item_0".equals(tag)) {
                            return new NavTextBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for yingyebu_nav_item is invalid. Received: " + tag);
                case  583:
                    if ("layout/ym_ask_stock_edit_layout_0".equals(tag)) {
                            return new SearchBarBinding5(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ym_ask_stock_edit_layout is invalid. Received: " + tag);
                case  584:
                    if ("layout/ym_dialog_layout_0".equals(tag)) {
                            return new RemindDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ym_dialog_layout is invalid. Received: " + tag);
                case  585:
                    if ("layout/yw_indicator_layout_0".equals(tag)) {
                            return new NewsTitleBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for yw_indicator_layout is invalid. Received: " + tag);
                case  586:
                    if ("layout/yw_info_item_0".equals(tag)) {
                            return new NewsItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for yw_info_item is invalid. Received: " + tag);
                case  587:
                    if ("layout/yw_more_0".equals(tag)) {
                            return new NewsItemBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for yw_more is invalid. Received: " + tag);
                case  588:
                    if ("layout/zbyg_item_content_0".equals(tag)) {
                            return new ItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zbyg_item_content is invalid. Received: " + tag);
                case  589:
                    if ("layout/zbyg_item_date_0".equals(tag)) {
                            return new ThemeScaleBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zbyg_item_date is invalid. Received: " + tag);
                // Ids 588–590 all start with "zbyg_item_". Each tag is checked in full, so a view
                // tagged for one of them and sent with another id throws. It never builds the
                // other binding.
                case  590:
                    if ("layout/zbyg_item_div_0".equals(tag)) {
                            return new BackgroundColorBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zbyg_item_div is invalid. Received: " + tag);
                case  591:
                    if ("layout/zdlhauthhas_foot_item_0".equals(tag)) {
                            return new ZdlhAuthHasFootBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zdlhauthhas_foot_item is invalid. Received: " + tag);
                // Ids 591–593 build different binding classes from similar "zdlhauthhas" names.
                // Only the id selects the class, and the tag merely confirms it.
                case  592:
                    if ("layout/zdlhauthhas_item_0".equals(tag)) {
                            return new ZdlhAuthHasBinding3(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zdlhauthhas_item is invalid. Received: " + tag);
                case  593:
                    if ("layout/zdlhauthhas_top_item_0".equals(tag)) {
                            return new ZdlhAuthHasBinding5(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zdlhauthhas_top_item is invalid. Received: " + tag);
                case  594:
                    if ("layout/zdlhauthno_item_0".equals(tag)) {
                            return new ZdlhItemBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zdlhauthno_item is invalid. Received: " + tag);
                case  595:
                    if ("layout/zdlhauthno_subtitle_item_0".equals(tag)) {
                            return new ThemedHeaderBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zdlhauthno_subtitle_item is invalid. Received: " + tag);
                case  596:
                    if ("layout/zdlhauthno_title_item_0".equals(tag)) {
                            return new TextOnlyBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zdlhauthno_title_item is invalid. Received: " + tag);
                case  597:
                    if ("layout/zf_frag_0".equals(tag)) {
                            return new PullRefreshMasterBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zf_frag is invalid. Received: " + tag);
                case  598:
                    if ("layout/zf_item_0".equals(tag)) {
                            return new ZFDataItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zf_item is invalid. Received: " + tag);
                case  599:
                    if ("layout/zjpopwin_0".equals(tag)) {
                            return new QuoteTextBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zjpopwin is invalid. Received: " + tag);
                // Id 600 is the top of this range. Id 601 is handled by the next method and gets
                // null if passed here.
                case  600:
                    if ("layout/zlbk_item_0".equals(tag)) {
                            return new BkzjItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zlbk_item is invalid. Received: " + tag);
        }
        // Null means only that this method does not cover the id. It says nothing about whether
        // the tag was valid, because no tag is checked on this path.
        return null;
    }

    /**
     * Covers ids 601–630 with the same rules as the method above. An exact tag match builds a new
     * binding, a wrong or null tag for a known id throws IllegalArgumentException, and an unknown
     * id returns null. New ids past 630 get no binding from either method unless a case is added.
     */
    private final ViewDataBinding createBindingForLayouts601To630(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
        switch(internalId) {
                // Id 601 is the lowest this method accepts. Ids 551–600 return null here even
                // though the method above handles them.
                case  601:
                    if ("layout/zlstickchart_0".equals(tag)) {
                            return new BkzjFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zlstickchart is invalid. Received: " + tag);
                case  602:
                    if ("layout/ztfx_activity_0".equals(tag)) {
                            return new ZtfxFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ztfx_activity is invalid. Received: " + tag);
                case  603:
                    if ("layout/ztfx_mask_0".equals(tag)) {
                            return new ZtfxItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ztfx_mask is invalid. Received: " + tag);
                // "layout/ztfx_sort_item_0" must match exactly. The shorter "ztfx_" tags of ids
                // 602 and 603 do not satisfy this case.
                case  604:
                    if ("layout/ztfx_sort_item_0".equals(tag)) {
                            return new SortItemBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ztfx_sort_item is invalid. Received: " + tag);
                case  605:
                    if ("layout/ztjx_activity_0".equals(tag)) {
                            return new FrameTitleBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ztjx_activity is invalid. Received: " + tag);
                case  606:
                    if ("layout/ztjx_frag_0".equals(tag)) {
                            return new ZtjxBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ztjx_frag is invalid. Received: " + tag);
                // Ids 605–609 share the "ztjx_" stem but each expects a distinct full tag. A view
                // inflated from one of these layouts can only be bound through its own id.
                case  607:
                    if ("layout/ztjx_news_item_0".equals(tag)) {
                            return new RelatedNewsBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ztjx_news_item is invalid. Received: " + tag);
                case  608:
                    if ("layout/ztjx_stock_item_0".equals(tag)) {
                            return new RelatedStockItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ztjx_stock_item is invalid. Received: " + tag);
                case  609:
                    if ("layout/ztjx_vp_item_0".equals(tag)) {
                            return new ZtjxItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ztjx_vp_item is invalid. Received: " + tag);
                case  610:
                    if ("layout/zx_gd_frag_0".equals(tag)) {
                            return new GDNewsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zx_gd_frag is invalid. Received: " + tag);
                case  611:
                    if ("layout/zx_gd_item_0".equals(tag)) {
                            return new GdItemBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zx_gd_item is invalid. Received: " + tag);
                case  612:
                    if ("layout/zx_gg_frag_0".equals(tag)) {
                            return new GongGaoBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zx_gg_frag is invalid. Received: " + tag);
                case  613:
                    if ("layout/zx_gg_histogram_0".equals(tag)) {
                            return new NewsHistogramBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zx_gg_histogram is invalid. Received: " + tag);
                // Ids 612–615 all start with "zx_gg_", and prefix overlap never counts.
                // "layout/zx_gg_item_0" passes only for 614, not for 612 or 615.
                case  614:
                    if ("layout/zx_gg_item_0".equals(tag)) {
                            return new GongGaoItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zx_gg_item is invalid. Received: " + tag);
                case  615:
                    if ("layout/zx_gg_top_0".equals(tag)) {
                            return new NewsItemBinding4(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zx_gg_top is invalid. Received: " + tag);
                case  616:
                    if ("layout/zx_ht_frag_0".equals(tag)) {
                            return new NewsListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zx_ht_frag is invalid. Received: " + tag);
                case  617:
                    if ("layout/zx_yj_item_0".equals(tag)) {
                            return new ZxNewsItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zx_yj_item is invalid. Received: " + tag);
                case  618:
                    if ("layout/zxg_added_dlg_0".equals(tag)) {
                            return new ZxgAddedDlgBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zxg_added_dlg is invalid. Received: " + tag);
                case  619:
                    if ("layout/zxg_frag_0".equals(tag)) {
                            return new ZxgHScrollBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zxg_frag is invalid. Received: " + tag);
                case  620:
                    if ("layout/zxg_group_add_item_0".equals(tag)) {
                            return new GroupAddBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zxg_group_add_item is invalid. Received: " + tag);
                case  621:
                    if ("layout/zxg_group_edit_dlg_0".equals(tag)) {
                            return new ZxgItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zxg_group_edit_dlg is invalid. Received: " + tag);
                case  622:
                    if ("layout/zxg_group_edit_frag_0".equals(tag)) {
                            return new GroupItemBinding4(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zxg_group_edit_frag is invalid. Received: " + tag);
                case  623:
                    if ("layout/zxg_group_edit_item_0".equals(tag)) {
                            return new GroupItemBinding5(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zxg_group_edit_item is invalid. Received: " + tag);
                // "zxg_group_pop" (624) and "zxg_group_pop_item" (625) differ only by a suffix.
                // The exact equals keeps a popup root from being bound as one of its items, and
                // the reverse.
                case  624:
                    if ("layout/zxg_group_pop_0".equals(tag)) {
                            return new HomeListBinding4(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zxg_group_pop is invalid. Received: " + tag);
                case  625:
                    if ("layout/zxg_group_pop_item_0".equals(tag)) {
                            return new GroupBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zxg_group_pop_item is invalid. Received: " + tag);
                case  626:
                    if ("layout/zxg_group_rename_dlg_0".equals(tag)) {
                            return new ZxgGroupRenameDlgBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zxg_group_rename_dlg is invalid. Received: " + tag);
                case  627:
                    if ("layout/zxg_group_sort_edit_item_0".equals(tag)) {
                            return new GroupItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zxg_group_sort_edit_item is invalid. Received: " + tag);
                case  628:
                    if ("layout/zxgnewitem_0".equals(tag)) {
                            return new QuoteItemBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zxgnewitem is invalid. Received: " + tag);
                // Ids 629 and 630 follow the same parent/item pairing as 624 and 625.
                // "layout/zxmorepopwin_0" is not accepted where "layout/zxmorepopwin_item_0" is
                // expected.
                case  629:
                    if ("layout/zxmorepopwin_0".equals(tag)) {
                            return new HomeListBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zxmorepopwin is invalid. Received: " + tag);
                // Id 630 is the highest id either method accepts. An id above it leaves the switch
                // and gets null.
                case  630:
                    if ("layout/zxmorepopwin_item_0".equals(tag)) {
                            return new HomeCardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zxmorepopwin_item is invalid. Received: " + tag);
        }
        // As in the method above, null here means only an unhandled id and never a tag mismatch.
        return null;
    }
}
