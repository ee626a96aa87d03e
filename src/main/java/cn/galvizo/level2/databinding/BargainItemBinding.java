/*
 * Binds one trade-list row to a DataB item and to three shared Theme observables. The item
 * supplies the texts, signs and price color, and its isGSQH flag switches between the open label
 * and the GSQH views; the Theme values supply the text scale, the T1 text color and a digit
 * typeface. Setters and Theme change callbacks only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the lock and reapplies only the groups
 * whose bit, or the 0x40 full-pass bit, is set. The Theme observables are registered inside
 * executeBindings under local ids 0 to 2, and onFieldChange maps those ids back to the matching
 * dirty bits.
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
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.quote.pojo.DataB;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.CSignText;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class BargainItemBinding extends StockSignBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // These views have ids but no expressions, so they get fixed slots 9 and 10 in the
        // bindings array and reach the parent only as wrapper frames.
        viewsWithIds.put(R.id.bargain_item_price_wrapper, 9);
        viewsWithIds.put(R.id.bargain_item_amount_wrapper, 10);
    }
    // dirty bits: 0x1 scale, 0x2 colors, 0x4 typeface, 0x8 item, 0x40 all
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout root;

    // The layout's views under the names this binding uses; the parent binding holds them under its own names.
    private final cn.galvizo.level2.widget.CSignText amountText = signLeft;
    /**
     * Field initializers run right after the super constructor returns, so each alias picks up the
     * view the parent has just stored; a later reassignment in the parent would not reach these
     * aliases.
     */
    private final android.widget.TextView openText = signLabelOne;
    private final android.widget.TextView gsqhOpenText = signLabelTwo;
    private final android.widget.TextView equalText = signLabelThree;
    private final cn.galvizo.level2.widget.CSignText priceText = signRight;
    private final android.widget.TextView timeText = signLabelFour;
    private final cn.galvizo.level2.widget.CSignText featureText = signBottom;
    private final android.widget.FrameLayout gsqhLayout = signBottomFrame;
    public BargainItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover indexes 0 to 10: the root at 0, the bound views at 1 to 8 and the two
        // id-only wrappers at 9 and 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }
    private BargainItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable fields this binding can register, which matches the
        // local ids 0 to 2 used in onFieldChange; each cast must fit the view type found at that
        // slot.
        super(bindingComponent, root, 3
            , (CSignText) bindings[3]
            , (FrameLayout) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (CSignText) bindings[2]
            , (FrameLayout) bindings[9]
            , (TextView) bindings[1]
            , (CSignText) bindings[8]
            , (FrameLayout) bindings[7]
            );
        // Once mapBindings has found the views, their binding tags are cleared so the tags are
        // free for other uses.
        this.amountText.setTag(null);
        this.openText.setTag(null);
        this.gsqhOpenText.setTag(null);
        this.equalText.setTag(null);
        this.priceText.setTag(null);
        this.timeText.setTag(null);
        this.featureText.setTag(null);
        this.gsqhLayout.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which runs with bit 0x40 and therefore reads and registers
        // every source.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which setters and observable callbacks write while
        // executeBindings reads and clears it. Assignment rather than OR drops any partial bits,
        // since 0x40 already covers them all.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any bit is still waiting for executeBindings to consume it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only ids 22, 34 and 33 are recognised. Any other id returns false, so a caller can
            // tell the variable is not part of this layout.
            if (22 == variableId) {
                setItem((DataB) variable);
            }
            else if (34 == variableId) {
                setClickHandler((app.binding.DataProvider) variable);
            }
            else if (33 == variableId) {
                setSignType((java.lang.Integer) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Setting bit 0x8 limits the next pass to the item-driven views, plus whatever other bits are
     * pending.
     */
    public void setItem(@Nullable DataB Item) {
        this.mSignData = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Only stores the value. No dirty bit is set and no rebind is requested, so nothing on screen
     * changes because of this call.
     */
    public void setSignType(int signType) {
        this.mSignIndex = signType;
    }
    public void setClickHandler(@Nullable app.binding.DataProvider clickHandler) {
        this.mSignState = clickHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings; here 0 is scale,
        // 1 is the color map and 2 is the typeface. A true result tells the base class to schedule
        // a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeScale((ObservableFloat) object, fieldId);
            case 1 :
                return onChangeColorMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 2 :
                return onChangeDigitalTypeface((ObservableField<Typeface>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeScale(ObservableFloat Scale, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the all-properties id that an ObservableField or ObservableFloat
            // reports on set; any other id returns false and is ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeColorMap(ObservableField<HashMap<String, Integer>> ColorMap, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDigitalTypeface(ObservableField<Typeface> DigitalTypeface, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String equalItemEQUAL = null;
        java.lang.String equalItemOPENORBI = null;
        boolean equalItemIsGSQH = false;
        int equalItemSignPrice = 0;
        java.lang.String equalItemAmount = null;
        java.lang.String equalItemFEATURE = null;
        java.lang.String equalItemTimeShrink = null;
        Typeface digitalTypeface = null;
        int equalItemColor = 0;
        java.lang.String equalItemPrice = null;
        int equalItemSignAmount = 0;
        float scale = 0;
        int t1Color = 0;
        DataB item = this.mSignData;
        int openVisibility = 0;
        int gsqhVisibility = 0;
        float amountTextSize = 0;
        float openTextSize = 0;
        float gsqhOpenTextSize = 0;
        float equalTextSize = 0;
        float priceTextSize = 0;
        float timeTextSize = 0;
        float featureTextSize = 0;

        // Mask 0x48 means the item bit or the full-pass bit. With a null item every local keeps
        // its default: texts become null, signs and color become 0, and isGSQH stays false, so the
        // open row shows.
        if ((dirtyFlags & 0x48L) != 0) {
            if (item != null) {
                equalItemEQUAL = item.EQUAL;
                equalItemTimeShrink = item.timeShrink;
                equalItemIsGSQH = item.isGSQH;
                equalItemOPENORBI = item.OPENORBI;
                equalItemFEATURE = item.FEATURE;
                equalItemSignPrice = item.signPrice;
                equalItemSignAmount = item.signAmount;
                equalItemAmount = item.amount;
                equalItemColor = item.color;
                equalItemPrice = item.price;
            }
            if((dirtyFlags & 0x48L) != 0) {
                if(equalItemIsGSQH) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }

                // GSQH items hide the open row and show the GSQH views instead
                openVisibility = (equalItemIsGSQH) ? View.GONE : View.VISIBLE;
                // For example, isGSQH true gives openText GONE, while gsqhOpenText, equalText and
                // gsqhLayout become VISIBLE; false gives the reverse.
                gsqhVisibility = (equalItemIsGSQH) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x41L) != 0) {
                ObservableFloat uiThemeUIScale = Theme.UI_SCALE;
                // Registering here is what later routes a change of UI_SCALE to onChangeScale. If
                // the observable is null, scale stays 0 and every size below becomes 0.
                updateRegistration(0, uiThemeUIScale);
                if (uiThemeUIScale != null) {
                    scale = uiThemeUIScale.get();
                }

                // Each size is the base dimension times the scale. For example, a base of 20px
                // with scale 1.5 gives 30px.
                openTextSize = openText.getResources().getDimension(R.dimen.px31) * scale;
                amountTextSize = amountText.getResources().getDimension(R.dimen.px31) * scale;
                timeTextSize = timeText.getResources().getDimension(R.dimen.px31) * scale;
                priceTextSize = priceText.getResources().getDimension(R.dimen.px31) * scale;
                equalTextSize = equalText.getResources().getDimension(R.dimen.px31) * scale;
                gsqhOpenTextSize = gsqhOpenText.getResources().getDimension(R.dimen.px31) * scale;
                featureTextSize = featureText.getResources().getDimension(R.dimen.px31) * scale;
        }
        if ((dirtyFlags & 0x42L) != 0) {
                ObservableField<HashMap<String, Integer>> uiThemeT = Theme.colorMap;
                updateRegistration(1, uiThemeT);
                HashMap<String, Integer> themeColors = null;
                if (uiThemeT != null) {
                    themeColors = uiThemeT.get();
                }
                // A null map or a missing T1 key gives null, which safeUnbox turns into 0.
                t1Color = ViewDataBinding.safeUnbox(themeColors != null ? themeColors.get("T1") : null);
        }
        if ((dirtyFlags & 0x44L) != 0) {
                ObservableField<Typeface> uiThemeDigitalTypeface = Theme.digtalTypefaceO;
                // If the observable or its value is null, the null typeface is still passed to
                // setTypeface below.
                updateRegistration(2, uiThemeDigitalTypeface);
                if (uiThemeDigitalTypeface != null) {
                    digitalTypeface = uiThemeDigitalTypeface.get();
                }
        }
        if ((dirtyFlags & 0x41L) != 0) {
                cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.amountText, amountTextSize);
                cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.openText, openTextSize);
                cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.gsqhOpenText, gsqhOpenTextSize);
                cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.equalText, equalTextSize);
                cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.priceText, priceTextSize);
                cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.timeText, timeTextSize);
                cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.featureText, featureTextSize);
        }
        // featureText is left out of this group, so it keeps the typeface from its layout.
        if ((dirtyFlags & 0x44L) != 0) {
                this.amountText.setTypeface(digitalTypeface);
                this.openText.setTypeface(digitalTypeface);
                this.gsqhOpenText.setTypeface(digitalTypeface);
                this.equalText.setTypeface(digitalTypeface);
                this.priceText.setTypeface(digitalTypeface);
                this.timeText.setTypeface(digitalTypeface);
        }
        // Item values are applied only after the locals above are filled. featureText takes its
        // sign from signAmount, not from signPrice.
        if ((dirtyFlags & 0x48L) != 0) {
                TextViewBindingAdapter.setText(this.amountText, equalItemAmount);
                this.amountText.setSign(equalItemSignAmount);
                TextViewBindingAdapter.setText(this.openText, equalItemOPENORBI);
                this.openText.setVisibility(openVisibility);
                TextViewBindingAdapter.setText(this.gsqhOpenText, equalItemOPENORBI);
                this.gsqhOpenText.setVisibility(gsqhVisibility);
                TextViewBindingAdapter.setText(this.equalText, equalItemEQUAL);
                this.equalText.setVisibility(gsqhVisibility);
                TextViewBindingAdapter.setText(this.priceText, equalItemPrice);
                // The price color comes from item.color through setTextColorRes, whereas the other
                // texts take their color from T1.
                cn.galvizo.level2.util.DataBindingAdapters.setTextColorRes(this.priceText, equalItemColor);
                this.priceText.setSign(equalItemSignPrice);
                TextViewBindingAdapter.setText(this.timeText, equalItemTimeShrink);
                TextViewBindingAdapter.setText(this.featureText, equalItemFEATURE);
                this.featureText.setSign(equalItemSignAmount);
                this.gsqhLayout.setVisibility(gsqhVisibility);
        }
        // priceText is left out here, so a theme change never overwrites the item color set on it
        // above.
        if ((dirtyFlags & 0x42L) != 0) {
                this.amountText.setTextColor(t1Color);
                this.openText.setTextColor(t1Color);
                this.gsqhOpenText.setTextColor(t1Color);
                this.equalText.setTextColor(t1Color);
                this.timeText.setTextColor(t1Color);
                this.featureText.setTextColor(t1Color);
        }
    }
}
