/*
 * Binds a pull-to-refresh list screen to a ZFViewModel and to the theme colors in Theme.current.
 * setViewModel stores the model and sets bit 0x8. executeBindings observes the adapter's stat in
 * slot 1 and the model's state in slot 2, alongside the theme in slot 0. It applies the stat to
 * the refresh layout, the state to the empty view and the adapter to the RecyclerView. It also
 * applies B1, B2 and style to the backgrounds and the load view. A change in any observed source
 * sets only its own bit through onFieldChange, so later passes redo only the matching part.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.main.master.vm.ZFViewModel;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

public class PullRefreshMasterBinding extends ZFListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.support.constraint.ConstraintLayout mRootLayout;

    /**
     * Bit meanings: 0x1 theme, 0x2 adapter stat, 0x4 state, 0x8 view model, 0x10 full refresh; -1
     * starts with all of them set.
     */
    private long mDirtyFlags = -1L;

    public PullRefreshMasterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PullRefreshMasterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields, matching slots 0 to 2 in executeBindings.
        super(bindingComponent, root, 3
            , (cn.galvizo.level2.widget.YMRootEmptyView) bindings[4]
            , (cn.galvizo.widget.pullrefresh.PullRefreshLoadView) bindings[2]
            , (cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            );
        this.emptyView.setTag(null);
        this.mRootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.loadView.setTag(null);
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
            synchronized(this) {
                    // 0x10 is included in every mask in executeBindings, so the first pass after
                    // construction binds every view.
                    mDirtyFlags = 0x10L;
            }
            requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number is the slot passed to updateRegistration, so the two must stay in step.
        switch (localFieldId) {
            case 0 :
                return onChangeTheme((ObservableField<java.util.HashMap<String, java.lang.Integer>>) object, fieldId);
            case 1 :
                return onChangeLoadState((cn.galvizo.widget.pullrefresh.provider.ObservableIntX) object, fieldId);
            case 2 :
                return onChangeStatus((ObservableIntX) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTheme(ObservableField<java.util.HashMap<String, java.lang.Integer>> Theme, int fieldId) {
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
    private boolean onChangeLoadState(cn.galvizo.widget.pullrefresh.provider.ObservableIntX loadState, int fieldId) {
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
    private boolean onChangeStatus(ObservableIntX status, int fieldId) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 52 is handled, and its value must be a ZFViewModel or the cast throws; other ids
        // return false.
        if (52 == variableId) {
            setViewModel((ZFViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ZFViewModel ViewModel) {
        this.mZfViewModel = ViewModel;
        synchronized(this) {
            // OR preserves bits already pending, such as a theme change that has not yet been
            // bound.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot is taken and cleared under the lock; bits set after this point trigger
            // their own pass.
            mDirtyFlags = 0;
        }
            java.util.HashMap<String, java.lang.Integer> themeGetCurrent = null;
            java.lang.Integer themeGetCurrentColorB2 = null;
            int colorB2 = 0;
            int colorB1 = 0;
            java.lang.Integer themeGetCurrentColorStyle = null;
            java.lang.Integer themeGetCurrentColorB1 = null;
            int colorStyle = 0;
            cn.galvizo.level2.main.master.vm.ZFViewModel viewModel = mZfViewModel;
            cn.galvizo.level2.util.ObservableIntX vmStatus = null;
            int vmStatusGet = 0;
            cn.galvizo.level2.main.master.vm.ZFViewModel.ZFItemProvider vmAdapter = null;
            ObservableInt vmAdapterStat = null;
            int vmAdapterStatGet = 0;

        // Mask 0x11 means a theme change or a full refresh.
        if ((dirtyFlags & 0x11L) != 0x0L) {

                ObservableField<HashMap<String, Integer>> themeCurrent = Theme.current;
                updateRegistration(0, themeCurrent);

                if (themeCurrent != null) {
                    // read Theme.current
                    themeGetCurrent = themeCurrent.get();
                }


                if (themeGetCurrent != null) {
                    // read Theme.current.get(B1)
                    themeGetCurrentColorB1 = themeGetCurrent.get("B1");
                    // read Theme.current.get(style)
                    themeGetCurrentColorStyle = themeGetCurrent.get("style");
                    // read Theme.current.get(B2)
                    themeGetCurrentColorB2 = themeGetCurrent.get("B2");
                }


                // read Theme.current.get(B1)
                colorB1 = safeUnbox(themeGetCurrentColorB1);
                // read Theme.current.get(style)
                colorStyle = safeUnbox(themeGetCurrentColorStyle);
                // read Theme.current.get(B2)
                colorB2 = safeUnbox(themeGetCurrentColorB2);
        }
        // Mask 0x1e is any bit except the theme. The inner masks pair one source with the model
        // and full-refresh bits: 0x1a for the stat and 0x1c for the state. For example, a state
        // change alone sets 0x4; since 0x4 & 0x1c is nonzero and 0x4 & 0x1a is zero, only the
        // empty view is updated.
        if ((dirtyFlags & 0x1eL) != 0x0L) {
            if ((dirtyFlags & 0x1aL) != 0x0L) {

                if (viewModel != null) {
                    // read vm.adapter
                    vmAdapter = viewModel.adapter;
                }
                if (vmAdapter != null) {
                    // read vm.adapter.stat
                    vmAdapterStat = vmAdapter.stat;
                }
                // Passing a null stat removes the old slot 1 listener, so replacing the model or
                // adapter also replaces what is observed.
                updateRegistration(1, vmAdapterStat);

                if (vmAdapterStat != null) {
                    // read vm.adapter.stat.get()
                    vmAdapterStatGet = vmAdapterStat.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0x0L) {

                // Despite the variable's name, the status comes from the model's state field; it
                // stays 0 if the model or the field is null.
                if (viewModel != null) {
                    // read vm.status
                    vmStatus = viewModel.state;
                }
                updateRegistration(2, vmStatus);

                if (vmStatus != null) {
                    // read vm.status.get()
                    vmStatusGet = vmStatus.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x11L) != 0x0L) {

            // The empty view and the load view share B2, while the root gets B1; any missing key
            // yields 0.
            this.emptyView.setBackgroundColor(colorB2);
            this.mRootLayout.setBackgroundColor(colorB1);
            this.loadView.setStyle(colorStyle);
            this.loadView.setBackgroundColor(colorB2);
        }
        if ((dirtyFlags & 0x1cL) != 0x0L) {

            this.emptyView.setStat(vmStatusGet);
        }
        if ((dirtyFlags & 0x1aL) != 0x0L) {

            this.refreshLayout.setStat(vmAdapterStatGet);
        }
        // 0x18 is contained in 0x1a, so vmAdapter has always been read above whenever this runs.
        if ((dirtyFlags & 0x18L) != 0x0L) {

            app.binding.BindingAdapters.bindRecyclerProvider(this.recyclerView, vmAdapter);
        }
    }
}
