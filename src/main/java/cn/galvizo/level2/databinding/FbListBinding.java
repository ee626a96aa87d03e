/*
 * Wraps a list layout made of a RecyclerView, a divider and an included bar, plus an FbViewModel
 * field that subclasses fill.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvizo.level2.quote.vm.FbViewModel;

public abstract class FbListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView listView;

    /**
     * The included bar is exposed as its own StatsRowBinding, so its views are reached through
     * includedBar and not directly on this class.
     */
    @NonNull
    public final StatsRowBinding includedBar;

    @NonNull
    public final View divider;

    @Bindable
    protected FbViewModel mFbViewModel;

    protected FbListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            RecyclerView listView, StatsRowBinding includedBar, View divider) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.includedBar = includedBar;
        this.divider = divider;
    }
}
