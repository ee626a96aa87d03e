/*
 * Binds a three-row quote layout to a GlGroupColumn2 model and to shared theme observables, and
 * forwards root clicks to a DataProvider. The setters and onChange handlers OR bits into
 * mDirtyFlags: 0x1 background, 0x2 UI scale, 0x4 theme map, 0x8 typeface, 0x10 model, 0x20
 * listener, 0x40 index and 0x80 full invalidation. They then request a rebind. executeBindings
 * takes the bits, reads the model fields and the static observables, and re-registers on each
 * observable. It then updates only the view groups whose mask matches. Root clicks pass through
 * mCallback to onItemClick, which reads the listener, model and index at click time.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.quote.vm.GLViewModel;
import cn.galvizo.pf.R;

@SuppressWarnings("unchecked")
public class GLQuoteBinding extends GLBinding implements cn.galvizo.level2.listener.ClickPositionListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mRootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public GLQuoteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There is no id table, so all 11 view slots (0 to 10) are filled from the views' binding
        // tags; slot 0 is the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private GLQuoteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local observable field ids, matching cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[2]
            , (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[6]
            , (cn.galvizo.level2.quote.view.AutoShrinkTextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[4]
            );
        this.firstRow.setTag(null);
        this.secondRow.setTag(null);
        this.thirdRow.setTag(null);
        this.mRootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new cn.galvizo.level2.listener.ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask tested in executeBindings, so a full invalidation
                // runs every group.
                mDirtyFlags = 0x80L;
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
        // The ids 22, 34 and 33 match the ones each setter passes to notifyPropertyChanged; any
        // other id returns false.
        if (22 == variableId) {
            setViewModel((cn.galvizo.level2.quote.vm.GLViewModel.GlGroupColumn2) variable);
        }
        else if (34 == variableId) {
            // Stored as viewModelExtra, the field onItemClick reads.
            setListener((app.binding.DataProvider) variable);
        }
        else         if (33 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 makes executeBindings read the model's fields again (mask 0x90) and move the
     * background registration to the new model (mask 0x91).
     */
    public void setViewModel(@Nullable GLViewModel.GlGroupColumn2 ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Bit 0x40 is in none of the masks executeBindings tests; the index matters only when
     * onItemClick reads it at click time.
     */
    public void setIndex(int Index) {
        this.index = Index;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    /**
     * Bit 0x20 is in no executeBindings mask either; the listener takes effect at the next click,
     * because onItemClick reads it then.
     */
    public void setListener(@Nullable app.binding.DataProvider Listener) {
        this.viewModelExtra = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls: 0 is model.background, 1 is
        // Theme.UI_SCALE, 2 is Theme.themeMap and 3 is Theme.digtalTypefaceO.
        switch (localFieldId) {
            case 0 :
                return onChangeBackground((android.databinding.ObservableField<android.graphics.drawable.ColorDrawable>) object, fieldId);
            case 1 :
                return onChangeUiScale((android.databinding.ObservableFloat) object, fieldId);
            case 2 :
                return onChangeTheme((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
            case 3 :
                return onChangeTypeface((android.databinding.ObservableField<android.graphics.Typeface>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange handler maps fieldId 0 (a whole-value change) to its own bit: typeface 0x8,
     * theme 0x4, UI scale 0x2, background 0x1. Other field ids return false and schedule nothing.
     */
    private boolean onChangeTypeface(android.databinding.ObservableField<android.graphics.Typeface> Typeface, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTheme(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> Theme, int fieldId) {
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
    private boolean onChangeBackground(android.databinding.ObservableField<android.graphics.drawable.ColorDrawable> Background, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared together under the lock, so changes made during this
            // pass set new bits and schedule another pass.
            mDirtyFlags = 0;
        }
        int modelFirstZdfColor = 0;
        android.view.View.OnClickListener modelOnSecondClick = null;
        int modelZdfColor = 0;
        int modelSecondZdfColor = 0;
        // The model is copied once into a local, so every read in this pass uses the same instance
        // even if setViewModel runs meanwhile.
        cn.galvizo.level2.quote.vm.GLViewModel.GlGroupColumn2 model = viewModel;
        java.lang.String modelZdf = null;
        android.databinding.ObservableFloat UiScale = null;
        android.view.View.OnClickListener modelOnFirstClick = null;
        java.lang.String modelSecondName = null;
        float uiScaleAndroidDatabindingObservableFloat = 0;
        java.lang.String modelFirstZdf = null;
        float modelFirstRowResourcesGetDimensionPx50uiScaleAndroidDatabindingObservableFloat = 0;
        java.lang.String modelSecondZdf = null;
        float modelThirdLabelResourcesGetDimensionPx25uiScaleAndroidDatabindingObservableFloat = 0;
        float modelSecondLabelResourcesGetDimensionPx25uiScaleAndroidDatabindingObservableFloat = 0;
        java.util.HashMap<java.lang.String, java.lang.Integer> ThemeJavaLangObjectNull = null;
        float modelSecondTextResourcesGetDimensionPx25uiScaleAndroidDatabindingObservableFloat = 0;
        float modelFirstLabelResourcesGetDimensionPx31uiScaleAndroidDatabindingObservableFloat = 0;
        int Theme_T1 = 0;
        float modelFirstTextResourcesGetDimensionPx31uiScaleAndroidDatabindingObservableFloat = 0;
        android.graphics.drawable.ColorDrawable backgroundModelBackground = null;
        int Theme_L2 = 0;
        float modelSecondRowResourcesGetDimensionPx35uiScaleAndroidDatabindingObservableFloat = 0;
        android.graphics.Typeface DigitalTypefaceJavaLangObjectNull = null;
        float modelThirdRowResourcesGetDimensionPx35uiScaleAndroidDatabindingObservableFloat = 0;
        float modelThirdTextResourcesGetDimensionPx25uiScaleAndroidDatabindingObservableFloat = 0;
        java.lang.String modelName = null;
        boolean modelClickable = false;
        android.databinding.ObservableField<android.graphics.drawable.ColorDrawable> Background = null;
        android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeJavaLangObjectNullL2 = null;
        java.lang.String modelFirstName = null;
        android.databinding.ObservableField<android.graphics.Typeface> TypefaceJavaLangObjectNull1 = null;
        int modelVisibility = 0;

        // Mask 0x91 matches a background change, a model change or a full invalidation. The
        // background observable belongs to the model, so a new model must be read again here.
        if ((dirtyFlags & 0x91L) != 0) {


            // Plain model fields carry no change notification, so they are read only when the
            // model itself is replaced (0x10) or everything is invalidated.
            if ((dirtyFlags & 0x90L) != 0) {



                    // With a null model the defaults remain: null texts, color 0 and clickable
                    // false. That makes the root GONE below.
                    if (model != null) {
                        // read model.zdf
                        modelZdf = model.zdf;
                        // read model.zdfColor
                        modelZdfColor = model.zdfColor;
                        // read model.clickable
                        modelClickable = model.clickable;
                        // read model.firstZdf
                        modelFirstZdf = model.firstZdf;
                        // read model.onFirstClick
                        modelOnFirstClick = model.onFirstClick;
                        // read model.secondZdfColor
                        modelSecondZdfColor = model.secondZdfColor;
                        // read model.firstName
                        modelFirstName = model.firstName;
                        // read model.firstZdfColor
                        modelFirstZdfColor = model.firstZdfColor;
                        // read model.name
                        modelName = model.name;
                        // read model.secondZdf
                        modelSecondZdf = model.secondZdf;
                        // read model.secondName
                        modelSecondName = model.secondName;
                        // read model.onSecondClick
                        modelOnSecondClick = model.onSecondClick;
                    }
                if ((dirtyFlags & 0x90L) != 0) {
                    if(modelClickable) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read model.clickable ? View.VISIBLE : View.GONE
                    modelVisibility = ((modelClickable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }


                    // This runs for any 0x91 bit; a background-only change (0x1) still needs the
                    // model to reach the observable.
                    if (model != null) {
                        // read model.background
                        Background = model.background;
                    }

                // Moves local id 0 onto the current model's background. When the model or its
                // background is null, null is passed and nothing stays registered there.
                updateRegistration(0, Background);


                    if (Background != null) {
                        // read model.background.get()
                        backgroundModelBackground = Background.get();
                    }
        }
        // Mask 0x82 matches a UI scale change or a full invalidation. Each size is a dimension
        // resource times the scale; for example, a px35 of 70 px at scale 1.5 gives a row height
        // of 105. If UI_SCALE is null the scale stays 0, and so does every size.
        if ((dirtyFlags & 0x82L) != 0) {


            // read Theme.UI_SCALE
            UiScale = cn.galvizo.level2.util.Theme.UI_SCALE;

            updateRegistration(1, UiScale);


            if (UiScale != null) {
                // read Theme.UI_SCALE.get()
                uiScaleAndroidDatabindingObservableFloat = UiScale.get();
            }


            // read @dimen/px25
            modelThirdLabelResourcesGetDimensionPx25uiScaleAndroidDatabindingObservableFloat = (thirdLabel.getResources().getDimension(R.dimen.px25)) * (uiScaleAndroidDatabindingObservableFloat);
            // read @dimen/px25
            modelSecondLabelResourcesGetDimensionPx25uiScaleAndroidDatabindingObservableFloat = (secondLabel.getResources().getDimension(R.dimen.px25)) * (uiScaleAndroidDatabindingObservableFloat);
            // read @dimen/px50
            modelFirstRowResourcesGetDimensionPx50uiScaleAndroidDatabindingObservableFloat = (firstRow.getResources().getDimension(R.dimen.px50)) * (uiScaleAndroidDatabindingObservableFloat);
            // read @dimen/px25
            modelThirdTextResourcesGetDimensionPx25uiScaleAndroidDatabindingObservableFloat = (thirdText.getResources().getDimension(R.dimen.px25)) * (uiScaleAndroidDatabindingObservableFloat);
            // read @dimen/px35
            modelThirdRowResourcesGetDimensionPx35uiScaleAndroidDatabindingObservableFloat = (thirdRow.getResources().getDimension(R.dimen.px35)) * (uiScaleAndroidDatabindingObservableFloat);
            // read @dimen/px31
            modelFirstLabelResourcesGetDimensionPx31uiScaleAndroidDatabindingObservableFloat = (firstLabel.getResources().getDimension(R.dimen.px31)) * (uiScaleAndroidDatabindingObservableFloat);
            // read @dimen/px31
            modelFirstTextResourcesGetDimensionPx31uiScaleAndroidDatabindingObservableFloat = (firstText.getResources().getDimension(R.dimen.px31)) * (uiScaleAndroidDatabindingObservableFloat);
            // read @dimen/px25
            modelSecondTextResourcesGetDimensionPx25uiScaleAndroidDatabindingObservableFloat = (secondText.getResources().getDimension(R.dimen.px25)) * (uiScaleAndroidDatabindingObservableFloat);
            // read @dimen/px35
            modelSecondRowResourcesGetDimensionPx35uiScaleAndroidDatabindingObservableFloat = (uiScaleAndroidDatabindingObservableFloat) * (secondRow.getResources().getDimension(R.dimen.px35));
        }
        // Mask 0x84 matches a theme change or a full invalidation. Missing "L2" or "T1" keys, or a
        // null map, leave those colors at 0.
        if ((dirtyFlags & 0x84L) != 0) {


            // read Theme.themeMap
            ThemeJavaLangObjectNullL2 = cn.galvizo.level2.util.Theme.themeMap;

            updateRegistration(2, ThemeJavaLangObjectNullL2);


            if (ThemeJavaLangObjectNullL2 != null) {
                // read Theme.themeMap.get()
                ThemeJavaLangObjectNull = ThemeJavaLangObjectNullL2.get();
            }


            if (ThemeJavaLangObjectNull != null) {
                // read Theme.themeMap.get()["L2"]
                Theme_L2 = ViewDataBinding.safeUnbox(ThemeJavaLangObjectNull.get("L2"));
                // read Theme.themeMap.get()["T1"]
                Theme_T1 = ViewDataBinding.safeUnbox(ThemeJavaLangObjectNull.get("T1"));
            }
        }
        // If the typeface observable or its value is null, the labels receive a null typeface.
        if ((dirtyFlags & 0x88L) != 0) {


            // read Theme.digtalTypefaceO
            TypefaceJavaLangObjectNull1 = cn.galvizo.level2.util.Theme.digtalTypefaceO;

            updateRegistration(3, TypefaceJavaLangObjectNull1);


            if (TypefaceJavaLangObjectNull1 != null) {
                // read Theme.digtalTypefaceO.get()
                DigitalTypefaceJavaLangObjectNull = TypefaceJavaLangObjectNull1.get();
            }
        }
        if ((dirtyFlags & 0x82L) != 0) {

            // All three row heights and all six text sizes come from the same scale factor
            // computed above.
            cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.firstRow, modelFirstRowResourcesGetDimensionPx50uiScaleAndroidDatabindingObservableFloat);
            cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.secondRow, modelSecondRowResourcesGetDimensionPx35uiScaleAndroidDatabindingObservableFloat);
            cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.thirdRow, modelThirdRowResourcesGetDimensionPx35uiScaleAndroidDatabindingObservableFloat);
            // The AutoShrinkTextViews take pixel sizes through setTextSizePx. The labels use
            // TextViewBindingAdapter.setTextSize, which also applies the value in pixels.
            this.firstText.setTextSizePx(modelFirstTextResourcesGetDimensionPx31uiScaleAndroidDatabindingObservableFloat);
            this.secondText.setTextSizePx(modelSecondTextResourcesGetDimensionPx25uiScaleAndroidDatabindingObservableFloat);
            this.thirdText.setTextSizePx(modelThirdTextResourcesGetDimensionPx25uiScaleAndroidDatabindingObservableFloat);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.firstLabel, modelFirstLabelResourcesGetDimensionPx31uiScaleAndroidDatabindingObservableFloat);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.secondLabel, modelSecondLabelResourcesGetDimensionPx25uiScaleAndroidDatabindingObservableFloat);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.thirdLabel, modelThirdLabelResourcesGetDimensionPx25uiScaleAndroidDatabindingObservableFloat);
        }
        // The click listeners go on secondRow and thirdRow. Root visibility comes from clickable,
        // and each label's text and text color come from the matching zdf pair.
        if ((dirtyFlags & 0x90L) != 0) {

            this.secondRow.setOnClickListener(modelOnFirstClick);
            this.thirdRow.setOnClickListener(modelOnSecondClick);
            this.mRootLayout.setVisibility(modelVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, modelName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, modelFirstName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, modelSecondName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstLabel, modelZdf);
            app.binding.BindingAdapters.setTextColorRes(this.firstLabel, modelZdfColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondLabel, modelFirstZdf);
            app.binding.BindingAdapters.setTextColorRes(this.secondLabel, modelFirstZdfColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.thirdLabel, modelSecondZdf);
            app.binding.BindingAdapters.setTextColorRes(this.thirdLabel, modelSecondZdfColor);
        }
        // Runs for the background, model or full bit; a null ColorDrawable is passed as-is.
        if ((dirtyFlags & 0x91L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mRootLayout, backgroundModelBackground);
        }
        // mCallback never changes, so it is attached only on a full invalidation.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mRootLayout.setOnClickListener(mCallback);
        }
        // T1 colors all three name texts and L2 colors the divider background; both are raw color
        // ints from the theme map.
        if ((dirtyFlags & 0x84L) != 0) {

            this.firstText.setTextColor(Theme_T1);
            this.secondText.setTextColor(Theme_T1);
            this.thirdText.setTextColor(Theme_T1);
            this.divider.setBackgroundColor(Theme_L2);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            this.firstLabel.setTypeface(DigitalTypefaceJavaLangObjectNull);
            this.secondLabel.setTypeface(DigitalTypefaceJavaLangObjectNull);
            this.thirdLabel.setTypeface(DigitalTypefaceJavaLangObjectNull);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        cn.galvizo.level2.quote.vm.GLViewModel.GlGroupColumn2 viewModel = this.viewModel;
        // viewModelExtra != null
        boolean viewModelExtraJavaLangObjectNull = false;
        // viewModelExtra
        app.binding.DataProvider viewModelExtra = this.viewModelExtra;
        // index
        int index = this.index;

        // With no listener set the click is ignored. The model and index are read here, not cached
        // at bind time, so the latest setters take effect.
        viewModelExtraJavaLangObjectNull = (viewModelExtra) != (null);
        if (viewModelExtraJavaLangObjectNull) {


            viewModelExtra.onEvent(callbackArg_0, viewModel, index);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
