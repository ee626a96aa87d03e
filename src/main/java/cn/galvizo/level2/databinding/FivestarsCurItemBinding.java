package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.analysisresearchfivestars.viewmodel.FiveStarLockedViewModel;
import cn.galvizo.level2.analysisresearchfivestars.views.FiveStarCurTextView;
import cn.galvizo.level2.analysisresearchfivestars.views.FiveStarTagView;

/**
 * Binding base for a five-star row. tagView and curPriceText have their own widget types; the
 * other text fields are plain TextViews.
 */
public abstract class FivestarsCurItemBinding extends ViewDataBinding {
  @SuppressWarnings("unused") @NonNull
  public final FiveStarTagView tagView;

  @SuppressWarnings("unused") @NonNull
  public final LinearLayout container;

  @SuppressWarnings("unused") @NonNull
  public final TextView nameText;

  @SuppressWarnings("unused") @NonNull
  public final FiveStarCurTextView curPriceText;

  @SuppressWarnings("unused") @NonNull
  public final TextView changeText;

  @SuppressWarnings("unused") @NonNull
  public final TextView rateText;

  @SuppressWarnings("unused") @NonNull
  public final View divider;

  @Bindable
  protected DataProvider state;

  @Bindable
  protected FiveStarLockedViewModel starItem;

  @Bindable
  protected int position;

  /**
   * nameText, changeText and rateText are all TextView, so a reordered call still compiles and
   * binds the wrong view. The order here must match the caller.
   */
  protected FivestarsCurItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FiveStarTagView tagView, LinearLayout container, TextView nameText,
      FiveStarCurTextView curPriceText, TextView changeText, TextView rateText, View divider) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.tagView = tagView;
    this.container = container;
    this.nameText = nameText;
    this.curPriceText = curPriceText;
    this.changeText = changeText;
    this.rateText = rateText;
    this.divider = divider;
  }
}
