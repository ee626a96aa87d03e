package cn.galvizo.level2;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import cn.galvizo.level2.databinding.AutoShrinkTextBinding2;
import cn.galvizo.level2.databinding.AvatarBinding;
import cn.galvizo.level2.databinding.CheckableItemBinding;
import cn.galvizo.level2.databinding.ClickableTextBinding2;
import cn.galvizo.level2.databinding.ClickableTextBinding3;
import cn.galvizo.level2.databinding.ConstraintTextBinding;
import cn.galvizo.level2.databinding.ConstraintTextBinding2;
import cn.galvizo.level2.databinding.ContentCloseBinding;
import cn.galvizo.level2.databinding.DigitalItemBinding;
import cn.galvizo.level2.databinding.DividerBinding;
import cn.galvizo.level2.databinding.FiveStarsItemBinding;
import cn.galvizo.level2.databinding.FkItemBinding;
import cn.galvizo.level2.databinding.FooterPullRefBinding;
import cn.galvizo.level2.databinding.FsQuoteBinding;
import cn.galvizo.level2.databinding.FundFlowGoodsBinding;
import cn.galvizo.level2.databinding.GLItemBinding;
import cn.galvizo.level2.databinding.GLQuoteBinding;
import cn.galvizo.level2.databinding.GgzjBinding2;
import cn.galvizo.level2.databinding.GlViewBinding;
import cn.galvizo.level2.databinding.GpcDetailBinding2;
import cn.galvizo.level2.databinding.GridMenuItemBinding;
import cn.galvizo.level2.databinding.GroupAddBinding3;
import cn.galvizo.level2.databinding.GszbItemNormalBinding;
import cn.galvizo.level2.databinding.HKLandBinding;
import cn.galvizo.level2.databinding.HgtCalendarBinding;
import cn.galvizo.level2.databinding.HoldEditBinding2;
import cn.galvizo.level2.databinding.HoldItemBinding;
import cn.galvizo.level2.databinding.HoldListBinding;
import cn.galvizo.level2.databinding.HomeBinding2;
import cn.galvizo.level2.databinding.HomeLandBinding2;
import cn.galvizo.level2.databinding.HongkongIndexItemBinding;
import cn.galvizo.level2.databinding.HongkongTongItemBinding2;
import cn.galvizo.level2.databinding.HuiGouItemBinding2;
import cn.galvizo.level2.databinding.ImagePreviewBinding;
import cn.galvizo.level2.databinding.JxspItemBinding;
import cn.galvizo.level2.databinding.MarketGridBinding;
import cn.galvizo.level2.databinding.MasterListBinding2;
import cn.galvizo.level2.databinding.NavItemBinding11;
import cn.galvizo.level2.databinding.NavItemBinding29;
import cn.galvizo.level2.databinding.NavItemBinding4;
import cn.galvizo.level2.databinding.ScaledTextBinding4;
import cn.galvizo.level2.databinding.TextFieldBinding;
import cn.galvizo.level2.databinding.ThemeBackgroundBinding2;
import cn.galvizo.level2.databinding.ThemeColorBinding2;
import cn.galvizo.level2.databinding.ThemeRecyclerBinding;
import cn.galvizo.level2.databinding.TwoLineTextBinding;
import cn.galvizo.level2.databinding.WebViewBinding;
import cn.galvizo.level2.databinding.ZdlhAuthNoBinding3;
import cn.galvizo.level2.databinding.ZtfxBinding4;
import cn.galvizo.level2.databinding.ZxgGroupItemBinding2;

