/*
 * Binds a grid item that shows an icon and a title from a NavItem and forwards clicks on the root
 * to a DataProvider. There are no observable registrations, so only the three setters mark bits:
 * 0x1 for the item, 0x2 for the position and 0x4 for the handler, with 0x8 for a full refresh.
 * executeBindings redraws the icon and title when the item changes, and attaches the click
 * listener only on a full refresh. A click reaches onItemClick through ClickPositionListener. That
 * method reads the item, position and handler at click time.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.pf.R;

public class HomeGridItemBindingImpl extends NavArrowItemBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // item_new has no bound expression; it occupies slot 3 only so the superclass receives the
        // view.
        sViewsWithIds.put(R.id.item_new, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final View.OnClickListener clickListener;
    private long mDirtyFlags = -1L;

    public HomeGridItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private HomeGridItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            );
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Must be assigned before invalidateAll, since the first full bind attaches it to the
        // root.
        clickListener = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        super.requestRebind();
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
        // Ids 34, 22 and 33 map to the handler, item and position; any other id returns false.
        if (34 == variableId) {
            setHandler((DataProvider) variable);
        } else if (22 == variableId) {
            setItem((NavItem) variable);
        } else if (33 == variableId) {
            // Casting and unboxing means a null value for id 33 throws NullPointerException, so
            // callers must pass a non-null Integer.
            setPosition((Integer) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The handler is stored in mState and read only when a click happens, so its dirty bit 0x4
     * drives no view update.
     */
    public void setHandler(@Nullable DataProvider Handler) {
        this.mState = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setItem(@Nullable NavItem Item) {
        this.mNavItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemName = null;
        int itemGetIcon = 0;
        // A null item leaves the icon resource as 0 and the title null.
        NavItem item = this.mNavItem;

        // 0x9 is the item bit 0x1 combined with the full-refresh bit 0x8; position and handler
        // changes skip this block.
        if ((dirtyFlags & 0x9L) != 0) {


            if (item != null) {
                // read item.getIcon()
                itemGetIcon = item.getIcon();
                // read item.name
                itemName = item.name;
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
                BindingAdapters.setImageRes(this.iconView, itemGetIcon);
                TextViewBindingAdapter.setText(this.titleView, itemName);
        }
        // The listener never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {
                this.rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        NavItem item = this.mNavItem;
        // Uses the stored position; the position argument from the listener is not used.
        int position_ = this.mPosition;
        boolean androidDatabindingViewDataBindingSafeUnboxHandler = false;
        DataProvider handler = this.mState;

        // With no handler set, the click is dropped silently.
        androidDatabindingViewDataBindingSafeUnboxHandler = handler != null;
        if (androidDatabindingViewDataBindingSafeUnboxHandler) {
            handler.onEvent(view, item, position_);
        }
    }
}
