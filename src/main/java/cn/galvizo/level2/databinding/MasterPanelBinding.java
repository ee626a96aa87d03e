/*
 * Holds a header row with a left ImageView, a right ImageView and a title TextView. The single
 * bindable input is a ToggleState, which is set through the abstract setPanelViewModel.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.level2.main.master.vm.ToggleState;

public abstract class MasterPanelBinding extends ViewDataBinding {
    /**
     * Protected with no getter, so outside code changes it only through setPanelViewModel.
     */
    @Bindable
    protected ToggleState mPanelViewModel;

    @NonNull
    public final ImageView panelLeftIcon;
    @NonNull
    public final ImageView panelRightIcon;
    @NonNull
    public final TextView panelTitle;

    protected MasterPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView panelLeftIcon, ImageView panelRightIcon, TextView panelTitle) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.panelLeftIcon = panelLeftIcon;
        this.panelRightIcon = panelRightIcon;
        this.panelTitle = panelTitle;
    }

    public abstract void setPanelViewModel(@Nullable ToggleState viewModel);
}
