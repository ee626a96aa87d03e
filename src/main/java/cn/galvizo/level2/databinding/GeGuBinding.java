/*
 * Gives typed access to a screen layout that combines an empty-state view, a pull-to-refresh
 * container with its load view, a horizontally scrolling recycler view with a scroll header, and a
 * segment group of five radio buttons. Top and bottom frames and linear layouts, plus three
 * dividers, surround these parts. All views are passed once to the constructor and kept in final
 * fields, so the bindable view model is the only field that can change afterwards.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import cn.galvizo.hvscroll.StockLhHScrollHead;
import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.CoorScrollView;
import cn.galvizo.level2.longhu.views.SegmentGroup;
import cn.galvizo.level2.longhu.vm.GeGuViewModel;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class GeGuBinding extends ViewDataBinding {
  @NonNull
  public final YMRootEmptyView emptyView;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final PullRefreshLoadView loadView;

  @NonNull
  public final PullRefreshConstraintLayout refreshLayout;

  @NonNull
  public final HScrollRecyclerView recyclerView;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final RadioButton radioThree;

  @NonNull
  public final SegmentGroup segmentGroup;

  @NonNull
  public final RadioButton radioFour;

  @NonNull
  public final RadioButton radioFive;

  @NonNull
  public final CoorScrollView coorScrollView;

  @NonNull
  public final StockLhHScrollHead scrollHead;

  /**
   * The three dividers are typed only as View, so only generic view properties are available on
   * them.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @Bindable
  protected GeGuViewModel viewModel;

  /**
   * Arguments are positional and many share a type: five RadioButtons, three Views, two
   * FrameLayouts and two LinearLayouts. Swapping two of the same type still compiles but wires the
   * wrong view, so keep the parameter order in step with the assignments below; radioFour and
   * radioFive come after segmentGroup, not beside the other radios.
   */
  protected GeGuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      YMRootEmptyView emptyView, FrameLayout topFrame, LinearLayout topLayout,
      FrameLayout bottomFrame, LinearLayout bottomLayout, PullRefreshLoadView loadView,
      PullRefreshConstraintLayout refreshLayout, HScrollRecyclerView recyclerView,
      RadioButton radioOne, RadioButton radioTwo, RadioButton radioThree,
      SegmentGroup segmentGroup, RadioButton radioFour, RadioButton radioFive,
      CoorScrollView coorScrollView, StockLhHScrollHead scrollHead, View divider1, View divider2,
      View divider3) {
    // Casting the untyped component lets callers pass null or a DataBindingComponent, and anything
    // else throws ClassCastException here.
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.topFrame = topFrame;
    this.topLayout = topLayout;
    this.bottomFrame = bottomFrame;
    this.bottomLayout = bottomLayout;
    this.loadView = loadView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.radioThree = radioThree;
    this.segmentGroup = segmentGroup;
    this.radioFour = radioFour;
    this.radioFive = radioFive;
    this.coorScrollView = coorScrollView;
    this.scrollHead = scrollHead;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
  }
}
