/*
 * Keeps a fragment layout in sync with a ZtfxViewModel and with the app-wide Theme values. The
 * constructors find every view in the inflated tree by slot index, pass the shared ones to the
 * ZtfxBinding base, keep the rest as private fields, and then schedule a first full pass.
 * setViewModel, invalidateAll and the eight onChange handlers only set bits in mDirtyFlags, under
 * a lock on this object, and request a rebind. executeBindings later takes and clears those bits
 * in one step, recomputes only the values whose bits are set, registers listeners on the
 * observables it reads, and writes the results to the views.
 */
package cn.galvizo.level2.databinding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ObservableLong;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import app.binding.BindingAdapters;

import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.level2.ztfx.pojo.ZtfxResult;
import cn.galvizo.level2.ztfx.vm.ZtfxViewModel;
import cn.galvizo.pf.R;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

import data.DataUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;

/**
 * The base class ZtfxBinding holds the public view fields (radioOne, gridView, titleBar and so on)
 * and the viewModel field. This subclass adds the views that only its own binding code touches.
 */
public class ZtfxFragmentBinding extends ZtfxBinding  {

    /**
     * Null because this layout maps no included sub-layouts, so mapBindings has nothing extra to
     * resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three views have an id but no binding expression, so mapBindings finds them by id.
        // Slots 33 to 35 must match the indexes the private constructor casts as
        // CoordinatorLayout, AppBarLayout and RadioGroup.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 33);
        sViewsWithIds.put(R.id.appbar, 34);
        sViewsWithIds.put(R.id.ra_sorttype, 35);
    }
    // views
    @NonNull
    private final LinearLayout layoutTitleRow;
    @NonNull
    private final TextView textTitle1;
    @NonNull
    private final TextView textValue1;
    @NonNull
    private final LinearLayout layoutRow2;
    @NonNull
    private final TextView textTitle2;
    @NonNull
    private final TextView textValue2;
    @NonNull
    private final LinearLayout layoutRow3;
    @NonNull
    private final TextView textTitle3;
    @NonNull
    private final TextView textValue3;
    @NonNull
    private final LinearLayout layoutRow4;
    @NonNull
    private final TextView textTitle4;
    @NonNull
    private final TextView textValue4;
    @NonNull
    private final View dividerTop;
    @NonNull
    private final LinearLayout layoutDivider1;
    @NonNull
    private final View dividerMid;
    @NonNull
    private final LinearLayout layoutDivider2;
    @NonNull
    private final View dividerBottom;
    @NonNull
    private final RelativeLayout layoutRelative;
    @NonNull
    private final TextView textSummary;

    /**
     * Holds one bit per tracked source, as listed in the flag mapping below. Starting at -1 marks
     * everything dirty, but the constructor's invalidateAll overwrites it with 0x200 before any
     * pass can run.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root's view tree and fills a 36-slot array. Slots 0 to 32 hold tagged
     * views; slots 33 to 35 hold the id-only views from sViewsWithIds.
     */
    public ZtfxFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * The count 8 passed to super matches the local field ids 0 to 7 that onFieldChange
     * dispatches. The order of the casts must follow the parameter order of the ZtfxBinding
     * constructor, or views end up in the wrong fields.
     */
    private ZtfxFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (CoordinatorLayout) bindings[33]
            , (AppBarLayout) bindings[34]
            , (RadioButton) bindings[25]
            , (RadioButton) bindings[24]
            , (RadioButton) bindings[26]
            , (YMRootEmptyView) bindings[32]
            , (GridView) bindings[29]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[27]
            , (PullRefreshConstraintLayout) bindings[0]
            , (PullRefreshLoadView) bindings[2]
            , (RadioGroup) bindings[35]
            , (RecyclerView) bindings[31]
            , (TitleBar) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            );
        // Clears the lookup tag each bound view carried in the layout, so the tag is free once the
        // view has been found.
        this.radioOne.setTag(null);
        this.radioTwo.setTag(null);
        this.radioThree.setTag(null);
        this.emptyView.setTag(null);
        this.gridView.setTag(null);
        this.imageView.setTag(null);
        this.layoutLeft.setTag(null);
        this.layoutRight.setTag(null);
        // Views that only this class uses are taken straight from their slots. Each one is a final
        // field, so it must be assigned here before invalidateAll runs.
        this.layoutTitleRow = (LinearLayout) bindings[10];
        this.layoutTitleRow.setTag(null);
        this.textTitle1 = (TextView) bindings[11];
        this.textTitle1.setTag(null);
        this.textValue1 = (TextView) bindings[12];
        this.textValue1.setTag(null);
        this.layoutRow2 = (LinearLayout) bindings[13];
        this.layoutRow2.setTag(null);
        this.textTitle2 = (TextView) bindings[14];
        this.textTitle2.setTag(null);
        this.textValue2 = (TextView) bindings[15];
        this.textValue2.setTag(null);
        this.layoutRow3 = (LinearLayout) bindings[16];
        this.layoutRow3.setTag(null);
        this.textTitle3 = (TextView) bindings[17];
        this.textTitle3.setTag(null);
        this.textValue3 = (TextView) bindings[18];
        this.textValue3.setTag(null);
        this.layoutRow4 = (LinearLayout) bindings[19];
        this.layoutRow4.setTag(null);
        this.textTitle4 = (TextView) bindings[20];
        this.textTitle4.setTag(null);
        this.textValue4 = (TextView) bindings[21];
        this.textValue4.setTag(null);
        this.dividerTop = (View) bindings[22];
        this.dividerTop.setTag(null);
        this.layoutDivider1 = (LinearLayout) bindings[23];
        this.layoutDivider1.setTag(null);
        this.dividerMid = (View) bindings[28];
        this.dividerMid.setTag(null);
        this.layoutDivider2 = (LinearLayout) bindings[3];
        this.layoutDivider2.setTag(null);
        this.dividerBottom = (View) bindings[30];
        this.dividerBottom.setTag(null);
        this.layoutRelative = (RelativeLayout) bindings[4];
        this.layoutRelative.setTag(null);
        this.textSummary = (TextView) bindings[8];
        this.textSummary.setTag(null);
        this.refreshLayout.setTag(null);
        this.loadView.setTag(null);
        this.recyclerView.setTag(null);
        this.titleBar.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Called last so that every field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use. Any set bit, including a lone
        // 0x200, counts as pending work.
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
        if (52 == variableId) {
            setViewModel((ZtfxViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only bit 0x100, yet every view-model mask (0x301, 0x302, 0x304, 0x308, 0x310, 0x300)
     * includes it. Swapping models therefore re-reads all of them and moves the listeners to the
     * new observables. For example, 0x100 & 0x220 is 0, so text sizes are not recomputed, while
     * 0x100 & 0x301 is nonzero, so date and time are.
     */
    public void setViewModel(@Nullable ZtfxViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Lets observers of this binding's own property 52 see that the view model changed.
        notifyPropertyChanged(52);
        // Only schedules executeBindings. Several setters called in a row therefore merge their
        // bits into one later pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTime((ObservableLong) object, fieldId);
            case 1 :
                return onChangeViewModelResult((ObservableField<ZtfxResult>) object, fieldId);
            case 2 :
                return onChangeViewModelRefreshState((ObservableIntX) object, fieldId);
            case 3 :
                return onChangeViewModelEmptyState((ObservableIntX) object, fieldId);
            case 4 :
                return onChangeViewModelTab((ObservableInt) object, fieldId);
            case 5 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 6 :
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 7 :
                return onChangeDigtalTypeface((ObservableField<Typeface>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the observable's whole value changed, so the matching bit is set and true is
     * returned. Any other property id is ignored and returns false, so no rebind follows. The
     * seven handlers below follow the same pattern, each with its own bit.
     */
    private boolean onChangeViewModelTime(ObservableLong ViewModelTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResult(ObservableField<ZtfxResult> ViewModelResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshState(ObservableIntX ViewModelRefreshState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyState(ObservableIntX ViewModelEmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTab(ObservableInt ViewModelTab, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Ids 5 to 7 watch static Theme observables rather than view-model fields, so a scale, map or
     * typeface change in Theme also reaches this binding once it has registered.
     */
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDigtalTypeface(ObservableField<Typeface> DigtalTypeface, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ZtfxViewModel viewModel = this.viewModel;
        // Plain Theme fields such as T1, B1 and style are read only on full invalidation. Changing
        // them later has no effect on the views until invalidateAll is called again.
        long themeFlags = dirtyFlags & 0x200L;
        ColorStateList radioSort2TextColor;
        int timeTextColor;
        int themeT1;
        int themeB2;
        ColorStateList radioSort3TextColor;
        ColorStateList radioSort1TextColor;
        int themeT3;
        int themeC1;
        Typeface digtalTypeFace;
        int themeB1;
        int themeL2;
        if (themeFlags != 0) {
            // read Theme colors
            themeT1 = Theme.T1;
            themeL2 = Theme.L2;
            themeB2 = Theme.B2;
            digtalTypeFace = Theme.digtalTypeFace;
            int themeT5 = Theme.T5;
            themeB1 = Theme.B1;
            themeT3 = Theme.T3;
            themeC1 = Theme.C1;
            int style = Theme.style;
            // The time color is not read directly: ColorUtils.formatColor derives it from Theme.T5
            // with the argument 60, and the result colors textTwo in the Theme-only block.
            timeTextColor = ColorUtils.formatColor(60, themeT5);
            // Theme.style 0 selects the "_w" color selector for all three sort buttons; any other
            // value selects the plain one.
            boolean defaultStyle = style == 0;
            if (themeFlags != 0) {
                if (defaultStyle) {
                    dirtyFlags |= 0x800L | 0x2000L | 0x8000L;
                }
                else {
                    dirtyFlags |= 0x400L | 0x1000L | 0x4000L;
                }
            }
            // style 0 uses the "_w" selector for the sort buttons
            Context radioSort1Context = radioTwo.getContext();
            if (defaultStyle) {
                radioSort1TextColor = AppCompatResources.getColorStateList(radioSort1Context,
                        R.color.patterner_select_font_w);
            }
            else {
                radioSort1TextColor = AppCompatResources.getColorStateList(radioSort1Context,
                        R.color.patterner_select_font);
            }
            Context radioSort3Context = radioThree.getContext();
            if (defaultStyle) {
                radioSort3TextColor = AppCompatResources.getColorStateList(radioSort3Context,
                        R.color.patterner_select_font_w);
            }
            else {
                radioSort3TextColor = AppCompatResources.getColorStateList(radioSort3Context,
                        R.color.patterner_select_font);
            }
            // Names cross over here: radioOne receives radioSort2TextColor, and radioTwo receives
            // radioSort1TextColor. Keep these pairs together when editing the apply block below.
            radioSort2TextColor = defaultStyle
                    ? AppCompatResources.getColorStateList(radioOne.getContext(), R.color.patterner_select_font_w)
                    : AppCompatResources.getColorStateList(radioOne.getContext(), R.color.patterner_select_font);
        }
        else {
            // These defaults are never written to views, because the block that uses them is gated
            // by the same 0x200 test.
            timeTextColor = 0;
            radioSort2TextColor = null;
            digtalTypeFace = null;
            themeB1 = 0;
            radioSort3TextColor = null;
            radioSort1TextColor = null;
            themeT1 = 0;
            themeL2 = 0;
            themeB2 = 0;
            themeT3 = 0;
            themeC1 = 0;
        }
        // The tab comparison is needed when the tab changes (0x10), the view model is swapped
        // (0x100), or everything is invalidated (0x200).
        long tabFlags = dirtyFlags & 0x310L;
        int tabZt;
        if (tabFlags != 0) {
            // read ZtfxViewModel.TAB_ZT_0
            tabZt = ZtfxViewModel.TAB_ZT_0;
        }
        else {
            tabZt = 0;
        }
        float textSummarySize;
        float radioSort1TextSize;
        float radioSort2TextSize;
        float radioSort3TextSize;
        float patternLayoutWidth;
        float patternLayoutHeight;
        float iconImageSize;
        float dividerTopHeight;
        float textTitle1Size;
        float layoutTitleRowHeight;
        float textValue2Size;
        float textTitle3Size;
        float timeTextSize;
        float layoutRow2Height;
        float textValue3Size;
        float textTitle4Size;
        float textValue1Size;
        float layoutRow4Height;
        float textTitle2Size;
        float dateTextSize;
        float textValue4Size;
        float layoutRow3Height;
        // Each size is a dimension resource in pixels multiplied by the current UI scale. For
        // example, a dimension of 24px with scale 1.25 gives 30px. If Theme.UI_SCALE is null,
        // scale stays 0 and every size below computes to 0.
        if ((dirtyFlags & 0x220L) != 0) {
            // read Theme.UI_SCALE
            ObservableFloat uiScale = Theme.UI_SCALE;
            // Registering on every pass moves the listener to whatever object Theme.UI_SCALE holds
            // now, so replacing that object is still tracked through id 5.
            updateRegistration(5, uiScale);
            float scale = 0f;
            if (uiScale != null) {
                scale = uiScale.get();
            }
            radioSort1TextSize = radioTwo.getResources().getDimension(R.dimen.S9) * scale;
            radioSort2TextSize = radioOne.getResources().getDimension(R.dimen.S9) * scale;
            textSummarySize = textSummary.getResources().getDimension(R.dimen.S9) * scale;
            patternLayoutWidth = layoutLeft.getResources().getDimension(R.dimen.px67) * scale;
            dividerTopHeight = dividerTop.getResources().getDimension(R.dimen.px20) * scale;
            textTitle1Size = textTitle1.getResources().getDimension(R.dimen.S6) * scale;
            layoutTitleRowHeight = layoutTitleRow.getResources().getDimension(R.dimen.px86) * scale;
            textValue2Size = textValue2.getResources().getDimension(R.dimen.S9) * scale;
            textTitle3Size = textTitle3.getResources().getDimension(R.dimen.S6) * scale;
            timeTextSize = textTwo.getResources().getDimension(R.dimen.S2) * scale;
            layoutRow2Height = layoutRow2.getResources().getDimension(R.dimen.px86) * scale;
            textValue3Size = textValue3.getResources().getDimension(R.dimen.S9) * scale;
            textTitle4Size = textTitle4.getResources().getDimension(R.dimen.S6) * scale;
            iconImageSize = imageView.getResources().getDimension(R.dimen.px34) * scale;
            textValue1Size = textValue1.getResources().getDimension(R.dimen.S9) * scale;
            radioSort3TextSize = radioThree.getResources().getDimension(R.dimen.S9) * scale;
            layoutRow4Height = layoutRow4.getResources().getDimension(R.dimen.px86) * scale;
            patternLayoutHeight = layoutLeft.getResources().getDimension(R.dimen.px77) * scale;
            textTitle2Size = textTitle2.getResources().getDimension(R.dimen.S6) * scale;
            dateTextSize = textOne.getResources().getDimension(R.dimen.S7) * scale;
            textValue4Size = textValue4.getResources().getDimension(R.dimen.S9) * scale;
            // The operands are in a different order than the lines above, but the product is the
            // same: px86 times scale, like the other row heights.
            layoutRow3Height = scale * layoutRow3.getResources().getDimension(R.dimen.px86);
        }
        else {
            textSummarySize = 0f;
            radioSort1TextSize = 0f;
            radioSort3TextSize = 0f;
            radioSort2TextSize = 0f;
            patternLayoutWidth = 0f;
            iconImageSize = 0f;
            dividerTopHeight = 0f;
            textTitle1Size = 0f;
            layoutTitleRowHeight = 0f;
            textValue2Size = 0f;
            textTitle3Size = 0f;
            timeTextSize = 0f;
            layoutRow2Height = 0f;
            textValue3Size = 0f;
            textTitle4Size = 0f;
            textValue1Size = 0f;
            layoutRow4Height = 0f;
            patternLayoutHeight = 0f;
            textTitle2Size = 0f;
            dateTextSize = 0f;
            textValue4Size = 0f;
            layoutRow3Height = 0f;
        }
        int styleValue;
        int patternermdBg;
        int themeMapB2;
        int themeMapT8;
        int themeMapB6;
        int themeMapT5;
        int patternerSelectBg;
        int themeMapT1;
        // If the map is null or lacks a key, the matching Integer stays null and is unboxed below.
        if ((dirtyFlags & 0x240L) != 0) {
            // read Theme.themeMap
            ObservableField<HashMap<String, Integer>> themeMap0 = Theme.themeMap;
            updateRegistration(6, themeMap0);
            HashMap<String, Integer> themeMap = null;
            if (themeMap0 != null) {
                themeMap = themeMap0.get();
            }
            Integer styleInteger = null;
            Integer b6Integer = null;
            Integer b2Integer = null;
            Integer patternerSelectBgInteger = null;
            Integer t8Integer = null;
            Integer t1Integer = null;
            Integer t5Integer = null;
            Integer patternermdBgInteger = null;
            if (themeMap != null) {
                styleInteger = themeMap.get("style");
                b6Integer = themeMap.get("B6");
                b2Integer = themeMap.get("B2");
                patternerSelectBgInteger = themeMap.get("patterner_select_bg");
                t8Integer = themeMap.get("T8");
                t1Integer = themeMap.get("T1");
                t5Integer = themeMap.get("T5");
                patternermdBgInteger = themeMap.get("patternermd_bg");
            }
            // safeUnbox turns a null Integer into 0, so a missing theme key gives the views a 0
            // color, resource or style instead of throwing.
            styleValue = ViewDataBinding.safeUnbox(styleInteger);
            themeMapB6 = ViewDataBinding.safeUnbox(b6Integer);
            themeMapB2 = ViewDataBinding.safeUnbox(b2Integer);
            patternerSelectBg = ViewDataBinding.safeUnbox(patternerSelectBgInteger);
            themeMapT8 = ViewDataBinding.safeUnbox(t8Integer);
            themeMapT1 = ViewDataBinding.safeUnbox(t1Integer);
            themeMapT5 = ViewDataBinding.safeUnbox(t5Integer);
            patternermdBg = ViewDataBinding.safeUnbox(patternermdBgInteger);
        }
        else {
            patternermdBg = 0;
            styleValue = 0;
            themeMapB2 = 0;
            themeMapT8 = 0;
            themeMapB6 = 0;
            themeMapT5 = 0;
            patternerSelectBg = 0;
            themeMapT1 = 0;
        }
        Typeface themeDigtalTypeface;
        if ((dirtyFlags & 0x280L) != 0) {
            // read Theme.digtalTypefaceO
            ObservableField<Typeface> digtalTypeface = Theme.digtalTypefaceO;
            // Id 7 tracks the typeface observable. Only textValue4 uses it; the other value texts
            // use the static Theme.digtalTypeFace read above.
            updateRegistration(7, digtalTypeface);
            if (digtalTypeface != null) {
                themeDigtalTypeface = digtalTypeface.get();
            }
            else {
                themeDigtalTypeface = null;
            }
        }
        else {
            themeDigtalTypeface = null;
        }
        // Date and time are needed when the time changes (0x1), the view model is swapped, or
        // everything is invalidated. DateUtils.dateFormat is read only in that case.
        long dateFlags = dirtyFlags & 0x301L;
        SimpleDateFormat dateUtilsFormat = dateFlags != 0 ? DateUtils.dateFormat : null;
        ZtfxViewModel.StockAdapter viewModelStockAdapter;
        int emptyStateValue;
        int sectionVisibility;
        String ztdkText;
        String formattedTime;
        String yzbText;
        String zblText;
        DataProvider viewModelAdapterProvider;
        String formattedDate;
        int refreshStateValue;
        String ztbText;
        // This outer gate covers bits 0 to 4 plus 0x100 and 0x200. For example, a change to the
        // theme map alone sets 0x40; 0x40 & 0x31f is 0, so no view-model field is read and every
        // value takes its default.
        if ((dirtyFlags & 0x31fL) != 0) {
            if (dateFlags != 0) {
                ObservableLong viewModelTime = null;
                if (viewModel != null) {
                    // read viewModel.time
                    viewModelTime = viewModel.now;
                }
                updateRegistration(0, viewModelTime);
                // With no view model or no time observable, the time stays 0 and is still
                // formatted, so the texts show the formatting of 0 rather than staying blank.
                long viewModelTimeGet = 0;
                if (viewModelTime != null) {
                    viewModelTimeGet = viewModelTime.get();
                }
                formattedTime = DateUtils.formatTime(viewModelTimeGet);
                formattedDate = DateUtils.formatDate(viewModelTimeGet, dateUtilsFormat);
            }
            else {
                formattedTime = null;
                formattedDate = null;
            }
            if ((dirtyFlags & 0x302L) != 0) {
                ObservableField<ZtfxResult> viewModelResult = null;
                if (viewModel != null) {
                    // read viewModel.result
                    viewModelResult = viewModel.result;
                }
                updateRegistration(1, viewModelResult);
                ZtfxResult result = null;
                if (viewModelResult != null) {
                    result = viewModelResult.get();
                }
                int ztb = 0;
                int yzb = 0;
                int zbl = 0;
                int ztdk = 0;
                // A null result leaves all four counts at 0, and they are still formatted and
                // shown.
                if (result != null) {
                    ztb = result.ztb;
                    yzb = result.yzb;
                    zbl = result.zbl;
                    ztdk = result.ztdk;
                }
                ztbText = DataUtils.formatValueNonnegative(ztb);
                yzbText = DataUtils.formatValueNonnegative(yzb);
                // zbl is formatted with formatZDF and the shared decimal format. The other three
                // counts go through formatValueNonnegative.
                zblText = DataUtils.formatZDF(zbl, DataUtils.mDecimalFormat);
                ztdkText = DataUtils.formatValueNonnegative(ztdk);
            }
            else {
                zblText = null;
                ztdkText = null;
                ztbText = null;
                yzbText = null;
            }
            // The two adapters are plain fields, not observables, so nothing is registered for
            // them. They are re-read only when the view model is swapped or everything is
            // invalidated.
            if ((dirtyFlags & 0x300L) != 0 && viewModel != null) {
                // read viewModel.stockAdapter
                viewModelStockAdapter = viewModel.stockAdapter;
                // read viewModel.adapterProvider
                viewModelAdapterProvider = viewModel.sortAdapter;
            }
            else {
                viewModelAdapterProvider = null;
                viewModelStockAdapter = null;
            }
            if ((dirtyFlags & 0x304L) != 0) {
                ObservableInt viewModelRefreshState = null;
                if (viewModel != null) {
                    // read viewModel.refreshState
                    viewModelRefreshState = viewModel.contentState;
                }
                updateRegistration(2, viewModelRefreshState);
                if (viewModelRefreshState != null) {
                    refreshStateValue = viewModelRefreshState.get();
                }
                else {
                    refreshStateValue = 0;
                }
            }
            else {
                refreshStateValue = 0;
            }
            if ((dirtyFlags & 0x308L) != 0) {
                ObservableInt viewModelEmptyState = null;
                if (viewModel != null) {
                    // read viewModel.emptyState
                    viewModelEmptyState = viewModel.emptyState;
                }
                updateRegistration(3, viewModelEmptyState);
                if (viewModelEmptyState != null) {
                    emptyStateValue = viewModelEmptyState.get();
                }
                else {
                    emptyStateValue = 0;
                }
            }
            else {
                emptyStateValue = 0;
            }
            if (tabFlags != 0) {
                ObservableInt viewModelTab = null;
                if (viewModel != null) {
                    // read viewModel.tab
                    viewModelTab = viewModel.tabIndex;
                }
                updateRegistration(4, viewModelTab);
                int viewModelTabGet = 0;
                if (viewModelTab != null) {
                    viewModelTabGet = viewModelTab.get();
                }
                // read viewModel.tab.get() == ZtfxViewModel.TAB_ZT_0
                boolean isTabZt = viewModelTabGet == tabZt;
                if (tabFlags != 0) {
                    dirtyFlags |= isTabZt ? 0x20000L : 0x10000L;
                }
                sectionVisibility = isTabZt ? View.VISIBLE : View.GONE;
            }
            else {
                // This default is never applied, because the visibility update uses the same 0x310
                // mask that leads into the branch above.
                sectionVisibility = 0;
            }
        }
        else {
            sectionVisibility = 0;
            emptyStateValue = 0;
            ztbText = null;
            viewModelAdapterProvider = null;
            viewModelStockAdapter = null;
            refreshStateValue = 0;
            yzbText = null;
            ztdkText = null;
            zblText = null;
            formattedDate = null;
            formattedTime = null;
        }

        // Theme-map values are applied on a theme-map change or full invalidation. The three
        // radios share one background resource, and loadView also takes its style from the map.
        if ((dirtyFlags & 0x240L) != 0) {
            BindingAdapters.setBackgroundRes(this.radioOne, patternerSelectBg);
            BindingAdapters.setBackgroundRes(this.radioTwo, patternerSelectBg);
            BindingAdapters.setBackgroundRes(this.radioThree, patternerSelectBg);
            BindingAdapters.setBackgroundRes(this.layoutLeft, patternermdBg);
            this.textSummary.setTextColor(themeMapT1);
            this.refreshLayout.setBackgroundColor(themeMapB2);
            this.loadView.setBackgroundColor(themeMapB2);
            this.loadView.setStyle(styleValue);
            this.titleBar.setBackgroundColor(themeMapB6);
            this.titleBar.setTextColor(themeMapT8);
            this.textOne.setTextColor(themeMapT5);
        }
        // Static Theme values are applied only on full invalidation, along with enabling the title
        // bar's translucent status, which is set once per such pass.
        if ((dirtyFlags & 0x200L) != 0) {
            this.radioOne.setTextColor(radioSort2TextColor);
            this.radioTwo.setTextColor(radioSort1TextColor);
            this.radioThree.setTextColor(radioSort3TextColor);
            BindingAdapters.setTextColorRes(this.textTitle1, themeT3);
            BindingAdapters.setTextColorRes(this.textValue1, themeC1);
            this.textValue1.setTypeface(digtalTypeFace);
            BindingAdapters.setTextColorRes(this.textTitle2, themeT3);
            BindingAdapters.setTextColorRes(this.textValue2, themeC1);
            this.textValue2.setTypeface(digtalTypeFace);
            BindingAdapters.setTextColorRes(this.textTitle3, themeT3);
            BindingAdapters.setTextColorRes(this.textValue3, themeC1);
            this.textValue3.setTypeface(digtalTypeFace);
            BindingAdapters.setTextColorRes(this.textTitle4, themeT3);
            // textValue4 gets T1 where the other three values get C1, and its typeface is set from
            // the observable typeface further down instead of here.
            BindingAdapters.setTextColorRes(this.textValue4, themeT1);
            this.dividerTop.setBackgroundColor(themeB2);
            this.layoutDivider1.setBackgroundColor(themeB1);
            this.dividerMid.setBackgroundColor(themeL2);
            this.layoutDivider2.setBackgroundColor(themeB1);
            this.dividerBottom.setBackgroundColor(themeL2);
            this.layoutRelative.setBackgroundColor(themeB1);
            this.recyclerView.setBackgroundColor(themeB1);
            this.titleBar.setTranslucentStatusEnable(true);
            BindingAdapters.setTextColorRes(this.textTwo, timeTextColor);
        }
        // Scaled sizes are applied on a UI-scale change or full invalidation. The icon is given
        // the same width and height, keeping it square.
        if ((dirtyFlags & 0x220L) != 0) {
            DataBindingAdapters.setTextSizePx(this.radioOne, radioSort2TextSize);
            DataBindingAdapters.setTextSizePx(this.radioTwo, radioSort1TextSize);
            DataBindingAdapters.setTextSizePx(this.radioThree, radioSort3TextSize);
            DataBindingAdapters.setScaleSize(this.imageView, iconImageSize, iconImageSize);
            DataBindingAdapters.setScaleSize(this.layoutLeft, patternLayoutWidth, patternLayoutHeight);
            DataBindingAdapters.setScaleHeight(this.layoutTitleRow, layoutTitleRowHeight);
            DataBindingAdapters.setTextSizePx(this.textTitle1, textTitle1Size);
            DataBindingAdapters.setTextSizePx(this.textValue1, textValue1Size);
            DataBindingAdapters.setScaleHeight(this.layoutRow2, layoutRow2Height);
            DataBindingAdapters.setTextSizePx(this.textTitle2, textTitle2Size);
            DataBindingAdapters.setTextSizePx(this.textValue2, textValue2Size);
            DataBindingAdapters.setScaleHeight(this.layoutRow3, layoutRow3Height);
            DataBindingAdapters.setTextSizePx(this.textTitle3, textTitle3Size);
            DataBindingAdapters.setTextSizePx(this.textValue3, textValue3Size);
            DataBindingAdapters.setScaleHeight(this.layoutRow4, layoutRow4Height);
            DataBindingAdapters.setTextSizePx(this.textTitle4, textTitle4Size);
            DataBindingAdapters.setTextSizePx(this.textValue4, textValue4Size);
            DataBindingAdapters.setScaleHeight(this.dividerTop, dividerTopHeight);
            DataBindingAdapters.setTextSizePx(this.textSummary, textSummarySize);
            DataBindingAdapters.setTextSizePx(this.textOne, dateTextSize);
            DataBindingAdapters.setTextSizePx(this.textTwo, timeTextSize);
        }
        // The empty state is pushed on its own change, a view-model swap, or full invalidation.
        if ((dirtyFlags & 0x308L) != 0) {
            this.emptyView.setStat(emptyStateValue);
        }
        // Both adapters are rebound only when the view model is swapped or everything is
        // invalidated, since they are not observed.
        if ((dirtyFlags & 0x300L) != 0) {
            BindingAdapters.bindAdapterProvider(this.gridView, viewModelAdapterProvider);
            BindingAdapters.bindRecyclerProvider(this.recyclerView, viewModelStockAdapter);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            this.layoutRight.setVisibility(sectionVisibility);
        }
        // The mapping is not in field order: textValue3 shows ztdk and textValue4 shows zbl, while
        // textValue1 and textValue2 show ztb and yzb.
        if ((dirtyFlags & 0x302L) != 0) {
            TextViewBindingAdapter.setText(this.textValue1, ztbText);
            TextViewBindingAdapter.setText(this.textValue2, yzbText);
            TextViewBindingAdapter.setText(this.textValue3, ztdkText);
            TextViewBindingAdapter.setText(this.textValue4, zblText);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            this.textValue4.setTypeface(themeDigtalTypeface);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // refreshStateValue comes from the view model's contentState and falls back to 0 when
            // there is no view model.
            this.refreshLayout.setStat(refreshStateValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // Both texts come from the same time value: textOne shows the date formatted with
            // DateUtils.dateFormat, and textTwo shows the time.
            TextViewBindingAdapter.setText(this.textOne, formattedDate);
            TextViewBindingAdapter.setText(this.textTwo, formattedTime);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.time
        flag 1 (0x2L): viewModel.result
        flag 2 (0x4L): viewModel.refreshState
        flag 3 (0x8L): viewModel.emptyState
        flag 4 (0x10L): viewModel.tab
        flag 5 (0x20L): Theme.UI_SCALE
        flag 6 (0x40L): Theme.themeMap
        flag 7 (0x80L): Theme.digtalTypefaceO
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): invalidateAll
    flag mapping end*/
}
