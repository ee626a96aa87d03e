/*
 * Binds a table view, its scrolling header and a header shadow to a BKGGViewModel and to the
 * shared Theme.themeMap. Setters and the theme observer only set bits in mDirtyFlags and request a
 * rebind; executeBindings later takes and clears those bits under the lock and updates only the
 * views whose inputs changed. Bit 0x1 marks a theme change, 0x2 a new model, and 0x4 a full
 * invalidation, which the constructor triggers so the first pass applies everything.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.HScrollHead;
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter;
import cn.galvizo.hvscroll.recyclerview.TableRecyclerView;
import cn.galvizo.level2.quote.vm.BKGGViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.ArrayList;
import java.util.HashMap;

public class BkggTableBinding extends BkggBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // scrollHead lands in slot 3 of the bindings array, which the private constructor casts to
        // HScrollHead.
        sViewsWithIds.put(R.id.scrollHead, 3);
    }
    // one bit per observable or variable whose bindings have to be re-run
    private long mDirtyFlags = -1L;

    public BkggTableBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped: 0 root layout, 1 shadow view, 2 table, 3 scroll head.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BkggTableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot; id 0 is the theme map, used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (TableRecyclerView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (HScrollHead) bindings[3]
            , (View) bindings[1]
            );
        this.tableView.setTag(null);
        this.rootLayout.setTag(null);
        this.headShadow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigning rather than OR-ing is enough, because 0x4 matches both the 0x5 and 0x6
                // masks in executeBindings, so every view is refreshed.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId ) {
        switch (localFieldId) {
        case 0 :
            return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ObservableHashMap, int fieldId) {
        // Only a whole-value change (id 0) marks the theme dirty; other ids return false and
        // request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Only id 52, the same id notified in setModel, is accepted; any other id returns
            // false.
            if (52 == variableId) {
                setModel((BKGGViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
        }

    public void setModel(@Nullable BKGGViewModel Model) {
        this.mViewModel = Model;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags inside the lock lets changes arriving mid-pass set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BKGGViewModel viewModel = this.mViewModel;
        int headShadowColor = 0;
        GoodRecyclerAdapter viewModelAdapter = null;
        // Example: after only setModel, flags are 0x2, and 0x2 & 0x5 is 0, so the theme is not
        // read and the shadow colour is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            ObservableField<HashMap<String, Integer>> theme = Theme.themeMap;
            // Re-registering field slot 0 keeps the listener on the current theme field so later
            // changes reach onFieldChange.
            updateRegistration(0, theme);
            HashMap<String, Integer> themeMapGet;
            if (theme != null) {
                themeMapGet = theme.get();
            } else {
                themeMapGet = null;
            }
            // A missing map or missing "L2" entry unboxes to 0, a fully transparent colour.
            headShadowColor = safeUnbox(themeMapGet != null ? themeMapGet.get("L2") : null);
        }
        ArrayList<CellSpec> viewModelFixedCells;
        ArrayList<CellSpec> viewModelScrollCells;
        ArrayList<CellSpec> viewModelFixedHeaders;
        ArrayList<CellSpec> viewModelScrollHeaders;
        // With a null model the adapter and specs stay null and are still pushed below, clearing
        // the table.
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
            viewModelAdapter = viewModel.adapter;
            viewModelFixedCells = viewModel.fixedCells;
            viewModelScrollCells = viewModel.scrollCells;
            viewModelFixedHeaders = viewModel.fixedHeaders;
            viewModelScrollHeaders = viewModel.scrollHeaders;
        } else {
            viewModelScrollHeaders = null;
            viewModelFixedCells = null;
            viewModelScrollCells = null;
            viewModelFixedHeaders = null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
                this.tableView.setAdapter(viewModelAdapter);
                BindingAdapters.bindTableSpecs(this.tableView, viewModelFixedHeaders, viewModelScrollHeaders, viewModelFixedCells, viewModelScrollCells);
        }
        if ((dirtyFlags & 0x4L) != 0) {
                // The head id never changes, so it is set only on a full invalidation such as the
                // first pass.
                this.tableView.setHeadId(R.id.scrollHead);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                this.headShadow.setBackgroundColor(headShadowColor);
        }
    }
}
