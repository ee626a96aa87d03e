package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.north_south_fund.HGTFundFlowViewPager;
import cn.galvizo.level2.north_south_fund.HGTFundViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.widget.EMTabLayout;
import cn.galvizo.widget.nodrawables.Drawables;

import java.util.HashMap;

/**
 * Binds the fund-flow screen: theme colors, UI scale, the view model's menuAdapter and its isNorth
 * flag, onto the tab strip, app bar, label and content frame.
 */
public class PageHgtFundBindingImpl extends HgtFundFlowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These views have ids but no bound expressions. Their slots 5 and 6 in the bindings array
        // must match the casts in the constructor.
        sViewsWithIds.put(R.id.flow_viewpager, 5);
        sViewsWithIds.put(R.id.page_switcher, 6);
    }

    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final CoordinatorLayout coordinator;
    @NonNull
    private final AppBarLayout appBar;
    @NonNull
    private final FrameLayout contentFrame;

    public PageHgtFundBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the bindings array size, covering slots 0 through 6 (root, app bar, frame, label,
        // tabs, flow pager, switcher).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PageHgtFundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed fields: colorMap is 0, uiScale is 1, flag is 2. The same ids are used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
                , (HGTFundFlowViewPager) bindings[5]
                , (EMTabLayout) bindings[4]
                , (ViewPager) bindings[6]
                , (TextView) bindings[3]
        );
        // Tags used to find the views while mapping are cleared once the fields hold the views.
        this.tabLayout.setTag(null);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.appBar = (AppBarLayout) bindings[1];
        this.appBar.setTag(null);
        this.contentFrame = (FrameLayout) bindings[2];
        this.contentFrame.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass applies every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Dirty bits are 0x1 color map, 0x2 UI scale, 0x4 isNorth flag, 0x8 view model and
            // 0x10 all. Every block mask (0x11, 0x12, 0x18, 0x1c) contains 0x10, so this bit alone
            // runs every block.
            mDirtyFlags = 0x10L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Unknown slots return false and
        // cause no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeColorMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 2:
                return onChangeFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColorMap(ObservableField<HashMap<String, Integer>> ColorMap, int fieldId) {
        // Only fieldId 0, a change of the whole observable value, marks the map dirty. Any other
        // id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlag(ObservableBoolean Flag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // 52 is the viewModel variable id. Any other id returns false so the caller knows the
        // variable is not part of this layout.
        if (52 == variableId) {
            setViewModel((HGTFundViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HGTFundViewModel ViewModel) {
        // The field is stored before the dirty bit is set, so the rebind that follows reads the
        // new model.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A change that arrives during this
            // pass sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ThemeB3 = 0;
        int ThemeB16 = 0;
        int ThemeC1 = 0;
        HGTFundViewModel ViewModel = this.viewModel;
        float uiScaleGetB = 0;
        DataProvider viewModelGetMenuAdapter = null;
        boolean flagGet = false;
        HashMap<String, Integer> colorMapGet = null;
        float androidDimenPx72 = 0;
        float androidDimenPx6 = 0;
        ObservableBoolean flag = null;
        Integer colorMapGetB3 = null;
        ObservableField<HashMap<String, Integer>> colorMap = null;
        Integer colorMapGetB16 = null;
        ObservableFloat uiScale = null;
        Integer colorMapGetC1 = null;

        if ((dirtyFlags & 0x11L) != 0) {


            // Theme.t is static and shared. Registering it in slot 0 makes any theme switch set
            // bit 0x1 here.
            colorMap = Theme.t;
            updateRegistration(0, colorMap);


            if (colorMap != null) {
                // read ColorMap.get()
                colorMapGet = colorMap.get();
            }

            if (colorMapGet != null) {
                // read ColorMap.get().get("B3")
                colorMapGetB3 = colorMapGet.get("B3");
                // read ColorMap.get().get("B16")
                colorMapGetB16 = colorMapGet.get("B16");
                // read ColorMap.get().get("C1")
                colorMapGetC1 = colorMapGet.get("C1");
            }

            // safeUnbox turns a missing key or a null map into 0, so an absent color is applied as
            // 0 (transparent).
            ThemeB3 = safeUnbox(colorMapGetB3);
            ThemeB16 = safeUnbox(colorMapGetB16);
            ThemeC1 = safeUnbox(colorMapGetC1);
        }
        if ((dirtyFlags & 0x12L) != 0) {


            uiScale = Theme.UI_SCALE;
            updateRegistration(1, uiScale);


            if (uiScale != null) {
                // read UiScale.get()
                uiScaleGetB = uiScale.get();
            }


            // read @dimen/px72 * UiScale.get()
            androidDimenPx72 = (this.tabLayout.getResources().getDimension(R.dimen.px72)) * (uiScaleGetB);
            // read @dimen/px6 * UiScale.get()
            androidDimenPx6 = (this.tabLayout.getResources().getDimension(R.dimen.px6)) * (uiScaleGetB);
        }
        // 0x1c means the flag, the view model or all changed. menuAdapter is re-read only when the
        // model or all changed (0x18); isNorth is also re-read on a flag change.
        if ((dirtyFlags & 0x1cL) != 0) {



            if ((dirtyFlags & 0x18L) != 0 && ViewModel != null) {


                    // read ViewModel.menuAdapter
                    viewModelGetMenuAdapter = ViewModel.menuAdapter;
            }


            if (ViewModel != null) {
                // read ViewModel.isNorth
                flag = ViewModel.isNorth;
            }

            // Called even when flag is null, so the previous model's isNorth stops being observed
            // after the model is replaced or cleared.
            updateRegistration(2, flag);


            if (flag != null) {
                // read ViewModel.isNorth.get()
                flagGet = flag.get();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x12L) != 0) {

            DataBindingAdapters.setScaleHeight(this.tabLayout, androidDimenPx72);
            this.tabLayout.setIndicatorHeight(androidDimenPx6);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.tabLayout.setBackgroundColor(ThemeB3);
            this.appBar.setBackgroundColor(ThemeB16);
            BindingAdapters.setTextColorRes(this.hintText, ThemeC1);
            float labelTextDimenPx7 = this.hintText.getResources().getDimension(R.dimen.px7);
            // The label background uses the same C1 color as the text and the px7 dimension, so it
            // follows a theme switch together with the text color.
            Drawables.applyBackground(this.hintText, 0, null, ThemeC1, 0.0F, 2, 0.0F, 0.0F, 0.0F, labelTextDimenPx7,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, 0);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // viewModelGetMenuAdapter is null when the view model is null, and it is passed
            // through as null.
            BindingAdapters.bindRecyclerProvider(this.tabLayout, viewModelGetMenuAdapter);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The content frame shows only when isNorth is true. A null model or a null flag
            // leaves flagGet false, which hides the frame.
            DataBindingAdapters.setGoneUnless(this.contentFrame, flagGet);
        }
    }
}
