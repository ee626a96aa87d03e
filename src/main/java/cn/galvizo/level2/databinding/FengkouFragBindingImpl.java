/*
 * Binds a view model and the global theme to the views of one screen layout. The constructor maps
 * the inflated view tree and forces a first full binding. After that, setViewModel and the
 * observable callbacks only set bits in the shared dirtyFlags mask and request a rebind.
 * executeBindings takes a snapshot of that mask and recomputes only the values whose bits are set.
 * It then writes them to the views in a second pass guarded by the same masks. Theme scale,
 * colours and typeface are static observables watched under local ids 3, 6 and 7, while ids 0, 1,
 * 2, 4 and 5 follow fields of whichever view model is current.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.main.master.pojo.Fkqj;
import cn.galvizo.level2.main.master.pojo.MarketAnalyze;
import cn.galvizo.level2.main.master.vm.FKViewModel;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.CSignText;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;

import data.DataUtils;
import data.Field;
import data.Goods;

import java.util.HashMap;
import java.util.List;

/**
 * The unchecked suppression covers the casts in onFieldChange, where each observable arrives as
 * Object and is cast back to its generic type according to its local field id.
 */
@SuppressWarnings("unchecked")
public class FengkouFragBindingImpl extends FKBinding {
    /**
     * No included layouts, so mapBindings has no nested bindings to resolve.
     */
    @Nullable
    private static final IncludedLayouts includes = null;
    /**
     * Views that have an id but no binding expression; mapBindings stores each one at the index
     * given here, 31 to 38, next to the indices 0 to 30 the constructor reads for views that carry
     * bindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These indices must match the casts in the private constructor, for example 31 as the
        // NestedScrollView and 38 as the FrameLayout, or inflation fails with a
        // ClassCastException.
        sViewsWithIds.put(R.id.nsv, 31);
        sViewsWithIds.put(R.id.vh31, 32);
        sViewsWithIds.put(R.id.vh32, 33);
        sViewsWithIds.put(R.id.lldp, 34);
        sViewsWithIds.put(R.id.vFkqsbgClick, 35);
        sViewsWithIds.put(R.id.vCenter, 36);
        sViewsWithIds.put(R.id.vFkqjbgClick, 37);
        sViewsWithIds.put(R.id.flWeb, 38);
    }

    /**
     * Views kept only in this class rather than in FKBinding; each is taken from the bindings
     * array in the private constructor and written only inside executeBindings.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView tvGoodsName;
    @NonNull
    private final CSignText goodsSign;
    @NonNull
    private final TextView tvPrice;
    @NonNull
    private final TextView tvZdf;
    @NonNull
    private final TextView tvIndex;
    // bits 0-7: observed fields, 8: view model, 9: full rebind, 10-11: hasData branches
    private long dirtyFlags = -1;

    /**
     * Takes an already inflated root; 39 is the size of the bindings array, one more than the
     * highest index 38 read below, so every cast finds a slot.
     */
    public FengkouFragBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 39, includes, sViewsWithIds));
    }

    /**
     * The 8 passed to the base class is the number of locally observed fields, matching the ids 0
     * to 7 handled in onFieldChange; the views follow in the order FKBinding's constructor
     * declares them.
     */
    private FengkouFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
                , (android.widget.FrameLayout) bindings[38]
                , (cn.galvizo.coor.views.CoorChartView) bindings[14]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.LinearLayout) bindings[34]
                , (android.support.v4.widget.NestedScrollView) bindings[31]
                , (android.support.v7.widget.RecyclerView) bindings[15]
                , (android.view.View) bindings[1]
                , (android.view.View) bindings[16]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[36]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[18]
                , (android.view.View) bindings[37]
                , (android.view.View) bindings[17]
                , (android.view.View) bindings[35]
                , (android.view.View) bindings[29]
                , (android.view.View) bindings[32]
                , (android.view.View) bindings[33]
        );
        // The layout's binding tags are cleared once the views are mapped, so the views keep no
        // binding markers after setup.
        this.chart.setTag(null);
        this.shareIcon.setTag(null);
        this.backIcon.setTag(null);
        this.helpIcon.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvGoodsName = (android.widget.TextView) bindings[10];
        this.tvGoodsName.setTag(null);
        this.goodsSign = (cn.galvizo.level2.widget.CSignText) bindings[11];
        this.goodsSign.setTag(null);
        this.tvPrice = (android.widget.TextView) bindings[12];
        this.tvPrice.setTag(null);
        this.tvZdf = (android.widget.TextView) bindings[13];
        this.tvZdf.setTag(null);
        this.tvIndex = (android.widget.TextView) bindings[28];
        this.tvIndex.setTag(null);
        this.recyclerView.setTag(null);
        this.separator2.setTag(null);
        this.separator3.setTag(null);
        this.high.setTag(null);
        this.volume.setTag(null);
        this.amount.setTag(null);
        this.title.setTag(null);
        this.price.setTag(null);
        this.change.setTag(null);
        this.rate.setTag(null);
        this.open.setTag(null);
        this.turnover.setTag(null);
        this.peRatio.setTag(null);
        this.low.setTag(null);
        this.preClose.setTag(null);
        this.ratio.setTag(null);
        this.pbRatio.setTag(null);
        this.lineTop.setTag(null);
        this.separator5.setTag(null);
        this.lineBottom.setTag(null);
        this.separator7.setTag(null);
        // setRootTag links the root view to this binding so the binding can later be looked up
        // from the view.
        setRootTag(root);
        // Replaces the initial -1 mask with only the full-rebind bit and schedules the first
        // executeBindings; every compute and apply mask in that method includes 0x200, so the
        // first pass fills every view.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so any bits already pending are dropped; nothing is lost because
     * 0x200 alone selects every section of executeBindings.
     */
    @Override
    public void invalidateAll() {
        // Every read and write of dirtyFlags happens under this object's lock, so a bit set while
        // executeBindings is taking its snapshot either lands in that snapshot or stays for the
        // next pass.
        synchronized (this) {
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Answers from the mask alone: a requested rebind that has not yet run shows as a nonzero
     * value.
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
     * Returns true only for variable id 52, so a generic caller can tell whether this layout
     * accepted the variable; any other id leaves the binding untouched.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 52: view model variable id
        if (52 == variableId) {
            setViewModel((cn.galvizo.level2.main.master.vm.FKViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is accepted: each view-model section then falls back to null text, zero colours, a null
     * adapter and a GONE list. Bit 0x100 makes all five view-model sections recompute and
     * re-register against the new model's observables, so the old model's fields stop driving
     * these views.
     */
    public void setViewModel(@Nullable cn.galvizo.level2.main.master.vm.FKViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        // Tells observers of this binding that the viewModel property, id 52, has changed.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    /**
     * Called when a registered observable reports a change. localFieldId is the id given to
     * updateRegistration in executeBindings, so these case numbers must stay in step with those
     * calls. A true result tells the base class to schedule a rebind, and unknown ids return
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelMarketAnalyze((ObservableField<MarketAnalyze>) object, fieldId);
            case 1:
                return onChangeViewModelHasData((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelLeadingGoods((ObservableField<Goods>) object, fieldId);
            case 3:
                return onChangeThemeUiScale((ObservableFloat) object, fieldId);
            case 4:
                return onChangeViewModelHotSpotBlock((ObservableField<Fkqj.BlockInfo>) object, fieldId);
            case 5:
                return onChangeViewModelSelectedGoods((ObservableField<Goods>) object, fieldId);
            case 6:
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 7:
                return onChangeThemeTypeface((ObservableField<Typeface>) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler below reacts only to fieldId 0, the whole-value change an ObservableField,
     * ObservableFloat or ObservableBoolean sends from set. It ORs in the one dirty bit for its
     * source, and other property ids return false without scheduling anything.
     */
    private boolean onChangeThemeTypeface(ObservableField<Typeface> themeTypeface, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 reruns the colour lookups and all colour writes, including the three drawable
     * backgrounds, through the 0x240 masks.
     */
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> themeColors, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 reruns the whole size section, because every size there is derived from this one
     * scale value.
     */
    private boolean onChangeThemeUiScale(ObservableFloat themeUiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 refreshes only the block count and block name texts.
     */
    private boolean onChangeViewModelHotSpotBlock(ObservableField<Fkqj.BlockInfo> viewModelHotSpotBlock, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 refreshes the leading goods name, change text and its colour.
     */
    private boolean onChangeViewModelLeadingGoods(ObservableField<Goods> viewModelLeadingGoods, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 recomputes the list visibility through the 0x302 masks.
     */
    private boolean onChangeViewModelHasData(ObservableBoolean viewModelHasData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1 recomputes all three analysis rows, since they are read from the same list.
     */
    private boolean onChangeViewModelMarketAnalyze(ObservableField<MarketAnalyze> viewModelMarketAnalyze, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 refreshes the header name, sign view, price and change texts and their shared
     * colour.
     */
    private boolean onChangeViewModelSelectedGoods(ObservableField<Goods> viewModelSelectedGoods, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared in one locked step, so bits set by callbacks during this
        // pass are kept for the next pass rather than wiped at its end.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so the whole pass works against one view model even if setViewModel runs
        // meanwhile; that call sets 0x100 and schedules another pass.
        FKViewModel viewModel = this.viewModel;
        // Locals start at defaults, and each is written to a view only under the same mask that
        // computed it, so a default never overwrites a real value; keep compute and apply masks
        // paired when editing.
        float uiScale = 0.0F;
        float recyclerViewHeight = 0.0F;
        float ivLargeIconSize = 0.0F;
        float tvPriceTextSize = 0.0F;
        float tvScfwTitle3TextSize = 0.0F;
        float tvScfwTitle1TextSize = 0.0F;
        float ivSmallIcon2Size = 0.0F;
        float tvScfwTitle2TextSize = 0.0F;
        float goodsSignTextSize = 0.0F;
        float tvScfwValue1TextSize = 0.0F;
        float tvGoodsNameTextSize = 0.0F;
        float indicatorBarHeight = 0.0F;
        float tvGoodsLabelTextSize = 0.0F;
        float tvScfwValue2TextSize = 0.0F;
        float tvBlockLabelTextSize = 0.0F;
        float vMarketBgHeight = 0.0F;
        float vCardBg2Height = 0.0F;
        float vCardBg1Height = 0.0F;
        float tvHeaderTextSize = 0.0F;
        float indicatorBarWidth = 0.0F;
        float chartHeight = 0.0F;
        float ivSmallIcon1Size = 0.0F;
        float tvScfwValue3TextSize = 0.0F;
        float vBottomBarHeight = 0.0F;
        float tvZdfTextSize = 0.0F;
        float tvBlockNameTextSize = 0.0F;
        float tvBlockNameWidth = 0.0F;
        float tvCountLabelTextSize = 0.0F;
        float tvLeadingGoodsNameWidth = 0.0F;
        float tvLeadingGoodsNameTextSize = 0.0F;
        float tvLeadingGoodsZdfTextSize = 0.0F;
        float tvBlockCountTextSize = 0.0F;
        float tvIndexTextSize = 0.0F;
        // Runs on a full rebind or when Theme.UI_SCALE changes. If that observable is null,
        // uiScale stays 0 and every size below comes out as 0.
        if ((dirtyFlags & 0x208L) != 0) {
            ObservableFloat themeUiScale = Theme.UI_SCALE;
            updateRegistration(3, themeUiScale);
            if (themeUiScale != null) {
                uiScale = themeUiScale.get();
            }
            // Each size is a dimension resource in pixels times the scale, and the view whose
            // getResources is called only supplies the Resources; a dimension resolving to 300.0
            // becomes 360.0 at scale 1.2.
            recyclerViewHeight = recyclerView.getResources().getDimension(R.dimen.px200) * uiScale;
            ivLargeIconSize = helpIcon.getResources().getDimension(R.dimen.px88) * uiScale;
            tvPriceTextSize = tvPrice.getResources().getDimension(R.dimen.S6) * uiScale;
            tvScfwTitle3TextSize = ratio.getResources().getDimension(R.dimen.S4) * uiScale;
            tvScfwTitle1TextSize = turnover.getResources().getDimension(R.dimen.S4) * uiScale;
            ivSmallIcon2Size = backIcon.getResources().getDimension(R.dimen.px52) * uiScale;
            tvScfwTitle2TextSize = low.getResources().getDimension(R.dimen.S4) * uiScale;
            goodsSignTextSize = goodsSign.getResources().getDimension(R.dimen.S6) * uiScale;
            tvScfwValue1TextSize = open.getResources().getDimension(R.dimen.S7) * uiScale;
            tvGoodsNameTextSize = tvGoodsName.getResources().getDimension(R.dimen.S6) * uiScale;
            indicatorBarHeight = separator2.getResources().getDimension(R.dimen.px29) * uiScale;
            tvGoodsLabelTextSize = change.getResources().getDimension(R.dimen.S7) * uiScale;
            tvScfwValue2TextSize = peRatio.getResources().getDimension(R.dimen.S7) * uiScale;
            // some labels grow at most to 105%
            float cappedScale = Math.min(uiScale, 1.05F);
            // Only the sizes that multiply by cappedScale, starting with tvBlockNameTextSize, are
            // limited; this one and the others that multiply by uiScale follow the scale in full.
            tvBlockLabelTextSize = amount.getResources().getDimension(R.dimen.S7) * uiScale;
            vMarketBgHeight = lineTop.getResources().getDimension(R.dimen.px120) * uiScale;
            vCardBg2Height = separator5.getResources().getDimension(R.dimen.px130) * uiScale;
            vCardBg1Height = lineBottom.getResources().getDimension(R.dimen.px130) * uiScale;
            tvHeaderTextSize = pbRatio.getResources().getDimension(R.dimen.S10) * uiScale;
            indicatorBarWidth = separator2.getResources().getDimension(R.dimen.px6) * uiScale;
            chartHeight = this.chart.getResources().getDimension(R.dimen.px291) * uiScale;
            ivSmallIcon1Size = shareIcon.getResources().getDimension(R.dimen.px52) * uiScale;
            tvScfwValue3TextSize = preClose.getResources().getDimension(R.dimen.S7) * uiScale;
            vBottomBarHeight = separator7.getResources().getDimension(R.dimen.px62) * uiScale;
            tvZdfTextSize = uiScale * tvZdf.getResources().getDimension(R.dimen.S6);
            // At uiScale 1.2, cappedScale is 1.05, so a 40.0 dimension gives 42.0 here against
            // 48.0 for an uncapped size; at 0.9 both give 36.0, because min leaves smaller scales
            // alone.
            tvBlockNameTextSize = volume.getResources().getDimension(R.dimen.S6) * cappedScale;
            tvBlockNameWidth = volume.getResources().getDimension(R.dimen.px108) * cappedScale;
            tvCountLabelTextSize = title.getResources().getDimension(R.dimen.S6) * cappedScale;
            tvLeadingGoodsNameWidth = price.getResources().getDimension(R.dimen.px108) * cappedScale;
            tvLeadingGoodsNameTextSize = price.getResources().getDimension(R.dimen.S6) * cappedScale;
            tvLeadingGoodsZdfTextSize = rate.getResources().getDimension(R.dimen.S6) * cappedScale;
            tvBlockCountTextSize = high.getResources().getDimension(R.dimen.S6) * cappedScale;
            tvIndexTextSize = cappedScale * tvIndex.getResources().getDimension(R.dimen.S6);
        }
        // Colour locals used by the apply step; they keep 0 unless the colour section runs.
        int colorC1 = 0;
        int colorL2 = 0;
        int colorB1 = 0;
        int colorB26 = 0;
        int colorT1 = 0;
        int colorT3 = 0;
        int colorC7 = 0;
        // Declared outside the colour block because the three Drawables backgrounds take the boxed
        // value. It stays null when the map lacks B26, while the other colours are always unboxed.
        Integer colorB26Value = null;
        // Runs on a full rebind or when Theme.colors changes; that observable is registered as
        // local id 6.
        if ((dirtyFlags & 0x240L) != 0) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
            updateRegistration(6, themeColors);
            HashMap<String, Integer> colorMap = null;
            if (themeColors != null) {
                colorMap = themeColors.get();
            }
            Integer colorL2Value = null;
            Integer colorC1Value = null;
            Integer colorT3Value = null;
            Integer colorB1Value = null;
            Integer colorT1Value = null;
            Integer colorC7Value = null;
            // A null map or a missing key leaves the Integer null, and safeUnbox turns null into
            // 0, which is fully transparent when used as an ARGB colour.
            if (colorMap != null) {
                colorL2Value = colorMap.get("L2");
                colorC1Value = colorMap.get("C1");
                colorT3Value = colorMap.get("T3");
                colorB26Value = colorMap.get("B26");
                colorB1Value = colorMap.get("B1");
                colorT1Value = colorMap.get("T1");
                colorC7Value = colorMap.get("C7");
            }
            colorL2 = ViewDataBinding.safeUnbox(colorL2Value);
            colorC1 = ViewDataBinding.safeUnbox(colorC1Value);
            colorT3 = ViewDataBinding.safeUnbox(colorT3Value);
            colorB26 = ViewDataBinding.safeUnbox(colorB26Value);
            colorB1 = ViewDataBinding.safeUnbox(colorB1Value);
            colorT1 = ViewDataBinding.safeUnbox(colorT1Value);
            colorC7 = ViewDataBinding.safeUnbox(colorC7Value);
        }
        Typeface digitalTypeface = null;
        // Runs on a full rebind or a typeface change; a null observable or value leaves
        // digitalTypeface null, and that null is handed to setTypeface on four views.
        if ((dirtyFlags & 0x280L) != 0) {
            ObservableField<Typeface> digtalTypefaceO = Theme.digtalTypefaceO;
            updateRegistration(7, digtalTypefaceO);
            if (digtalTypefaceO != null) {
                digitalTypeface = digtalTypefaceO.get();
            }
        }
        String blockCount = null;
        String blockName = null;
        String thirdScfwTitle = null;
        int secondScfwColor = 0;
        String selectedGoodsName = null;
        int thirdScfwColor = 0;
        int recyclerViewVisibility = 0;
        String selectedGoodsPrice = null;
        String firstScfwTitle = null;
        String secondScfwValue = null;
        String secondScfwTitle = null;
        String firstScfwValue = null;
        String thirdScfwValue = null;
        int firstScfwColor = 0;
        String leadingGoodsZdf = null;
        int leadingGoodsColor = 0;
        FKViewModel.BkItemProvider adapter = null;
        String leadingGoodsName = null;
        Goods selectedGoods = null;
        int selectedGoodsColor = 0;
        String selectedGoodsZdf = null;
        // The outer gate is the union of the five view-model bits with 0x300; each inner block
        // narrows that to its own field's bit plus 0x300.
        if ((dirtyFlags & 0x337L) != 0) {
            // Recomputes the three analysis rows from marketAnalyze.scfw, registering the
            // observable as id 0. A null model, field, value or list leaves every row empty.
            if ((dirtyFlags & 0x301L) != 0) {
                ObservableField<MarketAnalyze> viewModelMarketAnalyze = null;
                if (viewModel != null) {
                    viewModelMarketAnalyze = viewModel.marketAnalyze;
                }
                updateRegistration(0, viewModelMarketAnalyze);
                MarketAnalyze marketAnalyze = null;
                if (viewModelMarketAnalyze != null) {
                    marketAnalyze = viewModelMarketAnalyze.get();
                }
                List<MarketAnalyze.ScfwBean> scfw = null;
                if (marketAnalyze != null) {
                    scfw = marketAnalyze.scfw;
                }
                MarketAnalyze.ScfwBean firstScfw = null;
                MarketAnalyze.ScfwBean secondScfw = null;
                MarketAnalyze.ScfwBean thirdScfw = null;
                // getFromList returns null for an index outside the list. With a two-entry list,
                // for example, the third row gets null title and value and type 0.
                if (scfw != null) {
                    secondScfw = ViewDataBinding.getFromList(scfw, 1);
                    firstScfw = ViewDataBinding.getFromList(scfw, 0);
                    thirdScfw = ViewDataBinding.getFromList(scfw, 2);
                }
                int secondScfwType = 0;
                if (secondScfw != null) {
                    secondScfwTitle = secondScfw.title;
                    secondScfwType = secondScfw.type;
                    secondScfwValue = secondScfw.value;
                }
                int firstScfwType = 0;
                if (firstScfw != null) {
                    firstScfwType = firstScfw.type;
                    firstScfwValue = firstScfw.value;
                    firstScfwTitle = firstScfw.title;
                }
                int thirdScfwType = 0;
                if (thirdScfw != null) {
                    thirdScfwType = thirdScfw.type;
                    thirdScfwValue = thirdScfw.value;
                    thirdScfwTitle = thirdScfw.title;
                }
                // Each row's colour comes from its type through ColorUtils, so a missing row still
                // gets the colour for type 0.
                secondScfwColor = ColorUtils.getColorByZD(secondScfwType);
                firstScfwColor = ColorUtils.getColorByZD(firstScfwType);
                thirdScfwColor = ColorUtils.getColorByZD(thirdScfwType);
            }
            // bkAdapter is a plain field rather than an observable, so it is read only on a full
            // rebind or when a new view model is set. Replacing it inside the same model does not
            // reach the RecyclerView until one of those happens.
            if ((dirtyFlags & 0x300L) != 0 && viewModel != null) {
                adapter = viewModel.bkAdapter;
            }
            // With no view model or no hasData observable, hasData stays false and the list ends
            // up GONE.
            long hasDataFlags = dirtyFlags & 0x302L;
            if (hasDataFlags != 0) {
                ObservableBoolean viewModelHasData = null;
                if (viewModel != null) {
                    viewModelHasData = viewModel.hasData;
                }
                // Registered as id 1, so later changes to hasData call onChangeViewModelHasData
                // and set 0x2.
                updateRegistration(1, viewModelHasData);
                boolean hasData = false;
                if (viewModelHasData != null) {
                    hasData = viewModelHasData.get();
                }
                if (hasDataFlags != 0) {
                    dirtyFlags |= hasData ? 0x800L : 0x400L;
                }
                recyclerViewVisibility = hasData ? View.VISIBLE : View.GONE;
            }
            // getColorByZD and formatZDF are called even when leadingGoods is null; only the name
            // lookup is guarded.
            if ((dirtyFlags & 0x304L) != 0) {
                ObservableField<Goods> viewModelLeadingGoods = null;
                if (viewModel != null) {
                    viewModelLeadingGoods = viewModel.leadingGoods;
                }
                updateRegistration(2, viewModelLeadingGoods);
                Goods leadingGoods = null;
                if (viewModelLeadingGoods != null) {
                    leadingGoods = viewModelLeadingGoods.get();
                }
                leadingGoodsColor = ColorUtils.getColorByZD(leadingGoods, 6);
                leadingGoodsZdf = DataUtils.formatZDF(leadingGoods, 85);
                if (leadingGoods != null) {
                    leadingGoodsName = leadingGoods.getGoodsName();
                }
            }
            // A null block leaves count at 0, so the count view shows "0" rather than staying
            // empty, while the name becomes null.
            if ((dirtyFlags & 0x310L) != 0) {
                ObservableField<Fkqj.BlockInfo> viewModelHotSpotBlock = null;
                if (viewModel != null) {
                    viewModelHotSpotBlock = viewModel.hotSpotBlock;
                }
                updateRegistration(4, viewModelHotSpotBlock);
                Fkqj.BlockInfo blockInfo = null;
                if (viewModelHotSpotBlock != null) {
                    blockInfo = viewModelHotSpotBlock.get();
                }
                Fkqj.BlockInfo.BkBean bk = null;
                int count = 0;
                if (blockInfo != null) {
                    bk = blockInfo.bk;
                    count = blockInfo.count;
                }
                blockName = bk != null ? bk.name : null;
                blockCount = "" + count;
            }
            // selectedGoods is declared outside this block because the apply step hands the object
            // itself to goodsSign, not just text derived from it.
            if ((dirtyFlags & 0x320L) != 0) {
                ObservableField<Goods> viewModelSelectedGoods = null;
                if (viewModel != null) {
                    viewModelSelectedGoods = viewModel.selectedGoods;
                }
                updateRegistration(5, viewModelSelectedGoods);
                if (viewModelSelectedGoods != null) {
                    selectedGoods = viewModelSelectedGoods.get();
                }
                // Price, change text and colour are derived even when selectedGoods is null; only
                // the name is guarded here.
                selectedGoodsPrice = DataUtils.formatPrice(selectedGoods, 84);
                selectedGoodsZdf = DataUtils.formatZDF(selectedGoods, 85);
                selectedGoodsColor = ColorUtils.getColorByZD(selectedGoods, 6);
                selectedGoodsName = selectedGoods != null ? selectedGoods.getGoodsName() : null;
            }
        }
        // Uses the same 0x208 mask as the compute step. separator2 takes both a width and a
        // height, while volume and price get a width as well as a text size.
        if ((dirtyFlags & 0x208L) != 0) {
            DataBindingAdapters.setHeight(this.chart, chartHeight);
            DataBindingAdapters.setSize(shareIcon, ivSmallIcon1Size, ivSmallIcon1Size);
            DataBindingAdapters.setSize(backIcon, ivSmallIcon2Size, ivSmallIcon2Size);
            DataBindingAdapters.setSize(helpIcon, ivLargeIconSize, ivLargeIconSize);
            DataBindingAdapters.setTextSize(tvGoodsName, tvGoodsNameTextSize);
            DataBindingAdapters.setTextSize(goodsSign, goodsSignTextSize);
            DataBindingAdapters.setTextSize(tvPrice, tvPriceTextSize);
            DataBindingAdapters.setTextSize(tvZdf, tvZdfTextSize);
            DataBindingAdapters.setTextSize(tvIndex, tvIndexTextSize);
            DataBindingAdapters.setHeight(recyclerView, recyclerViewHeight);
            DataBindingAdapters.setSize(separator2, indicatorBarWidth, indicatorBarHeight);
            DataBindingAdapters.setTextSize(high, tvBlockCountTextSize);
            DataBindingAdapters.setWidth(volume, tvBlockNameWidth);
            DataBindingAdapters.setTextSize(volume, tvBlockNameTextSize);
            DataBindingAdapters.setTextSize(amount, tvBlockLabelTextSize);
            DataBindingAdapters.setTextSize(title, tvCountLabelTextSize);
            DataBindingAdapters.setWidth(price, tvLeadingGoodsNameWidth);
            DataBindingAdapters.setTextSize(price, tvLeadingGoodsNameTextSize);
            DataBindingAdapters.setTextSize(change, tvGoodsLabelTextSize);
            DataBindingAdapters.setTextSize(rate, tvLeadingGoodsZdfTextSize);
            DataBindingAdapters.setTextSize(open, tvScfwValue1TextSize);
            DataBindingAdapters.setTextSize(turnover, tvScfwTitle1TextSize);
            DataBindingAdapters.setTextSize(peRatio, tvScfwValue2TextSize);
            DataBindingAdapters.setTextSize(low, tvScfwTitle2TextSize);
            DataBindingAdapters.setTextSize(preClose, tvScfwValue3TextSize);
            DataBindingAdapters.setTextSize(ratio, tvScfwTitle3TextSize);
            DataBindingAdapters.setTextSize(pbRatio, tvHeaderTextSize);
            DataBindingAdapters.setHeight(lineTop, vMarketBgHeight);
            DataBindingAdapters.setHeight(separator5, vCardBg2Height);
            DataBindingAdapters.setHeight(lineBottom, vCardBg1Height);
            DataBindingAdapters.setHeight(separator7, vBottomBarHeight);
        }
        // Applies the colours computed under the matching 0x240 mask. Title views in the analysis
        // rows get T3 here, while their value views are coloured per row further down.
        if ((dirtyFlags & 0x240L) != 0) {
            // The chart takes the unboxed B26, which is 0 when the key is missing, whereas the
            // three Drawables calls below receive the boxed value, which may be null.
            this.chart.setBackgroundColor(colorB26);
            rootLayout.setBackgroundColor(colorB1);
            tvGoodsName.setTextColor(colorT1);
            tvIndex.setTextColor(colorT3);
            separator2.setBackgroundColor(colorC7);
            separator3.setBackgroundColor(colorL2);
            high.setTextColor(colorC1);
            volume.setTextColor(colorT1);
            amount.setTextColor(colorT1);
            title.setTextColor(colorT3);
            price.setTextColor(colorT1);
            change.setTextColor(colorT1);
            turnover.setTextColor(colorT3);
            low.setTextColor(colorT3);
            ratio.setTextColor(colorT3);
            pbRatio.setTextColor(colorC7);
            // lineTop, vCardBg2 and vCardBg1 get identical backgrounds built from the same B26
            // colour as the chart background.
            Drawables.setViewBackground(lineTop, 0, colorB26Value, 0, 0.0F, 0, 0.0F, 0.0F, 5.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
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
            Drawables.setViewBackground(separator5, 0, colorB26Value, 0, 0.0F, 0, 0.0F, 0.0F, 5.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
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
            Drawables.setViewBackground(lineBottom, 0, colorB26Value, 0, 0.0F, 0, 0.0F, 0.0F, 5.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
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
        }
        // Header texts and goodsSign update together from one read of selectedGoods; the price and
        // change texts share a single colour.
        if ((0x320L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(tvGoodsName, selectedGoodsName);
            goodsSign.setGoods(selectedGoods);
            TextViewBindingAdapter.setText(tvPrice, selectedGoodsPrice);
            BindingAdapters.setTextColor(tvPrice, selectedGoodsColor);
            TextViewBindingAdapter.setText(tvZdf, selectedGoodsZdf);
            BindingAdapters.setTextColor(tvZdf, selectedGoodsColor);
        }
        // The same typeface goes to the sign view, price, change text and the leading goods change
        // text, and it is reapplied only on a full rebind or a typeface change.
        if ((dirtyFlags & 0x280L) != 0) {
            goodsSign.setTypeface(digitalTypeface);
            tvPrice.setTypeface(digitalTypeface);
            tvZdf.setTypeface(digitalTypeface);
            rate.setTypeface(digitalTypeface);
        }
        // Field.PRICE is set only when the full-rebind bit is present, which means the first pass
        // and any invalidateAll; a new view model alone does not set it again.
        if ((0x200L & dirtyFlags) != 0) {
            goodsSign.setField(Field.PRICE);
        }
        // Visibility is applied on a full rebind, a new view model or a hasData change, so a null
        // model hides the list.
        if ((dirtyFlags & 0x302L) != 0) {
            recyclerView.setVisibility(recyclerViewVisibility);
        }
        // The adapter is reapplied only when it was recomputed, which is on a full rebind or a new
        // view model.
        if ((0x300L & dirtyFlags) != 0) {
            BindingAdapters.setAdapter(recyclerView, adapter);
        }
        // The block count text goes into high and the block name into volume, both from the same
        // hotSpotBlock read.
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(high, blockCount);
            TextViewBindingAdapter.setText(volume, blockName);
        }
        // The leading goods name goes into price, and its change text and colour into rate.
        if ((dirtyFlags & 0x304L) != 0) {
            TextViewBindingAdapter.setText(price, leadingGoodsName);
            TextViewBindingAdapter.setText(rate, leadingGoodsZdf);
            BindingAdapters.setTextColor(rate, leadingGoodsColor);
        }
        // Row 0 fills open and turnover, row 1 peRatio and low, and row 2 preClose and ratio; only
        // the value views get the row colour.
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(open, firstScfwValue);
            BindingAdapters.setTextColor(open, firstScfwColor);
            TextViewBindingAdapter.setText(turnover, firstScfwTitle);
            TextViewBindingAdapter.setText(peRatio, secondScfwValue);
            BindingAdapters.setTextColor(peRatio, secondScfwColor);
            TextViewBindingAdapter.setText(low, secondScfwTitle);
            TextViewBindingAdapter.setText(preClose, thirdScfwValue);
            BindingAdapters.setTextColor(preClose, thirdScfwColor);
            TextViewBindingAdapter.setText(ratio, thirdScfwTitle);
        }
    }
}
