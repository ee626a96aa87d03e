/*
 * Holds one pager item and three bindable inputs. The item is a constraint root layout with top
 * and bottom dividers. The inputs are a DataProvider state, a Ztjx item and its position.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.main.news.pojo.Ztjx;

public abstract class ZtjxVpItemBinding extends ViewDataBinding {
  @SuppressWarnings("unused") @NonNull
  public final ConstraintLayout rootLayout;

  @SuppressWarnings("unused") @NonNull
  public final View topDivider;

  @SuppressWarnings("unused") @NonNull
  public final View bottomDivider;

  @Bindable
  protected DataProvider state;

  @Bindable
  protected Ztjx ztjx;

  /**
   * Being a primitive int, position defaults to 0 until assigned.
   */
  @Bindable
  protected int position;

  protected ZtjxVpItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, View topDivider, View bottomDivider) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    // The two divider arguments are both plain Views, so they must arrive in the order topDivider,
    // then bottomDivider.
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }
}
