/*
 * Abstract ViewDataBinding that keeps one TextView from the bound layout plus @Bindable position,
 * DataProvider state and Article values; it is used through a concrete subclass.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.news.pojo.Article;

public abstract class ArticleBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final TextView textView;
  @Bindable
  protected int mPosition;
  @Bindable
  protected DataProvider mState;
  @Bindable
  protected Article mArticle;
  /**
   * bindingComponent is cast to DataBindingComponent before the super call, so a non-null argument
   * of any other type throws ClassCastException here.
   */
  protected ArticleBinding(Object bindingComponent, android.view.View root_, int localFieldCount, TextView textView) {
    super((android.databinding.DataBindingComponent) bindingComponent, root_, localFieldCount);
    this.textView = textView;
  }
}
