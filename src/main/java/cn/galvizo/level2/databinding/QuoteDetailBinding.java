/*
 * Binds a quote detail screen's views to a QuoteViewModel and to two static theme observables, the
 * UI scale and the color map. Each observed value owns one bit in mDirtyFlags: its change handler
 * sets that bit, requestRebind schedules a pass, and executeBindings takes and clears the flags,
 * re-reads only the values whose bits are set, re-registers their observables and pushes the
 * results into the views. Bit 0x1000 means the view model was replaced and 0x2000 means everything
 * is stale, so masks that include them refresh on either. Clicks come back through onItemClick by
 * position and are forwarded to whatever view model is current at that moment.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.quote.field.TrendDataStore;
import cn.galvizo.level2.quote.view.PKExtraView;
import cn.galvizo.level2.quote.view.QuoteNestScrollView;
import cn.galvizo.level2.quote.view.QuoteTitleBar;
import cn.galvizo.level2.quote.view.YMPriceArea;
import cn.galvizo.level2.quote.view.YMPriceCross;
import cn.galvizo.level2.quote.vm.QuoteViewModel;
import app.binding.BindingAdapters;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.FixedViewPager;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

import app.binding.DataProvider;

import data.DataUtils;
import data.Goods;

import java.util.HashMap;

/**
 * Implements ItemClickCallback so the three ClickPositionListener instances built in the
 * constructor can route clicks back here, each tagged with its own position.
 */
public class QuoteDetailBinding extends QuoteBinding implements ClickPositionListener.ItemClickCallback {

    /**
     * No included layouts, so mapBindings resolves only views that belong directly to this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; slots 24 to 27 are found by these ids during
     * mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(cn.galvizo.pf.R.id.nls, 24);
        sViewsWithIds.put(cn.galvizo.pf.R.id.priceArrowMargin, 25);
        sViewsWithIds.put(cn.galvizo.pf.R.id.viewPager, 26);
        sViewsWithIds.put(cn.galvizo.pf.R.id.flLand, 27);
    }
    /**
     * Held here rather than in the superclass, taken from bindings slot 16; its visibility follows
     * the view model's visible flag.
     */
    @NonNull
    private final ImageView mBoundView16;
    /**
     * Each listener carries the position that onItemClick switches on: mCallbackOne uses 2,
     * mCallbackTwo uses 3, mCallbackThree uses 1.
     */
    @Nullable
    private final View.OnClickListener mCallbackOne;
    @Nullable
    private final View.OnClickListener mCallbackTwo;
    @Nullable
    private final View.OnClickListener mCallbackThree;

