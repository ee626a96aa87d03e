/*
 * Binds a screen of a root ConstraintLayout, a TitleBar and a ListView to an MncgGsbViewModel and
 * to the shared Theme.themeColors observable. Setting the view model, or a change to the theme
 * colors, only sets bits in mDirtyFlags and asks for a rebind. executeBindings later takes a copy
 * of those bits, clears them and updates only the views whose inputs changed. Bit 0x1 marks theme
 * colors and 0x2 the view model; 0x4 is set only by invalidateAll and forces every group,
 * including the translucent status setting.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.mncg.vm.MncgGsbViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;

import java.util.HashMap;

public class ActivityMncgGsbBindingImpl extends ActivityMncgGsbBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * the first bind.
     */
    private long mDirtyFlags = -1L;

    public ActivityMncgGsbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array from the inflated views: slot 0 is the root layout,
        // slot 1 the TitleBar and slot 2 the ListView, which is how the private constructor reads
        // them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityMncgGsbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observables this binding tracks by local id; only id 0, the theme
        // colors, is handled in onFieldChange.
        super(bindingComponent, root, 1
                , (android.widget.ListView) bindings[2]
                , (cn.galvizo.level2.widget.TitleBar) bindings[1]
        );
        this.rootView = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clearing the tags removes the layout tags that mapBindings used to find these views.
        this.rootView.setTag(null);
        this.listView.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending bits collapse to 0x4, which both group masks in
            // executeBindings include.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, so the initial 0x4 reports pending work until the first
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 52 is accepted; any other id returns false, so the caller can tell the
        // value was not applied.
        if (52 == variableId) {
            setViewModel((MncgGsbViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable MncgGsbViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells property listeners on this binding that id 52 changed, then schedules the rebind
        // that reads the new model.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeThemeColors((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeThemeColors(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeColors, int fieldId) {
        // Only fieldId 0, a change to the field's whole value, marks colors dirty; returning false
        // for any other id causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copies and resets under the lock, so a change that arrives during binding sets fresh
            // bits and causes another pass instead of being lost.
            mDirtyFlags = 0L;
        }
        MncgGsbViewModel model = viewModel;
        // 5 is 0x1|0x4. For example, after setViewModel alone the flags are 0x2, so 5&2 is 0 and
        // colors are skipped, while 6&2 is nonzero and the list and title update.
        long themeColorsDirty = 5L & dirtyFlags;
        int rootColor = 0;
        DataProvider adapter = null;
        int titleBarColor;
        int titleTextColor;
        if (themeColorsDirty != 0L) {
            android.databinding.ObservableField<HashMap<String, Integer>> themeColors = Theme.themeColors;
            // Re-registers the theme-colors observable under local id 0, so its later changes come
            // back through onFieldChange.
            updateRegistration(0, themeColors);
            HashMap<String, Integer> colors;
            if (themeColors != null) {
                colors = themeColors.get();
            } else {
                colors = null;
            }
            Integer titleBarColorValue;
            Integer rootColorValue;
            Integer titleTextColorValue;
            if (colors != null) {
                titleBarColorValue = colors.get("B6");
                rootColorValue = colors.get("B2");
                titleTextColorValue = colors.get("T8");
            } else {
                titleTextColorValue = null;
                titleBarColorValue = null;
                rootColorValue = null;
            }
            // safeUnbox turns a missing key or a null map into 0, and 0 is then applied as the
            // color.
            titleBarColor = ViewDataBinding.safeUnbox(titleBarColorValue);
            rootColor = ViewDataBinding.safeUnbox(rootColorValue);
            titleTextColor = ViewDataBinding.safeUnbox(titleTextColorValue);
        } else {
            titleBarColor = 0;
            titleTextColor = 0;
        }
        long viewModelDirty = 6L & dirtyFlags;
        String title;
        // With a null model the adapter and title stay null and are still pushed to the views when
        // the group is dirty.
        if (viewModelDirty != 0L && model != null) {
            title = model.title;
            adapter = model.adapter;
        } else {
            title = null;
        }
        if (themeColorsDirty != 0L) {
            this.rootView.setBackgroundColor(rootColor);
            this.titleBar.setBackgroundColor(titleBarColor);
            this.titleBar.setTextColor(titleTextColor);
        }
        if (viewModelDirty != 0L) {
            BindingAdapters.bindAdapterProvider(this.listView, adapter);
            this.titleBar.setTitle(title);
        }
        if ((dirtyFlags & 0x4L) != 0L) {
            // Only the invalidateAll bit reaches here, so this runs on the first bind and after
            // any later invalidateAll.
            this.titleBar.setTranslucentStatusEnable(true);
        }
    }
}
