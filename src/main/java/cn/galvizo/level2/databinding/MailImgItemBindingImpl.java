/*
 * Shows one picture row: the image is decoded from the data's file path and the delete button
 * forwards taps to the provider. Setters record data, index or item, set their dirty bit and
 * request a rebind. executeBindings decodes the bitmap again only for a new data object or a full
 * refresh, and attaches the click listener only on a full refresh, which the constructor triggers
 * once. The tap handler reads the fields at click time, so it uses the latest item, data and
 * index.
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
 * Dirty bits: 0x1 data, 0x2 index, 0x4 item, 0x8 full refresh.
 */
public class MailImgItemBindingImpl extends MailImgItemBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public MailImgItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MailImgItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.image.setTag(null);
        this.ivDel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickPositionListener(this, 1);
        // Sets the full-refresh bit, the only bit that makes executeBindings attach mCallback1 to
        // the delete button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (22 == variableId) {
            setData((cn.galvizo.level2.mail.pojo.ImgItem) variable);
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

    public void setData(@Nullable cn.galvizo.level2.mail.pojo.ImgItem data) {
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setIndex(@Nullable Integer index) {
        this.mIndex = index;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    public void setItem(@Nullable app.binding.DataProvider item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.galvizo.level2.mail.pojo.ImgItem data = mData;
        java.lang.String dataPath = null;
        // 0x9 is the data bit plus the full-refresh bit; a changed index or item leaves the image
        // as it is.
        if ((dirtyFlags & 0x9L) != 0) {
                if (data != null) {
                    // read data.path
                    dataPath = data.getPath();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // An empty or null path clears the image. Otherwise the file is decoded at full size
            // during the bind, and a file that cannot be decoded also gives null and clears it.
            this.image.setImageBitmap(android.text.TextUtils.isEmpty(dataPath) ? null : android.graphics.BitmapFactory.decodeFile(dataPath));
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached once per full refresh; the listener looks up the current fields when
            // tapped, so later setters need not reattach it.
            this.ivDel.setOnClickListener(mCallback1);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        app.binding.DataProvider item = mItem;
        // safeUnbox turns a null index into 0, so a tap before setIndex reports position 0.
        int index = safeUnbox(mIndex);
        // Without a provider the tap is ignored.
        if (item != null) {
            item.onEvent(callbackArg_0, mData, index);
        }
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
