/*
 * Keeps a title TextView and a LinearLayout container for one news entry and binds them to a News
 * object, an int position and a DataProvider listener.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.news.pojo.News;

public abstract class NewsBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout container;
    @Bindable
    protected News news;
    @Bindable
    protected int position;
    @Bindable
    protected DataProvider listener;

    /**
     * Title comes before container here. The two types differ, so swapping them would not compile.
     */
    protected NewsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, LinearLayout container) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.container = container;
    }

}
