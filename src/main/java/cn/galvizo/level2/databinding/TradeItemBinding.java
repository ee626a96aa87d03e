/*
 * Binds one trade row to a DataB item and to the shared Theme scale and digit typeface, writing
 * text, colors, widths, text sizes, line heights and the typeface into the row's views. Setters
 * and observable changes OR bits into mDirtyFlags (0x1 scale, 0x2 typeface, 0x4 data, 0x20 full)
 * and request a rebind. executeBindings takes and clears the bits, computes each group whose own
 * bit or 0x20 is set, and applies only those groups. The scale and typeface observables are
 * watched under local ids 0 and 1.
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

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.quote.pojo.DataB;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

public class TradeItemBinding extends QuoteDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id, so every slot of the bindings array is filled by mapBindings
        // from the layout itself.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final AutoShrinkTextView priceView;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x20.
     */
    private long mDirtyFlags = -1L;

    public TradeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TradeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two watched observables, local ids 0 and 1.
        super(bindingComponent, root, 2
            , (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceView = (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[3];
        this.priceView.setTag(null);
        this.valueView.setTag(null);
        this.labelView.setTag(null);
        this.topLine.setTag(null);
        this.bottomLine.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 is enough, because every group mask in executeBindings includes
                // it.
                mDirtyFlags = 0x20L;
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
            // Id 33 casts to Integer and unboxes into setDirection, so a null value there throws
            // NullPointerException; an unknown id returns false.
            if (22 == variableId) {
                setData((cn.galvizo.level2.quote.pojo.DataB) variable);
            }
            else if (33 == variableId) {
                setDirection((java.lang.Integer) variable);
            }
            else if (34 == variableId) {
                setCallback((DataProvider) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes changes of watched observables by local id; each handler counts only fieldId 0 as
        // a change.
        switch (localFieldId) {
            case 0 :
                return onChangeUiScale((android.databinding.ObservableFloat) object, fieldId);
            case 1 :
                return onChangeTypefaceObservable((android.databinding.ObservableField<android.graphics.Typeface>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiScale(android.databinding.ObservableFloat UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTypefaceObservable(android.databinding.ObservableField<android.graphics.Typeface> TypefaceObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x4 so the next pass rewrites the texts and colors; null data clears the three
     * texts and sets both colors to 0.
     */
    public void setData(@Nullable cn.galvizo.level2.quote.pojo.DataB Data) {
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Only stores the value; no bit is set and no rebind is requested.
     */
    public void setDirection(int Direction) {
        this.colorMode = Direction;
    }
    /**
     * Like setDirection, stores the value without scheduling a rebind.
     */
    public void setCallback(@Nullable DataProvider Callback) {
        this.theme = Callback;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a change during the pass gets a pass of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DataB data = this.data;
        long dataFlags = 0x24L & dirtyFlags;
        String time;
        int dirColor;
        String amount;
        int color;
        String price;
        // Without bit 0x4 or 0x20 these defaults are computed but never applied, since the text
        // setters check dataFlags.
        if (dataFlags != 0L && data != null) {
            time = data.getTime();
            dirColor = data.dirColor;
            amount = data.amount;
            color = data.color;
            price = data.price;
        } else {
            price = null;
            time = null;
            dirColor = 0;
            amount = null;
            color = 0;
        }
        long scaleFlags = 0x21L & dirtyFlags;
        float scale = 0.0F;
        float priceTextSize;
        float bottomLineHeight;
        float valueTextSize;
        float topLineHeight;
        float labelTextSize;
        float priceWidth;
        float valueWidth;
        // Widths and text sizes grow with the scale while the two line heights shrink with it; for
        // example, at scale 2 a 40 px width becomes 80 px and a 4 px line padding becomes 2 px.
        if (scaleFlags != 0L) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            // Registering under id 0 keeps later scale changes setting bit 0x1.
            updateRegistration(0, uiScale);
            if (uiScale != null) {
                scale = uiScale.get();
            }
            priceTextSize = priceView.getResources().getDimension(R.dimen.quote_text_size) * scale;
            labelTextSize = labelView.getResources().getDimension(R.dimen.quote_text_size) * scale;
            // the separator lines shrink as the scale grows
            bottomLineHeight = bottomLine.getResources().getDimension(R.dimen.wd_item_padding) / scale;
            priceWidth = priceView.getResources().getDimension(R.dimen.px72) * scale;
            topLineHeight = topLine.getResources().getDimension(R.dimen.wd_item_padding) / scale;
            valueWidth = valueView.getResources().getDimension(R.dimen.px52) * scale;
            valueTextSize = scale * valueView.getResources().getDimension(R.dimen.quote_text_size);
        } else {
            priceWidth = 0.0F;
            valueWidth = 0.0F;
            priceTextSize = 0.0F;
            valueTextSize = 0.0F;
            labelTextSize = 0.0F;
            topLineHeight = 0.0F;
            bottomLineHeight = 0.0F;
        }
        long typefaceFlags = dirtyFlags & 0x22L;
        Typeface typeface;
        // The typeface is re-read on bit 0x2 or a full refresh; a null observable gives a null
        // typeface, which is still passed to all three text views.
        if (typefaceFlags != 0L) {
            ObservableField<Typeface> digtalTypefaceO = Theme.digtalTypefaceO;
            updateRegistration(1, digtalTypefaceO);
            if (digtalTypefaceO != null) {
                typeface = digtalTypefaceO.get();
            } else {
                typeface = null;
            }
        } else {
            typeface = null;
        }
        // Price and amount each get their own color from the data; the time label gets text only.
        if (dataFlags != 0L) {
            TextViewBindingAdapter.setText(this.priceView, price);
            BindingAdapters.bindTextColor(this.priceView, color);
            TextViewBindingAdapter.setText(this.valueView, amount);
            BindingAdapters.bindTextColor(this.valueView, dirColor);
            TextViewBindingAdapter.setText(this.labelView, time);
        }
        if (scaleFlags != 0L) {
            DataBindingAdapters.setWidth(this.priceView, priceWidth);
            // The two shrinking text views take pixel sizes through setTextSizePx, while the label
            // uses the standard adapter.
            this.priceView.setTextSizePx(priceTextSize);
            DataBindingAdapters.setWidth(this.valueView, valueWidth);
            this.valueView.setTextSizePx(valueTextSize);
            TextViewBindingAdapter.setTextSize(this.labelView, labelTextSize);
            DataBindingAdapters.setHeight(this.topLine, topLineHeight);
            DataBindingAdapters.setHeight(this.bottomLine, bottomLineHeight);
        }
        if (typefaceFlags != 0L) {
            this.priceView.setTypeface(typeface);
            this.valueView.setTypeface(typeface);
            this.labelView.setTypeface(typeface);
        }
    }
}
