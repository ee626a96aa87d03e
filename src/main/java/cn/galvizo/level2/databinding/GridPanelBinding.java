/*
 * Describes a strategy card containing an NsGridView, three LinearLayout panels, four labels and
 * three dividers. The constructor assigns all of these once to final fields. A StrategyCard model,
 * the row's int position and a DataProvider presenter are the bindable inputs the layout reads
 * when rendering the card.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.master.strategy.StrategyCard;
import cn.galvizo.level2.widget.NsGridView;

public abstract class GridPanelBinding extends ViewDataBinding {
  @NonNull
  public final NsGridView grid;

  @NonNull
  public final LinearLayout firstPanel;

  @NonNull
  public final LinearLayout secondPanel;

  @NonNull
  public final LinearLayout thirdPanel;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @Bindable
  protected StrategyCard viewModel;

  /**
   * Starts at 0 as an int field until a value is assigned, so an unset position is
   * indistinguishable from the first row.
   */
  @Bindable
  protected int position;

  @Bindable
  protected DataProvider presenter;

  /**
   * Eleven view parameters fall into three same-typed runs: panels, labels and dividers. Within
   * each run only the argument position ties a view to its field, so a reordered call compiles and
   * silently binds the wrong views.
   */
  protected GridPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NsGridView grid, LinearLayout firstPanel, LinearLayout secondPanel, LinearLayout thirdPanel,
      TextView label1, TextView label2, TextView label3, TextView label4, View divider1,
      View divider2, View divider3) {
    // The Object component must be a DataBindingComponent or null. Any other type fails at this
    // cast.
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.grid = grid;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.thirdPanel = thirdPanel;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
  }
}
