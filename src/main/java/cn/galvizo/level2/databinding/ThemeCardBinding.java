/*
 * Binds a person-item card to two shared observables. The theme colour map colours the card, the
 * name and the divider, and the UI scale multiplies dimension resources to size them. Each
 * observable has its own local field id and dirty bit: 0x1 for colours and 0x2 for scale. A full
 * invalidation sets 0x10, so executeBindings can redo colours and sizes separately through masks
 * 0x11 and 0x12. setViewModel and setCardColor only store into inherited fields and request no
 * rebind.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.intelligent.item.ZxgPlaceholder;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class ThemeCardBinding extends PersonItemBinding 
{
    // Included layouts
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Views included in layout
    @Nullable
    private static final SparseIntArray sViews = null;
    /**
     * Starts as all ones; the constructor's invalidateAll replaces it with 0x10, which both masks
     * include, so the first pass sets colours and sizes.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout cardLayout;

    // Constructor
    public ThemeCardBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // mapBindings fills an array of 3 views located by their binding tags.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, sIncludes, sViews));
    }

    private ThemeCardBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // The 2 reserves two observable slots: 0 for Theme.ThemeMap and 1 for Theme.UI_SCALE,
        // matching the cases in onFieldChange.
        super(_bindingComponent, _root, 2
            ,(TextView) _bindings[2]
            ,(View) _bindings[1]);
        this.cardLayout = (ConstraintLayout) _bindings[0];
        this.cardLayout.setTag(null);
        this.personName.setTag(null);
        this.personDivider.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }
	private boolean onThemeMapChanged(ObservableField<HashMap<String,Integer>> ThemeMap, int fieldId) {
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
	/**
	 * ObservableFloat also reports a new value with field id 0. A scale change sets only 0x2, so
	 * the colours are not read again.
	 */
	private boolean onUiScaleChanged(ObservableFloat UiScale, int fieldId) {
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
            // Ids 22 and 33 are accepted and any other id returns false. For id 33 the Integer is
            // unboxed for setCardColor, so a null value throws NullPointerException.
            if (22 == variableId) {
                setViewModel((ZxgPlaceholder) variable);
            }
            else if (33 == variableId) {
                setCardColor((Integer) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Stores into mPersonData only; nothing is marked dirty and no rebind is requested.
     */
    public void setViewModel(@Nullable ZxgPlaceholder ViewModel) {
        this.mPersonData = ViewModel;
    }
    /**
     * Stores into mPersonIndex only; nothing is marked dirty and no rebind is requested.
     */
    public void setCardColor(int CardColor) {
        this.mPersonIndex = CardColor;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onThemeMapChanged((ObservableField<HashMap<String,Integer>>) object, fieldId);
            case 1 :
                return onUiScaleChanged((ObservableFloat) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot-then-clear under the lock lets a change that arrives mid-pass set its bit
        // again and get a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer ThemeMapB1 = null;
        java.lang.Integer ThemeMapT1 = null;
        java.lang.Integer ThemeMapC7 = null;
        int safeUnboxThemeMapB1 = 0;
        int safeUnboxThemeMapT1 = 0;
        int safeUnboxThemeMapC7 = 0;
        HashMap<String,Integer> ThemeMapGet = null;
        ObservableFloat UiScale = null;
        ObservableField<HashMap<String,Integer>> ThemeMap = null;
        float UtilUiScaleValue = 0;
        float personNameTextSize = 0;
        float cardLayoutSize = 0;
        float personDividerPx31 = 0;
        float personDividerPx6 = 0;

        // Runs on a theme change or a full invalidation. updateRegistration keeps the listener on
        // the current Theme.ThemeMap object if the field has been replaced.
        if ((dirtyFlags & 0x11L) != 0) {
                    // read Theme.ThemeMap
                    ThemeMap = Theme.ThemeMap;
                    updateRegistration(0, ThemeMap);


                    if (ThemeMap != null) {
                        // read Theme.ThemeMap.get()
                        ThemeMapGet = ThemeMap.get();
                    }


                    // Missing keys leave these Integers null, and safeUnbox turns each into 0.
                    if (ThemeMapGet != null) {
                        // read Theme.ThemeMap.get()["B1"]
                        ThemeMapB1 = ThemeMapGet.get("B1");
                        // read Theme.ThemeMap.get()["T1"]
                        ThemeMapT1 = ThemeMapGet.get("T1");
                        // read Theme.ThemeMap.get()["C7"]
                        ThemeMapC7 = ThemeMapGet.get("C7");
                    }


                        // read safeUnbox(Theme.ThemeMap.get()["B1"])
                        safeUnboxThemeMapB1 = ViewDataBinding.safeUnbox(ThemeMapB1);
                        // read safeUnbox(Theme.ThemeMap.get()["T1"])
                        safeUnboxThemeMapT1 = ViewDataBinding.safeUnbox(ThemeMapT1);
                        // read safeUnbox(Theme.ThemeMap.get()["C7"])
                        safeUnboxThemeMapC7 = ViewDataBinding.safeUnbox(ThemeMapC7);
        }
        // Runs on a scale change or a full invalidation, and registers on Theme.UI_SCALE in slot 1
        // so later scale changes reach onUiScaleChanged.
        if ((dirtyFlags & 0x12L) != 0) {

                    // read Theme.UI_SCALE
                    UiScale = Theme.UI_SCALE;
                    updateRegistration(1, UiScale);


                    // If Theme.UI_SCALE is null, the scale stays 0 and every computed size below
                    // becomes 0. getDimension returns device pixels, so a dimension that resolves
                    // to 20 px with a scale of 1.5 gives 30.
                    if (UiScale != null) {
                        // read Theme.UI_SCALE.get()
                        UtilUiScaleValue = UiScale.get();
                    }


                    // read @dimen/px31
                    personNameTextSize = this.personName.getResources().getDimension(R.dimen.px31) * UtilUiScaleValue;
                    // read @dimen/px97
                    cardLayoutSize = this.cardLayout.getResources().getDimension(R.dimen.px97) * UtilUiScaleValue;
                    // read @dimen/px31
                    personDividerPx31 = this.personDivider.getResources().getDimension(R.dimen.px31) * UtilUiScaleValue;
                    // read @dimen/px6
                    personDividerPx6 = UtilUiScaleValue * this.personDivider.getResources().getDimension(R.dimen.px6);
        }
        // Colours are applied only when a colour bit or the invalidation bit is pending, so a
        // scale change alone leaves them untouched.
        if ((dirtyFlags & 0x11L) != 0) {

            this.cardLayout.setBackgroundColor(safeUnboxThemeMapB1);
            this.personName.setTextColor(safeUnboxThemeMapT1);
            this.personDivider.setBackgroundColor(safeUnboxThemeMapC7);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // The divider receives two scaled values, from px6 and then px31, in that order; the
            // card height and the name text size each receive one.
            DataBindingAdapters.setHeight(this.cardLayout, cardLayoutSize);
            DataBindingAdapters.setTextSize(this.personName, personNameTextSize);
            DataBindingAdapters.setSize(this.personDivider, personDividerPx6, personDividerPx31);
        }

    }
}
