package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.galvizo.emim.pojo.MsgItem;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.RoundImageView;
import cn.galvizo.pf.R;

/**
 * Binds one chat message row, including a time header supplied by an included layout with its own
 * binding.
 */
public class ItemKfChatMsgTextRightBindingImpl extends ItemKfChatMsgTextRightBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Includes...
        sIncludes = new IncludedLayouts(7);
        // The include_chat_time layout sits in the root (index 0) and takes slot 5. It is driven
        // through includeChatTime.
        sIncludes.setIncludes(0, new String[]{"include_chat_time"}, new int[]{5}, new int[]{R.layout.include_chat_time});
        // Views with ids...
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_head, 6);
    }

    @NonNull
    private final ProgressBar progressBar;
    @NonNull
    private final ImageView statusIcon;
    @NonNull
    private final LinearLayout root;
    @Nullable
    private final SwitchTextBinding includeChatTime;
    private long mDirtyFlags = -1;

    // === Constructors ===
    public ItemKfChatMsgTextRightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: 0 to 4 are views, 5 is the include, and 6 is iv_head.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemKfChatMsgTextRightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2,
                (cn.galvizo.level2.widget.RoundImageView) bindings[6]
                , (android.widget.TextView) bindings[4]  // nameText
                , (android.widget.FrameLayout) bindings[1]  // badgeContainer
        );
        this.nameText.setTag(null);
        this.badgeContainer.setTag(null);
        this.includeChatTime = (cn.galvizo.level2.databinding.SwitchTextBinding) bindings[5];
        setContainedBinding(includeChatTime);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.statusIcon = (ImageView) bindings[3];
        this.statusIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // === Overrides ===
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask in executeBindings, so it covers every part here. The
            // include keeps its own flags and is invalidated separately.
            mDirtyFlags = 0x10L;
        }
        includeChatTime.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts as pending for this row.
        if (includeChatTime.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Indexes match updateRegistration: 0 for Theme.UI_SCALE and 1 for the message's
        // sendStatus.
        switch (localFieldId) {
            case 0:
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 1:
                return onChangeSendStatus((ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (31 == variableId) {
            setMsgItem((MsgItem) variable);
        } else if (41 == variableId) {
            setIsSelf(((Boolean) variable));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // === Binding methods ===
    public void setMsgItem(@Nullable MsgItem msgItem) {
        this.msg = msgItem;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setIsSelf(boolean isSelf) {
        // Sets 0x8, which only the include's checked state depends on.
        this.selected = isSelf;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Bits 0x1: UI scale, 0x2: send status, 0x4: message, 0x8: isSelf, 0x10: full rebind.
        MsgItem msgItem = this.msg;
        boolean isSelf = this.selected;
        long statusFlags = dirtyFlags & 0x16L;
        ObservableInt sendStatus = null;
        String tvTimeValue = null;
        int visibility_init;
        int tvsendingVisibility;
        int tvfailVisibility;
        String tvMsgValue;
        if (statusFlags != 0) {
            // Text and time are read only when the message changed or on a full rebind. A
            // status-only change leaves them null, and they are not applied then because that step
            // also needs 0x14.
            if ((dirtyFlags & 0x14L) != 0 && msgItem != null) {
                tvTimeValue = msgItem.getTimeText();
                tvMsgValue = msgItem.getText();
            } else {
                tvTimeValue = null;
                tvMsgValue = null;
            }
            if (msgItem != null) {
                sendStatus = msgItem.sendStatus;
            }
            // Re-registering follows the current message's sendStatus. A new message moves the
            // listener to its own status object.
            updateRegistration(1, sendStatus);

            int msgStatus;
            if (sendStatus != null) {
                msgStatus = sendStatus.get();
            } else {
                msgStatus = 0;
            }
            // Status 1 shows the progress bar and -1 shows the status icon. 2 hides
            // badgeContainer. Any other value, including 0 when there is no status, shows the
            // container and hides both indicators.
            boolean sendingStatus = (msgStatus == 1);
            boolean sendFailStatus = (msgStatus == -1);
            boolean sendSuccessStatus = (msgStatus == 2);

            if (statusFlags != 0) {
                if (sendingStatus) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            if ((dirtyFlags & 0x16L) != 0) {
                if (sendFailStatus) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }

            if ((dirtyFlags & 0x16L) != 0) {
                if (sendSuccessStatus) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            tvsendingVisibility = sendingStatus ? View.VISIBLE : View.GONE;
            tvfailVisibility = sendFailStatus ? View.VISIBLE : View.GONE;
            visibility_init = sendSuccessStatus ? View.GONE : View.VISIBLE;
        } else {
            tvMsgValue = null;
            tvfailVisibility = View.VISIBLE;
            visibility_init = View.VISIBLE;
            tvsendingVisibility = View.VISIBLE;
        }

        long selfFlags = dirtyFlags & 0x18L;
        long scaleFlags = dirtyFlags & 0x11L;
        float sizeView;
        if (scaleFlags != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(0, uiScale);
            // A null Theme.UI_SCALE yields size 0. Otherwise, e.g. scale 2 doubles the S8
            // dimension.
            sizeView = (uiScale != null ? uiScale.get() : 0.0F) * nameText.getResources().getDimension(R.dimen.S8);
        } else {
            sizeView = 0.0F;
        }

        if ((dirtyFlags & 0x14L) != 0) {
            // The message text goes to nameText, and the time text goes to the include's title.
            TextViewBindingAdapter.setText(nameText, tvMsgValue);
            includeChatTime.setTitle(tvTimeValue);
        }

        if (scaleFlags != 0) {
            DataBindingAdapters.setTextSizePx(nameText, sizeView);
        }

        if ((dirtyFlags & 0x16L) != 0) {
            this.badgeContainer.setVisibility(visibility_init);
            this.progressBar.setVisibility(tvsendingVisibility);
            this.statusIcon.setVisibility(tvfailVisibility);
        }

        if (selfFlags != 0) {
            // isSelf sets only the include's checked state.
            includeChatTime.setChecked(isSelf);
        }

        // Runs the include's bindings after its title and checked state are set, within the same
        // pass.
        executeBindingsOn(includeChatTime);
    }

    // === Listeners ===
    // Field 1
    private boolean onChangeSendStatus(ObservableInt observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    // Field 0
    private boolean onChangeUiScale(ObservableFloat observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
