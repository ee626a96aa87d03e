/*
 * Binds a navigation row (an icon, a label and a clickable root) to a NavItem and to global theme
 * state. Setters and observable-field callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose bits are set. The theme colour map and UI scale are observed fields, and their changes
 * come back in through onFieldChange. The tab index and event handler drive no view and are read
 * only when the row is clicked.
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
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class RankToolItemBindingImpl extends RankToolItemBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Created once in the constructor with this object as its callback, and attached to the root
     * layout during a full rebind.
     */
    @Nullable
    private final View.OnClickListener clickListener;
    // one bit per observed field or variable; all bits set until the first bind
    private long mDirtyFlags = -1L;

    public RankToolItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of views mapped into the bindings array: index 0 is the root layout,
        // 1 the icon and 2 the label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RankToolItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observed-field slots, 0 for the theme map and 1 for the UI scale,
        // which updateRegistration and onFieldChange refer to.
        super(bindingComponent, root, 2
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        // Tags left by layout inflation are cleared before setRootTag marks the root as belonging
        // to this binding.
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickPositionListener(this, 1);
        // Marks everything dirty so the first executeBindings fills every view and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-invalidate bit; every test in executeBindings (0x21, 0x22, 0x24,
            // 0x20) includes it, so setting it alone rebinds every view.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the tab-index and handler bits that update
            // no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; returning true tells the
        // framework that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, a change of the whole value, marks the field dirty; other property
            // ids are ignored.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // These ids match the ones the setters below pass to notifyPropertyChanged; an unknown id
        // returns false and leaves all state untouched.
        if (22 == variableId) {
            setItem((NavItem) variable);
        }
        else if (33 == variableId) {
            // A null value fails when it is unboxed into setTabIndex's int parameter.
            setTabIndex((Integer) variable);
        }
        else if (34 == variableId) {
            setEventHandler((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable NavItem Item) {
        this.navItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setTabIndex(int TabIndex) {
        this.navIndex = TabIndex;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public final void onItemClick(int position, View v) {
        // navItem
        NavItem navItem = this.navItem;
        // navIndex
        int navIndex = this.navIndex;
        // handler
        DataProvider handler = this.handler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;

        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {

            handler.onEvent(v, navItem, navIndex);
        }
    }
    public void setEventHandler(@Nullable DataProvider Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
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
        // navItem
        NavItem navItem = this.navItem;
        // navItem.name
        String navItemName = null;
        // navItem.icon
        int navItemIcon = 0;
        // getColorRes(ThemeMap.get().get("T1"))
        int getColorResThemeMapGetThemeT1 = 0;
        // R.dimen.S4 * Theme.UI_SCALE
        float labelTextSize = 0f;

        // Reached on a theme-colour change (0x1) or a full invalidate (0x20); updateRegistration
        // keeps the listener attached to the current Theme.colorMap.
        if ((dirtyFlags & 0x21L) != 0) {
            // read ThemeMap
            ObservableField<HashMap<String, Integer>> ThemeMap = Theme.colorMap;
            updateRegistration(0, ThemeMap);
            HashMap<String, Integer> ThemeMapGet = null;
            if (ThemeMap != null) {
                ThemeMapGet = ThemeMap.get();
            }
            // read getColorRes(ThemeMap.get().get("T1"))
            getColorResThemeMapGetThemeT1 = safeUnbox(ThemeMapGet != null ? ThemeMapGet.get("T1") : null);
        }
        // With a null item the name stays null and the icon 0, so the views are set to those
        // defaults.
        if ((dirtyFlags & 0x24L) != 0 && navItem != null) {
            // read navItem.name
            navItemName = navItem.name;
            // read navItem.icon
            navItemIcon = navItem.getIcon();
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // read UiScale
            ObservableFloat UiScale = Theme.UI_SCALE;
            updateRegistration(1, UiScale);
            // Example: a scale of 1.5 and a 12px dimension give an 18px text size; a null scale
            // field gives 0.
            labelTextSize = (UiScale != null ? UiScale.get() : 0.0F) * this.labelView.getResources().getDimension(R.dimen.S4);
        }

        if ((dirtyFlags & 0x24L) != 0) {
            BindingAdapters.setImageRes(this.iconView, navItemIcon);
            TextViewBindingAdapter.setText(this.labelView, navItemName);
        }
        // Only a full invalidate sets 0x20, so the listener is attached on the first bind and
        // after invalidateAll, not on item changes.
        if ((dirtyFlags & 0x20L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            BindingAdapters.setTextColorRes(this.labelView, getColorResThemeMapGetThemeT1);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            DataBindingAdapters.setTextSizePx(this.labelView, labelTextSize);
        }
    }
}
