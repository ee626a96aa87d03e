/*
 * Binds a RatingBar, a RelativeLayout container and a score text view to three bindable inputs: a
 * DiagnoseDetailViewModel.DetailItem, its index and a DataProvider. The views are final and set
 * once in the constructor.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.zhengu.vm.DiagnoseDetailViewModel;

public abstract class DiagnoseDetailBinding extends ViewDataBinding {
  protected DiagnoseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RatingBar ratingBar, RelativeLayout container, TextView scoreText) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.ratingBar = ratingBar;
    this.container = container;
    this.scoreText = scoreText;
  }

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView scoreText;

  @Bindable
  protected DiagnoseDetailViewModel.DetailItem item;

  /**
   * A primitive int, so it reads 0 until assigned and cannot tell an unset index apart from index
   * 0.
   */
  @Bindable
  protected int index;

  @Bindable
  protected DataProvider presenter;
}
