/*
 * Binds one list row from a BkzjViewModel.BkItem. Its titles, stockNames, Goods code and name, and
 * three column values go into eleven TextViews; a shared UI scale sets their sizes and shared
 * theme observables set their colors and typeface. Setters and observable callbacks only set bits
 * in dirtyFlags and request a rebind. executeBindings later snapshots and clears those bits, then
 * updates only the views whose inputs changed. For each of the three data columns, the Field held
 * in the item's fields array picks which Goods value or formatter is shown, and the choice is
 * recorded as extra local dirty bits so only the needed lookup runs. Clicks on the root and on the
 * three title views all reach onItemClick, which forwards them to the DataProvider handler with
 * the current item and position.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;

import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.main.brunt.fragson.models.BkzjViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import data.DataUtils;
import data.Field;
import data.Goods;

import java.util.HashMap;

/**
 * Implements ItemClickCallback so the four ClickPositionListener objects built in the constructor
 * can call back into onItemClick with their own ids.
 */
public class BkzjItemBinding extends BrunttPanelBinding implements ClickPositionListener.ItemClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the four LinearLayouts into slots 13 to 16 of the bindings array; mapBindings fills
     * slots 0 to 12 from the layout's tagged views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lin1, 13);
        sViewsWithIds.put(R.id.lin2, 14);
        sViewsWithIds.put(R.id.lin3, 15);
        sViewsWithIds.put(R.id.lin4, 16);
    }

    @NonNull
    private final ConstraintLayout constraintRoot;
    /**
     * Pending-change bits: 0x1 scale, 0x2 colors, 0x4 typeface, 0x8 item, 0x10 handler, 0x20
     * position, 0x40 full rebind. executeBindings adds bits 0x80 to 0x10000 only to its local
     * copy, to mark which column branch to compute. It starts at -1 (every bit set) until
     * invalidateAll replaces it with 0x40.
     */
    private long dirtyFlags = -1;
    /**
     * Listener ids: 1 is the root, 2 to 4 are textSeven, textEight and textNine; all four end in
     * the same handler call.
     */
    @Nullable
    private final View.OnClickListener callback2;
    @Nullable
    private final View.OnClickListener callback3;
    @Nullable
    private final View.OnClickListener callback1;
    @Nullable
    private final View.OnClickListener callback4;
    /**
     * tipView gets a size, background and text color here, but no text.
     */
    @NonNull
    private final TextView tipView;

    /**
     * mapBindings walks the root's hierarchy into an array of 17 slots, with slot 0 holding the
     * root ConstraintLayout.
     */
    public BkzjItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    /**
     * The 3 matches the three observable ids 0 to 2 used by updateRegistration and onFieldChange.
     */
    private BkzjItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[16]
        );
        // Clearing the tags removes the binding tags that mapBindings read, leaving the views
        // untagged.
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        this.textFive.setTag(null);
        this.textSix.setTag(null);
        this.textSeven.setTag(null);
        this.textEight.setTag(null);
        this.textNine.setTag(null);
        this.textTen.setTag(null);
        this.textEleven.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.tipView = (TextView) bindings[9];
        this.tipView.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view.
        setRootTag(root);
        this.callback2 = new ClickPositionListener(this, 2);
        this.callback3 = new ClickPositionListener(this, 3);
        this.callback1 = new ClickPositionListener(this, 1);
        this.callback4 = new ClickPositionListener(this, 4);
        // Queues the first full bind; the views stay empty until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x40 is set, but every update block in executeBindings tests a mask that
            // includes 0x40, so this redraws all views and reattaches the click listeners.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including 0x10 and 0x20, which no block in executeBindings tests;
            // they still make the binding report pending work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls in executeBindings: 0 scale, 1 colors, 2
        // typeface. Returning true makes the framework schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeScale((ObservableFloat) object, fieldId);
            case 1:
                return onChangeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 2:
                return onChangeTypeface((ObservableField<Typeface>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeScale(ObservableFloat Scale, int fieldId) {
        // fieldId 0 means the whole observable value changed; only that case sets a dirty bit.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeColors(ObservableField<HashMap<String, Integer>> Colors, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTypeface(ObservableField<Typeface> Typeface, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 22, 34 and 33 are the item, handler and position variables. Any other id returns
        // false so the caller knows it was not handled. A null value for id 33 throws a
        // NullPointerException when the Integer is unboxed for setPosition.
        if (22 == variableId) {
            setViewModel((BkzjViewModel.BkItem) variable);
        } else if (34 == variableId) {
            setClickHandler((DataProvider) variable);
        } else if (33 == variableId) {
            setPosition((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable BkzjViewModel.BkItem ViewModel) {
        // The item is kept in the inherited mPanelData. Bit 0x8 drives every text and column-color
        // write in executeBindings.
        this.mPanelData = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setPosition(int Position) {
        // Position is read only in onItemClick, so bit 0x20 changes no view; it only marks the
        // binding as pending.
        this.mPanelIndex = Position;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    public void setClickHandler(@Nullable DataProvider ClickHandler) {
        // Like position, the handler is used only when a click arrives, so bit 0x10 changes no
        // view.
        this.mPanelState = ClickHandler;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        switch (sourceId) {
            case 1:
            case 2:
            case 3:
            case 4: {
                // Values are read at click time, so a click carries the latest item, position and
                // handler even before the next rebind. A null handler drops the click, while a
                // null item is passed on unchanged.
                BkzjViewModel.BkItem viewModel = this.mPanelData;
                int position = this.mPanelIndex;
                DataProvider clickHandler = this.mPanelState;
                if (clickHandler != null) {
                    clickHandler.onEvent(view, viewModel, position);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking a copy and clearing under the lock means a setter running during this pass
            // sets its bit on the cleared field, so it schedules another pass instead of being
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BkzjViewModel.BkItem viewModel = this.mPanelData;
        String viewModelValue0 = null;
        String viewModelValue1 = null;
        String viewModelValue2 = null;
        String viewModelQs0 = null;
        String viewModelQs1 = null;
        String viewModelQs2 = null;
        String goodsCode = null;
        String goodsName = null;
        Goods viewModelInfo = null;
        int column0Color = 0;
        int column1Color = 0;
        int column2Color = 0;
        int column0Param = 0;
        int column1Param = 0;
        int column2Param = 0;
        int ZLZC10PARAM = 0;
        boolean showZLZC10 = false;
        boolean showZF = false;
        boolean showDDBL = false;

        // 0x48 means the item changed or a full rebind is due. With a null item every string stays
        // null and every column param and color stays 0.
        if ((dirtyFlags & 0x48L) != 0) {
            int CODEParam = Field.CODE.param;
            int ZDFParam = Field.ZF.param;
            int ZLJEParam = Field.DDBL.param;
            int MCParam = Field.NAME.param;
            ZLZC10PARAM = Field.ZLZC10.param;
            String[] viewModelValues = null;
            String[] viewModelItem = null;
            Field[] viewModelColumns = null;
            if (viewModel != null) {
                viewModelValues = viewModel.stockNames;
                viewModelInfo = viewModel.goods;
                column1Color = viewModel.color2;
                column0Color = viewModel.color1;
                viewModelItem = viewModel.titles;
                column2Color = viewModel.color3;
                viewModelColumns = viewModel.fields;
            }
            // getFromArray returns null for an index outside the array, so a short array leaves
            // the later views without text instead of throwing.
            if (viewModelValues != null) {
                viewModelValue2 = getFromArray(viewModelValues, 2);
                viewModelValue0 = getFromArray(viewModelValues, 0);
                viewModelValue1 = getFromArray(viewModelValues, 1);
            }
            // Code and name are looked up in Goods by their Field params and go to textFive and
            // textSix.
            if (viewModelInfo != null) {
                goodsCode = viewModelInfo.getValue(CODEParam);
                goodsName = viewModelInfo.getValue(MCParam);
            }
            if (viewModelItem != null) {
                viewModelQs1 = getFromArray(viewModelItem, 1);
                viewModelQs2 = getFromArray(viewModelItem, 2);
                viewModelQs0 = getFromArray(viewModelItem, 0);
            }
            Field viewModelColumns0 = null;
            Field viewModelColumns1 = null;
            Field viewModelColumns2 = null;
            if (viewModelColumns != null) {
                viewModelColumns0 = getFromArray(viewModelColumns, 0);
                viewModelColumns2 = getFromArray(viewModelColumns, 2);
                viewModelColumns1 = getFromArray(viewModelColumns, 1);
            }
            // A missing column Field leaves its param at 0, and that 0 is what gets compared with
            // the special Field params below.
            if (viewModelColumns0 != null) {
                column0Param = viewModelColumns0.param;
            }
            if (viewModelColumns2 != null) {
                column2Param = viewModelColumns2.param;
            }
            if (viewModelColumns1 != null) {
                column1Param = viewModelColumns1.param;
            }

            // Each column's Field picks one branch. The result is stored as a bit in the local
            // dirtyFlags so later blocks compute only the value that will be shown.
            showZLZC10 = column0Param == ZLZC10PARAM;
            showZF = ZDFParam == column2Param;
            showDDBL = ZLJEParam == column1Param;

            // first column: ZLZC10 value or formatted JL
            if (showZLZC10) {
                dirtyFlags |= 0x10000L;
            } else {
                dirtyFlags |= 0x8000L;
            }
            // third column: ZF, otherwise HS5 or ZLQM
            if (showZF) {
                dirtyFlags |= 0x400L;
            } else {
                dirtyFlags |= 0x200L;
            }
            // second column: SJL, otherwise ZF5 or ZLZC20
            if (showDDBL) {
                dirtyFlags |= 0x4000L;
            } else {
                dirtyFlags |= 0x2000L;
            }
        }

        float scaleValue = 0;
        float textOneDimensionPx = 0;
        float textTwoDimensionPx = 0;
        float textThreeDimensionPx = 0;
        float textFourDimensionPx = 0;
        float textFiveDimensionPx = 0;
        float textSixDimensionPx = 0;
        float textSevenDimensionPx = 0;
        float textEightDimensionPx = 0;
        float textNineDimensionPx = 0;
        float textTenDimensionPx = 0;
        float textElevenDimensionPx = 0;
        float tipViewDimensionPx = 0;
        if ((dirtyFlags & 0x41L) != 0) {
            // Registering Theme.UI_SCALE under id 0 routes its later changes to onChangeScale.
            ObservableFloat Scale = Theme.UI_SCALE;
            updateRegistration(0, Scale);
            if (Scale != null) {
                scaleValue = Scale.get();
            }
            // Each size is a dimension resource times the scale: with scale 1.5 and a 20 px
            // resource the size is 30 px. A null observable leaves the scale at 0, so every size
            // becomes 0.
            textThreeDimensionPx = textThree.getResources().getDimension(R.dimen.px29) * scaleValue;
            textTenDimensionPx = textTen.getResources().getDimension(R.dimen.px29) * scaleValue;
            textOneDimensionPx = textOne.getResources().getDimension(R.dimen.px29) * scaleValue;
            textNineDimensionPx = textNine.getResources().getDimension(R.dimen.px33) * scaleValue;
            textSixDimensionPx = textSix.getResources().getDimension(R.dimen.px35) * scaleValue;
            textEightDimensionPx = textEight.getResources().getDimension(R.dimen.px33) * scaleValue;
            textSevenDimensionPx = textSeven.getResources().getDimension(R.dimen.px33) * scaleValue;
            textFourDimensionPx = textFour.getResources().getDimension(R.dimen.px29) * scaleValue;
            textTwoDimensionPx = textTwo.getResources().getDimension(R.dimen.px29) * scaleValue;
            tipViewDimensionPx = tipView.getResources().getDimension(R.dimen.px25) * scaleValue;
            textFiveDimensionPx = textFive.getResources().getDimension(R.dimen.px33) * scaleValue;
            textElevenDimensionPx = scaleValue * textEleven.getResources().getDimension(R.dimen.px29);
        }

        int ColorsSP21 = 0;
        int ColorsC6 = 0;
        int Colorsbg_v3_4_redarrow = 0;
        int ColorsT3 = 0;
        int ColorsT1 = 0;
        int ColorsT5 = 0;
        if ((dirtyFlags & 0x42L) != 0) {
            ObservableField<HashMap<String, Integer>> Colors = Theme.themeColors;
            // Registering under id 1 makes any change to the theme color map trigger
            // onChangeColors.
            updateRegistration(1, Colors);
            HashMap<String, Integer> colorMap = null;
            if (Colors != null) {
                colorMap = Colors.get();
            }
            Integer colorSP21 = null;
            Integer colorC6 = null;
            Integer colorRedArrow = null;
            Integer colorT3 = null;
            Integer colorT1 = null;
            Integer colorT5 = null;
            if (colorMap != null) {
                colorSP21 = colorMap.get("SP21");
                colorC6 = colorMap.get("C6");
                colorRedArrow = colorMap.get("bg_v3_4_redarrow");
                colorT3 = colorMap.get("T3");
                colorT1 = colorMap.get("T1");
                colorT5 = colorMap.get("T5");
            }
            // A missing key, or a null map, unboxes to 0 through safeUnbox, which Android reads as
            // a fully transparent color.
            ColorsSP21 = safeUnbox(colorSP21);
            ColorsC6 = safeUnbox(colorC6);
            Colorsbg_v3_4_redarrow = safeUnbox(colorRedArrow);
            ColorsT3 = safeUnbox(colorT3);
            ColorsT1 = safeUnbox(colorT1);
            ColorsT5 = safeUnbox(colorT5);
        }

        Typeface typeface = null;
        if ((dirtyFlags & 0x44L) != 0) {
            ObservableField<Typeface> digtalTypefaceO = Theme.digtalTypefaceO;
            // Registered under id 2. The typeface is applied only to textOne, textThree, textFive
            // and textTen.
            updateRegistration(2, digtalTypefaceO);
            if (digtalTypefaceO != null) {
                typeface = digtalTypefaceO.get();
            }
        }

        String SJL = null;
        String ZLZC10 = null;
        String jl = null;
        // 0x1C000 covers the column 0 and column 1 branches. For example, if fields[0] is ZLZC10,
        // bit 0x10000 is set and textTen shows goods.getValue of the ZLZC10 param; any other Field
        // goes through formatJL with that Field's own param.
        if ((dirtyFlags & 0x1C000L) != 0) {
            if (viewModel != null) {
                viewModelInfo = viewModel.goods;
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                SJL = DataUtils.formatSJL(viewModelInfo, column1Param);
            }
            if ((dirtyFlags & 0x10000L) != 0 && viewModelInfo != null) {
                ZLZC10 = viewModelInfo.getValue(ZLZC10PARAM);
            }
            if ((dirtyFlags & 0x8000L) != 0) {
                jl = DataUtils.formatJL(viewModelInfo, column0Param);
            }
        }

        int ZF5Param = 0;
        boolean showZF5 = false;
        // Column 1 without DDBL: if its Field is ZF5, bit 0x1000 selects formatZDF with the ZF5
        // param. Otherwise 0x800 selects the raw ZLZC20 value, whatever Field column 1 holds.
        if ((dirtyFlags & 0x2000L) != 0) {
            ZF5Param = Field.ZF5.param;
            showZF5 = ZF5Param == column1Param;
            if (showZF5) {
                dirtyFlags |= 0x1000L;
            } else {
                dirtyFlags |= 0x800L;
            }
        }

        // Column 2 shows formatZDF when its Field is ZF or HS5. For example, HS5 means showZF is
        // false and 0x200 is set, so showZdf is true, bit 0x100 is set and zdf is formatted with
        // the HS5 param. Any other Field falls through 0x80 to the raw ZLQM value.
        boolean showZdf = (dirtyFlags & 0x200L) != 0 && Field.HS5.param == column2Param;
        String column0Text = null;
        if ((dirtyFlags & 0x48L) != 0) {
            if (showZF) {
                showZdf = true;
            }
            column0Text = showZLZC10 ? ZLZC10 : jl;
            if (showZdf) {
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x80L;
            }
        } else {
            // Without 0x48 no branch bit was set and no column text is written, so showZdf is
            // reset to keep the later blocks idle.
            showZdf = false;
        }

        String zdf = null;
        String zf5 = null;
        // 0x1980 groups the four column 1 and column 2 branches. Goods is read from the item again
        // so the ZLZC20 and ZLQM lookups below can use it.
        if ((dirtyFlags & 0x1980L) != 0) {
            if (viewModel != null) {
                viewModelInfo = viewModel.goods;
            }
            if ((dirtyFlags & 0x100L) != 0) {
                zdf = DataUtils.formatZDF(viewModelInfo, column2Param);
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                zf5 = DataUtils.formatZDF(viewModelInfo, ZF5Param);
            }
        }

        String ZLZC20 = null;
        if ((dirtyFlags & 0x800L) != 0) {
            int ZLZC20Param = Field.ZLZC20.param;
            if (viewModelInfo != null) {
                ZLZC20 = viewModelInfo.getValue(ZLZC20Param);
            }
        }

        String ZLQM = null;
        if ((dirtyFlags & 0x80L) != 0) {
            int ZLQMParam = Field.ZLQM.param;
            if (viewModelInfo != null) {
                ZLQM = viewModelInfo.getValue(ZLQMParam);
            }
        }

        String column2Text = null;
        if ((dirtyFlags & 0x48L) != 0) {
            // Column 2 text is either the formatted ZDF value or the raw ZLQM value, chosen by
            // showZdf.
            column2Text = showZdf ? zdf : ZLQM;
        }
        String column1Fallback = null;
        if ((dirtyFlags & 0x2000L) != 0) {
            column1Fallback = showZF5 ? zf5 : ZLZC20;
        }
        // Column 1 text is SJL when its Field is DDBL, otherwise the ZF5 or ZLZC20 fallback; it
        // stays null when the item did not change.
        String column1Text = (dirtyFlags & 0x48L) != 0 ? (showDDBL ? SJL : column1Fallback) : null;

        // Text and the three column colors are written only when the item changed or on a full
        // rebind; column colors come from the item, not the theme.
        if ((dirtyFlags & 0x48L) != 0) {
            TextViewBindingAdapter.setText(textOne, column1Text);
            BindingAdapters.bindTextColor(textOne, column1Color);
            TextViewBindingAdapter.setText(textTwo, viewModelValue1);
            TextViewBindingAdapter.setText(textThree, column2Text);
            BindingAdapters.bindTextColor(textThree, column2Color);
            TextViewBindingAdapter.setText(textFour, viewModelValue2);
            TextViewBindingAdapter.setText(textFive, goodsCode);
            TextViewBindingAdapter.setText(textSix, goodsName);
            TextViewBindingAdapter.setText(textSeven, viewModelQs0);
            TextViewBindingAdapter.setText(textEight, viewModelQs1);
            TextViewBindingAdapter.setText(textNine, viewModelQs2);
            TextViewBindingAdapter.setText(textTen, column0Text);
            BindingAdapters.bindTextColor(textTen, column0Color);
            TextViewBindingAdapter.setText(textEleven, viewModelValue0);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // Sizes are applied again whenever the scale changes, tipView included.
            DataBindingAdapters.setTextSize(textOne, textOneDimensionPx);
            DataBindingAdapters.setTextSize(textTwo, textTwoDimensionPx);
            DataBindingAdapters.setTextSize(textThree, textThreeDimensionPx);
            DataBindingAdapters.setTextSize(textFour, textFourDimensionPx);
            DataBindingAdapters.setTextSize(textFive, textFiveDimensionPx);
            DataBindingAdapters.setTextSize(textSix, textSixDimensionPx);
            DataBindingAdapters.setTextSize(textSeven, textSevenDimensionPx);
            DataBindingAdapters.setTextSize(textEight, textEightDimensionPx);
            DataBindingAdapters.setTextSize(textNine, textNineDimensionPx);
            DataBindingAdapters.setTextSize(textTen, textTenDimensionPx);
            DataBindingAdapters.setTextSize(textEleven, textElevenDimensionPx);
            DataBindingAdapters.setTextSize(tipView, tipViewDimensionPx);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            textOne.setTypeface(typeface);
            textThree.setTypeface(typeface);
            textFive.setTypeface(typeface);
            textTen.setTypeface(typeface);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // Theme colors: T3 for the three stockNames entries, C6 for the code, T1 for the name
            // and SP21 for the three titles; tipView gets a theme background and T5 text.
            textTwo.setTextColor(ColorsT3);
            textFour.setTextColor(ColorsT3);
            textFive.setTextColor(ColorsC6);
            textSix.setTextColor(ColorsT1);
            textSeven.setTextColor(ColorsSP21);
            textEight.setTextColor(ColorsSP21);
            textNine.setTextColor(ColorsSP21);
            textEleven.setTextColor(ColorsT3);
            BindingAdapters.bindBackground(tipView, Colorsbg_v3_4_redarrow);
            tipView.setTextColor(ColorsT5);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Listeners are attached only on a full rebind; the callbacks are final, so later
            // passes have nothing to update.
            textSeven.setOnClickListener(callback2);
            textEight.setOnClickListener(callback3);
            textNine.setOnClickListener(callback4);
            constraintRoot.setOnClickListener(callback1);
        }
    }
}
