/*
 * Abstract binding for a screen combining a three-tab RadioGroup, a CHandicapChart inside an
 * AppBarLayout, and a CoordinatorLayout. The screen also has an HScrollHead header above a
 * TableRecyclerView, and summary and footer TextViews. A bindable GgzjViewModel supplies the data.
 * The concrete subclass inflates the views and passes all eleven to the constructor. The
 * constructor stores each in a final field after ViewDataBinding is set up.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.galvizo.hvscroll.HScrollHead;
import cn.galvizo.hvscroll.recyclerview.TableRecyclerView;
import cn.galvizo.level2.main.brunt.fragson.models.GgzjViewModel;
import cn.galvizo.level2.widget.CHandicapChart;

public abstract class GgzjBinding extends ViewDataBinding {
  /**
   * The three tab buttons are kept apart from tabGroup. Code can read or check a single tab
   * directly without searching the group's children.
   */
  @NonNull
  public final RadioButton firstTab;

  @NonNull
  public final RadioButton secondTab;

  @NonNull
  public final RadioButton thirdTab;

  @NonNull
  public final RadioGroup tabGroup;

  @NonNull
  public final HScrollHead headerView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CHandicapChart chart;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TableRecyclerView table;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView footerText;

  @Bindable
  protected GgzjViewModel viewModel;

  /**
   * Several parameters share a type: three RadioButtons and two TextViews. An argument swapped
   * within either set still compiles but fills the wrong field. Order must follow the field
   * declarations.
   */
  protected GgzjBinding(Object bindingComponent, View root, int localFieldCount,
      RadioButton firstTab, RadioButton secondTab, RadioButton thirdTab, RadioGroup tabGroup,
      HScrollHead headerView, AppBarLayout appBar, CHandicapChart chart,
      CoordinatorLayout coordinator, TableRecyclerView table, TextView summaryText,
      TextView footerText) {
    // The superclass call must come first, as Java requires. The view fields are final and are
    // assigned exactly once after it.
    super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.thirdTab = thirdTab;
    this.tabGroup = tabGroup;
    this.headerView = headerView;
    this.appBar = appBar;
    this.chart = chart;
    this.coordinator = coordinator;
    this.table = table;
    this.summaryText = summaryText;
    this.footerText = footerText;
  }
}
