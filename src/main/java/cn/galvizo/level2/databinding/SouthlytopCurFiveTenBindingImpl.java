package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;

import cn.galvizo.pf.R;

/**
 * Binds one currency amount row. Text comes from AmountEntry. Colours, scale and typeface come
 * from the global Theme observables.
 */
public class SouthlytopCurFiveTenBindingImpl extends SouthlytopCurFiveTenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.linContent, 5);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public SouthlytopCurFiveTenBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // There are 6 views. linContent is found by id at index 5 and gets no binding here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SouthlytopCurFiveTenBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 3 is the number of observable slots: theme map, UI scale and typeface.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.bottomLine.setTag(null);
        this.topLine.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 alone is enough, because every mask (0x41, 0x42, 0x44, 0x48) contains
                // it.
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
        if (22 == variableId) {
            setCurrency((cn.galvizo.level2.main.shtohkcurrency.model.AmountEntry) variable);
        }
        else if (33 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (34 == variableId) {
            setCallback((app.binding.DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCurrency(@Nullable cn.galvizo.level2.main.shtohkcurrency.model.AmountEntry Currency) {
        this.amountEntry = Currency;
        synchronized(this) {
            // Bit 0x8 drives text, colour, label and divider visibility through mask 0x48.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Position and callback are only stored. They set no dirty bit and request no rebind, so
     * changing them alone updates no view.
     */
    public void setPosition(int Position) {
        this.position = Position;
    }
    public void setCallback(@Nullable app.binding.DataProvider Callback) {
        this.dataProvider = Callback;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeMap((android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((android.databinding.ObservableFloat) object, fieldId);
            case 2 :
                return onChangeTypeface((android.databinding.ObservableField<android.graphics.Typeface>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeMap(android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> ThemeMap, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeUiScale(android.databinding.ObservableFloat UiScale, int fieldId) {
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
    private boolean onChangeTypeface(android.databinding.ObservableField<android.graphics.Typeface> Typeface, int fieldId) {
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
        // Copy and clear under the lock, so changes made during binding schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.galvizo.level2.main.shtohkcurrency.model.AmountEntry model = amountEntry;
        int ThemeMapGetT1 = 0;
        int ThemeMapGetL2 = 0;
        int modelTextColorRes = 0;
        java.lang.String modelText = null;
        java.lang.String modelLabel = null;
        int modelIsInvertViewINVISIBLEViewVISIBLE = 0;
        float UiScaleGet = 0.0F;
        float mboundView4TextSize = 0.0F;
        float mboundView3TextSize = 0.0F;
        float mboundView0Height = 0.0F;
        android.graphics.Typeface DigitalTypeface = null;

        // Mask 0x41 is themeMap or a full invalidate. Missing keys unbox to 0 for both T1 and L2.
        if ((dirtyFlags & 0x41L) != 0) {

                //  read Theme.themeMap
                android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> ThemeMap = cn.galvizo.level2.util.Theme.themeMap;
                updateRegistration(0, ThemeMap);

                java.util.HashMap<java.lang.String,java.lang.Integer> ThemeMapGet = null;
                if (ThemeMap != null) {
                    // read Theme.themeMap.get()
                    ThemeMapGet = ThemeMap.get();
                }

                java.lang.Integer ThemeMapT1 = null;
                java.lang.Integer ThemeMapL2 = null;
                if (ThemeMapGet != null) {
                    ThemeMapT1 = ThemeMapGet.get("T1");
                    ThemeMapL2 = ThemeMapGet.get("L2");
                }

                ThemeMapGetT1 = android.databinding.ViewDataBinding.safeUnbox(ThemeMapT1);
                ThemeMapGetL2 = android.databinding.ViewDataBinding.safeUnbox(ThemeMapL2);
        }
        // The divider hides on every third row by index. For example, indexes 0, 3 and 6 give
        // INVISIBLE, while 1, 2 and 4 give VISIBLE. A null currency reads index 0, so its divider
        // is hidden.
        if ((dirtyFlags & 0x48L) != 0) {

                int modelIndex = 0;
                // With a null currency, text and label bind as null and the colour binds as 0.
                if (model != null) {
                    // read model.text
                    modelText = model.text;
                    // read model.color
                    modelTextColorRes = model.color;
                    // read model.label
                    modelLabel = model.label;
                    // read model.index
                    modelIndex = model.index;
                }


                // read (model.index % 3) == (0)
                boolean modelIsInvert = ((modelIndex % 3) == (0));
            if((dirtyFlags & 0x48L) != 0) {
                if(modelIsInvert) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read (model.index % 3) == (0) ? View.INVISIBLE : View.VISIBLE
                modelIsInvertViewINVISIBLEViewVISIBLE = ((modelIsInvert) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // Mask 0x42 is UI_SCALE (0x2) or a full invalidate. A currency change does not recompute
        // sizes.
        if ((dirtyFlags & 0x42L) != 0) {

                //  read Theme.UI_SCALE
                android.databinding.ObservableFloat UiScale = cn.galvizo.level2.util.Theme.UI_SCALE;
                // Slot 1 must match the ObservableFloat case in onFieldChange.
                updateRegistration(1, UiScale);


                if (UiScale != null) {
                    // read Theme.UI_SCALE.get()
                    UiScaleGet = UiScale.get();
                }
                // Sizes are dimension values times UI_SCALE. For example, 24px at a scale of 1.25
                // gives 30px. If UI_SCALE is null the scale stays 0, so the text sizes and the row
                // height become 0.
                mboundView4TextSize = this.mboundView4.getResources().getDimension(R.dimen.S6) * UiScaleGet;
                mboundView3TextSize = this.mboundView3.getResources().getDimension(R.dimen.S8) * UiScaleGet;
                mboundView0Height = UiScaleGet * this.mboundView0.getResources().getDimension(R.dimen.px125);
        }
        if ((dirtyFlags & 0x44L) != 0) {

                //  read Theme.digtalTypefaceO
                android.databinding.ObservableField<android.graphics.Typeface> DigtalTypefaceO = cn.galvizo.level2.util.Theme.digtalTypefaceO;
                // Slot 2 pairs with onChangeTypeface. A null observable leaves the typeface null,
                // and null is passed to setTypeface.
                updateRegistration(2, DigtalTypefaceO);
                if (DigtalTypefaceO != null) {
                    // read Theme.digtalTypefaceO.get()
                    DigitalTypeface = DigtalTypefaceO.get();
                }
        }
        if ((dirtyFlags & 0x42L) != 0) {

                cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.mboundView0, mboundView0Height);
                cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.mboundView3, mboundView3TextSize);
                cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.mboundView4, mboundView4TextSize);
        }
        if ((dirtyFlags & 0x48L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelText);
                app.binding.BindingAdapters.setTextColorRes(this.mboundView3, modelTextColorRes);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelLabel);
                this.bottomLine.setVisibility(modelIsInvertViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x44L) != 0) {

                this.mboundView3.setTypeface(DigitalTypeface);
        }
        if ((dirtyFlags & 0x41L) != 0) {

                this.mboundView4.setTextColor(ThemeMapGetT1);
                // Divider and line share colour L2. The divider's visibility is still set
                // separately from currency.
                this.bottomLine.setBackgroundColor(ThemeMapGetL2);
                this.topLine.setBackgroundColor(ThemeMapGetL2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: Theme.themeMap
        0x2L: Theme.UI_SCALE
        0x4L: Theme.digtalTypefaceO
        0x8L: currency
        0x40L: all bindings
        0x80L / 0x100L: (currency.index % 3) == 0 false / true
      flag mapping end*/
}
