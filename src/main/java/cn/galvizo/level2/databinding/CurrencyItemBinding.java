/*
 * Binds one amount row: the item's text, color and label go to two text views, the theme's color
 * map tints the label and both dividers, and a shared typeface observable styles the price text.
 * Setters and observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, then refreshes only the view
 * groups whose bits are set. Bit 0x1 marks theme colors, 0x2 the typeface, 0x4 the item and 0x20 a
 * full rebind, so a mask such as 0x21 means "theme changed or everything is stale".
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.main.shtohkcurrency.model.AmountItem;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class CurrencyItemBinding extends ShtHkCurrencyBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView priceView;
    @NonNull
    private final TextView changeView;

    static {
        // Maps the view with id linContent to slot 5 of the six-slot array that mapBindings fills;
        // the constructor then casts that slot to a LinearLayout.
        sViewsWithIds.put(R.id.linContent, 5);
    }

    public CurrencyItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CurrencyItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 reserves two observable slots, slot 0 for the theme color map and slot 1 for
        // the typeface, matching the ids used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[5]
                , (View) bindings[2]
                , (View) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate each view.
        this.rootLayout.setTag(null);
        this.priceView = (TextView) bindings[3];
        this.priceView.setTag(null);
        this.changeView = (TextView) bindings[4];
        this.changeView.setTag(null);
        this.topDivider.setTag(null);
        this.bottomDivider.setTag(null);
        setRootTag(root);
        // Marks everything stale so that the first binding pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs: 0x20 alone enables every branch in executeBindings,
                // because each mask there includes it.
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

    private long mDirtyFlags = -1L;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeDigitalTypeface((ObservableField<Typeface>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> view, int fieldId) {
        // fieldId 0 is the notification an observable sends when its whole value is replaced; any
        // other field id returns false, so no rebind is queued.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDigitalTypeface(ObservableField<Typeface> digitalTypeface, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setItem((AmountItem) variable);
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

    public void setItem(@Nullable AmountItem item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Unlike position and listener, a new item marks bit 0x4 and schedules a rebind, so only
        // item changes reach the views.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setPosition(int position) {
        this.index = position;
    }

    public void setListener(@Nullable DataProvider listener) {
        this.state = listener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change that arrives mid-pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AmountItem state = item;

        int changeColor;
        int dividerColor;
        if ((dirtyFlags & 0x21L) != 0L) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.t;
            updateRegistration(0, themeColors);
            HashMap<String, Integer> colors;
            if (themeColors != null) {
                colors = themeColors.get();
            } else {
                colors = null;
            }
            Integer t1Color;
            Integer l2Color;
            if (colors != null) {
                t1Color = colors.get("T1");
                l2Color = colors.get("L2");
            } else {
                l2Color = null;
                t1Color = null;
            }
            // safeUnbox turns a missing key or a null map into 0, so without a "T1" or "L2" entry
            // the label color and the divider background become 0.
            changeColor = safeUnbox(t1Color);
            dividerColor = safeUnbox(l2Color);
        } else {
            dividerColor = 0;
            changeColor = 0;
        }

        long itemDirty = dirtyFlags & 0x24L;
        String label;
        int dividerVisibility;
        String text;
        int textColor;
        if (itemDirty != 0L) {
            int position;
            // A null item yields null texts, color 0 and position 0; since 0 % 3 is 0, its top
            // divider is hidden.
            if (state != null) {
                text = state.text;
                textColor = state.color;
                label = state.label;
                position = state.index;
            } else {
                position = 0;
                textColor = 0;
                label = null;
                text = null;
            }
            // every third row hides its divider
            boolean hideDivider = position % 3 == 0;
            if (itemDirty != 0L) {
                dirtyFlags |= hideDivider ? 128L : 64L;
            }
            // Example: positions 0, 3 and 6 get INVISIBLE, while 1, 2, 4 and 5 get VISIBLE;
            // INVISIBLE keeps the divider's space in the layout.
            dividerVisibility = hideDivider ? View.INVISIBLE : View.VISIBLE;
        } else {
            text = null;
            dividerVisibility = 0;
            label = null;
            textColor = 0;
        }

        long typefaceDirty = dirtyFlags & 0x22L;
        Typeface digitalTypeface;
        if (typefaceDirty != 0L) {
            ObservableField<Typeface> digitalTypefaceField = Theme.digtalTypefaceO;
            // Registering on each pass keeps this binding listening to the shared typeface field,
            // whose replacement sets bit 0x2.
            updateRegistration(1, digitalTypefaceField);
            if (digitalTypefaceField != null) {
                digitalTypeface = digitalTypefaceField.get();
            } else {
                digitalTypeface = null;
            }
        } else {
            digitalTypeface = null;
        }

        // Each view group is written only when its own bit or 0x20 is set, so a theme change
        // leaves the item text untouched.
        if (typefaceDirty != 0L) {
            this.priceView.setTypeface(digitalTypeface);
        }
        if ((dirtyFlags & 0x24L) != 0L) {
            BindingAdapters.setTextColorRes(this.priceView, textColor);
            TextViewBindingAdapter.setText(this.priceView, text);
            TextViewBindingAdapter.setText(this.changeView, label);
            this.topDivider.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 0x21L) != 0L) {
            this.changeView.setTextColor(changeColor);
            this.topDivider.setBackgroundColor(dividerColor);
            this.bottomDivider.setBackgroundColor(dividerColor);
        }
    }
}
