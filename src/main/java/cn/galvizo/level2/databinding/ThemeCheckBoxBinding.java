/*
 * Styles a settings row (title and value texts, two check boxes and a divider) from two shared
 * observables: Theme.themeMap for colours and button drawables, and Theme.UI_SCALE for sizes. Each
 * observable gets its own registration slot (0 and 1), and a change marks bit 0x1 or 0x2, while
 * 0x4 forces both groups. executeBindings takes and clears the bits under the lock and reapplies
 * only the group whose input changed. No variables are bound here.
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
import android.widget.CheckBox;
import android.widget.TextView;

import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class ThemeCheckBoxBinding extends CheckPairBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;

    // 0x1: theme map, 0x2: UI scale, 0x4: all bindings
    private long mDirtyFlags = -1;
    /**
     * Six view slots: 0 is the root, 1 the value text, 2 the first check box, 3 the divider, 4 the
     * title and 5 the second check box.
     */
    public ThemeCheckBoxBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ThemeCheckBoxBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 is the theme map and slot 1 the UI
        // scale.
        super(bindingComponent, root, 2
            , (View) bindings[3]
            , (CheckBox) bindings[5]
            , (CheckBox) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        this.divider.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checkBox.setTag(null);
        this.secondCheckBox.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls within both masks tested in executeBindings (0x5 and 0x6), so a full
                // invalidation refreshes colours and sizes.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, which is how each change finds
        // its own dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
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
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        // As with the theme map, only fieldId 0 marks the scale group dirty.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<HashMap<String, Integer>> ThemeColors = null;
        HashMap<String, Integer> avalue = null;
        Integer themeB1 = null;
        Integer themeRadioButton = null;
        Integer themeT1 = null;
        Integer themeL2 = null;
        int model7Value = 0;
        int model1Value = 0;
        int model7Value3 = 0;
        int model7Value1 = 0;
        ObservableFloat UiScale = null;
        float ModelUiScaleGet1 = 0;
        float dimen1 = 0;
        float attrValue1 = 0;
        float attrValue2 = 0;
        float dimen3 = 0;

        if ((dirtyFlags & 0x5L) != 0) {

                // read Theme.themeMap
                ThemeColors = Theme.themeMap;
            // Re-registering on each colour pass keeps slot 0 pointed at whatever object
            // Theme.themeMap holds at that point.
            updateRegistration(0, ThemeColors);


            if (ThemeColors != null) {
                // read Theme.themeMap.get()
                avalue = ThemeColors.get();
            }


            if (avalue != null) {
                themeB1 = avalue.get("B1");
                themeRadioButton = avalue.get("em_radio_button");
                themeT1 = avalue.get("T1");
                themeL2 = avalue.get("L2");
            }
            // A missing map or key unboxes to 0; for example, with no "B1" entry the root
            // background colour is set to 0.
            model7Value = ViewDataBinding.safeUnbox(themeB1);
            model1Value = ViewDataBinding.safeUnbox(themeRadioButton);
            model7Value3 = ViewDataBinding.safeUnbox(themeT1);
            model7Value1 = ViewDataBinding.safeUnbox(themeL2);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // read Theme.UI_SCALE
                UiScale = Theme.UI_SCALE;
            // Slot 1 is re-registered the same way, so later UI_SCALE changes reach
            // onChangeUiScale.
            updateRegistration(1, UiScale);


            // If UI_SCALE is null, the factor stays 0 and every scaled size below comes out as 0.
            if (UiScale != null) {
                // read Theme.UI_SCALE.get()
                ModelUiScaleGet1 = UiScale.get();
            }
                // getDimension returns pixels, which are multiplied by the scale; for example, a
                // 20px dimension at scale 1.5 becomes 30px. The title and value texts share the
                // same S8 and px97 resources.
                dimen1 = valueText.getResources().getDimension(R.dimen.S8) * ModelUiScaleGet1;
                attrValue1 = valueText.getResources().getDimension(R.dimen.px97) * ModelUiScaleGet1;
                attrValue2 = titleText.getResources().getDimension(R.dimen.px97) * ModelUiScaleGet1;
                dimen3 = titleText.getResources().getDimension(R.dimen.S8) * ModelUiScaleGet1;
        }
        if ((dirtyFlags & 0x5L) != 0) {

                this.divider.setBackgroundColor(model7Value1);
                this.rootLayout.setBackgroundColor(model7Value);
                // The same theme value serves as the button drawable resource for both check
                // boxes, so they always look the same.
                this.checkBox.setButtonDrawable(model1Value);
                this.secondCheckBox.setButtonDrawable(model1Value);
                this.titleText.setTextColor(model7Value3);
                this.valueText.setTextColor(model7Value3);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // Both check boxes get the same scale factor, which is passed twice.
                DataBindingAdapters.setScale(this.checkBox, 1.0f, ModelUiScaleGet1, ModelUiScaleGet1);
                DataBindingAdapters.setScale(this.secondCheckBox, 1.0f, ModelUiScaleGet1, ModelUiScaleGet1);
                // Height and text size are set per text view from the scaled values computed
                // above.
                DataBindingAdapters.setHeightPx(this.titleText, attrValue2);
                DataBindingAdapters.setTextSize(this.titleText, dimen3);
                DataBindingAdapters.setHeightPx(this.valueText, attrValue1);
                DataBindingAdapters.setTextSize(this.valueText, dimen1);
        }
    }
}
