package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.settings.vm.SettingPrivacyVm;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;

import java.util.HashMap;

/**
 * Applies theme colours to the privacy settings screen and hands the view model's permission
 * adapter to the list. Dirty bits: 0x1 colour map, 0x2 view model, 0x4 full rebind.
 */
public class ActivityPrivacysettingBindingImpl extends SettingPrivacyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // one bit per observed field or variable; all bits set until the first bind
    private long mDirtyFlags = -1L;

    public ActivityPrivacysettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 root, 1 title bar, 2 list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityPrivacysettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the colour map, under local id 0.
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[2]
                , (TitleBar) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.settingList.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows this layout does not hold that variable.
        if (55 == variableId) {
            setPrivacyVm((SettingPrivacyVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPrivacyVm(@Nullable SettingPrivacyVm PrivacyVm) {
        // permissionAdapter is not observed. It is re-read only when the view model is replaced or
        // on a full rebind.
        this.privacyVm = PrivacyVm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so changes made during the pass
            // schedule another one.
            mDirtyFlags = 0;
        }
        // privacyVm
        SettingPrivacyVm privacyVm = this.privacyVm;
        // privacyVm.permissionAdapter
        DataProvider privacyVmPermissionAdapter = null;
        // getColorRes(ThemeMap.get().get("B2"))
        int getColorResThemeMapGetThemeB2 = 0;
        // getColorRes(ThemeMap.get().get("B6"))
        int getColorResThemeMapGetThemeB6 = 0;
        // getColorRes(ThemeMap.get().get("T8"))
        int getColorResThemeMapGetThemeT8 = 0;

        if ((dirtyFlags & 0x5L) != 0) {
            // read ThemeMap
            ObservableField<HashMap<String, Integer>> ThemeMap = Theme.colorMap;
            updateRegistration(0, ThemeMap);
            HashMap<String, Integer> ThemeMapGet = null;
            if (ThemeMap != null) {
                ThemeMapGet = ThemeMap.get();
            }
            Integer ThemeMapGetThemeB6 = null;
            Integer ThemeMapGetThemeB2 = null;
            Integer ThemeMapGetThemeT8 = null;
            if (ThemeMapGet != null) {
                ThemeMapGetThemeB6 = ThemeMapGet.get("B6");
                ThemeMapGetThemeB2 = ThemeMapGet.get("B2");
                ThemeMapGetThemeT8 = ThemeMapGet.get("T8");
            }
            // Missing colour keys unbox to 0 rather than throwing.
            getColorResThemeMapGetThemeB6 = safeUnbox(ThemeMapGetThemeB6);
            getColorResThemeMapGetThemeB2 = safeUnbox(ThemeMapGetThemeB2);
            getColorResThemeMapGetThemeT8 = safeUnbox(ThemeMapGetThemeT8);
        }
        // 0x6 means a new view model or a full rebind. A null view model passes null to the list
        // binder.
        if ((dirtyFlags & 0x6L) != 0 && privacyVm != null) {
            // read privacyVm.permissionAdapter
            privacyVmPermissionAdapter = privacyVm.permissionAdapter;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            this.rootLayout.setBackgroundColor(getColorResThemeMapGetThemeB2);
            this.titleBar.setBackgroundColor(getColorResThemeMapGetThemeB6);
            this.titleBar.setTextColor(getColorResThemeMapGetThemeT8);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.bindRecyclerProvider(this.settingList, privacyVmPermissionAdapter);
        }
        // This value is constant, so it is applied only on the first bind or after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.titleBar.setTranslucentStatusEnable(true);
        }
    }
}
