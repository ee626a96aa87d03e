/*
 * Abstract binding for an image item holding one RoundRectImageView. It has three bindable values:
 * a ZFData record, an int index and a DataProvider event handler. The constructor forwards to
 * ViewDataBinding and then stores the image view.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.main.master.pojo.ZFData;
import cn.galvizo.level2.widget.RoundRectImageView;

public abstract class ZfImageBinding extends ViewDataBinding {
  @NonNull
  public final RoundRectImageView avatar;

  @Bindable
  protected ZFData zfData;

  /**
   * Reads 0 until bound, because it is a primitive int.
   */
  @Bindable
  protected int index;

  @Bindable
  protected DataProvider eventHandler;

  protected ZfImageBinding(Object bindingComponent, View root, int localFieldCount,
      RoundRectImageView avatar) {
    super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    this.avatar = avatar;
  }
}
