/*
 * Abstract ViewDataBinding for a scrolling layout built from an AppBarLayout, a CoorScrollView, an
 * HScrollHead header, a RecyclerView and an HScrollRecyclerView, along with an icon, a container
 * LinearLayout and a title TextView. It holds two bindable variables, a SicientistVmLand and a
 * Theme. It declares an abstract setSicientistVm but no setter for the Theme.
 */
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

public abstract class SicientistBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final ImageView icon;
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final AppBarLayout appBar;
  @NonNull
  public final CoorScrollView coorScroll;
  @NonNull
  public final HScrollHead headerView;
  /**
   * Two list fields coexist: list is a plain RecyclerView and hScrollList an HScrollRecyclerView,
   * and the constructor takes list before hScrollList.
   */
  @NonNull
  public final RecyclerView list;
  @NonNull
  public final HScrollRecyclerView hScrollList;
  @NonNull
  public final TextView titleText;
  @Bindable
  protected SicientistVmLand mSicientistVm;
  @Bindable
  protected Theme mTheme;
  /**
   * Eight views arrive in this order and are stored unchanged after ViewDataBinding is initialised
   * with root_.
   */
  protected SicientistBinding(Object bindingComponent, android.view.View root_, int localFieldCount, ImageView icon, LinearLayout container
      , AppBarLayout appBar, CoorScrollView coorScroll, HScrollHead headerView, RecyclerView list, HScrollRecyclerView hScrollList, TextView titleText
      ) {
    super((android.databinding.DataBindingComponent) bindingComponent, root_, localFieldCount);
    this.icon = icon;
    this.container = container;
    this.appBar = appBar;
    this.coorScroll = coorScroll;
    this.headerView = headerView;
    this.list = list;
    this.hScrollList = hScrollList;
    this.titleText = titleText;
  }
  /**
   * Accepts null; the concrete subclass supplies the body.
   */
  public abstract void setSicientistVm(@Nullable SicientistVmLand SicientistVm);
}
