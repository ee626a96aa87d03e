/*
 * Styles a holder row with theme colours and a UI scale factor. It listens to the static
 * Theme.colorMap and Theme.UI_SCALE observables, and on a change recolours five text views, a
 * right-hand layout and the root, and rescales the text sizes and that layout's height. Each
 * observable owns one dirty bit, and executeBindings tests a separate mask for each. A colour
 * change therefore does not recompute sizes, and a scale change does not re-read colours.
 * setViewModel stores the view model, but no expression here reads it.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import java.util.HashMap;

public class ZxgManagerBinding extends HolderBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These three views get slots 7 to 9 by id only; executeBindings assigns them no values.
        sViewsWithIds.put(cn.galvizo.pf.R.id.relZxgManager, 7);
        sViewsWithIds.put(cn.galvizo.pf.R.id.addZXG_title, 8);
        sViewsWithIds.put(cn.galvizo.pf.R.id.zxgmanagerrecycleview, 9);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.support.constraint.ConstraintLayout mRootLayout;

    public ZxgManagerBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0, the six views with expressions at 1 to 6, and the id-mapped
        // views at 7 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ZxgManagerBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: local field 0 for the colour map, 1 for the UI scale.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[9]
            );
        this.rightLayout.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.mRootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is inside both masks 0x9 and 0xa, so the first pass applies colours and
                // sizes alike.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 52 is the only variable this binding accepts; any other id returns false.
        if (52 == variableId) {
            setViewModel((cn.galvizo.level2.zxg.vm.HolderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.galvizo.level2.zxg.vm.HolderViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        // Only a whole-value set of the colour map (field id 0) marks bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        // A UI_SCALE set() marks bit 0x2. Only mask 0xa tests that bit, so the pass recomputes
        // sizes and leaves colours alone.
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
            // Copying and clearing under one lock keeps a change made during this pass in the bits
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int javadatabindingCompatBindingAdaptersViewGetColorFromColorMapToptxtcolor = 0;
        float dimensionPixelSizeSp3 = 0.0f;
        float dimensionPixelSizeSp = 0.0f;
        float dimensionPixelSizeSp5 = 0.0f;
        float dimensionPixelSizeSp2 = 0.0f;
        int javadatabindingCompatBindingAdaptersViewGetColorFromColorMapBackground = 0;
        float dimensionPixelSizeSp1 = 0.0f;
        int javadatabindingCompatBindingAdaptersViewGetColorFromColorMapBgcolor = 0;
        float dimensionPixelSize = 0.0f;
        java.util.HashMap<java.lang.String,java.lang.Integer> themeMapGet = null;
        java.lang.Integer themeMapGetB4 = null;
        java.lang.Integer themeMapGetB16 = null;
        java.lang.Integer themeMapGetT3 = null;
        android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> themeMap = null;
        float uiScaleGet = 0.0f;
        android.databinding.ObservableFloat uiScale = null;

        // 0x9 = full-refresh bit 0x8 | colour-map bit 0x1.
        if ((dirtyFlags & 0x9L) != 0) {

                // read Theme.colorMap
                themeMap = cn.galvizo.level2.util.Theme.colorMap;

                // Registration is repeated each pass so the listener follows whatever instance the
                // static field holds now.
                updateRegistration(0, themeMap);

                if (themeMap != null) {
                    // read Theme.colorMap.get()
                    themeMapGet = themeMap.get();
                }

                // "B4" colours the right layout, "B16" the root, and "T3" the text of all five
                // text views; a missing key unboxes to 0, so that background or text becomes
                // transparent.
                if (themeMapGet != null) {
                    // read Theme.colorMap.get().get("B4")
                    themeMapGetB4 = themeMapGet.get("B4");
                    // read Theme.colorMap.get().get("B16")
                    themeMapGetB16 = themeMapGet.get("B16");
                    // read Theme.colorMap.get().get("T3")
                    themeMapGetT3 = themeMapGet.get("T3");
                }
                javadatabindingCompatBindingAdaptersViewGetColorFromColorMapBgcolor = safeUnbox(themeMapGetB4);
                javadatabindingCompatBindingAdaptersViewGetColorFromColorMapBackground = safeUnbox(themeMapGetB16);
                javadatabindingCompatBindingAdaptersViewGetColorFromColorMapToptxtcolor = safeUnbox(themeMapGetT3);
        }
        // 0xa = full-refresh bit 0x8 | scale bit 0x2.
        if ((dirtyFlags & 0xaL) != 0) {

                // read Theme.UI_SCALE
                uiScale = cn.galvizo.level2.util.Theme.UI_SCALE;

                updateRegistration(1, uiScale);

                // If UI_SCALE is null, the scale stays 0.0 and every size computed below is 0.
                if (uiScale != null) {
                    // read Theme.UI_SCALE.get()
                    uiScaleGet = uiScale.get();
                }

                // read (Theme.UI_SCALE.get() * secondText.getResources().getDimension(cn.galvizo.pf.R.dimen.S6))
                dimensionPixelSizeSp = (uiScaleGet * (secondText.getResources().getDimension(cn.galvizo.pf.R.dimen.S6)));
                // read (Theme.UI_SCALE.get() * thirdText.getResources().getDimension(cn.galvizo.pf.R.dimen.S6))
                dimensionPixelSizeSp1 = (uiScaleGet * (thirdText.getResources().getDimension(cn.galvizo.pf.R.dimen.S6)));
                // read (Theme.UI_SCALE.get() * fourthText.getResources().getDimension(cn.galvizo.pf.R.dimen.S6))
                dimensionPixelSizeSp2 = (uiScaleGet * (fourthText.getResources().getDimension(cn.galvizo.pf.R.dimen.S6)));
                // read (Theme.UI_SCALE.get() * firstText.getResources().getDimension(cn.galvizo.pf.R.dimen.S6))
                dimensionPixelSizeSp3 = (uiScaleGet * (firstText.getResources().getDimension(cn.galvizo.pf.R.dimen.S6)));
                // read (Theme.UI_SCALE.get() * footerText.getResources().getDimension(cn.galvizo.pf.R.dimen.S6))
                dimensionPixelSizeSp5 = (uiScaleGet * (footerText.getResources().getDimension(cn.galvizo.pf.R.dimen.S6)));
                // read (Theme.UI_SCALE.get() * rightLayout.getResources().getDimension(cn.galvizo.pf.R.dimen.px60))
                dimensionPixelSize = (uiScaleGet * (rightLayout.getResources().getDimension(cn.galvizo.pf.R.dimen.px60)));
        }
        // Each size is the scale times a dimension in pixels from getDimension; with a scale of
        // 1.2 and a 30 px dimension, setTextSizePx receives 36.0. The layout height uses px60 the
        // same way.
        if ((dirtyFlags & 0xaL) != 0) {
            cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.rightLayout, dimensionPixelSize);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.firstText, dimensionPixelSizeSp3);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.secondText, dimensionPixelSizeSp);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.thirdText, dimensionPixelSizeSp1);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.fourthText, dimensionPixelSizeSp2);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.footerText, dimensionPixelSizeSp5);
        }
        // Colours are applied only when the colour-map or full-refresh bit is set, so a scale-only
        // pass leaves them as they were.
        if ((dirtyFlags & 0x9L) != 0) {
            this.rightLayout.setBackgroundColor(javadatabindingCompatBindingAdaptersViewGetColorFromColorMapBgcolor);
            this.firstText.setTextColor(javadatabindingCompatBindingAdaptersViewGetColorFromColorMapToptxtcolor);
            this.secondText.setTextColor(javadatabindingCompatBindingAdaptersViewGetColorFromColorMapToptxtcolor);
            this.thirdText.setTextColor(javadatabindingCompatBindingAdaptersViewGetColorFromColorMapToptxtcolor);
            this.fourthText.setTextColor(javadatabindingCompatBindingAdaptersViewGetColorFromColorMapToptxtcolor);
            this.mRootLayout.setBackgroundColor(javadatabindingCompatBindingAdaptersViewGetColorFromColorMapBackground);
            this.footerText.setTextColor(javadatabindingCompatBindingAdaptersViewGetColorFromColorMapToptxtcolor);
        }
    }


     //flag mapping
        //flag 0 (0x1L): Theme.colorMap
        //flag 1 (0x2L): Theme.UI_SCALE
        //flag 3 (0x8L): null
    // end
}
