/*
 * Abstract data-binding base for a grid layout: it holds final references to a FrameLayout and a
 * GridView and a bindable MainViewModel slot. A subclass supplies the views through the
 * constructor and implements setMainViewModel.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import cn.galvizo.level2.main.MainViewModel;

public abstract class MainGridBinding extends ViewDataBinding {
    @Bindable
    protected MainViewModel mMainViewModel;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final GridView gridView;

    /**
     * The implementation is expected to store the model in mMainViewModel and schedule a rebind.
     */
    public abstract void setMainViewModel(@Nullable MainViewModel MainViewModel);

    protected MainGridBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout frameLayout
        , android.widget.GridView gridView
        ) {
        // bindingComponent must be a DataBindingComponent or null, otherwise the cast throws.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.gridView = gridView;
    }
}
