/*
 * Holds a screen built around a root layout, a pull-to-refresh load view and refresh layout, an
 * app bar and a coordinated scroll view. It also holds a horizontally scrolling header and list, a
 * SimilarKView, eleven text labels and a bindable view model. The constructor stores each argument
 * in order after passing the root and field count to ViewDataBinding, and it reads nothing from
 * the model.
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
import cn.galvizo.level2.similark.vm.Similar30ViewModel;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class Similar30Binding extends ViewDataBinding {
  @Bindable
  protected Similar30ViewModel viewModel;

  @SuppressWarnings("unused") @NonNull
  public final LinearLayout rootLayout;

  @SuppressWarnings("unused") @NonNull
  public final PullRefreshLoadView loadView;

  @SuppressWarnings("unused") @NonNull
  public final PullRefreshConstraintLayout refreshLayout;

  @SuppressWarnings("unused") @NonNull
  public final AppBarLayout appBar;

  @SuppressWarnings("unused") @NonNull
  public final CoorScrollView scrollView;

  @SuppressWarnings("unused") @NonNull
  public final SimilarHScrollHead headView;

  @SuppressWarnings("unused") @NonNull
  public final HScrollRecyclerView recyclerView;

  @SuppressWarnings("unused") @NonNull
  public final SimilarKView simK;

  @SuppressWarnings("unused") @NonNull
  public final TextView firstText;

  @SuppressWarnings("unused") @NonNull
  public final TextView secondText;

  @SuppressWarnings("unused") @NonNull
  public final TextView thirdText;

  /**
   * The two AutoShrinkTextView fields sit among the plain TextViews in both declaration and
   * argument order: firstShrinkText comes after thirdText, and secondShrinkText comes after
   * seventhText.
   */
  @SuppressWarnings("unused") @NonNull
  public final AutoShrinkTextView firstShrinkText;

  @SuppressWarnings("unused") @NonNull
  public final TextView fourthText;

  @SuppressWarnings("unused") @NonNull
  public final TextView fifthText;

  @SuppressWarnings("unused") @NonNull
  public final TextView sixthText;

  @SuppressWarnings("unused") @NonNull
  public final TextView seventhText;

  @SuppressWarnings("unused") @NonNull
  public final AutoShrinkTextView secondShrinkText;

  @SuppressWarnings("unused") @NonNull
  public final TextView eighthText;

  @SuppressWarnings("unused") @NonNull
  public final TextView ninthText;

  /**
   * The nine plain TextView arguments are matched only by position. For example, passing
   * fourthText where thirdText goes compiles and stores it as thirdText, so the order must match
   * the caller exactly.
   */
  protected Similar30Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, PullRefreshLoadView loadView,
      PullRefreshConstraintLayout refreshLayout, AppBarLayout appBar, CoorScrollView scrollView,
      SimilarHScrollHead headView, HScrollRecyclerView recyclerView, SimilarKView simK,
      TextView firstText, TextView secondText, TextView thirdText,
      AutoShrinkTextView firstShrinkText, TextView fourthText, TextView fifthText,
      TextView sixthText, TextView seventhText, AutoShrinkTextView secondShrinkText,
      TextView eighthText, TextView ninthText) {
    // A non-null component of any other type fails this cast with ClassCastException, while null
    // passes through.
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.loadView = loadView;
    this.refreshLayout = refreshLayout;
    this.appBar = appBar;
    this.scrollView = scrollView;
    this.headView = headView;
    this.recyclerView = recyclerView;
    this.simK = simK;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.firstShrinkText = firstShrinkText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.secondShrinkText = secondShrinkText;
    this.eighthText = eighthText;
    // Every field is final and set exactly once here, so the same view instances stay attached to
    // this binding for its lifetime.
    this.ninthText = ninthText;
  }
}
