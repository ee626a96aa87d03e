/*
 * Holds two header text views as final public fields, with no bindable variables.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class SpecDealTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView2;
  @NonNull
  public final TextView textView1;
  protected SpecDealTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView transaction_list_header_time, TextView tv_transaction_type) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    // The names cross over here: transaction_list_header_time becomes textView1 and
    // tv_transaction_type becomes textView2.
    this.textView1 = transaction_list_header_time;
    this.textView2 = tv_transaction_type;
  }
}
