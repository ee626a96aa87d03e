/*
 * Binds a fund-trend card from a TodayFundTrendLayoutVM and the global Theme.colors map: an
 * included header showing three balances, a title chosen by flow direction, a date label, and
 * themed text and divider colors. Each observable has its own slot and dirty bit: 0x1 colors, 0x2
 * shanghaiBalance, 0x4 shenzhenBalance, 0x8 fundFlowDirection, 0x10 totalBalance and 0x20
 * dateLabel. A new view model sets 0x40 and full invalidation sets 0x80. executeBindings reads and
 * clears the bits under the lock, then re-reads and re-registers only the dirty observables. It
 * pushes their values into views and the header binding, then runs the header's bindings.
 * invalidateAll and hasPendingBindings also reach into the header, so parent and header refresh
 * together.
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
import cn.galvizo.acg.fix3rd.FixLineChart;
import cn.galvizo.level2.north_south_fund.TodayFundTrendLayoutVM;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class TodayFundTrendLayoutBinding extends FundTrendBinding {
    @Nullable
    private static final IncludedLayouts INCLUDES;

    @Nullable
    private static final SparseIntArray VIEW_IDS;

    public TodayFundTrendLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 slots are: 0 root, 1 to 8 the tagged views, 9 the included header, 10 and 11 the
        // id-only icon and chart.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_IDS));
    }

    /**
     * Slot 0, the theme map. Bit 0x1 falls only in mask 0x81, so just the colors are redone.
     */
    private boolean onThemeChanged(ObservableField<HashMap<String, Integer>> observable, int fieldId) {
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

    /**
     * Slot 3, fundFlowDirection. Bit 0x8 reaches mask 0xc8, which rereads the direction and redoes
     * the title text.
     */
    private boolean onIndexChanged(ObservableInt observable, int fieldId) {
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
     * Slot 5, dateLabel. Bit 0x20 reaches mask 0xe0, which resets the date text.
     */
    private boolean onLabelChanged(ObservableField<String> observable, int fieldId) {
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

    /**
     * Slot 4, totalBalance. Bit 0x10 reaches mask 0xd0 and updates the header's third number.
     */
    private boolean onThirdValueChanged(ObservableLong observable, int fieldId) {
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

    /**
     * Slot 2, shenzhenBalance. Bit 0x4 reaches mask 0xc4 and updates the header's second number.
     */
    private boolean onSecondValueChanged(ObservableLong observable, int fieldId) {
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

    /**
     * Slot 1, shanghaiBalance. Bit 0x2 reaches mask 0xc2 and updates the header's first number.
     */
    private boolean onFirstValueChanged(ObservableLong observable, int fieldId) {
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Besides resetting the flags to 0x80, the header is invalidated too, so its own views
            // are redone when executeBindingsOn runs.
            mDirtyFlags = 0x80L;
        }
        mHeader.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each cast matches the observable type registered in that slot by executeBindings.
        switch (localFieldId) {
            case 0:
                return onThemeChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onFirstValueChanged((ObservableLong) object, fieldId);
            case 2:
                return onSecondValueChanged((ObservableLong) object, fieldId);
            case 3:
                return onIndexChanged((ObservableInt) object, fieldId);
            case 4:
                return onThirdValueChanged((ObservableLong) object, fieldId);
            case 5:
                return onLabelChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell the variable is not part of this
        // layout.
        if (52 == variableId) {
            setViewModel((TodayFundTrendLayoutVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TodayFundTrendLayoutVM Vm) {
        this.viewModel = Vm;
        synchronized (this) {
            // Bit 0x40 is part of every view-model mask (0xc2, 0xc4, 0xc8, 0xd0, 0xe0), so a new
            // model re-reads and re-registers all five observables. The color mask 0x81 does not
            // include it, so colors are left alone.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<HashMap<String, Integer>> theme = null;
        HashMap<String, Integer> themeColors = null;
        int tvMainB0 = 0;
        int tvNormalB1 = 0;
        int vDividerBgC1 = 0;
        int tvMainB2 = 0;
        int tvValueTextColor = 0;
        // The model is read into a local once, so every section of this pass uses the same
        // instance even if setViewModel runs meanwhile.
        TodayFundTrendLayoutVM vm = viewModel;
        long shanghaiBalance = 0;
        java.lang.String vmDateLabel = null;
        long shenzhenBalance = 0;
        long totalBalance = 0;
        int inFlowBzsType = 0;
        java.lang.String tvNameText = null;
        boolean bzsType1 = false;
        // Five keys are read, and absent ones unbox to 0. "t3" and "T3" are different keys,
        // because HashMap lookups are case-sensitive.
        if ((dirtyFlags & 0x81L) != 0) {
            theme = Theme.colors;
            updateRegistration(0, theme);

            if (theme != null) {
                themeColors = theme.get();
            }
            Integer colorLowerT3 = null;
            Integer colorT1 = null;
            Integer colorC7 = null;
            Integer colorC5 = null;
            Integer colorT3 = null;
            if (themeColors != null) {
                colorLowerT3 = themeColors.get("t3");
                colorT1 = themeColors.get("T1");
                colorC7 = themeColors.get("C7");
                colorC5 = themeColors.get("C5");
                colorT3 = themeColors.get("T3");
            }
            tvMainB0 = ViewDataBinding.safeUnbox(colorLowerT3);
            tvNormalB1 = ViewDataBinding.safeUnbox(colorT1);
            tvMainB2 = ViewDataBinding.safeUnbox(colorC7);
            vDividerBgC1 = ViewDataBinding.safeUnbox(colorC5);
            tvValueTextColor = ViewDataBinding.safeUnbox(colorT3);
        }
        // 0xfe covers every view-model bit plus full invalidation. Each inner block then checks
        // its own bit together with 0xc0.
        if ((dirtyFlags & 0xfeL) != 0) {
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableLong vmShanghaiBalance = null;
                if (vm != null) {
                    vmShanghaiBalance = vm.shanghaiBalance;
                }
                // The slot is registered with whatever the current model holds, even null,
                // replacing the previous observable there. A null model or field leaves the
                // balance at 0.
                updateRegistration(1, vmShanghaiBalance);
                if (vmShanghaiBalance != null) {
                    shanghaiBalance = vmShanghaiBalance.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableLong vmShenzhenBalance = null;
                if (vm != null) {
                    vmShenzhenBalance = vm.shenzhenBalance;
                }
                updateRegistration(2, vmShenzhenBalance);
                if (vmShenzhenBalance != null) {
                    shenzhenBalance = vmShenzhenBalance.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableInt vmFundFlowDirection = null;
                if (vm != null) {
                    vmFundFlowDirection = vm.fundFlowDirection;
                }
                updateRegistration(3, vmFundFlowDirection);
                if (vmFundFlowDirection != null) {
                    inFlowBzsType = vmFundFlowDirection.get();
                }

                // Only direction 1 selects R.string.bslxqs. Any other value, including the 0 left
                // by a null model, selects R.string.nxlxqs.
                bzsType1 = (inFlowBzsType) == (1);
                if ((dirtyFlags & 0xc8L) != 0) {
                    if (bzsType1) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }

                tvNameText = tvName.getResources().getString(bzsType1 ? R.string.bslxqs : R.string.nxlxqs);
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableLong vmTotalBalance = null;
                if (vm != null) {
                    vmTotalBalance = vm.totalBalance;
                }
                updateRegistration(4, vmTotalBalance);
                if (vmTotalBalance != null) {
                    totalBalance = vmTotalBalance.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableField<String> vmDateLabelField = null;
                if (vm != null) {
                    vmDateLabelField = vm.dateLabel;
                }
                updateRegistration(5, vmDateLabelField);
                if (vmDateLabelField != null) {
                    vmDateLabel = vmDateLabelField.get();
                }
            }
        }
        ///////////////// APPLYING BINDING FIELDS /////////////////
        if ((dirtyFlags & 0xc2L) != 0) {
            // Each header number uses the same mask that read it, so a change to one balance
            // touches only its own header field.
            mHeader.setFirstNumber(shanghaiBalance);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            mHeader.setSecondNumber(shenzhenBalance);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            mHeader.setThirdNumber(totalBalance);
        }
        // The three header captions are fixed strings, set only on full invalidation.
        if ((dirtyFlags & 0x80L) != 0) {
            mHeader.setFirstText(getRoot().getResources().getString(R.string.drlx));
            mHeader.setSecondText(getRoot().getResources().getString(R.string.wrlx));
            mHeader.setThirdText(getRoot().getResources().getString(R.string.srlx));
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(tvName, tvNameText);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            BindingAdapters.setTextColor(tvName, tvNormalB1);
            BindingAdapters.setTextColor(tvUnit, tvMainB2);
            // The top divider shares the T1 color with tvName, while the bottom divider uses C5.
            vDividerTop.setBackgroundColor(tvNormalB1);
            BindingAdapters.setTextColor(tvValue, tvValueTextColor);
            vDividerBottom.setBackgroundColor(vDividerBgC1);
            BindingAdapters.setTextColor(tvValueLeft, tvValueTextColor);
            BindingAdapters.setTextColor(tvValueRight, tvValueTextColor);
            // The date text gets the lowercase "t3" color here; its content comes from dateLabel
            // under mask 0xe0 below.
            BindingAdapters.setTextColor(text, tvMainB0);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            TextViewBindingAdapter.setText(text, vmDateLabel);
        }
        // Flushes the header's pending bindings now, so it shows the numbers and captions pushed
        // above in the same pass.
        executeBindingsOn(mHeader);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending header counts as pending for this binding too, since this binding's
        // executeBindings is what flushes it.
        if (mHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private TodayFundTrendLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots (0 to 5). The icon at slot 10, the chart at 11 and
        // the date text at 8 go to the parent constructor.
        super(bindingComponent, root, 6
                , ((ImageView) bindings[10])
                , ((FixLineChart) bindings[11])
                , ((TextView) bindings[8])
        );
        this.mRoot = ((LinearLayout) bindings[0]);
        this.mRoot.setTag(null);
        this.mHeader = (ParamsBinding) bindings[9];
        // Registers the header as a child of this binding, so its rebinds go through this binding.
        setContainedBinding(mHeader);
        this.tvName = ((TextView) bindings[1]);
        this.tvName.setTag(null);
        this.tvUnit = ((TextView) bindings[2]);
        this.tvUnit.setTag(null);
        this.vDividerTop = ((View) bindings[3]);
        this.vDividerTop.setTag(null);
        this.tvValue = ((TextView) bindings[4]);
        this.tvValue.setTag(null);
        this.vDividerBottom = ((View) bindings[5]);
        this.vDividerBottom.setTag(null);
        this.tvValueLeft = ((TextView) bindings[6]);
        this.tvValueLeft.setTag(null);
        this.tvValueRight = ((TextView) bindings[7]);
        this.tvValueRight.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * -1 until invalidateAll in the constructor replaces it with 0x80.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRoot;
    @Nullable
    private final ParamsBinding mHeader;
    @NonNull
    private final TextView tvName;
    @NonNull
    private final TextView tvUnit;
    @NonNull
    private final View vDividerTop;
    @NonNull
    private final TextView tvValue;
    @NonNull
    private final View vDividerBottom;
    @NonNull
    private final TextView tvValueLeft;
    @NonNull
    private final TextView tvValueRight;

    static {
        INCLUDES = new IncludedLayouts(12);
        // Layout index 0, the root, includes include_header_info_hgt_fund_pager, whose binding is
        // placed in slot 9.
        INCLUDES.setIncludes(0
                , new String[]{"include_header_info_hgt_fund_pager"}
                , new int[]{9}
                , new int[]{R.layout.include_header_info_hgt_fund_pager});
        // icon_tips and mp_chart have only ids, no binding tags, so they are mapped here to slots
        // 10 and 11.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.icon_tips, 10);
        VIEW_IDS.put(R.id.mp_chart, 11);
    }
}
