package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;

/**
 * Binds a single GridView. Dirty bits are 0x01 callback and 0x08 full rebind.
 */
public class NewsNavGridPageBindingImpl extends DualStateBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final GridView mGridView;

    // 瞬时状态, 记录当前变量是否有更新
    private long mDirtyFlags = -1L;

    public NewsNavGridPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
        if (22 == variableId) {
            // Only the callback reaches the view; index and handler are just stored.
            setCallback((DataProvider)variable);
        }
        else if (33 == variableId) {
            // The Integer is unboxed, so a null index throws NullPointerException.
            setIndex((Integer) variable);
        }
        else if (34 == variableId) {
            setHandler((DataProvider)variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(@Nullable DataProvider callback) {
        this.firstState = callback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setIndex(int index) {
        // Sets no dirty bit and requests no rebind, so executeBindings never reacts to this value.
        this.position = index;
    }

    public void setHandler(@Nullable DataProvider handler) {
        this.secondState = handler;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field callback
        DataProvider callback = this.firstState;

        // 0x9 covers a new callback or a full rebind.
        if ((dirtyFlags & 0x9L) != 0) {
                BindingAdapters.bindAdapterProvider(mGridView, callback);
        }
    }

    private NewsNavGridPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so onFieldChange has nothing to handle and always returns false.
        super(bindingComponent, root, 0
            );
        this.mGridView = (android.widget.GridView) bindings[0];
        this.mGridView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


}
