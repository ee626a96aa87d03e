package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.shtohkcurrency.pojo.NorthlyTopItemData;

/**
 * Binding for one ranked row with six labels. Colors, rank and the row data are the bindable
 * inputs.
 */
public abstract class NorthlyItemTopBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final TextView label1;
  @NonNull
  public final TextView label2;
  @NonNull
  public final TextView label3;
  @NonNull
  public final TextView label4;
  @NonNull
  public final TextView label5;
  @NonNull
  public final TextView label6;

  @Bindable
  protected DataProvider colors;
  @Bindable
  protected int rank;
  @Bindable
  protected NorthlyTopItemData data;

  protected NorthlyItemTopBinding(Object bindingComponent, View root, int localFieldCount,
                               ConstraintLayout constraintLayout, LinearLayout container, TextView label1, TextView label2, TextView label3, TextView label4, TextView label5, TextView label6) {
    super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    // The root field is set from the ConstraintLayout argument. The View passed to super is a
    // separate parameter and is not stored in this field.
    this.root = constraintLayout;
    this.container = container;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
  }
}
