package cn.galvizo.level2.databinding;

import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.master.study.StudyDatePicker;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Item row bound to a StudyDatePicker: title and click listener come from the model, color C7 from
 * Theme.t, and sizes from Theme.UI_SCALE. Dirty bits: 1 = theme, 2 = UI scale, 4 = model, 32 =
 * full rebind.
 */
public class StudyTodayLiveTitleBindingImpl extends MasterItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits start set until the constructor's invalidateAll sets 32.
     */
    private long mDirtyFlags = -1L;
    private StudyDatePicker masterItemViewModel;

    public StudyTodayLiveTitleBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private boolean onThemeChanged(android.databinding.ObservableField<HashMap<String, Integer>> t, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    private boolean onUiScaleChanged(ObservableFloat ui_scale, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 belongs to masks 33, 34 and 36, so the theme, scale and model groups all rebind.
            this.mDirtyFlags = 32L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 22 marks a dirty bit and requests a rebind. Ids 33 and 34 just store the
            // value.
            case 22:
                setMasterItemViewModel((StudyDatePicker) variable);
                break;
            case 33:
                setPosition((Integer) variable);
                break;
            case 34:
                setClickHandler((DataProvider) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onThemeChanged((android.databinding.ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onUiScaleChanged((android.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }

    /**
     * Sets bit 4, which masks 36 picks up for the title and the click listener.
     */
    public void setMasterItemViewModel(@Nullable StudyDatePicker masterItemViewModel) {
        this.masterItemViewModel = masterItemViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setPosition(int position) {
        this.mMasterIndex = position;
    }

    public void setClickHandler(@Nullable DataProvider clickHandler) {
        this.mMasterState = clickHandler;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int c7Color;
        StudyDatePicker masterItemViewModel;
        float textSize;
        String masterItemViewModelLiveTitle;
        float contentWeight;
        float contentHeight;
        float iconSize;
        android.view.View.OnClickListener masterItemViewModelClickListener;
        float greyLineWidth;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Read and cleared under the lock, so a change arriving mid-pass schedules another
            // pass.
            this.mDirtyFlags = 0L;
        }
        masterItemViewModel = this.masterItemViewModel;
        if ((33L & dirtyFlags) != 0L) {

            android.databinding.ObservableField<HashMap<String, Integer>> theme = cn.galvizo.level2.util.Theme.t;
            // Local field 0 routes to onThemeChanged. Field 1 (UI scale) is registered below.
            this.updateRegistration(0, theme);

            HashMap<String, Integer> themeT = theme != null ? theme.get() : null;
            // A missing C7 or a null map gives color 0.
            c7Color = ViewDataBinding.safeUnbox(themeT != null ? themeT.get("C7") : null);
        } else {
            c7Color = 0;
        }
        if ((36L & dirtyFlags) != 0L) {


            if (masterItemViewModel != null) {
                // Plain fields read once per pass. A later change on the same model shows only
                // after the model is set again or invalidateAll runs.
                masterItemViewModelLiveTitle = masterItemViewModel.liveTitle;
                masterItemViewModelClickListener = masterItemViewModel.clickListener;
            } else {
                masterItemViewModelLiveTitle = null;
                masterItemViewModelClickListener = null;
            }
        } else {
            masterItemViewModelLiveTitle = null;
            masterItemViewModelClickListener = null;
        }
        if ((34L & dirtyFlags) != 0L) {

            android.databinding.ObservableFloat theme = cn.galvizo.level2.util.Theme.UI_SCALE;
            this.updateRegistration(1, theme);


            // Scale is applied unclamped, so a 100px dimension at 1.5 becomes 150px. A null
            // UI_SCALE makes every size 0.
            float scale = theme != null ? theme.get() : 0f;
            textSize = this.masterTitle.getResources().getDimension(R.dimen.S10) * scale;
            contentWeight = this.masterDivider.getResources().getDimension(R.dimen.px29) * scale;
            iconSize = this.masterIcon.getResources().getDimension(R.dimen.px34) * scale;
            greyLineWidth = this.masterDivider.getResources().getDimension(R.dimen.px6) * scale;
            contentHeight = this.rootLayout.getResources().getDimension(R.dimen.px102) * scale;
        } else {
            textSize = 0;
            greyLineWidth = 0;
            contentWeight = 0;
            contentHeight = 0;
            iconSize = 0;
        }
        if ((36L & dirtyFlags) != 0L) {
            // A null model clears the icon's click listener and the title text.
            this.masterIcon.setOnClickListener(masterItemViewModelClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.masterTitle, masterItemViewModelLiveTitle);
        }
        if ((34L & dirtyFlags) != 0L) {
            DataBindingAdapters.setScaleSize(this.masterIcon, iconSize, iconSize);
            DataBindingAdapters.setScaleHeight(this.rootLayout, contentHeight);
            DataBindingAdapters.setTextSizePx(this.masterTitle, textSize);
            DataBindingAdapters.setScaleSize(this.masterDivider, greyLineWidth, contentWeight);
        }
        if ((33L & dirtyFlags) != 0L) {
            this.masterTitle.setTextColor(c7Color);
            // The title text and the indicator share C7.
            this.masterDivider.setBackgroundColor(c7Color);
        }
    }

    private StudyTodayLiveTitleBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 2 observable local fields: the theme map (0) and the UI scale (1).
        super(bindingComponent, root, 2
                , (View) bindings[1]
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
        );
        this.masterIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.masterTitle.setTag(null);
        this.masterDivider.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds = null;
    }
}
