/*
 * Fills one row of eight text views from a HuiGouItemData and its goods, and colors them from
 * Theme.colors. Setters and the theme listener only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings then takes and clears those bits and redraws only the groups they name. Bit 0x1
 * comes from slot 0 (Theme.colors) through onFieldChange, 0x2 from setData, and 0x4 from
 * invalidateAll, which the constructor calls so the first pass draws both groups. Position and
 * handler are read only by the row's click listener.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.marketnew.pojo.HuiGouItemData;
import cn.galvizo.level2.util.Theme;

import data.DataUtils;
import data.Field;
import data.Goods;

import java.util.HashMap;

/**
 * Binds a HuiGouItemData row (layout huigou_item): its name and code, the rate (PRICE) and term
 * (HG_EXPIRE) of its goods, the interest on 10万 yuan (Shanghai, HG_EXPIRE_TENTH_MILLION) or 1000
 * yuan (Shenzhen, HG_EXPIRE_THOUSAND) and on 10000 yuan (HG_EXPIRE_PER_TEN_THOUSAND), the days lent
 * (HG_EXPIRE_DAYS) and the day the money is back (HG_EXPIRE_DAYS_USED), in the theme's T1 and T3.
 * A tap on the row hands the item to the handler (DataProvider.onEvent).
 */
public class HuigouItemBindingImpl extends HuiGouItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView codeText;
    @NonNull
    private final TextView rateText;
    @NonNull
    private final TextView termText;
    @NonNull
    private final TextView incomeText;
    @NonNull
    private final TextView income10000Text;
    @NonNull
    private final TextView daysText;
    @NonNull
    private final TextView backText;

    // 0x1 theme colors, 0x2 data, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public HuigouItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the number of mapped views: the root layout at index 0 and the eight text views at
        // 1 to 8, in the order the constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private HuigouItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local observable count, and it must cover slot 0, the only slot that
        // executeBindings registers and onFieldChange handles.
        super(bindingComponent, root, 1);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.codeText = (TextView) bindings[2];
        this.codeText.setTag(null);
        this.rateText = (TextView) bindings[3];
        this.rateText.setTag(null);
        this.termText = (TextView) bindings[4];
        this.termText.setTag(null);
        this.incomeText = (TextView) bindings[5];
        this.incomeText.setTag(null);
        this.income10000Text = (TextView) bindings[6];
        this.income10000Text.setTag(null);
        this.daysText = (TextView) bindings[7];
        this.daysText.setTag(null);
        this.backText = (TextView) bindings[8];
        this.backText.setTag(null);
        setRootTag(root);
        this.mRoot.setOnClickListener(v -> {
            // The handler is read at tap time, so a handler or position set after binding takes
            // effect without a rebind. With no handler the tap does nothing.
            DataProvider handler = this.handler;
            if (handler != null) {
                handler.onEvent(v, this.item, this.position);
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces the initial -1. 0x4 alone passes both masks in
            // executeBindings (0x5 and 0x6), so the next pass redraws colors and texts.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setData((HuiGouItemData) variable);
        } else if (33 == variableId) {
            // Position and handler set no dirty bit because no view shows them. A null position
            // becomes 0, and a value that is not an Integer throws ClassCastException.
            this.position = variable == null ? 0 : (Integer) variable;
        } else if (34 == variableId) {
            this.handler = (DataProvider) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable HuiGouItemData data) {
        this.item = data;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 (Theme.colors) with field id 0, a change of the whole map, marks colors
        // dirty. Returning true lets the base class schedule the rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means a change that lands while
            // views are being set raises its bit again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HuiGouItemData data = this.item;
        if ((dirtyFlags & 0x5L) != 0) {
            ObservableField<HashMap<String, Integer>> colors = Theme.colors;
            // Registering on every color pass keeps slot 0 attached to the current Theme.colors
            // field. A missing map or key unboxes to 0, which becomes that view's text color.
            updateRegistration(0, colors);
            HashMap<String, Integer> map = colors != null ? colors.get() : null;
            int t1 = safeUnbox(map != null ? map.get("T1") : null);
            int t3 = safeUnbox(map != null ? map.get("T3") : null);
            this.nameText.setTextColor(t1);
            this.rateText.setTextColor(t1);
            this.codeText.setTextColor(t3);
            this.termText.setTextColor(t3);
            this.incomeText.setTextColor(t1);
            this.income10000Text.setTextColor(t3);
            this.daysText.setTextColor(t1);
            this.backText.setTextColor(t3);
        }
        // With null data the texts keep their old values, and only the colors can change.
        if ((dirtyFlags & 0x6L) != 0 && data != null) {
            Goods goods = data.goods;
            String back = DataUtils.getValue(goods, Field.HG_EXPIRE_DAYS_USED.param);
            TextViewBindingAdapter.setText(this.nameText, data.stockName);
            TextViewBindingAdapter.setText(this.codeText, data.stockCode);
            TextViewBindingAdapter.setText(this.rateText, DataUtils.getFormatData(goods, Field.PRICE));
            TextViewBindingAdapter.setText(this.termText, DataUtils.getValue(goods, Field.HG_EXPIRE.param) + "天期");
            // isSh picks both the label and the field. True shows the 10万 label with
            // HG_EXPIRE_TENTH_MILLION, and false shows the 千元 label with HG_EXPIRE_THOUSAND.
            TextViewBindingAdapter.setText(this.incomeText, (data.isSh ? "10万收益 " : "千元收益 ")
                    + DataUtils.getValue(goods, (data.isSh ? Field.HG_EXPIRE_TENTH_MILLION : Field.HG_EXPIRE_THOUSAND).param));
            TextViewBindingAdapter.setText(this.income10000Text, "万元收益 " + DataUtils.getValue(goods, Field.HG_EXPIRE_PER_TEN_THOUSAND.param));
            TextViewBindingAdapter.setText(this.daysText, "占款 " + DataUtils.getValue(goods, Field.HG_EXPIRE_DAYS.param) + "天");
            // A value exactly ten characters long drops its first five, so abcde-fghi shows as
            // -fghi. A value of any other length is shown whole.
            TextViewBindingAdapter.setText(this.backText, "可用 " + (back.length() == 10 ? back.substring(5) : back));
        }
    }
}
