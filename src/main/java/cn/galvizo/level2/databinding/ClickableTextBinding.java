/*
 * Shows a row item's URL and class name in two text views and forwards a click on the row to a
 * DataProvider. Three setters each mark one bit (0x1 item, 0x2 position, 0x4 listener) and request
 * a rebind. executeBindings refreshes the texts only when the item bit or the full-refresh bit 0x8
 * is set, and attaches the click listener only on a full refresh. Clicks reach onItemClick, which
 * uses the item, position and listener held at click time rather than values from the last pass.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.testconfig.vm.TestActItem;

public class ClickableTextBinding extends ServerItemBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mRootLayout;
    @NonNull
    private final TextView mTitleView;
    @NonNull
    private final TextView mSubtitleView;
    @Nullable
    private final View.OnClickListener mClickListener;

    private long mDirtyFlags = -1;
    public ClickableTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, all found by tag since no ids are mapped: the root layout at 0 and the two
        // text views at 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ClickableTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots: no observable field is watched, so onFieldChange has no case to
        // handle.
        super(bindingComponent, root, 0);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTitleView = (TextView) bindings[1];
        this.mTitleView.setTag(null);
        this.mSubtitleView = (TextView) bindings[2];
        this.mSubtitleView.setTag(null);
        setRootTag(root);
        // Created once, with this binding as the callback, so that row clicks end in onItemClick.
        mClickListener = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 alone reruns every block, since both the 0x9 text mask and the 0x8 listener mask
            // include it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((TestActItem) variable);
        }
        else if (33 == variableId) {
            // The Integer is unboxed into setPosition's int parameter, so a null value here throws
            // instead of clearing the position.
            setPosition((java.lang.Integer) variable);
        }
        else if (34 == variableId) {
            setListener((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable TestActItem ViewModel) {
        this.mItem = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Marks bit 0x2 to queue a pass, but executeBindings tests no mask holding this bit. The
     * position is consumed later, by onItemClick.
     */
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setListener(@Nullable DataProvider Listener) {
        this.mAdapter = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelUrl = null;
        // Read once so both getters see the same item. A null item leaves both texts null.
        TestActItem ViewModel = mItem;
        java.lang.String ViewModelClassName = null;

        if ((dirtyFlags & 0x9L) != 0) {



                if (ViewModel != null) {
                    // read ViewModel.getUrl()
                    ViewModelUrl = ViewModel.getUrl();
                    // read ViewModel.getClassName()
                    ViewModelClassName = ViewModel.getClassName();
                }
        }
        // The listener object is created once in the constructor, so it is attached only on a full
        // refresh and not on every item change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mRootLayout.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleView, ViewModelUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mSubtitleView, ViewModelClassName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int position, View clickedView){
        // localize variables for thread safety
        TestActItem viewModel = mItem;
        // The click's own position argument is not used; the stored mPosition is sent instead. For
        // example, after setPosition(4), a click delivers 4.
        final int androidDatabindingViewDataBindingSafeUnboxMPosition = mPosition;
        DataProvider listener = mAdapter;



        boolean androidDatabindingViewDataBindingSafeUnboxListenerNull = false;



        // With no listener set, a click does nothing.
        androidDatabindingViewDataBindingSafeUnboxListenerNull = (listener != null);
        if (androidDatabindingViewDataBindingSafeUnboxListenerNull) {

            listener.onEvent(clickedView, viewModel, androidDatabindingViewDataBindingSafeUnboxMPosition);
        }
    }
}
