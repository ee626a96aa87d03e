/*
 * Binds an IndexTopModel to the header views using dirty bits. setVariable and titleField changes
 * set bits and request a rebind, and executeBindings reads and clears them in one locked step. Bit
 * 0x1 marks a full invalidate, 0x2 a new view model and 0x4 a title change. The title is rewritten
 * on every pass, but the grid adapter is reapplied only for 0x1 or 0x2.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.galvizo.level2.BR;
import cn.galvizo.level2.main.marketnew.vm.IndexTopModel;
import cn.galvizo.level2.widget.NsGridView;
import cn.galvizo.pf.R;

/**
 * Binding of layout index_top_gv: the views of IndexTopGvBinding found by id. executeBindings shows the view model's
 * titleField in titleText and its adapter (the top cards) in gridView.
 */
public class IndexTopGvBindingImpl extends IndexTopGvBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root. Slots 1 to 6 hold the six views found by id, in the order the
        // constructor casts them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gridView, 1);
        sViewsWithIds.put(R.id.leftIcon, 2);
        sViewsWithIds.put(R.id.rightIcon, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.titleText, 5);
        sViewsWithIds.put(R.id.divider, 6);
    }

    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    public IndexTopGvBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private IndexTopGvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, matching slot 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (NsGridView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[5]
            , (View) bindings[6]);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-invalidate bit, so the next pass also
            // reapplies the adapter.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            this.viewModel = (IndexTopModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BR.viewModel);
            super.requestRebind();
            return true;
        }
        // Any other variable id is not handled here and returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 is the view model's titleField.
        if (localFieldId == 0) {
            // Any property id of the title observable counts, since fieldId is not checked.
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Bits are copied and cleared under the lock, so bits set during the pass lead to another
        // rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IndexTopModel vm = this.viewModel;
        // With no view model the views keep their current content, and the bits already cleared
        // are not restored.
        if (vm == null) {
            return;
        }
        // Registration is refreshed on every pass, so after a new view model its titleField is the
        // one observed.
        updateRegistration(0, vm.titleField);
        this.titleText.setText(vm.titleField.get());
        // 0x3 covers a full invalidate or a new view model. A title-only change gives 0x4 & 0x3 =
        // 0 and skips the adapter.
        if ((dirtyFlags & 0x3L) != 0) {
            app.binding.BindingAdapters.setProvider(this.gridView, vm.adapter);
        }
    }
}
