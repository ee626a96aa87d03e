/*
 * Maps the root and seven id-tagged views of a rename dialog (an edit field, four labels and two
 * dividers) into InputFormBinding. setVariable and onFieldChange reject every input, so the only
 * dirty bit is the one invalidateAll sets and executeBindings clears.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import cn.galvizo.level2.BR;
import cn.galvizo.pf.R;

/**
 * Binding of layout zxg_group_rename_dlg: the views of InputFormBinding found by id. The layout binds no expression, so
 * executeBindings has nothing to set; the variables are kept for the code that reads them.
 */
public class ZxgGroupRenameDlgBinding extends InputFormBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The value stored for each id is its slot in the bindings array, and the constructor
        // casts slots 1 to 7 in this order. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inputEdit, 1);
        sViewsWithIds.put(R.id.inputLabelOne, 2);
        sViewsWithIds.put(R.id.inputLabelTwo, 3);
        sViewsWithIds.put(R.id.inputLabelThree, 4);
        sViewsWithIds.put(R.id.inputLabelFour, 5);
        sViewsWithIds.put(R.id.inputDividerOne, 6);
        sViewsWithIds.put(R.id.inputDividerTwo, 7);
    }

    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    public ZxgGroupRenameDlgBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 must exceed the largest index, 7, or the array is too short for the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ZxgGroupRenameDlgBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed field slots, which is why onFieldChange has nothing to route.
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (View) bindings[6]
            , (View) bindings[7]);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This bit only keeps hasPendingBindings true until the first executeBindings pass.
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
        // Every id returns false, so any variable set through this generic path is reported as not
        // handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, and hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}
