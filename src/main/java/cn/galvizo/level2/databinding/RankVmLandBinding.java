/*
 * Binds a ranking layout whose colors, scaled sizes, table header columns and adapters come from
 * the global Theme and a RankVmLand. Six observable slots are used: 0 for UI_SCALE (bit 0x1), 1,
 * 2, 3 and 5 for the view model's data, name, chart and fixed columns (bits 0x2, 0x4, 0x8 and
 * 0x20), and 4 for colorMap (bit 0x10). Replacing the view model sets 0x80, and a full refresh
 * sets 0x100. executeBindings recomputes each group only when one of its bits is set. The column
 * lists go to the scroll view's head and the two adapters go to the recycler views.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.HScrollHead;
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter;
import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.CoorScrollView;
import cn.galvizo.level2.main.marketnew.vmland.RankVmLand;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.ArrayList;
import java.util.HashMap;

public class RankVmLandBinding extends FragRanklandBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view in the array is reached through a binding tag; there are no id-only
     * slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * All bits start set; the constructor's invalidateAll narrows this to 0x100.
     */
    private long mDirtyFlags = -1L;
    
    public RankVmLandBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the bindings array size, slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RankVmLandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 reserves observable slots 0 to 5, each matching a case in onFieldChange.
        super(bindingComponent, root, 6
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[5]
            , (AppBarLayout) bindings[4]
            , (CoorScrollView) bindings[3]
            , (HScrollHead) bindings[6]
            , (RecyclerView) bindings[2]
            , (HScrollRecyclerView) bindings[7]
            , (TextView) bindings[1]
            );
        this.imageView.setTag(null);
        this.container.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.appBar.setTag(null);
        this.scrollView.setTag(null);
        this.headerView.setTag(null);
        this.recyclerView.setTag(null);
        this.hScrollRecyclerView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        super.requestRebind();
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
        // Slot numbers follow the updateRegistration calls in executeBindings, so the column slots
        // are 1, 2, 3 and 5 with colorMap in 4.
        switch (localFieldId) {
            case 0 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 1 :
                return onChangeList1((ObservableField<ArrayList<CellSpec>>) object, fieldId);
            case 2 :
                return onChangeList2((ObservableField<ArrayList<CellSpec>>) object, fieldId);
            case 3 :
                return onChangeList3((ObservableField<ArrayList<CellSpec>>) object, fieldId);
            case 4 :
                return onChangeColorMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 5 :
                return onChangeList5((ObservableField<ArrayList<CellSpec>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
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

    private boolean onChangeList5(ObservableField<ArrayList<CellSpec>> list5, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeColorMap(ObservableField<HashMap<String, Integer>> colorMap, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeList3(ObservableField<ArrayList<CellSpec>> list3, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeList1(ObservableField<ArrayList<CellSpec>> list1, int fieldId) {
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

    private boolean onChangeList2(ObservableField<ArrayList<CellSpec>> list2, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 55 route to setTheme and setRankViewModel; any other id returns false.
        if (1 == variableId) {
            setTheme((Theme) variable);
        } else if (55 == variableId) {
            setRankViewModel((RankVmLand) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRankViewModel(@Nullable RankVmLand RankViewModel) {
        // Changing the view model sets 0x80, which enters both the column block (mask 0x1ae) and
        // the adapter block (mask 0x180).
        this.rankViewModel = RankViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    /**
     * Stores the Theme without a dirty bit or rebind; executeBindings reads Theme's static fields,
     * not this instance.
     */
    public void setTheme(@Nullable Theme theme) {
        this.theme = theme;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Snapshot of the view model so every block in this pass uses the same instance.
        RankVmLand rankViewModel = this.rankViewModel;
        float javaLangFloatUiScale = 0.0f;
        float uiScaleHeadHeightAndroidDimenTableViewHeadHeight = 0.0f;
        float uiScalePx200AndroidDimenPx200 = 0.0f;
        float uiScaleBigAndroidDimenS6 = 0.0f;
        float uiScaleBigPx80AndroidDimenPx80 = 0.0f;
        ArrayList<CellSpec> list1JavaUtilArrayList = null;
        ArrayList<CellSpec> list2JavaUtilArrayList = null;
        ArrayList<CellSpec> list3JavaUtilArrayList = null;
        ArrayList<CellSpec> list5JavaUtilArrayList = null;
        GoodRecyclerAdapter rankViewModelRecyclerAdapter = null;
        RankVmLand.RankNavAdapter rankViewModelNavAdapter = null;
        int colorMapRefB4AndroidDatabindingViewDataBindingSafeUnboxColorMapB4 = 0;
        int colorMapRefB16AndroidDatabindingViewDataBindingSafeUnboxColorMapB16 = 0;
        int colorMapRefB7AndroidDatabindingViewDataBindingSafeUnboxColorMapB7 = 0;
        int colorMapRefIcProtraitAndroidDatabindingViewDataBindingSafeUnboxColorMapIcProtrait = 0;
        int colorMapRefT3AndroidDatabindingViewDataBindingSafeUnboxColorMapT3 = 0;

        // 0x101 is the scale bit 0x1 combined with the full-refresh bit 0x100. A null UI_SCALE
        // leaves the factor 0, so all sizes become 0.
        if ((dirtyFlags & 0x101L) != 0) {
            // read Theme.UI_SCALE
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(0, uiScale);
            if (uiScale != null) {
                javaLangFloatUiScale = uiScale.get();
            }
            uiScaleHeadHeightAndroidDimenTableViewHeadHeight = titleText.getResources().getDimension(R.dimen.table_view_head_height) * javaLangFloatUiScale;
            uiScalePx200AndroidDimenPx200 = titleText.getResources().getDimension(R.dimen.px200) * javaLangFloatUiScale;
            uiScaleBigAndroidDimenS6 = titleText.getResources().getDimension(R.dimen.S6) * javaLangFloatUiScale;
            // For example, an 80px dimension at scale 0.5 gives 40px, which is used for both the
            // width and the height of the image.
            uiScaleBigPx80AndroidDimenPx80 = javaLangFloatUiScale * imageView.getResources().getDimension(R.dimen.px80);
        }
        // 0x1ae combines the four column bits 0x2, 0x4, 0x8 and 0x20 with the view-model bit 0x80
        // and the full-refresh bit 0x100.
        if ((dirtyFlags & 0x1aeL) != 0) {
            ObservableField<ArrayList<CellSpec>> list1 = null;
            ObservableField<ArrayList<CellSpec>> list2 = null;
            ObservableField<ArrayList<CellSpec>> list3 = null;
            ObservableField<ArrayList<CellSpec>> list5 = null;
            // With a null view model all four fields stay null, and updateRegistration below then
            // drops any earlier subscriptions in those slots.
            if (rankViewModel != null) {
                list1 = rankViewModel.getDataColumn();
                list2 = rankViewModel.getNameColumn();
                list3 = rankViewModel.getChartColumn();
                list5 = rankViewModel.getFixedColumn();
            }
            // Each column's ObservableField gets its own slot, so a change to one of them rebinds
            // the head without refetching the adapters.
            updateRegistration(1, list1);
            updateRegistration(2, list2);
            updateRegistration(3, list3);
            updateRegistration(5, list5);
            if (list1 != null) {
                list1JavaUtilArrayList = list1.get();
            }
            if (list2 != null) {
                list2JavaUtilArrayList = list2.get();
            }
            list3JavaUtilArrayList = list3 != null ? list3.get() : null;
            list5JavaUtilArrayList = list5 != null ? list5.get() : null;
            // The adapters are not observable and are refetched only when the view model is
            // replaced or on a full refresh; a list change alone leaves them null here and skips
            // their block below.
            if ((dirtyFlags & 0x180L) != 0 && rankViewModel != null) {
                rankViewModelRecyclerAdapter = rankViewModel.getRecyclerAdapter();
                rankViewModelNavAdapter = rankViewModel.getNavAdapter();
            }
        }
        // 0x110 is the color-map bit 0x10 combined with the full-refresh bit 0x100.
        if ((dirtyFlags & 0x110L) != 0) {
            // read Theme.colorMap.get()
            ObservableField<HashMap<String, Integer>> colorMapField = Theme.colorMap;
            updateRegistration(4, colorMapField);
            HashMap<String, Integer> colorMap = null;
            if (colorMapField != null) {
                colorMap = colorMapField.get();
            }
            Integer colorMapRefB4 = null;
            Integer colorMapRefB16 = null;
            Integer colorMapRefB7 = null;
            Integer colorMapRefIcProtrait = null;
            Integer colorMapRefT3 = null;
            if (colorMap != null) {
                colorMapRefB4 = colorMap.get("B4");
                colorMapRefB16 = colorMap.get("B16");
                colorMapRefB7 = colorMap.get("B7");
                colorMapRefIcProtrait = colorMap.get("ic_protrait");
                colorMapRefT3 = colorMap.get("T3");
            }
            // safeUnbox maps a missing key to 0, so an absent color or image entry becomes 0.
            colorMapRefB4AndroidDatabindingViewDataBindingSafeUnboxColorMapB4 = ViewDataBinding.safeUnbox(colorMapRefB4);
            colorMapRefB16AndroidDatabindingViewDataBindingSafeUnboxColorMapB16 = ViewDataBinding.safeUnbox(colorMapRefB16);
            colorMapRefB7AndroidDatabindingViewDataBindingSafeUnboxColorMapB7 = ViewDataBinding.safeUnbox(colorMapRefB7);
            colorMapRefIcProtraitAndroidDatabindingViewDataBindingSafeUnboxColorMapIcProtrait = ViewDataBinding.safeUnbox(colorMapRefIcProtrait);
            colorMapRefT3AndroidDatabindingViewDataBindingSafeUnboxColorMapT3 = ViewDataBinding.safeUnbox(colorMapRefT3);
        }

        if ((dirtyFlags & 0x110L) != 0) {
            // The ic_protrait entry is used as an image resource; the B and T entries are applied
            // as color ints.
            BindingAdapters.setImageRes(this.imageView, colorMapRefIcProtraitAndroidDatabindingViewDataBindingSafeUnboxColorMapIcProtrait);
            this.container.setBackgroundColor(colorMapRefB4AndroidDatabindingViewDataBindingSafeUnboxColorMapB4);
            this.rootLayout.setBackgroundColor(colorMapRefB16AndroidDatabindingViewDataBindingSafeUnboxColorMapB16);
            this.appBar.setBackgroundColor(colorMapRefB4AndroidDatabindingViewDataBindingSafeUnboxColorMapB4);
            this.headerView.setBackgroundColor(colorMapRefB4AndroidDatabindingViewDataBindingSafeUnboxColorMapB4);
            this.recyclerView.setBackgroundColor(colorMapRefB7AndroidDatabindingViewDataBindingSafeUnboxColorMapB7);
            this.titleText.setBackgroundColor(colorMapRefB7AndroidDatabindingViewDataBindingSafeUnboxColorMapB7);
            this.titleText.setTextColor(colorMapRefT3AndroidDatabindingViewDataBindingSafeUnboxColorMapT3);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            DataBindingAdapters.setScaleSize(this.imageView, uiScaleBigPx80AndroidDimenPx80, uiScaleBigPx80AndroidDimenPx80);
            DataBindingAdapters.setTextSizePx(this.titleText, uiScaleBigAndroidDimenS6);
            // The title is sized from two separate dimensions: px200 for its width and
            // table_view_head_height for its height.
            DataBindingAdapters.setScaleSize(this.titleText, uiScalePx200AndroidDimenPx200, uiScaleHeadHeightAndroidDimenTableViewHeadHeight);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Set only on a full refresh, since the value is constant.
            this.scrollView.setLeftInterrupt(true);
        }
        if ((dirtyFlags & 0x1aeL) != 0) {
            // The lists are passed in the order name, chart, fixed, data, which differs from the
            // slot order 2, 3, 5, 1; a null entry is passed on as null.
            BindingAdapters.bindHeadSpecs(this.scrollView, list2JavaUtilArrayList, list3JavaUtilArrayList, list5JavaUtilArrayList, list1JavaUtilArrayList);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // Runs on view-model replacement or full refresh; a null view model sets both adapters
            // to null.
            BindingAdapters.bindRecyclerProvider(this.recyclerView, rankViewModelNavAdapter);
            this.hScrollRecyclerView.setAdapter(rankViewModelRecyclerAdapter);
        }
    }
}
