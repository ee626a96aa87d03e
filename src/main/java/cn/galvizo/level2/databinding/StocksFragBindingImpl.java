package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.StockLhHScrollHead;
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter;
import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.CoorScrollView;
import cn.galvizo.level2.longhu.views.SegmentGroup;
import cn.galvizo.level2.longhu.vm.GeGuViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.pf.R;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Binds the GeGuViewModel to its layout. Each observable the bindings read has its own dirty bit,
 * so a change redraws only the views that depend on it.
 */
@SuppressWarnings("unchecked")
public class StocksFragBindingImpl extends GeGuBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linAppBarChild0, 18);
        sViewsWithIds.put(R.id.layout_calendar, 19);
        sViewsWithIds.put(R.id.radio_all, 20);
        sViewsWithIds.put(R.id.radio_jigou, 21);
        sViewsWithIds.put(R.id.radio_country, 22);
        sViewsWithIds.put(R.id.radio_gansidui, 23);
        sViewsWithIds.put(R.id.radio_youzi, 24);
    }

    // views
    @NonNull
    private final AppBarLayout appBarLayout;
    @NonNull
    private final TextView textValue;
    @NonNull
    private final TextView textTitle;
    @NonNull
    private final TextView textName;
    @NonNull
    private final TextView textPrice;
    @NonNull
    private final ImageView imageArrow;

    /**
     * Starts with every bit set so nothing counts as clean. The constructor's invalidateAll then
     * replaces this with 0x1000.
     */
    private long mDirtyFlags = -1L;

    public StocksFragBindingImpl(@Nullable DataBindingComponent bindingComponent,
                        @NonNull View root) {
        // 25 is the number of view slots in the layout. Slots 18 to 24 are the views found by id
        // through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private StocksFragBindingImpl(DataBindingComponent bindingComponent, View root,
                         Object[] bindings) {
        // 11 is the number of observable slots. It must match localFieldId 0 to 10 in
        // onFieldChange and the updateRegistration calls. Each bindings index must stay at the
        // same parameter position of the base constructor.
        super(bindingComponent, root, 11
                , (YMRootEmptyView) bindings[17]
                , (FrameLayout) bindings[4]
                , (LinearLayout) bindings[19]
                , (FrameLayout) bindings[11]
                , (LinearLayout) bindings[18]
                , (PullRefreshLoadView) bindings[1]
                , (PullRefreshConstraintLayout) bindings[0]
                , (HScrollRecyclerView) bindings[16]
                , (RadioButton) bindings[20]
                , (RadioButton) bindings[22]
                , (RadioButton) bindings[23]
                , (SegmentGroup) bindings[12]
                , (RadioButton) bindings[21]
                , (RadioButton) bindings[24]
                , (CoorScrollView) bindings[2]
                , (StockLhHScrollHead) bindings[14]
                , (View) bindings[10]
                , (View) bindings[13]
                , (View) bindings[15]
        );
        this.emptyView.setTag(null);
        this.topFrame.setTag(null);
        this.bottomFrame.setTag(null);
        this.appBarLayout = (AppBarLayout) bindings[3];
        this.appBarLayout.setTag(null);
        this.textValue = (TextView) bindings[5];
        this.textValue.setTag(null);
        this.textTitle = (TextView) bindings[6];
        this.textTitle.setTag(null);
        this.textName = (TextView) bindings[7];
        this.textName.setTag(null);
        this.textPrice = (TextView) bindings[8];
        this.textPrice.setTag(null);
        this.imageArrow = (ImageView) bindings[9];
        this.imageArrow.setTag(null);
        this.loadView.setTag(null);
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.segmentGroup.setTag(null);
        this.coorScrollView.setTag(null);
        this.scrollHead.setTag(null);
        this.divider1.setTag(null);
        this.divider2.setTag(null);
        this.divider3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1000 is part of every mask in executeBindings, so this one bit rebinds every
            // section. Plain assignment is enough because 0x1000 already covers any finer bits.
            mDirtyFlags = 0x1000L;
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
        // localFieldId is the slot given to updateRegistration, and each slot sets one dirty bit.
        // 0 scrollHeaders 0x1, 1 UI scale 0x2, 2 topNumber 0x4, 3 dateLabel 0x8, 4 fixedHeaders
        // 0x10, 5 scrollCells 0x20, 6 theme colors 0x40, 7 loadState 0x80, 8 listAdapter 0x100, 9
        // fixedCells 0x200, 10 emptyState 0x400. The model itself is 0x800 and full invalidation
        // is 0x1000.
        switch (localFieldId) {
            case 0:
                return onChangeListH((ObservableField<ArrayList<CellSpec>>) object, fieldId);
            case 1:
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 2:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeListG((ObservableField<ArrayList<CellSpec>>) object, fieldId);
            case 5:
                return onChangeListF((ObservableField<ArrayList<CellSpec>>) object, fieldId);
            case 6:
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 7:
                return onChangeCountN((ObservableIntX) object, fieldId);
            case 8:
                return onChangeAdapter((ObservableField<GoodRecyclerAdapter>) object, fieldId);
            case 9:
                return onChangeListE((ObservableField<ArrayList<CellSpec>>) object, fieldId);
            case 10:
                return onChangeCountW((ObservableIntX) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, the whole-value change, marks the bit and requests a rebind. Any other
     * property id returns false. Every onChange handler below follows this rule with its own bit.
     */
    private boolean onChangeListH(ObservableField<ArrayList<CellSpec>> LiveData, int fieldId) {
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

    private boolean onChangeTitle(ObservableField<String> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSubtitle(ObservableField<String> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeListG(ObservableField<ArrayList<CellSpec>> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeListF(ObservableField<ArrayList<CellSpec>> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeCountN(ObservableIntX CountN, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeAdapter(ObservableField<GoodRecyclerAdapter> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeListE(ObservableField<ArrayList<CellSpec>> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeCountW(ObservableIntX CountW, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, so the caller can tell this layout has no such
        // variable.
        if (52 == variableId) {
            setModel((GeGuViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable GeGuViewModel Model) {
        this.viewModel = Model;
        synchronized (this) {
            // 0x800 is part of every view-model mask, so a new model, or null, rereads and
            // re-registers all of its observables. With a null model the texts are null, both
            // states are 0 and the adapter is null.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A change that arrives during the
            // pass sets new bits and schedules another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        GeGuViewModel Model = viewModel;

        // sizes scaled by the UI scale
        long scaleFlags = 0x1002L & dirtyFlags;
        // Stays 0 when Theme.UI_SCALE is null, and then every scaled size below is 0.
        float uiScale = 0.0F;
        float textNameSize;
        float topFrameHeight;
        float textTitleSize;
        float textValueSize;
        float textPriceSize;
        float scrollHeadHeight;
        float imageArrowWidth;
        float imageArrowHeight;
        float segmentTextSize;
        // 0x1002 means a UI scale change or full invalidation. A model change leaves the sizes
        // alone.
        if (scaleFlags != 0L) {
            ObservableFloat UiScale = Theme.UI_SCALE;
            // Slot 1 must match case 1 in onFieldChange, or scale changes will not reach
            // onChangeUiScale.
            updateRegistration(1, UiScale);
            if (UiScale != null) {
                uiScale = UiScale.get();
            }
            // Segment text may shrink but never grows past its S5 size. At scale 1.25 the other
            // sizes are 1.25× and the segment text stays 1×. At 0.8 both are 0.8×.
            float cappedScale = Math.min(1.0F, uiScale);
            textNameSize = textName.getResources().getDimension(R.dimen.S6) * uiScale;
            topFrameHeight = this.topFrame.getResources().getDimension(R.dimen.px60) * uiScale;
            textTitleSize = textTitle.getResources().getDimension(R.dimen.S6) * uiScale;
            textValueSize = textValue.getResources().getDimension(R.dimen.S6) * uiScale;
            scrollHeadHeight = scrollHead.getResources().getDimension(R.dimen.px60) * uiScale;
            imageArrowWidth = imageArrow.getResources().getDimension(R.dimen.px22) * uiScale;
            textPriceSize = textPrice.getResources().getDimension(R.dimen.S6) * uiScale;
            imageArrowHeight = uiScale * imageArrow.getResources().getDimension(R.dimen.px14);
            segmentTextSize = segmentGroup.getResources().getDimension(R.dimen.S5) * cappedScale;
        } else {
            textNameSize = 0.0F;
            segmentTextSize = 0.0F;
            scrollHeadHeight = 0.0F;
            imageArrowWidth = 0.0F;
            imageArrowHeight = 0.0F;
            textPriceSize = 0.0F;
            topFrameHeight = 0.0F;
            textTitleSize = 0.0F;
            textValueSize = 0.0F;
        }

        // theme colors
        long colorFlags = dirtyFlags & 0x1040L;
        ArrayList<CellSpec> fixedCellList = null;
        int colorC5;
        int colorC1;
        int colorT5;
        int colorStyle;
        int colorB2;
        int colorB1;
        int colorT1;
        int colorL2;
        // 0x1040 means a theme color change or full invalidation. A missing key or a null map
        // unboxes to 0, which is a fully transparent color.
        if (colorFlags != 0L) {
            ObservableField<HashMap<String, Integer>> ThemeColors = Theme.themeColors;
            updateRegistration(6, ThemeColors);
            HashMap<String, Integer> colorMap;
            if (ThemeColors != null) {
                colorMap = ThemeColors.get();
            } else {
                colorMap = null;
            }
            Integer valueB2;
            Integer valueL2;
            Integer valueStyle;
            Integer valueB1;
            Integer valueT1;
            Integer valueC5;
            Integer valueC1;
            Integer valueT5;
            if (colorMap != null) {
                valueB2 = colorMap.get("B2");
                valueL2 = colorMap.get("L2");
                valueStyle = colorMap.get("style");
                valueB1 = colorMap.get("B1");
                valueT1 = colorMap.get("T1");
                valueC5 = colorMap.get("C5");
                valueC1 = colorMap.get("C1");
                valueT5 = colorMap.get("T5");
            } else {
                valueT5 = null;
                valueB2 = null;
                valueL2 = null;
                valueStyle = null;
                valueB1 = null;
                valueT1 = null;
                valueC5 = null;
                valueC1 = null;
            }
            colorB2 = ViewDataBinding.safeUnbox(valueB2);
            colorL2 = ViewDataBinding.safeUnbox(valueL2);
            colorStyle = ViewDataBinding.safeUnbox(valueStyle);
            colorB1 = ViewDataBinding.safeUnbox(valueB1);
            colorT1 = ViewDataBinding.safeUnbox(valueT1);
            colorC5 = ViewDataBinding.safeUnbox(valueC5);
            colorC1 = ViewDataBinding.safeUnbox(valueC1);
            colorT5 = ViewDataBinding.safeUnbox(valueT5);
        } else {
            colorB1 = 0;
            colorB2 = 0;
            colorT5 = 0;
            colorL2 = 0;
            colorStyle = 0;
            colorT1 = 0;
            colorC5 = 0;
            colorC1 = 0;
        }

        // view model values
        int emptyStateValue;
        ArrayList<CellSpec> scrollCellList;
        int loadStateValue;
        GoodRecyclerAdapter modelAdapter;
        ArrayList<CellSpec> fixedHeaderList;
        String modelTitleGetValue;
        String modelSubtitleGetValue;
        ArrayList<CellSpec> scrollHeaderList;
        // 0x1fbd covers every model-derived bit plus 0x800 and 0x1000. It leaves out only UI scale
        // (0x2) and theme colors (0x40).
        if ((dirtyFlags & 0x1fbdL) != 0L) {
            // 0x1a31 is the four list bits (0x1, 0x10, 0x20, 0x200) plus the model and
            // invalidation bits. The four lists are always read together because bindHeadSpecs
            // takes all four at once.
            if ((dirtyFlags & 0x1a31L) != 0L) {
                ObservableField<ArrayList<CellSpec>> LiveDataListG;
                ObservableField<ArrayList<CellSpec>> LiveDataListE;
                ObservableField<ArrayList<CellSpec>> LiveDataListH;
                ObservableField<ArrayList<CellSpec>> LiveDataListF;
                if (Model != null) {
                    LiveDataListH = Model.scrollHeaders;
                    LiveDataListG = Model.fixedHeaders;
                    LiveDataListF = Model.scrollCells;
                    LiveDataListE = Model.fixedCells;
                } else {
                    LiveDataListF = null;
                    LiveDataListH = null;
                    LiveDataListE = null;
                    LiveDataListG = null;
                }
                // Registering null drops the listener on that slot. Switching to a null model
                // therefore stops updates from the old model's lists.
                updateRegistration(0, LiveDataListH);
                updateRegistration(4, LiveDataListG);
                updateRegistration(5, LiveDataListF);
                updateRegistration(9, LiveDataListE);
                scrollHeaderList = LiveDataListH != null ? LiveDataListH.get() : null;
                fixedHeaderList = LiveDataListG != null ? LiveDataListG.get() : null;
                if (LiveDataListF != null) {
                    scrollCellList = LiveDataListF.get();
                } else {
                    scrollCellList = null;
                }
                if (LiveDataListE != null) {
                    fixedCellList = LiveDataListE.get();
                } else {
                    fixedCellList = null;
                }
            } else {
                scrollCellList = null;
                scrollHeaderList = null;
                fixedCellList = null;
                fixedHeaderList = null;
            }
            if ((dirtyFlags & 0x1804L) != 0L) {
                ObservableField<String> LiveDataTitle;
                if (Model != null) {
                    LiveDataTitle = Model.topNumber;
                } else {
                    LiveDataTitle = null;
                }
                // Slot 2 pairs with onChangeTitle and bit 0x4. The slot and the mask here have to
                // change together.
                updateRegistration(2, LiveDataTitle);
                if (LiveDataTitle != null) {
                    modelTitleGetValue = LiveDataTitle.get();
                } else {
                    modelTitleGetValue = null;
                }
            } else {
                modelTitleGetValue = null;
            }
            if ((dirtyFlags & 0x1808L) != 0L) {
                ObservableField<String> LiveDataSubtitle;
                if (Model != null) {
                    LiveDataSubtitle = Model.dateLabel;
                } else {
                    LiveDataSubtitle = null;
                }
                updateRegistration(3, LiveDataSubtitle);
                if (LiveDataSubtitle != null) {
                    modelSubtitleGetValue = LiveDataSubtitle.get();
                } else {
                    modelSubtitleGetValue = null;
                }
            } else {
                modelSubtitleGetValue = null;
            }
            if ((dirtyFlags & 0x1880L) != 0L) {
                ObservableInt CountN;
                if (Model != null) {
                    CountN = Model.loadState;
                } else {
                    CountN = null;
                }
                // Slot 7 is dispatched to onChangeCountN, which sets bit 0x80, the bit tested in
                // this mask.
                updateRegistration(7, CountN);
                if (CountN != null) {
                    loadStateValue = CountN.get();
                } else {
                    loadStateValue = 0;
                }
            } else {
                loadStateValue = 0;
            }
            if ((dirtyFlags & 0x1900L) != 0L) {
                ObservableField<GoodRecyclerAdapter> LiveDataAdapter;
                if (Model != null) {
                    LiveDataAdapter = Model.listAdapter;
                } else {
                    LiveDataAdapter = null;
                }
                updateRegistration(8, LiveDataAdapter);
                if (LiveDataAdapter != null) {
                    modelAdapter = LiveDataAdapter.get();
                } else {
                    modelAdapter = null;
                }
            } else {
                modelAdapter = null;
            }
            if ((dirtyFlags & 0x1c00L) != 0L) {
                ObservableInt CountW;
                if (Model != null) {
                    CountW = Model.emptyState;
                } else {
                    CountW = null;
                }
                updateRegistration(10, CountW);
                if (CountW != null) {
                    emptyStateValue = CountW.get();
                } else {
                    emptyStateValue = 0;
                }
            } else {
                emptyStateValue = 0;
            }
        } else {
            modelTitleGetValue = null;
            modelSubtitleGetValue = null;
            modelAdapter = null;
            scrollHeaderList = null;
            scrollCellList = null;
            fixedHeaderList = null;
            loadStateValue = 0;
            emptyStateValue = 0;
        }

        // emptyState reaches the empty view only through bit 0x400, a model change or full
        // invalidation.
        if ((dirtyFlags & 0x1c00L) != 0L) {
            this.emptyView.setStat(emptyStateValue);
        }
        if (scaleFlags != 0L) {
            DataBindingAdapters.setScaleHeight(this.topFrame, topFrameHeight);
            DataBindingAdapters.setTextSize(this.textValue, textValueSize);
            DataBindingAdapters.setTextSize(this.textTitle, textTitleSize);
            DataBindingAdapters.setTextSize(this.textName, textNameSize);
            DataBindingAdapters.setTextSize(this.textPrice, textPriceSize);
            DataBindingAdapters.setScaleSize(this.imageArrow, imageArrowWidth, imageArrowHeight);
            this.segmentGroup.setTextSizePx(segmentTextSize);
            DataBindingAdapters.setScaleHeight(this.scrollHead, scrollHeadHeight);
        }
        if (colorFlags != 0L) {
            // bottomFrame, loadView and refreshLayout share B2, and the list area uses B1. A
            // missing key makes those backgrounds transparent.
            this.bottomFrame.setBackgroundColor(colorB2);
            this.appBarLayout.setBackgroundColor(colorB1);
            this.textValue.setTextColor(colorT1);
            this.textTitle.setTextColor(colorC5);
            this.textName.setTextColor(colorT1);
            this.textPrice.setTextColor(colorT1);
            this.loadView.setBackgroundColor(colorB2);
            // The "style" entry is passed to the load view as a plain int, not as a color.
            this.loadView.setStyle(colorStyle);
            this.refreshLayout.setBackgroundColor(colorB2);
            this.recyclerView.setBackgroundColor(colorB1);
            this.segmentGroup.setBorderColor(colorL2);
            this.segmentGroup.setCheckedBgColor(colorC1);
            this.segmentGroup.setCheckedTextColor(colorT5);
            this.segmentGroup.setUncheckedBgColor(colorB1);
            this.segmentGroup.setUncheckedTextColor(colorT1);
            this.scrollHead.setBackgroundColor(colorB1);
            this.divider1.setBackgroundColor(colorL2);
            this.divider2.setBackgroundColor(colorL2);
            this.divider3.setBackgroundColor(colorL2);
        }
        if ((dirtyFlags & 0x1804L) != 0L) {
            // topNumber fills textTitle and dateLabel fills textPrice. textName and textValue get
            // only their size and color from this class.
            TextViewBindingAdapter.setText(this.textTitle, modelTitleGetValue);
        }
        if ((dirtyFlags & 0x1808L) != 0L) {
            TextViewBindingAdapter.setText(this.textPrice, modelSubtitleGetValue);
        }
        if ((dirtyFlags & 0x1880L) != 0L) {
            this.refreshLayout.setStat(loadStateValue);
        }
        if ((dirtyFlags & 0x1900L) != 0L) {
            // A null adapter is set as is when the model or its listAdapter value is null.
            this.recyclerView.setAdapter(modelAdapter);
        }
        if ((dirtyFlags & 0x1a31L) != 0L) {
            // Called with whatever the four lists hold, including nulls when the model is null.
            // Any one list change or model swap resends all four.
            BindingAdapters.bindHeadSpecs(this.coorScrollView, fixedHeaderList, scrollHeaderList, fixedCellList, scrollCellList);
        }
    }
}
