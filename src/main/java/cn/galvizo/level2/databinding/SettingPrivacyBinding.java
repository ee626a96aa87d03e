/*
 * Exposes a privacy settings screen's list and title bar. It holds the SettingPrivacyVm in a
 * protected bindable field that callers set only through the abstract setPrivacyVm.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvizo.level2.settings.vm.SettingPrivacyVm;
import cn.galvizo.level2.widget.TitleBar;

@SuppressWarnings("unchecked")
public abstract class SettingPrivacyBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView settingList;
    @NonNull
    public final TitleBar titleBar;
    @Bindable
    protected SettingPrivacyVm privacyVm;

    protected SettingPrivacyBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView settingList, TitleBar titleBar) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.settingList = settingList;
        this.titleBar = titleBar;
    }

    /**
     * Accepts null, so the model may be cleared as well as replaced; implementations decide how
     * the change reaches the layout.
     */
    public abstract void setPrivacyVm(@Nullable SettingPrivacyVm privacyVm);
}
