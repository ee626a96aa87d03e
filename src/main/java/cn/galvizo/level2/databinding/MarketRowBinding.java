/*
 * Binds three text cells and two divider views of a row to the global Theme state, with no per-row
 * data. The constructor finds the views through mapBindings, clears their tags and calls
 * invalidateAll, which sets bit 0x8 and schedules executeBindings. That pass registers listeners
 * on Theme.colors (local id 0) and Theme.UI_SCALE (local id 1). Later changes to either come back
 * through onFieldChange as bit 0x1 or 0x2, so the next pass redoes only the colors or only the
 * sizes. All bits live in mDirtyFlags and are touched only under the instance lock.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.feedback.vm.FeedbackPopupViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class MarketRowBinding extends FeedbackpopwinBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.vTop, 6);
        sViewsWithIds.put(R.id.vOther, 7);
    }

    @NonNull
    private final ConstraintLayout mRootLayout;

    // umbrella dirty flag
    private long mDirtyFlags = -1L;

    public MarketRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the slot array, covering slots 0 to 7 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MarketRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observables this binding can watch, matching local ids 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (View) bindings[7]
            , (View) bindings[2]
            , (View) bindings[4]
            , (View) bindings[6]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // The tags mapBindings used to locate each view are cleared once the views are found.
        this.mRootLayout.setTag(null);
        this.textOne.setTag(null);
        this.textThree.setTag(null);
        this.textTwo.setTag(null);
        this.dividerTwo.setTag(null);
        this.dividerThree.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because bit 0x8 on its own is part of every mask in
                // executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a bit set by onFieldChange after the last
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 52 is the only variable id this layout takes; false for any other id tells the caller
        // the variable was not used.
        if (52 == variableId) {
            setViewModel((FeedbackPopupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable FeedbackPopupViewModel ViewModel) {
        // Only stores the reference. No dirty bit is set and executeBindings never reads
        // viewModel, so no rebind follows.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        // Only a whole-value change, reported with field id 0, marks the row dirty; returning true
        // lets the framework schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeUiScale(ObservableFloat ThemeUISCALE, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives while views are being
            // written sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorB1 = 0;
        int colorT1 = 0;
        int colorL2 = 0;
        // 0x9 is the colors bit 0x1 or the full-rebind bit 0x8.
        if ((dirtyFlags & 0x9L) != 0) {

                // read Theme.colors
                ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
                // Registering again on each pass keeps the listener on whatever object
                // Theme.colors holds now.
                updateRegistration(0, themeColors);


                // read Theme.colors.get()
                HashMap<String, Integer> themeColorsValue = null;
                if (themeColors != null) {
                    themeColorsValue = themeColors.get();
                }


                // read Theme.colors.get().get("B1")
                Integer themeColorsGetB1 = null;
                // read Theme.colors.get().get("T1")
                Integer themeColorsGetT1 = null;
                // read Theme.colors.get().get("L2")
                Integer themeColorsGetL2 = null;
                if (themeColorsValue != null) {
                    themeColorsGetB1 = themeColorsValue.get("B1");
                    themeColorsGetT1 = themeColorsValue.get("T1");
                    themeColorsGetL2 = themeColorsValue.get("L2");
                }
                // replace nullable setter values
                colorB1 = ViewDataBinding.safeUnbox(themeColorsGetB1);
                colorT1 = ViewDataBinding.safeUnbox(themeColorsGetT1);
                colorL2 = ViewDataBinding.safeUnbox(themeColorsGetL2);
        }
        float textOnePx93 = 0f;
        float textOneS7 = 0f;
        float textTwoPx93 = 0f;
        float textTwoS7 = 0f;
        float textThreePx93 = 0f;
        float textThreeS7 = 0f;
        // 0xa is the scale bit 0x2 or the full-rebind bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {

                // read Theme.UI_SCALE
                ObservableFloat ThemeUISCALE = Theme.UI_SCALE;
                updateRegistration(1, ThemeUISCALE);


                // read Theme.UI_SCALE.get()
                float ThemeUISCALEB = 0.0f;
                // If Theme.UI_SCALE is null the factor stays 0, so every height and text size
                // below comes out 0.
                if (ThemeUISCALE != null) {
                    ThemeUISCALEB = ThemeUISCALE.get();
                }

                // Each dimension, returned in pixels, is multiplied by the scale. For example, a
                // 90 px dimension at UI_SCALE 1.5 gives 135.
                textThreePx93 = textThree.getResources().getDimension(R.dimen.px93) * ThemeUISCALEB;
                textThreeS7 = textThree.getResources().getDimension(R.dimen.S7) * ThemeUISCALEB;
                textOneS7 = textOne.getResources().getDimension(R.dimen.S7) * ThemeUISCALEB;
                textTwoPx93 = textTwo.getResources().getDimension(R.dimen.px93) * ThemeUISCALEB;
                textTwoS7 = textTwo.getResources().getDimension(R.dimen.S7) * ThemeUISCALEB;
                textOnePx93 = ThemeUISCALEB * textOne.getResources().getDimension(R.dimen.px93);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // read Theme.colors.get().get("B1")
            this.textOne.setBackgroundColor(colorB1);
            // read Theme.colors.get().get("T1")
            this.textOne.setTextColor(colorT1);
            // read Theme.colors.get().get("B1")
            this.textTwo.setBackgroundColor(colorB1);
            // read Theme.colors.get().get("T1")
            this.textTwo.setTextColor(colorT1);
            // read Theme.colors.get().get("B1")
            this.textThree.setBackgroundColor(colorB1);
            // read Theme.colors.get().get("T1")
            this.textThree.setTextColor(colorT1);
            // read Theme.colors.get().get("L2")
            this.dividerTwo.setBackgroundColor(colorL2);
            // read Theme.colors.get().get("L2")
            this.dividerThree.setBackgroundColor(colorL2);
        }
        // The zero defaults above are never applied, because this block runs only under the same
        // mask that computed the sizes. A colors-only change skips it and keeps the previous
        // sizes.
        if ((dirtyFlags & 0xaL) != 0) {
            DataBindingAdapters.setScaleHeight(this.textTwo, textTwoPx93);
            DataBindingAdapters.setTextSizePx(this.textTwo, textTwoS7);
            DataBindingAdapters.setScaleHeight(this.textOne, textOnePx93);
            DataBindingAdapters.setTextSizePx(this.textOne, textOneS7);
            DataBindingAdapters.setScaleHeight(this.textThree, textThreePx93);
            DataBindingAdapters.setTextSizePx(this.textThree, textThreeS7);
        }
    }
}
