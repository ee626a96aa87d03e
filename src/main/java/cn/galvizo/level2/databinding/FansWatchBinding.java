/*
 * Keeps a list screen's views (a refreshable list, title bar, empty-state layout and footer text)
 * in step with a view model and a static theme colour map. Observables registered during
 * executeBindings report changes through onFieldChange, which sets bits in mDirtyFlags and leads
 * to a rebind. executeBindings takes a snapshot of those bits, clears them, and reruns only the
 * blocks whose masks they hit. setModel marks the model bit, and invalidateAll marks the bit that
 * every block's mask includes. Flag reads and writes are synchronized on the instance, so a change
 * flagged while a pass runs waits for the next pass instead of being lost.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;

import cn.galvizo.pf.R;

/**
 * The view fields and viewModel live in the superclass; this class adds only the root layout
 * reference and the dirty-flag bookkeeping.
 */
public class FansWatchBinding extends MncgMyFansWatBinding {

    /**
     * No included layouts, so mapBindings only resolves this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no binding expression; mapping fansWatchRel to slot 7 makes
     * mapBindings put it in bindings[7] for the superclass constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fansWatchRel, 7);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public FansWatchBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings collects the layout's 8 views into an array indexed by slot, with the root
        // in slot 0, and hands it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FansWatchBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching registration ids 0 to 3 in
        // executeBindings and the cases in onFieldChange. The casts depend on the slot order the
        // layout fixes.
        super(bindingComponent, root, 4
            , (cn.galvizo.level2.widget.YMRefreshListView) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (cn.galvizo.level2.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags that mapBindings used to locate bound views.
        this.listView.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emptyIcon.setTag(null);
        this.emptyLayout.setTag(null);
        this.emptyText.setTag(null);
        this.titleBar.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Runs once at construction, so the first pass applies the theme and the title bar setting
        // even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because every mask in executeBindings includes 0x20, so
                // any bits already pending are covered anyway.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because the constructor
            // leaves 0x20 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 52 is the same id that setModel reports through notifyPropertyChanged. Any other id
        // returns false, telling the caller this layout has no such variable.
        if (52 == variableId) {
            setModel((cn.galvizo.level2.mncg.vm.MncgMyFansWatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable cn.galvizo.level2.mncg.vm.MncgMyFansWatViewModel Model) {
        // A null model is accepted; the next pass then binds defaults: stat 0, footer and empty
        // layout GONE, no adapter and a null title.
        this.viewModel = Model;
        synchronized(this) {
            // Bit 0x10 is in masks 0x30, 0x32, 0x34 and 0x38, so a new model rereads the adapter,
            // title, stat and both visibility flags, and re-registers the new model's observables
            // in slots 1 to 3. The theme block (0x21) is skipped.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 theme map, 1 loadingVisibility,
        // 2 watchersHintVisible, 3 emptyVisible. Returning true asks the base class to schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeMap((android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>>) object, fieldId);
            case 1 :
                return onChangeStat((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeListVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeShowEmpty((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeMap(android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> ThemeMap, int fieldId) {
        // Only property id 0, the id these observable holders report when their value is set,
        // counts as a change. Any other id returns false and schedules nothing; the three handlers
        // below follow the same rule.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStat(android.databinding.ObservableInt Stat, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeListVisible(android.databinding.ObservableBoolean ListVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeShowEmpty(android.databinding.ObservableBoolean ShowEmpty, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change flagged after this point sets a fresh
        // bit and triggers another pass instead of being wiped when this pass ends.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.galvizo.level2.mncg.vm.MncgMyFansWatViewModel model = viewModel;
        // These defaults matter only when their block is skipped; each value is applied to a view
        // only under the same mask that computed it.
        int ThemeMapGetB6 = 0;
        int ThemeMapGetB2 = 0;
        int ThemeMapGetT8 = 0;
        int ThemeMapGetT3 = 0;
        int ThemeMapGetIcDefault = 0;
        java.lang.Integer ThemeMapB1 = null;
        int modelStatGet = 0;
        app.binding.DataProvider modelListAdapter = null;
        java.lang.String modelTitle = null;
        int modelWatchersHintVisibleViewVISIBLEViewGONE = 0;
        int modelEmptyVisibleViewVISIBLEViewGONE = 0;

        // Runs for a theme change (0x1) or a full rebind (0x20).
        if ((dirtyFlags & 0x21L) != 0) {

                //  read Theme.themeMap
                android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> ThemeMap = cn.galvizo.level2.util.Theme.themeMap;
                // Registering on each pass keeps slot 0 watching the static theme field, so later
                // theme changes reach onChangeThemeMap.
                updateRegistration(0, ThemeMap);

                java.util.HashMap<java.lang.String,java.lang.Integer> ThemeMapGet = null;
                if (ThemeMap != null) {
                    // read Theme.themeMap.get()
                    ThemeMapGet = ThemeMap.get();
                }

                java.lang.Integer ThemeMapB6 = null;
                java.lang.Integer ThemeMapB2 = null;
                java.lang.Integer ThemeMapT8 = null;
                java.lang.Integer ThemeMapT3 = null;
                java.lang.Integer ThemeMapIcDefault = null;
                // With a null map, every lookup stays null.
                if (ThemeMapGet != null) {
                    ThemeMapB6 = ThemeMapGet.get("B6");
                    ThemeMapB1 = ThemeMapGet.get("B1");
                    ThemeMapB2 = ThemeMapGet.get("B2");
                    ThemeMapT8 = ThemeMapGet.get("T8");
                    ThemeMapT3 = ThemeMapGet.get("T3");
                    ThemeMapIcDefault = ThemeMapGet.get("ic_default");
                }

                // safeUnbox turns a missing key's null into 0. For example, a map without "T3"
                // gives both text views colour 0 (transparent) instead of throwing.
                ThemeMapGetB6 = android.databinding.ViewDataBinding.safeUnbox(ThemeMapB6);
                ThemeMapGetB2 = android.databinding.ViewDataBinding.safeUnbox(ThemeMapB2);
                ThemeMapGetT8 = android.databinding.ViewDataBinding.safeUnbox(ThemeMapT8);
                ThemeMapGetT3 = android.databinding.ViewDataBinding.safeUnbox(ThemeMapT3);
                ThemeMapGetIcDefault = android.databinding.ViewDataBinding.safeUnbox(ThemeMapIcDefault);
        }
        // 0x3e is the union of 0x20, the model bit 0x10 and the three observable bits, so this
        // outer check skips the model reads only when the sole change is the theme.
        if ((dirtyFlags & 0x3eL) != 0) {


            // Example: loadingVisibility changes, setting 0x2. 0x2 & 0x32 is nonzero while 0x2 &
            // 0x30, 0x34, 0x38 and 0x21 are zero, so only this read and setStat run.
            if ((dirtyFlags & 0x32L) != 0) {

                    android.databinding.ObservableInt modelStat = null;
                    if (model != null) {
                        // read model.stat
                        modelStat = model.loadingVisibility;
                    }
                    updateRegistration(1, modelStat);


                    if (modelStat != null) {
                        // read model.stat.get()
                        modelStatGet = modelStat.get();
                    }
            }
            // The adapter and title are plain fields, not observables, so they refresh only on
            // setModel or invalidateAll; changing them on the model alone shows nothing.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (model != null) {
                        // read model.listAdapter
                        modelListAdapter = model.listAdapter;
                        // read model.title
                        modelTitle = model.title;
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    android.databinding.ObservableBoolean modelWatchersHintVisible = null;
                    if (model != null) {
                        // read model.watchersHintVisible
                        modelWatchersHintVisible = model.watchersHintVisible;
                    }
                    updateRegistration(2, modelWatchersHintVisible);


                    boolean modelWatchersHintVisibleGet = false;
                    if (modelWatchersHintVisible != null) {
                        // read model.watchersHintVisible.get()
                        modelWatchersHintVisibleGet = modelWatchersHintVisible.get();
                    }
                if((dirtyFlags & 0x34L) != 0) {
                    if(modelWatchersHintVisibleGet) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }


                    // read model.watchersHintVisible.get() ? View.VISIBLE : View.GONE
                    modelWatchersHintVisibleViewVISIBLEViewGONE = ((modelWatchersHintVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Example: emptyVisible becomes true, setting 0x8. Only this block's guard and the one
            // before emptyLayout match, so the empty layout turns VISIBLE and nothing else is
            // touched.
            if ((dirtyFlags & 0x38L) != 0) {

                    android.databinding.ObservableBoolean modelEmptyVisible = null;
                    if (model != null) {
                        // read model.emptyVisible
                        modelEmptyVisible = model.emptyVisible;
                    }
                    updateRegistration(3, modelEmptyVisible);


                    boolean modelEmptyVisibleGet = false;
                    if (modelEmptyVisible != null) {
                        // read model.emptyVisible.get()
                        modelEmptyVisibleGet = modelEmptyVisible.get();
                    }
                if((dirtyFlags & 0x38L) != 0) {
                    if(modelEmptyVisibleGet) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }


                    // read model.emptyVisible.get() ? View.VISIBLE : View.GONE
                    modelEmptyVisibleViewVISIBLEViewGONE = ((modelEmptyVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // All reads finish before any view is written, so every view in one pass reflects the same
        // flag snapshot.
        if ((dirtyFlags & 0x30L) != 0) {

                app.binding.BindingAdapters.bindAdapterProvider(this.listView, modelListAdapter);
                this.titleBar.setTitle(modelTitle);
        }
        if ((dirtyFlags & 0x32L) != 0) {

                this.listView.setStat(modelStatGet);
        }
        if ((dirtyFlags & 0x21L) != 0) {

                // Each colour comes from its own key in the theme map: B2 for the root, B6 and T8
                // for the title bar, T3 for both texts, and ic_default for the empty icon.
                this.mboundView0.setBackgroundColor(ThemeMapGetB2);
                app.binding.BindingAdapters.setImageRes(this.emptyIcon, ThemeMapGetIcDefault);
                this.emptyText.setTextColor(ThemeMapGetT3);
                this.titleBar.setBackgroundColor(ThemeMapGetB6);
                this.titleBar.setTextColor(ThemeMapGetT8);
                this.footerText.setTextColor(ThemeMapGetT3);
                // ThemeMapB1 is passed boxed, not unboxed, so a missing "B1" key reaches
                // setDrawables as null rather than 0; every other argument is a constant.
                cn.galvizo.widget.nodrawables.Drawables.setDrawables(this.footerText, 0, ThemeMapB1, 0, 0.0F, 0, 0.0F, 0.0F, 4.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                        0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                        null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                        0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                        null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                        0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                        null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                        0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                        null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                        0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                        null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                        0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                        null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                        0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, 0);
        }
        if ((dirtyFlags & 0x38L) != 0) {

                this.emptyLayout.setVisibility(modelEmptyVisibleViewVISIBLEViewGONE);
        }
        // Only 0x20 matches here, and only invalidateAll sets it, so this runs on the first pass
        // and on full invalidations, never on model or theme changes alone.
        if ((dirtyFlags & 0x20L) != 0) {

                this.titleBar.setTranslucentStatusEnable(true);
        }
        if ((dirtyFlags & 0x34L) != 0) {

                // The footer follows watchersHintVisible and is GONE whenever the model or its
                // flag is null.
                this.footerText.setVisibility(modelWatchersHintVisibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: Theme.themeMap
        0x2L: model.stat
        0x4L: model.watchersHintVisible
        0x8L: model.emptyVisible
        0x10L: model
        0x20L: all bindings
        0x40L / 0x80L: model.emptyVisible.get() false / true
        0x100L / 0x200L: model.watchersHintVisible.get() false / true
      flag mapping end*/
}
