/*
 * Binds a topic subject header item together with a shared DataProvider state and its position. It
 * holds no view fields, only these three bindable values and the root handed to ViewDataBinding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.main.news.vm.HTViewModel;

public abstract class ItemInfoTopicSubjectHeaderBinding extends ViewDataBinding {
  @Bindable
  protected DataProvider state;

  @Bindable
  protected HTViewModel.SubjectHeader item;

  @Bindable
  protected int position;

  protected ItemInfoTopicSubjectHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
  }
}
