/*
 * Binds one theme colour to the root RelativeLayout of a divider layout. The constructor maps the
 * inflated views, clears their binding tags and marks the whole binding dirty. executeBindings
 * then reads the shared Theme.themeRes observable, takes its "B2" entry and sets it as the root
 * background. A change to that observable reaches onFieldChange through registration slot 0, sets
 * bit 0x1 and schedules another pass. invalidateAll uses bit 0x2, and either bit leads to the same
 * recolouring.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class DividerBinding extends RelativeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The div view goes into slot 1 of the array that mapBindings builds, and slot 0 holds the
        // root.
        sViewsWithIds.put(R.id.div, 1);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    public DividerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DividerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding can register, which matches the
        // single slot 0 used for Theme.themeRes.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, so a pending 0x1 bit is replaced. executeBindings
                // treats 0x2 the same as 0x1 because both fall inside mask 0x3.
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
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        HashMap<String, Integer> themeMap = null;
        ObservableField<HashMap<String, Integer>> ThemeColors = null;
        Integer themeMapGetIdB2 = null;
        int thmCol = 0;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // read Theme.themeRes
                ThemeColors = Theme.themeRes;
                // Registering slot 0 here is what routes later changes of Theme.themeRes to
                // onChangeThemeColors.
                updateRegistration(0, ThemeColors);
                if (ThemeColors != null) {
                    themeMap = ThemeColors.get();
                }

                if (themeMap != null) {
                    // read themeMap.get("B2")
                    themeMapGetIdB2 = themeMap.get("B2");
                }
                // safeUnbox turns a missing "B2" entry or a null map into 0, so the background
                // becomes 0x00000000, fully transparent, and no exception is thrown.
                thmCol = ViewDataBinding.safeUnbox(themeMapGetIdB2);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.rootLayout.setBackgroundColor(thmCol);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
