/*
 * Binds a list row showing a NavItem's name to that item, its position and a DataProvider for
 * clicks, and styles the row from Theme colours and UI scale. Setters and observable slots 0 and 1
 * set bits in dirtyFlags. executeBindings derives the selected state from isSelect and adds branch
 * bits before it updates only the dirty views. A ClickPositionListener created in the constructor
 * sends row clicks to onItemClick, which passes the current item and position to the DataProvider.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class RanklandLeftBindingImpl extends RanklandLeftBinding implements cn.galvizo.level2.listener.ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No view is looked up by id. The three slots (root 0, divider 1, nameText 2) are all found
     * through tags.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView nameText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    // runtime
    private long dirtyFlags = -1L;

    public RanklandLeftBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private RanklandLeftBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: the theme colour map (0) and the UI scale (1).
        super(bindingComponent, root, 2
            , (View) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new cn.galvizo.level2.listener.ClickPositionListener(this,1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask checked in executeBindings, so a full invalidation redraws
                // the whole row and attaches the click listener.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The value for id 33 is unboxed to int by setPosition, so it must be a non-null
            // Integer.
            if (22 == variableId) {
                setItem((NavItem) variable);
            }
            else if (33 == variableId) {
                setPosition((java.lang.Integer) variable);
            }
            else if (34 == variableId) {
                setItemListener((DataProvider) variable);
            }
            else {
                variableSet = false;
            }

        return variableSet;
    }

    public void setItem(@Nullable NavItem Item) {
        this.navItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        this.index = Position;
        synchronized(this) {
            // Bits 0x8 and 0x10 appear in no mask in executeBindings, so setPosition and
            // setItemListener change no view. onItemClick reads index and dataProvider only when a
            // click happens.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setItemListener(@Nullable DataProvider ItemListener) {
        this.dataProvider = ItemListener;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackView) {
        NavItem Item = navItem;
        int Position = index;
        DataProvider ItemListener = dataProvider;
        if (ItemListener != null) {
            ItemListener.onEvent(callbackView, Item, Position);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onThemeMapChanged((android.databinding.ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onUiScaleChanged((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onThemeMapChanged(android.databinding.ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onUiScaleChanged(ObservableFloat UiScale, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are taken and cleared under the lock, so a change during this pass
            // schedules another pass instead of being lost.
            this.dirtyFlags = 0;
        }
        int ThemeMapGetColorCommonWhite = 0;
        String ItemName = null;
        float UiScaleFloat = 0f;
        boolean ItemIsSelected = false;
        NavItem Item = navItem;
        android.databinding.ObservableField<HashMap<String, Integer>> ThemeMap = null;
        HashMap<String, Integer> ThemeMapGet = null;
        android.databinding.ObservableFloat UiScale = null;
        Integer ThemeMapGetColorCommonBgHighline = null;

        if ((dirtyFlags & 0x21L) != 0) {


                // read Theme.themeColors
                ThemeMap = Theme.themeColors;
                updateRegistration(0, ThemeMap);


                if (ThemeMap != null) {
                    // read ThemeMap.get()
                    ThemeMapGet = ThemeMap.get();
                }
                if (ThemeMapGet != null) {
                    // read ThemeMap.get()["C7"]
                    ThemeMapGetColorCommonWhite = safeUnbox(ThemeMapGet.get("C7"));
                }
        }
        if ((dirtyFlags & 0x25L) != 0) {

                // name is re-read only when the item changed or on a full pass. A theme-only
                // change leaves ItemName null but never reaches the setText block guarded by 0x24.
                if ((dirtyFlags & 0x24L) != 0 && Item != null) {
                    // read Item.name
                    ItemName = Item.name;
                }


                // read Item.isSelect == 1
                ItemIsSelected = (Item != null ? Item.isSelect : 0) == 1;
            // extra dirty bits record which branch of the selection-dependent values is needed
            if ((dirtyFlags & 0x24L) != 0) {
                if (ItemIsSelected) {
                        dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            }
            // 0x800 is the bit the later block checks before it fetches the selected background,
            // so the "B16" entry is looked up only for a selected row.
            if ((dirtyFlags & 0x25L) != 0) {
                if (ItemIsSelected) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        if ((dirtyFlags & 0x22L) != 0) {


                // read Theme.UI_SCALE
                UiScale = Theme.UI_SCALE;
                updateRegistration(1, UiScale);


                if (UiScale != null) {
                    // read Theme.UI_SCALE.get()
                    UiScaleFloat = UiScale.get();
                }
        }
        // The map is read again here because the selected background needs it even when only the
        // item changed and the 0x21 block was skipped.
        if ((dirtyFlags & 0x800L) != 0) {

                // read Theme.themeColors
                ThemeMap = Theme.themeColors;
                updateRegistration(0, ThemeMap);
                if (ThemeMap != null) {
                    // read ThemeMap.get()
                    ThemeMapGet = ThemeMap.get();
                }
                if (ThemeMapGet != null) {
                    // read ThemeMap.get()["B16"]
                    ThemeMapGetColorCommonBgHighline = ThemeMapGet.get("B16");
                }
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // Example: a selected row with no "B16" entry gets safeUnbox(null), which is 0.
            // Unselected rows use the R.color.trans resource.
            this.rootLayout.setBackgroundColor((ItemIsSelected) ? (safeUnbox(ThemeMapGetColorCommonBgHighline)) : (ViewDataBinding.getColorFromResource(this.rootLayout, R.color.trans)));
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // Row height and text size are each the UI scale times a dimension resource. A null
            // UI_SCALE leaves both at 0.
            cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.rootLayout, (float) UiScaleFloat * this.rootLayout.getResources().getDimension(R.dimen.table_view_height));
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.nameText, (float) UiScaleFloat * this.nameText.getResources().getDimension(R.dimen.S8));
        }
        if ((dirtyFlags & 0x24L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, ItemName);
            // Selected rows use Theme.C7 text and a visible divider. Other rows use Theme.T1, and
            // the divider is set to GONE, which also removes its space from the layout.
            this.nameText.setTextColor((ItemIsSelected) ? (Theme.C7) : (Theme.T1));
            this.divider.setVisibility((ItemIsSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x20L) != 0) {

            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // The divider's colour comes from the "C7" entry, or 0 when the map or the key is
            // missing.
            this.divider.setBackgroundColor(ThemeMapGetColorCommonWhite);
        }
    }
}
