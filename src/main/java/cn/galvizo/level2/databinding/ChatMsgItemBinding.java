/*
 * Binds a chat message item to a row layout. The message's observable send status decides whether
 * a frame, a progress bar and a status icon are shown, and a time text and a checked flag are
 * passed to an included binding. Setters and the observable callback only OR bits into mDirtyFlags
 * under the object lock and ask for a rebind; executeBindings then takes and clears those bits in
 * one step and updates only the views whose bits are set. Bit 0x1 marks a send-status change, 0x2
 * the message item, 0x4 the self flag and 0x8 a full refresh. The included time binding is
 * invalidated, checked and executed together with this one.
 */
package cn.galvizo.level2.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvizo.pf.R;

public class ChatMsgItemBinding extends MsgAvatarItemBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The mapped array holds eight entries; the include listed under the root entry 0 lands in
        // entry 4, which the constructor casts to the included binding.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"include_chat_time"}, new int[]{4}, new int[]{R.layout.include_chat_time});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have ids but no binding expressions get the fixed entries 5 to 7, which the
        // constructor hands to the superclass.
        sViewsWithIds.put(R.id.layout_msg, 5);
        sViewsWithIds.put(R.id.iv_msg_image, 6);
        sViewsWithIds.put(R.id.iv_head, 7);
    }

    @NonNull
    private final android.widget.LinearLayout mRoot;
    @Nullable
    private final cn.galvizo.level2.databinding.SwitchTextBinding mIncludeChatTime;
    @NonNull
    private final android.widget.ProgressBar mProgress;
    @NonNull
    private final android.widget.ImageView mStatusIcon;
    /**
     * Starts as -1 with all bits set; the constructor's invalidateAll then replaces it with the
     * full-refresh bit 0x8.
     */
    private long mDirtyFlags = -1L;

    public ChatMsgItemBinding(@Nullable
                              android.databinding.DataBindingComponent bindingComponent, @NonNull
                              View root) {
        // mapBindings walks the view tree under root and fills an eight-entry array indexed as in
        // the static tables; the private constructor unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ChatMsgItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding can register; slot 0 holds the
        // message's send status.
        super(bindingComponent, root, 1
                , ((cn.galvizo.level2.widget.RoundImageView) (bindings[7]))
                , ((android.widget.ImageView) (bindings[6]))
                , ((android.support.constraint.ConstraintLayout) (bindings[5]))
                , ((android.widget.FrameLayout) (bindings[1])));
        this.frame.setTag(null);
        this.mIncludeChatTime = ((cn.galvizo.level2.databinding.SwitchTextBinding) (bindings[4]));
        // Links the included binding to this one as its container.
        setContainedBinding(this.mIncludeChatTime);
        this.mRoot = ((android.widget.LinearLayout) (bindings[0]));
        this.mRoot.setTag(null);
        this.mProgress = ((android.widget.ProgressBar) (bindings[2]));
        this.mProgress.setTag(null);
        this.mStatusIcon = ((android.widget.ImageView) (bindings[3]));
        this.mStatusIcon.setTag(null);
        setRootTag(root);
        // Runs last so every view field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x8 alone is enough, because every mask tested in
            // executeBindings includes that bit.
            mDirtyFlags = 0x8L;
        }
        // The included binding gets its own full refresh so its views are rebound in the same
        // pass.
        mIncludeChatTime.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, since executeBindings runs
        // it.
        if (mIncludeChatTime.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable
                               Object variable) {
        boolean variableSet = true;
        // Only ids 31 and 41 are accepted; any other id returns false so the caller knows the
        // variable is not used by this layout.
        if (31 == variableId) {
            setMsgItem(((cn.galvizo.emim.pojo.MsgItem) (variable)));
        } else if (41 == variableId) {
            setIsSelf(((boolean) (variable)));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMsgItem(@Nullable
                           cn.galvizo.emim.pojo.MsgItem MsgItem) {
        // Only stores the item; its sendStatus observable is registered in executeBindings, so a
        // new item's status is watched from the next rebind on.
        this.mMsgItem = MsgItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setIsSelf(boolean IsSelf) {
        // The flag is kept in mHasUnread, which executeBindings reads back as isSelf and passes on
        // as the checked state of the included time view.
        this.mHasUnread = IsSelf;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the message's sendStatus registered in executeBindings; any other slot
                // reports no change.
                return onChangeMsgItemSendStatus((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMsgItemSendStatus(android.databinding.ObservableInt MsgItemSendStatus, int fieldId) {
        // Only a whole-object change (field id 0) sets the status bit; returning true tells the
        // framework a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means changes arriving while binding runs are
            // kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.galvizo.emim.pojo.MsgItem msgItem = this.mMsgItem;
        boolean isSelf = this.mHasUnread;
        int progressVisibility = 0;
        int frameVisibility = 0;
        // msgItem.getTimeText()
        java.lang.String msgItemGetTimeText = null;
        int statusIconVisibility = 0;

        // Mask 0xb covers status (0x1), item (0x2) and full refresh (0x8); a change of the self
        // flag alone skips all status work.
        if ((dirtyFlags & 0xbL) != 0) {
            // read msgItem != null ? msgItem.sendStatus : null
            android.databinding.ObservableInt msgItemSendStatus = null;
            if (msgItem != null) {
                msgItemSendStatus = msgItem.sendStatus;
            }
            // Re-registering on each pass moves the watch from an old item's status to the new
            // one; a null item unregisters slot 0.
            updateRegistration(0, msgItemSendStatus);
            // A null item or null status counts as status 0, which hides the progress bar and the
            // status icon and shows the frame.
            int sendStatus = 0;
            if (msgItemSendStatus != null) {
                sendStatus = msgItemSendStatus.get();
            }
            // Example: status 1 gives progress 0 (visible), icon 8 (gone), frame 0; status -1
            // shows only the icon; status 2 hides the frame and both indicators.
            boolean showProgress = sendStatus == 1;
            boolean showStatusIcon = sendStatus == -1;
            boolean hideFrame = sendStatus == 2;
            if ((dirtyFlags & 0xbL) != 0) {
                if (showProgress) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (showStatusIcon) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (hideFrame) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            progressVisibility = showProgress ? 0 : 8;
            statusIconVisibility = showStatusIcon ? 0 : 8;
            frameVisibility = hideFrame ? 8 : 0;
            // The time text is read only when the item changed or on full refresh; on a
            // status-only change it stays null but the title is not written either, because the
            // same 0xa test guards the write.
            if ((dirtyFlags & 0xaL) != 0 && msgItem != null) {
                msgItemGetTimeText = msgItem.getTimeText();
            }
        }

        if ((dirtyFlags & 0xbL) != 0) {
            this.frame.setVisibility(frameVisibility);
            this.mProgress.setVisibility(progressVisibility);
            this.mStatusIcon.setVisibility(statusIconVisibility);
        }
        // Mask 0xc: a change of the self flag or a full refresh pushes the checked state into the
        // included binding.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mIncludeChatTime.setChecked(isSelf);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.mIncludeChatTime.setTitle(msgItemGetTimeText);
        }
        // Runs the included binding's pending updates synchronously at the end of every pass, even
        // when nothing here changed.
        android.databinding.ViewDataBinding.executeBindingsOn(mIncludeChatTime);
    }

}
