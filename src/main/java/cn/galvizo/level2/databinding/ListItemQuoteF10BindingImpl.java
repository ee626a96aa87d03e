/*
 * Binds a single-TextView menu label. Its text comes from the bound NavItem's name, and its height
 * and text size scale with the theme's observable UI scale. Setters and the scale observer set
 * dirty bits and request a rebind; executeBindings clears them and updates only the affected
 * properties. Clicks go through a ClickPositionListener into onItemClick, which passes the clicked
 * view, the item and the position to the bound listener.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.quote.view.NewsNavPopup.QuoteF10MenuAdapter;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

public class ListItemQuoteF10BindingImpl extends NavItemLabelBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private final android.view.View.OnClickListener mClickListener;
    /**
     * Bit 0x1 is a UI scale change, 0x2 the item, 0x4 the position, 0x8 the click listener and
     * 0x10 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public ListItemQuoteF10BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ListItemQuoteF10BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, for the UI scale; the root itself is the label, so slot 0 is the
        // title view.
        super(bindingComponent, root, 1
                , (TextView) bindings[0]
        );
        this.titleView.setTag(null);
        setRootTag(root);
        mClickListener = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    private boolean onChangeUiScale(ObservableFloat uiScale, int fieldId) {
        // ObservableFloat reports field id 0 on set, so any new scale marks bit 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 passes both the 0x11 and 0x12 tests, so the first pass sets the text, the sizes
            // and the click listener.
            mDirtyFlags = 16L;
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
        if (localFieldId != 0) {
            return false;
        }
        return onChangeUiScale((ObservableFloat) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setItem((NavItem) variable);
        } else if (33 == variableId) {
            setPosition((Integer) variable);
        } else if (34 == variableId) {
            setClickListener((QuoteF10MenuAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable NavItem item) {
        this.navItem = item;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setPosition(int position) {
        this.index = position;
        synchronized (this) {
            // Bits 0x4 and 0x8 match no test in executeBindings; the new position and listener are
            // read only when a click happens.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    public void setClickListener(@Nullable QuoteF10MenuAdapter listener) {
        this.holder = listener;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String quoteF10MenuAdapterItemNameJavaLangString = null;
        NavItem navItem = this.navItem;
        float uiScaleGet = 0f;
        float uiScaleGet1TitleViewResourcesGetDimensionR = 0f;
        float uiScaleGet1TitleViewResourcesGetDimensionR1 = 0f;
        if ((dirtyFlags & 0x12L) != 0) {
            if (navItem != null) {
                quoteF10MenuAdapterItemNameJavaLangString = navItem.name;
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;

            // Registering slot 0 makes later scale changes call onFieldChange and set bit 0x1.
            updateRegistration(0, uiScale);
            // If the scale is missing it stays 0, which makes both sizes 0. Otherwise each
            // dimension is multiplied by it: for example, a 40px dimension at scale 1.5 gives
            // 60px.
            if (uiScale != null) {
                uiScaleGet = uiScale.get();
            }

            // scaled height: R.dimen.px82 * Theme.UI_SCALE.get()
            uiScaleGet1TitleViewResourcesGetDimensionR = titleView.getResources().getDimension(R.dimen.px82) * uiScaleGet;
            // scaled text size: Theme.UI_SCALE.get() * R.dimen.px31
            uiScaleGet1TitleViewResourcesGetDimensionR1 = uiScaleGet * titleView.getResources().getDimension(R.dimen.px31);
        }

        if ((dirtyFlags & 0x11L) != 0) {
            DataBindingAdapters.setScaleHeight(this.titleView, uiScaleGet1TitleViewResourcesGetDimensionR);
            DataBindingAdapters.setTextSizePx(this.titleView, uiScaleGet1TitleViewResourcesGetDimensionR1);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Attached only on a full invalidation; the listener object never changes afterwards.
            this.titleView.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // A null item leaves the text null.
            TextViewBindingAdapter.setText(this.titleView, quoteF10MenuAdapterItemNameJavaLangString);
        }
    }

    @Override
    public final void onItemClick(int num, android.view.View callbackArg_0) {
        // Values are read at click time, so the latest setPosition and setClickListener calls
        // apply without a rebind. Nothing happens if no listener is bound, and the item passed on
        // may be null.
        NavItem navItem = this.navItem;
        int positionPositionInt = index;
        DataProvider listener = holder;
        if (listener != null) {
            listener.onEvent(callbackArg_0, navItem, positionPositionInt);
        }
    }
}
