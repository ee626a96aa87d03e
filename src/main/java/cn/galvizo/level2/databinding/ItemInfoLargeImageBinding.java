/*
 * Abstract binding base for a large-image news item, storing a title text view and a source text
 * view plus three bindable variables: the News, its int position and a DataProvider holder.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.news.pojo.News;

public abstract class ItemInfoLargeImageBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView sourceView;
    @Bindable
    protected News news;
    @Bindable
    protected int position;
    @Bindable
    protected DataProvider holder;

    protected ItemInfoLargeImageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleView
            , TextView sourceView) {
        // The component must be a DataBindingComponent or null, or the cast throws
        // ClassCastException.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.sourceView = sourceView;
    }
}
