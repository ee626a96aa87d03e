/*
 * Base for a list item holding an AutoShrinkTextView, a value text, a label text and left and
 * right line views. It has three bindable inputs: a price level item, a text size and a theme
 * color provider.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.quote.vm.WDViewModel;

public abstract class QuoteWdItemBinding extends ViewDataBinding {
  @NonNull
  public final AutoShrinkTextView shrinkText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final View leftLine;

  @NonNull
  public final View rightLine;

  @Bindable
  protected WDViewModel.PriceLevelItem viewModel;

  /**
   * As a plain int this reads 0 until the concrete binding assigns a size.
   */
  @Bindable
  protected int textSize;

  @Bindable
  protected DataProvider themeColor;

  protected QuoteWdItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoShrinkTextView shrinkText, TextView valueText, TextView labelText, View leftLine,
      View rightLine) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.shrinkText = shrinkText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.leftLine = leftLine;
    this.rightLine = rightLine;
  }
}
