/*
 * Keeps the search screen's views in step with the shared theme colour map, the global UI scale
 * and the bound search view model. Observed changes and setter calls only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes those bits under the lock and re-applies only
 * the view groups whose mask matches. Bit 0x1 marks the theme map, 0x2 the UI scale, 0x4 the view
 * model, and 0x8 a full refresh that matches every mask. The constructor maps the four views,
 * clears their tags and calls invalidateAll, so the first pass sets everything.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.search.CommSearchViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;

public class CommSearchBinding extends CommSearchActivityBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout mRootLayout;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x8 before any pass runs.
     * Every read and write of it in this class happens while holding this object's lock.
     */
    private long mDirtyFlags = -1;

    public CommSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of mapped views, unpacked by the private constructor as root at
        // index 0, title bar at 1, search input at 2 and result list at 3.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 for Theme.t
        // and 1 for Theme.UI_SCALE. Any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeThemeMap(
                        (android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object,
                        fieldId);
            case 1:
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }

    private boolean onChangeThemeMap(
            android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeMap,
            int fieldId) {
        // Only fieldId 0 marks the theme bit; any other id returns false and leaves the flags as
        // they are.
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

    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than OR-ed, because 0x8 alone passes every mask tested
            // in executeBindings.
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
        // 52 is the only variable id accepted, and it is the same id passed to
        // notifyPropertyChanged in setViewModel.
        if (52 == variableId) {
            setViewModel((cn.galvizo.level2.search.CommSearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.galvizo.level2.search.CommSearchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 makes the next pass fetch the result provider again. The field is written
            // before the lock is taken, so the pass reads whichever view model was set last.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        float uiScaleUiScaleSearchInputResourcesGetDimensionR_dimen_S7UiScaleGet = 0;
        float uiScaleUiScaleSearchInputResourcesGetDimensionR_dimen_px75UiScaleGet = 0;
        // screen scale
        ObservableFloat uiScale = null;
        DataProvider viewModelA = null;
        java.util.HashMap<java.lang.String, java.lang.Integer> tGet = null;
        float uiScaleFloat = 0;

        // Copying and clearing the flags in one locked step means a change arriving during the
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        CommSearchViewModel viewModel = this.viewModel;

        int t_T3 = 0;
        int t_C7 = 0;
        int tGetB6 = 0;
        int tGetB1 = 0;
        int tGetT8 = 0;
        int tGetSp37 = 0;

        if ((dirtyFlags & 0x9L) != 0) {
            // read Theme.t
            android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> t = Theme.t;

            // Registering slot 0 routes later changes of Theme.t to onFieldChange, which sets bit
            // 0x1.
            updateRegistration(0, t);

            // read Theme.t.get()
            if (t != null) {
                tGet = t.get();
            }

            java.lang.Integer b6 = null;
            java.lang.Integer b1 = null;
            java.lang.Integer t8 = null;
            java.lang.Integer sp37 = null;
            if (tGet != null) {
                b6 = tGet.get("B6");
                b1 = tGet.get("B1");
                t8 = tGet.get("T8");
                sp37 = tGet.get("SP37");
            }
            // A key missing from the map, or a null map, unboxes to 0, so that view gets colour 0,
            // which is fully transparent.
            tGetB6 = ViewDataBinding.safeUnbox(b6);
            tGetB1 = ViewDataBinding.safeUnbox(b1);
            tGetT8 = ViewDataBinding.safeUnbox(t8);
            tGetSp37 = ViewDataBinding.safeUnbox(sp37);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // read Theme.UI_SCALE
            uiScale = Theme.UI_SCALE;
            updateRegistration(1, uiScale);

            // read Theme.UI_SCALE.get()
            if (uiScale != null) {
                // If Theme.UI_SCALE is null, the factor stays 0, and every size computed below
                // becomes 0.
                uiScaleFloat = uiScale.get();
            }

            // Each size is a dimension resource times the live factor. For example, a 40 px
            // dimension at scale 1.5 becomes 60 px.
            uiScaleUiScaleSearchInputResourcesGetDimensionR_dimen_S7UiScaleGet = (searchInput.getResources().getDimension(R.dimen.S7)) * (uiScaleFloat);
            uiScaleUiScaleSearchInputResourcesGetDimensionR_dimen_px75UiScaleGet = (searchInput.getResources().getDimension(R.dimen.px75)) * (uiScaleFloat);
        }
        // Theme.T3 and Theme.C7 are plain static reads with no registration, so new values show
        // only after invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            t_T3 = cn.galvizo.level2.util.Theme.T3;
            t_C7 = cn.galvizo.level2.util.Theme.C7;
        }
        // With no view model the provider stays null, and that null is still passed to
        // bindRecyclerProvider whenever bit 0x4 or 0x8 is set.
        if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
            viewModelA = viewModel.getResultProvider();
        }

        if ((dirtyFlags & 0x9L) != 0) {
            this.searchInput.setHintTextColor(tGetSp37);
            this.mRootLayout.setBackgroundColor(tGetB1);
            this.titleBar.setBackgroundColor(tGetB6);
            this.titleBar.setTextColor(tGetT8);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // the drawable scale takes the raw UI scale factor
            cn.galvizo.level2.util.DataBindingAdapters.setDrawableScale(this.searchInput, uiScaleFloat);
            cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.searchInput, uiScaleUiScaleSearchInputResourcesGetDimensionR_dimen_px75UiScaleGet);
            DataBindingAdapters.setTextSizePx(this.searchInput, uiScaleUiScaleSearchInputResourcesGetDimensionR_dimen_S7UiScaleGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.searchInput.setTextColor(t_T3);
            // Builds the input's background from the trans colour resource, Theme.C7 and fixed
            // numbers. Like the title bar call after it, this runs only on a full refresh.
            cn.galvizo.widget.nodrawables.Drawables.setViewBackground(this.searchInput, 0, ViewDataBinding.getColorFromResource(this.searchInput, R.color.trans), t_C7, 1.0F, 0, 0.0F, 0.0F, 5.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, 0);

            this.titleBar.setTranslucentStatusEnable(true);
        }

        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.bindRecyclerProvider(this.resultList, viewModelA);
        }
    }

    private CommSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed field slots, matching slots 0 and 1 used with
        // updateRegistration.
        super(bindingComponent, root, 2
                , (EditText) bindings[2]
                , (RecyclerView) bindings[3]
                , (TitleBar) bindings[1]
        );
        // Clears the view tags that mapBindings used to locate these views.
        this.searchInput.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.resultList.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        // Sets flag 0x8 and requests the first pass, which fills every view.
        invalidateAll();
    }
}
