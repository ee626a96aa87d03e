package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

/**
 * Paints the root view with the theme's "B2" color and repaints it whenever Theme.map changes.
 */
public class BsqmHistoryItemDivBindingImpl extends BsqmHistoryItemDivBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final View mRoot;

    private long mDirtyFlags = -1L;

    public BsqmHistoryItemDivBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private BsqmHistoryItemDivBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mRoot = (View) bindings[0];
        this.mRoot.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit layout: 0x1 means the theme map changed and 0x10 means full rebind; the mask
            // 0x11 covers both.
            mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        //noinspection StatementWithEmptyBody
        if (22 == variableId) {
            setValue((Object) variable);
        } else if (33 == variableId) {
            // A null value for this id throws NullPointerException when it is unboxed to int.
            setColor((Integer) variable);
        } else if (34 == variableId) {
            setListener((DataProvider) variable);
        }else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the value; no dirty bit is set and no rebind is requested.
     */
    public void setValue(@Nullable Object value) {
        this.item = value;
    }

    public void setColor(int color) {
        this.position = color;
    }

    public void setListener(@Nullable DataProvider listener) {
        this.dataProvider = listener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local id 0 (Theme.map) is registered, so other ids return false.
                return onThemeMapChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onThemeMapChanged(ObservableField<HashMap<String, Integer>> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a theme change mid-pass triggers another pass.
            mDirtyFlags = 0;
        }
        int backgroundColor = 0;
        ObservableField<HashMap<String, Integer>> themeMap = Theme.map;

        if ((dirtyFlags & 0x11L) != 0) {

            // Registration is repeated each pass to keep listening on Theme.map. A null map or a
            // missing "B2" gives color 0, which is fully transparent.
            updateRegistration(0, themeMap);

            HashMap<String, Integer> themeMapGet = themeMap != null ? themeMap.get() : null;
            backgroundColor = (safeUnbox(themeMapGet != null ? themeMapGet.get("B2") : null));
        }

        if ((dirtyFlags & 0x11L) != 0) {

            this.mRoot.setBackgroundColor(backgroundColor);
        }
    }

}
