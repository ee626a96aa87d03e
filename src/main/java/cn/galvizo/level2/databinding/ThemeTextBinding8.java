/*
 * Declares the bindable text colour index, theme, handler and nav item for a layout whose single
 * view is a label. The constructor stores that label and leaves binding to subclasses.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.Theme;

public abstract class ThemeTextBinding8 extends ViewDataBinding {
  @Bindable
  protected int mTextColorIndex;
  @Bindable
  protected Theme mTheme;
  @Bindable
  protected DataProvider mHandler;
  @Bindable
  protected NavItem mNavItem;

  @NonNull
  public final TextView label;

  protected ThemeTextBinding8(Object component, View root, int localFieldCount,
      TextView label) {
    super((android.databinding.DataBindingComponent) component, root, localFieldCount);
    this.label = label;
  }
}
