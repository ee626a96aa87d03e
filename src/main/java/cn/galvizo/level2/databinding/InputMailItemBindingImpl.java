/*
 * Binds one inbox mail row. The setters store the Mail, index and provider, then request a rebind.
 * executeBindings fills the three text views and the unread dot from the mail, and takes the check
 * box's visibility and checked state from the provider's select-mode flag and checked map. The
 * select-mode ObservableBoolean is the one observed field (slot 0), so toggling it on the provider
 * rebinds every row bound to that provider without new setter calls. The listeners are built once
 * in the constructor and attached on a full refresh. They read mItem, mData and mIndex when they
 * fire, not when the row is bound.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.pf.R;

/**
 * Dirty bits: 0x1 data, 0x2 index, 0x4 item, 0x8 the provider's select mode, 0x10 full refresh.
 * A tap on the row or on the check box goes to the provider's onEvent; a long press turns the
 * select mode on.
 */
public class InputMailItemBindingImpl extends InputMailItemBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnLongClickListener mCallback3;

    public InputMailItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the root plus five child views; indexes 0 to 5 match the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private InputMailItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: slot 0 follows the provider's select mode.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.cb.setTag(null);
        this.unreadDot.setTag(null);
        this.title.setTag(null);
        this.summary.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickPositionListener(this, 1);
        // The source ids 1 and 2 separate the row from the check box, but onItemClick ignores
        // sourceId, so both taps take the same path.
        mCallback2 = new ClickPositionListener(this, 2);
        mCallback3 = new android.view.View.OnLongClickListener() {
            @Override
            public boolean onLongClick(android.view.View callbackArg_0) {
                // The provider is read when the press happens. With any other provider, or none,
                // the press returns false and is not consumed.
                app.binding.DataProvider item = mItem;
                if (item instanceof cn.galvizo.level2.mail.vm.InputBoxVm.InputBoxProvider) {
                    // A null index is passed as 0.
                    return ((cn.galvizo.level2.mail.vm.InputBoxVm.InputBoxProvider) item).onItemLongPress(callbackArg_0, mData, safeUnbox(mIndex));
                }
                return false;
            }
        };
        // Starts with only the full-refresh bit set, so the first pass fills every view and
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in every mask used in executeBindings (0x11, 0x1f, 0x10), so every
                // block runs.
                mDirtyFlags = 0x10L;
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
        // Ids 22, 33 and 34 are the three variables; any other id returns false to tell the caller
        // this layout lacks it.
        if (22 == variableId) {
            setData((cn.galvizo.level2.mail.pojo.Mail) variable);
        }
        else if (33 == variableId) {
            setIndex((Integer) variable);
        }
        else if (34 == variableId) {
            setItem((app.binding.DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable cn.galvizo.level2.mail.pojo.Mail data) {
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Bits accumulate until executeBindings clears them, so several setter calls before the
        // pass are handled in one rebind.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setIndex(@Nullable Integer index) {
        this.mIndex = index;
        synchronized(this) {
            // Bit 0x2 lies only in mask 0x1f, so a new index refreshes the check box but not the
            // texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    public void setItem(@Nullable app.binding.DataProvider item) {
        this.mItem = item;
        synchronized(this) {
            // Bit 0x4 also lies only in 0x1f: a new provider re-registers slot 0 and recomputes
            // the checked state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChange0((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChange0(android.databinding.ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the change of the whole value that ObservableBoolean reports;
            // returning true makes the base class schedule a rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear under the lock, so a change made during this pass is kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.galvizo.level2.mail.pojo.Mail data = mData;
        app.binding.DataProvider item = mItem;
        // An unset index becomes 0, so the row then reads the checked entry of position 0.
        int index = safeUnbox(mIndex);
        java.lang.String dataTitle = null;
        java.lang.String dataSummary = null;
        java.lang.String dataTime = null;
        int dotVisibility = android.view.View.INVISIBLE;
        boolean selectMode = false;
        boolean checked = false;
        // 0x11 is the data bit or the full refresh.
        if ((dirtyFlags & 0x11L) != 0) {
                if (data != null) {
                    // read data.title, data.summary, data.sendTimeName, data.isRead
                    dataTitle = data.getTitle();
                    dataSummary = data.getSummary();
                    dataTime = data.getSendTimeName();
                    // An unread mail shows the dot; a read one uses INVISIBLE, which keeps the
                    // dot's space in the layout. With null data the texts become null and the dot
                    // stays INVISIBLE.
                    dotVisibility = data.isRead() ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
                }
        }
        if ((dirtyFlags & 0x1fL) != 0) {
                // A provider that is not an InputBoxProvider counts as none: slot 0 is registered
                // with null, and the check box ends up GONE and unchecked.
                cn.galvizo.level2.mail.vm.InputBoxVm.InputBoxProvider provider = item instanceof cn.galvizo.level2.mail.vm.InputBoxVm.InputBoxProvider ? (cn.galvizo.level2.mail.vm.InputBoxVm.InputBoxProvider) item : null;
                android.databinding.ObservableBoolean providerMode = provider != null ? provider.getSelectMode() : null;
                // Replaces whatever slot 0 observed before, so a row rebound to another provider
                // stops following the old provider's flag.
                updateRegistration(0, providerMode);
                if (providerMode != null) {
                    selectMode = providerMode.get();
                }
                if (provider != null) {
                    // read item.checked[index]
                    checked = java.lang.Boolean.TRUE.equals(provider.getCheckedMap().get(index));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x11L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.summary, dataSummary);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.time, dataTime);
            this.unreadDot.setVisibility(dotVisibility);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // GONE outside select mode removes the box from the row's layout.
            this.cb.setVisibility(selectMode ? android.view.View.VISIBLE : android.view.View.GONE);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cb, checked);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Attached only on a full refresh, because the listener objects never change and read
            // the current fields when fired.
            this.mboundView0.setOnClickListener(mCallback1);
            this.mboundView0.setOnLongClickListener(mCallback3);
            this.cb.setOnClickListener(mCallback2);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        app.binding.DataProvider item = mItem;
        int index = safeUnbox(mIndex);
        // With no provider a tap does nothing. The row and the check box send the same
        // view-independent data: the mail and the index.
        if (item != null) {
            item.onEvent(callbackArg_0, mData, index);
        }
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
