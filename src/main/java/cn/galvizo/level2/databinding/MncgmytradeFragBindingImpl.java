package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.mncg.utils.MncgSecuSharesTradeAdapter;
import cn.galvizo.level2.mncg.vm.MncgMyTradeViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Dirty bits: 0x1 Theme.themeColors changed, 0x2 the holdings field changed, 0x4 setViewModel, 0x8
 * full invalidation. The initial -1 marks everything as pending until the constructor's
 * invalidateAll replaces it.
 */
public class MncgmytradeFragBindingImpl extends MncgMyTradeBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views that have ids but no bound values take slots 13 to 17 of the bindings array.
        sViewsWithIds.put(R.id.mncgNestScrollV, 13);
        sViewsWithIds.put(R.id.mncgTradeLin, 14);
        sViewsWithIds.put(R.id.mncgMytTradePriceZone, 15);
        sViewsWithIds.put(R.id.mncgTradeOperationPanel, 16);
        sViewsWithIds.put(R.id.secuSharesListLayout, 17);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView priceText;
    @NonNull
    private final View topDivider;
    @NonNull
    private final View bottomDivider;
    @NonNull
    private final LinearLayout listHeader;
    @NonNull
    private final View separatorView;
    @NonNull
    private final LinearLayout operationZone;
    @NonNull
    private final TextView buyLabel;
    @NonNull
    private final TextView sellLabel;
    @NonNull
    private final TextView priceLabel;

    // dirty flag
    private long mDirtyFlags = -1L;

    public MncgmytradeFragBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is one more than the highest slot used, 17 in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private MncgmytradeFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots, 0 for theme colours and 1 for holdings, matching
        // the cases in onFieldChange. The casts must follow the order of the superclass
        // constructor's parameters.
        super(bindingComponent, root, 2
            , (cn.galvizo.level2.mncg.view.MncgMyTradeStockPrice) bindings[15]
            , (android.support.v4.widget.NestedScrollView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (cn.galvizo.level2.mncg.view.MncgMyTradeOperationPanel) bindings[16]
            , (cn.galvizo.level2.mncg.view.VerticalLinearListView) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            , (cn.galvizo.level2.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceText = (android.widget.TextView) bindings[10];
        this.priceText.setTag(null);
        this.topDivider = (android.view.View) bindings[11];
        this.topDivider.setTag(null);
        this.bottomDivider = (android.view.View) bindings[2];
        this.bottomDivider.setTag(null);
        this.listHeader = (android.widget.LinearLayout) bindings[4];
        this.listHeader.setTag(null);
        this.separatorView = (android.view.View) bindings[5];
        this.separatorView.setTag(null);
        this.operationZone = (android.widget.LinearLayout) bindings[6];
        this.operationZone.setTag(null);
        this.buyLabel = (android.widget.TextView) bindings[7];
        this.buyLabel.setTag(null);
        this.sellLabel = (android.widget.TextView) bindings[8];
        this.sellLabel.setTag(null);
        this.priceLabel = (android.widget.TextView) bindings[9];
        this.priceLabel.setTag(null);
        this.listView.setTag(null);
        this.titleBar.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // Called last, after every view field is assigned, so the first pass can reach all of
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed; 0x8 is part of every mask in executeBindings, so
                // this bit alone redraws everything.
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
        // 52 is the viewModel variable id; any other id returns false, telling the caller this
        // layout does not take it.
        if (52 == variableId) {
            setViewModel((cn.galvizo.level2.mncg.vm.MncgMyTradeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.galvizo.level2.mncg.vm.MncgMyTradeViewModel viewModel) {
        this.mTradeViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
            case 1 :
                return onChangeMncgState((android.databinding.ObservableField<cn.galvizo.level2.mncg.utils.MncgSecuSharesTradeAdapter>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeThemeColors, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the views dirty; any other id returns
        // false and schedules no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMncgState(android.databinding.ObservableField<cn.galvizo.level2.mncg.utils.MncgSecuSharesTradeAdapter> MncgStateMncgState, int fieldId) {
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
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that lands while the views are being
            // updated sets fresh bits and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int themeColorsReadB6valInt0 = 0;
        int themeColorsReadB1valInt0 = 0;
        int themeColorsReadB2valInt0 = 0;
        int themeColorsReadB21valInt0 = 0;
        int themeColorsReadSystem_btnvalInt0 = 0;
        int themeColorsReadT8valInt0 = 0;
        int themeColorsReadL2valInt0 = 0;
        int themeColorsReadT5valInt0 = 0;
        int themeColorsReadT3valInt0 = 0;
        MncgMyTradeViewModel tradeViewModel = this.mTradeViewModel;
        java.util.HashMap<java.lang.String, java.lang.Integer> themeColors = null;
        ObservableField<MncgSecuSharesTradeAdapter> MncgState = null;
        MncgSecuSharesTradeAdapter stateMncgStateVal = null;

        // 0x9 is 0x1 (theme colours changed) or 0x8 (full invalidation).
        if ((dirtyFlags & 0x9L) != 0) {
                // read Theme.themeColors
                ObservableField<HashMap<String, Integer>> themeThemeColors = Theme.themeColors;
                // Registered again on every pass, so the listener follows whatever ObservableField
                // Theme.themeColors holds at that moment.
                updateRegistration(0, themeThemeColors);

                if (themeThemeColors != null) {
                    themeColors = themeThemeColors.get();
                }
                java.lang.Integer themeColorsReadB6val = null;
                java.lang.Integer themeColorsReadB1val = null;
                java.lang.Integer themeColorsReadB2val = null;
                java.lang.Integer themeColorsReadB21val = null;
                java.lang.Integer themeColorsReadSystem_btnval = null;
                java.lang.Integer themeColorsReadT8val = null;
                java.lang.Integer themeColorsReadL2val = null;
                java.lang.Integer themeColorsReadT5val = null;
                java.lang.Integer themeColorsReadT3val = null;
                if (themeColors != null) {
                    themeColorsReadB6val = themeColors.get("B6");
                    themeColorsReadB1val = themeColors.get("B1");
                    themeColorsReadB2val = themeColors.get("B2");
                    themeColorsReadB21val = themeColors.get("B21");
                    themeColorsReadSystem_btnval = themeColors.get("system_btn");
                    themeColorsReadT8val = themeColors.get("T8");
                    themeColorsReadL2val = themeColors.get("L2");
                    themeColorsReadT5val = themeColors.get("T5");
                    themeColorsReadT3val = themeColors.get("T3");
                }

                // safeUnbox turns a null map or a missing key into 0, so an absent colour key
                // paints colour 0, which is fully transparent.
                themeColorsReadB6valInt0 = safeUnbox(themeColorsReadB6val);
                themeColorsReadB1valInt0 = safeUnbox(themeColorsReadB1val);
                themeColorsReadB2valInt0 = safeUnbox(themeColorsReadB2val);
                themeColorsReadB21valInt0 = safeUnbox(themeColorsReadB21val);
                themeColorsReadSystem_btnvalInt0 = safeUnbox(themeColorsReadSystem_btnval);
                themeColorsReadT8valInt0 = safeUnbox(themeColorsReadT8val);
                themeColorsReadL2valInt0 = safeUnbox(themeColorsReadL2val);
                themeColorsReadT5valInt0 = safeUnbox(themeColorsReadT5val);
                themeColorsReadT3valInt0 = safeUnbox(themeColorsReadT3val);
        }
        // 0xe is 0x2 (holdings changed), 0x4 (view model replaced) or 0x8 (full invalidation); any
        // of them re-reads holdings.
        if ((dirtyFlags & 0xeL) != 0) {
                if (tradeViewModel != null) {
                    // read tradeViewModel.holdings
                    MncgState = tradeViewModel.holdings;
                }
                // Called even when MncgState is null, so setting a null view model also detaches
                // the listener from the old holdings field.
                updateRegistration(1, MncgState);

                if (MncgState != null) {
                    // read tradeViewModel.holdings.get()
                    stateMncgStateVal = MncgState.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            this.rootLayout.setBackgroundColor(themeColorsReadB2valInt0);
            this.priceText.setTextColor(themeColorsReadT3valInt0);
            this.topDivider.setBackgroundColor(themeColorsReadL2valInt0);
            this.bottomDivider.setBackgroundColor(themeColorsReadL2valInt0);
            this.listHeader.setBackgroundColor(themeColorsReadB1valInt0);
            this.separatorView.setBackgroundColor(themeColorsReadL2valInt0);
            this.operationZone.setBackgroundColor(themeColorsReadB21valInt0);
            this.buyLabel.setTextColor(themeColorsReadT3valInt0);
            this.sellLabel.setTextColor(themeColorsReadT3valInt0);
            this.priceLabel.setTextColor(themeColorsReadT3valInt0);
            this.titleBar.setBackgroundColor(themeColorsReadB6valInt0);
            this.titleBar.setTextColor(themeColorsReadT8valInt0);
            BindingAdapters.setBackgroundRes(this.emptyText, themeColorsReadSystem_btnvalInt0);
            this.emptyText.setTextColor(themeColorsReadT5valInt0);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // stateMncgStateVal is null when there is no view model or its holdings field holds
            // null, and the adapter receives that null.
            DataBindingAdapters.setMncgTradeAdapter(this.listView, stateMncgStateVal);
        }
        // Runs only on full invalidation, not on theme or view model changes.
        if ((dirtyFlags & 0x8L) != 0) {
                this.titleBar.setTranslucentStatusEnable(true);
        }
    }
}
