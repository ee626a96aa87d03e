/*
 * Abstract binding base for a screen made of a FrameLayout and a TitleBar, bound to a
 * SelectHisFiveStarAtyViewModel. The constructor forwards component, root and local-field count to
 * ViewDataBinding and keeps both views, while setViewModel is left abstract for a concrete
 * subclass.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import cn.galvizo.level2.analysisresearchfivestars.vm.SelectHisFiveStarAtyViewModel;
import cn.galvizo.level2.widget.TitleBar;

public abstract class SelectHisFiveStarAtyBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TitleBar titleBar;

  @Bindable
  protected SelectHisFiveStarAtyViewModel viewModel;

  protected SelectHisFiveStarAtyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, TitleBar titleBar) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable SelectHisFiveStarAtyViewModel viewModel);
}
