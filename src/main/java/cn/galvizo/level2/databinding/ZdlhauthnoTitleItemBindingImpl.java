package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Binds one TextView to the global theme colours and UI scale. It has no variables of its own, so
 * only those two observables and a full rebind trigger work.
 */
public class ZdlhauthnoTitleItemBindingImpl extends ZdlhauthnoTitleItemBinding  {

@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
@Nullable
private static final SparseIntArray sViewsWithIds = null;

    /* flag mapping
        flag 0 (0x1L): Theme.themeMap
        flag 1 (0x2L): Theme.UI_SCALE
        flag 2 (0x4L): full rebind
    flag mapping end*/
    private long mDirtyFlags = -1L;
    public ZdlhauthnoTitleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View viewRoot) {
        this(bindingComponent, viewRoot, ViewDataBinding.mapBindings(bindingComponent, viewRoot, 1, sIncludes, sViewsWithIds));
    }
    /**
     * Only field id 0 marks the theme bit dirty. Any other id returns false and causes no rebind.
     */
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors_, int idx) {
        if (idx == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat UiScale_, int idx) {
        if (idx == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x4 is in both masks 0x5 and 0x6, so the next
                // pass recomputes every value anyway.
                mDirtyFlags = 0x4l;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the flags under the lock. A change arriving mid-pass then sets fresh bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

            int bindingVal_brC = 0;
            float bindingVal_heightDimen = 0;
            ObservableField<HashMap<String, Integer>> bindingVal_ThemeColors = null;
            int bindingVal_bg = 0;
        HashMap<String, Integer> mapThemeColors = null;
            ObservableFloat bindingVal_UiScale = null;
            Integer bindingVal_c = null;
            Integer bindingVal_bgRes = null;
            float bindingVal_textSizeDimen = 0;
            float bindingVal_uiScale = 0;
        if ((dirtyFlags & 0x5l) != 0) {

            bindingVal_ThemeColors = Theme.themeMap;
            // Re-register local id 0 on the current Theme.themeMap, so onFieldChange case 0 keeps
            // following it if the field is replaced.
            updateRegistration(0, bindingVal_ThemeColors);

            if (bindingVal_ThemeColors != null) {
                mapThemeColors = bindingVal_ThemeColors.get();
            }

            if (mapThemeColors != null) {
                bindingVal_c = mapThemeColors
                .get("T1");

                bindingVal_bgRes = mapThemeColors
                .get("zdlhauthno_item_0_bg");
            }

            // A missing key unboxes to 0, giving text colour 0 and background resource 0.
            bindingVal_brC = ViewDataBinding.safeUnbox(bindingVal_c);
            bindingVal_bg = ViewDataBinding.safeUnbox(bindingVal_bgRes);
        }
        if ((dirtyFlags & 0x6l) != 0) {

            bindingVal_UiScale = Theme.UI_SCALE;
            updateRegistration(1, bindingVal_UiScale);

            if (bindingVal_UiScale != null) {
                // With no UI_SCALE the factor stays 0, so both sizes become 0. Example: a
                // dimension of 40 px at scale 1.5 gives 60 px.
                bindingVal_uiScale = bindingVal_UiScale.get();
            }
            // both dimensions follow the UI scale
            bindingVal_heightDimen = (((float)(textView.getResources().getDimension(R.dimen.px100)))) * (bindingVal_uiScale);
            bindingVal_textSizeDimen = (((float)(textView.getResources().getDimension(R.dimen.S7)))) * (bindingVal_uiScale);
        }
        if ((dirtyFlags & 0x5l) != 0) {

            BindingAdapters.setBackgroundRes(this.textView, bindingVal_bg);
            this.textView.setTextColor(bindingVal_brC);
        }
        if ((dirtyFlags & 0x6l) != 0) {

            DataBindingAdapters.setTextSizePx(this.textView, bindingVal_textSizeDimen);
            DataBindingAdapters.setScaleHeight(this.textView, bindingVal_heightDimen);
        }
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
public boolean setVariable(int variableId, @Nullable  Object object) {
    boolean variableSet = true;
        return variableSet;
}
    /**
     * 2 is the number of observed local ids: 0 for the theme map and 1 for the scale.
     */
    private ZdlhauthnoTitleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (TextView) bindings[0]
            );
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
