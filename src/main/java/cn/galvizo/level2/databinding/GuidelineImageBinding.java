/*
 * Holds a share item's guideline, image and text views as public fields, with bindable model,
 * listener and position fields for subclasses to bind.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.share.model.ShareItem;

public abstract class GuidelineImageBinding extends ViewDataBinding {
  @Bindable
  protected ShareItem model;
  @NonNull
  public final TextView textView;
  @Bindable
  protected DataProvider listener;
  protected GuidelineImageBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Guideline guideline, ImageView imageView, TextView codeView) {
    // Casting the Object component fails for anything but a DataBindingComponent or null.
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.imageView = imageView;
    // The parameter codeView is stored in textView, not under its own name.
    this.textView = codeView;
  }
  @Bindable
  protected int position;
  @NonNull
  public final Guideline guideline;
  @NonNull
  public final ImageView imageView;
}
