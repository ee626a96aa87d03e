/*
 * Colours a single divider view according to whether a NavItem is selected. Setters and a theme
 * observer set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits under a lock, chooses a colour and applies it through Drawables.setViewBackground. A
 * selected item takes the "T12" entry of Theme.themeMap, and only on that path is the theme map
 * observed; otherwise the value comes from Theme.SP35.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.widget.nodrawables.Drawables;

import java.util.HashMap;

public class QuoteIndicatorItemBindingImpl extends QuoteIndicatorItemBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final View dividerView;
    /**
     * Starts at -1, with all bits set, so everything counts as pending until the constructor's
     * invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;
    public QuoteIndicatorItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    /**
     * Handles local field 0, the theme map. A fieldId of 0 means the whole observable changed,
     * which marks bit 0x1 and returns true so a rebind is scheduled; other field ids are ignored.
     */
    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> themeMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, leaving only 0x10; that bit lies in the 0x13 mask,
                // so the next pass recomputes the colour.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An id this binding does not know returns false, so the caller can tell the variable does
        // not belong to this layout.
        boolean variableSet = true;
        if (22 == variableId) {
            setNavItem((NavItem) variable);
        }
        else if (33 == variableId) {
            // A null variable passes the Integer cast but throws NullPointerException when unboxed
            // for the int parameter.
            setTintColor((Integer) variable);
        }
        else if (34 == variableId) {
            setClickHandler((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNavItem(@Nullable NavItem navItem) {
        // Marks bit 0x2 under the lock, notifies observers of this property and asks for a rebind;
        // 0x2 falls in the 0x13 mask, so the divider colour is recomputed.
        this.navItem = navItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }


    public void setTintColor(int tintColor) {
        this.navPosition = tintColor;
    }

    public void setClickHandler(@Nullable DataProvider clickHandler) {
        this.imageSpec = clickHandler;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a change that arrives during
            // binding sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final NavItem navItem = this.navItem;
        Integer backgroundColor = null;
        Integer ViewUtilGetColorValtextColor = null;
        int dimenSp35 = 0;
        boolean booleanIsSelectIs1NavItemIsSelect = false;

        // 0x13 combines a theme change (0x1), a navItem change (0x2) and full invalidation (0x10);
        // any of them recomputes the selection state, and a null item counts as unselected.
        if ((dirtyFlags & 0x13L) != 0) {

            int navItemIsSelect = 0;
            if (navItem != null) {
                // read navItem.isSelect
                navItemIsSelect = navItem.isSelect;
            }
            booleanIsSelectIs1NavItemIsSelect = navItemIsSelect == 1;
            // Records the chosen branch as an extra bit in the local copy only: 0x40 for selected,
            // 0x20 otherwise. For example, setNavItem with isSelect 1 gives 0x2 | 0x40 = 0x42.
            if ((dirtyFlags & 0x13L) != 0) {
                if (booleanIsSelectIs1NavItemIsSelect) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {

                // read Theme.SP35
                dimenSp35 = Theme.SP35;
        }
        // Registration happens only on this path, so a binding that has never shown a selected
        // item does not observe theme changes.
        if ((dirtyFlags & 0x40L) != 0) {

                ObservableField<HashMap<String, Integer>> themeMap = Theme.themeMap;
                updateRegistration(0, themeMap);
                HashMap<String, Integer> themeMapValue = null;
                if (themeMap != null) {
                    // read theme.themeMap
                    themeMapValue = themeMap.get();
                }

                if (themeMapValue != null) {
                    ViewUtilGetColorValtextColor = themeMapValue.get("T12");
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Worked cases: selected with the key present gives that value; selected with no map
            // or key gives 0; unselected gives Theme.SP35.
            backgroundColor = Integer.valueOf(booleanIsSelectIs1NavItemIsSelect ? (ViewUtilGetColorValtextColor != null ? ViewUtilGetColorValtextColor.intValue() : 0) : dimenSp35);
        }

        if ((dirtyFlags & 0x13L) != 0) {

            Drawables.setViewBackground(this.dividerView, 0, backgroundColor, 0, 1.0F, 0, 0.0F, 0.0F, 2.5F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, 0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    private QuoteIndicatorItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.dividerView = (android.view.View) bindings[0];
        this.dividerView.setTag(null);
        setRootTag(root);
        // Sets 0x10 and requests the first rebind, so the divider is coloured without any setter
        // call.
        invalidateAll();
    }

}
