/*
 * Abstract ViewDataBinding for a table layout built around a TableHorizontalScrollView, with three
 * LinearLayouts, a divider View and five TextViews named tv1 to tv5. It has no bindable variables,
 * so it only serves as a typed holder for those views.
 */
package cn.galvizo.level2.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.mncg.view.TableHorizontalScrollView;

public abstract class TableScrollBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final View divider;
  @NonNull
  public final LinearLayout hsvTitle;
  @NonNull
  public final LinearLayout llTitleLeft;
  @NonNull
  public final TableHorizontalScrollView tableScroll;
  @NonNull
  public final LinearLayout tlMasery;
  @NonNull
  public final TextView tv1;
  @NonNull
  public final TextView tv2;
  @NonNull
  public final TextView tv3;
  @NonNull
  public final TextView tv4;
  @NonNull
  public final TextView tv5;
  /**
   * Ten views arrive in parameter order. The three LinearLayouts share a type, as do the five
   * TextViews, so a misordered call still compiles and puts views in the wrong fields.
   */
  protected TableScrollBinding(Object bindingComponent, android.view.View root_, int localFieldCount, View divider, LinearLayout hsvTitle
      , LinearLayout llTitleLeft, TableHorizontalScrollView tableScroll, LinearLayout tlMasery, TextView tv1, TextView tv2, TextView tv3
      , TextView tv4, TextView tv5) {
    super((android.databinding.DataBindingComponent) bindingComponent, root_, localFieldCount);
    this.divider = divider;
    this.hsvTitle = hsvTitle;
    this.llTitleLeft = llTitleLeft;
    this.tableScroll = tableScroll;
    this.tlMasery = tlMasery;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
  }
}
