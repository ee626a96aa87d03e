package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.DataProvider;

/**
 * Row holding a String with its index and DataProvider. The String variable may be null; the
 * container view may not.
 */
public abstract class CcjlSepBinding extends ViewDataBinding {
    @Bindable
    protected String mItemText;
    @Bindable
    protected int mItemIndex;
    @Bindable
    protected DataProvider mItemState;

    @NonNull
    public final LinearLayout itemContainer;

    protected CcjlSepBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout itemContainer) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.itemContainer = itemContainer;
    }
}
