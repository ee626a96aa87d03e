/*
 * Binds two view models and the global UI scale onto a layout that holds an FSView chart and a
 * divider view. Setters and observable callbacks only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits, re-reads only the values whose bits
 * are set, and re-registers each observable it reads so later changes call back into
 * onFieldChange. It then pushes the results into the views. Bit 0x100, set by invalidateAll, is
 * part of every mask tested, so a full invalidation refreshes every view.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import cn.galvizo.level2.quote.field.TrendDataStore;
import cn.galvizo.level2.quote.view.FSView;
import cn.galvizo.level2.quote.vm.FsViewModel;
import cn.galvizo.level2.quote.vm.QuoteViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import nano.TrendIndexResponse;
import nano.TrendLineResponse;

public class FsQuoteBinding extends FsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Gives pkWdNav, which has no binding expression, slot 3 of the view array so the
        // constructor can hand it to the superclass.
        sViewsWithIds.put(cn.galvizo.pf.R.id.pkWdNav, 3);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout mRoot;

    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x100. Any
     * non-zero value means a rebind is pending. It is only touched under this object's lock.
     */
    private long mDirtyFlags = -1L;

    public FsQuoteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated tree once and collects four views: slot 0 the root, 1 the chart, 2
        // the divider and 3 pkWdNav.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    private FsQuoteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, matching local field ids 0 to 5 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 6
                , (cn.galvizo.level2.quote.view.FSView) bindings[1], (android.widget.FrameLayout) bindings[3]
                , (android.view.View) bindings[2]);
        this.fsView.setTag(null);
        this.mRoot = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.divider.setTag(null);
        // Tags the root with this binding and schedules the first full bind. Without
        // invalidateAll, no value would reach the views until some input changed.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because 0x100 alone already satisfies every mask in
            // executeBindings.
            mDirtyFlags = 0x100L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false so the caller can tell the variable is not part of this layout. A
        // value of the wrong type throws ClassCastException at the cast.
        if (54 == variableId) {
            setQuoteViewModel((cn.galvizo.level2.quote.vm.QuoteViewModel) variable);
        }
        else if (52 == variableId) {
            setFsViewModel((cn.galvizo.level2.quote.vm.FsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, and each case
        // maps it to its own bit; for example, slot 5, the trend line field, sets 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeFlagA((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 2 :
                return onChangeFlagB((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeTrendIndex((android.databinding.ObservableArrayMap<java.lang.String, nano.TrendIndexResponse.TrendIndex_Response>) object, fieldId);
            case 4 :
                return onChangeGoodsId((ObservableInt) object, fieldId);
            case 5 :
                return onChangeTrendLine((ObservableField<nano.TrendLineResponse.TrendLine_Response>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFlagA(ObservableBoolean FlagA, int fieldId) {
        // Only a change reported with field id 0, meaning the whole value changed, marks the bit.
        // Returning true tells the base class to schedule a rebind.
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
    private boolean onChangeFlagB(ObservableBoolean FlagB, int fieldId) {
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
    private boolean onChangeTrendIndex(android.databinding.ObservableArrayMap<java.lang.String, nano.TrendIndexResponse.TrendIndex_Response> TrendIndex, int fieldId) {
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
    private boolean onChangeGoodsId(ObservableInt GoodsId, int fieldId) {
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
    private boolean onChangeTrendLine(ObservableField<nano.TrendLineResponse.TrendLine_Response> TrendLine, int fieldId) {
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

    public void setFsViewModel(@Nullable cn.galvizo.level2.quote.vm.FsViewModel FsViewModel) {
        // Bit 0x80 reruns the divider, trend index and trend line blocks. Listeners of property 52
        // are notified before the rebind is requested.
        this.fsViewModel = FsViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    public void setQuoteViewModel(@Nullable cn.galvizo.level2.quote.vm.QuoteViewModel QuoteViewModel) {
        // Bit 0x40 reruns only the goods id and cross data provider blocks.
        this.quoteViewModel = QuoteViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the pending bits under the lock. A change that arrives while the
            // views are being updated then sets fresh bits and causes another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.galvizo.level2.quote.vm.QuoteViewModel currentViewModel = quoteViewModel;
        cn.galvizo.level2.quote.vm.FsViewModel currentViewModel1 = fsViewModel;

        boolean fsViewModelflagAGet = false;
        boolean dividerShown = false;
        int dividerVisibility = 0;
        nano.TrendLineResponse.TrendLine_Response trendLineValue = null;
        TrendDataStore crossDataProvider = null;
        float uiScaleGet = 0.0F;
        float viewsDividerGetResourcesGetDimensionPx208 = 0;
        nano.TrendIndexResponse.TrendIndex_Response trendIndexValueJlResponse = null;
        nano.TrendIndexResponse.TrendIndex_Response trendIndexValueBcResponse = null;
        nano.TrendIndexResponse.TrendIndex_Response trendIndexValueQdResponse = null;
        int goodsIdGet = 0;
        // 0x150 means a full refresh, a new quote view model, or a goodsId change.
        if ((dirtyFlags & 0x150L) != 0) {

                ObservableInt goodsId = null;
                if (currentViewModel != null) {
                    // read quoteViewModel.goodsId
                    goodsId = currentViewModel.goodsId;
                }
            // Registering on every pass moves the listener to the current goodsId observable, or
            // drops it when the view model is null; goodsIdGet then stays 0.
            updateRegistration(4, goodsId);

                if (goodsId != null) {
                    // read quoteViewModel.goodsId.get()
                    goodsIdGet = goodsId.get();
                }
                // pageConfig is a plain field, so it is re-read only under 0x140 (a full refresh
                // or a new quote view model) and never on a goodsId change alone.
                if ((dirtyFlags & 0x140L) != 0 && currentViewModel != null) {
                    // read quoteViewModel.crossDataProvider
                    crossDataProvider = currentViewModel.pageConfig;
                }
        }
        // The divider width is the px208 dimension times the global UI scale. With a scale of 1.5
        // and the dimension resolving to 100 px, the width is 150 px. A null scale leaves the
        // factor at 0.
        if ((dirtyFlags & 0x102L) != 0) {

                // read Theme.UI_SCALE
                ObservableFloat uiScale = Theme.UI_SCALE;
                updateRegistration(1, uiScale);

                if (uiScale != null) {
                    // read Theme.UI_SCALE.get()
                    uiScaleGet = uiScale.get();
                }

                // read Theme.UI_SCALE.get() * divider.getResources().getDimension(R.dimen.px208)
                viewsDividerGetResourcesGetDimensionPx208 = (uiScaleGet) * (divider.getResources().getDimension(R.dimen.px208));
        }
        // 0x1ad groups every input of the chart indices, the trend line and the divider: full
        // refresh, a new fs view model, fsStyle, landscape, trendIndexes and trendLine.
        if ((dirtyFlags & 0x1adL) != 0) {
            // 0x185 is a full refresh, a new fs view model, an fsStyle change (0x1) or a landscape
            // change (0x4). A landscape change also lands here so that fsStyle is re-read and the
            // branch bit below is derived again.
            if ((dirtyFlags & 0x185L) != 0) {

                ObservableBoolean fsViewModelflagA = null;
                if (currentViewModel1 != null) {
                    // read fsViewModel.showDivider
                    fsViewModelflagA = currentViewModel1.fsStyle;
                }
            // fsStyle uses slot 0. A null view model leaves fsViewModelflagAGet false.
            updateRegistration(0, fsViewModelflagA);

                if (fsViewModelflagA != null) {
                    // read fsViewModel.showDivider.get()
                    fsViewModelflagAGet = fsViewModelflagA.get();
                }

                // Marks the branch in the local copy only: 0x400 when fsStyle is true, 0x200 when
                // it is false. Landscape is read only under 0x400.
                if((dirtyFlags & 0x185L) != 0) {
                    if(fsViewModelflagAGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            // 0x188 means a full refresh, a new fs view model, or a change to the trendIndexes
            // map.
            if ((dirtyFlags & 0x188L) != 0) {

                android.databinding.ObservableArrayMap<java.lang.String, nano.TrendIndexResponse.TrendIndex_Response> trendIndex = null;
                if (currentViewModel1 != null) {
                    // read fsViewModel.trendIndex
                    trendIndex = currentViewModel1.trendIndexes;
                }
            updateRegistration(3, trendIndex);

                // Looks up three fixed keys. A missing key yields null, and that null is what the
                // chart setters receive.
                if (trendIndex != null) {
                    trendIndexValueQdResponse = trendIndex.get("强度");
                    trendIndexValueBcResponse = trendIndex.get("分时博弈");
                    trendIndexValueJlResponse = trendIndex.get("资金净流");
                }
            }
            // 0x1a0 means a full refresh, a new fs view model, or a trendLine change.
            if ((dirtyFlags & 0x1a0L) != 0) {

                ObservableField<nano.TrendLineResponse.TrendLine_Response> trendLine = null;
                if (currentViewModel1 != null) {
                    // read fsViewModel.trendLine
                    trendLine = currentViewModel1.trendLine;
                }
            updateRegistration(5, trendLine);

                if (trendLine != null) {
                    // read fsViewModel.trendLine.get()
                    trendLineValue = trendLine.get();
                }
            }
        }
        if ((dirtyFlags & 0x400L) != 0) {

                ObservableBoolean fsViewModelflagB = null;
                if (currentViewModel1 != null) {
                    // read fsViewModel.hideDivider
                    fsViewModelflagB = currentViewModel1.landscape;
                }
            // landscape uses slot 2. A null observable counts as false, so the divider is shown
            // unless landscape is true.
            updateRegistration(2, fsViewModelflagB);

                // read !fsViewModel.hideDivider.get()
                dividerShown = !(fsViewModelflagB != null ? fsViewModelflagB.get() : false);
        }
        // The divider is shown only when fsStyle is true and landscape is false. For example,
        // fsStyle true and landscape false give 0x400, dividerShown true and VISIBLE. fsStyle
        // false gives GONE whatever landscape holds.
        if ((dirtyFlags & 0x185L) != 0) {
                if (!fsViewModelflagAGet) {
                    dividerShown = false;
                }
                if((dirtyFlags & 0x185L) != 0) {
                    // These bits land in the local copy only, and nothing below tests them.
                    dirtyFlags |= dividerShown ? 0x1000L : 0x800L;
                }
                dividerVisibility = dividerShown ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // View updates come last, each under the mask that computed its value, so views whose
        // inputs did not change keep their state.
        if ((dirtyFlags & 0x188L) != 0) {
            this.fsView.setBy(trendIndexValueBcResponse);
            this.fsView.setJl(trendIndexValueJlResponse);
            this.fsView.setQd(trendIndexValueQdResponse);
        }
        // With no quote view model, the chart receives a null provider here and goods id 0 below.
        if ((dirtyFlags & 0x140L) != 0) {
            this.fsView.setCrossDataProvider(crossDataProvider);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.fsView.setData(trendLineValue);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            this.fsView.setGoodsId(goodsIdGet);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            DataBindingAdapters.setScaleWidth(this.divider, viewsDividerGetResourcesGetDimensionPx208);
        }
        if ((dirtyFlags & 0x185L) != 0) {
            this.divider.setVisibility(dividerVisibility);
        }
    }

    // flag mapping
    //         flag 0 (0x1L): fsViewModel.showDivider
    //         flag 1 (0x2L): Theme.UI_SCALE
    //         flag 2 (0x4L): fsViewModel.hideDivider
    //         flag 3 (0x8L): fsViewModel.trendIndex
    //         flag 4 (0x10L): quoteViewModel.goodsId
    //         flag 5 (0x20L): fsViewModel.trendLine
    //         flag 6 (0x40L): quoteViewModel
    //         flag 7 (0x80L): fsViewModel
    //         flag 8 (0x100L): null
    //         flag 9 (0x200L): fsViewModel.showDivider.get() is false
    //         flag 10 (0x400L): fsViewModel.showDivider.get() is true
    //         flag 11 (0x800L): divider hidden
    //         flag 12 (0x1000L): divider visible
}
