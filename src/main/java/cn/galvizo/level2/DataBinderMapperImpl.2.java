package cn.galvizo.level2;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import cn.galvizo.level2.databinding.AlertSettingsBinding;
import cn.galvizo.level2.databinding.AskAutoPopBinding;
import cn.galvizo.level2.databinding.AskStockItemBinding;
import cn.galvizo.level2.databinding.BkggTableBinding;
import cn.galvizo.level2.databinding.BkzjEmptyBinding;
import cn.galvizo.level2.databinding.BoardBarBinding;
import cn.galvizo.level2.databinding.BoardItemBinding2;
import cn.galvizo.level2.databinding.BoardRiseItemBinding;
import cn.galvizo.level2.databinding.BoardRmBinding2;
import cn.galvizo.level2.databinding.BoardRmDecentBinding2;
import cn.galvizo.level2.databinding.BoardRmDescentItemBinding;
import cn.galvizo.level2.databinding.BruntBinding2;
import cn.galvizo.level2.databinding.BsqmHistoryBinding2;
import cn.galvizo.level2.databinding.BsqmListBinding2;
import cn.galvizo.level2.databinding.HitRatioBinding2;
import cn.galvizo.level2.databinding.ItemBoardMoreBinding;
import cn.galvizo.level2.databinding.LiveTelecastBinding;
import cn.galvizo.level2.databinding.LockDrawableBinding;
import cn.galvizo.level2.databinding.LockItemBinding2;
import cn.galvizo.level2.databinding.MarketHeaderBinding;
import cn.galvizo.level2.databinding.MarketNewScrollBinding;
import cn.galvizo.level2.databinding.MasterItemBinding2;
import cn.galvizo.level2.databinding.NavItemBinding27;
import cn.galvizo.level2.databinding.NavItemBinding32;
import cn.galvizo.level2.databinding.NavItemBinding36;
import cn.galvizo.level2.databinding.PrivacyAgreementBinding;
import cn.galvizo.level2.databinding.RechargeCardDetailBinding2;
import cn.galvizo.level2.databinding.RechargeHomeBinding2;
import cn.galvizo.level2.databinding.RecyclerBinding;
import cn.galvizo.level2.databinding.ScaledFormBinding;
import cn.galvizo.level2.databinding.ScaledTextBinding;
import cn.galvizo.level2.databinding.SearchAnalysisReportBinding2;
import cn.galvizo.level2.databinding.SearchBarBinding2;
import cn.galvizo.level2.databinding.SecretCardBinding2;
import cn.galvizo.level2.databinding.ShToHkCurrencyBinding2;
import cn.galvizo.level2.databinding.SimilarKBinding4;
import cn.galvizo.level2.databinding.SplashScreenBinding;
import cn.galvizo.level2.databinding.SpecDealBinding3;
import cn.galvizo.level2.databinding.StockPoolBinding;
import cn.galvizo.level2.databinding.StudySystemBinding3;
import cn.galvizo.level2.databinding.ThemeBackgroundBinding3;
import cn.galvizo.level2.databinding.ThemeTextBinding4;
import cn.galvizo.level2.databinding.TitleBarBinding;
import cn.galvizo.level2.databinding.TitleEditBinding;
import cn.galvizo.level2.databinding.TradeDetailBinding4;
import cn.galvizo.level2.databinding.XgProtoTypeBinding;
import cn.galvizo.level2.databinding.ZdlhAuthHasBinding;
import cn.galvizo.level2.databinding.ZdlhAuthNoBinding2;
import cn.galvizo.level2.databinding.ZtfxItemBinding2;
import cn.galvizo.level2.databinding.ZxgHolderBinding;

