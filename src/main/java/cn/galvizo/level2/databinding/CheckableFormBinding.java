/*
 * Describes a form layout with two check boxes, a radio group holding two radio buttons, two
 * images, four labels and four dividers. The constructor receives all of these views and stores
 * them in final fields. The only model input is an untyped presenter that the layout's expressions
 * can read.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public abstract class CheckableFormBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  /**
   * Declared as Object, so any presenter type compiles here. The layout's expressions decide which
   * methods they expect it to have, so a presenter lacking them fails only when the binding is
   * evaluated.
   */
  @Bindable
  protected Object presenter;

  /**
   * Fifteen view parameters, several of the same type. The four dividers are plain View and the
   * four labels are TextView, and they are not grouped together (divider3 and divider4 come last).
   * A transposed argument compiles silently, so the call site must follow exactly this order.
   */
  protected CheckableFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox1, CheckBox checkBox2, View divider1, View divider2, ImageView image1,
      ImageView image2, RadioButton radio1, RadioButton radio2, RadioGroup radioGroup,
      TextView label1, TextView label2, TextView label3, TextView label4, View divider3,
      View divider4) {
    // The cast from Object fails at runtime, not at compile time, when a non-null argument is not
    // a DataBindingComponent.
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.image1 = image1;
    this.image2 = image2;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radioGroup = radioGroup;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.divider3 = divider3;
    this.divider4 = divider4;
  }
}
