/*
 * Binds a layout of a ConstraintLayout root, a RecyclerView, a divider view and an included
 * stats-row layout to an FbViewModel and to the shared Theme.valueMap. Setters and change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits and refreshes just the views whose bits are set. The list gets the view
 * model's tickAdapter through a binding adapter, the divider gets its background from the "L2"
 * theme entry, and the included binding runs last.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.quote.vm.FbViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class FbBinding extends FbListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size of 4 matches the four binding slots; the root in slot 0 includes layout fb_top,
        // whose binding goes to slot 3, which the constructor casts to StatsRowBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"fb_top"},
            new int[] {3},
            new int[] {R.layout.fb_top});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public FbBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-entry array from the view tree: 0 root layout, 1 divider, 2 list
        // view, 3 included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FbBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: id 0 the included binding and id 1
        // Theme.valueMap, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[2]
            , (cn.galvizo.level2.databinding.StatsRowBinding) bindings[3]
            , (android.view.View) bindings[1]
            );
        this.listView.setTag(null);
        // Registers the included binding as a child so it follows this binding's lifecycle.
        setContainedBinding(this.includedBar);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs; 0x8 lies in both masks 0xa and 0xc, so the next
                // pass refreshes the divider color and the adapter.
                mDirtyFlags = 0x8L;
        }
        includedBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work counts both this binding's bits and any left in the included binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 52 is handled; any other id returns false so the caller knows the variable was
        // not set.
        if (52 == variableId) {
            setFbViewModel((FbViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFbViewModel(@Nullable FbViewModel FbViewModel) {
        this.mFbViewModel = FbViewModel;
        synchronized(this) {
            // 0x4 lies only in mask 0xc, so only the adapter step reruns, not the divider color.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId values are the ids given to updateRegistration; a fieldId of 0 means the
        // whole object changed, and only then is a bit set and true returned.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeBinding((cn.galvizo.level2.databinding.StatsRowBinding) object, fieldId);
            case 1 :
                return onChangeThemeMap((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeBinding(cn.galvizo.level2.databinding.StatsRowBinding IncludeBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThemeMap(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 lies only in mask 0xa, so a theme change reruns just the divider color
                    // step.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }












    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change made during this pass sets fresh
            // bits and requests another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field fbViewModel
        FbViewModel fbViewModel = mFbViewModel;

        // safe unbox Theme.L2
        int ThemeL2AndroidDatabindingSafeUnbox = 0;
        // fbViewModel != null ? fbViewModel.tickAdapter : null
        app.binding.DataProvider fbViewModelTickAdapter = null;


        // Mask 0xa is bits 0x2 (theme) and 0x8 (full pass); after invalidateAll, 0x8 & 0xa = 0x8,
        // so this runs.
        if ((dirtyFlags & 0xaL) != 0) {
                // field Theme.valueMap
                android.databinding.ObservableField<HashMap<java.lang.String, java.lang.Integer>> ThemeMap = Theme.valueMap;
                // Registering under local id 1 routes later theme changes back through
                // onFieldChange case 1.
                updateRegistration(1, ThemeMap);
                HashMap<java.lang.String, java.lang.Integer> ThemeMapGet = null;
                if (ThemeMap != null) {
                    // read Theme.valueMap.get()
                    ThemeMapGet = ThemeMap.get();
                }
                // read Theme.L2
                ThemeL2AndroidDatabindingSafeUnbox = ViewDataBinding.safeUnbox(ThemeMapGet != null ? ThemeMapGet.get("L2") : null);
        }
        // Mask 0xc is bits 0x4 (view model) and 0x8 (full pass).
        if ((dirtyFlags & 0xcL) != 0) {



                // With no view model, a null adapter is passed to bindRecyclerProvider.
                if (fbViewModel != null) {
                    // read fbViewModel.tickAdapter
                    fbViewModelTickAdapter = fbViewModel.tickAdapter;
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            app.binding.BindingAdapters.bindRecyclerProvider(this.listView, fbViewModelTickAdapter);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.divider.setBackgroundColor(ThemeL2AndroidDatabindingSafeUnbox);
        }
        // The included binding runs on every pass, whatever bits were set here.
        executeBindingsOn(includedBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedBar
        flag 1 (0x2L): Theme.valueMap
        flag 2 (0x4L): fbViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
