/*
 * Binds a fragment layout with a RecyclerView and an empty-state view to a GLViewModel and to the
 * global Theme.colors observable. Changes are recorded as bits in mDirtyFlags: 0x1 theme colors,
 * 0x2 the view model's viewState, 0x4 the view model itself, 0x8 a full rebind. Observable
 * callbacks and setViewModel only set bits and ask for a rebind, and executeBindings later takes
 * and clears the bits and updates just the views those bits reach.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.quote.vm.GLViewModel;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

public class GLFragmentBinding extends QuoteGlBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, then the constructor's invalidateAll narrows it to the
     * full-rebind bit 0x8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    public GLFragmentBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are collected from the tagged layout: index 0 is the root ConstraintLayout,
        // 1 the RecyclerView, 2 the empty view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GLFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: slot 0 is Theme.colors, slot 1 the viewState.
        super(bindingComponent, root, 2
            , (cn.galvizo.level2.widget.YMRootEmptyView) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[1]
            );
        // Clears the tags mapBindings used to find the views so they do not keep binding markers.
        this.emptyView.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets up the first full bind, so the views are filled even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is included in every mask executeBindings tests, so it refreshes every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((ObservableField) object, fieldId);
            case 1 :
                return onChangeStat((ObservableIntX) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        // Only fieldId 0 (the whole value changed) marks the bindings dirty; other field ids
        // return false and trigger nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStat(ObservableIntX Stat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 52 is the id of the viewModel variable; any other id is not handled here and yields
        // false.
        if (52 == variableId) {
            setViewModel((GLViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable GLViewModel ViewModel) {

        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of the viewModel property, then schedules executeBindings.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes arriving during binding set fresh bits
            // and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GLViewModel viewModel = this.viewModel;
        // 0x9 = theme change or full rebind.
        long themeFlags = 0x9L & dirtyFlags;
        int stat = 0;
        ObservableIntX viewState = null;
        DataProvider adapter = null;
        int backgroundColor;
        if (themeFlags != 0L) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
            // Registers a listener on Theme.colors in slot 0, so later color changes call
            // onChangeThemeColors.
            updateRegistration(0, themeColors);
            HashMap<String, Integer> colors;
            if (themeColors != null) {
                colors = themeColors.get();
            } else {
                colors = null;
            }
            // A null map or a missing "B2" key unboxes to 0.
            backgroundColor = ViewDataBinding.safeUnbox(colors != null ? colors.get("B2") : null);
        } else {
            backgroundColor = 0;
        }

        // 0xe covers viewState, view-model and full rebinds; for example a viewState change alone
        // (0x2) refreshes the stat, but 0x2 & 0xc is 0, so the adapter is left alone.
        long viewModelFlags = 0xeL & dirtyFlags;
        if (viewModelFlags != 0L) {
            adapter = (dirtyFlags & 0xcL) != 0L && viewModel != null ? viewModel.adapter : null;
            if (viewModel != null) {
                viewState = viewModel.viewState;
            }
            // Re-pointing slot 1 at the current viewState means the old view model's state is no
            // longer observed; with a null view model the slot observes nothing.
            updateRegistration(1, viewState);
            if (viewState != null) {
                stat = viewState.get();
            }
        }
        if (themeFlags != 0L) {
            this.emptyView.setBackgroundColor(backgroundColor);
        }
        if (viewModelFlags != 0L) {
            this.emptyView.setStat(stat);
        }
        // The adapter is reset only when the view model changed or everything was invalidated, not
        // on each viewState change.
        if ((dirtyFlags & 0xcL) != 0L) {
            BindingAdapters.setAdapter(this.recyclerView, adapter);
        }
    }
}
