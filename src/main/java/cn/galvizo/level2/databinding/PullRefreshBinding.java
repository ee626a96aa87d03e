/*
 * Binds a pull-to-refresh list screen to a JPViewModel. The recycler view gets the view model's
 * adapter, the refresh layout follows the adapter's stat value, the empty view follows the loading
 * state, and the load view takes its background and style from the theme colors. setViewModel and
 * the three observables each set a dirty bit, and executeBindings snapshots and clears the bits,
 * then updates only the views tied to changed values. The observables are registered inside
 * executeBindings, so their change callbacks start only after the first pass.
 */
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
import cn.galvizo.level2.main.news.vm.JPViewModel;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

import java.util.HashMap;

public class PullRefreshBinding extends JPNewsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout root;

    /**
     * Bits: 0x1 theme colors, 0x2 adapter stat, 0x4 loading state, 0x8 view model, 0x10 full
     * rebind.
     */
    private long dirtyFlags = -1L;

    public PullRefreshBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five bound views are expected: 0 the root ConstraintLayout, 1 the refresh layout, 2 the
        // load view, 3 the recycler view, 4 the empty view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PullRefreshBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (YMRootEmptyView) bindings[4]
                , (RecyclerView) bindings[3]
                , (PullRefreshLoadView) bindings[2]
                , (PullRefreshConstraintLayout) bindings[1]
        );
        this.emptyView.setTag(null);
        this.recyclerView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.loadView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings contains 0x10, so this refreshes all four bound child
            // views and re-registers all three observables.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> themeColors, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdapterStat(cn.galvizo.widget.pullrefresh.provider.ObservableIntX viewModelAdapterStat, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(ObservableIntX viewModelLoadingState, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeViewModelAdapterStat((cn.galvizo.widget.pullrefresh.provider.ObservableIntX) object, fieldId);
            case 2:
                return onChangeViewModelLoadingState((ObservableIntX) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 52 is accepted; any other id returns false.
        if (52 == variableId) {
            setViewModel((JPViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A new view model sets 0x8, which lies in masks 0x1a, 0x1c and 0x18. The adapter, stat and
     * loading state are therefore all read again and re-registered against the new model.
     */
    public void setViewModel(@Nullable JPViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock lets a change made during this pass mark
        // bits for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        JPViewModel viewModel = this.viewModel;
        int themeStyle = 0;
        int themeB2 = 0;
        JPViewModel.JPAdapter viewModelAdapter = null;
        int viewModelAdapterAdapterStatInvokeInvokeInvoke = 0;
        int emptyCodeViewModelLoadingStateInvokeInvokeInvoke = 0;
        ObservableIntX viewModelLoadingStateJavaLangObjectEmptyCode = null;

        if ((dirtyFlags & 0x11L) != 0) {
                ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
                updateRegistration(0, themeColors);
                HashMap<String, Integer> colorMap = themeColors != null ? themeColors.get() : null;
                // A missing map or key unboxes to 0 for both style and B2.
                themeStyle = ViewDataBinding.safeUnbox(colorMap != null ? colorMap.get("style") : null);
                themeB2 = ViewDataBinding.safeUnbox(colorMap != null ? colorMap.get("B2") : null);
        }
        if ((dirtyFlags & 0x1eL) != 0) {

                // Mask 0x1a covers stat changes, a new view model and full rebinds. Every case of
                // 0x18 also falls inside it, so the adapter used for the recycler below is always
                // read first.
                if ((dirtyFlags & 0x1aL) != 0) {
                        viewModelAdapter = viewModel != null ? viewModel.adapter : null;
                        ObservableInt viewModelAdapterStat = viewModelAdapter != null ? viewModelAdapter.stat : null;
                        // Registering local id 1 on the current stat object means a later change
                        // to it sets 0x2. With a null model or adapter, the stat is taken as 0.
                        updateRegistration(1, viewModelAdapterStat);
                        viewModelAdapterAdapterStatInvokeInvokeInvoke = (viewModelAdapterStat != null ? viewModelAdapterStat.get() : 0);
                }
                if ((dirtyFlags & 0x1cL) != 0) {

                        // A null view model gives loading state 0 for the empty view. Registering
                        // local id 2 here makes later changes set 0x4.
                        viewModelLoadingStateJavaLangObjectEmptyCode = (viewModel != null ? viewModel.loadingState : null);
                        updateRegistration(2, viewModelLoadingStateJavaLangObjectEmptyCode);
                        emptyCodeViewModelLoadingStateInvokeInvokeInvoke = (viewModelLoadingStateJavaLangObjectEmptyCode != null ? viewModelLoadingStateJavaLangObjectEmptyCode.get() : 0);
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.emptyView.setStat(emptyCodeViewModelLoadingStateInvokeInvokeInvoke);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // This runs only for a new view model or a full rebind, so the adapter is not bound
            // again when only its stat changes.
            BindingAdapters.bindRecyclerProvider(this.recyclerView, viewModelAdapter);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.loadView.setBackgroundColor(themeB2);
            this.loadView.setStyle(themeStyle);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.refreshLayout.setStat(viewModelAdapterAdapterStatInvokeInvokeInvoke);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This returns true while any bit, including one set after the last pass began, still
            // waits for executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
