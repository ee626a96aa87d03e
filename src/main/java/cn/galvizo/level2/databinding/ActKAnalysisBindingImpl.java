package cn.galvizo.level2.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import app.binding.BindingAdapters;
import cn.galvizo.level2.kanalysis.drawing.DrawingController;
import cn.galvizo.level2.kanalysis.drawing.IndicatorView;
import cn.galvizo.level2.quote.field.TrendDataStore;
import cn.galvizo.level2.quote.pojo.KIndData;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.widget.nodrawables.Drawables;

import data.ChartPeriod;
import data.Goods;

import java.util.HashMap;

public class ActKAnalysisBindingImpl extends KAnalysisBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The size matches the 45 binding slots. Index 2 and index 20 are the parent layouts that
        // hold the two included layouts, whose bindings land in slots 33 and 34.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(47);
        sIncludes.setIncludes(2, new String[]{"include_k_analysis_pankou"}, new int[]{33}, new int[]{cn.galvizo.pf.R.layout.include_k_analysis_pankou});
        sIncludes.setIncludes(20, new String[]{"include_k_analysis_interval_info"}, new int[]{34}, new int[]{cn.galvizo.pf.R.layout.include_k_analysis_interval_info});
        // Views with an id but no expressions. They are looked up by id only so they can be handed
        // to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.galvizo.pf.R.id.fr_top_tools, 35);
        sViewsWithIds.put(cn.galvizo.pf.R.id.layout_period_others, 36);
        sViewsWithIds.put(cn.galvizo.pf.R.id.layout_ind, 37);
        sViewsWithIds.put(cn.galvizo.pf.R.id.layout_draw_diejia, 38);
        sViewsWithIds.put(cn.galvizo.pf.R.id.layout_draw_interval, 39);
        sViewsWithIds.put(cn.galvizo.pf.R.id.layout_draw_line, 40);
        sViewsWithIds.put(cn.galvizo.pf.R.id.tv_overlay_label, 41);
        sViewsWithIds.put(cn.galvizo.pf.R.id.iv_overlay_closebtn, 42);
        sViewsWithIds.put(cn.galvizo.pf.R.id.ll_operation, 43);
        sViewsWithIds.put(cn.galvizo.pf.R.id.ctrlView, 44);
        sViewsWithIds.put(cn.galvizo.pf.R.id.tv_add_ind_btn, 45);
        sViewsWithIds.put(cn.galvizo.pf.R.id.tv_ind, 46);
    }

    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.view.View mTopDivider;
    @NonNull
    private final android.widget.ImageView mDiejiaIcon;
    @NonNull
    private final android.widget.TextView mDiejiaLabel;
    @NonNull
    private final android.widget.ImageView mSectionIcon;
    @NonNull
    private final android.widget.TextView mSectionLabel;
    @NonNull
    private final android.widget.ImageView mLineIcon;
    @NonNull
    private final android.widget.TextView mLineLabel;
    @NonNull
    private final android.view.View mBottomDivider;
    @NonNull
    private final android.widget.FrameLayout mLeftFrame;
    @NonNull
    private final android.widget.FrameLayout mRightFrame;
    @Nullable
    private final IncludeKAnalysisPankouBinding mPankouInfo;
    @NonNull
    private final android.view.View mDivider2;
    @NonNull
    private final android.view.View mDivider3;
    @NonNull
    private final android.widget.ImageView mMoreIcon;
    @NonNull
    private final android.view.View mDivider4;
    @NonNull
    private final android.view.View mDivider5;
    @NonNull
    private final android.widget.ImageView mMoreIconRight;

    public ActKAnalysisBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 45-slot array (indices 0 to 44). Slots 33 and 34 hold the included
        // bindings, and 35 to 44 hold the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private ActKAnalysisBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of local field ids (0 to 10) that onFieldChange and updateRegistration
        // use. Raising the number of observed fields means changing this count, the switch and the
        // bit masks together.
        super(bindingComponent, root, 11
                , (android.widget.ProgressBar) bindings[23]
                , (cn.galvizo.level2.quote.view.CtrlView) bindings[44]
                , (cn.galvizo.level2.kanalysis.DrawToolsView) bindings[26]
                , (android.widget.EditText) bindings[28]
                , (android.widget.LinearLayout) bindings[35]
                , (android.widget.ImageView) bindings[42]
                , (cn.galvizo.level2.kanalysis.view.KLineView2) bindings[21]
                , (android.widget.FrameLayout) bindings[38]
                , (android.widget.FrameLayout) bindings[39]
                , (android.widget.FrameLayout) bindings[40]
                , (android.widget.RelativeLayout) bindings[37]
                , (IncludeKAnalysisIntervalInfoBinding) bindings[34]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.RelativeLayout) bindings[36]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[43]
                , (android.widget.RelativeLayout) bindings[27]
                , (android.widget.ScrollView) bindings[19]
                , (cn.galvizo.level2.quote.view.QuoteTitleBar) bindings[1]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[41]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[31]
                , (android.view.View) bindings[18]
                , (android.widget.TextView) bindings[45]
                , (android.widget.TextView) bindings[46]
        );
        // Clears the tag that mapBindings used to locate each bound view, so the tag is free for
        // other uses.
        this.progressBar.setTag(null);
        this.drawTools.setTag(null);
        this.inputText.setTag(null);
        this.klineView.setTag(null);
        // Registers the included binding as a child, so it is invalidated and executed together
        // with this one.
        setContainedBinding(this.oiLayout);
        this.toolContainer.setTag(null);
        this.bottomFrame.setTag(null);
        this.mTopDivider = (android.view.View) bindings[10];
        this.mTopDivider.setTag(null);
        this.mDiejiaIcon = (android.widget.ImageView) bindings[11];
        this.mDiejiaIcon.setTag(null);
        this.mDiejiaLabel = (android.widget.TextView) bindings[12];
        this.mDiejiaLabel.setTag(null);
        this.mSectionIcon = (android.widget.ImageView) bindings[13];
        this.mSectionIcon.setTag(null);
        this.mSectionLabel = (android.widget.TextView) bindings[14];
        this.mSectionLabel.setTag(null);
        this.mLineIcon = (android.widget.ImageView) bindings[15];
        this.mLineIcon.setTag(null);
        this.mLineLabel = (android.widget.TextView) bindings[16];
        this.mLineLabel.setTag(null);
        this.mBottomDivider = (android.view.View) bindings[17];
        this.mBottomDivider.setTag(null);
        this.mLeftFrame = (android.widget.FrameLayout) bindings[2];
        this.mLeftFrame.setTag(null);
        this.mRightFrame = (android.widget.FrameLayout) bindings[20];
        this.mRightFrame.setTag(null);
        this.mPankouInfo = (IncludeKAnalysisPankouBinding) bindings[33];
        setContainedBinding(this.mPankouInfo);
        this.mDivider2 = (android.view.View) bindings[29];
        this.mDivider2.setTag(null);
        this.mDivider3 = (android.view.View) bindings[3];
        this.mDivider3.setTag(null);
        this.mMoreIcon = (android.widget.ImageView) bindings[5];
        this.mMoreIcon.setTag(null);
        this.mDivider4 = (android.view.View) bindings[6];
        this.mDivider4.setTag(null);
        this.mDivider5 = (android.view.View) bindings[7];
        this.mDivider5.setTag(null);
        this.mMoreIconRight = (android.widget.ImageView) bindings[9];
        this.mMoreIconRight.setTag(null);
        this.bottomRelative.setTag(null);
        this.scrollView.setTag(null);
        this.quoteTitleBar.setTag(null);
        this.priceText.setTag(null);
        this.changeText.setTag(null);
        this.volumeText.setTag(null);
        this.amountText.setTag(null);
        this.highText.setTag(null);
        this.openText.setTag(null);
        this.closeText.setTag(null);
        this.dividerView.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to be a full pass. Until then mDirtyFlags holds -1,
        // which reports pending bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x1000 is part of every mask in executeBindings, so
                // any bits pending before this call are covered by the full pass.
                mDirtyFlags = 0x1000L;
        }
        // Included bindings keep their own dirty flags, so a full invalidation must reach them
        // explicitly.
        mPankouInfo.invalidateAll();
        oiLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in either included layout also counts, because executeBindings ends by
        // executing them.
        if (mPankouInfo.hasPendingBindings()) {
            return true;
        }
        if (oiLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings, not the one the
        // handler name suggests. Id 4 is quoteHelper.loading, id 6 is the view model's loading, id
        // 8 is Theme.t, and id 9 is showOverlay.
        switch (localFieldId) {
            case 0 :
                return onChangeGoodsA((android.databinding.ObservableField<data.Goods>) object, fieldId);
            case 1 :
                return onChangeGoodsB((android.databinding.ObservableField<data.Goods>) object, fieldId);
            case 2 :
                return onChangeQuoteInfo((android.databinding.ObservableField<data.ChartPeriod>) object, fieldId);
            case 3 :
                return onChangeIntervalInfo((IncludeKAnalysisIntervalInfoBinding) object, fieldId);
            case 4 :
                return onChangeOverlayVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeKIndData((android.databinding.ObservableField<cn.galvizo.level2.quote.pojo.KIndData>) object, fieldId);
            case 6 :
                return onChangeTitleVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeGoodsC((android.databinding.ObservableField<data.Goods>) object, fieldId);
            case 8 :
                return onChangeIndicatorMap((android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>>) object, fieldId);
            case 9 :
                return onChangeSectionVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeIndicatorItem((android.databinding.ObservableField<cn.galvizo.level2.kanalysis.drawing.IndicatorView>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGoodsA(android.databinding.ObservableField<data.Goods> GoodsA, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, a change of the whole observable value, marks the bit. Any other
            // property id is ignored and reports no change.
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeGoodsB(android.databinding.ObservableField<data.Goods> GoodsB, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeQuoteInfo(android.databinding.ObservableField<data.ChartPeriod> QuoteInfo, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeIntervalInfo(IncludeKAnalysisIntervalInfoBinding IntervalInfo, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeOverlayVisible(android.databinding.ObservableBoolean OverlayVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeKIndData(android.databinding.ObservableField<cn.galvizo.level2.quote.pojo.KIndData> KIndData, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeTitleVisible(android.databinding.ObservableBoolean TitleVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeGoodsC(android.databinding.ObservableField<data.Goods> GoodsC, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeIndicatorMap(android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> IndicatorMap, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeSectionVisible(android.databinding.ObservableBoolean SectionVisible, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeIndicatorItem(android.databinding.ObservableField<cn.galvizo.level2.kanalysis.drawing.IndicatorView> IndicatorItem, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // 55 is the only variable id this layout accepts. Any other id returns false, which
            // tells the caller the variable is not part of this layout.
            case 55 :
                setAnalysisViewModel((cn.galvizo.level2.kanalysis.KAnalysisVM) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAnalysisViewModel(@Nullable cn.galvizo.level2.kanalysis.KAnalysisVM AnalysisViewModel) {
        this.mAnalysisViewModel = AnalysisViewModel;
        synchronized(this) {
            // 0x800 is part of every view-model-dependent mask, so a new view model re-reads every
            // observable and re-registers each one under its id.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take a snapshot and clear under the lock, so a change that arrives while this pass
            // runs sets a bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.galvizo.level2.kanalysis.KAnalysisVM analysisViewModel = this.mAnalysisViewModel;
        boolean loading = false;
        boolean indicatorViewNotNull = false;
        boolean selectedGoodsNotNull = false;
        KIndData kIndDataGet = null;
        int compareGoodsVisibility = 0;
        String quoteInfoGetName = null;
        int quoteHelperLoadingVisibility = 0;
        ObservableBoolean showOverlay = null;
        boolean showOverlayGet = false;
        Goods goodsAGet = null;

        // Bit layout of the dirty flags: 0x1 to 0x400 are local field ids 0 to 10 (bit = 1 << id),
        // 0x800 is the view model, 0x1000 is a full invalidation, and 0x2000 and up are only set
        // on the local copy during this pass. Each block tests its own bit together with 0x1800,
        // so a new view model or invalidateAll re-reads everything. 0x1ef7 is every one of those
        // bits except 0x8 and 0x100, because neither is read inside this block.
        if ((dirtyFlags & 0x1ef7L) != 0) {
            // 0x1801 = 0x1000 (invalidateAll) | 0x800 (view model set) | 0x1 (goodsA field
            // changed). Any one of the three re-reads goodsA.
            if ((dirtyFlags & 0x1801L) != 0) {
                ObservableField<Goods> goodsA = null;
                if (analysisViewModel != null) {
                    // read analysisViewModel.goodsA
                    goodsA = analysisViewModel.goodsSubject;
                }
                // Called even when goodsA is null, so an observable registered in an earlier pass
                // under id 0 is dropped and stops marking this binding dirty.
                updateRegistration(0, goodsA);

                if (goodsA != null) {
                    // read analysisViewModel.goodsA.get()
                    goodsAGet = goodsA.get();
                }
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                ObservableField<Goods> selectedGoods = null;
                Goods selectedGoodsGet = null;
                if (analysisViewModel != null) {
                    // read analysisViewModel.selectedGoods
                    selectedGoods = analysisViewModel.selectedGoods;
                }
                updateRegistration(1, selectedGoods);

                if (selectedGoods != null) {
                    // read analysisViewModel.selectedGoods.get()
                    selectedGoodsGet = selectedGoods.get();
                }

                // read analysisViewModel.selectedGoods.get() != null
                selectedGoodsNotNull = selectedGoodsGet != null;
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                ObservableField<ChartPeriod> quoteInfo = null;
                ChartPeriod quoteInfoGet = null;
                if (analysisViewModel != null) {
                    // read analysisViewModel.quoteInfo
                    quoteInfo = analysisViewModel.klinePeriod;
                }
                updateRegistration(2, quoteInfo);

                if (quoteInfo != null) {
                    // read analysisViewModel.quoteInfo.get()
                    quoteInfoGet = quoteInfo.get();
                }

                // quoteInfoGetName stays null when any link in the chain is null, and openText is
                // then set to null text.
                if (quoteInfoGet != null) {
                    // read analysisViewModel.quoteInfo.get().getName()
                    quoteInfoGetName = quoteInfoGet.getName();
                }
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                ObservableField<KIndData> kIndData = null;
                if (analysisViewModel != null) {
                    // read analysisViewModel.kIndData
                    kIndData = analysisViewModel.kIndData;
                }
                updateRegistration(5, kIndData);

                if (kIndData != null) {
                    // read analysisViewModel.kIndData.get()
                    kIndDataGet = kIndData.get();
                }
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                ObservableBoolean analysisViewModelLoading = null;
                if (analysisViewModel != null) {
                    // read analysisViewModel.loading
                    analysisViewModelLoading = analysisViewModel.loading;
                }
                updateRegistration(6, analysisViewModelLoading);

                if (analysisViewModelLoading != null) {
                    // read analysisViewModel.loading.get()
                    loading = analysisViewModelLoading.get();
                }
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                ObservableField<Goods> analysisViewModelCompareGoods = null;
                if (analysisViewModel != null) {
                    // read analysisViewModel.compareGoods
                    analysisViewModelCompareGoods = analysisViewModel.compareGoods;
                }
                updateRegistration(7, analysisViewModelCompareGoods);

                // read analysisViewModel.compareGoods.get() != null
                boolean compareGoodsNotNull = (analysisViewModelCompareGoods != null ? analysisViewModelCompareGoods.get() : null) != null;
                if((dirtyFlags & 0x1880L) != 0) {
                    if(compareGoodsNotNull) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

                // read analysisViewModel.compareGoods.get() != null ? View.VISIBLE : View.GONE
                compareGoodsVisibility = compareGoodsNotNull ? View.VISIBLE : View.GONE;
            }
            // 0x1e00 = showOverlay (0x200) | indicatorView (0x400) | 0x1800. The draw tools depend
            // on both observables.
            if ((dirtyFlags & 0x1e00L) != 0) {
                DrawingController kAnalysisModel = null;
                ObservableField<IndicatorView> kAnalysisModelIndicatorView = null;
                if (analysisViewModel != null) {
                    // read analysisViewModel.kAnalysisModel
                    kAnalysisModel = analysisViewModel.kAnalysisModel;
                }

                if (kAnalysisModel != null) {
                    // read analysisViewModel.kAnalysisModel.indicatorView
                    kAnalysisModelIndicatorView = kAnalysisModel.selectedField;
                }
                // Only indicatorView is observed here. Replacing kAnalysisModel itself on the view
                // model does not trigger a rebind until the view model is set again or
                // invalidateAll runs.
                updateRegistration(10, kAnalysisModelIndicatorView);

                // read analysisViewModel.kAnalysisModel.indicatorView.get() != null
                indicatorViewNotNull = (kAnalysisModelIndicatorView != null ? kAnalysisModelIndicatorView.get() : null) != null;
                if((dirtyFlags & 0x1e00L) != 0) {
                    if(indicatorViewNotNull) {
                            // Read below to decide whether showOverlay also needs to be consulted
                            // for the draw tools.
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                TrendDataStore quoteHelper = null;
                ObservableBoolean quoteHelperLoading = null;
                boolean quoteHelperLoadingGet = false;
                if (analysisViewModel != null) {
                    // read analysisViewModel.quoteHelper
                    quoteHelper = analysisViewModel.quoteHelper;
                }

                if (quoteHelper != null) {
                    // read analysisViewModel.quoteHelper.loading
                    quoteHelperLoading = quoteHelper.loading;
                }
                // The result drives the visibility of the pankou include: VISIBLE while
                // quoteHelper.loading is true, GONE otherwise, including when quoteHelper or its
                // field is null.
                updateRegistration(4, quoteHelperLoading);

                if (quoteHelperLoading != null) {
                    // read analysisViewModel.quoteHelper.loading.get()
                    quoteHelperLoadingGet = quoteHelperLoading.get();
                }
                if((dirtyFlags & 0x1810L) != 0) {
                    if(quoteHelperLoadingGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                // read analysisViewModel.quoteHelper.loading.get() ? View.VISIBLE : View.GONE
                quoteHelperLoadingVisibility = quoteHelperLoadingGet ? View.VISIBLE : View.GONE;
            }
            // 0x1a00 = showOverlay (0x200) | 0x1800. It drives bottomRelative visibility.
            if ((dirtyFlags & 0x1a00L) != 0) {
                if (analysisViewModel != null) {
                    // read analysisViewModel.showOverlay
                    showOverlay = analysisViewModel.showOverlay;
                }
                updateRegistration(9, showOverlay);

                if (showOverlay != null) {
                    // read analysisViewModel.showOverlay.get()
                    showOverlayGet = showOverlay.get();
                }
            }
        }

        int imgQuoteKlineMoreIcon = 0;
        int imgIcKaSectionUnsel = 0;
        int imgIcKaDiejiaUnsel = 0;
        int imgIcKaLineUnsel = 0;
        // The Theme image ids are plain static ints with no observer, so a change to them shows up
        // only after invalidateAll.
        if ((dirtyFlags & 0x1000L) != 0) {
            // read Theme.img_quote_kline_more_icon
            imgQuoteKlineMoreIcon = Theme.img_quote_kline_more_icon;
            // read Theme.img_ic_ka_section_unsel
            imgIcKaSectionUnsel = Theme.img_ic_ka_section_unsel;
            // read Theme.img_ic_ka_diejia_unsel
            imgIcKaDiejiaUnsel = Theme.img_ic_ka_diejia_unsel;
            // read Theme.img_ic_ka_line_unsel
            imgIcKaLineUnsel = Theme.img_ic_ka_line_unsel;
        }

        Integer b1Color = null;
        int t1Color = 0;
        int t2Color = 0;
        int t3Color = 0;
        int t8Color = 0;
        int b2Color = 0;
        int b6Color = 0;
        int b16Color = 0;
        int c1Color = 0;
        int c5Color = 0;
        int l2Color = 0;
        // 0x1100 = Theme.t (0x100) | full invalidation. The view model bit is left out because
        // these colors do not depend on it.
        if ((dirtyFlags & 0x1100L) != 0) {
            // read Theme.t
            ObservableField<HashMap<String, Integer>> themeT = Theme.t;
            // Theme.t is static but is still registered under id 8, so replacing its map recolors
            // this layout.
            updateRegistration(8, themeT);

            HashMap<String, Integer> themeTGet = null;
            if (themeT != null) {
                // read Theme.t.get()
                themeTGet = themeT.get();
            }

            Integer t2Value = null;
            Integer b16Value = null;
            Integer l2Value = null;
            Integer c5Value = null;
            Integer c1Value = null;
            Integer t3Value = null;
            Integer b6Value = null;
            Integer b2Value = null;
            Integer t8Value = null;
            Integer t1Value = null;
            if (themeTGet != null) {
                t2Value = themeTGet.get("T2");
                b16Value = themeTGet.get("B16");
                l2Value = themeTGet.get("L2");
                c5Value = themeTGet.get("C5");
                c1Value = themeTGet.get("C1");
                t3Value = themeTGet.get("T3");
                b6Value = themeTGet.get("B6");
                b2Value = themeTGet.get("B2");
                t8Value = themeTGet.get("T8");
                // b1Color stays boxed, so a missing "B1" key reaches Drawables.setBackground as
                // null rather than 0.
                b1Color = themeTGet.get("B1");
                t1Value = themeTGet.get("T1");
            }
            // safeUnbox maps a missing key or a null map to 0, so an absent color entry paints as
            // 0 instead of throwing.
            t2Color = ViewDataBinding.safeUnbox(t2Value);
            b16Color = ViewDataBinding.safeUnbox(b16Value);
            l2Color = ViewDataBinding.safeUnbox(l2Value);
            c5Color = ViewDataBinding.safeUnbox(c5Value);
            c1Color = ViewDataBinding.safeUnbox(c1Value);
            t3Color = ViewDataBinding.safeUnbox(t3Value);
            b6Color = ViewDataBinding.safeUnbox(b6Value);
            b2Color = ViewDataBinding.safeUnbox(b2Value);
            t8Color = ViewDataBinding.safeUnbox(t8Value);
            t1Color = ViewDataBinding.safeUnbox(t1Value);
        }

        // draw tools are shown only while an indicator is selected and no overlay is shown
        boolean drawToolsVisible = false;
        // The reads are repeated here because the showOverlay block above runs only for mask
        // 0x1a00, which can be unset when just indicatorView (0x400) changed.
        if ((dirtyFlags & 0x10000L) != 0) {
            if (analysisViewModel != null) {
                showOverlay = analysisViewModel.showOverlay;
            }
            updateRegistration(9, showOverlay);
            if (showOverlay != null) {
                showOverlayGet = showOverlay.get();
            }
            drawToolsVisible = !showOverlayGet;
        }
        // Without a dirty indicator or showOverlay bit, or with no indicator view, the draw tools
        // are forced hidden. The value is applied only when 0x1e00 is dirty.
        if ((dirtyFlags & 0x1e00L) == 0 || !indicatorViewNotNull) {
            drawToolsVisible = false;
        }

        if ((dirtyFlags & 0x1840L) != 0) {
            DataBindingAdapters.setVisible(this.progressBar, loading);
        }
        if ((dirtyFlags & 0x1e00L) != 0) {
            DataBindingAdapters.setVisible(this.drawTools, drawToolsVisible);
        }
        // Only a new view model or a full invalidation re-passes it to drawTools and both
        // includes. Field changes inside the same view model are left to their own observers.
        if ((dirtyFlags & 0x1800L) != 0) {
            this.drawTools.setViewModel(analysisViewModel);
            this.oiLayout.setViewModel(analysisViewModel);
            this.mPankouInfo.setViewModel(analysisViewModel);
        }
        if ((dirtyFlags & 0x1100L) != 0) {
            BindingAdapters.setTextColor(this.inputText, t1Color);
            this.inputText.setHintTextColor(t3Color);
            this.mTopDivider.setBackgroundColor(l2Color);
            BindingAdapters.setTextColor(this.mDiejiaLabel, t1Color);
            BindingAdapters.setTextColor(this.mSectionLabel, t1Color);
            BindingAdapters.setTextColor(this.mLineLabel, t1Color);
            this.mBottomDivider.setBackgroundColor(l2Color);
            this.mLeftFrame.setBackgroundColor(b16Color);
            this.mRightFrame.setBackgroundColor(b16Color);
            this.mDivider2.setBackgroundColor(l2Color);
            this.mDivider3.setBackgroundColor(l2Color);
            this.mDivider4.setBackgroundColor(c1Color);
            this.mDivider5.setBackgroundColor(l2Color);
            // Uses b1Color and l2Color together with the same color map refresh as the other
            // views, so it is redrawn whenever Theme.t changes.
            Drawables.setBackground(this.bottomRelative, 0, b1Color, l2Color, 0.0F, 2, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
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
            this.scrollView.setBackgroundColor(b2Color);
            this.quoteTitleBar.setBackgroundColor(b6Color);
            this.quoteTitleBar.setTextColor(t8Color);
            BindingAdapters.setTextColor(this.priceText, t2Color);
            // The tag background uses t2Color, the same color as its text.
            Drawables.setBackground(this.priceText, 0, null, t2Color, 0.0F, 2, 0.0F, 0.0F, 0.0F, 6.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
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
            BindingAdapters.setTextColor(this.changeText, t3Color);
            BindingAdapters.setTextColor(this.volumeText, t3Color);
            BindingAdapters.setTextColor(this.amountText, t3Color);
            BindingAdapters.setTextColor(this.highText, t1Color);
            BindingAdapters.setTextColor(this.openText, t1Color);
            BindingAdapters.setTextColor(this.closeText, c5Color);
            this.dividerView.setBackgroundColor(b2Color);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            this.klineView.setData(kIndDataGet);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            // klineView and quoteTitleBar always show the same goods, taken from goodsA.
            this.klineView.setGoods(goodsAGet);
            this.quoteTitleBar.setGoods(goodsAGet);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            this.oiLayout.getRoot().setVisibility(compareGoodsVisibility);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            DataBindingAdapters.setVisible(this.toolContainer, selectedGoodsNotNull);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            BindingAdapters.setImageResource(this.mDiejiaIcon, imgIcKaDiejiaUnsel);
            BindingAdapters.setImageResource(this.mSectionIcon, imgIcKaSectionUnsel);
            BindingAdapters.setImageResource(this.mLineIcon, imgIcKaLineUnsel);
            BindingAdapters.setImageResource(this.mMoreIcon, imgQuoteKlineMoreIcon);
            BindingAdapters.setImageResource(this.mMoreIconRight, imgQuoteKlineMoreIcon);
            // Set only on a full pass, because nothing observed here changes it.
            this.quoteTitleBar.setTranslucentStatusEnable(true);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            this.mPankouInfo.getRoot().setVisibility(quoteHelperLoadingVisibility);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            DataBindingAdapters.setVisible(this.bottomRelative, showOverlayGet);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            TextViewBindingAdapter.setText(this.openText, quoteInfoGetName);
        }
        // Runs after the view model has been handed to the includes above, so they bind against
        // the current view model in this same pass.
        executeBindingsOn(mPankouInfo);
        executeBindingsOn(oiLayout);
    }

}
