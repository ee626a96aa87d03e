/*
 * Binds a navigation entry's name and selected state to one shrinking text view. The view is sized
 * from the shared UI scale and colored from the shared theme color map. Setters and observable
 * callbacks OR bits into mDirtyFlags and request a rebind; executeBindings copies and clears them,
 * then recomputes text, size and colors for the inputs that changed. Clicks go through a
 * ClickPositionListener that calls onItemClick, which reads the current item, position and
 * listener at click time and forwards them. Input bits are 0x1 (color map), 0x2 (scale), 0x4
 * (item), 0x8 (position), 0x10 (listener) and 0x20 (full refresh); bits 0x40 to 0x200 record the
 * selection branch.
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

import app.binding.BindingAdapters;
import app.binding.DataProvider;

import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;

import java.util.HashMap;

/**
 * Observable slot 0 is Theme.colorMap and slot 1 is Theme.UI_SCALE.
 */
public class NavTextBindingImpl extends YingyebuNavItemBinding  implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final AutoShrinkTextView navText;
    // listeners
    @Nullable
    private final View.OnClickListener clickCallback;
    // runtime
    private long mDirtyFlags = -1L;
    public NavTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A single binding slot, because the root view is itself the text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private NavTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            );
        this.navText = (AutoShrinkTextView) bindings[0];
        this.navText.setTag(null);
        setRootTag(root);
        // Created once with source id 1. onItemClick ignores the id, so every click on the text
        // reaches the same handler.
        this.clickCallback = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone matches every input mask in executeBindings, so the first pass sets
                // the click listener, text, size and colors.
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
        // Slot 0 maps to bit 0x1 and slot 1 to bit 0x2, matching the updateRegistration calls.
        switch (localFieldId) {
            case 0 :
                return onThemeMapChange((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onUiScaleChange((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onThemeMapChange(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        // Only the whole-value change id 0 marks the map dirty; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onUiScaleChange(ObservableFloat UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 33 goes to setPosition here, and a null Integer for it throws on unboxing. Unknown
        // ids return false.
        if (22 == variableId) {
            setItem((NavItem) variable);
        }
        else if (33 == variableId) {
            setPosition((Integer) variable);
        }
        else if (34 == variableId) {
            setListener((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 lies in both the name mask 0x24 and the selection mask 0x25.
     */
    public void setItem(@Nullable NavItem Item) {
        this.navItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Bit 0x8 requests a rebind, but no mask in executeBindings includes it. The stored position
     * takes effect when a click reads it.
     */
    public void setPosition(int Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public final void onItemClick(int sourceId, View view) {
        NavItem navItem = this.navItem;
        int position_ = this.position;
        DataProvider listener = this.presenter;
        boolean listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {

            listener.onEvent(view, navItem, position_);
        }
    }
    /**
     * Like the position, the listener matters only at click time; bit 0x10 is not tested during
     * binding.
     */
    public void setListener(@Nullable DataProvider Listener) {
        this.presenter = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so changes made during binding set fresh
        // bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NavItem Item = this.navItem;
        // Mask 0x25 covers full refresh, item or color map. Selection is re-read on a color change
        // so the right palette entries are fetched.
        long itemDirtyFlags = dirtyFlags & 0x25L;
        String ItemName;
        boolean ItemIsSelect;
        if (itemDirtyFlags != 0) {
            // The name is read only on item or full-refresh passes; a color-only pass leaves the
            // text unchanged.
            ItemName = (dirtyFlags & 0x24L) != 0 && Item != null ? Item.name : null;
            // An item counts as selected only when isSelect equals 1. Any other value, or a null
            // item, is unselected.
            ItemIsSelect = (Item != null ? Item.isSelect : 0) == 1;
            if (itemDirtyFlags != 0) {
                // Selected sets 0x80 (C7-based background) and 0x200 (C7 text); unselected sets
                // 0x40 (B8 background) and 0x100 (T3 text).
                if (ItemIsSelect) {
                    dirtyFlags = dirtyFlags | 0x80L | 0x200L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x40L | 0x100L;
                }
            }
        }
        else {
            ItemIsSelect = false;
            ItemName = null;
        }
        long scaleDirtyFlags = 0x22L & dirtyFlags;
        // Stays 0 when the observable is null, giving zero text size and height.
        float UiScale = 0.0F;
        float TextSize;
        float Height;
        if (scaleDirtyFlags != 0) {
            ObservableFloat ThemeUiScale = Theme.UI_SCALE;
            updateRegistration(1, ThemeUiScale);
            if (ThemeUiScale != null) {
                UiScale = ThemeUiScale.get();
            }
            // For example, if S7 resolves to 28 pixels and the scale is 0.5, the text size is 14
            // pixels.
            TextSize = navText.getResources().getDimension(R.dimen.S7) * UiScale;
            Height = UiScale * navText.getResources().getDimension(R.dimen.px60);
        }
        else {
            TextSize = 0.0F;
            Height = 0.0F;
        }
        int UnselectedBgColor;
        Integer C7;
        int SelectedBgColor;
        Integer T3;
        // 0x3c0 covers the four selection bits, so colors are looked up whenever selection was
        // evaluated.
        if ((dirtyFlags & 0x3c0L) != 0) {
            ObservableField<HashMap<String, Integer>> ThemeColorMap = Theme.colorMap;
            updateRegistration(0, ThemeColorMap);
            HashMap<String, Integer> ThemeColors;
            if (ThemeColorMap != null) {
                ThemeColors = ThemeColorMap.get();
            }
            else {
                ThemeColors = null;
            }
            UnselectedBgColor = (0x40L & dirtyFlags) != 0 ? ViewDataBinding.safeUnbox(ThemeColors != null ? ThemeColors.get("B8") : null) : 0;
            // 0x280 is tested because C7 is needed for both the selected background (0x80) and the
            // selected text (0x200).
            if ((0x280L & dirtyFlags) != 0) {
                if (ThemeColors != null) {
                    C7 = ThemeColors.get("C7");
                }
                else {
                    C7 = null;
                }
                // The selected background passes 10 and the C7 color to ColorUtils.formatColor.
                SelectedBgColor = (dirtyFlags & 0x80L) != 0 ? ColorUtils.formatColor(10, ViewDataBinding.safeUnbox(C7)) : 0;
            }
            else {
                SelectedBgColor = 0;
                C7 = null;
            }
            if ((dirtyFlags & 0x100L) != 0 && ThemeColors != null) {
                T3 = ThemeColors.get("T3");
            }
            else {
                T3 = null;
            }
        }
        else {
            SelectedBgColor = 0;
            UnselectedBgColor = 0;
            C7 = null;
            T3 = null;
        }
        long selectDirtyFlags = dirtyFlags & 0x25L;
        int TextColor;
        int BgColor;
        if (selectDirtyFlags != 0) {
            // Example: isSelect 1 gives a background from C7 through formatColor and C7 text; any
            // other value gives a B8 background and T3 text. Missing colors unbox to 0.
            BgColor = !ItemIsSelect ? UnselectedBgColor : SelectedBgColor;
            TextColor = ViewDataBinding.safeUnbox(ItemIsSelect ? C7 : T3);
        }
        else {
            TextColor = 0;
            BgColor = 0;
        }
        if (scaleDirtyFlags != 0) {
            DataBindingAdapters.setHeight(navText, Height);
            navText.setTextSizePx(TextSize);
        }
        // The click listener is attached only on a full refresh, since it never changes.
        if ((0x20L & dirtyFlags) != 0) {
            navText.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(navText, ItemName);
        }
        if (selectDirtyFlags != 0) {
            BindingAdapters.setTextColor(navText, TextColor);
            // BgColor is the third argument; every other argument is a fixed literal, so only that
            // color differs between passes.
            Drawables.setBackground(navText, 0, BgColor, 0, 1.0F, 0, 0.0F, 0.0F, 5.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, 0);
        }
    }
}
