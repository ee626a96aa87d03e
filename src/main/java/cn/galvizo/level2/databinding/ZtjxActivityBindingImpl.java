package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvizo.pf.R;

/**
 * Theme colors for the title bar only. The stored view model drives no binding.
 */
public class ZtjxActivityBindingImpl extends ContainerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // flContainer is located by id, so it gets no setTag(null) below.
        sViewsWithIds.put(R.id.flContainer, 2);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    public ZtjxActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ZtjxActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field, id 0, ThemeColors. bindings[2] is the flContainer frame.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (cn.galvizo.level2.widget.TitleBar) bindings[1]
            );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. Bit 0x2 is never set, since setViewModel raises no
                // flag.
                mDirtyFlags = 0x4L;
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
            // Any object type is taken for id 52 because setViewModel accepts Object. Other ids
            // return false.
            if (52 == variableId) {
                setViewModel((java.lang.Object) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((android.databinding.ObservableField<java.util.HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(android.databinding.ObservableField<java.util.HashMap<String, Integer>> ThemeColors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // only stores the value; it is not used by any binding expression
    public void setViewModel(@Nullable java.lang.Object viewModel) {
        // Sets no dirty bit and requests no rebind, so changing it never redraws anything.
        this.data = viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.util.HashMap<String, Integer>> themeColors = null;
        java.util.HashMap<String, Integer> themeColorsGet = null;
        int themeColorsGetB6 = 0;
        int themeColorsGetT8 = 0;

        // 0x5 is a ThemeColors change (0x1) or a full rebind (0x4). Missing B6 or T8 keys give 0,
        // a transparent color.
        if ((dirtyFlags & 0x5L) != 0) {


            // read ThemeColors
            themeColors = cn.galvizo.level2.util.Theme.themeColors;
            updateRegistration(0, themeColors);

                if (themeColors != null) {
                    themeColorsGet = themeColors.get();
                }
                if (themeColorsGet != null) {
                    // read ThemeColors.get("B6")
                    themeColorsGetB6 = safeUnbox(themeColorsGet.get("B6"));
                    // read ThemeColors.get("T8")
                    themeColorsGetT8 = safeUnbox(themeColorsGet.get("T8"));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

                this.titleBar.setBackgroundColor(themeColorsGetB6);
                this.titleBar.setTextColor(themeColorsGetT8);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.titleBar.setTranslucentStatusEnable(true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ThemeColors
        flag 2 (0x4L): null
    flag mapping end*/
}
