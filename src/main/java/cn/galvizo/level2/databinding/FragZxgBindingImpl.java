/*
 * Binds a screen's views to the global theme: Theme.UI_SCALE sets the scaled text sizes and
 * dimensions, and Theme.colorMap sets the background and text colors. Changes are tracked in the
 * bitmask mDirtyFlags. A UI_SCALE change sets 0x1, a colorMap change sets 0x2, and invalidateAll
 * sets 0x8, which every group in executeBindings also tests. onFieldChange only sets bits.
 * requestRebind later runs executeBindings, which takes and clears the mask and reapplies only the
 * groups whose bits are set. The view model passed to setModel is stored but no view reads it.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.zxg.vm.ZxgFragViewModel;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class FragZxgBindingImpl extends ZxgFragBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.relZxgManager, 11);
        sViewsWithIds.put(R.id.addZXG_title, 12);
        sViewsWithIds.put(R.id.zxgmanagerrecycleview, 13);
    }

    @NonNull
    private final ConstraintLayout rootLayout6;
    @NonNull
    private final TextView titleView;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x8 before
     * the first bind.
     */
    private long mDirtyFlags = -1L;

    public FragZxgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, slots 0 to 13, and matches the highest index the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragZxgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable registration slots: local field id 0 for UI_SCALE and
        // 1 for colorMap, as dispatched in onFieldChange.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[7]
            , (Button) bindings[10]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (RelativeLayout) bindings[11]
            , (TextView) bindings[4]
            , (CheckBox) bindings[8]
            , (RecyclerView) bindings[13]
            );
        // Clearing each view's tag removes the marker mapBindings used to find it, so the view's
        // tag is free again after binding.
        this.rootLayout.setTag(null);
        this.button.setTag(null);
        this.layoutTwo.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        this.rootLayout6 = (ConstraintLayout) bindings[0];
        this.rootLayout6.setTag(null);
        this.titleView = (TextView) bindings[9];
        this.titleView.setTag(null);
        this.textFive.setTag(null);
        this.checkBox.setTag(null);
        // Attaching this binding to the root view lets the data binding library find the binding
        // from the view later.
        setRootTag(root);
        // Must come after every view field is assigned, because the scheduled executeBindings
        // touches all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit; the masks 0x9, 0xa and 0x8 in executeBindings all
                // include it, so every view is rebound.
                mDirtyFlags = 0x8L;
        }
        super.requestRebind();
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
        // localFieldId is the slot given to updateRegistration in executeBindings; an unknown slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 1 :
                return onChangeColorMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, a whole-object change, marks the scale dirty; any other field id is
            // ignored and returns false.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeColorMap(ObservableField<HashMap<String, Integer>> colorMap, int fieldId) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 52 is handled. Any other id returns false, so the caller knows this
        // layout does not declare that variable.
        if (52 == variableId) {
            setModel((ZxgFragViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets no dirty bit and does not call requestRebind, so assigning a model never refreshes any
     * view.
     */
    public void setModel(@Nullable ZxgFragViewModel Model) {
        this.viewModel = Model;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the mask under one lock means a change that arrives while binding
        // runs sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays 0 if Theme.UI_SCALE is null, which makes every scaled size below 0 as well.
        float scaleFactor = 0.0f;
        float uiScalePx29AndroidDimenPx29 = 0.0f;
        float uiScaleBigAndroidDimenS6 = 0.0f;
        float uiScaleTextFourS6 = 0.0f;
        float uiScaleBigIndexAndroidDimenTxtBig = 0.0f;
        float uiScaleTextOneS6 = 0.0f;
        float uiScaleTextFiveS6 = 0.0f;
        float uiScalePx60AndroidDimenPx60 = 0.0f;
        float uiScaleTextTwoS6 = 0.0f;
        float uiScalePx80AndroidDimenPx80 = 0.0f;
        int t12 = 0;
        int colorMapRefB4AndroidDatabindingViewDataBindingSafeUnboxColorMapB4 = 0;
        int colorMapRefB16AndroidDatabindingViewDataBindingSafeUnboxColorMapB16 = 0;
        int colorMapRefB18AndroidDatabindingViewDataBindingSafeUnboxColorMapB18 = 0;
        int colorMapRefSystemBtnAndroidDatabindingViewDataBindingSafeUnboxColorMapSystemBtn = 0;
        int colorMapRefT3AndroidDatabindingViewDataBindingSafeUnboxColorMapT3 = 0;

        // 0x9 is the scale-changed bit 0x1 combined with the full-refresh bit 0x8.
        if ((dirtyFlags & 0x9L) != 0) {
            // read Theme.UI_SCALE
            ObservableFloat uiScale = Theme.UI_SCALE;
            // Subscribes slot 0 to UI_SCALE, so later changes come back through onFieldChange and
            // set bit 0x1.
            updateRegistration(0, uiScale);
            if (uiScale != null) {
                scaleFactor = uiScale.get();
            }
            // Each size is the resource dimension in pixels times the scale; for example, a 20px
            // dimension at scale 1.5 gives 30px.
            uiScalePx29AndroidDimenPx29 = titleView.getResources().getDimension(R.dimen.px29) * scaleFactor;
            uiScaleBigAndroidDimenS6 = textThree.getResources().getDimension(R.dimen.S6) * scaleFactor;
            uiScaleTextFourS6 = textFour.getResources().getDimension(R.dimen.S6) * scaleFactor;
            uiScaleBigIndexAndroidDimenTxtBig = this.button.getResources().getDimension(R.dimen.txt_big) * scaleFactor;
            uiScaleTextOneS6 = textOne.getResources().getDimension(R.dimen.S6) * scaleFactor;
            uiScaleTextFiveS6 = textFive.getResources().getDimension(R.dimen.S6) * scaleFactor;
            uiScalePx60AndroidDimenPx60 = layoutTwo.getResources().getDimension(R.dimen.px60) * scaleFactor;
            uiScaleTextTwoS6 = textTwo.getResources().getDimension(R.dimen.S6) * scaleFactor;
            uiScalePx80AndroidDimenPx80 = textFour.getResources().getDimension(R.dimen.px80) * scaleFactor;
        }
        // Theme.T1 is a plain static read with no registration, so a change to it only shows after
        // a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {
            t12 = Theme.T1;
        }
        // 0xa is the color-map bit 0x2 combined with the full-refresh bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
            // read Theme.colorMap.get()
            ObservableField<HashMap<String, Integer>> colorMapField = Theme.colorMap;
            updateRegistration(1, colorMapField);
            // A null field or a null map leaves every color lookup null.
            HashMap<String, Integer> colorMap = null;
            if (colorMapField != null) {
                colorMap = colorMapField.get();
            }
            Integer colorMapRefB4 = null;
            Integer colorMapRefB16 = null;
            Integer colorMapRefB18 = null;
            Integer colorMapRefSystemBtn = null;
            Integer colorMapRefT3 = null;
            if (colorMap != null) {
                colorMapRefB4 = colorMap.get("B4");
                colorMapRefB16 = colorMap.get("B16");
                colorMapRefB18 = colorMap.get("B18");
                colorMapRefSystemBtn = colorMap.get("system_btn");
                colorMapRefT3 = colorMap.get("T3");
            }
            // safeUnbox turns a null Integer into 0, so a missing key gives the int 0, which as an
            // ARGB color is fully transparent.
            colorMapRefB4AndroidDatabindingViewDataBindingSafeUnboxColorMapB4 = ViewDataBinding.safeUnbox(colorMapRefB4);
            colorMapRefB16AndroidDatabindingViewDataBindingSafeUnboxColorMapB16 = ViewDataBinding.safeUnbox(colorMapRefB16);
            colorMapRefB18AndroidDatabindingViewDataBindingSafeUnboxColorMapB18 = ViewDataBinding.safeUnbox(colorMapRefB18);
            colorMapRefSystemBtnAndroidDatabindingViewDataBindingSafeUnboxColorMapSystemBtn = ViewDataBinding.safeUnbox(colorMapRefSystemBtn);
            colorMapRefT3AndroidDatabindingViewDataBindingSafeUnboxColorMapT3 = ViewDataBinding.safeUnbox(colorMapRefT3);
        }

            if ((dirtyFlags & 0xaL) != 0) {

                this.rootLayout.setBackgroundColor(colorMapRefB18AndroidDatabindingViewDataBindingSafeUnboxColorMapB18);

                // The system_btn entry is passed as a background resource, while B4, B16, B18 and
                // T3 are applied directly as color ints.
                BindingAdapters.setBackgroundRes(this.button, colorMapRefSystemBtnAndroidDatabindingViewDataBindingSafeUnboxColorMapSystemBtn);

                this.layoutTwo.setBackgroundColor(colorMapRefB4AndroidDatabindingViewDataBindingSafeUnboxColorMapB4);

                this.textOne.setTextColor(colorMapRefT3AndroidDatabindingViewDataBindingSafeUnboxColorMapT3);

                this.textTwo.setTextColor(colorMapRefT3AndroidDatabindingViewDataBindingSafeUnboxColorMapT3);

                this.textThree.setTextColor(colorMapRefT3AndroidDatabindingViewDataBindingSafeUnboxColorMapT3);

                this.textFour.setTextColor(colorMapRefT3AndroidDatabindingViewDataBindingSafeUnboxColorMapT3);

                this.rootLayout6.setBackgroundColor(colorMapRefB16AndroidDatabindingViewDataBindingSafeUnboxColorMapB16);

                this.textFive.setTextColor(colorMapRefT3AndroidDatabindingViewDataBindingSafeUnboxColorMapT3);
            }
        if ((dirtyFlags & 0x9L) != 0) {
                // Text sizes are passed as already scaled pixel values, which is why each one was
                // multiplied by the scale factor first.
                DataBindingAdapters.setTextSizePx(this.button, uiScaleBigIndexAndroidDimenTxtBig);

                DataBindingAdapters.setScaleHeight(this.layoutTwo, uiScalePx60AndroidDimenPx60);

                DataBindingAdapters.setTextSizePx(this.textOne, uiScaleTextOneS6);

                DataBindingAdapters.setTextSizePx(this.textTwo, uiScaleTextTwoS6);

                DataBindingAdapters.setTextSizePx(this.textThree, uiScaleBigAndroidDimenS6);

                DataBindingAdapters.setScaleWidth(this.textFour, uiScalePx80AndroidDimenPx80);

                DataBindingAdapters.setTextSizePx(this.textFour, uiScaleTextFourS6);

                DataBindingAdapters.setTextSizePx(this.titleView, uiScalePx29AndroidDimenPx29);

                DataBindingAdapters.setTextSizePx(this.textFive, uiScaleTextFiveS6);

                // The checkbox is scaled about a pivot by the raw factor in both directions rather
                // than given a scaled text size.
                DataBindingAdapters.setPivotAndScale(this.checkBox, 0f, scaleFactor, scaleFactor);
        }
        if ((dirtyFlags & 0x8L) != 0) {
                // Runs only on a full refresh, matching the single read of Theme.T1 above.
                BindingAdapters.setTextColorRes(this.titleView, t12);
        }
    }
}
