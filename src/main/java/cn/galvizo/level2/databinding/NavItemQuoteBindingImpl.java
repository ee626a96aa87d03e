/*
 * Binds a navigation tile to a NavItem, an int position and a DataProvider listener. The tile is a
 * root ConstraintLayout, a title TextView and a divider View. Its height and text size follow
 * Theme.UI_SCALE, and its divider colour comes from Theme.themeColors. Setters and theme observers
 * only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock and updates only the views whose inputs changed. Position and listener
 * changes redraw nothing; onItemClick reads them and forwards the click to the listener's onEvent
 * with the bound item and position.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Dirty bits are 0x1 theme colours, 0x2 UI scale, 0x4 navItem, 0x8 position, 0x10 listener and
 * 0x20 full invalidation; 0x40 and 0x80 are set only inside executeBindings to record whether the
 * item is unselected or selected.
 */
public class NavItemQuoteBindingImpl extends NavItemTileBinding implements cn.galvizo.level2.listener.ClickPositionListener.ItemClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final View dividerView;
    // listeners
    @Nullable
    private final View.OnClickListener clickListener;

    // dirty flag
    private long mDirtyFlags = -1L;

    public NavItemQuoteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Expects three tagged views, which mapBindings returns as root at index 0, title at 1 and
        // divider at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NavItemQuoteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable slots: slot 0 for Theme.themeColors and slot 1 for
        // Theme.UI_SCALE, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.dividerView = (android.view.View) bindings[2];
        this.dividerView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new cn.galvizo.level2.listener.ClickPositionListener(this, 1);
        // Marks everything dirty so the first executeBindings sets sizes, text, colours and the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags; 0x20 alone runs every guarded block in
                // executeBindings, because each mask includes it, except the C7 read, which then
                // depends on selection.
                mDirtyFlags = 0x20L;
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
        // Ids 22, 33 and 34 are the same ids the setters pass to notifyPropertyChanged; any other
        // id is left unhandled and reported with false.
        if (22 == variableId) {
            setNavItem((cn.galvizo.level2.pojo.NavItem) variable);
        }
        else if (33 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (34 == variableId) {
            setItemListener((app.binding.DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNavItem(@Nullable cn.galvizo.level2.pojo.NavItem NavItem) {
        this.mNavItem = NavItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Only sets bit 0x8, which no block in executeBindings tests, so a new position takes effect
     * at the next click rather than on screen.
     */
    public void setPosition(int position) {
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setItemListener(@Nullable app.binding.DataProvider itemListener) {
        // The listener is stored in mState; like the position, only onItemClick reads it.
        this.mState = itemListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((android.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeThemeColors, int fieldId) {
        // fieldId 0 means the observable's whole value changed; other ids are ignored and return
        // false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiScale(android.databinding.ObservableFloat Themethemeindex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a setter called while binding sets
        // fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String navItemName = null;
        int navItemIssel = 0;
        boolean navItemIsselInt10 = false;
        float uiScaleGet = 0.0F;
        float uiScaleGetfloat10x280 = 0.0F;
        float uiScaleGetfloat10x0 = 0.0F;
        java.lang.Integer themeColorsReadC7val = null;
        java.util.HashMap<java.lang.String, java.lang.Integer> themeColors = null;
        int navItemIsselIsNavItemIsselInt1textColor = 0;
        int navItemIsselDividerColor = 0;
        cn.galvizo.level2.pojo.NavItem navItem = this.mNavItem;
        android.databinding.ObservableFloat uiScale = null;

        // 0x25 covers a new theme-colour map, a new item or a full invalidation, each of which can
        // change the divider colour.
        if ((dirtyFlags & 0x25L) != 0) {
            // Name and text colour depend only on the item, so a theme-colour change alone leaves
            // them untouched.
            if ((dirtyFlags & 0x24L) != 0) {
                    if (navItem != null) {
                        // read navItem.name
                        navItemName = navItem.name;
                        // read navItem.textColor
                        navItemIsselIsNavItemIsselInt1textColor = navItem.getTextColor();
                    }
            }
            // With a null item isSelect stays 0, so the tile counts as unselected.
            if (navItem != null) {
                // read navItem.isSelect
                navItemIssel = navItem.isSelect;
            }

                // read navItem.isSelect == 1
                navItemIsselInt10 = navItemIssel==1;
            // the selected state decides whether the theme colour C7 is read below
            if (navItemIsselInt10) {
                // 0x80 enables the C7 read below; the unselected branch sets 0x40, which nothing
                // tests, and the divider colour becomes 0, fully transparent.
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
        }
        // Runs on a scale change or full invalidation; re-registering slot 1 keeps this binding
        // observing Theme.UI_SCALE.
        if ((dirtyFlags & 0x22L) != 0) {
                // read Theme.UI_SCALE
                uiScale = Theme.UI_SCALE;
                updateRegistration(1, uiScale);

                // A null scale leaves the factor at 0, giving zero height and text size; if px70
                // resolved to 70 px and the scale were 1.5, the height would be 105.
                if (uiScale != null) {
                    // read Theme.UI_SCALE.get()
                    uiScaleGet = uiScale.get();
                }
                // read rootLayout.getResources().getDimension(R.dimen.px70) * Theme.UI_SCALE.get()
                uiScaleGetfloat10x280 = this.rootLayout.getResources().getDimension(R.dimen.px70) * uiScaleGet;
                // read Theme.UI_SCALE.get() * titleText.getResources().getDimension(R.dimen.px31)
                uiScaleGetfloat10x0 = uiScaleGet * this.titleText.getResources().getDimension(R.dimen.px31);
        }
        // Slot 0 is registered only on this selected path, so theme colours are first observed
        // once a selected item is bound.
        if ((dirtyFlags & 0x80L) != 0) {
                // read Theme.themeColors
                ObservableField<HashMap<String, Integer>> themeThemeColors = Theme.themeColors;
                updateRegistration(0, themeThemeColors);
                if (themeThemeColors != null) {
                    themeColors = themeThemeColors.get();
                }

                if (themeColors != null) {
                    // read Theme.themeColors.get()[C7]
                    themeColorsReadC7val = themeColors.get("C7");
                }
        }
        if ((dirtyFlags & 0x25L) != 0) {
                // A selected item with C7 in the map gets that colour; a selected item whose map
                // lacks C7 yields null, which safeUnbox turns into 0; an unselected item gets 0
                // directly.
                java.lang.Integer navItemIsselDividerColorVal = navItemIsselInt10 ? themeColorsReadC7val : java.lang.Integer.valueOf(0);
                navItemIsselDividerColor = safeUnbox(navItemIsselDividerColorVal);
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            // The click listener is attached only on full invalidation, because it never changes
            // after construction.
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // Both sizes come from the same scale factor, so one UI_SCALE change resizes the tile
            // height and title text together.
            DataBindingAdapters.setScaleHeight(this.rootLayout, uiScaleGetfloat10x280);
            TextViewBindingAdapter.setTextSize(this.titleText, uiScaleGetfloat10x0);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, navItemName);
            BindingAdapters.setTextColorRes(this.titleText, navItemIsselIsNavItemIsselInt1textColor);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.dividerView.setBackgroundColor(navItemIsselDividerColor);
        }
    }
    /**
     * Ignores its position argument and passes the bound position instead; fields are copied to
     * locals so a concurrent setter cannot swap them between the null check and the call.
     */
    @Override
    public final void onItemClick(int position, android.view.View view){
        // localize variables for thread safety
        // navItem
        cn.galvizo.level2.pojo.NavItem navItem = this.mNavItem;
        // position
        int position1 = this.mPosition;
        // itemListener
        app.binding.DataProvider itemListener = this.mState;
        // itemListener != null
        boolean itemListenerJavaLangObjectNull = false;

        itemListenerJavaLangObjectNull = (itemListener) != (null);
        if (itemListenerJavaLangObjectNull) {
            itemListener.onEvent((view), navItem, (position1));
        }
    }
}
