/*
 * Keeps one search-and-list screen in step with its view model and with global theme values by
 * turning observable changes into dirty bits and applying only the matching view updates. The
 * constructor maps the 18 tagged views, clears their tags and calls invalidateAll, so the first
 * pass binds everything. Changes arrive through setViewModel or, for the five observables
 * registered during a pass, through onFieldChange; each sets a bit in mDirtyFlags and schedules a
 * rebind. executeBindings then takes and clears the bits under a lock, reads the view model and
 * Theme only for the groups whose mask matches, and pushes the results to the views.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.longhu.vm.YingyebuViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;
import cn.galvizo.widget.pullrefresh.provider.PullRefreshAdapter;

import java.util.HashMap;

public class YingyebuFragBindingImpl extends YingyebuFragBinding {

    /**
     * Both tables are null, so the layout has no included layouts and no views located by id
     * alone; every view comes from its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Views used only inside this binding. Each one is taken from the bindings slot matching the
     * number in its name, for example mboundView10 from slot 10.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.view.View mboundView12;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.view.View mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * Bit map: 0x1 UI scale, 0x2 list progress, 0x4 search-text flag, 0x8 theme color map, 0x10
     * empty state, 0x20 view model, 0x40 full refresh. Every mask tested in executeBindings
     * includes 0x40, so a full refresh runs every group.
     */
    private long mDirtyFlags = -1L;

    public YingyebuFragBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots cover indexes 0 to 17, which the private constructor reads by position.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private YingyebuFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order fixes which view lands in which field: 17 empty view, 3 input, 7 grid, 4
        // image, 14 refresh layout, 15 load view, 13 first list and 16 second list. The 5 is the
        // number of observable slots handled in onFieldChange.
        super(bindingComponent, root, 5, (cn.galvizo.level2.widget.YMRootEmptyView) bindings[17], (android.widget.EditText) bindings[3], (android.widget.GridView) bindings[7], (android.widget.ImageView) bindings[4], (cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout) bindings[14], (cn.galvizo.widget.pullrefresh.PullRefreshLoadView) bindings[15], (android.support.v7.widget.RecyclerView) bindings[13], (android.support.v7.widget.RecyclerView) bindings[16]);
        // Clearing the tags the binding used to find each view leaves them free for other use.
        this.emptyView.setTag(null);
        this.searchInput.setTag(null);
        this.gridView.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.refreshLayout.setTag(null);
        this.loadView.setTag(null);
        this.recyclerView.setTag(null);
        this.secondRecyclerView.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, because the pass it schedules touches all of them.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the bits, since 0x40 alone already selects every group.
            mDirtyFlags = 0x40L;
        }
        // The rebind is scheduled, not run here, so several changes before the next frame collapse
        // into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one left by a change that arrived mid-pass, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 UI scale, 1 list
        // progress, 2 search-text flag, 3 color map, 4 empty state.
        switch (localFieldId) {
            case 0 :
                return onChangeUiScale((android.databinding.ObservableFloat) object, fieldId);
            case 1 :
                return onChangeViewModelProgress((cn.galvizo.widget.pullrefresh.provider.ObservableIntX) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelColorMap((android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>>) object, fieldId);
            case 4 :
                return onChangeViewModelPadding((cn.galvizo.level2.util.ObservableIntX) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind is requested.
        return false;
    }
    private boolean onChangeUiScale(android.databinding.ObservableFloat Theme_UI_SCALE, int fieldId) {
        // Only field id 0, a change of the whole observable value, marks the binding dirty; other
        // ids are ignored. The same rule holds in the four handlers below.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgress(cn.galvizo.widget.pullrefresh.provider.ObservableIntX viewModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(android.databinding.ObservableBoolean viewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelColorMap(android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> viewModelColorMap, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPadding(cn.galvizo.level2.util.ObservableIntX viewModelPadding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean _z = true;
        // Only variable id 52 is accepted; any other id returns false so the caller knows the
        // binding did not take it.
        if (52 == variableId) {
            setViewModel((cn.galvizo.level2.longhu.vm.YingyebuViewModel) variable);
        }
        else {
            _z = false;
        }
        return _z;
    }

    public void setViewModel(@Nullable cn.galvizo.level2.longhu.vm.YingyebuViewModel viewModel) {
        // A null view model is allowed. The next pass then leaves every view-model value at its
        // default, such as progress 0 and search text false.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x20 lies in masks 0x60, 0x62, 0x64 and 0x70, so swapping the view model rebinds
            // the adapters, progress, visibility and empty state together.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step, so a change that arrives during the pass
        // sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<HashMap<String, Integer>> viewModelColorMap = null;
        HashMap<String, Integer> viewModelColorMapGet = null;
        boolean viewModelLoadingBoolean = false;
        ObservableBoolean viewModelLoading = null;
        int viewModelProgressGet = 0;
        ObservableInt viewModelProgress = null;
        YingyebuViewModel.SearchAdapter viewModelSearchAdapter = null;
        ObservableInt viewModelPadding = null;
        Integer viewModelColorMapGetB2 = null;
        int padding = 0;
        Integer viewModelColorMapGetStyle = null;
        int B2ColorRes = 0;
        int colorStyle = 0;
        boolean viewModelLoadingBooleanZeroTwo = false;
        float scale = 0;
        Integer viewModelColorMapGetT3Color = null;
        float mboundView10TextSizePx = 0;
        float mboundView11TextSizePx = 0;
        float S8TextSizePx = 0;
        int mColorL2Color = 0;
        float mboundView8TextSizePx = 0;
        float mboundView9TextSizePx = 0;
        float px75Px = 0;
        int viewVisibileToNotShow = 0;
        float px36Px = 0;
        int viewVisibilityToShowNoShowCC = 0;
        int mColorB1Color = 0;
        int mColorT3Color = 0;
        DataProvider viewModelHolderAdapterProvider = null;
        int T3ColorRes = 0;
        PullRefreshAdapter viewModelViewAdapterProvider = null;
        int mColorT4Color = 0;

        ObservableFloat Theme_UI_SCALE = Theme.UI_SCALE;
        // The field is copied once so the whole pass works with one view model even if
        // setViewModel runs meanwhile.
        YingyebuViewModel viewModel = this.viewModel;
        // Runs on a full refresh or a UI scale change. Each dimension resource is multiplied by
        // the current scale; for example 40 px at scale 1.5 gives 60 px.
        if ((dirtyFlags & 0x41L) != 0) {

            // Registering slot 0 on each pass keeps this binding listening to the current UI_SCALE
            // object.
            updateRegistration(0, Theme_UI_SCALE);


            // If UI_SCALE is null the scale stays 0, so every scaled size and text size below
            // becomes 0.
            if (Theme_UI_SCALE != null) {
                // read Theme.UI_SCALE.get()
                scale = Theme_UI_SCALE.get();
            }


            // read resources.getDimension(R.dimen.px36)*Theme.UI_SCALE.get()
            px36Px = this.imageView.getResources().getDimension(R.dimen.px36) * scale;
            // read resources.getDimension(R.dimen.S5)*Theme.UI_SCALE.get()
            mboundView11TextSizePx = this.mboundView11.getResources().getDimension(R.dimen.S5) * scale;
            // read resources.getDimension(R.dimen.S8)*Theme.UI_SCALE.get()
            S8TextSizePx = this.searchInput.getResources().getDimension(R.dimen.S8) * scale;
            // read resources.getDimension(R.dimen.S5)*Theme.UI_SCALE.get()
            mboundView10TextSizePx = this.mboundView10.getResources().getDimension(R.dimen.S5) * scale;
            // read resources.getDimension(R.dimen.S6)*Theme.UI_SCALE.get()
            mboundView9TextSizePx = this.mboundView9.getResources().getDimension(R.dimen.S6) * scale;
            // read resources.getDimension(R.dimen.S6)*Theme.UI_SCALE.get()
            mboundView8TextSizePx = this.mboundView8.getResources().getDimension(R.dimen.S6) * scale;
            // read resources.getDimension(R.dimen.px75)*Theme.UI_SCALE.get()
            px75Px = this.searchInput.getResources().getDimension(R.dimen.px75) * scale;
        }
        // These four Theme colors are plain reads with no registration, so they are picked up only
        // on a full refresh.
        if ((dirtyFlags & 0x40L) != 0) {

            // read Theme.B1
            mColorB1Color = Theme.B1;
            // read Theme.T4
            mColorT4Color = Theme.T4;
            // read Theme.L2
            mColorL2Color = Theme.L2;
            // read Theme.T3
            mColorT3Color = Theme.T3;
        }
        // Runs on a full refresh, a view model change or a progress change. listProvider is read
        // here but also used by the 0x60 adapter block; any bit of 0x60 also matches 0x62, so it
        // is always loaded when that block needs it.
        if ((dirtyFlags & 0x62L) != 0) {

            if(viewModel != null) {
                // read viewModel.viewAdapterProvider
                viewModelViewAdapterProvider = viewModel.listProvider;
            }


            if(viewModelViewAdapterProvider != null) {
                // read viewModel.viewAdapterProvider.progress
                viewModelProgress = viewModelViewAdapterProvider.progress;
            }


            // Registering slot 1 again each pass moves the listener to the progress object of the
            // current provider when either one is swapped.
            updateRegistration(1, viewModelProgress);


            if(viewModelProgress != null) {
                // read viewModel.viewAdapterProvider.progress.get()
                viewModelProgressGet = viewModelProgress.get();
            }
        }
        // The search-text flag decides which of the two list areas is visible.
        if ((dirtyFlags & 0x64L) != 0) {

            if(viewModel != null) {
                // read viewModel.loading
                viewModelLoading = viewModel.hasSearchText;
            }


            updateRegistration(2, viewModelLoading);


            if(viewModelLoading != null) {
                // read viewModel.loading.get()
                viewModelLoadingBoolean = viewModelLoading.get();
            }


            // The negated flag drives the opposite set of views, so exactly one side is VISIBLE
            // and the other GONE.
            viewModelLoadingBooleanZeroTwo = (viewModelLoadingBoolean) == (false);
            if ((dirtyFlags & 0x64L) != 0) {
                if(viewModelLoadingBoolean) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if(viewModelLoadingBooleanZeroTwo) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


            // read (viewModel.loading.get())?(View.VISIBLE):(View.GONE)
            viewVisibilityToShowNoShowCC = ((viewModelLoadingBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


            // read (!viewModel.loading.get())?(View.VISIBLE):(View.GONE)
            viewVisibileToNotShow = ((viewModelLoadingBooleanZeroTwo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Both adapters change only with the view model itself, so they are re-read only on bits
        // 0x20 or 0x40.
        if ((dirtyFlags & 0x60L) != 0) {

            if(viewModel != null) {
                // read viewModel.holderAdapterProvider
                viewModelHolderAdapterProvider = viewModel.navAdapter;
                // read viewModel.searchAdapter
                viewModelSearchAdapter = viewModel.searchAdapter;
            }
        }
        // Runs on a full refresh or when the theme color map changes.
        if ((dirtyFlags & 0x48L) != 0) {

            // read Theme.t
            viewModelColorMap = Theme.t;

            // Slot 3 keeps the color map observed, so a theme change rebinds only this group and
            // the matching view updates.
            updateRegistration(3, viewModelColorMap);


            if(viewModelColorMap != null) {
                // read Theme.t.get()
                viewModelColorMapGet = viewModelColorMap.get();
            }


            // A missing map or a missing key leaves the Integer null, and safeUnbox turns it into
            // 0, which as a color int is fully transparent.
            if(viewModelColorMapGet != null) {
                // read Theme.t.get().get("B2")
                viewModelColorMapGetB2 = viewModelColorMapGet.get("B2");
                // read Theme.t.get().get("style")
                viewModelColorMapGetStyle = viewModelColorMapGet.get("style");
                // read Theme.t.get().get("T3")
                viewModelColorMapGetT3Color = viewModelColorMapGet.get("T3");
            }


            // read Theme.t.get().get("B2")
            B2ColorRes = ViewDataBinding.safeUnbox(viewModelColorMapGetB2);
            // read Theme.t.get().get("style")
            colorStyle = ViewDataBinding.safeUnbox(viewModelColorMapGetStyle);
            // read Theme.t.get().get("T3")
            T3ColorRes = ViewDataBinding.safeUnbox(viewModelColorMapGetT3Color);
        }
        // Runs on a full refresh, a view model change or an empty-state change.
        if ((dirtyFlags & 0x70L) != 0) {

            if(viewModel != null) {
                // read viewModel.padding
                viewModelPadding = viewModel.emptyState;
            }


            updateRegistration(4, viewModelPadding);


            if(viewModelPadding != null) {
                // read viewModel.padding.get()
                padding = viewModelPadding.get();
            }
        }
        // The grid gets navAdapter, the first list gets searchAdapter and the second list gets
        // listProvider, whose progress drives the refresh layout below.
        if ((dirtyFlags & 0x60L) != 0) {

            BindingAdapters.bindAdapterProvider(this.gridView, viewModelHolderAdapterProvider);
            BindingAdapters.bindRecyclerProvider(this.recyclerView, viewModelSearchAdapter);
            BindingAdapters.bindRecyclerProvider(this.secondRecyclerView, viewModelViewAdapterProvider);
        }
        // Visibility is applied on every run of the 0x64 group, since the two values always come
        // as a pair.
        if ((dirtyFlags & 0x64L) != 0) {

            this.mboundView5.setVisibility(viewVisibileToNotShow);
            this.refreshLayout.setVisibility(viewVisibileToNotShow);
            this.recyclerView.setVisibility(viewVisibilityToShowNoShowCC);
        }
        // Fixed theme colors apply only on a full refresh, as they are read only then.
        if ((dirtyFlags & 0x40L) != 0) {

            BindingAdapters.setTextColorRes(this.searchInput, mColorT4Color);
            this.gridView.setBackgroundColor(mColorB1Color);
            this.mboundView1.setBackgroundColor(mColorB1Color);
            BindingAdapters.setTextColorRes(this.mboundView10, mColorT3Color);
            BindingAdapters.setTextColorRes(this.mboundView11, mColorT3Color);
            this.mboundView12.setBackgroundColor(mColorL2Color);
            // The slot 2 container's background is built from the transparent color resource and
            // the L2 theme color, and like the colors around it is rebuilt only on a full refresh.
            Drawables.setViewBackground(this.mboundView2, 0, ViewDataBinding.getColorFromResource(this.mboundView2, R.color.trans), mColorL2Color, 1.0F, 0, 0.0F, 0.0F, 5.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, 0);
            this.mboundView6.setBackgroundColor(mColorL2Color);
            BindingAdapters.setTextColorRes(this.mboundView8, mColorT3Color);
            BindingAdapters.setTextColorRes(this.mboundView9, mColorT3Color);
        }
        // These three values come from the observed color map, so they follow theme changes
        // without a full refresh.
        if ((dirtyFlags & 0x48L) != 0) {

            this.searchInput.setHintTextColor(T3ColorRes);
            this.loadView.setBackgroundColor(B2ColorRes);
            this.loadView.setStyle(colorStyle);
        }
        // Sizes are set in pixels that are already scaled. The drawable scale gets the raw factor,
        // and the image uses the same value for width and height.
        if ((dirtyFlags & 0x41L) != 0) {

            DataBindingAdapters.setDrawableScale(this.searchInput, scale);
            DataBindingAdapters.setScaleHeight(this.searchInput, px75Px);
            DataBindingAdapters.setTextSizePx(this.searchInput, S8TextSizePx);
            DataBindingAdapters.setScaleSize(this.imageView, px36Px, px36Px);
            DataBindingAdapters.setTextSizePx(this.mboundView10, mboundView10TextSizePx);
            DataBindingAdapters.setTextSizePx(this.mboundView11, mboundView11TextSizePx);
            DataBindingAdapters.setTextSizePx(this.mboundView8, mboundView8TextSizePx);
            DataBindingAdapters.setTextSizePx(this.mboundView9, mboundView9TextSizePx);
        }
        // Shares the 0x62 mask with the read of progress, so the refresh layout always gets the
        // value read in this pass.
        if ((dirtyFlags & 0x62L) != 0) {

            this.refreshLayout.setStat(viewModelProgressGet);
        }
        // Shares the 0x70 mask with the read of emptyState, so the empty view gets that value, or
        // 0 when no state object is reachable.
        if ((dirtyFlags & 0x70L) != 0) {

            this.emptyView.setStat(padding);
        }
    }
}
