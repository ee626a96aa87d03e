/*
 * Binds a landscape table screen. A SicientistVmLand model and the shared Theme.UI_SCALE and
 * Theme.themeRes observables drive the colours, sizes, table data and list adapters of eight child
 * views plus the root. Each observable source owns one registration slot, 0 to 5, and one bit in
 * mDirtyFlags, while setSicientistVm sets 0x80 and invalidateAll sets 0x100. onFieldChange turns a
 * slot change into its bit. executeBindings snapshots and clears the flags under the lock, then
 * recomputes and applies only the groups whose mask matches.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.HScrollHead;
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter;
import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.CoorScrollView;
import cn.galvizo.level2.main.marketnew.vmland.SicientistVmLand;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SicientistLandBinding extends SicientistBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, mapBindings finds the views only through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds=null;

    @NonNull
    private final ConstraintLayout rootLayout;

    public SicientistLandBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are nine slots: slot 0 is the root ConstraintLayout and slots 1 to 8 are the child
        // views passed to the superclass constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SicientistLandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable registration slots, one for each case in
        // onFieldChange.
        super(bindingComponent, root, 6
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[5]
            , (AppBarLayout) bindings[4]
            , (CoorScrollView) bindings[3]
            , (HScrollHead) bindings[6]
            , (RecyclerView) bindings[2]
            , (HScrollRecyclerView) bindings[7]
            , (TextView) bindings[1]
            );
        // Each binding tag is cleared once mapBindings has read it, and setRootTag then ties this
        // binding to the root view.
        this.icon.setTag(null);
        this.container.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.appBar.setTag(null);
        this.coorScroll.setTag(null);
        this.headerView.setTag(null);
        this.list.setTag(null);
        this.hScrollList.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full invalidation has its own bit, 0x100, which every mask in executeBindings
                // includes. The first pass therefore applies every group, including the one-time
                // setLeftInterrupt call.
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
            // Id 1 selects the theme and id 55 the view model. Any other id returns false, so the
            // caller knows the variable does not belong to this binding.
            if (1 == variableId) {
                setTheme((Theme) variable);
            }
            else if (55 == variableId) {
                setSicientistVm((SicientistVmLand) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setSicientistVm(@Nullable SicientistVmLand sicientistVm) {
        this.mSicientistVm = sicientistVm;
        synchronized(this) {
            // Bit 0x80 makes the next pass re-read the four table fields and both adapters from
            // the new model.
            mDirtyFlags |= 0x80L;
        }
        // Listeners of property 55 are notified before the rebind is scheduled.
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    /**
     * This only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
     * does not read mTheme.
     */
    public void setTheme(@Nullable Theme theme) {
        this.mTheme = theme;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 is the UI scale, 1
        // to 3 and 5 are the model's table fields, and 4 is the theme colour map.
        switch (localFieldId) {
            case 0 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 1 :
                return onChangeScrollBodyData((ObservableField<ArrayList<CellSpec>>) object, fieldId);
            case 2 :
                return onChangeFixedHeaderData((ObservableField<ArrayList<CellSpec>>) object, fieldId);
            case 3 :
                return onChangeScrollHeaderData((ObservableField<ArrayList<CellSpec>>) object, fieldId);
            case 4 :
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 5 :
                return onChangeLeftColumnData((ObservableField<ArrayList<CellSpec>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks bit 0x1. Any other id returns false
        // and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScrollBodyData(ObservableField<ArrayList<CellSpec>> scrollBodyData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFixedHeaderData(ObservableField<ArrayList<CellSpec>> fixedHeaderData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScrollHeaderData(ObservableField<ArrayList<CellSpec>> scrollHeaderData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLeftColumnData(ObservableField<ArrayList<CellSpec>> leftColumnData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        ObservableFloat UiScale = null;
        float uiScaleGet = 0;
        float uiScaleTitleTextGetResourcesGetDimensionTableViewHeadHeight = 0;
        float uiScaleTitleTextGetResourcesGetDimensionPx200 = 0;
        float uiScaleTitleTextGetResourcesGetDimensionS6 = 0;
        float uiScaleIconGetResourcesGetDimensionPx80 = 0;
        ObservableField<ArrayList<CellSpec>> scrollBodyData = null;
        ObservableField<ArrayList<CellSpec>> fixedHeaderData = null;
        ObservableField<ArrayList<CellSpec>> scrollHeaderData = null;
        ObservableField<ArrayList<CellSpec>> leftColumnData = null;
        ArrayList<CellSpec> scrollBodyDataGet = null;
        ArrayList<CellSpec> fixedHeaderDataGet = null;
        ArrayList<CellSpec> scrollHeaderDataGet = null;
        ArrayList<CellSpec> leftColumnDataGet = null;
        GoodRecyclerAdapter goodsAdapter = null;
        SicientistVmLand.NavAdapter navAdapter = null;
        ObservableField<HashMap<String, Integer>> ThemeColors = null;
        HashMap<String, Integer> themeMap = null;
        Integer themeMapGetIdB4 = null;
        Integer themeMapGetIdB16 = null;
        Integer themeMapGetIdB7 = null;
        Integer themeMapGetIdIcProtrait = null;
        Integer themeMapGetIdT3 = null;
        int panelColor = 0;
        int thmCol = 0;
        int titleBackgroundColor = 0;
        int titleTextColor = 0;
        int iconRes = 0;

        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // then sets a fresh bit and schedules another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, after the snapshot, so every group in this pass uses the same
        // instance.
        SicientistVmLand sicientistVm = this.mSicientistVm;

        // Mask 0x101 means the UI scale changed or the binding was fully invalidated.
        if ((dirtyFlags & 0x101L) != 0) {

                UiScale = Theme.UI_SCALE;
                updateRegistration(0, UiScale);
                // Each dimension resource below is multiplied by the scale; for example, a 40 px
                // dimension at scale 1.5 gives 60 px. If Theme.UI_SCALE is null the scale stays 0,
                // and every size becomes 0.
                if (UiScale != null) {
                    // read UiScale.get()
                    uiScaleGet = UiScale.get();
                }
                // read titleText.getResources().getDimension(R.dimen.table_view_head_height) * UiScale.get()
                uiScaleTitleTextGetResourcesGetDimensionTableViewHeadHeight = titleText.getResources().getDimension(R.dimen.table_view_head_height) * uiScaleGet;
                // read titleText.getResources().getDimension(R.dimen.px200) * UiScale.get()
                uiScaleTitleTextGetResourcesGetDimensionPx200 = titleText.getResources().getDimension(R.dimen.px200) * uiScaleGet;
                // read titleText.getResources().getDimension(R.dimen.S6) * UiScale.get()
                uiScaleTitleTextGetResourcesGetDimensionS6 = titleText.getResources().getDimension(R.dimen.S6) * uiScaleGet;
                // read UiScale.get() * icon.getResources().getDimension(R.dimen.px80)
                uiScaleIconGetResourcesGetDimensionPx80 = uiScaleGet * icon.getResources().getDimension(R.dimen.px80);
        }
        // Mask 0x1ae covers the four table fields (0x2, 0x4, 0x8, 0x20), the model (0x80) and full
        // invalidation (0x100). The scale and theme bits are left out.
        if ((dirtyFlags & 0x1aeL) != 0) {

                if (sicientistVm != null) {
                    // read sicientistVm.getScrollBodyData()
                    scrollBodyData = sicientistVm.getScrollBodyData();
                    // read sicientistVm.getFixedHeaderData()
                    fixedHeaderData = sicientistVm.getFixedHeaderData();
                    // read sicientistVm.getScrollHeaderData()
                    scrollHeaderData = sicientistVm.getScrollHeaderData();
                    // read sicientistVm.getLeftColumnData()
                    leftColumnData = sicientistVm.getLeftColumnData();
                }
                // Registration runs even when the model is null. Passing null drops any listener
                // held from an earlier model, so its old fields stop triggering rebinds.
                updateRegistration(1, scrollBodyData);
                updateRegistration(2, fixedHeaderData);
                updateRegistration(3, scrollHeaderData);
                updateRegistration(5, leftColumnData);
                if (scrollBodyData != null) {
                    scrollBodyDataGet = scrollBodyData.get();
                }
                if (fixedHeaderData != null) {
                    fixedHeaderDataGet = fixedHeaderData.get();
                }
                if (scrollHeaderData != null) {
                    scrollHeaderDataGet = scrollHeaderData.get();
                }
                if (leftColumnData != null) {
                    leftColumnDataGet = leftColumnData.get();
                }
            // 0x180 lies inside 0x1ae, so this test only narrows the outer one. For example, a
            // change of just scrollBodyData (0x2) re-reads the lists but leaves both adapter
            // locals null, and the adapter step later also requires 0x180, so the adapters are not
            // touched.
            if ((dirtyFlags & 0x180L) != 0 && sicientistVm != null) {
                    // read sicientistVm.getGoodsAdapter()
                    goodsAdapter = sicientistVm.getGoodsAdapter();
                    // read sicientistVm.getNavAdapter()
                    navAdapter = sicientistVm.getNavAdapter();
            }
        }
        // Mask 0x110 means the theme colour map changed or the binding was fully invalidated.
        if ((dirtyFlags & 0x110L) != 0) {

                // read Theme.themeRes
                ThemeColors = Theme.themeRes;
                updateRegistration(4, ThemeColors);
                if (ThemeColors != null) {
                    themeMap = ThemeColors.get();
                }

                if (themeMap != null) {
                    // read themeMap.get("B4")
                    themeMapGetIdB4 = themeMap.get("B4");
                    // read themeMap.get("B16")
                    themeMapGetIdB16 = themeMap.get("B16");
                    // read themeMap.get("B7")
                    themeMapGetIdB7 = themeMap.get("B7");
                    // read themeMap.get("ic_protrait")
                    themeMapGetIdIcProtrait = themeMap.get("ic_protrait");
                    // read themeMap.get("T3")
                    themeMapGetIdT3 = themeMap.get("T3");
                }
                // A missing key or a null map unboxes to 0, which gives transparent colours and an
                // icon resource id of 0.
                panelColor = ViewDataBinding.safeUnbox(themeMapGetIdB4);
                thmCol = ViewDataBinding.safeUnbox(themeMapGetIdB16);
                titleBackgroundColor = ViewDataBinding.safeUnbox(themeMapGetIdB7);
                iconRes = ViewDataBinding.safeUnbox(themeMapGetIdIcProtrait);
                titleTextColor = ViewDataBinding.safeUnbox(themeMapGetIdT3);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            // B4 paints the container, app bar and header; B16 the root; B7 both the list and the
            // title background; T3 the title text.
            BindingAdapters.setImageRes(this.icon, iconRes);
            this.container.setBackgroundColor(panelColor);
            this.rootLayout.setBackgroundColor(thmCol);
            this.appBar.setBackgroundColor(panelColor);
            this.headerView.setBackgroundColor(panelColor);
            this.list.setBackgroundColor(titleBackgroundColor);
            this.titleText.setBackgroundColor(titleBackgroundColor);
            this.titleText.setTextColor(titleTextColor);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            // The icon is sized as a square from the scaled px80 value. The title gets a scaled
            // text size and a scaled width and height.
            DataBindingAdapters.setSize(this.icon, uiScaleIconGetResourcesGetDimensionPx80, uiScaleIconGetResourcesGetDimensionPx80);
            DataBindingAdapters.setTextSize(this.titleText, uiScaleTitleTextGetResourcesGetDimensionS6);
            DataBindingAdapters.setSize(this.titleText, uiScaleTitleTextGetResourcesGetDimensionPx200, uiScaleTitleTextGetResourcesGetDimensionTableViewHeadHeight);
        }
        // Only a full invalidation reaches this step, so the interrupt flag is set from the
        // constructor or invalidateAll and not on later field or model changes.
        if ((dirtyFlags & 0x100L) != 0) {

            this.coorScroll.setLeftInterrupt(true);
        }
        if ((dirtyFlags & 0x1aeL) != 0) {

            // Any of the four lists may be null when the model is null or a field holds no value.
            // They are always passed together, so a change to one list resends all four.
            BindingAdapters.bindHeadSpecs(this.coorScroll, fixedHeaderDataGet, scrollHeaderDataGet, leftColumnDataGet, scrollBodyDataGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // Both adapters are null when the model is null. They are set again only when the
            // model changes or a full invalidation is pending.
            BindingAdapters.setAdapter(this.list, navAdapter);
            this.hScrollList.setAdapter(goodsAdapter);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
