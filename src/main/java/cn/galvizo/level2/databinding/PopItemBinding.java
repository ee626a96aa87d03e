/*
 * Holds one title TextView together with bindable position, PopItem and DataProvider inputs for a
 * subclass to fill that text from.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.quote.pojo.PopItem;

public abstract class PopItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @Bindable
    protected int position;
    @Bindable
    protected PopItem popItem;
    @Bindable
    protected DataProvider styleHolder;

    protected PopItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             TextView titleText) {
        // The component is cast and handed to ViewDataBinding together with the root and field
        // count before titleText is stored.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

}
