package cn.galvizo.level2;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import cn.galvizo.level2.databinding.KAnalysisItemBinding;
import cn.galvizo.level2.databinding.GoodsItemBinding;
import cn.galvizo.level2.databinding.DapanBinding2;
import cn.galvizo.level2.databinding.TextBadgeBinding;
import cn.galvizo.level2.databinding.TriangleItemBinding;
import cn.galvizo.level2.databinding.HotSearchItemBinding;
import cn.galvizo.level2.databinding.PullRefreshBinding;
import cn.galvizo.level2.databinding.ThemedItemBinding;
import cn.galvizo.level2.databinding.ChatMessageBinding;
import cn.galvizo.level2.databinding.GoodsOptionalItemBinding;
import cn.galvizo.level2.databinding.JpNewsItemBinding;
import cn.galvizo.level2.databinding.IndSettingDetailBinding;
import cn.galvizo.level2.databinding.ChatMsgItemBinding;
import cn.galvizo.level2.databinding.SettingValueBinding;
import cn.galvizo.level2.databinding.NewsJumpItemBinding;
import cn.galvizo.level2.databinding.NewsItemBinding6;
import cn.galvizo.level2.databinding.ChatItemBinding2;
import cn.galvizo.level2.databinding.ZtfxBlockItemBinding;
import cn.galvizo.level2.databinding.IndicatorPanelBinding;
import cn.galvizo.level2.databinding.NewsItemBinding7;
import cn.galvizo.level2.databinding.ChatMessageBinding2;
import cn.galvizo.level2.databinding.TopicHotBinding;
import cn.galvizo.level2.databinding.KaihuButtonBinding;
import cn.galvizo.level2.databinding.NewsItemBinding8;
import cn.galvizo.level2.databinding.TimeLabelBinding;
import cn.galvizo.level2.databinding.ZtfxStockBinding2;
import cn.galvizo.level2.databinding.KcbPopBinding;
import cn.galvizo.level2.databinding.ItemTimeBinding;
import cn.galvizo.level2.databinding.ItemMultiStockBinding;
import cn.galvizo.level2.databinding.ShareDialogBinding;
import cn.galvizo.level2.databinding.KcbRzrqGdrPopBinding;
import cn.galvizo.level2.databinding.NewsItemBinding9;
import cn.galvizo.level2.databinding.MultiStockItemBinding;
import cn.galvizo.level2.databinding.JpItemBinding;
import cn.galvizo.level2.databinding.KeyboardBinding;
import cn.galvizo.level2.databinding.ArticleItemBinding2;
import cn.galvizo.level2.databinding.NavItemBinding37;
import cn.galvizo.level2.databinding.QuoteHeaderBinding;
import cn.galvizo.level2.databinding.GridBinding3;
import cn.galvizo.level2.databinding.NewsItemBinding10;
import cn.galvizo.level2.databinding.PKExtraBindingImpl;
import cn.galvizo.level2.databinding.ScaleTextBindingImpl;
import cn.galvizo.level2.databinding.IndicatorPagerBindingImpl;
import cn.galvizo.level2.databinding.NewsItemBinding12;
import cn.galvizo.level2.databinding.NewsListBinding2;
import cn.galvizo.level2.databinding.ThemedTextBinding;
import cn.galvizo.level2.databinding.LayoutHgtFundChartMarkerBinding;
import cn.galvizo.level2.databinding.InterfaceConfigItemBinding;
import cn.galvizo.level2.databinding.SearchItemBinding2;
import cn.galvizo.level2.databinding.ThemeTextBinding14;

