package cn.galvizo.level2;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import cn.galvizo.level2.databinding.BlockInfoBinding2;
import cn.galvizo.level2.databinding.BasicSbBinding2;
import cn.galvizo.level2.databinding.BkRankLandBinding2;
import cn.galvizo.level2.databinding.CompatBinding2;
import cn.galvizo.level2.databinding.NegotiationBinding2;
import cn.galvizo.level2.databinding.TradeDetailAllBinding;
import cn.galvizo.level2.databinding.FkqjItemBinding;
import cn.galvizo.level2.databinding.TradeDetailsWaitPayBinding;
import cn.galvizo.level2.databinding.NorthlyCapitalBinding2;
import cn.galvizo.level2.databinding.TradeDetailCompleteBinding2;
import cn.galvizo.level2.databinding.MasterItemBinding3;
import cn.galvizo.level2.databinding.MycareBinding;
import cn.galvizo.level2.databinding.RankFragmentBinding;
import cn.galvizo.level2.databinding.GdHeaderBinding;
import cn.galvizo.level2.databinding.FkqsBkBinding2;
import cn.galvizo.level2.databinding.GeneralBinding2;
import cn.galvizo.level2.databinding.RankVmLandBinding;
import cn.galvizo.level2.databinding.ZxgFragBinding2;
import cn.galvizo.level2.databinding.NavItemBinding15;
import cn.galvizo.level2.databinding.ZxgManagerBinding;
import cn.galvizo.level2.databinding.ToastPullRefreshBinding;
import cn.galvizo.level2.databinding.Fs5Binding;
import cn.galvizo.level2.databinding.GuideWelcomeBinding;
import cn.galvizo.level2.databinding.RankHkBinding;
import cn.galvizo.level2.databinding.SelectCurDayFiveStarsBinding;
import cn.galvizo.level2.databinding.NavItemBinding21;
import cn.galvizo.level2.databinding.MarketIndexBinding;
import cn.galvizo.level2.databinding.SelectHisFiveStarsBinding;
import cn.galvizo.level2.databinding.FiveStarsFilterBinding;
import cn.galvizo.level2.databinding.FontSizeSettingBinding2;
import cn.galvizo.level2.databinding.InnovateScrollBinding;
import cn.galvizo.level2.databinding.SicientistBoardBinding2;
import cn.galvizo.level2.databinding.ClickableTextBinding4;
import cn.galvizo.level2.databinding.GroupItemBinding2;
import cn.galvizo.level2.databinding.JinXuanBinding2;
import cn.galvizo.level2.databinding.SicientistLandBinding;
import cn.galvizo.level2.databinding.FiveStarsItemBinding2;
import cn.galvizo.level2.databinding.WdItemBinding4;
import cn.galvizo.level2.databinding.MarketMainBinding2;
import cn.galvizo.level2.databinding.Similar120Binding;
import cn.galvizo.level2.databinding.FiveStarItemBinding;
import cn.galvizo.level2.databinding.MoreBinding2;
import cn.galvizo.level2.databinding.MultiFsBinding3;
import cn.galvizo.level2.databinding.Similar30Binding2;
import cn.galvizo.level2.databinding.FengKouItemBinding;
import cn.galvizo.level2.databinding.Similar60Binding2;
import cn.galvizo.level2.databinding.MarketBoardBinding;
import cn.galvizo.level2.databinding.MultiKlineBinding3;
import cn.galvizo.level2.databinding.SouthlyCapitalBinding2;
import cn.galvizo.level2.databinding.FkqjBinding4;

