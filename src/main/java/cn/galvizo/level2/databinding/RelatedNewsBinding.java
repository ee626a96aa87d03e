/*
 * Abstract ViewDataBinding with no views, only @Bindable DataProvider holder,
 * ZtjxDetail.RelatedNews and int position values.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;

import app.binding.DataProvider;
import cn.galvizo.level2.main.news.pojo.ZtjxDetail;

public abstract class RelatedNewsBinding extends android.databinding.ViewDataBinding {
  @Bindable
  protected DataProvider mStateHolder;
  @Bindable
  protected ZtjxDetail.RelatedNews mRelatedNews;
  @Bindable
  protected int mPosition;
  /**
   * Only the superclass is initialised, so the three bindable fields keep null and 0.
   */
  protected RelatedNewsBinding(Object bindingComponent, android.view.View root_, int localFieldCount) {
    super((android.databinding.DataBindingComponent) bindingComponent, root_, localFieldCount);
  }
}
