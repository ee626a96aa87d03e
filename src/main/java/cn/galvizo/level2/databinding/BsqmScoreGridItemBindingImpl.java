package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.pf.R;

/**
 * Shows a HitRatio row in three text views with a divider. Colors and text sizes come from Theme
 * and are applied again whenever Theme.colorMap or Theme.UI_SCALE notifies.
 */
public class BsqmScoreGridItemBindingImpl extends HitRatioBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    private final android.view.View divider;
    /**
     * Bits: 0x1 colorMap, 0x2 UI_SCALE, 0x4 data, 0x8 selected index, 0x10 listener, 0x20 full
     * rebind.
     */
    private long mDirtyFlags = -1L;

    public BsqmScoreGridItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private BsqmScoreGridItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for Theme.colorMap and 1 for Theme.UI_SCALE. These indices must
        // match onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider = (android.view.View) bindings[4];
        this.divider.setTag(null);
        this.winText.setTag(null);
        this.lossText.setTag(null);
        this.ratioText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (22 == variableId) {
            setRatio((cn.galvizo.level2.main.master.pojo.HitRatio) variable);
        }
        else if (33 == variableId) {
            // A null Integer fails when unboxed for setSelectedIndex.
            setSelectedIndex((java.lang.Integer) variable);
        }
        else if (34 == variableId) {
            setListener((app.binding.DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRatio(@Nullable cn.galvizo.level2.main.master.pojo.HitRatio Ratio) {
        this.data = Ratio;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setSelectedIndex(int SelectedIndex) {
        this.position = SelectedIndex;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setListener(@Nullable app.binding.DataProvider Listener) {
        this.state = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onColorMapChanged((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
            case 1 :
                return onUiScaleChanged((android.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onColorMapChanged(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ColorMap, int fieldId) {
        // fieldId 0 means the whole observable changed, which is what ObservableField.set reports.
        // Any other property id is ignored and schedules no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onUiScaleChanged(android.databinding.ObservableFloat UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        cn.galvizo.level2.main.master.pojo.HitRatio data = this.data;
        int position = this.position;
        java.util.List<java.lang.Object> stateDatas = null;
        float uiScaleGet = 0;
        float uiScale16To4 = 0;
        float uiScale14To8 = 0;
        float uiScale6To4 = 0;
        java.lang.String dataYearOrMonth = null;
        java.lang.String dataOptCountS = null;
        int colorMapT2ColorMap2JavaLangUInteger = 0;
        int colorMapL2ColorMap2JavaLangUInteger = 0;
        int colorMapC16ColorMap2JavaLangUInteger = 0;
        app.binding.DataProvider state = this.state;
        java.lang.String dataSuccessRatio = null;
        java.util.HashMap<java.lang.String, java.lang.Integer> colorMap2 = null;
        java.lang.Integer colorMap2T2 = null;
        java.lang.Integer colorMap2L2 = null;
        java.lang.Integer colorMap2C16 = null;
        android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> colorMap = null;
        android.databinding.ObservableFloat uiScale = null;
        boolean stateDatasSize1Position = false;

        if ((dirtyFlags & 0x21L) != 0) {
            // read Theme.colorMap
            colorMap = cn.galvizo.level2.util.Theme.colorMap;
            // Registers slot 0 on the Theme.colorMap object current at bind time, so a replaced
            // field is observed from then on.
            updateRegistration(0, colorMap);


            if (colorMap != null) {
                // read Theme.colorMap.get()
                colorMap2 = colorMap.get();
            }


            // With no map, or with a missing key, the color stays null and safeUnbox turns it into
            // 0, which is a fully transparent ARGB color.
            if (colorMap2 != null) {
                // read colorMap.get("T2")
                colorMap2T2 = colorMap2.get("T2");
                // read colorMap.get("L2")
                colorMap2L2 = colorMap2.get("L2");
                // read colorMap.get("C16")
                colorMap2C16 = colorMap2.get("C16");
            }
            // read colorMap.get("T2").unboxed()
            colorMapT2ColorMap2JavaLangUInteger = safeUnbox(colorMap2T2);
            // read colorMap.get("L2").unboxed()
            colorMapL2ColorMap2JavaLangUInteger = safeUnbox(colorMap2L2);
            // read colorMap.get("C16").unboxed()
            colorMapC16ColorMap2JavaLangUInteger = safeUnbox(colorMap2C16);
        }
        // data is read only when 0x24 is set, meaning the data was replaced or a full rebind is
        // due. Its getters are not observed, so a change inside the same object shows only after
        // setRatio or a full rebind.
        if ((dirtyFlags & 0x24L) != 0) {



                if (data != null) {
                    // read data.getYearOrMonth()
                    dataYearOrMonth = data.getYearOrMonth();
                    // read data.getOptCountS()
                    dataOptCountS = data.getOptCountS();
                    // read data.getSuccessRatio()
                    dataSuccessRatio = data.getSuccessRatio();
                }
        }
        // The flag is true for every row but the last. With 3 datas it is false only at position
        // 2. With no listener or no datas the size is 0, and -1 never equals a non-negative
        // position.
        if ((dirtyFlags & 0x38L) != 0) {


                if (state != null) {
                    // read state.datas
                    stateDatas = state.datas;
                }


                // read state.datas.size()
                int stateDatasSize = (stateDatas != null) ? stateDatas.size() : 0;
                // read state.datas.size() - 1
                int stateDatasSize1 = stateDatasSize - 1;


                // read state.datas.size() - 1 != position
                stateDatasSize1Position = (stateDatasSize1) != (position);
        }
        // Each size in px is UI_SCALE times its dimen. For example, a scale of 1.5 on a 20px dimen
        // gives 30px. A null UI_SCALE leaves the scale at 0, so every size is 0.
        if ((dirtyFlags & 0x22L) != 0) {

            // read Theme.UI_SCALE
            uiScale = cn.galvizo.level2.util.Theme.UI_SCALE;
            // Registers slot 1 on the Theme.UI_SCALE object current at bind time.
            updateRegistration(1, uiScale);


            if (uiScale != null) {
                // read Theme.UI_SCALE.get()
                uiScaleGet = uiScale.get();
            }


                // read Theme.UI_SCALE.get() * @dimen/S4
                uiScale16To4 = ((uiScaleGet) * (winText.getResources().getDimension(R.dimen.S4)));
                // read Theme.UI_SCALE.get() * @dimen/S8
                uiScale14To8 = ((uiScaleGet) * (lossText.getResources().getDimension(R.dimen.S8)));
                // read Theme.UI_SCALE.get() * @dimen/S4
                uiScale6To4 = ((uiScaleGet) * (ratioText.getResources().getDimension(R.dimen.S4)));
        }
        if ((dirtyFlags & 0x38L) != 0) {

            cn.galvizo.level2.util.DataBindingAdapters.setGoneUnless(this.divider, stateDatasSize1Position);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.divider.setBackgroundColor(colorMapL2ColorMap2JavaLangUInteger);
            this.winText.setTextColor(colorMapT2ColorMap2JavaLangUInteger);
            this.lossText.setTextColor(colorMapC16ColorMap2JavaLangUInteger);
            this.ratioText.setTextColor(colorMapT2ColorMap2JavaLangUInteger);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // winText shows optCountS and lossText shows yearOrMonth. A null data clears all three
            // texts.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.winText, dataOptCountS);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.lossText, dataYearOrMonth);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ratioText, dataSuccessRatio);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.winText, uiScale16To4);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.lossText, uiScale14To8);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.ratioText, uiScale6To4);
        }
    }
}
