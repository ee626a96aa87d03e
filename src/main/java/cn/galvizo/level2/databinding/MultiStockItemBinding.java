/*
 * Binds one tile of a multi-stock grid. The tile shows price, change, change-rate and label texts,
 * a name in an auto-shrinking view, and an icon. Their sizes follow Theme.UI_SCALE, with the scale
 * capped at 1.1. Text colors come from Theme.themeColors, and the digits use the shared
 * Theme.digtalTypefaceO typeface. Each observable sets its own bit in dirtyFlags through
 * onFieldChange: 0x1 for colors, 0x2 for scale and 0x4 for typeface, while 0x8 marks a full
 * rebind. executeBindings takes and clears the bits under the lock and applies only the groups
 * whose bits are set. The root background is built from Theme.B1 only on a full rebind.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.level2.multistock.kline.MultiKlineContainer;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;

import java.util.HashMap;

public class MultiStockItemBinding extends MultiKlineBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        // These three views are found by resource id rather than by binding tag. They land in
        // slots 7, 8 and 9 and keep their tags, since only tagged views are cleared.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.marketCell, 7);
        sViewsWithIds.put(R.id.rl_item_multi_stock_bottom, 8);
        sViewsWithIds.put(R.id.container_kline, 9);
    }
    public MultiStockItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 10 slots in total: 0 to 6 come from binding tags and 7 to 9 from the id table
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MultiStockItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observables registered: the color map, UI_SCALE and the typeface
        // field. The nine views fill the superclass fields in the order of its constructor.
        super(bindingComponent, root, 3, (MultiKlineContainer) bindings[9]
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[2]
            , (AutoShrinkTextView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
        );
        this.imageView15.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView1.setTag(null);
        this.shrinkText.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x8 is enough, because every block in executeBindings tests 0x8
                // along with its own change bit.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing, since this layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1 and 2 match the updateRegistration calls for the color map, UI_SCALE and the
        // typeface field.
        switch (localFieldId) {
            case 0 :
                return onChangeColorMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 2 :
                return onChangeTypeface((ObservableField<Typeface>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColorMap(ObservableField<HashMap<String, Integer>> ColorMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTypeface(ObservableField<Typeface> Typeface, int fieldId) {
        // Only a whole-value change counts. A new typeface then marks 0x4 and is applied to the
        // three digit views.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and clear happen in one locked step, so a change during the view updates is
            // kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer ColorMapJavaLangObjectNullC6 = null;
        ObservableField<HashMap<String, Integer>> colorMap = Theme.themeColors;
        int c6 = 0;
        float priceTextSize = 0.0f;
        ObservableFloat uiScale = Theme.UI_SCALE;
        float dp2 = 0.0f;
        float dimenPx21 = 0.0f;
        float labelTextSize = 0.0f;
        java.lang.Integer colorMapJavaLangObjectNullT3 = null;
        float dimenPx22 = 0.0f;
        float dimenPx120 = 0.0f;
        float nameTextSize = 0.0f;
        float changeTextSize = 0.0f;
        float changeRateTextSize = 0.0f;
        int b10 = 0;
        float f = 0.0f;
        HashMap<String, Integer> colorMapJavaLangObjectNull2 = null;
        int t3 = 0;
        ObservableField<Typeface> typefaceField = Theme.digtalTypefaceO;
        Typeface typeface = null;
        java.lang.Integer colorMapJavaLangObjectNullT1 = null;
        int t1 = 0;

        if ((dirtyFlags & 0x9L) != 0) {
                updateRegistration(0, colorMap);

                if (colorMap != null) {
                    // read ColorMap.get()
                    colorMapJavaLangObjectNull2 = colorMap.get();
                }


                // Missing keys or a null map leave the Integers null, and safeUnbox turns them
                // into 0, a fully transparent color.
                if (colorMapJavaLangObjectNull2 != null) {
                    // read ColorMap["T1"]
                    colorMapJavaLangObjectNullT1 = ((java.lang.Integer) (colorMapJavaLangObjectNull2.get("T1")));
                    // read ColorMap["C6"]
                    ColorMapJavaLangObjectNullC6 = ((java.lang.Integer) (colorMapJavaLangObjectNull2.get("C6")));
                    // read ColorMap["T3"]
                    colorMapJavaLangObjectNullT3 = ((java.lang.Integer) (colorMapJavaLangObjectNull2.get("T3")));
                }
                // read ViewDataBinding.safeUnbox(ColorMap["T1"])
                t1 = ViewDataBinding.safeUnbox(colorMapJavaLangObjectNullT1);
                // read ViewDataBinding.safeUnbox(ColorMap["C6"])
                c6 = ViewDataBinding.safeUnbox(ColorMapJavaLangObjectNullC6);
                // read ViewDataBinding.safeUnbox(ColorMap["T3"])
                t3 = ViewDataBinding.safeUnbox(colorMapJavaLangObjectNullT3);
        }if ((dirtyFlags & 0xaL) != 0) {
                updateRegistration(1, uiScale);

                if (uiScale != null) {
                    // read Theme.UI_SCALE.get()
                    f = uiScale.get();
                }


                // the scale is capped at 1.1
                dp2 = java.lang.Math.min(1.1f,f);
                // Every size is the capped scale times a dimension. For example, UI_SCALE 1.3 is
                // capped to 1.1, so an S9 of 30 px gives 33 px, while UI_SCALE 0.9 gives 27 px.
                priceTextSize = dp2 * textView1.getResources().getDimension(R.dimen.S9);
                dimenPx21 = dp2 * imageView15.getResources().getDimension(R.dimen.px21);
                changeRateTextSize = dp2 * textView3.getResources().getDimension(R.dimen.S9);
                nameTextSize = dp2 * shrinkText.getResources().getDimension(R.dimen.S9);
                dimenPx22 = dp2 * imageView15.getResources().getDimension(R.dimen.px22);
                changeTextSize = dp2 * textView2.getResources().getDimension(R.dimen.S9);
                dimenPx120 = dp2 * shrinkText.getResources().getDimension(R.dimen.px120);
                labelTextSize = dp2 * textView4.getResources().getDimension(R.dimen.S4);
        }

        if((dirtyFlags & 0x8L) != 0) {
                // Theme.B1 is read only on a full rebind, so a later color-map change does not
                // repaint the background.
                b10 = Theme.B1;
        }
        if((dirtyFlags & 0xcL) != 0) {
                // Registering slot 2 subscribes to the typeface field. If the field is null,
                // typeface stays null and null is passed to setTypeface.
                updateRegistration(2, typefaceField);
                if (typefaceField != null) {
                    typeface = typefaceField.get();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The icon is sized from px21 and px22, both scaled.
            DataBindingAdapters.setScaleSize(this.imageView15, dimenPx21, dimenPx22);
            DataBindingAdapters.setTextSizePx(this.textView1, priceTextSize);
            // The name view gets a scaled width from px120 and sets its text size through its own
            // setTextSizePx.
            DataBindingAdapters.setScaleWidth(this.shrinkText, dimenPx120);
            this.shrinkText.setTextSizePx(nameTextSize);
            DataBindingAdapters.setTextSizePx(this.textView2, changeTextSize);
            DataBindingAdapters.setTextSizePx(this.textView3, changeRateTextSize);
            DataBindingAdapters.setTextSizePx(this.textView4, labelTextSize);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // b10 is passed for two color arguments; the other arguments are constants, so this
            // block depends on nothing but the full-rebind bit.
            Drawables.setViewBackground(this.rootLayout, 0, b10, b10, 1.0f, 0, 0.0f, 0.0f, 4.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    null, null, null, 0, 0, null, null, 0.0f, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    null, null, null, 0, 0, null, null, 0.0f, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    null, null, null, 0, 0, null, null, 0.0f, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    null, null, null, 0, 0, null, null, 0.0f, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    null, null, null, 0, 0, null, null, 0.0f, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    null, null, null, 0, 0, null, null, 0.0f, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, 0);
        }
        if((dirtyFlags & 0xcL) != 0) {
                // The same typeface is applied to textView1, textView2 and textView3; the name and
                // label views keep theirs.
                this.textView1.setTypeface(typeface);
                this.textView2.setTypeface(typeface);
                this.textView3.setTypeface(typeface);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // textView1 takes C6, the name takes T1 and the label takes T3. textView2 and
            // textView3 get no color from this binding.
            this.textView1.setTextColor(c6);
            this.shrinkText.setTextColor(t1);
            this.textView4.setTextColor(t3);
        }
    }
}
