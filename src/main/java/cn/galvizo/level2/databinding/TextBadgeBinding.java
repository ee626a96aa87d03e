/*
 * Binds a FrameLayout holding one TextView label whose text colour follows the observable colour
 * map Theme.t. The layout declares no variables. executeBindings registers that map as observed
 * slot 0 and reads its "T1" entry. A later change to the map's value comes back through
 * onFieldChange as bit 0x1, and the colour is applied again on the next pass.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TextBadgeBinding extends EmptyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id map because mapBindings locates the root and the label by their binding tags,
     * in slots 0 and 1; the constructor then clears those tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
        // views
    @NonNull
    private final FrameLayout mRoot;
    @NonNull
    private final TextView mLabel;

    public TextBadgeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TextBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the one observed-field slot that executeBindings uses for the colour map.
        super(bindingComponent, root, 1
        );
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mLabel = (android.widget.TextView) bindings[1];
        this.mLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full-rebind flag; mask 0x3 covers it as well as the colour-change bit
            // 0x1, so either one reruns the only block.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
                // Local id 0 is the slot registered for Theme.t in executeBindings; no other id is
                // observed, so any other id returns false.
                return onChangeColors((android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> Colors, int fieldId) {
        // Field id 0 means the whole map value was replaced; setting bit 0x1 schedules the colour
        // to be reapplied on the next pass.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.HashMap<java.lang.String, java.lang.Integer> Colors = null;
        java.lang.Integer ColorsGetTxValue = null;
        int MLabelTextColor = 0;
        android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> Colors1 = null;

        if ((dirtyFlags & 0x3L) != 0) {

                    // read Colors
                    Colors1 = cn.galvizo.level2.util.Theme.t;
                    // Registering on each pass keeps slot 0 tied to whichever ObservableField
                    // Theme.t holds at the time; if that field is null, the map stays null.
                    updateRegistration(0, Colors1);
                if (Colors1 != null) {
                    // read Colors.get()
                    Colors = Colors1.get();
                }

                // A null map or a missing "T1" entry leaves the Integer null, and safeUnbox then
                // turns it into 0 rather than throwing.
                if (Colors != null) {
                    // read Colors.get()["T1"]
                    ColorsGetTxValue = Colors.get("T1");
                }

                    // read safeUnbox(Colors.get()["T1"])
                    MLabelTextColor = ViewDataBinding.safeUnbox(ColorsGetTxValue);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: if the map has no "T1" entry, 0 is the value passed to setTextColorRes
            // here.
            app.binding.BindingAdapters.setTextColorRes(this.mLabel, MLabelTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Colors
        flag 1 (0x2L): null
    flag mapping end*/

}
