/*
 * Abstract binding base for a layout of four text views, an arrow image and a LinearLayout, with a
 * bound Dapan, its index and a JPViewModel.JPAdapter. The constructor forwards to ViewDataBinding,
 * then stores the six views in the order given.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.main.news.pojo.Dapan;
import cn.galvizo.level2.main.news.vm.JPViewModel;

public abstract class DapanBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView volumeText;

  @Bindable
  protected Dapan dapan;

  @Bindable
  protected int index;

  /**
   * The variable named viewModel is typed as the JPAdapter nested in JPViewModel, not as
   * JPViewModel itself.
   */
  @Bindable
  protected JPViewModel.JPAdapter viewModel;

  /**
   * The view parameters are positional, and four of them are TextViews. A caller that swaps two
   * TextView arguments still compiles and silently puts text in the wrong view.
   */
  protected DapanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, TextView valueText, TextView changeText, ImageView arrowImage,
      LinearLayout rootLayout, TextView volumeText) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.valueText = valueText;
    this.changeText = changeText;
    this.arrowImage = arrowImage;
    this.rootLayout = rootLayout;
    this.volumeText = volumeText;
  }

}
