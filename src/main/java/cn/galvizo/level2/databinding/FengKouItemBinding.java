/*
 * Binds one list item showing a block and a stock onto a fixed layout of a click area and five
 * text views. Setters for the item record and the item view model store their value, set a dirty
 * bit and request a rebind; changes to three shared theme observables set their own bits through
 * onFieldChange. executeBindings then takes and clears the dirty bits under the lock and reruns
 * only the view updates whose mask overlaps them. The item record supplies names, a text and ids;
 * the ids are looked up in the view model's goods map to get formatted values and colours.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.main.master.pojo.FengKou;
import cn.galvizo.level2.main.master.vm.FKViewModel;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;

import data.DataUtils;
import data.Goods;

import java.util.HashMap;

import app.binding.BindingAdapters;

/**
 * Also serves as the click callback for its own click area, so a click is handled by onItemClick
 * on this binding.
 */
public class FengKouItemBinding extends FengKouBinding implements ClickPositionListener.ItemClickCallback {

    // one bit per observable or variable; 0x40 requests a full rebind
    private long mDirtyFlags;
    /**
     * Only stored by setPosition; it sets no dirty bit and requests no rebind.
     */
    private int position;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final View clickArea;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * mapBindings collects the 7 views of the layout in one array: index 0 is the root layout, 1
     * the click area and 2 to 6 the text views that the superclass keeps.
     */
    public FengKouItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FengKouItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding can register, matching local field
        // ids 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3, (TextView)bindings[4], (TextView)bindings[5], (TextView)bindings[6], (TextView)bindings[2], (TextView)bindings[3]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)bindings[0];
        // Tags are cleared on each bound view, and the root gets its own tag afterwards through
        // setRootTag.
        this.rootLayout.setTag(null);
        this.clickArea = (View)bindings[1];
        this.clickArea.setTag(null);
        this.priceText.setTag(null);
        this.changeText.setTag(null);
        this.rateText.setTag(null);
        this.volumeText.setTag(null);
        this.amountText.setTag(null);
        this.setRootTag(root);
        // The listener is built once, with this binding as its ItemClickCallback and 1, and is
        // attached to the click area only during a full rebind.
        this.clickListener = new ClickPositionListener(this, 1);
        // The -1 set just above is replaced here by 64, so the first executeBindings runs every
        // block and registers all three theme observables.
        this.invalidateAll();
    }

    /**
     * Sets the flags to the full-rebind bit alone, dropping any other pending bits, since every
     * block in executeBindings also tests bit 64.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 64L;
        }

        this.requestRebind();
    }

    /**
     * Bit 4 is the typeface bit; only a fieldId of 0 marks it, and any other id returns false so
     * that no rebind is requested.
     */
    private boolean onChangeDigitalTypeface(android.databinding.ObservableField<Typeface> digitalTypeface, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 4L;
                    return true;
                }
            default:
                return false;
        }
    }

    /**
     * Bit 2 covers the theme colour map, which drives the root background and three text colours.
     */
    private boolean onChangeColorMap(android.databinding.ObservableField<HashMap<String, Integer>> colorMap, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 2L;
                    return true;
                }
            default:
                return false;
        }
    }

    /**
     * Bit 1 covers the UI scale, which drives the root size and all five text sizes.
     */
    private boolean onChangeUiScale(ObservableFloat uiScale, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            default:
                return false;
        }
    }

    /**
     * The local ids match the slots used by updateRegistration in executeBindings: 0 is the UI
     * scale, 1 the colour map and 2 the typeface.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeUiScale((ObservableFloat)object, fieldId);
            case 1:
                return this.onChangeColorMap((android.databinding.ObservableField)object, fieldId);
            case 2:
                return this.onChangeDigitalTypeface((android.databinding.ObservableField)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Returns false for any id other than the three handled here, so the caller can tell the
     * variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if(22 == variableId) {
            this.setFengKou((FengKou)variable);
        } else if(34 == variableId) {
            this.setViewModel((FKViewModel.BkItemProvider)variable);
        } else if(33 == variableId) {
            // The value is unboxed to int, so a null here throws a NullPointerException.
            this.setPosition((Integer)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Sets bit 8. With the view model's bit 16 this selects the goods lookup; bit 8 alone also
     * drives the three plain texts.
     */
    public void setFengKou(@Nullable FengKou FengKou) {
        this.fengKou = FengKou;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * The position argument is ignored; a click opens the current record's url with a fixed tag
     * and does nothing while no record is set.
     */
    @Override
    public final void onItemClick(int position, View v) {
        FengKou f = this.fengKou;
        boolean fBoolean = f != null;
        if(fBoolean) {
            AppRouter.openUriWithTag(f.url, "FKQSGClick");
        }

    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Sets bit 16, which reruns only the goods-derived texts and colours, since the names and the
     * record text depend on bit 8.
     */
    public void setViewModel(@Nullable FKViewModel.BkItemProvider ViewModel) {
        this.itemVm = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Each block below runs when its mask overlaps the taken flags: 88 for the record, the view
     * model or a full rebind, 72 for the record alone, and 65, 66 and 68 for the scale, the colour
     * map and the typeface.
     */
    @Override
    protected void executeBindings() {
        int priceColor = 0;
        int extendColor = 0;
        int ColorByZdbk = 0;
        long dirtyFlagsLocal;
        // The flags are copied and zeroed under the lock, so a change that arrives while binding
        // is running sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlagsLocal = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        FengKou fengKou1= this.fengKou;
        FKViewModel.BkItemProvider provider = this.itemVm;
        String bkPrice= null;
        String BkPercent= null;
        String bkName = null;
        String secondName = null;
        String secondPercent = null;
        float priceTextSizeDimen = 0.0f;
        float titleTextSizeDimen = 0.0f;
        float rateTextSizeDimen = 0.0f;
        float volumeTextSizeDimen = 0.0f;
        float extendTextSizeDimen = 0.0f;
        float rootHeightDimen = 0.0f;
        float RootWidthDimen = 0.0f;
        Typeface digitalTypeface = null;
        float density = 0.0f;
        int titleColor = 0;
        // When the record or the provider is missing, the ids stay 0 and the goods stay null, so
        // the formatting and colour helpers below receive null goods.
        if((dirtyFlagsLocal & 88) != 0L) {
            FengKou.BK bk = null;
            FengKou.Stock stock = null;
            if(fengKou1 != null) {
                bk = fengKou1.block;
                stock = fengKou1.stock;
            }

            SparseArray<Goods> goodsMap = null;
            int bkId = 0;
            int stockId = 0;
            if(provider != null) {
                goodsMap = provider.goodsById;
            }

            if(bk != null) {
                bkId = bk.id;
            }

            if(stock != null) {
                stockId = stock.id;
            }
            Goods bkGood = null;
            Goods StockGood = null;
            if(goodsMap != null) {
                bkGood = goodsMap.get(bkId);
                StockGood = goodsMap.get(stockId);
            }

            // The block's goods feed the amount text and its colour, and the stock's goods feed
            // the rate text and its colour, as the setters at the end show.
            ColorByZdbk = ColorUtils.getColorByZD(bkGood, 85);
            bkPrice = DataUtils.formatZDF(bkGood, 85);
            BkPercent = DataUtils.formatZDF(StockGood, 85);
            extendColor = ColorUtils.getColorByZD(StockGood, 85);
            // The outer mask 88 also fires for a view-model change alone; this inner test keeps
            // the names null in that case, and they are not written then because the text setters
            // use the same mask 72.
            if((dirtyFlagsLocal & 72) != 0L) {
                if(bk != null) {
                    bkName = bk.name;
                }

                if(stock != null) {
                    secondName = stock.name;
                }
            }
            if((dirtyFlagsLocal & 72) != 0L && fengKou1 != null) {
                secondPercent = fengKou1.text;
            }
        }

        ObservableFloat uiScale;
        // A null UI scale leaves density at 0, which makes every size below 0. For example a
        // dimension of 24 px with a scale of 1.5 gives a text size of 36 px.
        if((dirtyFlagsLocal & 65) != 0L) {
            uiScale = Theme.UI_SCALE;
            // Registering in slot 0 is what routes later changes of the scale to onChangeUiScale;
            // the registration happens only when this block runs.
            this.updateRegistration(0, uiScale);
            if(uiScale != null) {
                density = uiScale.get();
            }

            titleTextSizeDimen = this.changeText.getResources().getDimension(R.dimen.S5) * density;
            rootHeightDimen = this.rootLayout.getResources().getDimension(R.dimen.px200) * density;
            priceTextSizeDimen = this.priceText.getResources().getDimension(R.dimen.S5) * density;
            RootWidthDimen = this.rootLayout.getResources().getDimension(R.dimen.px236) * density;
            extendTextSizeDimen = this.amountText.getResources().getDimension(R.dimen.S7) * density;
            volumeTextSizeDimen = this.volumeText.getResources().getDimension(R.dimen.S7) * density;
            rateTextSizeDimen = density * this.rateText.getResources().getDimension(R.dimen.S6);
        }

        Integer B26Color = null;
        // A missing map or key leaves the colour null; safeUnbox below turns it into 0, while
        // B26Color is passed to the background call as it is.
        if((dirtyFlagsLocal & 66) != 0L) {
            android.databinding.ObservableField<HashMap<String, Integer>> thColor = Theme.t;
            this.updateRegistration(1, thColor);
            HashMap<String, Integer> themeMap = null;
            if(thColor != null) {
                themeMap = thColor.get();
            }

            Integer secondColor = null;
            Integer priceColor1 = null;
            if(themeMap != null) {
                B26Color = themeMap.get("B26");
                secondColor = themeMap.get("T1");
                priceColor1 = themeMap.get("T3");
            }

            titleColor = ViewDataBinding.safeUnbox(secondColor);
            priceColor = ViewDataBinding.safeUnbox(priceColor1);
        }

        // Slot 2 registration links the shared typeface observable to onChangeDigitalTypeface; a
        // null field or value leaves the typeface null.
        if((dirtyFlagsLocal & 68) != 0L) {
            android.databinding.ObservableField<Typeface> typefaceField = Theme.digtalTypefaceO;
            this.updateRegistration(2, typefaceField);
            if(typefaceField != null) {
                digitalTypeface = typefaceField.get();
            }
        }

        // The background uses B26Color with 5.0f as its only nonzero float. priceText takes the T3
        // colour, and changeText and volumeText both take the T1 colour.
        if((dirtyFlagsLocal & 66) != 0L) {
            Drawables.setViewBackground(this.rootLayout, 0, B26Color, 0, 0.0f, 0, 0.0f, 0.0f, 5.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, null, null, null, 0, 0, null, null, 0.0f, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, null, null, null, 0, 0, null, null, 0.0f, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, null, null, null, 0, 0, null, null, 0.0f, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, null, null, null, 0, 0, null, null, 0.0f, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, null, null, null, 0, 0, null, null, 0.0f, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, null, null, null, 0, 0, null, null, 0.0f, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, null, null, null, 0, 0, null, null, 0.0f, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, 0);
            this.priceText.setTextColor(priceColor);
            this.changeText.setTextColor(titleColor);
            this.volumeText.setTextColor(titleColor);
        }

        // The sizes computed in the mask-65 block above are written only under the same mask, so
        // they are never applied as unset zeros unless the scale itself is missing.
        if((dirtyFlagsLocal & 65) != 0L) {
            DataBindingAdapters.setScaleSize(this.rootLayout, RootWidthDimen, rootHeightDimen);
            DataBindingAdapters.setTextSizePx(this.priceText, priceTextSizeDimen);
            DataBindingAdapters.setTextSizePx(this.changeText, titleTextSizeDimen);
            DataBindingAdapters.setTextSizePx(this.rateText, rateTextSizeDimen);
            DataBindingAdapters.setTextSizePx(this.volumeText, volumeTextSizeDimen);
            DataBindingAdapters.setTextSizePx(this.amountText, extendTextSizeDimen);
        }

        // Bit 64 is set only by invalidateAll, so the listener is attached on a full rebind and
        // not on later partial rebinds.
        if((dirtyFlagsLocal & 64) != 0L) {
            this.clickArea.setOnClickListener(this.clickListener);
        }

        // priceText shows the record's text, changeText the stock name and volumeText the block
        // name.
        if((dirtyFlagsLocal & 72) != 0L) {
            TextViewBindingAdapter.setText(this.priceText, secondPercent);
            TextViewBindingAdapter.setText(this.changeText, secondName);
            TextViewBindingAdapter.setText(this.volumeText, bkName);
        }

        if((dirtyFlagsLocal & 68) != 0L) {
            this.rateText.setTypeface(digitalTypeface);
            this.amountText.setTypeface(digitalTypeface);
        }

        // Colours here go through setTextColorRes with the values from getColorByZD, unlike the
        // theme colours above, which go straight to setTextColor.
        if((dirtyFlagsLocal & 88) != 0L) {
            TextViewBindingAdapter.setText(this.rateText, BkPercent);
            BindingAdapters.setTextColorRes(this.rateText, extendColor);
            TextViewBindingAdapter.setText(this.amountText, bkPrice);
            BindingAdapters.setTextColorRes(this.amountText, ColorByZdbk);
        }

    }

    /**
     * True while any dirty bit remains set, including between a setter call and the next
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

}
