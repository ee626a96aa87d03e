/*
 * Binds a three-view layout to Theme.colors, setting the text colors of its two text views from
 * the "SP38" and "T8" entries. A color change sets bit 0x1 in mDirtyFlags and invalidateAll sets
 * 0x2. executeBindings reads and clears both under the lock, reapplies the colors when either is
 * set and registers the listener again on each pass.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

public class ThemeTextBinding extends SpecDealTitleBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public ThemeTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 sizes the array mapBindings fills, covering the indexes 0 to 2 read in the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ThemeTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots; local field id 0, used for Theme.colors, is the
        // only one.
        super(bindingComponent, root, 1
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full-rebind bit; the mask 0x3 in executeBindings matches it, so the first pass after
            // construction applies both colors.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        // field id 0 stands for a change of the whole observable
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // OR keeps a pending full-rebind bit alongside the color bit.
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int androidColorsRexCommonT8 = 0;
        int androidColorsRexCommonSp38 = 0;
        ObservableField<HashMap<String, Integer>> ThemeColorsValue = null;
        HashMap<String, Integer> ThemeColorsValueGet = null;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // 0x3 matches a color change (0x1) or a full rebind (0x2).
        if ((dirtyFlags & 0x3L) != 0) {


            // read Theme.colors
            ThemeColorsValue = Theme.colors;

            updateRegistration(0, ThemeColorsValue);


            if (ThemeColorsValue != null) {
                // read Theme.colors.get()
                ThemeColorsValueGet = ThemeColorsValue.get();
            }
            // safeUnbox maps a missing key to 0, and a null map leaves both colors at 0; that 0 is
            // then applied as the text color.
            if (ThemeColorsValueGet != null) {
                // read Theme.colors.get("T8")
                androidColorsRexCommonT8 = ViewDataBinding.safeUnbox(ThemeColorsValueGet.get("T8"));
                // read Theme.colors.get("SP38")
                androidColorsRexCommonSp38 = ViewDataBinding.safeUnbox(ThemeColorsValueGet.get("SP38"));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.textView1.setTextColor(androidColorsRexCommonSp38);
            this.textView2.setTextColor(androidColorsRexCommonT8);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing anything; executeBindings reads no variable.
        return true;
    }
}
