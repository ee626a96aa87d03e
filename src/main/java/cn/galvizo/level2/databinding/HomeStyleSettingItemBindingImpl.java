/*
 * Binds one selectable navigation row: a check box shows a NavItem's name and selection state, and
 * an image view shows its icon, all styled from the shared Theme colors and UI scale. Setters and
 * observable-change callbacks only set bits in dirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock and updates just the views whose inputs
 * changed. A click on the row or on the icon goes through ClickPositionListener to onItemClick,
 * which forwards the clicked view, the current item and the position to the DataProvider listener.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.pojo.NavItem;
import app.binding.BindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Also acts as the callback for both click listeners, which it tells apart by the source id given
 * to each ClickPositionListener.
 */
public class HomeStyleSettingItemBindingImpl extends HomeStyleSettingItemBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Pending-change bits are 0x1 theme colors, 0x2 UI scale, 0x4 item, 0x8 position, 0x10
     * listener and 0x20 full rebind. The starting value -1 marks everything dirty until the
     * constructor's invalidateAll narrows it to 0x20.
     */
    private long dirtyFlags = -1;

    @Nullable
    private final android.view.View.OnClickListener rootClickListener;

    @Nullable
    private final android.view.View.OnClickListener checkClickListener;

    public HomeStyleSettingItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped from the inflated layout: the root at index 0, the check box at 1
        // and the icon at 2, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HomeStyleSettingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local ids this binding tracks: 0 for Theme.colors and
        // 1 for Theme.UI_SCALE.
        super(bindingComponent, root, 2
                , (CheckBox) bindings[1]
                , (ImageView) bindings[2]
        );
        this.checkBox.setTag(null);
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.rootClickListener = new ClickPositionListener(this, 1);
        // Source id 1 is for clicks on the whole row and id 2 for clicks on the icon. Both
        // listeners are attached in executeBindings only when the full-rebind bit 0x20 is set.
        this.checkClickListener = new ClickPositionListener(this, 2);
        // invalidate all after wiring the view.
        invalidateAll();
    }

    /**
     * Only fieldId 0 marks bit 0x1, so the text color is reapplied on the next pass. Returning
     * true tells the base class that a rebind is needed; any other fieldId is ignored.
     */
    private boolean onThemeColorsChanged(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    /**
     * Same pattern for Theme.UI_SCALE: bit 0x2 makes the text size and the icon size be
     * recomputed.
     */
    private boolean onUiScaleChanged(ObservableFloat UiScale, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because every mask in executeBindings
            // includes 0x20, so this one bit forces all views and both listeners to be set.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local ids come from the updateRegistration calls in executeBindings: 0 is
                // Theme.colors and 1 is Theme.UI_SCALE.
                return onThemeColorsChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onUiScaleChanged((ObservableFloat) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes generic variable ids to the typed setters and returns false for any id this
        // layout does not declare.
        boolean variableSet = true;
        if (22 == variableId) {
            setItem((NavItem) variable);
        } else if (33 == variableId) {
            // This is an unboxing cast, so a null variable throws a NullPointerException here
            // instead of setting a position.
            setPosition((int) variable);
        } else if (34 == variableId) {
            setListener((DataProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable NavItem item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Position is used only by the click callback, so its bit 0x8 appears in no mask in
     * executeBindings. It still makes hasPendingBindings return true until the next pass clears
     * it.
     */
    public void setPosition(int position) {
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // item
                NavItem item = this.item;
                // position
                int position = this.position;
                // presenter
                DataProvider presenter = this.presenter;

                if (presenter != null) {
                    presenter.onEvent(callbackArg_0, item, position);
                }
                break;
            }
            case 2: {
                // item
                NavItem item = this.item;
                // position
                int position = this.position;
                // presenter
                DataProvider presenter = this.presenter;

                if (presenter != null) {
                    presenter.onEvent(callbackArg_0, item, position);
                }
            }
            break;
        }
    }

    /**
     * Stores the presenter that onItemClick reads. Like position, its bit 0x10 triggers no view
     * update.
     */
    public void setListener(@Nullable DataProvider listener) {
        this.presenter = listener;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags in one synchronized block means a change that arrives
        // during this pass sets fresh bits and causes another pass, rather than being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // item
        NavItem item = this.item;
        // item.name
        String itemName = null;
        // item.isSelect == 1
        boolean itemIsSelect1 = false;
        // ViewDataBinding.safeUnbox(Theme.colors.get().get("T1"))
        int themeColorsGetT1 = 0;
        // item.icon
        int itemIcon = 0;
        // Theme.UI_SCALE.get() * checkBox.getResources().getDimension(R.dimen.S5)
        float checkBoxTextSize = 0f;
        // icon.getResources().getDimension(R.dimen.px200) * Math.min(Theme.UI_SCALE.get(), 1.1f)
        float iconSize = 0f;

        // Runs for a theme-color change or a full rebind (0x1 | 0x20). Registering id 0 again
        // keeps the listener on Theme.colors. A missing map or a missing T1 key unboxes to color
        // 0.
        if ((dirtyFlags & 0x21L) != 0) {
            // Theme.colors
            ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
            updateRegistration(0, themeColors);
            // Theme.colors.get()
            HashMap<String, Integer> themeColorsValue = null;
            if (themeColors != null) {
                themeColorsValue = themeColors.get();
            }
            themeColorsGetT1 = ViewDataBinding.safeUnbox(themeColorsValue != null ? themeColorsValue.get("T1") : null);
        }
        // A null item leaves the name null, the icon resource 0 and the box unchecked. Only an
        // isSelect of exactly 1 counts as checked, so 2 or -1 show unchecked.
        if ((dirtyFlags & 0x24L) != 0) {
            // item.isSelect
            int itemIsSelect = 0;
            if (item != null) {
                // read item.name
                itemName = item.name;
                // read item.icon
                itemIcon = item.getIcon();
                // read item.isSelect
                itemIsSelect = item.isSelect;
            }
            if (itemIsSelect == 1) {
                itemIsSelect1 = true;
            }
        }
        // Example: with a UI scale of 1.3, the text size is 1.3 × S5 and the icon side is px200 ×
        // 1.1; with a scale of 0.9, both use 0.9. A null UI_SCALE gives a scale of 0 and sizes of
        // 0.
        if ((dirtyFlags & 0x22L) != 0) {
            // Theme.UI_SCALE
            ObservableFloat themeUiScale = Theme.UI_SCALE;
            updateRegistration(1, themeUiScale);
            // Theme.UI_SCALE.get()
            float themeUiScaleValue = 0f;
            if (themeUiScale != null) {
                themeUiScaleValue = themeUiScale.get();
            }
            // the icon is scaled at most by 1.1, the text is not capped
            float themeUiScaleCapped = Math.min(themeUiScaleValue, 1.1F);
            checkBoxTextSize = themeUiScaleValue * this.checkBox.getResources().getDimension(R.dimen.S5);
            iconSize = this.icon.getResources().getDimension(R.dimen.px200) * themeUiScaleCapped;
        }

        if ((dirtyFlags & 0x24L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, itemIsSelect1);
            TextViewBindingAdapter.setText(this.checkBox, itemName);
            this.icon.setImageResource(itemIcon);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.checkBox.setTextColor(themeColorsGetT1);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            BindingAdapters.setTextSizePx(this.checkBox, checkBoxTextSize);
            BindingAdapters.setScaleSize(this.icon, iconSize, iconSize);
        }
        // The listeners never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {
            this.icon.setOnClickListener(checkClickListener);
            this.rootLayout.setOnClickListener(rootClickListener);
        }
    }
}
