package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.HScrollHead;
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter;
import cn.galvizo.hvscroll.recyclerview.TableRecyclerView;
import cn.galvizo.level2.main.home.vm.HomeLandVM;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import app.binding.BindingAdapters;
import app.binding.DataProvider;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Binds the home land layout: two tables, a list, a title and an arrow. Sizes follow
 * Theme.UI_SCALE and colors follow Theme.themeMap.
 */
public class HomeLandFragBindingImpl extends HomeLandBinding {

    /**
     * There are no includes and no id-only views, so all nine slots come from layout tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout landContainer;
    @NonNull
    private final ConstraintLayout holdContainer;

    public HomeLandFragBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 covers bindings[0] to [8], and every index is cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private HomeLandFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observables can be registered: UI scale, theme map and land state, local ids 0 to
        // 2.
        super(bindingComponent, root, 3
                , (TableRecyclerView) bindings[4]
                , (TableRecyclerView) bindings[7]
                , (ImageView) bindings[8]
                , (RecyclerView) bindings[2]
                , (HScrollHead) bindings[6]
                , (HScrollHead) bindings[3]
                , (TextView) bindings[1]
        );
        this.leftTable.setTag(null);
        this.rightTable.setTag(null);
        this.arrowView.setTag(null);
        this.landContainer = (ConstraintLayout) bindings[0];
        this.landContainer.setTag(null);
        this.holdContainer = (ConstraintLayout) bindings[5];
        this.holdContainer.setTag(null);
        this.listView.setTag(null);
        this.leftHead.setTag(null);
        this.rightHead.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-rebind bit and is in every mask, so the next pass sets everything.
            // The fixed head ids are set only under this bit.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The whole check runs under the lock because there is no child binding to consult.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 52 is the id of the homeLandVm variable. Other ids return false.
        if (52 == variableId) {
            setHomeLandVm((HomeLandVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHomeLandVm(@Nullable HomeLandVM HomeLandVm) {
        this.homeLandVm = HomeLandVm;
        synchronized (this) {
            // 0x8 selects the table contents and the land-state section.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration order in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 1:
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 2:
                return onChangeLandState((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        // Only fieldId 0 marks the binding dirty. Returning true requests a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLandState(ObservableInt LandState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing together under the lock means a change made during binding gets
            // its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeLandVM homeLandVm = this.homeLandVm;
        // If UI_SCALE is null the scale stays 0, which makes every size below 0.
        float uiScaleFloat = 0.0F;
        float titleHeight;
        float titleWidth;
        float titleTextSize;
        float arrowSize = 0.0F;
        // 0x11 is the UI scale bit 0x1 or the full rebind 0x10.
        if ((dirtyFlags & 0x11L) != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(0, uiScale);
            if (uiScale != null) {
                uiScaleFloat = uiScale.get();
            }
            // Every dimension is multiplied by the scale. For example, a 40px dimension at scale
            // 1.5 gives 60px.
            titleHeight = this.titleView.getResources().getDimension(R.dimen.table_view_head_height) * uiScaleFloat;
            titleWidth = this.titleView.getResources().getDimension(R.dimen.px200) * uiScaleFloat;
            titleTextSize = this.titleView.getResources().getDimension(R.dimen.S6) * uiScaleFloat;
            // One value is used for both arrow width and height, so the arrow stays square.
            arrowSize = uiScaleFloat * this.arrowView.getResources().getDimension(R.dimen.px80);
        } else {
            titleHeight = 0.0F;
            titleWidth = 0.0F;
            titleTextSize = 0.0F;
        }
        int arrowImage;
        int titleTextColor;
        int containerColor;
        int listColor;
        int headColor;
        // 0x12 is the theme bit 0x2 or the full rebind 0x10.
        if ((dirtyFlags & 0x12L) != 0) {
            ObservableField<HashMap<String, Integer>> themeMap = Theme.themeMap;
            updateRegistration(1, themeMap);
            HashMap<String, Integer> themeMapValue;
            if (themeMap != null) {
                themeMapValue = themeMap.get();
            } else {
                themeMapValue = null;
            }
            Integer themeMapValueB4Get;
            Integer themeMapValueB16Get;
            Integer themeMapValueB7Get;
            Integer themeMapValueIcProtraitGet;
            Integer themeMapValueT3Get;
            if (themeMapValue != null) {
                themeMapValueB4Get = themeMapValue.get("B4");
                themeMapValueB16Get = themeMapValue.get("B16");
                themeMapValueB7Get = themeMapValue.get("B7");
                themeMapValueIcProtraitGet = themeMapValue.get("ic_protrait");
                themeMapValueT3Get = themeMapValue.get("T3");
            } else {
                themeMapValueB4Get = null;
                themeMapValueB16Get = null;
                themeMapValueT3Get = null;
                themeMapValueB7Get = null;
                themeMapValueIcProtraitGet = null;
            }
            // A missing key becomes 0, which is a transparent color or no image resource.
            headColor = safeUnbox(themeMapValueB4Get);
            containerColor = safeUnbox(themeMapValueB16Get);
            listColor = safeUnbox(themeMapValueB7Get);
            arrowImage = safeUnbox(themeMapValueIcProtraitGet);
            titleTextColor = safeUnbox(themeMapValueT3Get);
        } else {
            headColor = 0;
            containerColor = 0;
            titleTextColor = 0;
            listColor = 0;
            arrowImage = 0;
        }
        // 0x1c is land state 0x4, the view model 0x8 and the full rebind 0x10.
        long landDirty = dirtyFlags & 0x1cL;
        int holdVisibility;
        java.util.List<CellSpec> holdHeadCells;
        java.util.List<CellSpec> landDataCells;
        java.util.List<CellSpec> landNameCells;
        java.util.List<CellSpec> landHeadCells;
        java.util.List<CellSpec> holdCornerCells;
        GoodRecyclerAdapter homeLandVmLandTableAdapter;
        java.util.List<CellSpec> landCornerCells;
        GoodRecyclerAdapter homeLandVmRightTableAdapter;
        java.util.List<CellSpec> holdNameCells;
        DataProvider homeLandVmRightTableDps;
        java.util.List<CellSpec> holdDataCells;
        if (landDirty != 0) {
            // Cells and adapters are fetched only when the model changed or on a full rebind
            // (0x18). They are applied under the same mask.
            if ((dirtyFlags & 0x18L) != 0 && homeLandVm != null) {
                holdHeadCells = homeLandVm.getPortraitFsCells();
                landDataCells = homeLandVm.getLandRowCells();
                holdDataCells = homeLandVm.getPortraitRowCells();
                landNameCells = homeLandVm.getLandNameRowCells();
                landHeadCells = homeLandVm.getLandFsCells();
                holdNameCells = homeLandVm.getPortraitNameCells();
                homeLandVmRightTableDps = homeLandVm.getGroupAdapter();
                holdCornerCells = homeLandVm.getPortraitHeaderCells();
                homeLandVmLandTableAdapter = homeLandVm.getGoodsAdapter();
                landCornerCells = homeLandVm.getLandNameCells();
                homeLandVmRightTableAdapter = homeLandVm.getHoldAdapter();
            } else {
                holdHeadCells = null;
                landDataCells = null;
                holdDataCells = null;
                landNameCells = null;
                landHeadCells = null;
                holdNameCells = null;
                homeLandVmRightTableDps = null;
                holdCornerCells = null;
                homeLandVmLandTableAdapter = null;
                landCornerCells = null;
                homeLandVmRightTableAdapter = null;
            }
            // Land state is read through the model and registered again each pass, so a swapped
            // model's state is followed.
            ObservableInt landState = homeLandVm != null ? homeLandVm.getTabMode() : null;
            updateRegistration(2, landState);
            int landStateInt = landState != null ? landState.get() : 0;
            boolean landStateIs1 = landStateInt == 1;
            if (landDirty != 0) {
                dirtyFlags |= landStateIs1 ? 0x40L : 0x20L;
            }
            // Only land state 1 shows the hold container. Any other value, including a null model,
            // hides it as GONE so it takes no space.
            holdVisibility = landStateIs1 ? View.VISIBLE : View.GONE;
        } else {
            landNameCells = null;
            homeLandVmLandTableAdapter = null;
            landCornerCells = null;
            holdDataCells = null;
            landDataCells = null;
            holdHeadCells = null;
            holdNameCells = null;
            holdCornerCells = null;
            homeLandVmRightTableDps = null;
            landHeadCells = null;
            // This 0 is never applied, because visibility is set only under 0x1c, the mask this
            // branch failed.
            holdVisibility = 0;
            homeLandVmRightTableAdapter = null;
        }

        // Adapters, table cells and the list data provider are replaced together.
        if ((dirtyFlags & 0x18L) != 0) {
            this.leftTable.setAdapter(homeLandVmLandTableAdapter);
            BindingAdapters.setTableCells(this.leftTable, landCornerCells, landHeadCells, landNameCells, landDataCells);
            this.rightTable.setAdapter(homeLandVmRightTableAdapter);
            BindingAdapters.setTableCells(this.rightTable, holdCornerCells, holdHeadCells, holdNameCells, holdDataCells);
            BindingAdapters.setDataProvider(this.listView, homeLandVmRightTableDps);
        }
        // The head ids are fixed, so a full rebind is the only time they are set.
        if ((dirtyFlags & 0x10L) != 0) {
            this.leftTable.setHeadId(R.id.scrollHeadLand);
            this.rightTable.setHeadId(R.id.scrollHeadHold);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            BindingAdapters.setImageRes(this.arrowView, arrowImage);
            this.landContainer.setBackgroundColor(containerColor);
            this.holdContainer.setBackgroundColor(containerColor);
            this.listView.setBackgroundColor(listColor);
            this.leftHead.setBackgroundColor(headColor);
            this.rightHead.setBackgroundColor(headColor);
            this.titleView.setBackgroundColor(listColor);
            this.titleView.setTextColor(titleTextColor);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Scale-driven sizes are applied only when the scale changed or on a full rebind.
            DataBindingAdapters.setSize(this.arrowView, arrowSize, arrowSize);
            DataBindingAdapters.setTextSize(this.titleView, titleTextSize);
            DataBindingAdapters.setSize(this.titleView, titleWidth, titleHeight);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.holdContainer.setVisibility(holdVisibility);
        }
    }

    // bits: 0x1 ui scale, 0x2 theme map, 0x4 land state, 0x8 view model, 0x10 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
