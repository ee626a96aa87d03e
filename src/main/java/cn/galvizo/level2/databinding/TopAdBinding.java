/*
 * Binds an AdViewModel to a top ad layout holding a view pager and an indicator row. Setters and
 * observable callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock and writes the values to the views. Field slot 0
 * tracks the model's visible flag and slot 1 tracks the shared Theme.colors field, and both are
 * re-registered during each pass.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.intelligent.item.AdViewModel;
import cn.galvizo.level2.intelligentxuangu.views.IntelligentViewPager;
import cn.galvizo.level2.intelligentxuangu.views.TopAdConstraintLayout;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class TopAdBinding extends IntelligentPagerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Puts the indicator view into slot 2 of the bindings array, so the superclass constructor
        // receives it as its LinearLayout argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linIndicator, 2);
    }

    @NonNull
    private final TopAdConstraintLayout topAdLayout;
    // dirty bits: 0x1 visible flag, 0x2 theme colors, 0x4 view model, 0x8 invalidate all
    private long mDirtyFlags = -1;

    public TopAdBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }
    private TopAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable field slots, matching local field ids 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2
                , (cn.galvizo.level2.intelligentxuangu.views.IntelligentViewPager) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
        );
        this.viewPager.setTag(null);
        this.topAdLayout = (cn.galvizo.level2.intelligentxuangu.views.TopAdConstraintLayout) bindings[0];
        this.topAdLayout.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, replacing the initial -1, so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 alone passes every mask tested in
            // executeBindings (0xa, 0xc, 0xd).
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
        // Only id 22 is accepted, and any other id returns false. A non-AdViewModel value passed
        // under id 22 throws ClassCastException.
        if (22 == variableId) {
            setViewModel((AdViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable AdViewModel ViewModel) {
        // Stored in the superclass pagerState field, which executeBindings reads back. A null
        // model hides the layout and gives the pager a null provider.
        this.pagerState = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVisibleFlag((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisibleFlag(ObservableBoolean VisibleFlag, int fieldId) {
        // Only a field id 0 notification marks the flag dirty; other ids return false and cause no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means bits set later by another thread schedule a
        // further pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AdViewModel viewModel = pagerState;
        DataProvider viewModelAdapter = null;
        int bindingToolsVisibility = 0;
        int bindingShapeHelperBind;

        // Example: a theme change alone sets 0x2; 0x2 & 0xa is nonzero, so the background is
        // recomputed, while 0x2 & 0xd and 0x2 & 0xc are zero, so visibility and the pager are
        // skipped.
        if ((dirtyFlags & 0xaL) != 0) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.colors;
            updateRegistration(1, themeColors);
            HashMap<String, Integer> themeColorsGet;
            if (themeColors != null) {
                themeColorsGet = themeColors.get();
            } else {
                themeColorsGet = null;
            }
            // A missing map or missing B1 entry unboxes to 0, which is a fully transparent color.
            bindingShapeHelperBind = safeUnbox(themeColorsGet != null ? themeColorsGet.get("B1") : null);
        } else {
            bindingShapeHelperBind = 0;
        }
        long visibleDirtyFlags = dirtyFlags & 0xdL;
        if (visibleDirtyFlags != 0) {
            ObservableBoolean viewModelVisible;
            if (viewModel != null) {
                viewModelVisible = viewModel.visible;
            } else {
                viewModelVisible = null;
            }
            // Registering before reading lets later toggles reach onChangeVisibleFlag, and passing
            // null clears slot 0's registration.
            updateRegistration(0, viewModelVisible);
            boolean viewModelVisibleGet;
            if (viewModelVisible != null) {
                viewModelVisibleGet = viewModelVisible.get();
            } else {
                viewModelVisibleGet = false;
            }
            if (visibleDirtyFlags != 0) {
                dirtyFlags |= viewModelVisibleGet ? 0x20L : 0x10L;
            }
            if (!viewModelVisibleGet) {
                // 8 is View.GONE, and a true flag keeps the default 0, View.VISIBLE.
                bindingToolsVisibility = 8;
            }
            // A visible-flag change alone (0x1) fails this mask, so the adapter is re-read only
            // for a new model or a full rebind.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                viewModelAdapter = viewModel.adapter;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.bindPagerProvider(this.viewPager, viewModelAdapter);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.topAdLayout.setBackgroundColor(bindingShapeHelperBind);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.topAdLayout.setVisibility(bindingToolsVisibility);
        }
    }
}
