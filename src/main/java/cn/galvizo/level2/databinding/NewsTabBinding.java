/*
 * Binds a news page layout to a NewsViewModel and to app-wide Theme observables (UI scale and a
 * color map), pushing sizes, colors, visibilities, adapters and a title into the views. Every
 * trigger, whether a setter, an observable change or invalidateAll, only ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock, recomputes only the groups whose bits are set, and then applies them. Bit 0x1 is the
 * scale, 0x2 the view model's grid flag, 0x4 its nav flag, 0x8 the colors, 0x10 the view model
 * itself and 0x20 a full refresh. The four observables are watched under local ids 0 to 3,
 * registered during executeBindings.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.main.news.NewsViewModel;
import cn.galvizo.level2.main.news.adapter.NewsAdProvider;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class NewsTabBinding extends NewsPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These two views are found by resource id and stored at slots 15 and 16 of the bindings
        // array; the remaining slots are filled by mapBindings from the layout, which is why the
        // constructor clears their tags.
        sViewsWithIds.put(R.id.flAd, 15);
        sViewsWithIds.put(R.id.viewPager, 16);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final View separatorView;
    @NonNull
    private final View headerSeparator;
    @NonNull
    private final View lineView;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;

    public NewsTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 17-slot array with the layout's views, indexed as
        // the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private NewsTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observables this binding can watch, matching local ids 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (android.support.design.widget.AppBarLayout) bindings[2]
            , (android.support.constraint.ConstraintLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[15]
            , (cn.galvizo.level2.widget.indicator.Indicator) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[12]
            , (cn.galvizo.level2.widget.vp.AutoScrollVP) bindings[7]
            , (cn.galvizo.widget.EMTabLayout) bindings[10]
            , (android.support.v4.view.ViewPager) bindings[4]
            , (android.view.View) bindings[9]
            , (cn.galvizo.level2.widget.TitleBar) bindings[1]
            , (android.view.View) bindings[13]
            , (cn.galvizo.level2.widget.FixedViewPager) bindings[16]
            );
        // Tags are cleared once the views are located; the id-found views at slots 15 and 16 are
        // left as they are.
        this.appBar.setTag(null);
        this.container.setTag(null);
        this.indicator.setTag(null);
        this.icon.setTag(null);
        this.divider.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.separatorView = (android.view.View) bindings[14];
        this.separatorView.setTag(null);
        this.headerSeparator = (android.view.View) bindings[3];
        this.headerSeparator.setTag(null);
        this.lineView = (android.view.View) bindings[8];
        this.lineView.setTag(null);
        this.bannerPager.setTag(null);
        this.tabLayout.setTag(null);
        this.viewPager.setTag(null);
        this.shadow.setTag(null);
        this.titleBar.setTag(null);
        this.bottomLine.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; the views show no bound values until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of ORing: 0x20 alone is enough, because every group mask in
        // executeBindings includes it.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change not yet pushed to the views; executeBindings resets the
            // field to 0 before it computes anything.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 52 is accepted; any other id leaves the binding unchanged and returns false.
        if (52 == variableId) {
            setViewModel((NewsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from a watched observable by the local id it was registered under in
        // executeBindings; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeUiScale((android.databinding.ObservableFloat) object, fieldId);
            case 1 :
                return onChangeLoading((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeAdVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeThemeColors((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiScale(android.databinding.ObservableFloat UiScale, int fieldId) {
        // Only fieldId 0, a change to the observable's whole value, marks the bit; a change
        // reported under any other property id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(android.databinding.ObservableBoolean Loading, int fieldId) {
        // Local id 1 is registered to the view model's gridVisible flag, so a change there sets
        // the grid bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdVisible(android.databinding.ObservableBoolean AdVisible, int fieldId) {
        // Local id 2 holds the view model's navVisible flag; its change sets bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThemeColors(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeColors, int fieldId) {
        // Sets bit 0x8, which makes the next pass re-read the whole color map and repaint every
        // colored view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable NewsViewModel ViewModel) {
        // The field is written outside the lock; only the dirty bit is guarded.
        this.vm = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Passing null clears all three adapters and treats both flags as false on the next bind,
        // so the grid and the container are hidden.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step, so a change arriving while the
        // views are updated sets a fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one view model even if setViewModel runs
        // meanwhile.
        NewsViewModel viewModel = vm;
        float scale = 0.0F;
        float indicatorHeight;
        float iconSize;
        float dividerSize;
        float gridHeight;
        float tabHeight;
        // Sizes depend only on the scale and run on bit 0x1 or a full refresh; if Theme.UI_SCALE
        // is null, scale stays 0 and every size becomes 0. Example: a 40 px dimension at scale 1.5
        // gives 60 px.
        if ((dirtyFlags & 0x21L) != 0L) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            // Registering under id 0 keeps later scale changes setting bit 0x1.
            updateRegistration(0, uiScale);
            if (uiScale != null) {
                scale = uiScale.get();
            }
            indicatorHeight = tabLayout.getResources().getDimension(R.dimen.px6) * scale;
            iconSize = icon.getResources().getDimension(R.dimen.px36) * scale;
            gridHeight = viewPager.getResources().getDimension(R.dimen.fx_grid_height) * scale;
            tabHeight = tabLayout.getResources().getDimension(R.dimen.px72) * scale;
            // The divider uses the same value for width and height through setSize below.
            dividerSize = divider.getResources().getDimension(R.dimen.px72) * scale;
            // from here on scale holds the scaled width of the bottom line
            scale *= bottomLine.getResources().getDimension(R.dimen.px18);
        } else {
            // These zeros are never applied, because the setters below check the same mask.
            indicatorHeight = 0.0F;
            iconSize = 0.0F;
            gridHeight = 0.0F;
            tabHeight = 0.0F;
            dividerSize = 0.0F;
        }
        int headerColor;
        int appBarColor;
        int titleTextColor;
        int separatorColor;
        int shadowColor;
        // Colors are re-read on bit 0x8 or a full refresh; a missing map or key gives null, which
        // safeUnbox turns into 0, a fully transparent color.
        if ((dirtyFlags & 0x28L) != 0L) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.colorMap;
            updateRegistration(3, themeColors);
            HashMap<String, Integer> colors;
            if (themeColors != null) {
                colors = themeColors.get();
            } else {
                colors = null;
            }
            Integer headerColorValue;
            Integer appBarColorValue;
            Integer titleTextColorValue;
            Integer separatorColorValue;
            Integer shadowColorValue;
            if (colors != null) {
                headerColorValue = colors.get("B6");
                appBarColorValue = colors.get("B2");
                titleTextColorValue = colors.get("T8");
                separatorColorValue = colors.get("L2");
                shadowColorValue = colors.get("B3");
            } else {
                separatorColorValue = null;
                shadowColorValue = null;
                appBarColorValue = null;
                titleTextColorValue = null;
                headerColorValue = null;
            }
            // The header color paints both headerSeparator and the title bar background.
            headerColor = ViewDataBinding.safeUnbox(headerColorValue);
            appBarColor = ViewDataBinding.safeUnbox(appBarColorValue);
            titleTextColor = ViewDataBinding.safeUnbox(titleTextColorValue);
            separatorColor = ViewDataBinding.safeUnbox(separatorColorValue);
            shadowColor = ViewDataBinding.safeUnbox(shadowColorValue);
        } else {
            separatorColor = 0;
            shadowColor = 0;
            appBarColor = 0;
            titleTextColor = 0;
            headerColor = 0;
        }
        DataProvider gridAdapter;
        DataProvider navAdapter;
        int gridVisibility;
        NewsAdProvider adAdapter;
        boolean adHidden;
        int containerVisibility;
        ObservableBoolean gridVisible;
        boolean gridShown;
        // Grid flag, nav flag and adapters are recomputed on bits 0x2, 0x4, 0x10 or a full
        // refresh; the 0x32 mask narrows this to the grid part.
        if ((dirtyFlags & 0x36L) != 0L) {
            long gridFlags = dirtyFlags & 0x32L;
            if (gridFlags != 0L) {
                if (viewModel != null) {
                    gridVisible = viewModel.gridVisible;
                } else {
                    gridVisible = null;
                }
                updateRegistration(1, gridVisible);
                if (gridVisible != null) {
                    gridShown = gridVisible.get();
                } else {
                    gridShown = false;
                }
                if (gridFlags != 0L) {
                    if (gridShown) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // A missing or false grid flag hides both the indicator and the grid pager.
                if (!gridShown) {
                    gridVisibility = android.view.View.GONE;
                } else {
                    gridVisibility = android.view.View.VISIBLE;
                }
            } else {
                // Reached when only the nav bit 0x4 is set, so the grid flag is not read here; the
                // 0x2000 step below fetches it again when the line needs it.
                gridShown = false;
                gridVisible = null;
                gridVisibility = 0;
            }
            // Adapters are taken only when the view model changed or on a full refresh; a flag
            // change alone keeps the adapters already bound.
            if ((dirtyFlags & 0x30L) != 0L && viewModel != null) {
                navAdapter = viewModel.navAdapter;
                gridAdapter = viewModel.gridAdapter;
                adAdapter = viewModel.fxAdAdapter;
            } else {
                navAdapter = null;
                adAdapter = null;
                gridAdapter = null;
            }
            ObservableBoolean adVisible;
            if (viewModel != null) {
                adVisible = viewModel.navVisible;
            } else {
                adVisible = null;
            }
            // The nav flag is registered on every pass through this group, so id 2 follows the
            // current view model.
            updateRegistration(2, adVisible);
            boolean adShown;
            if (adVisible != null) {
                adShown = adVisible.get();
            } else {
                adShown = false;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                dirtyFlags |= adShown ? 0x80L : 0x40L;
            }
            // Example: nav flag false with bit 0x4 set gives GONE, flag true gives VISIBLE; when
            // only bit 0x2 is set the value is VISIBLE but it is not applied below.
            containerVisibility = (dirtyFlags & 0x34L) != 0L && !adShown ? android.view.View.GONE : android.view.View.VISIBLE;
            adHidden = !adShown;
            // Bit 0x2000 marks the hidden-ad case, the only one where the grid flag decides the
            // line.
            if ((dirtyFlags & 0x36L) != 0L) {
                if (adHidden) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        } else {
            containerVisibility = 0;
            gridVisibility = 0;
            adHidden = false;
            gridShown = false;
            adAdapter = null;
            gridVisible = null;
            navAdapter = null;
            gridAdapter = null;
        }
        // Re-reads the grid flag when the ad is hidden, covering passes where only the nav bit
        // changed and gridShown was left false above.
        if ((dirtyFlags & 0x2000L) != 0L) {
            if (viewModel != null) {
                gridVisible = viewModel.gridVisible;
            }
            updateRegistration(1, gridVisible);
            if (gridVisible != null) {
                gridShown = gridVisible.get();
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                if (gridShown) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        }
        // Line visibility depends on both flags, so it is recomputed when either flag or the view
        // model changes.
        long lineFlags = dirtyFlags & 0x36L;
        int lineVisibility;
        if (lineFlags != 0L) {
            // the line shows only when the ad is hidden and the grid is shown
            if (!adHidden) {
                // Example: ad shown forces gridShown false and the line is GONE; ad hidden with
                // the grid shown gives VISIBLE.
                gridShown = false;
            }
            if (lineFlags != 0L) {
                dirtyFlags |= gridShown ? 0x800L : 0x400L;
            }
            lineVisibility = gridShown ? android.view.View.VISIBLE : android.view.View.GONE;
        } else {
            lineVisibility = 0;
        }
        // Colors are applied only when recomputed, so a grid or nav change does not overwrite them
        // with the zero defaults.
        if ((dirtyFlags & 0x28L) != 0L) {
            this.appBar.setBackgroundColor(appBarColor);
            this.separatorView.setBackgroundColor(separatorColor);
            this.headerSeparator.setBackgroundColor(headerColor);
            this.shadow.setBackgroundColor(shadowColor);
            this.titleBar.setBackgroundColor(headerColor);
            this.titleBar.setTextColor(titleTextColor);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            this.container.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            this.indicator.setVisibility(gridVisibility);
            this.viewPager.setVisibility(gridVisibility);
        }
        // Setup that depends on nothing observable, run only on a full refresh.
        if ((dirtyFlags & 0x20L) != 0L) {
            this.indicator.setLayout(R.layout.quote_indicator_item);
            TitleBar bar = this.titleBar;
            bar.setTitle(bar.getResources().getString(R.string.news));
            this.titleBar.setTranslucentStatusEnable(true);
        }
        if ((dirtyFlags & 0x21L) != 0L) {
            DataBindingAdapters.setSize(this.icon, iconSize, iconSize);
            DataBindingAdapters.setSize(this.divider, dividerSize, dividerSize);
            this.tabLayout.setIndicatorHeight(indicatorHeight);
            DataBindingAdapters.setHeight(this.tabLayout, tabHeight);
            DataBindingAdapters.setHeight(this.viewPager, gridHeight);
            // scale here already holds the bottom line width computed above, not the raw factor.
            DataBindingAdapters.setWidth(this.bottomLine, scale);
        }
        if ((dirtyFlags & 0x36L) != 0L) {
            this.lineView.setVisibility(lineVisibility);
        }
        // When there is no view model, null is passed to all three adapter setters.
        if ((dirtyFlags & 0x30L) != 0L) {
            DataBindingAdapters.setProviderAdapter(this.bannerPager, adAdapter);
            BindingAdapters.bindTabAdapter(this.tabLayout, navAdapter);
            BindingAdapters.bindPagerAdapter(this.viewPager, gridAdapter);
        }
    }
}
