/*
 * Binds one row of a PK extra list: a label naming a data field, a digit badge shown only for one
 * field, and a value text coloured and formatted from the row's goods. setVariable fills three
 * base-class fields (field, position, item). executeBindings registers three theme observables
 * under local ids 0 to 2: colorMap, UI_SCALE and digtalTypefaceO. Each setter or observable change
 * ORs one bit into mDirtyFlags. executeBindings snapshots those bits and derives local-only bits
 * 0x80 to 0x1000 from the field. It updates each view only when a mask covering that view's inputs
 * matches.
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
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.quote.view.PKExtraView;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import app.binding.BindingAdapters;

import data.DataUtils;
import data.Field;
import data.Goods;

import java.util.HashMap;

public class PKExtraBindingImpl extends ItemPkExtraBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    private final TextView digitView;
    @NonNull
    private final AutoShrinkTextView mboundView2;

    public PKExtraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PKExtraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observables registered in executeBindings. bindings[1] becomes the
        // base-class textView, which is the label.
        super(bindingComponent, root, 3
            , (TextView) bindings[1]
            );
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.digitView = (TextView) bindings[2];
        this.digitView.setTag(null);
        this.mboundView2 = (AutoShrinkTextView) bindings[3];
        this.mboundView2.setTag(null);
        // textView is assigned by the base constructor, so its tag can only be cleared after super
        // returns.
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
        // Ids not listed here return false, so the caller learns this layout has no such variable.
        if (22 == variableId) {
            setField((Field) variable);
        }
        else if (33 == variableId) {
            setParam((Integer) variable);
        }
        else if (34 == variableId) {
            setExtra((PKExtraView.PkExtraAdapter.PkListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setField(@Nullable Field Field) {
        this.field = Field;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setParam(int Param) {
        // Only stores the row position; unlike the other two setters it sets no dirty bit and
        // requests no rebind.
        this.position = Param;
    }
    public void setExtra(@Nullable PKExtraView.PkExtraAdapter.PkListAdapter Extra) {
        this.item = Extra;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeScale((ObservableFloat) object, fieldId);
            case 2 :
                return onChangeDigitTypeface((ObservableField<Typeface>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(ObservableField<HashMap<String, Integer>> Colors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScale(ObservableFloat Scale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDigitTypeface(ObservableField<Typeface> DigitTypeface, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        // The fields are read once into locals so a setter running mid-pass cannot change them
        // between steps.
        Field field = this.field;
        PKExtraView.PkExtraAdapter.PkListAdapter extraItem = item;
        String fieldFieldName = null;
        int goodsColor = 0;
        boolean fieldFormatIsEmpty = false;
        Goods extraGoods = null;

        // 0x69 is colorMap (0x1), field (0x8), item (0x20) or invalidate all (0x40); any of these
        // can change the value colour or the format choice.
        if ((dirtyFlags & 0x69L) != 0) {
                // read Theme.colorMap
                ObservableField<HashMap<String, Integer>> Colors = Theme.colorMap;
                updateRegistration(0, Colors);
                // read Theme.colorMap.get()
                HashMap<String, Integer> ColorsGet = Colors != null ? Colors.get() : null;
                if (extraItem != null) {
                    // read extra.goods
                    extraGoods = extraItem.goods;
                }
            // The colour depends on the goods, the field and the theme's T1 entry; a missing T1
            // reaches ColorUtils as 0 through safeUnbox. If the item is null, the goods passed are
            // null.
            goodsColor = ColorUtils.getTextColor(extraGoods, field, safeUnbox(ColorsGet != null ? ColorsGet.get("T1") : null));
            if ((dirtyFlags & 0x48L) != 0 && field != null) {
                    // read field.fieldName
                    fieldFieldName = field.getFieldName();
            }
            // 0x68 leaves out the colour bit, because a theme recolour alone does not change the
            // displayed text. Here the branch is picked by adding 0x100 (empty format) or 0x80
            // (format set) to the local copy only; these bits never reach mDirtyFlags.
            if ((dirtyFlags & 0x68L) != 0) {
                // read TextUtils.isEmpty(field.format)
                fieldFormatIsEmpty = TextUtils.isEmpty(field != null ? field.format : null);
                if (fieldFormatIsEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }

        float mboundView2TextSize = 0;
        float digitViewTextSize = 0;
        float textViewTextSize = 0;
        float rootViewHeight = 0;
        // 0x42 means scale or invalidate all. Each size is a dimension resource times the scale: a
        // 24px quote_text_size at scale 1.5 gives 36px. If Theme.UI_SCALE is null the scale stays
        // 0, so every size and the row height become 0.
        if ((dirtyFlags & 0x42L) != 0) {
                // read Theme.UI_SCALE
                ObservableFloat Scale = Theme.UI_SCALE;
                updateRegistration(1, Scale);
                float scale = 0;
                if (Scale != null) {
                    scale = Scale.get();
                }
                mboundView2TextSize = mboundView2.getResources().getDimension(R.dimen.quote_text_size) * scale;
                digitViewTextSize = digitView.getResources().getDimension(R.dimen.px8) * scale;
                textViewTextSize = textView.getResources().getDimension(R.dimen.quote_text_size) * scale;
                rootViewHeight = scale * rootView.getResources().getDimension(R.dimen.px36);
        }
        Typeface digitTypeface = null;
        if ((dirtyFlags & 0x44L) != 0) {
                    // read Theme.digtalTypefaceO
                    ObservableField<Typeface> DigitTypefaceGet = Theme.digtalTypefaceO;
                    updateRegistration(2, DigitTypefaceGet);
                    // read Theme.digtalTypefaceO.get()
                    digitTypeface = DigitTypefaceGet != null ? DigitTypefaceGet.get() : null;
        }
        boolean fieldIsSyltt = false;
        int digitViewVisibility = 0;
        // 0x48 means field or invalidate all. The badge is VISIBLE only when the field's name
        // equals Field.SYLTTM.name, and then the label shows the R.string.syl text. Otherwise the
        // badge is GONE and the label shows the field name.
        if ((dirtyFlags & 0x48L) != 0) {
                    String sylttName = Field.SYLTTM.name;
                    fieldIsSyltt = fieldFieldName != null ? fieldFieldName.equals(sylttName) : false;
                    if (fieldIsSyltt) {
                            dirtyFlags |= 0x400L | 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L | 0x800L;
                    }
                    digitViewVisibility = fieldIsSyltt ? View.VISIBLE : View.GONE;
                    if (fieldIsSyltt) {
                        fieldFieldName = textView.getResources().getString(R.string.syl);
                    }
        }
        else {
                    // The name is dropped outside this branch because the label is written only
                    // under the same 0x48 mask.
                    fieldFieldName = null;
        }
        // read DataUtils.getFormatData(extra.goods, field)
        String formatData = (dirtyFlags & 0x80L) != 0 ? DataUtils.getFormatData(extraGoods, field) : null;
        String rawValue = null;
        // With an empty format, the text is the goods' raw value at field.param, using param 0
        // when there is no field. With no goods the text becomes null.
        if ((dirtyFlags & 0x100L) != 0) {
                        // read field?.param
                        int fieldParam = (field != null) ? field.param : 0;
                        // read extra.goods.getValue(fieldParam)
                        rawValue = extraGoods == null ? null : extraGoods.getValue(fieldParam);
        }
        String displayValue = null;
            if ((dirtyFlags & 0x68L) != 0) {
                    // Example: a field whose format is "" takes the 0x100 path and shows rawValue,
                    // while a field with a format takes 0x80 and shows formatData.
                    displayValue = fieldFormatIsEmpty ? rawValue : formatData;
            }
        if ((dirtyFlags & 0x42L) != 0) {
            // The row height and all three text sizes are written together, so a scale change
            // resizes the whole row in one pass.
            DataBindingAdapters.setScaleHeight(this.rootView, rootViewHeight);
            TextViewBindingAdapter.setTextSize(this.digitView, digitViewTextSize);
            this.mboundView2.setTextSizePx(mboundView2TextSize);
            TextViewBindingAdapter.setTextSize(this.textView, textViewTextSize);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.digitView.setVisibility(digitViewVisibility);
            TextViewBindingAdapter.setText(this.textView, fieldFieldName);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, displayValue);
        }
        if ((dirtyFlags & 0x69L) != 0) {
            // Runs whenever a 0x69 input changed, so a theme switch recolours the value without
            // touching its text.
            BindingAdapters.setTextColorRes(mboundView2, goodsColor);
        }
        // The typeface follows Theme.digtalTypefaceO (0x4) or a full invalidate; a null observable
        // gives a null typeface.
        if ((dirtyFlags & 0x44L) != 0) {
            mboundView2.setTypeface(digitTypeface);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Theme.colorMap
        flag 1 (0x2L): Theme.UI_SCALE
        flag 2 (0x4L): Theme.digtalTypefaceO
        flag 3 (0x8L): field
        flag 4 (0x10L): position
        flag 5 (0x20L): item
        flag 6 (0x40L): invalidate all
        flag 7 (0x80L): field format is set
        flag 8 (0x100L): field format is empty
        flag 9, 11 (0x200L, 0x800L): field is not SYLTTM
        flag 10, 12 (0x400L, 0x1000L): field is SYLTTM
    flag mapping end*/
}