    /**
     * Bits 0x1 to 0x800 follow the onFieldChange cases 0 to 11 in order, 0x1000 marks a replaced
     * view model and 0x2000 a full invalidation. Guarded by this; the -1 start value is
     * overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public QuoteDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and collects 28 views, slots 0 to 27, which the private
        // constructor casts into the superclass fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private QuoteDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 is the number of local observable slots, ids 0 to 11, used by updateRegistration
        // and onFieldChange. Each cast must match the view type found at that slot, or
        // construction fails with ClassCastException.
        super(bindingComponent, root, 12
            , (CheckBox) bindings[5]
            , (FrameLayout) bindings[27]
            , (FrameLayout) bindings[21]
            , (GridView) bindings[20]
            , (GridView) bindings[23]
            , (GridView) bindings[22]
            , (ImageView) bindings[19]
            , (ImageView) bindings[7]
            , (View) bindings[4]
            , (Space) bindings[17]
            , (QuoteNestScrollView) bindings[24]
            , (PKExtraView) bindings[8]
            , (Space) bindings[25]
            , (YMPriceCross) bindings[18]
            , (PullRefreshConstraintLayout) bindings[0]
            , (PullRefreshLoadView) bindings[2]
            , (QuoteTitleBar) bindings[1]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[6]
            , (View) bindings[9]
            , (YMPriceArea) bindings[3]
            , (FixedViewPager) bindings[26]
            );
        // Clears the tag of each bound view once mapping is done.
        this.checkBox.setTag(null);
        this.frameRight.setTag(null);
        this.gridFirst.setTag(null);
        this.gridSecond.setTag(null);
        this.gridThird.setTag(null);
        this.imageFirst.setTag(null);
        this.imageSecond.setTag(null);
        this.dividerFirst.setTag(null);
        this.spaceFirst.setTag(null);
        this.mBoundView16 = (ImageView) bindings[16];
        this.mBoundView16.setTag(null);
        this.extraView.setTag(null);
        this.priceCross.setTag(null);
        this.refreshLayout.setTag(null);
        this.loadView.setTag(null);
        this.titleBar.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        this.textFive.setTag(null);
        this.textSix.setTag(null);
        this.textSeven.setTag(null);
        this.dividerSecond.setTag(null);
        this.priceArea.setTag(null);

        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);

        // These positions must agree with the cases in onItemClick. The listeners exist before
        // invalidateAll so the first pass can attach them under bit 0x2000.
        mCallbackOne = new ClickPositionListener(this, 2);
        mCallbackTwo = new ClickPositionListener(this, 3);
        mCallbackThree = new ClickPositionListener(this, 1);
        // Schedules the first full pass; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x2000 alone suffices: every mask in executeBindings except the derived
            // 0x10000 includes it, so one pass rebinds every view and also runs the one-time
            // listener and title bar setup.
            mDirtyFlags = 8192;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any pending bit counts, including bits set by field changes that no pass has handled
            // yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; the case
        // numbers and the bit each handler sets must stay in step with those calls. Returning true
        // tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0: {
                return onChangeQuoteViewModelExpanded((ObservableBoolean) object, fieldId);
            }
            case 1: {
                return onChangeQuoteViewModelTabIndex((ObservableInt) object, fieldId);
            }
            case 2: {
                return onChangeQuoteViewModelPageStatus((ObservableIntX) object, fieldId);
            }
            case 3: {
                return onChangeQuoteViewModelAvailable((ObservableBoolean) object, fieldId);
            }
            case 4: {
                return onChangeUiScale((ObservableFloat) object, fieldId);
            }
            case 5: {
                return onChangeQuoteViewModelRefreshing((ObservableBoolean) object, fieldId);
            }
            case 6: {
                return onChangePageConfigCurrentDetail((ObservableField<HashMap<Integer, String>>) object, fieldId);
            }
            case 7: {
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            }
            case 8: {
                return onChangeQuoteViewModelGoods((ObservableField<Goods>) object, fieldId);
            }
            case 9: {
                return onChangeQuoteViewModelCurrentTrendLoading((ObservableBoolean) object, fieldId);
            }
            case 10: {
                return onChangeQuoteViewModelVisible((ObservableBoolean) object, fieldId);
            }
            case 11: {
                return onChangeQuoteViewModelDataCount((ObservableInt) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeQuoteViewModelExpanded(ObservableBoolean QuoteViewModelExpanded, int fieldId) {
        // Only field id 0 marks the bit; any other id returns false, which leaves the flags
        // untouched and schedules nothing.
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
    private boolean onChangeQuoteViewModelTabIndex(ObservableInt QuoteViewModelTabIndex, int fieldId) {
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
    private boolean onChangeQuoteViewModelPageStatus(ObservableIntX QuoteViewModelPageStatus, int fieldId) {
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
    private boolean onChangeQuoteViewModelAvailable(ObservableBoolean QuoteViewModelAvailable, int fieldId) {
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
    /**
     * UI_SCALE is a static observable, so a single scale change marks 0x10 in every binding that
     * has registered it.
     */
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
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
    private boolean onChangeQuoteViewModelRefreshing(ObservableBoolean QuoteViewModelRefreshing, int fieldId) {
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
    private boolean onChangePageConfigCurrentDetail(ObservableField<HashMap<Integer, String>> PageConfigCurrentDetail, int fieldId) {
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
    /**
     * The color map is also static, so a theme change reaches each registered binding through this
     * handler.
     */
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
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
    private boolean onChangeQuoteViewModelGoods(ObservableField<Goods> QuoteViewModelGoods, int fieldId) {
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
    /**
     * Registered on pageConfig.loading; bit 0x200 drives the visibility of imageFirst and
     * priceCross.
     */
    private boolean onChangeQuoteViewModelCurrentTrendLoading(ObservableBoolean QuoteViewModelCurrentTrendLoading, int fieldId) {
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
    private boolean onChangeQuoteViewModelVisible(ObservableBoolean QuoteViewModelVisible, int fieldId) {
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
    private boolean onChangeQuoteViewModelDataCount(ObservableInt QuoteViewModelDataCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (52 == variableId) {
            setViewModel((QuoteViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x1000 makes the next pass re-read every view model field and re-register each of their
     * observables, which replaces the listeners that were on the previous model's fields. Theme
     * and scale work is skipped because masks 0x2010 and 0x2080 lack 0x1000.
     */
    public void setViewModel(@Nullable QuoteViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        // Notifies observers of this binding's own property 52 before the rebind is scheduled.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View v) {
        switch (position) {
            case 1:
            {
                QuoteViewModel vm = viewModel;
                if ((vm != null) ? true : false) {
                    vm.toggleExpand();
                }
                break;
            }
            case 2:
            {
                QuoteViewModel vm = viewModel;
                if ((vm != null) ? true : false) {
                    vm.toggleExpand();
                }
                break;
            }
            case 3:
            {
                QuoteViewModel vm = viewModel;
                if ((vm != null) ? true : false) {
                    vm.scrollToTop();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock, so any change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works with one model, even if setViewModel runs meanwhile.
        QuoteViewModel viewModel = this.viewModel;

        float uiScale = 0f;
        float priceLineHeight = 0f;
        float ymPriceAreaHeight = 0f;
        float cbCollectedSize = 0f;
        float lineWidth = 0f;
        float timeTextSize = 0f;
        float lineHeight = 0f;
        float llPriceExtraHeight = 0f;
        // Runs on a scale change or a full invalidation. Each size is a pixel dimension multiplied
        // by the scale: a 40px resource at scale 1.5 gives 60px. If UI_SCALE is null, uiScale
        // stays 0 and every size becomes 0.
        if ((dirtyFlags & 0x2010L) != 0) {
            ObservableFloat uiScaleField = Theme.UI_SCALE;
            // Registering before reading means later changes to the shared scale reach
            // onChangeUiScale.
            updateRegistration(4, uiScaleField);
            if (uiScaleField != null) {
                uiScale = uiScaleField.get();
            }
            priceLineHeight = this.priceCross.getResources().getDimension(cn.galvizo.pf.R.dimen.px193) * uiScale;
            ymPriceAreaHeight = this.priceArea.getResources().getDimension(cn.galvizo.pf.R.dimen.px125) * uiScale;
            cbCollectedSize = this.checkBox.getResources().getDimension(cn.galvizo.pf.R.dimen.px41) * uiScale;
            lineWidth = this.dividerFirst.getResources().getDimension(cn.galvizo.pf.R.dimen.px95) * uiScale;
            timeTextSize = this.textSeven.getResources().getDimension(cn.galvizo.pf.R.dimen.px31) * uiScale;
            lineHeight = this.dividerFirst.getResources().getDimension(cn.galvizo.pf.R.dimen.px114) * uiScale;
            llPriceExtraHeight = this.spaceFirst.getResources().getDimension(cn.galvizo.pf.R.dimen.px58) * uiScale;
        }

        int colorB8 = 0;
        int colorB24 = 0;
        int colorB16 = 0;
        int colorB27 = 0;
        int colorB3 = 0;
        int colorStyle = 0;
        int colorB6 = 0;
        int colorSP31 = 0;
        int colorT8 = 0;
        int colorB1 = 0;
        int colorT1 = 0;
        // A missing key or a null map yields a null Integer, and safeUnbox turns it into 0, so the
        // affected color becomes 0, which is fully transparent.
        if ((dirtyFlags & 0x2080L) != 0) {
            ObservableField<HashMap<String, Integer>> ThemeColorsColorMap = Theme.colorMap;
            updateRegistration(7, ThemeColorsColorMap);
            HashMap<String, Integer> colorMap = null;
            if (ThemeColorsColorMap != null) {
                colorMap = ThemeColorsColorMap.get();
            }
            Integer valueB8 = null;
            Integer valueB24 = null;
            Integer valueB16 = null;
            Integer valueB27 = null;
            Integer valueB3 = null;
            Integer valueStyle = null;
            Integer valueB6 = null;
            Integer valueSP31 = null;
            Integer valueT8 = null;
            Integer valueB1 = null;
            Integer valueT1 = null;
            if (colorMap != null) {
                valueB8 = colorMap.get("B8");
                valueB24 = colorMap.get("B24");
                valueB16 = colorMap.get("B16");
                valueB27 = colorMap.get("B27");
                valueB3 = colorMap.get("B3");
                // The style entry is not applied as a color; it goes to loadView.setStyle.
                valueStyle = colorMap.get("style");
                valueB6 = colorMap.get("B6");
                valueSP31 = colorMap.get("SP31");
                valueT8 = colorMap.get("T8");
                valueB1 = colorMap.get("B1");
                valueT1 = colorMap.get("T1");
            }
            colorB8 = safeUnbox(valueB8);
            colorB24 = safeUnbox(valueB24);
            colorB16 = safeUnbox(valueB16);
            colorB27 = safeUnbox(valueB27);
            colorB3 = safeUnbox(valueB3);
            colorStyle = safeUnbox(valueStyle);
            colorB6 = safeUnbox(valueB6);
            colorSP31 = safeUnbox(valueSP31);
            colorT8 = safeUnbox(valueT8);
            colorB1 = safeUnbox(valueB1);
            colorT1 = safeUnbox(valueT1);
        }

        boolean quoteViewModelExpandedBoolean = false;
        int priceExpandVisibility = 0;
        boolean quoteViewModelRefreshingBoolean = false;
        DataProvider dataBottomLayout = null;
        DataProvider dataNewsNavLayout = null;
        int quoteViewModelTabIndexGet = 0;
        int quoteViewModelPageStatusGet = 0;
        String dataPrice = null;
        String dataVolume = null;
        String dataAmount = null;
        HashMap<Integer, String> pageConfigCurrentDetailB = null;
        int quoteViewModelDataCountGet = 0;
        int loadingVisibility = 0;
        int quoteVisibility = 0;
        Goods quoteViewModelGoodsB = null;
        int dataColor = 0;
        // 0x3f6f holds every bit except 0x10 (scale) and 0x80 (colors), so this block covers all
        // view model fields plus both wide bits.
        if ((dirtyFlags & 0x3f6fL) != 0) {
            // The two layout providers are plain fields, not observables, so they are re-read only
            // when the model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x3000L) != 0 && viewModel != null) {
                dataBottomLayout = viewModel.bottomLayout;
                dataNewsNavLayout = viewModel.newsNavLayout;
            }
            // pageConfig is fetched once for both of its observables; 0x3240 joins their bits,
            // 0x40 and 0x200, with the two wide bits.
            if ((dirtyFlags & 0x3240L) != 0) {
                TrendDataStore pageConfig = null;
                if (viewModel != null) {
                    pageConfig = viewModel.pageConfig;
                }
                if ((dirtyFlags & 0x3040L) != 0) {
                    ObservableField<HashMap<Integer, String>> pageConfigCurrentDetail = null;
                    if (pageConfig != null) {
                        pageConfigCurrentDetail = pageConfig.currentDetail;
                    }
                    updateRegistration(6, pageConfigCurrentDetail);
                    if (pageConfigCurrentDetail != null) {
                        pageConfigCurrentDetailB = pageConfigCurrentDetail.get();
                    }
                }
                // A null pageConfig or a null loading field counts as not loading, so imageFirst
                // and priceCross end up invisible.
                long loadingFlags = dirtyFlags & 0x3200L;
                if (loadingFlags != 0) {
                    ObservableBoolean pageConfigLoading = null;
                    if (pageConfig != null) {
                        pageConfigLoading = pageConfig.loading;
                    }
                    updateRegistration(9, pageConfigLoading);
                    boolean pageConfigLoadingB = false;
                    if (pageConfigLoading != null) {
                        pageConfigLoadingB = pageConfigLoading.get();
                    }
                    if (loadingFlags != 0) {
                        dirtyFlags |= pageConfigLoadingB ? 32768L : 16384L;
                    }
                    // hidden but still laid out while not loading
                    loadingVisibility = pageConfigLoadingB ? 0 : 4;
                }
            }
            // 0x3009 also includes 0x8 (available), because the share icon depends on expanded and
            // available together; a change to either re-evaluates both.
            long expandedFlags = dirtyFlags & 0x3009L;
            if (expandedFlags != 0) {
                ObservableBoolean quoteViewModelExpanded = null;
                if (viewModel != null) {
                    quoteViewModelExpanded = viewModel.expanded;
                }
                updateRegistration(0, quoteViewModelExpanded);
                if (quoteViewModelExpanded != null) {
                    quoteViewModelExpandedBoolean = quoteViewModelExpanded.get();
                }
                if (expandedFlags != 0) {
                    if (quoteViewModelExpandedBoolean) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x3001L) != 0) {
                    dirtyFlags |= quoteViewModelExpandedBoolean ? 2097152L : 1048576L;
                }
                // When collapsed, extraView gets 8 (GONE); when expanded, it keeps 0 (VISIBLE).
                // With no model, expanded reads false, so extraView is gone.
                if ((dirtyFlags & 0x3001L) != 0 && !quoteViewModelExpandedBoolean) {
                    priceExpandVisibility = 8;
                }
            }
            // tabIndex becomes the column count of both gridFirst and gridThird.
            if ((dirtyFlags & 0x3002L) != 0) {
                ObservableInt quoteViewModelTabIndex = null;
                if (viewModel != null) {
                    quoteViewModelTabIndex = viewModel.tabIndex;
                }
                updateRegistration(1, quoteViewModelTabIndex);
                if (quoteViewModelTabIndex != null) {
                    quoteViewModelTabIndexGet = quoteViewModelTabIndex.get();
                }
            }
            // The page status goes unchanged to refreshLayout.setStat.
            if ((dirtyFlags & 0x3004L) != 0) {
                ObservableInt quoteViewModelPageStatus = null;
                if (viewModel != null) {
                    quoteViewModelPageStatus = viewModel.pageStatus;
                }
                updateRegistration(2, quoteViewModelPageStatus);
                if (quoteViewModelPageStatus != null) {
                    quoteViewModelPageStatusGet = quoteViewModelPageStatus.get();
                }
            }
            // The refreshing flag drives the checked state of checkBox.
            if ((dirtyFlags & 0x3020L) != 0) {
                ObservableBoolean quoteViewModelRefreshing = null;
                if (viewModel != null) {
                    quoteViewModelRefreshing = viewModel.refreshing;
                }
                updateRegistration(5, quoteViewModelRefreshing);
                if (quoteViewModelRefreshing != null) {
                    quoteViewModelRefreshingBoolean = quoteViewModelRefreshing.get();
                }
            }
            // All four display values come from one Goods snapshot. A null Goods is still passed
            // on to the formatters and to each setGoods call.
            if ((dirtyFlags & 0x3100L) != 0) {
                ObservableField<Goods> quoteViewModelGoods = null;
                if (viewModel != null) {
                    quoteViewModelGoods = viewModel.goods;
                }
                updateRegistration(8, quoteViewModelGoods);
                if (quoteViewModelGoods != null) {
                    quoteViewModelGoodsB = quoteViewModelGoods.get();
                }
                dataPrice = DataUtils.formatPrice(quoteViewModelGoodsB, 6);
                dataColor = ColorUtils.getColorByZD(quoteViewModelGoodsB, 6);
                dataVolume = DataUtils.formatVolume(quoteViewModelGoodsB, 161);
                dataAmount = DataUtils.formatAmount(quoteViewModelGoodsB, 160);
            }
            // A true visible flag gives 0 (VISIBLE) and false gives 8 (GONE) for the stats views;
            // with no model, they are gone.
            long visibleFlags = dirtyFlags & 0x3400L;
            if (visibleFlags != 0) {
                ObservableBoolean quoteViewModelVisible = null;
                if (viewModel != null) {
                    quoteViewModelVisible = viewModel.visible;
                }
                updateRegistration(10, quoteViewModelVisible);
                boolean quoteViewModelVisibleBoolean = false;
                if (quoteViewModelVisible != null) {
                    quoteViewModelVisibleBoolean = quoteViewModelVisible.get();
                }
                if (visibleFlags != 0) {
                    dirtyFlags |= quoteViewModelVisibleBoolean ? 8388608L : 4194304L;
                }
                quoteVisibility = quoteViewModelVisibleBoolean ? 0 : 8;
            }
            // dataCount sets the column count of gridSecond only.
            if ((dirtyFlags & 0x3800L) != 0) {
                ObservableInt quoteViewModelDataCount = null;
                if (viewModel != null) {
                    quoteViewModelDataCount = viewModel.dataCount;
                }
                updateRegistration(11, quoteViewModelDataCount);
                if (quoteViewModelDataCount != null) {
                    quoteViewModelDataCountGet = quoteViewModelDataCount.get();
                }
            }
        }

        // the share icon hides while expanded or while the quote is not available
        boolean hideShare = false;
        // 0x10000 is set above only in a pass that re-read expanded and found it false, so
        // available is read and registered only then. Example: expanded false and available true
        // gives hideShare false and visibility 0; available false or missing gives 8. When
        // expanded is true, the icon hides without checking available.
        if ((dirtyFlags & 0x10000L) != 0) {
            ObservableBoolean quoteViewModelAvailable = null;
            if (viewModel != null) {
                quoteViewModelAvailable = viewModel.available;
            }
            updateRegistration(3, quoteViewModelAvailable);
            hideShare = !(quoteViewModelAvailable != null ? quoteViewModelAvailable.get() : false);
        }
        // Without any bit of 0x3009 the share value is not applied, so the 0 assigned in the else
        // branch never reaches imageSecond.
        long shareFlags = dirtyFlags & 0x3009L;
        int shareVisibility;
        if (shareFlags != 0) {
            if (quoteViewModelExpandedBoolean) {
                hideShare = true;
            }
            if (shareFlags != 0) {
                dirtyFlags |= hideShare ? 524288L : 262144L;
            }
            shareVisibility = hideShare ? 8 : 0;
        } else {
            shareVisibility = 0;
        }

        if ((dirtyFlags & 0x3020L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, quoteViewModelRefreshingBoolean);
        }
        // The pivot is centered at 0.5 and the same scale is applied on both axes; this, and each
        // scaled size below, is pushed only on a scale change or a full invalidation.
        if ((dirtyFlags & 0x2010L) != 0) {
            cn.galvizo.level2.util.DataBindingAdapters.setPivotAndScale(this.checkBox, 0.5f, uiScale, uiScale);
            BindingAdapters.setScaleSize(this.checkBox, cbCollectedSize, cbCollectedSize);
            BindingAdapters.setScaleSize(this.dividerFirst, lineWidth, lineHeight);
            cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.spaceFirst, llPriceExtraHeight);
            cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.priceCross, priceLineHeight);
            TextViewBindingAdapter.setTextSize(this.textSeven, timeTextSize);
            cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.priceArea, ymPriceAreaHeight);
        }
        // gridFirst and gridThird share one background color, and textTwo, textThree and textSix
        // share one text color; a key missing from the map turns all users of that key transparent
        // together.
        if ((dirtyFlags & 0x2080L) != 0) {
            this.frameRight.setBackgroundColor(colorB16);
            this.gridFirst.setBackgroundColor(colorB8);
            this.gridSecond.setBackgroundColor(colorB27);
            this.gridThird.setBackgroundColor(colorB8);
            this.dividerFirst.setBackgroundColor(colorSP31);
            this.priceCross.setBackgroundColor(colorB1);
            this.refreshLayout.setBackgroundColor(colorB24);
            this.loadView.setStyle(colorStyle);
            this.titleBar.setBackgroundColor(colorB6);
            this.titleBar.setTextColor(colorT8);
            this.textTwo.setTextColor(colorT1);
            this.textThree.setTextColor(colorT1);
            this.textSix.setTextColor(colorT1);
            this.dividerSecond.setBackgroundColor(colorB3);
        }
        // gridFirst and gridThird always get the same column count and, below, the same adapter
        // provider.
        if ((dirtyFlags & 0x3002L) != 0) {
            this.gridFirst.setNumColumns(quoteViewModelTabIndexGet);
            this.gridThird.setNumColumns(quoteViewModelTabIndexGet);
        }
        if ((dirtyFlags & 0x3000L) != 0) {
            BindingAdapters.bindAdapterProvider(this.gridFirst, dataNewsNavLayout);
            BindingAdapters.bindAdapterProvider(this.gridSecond, dataBottomLayout);
            BindingAdapters.bindAdapterProvider(this.gridThird, dataNewsNavLayout);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            this.gridSecond.setNumColumns(quoteViewModelDataCountGet);
        }
        // Only bit 0x2000 passes this test, so the listeners and the translucent status setting
        // are applied once per full invalidation and are kept when the model is replaced. The
        // listeners read viewModel at click time, so they need no rebind.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.imageFirst.setOnClickListener(mCallbackTwo);
            this.extraView.setOnClickListener(mCallbackOne);
            this.titleBar.setTranslucentStatusEnable(true);
            this.priceArea.setOnClickListener(mCallbackThree);
        }
        // imageFirst and priceCross share loadingVisibility and always change together.
        if ((dirtyFlags & 0x3200L) != 0) {
            this.imageFirst.setVisibility(loadingVisibility);
            this.priceCross.setVisibility(loadingVisibility);
        }
        // imageSecond takes the combined expanded and available result computed above.
        if ((dirtyFlags & 0x3009L) != 0) {
            this.imageSecond.setVisibility(shareVisibility);
        }
        // mBoundView16, the six stats texts and dividerSecond always share one visibility taken
        // from visible.
        if ((dirtyFlags & 0x3400L) != 0) {
            this.mBoundView16.setVisibility(quoteVisibility);
            this.textOne.setVisibility(quoteVisibility);
            this.textTwo.setVisibility(quoteVisibility);
            this.textThree.setVisibility(quoteVisibility);
            this.textFour.setVisibility(quoteVisibility);
            this.textFive.setVisibility(quoteVisibility);
            this.textSix.setVisibility(quoteVisibility);
            this.dividerSecond.setVisibility(quoteVisibility);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            // extraView shows only while expanded.
            this.extraView.setVisibility(priceExpandVisibility);
        }
        // extraView, titleBar and priceArea receive the same Goods. textOne, textFour and textFive
        // show amount, price and volume, and all three use one color from getColorByZD, applied
        // through setTextColorRes.
        if ((dirtyFlags & 0x3100L) != 0) {
            this.extraView.setGoods(quoteViewModelGoodsB);
            this.titleBar.setGoods(quoteViewModelGoodsB);
            TextViewBindingAdapter.setText(this.textOne, dataAmount);
            BindingAdapters.setTextColorRes(this.textOne, dataColor);
            TextViewBindingAdapter.setText(this.textFour, dataPrice);
            BindingAdapters.setTextColorRes(this.textFour, dataColor);
            TextViewBindingAdapter.setText(this.textFive, dataVolume);
            BindingAdapters.setTextColorRes(this.textFive, dataColor);
            this.priceArea.setGoods(quoteViewModelGoodsB);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            // Receives null when there is no model, no pageConfig or no current detail value.
            this.priceCross.setData(pageConfigCurrentDetailB);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            // Applied on a page status change, on model replacement or on a full invalidation.
            this.refreshLayout.setStat(quoteViewModelPageStatusGet);
        }
    }
}
