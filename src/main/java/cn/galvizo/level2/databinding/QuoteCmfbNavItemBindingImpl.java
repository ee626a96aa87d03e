/*
 * Binds one navigation tab: the item's name and selection state set a text view's text, text color
 * and rounded outlined background, and the corner rounding depends on whether the tab is at index
 * 0. Each setter ORs a bit into mDirtyFlags (0x1 item, 0x2 position, 0x4 listener, 0x8 full
 * rebind) and requests a rebind. executeBindings takes and clears the bits and redraws only what
 * they cover. Clicks reach onItemClick, which forwards the current item and index to the listener.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;

public class QuoteCmfbNavItemBindingImpl extends QuoteCmfbNavItemBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final TextView nameView;
    @Nullable
    private final View.OnClickListener mCallback;

    public QuoteCmfbNavItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private QuoteCmfbNavItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
        );
        this.nameView = (TextView) bindings[0];
        this.nameView.setTag(null);
        setRootTag(root);
        // One click listener is created here and attached to the text view only on a full rebind
        // (bit 0x8).
        this.mCallback = new ClickPositionListener(QuoteCmfbNavItemBindingImpl.this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 alone enables every branch below, since masks 0xb and 0x9 both include it.
                mDirtyFlags = 0x8L;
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

    private long mDirtyFlags = -1L;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean result = true;
        // Ids other than 22, 33 and 34 return false and leave the binding unchanged.
        switch (variableId) {
        case 22 :
            setItem((NavItem) variable);
            break;
        case 33 :
            setPosition((Integer) variable);
            break;
        case 34 :
            setListener((DataProvider) variable);
            break;
        default:
            result = false;
        }
            return result;
    }

    public void setItem(@Nullable NavItem item) {
        this.navItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Unlike the item, a new position affects only the background corners (mask 0xb), not the text
     * or the text color (mask 0x9).
     */
    public void setPosition(int position) {
        this.index = position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    /**
     * The listener bit 0x4 is in no mask used below, so changing the listener requests a rebind
     * that redraws nothing; the new listener takes effect on the next click.
     */
    public void setListener(@Nullable DataProvider listener) {
        this.state = listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
            // Fields are read at click time, so the latest item, index and listener are used; a
            // null listener makes the click a no-op.
            NavItem item = navItem;
            int position1 = index;
            DataProvider listener = state;
            if ((listener != null)) {
                listener.onEvent(view, item, position1);
            }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock lets setters called during this pass queue another
            // pass.
            mDirtyFlags = 0L;
        }
        NavItem navItem1 = navItem;
        int index1 = index;
        String navItemName = null;
        long dirtyFlagsPrivate_1 = dirtyFlags & 0xbL;
        int fillColor;
        float otherRadius;
        float firstRadius;
        int strokeColor;
        int textColor;
        if (dirtyFlagsPrivate_1 != 0L) {
            // The name is read only when the item bit or the full-rebind bit is set; a null item
            // leaves it null, which clears the text.
            if ((dirtyFlags & 0x9L) != 0L && navItem1 != null) {
                navItemName = navItem1.name;
            }
            // A null item counts as unselected, and only an isSelect of exactly 1 selects, so 2 or
            // -1 style the tab as unselected.
            int isSelect = navItem1 != null ? navItem1.isSelect : 0;
            boolean first = index1 == 0;
            if (dirtyFlagsPrivate_1 != 0L) {
                if (first) {
                    dirtyFlags = dirtyFlags | 0x20L | 128L;
                } else {
                    dirtyFlags = dirtyFlags | 0x10L | 64L;
                }
            }
            boolean selected = isSelect == 1;
            // the first item rounds one pair of corners, the others the opposite pair
            otherRadius = 2.5F;
            // Example: index 0 gives corner values 2.5, 2.5, 0, 0, and any other index gives 0, 0,
            // 2.5, 2.5, in the four radius arguments below.
            if (first) {
                firstRadius = 2.5F;
            } else {
                firstRadius = 0.0F;
            }
            if (first) {
                otherRadius = 0.0F;
            }
            if ((dirtyFlags & 0xbL) != 0L) {
                if (selected) {
                    dirtyFlags = dirtyFlags | 0x200L | 8192L;
                } else {
                    dirtyFlags = dirtyFlags | 0x100L | 4096L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0L) {
                dirtyFlags |= selected ? 2048L : 1024L;
            }
            // Selected tabs use C7 for both stroke and fill; unselected tabs use a T3 stroke with
            // a trans fill.
            if (selected) {
                strokeColor = ViewDataBinding.getColorFromResource(this.nameView, R.color.C7);
            } else {
                strokeColor = ViewDataBinding.getColorFromResource(this.nameView, R.color.T3);
            }
            fillColor = selected ? ViewDataBinding.getColorFromResource(this.nameView, R.color.C7) : ViewDataBinding.getColorFromResource(this.nameView, R.color.trans);
            if ((dirtyFlags & 0x9L) != 0L) {
                // Text color is computed only when the item bit or the full-rebind bit is set;
                // otherwise 0 is left in place and never applied.
                textColor = selected ? ViewDataBinding.getColorFromResource(this.nameView, R.color.T5) : ViewDataBinding.getColorFromResource(this.nameView, R.color.T3);
            } else {
                textColor = 0;
            }
        } else {
            fillColor = 0;
            textColor = 0;
            strokeColor = 0;
            firstRadius = 0.0F;
            otherRadius = 0.0F;
        }

        if ((dirtyFlags & 0x8L) != 0L) {
            this.nameView.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x9L) != 0L) {
            TextViewBindingAdapter.setText(this.nameView, navItemName);
            BindingAdapters.setTextColorRes(this.nameView, textColor);
        }
        if ((dirtyFlags & 0xbL) != 0L) {
            // Only fillColor, strokeColor, the 1.0 value and the four radii change between passes;
            // every other argument is a fixed zero or null.
            Drawables.setDrawables(this.nameView, 0, fillColor, strokeColor, 1.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, firstRadius, firstRadius, otherRadius, otherRadius, 0.0F, 0.0F, 0.0F, 0.0F, null, null,
                    null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null, null, 0, null,
                    0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null,
                    null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null, null, 0, null,
                    0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null,
                    null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null, null, 0, null,
                    0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null,
                    null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null, null, 0, null,
                    0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null,
                    null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null, null, 0, null,
                    0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null,
                    null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null, null, 0, null,
                    0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null,
                    null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, 0);
        }
    }
}
