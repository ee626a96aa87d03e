/*
 * Binds a panel layout whose two icons and title follow a ToggleState and the shared theme colour
 * map. Setting the view model or a theme change only marks bits in mDirtyFlags and requests a
 * rebind; executeBindings later takes the bits and updates only the affected views. Bit 0x1 is a
 * theme change, 0x2 a new view model and 0x4 a full invalidation. Mask 0x5 therefore drives the
 * title colour and mask 0x6 drives the icon visibility.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.level2.main.master.vm.ToggleState;
import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

public class MasterVisibilityBinding extends MasterPanelBinding 
{
    // Included layouts
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Views included in layout
    @Nullable
    private static final SparseIntArray sViews = null;
	/**
	 * Starts as all ones, but invalidateAll in the constructor overwrites it with 0x4, which both
	 * masks in executeBindings include.
	 */
	private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    // Constructor
    public MasterVisibilityBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // sViews is null here, so all four views are found through their binding tags alone.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 4, sIncludes, sViews));
    }

    private MasterVisibilityBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 1
            ,(ImageView) _bindings[3]
            ,(ImageView) _bindings[1]
            ,(TextView) _bindings[2]);
        this.panelLeftIcon.setTag(null);
        this.panelRightIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.panelTitle.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }
	/**
	 * ObservableField signals a new value with field id 0. Only the theme bit is set, so the icon
	 * visibility is left alone.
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
                mDirtyFlags = 0x4L;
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
            // Id 55 is the only variable this binding accepts. A value that is not a ToggleState
            // throws ClassCastException, while null is stored and later hides both icons.
            if (55 == variableId) {
                setPanelViewModel((ToggleState) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setPanelViewModel(@Nullable ToggleState PanelViewModel) {
        this.mPanelViewModel = PanelViewModel;
        // Bit 0x2 limits the next pass to the icon visibility. notifyPropertyChanged tells
        // listeners of this binding that property 55 changed.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ViewModelEnabled = false;
        int panelIconVisibility = 0;
        HashMap<String,Integer> ThemeMapGet = null;
        ObservableField<HashMap<String,Integer>> ThemeMap = null;
        java.lang.Integer ThemeMapT8 = null;
        int safeUnboxThemeMapT8 = 0;
        // The view model is read once from the field, so the whole pass works on one object even
        // if setPanelViewModel runs during it.
        ToggleState ViewModel = mPanelViewModel;

        if ((dirtyFlags & 0x5L) != 0) {
                    // read Theme.ThemeMap
                    ThemeMap = Theme.ThemeMap;
                    updateRegistration(0, ThemeMap);


                    if (ThemeMap != null) {
                        // read Theme.ThemeMap.get()
                        ThemeMapGet = ThemeMap.get();
                    }


                    if (ThemeMapGet != null) {
                        // read Theme.ThemeMap.get()["T8"]
                        ThemeMapT8 = ThemeMapGet.get("T8");
                    }


                        // read safeUnbox(Theme.ThemeMap.get()["T8"])
                        safeUnboxThemeMapT8 = ViewDataBinding.safeUnbox(ThemeMapT8);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null view model, enabled stays false and the icons are hidden.
                if (ViewModel != null) {
                    // read ViewModel.enabled
                    ViewModelEnabled = ViewModel.enabled;
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(ViewModelEnabled) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read ViewModel.enabled ? View.VISIBLE : View.GONE
                if (!ViewModelEnabled) {
                    // panelIconVisibility starts at 0, which equals View.VISIBLE, so only the
                    // disabled case needs an assignment. For example, enabled true leaves 0 and
                    // shows both icons, while enabled false gives GONE.
                    panelIconVisibility = View.GONE;
                }
        }
        // Both icons always receive the same visibility value.
        if ((dirtyFlags & 0x6L) != 0) {

            this.panelLeftIcon.setVisibility(panelIconVisibility);
            this.panelRightIcon.setVisibility(panelIconVisibility);
        }
        // A missing T8 entry or a missing map unboxes to 0, which gives a transparent title
        // colour.
        if ((dirtyFlags & 0x5L) != 0) {

            this.panelTitle.setTextColor(safeUnboxThemeMapT8);
        }
    }
}
