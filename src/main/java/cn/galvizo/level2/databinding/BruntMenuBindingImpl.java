/*
 * Binds one navigation entry to a single auto-shrinking text view: its name, bold or normal face,
 * theme text colour, UI-scaled text size and a click handler. The setters store the nav item,
 * position and listener, OR a bit into mDirtyFlags and request a rebind. Theme and UI-scale
 * observers set bits through onFieldChange. executeBindings takes the accumulated bits under the
 * lock, clears them and updates only the view properties whose bits are set. Position and listener
 * never change the view; onItemClick reads them when the text is clicked.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class BruntMenuBindingImpl extends BruntMenuBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private final View.OnClickListener mCallback1;
    @NonNull
    private final AutoShrinkTextView textView;
    /**
     * Dirty bits: 1 theme map, 2 UI scale, 4 nav item, 8 position, 16 listener, 32 full refresh;
     * 64 and 128 are added only inside executeBindings to choose the selected or normal colour.
     * The -1 start value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public BruntMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has one bound view, with no included layouts and no views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private BruntMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
        );
        // Slot 0 is the only mapped view, and every binding below writes to it.
        this.textView = (AutoShrinkTextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        // The click listener is built once with id 1 and stays the same; executeBindings attaches
        // it only on a full refresh.
        this.mCallback1 = new ClickPositionListener(this, 1);
        // Bit 32 is set before any setter runs, so the first executeBindings sets text, typeface,
        // colour, size and the click listener, and it registers both observers.
        invalidateAll();
    }

    /**
     * Only fieldId 0 (the observable's own value) marks bit 1. Returning true tells the base class
     * that a rebind is needed; other field ids are ignored.
     */
    private boolean onThemeChanged(ObservableField<HashMap<String, Integer>> THEME, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same contract as the theme handler, but for the UI scale float, which marks bit 2.
     */
    private boolean onUiScaleChanged(ObservableFloat UI_SCALE, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 32 by itself satisfies every mask tested in
            // executeBindings.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the theme map and 1 is the UI scale, matching the updateRegistration slots
        // in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onThemeChanged((ObservableField) object, fieldId);
            case 1 :
                return onUiScaleChanged((ObservableFloat) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ids 22, 33 and 34 map to nav item, position and listener; any other id returns
        // false so the caller knows it was not consumed.
        if (22 == variableId) {

            setNavItem((NavItem) variable);
        } else if (33 == variableId) {

            // The value must be a non-null Integer, since unboxing null throws
            // NullPointerException.
            setPosition((int) variable);
        } else if (34 == variableId) {

            setListener((DataProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setNavItem(@Nullable NavItem navItem) {
        this.mNavItem = navItem;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        // Notifies observers of property 22 before the rebind is queued.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setPosition(int position) {
        this.mNavIndex = position;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int id, View view) {
        // The item, position and listener are read at click time, so a click always reports the
        // latest values set, even when no rebind has run since they were set.
        NavItem item = this.mNavItem;
        int position = this.mNavIndex;
        DataProvider listener = this.mNavState;
        boolean androidDatabindingViewDataBindingSafeUnboxNavStateNotNull = listener != null;
        // With no listener set, the click does nothing.
        if (androidDatabindingViewDataBindingSafeUnboxNavStateNotNull) {
            listener.onEvent(view, item, position);
        }
    }

    public void setListener(@Nullable DataProvider navState) {
        this.mNavState = navState;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so a setter that runs while views are
        // updating leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        NavItem navItem = this.mNavItem;
        // Mask 37 is theme (1), nav item (4) or full refresh (32): any of these can change the
        // colour.
        long navItemFlags = dirtyFlags & 37L;
        Integer selectedColor = null;
        int color = 0;
        String navItemName;
        int notSelected;
        Typeface typeface;

        if (navItemFlags != 0L) {
            // The name is read only for nav-item or full-refresh changes (mask 36); a null item
            // gives null text.
            navItemName = (dirtyFlags & 36L) != 0L && navItem != null ? navItem.name : null;
            // A null item counts as not selected. For example, isSelect 0 gives notSelected 1,
            // which later picks key "T1" and a normal face.
            if ((navItem != null ? navItem.isSelect : 0) == 0) {
                notSelected = 1;
            } else {
                notSelected = 0;
            }
            // Bit 128 asks for the normal colour and 64 for the selected one. Exactly one is set,
            // so the theme block below reads a single key.
            if (navItemFlags != 0L) {
                if (notSelected != 0) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
            if ((dirtyFlags & 36L) != 0L) {
                dirtyFlags |= notSelected != 0 ? 512L : 256L;
            }
            // bold while selected, normal otherwise
            typeface = (dirtyFlags & 36L) != 0L ? Typeface.defaultFromStyle(notSelected ^ 1) : null;
        } else {
            navItemName = null;
            typeface = null;
            notSelected = 0;
        }

        // Mask 34 is UI-scale change or full refresh.
        long scaleFlags = dirtyFlags & 34L;
        float textSize;
        if (scaleFlags != 0L) {
            ObservableFloat ui_scale = Theme.UI_SCALE;
            // Registering at slot 1 routes later UI_SCALE changes to onUiScaleChanged.
            updateRegistration(1, ui_scale);
            // The S9 dimension in pixels is multiplied by the scale. For example, 1.5 × 20px gives
            // 30px; a null UI_SCALE gives size 0.
            textSize = (ui_scale != null ? ui_scale.get() : 0.0F) * this.textView.getResources().getDimension(R.dimen.S9);
        } else {
            textSize = 0.0F;
        }

        Integer normalColor;
        if ((dirtyFlags & 192L) != 0L) {
            ObservableField<HashMap<String, Integer>> theme = Theme.themeMap;
            // Registering at slot 0 routes later theme-map changes to onThemeChanged.
            updateRegistration(0, theme);
            HashMap<String, Integer> themeValues;
            if (theme != null) {
                themeValues = theme.get();
            } else {
                themeValues = null;
            }
            // A key that is missing from the map, or a null map, gives a null colour.
            normalColor = (dirtyFlags & 128L) != 0L && themeValues != null ? themeValues.get("T1") : null;
            if ((dirtyFlags & 64L) != 0L && themeValues != null) {
                selectedColor = themeValues.get("SP15");
            }
        } else {
            normalColor = null;
        }

        long colorFlags = dirtyFlags & 37L;
        if (colorFlags != 0L) {
            // safeUnbox turns a null colour into 0.
            color = ViewDataBinding.safeUnbox(notSelected != 0 ? normalColor : selectedColor);
        }
        if ((dirtyFlags & 32L) != 0) {
            this.textView.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 36L) != 0L) {

            TextViewBindingAdapter.setText(this.textView, navItemName);
            this.textView.setTypeface(typeface);

        }
        // Colour is reapplied when the theme, the item or a full refresh is dirty, but not for a
        // scale-only change.
        if (colorFlags != 0L) {
            BindingAdapters.setTextColorRes(this.textView, color);
        }
        if (scaleFlags != 0L) {

            this.textView.setTextSizePx(textSize);

        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any dirty bit left over from setters or observers means views lag behind the data.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
}
