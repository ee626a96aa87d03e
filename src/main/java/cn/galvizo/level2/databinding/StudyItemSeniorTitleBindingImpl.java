package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.pf.R;

/**
 * Binds a StudySeniorMore item to two texts and a divider. Dirty bits: 0x1 theme colors, 0x2 UI
 * scale, 0x4 item, 0x20 full rebind. 0x40 and 0x80 only record the visibility branch.
 */
public class StudyItemSeniorTitleBindingImpl extends StudyItemSeniorTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    // runtime
    private long dirtyFlags = -1L;

    public StudyItemSeniorTitleBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private StudyItemSeniorTitleBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[1]
        );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x20 is in every mask, so this reruns all three blocks.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setItem((cn.galvizo.level2.main.master.study.StudySeniorMore) variable);
        }
        else if (33 == variableId) {
            // setTintColor takes an int, so a null value for this id throws on unboxing.
            setTintColor((java.lang.Integer) variable);
        }
        else if (34 == variableId) {
            setClickListener((app.binding.DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable cn.galvizo.level2.main.master.study.StudySeniorMore item) {
        this.mViewState = item;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setTintColor(int tintColor) {
        this.mCount = tintColor;
    }
    public void setClickListener(@Nullable app.binding.DataProvider clickListener) {
        this.mStateData = clickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((android.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> ThemeColors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiScale(android.databinding.ObservableFloat UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // safeUnbox(colors["C7"])
        int themeColorC7 = 0;
        // ui.scale
        float uiScale = 0f;
        // Theme.UI_SCALE
        android.databinding.ObservableFloat uiScale1 = null;
        // item != null ? item.moreText : null
        java.lang.String itemMoreText = null;
        // item != null ? item.targetId : null
        java.lang.String itemTargetId = null;
        // ui.scale * @dimen/S10
        float uiScaleDimenS10 = 0f;
        // ui.scale * @dimen/S6
        float uiScaleDimenS6 = 0f;
        // ui.scale * @dimen/px29
        float uiScaleDimenPx29 = 0f;
        // ui.scale * @dimen/px6
        float uiScaleDimenPx6 = 0f;
        // ui.scale * @dimen/px102
        float uiScaleDimenPx102 = 0f;
        // item != null ? item.label : null
        java.lang.String itemLabel = null;
        // Theme.colors
        android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> themeColors = null;
        // item
        cn.galvizo.level2.main.master.study.StudySeniorMore item = mViewState;
        // android.text.TextUtils.isEmpty(item.targetId) ? View.GONE : View.VISIBLE
        int androidTextTextUtilsIsEmptyItemGetTargetIdViewGONEViewVISIBLE = 0;
        // Theme.colors.get()
        java.util.HashMap<java.lang.String,java.lang.Integer> themeColorsGet = null;
        // item != null ? item.clickListener : null
        android.view.View.OnClickListener itemClickListener = null;
        // android.text.TextUtils.isEmpty(item.targetId)
        boolean androidTextTextUtilsIsEmptyItemGetTargetId = false;

        if ((dirtyFlags & 0x21L) != 0) {
                // read Theme.colors
                themeColors = cn.galvizo.level2.util.Theme.colors;
                // Slot 0 pairs with case 0 in onFieldChange.
                updateRegistration(0, themeColors);
                if (themeColors != null) {
                    // read Theme.colors.get()
                    themeColorsGet = themeColors.get();
                }
                // read safeUnbox(colors["C7"])
                themeColorC7 = android.databinding.ViewDataBinding.safeUnbox(themeColorsGet != null ? themeColorsGet.get("C7") : null);
        }
        // Item fields are copied once per setItem. Changing them on the same item shows only after
        // setItem is called again.
        if ((dirtyFlags & 0x24L) != 0) {

            // With a null item all four values stay null. The texts clear, the click listener is
            // removed and labelText is hidden.
            if (item != null) {
                // read item.label
                itemLabel = item.label;
                // read item.clickListener
                itemClickListener = item.clickListener;
                // read item.targetId
                itemTargetId = item.targetId;
                // read item.moreText
                itemMoreText = item.moreText;
            }

                // TextUtils.isEmpty treats both null and "" as empty, so either one hides
                // labelText.
                androidTextTextUtilsIsEmptyItemGetTargetId = android.text.TextUtils.isEmpty(itemTargetId);
            // marks which visibility branch was taken; no later check reads these bits
            if((dirtyFlags & 0x24L) != 0) {
                if(androidTextTextUtilsIsEmptyItemGetTargetId) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // GONE rather than INVISIBLE, so labelText gives up its space when there is no
                // target.
                androidTextTextUtilsIsEmptyItemGetTargetIdViewGONEViewVISIBLE = ((androidTextTextUtilsIsEmptyItemGetTargetId) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x22L) != 0) {
                // read Theme.UI_SCALE
                uiScale1 = cn.galvizo.level2.util.Theme.UI_SCALE;
                // Slot 1 pairs with case 1 in onFieldChange.
                updateRegistration(1, uiScale1);
                if (uiScale1 != null) {
                    // read ui.scale
                    uiScale = uiScale1.get();
                }
                // read ui.scale * @dimen/S10
                uiScaleDimenS10 = valueText.getResources().getDimension(R.dimen.S10) * uiScale;
                // read ui.scale * @dimen/S6
                uiScaleDimenS6 = labelText.getResources().getDimension(R.dimen.S6) * uiScale;
                // read ui.scale * @dimen/px29
                uiScaleDimenPx29 = divider.getResources().getDimension(R.dimen.px29) * uiScale;
                // read ui.scale * @dimen/px6
                uiScaleDimenPx6 = divider.getResources().getDimension(R.dimen.px6) * uiScale;
                // read ui.scale * @dimen/px102
                uiScaleDimenPx102 = rootLayout.getResources().getDimension(R.dimen.px102) * uiScale;
        }
        // batch finished
        if ((dirtyFlags & 0x22L) != 0) {
            cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.rootLayout, uiScaleDimenPx102);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.labelText, uiScaleDimenS6);
            // Unlike the other calls here, this one receives the raw scale rather than a scaled
            // dimension.
            cn.galvizo.level2.util.DataBindingAdapters.setDrawableScale(this.labelText, uiScale);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.valueText, uiScaleDimenS10);
            // Example: scale 1.5 with a 4px and a 20px dimension gives 6px and 30px.
            cn.galvizo.level2.util.DataBindingAdapters.setScaleSize(this.divider, uiScaleDimenPx6, uiScaleDimenPx29);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.labelText.setTextColor(themeColorC7);
            this.valueText.setTextColor(themeColorC7);
            this.divider.setBackgroundColor(themeColorC7);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, itemMoreText);
            this.labelText.setOnClickListener(itemClickListener);
            this.labelText.setVisibility(androidTextTextUtilsIsEmptyItemGetTargetIdViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, itemLabel);
        }
    }
}
