/*
 * Holds a list screen made of a TitleBar, a ListView and a TextView for the empty state. It
 * declares no bindable inputs, so its content is filled in directly through these view fields.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.level2.widget.TitleBar;

public abstract class ListPageBinding extends ViewDataBinding {
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final ListView listView;
    @NonNull
    public final TitleBar titleBar;

    /**
     * The three views are stored once; the fields are final, so changing which view a field refers
     * to means constructing a new binding.
     */
    protected ListPageBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView emptyText, ListView listView, TitleBar titleBar) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.emptyText = emptyText;
        this.listView = listView;
        this.titleBar = titleBar;
    }
}
