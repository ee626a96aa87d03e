/*
 * Abstract binding base that holds three LinearLayouts, three AutoShrinkTextViews, three TextViews
 * and one divider. It binds a GLViewModel.GlGroupColumn2, an index and a DataProvider. The
 * constructor forwards to ViewDataBinding before storing all ten views.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.quote.vm.GLViewModel;

public abstract class GLBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final AutoShrinkTextView firstText;

  @NonNull
  public final AutoShrinkTextView secondText;

  @NonNull
  public final AutoShrinkTextView thirdText;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final View divider;

  @Bindable
  protected GLViewModel.GlGroupColumn2 viewModel;

  /**
   * Reads as 0 until a value is bound.
   */
  @Bindable
  protected int index;

  @Bindable
  protected DataProvider viewModelExtra;

  /**
   * Ten views are taken by position, and several share a type. Swapping two AutoShrinkTextView,
   * TextView or LinearLayout arguments still compiles and silently rewires the fields.
   */
  protected GLBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow,
      AutoShrinkTextView firstText, AutoShrinkTextView secondText, AutoShrinkTextView thirdText,
      TextView firstLabel, TextView secondLabel, TextView thirdLabel, View divider) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.divider = divider;
  }

}
