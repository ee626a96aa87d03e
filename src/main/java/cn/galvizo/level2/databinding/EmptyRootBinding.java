/*
 * Keeps final references to a YMRootEmptyView, a ConstraintLayout root and a ViewStubProxy, with a
 * bindable Object slot, mData, that starts null and is written only by subclasses.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import cn.galvizo.level2.widget.YMRootEmptyView;

public abstract class EmptyRootBinding extends ViewDataBinding {

    @NonNull
    public final YMRootEmptyView emptyView;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * The proxy wraps a ViewStub, so the view it stands for exists only after the stub is
     * inflated; before that, only the stub itself is reachable through it.
     */
    @NonNull
    public final ViewStubProxy holder;
    @Bindable
    protected Object mData;
    protected EmptyRootBinding(Object _bindingComponent, View _root, int _localFieldCount
            , YMRootEmptyView emptyView
            , ConstraintLayout rootLayout
            , ViewStubProxy holder
    ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.rootLayout = rootLayout;
        this.holder = holder;
    }

}
