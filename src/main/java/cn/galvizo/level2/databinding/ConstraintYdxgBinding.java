/*
 * Binds one ConstraintLayoutYdxg container to three bindable variables: an item index, a
 * DataProvider listener and a StockGroupViewModel page model.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.intelligent.item.StockGroupViewModel;
import cn.galvizo.level2.intelligentxuangu.views.ConstraintLayoutYdxg;

public abstract class ConstraintYdxgBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayoutYdxg container;
    /**
     * A primitive int, so before anything is set it reads 0 rather than null.
     */
    @Bindable
    protected int index;
    @Bindable
    protected DataProvider listener;
    @Bindable
    protected StockGroupViewModel pageModel;

    /**
     * Stores the layout's only named view as passed, with no null check.
     */
    protected ConstraintYdxgBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayoutYdxg container) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

}
