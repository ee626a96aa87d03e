/*
 * Exposes a RecyclerView and a TitleBar, and has three bindable slots: a HuiGouViewModel, a
 * loading flag and a Goods value.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvizo.level2.main.marketnew.activityvm.HuiGouViewModel;
import cn.galvizo.level2.widget.TitleBar;

import data.Goods;

public abstract class HuiGouBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TitleBar titleBar;
    @Bindable
    protected HuiGouViewModel mHuiGou;
    /**
     * A primitive boolean, so it reads false until a subclass assigns it.
     */
    @Bindable
    protected boolean mLoading;
    @Bindable
    protected Goods mGoods;
    protected HuiGouBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView
            , TitleBar titleBar
    ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    /**
     * Only the view model slot gets an abstract setter at this level; each concrete subclass
     * decides how the value, which may be null, is stored and applied.
     */
    public abstract void setHuiGouViewModel(@Nullable HuiGouViewModel HuiGou);

}
