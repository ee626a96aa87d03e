/*
 * Pushes theme colors, a UI scale and view-model values onto the tab layout, title bar and root of
 * a tabbed screen with a pager. Observable changes arrive through onFieldChange, and setViewModel
 * or invalidateAll also set a bit in mDirtyFlags and request a rebind. executeBindings then takes
 * those bits and tests them against masks, so each group of views is rewritten only when its own
 * input or a full invalidation is pending. Reads and writes of the flags are guarded by this
 * object's lock.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.main.shtohkcurrency.vm.ShToHkCurrencyViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.widget.EMTabLayout;

import java.util.HashMap;

/**
 * Binds the ShToHkCurrencyViewModel's title and tab provider along with the theme colors and the
 * UI scale.
 */
@SuppressWarnings("unchecked")
public class ActivityShtohkcurrencyBindingImpl extends ShToHkCurrencyBinding {

    /**
     * With no included layouts, every view lookup goes through the tags or the id map below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The pager carries no binding expression, so mapBindings finds it by its id and puts it
        // in slot 3 rather than finding it by a binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shtohkVp, 3);
    }

    // views
    @NonNull
    private final ConstraintLayout constraintLayout;

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ActivityShtohkcurrencyBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                  @NonNull View root) {
        // 4 is the number of view slots: 0 the root, 1 the title bar, 2 the tab layout and 3 the
        // pager, matching the indices the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityShtohkcurrencyBindingImpl(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // There are 2 observable slots: 0 theme colors (bit 0x1) and 1 UI scale (bit 0x2). Bit 0x4
        // is the view model and 0x8 is full invalidation.
        super(bindingComponent, root, 2
                , (EMTabLayout) bindings[2]
                , (ViewPager) bindings[3]
                , (TitleBar) bindings[1]
        );
        // Clearing the binding tags leaves mapBindings' lookup done; the pager, found by id, keeps
        // its tag.
        this.tabLayout.setTag(null);
        // The super call takes only the tab layout, pager and title bar, so the root view at slot
        // 0 is cast and stored in this class's own field.
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x8 and requests the first pass, which applies colors, scale, model
        // values and translucent status together.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of every mask in executeBindings. It alone gates
            // setTranslucentStatusEnable.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Also true before the first pass has run, since the constructor leaves 0x8 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration indices used in executeBindings; returning
        // true requests a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, the whole-value change, marks a bit. onChangeUiScale follows the same rule.
     */
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> LiveData, int fieldId) {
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

    /**
     * Bit 0x2 falls only within the scale mask 0xa, so a scale change leaves colors and the title
     * untouched.
     */
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // A value that is not a ShToHkCurrencyViewModel makes the cast throw ClassCastException;
        // null passes through and clears the model.
        if (52 == variableId) {
            setViewModel((ShToHkCurrencyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Title and provider are read as plain fields once per pass, so later changes to them show
     * only after setViewModel is called again or invalidateAll runs.
     */
    @Override
    public void setViewModel(@Nullable ShToHkCurrencyViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock so that changes arriving during the pass
        // schedule another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ShToHkCurrencyViewModel ViewModel = viewModel;

        // theme colors
        long colorFlags = 0x9L & dirtyFlags;
        // The color locals default to 0 when skipped, but they are only written to views under the
        // same colorFlags test.
        int localColorMapB3Int = 0;
        int localColorMapB16Int;
        int localColorMapT8Int;
        int localColorMapB6Int;
        if (colorFlags != 0L) {
            ObservableField<HashMap<String, Integer>> ThemeColors = Theme.themeColors;
            // Registration happens only on passes that read the theme, so a later theme change
            // reaches onChangeThemeColors through slot 0.
            updateRegistration(0, ThemeColors);
            HashMap<String, Integer> colorMap;
            if (ThemeColors != null) {
                colorMap = ThemeColors.get();
            } else {
                colorMap = null;
            }
            Integer localColorMapB6;
            Integer localColorMapB3;
            Integer localColorMapB16;
            Integer localColorMapT8;
            if (colorMap != null) {
                localColorMapB6 = colorMap.get("B6");
                localColorMapB3 = colorMap.get("B3");
                localColorMapB16 = colorMap.get("B16");
                localColorMapT8 = colorMap.get("T8");
            } else {
                localColorMapT8 = null;
                localColorMapB6 = null;
                localColorMapB3 = null;
                localColorMapB16 = null;
            }
            // safeUnbox turns a missing key or null map into 0, so that view gets color value 0.
            localColorMapB6Int = ViewDataBinding.safeUnbox(localColorMapB6);
            localColorMapB3Int = ViewDataBinding.safeUnbox(localColorMapB3);
            localColorMapB16Int = ViewDataBinding.safeUnbox(localColorMapB16);
            localColorMapT8Int = ViewDataBinding.safeUnbox(localColorMapT8);
        } else {
            localColorMapT8Int = 0;
            localColorMapB6Int = 0;
            localColorMapB16Int = 0;
        }

        // sizes scaled by the UI scale
        long scaleFlags = 0xaL & dirtyFlags;
        // Stays 0 when Theme.UI_SCALE is null, which gives the tab bar and its indicator zero
        // height.
        float uiScale = 0.0F;
        float scaleDimenTabLayoutHeightContext;
        float scaleDimenTabLayoutIndicatorHeightContext;
        if (scaleFlags != 0L) {
            ObservableFloat UiScale = Theme.UI_SCALE;
            updateRegistration(1, UiScale);
            if (UiScale != null) {
                uiScale = UiScale.get();
            }
            // If getDimension returns 72 and uiScale is 1.5, the height passed on is 108.0.
            scaleDimenTabLayoutHeightContext = tabLayout.getResources().getDimension(R.dimen.px72) * uiScale;
            scaleDimenTabLayoutIndicatorHeightContext = uiScale * tabLayout.getResources().getDimension(R.dimen.px6);
        } else {
            scaleDimenTabLayoutIndicatorHeightContext = 0.0F;
            scaleDimenTabLayoutHeightContext = 0.0F;
        }

        // 0xc means a model change or full invalidation. A null model passes a null title and a
        // null provider.
        long modelFlags = 0xcL & dirtyFlags;
        String viewModelTitle;
        DataProvider viewModelMenuTabsAdapter;
        // The model fields are read only when a model bit is set, so an unchanged model is not
        // reread on theme or scale passes.
        if (modelFlags != 0L && ViewModel != null) {
            viewModelTitle = ViewModel.title;
            viewModelMenuTabsAdapter = ViewModel.menuAdapter;
        } else {
            viewModelMenuTabsAdapter = null;
            viewModelTitle = null;
        }

        // All values are computed first and written afterwards, group by group, under the same
        // masks used to compute them.
        if (colorFlags != 0L) {
            this.tabLayout.setBackgroundColor(localColorMapB3Int);
            this.constraintLayout.setBackgroundColor(localColorMapB16Int);
            this.titleBar.setBackgroundColor(localColorMapB6Int);
            this.titleBar.setTextColor(localColorMapT8Int);
        }
        if (scaleFlags != 0L) {
            this.tabLayout.setIndicatorHeight(scaleDimenTabLayoutIndicatorHeightContext);
            DataBindingAdapters.setScaleHeight(this.tabLayout, scaleDimenTabLayoutHeightContext);
        }
        if (modelFlags != 0L) {
            // A null model passes a null provider to the tab layout.
            BindingAdapters.bindRecyclerProvider(this.tabLayout, viewModelMenuTabsAdapter);
            this.titleBar.setTitle(viewModelTitle);
        }
        // This is a constant setting, so only full invalidation applies it, including the one from
        // the constructor.
        if ((dirtyFlags & 0x8L) != 0L) {
            this.titleBar.setTranslucentStatusEnable(true);
        }
    }
}
