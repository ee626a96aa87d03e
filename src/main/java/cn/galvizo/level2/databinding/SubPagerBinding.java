/*
 * Exposes a pager screen made of a title bar, a tab strip, a SubViewPager, a content frame, top
 * and bottom layouts and a divider. It declares no bindable variable, so it serves only as typed
 * view access for code that uses this layout.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.galvizo.level2.main.brunt.views.PagerSlidingTabStrip;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.sub.SubViewPager;

public abstract class SubPagerBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final PagerSlidingTabStrip tabStrip;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final SubViewPager subViewPager;

  /**
   * topLayout and bottomLayout are both LinearLayouts, so their argument order must match the
   * assignments below or the two are exchanged silently.
   */
  protected SubPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider,
      LinearLayout topLayout, LinearLayout bottomLayout, FrameLayout contentFrame,
      PagerSlidingTabStrip tabStrip, TitleBar titleBar, SubViewPager subViewPager) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.contentFrame = contentFrame;
    this.tabStrip = tabStrip;
    this.titleBar = titleBar;
    this.subViewPager = subViewPager;
  }
}
