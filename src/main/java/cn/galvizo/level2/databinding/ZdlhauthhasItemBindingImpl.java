/*
 * Binds one list item showing a stock entry with a clickable left and right layout, from three
 * sources: the item model given to setViewModel, the observable scale in Theme.UI_SCALE and the
 * observable colour map in Theme.themeColors. Each source owns a dirty bit (0x1 scale, 0x2
 * colours, 0x4 model), and invalidateAll sets 0x8, which every mask in executeBindings includes,
 * so a full invalidation refreshes everything. executeBindings takes and clears the bits under the
 * lock and reads values for each dirty source. It then applies texts and listeners, sizes, colours
 * and the typeface in separate passes guarded by the same masks.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvizo.pf.R;

public class ZdlhauthhasItemBindingImpl extends ZdlhauthhasItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout leftLayout;
    @NonNull
    private final android.view.View leftDivider;
    @NonNull
    private final android.widget.LinearLayout rightLayout;
    @NonNull
    private final android.view.View rightDivider;

    public ZdlhauthhasItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Of the ten slots, indexes 0, 1, 2 and 5 are kept as private fields and the other six go
        // to the superclass, so the casts below must follow the same order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ZdlhauthhasItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 for Theme.UI_SCALE and slot 1 for
        // Theme.themeColors, as registered in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        this.statusIcon.setTag(null);
        this.leftLayout = (android.widget.LinearLayout) bindings[0];
        this.leftLayout.setTag(null);
        this.leftDivider = (android.view.View) bindings[1];
        this.leftDivider.setTag(null);
        this.rightLayout = (android.widget.LinearLayout) bindings[2];
        this.rightLayout.setTag(null);
        this.rightDivider = (android.view.View) bindings[5];
        this.rightDivider.setTag(null);
        this.titleText.setTag(null);
        this.line1Text.setTag(null);
        this.line2Text.setTag(null);
        this.line3Text.setTag(null);
        this.line4Text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with 0x8 alone; because 0x8 is part of every
                // mask in executeBindings (0xc, 0x9, 0xa, 0x8), every pass still runs.
                mDirtyFlags = 0x8L;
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
            // 22 is the variable id of the item model; any other id returns false, so the caller
            // can see that nothing was applied.
            if (22 == variableId) {
                setViewModel((cn.galvizo.level2.zdlh.vm.ZdlhAuthHasViewModel.ZdlhAuthHasStockItem) variable);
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
                // Slot numbers match the updateRegistration calls: 0 is the scale field and 1 is
                // the colour field.
                return onChangeUiScale((android.databinding.ObservableFloat) object, fieldId);
            case 1 :
                return onChangeThemeColors((android.databinding.ObservableField<java.util.HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiScale(android.databinding.ObservableFloat UiScale, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the scale dirty; other ids return
        // false and schedule no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThemeColors(android.databinding.ObservableField<java.util.HashMap<String, Integer>> ThemeColors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable cn.galvizo.level2.zdlh.vm.ZdlhAuthHasViewModel.ZdlhAuthHasStockItem viewModel) {
        // The model is kept in the superclass field authState, and executeBindings reads it back
        // from there.
        this.authState = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Listeners on this binding are told that property 22 changed before the rebind that
        // applies bit 0x4 is scheduled.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDateText = null;
        java.lang.String viewModelShortStockCode = null;
        android.graphics.drawable.Drawable viewModelIcon = null;
        android.databinding.ObservableField<java.util.HashMap<String, Integer>> themeColorst = null;
        java.util.HashMap<String, Integer> themeColorstGet = null;
        float uiscaleScale = 0;
        int themeColorstGetT1 = 0;
        java.lang.String viewModelHotTagText = null;
        java.lang.String viewModelTitleText = null;
        float uiscaleScaleGetS7Resources = 0;
        float uiscaleScaleGetPx26Resources = 0;
        int themeColorstGetL2 = 0;
        float uiscaleScaleGetS4Resources = 0;
        float uiscaleScaleGetS10Resources = 0;
        float uiscaleScaleGetS10Resources1 = 0;
        android.databinding.ObservableFloat uiscale = null;
        android.view.View.OnClickListener viewModelOnQuoteClick = null;
        android.view.View.OnClickListener viewModelOnNewsClick = null;
        java.lang.String viewModelStockName = null;
        float uiscaleScaleGetPx16Resources = 0;
        float uiscaleScaleGetS3Resources = 0;
        // Snapshot of the model for this pass; a later setViewModel sets 0x4 again and schedules
        // another pass.
        cn.galvizo.level2.zdlh.vm.ZdlhAuthHasViewModel.ZdlhAuthHasStockItem viewModel = authState;
        float uiscaleScaleGetPx170Resources = 0;
        int themeColorstGetC7 = 0;
        int themeColorstGetC1 = 0;
        android.graphics.Typeface themeDigtalTypeFace = null;
        float uiscaleScaleGetPx122Resources = 0;
        float uiscaleScaleGetPx200Resources = 0;
        int themeColorstGetT3 = 0;

        if ((dirtyFlags & 0xcL) != 0) {


                // With a null model, all eight values stay null and are applied as null, clearing
                // the texts, the icon background and both click listeners.
                if (viewModel != null) {
                    // read viewModel.dateText
                    viewModelDateText = viewModel.dateText;
                    // read viewModel.shortStockCode
                    viewModelShortStockCode = viewModel.shortStockCode;
                    // read viewModel.icon
                    viewModelIcon = viewModel.icon;
                    // read viewModel.hotTagText
                    viewModelHotTagText = viewModel.hotTagText;
                    // read viewModel.titleText
                    viewModelTitleText = viewModel.titleText;
                    // read viewModel.onQuoteClick
                    viewModelOnQuoteClick = viewModel.onQuoteClick;
                    // read viewModel.onNewsClick
                    viewModelOnNewsClick = viewModel.onNewsClick;
                    // read viewModel.stockName
                    viewModelStockName = viewModel.stockName;
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {



                // read Theme.UI_SCALE
                uiscale = cn.galvizo.level2.util.Theme.UI_SCALE;
            // Registering slot 0 on each scale pass follows whatever ObservableFloat
            // Theme.UI_SCALE holds at that moment.
            updateRegistration(0, uiscale);


                // A null field leaves the scale at 0, so every derived size becomes 0; otherwise,
                // for example, a dimension of 20 px with a scale of 1.5 gives 30 px.
                if (uiscale != null) {
                    uiscaleScale = uiscale.get();
                }
                // each dimension is scaled by the current UI scale
                uiscaleScaleGetS7Resources = this.titleText.getResources().getDimension(R.dimen.S7) * uiscaleScale;
                uiscaleScaleGetS10Resources = this.line1Text.getResources().getDimension(R.dimen.S10) * uiscaleScale;
                uiscaleScaleGetS3Resources = this.line3Text.getResources().getDimension(R.dimen.S3) * uiscaleScale;
                // S10 is read twice, once for line1Text and once for line4Text, giving two equal
                // values.
                uiscaleScaleGetS10Resources1 = this.line4Text.getResources().getDimension(R.dimen.S10) * uiscaleScale;
                uiscaleScaleGetPx26Resources = this.statusIcon.getResources().getDimension(R.dimen.px26) * uiscaleScale;
                uiscaleScaleGetS4Resources = this.line2Text.getResources().getDimension(R.dimen.S4) * uiscaleScale;
                uiscaleScaleGetPx16Resources = this.statusIcon.getResources().getDimension(R.dimen.px16) * uiscaleScale;
                uiscaleScaleGetPx170Resources = this.leftLayout.getResources().getDimension(R.dimen.px170) * uiscaleScale;
                uiscaleScaleGetPx122Resources = this.rightDivider.getResources().getDimension(R.dimen.px122) * uiscaleScale;
                uiscaleScaleGetPx200Resources = uiscaleScale * this.rightLayout.getResources().getDimension(R.dimen.px200);
        }
        if ((dirtyFlags & 0xaL) != 0) {



                // read ThemeColors
                themeColorst = cn.galvizo.level2.util.Theme.themeColors;
            // Registering slot 1 on each colour pass follows whatever field object
            // Theme.themeColors holds at that moment.
            updateRegistration(1, themeColorst);


                if (themeColorst != null) {
                    themeColorstGet = themeColorst.get();
                }
                // A null field, null map or missing key gives colour 0; C7 is shared by titleText
                // and line4Text, and L2 by both dividers.
                if (themeColorstGet != null) {
                    // read ThemeColors.get("L2")
                    themeColorstGetL2 = safeUnbox(themeColorstGet.get("L2"));
                    // read ThemeColors.get("T1")
                    themeColorstGetT1 = safeUnbox(themeColorstGet.get("T1"));
                    // read ThemeColors.get("C7")
                    themeColorstGetC7 = safeUnbox(themeColorstGet.get("C7"));
                    // read ThemeColors.get("C1")
                    themeColorstGetC1 = safeUnbox(themeColorstGet.get("C1"));
                    // read ThemeColors.get("T3")
                    themeColorstGetT3 = safeUnbox(themeColorstGet.get("T3"));
                }
        }
        // Theme.digtalTypeFace is read only on a full invalidation and is never registered, so
        // changing it later does not trigger a rebind.
        if ((dirtyFlags & 0x8L) != 0) {



                // read Theme.digtalTypeFace
                themeDigtalTypeFace = cn.galvizo.level2.util.Theme.digtalTypeFace;
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The model icon becomes the background of statusIcon, not its image source.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.statusIcon, viewModelIcon);
            this.leftLayout.setOnClickListener(viewModelOnNewsClick);
            this.rightLayout.setOnClickListener(viewModelOnQuoteClick);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelShortStockCode);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.line1Text, viewModelTitleText);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.line2Text, viewModelDateText);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.line3Text, viewModelHotTagText);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.line4Text, viewModelStockName);
        }
        if ((dirtyFlags & 0x9L) != 0) {

                // statusIcon gets two scaled values, px16 then px26, while every other view gets
                // one.
                cn.galvizo.level2.util.DataBindingAdapters.setScaleSize(this.statusIcon, uiscaleScaleGetPx16Resources, uiscaleScaleGetPx26Resources);
                cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.leftLayout, uiscaleScaleGetPx170Resources);
                // rightLayout is scaled by width, while leftLayout and rightDivider are scaled by
                // height.
                cn.galvizo.level2.util.DataBindingAdapters.setScaleWidth(this.rightLayout, uiscaleScaleGetPx200Resources);
                cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.rightDivider, uiscaleScaleGetPx122Resources);
                cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.titleText, uiscaleScaleGetS7Resources);
                cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.line1Text, uiscaleScaleGetS10Resources);
                cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.line2Text, uiscaleScaleGetS4Resources);
                cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.line3Text, uiscaleScaleGetS3Resources);
                cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.line4Text, uiscaleScaleGetS10Resources1);
        }
        if ((dirtyFlags & 0xaL) != 0) {

                // Both dividers take the same L2 colour, so they always match.
                this.leftDivider.setBackgroundColor(themeColorstGetL2);
                this.rightDivider.setBackgroundColor(themeColorstGetL2);
                this.titleText.setTextColor(themeColorstGetC7);
                this.line1Text.setTextColor(themeColorstGetT1);
                this.line2Text.setTextColor(themeColorstGetT3);
                this.line3Text.setTextColor(themeColorstGetC1);
                this.line4Text.setTextColor(themeColorstGetC7);
        }
        if ((dirtyFlags & 0x8L) != 0) {

                // Runs only when bit 0x8 is set, which is on the first bind and after
                // invalidateAll.
                this.titleText.setTypeface(themeDigtalTypeFace);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Theme.UI_SCALE
        flag 1 (0x2L): ThemeColors
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
