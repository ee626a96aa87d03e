/*
 * Abstract ViewDataBinding with a View, an icon ImageView, a RelativeLayout field named root, a
 * name TextView and a @Bindable IndSettingItem. It declares an abstract setIndicator, so callers
 * can set the item through this type.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.level2.quote.ind.IndSettingItem;

public abstract class IndicatorBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final View view;
  @NonNull
  public final ImageView imgIcon;
  /**
   * The constructor stores its separate RelativeLayout argument here, apart from the root_ view
   * that goes to ViewDataBinding.
   */
  @NonNull
  public final RelativeLayout root;
  @NonNull
  public final TextView textIndName;
  @Bindable
  protected IndSettingItem mIndicator;
  protected IndicatorBinding(Object bindingComponent, android.view.View root_, int localFieldCount, View view, ImageView imgIcon
      , RelativeLayout root, TextView textIndName) {
    super((android.databinding.DataBindingComponent) bindingComponent, root_, localFieldCount);
    this.view = view;
    this.imgIcon = imgIcon;
    this.root = root;
    this.textIndName = textIndName;
  }
  /**
   * Takes a nullable IndSettingItem; the concrete subclass supplies the body.
   */
  public abstract void setIndicator(@Nullable IndSettingItem Indicator);
}
