/*
 * Binds a model's adapter to a grid view, and applies theme colors and a scaled grid height to a
 * layout that also holds an indicator and a view pager. setModel stores the model, marks bit 0x4
 * and requests a rebind. Changes to Theme.colors and Theme.UI_SCALE arrive through onFieldChange
 * as bits 0x1 and 0x2, and invalidateAll sets 0x8, which every branch of executeBindings accepts.
 * executeBindings reads and clears the flags under the lock, reads only the sources whose bits are
 * set, then updates the matching views.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.pf.R;

public class SouthlytopBindingImpl extends SouthlytopBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.vpSouthly, 4);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.view.View divider;
    // runtime
    private long dirtyFlags = -1L;

    public SouthlytopBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 5 slots: 0 is the root, 1 the grid, 2 the divider, 3 the indicator and 4 the
        // pager.
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private SouthlytopBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observable fields: local field 0 for Theme.colors and 1 for Theme.UI_SCALE.
        super(bindingComponent, root, 2
                , (cn.galvizo.level2.main.shtohkcurrency.views.ShtoHkIndictor) bindings[3]
                , (cn.galvizo.level2.widget.NsGridView) bindings[1]
                , (android.support.v4.view.ViewPager) bindings[4]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider = (android.view.View) bindings[2];
        this.divider.setTag(null);
        this.indicator.setTag(null);
        this.gridView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigning 0x8 discards other bits. Nothing is lost, because 0x8 satisfies masks
                // 0x9, 0xa and 0xc.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 52 is known. The value must be a SouthlyTopViewModel or null, otherwise the cast
        // throws ClassCastException.
        if (52 == variableId) {
            setModel((cn.galvizo.level2.main.shtohkcurrency.vm.SouthlyTopViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable cn.galvizo.level2.main.shtohkcurrency.vm.SouthlyTopViewModel model) {
        this.mSouthlyTopViewModel = model;
        synchronized (this) {
            // Bit 0x4 feeds only mask 0xc, which is the adapter branch.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases follow the indices given to updateRegistration. Other indices report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((android.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> ThemeColors, int fieldId) {
        // Only field id 0 marks the colors as changed. Other ids return false and trigger no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiScale(android.databinding.ObservableFloat UiScale, int fieldId) {
        // This uses the same field-id rule as the colors, but marks bit 0x2 for the height branch.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under one lock means a change that arrives during the pass
        // sets bits for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // model
        cn.galvizo.level2.main.shtohkcurrency.vm.SouthlyTopViewModel model = mSouthlyTopViewModel;
        // ui.scale
        float uiScale = 0f;
        // Theme.UI_SCALE
        android.databinding.ObservableFloat uiScale1 = null;
        // Theme.colors.get()
        java.util.HashMap<java.lang.String,java.lang.Integer> themeColorsGet = null;
        // safeUnbox(colors["B16"])
        int themeColorB16 = 0;
        // safeUnbox(colors["L2"])
        int themeColorL2 = 0;
        // ui.scale * @dimen/px120
        float uiScaleDimenPx120 = 0f;
        // model.adapter
        app.binding.DataProvider modelAdapter = null;
        // Theme.colors
        android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> themeColors = null;
        // colors["B16"]
        java.lang.Integer themeColorsGetB16 = null;
        // colors["L2"]
        java.lang.Integer themeColorsGetL2 = null;

        if ((dirtyFlags & 0x9L) != 0) {
                // read Theme.colors
                themeColors = cn.galvizo.level2.util.Theme.colors;
                // This registers local field 0 on the current Theme.colors object, so that later
                // replacements of its map reach onFieldChange.
                updateRegistration(0, themeColors);
                if (themeColors != null) {
                    // read Theme.colors.get()
                    themeColorsGet = themeColors.get();
                }
                // A missing map or key gives null, which safeUnbox turns into 0. For example, with
                // no "B16" entry the root and indicator backgrounds get color 0.
                if (themeColorsGet != null) {
                    // read colors["B16"]
                    themeColorsGetB16 = themeColorsGet.get("B16");
                    // read colors["L2"]
                    themeColorsGetL2 = themeColorsGet.get("L2");
                }
                themeColorB16 = android.databinding.ViewDataBinding.safeUnbox(themeColorsGetB16);
                themeColorL2 = android.databinding.ViewDataBinding.safeUnbox(themeColorsGetL2);
        }
        if ((dirtyFlags & 0xaL) != 0) {
                // read Theme.UI_SCALE
                uiScale1 = cn.galvizo.level2.util.Theme.UI_SCALE;
                updateRegistration(1, uiScale1);
                // If UI_SCALE is null, the scale stays 0 and the grid height becomes 0. Otherwise
                // the height is the px120 dimension in pixels multiplied by the scale; for
                // example, a 100px dimension at scale 0.8 gives 80px.
                if (uiScale1 != null) {
                    // read ui.scale
                    uiScale = uiScale1.get();
                }
                // read ui.scale * @dimen/px120
                uiScaleDimenPx120 = uiScale * gridView.getResources().getDimension(R.dimen.px120);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The adapter field is read once per rebind, and a later reassignment of model.adapter
            // is not observed until setModel or invalidateAll triggers another pass. A null model
            // passes a null adapter.
            if (model != null) {
                // read model.adapter
                modelAdapter = model.adapter;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // The root and the indicator share the B16 color, while the divider uses L2.
            this.rootLayout.setBackgroundColor(themeColorB16);
            this.divider.setBackgroundColor(themeColorL2);
            this.indicator.setBackgroundColor(themeColorB16);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            app.binding.BindingAdapters.bindAdapterProvider(this.gridView, modelAdapter);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.gridView, uiScaleDimenPx120);
        }
    }
}
