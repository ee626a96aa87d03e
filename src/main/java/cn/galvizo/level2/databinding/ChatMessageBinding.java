/*
 * Binds a chat message row: a message item and a self flag are pushed into an included time-header
 * binding, while the head, image and message views go to the parent binding. Each setter sets a
 * dirty bit under the object lock and requests a rebind. executeBindings takes and clears those
 * bits, updates only the parts of the header they touch, and then flushes the included binding in
 * the same pass.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.galvizo.emim.pojo.MsgItem;
import cn.galvizo.level2.widget.RoundImageView;
import cn.galvizo.pf.R;

public class ChatMessageBinding extends MsgItemBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Six binding slots in total: slot 0, the root, includes the time layout, and that
		// layout's binding lands in slot 1.
		sIncludes = new ViewDataBinding.IncludedLayouts(6);
		sIncludes.setIncludes(0,
		                      new String[]{"include_chat_time"},
		                      new int[]{1},
		                      new int[]{R.layout.include_chat_time});
		// Views with ids take slots 2 to 5, which match the casts passed to the parent
		// constructor.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.iv_head, 2);
		sViewsWithIds.put(R.id.layout_msg, 3);
		sViewsWithIds.put(R.id.iv_msg_image, 4);
		sViewsWithIds.put(R.id.ivMb, 5);
	}

	@Nullable
	private final SwitchTextBinding timeBinding;
	// dirty bits: 0x1 msg item, 0x2 is self, 0x4 invalidate all
	private long dirtyFlags = -1;
	private boolean mIsSelf;
	@NonNull
	private final LinearLayout contentLayout;

	public ChatMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private ChatMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0,
		      (RoundImageView) bindings[2],
		      (ImageView) bindings[5],
		      (ImageView) bindings[4],
		      (ConstraintLayout) bindings[3]
		);
		// Registering the included binding as contained ties its lifecycle to this one.
		this.timeBinding = (SwitchTextBinding) bindings[1];
		setContainedBinding(this.timeBinding);
		this.contentLayout = (LinearLayout) bindings[0];
		this.contentLayout.setTag(null);
		setRootTag(root);
		// Replaces the initial all-ones flags with the single invalidate-all bit, so the first
		// pass fills every view.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x4;
		}
		// The child is invalidated too, so a full refresh also reaches the included header views.
		timeBinding.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in the included binding counts as pending here, even when no local bit is
		// set.
		if (timeBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// This binding registers no observables, so no field change is ever handled and false is
		// returned.
		switch (localFieldId) {
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		if (31 == variableId) {
			setMsgItem((MsgItem) variable);
		} else if (41 == variableId) {
			setIsSelf((java.lang.Boolean) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setMsgItem(@Nullable MsgItem msgItem_) {
		this.msgItem = msgItem_;
		synchronized (this) {
			dirtyFlags |= 0x1;
		}
		notifyPropertyChanged(31);
		super.requestRebind();
	}

	public void setIsSelf(boolean isSelf_) {
		this.mIsSelf = isSelf_;
		synchronized (this) {
			dirtyFlags |= 0x2;
		}
		notifyPropertyChanged(41);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Reading and clearing the flags under the lock means a setter running on another thread
		// during this pass keeps its bit for the next pass instead of losing it.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		cn.galvizo.emim.pojo.MsgItem msgItem = null;
		java.lang.String msgItemTimeText = null;
		boolean mIsSelf = false;
		msgItem = this.msgItem;
		mIsSelf = this.mIsSelf;

		// 0x5 means the message item changed or everything was invalidated; a null item leaves the
		// title null.
		if ((dirtyFlags & 0x5) != 0) {

			if (msgItem != null) {
				// read msgItem.getTimeText()
				msgItemTimeText = msgItem.getTimeText();
			}
		}
		// 0x6 means the self flag changed or everything was invalidated.
		if ((dirtyFlags & 0x6) != 0) {

			this.timeBinding.setChecked(mIsSelf);
		}
		if ((dirtyFlags & 0x5) != 0) {

			this.timeBinding.setTitle(msgItemTimeText);
		}
		// Runs the included binding now, so its views update in the same pass as this row.
		executeBindingsOn(timeBinding);
	}
}