/**
 * Maps data-binding layout indices to generated binding classes for one block of layouts. Each
 * index pairs one expected root tag with one binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // localizedLayoutId is the mapper's internal layout index, not an R.layout id
  private final ViewDataBinding createBinding(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Cases cover indices 201 through 250 with no gaps, and their layouts run in alphabetical
    // order of layout name. Every case has the same shape: one literal tag, one binding class and
    // one throw. A layout added to this block needs its own case with both its tag and its class.
    switch(localizedLayoutId) {
      // Index 201 is the lowest one handled here. Anything below it falls through to the null
      // return at the end.
      case 201: {
        // The tag must equal "layout/" + layout name + "_0" exactly. Because equals is called on
        // the literal, a null tag reaches the throw below rather than raising a
        // NullPointerException.
        if ("layout/fs_frag_0".equals(tag)) {
          // Each call constructs a new binding and nothing is cached, so two calls for the same
          // view give two separate instances.
          return new FsQuoteBinding(component, view);
        }
        // A tag that names a different layout, or the same layout with another suffix such as
        // "layout/fs_frag_1", is rejected here rather than bound with the wrong class. The message
        // includes the received tag, and shows "null" when no tag was set.
        throw new IllegalArgumentException("The tag for fs_frag is invalid. Received: " + tag);
      }
      case 202: {
        if ("layout/functionzone_child_0".equals(tag)) {
          return new FiveStarsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for functionzone_child is invalid. Received: " + tag);
      }
      case 203: {
        if ("layout/functionzone_group_0".equals(tag)) {
          return new TwoLineTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for functionzone_group is invalid. Received: " + tag);
      }
      case 204: {
        if ("layout/fx_item_divider_0".equals(tag)) {
          return new DividerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fx_item_divider is invalid. Received: " + tag);
      }
      case 205: {
        if ("layout/fx_item_jxsp_item_0".equals(tag)) {
          return new JxspItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fx_item_jxsp_item is invalid. Received: " + tag);
      }
      case 206: {
        if ("layout/fx_item_title_0".equals(tag)) {
          return new ThemeColorBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fx_item_title is invalid. Received: " + tag);
      }
      case 207: {
        if ("layout/fx_zb_item_0".equals(tag)) {
          return new FkItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fx_zb_item is invalid. Received: " + tag);
      }
      case 208: {
        if ("layout/ggzj_frag_0".equals(tag)) {
          return new GgzjBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ggzj_frag is invalid. Received: " + tag);
      }
      case 209: {
        if ("layout/glgroupcolumn2_0".equals(tag)) {
          return new GLQuoteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for glgroupcolumn2 is invalid. Received: " + tag);
      }
      case 210: {
        if ("layout/glgroupcolumn3_0".equals(tag)) {
          return new GLItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for glgroupcolumn3 is invalid. Received: " + tag);
      }
      case 211: {
        if ("layout/gltitle_0".equals(tag)) {
          return new GlViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gltitle is invalid. Received: " + tag);
      }
      case 212: {
        if ("layout/gpc_frag_0".equals(tag)) {
          return new GpcDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for gpc_frag is invalid. Received: " + tag);
      }
      case 213: {
        if ("layout/gpc_top_item_0".equals(tag)) {
          return new ClickableTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for gpc_top_item is invalid. Received: " + tag);
      }
      case 214: {
        if ("layout/gpcfilterpopwin_0".equals(tag)) {
          // The binding class is chosen per case and is not derived from the layout name. For
          // example, the tag for gpcfilterpopwin yields WebViewBinding, so neither side can be
          // inferred from the other.
          return new WebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gpcfilterpopwin is invalid. Received: " + tag);
      }
      case 215: {
        if ("layout/gpcpopwin_0".equals(tag)) {
          return new MasterListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for gpcpopwin is invalid. Received: " + tag);
      }
      case 216: {
        if ("layout/gpcpopwin_item_0".equals(tag)) {
          return new ClickableTextBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for gpcpopwin_item is invalid. Received: " + tag);
      }
      case 217: {
        if ("layout/group_add_item_0".equals(tag)) {
          return new GroupAddBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for group_add_item is invalid. Received: " + tag);
      }
      case 218: {
        if ("layout/group_empty_item_0".equals(tag)) {
          return new ConstraintTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for group_empty_item is invalid. Received: " + tag);
      }
      case 219: {
        if ("layout/group_item_land_0".equals(tag)) {
          return new ZxgGroupItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for group_item_land is invalid. Received: " + tag);
      }
      case 220: {
        if ("layout/gszb_div_0".equals(tag)) {
          return new ThemeBackgroundBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for gszb_div is invalid. Received: " + tag);
      }
      case 221: {
        if ("layout/gszb_item_normal_0".equals(tag)) {
          return new GszbItemNormalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gszb_item_normal is invalid. Received: " + tag);
      }
      case 222: {
        if ("layout/gszb_item_sub_recommend_0".equals(tag)) {
          return new AvatarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gszb_item_sub_recommend is invalid. Received: " + tag);
      }
      case 223: {
        if ("layout/gzqhfootview_0".equals(tag)) {
          return new FooterPullRefBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gzqhfootview is invalid. Received: " + tag);
      }
      case 224: {
        if ("layout/header_auth_no_0".equals(tag)) {
          return new ZdlhAuthNoBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for header_auth_no is invalid. Received: " + tag);
      }
      case 225: {
        if ("layout/header_hgt_fund_flow_goods_calendar_0".equals(tag)) {
          return new HgtCalendarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_hgt_fund_flow_goods_calendar is invalid. Received: " + tag);
      }
      case 226: {
        if ("layout/header_hgt_fund_flow_goods_daytabs_0".equals(tag)) {
          return new FundFlowGoodsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_hgt_fund_flow_goods_daytabs is invalid. Received: " + tag);
      }
      case 227: {
        if ("layout/hgt_mask_0".equals(tag)) {
          return new ZtfxBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for hgt_mask is invalid. Received: " + tag);
      }
      case 228: {
        if ("layout/hk_land_frag_0".equals(tag)) {
          return new HKLandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hk_land_frag is invalid. Received: " + tag);
      }
      case 229: {
        if ("layout/hold_add_item_0".equals(tag)) {
          return new ConstraintTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hold_add_item is invalid. Received: " + tag);
      }
      case 230: {
        if ("layout/hold_edit_activity_0".equals(tag)) {
          return new HoldEditBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for hold_edit_activity is invalid. Received: " + tag);
      }
      case 231: {
        if ("layout/hold_frag_0".equals(tag)) {
          return new HoldListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hold_frag is invalid. Received: " + tag);
      }
      case 232: {
        if ("layout/hold_summary_0".equals(tag)) {
          return new HoldItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hold_summary is invalid. Received: " + tag);
      }
      case 233: {
        if ("layout/holderdescribe_0".equals(tag)) {
          return new ScaledTextBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for holderdescribe is invalid. Received: " + tag);
      }
      case 234: {
        if ("layout/holderitem_0".equals(tag)) {
          return new AutoShrinkTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for holderitem is invalid. Received: " + tag);
      }
      case 235: {
        if ("layout/home_add_item_0".equals(tag)) {
          return new ThemeRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_add_item is invalid. Received: " + tag);
      }
      case 236: {
        if ("layout/home_composite_item_0".equals(tag)) {
          return new NavItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for home_composite_item is invalid. Received: " + tag);
      }
      case 237: {
        if ("layout/home_frag_0".equals(tag)) {
          return new HomeBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for home_frag is invalid. Received: " + tag);
      }
      case 238: {
        if ("layout/home_grid_item_0".equals(tag)) {
          return new NavItemBinding11(component, view);
        }
        throw new IllegalArgumentException("The tag for home_grid_item is invalid. Received: " + tag);
      }
      case 239: {
        if ("layout/home_land_frag_0".equals(tag)) {
          return new HomeLandBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for home_land_frag is invalid. Received: " + tag);
      }
      case 240: {
        if ("layout/home_nav_item_0".equals(tag)) {
          return new GridMenuItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_nav_item is invalid. Received: " + tag);
      }
      case 241: {
        if ("layout/home_recommend_item_0".equals(tag)) {
          return new DigitalItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_recommend_item is invalid. Received: " + tag);
      }
      case 242: {
        if ("layout/home_style_setting_item_0".equals(tag)) {
          return new NavItemBinding29(component, view);
        }
        throw new IllegalArgumentException("The tag for home_style_setting_item is invalid. Received: " + tag);
      }
      case 243: {
        if ("layout/home_zb_pop_0".equals(tag)) {
          return new ContentCloseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_zb_pop is invalid. Received: " + tag);
      }
      case 244: {
        if ("layout/home_zbrect_pop_0".equals(tag)) {
          return new ImagePreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_zbrect_pop is invalid. Received: " + tag);
      }
      case 245: {
        if ("layout/hongkong_index_gv_item_0".equals(tag)) {
          return new HongkongIndexItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hongkong_index_gv_item is invalid. Received: " + tag);
      }
      case 246: {
        if ("layout/hongkong_tong_gv_item_0".equals(tag)) {
          return new HongkongTongItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for hongkong_tong_gv_item is invalid. Received: " + tag);
      }
      case 247: {
        if ("layout/huigou_item_0".equals(tag)) {
          return new HuiGouItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for huigou_item is invalid. Received: " + tag);
      }
      case 248: {
        if ("layout/importzxgitem_0".equals(tag)) {
          return new CheckableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for importzxgitem is invalid. Received: " + tag);
      }
      case 249: {
        if ("layout/include_ashare_more_grid_0".equals(tag)) {
          return new MarketGridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_ashare_more_grid is invalid. Received: " + tag);
      }
      // Index 250 is the highest one handled here. Higher indices fall through to the null return.
      case 250: {
        if ("layout/include_chat_time_0".equals(tag)) {
          return new TextFieldBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_chat_time is invalid. Received: " + tag);
      }
    }
    // An index outside 201–250 returns null instead of throwing. Callers must tell a null result
    // (index not handled here) apart from an IllegalArgumentException (index handled but tag
    // mismatched).
    return null;
  }
}
