package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;

/**
 * Shows two image resources from an int array. Clicks on the second icon forward the array and
 * position to the listener.
 */
public class WhatsNewItemBindingImpl extends IntArrayBinding implements ClickPositionListener.ItemClickCallback {

    @NonNull
    private final ConstraintLayout root;
    @NonNull
    private final ImageView firstIcon;
    @NonNull
    private final ImageView secondIcon;
    @Nullable
    private final View.OnClickListener mCallback4;

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Dirty bits: 1 values, 2 position, 4 listener, 8 full rebind. Only 1 and 8 change views;
     * position and listener are read only at click time.
     */
    private long mDirtyFlags = -1L;

    public WhatsNewItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WhatsNewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observables are registered, so onFieldChange always returns false.
        super(bindingComponent, root, 0
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.firstIcon = (ImageView) bindings[1];
        this.firstIcon.setTag(null);
        this.secondIcon = (ImageView) bindings[2];
        this.secondIcon.setTag(null);
        setRootTag(root);
        this.mCallback4 = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {

            setValues((int[]) variable);
        } else if (33 == variableId) {

            // The variable is unboxed, so a null position throws NullPointerException.
            setPosition((int) variable);
        } else if (34 == variableId) {

            setListener((DataProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setValues(@Nullable int[] values) {
        this.mIntArray = values;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setPosition(int position) {
        this.mSelectedIndex = position;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    public void setListener(@Nullable DataProvider state) {
        this.mStateHolder = state;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int id, View view) {
        int[] values = this.mIntArray;
        int position = this.mSelectedIndex;
        DataProvider state = this.mStateHolder;
        boolean androidDatabindingViewDataBindingSafeUnboxStateNotNull = state != null;
        if (androidDatabindingViewDataBindingSafeUnboxStateNotNull) {
            state.onEvent(view, values, position);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        int[] values = this.mIntArray;
        int key = 0;
        int key1 = 0;

        if ((dirtyFlags & 9L) != 0L) {
            if (values != null) {
                // getFromArray yields 0 for an index past the end. An empty or one-element array
                // therefore leaves one or both icons at resource 0, as does a null array.
                key = ViewDataBinding.getFromArray(values, 0);
                key1 = ViewDataBinding.getFromArray(values, 1);
            }
        }

        if ((dirtyFlags & 9L) != 0L) {
            // firstIcon shows values[0] and secondIcon shows values[1]. For
            // {10, 20} the first icon gets 10.
            BindingAdapters.setImageRes(this.firstIcon, key);
            BindingAdapters.setImageRes(this.secondIcon, key1);
        }
        if ((dirtyFlags & 8L) != 0) {
            // Only the second icon is clickable, and its listener is attached once, on full
            // rebind.
            this.secondIcon.setOnClickListener(this.mCallback4);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
}
