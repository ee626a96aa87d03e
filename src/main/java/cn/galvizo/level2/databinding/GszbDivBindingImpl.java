package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

/**
 * Paints the divider background with theme color B2. Dirty bits: 0x1 theme map changed, 0x2 full
 * rebind.
 */
public class GszbDivBindingImpl extends GszbDivBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no id-only views. mapBindings fills slot 0 (root) and slot 1 (divider).
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mRootLayout;
    private long mDirtyFlags = -1L;

    public GszbDivBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GszbDivBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.view.View) bindings[1]
            );
        this.mRootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is part of the 0x3 mask, so the first bind sets the divider color.
                mDirtyFlags = 0x2L;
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
            return onThemeMapChanged((android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onThemeMapChanged(android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> ThemeMap, int fieldId) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as set and stores nothing. No variable feeds executeBindings.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // theme.B2Binding
        int ThemeB2Binding = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // read theme
            ObservableField<HashMap<String, Integer>> theme = Theme.colorMap;
            // Slot 0 registration is what lets later colorMap changes set bit 0x1.
            updateRegistration(0, theme);
            // theme.B2
            java.lang.Integer ThemeB2 = null;
            // theme != null ? theme.get() : null
            HashMap<String, Integer> themeMapGetString;
            if (theme != null) {
                themeMapGetString = theme.get();
            } else {
                themeMapGetString = null;
            }
            // A null map and an absent "B2" key both unbox to 0.
            ThemeB2Binding = ViewDataBinding.safeUnbox((themeMapGetString != null) ? themeMapGetString.get("B2") : ThemeB2);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.divider.setBackgroundColor(ThemeB2Binding);
        }
    }
}
