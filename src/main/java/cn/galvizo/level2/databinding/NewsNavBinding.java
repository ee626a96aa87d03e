/*
 * Binds one news navigation entry, a spacer and a title label, with the NewsNavItem, its index and
 * the owning adapter as bindable inputs.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.quote.pojo.NewsNavItem;

public abstract class NewsNavBinding extends ViewDataBinding {

    @Bindable
    protected NewsNavItem mItem;
    @Bindable
    protected int mIndex;
    @Bindable
    protected DataProvider mAdapter;

    @NonNull
    public final Space spacer;

    @NonNull
    public final TextView titleText;

    protected NewsNavBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             Space spacer, TextView titleText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.spacer = spacer;
        this.titleText = titleText;
    }


}
