/*
 * Binds a single NsGridView, its root view, taking its background color from the theme map key
 * "B1" and its adapter from the item's adapter field. setItem marks bit 0x2, a Theme.colors change
 * marks 0x1 through registration 0, and the initial bind's 0x10 runs both blocks. executeBindings
 * swaps out the flags under the lock and applies each part only when its mask matches. setIndex
 * and setItemListener only store their values.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.intelligent.item.TsxgListViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.NsGridView;

import java.util.HashMap;

public class ThemedGridBinding extends TsxgitemoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // No view besides the root carries an id needing a slot.
        viewsWithIds = null;
    }
    // 0x1: theme colors, 0x2: item, 0x10: initial bind
    private long mDirtyFlags = -1L;

    public ThemedGridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root NsGridView at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    private ThemedGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable field: Theme.colors, registered under local id 0.
        super(bindingComponent, root, 1
            , (NsGridView) bindings[0]
            );
        this.gridView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every block mask includes 0x10, so this single bit redraws both the background
                // and the adapter.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match those passed to notifyPropertyChanged; unknown ids return false.
        if (22 == variableId) {
            setItem((TsxgListViewModel) variable);
        }
        else if (33 == variableId) {
            // A null value here throws NullPointerException when unboxed for setIndex(int).
            setIndex((Integer) variable);
        }
        else if (34 == variableId) {
            setItemListener((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x2, so only the adapter block runs on the next pass.
     */
    public void setItem(@Nullable TsxgListViewModel Item) {
        this.mItemModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 exists; any other returns false.
        switch (localFieldId) {
            case 0 :
                return onThemeColorsChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onThemeColorsChanged(ObservableField<HashMap<String, Integer>> themeColors, int fieldId) {
        switch (fieldId) {
            // Only the whole-object notification from ObservableField.set marks 0x1.
            case com.android.databinding.library.baseAdapters.BR._all: {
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
        // Taking and clearing the flags under the lock lets a change during this pass schedule a
        // new one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TsxgListViewModel item = this.mItemModel;
        DataProvider itemAdapter = null;
        ObservableField<HashMap<String, Integer>> themeColors = null;
        java.lang.Integer B1 = null;
        int intB1 = 0;
        java.util.HashMap<String, java.lang.Integer> themeColorsValue = null;

        // 0x11 means theme colors changed or this is the initial bind; the registration made here
        // keeps later color changes flowing in.
        if ((dirtyFlags & 0x11L) != 0) {

                themeColors = Theme.colors;
                updateRegistration(0, themeColors);


                if (themeColors != null) {
                    themeColorsValue = themeColors.get();
                }


                if (themeColorsValue != null) {
                    B1 = themeColorsValue.get("B1");
                }


                // A missing map or "B1" key yields 0, which as an ARGB color is fully transparent.
                intB1 = safeUnbox(B1);
        }
        // 0x12 means the item changed or this is the initial bind.
        if ((dirtyFlags & 0x12L) != 0) {

                // A null item leaves the adapter null, and that null is still passed to
                // bindAdapterProvider.
                if (item != null) {
                    itemAdapter = item.adapter;
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.gridView.setBackgroundColor(intB1);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            BindingAdapters.bindAdapterProvider(this.gridView, itemAdapter);
        }
    }

    /**
     * Stores the index without a dirty bit or rebind; executeBindings never reads it.
     */
    public void setIndex(int Index) {
        this.mIndex = Index;
    }

    /**
     * Stores the listener without a dirty bit or rebind; no code here reads it.
     */
    public void setItemListener(@Nullable DataProvider ItemListener) {
        this.mStateData = ItemListener;
    }
}
