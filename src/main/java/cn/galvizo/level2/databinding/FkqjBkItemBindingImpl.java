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

import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.main.master.pojo.Fkqj;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;

import java.util.HashMap;

/**
 * Binds one block row: a rounded background whose colors depend on colorType, a text view showing
 * bk.name, and a click that opens the block by its id. Views are updated only for the bits set in
 * mDirtyFlags.
 */
public class FkqjBkItemBindingImpl extends BlockInfoBinding implements ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final AutoShrinkTextView mboundView1;
    // callback
    @Nullable
    private final View.OnClickListener mCallback1;

    // 0x1 theme colors, 0x2 UI scale, 0x4 block info, 0x20 initial binding; 0x40-0x200 pick the theme color keys
    private long mDirtyFlags = -1L;

    public FkqjBkItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of views mapped from the layout: the root at index 0 and the text
        // view at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FkqjBkItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings){
        super(bindingComponent, root, 2);

        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AutoShrinkTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // This binding is the ItemClickCallback, so clicks on the text view end up in onItemClick
        // below.
        mCallback1 = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onThemeMapChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onUiScaleChanged((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onThemeMapChanged(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the binding dirty. Any other id is
        // reported as unhandled.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onUiScaleChanged(ObservableFloat UiScale, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setBlockInfo((cn.galvizo.level2.main.master.pojo.Fkqj.BlockInfo) variable);
        }
        else if (33 == variableId) {
            setPosition((Integer) variable);
        }
        else if (34 == variableId) {
            setEventListener((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBlockInfo(@Nullable Fkqj.BlockInfo BlockInfo) {
        this.blockInfo = BlockInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * The position is only stored. It sets no dirty bit because no view depends on it.
     */
    public void setPosition(int Position) {
        this.index = Position;
    }
    @Override
    public final void onItemClick(int index, View v) {
        Fkqj.BlockInfo blockInfo = this.blockInfo;
        boolean blockInfoJavaLangObjectNull = (blockInfo) != (null);
        if (blockInfoJavaLangObjectNull) {
            Fkqj.BlockInfo.BkBean blockInfoBk = blockInfo.bk;
            boolean blockInfoBkJavaLangObjectNull = (blockInfoBk) != (null);
            if (blockInfoBkJavaLangObjectNull) {
                AppRouter.openUriWithTag("ymstock://" + "stock?codes=" + (blockInfoBk.id), "FKQJBKXYClick");
            }
        }
    }
    /**
     * The listener is only stored. Neither the views nor the click handler read it.
     */
    public void setEventListener(@Nullable DataProvider EventListener) {
        this.viewModel = EventListener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Take the pending bits and clear them under the lock, so a change arriving during this
        // pass is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Fkqj.BlockInfo blockInfo = this.blockInfo;
        // Colors depend on the theme map (0x1), the block info (0x4) and the initial pass (0x20).
        long colorTypeFlags = dirtyFlags & 0x25L;
        Integer backgroundColor = null;
        String blockInfoBkName;
        boolean colorType;
        if (colorTypeFlags != 0) {
            if ((dirtyFlags & 0x24L) != 0) {
                Fkqj.BlockInfo.BkBean blockInfoBk;
                if (blockInfo != null) {
                    blockInfoBk = blockInfo.bk;
                } else {
                    blockInfoBk = null;
                }
                if (blockInfoBk != null) {
                    blockInfoBkName = blockInfoBk.name;
                } else {
                    blockInfoBkName = null;
                }
            } else {
                blockInfoBkName = null;
            }
            // A null blockInfo counts as colorType 0, so it gets the non-1 colors.
            colorType = (blockInfo != null ? blockInfo.colorType : 0) == 1;
            if (colorTypeFlags != 0) {
                // colorType 1 selects keys C1 and T5 (0x80, 0x200); any other value selects L2 and
                // T11 (0x40, 0x100). Only the selected keys are read from the map.
                if (colorType) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            blockInfoBkName = null;
            colorType = false;
        }

        long scaleFlags = dirtyFlags & 0x22L;
        float uiScale = 0.0F;
        float scaledHeight;
        float scaledTextSize;
        if (scaleFlags != 0) {
            ObservableFloat themeUiScale = Theme.UI_SCALE;
            // Registers for UI_SCALE changes only on a pass that needs the scale. Later changes
            // then come back as bit 0x2.
            updateRegistration(1, themeUiScale);
            if (themeUiScale != null) {
                uiScale = themeUiScale.get();
            }
            // The scale multiplies both dimensions. If the dimension is 100 px and the scale is
            // 0.8, the height is 80 px. A null UI_SCALE gives a height and text size of 0.
            scaledHeight = this.mboundView1.getResources().getDimension(R.dimen.px50) * uiScale;
            scaledTextSize = uiScale * this.mboundView1.getResources().getDimension(R.dimen.S9);
        } else {
            scaledHeight = 0.0F;
            scaledTextSize = 0.0F;
        }

        Integer themeColorC1;
        Integer themeColorL2;
        Integer themeColorT5;
        Integer themeColorT11;
        // True whenever the color bits were set above, because one bit from 0x40-0x200 is always
        // chosen.
        if ((dirtyFlags & 0x3c0L) != 0) {
            ObservableField<HashMap<String, Integer>> themeColorMap = Theme.colorMap;
            updateRegistration(0, themeColorMap);
            HashMap<String, Integer> viewModelMapValue;
            if (themeColorMap != null) {
                viewModelMapValue = themeColorMap.get();
            } else {
                viewModelMapValue = null;
            }
            themeColorC1 = (dirtyFlags & 0x80L) != 0 && viewModelMapValue != null ? viewModelMapValue.get("C1") : null;
            themeColorL2 = (dirtyFlags & 0x40L) != 0 && viewModelMapValue != null ? viewModelMapValue.get("L2") : null;
            themeColorT5 = (dirtyFlags & 0x200L) != 0 && viewModelMapValue != null ? viewModelMapValue.get("T5") : null;
            themeColorT11 = (dirtyFlags & 0x100L) != 0 && viewModelMapValue != null ? viewModelMapValue.get("T11") : null;
        } else {
            themeColorT11 = null;
            themeColorC1 = null;
            themeColorL2 = null;
            themeColorT5 = null;
        }

        long colorFlags = dirtyFlags & 0x25L;
        int textColor;
        if (colorFlags != 0) {
            // If the key is missing from the map, backgroundColor is null.
            backgroundColor = colorType ? themeColorC1 : themeColorL2;
            // safeUnbox turns a missing text color into 0.
            textColor = ViewDataBinding.safeUnbox(colorType ? themeColorT5 : themeColorT11);
        } else {
            textColor = 0;
        }
        if (colorFlags != 0) {
            Drawables.setViewBackground(this.mboundView0, 0, backgroundColor, 0, 0.0F, 0, 0.0F, 0.0F, 2.5F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, 0);
            this.mboundView1.setTextColor(textColor);
        }
        if (scaleFlags != 0) {
            DataBindingAdapters.setScaleHeight(this.mboundView1, scaledHeight);
            this.mboundView1.setTextSizePx(scaledTextSize);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The click listener is attached only on the initial pass.
            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, blockInfoBkName);
        }
    }
}
