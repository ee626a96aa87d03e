/*
 * Binds one navigation entry, a NavItem, to a three-view row: a background from the item, the
 * label's text and color, and a divider whose visibility follows the item's isSelect value. The
 * setters store the item, the position and a DataProvider, each with its own dirty bit. The theme
 * map is observed at slot 0; a change sets 0x1 and recolors the divider. A click on the label runs
 * onItemClick, which forwards the view, the stored item and the position to the listener.
 * executeBindings snapshots and clears mDirtyFlags under the lock before reading any value.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvizo.level2.util.Theme;

public class NavMakertBindingImpl extends NavItemCountBinding
    implements cn.galvizo.level2.listener.ClickPositionListener.ItemClickCallback{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null means every view in this layout carries a binding tag, so mapBindings needs no id
     * lookup.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    private final android.view.View dividerView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener callback;

    public NavMakertBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the label at 1 and the divider at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NavMakertBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The divider is not passed to the base class, so it is held here alongside the root.
        this.dividerView = (android.view.View) bindings[2];
        this.dividerView.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        callback = new cn.galvizo.level2.listener.ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 satisfies the 0x11 and 0x12 masks and the 0x10 listener test.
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
        // Ids 22, 33 and 34 go to setNavItem, setPosition and setEventListener; case 33 unboxes,
        // so the value must be non-null.
        switch(variableId) {
        case 22 :
            setNavItem((cn.galvizo.level2.pojo.NavItem) variable);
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
     * Bit 0x2 makes the next pass reread icon, name, text color and isSelect.
     */
    public void setNavItem(@Nullable cn.galvizo.level2.pojo.NavItem NavItem) {
        this.navItem = NavItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is in none of executeBindings' masks; the position is used only when onItemClick
     * reads selectedIndex.
     */
    public void setPosition(int Position) {
        this.selectedIndex = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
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
        int dividerViewVISIBLEGONE = 0;
        java.lang.String navItemName = null;
        cn.galvizo.level2.pojo.NavItem navItem = this.navItem;
        int navItemTextColor = 0;
        int navItemIsSelect = 0;
        int Theme_C7 = 0;
        android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeValue = null;
        java.util.HashMap<java.lang.String, java.lang.Integer> ThemeGetValue = null;
        int navItemIcon = 0;
        java.lang.Integer ThemeTmpInt = null;
        boolean viewModelSelectedTrueFalse = false;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only C7 is read from the theme map; it is 0 when the map or the key is missing.
        if ((dirtyFlags & 0x11L) != 0) {
            // Theme
            ThemeValue = Theme.t;
            updateRegistration(0, ThemeValue);
            // Theme.t.get()
            if (ThemeValue != null) {
                ThemeGetValue = ThemeValue.get();
            }
            // read Theme.t.get().get("C7")
            if (ThemeGetValue != null) {
                ThemeTmpInt = ThemeGetValue.get("C7");
            }
            Theme_C7 = android.databinding.ViewDataBinding.safeUnbox(ThemeTmpInt);
        }
        // A null navItem leaves icon 0, name null, text color 0 and isSelect 0, and the 0 isSelect
        // is then treated like any other 0 value.
        if ((dirtyFlags & 0x12L) != 0) {

                if (navItem != null) {
                    // read viewModel.icon
                    navItemIcon = navItem.getIcon();
                    // read viewModel.name
                    navItemName = navItem.name;
                    // read viewModel.textColor
                    navItemTextColor = navItem.getTextColor();
                    // read viewModel.isSelect
                    navItemIsSelect = navItem.isSelect;
                }
                // read viewModel.isSelect == 0
                viewModelSelectedTrueFalse = (navItemIsSelect) == (0);
            if((dirtyFlags & 0x12L) != 0) {
                if(viewModelSelectedTrueFalse) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // the divider is hidden for unselected items
                dividerViewVISIBLEGONE = viewModelSelectedTrueFalse ? (android.view.View.GONE) : (0);
        }
        // Example: isSelect 1 makes viewModelSelectedTrueFalse false and the visibility 0, which
        // is View.VISIBLE; isSelect 0, or a null item, gives View.GONE.
        if ((dirtyFlags & 0x12L) != 0) {
            app.binding.BindingAdapters.setBackgroundRes(this.rootLayout, navItemIcon);
            this.dividerView.setVisibility(dividerViewVISIBLEGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, navItemName);
            app.binding.BindingAdapters.setTextColorRes(this.textView, navItemTextColor);
        }
        // The divider is recolored whether or not it is visible, so it has the current theme color
        // when it is shown again.
        if ((dirtyFlags & 0x11L) != 0) {
            this.dividerView.setBackgroundColor(Theme_C7);
        }
        // The listener is on the label, not the root, so only taps on the text reach onItemClick.
        if ((dirtyFlags & 0x10L) != 0) {
            this.textView.setOnClickListener(callback);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // viewModel
        cn.galvizo.level2.pojo.NavItem viewModel = navItem;
        // eventListener != null
        boolean eventListenerJavaLangObjectNull = false;
        // eventListener
        app.binding.DataProvider eventListener = itemInfo;
        // position
        int position = selectedIndex;



        // The locals were taken before this test, so the listener checked is the one called; with
        // no listener the click is dropped.
        eventListenerJavaLangObjectNull = (eventListener) != (null);
        if (eventListenerJavaLangObjectNull) {


            eventListener.onEvent(view, viewModel, position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Theme.t
        flag 1 (0x2L): navItem
        flag 2 (0x4L): selectedIndex
        flag 3 (0x8L): itemInfo
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.isSelect == 0 ? View.GONE : View.VISIBLE
        flag 6 (0x40L): viewModel.isSelect == 0 ? View.GONE : View.VISIBLE
    flag mapping end*/
}
