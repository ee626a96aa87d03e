/*
 * Binds a list row's title, subtitle, two divider lines, container and root layout to two global
 * observables: the theme colour map and the UI scale factor. Listener callbacks only set a dirty
 * bit (0x1 theme, 0x2 scale, 0x4 full refresh) and ask for a rebind. executeBindings later takes
 * and clears those bits under the lock and reapplies only the affected group: colours when the
 * theme bit is set, heights and text size when the scale bit is set. setVariable stores nothing,
 * so these two observables are the only inputs.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class FiveStarsItemBinding extends IconRowBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Maps the right-arrow view id to slot 6 of the seven-slot array from mapBindings; the
        // constructor hands that slot to the base class as the arrow ImageView.
        sViewsWithIds.put(cn.galvizo.pf.R.id.imgRightArrow, 6);
    }
    /**
     * Pending work as a bit set guarded by synchronized(this). It starts at -1, all bits, so
     * hasPendingBindings reports true until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mRootLayout;

    public FiveStarsItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns views by slot index; the private
        // constructor casts each slot to a fixed type, so slot order must match the layout or the
        // cast throws ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FiveStarsItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of local observable ids, 0 for the theme map and 1 for the UI scale,
        // which onFieldChange dispatches and executeBindings registers.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.line1.setTag(null);
        this.line2.setTag(null);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // The first pass must run both groups, because that pass is also where the listeners on
        // the theme map and UI scale are first registered.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: 0x4 is inside both group masks (0x5 and 0x6), so on
                // its own it already triggers every update.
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
            // Stores nothing and reports true for every id, including ids this row never uses.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match those given to updateRegistration in executeBindings; returning true
        // tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeMap((android.databinding.ObservableField<HashMap<String,Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((android.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeMap(android.databinding.ObservableField<HashMap<String,Integer>> ThemeMap, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField and ObservableFloat report on
        // set; any other id is ignored and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiScale(android.databinding.ObservableFloat UiScale, int fieldId) {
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
        // Taking and clearing the bits in one locked step means a change arriving while bindings
        // run sets fresh bits and is applied on the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Theme work runs on a theme change (0x1) or a full refresh (0x4); e.g. flags 0x2 give 0x5
        // & 0x2 = 0, so a scale-only change leaves the colours as they are.
        long themeFlags = 0x5L & dirtyFlags;
        int themeMapGetT3Int = 0;
        int themeMapGetC7Int;
        int themeMapGetL2Int;
        int themeMapGetB1Int;
        if (themeFlags != 0) {
            ObservableField<HashMap<String, Integer>> themeMap = Theme.themeMap;
            // Registered only when this group runs, so the listener is first attached on the full
            // refresh and re-registered on each later theme pass.
            updateRegistration(0, themeMap);
            java.lang.Integer themeMapGetB1 = null;
            HashMap<String, Integer> themeMapGet;
            if (themeMap != null) {
                themeMapGet = themeMap.get();
            } else {
                themeMapGet = null;
            }
            java.lang.Integer themeMapGetC7;
            java.lang.Integer themeMapGetL2;
            java.lang.Integer themeMapGetT3;
            // A missing map or key leaves the Integer null (B1 keeps its null initialiser), and
            // safeUnbox turns null into 0, so that colour becomes 0 instead of throwing.
            if (themeMapGet != null) {
                themeMapGetB1 = themeMapGet.get("B1");
                themeMapGetC7 = themeMapGet.get("C7");
                themeMapGetL2 = themeMapGet.get("L2");
                themeMapGetT3 = themeMapGet.get("T3");
            } else {
                themeMapGetT3 = null;
                themeMapGetC7 = null;
                themeMapGetL2 = null;
            }
            themeMapGetB1Int = ViewDataBinding.safeUnbox(themeMapGetB1);
            themeMapGetC7Int = ViewDataBinding.safeUnbox(themeMapGetC7);
            themeMapGetL2Int = ViewDataBinding.safeUnbox(themeMapGetL2);
            themeMapGetT3Int = ViewDataBinding.safeUnbox(themeMapGetT3);
        } else {
            themeMapGetB1Int = 0;
            themeMapGetC7Int = 0;
            themeMapGetL2Int = 0;
        }
        // Scale work runs on a scale change (0x2) or a full refresh (0x4).
        long scaleFlags = dirtyFlags & 0x6L;
        float uiScaleValue = 0.0F;
        float uiScaleMeasureDimensionR = 0.0F;
        float containerUiScaleMeasureDimensionRFloat;
        float uiScaleMeasureDimensionT3;
        float uiScaleMeasureDimensionRFloatR;
        if (scaleFlags != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(1, uiScale);
            if (uiScale != null) {
                uiScaleValue = uiScale.get();
            }
            // Each size is a dimension resource in pixels times the scale; e.g. a 100 px dimension
            // with scale 0.8 gives 80 px. With UI_SCALE null the factor stays 0 and every size
            // comes out 0.
            containerUiScaleMeasureDimensionRFloat = container.getResources().getDimension(R.dimen.px93) * uiScaleValue;
            uiScaleMeasureDimensionT3 = titleText.getResources().getDimension(R.dimen.px31) * uiScaleValue;
            uiScaleMeasureDimensionR = titleText.getResources().getDimension(R.dimen.px93) * uiScaleValue;
            uiScaleMeasureDimensionRFloatR = uiScaleValue * this.subtitleText.getResources().getDimension(R.dimen.px93);
        } else {
            uiScaleMeasureDimensionRFloatR = 0.0F;
            containerUiScaleMeasureDimensionRFloat = 0.0F;
            uiScaleMeasureDimensionT3 = 0.0F;
        }
        if (scaleFlags != 0) {
                DataBindingAdapters.setScaleHeight(this.titleText, uiScaleMeasureDimensionR);
                DataBindingAdapters.setTextSizePx(this.titleText, uiScaleMeasureDimensionT3);
                DataBindingAdapters.setScaleHeight(this.subtitleText, uiScaleMeasureDimensionRFloatR);
                DataBindingAdapters.setScaleHeight(this.container, containerUiScaleMeasureDimensionRFloat);
        }
        if (themeFlags != 0) {
                // Both divider lines take the L2 colour and the root background takes B1.
                this.titleText.setTextColor(themeMapGetT3Int);
                this.subtitleText.setTextColor(themeMapGetC7Int);
                this.line1.setBackgroundColor(themeMapGetL2Int);
                this.line2.setBackgroundColor(themeMapGetL2Int);
                this.mRootLayout.setBackgroundColor(themeMapGetB1Int);
        }
    }
}
