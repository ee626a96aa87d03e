package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.intelligent.item.XingTaiItemViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * A list item that shows an icon and three texts from XingTaiItemViewModel. Its colors follow
 * theme colors, and every size follows the UI scale.
 */
public class XtxgiteminnerBindingImpl extends XtxgiteminnerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // 0x1: theme colors, 0x2: UI scale, 0x4: view model, 0x20: rebind everything
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public XtxgiteminnerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 6 slots: 0 is the root, 1 the inner content layout, 2 the icon, 3 the price
        // text, 4 the subtitle and 5 the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private XtxgiteminnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for theme colors and 1 for UI scale.
        super(bindingComponent, root, 2
                , (ImageView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        this.imageView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.titleText.setTag(null);
        this.numberText.setTag(null);
        this.periodText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings, so a full rebind applies colors,
            // sizes and model fields.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((XingTaiItemViewModel) variable);
        } else if (33 == variableId) {
            setTextSize((Integer) variable);
        } else if (34 == variableId) {
            setItemStyle((DataProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable XingTaiItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        // Only the view-model bit is set, so sizes and colors are not recomputed.
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setTextSize(int TextSize) {
        this.position = TextSize;
    }

    public void setItemStyle(@Nullable DataProvider ItemStyle) {
        this.dataProvider = ItemStyle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }

    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * fieldId 0 is the whole-value notification from ObservableFloat.set(). Other ids are ignored.
     */
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The model is read once after the flags snapshot, so one pass binds one model.
        XingTaiItemViewModel viewModel = this.viewModel;
        int itemBackground = 0;
        View.OnClickListener viewModelClickListener = null;
        int priceTextColor = 0;
        int textColor = 0;
        String viewModelImageUrl = null;
        String viewModelPeriod = null;
        String viewModelNumber = null;
        String viewModelTitle = null;
        float iconSize = 0f;
        float itemHeight = 0f;
        float contentWidth = 0f;
        float contentHeight = 0f;
        float titleTextSize = 0f;
        float subtitleTextSize = 0f;
        float priceTextSize = 0f;

        // 0x21 means theme colors or full rebind. A null map or a missing key gives color 0.
        if ((dirtyFlags & 0x21L) != 0) {
            ObservableField<HashMap<String, Integer>> ThemeColors = Theme.colors;
            updateRegistration(0, ThemeColors);
            HashMap<String, Integer> colorMap = null;
            if (ThemeColors != null) {
                colorMap = ThemeColors.get();
            }
            Integer priceTextValue = null;
            Integer textColorValue = null;
            Integer itemBackgroundValue = null;
            if (colorMap != null) {
                priceTextValue = colorMap.get("T1");
                textColorValue = colorMap.get("T3");
                itemBackgroundValue = colorMap.get("xtxggriditembg");
            }
            priceTextColor = ViewDataBinding.safeUnbox(priceTextValue);
            textColor = ViewDataBinding.safeUnbox(textColorValue);
            itemBackground = ViewDataBinding.safeUnbox(itemBackgroundValue);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // A null model leaves all five values null. The icon then gets a null url, the click
            // listener is removed and all three texts are cleared.
            if (viewModel != null) {
                viewModelTitle = viewModel.title;
                viewModelImageUrl = viewModel.imageUrl;
                viewModelPeriod = viewModel.period;
                viewModelClickListener = viewModel.clickListener;
                viewModelNumber = viewModel.number;
            }
        }
        // 0x22 means UI scale or full rebind. A null UI_SCALE gives scale 0, and every size
        // becomes 0.
        if ((dirtyFlags & 0x22L) != 0) {
            ObservableFloat UiScale = Theme.UI_SCALE;
            updateRegistration(1, UiScale);
            float scale = 0f;
            if (UiScale != null) {
                scale = UiScale.get();
            }
            // For example, at scale 1.2 the 254px item height becomes 304.8px and the 52px icon
            // becomes 62.4px.
            itemHeight = this.mboundView0.getResources().getDimension(R.dimen.px254) * scale;
            subtitleTextSize = this.numberText.getResources().getDimension(R.dimen.px25) * scale;
            priceTextSize = this.periodText.getResources().getDimension(R.dimen.px31) * scale;
            titleTextSize = this.titleText.getResources().getDimension(R.dimen.px20) * scale;
            contentWidth = this.mboundView1.getResources().getDimension(R.dimen.px183) * scale;
            contentHeight = this.mboundView1.getResources().getDimension(R.dimen.px172) * scale;
            iconSize = scale * this.imageView.getResources().getDimension(R.dimen.px52);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            DataBindingAdapters.loadImage(this.imageView, viewModelImageUrl);
            this.mboundView0.setOnClickListener(viewModelClickListener);
            // The text pairing is: titleText shows period, subtitleText shows number, priceText
            // shows title.
            TextViewBindingAdapter.setText(this.titleText, viewModelPeriod);
            TextViewBindingAdapter.setText(this.numberText, viewModelNumber);
            TextViewBindingAdapter.setText(this.periodText, viewModelTitle);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // The icon is square, because the one computed size is used for both width and height.
            DataBindingAdapters.setScaleSize(this.imageView, iconSize, iconSize);
            DataBindingAdapters.setScaleHeight(this.mboundView0, itemHeight);
            DataBindingAdapters.setScaleSize(this.mboundView1, contentWidth, contentHeight);
            DataBindingAdapters.setTextSizePx(this.titleText, titleTextSize);
            DataBindingAdapters.setTextSizePx(this.numberText, subtitleTextSize);
            DataBindingAdapters.setTextSizePx(this.periodText, priceTextSize);
        }
        // Title and subtitle share the "T3" color, and the price uses "T1".
        if ((dirtyFlags & 0x21L) != 0) {
            BindingAdapters.setBackgroundRes(this.mboundView0, itemBackground);
            this.titleText.setTextColor(textColor);
            this.numberText.setTextColor(textColor);
            this.periodText.setTextColor(priceTextColor);
        }
    }
}
