/*
 * Binds a fragment layout of three radio tabs, a title and value pair and a bar chart view to a
 * panel model and to app-wide theme state. Setters and observable callbacks record what changed as
 * bits in a shared dirty mask, guarded by this object's lock. Then requestRebind schedules
 * executeBindings, which snapshots the mask, reads only the sources whose bits are set and pushes
 * the results into the views. A scale change therefore touches sizes, a palette change touches
 * colors, and a model change touches tab texts, listeners and chart data. Bit 0x40 stands for
 * everything; invalidateAll sets it.
 */
package cn.galvizo.level2.databinding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.RadioGroupBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.content.res.AppCompatResources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.main.brunt.chart.BkzjChartAdapter;
import cn.galvizo.level2.main.brunt.fragson.models.BkzjViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.CHandicapChart;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class BkzjFragmentBindingImpl extends BkzjBinding  {

    /**
     * With no included layouts and a null id table, every bound view is located only through the
     * binding tags written into the layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Root of the layout, taken from slot 0 of the mapped views; its height follows the UI scale.
     */
    @NonNull
    private final ConstraintLayout mRoot;

    /**
     * Bits: 0x1 UI scale changed, 0x2 chart data field changed, 0x4 color map changed, 0x8 panel
     * model replaced, 0x40 full rebind. The constructor resets the initial -1 to 0x40 through
     * invalidateAll; every access is under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public BkzjFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills nine slots, indices 0 to 8, from tagged views,
        // and the private constructor casts each slot to a fixed view type, so layout tags and
        // these indices must agree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BkzjFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 tells the base class how many observable sources this binding can register,
        // matching local ids 0 to 2 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (RadioGroup) bindings[1]
            , (RadioButton) bindings[2]
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[4]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (CHandicapChart) bindings[5]
            );
        // Once the views are captured the binding markers are no longer needed, so each tag is
        // cleared and left free.
        this.radioGroup.setTag(null);
        this.firstRadio.setTag(null);
        this.secondRadio.setTag(null);
        this.thirdRadio.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        this.handicapChart.setTag(null);
        // setRootTag links the root view to this binding; invalidateAll then schedules the first
        // full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning instead of OR-ing is enough because every branch in executeBindings also tests
        // 0x40, so this bit alone covers all the others.
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
        // Unknown ids return false so the caller learns this layout has no such variable; a value
        // of the wrong type fails at the cast, and a null for the Integer id fails when unboxed to
        // int.
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((BkzjViewModel.PanelModel) variable);
        }
        else if (34 == variableId) {
            setChartListener((DataProvider) variable);
        }
        else if (33 == variableId) {
            setSelectedIndex((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Nothing is read from the model here; marking bit 0x8 and requesting a rebind defers all
     * reads to executeBindings.
     */
    public void setViewModel(@Nullable BkzjViewModel.PanelModel ViewModel) {
        this.bkzjSelection = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setSelectedIndex(int selectedIndex) {
        this.selectedTab = selectedIndex;
    }
    public void setChartListener(@Nullable DataProvider chartListener) {
        this.state = chartListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the slot given to updateRegistration; returning true makes the base
        // class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 1 :
                return onChangeViewModelAdapter((ObservableField<BkzjChartAdapter>) object, fieldId);
            case 2 :
                return onChangeColorMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        // Field id 0 means the observable's whole value changed; any other id is ignored, and the
        // same rule holds in the two handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdapter(ObservableField<BkzjChartAdapter> ViewModelAdapter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColorMap(ObservableField<HashMap<String, Integer>> ColorMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and clearing under the lock means a change arriving during this pass sets a
        // fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRadioText2 = null;
        java.lang.String viewModelRadioText1 = null;
        java.lang.String viewModelRadioText0 = null;
        java.lang.String[] viewModelRadioTexts = null;
        RadioGroup.OnCheckedChangeListener viewModelRadioChecked = null;
        View.OnClickListener viewModelViewOnClick = null;
        ObservableField<BkzjChartAdapter> viewModelAdapterField = null;
        BkzjChartAdapter viewModelAdapter = null;
        // Read once for the whole pass; a null model leaves tab texts, listeners and the adapter
        // null, and those nulls are then written to the views.
        BkzjViewModel.PanelModel viewModel = bkzjSelection;
        ObservableFloat uiScale = null;
        float uiScaleValue = 0f;
        float maringHeightContainer = 0f;
        float maringChartCompat = 0f;
        float fontSizeRadioFirstCompat = 0f;
        float fontSizeRadioSecondCompat = 0f;
        float fontSizeRadioThirdCompat = 0f;
        float fontSizeTitleCompat = 0f;
        float fontSizeValueCompat = 0f;
        ObservableField<HashMap<String, Integer>> themeColorMap = null;
        HashMap<String, Integer> colorMap = null;
        java.lang.Integer colorMapB18 = null;
        java.lang.Integer colorMapB3 = null;
        java.lang.Integer colorMapSelectorToolbarItemRound = null;
        java.lang.Integer colorMapT1 = null;
        java.lang.Integer colorMapC7 = null;
        java.lang.Integer colorMapC3 = null;
        java.lang.Integer colorMapC1 = null;
        java.lang.Integer colorMapT3 = null;
        int colorB18 = 0;
        int colorB3 = 0;
        int colorSelectorToolbarItemRound = 0;
        int colorT1 = 0;
        int colorC7 = 0;
        int colorC3 = 0;
        int colorC1 = 0;
        int colorT3 = 0;
        boolean style = false;
        ColorStateList bindNavCompatColorNightCompatFirstRadioAndroidColorBkNavColorWBkNavColor = null;
        ColorStateList bindNavCompatColorNightCompatSecondRadioAndroidColorBkNavColorWBkNavColor = null;
        ColorStateList bindNavCompatColorNightCompatThirdRadioAndroidColorBkNavColorWBkNavColor = null;

        // 0x4a covers model, chart field or full rebind. Example: setViewModel alone gives 0x8;
        // 0x8 & 0x4a and 0x8 & 0x48 are nonzero, so chart data and tab texts are reloaded, while
        // 0x8 & 0x41 is 0 and sizes are skipped.
        if ((dirtyFlags & 0x4aL) != 0) {
            if ((dirtyFlags & 0x48L) != 0) {
                if (viewModel != null) {
                    viewModelRadioTexts = viewModel.tabNames;
                    viewModelViewOnClick = viewModel.clickListener;
                    viewModelRadioChecked = viewModel.checkedListener;
                }
                if (viewModelRadioTexts != null) {
                    // getFromArray returns null for an index past the array's end, so a model with
                    // two tab names leaves the third radio with null text.
                    viewModelRadioText1 = ViewDataBinding.getFromArray(viewModelRadioTexts, 1);
                    viewModelRadioText2 = ViewDataBinding.getFromArray(viewModelRadioTexts, 2);
                    viewModelRadioText0 = ViewDataBinding.getFromArray(viewModelRadioTexts, 0);
                }
            }
            if (viewModel != null) {
                viewModelAdapterField = viewModel.chartData;
            }
            // Registering slot 1 again moves the listener from the previous model's chart field to
            // the current one; a null field just drops the registration.
            updateRegistration(1, viewModelAdapterField);
            if (viewModelAdapterField != null) {
                viewModelAdapter = viewModelAdapterField.get();
            }
        }
        if ((dirtyFlags & 0x41L) != 0) {
            uiScale = Theme.UI_SCALE;
            // The scale observable is global, so this registration makes any scale change anywhere
            // set bit 0x1 here.
            updateRegistration(0, uiScale);
            // A null scale leaves uiScaleValue at 0, which makes every scaled size below 0.
            if (uiScale != null) {
                uiScaleValue = uiScale.get();
            }
            // dimensions are scaled by the current UI scale
            maringHeightContainer = mRoot.getResources().getDimension(R.dimen.px416) * uiScaleValue;
            // Example: if px31 resolves to 20 px and the scale is 1.5, each radio text size
            // becomes 30 px.
            fontSizeRadioFirstCompat = this.firstRadio.getResources().getDimension(R.dimen.px31) * uiScaleValue;
            fontSizeRadioThirdCompat = this.thirdRadio.getResources().getDimension(R.dimen.px31) * uiScaleValue;
            maringChartCompat = this.handicapChart.getResources().getDimension(R.dimen.dp130) * uiScaleValue;
            fontSizeValueCompat = this.valueText.getResources().getDimension(R.dimen.px31) * uiScaleValue;
            fontSizeTitleCompat = this.titleText.getResources().getDimension(R.dimen.px31) * uiScaleValue;
            fontSizeRadioSecondCompat = this.secondRadio.getResources().getDimension(R.dimen.px31) * uiScaleValue;
        }
        if ((dirtyFlags & 0x44L) != 0) {
            themeColorMap = Theme.colorMap;
            updateRegistration(2, themeColorMap);
            if (themeColorMap != null) {
                colorMap = themeColorMap.get();
            }
            // A missing key yields null, and safeUnbox turns null into 0, which as an ARGB color
            // is fully transparent.
            if (colorMap != null) {
                colorMapB18 = colorMap.get("B18");
                colorMapB3 = colorMap.get("B3");
                colorMapSelectorToolbarItemRound = colorMap.get("selector_toolbar_item_round");
                colorMapT1 = colorMap.get("T1");
                colorMapC7 = colorMap.get("C7");
                colorMapC3 = colorMap.get("C3");
                colorMapC1 = colorMap.get("C1");
                colorMapT3 = colorMap.get("T3");
            }
            colorB18 = ViewDataBinding.safeUnbox(colorMapB18);
            colorB3 = ViewDataBinding.safeUnbox(colorMapB3);
            colorSelectorToolbarItemRound = ViewDataBinding.safeUnbox(colorMapSelectorToolbarItemRound);
            colorT1 = ViewDataBinding.safeUnbox(colorMapT1);
            colorC7 = ViewDataBinding.safeUnbox(colorMapC7);
            colorC3 = ViewDataBinding.safeUnbox(colorMapC3);
            colorC1 = ViewDataBinding.safeUnbox(colorMapC1);
            colorT3 = ViewDataBinding.safeUnbox(colorMapT3);
        }
        // Theme.style is read as a plain field and is not registered, so a change to it only
        // appears after a full rebind.
        if ((dirtyFlags & 0x40L) != 0) {
            // style 0 selects the bk_nav_color_w palette
            style = Theme.style == 0;
            if (style) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
            }
            Context firstRadioContext = this.firstRadio.getContext();
            // Each radio gets a color state list resolved through its own context, so its text
            // color follows the button's state rather than being a single color.
            bindNavCompatColorNightCompatFirstRadioAndroidColorBkNavColorWBkNavColor = AppCompatResources.getColorStateList(firstRadioContext, style ? R.color.bk_nav_color_w : R.color.bk_nav_color);
            bindNavCompatColorNightCompatSecondRadioAndroidColorBkNavColorWBkNavColor = AppCompatResources.getColorStateList(this.secondRadio.getContext(), style ? R.color.bk_nav_color_w : R.color.bk_nav_color);
            bindNavCompatColorNightCompatThirdRadioAndroidColorBkNavColorWBkNavColor = AppCompatResources.getColorStateList(this.thirdRadio.getContext(), style ? R.color.bk_nav_color_w : R.color.bk_nav_color);
        }

        if ((dirtyFlags & 0x44L) != 0) {
            // All palette colors are applied in one block, so a color map change repaints the
            // tabs, container, texts and chart together.
            this.radioGroup.setBackgroundColor(colorB3);
            BindingAdapters.setBackgroundRes(this.firstRadio, colorSelectorToolbarItemRound);
            BindingAdapters.setBackgroundRes(this.secondRadio, colorSelectorToolbarItemRound);
            BindingAdapters.setBackgroundRes(this.thirdRadio, colorSelectorToolbarItemRound);
            this.container.setBackgroundColor(colorB18);
            this.titleText.setTextColor(colorT3);
            this.valueText.setTextColor(colorC7);
            this.handicapChart.setEndBarPrimaryColor(colorC3);
            this.handicapChart.setEndBarSecondaryColor(colorC3);
            this.handicapChart.setEndBarValueTextColor(colorT1);
            this.handicapChart.setTextColor(colorT3);
            this.handicapChart.setTopBarPrimaryColor(colorC1);
            this.handicapChart.setTopBarSecondaryColor(colorC1);
            this.handicapChart.setTopBarValueTextColor(colorT1);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // The null inverse listener means the checked radio is not written back anywhere; only
            // the model's checkedListener hears selection changes.
            RadioGroupBindingAdapter.setListeners(this.radioGroup, viewModelRadioChecked, (android.databinding.InverseBindingListener)null);
            TextViewBindingAdapter.setText(this.firstRadio, viewModelRadioText0);
            TextViewBindingAdapter.setText(this.secondRadio, viewModelRadioText1);
            TextViewBindingAdapter.setText(this.thirdRadio, viewModelRadioText2);
            this.titleText.setOnClickListener(viewModelViewOnClick);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            this.firstRadio.setTextColor(bindNavCompatColorNightCompatFirstRadioAndroidColorBkNavColorWBkNavColor);
            this.secondRadio.setTextColor(bindNavCompatColorNightCompatSecondRadioAndroidColorBkNavColorWBkNavColor);
            this.thirdRadio.setTextColor(bindNavCompatColorNightCompatThirdRadioAndroidColorBkNavColorWBkNavColor);
            // Chart geometry uses unscaled dimensions and is set only on a full rebind, unlike the
            // chart height below, which follows the UI scale.
            this.handicapChart.setBarWidth(this.handicapChart.getResources().getDimension(R.dimen.dp25));
            this.handicapChart.setBottomColorEnable(true);
            this.handicapChart.setChartPaddingBottom(this.handicapChart.getResources().getDimension(R.dimen.dp5));
            this.handicapChart.setChartPaddingLeft(this.handicapChart.getResources().getDimension(R.dimen.dp5));
            this.handicapChart.setChartPaddingRight(this.handicapChart.getResources().getDimension(R.dimen.dp5));
            this.handicapChart.setChartPaddingTop(this.handicapChart.getResources().getDimension(R.dimen.dp5));
            this.handicapChart.setGap(this.handicapChart.getResources().getDimension(R.dimen.dp8));
            this.handicapChart.setRadius(this.handicapChart.getResources().getDimension(R.dimen.dp2));
        }
        if ((dirtyFlags & 0x41L) != 0) {
            DataBindingAdapters.setTextSizePx(this.firstRadio, fontSizeRadioFirstCompat);
            DataBindingAdapters.setTextSizePx(this.secondRadio, fontSizeRadioSecondCompat);
            DataBindingAdapters.setTextSizePx(this.thirdRadio, fontSizeRadioThirdCompat);
            // The root height comes from the scaled px416 dimension computed earlier, so the whole
            // panel grows or shrinks with the UI scale.
            DataBindingAdapters.setScaleHeight(this.mRoot, maringHeightContainer);
            DataBindingAdapters.setDrawableScale(this.titleText, uiScaleValue);
            DataBindingAdapters.setTextSizePx(this.titleText, fontSizeTitleCompat);
            DataBindingAdapters.setTextSizePx(this.valueText, fontSizeValueCompat);
            this.handicapChart.setHeight(maringChartCompat);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            // Runs when the model is replaced or its chart field emits a new value, so fresh data
            // reaches the chart without touching the rest of the layout; a null adapter is passed
            // on as is.
            this.handicapChart.setAdapter(viewModelAdapter);
        }
    }
}
