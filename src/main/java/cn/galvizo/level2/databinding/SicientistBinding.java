package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.hvscroll.HScrollHead;
import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.CoorScrollView;
import cn.galvizo.level2.main.marketnew.vmland.SicientistVmLand;
import cn.galvizo.level2.util.Theme;

/**
 * Holds the title row, header bar, scroll body, header scroller, and head and body lists of one
 * layout, plus a view model and a theme.
 */
public abstract class SicientistBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final ImageView icon;
  @NonNull
  public final LinearLayout llTitle;
  @NonNull
  public final AppBarLayout headerBar;
  @NonNull
  public final CoorScrollView csvBody;
  @NonNull
  public final HScrollHead hsvHeader;
  @NonNull
  public final RecyclerView rvHead;
  @NonNull
  public final HScrollRecyclerView rvBody;
  @NonNull
  public final TextView textView39;
  @Bindable
  protected SicientistVmLand mSicientistVm;
  /**
   * No setter for this is declared in this class, unlike mSicientistVm.
   */
  @Bindable
  protected Theme mTheme;
  protected SicientistBinding(Object bindingComponent, android.view.View root_, int localFieldCount, ImageView icon, LinearLayout llTitle
      , AppBarLayout headerBar, CoorScrollView csvBody, HScrollHead hsvHeader, RecyclerView rvHead, HScrollRecyclerView rvBody, TextView textView39
      ) {
    super((android.databinding.DataBindingComponent) bindingComponent, root_, localFieldCount);
    this.icon = icon;
    this.llTitle = llTitle;
    this.headerBar = headerBar;
    this.csvBody = csvBody;
    this.hsvHeader = hsvHeader;
    this.rvHead = rvHead;
    this.rvBody = rvBody;
    this.textView39 = textView39;
  }
  /**
   * Abstract, so the concrete subclass supplies the body. A null view model is allowed.
   */
  public abstract void setSicientistVm(@Nullable SicientistVmLand SicientistVm);
}
