/*
 * Abstract binding base for a screen made of a GridView, a StatPaddingView, a TitleBar and an
 * EMViewPager, with one bindable FBActModel. The constructor hands setup to ViewDataBinding before
 * storing the four views as final fields.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.GridView;

import cn.galvizo.level2.fengbi.vm.FBActModel;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.widget.EMViewPager;
import cn.galvizo.widget.StatPaddingView;

public abstract class FengbiActBinding extends ViewDataBinding {
  @NonNull
  public final GridView gridView;

  @NonNull
  public final StatPaddingView paddingView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final EMViewPager viewPager;

  /**
   * Null until a model is bound, since Java leaves reference fields null by default.
   */
  @Bindable
  protected FBActModel viewModel;

  protected FengbiActBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridView gridView, StatPaddingView paddingView, TitleBar titleBar, EMViewPager viewPager) {
    // The four views are stored without any null check, despite their NonNull marks.
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.gridView = gridView;
    this.paddingView = paddingView;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

}
