/*
 * Fills a price row of three number cells and three text cells. FirstNumber, SecondNumber and
 * ThirdNumber are formatted by DataUtils.formatAmount into tvPrice, tvVolume and tvTop, each
 * coloured by the resource ColorUtils.getColorByPoM returns for that number. FirstText, SecondText
 * and ThirdText go unchanged into tvChange, tvAmount and tvBottom. Theme colours L2 and T3 from
 * the observable Theme.resourceMap paint both dividers and the three text cells, and the
 * observable Theme.digtalTypefaceO sets the font of tvPrice and tvVolume. Each setter and
 * observable owns one dirty bit, and executeBindings recomputes and applies only the groups whose
 * bit, or the full-rebind bit 0x100, is set.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.Theme;

import data.DataUtils;

import java.util.HashMap;

public class PriceRowBinding extends ParamsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds =
            null;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView tvPrice;
    @NonNull
    private final android.widget.TextView tvChange;
    @NonNull
    private final android.view.View dividerTop;
    @NonNull
    private final android.widget.TextView tvVolume;
    @NonNull
    private final android.widget.TextView tvAmount;
    @NonNull
    private final android.view.View dividerBottom;
    @NonNull
    private final android.widget.TextView tvTop;
    @NonNull
    private final android.widget.TextView tvBottom;

    // one bit per observable and variable; 0x100 rebinds everything
    private long mDirtyFlags = -1L;

    public PriceRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, one slot per view, from the root LinearLayout at 0
        // to tvBottom at 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PriceRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observables are tracked: local id 0 for the theme colour map and local id 1 for the
        // digital typeface field.
        super(bindingComponent, root, 2
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvPrice = (android.widget.TextView) bindings[1];
        this.tvPrice.setTag(null);
        this.tvChange = (android.widget.TextView) bindings[2];
        this.tvChange.setTag(null);
        this.dividerTop = (android.view.View) bindings[3];
        this.dividerTop.setTag(null);
        this.tvVolume = (android.widget.TextView) bindings[4];
        this.tvVolume.setTag(null);
        this.tvAmount = (android.widget.TextView) bindings[5];
        this.tvAmount.setTag(null);
        this.dividerBottom = (android.view.View) bindings[6];
        this.dividerBottom.setTag(null);
        this.tvTop = (android.widget.TextView) bindings[7];
        this.tvTop.setTag(null);
        this.tvBottom = (android.widget.TextView) bindings[8];
        this.tvBottom.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x100 is part of every mask in executeBindings, so a full rebind recomputes all
            // groups, re-registers both observables and also reads Theme.digtalTypeFace, which no
            // other bit triggers.
            mDirtyFlags = 0x100L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the local id passed to updateRegistration; returning true tells the
        // caller a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((android.databinding.ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeDigitalTypeface((android.databinding.ObservableField<android.graphics.Typeface>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(android.databinding.ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        // Only fieldId 0, the whole-value change reported on set, marks bit 0x1; other ids return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDigitalTypeface(android.databinding.ObservableField<android.graphics.Typeface> DigitalTypeface, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Ids 24 to 26 carry the three texts and 49 to 51 the three numbers, matching the ids
            // each setter passes to notifyPropertyChanged; the number ids need a non-null Long,
            // because the cast value is unboxed and a null throws NullPointerException.
            if (24 == variableId) {
                setFirstText((String) variable);
            }
            else if (26 == variableId) {
                setThirdText((String) variable);
            }
            else if (51 == variableId) {
                setThirdNumber((Long) variable);
            }
            else if (49 == variableId) {
                setFirstNumber((Long) variable);
            }
            else if (25 == variableId) {
                setSecondText((String) variable);
            }
            else if (50 == variableId) {
                setSecondNumber((Long) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setFirstText(@Nullable String FirstText) {
        this.mFirstText = FirstText;
        synchronized(this) {
            // Bits set by the setters: FirstText 0x4, ThirdText 0x8, ThirdNumber 0x10, FirstNumber
            // 0x20, SecondText 0x40, SecondNumber 0x80; the order of the bits does not follow the
            // variable ids.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setSecondText(@Nullable String SecondText) {
        this.mSecondText = SecondText;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setThirdText(@Nullable String ThirdText) {
        this.mThirdText = ThirdText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setFirstNumber(long FirstNumber) {
        this.mFirstNumber = FirstNumber;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setSecondNumber(long SecondNumber) {
        this.mSecondNumber = SecondNumber;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setThirdNumber(long ThirdNumber) {
        this.mThirdNumber = ThirdNumber;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the flags are cleared, so a setter that runs during this pass sets
        // its bit again and gets another pass.
        java.lang.String FirstText = this.mFirstText;
        java.lang.String ThirdText = this.mThirdText;
        long ThirdNumber = this.mThirdNumber;
        long FirstNumber = this.mFirstNumber;
        java.lang.String SecondText = this.mSecondText;
        long SecondNumber = this.mSecondNumber;
        java.lang.String tvPriceFirstText = null;
        int tvPriceColorL2 = 0;
        int tvPriceL2 = 0;
        HashMap<String, Integer> ThemeColorsGet = null;
        java.lang.Integer ThemeColorsGetL2 = null;
        java.lang.Integer ThemeColorsGetT3 = null;
        int tvVolumeColorByPoMSecondNumber = 0;
        ObservableField<Typeface> DigitalTypefaceGet = null;
        Typeface tvPriceDigitalTypeface = null;
        int tvPriceColorByPoMFirstNumber = 0;
        Typeface TypefaceDigtalTypeFace = null;
        int tvAmountColorByPoMThirdNumber = 0;
        java.lang.String tvAmountFormatAmountThirdNumber = null;
        ObservableField<HashMap<String, Integer>> ThemeColors = null;
        java.lang.String tvVolumeFormatAmountSecondNumber = null;

        // 0x101 is the colour bit plus the full-rebind bit; a missing map or key leaves that
        // colour at 0 through safeUnbox.
        if ((dirtyFlags & 0x101L) != 0) {
                // read Theme.resourceMap
                ThemeColors = Theme.resourceMap;

            updateRegistration(0, ThemeColors);

            if (ThemeColors != null) {
                ThemeColorsGet = ThemeColors.get();
            }
            if (ThemeColorsGet != null) {
                ThemeColorsGetL2 = ThemeColorsGet.get("L2");
                ThemeColorsGetT3 = ThemeColorsGet.get("T3");
            }
            tvPriceColorL2 = ViewDataBinding.safeUnbox(ThemeColorsGetL2);
            // tvPriceL2 holds the T3 entry, used below as a text colour resource, while
            // tvPriceColorL2 holds the L2 entry, used as a raw background colour for both
            // dividers.
            tvPriceL2 = ViewDataBinding.safeUnbox(ThemeColorsGetT3);
        }
        // Example: after setThirdNumber the flags hold 0x10, so only this group and the tvTop text
        // and colour update at the end run, and every other view keeps what it showed.
        if ((dirtyFlags & 0x110L) != 0) {
            tvAmountColorByPoMThirdNumber = ColorUtils.getColorByPoM(ThirdNumber);
            tvAmountFormatAmountThirdNumber = DataUtils.formatAmount(ThirdNumber);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            tvPriceFirstText = DataUtils.formatAmount(FirstNumber);
            tvPriceColorByPoMFirstNumber = ColorUtils.getColorByPoM(FirstNumber);
        }
        // The typeface field is re-registered under local id 1 so that replacing its value reaches
        // onChangeDigitalTypeface; a null field leaves the typeface null.
        if ((dirtyFlags & 0x102L) != 0) {
                // read Theme.digtalTypefaceO
                DigitalTypefaceGet = Theme.digtalTypefaceO;

            updateRegistration(1, DigitalTypefaceGet);

            if (DigitalTypefaceGet != null) {
                tvPriceDigitalTypeface = DigitalTypefaceGet.get();
            }
        }
        // Theme.digtalTypeFace is a plain read and is not registered, so a change to it shows only
        // after invalidateAll.
        if ((dirtyFlags & 0x100L) != 0) {
            TypefaceDigtalTypeFace = Theme.digtalTypeFace;
        }
        // SecondNumber feeds tvVolume while SecondText feeds tvAmount, so the two values of each
        // pair land in different cells.
        if ((dirtyFlags & 0x180L) != 0) {
            tvVolumeColorByPoMSecondNumber = ColorUtils.getColorByPoM(SecondNumber);
            tvVolumeFormatAmountSecondNumber = DataUtils.formatAmount(SecondNumber);
        }

        // tvVolume takes the same typeface as tvPrice, read once from the observable.
        if ((dirtyFlags & 0x102L) != 0) {
            this.tvPrice.setTypeface(tvPriceDigitalTypeface);
            this.tvVolume.setTypeface(tvPriceDigitalTypeface);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            TextViewBindingAdapter.setText(this.tvPrice, tvPriceFirstText);
            BindingAdapters.setTextColorRes(this.tvPrice, tvPriceColorByPoMFirstNumber);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            TextViewBindingAdapter.setText(this.tvChange, FirstText);
        }
        // A theme change touches only colours: T3 becomes the text colour resource of tvChange,
        // tvAmount and tvBottom, and L2 becomes the raw background colour of both dividers,
        // without reformatting any number.
        if ((dirtyFlags & 0x101L) != 0) {
            BindingAdapters.setTextColorRes(this.tvChange, tvPriceL2);
            this.dividerTop.setBackgroundColor(tvPriceColorL2);
            BindingAdapters.setTextColorRes(this.tvAmount, tvPriceL2);
            this.dividerBottom.setBackgroundColor(tvPriceColorL2);
            BindingAdapters.setTextColorRes(this.tvBottom, tvPriceL2);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            TextViewBindingAdapter.setText(this.tvVolume, tvVolumeFormatAmountSecondNumber);
            BindingAdapters.setTextColorRes(this.tvVolume, tvVolumeColorByPoMSecondNumber);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            TextViewBindingAdapter.setText(this.tvAmount, SecondText);
        }
        // tvTop is the only cell that uses the non-observed typeface.
        if ((dirtyFlags & 0x100L) != 0) {
            this.tvTop.setTypeface(TypefaceDigtalTypeFace);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            TextViewBindingAdapter.setText(this.tvTop, tvAmountFormatAmountThirdNumber);
            BindingAdapters.setTextColorRes(this.tvTop, tvAmountColorByPoMThirdNumber);
        }
        // ThirdText goes into tvBottom unformatted, while ThirdNumber went into tvTop above.
        if ((dirtyFlags & 0x108L) != 0) {
            TextViewBindingAdapter.setText(this.tvBottom, ThirdText);
        }
    }
}
