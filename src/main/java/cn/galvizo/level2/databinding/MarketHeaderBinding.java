/*
 * Binds a six-view market header layout to the shared theme observables and to an optional view
 * model whose four observable lists and adapter feed the views. Each observable source owns one
 * bit in a dirty mask: the change callbacks and setViewModel set bits and ask for a rebind, and
 * executeBindings later takes and clears the mask under the object lock, then refreshes only the
 * views whose bits are set. Bit 0x80 marks everything stale, so the first pass after construction
 * reads every source.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

/**
 * Holds the root LinearLayout on top of the five child views that the superclass keeps, and tracks
 * six observed fields numbered 0 to 5.
 */
public class MarketHeaderBinding extends cn.galvizo.level2.databinding.MarketHeadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * mapBindings walks the inflated tree and fills a six-slot array; the private constructor
     * depends on this slot order, with index 0 as the root.
     */
    public MarketHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MarketHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (android.support.design.widget.AppBarLayout) bindings[3]
            , (cn.galvizo.hvscroll.scroll.CoorScrollView) bindings[2]
            , (cn.galvizo.level2.main.marketnew.views.NegativeHScrollHead) bindings[4]
            , (cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView) bindings[5]
            , (View) bindings[1]
            );
        // Clearing each view's tag follows the mapping step and keeps the tags from being read
        // again as binding markers; setRootTag then ties this binding to the root view.
        this.appBar.setTag(null);
        this.scrollView.setTag(null);
        this.headView.setTag(null);
        this.recyclerView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so views are filled from the current sources before the first
        // frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing is enough here, because 0x80 is tested by every branch
            // in executeBindings.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including only the view model bit 0x40, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; an unknown slot returns false, so
        // no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeThemeMap((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
            case 1 :
                return onChangeRightList((android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>>) object, fieldId);
            case 2 :
                return onChangeScale((android.databinding.ObservableFloat) object, fieldId);
            case 3 :
                return onChangeLeftList((android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>>) object, fieldId);
            case 4 :
                return onChangeTopList((android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>>) object, fieldId);
            case 5 :
                return onChangeBottomList((android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeMap(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeMap, int fieldId) {
        // A fieldId of 0 means the whole observable value changed; other property ids are ignored
        // and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScale(android.databinding.ObservableFloat Scale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRightList(android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> RightList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopList(android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> TopList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomList(android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> BottomList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each list callback sets its own bit, but every list bit is inside the 0xfa mask, so any of
     * them refreshes all four lists together.
     */
    private boolean onChangeLeftList(android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> LeftList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 52 is accepted; a value that is not a BkRankTableManager throws
        // ClassCastException at the cast, and every other id returns false.
        if (52 == variableId) {
            setViewModel((cn.galvizo.level2.main.marketnew.vm.BkRankTableManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed: executeBindings then passes null lists and a null adapter to the views.
     */
    public void setViewModel(@Nullable cn.galvizo.level2.main.marketnew.vm.BkRankTableManager ViewModel) {
        this.mMarketViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 lies in both the 0xfa list mask and the 0xc0 adapter mask, so a new view
            // model refreshes the lists and the adapter.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask inside one lock lets changes that arrive while the
            // views are updated set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.HashMap<java.lang.String, java.lang.Integer> themeMapGet = null;
        float scaleInt100PxDimenPx200 = 0f;
        float scaleInt100 = 0f;
        java.util.ArrayList<cn.galvizo.hvscroll.CellSpec> leftListGet = null;
        java.util.ArrayList<cn.galvizo.hvscroll.CellSpec> topListGet = null;
        java.util.ArrayList<cn.galvizo.hvscroll.CellSpec> rightListGet = null;
        android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> topList = null;
        android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> rightList = null;
        android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> leftList = null;
        android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> bottomList = null;
        android.databinding.ObservableFloat scale = null;
        cn.galvizo.level2.main.marketnew.vm.BkRankTableManager viewModel = this.mMarketViewModel;
        java.util.ArrayList<cn.galvizo.hvscroll.CellSpec> bottomListGet = null;
        android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> themeMap = null;
        java.lang.Integer themeMapGetB4 = null;
        java.lang.Integer themeMapGetB16 = null;
        int themeMapGetB4Int = 0;
        cn.galvizo.level2.main.marketnew.adapter.NegativeCellAdapter viewModelAdapter = null;
        int themeMapGetB16Int = 0;

        // Runs when the theme map changed (0x1) or on a full refresh (0x80).
        if ((dirtyFlags & 0x81L) != 0) {


                    // read Theme.themeColors
                    themeMap = Theme.themeColors;
                    // Registering under slot 0 ties later changes of Theme.themeColors to
                    // onFieldChange case 0.
                    updateRegistration(0, themeMap);


                    if((dirtyFlags & 0x81L) != 0) {
                        // read Theme.themeColors.get()
                        themeMapGet = themeMap != null ? themeMap.get() : null;


                        // If the map is null, or lacks key B4 or B16, that colour stays null, and
                        // safeUnbox turns it into 0, a fully transparent colour.
                        if(themeMapGet != null) {
                            // read Theme.themeColors.get()["B4"]
                            themeMapGetB4 = themeMapGet.get("B4");
                            // read Theme.themeColors.get()["B16"]
                            themeMapGetB16 = themeMapGet.get("B16");
                        }
                    }


                    // read Theme.themeColors.get()["B4"].intValue()
                    themeMapGetB4Int = ViewDataBinding.safeUnbox(themeMapGetB4);
            // read Theme.themeColors.get()["B16"].intValue()
            themeMapGetB16Int = ViewDataBinding.safeUnbox(themeMapGetB16);
        }
        // Runs when UI_SCALE changed (0x4) or on a full refresh; a null UI_SCALE gives scale 0 and
        // so a width of 0.
        if ((dirtyFlags & 0x84L) != 0) {


                // read Theme.UI_SCALE
                scale = Theme.UI_SCALE;
                updateRegistration(2, scale);


                if((dirtyFlags & 0x84L) != 0) {
                    // read Theme.UI_SCALE.get()
                    scaleInt100 = scale != null ? scale.get() : 0f;
                }

                // read Theme.UI_SCALE.get() * Divider.getResources().getDimension(R.dimen.px200)
                scaleInt100PxDimenPx200 = scaleInt100 * divider.getResources().getDimension(R.dimen.px200);
        }
        // The 0xfa mask is 0x80, 0x40, 0x20, 0x10, 0x08 and 0x02, covering the full refresh, the
        // view model and every list bit.
        if ((dirtyFlags & 0xfaL) != 0) {


                // With no view model the four lists stay null, and passing null to
                // updateRegistration drops any listener left over from an earlier view model.
                if(viewModel != null) {
                    // read viewModel.contentData
                    topList = viewModel.contentData;
                    // read viewModel.fixedColumnData
                    rightList = viewModel.fixedColumnData;
                    // read viewModel.headerData
                    leftList = viewModel.headerData;
                    // read viewModel.columnHeaderData
                    bottomList = viewModel.columnHeaderData;
                }
                // The registration slots here are 1, 3, 4 and 5, so changes of these lists return
                // through onFieldChange under those ids.
                updateRegistration(1, topList);
                updateRegistration(3, rightList);
                updateRegistration(4, leftList);
                updateRegistration(5, bottomList);


                if((dirtyFlags & 0xfaL) != 0) {
                    // read topList.get()
                    topListGet = topList != null ? topList.get() : null;
                    // read rightList.get()
                    rightListGet = rightList != null ? rightList.get() : null;
                    // read leftList.get()
                    leftListGet = leftList != null ? leftList.get() : null;
                    // read bottomList.get()
                    bottomListGet = bottomList != null ? bottomList.get() : null;
                }
        }
        // The adapter is read only on a new view model or a full refresh, because no observable is
        // registered for it.
        if ((dirtyFlags & 0xc0L) != 0) {

                if(viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.adapter;
                }
        }

        if ((dirtyFlags & 0x81L) != 0) {

            // The app bar and head view share colour B4, while the scroll view takes B16.
            this.appBar.setBackgroundColor(themeMapGetB4Int);
            this.scrollView.setBackgroundColor(themeMapGetB16Int);
            this.headView.setBackgroundColor(themeMapGetB4Int);
        }
        if ((dirtyFlags & 0xfaL) != 0) {

            // All four lists go in one call, even when only one of them changed.
            BindingAdapters.bindHeadSpecs(this.scrollView, leftListGet, bottomListGet, rightListGet, topListGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // Setting the adapter again only when the view model changes avoids rebinding the
            // recycler view on every list update.
            this.recyclerView.setAdapter(viewModelAdapter);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            // Applies the scaled width computed above to the divider view.
            cn.galvizo.level2.util.DataBindingAdapters.setScaleWidth(this.divider, scaleInt100PxDimenPx200);
        }
    }
        // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;}
