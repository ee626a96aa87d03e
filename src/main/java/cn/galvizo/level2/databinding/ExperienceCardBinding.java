/*
 * Holds the inflated views of an experience-card screen as final public fields, plus a protected
 * bindable ExperienceCardViewModel; subclasses pass the views in through the constructor.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.rechargecard.vm.ExperienceCardViewModel;
import cn.galvizo.level2.widget.TitleBar;

public abstract class ExperienceCardBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;
  protected ExperienceCardBinding(Object _bindingComponent, View _root, int _localFieldCount
      , EditText editText, LinearLayout linearLayout161, TitleBar titleBar, TextView textView5, TextView textView2) {
    // The component arrives as Object and is cast here, so anything other than a
    // DataBindingComponent or null fails with a ClassCastException.
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.linearLayout161 = linearLayout161;
    this.titleBar = titleBar;
    // The parameter named textView5 is stored in textView1; keep this pairing when changing the
    // argument order.
    this.textView1 = textView5;
    this.textView2 = textView2;
  }

  @Bindable
  protected ExperienceCardViewModel experienceCardViewModel;

  @NonNull
  public final LinearLayout linearLayout161;
  @NonNull
  public final TextView textView1;
  @NonNull
  public final TitleBar titleBar;
  @NonNull
  public final TextView textView2;
}
