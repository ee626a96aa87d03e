/*
 * Binds a HoldVm to a container showing daily profit, daily profit ratio, hold profit and hold
 * profit ratio, each as a value text beside a label, plus an extra TextView, a plain View and two
 * dividers. Setters and observer callbacks only set bits in mDirtyFlags and request a rebind: bits
 * 0x1 to 0x40 stand for the seven observed slots, 0x80 for a new HoldVm and 0x100 for a full
 * refresh. executeBindings snapshots and clears the bits, recomputes only the values whose bits
 * are set, then writes the results to the views in one batch. Each value's colour comes from
 * ColorUtils.getSignColor on the value's string form. Theme supplies the colour map, the digit
 * typeface and the UI scale that sizes the text and the container height.
 */
package cn.galvizo.level2.databinding;

import android.support.annotation.Nullable;
import android.view.View;

public class HoldItemBinding  extends HoldBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @android.support.annotation.NonNull
    private final android.view.View mboundView1;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView2;

    public HoldItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // mapBindings gathers the layout's 13 views; index 0 and indexes 3 to 12 become the
        // parent's fields, while 1 and 2 are kept here.
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private HoldItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed slots, matching cases 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[8]
            );
        this.container.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.dailyProfitText.setTag(null);
        this.dailyProfitLabel.setTag(null);
        this.dailyProfitRatioText.setTag(null);
        this.dailyProfitRatioLabel.setTag(null);
        this.holdProfitText.setTag(null);
        this.holdProfitLabel.setTag(null);
        this.holdProfitRatioText.setTag(null);
        this.holdProfitRatioLabel.setTag(null);
        this.firstDivider.setTag(null);
        this.secondDivider.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so the views keep what the inflated layout gave them until
        // that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask executeBindings tests, including 0x1cd, so each
                // value, colour, size and typeface is recomputed; assigning rather than OR-ing
                // loses nothing for that reason.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set while a pass runs, means some view may be stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 52 is known here; any other id returns false and changes nothing.
        if (52 == variableId) {
            setHoldVm((cn.galvizo.level2.main.home.vm.HoldVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHoldVm(@Nullable cn.galvizo.level2.main.home.vm.HoldVm HoldVm) {
        this.holdVm = HoldVm;
        synchronized(this) {
            // Bit 0x80 is in all four field masks (0x181, 0x184, 0x188, 0x1c0), so a new HoldVm
            // re-reads every field and moves each observer onto the new instance's fields.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots come from the updateRegistration calls in executeBindings: 0 dailyProfit, 1 UI
        // scale, 2 holdProfit, 3 holdProfitRatio, 4 Theme.t, 5 the digit typeface, 6
        // dailyProfitRatio. The handler for each slot is what counts, so onPriceChanged, for one,
        // handles dailyProfit.
        switch (localFieldId) {
            case 0 :
                return onPriceChanged((android.databinding.ObservableField<java.lang.Long>) object, fieldId);
            case 1 :
                return onUiScaleChanged((android.databinding.ObservableFloat) object, fieldId);
            case 2 :
                return onNumberChanged((android.databinding.ObservableField<java.lang.Long>) object, fieldId);
            case 3 :
                return onVolumeChanged((android.databinding.ObservableField<java.lang.Long>) object, fieldId);
            case 4 :
                return onThemeMapChanged((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
            case 5 :
                return onTypefaceChanged((android.databinding.ObservableField<android.graphics.Typeface>) object, fieldId);
            case 6 :
                return onRateChanged((android.databinding.ObservableField<java.lang.Long>) object, fieldId);
        }
        return false;
    }
    private boolean onPriceChanged(android.databinding.ObservableField<java.lang.Long> Price, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the slot dirty; the same rule holds in every handler below, and
            // any other id returns false.
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onUiScaleChanged(android.databinding.ObservableFloat UiScale, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        // UI scale bit 0x2 only resizes: it appears in mask 0x102 and no other.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onNumberChanged(android.databinding.ObservableField<java.lang.Long> Number, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        // Slot 2 holds holdProfit, so bit 0x4 redoes only the hold profit text and
                        // colour (mask 0x184).
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onVolumeChanged(android.databinding.ObservableField<java.lang.Long> Volume, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        // Slot 3 holds holdProfitRatio; bit 0x8 drives mask 0x188.
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onThemeMapChanged(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeMap, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        // Theme map bit 0x10 recolours the container, the plain View, the dividers
                        // and the label texts (mask 0x110).
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTypefaceChanged(android.databinding.ObservableField<android.graphics.Typeface> Typeface, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        // Typeface bit 0x20 only reapplies the font to the four value texts (mask
                        // 0x120).
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onRateChanged(android.databinding.ObservableField<java.lang.Long> Rate, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        // Slot 6 holds dailyProfitRatio; bit 0x40 drives mask 0x1c0.
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets a change made during this pass set
            // new bits and schedule another pass rather than be lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.galvizo.level2.main.home.vm.HoldVm holdVm = this.holdVm;
        android.databinding.ObservableFloat UiScaleT = null;
        float UiScaleTGet = 0f;
        float containerHeight = 0f;
        float mboundView2Size = 0f;
        float dailyProfitTextSize = 0f;
        float dailyProfitLabelSize = 0f;
        float dailyProfitRatioTextSize = 0f;
        float dailyProfitRatioLabelSize = 0f;
        float holdProfitTextSize = 0f;
        float holdProfitLabelSize = 0f;
        float holdProfitRatioTextSize = 0f;
        float holdProfitRatioLabelSize = 0f;
        android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeMapT = null;
        java.util.HashMap<java.lang.String, java.lang.Integer> ThemeMapTGet = null;
        java.lang.Integer B16NoColorB16 = null;
        java.lang.Integer L2NoColorL2 = null;
        java.lang.Integer T3NoColorT3 = null;
        int b16NoColorB16 = 0;
        int l2NoColorL2 = 0;
        int t3NoColorT3 = 0;
        android.databinding.ObservableField<android.graphics.Typeface> TypefaceT = null;
        android.graphics.Typeface typeface = null;
        java.lang.String dailyProfitString = null;
        int dailyProfitColor = 0;
        java.lang.String holdProfitString = null;
        int holdProfitColor = 0;
        java.lang.String holdProfitRatioString = null;
        int holdProfitRatioColor = 0;
        java.lang.String dailyProfitRatioString = null;
        int dailyProfitRatioColor = 0;

        // Every size is a pixel dimen times the observed scale: with scale 1.2 and an S8 of 30px,
        // the value texts get 36px. A null UI_SCALE leaves the factor 0, so every size and the
        // container height become 0.
        if ((dirtyFlags & 0x102L) != 0) {

                // read Theme.UI_SCALE
                UiScaleT = cn.galvizo.level2.util.Theme.UI_SCALE;
            // Slot 1 registration makes later scale changes come back as bit 0x2.
            updateRegistration(1, UiScaleT);


                if (UiScaleT != null) {
                    // read Theme.UI_SCALE.get()
                    UiScaleTGet = UiScaleT.get();
                }


                // read (Theme.UI_SCALE.get()) * (@dimen/S5)
                dailyProfitRatioLabelSize = (UiScaleTGet) * (dailyProfitRatioLabel.getResources().getDimension(cn.galvizo.pf.R.dimen.S5));
                // read (Theme.UI_SCALE.get()) * (@dimen/S8)
                dailyProfitRatioTextSize = (UiScaleTGet) * (dailyProfitRatioText.getResources().getDimension(cn.galvizo.pf.R.dimen.S8));
                // read (Theme.UI_SCALE.get()) * (@dimen/S5)
                dailyProfitLabelSize = (UiScaleTGet) * (dailyProfitLabel.getResources().getDimension(cn.galvizo.pf.R.dimen.S5));
                // read (Theme.UI_SCALE.get()) * (@dimen/S6)
                mboundView2Size = (UiScaleTGet) * (mboundView2.getResources().getDimension(cn.galvizo.pf.R.dimen.S6));
                // read (Theme.UI_SCALE.get()) * (@dimen/S5)
                holdProfitLabelSize = (UiScaleTGet) * (holdProfitLabel.getResources().getDimension(cn.galvizo.pf.R.dimen.S5));
                // read (Theme.UI_SCALE.get()) * (@dimen/S8)
                holdProfitRatioTextSize = (UiScaleTGet) * (holdProfitRatioText.getResources().getDimension(cn.galvizo.pf.R.dimen.S8));
                // read (Theme.UI_SCALE.get()) * (@dimen/px207)
                containerHeight = (UiScaleTGet) * (container.getResources().getDimension(cn.galvizo.pf.R.dimen.px207));
                // read (Theme.UI_SCALE.get()) * (@dimen/S8)
                holdProfitTextSize = (UiScaleTGet) * (holdProfitText.getResources().getDimension(cn.galvizo.pf.R.dimen.S8));
                // read (Theme.UI_SCALE.get()) * (@dimen/S8)
                dailyProfitTextSize = (UiScaleTGet) * (dailyProfitText.getResources().getDimension(cn.galvizo.pf.R.dimen.S8));
                // read (Theme.UI_SCALE.get()) * (@dimen/S5)
                holdProfitRatioLabelSize = (UiScaleTGet) * (holdProfitRatioLabel.getResources().getDimension(cn.galvizo.pf.R.dimen.S5));
        }
        if ((dirtyFlags & 0x110L) != 0) {

                    // read Theme.t
                    ThemeMapT = cn.galvizo.level2.util.Theme.t;
                // Slot 4 registration routes later theme map changes to onThemeMapChanged as bit
                // 0x10.
                updateRegistration(4, ThemeMapT);

                    if (ThemeMapT != null) {
                        // read Theme.t.get()
                        ThemeMapTGet = ThemeMapT.get();
                    }


                    // A missing map leaves all three colours null, which safeUnbox below turns
                    // into 0.
                    if (ThemeMapTGet != null) {
                        // read Theme.t.get().get("B16")
                        B16NoColorB16 = ThemeMapTGet.get("B16");
                        // read Theme.t.get().get("L2")
                        L2NoColorL2 = ThemeMapTGet.get("L2");
                        // read Theme.t.get().get("T3")
                        T3NoColorT3 = ThemeMapTGet.get("T3");
                    }


                    // safeUnbox turns a missing key or a null map into 0, a fully transparent
                    // colour.
                    b16NoColorB16 = android.databinding.ViewDataBinding.safeUnbox(B16NoColorB16);
                    l2NoColorL2 = android.databinding.ViewDataBinding.safeUnbox(L2NoColorL2);
                    t3NoColorT3 = android.databinding.ViewDataBinding.safeUnbox(T3NoColorT3);
        }
        if ((dirtyFlags & 0x120L) != 0) {

                    // read Theme.digtalTypefaceO
                    TypefaceT = cn.galvizo.level2.util.Theme.digtalTypefaceO;
                // Slot 5 registration routes later typeface changes back as bit 0x20; a null field
                // leaves typeface null.
                updateRegistration(5, TypefaceT);


                    if (TypefaceT != null) {
                        // read Theme.digtalTypefaceO.get()
                        typeface = TypefaceT.get();
                    }
        }

        // 0x1cd is the union of the four field masks below, so the block runs if any value field,
        // the HoldVm or a full refresh is dirty.
        if ((dirtyFlags & 0x1cdL) != 0) {

            if ((dirtyFlags & 0x181L) != 0) {

                    android.databinding.ObservableField<java.lang.Long> dailyProfit = null;
                    if (holdVm != null) {
                        // read holdVm.dailyProfit
                        dailyProfit = holdVm.getDailyProfit();
                    }
                // Registering even a null field clears slot 0's old observer, so a null HoldVm
                // stops updates from the previous instance's field.
                updateRegistration(0, dailyProfit);

                    java.lang.Long dailyProfitGet = null;
                    if (dailyProfit != null) {
                        // read holdVm.dailyProfit.get()
                        dailyProfitGet = dailyProfit.get();
                    }

                    // The colour comes from the string form and the text from the unboxed value:
                    // -1200L gives "-1200" and -1200, while a null value gives "null" and 0.
                    java.lang.String dailyProfitSign = "" + dailyProfitGet;
                    long dailyProfitValue = android.databinding.ViewDataBinding.safeUnbox(dailyProfitGet);
                    dailyProfitColor = cn.galvizo.level2.util.ColorUtils.getSignColor(dailyProfitSign);
                    dailyProfitString = data.DataUtils.formatPrice(dailyProfitValue, -1, 0L);
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    android.databinding.ObservableField<java.lang.Long> holdProfit = null;
                    if (holdVm != null) {
                        // read holdVm.holdProfit
                        holdProfit = holdVm.getHoldProfit();
                    }
                updateRegistration(2, holdProfit);

                    java.lang.Long holdProfitGet = null;
                    if (holdProfit != null) {
                        // read holdVm.holdProfit.get()
                        holdProfitGet = holdProfit.get();
                    }

                    // Same steps as the daily profit, in slot 2 and under bits 0x4, 0x80 or 0x100.
                    java.lang.String holdProfitSign = "" + holdProfitGet;
                    long holdProfitValue = android.databinding.ViewDataBinding.safeUnbox(holdProfitGet);
                    holdProfitColor = cn.galvizo.level2.util.ColorUtils.getSignColor(holdProfitSign);
                    holdProfitString = data.DataUtils.formatPrice(holdProfitValue, -1, 0L);
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    android.databinding.ObservableField<java.lang.Long> holdProfitRatio = null;
                    if (holdVm != null) {
                        // read holdVm.holdProfitRatio
                        holdProfitRatio = holdVm.getHoldProfitRatio();
                    }
                updateRegistration(3, holdProfitRatio);

                    // This value is never unboxed: the colour and the formatZDF text both take its
                    // string form, which is "null" when the field or its value is null.
                    java.lang.String holdProfitRatioSign = "" + java.lang.String.valueOf(holdProfitRatio != null ? holdProfitRatio.get() : null);
                    holdProfitRatioColor = cn.galvizo.level2.util.ColorUtils.getSignColor(holdProfitRatioSign);
                    holdProfitRatioString = data.DataUtils.formatZDF(holdProfitRatioSign);
            }
            // Runs for dailyProfitRatio (0x40), a new HoldVm or a full refresh.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    android.databinding.ObservableField<java.lang.Long> dailyProfitRatio = null;
                    if (holdVm != null) {
                        // read holdVm.dailyProfitRatio
                        dailyProfitRatio = holdVm.getDailyProfitRatio();
                    }
                // Slot 6 registration; as with the hold profit ratio, the value reaches
                // getSignColor and formatZDF only as a string.
                updateRegistration(6, dailyProfitRatio);

                    java.lang.Long dailyProfitRatioGet = null;
                    if (dailyProfitRatio != null) {
                        // read holdVm.dailyProfitRatio.get()
                        dailyProfitRatioGet = dailyProfitRatio.get();
                    }

                    java.lang.String dailyProfitRatioSign = "" + dailyProfitRatioGet;
                    dailyProfitRatioColor = cn.galvizo.level2.util.ColorUtils.getSignColor(dailyProfitRatioSign);
                    dailyProfitRatioString = data.DataUtils.formatZDF(dailyProfitRatioSign);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x110L) != 0) {

            // Views change only in this batch, after every read. B16 fills the container, L2 fills
            // the plain View and both dividers, and T3 colours the extra text and the four labels.
            this.container.setBackgroundColor(b16NoColorB16);
            this.mboundView1.setBackgroundColor(l2NoColorL2);
            this.mboundView2.setTextColor(t3NoColorT3);
            this.dailyProfitLabel.setTextColor(t3NoColorT3);
            this.dailyProfitRatioLabel.setTextColor(t3NoColorT3);
            this.holdProfitLabel.setTextColor(t3NoColorT3);
            this.holdProfitRatioLabel.setTextColor(t3NoColorT3);
            this.firstDivider.setBackgroundColor(l2NoColorL2);
            this.secondDivider.setBackgroundColor(l2NoColorL2);
        }
        if ((dirtyFlags & 0x102L) != 0) {

            // The data binding TextViewBindingAdapter.setTextSize applies these values as pixels,
            // matching the pixel dimens they were scaled from.
            cn.galvizo.level2.util.DataBindingAdapters.setLayoutHeight(this.container, containerHeight);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.mboundView2, mboundView2Size);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.dailyProfitText, dailyProfitTextSize);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.dailyProfitLabel, dailyProfitLabelSize);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.dailyProfitRatioText, dailyProfitRatioTextSize);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.dailyProfitRatioLabel, dailyProfitRatioLabelSize);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.holdProfitText, holdProfitTextSize);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.holdProfitLabel, holdProfitLabelSize);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.holdProfitRatioText, holdProfitRatioTextSize);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.holdProfitRatioLabel, holdProfitRatioLabelSize);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // Each text and its colour share one mask, so both always come from the same pass.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dailyProfitText, dailyProfitString);
            app.binding.BindingAdapters.setTextColor(this.dailyProfitText, dailyProfitColor);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            // Labels keep their own font; only the four value texts take the digit typeface.
            this.dailyProfitText.setTypeface(typeface);
            this.dailyProfitRatioText.setTypeface(typeface);
            this.holdProfitText.setTypeface(typeface);
            this.holdProfitRatioText.setTypeface(typeface);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.dailyProfitRatioText, dailyProfitRatioString);
            app.binding.BindingAdapters.setTextColor(this.dailyProfitRatioText, dailyProfitRatioColor);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.holdProfitText, holdProfitString);
            app.binding.BindingAdapters.setTextColor(this.holdProfitText, holdProfitColor);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.holdProfitRatioText, holdProfitRatioString);
            app.binding.BindingAdapters.setTextColor(this.holdProfitRatioText, holdProfitRatioColor);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
