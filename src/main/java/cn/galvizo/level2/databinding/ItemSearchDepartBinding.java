package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.search.DepartItem;

public abstract class ItemSearchDepartBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected DepartItem searchItem;

  @Bindable
  protected int position;

  @Bindable
  protected DataProvider handler;

  protected ItemSearchDepartBinding(Object bindingComponent, View root, int localFieldCount,
      ConstraintLayout rootLayout, TextView titleText) {
    super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    // The field root takes rootLayout, not the root View passed to super. Inside this constructor,
    // the bare name root means that parameter.
    this.root = rootLayout;
    this.titleText = titleText;
  }
}
