/*
 * Binds a home screen made of a title bar, a tab layout and a pager to an HgtHomeVm and to two
 * static theme observables, Theme.colors and Theme.UI_SCALE. Bits in mDirtyFlags record what
 * changed: 0x1 colors, 0x2 UI scale, 0x4 view model, 0x8 full rebind. setVm and the observable
 * callbacks set these bits. executeBindings then recomputes only the affected values: background
 * and text colors from named color keys, heights scaled by UI_SCALE, and the tab adapter from the
 * view model. Each pass re-registers the observables it read, so later changes to them come back
 * through onFieldChange.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.north_south_fund.vm.HgtHomeVm;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.widget.EMTabLayout;

import java.util.HashMap;

public class HgtHomeBindingImpl extends HgtHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The pageswitcher pager lands in slot 3 by its id; its tag is not cleared below.
        sViewsWithIds.put(R.id.pageswitcher, 3);
    }

    @NonNull
    private final LinearLayout mBoundRoot;
    private long mDirtyFlags = -1L;

    public HgtHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root, 1 title bar, 2 tab layout, 3 pager.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private HgtHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding watches: theme colors in local slot
        // 0 and UI scale in slot 1.
        super(bindingComponent, root, 2
                , (EMTabLayout) bindings[2]
                , (ViewPager) bindings[3]
                , (TitleBar) bindings[1]
        );
        this.tabLayout.setTag(null);
        this.mBoundRoot = (LinearLayout) bindings[0];
        this.mBoundRoot.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        // binding
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x8 alone covers everything, since each mask in executeBindings (0x9, 0xa,
            // 0xc, 0x8) includes it.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the view model variable, id 52, belongs to this layout; any other id returns false.
        if (52 == variableId) {
            setVm((HgtHomeVm) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so 0 means
        // Theme.colors and 1 means Theme.UI_SCALE.
        switch (localFieldId) {
            case 0:
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        // Only fieldId 0 marks the colors dirty; returning true tells the library a rebind is
        // needed, and any other id returns false and leaves the flags untouched.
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
    public void setVm(@Nullable HgtHomeVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HgtHomeVm vm = this.mVm;

        int bindingInt1B6 = 0;
        int bindingInt1B3 = 0;
        int bindingInt1B16 = 0;
        int bindingInt1T8 = 0;
        if ((dirtyFlags & 0x9L) != 0L) {
            ObservableField<HashMap<String, Integer>> ThemeColors = Theme.colors;
            // Registering in slot 0 each time the colors are read keeps the listener on the
            // current Theme.colors object, so a later change sets 0x1.
            updateRegistration(0, ThemeColors);
            Integer bindingResultB6 = null;
            Integer bindingResultB3 = null;
            Integer bindingResultB16 = null;
            Integer bindingResultT8 = null;
            HashMap<String,Integer> bindingResult = null;
            if (ThemeColors != null) {
                bindingResult = ThemeColors.get();
            }
            if (bindingResult != null) {
                bindingResultB6 = bindingResult.get("B6");
                bindingResultB3 = bindingResult.get("B3");
                bindingResultB16 = bindingResult.get("B16");
                bindingResultT8 = bindingResult.get("T8");
            }
            // safeUnbox turns a missing key into 0, so a color absent from the map is applied as
            // 0, which Android treats as fully transparent.
            bindingInt1B6 = ViewDataBinding.safeUnbox(bindingResultB6);
            bindingInt1B3 = ViewDataBinding.safeUnbox(bindingResultB3);
            bindingInt1B16 = ViewDataBinding.safeUnbox(bindingResultB16);
            bindingInt1T8 = ViewDataBinding.safeUnbox(bindingResultT8);
        }

        float uiScaleValue = 0f;
        float TabLayoutHeight = 0f;
        float TabLayoutIndicatorHeight = 0f;
        if ((dirtyFlags & 0xaL) != 0L) {
            ObservableFloat UiScale = Theme.UI_SCALE;
            // Same pattern for the scale in slot 1; changes to it come back as bit 0x2.
            updateRegistration(1, UiScale);
            if (UiScale != null) {
                uiScaleValue = UiScale.get();
            }
            // Example: a dimension that resolves to 100 px at scale 1.5 gives a height of 150 px;
            // a null UI_SCALE leaves the scale at 0, so both heights become 0.
            TabLayoutHeight = this.tabLayout.getResources().getDimension(R.dimen.px72) * uiScaleValue;
            TabLayoutIndicatorHeight = uiScaleValue * this.tabLayout.getResources().getDimension(R.dimen.px6);
        }

        DataProvider vmAdapter = null;
        // Mask 0xc is view model changed or full rebind; a null view model leaves the adapter
        // null.
        if ((dirtyFlags & 0xcL) != 0L) {
            if (vm != null) {
                vmAdapter = vm.getAdapter();
            }
        }

        if ((dirtyFlags & 0xaL) != 0L) {
            DataBindingAdapters.setScaleHeight(this.tabLayout, TabLayoutHeight);
            this.tabLayout.setIndicatorHeight(TabLayoutIndicatorHeight);
        }

        if ((dirtyFlags & 0x9L) != 0L) {
            this.tabLayout.setBackgroundColor(bindingInt1B3);
            this.mBoundRoot.setBackgroundColor(bindingInt1B16);
            this.titleBar.setBackgroundColor(bindingInt1B6);
            this.titleBar.setTextColor(bindingInt1T8);
        }

        if ((dirtyFlags & 0xcL) != 0L) {
            // The view model's adapter provider drives the tab layout's items, and a null provider
            // is passed on as is.
            BindingAdapters.bindRecyclerProvider(this.tabLayout, vmAdapter);
        }

        if ((dirtyFlags & 0x8L) != 0L) {
            // The translucent status setting is applied only on a full rebind, so it is not
            // repeated on color, scale or view model changes.
            this.titleBar.setTranslucentStatusEnable(true);
        }

    }
}
