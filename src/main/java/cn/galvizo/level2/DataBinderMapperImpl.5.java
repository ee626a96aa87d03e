package cn.galvizo.level2;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import cn.galvizo.level2.databinding.ScrollTableBinding;
import cn.galvizo.level2.databinding.ScaledLayoutBinding;
import cn.galvizo.level2.databinding.ThemedLinearTextBinding;
import cn.galvizo.level2.databinding.FbActBinding;
import cn.galvizo.level2.databinding.ThemeBarBinding;
import cn.galvizo.level2.databinding.MasterVisibilityBinding;
import cn.galvizo.level2.databinding.HistoryChooseBinding;
import cn.galvizo.level2.databinding.BargainItemBinding;
import cn.galvizo.level2.databinding.ThemeSwitchBinding2;
import cn.galvizo.level2.databinding.CmfbViewBinding;
import cn.galvizo.level2.databinding.SortListBinding;
import cn.galvizo.level2.databinding.ChatItemBinding;
import cn.galvizo.level2.databinding.GuideLayoutBinding;
import cn.galvizo.level2.databinding.CmfbViewBinding2;
import cn.galvizo.level2.databinding.SzpxBinding2;
import cn.galvizo.level2.databinding.MarketRowBinding;
import cn.galvizo.level2.databinding.TitleTextBinding3;
import cn.galvizo.level2.databinding.NavItemBinding14;
import cn.galvizo.level2.databinding.TextColorBinding;
import cn.galvizo.level2.databinding.FkBinding;
import cn.galvizo.level2.databinding.IconTextBinding2;
import cn.galvizo.level2.databinding.ThemeHeaderBinding;
import cn.galvizo.level2.databinding.TrainingVideoBinding;
import cn.galvizo.level2.databinding.AnalysisStarItemBinding;
import cn.galvizo.level2.databinding.CLDetailBinding2;
import cn.galvizo.level2.databinding.CommSearchBinding;
import cn.galvizo.level2.databinding.RefreshListBinding4;
import cn.galvizo.level2.databinding.FiveStarFilterBinding;
import cn.galvizo.level2.databinding.NavItemBinding28;
import cn.galvizo.level2.databinding.ConfigBinding2;
import cn.galvizo.level2.databinding.DiagnoseDetailBinding2;
import cn.galvizo.level2.databinding.MasterListBinding3;
import cn.galvizo.level2.databinding.ConsultHeaderBinding;
import cn.galvizo.level2.databinding.ThemeTextBinding6;
import cn.galvizo.level2.databinding.SettingsItemBinding3;
import cn.galvizo.level2.databinding.GridItemBindingImpl;
import cn.galvizo.level2.databinding.ConsultItemBinding2;
import cn.galvizo.level2.databinding.DiagnoseItemBinding;
import cn.galvizo.level2.databinding.FeedbackHeaderBinding;
import cn.galvizo.level2.databinding.StockItemBinding4;
import cn.galvizo.level2.databinding.ConsultServiceBinding;
import cn.galvizo.level2.databinding.DiagnoseHomeItemBinding;
import cn.galvizo.level2.databinding.BottomButtonBarBinding;
import cn.galvizo.level2.databinding.TitleBinding;
import cn.galvizo.level2.databinding.BigNewsUnexpiredHistoryRowBinding;
import cn.galvizo.level2.databinding.MemberTipBinding;
import cn.galvizo.level2.databinding.CCJLPageBinding;
import cn.galvizo.level2.databinding.ColorBarBinding;
import cn.galvizo.level2.databinding.ThemeTextBinding13;
import cn.galvizo.level2.databinding.RadioGroupBinding2;

