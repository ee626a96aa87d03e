/*
 * Drives a list screen built from a pull-refresh layout, its load view, a recycler view and an
 * empty-state view, using the shared theme map and a GongGaoViewModel. Three observables are
 * tracked as local fields: the theme as 0, the adapter's load state as 1 and the model's loading
 * status as 2. Each is registered again in executeBindings, and its change sets its own dirty bit
 * through onFieldChange. setGongGaoModel sets 0x8 and invalidateAll sets 0x10. executeBindings
 * tests combined masks, so a new model re-reads both observables and rebinds the adapter, while a
 * theme change touches only colours.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import cn.galvizo.level2.main.news.vm.GongGaoViewModel;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

import java.util.HashMap;

public class ZxGgFragBindingImpl extends GongGaoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;

    // dirty flags: 0x1 = theme, 0x2 = load state, 0x4 = status, 0x8 = view model, 0x10 = full rebind
    private  long dirtyFlags = -1;
    /**
     * mapBindings fills five slots: 0 the root layout, 1 the refresh layout, 2 the load view, 3
     * the recycler view and 4 the empty view.
     */
    public ZxGgFragBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private ZxGgFragBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching registration slots 0, 1 and 2 in
        // executeBindings.
        super(bindingComponent, root, 3
            , (YMRootEmptyView) bindings[4]
            , (RecyclerView) bindings[3]
            , (PullRefreshLoadView) bindings[2]
            , (PullRefreshConstraintLayout) bindings[1]
            );
        this.emptyView.setTag(null);
        this.recyclerView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 falls inside every mask in executeBindings, so the first pass registers
                // all observables and sets every view.
                dirtyFlags = 0x10;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id matches the slot passed to updateRegistration in executeBindings; unknown
        // ids report no change.
        switch (localFieldId) {
            case 0 :
                return onThemeChanged((android.databinding.ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onLoadStateChanged((cn.galvizo.widget.pullrefresh.provider.ObservableIntX) object, fieldId);
            case 2 :
                return onStatusChanged((ObservableIntX) object, fieldId);
        }
        return false;
    }

    private boolean onThemeChanged(android.databinding.ObservableField<HashMap<String, Integer>> Theme, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets the theme bit 0x1; returning true makes the base class request
            // a rebind.
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x1;
                }
                return true;
        }
        return false;
    }

    private boolean onLoadStateChanged(cn.galvizo.widget.pullrefresh.provider.ObservableIntX loadState, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets the load-state bit 0x2, which is part of mask 0x1a.
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x2;
                }
                return true;
        }
        return false;
    }

    private boolean onStatusChanged(ObservableIntX status, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets the status bit 0x4, which is part of mask 0x1c.
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x4;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // Only variable id 52 is handled; any other id returns false and leaves the model as it
        // is.
        if (52 == variableId) {
            setGongGaoModel((GongGaoViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGongGaoModel(@Nullable GongGaoViewModel GongGaoModel) {
        // Bit 0x8 set below falls inside masks 0x1a, 0x1c and 0x18, so a new model re-reads load
        // state and status and rebinds the recycler adapter.
        this.viewModel = GongGaoModel;
        synchronized(this) {
            dirtyFlags |= 0x8;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        cn.galvizo.level2.main.news.vm.GongGaoViewModel gongGaoModel = this.viewModel;
        ObservableIntX gongGaoModelStatus = null;
        GongGaoViewModel.GongGaoAdapter gongGaoModelProvider = null;
        int themeB16 = 0;
        int themeStyle = 0;
        int themeB2 = 0;
        // Mask 0x11 means theme bit or full rebind; a missing key or a null map gives 0 through
        // safeUnbox.
        if((dirtyFlags & 0x11L) != 0) {
                android.databinding.ObservableField<HashMap<String, Integer>> theme = Theme.t;
                updateRegistration(0, theme);
                java.util.HashMap<java.lang.String, java.lang.Integer> themeHashMap = null;
                if(theme != null) {
                        themeHashMap = theme.get();
                }
                java.lang.Integer themeB16JavaLangObjectNullSafeCast = null;
                java.lang.Integer themeStyleJavaLangObjectNullSafeCast = null;
                java.lang.Integer themeB2JavaLangObjectNullSafeCast = null;
                if(themeHashMap != null) {
                    themeB16JavaLangObjectNullSafeCast = themeHashMap.get("B16");
                    themeStyleJavaLangObjectNullSafeCast = themeHashMap.get("style");
                    themeB2JavaLangObjectNullSafeCast = themeHashMap.get("B2");
                }
                themeB16 = ViewDataBinding.safeUnbox(themeB16JavaLangObjectNullSafeCast);
                themeStyle = ViewDataBinding.safeUnbox(themeStyleJavaLangObjectNullSafeCast);
                themeB2 = ViewDataBinding.safeUnbox(themeB2JavaLangObjectNullSafeCast);
        }

        int status = 0;
        int loadStateGet = 0;
        // 0x1e is the union of the two inner masks, so both blocks are skipped when only the theme
        // bit is set.
        if((dirtyFlags & 0x1eL) != 0) {
                // Mask 0x1a means load state, model or full rebind. Example: a load-state change
                // alone gives flags 0x2; 0x2 & 0x1a is nonzero and 0x2 & 0x1c is zero, so only the
                // refresh layout's state is re-read and applied.
                if((dirtyFlags & 0x1aL) != 0) {
                        if(gongGaoModel != null) {
                                gongGaoModelProvider = gongGaoModel.adapter;
                        }
                        ObservableInt loadState = null;
                        if(gongGaoModelProvider != null) {
                                loadState = gongGaoModelProvider.loadState;
                        }
                        // With no model or adapter, null is registered, which drops the listener
                        // on the previous load state so it no longer triggers rebinds.
                        updateRegistration(1, loadState);
                        if(loadState != null) {
                                loadStateGet = loadState.get();
                        }
                }
                // Mask 0x1c means status, model or full rebind; status stays 0 when there is no
                // model or no status object.
                if((dirtyFlags & 0x1cL) != 0) {
                        if(gongGaoModel != null) {
                                gongGaoModelStatus = gongGaoModel.loadingState;
                        }
                        updateRegistration(2, gongGaoModelStatus);
                        if(gongGaoModelStatus != null) {
                                status = gongGaoModelStatus.get();
                        }
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.emptyView.setStat(status);
        }
        // Mask 0x18 means model or full rebind only. The provider read under 0x1a is current here
        // because 0x1a contains both of these bits.
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.bindRecyclerProvider(this.recyclerView, gongGaoModelProvider);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.rootLayout.setBackgroundColor(themeB16);
            this.loadView.setBackgroundColor(themeB2);
            this.loadView.setStyle(themeStyle);
        }
        // Uses the same 0x1a mask under which loadStateGet was read, so the refresh layout never
        // receives a stale default.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.refreshLayout.setStat(loadStateGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit still set, including one set during a pass, means another executeBindings is
        // due.
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
