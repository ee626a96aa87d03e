package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.mncg.vm.MncgGsbListViewModel;
import cn.galvizo.level2.widget.StarPositionImageView;

/**
 * Holds the views of one quote row as non-null final fields, plus the bindable theme, position and
 * MasterRow that a subclass reads when it binds. The views are fixed at construction; only the
 * three bindable fields change afterwards.
 */
public abstract class MncggsblistitemBinding extends ViewDataBinding {

  @NonNull
  public final ImageView icon;
  @NonNull
  public final TextView title;
  @NonNull
  public final TextView subtitle;
  @NonNull
  public final TextView price;
  @NonNull
  public final TextView change;
  @NonNull
  public final StarPositionImageView star;
  @NonNull
  public final RelativeLayout topRow;
  @NonNull
  public final LinearLayout bottomRow;
  @NonNull
  public final TextView volume;
  @NonNull
  public final TextView amount;
  @NonNull
  public final TextView rate;
  @NonNull
  public final RelativeLayout container;
  @NonNull
  public final TextView label1;
  @NonNull
  public final TextView label2;
  @NonNull
  public final TextView label3;
  @NonNull
  public final TextView label4;

  @Bindable
  protected DataProvider theme;
  @Bindable
  protected int position;
  @Bindable
  protected MncgGsbListViewModel.MasterRow viewModel;

  /**
   * localFieldCount goes straight to ViewDataBinding and sets how many observable slots a subclass
   * may register. Each view argument is stored in the field of the same name.
   */
  protected MncggsblistitemBinding(Object bindingComponent, View root, int localFieldCount,
                              ImageView icon, TextView title, TextView subtitle, TextView price,
                              TextView change, StarPositionImageView star, RelativeLayout topRow,
                              LinearLayout bottomRow, TextView volume, TextView amount, TextView rate, RelativeLayout container,
                              TextView label1, TextView label2, TextView label3, TextView label4) {
    super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.price = price;
    this.change = change;
    this.star = star;
    this.topRow = topRow;
    this.bottomRow = bottomRow;
    this.volume = volume;
    this.amount = amount;
    this.rate = rate;
    this.container = container;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
  }
}
