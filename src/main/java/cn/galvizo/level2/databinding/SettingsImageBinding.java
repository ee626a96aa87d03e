/*
 * Base for a settings row layout with a left and a right image view and a bindable
 * SettingPlaceholder as its view model. The images are fixed at construction, and the concrete
 * subclass binds the model.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import cn.galvizo.level2.settings.vm.SettingPlaceholder;

public abstract class SettingsImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @Bindable
  protected SettingPlaceholder viewModel;

  protected SettingsImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftImage, ImageView rightImage) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }
}
