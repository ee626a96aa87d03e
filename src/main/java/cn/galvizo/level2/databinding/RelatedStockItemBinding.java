/*
 * Binds one related-stock row: the name and code come from a RelatedStock, and five quote texts
 * and their colors come from the Goods cached by the handler's requester. Sizes, theme colors and
 * a digit typeface come from Theme. Setters and the three Theme observables only OR bits into
 * mDirtyFlags and request a rebind; executeBindings takes and clears the bits and updates only the
 * affected view groups. Bits 1, 2 and 4 follow Theme.UI_SCALE, Theme.colorMap and
 * Theme.digtalTypefaceO, bits 8, 16 and 32 the stock, handler and position setters, and bit 64 a
 * full refresh.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.main.news.pojo.ZtjxDetail.RelatedStock;
import cn.galvizo.level2.main.news.vm.ZtjxViewModel.StockAdapter;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.utils.GoodsQuoteLoader;

import app.binding.BindingAdapters;
import app.binding.DataProvider;

import data.DataUtils;
import data.Goods;

import java.util.HashMap;

/**
 * Passes itself to ClickPositionListener as the ItemClickCallback, so click handling reads this
 * binding's stored stock, position and handler.
 */
public class RelatedStockItemBinding extends ZtjxDetailBinding implements ClickPositionListener.ItemClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts fully set; the constructor's invalidateAll then replaces the value with 64.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout itemFrame;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final AutoShrinkTextView nameText;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final AutoShrinkTextView priceChangeText;
    @NonNull
    private final AutoShrinkTextView priceText;
    @NonNull
    private final AutoShrinkTextView volumeText;
    @NonNull
    private final AutoShrinkTextView turnoverText;
    @NonNull
    private final AutoShrinkTextView rateText;
    @NonNull
    private final View dividerView;
    @Nullable
    private final View.OnClickListener onClickListener;

    public RelatedStockItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns ten views, with the row's FrameLayout at index 0 and the divider at
        // index 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private RelatedStockItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots: 0 is UI_SCALE, 1 is colorMap and 2 is the digit
        // typeface, matching the cases in onFieldChange.
        super(bindingComponent, root, 3);
        this.itemFrame = (FrameLayout)bindings[0];
        this.itemFrame.setTag((Object)null);
        this.contentLayout = (LinearLayout)bindings[1];
        this.contentLayout.setTag((Object)null);
        this.nameText = (AutoShrinkTextView)bindings[2];
        this.nameText.setTag((Object)null);
        this.titleText = (TextView)bindings[3];
        this.titleText.setTag((Object)null);
        this.priceChangeText = (AutoShrinkTextView)bindings[4];
        this.priceChangeText.setTag((Object)null);
        this.priceText = (AutoShrinkTextView)bindings[5];
        this.priceText.setTag((Object)null);
        this.volumeText = (AutoShrinkTextView)bindings[6];
        this.volumeText.setTag((Object)null);
        this.turnoverText = (AutoShrinkTextView)bindings[7];
        this.turnoverText.setTag((Object)null);
        this.rateText = (AutoShrinkTextView)bindings[8];
        this.rateText.setTag((Object)null);
        this.dividerView = (View)bindings[9];
        this.dividerView.setTag((Object)null);
        this.setRootTag(root);
        // Created once and attached to itemFrame only in a pass with bit 64, so one listener
        // serves every rebind.
        this.onClickListener = new ClickPositionListener(this, 1);
        this.invalidateAll();
    }

    /**
     * fieldId 0 means the whole field changed, and other ids are ignored. Bit 4 makes the next
     * pass reapply the typeface to the digit texts.
     */
    private boolean onChangeTypefaceField(ObservableField<Typeface> Typefaceo, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Bit 2 makes the next pass reread the theme colors L2, T1 and T3.
     */
    private boolean onChangeColorMapField(ObservableField<HashMap<String, Integer>> ColorMapo, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Bit 1 makes the next pass rescale every text size and the content height.
     */
    private boolean onChangeUiScaleField(ObservableFloat UiScaleO, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns the value rather than ORing it. Every mask tested in executeBindings
            // includes 64, so this alone refreshes every group and also reattaches the click
            // listener.
            this.mDirtyFlags = 64L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers here match the first argument of each updateRegistration call in
        // executeBindings.
        switch(localFieldId) {
            case 0:
                return this.onChangeUiScaleField((ObservableFloat)object, fieldId);
            case 1:
                return this.onChangeColorMapField((ObservableField)object, fieldId);
            case 2:
                return this.onChangeTypefaceField((ObservableField)object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 22, 34 and 33 route to setRelatedStock, setHandler and setPosition; any other id
        // returns false. The value for id 33 must be a non-null Integer, because it is unboxed.
        boolean variableSet = true;
        if(22 == variableId) {
            this.setRelatedStock((RelatedStock)variable);
        } else {
            if(34 == variableId) {
                this.setHandler((StockAdapter)variable);
                return variableSet;
            }

            if(33 == variableId) {
                this.setPosition(((Integer)variable).intValue());
                return variableSet;
            }

            variableSet = false;
        }

        return variableSet;
    }

    public void setRelatedStock(@Nullable RelatedStock relatedStock) {
        // Bit 8 drives both the name and code group (mask 72) and the quote group (mask 88),
        // because the Goods lookup uses the stock's id.
        this.relatedStock = relatedStock;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(22);
        super.requestRebind();
    }


    @Override
    public final void onItemClick(int position, View v) {
        // Reads the fields at click time instead of using the position argument, so the handler
        // gets the values from the latest setRelatedStock and setPosition calls. The handler is
        // held as a DataProvider, and its onEvent also receives the clicked view; with no handler,
        // the click does nothing.
        RelatedStock relatedStock = this.relatedStock;
        int position1 = this.position;
        DataProvider handler = this.viewModel;
        boolean handlerJavaLangObjectNull = handler != null;
        if(handlerJavaLangObjectNull) {
            handler.onEvent(v, relatedStock, position1);
        }

    }

    public void setPosition(int position) {
        // Bit 32 is not part of any mask in executeBindings, so a new position changes no view; it
        // is read only by onItemClick.
        this.position = position;
        synchronized(this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(33);
        super.requestRebind();
    }

    public void setHandler(@Nullable StockAdapter handler) {
        // The handler supplies the requester whose goodsCache feeds the quote texts, so bit 16
        // reruns that lookup under mask 88.
        this.viewModel = handler;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a change made while views are
            // updating sets fresh bits and triggers another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        RelatedStock relatedStock = this.relatedStock;
        StockAdapter handler = this.viewModel;
        // Mask 88 is bits 8, 16 and 64, so quote values are rebuilt on a new stock, a new handler
        // or a full refresh. Nothing here observes goodsCache, so a newly cached Goods shows only
        // after one of those triggers.
        long l1 = dirtyFlags & 88L;
        String code;
        String name;
        String rateValue;
        int poMColor;
        String priceValue;
        String sylValue;
        String absValue;
        String changeValue;
        int zdColor;
        if(l1 != 0L) {
            // Name and code need only the stock (mask 72). A handler change alone leaves them null
            // here, but the step that applies them uses the same mask and is skipped.
            if((dirtyFlags & 72L) != 0L && relatedStock != null) {
                code = relatedStock.code;
                name = relatedStock.name;
            } else {
                code = null;
                name = null;
            }

            // Each missing link collapses: a null stock gives id 0, and a null handler, requester
            // or cache gives a null Goods. SparseArray.get also returns null for an id with no
            // entry, so the formatters below may receive null.
            int stockId = relatedStock != null ? relatedStock.id : 0;
            GoodsQuoteLoader requester;
            if(handler != null) {
                requester = handler.requester;
            } else {
                requester = null;
            }

            SparseArray<Goods> goodsCache;
            if(requester != null) {
                goodsCache = requester.goodsCache;
            } else {
                goodsCache = null;
            }

            Goods goods;
            if(goodsCache != null) {
                goods = goodsCache.get(stockId);
            } else {
                goods = null;
            }

            // All seven values come from the one Goods entry; the turnover text and its color both
            // read the value with id 70.
            sylValue = DataUtils.formatSYL(goods, 15);
            priceValue = DataUtils.formatPrice(goods, 6);
            changeValue = DataUtils.formatZDF(goods, 85);
            rateValue = DataUtils.formatZDF(goods, 1060);
            absValue = DataUtils.getValueABS(goods, 70);
            zdColor = ColorUtils.getColorByZD(goods, 84);
            poMColor = ColorUtils.getColorByPoM(goods != null ? goods.getValue(70) : null);
        } else {
            poMColor = 0;
            sylValue = null;
            rateValue = null;
            absValue = null;
            zdColor = 0;
            changeValue = null;
            code = null;
            name = null;
            priceValue = null;
        }

        long l2 = dirtyFlags & 65L;
        float uiScale = 0.0F;
        float nameTextSize;
        float contentHeight;
        float titleTextSize;
        float priceChangeTextSize;
        float turnoverTextSize;
        float rateTextSize;
        float volumeTextSize;
        float priceTextSize;
        // Mask 65 means sizes follow a scale change or a full refresh. Every text uses the S9
        // dimension except the code, which uses S6. For example, a 20 px S9 at scale 1.5 gives 30
        // px, and a null UI_SCALE gives 0.
        if(l2 != 0L) {
            ObservableFloat uiScaleField = Theme.UI_SCALE;
            this.updateRegistration(0, uiScaleField);
            if(uiScaleField != null) {
                uiScale = uiScaleField.get();
            }

            titleTextSize = this.titleText.getResources().getDimension(R.dimen.S6) * uiScale;
            priceTextSize = this.priceText.getResources().getDimension(R.dimen.S9) * uiScale;
            rateTextSize = this.rateText.getResources().getDimension(R.dimen.S9) * uiScale;
            priceChangeTextSize = this.priceChangeText.getResources().getDimension(R.dimen.S9) * uiScale;
            turnoverTextSize = this.turnoverText.getResources().getDimension(R.dimen.S9) * uiScale;
            volumeTextSize = this.volumeText.getResources().getDimension(R.dimen.S9) * uiScale;
            contentHeight = this.contentLayout.getResources().getDimension(R.dimen.px100) * uiScale;
            nameTextSize = uiScale * this.nameText.getResources().getDimension(R.dimen.S9);
        } else {
            priceChangeTextSize = 0.0F;
            contentHeight = 0.0F;
            nameTextSize = 0.0F;
            volumeTextSize = 0.0F;
            titleTextSize = 0.0F;
            priceTextSize = 0.0F;
            rateTextSize = 0.0F;
            turnoverTextSize = 0.0F;
        }

        long l3 = dirtyFlags & 66L;
        int colorT1;
        int colorL2;
        int colorT3;
        if(l3 != 0L) {
            // A null map or a missing key yields null, and safeUnbox turns null into 0. For
            // example, a map without "T3" gives titleText the color 0.
            ObservableField<HashMap<String, Integer>> colorMapField = Theme.colorMap;
            this.updateRegistration(1, colorMapField);
            HashMap<String, Integer> map;
            if(colorMapField != null) {
                map = colorMapField.get();
            } else {
                map = null;
            }

            Integer t1Value;
            Integer t3Value;
            Integer l2Value;
            if(map != null) {
                l2Value = map.get("L2");
                t1Value = map.get("T1");
                t3Value = map.get("T3");
            } else {
                t3Value = null;
                l2Value = null;
                t1Value = null;
            }

            colorL2 = ViewDataBinding.safeUnbox(l2Value);
            colorT1 = ViewDataBinding.safeUnbox(t1Value);
            colorT3 = ViewDataBinding.safeUnbox(t3Value);
        } else {
            colorT3 = 0;
            colorL2 = 0;
            colorT1 = 0;
        }

        long l4 = dirtyFlags & 68L;
        Typeface typeface;
        if(l4 != 0L) {
            // The typeface is null when the field or its value is null. It goes to six texts, all
            // except the name.
            ObservableField<Typeface> typefaceField = Theme.digtalTypefaceO;
            this.updateRegistration(2, typefaceField);
            if(typefaceField != null) {
                typeface = typefaceField.get();
            } else {
                typeface = null;
            }
        } else {
            typeface = null;
        }

        // Only a full refresh reattaches the listener; the constructor's invalidateAll guarantees
        // one such pass.
        if((dirtyFlags & 64L) != 0L) {
            this.itemFrame.setOnClickListener(this.onClickListener);
        }

        if(l2 != 0L) {
            DataBindingAdapters.setScaleHeight(this.contentLayout, contentHeight);
            this.nameText.setTextSizePx(nameTextSize);
            DataBindingAdapters.setTextSizePx(this.titleText, titleTextSize);
            this.priceChangeText.setTextSizePx(priceChangeTextSize);
            this.priceText.setTextSizePx(priceTextSize);
            this.volumeText.setTextSizePx(volumeTextSize);
            this.turnoverText.setTextSizePx(turnoverTextSize);
            this.rateText.setTextSizePx(rateTextSize);
        }

        // The code is shown in titleText and the name in nameText.
        if((dirtyFlags & 72L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, code);
        }

        // nameText, volumeText and rateText share T1, titleText uses T3 and the divider uses L2.
        // The price change, price and turnover texts get their colors in the quote group instead.
        if(l3 != 0L) {
            BindingAdapters.setTextColor(this.nameText, colorT1);
            BindingAdapters.setTextColor(this.titleText, colorT3);
            BindingAdapters.setTextColor(this.volumeText, colorT1);
            BindingAdapters.setTextColor(this.rateText, colorT1);
            this.dividerView.setBackgroundColor(colorL2);
        }

        if(l4 != 0L) {
            this.titleText.setTypeface(typeface);
            this.priceChangeText.setTypeface(typeface);
            this.priceText.setTypeface(typeface);
            this.volumeText.setTypeface(typeface);
            this.turnoverText.setTypeface(typeface);
            this.rateText.setTypeface(typeface);
        }

        // priceChangeText and priceText share the color from getColorByZD, and turnoverText uses
        // getColorByPoM. volumeText shows the formatSYL value, and it and rateText keep the theme
        // color set above.
        if(l1 != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceChangeText, changeValue);
            BindingAdapters.setTextColor(this.priceChangeText, zdColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, priceValue);
            BindingAdapters.setTextColor(this.priceText, zdColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.volumeText, sylValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.turnoverText, absValue);
            BindingAdapters.setTextColor(this.turnoverText, poMColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rateText, rateValue);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a change that executeBindings has not yet consumed.
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

}
