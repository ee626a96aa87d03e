/*
 * Applies the global theme to a stock info panel of nine views. The UI scale observable sizes the
 * image and six text views, and the theme color map gives the divider its "L2" color. The static
 * Theme.T1 and Theme.T3 values color five of the text views. The binding has no variables of its
 * own: dirty bits 0x1 (colors) and 0x2 (scale) are set by observable callbacks, and 0x4 (full
 * rebind) by invalidateAll. executeBindings applies only the matching groups, and because T1 and
 * T3 are read only on a full rebind, later changes to them take effect only after another
 * invalidateAll.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.pf.R;

import java.util.HashMap;

public class ThemeScaleBinding extends StockInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // status bit map
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ThemeScaleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine views are mapped, at indexes 0 to 8, and each one is passed to the superclass
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ThemeScaleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observables are watched: registration id 0 for the theme colors and 1 for the UI
        // scale.
        super(bindingComponent, root, 2
            , (cn.galvizo.level2.widget.AutoSizeImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.stockImage.setTag(null);
        this.infoContainer.setTag(null);
        this.divider.setTag(null);
        this.priceText.setTag(null);
        this.changeText.setTag(null);
        this.volumeText.setTag(null);
        this.amountText.setTag(null);
        this.highText.setTag(null);
        this.lowText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is included in every mask tested in executeBindings, so on its own it
                // refreshes all views.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        {
            // Reports every variable id as set while storing nothing, since the layout binds only
            // to global state.
            return true;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the updateRegistration calls: 0 for theme colors and 1 for the UI scale.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        switch (fieldId) {
            // Only a whole-value change (fieldId 0) marks the colors dirty; other ids return false
            // and request no rebind.
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags under the lock means a change arriving during binding schedules
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<HashMap<String, Integer>> ThemeColors = cn.galvizo.level2.util.Theme.t;
        float uiScaleValue = 0f;
        float stockImageWidthUiScale = 0f;
        float stockImageHeightUiScale = 0f;
        float priceTextSizeUiScale = 0f;
        float changeTextSizeUiScale = 0f;
        float volumeTextSizeUiScale = 0f;
        float amountTextSizeUiScale = 0f;
        float highTextSizeUiScale = 0f;
        float lowTextSizeUiScale = 0f;
        int stockInfoDividerBgColor = 0;
        int mySelectedStockTextColor = 0;
        int c01InvertColor = 0;
        java.util.HashMap<String, Integer> cMapItem = null;
        java.lang.Integer cMapItemL2 = null;
        ObservableFloat UiScale = cn.galvizo.level2.util.Theme.UI_SCALE;

        if ((dirtyFlags & 0x5L) != 0) {
                updateRegistration(0, ThemeColors);

                if (ThemeColors != null) {
                    cMapItem = ThemeColors.get();
                }
            if(cMapItem != null) {
                cMapItemL2 = cMapItem.get("L2");
            }

                // A missing "L2" key unboxes to 0, which gives a transparent divider.
                stockInfoDividerBgColor = ViewDataBinding.safeUnbox(cMapItemL2);
        }
        if ((dirtyFlags & 0x6l) != 0) {
                updateRegistration(1, UiScale);

                if (UiScale != null) {
                    // With a null UiScale the factor stays 0, so every scaled size below becomes
                    // 0.
                    uiScaleValue = UiScale.get();
                }
                // Each size is a dimension multiplied by the scale; a dimension of 200px at a
                // scale of 0.5 yields 100px.
                stockImageHeightUiScale = this.stockImage.getResources().getDimension(R.dimen.px147) * uiScaleValue;
                priceTextSizeUiScale = this.priceText.getResources().getDimension(R.dimen.px27) * uiScaleValue;
                amountTextSizeUiScale = this.amountText.getResources().getDimension(R.dimen.px27) * uiScaleValue;
                highTextSizeUiScale = this.highText.getResources().getDimension(R.dimen.px25) * uiScaleValue;
                stockImageWidthUiScale = this.stockImage.getResources().getDimension(R.dimen.px208) * uiScaleValue;
                changeTextSizeUiScale = this.changeText.getResources().getDimension(R.dimen.px25) * uiScaleValue;
                lowTextSizeUiScale = this.lowText.getResources().getDimension(R.dimen.px31) * uiScaleValue;
                volumeTextSizeUiScale = uiScaleValue * this.volumeText.getResources().getDimension(R.dimen.px25);
        }
        if ((dirtyFlags & 0x4L) != 0) {
                // These values are read directly rather than observed, so only a full rebind picks
                // up new ones.
                mySelectedStockTextColor = cn.galvizo.level2.util.Theme.T1;

                c01InvertColor = cn.galvizo.level2.util.Theme.T3;
        }
        if ((dirtyFlags & 0x6l) != 0) {
            // Width and height are multiplied by the same factor, so the image keeps its
            // proportions.
            cn.galvizo.level2.util.DataBindingAdapters.setScaleSize(this.stockImage, stockImageWidthUiScale, stockImageHeightUiScale);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.priceText, priceTextSizeUiScale);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.changeText, changeTextSizeUiScale);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.volumeText, volumeTextSizeUiScale);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.amountText, amountTextSizeUiScale);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.highText, highTextSizeUiScale);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.lowText, lowTextSizeUiScale);
        }
        if ((dirtyFlags & 0x5l) != 0) {
            // The divider updates only on a color or full rebind; a scale change alone leaves it
            // as it is.
            this.divider.setBackgroundColor(stockInfoDividerBgColor);
        }
        if ((dirtyFlags & 0x4) != 0) {
            // the low text uses T1, the other texts T3
            app.binding.BindingAdapters.setTextColorRes(this.priceText, c01InvertColor);
            app.binding.BindingAdapters.setTextColorRes(this.volumeText, c01InvertColor);
            app.binding.BindingAdapters.setTextColorRes(this.amountText, c01InvertColor);
            app.binding.BindingAdapters.setTextColorRes(this.highText, c01InvertColor);
            app.binding.BindingAdapters.setTextColorRes(this.lowText, mySelectedStockTextColor);
        }
    }

}
