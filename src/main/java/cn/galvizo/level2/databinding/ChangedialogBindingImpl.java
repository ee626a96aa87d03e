package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.urlswitch.ColorState;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;

import java.util.HashMap;

/**
 * Binds the theme switch view. Dirty bits: 1 is the theme map, 2 the view model's secondColor, 4
 * its firstColor, 16 a new view model and 32 a full rebind.
 */
public class ChangedialogBindingImpl extends ThemeSwitchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the RadioGroup with id rg is found by id, into slot 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout contentLayout;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ChangedialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ChangedialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 is Theme.themeMap, 1 is secondColor and 2 is firstColor.
        // onFieldChange and the updateRegistration calls must keep this order.
        super(bindingComponent, root, 3, (ImageView) bindings[3], (RadioButton) bindings[4], (RadioButton) bindings[5], (RadioGroup) bindings[7], (TextView) bindings[6], (TextView) bindings[2]);
        this.iconView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.firstRadio.setTag(null);
        this.secondRadio.setTag(null);
        this.titleText.setTag(null);
        this.descText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rg, 7);
    }

    private boolean onThemeChanged(ObservableField<HashMap<String, Integer>> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Serves slot 2, which holds the view model's firstColor.
     */
    private boolean onCheckedChanged(ObservableIntX observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Serves slot 1, which holds the view model's secondColor.
     */
    private boolean onCountChanged(ObservableIntX observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is in every mask that executeBindings tests, so it alone forces a full pass.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onThemeChanged((ObservableField<HashMap<String, Integer>>) observable, fieldId);
            case 1:
                return onCountChanged((ObservableIntX) observable, fieldId);
            case 2:
                return onCheckedChanged((ObservableIntX) observable, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 1 is the theme and 55 the view model. Any other id returns false.
        boolean variableSet = true;
        if (1 == variableId) {
            setTheme((Theme) variable);
        } else if (55 == variableId) {
            setItemModel((ColorState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemModel(@Nullable ColorState itemModel) {
        this.itemModel = itemModel;
        synchronized (this) {
            // Bit 16 is in masks 50 and 52, so both radios are rebound and their observables are
            // registered again against the new model.
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    public void setTheme(@Nullable Theme theme) {
        // Only stores the value: no bit is set and no rebind is requested. executeBindings reads
        // the static Theme.themeMap, not this field.
        this.theme = theme;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copied and cleared under the lock, so changes that arrive during this pass set bits for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ColorState itemModel = this.itemModel;
        ObservableInt firstColorObservable = null;
        Integer backgroundValue;
        int backgroundColor;
        int iconViewImageRes;
        int descTextColor;
        int titleTextBackgroundRes;
        // Mask 33 is theme or full rebind. The icon and title background entries are used as
        // resource ids and the others as colours; a missing entry becomes 0.
        if ((33 & dirtyFlags) != 0) {
            ObservableField<HashMap<String, Integer>> themeMap = Theme.themeMap;
            updateRegistration(0, themeMap);
            HashMap<String, Integer> map;
            if (themeMap != null) {
                map = themeMap.get();
            } else {
                map = null;
            }
            Integer iconValue;
            Integer descColorValue;
            Integer titleBackgroundValue;
            if (map != null) {
                backgroundValue = map.get("B1");
                iconValue = map.get("img_icon_close");
                descColorValue = map.get("T1");
                titleBackgroundValue = map.get("dschange_bg");
            } else {
                titleBackgroundValue = null;
                backgroundValue = null;
                iconValue = null;
                descColorValue = null;
            }
            backgroundColor = safeUnbox(backgroundValue);
            iconViewImageRes = safeUnbox(iconValue);
            descTextColor = safeUnbox(descColorValue);
            titleTextBackgroundRes = safeUnbox(titleBackgroundValue);
        } else {
            backgroundValue = null;
            titleTextBackgroundRes = 0;
            iconViewImageRes = 0;
            descTextColor = 0;
            backgroundColor = 0;
        }
        int firstRadioColor;
        int secondRadioColor;
        // Mask 54 is any source of either radio colour: bits 2, 4, 16 or 32.
        if ((54 & dirtyFlags) != 0) {
            if ((dirtyFlags & 50) != 0) {
                ObservableInt secondColorObservable;
                if (itemModel != null) {
                    secondColorObservable = itemModel.line2Color;
                } else {
                    secondColorObservable = null;
                }
                // With no model this registers null, which drops the listener on the previous
                // model's observable so it no longer triggers rebinds.
                updateRegistration(1, secondColorObservable);
                if (secondColorObservable != null) {
                    secondRadioColor = secondColorObservable.get();
                } else {
                    secondRadioColor = 0;
                }
            } else {
                secondRadioColor = 0;
            }
            if ((dirtyFlags & 52) != 0) {
                if (itemModel != null) {
                    firstColorObservable = itemModel.line1Color;
                }
                updateRegistration(2, firstColorObservable);
                if (firstColorObservable != null) {
                    firstRadioColor = firstColorObservable.get();
                } else {
                    firstRadioColor = 0;
                }
            } else {
                firstRadioColor = 0;
            }
        } else {
            secondRadioColor = 0;
            firstRadioColor = 0;
        }
        if ((33 & dirtyFlags) != 0) {
            BindingAdapters.setImageRes(this.iconView, iconViewImageRes);
            // backgroundValue is the boxed B1 entry and may be null, while backgroundColor has
            // already become 0 when the entry is missing.
            Drawables.setViewBackground(this.contentLayout, 0, backgroundColor, backgroundValue, 1.0F, 0, 0.0F, 0.0F, 5.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, 0);
            BindingAdapters.setBackgroundRes(this.titleText, titleTextBackgroundRes);
            this.descText.setTextColor(descTextColor);
        }
        // Mask 52 is firstColor, a new model or a full rebind. A theme change alone leaves the
        // radio colours as they are.
        if ((52 & dirtyFlags) != 0) {
            BindingAdapters.setTextColorRes(this.firstRadio, firstRadioColor);
        }
        if ((50 & dirtyFlags) != 0) {
            BindingAdapters.setTextColorRes(this.secondRadio, secondRadioColor);
        }
    }
}
