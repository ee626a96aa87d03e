package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.rechargecard.vm.RechargeHomeViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;

import java.util.HashMap;

/**
 * Binds the recharge home screen. Colours come from Theme.colorMap, and the title and click
 * handlers come from the RechargeHomeViewModel set through setModel.
 */
public class ActivityRechargecardhomeBindingImpl extends RechargeHomeBinding {

    @Nullable
    private static final ViewDataBinding
            .IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds
            = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final View divider1;
    @NonNull
    private final View divider2;
    @NonNull
    private final View divider3;
    @NonNull
    private final View divider4;
    @NonNull
    private final View divider5;

    /**
     * Dirty bits are 0x1 for the colour map, 0x2 for the model and 0x4 for a full rebind. Every
     * bit starts set until invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;

    public ActivityRechargecardhomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityRechargecardhomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only one local field, the colour map, is observed. The model is a plain variable, not an
        // observable.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[8]
                , (TitleBar) bindings[1]
                , (TextView) bindings[12]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[10]
        );
        this.topLayout.setTag(null);
        this.midLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider1 = (View) bindings[11];
        this.divider1.setTag(null);
        this.divider2 = (View) bindings[13];
        this.divider2.setTag(null);
        this.divider3 = (View) bindings[3];
        this.divider3.setTag(null);
        this.divider4 = (View) bindings[7];
        this.divider4.setTag(null);
        this.divider5 = (View) bindings[9];
        this.divider5.setTag(null);
        this.titleBar.setTag(null);
        this.amountText.setTag(null);
        this.balanceText.setTag(null);
        this.tipText.setTag(null);
        this.submitText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit falls inside every mask in executeBindings: 0x5, 0x6 and the 0x4
            // check itself.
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

    /**
     * 52 is the id setModel passes to notifyPropertyChanged, and any other id returns false. A
     * value of another type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 52:
                setModel((RechargeHomeViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeColorMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColorMap(ObservableField<HashMap<String, Integer>> colorMapField, int fieldId) {
        // 0 is the id reported when the colour map is replaced as a whole. Other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only replacing the model triggers a rebind. Its members are read as plain fields, so
     * changing the title or a listener on the same instance is not picked up until setModel is
     * called again.
     */
    public void setModel(@Nullable RechargeHomeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a model or theme change made during this pass
        // triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RechargeHomeViewModel viewModel = this.mViewModel;
        int colorMapB6ToColor = 0;
        int colorMapB1ToColor = 0;
        int colorMapB2ToColor = 0;
        int colorMapT1ToColor = 0;
        int colorMapC7ToColor = 0;
        int colorMapT8ToColor = 0;
        int colorMapL2ToColor = 0;
        View.OnClickListener viewModelExperienceCardClick = null;
        View.OnClickListener viewModelRechargeCardClick = null;
        View.OnClickListener viewModelSecretCardClick = null;
        String viewModelTitle = null;

        if ((dirtyFlags & 0x5L) != 0) {
            // read Theme.colorMap
            ObservableField<HashMap<String, Integer>> colorMapField = Theme.colorMap;
            updateRegistration(0, colorMapField);
            HashMap<String, Integer> colorMap = colorMapField != null ? colorMapField.get() : null;
            Integer colorMapB6 = null;
            Integer colorMapB1 = null;
            Integer colorMapB2 = null;
            Integer colorMapT1 = null;
            Integer colorMapC7 = null;
            Integer colorMapT8 = null;
            Integer colorMapL2 = null;
            if (colorMap != null) {
                colorMapB6 = colorMap.get("B6");
                colorMapB1 = colorMap.get("B1");
                colorMapB2 = colorMap.get("B2");
                colorMapT1 = colorMap.get("T1");
                colorMapC7 = colorMap.get("C7");
                colorMapT8 = colorMap.get("T8");
                colorMapL2 = colorMap.get("L2");
            }
            // Any key missing from the map, or a null map, gives 0, a transparent colour.
            colorMapB6ToColor = ViewDataBinding.safeUnbox(colorMapB6);
            colorMapB1ToColor = ViewDataBinding.safeUnbox(colorMapB1);
            colorMapB2ToColor = ViewDataBinding.safeUnbox(colorMapB2);
            colorMapT1ToColor = ViewDataBinding.safeUnbox(colorMapT1);
            colorMapC7ToColor = ViewDataBinding.safeUnbox(colorMapC7);
            colorMapT8ToColor = ViewDataBinding.safeUnbox(colorMapT8);
            colorMapL2ToColor = ViewDataBinding.safeUnbox(colorMapL2);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null model leaves the title and all three listeners null, and those nulls are
            // passed on to the views below.
            if(viewModel != null) {
                // read viewModel.experienceCardClick
                viewModelExperienceCardClick = viewModel.experienceCardClick;
                // read viewModel.rechargeCardClick
                viewModelRechargeCardClick = viewModel.rechargeCardClick;
                // read viewModel.secretCardClick
                viewModelSecretCardClick = viewModel.secretCardClick;
                // read viewModel.title
                viewModelTitle = viewModel.title;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.topLayout.setBackgroundColor(colorMapB2ToColor);
            this.midLayout.setBackgroundColor(colorMapB1ToColor);
            this.bottomLayout.setBackgroundColor(colorMapB1ToColor);
            this.divider1.setBackgroundColor(colorMapL2ToColor);
            this.divider2.setBackgroundColor(colorMapL2ToColor);
            this.divider3.setBackgroundColor(colorMapL2ToColor);
            this.divider4.setBackgroundColor(colorMapL2ToColor);
            this.divider5.setBackgroundColor(colorMapL2ToColor);
            this.titleBar.setBackgroundColor(colorMapB6ToColor);
            this.titleBar.setTextColor(colorMapT8ToColor);
            this.amountText.setTextColor(colorMapT1ToColor);
            this.balanceText.setTextColor(colorMapT1ToColor);
            this.tipText.setTextColor(colorMapC7ToColor);
            this.submitText.setTextColor(colorMapT1ToColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.midLayout.setOnClickListener(viewModelExperienceCardClick);
            this.titleBar.setTitle(viewModelTitle);
            this.amountText.setOnClickListener(viewModelSecretCardClick);
            this.submitText.setOnClickListener(viewModelRechargeCardClick);
        }
        // This runs only on the first bind or after invalidateAll, never on a theme or model
        // change alone.
        if ((dirtyFlags & 0x4L) != 0) {
            this.titleBar.setTranslucentStatusEnable(true);
        }
    }
}