/**
 * Data-binding mapper that turns a layout id and a view tag into the matching generated
 * ViewDataBinding subclass. The switch below handles ids 51 to 100, one layout per id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a local layout id plus the view's tag to a newly constructed binding for that view.
     * bindingComponent and view are passed straight to the binding constructor and are not checked
     * here. Each call builds a new instance; nothing is cached or reused between calls.
     */
    private final ViewDataBinding internalGetViewDataBinding(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
        // Every case has the same shape: compare the tag, construct one binding, otherwise throw.
        // No case falls through into the next, since each path ends in a return or a throw. Keep
        // that shape when adding cases.
        switch (localizedLayoutId) {
            // Lowest id handled. The case labels run from here to 100 without gaps, and each id
            // pairs with exactly one tag literal and one binding class.
            case 51:
                // The tag must match this exact literal, including the "layout/" prefix and the
                // "_0" suffix. Any other spelling of the same layout name is rejected. Because
                // equals is called on the literal, a null tag does not raise NullPointerException.
                // It just fails the match and reaches the throw below, with the message ending in
                // "Received: null".
                if ("layout/activity_query_pwd_0".equals(tag)) {
                    // The binding class is chosen by id alone and need not share the layout's
                    // name; here activity_query_pwd yields AlertSettingsBinding. Renaming either
                    // side means updating the pairing, the tag literal and the exception message
                    // together.
                    return new AlertSettingsBinding(bindingComponent, view);
                }
                // A known id with a wrong tag is an error, not a miss: it throws instead of
                // returning null. The message names the expected layout and echoes the tag
                // actually received, so a mismatch between view and id shows up at once.
                throw new IllegalArgumentException("The tag for activity_query_pwd is invalid. Received: " + tag);
            case 52:
                if ("layout/activity_rechargecarddetail_0".equals(tag)) {
                    return new RechargeCardDetailBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_rechargecarddetail is invalid. Received: " + tag);
            case 53:
                if ("layout/activity_rechargecardhome_0".equals(tag)) {
                    return new RechargeHomeBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_rechargecardhome is invalid. Received: " + tag);
            case 54:
                if ("layout/activity_register_0".equals(tag)) {
                    return new PrivacyAgreementBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
            case 55:
                if ("layout/activity_reset_pwd_0".equals(tag)) {
                    return new ScaledFormBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_reset_pwd is invalid. Received: " + tag);
            case 56:
                if ("layout/activity_search_0".equals(tag)) {
                    return new SearchBarBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
            case 57:
                if ("layout/activity_searchanalysisreport_0".equals(tag)) {
                    return new SearchAnalysisReportBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_searchanalysisreport is invalid. Received: " + tag);
            case 58:
                if ("layout/activity_secretcard_0".equals(tag)) {
                    return new SecretCardBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_secretcard is invalid. Received: " + tag);
            case 59:
                if ("layout/activity_set_pwd_0".equals(tag)) {
                    return new TitleEditBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_set_pwd is invalid. Received: " + tag);
            case 60:
                if ("layout/activity_shtohkcurrency_0".equals(tag)) {
                    return new ShToHkCurrencyBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_shtohkcurrency is invalid. Received: " + tag);
            case 61:
                if ("layout/activity_similark_0".equals(tag)) {
                    return new SimilarKBinding4(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_similark is invalid. Received: " + tag);
            case 62:
                if ("layout/activity_spec_deal_0".equals(tag)) {
                    return new SpecDealBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_spec_deal is invalid. Received: " + tag);
            case 63:
                if ("layout/activity_studysystem_0".equals(tag)) {
                    return new StudySystemBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_studysystem is invalid. Received: " + tag);
            case 64:
                if ("layout/activity_tradedetails_0".equals(tag)) {
                    return new TradeDetailBinding4(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_tradedetails is invalid. Received: " + tag);
            case 65:
                if ("layout/activity_welcome_0".equals(tag)) {
                    return new SplashScreenBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
            case 66:
                if ("layout/activity_xgprototype_0".equals(tag)) {
                    return new XgProtoTypeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_xgprototype is invalid. Received: " + tag);
            case 67:
                if ("layout/activity_zdlhauthhas_0".equals(tag)) {
                    return new ZdlhAuthHasBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_zdlhauthhas is invalid. Received: " + tag);
            case 68:
                if ("layout/activity_zdlhauthno_0".equals(tag)) {
                    return new ZdlhAuthNoBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_zdlhauthno is invalid. Received: " + tag);
            case 69:
                if ("layout/activity_zxgandholder_0".equals(tag)) {
                    return new ZxgHolderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_zxgandholder is invalid. Received: " + tag);
            case 70:
                if ("layout/app_widget_title_bar_0".equals(tag)) {
                    return new TitleBarBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for app_widget_title_bar is invalid. Received: " + tag);
            case 71:
                if ("layout/ask_auto_listview_0".equals(tag)) {
                    return new AskAutoPopBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for ask_auto_listview is invalid. Received: " + tag);
            case 72:
                if ("layout/askstock_auto_item_layout_0".equals(tag)) {
                    return new AskStockItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for askstock_auto_item_layout is invalid. Received: " + tag);
            case 73:
                if ("layout/aty_gszblivehome_0".equals(tag)) {
                    return new LiveTelecastBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for aty_gszblivehome is invalid. Received: " + tag);
            case 74:
                if ("layout/bk_gg_frag_0".equals(tag)) {
                    return new BkggTableBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bk_gg_frag is invalid. Received: " + tag);
            case 75:
                if ("layout/bkranklandleftitem_0".equals(tag)) {
                    return new NavItemBinding36(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bkranklandleftitem is invalid. Received: " + tag);
            case 76:
                if ("layout/bkrankpopwin_0".equals(tag)) {
                    return new MarketNewScrollBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bkrankpopwin is invalid. Received: " + tag);
            case 77:
                if ("layout/bkrankpopwinland_0".equals(tag)) {
                    return new MarketHeaderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bkrankpopwinland is invalid. Received: " + tag);
            case 78:
                if ("layout/bkzj_frag_0".equals(tag)) {
                    return new BkzjEmptyBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bkzj_frag is invalid. Received: " + tag);
            case 79:
                if ("layout/board_bar_header_0".equals(tag)) {
                    return new BoardBarBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for board_bar_header is invalid. Received: " + tag);
            case 80:
                if ("layout/board_decent_gv_item_0".equals(tag)) {
                    return new BoardRmDescentItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for board_decent_gv_item is invalid. Received: " + tag);
            case 81:
                if ("layout/board_item_0".equals(tag)) {
                    return new BoardItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for board_item is invalid. Received: " + tag);
            case 82:
                if ("layout/board_item_more_0".equals(tag)) {
                    return new ItemBoardMoreBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for board_item_more is invalid. Received: " + tag);
            case 83:
                if ("layout/board_rise_gv_item_0".equals(tag)) {
                    return new BoardRiseItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for board_rise_gv_item is invalid. Received: " + tag);
            case 84:
                if ("layout/board_rmbkdecent_header_0".equals(tag)) {
                    return new BoardRmDecentBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for board_rmbkdecent_header is invalid. Received: " + tag);
            case 85:
                if ("layout/board_rmbkrise_header_0".equals(tag)) {
                    return new BoardRmBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for board_rmbkrise_header is invalid. Received: " + tag);
            case 86:
                if ("layout/brunt_frag_0".equals(tag)) {
                    return new BruntBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for brunt_frag is invalid. Received: " + tag);
            case 87:
                if ("layout/brunt_menu_0".equals(tag)) {
                    return new NavItemBinding32(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for brunt_menu is invalid. Received: " + tag);
            case 88:
                if ("layout/bsqm_buy_item_0".equals(tag)) {
                    return new LockItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bsqm_buy_item is invalid. Received: " + tag);
            case 89:
                if ("layout/bsqm_history_frag_0".equals(tag)) {
                    return new BsqmHistoryBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bsqm_history_frag is invalid. Received: " + tag);
            case 90:
                if ("layout/bsqm_history_item_0".equals(tag)) {
                    return new StockPoolBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bsqm_history_item is invalid. Received: " + tag);
            case 91:
                if ("layout/bsqm_history_item_div_0".equals(tag)) {
                    return new ThemeBackgroundBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bsqm_history_item_div is invalid. Received: " + tag);
            case 92:
                if ("layout/bsqm_history_item_score_0".equals(tag)) {
                    return new RecyclerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bsqm_history_item_score is invalid. Received: " + tag);
            case 93:
                if ("layout/bsqm_history_item_title_0".equals(tag)) {
                    return new MasterItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bsqm_history_item_title is invalid. Received: " + tag);
            case 94:
                if ("layout/bsqm_history_sep_item_0".equals(tag)) {
                    return new ScaledTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bsqm_history_sep_item is invalid. Received: " + tag);
            case 95:
                if ("layout/bsqm_list_activity_0".equals(tag)) {
                    return new BsqmListBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bsqm_list_activity is invalid. Received: " + tag);
            case 96:
                if ("layout/bsqm_score_grid_item_0".equals(tag)) {
                    return new HitRatioBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bsqm_score_grid_item is invalid. Received: " + tag);
            case 97:
                if ("layout/bsqm_table_buy_item_0".equals(tag)) {
                    return new LockDrawableBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bsqm_table_buy_item is invalid. Received: " + tag);
            case 98:
                if ("layout/bsqm_table_sep_item_0".equals(tag)) {
                    return new ThemeTextBinding4(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bsqm_table_sep_item is invalid. Received: " + tag);
            case 99:
                if ("layout/bszj_indicator_item_0".equals(tag)) {
                    return new NavItemBinding27(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bszj_indicator_item is invalid. Received: " + tag);
            // Highest id handled. A new layout after this needs its own case with the next id, its
            // tag literal, its binding class and a matching message; an id with no case returns
            // null at the end of the method.
            case 100:
                if ("layout/bszj_mask_0".equals(tag)) {
                    return new ZtfxItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bszj_mask is invalid. Received: " + tag);
        }
        // Ids outside 51 to 100 fall through every case and get null, not an exception. Callers
        // must therefore tell two outcomes apart: null means the id is not handled here, while
        // IllegalArgumentException means the id is handled but the tag is wrong.
        return null;
    }
}
