/*
 * Binds one text view to a HoldIntro's description and sizes its text by a shared observable UI
 * scale. Setting the view model or a change in the observed scale records a bit in mDirtyFlags
 * under the lock and requests a rebind. executeBindings takes and clears the bits, then sets the
 * text when the model or everything is dirty and the text size when the scale or everything is
 * dirty. The size is the px27 dimension multiplied by the current scale value.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.main.home.vm.HoldIntro;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

public class HolderdescribeBindingImpl extends HomeItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // A null table means no views are looked up by id; every slot is filled from the layout's
        // tags.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mRootLayout;
    /**
     * Bits: 0x1 scale changed, 0x2 view model set, 0x4 full invalidation; -1 marks everything
     * pending.
     */
    private long mDirtyFlags = -1L;

    public HolderdescribeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root ConstraintLayout at 0 and titleText at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HolderdescribeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.mRootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 is part of both masks tested later (0x6 and 0x5), so it triggers the text
                // and the size.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Local field 0 is Theme.UI_SCALE, registered in executeBindings.
            return onScaleChanged((android.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onScaleChanged(android.databinding.ObservableFloat Scale, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        // Marks only the size as dirty; the description is not read again.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 52 is accepted; any other id returns false.
        if (52 == variableId) {
            setHomeViewModel((HoldIntro) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHomeViewModel(@Nullable HoldIntro HomeViewModel) {
        this.vm = HomeViewModel;
        synchronized(this) {
            // Marks the text as dirty; the size is not recomputed for a new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and clear happen together under the lock, so a change during binding is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm
        HoldIntro vm = null;
        // vm.description
        java.lang.String vmDescription = null;
        // Scale
        android.databinding.ObservableFloat scale = null;
        // dimen.Dimens.px27
        float dimenDimensPx27 = 0f;
        // scale.getValue() * dimenDimensPx27
        float scaleGetValueDimenDimensPx27 = 0f;


        if ((dirtyFlags & 0x7L) != 0) {



                if ((dirtyFlags & 0x6L) != 0) {
                        // read vm
                        vm = this.vm;

                        if ((dirtyFlags & 0x6L) != 0) {

                                // With a null model the description stays null and a null text is
                                // set.
                                if (vm != null) {
                                    // read vm.description
                                    vmDescription = vm.description;
                                }
                        }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                        // read Theme.UI_SCALE
                        scale = Theme.UI_SCALE;
                        // Registering the scale as field 0 is what makes later scale changes call
                        // onScaleChanged.
                        updateRegistration(0, scale);


                        // read titleText.getResources().getDimension(R.dimen.px27)
                        dimenDimensPx27 = titleText.getResources().getDimension(R.dimen.px27);

                        // read scale.getValue() * dimenDimensPx27
                if(scale != null) {
                        // For a dimension of 20 px and a scale of 1.5 the size is 30 px; a null
                        // scale leaves the size at 0.
                        scaleGetValueDimenDimensPx27 = (scale.get()) * (dimenDimensPx27);
                }
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, vmDescription);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The value is passed as pixels, so no further unit conversion is implied here.
            DataBindingAdapters.setTextSizePx(this.titleText, scaleGetValueDimenDimensPx27);
        }
    }
}
