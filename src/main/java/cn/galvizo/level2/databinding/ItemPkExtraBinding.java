package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.quote.view.PKExtraView;

import data.Field;

/**
 * Binding base for one entry in a list of fields. It holds a single TextView plus the field, item
 * and position variables.
 */
public abstract class ItemPkExtraBinding extends ViewDataBinding {
  @SuppressWarnings("unused") @NonNull
  public final TextView textView;

  @Bindable
  protected Field field;

  @Bindable
  protected PKExtraView.PkExtraAdapter.PkListAdapter item;

  @Bindable
  protected int position;

  protected ItemPkExtraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
