/*
 * Declares the bindable position, message, theme and handler values for a layout holding an
 * auto-scrolling pager inside a linear container, plus title, subtitle and footer texts. The
 * constructor only stores the five view references, and reading the bound values is left to
 * subclasses.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.vp.AutoScrollVP;
import cn.galvizo.msg.item.ContentItem;

public abstract class ScrollBannerBinding extends ViewDataBinding {
  @Bindable
  protected int mPosition;
  @Bindable
  protected ContentItem mMessage;
  @Bindable
  protected Theme mTheme;
  @Bindable
  protected DataProvider mHandler;

  @NonNull
  public final LinearLayout scrollContainer;
  @NonNull
  public final AutoScrollVP autoScrollPager;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView footerText;

  protected ScrollBannerBinding(Object component, View root, int localFieldCount,
      LinearLayout scrollContainer,
      AutoScrollVP autoScrollPager,
      TextView titleText,
      TextView subtitleText,
      TextView footerText) {
    // The component cast fails for any non-null object that is not a DataBindingComponent; the
    // final views are assigned only after super returns.
    super((android.databinding.DataBindingComponent) component, root, localFieldCount);
    this.scrollContainer = scrollContainer;
    this.autoScrollPager = autoScrollPager;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }
}
