/*
 * Data binding for one news navigation row: a title, an expand icon and a divider. It reads the
 * row's NewsNavItem, the theme map and the UI scale observable. Setters and observable callbacks
 * OR bits into mDirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * and updates only the views whose inputs changed. Clicks on the row reach onItemClick, which
 * passes the current item and position to the DataProvider set through setClickListener.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.Space;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.quote.pojo.NewsNavItem;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class NewsNavItemBinding extends NewsNavBinding implements ClickPositionListener.ItemClickCallback  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The space view has no binding tag, so it is found by id and stored at slot 4 of the
        // five-slot bindings array. Slots 0 to 3 are the tagged views.
        sViewsWithIds.put(R.id.space, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final View divider;
    // listeners
    @Nullable
    private final View.OnClickListener clickHandler;
    // runtime flush flag
    private long mDirtyFlags = -1L;

    public NewsNavItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NewsNavItemBinding(DataBindingComponent bindingComponent, View root2, Object[] bindings) {
        // The value 2 is the number of observables this binding watches: slot 0 is the theme field
        // and slot 1 is the UI scale.
        super(bindingComponent, root2, 2,
            (Space) bindings[4],
            (TextView) bindings[1]
        );
        // views
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Tags were needed only to find the views in mapBindings, so they are cleared here.
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        this.divider = (View) bindings[3];
        this.divider.setTag(null);
        this.titleText.setTag(null);
        // set listeners
        this.clickHandler = new ClickPositionListener(this, 1);
        setRootTag(root2);
        // invalidate flag
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask that executeBindings tests, so this one bit makes
                // every section run. It replaces any bits that were pending.
                mDirtyFlags = 32;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean attached = true;
        switch(variableId) {
        // Variable ids: 33 is the position, 34 the click listener and 22 the news item. Any other
        // id returns false so the caller knows it was not used. A null position throws
        // NullPointerException when it is unboxed.
        case 33:
            setPosition((Integer) variable);
            break;
        case 34:
            setClickListener((DataProvider) variable);
            break;
        case 22:
            setNewsItem((NewsNavItem) variable);
            break;
        default:
            attached = false;
        }
        return attached;
    }
    public void setNewsItem(@Nullable NewsNavItem newsItem) {
        this.mItem = newsItem;
        synchronized(this) {
                mDirtyFlags |= 4;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Bit 0x8 appears in none of the masks that executeBindings tests, so the position changes no
     * view. Only onItemClick uses it.
     */
    public void setPosition(int position) {
        this.mIndex = position;
        synchronized(this) {
                mDirtyFlags |= 8;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view){
        // localize variables for thread safety
        NewsNavItem item = this.mItem;
        int position1 = this.mIndex;
        DataProvider adapter = this.mAdapter;

        if (adapter != null) {
            adapter.onEvent(view, item, position1);
        }
    }
    public void setClickListener(@Nullable DataProvider clickListener) {
        this.mAdapter = clickListener;
        synchronized(this) {
                mDirtyFlags |= 0x10;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the theme map and 1 is the UI scale, matching the updateRegistration
        // slots used in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onThemeChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onUiScaleChanged((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onThemeChanged(ObservableField<HashMap<String, Integer>> themeField, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the binding dirty. Any other id returns false and causes no
            // rebind.
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onUiScaleChanged(ObservableFloat uiScale, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means any change made during this pass sets
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewsNavItem item = this.mItem;
        HashMap<String, Integer> themeValue = null;
        int moreIconRes = 0;
        NavItem selectedItem = null;
        int iconVisibility = 0;
        boolean hasSelectedItem = false;
        boolean isSelected = false;
        int textColor = 0;
        float uiScale = 0f;
        float titleTextSize = 0f;
        float rootHeight = 0f;
        float iconHeight = 0f;
        float iconWidth = 0f;
        Integer selectedColor = null;

        // Runs on a theme change (0x1) or a full bind (0x20). Re-registering keeps this binding
        // subscribed to Theme.t. A missing "ic_menu_more" key unboxes to 0.
        if ((dirtyFlags & 0x21L) != 0) {
            ObservableField<HashMap<String, Integer>> themeField = Theme.t;
            updateRegistration(0, themeField);

            themeValue = (themeField) != null ? themeField.get() : null;

            moreIconRes = safeUnbox((themeValue) != null ? themeValue.get("ic_menu_more") : null);
        }
        // The 0x4 item bit, 0x1 theme bit or 0x20 full bit enters this block. The inner block
        // reads item fields only when the item itself changed or on a full bind.
        if ((dirtyFlags & 0x25L) != 0) {

            if ((dirtyFlags & 0x24L) != 0) {
                boolean isExpandable = false;

                if (item != null) {
                    isExpandable = item.isExpandable;
                    selectedItem = item.selectedItem;
                    textColor = item.getTextColor();
                }
                if((dirtyFlags & 0x24L) != 0) {
                    if(isExpandable) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                iconVisibility = isExpandable ? View.VISIBLE : View.GONE;

                // Bits 0x800 and 0x400 record whether a selected sub item exists, and later decide
                // which name becomes the title.
                hasSelectedItem = selectedItem != null;
                if((dirtyFlags & 0x24L) != 0) {
                    if(hasSelectedItem) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }

            // Only isSelect == 1 counts as selected. A null item or any other value leaves the
            // divider at colour 0, which is transparent.
            isSelected = (item != null ? item.isSelect : 0) == 1;
            if((dirtyFlags & 0x25L) != 0) {
                if(isSelected) {
                        // Bit 0x200 triggers the "C7" theme colour lookup below. Example: a theme
                        // change alone gives dirtyFlags 0x1, which passes the 0x25 test. If
                        // isSelect is 1, bit 0x200 is set and the divider is recoloured even
                        // though the title is left alone.
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        if ((dirtyFlags & 0x22L) != 0) {
            ObservableFloat uiScaleField = Theme.UI_SCALE;
            updateRegistration(1, uiScaleField);

            // If the field is null, uiScale stays 0 and every scaled size becomes 0.
            if (uiScaleField != null) {
                uiScale = uiScaleField.get();
            }

            // Each base dimension is multiplied by the scale. For example, a dimension of 70 px at
            // scale 1.5 gives 105 px.
            titleTextSize = this.titleText.getResources().getDimension(R.dimen.px31) * uiScale;
            rootHeight = this.rootLayout.getResources().getDimension(R.dimen.px70) * uiScale;
            iconHeight = this.iconView.getResources().getDimension(R.dimen.px10) * uiScale;
            iconWidth = uiScale * this.iconView.getResources().getDimension(R.dimen.px12);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            ObservableField<HashMap<String, Integer>> themeField = Theme.t;
            updateRegistration(0, themeField);

            if (themeField != null) {
                themeValue = themeField.get();
            }

            if (themeValue != null) {
                selectedColor = themeValue.get("C7");
            }
        }
        // Example: an item named "Stocks" whose selectedItem is named "HK" shows "HK". Without a
        // selected item it shows "Stocks".
        String selectedName = (dirtyFlags & 0x800L) != 0 && selectedItem != null ? selectedItem.name : null;
        String title = (dirtyFlags & 0x400L) != 0 && item != null ? item.name : null;
        int dividerColor = (dirtyFlags & 0x25L) != 0
                ? (isSelected ? safeUnbox(selectedColor) : 0) : 0;
        if ((dirtyFlags & 0x24L) != 0) {
            // the selected sub item's name replaces the item's own name
            if (hasSelectedItem) {
                title = selectedName;
            }
        } else {
            // The title is applied only under 0x24, so this null is never written to the view.
            title = null;
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The handler is final, so it is attached only on a full bind.
            this.rootLayout.setOnClickListener(this.clickHandler);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            DataBindingAdapters.setScaleHeight(this.rootLayout, rootHeight);
            DataBindingAdapters.setScaleSize(this.iconView, iconWidth, iconHeight);
            TextViewBindingAdapter.setTextSize(this.titleText, titleTextSize);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            BindingAdapters.setImageRes(this.iconView, moreIconRes);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.iconView.setVisibility(iconVisibility);
            TextViewBindingAdapter.setText(this.titleText, title);
            BindingAdapters.setTextColorRes(this.titleText, textColor);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.divider.setBackgroundColor(dividerColor);
        }
    }
}
