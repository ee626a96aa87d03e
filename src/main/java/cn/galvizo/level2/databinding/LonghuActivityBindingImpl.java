package cn.galvizo.level2.databinding;

import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.galvizo.level2.longhu.vm.LongHuViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.FixedViewPager;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import app.binding.BindingAdapters;

import java.util.HashMap;

/**
 * Binds the LongHu layout to a LongHuViewModel and to the shared Theme color map and UI scale.
 * Dirty bits: 0x1 text field, 0x2 color map, 0x4 UI scale, 0x8 view model, 0x10 full invalidation.
 */
public class LonghuActivityBindingImpl extends LongHuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The view pager has no bound attribute, so it is found by id into slot 4 of the 5 slots
        // that mapBindings fills.
        sViewsWithIds.put(R.id.viewPager, 4);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    // bit set of bindings waiting to be executed
    private long dirtyFlags = -1L;

    public LonghuActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent,
                          @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }

    /**
     * Only a fieldId of 0, meaning the whole observable changed, marks the colors dirty. Any other
     * field id is ignored and reported as unhandled.
     */
    private boolean onThemeChanged(android.databinding.ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onUiScaleChanged(ObservableFloat uiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onTextChanged(android.databinding.ObservableField<String> text, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 52 is the only variable id this layout accepts. Any other id returns false and leaves
        // the state unchanged.
        if (52 == variableId) {
            setViewModel((LongHuViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable LongHuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // A new view model sets 0x8, which matches the 0x19 and 0x18 masks. Text, visibility
            // and the grid provider rebind, while colors (0x12) and sizes (0x14) are skipped.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids must match the updateRegistration calls in executeBindings: 0 is the text, 1
        // the color map and 2 the UI scale.
        switch (localFieldId) {
            case 0:
                return onTextChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 1:
                return onThemeChanged((android.databinding.ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 2:
                return onUiScaleChanged((ObservableFloat) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A change that arrives during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LongHuViewModel viewModel = this.mViewModel;
        int viewModelTextIsEmptyGoneViewVisibleViewInt8 = 0;
        String viewModelTextValue = null;
        android.databinding.ObservableField<String> viewModelText = null;
        boolean viewModelTextIsEmp = false;
        float UiScaleGet0 = 0;
        HashMap<String, Integer> ThemeVariableGet0THashMapJavaLangString2JavaLangInteger = null;
        Integer ThemeVariableGet0THashMapJavaLangString2JavaLangIntegerB6 = null;
        Integer ThemeVariableGet0THashMapJavaLangString2JavaLangIntegerB3 = null;
        Integer ThemeVariableGet0THashMapJavaLangString2JavaLangIntegerSP3 = null;
        Integer ThemeVariableGet0THashMapJavaLangString2JavaLangIntegerT8 = null;
        int ThemeVariableGet0THashMapJavaLangString2JavaLangIntegerB6Int0 = 0;
        int ThemeVariableGet0THashMapJavaLangString2JavaLangIntegerB3Int0 = 0;
        int ThemeVariableGet0THashMapJavaLangString2JavaLangIntegerSP3Int0 = 0;
        int ThemeVariableGet0THashMapJavaLangString2JavaLangIntegerT8Int0 = 0;
        float gridViewJavaLangObjectNullViewGetResourcesGetDimensionR_dimenPx70Long20 = 0;
        float textViewJavaLangObjectNullViewGetResourcesGetDimensionR_dimenPx70Long20 = 0;
        float textViewJavaLangObjectNullViewGetResourcesGetDimensionR_dimenS7 = 0;
        if ((dirtyFlags & 0x12L) != 0) {
            android.databinding.ObservableField<HashMap<String, Integer>> themeColorMap = Theme.colorMap;
            updateRegistration(1, themeColorMap);

            if (themeColorMap != null) {
                ThemeVariableGet0THashMapJavaLangString2JavaLangInteger = themeColorMap.get();
            }

            if (ThemeVariableGet0THashMapJavaLangString2JavaLangInteger != null) {
                ThemeVariableGet0THashMapJavaLangString2JavaLangIntegerB6 = ThemeVariableGet0THashMapJavaLangString2JavaLangInteger.get("B6");
                ThemeVariableGet0THashMapJavaLangString2JavaLangIntegerB3 = ThemeVariableGet0THashMapJavaLangString2JavaLangInteger.get("B3");
                ThemeVariableGet0THashMapJavaLangString2JavaLangIntegerSP3 = ThemeVariableGet0THashMapJavaLangString2JavaLangInteger.get("SP3");
                ThemeVariableGet0THashMapJavaLangString2JavaLangIntegerT8 = ThemeVariableGet0THashMapJavaLangString2JavaLangInteger.get("T8");
            }

            // A missing map or key unboxes to 0, so that color becomes 0, a fully transparent ARGB
            // value.
            ThemeVariableGet0THashMapJavaLangString2JavaLangIntegerB6Int0 = ViewDataBinding.safeUnbox(ThemeVariableGet0THashMapJavaLangString2JavaLangIntegerB6);
            ThemeVariableGet0THashMapJavaLangString2JavaLangIntegerB3Int0 = ViewDataBinding.safeUnbox(ThemeVariableGet0THashMapJavaLangString2JavaLangIntegerB3);
            ThemeVariableGet0THashMapJavaLangString2JavaLangIntegerSP3Int0 = ViewDataBinding.safeUnbox(ThemeVariableGet0THashMapJavaLangString2JavaLangIntegerSP3);
            ThemeVariableGet0THashMapJavaLangString2JavaLangIntegerT8Int0 = ViewDataBinding.safeUnbox(ThemeVariableGet0THashMapJavaLangString2JavaLangIntegerT8);
        }

        if ((dirtyFlags & 0x14L) != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(2, uiScale);

            if (uiScale != null) {
                UiScaleGet0 = uiScale.get();
            }

            // Sizes scale linearly, so a dimension of 70.0 px at scale 1.5 gives 105.0. A null
            // UI_SCALE leaves the scale at 0, and all three sizes become 0.
            gridViewJavaLangObjectNullViewGetResourcesGetDimensionR_dimenPx70Long20 = this.gvMastery.getResources().getDimension(R.dimen.px70) * UiScaleGet0;
            textViewJavaLangObjectNullViewGetResourcesGetDimensionR_dimenPx70Long20 = this.tvTabTitle.getResources().getDimension(R.dimen.px66) * UiScaleGet0;
            textViewJavaLangObjectNullViewGetResourcesGetDimensionR_dimenS7 = UiScaleGet0 * this.tvTabTitle.getResources().getDimension(R.dimen.S7);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
                viewModelText = viewModel.titleText;
            }

            // Registration runs even when the field is null, so listener slot 0 always follows the
            // text field of the current view model.
            updateRegistration(0, viewModelText);

            if (viewModelText != null) {
                viewModelTextValue = viewModelText.get();
            }

            viewModelTextIsEmp = TextUtils.isEmpty(viewModelTextValue);
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModelTextIsEmp) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // Null and "" both count as empty, so the text view stays gone until the text has
            // content.
            viewModelTextIsEmptyGoneViewVisibleViewInt8 = viewModelTextIsEmp ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x14L) != 0) {
            DataBindingAdapters.setHeight(this.gvMastery, gridViewJavaLangObjectNullViewGetResourcesGetDimensionR_dimenPx70Long20);
            DataBindingAdapters.setHeight(this.tvTabTitle, textViewJavaLangObjectNullViewGetResourcesGetDimensionR_dimenPx70Long20);
            DataBindingAdapters.setTextSize(this.tvTabTitle, textViewJavaLangObjectNullViewGetResourcesGetDimensionR_dimenS7);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.gvMastery.setBackgroundColor(ThemeVariableGet0THashMapJavaLangString2JavaLangIntegerB3Int0);
            this.titleBar.setBackgroundColor(ThemeVariableGet0THashMapJavaLangString2JavaLangIntegerB6Int0);
            this.titleBar.setTextColor(ThemeVariableGet0THashMapJavaLangString2JavaLangIntegerT8Int0);
            this.tvTabTitle.setTextColor(ThemeVariableGet0THashMapJavaLangString2JavaLangIntegerSP3Int0);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.setDataProvider(this.gvMastery, viewModel != null ? viewModel.menuAdapter : null);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // This is applied only on full invalidation because the value is constant.
            this.titleBar.setTranslucentStatusEnable(true);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTabTitle, viewModelTextValue);
            this.tvTabTitle.setVisibility(viewModelTextIsEmptyGoneViewVisibleViewInt8);
        }
    }

    private LonghuActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching local ids 0 to 2.
        super(bindingComponent, root, 3
        , (GridView) bindings[3]
        , (TitleBar) bindings[1]
        , (TextView) bindings[2]
        , (FixedViewPager) bindings[4]
        );
        this.gvMastery.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar.setTag(null);
        this.tvTabTitle.setTag(null);
        setRootTag(root);
        // Schedules the first full pass. Until it runs, hasPendingBindings returns true.
        invalidateAll();
    }
}
