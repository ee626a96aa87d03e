/*
 * Binds one editable navigation row: a label, an icon image, a divider and a clickable root,
 * filled from a NavItem, its list position, a DataProvider callback and the shared Theme color
 * map. Setters store values, set dirty bits and request a rebind, then executeBindings consumes
 * the bits and updates only the views whose inputs changed. Theme changes arrive through the
 * observable registered at local field 0 and mark bit 0x1. A click on the root goes through a
 * ClickPositionListener to onItemClick, which forwards the current item and position to the
 * callback.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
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
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;
import java.util.List;

public class NavItemZxgEditBindingImpl extends NavItemZxgEditBinding implements ClickPositionListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the space view is looked up by id; the other views come from binding tags, giving
        // five slots: 0 root, 1 label, 2 icon, 3 divider, 4 space.
        sViewsWithIds.put(R.id.space, 4);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final View divider;
    @Nullable
    private final View.OnClickListener mCallback;

    // dirty bits: 0x1 theme colors, 0x2 item, 0x4 position, 0x8 callback, 0x10 all
    private long mDirtyFlags = -1L;

    public NavItemZxgEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NavItemZxgEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable fields this binding tracks, matching the single Theme
        // registration.
        super(bindingComponent, root, 1, (android.widget.ImageView) bindings[2],
                (android.support.v4.widget.Space) bindings[4],
                (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[1]);
        this.iconImage.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider = (android.view.View) bindings[3];
        this.divider.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    /**
     * Only fieldId 0 marks the divider color dirty; any other field id on the theme map is
     * reported as no change.
     */
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> themeColors, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with the single "all" bit, which every mask in
            // executeBindings includes.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial value of -1 also counts as pending before the first bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registration, made with Theme.colorMap.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeThemeColors((ObservableField) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than 22, 33 or 34 so the caller knows the variable was
        // not applied.
        if (22 == variableId) {
            setItem((NavItem) variable);
        } else if (33 == variableId) {
            setPosition((Integer) variable);
        } else if (34 == variableId) {
            setCallback((DataProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable NavItem Item) {
        this.navItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setPosition(int position) {
        this.position = position;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        final NavItem item = navItem;
        final int position_ = this.position;
        final DataProvider styleHolder = this.styleHolder;

        boolean styleHolderNotNull = (styleHolder != null);
        if (styleHolderNotNull) {
            styleHolder.onEvent(view, item, position_);
        }
    }

    public void setCallback(@Nullable DataProvider styleHolder) {
        this.styleHolder = styleHolder;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter that runs during binding sets fresh bits
        // and triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NavItem item = navItem;
        int position = this.position;
        DataProvider styleHolder = this.styleHolder;
        int iconVisibility = 0;
        int dividerColor;

        if ((dirtyFlags & 0x11L) != 0) {
            ObservableField<java.util.HashMap<String, Integer>> themeColors = Theme.colorMap;
            updateRegistration(0, themeColors);
            java.util.HashMap<String, Integer> colorMap;
            if (themeColors != null) {
                colorMap = themeColors.get();
            } else {
                colorMap = null;
            }
            // A missing map or missing key unboxes to 0, which makes the divider transparent.
            dividerColor = ViewDataBinding.safeUnbox(colorMap != null ? colorMap.get("B28") : null);
        } else {
            dividerColor = 0;
        }

        int itemIcon;
        java.lang.String itemName;
        int itemTextColor;
        // If the item bit is set but the item is null, the label gets null text, color 0 and
        // background resource 0.
        if ((dirtyFlags & 0x12L) != 0 && item != null) {
            itemIcon = item.getIcon();
            itemName = item.name;
            itemTextColor = item.getTextColor();
        } else {
            itemTextColor = 0;
            itemIcon = 0;
            itemName = null;
        }

        int dividerVisibility;
        // Runs when the position, the callback or everything changed, since divider visibility
        // depends on both the position and the callback's list size.
        if ((dirtyFlags & 0x1cL) != 0) {
            long positionFlags = dirtyFlags & 0x14L;
            boolean notLast = true;
            int firstIconVisibility;
            if (positionFlags != 0) {
                boolean isFirst = position == 0;
                if (positionFlags != 0) {
                    dirtyFlags |= isFirst ? 0x100L : 0x80L;
                }
                // The icon is shown only on the first row, position 0; every other row hides it
                // with GONE.
                firstIconVisibility = isFirst ? View.VISIBLE : View.GONE;
            } else {
                firstIconVisibility = 0;
            }
            List<Object> datas;
            if (styleHolder != null) {
                datas = styleHolder.datas;
            } else {
                datas = null;
            }
            // The last position, size - 1, hides the divider. With a null callback or null datas
            // position 0 counts as last.
            if (position == (datas != null ? datas.size() - 1 : 0)) {
                notLast = false;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                dirtyFlags |= notLast ? 0x40L : 0x20L;
            }
            dividerVisibility = notLast ? View.VISIBLE : View.GONE;
            iconVisibility = firstIconVisibility;
        } else {
            dividerVisibility = 0;
        }

        // The icon depends only on position, so a callback-only change does not touch it.
        if ((dirtyFlags & 0x14L) != 0) {
            this.iconImage.setVisibility(iconVisibility);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The item's icon resource is applied as the root layout's background, not to
            // iconImage.
            this.rootLayout.setBackgroundResource(itemIcon);
            TextViewBindingAdapter.setText(this.labelText, itemName);
            BindingAdapters.setTextColorRes(this.labelText, itemTextColor);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.rootLayout.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The divider color is reapplied on a theme change or a full rebind.
            this.divider.setBackgroundColor(dividerColor);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.divider.setVisibility(dividerVisibility);
        }
    }
}
