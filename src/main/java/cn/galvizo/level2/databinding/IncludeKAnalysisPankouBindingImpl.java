package cn.galvizo.level2.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds a quote summary. Text and colors come from viewModel.pendingGoods through DataUtils and
 * ColorUtils, other text colors from theme keys T1 and T2, and the background from Theme.B1.
 */
public class IncludeKAnalysisPankouBindingImpl extends IncludeKAnalysisPankouBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no ids or includes, all fourteen views, slots 0 to 13, are located by binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    @NonNull
    private final cn.galvizo.level2.quote.view.AutoShrinkTextView mHighText;
    @NonNull
    private final cn.galvizo.level2.quote.view.AutoShrinkTextView mLowText;
    @NonNull
    private final cn.galvizo.acg.widget.DigitalTextView mVolumeText;
    @NonNull
    private final cn.galvizo.level2.quote.view.AutoShrinkTextView mOpenText;
    @NonNull
    private final cn.galvizo.level2.quote.view.AutoShrinkTextView mTurnoverText;
    @NonNull
    private final cn.galvizo.level2.quote.view.AutoShrinkTextView mLastCloseText;
    @NonNull
    private final cn.galvizo.acg.widget.DigitalTextView mAmountText;
    @NonNull
    private final cn.galvizo.acg.widget.DigitalTextView mRatioText;
    @NonNull
    private final cn.galvizo.level2.quote.view.AutoShrinkTextView mSwingText;
    @NonNull
    private final cn.galvizo.level2.quote.view.AutoShrinkTextView mChangeText;
    @NonNull
    private final cn.galvizo.acg.widget.DigitalTextView mBidText;
    @NonNull
    private final cn.galvizo.acg.widget.DigitalTextView mAskText;
    @NonNull
    private final cn.galvizo.level2.quote.view.AutoShrinkTextView mOpenInfoText;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public IncludeKAnalysisPankouBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private IncludeKAnalysisPankouBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 is Theme.t, 1 is viewModel.pendingGoods. No views go to the
        // superclass, so every view is a private field here.
        super(bindingComponent, root, 2
            );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mHighText = (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[1];
        this.mHighText.setTag(null);
        this.mLowText = (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[10];
        this.mLowText.setTag(null);
        this.mVolumeText = (cn.galvizo.acg.widget.DigitalTextView) bindings[11];
        this.mVolumeText.setTag(null);
        this.mOpenText = (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[12];
        this.mOpenText.setTag(null);
        this.mTurnoverText = (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[13];
        this.mTurnoverText.setTag(null);
        this.mLastCloseText = (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[2];
        this.mLastCloseText.setTag(null);
        this.mAmountText = (cn.galvizo.acg.widget.DigitalTextView) bindings[3];
        this.mAmountText.setTag(null);
        this.mRatioText = (cn.galvizo.acg.widget.DigitalTextView) bindings[4];
        this.mRatioText.setTag(null);
        this.mSwingText = (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[5];
        this.mSwingText.setTag(null);
        this.mChangeText = (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[6];
        this.mChangeText.setTag(null);
        this.mBidText = (cn.galvizo.acg.widget.DigitalTextView) bindings[7];
        this.mBidText.setTag(null);
        this.mAskText = (cn.galvizo.acg.widget.DigitalTextView) bindings[8];
        this.mAskText.setTag(null);
        this.mOpenInfoText = (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[9];
        this.mOpenInfoText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit and the only one that rereads Theme.B1. The
                // background therefore updates only on first bind or invalidateAll, not on theme
                // changes.
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        if (55 == variableId) {
            setViewModel((cn.galvizo.level2.kanalysis.KAnalysisVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.galvizo.level2.kanalysis.KAnalysisVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in mask 0xe. A new view model rereads periodId and pendingGoods and
            // re-registers the goods field.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onThemeChanged((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
            case 1 :
                return onGoodsChanged((android.databinding.ObservableField<data.Goods>) object, fieldId);
        }
        return false;
    }
    private boolean onThemeChanged(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeT, int fieldId) {
        // Field id 0 means the whole field value was replaced. Any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onGoodsChanged(android.databinding.ObservableField<data.Goods> pendingGoods, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so changes during binding trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.galvizo.level2.kanalysis.KAnalysisVM viewModel = this.viewModel;
        android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeT = null;
        java.util.HashMap ThemeT10 = null;
        java.lang.Integer ThemeTT1JavaLangObjectNull = null;
        java.lang.Integer ThemeTT2JavaLangObjectNull = null;
        int ThemeTT100 = 0;
        int ThemeTT200 = 0;
        int ThemeB1 = 0;
        int ViewModelGetPeriodId = 0;
        android.databinding.ObservableField<data.Goods> pendingGoods = null;
        data.Goods pendingGoodsGet = null;
        java.lang.String pendingGoodsGetUpdateTime = null;
        int pendingGoodsLastCloseColor3 = 0;
        java.lang.String pendingGoodsGetZdFAndZdf = null;
        java.lang.String pendingGoodsGetPrice3 = null;
        java.lang.String pendingGoodsGetPrice4 = null;
        int pendingGoodsZdColor = 0;
        int pendingGoodsLastCloseColor4 = 0;
        java.lang.String pendingGoodsGetAmount = null;
        java.lang.String pendingGoodsGetPrice6 = null;
        java.lang.String pendingGoodsGetZdf = null;
        int pendingGoodsLastCloseColor5 = 0;
        java.lang.String pendingGoodsGetPrice5 = null;

        // 0x9: theme changed or full rebind.
        if ((dirtyFlags & 0x9L) != 0) {

            // read Theme.t
            ThemeT = cn.galvizo.level2.util.Theme.t;
          updateRegistration(0, ThemeT);


            if (ThemeT != null) {
                // read Theme.t.get()
                ThemeT10 = ThemeT.get();
            }


            if (ThemeT10 != null) {
                // read ThemeT["T1"]
                ThemeTT1JavaLangObjectNull = ((java.lang.Integer) ThemeT10.get(("T1")));
                // read ThemeT["T2"]
                ThemeTT2JavaLangObjectNull = ((java.lang.Integer) ThemeT10.get(("T2")));
            }


            // read safeUnbox(Theme.t.get()["T1"])
            ThemeTT100 = android.databinding.ViewDataBinding.safeUnbox(ThemeTT1JavaLangObjectNull);
            // read safeUnbox(Theme.t.get()["T2"])
            ThemeTT200 = android.databinding.ViewDataBinding.safeUnbox(ThemeTT2JavaLangObjectNull);
        }

        // Theme.B1 is a plain static read with no listener. A new value appears only after a full
        // rebind.
        if ((dirtyFlags & 0x8L) != 0) {

                // read Theme.B1
                ThemeB1 = cn.galvizo.level2.util.Theme.B1;
        }

        // 0xe: goods value changed, new view model, or full rebind. periodId is read only here, so
        // a period change alone does not reformat the time without one of these bits.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.periodId
                    ViewModelGetPeriodId = viewModel.getPeriodId();
                    // read viewModel.pendingGoods
                    pendingGoods = viewModel.pendingGoods;
                }
                // Passing null, when there is no view model, drops any earlier goods listener.
                updateRegistration(1, pendingGoods);


                if (pendingGoods != null) {
                    // read viewModel.pendingGoods.get()
                    pendingGoodsGet = pendingGoods.get();
                }


                // pendingGoodsGet is null whenever the view model, its field or the field's value
                // is absent. Every formatter and color lookup below receives it anyway.
                pendingGoodsGetUpdateTime = data.DataUtils.formatCrossKlineTime(pendingGoodsGet, ViewModelGetPeriodId, false);
                pendingGoodsLastCloseColor3 = cn.galvizo.level2.util.ColorUtils.getColorByLastClose(pendingGoodsGet, 3);
                pendingGoodsGetZdFAndZdf = data.DataUtils.formatZDAndZDF(pendingGoodsGet);
                pendingGoodsGetPrice3 = data.DataUtils.formatPrice(pendingGoodsGet, 3);
                pendingGoodsGetPrice4 = data.DataUtils.formatPrice(pendingGoodsGet, 4);
                pendingGoodsZdColor = cn.galvizo.level2.util.ColorUtils.getColorByZD(pendingGoodsGet, 84);
                pendingGoodsLastCloseColor4 = cn.galvizo.level2.util.ColorUtils.getColorByLastClose(pendingGoodsGet, 4);
                pendingGoodsGetAmount = data.DataUtils.formatAmount(pendingGoodsGet, 8);
                pendingGoodsGetPrice6 = data.DataUtils.formatPrice(pendingGoodsGet, 6);
                pendingGoodsGetZdf = data.DataUtils.formatZDF(pendingGoodsGet, 90);
                pendingGoodsLastCloseColor5 = cn.galvizo.level2.util.ColorUtils.getColorByLastClose(pendingGoodsGet, 5);
                pendingGoodsGetPrice5 = data.DataUtils.formatPrice(pendingGoodsGet, 5);
        }
        if ((dirtyFlags & 0x8L) != 0) {

                this.mRootLayout.setBackgroundColor(ThemeB1);
        }
        // Text and color for each view come from the same goods snapshot taken above.
        if ((dirtyFlags & 0xeL) != 0) {

                app.binding.BindingAdapters.setTextColorRes(this.mHighText, pendingGoodsZdColor);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mHighText, pendingGoodsGetPrice6);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mLowText, pendingGoodsGetPrice5);
                app.binding.BindingAdapters.setTextColorRes(this.mLowText, pendingGoodsLastCloseColor5);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mOpenText, pendingGoodsGetAmount);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mTurnoverText, pendingGoodsGetUpdateTime);
                app.binding.BindingAdapters.setTextColorRes(this.mLastCloseText, pendingGoodsZdColor);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mLastCloseText, pendingGoodsGetZdFAndZdf);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mSwingText, pendingGoodsGetPrice3);
                app.binding.BindingAdapters.setTextColorRes(this.mSwingText, pendingGoodsLastCloseColor3);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mChangeText, pendingGoodsGetZdf);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mOpenInfoText, pendingGoodsGetPrice4);
                app.binding.BindingAdapters.setTextColorRes(this.mOpenInfoText, pendingGoodsLastCloseColor4);
        }
        // The theme colors go only to views the goods block does not color, so the two blocks
        // never overwrite each other.
        if ((dirtyFlags & 0x9L) != 0) {

                app.binding.BindingAdapters.setTextColorRes(this.mVolumeText, ThemeTT200);
                app.binding.BindingAdapters.setTextColorRes(this.mOpenText, ThemeTT100);
                app.binding.BindingAdapters.setTextColorRes(this.mTurnoverText, ThemeTT200);
                app.binding.BindingAdapters.setTextColorRes(this.mAmountText, ThemeTT200);
                app.binding.BindingAdapters.setTextColorRes(this.mRatioText, ThemeTT200);
                app.binding.BindingAdapters.setTextColorRes(this.mChangeText, ThemeTT100);
                app.binding.BindingAdapters.setTextColorRes(this.mBidText, ThemeTT200);
                app.binding.BindingAdapters.setTextColorRes(this.mAskText, ThemeTT200);
        }
    }
    /* flag mapping
        flag 0 (0x1L): Theme.t
        flag 1 (0x2L): viewModel.pendingGoods
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): Theme.B1
    flag mapping end*/
}
