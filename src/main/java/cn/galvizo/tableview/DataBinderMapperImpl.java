/*
 * Chooses which binding class to create for this module's two layouts and checks the tag that
 * marks the inflated root. Layout resources are first mapped to local constants. The single-view
 * getDataBinder then accepts only the matching "layout/..._0" tag and builds BindLayoutBinding or
 * TableViewItemBinding. getLayoutId does the reverse lookup from tag to layout, and
 * collectDependencies chains the base adapters mapper.
 */
package cn.galvizo.tableview;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.tableview.binding.BindLayoutBinding;
import cn.galvizo.tableview.binding.TableViewItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for unknown keys, which
   * getDataBinder reads as a layout this mapper does not handle.
   */
  private static final int LAYOUT_BINDLAYOUTCOM = 1;

  private static final int LAYOUT_TABLEVIEWITEMBIND = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bind_layout_com, LAYOUT_BINDLAYOUTCOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.table_view_item_bind, LAYOUT_TABLEVIEWITEMBIND);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: a layout id not registered here maps to 0, and the method returns null for it.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout with no tag, or with a different tag, throws instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BINDLAYOUTCOM: {
          if("layout/bind_layout_com_0".equals(tag)) {
            return new BindLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bind_layout_com is invalid. Received: " + tag);
        }
        case  LAYOUT_TABLEVIEWITEMBIND: {
          if("layout/table_view_item_bind_0".equals(tag)) {
            return new TableViewItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for table_view_item_bind is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns 0 for a null or unknown tag, matching the 0 convention of INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTags.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The holder class is initialised on the first use of getLayoutId, so its map is built only
   * then.
   */
  private static class LayoutTags {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(2);

    static {
      tagToLayoutId.put("layout/bind_layout_com_0", R.layout.bind_layout_com);
      tagToLayoutId.put("layout/table_view_item_bind_0", R.layout.table_view_item_bind);
    }
  }
}
