/*
 * Binds a HistoryFundJLLayoutVM and the shared Theme.t color map onto a title row, two line/value
 * pairs and an included header layout, whose three numbers come from the view model's buy, sell
 * and net turnover fields. Setters and the onChange handlers only set bits in dirtyFlags and
 * request a rebind. executeBindings later snapshots and clears those bits, re-registers each
 * observable it reads, and writes only the views whose inputs changed. The header binding is kept
 * in step: invalidation, pending checks and each binding pass all reach into it, and its bindings
 * are executed at the end of every pass.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableLong;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.acg.fix3rd.FixBarChart;
import cn.galvizo.level2.north_south_fund.HistoryFundJLLayoutVM;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class HistoryFundJlBinding extends FundChartBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten tracked view slots. Slot 0, the root, contains the header include, which lands in
        // slot 7 and is inflated from include_header_info_hgt_fund_pager.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"include_header_info_hgt_fund_pager"}, new int[]{7}, new int[]{R.layout.include_header_info_hgt_fund_pager});
        // Views that have ids but no binding expressions get fixed slots 8 and 9, so the
        // constructor can hand them to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_tips, 8);
        sViewsWithIds.put(R.id.mp_chart, 9);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final ParamsBinding headerInfo;
    @NonNull
    private final TextView tvTitle;
    @NonNull
    private final View viewLine1;
    @NonNull
    private final TextView tvValue1;
    @NonNull
    private final View viewLine2;
    @NonNull
    private final TextView tvValue2;
    /**
     * Bit set of pending changes: 0x1 theme map, 0x2 sell turnover, 0x4 net turnover, 0x8 flow
     * direction, 0x10 buy turnover, 0x20 view model, 0x40 full rebind. Starting at -1 marks
     * everything dirty until invalidateAll narrows it to 0x40.
     */
    private long dirtyFlags = -1L;

    public HistoryFundJlBinding(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // mapBindings walks the root view once and returns the ten-slot array, indexed by the slot
        // numbers set up in the static block.
        this(bindings, root, mapBindings(bindings, root, 10, sIncludes, sViewsWithIds));
    }

    private HistoryFundJlBinding(DataBindingComponent bindings, View root, Object[] bindingComponents) {
        // 5 is the count of local observable slots, matching cases 0 to 4 in onFieldChange. Slots
        // 8, 9 and 2 become the superclass's icon, chart and title text.
        super(bindings, root, 5, (ImageView) bindingComponents[8], (FixBarChart) bindingComponents[9], (TextView) bindingComponents[2]);
        this.rootLayout = (LinearLayout) bindingComponents[0];
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.rootLayout.setTag(null);
        this.headerInfo = (ParamsBinding) bindingComponents[7];
        // Links the header's binding to this one, so the header's rebind requests are routed
        // through this binding.
        setContainedBinding(this.headerInfo);
        this.tvTitle = (TextView) bindingComponents[1];
        this.tvTitle.setTag(null);
        this.viewLine1 = (View) bindingComponents[3];
        this.viewLine1.setTag(null);
        this.tvValue1 = (TextView) bindingComponents[4];
        this.tvValue1.setTag(null);
        this.viewLine2 = (View) bindingComponents[5];
        this.viewLine2.setTag(null);
        this.tvValue2 = (TextView) bindingComponents[6];
        this.tvValue2.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 alone is enough, because every mask tested in executeBindings includes 0x40. A
            // full pass therefore rewrites every view, including the header's fixed labels.
            dirtyFlags = 0x40L;
        }
        // The header keeps its own dirty bits, so it must be invalidated separately.
        this.headerInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Values pushed into the header may still be waiting there even when this binding has
        // nothing left to do.
        if (headerInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 Theme.t, 1
        // sell turnover, 2 net turnover, 3 flow direction, 4 buy turnover.
        switch (localFieldId) {
            case 0:
                return onChangeTagMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeValue((ObservableLong) object, fieldId);
            case 2:
                return onChangeTotal((ObservableLong) object, fieldId);
            case 3:
                return onChangeIndex((ObservableInt) object, fieldId);
            case 4:
                return onChangeRate((ObservableLong) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRate(ObservableLong object, int field) {
        // Field id 0 means the observable's whole value changed; any other property id is ignored
        // and returns false.
        switch (field) {
            case 0:
                synchronized (this) {
                    // Marks the buy-turnover bit (slot 4), which masks 0x70 and 0x7E test.
                    dirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeIndex(ObservableInt object, int field) {
        switch (field) {
            case 0:
                synchronized (this) {
                    // Flow-direction bit; through mask 0x68 it refreshes only the title text.
                    dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeTotal(ObservableLong object, int field) {
        switch (field) {
            case 0:
                synchronized (this) {
                    // Net-turnover bit, which feeds the header's third number.
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeValue(ObservableLong object, int field) {
        switch (field) {
            case 0:
                synchronized (this) {
                    // Sell-turnover bit, which feeds the header's second number.
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeTagMap(ObservableField<HashMap<String, Integer>> object, int field) {
        if (field == 0) {
            synchronized (this) {
                // Theme-map bit; mask 0x41 turns it into a full recolor of the title, lines,
                // values and title text.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 52 is the view-model variable id; any other id returns false.
        if (52 == variableId) {
            setViewModel((HistoryFundJLLayoutVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HistoryFundJLLayoutVM vm) {
        this.viewModel = vm;
        synchronized (this) {
            // 0x20 is part of every view-model mask (0x62, 0x64, 0x68, 0x70). Swapping the model
            // therefore refreshes all four of its fields and moves the listeners onto the new
            // model's observables.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Bits are copied and cleared under the lock. A change that arrives during this pass then
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HistoryFundJLLayoutVM vm = viewModel;

        int t1Color = 0;
        int c7Color = 0;
        int c3Color = 0;
        int c1Color = 0;
        int t3Color = 0;
        String textTile = null;

        ObservableField<HashMap<String, Integer>> tmpColorMap = null;

        long valueField1 = 0;
        long totalField1 = 0;
        long rateFiledVal_1 = 0;
        // vm
        {
            // 0x7E covers the four view-model field bits plus 0x20 and 0x40, so a change to the
            // theme bit alone skips this block.
            if ((dirtyFlags & 0x7EL) != 0) {
                if ((dirtyFlags & 0x62L) != 0) {
                    // read vm.secondNumber
                    ObservableLong observableLong = null;
                    if (vm != null) {
                        observableLong = vm.sellTurnover;
                    }

                    // Moves the slot-1 listener onto the current observable, or drops it when the
                    // model is null; in that case the value stays 0 for the header.
                    updateRegistration(1, observableLong);

                    if (observableLong != null) {
                        valueField1 = observableLong.get();
                    }
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    // read vm.thirdNumber
                    ObservableLong observableLong = null;
                    if (vm != null) {
                        observableLong = vm.netTurnover;
                    }

                    updateRegistration(2, observableLong);

                    if (observableLong != null) {
                        totalField1 = observableLong.get();
                    }
                }

                if ((dirtyFlags & 0x68L) != 0) {
                    // read vm.flowType
                    ObservableInt observableInt = null;
                    if (vm != null) {
                        observableInt = vm.fundFlowDirection;
                    }

                    updateRegistration(3, observableInt);
                    int slideDirectionValue = 0;
                    if (observableInt != null) {
                        slideDirectionValue = observableInt.get();
                    }
                    // Only a direction of exactly 1 picks R.string.bsjmeqs. Values such as 0 or
                    // -1, or a null model, pick R.string.nxjmeqs.
                    boolean slideDirection = slideDirectionValue == 1;
                    boolean isVM = slideDirection;

                    if ((dirtyFlags & 0x68L) != 0) {
                        dirtyFlags |= slideDirection ? 0x100L : 0x80L;
                    }

                    textTile = tvTitle.getResources().getString(isVM ? R.string.bsjmeqs : R.string.nxjmeqs);
                }

                if ((dirtyFlags & 0x70L) != 0) {
                    // read vm.firstNumber
                    ObservableLong observableLong = null;
                    if (vm != null) {
                        observableLong = vm.buyTurnover;
                    }

                    updateRegistration(4 , observableLong);

                    if (observableLong != null) {
                        rateFiledVal_1 = observableLong.get();
                    }
                }
            }

        }

        // theme
        {
            if ((dirtyFlags & 0x41L) != 0) {
                HashMap<String, Integer> colors = null;
                // Theme.t is read from a static field, so a theme change reaches this binding
                // through the slot-0 listener registered here.
                tmpColorMap = Theme.t;

                updateRegistration(0, tmpColorMap);

                if (tmpColorMap != null) {
                    colors = tmpColorMap.get();
                }

                Integer t1 = null;
                Integer c7 = null;
                Integer c3 = null;
                Integer c1 = null;
                Integer t3 = null;

                if (colors != null) {
                    // read Theme.t.get("T1")
                    t1 = colors.get("T1");
                    // read Theme.t.get("C3")
                    c3 = colors.get("C3");
                    // read Theme.t.get("C1")
                    c1 = colors.get("C1");
                    c7 = colors.get("C7");
                    t3 = colors.get("T3");
                }


                // safeUnbox turns a missing key into 0, so an absent color yields 0 rather than a
                // NullPointerException.
                t1Color = safeUnbox(t1);
                c7Color = safeUnbox(c7);
                c3Color = safeUnbox(c3);
                c1Color = safeUnbox(c1);
                t3Color = safeUnbox(t3);
            }
        }


        if ((dirtyFlags & 0x70L) != 0) {
            // The header receives buy, sell and net turnover as its first, second and third
            // numbers. Each is set only when its own bit, 0x20 or 0x40 is dirty.
            headerInfo.setFirstNumber(rateFiledVal_1);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            headerInfo.setSecondNumber(valueField1);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            headerInfo.setThirdNumber(totalField1);
        }
        {
            if ((dirtyFlags & 0x40L) != 0) {
                // The three header labels are fixed strings, so they are written only on a full
                // pass.
                headerInfo.setFirstText(getRoot().getResources().getString(R.string.drjme));
                headerInfo.setSecondText(getRoot().getResources().getString(R.string.wrjme));
                headerInfo.setThirdText(getRoot().getResources().getString(R.string.srjme));
            }
            if ((dirtyFlags & 0x68L) != 0) {
                TextViewBindingAdapter.setText(this.tvTitle, textTile);
            }

        }

        if ((dirtyFlags & 0x41L) != 0) {
            BindingAdapters.setTextColorRes(this.tvTitle, t1Color);
            viewLine1.setBackgroundColor(c1Color);
            // Both value texts share the T3 color, while each line takes its own color, C1 and C3.
            BindingAdapters.setTextColorRes(this.tvValue1, t3Color);
            viewLine2.setBackgroundColor(c3Color);
            BindingAdapters.setTextColorRes(this.tvValue2, t3Color);
            BindingAdapters.setTextColorRes(this.titleText, c7Color);
        }

        // Runs the header's pending bindings now, so the numbers and labels set above take effect
        // in this same pass.
        executeBindingsOn(headerInfo);
    }

}