/**
 * In this method, the 50 ids 151 to 200 map one-to-one onto 50 distinct binding classes. The ids
 * follow the layout names in alphabetical order, from fivestarhisdialog at 151 to fs5_frag at 200.
 * For example, frag_zx_gd_header (198) sorts before frag_zxg (199) because '_' comes before 'g'.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Builds the binding for layout ids 151 to 200 after checking the view's layout tag.
  private final ViewDataBinding createBindingForLayoutId(DataBindingComponent bindingComponent, View view, int layoutId, Object tag) {
        // Every case below either returns a binding or throws, so no case falls through to the
        // next. A tag is accepted only when it equals the expected string exactly. A null tag, or
        // a tag that is not a String, fails the check and throws IllegalArgumentException rather
        // than yielding null.
        switch(layoutId) {
        // The binding class is chosen by the case, not derived from the tag text. Here
        // fivestarhisdialog builds FiveStarsFilterBinding, so the layout name and class name need
        // not look alike. When editing, the id, the tag and the class must be changed together.
        case  151: {
          if ("layout/fivestarhisdialog_0".equals(tag)) {
            return new FiveStarsFilterBinding(bindingComponent, view);
          }
          // The message drops the "layout/" prefix and the "_0" suffix from the name, but prints
          // the received tag in full, which may be the text "null".
          throw new IllegalArgumentException("The tag for fivestarhisdialog is invalid. Received: " + tag);
        }
        case  152: {
          if ("layout/fivestarperiod_item_0".equals(tag)) {
            return new ClickableTextBinding4(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fivestarperiod_item is invalid. Received: " + tag);
        }
        // Cases 153 and 154 build FiveStarsItemBinding2 and FiveStarItemBinding, whose names
        // differ only by an "s" and a suffix. Swapping them would still compile, but it would bind
        // the wrong view.
        case  153: {
          if ("layout/fivestarperiod_popwin_0".equals(tag)) {
            return new FiveStarsItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fivestarperiod_popwin is invalid. Received: " + tag);
        }
        case  154: {
          if ("layout/fivestars_cur_item_0".equals(tag)) {
            return new FiveStarItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fivestars_cur_item is invalid. Received: " + tag);
        }
        case  155: {
          if ("layout/fk_bk_item_0".equals(tag)) {
            return new FengKouItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fk_bk_item is invalid. Received: " + tag);
        }
        case  156: {
          if ("layout/fkqj_activity_0".equals(tag)) {
            return new FkqjBinding4(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fkqj_activity is invalid. Received: " + tag);
        }
        case  157: {
          if ("layout/fkqj_bk_item_0".equals(tag)) {
            return new BlockInfoBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fkqj_bk_item is invalid. Received: " + tag);
        }
        case  158: {
          if ("layout/fkqj_block_item_0".equals(tag)) {
            return new FkqjItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fkqj_block_item is invalid. Received: " + tag);
        }
        case  159: {
          if ("layout/fkqj_head_item_0".equals(tag)) {
            return new MasterItemBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fkqj_head_item is invalid. Received: " + tag);
        }
        case  160: {
          if ("layout/fkqs_bk_activity_0".equals(tag)) {
            return new FkqsBkBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fkqs_bk_activity is invalid. Received: " + tag);
        }
        // Cases 161 and 163 both build NavItem-named classes, NavItemBinding15 and
        // NavItemBinding21. Each is tied to one font layout only.
        case  161: {
          if ("layout/font_setting_item_0".equals(tag)) {
            return new NavItemBinding15(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for font_setting_item is invalid. Received: " + tag);
        }
        case  162: {
          if ("layout/font_size_guide_0".equals(tag)) {
            return new GuideWelcomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for font_size_guide is invalid. Received: " + tag);
        }
        case  163: {
          if ("layout/font_size_select_item_0".equals(tag)) {
            return new NavItemBinding21(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for font_size_select_item is invalid. Received: " + tag);
        }
        case  164: {
          if ("layout/font_size_setting_activity_0".equals(tag)) {
            return new FontSizeSettingBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for font_size_setting_activity is invalid. Received: " + tag);
        }
        case  165: {
          if ("layout/forecast_item_0".equals(tag)) {
            return new GroupItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for forecast_item is invalid. Received: " + tag);
        }
        // frag_5d builds WdItemBinding4. As elsewhere, the class name says nothing about the
        // layout, and the case alone pairs them.
        case  166: {
          if ("layout/frag_5d_0".equals(tag)) {
            return new WdItemBinding4(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_5d is invalid. Received: " + tag);
        }
        case  167: {
          if ("layout/frag_basicsb_0".equals(tag)) {
            return new BasicSbBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_basicsb is invalid. Received: " + tag);
        }
        case  168: {
          if ("layout/frag_bkrankland_0".equals(tag)) {
            return new BkRankLandBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_bkrankland is invalid. Received: " + tag);
        }
        case  169: {
          if ("layout/frag_board_0".equals(tag)) {
            return new MarketBoardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_board is invalid. Received: " + tag);
        }
        case  170: {
          if ("layout/frag_compatprice_0".equals(tag)) {
            return new CompatBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_compatprice is invalid. Received: " + tag);
        }
        case  171: {
          if ("layout/frag_detailswaitpay_0".equals(tag)) {
            return new TradeDetailsWaitPayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_detailswaitpay is invalid. Received: " + tag);
        }
        case  172: {
          if ("layout/frag_follow_0".equals(tag)) {
            return new MycareBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_follow is invalid. Received: " + tag);
        }
        case  173: {
          if ("layout/frag_general_0".equals(tag)) {
            return new GeneralBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_general is invalid. Received: " + tag);
        }
        case  174: {
          if ("layout/frag_holder_0".equals(tag)) {
            return new ZxgManagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_holder is invalid. Received: " + tag);
        }
        case  175: {
          if ("layout/frag_hongkong_0".equals(tag)) {
            return new RankHkBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_hongkong is invalid. Received: " + tag);
        }
        case  176: {
          if ("layout/frag_index_0".equals(tag)) {
            return new MarketIndexBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_index is invalid. Received: " + tag);
        }
        case  177: {
          if ("layout/frag_innovate_0".equals(tag)) {
            return new InnovateScrollBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_innovate is invalid. Received: " + tag);
        }
        case  178: {
          if ("layout/frag_jinxuan_0".equals(tag)) {
            return new JinXuanBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_jinxuan is invalid. Received: " + tag);
        }
        case  179: {
          if ("layout/frag_marketmain_0".equals(tag)) {
            return new MarketMainBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_marketmain is invalid. Received: " + tag);
        }
        case  180: {
          if ("layout/frag_more_0".equals(tag)) {
            return new MoreBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_more is invalid. Received: " + tag);
        }
        // Cases 181 and 182 share the suffix 3 on MultiFsBinding3 and MultiKlineBinding3. The
        // suffix is part of the class name and is not derived from the id.
        case  181: {
          if ("layout/frag_multi_fs_0".equals(tag)) {
            return new MultiFsBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_multi_fs is invalid. Received: " + tag);
        }
        case  182: {
          if ("layout/frag_multi_kline_0".equals(tag)) {
            return new MultiKlineBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_multi_kline is invalid. Received: " + tag);
        }
        case  183: {
          if ("layout/frag_negotiation_0".equals(tag)) {
            return new NegotiationBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_negotiation is invalid. Received: " + tag);
        }
        case  184: {
          if ("layout/frag_northlycapital_0".equals(tag)) {
            return new NorthlyCapitalBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_northlycapital is invalid. Received: " + tag);
        }
        case  185: {
          if ("layout/frag_rank_0".equals(tag)) {
            return new RankFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_rank is invalid. Received: " + tag);
        }
        case  186: {
          if ("layout/frag_rankland_0".equals(tag)) {
            return new RankVmLandBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_rankland is invalid. Received: " + tag);
        }
        case  187: {
          if ("layout/frag_recommend_0".equals(tag)) {
            return new ToastPullRefreshBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_recommend is invalid. Received: " + tag);
        }
        case  188: {
          if ("layout/frag_selectcurdayfivestars_0".equals(tag)) {
            return new SelectCurDayFiveStarsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_selectcurdayfivestars is invalid. Received: " + tag);
        }
        case  189: {
          if ("layout/frag_selecthisfivestars_0".equals(tag)) {
            return new SelectHisFiveStarsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_selecthisfivestars is invalid. Received: " + tag);
        }
        // Cases 190 and 191 spell the layout differently: frag_sicientistboard here, but
        // frag_sicientst_land below. Because the check uses equals, each tag must keep its own
        // spelling letter for letter.
        case  190: {
          if ("layout/frag_sicientistboard_0".equals(tag)) {
            return new SicientistBoardBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_sicientistboard is invalid. Received: " + tag);
        }
        // This tag reads "sicientst", without the "i" that appears in case 190. A tag spelled like
        // case 190 would throw here.
        case  191: {
          if ("layout/frag_sicientst_land_0".equals(tag)) {
            return new SicientistLandBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_sicientst_land is invalid. Received: " + tag);
        }
        // Cases 192 to 194 are ordered 120, 30, 60 because the names are compared as text, not as
        // numbers. The classes also carry different suffixes: Similar120Binding has none, while
        // Similar30Binding2 and Similar60Binding2 end in 2.
        case  192: {
          if ("layout/frag_similar120_0".equals(tag)) {
            return new Similar120Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_similar120 is invalid. Received: " + tag);
        }
        case  193: {
          if ("layout/frag_similar30_0".equals(tag)) {
            return new Similar30Binding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_similar30 is invalid. Received: " + tag);
        }
        case  194: {
          if ("layout/frag_similar60_0".equals(tag)) {
            return new Similar60Binding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_similar60 is invalid. Received: " + tag);
        }
        case  195: {
          if ("layout/frag_southlycapital_0".equals(tag)) {
            return new SouthlyCapitalBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_southlycapital is invalid. Received: " + tag);
        }
        case  196: {
          if ("layout/frag_tradedetailall_0".equals(tag)) {
            return new TradeDetailAllBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_tradedetailall is invalid. Received: " + tag);
        }
        case  197: {
          if ("layout/frag_tradedetailcomplete_0".equals(tag)) {
            return new TradeDetailCompleteBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_tradedetailcomplete is invalid. Received: " + tag);
        }
        // frag_zx_gd_header (198) and frag_zxg (199) differ only by the underscores. The exact
        // comparison keeps their GdHeaderBinding and ZxgFragBinding2 bindings apart.
        case  198: {
          if ("layout/frag_zx_gd_header_0".equals(tag)) {
            return new GdHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_zx_gd_header is invalid. Received: " + tag);
        }
        case  199: {
          if ("layout/frag_zxg_0".equals(tag)) {
            return new ZxgFragBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_zxg is invalid. Received: " + tag);
        }
        // The last id in range is fs5_frag, the only tag here that does not start with "fiv",
        // "fk", "fo" or "frag". It sorts last because "fs" comes after "fr".
        case  200: {
          if ("layout/fs5_frag_0".equals(tag)) {
            return new Fs5Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fs5_frag is invalid. Received: " + tag);
        }
    }
    // Only ids outside 151 to 200 reach this line. So null here means "not a layout id handled by
    // this method", while an id in range with a wrong tag always throws instead.
    return null;
  }

}
