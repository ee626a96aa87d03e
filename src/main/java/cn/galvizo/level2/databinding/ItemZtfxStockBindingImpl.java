/*
 * Binds one stock row of a list. Name, code and an optional notice come from the row's stock,
 * while the value, change and ratio columns are formatted from a goods record looked up in the
 * handler's cache with the handler's field array. Each setter and each observable callback ORs a
 * bit into mDirtyFlags and requests a rebind. executeBindings then takes and clears the bits under
 * the lock, and recomputes and applies only the groups whose bits are set. Text sizes follow
 * Theme.UI_SCALE, the numeric columns follow Theme.digtalTypefaceO, and a tap on the container
 * hands view, stock and row index to the handler.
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
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.ztfx.pojo.ZtfxResult;
import cn.galvizo.level2.ztfx.vm.ZtfxViewModel;
import cn.galvizo.pf.R;

import data.DataUtils;
import data.Field;
import data.Goods;

/**
 * Acts as the click callback for its own ClickPositionListener, so row taps come back to
 * onItemClick.
 */
public class ItemZtfxStockBindingImpl extends ZtfxStockBinding implements ClickPositionListener.ItemClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final TextView mNameView;
    @NonNull
    private final TextView mCodeView;
    @NonNull
    private final TextView mValueView;
    @NonNull
    private final TextView mChangeView;
    @NonNull
    private final TextView mRatioView;
    @NonNull
    private final TextView mNoticeView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mClickCallback;

    /**
     * Pending-change bits: 0x1 UI scale, 0x2 typeface, 0x4 stock, 0x8 handler, 0x10 row index,
     * 0x20 full rebind. 0x40 and 0x80 are only ever set on the local copy in executeBindings.
     * Starting at all ones keeps hasPendingBindings true until the constructor's invalidateAll
     * narrows the value to 0x20.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Maps seven views from the inflated root: the container LinearLayout at slot 0 and the six
     * TextViews at slots 1 to 6, with no included layouts and no id-only views.
     */
    public ItemZtfxStockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemZtfxStockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable listener slots: slot 0 watches Theme.UI_SCALE and slot
        // 1 watches Theme.digtalTypefaceO, matching the branches of onFieldChange.
        super(bindingComponent, root, 2
			, (LinearLayout) bindings[0]
			);
        this.container.setTag(null);
        this.mNameView = (TextView) bindings[1];
        this.mNameView.setTag(null);
        this.mCodeView = (TextView) bindings[2];
        this.mCodeView.setTag(null);
        this.mValueView = (TextView) bindings[3];
        this.mValueView.setTag(null);
        this.mChangeView = (TextView) bindings[4];
        this.mChangeView.setTag(null);
        this.mRatioView = (TextView) bindings[5];
        this.mRatioView.setTag(null);
        this.mNoticeView = (TextView) bindings[6];
        this.mNoticeView.setTag(null);
        setRootTag(root);
        // listeners
        this.mClickCallback = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing drops the initial all-ones value. 0x20 alone is
                // enough because every group mask in executeBindings includes it, so a full rebind
                // recomputes everything and also attaches the click listener and the fixed theme
                // colors.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one left only by a setter whose value
            // executeBindings never reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by listener slot: 0 is the UI scale float, 1 the typeface field, and any
        // other slot is reported as unhandled.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeDigtalTypeface((ObservableField<Typeface>) object, fieldId);
        }
        return onChangeUiScale((ObservableFloat) object, fieldId);
    }

    private boolean onChangeDigtalTypeface(ObservableField<Typeface> DigtalTypefaceO, int fieldId) {
        // Only field id 0, the whole-object change id, marks the typeface dirty. Returning true
        // tells the base class a rebind is needed; other ids return false and change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        // Same rule as the typeface callback, but records bit 0x1, which executeBindings tests
        // through mask 0x21.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a generic variable by id: 22 is the stock, 34 the handler and 33 the index. An
        // unknown id returns false and stores nothing.
        if (22 == variableId) {
            setStock((cn.galvizo.level2.ztfx.pojo.ZtfxResult.Block.Stock) variable);
        }
        else if (34 == variableId) {
            setHandler((cn.galvizo.level2.ztfx.vm.ZtfxViewModel.StockAdapter) variable);
        }
        else if (33 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 lies in both 0x2c and 0x24, so the next pass redoes the goods lookup and the three
     * numeric columns as well as name, code and notice.
     */
    public void setStock(@Nullable cn.galvizo.level2.ztfx.pojo.ZtfxResult.Block.Stock Stock) {
        this.stock = Stock;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is in no mask tested by executeBindings, so a new index changes nothing on screen;
     * it is only read when the row is tapped.
     */
    public void setIndex(int Index) {
        this.rowIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    /**
     * The callbackId is ignored because only one click callback exists. Stock, index and handler
     * are copied to locals first, so a setter running meanwhile cannot swap them between the null
     * check and the call. With no handler the tap is dropped.
     */
    @Override
    public final void onItemClick(int callbackId, android.view.View view) {
        // localize variables for thread safety
        // stock
        cn.galvizo.level2.ztfx.pojo.ZtfxResult.Block.Stock stock = this.stock;
        // index
        int rowIndex = this.rowIndex;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        DataProvider stateInfo = this.stateInfo;

        handlerJavaLangObjectNull = (stateInfo) != (null);
        if (handlerJavaLangObjectNull) {
            stateInfo.onEvent(view, stock, rowIndex);
        }
    }
    /**
     * The goods cache and field array both come from the handler, so its bit 0x8 recomputes the
     * three numeric columns through mask 0x2c.
     */
    public void setHandler(@Nullable cn.galvizo.level2.ztfx.vm.ZtfxViewModel.StockAdapter handler) {
        this.stateInfo = handler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step, so changes arriving during this pass set
        // fresh bits and trigger another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ZtfxResult.Block.Stock stock = this.stock;
        ZtfxViewModel.StockAdapter stateInfo = this.stateInfo;
        int t1Int;
        String stockStockName;
        String stockStockCode;
        String valueDataFormat;
        String changeDataFormat;
        int visibility;
        SpannableString stockNotice;
        String ratioDataFormat;
        int ratioColor;
        int changeColor;
        int valueColor;
        // Mask 0x2c is stock, handler or full rebind. After setStock alone the flags are 0x4, and
        // 0x4 & 0x24 is also nonzero, so name, code and notice are read as well. After setHandler
        // alone (0x8), 0x8 & 0x24 is 0, so only the numeric columns are recomputed.
        if ((dirtyFlags & 0x2cL) != 0) {
            t1Int = Theme.T1;
            // A missing stock looks up id 0 in the cache.
            int stockId = stock != null ? stock.stockId : 0;
            SparseArray<Goods> goodsMap;
            Field[] fields;
            if (stateInfo != null) {
                goodsMap = stateInfo.goodsCache;
                fields = stateInfo.fieldSet;
            } else {
                fields = null;
                goodsMap = null;
            }
            Goods goods;
            // Without a handler or cache the goods is null, and it is still passed on to the
            // formatting and color helpers.
            if (goodsMap != null) {
                goods = goodsMap.get(stockId);
            } else {
                goods = null;
            }
            Field valueField;
            Field changeField;
            Field ratioField;
            // Field slots are positional: index 0 drives the value column, 1 the change column and
            // 2 the ratio column.
            if (fields != null) {
                ratioField = getFromArray(fields, 2);
                valueField = getFromArray(fields, 0);
                changeField = getFromArray(fields, 1);
            } else {
                changeField = null;
                valueField = null;
                ratioField = null;
            }
            ratioDataFormat = DataUtils.getFormatData(goods, ratioField);
            ratioColor = ColorUtils.getTextColor(goods, ratioField, t1Int);
            valueDataFormat = DataUtils.getFormatData(goods, valueField);
            valueColor = ColorUtils.getTextColor(goods, valueField, t1Int);
            changeDataFormat = DataUtils.getFormatData(goods, changeField);
            changeColor = ColorUtils.getTextColor(goods, changeField, t1Int);
            long stockDirty = dirtyFlags & 0x24L;
            if (stockDirty != 0) {
                if (stock != null) {
                    stockStockName = stock.stockName;
                    stockNotice = stock.getRichNotice();
                    stockStockCode = stock.stockCode;
                } else {
                    stockStockCode = null;
                    stockStockName = null;
                    stockNotice = null;
                }
                // The notice line collapses to GONE when the rich notice is null or empty, and is
                // VISIBLE otherwise.
                boolean stockNoticeIsEmpty = TextUtils.isEmpty(stockNotice);
                if (stockDirty != 0) {
                    // The 0x80 and 0x40 bits only record which visibility branch was taken on the
                    // local copy; nothing later in this pass tests them.
                    dirtyFlags |= stockNoticeIsEmpty ? 0x80L : 0x40L;
                }
                visibility = stockNoticeIsEmpty ? View.GONE : View.VISIBLE;
            } else {
                stockStockCode = null;
                stockStockName = null;
                visibility = 0;
                stockNotice = null;
            }
        } else {
            stockStockCode = null;
            changeColor = 0;
            valueColor = 0;
            ratioDataFormat = null;
            t1Int = 0;
            stockStockName = null;
            ratioColor = 0;
            valueDataFormat = null;
            changeDataFormat = null;
            visibility = 0;
            stockNotice = null;
        }
        // Mask 0x21 is UI scale change or full rebind.
        long uiScaleDirty = dirtyFlags & 0x21L;
        float uiScaleUiScale = 0f;
        float noticeTextSize;
        float codeTextSize;
        float changeTextSize;
        float ratioTextSize;
        float valueTextSize;
        float nameTextSize;
        if (uiScaleDirty != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            // Registering slot 0 on the current Theme.UI_SCALE means later changes to it call
            // onChangeUiScale.
            updateRegistration(0, uiScale);
            if (uiScale != null) {
                // If Theme.UI_SCALE is null the scale stays 0f and every size below becomes 0.
                uiScaleUiScale = uiScale.get();
            }
            // Each size is a dimension resource times the scale, e.g. a 20 px dimension at scale
            // 1.5 gives 30 px. Name and ratio use S8, code and notice S6, value and change S9.
            ratioTextSize = mRatioView.getResources().getDimension(R.dimen.S8) * uiScaleUiScale;
            noticeTextSize = mNoticeView.getResources().getDimension(R.dimen.S6) * uiScaleUiScale;
            nameTextSize = mNameView.getResources().getDimension(R.dimen.S8) * uiScaleUiScale;
            codeTextSize = mCodeView.getResources().getDimension(R.dimen.S6) * uiScaleUiScale;
            changeTextSize = mChangeView.getResources().getDimension(R.dimen.S9) * uiScaleUiScale;
            valueTextSize = uiScaleUiScale * mValueView.getResources().getDimension(R.dimen.S9);
        } else {
            nameTextSize = 0f;
            codeTextSize = 0f;
            valueTextSize = 0f;
            changeTextSize = 0f;
            ratioTextSize = 0f;
            noticeTextSize = 0f;
        }
        // bit 0x20 is only set by invalidateAll()
        long allDirty = dirtyFlags & 0x20L;
        int t3Int;
        int c6Int;
        if (allDirty != 0) {
            // Theme.C6 and Theme.T3 are read without any registration, so they are only picked up
            // on a full rebind. t1Int for the name comes from the 0x2c branch, which a full rebind
            // always enters.
            c6Int = Theme.C6;
            t3Int = Theme.T3;
        } else {
            t3Int = 0;
            c6Int = 0;
        }
        // Mask 0x22 is typeface change or full rebind.
        long typefaceDirty = dirtyFlags & 0x22L;
        Typeface digtalTypefaceTypeface;
        if (typefaceDirty != 0) {
            ObservableField<Typeface> digtalTypefaceO = Theme.digtalTypefaceO;
            // Slot 1 follows the typeface field, and a null field leaves the typeface null when it
            // is applied.
            updateRegistration(1, digtalTypefaceO);
            if (digtalTypefaceO != null) {
                digtalTypefaceTypeface = digtalTypefaceO.get();
            } else {
                digtalTypefaceTypeface = null;
            }
        } else {
            digtalTypefaceTypeface = null;
        }
        if (allDirty != 0) {
            // The click listener and the name, code and notice colors are applied only on a full
            // rebind.
            this.container.setOnClickListener(mClickCallback);
            BindingAdapters.setTextColor(this.mNameView, t1Int);
            BindingAdapters.setTextColor(this.mCodeView, c6Int);
            BindingAdapters.setTextColor(this.mNoticeView, t3Int);
        }
        // Name, code, notice text and notice visibility are written under mask 0x24, the same mask
        // that filled them above.
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.mNameView, stockStockName);
            TextViewBindingAdapter.setText(this.mCodeView, stockStockCode);
            TextViewBindingAdapter.setText(this.mNoticeView, stockNotice);
            this.mNoticeView.setVisibility(visibility);
        }
        if (uiScaleDirty != 0) {
            DataBindingAdapters.setTextSize(this.mNameView, nameTextSize);
            DataBindingAdapters.setTextSize(this.mCodeView, codeTextSize);
            DataBindingAdapters.setTextSize(this.mValueView, valueTextSize);
            DataBindingAdapters.setTextSize(this.mChangeView, changeTextSize);
            DataBindingAdapters.setTextSize(this.mRatioView, ratioTextSize);
            DataBindingAdapters.setTextSize(this.mNoticeView, noticeTextSize);
        }
        // Only the code view and the three numeric views get the digital typeface; name and notice
        // keep theirs.
        if (typefaceDirty != 0) {
            this.mCodeView.setTypeface(digtalTypefaceTypeface);
            this.mValueView.setTypeface(digtalTypefaceTypeface);
            this.mChangeView.setTypeface(digtalTypefaceTypeface);
            this.mRatioView.setTypeface(digtalTypefaceTypeface);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // The numeric texts and colors are written under the same 0x2c mask that computed
            // them.
            TextViewBindingAdapter.setText(this.mValueView, valueDataFormat);
            BindingAdapters.setTextColor(this.mValueView, valueColor);
            TextViewBindingAdapter.setText(this.mChangeView, changeDataFormat);
            BindingAdapters.setTextColor(this.mChangeView, changeColor);
            TextViewBindingAdapter.setText(this.mRatioView, ratioDataFormat);
            BindingAdapters.setTextColor(this.mRatioView, ratioColor);
        }
    }
}
