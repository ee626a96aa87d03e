/*
 * Colors a horizontal-scroll header layout from the shared Theme.colors map; no variables are
 * bound. Views found by id and by slot are handed to the parent binding class or kept in local
 * fields. Each pass of executeBindings reads B2, L2 and T3 and applies them to four views.
 * Registering the map makes its later changes mark flag 0x1 and request another pass.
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
import cn.galvizo.pf.R;

import java.util.HashMap;

public class HScrollHeaderBinding extends CellGroupHViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
    // Maps view ids to slots 5 to 7 of the eight-slot array that mapBindings fills; slots 0 to 4
    // are used by the fields set below.
    sViewsWithIds.put(R.id.leftView, 5);
    sViewsWithIds.put(R.id.scrollView, 6);
    sViewsWithIds.put(R.id.rightView, 7);
    }
    // flag 0 (0x1L): theme colors, flag 1 (0x2L): initial binding
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.view.View mboundView3;

    public HScrollHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HScrollHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots 5, 1, 7 and 6 to the parent constructor in that order, so the inherited
        // fields, bottomLayout among them, exist before their tags are cleared below.
        super(bindingComponent, root, 1
            , (cn.galvizo.hvscroll.CellGroup) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (cn.galvizo.hvscroll.CellGroup) bindings[7]
            , (cn.galvizo.hvscroll.HView) bindings[6]
            );
        this.bottomLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[3];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[4];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the initial bit 0x2. This bit and the theme bit both pass the 0x3
                // test, so either one reapplies all four colors.
                mDirtyFlags = 0x2L;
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
        // Reports true for every id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is Theme.colors, as registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> Theme, int fieldId) {
        // Field id 0 marks the theme bit; any other id is ignored and returns false.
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
        // Takes a snapshot of the flags and clears them under the lock, so a change during this
        // pass schedules a new one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int Theme_B2 = 0;
        int Theme_T3 = 0;
        int Theme_L2 = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
                updateRegistration(0, themeColors);
                HashMap<String, Integer> colorMap = null;
                if (themeColors != null) {
                    colorMap = themeColors.get();
                }
                Integer colorB2 = null;
                Integer colorL2 = null;
                Integer colorT3 = null;
                // A null map or a missing key leaves the Integer null. safeUnbox turns null into
                // 0, so that view gets color 0, which is fully transparent.
                if (colorMap != null) {
                    colorB2 = colorMap.get("B2");
                    colorL2 = colorMap.get("L2");
                    colorT3 = colorMap.get("T3");
                }
                Theme_B2 = safeUnbox(colorB2);
                Theme_L2 = safeUnbox(colorL2);
                Theme_T3 = safeUnbox(colorT3);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.bottomLayout.setBackgroundColor(Theme_B2);
            // L2 colors both view 1 and view 3, so the two always match.
            this.mboundView1.setBackgroundColor(Theme_L2);
            this.mboundView2.setTextColor(Theme_T3);
            this.mboundView3.setBackgroundColor(Theme_L2);
        }
    }
}
