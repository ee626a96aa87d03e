/*
 * Applies the global UI scale to a tab item's row height, title text size and indicator size.
 * Theme.UI_SCALE is the only observed value, and its changes set bit 0x1 in mDirtyFlags.
 * invalidateAll sets 0x8 instead, and executeBindings re-applies all three sizes when either bit
 * is present. The item and position setters only store their values.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.intelligent.item.XingTaiPlaceholder;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

public class SimpleScaleBinding extends TabItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout mRootLayout;
    /**
     * Replaced by 0x8 when the constructor calls invalidateAll, and always read or written under
     * this object's lock.
     */
    private long mDirtyFlags = -1;

    public SimpleScaleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        // Only fieldId 0 sets the scale bit; any other id returns false without touching the
        // flags.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 22 and 33 are the only ones accepted. Any other id returns false, telling the caller
        // this binding has no such variable.
        if (22 == variableId) {
            setItem((XingTaiPlaceholder) variable);
        } else if (33 == variableId) {
            setPosition((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable XingTaiPlaceholder Item) {
        // Neither setter sets a dirty bit or requests a rebind, and executeBindings reads neither
        // field.
        this.detailData = Item;
    }

    public void setPosition(int Position) {
        this.selectedTab = Position;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        float uiScaleUiScale = 0;
        float uiScaleUiScaleIndicatorViewResourcesGetDimensionR_dimen_px31UiScaleGet = 0;
        float uiScaleUiScaleRootLayoutResourcesGetDimensionR_dimen_px97UiScaleGet = 0;
        float uiScaleUiScaleTitleTextResourcesGetDimensionR_dimen_px29UiScaleGet = 0;
        float uiScaleUiScaleIndicatorViewResourcesGetDimensionR_dimen_px8UiScaleGet = 0;

        // Taking and clearing the flags under one lock keeps a scale change that arrives mid-pass
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x9L) != 0) {
            // read Theme.UI_SCALE
            ObservableFloat UiScale = Theme.UI_SCALE;
            updateRegistration(0, UiScale);
            // read Theme.UI_SCALE.get()
            if (UiScale != null) {
                // A null Theme.UI_SCALE leaves the factor at 0, so all three sizes become 0.
                uiScaleUiScale = UiScale.get();
            }
            // Each size is a dimension resource times the factor. For example, a 20 px dimension
            // at scale 1.5 gives 30 px.
            uiScaleUiScaleTitleTextResourcesGetDimensionR_dimen_px29UiScaleGet = (titleText.getResources().getDimension(R.dimen.px29)) * (uiScaleUiScale);
            uiScaleUiScaleIndicatorViewResourcesGetDimensionR_dimen_px8UiScaleGet = (indicatorView.getResources().getDimension(R.dimen.px8)) * (uiScaleUiScale);
            uiScaleUiScaleRootLayoutResourcesGetDimensionR_dimen_px97UiScaleGet = (mRootLayout.getResources().getDimension(R.dimen.px97)) * (uiScaleUiScale);
            // The indicator gets two scaled values, px8 and then px31, passed in that order to
            // setScaleSize.
            uiScaleUiScaleIndicatorViewResourcesGetDimensionR_dimen_px31UiScaleGet = (uiScaleUiScale) * (indicatorView.getResources().getDimension(R.dimen.px31));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.mRootLayout, uiScaleUiScaleRootLayoutResourcesGetDimensionR_dimen_px97UiScaleGet);
            DataBindingAdapters.setTextSizePx(this.titleText, uiScaleUiScaleTitleTextResourcesGetDimensionR_dimen_px29UiScaleGet);
            DataBindingAdapters.setScaleSize(this.indicatorView, uiScaleUiScaleIndicatorViewResourcesGetDimensionR_dimen_px8UiScaleGet, uiScaleUiScaleIndicatorViewResourcesGetDimensionR_dimen_px31UiScaleGet);
        }
    }

    private SimpleScaleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed field slots, and slot 0 holds Theme.UI_SCALE.
        super(bindingComponent, root, 1
                , (TextView) bindings[2]
                , (View) bindings[1]
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleText.setTag(null);
        this.indicatorView.setTag(null);
        setRootTag(root);
        // Sets flag 0x8 and requests the first pass, which applies all three sizes.
        invalidateAll();
    }
}
