package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.msg.item.MsgPictureItem;

/**
 * Binds an ad image: loads msgItem's image URL and opens its link on click. Dirty bits: 0x1
 * msgItem, 0x2 full invalidation.
 */
public class MsgnextInPicBindingImpl extends MsgnextInPicBinding  implements ClickPositionListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    private long mDirtyFlags = -1L;

    public MsgnextInPicBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private MsgnextInPicBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observable slots, so onFieldChange has no case to handle.
        super(bindingComponent, root, 0
                , (ImageView) bindings[0]
        );

        this.icon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
            setAdItem((MsgPictureItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAdItem(@Nullable MsgPictureItem AdItem) {
        this.msgItem = AdItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String iconGlideUrl = null;
        MsgPictureItem adItem = this.msgItem;
        long itemFlags = 0x3L & dirtyFlags;

        if (itemFlags != 0 && adItem != null) {
            iconGlideUrl = adItem.getImageUrl();
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener is attached only on a full invalidation. It reads msgItem at click
            // time, so a later setAdItem needs no reattachment.
            this.icon.setOnClickListener(mCallback);
        }
        if (itemFlags != 0) {
            // The URL is null when there is no item.
            DataBindingAdapters.loadImage(this.icon, iconGlideUrl);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int pos, android.view.View v) {

        // localize variables for thread safety
        // adItem != null
        boolean adItemJava_lang_ObjectNull = false;
        // adItem
        MsgPictureItem adItem = this.msgItem;



        // Reads msgItem at click time. A click with no item does nothing.
        adItemJava_lang_ObjectNull = (adItem) != (null);
        if (adItemJava_lang_ObjectNull) {


            // The tag is "msgAllAdItem_" plus the image URL, e.g. "msgAllAdItem_a.png". A null URL
            // gives "msgAllAdItem_null".
            AppRouter.openUriWithTag(adItem.getUrl(), "msgAllAdItem_" + adItem.getImageUrl());
        }
    }

}
