/*
 * Binds a navigation entry layout (root, icon, name text, divider) to a NavItem, a position and a
 * DataProvider, and also to the shared observables Theme.t and Theme.UI_SCALE. Setters and
 * observable callbacks only OR bits into mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes a snapshot of the bits, clears them, works out values only for
 * groups whose bits are set, and then writes those values to the views. Observable slot 0 watches
 * Theme.t and slot 1 watches Theme.UI_SCALE, and onFieldChange routes callbacks by that slot. The
 * root's click listener is mCallback, which is built with this binding as its callback;
 * onItemClick passes the current item, position and listener to the DataProvider.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Bits of mDirtyFlags: 0x01 is the theme map, 0x02 the scale, 0x04 the item, 0x08 the position,
 * 0x10 the listener and 0x20 a full pass. 0x40/0x80 (unselected/selected) and 0x100/0x200
 * (position not 4/position 4) are set only inside executeBindings, on its local copy, to record
 * which branch was taken.
 */
public class NavIconBinding extends NavItemKBinding  implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression get their slot in the bindings array
        // from this table; here the space view lands in slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.space, 4);
    }
    @NonNull
    private final ConstraintLayout mRootLayout;
    @NonNull
    private final View mDivider;
    // 瞬时状态, 记录当前变量是否有更新
    private long mDirtyFlags = -1L;

    public NavIconBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills a 5-slot array that the private constructor casts: 0 is the root, 1
        // the name text, 2 the icon, 3 the divider and 4 the space.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }
    // 变量的回调函数
    @Nullable
    private final View.OnClickListener mCallback;

    /**
     * Only field id 0, which data binding uses for a change of the whole observable, sets bit 0x01
     * and returns true so that a rebind is scheduled. Any other id returns false and is ignored.
     */
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> theThemeColors, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x01L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Works the same way as the theme callback, but marks bit 0x02 so that only the size group is
     * recomputed.
     */
    private boolean onChangeUiScale(ObservableFloat theUiScale, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x02L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    // 局部变量的回调, 有变化时回调更新
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings: 0 for
        // Theme.t and 1 for Theme.UI_SCALE. Unknown slots return false.
        switch (localFieldId) {
            case 0: {
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            }
            case 1: {
                return onChangeUiScale((ObservableFloat) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags instead of ORing into them. 0x20 is part of every group mask
            // (0x21, 0x22, 0x24, 0x25, 0x28), so the next pass recomputes and reapplies every view
            // property and installs the click listener.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from any setter or observable change until executeBindings clears the
            // field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // These ids are the same ones the setters pass to notifyPropertyChanged, and any other id
        // returns false. The value for id 33 is unboxed to int, so it must be a non-null Integer.
        if (22 == variableId) {
            setItem((NavItem)variable);
        }  else if (33 == variableId) {
            setPosition((Integer) variable);
        } else if (34 == variableId) {
            setListener((DataProvider)variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable NavItem item) {
        // Bit 0x04 drives the name, the text colour and the divider colour in executeBindings.
        this.navItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setPosition(int position) {
        // Bit 0x08 drives only the icon visibility. The position is also read again when a click
        // happens.
        this.position = position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    // 事件回调
    @Override
    public final void onItemClick(int id, View view) {
        // item
        NavItem item = this.navItem;
        // pos
        int pos = this.position;
        // handler
        DataProvider handler = this.state;
        // Item, position and listener are read at click time, not captured at bind time, so a
        // later setItem changes what the next click reports. When no listener is set, the click is
        // dropped.
        if (handler != null) {
            handler.onEvent(view, item, pos);
        }
    }

    public void setListener(@Nullable DataProvider listener) {
        // Bit 0x10 is in none of the masks tested in executeBindings, so this pass changes no
        // view; onItemClick reads state directly.
        this.state = listener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    // 更新转换层
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during the rest
        // of this pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field item
        NavItem item = this.navItem;
        // field pos
        int pos = this.position;
        int dividerColor = 0;
        HashMap<String, Integer> themeColors;
        int moreIconRes;
        // 0x21 means a theme change or a full pass. Slot 0 is registered again each time so
        // Theme.t stays watched. A null field, a null map or a missing "ic_menu_more" key gives
        // icon resource 0 through safeUnbox.
        if ((dirtyFlags & 0x21L) != 0) {
            ObservableField<HashMap<String, Integer>> themeColorsField = Theme.t;
            updateRegistration(0, themeColorsField);
            if (themeColorsField != null) {
                themeColors = themeColorsField.get();
            } else {
                themeColors = null;
            }
            moreIconRes = safeUnbox(themeColors != null ? themeColors.get("ic_menu_more") : null);
        } else {
            themeColors = null;
            moreIconRes = 0;
        }
        long itemOrThemeChanged = dirtyFlags & 0x25L;
        // item.name
        String name;
        // item.textColor
        int textColorItem;
        boolean isSelected;
        // 0x25 covers an item change, a theme change or a full pass. A null item counts as
        // unselected, and only an isSelect of 1 counts as selected.
        if (itemOrThemeChanged != 0) {
            // A theme-only change leaves name null and the colour 0. That is harmless, because
            // these two values are written only under 0x24.
            if ((dirtyFlags & 0x24L) != 0 && item != null) {
                name = item.name;
                textColorItem = item.getTextColor();
            } else {
                name = null;
                textColorItem = 0;
            }
            isSelected = (item != null ? item.isSelect : 0) == 1;
            if (itemOrThemeChanged != 0) {
                if (isSelected) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            isSelected = false;
            name = null;
            textColorItem = 0;
        }
        long posChanged = dirtyFlags & 0x28L;
        int viewVISIBLE;
        // 0x28 means a position change or a full pass. For example, position 4 gives VISIBLE and
        // bit 0x200, while position 3 gives GONE and bit 0x100.
        if (posChanged != 0) {
            // pos == 4
            boolean posInt4 = pos == 4;
            if (posChanged != 0) {
                dirtyFlags |= posInt4 ? 0x200L : 0x100L;
            }
            viewVISIBLE = posInt4 ? View.VISIBLE : View.GONE;
        } else {
            viewVISIBLE = 0;
        }
        long scaleChanged = 0x22L & dirtyFlags;
        float uiScale = 0.0F;
        float styleSize;
        float styleHeight;
        // Each size is a dimension resource multiplied by the scale. For example, a 20 px
        // dimension at scale 1.5 gives 30 px. If Theme.UI_SCALE is null, the scale stays 0 and
        // both sizes become 0.
        if (scaleChanged != 0) {
            ObservableFloat uiScaleField = Theme.UI_SCALE;
            updateRegistration(1, uiScaleField);
            if (uiScaleField != null) {
                uiScale = uiScaleField.get();
            }
            styleSize = nameText.getResources().getDimension(R.dimen.px31) * uiScale;
            styleHeight = uiScale * mRootLayout.getResources().getDimension(R.dimen.px70);
        } else {
            styleHeight = 0;
            styleSize = 0;
        }
        Integer colorItemSelected;
        // This runs only when the selected branch was taken. Theme.t is read again because
        // themeColors is still null when only the item changed and the 0x21 block was skipped.
        if ((dirtyFlags & 0x80L) != 0) {
            ObservableField<HashMap<String, Integer>> themeColorsField = Theme.t;
            updateRegistration(0, themeColorsField);
            if (themeColorsField != null) {
                themeColors = themeColorsField.get();
            }
            if (themeColors != null) {
                colorItemSelected = themeColors.get("C7");
            } else {
                colorItemSelected = null;
            }
        } else {
            colorItemSelected = null;
        }
        long dividerChanged = dirtyFlags & 0x25L;
        // An unselected item keeps divider colour 0, which is transparent. A selected item takes
        // the "C7" entry, or 0 if it is missing. For example, setItem with isSelect 1 sets 0x04
        // and then 0x80, so the divider picks up "C7" without any theme change.
        if (dividerChanged != 0) {
            if (isSelected) {
                dividerColor = safeUnbox(colorItemSelected);
            }
            dividerColor = safeUnbox(dividerColor);
        }

        // Each view write is guarded by the same mask its value was computed under, so defaults
        // left in skipped groups are never applied.
        if ((dirtyFlags & 0x21L) != 0) {
            BindingAdapters.setImageRes(icon, moreIconRes);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            icon.setVisibility(viewVISIBLE);
        }
        // The listener is installed only on a full pass, such as the one the constructor requests.
        if ((dirtyFlags & 0x20L) != 0) {
            mRootLayout.setOnClickListener(mCallback);
        }
        if (scaleChanged != 0) {
            DataBindingAdapters.setScaleHeight(mRootLayout, styleHeight);
            TextViewBindingAdapter.setTextSize(nameText, styleSize);
        }
        if (dividerChanged != 0) {
            mDivider.setBackgroundColor(dividerColor);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(nameText, name);
            BindingAdapters.setTextColorRes(nameText, textColorItem);
        }
    }

    private NavIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots handled by onFieldChange. Clearing the tags
        // removes the binding tags that mapBindings used to locate these views.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (android.support.v4.widget.Space) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.icon.setTag(null);
        this.mRootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mDivider = (android.view.View) bindings[3];
        this.mDivider.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        this.mCallback = new ClickPositionListener(this, 1);
        // Requesting a full pass here makes the first executeBindings apply every property.
        invalidateAll();
    }


}
