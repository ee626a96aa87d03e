package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvizo.pf.R;

/**
 * Binds the reset panel's colours to the shared theme map Theme.t. That map is the only observed
 * field, at local id 0, and theme changes are the only thing that repaints these views.
 */
public class MncgjbresetFragBindingImpl extends MncgJbResetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only this view is looked up by id. It fills slot 7 of the bindings array, which the
        // constructor hands to the superclass as its LinearLayout.
        sViewsWithIds.put(R.id.mncg_hjb_content_cz, 7);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout mRootLayout;
    @NonNull
    private final android.widget.TextView mBoundTextView;

    public MncgjbresetFragBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the number of view slots. Indices 0 to 7 must all be filled for the casts in
        // the private constructor to succeed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MncgjbresetFragBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields. It has to cover the registration index 0 used in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[5]
            );
        this.mRootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Tags that marked views for lookup are cleared once each view has been captured into a
        // field.
        this.mRootLayout.setTag(null);
        this.mBoundTextView = (android.widget.TextView) bindings[6];
        this.mBoundTextView.setTag(null);
        this.text1.setTag(null);
        this.text2.setTag(null);
        this.text3.setTag(null);
        this.text4.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. The theme mask 0x5 includes it, so a full rebind
                // repaints everything as if the theme had changed.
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
        // 52 is the view-model variable id. Any other id returns false so the caller knows the
        // value was not taken.
        if (52 == variableId) {
            setViewModel((cn.galvizo.level2.mncg.vm.MncgJbResetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.galvizo.level2.mncg.vm.MncgJbResetViewModel ViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, and
        // executeBindings never reads mViewModel.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTheme((android.databinding.ObservableField<java.util.HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTheme(android.databinding.ObservableField<java.util.HashMap<String, Integer>> ThemeT, int fieldId) {
        // Only field id 0, a change of the whole value, marks the theme dirty. Any other id is
        // reported as unhandled.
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
        synchronized(this) {
            // Snapshot and clear under the lock. A change that arrives during the pass then sets
            // fresh bits for a later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int themeColorB16 = 0;
        int themeColorT1 = 0;
        int ThemeT3ColorInt = 0;
        int ThemeT5ColorInt = 0;
        java.util.HashMap<String, Integer> themeT = null;
        java.lang.Integer themeColorB16Int = null;
        java.lang.Integer themeColorT1Int = null;
        java.lang.Integer themeColorT5Int = null;
        java.lang.Integer themeColorT3Int = null;
        android.databinding.ObservableField<java.util.HashMap<String, Integer>> ThemeT = cn.galvizo.level2.util.Theme.t;

        if ((dirtyFlags & 0x5L) != 0) {



                if (ThemeT != null) {
                    // read Theme.t
                    themeT = ThemeT.get();
                }
                // Registration runs on every theme pass, so this binding listens to whatever
                // instance Theme.t holds at that moment.
                updateRegistration(0, ThemeT);


                // A null map or a missing key leaves the Integer null. safeUnbox then yields 0,
                // which as a colour int is fully transparent.
                if (themeT != null) {
                    // read Theme.t.get("B16")
                    themeColorB16Int = themeT.get("B16");
                    // read Theme.t.get("T1")
                    themeColorT1Int = themeT.get("T1");
                    // read Theme.t.get("T5")
                    themeColorT5Int = themeT.get("T5");
                    // read Theme.t.get("T3")
                    themeColorT3Int = themeT.get("T3");
                }


                // read safeUnbox(Theme.t.get("B16"))
                themeColorB16 = android.databinding.ViewDataBinding.safeUnbox(themeColorB16Int);
                // read safeUnbox(Theme.t.get("T1"))
                themeColorT1 = android.databinding.ViewDataBinding.safeUnbox(themeColorT1Int);
                // read safeUnbox(Theme.t.get("T5"))
                ThemeT5ColorInt = android.databinding.ViewDataBinding.safeUnbox(themeColorT5Int);
                // read safeUnbox(Theme.t.get("T3"))
                ThemeT3ColorInt = android.databinding.ViewDataBinding.safeUnbox(themeColorT3Int);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mRootLayout.setBackgroundColor(themeColorB16);
            this.mBoundTextView.setTextColor(ThemeT3ColorInt);
            this.text1.setTextColor(themeColorT1);
            this.text2.setTextColor(themeColorT1);
            this.text3.setTextColor(themeColorT1);
            this.text4.setTextColor(themeColorT1);
            this.actionButton.setTextColor(ThemeT5ColorInt);
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
