/*
 * Describes a binding with no view fields, bound to a StockAdapter from ZtjxViewModel, a nested
 * RelatedStock from ZtjxDetail and a position.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import cn.galvizo.level2.main.news.pojo.ZtjxDetail;
import cn.galvizo.level2.main.news.vm.ZtjxViewModel;

public abstract class ZtjxDetailBinding extends ViewDataBinding {
  @Bindable
  protected ZtjxViewModel.StockAdapter viewModel;

  @Bindable
  protected ZtjxDetail.RelatedStock relatedStock;

  /**
   * An int, so it reads 0 until set.
   */
  @Bindable
  protected int position;

  protected ZtjxDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
  }
}
