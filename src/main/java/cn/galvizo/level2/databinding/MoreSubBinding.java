/*
 * Holds thirteen views as final public fields: two recycler views, a horizontal-scroll header, a
 * refresh layout and load view, an app bar, a scroll view, two images, a linear and a frame
 * layout, a text view and a title bar. It also holds a bindable MoreSubViewModel for subclasses.
 * Each view field is set once, in the constructor.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.hvscroll.HScrollHead;
import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.CoorScrollView;
import cn.galvizo.level2.main.marketnew.activityvm.MoreSubViewModel;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class MoreSubBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView1;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final LinearLayout linearLayout;
  @NonNull
  public final ImageView imageView2;
  @NonNull
  public final TextView textView;
  @Bindable
  protected MoreSubViewModel moreSubViewModel;
  @NonNull
  public final HScrollHead hScrollHead;
  protected MoreSubBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RecyclerView marketCardActivityRecyclerView, CoorScrollView refreshScrollView, AppBarLayout sectorAppbarLayout, LinearLayout linearLayout2
      , HScrollRecyclerView recyclerView, HScrollHead header, ImageView iv_top, ImageView img
      , FrameLayout rootLayout, PullRefreshLoadView refreshLoadView, PullRefreshConstraintLayout refreshLayout, TitleBar titleBar, TextView trade_main_menu_title) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    // Parameter names do not match the fields: marketCardActivityRecyclerView goes to
    // recyclerView, while the parameter named recyclerView goes to hScrollRecyclerView, so reorder
    // arguments with care.
    this.recyclerView = marketCardActivityRecyclerView;
    // refreshScrollView and sectorAppbarLayout are stored as scrollView and appBarLayout.
    this.scrollView = refreshScrollView;
    this.appBarLayout = sectorAppbarLayout;
    this.linearLayout = linearLayout2;
    this.hScrollRecyclerView = recyclerView;
    // header becomes hScrollHead, and iv_top and img become imageView1 and imageView2, in that
    // order.
    this.hScrollHead = header;
    this.imageView1 = iv_top;
    this.imageView2 = img;
    // rootLayout is the FrameLayout stored as frameLayout; it is a separate parameter from the
    // _root view handed to the superclass.
    this.frameLayout = rootLayout;
    this.loadView = refreshLoadView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    // trade_main_menu_title is stored as textView.
    this.textView = trade_main_menu_title;
  }
  @NonNull
  public final AppBarLayout appBarLayout;
  @NonNull
  public final PullRefreshLoadView loadView;
  @NonNull
  public final PullRefreshConstraintLayout refreshLayout;
  @NonNull
  public final CoorScrollView scrollView;
  @NonNull
  public final FrameLayout frameLayout;
  @NonNull
  public final HScrollRecyclerView hScrollRecyclerView;
  @NonNull
  public final TitleBar titleBar;
}
