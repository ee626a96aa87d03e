/*
 * Abstract base binding for a layout with a single ImageView, which it exposes as a final field,
 * plus a bindable article image item for a subclass to read when binding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

public abstract class IconItemBinding extends ViewDataBinding {

  @NonNull
  public final ImageView icon;
  @Bindable
  protected cn.galvizo.msg.item.MessageModel.ArticleItem.ArticleImageItem viewModel;

  protected IconItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon) {
    super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    this.icon = icon;
  }
}
