package cn.galvizo.level2.databinding;

import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds theme colours and UI-scaled sizes into a layout that declares no variables. Dirty bits:
 * 0x1 means Theme.t changed, 0x2 means Theme.UI_SCALE changed, and 0x4 means a full rebind.
 */
public class FxItemTitleBindingImpl  extends FxItemTitleBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These views have ids but no binding expressions. Their indexes 6 to 8 must stay below
        // the count of 9 passed to mapBindings.
        sViewsWithIds.put(cn.galvizo.pf.R.id.vClick, 6);
        sViewsWithIds.put(cn.galvizo.pf.R.id.ll_category, 7);
        sViewsWithIds.put(cn.galvizo.pf.R.id.vPad, 8);
    }
    // views
    @android.support.annotation.NonNull
    private final android.support.constraint.ConstraintLayout mRoot;

    public FxItemTitleBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // 9 is the number of binding slots, 0 to 8. Every index cast in the private constructor
        // must be less than it.
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FxItemTitleBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[1]
            );
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.mRoot = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.titleText.setTag(null);
        this.divider2.setTag(null);
        this.divider4.setTag(null);
        setRootTag(root);
        // Starts from the full-rebind bit, so the first pass sets every colour and every size.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, because 0x4 already covers both of the other
                // bits.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is also true right after construction, since the field starts with every bit
            // set.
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
        // Local ids follow the updateRegistration calls in executeBindings: 0 is Theme.t and 1 is
        // Theme.UI_SCALE. Any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onThemeMapChanged((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
            case 1 :
                return onUiScaleChanged((android.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onThemeMapChanged(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeMap, int fieldId) {
        // Only fieldId 0, a change of the whole held value, marks the theme dirty. Returning false
        // means no rebind is needed.
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onUiScaleChanged(android.databinding.ObservableFloat UiScale, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change that arrives mid-pass then sets fresh bits
        // and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeMapT = null;
        java.util.HashMap<java.lang.String, java.lang.Integer> ThemeMapTGet = null;
        java.lang.Integer B1NoColorB1 = null;
        java.lang.Integer T1NoColorT1 = null;
        java.lang.Integer C7NoColorC7 = null;
        java.lang.Integer L2NoColorL2 = null;
        int rootColorB1 = 0;
        int titleColorT1 = 0;
        int dividerColorC7 = 0;
        int dividerColorL2 = 0;
        android.databinding.ObservableFloat UiScaleT = null;
        float UiScaleTGet = 0f;
        float n2NoSize = 0f;
        float n3NoSize = 0f;
        float n4NoSize = 0f;
        float n5NoSize = 0f;
        float n6NoSize = 0f;

        // 0x5 is the theme bit or the full-rebind bit.
        if ((dirtyFlags & 0x5L) != 0) {

                // read Theme.t
                ThemeMapT = cn.galvizo.level2.util.Theme.t;
            // Re-registered on every pass, so the listener follows whatever object Theme.t holds
            // now.
            updateRegistration(0, ThemeMapT);


                if (ThemeMapT != null) {
                    // read Theme.t.get()
                    ThemeMapTGet = ThemeMapT.get();
                }


                if (ThemeMapTGet != null) {
                    // read Theme.t.get().get("B1")
                    B1NoColorB1 = ThemeMapTGet.get("B1");
                    // read Theme.t.get().get("T1")
                    T1NoColorT1 = ThemeMapTGet.get("T1");
                    // read Theme.t.get().get("C7")
                    C7NoColorC7 = ThemeMapTGet.get("C7");
                    // read Theme.t.get().get("L2")
                    L2NoColorL2 = ThemeMapTGet.get("L2");
                }


                // safeUnbox turns a missing key or a missing map into 0, which as an ARGB colour
                // is fully transparent.
                rootColorB1 = android.databinding.ViewDataBinding.safeUnbox(B1NoColorB1);
                titleColorT1 = android.databinding.ViewDataBinding.safeUnbox(T1NoColorT1);
                dividerColorC7 = android.databinding.ViewDataBinding.safeUnbox(C7NoColorC7);
                dividerColorL2 = android.databinding.ViewDataBinding.safeUnbox(L2NoColorL2);
        }
        // 0x6 is the scale bit or the full-rebind bit. Each size is the scale times a pixel
        // dimension: for example, 1.5 × 40 px gives 60 px. A null UI_SCALE leaves the scale at 0,
        // so every size below becomes 0.
        if ((dirtyFlags & 0x6L) != 0) {

                // read Theme.UI_SCALE
                UiScaleT = cn.galvizo.level2.util.Theme.UI_SCALE;
            updateRegistration(1, UiScaleT);


                if (UiScaleT != null) {
                    // read Theme.UI_SCALE.get()
                    UiScaleTGet = UiScaleT.get();
                }


                // read (Theme.UI_SCALE.get()) * (@dimen/px33)
                n2NoSize = (UiScaleTGet) * (titleText.getResources().getDimension(cn.galvizo.pf.R.dimen.px33));
                // read (Theme.UI_SCALE.get()) * (@dimen/px43)
                n3NoSize = (UiScaleTGet) * (rightIcon.getResources().getDimension(cn.galvizo.pf.R.dimen.px43));
                // read (Theme.UI_SCALE.get()) * (@dimen/px4)
                n4NoSize = (UiScaleTGet) * (divider2.getResources().getDimension(cn.galvizo.pf.R.dimen.px4));
                // read (Theme.UI_SCALE.get()) * (@dimen/px41)
                n5NoSize = (UiScaleTGet) * (leftIcon.getResources().getDimension(cn.galvizo.pf.R.dimen.px41));
                // read (Theme.UI_SCALE.get()) * (@dimen/px31)
                n6NoSize = (UiScaleTGet) * (divider2.getResources().getDimension(cn.galvizo.pf.R.dimen.px31));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Both icons get equal width and height. divider2 takes two different dimensions, px4
            // and px31.
            cn.galvizo.level2.util.DataBindingAdapters.setLayoutSize(this.leftIcon, n5NoSize, n5NoSize);
            cn.galvizo.level2.util.DataBindingAdapters.setLayoutSize(this.rightIcon, n3NoSize, n3NoSize);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.titleText, n2NoSize);
            cn.galvizo.level2.util.DataBindingAdapters.setLayoutSize(this.divider2, n4NoSize, n6NoSize);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // B1 paints the root, T1 the title, and C7 and L2 the two dividers.
            this.mRoot.setBackgroundColor(rootColorB1);
            this.titleText.setTextColor(titleColorT1);
            this.divider2.setBackgroundColor(dividerColorC7);
            this.divider4.setBackgroundColor(dividerColorL2);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
