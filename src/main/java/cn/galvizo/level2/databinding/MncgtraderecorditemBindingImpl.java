package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds one trade-record row: texts and icon come from TradeRecordItem, colours from Theme.t, and
 * digit fields get Theme.digtalTypeFace. Bits: 0x1 theme, 0x2 details, 0x10 full rebind.
 */
public class MncgtraderecorditemBindingImpl extends MncgtraderecorditemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.RelativeLayout mRootLayout;

    public MncgtraderecorditemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 view slots. Slot 0 is the root RelativeLayout, and slots 1 to 13 reach the superclass
        // out of order; for example, priceText takes slot 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MncgtraderecorditemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.nameText.setTag(null);
        this.codeText.setTag(null);
        this.priceText.setTag(null);
        this.changeText.setTag(null);
        this.rateText.setTag(null);
        this.volumeText.setTag(null);
        this.amountText.setTag(null);
        this.turnoverText.setTag(null);
        this.highText.setTag(null);
        this.lowText.setTag(null);
        this.trendIcon.setTag(null);
        this.bottomText1.setTag(null);
        this.bottomText2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is included in both the 0x11 and 0x12 masks, so a full rebind refreshes
                // theme and details. It is also the only bit that applies the typeface.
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
        boolean variableSet = true;
        // Ids 22, 33 and 34 map to details, index and listener. Any other id returns false.
        if (22 == variableId) {
            setDetails((cn.galvizo.level2.mncg.vm.MncgOthersDetailsViewModel.TradeRecordItem) variable);
        }
        else if (33 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (34 == variableId) {
            setListener((app.binding.DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDetails(@Nullable cn.galvizo.level2.mncg.vm.MncgOthersDetailsViewModel.TradeRecordItem Details) {
        // Only details marks a dirty bit and requests a rebind. Index and listener are stored
        // without one, and no binding expression here reads them.
        this.item = Details;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 22 matches the details variable id accepted in setVariable.
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setIndex(int Index) {
        this.position = Index;
    }
    public void setListener(@Nullable app.binding.DataProvider Listener) {
        this.state = Listener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTheme((android.databinding.ObservableField<java.util.HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTheme(android.databinding.ObservableField<java.util.HashMap<String, Integer>> ThemeT, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        // Read once into a local, so the whole pass binds one record even if setDetails replaces
        // it meanwhile.
        cn.galvizo.level2.mncg.vm.MncgOthersDetailsViewModel.TradeRecordItem details = item;
        int ThemeC5ColorInt = 0;
        int ThemeT3ColorInt = 0;
        int ThemeT1ColorInt = 0;
        java.lang.String detailsFee = null;
        java.lang.Integer themeColorC5Int = null;
        java.lang.String detailsDateTime = null;
        java.lang.Integer themeColorT3Int = null;
        java.lang.Integer themeColorT1Int = null;
        android.graphics.Typeface FontDigtalTypeFace = null;
        java.lang.String detailsPriceLabel = null;
        java.util.HashMap<String, Integer> themeT = null;
        java.lang.String detailsTimeLabel = null;
        java.lang.String detailsAmount = null;
        android.databinding.ObservableField<java.util.HashMap<String, Integer>> ThemeT = cn.galvizo.level2.util.Theme.t;
        int detailsTrendRes = 0;
        java.lang.String detailsAmountLabel = null;
        java.lang.String detailsPrice = null;
        boolean detailsIsBuy = false;
        int detailsIsBuyViewGONE = 0;
        int detailsProfitTextColorInt = 0;
        java.lang.String detailsProfitText = null;
        java.lang.String detailsNameLabel = null;
        java.lang.String detailsStockName = null;

        // Theme keys used: T3 for labels, T1 for values, C5 for the stock name. A missing key
        // gives colour 0.
        if ((dirtyFlags & 0x11L) != 0) {



                if (ThemeT != null) {
                    // read Theme.t
                    themeT = ThemeT.get();
                }
                updateRegistration(0, ThemeT);


                if (themeT != null) {
                    // read Theme.t.get("T1")
                    themeColorT1Int = themeT.get("T1");
                    // read Theme.t.get("C5")
                    themeColorC5Int = themeT.get("C5");
                    // read Theme.t.get("T3")
                    themeColorT3Int = themeT.get("T3");
                }


                // read safeUnbox(Theme.t.get("T1"))
                ThemeT1ColorInt = android.databinding.ViewDataBinding.safeUnbox(themeColorT1Int);
                // read safeUnbox(Theme.t.get("C5"))
                ThemeC5ColorInt = android.databinding.ViewDataBinding.safeUnbox(themeColorC5Int);
                // read safeUnbox(Theme.t.get("T3"))
                ThemeT3ColorInt = android.databinding.ViewDataBinding.safeUnbox(themeColorT3Int);
        }
        if ((dirtyFlags & 0x12L) != 0) {


                // With null details, every text stays null, the icon id stays 0 and isBuy stays
                // false. The bottom texts therefore end up visible.
                if (details != null) {
                    // read details.nameLabel
                    detailsNameLabel = details.nameLabel;
                    // read details.icon
                    detailsTrendRes = details.icon;
                    // read details.dateTime
                    detailsDateTime = details.dateTime;
                    // read details.profitTextColor
                    detailsProfitTextColorInt = details.profitTextColor;
                    // read details.fee
                    detailsFee = details.fee;
                    // read details.timeLabel
                    detailsTimeLabel = details.timeLabel;
                    // read details.stockName
                    detailsStockName = details.stockName;
                    // read details.amount
                    detailsAmount = details.amount;
                    // read details.amountLabel
                    detailsAmountLabel = details.amountLabel;
                    // read details.price
                    detailsPrice = details.price;
                    // read details.priceLabel
                    detailsPriceLabel = details.priceLabel;
                    // read details.isBuy
                    detailsIsBuy = details.isBuy;
                    // read details.profitText
                    detailsProfitText = details.profitText;
                }
            if((dirtyFlags & 0x12L) != 0) {
                if(detailsIsBuy) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read details.isBuy ? View.GONE : View.VISIBLE
                detailsIsBuyViewGONE = (detailsIsBuy) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The typeface is read only on a full rebind. A later change to Theme.digtalTypeFace
            // reaches these views only after invalidateAll.
            FontDigtalTypeFace = cn.galvizo.level2.util.Theme.digtalTypeFace;
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Views receive label/value pairs regardless of their names. priceText and changeText
            // get the amount label and amount, rateText and volumeText the price label and price,
            // highText and lowText the time label and date-time.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, detailsNameLabel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.codeText, detailsStockName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, detailsAmountLabel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.changeText, detailsAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rateText, detailsPriceLabel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.volumeText, detailsPrice);
            // amountText receives no text in this binding, only a colour below.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.turnoverText, detailsFee);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.highText, detailsTimeLabel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.lowText, detailsDateTime);
            app.binding.BindingAdapters.setImageRes(this.trendIcon, detailsTrendRes);
            // One flag drives both bottom texts. A buy record hides bottomText1 and bottomText2
            // with GONE, and a sell record or null details shows both.
            this.bottomText1.setVisibility(detailsIsBuyViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bottomText2, detailsProfitText);
            app.binding.BindingAdapters.setTextColorRes(this.bottomText2, detailsProfitTextColorInt);
            this.bottomText2.setVisibility(detailsIsBuyViewGONE);
        }
        // Label views (name, price, rate, amount, high, bottomText1) take T3, and value views take
        // T1. bottomText2 is coloured by the record instead.
        if ((dirtyFlags & 0x11L) != 0) {

            this.nameText.setTextColor(ThemeT3ColorInt);
            this.codeText.setTextColor(ThemeC5ColorInt);
            this.priceText.setTextColor(ThemeT3ColorInt);
            this.changeText.setTextColor(ThemeT1ColorInt);
            this.rateText.setTextColor(ThemeT3ColorInt);
            this.volumeText.setTextColor(ThemeT1ColorInt);
            this.amountText.setTextColor(ThemeT3ColorInt);
            this.turnoverText.setTextColor(ThemeT1ColorInt);
            this.highText.setTextColor(ThemeT3ColorInt);
            this.lowText.setTextColor(ThemeT1ColorInt);
            this.bottomText1.setTextColor(ThemeT3ColorInt);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.changeText.setTypeface(FontDigtalTypeFace);
            this.volumeText.setTypeface(FontDigtalTypeFace);
            this.turnoverText.setTypeface(FontDigtalTypeFace);
            this.lowText.setTypeface(FontDigtalTypeFace);
            this.bottomText2.setTypeface(FontDigtalTypeFace);
        }
    }
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
