/*
 * Abstract ViewDataBinding pairing five views, an icon ImageView and four TextViews, with
 * @Bindable state: a ZtfxViewModel.MemberBuyMask, an int index and a DataProvider holder. The
 * constructor only stores the views, and this class leaves the bindable fields at the Java
 * defaults of null and 0.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.ztfx.vm.ZtfxViewModel;

public abstract class BszjMaskBinding extends android.databinding.ViewDataBinding {
  @Bindable
  protected ZtfxViewModel.MemberBuyMask mZtfxState;
  @Bindable
  protected int mZtfxIndex;
  @Bindable
  protected DataProvider mZtfxHolder;
  @NonNull
  public final ImageView icon;
  @NonNull
  public final TextView title;
  @NonNull
  public final TextView value;
  @NonNull
  public final TextView subtext;
  @NonNull
  public final TextView footerText;
  /**
   * Each view argument goes into a public final field, so the references cannot be replaced after
   * construction.
   */
  protected BszjMaskBinding(Object bindingComponent, android.view.View root_, int localFieldCount, ImageView icon, TextView title
      , TextView value, TextView subtext, TextView footerText) {
    super((android.databinding.DataBindingComponent) bindingComponent, root_, localFieldCount);
    this.icon = icon;
    this.title = title;
    this.value = value;
    this.subtext = subtext;
    this.footerText = footerText;
  }
}
