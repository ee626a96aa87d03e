/*
 * Binds a Similar120ViewModel and three shared Theme observables (UI scale, color map, digital
 * typeface) to a pull-to-refresh screen with a scrolling head, a chart view, a horizontally
 * scrolling table and a set of labels. Each watched observable owns one bit in dirtyFlags. Its
 * change callback sets that bit, and executeBindings later takes and clears all bits, rereads only
 * the flagged sources and pushes them into the views. setModel and invalidateAll set two extra
 * bits that the masks include to force wider rereads. Flag access is synchronized on the binding,
 * but view updates are not.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.similark.views.SimilarKView;
import cn.galvizo.level2.similark.vm.Similar120ViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;

import app.binding.BindingAdapters;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adds the view-model-specific part on top of SimilarAnalysisBinding: the superclass holds the
 * shared view fields and the viewModel field, and this class adds the dividers, the range row and
 * the dirty-bit bookkeeping for 18 observable slots.
 */
public class Similar120Binding extends SimilarAnalysisBinding  {

    /**
     * No layouts are included, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the view with id llRange to slot 26 of the bindings array, which the private
     * constructor passes to the superclass as its first view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(cn.galvizo.pf.R.id.llRange, 26);
    }
    // views
    @NonNull
    private final View topDivider;
    @NonNull
    private final android.widget.LinearLayout rangeLayout;
    @NonNull
    private final android.widget.TextView rangeText;
    @NonNull
    private final View divider2;
    @NonNull
    private final View divider3;
    @NonNull
    private final View divider4;
    @NonNull
    private final View divider5;
    @NonNull
    private final android.support.constraint.ConstraintLayout contentLayout;

    /**
     * One bit per watched source: bits 0x1 through 0x20000 follow local field slots 0 to 17,
     * 0x40000 means setModel was called and 0x80000 means invalidateAll. It starts as all ones,
     * but the constructor's invalidateAll call replaces that with 0x80000 before any binding pass
     * runs.
     */
    private long dirtyFlags = -1L;
    /**
     * Collects the layout's 27 views into an array indexed by each view's assigned slot, then
     * delegates to the private constructor, which casts each slot.
     */
    public Similar120Binding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * The 18 passed up is the number of local field slots, matching ids 0 to 17 in onFieldChange
     * and updateRegistration. The array indices decide which view lands in which field, so they
     * must stay in step with the layout's slot numbering.
     */
    private Similar120Binding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 18
            , (android.widget.LinearLayout) bindings[26]
            , (cn.galvizo.widget.pullrefresh.PullRefreshLoadView) bindings[1]
            , (PullRefreshConstraintLayout) bindings[0]
            , (android.support.design.widget.AppBarLayout) bindings[3]
            , (cn.galvizo.hvscroll.scroll.CoorScrollView) bindings[2]
            , (cn.galvizo.hvscroll.SimilarHScrollHead) bindings[21]
            , (cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView) bindings[23]
            , (SimilarKView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[25]
            , (AutoShrinkTextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (AutoShrinkTextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[24]
            );
        // Keeps the views that only this class updates and clears the tag each one carried for the
        // mapBindings lookup.
        this.topDivider = (View) bindings[14];
        this.topDivider.setTag(null);
        this.rangeLayout = (android.widget.LinearLayout) bindings[15];
        this.rangeLayout.setTag(null);
        this.rangeText = (android.widget.TextView) bindings[17];
        this.rangeText.setTag(null);
        this.divider2 = (View) bindings[18];
        this.divider2.setTag(null);
        this.divider3 = (View) bindings[20];
        this.divider3.setTag(null);
        this.divider4 = (View) bindings[22];
        this.divider4.setTag(null);
        this.divider5 = (View) bindings[4];
        this.divider5.setTag(null);
        this.contentLayout = (android.support.constraint.ConstraintLayout) bindings[5];
        this.contentLayout.setTag(null);
        // Clears the same lookup tag on the views stored by the superclass.
        this.loadView.setTag(null);
        this.refreshLayout.setTag(null);
        this.appBar.setTag(null);
        this.scrollView.setTag(null);
        this.headScroll.setTag(null);
        this.hScrollList.setTag(null);
        this.kChart.setTag(null);
        this.label1.setTag(null);
        this.label2.setTag(null);
        this.label3.setTag(null);
        this.shrinkTitle.setTag(null);
        this.label4.setTag(null);
        this.label5.setTag(null);
        this.label6.setTag(null);
        this.label7.setTag(null);
        this.shrinkValue.setTag(null);
        this.label8.setTag(null);
        this.label9.setTag(null);
        // Associates this binding with the root view.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the views get colors, sizes and
        // the fixed arrow setting even before any view model is set.
        invalidateAll();
    }

    /**
     * Replaces the pending bits instead of ORing into them. Bit 0x80000 alone satisfies every mask
     * in executeBindings, so one full pass reads all sources and re-registers every listener, and
     * nothing pending is lost.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit, whether from a source change, setModel or invalidateAll, is
     * still waiting for executeBindings to clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 52, the same id setModel announces. The value is cast to
     * Similar120ViewModel, so another object type throws ClassCastException. Any other id returns
     * false, telling the caller the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (52 == variableId) {
            setModel((Similar120ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model before raising bit 0x40000, so the next pass reads the new one. That
     * bit is in every view-model mask, so the pass rereads all view-model fields and moves each
     * listener from the old model's observables to the new one's. A null model is accepted: the
     * pass unregisters those slots and binds null text, 0 ints and a null adapter.
     */
    public void setModel(@Nullable Similar120ViewModel Model) {
        this.viewModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    /**
     * Routes a change callback from the observable registered in slot localFieldId to the handler
     * that sets that slot's bit. The slot numbers are the first arguments of the
     * updateRegistration calls in executeBindings. A true result tells the base class a rebind is
     * needed, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeListFour((android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>>) object, fieldId);
            case 1 :
                return onChangeName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeValue((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeSubtitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeStat((cn.galvizo.level2.util.ObservableIntX) object, fieldId);
            case 6 :
                return onChangeAdapter((android.databinding.ObservableField<cn.galvizo.level2.similark.vm.Similar120ViewModel.SimilarTableAdapter>) object, fieldId);
            case 7 :
                return onChangeListOne((android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>>) object, fieldId);
            case 8 :
                return onChangeCounter((cn.galvizo.level2.util.ObservableIntX) object, fieldId);
            case 9 :
                return onChangeHeader((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeLabelColor((cn.galvizo.level2.util.ObservableIntX) object, fieldId);
            case 11 :
                return onChangeUiScale((android.databinding.ObservableFloat) object, fieldId);
            case 12 :
                return onChangeListThree((android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>>) object, fieldId);
            case 13 :
                return onChangeListTwo((android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>>) object, fieldId);
            case 14 :
                return onChangeThemeColors((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
            case 15 :
                return onChangeFooter((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeDigitalTypeface((android.databinding.ObservableField<android.graphics.Typeface>) object, fieldId);
            case 17 :
                return onChangeTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows one pattern: only fieldId 0, the whole-value change, sets the
     * slot's bit and returns true, and any other field id is ignored. Here bit 0x1 tracks
     * contentLiveData, the fourth list passed to bindHeadSpecs.
     */
    private boolean onChangeListFour(android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> ListFour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2, from riseLevelText, drives label8's text.
     */
    private boolean onChangeName(android.databinding.ObservableField<java.lang.String> Name, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4, from maxReturnText, drives label5's text.
     */
    private boolean onChangeValue(android.databinding.ObservableField<java.lang.String> Value, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8, from minReturnText, drives label4's text.
     */
    private boolean onChangeSubtitle(android.databinding.ObservableField<java.lang.String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10, from fallText, drives label7's text.
     */
    private boolean onChangeCode(android.databinding.ObservableField<java.lang.String> Code, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20, from loadState, drives the refresh layout's state.
     */
    private boolean onChangeStat(cn.galvizo.level2.util.ObservableIntX Stat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40, from adapterLiveData, swaps the horizontal list's adapter.
     */
    private boolean onChangeAdapter(android.databinding.ObservableField<cn.galvizo.level2.similark.vm.Similar120ViewModel.SimilarTableAdapter> Adapter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80, from headerLiveData, is the second list argument of bindHeadSpecs.
     */
    private boolean onChangeListOne(android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> ListOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100, from minReturnColor, drives label4's text color.
     */
    private boolean onChangeCounter(cn.galvizo.level2.util.ObservableIntX Counter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200, from rangeText, drives shrinkValue's text.
     */
    private boolean onChangeHeader(android.databinding.ObservableField<java.lang.String> Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400, from maxReturnColor, drives label5's text color.
     */
    private boolean onChangeLabelColor(cn.galvizo.level2.util.ObservableIntX LabelColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800, from the shared Theme.UI_SCALE, resizes text and heights.
     */
    private boolean onChangeUiScale(android.databinding.ObservableFloat UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000, from nameColumnLiveData, is the third list for bindHeadSpecs.
     */
    private boolean onChangeListThree(android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> ListThree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000, from itemsLiveData, is the first list for bindHeadSpecs.
     */
    private boolean onChangeListTwo(android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> ListTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000, from the shared Theme.colors map, recolors backgrounds and text.
     */
    private boolean onChangeThemeColors(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeColors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000, from rangeForecastLabel, drives shrinkTitle's text.
     */
    private boolean onChangeFooter(android.databinding.ObservableField<java.lang.String> Footer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000, from Theme.digtalTypefaceO, sets the typeface of label2, label4 and label5.
     */
    private boolean onChangeDigitalTypeface(android.databinding.ObservableField<android.graphics.Typeface> DigitalTypeface, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000, from riseProbLabel, drives label2's text.
     */
    private boolean onChangeTitle(android.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First it reads each source whose bits are set into locals and
     * re-registers listeners as it goes. Then it writes those locals into the views under the same
     * masks. A source whose bit is clear keeps its default local, but that local is never written,
     * because each write uses the same mask as its read.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits in one locked step means a change that lands during this
        // pass sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads the view model once, so every block in this pass sees the same instance even if
        // setModel runs meanwhile.
        Similar120ViewModel viewModel = this.viewModel;
        float uiScaleGet = 0;
        float label5TextSize = 0;
        float label3TextSize = 0;
        float contentLayoutHeight = 0;
        float label4TextSize = 0;
        float label8TextSize = 0;
        float rangeLayoutHeight = 0;
        float rangeTextSize = 0;
        float label1TextSize = 0;
        float shrinkTitleTextSize = 0;
        float label2TextSize = 0;
        float shrinkValueTextSize = 0;
        float label7TextSize = 0;
        float kChartHeight = 0;
        float label6TextSize = 0;
        float label9TextSize = 0;
        int R2B4 = 0;
        int R2B24 = 0;
        int R2B16 = 0;
        int R2C6 = 0;
        int R2L2 = 0;
        int R2style = 0;
        int R2T3 = 0;
        int R2B2 = 0;
        int R2B21 = 0;
        int R2T1 = 0;
        Typeface digitalTypeface = null;
        ArrayList<CellSpec> viewModelListOneGet = null;
        ArrayList<CellSpec> viewModelListTwoGet = null;
        ArrayList<CellSpec> viewModelListThreeGet = null;
        ArrayList<CellSpec> viewModelListFourGet = null;
        String viewModelNameGet = null;
        String viewModelValueGet = null;
        String viewModelSubtitleGet = null;
        String viewModelCodeGet = null;
        int viewModelLoadStateGet = 0;
        Similar120ViewModel.SimilarTableAdapter viewModelAdapterGet = null;
        int viewModelCounterGet = 0;
        String viewModelHeaderGet = null;
        int viewModelLabelColorGet = 0;
        String viewModelFooterGet = null;
        String viewModelTitleGet = null;

        // Mask 0x80800 is the UI scale bit plus full invalidation. The scale lives on Theme, not
        // on the view model, so a new model does not trigger this block.
        if ((dirtyFlags & 0x80800L) != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            // Registering in slot 11 routes later Theme.UI_SCALE changes to bit 0x800 through
            // onFieldChange.
            updateRegistration(11, uiScale);
            // If the observable is null, the scale stays 0 and every size computed below comes out
            // 0.
            if (uiScale != null) {
                uiScaleGet = uiScale.get();
            }
            // dimensions scaled by the current UI scale
            label5TextSize = label5.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScaleGet;
            label3TextSize = label3.getResources().getDimension(cn.galvizo.pf.R.dimen.S5) * uiScaleGet;
            contentLayoutHeight = contentLayout.getResources().getDimension(cn.galvizo.pf.R.dimen.px138) * uiScaleGet;
            label4TextSize = label4.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScaleGet;
            label8TextSize = label8.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScaleGet;
            rangeLayoutHeight = rangeLayout.getResources().getDimension(cn.galvizo.pf.R.dimen.px60) * uiScaleGet;
            rangeTextSize = rangeText.getResources().getDimension(cn.galvizo.pf.R.dimen.S6) * uiScaleGet;
            label1TextSize = label1.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScaleGet;
            shrinkTitleTextSize = shrinkTitle.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScaleGet;
            label2TextSize = label2.getResources().getDimension(cn.galvizo.pf.R.dimen.S6) * uiScaleGet;
            shrinkValueTextSize = shrinkValue.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScaleGet;
            label7TextSize = label7.getResources().getDimension(cn.galvizo.pf.R.dimen.S10) * uiScaleGet;
            // Each size is the resource dimension in pixels times the scale. For example, a
            // dimension of 200 pixels at scale 1.5 gives a 300-pixel chart height, and at scale 1
            // it stays 200.
            kChartHeight = kChart.getResources().getDimension(cn.galvizo.pf.R.dimen.px358) * uiScaleGet;
            label6TextSize = label6.getResources().getDimension(cn.galvizo.pf.R.dimen.S6) * uiScaleGet;
            // The operands are swapped here, but the float product equals the form used in the
            // other lines.
            label9TextSize = uiScaleGet * label9.getResources().getDimension(cn.galvizo.pf.R.dimen.S5);
        }
        // The color block runs only on Theme.colors changes and full invalidation. It registers
        // slot 14 so that a later replacement of the map sets bit 0x4000.
        if ((dirtyFlags & 0x84000L) != 0) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
            updateRegistration(14, themeColors);
            HashMap<String, Integer> themeColorsGet = null;
            if (themeColors != null) {
                themeColorsGet = themeColors.get();
            }
            Integer themeColorsGetB4 = null;
            Integer themeColorsGetB24 = null;
            Integer themeColorsGetB16 = null;
            Integer themeColorsGetC6 = null;
            Integer themeColorsGetL2 = null;
            Integer themeColorsGetStyle = null;
            Integer themeColorsGetT3 = null;
            Integer themeColorsGetB2 = null;
            Integer themeColorsGetB21 = null;
            Integer themeColorsGetT1 = null;
            // With no map, every key stays null. With a map that lacks a key, only that key stays
            // null.
            if (themeColorsGet != null) {
                themeColorsGetB4 = themeColorsGet.get("B4");
                themeColorsGetB24 = themeColorsGet.get("B24");
                themeColorsGetB16 = themeColorsGet.get("B16");
                themeColorsGetC6 = themeColorsGet.get("C6");
                themeColorsGetL2 = themeColorsGet.get("L2");
                themeColorsGetStyle = themeColorsGet.get("style");
                themeColorsGetT3 = themeColorsGet.get("T3");
                themeColorsGetB2 = themeColorsGet.get("B2");
                themeColorsGetB21 = themeColorsGet.get("B21");
                themeColorsGetT1 = themeColorsGet.get("T1");
            }
            // safeUnbox turns each null into 0, so an absent color key paints its views with the
            // int 0, a fully transparent color, instead of throwing.
            R2B4 = ViewDataBinding.safeUnbox(themeColorsGetB4);
            R2B24 = ViewDataBinding.safeUnbox(themeColorsGetB24);
            R2B16 = ViewDataBinding.safeUnbox(themeColorsGetB16);
            R2C6 = ViewDataBinding.safeUnbox(themeColorsGetC6);
            R2L2 = ViewDataBinding.safeUnbox(themeColorsGetL2);
            R2style = ViewDataBinding.safeUnbox(themeColorsGetStyle);
            R2T3 = ViewDataBinding.safeUnbox(themeColorsGetT3);
            R2B2 = ViewDataBinding.safeUnbox(themeColorsGetB2);
            R2B21 = ViewDataBinding.safeUnbox(themeColorsGetB21);
            R2T1 = ViewDataBinding.safeUnbox(themeColorsGetT1);
        }
        // The typeface block runs on bit 0x10000. A null observable or value leaves
        // digitalTypeface null, and setTypeface below receives it as is.
        if ((dirtyFlags & 0x90000L) != 0) {
            ObservableField<Typeface> digtalTypefaceO = Theme.digtalTypefaceO;
            updateRegistration(16, digtalTypefaceO);
            if (digtalTypefaceO != null) {
                digitalTypeface = digtalTypefaceO.get();
            }
        }
        // Mask 0xeb7ff covers every view-model bit plus setModel and invalidation. It leaves out
        // the three Theme bits 0x800, 0x4000 and 0x10000, so a pure theme change skips all
        // view-model reads.
        if ((dirtyFlags & 0xeb7ffL) != 0) {
            // The four lists share one mask, 0xc3081, because bindHeadSpecs needs all of them
            // together, so a change to any one list rereads all four.
            if ((dirtyFlags & 0xc3081L) != 0) {
                ObservableField<ArrayList<CellSpec>> viewModelListFour = null;
                ObservableField<ArrayList<CellSpec>> viewModelListOne = null;
                ObservableField<ArrayList<CellSpec>> viewModelListThree = null;
                ObservableField<ArrayList<CellSpec>> viewModelListTwo = null;
                if (viewModel != null) {
                    viewModelListFour = viewModel.contentLiveData;
                    viewModelListOne = viewModel.headerLiveData;
                    viewModelListThree = viewModel.nameColumnLiveData;
                    viewModelListTwo = viewModel.itemsLiveData;
                }
                // updateRegistration runs even when the field is null, so a swapped or null view
                // model drops the listener left on the old model's observable instead of keeping
                // it.
                updateRegistration(0, viewModelListFour);
                updateRegistration(7, viewModelListOne);
                updateRegistration(12, viewModelListThree);
                updateRegistration(13, viewModelListTwo);
                if (viewModelListFour != null) {
                    viewModelListFourGet = viewModelListFour.get();
                }
                if (viewModelListOne != null) {
                    viewModelListOneGet = viewModelListOne.get();
                }
                if (viewModelListThree != null) {
                    viewModelListThreeGet = viewModelListThree.get();
                }
                if (viewModelListTwo != null) {
                    viewModelListTwoGet = viewModelListTwo.get();
                }
            }
            // Each block below reads one view-model field under its own bit plus 0xc0000 (setModel
            // and invalidation). With a null model or a null field, the local keeps its default of
            // null or 0.
            if ((dirtyFlags & 0xc0002L) != 0) {
                ObservableField<String> viewModelName = null;
                if (viewModel != null) {
                    viewModelName = viewModel.riseLevelText;
                }
                updateRegistration(1, viewModelName);
                if (viewModelName != null) {
                    viewModelNameGet = viewModelName.get();
                }
            }
            if ((dirtyFlags & 0xc0004L) != 0) {
                ObservableField<String> viewModelValue = null;
                if (viewModel != null) {
                    viewModelValue = viewModel.maxReturnText;
                }
                updateRegistration(2, viewModelValue);
                if (viewModelValue != null) {
                    viewModelValueGet = viewModelValue.get();
                }
            }
            if ((dirtyFlags & 0xc0008L) != 0) {
                ObservableField<String> viewModelSubtitle = null;
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.minReturnText;
                }
                updateRegistration(3, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
            }
            if ((dirtyFlags & 0xc0010L) != 0) {
                ObservableField<String> viewModelCode = null;
                if (viewModel != null) {
                    viewModelCode = viewModel.fallText;
                }
                updateRegistration(4, viewModelCode);
                if (viewModelCode != null) {
                    viewModelCodeGet = viewModelCode.get();
                }
            }
            // loadState is registered in slot 5, whose handler is onChangeStat.
            if ((dirtyFlags & 0xc0020L) != 0) {
                ObservableInt viewModelLoadState = null;
                if (viewModel != null) {
                    viewModelLoadState = viewModel.loadState;
                }
                updateRegistration(5, viewModelLoadState);
                if (viewModelLoadState != null) {
                    viewModelLoadStateGet = viewModelLoadState.get();
                }
            }
            if ((dirtyFlags & 0xc0040L) != 0) {
                ObservableField<Similar120ViewModel.SimilarTableAdapter> viewModelAdapter = null;
                if (viewModel != null) {
                    viewModelAdapter = viewModel.adapterLiveData;
                }
                updateRegistration(6, viewModelAdapter);
                if (viewModelAdapter != null) {
                    viewModelAdapterGet = viewModelAdapter.get();
                }
            }
            // minReturnColor feeds the local named viewModelCounterGet, which colors label4 below.
            if ((dirtyFlags & 0xc0100L) != 0) {
                ObservableInt viewModelCounter = null;
                if (viewModel != null) {
                    viewModelCounter = viewModel.minReturnColor;
                }
                updateRegistration(8, viewModelCounter);
                if (viewModelCounter != null) {
                    viewModelCounterGet = viewModelCounter.get();
                }
            }
            if ((dirtyFlags & 0xc0200L) != 0) {
                ObservableField<String> viewModelHeader = null;
                if (viewModel != null) {
                    viewModelHeader = viewModel.rangeText;
                }
                updateRegistration(9, viewModelHeader);
                if (viewModelHeader != null) {
                    viewModelHeaderGet = viewModelHeader.get();
                }
            }
            // Likewise, maxReturnColor feeds viewModelLabelColorGet, which colors label5.
            if ((dirtyFlags & 0xc0400L) != 0) {
                ObservableInt viewModelLabelColor = null;
                if (viewModel != null) {
                    viewModelLabelColor = viewModel.maxReturnColor;
                }
                updateRegistration(10, viewModelLabelColor);
                if (viewModelLabelColor != null) {
                    viewModelLabelColorGet = viewModelLabelColor.get();
                }
            }
            if ((dirtyFlags & 0xc8000L) != 0) {
                ObservableField<String> viewModelFooter = null;
                if (viewModel != null) {
                    viewModelFooter = viewModel.rangeForecastLabel;
                }
                updateRegistration(15, viewModelFooter);
                if (viewModelFooter != null) {
                    viewModelFooterGet = viewModelFooter.get();
                }
            }
            if ((dirtyFlags & 0xe0000L) != 0) {
                ObservableField<String> viewModelTitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.riseProbLabel;
                }
                updateRegistration(17, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
        }

        // Applies all theme colors together: L2 for every divider, B2 for the refresh layout,
        // loader and app bar, T3 for most labels, C6 for label2 and label8, and T1 for label7.
        // label4 and label5 are left out because their colors come from the view model.
        if ((dirtyFlags & 0x84000L) != 0) {
            this.topDivider.setBackgroundColor(R2L2);
            this.rangeLayout.setBackgroundColor(R2B4);
            this.rangeText.setTextColor(R2T3);
            this.divider2.setBackgroundColor(R2L2);
            this.divider3.setBackgroundColor(R2L2);
            this.divider4.setBackgroundColor(R2L2);
            this.divider5.setBackgroundColor(R2L2);
            this.contentLayout.setBackgroundColor(R2B16);
            this.loadView.setBackgroundColor(R2B2);
            // The style entry from the same color map is passed to loadView as its style value.
            this.loadView.setStyle(R2style);
            this.refreshLayout.setBackgroundColor(R2B2);
            this.appBar.setBackgroundColor(R2B2);
            this.headScroll.setBackgroundColor(R2B21);
            this.kChart.setBackgroundColor(R2B24);
            this.label1.setTextColor(R2T3);
            this.label2.setTextColor(R2C6);
            this.label3.setTextColor(R2T3);
            this.shrinkTitle.setTextColor(R2T3);
            this.label6.setTextColor(R2T3);
            this.label7.setTextColor(R2T1);
            this.shrinkValue.setTextColor(R2T3);
            this.label8.setTextColor(R2C6);
            this.label9.setTextColor(R2T3);
        }
        // Applies the scaled heights to the range row, content layout and chart, and scaled text
        // sizes to every label. The two AutoShrinkTextView fields take the size through their own
        // setTextSizePx instead of the DataBindingAdapters helper.
        if ((dirtyFlags & 0x80800L) != 0) {
            DataBindingAdapters.setScaleHeight(this.rangeLayout, rangeLayoutHeight);
            DataBindingAdapters.setTextSizePx(this.rangeText, rangeTextSize);
            DataBindingAdapters.setScaleHeight(this.contentLayout, contentLayoutHeight);
            DataBindingAdapters.setScaleHeight(this.kChart, kChartHeight);
            DataBindingAdapters.setTextSizePx(this.label1, label1TextSize);
            DataBindingAdapters.setTextSizePx(this.label2, label2TextSize);
            DataBindingAdapters.setTextSizePx(this.label3, label3TextSize);
            this.shrinkTitle.setTextSizePx(shrinkTitleTextSize);
            DataBindingAdapters.setTextSizePx(this.label4, label4TextSize);
            DataBindingAdapters.setTextSizePx(this.label5, label5TextSize);
            DataBindingAdapters.setTextSizePx(this.label6, label6TextSize);
            DataBindingAdapters.setTextSizePx(this.label7, label7TextSize);
            this.shrinkValue.setTextSizePx(shrinkValueTextSize);
            DataBindingAdapters.setTextSizePx(this.label8, label8TextSize);
            DataBindingAdapters.setTextSizePx(this.label9, label9TextSize);
        }
        // Passes the load state to the refresh layout, or 0 when the model or loadState is null.
        if ((dirtyFlags & 0xc0020L) != 0) {
            this.refreshLayout.setStat(viewModelLoadStateGet);
        }
        if ((dirtyFlags & 0xc3081L) != 0) {
            // The head's name cells (two) before its field headers (one), as the rows' name column
            // (three) stands before their values (four), whichever of them changed.
            BindingAdapters.bindHeadSpecs(this.scrollView, viewModelListTwoGet, viewModelListOneGet, viewModelListThreeGet, viewModelListFourGet);
        }
        // Runs only when bit 0x80000 is set, which only invalidateAll does. No observable in this
        // binding re-enables the arrow.
        if ((dirtyFlags & 0x80000L) != 0) {
            this.headScroll.setRightArrowEnable(false);
        }
        // Sets the adapter held by adapterLiveData, or null when the model or the field is null.
        if ((dirtyFlags & 0xc0040L) != 0) {
            this.hScrollList.setAdapter(viewModelAdapterGet);
        }
        // riseProbLabel's text goes to label2, which also gets the digital typeface and color C6
        // elsewhere in this pass.
        if ((dirtyFlags & 0xe0000L) != 0) {
            TextViewBindingAdapter.setText(this.label2, viewModelTitleGet);
        }
        // Only label2, label4 and label5 receive the digital typeface, and the other labels keep
        // whatever they had.
        if ((dirtyFlags & 0x90000L) != 0) {
            this.label2.setTypeface(digitalTypeface);
            this.label4.setTypeface(digitalTypeface);
            this.label5.setTypeface(digitalTypeface);
        }
        if ((dirtyFlags & 0xc8000L) != 0) {
            TextViewBindingAdapter.setText(this.shrinkTitle, viewModelFooterGet);
        }
        if ((dirtyFlags & 0xc0008L) != 0) {
            TextViewBindingAdapter.setText(this.label4, viewModelSubtitleGet);
        }
        // The int from minReturnColor goes unchanged to BindingAdapters.setTextColorRes, and it is
        // 0 when the model or the field is null.
        if ((dirtyFlags & 0xc0100L) != 0) {
            BindingAdapters.setTextColorRes(this.label4, viewModelCounterGet);
        }
        if ((dirtyFlags & 0xc0004L) != 0) {
            TextViewBindingAdapter.setText(this.label5, viewModelValueGet);
        }
        if ((dirtyFlags & 0xc0400L) != 0) {
            BindingAdapters.setTextColorRes(this.label5, viewModelLabelColorGet);
        }
        if ((dirtyFlags & 0xc0010L) != 0) {
            TextViewBindingAdapter.setText(this.label7, viewModelCodeGet);
        }
        // rangeText's value fills shrinkValue, while rangeForecastLabel fills shrinkTitle above.
        if ((dirtyFlags & 0xc0200L) != 0) {
            TextViewBindingAdapter.setText(this.shrinkValue, viewModelHeaderGet);
        }
        // riseLevelText is the last text written, into label8, which keeps theme color C6.
        if ((dirtyFlags & 0xc0002L) != 0) {
            TextViewBindingAdapter.setText(this.label8, viewModelNameGet);
        }
    }
}
