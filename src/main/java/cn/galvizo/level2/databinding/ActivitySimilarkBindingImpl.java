package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import cn.galvizo.level2.similark.vm.SimilarKViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Binds a SimilarKViewModel to the title bar, the three period tabs and their icons. Dirty bits:
 * 0x1 UI scale, 0x2 title field, 0x4 theme map, 0x8 view model, 0x10 full rebind.
 */
public class ActivitySimilarkBindingImpl extends ActivitySimilarkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // vpSimi has an id but no binding expressions. mapBindings places it at index 12, which is
        // why the array length is 13.
        sViewsWithIds.put(R.id.vpSimi, 12);
    }
    @NonNull
    private final ConstraintLayout mRootLayout;
    // one bit per observable or variable whose bindings have to be re-run
    private long mDirtyFlags = -1L;

    public ActivitySimilarkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivitySimilarkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 3 observed fields, matching the cases in onFieldChange: local id 0 is the UI
        // scale, 1 the title field, 2 the theme map.
        super(bindingComponent, root, 3
            , (cn.galvizo.level2.similark.views.SimiConsLy) bindings[3]
            , (cn.galvizo.level2.similark.views.SimiConsLy) bindings[6]
            , (cn.galvizo.level2.similark.views.SimiConsLy) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (cn.galvizo.level2.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.support.v4.view.ViewPager) bindings[12]
            );
        // The generated binding tags were only needed by mapBindings to locate these views, so
        // they are cleared once the views are held.
        this.consLeft.setTag(null);
        this.consMiddle.setTag(null);
        this.consRight.setTag(null);
        this.iconLeft.setTag(null);
        this.iconMiddle.setTag(null);
        this.iconRight.setTag(null);
        this.tabContainer.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleBar.setTag(null);
        this.labelFirst.setTag(null);
        this.labelSecond.setTag(null);
        this.labelThird.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 is included in every mask tested in executeBindings, so replacing any
                // pending bits loses nothing.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId ) {
        switch (localFieldId) {
            case 0 :
                return onChangeSimilarKViewModelUiScale((ObservableFloat) object, fieldId);
            case 1 :
                return onChangeSimilarKViewModelTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSimilarKViewModelUiScale(ObservableFloat ObservableFloat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSimilarKViewModelTitle(ObservableField<String> ObservableString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ObservableHashMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Unknown ids return false, so the caller knows this layout does not declare that
            // variable.
            if (52 == variableId) {
                setSimilarKViewModel((SimilarKViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
        }

    @Override
    public void setSimilarKViewModel(@Nullable SimilarKViewModel SimilarKViewModel) {
        this.mSimilarK = SimilarKViewModel;
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        // The notified id, 52, is the same one setVariable accepts.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so the whole pass works on one model even if the setter runs
        // meanwhile.
        SimilarKViewModel viewModel = this.mSimilarK;
        float uiScaleGet = 0f;
        float consLeftHeight;
        float labelFirstTextSize;
        float labelThirdTextSize;
        float consMiddleHeight;
        float labelSecondTextSize;
        float tabContainerHeight;
        float iconRightHeight;
        float iconLeftHeight;
        float iconMiddleWidth;
        float iconRightWidth;
        float iconMiddleHeight;
        float iconLeftWidth;
        float consRightHeight;
        if ((dirtyFlags & 0x11L) != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(0, uiScale);
            // A null scale leaves uiScaleGet at 0, which collapses every height, icon size and
            // text size below to 0.
            if (uiScale != null) {
                uiScaleGet = uiScale.get();
            }
            // Each size is a dimension multiplied by the scale. For example, a dimension resolving
            // to 80px at scale 1.5 gives 120px.
            consRightHeight = consRight.getResources().getDimension(R.dimen.px80) * uiScaleGet;
            iconRightWidth = iconRight.getResources().getDimension(R.dimen.px23) * uiScaleGet;
            iconLeftWidth = iconLeft.getResources().getDimension(R.dimen.px23) * uiScaleGet;
            iconMiddleHeight = iconMiddle.getResources().getDimension(R.dimen.px20) * uiScaleGet;
            labelSecondTextSize = labelSecond.getResources().getDimension(R.dimen.S6) * uiScaleGet;
            consLeftHeight = consLeft.getResources().getDimension(R.dimen.px80) * uiScaleGet;
            labelThirdTextSize = labelThird.getResources().getDimension(R.dimen.S6) * uiScaleGet;
            iconMiddleWidth = iconMiddle.getResources().getDimension(R.dimen.px23) * uiScaleGet;
            tabContainerHeight = tabContainer.getResources().getDimension(R.dimen.px110) * uiScaleGet;
            consMiddleHeight = this.consMiddle.getResources().getDimension(R.dimen.px80) * uiScaleGet;
            iconRightHeight = iconRight.getResources().getDimension(R.dimen.px20) * uiScaleGet;
            iconLeftHeight = iconLeft.getResources().getDimension(R.dimen.px20) * uiScaleGet;
            labelFirstTextSize = uiScaleGet * labelFirst.getResources().getDimension(R.dimen.S6);
        } else {
            iconLeftHeight = 0f;
            iconMiddleWidth = 0f;
            consLeftHeight = 0f;
            tabContainerHeight = 0f;
            iconRightHeight = 0f;
            iconRightWidth = 0f;
            consMiddleHeight = 0f;
            iconLeftWidth = 0f;
            iconMiddleHeight = 0f;
            labelThirdTextSize = 0f;
            labelSecondTextSize = 0f;
            labelFirstTextSize = 0f;
            consRightHeight = 0f;
        }
        int titleBarBackground;
        int labelTextColor;
        int consBackground;
        int titleBarTextColor;
        int rootBackground;
        int iconRes;
        if ((dirtyFlags & 0x14L) != 0) {
            ObservableField<HashMap<String, Integer>> theme = Theme.themeMap;
            updateRegistration(2, theme);
            HashMap<String, Integer> themeMapGet;
            if (theme != null) {
                themeMapGet = theme.get();
            } else {
                themeMapGet = null;
            }
            Integer themeB6;
            Integer themeB16;
            Integer themeT8;
            Integer themeSimilarVip;
            Integer themeB3;
            Integer themeC7;
            if (themeMapGet != null) {
                themeB6 = themeMapGet.get("B6");
                themeB16 = themeMapGet.get("B16");
                themeT8 = themeMapGet.get("T8");
                themeSimilarVip = themeMapGet.get("similarvip");
                themeB3 = themeMapGet.get("B3");
                themeC7 = themeMapGet.get("C7");
            } else {
                themeB6 = null;
                themeC7 = null;
                themeB16 = null;
                themeT8 = null;
                themeSimilarVip = null;
                themeB3 = null;
            }
            titleBarBackground = safeUnbox(themeB6);
            rootBackground = safeUnbox(themeB16);
            titleBarTextColor = safeUnbox(themeT8);
            // This value goes to setImageRes as a resource id. If the map or key is missing, it is
            // 0.
            iconRes = safeUnbox(themeSimilarVip);
            consBackground = safeUnbox(themeB3);
            labelTextColor = safeUnbox(themeC7);
        } else {
            consBackground = 0;
            titleBarTextColor = 0;
            titleBarBackground = 0;
            labelTextColor = 0;
            rootBackground = 0;
            iconRes = 0;
        }
        String labelFirstTextValueSafeGet;
        String labelThirdTextValueSafeGet;
        String viewModelGetTitle;
        String labelSecondTextValueSafeGet;
        // 0x1a covers a full rebind, a new view model or a title change. The title field is looked
        // up on the current model each time, so after setSimilarKViewModel the registration moves
        // to the new model's field. With no model, null is registered.
        if ((dirtyFlags & 0x1aL) != 0) {
            ObservableField<String> viewModelTitle;
            if (viewModel != null) {
                viewModelTitle = viewModel.titleField;
            } else {
                viewModelTitle = null;
            }
            updateRegistration(1, viewModelTitle);
            if (viewModelTitle != null) {
                viewModelGetTitle = viewModelTitle.get();
            } else {
                viewModelGetTitle = null;
            }
            // The labels depend only on the view model, so a title-only change (0x2) skips them.
            // The nulls left in that case are never applied, because the label block tests 0x18.
            if ((dirtyFlags & 0x18L) != 0) {
                String[] viewModelPeriodLabels;
                if (viewModel != null) {
                    viewModelPeriodLabels = viewModel.periodLabels;
                } else {
                    viewModelPeriodLabels = null;
                }
                if (viewModelPeriodLabels != null) {
                    // getFromArray returns null for an index past the end. With fewer than three
                    // labels, the remaining tabs are left without text.
                    labelThirdTextValueSafeGet = getFromArray(viewModelPeriodLabels, 2);
                    labelSecondTextValueSafeGet = getFromArray(viewModelPeriodLabels, 1);
                    labelFirstTextValueSafeGet = getFromArray(viewModelPeriodLabels, 0);
                } else {
                    labelFirstTextValueSafeGet = null;
                    labelSecondTextValueSafeGet = null;
                    labelThirdTextValueSafeGet = null;
                }
            } else {
                labelFirstTextValueSafeGet = null;
                labelSecondTextValueSafeGet = null;
                labelThirdTextValueSafeGet = null;
            }
        } else {
            viewModelGetTitle = null;
            labelFirstTextValueSafeGet = null;
            labelSecondTextValueSafeGet = null;
            labelThirdTextValueSafeGet = null;
        }
        if ((dirtyFlags & 0x14L) != 0) {
                this.consLeft.setBackgroundColor(consBackground);
                this.consMiddle.setBackgroundColor(consBackground);
                this.consRight.setBackgroundColor(consBackground);
                BindingAdapters.setImageRes(this.iconLeft, iconRes);
                BindingAdapters.setImageRes(this.iconMiddle, iconRes);
                BindingAdapters.setImageRes(this.iconRight, iconRes);
                // The tab container takes the same theme colour as the three tab backgrounds.
                this.tabContainer.setBackgroundColor(consBackground);
                this.mRootLayout.setBackgroundColor(rootBackground);
                this.titleBar.setBackgroundColor(titleBarBackground);
                this.titleBar.setTextColor(titleBarTextColor);
                this.labelFirst.setTextColor(labelTextColor);
                this.labelSecond.setTextColor(labelTextColor);
                this.labelThird.setTextColor(labelTextColor);
        }
        if ((dirtyFlags & 0x11L) != 0) {
                DataBindingAdapters.setScaleHeight(this.consLeft, consLeftHeight);
                DataBindingAdapters.setScaleHeight(this.consMiddle, consMiddleHeight);
                DataBindingAdapters.setScaleHeight(this.consRight, consRightHeight);
                DataBindingAdapters.setSize(this.iconLeft, iconLeftWidth, iconLeftHeight);
                DataBindingAdapters.setSize(this.iconMiddle, iconMiddleWidth, iconMiddleHeight);
                DataBindingAdapters.setSize(this.iconRight, iconRightWidth, iconRightHeight);
                DataBindingAdapters.setScaleHeight(this.tabContainer, tabContainerHeight);
                DataBindingAdapters.setTextSizePx(this.labelFirst, labelFirstTextSize);
                DataBindingAdapters.setTextSizePx(this.labelSecond, labelSecondTextSize);
                DataBindingAdapters.setTextSizePx(this.labelThird, labelThirdTextSize);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                this.titleBar.setTitle(viewModelGetTitle);
        }
        if ((dirtyFlags & 0x10L) != 0) {
                // This runs only on a full rebind, meaning the first pass or an invalidateAll
                // call. No setter or observable sets 0x10 again.
                this.titleBar.setTranslucentStatusEnable(true);
        }
        if ((dirtyFlags & 0x18L) != 0) {
                TextViewBindingAdapter.setText(this.labelFirst, labelFirstTextValueSafeGet);
                TextViewBindingAdapter.setText(this.labelSecond, labelSecondTextValueSafeGet);
                TextViewBindingAdapter.setText(this.labelThird, labelThirdTextValueSafeGet);
        }
    }
}
