/*
 * Abstract binding for a list screen built on a ListView rather than a RecyclerView. The screen
 * also has an empty-state view, a LinearLayout container, a title bar with a separate title
 * TextView, and a bindable MncgMyCancelViewModel. The concrete subclass supplies the inflated
 * views, and the constructor stores them once after superclass setup.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.level2.mncg.vm.MncgMyCancelViewModel;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.YMRootEmptyView;

public abstract class MncgCancelBinding extends ViewDataBinding {
  @NonNull
  public final YMRootEmptyView emptyView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView titleText;

  /**
   * Left null until a concrete binding assigns it. This class declares only the field.
   */
  @Bindable
  protected MncgMyCancelViewModel viewModel;

  /**
   * Each view parameter has its own type, so argument order mistakes are caught at compile time.
   */
  protected MncgCancelBinding(Object bindingComponent, View root, int localFieldCount,
      YMRootEmptyView emptyView, ListView listView, LinearLayout container, TitleBar titleBar,
      TextView titleText) {
    super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    this.emptyView = emptyView;
    this.listView = listView;
    this.container = container;
    this.titleBar = titleBar;
    this.titleText = titleText;
  }
}
