/*
 * Binds a header row, an icon and a title inside a LinearLayout, to two shared observables: the
 * theme map and the UI scale. The view-model, color and handler setters only store inherited
 * fields and never mark the binding dirty, so rows change only through invalidateAll or the
 * observables. Observable callbacks set bit 0x1 or 0x2 under the lock; executeBindings takes and
 * clears the flags, then rewrites only the groups whose bit, or the full-rebind bit 0x20, is set.
 * The theme group reads the title color and icon resource id from the map, and the scale group
 * scales the root height and the title text size.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.main.news.vm.HTViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class TopicHotBinding extends HtBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ImageView icon;
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final TextView titleView;
    private long mDirtyFlags = -1;

    // === Constructors ===
    public TopicHotBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 view slots: root, icon and title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TopicHotBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observables can be registered, local ids 0 and 1.
        super(bindingComponent, root, 2
        );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // === Overrides ===
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x20, which both group masks (0x21 and 0x22) include.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids are reversed compared with ItemInfoNewsNormalBindingImpl: here 0 is the theme
        // map and 1 the scale, matching the updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each branch only stores a field and requests no rebind; an unknown id returns false, and
        // a null color Integer throws on unboxing.
        if (22 == variableId) {
            setViewModel((HTViewModel.LatestHeader) variable);
        } else if (33 == variableId) {
            setHotColor(((Integer) variable));
        } else if (34 == variableId) {
            setHandler((DataProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // === Binding methods ===
    public void setViewModel(@Nullable HTViewModel.LatestHeader viewModel) {
        this.item = viewModel;
    }

    public void setHotColor(int hotColor) {
        this.position = hotColor;
    }

    public void setHandler(@Nullable DataProvider handler) {
        this.listener = handler;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Bits 0x1: theme colors, 0x2: UI scale, 0x20: full rebind.
        float scale = 0.0f;
        float sizeIcon;
        float sizeTitle;
        // Scale stays 0 when UI_SCALE is null, which makes both sizes 0; registering id 1 routes
        // later changes to bit 0x2.
        if ((dirtyFlags & 0x22L) != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(1, uiScale);
            if (uiScale != null) {
                scale = uiScale.get();
            }
            sizeTitle = titleView.getResources().getDimension(R.dimen.S7) * scale;
            sizeIcon = scale * root.getResources().getDimension(R.dimen.px60);
        } else {
            sizeTitle = 0.0f;
            sizeIcon = 0.0f;
        }

        int colorTitle;
        // Starts at 0 because only the theme branch assigns it, and it is read only under the same
        // mask.
        int iconDrawable = 0;
        if ((dirtyFlags & 0x21L) != 0) {
            ObservableField<HashMap<String, Integer>> themeMap = Theme.t;
            updateRegistration(0, themeMap);
            // With no map, both values stay null and unbox to 0, so the icon gets resource 0 and
            // the title color 0.
            Integer titleColorValue = null;
            HashMap<String, Integer> colorMap;
            if (themeMap != null) {
                colorMap = themeMap.get();
            } else {
                colorMap = null;
            }
            Integer iconValue;
            if (colorMap != null) {
                titleColorValue = colorMap.get("C7");
                iconValue = colorMap.get("img_topic_hot");
            } else {
                iconValue = null;
            }
            colorTitle = safeUnbox(titleColorValue);
            iconDrawable = safeUnbox(iconValue);
        } else {
            colorTitle = 0;
        }

        if ((dirtyFlags & 0x21L) != 0) {
            // The icon and title color change together whenever the theme map changes.
            BindingAdapters.setImageResource(icon, iconDrawable);
            titleView.setTextColor(colorTitle);
        }

        if ((dirtyFlags & 0x22L) != 0) {
            // The root height and title size depend only on the scale.
            DataBindingAdapters.setScaleHeight(root, sizeIcon);
            DataBindingAdapters.setTextSizePx(titleView, sizeTitle);
        }

    }

    // === Listeners ===
    // Field 0
    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Only a whole-value change (fieldId 0) of the theme map marks the theme group
                // dirty.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // Field 1
    private boolean onChangeUiScale(ObservableFloat observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Only a whole-value change of the scale marks the size group dirty.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
