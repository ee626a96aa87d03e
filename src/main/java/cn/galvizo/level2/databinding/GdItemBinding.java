/*
 * Abstract binding for one list row. The row has two images, a LinearLayout, a FrameLayout and two
 * labels. It also carries three bindable values: the GdItemData to show, the AbstractNewsAdapter
 * acting as handler, and the row position. The concrete subclass supplies the views, and the
 * constructor stores them after the superclass is set up.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.main.news.adapter.AbstractNewsAdapter;
import cn.galvizo.level2.main.news.pojo.GdItemData;

public abstract class GdItemBinding extends ViewDataBinding {
  @Bindable
  protected GdItemData item;

  @Bindable
  protected AbstractNewsAdapter handler;

  /**
   * As an int, the position defaults to 0 until it is bound. A row that is never bound therefore
   * reads as the first position.
   */
  @Bindable
  protected int position;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView valueLabel;

  /**
   * The two ImageView parameters share a type, and so do the two TextView parameters. The compiler
   * cannot catch swapped arguments within each pair. Each argument must match the field of the
   * same name.
   */
  protected GdItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon,
      ImageView arrow, LinearLayout row, FrameLayout frame, TextView titleLabel,
      TextView valueLabel) {
    super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    this.icon = icon;
    this.arrow = arrow;
    this.row = row;
    this.frame = frame;
    this.titleLabel = titleLabel;
    this.valueLabel = valueLabel;
  }
}