/**
 * Maps a layout id plus the tag found on an inflated root view to the binding class for that
 * layout. Every shown entry follows one pattern: a single id, one exact expected tag, and one
 * binding type.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Handles only ids 301 through 350. An id in that range with a wrong tag throws; an id outside
   * it returns null. The tag is compared, never cast, so it may be any object, including null.
   */
  private final ViewDataBinding internalGetViewDataBinder(DataBindingComponent bindingComponent, View view, int layoutId, Object tag) {
    // Cases are contiguous and each returns or throws from its own block, so no case can fall
    // through into the next one.
    switch(layoutId) {
        // The expected tag is "layout/" + layout name + "_0". A view tagged for any other layout
        // or variant is rejected here instead of being given a binding whose fields would not
        // match its children.
        case 301: {
          // The constant is the receiver of equals, so a null tag gives false and reaches the
          // throw below instead of raising NullPointerException.
          if ("layout/item_hgt_fund_empty_0".equals(tag)) {
            // A new binding is built on each call; nothing here caches or reuses bindings between
            // calls with the same view.
            return new TextBadgeBinding(bindingComponent, view);
          }
          // The message carries the received tag, so a mismatch shows which layout the view really
          // came from. A null tag prints as "null".
          throw new IllegalArgumentException("The tag for item_hgt_fund_empty is invalid. Received: " + tag);
        }
        case 302: {
          if ("layout/item_ind_description_0".equals(tag)) {
            return new ThemedItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_ind_description is invalid. Received: " + tag);
        }
        case 303: {
          if ("layout/item_ind_setting_detail_0".equals(tag)) {
            return new IndSettingDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_ind_setting_detail is invalid. Received: " + tag);
        }
        case 304: {
          if ("layout/item_info_large_image_0".equals(tag)) {
            return new NewsItemBinding6(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_info_large_image is invalid. Received: " + tag);
        }
        case 305: {
          if ("layout/item_info_news_normal_0".equals(tag)) {
            return new NewsItemBinding7(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_info_news_normal is invalid. Received: " + tag);
        }
        case 306: {
          if ("layout/item_info_roll_0".equals(tag)) {
            return new NewsItemBinding8(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_info_roll is invalid. Received: " + tag);
        }
        // The binding class name and the layout name need not share a stem; pairing is fixed only
        // by this case, so renaming either side means editing this entry.
        case 307: {
          if ("layout/item_info_roll_header_0".equals(tag)) {
            return new ItemTimeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_info_roll_header is invalid. Received: " + tag);
        }
        case 308: {
          if ("layout/item_info_topic_0".equals(tag)) {
            return new NewsItemBinding9(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_info_topic is invalid. Received: " + tag);
        }
        case 309: {
          if ("layout/item_info_topic_subject_article_0".equals(tag)) {
            return new ArticleItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_info_topic_subject_article is invalid. Received: " + tag);
        }
        case 310: {
          if ("layout/item_info_topic_subject_header_0".equals(tag)) {
            return new NewsItemBinding10(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_info_topic_subject_header is invalid. Received: " + tag);
        }
        case 311: {
          if ("layout/item_info_zxg_0".equals(tag)) {
            return new NewsItemBinding12(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_info_zxg is invalid. Received: " + tag);
        }
        case 312: {
          if ("layout/item_interface_config_item_0".equals(tag)) {
            return new InterfaceConfigItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_interface_config_item is invalid. Received: " + tag);
        }
        case 313: {
          if ("layout/item_kanalysis_ind_pop_0".equals(tag)) {
            return new KAnalysisItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_kanalysis_ind_pop is invalid. Received: " + tag);
        }
        case 314: {
          if ("layout/item_kanalysis_selected_ind_pop_0".equals(tag)) {
            return new TriangleItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_kanalysis_selected_ind_pop is invalid. Received: " + tag);
        }
        // The four chat message layouts (image or text, left or right) are separate ids with
        // separate tags, so a view from one side never matches the entry for the other.
        case 315: {
          if ("layout/item_kf_chat_msg_image_left_0".equals(tag)) {
            return new ChatMessageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_kf_chat_msg_image_left is invalid. Received: " + tag);
        }
        case 316: {
          if ("layout/item_kf_chat_msg_image_right_0".equals(tag)) {
            return new ChatMsgItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_kf_chat_msg_image_right is invalid. Received: " + tag);
        }
        case 317: {
          if ("layout/item_kf_chat_msg_text_left_0".equals(tag)) {
            return new ChatItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_kf_chat_msg_text_left is invalid. Received: " + tag);
        }
        case 318: {
          if ("layout/item_kf_chat_msg_text_right_0".equals(tag)) {
            return new ChatMessageBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_kf_chat_msg_text_right is invalid. Received: " + tag);
        }
        case 319: {
          if ("layout/item_list_pop_0".equals(tag)) {
            return new TimeLabelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_list_pop is invalid. Received: " + tag);
        }
        case 320: {
          if ("layout/item_multi_fs_0".equals(tag)) {
            return new ItemMultiStockBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_multi_fs is invalid. Received: " + tag);
        }
        case 321: {
          if ("layout/item_multi_kline_0".equals(tag)) {
            return new MultiStockItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_multi_kline is invalid. Received: " + tag);
        }
        case 322: {
          if ("layout/item_multi_stock_tab_0".equals(tag)) {
            return new NavItemBinding37(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_multi_stock_tab is invalid. Received: " + tag);
        }
        // Some entries build a class ending in Impl, others the plain binding class; the returned
        // object is used only as a ViewDataBinding, so both kinds fit this return type.
        case 323: {
          if ("layout/item_pk_extra_0".equals(tag)) {
            return new PKExtraBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_pk_extra is invalid. Received: " + tag);
        }
        case 324: {
          if ("layout/item_recommand_0".equals(tag)) {
            return new NewsListBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_recommand is invalid. Received: " + tag);
        }
        case 325: {
          if ("layout/item_search_depart_0".equals(tag)) {
            return new SearchItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_depart is invalid. Received: " + tag);
        }
        case 326: {
          if ("layout/item_search_goods_0".equals(tag)) {
            return new GoodsItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_goods is invalid. Received: " + tag);
        }
        case 327: {
          if ("layout/item_search_recommend_grid_0".equals(tag)) {
            return new HotSearchItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_recommend_grid is invalid. Received: " + tag);
        }
        case 328: {
          if ("layout/item_search_recyclerview_0".equals(tag)) {
            return new GoodsOptionalItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_recyclerview is invalid. Received: " + tag);
        }
        case 329: {
          if ("layout/item_sub_ind_list_0".equals(tag)) {
            return new SettingValueBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_sub_ind_list is invalid. Received: " + tag);
        }
        case 330: {
          if ("layout/item_suspension_section_header_0".equals(tag)) {
            return new ZtfxBlockItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_suspension_section_header is invalid. Received: " + tag);
        }
        case 331: {
          if ("layout/item_topic_header_latest_0".equals(tag)) {
            return new TopicHotBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_topic_header_latest is invalid. Received: " + tag);
        }
        case 332: {
          if ("layout/item_ztfx_stock_0".equals(tag)) {
            return new ZtfxStockBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_ztfx_stock is invalid. Received: " + tag);
        }
        case 333: {
          if ("layout/jf_share_0".equals(tag)) {
            return new ShareDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jf_share is invalid. Received: " + tag);
        }
        // equals compares the whole string, so "layout/jp_datetime_0" and
        // "layout/jp_datetime_inner_0" never stand in for each other even though one name begins
        // with the other.
        case 334: {
          if ("layout/jp_datetime_0".equals(tag)) {
            return new JpItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jp_datetime is invalid. Received: " + tag);
        }
        case 335: {
          if ("layout/jp_datetime_inner_0".equals(tag)) {
            return new QuoteHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jp_datetime_inner is invalid. Received: " + tag);
        }
        case 336: {
          if ("layout/jp_diagnose_content_0".equals(tag)) {
            return new ScaleTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jp_diagnose_content is invalid. Received: " + tag);
        }
        // The same exact-match rule separates jp_diagnose_title from jp_diagnose_title_no; a tag
        // ending in "_no_0" fails here and is accepted only under the next id.
        case 337: {
          if ("layout/jp_diagnose_title_0".equals(tag)) {
            return new ThemedTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jp_diagnose_title is invalid. Received: " + tag);
        }
        case 338: {
          if ("layout/jp_diagnose_title_no_0".equals(tag)) {
            return new ThemeTextBinding14(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jp_diagnose_title_no is invalid. Received: " + tag);
        }
        case 339: {
          if ("layout/jp_dp_item_0".equals(tag)) {
            return new DapanBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jp_dp_item is invalid. Received: " + tag);
        }
        case 340: {
          if ("layout/jp_frag_0".equals(tag)) {
            return new PullRefreshBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jp_frag is invalid. Received: " + tag);
        }
        case 341: {
          if ("layout/jp_yi_dong_0".equals(tag)) {
            return new JpNewsItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jp_yi_dong is invalid. Received: " + tag);
        }
        case 342: {
          if ("layout/jp_zjjp_item_0".equals(tag)) {
            return new NewsJumpItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jp_zjjp_item is invalid. Received: " + tag);
        }
        case 343: {
          if ("layout/k_frag_0".equals(tag)) {
            return new IndicatorPanelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for k_frag is invalid. Received: " + tag);
        }
        case 344: {
          if ("layout/kaihu_item_0".equals(tag)) {
            return new KaihuButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for kaihu_item is invalid. Received: " + tag);
        }
        case 345: {
          if ("layout/kcb_pop_0".equals(tag)) {
            return new KcbPopBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for kcb_pop is invalid. Received: " + tag);
        }
        case 346: {
          if ("layout/kcb_rzrq_gdr_pop_0".equals(tag)) {
            return new KcbRzrqGdrPopBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for kcb_rzrq_gdr_pop is invalid. Received: " + tag);
        }
        case 347: {
          if ("layout/keyboard_0".equals(tag)) {
            return new KeyboardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for keyboard is invalid. Received: " + tag);
        }
        // Like the previous pair, kcb_pop and kcb_rzrq_gdr_pop have distinct ids and tags, and
        // each case accepts only its own tag.
        case 348: {
          if ("layout/layout_emoji_gridview_0".equals(tag)) {
            return new GridBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_emoji_gridview is invalid. Received: " + tag);
        }
        case 349: {
          if ("layout/layout_emoji_pager_0".equals(tag)) {
            return new IndicatorPagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_emoji_pager is invalid. Received: " + tag);
        }
        // Last id handled; adding a layout after it needs a new case with its own tag, or that id
        // reaches the null return below.
        case 350: {
          if ("layout/layout_hgt_fund_chart_marker_0".equals(tag)) {
            return new LayoutHgtFundChartMarkerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_hgt_fund_chart_marker is invalid. Received: " + tag);
        }
    }
    // Reached only when layoutId matched no case. Callers get null instead of an exception, so
    // they have to check for it themselves; a matched id never gets here.
    return null;
  }
}
