package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.quote.vm.SpecDealViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Binds a SpecDealViewModel's empty state and deal list, plus theme colors and scaled text sizes.
 */
public class ActivitySpecDealBindingImpl extends ActivitySpecDealBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // dirty bits: 0x1 color map, 0x2 UI scale, 0x4 empty state, 0x8 view model, 0x10 everything
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView subtitleText;

    public ActivitySpecDealBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are mapped. titleText and subtitleText are held only in this class; the other
        // views are held by the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySpecDealBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observables: the color map at id 0, the UI scale at id 1, and the model's
        // emptyState at id 2.
        super(bindingComponent, root, 3
            , (YMRootEmptyView) bindings[5], (RecyclerView) bindings[4], (TextView) bindings[1]
            );
        this.emptyView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.dealList.setTag(null);
        this.emptyLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is the all bit. Each group mask (0x11, 0x12, 0x1c, 0x18) includes it, so one
            // full pass redraws everything.
            mDirtyFlags = 0x10L;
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
        // 52 is the only variable id handled here; any other id returns false.
        if (52 == variableId) {
            setModel((SpecDealViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable SpecDealViewModel Model) {
        this.viewModel = Model;
        synchronized(this) {
            // The model bit selects both the empty-state group and the list group.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeColorMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
        case 1 :
            return onChangeUiScale((ObservableFloat) object, fieldId);
        case 2 :
            // Id 2 is whatever executeBindings last registered from the model's emptyState.
            return onChangeStat((ObservableIntX) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observable changed
    private boolean onChangeColorMap(ObservableField<HashMap<String, Integer>> colorMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat uiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStat(ObservableIntX Stat, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once per pass, so a model swapped mid-pass takes effect on the next pass.
        SpecDealViewModel model = this.viewModel;
        long colorFlags = dirtyFlags & 0x11L;
        int colorB1;
        int colorT3;

        if (colorFlags != 0) {
                ObservableField<HashMap<String, Integer>> colorMap = Theme.colorMap;
                updateRegistration(0, colorMap);
                HashMap<String, Integer> colors;
                if (colorMap != null) {
                    colors = colorMap.get();
                }
                else {
                    colors = null;
                }
                Integer boxedB1;
                Integer boxedT3;
                if (colors != null) {
                    boxedB1 = colors.get("B1");
                    boxedT3 = colors.get("T3");
                }
                else {
                    boxedT3 = null;
                    boxedB1 = null;
                }

                colorB1 = ViewDataBinding.safeUnbox(boxedB1);
                colorT3 = ViewDataBinding.safeUnbox(boxedT3);
        }
        else {
            colorT3 = 0;
            colorB1 = 0;
        }
        long scaleFlags = dirtyFlags & 0x12L;
        float titleTextSize = 0.0F;
        float emptyLabelSize;
        float subtitleTextSize;
        if (scaleFlags != 0) {
                ObservableFloat uiScale = Theme.UI_SCALE;
                updateRegistration(1, uiScale);
                // Stays 0 when Theme.UI_SCALE is null, so all three text sizes become 0.
                float scale = 0.0F;
                if (uiScale != null) {
                    scale = uiScale.get();
                }

                // Each size is the dimension times the scale. For example, a 16 px dimension at
                // scale 1.5 gives 24 px.
                titleTextSize = titleText.getResources().getDimension(R.dimen.px25) * scale;
                emptyLabelSize = emptyLabel.getResources().getDimension(R.dimen.px25) * scale;
                subtitleTextSize = scale * subtitleText.getResources().getDimension(R.dimen.px25);
        }
        else {
            subtitleTextSize = 0.0F;
            emptyLabelSize = 0.0F;
        }
        // 0x1c covers empty state, model or all, so any of these re-reads emptyState.
        long modelFlags = dirtyFlags & 0x1cL;
        SpecDealViewModel.SpecDealLayout modelDealList;
        int modelEmptyStateInt;
        if (modelFlags != 0) {
                // the list is only re-read when the view model itself changed
                modelDealList = (dirtyFlags & 0x18L) != 0 && model != null ? model.dealList : null;
                ObservableInt modelEmptyState;
                if (model != null) {
                    modelEmptyState = model.emptyState;
                }
                else {
                    modelEmptyState = null;
                }
                // Passing the current model's field, or null, moves the id 2 listener off the
                // previous model's emptyState.
                updateRegistration(2, modelEmptyState);

                if (modelEmptyState != null) {
                    modelEmptyStateInt = modelEmptyState.get();
                }
                else {
                    // With no model or no field, the empty view is set to state 0.
                    modelEmptyStateInt = 0;
                }
        }
        else {
            modelDealList = null;
            modelEmptyStateInt = 0;
        }

        if (modelFlags != 0) {
            this.emptyView.setStat(modelEmptyStateInt);
        }
        if (colorFlags != 0) {
            this.mboundView0.setBackgroundColor(colorB1);
            this.titleText.setTextColor(colorT3);
            this.subtitleText.setTextColor(colorT3);
            this.emptyLabel.setTextColor(colorT3);
        }
        if (scaleFlags != 0) {
            DataBindingAdapters.setTextSizePx(this.titleText, titleTextSize);
            DataBindingAdapters.setTextSizePx(this.subtitleText, subtitleTextSize);
            DataBindingAdapters.setTextSizePx(this.emptyLabel, emptyLabelSize);
        }
        // Example: an emptyState-only change leaves 0x4, so this test fails. The list then keeps
        // its provider instead of receiving the null local value.
        if ((dirtyFlags & 0x18L) != 0) {
            // Receives null when the model itself is null.
            BindingAdapters.bindRecyclerProvider(this.dealList, modelDealList);
        }
    }

}
