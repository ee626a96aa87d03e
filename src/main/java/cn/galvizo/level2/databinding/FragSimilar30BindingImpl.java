package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.SimilarHScrollHead;
import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.CoorScrollView;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.similark.views.SimilarKView;
import cn.galvizo.level2.similark.vm.Similar30ViewModel;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import app.binding.BindingAdapters;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;
import app.binding.BindingAdapters;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Binds the similar-K layout to a Similar30ViewModel. Each observable gets a dirty bit, and a
 * rebind touches only the views whose bits are set. Bits 0-17 are the observables, bit 18
 * (0x40000) is the model and bit 19 (0x80000) is a full invalidation.
 */
public class FragSimilar30BindingImpl extends Similar30Binding{

    /**
     * This layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only llRange is found by id, at slot 26. Every other view in the binding array is found by
     * its layout tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(cn.galvizo.pf.R.id.llRange, 26);
    }
    // views
    @NonNull
    private final android.view.View viewDividerTop;
    @NonNull
    private final android.widget.LinearLayout llRangeContainer;
    @NonNull
    private final android.widget.TextView tvRangeTitle;
    @NonNull
    private final android.view.View viewDividerOne;
    @NonNull
    private final android.view.View viewDividerTwo;
    @NonNull
    private final android.view.View viewDividerThree;
    @NonNull
    private final android.view.View viewDividerFour;
    @NonNull
    private final android.support.constraint.ConstraintLayout clChartContainer;

    /**
     * 27 slots, so the view indexes used below run 0 to 26. The highest is 26, for llRange.
     */
    public FragSimilar30BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private FragSimilar30BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 18 is the number of local observable ids. It must match onFieldChange cases 0-17 and
        // the ids passed to updateRegistration. Each array index must match the view's position in
        // the layout, or the casts fail.
        super(bindingComponent, root, 18, (LinearLayout) bindings[26], (PullRefreshLoadView) bindings[1], (PullRefreshConstraintLayout) bindings[0],
                (AppBarLayout) bindings[3], (CoorScrollView) bindings[2], (SimilarHScrollHead) bindings[21], (HScrollRecyclerView) bindings[23],
                (SimilarKView) bindings[19], (TextView) bindings[12], (TextView) bindings[7], (TextView) bindings[25],
                (AutoShrinkTextView) bindings[9], (TextView) bindings[11], (TextView) bindings[13], (TextView) bindings[16], (TextView) bindings[6],
                (AutoShrinkTextView) bindings[8], (TextView) bindings[10], (TextView) bindings[24]);
        viewDividerTop = (View) bindings[14];
        // The tag was only needed to find the view in the binding array. It is cleared once the
        // reference is held.
        viewDividerTop.setTag(null);
        llRangeContainer = (LinearLayout) bindings[15];
        llRangeContainer.setTag(null);
        tvRangeTitle = (TextView) bindings[17];
        tvRangeTitle.setTag(null);
        viewDividerOne = (View) bindings[18];
        viewDividerOne.setTag(null);
        viewDividerTwo = (View) bindings[20];
        viewDividerTwo.setTag(null);
        viewDividerThree = (View) bindings[22];
        viewDividerThree.setTag(null);
        viewDividerFour = (View) bindings[4];
        viewDividerFour.setTag(null);
        clChartContainer = (ConstraintLayout) bindings[5];
        clChartContainer.setTag(null);
        loadView.setTag(null);
        refreshLayout.setTag(null);
        appBar.setTag(null);
        scrollView.setTag(null);
        headView.setTag(null);
        recyclerView.setTag(null);
        simK.setTag(null);
        seventhText.setTag(null);
        secondText.setTag(null);
        secondShrinkText.setTag(null);
        fourthText.setTag(null);
        sixthText.setTag(null);
        eighthText.setTag(null);
        ninthText.setTag(null);
        firstText.setTag(null);
        thirdText.setTag(null);
        fifthText.setTag(null);
        firstShrinkText.setTag(null);
        // Ties the root view to this binding so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first full bind. Until it runs, every view keeps its layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. It replaces the all-ones starting value with bit
                // 19 alone, which is enough because every block's mask in executeBindings includes
                // 0x80000.
                mDirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending means any dirty bit is set, including bits set while a bind is under way.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeListH((android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>>) object, fieldId);
            case 1 :
                return onChangeValueB((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeValueC((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeSubtitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeTitleText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeStat((cn.galvizo.level2.util.ObservableIntX) object, fieldId);
            case 6 :
                return onChangeAdapterItems((android.databinding.ObservableField<cn.galvizo.level2.similark.vm.Similar30ViewModel.SimilarTableAdapter>) object, fieldId);
            case 7 :
                return onChangeListD((android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>>) object, fieldId);
            case 8 :
                return onChangeSelectedIndex((cn.galvizo.level2.util.ObservableIntX) object, fieldId);
            case 9 :
                return onChangeValueA((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeHighlightIndex((cn.galvizo.level2.util.ObservableIntX) object, fieldId);
            case 11 :
                return onChangeUiScale((android.databinding.ObservableFloat) object, fieldId);
            case 12 :
                return onChangeListG((android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>>) object, fieldId);
            case 13 :
                return onChangeListF((android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>>) object, fieldId);
            case 14 :
                return onChangeThemeMap((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
            case 15 :
                return onChangeLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeDigitalTypeface((android.databinding.ObservableField<android.graphics.Typeface>) object, fieldId);
            case 17 :
                return onChangeNote((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-object change, marks the bit dirty and returns true to request a
     * rebind. Other property ids are ignored. Every onChange method below follows this pattern
     * with its own bit.
     */
    private boolean onChangeListH(android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> ListH, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeValueB(android.databinding.ObservableField<java.lang.String> ValueB, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeValueC(android.databinding.ObservableField<java.lang.String> ValueC, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(android.databinding.ObservableField<java.lang.String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleText(android.databinding.ObservableField<java.lang.String> TitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStat(cn.galvizo.level2.util.ObservableIntX Stat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdapterItems(android.databinding.ObservableField<cn.galvizo.level2.similark.vm.Similar30ViewModel.SimilarTableAdapter> AdapterItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListD(android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> ListD, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedIndex(cn.galvizo.level2.util.ObservableIntX SelectedIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeValueA(android.databinding.ObservableField<java.lang.String> ValueA, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHighlightIndex(cn.galvizo.level2.util.ObservableIntX HighlightIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiScale(android.databinding.ObservableFloat UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListG(android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> ListG, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListF(android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> ListF, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThemeMap(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabel(android.databinding.ObservableField<java.lang.String> Label, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDigitalTypeface(android.databinding.ObservableField<android.graphics.Typeface> DigitalTypeface, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNote(android.databinding.ObservableField<java.lang.String> Note, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (52 == variableId) {
            setModel((cn.galvizo.level2.similark.vm.Similar30ViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null model is allowed. The next bind then clears every model registration and writes null
     * or 0 into each model-driven view.
     */
    public void setModel(@Nullable cn.galvizo.level2.similark.vm.Similar30ViewModel Model) {
        this.viewModel = Model;
        synchronized(this) {
            // Bit 18 is in every model-field mask, so every model value is reread. It is not in
            // the UI_SCALE, theme map or typeface masks, so a new model never reapplies theme
            // values.
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(52);
        // The model is stored before the rebind is requested, so executeBindings reads the new
        // one.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives during binding
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.galvizo.level2.similark.vm.Similar30ViewModel model = viewModel;

        // sizes scaled by Theme.UI_SCALE
        long uiScaleDirty = dirtyFlags & 0x80800L;
        // The mask 0x80800 is bit 11 (UI_SCALE) plus bit 19. If Theme.UI_SCALE is null, uiScale
        // stays 0 and every size and height below becomes 0.
        float uiScale = 0.0F;
        float eighthTextSize = 0.0F;
        float eleventhTextSize = 0.0F;
        float chartContainerHeight = 0.0F;
        float sixthTextSize = 0.0F;
        float fifthTextSize = 0.0F;
        float rangeContainerHeight = 0.0F;
        float rangeTitleSize = 0.0F;
        float seventhTextSize = 0.0F;
        float fourthTextSize = 0.0F;
        float secondTextSize = 0.0F;
        float thirdTextSize = 0.0F;
        float firstTextSize = 0.0F;
        float kViewHeight = 0.0F;
        float ninthTextSize = 0.0F;
        float tenthTextSize = 0.0F;
        if (uiScaleDirty != 0) {
            ObservableFloat uiScaleField = Theme.UI_SCALE;
            updateRegistration(11, uiScaleField);
            if (uiScaleField != null) {
                uiScale = uiScaleField.get();
            }
            // Each size is the dimension in pixels times the scale. For example, a 40px dimension
            // at scale 1.25 gives 50px.
            eighthTextSize = eighthText.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScale;
            eleventhTextSize = secondShrinkText.getResources().getDimension(cn.galvizo.pf.R.dimen.S5) * uiScale;
            chartContainerHeight = clChartContainer.getResources().getDimension(cn.galvizo.pf.R.dimen.px138) * uiScale;
            sixthTextSize = sixthText.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScale;
            fifthTextSize = fifthText.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScale;
            rangeContainerHeight = llRangeContainer.getResources().getDimension(cn.galvizo.pf.R.dimen.px60) * uiScale;
            rangeTitleSize = tvRangeTitle.getResources().getDimension(cn.galvizo.pf.R.dimen.S6) * uiScale;
            seventhTextSize = seventhText.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScale;
            fourthTextSize = fourthText.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScale;
            secondTextSize = secondText.getResources().getDimension(cn.galvizo.pf.R.dimen.S6) * uiScale;
            thirdTextSize = thirdText.getResources().getDimension(cn.galvizo.pf.R.dimen.S8) * uiScale;
            firstTextSize = firstText.getResources().getDimension(cn.galvizo.pf.R.dimen.S10) * uiScale;
            kViewHeight = simK.getResources().getDimension(cn.galvizo.pf.R.dimen.px358) * uiScale;
            ninthTextSize = ninthText.getResources().getDimension(cn.galvizo.pf.R.dimen.S6) * uiScale;
            // The operands are in the other order, but the product is the same.
            tenthTextSize = uiScale * firstShrinkText.getResources().getDimension(cn.galvizo.pf.R.dimen.S5);
        }

        // colors and load view style from the theme map
        long themeMapDirty = dirtyFlags & 0x84000L;
        // The mask 0x84000 is bit 14 (theme map) plus bit 19. These defaults are what reaches the
        // views when the map or a key is missing.
        int colorB4 = 0;
        int colorB24 = 0;
        int colorB16 = 0;
        int colorC6 = 0;
        int colorL2 = 0;
        int loadStyle = 0;
        int colorT3 = 0;
        int colorB2 = 0;
        int colorB21 = 0;
        int colorT1 = 0;
        if (themeMapDirty != 0) {
            ObservableField<HashMap<String, Integer>> themeMapField = Theme.themeMap;
            updateRegistration(14, themeMapField);
            HashMap<String, Integer> themeMap = null;
            if (themeMapField != null) {
                themeMap = themeMapField.get();
            }
            Integer valueB4 = null;
            Integer valueB24 = null;
            Integer valueB16 = null;
            Integer valueC6 = null;
            Integer valueL2 = null;
            Integer valueStyle = null;
            Integer valueT3 = null;
            Integer valueB2 = null;
            Integer valueB21 = null;
            Integer valueT1 = null;
            if (themeMap != null) {
                valueB4 = themeMap.get("B4");
                valueB24 = themeMap.get("B24");
                valueB16 = themeMap.get("B16");
                valueC6 = themeMap.get("C6");
                valueL2 = themeMap.get("L2");
                valueStyle = themeMap.get("style");
                valueT3 = themeMap.get("T3");
                valueB2 = themeMap.get("B2");
                valueB21 = themeMap.get("B21");
                valueT1 = themeMap.get("T1");
            }
            // safeUnbox turns a null Integer into 0. A null map or a missing key therefore gives
            // color 0, which is fully transparent, and load style 0.
            colorB4 = ViewDataBinding.safeUnbox(valueB4);
            colorB24 = ViewDataBinding.safeUnbox(valueB24);
            colorB16 = ViewDataBinding.safeUnbox(valueB16);
            colorC6 = ViewDataBinding.safeUnbox(valueC6);
            colorL2 = ViewDataBinding.safeUnbox(valueL2);
            loadStyle = ViewDataBinding.safeUnbox(valueStyle);
            colorT3 = ViewDataBinding.safeUnbox(valueT3);
            colorB2 = ViewDataBinding.safeUnbox(valueB2);
            colorB21 = ViewDataBinding.safeUnbox(valueB21);
            colorT1 = ViewDataBinding.safeUnbox(valueT1);
        }

        // The mask 0x90000 is bit 16 (typeface) plus bit 19. The typeface stays null if
        // Theme.digtalTypefaceO is null.
        long typefaceDirty = dirtyFlags & 0x90000L;
        Typeface typeface = null;
        if (typefaceDirty != 0) {
            ObservableField<Typeface> digtalTypefaceO = Theme.digtalTypefaceO;
            updateRegistration(16, digtalTypefaceO);
            if (digtalTypefaceO != null) {
                typeface = digtalTypefaceO.get();
            }
        }

        // These defaults are kept when the model is null or a field is absent, and they are
        // written to the views as they are.
        ArrayList<CellSpec> listD = null;
        ArrayList<CellSpec> listF = null;
        ArrayList<CellSpec> listG = null;
        ArrayList<CellSpec> listH = null;
        String valueB = null;
        String valueC = null;
        String subtitle = null;
        String titleText = null;
        String valueA = null;
        String label = null;
        String note = null;
        int stat = 0;
        int selectedIndex = 0;
        int highlightIndex = 0;
        Similar30ViewModel.SimilarTableAdapter adapterItems = null;
        // 0xeb7ff is the union of every model-field mask. It leaves out bits 11, 14 and 16, so a
        // change to the theme alone skips all model reads.
        if ((dirtyFlags & 0xeb7ffL) != 0) {
            // All four lists share one mask because bindHeadSpecs takes them together. A change to
            // any one of them rereads all four.
            if ((dirtyFlags & 0xc3081L) != 0) {
                ObservableField<ArrayList<CellSpec>> listHField = null;
                ObservableField<ArrayList<CellSpec>> listDField = null;
                ObservableField<ArrayList<CellSpec>> listGField = null;
                ObservableField<ArrayList<CellSpec>> listFField = null;
                // With a null model, each field stays null and updateRegistration(…, null) drops
                // the earlier listener.
                if (model != null) {
                    listHField = model.valueColumn;
                    listDField = model.headerRow;
                    listGField = model.leftColumn;
                    listFField = model.subHeaderRow;
                }
                // These ids must equal the onFieldChange cases for each list. A mismatch would
                // route a change to the wrong handler or drop it.
                updateRegistration(0, listHField);
                updateRegistration(7, listDField);
                updateRegistration(12, listGField);
                updateRegistration(13, listFField);
                listH = listHField != null ? listHField.get() : null;
                listD = listDField != null ? listDField.get() : null;
                listG = listGField != null ? listGField.get() : null;
                listF = listFField != null ? listFField.get() : null;
            }
            // Each field mask is its own bit plus 0x40000 and 0x80000. For valueB, that is 0x2 |
            // 0xc0000 = 0xc0002.
            if ((dirtyFlags & 0xc0002L) != 0) {
                ObservableField<String> valueBField = model != null ? model.minReturnText : null;
                updateRegistration(1, valueBField);
                if (valueBField != null) {
                    valueB = valueBField.get();
                }
            }
            if ((dirtyFlags & 0xc0004L) != 0) {
                ObservableField<String> valueCField = model != null ? model.maxReturnText : null;
                updateRegistration(2, valueCField);
                if (valueCField != null) {
                    valueC = valueCField.get();
                }
            }
            if ((dirtyFlags & 0xc0008L) != 0) {
                ObservableField<String> subtitleField = model != null ? model.descText : null;
                updateRegistration(3, subtitleField);
                if (subtitleField != null) {
                    subtitle = subtitleField.get();
                }
            }
            if ((dirtyFlags & 0xc0010L) != 0) {
                ObservableField<String> titleTextField = model != null ? model.titleText : null;
                updateRegistration(4, titleTextField);
                if (titleTextField != null) {
                    titleText = titleTextField.get();
                }
            }
            if ((dirtyFlags & 0xc0020L) != 0) {
                // If the model or the field is null, stat stays 0 and refreshLayout.setStat
                // receives 0.
                ObservableInt statField = model != null ? model.loadState : null;
                updateRegistration(5, statField);
                if (statField != null) {
                    stat = statField.get();
                }
            }
            if ((dirtyFlags & 0xc0040L) != 0) {
                ObservableField<Similar30ViewModel.SimilarTableAdapter> adapterItemsField = model != null ? model.adapter : null;
                updateRegistration(6, adapterItemsField);
                if (adapterItemsField != null) {
                    adapterItems = adapterItemsField.get();
                }
            }
            if ((dirtyFlags & 0xc0100L) != 0) {
                ObservableInt selectedIndexField = model != null ? model.minColor : null;
                updateRegistration(8, selectedIndexField);
                if (selectedIndexField != null) {
                    selectedIndex = selectedIndexField.get();
                }
            }
            if ((dirtyFlags & 0xc0200L) != 0) {
                ObservableField<String> valueAField = model != null ? model.riseProbabilityText : null;
                updateRegistration(9, valueAField);
                if (valueAField != null) {
                    valueA = valueAField.get();
                }
            }
            if ((dirtyFlags & 0xc0400L) != 0) {
                ObservableInt highlightIndexField = model != null ? model.maxColor : null;
                updateRegistration(10, highlightIndexField);
                if (highlightIndexField != null) {
                    highlightIndex = highlightIndexField.get();
                }
            }
            if ((dirtyFlags & 0xc8000L) != 0) {
                ObservableField<String> labelField = model != null ? model.riseLabel : null;
                updateRegistration(15, labelField);
                if (labelField != null) {
                    label = labelField.get();
                }
            }
            // 0xe0000 is bit 17 (note) plus the model and full-invalidation bits.
            if ((dirtyFlags & 0xe0000L) != 0) {
                ObservableField<String> noteField = model != null ? model.rangeLabel : null;
                updateRegistration(17, noteField);
                if (noteField != null) {
                    note = noteField.get();
                }
            }
        }

        // Views are only written after every value has been read. Each write repeats the same mask
        // as its read, so a value is never written unless it was read in this pass.
        if (themeMapDirty != 0) {
            viewDividerTop.setBackgroundColor(colorL2);
            llRangeContainer.setBackgroundColor(colorB4);
            tvRangeTitle.setTextColor(colorT3);
            viewDividerOne.setBackgroundColor(colorL2);
            viewDividerTwo.setBackgroundColor(colorL2);
            viewDividerThree.setBackgroundColor(colorL2);
            viewDividerFour.setBackgroundColor(colorL2);
            clChartContainer.setBackgroundColor(colorB16);
            // loadView is the only view that takes the "style" entry. It and the two layouts
            // around it share color B2.
            this.loadView.setBackgroundColor(colorB2);
            this.loadView.setStyle(loadStyle);
            refreshLayout.setBackgroundColor(colorB2);
            appBar.setBackgroundColor(colorB2);
            headView.setBackgroundColor(colorB21);
            simK.setBackgroundColor(colorB24);
            seventhText.setTextColor(colorT3);
            secondText.setTextColor(colorC6);
            secondShrinkText.setTextColor(colorT3);
            fourthText.setTextColor(colorT3);
            ninthText.setTextColor(colorT3);
            firstText.setTextColor(colorT1);
            thirdText.setTextColor(colorT3);
            fifthText.setTextColor(colorC6);
            firstShrinkText.setTextColor(colorT3);
        }
        // Heights go through BindingAdapters.setHeight as floats of pixels. Text sizes are set
        // in pixels, so they are not scaled a second time by density.
        if (uiScaleDirty != 0) {
            BindingAdapters.setHeight(llRangeContainer, rangeContainerHeight);
            BindingAdapters.setTextSizePx(tvRangeTitle, rangeTitleSize);
            BindingAdapters.setHeight(clChartContainer, chartContainerHeight);
            BindingAdapters.setHeight(simK, kViewHeight);
            BindingAdapters.setTextSizePx(seventhText, seventhTextSize);
            BindingAdapters.setTextSizePx(secondText, secondTextSize);
            BindingAdapters.setTextSizePx(secondShrinkText, eleventhTextSize);
            BindingAdapters.setTextSizePx(fourthText, fourthTextSize);
            BindingAdapters.setTextSizePx(sixthText, sixthTextSize);
            BindingAdapters.setTextSizePx(eighthText, eighthTextSize);
            BindingAdapters.setTextSizePx(ninthText, ninthTextSize);
            BindingAdapters.setTextSizePx(firstText, firstTextSize);
            BindingAdapters.setTextSizePx(thirdText, thirdTextSize);
            BindingAdapters.setTextSizePx(fifthText, fifthTextSize);
            BindingAdapters.setTextSizePx(firstShrinkText, tenthTextSize);
        }
        if ((dirtyFlags & 0xc0020L) != 0) {
            refreshLayout.setStat(stat);
        }
        // The four lists go to scrollView as one call, in the order D, F, G, H.
        if ((dirtyFlags & 0xc3081L) != 0) {
            BindingAdapters.bindHeadSpecs(scrollView, listD, listF, listG, listH);
        }
        // This runs only on a full invalidation. It is a constant and is not reapplied when the
        // model or any field changes.
        if ((0x80000L & dirtyFlags) != 0) {
            headView.setRightArrowEnable(false);
        }
        if ((dirtyFlags & 0xc0040L) != 0) {
            recyclerView.setAdapter(adapterItems);
        }
        // Only secondText, sixthText and eighthText take the shared typeface.
        if (typefaceDirty != 0) {
            secondText.setTypeface(typeface);
            sixthText.setTypeface(typeface);
            eighthText.setTypeface(typeface);
        }
        // The note text goes to secondText. Which text view a field drives follows the layout, not
        // the order of the flags.
        if ((dirtyFlags & 0xe0000L) != 0) {
            TextViewBindingAdapter.setText(secondText, note);
        }
        if ((dirtyFlags & 0xc8000L) != 0) {
            TextViewBindingAdapter.setText(fourthText, label);
        }
        if ((dirtyFlags & 0xc0008L) != 0) {
            TextViewBindingAdapter.setText(sixthText, subtitle);
        }
        // sixthText's text (bit 3) and its color state (bit 8) have separate bits, so each updates
        // without rereading the other.
        if ((dirtyFlags & 0xc0100L) != 0) {
            BindingAdapters.setTextColorState(sixthText, selectedIndex);
        }
        if ((dirtyFlags & 0xc0004L) != 0) {
            TextViewBindingAdapter.setText(eighthText, valueC);
        }
        // eighthText's color state follows highlightIndex (bit 10), independent of its text, which
        // comes from valueC (bit 2).
        if ((dirtyFlags & 0xc0400L) != 0) {
            BindingAdapters.setTextColorState(eighthText, highlightIndex);
        }
        if ((dirtyFlags & 0xc0010L) != 0) {
            TextViewBindingAdapter.setText(firstText, titleText);
        }
        if ((dirtyFlags & 0xc0200L) != 0) {
            TextViewBindingAdapter.setText(thirdText, valueA);
        }
        if ((dirtyFlags & 0xc0002L) != 0) {
            TextViewBindingAdapter.setText(fifthText, valueB);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): ListH
        flag 1 (0x2L): ValueB
        flag 2 (0x4L): ValueC
        flag 3 (0x8L): Subtitle
        flag 4 (0x10L): TitleText
        flag 5 (0x20L): Stat
        flag 6 (0x40L): AdapterItems
        flag 7 (0x80L): ListD
        flag 8 (0x100L): SelectedIndex
        flag 9 (0x200L): ValueA
        flag 10 (0x400L): HighlightIndex
        flag 11 (0x800L): UiScale
        flag 12 (0x1000L): ListG
        flag 13 (0x2000L): ListF
        flag 14 (0x4000L): ThemeMap
        flag 15 (0x8000L): Label
        flag 16 (0x10000L): DigitalTypeface
        flag 17 (0x20000L): Note
        flag 18 (0x40000L): model
        flag 19 (0x80000L): null
    flag mapping end*/
}
