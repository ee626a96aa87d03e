/*
 * Holds a market-data table with a nested PlainBinding header, nineteen numbered column texts and
 * one row layout, and has no bindable data of its own. The constructor stores every argument in
 * parameter order after handing the root and field count to ViewDataBinding. Nothing here reads or
 * writes text, so filling the columns is left to whoever holds the binding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class MarketDataBinding extends ViewDataBinding {
  /**
   * header is a binding object rather than a view, so its views are reached through its own
   * members.
   */
  @SuppressWarnings("unused") @NonNull
  public final PlainBinding header;

  @SuppressWarnings("unused") @NonNull
  public final TextView column1;

  @SuppressWarnings("unused") @NonNull
  public final TextView column2;

  @SuppressWarnings("unused") @NonNull
  public final TextView column3;

  @SuppressWarnings("unused") @NonNull
  public final TextView column4;

  /**
   * row sits between column4 and column5 in both the fields and the parameter list, so the
   * numbered columns are not contiguous in argument order.
   */
  @SuppressWarnings("unused") @NonNull
  public final LinearLayout row;

  @SuppressWarnings("unused") @NonNull
  public final TextView column5;

  @SuppressWarnings("unused") @NonNull
  public final TextView column6;

  @SuppressWarnings("unused") @NonNull
  public final TextView column7;

  @SuppressWarnings("unused") @NonNull
  public final TextView column8;

  @SuppressWarnings("unused") @NonNull
  public final TextView column9;

  @SuppressWarnings("unused") @NonNull
  public final TextView column10;

  @SuppressWarnings("unused") @NonNull
  public final TextView column11;

  @SuppressWarnings("unused") @NonNull
  public final TextView column12;

  @SuppressWarnings("unused") @NonNull
  public final TextView column13;

  @SuppressWarnings("unused") @NonNull
  public final TextView column14;

  @SuppressWarnings("unused") @NonNull
  public final TextView column15;

  @SuppressWarnings("unused") @NonNull
  public final TextView column16;

  @SuppressWarnings("unused") @NonNull
  public final TextView column17;

  @SuppressWarnings("unused") @NonNull
  public final TextView column18;

  @SuppressWarnings("unused") @NonNull
  public final TextView column19;

  /**
   * The nineteen TextView arguments share a type, so moving one still compiles. For example,
   * passing column6 in the column5 slot would store it as column5.
   */
  protected MarketDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlainBinding header, TextView column1, TextView column2, TextView column3, TextView column4,
      LinearLayout row, TextView column5, TextView column6, TextView column7, TextView column8,
      TextView column9, TextView column10, TextView column11, TextView column12, TextView column13,
      TextView column14, TextView column15, TextView column16, TextView column17, TextView column18,
      TextView column19) {
    // A non-null component of any other type fails this cast with ClassCastException, while null
    // passes through.
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.column1 = column1;
    this.column2 = column2;
    this.column3 = column3;
    this.column4 = column4;
    this.row = row;
    this.column5 = column5;
    this.column6 = column6;
    this.column7 = column7;
    this.column8 = column8;
    this.column9 = column9;
    this.column10 = column10;
    this.column11 = column11;
    this.column12 = column12;
    this.column13 = column13;
    this.column14 = column14;
    this.column15 = column15;
    this.column16 = column16;
    this.column17 = column17;
    this.column18 = column18;
    this.column19 = column19;
  }
}
