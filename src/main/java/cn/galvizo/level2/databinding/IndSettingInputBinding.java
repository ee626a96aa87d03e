/*
 * Binds one parameter input row, an EditText with a close ImageView, to a single
 * IndSettingDetailViewModel.ParamItem supplied through setSettingItem.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.galvizo.level2.quote.ind.IndSettingDetailViewModel;

public abstract class IndSettingInputBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final EditText inputField;

    /**
     * The row binds one ParamItem, a nested type of the detail view model, rather than the whole
     * view model.
     */
    @Bindable
    protected IndSettingDetailViewModel.ParamItem mSettingItem;

    protected IndSettingInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ImageView closeIcon, EditText inputField) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.inputField = inputField;
    }

    /**
     * Declared to accept null; what the row shows for a null item depends on the subclass
     * implementation.
     */
    public abstract void setSettingItem(@Nullable IndSettingDetailViewModel.ParamItem settingItem);
}
