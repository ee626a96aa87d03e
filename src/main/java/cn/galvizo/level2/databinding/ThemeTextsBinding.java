/*
 * Binds a RelativeLayout of ten text columns to theme styling read from the static Theme class,
 * with no variables to set. Observing Theme.colorMap sets bit 0x1 in mDirtyFlags when its value is
 * replaced, and invalidateAll sets bit 0x2. executeBindings clears the bits under a lock, then
 * recolors the root and seven of the columns. Only on a full invalidate does it apply
 * Theme.digtalTypeFace to the even columns.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

public class ThemeTextsBinding extends TextGridBinding  {

    // Included layouts
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final RelativeLayout mRoot;

    public ThemeTextsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at 0 and the ten text views at 1 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ThemeTextsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts the single observed field, the color map registered as local field 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.col1.setTag(null);
        this.col2.setTag(null);
        this.col3.setTag(null);
        this.col4.setTag(null);
        this.col5.setTag(null);
        this.col6.setTag(null);
        this.col7.setTag(null);
        this.col8.setTag(null);
        this.col9.setTag(null);
        this.col10.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> themeColors, int fieldId) {
        // Only fieldId 0, reported when the ObservableField's value is replaced, marks colors
        // dirty; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidate needs only 0x2, since it lies in the 0x3 color mask and is the
                // only bit that reapplies the typeface.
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
        // Returns true for every id and stores nothing; all values come from Theme statics.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are swapped out under the lock the change handlers use, so bits set during this
        // pass wait for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field themeColors.get("T1")
        java.lang.Integer themeColorsT1 = null;
        // field themeColors.get("B1")
        java.lang.Integer themeColorsB1 = null;
        // field themeColors.get("T3")
        java.lang.Integer themeColorsT3 = null;
        // field colorMap
        ObservableField<HashMap<String, Integer>> colorMap = null;
        // field themeColors
        java.util.HashMap<java.lang.String,java.lang.Integer> themeColors = null;
        // unboxed colors
        int colorT1 = 0;
        int colorB1 = 0;
        int colorT3 = 0;
        // field TxtNumDec
        Typeface TxtNumDec = null;

        // Example: a theme color change leaves dirtyFlags at 0x1, and 0x1 & 0x3 passes, so colors
        // are reapplied, but 0x1 & 0x2 is 0, so typefaces stay as set.
        if ((dirtyFlags & 0x3L) != 0) {
            // read themeColors
            colorMap = Theme.colorMap;
            // Registering on each pass keeps the observer on whatever object Theme.colorMap
            // currently holds.
            updateRegistration(0, colorMap);
            if (colorMap != null) {
                themeColors = colorMap.get();
            }
            if (themeColors != null) {
                // read themeColors.get("T1")
                themeColorsT1 = themeColors.get("T1");
                // read themeColors.get("B1")
                themeColorsB1 = themeColors.get("B1");
                // read themeColors.get("T3")
                themeColorsT3 = themeColors.get("T3");
            }
            // A null map or a missing key unboxes to 0, which Android treats as fully transparent.
            colorT1 = safeUnbox(themeColorsT1);
            colorB1 = safeUnbox(themeColorsB1);
            colorT3 = safeUnbox(themeColorsT3);
        }
        if (((dirtyFlags & 0x2L) != 0)) {
                // read TxtNumDec
                TxtNumDec = Theme.digtalTypeFace;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mRoot.setBackgroundColor(colorB1);
            // T3 goes to col1, col3, col5 and col9, and T1 to col2, col4 and col7; col6, col8 and
            // col10 keep the text colors they already have.
            this.col1.setTextColor(colorT3);
            this.col2.setTextColor(colorT1);
            this.col3.setTextColor(colorT3);
            this.col4.setTextColor(colorT1);
            this.col5.setTextColor(colorT3);
            this.col7.setTextColor(colorT1);
            this.col9.setTextColor(colorT3);
        }
        if (((dirtyFlags & 0x2L) != 0)) {
            // Only the even columns get the typeface, and a null typeface is passed on as is.
            this.col2.setTypeface(TxtNumDec);
            this.col4.setTypeface(TxtNumDec);
            this.col6.setTypeface(TxtNumDec);
            this.col8.setTypeface(TxtNumDec);
            this.col10.setTypeface(TxtNumDec);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): themeColors
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
