/*
 * Binds a "more" row made of a container, two icons, a label and a divider to a BoardItemMoreData,
 * the global theme colour map and the UI scale. Setters and observable callbacks OR bits into
 * mDirtyFlags under the object lock and request a rebind. executeBindings takes a snapshot of the
 * flags, clears them, and recomputes and applies only the groups whose bits are set. Theme and
 * scale are read from static Theme fields and re-registered on each pass, so their later changes
 * arrive through onFieldChange. Bit 0x1 is theme, 0x2 is scale, 0x4 is item data and 0x20 is full
 * invalidation.
 */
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.main.marketnew.pojo.BoardItemMoreData;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class ItemBoardMoreBinding extends BoardItemMoreBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public ItemBoardMoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five view slots; sViewsWithIds is null, so every slot is located by its binding tag
        // rather than by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemBoardMoreBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Two observable fields: local id 0 is Theme.themeMap and 1 is Theme.UI_SCALE, matching
        // the indices used in updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
                ,(ImageView) bindings[3], (ImageView) bindings[1], (RelativeLayout) bindings[0], (TextView) bindings[2], (View) bindings[4]
        );
        // The binding tags were needed only by mapBindings to find these views, so they are
        // cleared once the views are held.
        this.iconLeft.setTag(null);
        this.iconRight.setTag(null);
        this.container.setTag(null);
        this.label.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every apply mask (0x21, 0x22, 0x24) includes 0x20, so a full invalidation
                // refreshes theme, scale and item data in one pass.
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
        // localFieldId is the index given to updateRegistration, so 0 routes to the theme handler
        // and 1 to the scale handler.
        switch (localFieldId) {
            case 0 :
                return onThemeMapChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onUiScaleChanged((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onThemeMapChanged(ObservableField<HashMap<String, Integer>> themeMap, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the observable's whole value changed; setting 0x1 and returning true
            // requests a rebind that recomputes only the theme colours.
            case 0:
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
            default:
                {
                    return false;
                }
        }
    }
    private boolean onUiScaleChanged(ObservableFloat uiScale, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
            default:
                {
                    return false;
                }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // The numbers are binding variable ids; an unknown id returns false so the caller
            // knows the variable is not handled here.
            case 22 :
                setMoreData((BoardItemMoreData) variable);
                break;
            case 33 :
                setIndex((Integer) variable);
                break;
            case 34 :
                setListener((DataProvider) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

/**
 * 更多
 */
    public void setMoreData(@Nullable BoardItemMoreData moreData) {
        this.item = moreData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Property 22 is the same id setVariable routes to setMoreData; the rebind then applies
        // the 0x4 group.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

/**
 * 位置
 */
    public void setIndex(int index) {
        this.position = index;
    }

/**
 * 数据提供者
 */
    public void setListener(@Nullable DataProvider listener) {
        this.presenter = listener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock means a change that lands during this pass sets fresh bits and
        // triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BoardItemMoreData moreData = item;
        int moreDataShrinkOrExtendId = 0;
        String moreDataBkName = null;
        int themeB1 = 0;
        int themeIcDotMore = 0;
        int themeC7 = 0;
        int themeB18 = 0;
        float iconLeftSize = 0;
        float iconRightSize = 0;
        float rootLayoutHeight = 0;
        float labelTextSize = 0;

        // Example: after only setMoreData the flags are 0x4, so this block and the scale block are
        // skipped and only the item fields are read.
        if ((dirtyFlags & 0x21L) != 0) {
                // read Theme.themeMap
                ObservableField<HashMap<String, Integer>> themeMap = Theme.themeMap;
                updateRegistration(0, themeMap);
                // A null map or a missing key leaves the value null, and safeUnbox then turns it
                // into 0.
                HashMap<String, Integer> theme = (themeMap != null) ? themeMap.get() : null;
                Integer themeB1Value = null;
                Integer themeIcDotMoreValue = null;
                Integer themeC7Value = null;
                Integer themeB18Value = null;
            if (theme != null) {
                    themeB1Value = theme.get("B1");
                    themeIcDotMoreValue = theme.get("ic_dot_more");
                    themeC7Value = theme.get("C7");
                    themeB18Value = theme.get("B18");
            }
                themeB1 = ViewDataBinding.safeUnbox(themeB1Value);
                themeIcDotMore = ViewDataBinding.safeUnbox(themeIcDotMoreValue);
                themeC7 = ViewDataBinding.safeUnbox(themeC7Value);
                themeB18 = ViewDataBinding.safeUnbox(themeB18Value);
        }
        if ((dirtyFlags & 0x24L) != 0) {
                if (moreData != null) {
                    // read moreData.shrinkOrExtendId
                    moreDataShrinkOrExtendId = moreData.shrinkOrExtendId;
                    // read moreData.bkName
                    moreDataBkName = moreData.bkName;
                }
        }
        if ((dirtyFlags & 0x22L) != 0) {
                // read UiScale
                ObservableFloat uiScale = Theme.UI_SCALE;
                updateRegistration(1, uiScale);
                // A null scale gives 0 and so zero sizes; otherwise each dimension is multiplied,
                // e.g. a 20 px dimension at scale 1.5 gives a 30 px icon.
                float uiScaleValue = (uiScale != null) ? uiScale.get() : 0.0F;
                iconRightSize = this.iconRight.getResources().getDimension(R.dimen.px20) * uiScaleValue;
                labelTextSize = this.label.getResources().getDimension(R.dimen.px31) * uiScaleValue;
                rootLayoutHeight = this.container.getResources().getDimension(R.dimen.px62) * uiScaleValue;
                iconLeftSize = uiScaleValue * this.iconLeft.getResources().getDimension(R.dimen.px40);
        }

        // Each apply block uses the same mask as its compute block, so the zero defaults above are
        // never applied for a skipped group.
        if ((dirtyFlags & 0x21L) != 0) {
            BindingAdapters.setImageRes(this.iconLeft, themeIcDotMore);
            this.container.setBackgroundColor(themeB18);
            this.label.setTextColor(themeC7);
            this.divider.setBackgroundColor(themeB1);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // The icons are sized square, with one value for both width and height.
            DataBindingAdapters.setSize(this.iconLeft, iconLeftSize, iconLeftSize);
            DataBindingAdapters.setSize(this.iconRight, iconRightSize, iconRightSize);
            DataBindingAdapters.setHeight(this.container, rootLayoutHeight);
            DataBindingAdapters.setTextSize(this.label, labelTextSize);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // With a null moreData the image id stays 0 and the label text stays null.
            BindingAdapters.setImageRes(this.iconRight, moreDataShrinkOrExtendId);
            TextViewBindingAdapter.setText(this.label, moreDataBkName);
        }
    }
}
