package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.main.marketnew.vm.BoardRmViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Binds a board header (background, title, icon, divider) and a grid fed from the model's adapter.
 * Colours follow the theme and sizes follow the UI scale.
 */
public class BoardRmbkriseHeaderBindingImpl extends BoardRmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The shrink icon has no binding tag and is found by id into slot 6 of the seven slots.
        sViewsWithIds.put(R.id.imgShrinkRight, 6);
    }

    // views
    @NonNull
    private final LinearLayout mBoundView0;

    // 0x1: colour map, 0x2: UI scale, 0x4: model, 0x8: initial bind
    private long mDirtyFlags = -1L;

    public BoardRmbkriseHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BoardRmbkriseHeaderBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Two observed fields: slot 0 is the colour map and slot 1 the UI scale. The model itself
        // is not observed.
        super(
                bindingComponent,
                root,
                2,
                (cn.galvizo.level2.widget.NsGridView) bindings[5],
                (android.widget.ImageView) bindings[3],
                (android.widget.ImageView) bindings[6],
                (android.widget.RelativeLayout) bindings[1],
                (android.widget.TextView) bindings[2],
                (android.view.View) bindings[4]);
        this.gridView.setTag(null);
        this.leftIcon.setTag(null);
        this.mBoundView0 = (android.widget.LinearLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.headerLayout.setTag(null);
        this.titleText.setTag(null);
        this.divider.setTag(null);
        this.setRootTag(root);
        // Replaces the -1 start value with the initial-bind bit 0x8, which every mask below
        // includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(
            int variableId,
            @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 52 returns false and leaves the model unchanged.
        if (52 == variableId) {

            setModel((cn.galvizo.level2.main.marketnew.vm.BoardRmViewModel) variable
            );
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onThemeChanged(
            ObservableField<HashMap<String, Integer>> Theme,
            int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId) {
        switch (localFieldId) {
            case 0:
                return onThemeChanged((ObservableField<HashMap<String, Integer>>) object,
                        fieldId);
            case 1:
                return onUiScaleChanged((ObservableFloat) object, fieldId
                );
        }
        return false;
    }

    private boolean onUiScaleChanged(
            ObservableFloat UI_SCALE,
            int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * vm.adapter is read only during a pass. Replacing that field alone does not reach the grid
     * until setModel or invalidateAll runs again.
     */
    public void setModel(@Nullable BoardRmViewModel Model) {
        this.viewModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Lets observers of this binding see that property 52 changed.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BoardRmViewModel vm = this.viewModel;
        int dividerColor = 0;
        int leftIconRes = 0;
        int gridColor = 0;
        int titleColor = 0;
        int headerColor = 0;
        float UI_SCALE = 0;
        float UI_SCALE1 = 0;
        float UI_SCALE2 = 0;
        DataProvider vmGetAdapter = null;

        // 0x9 is colour map or initial bind.
        if ((dirtyFlags & 0x9L) != 0) {
            ObservableField<HashMap<String, Integer>> Theme = cn.galvizo.level2.util.Theme.colorMap;
            updateRegistration(0, Theme);

            HashMap<String, Integer> ThemeMapValue = null;
            Integer ThemeGetB1 = null;
            Integer _ThemeGetIc_dot_more = null;
            Integer ThemeGetB16 = null;
            Integer ThemeGetC7 = null;
            Integer ThemeGetB18 = null;
            if (Theme != null) {
                ThemeMapValue = Theme.get();
            }
            if (ThemeMapValue != null) {
                ThemeGetB1 = ThemeMapValue.get("B1");
                _ThemeGetIc_dot_more = ThemeMapValue.get("ic_dot_more");
                ThemeGetB16 = ThemeMapValue.get("B16");
                ThemeGetC7 = ThemeMapValue.get("C7");
                ThemeGetB18 = ThemeMapValue.get("B18");
            }

            dividerColor = safeUnbox(ThemeGetB1);
            // This entry is used as an image resource id, not a colour. A missing key gives 0.
            leftIconRes = safeUnbox(_ThemeGetIc_dot_more);
            gridColor = safeUnbox(ThemeGetB16);
            titleColor = safeUnbox(ThemeGetC7);
            headerColor = safeUnbox(ThemeGetB18);
        }
        // 0xa is UI scale or initial bind.
        if ((dirtyFlags & 0xaL) != 0) {
            ObservableFloat UI_SCALE3 = cn.galvizo.level2.util.Theme.UI_SCALE;
            updateRegistration(1, UI_SCALE3);

            float scale = 0;
            if (UI_SCALE3 != null) {
                scale = UI_SCALE3.get();
            }

            UI_SCALE1 = this.titleText.getResources().getDimension(R.dimen.px31) * scale;
            UI_SCALE = this.headerLayout.getResources().getDimension(R.dimen.px62) * scale;
            // The icon gets this value as both width and height. For example, a 30 px dimension at
            // scale 2 gives a 60 by 60 icon.
            UI_SCALE2 = scale * this.leftIcon.getResources().getDimension(R.dimen.px40);
        }
        // 0xc is model or initial bind. A null model leaves the adapter null, and that null is
        // still passed to the grid.
        if ((dirtyFlags & 0xcL) != 0) {
            if (vm != null) {
                vmGetAdapter = vm.adapter;
            }
        }
        // All values above are computed before any view is written.
        if ((dirtyFlags & 0x9L) != 0) {
            this.gridView.setBackgroundColor(gridColor);
            BindingAdapters.setImageRes(this.leftIcon, leftIconRes);
            this.headerLayout.setBackgroundColor(headerColor);
            this.titleText.setTextColor(titleColor);
            this.divider.setBackgroundColor(dividerColor);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.bindAdapterProvider(this.gridView, vmGetAdapter);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            DataBindingAdapters.setScaleSize(this.leftIcon, UI_SCALE2, UI_SCALE2);
            DataBindingAdapters.setScaleHeight(this.headerLayout, UI_SCALE);
            DataBindingAdapters.setTextSizePx(this.titleText, UI_SCALE1);
        }
    }
}
