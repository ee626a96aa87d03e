package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.hold.vm.HoldViewModel;
import cn.galvizo.level2.pojo.Hold;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

import data.DataUtils;
import data.Field;
import data.Goods;
import data.GoodsCache;

import java.util.HashMap;

/**
 * Binds a HoldViewModel to the holding edit screen: goods code, name and quotes, the held number,
 * the price field, and theme and scale styling.
 */
public class HoldEditActivityBindingImpl extends HoldEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set at first. The constructor narrows this to 0x40 through invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final ConstraintLayout mRoot;
    @NonNull
    private final TextView mTextCost;
    @NonNull
    private final TextView mTextCode;
    @NonNull
    private final TextView mTextPrice;

    public HoldEditActivityBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    static {
        // vTop has an id but no binding expression. It is mapped into slot 14 of the 15-entry view
        // array and handed to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vTop, 14);
    }

    private boolean onChangeHold(ObservableField<Hold> observablefield, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGoods(ObservableField<Goods> observablefield, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiScale(ObservableFloat observablefloat, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHoldText(ObservableField<String> observablefield, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> observablefield, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask in executeBindings, so it forces all views to rebind,
            // including the title, which is set only then.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int j) {
        // Registration slots: 0 hold, 1 goods, 2 UI scale, 3 price text, 4 theme colors
        switch (i) {
            case 0:
                return onChangeHold((ObservableField<Hold>) obj, j);
            case 1:
                return onChangeGoods((ObservableField<Goods>) obj, j);
            case 2:
                return onChangeUiScale((ObservableFloat) obj, j);
            case 3:
                return onChangeHoldText((ObservableField<String>) obj, j);
            case 4:
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) obj, j);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (52 == variableId) {
            setModel((HoldViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * 0x20 is part of the 0x61, 0x62 and 0x68 masks, so a new model makes hold, goods and price
     * text be read again and their slots registered on the new model's fields.
     */
    public void setModel(@Nullable HoldViewModel variable) {
        this.mHoldViewModel = variable;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Dirty bits: 0x1 hold, 0x2 goods, 0x4 UI scale, 0x8 price text, 0x10 theme colors, 0x20 model, 0x40 all;
        // 0x80/0x100 pick the typed or the cached price, 0x200/0x400 hide or show the held number
        String goodsCode = null;
        String goodsName = null;
        String price = null;
        String priceE = null;
        String zdf = null;
        String enabledText = null;
        String hold = null;

        float btnTextSize = 0.0F;
        float btnHeight = 0.0F;
        float costTextSize = 0.0F;
        float labelTextSize = 0.0F;
        float priceLabelSize = 0.0F;
        float priceSize = 0.0F;
        float goodsNameSize = 0.0F;
        float numberSize = 0.0F;
        float priceEditSize = 0.0F;
        float zdSize = 0.0F;
        float zdfSize = 0.0F;
        float codeSize = 0.0F;
        boolean isPriceEmpty = false;

        int textE_color = 0;
        int textF_color = 0;
        int textG_color = 0;

        int codeColor = 0;
        int editBg = 0;
        int btnBg = 0;
        int editColor = 0;
        int textColor3 = 0;
        int titleBarBg = 0;
        int root_Bg = 0;
        int titleColor = 0;
        int panelBg = 0;
        int textColor1 = 0;
        int btnTextColor = 0;
        long l = 0L;
        // Take and clear the flags under the lock. A change arriving mid-pass sets its bit again
        // and gets another pass.
        synchronized (this) {
            l = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        HoldViewModel model = this.mHoldViewModel;

        if ((l & 0x44L) != 0L) {
            ObservableFloat observablefloat = Theme.UI_SCALE;
            updateRegistration(2, observablefloat);
            // With no scale object every size becomes 0. The factor is not capped, so at scale 1.5
            // the S12 texts draw at 1.5 times base.
            float scaleValue = observablefloat != null ? observablefloat.get() : 0;

            costTextSize = mTextCost.getResources().getDimension(R.dimen.S4) * scaleValue;
            btnTextSize = button.getResources().getDimension(R.dimen.S8) * scaleValue;
            labelTextSize = textView1.getResources().getDimension(R.dimen.S12) * scaleValue;
            priceLabelSize = mTextPrice.getResources().getDimension(R.dimen.S12) * scaleValue;
            priceSize = textView3.getResources().getDimension(R.dimen.S12) * scaleValue;
            btnHeight = button.getResources().getDimension(R.dimen.px80) * scaleValue;
            goodsNameSize = textView2.getResources().getDimension(R.dimen.S12) * scaleValue;
            numberSize = editText.getResources().getDimension(R.dimen.px29) * scaleValue;
            zdSize = textView4.getResources().getDimension(R.dimen.S8) * scaleValue;
            zdfSize = textView5.getResources().getDimension(R.dimen.px29) * scaleValue;
            priceEditSize = editText2.getResources().getDimension(R.dimen.px29) * scaleValue;
            codeSize = mTextCode.getResources().getDimension(R.dimen.S10) * scaleValue;
        }

        if ((l & 0x50L) != 0L) {
            ObservableField<HashMap<String, Integer>> observablefield = Theme.themeMap;
            updateRegistration(4, observablefield);

            HashMap<String, Integer> colorMap = observablefield != null ? observablefield.get() : null;

            Integer cValue = null, cValue2 = null, cValue3 = null, cValue4 = null;
            Integer cValue5 = null, cValue6 = null, cValue7 = null, cValue8 = null, cValue9 = null;
            Integer cValue10 = null, cValue11 = null;
            if (colorMap != null) {
                cValue = colorMap.get("C6");
                cValue2 = colorMap.get("sp_edit_zxg_manager");
                cValue3 = colorMap.get("system_btn");
                cValue4 = colorMap.get("C1");
                cValue5 = colorMap.get("T3");
                cValue6 = colorMap.get("B6");
                cValue7 = colorMap.get("B2");
                cValue8 = colorMap.get("T8");
                cValue9 = colorMap.get("B1");
                cValue10 = colorMap.get("T1");
                cValue11 = colorMap.get("T5");
            }
            // A missing color key unboxes to 0.
            codeColor = ViewDataBinding.safeUnbox(cValue);
            editBg = ViewDataBinding.safeUnbox(cValue2);
            btnBg = ViewDataBinding.safeUnbox(cValue3);
            editColor = ViewDataBinding.safeUnbox(cValue4);
            textColor3 = ViewDataBinding.safeUnbox(cValue5);
            titleBarBg = ViewDataBinding.safeUnbox(cValue6);
            root_Bg = ViewDataBinding.safeUnbox(cValue7);
            titleColor = ViewDataBinding.safeUnbox(cValue8);
            panelBg = ViewDataBinding.safeUnbox(cValue9);
            textColor1 = ViewDataBinding.safeUnbox(cValue10);
            btnTextColor = ViewDataBinding.safeUnbox(cValue11);
        }
        // 0x6b is 0x40|0x20|0x8|0x2|0x1, so this runs when the model, hold, goods or typed price
        // changed.
        if ((l & 0x6bL) != 0L) {
            boolean numberNotEmpty = false;

            long number = 0L;
            Hold hd = null;
            if ((l & 0x61L) != 0L) {


                ObservableField<Hold> observablefield = model != null ? model.hold : null;
                updateRegistration(0, observablefield);
                hd = observablefield != null ? observablefield.get() : null;
                if (hd != null) {
                    number = hd.number;
                }
                // Only a positive count is shown. A count of 0, a negative count or a null hold
                // leaves the field empty.
                if (number > 0L) {
                    numberNotEmpty = true;
                }

                //控制是否显示数量还是默认文字
                if ((l & 0x61L) != 0L) {
                    if (numberNotEmpty) {
                        // The 0x80 to 0x400 bits are set only on this local copy and never on
                        // mDirtyFlags. They steer the rest of this pass only.
                        l |= 0x400L;
                    } else {
                        l |= 0x200L;
                    }
                }
            }

            Goods goods = null;
            if ((l & 0x62L) != 0L) {
                ObservableField<Goods> observablefield = model != null ? model.goods : null;
                updateRegistration(1, observablefield);
                goods = observablefield != null ? observablefield.get() : null;


                // A null goods is passed to the formatters as it is. Only name and code are
                // guarded, and they stay null so their views are cleared.
                zdf = DataUtils.formatZDF(goods, 85);
                textE_color = ColorUtils.getColorByZD(goods, 6);
                priceE = DataUtils.formatPrice(goods, 84);
                price = DataUtils.formatPrice(goods, 6);
                textG_color = ColorUtils.getColorByZD(goods, 85);
                textF_color = ColorUtils.getColorByZD(goods, 84);
                if (goods != null) {
                    goodsName = goods.getGoodsName();
                    goodsCode = goods.getGoodsCode();
                }
            }

            String priceInput = null;//价格内容
            if ((l & 0x68L) != 0L) {
                ObservableField<String> priceText = model != null ? model.priceText : null;
                updateRegistration(3, priceText);
                priceInput = priceText != null ? priceText.get() : null;

                // Null and "" both count as empty.
                isPriceEmpty = TextUtils.isEmpty(priceInput);
                //控制是否显示当前价格还是原始保留的价格
                if ((l & 0x68L) != 0L) {
                    if (isPriceEmpty) {
                        l |= 0x100L;
                    } else {
                        l |= 0x80L;
                    }
                }
            }


            if ((l & 0x400L) != 0L) {
                hold = String.valueOf(number);
            }

            // This must run before the merge below. With an empty typed price the field falls back
            // to the cached goods price, looked up by model.goodsId, or by 0 when there is no
            // model.
            if ((l & 0x100L) != 0L) {
                int priceAuto = Field.PRICE.param;
                int currentGoodsId = model != null ? model.goodsId : 0;
                Goods baseGoods = GoodsCache.getGoodsDetail(currentGoodsId);
                enabledText = DataUtils.formatPrice(baseGoods, priceAuto);
            }
            if ((l & 0x68L) != 0L) {
                // Typed text wins once it is non-empty. "12.5" is shown as typed, while "" shows
                // the formatted cached price.
                enabledText = isPriceEmpty ? enabledText : priceInput;
            }

            if ((l & 0x61L) != 0L) {
                // A number of 300 shows "300", while 0 gives null and the field is emptied.
                hold = numberNotEmpty ? hold : null;
            }


        }

        if ((l & 0x44L) != 0L) {
            DataBindingAdapters.setScaleHeight(this.button, btnHeight);
            DataBindingAdapters.setTextSizePx(this.button, btnTextSize);
            DataBindingAdapters.setTextSizePx(this.editText, numberSize);

            DataBindingAdapters.setTextSizePx(this.editText2, priceEditSize);
            DataBindingAdapters.setTextSizePx(this.textView1, labelTextSize);
            DataBindingAdapters.setTextSizePx(this.mTextCost, costTextSize);

            DataBindingAdapters.setTextSizePx(this.mTextCode, codeSize);

            DataBindingAdapters.setTextSizePx(this.mTextPrice, priceLabelSize);
            DataBindingAdapters.setTextSizePx(this.textView2, goodsNameSize);
            DataBindingAdapters.setTextSizePx(this.textView3, priceSize);

            DataBindingAdapters.setTextSizePx(this.textView4, zdSize);
            DataBindingAdapters.setTextSizePx(this.textView5, zdfSize);

        }
        if ((l & 0x50L) != 0L) {
            BindingAdapters.setBackgroundRes(this.button, btnBg);
            this.button.setTextColor(btnTextColor);

            // Both edit fields share one background color taken from the theme.
            BindingAdapters.setBackgroundRes(this.editText, editBg);
            this.editText.setTextColor(textColor1);

            BindingAdapters.setBackgroundRes(this.editText2, editBg);
            editText2.setTextColor(editColor);

            textView1.setTextColor(textColor3);
            mRoot.setBackgroundColor(root_Bg);
            this.mTextCost.setTextColor(textColor3);
            this.mTextCode.setTextColor(codeColor);
            this.mTextPrice.setTextColor(textColor3);
            this.titleBar.setBackgroundColor(titleBarBg);
            this.titleBar.setTextColor(titleColor);
            this.textView2.setTextColor(textColor1);
            this.view1.setBackgroundColor(panelBg);

        }

        if ((l & 0x61L) != 0L) {
            TextViewBindingAdapter.setText(this.editText, hold);
        }
        if ((l & 0x68L) != 0L) {
            TextViewBindingAdapter.setText(this.editText2, enabledText);
        }
        if ((l & 0x62L) != 0L) {

            TextViewBindingAdapter.setText(this.mTextCode, goodsCode);
            TextViewBindingAdapter.setText(this.textView2, goodsName);
            TextViewBindingAdapter.setText(this.textView3, price);
            BindingAdapters.setTextColorRes(this.textView3, textE_color);
            TextViewBindingAdapter.setText(this.textView4, priceE);
            BindingAdapters.setTextColorRes(this.textView4, textF_color);

            TextViewBindingAdapter.setText(this.textView5, zdf);
            BindingAdapters.setTextColorRes(this.textView5, textG_color);
        }
        // The title and translucent status bar depend on no variable, so they are set only on a
        // full invalidation.
        if ((l & 0x40L) != 0L) {
            this.titleBar.setTitle(titleBar.getResources().getString(R.string.holdEdit));//title标题
            this.titleBar.setTranslucentStatusEnable(true);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) return true;
        }
        return false;
    }

    private HoldEditActivityBindingImpl(DataBindingComponent component, View view, Object[] objects) {
        // 5 is the number of observable slots handled in onFieldChange. Array slot 14 is the vTop
        // view registered in the static block.
        super(component, view, 5,
                (Button) objects[12], //btn
                (EditText) objects[9],
                (EditText) objects[11],
                (TextView) objects[10],
                (TitleBar) objects[1],//标题栏
                (TextView) objects[2],
                (TextView) objects[4],
                (TextView) objects[5],
                (TextView) objects[6],
                (View) objects[7],
                (View) objects[14]);

        button.setTag(null);
        editText.setTag(null);
        editText2.setTag(null);
        textView1.setTag(null);
        mRoot = (ConstraintLayout) objects[0];
        mRoot.setTag(null);
        mTextCost = (TextView) objects[13];
        mTextCost.setTag(null);
        mTextCode = (TextView) objects[3];
        mTextCode.setTag(null);
        mTextPrice = (TextView) objects[8];
        mTextPrice.setTag(null);


        titleBar.setTag(null);
        textView2.setTag(null);
        textView3.setTag(null);
        textView4.setTag(null);
        textView5.setTag(null);
        view1.setTag(null);
        setRootTag(view);
        // The first pass binds everything, because invalidateAll leaves 0x40, which every mask
        // includes.
        invalidateAll();
    }
}
