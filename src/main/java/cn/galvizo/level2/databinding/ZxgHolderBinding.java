/*
 * Binds a holder screen with a root ConstraintLayout, a title bar and a view pager, and colours
 * the root and title bar from the shared theme map. Theme.themeMap is registered as observable
 * field 0. When it changes, onChangeThemeMap sets bit 0x1, and executeBindings reads the keys
 * "B6", "B2" and "T8" and applies them. invalidateAll sets bit 0x4, which redraws the colours and
 * also enables the title bar's translucent status. The view model setter stores its reference
 * without marking anything dirty.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.zxg.vm.ZxgAndHolderViewModel;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class ZxgHolderBinding extends ZxgAndHolderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Only the pager is found by id; the root (slot 0) and title bar (slot 1) are found by
        // mapBindings through their binding tags, which the constructor then clears.
        sViewsWithIds.put(R.id.vpZxgHolder, 2);
    }

    @NonNull
    private final ConstraintLayout mRootLayout;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings is true before the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ZxgHolderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: root, title bar and pager.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ZxgHolderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, matching local field id 0 used for the theme map.
        super(bindingComponent, root, 1
                , (TitleBar) bindings[1]
                , (ViewPager) bindings[2]
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 marks a full invalidation; executeBindings treats it as both a colour redraw
            // and the trigger for the translucent-status call.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 52 is the only accepted id; anything else returns false.
        if (52 == variableId) {
            setViewModel((ZxgAndHolderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is ever registered (the theme map in executeBindings), so other ids
        // report no change.
        switch (localFieldId) {
            case 0:
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        // fieldId 0 is the whole-object change ObservableField reports on set; setting 0x1 and
        // returning true tells the framework to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ZxgAndHolderViewModel ViewModel) {
        // executeBindings never reads viewModel, so setting it causes no redraw.
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means changes that arrive during binding set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x5 catches either a theme change (0x1) or a full invalidation (0x4); after
        // invalidateAll, 0x5 & 0x4 = 4, so colours are applied.
        long themeDirty = 0x5L & dirtyFlags;
        int rootColor = 0;
        int titleBarColor;
        int titleTextColor;
        if (themeDirty != 0) {
            ObservableField<HashMap<String, Integer>> mThemeMap = Theme.themeMap;
            // Re-registering on each pass keeps the listener attached to whatever object
            // Theme.themeMap currently holds.
            this.updateRegistration(0, mThemeMap);
            Integer b6 = null;
            HashMap<String, Integer> themeColors;
            if (mThemeMap != null) {
                themeColors = mThemeMap.get();
            } else {
                themeColors = null;
            }
            Integer b2;
            Integer t8;
            if (themeColors != null) {
                b6 = themeColors.get("B6");
                b2 = themeColors.get("B2");
                t8 = themeColors.get("T8");
            } else {
                t8 = null;
                b2 = null;
            }
            // safeUnbox turns a missing key or a null map into 0, so an absent colour is painted
            // as transparent.
            titleBarColor = ViewDataBinding.safeUnbox(b6);
            rootColor = ViewDataBinding.safeUnbox(b2);
            titleTextColor = ViewDataBinding.safeUnbox(t8);
        } else {
            titleBarColor = 0;
            titleTextColor = 0;
        }
        if (themeDirty != 0) {
            this.mRootLayout.setBackgroundColor(rootColor);
            this.titleBar.setBackgroundColor(titleBarColor);
            this.titleBar.setTextColor(titleTextColor);
        }
        // Only invalidateAll sets 0x4, so translucency is enabled on the first bind and after full
        // invalidation, never on a theme change alone.
        if ((dirtyFlags & 0x4L) != 0) {
            this.titleBar.setTranslucentStatusEnable(true);
        }
    }
}
