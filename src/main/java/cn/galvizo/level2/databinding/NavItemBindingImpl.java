/*
 * Binds one NavItem row: a checkbox, a title text and a clickable root whose height and text size
 * follow Theme.UI_SCALE and whose text color follows Theme.colorMap. The item, position and
 * DataProvider handler each come through their own setter, which sets bit 0x4, 0x8 or 0x10 in
 * mDirtyFlags. Bits 0x1 and 0x2 come from the two Theme observables and 0x20 from invalidateAll.
 * onItemClick, the ItemClickCallback method this class implements, forwards the clicked view with
 * the current item and position to the handler.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import app.binding.DataProvider;

import java.util.HashMap;

public class NavItemBindingImpl extends QuoteStyleSettingItemBinding implements cn.galvizo.level2.listener.ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * Pending-change bits, read and cleared under the lock by executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mRootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public NavItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root, checkbox and title text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NavItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the color map and 1 for the UI scale.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.checkBox.setTag(null);
        this.mRootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask tested in executeBindings, so a full rebind rewrites every
                // bound property.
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
        if (22 == variableId) {
            setItem((cn.galvizo.level2.pojo.NavItem) variable);
        }
        else if (33 == variableId) {
            // The Integer is unboxed into setPosition's int parameter.
            setPosition((java.lang.Integer) variable);
        }
        else if (34 == variableId) {
            setEventHandler((app.binding.DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable cn.galvizo.level2.pojo.NavItem Item) {
        this.mNavItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * 0x8 is in none of the masks in executeBindings. Setting position only marks a rebind as
     * pending, and the value is read at click time.
     */
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setEventHandler(@Nullable app.binding.DataProvider eventHandler) {
        // The handler is stored in mTheme and read in onItemClick. Like position's bit, its 0x10
        // bit triggers no view update.
        this.mTheme = eventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the color map and slot 1 the UI scale. Only fieldId 0 notifications set their
        // bit and return true.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeMap((android.databinding.ObservableField<java.util.HashMap<String, java.lang.Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((android.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeMap(android.databinding.ObservableField<java.util.HashMap<String, java.lang.Integer>> ThemeMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiScale(android.databinding.ObservableFloat UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        // Reads the fields at click time, so the latest setter values apply even before a rebind.
        // With no handler, the click does nothing.
        NavItem item = this.mNavItem;
        int position = this.mPosition;
        DataProvider handler = this.mTheme;
        if (handler != null) {
            handler.onEvent(callbackArg, item, position);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object ItemObject = null;
        boolean ItemIsSelectInt = false;
        int titleTextColor = 0;
        float rootLayoutHeight = 0;
        float titleTextSize = 0;
        java.lang.String ItemName = null;
        cn.galvizo.level2.pojo.NavItem Item = this.mNavItem;

        if ((dirtyFlags & 0x21L) != 0) {
            ObservableField<HashMap<String, Integer>> themeColorMap = Theme.colorMap;
            updateRegistration(0, themeColorMap);
            HashMap<String, Integer> colors = null;
            if (themeColorMap != null) {
                colors = themeColorMap.get();
            }
            // A null map or a missing T1 key unboxes to 0.
            titleTextColor = ViewDataBinding.safeUnbox(colors != null ? colors.get("T1") : null);
        }
        if ((dirtyFlags & 0x24L) != 0) {

                // With a null item, object and name stay null and the checkbox is cleared, so a
                // reused row shows nothing stale.
                if (Item != null) {
                    // read Item.object
                    ItemObject = Item.object;
                    // read Item.name
                    ItemName = Item.name;
                    // read Item.isSelect == 1
                    ItemIsSelectInt = (Item.isSelect)==(1);
                }
        }
        if ((dirtyFlags & 0x22L) != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(1, uiScale);
            // A null scale leaves 0, which makes both the row height and the text size 0.
            float scale = 0;
            if (uiScale != null) {
                scale = uiScale.get();
            }
            // For example, a 40px dimension at scale 1.5 gives a 60px row height.
            rootLayoutHeight = this.mRootLayout.getResources().getDimension(R.dimen.px93) * scale;
            titleTextSize = scale * this.titleText.getResources().getDimension(R.dimen.S5);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, ItemIsSelectInt);
            TextViewBindingAdapter.setText(this.titleText, ItemName);
            // item.object is cast to Typeface, so it must be a Typeface or null; null is passed
            // straight to setTypeface.
            this.titleText.setTypeface((android.graphics.Typeface) ItemObject);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached only on a full rebind, because the same listener instance reads the current
            // fields on every click.
            this.mRootLayout.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.mRootLayout, rootLayoutHeight);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.titleText, titleTextSize);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.titleText.setTextColor(titleTextColor);
        }
    }
}
