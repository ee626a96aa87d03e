/*
 * Declares the base binding for a row with an icon, a title and a subtitle, exposed as final view
 * fields that the subclass constructor sets once. It also holds bindable values for a
 * MessageModel, a position, a Theme and a DataProvider event handler, with no setters declared
 * here.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.DataProvider;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.msg.item.MessageModel;

public abstract class ThemedImageTextBinding extends ViewDataBinding {

  protected ThemedImageTextBinding(Object bindingComponent, View root,
			  int localFieldCount, ImageView icon, TextView title, TextView subtitle) {
    super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Bindable
  protected MessageModel message;

  @Bindable
  protected int position;

  @Bindable
  protected Theme theme;

  @NonNull
  public final ImageView icon;
  @NonNull
  public final TextView title;
  @NonNull
  public final TextView subtitle;

  @Bindable
  protected DataProvider eventHandler;


}
