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
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.main.master.study.StudyCategory;
import cn.galvizo.level2.main.master.views.StudyCycleBarView;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;
import java.util.List;

/**
 * Binds one study-cycle row to a StudyCategory item, theme colours and the UI scale.
 */
public class StudySystemItem1BindingImpl extends StudyCycleBinding {

    @Nullable
    private static final ViewDataBinding
            .IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds
            = null;
    @NonNull
    private final ConstraintLayout rootLayout3;

    /**
     * Dirty bits are 0x1 for the colour map, 0x2 for the scale, 0x4 for the item and 0x20 for a
     * full rebind. Every bit starts set until invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;

    public StudySystemItem1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 slots are the root at 0 and the bound child views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private StudySystemItem1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, the colour map in slot 0 and the scale in slot
        // 1.
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[4]
                , (StudyCycleBarView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (View) bindings[3]
        );
        this.rootLayout.setTag(null);
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.cycleBar.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 falls inside every mask used in executeBindings: 0x21, 0x22 and 0x24.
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

    /**
     * Only id 22 schedules a rebind. Id 33 needs a non-null Integer, because the cast value is
     * unboxed to int and null throws a NullPointerException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 22:
                setItem((StudyCategory) variable);
                break;
            case 33:
                setSelectedIndex((Integer) variable);
                break;
            case 34:
                setEventHandler((DataProvider) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeColorMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColorMap(ObservableField<HashMap<String, Integer>> colorMapField, int fieldId) {
        // 0 is the id reported when the observable's whole value is replaced. Other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiScale(ObservableFloat uiScaleField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * This sets the item bit and schedules a rebind. A null item clears the list data and both
     * texts.
     */
    public void setItem(@Nullable StudyCategory item) {
        this.mData = item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    // Stored only; changing it does not trigger a rebind
    public void setSelectedIndex(int selectedIndex) {
        this.mIndex = selectedIndex;
    }

    // Stored only; changing it does not trigger a rebind
    public void setEventHandler(@Nullable DataProvider eventHandler) {
        this.mAdapter = eventHandler;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so updates arriving mid-pass are kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StudyCategory item = this.mData;
        List<StudyCategory.StudyCategoryItem> itemItems = null;
        String itemTitle = null;
        String itemValue = null;
        int colorMapT1ToColor = 0;
        int colorMapL2ToColor = 0;
        int colorMapT3ToColor = 0;
        int colorMapStudySystemItemBgToColor = 0;
        float dimenRootLayout = 0f;
        float dimenCycleBar = 0f;
        float dimenTitleText = 0f;
        float dimenValueText = 0f;

        if ((dirtyFlags & 0x21L) != 0) {
            // read Theme.colorMap
            ObservableField<HashMap<String, Integer>> colorMapField = Theme.colorMap;
            updateRegistration(0, colorMapField);
            HashMap<String, Integer> colorMap = colorMapField != null ? colorMapField.get() : null;
            Integer colorMapT1 = null;
            Integer colorMapL2 = null;
            Integer colorMapT3 = null;
            Integer colorMapStudySystemItemBg = null;
            if (colorMap != null) {
                colorMapT1 = colorMap.get("T1");
                colorMapL2 = colorMap.get("L2");
                colorMapT3 = colorMap.get("T3");
                colorMapStudySystemItemBg = colorMap.get("study_system_item_bg");
            }
            // Any key missing from the map, or a null map, gives 0, a transparent colour.
            colorMapT1ToColor = ViewDataBinding.safeUnbox(colorMapT1);
            colorMapL2ToColor = ViewDataBinding.safeUnbox(colorMapL2);
            colorMapT3ToColor = ViewDataBinding.safeUnbox(colorMapT3);
            colorMapStudySystemItemBgToColor = ViewDataBinding.safeUnbox(colorMapStudySystemItemBg);
        }
        if ((dirtyFlags & 0x24L) != 0) {

                // Item members are plain field reads, so edits to the same item instance appear
                // only after setItem is called again.
                if(item != null) {
                    // read item.title
                    itemTitle = item.title;
                    // read item.items
                    itemItems = item.items;
                    // read item.value
                    itemValue = item.subtitle;
                }
        }
        if ((dirtyFlags & 0x22L) != 0) {
                // read Theme.UI_SCALE
                ObservableFloat uiScaleField = Theme.UI_SCALE;
                updateRegistration(1, uiScaleField);
                // A null scale observable gives 0. Text sizes then become 0, while the heights
                // stay at their defaults because of the max below.
                float uiScale = uiScaleField != null ? uiScaleField.get() : 0f;
                dimenTitleText = this.titleText.getResources().getDimension(R.dimen.S6) * uiScale;
                // heights never shrink below their default size
                float heightScale = Math.max(1f, uiScale);
                dimenValueText = this.valueText.getResources().getDimension(R.dimen.S9) * uiScale;
                // At scale 0.8 the text shrinks to 0.8x but these heights stay at 1.0x. At scale
                // 1.3 both the text and the heights grow by 1.3x.
                dimenRootLayout = this.rootLayout.getResources().getDimension(R.dimen.px200) * heightScale;
                dimenCycleBar = this.cycleBar.getResources().getDimension(R.dimen.px100) * heightScale;
        }
        if ((dirtyFlags & 0x22L) != 0) {
            DataBindingAdapters.setScaleHeight(this.rootLayout, dimenRootLayout);
            DataBindingAdapters.setScaleHeight(this.cycleBar, dimenCycleBar);
            DataBindingAdapters.setTextSizePx(this.titleText, dimenTitleText);
            DataBindingAdapters.setTextSizePx(this.valueText, dimenValueText);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            BindingAdapters.setBackgroundRes(this.rootLayout3, colorMapStudySystemItemBgToColor);
            this.titleText.setTextColor(colorMapT3ToColor);
            this.valueText.setTextColor(colorMapT1ToColor);
            this.divider.setBackgroundColor(colorMapL2ToColor);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.cycleBar.setListData(itemItems);
            TextViewBindingAdapter.setText(this.titleText, itemTitle);
            TextViewBindingAdapter.setText(this.valueText, itemValue);
        }
    }
}
