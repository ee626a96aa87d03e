/*
 * Holds the views of a pager layout with an indicator, plus the bindable position, banner and
 * handler values its layout expressions read. The three view references are set once in the
 * constructor, and binding is left to subclasses.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.main.news.pojo.Banner;
import cn.galvizo.level2.widget.indicator.Indicator;

public abstract class BannerPagerBinding extends ViewDataBinding {
  @Bindable
  protected int mPosition;
  @Bindable
  protected Banner mBanner;
  @Bindable
  protected DataProvider mHandler;

  @NonNull
  public final View indicatorContainer;
  @NonNull
  public final Indicator indicator;
  @NonNull
  public final ViewPager pager;

  protected BannerPagerBinding(Object component, View root, int localFieldCount,
      View indicatorContainer,
      Indicator indicator,
      ViewPager pager) {
    // The component arrives as Object and is cast, so a non-null value of any other type fails
    // here with ClassCastException.
    super((android.databinding.DataBindingComponent) component, root, localFieldCount);
    this.indicatorContainer = indicatorContainer;
    this.indicator = indicator;
    this.pager = pager;
  }
}
