package cn.galvizo.level2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBinderMapper;
import android.databinding.ViewDataBinding;
import android.view.View;
import cn.galvizo.level2.databinding.FsProfitBinding2;
import cn.galvizo.level2.databinding.StudyCycleBinding2;
import cn.galvizo.level2.databinding.ImageItemBinding;
import cn.galvizo.level2.databinding.ClickableTextBinding;
import cn.galvizo.level2.databinding.SpecDealItemBinding;
import cn.galvizo.level2.databinding.StudySystemBinding;
import cn.galvizo.level2.databinding.ThemeScaleBinding;
import cn.galvizo.level2.databinding.TextItemBinding2;
import cn.galvizo.level2.databinding.ThemeTextBinding;
import cn.galvizo.level2.databinding.MasterRowBinding;
import cn.galvizo.level2.databinding.ThemedPanelBinding;
import cn.galvizo.level2.databinding.PrevNextBinding;
import cn.galvizo.level2.databinding.Stock3MinuteBinding;
import cn.galvizo.level2.databinding.MasterItemBinding5;
import cn.galvizo.level2.databinding.GoodsExpandableBinding;
import cn.galvizo.level2.databinding.StockTabGridBinding;
import cn.galvizo.level2.databinding.Stock3minuteHistoryBinding;
import cn.galvizo.level2.databinding.DashItemBinding;
import cn.galvizo.level2.databinding.ScrollCellsBinding;
import cn.galvizo.level2.databinding.ScaledLayoutBinding2;
import cn.galvizo.level2.databinding.MasterItemBinding7;
import cn.galvizo.level2.databinding.SplitScrollBinding;
import cn.galvizo.level2.databinding.ImageTextItemBinding;
import cn.galvizo.level2.databinding.ScaledTextBinding3;
import cn.galvizo.level2.databinding.StyleSettingBinding2;
import cn.galvizo.level2.databinding.PlusMarketBinding;
import cn.galvizo.level2.databinding.SimilarKBinding2;
import cn.galvizo.level2.databinding.GeGuBinding2;
import cn.galvizo.level2.databinding.PictureDialogBinding;
import cn.galvizo.level2.databinding.HScrollHeaderBinding;
import cn.galvizo.level2.databinding.FloatScaleBinding;
import cn.galvizo.level2.databinding.MasterItemBinding8;
import cn.galvizo.level2.databinding.SystemZigZagBinding2;
import cn.galvizo.level2.databinding.TableHeadBinding;
import cn.galvizo.level2.databinding.SouthlyTopItemBinding;
import cn.galvizo.level2.databinding.ScaledBackgroundBinding;
import cn.galvizo.level2.databinding.MasterItemBinding10;
import cn.galvizo.level2.databinding.ScrollTableBinding2;
import cn.galvizo.level2.databinding.AmountHistoryBinding2;
import cn.galvizo.level2.databinding.MasterItemBinding12;
import cn.galvizo.level2.databinding.ScaledLayoutBinding3;
import cn.galvizo.level2.databinding.CellGroupBinding3;
import cn.galvizo.level2.databinding.SouthlyTopBinding3;
import cn.galvizo.level2.databinding.TextItemBinding4;
import cn.galvizo.level2.databinding.QuoteHeaderBinding2;
import cn.galvizo.level2.databinding.ThemedRowBinding;
import cn.galvizo.level2.databinding.CurrencyItemBinding2;
import cn.galvizo.level2.databinding.ThemeScaleBinding3;
import cn.galvizo.level2.databinding.TitleBarEditBinding;
import cn.galvizo.level2.databinding.TestActBinding2;