/**
 * Maps a layout id plus the tag found on the inflated root view to the binding class for that
 * layout. Each id is paired with exactly one accepted tag and one binding class. Changing an id or
 * tag string in one place but not where the layout is inflated breaks the lookup for that layout.
 * Case order has no effect.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for layout ids 101 to 150 after checking the root view's tag.
  private final ViewDataBinding createLayoutBinding(DataBindingComponent bindingComponent, View view, int layoutId, Object tag) {
    // Ids 101 to 150 are handled here, one case each. Every case either returns or throws, so no
    // case ever falls through into the next.
    switch(layoutId) {
      // For example, id 104 with tag "layout/ccjl_activity_0" yields a CCJLPageBinding. The same
      // id with "layout/ccjl_frag_0" throws, even though that tag is accepted under id 105,
      // because a tag only counts for its own id.
      case 101: {
        // The literal is the receiver of equals, so a null tag reaches the throw below instead of
        // causing a NullPointerException. The message then reads "Received: null".
        if ("layout/canceldialog_0".equals(tag)) {
          return new SettingsItemBinding3(bindingComponent, view);
        }
        // A mismatch means the view does not carry the tag expected for this id. Throwing here
        // stops a binding from being built against a view hierarchy it does not describe. The
        // message drops the "layout/" prefix and the "_0" suffix from the name.
        throw new IllegalArgumentException("The tag for canceldialog is invalid. Received: " + tag);
      }
      case 102: {
        // Only the tag ending in "_0" is accepted for each id. A root view carrying any other
        // suffix for the same layout name is rejected like an unrelated tag.
        if ("layout/capturephotoalbum_0".equals(tag)) {
          return new FeedbackHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for capturephotoalbum is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/cbengbeng_frame_0".equals(tag)) {
          return new BottomButtonBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cbengbeng_frame is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/ccjl_activity_0".equals(tag)) {
          return new CCJLPageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ccjl_activity is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/ccjl_frag_0".equals(tag)) {
          return new ScrollTableBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ccjl_frag is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/ccjl_sep_0".equals(tag)) {
          return new ThemeBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ccjl_sep is invalid. Received: " + tag);
      }
      case 107: {
        if ("layout/changedialog_0".equals(tag)) {
          return new ThemeSwitchBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for changedialog is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/chat_emoji_delete_item_0".equals(tag)) {
          return new GuideLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for chat_emoji_delete_item is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/chat_emoji_item_0".equals(tag)) {
          return new TitleTextBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for chat_emoji_item is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/chat_tool_item_0".equals(tag)) {
          return new IconTextBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for chat_tool_item is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/cl_detail_activity_0".equals(tag)) {
          // Tags are compared character for character with String.equals. Each literal must stay
          // identical to the tag on the layout root, spelling included, or that layout always ends
          // in the exception.
          return new CLDetailBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cl_detail_activity is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/cl_detail_menu_0".equals(tag)) {
          return new NavItemBinding28(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cl_detail_menu is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/cl_frag_0".equals(tag)) {
          return new MasterListBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cl_frag is invalid. Received: " + tag);
      }
      case 114: {
        if ("layout/cl_item_0".equals(tag)) {
          return new GridItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cl_item is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/cl_item_girdv_content_0".equals(tag)) {
          return new StockItemBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cl_item_girdv_content is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/cl_price_title_0".equals(tag)) {
          return new TitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cl_price_title is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/cl_price_title_gap_0".equals(tag)) {
          return new ColorBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cl_price_title_gap is invalid. Received: " + tag);
      }
      case 118: {
        if ("layout/cl_wave_title_0".equals(tag)) {
          return new ScaledLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cl_wave_title is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/clmidtitleview_0".equals(tag)) {
          return new MasterVisibilityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for clmidtitleview is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/cmfb_activity_0".equals(tag)) {
          return new CmfbViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cmfb_activity is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/cmfb_frag_0".equals(tag)) {
          return new CmfbViewBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cmfb_frag is invalid. Received: " + tag);
      }
      case 122: {
        if ("layout/cmfb_nav_item_0".equals(tag)) {
          return new NavItemBinding14(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cmfb_nav_item is invalid. Received: " + tag);
      }
      case 123: {
        if ("layout/cmfb_xs_item_0".equals(tag)) {
          return new ThemeHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cmfb_xs_item is invalid. Received: " + tag);
      }
      case 124: {
        if ("layout/comm_search_activity_0".equals(tag)) {
          return new CommSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for comm_search_activity is invalid. Received: " + tag);
      }
      case 125: {
        if ("layout/config_activity_0".equals(tag)) {
          return new ConfigBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for config_activity is invalid. Received: " + tag);
      }
      case 126: {
        if ("layout/counsult_item_common_0".equals(tag)) {
          return new ConsultHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for counsult_item_common is invalid. Received: " + tag);
      }
      case 127: {
        if ("layout/counsult_item_login_0".equals(tag)) {
          return new ConsultItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for counsult_item_login is invalid. Received: " + tag);
      }
      case 128: {
        if ("layout/counsult_item_top_0".equals(tag)) {
          return new ConsultServiceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for counsult_item_top is invalid. Received: " + tag);
      }
      case 129: {
        if ("layout/cstock_history_chooose_item_0".equals(tag)) {
          return new BigNewsUnexpiredHistoryRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cstock_history_chooose_item is invalid. Received: " + tag);
      }
      case 130: {
        if ("layout/cstock_history_choose_footer_0".equals(tag)) {
          return new ThemeTextBinding13(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cstock_history_choose_footer is invalid. Received: " + tag);
      }
      case 131: {
        if ("layout/cstock_history_choose_title_0".equals(tag)) {
          return new ThemedLinearTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cstock_history_choose_title is invalid. Received: " + tag);
      }
      case 132: {
        if ("layout/cstock_historychoose_0".equals(tag)) {
          return new HistoryChooseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cstock_historychoose is invalid. Received: " + tag);
      }
      case 133: {
        if ("layout/cstock_jxsp_0".equals(tag)) {
          return new SortListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cstock_jxsp is invalid. Received: " + tag);
      }
      case 134: {
        if ("layout/cstock_szpx_new_0".equals(tag)) {
          return new SzpxBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cstock_szpx_new is invalid. Received: " + tag);
      }
      case 135: {
        if ("layout/cstock_top_right_button_0".equals(tag)) {
          return new TextColorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cstock_top_right_button is invalid. Received: " + tag);
      }
      case 136: {
        if ("layout/cstock_training_video_0".equals(tag)) {
          return new TrainingVideoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cstock_training_video is invalid. Received: " + tag);
      }
      case 137: {
        if ("layout/cstock_zbyg_0".equals(tag)) {
          return new RefreshListBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cstock_zbyg is invalid. Received: " + tag);
      }
      case 138: {
        if ("layout/diagnosedetail_item_0".equals(tag)) {
          return new DiagnoseDetailBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for diagnosedetail_item is invalid. Received: " + tag);
      }
      case 139: {
        if ("layout/diagnosedetailcentertitle_0".equals(tag)) {
          return new ThemeTextBinding6(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for diagnosedetailcentertitle is invalid. Received: " + tag);
      }
      case 140: {
        if ("layout/diagnoseevaluate_item_0".equals(tag)) {
          return new DiagnoseItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for diagnoseevaluate_item is invalid. Received: " + tag);
      }
      case 141: {
        if ("layout/diagnosestock_item_0".equals(tag)) {
          return new DiagnoseHomeItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for diagnosestock_item is invalid. Received: " + tag);
      }
      case 142: {
        if ("layout/dialog_memeber_tip_0".equals(tag)) {
          return new MemberTipBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_memeber_tip is invalid. Received: " + tag);
      }
      case 143: {
        if ("layout/double_radio_view_0".equals(tag)) {
          return new RadioGroupBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for double_radio_view is invalid. Received: " + tag);
      }
      case 144: {
        if ("layout/fb_activity_0".equals(tag)) {
          return new FbActBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fb_activity is invalid. Received: " + tag);
      }
      case 145: {
        if ("layout/fb_item_0".equals(tag)) {
          return new BargainItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fb_item is invalid. Received: " + tag);
      }
      case 146: {
        if ("layout/fb_top_0".equals(tag)) {
          return new ChatItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fb_top is invalid. Received: " + tag);
      }
      case 147: {
        if ("layout/feedbackpopwin_0".equals(tag)) {
          return new MarketRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for feedbackpopwin is invalid. Received: " + tag);
      }
      case 148: {
        if ("layout/fengkou_frag_0".equals(tag)) {
          return new FkBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fengkou_frag is invalid. Received: " + tag);
      }
      case 149: {
        if ("layout/fivestaranalysis_his_item_0".equals(tag)) {
          return new AnalysisStarItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fivestaranalysis_his_item is invalid. Received: " + tag);
      }
      case 150: {
        if ("layout/fivestarfilter_item_0".equals(tag)) {
          return new FiveStarFilterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fivestarfilter_item is invalid. Received: " + tag);
      }
    }
    // Ids outside 101 to 150 return null instead of throwing. This lets a caller tell "id not
    // handled here" apart from "id handled but tag wrong", which always throws.
    return null;
  }

}
