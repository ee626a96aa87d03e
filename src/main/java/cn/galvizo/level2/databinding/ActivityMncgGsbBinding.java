/*
 * Holds the views of one screen layout, a list view and a title bar, plus a bindable view model
 * field for a concrete subclass to bind. The views are fixed at construction, while the view model
 * field can change later.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import cn.galvizo.level2.mncg.vm.MncgGsbViewModel;
import cn.galvizo.level2.widget.TitleBar;

public abstract class ActivityMncgGsbBinding extends ViewDataBinding {
  @NonNull
  public final ListView listView;

  @NonNull
  public final TitleBar titleBar;

  @Bindable
  protected MncgGsbViewModel viewModel;

  protected ActivityMncgGsbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listView, TitleBar titleBar) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.titleBar = titleBar;
  }
}
