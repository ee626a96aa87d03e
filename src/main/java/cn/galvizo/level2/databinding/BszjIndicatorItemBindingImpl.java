/*
 * Binds one indicator item view's background color to the selected state of a NavItem and to the
 * shared theme color map. setNavItem stores the item and marks it dirty. A change to Theme.colors
 * comes back through onFieldChange and marks the theme flag. Each pass of executeBindings clears
 * the pending flags, decides from isSelect whether the item is selected, looks up T1 when selected
 * or T3 otherwise, and hands that color to Drawables.setViewBackground. The flag word is only
 * touched inside synchronized(this), so marking a flag and taking the snapshot in executeBindings
 * never interleave.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.widget.nodrawables.Drawables;

import java.util.HashMap;

public class BszjIndicatorItemBindingImpl extends BszjIndicatorItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /* flag 0 (0x1L): theme colors, flag 1 (0x2L): nav item, flag 4 (0x10L): initial binding,
       flag 5 (0x20L): item not selected, flag 6 (0x40L): item selected */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.view.View mboundView0;

    public BszjIndicatorItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private BszjIndicatorItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        // Slot 0 of the one-slot array from mapBindings is the view whose background this binding
        // sets.
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass with only flag 0x10 set, which executeBindings treats like a
        // change of both the item and the theme.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them, so pending bits are dropped. 0x10
                // alone still passes every 0x13 test, so everything is recomputed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag, including the initial 0x10, is still waiting for
            // executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 22, 33 and 34 go to the three setters below. Any other id returns false, so the
        // caller knows this binding has no such variable.
        if (22 == variableId) {
            setNavItem((cn.galvizo.level2.pojo.NavItem) variable);
        }
        else if (33 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (34 == variableId) {
            setListener((app.binding.DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNavItem(@Nullable cn.galvizo.level2.pojo.NavItem NavItem) {
        this.navItem = NavItem;
        synchronized(this) {
            // Marks bit 0x2 before notifying, so the rebind requested next sees the new item.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        // Only stores the value: no flag is set and no rebind is requested, and executeBindings
        // never reads navPosition.
        this.navPosition = Position;
    }
    public void setListener(@Nullable app.binding.DataProvider Listener) {
        // Stores the DataProvider in the inherited themeColor field without marking any flag;
        // executeBindings never reads it.
        this.themeColor = Listener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the slot that updateRegistration(0, ...) in executeBindings gives to
        // Theme.colors.
        switch (localFieldId) {
            case 0 :
                return onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> Theme, int fieldId) {
        // Only field id 0 marks the theme bit and returns true so a rebind follows; any other id
        // returns false.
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
        // Copies and clears the flags under the lock, so a change arriving during this pass sets
        // new bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.galvizo.level2.pojo.NavItem navItem = this.navItem;
        boolean navItemIsSelect = false;
        java.lang.Integer Theme_T1 = null;
        java.lang.Integer Theme_T3 = null;
        java.lang.Integer selectColor = null;

        // Bits 0x1, 0x2 and 0x10 can each change the selected color, so any of them forces the
        // state to be read. A null item counts as not selected.
        if ((dirtyFlags & 0x13L) != 0) {
                // read NavItem != null ? NavItem.isSelect : 0
                navItemIsSelect = ((navItem != null) ? (navItem.isSelect) : (0)) == 1;
            if((dirtyFlags & 0x13L) != 0) {
                // Turns the selection into a local bit, 0x40 for selected and 0x20 for not, so the
                // lookup below fetches only the one color needed. Example: isSelect 1 adds 0x40,
                // and only T1 is read.
                if(navItemIsSelect) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {
                ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
                // Registers Theme.colors in slot 0 so its later changes reach onFieldChange.
                updateRegistration(0, themeColors);
                HashMap<String, Integer> colorMap = null;
                if (themeColors != null) {
                    colorMap = themeColors.get();
                }
                // With a null map or a missing key the color stays null and is passed on as null.
                if ((dirtyFlags & 0x40L) != 0 && colorMap != null) {
                        Theme_T1 = colorMap.get("T1");
                }
                if ((dirtyFlags & 0x20L) != 0 && colorMap != null) {
                        Theme_T3 = colorMap.get("T3");
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {
                selectColor = navItemIsSelect ? Theme_T1 : Theme_T3;
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // The chosen color goes in as the third argument. Every other argument is a constant,
            // so selectColor is the only thing that differs between passes.
            Drawables.setViewBackground(this.mboundView0, 0, selectColor, 0, 1.0F, 0, 0.0F, 0.0F, 2.5F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, 0);
        }
    }
}
