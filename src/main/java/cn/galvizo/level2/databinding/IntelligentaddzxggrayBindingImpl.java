package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.intelligent.item.ZxgGrayViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Binds one row for a ZxgGrayViewModel: root visibility from the item's flag, theme colors, sizes
 * that follow the UI scale, and the item's click listener. Dirty bits: 0x1 theme colors, 0x2 UI
 * scale, 0x4 item visible flag, 0x8 item, 0x40 full rebind.
 */
public class IntelligentaddzxggrayBindingImpl extends StockItemBinding3Base {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public IntelligentaddzxggrayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private IntelligentaddzxggrayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 3 observable slots: 0 for Theme.colorMap, 1 for Theme.UI_SCALE, and 2 for the
        // current item's visible flag.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtFund.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Fires when the item's own flag changes, so toggling visibility rebinds without another call
     * to setItem.
     */
    private boolean onChangeItemVisible(ObservableBoolean itemVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> themeColors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiScale(ObservableFloat uiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                return onChangeItemVisible((ObservableBoolean) object, fieldId);
            }
            return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setItem((ZxgGrayViewModel) variable);
        }
        else if (33 == variableId) {
            setTextColorValue((Integer) variable);
        }
        else if (34 == variableId) {
            setClickHandler((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ZxgGrayViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setTextColorValue(int TextColorValue) {
        this.mTextColorValue = TextColorValue;
    }
    public void setClickHandler(@Nullable DataProvider ClickHandler) {
        this.mClickHandler = ClickHandler;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared under the lock, so a change made during this pass is
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        ZxgGrayViewModel item = mItem;

        // theme colors
        int txtFundBackground;
        int rootBackgroundColor;
        int txtFundTextColor;
        if ((dirtyFlags & 0x41L) != 0) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.colorMap;
            updateRegistration(0, themeColors);
            HashMap<String, Integer> colors;
            if (themeColors != null) {
                colors = themeColors.get();
            } else {
                colors = null;
            }
            Integer themeIntelligentAddZxgBg;
            Integer themeB1;
            Integer themeT3;
            if (colors != null) {
                themeIntelligentAddZxgBg = colors.get("intelligentaddzxgbg");
                themeB1 = colors.get("B1");
                themeT3 = colors.get("T3");
            } else {
                themeT3 = null;
                themeIntelligentAddZxgBg = null;
                themeB1 = null;
            }
            // Missing keys unbox to 0, which gives a transparent root, a transparent txtFund text
            // color and a transparent txtFund background.
            txtFundBackground = safeUnbox(themeIntelligentAddZxgBg);
            rootBackgroundColor = safeUnbox(themeB1);
            txtFundTextColor = safeUnbox(themeT3);
        } else {
            txtFundTextColor = 0;
            txtFundBackground = 0;
            rootBackgroundColor = 0;
        }

        // item visibility and click listener
        long itemDirty = dirtyFlags & 0x4cL;
        int rootVisibility;
        android.view.View.OnClickListener itemClickListener;
        // This also runs when the item changes (0x8), because a new item brings a different
        // visible flag to observe.
        if (itemDirty != 0) {
            ObservableBoolean itemVisible;
            if (item != null) {
                itemVisible = item.visible;
            } else {
                itemVisible = null;
            }
            // Slot 2 follows the current item's flag. A null item registers null, and the root is
            // hidden.
            updateRegistration(2, itemVisible);
            boolean itemVisibleGet;
            if (itemVisible != null) {
                itemVisibleGet = itemVisible.get();
            } else {
                itemVisibleGet = false;
            }
            if (itemDirty != 0) {
                dirtyFlags |= itemVisibleGet ? 0x100L : 0x80L;
            }
            rootVisibility = itemVisibleGet ? android.view.View.VISIBLE : android.view.View.GONE;
            // This is computed here but applied only under 0x48. A change to visibility alone
            // (0x4) leaves the existing listener in place, even though this local is null.
            itemClickListener = (dirtyFlags & 0x48L) != 0 && item != null ? item.clickListener : null;
        } else {
            itemClickListener = null;
            rootVisibility = 0;
        }

        // ui scale
        long scaleDirty = dirtyFlags & 0x42L;
        float rootHeight;
        float txtFundTextSize;
        float txtFundWidth;
        float txtFundHeight;
        // A null scale gives factor 0, so the height, text size, width and height all become 0.
        // Scale 1.5 on a 200 px width dimension gives 300 px.
        if (scaleDirty != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(1, uiScale);
            float uiScaleGet;
            if (uiScale != null) {
                uiScaleGet = uiScale.get();
            } else {
                uiScaleGet = 0f;
            }
            rootHeight = mboundView0.getResources().getDimension(R.dimen.px137) * uiScaleGet;
            txtFundTextSize = txtFund.getResources().getDimension(R.dimen.px31) * uiScaleGet;
            txtFundHeight = txtFund.getResources().getDimension(R.dimen.px68) * uiScaleGet;
            txtFundWidth = uiScaleGet * txtFund.getResources().getDimension(R.dimen.px341);
        } else {
            rootHeight = 0f;
            txtFundTextSize = 0f;
            txtFundWidth = 0f;
            txtFundHeight = 0f;
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            this.mboundView0.setVisibility(rootVisibility);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.mboundView0.setBackgroundColor(rootBackgroundColor);
            BindingAdapters.setBackground(this.txtFund, txtFundBackground);
            this.txtFund.setTextColor(txtFundTextColor);
        }
        if (scaleDirty != 0) {
            DataBindingAdapters.setScaleHeight(this.mboundView0, rootHeight);
            DataBindingAdapters.setTextSize(this.txtFund, txtFundTextSize);
            DataBindingAdapters.setSize(this.txtFund, txtFundWidth, txtFundHeight);
        }
        // A null item sets a null listener, so txtFund does not keep the previous item's handler.
        if ((dirtyFlags & 0x48L) != 0) {
            this.txtFund.setOnClickListener(itemClickListener);
        }
    }
}
