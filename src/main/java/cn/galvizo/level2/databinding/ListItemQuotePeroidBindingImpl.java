/*
 * Binds one entry of a chart-period list to a single TextView. It shows the item's name, picks the
 * item's selected or normal color depending on whether the adapter's current period is the item's
 * object, and scales the text with Theme.UI_SCALE. The adapter's period field and the UI scale are
 * watched through listener slots 0 and 1, and the setters add bits for item, index and handler.
 * executeBindings snapshots the bits and redoes only the affected parts, and a tap forwards view,
 * item and index to the handler.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.quote.view.PeriodPopWindow;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import data.ChartPeriod;

public class ListItemQuotePeroidBindingImpl extends ListItemQuotePeroidBinding implements ClickPositionListener.ItemClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mClickCallback;

    /**
     * Bits: 0x1 selected period, 0x2 UI scale, 0x4 item, 0x8 index, 0x10 handler, 0x20 full
     * rebind. 0x40 and 0x80 are set only on the local copy, to pick the normal or selected color.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListItemQuotePeroidBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding slot: the root itself is the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ListItemQuotePeroidBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
			, (android.widget.TextView) bindings[0]
			);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        this.mClickCallback = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the adapter's selected-period field and slot 1 the UI scale; any other slot is
        // unhandled.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return onChangeOptionInfoSelectedPeriod((ObservableField<ChartPeriod>) object, fieldId);
    }

    private boolean onChangeOptionInfoSelectedPeriod(ObservableField<ChartPeriod> OptionInfoSelectedPeriod, int fieldId) {
        // Only field id 0, the whole-object change id, marks the group dirty and requests a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setNavItem((cn.galvizo.level2.pojo.NavItem) variable);
        }
        else if (33 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (34 == variableId) {
            setHandler((cn.galvizo.level2.quote.view.PeriodPopWindow.PeriodAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNavItem(@Nullable cn.galvizo.level2.pojo.NavItem NavItem) {
        this.navItem = NavItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is not tested in executeBindings; the index is read only when the item is tapped.
     */
    public void setIndex(int Index) {
        this.selectedIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    /**
     * Item, index and handler are copied to locals before use. With no handler the tap does
     * nothing.
     */
    @Override
    public final void onItemClick(int callbackId, android.view.View view) {
        // localize variables for thread safety
        // navItem
        cn.galvizo.level2.pojo.NavItem navItem = this.navItem;
        // index
        int selectedIndex = this.selectedIndex;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        DataProvider optionInfo = this.optionInfo;

        handlerJavaLangObjectNull = (optionInfo) != (null);
        if (handlerJavaLangObjectNull) {
            optionInfo.onEvent(view, navItem, selectedIndex);
        }
    }
    public void setHandler(@Nullable cn.galvizo.level2.quote.view.PeriodPopWindow.PeriodAdapter handler) {
        this.optionInfo = handler;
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
        NavItem navItem = this.navItem;
        PeriodPopWindow.PeriodAdapter optionInfo = this.optionInfo;
        // Mask 0x35 is selected-period change, item change, handler change or full rebind, since
        // any of these can change whether this item is selected.
        long selectionDirty = dirtyFlags & 0x35L;
        int textColor = 0;
        boolean selectedIndexNavItemObjectOptionInfoA;
        String navItemName;
        if (selectionDirty != 0) {
            Object navItemObject = navItem != null ? navItem.object : null;
            ObservableField<ChartPeriod> optionInfoSelectedPeriod;
            if (optionInfo != null) {
                optionInfoSelectedPeriod = optionInfo.items;
            } else {
                optionInfoSelectedPeriod = null;
            }
            // Slot 0 follows the current handler's items field, so replacing the handler moves the
            // listener to the new one.
            updateRegistration(0, optionInfoSelectedPeriod);
            // the item is selected when it holds the adapter's current period
            selectedIndexNavItemObjectOptionInfoA = (optionInfoSelectedPeriod != null ? optionInfoSelectedPeriod.get() : null) == navItemObject;
            // The comparison is by reference, so an equal but distinct period object does not
            // count as selected. The result sets 0x80 (selected) or 0x40 (normal) for the color
            // step.
            if (selectionDirty != 0) {
                if (selectedIndexNavItemObjectOptionInfoA) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // The name is read only when the item changed or a full rebind is pending (mask 0x24).
            if ((dirtyFlags & 0x24L) != 0 && navItem != null) {
                navItemName = navItem.name;
            } else {
                navItemName = null;
            }
        } else {
            selectedIndexNavItemObjectOptionInfoA = false;
            navItemName = null;
        }
        long uiScaleDirty = 0x22L & dirtyFlags;
        float uiScaleUiScale = 0f;
        float textSize;
        if (uiScaleDirty != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(1, uiScale);
            // Size is the px31 dimension times the scale, e.g. 30 px at scale 1.2 gives 36 px. A
            // null UI_SCALE gives 0.
            textSize = (uiScale != null ? uiScale.get() : uiScaleUiScale) * this.textView.getResources().getDimension(R.dimen.px31);
        } else {
            textSize = 0f;
        }
        int selectedColor;
        int normalColor;
        // Example: with color {A, B}, a selected item takes B from index 1 and an unselected one
        // takes A from index 0. Without a color array the result is 0.
        if ((dirtyFlags & 0xc0L) != 0) {
            int[] navItemColor;
            if (navItem != null) {
                navItemColor = navItem.color;
            } else {
                navItemColor = null;
            }
            selectedColor = (0x80L & dirtyFlags) != 0 && navItemColor != null ? getFromArray(navItemColor, 1) : 0;
            normalColor = (0x40L & dirtyFlags) != 0 && navItemColor != null ? getFromArray(navItemColor, 0) : 0;
        } else {
            normalColor = 0;
            selectedColor = 0;
        }
        long colorDirty = 0x35L & dirtyFlags;
        if (colorDirty != 0) {
            // Computed under the same 0x35 mask as the selection test, which always sets one of
            // 0x40 or 0x80, so the matching color was filled above.
            textColor = selectedIndexNavItemObjectOptionInfoA ? selectedColor : normalColor;
        }
        if ((0x20L & dirtyFlags) != 0) {
            // The click listener is attached only on a full rebind, such as the one after
            // construction.
            this.textView.setOnClickListener(mClickCallback);
        }
        if (uiScaleDirty != 0) {
            DataBindingAdapters.setTextSize(this.textView, textSize);
        }
        if (colorDirty != 0) {
            BindingAdapters.setTextColor(this.textView, textColor);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.textView, navItemName);
        }
    }
}
