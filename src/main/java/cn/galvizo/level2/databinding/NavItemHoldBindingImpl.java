/*
 * Binds one navigation item row to a NavItem, its position, a DataProvider listener, the shared
 * theme colors and the shared UI scale; the row has a label, a badge image, an icon and a root
 * layout. Setters and the two observable callbacks record changes as bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the lock and reapplies
 * only the affected views. The selection flag picks the label color, the position picks whether
 * the badge or the icon is shown, and the scale sizes the icon, row height and text. A
 * ClickPositionListener on the root sends taps back through onItemClick to the current listener,
 * with the current item and position.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.Space;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class NavItemHoldBindingImpl extends NavItemSpaceBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The Space has an ID but no binding expression, so slot 4 is filled by ID and passed to
        // the superclass.
        sViewsWithIds.put(R.id.space, 4);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener clickListener;

    // 0x1: theme colors, 0x2: UI scale, 0x4: item, 0x8: position, 0x10: listener, 0x20: initial bind
    private long mDirtyFlags = -1L;

    public NavItemHoldBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NavItemHoldBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observed local fields: the color map at id 0 and the UI scale at id 1.
        super(bindingComponent, root, 2
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (Space) bindings[4]
                , (TextView) bindings[1]);
        this.iconView.setTag(null);
        this.badgeView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // This must exist before the first pass runs, because the initial-bind block attaches it
        // to the root.
        this.clickListener = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask below except 0x300 contains 0x20, and the 0x25 block always sets 0x100 or
            // 0x200, so this one bit still reaches the label-color lookup on the first pass.
            mDirtyFlags = 0x20L;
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is Theme.colors and id 1 is Theme.UI_SCALE, as registered in executeBindings; other
        // ids report no change.
        switch (localFieldId) {
            case 0:
                return onChangeThemeColors((android.databinding.ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }

    private boolean onChangeThemeColors(android.databinding.ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 22, 33 and 34 set item, position and listener, and other ids return false; a null
        // position throws when unboxed to int.
        if (22 == variableId) {
            setItem((NavItem) variable);
        } else if (33 == variableId) {
            setPosition((Integer) variable);
        } else if (34 == variableId) {
            setListener((DataProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable NavItem Item) {
        this.navItem = Item;
        synchronized (this) {
            // Sets 0x4, which reruns the label text block (mask 0x24) and the label color blocks
            // (mask 0x25).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setPosition(int Position) {
        this.index = Position;
        synchronized (this) {
            // Sets 0x8, which reruns only the badge and icon visibility blocks (mask 0x28).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    /**
     * Reads item, index and listener at tap time rather than bind time; the position argument is
     * not used, and with no listener the tap is dropped.
     */
    @Override
    public final void onItemClick(int position, View view) {
        // navItem
        NavItem item = this.navItem;
        // index
        int index = this.index;
        // state != null
        boolean stateJavaLangObjectNull = false;
        // state
        DataProvider state2 = this.state;

        stateJavaLangObjectNull = (state2) != (null);
        if (stateJavaLangObjectNull) {
            state2.onEvent(view, item, index);
        }
    }

    public void setListener(@Nullable DataProvider Listener) {
        this.state = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets changes that arrive during binding set bits for the
            // next pass.
            mDirtyFlags = 0;
        }

        NavItem navItem = this.navItem;
        int index = this.index;
        HashMap<String, Integer> themeColorsMap = null;
        int theme_ic_menu_more_5 = 0;
        java.lang.String navItemName = null;
        boolean navItemIsSelect = false;
        boolean navItemNotSelected = false;
        boolean xifindex00index0 = false;
        boolean index0 = false;
        int badgeVisibility = 0;
        int iconVisibility = 0;
        float ThemeUiScale_b = 0;
        float ThemeUiScale_b7 = 0;
        float ThemeUiScale_b21 = 0;
        float ThemeUiScale_b28 = 0;
        Integer ThemetT1 = null;
        Integer ThemetSP151 = null;
        int ThemetThemeT114Themet3 = 0;

        if ((dirtyFlags & 0x21L) != 0) {
            android.databinding.ObservableField<HashMap<String, Integer>> ThemeColors = Theme.colors;
            updateRegistration(0, ThemeColors);

            if (ThemeColors != null) {
                themeColorsMap = ThemeColors.get();
            }
            // The value is 0 if the map or key is missing, and it goes to setImageRes for the
            // badge.
            theme_ic_menu_more_5 = ViewDataBinding.safeUnbox(themeColorsMap != null ? themeColorsMap.get("ic_menu_more") : null);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // The name is read only when the item or initial bit is set; a color-only change needs
            // the selection flag but not the text.
            if ((dirtyFlags & 0x24L) != 0 && navItem != null) {
                navItemName = navItem.name;
            }
            if (navItem != null) {
                // Only isSelect == 1 counts as selected; 0, any other value or a null item means
                // not selected.
                navItemIsSelect = navItem.isSelect == 1;
            }
            navItemNotSelected = !navItemIsSelect;
            if ((dirtyFlags & 0x25L) != 0) {
                // The bit chosen here decides which key is fetched below. Example: isSelect 1 sets
                // 0x100, so SP15 is read and T1 is not, while isSelect 0 sets 0x200 and T1 is
                // read.
                if (navItemNotSelected) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Example: index 0 shows the badge and hides the icon, index 1 shows the icon and
            // hides the badge, and index 2 or any other value hides both.
            xifindex00index0 = (index) == (0);
            index0 = (index) == (1);
            if ((dirtyFlags & 0x28L) != 0) {
                if (xifindex00index0) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x28L) != 0) {
                if (index0) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            badgeVisibility = xifindex00index0 ? View.VISIBLE : View.GONE;
            iconVisibility = index0 ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x22L) != 0) {
            android.databinding.ObservableFloat ThemeUiScale = Theme.UI_SCALE;
            updateRegistration(1, ThemeUiScale);

            if (ThemeUiScale != null) {
                // A null scale observable leaves the factor at 0, so the icon, row height and text
                // size all become 0.
                ThemeUiScale_b = ThemeUiScale.get();
            }
            // Each value is a pixel dimension times the scale; for example, a 60px dimension at
            // scale 1.5 gives 90px.
            ThemeUiScale_b7 = this.iconView.getResources().getDimension(R.dimen.px26) * ThemeUiScale_b;
            ThemeUiScale_b28 = this.labelText.getResources().getDimension(R.dimen.S8) * ThemeUiScale_b;
            ThemeUiScale_b21 = ThemeUiScale_b * this.rootLayout.getResources().getDimension(R.dimen.px66);
        }
        // Runs whenever the 0x25 block ran, since that block always sets 0x100 or 0x200; it reuses
        // local id 0 with the same observable, so the colors stay tracked once.
        if ((dirtyFlags & 0x300L) != 0) {
            android.databinding.ObservableField<HashMap<String, Integer>> ThemeColors1 = Theme.colors;
            updateRegistration(0, ThemeColors1);

            if (ThemeColors1 != null) {
                themeColorsMap = ThemeColors1.get();
            }
            if ((dirtyFlags & 0x200L) != 0 && themeColorsMap != null) {
                ThemetT1 = themeColorsMap.get("T1");
            }
            if ((dirtyFlags & 0x100L) != 0 && themeColorsMap != null) {
                ThemetSP151 = themeColorsMap.get("SP15");
            }
        }
        // A null map leaves both candidate colors null, and safeUnbox turns the chosen one into 0.
        if ((dirtyFlags & 0x25L) != 0) {
            // unselected items use T1, selected ones SP15
            ThemetThemeT114Themet3 = ViewDataBinding.safeUnbox(navItemNotSelected ? ThemetT1 : ThemetSP151);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.iconView.setVisibility(iconVisibility);
            this.badgeView.setVisibility(badgeVisibility);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            DataBindingAdapters.setScaleSize(this.iconView, ThemeUiScale_b7, ThemeUiScale_b7);
            DataBindingAdapters.setScaleHeight(this.rootLayout, ThemeUiScale_b21);
            // TextViewBindingAdapter.setTextSize applies the value in pixels, so the scaled S8
            // dimension is used without further density conversion.
            TextViewBindingAdapter.setTextSize(this.labelText, ThemeUiScale_b28);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            BindingAdapters.setImageRes(this.badgeView, theme_ic_menu_more_5);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached once; because the listener reads current values on each tap, later item or
            // position changes need no reattachment.
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, navItemName);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // The T1 or SP15 map value is handed as is to BindingAdapters.setTextColorRes, with 0
            // when it is missing.
            BindingAdapters.setTextColorRes(this.labelText, ThemetThemeT114Themet3);
        }
    }
}
