/*
 * Wraps an inflated layout that keeps its root in slot 0 and its eleven icons in slots 1 to 11 of
 * the array that mapBindings fills. The icons are handed to the base class in that order. The
 * dirty flag only tracks whether a first pass is pending. invalidateAll sets it and
 * executeBindings clears it, and no variable or observed field ever sets it again.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import cn.galvizo.level2.BR;
import cn.galvizo.pf.R;

/**
 * Binding of layout pop_draw_line: the views of PopDrawLineBindingBase found by id. The layout binds no expression, so
 * executeBindings has nothing to set; the variables are kept for the code that reads them.
 */
public class PopDrawLineBinding extends PopDrawLineBindingBase {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot index, and slot 0 is left for the root. The highest index, 11,
        // is why mapBindings below is sized 12.
        sViewsWithIds.put(R.id.firstIcon, 1);
        sViewsWithIds.put(R.id.secondIcon, 2);
        sViewsWithIds.put(R.id.thirdIcon, 3);
        sViewsWithIds.put(R.id.fourthIcon, 4);
        sViewsWithIds.put(R.id.fifthIcon, 5);
        sViewsWithIds.put(R.id.sixthIcon, 6);
        sViewsWithIds.put(R.id.seventhIcon, 7);
        sViewsWithIds.put(R.id.eighthIcon, 8);
        sViewsWithIds.put(R.id.ninthIcon, 9);
        sViewsWithIds.put(R.id.tenthIcon, 10);
        sViewsWithIds.put(R.id.eleventhIcon, 11);
    }

    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    public PopDrawLineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private PopDrawLineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which matches onFieldChange always returning false. bindings[1]
        // through bindings[11] must follow the id order above.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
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
        // Every id is rejected, so editable can be set only by calling setEditable directly.
        return false;
    }

    @Override
    public void setEditable(@Nullable ObservableBoolean editable) {
        // Stores the flag without setting a dirty bit, notifying listeners or requesting a rebind.
        this.editable = editable;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
