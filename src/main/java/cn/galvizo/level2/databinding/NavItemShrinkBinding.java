/*
 * A binding for one navigation item shown in a single AutoShrinkTextView, with an int index, a
 * DataProvider and a NavItem as bindable values.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;

public abstract class NavItemShrinkBinding extends ViewDataBinding {

    @NonNull
    public final AutoShrinkTextView shrinkText;

    /**
     * Defaults to 0; a primitive, so it is never null.
     */
    @Bindable
    protected int mIndex;

    @Bindable
    protected DataProvider mStateData;

    @Bindable
    protected NavItem mNavItem;

    protected NavItemShrinkBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AutoShrinkTextView shrinkText
        ) {
        // The component is cast from Object here.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.shrinkText = shrinkText;
    }
}
