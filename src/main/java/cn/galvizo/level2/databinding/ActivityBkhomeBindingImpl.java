/*
 * Binds the views of a 13-view layout to a BKHomeViewModel and to the shared Theme.UI_SCALE and
 * Theme.colorMap observables. Observable changes arrive through onFieldChange, which sets one bit
 * of dirtyFlags per source. setModel sets its own bit, and each path then schedules a rebind.
 * executeBindings takes and clears the bits under the object lock, re-reads only the sources whose
 * bits are set, and pushes sizes, colors, cells, adapter, checked state, goods, loading state and
 * title to the views. Bit 128 marks a full rebind and is included in every mask, so invalidateAll
 * refreshes everything.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.coor.views.CoorChartView;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.HScrollHead;
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter;
import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.CoorScrollView;
import cn.galvizo.level2.quote.view.QuoteTitleBar;
import cn.galvizo.level2.quote.view.YMPriceArea;
import cn.galvizo.level2.rank.bkhome.BKHomeViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

import data.Goods;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityBkhomeBindingImpl extends BkHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // Dirty flags for bindings
    private long dirtyFlags = -1L;

    // Views owned only by this binding
    @NonNull
    private final YMPriceArea priceArea;
    /**
     * Held here rather than in the base binding; it is filled from slot 5 of the mapped views,
     * while priceArea comes from slot 6.
     */
    @NonNull
    private final LinearLayout contentLayout;

    /**
     * Passes 13 to mapBindings, so the array has slots 0 to 12, matching the indexes cast below.
     */
    public ActivityBkhomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityBkhomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of observable local fields, ids 0 to 5, which onFieldChange
        // dispatches on and updateRegistration registers.
        super(bindingComponent, root, 6
                , (CoorChartView) bindings[10] // lineChart
                , (AppBarLayout) bindings[4] // appBarLayout
                , (CoorScrollView) bindings[3] // scrollView
                , (HScrollHead) bindings[11] // headView
                , (HScrollRecyclerView) bindings[12] // list
                , (CheckBox) bindings[8] // likeBox
                , (LinearLayout) bindings[7] // llyHeadRow
                , (PullRefreshLoadView) bindings[2] // refreshView
                , (PullRefreshConstraintLayout) bindings[0] // root
                , (QuoteTitleBar) bindings[1] // titleBar
                , (TextView) bindings[9] // txtGoodsTitle
        );

        // Clear the tags of all bound views
        this.chartView.setTag(null);
        this.appBar.setTag(null);
        this.scrollView.setTag(null);
        this.scrollHead.setTag(null);
        this.scrollList.setTag(null);
        this.checkBox.setTag(null);
        this.container.setTag(null);

        // These two views are assigned here because they are final fields of this class and not
        // arguments to the super constructor.
        this.contentLayout = (LinearLayout) bindings[5];
        this.contentLayout.setTag(null);

        this.priceArea = (YMPriceArea) bindings[6];
        this.priceArea.setTag(null);

        this.loadView.setTag(null);
        this.refreshLayout.setTag(null);
        this.titleBar.setTag(null);
        this.emptyText.setTag(null);

        // Done with init
        setRootTag(root);

        // Refresh all observable values
        invalidateAll();
    }

    /**
     * Sets only bit 128 and drops other pending bits, which is enough because every mask tested in
     * executeBindings includes 128.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 128;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock that executeBindings uses to clear them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Local field ids match the updateRegistration calls in executeBindings: 0 for UI scale, 1 for
     * favorite, 2 for the color map, 3 for title, 4 for loading state and 5 for goods. Unknown ids
     * return false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 1:
                return onChangeFlag((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeColorMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 3:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeStat((ObservableIntX) object, fieldId);
            case 5:
                return onChangeGoods((ObservableField<Goods>) object, fieldId);

        }
        return false;
    }

    /**
     * Only fieldId 0, a change of the whole value, sets bit 32. Any other property id is ignored
     * and returns false.
     */
    private boolean onChangeGoods(ObservableField<Goods> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Title changes set bit 8, which only the 0xc8 title block tests.
     */
    private boolean onChangeTitle(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The favorite flag sets bit 2, which drives just the checkbox's checked state.
     */
    private boolean onChangeFlag(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Loading-state changes set bit 16, which feeds setStat on the refresh layout.
     */
    private boolean onChangeStat(ObservableIntX object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * A scale change sets bit 1, so only the 0x81 size block reruns, and the model blocks are
     * skipped since 1 & 0xfa is 0.
     */
    private boolean onChangeUiScale(ObservableFloat object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * A color map change sets bit 4, which reruns only the 0x84 color and style block.
     */
    private boolean onChangeColorMap(ObservableField<HashMap<String, Integer>> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only variable id 52 is accepted, and it goes to setModel. Any other id returns false so the
     * caller knows this binding ignored it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (52 == variableId) {
            setModel((BKHomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 64 is part of the masks 0xc0, 0xc2, 0xc8, 0xd0 and 0xe0, so a new model re-reads every
     * model field and re-registers its observables. The theme blocks, 0x81 and 0x84, do not
     * include 64.
     */
    public void setModel(@Nullable BKHomeViewModel Model) {
        this.viewModel = Model;
        synchronized (this) {
            dirtyFlags |= 64L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing under the lock means a change arriving while views are updated
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BKHomeViewModel model = this.viewModel;

        // Sizes scaled by Theme.UI_SCALE
        float uiScale = 0;
        float lineChartHeight = 0;
        float contentLayoutHeight = 0;
        float llyHeadRowWidth = 0;
        float llyHeadRowHeight = 0;
        float txtGoodsTitleSize = 0;
        if ((dirtyFlags & 0x81L) != 0) {
            ObservableFloat uiScaleField = Theme.UI_SCALE;
            updateRegistration(0, uiScaleField);
            // When the field is null, the scale stays 0, so every derived size below becomes 0.
            if (uiScaleField != null) {
                uiScale = uiScaleField.get();
            }
            // Each size is a dimension resource times the scale. For example, if px125 resolves to
            // 125 pixels and the scale is 1.2, the content height is 150.
            contentLayoutHeight = contentLayout.getResources().getDimension(R.dimen.px125) * uiScale;
            llyHeadRowHeight = container.getResources().getDimension(R.dimen.px114) * uiScale;
            llyHeadRowWidth = container.getResources().getDimension(R.dimen.px95) * uiScale;
            txtGoodsTitleSize = emptyText.getResources().getDimension(R.dimen.px31) * uiScale;
            lineChartHeight = chartView.getResources().getDimension(R.dimen.px312) * uiScale;
        }

        // Colors and style from the theme's color map
        int colorB8 = 0;
        int colorB6 = 0;
        int colorB24 = 0;
        int colorB16 = 0;
        int colorSP31 = 0;
        int style = 0;
        if ((dirtyFlags & 0x84L) != 0) {
            ObservableField<HashMap<String, Integer>> colorMapField = Theme.colorMap;
            updateRegistration(2, colorMapField);
            // When the map is missing or a key is absent, safeUnbox turns the null Integer into 0,
            // so that color or style falls back to 0.
            HashMap<String, Integer> colorMap = (colorMapField != null) ? colorMapField.get() : null;

            Integer b8 = null;
            Integer b6 = null;
            Integer b24 = null;
            Integer b16 = null;
            Integer sp31 = null;
            Integer styleValue = null;
            if (colorMap != null) {
                b8 = colorMap.get("B8");
                b6 = colorMap.get("B6");
                b24 = colorMap.get("B24");
                b16 = colorMap.get("B16");
                sp31 = colorMap.get("SP31");
                styleValue = colorMap.get("style");
            }
            colorB8 = ViewDataBinding.safeUnbox(b8);
            colorB6 = ViewDataBinding.safeUnbox(b6);
            colorB24 = ViewDataBinding.safeUnbox(b24);
            colorB16 = ViewDataBinding.safeUnbox(b16);
            colorSP31 = ViewDataBinding.safeUnbox(sp31);
            style = ViewDataBinding.safeUnbox(styleValue);
        }

        ArrayList<CellSpec> modelBodyRowCells = null;
        ArrayList<CellSpec> modelHeadRowCells = null;
        ArrayList<CellSpec> modelLeftRows = null;
        ArrayList<CellSpec> modelFixedRowCells = null;
        GoodRecyclerAdapter modelTableAdapter = null;
        boolean modelFlag = false;
        String modelTitle = null;
        int modelStat = 0;
        Goods modelGoods = null;
        // 0xfa covers bits 2, 8, 16, 32, 64 and 128. It leaves out the theme-only bits 1 and 4, so
        // a theme change skips reading the model.
        if ((dirtyFlags & 0xfaL) != 0) {
            // These plain fields are not observable, so they are read only when the model is
            // replaced or on a full rebind.
            if ((dirtyFlags & 0xc0L) != 0 && model != null) {
                modelFixedRowCells = model.bodyCells;
                modelLeftRows = model.leftCells;
                modelHeadRowCells = model.bodyHeaderCells;
                modelTableAdapter = model.adapter;
                modelBodyRowCells = model.headerCells;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableBoolean flag = (model != null) ? model.favorite : null;
                // With a null model, updateRegistration receives null and removes the earlier
                // listener for id 1, so a discarded model no longer triggers rebinds.
                updateRegistration(1, flag);
                modelFlag = (flag != null) ? flag.get() : false;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableField<String> title = (model != null) ? model.title : null;
                updateRegistration(3, title);
                modelTitle = (title != null) ? title.get() : null;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableInt stat = (model != null) ? model.loadingState : null;
                updateRegistration(4, stat);
                modelStat = (stat != null) ? stat.get() : 0;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableField<Goods> goods = (model != null) ? model.goods : null;
                updateRegistration(5, goods);
                if (goods != null) {
                    modelGoods = goods.get();
                }
            }
        }

        // View updates run after all values are read, and each block is guarded by the same mask
        // used to compute its values, so a view is only touched when its inputs were recomputed.
        if ((dirtyFlags & 0x81L) != 0) {
            DataBindingAdapters.setHeight(this.chartView, lineChartHeight);
            DataBindingAdapters.setScale(this.checkBox, 0.5F, uiScale, uiScale);
            DataBindingAdapters.setSize(this.container, llyHeadRowWidth, llyHeadRowHeight);
            DataBindingAdapters.setHeight(this.contentLayout, contentLayoutHeight);
            DataBindingAdapters.setTextSize(this.emptyText, txtGoodsTitleSize);
        }
        // The B16 color is shared by the app bar, the load view and the refresh layout, and the
        // load view also takes the style value.
        if ((dirtyFlags & 0x84L) != 0) {
            this.appBar.setBackgroundColor(colorB16);
            this.scrollHead.setBackgroundColor(colorB8);
            this.container.setBackgroundColor(colorSP31);
            this.contentLayout.setBackgroundColor(colorB24);
            this.loadView.setStyle(style);
            this.loadView.setBackgroundColor(colorB16);
            this.refreshLayout.setBackgroundColor(colorB16);
            this.titleBar.setBackgroundColor(colorB6);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // The model's headerCells, bodyHeaderCells, leftCells and bodyCells go to
            // setScrollCells in that argument order. A null model passes four nulls and a null
            // adapter.
            BindingAdapters.setScrollCells(this.scrollView, modelBodyRowCells, modelHeadRowCells, modelLeftRows, modelFixedRowCells);
            this.scrollList.setAdapter(modelTableAdapter);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, modelFlag);
        }
        // The same goods value goes to both the price area and the title bar, and it is null when
        // the model or its goods field is null.
        if ((dirtyFlags & 0xe0L) != 0) {
            this.priceArea.setGoods(modelGoods);
            this.titleBar.setGoods(modelGoods);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.refreshLayout.setStat(modelStat);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.titleBar.setTitle(modelTitle);
        }
        // Only on a full rebind
        if ((dirtyFlags & 0x80L) != 0) {
            // Unlike the other setters, this one depends on no observable, so it runs only when
            // bit 128 is set: on construction and after invalidateAll.
            this.titleBar.setTranslucentStatusEnable(true);
        }
    }
}
