/*
 * Holds direct references to the views of a board header layout (a top bar, a title label and a
 * divider) and keeps the view model that a concrete subclass binds into them.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.main.marketnew.views.BkTopBarView;
import cn.galvizo.level2.main.marketnew.vm.BoardBarHeadViewModel;

public abstract class BoardBarHeadBinding extends ViewDataBinding {

    @NonNull
    public final BkTopBarView topBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    @Bindable
    protected BoardBarHeadViewModel mViewModel;

    /**
     * The binding component arrives as an Object and is cast here, so a non-null value of any
     * other type throws ClassCastException, while null passes through the cast.
     */
    protected BoardBarHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  BkTopBarView topBar, TextView titleText, View divider) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.topBar = topBar;
        this.titleText = titleText;
        this.divider = divider;
    }


}
