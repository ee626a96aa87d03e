/*
 * Binds one list entry row to a GsbItem and to the theme, and reports clicks on the row.
 * setViewModel, setPosition and setEventListener each store a value in an inherited field, set
 * their own dirty bit, notify their property id and request a rebind. The theme map is observed
 * through slot 0 and sets bit 0x1 when it changes. executeBindings applies theme colors and the
 * item's title and icon resource, and it attaches the click listener only after invalidateAll. A
 * click on the wrapper runs onItemClick, which hands the view, the stored item and the stored
 * position to the stored DataProvider.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

public class MncgGsbEntryItemBinding extends MncgGsbBinding
    implements cn.galvizo.level2.listener.ClickPositionListener.ItemClickCallback{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // This view has an id but no binding tag, so mapBindings puts it at slot 4, which becomes
        // the fourth view passed to the base class.
        sViewsWithIds.put(R.id.mncg_gsb_entry_item_wrapper, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout wrapperLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener callback;

    public MncgGsbEntryItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, 0 to 4: the tagged views at 0 to 3 plus the id-only view at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MncgGsbEntryItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Slot 0 is the root wrapper; the base class receives slots 3, 1, 2 and 4, so the root is
        // kept here.
        this.wrapperLayout = (android.widget.LinearLayout) bindings[0];
        this.wrapperLayout.setTag(null);
        this.divider.setTag(null);
        this.icon.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        callback = new cn.galvizo.level2.listener.ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is the full-invalidation bit; both masks 0x11 and 0x12 contain it, so one full
            // pass reapplies the theme colors, the item data and the click listener.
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
        // Ids 22, 33 and 34 go to the three setters; any other id returns false. Case 33 unboxes
        // the Integer, so that value must not be null.
        switch(variableId) {
        case 22 :
            setViewModel((cn.galvizo.level2.mncg.vm.MncgGsbViewModel.GsbItem) variable);
            return true;
        case 33 :
            setPosition((java.lang.Integer) variable);
            return true;
        case 34 :
            setEventListener((app.binding.DataProvider) variable);
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 makes the next pass reread the title and icon from the new item.
     */
    public void setViewModel(@Nullable cn.galvizo.level2.mncg.vm.MncgGsbViewModel.GsbItem ViewModel) {
        this.gsbItem = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * The position matters only at click time: bit 0x4 is in none of executeBindings' masks, so a
     * pass caused by it alone changes no view, and onItemClick reads selectedIndex directly.
     */
    public void setPosition(int Position) {
        this.selectedIndex = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    /**
     * Like the position, the listener is read only in onItemClick; bit 0x8 alone changes no view.
     */
    public void setEventListener(@Nullable app.binding.DataProvider EventListener) {
        this.itemInfo = EventListener;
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
                return onChangeTheme((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTheme(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String gsbItemTitle = null;
        cn.galvizo.level2.mncg.vm.MncgGsbViewModel.GsbItem gsbItem = this.gsbItem;
        int Theme_L2 = 0;
        int Theme_B1 = 0;
        int Theme_T1 = 0;
        int gsbItemIconRes = 0;
        android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeValue = null;
        java.util.HashMap<java.lang.String, java.lang.Integer> ThemeGetValue = null;
        java.lang.Integer ThemeTmpInt = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // On a theme change or a full invalidation, re-registers slot 0 and reads T1, B1 and L2; a
        // missing map or key gives 0 through safeUnbox.
        if ((dirtyFlags & 0x11L) != 0) {
            // Theme
            ThemeValue = Theme.t;
            updateRegistration(0, ThemeValue);
            // Theme.t.get()
            if (ThemeValue != null) {
                ThemeGetValue = ThemeValue.get();
            }
            // read Theme.t.get().get("T1")
            if (ThemeGetValue != null) {
                ThemeTmpInt = ThemeGetValue.get("T1");
            }
            Theme_T1 = android.databinding.ViewDataBinding.safeUnbox(ThemeTmpInt);
            // read Theme.t.get().get("B1")
            if (ThemeGetValue != null) {
                ThemeTmpInt = ThemeGetValue.get("B1");
            }
            Theme_B1 = android.databinding.ViewDataBinding.safeUnbox(ThemeTmpInt);
            // read Theme.t.get().get("L2")
            if (ThemeGetValue != null) {
                ThemeTmpInt = ThemeGetValue.get("L2");
            }
            Theme_L2 = android.databinding.ViewDataBinding.safeUnbox(ThemeTmpInt);
        }
        // With a null gsbItem, the title stays null and gsbItemIconRes stays 0, and both are still
        // passed to the views below.
        if ((dirtyFlags & 0x12L) != 0) {

                if (gsbItem != null) {
                    // read viewModel.title
                    gsbItemTitle = gsbItem.title;
                    // read viewModel.iconRes
                    gsbItemIconRes = gsbItem.iconRes;
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.wrapperLayout.setBackgroundColor(Theme_B1);
            this.divider.setBackgroundColor(Theme_L2);
            this.titleText.setTextColor(Theme_T1);
        }
        // The listener never changes, so it is attached only on a full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            this.wrapperLayout.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            app.binding.BindingAdapters.setImageRes(this.icon, gsbItemIconRes);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, gsbItemTitle);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // viewModel
        cn.galvizo.level2.mncg.vm.MncgGsbViewModel.GsbItem viewModel = gsbItem;
        // eventListener != null
        boolean eventListenerJavaLangObjectNull = false;
        // eventListener
        app.binding.DataProvider eventListener = itemInfo;
        // position
        int position = selectedIndex;



        // The fields were copied to locals first, so the null test and the call see the same
        // listener; with no listener the click is dropped, and sourceId is not consulted.
        eventListenerJavaLangObjectNull = (eventListener) != (null);
        if (eventListenerJavaLangObjectNull) {


            eventListener.onEvent(view, viewModel, position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Theme.t
        flag 1 (0x2L): gsbItem
        flag 2 (0x4L): selectedIndex
        flag 3 (0x8L): itemInfo
        flag 4 (0x10L): null
    flag mapping end*/
}
