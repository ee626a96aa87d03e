/*
 * Abstract ViewDataBinding with no bindable variables, only view references: a
 * MultiKlineContainer, an ImageView, two RelativeLayouts, four TextViews and an
 * AutoShrinkTextView. Each one is a public final field set once, so code holding the binding uses
 * them directly.
 */
package cn.galvizo.level2.databinding;

import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.level2.multistock.kline.MultiKlineContainer;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;

public abstract class MultiKlineBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final MultiKlineContainer klineContainer;
  @NonNull
  public final ImageView imageView15;
  @NonNull
  public final RelativeLayout rlCurve;
  @NonNull
  public final RelativeLayout rlTop;
  @NonNull
  public final TextView textView1;
  @NonNull
  public final AutoShrinkTextView shrinkText;
  @NonNull
  public final TextView textView2;
  @NonNull
  public final TextView textView3;
  @NonNull
  public final TextView textView4;
  /**
   * The constructor takes nine views. textView1 comes before shrinkText and textView2 to textView4
   * come after it. The two RelativeLayouts share a type, as do the four TextViews, so a misordered
   * call still compiles but mixes up the fields.
   */
  protected MultiKlineBinding(Object bindingComponent, android.view.View root_, int localFieldCount
      , MultiKlineContainer klineContainer, ImageView imageView15, RelativeLayout rlCurve, RelativeLayout rlTop, TextView textView1
      , AutoShrinkTextView shrinkText, TextView textView2, TextView textView3, TextView textView4) {
    super((android.databinding.DataBindingComponent) bindingComponent, root_, localFieldCount);
    this.klineContainer = klineContainer;
    this.imageView15 = imageView15;
    this.rlCurve = rlCurve;
    this.rlTop = rlTop;
    this.textView1 = textView1;
    this.shrinkText = shrinkText;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }
}
