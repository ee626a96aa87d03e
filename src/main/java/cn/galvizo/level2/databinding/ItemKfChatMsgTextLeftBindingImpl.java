package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.emim.pojo.MsgItem;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.RoundImageView;
import cn.galvizo.pf.R;

/**
 * Flag bits: 0x1 is UI_SCALE, 0x2 is item, 0x4 is showTime, 0x8 is full invalidation. Each mask
 * (0x9, 0xa, 0xc) pairs one input with 0x8.
 */
public class ItemKfChatMsgTextLeftBindingImpl extends ItemKfChatMsgTextLeftBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: root 0, nameView 1, the include_chat_time binding 2 (included under the
        // root), and iv_head 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
                , new String[]{"include_chat_time"}
                , new int[]{2}
                , new int[]{R.layout.include_chat_time});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_head, 3);
    }

    @NonNull
    private final LinearLayout mRoot;
    @Nullable
    private final SwitchTextBinding mInclude;

    private long mDirtyFlags = -1L;

    public ItemKfChatMsgTextLeftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemKfChatMsgTextLeftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (RoundImageView) bindings[3]
                , (TextView) bindings[1]
        );
        this.nameView.setTag(null);
        this.mInclude = (SwitchTextBinding) bindings[2];
        // Links the included binding to this one. Its bindings also run at the end of
        // executeBindings.
        setContainedBinding(this.mInclude);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeUiScale(ObservableFloat uiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        // The include is invalidated too, so a full refresh covers both layouts.
        mInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending bindings in the include count as pending here.
        if (mInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeUiScale((ObservableFloat) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (31 == variableId) {
            setItem((MsgItem) variable);
        } else if (41 == variableId) {
            // A null Boolean throws when unboxed into the boolean parameter.
            setShowTime((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable MsgItem item) {
        this.msgItem = item;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setShowTime(boolean isShow) {
        this.selected = isShow;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float uiScaleGet = 0f;
        java.lang.String msgItemTimeText = null;
        java.lang.String msgItemText = null;
        MsgItem msgItem = this.msgItem;
        boolean isSelected = this.selected;
        if ((dirtyFlags & 0xaL) != 0) {
            if (msgItem != null) {
                msgItemText = msgItem.getText();
                msgItemTimeText = msgItem.getTimeText();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;

            // Registering under local id 0 routes later UI_SCALE changes through onFieldChange as
            // bit 0x1.
            updateRegistration(0, uiScale);
            // A null UI_SCALE leaves the factor at 0, giving text size 0. Example: scale 1.5 on a
            // 20px dimension gives 30px.
            if (uiScale != null) {
                uiScaleGet = uiScale.get();
            }

            // scaled text size: Theme.UI_SCALE.get() * R.dimen.S8
            uiScaleGet *= nameView.getResources().getDimension(R.dimen.S8);
        }

        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.nameView, msgItemText);
            // The item's time text goes to the include's title, and showTime drives its checked
            // state.
            this.mInclude.setTitle(msgItemTimeText);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            DataBindingAdapters.setTextSizePx(this.nameView, uiScaleGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mInclude.setChecked(isSelected);
        }
        // This runs every time, even when nothing here is dirty, so the include's own changes are
        // still applied.
        ViewDataBinding.executeBindingsOn(this.mInclude);
    }

}
