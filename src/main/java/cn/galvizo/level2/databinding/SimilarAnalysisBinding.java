/*
 * Describes a screen with a pull-to-refresh container and load view, an AppBarLayout, a
 * CoorScrollView, a horizontally scrolling header paired with an HScrollRecyclerView, a
 * SimilarKView chart, nine labels and two AutoShrinkTextViews. A Similar120ViewModel is the
 * bindable model. The constructor receives every view and assigns each to a final public field
 * once, so callers reach the views through these fields instead of looking them up.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.hvscroll.SimilarHScrollHead;
import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.CoorScrollView;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.similark.views.SimilarKView;
import cn.galvizo.level2.similark.vm.Similar120ViewModel;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class SimilarAnalysisBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final PullRefreshLoadView loadView;

  @NonNull
  public final PullRefreshConstraintLayout refreshLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoorScrollView scrollView;

  @NonNull
  public final SimilarHScrollHead headScroll;

  @NonNull
  public final HScrollRecyclerView hScrollList;

  @NonNull
  public final SimilarKView kChart;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final AutoShrinkTextView shrinkTitle;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  @NonNull
  public final TextView label7;

  @NonNull
  public final AutoShrinkTextView shrinkValue;

  @NonNull
  public final TextView label8;

  @NonNull
  public final TextView label9;

  /**
   * The only bindable input. The header, list, chart and labels are all fed through layout
   * expressions that read this model.
   */
  @Bindable
  protected Similar120ViewModel viewModel;

  /**
   * Nineteen view parameters. The nine TextView labels are split into runs by shrinkTitle, which
   * comes after label3, and shrinkValue, which comes after label7. Inside each run a swapped
   * argument still compiles, so any change to the layout's view set must keep this parameter order
   * and the assignments below in step.
   */
  protected SimilarAnalysisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, PullRefreshLoadView loadView,
      PullRefreshConstraintLayout refreshLayout, AppBarLayout appBar, CoorScrollView scrollView,
      SimilarHScrollHead headScroll, HScrollRecyclerView hScrollList, SimilarKView kChart,
      TextView label1, TextView label2, TextView label3, AutoShrinkTextView shrinkTitle,
      TextView label4, TextView label5, TextView label6, TextView label7,
      AutoShrinkTextView shrinkValue, TextView label8, TextView label9) {
    // The component is cast from Object here. A non-null value of another type throws, and the
    // view fields stay unassigned.
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.loadView = loadView;
    this.refreshLayout = refreshLayout;
    this.appBar = appBar;
    this.scrollView = scrollView;
    this.headScroll = headScroll;
    this.hScrollList = hScrollList;
    this.kChart = kChart;
    // label1 to label3, label4 to label7 and label8 to label9 are filled in parameter order. Their
    // numbering only mirrors the argument positions.
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.shrinkTitle = shrinkTitle;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.shrinkValue = shrinkValue;
    this.label8 = label8;
    this.label9 = label9;
  }
}
