/*
 * Colors three text views of a two-text row from the shared Theme palette: the title and the right
 * text take "T1", and the left text takes "T3". A palette change sets bit 0x1 and invalidateAll
 * sets 0x2; either one makes executeBindings reread both colors and apply all three. No data
 * variable feeds the shown bindings.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

public class ThemeTextColorBinding extends TwoTextBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Root and title are held privately here, while the left and right texts come from the
     * TwoTextBinding base.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleText;
    private  long dirtyFlags = -1L;

    public ThemeTextColorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tagged views are mapped: root 0, right 1, title 2 and left 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private ThemeTextColorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for Theme.themeColors.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.leftText.setTag(null);
        this.rightText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 lies inside the 0x3 mask, so a full invalidation repaints all three texts.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the palette, is registered; other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> Object, int fieldId) {
        // fieldId 0 means the whole palette object changed; marking 0x1 and returning true
        // schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps changes that arrive mid-pass for the
        // next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int themeColorsT1 = 0;
        java.util.HashMap<String, Integer> themeColorsJavaUtilHashMapString = null;
        int themeColorsT3 = 0;
        java.lang.Integer themeColorsT1_1 = null;
        java.lang.Integer themeColorsT3_1 = null;
        if ((dirtyFlags & 0x3L) != 0) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.themeColors;
            updateRegistration(0, themeColors);
            if (themeColors != null) {
                themeColorsJavaUtilHashMapString = themeColors.get();
            }
            // With no map, both keys stay null and unbox to 0, so all three views get color value
            // 0.
            if (themeColorsJavaUtilHashMapString != null) {
                themeColorsT1_1 = themeColorsJavaUtilHashMapString.get("T1");
                themeColorsT3_1 = themeColorsJavaUtilHashMapString.get("T3");
            }
            themeColorsT1 = safeUnbox(themeColorsT1_1);
            themeColorsT3 = safeUnbox(themeColorsT3_1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Title and right text share T1, while the left text uses T3.
            this.titleText.setTextColor(themeColorsT1);
            this.leftText.setTextColor(themeColorsT3);
            this.rightText.setTextColor(themeColorsT1);
        }
    }
}
