/*
 * Binds an FkqsBkViewModel and the shared theme colour map to a screen made of a title bar, a
 * pull-refresh layout with a load view, a RecyclerView and an empty view. Changes arrive through
 * setModel or through listeners on three observables: the theme map, the provider's stat and the
 * model's empty state. Each change only ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits in one locked step, then uses bit masks to
 * re-read only the affected values and update only the affected views. invalidateAll sets the bit
 * that every mask includes, so a full pass touches everything.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import cn.galvizo.level2.main.master.vm.FkqsBkViewModel;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;
import cn.galvizo.widget.pullrefresh.provider.PullRefreshAdapter;

import java.util.HashMap;

public class FkqsBkActivityBindingImpl extends FkqsBkBinding {

    /**
     * No included layouts and no id-only views, so mapBindings finds all six views by their tags
     * alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Root layout, taken from bindings[0]; it receives the theme's B1 colour.
     */
    @NonNull
    private final ConstraintLayout mRoot;
    // bit 0: theme colors, bit 1: provider stat, bit 2: stat flag, bit 3: view model, bit 4: initial binding
    private long mDirtyFlags = -1;

    /**
     * mapBindings walks the root's view tree and fills a six-slot array: index 0 is the root, and
     * 1 to 5 are the named views passed to the superclass.
     */
    public FkqsBkActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FkqsBkActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of local observable slots, matching ids 0 to 2 used with
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
                , (YMRootEmptyView) bindings[5]
                , (PullRefreshLoadView) bindings[3]
                , (PullRefreshConstraintLayout) bindings[2]
                , (RecyclerView) bindings[4]
                , (TitleBar) bindings[1]
        );
        // Tags are cleared once mapBindings has used them to locate each view.
        this.emptyView.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.loadView.setTag(null);
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        // Forces the first full binding pass; until then the views show their layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x10 rather than ORing it, because that bit is part of every mask in
            // executeBindings and so already makes each block run.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the all-ones start value, means executeBindings still has
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 52, the model, is accepted; any other id returns false so the caller
        // knows this layout has no such variable.
        switch (variableId) {
            case 52:
                setModel(((FkqsBkViewModel) variable));
                variableSet = true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable FkqsBkViewModel model) {
        this.viewModel = model;
        synchronized (this) {
            // Bit 0x8 alone reaches the provider, stat, empty-state and recycler blocks but not
            // the theme block: 0x8 & 0x11 is 0, while 0x8 & 0x1a, 0x8 & 0x1c and 0x8 & 0x18 are
            // all non-zero.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration (0 theme, 1 provider stat, 2 empty
        // state); unknown slots report no change.
        switch (localFieldId) {
            case 0:
                return onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeTitleStat((cn.galvizo.widget.pullrefresh.provider.ObservableIntX) object, fieldId);
            case 2:
                return onChangeStatFlag((ObservableIntX) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> Theme, int fieldId) {
        // Field id 0 is the whole-value change an observable reports; marking bit 0x1 and
        // returning true asks for a rebind.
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
     * Same pattern as onChangeTheme, marking bit 0x2 for the provider's stat.
     */
    private boolean onChangeTitleStat(cn.galvizo.widget.pullrefresh.provider.ObservableIntX titleStat, int fieldId) {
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
     * Same pattern again, marking bit 0x4 for the model's empty state.
     */
    private boolean onChangeStatFlag(ObservableIntX statFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change arriving mid-pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FkqsBkViewModel viewModel = this.viewModel;
        // 0x11 selects a theme change (0x1) or a full pass (0x10).
        long themeFlags = 0x11L & dirtyFlags;
        int Theme_B6Color;
        int Theme_B1Color;
        int Theme_StyleColor;
        int Theme_B2Color;
        int Theme_T8Color;
        if (themeFlags != 0) {
            // Theme.t is a static field shared by every binding; re-registering slot 0 keeps the
            // listener on whatever instance it currently holds.
            ObservableField<HashMap<String, Integer>> theme = Theme.t;
            updateRegistration(0, theme);
            HashMap<String, Integer> TheTheme;
            if (theme != null) {
                TheTheme = theme.get();
            } else {
                TheTheme = null;
            }
            Integer ThemeThemeB6;
            Integer ThemeThemeB1;
            Integer ThemeThemeStyle;
            Integer ThemeThemeB2;
            Integer ThemeThemeT8;
            if (TheTheme != null) {
                ThemeThemeB6 = TheTheme.get("B6");
                ThemeThemeB1 = TheTheme.get("B1");
                ThemeThemeStyle = TheTheme.get("style");
                ThemeThemeB2 = TheTheme.get("B2");
                ThemeThemeT8 = TheTheme.get("T8");
            } else {
                ThemeThemeT8 = null;
                ThemeThemeB6 = null;
                ThemeThemeB1 = null;
                ThemeThemeStyle = null;
                ThemeThemeB2 = null;
            }
            // safeUnbox yields 0 for a missing key or a null map, so absent colours are applied as
            // 0.
            Theme_B6Color = ViewDataBinding.safeUnbox(ThemeThemeB6);
            Theme_B1Color = ViewDataBinding.safeUnbox(ThemeThemeB1);
            Theme_StyleColor = ViewDataBinding.safeUnbox(ThemeThemeStyle);
            Theme_B2Color = ViewDataBinding.safeUnbox(ThemeThemeB2);
            Theme_T8Color = ViewDataBinding.safeUnbox(ThemeThemeT8);
        } else {
            Theme_T8Color = 0;
            Theme_B6Color = 0;
            Theme_B1Color = 0;
            Theme_StyleColor = 0;
            Theme_B2Color = 0;
        }
        PullRefreshAdapter viewModelBkProvider;
        int titleStatGet;
        int viewModelStatFlagGet;
        // 0x1e is the union of the three masks below; if no stat, model or full-pass bit is set,
        // the model is not read at all.
        if ((dirtyFlags & 0x1eL) != 0) {
            // 0x1a covers provider stat, model and full pass; a new model can bring a new
            // provider, so its stat is looked up again and re-registered on slot 1.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.bkProvider
                    viewModelBkProvider = viewModel.bkProvider;
                } else {
                    viewModelBkProvider = null;
                }
                ObservableInt titleStat;
                if (viewModelBkProvider != null) {
                    // read viewModel.bkProvider.stat
                    titleStat = viewModelBkProvider.stat;
                } else {
                    titleStat = null;
                }
                updateRegistration(1, titleStat);
                titleStatGet = titleStat != null ? titleStat.get() : 0;
            } else {
                titleStatGet = 0;
                viewModelBkProvider = null;
            }
            // 0x1c covers empty state, model and full pass; the value comes from
            // viewModel.emptyState and is registered on slot 2.
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableInt viewModelStatFlag;
                if (viewModel != null) {
                    // read viewModel.statFlag
                    viewModelStatFlag = viewModel.emptyState;
                } else {
                    viewModelStatFlag = null;
                }
                updateRegistration(2, viewModelStatFlag);
                if (viewModelStatFlag != null) {
                    viewModelStatFlagGet = viewModelStatFlag.get();
                } else {
                    viewModelStatFlagGet = 0;
                }
            } else {
                viewModelStatFlagGet = 0;
            }
        } else {
            viewModelStatFlagGet = 0;
            titleStatGet = 0;
            viewModelBkProvider = null;
        }

        // The zero defaults set above are never applied, because each view update is guarded by
        // the same mask that computed its value.
        if (themeFlags != 0) {
            this.emptyView.setBackgroundColor(Theme_B2Color);
            this.mRoot.setBackgroundColor(Theme_B1Color);
            this.loadView.setStyle(Theme_StyleColor);
            this.loadView.setBackgroundColor(Theme_B2Color);
            this.titleBar.setBackgroundColor(Theme_B6Color);
            this.titleBar.setTextColor(Theme_T8Color);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.emptyView.setStat(viewModelStatFlagGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.refreshLayout.setStat(titleStatGet);
        }
        // Rebinding the adapter needs only a model change or a full pass (0x18); a stat change
        // alone leaves the provider untouched.
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.bindRecyclerProvider(this.recyclerView, viewModelBkProvider);
        }
        // Set only on a full pass, since it is a constant that no observable can change.
        if ((dirtyFlags & 0x10L) != 0) {
            this.titleBar.setTranslucentStatusEnable(true);
        }
    }

}
