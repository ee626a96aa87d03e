package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.intelligent.item.ZxgYellowViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * A single text row whose colors and sizes follow Theme, and whose visibility and click handler
 * follow the bound model.
 */
public class IntelligentaddzxgyellowBindingImpl extends IntelligentaddzxgyellowBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final View separator;

    // 0x1: theme map, 0x2: UI scale, 0x4: model.visible, 0x8: model, 0x40: all bindings
    private long mDirtyFlags = -1;
    public IntelligentaddzxgyellowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IntelligentaddzxgyellowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed fields: 0 is Theme.themeMap, 1 is Theme.UI_SCALE, and 2 is the model's
        // visible flag.
        super(bindingComponent, root, 3
            , (TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.separator = (View) bindings[1];
        this.separator.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings (0x41, 0x42, 0x4c, 0x48) contains 0x40, so
                // a full invalidate refreshes all groups.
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
        // Ids 22, 33 and 34 are accepted; any other id returns false so the caller knows it was
        // not applied.
        if (22 == variableId) {
            setModel((ZxgYellowViewModel) variable);
        }
        else if (33 == variableId) {
            // The cast result is unboxed to int, so passing a null Integer throws
            // NullPointerException.
            setPosition((Integer) variable);
        }
        else if (34 == variableId) {
            setClickListener((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable ZxgYellowViewModel Model) {
        this.stateInfo = Model;
        synchronized(this) {
            // 0x8 is part of both the 0x4c (visibility) and 0x48 (click listener) masks, so a new
            // model refreshes both.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Position and click listener are only stored: they set no dirty bit, request no rebind, and
     * executeBindings does not read them.
     */
    public void setPosition(int Position) {
        this.tabIndex = Position;
    }
    public void setClickListener(@Nullable DataProvider ClickListener) {
        this.itemInfo = ClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 2 :
                return onChangeSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelected(ObservableBoolean Selected, int fieldId) {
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
        ZxgYellowViewModel Model = this.stateInfo;
        ObservableField<HashMap<String, Integer>> ThemeColors = null;
        HashMap<String, Integer> avalue = null;
        Integer themeB1 = null;
        Integer themeC7 = null;
        Integer themeL2 = null;
        Integer themeYellow = null;
        int model7Value2 = 0;
        int model7Value1 = 0;
        int model7Value3 = 0;
        int model7Value = 0;
        ObservableBoolean modelVisible = null;
        boolean modelVisibleGet = false;
        int intModelVisibleGet2 = 0;
        View.OnClickListener model4ClickListener = null;
        ObservableFloat UiScale = null;
        float ModelUiScaleGet1 = 0;
        float dimen2 = 0;
        float dimen1 = 0;
        float attrValue1 = 0;
        float attrValue2 = 0;

        if ((dirtyFlags & 0x41L) != 0) {

            // read Theme.themeMap
            ThemeColors = Theme.themeMap;
            updateRegistration(0, ThemeColors);


            if (ThemeColors != null) {
                // read Theme.themeMap.get()
                avalue = ThemeColors.get();
            }


            if (avalue != null) {
                themeB1 = avalue.get("B1");
                themeC7 = avalue.get("C7");
                themeL2 = avalue.get("L2");
                themeYellow = avalue.get("intelligentaddyellow");
            }
            model7Value2 = ViewDataBinding.safeUnbox(themeB1);
            model7Value1 = ViewDataBinding.safeUnbox(themeC7);
            model7Value3 = ViewDataBinding.safeUnbox(themeL2);
            model7Value = ViewDataBinding.safeUnbox(themeYellow);
        }
        // 0x4c covers a full invalidate, a new model, or a change of the visible flag.
        if ((dirtyFlags & 0x4cL) != 0) {


            if (Model != null) {
                // read Model.visible
                modelVisible = Model.visible;
            }
            // Registering each pass moves the listener from the old model's visible field to the
            // current one; with a null model nothing is watched.
            updateRegistration(2, modelVisible);


            if (modelVisible != null) {
                // read Model.visible.get()
                modelVisibleGet = modelVisible.get();
            }
            if((dirtyFlags & 0x4cL) != 0) {
                if(modelVisibleGet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read Model.visible.get() ? View.VISIBLE : View.GONE
                intModelVisibleGet2 = ((modelVisibleGet) ? (View.VISIBLE) : (View.GONE));
            // The click listener is read only when the model or everything changed; on a
            // visible-only change it stays null, but it is not applied because 0x48 is not set.
            if ((dirtyFlags & 0x48L) != 0 && Model != null) {
                // read Model.clickListener
                model4ClickListener = Model.clickListener;
            }
        }
        if ((dirtyFlags & 0x42L) != 0) {


            // read Theme.UI_SCALE
            UiScale = Theme.UI_SCALE;
            updateRegistration(1, UiScale);


            if (UiScale != null) {
                // read Theme.UI_SCALE.get()
                ModelUiScaleGet1 = UiScale.get();
            }
                // Sizes are dimension pixels times the scale; for example, 137px at scale 0.5
                // gives 68.5px.
                dimen2 = rootLayout.getResources().getDimension(R.dimen.px137) * ModelUiScaleGet1;
                dimen1 = textView.getResources().getDimension(R.dimen.px31) * ModelUiScaleGet1;
                attrValue1 = textView.getResources().getDimension(R.dimen.px68) * ModelUiScaleGet1;
                attrValue2 = ModelUiScaleGet1 * textView.getResources().getDimension(R.dimen.px341);
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            this.rootLayout.setVisibility(intModelVisibleGet2);
        }
        if ((dirtyFlags & 0x41L) != 0) {

                this.rootLayout.setBackgroundColor(model7Value2);
                this.separator.setBackgroundColor(model7Value3);
                // A missing theme key gives resource id 0 here and color 0 (transparent) for the
                // other views.
                BindingAdapters.setBackgroundResource(this.textView, model7Value);
                this.textView.setTextColor(model7Value1);
        }
        if ((dirtyFlags & 0x42L) != 0) {

                DataBindingAdapters.setHeightPx(this.rootLayout, dimen2);
                DataBindingAdapters.setTextSize(this.textView, dimen1);
                DataBindingAdapters.setSizePx(this.textView, attrValue2, attrValue1);
        }
        if ((dirtyFlags & 0x48L) != 0) {
                this.textView.setOnClickListener(model4ClickListener);
        }
    }
}
