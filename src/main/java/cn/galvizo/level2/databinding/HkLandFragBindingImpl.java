/*
 * Binds a screen's pull-to-refresh layout, app bar, title, icon, navigation list, scroll head and
 * horizontal-scroll recycler to an HKLandVM and to the global theme color and scale observables.
 * setLandVM and the observable callbacks only set dirty bits: one per source, 0x100 for the view
 * model itself and 0x200 for a full rebind. executeBindings then reads each group whose mask
 * matches, re-registers listeners on the observables it found and pushes the values into the
 * views. Replacing the view model reruns every block that reads from it, while one observable
 * change reruns only its own block.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.HScrollHead;
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter;
import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.CoorScrollView;
import cn.galvizo.level2.main.marketnew.vmland.HKLandVM;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

import java.util.ArrayList;
import java.util.HashMap;

public class HkLandFragBindingImpl extends HkLandBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public HkLandFragBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns ten bound views found by their tags, with slot 0 being the refresh
        // layout at the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private HkLandFragBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable slots, matching local ids 0 to 7 in onFieldChange.
        super(bindingComponent, root, 8
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[6]
            , (PullRefreshConstraintLayout) bindings[0]
            , (PullRefreshLoadView) bindings[1]
            , (AppBarLayout) bindings[5]
            , (CoorScrollView) bindings[4]
            , (HScrollHead) bindings[7]
            , (RecyclerView) bindings[3]
            , (HScrollRecyclerView) bindings[8]
            , (TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find each view. setRootTag then marks the root
        // so the binding can be found from it.
        this.icon.setTag(null);
        this.container.setTag(null);
        this.refreshLayout.setTag(null);
        this.loadView.setTag(null);
        this.appBarLayout.setTag(null);
        this.scrollView.setTag(null);
        this.headView.setTag(null);
        this.recyclerView.setTag(null);
        this.hScrollRecycler.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the only bit no source sets, and every mask in executeBindings contains
                // it. After this call all blocks run, including setLeftInterrupt, which runs on
                // nothing else.
                mDirtyFlags = 0x200L;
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
        // 55 is the id of the view model variable
        if (55 == variableId) {
            setLandVM((HKLandVM) variable);
        }
        else {
            // Any other variable id reports false and changes nothing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLandVM(@Nullable HKLandVM LandVM) {
        // The field is assigned before the bit is set, so the pass triggered by this bit reads the
        // new view model.
        this.landVM = LandVM;
        synchronized(this) {
            // 0x100 is in every mask that reads landVM (0x300, 0x34e, 0x310 and 0x380). A new view
            // model therefore refreshes the nav adapter, header lists, adapter and state, but not
            // the theme colors or scale.
            mDirtyFlags |= 0x100L;
        }
        // Tells listeners of this binding that variable 55 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls: 0 scale, 1 to 3 and 6 the four header lists,
        // 4 the adapter, 5 the colors and 7 the state. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 1 :
                return onChangeLandVMLeftItems((android.databinding.ObservableField<ArrayList<CellSpec>>) object, fieldId);
            case 2 :
                return onChangeLandVMCenterItems((android.databinding.ObservableField<ArrayList<CellSpec>>) object, fieldId);
            case 3 :
                return onChangeLandVMRightItems((android.databinding.ObservableField<ArrayList<CellSpec>>) object, fieldId);
            case 4 :
                return onChangeLandVMAdapter((android.databinding.ObservableField<GoodRecyclerAdapter>) object, fieldId);
            case 5 :
                return onChangeThemeColors((android.databinding.ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 6 :
                return onChangeLandVMTopItems((android.databinding.ObservableField<ArrayList<CellSpec>>) object, fieldId);
            case 7 :
                return onChangeLandVMStatus((ObservableIntX) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        // Only fieldId 0, the whole value changing, sets the bit. Every callback below follows the
        // same rule, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLandVMLeftItems(android.databinding.ObservableField<ArrayList<CellSpec>> LandVMLeftItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLandVMCenterItems(android.databinding.ObservableField<ArrayList<CellSpec>> LandVMCenterItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLandVMRightItems(android.databinding.ObservableField<ArrayList<CellSpec>> LandVMRightItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLandVMAdapter(android.databinding.ObservableField<GoodRecyclerAdapter> LandVMAdapter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThemeColors(android.databinding.ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLandVMTopItems(android.databinding.ObservableField<ArrayList<CellSpec>> LandVMTopItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLandVMStatus(ObservableIntX LandVMStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once, so every block in this pass uses the same instance even if
        // setLandVM runs meanwhile.
        HKLandVM landVM = this.landVM;
        android.databinding.ObservableField<HashMap<String, Integer>> ThemeColors = null;
        HashMap<String, Integer> ThemeColorsGet = null;
        float UiScaleGet = 0;
        int LandVMStatusGet = 0;
        android.databinding.ObservableField<ArrayList<CellSpec>> LandVMRightItems = null;
        android.databinding.ObservableField<ArrayList<CellSpec>> LandVMCenterItems = null;
        android.databinding.ObservableField<ArrayList<CellSpec>> LandVMTopItems = null;
        android.databinding.ObservableField<GoodRecyclerAdapter> LandVMAdapter = null;
        android.databinding.ObservableField<ArrayList<CellSpec>> LandVMLeftItems = null;
        ObservableFloat UiScale = null;
        float UiScaleGetAndroidDimenTableViewHeadHeight = 0;
        float UiScaleGetAndroidDimenS6 = 0;
        float UiScaleGetAndroidDimenPx80 = 0;
        float UiScaleGetAndroidDimenPx200 = 0;
        ArrayList<CellSpec> LandVMTopItemsGet = null;
        GoodRecyclerAdapter LandVMAdapterGet = null;
        ArrayList<CellSpec> LandVMLeftItemsGet = null;
        DataProvider LandVMNavAdapter = null;
        ObservableInt LandVMStatus = null;
        ArrayList<CellSpec> LandVMRightItemsGet = null;
        ArrayList<CellSpec> LandVMCenterItemsGet = null;
        Integer ThemeColorsGetB4 = null;
        Integer ThemeColorsGetB2 = null;
        Integer ThemeColorsGetB16 = null;
        Integer ThemeColorsGetB7 = null;
        Integer ThemeColorsGetStyle = null;
        Integer ThemeColorsGetProtrait = null;
        Integer ThemeColorsGetT3 = null;
        int ThemeColorB4 = 0;
        int ThemeColorB2 = 0;
        int ThemeColorB16 = 0;
        int ThemeColorB7 = 0;
        int ThemeStyle = 0;
        int ThemeImageProtrait = 0;
        int ThemeColorT3 = 0;

        // 0x300 is landVM or a full rebind. The nav adapter is a plain value with no listener, so
        // it is re-read only when the view model is replaced or everything is invalidated.
        if ((dirtyFlags & 0x300L) != 0) {
                if (landVM != null) {
                    // read landVM.navAdapter
                    LandVMNavAdapter = landVM.getNavAdapter();
                }
        }
        // 0x34e joins the four list bits (0x2, 0x4, 0x8 and 0x40) with 0x100 and 0x200. A change
        // to any one list re-reads all four, because they reach the scroll view in one call.
        if ((dirtyFlags & 0x34eL) != 0) {
                if (landVM != null) {
                    // read landVM.leftItems
                    LandVMLeftItems = landVM.getNameHeaders();
                    // read landVM.centerItems
                    LandVMCenterItems = landVM.getFieldHeaders();
                    // read landVM.rightItems
                    LandVMRightItems = landVM.getPinnedRow();
                    // read landVM.topItems
                    LandVMTopItems = landVM.getDataCells();
                }
                // Registration also runs when landVM is null, so each slot follows the current
                // view model. A null observable clears the slot's old listener, and an earlier
                // view model's lists stop triggering rebinds.
                updateRegistration(1, LandVMLeftItems);
                updateRegistration(2, LandVMCenterItems);
                updateRegistration(3, LandVMRightItems);
                updateRegistration(6, LandVMTopItems);

                    // read landVM.leftItems.get()
                    LandVMLeftItemsGet = null;
                    if (LandVMLeftItems != null) {
                        LandVMLeftItemsGet = LandVMLeftItems.get();
                    }
                    // read landVM.centerItems.get()
                    LandVMCenterItemsGet = null;
                    if (LandVMCenterItems != null) {
                        LandVMCenterItemsGet = LandVMCenterItems.get();
                    }
                    // read landVM.rightItems.get()
                    LandVMRightItemsGet = null;
                    if (LandVMRightItems != null) {
                        LandVMRightItemsGet = LandVMRightItems.get();
                    }
                    // read landVM.topItems.get()
                    LandVMTopItemsGet = null;
                    if (LandVMTopItems != null) {
                        LandVMTopItemsGet = LandVMTopItems.get();
                    }
        }
        // 0x310 is the adapter bit 0x10 with 0x100 and 0x200. A null view model or a null
        // observable leaves the adapter null.
        if ((dirtyFlags & 0x310L) != 0) {

                if (landVM != null) {
                    // read landVM.adapter
                    LandVMAdapter = landVM.getAdapter();
                }
                updateRegistration(4, LandVMAdapter);

                    // read landVM.adapter.get()
                    LandVMAdapterGet = null;
                    if (LandVMAdapter != null) {
                        LandVMAdapterGet = LandVMAdapter.get();
                    }
        }
        // 0x380 is the state bit 0x80 with 0x100 and 0x200. Without a state observable, the value
        // passed to refreshLayout stays 0.
        if ((dirtyFlags & 0x380L) != 0) {

                if (landVM != null) {
                    // read landVM.stateFlags
                    LandVMStatus = landVM.getStateFlags();
                }
                updateRegistration(7, LandVMStatus);

                if (LandVMStatus != null) {
                    // read landVM.stateFlags.get()
                    LandVMStatusGet = LandVMStatus.get();
                }
        }

        // 0x220 is the colors bit 0x20 or a full rebind. It does not depend on landVM.
        if ((dirtyFlags & 0x220L) != 0) {

                    // read Theme.colors
                    ThemeColors = Theme.colors;
                updateRegistration(5, ThemeColors);

                    if (ThemeColors != null) {
                        // read Theme.colors.get()
                        ThemeColorsGet = ThemeColors.get();
                    }

                    // The map holds more than colors: "style" feeds the load view's style and
                    // "ic_protrait" the icon's image resource.
                    if (ThemeColorsGet != null) {
                        ThemeColorsGetB4 = ThemeColorsGet.get("B4");
                        ThemeColorsGetB2 = ThemeColorsGet.get("B2");
                        ThemeColorsGetB16 = ThemeColorsGet.get("B16");
                        ThemeColorsGetB7 = ThemeColorsGet.get("B7");
                        ThemeColorsGetStyle = ThemeColorsGet.get("style");
                        ThemeColorsGetProtrait = ThemeColorsGet.get("ic_protrait");
                        ThemeColorsGetT3 = ThemeColorsGet.get("T3");
                    }

                    // safeUnbox turns each missing entry into 0. For example, a map without "B7"
                    // gives the recycler view and the title a background of 0.
                    ThemeColorB4 = ViewDataBinding.safeUnbox(ThemeColorsGetB4);
                    ThemeColorB2 = ViewDataBinding.safeUnbox(ThemeColorsGetB2);
                    ThemeColorB16 = ViewDataBinding.safeUnbox(ThemeColorsGetB16);
                    ThemeColorB7 = ViewDataBinding.safeUnbox(ThemeColorsGetB7);
                    ThemeStyle = ViewDataBinding.safeUnbox(ThemeColorsGetStyle);
                    ThemeImageProtrait = ViewDataBinding.safeUnbox(ThemeColorsGetProtrait);
                    ThemeColorT3 = ViewDataBinding.safeUnbox(ThemeColorsGetT3);
        }
        // 0x201 is the scale bit 0x1 or a full rebind. A null scale leaves the factor at 0 and
        // every size at 0, while scale 2 turns a 40 px dimension into 80 px.
        if ((dirtyFlags & 0x201L) != 0) {

                    // read Theme.UI_SCALE
                    UiScale = Theme.UI_SCALE;
                updateRegistration(0, UiScale);

                    if (UiScale != null) {
                        // read Theme.UI_SCALE.get()
                        UiScaleGet = UiScale.get();
                    }

                    // read titleText's table_view_head_height dimension * UiScale.get()
                    UiScaleGetAndroidDimenTableViewHeadHeight = this.titleText.getResources().getDimension(R.dimen.table_view_head_height) * UiScaleGet;
                    // read titleText's px200 dimension * UiScale.get()
                    UiScaleGetAndroidDimenPx200 = this.titleText.getResources().getDimension(R.dimen.px200) * UiScaleGet;
                    // read titleText's S6 dimension * UiScale.get()
                    UiScaleGetAndroidDimenS6 = this.titleText.getResources().getDimension(R.dimen.S6) * UiScaleGet;
                    // read UiScale.get() * icon's px80 dimension
                    UiScaleGetAndroidDimenPx80 = UiScaleGet * this.icon.getResources().getDimension(R.dimen.px80);
        }

        // The views are written under the same masks as the reads above, so only the values
        // refreshed in this pass are pushed.
        if ((dirtyFlags & 0x220L) != 0) {
            BindingAdapters.setImageRes(this.icon, ThemeImageProtrait);
            this.container.setBackgroundColor(ThemeColorB4);
            this.refreshLayout.setBackgroundColor(ThemeColorB16);
            this.loadView.setBackgroundColor(ThemeColorB2);
            this.loadView.setStyle(ThemeStyle);
            this.appBarLayout.setBackgroundColor(ThemeColorB4);
            this.headView.setBackgroundColor(ThemeColorB4);
            this.recyclerView.setBackgroundColor(ThemeColorB7);
            this.titleText.setBackgroundColor(ThemeColorB7);
            this.titleText.setTextColor(ThemeColorT3);
        }
        // The icon is kept square. The title gets a scaled width from px200 and a scaled height
        // from table_view_head_height.
        if ((dirtyFlags & 0x201L) != 0) {
            DataBindingAdapters.setScaleSize(this.icon, UiScaleGetAndroidDimenPx80, UiScaleGetAndroidDimenPx80);
            DataBindingAdapters.setTextSizePx(this.titleText, UiScaleGetAndroidDimenS6);
            DataBindingAdapters.setScaleSize(this.titleText, UiScaleGetAndroidDimenPx200, UiScaleGetAndroidDimenTableViewHeadHeight);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // The state integer is passed straight through, and the refresh layout interprets it.
            this.refreshLayout.setStat(LandVMStatusGet);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // This runs with bit 0x200 alone, so it is applied on the first bind and after
            // invalidateAll, never on later single changes.
            this.scrollView.setLeftInterrupt(true);
        }
        if ((dirtyFlags & 0x34eL) != 0) {
            // The head's name and field headers, then the rows' pinned and scrolling cells.
            BindingAdapters.bindHeadSpecs(this.scrollView, LandVMLeftItemsGet, LandVMCenterItemsGet, LandVMRightItemsGet, LandVMTopItemsGet);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // This rebinds only when the view model is replaced or everything is invalidated,
            // since navAdapter has no listener.
            BindingAdapters.bindRecyclerProvider(this.recyclerView, LandVMNavAdapter);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // The adapter is swapped whenever its observable changes or a new view model arrives,
            // and a null value is passed on as it is.
            this.hScrollRecycler.setAdapter(LandVMAdapterGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Theme.UI_SCALE
        flag 1 (0x2L): landVM.leftItems
        flag 2 (0x4L): landVM.centerItems
        flag 3 (0x8L): landVM.rightItems
        flag 4 (0x10L): landVM.adapter
        flag 5 (0x20L): Theme.colors
        flag 6 (0x40L): landVM.topItems
        flag 7 (0x80L): landVM.stateFlags
        flag 8 (0x100L): landVM
        flag 9 (0x200L): null
    flag mapping end*/
}
