/*
 * Holds the icon, title and container views of an item layout, plus the bindable News, position
 * and DataProvider listener that a subclass applies to them. The constructor passes the binding
 * component, root and observable-slot count to ViewDataBinding and keeps the three views.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.news.pojo.News;

public abstract class NewsItemViewBindingBase extends ViewDataBinding {

    @Bindable
    protected News news;
    @Bindable
    protected int position;
    @Bindable
    protected DataProvider itemListener;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final LinearLayout container;

    protected NewsItemViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon, TextView title, LinearLayout container) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
        this.container = container;
    }

}
