/*
 * Binds a title row to a StrategyTitle. It shows the title text, colors the text and divider with
 * the palette's "C7" entry, and scales the row height and text size by Theme.UI_SCALE. The bits
 * are 0x1 for theme colors, 0x2 for UI scale, 0x4 for the item and 0x20 for full invalidation;
 * each group of view updates in executeBindings runs only when its own bit or 0x20 is set. setItem
 * is the only setter that marks a bit.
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

import app.binding.DataProvider;
import cn.galvizo.level2.main.master.strategy.StrategyTitle;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class ScaledLayoutBinding extends ListItemBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    private  long dirtyFlags = -1L;

    public ScaledLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged views are mapped: root at index 0, divider at 1 and title at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private ScaledLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for theme colors and 1 for UI scale, the numbering onFieldChange
        // relies on.
        super(bindingComponent, root, 2
            , (TextView) bindings[2]
            , (View) bindings[1]
            );
        // The root layout is held here because executeBindings scales its height.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 lies in each of 0x21, 0x22 and 0x24, so the first pass sets the text, colors
            // and sizes.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 22 carries the item, 33 the color and 34 the style; any other id returns false.
        if (22 == variableId) {
            setItem((StrategyTitle) variable);
        }
        else if (33 == variableId) {
            setColor((Integer) variable);
        }
        else if (34 == variableId) {
            setStyle((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x4 and notifies id 22 so the title text is reread; setColor and setStyle only store
     * their values and request no rebind.
     */
    public void setItem(@Nullable StrategyTitle Item) {
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setColor(int color) {
        this.position = color;
    }
    public void setStyle(@Nullable DataProvider style) {
        this.mAdapter = style;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match the updateRegistration calls in executeBindings: 0 for the
        // palette, 1 for the scale.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> Object, int fieldId) {
        // fieldId 0 means the whole palette object changed; marking 0x1 and returning true
        // schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat Object, int fieldId) {
        // Same rule for the UI scale, marking bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps changes that arrive mid-pass for the
        // next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StrategyTitle item = this.mItem;
        int themeColorsC7 = 0;
        java.lang.String itemTitle = null;
        float uiScaleGet = 0;
        float titleTextSize = 0;
        float rootLayoutHeight = 0;
        java.util.HashMap<String, Integer> themeColorsJavaUtilHashMapString = null;
        ObservableFloat UiScale = null;
        if ((dirtyFlags & 0x21L) != 0) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.themeColors;
            updateRegistration(0, themeColors);
            if (themeColors != null) {
                themeColorsJavaUtilHashMapString = themeColors.get();
            }
            // A missing map or "C7" key unboxes to color value 0.
            themeColorsC7 = safeUnbox(themeColorsJavaUtilHashMapString!= null? themeColorsJavaUtilHashMapString.get("C7") : null);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // With no item, the title stays null and is passed to setText as null.
            if(item != null) {
                // read item.title
                itemTitle =                 item.title;
            }
        }
        if ((dirtyFlags & 0x22L) != 0) {
            UiScale = Theme.UI_SCALE;
            updateRegistration(1, UiScale);
            if(UiScale != null) {
                uiScaleGet =                 UiScale.get();
            }
            // Text size and row height use the same factor, so they grow together: a scale of 1.5
            // with a 100px dimension gives 150px.
            titleTextSize = this.titleText.getResources().getDimension(R.dimen.S10) * uiScaleGet;
            rootLayoutHeight = uiScaleGet * this.rootLayout.getResources().getDimension(R.dimen.px102);
        }
        // A palette change alone (0x1) skips this block and the text block and repaints only the
        // colors.
        if ((dirtyFlags & 0x22L) != 0) {
            DataBindingAdapters.setScaleHeight(this.rootLayout, rootLayoutHeight);
            DataBindingAdapters.setTextSizePx(this.titleText, titleTextSize);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.titleText.setTextColor(themeColorsC7);
            this.divider.setBackgroundColor(themeColorsC7);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
    }
}
