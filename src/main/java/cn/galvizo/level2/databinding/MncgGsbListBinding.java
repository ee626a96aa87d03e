/*
 * Exposes a list screen with pull-to-refresh support: a list view, a refresh container and its
 * load view, a header layout, a footer layout, an empty-state icon and text, and a title bar. The
 * views are fixed at construction, and the bindable view model is left for a concrete subclass to
 * set and bind.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.level2.mncg.vm.MncgGsbListViewModel;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

public abstract class MncgGsbListBinding extends ViewDataBinding {
  @NonNull
  public final ListView listView;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final PullRefreshLoadView loadView;

  @NonNull
  public final PullRefreshConstraintLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @Bindable
  protected MncgGsbListViewModel viewModel;

  /**
   * Eight views arrive in this order: list, empty icon, footer, empty text, header, load view,
   * refresh layout, title bar. The two empty-state views are not adjacent, so callers must follow
   * this order rather than grouping by purpose.
   */
  protected MncgGsbListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listView, ImageView emptyIcon, LinearLayout footerLayout, TextView emptyText,
      RelativeLayout headerLayout, PullRefreshLoadView loadView,
      PullRefreshConstraintLayout refreshLayout, TitleBar titleBar) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.emptyIcon = emptyIcon;
    this.footerLayout = footerLayout;
    this.emptyText = emptyText;
    this.headerLayout = headerLayout;
    this.loadView = loadView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }
}
