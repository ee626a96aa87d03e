/*
 * Abstract binding for a live-broadcast list item. It has a cover image, an avatar and eight
 * TextViews, covering title, time, status, price, change, volume, count and tag, plus a bindable
 * LiveTelecastItemData. The concrete subclass passes the views in declaration order. The
 * constructor stores each in a final field after calling ViewDataBinding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.level2.gszb.pojo.LiveTelecastItemData;

public abstract class LiveTelecastBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final TextView volumeText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView tagText;

  /**
   * No setter is declared in this class, so the item stays null until a subclass assigns it.
   */
  @Bindable
  protected LiveTelecastItemData item;

  /**
   * Eight parameters share the TextView type, and two share ImageView. The compiler cannot catch
   * arguments passed in the wrong order. Each argument must match the field at the same position,
   * or text lands in the wrong view.
   */
  protected LiveTelecastBinding2(Object bindingComponent, View root, int localFieldCount,
      ImageView coverImage, ImageView avatar, TextView titleText, TextView timeText,
      TextView statusText, TextView priceText, TextView changeText, TextView volumeText,
      TextView countText, TextView tagText) {
    super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    this.coverImage = coverImage;
    this.avatar = avatar;
    this.titleText = titleText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.priceText = priceText;
    this.changeText = changeText;
    this.volumeText = volumeText;
    this.countText = countText;
    this.tagText = tagText;
  }
}
