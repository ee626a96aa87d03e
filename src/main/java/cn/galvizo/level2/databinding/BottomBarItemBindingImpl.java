/*
 * Shows one bottom-bar entry: it puts the item's icon and name into an image view and a label,
 * colors the label from the shared theme map, and sends taps on the root layout to a DataProvider.
 * Each setter or observable change sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings copies and clears those bits under the lock, then redoes only the view updates
 * whose bits are set. The click listener is built once in the constructor and attached only on a
 * full invalidation. Clicks read item, index and listener from the fields at click time.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.quote.pojo.BottomBarItem;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.listener.ClickPositionListener;

import java.util.HashMap;

public class BottomBarItemBindingImpl extends BottomBarItemBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener4;

    public BottomBarItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 3 slots: the root layout at 0, the icon at 1 and the label at 2, which
        // matches the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BottomBarItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the one observable this binding watches, the theme map,
        // registered as local field 0.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        // Clears the tags that mapBindings used to find the views, so later lookups do not see
        // them.
        this.icon.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // The listener is given this binding as its ItemClickCallback and the id 1; onItemClick
        // below is the callback it is built around.
        clickListener4 = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask tested in executeBindings (0x11, 0x12 and 0x10), so
                // this one bit forces a full rebind, and assigning it rather than OR-ing loses
                // nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so a fresh binding reports pending work even before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is Theme.themeMap, registered in executeBindings; no other local
                // ids exist, so any other id returns false.
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        // Only fieldId 0 marks the theme bit 0x1; any other property id returns false and causes
        // no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown variable id returns false and leaves all state unchanged.
        if (22 == variableId) {
            setItem((cn.galvizo.level2.quote.pojo.BottomBarItem) variable);
        }
        else if (33 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (34 == variableId) {
            setListener((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The item bit 0x2 feeds the 0x12 mask, so a new item redraws the icon and the label text.
     */
    public void setItem(@Nullable cn.galvizo.level2.quote.pojo.BottomBarItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * No mask in executeBindings tests the index bit 0x4, so nothing is redrawn; onItemClick reads
     * the field when a tap happens.
     */
    public void setIndex(int Index) {
        this.index = Index;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    /**
     * The listener bit 0x8 is also tested by no mask; the new DataProvider takes effect on the
     * next click.
     */
    public void setListener(@Nullable DataProvider Listener) {
        this.clickListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during binding sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            BottomBarItem Item = this.item;
            int BindingUtilsGetColor = 0;
            java.lang.String ItemName = null;
            int ItemIcon = 0;

        // Runs when the theme map changed (0x1) or on a full invalidation (0x10);
        // updateRegistration keeps listening to the current Theme.themeMap.
        if ((dirtyFlags & 0x11L) != 0) {
                ObservableField<HashMap<String, Integer>> ThemeMap = Theme.themeMap;
                updateRegistration(0, ThemeMap);
                HashMap<String, Integer> MapGet = null;
                if (ThemeMap != null) {
                    MapGet = ThemeMap.get();
                }
                // If the map or its "T1" entry is missing, safeUnbox gives 0, and the label gets
                // color int 0, which is fully transparent.
                BindingUtilsGetColor = ViewDataBinding.safeUnbox(MapGet != null ? MapGet.get("T1") : null);
        }
        // With a null item, the name stays null and the icon stays 0, so the views are cleared
        // rather than left stale.
        if ((dirtyFlags & 0x12L) != 0 && Item != null) {
                ItemName = Item.name;
                ItemIcon = Item.icon;
        }
        if ((dirtyFlags & 0x12L) != 0) {
            BindingAdapters.setImageRes(this.icon, ItemIcon);
            TextViewBindingAdapter.setText(this.label, ItemName);
        }
        // Only invalidateAll sets 0x10, so the same listener object is attached once per full
        // rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            this.rootLayout.setOnClickListener(clickListener4);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.label.setTextColor(BindingUtilsGetColor);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int index, android.view.View view) {
        // Uses the field values at tap time; when no listener is set, the tap does nothing.
        cn.galvizo.level2.quote.pojo.BottomBarItem Item = this.item;
        int Index = this.index;
        DataProvider Listener = this.clickListener;
        boolean ListenerJavaLangObjectNull = false;
        ListenerJavaLangObjectNull = (Listener) != (null);
        if (ListenerJavaLangObjectNull) {
            Listener.onEvent(view, Item, Index);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ThemeMap
        flag 1 (0x2L): item
        flag 2 (0x4L): Index
        flag 3 (0x8L): listener
        flag 4 (0x10L): null
    flag mapping end*/
}
