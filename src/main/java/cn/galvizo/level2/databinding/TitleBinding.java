/*
 * Binds a tab title layout to a StrategyTitle item and the Theme color map. The item's title goes
 * into titleText, and the C7 color colors both the title text and the indicator view. Bit 0x1
 * marks a color change, 0x2 a new item and 0x10 a full invalidate. executeBindings applies the
 * color under mask 0x11 and the title under mask 0x12. The count and listener setters only store
 * their values.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvizo.level2.main.master.strategy.StrategyTitle;
import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

public class TitleBinding extends MasterTabBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views are looked up by id; all three slots come from binding tags.
        sViewsWithIds = null;
    }
    /**
     * Starts fully set; the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mRootLayout;

    public TitleBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: 0 the root ConstraintLayout, 1 the indicator and 2 titleText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TitleBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable id, 0, used for themeColors.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.mRootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleText.setTag(null);
        this.indicator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in both masks 0x11 and 0x12, so a full pass sets both the color and the
                // title.
                mDirtyFlags = 0x10L;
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
            // Ids 22, 33 and 34 map to item, count and listener. For 33 the Integer is unboxed
            // into setCount's int, so passing null throws NullPointerException.
            if (22 == variableId) {
                setItem((cn.galvizo.level2.main.master.strategy.StrategyTitle) variable);
            }
            else if (33 == variableId) {
                setCount((java.lang.Integer) variable);
            }
            else if (34 == variableId) {
                setListener((app.binding.DataProvider) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setItem(@Nullable cn.galvizo.level2.main.master.strategy.StrategyTitle Item) {
        this.mTabState = Item;
        synchronized(this) {
            // 0x2 is only in mask 0x12, so a new item rebinds the title text without touching the
            // colors.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setCount(int Count) {
        this.mTabIndex = Count;
    }
    public void setListener(@Nullable app.binding.DataProvider Listener) {
        this.mTabData = Listener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 (themeColors) is registered; every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> ThemeColors, int fieldId) {
        // Only the whole-value change (fieldId 0) marks the colors dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset under the lock, so a change made during the pass is kept for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so that the pass uses one item even if setItem runs concurrently.
        StrategyTitle item = this.mTabState;
        long themeFlags = 0x11L & dirtyFlags;
        int t1 = 0;
        java.lang.String itemTitle = null;
        if (themeFlags != 0L) {
            ObservableField<HashMap<String, Integer>> colorsField = Theme.themeColors;
            // Registering on each color pass keeps this binding subscribed to the shared map under
            // local id 0.
            updateRegistration(0, colorsField);
            HashMap<String, Integer> colors;
            if (colorsField != null) {
                colors = colorsField.get();
            } else {
                colors = null;
            }
            // A missing C7 key, a null map or a null field all give 0.
            t1 = ViewDataBinding.safeUnbox(colors != null ? colors.get("C7") : null);
        }
        long itemFlags = dirtyFlags & 0x12L;
        // A null item leaves itemTitle null, so titleText is cleared when the item is removed.
        if (itemFlags != 0L && item != null) {
            itemTitle = item.title;
        }
        // The title text and the indicator background share the same C7 value.
        if (themeFlags != 0L) {
            this.titleText.setTextColor(t1);
            this.indicator.setBackgroundColor(t1);
        }
        if (itemFlags != 0L) {
            // Set only under mask 0x12, so a change to the colors alone never resets the title
            // text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
    }
}
