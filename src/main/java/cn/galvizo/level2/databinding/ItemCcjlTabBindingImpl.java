/*
 * Binds one NavItem to a row whose ConstraintLayout takes the item's background resource and whose
 * TextView shows the item's name in its text colour resource. Setters store a value, set a dirty
 * bit and request a rebind. executeBindings later snapshots and clears the bits and updates only
 * the views those bits affect. A click on the row goes through a ClickPositionListener built with
 * id 1 into onItemClick, which reads the current item, position and listener at click time, so
 * position and listener changes need no view update.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.pojo.NavItem;

public class ItemCcjlTabBindingImpl extends NavItemRowBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds =
            null;
    @NonNull
    private final android.support.constraint.ConstraintLayout itemLayout;
    @NonNull
    private final android.widget.TextView nameText;
    /**
     * Created once in the constructor and attached to itemLayout only on a full rebind, so the
     * same listener object serves every item bound later.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    // one bit per variable; 0x8 rebinds everything
    private long mDirtyFlags = -1L;

    public ItemCcjlTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is how many views mapBindings collects into the bindings array: index 0 is the
        // root layout and index 1 the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemCcjlTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 tells the base class this layout registers no observable fields, which is why
        // onFieldChange has no cases and always returns false.
        super(bindingComponent, root, 0
        );
        this.itemLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickPositionListener(this, 1);
        // Marks a full rebind so the first executeBindings sets every view and attaches the click
        // listener.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x8 alone satisfies both masks in executeBindings,
            // 0x9 and 0x8.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Unknown ids return false so the caller can tell the variable belongs elsewhere; id
            // 33 needs a non-null Integer, since the cast value is unboxed for setPosition and a
            // null throws NullPointerException.
            if (22 == variableId) {
                setNavItem((NavItem) variable);
            }
            else if (33 == variableId) {
                setPosition((Integer) variable);
            }
            else if (34 == variableId) {
                setListener((DataProvider) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setNavItem(@Nullable NavItem NavItem) {
        this.mNavItem = NavItem;
        synchronized(this) {
            // Only this bit, 0x1, makes executeBindings refresh views; the 0x2 and 0x4 bits from
            // the other setters match no mask there.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setPosition(int position) {
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setListener(@Nullable DataProvider listener) {
        this.mState = listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.galvizo.level2.pojo.NavItem NavItem = this.mNavItem;
        java.lang.String NavItemName = null;
        int nameTextTextColorRes = 0;
        int itemLayoutBackgroundRes = 0;


        // 0x9 is the item bit 0x1 plus the full-rebind bit 0x8; a null item leaves the name null
        // and both resource ids 0, and those defaults are still applied to the views below.
        if ((dirtyFlags & 0x9L) != 0) {

                if (NavItem != null) {
                    // read NavItem.name
                    NavItemName = NavItem.name;
                    // read NavItem.getTextColor()
                    nameTextTextColorRes = NavItem.getTextColor();
                    // read NavItem.getIcon()
                    itemLayoutBackgroundRes = NavItem.getIcon();
                }
        }

        if ((dirtyFlags & 0x9L) != 0) {
            BindingAdapters.setBackgroundRes(this.itemLayout, itemLayoutBackgroundRes);
            TextViewBindingAdapter.setText(this.nameText, NavItemName);
            BindingAdapters.setTextColorRes(this.nameText, nameTextTextColorRes);
        }
        // The listener is set only on a full rebind; no setter reattaches it.
        if ((dirtyFlags & 0x8L) != 0) {
            this.itemLayout.setOnClickListener(mCallback4);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        cn.galvizo.level2.pojo.NavItem NavItem = this.mNavItem;
        int position1 = this.mPosition;
        DataProvider listener = this.mState;
        boolean listenerJavaLangObjectNull = false;



        // A null listener drops the click; otherwise the view, the stored item (which may be null)
        // and the stored mPosition go to onEvent, and the position argument of this callback is
        // not used.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {

            listener.onEvent(view, NavItem, position1);
        }
    }
}
