/*
 * Describes a tabbed screen made of a FiveStarRadioBut widget, a radio group with a separately
 * referenced first radio button, and a ViewPager. A WxybViewModel is the single bindable input.
 * The constructor stores each view once, and the fields are final, so they cannot be reassigned
 * afterwards.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.galvizo.level2.analysisresearchfivestars.views.FiveStarRadioBut;
import cn.galvizo.level2.main.news.vm.WxybViewModel;

public abstract class FiveStarsTabBinding extends ViewDataBinding {
  @NonNull
  public final FiveStarRadioBut ratingBar;

  /**
   * The first radio button is exposed on its own in addition to the group, so code can reach it
   * directly without searching the group's children.
   */
  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ViewPager pager;

  @Bindable
  protected WxybViewModel viewModel;

  /**
   * Each view parameter here has a distinct type, so the compiler rejects a misordered call.
   */
  protected FiveStarsTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FiveStarRadioBut ratingBar, RadioButton firstRadio, RadioGroup radioGroup, ViewPager pager) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.ratingBar = ratingBar;
    this.firstRadio = firstRadio;
    this.radioGroup = radioGroup;
    this.pager = pager;
  }
}
