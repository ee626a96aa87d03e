/*
 * Binds a titled page with pull-to-refresh, a recycler list and an empty-state view to a
 * ZdlhAuthHasViewModel and the shared Theme.t colors. The model supplies the list adapter, the
 * title and two ObservableIntX states: loadingState drives refreshLayout and emptyState drives
 * emptyView. In mDirtyFlags, bit 1 marks colors, 2 the loading state, 4 the empty state, 8 a new
 * model and 16 a full invalidate. executeBindings snapshots and clears the bits, re-registers
 * whichever observables its masks select, and updates only the views that depend on them.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

public class ZdlhAuthHasBinding extends ZdlhAuthBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These two ids fill slots 5 and 6, which become the CoordinatorLayout and the
        // AppBarLayout passed to super.
        sViewsWithIds.put(R.id.AuthHasCoorscrv, 5);
        sViewsWithIds.put(R.id.zdlhAuthHasAppbar, 6);
    }

    public ZdlhAuthHasBinding(@Nullable android.databinding.DataBindingComponent bindingComponent,
                              @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ZdlhAuthHasBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // Three observable local fields: 0 is the color map, 1 the loading state and 2 the empty
        // state, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
                , (android.support.design.widget.CoordinatorLayout) bindings[5], (cn.galvizo.level2.widget.YMRootEmptyView) bindings[4], (cn.galvizo.widget.pullrefresh.PullRefreshLoadView) bindings[2]
                , (cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout) bindings[0], (android.support.v7.widget.RecyclerView) bindings[3], (cn.galvizo.level2.widget.TitleBar) bindings[1]
                , (android.support.design.widget.AppBarLayout) bindings[6]
        );
        this.emptyView.setTag(null);
        this.loadView.setTag(null);
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 matches every mask below (0x18, 0x11, 0x1e, 0x1a, 0x1c, 0x10), so a full pass
            // reads the model, both states and the colors.
            mDirtyFlags = 16;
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
        // Only variable id 52, the view model, is accepted; any other id returns false.
        if (52 == variableId) {
            setAuthViewModel((cn.galvizo.level2.zdlh.vm.ZdlhAuthHasViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAuthViewModel(@Nullable cn.galvizo.level2.zdlh.vm.ZdlhAuthHasViewModel authViewModel) {
        this.mAuthViewModel = authViewModel;
        synchronized (this) {
            // Bit 8 is in masks 0x18, 0x1a and 0x1c, so a new model re-reads the adapter, the
            // title and both state observables.
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onColorMapChanged((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
            case 1:
                // Both state fields are ObservableIntX, and each reaches its own handler, which
                // sets its own bit.
                return onListStatChanged((ObservableIntX) object, fieldId);
            case 2:
                return onBarStatChanged((ObservableIntX) object, fieldId);
        }
        return false;
    }

    private boolean onColorMapChanged(
            android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> colorMap,
            int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1;
                }
                return true;
            }
            default:
                return false;
        }
    }

    private boolean onListStatChanged(
            ObservableIntX listStat,
            int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 2;
                }
                return true;
            }
            default:
                return false;
        }
    }

    private boolean onBarStatChanged(
            ObservableIntX barStat,
            int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 4;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int authViewModelListStatGet = 0;
        // The model is read once, outside the lock; a setter running mid-pass sets bit 8 again for
        // the next pass.
        cn.galvizo.level2.zdlh.vm.ZdlhAuthHasViewModel authViewModel = mAuthViewModel;
        android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> themeColors = null;
        java.util.HashMap<java.lang.String, java.lang.Integer> colorMap = null;
        app.binding.DataProvider authViewModelListItemLayout = null;
        int androidDatabindingViewDataBindingLColormapGetB21 = 0;
        int androidDatabindingViewDataBindingLColormapGetStyle = 0;
        android.databinding.ObservableInt authViewModelListStat = null;
        java.lang.Integer colormapGetStyle = null;
        int authViewModelBarStatGet = 0;
        java.lang.Integer colormapGetT8 = null;
        java.lang.Integer colormapGetB6 = null;
        java.lang.Integer colormapGetB21 = null;
        android.databinding.ObservableInt authViewModelBarStat = null;
        java.lang.String authViewModelTitle = null;
        int androidDatabindingViewDataBindingLColormapGetB6 = 0;
        int androidDatabindingViewDataBindingLColormapGetT8 = 0;

        // Adapter and title depend only on the model (bit 8) or a full invalidate (bit 16).
        if ((dirtyFlags & 0x18L) != 0) {

            if (authViewModel != null) {
                authViewModelListItemLayout = authViewModel.adapter;
                authViewModelTitle = authViewModel.title;
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            themeColors = Theme.t;
            updateRegistration(0, themeColors);
            if (themeColors != null) {
                colorMap = themeColors.get();
            }
            // A missing key, or a null map, leaves its Integer null, which safeUnbox turns into 0.
            if (colorMap != null) {
                colormapGetB6 = colorMap.get("B6");
                colormapGetStyle = colorMap.get("style");
                colormapGetB21 = colorMap.get("B21");
                colormapGetT8 = colorMap.get("T8");
            }
            androidDatabindingViewDataBindingLColormapGetB6 = safeUnbox(colormapGetB6);
            androidDatabindingViewDataBindingLColormapGetStyle = safeUnbox(colormapGetStyle);
            androidDatabindingViewDataBindingLColormapGetB21 = safeUnbox(colormapGetB21);
            androidDatabindingViewDataBindingLColormapGetT8 = safeUnbox(colormapGetT8);
        }
        // This outer mask groups bits 2, 4, 8 and 16 so that both state reads below are skipped
        // when only the colors changed.
        if ((dirtyFlags & 0x1eL) != 0) {


            if ((dirtyFlags & 0x1aL) != 0) {

                if (authViewModel != null) {
                    authViewModelListStat = authViewModel.loadingState;
                }
                // This call is outside the null check on purpose of effect: with no model it
                // registers null, which drops the listener on the previous model's loadingState.
                updateRegistration(1, authViewModelListStat);


                if (authViewModelListStat != null) {
                    // For example, a loadingState change sets dirty to 2. That matches 0x1a but
                    // not 0x1c, so only refreshLayout.setStat gets the new value.
                    authViewModelListStatGet = authViewModelListStat.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (authViewModel != null) {
                    authViewModelBarStat = authViewModel.emptyState;
                }
                updateRegistration(2, authViewModelBarStat);


                if (authViewModelBarStat != null) {
                    // When the model or its emptyState is null, the state passed to emptyView
                    // stays 0.
                    authViewModelBarStatGet = authViewModelBarStat.get();
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.emptyView.setStat(authViewModelBarStatGet);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.loadView.setBackgroundColor(androidDatabindingViewDataBindingLColormapGetB21);
            // The integer under the style key goes to loadView.setStyle as is; it is 0 when the
            // key is absent.
            this.loadView.setStyle(androidDatabindingViewDataBindingLColormapGetStyle);
            this.refreshLayout.setBackgroundColor(androidDatabindingViewDataBindingLColormapGetB21);
            this.titleBar.setBackgroundColor(androidDatabindingViewDataBindingLColormapGetB6);
            this.titleBar.setTextColor(androidDatabindingViewDataBindingLColormapGetT8);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.refreshLayout.setStat(authViewModelListStatGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // A null model passes a null provider and a null title, because both locals stay null.
            BindingAdapters.bindRecyclerProvider(this.recyclerView, authViewModelListItemLayout);
            this.titleBar.setTitle(authViewModelTitle);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only a full invalidate (bit 16) enables the translucent status bar; other changes
            // leave it as it is.
            this.titleBar.setTranslucentStatusEnable(true);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
