package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.galvizo.pf.R;

/**
 * Binds BkRankViewModel to a rank screen: four header lists, the horizontal list adapter, nav
 * adapter, title and loading state, plus theme colors. Bits 0x1 to 0x80 track single sources, and
 * 0x100 forces a full rebind.
 */
public class ActivityBkrankBindingImpl extends BkRankBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.atyRankLinTop, 9);
        sViewsWithIds.put(R.id.atyRankImgleft, 10);
        sViewsWithIds.put(R.id.atyRankImgright, 11);
        // Views at indices 9 to 12 are located by id, not tag, so the constructor leaves their
        // tags alone.
        sViewsWithIds.put(R.id.bkRootLand, 12);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    public ActivityBkrankBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots cover indices 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityBkrankBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 observed local fields, ids 0 to 6. Each has one case in onFieldChange and one
        // updateRegistration call.
        super(bindingComponent, root, 7
            , (cn.galvizo.hvscroll.scroll.CoorScrollView) bindings[3]
            , (android.support.design.widget.AppBarLayout) bindings[4]
            , (cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView) bindings[8]
            , (cn.galvizo.level2.main.marketnew.views.PlusHScrollHead) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.GridView) bindings[2]
            , (cn.galvizo.widget.pullrefresh.PullRefreshLoadView) bindings[7]
            , (cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout) bindings[6]
            , (cn.galvizo.level2.widget.TitleBar) bindings[1]
            );
        this.scrollView.setTag(null);
        this.appBar.setTag(null);
        this.hScrollList.setTag(null);
        this.headView.setTag(null);
        this.gridView.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadView.setTag(null);
        this.refreshLayout.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x100, so this bit alone rebinds
                // every view.
                mDirtyFlags = 0x100L;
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
        boolean variableSet = true;
            if (52 == variableId) {
                setViewModel((cn.galvizo.level2.main.marketnew.activityvm.BkRankViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThirdList((android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>>) object, fieldId);
            case 1 :
                return onChangeSecondList((android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>>) object, fieldId);
            case 2 :
                return onChangeFirstList((android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>>) object, fieldId);
            case 3 :
                return onChangeThemeColors((android.databinding.ObservableField<java.util.HashMap<String, Integer>>) object, fieldId);
            case 4 :
                // The object registered under id 4 is viewModel.loadingState. It must be an
                // ObservableIntX at runtime or this cast throws ClassCastException.
                return onChangeStatValue((cn.galvizo.level2.util.ObservableIntX) object, fieldId);
            case 5 :
                return onChangeAdapter((android.databinding.ObservableField<cn.galvizo.level2.main.marketnew.adapter.PlusCellAdapter>) object, fieldId);
            case 6 :
                return onChangeRankList((android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThirdList(android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> ThirdList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondList(android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> SecondList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstList(android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> FirstList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThemeColors(android.databinding.ObservableField<java.util.HashMap<String, Integer>> ThemeColors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatValue(cn.galvizo.level2.util.ObservableIntX StatValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdapter(android.databinding.ObservableField<cn.galvizo.level2.main.marketnew.adapter.PlusCellAdapter> Adapter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRankList(android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> RankList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable cn.galvizo.level2.main.marketnew.activityvm.BkRankViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x80 is part of masks 0x1c7, 0x180, 0x190 and 0x1a0 but not 0x108. A new view model
            // therefore re-reads every view-model value while theme colors are left as they are.
            mDirtyFlags |= 0x80L;
        }
        // 52 must match the id handled in setVariable.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copied and cleared together under the lock, so changes arriving mid-bind set new
            // bits for the next pass.
            mDirtyFlags = 0;
        }
        int statValue = 0;
        cn.galvizo.level2.main.marketnew.activityvm.BkRankViewModel viewModel = this.viewModel;
        java.util.ArrayList<cn.galvizo.hvscroll.CellSpec> viewModelThirdListGet = null;
        java.util.ArrayList<cn.galvizo.hvscroll.CellSpec> viewModelSecondListGet = null;
        java.util.ArrayList<cn.galvizo.hvscroll.CellSpec> viewModelFirstListGet = null;
        java.util.ArrayList<cn.galvizo.hvscroll.CellSpec> viewModelRankListGet = null;
        android.databinding.ObservableField<cn.galvizo.level2.main.marketnew.adapter.PlusCellAdapter> viewModelAdapter = null;
        cn.galvizo.level2.main.marketnew.adapter.PlusCellAdapter viewModelAdapterGet = null;
        android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> viewModelThirdList = null;
        android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> viewModelSecondList = null;
        android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> viewModelFirstList = null;
        android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> viewModelRankList = null;
        java.lang.String viewModelTitle = null;
        android.databinding.ObservableInt viewModelStatValue = null;
        app.binding.DataProvider viewModelNavAdapter = null;
        android.databinding.ObservableField<java.util.HashMap<String, Integer>> themeColors = null;
        java.util.HashMap<String, Integer> themeColorsGet = null;
        int themeColorsGetB6 = 0;
        int themeColorsGetB4 = 0;
        int themeColorsGetB2 = 0;
        int themeColorsGetB16 = 0;
        int themeColorsGetT8 = 0;
        int themeColorsGetB3 = 0;
        int themeColorsGetStyle = 0;

        // 0x1f7 is every bit except ThemeColors (0x8). A theme-only change skips all view-model
        // reads.
        if ((dirtyFlags & 0x1f7L) != 0) {


            // 0x1c7 covers the four lists (0x1, 0x2, 0x4, 0x40) plus viewModel and full rebind. A
            // change to one list re-reads all four because bindingHead takes them together. For
            // example, firstList alone sets 0x4, and 0x4 & 0x1c7 is nonzero.
            if ((dirtyFlags & 0x1c7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.thirdList
                        viewModelThirdList = viewModel.bodyItems;
                        // read viewModel.secondList
                        viewModelSecondList = viewModel.topHeaderItems;
                        // read viewModel.firstList
                        viewModelFirstList = viewModel.fieldHeaderItems;
                        // read viewModel.rankList
                        viewModelRankList = viewModel.nameHeaderItems;
                    }
                // Called even when the view model is null, so registrations always follow the
                // current view model's lists.
                updateRegistration(0, viewModelThirdList);
                updateRegistration(1, viewModelSecondList);
                updateRegistration(2, viewModelFirstList);
                updateRegistration(6, viewModelRankList);

                    if (viewModelThirdList != null) {
                        // read viewModel.thirdList.get()
                        viewModelThirdListGet = viewModelThirdList.get();
                    }
                    if (viewModelSecondList != null) {
                        // read viewModel.secondList.get()
                        viewModelSecondListGet = viewModelSecondList.get();
                    }
                    if (viewModelFirstList != null) {
                        // read viewModel.firstList.get()
                        viewModelFirstListGet = viewModelFirstList.get();
                    }
                    if (viewModelRankList != null) {
                        // read viewModel.rankList.get()
                        viewModelRankListGet = viewModelRankList.get();
                    }
            }
            // title and navAdapter are plain fields, not observables. They refresh only when the
            // view model is replaced (0x80) or on a full rebind.
            if ((dirtyFlags & 0x180L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                        // read viewModel.navAdapter
                        viewModelNavAdapter = viewModel.navAdapter;
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingState
                        viewModelStatValue = viewModel.loadingState;
                    }
                // With no view model or loading state, statValue stays 0 and setStat(0) is
                // applied.
                updateRegistration(4, viewModelStatValue);

                    if (viewModelStatValue != null) {
                        // read viewModel.loadingState.get()
                        statValue = viewModelStatValue.get();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.mainItems;
                    }
                updateRegistration(5, viewModelAdapter);

                    if (viewModelAdapter != null) {
                        // read viewModel.adapter.get()
                        viewModelAdapterGet = viewModelAdapter.get();
                    }
            }
        }
        // 0x108 is a ThemeColors change or a full rebind. Missing keys unbox to 0: for "style"
        // that passes 0 to setStyle, and for the rest it gives a transparent color.
        if ((dirtyFlags & 0x108L) != 0) {



                // read ThemeColors
                themeColors = cn.galvizo.level2.util.Theme.themeColors;
            updateRegistration(3, themeColors);


                if (themeColors != null) {
                    themeColorsGet = themeColors.get();
                }
                if (themeColorsGet != null) {
                    // read ThemeColors.get("B6")
                    themeColorsGetB6 = safeUnbox(themeColorsGet.get("B6"));
                    // read ThemeColors.get("B4")
                    themeColorsGetB4 = safeUnbox(themeColorsGet.get("B4"));
                    // read ThemeColors.get("B2")
                    themeColorsGetB2 = safeUnbox(themeColorsGet.get("B2"));
                    // read ThemeColors.get("B16")
                    themeColorsGetB16 = safeUnbox(themeColorsGet.get("B16"));
                    // read ThemeColors.get("T8")
                    themeColorsGetT8 = safeUnbox(themeColorsGet.get("T8"));
                    // read ThemeColors.get("B3")
                    themeColorsGetB3 = safeUnbox(themeColorsGet.get("B3"));
                    // read ThemeColors.get("style")
                    themeColorsGetStyle = safeUnbox(themeColorsGet.get("style"));
                }
        }
        if ((dirtyFlags & 0x1c7L) != 0) {

                // Any of the four lists may be null when the view model or its field is absent.
                app.binding.BindingAdapters.bindHeadSpecs(this.scrollView, viewModelRankListGet, viewModelFirstListGet, viewModelSecondListGet, viewModelThirdListGet);
        }
        if ((dirtyFlags & 0x108L) != 0) {

                this.appBar.setBackgroundColor(themeColorsGetB4);
                this.headView.setBackgroundColor(themeColorsGetB4);
                this.gridView.setBackgroundColor(themeColorsGetB3);
                this.rootLayout.setBackgroundColor(themeColorsGetB16);
                this.loadView.setStyle(themeColorsGetStyle);
                this.loadView.setBackgroundColor(themeColorsGetB2);
                this.titleBar.setBackgroundColor(themeColorsGetB6);
                this.titleBar.setTextColor(themeColorsGetT8);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

                // A missing view model or an empty adapter field sets a null adapter.
                this.hScrollList.setAdapter(viewModelAdapterGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {

                app.binding.BindingAdapters.setGridAdapter(this.gridView, viewModelNavAdapter);
                this.titleBar.setTitle(viewModelTitle);
        }
        if ((dirtyFlags & 0x190L) != 0) {

                this.refreshLayout.setStat(statValue);
        }
        if ((dirtyFlags & 0x100L) != 0) {

                // A constant, applied only on a full rebind.
                this.titleBar.setTranslucentStatusEnable(true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.thirdList
        flag 1 (0x2L): viewModel.secondList
        flag 2 (0x4L): viewModel.firstList
        flag 3 (0x8L): ThemeColors
        flag 4 (0x10L): viewModel.loadingState
        flag 5 (0x20L): viewModel.adapter
        flag 6 (0x40L): viewModel.rankList
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
