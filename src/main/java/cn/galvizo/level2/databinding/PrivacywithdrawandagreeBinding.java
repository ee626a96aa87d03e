package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import cn.galvizo.level2.privacy.text.PrivacyTextBase;

public abstract class PrivacywithdrawandagreeBinding extends ViewDataBinding {

  /**
   * The view arrives as appCompatTextView but is exposed as textView. rowModel is only a holder
   * that subclasses fill.
   */
  protected PrivacywithdrawandagreeBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView appCompatTextView) {
    super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    this.textView = appCompatTextView;
  }

  @NonNull
  public final AppCompatTextView textView;

  @Bindable
  protected PrivacyTextBase rowModel;

}
