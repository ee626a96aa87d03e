/*
 * Sizes a single spacer view from the shared UI scale. Its height is the scale multiplied by the
 * px20 dimension, applied through DataBindingAdapters.setScaleHeight. Theme.UI_SCALE is observed
 * at slot 0, so a change sets bit 0x1 and causes a rebind. invalidateAll sets 0x4, and either bit
 * passes the 0x5 mask. The GapItem given through setMessage is only stored.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

public class ScaleBinding extends MsgItemGapBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the only view is the tagged root, so no id lookup is needed.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.view.View rootView;

    public ScaleBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot, holding the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ScaleBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.rootView = (android.view.View) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 passes the 0x5 mask, so the first pass sets the height.
            mDirtyFlags = 0x4L;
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
        switch(variableId) {
        // Only id 22 is accepted; any other id returns false.
        case 22 :
            setMessage((cn.galvizo.msg.item.GapItem) variable);
            return true;
        }
        return false;
    }

    /**
     * Stores msgInfo without setting a dirty bit or requesting a rebind.
     */
    public void setMessage(@Nullable cn.galvizo.msg.item.GapItem Message) {
        this.msgInfo = Message;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUiScale((android.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUiScale(android.databinding.ObservableFloat UiScale, int fieldId) {
        switch (fieldId) {
            // fieldId 0 reports that the float was set; marking 0x1 and returning true leads to a
            // rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        float ViewStubRId = 0f;
        float uiScaleFloatGet = 0f;
        android.databinding.ObservableFloat UiScale1 = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // getDimension returns pixels for the current display. Example: a scale of 0.5 with a
        // dimension of 40 px gives a height of 20; a null UI_SCALE leaves the scale at 0, so the
        // height is 0.
        if ((dirtyFlags & 0x5L) != 0) {

                // Theme.UI_SCALE
                UiScale1 = Theme.UI_SCALE;
                updateRegistration(0, UiScale1);
                if (UiScale1 != null) {
                    // read uiScale.get()
                    uiScaleFloatGet = UiScale1.get();
                }


                    // read uiScale.get() * rootView.getResources().getDimension(R.dimen.px20)
                    ViewStubRId = (uiScaleFloatGet) * (rootView.getResources().getDimension(R.dimen.px20));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The height passed is a float in pixels, recomputed on every scale change or
            // invalidation.
            DataBindingAdapters.setScaleHeight(this.rootView, ViewStubRId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Theme.UI_SCALE
        flag 2 (0x4L): null
    flag mapping end*/
}
