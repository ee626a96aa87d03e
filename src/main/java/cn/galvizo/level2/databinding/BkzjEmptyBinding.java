/*
 * Binds a layout holding a RecyclerView and a YMRootEmptyView to a BkzjViewModel and to the shared
 * Theme.map. Four dirty bits record what changed: 0x1 for the theme map, 0x2 for the model's
 * viewState, 0x4 for a new model and 0x8 for invalidateAll. setModel and the two observable
 * callbacks only set bits and ask for a rebind. executeBindings later takes and clears the bits
 * and refreshes just the views whose inputs changed. Both observables are subscribed through
 * updateRegistration, and its slot numbers 0 and 1 are the localFieldId values onFieldChange
 * dispatches on.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.main.brunt.fragson.models.BkzjViewModel;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.YMRootEmptyView;

import java.util.HashMap;

public class BkzjEmptyBinding extends BkzjFragBinding {

    @Nullable
    private static final IncludedLayouts sIncludes =
            null;

    @Nullable
    private static final SparseIntArray sViewsWithIds =
            null;

    // views
    @NonNull
    private final ConstraintLayout mRoot;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x8, which
     * every mask in executeBindings includes.
     */
    private long mDirtyFlags = -1L;

    public BkzjEmptyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Of the three mapped slots, 0 is the root, 1 the RecyclerView and 2 the empty view,
        // matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BkzjEmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // The 2 is the number of observable slots this binding uses, one for Theme.map and one for
        // viewState.
        super(bindingComponent, root, 2
                , (RecyclerView) bindings[1]
                , (YMRootEmptyView) bindings[2]
        );
        this.recyclerView.setTag(null);
        this.emptyView.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because 0x8 alone already selects every branch in
            // executeBindings.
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
        //noinspection StatementWithEmptyBody
        if (52 == variableId) {
            // Id 52 is the same id setModel passes to notifyPropertyChanged; any other id leaves
            // the binding untouched and returns false.
            setModel((BkzjViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable BkzjViewModel model) {
        this.viewModel = model;
        synchronized (this) {
            // Bit 0x4 makes the next pass re-read both the adapter and viewState from the new
            // model, but not the theme color.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is registered for Theme.map and slot 1 for viewState; a change reported
                // from any other slot is ignored.
                return onThemeMapChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);

            case 1:
                return onStatusChanged((ObservableIntX) object, fieldId);
        }
        return false;
    }
    private boolean onThemeMapChanged(ObservableField<HashMap<String, Integer>> object, int fieldId) {
        switch (fieldId) {
            // Only field id 0, a whole-value change, marks the theme dirty; other property ids
            // return false and cause no rebind.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
                return false;
        }
    }
    private boolean onStatusChanged(ObservableIntX object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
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
            // The flags are snapshotted and cleared under the lock, so a change that arrives while
            // views are being updated sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BkzjViewModel model = this.viewModel;
        int backgroundColor = 0;
        ObservableIntX viewState = null;
        int stat = 0;
        DataProvider listenerA = null;

        // 0x9 means the theme changed or everything is invalid. For example, a new model alone
        // (0x4) gives 0x4 & 0x9 = 0, so this block is skipped and the background is left as it
        // was.
        if ((dirtyFlags & 0x9L) != 0) {

                // read cn.galvizo.level2.util.Theme.map
                ObservableField<HashMap<String, Integer>> themeMap = Theme.map;

            // Re-registering keeps slot 0 observing Theme.map, so later edits of the map call
            // onThemeMapChanged.
            updateRegistration(0, themeMap);

            HashMap<String, Integer> themeMapGet = themeMap != null ? themeMap.get() : null;
            // A missing map or a missing B2 key unboxes to 0.
            backgroundColor = safeUnbox(themeMapGet != null ? themeMapGet.get("B2") : null);
        }

        if ((dirtyFlags & 0xeL) != 0) {

            // The adapter is read only for a new model or a full refresh. A viewState change alone
            // (0x2) leaves listenerA null, and the matching check below then skips the adapter
            // update.
            if ((dirtyFlags & 0xcL) != 0) {

                if (model != null) {
                    // read viewModel.adapter
                    listenerA = model.adapter;
                }


            }

            if (model != null) {
                // read viewModel.viewState
                viewState = model.viewState;
            }

            // Registering a null viewState, as happens with a null model, drops the previous
            // subscription on slot 1, so the old model's state stops triggering rebinds.
            updateRegistration(1, viewState);

            if (viewState != null) {
                // read viewModel.viewState.get()
                stat = viewState.get();
            }
        }

        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.bindRecyclerProvider(this.recyclerView, listenerA);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.emptyView.setBackgroundColor(backgroundColor);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.emptyView.setStat(stat);
        }
    }
}
