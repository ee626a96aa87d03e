/*
 * Binds two text views and a LinearLayout container to a bindable
 * ZdlhAuthHasViewModel.ZdlhAuthHasHeaderItem. The views are final and assigned once in the
 * constructor.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.zdlh.vm.ZdlhAuthHasViewModel;

public abstract class ZdlhauthhasTopItemBinding extends ViewDataBinding {
  protected ZdlhauthhasTopItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText, LinearLayout container) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.container = container;
  }

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final LinearLayout container;

  /**
   * Typed as the view model's nested header item, so only that item type can be stored here.
   */
  @Bindable
  protected ZdlhAuthHasViewModel.ZdlhAuthHasHeaderItem authState;
}
