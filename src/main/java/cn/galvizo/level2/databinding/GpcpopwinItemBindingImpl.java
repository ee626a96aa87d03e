package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.main.master.vm.GpcPopWinViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

/**
 * Shows a GpcItem title, coloured by its selected state, and forwards clicks with the item and its
 * position to a DataProvider.
 */
public class GpcpopwinItemBindingImpl extends GpcpopwinItemBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public GpcpopwinItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private GpcpopwinItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observable slots, so onFieldChange always returns false and only the setters
        // trigger rebinds.
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickPositionListener(this, 1);
        this.invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return this.mDirtyFlags != 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setVm((GpcPopWinViewModel.GpcItem) variable);
        }
        else if (33 == variableId) {
            // position must not be null, because the Integer is unboxed for setPosition.
            setPosition((Integer) variable);
        }
        else if (34 == variableId) {
            setListener((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable GpcPopWinViewModel.GpcItem vm) {
        this.masterVm = vm;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Position and listener set dirty bits, but no view reads them. They are only read when a
     * click happens.
     */
    public void setPosition(int position) {
        this.position = position;
        synchronized(this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setListener(@Nullable DataProvider listener) {
        this.presenter = listener;
        synchronized(this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GpcPopWinViewModel.GpcItem vm = this.masterVm;
        java.lang.String vmTitle = null;
        boolean vmSelected = false;
        int vmTextColorRes0 = 0;

        if ((dirtyFlags & 0x9L) != 0) {
                if (vm != null) {
                    vmTitle = vm.title;
                    vmSelected = vm.selected;
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(vmSelected) {
                        // 0x20 and 0x10 exist only in this local copy, recording which selected
                        // branch applies.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // Theme.C7 is read only when the item is selected. Otherwise 0 is stored here and never
        // used.
        int vmColorRes20 = (dirtyFlags & 0x20L) != 0 ? Theme.C7 : 0;
        if ((dirtyFlags & 0x9L) != 0) {
                // selected items use the theme colour C7, others the T1 resource colour
                vmTextColorRes0 = vmSelected ? vmColorRes20 : ViewDataBinding.getColorFromResource(titleText, R.color.T1);
        }

        if ((dirtyFlags & 0x9L) != 0) {
            BindingAdapters.setTextColorRes(this.titleText, vmTextColorRes0);
            TextViewBindingAdapter.setText(this.titleText, vmTitle);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The click listener is attached only on the full-rebind pass (0x8).
            this.titleText.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        GpcPopWinViewModel.GpcItem vm = this.masterVm;
        // Fields are copied to locals so one click sees a consistent vm, position and listener.
        int mPosition = this.position;
        DataProvider listener = this.presenter;
        boolean listenerNotNull = (listener)!= (null);

        // With no listener set, the click is ignored.
        if(listenerNotNull) {
            listener.onEvent(callbackArg_0, vm, mPosition);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): position
        flag 2 (0x4L): listener
        flag 3 (0x8L): null
        flag 4 (0x10L): vm.selected false
        flag 5 (0x20L): vm.selected true
    flag mapping end*/
}
