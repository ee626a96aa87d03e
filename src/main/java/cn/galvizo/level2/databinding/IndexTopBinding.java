/*
 * Abstract binding base that keeps four AutoShrinkTextViews and two divider Views and binds an
 * IndexTopItem, an index and a DataProvider. The constructor forwards to ViewDataBinding and
 * stores the six views.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.main.marketnew.pojo.IndexTopItem;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;

public abstract class IndexTopBinding extends ViewDataBinding {
  @NonNull
  public final AutoShrinkTextView firstText;

  @NonNull
  public final AutoShrinkTextView secondText;

  @NonNull
  public final AutoShrinkTextView thirdText;

  @NonNull
  public final AutoShrinkTextView fourthText;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  /**
   * Null until bound, so any subclass code that reads it before a value is set must allow for
   * null.
   */
  @Bindable
  protected IndexTopItem item;

  @Bindable
  protected int index;

  @Bindable
  protected DataProvider viewModelExtra;

  /**
   * Four same-typed text views followed by two plain Views are all positional, so swapping any two
   * of them compiles without complaint.
   */
  protected IndexTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoShrinkTextView firstText, AutoShrinkTextView secondText, AutoShrinkTextView thirdText,
      AutoShrinkTextView fourthText, View firstDivider, View secondDivider) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
  }

}
