/*
 * Binds a list row to a SecushareItem and to the theme. Text, text colors and a click listener
 * from the item go to text views, while theme colors and a digit typeface go to other views. Only
 * setViewModel sets a dirty bit (0x2) and requests a rebind; setPosition and setEventListener just
 * store their values. Bit 0x1 comes from the observed theme field, and 0x10 comes from
 * invalidateAll, the only bit that applies the typeface. Which view shows which item field is
 * fixed in executeBindings: for example, lowText shows stockName and codeText shows costPriceText.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

public class MncgSecushareItemBinding extends MncgSecushareItemBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The image view has an id but no binding tag, so mapBindings places it at slot 9; no
        // binding pass sets anything on it.
        sViewsWithIds.put(R.id.mncg_secushare_item_trade_flag, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public MncgSecushareItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the tagged views at 0 to 8 and the id-only image at 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MncgSecushareItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            );
        // Slot 0 is the root layout, which is not passed to the base class.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.codeText.setTag(null);
        this.priceText.setTag(null);
        this.changeText.setTag(null);
        this.volumeText.setTag(null);
        this.amountText.setTag(null);
        this.turnoverText.setTag(null);
        this.lowText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 satisfies the 0x11 and 0x12 masks and the 0x10 typeface test, so a full pass
            // redoes everything.
            mDirtyFlags = 0x10L;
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
        // Same id routing as the other item bindings; case 33 unboxes the Integer, so it must be
        // non-null.
        switch(variableId) {
        case 22 :
            setViewModel((cn.galvizo.level2.mncg.vm.MncgOthersDetailsViewModel.SecushareItem) variable);
            return true;
        case 33 :
            setPosition((java.lang.Integer) variable);
            return true;
        case 34 :
            setEventListener((app.binding.DataProvider) variable);
            return true;
        }
        return false;
    }

    /**
     * The only setter that leads to a rebind; bit 0x2 makes the next pass reread all seven item
     * fields.
     */
    public void setViewModel(@Nullable cn.galvizo.level2.mncg.vm.MncgOthersDetailsViewModel.SecushareItem ViewModel) {
        this.othersDetail = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Stores the value without setting a dirty bit, notifying or requesting a rebind.
     */
    public void setPosition(int Position) {
        this.pageIndex = Position;
    }
    public void setEventListener(@Nullable app.binding.DataProvider EventListener) {
        this.itemInfo = EventListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTheme((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTheme(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        cn.galvizo.level2.mncg.vm.MncgOthersDetailsViewModel.SecushareItem othersDetail = this.othersDetail;
        int Theme_T3 = 0;
        int Theme_T1 = 0;
        int Theme_C5 = 0;
        java.lang.String othersDetailCostPriceText = null;
        java.lang.String othersDetailStockName = null;
        java.lang.String othersDetailMarketValueText = null;
        java.lang.String othersDetailProfitText = null;
        android.graphics.Typeface ThemeDigtalTypeFace = null;
        android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeValue = null;
        java.util.HashMap<java.lang.String, java.lang.Integer> ThemeGetValue = null;
        int othersDetailProfitColor = 0;
        java.lang.Integer ThemeTmpInt = null;
        android.view.View.OnClickListener othersDetailClickListener = null;
        int othersDetailProfitTextColor = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // On a theme change or a full invalidation, re-registers slot 0 and reads T1, C5 and T3,
        // each 0 if missing.
        if ((dirtyFlags & 0x11L) != 0) {
            // Theme
            ThemeValue = Theme.t;
            updateRegistration(0, ThemeValue);
            // Theme.t.get()
            if (ThemeValue != null) {
                ThemeGetValue = ThemeValue.get();
            }
            // read Theme.t.get().get("T1")
            if (ThemeGetValue != null) {
                ThemeTmpInt = ThemeGetValue.get("T1");
            }
            Theme_T1 = android.databinding.ViewDataBinding.safeUnbox(ThemeTmpInt);
            // read Theme.t.get().get("C5")
            if (ThemeGetValue != null) {
                ThemeTmpInt = ThemeGetValue.get("C5");
            }
            Theme_C5 = android.databinding.ViewDataBinding.safeUnbox(ThemeTmpInt);
            // read Theme.t.get().get("T3")
            if (ThemeGetValue != null) {
                ThemeTmpInt = ThemeGetValue.get("T3");
            }
            Theme_T3 = android.databinding.ViewDataBinding.safeUnbox(ThemeTmpInt);
        }
        // With a null othersDetail, the strings stay null, the colors stay 0 and the listener
        // stays null, and all of them are still applied below.
        if ((dirtyFlags & 0x12L) != 0) {

                if (othersDetail != null) {
                    // read viewModel.clickListener
                    othersDetailClickListener = othersDetail.clickListener;
                    // read viewModel.stockName
                    othersDetailStockName = othersDetail.stockName;
                    // read viewModel.profitText
                    othersDetailProfitText = othersDetail.profitText;
                    // read viewModel.marketValueText
                    othersDetailMarketValueText = othersDetail.marketValueText;
                    // read viewModel.profitColor
                    othersDetailProfitColor = othersDetail.profitColor;
                    // read viewModel.costPriceText
                    othersDetailCostPriceText = othersDetail.costPriceText;
                    // read viewModel.profitTextColor
                    othersDetailProfitTextColor = othersDetail.profitTextColor;
                }
        }
        // The typeface is read only on a full invalidation; a theme change alone does not touch
        // it.
        if ((dirtyFlags & 0x10L) != 0) {

                // read Theme.DigtalTypeFace
                ThemeDigtalTypeFace = Theme.digtalTypeFace;
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // nameText, priceText, volumeText and turnoverText get only a theme color here, while
            // changeText and amountText get no theme color and take their colors from the item
            // below.
            this.nameText.setTextColor(Theme_T3);
            this.codeText.setTextColor(Theme_T1);
            this.priceText.setTextColor(Theme_T3);
            this.volumeText.setTextColor(Theme_T3);
            this.turnoverText.setTextColor(Theme_T3);
            this.lowText.setTextColor(Theme_C5);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // codeText shows the cost price, changeText the market value, amountText the profit
            // and lowText the stock name; profitTextColor and profitColor go through the project's
            // setTextColorRes adapter.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.codeText, othersDetailCostPriceText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.changeText, othersDetailMarketValueText);
            app.binding.BindingAdapters.setTextColorRes(this.changeText, othersDetailProfitTextColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, othersDetailProfitText);
            app.binding.BindingAdapters.setTextColorRes(this.amountText, othersDetailProfitColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.lowText, othersDetailStockName);
            // A null clickListener removes any listener lowText had from an earlier item.
            this.lowText.setOnClickListener(othersDetailClickListener);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // lowText is the only view that receives both this typeface and a theme color (C5).
            this.codeText.setTypeface(ThemeDigtalTypeFace);
            this.changeText.setTypeface(ThemeDigtalTypeFace);
            this.amountText.setTypeface(ThemeDigtalTypeFace);
            this.lowText.setTypeface(ThemeDigtalTypeFace);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Theme.t
        flag 1 (0x2L): othersDetail
        flag 4 (0x10L): null
    flag mapping end*/
}