// Maps layout ids to data binding objects. This helper checks the layout tag for the
// ids 501 to 550 and builds the matching binding for it, or returns null when the id is unknown.
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Builds the binding for one layout id in 501 to 550, but only when the view's tag names that
     * same layout. Any tag value other than the exact "layout/<name>_0" string is refused,
     * including other numeric suffixes. For example, id 548 with tag "layout/tip_pop_0" gives a
     * new TextItemBinding2. Id 548 with "layout/tip_pop_1" throws "The tag for tip_pop is invalid.
     * Received: layout/tip_pop_1". Id 551 returns null whatever the tag is. Every call that
     * matches creates a new binding object; nothing is cached here.
     */
    private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag) {
        // Each case either returns or throws, so no case falls through into the next. The binding
        // class for a layout is fixed by its case and is not derived from the name. Class names
        // therefore need not resemble layout names: 501 pairs shtohk_title with
        // ImageTextItemBinding. Moving a class to another case makes that layout bind with the
        // wrong class. The ids rise with the layout names in alphabetical order.
        switch(internalId) {
            case 501: {
                // equals is called on the literal, so a null tag gives false instead of a
                // NullPointerException and ends in the throw below. A tag that is not a String
                // also never matches.
                if ("layout/shtohk_title_0".equals(tag)) {
                    return new ImageTextItemBinding(component, view);
                }
                // The message names the layout without the "layout/" prefix and the "_0" suffix.
                // The received tag is concatenated as is, so a null tag prints as "null".
                throw new IllegalArgumentException("The tag for shtohk_title is invalid. Received: " + tag);
            }
            case 502: {
                if ("layout/similar_table_view_item_0".equals(tag)) {
                    return new SimilarKBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for similar_table_view_item is invalid. Received: " + tag);
            }
            case 503: {
                if ("layout/similarbottomitem_0".equals(tag)) {
                    return new FloatScaleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for similarbottomitem is invalid. Received: " + tag);
            }
            case 504: {
                if ("layout/southly_item_top_0".equals(tag)) {
                    return new SouthlyTopItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for southly_item_top is invalid. Received: " + tag);
            }
            case 505: {
                if ("layout/southlystickview_0".equals(tag)) {
                    return new AmountHistoryBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for southlystickview is invalid. Received: " + tag);
            }
            case 506: {
                if ("layout/southlytop_0".equals(tag)) {
                    return new SouthlyTopBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for southlytop is invalid. Received: " + tag);
            }
            // Matching is exact, not by prefix. "layout/southlytop_0" (506), this tag, and
            // "layout/southlytopview_0" (508) each reach only their own case. A
            // southlytop_cur_five_ten tag sent with id 506 throws rather than falling back.
            case 507: {
                if ("layout/southlytop_cur_five_ten_0".equals(tag)) {
                    return new CurrencyItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for southlytop_cur_five_ten is invalid. Received: " + tag);
            }
            case 508: {
                if ("layout/southlytopview_0".equals(tag)) {
                    return new FsProfitBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for southlytopview is invalid. Received: " + tag);
            }
            case 509: {
                if ("layout/spec_deal_item_0".equals(tag)) {
                    return new SpecDealItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for spec_deal_item is invalid. Received: " + tag);
            }
            case 510: {
                if ("layout/spec_deal_title_0".equals(tag)) {
                    return new ThemeTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for spec_deal_title is invalid. Received: " + tag);
            }
            case 511: {
                if ("layout/stock3minute_aty_layout_0".equals(tag)) {
                    return new Stock3MinuteBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for stock3minute_aty_layout is invalid. Received: " + tag);
            }
            case 512: {
                if ("layout/stock3minute_historyrecord_aty_layout_0".equals(tag)) {
                    return new Stock3minuteHistoryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for stock3minute_historyrecord_aty_layout is invalid. Received: " + tag);
            }
            case 513: {
                if ("layout/stock3minute_search_grid_item_layout_0".equals(tag)) {
                    return new ScaledLayoutBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for stock3minute_search_grid_item_layout is invalid. Received: " + tag);
            }
            case 514: {
                if ("layout/stock_choose_delete_confirm_0".equals(tag)) {
                    return new ScaledTextBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for stock_choose_delete_confirm is invalid. Received: " + tag);
            }
            case 515: {
                if ("layout/stocks_frag_0".equals(tag)) {
                    return new GeGuBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for stocks_frag is invalid. Received: " + tag);
            }
            // Ids 516 to 519 share the study_item_senior stem. Only the tag that belongs to the
            // given id passes, so passing a sibling's tag with the wrong id throws.
            case 516: {
                if ("layout/study_item_senior_0".equals(tag)) {
                    return new MasterItemBinding8(component, view);
                }
                throw new IllegalArgumentException("The tag for study_item_senior is invalid. Received: " + tag);
            }
            case 517: {
                if ("layout/study_item_senior_gap_0".equals(tag)) {
                    return new ScaledBackgroundBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for study_item_senior_gap is invalid. Received: " + tag);
            }
            case 518: {
                if ("layout/study_item_senior_inner_0".equals(tag)) {
                    return new MasterItemBinding12(component, view);
                }
                throw new IllegalArgumentException("The tag for study_item_senior_inner is invalid. Received: " + tag);
            }
            case 519: {
                if ("layout/study_item_senior_title_0".equals(tag)) {
                    return new TextItemBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for study_item_senior_title is invalid. Received: " + tag);
            }
            case 520: {
                if ("layout/study_system_gap_0".equals(tag)) {
                    return new ThemeScaleBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for study_system_gap is invalid. Received: " + tag);
            }
            // study_system_item2 (522) and study_system_item2_inner (523) bind to different
            // classes. An inner row tagged with the outer name would be refused here, not bound
            // with the other class.
            case 521: {
                if ("layout/study_system_item1_0".equals(tag)) {
                    return new StudyCycleBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for study_system_item1 is invalid. Received: " + tag);
            }
            case 522: {
                if ("layout/study_system_item2_0".equals(tag)) {
                    return new StudySystemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for study_system_item2 is invalid. Received: " + tag);
            }
            case 523: {
                if ("layout/study_system_item2_inner_0".equals(tag)) {
                    return new MasterRowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for study_system_item2_inner is invalid. Received: " + tag);
            }
            case 524: {
                if ("layout/study_system_title_0".equals(tag)) {
                    return new MasterItemBinding5(component, view);
                }
                throw new IllegalArgumentException("The tag for study_system_title is invalid. Received: " + tag);
            }
            case 525: {
                if ("layout/study_today_live_0".equals(tag)) {
                    return new DashItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for study_today_live is invalid. Received: " + tag);
            }
            case 526: {
                if ("layout/study_today_live_title_0".equals(tag)) {
                    return new MasterItemBinding7(component, view);
                }
                throw new IllegalArgumentException("The tag for study_today_live_title is invalid. Received: " + tag);
            }
            case 527: {
                if ("layout/style_settings_activity_0".equals(tag)) {
                    return new StyleSettingBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for style_settings_activity is invalid. Received: " + tag);
            }
            case 528: {
                if ("layout/styledialog_0".equals(tag)) {
                    return new PictureDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for styledialog is invalid. Received: " + tag);
            }
            case 529: {
                if ("layout/system_item0_0".equals(tag)) {
                    return new SystemZigZagBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for system_item0 is invalid. Received: " + tag);
            }
            case 530: {
                if ("layout/system_item1_0".equals(tag)) {
                    return new MasterItemBinding10(component, view);
                }
                throw new IllegalArgumentException("The tag for system_item1 is invalid. Received: " + tag);
            }
            case 531: {
                if ("layout/system_item1_gap_0".equals(tag)) {
                    return new ScaledLayoutBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for system_item1_gap is invalid. Received: " + tag);
            }
            // system_item1 (530), system_item1_gap (531) and this inner layout differ only by
            // suffix. Keep each tag string and its class together when editing any of the three.
            case 532: {
                if ("layout/system_item1_inner_0".equals(tag)) {
                    return new QuoteHeaderBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for system_item1_inner is invalid. Received: " + tag);
            }
            case 533: {
                if ("layout/systemsettingbindphonenew_0".equals(tag)) {
                    return new TitleBarEditBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for systemsettingbindphonenew is invalid. Received: " + tag);
            }
            case 534: {
                if ("layout/szpx_item_ad_item_0".equals(tag)) {
                    return new ImageItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for szpx_item_ad_item is invalid. Received: " + tag);
            }
            case 535: {
                if ("layout/szpx_item_vip_item_0".equals(tag)) {
                    return new ThemeScaleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for szpx_item_vip_item is invalid. Received: " + tag);
            }
            case 536: {
                if ("layout/szpx_single_item_0".equals(tag)) {
                    return new ThemedPanelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for szpx_single_item is invalid. Received: " + tag);
            }
            case 537: {
                if ("layout/table_multi_hscroll_item_0".equals(tag)) {
                    return new GoodsExpandableBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for table_multi_hscroll_item is invalid. Received: " + tag);
            }
            case 538: {
                if ("layout/table_multi_northly_item_0".equals(tag)) {
                    return new ScrollCellsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for table_multi_northly_item is invalid. Received: " + tag);
            }
            case 539: {
                if ("layout/table_negative_view_item_0".equals(tag)) {
                    return new SplitScrollBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for table_negative_view_item is invalid. Received: " + tag);
            }
            case 540: {
                if ("layout/table_plus_view_item_0".equals(tag)) {
                    return new PlusMarketBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for table_plus_view_item is invalid. Received: " + tag);
            }
            case 541: {
                if ("layout/table_view_gpc_item_0".equals(tag)) {
                    return new HScrollHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for table_view_gpc_item is invalid. Received: " + tag);
            }
            case 542: {
                if ("layout/table_view_head_item_0".equals(tag)) {
                    return new TableHeadBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for table_view_head_item is invalid. Received: " + tag);
            }
            case 543: {
                if ("layout/table_view_item_0".equals(tag)) {
                    return new ScrollTableBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for table_view_item is invalid. Received: " + tag);
            }
            // table_view_item (543) and this layout share a prefix but map to different classes.
            // The exact equals check keeps a table_view_item tag from being accepted here.
            case 544: {
                if ("layout/table_view_item_patterner_0".equals(tag)) {
                    return new CellGroupBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for table_view_item_patterner is invalid. Received: " + tag);
            }
            case 545: {
                if ("layout/table_view_leaguer_item_0".equals(tag)) {
                    return new ThemedRowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for table_view_leaguer_item is invalid. Received: " + tag);
            }
            case 546: {
                if ("layout/test_act_activity_0".equals(tag)) {
                    return new TestActBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for test_act_activity is invalid. Received: " + tag);
            }
            case 547: {
                if ("layout/test_act_item_0".equals(tag)) {
                    return new ClickableTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for test_act_item is invalid. Received: " + tag);
            }
            case 548: {
                if ("layout/tip_pop_0".equals(tag)) {
                    return new TextItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for tip_pop is invalid. Received: " + tag);
            }
            case 549: {
                if ("layout/title_switch_0".equals(tag)) {
                    return new PrevNextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for title_switch is invalid. Received: " + tag);
            }
            case 550: {
                if ("layout/titleselectorradiogroup_0".equals(tag)) {
                    return new StockTabGridBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for titleselectorradiogroup is invalid. Received: " + tag);
            }
        }
        // An id outside 501 to 550 is not an error in this method: it gives null without looking
        // at the tag. A wrong tag for a known id throws instead. Callers must tell "not handled
        // here" (null) apart from "handled but mismatched" (exception).
        return null;
    }

}
