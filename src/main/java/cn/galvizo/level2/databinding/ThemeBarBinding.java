/*
 * Binds a bar layout's container, two dividers and title text to colours from the shared theme
 * map. It also stores the title, colour and listener values passed in through setVariable. Only
 * Theme.ThemeMap is observed: a change sets bit 0x1, a full invalidation sets 0x10, and
 * executeBindings reapplies all four colours whenever either bit of mask 0x11 is pending. The
 * three setters only write inherited fields; they mark no bits and request no rebind, and
 * executeBindings reads none of those fields.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

public class ThemeBarBinding extends CcjlSepBinding 
{
    // Included layouts
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Views included in layout
    @Nullable
    private static final SparseIntArray sViews = null;
    /**
     * Begins as all ones; the constructor's invalidateAll replaces it with 0x10, so the first pass
     * applies every colour.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final View viewDivider;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final View bottomDivider;

    // Constructor
    public ThemeBarBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // With sViews null, the four views are located only by their binding tags.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 4, sIncludes, sViews));
    }

    private ThemeBarBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // The root LinearLayout at slot 0 is passed up as the inherited itemContainer; the other
        // three views are kept here as private fields.
        super(_bindingComponent, _root, 1,
            (LinearLayout) _bindings[0]
            );
        this.itemContainer.setTag(null);
        this.viewDivider = (View) _bindings[1];
        this.viewDivider.setTag(null);
        this.titleText = (TextView) _bindings[2];
        this.titleText.setTag(null);
        this.bottomDivider = (View) _bindings[3];
        this.bottomDivider.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }
	/**
	 * Field id 0 is how ObservableField reports a new value. Setting 0x1 and returning true makes
	 * the base class schedule a pass that recolours the bar.
	 */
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
            // Each accepted id selects one setter, and any other id returns false so the caller
            // knows it was not handled. For id 33 the Integer is unboxed for setTitleColor, so a
            // null value throws NullPointerException.
            if (22 == variableId) {
                setTitle((String) variable);
            }
            else if (33 == variableId) {
                setTitleColor((Integer) variable);
            }
            else if (34 == variableId) {
                setOnItemEventListener((DataProvider) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Stores the text in the inherited mItemText field only; no rebind is scheduled.
     */
    public void setTitle(@Nullable String Title) {
        this.mItemText = Title;
    }
    /**
     * Stores the colour in the inherited mItemIndex field only; no rebind is scheduled.
     */
    public void setTitleColor(int TitleColor) {
        this.mItemIndex = TitleColor;
    }
    /**
     * Stores the listener in the inherited mItemState field only; no rebind is scheduled.
     */
    public void setOnItemEventListener(@Nullable DataProvider OnItemEventListener) {
        this.mItemState = OnItemEventListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onThemeMapChanged((ObservableField<HashMap<String,Integer>>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a theme change during this pass sets 0x1 again
        // and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer ThemeMapB2 = null;
        java.lang.Integer ThemeMapL2 = null;
        java.lang.Integer ThemeMapT3 = null;
        HashMap<String,Integer> ThemeMapGet = null;
        ObservableField<HashMap<String,Integer>> ThemeMap = null;
        int safeUnboxThemeMapB2 = 0;
        int safeUnboxThemeMapL2 = 0;
        int safeUnboxThemeMapT3 = 0;

        if ((dirtyFlags & 0x11L) != 0) {
                    // read Theme.ThemeMap
                    ThemeMap = Theme.ThemeMap;
                    updateRegistration(0, ThemeMap);


                    // A null field, map or key leaves the Integer null, and safeUnbox then yields
                    // 0.
                    if (ThemeMap != null) {
                        // read Theme.ThemeMap.get()
                        ThemeMapGet = ThemeMap.get();
                    }


                    if (ThemeMapGet != null) {
                        // read Theme.ThemeMap.get()["B2"]
                        ThemeMapB2 = ThemeMapGet.get("B2");
                        // read Theme.ThemeMap.get()["L2"]
                        ThemeMapL2 = ThemeMapGet.get("L2");
                        // read Theme.ThemeMap.get()["T3"]
                        ThemeMapT3 = ThemeMapGet.get("T3");
                    }


                        // read safeUnbox(Theme.ThemeMap.get()["B2"])
                        safeUnboxThemeMapB2 = ViewDataBinding.safeUnbox(ThemeMapB2);
                        // read safeUnbox(Theme.ThemeMap.get()["L2"])
                        safeUnboxThemeMapL2 = ViewDataBinding.safeUnbox(ThemeMapL2);
                        // read safeUnbox(Theme.ThemeMap.get()["T3"])
                        safeUnboxThemeMapT3 = ViewDataBinding.safeUnbox(ThemeMapT3);
        }
        // The L2 colour is used for both dividers, so they always match. If L2 is missing, both
        // get 0 and become transparent.
        if ((dirtyFlags & 0x11L) != 0) {

            this.itemContainer.setBackgroundColor(safeUnboxThemeMapB2);
            this.viewDivider.setBackgroundColor(safeUnboxThemeMapL2);
            this.titleText.setTextColor(safeUnboxThemeMapT3);
            this.bottomDivider.setBackgroundColor(safeUnboxThemeMapL2);
        }
    }
}
