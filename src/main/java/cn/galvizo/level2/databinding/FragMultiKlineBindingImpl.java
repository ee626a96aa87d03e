package cn.galvizo.level2.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.multistock.kline.MultiKlineAdapter;
import cn.galvizo.level2.multistock.kline.MultiKlineVM;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class FragMultiKlineBindingImpl extends FragMultiKlineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // ll_period has no binding expression but still takes slot 11, so mapBindings can hand it
        // to the base class. The 12 passed below must stay one more than the highest index.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ll_period, 11);
    }
    // views
    @NonNull
    private final LinearLayout titleLayout;
    @NonNull
    private final FrameLayout chartFrame;
    @NonNull
    private final TextView periodText;
    @NonNull
    private final LinearLayout periodLayout;
    @NonNull
    private final View topDivider;
    @NonNull
    private final View bottomDivider;

    public FragMultiKlineBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewsWithIds));
    }
    private FragMultiKlineBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed slots and matches the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[11]
            , (RecyclerView) bindings[2]
            , (View) bindings[4]
            , (TextView) bindings[8]
            , (ImageView) bindings[6]
            );
        this.backIcon.setTag(null);
        this.titleLayout = (LinearLayout) bindings[0];
        this.titleLayout.setTag(null);
        this.chartFrame = (FrameLayout) bindings[1];
        this.chartFrame.setTag(null);
        this.periodText = (TextView) bindings[3];
        this.periodText.setTag(null);
        this.periodLayout = (LinearLayout) bindings[5];
        this.periodLayout.setTag(null);
        this.topDivider = (View) bindings[7];
        this.topDivider.setTag(null);
        this.bottomDivider = (View) bindings[9];
        this.bottomDivider.setTag(null);
        this.recycler.setTag(null);
        this.divider.setTag(null);
        this.titleText.setTag(null);
        this.moreIcon.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit. Every mask in executeBindings includes it, so every
                // group runs after invalidateAll.
                mDirtyFlags = 0x10L;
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
            setViewModel((MultiKlineVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only bit 0x8, and the rebind is scheduled rather than run here.
     */
    @Override
    public void setViewModel(@Nullable MultiKlineVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((android.databinding.ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 2 :
                return onChangeVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(android.databinding.ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        // fieldId 0 is the whole-value change reported by set(). Other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisible(ObservableBoolean Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change during this pass sets
            // its bit again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MultiKlineAdapter adapter = null;
        MultiKlineVM viewModel = this.viewModel;
        android.databinding.ObservableField<HashMap<String, Integer>> themeColors = null;
        String viewModelEmptyHint = null;
        int Theme1B2 = 0;
        int Theme1B8 = 0;
        int Theme2L2 = 0;
        int Theme3T1 = 0;
        int Theme4T3 = 0;
        HashMap<String, Integer> themeColorsThemeColorsValue = null;
        ObservableFloat uiScale = null;
        float uiScaleB = 0;
        float periodLayoutResourcesGetDimensionPx88UiScaleB = 0;
        float moreIconResourcesGetDimensionPx42UiScaleB = 0;
        float titleTextResourcesGetDimensionS8UiScaleB = 0;
        int viewModelEmptyFlagRecyclerViewAndroidVisibilityViewGONERecyclerViewAndroidVisibilityViewVISIBLE = 0;
        int viewModelEmptyFlagPeriodTextAndroidVisibilityViewVISIBLEPeriodTextAndroidVisibilityViewGONE = 0;
        float backIconResourcesGetDimensionPx42UiScaleB = 0;
        boolean viewModelEmptyFlag = false;
        ObservableBoolean viewModelEmptyFlag1 = null;

        // 0x11 means a Theme.colors change or a full rebind.
        if ((dirtyFlags & 0x11L) != 0) {



                    // read Theme.colors
                    themeColors = Theme.colors;
            updateRegistration(0, themeColors);


                // read Theme.colors.get()
                themeColorsThemeColorsValue = themeColors != null ? themeColors.get() : null;


                    // read Theme.colors.get()["B2"]
                    Theme1B2 = ViewDataBinding
                        .safeUnbox((themeColorsThemeColorsValue != null) ? themeColorsThemeColorsValue.get("B2") : null);
                    // read Theme.colors.get()["T3"]
                    Theme4T3 = ViewDataBinding
                        .safeUnbox((themeColorsThemeColorsValue != null) ? themeColorsThemeColorsValue.get("T3") : null);
                    // read Theme.colors.get()["B8"]
                    Theme1B8 = ViewDataBinding
                        .safeUnbox((themeColorsThemeColorsValue != null) ? themeColorsThemeColorsValue.get("B8") : null);
                    // read Theme.colors.get()["L2"]
                    Theme2L2 = ViewDataBinding
                        .safeUnbox((themeColorsThemeColorsValue != null) ? themeColorsThemeColorsValue.get("L2") : null);
                    // read Theme.colors.get()["T1"]
                    Theme3T1 = ViewDataBinding
                        .safeUnbox((themeColorsThemeColorsValue != null) ? themeColorsThemeColorsValue.get("T1") : null);
        }
        // 0x12 means a Theme.UI_SCALE change or a full rebind.
        if ((dirtyFlags & 0x12L) != 0) {



                    // read Theme.UI_SCALE
                    uiScale = Theme.UI_SCALE;
            // A null UI_SCALE gives a scale of 0. That sizes the icons, the period row and the
            // title text to 0.
            updateRegistration(1, uiScale);


                // read Theme.UI_SCALE.get()
                uiScaleB = uiScale != null ? uiScale.get() : 0;

                // read Theme.UI_SCALE.get() * periodLayout.getResources().getDimension(R.dimen.px88)
                periodLayoutResourcesGetDimensionPx88UiScaleB = ((uiScaleB) * (periodLayout.getResources().getDimension(R.dimen.px88)));
                // read Theme.UI_SCALE.get() * moreIcon.getResources().getDimension(R.dimen.px42)
                moreIconResourcesGetDimensionPx42UiScaleB = ((uiScaleB) * (moreIcon.getResources().getDimension(R.dimen.px42)));
                // read Theme.UI_SCALE.get() * titleText.getResources().getDimension(R.dimen.S8)
                titleTextResourcesGetDimensionS8UiScaleB = ((uiScaleB) * (titleText.getResources().getDimension(R.dimen.S8)));
                // read Theme.UI_SCALE.get() * backIcon.getResources().getDimension(R.dimen.px42)
                backIconResourcesGetDimensionPx42UiScaleB = ((uiScaleB) * (backIcon.getResources().getDimension(R.dimen.px42)));
        }
        // 0x1c means an emptyFlag change, a new view model or a full rebind. The flag field is
        // read again for a new view model, so slot 2 follows the current model.
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.emptyFlag
                    viewModelEmptyFlag1 = viewModel.emptyFlag;
                }
                updateRegistration(2, viewModelEmptyFlag1);


                if (viewModelEmptyFlag1 != null) {
                    // read viewModel.emptyFlag.get()
                    viewModelEmptyFlag = viewModelEmptyFlag1.get();
                }
            if((dirtyFlags & 0x1cL) != 0) {
                if(viewModelEmptyFlag) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


            // read viewModel.emptyFlag.get() ? View.GONE : View.VISIBLE
            viewModelEmptyFlagRecyclerViewAndroidVisibilityViewGONERecyclerViewAndroidVisibilityViewVISIBLE = ((viewModelEmptyFlag) ? (View.GONE) : (View.VISIBLE));
            // read viewModel.emptyFlag.get() ? View.VISIBLE : View.GONE
            viewModelEmptyFlagPeriodTextAndroidVisibilityViewVISIBLEPeriodTextAndroidVisibilityViewGONE = ((viewModelEmptyFlag) ? (View.VISIBLE) : (View.GONE));
            // The adapter and empty hint are read only for a new view model or a full rebind
            // (0x18). Changing either inside the same model does not refresh the views until the
            // view model is set again or invalidateAll runs.
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel.adapter
                    adapter = viewModel.adapter;
                    // read viewModel.getEmptyHint()
                    viewModelEmptyHint = viewModel.getEmptyHint();
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x12L) != 0) {

            // Each size is the scale times the view's dimension resource. For example, a scale of
            // 1.5 and a 28 px dimension make the icon 42 × 42 px. The same factor also scales the
            // title's drawables.
            DataBindingAdapters.setScaleSize(this.backIcon, backIconResourcesGetDimensionPx42UiScaleB, backIconResourcesGetDimensionPx42UiScaleB);
            DataBindingAdapters.setScaleHeight(this.periodLayout, periodLayoutResourcesGetDimensionPx88UiScaleB);
            DataBindingAdapters.setDrawableScale(this.titleText, uiScaleB);
            DataBindingAdapters.setTextSizePx(this.titleText, titleTextResourcesGetDimensionS8UiScaleB);
            DataBindingAdapters.setScaleSize(this.moreIcon, moreIconResourcesGetDimensionPx42UiScaleB, moreIconResourcesGetDimensionPx42UiScaleB);
        }
        // safeUnbox turns a missing key or a null map into color 0. All three dividers share "L2",
        // so they always change together.
        if ((dirtyFlags & 0x11L) != 0) {

            this.chartFrame.setBackgroundColor(Theme1B2);
            this.periodText.setTextColor(Theme4T3);
            this.periodLayout.setBackgroundColor(Theme1B8);
            this.topDivider.setBackgroundColor(Theme2L2);
            this.bottomDivider.setBackgroundColor(Theme2L2);
            this.divider.setBackgroundColor(Theme2L2);
            this.titleText.setTextColor(Theme3T1);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.periodText, viewModelEmptyHint);
            this.recycler.setAdapter(adapter);
        }
        // When emptyFlag is true, the recycler is GONE and periodText, which holds the empty hint,
        // is shown. When the flag is false, or the model or flag is null, it is the other way
        // round.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.periodText.setVisibility(viewModelEmptyFlagPeriodTextAndroidVisibilityViewVISIBLEPeriodTextAndroidVisibilityViewGONE);
            this.recycler.setVisibility(viewModelEmptyFlagRecyclerViewAndroidVisibilityViewGONERecyclerViewAndroidVisibilityViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Theme.colors
        flag 1 (0x2L): Theme.UI_SCALE
        flag 2 (0x4L): viewModel.emptyFlag
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.emptyFlag.get() == false
        flag 6 (0x40L): viewModel.emptyFlag.get() == true
        flag 7 (0x80L): viewModel.emptyFlag.get() == false
        flag 8 (0x100L): viewModel.emptyFlag.get() == true
    flag mapping end*/
}
