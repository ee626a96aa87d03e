/*
 * Styles a fixed profit panel entirely from shared Theme observables, with no per-instance
 * variables. Slot 0 watches Theme.t for colours, slot 1 watches Theme.UI_SCALE for sizes, and slot
 * 2 watches Theme.digtalTypefaceO for the typeface of text5. Each observable callback sets one bit
 * in mDirtyFlags. executeBindings takes a snapshot of the bits, clears them, and recomputes and
 * writes only the colour, size or typeface group whose bit, or the full-pass bit 0x08, is set. The
 * constructor casts the mapped views into the superclass fields and the private text views, then
 * requests a full pass.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Bits of mDirtyFlags: 0x01 is the theme map, 0x02 the scale, 0x04 the typeface and 0x08 a full
 * pass. 0x08 appears in each group mask (0x09, 0x0a, 0x0c).
 */
public class ProfitBinding extends NorthlytopviewBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no binding expressions are given array slots 9 to 13 here. Slots
        // 0 to 8 come from the views' binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fsProfitVg, 13);
        sViewsWithIds.put(R.id.lintop, 9);
        sViewsWithIds.put(R.id.vRow1, 10);
        sViewsWithIds.put(R.id.vRow2, 11);
        sViewsWithIds.put(R.id.vRow3, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;
    @NonNull
    private final TextView mTextView1;
    @NonNull
    private final TextView mTextView2;
    @NonNull
    private final TextView mTextView3;

    private long mDirtyFlags = -1L;

    public ProfitBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The 14 array slots are cast one by one in the private constructor.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    /**
     * Only field id 0, a change of the whole observable, marks 0x01 and returns true to schedule a
     * rebind.
     */
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> theThemeColors, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x01L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeUiScale(ObservableFloat theUiScale, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x02L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Marks 0x04, so only text5's typeface is set again.
     */
    private boolean onChangeDigitalTypeface(ObservableField<Typeface> theDigitalTypeface, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x04L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers are the same ones passed to updateRegistration: 0 for Theme.t, 1 for
        // Theme.UI_SCALE and 2 for Theme.digtalTypefaceO. Unknown slots return false.
        switch (localFieldId) {
            case 0: {
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            }
            case 1: {
                return onChangeUiScale((ObservableFloat) object, fieldId);
            }
            case 2: {
                return onChangeDigitalTypeface((ObservableField<Typeface>) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces rather than ORs the flags, so every group is rebuilt on the next pass.
            mDirtyFlags = 0x08L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from any observable callback or invalidation until executeBindings
            // clears the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    // 更新转换层
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and cleared under the lock, so a callback that arrives during
        // binding schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        long themeChanged = 0x09L & dirtyFlags;
        int colorRow2Bg = 0;
        int colorText4;
        int colorRow3Bg;
        int colorTextNormal;
        int colorRow1Bg;
        // The keys map as follows: "T1", "C5" and "C16" become the backgrounds of text1, text2 and
        // text3; "T3" colours the three private text views; and "C7" colours text4. A null field,
        // a null map or a missing key gives 0, which is transparent, through safeUnbox.
        if (themeChanged != 0) {
            ObservableField<HashMap<String, Integer>> themeColorsField = Theme.t;
            // Slot 0 is registered again on every theme pass so Theme.t stays observed.
            updateRegistration(0, themeColorsField);
            // variable themeColors
            HashMap<String, Integer> themeColors;
            if (themeColorsField != null) {
                themeColors = themeColorsField.get();
            } else {
                themeColors = null;
            }
            Integer themeColorsT1;
            Integer themeColorsC7;
            Integer themeColorsC5;
            Integer themeColorsC16;
            Integer themeColorsT3;
            if (themeColors != null) {
                themeColorsT1 = themeColors.get("T1");
                themeColorsC7 = themeColors.get("C7");
                themeColorsC5 = themeColors.get("C5");
                themeColorsC16 = themeColors.get("C16");
                themeColorsT3 = themeColors.get("T3");
            } else {
                themeColorsT3 = null;
                themeColorsT1 = null;
                themeColorsC7 = null;
                themeColorsC5 = null;
                themeColorsC16 = null;
            }
            colorRow1Bg = safeUnbox(themeColorsT1);
            colorText4 = safeUnbox(themeColorsC7);
            colorRow2Bg = safeUnbox(themeColorsC5);
            colorRow3Bg = safeUnbox(themeColorsC16);
            colorTextNormal = safeUnbox(themeColorsT3);
        } else {
            colorTextNormal = 0;
            colorText4 = 0;
            colorRow1Bg = 0;
            colorRow3Bg = 0;
        }
        long scaleChanged = 0x0aL & dirtyFlags;
        float styleSize;
        float textSize2;
        float textSize3;
        float text4Size;
        float textSize1;
        float text3Scale;
        float text1Scale;
        float text2Scale;
        // Dimension "S4" sets the text size of the three private texts and text4, "px10" sets the
        // square width and height of text1 to text3, and "px37" sets the size of text5. For
        // example, a 10 px dimension at scale 2 gives 20 px. A null scale field makes every size
        // 0.
        if (scaleChanged != 0) {
            ObservableFloat uiScaleField = Theme.UI_SCALE;
            updateRegistration(1, uiScaleField);
            float uiScale;
            if (uiScaleField != null) {
                uiScale = uiScaleField.get();
            } else {
                uiScale = 0.0F;
            }
            styleSize = text5.getResources().getDimension(R.dimen.px37) * uiScale;
            textSize2 = mTextView2.getResources().getDimension(R.dimen.S4) * uiScale;
            textSize3 = mTextView3.getResources().getDimension(R.dimen.S4) * uiScale;
            text4Size = text4.getResources().getDimension(R.dimen.S4) * uiScale;
            textSize1 = mTextView1.getResources().getDimension(R.dimen.S4) * uiScale;
            text3Scale = text3.getResources().getDimension(R.dimen.px10) * uiScale;
            text1Scale = text1.getResources().getDimension(R.dimen.px10) * uiScale;
            text2Scale = uiScale * text2.getResources().getDimension(R.dimen.px10);
        } else {
            textSize2 = 0;
            textSize3 = 0;
            text1Scale = 0;
            textSize1 = 0;
            text2Scale = 0;
            text3Scale = 0;
            text4Size = 0;
            styleSize = 0;
        }
        long typefaceChanged = dirtyFlags & 0x0cL;
        // variable digitalTypeface
        Typeface digitalTypeface;
        // On a typeface change or full pass, the current typeface is read. A null field leaves it
        // null, and null is then passed to setTypeface.
        if (typefaceChanged != 0) {
            ObservableField<Typeface> digitalTypeface1 = Theme.digtalTypefaceO;
            updateRegistration(2, digitalTypeface1);
            if (digitalTypeface1 != null) {
                digitalTypeface = digitalTypeface1.get();
            } else {
                digitalTypeface = null;
            }
        } else {
            digitalTypeface = null;
        }
        // Each write uses the mask its values were computed under, so the zero defaults from
        // skipped groups never reach the views.
        if (themeChanged != 0) {
                mTextView1.setTextColor(colorTextNormal);
                mTextView2.setTextColor(colorTextNormal);
                mTextView3.setTextColor(colorTextNormal);
                text1.setBackgroundColor(colorRow1Bg);
                text2.setBackgroundColor(colorRow2Bg);
                text3.setBackgroundColor(colorRow3Bg);
                text4.setTextColor(colorText4);
        }
        if (scaleChanged != 0) {
            DataBindingAdapters.setTextSizePx(mTextView1, textSize1);
            DataBindingAdapters.setTextSizePx(mTextView2, textSize2);
            DataBindingAdapters.setTextSizePx(mTextView3, textSize3);
            DataBindingAdapters.setScaleSize(text1, text1Scale, text1Scale);
            DataBindingAdapters.setScaleSize(text2, text2Scale, text2Scale);
            DataBindingAdapters.setScaleSize(text3, text3Scale, text3Scale);
            DataBindingAdapters.setTextSizePx(text4, text4Size);
            DataBindingAdapters.setTextSizePx(text5, styleSize);
        }
        if (typefaceChanged != 0) {
            text5.setTypeface(digitalTypeface);
        }
    }

    private ProfitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots. The superclass receives the custom profit view,
        // the top LinearLayout, five text views from slots 3, 5, 7, 1 and 2, and the three row
        // views from slots 10 to 12.
        super(bindingComponent, root, 3
                , (cn.galvizo.level2.main.shtohkcurrency.views.FsProfitVg) bindings[13]
                , (android.widget.LinearLayout) bindings[9]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[10]
                , (android.view.View) bindings[11]
                , (android.view.View) bindings[12]);
        // The private root and the three text views at slots 4, 6 and 8 are not exposed through
        // the superclass.
        this.mRootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTextView1 = (android.widget.TextView) bindings[4];
        this.mTextView1.setTag(null);
        this.mTextView2 = (android.widget.TextView) bindings[6];
        this.mTextView2.setTag(null);
        this.mTextView3 = (android.widget.TextView) bindings[8];
        this.mTextView3.setTag(null);
        this.text1.setTag(null);
        this.text2.setTag(null);
        this.text3.setTag(null);
        this.text4.setTag(null);
        this.text5.setTag(null);
        setRootTag(root);
        // The full pass requested here makes the first bind apply every colour, size and typeface.
        invalidateAll();
    }
}
