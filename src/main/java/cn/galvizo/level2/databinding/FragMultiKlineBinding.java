/*
 * Holds references to a header's back and more icons, title text, container, divider and recycler,
 * plus one bindable MultiKlineVM. The constructor hands the component, root and observed-slot
 * count to ViewDataBinding, then stores each view as given, and setting the model is left to a
 * subclass.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.multistock.kline.MultiKlineVM;

/**
 * Header icons, a title, a divider and a recycler, bound to one MultiKlineVM.
 */
public abstract class FragMultiKlineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView moreIcon;

  /**
   * Nothing in this class writes it, so it stays null until a subclass assigns it.
   */
  @Bindable
  protected MultiKlineVM viewModel;

  protected FragMultiKlineBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView backIcon, LinearLayout container, RecyclerView recycler, View divider,
      TextView titleText, ImageView moreIcon) {
    // The cast lets null through but throws ClassCastException for any other object that is not a
    // DataBindingComponent.
    super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    this.backIcon = backIcon;
    this.container = container;
    this.recycler = recycler;
    this.divider = divider;
    this.titleText = titleText;
    this.moreIcon = moreIcon;
  }

  public abstract void setViewModel(@Nullable MultiKlineVM viewModel);
}
