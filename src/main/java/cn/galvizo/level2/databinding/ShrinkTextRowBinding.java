/*
 * Binds a RelativeLayout row holding one auto-shrinking text view and styles it from two
 * observable theme values: the colour map Theme.t and the scale Theme.UI_SCALE. executeBindings
 * registers each under its own slot, 0 for colours and 1 for scale. A change reported through
 * onFieldChange sets bit 0x1 or 0x2, so only the affected block runs again. Map keys "T1" and
 * "B18" give the text colour and the background colour, and the text size is a dimension times the
 * scale. The layout declares no variables.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import cn.galvizo.pf.R;

public class ShrinkTextRowBinding extends AutoShrinkTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
        // views
    @NonNull
    private final RelativeLayout mRoot;

    public ShrinkTextRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ShrinkTextRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves the two observed-field slots that executeBindings fills with the colour
        // map and the scale.
        super(bindingComponent, root, 2
                , (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[1]
        );
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.shrinkText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is the full-rebind flag; masks 0x5 and 0x6 both include it, so invalidateAll
            // refreshes the colours and the size.
            mDirtyFlags = 0x4L;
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
                // The case number is the local id passed to updateRegistration, so each cast here
                // must match the object registered under that id in executeBindings.
                return onChangeColors((android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>>) object, fieldId);
            case 1 :
                return onChangeScale((android.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> Colors, int fieldId) {
        // Field id 0 means the map held by the ObservableField was replaced; that sets bit 0x1,
        // which reruns only the colour block.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScale(android.databinding.ObservableFloat Scale, int fieldId) {
        // A change of the scale value sets bit 0x2, which reruns only the size block.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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

        android.databinding.ObservableFloat Scale = null;
        java.lang.Integer ColorsGetValue1 = null;
        int MShrinkTextTextColor = 0;
        java.lang.Integer ColorsGetBg1Value2 = null;
        int MRootBgColorColorsGetBg1Value2UnboxColorsGetBg1Value2 = 0;
        android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> Colors1 = null;
        float floatScaleGet = 0f;
        float MShrinkTextPxTextSize = 0f;

        if ((dirtyFlags & 0x5L) != 0) {

                    // read Colors
                    Colors1 = cn.galvizo.level2.util.Theme.t;
                    // Registering on each colour pass keeps slot 0 tied to whichever
                    // ObservableField Theme.t currently holds.
                    updateRegistration(0, Colors1);
                if (Colors1 != null) {
                    // read Colors.get()
                    Colors = Colors1.get();
                }

                // A null map, or a missing "T1" or "B18" key, leaves the Integer null; safeUnbox
                // turns that into 0, so colour 0 is applied rather than throwing.
                if (Colors != null) {
                    // read Colors.get()["T1"]
                    ColorsGetValue1 = Colors.get("T1");
                    // read Colors.get()["B18"]
                    ColorsGetBg1Value2 = Colors.get("B18");
                }

                    // read safeUnbox(Colors.get()["T1"])
                    MShrinkTextTextColor = ViewDataBinding.safeUnbox(ColorsGetValue1);
                    // read safeUnbox(Colors.get()["B18"])
                    MRootBgColorColorsGetBg1Value2UnboxColorsGetBg1Value2 = ViewDataBinding.safeUnbox(ColorsGetBg1Value2);
        }
        if ((dirtyFlags & 0x6L) != 0) {


                    // read Scale
                    Scale = cn.galvizo.level2.util.Theme.UI_SCALE;
                    // If Theme.UI_SCALE is null, floatScaleGet stays 0 and the text size becomes
                    // 0.
                    updateRegistration(1, Scale);
                if (Scale != null) {
                    // read Scale.get()
                    floatScaleGet = Scale.get();
                }

                    // read Scale.get() * @dimen/px31
                    MShrinkTextPxTextSize = floatScaleGet * (shrinkText.getResources().getDimension(R.dimen.px31));
        }
        // Example: after Theme.t changes, the flags are 0x1. 0x1 & 0x5 is non-zero, so the colours
        // are reapplied, but 0x1 & 0x6 is 0, so the size is left as it was.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mRoot.setBackgroundColor(MRootBgColorColorsGetBg1Value2UnboxColorsGetBg1Value2);
            this.shrinkText.setTextColor(MShrinkTextTextColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.shrinkText.setTextSizePx(MShrinkTextPxTextSize);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Colors
        flag 1 (0x2L): Scale
        flag 2 (0x4L): null
    flag mapping end*/

}
