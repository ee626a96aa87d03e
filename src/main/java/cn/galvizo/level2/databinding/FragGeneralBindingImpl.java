package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import cn.galvizo.level2.main.news.vm.GeneralViewModel;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;
import cn.galvizo.widget.pullrefresh.provider.PullRefreshAdapter;

import java.util.HashMap;

/**
 * Binds the model's provider stat and loadingState plus the theme's loading style. Dirty bits
 * limit each pass to the views whose inputs changed.
 */
public class FragGeneralBindingImpl extends GeneralBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mRoot;
    // bit 0: theme colors, bit 1: provider stat, bit 2: loading state, bit 3: view model, bit 4: initial binding
    private long mDirtyFlags = -1;

    public FragGeneralBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 view slots, read as indices 0 to 4 by the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragGeneralBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 theme, 1 provider stat, 2 loadingState.
        super(bindingComponent, root, 3
                , (YMRootEmptyView) bindings[4]
                , (RecyclerView) bindings[3]
                , (PullRefreshLoadView) bindings[2]
                , (PullRefreshConstraintLayout) bindings[1]
        );
        this.emptyView.setTag(null);
        this.recyclerView.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.loadView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Sets only bit 4. Every mask includes 0x10, so the first pass runs all branches.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
        switch (variableId) {
            // 52 is the model's variable id. A value of another type fails the cast. Other ids
            // return false.
            case 52:
                setModel(((GeneralViewModel) variable));
                variableSet = true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable GeneralViewModel model) {
        this.viewModel = model;
        synchronized (this) {
            // Bit 3 re-reads the provider and loadingState and rebinds the recycler. The loading
            // style is not touched.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration.
        switch (localFieldId) {
            case 0:
                return onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeDataStat((cn.galvizo.widget.pullrefresh.provider.ObservableIntX) object, fieldId);
            case 2:
                return onChangeStat((ObservableIntX) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> Theme, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the binding dirty. Other ids return false.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDataStat(cn.galvizo.widget.pullrefresh.provider.ObservableIntX dataStat, int fieldId) {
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

    private boolean onChangeStat(ObservableIntX stat, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes during the pass set bits for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GeneralViewModel viewModel = this.viewModel;
        // 0x11 means a theme change or the initial pass. Only the style entry of the theme is used
        // here.
        long themeFlags = 0x11L & dirtyFlags;
        // Both start as null, so a null model registers null in slot 2, the empty view gets stat
        // 0, and the recycler gets a null provider.
        ObservableIntX viewModelStat = null;
        PullRefreshAdapter viewModelProvider = null;
        int Theme_StyleColor;
        if (themeFlags != 0) {
            ObservableField<HashMap<String, Integer>> theme = Theme.t;
            updateRegistration(0, theme);
            HashMap<String, Integer> TheTheme;
            if (theme != null) {
                TheTheme = theme.get();
            } else {
                TheTheme = null;
            }
            // A missing "style" key or a null theme map gives style 0.
            Theme_StyleColor = ViewDataBinding.safeUnbox(TheTheme != null ? TheTheme.get("style") : null);
        } else {
            Theme_StyleColor = 0;
        }
        int viewModelStatGet;
        int viewModelProviderStatGet;
        if ((dirtyFlags & 0x1eL) != 0) {
            // 0x1a means a provider stat change, a new model or the initial pass.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.provider
                    viewModelProvider = viewModel.adapter;
                } else {
                    viewModelProvider = null;
                }
                ObservableInt viewModelProviderStat;
                if (viewModelProvider != null) {
                    // read viewModel.provider.stat
                    viewModelProviderStat = viewModelProvider.stat;
                } else {
                    viewModelProviderStat = null;
                }
                // Re-registered each pass so slot 1 tracks the stat of the current provider.
                updateRegistration(1, viewModelProviderStat);
                if (viewModelProviderStat != null) {
                    viewModelProviderStatGet = viewModelProviderStat.get();
                } else {
                    viewModelProviderStatGet = 0;
                }
            } else {
                viewModelProvider = null;
                viewModelProviderStatGet = 0;
            }
            // 0x1c means a loadingState change, a new model or the initial pass.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.loadingState
                    viewModelStat = viewModel.loadingState;
                }
                updateRegistration(2, viewModelStat);
                if (viewModelStat != null) {
                    viewModelStatGet = viewModelStat.get();
                } else {
                    viewModelStatGet = 0;
                }
            } else {
                viewModelStatGet = 0;
            }
        } else {
            viewModelProviderStatGet = 0;
            viewModelStatGet = 0;
        }

        if ((dirtyFlags & 0x1cL) != 0) {
            this.emptyView.setStat(viewModelStatGet);
        }
        // Only a new model or the initial pass reattaches the provider.
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.bindRecyclerProvider(this.recyclerView, viewModelProvider);
        }
        if (themeFlags != 0) {
            this.loadView.setStyle(Theme_StyleColor);
        }
        // Runs on a provider stat change, a new model or the initial pass. With no provider the
        // stat is 0.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.refreshLayout.setStat(viewModelProviderStatGet);
        }
    }

}
