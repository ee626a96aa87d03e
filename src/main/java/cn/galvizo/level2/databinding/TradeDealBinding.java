/*
 * Binds a trade row: a title text inside a clickable root layout. setTrade, setPosition and
 * setListener store their values and each marks its own flag. Theme.colors and Theme.UI_SCALE are
 * registered as observables in executeBindings, so their changes come back through onFieldChange
 * as flags 0x1 and 0x2. Each pass recomputes only what its flags touch: colors, the button text
 * from the trade, and sizes scaled by UI_SCALE. The root's click listener is a
 * ClickPositionListener built around this callback with source id 1. onItemClick reads the trade,
 * position and listener at that moment and forwards them.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class TradeDealBinding extends TradeDealBindingBase implements cn.galvizo.level2.listener.ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /* flag 0 (0x1L): theme colors, flag 1 (0x2L): UI scale, flag 2 (0x4L): trade,
       flag 3 (0x8L): position, flag 4 (0x10L): listener, flag 5 (0x20L): initial binding */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener mCallback0;

    public TradeDealBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root layout at 0 and the title text at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TradeDealBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Created after the views are set up and before invalidateAll, so it exists when the first
        // pass attaches it to the root.
        mCallback0 = new cn.galvizo.level2.listener.ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the initial bit 0x20. It is part of every mask below (0x21, 0x22,
                // 0x24), so the first pass computes and applies everything, and it alone attaches
                // the click listener.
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
        // Ids 22, 33 and 34 reach the three setters; other ids return false. A null for id 33
        // throws NullPointerException when unboxed into setPosition's int.
        if (22 == variableId) {
            setTrade((cn.galvizo.level2.main.trade.pojo.Trade) variable);
        }
        else if (33 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (34 == variableId) {
            setListener((app.binding.DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTrade(@Nullable cn.galvizo.level2.main.trade.pojo.Trade Trade) {
        this.trade = Trade;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        this.itemIndex = Position;
        synchronized(this) {
            // Position and listener are read only at click time. Their bits (0x8, 0x10) match no
            // mask in executeBindings, so the pass they request changes no view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View sender) {
        // localize variables for thread safety
        cn.galvizo.level2.main.trade.pojo.Trade trade = this.trade;
        int position = this.itemIndex;
        app.binding.DataProvider listener = this.themeColor;

        // With no listener the click is dropped; a null trade is still passed on.
        if ((listener != null ? true : false)) {

            listener.onEvent(sender, trade, position);
        }
    }
    public void setListener(@Nullable app.binding.DataProvider Listener) {
        // The DataProvider is kept in the inherited themeColor field, which onItemClick reads as
        // the listener.
        this.themeColor = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is Theme.colors and slot 1 is Theme.UI_SCALE, matching the updateRegistration
        // calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> Theme, int fieldId) {
        switch (fieldId) {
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
        // Field id 0 on the scale marks bit 0x2; other ids return false.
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
        // Takes a snapshot of the flags and clears them under the lock, so changes during this
        // pass schedule another.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.galvizo.level2.main.trade.pojo.Trade trade = this.trade;
        int Theme_C7 = 0;
        float UiScaleTbtbHeight = 0f;
        java.lang.String tradeDealButtonText = null;
        int Theme_item_tradefrist_jy = 0;
        float UiScaleTbtbtsTextSize = 0f;

        if ((dirtyFlags & 0x21L) != 0) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
            updateRegistration(0, themeColors);
            HashMap<String, Integer> colorMap = null;
            if (themeColors != null) {
                colorMap = themeColors.get();
            }
            Integer colorC7 = null;
            Integer colorItemTradefristJy = null;
            // Missing keys stay null, and safeUnbox makes them 0.
            if (colorMap != null) {
                colorC7 = colorMap.get("C7");
                colorItemTradefristJy = colorMap.get("item_tradefrist_jy");
            }
            Theme_C7 = safeUnbox(colorC7);
            Theme_item_tradefrist_jy = safeUnbox(colorItemTradefristJy);
        }

        if ((dirtyFlags & 0x24L) != 0) {
                // With no trade the text stays null, and setText then receives null.
                if (trade != null) {
                    tradeDealButtonText = trade.getDealButtonText();
                }
        }

        if ((dirtyFlags & 0x22L) != 0) {
                ObservableFloat UiScale = Theme.UI_SCALE;
                updateRegistration(1, UiScale);
                float uiScaleValue = 0f;
                // If UI_SCALE is null the factor stays 0, so height and text size both become 0.
                if (UiScale != null) {
                    uiScaleValue = UiScale.get();
                }
                // Each size is a dimension resource times the factor. For example, a dimension of
                // 40 px with scale 1.5 gives 60 px.
                UiScaleTbtbHeight = rootLayout.getResources().getDimension(R.dimen.px83) * uiScaleValue;
                UiScaleTbtbtsTextSize = uiScaleValue * titleText.getResources().getDimension(R.dimen.px35);
        }
        // The click listener is attached only on the initial pass, since it never changes.
        if ((dirtyFlags & 0x20L) != 0) {
            this.rootLayout.setOnClickListener(mCallback0);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.rootLayout, UiScaleTbtbHeight);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.titleText, UiScaleTbtbtsTextSize);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // The item_tradefrist_jy value goes to setBackgroundRes and C7 becomes the text color;
            // both are 0 when their key is missing.
            app.binding.BindingAdapters.setBackgroundRes(this.titleText, Theme_item_tradefrist_jy);
            this.titleText.setTextColor(Theme_C7);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, tradeDealButtonText);
        }
    }
}
