package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

/**
 * Paints the RecyclerView background with theme color B1. Dirty bits: 0x1 theme colors, 0x2 full
 * rebind.
 */
public class MncgtradedroprecyclervBindingImpl extends MncgtradedroprecyclervBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public MncgtradedroprecyclervBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private MncgtradedroprecyclervBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot for Theme.colors. The root view at index 0 is the RecyclerView
        // itself.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[0]
        );
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 2 is the full-rebind bit, within the 0x3 mask in executeBindings.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every id as accepted while storing nothing, since there are no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a theme change during the pass
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long themeFlags = dirtyFlags & 0x3L;
        int themeColorsB1Value = 0;
        if (themeFlags != 0) {
            // read Theme.colors
            ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
            updateRegistration(0, themeColors);
            Integer themeColorsB1 = null;
            HashMap<String, Integer> themeColorsValue;
            if (themeColors != null) {
                themeColorsValue = themeColors.get();
            } else {
                themeColorsValue = null;
            }
            // When the map is missing this falls back to themeColorsB1, which is null, so the
            // background becomes 0.
            themeColorsB1Value = ViewDataBinding.safeUnbox(themeColorsValue != null ? themeColorsValue.get("B1") : themeColorsB1);
        }
        if (themeFlags != 0) {
            recyclerView.setBackgroundColor(themeColorsB1Value);
        }
    }
}
