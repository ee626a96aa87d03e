/*
 * Abstract base binding for a single AppCompatTextView, which it exposes as a final field, plus a
 * bindable PrivacyTextBase state for a subclass to read when binding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import cn.galvizo.level2.privacy.text.PrivacyTextBase;

public abstract class TextStateBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView text;

  @Bindable
  protected PrivacyTextBase state;

  protected TextStateBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView text) {
    super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    this.text = text;
  }
}
