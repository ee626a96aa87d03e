/*
 * Binds one ad entry to a rounded image view. Setters store the item, position and DataProvider in
 * inherited fields, mark a dirty bit and request a rebind. executeBindings later reads and clears
 * those bits under the lock and applies only the view updates they select. Bit 1 is the item, 2
 * the position, 4 the listener and 8 the one-time setup set by invalidateAll. Clicks on the image
 * reach onItemClick through ClickPositionListener, which passes the current item and position to
 * the DataProvider when one is set.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.intelligentxuangu.views.IntelligentCycleRectImage;
import cn.galvizo.level2.pojo.CombineAdData;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.pf.R;

public class CombineAdItemBinding extends IntelligentAdBinding implements ClickPositionListener.ItemClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Starts as -1, with every bit set, until the constructor's invalidateAll narrows it to 8.
     */
    private long dirtyFlags = -1;

    public CombineAdItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private CombineAdItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (IntelligentCycleRectImage) bindings[0]);
        this.adView.setTag(null);
        setRootTag(root);
        // Created once with this object as callback and id 1, but installed on the view only in a
        // rebind where bit 8 is set.
        this.clickListener = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any pending item, position or listener bits.
            // Because 8 lies inside mask 9, the next rebind still reloads the image as well as
            // reapplying the listener and radius.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // These ids must match the ones each setter passes to notifyPropertyChanged. Any other
            // id returns false, so the caller learns this binding does not hold that variable.
            case 22:
                setItem((CombineAdData.AdItem) variable);
                break;
            case 33:
                // Unboxing a null Integer here throws NullPointerException.
                setPosition((Integer) variable);
                break;
            case 34:
                setClickListener((DataProvider) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(@Nullable CombineAdData.AdItem item) {
        this.adItem = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Position and listener set bits 2 and 4, which executeBindings never tests, so their rebind
     * changes no view. onItemClick reads these fields directly when a click happens.
     */
    public void setPosition(int position) {
        this.index = position;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    public void setClickListener(@Nullable DataProvider clickListener) {
        this.holder = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int position, View view) {
        // The fields are read at click time, so the latest item and position are sent, not those
        // from the last bind.
        CombineAdData.AdItem adItem2 = this.adItem;
        int i = this.index;
        DataProvider dataProvider = this.holder;
        boolean holderEvent = true;
        // With no DataProvider set, the click is dropped without effect.
        if (dataProvider == null) {
            holderEvent = false;
        }
        if (holderEvent) {
            dataProvider.onEvent(view, adItem2, i);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2;
        String adItemImageUrl;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during this bind sets
            // fresh bits and schedules another pass, so its change is not lost.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CombineAdData.AdItem item = this.adItem;
        String str = null;
        // Mask 9 is item bit 1 plus setup bit 8. After only setItem, the flags are 1, 1 & 9 = 1,
        // and the image reloads. After only setPosition, 2 & 9 = 0, and the image is left alone. A
        // null item passes a null URL to loadImage.
        if ((dirtyFlags2 & 9) != 0) {
            if (item != null) {
                str = item.imageUrl;
            }
            adItemImageUrl = str;
        } else {
            adItemImageUrl = str;
        }
        if ((dirtyFlags2 & 8) != 0) {
            this.adView.setOnClickListener(this.clickListener);
            // getDimension converts R.dimen.px10 to pixels for the corner radius.
            this.adView.setRadius(this.adView.getResources().getDimension(R.dimen.px10));
        }
        if ((dirtyFlags2 & 9) != 0) {
            DataBindingAdapters.loadImage(this.adView, adItemImageUrl);
        }
    }
}
