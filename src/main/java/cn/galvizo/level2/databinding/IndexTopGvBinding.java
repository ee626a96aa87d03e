package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.level2.main.marketnew.vm.IndexTopModel;
import cn.galvizo.level2.widget.NsGridView;

/**
 * Header binding for IndexTopModel. It exposes an NsGridView, left and right icons, a title, a
 * divider and a RelativeLayout container.
 */
public abstract class IndexTopGvBinding extends ViewDataBinding {
  @Bindable
  protected IndexTopModel viewModel;

  @NonNull
  public final NsGridView gridView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  /**
   * Views are stored as passed, with no null check. leftIcon and rightIcon share a type, so keep
   * their order.
   */
  protected IndexTopGvBinding(Object bindingComponent, View root, int localFieldCount,
      NsGridView gridView, ImageView leftIcon, ImageView rightIcon, RelativeLayout container,
      TextView titleText, View divider) {
    super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    this.gridView = gridView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.container = container;
    this.titleText = titleText;
    this.divider = divider;
  }
}
