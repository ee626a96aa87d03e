/*
 * Binds the view_draw_tools layout to DrawToolsBinding. The constructor collects the root and
 * seven tool views by id through mapBindings, hands the tool views to the superclass and ties the
 * root to this binding. setVariable routes the viewModel id to setViewModel, which stores the
 * model and notifies listeners but sets no dirty bit. Rebinding is therefore driven only by
 * invalidateAll, which sets the single 0x1 bit that executeBindings clears.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import cn.galvizo.level2.BR;
import cn.galvizo.level2.kanalysis.KAnalysisVM;
import cn.galvizo.pf.R;

/**
 * Binding of layout view_draw_tools: the views of DrawToolsBinding found by id. The layout binds no expression, so
 * executeBindings has nothing to set; the variables are kept for the code that reads them.
 */
public class ViewDrawToolsBinding extends DrawToolsBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot in the bindings array: leftTool lands in bindings[1], and so on
        // up to extraTool in bindings[7]. Slot 0 is the root, which is why mapBindings is asked
        // for 8 slots.
        sViewsWithIds.put(R.id.leftTool, 1);
        sViewsWithIds.put(R.id.topTool, 2);
        sViewsWithIds.put(R.id.rightTool, 3);
        sViewsWithIds.put(R.id.bottomTool, 4);
        sViewsWithIds.put(R.id.centerTool, 5);
        sViewsWithIds.put(R.id.toolList, 6);
        sViewsWithIds.put(R.id.extraTool, 7);
    }

    @NonNull
    private final View mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll replaces the value with 0x1.
     */
    private long mDirtyFlags = -1L;

    public ViewDrawToolsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ViewDrawToolsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (FrameLayout) bindings[7]);
        this.mboundView0 = (View) bindings[0];
        // The root's binding tag, read by mapBindings to place it in slot 0, is cleared before
        // setRootTag ties the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            setViewModel((KAnalysisVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable KAnalysisVM viewModel) {
        // Sets no dirty bit and calls no requestRebind, so a new model alone leaves
        // hasPendingBindings unchanged.
        this.viewModel = viewModel;
        notifyPropertyChanged(BR.viewModel);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // After this, hasPendingBindings reports false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
