/*
 * Binds one navigation menu entry, made of a root layout, a title text and a divider, to a
 * NavItem, a position and a click handler, and to the global Theme colors and UI scale. Setters
 * and observable callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings
 * later snapshots those bits and updates only the views whose inputs changed. Selection state
 * picks the title color (C7 when selected, T1 otherwise) and whether the divider shows, while the
 * scale multiplies every size. Clicks on the root are passed to the handler with the current item
 * and position.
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

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class LonghuMenuBindingImpl extends LonghuMenuBinding implements ClickPositionListener.ItemClickCallback {

    /**
     * Both are null: there are no included layouts and no views looked up by id, so mapBindings
     * finds all three views through their tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout mRootLayout;
    @NonNull
    private final TextView mTitleView;
    @NonNull
    private final View mDividerView;
    /**
     * Bit layout: 0x1 theme colors, 0x2 UI scale, 0x4 item, 0x8 position, 0x10 handler, 0x20 full
     * invalidation. Bits 0x40 to 0x200 are set only inside executeBindings, to record which
     * title-color branch was taken. The field starts at -1 (all bits set) until the constructor's
     * invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final View.OnClickListener mClickListener;

    public LonghuMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the view array: slot 0 is the root, 1 the title, 2 the divider.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LonghuMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 2 is the number of observable slots, matching local field ids 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTitleView = (TextView) bindings[1];
        this.mTitleView.setTag(null);
        this.mDividerView = (View) bindings[2];
        this.mDividerView.setTag(null);
        setRootTag(root);
        // The listener calls back into onItemClick through this object. It is attached to the root
        // only in a pass where bit 0x20 is set.
        this.mClickListener = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 32 is 0x20, a bit contained in every mask that executeBindings tests, so the next
            // pass recomputes every view.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the position and handler bits, which change
            // no view.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The accepted ids are the same ones each setter passes to notifyPropertyChanged. Any
        // other id stores nothing and returns false.
        if (22 == variableId) {
            setItem((NavItem) variable);
        }
        else if (33 == variableId) {
            // The Integer is unboxed into setPosition's int parameter, so a null position throws
            // NullPointerException here.
            setPosition((Integer) variable);
        }
        else if (34 == variableId) {
            setHandler((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable NavItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Bit 0x8 appears in none of executeBindings' masks, so a new position redraws nothing. The
     * position is read only when a click arrives.
     */
    public void setPosition(int position) {
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int it, android.view.View v) {

        // The fields are read at click time, not at bind time, so a click that comes after setItem
        // or setHandler sees the newest values even before the rebind runs.
        NavItem item = this.mItem;
        int position = this.mPosition;
        DataProvider handler = this.mHandler;
        boolean handlerJavaLangObjectNull = false;
        handlerJavaLangObjectNull = (handler) != (null);
        // With no handler the click is dropped. The click id passed in as it is not used.
        if (handlerJavaLangObjectNull) {
           handler.onEvent(v, item, position);
        }
    }
    /**
     * Like the position, bit 0x10 triggers no view update; the handler matters only in
     * onItemClick.
     */
    public void setHandler(@Nullable DataProvider Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x10;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is Theme.colors and slot 1 is Theme.UI_SCALE, as registered in executeBindings.
        // Unknown slots return false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the colors dirty and returns true, which makes the base class
            // request a rebind. Other ids leave the views as they are.
            case 0: {
                synchronized(this) {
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
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NavItem navItem = this.mItem;
        ObservableField<HashMap<String, Integer>> themeColors;
        HashMap<String, Integer> themeColorsValue;
        Integer themeColorsC7Value;
        int themeColorsC7ValueInt;
        // 0x21 means colors or full invalidation. The C7 value read here feeds only the divider
        // background at the end. A missing map or key unboxes to 0.
        if ((dirtyFlags & 0x21L) != 0) {
            // read Theme.colors
            themeColors = Theme.colors;
            // Registering slot 0 on every pass keeps later color changes flowing into
            // onChangeThemeColors.
            updateRegistration(0, themeColors);
            if (themeColors != null) {
                themeColorsValue = themeColors.get();
            } else {
                themeColorsValue = null;
            }
            if (themeColorsValue != null) {
                themeColorsC7Value = themeColorsValue.get("C7");
            } else {
                themeColorsC7Value = null;
            }
            themeColorsC7ValueInt = ViewDataBinding.safeUnbox(themeColorsC7Value);
        } else {
            themeColorsValue = null;
            themeColorsC7Value = null;
            themeColorsC7ValueInt = 0;
        }
        String navItemName;
        boolean navItemNotSelected;
        int navItemIsSelectViewVISIBLEViewGONE;
        // 0x25 means colors, item or full invalidation, which are the cases where the title text
        // or its color can change.
        if ((dirtyFlags & 0x25L) != 0) {
            long itemFlags = dirtyFlags & 0x24L;
            // read NavItem.name
            navItemName = itemFlags != 0 && navItem != null ? navItem.name : null;
            // read !NavItem.isSelect
            navItemNotSelected = !(navItem != null && navItem.isSelect == 1);
            if (itemFlags != 0) {
                dirtyFlags |= navItemNotSelected ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x25L) != 0) {
                // 0x200 selects the T1 title color, 0x100 the C7 one
                if (navItemNotSelected) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // the divider is only shown for the selected item
            if ((dirtyFlags & 0x24L) != 0 && navItemNotSelected) {
                navItemIsSelectViewVISIBLEViewGONE = View.GONE;
            } else {
                navItemIsSelectViewVISIBLEViewGONE = View.VISIBLE;
            }
        } else {
            navItemNotSelected = false;
            navItemName = null;
            navItemIsSelectViewVISIBLEViewGONE = 0;
        }
        // 0x22 means UI scale or full invalidation.
        long scaleFlags = 0x22L & dirtyFlags;
        float uiScaleGet = 0f;
        float titleHeight;
        float dividerWidth;
        float titleWidth;
        float rootHeight;
        float dividerHeight;
        float titleTextSize;
        if (scaleFlags != 0) {
            // read UiScale
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(1, uiScale);
            if (uiScale != null) {
                // If Theme.UI_SCALE is null the scale stays 0f, so every size computed below
                // becomes 0.
                uiScaleGet = uiScale.get();
            }
            // Each size is a dimension resource times the scale. For example, a 40px dimension at
            // scale 1.5 gives 60px.
            titleHeight = mTitleView.getResources().getDimension(R.dimen.px72) * uiScaleGet;
            dividerWidth = mDividerView.getResources().getDimension(R.dimen.px104) * uiScaleGet;
            titleTextSize = mTitleView.getResources().getDimension(R.dimen.px31) * uiScaleGet;
            titleWidth = mTitleView.getResources().getDimension(R.dimen.px125) * uiScaleGet;
            rootHeight = mRootLayout.getResources().getDimension(R.dimen.px72) * uiScaleGet;
            dividerHeight = uiScaleGet * mDividerView.getResources().getDimension(R.dimen.px6);
        } else {
            titleTextSize = 0f;
            titleWidth = 0f;
            titleHeight = 0f;
            dividerWidth = 0f;
            rootHeight = 0f;
            dividerHeight = 0f;
        }
        Integer themeColorsT1Value;
        // Bits 0x100 and 0x200 are set only in the 0x25 block. When only the item is dirty, the
        // 0x21 block did not read the colors, so this block re-reads Theme.colors to get the
        // current T1 or C7 for the title.
        if ((dirtyFlags & 0x300L) != 0) {
            themeColors = Theme.colors;
            updateRegistration(0, themeColors);
            if (themeColors != null) {
                themeColorsValue = themeColors.get();
            }
            // Only the key for the chosen branch is fetched. The other value stays null, or keeps
            // the C7 read in the first block.
            themeColorsT1Value = (dirtyFlags & 0x200L) != 0 && themeColorsValue != null ? themeColorsValue.get("T1") : null;
            if ((dirtyFlags & 0x100L) != 0 && themeColorsValue != null) {
                themeColorsC7Value = themeColorsValue.get("C7");
            }
        } else {
            themeColorsT1Value = null;
        }
        long titleColorFlags = dirtyFlags & 0x25L;
        // safeUnbox turns a missing color key into 0.
        int titleTextColor = titleColorFlags != 0 ? ViewDataBinding.safeUnbox(navItemNotSelected ? themeColorsT1Value : themeColorsC7Value) : 0;
        if (scaleFlags != 0) {
            DataBindingAdapters.setHeight(mRootLayout, rootHeight);
            DataBindingAdapters.setTextSize(mTitleView, titleTextSize);
            DataBindingAdapters.setSize(mTitleView, titleWidth, titleHeight);
            DataBindingAdapters.setSize(mDividerView, dividerWidth, dividerHeight);
        }
        if ((0x20L & dirtyFlags) != 0) {
            // The listener is attached only on full invalidation, which the constructor triggers
            // once.
            mRootLayout.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(mTitleView, navItemName);
            mDividerView.setVisibility(navItemIsSelectViewVISIBLEViewGONE);
        }
        if (titleColorFlags != 0) {
            BindingAdapters.setTextColor(mTitleView, titleTextColor);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // The divider background follows C7 whenever the colors change, whether or not the
            // item is selected.
            mDividerView.setBackgroundColor(themeColorsC7ValueInt);
        }
    }
}
