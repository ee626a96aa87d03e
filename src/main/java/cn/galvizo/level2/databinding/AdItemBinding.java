/*
 * Binds an ad item to a single image view. Setting the item marks it dirty and requests a rebind;
 * executeBindings later loads the item's image URL into the view and, on a full invalidation,
 * attaches the click listener. Clicks come back through a ClickPositionListener that uses this
 * object as its callback, and onItemClick opens the current item's link. Position and listener are
 * only stored and never trigger a rebind. The dirty-flag word is shared by the setters and
 * executeBindings, and it is read and cleared under the object's lock.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.pojo.CombineAdData.AdItem;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DataBindingAdapters;

public class AdItemBinding extends CombineAdBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // bit 1: ad item, bit 8: everything
    private long mDirtyFlags = -1L;

    @NonNull
    private final ImageView mImageView;
    @Nullable
    private final View.OnClickListener mCallback;

    public AdItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 instead of OR-ing sets the full-rebind bit. executeBindings tests that
            // bit both for the image (mask 9) and for attaching the click listener (mask 8).
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int intel, @Nullable Object value) {
        boolean variableSet = true;
        // Variable ids are matched against fixed ints. An unmatched id returns false, so the
        // caller knows the value was not taken.
        if ((int) 22 == intel) {
            setAdItem((AdItem) value);
        } else if ((int) 33 == intel) {
            setPosition((Integer) value);
        } else if ((int) 34 == intel) {
            setListener((DataProvider) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAdItem(@Nullable AdItem AdItem) {
        this.adItem = AdItem;
        synchronized (this) {
            // Bit 1 limits the next executeBindings to reloading the image and leaves the click
            // listener alone.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setPosition(int Position) {
        this.position = Position;
    }

    public void setListener(@Nullable DataProvider Listener) {
        this.listener = Listener;
    }

    @Override
    public final void onItemClick(int position, View view) {
        AdItem adItem = this.adItem;
        boolean shouldShow = adItem != null;
        if (shouldShow) {
            // The field is read at click time, so the link comes from the item set last, not from
            // the one shown when the listener was attached. With no item set, a click does
            // nothing.
            AppRouter.openUriWithTag(adItem.linkUrl, "jy_ad");
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Copying and clearing inside one lock means a setter running at the same time sets
            // its bit for the next pass instead of losing it.
            this.mDirtyFlags = 0L;
        }
        String str = null;
        AdItem adItem = this.adItem;
        // Mask 9 covers the item bit and the full-rebind bit. After setAdItem alone the flags are
        // 1: 1 & 9 = 1, so the image reloads, while 1 & 8 = 0, so the listener is skipped.
        long dirtyFlags2 = dirtyFlags & 9L;
        if (!(dirtyFlags2 == 0 || adItem == null)) {
            str = adItem.imageUrl;
        }
        String imageUrl = str;
        long clickFlags = dirtyFlags & 8L;
        if (clickFlags != 0) {
            this.mImageView.setOnClickListener(this.mCallback);
        }
        if (dirtyFlags2 != 0) {
            // A null item still reaches this call, and the loader then receives a null URL.
            DataBindingAdapters.loadImageUrl(this.mImageView, imageUrl);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    private AdItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.mImageView = (ImageView) bindings[0];
        this.mImageView.setTag(null);
        setRootTag(root);
        // The listener is created with id 1 before invalidateAll, so the first executeBindings has
        // a non-null callback to attach.
        this.mCallback = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
