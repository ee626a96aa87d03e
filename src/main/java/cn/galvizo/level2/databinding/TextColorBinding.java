/*
 * Colors a single label TextView with the "T1" entry of the shared Theme.themeMap and recolors it
 * when that field reports a change. Construction maps the one view, clears its tag and calls
 * invalidateAll, which marks bit 0x2 and asks for a rebind. executeBindings registers on
 * Theme.themeMap as slot 0 and sets the text color. A later change to the map reaches
 * onFieldChange and onChangeTheme, which set bit 0x1 so that the next pass repeats the lookup.
 * mDirtyFlags is shared by these paths and is touched only under synchronized(this).
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.util.Theme;

public class TextColorBinding extends PlainTextBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    public TextColorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one slot is mapped; slot 0 is the root view, which the private constructor casts to
        // TextView and hands to the parent as the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TextColorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[0]
            );
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long mDirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside the 0x3 masks in executeBindings, so a full refresh always
                // reads the color again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, whether it is the theme bit or the full-refresh bit.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the id and value are ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTheme((android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTheme(android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> Theme_themeMap, int fieldId) {
        // 0 is the id for "all properties changed"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Other field ids leave the flags untouched, so no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so bits set by a change during the view
        // write stay for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            int textColorTU = 0;
            java.util.HashMap<java.lang.String,java.lang.Integer> TJavaUtilHashMapJavaLangStringJavaLangIntegerNullSafe = null;
            android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> TJavaUtilHashMapJavaLangStringJavaLangInteger = Theme.themeMap;
            java.lang.Integer textColorJavaLangInteger = null;

        if ((dirtyFlags & 0x3L) != 0) {

                updateRegistration(0, TJavaUtilHashMapJavaLangStringJavaLangInteger);


                if (TJavaUtilHashMapJavaLangStringJavaLangInteger != null) {
                    // read Theme.themeMap.get()
                    TJavaUtilHashMapJavaLangStringJavaLangIntegerNullSafe = TJavaUtilHashMapJavaLangStringJavaLangInteger.get();
                }


                if (TJavaUtilHashMapJavaLangStringJavaLangIntegerNullSafe != null) {
                    // read Theme.themeMap.get()["T1"]
                    textColorJavaLangInteger = TJavaUtilHashMapJavaLangStringJavaLangIntegerNullSafe.get("T1");
                }


                // A null map or a missing "T1" key gives 0, a transparent color, without throwing.
                textColorTU = android.databinding.ViewDataBinding.safeUnbox(textColorJavaLangInteger);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                this.label.setTextColor(textColorTU);
        }
    }
    /* flag mapping
        flag 0 (0x1L): Theme.themeMap
        flag 1 (0x2L): null
        flag mapping end*/
}
