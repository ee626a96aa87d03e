/*
 * Binds a form layout of twelve mapped views to two global observables, Theme.UI_SCALE and
 * Theme.colors, scaling row heights, input heights and text sizes and recoloring backgrounds and
 * text. Changes reach the class through onFieldChange, which sets a bit in mDirtyFlags.
 * executeBindings then takes and clears those bits under the lock and reapplies only the groups
 * whose bits are set. Bit 0x1 marks a scale change, 0x2 a color change and 0x8 a full rebind
 * requested by invalidateAll. The constructor ends with invalidateAll, so the first pass sets
 * every group and registers both listeners.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import app.binding.BindingAdapters;

import java.util.HashMap;

public class ScaledFormBinding extends SearchFormBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Pending-change bits read and cleared by executeBindings; each read and write is done under
     * synchronized(this) because onFieldChange and executeBindings both touch it. The initial -1
     * is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout firstRowLayout;
    @NonNull
    private final LinearLayout secondRowLayout;
    @NonNull
    private final LinearLayout thirdRowLayout;
    @NonNull
    private final View divider;
    @NonNull
    private final LinearLayout lastRowLayout;

    public ScaledFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 sizes the array mapBindings fills, so each view index used in the private
        // constructor, 0 through 11, must stay below it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ScaledFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed up is the number of observable slots this binding registers, matching the
        // local field ids 0 and 1 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
                , (TextView) bindings[4]
                , (EditText) bindings[7]
                , (EditText) bindings[10]
                , (TextView) bindings[11]
                , (EditText) bindings[3]
                , (TitleBar) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tags the layout put on each view for mapping, once the view is stored in its
        // field.
        this.rootLayout.setTag(null);
        this.firstRowLayout = (LinearLayout) bindings[2];
        this.firstRowLayout.setTag(null);
        this.secondRowLayout = (LinearLayout) bindings[5];
        this.secondRowLayout.setTag(null);
        this.thirdRowLayout = (LinearLayout) bindings[6];
        this.thirdRowLayout.setTag(null);
        this.divider = (View) bindings[8];
        this.divider.setTag(null);
        this.lastRowLayout = (LinearLayout) bindings[9];
        this.lastRowLayout.setTag(null);
        this.hintLabel.setTag(null);
        this.accountInput.setTag(null);
        this.passwordInput.setTag(null);
        this.errorText.setTag(null);
        this.confirmInput.setTag(null);
        this.titleBar.setTag(null);
        // Links the root view to this binding, then invalidateAll schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces any pending bits with 0x8. The masks 0x9, 0xa
            // and 0x8 in executeBindings all match it, so a full rebind recomputes every group.
            this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the 0x8 set in the constructor, means executeBindings has
            // work left.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids come from the updateRegistration calls in executeBindings: 0 for
        // Theme.UI_SCALE and 1 for Theme.colors. Returning true tells the base class to schedule a
        // rebind, while an unknown id returns false and changes nothing.
        switch (localFieldId) {
            case 0:
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 1:
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        // field id 0 stands for a change of the whole observable
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // OR keeps any bit already pending, so a scale change that arrives before a color
            // change is applied still rebinds both groups.
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 52 is the id of the layout's data variable
        if (52 == variableId) {
            setData(variable);
        } else {
            // Any other id returns false, so the caller knows this binding does not take that
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable Object Data) {
        // Stores the object in the base-class field only; it sets no dirty bit and requests no
        // rebind.
        this.viewData = Data;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int androidColorsRexCommonL2 = 0;
        int androidColorsRexCommonB1 = 0;
        float uiScaleValueGet = 0;
        float firstRowHeightF114 = 0;
        float thirdRowHeightF114 = 0;
        float lastRowHeightF114 = 0;
        float hintLabelTextSizePxF31 = 0;
        float hintLabelSizeF177 = 0;
        float hintLabelSizeF62 = 0;
        float accountInputHeightF52 = 0;
        float accountInputTextSizePxF31 = 0;
        float passwordInputHeightF52 = 0;
        float passwordInputTextSizePxF31 = 0;
        float errorTextHeightF81 = 0;
        float errorTextTextSizePxF37 = 0;
        float confirmInputHeightF52 = 0;
        float confirmInputTextSizePxF31 = 0;
        android.databinding.ObservableFloat uiScaleValue = null;
        int androidColorsRexCommonB2 = 0;
        ObservableField<HashMap<String, Integer>> ThemeColorsValue = null;
        HashMap<String, Integer> ThemeColorsValueGet = null;
        int androidColorsRexCommonSystemBtn = 0;
        int androidColorsRexCommonT1 = 0;
        int androidColorsRexCommonT5 = 0;
        int androidColorsRexCommonB6 = 0;
        int androidColorsRexCommonT8 = 0;
        int androidColorsRexCommonT3 = 0;

        synchronized (this) {
            // Copying and zeroing the flags together under the lock means a change that arrives
            // during the rest of this method sets a fresh bit for the next pass instead of being
            // lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // 0x9 matches a scale change (0x1) or a full rebind (0x8).
        if ((dirtyFlags & 0x9L) != 0) {


            // read Theme.UI_SCALE
            uiScaleValue = Theme.UI_SCALE;

            // Registering on each pass attaches the listener under local id 0 to whatever object
            // Theme.UI_SCALE holds now. That is how later changes reach onChangeUiScale.
            updateRegistration(0, uiScaleValue);


            // If the observable is null the scale stays 0, so every size computed below comes out
            // 0.
            if (uiScaleValue != null) {
                // read Theme.UI_SCALE.get()
                uiScaleValueGet = uiScaleValue.get();
            }


            // Each size is a dimension resource in pixels times the scale. For example, if px52
            // resolves to 52 pixels and the scale is 1.5, accountInput gets a height of 78.
            hintLabelSizeF177 = this.hintLabel.getResources().getDimension(R.dimen.px177) * uiScaleValueGet;
            confirmInputHeightF52 = this.confirmInput.getResources().getDimension(R.dimen.px52) * uiScaleValueGet;
            accountInputTextSizePxF31 = this.accountInput.getResources().getDimension(R.dimen.px31) * uiScaleValueGet;
            confirmInputTextSizePxF31 = this.confirmInput.getResources().getDimension(R.dimen.px31) * uiScaleValueGet;
            errorTextHeightF81 = this.errorText.getResources().getDimension(R.dimen.px81) * uiScaleValueGet;
            accountInputHeightF52 = this.accountInput.getResources().getDimension(R.dimen.px52) * uiScaleValueGet;
            thirdRowHeightF114 = this.thirdRowLayout.getResources().getDimension(R.dimen.px114) * uiScaleValueGet;
            hintLabelSizeF62 = this.hintLabel.getResources().getDimension(R.dimen.px62) * uiScaleValueGet;
            lastRowHeightF114 = this.lastRowLayout.getResources().getDimension(R.dimen.px114) * uiScaleValueGet;
            errorTextTextSizePxF37 = this.errorText.getResources().getDimension(R.dimen.px37) * uiScaleValueGet;
            firstRowHeightF114 = this.firstRowLayout.getResources().getDimension(R.dimen.px114) * uiScaleValueGet;
            passwordInputTextSizePxF31 = this.passwordInput.getResources().getDimension(R.dimen.px31) * uiScaleValueGet;
            hintLabelTextSizePxF31 = this.hintLabel.getResources().getDimension(R.dimen.px31) * uiScaleValueGet;
            passwordInputHeightF52 = uiScaleValueGet * this.passwordInput.getResources().getDimension(R.dimen.px52);
        }
        // 0xa matches a color change (0x2) or a full rebind (0x8); registration under local id 1
        // routes later color changes to onChangeThemeColors.
        if ((dirtyFlags & 0xaL) != 0) {


            // read Theme.colors
            ThemeColorsValue = Theme.colors;

            updateRegistration(1, ThemeColorsValue);


            if (ThemeColorsValue != null) {
                // read Theme.colors.get()
                ThemeColorsValueGet = ThemeColorsValue.get();
            }
            // safeUnbox turns a missing key into 0, and a null map skips this block and leaves
            // every color at 0. Either way the view gets color value 0 instead of failing.
            if (ThemeColorsValueGet != null) {
                // read Theme.colors.get("B6")
                androidColorsRexCommonB6 = ViewDataBinding.safeUnbox(ThemeColorsValueGet.get("B6"));
                // read Theme.colors.get("B2")
                androidColorsRexCommonB2 = ViewDataBinding.safeUnbox(ThemeColorsValueGet.get("B2"));
                // read Theme.colors.get("T8")
                androidColorsRexCommonT8 = ViewDataBinding.safeUnbox(ThemeColorsValueGet.get("T8"));
                // read Theme.colors.get("L2")
                androidColorsRexCommonL2 = ViewDataBinding.safeUnbox(ThemeColorsValueGet.get("L2"));
                // read Theme.colors.get("B1")
                androidColorsRexCommonB1 = ViewDataBinding.safeUnbox(ThemeColorsValueGet.get("B1"));
                // read Theme.colors.get("system_btn")
                androidColorsRexCommonSystemBtn = ViewDataBinding.safeUnbox(ThemeColorsValueGet.get("system_btn"));
                // read Theme.colors.get("T1")
                androidColorsRexCommonT1 = ViewDataBinding.safeUnbox(ThemeColorsValueGet.get("T1"));
                // read Theme.colors.get("T5")
                androidColorsRexCommonT5 = ViewDataBinding.safeUnbox(ThemeColorsValueGet.get("T5"));
                // read Theme.colors.get("T3")
                androidColorsRexCommonT3 = ViewDataBinding.safeUnbox(ThemeColorsValueGet.get("T3"));
            }
        }
        // Uses the same mask as the read block above, so the colors applied here are always the
        // ones just read and never the defaults of a skipped read.
        if ((dirtyFlags & 0xaL) != 0) {

            this.rootLayout.setBackgroundColor(androidColorsRexCommonB2);
            this.firstRowLayout.setBackgroundColor(androidColorsRexCommonB1);
            this.secondRowLayout.setBackgroundColor(androidColorsRexCommonB1);
            this.divider.setBackgroundColor(androidColorsRexCommonL2);
            this.hintLabel.setTextColor(androidColorsRexCommonT5);
            this.accountInput.setHintTextColor(androidColorsRexCommonT3);
            this.accountInput.setTextColor(androidColorsRexCommonT1);
            this.passwordInput.setHintTextColor(androidColorsRexCommonT3);
            this.passwordInput.setTextColor(androidColorsRexCommonT1);
            BindingAdapters.setBackgroundRes(this.errorText, androidColorsRexCommonSystemBtn);
            this.errorText.setTextColor(androidColorsRexCommonT5);
            this.confirmInput.setHintTextColor(androidColorsRexCommonT3);
            this.confirmInput.setTextColor(androidColorsRexCommonT1);
            this.titleBar.setBackgroundColor(androidColorsRexCommonB6);
            this.titleBar.setTextColor(androidColorsRexCommonT8);
        }
        // Same mask as the scale block, so these adapters run only with freshly computed sizes.
        if ((dirtyFlags & 0x9L) != 0) {

            cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.firstRowLayout, firstRowHeightF114);
            cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.thirdRowLayout, thirdRowHeightF114);
            cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.lastRowLayout, lastRowHeightF114);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.hintLabel, hintLabelTextSizePxF31);
            cn.galvizo.level2.util.DataBindingAdapters.setScaleSize(this.hintLabel, hintLabelSizeF177, hintLabelSizeF62);
            cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.accountInput, accountInputHeightF52);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.accountInput, accountInputTextSizePxF31);
            cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.passwordInput, passwordInputHeightF52);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.passwordInput, passwordInputTextSizePxF31);
            cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.errorText, errorTextHeightF81);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.errorText, errorTextTextSizePxF37);
            cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.confirmInput, confirmInputHeightF52);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.confirmInput, confirmInputTextSizePxF31);
        }
        // Only a full rebind reaches this, so the title bar's translucent status setting is
        // applied after invalidateAll and not on each scale or color change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.titleBar.setTranslucentStatusEnable(true);
        }
    }
}
