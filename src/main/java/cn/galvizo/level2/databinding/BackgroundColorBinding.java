/*
 * Paints a container and two separator lines with colors from the shared Theme.themeMap: the
 * container gets the map's "B2" entry and both lines get "L2". The constructor maps the four
 * views, clears their tags and calls invalidateAll, which sets bit 0x2 and asks for a rebind.
 * executeBindings then registers on Theme.themeMap as observable slot 0. A later change to that
 * field comes back through onFieldChange and onChangeTheme, which set bit 0x1 so that the next
 * pass reads the colors again. mDirtyFlags carries these bits between the paths and is read and
 * written only inside synchronized(this).
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.galvizo.level2.util.Theme;

public class BackgroundColorBinding extends TwoViewDividerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mRoot;
    public BackgroundColorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four view slots are mapped with no includes and no id table; the private constructor
        // takes slot 0 as the root LinearLayout and passes slots 1 to 3 to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BackgroundColorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding tracks; only slot 0,
        // Theme.themeMap, is registered in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.container.setTag(null);
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.topLine.setTag(null);
        this.bottomLine.setTag(null);
        setRootTag(root);
        // Field initializers have already run after super, so this leaves mDirtyFlags at 0x2 and
        // the first pass writes every color.
        invalidateAll();
    }
    private long mDirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit; it falls inside the 0x3 masks in
                // executeBindings, so all three views are recolored.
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
        // No variables are declared here, so the id and value are ignored and true is returned.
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
        // Field ids other than 0 mark nothing dirty and return false, so they cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step, so a change that arrives while the
        // views are being written sets new bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            int backgroundColorTU = 0;
            java.util.HashMap<java.lang.String,java.lang.Integer> TJavaUtilHashMapJavaLangStringJavaLangIntegerNullSafe = null;
            int sepColorTUTU = 0;
            android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> TJavaUtilHashMapJavaLangStringJavaLangInteger = Theme.themeMap;
            java.lang.Integer backgroundColorJavaLangInteger = null;
            java.lang.Integer sepColorJavaLangInteger = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // Registering on every pass keeps the listener on whatever object Theme.themeMap
                // holds now.
                updateRegistration(0, TJavaUtilHashMapJavaLangStringJavaLangInteger);


                if (TJavaUtilHashMapJavaLangStringJavaLangInteger != null) {
                    // read Theme.themeMap.get()
                    TJavaUtilHashMapJavaLangStringJavaLangIntegerNullSafe = TJavaUtilHashMapJavaLangStringJavaLangInteger.get();
                }


                if (TJavaUtilHashMapJavaLangStringJavaLangIntegerNullSafe != null) {
                    // read Theme.themeMap.get()["B2"]
                    backgroundColorJavaLangInteger = TJavaUtilHashMapJavaLangStringJavaLangIntegerNullSafe.get("B2");
                    // read Theme.themeMap.get()["L2"]
                    sepColorJavaLangInteger = TJavaUtilHashMapJavaLangStringJavaLangIntegerNullSafe.get("L2");
                }


                // A null map, a null entry or a missing key unboxes to 0, which as a color int is
                // fully transparent, so no NullPointerException is thrown.
                backgroundColorTU = android.databinding.ViewDataBinding.safeUnbox(backgroundColorJavaLangInteger);
                sepColorTUTU = android.databinding.ViewDataBinding.safeUnbox(sepColorJavaLangInteger);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                this.container.setBackgroundColor(backgroundColorTU);
                this.topLine.setBackgroundColor(sepColorTUTU);
                this.bottomLine.setBackgroundColor(sepColorTUTU);
        }
    }
    /* flag mapping
        flag 0 (0x1L): Theme.themeMap
        flag 1 (0x2L): null
        flag mapping end*/
}
