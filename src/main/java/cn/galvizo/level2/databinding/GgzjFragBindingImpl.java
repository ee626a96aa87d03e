package cn.galvizo.level2.databinding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.RadioGroupBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.view.View;
import android.widget.RadioGroup;

import app.binding.BindingAdapters;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter;
import cn.galvizo.level2.main.brunt.chart.GgzjChartAdapter;
import cn.galvizo.level2.main.brunt.fragson.models.GgzjViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Binds a GgzjViewModel and the static Theme observables to the tab row, chart, header and table
 * of this layout. Each source owns one bit of mDirtyFlags: 0x1 fourthList, 0x2 chartData, 0x4
 * adapter, 0x8 firstList, 0x10 UI scale, 0x20 secondList, 0x40 thirdList, 0x80 color map, 0x100
 * model and 0x200 full invalidation.
 */
public class GgzjFragBindingImpl extends GgzjBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views 13 and 14 are found by their ids rather than by binding tags. They get no bound values
     * here and are only handed to the superclass.
     */
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        viewsWithIds.put(R.id.ggzjcoorscrv, 13);
        viewsWithIds.put(R.id.ggzjappbar, 14);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x200.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout constraintRoot;
    @NonNull
    private final android.widget.LinearLayout topLayout;
    @NonNull
    private final android.view.View divider;
    @NonNull
    private final android.widget.LinearLayout bottomLayout;

    public GgzjFragBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array, and indexes 0 to 14 are all used in the
        // constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }
    private GgzjFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the count of local observable ids, 0 to 7, that onFieldChange dispatches on and
        // executeBindings registers.
        super(bindingComponent, root, 8
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioGroup) bindings[2]
            , (cn.galvizo.hvscroll.HScrollHead) bindings[10]
            , (android.support.design.widget.AppBarLayout) bindings[14]
            , (cn.galvizo.level2.widget.CHandicapChart) bindings[6]
            , (android.support.design.widget.CoordinatorLayout) bindings[13]
            , (cn.galvizo.hvscroll.recyclerview.TableRecyclerView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // mapBindings has already located the views, so their binding tags are cleared.
        this.firstTab.setTag(null);
        this.secondTab.setTag(null);
        this.thirdTab.setTag(null);
        this.tabGroup.setTag(null);
        this.headerView.setTag(null);
        this.chart.setTag(null);
        this.table.setTag(null);
        this.constraintRoot = (android.support.constraint.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.topLayout = (android.widget.LinearLayout) bindings[1];
        this.topLayout.setTag(null);
        this.divider = (android.view.View) bindings[11];
        this.divider.setTag(null);
        this.bottomLayout = (android.widget.LinearLayout) bindings[7];
        this.bottomLayout.setTag(null);
        this.summaryText.setTag(null);
        this.footerText.setTag(null);
        // Every view field must be assigned before invalidateAll, because the rebind it schedules
        // reads them.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * This assigns rather than ORs. 0x200 is part of every mask in executeBindings, so a full pass
     * covers any bits it drops.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including the initial all-ones value.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 52 is the id of the model variable. Any other id returns false, so the caller knows the
     * value was not applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (52 == variableId) {
            setModel((cn.galvizo.level2.main.brunt.fragson.models.GgzjViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x100 makes the next pass read every model-derived value again, listeners and tab titles
     * included. A null model leaves those views with null values.
     */
    public void setModel(@Nullable cn.galvizo.level2.main.brunt.fragson.models.GgzjViewModel Model) {
        this.viewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    /**
     * localFieldId is the id passed to updateRegistration in executeBindings. This mapping must
     * stay in step with those calls and with the bit each handler sets. Returning true asks for a
     * rebind, and unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFourthListChanged((ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>>) object, fieldId);
            case 1 :
                return onChartDataChanged((ObservableField<cn.galvizo.level2.main.brunt.chart.GgzjChartAdapter>) object, fieldId);
            case 2 :
                return onAdapterChanged((ObservableField<GoodRecyclerAdapter>) object, fieldId);
            case 3 :
                return onFirstListChanged((ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>>) object, fieldId);
            case 4 :
                return onUiScaleChanged((ObservableFloat) object, fieldId);
            case 5 :
                return onSecondListChanged((ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>>) object, fieldId);
            case 6 :
                return onThirdListChanged((ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>>) object, fieldId);
            case 7 :
                return onThemeMapChanged((ObservableField<java.util.HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the bit, since that is the whole-value notification an ObservableField
     * sends from set. The handlers below follow the same rule, each with its own bit.
     */
    private boolean onFourthListChanged(ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> FourthList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChartDataChanged(ObservableField<cn.galvizo.level2.main.brunt.chart.GgzjChartAdapter> ChartData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onAdapterChanged(ObservableField<GoodRecyclerAdapter> Adapter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFirstListChanged(ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> FirstList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onUiScaleChanged(ObservableFloat UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondListChanged(ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> SecondList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onThirdListChanged(ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> ThirdList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onThemeMapChanged(ObservableField<java.util.HashMap<String, Integer>> ThemeMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A change that arrives while bindings run
        // then sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so the whole pass works on the same instance even if setModel
        // runs meanwhile.
        GgzjViewModel model = viewModel;

        // text sizes and chart height follow the UI scale
        float ggzjChartHeight = 0.0F;
        float footerTextSize;
        float summaryTextSize;
        float uiScale;
        float firstTabTextSize;
        float secondTabTextSize;
        float thirdTabTextSize;
        // 0x210 is the UI scale bit plus full invalidation. Registering on id 4 is what routes
        // later scale changes to onUiScaleChanged.
        if ((dirtyFlags & 0x210L) != 0L) {
            ObservableFloat uiScaleField = Theme.UI_SCALE;
            updateRegistration(4, uiScaleField);
            float scale = 0.0F;
            // With a null field the scale stays 0, so every size and the chart height below become
            // 0.
            if (uiScaleField != null) {
                scale = uiScaleField.get();
            }
            // For example, a dimension of 130 px with scale 1.5 gives a chart height of 195 px.
            // The text sizes scale the same way from px31.
            ggzjChartHeight = chart.getResources().getDimension(R.dimen.dp130) * scale;
            firstTabTextSize = firstTab.getResources().getDimension(R.dimen.px31) * scale;
            footerTextSize = footerText.getResources().getDimension(R.dimen.px31) * scale;
            secondTabTextSize = secondTab.getResources().getDimension(R.dimen.px31) * scale;
            thirdTabTextSize = thirdTab.getResources().getDimension(R.dimen.px31) * scale;
            summaryTextSize = summaryText.getResources().getDimension(R.dimen.px31) * scale;
            uiScale = scale;
        } else {
            uiScale = 0.0F;
            firstTabTextSize = 0.0F;
            summaryTextSize = 0.0F;
            footerTextSize = 0.0F;
            secondTabTextSize = 0.0F;
            thirdTabTextSize = 0.0F;
        }

        // Tab colors, the expand drawable and the fixed chart geometry are read only on full
        // invalidation. Theme.style and Theme.ic_expand are plain fields with no listener, so a
        // change to them shows only after invalidateAll.
        long styleFlags = dirtyFlags & 0x200L;
        ColorStateList thirdTabTextColor;
        ColorStateList secondTabTextColor;
        Drawable expandDrawable;
        ColorStateList firstTabTextColor;
        if (styleFlags != 0L) {
            int ic_expand = Theme.ic_expand;
            int style = Theme.style;
            expandDrawable = Theme.getDrawable(ic_expand);
            // Style 0 selects the bk_nav_color_w selectors and any other value selects
            // bk_nav_color, for all three tabs alike.
            boolean defaultStyle = style == 0;
            if (styleFlags != 0L) {
                if (defaultStyle) {
                    dirtyFlags = dirtyFlags | 0x800L | 0x2000L | 0x8000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x400L | 0x1000L | 0x4000L;
                }
            }
            Context firstTabContext = firstTab.getContext();
            if (defaultStyle) {
                firstTabTextColor = AppCompatResources.getColorStateList(firstTabContext, R.color.bk_nav_color_w);
            } else {
                firstTabTextColor = AppCompatResources.getColorStateList(firstTabContext, R.color.bk_nav_color);
            }
            Context thirdTabContext = thirdTab.getContext();
            if (defaultStyle) {
                thirdTabTextColor = AppCompatResources.getColorStateList(thirdTabContext, R.color.bk_nav_color_w);
            } else {
                thirdTabTextColor = AppCompatResources.getColorStateList(thirdTabContext, R.color.bk_nav_color);
            }
            Context secondTabContext = secondTab.getContext();
            if (defaultStyle) {
                secondTabTextColor = AppCompatResources.getColorStateList(secondTabContext, R.color.bk_nav_color_w);
            } else {
                secondTabTextColor = AppCompatResources.getColorStateList(secondTabContext, R.color.bk_nav_color);
            }
        } else {
            thirdTabTextColor = null;
            secondTabTextColor = null;
            expandDrawable = null;
            firstTabTextColor = null;
        }

        // 0x280 is the color map bit plus full invalidation.
        long colorFlags = 0x280L & dirtyFlags;
        int endBarColor;
        int headerBackground;
        int barValueTextColor;
        int tabBackgroundRes;
        int tabGroupBackground;
        int secondaryTextColor;
        int footerTextColor;
        int bottomBackground;
        int dividerColor;
        int topBarColor;
        int rootBackground;
        if (colorFlags != 0L) {
            ObservableField<HashMap<String, Integer>> colorMapField = Theme.colorMap;
            // Registering on id 7 routes later color map changes to onThemeMapChanged.
            updateRegistration(7, colorMapField);
            HashMap<String, Integer> colorMap;
            if (colorMapField != null) {
                colorMap = colorMapField.get();
            } else {
                colorMap = null;
            }
            Integer colorL2;
            Integer colorB3;
            Integer colorC1;
            Integer colorT3;
            Integer colorB18;
            Integer colorToolbarItem;
            Integer colorB21;
            Integer colorT1;
            Integer colorC7;
            Integer colorC3;
            Integer colorB16;
            // A missing map or a missing key yields a null Integer, which safeUnbox turns into 0.
            if (colorMap != null) {
                colorB16 = colorMap.get("B16");
                colorL2 = colorMap.get("L2");
                colorB3 = colorMap.get("B3");
                colorC1 = colorMap.get("C1");
                colorT3 = colorMap.get("T3");
                colorB18 = colorMap.get("B18");
                // This entry is applied as a background resource, not as a color.
                colorToolbarItem = colorMap.get("selector_toolbar_item_round");
                colorB21 = colorMap.get("B21");
                colorT1 = colorMap.get("T1");
                colorC7 = colorMap.get("C7");
                colorC3 = colorMap.get("C3");
            } else {
                colorC3 = null;
                colorB16 = null;
                colorL2 = null;
                colorB3 = null;
                colorC1 = null;
                colorT3 = null;
                colorB18 = null;
                colorToolbarItem = null;
                colorB21 = null;
                colorT1 = null;
                colorC7 = null;
            }
            rootBackground = ViewDataBinding.safeUnbox(colorB16);
            dividerColor = ViewDataBinding.safeUnbox(colorL2);
            tabGroupBackground = ViewDataBinding.safeUnbox(colorB3);
            topBarColor = ViewDataBinding.safeUnbox(colorC1);
            secondaryTextColor = ViewDataBinding.safeUnbox(colorT3);
            bottomBackground = ViewDataBinding.safeUnbox(colorB18);
            tabBackgroundRes = ViewDataBinding.safeUnbox(colorToolbarItem);
            headerBackground = ViewDataBinding.safeUnbox(colorB21);
            barValueTextColor = ViewDataBinding.safeUnbox(colorT1);
            footerTextColor = ViewDataBinding.safeUnbox(colorC7);
            endBarColor = ViewDataBinding.safeUnbox(colorC3);
        } else {
            headerBackground = 0;
            barValueTextColor = 0;
            tabBackgroundRes = 0;
            footerTextColor = 0;
            dividerColor = 0;
            bottomBackground = 0;
            tabGroupBackground = 0;
            endBarColor = 0;
            rootBackground = 0;
            secondaryTextColor = 0;
            topBarColor = 0;
        }

        ArrayList<CellSpec> fourthList;
        String secondTabTitle;
        ArrayList<CellSpec> thirdList;
        RadioGroup.OnCheckedChangeListener tabCheckedListener;
        String thirdTabTitle;
        ArrayList<CellSpec> firstList;
        View.OnClickListener expandClickListener;
        View.OnClickListener summaryClickListener;
        GoodRecyclerAdapter adapter;
        String firstTabTitle;
        GgzjChartAdapter chartData;
        ArrayList<CellSpec> secondList;
        // 0x36f covers every model-derived bit: the lists, chart data, adapter, model and full
        // invalidation. Changes to the UI scale or the color map alone skip this block.
        if ((dirtyFlags & 0x36fL) != 0L) {
            // 0x369 is the four list bits plus model and full invalidation. All four lists are
            // read and registered again together when any one of them changes.
            if ((dirtyFlags & 0x369L) != 0L) {
                ObservableField<ArrayList<CellSpec>> thirdListField;
                ObservableField<ArrayList<CellSpec>> fourthListField;
                ObservableField<ArrayList<CellSpec>> firstListField;
                ObservableField<ArrayList<CellSpec>> secondListField;
                if (model != null) {
                    fourthListField = model.rightCells;
                    firstListField = model.leftHeaders;
                    secondListField = model.leftCells;
                    thirdListField = model.rightHeaders;
                } else {
                    fourthListField = null;
                    secondListField = null;
                    firstListField = null;
                    thirdListField = null;
                }
                // Registering a null field drops the listener on the field that held that id
                // before, so a null model stops updates from the old lists.
                updateRegistration(0, fourthListField);
                updateRegistration(3, firstListField);
                updateRegistration(5, secondListField);
                updateRegistration(6, thirdListField);
                if (fourthListField != null) {
                    fourthList = fourthListField.get();
                } else {
                    fourthList = null;
                }
                if (firstListField != null) {
                    firstList = firstListField.get();
                } else {
                    firstList = null;
                }
                if (secondListField != null) {
                    secondList = secondListField.get();
                } else {
                    secondList = null;
                }
                if (thirdListField != null) {
                    thirdList = thirdListField.get();
                } else {
                    thirdList = null;
                }
            } else {
                fourthList = null;
                secondList = null;
                firstList = null;
                thirdList = null;
            }
            if ((dirtyFlags & 0x302L) != 0L) {
                ObservableField<GgzjChartAdapter> chartDataField;
                if (model != null) {
                    chartDataField = model.rankingList;
                } else {
                    chartDataField = null;
                }
                updateRegistration(1, chartDataField);
                if (chartDataField != null) {
                    chartData = chartDataField.get();
                } else {
                    chartData = null;
                }
            } else {
                chartData = null;
            }
            if ((dirtyFlags & 0x300L) != 0L) {
                String[] tabTitles;
                if (model != null) {
                    expandClickListener = model.startClickListener;
                    tabCheckedListener = model.tabCheckListener;
                    summaryClickListener = model.clickListener;
                    tabTitles = model.flowTitles;
                } else {
                    tabTitles = null;
                    expandClickListener = null;
                    tabCheckedListener = null;
                    summaryClickListener = null;
                }
                // getFromArray returns null for an index past the end, so an array shorter than
                // three leaves the later tabs without a title.
                if (tabTitles != null) {
                    firstTabTitle = ViewDataBinding.getFromArray(tabTitles, 0);
                    thirdTabTitle = ViewDataBinding.getFromArray(tabTitles, 2);
                    secondTabTitle = ViewDataBinding.getFromArray(tabTitles, 1);
                } else {
                    secondTabTitle = null;
                    firstTabTitle = null;
                    thirdTabTitle = null;
                }
            } else {
                secondTabTitle = null;
                expandClickListener = null;
                tabCheckedListener = null;
                summaryClickListener = null;
                firstTabTitle = null;
                thirdTabTitle = null;
            }
            if ((dirtyFlags & 0x304L) != 0L) {
                ObservableField<GoodRecyclerAdapter> adapterField;
                if (model != null) {
                    adapterField = model.adapter;
                } else {
                    adapterField = null;
                }
                updateRegistration(2, adapterField);
                if (adapterField != null) {
                    adapter = adapterField.get();
                } else {
                    adapter = null;
                }
            } else {
                adapter = null;
            }
        } else {
            firstTabTitle = null;
            secondTabTitle = null;
            thirdTabTitle = null;
            expandClickListener = null;
            tabCheckedListener = null;
            summaryClickListener = null;
            fourthList = null;
            thirdList = null;
            secondList = null;
            firstList = null;
            adapter = null;
            chartData = null;
        }

        // Several views share one value. rootBackground colors both the root and the top layout,
        // and one color fills both the primary and secondary parts of each chart bar. T3 colors
        // both the chart text and the summary.
        if (colorFlags != 0L) {
            BindingAdapters.setBackgroundRes(firstTab, tabBackgroundRes);
            BindingAdapters.setBackgroundRes(secondTab, tabBackgroundRes);
            BindingAdapters.setBackgroundRes(thirdTab, tabBackgroundRes);
            tabGroup.setBackgroundColor(tabGroupBackground);
            headerView.setBackgroundColor(headerBackground);
            chart.setEndBarPrimaryColor(endBarColor);
            chart.setEndBarSecondaryColor(endBarColor);
            chart.setEndBarValueTextColor(barValueTextColor);
            chart.setTextColor(secondaryTextColor);
            chart.setTopBarPrimaryColor(topBarColor);
            chart.setTopBarSecondaryColor(topBarColor);
            chart.setTopBarValueTextColor(barValueTextColor);
            constraintRoot.setBackgroundColor(rootBackground);
            topLayout.setBackgroundColor(rootBackground);
            divider.setBackgroundColor(dividerColor);
            bottomLayout.setBackgroundColor(bottomBackground);
            summaryText.setTextColor(secondaryTextColor);
            footerText.setTextColor(footerTextColor);
        }
        if ((dirtyFlags & 0x300L) != 0L) {
            TextViewBindingAdapter.setText(firstTab, firstTabTitle);
            TextViewBindingAdapter.setText(secondTab, secondTabTitle);
            TextViewBindingAdapter.setText(thirdTab, thirdTabTitle);
            // Only the checked-change listener is set, and the second listener argument is null.
            RadioGroupBindingAdapter.setListeners(tabGroup, tabCheckedListener, null);
            summaryText.setOnClickListener(summaryClickListener);
            footerText.setOnClickListener(expandClickListener);
        }
        // The fixed chart geometry and table settings are applied only on full invalidation.
        if ((0x200L & dirtyFlags) != 0L) {
            firstTab.setTextColor(firstTabTextColor);
            secondTab.setTextColor(secondTabTextColor);
            thirdTab.setTextColor(thirdTabTextColor);
            chart.setBarWidth(chart.getResources().getDimension(R.dimen.dp25));
            chart.setChartPaddingBottom(chart.getResources().getDimension(R.dimen.dp5));
            chart.setChartPaddingLeft(chart.getResources().getDimension(R.dimen.dp5));
            chart.setChartPaddingRight(chart.getResources().getDimension(R.dimen.dp5));
            chart.setChartPaddingTop(chart.getResources().getDimension(R.dimen.dp5));
            chart.setGap(chart.getResources().getDimension(R.dimen.dp8));
            chart.setRadius(chart.getResources().getDimension(R.dimen.dp2));
            chart.setBottomColorEnable(true);
            // The table header is the view with id gglvhead, and horizontal scrolling is turned
            // off.
            table.setHeadId(R.id.gglvhead);
            table.setHScrollable(false);
            TextViewBindingAdapter.setDrawableRight(footerText, expandDrawable);
        }
        if ((0x210L & dirtyFlags) != 0L) {
            DataBindingAdapters.setTextSizePx(firstTab, firstTabTextSize);
            DataBindingAdapters.setTextSizePx(secondTab, secondTabTextSize);
            DataBindingAdapters.setTextSizePx(thirdTab, thirdTabTextSize);
            chart.setHeight(ggzjChartHeight);
            DataBindingAdapters.setUiScale(summaryText, uiScale);
            DataBindingAdapters.setTextSizePx(summaryText, summaryTextSize);
            DataBindingAdapters.setTextSizePx(footerText, footerTextSize);
        }
        // setChartData receives null when the model or its chartData field is null.
        if ((dirtyFlags & 0x302L) != 0L) {
            DataBindingAdapters.setChartData(chart, chartData);
        }
        if ((dirtyFlags & 0x304L) != 0L) {
            table.setAdapter(adapter);
        }
        // The arguments go in the order first, third, second, fourth list. Keep this order matched
        // to setTableCells's parameters when changing either side.
        if ((dirtyFlags & 0x369L) != 0L) {
            BindingAdapters.setTableCells(table, firstList, thirdList, secondList, fourthList);
        }
    }

}
