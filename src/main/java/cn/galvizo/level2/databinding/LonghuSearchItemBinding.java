/*
 * Holds the root layout of one search result row and three bindable values: its position, the
 * adapter item taken from the view model, and the search result itself.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import cn.galvizo.level2.longhu.pojo.SearchResultItem;
import cn.galvizo.level2.longhu.vm.YingyebuViewModel;

public abstract class LonghuSearchItemBinding extends ViewDataBinding {
  @SuppressWarnings("unused") @NonNull
  public final LinearLayout rootLayout;

  @Bindable
  protected int position;

  @Bindable
  protected YingyebuViewModel.SearchAdapter item;

  /**
   * This field is kept apart from item: item is typed as the search adapter, while searchItem
   * holds the single result.
   */
  @Bindable
  protected SearchResultItem searchItem;

  protected LonghuSearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
