package cn.galvizo.level2.databinding;

import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.quote.pojo.PopItem;
import cn.galvizo.pf.R;

/**
 * One popup list entry: a title text whose name, scaled text size and click handling come from
 * this binding.
 */
public class ListItemQuoteMoreBindingImpl extends PopItemBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    // 0x1 UI scale, 0x2 pop item, 0x4 position, 0x8 event handler, 0x10 full rebind
    private long mDirtyFlags = -1L;

    public ListItemQuoteMoreBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One view slot, the title text, and no views looked up by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private boolean onChangeUiScale(ObservableFloat Default_UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // localFieldId 0 is Theme.UI_SCALE, matching updateRegistration(0, ...) in
            // executeBindings.
            case 0 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setItem((PopItem) variable);
        }
        else if (33 == variableId) {
            // A null value for id 33 throws NullPointerException when unboxed.
            setPosition((Integer) variable);
        }
        else if (34 == variableId) {
            setEventHandler((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable PopItem PopItem) {
        this.popItem = PopItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setPosition(int Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    public void setEventHandler(@Nullable DataProvider EventHandler) {
        // The handler is kept in styleHolder and read only when a click arrives.
        this.styleHolder = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        PopItem EventHost = this.popItem;
        int PosHost = this.position;
        DataProvider EventHost_1 = this.styleHolder;
        boolean NotNullEvent_1 = EventHost_1 != null;
        if (NotNullEvent_1) {

            EventHost_1.onEvent(view, EventHost, PosHost);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String PopItemName = null;
        cn.galvizo.level2.quote.pojo.PopItem PopItem = this.popItem;
        float DefaultUiScalePxMTextSize = 0;
        float DefaultUiScale = 0;

        // Bits 0x4 and 0x8 have no branch; they only cause a pass to run.
        if ((dirtyFlags & 0x12L) != 0) {



                // A null item leaves the title text null.
                if (PopItem != null) {
                    // read popItem.name
                    PopItemName = PopItem.name;
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {



                // read Theme.UI_SCALE
                ObservableFloat DefaultUiScale_1 = cn.galvizo.level2.util.Theme.UI_SCALE;
                updateRegistration(0, DefaultUiScale_1);
                if (DefaultUiScale_1 != null) {
                    DefaultUiScale = DefaultUiScale_1.get();
                }


                // read DefaultUiScale * titleText.getResources().getDimension(R.dimen.px31)
                DefaultUiScalePxMTextSize = DefaultUiScale * this.titleText.getResources().getDimension(R.dimen.px31);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on a full rebind.
            this.titleText.setOnClickListener( mCallback);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, PopItemName);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.titleText, DefaultUiScalePxMTextSize);
        }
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

    private ListItemQuoteMoreBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[0]
            );
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback = new ClickPositionListener(this, 1);
        // Sets the full-rebind bit so the first pass attaches the click listener.
        invalidateAll();
    }
}
