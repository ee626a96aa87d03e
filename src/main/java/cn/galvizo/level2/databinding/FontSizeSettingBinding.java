/*
 * Gathers an ImageView, a SeekBar, a TitleBar, six text views and six divider views into final
 * public fields, and declares a bindable FontSizeSettingVm. Being abstract, it becomes usable only
 * through a subclass, which must also implement setViewModel. The constructor forwards the
 * component, root and field count to the base class before storing any view.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.galvizo.level2.settings.vm.FontSizeSettingVm;
import cn.galvizo.level2.widget.TitleBar;

public abstract class FontSizeSettingBinding extends ViewDataBinding {
  /**
   * Parameters map to fields purely by position, so callers must pass the six texts and six
   * dividers in first-to-sixth order; a swap compiles and silently puts views in the wrong fields.
   */
  protected FontSizeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, SeekBar seekBar, TitleBar titleBar, TextView firstText, TextView secondText,
      TextView thirdText, TextView fourthText, TextView fifthText, TextView sixthText, View divider1,
      View divider2, View divider3, View divider4, View divider5, View divider6) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.seekBar = seekBar;
    this.titleBar = titleBar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    // The dividers are typed as plain View, so only generic View operations are available on them
    // without a cast.
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
  }

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @Bindable
  protected FontSizeSettingVm viewModel;

  public abstract void setViewModel(@Nullable FontSizeSettingVm viewModel);
}
