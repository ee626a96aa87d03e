/*
 * Binds one navigation entry, a label over a divider in a constraint root, to a NavItem, a stored
 * position and a click handler. The label shows the item's name and text color. The label's size
 * and the root and divider heights follow Theme.UI_SCALE. The divider takes the theme's C7 color
 * only while the item is selected. Setters and observable callbacks set bits in mDirtyFlags, and
 * executeBindings applies only what those bits select. Clicks on the root go through a
 * ClickPositionListener into onItemClick, which passes the current item and position to the
 * handler.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class NavItemBindingImpl extends NavItemBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout mBoundRoot;
    @NonNull
    private final View mBoundDivider;
    /**
     * Built once in the constructor and attached to the root only on a full rebind; it forwards
     * clicks to onItemClick.
     */
    @Nullable
    private final View.OnClickListener mClickListener;
    private long mDirtyFlags = -1L;

    public NavItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 root, 1 label, 2 divider.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private NavItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (TextView) bindings[1]
        );
        this.mBoundRoot = (ConstraintLayout) bindings[0];
        this.mBoundRoot.setTag(null);
        this.mBoundDivider = (View) bindings[2];
        this.mBoundDivider.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new ClickPositionListener(this, 1);
        // binding
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits: 0x1 colors, 0x2 UI scale, 0x4 item, 0x8 position, 0x20 handler, 0x40 full
            // rebind. 0x80 and 0x100 are added only inside executeBindings.
            mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 22, 33, 1 and 34 are the item, position, theme and click handler; any other id
        // returns false.
        if (22 == variableId) {
            setNavItem((NavItem) variable);
        }
        else if (33 == variableId) {
            setPosition((Integer) variable);
        }
        else if (1 == variableId) {
            setTheme((Theme) variable);
        }
        else if (34 == variableId) {
            setClickHandler((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public void setNavItem(@Nullable NavItem NavItem) {
        this.navItem = NavItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        // The position is kept in textColorIndex; executeBindings does not read it, and it only
        // reaches the click handler through onItemClick.
        this.textColorIndex = Position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public final void onItemClick(int position,View view) {
        NavItem navItem = this.navItem;
        int textColorIndex = this.textColorIndex;
        DataProvider handler = this.handler;
        boolean handlerJavaLangObjectNull = false;
        if ((handler) != (null)) {
            handlerJavaLangObjectNull = true;
        }
        if (handlerJavaLangObjectNull) {
            handler.onEvent(view,navItem, textColorIndex);
        }
    }
    public void setClickHandler(@Nullable DataProvider ClickHandler) {
        this.handler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    /**
     * Only stored; executeBindings reads the static Theme.colors and Theme.UI_SCALE, not this
     * instance.
     */
    public void setTheme(@Nullable Theme Theme) {
        this.theme = Theme;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NavItem navItem = this.navItem;

        String NavItemName = null;
        int BindingNavItemGetTextColor = 0;
        boolean navItemNotSelected = false;
        // Mask 0x45 is colors, item or full rebind, the inputs to the divider color.
        if ((dirtyFlags & 0x45L) != 0L) {
            // Name and text color are read only when the item or a full rebind is dirty; otherwise
            // they stay null and 0 and are not applied.
            if ((dirtyFlags & 0x44L) != 0L && navItem != null) {
                NavItemName = navItem.name;
                BindingNavItemGetTextColor = navItem.getTextColor();
            }
            // A null item counts as not selected.
            navItemNotSelected = !(navItem != null && navItem.isSelect);
            if ((dirtyFlags & 0x45L) != 0L) {
                if (navItemNotSelected) {
                    // 0x100 marks not selected and 0x80 selected; the color lookup below runs only
                    // under 0x80.
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
        }

        float uiScaleValue = 0f;
        float DividerHeight = 0f;
        float LabelTextSize = 0f;
        float RootHeight = 0f;
        if ((dirtyFlags & 0x42L) != 0L) {
            ObservableFloat UiScale = Theme.UI_SCALE;
            updateRegistration(1, UiScale);
            if (UiScale != null) {
                uiScaleValue = UiScale.get();
            }
            // Each size is a dimension times the scale; for example a 100 px dimension at scale
            // 0.8 gives 80 px. A null UI_SCALE leaves every size at 0.
            DividerHeight = mBoundDivider.getResources().getDimension(R.dimen.px4) * uiScaleValue;
            LabelTextSize = label.getResources().getDimension(R.dimen.px29) * uiScaleValue;
            RootHeight = uiScaleValue * mBoundRoot.getResources().getDimension(R.dimen.px72);
        }

        // the divider takes the C7 color only for the selected item
        int bindingInt1DividerC7 = 0;
        // Theme.colors is registered only on this path, so an item that has never bound as
        // selected does not listen for color changes.
        if ((dirtyFlags & 0x80L) != 0L) {
            ObservableField<HashMap<String, Integer>> ThemeColors = Theme.colors;
            updateRegistration(0, ThemeColors);
            HashMap<String, Integer> bindingResult = null;
            if (ThemeColors != null) {
                bindingResult = ThemeColors.get();
            }
            // A missing C7 key or a null color map unboxes to 0.
            bindingInt1DividerC7 = ViewDataBinding.safeUnbox(bindingResult != null ? bindingResult.get("C7") : null);
        }

        // Forces the divider color to 0 (transparent) for an unselected item. Example: a selected
        // item with C7 present shows that color, and the same item after deselection shows 0.
        if ((dirtyFlags & 0x45L) == 0L || navItemNotSelected) {
            bindingInt1DividerC7 = 0;
        }

        if ((dirtyFlags & 0x42L) != 0L) {
            DataBindingAdapters.setScaleHeight(mBoundRoot, RootHeight);
            DataBindingAdapters.setScaleHeight(mBoundDivider, DividerHeight);
            DataBindingAdapters.setTextSizePx(label, LabelTextSize);
        }

        if ((dirtyFlags & 0x40L) != 0L) {
            // The listener is attached only on a full rebind; item, position and handler changes
            // do not reattach it.
            this.mBoundRoot.setOnClickListener(mClickListener);
        }

        if ((dirtyFlags & 0x45L) != 0L) {
            this.mBoundDivider.setBackgroundColor(bindingInt1DividerC7);
        }

        if ((dirtyFlags & 0x44L) != 0L) {
            this.label.setTextColor(BindingNavItemGetTextColor);
            // The color is set before the text, and both come from the same item read.
            TextViewBindingAdapter.setText(this.label, NavItemName);
        }

    }
}
