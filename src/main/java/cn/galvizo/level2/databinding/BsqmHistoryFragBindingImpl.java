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
import cn.galvizo.level2.main.master.vm.BsqmHistoryVm;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;
import cn.galvizo.widget.pullrefresh.provider.PullRefreshAdapter;

import java.util.HashMap;

/**
 * Binds the history list: theme background and load-view style, empty-view and refresh states, and
 * the list's adapter. Dirty bits: 0x1 theme map, 0x2 adapter status (local field 1), 0x4 view
 * model state (local field 2), 0x8 view model, 0x10 full rebind.
 */
public class BsqmHistoryFragBindingImpl extends BsqmHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public BsqmHistoryFragBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views, indices 0 to 4. Index 0 is the root layout held here; the rest go to the
        // base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BsqmHistoryFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable local fields, ids 0 to 2.
        super(bindingComponent, root, 3,
                (YMRootEmptyView) bindings[4]
                , (RecyclerView) bindings[3]
                , (PullRefreshLoadView) bindings[2]
                , (PullRefreshConstraintLayout) bindings[1]);
        this.emptyView.setTag(null);
        this.listView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask in executeBindings, so a full rebind refreshes everything.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 1 holds the adapter's status and local field 2 the view model's state, as
        // registered in executeBindings. Only fieldId 0 marks the binding dirty.
        switch (localFieldId) {
            case 0:
                return onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeStyle((cn.galvizo.widget.pullrefresh.provider.ObservableIntX) object, fieldId);
            case 2:
                return onChangeStatus((ObservableIntX) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> theme, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStyle(cn.galvizo.widget.pullrefresh.provider.ObservableIntX style, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStatus(ObservableIntX status, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (52 == variableId) {
            setHistoryVm((BsqmHistoryVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHistoryVm(@Nullable BsqmHistoryVm historyVm) {
        this.historyVm = historyVm;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        // 52 must stay equal to the id accepted in setVariable.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock; changes during binding set new bits for the next
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BsqmHistoryVm vm = this.historyVm;
        ObservableIntX vmStateGet = null;
        PullRefreshAdapter vmAdapterGet = null;
        int themeColorStyle2 = 0;
        int color1 = 0;
        int vmAdapterStatusGetStatusValue = 0;
        int vmStateGetStatus = 0;

        if ((dirtyFlags & 0x11L) != 0) {
            ObservableField<HashMap<String, Integer>> theme = Theme.colorMap;
            updateRegistration(0, theme);
            HashMap<String, Integer> itemValue1 = theme != null ? theme.get() : null;
            Integer color2;
            Integer colorB2;
            if (itemValue1 != null) {
                // "style" is read as an int and handed to the load view's setStyle; a null map or
                // missing key gives 0.
                color2 = itemValue1.get("style");
                colorB2 = itemValue1.get("B2");
            } else {
                colorB2 = null;
                color2 = null;
            }
            themeColorStyle2 = safeUnbox(color2);
            color1 = safeUnbox(colorB2);
        }

        if ((dirtyFlags & 0x1eL) != 0) {
            // 0x1a is a full rebind, the view model or the adapter status. The 0x18 check below is
            // a subset of 0x1a, so bindRecyclerProvider always gets the adapter fetched in this
            // pass.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (vm != null) {
                    vmAdapterGet = vm.getAdapter();
                }
                ObservableInt vmAdapterStatusGetStatus;
                if (vmAdapterGet != null) {
                    vmAdapterStatusGetStatus = vmAdapterGet.status;
                } else {
                    vmAdapterStatusGetStatus = null;
                }

                // Registration follows the current adapter's status, so a new adapter moves the
                // listener and a null one drops it.
                updateRegistration(1, vmAdapterStatusGetStatus);

                if (vmAdapterStatusGetStatus != null) {
                    vmAdapterStatusGetStatusValue = vmAdapterStatusGetStatus.get();
                }
            }
            // 0x1c is a full rebind, the view model or its state.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (vm != null) {
                    vmStateGet = vm.getState();
                }
                updateRegistration(2, vmStateGet);
                if (vmStateGet != null) {
                    vmStateGetStatus = vmStateGet.get();
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // A null view model or state passes 0.
            this.emptyView.setStat(vmStateGetStatus);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Runs only on a new view model or a full rebind; status changes alone never rebind
            // the adapter.
            BindingAdapters.bindRecyclerProvider(this.listView, vmAdapterGet);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.rootLayout.setBackgroundColor(color1);
            this.loadView.setStyle(themeColorStyle2);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.refreshLayout.setStat(vmAdapterStatusGetStatusValue);
        }
    }
}
