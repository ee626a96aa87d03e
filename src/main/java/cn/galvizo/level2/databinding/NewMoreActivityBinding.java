/*
 * Abstract base binding for a news list screen. It exposes a refreshable list view and a title bar
 * as final fields set by the constructor, and holds a bindable view model for a subclass to read
 * when binding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import cn.galvizo.level2.main.news.vm.NewsMoreViewModel;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.YMRefreshListView;

public abstract class NewMoreActivityBinding extends ViewDataBinding {

  @NonNull
  public final YMRefreshListView listView;
  @NonNull
  public final TitleBar titleBar;
  @Bindable
  protected NewsMoreViewModel viewModel;

  protected NewMoreActivityBinding(Object bindingComponent, View root, int localFieldCount, YMRefreshListView listView, TitleBar titleBar) {
    super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    this.listView = listView;
    this.titleBar = titleBar;
  }
}
