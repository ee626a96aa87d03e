/*
 * Maps this module's two data-binding layouts to their binding classes. A layout resource id is
 * first turned into a local code, 1 or 2, through layoutCodes. getDataBinder then checks the
 * view's tag against the expected root tag string and builds the matching binding, throwing when
 * the tag is missing or different. getLayoutId does the reverse lookup from tag to resource id.
 * collectDependencies returns the mappers of two other packages.
 */
package cn.galvizo.widget.pullrefresh;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ITEMFOOTER = 1;
  private static final int LAYOUT_PULLREFRESHINGFOOTVIEW = 2;
  /**
   * Resource id to local code. SparseIntArray.get returns 0 for any id not put here, and both
   * getDataBinder methods read 0 as "not one of these layouts".
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(2);
  static {
    layoutCodes.put(cn.galvizo.widget.pullrefresh.R.layout.item_footer, 1);
    layoutCodes.put(cn.galvizo.widget.pullrefresh.R.layout.pullrefreshingfootview, 2);
  }
  @Override
  public List<DataBinderMapper> collectDependencies(
  ) {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new cn.galvizo.tableview.DataBinderMapperImpl());
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: an id absent from layoutCodes gives 0, so the switch is skipped and the result is
    // null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view with no tag cannot be matched to a layout variant, so it is rejected before the
      // switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMFOOTER: {
          if("layout/item_footer_0".equals(tag)) {
            return new cn.galvizo.widget.pullrefresh.databinding.ItemFooterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_PULLREFRESHINGFOOTVIEW: {
          if("layout/pullrefreshingfootview_0".equals(tag)) {
            return new cn.galvizo.widget.pullrefresh.databinding.PullRefreshingFooterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pullrefreshingfootview is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] view, int layoutId) {
    if(view == null || view.length == 0) {
      return null;
    }
    // For a known layout only the presence of a tag on the first view is checked; the method
    // returns null in every case.
    if(layoutCodes.get(layoutId) <= 0) {
      return null;
    }
    if(view[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag maps to 0, the same "not found" value that layoutCodes uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTags.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal.intValue();
  }

  /**
   * Kept in a nested class, so the tag map is built only when getLayoutId first uses it.
   */
  private static class LayoutTags {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(2);

    static {
      tagToLayoutId.put("layout/item_footer_0", cn.galvizo.widget.pullrefresh.R.layout.item_footer);
      tagToLayoutId.put("layout/pullrefreshingfootview_0", cn.galvizo.widget.pullrefresh.R.layout.pullrefreshingfootview);
    }
  }
}
