/*
 * Binds one tab item view (an icon image, a text label and a clickable root layout) to a NavItem,
 * a selected index, a DataProvider listener and the shared Theme.themeMap. Each setter, and each
 * change to the observed theme map, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits and refreshes only the views whose inputs
 * changed. A click on the root goes through a ClickPositionListener to onItemClick, which forwards
 * the view, item and index to the listener when one is set.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

public class ItemFbzbTabBindingImpl extends ItemFbzbTabBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener mCallback;

    // 0x1: theme map, 0x2: item, 0x4: index, 0x8: listener, 0x10: all bindings
    private long mDirtyFlags = -1;
    /**
     * mapBindings collects three views: slot 0 is the root layout, 1 the label and 2 the icon.
     */
    public ItemFbzbTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemFbzbTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding tracks; slot 0 is used for
        // Theme.themeMap in executeBindings.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        // The tags that mapBindings used to find the views are cleared once the views are
        // captured.
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This plain assignment is enough, because each check in executeBindings (0x11,
                // 0x12, 0x14, 0x10) includes 0x10, so every view group refreshes.
                mDirtyFlags = 0x10L;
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
        // These ids match the ones the setters pass to notifyPropertyChanged; an unknown id leaves
        // everything unchanged and returns false.
        if (22 == variableId) {
            setItem((NavItem) variable);
        }
        else if (33 == variableId) {
            // The Integer is unboxed into the int parameter, so a null value here throws a
            // NullPointerException.
            setIndex((Integer) variable);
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
     * Each setter follows the same order: store the value, mark its dirty bit, notify observers,
     * then request a rebind. The views change only on the next executeBindings.
     */
    public void setItem(@Nullable NavItem Item) {
        this.navItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setIndex(int Index) {
        this.selectedIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setListener(@Nullable DataProvider Listener) {
        this.itemInfo = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 (a change to the whole observable value) marks 0x1; returning true lets the
     * base class schedule a rebind.
     */
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int position, View callbackArg_0) {
        // localize variables for thread safety
    NavItem Item = navItem;
    int Index = selectedIndex;
    DataProvider Listener = itemInfo;
    // The fields are copied into locals first, so one click uses a single consistent snapshot;
    // with no listener set, the click is ignored.
    boolean ListenerJavaLangObjectNull = (Listener)!=(null);



        if (ListenerJavaLangObjectNull ) {
        Listener.onEvent(callbackArg_0, Item, Index);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are swapped out under the lock, so changes that arrive during binding set
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NavItem Item1 = navItem;
        int Index = selectedIndex;
        String Item = null;
        ObservableField<HashMap<String, Integer>> ThemeColors = null;
        HashMap<String, Integer> avalue = null;
        int Model7ValueGet = 0;
        int intItemGetIcon = 0;
        int intItemGetTextColor = 0;
        boolean IndexEQ = false;
        int boolean1 = 0;

        if ((dirtyFlags & 0x11L) != 0) {


            // read Theme.themeMap
            ThemeColors = Theme.themeMap;
            // Re-registering slot 0 on each theme pass keeps the subscription on the current
            // Theme.themeMap object, so its later set() calls reach onFieldChange.
            updateRegistration(0, ThemeColors);


            if (ThemeColors != null) {
                // read Theme.themeMap.get()
                avalue = ThemeColors.get();
            }
                // read Theme.themeMap.get().get(similarvip)
                Model7ValueGet = ViewDataBinding.safeUnbox(avalue != null ? avalue.get("similarvip") : null);
        }
        // With a null item, the icon, text and colour stay at 0 and null, and those defaults are
        // still applied at the 0x12 step below.
        if ((dirtyFlags & 0x12L) != 0 && Item1 != null) {
                // read Item.icon
                intItemGetIcon = Item1.getIcon();
                // read Item.name
                Item = Item1.name;
                // read Item.textColor
                intItemGetTextColor = Item1.getTextColor();
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // For example, index 1 makes the icon VISIBLE, while 0 or 2 makes it GONE.
            IndexEQ = Index == 1;
            if((dirtyFlags & 0x14L) != 0) {
                if(IndexEQ) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // read (Index == 1) ? View.VISIBLE : View.GONE
                boolean1 = ((IndexEQ) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x11L) != 0) {

                BindingAdapters.setImageResource(this.icon, Model7ValueGet);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.icon.setVisibility(boolean1);
        }
        if ((dirtyFlags & 0x12L) != 0) {

                BindingAdapters.setBackgroundResource(this.rootLayout, intItemGetIcon);
                TextViewBindingAdapter.setText(this.label, Item);
                BindingAdapters.setTextColor(this.label, intItemGetTextColor);
        }
        if ((dirtyFlags & 0x10L) != 0) {

                // The listener is attached only on a full pass, since mCallback is final and never
                // needs to be reattached.
                this.rootLayout.setOnClickListener(mCallback);
        }
    }
}
