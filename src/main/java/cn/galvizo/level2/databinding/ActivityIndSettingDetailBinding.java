/*
 * A settings-detail screen binding that exposes the layout's title bar as a final view field. It
 * also holds an IndSettingDetailViewModel that a concrete subclass must accept through
 * setIndSettingViewModel.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvizo.level2.quote.ind.IndSettingDetailViewModel;
import cn.galvizo.level2.widget.TitleBar;

public abstract class ActivityIndSettingDetailBinding extends ViewDataBinding {

    @NonNull
    public final TitleBar titleBar;

    /**
     * Starts null; protected, so subclasses can read and replace it.
     */
    @Bindable
    protected IndSettingDetailViewModel mIndSettingViewModel;

    protected ActivityIndSettingDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TitleBar titleBar
        ) {
        // A non-null component of any type other than DataBindingComponent makes this cast throw
        // ClassCastException.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
    }

    public abstract void setIndSettingViewModel(@Nullable IndSettingDetailViewModel indSettingViewModel);
}
