package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.quote.ind.IndSettingItem;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.IndicatorNavigator;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Binds an indicator row: line, background and text colours come from the theme map, and sizes
 * come from the UI scale. The icon depends on whether the item names an indicator, and a click
 * opens its detail. Flag bits are 1 for the theme map, 2 for the UI scale, 4 for the indicator and
 * 8 for a full invalidation. Bits 16 and 32 are set only inside executeBindings.
 */
public class IndSettingBinding extends IndicatorBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags;
    @Nullable
    private final View.OnClickListener mCallback;

    public IndSettingBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private IndSettingBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Two observable slots: 0 for the theme map and 1 for the UI scale.
        super(bindingComponent, view, 2, (View) bindings[3], (ImageView) bindings[2], (RelativeLayout) bindings[0], (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        this.view.setTag(null);
        this.imgIcon.setTag(null);
        this.root.setTag(null);
        this.textIndName.setTag(null);
        setRootTag(view);
        // Created once here. It is attached to the image only on a full invalidation.
        this.mCallback = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        if (i == 0) {
            return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) ((ObservableField) obj), fieldId);
        }
        if (i != 1) {
            return false;
        }
        // Slot 1 is the UI scale, and unknown slots return false.
        return onChangeUiScale((ObservableFloat) obj, fieldId);
    }

    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> themeColors, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeUiScale(ObservableFloat observableFloat, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        if (16 != i) {
            return false;
        }
        setIndicator((IndSettingItem) obj);
        return true;
    }

    @Override
    public void setIndicator(@Nullable IndSettingItem indSettingItem) {
        this.mIndicator = indSettingItem;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int i, View view) {
        // The indicator is read at click time, and a null item makes the click do nothing.
        IndSettingItem indSettingItem = this.mIndicator;
        if (indSettingItem != null) {
            IndicatorNavigator.openIndicatorDetail(indSettingItem.name);
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        IndSettingItem indSettingItem = this.mIndicator;
        int imageRes = 0;
        HashMap<String, Integer> hashMap;
        int layoutColor;
        int textColor;
        int lineColor;
        // Mask 9 is the theme bit 1 plus the full bit 8.
        if ((flags & 9) != 0) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.colorMap;
            updateRegistration(0, themeColors);
            if (themeColors != null) {
                hashMap = themeColors.get();
            } else {
                hashMap = null;
            }
            Integer numB1;
            Integer numT1;
            Integer numL2;
            if (hashMap != null) {
                numB1 = hashMap.get("B1");
                numT1 = hashMap.get("T1");
                numL2 = hashMap.get("L2");
            } else {
                numB1 = null;
                numT1 = null;
                numL2 = null;
            }
            layoutColor = safeUnbox(numB1);
            textColor = safeUnbox(numT1);
            lineColor = safeUnbox(numL2);
        } else {
            hashMap = null;
            layoutColor = 0;
            textColor = 0;
            lineColor = 0;
        }
        float scale = 0.0f;
        float textSize;
        float imageSize;
        float layoutHeight;
        // Mask 10 is the scale bit 2 plus bit 8. Each size is a dimension times the scale, e.g. a
        // 40 px dimension at scale 1.5 gives 60 px. If Theme.UI_SCALE is null, scale stays 0 and
        // every size becomes 0.
        if ((flags & 10) != 0) {
            ObservableFloat observableFloat = Theme.UI_SCALE;
            updateRegistration(1, observableFloat);
            if (observableFloat != null) {
                scale = observableFloat.get();
            }
            textSize = this.textIndName.getResources().getDimension(R.dimen.S8) * scale;
            imageSize = this.imgIcon.getResources().getDimension(R.dimen.px36) * scale;
            layoutHeight = scale * this.root.getResources().getDimension(R.dimen.px97);
        } else {
            layoutHeight = 0.0f;
            textSize = 0.0f;
            imageSize = 0.0f;
        }
        // Mask 13 covers the theme, indicator and full bits, since the icon depends on both the
        // name and the theme map.
        long indicatorFlags = flags & 13;
        boolean isIndicatorName;
        if (indicatorFlags != 0) {
            isIndicatorName = IndicatorNavigator.isIndicatorName(indSettingItem != null ? indSettingItem.name : null);
            if (indicatorFlags != 0) {
                // bit 32 selects the explain icon, bit 16 the settings icon
                if (isIndicatorName) {
                    flags |= 32;
                } else {
                    flags |= 16;
                }
            }
        } else {
            isIndicatorName = false;
        }
        Integer settingIcon;
        Integer explainIcon;
        // The map is read again because, when only the indicator changed (flags 4), 4 & 9 is 0 and
        // hashMap is still null from the branch above. In that case 4 & 10 is also 0, so colours
        // and sizes stay untouched and only the icon changes.
        if ((flags & 48) != 0) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.colorMap;
            updateRegistration(0, themeColors);
            if (themeColors != null) {
                hashMap = themeColors.get();
            }
            // Only the icon for the chosen bit is looked up; the other stays null.
            settingIcon = (flags & 16) != 0 && hashMap != null ? hashMap.get("img_ind_setting") : null;
            if ((flags & 32) != 0 && hashMap != null) {
                explainIcon = hashMap.get("indexplain");
            } else {
                explainIcon = null;
            }
        } else {
            settingIcon = null;
            explainIcon = null;
        }
        long imageFlags = flags & 13;
        if (imageFlags != 0) {
            // A missing icon entry unboxes to 0.
            imageRes = safeUnbox(isIndicatorName ? explainIcon : settingIcon);
        }
        if ((9 & flags) != 0) {
            this.view.setBackgroundColor(lineColor);
            this.root.setBackgroundColor(layoutColor);
            this.textIndName.setTextColor(textColor);
        }
        // mCallback never changes, so it is attached only on a full invalidation.
        if ((8 & flags) != 0) {
            this.imgIcon.setOnClickListener(this.mCallback);
        }
        if (imageFlags != 0) {
            BindingAdapters.setImageRes(this.imgIcon, imageRes);
        }
        if ((flags & 10) != 0) {
            DataBindingAdapters.setScaleSize(this.imgIcon, imageSize, imageSize);
            DataBindingAdapters.setScaleHeight(this.root, layoutHeight);
            DataBindingAdapters.setTextSizePx(this.textIndName, textSize);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
