/*
 * Abstract binding base for an item with an icon, a title TextView and a divider view. It also
 * declares three bindable inputs, a StudyDatePicker model, an int position and a DataProvider
 * listener, which have no setters here and so are written only by a subclass. The constructor
 * forwards its first three arguments to ViewDataBinding and stores the views.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.master.study.StudyDatePicker;

public abstract class MasterItemBinding6 extends ViewDataBinding {

  @Bindable
  protected StudyDatePicker itemModel;

  @Bindable
  protected int itemPosition;

  @Bindable
  protected DataProvider itemListener;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final android.view.View dividerView;

  protected MasterItemBinding6(Object _bindingComponent, android.view.View _root, int _localFieldCount,
      android.widget.ImageView iconView, android.widget.TextView titleText, android.view.View dividerView) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleText = titleText;
    this.dividerView = dividerView;
  }
}
