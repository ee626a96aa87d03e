/*
 * Describes, for the data binding library, a list row showing an article. It keeps references to
 * the row's container and divider views, set once by the constructor. It also holds three bindable
 * inputs that the layout's expressions read: the Article, its position and a DataProvider
 * presenter.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.DataProvider;
import cn.galvizo.level2.main.news.pojo.Article;

public abstract class ArticleItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  @Bindable
  protected Article article;

  @Bindable
  protected int position;

  @Bindable
  protected DataProvider presenter;

  protected ArticleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, View divider) {
    // The component arrives typed as Object and is cast here. A non-null argument of another type
    // fails with ClassCastException, while null passes the cast unchanged.
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.divider = divider;
  }
}
