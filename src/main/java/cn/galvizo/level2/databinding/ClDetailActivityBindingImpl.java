package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.main.master.pojo.CLDetail;
import cn.galvizo.level2.main.master.vm.CLDetailViewModel;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;

import java.util.HashMap;

/**
 * Binding for the detail screen. Sizes follow Theme.UI_SCALE, colours come from the Theme.t map,
 * and text, icon and button come from the view model's detailData. Dirty bits: 0x1 UI scale, 0x2
 * detail data, 0x4 theme map, 0x8 view model, 0x10 full invalidation.
 */
public class ClDetailActivityBindingImpl extends CLDetailBinding implements ClickPositionListener.ItemClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The view pager is located by id at binding index 9. It has no bound expressions, so the
        // constructor does not clear its tag.
        sViewsWithIds.put(R.id.vp, 9);
    }

    @NonNull
    private final ConstraintLayout mRootLayout;
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x10.
     */
    private long mDirtyFlags = -1;

    public ClDetailActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * Sets bit 0x8 so the next pass re-reads detailData and navAdapter. A null view model binds
     * null texts, hides nameText and passes a null provider to the tab layout.
     */
    public void setViewModel(@Nullable CLDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // 52 is the same variable id that setVariable routes here.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View v) {
        CLDetailViewModel viewModel = this.viewModel;
        if ((viewModel != null)) {
            android.databinding.ObservableField<cn.galvizo.level2.main.master.pojo.CLDetail> viewModelDetailData = viewModel.detailData;
            if (viewModelDetailData != null) {
                // 详情数据
                cn.galvizo.level2.main.master.pojo.CLDetail viewModelDetailDataGet = viewModelDetailData.get();
                if (viewModelDetailDataGet != null) {
                    AppRouter.openSilently(viewModelDetailDataGet.studyUrl);
                }
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 1:
                return onChangeDetail((android.databinding.ObservableField<cn.galvizo.level2.main.master.pojo.CLDetail>) object, fieldId);
            case 2:
                return onChangeThemeColors((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 is the whole-value change an observable field reports when its value is set. Any
     * other id is ignored and returns false, as in the two handlers below.
     */
    private boolean onChangeThemeColors(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeColors, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDetail(android.databinding.ObservableField<cn.galvizo.level2.main.master.pojo.CLDetail> Detail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. This is safe to rebind from because 0x10 is part of every
            // mask in executeBindings, so every view is rebound.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (52 == variableId) {
            setViewModel((CLDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change arriving while binding runs then sets a
        // fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CLDetailViewModel viewModel = this.viewModel;

        float uiScaleUiScale = 0;
        float uiScaleUiScaleChangeTextResourcesGetDimensionR_dimen_S7 = 0;
        float uiScaleUiScaleAvatarViewResourcesGetDimensionR_dimen_px86UiScaleGet = 0;
        float uiScaleUiScalePriceTextResourcesGetDimensionR_dimen_S4 = 0;
        float uiScaleUiScaleTabLayoutResourcesGetDimensionR_dimen_px72UiScaleGet = 0;
        float uiScaleUiScaleNameTextResourcesGetDimensionR_dimen_px40UiScaleGet = 0;
        float uiScaleUiScaleNameTextResourcesGetDimensionR_dimen_S6UiScaleGet = 0;
        float uiScaleUiScaleSeparatorResourcesGetDimensionR_dimen_px160UiScaleGet = 0;
        float uiScaleUiScaleTabLayoutResourcesGetDimensionR_dimen_px6UiScaleGet = 0;
        // Each scaled size is the resource dimension in pixels times the factor, e.g. 40 px at
        // scale 1.5 gives 60 px. If Theme.UI_SCALE is null the factor stays 0, so every scaled
        // size becomes 0.
        if ((dirtyFlags & 0x11L) != 0) {
            // read Theme.UI_SCALE
            ObservableFloat UiScale = Theme.UI_SCALE;
            // Registering on each pass keeps later scale changes setting bit 0x1.
            updateRegistration(0, UiScale);
            if (UiScale != null) {
                uiScaleUiScale = UiScale.get();
            }
            uiScaleUiScaleChangeTextResourcesGetDimensionR_dimen_S7 = (changeText.getResources().getDimension(R.dimen.S7)) * (uiScaleUiScale);
            uiScaleUiScaleAvatarViewResourcesGetDimensionR_dimen_px86UiScaleGet = (avatarView.getResources().getDimension(R.dimen.px86)) * (uiScaleUiScale);
            uiScaleUiScalePriceTextResourcesGetDimensionR_dimen_S4 = (priceText.getResources().getDimension(R.dimen.S4)) * (uiScaleUiScale);
            uiScaleUiScaleTabLayoutResourcesGetDimensionR_dimen_px72UiScaleGet = (tabLayout.getResources().getDimension(R.dimen.px72)) * (uiScaleUiScale);
            uiScaleUiScaleNameTextResourcesGetDimensionR_dimen_px40UiScaleGet = (nameText.getResources().getDimension(R.dimen.px40)) * (uiScaleUiScale);
            uiScaleUiScaleNameTextResourcesGetDimensionR_dimen_S6UiScaleGet = (nameText.getResources().getDimension(R.dimen.S6)) * (uiScaleUiScale);
            uiScaleUiScaleSeparatorResourcesGetDimensionR_dimen_px160UiScaleGet = (separator.getResources().getDimension(R.dimen.px160)) * (uiScaleUiScale);
            uiScaleUiScaleTabLayoutResourcesGetDimensionR_dimen_px6UiScaleGet = (uiScaleUiScale) * (tabLayout.getResources().getDimension(R.dimen.px6));
        }

        int colorB6 = 0;
        int colorT8 = 0;
        int colorL2 = 0;
        int colorB3 = 0;
        int colorT5 = 0;
        int colorT3 = 0;
        // A null map or a missing key unboxes to colour 0 through safeUnbox.
        if ((dirtyFlags & 0x14L) != 0) {
            // read Theme.t
            android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeColors = Theme.t;

            updateRegistration(2, ThemeColors);

            // read Theme.t.get()
            java.util.HashMap<java.lang.String, java.lang.Integer> themeColors = null;
            if (ThemeColors != null) {
                themeColors = ThemeColors.get();
            }

            java.lang.Integer themeColorsB6 = null;
            java.lang.Integer themeColorsT8 = null;
            java.lang.Integer themeColorsL2 = null;
            java.lang.Integer themeColorsB3 = null;
            java.lang.Integer themeColorsT5 = null;
            java.lang.Integer themeColorsT3 = null;
            if (themeColors != null) {
                themeColorsB6 = themeColors.get("B6");
                themeColorsT8 = themeColors.get("T8");
                themeColorsL2 = themeColors.get("L2");
                themeColorsB3 = themeColors.get("B3");
                themeColorsT5 = themeColors.get("T5");
                themeColorsT3 = themeColors.get("T3");
            }
            colorB6 = ViewDataBinding.safeUnbox(themeColorsB6);
            colorT8 = ViewDataBinding.safeUnbox(themeColorsT8);
            colorL2 = ViewDataBinding.safeUnbox(themeColorsL2);
            colorB3 = ViewDataBinding.safeUnbox(themeColorsB3);
            colorT5 = ViewDataBinding.safeUnbox(themeColorsT5);
            colorT3 = ViewDataBinding.safeUnbox(themeColorsT3);
        }

        int themeT5 = 0;
        // Theme.T5 is a plain field, not an observable. It is read only on a full invalidation, so
        // the nameText background sees later changes only after invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
            // read Theme.T5
            themeT5 = Theme.T5;
        }

        cn.galvizo.level2.main.master.pojo.CLDetail detailGet = null;
        java.lang.String summary = null;
        java.lang.String buttonText = null;
        java.lang.String iconUrl = null;
        java.lang.String title = null;
        boolean hasButtonText = false;
        DataProvider viewModelNavAdapter = null;
        // Mask 0x1a covers detail data, view model or full invalidation.
        if ((dirtyFlags & 0x1aL) != 0) {
            // read ViewModel.detailData
            android.databinding.ObservableField<cn.galvizo.level2.main.master.pojo.CLDetail> viewModelDetailData = null;
            if (viewModel != null) {
                viewModelDetailData = viewModel.detailData;
            }
            // Registering replaces the listener on any previously observed detailData; a null
            // field only removes it.
            updateRegistration(1, viewModelDetailData);

            // read ViewModel.detailData.get()
            if (viewModelDetailData != null) {
                detailGet = viewModelDetailData.get();
            }

            if (detailGet != null) {
                title = detailGet.title;
                buttonText = detailGet.buttonText;
                summary = detailGet.summary;
                iconUrl = detailGet.iconUrl;
            }

            // Bits 0x20 and 0x40 live only in the local copy. mDirtyFlags is already cleared, so
            // they never carry into the next pass.
            hasButtonText = !TextUtils.isEmpty(buttonText);
            // 0x40: button text present, 0x20: no button text
            if (hasButtonText) {
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x20L;
            }

            // navAdapter is re-read only on a view model change or a full invalidation. A detail
            // change alone leaves it null, but then it is not bound.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                // read viewModel.navAdapter
                viewModelNavAdapter = viewModel.navAdapter;
            }
        }

        // the study link is only checked when there is a button text
        boolean hasStudyUrl = (dirtyFlags & 0x40L) != 0
                ? !TextUtils.isEmpty(detailGet != null ? detailGet.studyUrl : null) : false;
        // nameText shows only when both buttonText and studyUrl are non-empty. A button text with
        // an empty studyUrl still hides it.
        boolean showButton = (dirtyFlags & 0x1aL) != 0 ? (hasButtonText ? hasStudyUrl : false) : false;

        if ((dirtyFlags & 0x11L) != 0) {
            DataBindingAdapters.setScaleHeight(this.nameText, uiScaleUiScaleNameTextResourcesGetDimensionR_dimen_px40UiScaleGet);
            DataBindingAdapters.setTextSizePx(this.nameText, uiScaleUiScaleNameTextResourcesGetDimensionR_dimen_S6UiScaleGet);
            this.tabLayout.setIndicatorHeight(uiScaleUiScaleTabLayoutResourcesGetDimensionR_dimen_px6UiScaleGet);
            DataBindingAdapters.setScaleHeight(this.tabLayout, uiScaleUiScaleTabLayoutResourcesGetDimensionR_dimen_px72UiScaleGet);
            cn.galvizo.level2.util.DataBindingAdapters.setScaleSize(this.avatarView, uiScaleUiScaleAvatarViewResourcesGetDimensionR_dimen_px86UiScaleGet, uiScaleUiScaleAvatarViewResourcesGetDimensionR_dimen_px86UiScaleGet);
            DataBindingAdapters.setTextSizePx(this.priceText, uiScaleUiScalePriceTextResourcesGetDimensionR_dimen_S4);
            DataBindingAdapters.setTextSizePx(this.changeText, uiScaleUiScaleChangeTextResourcesGetDimensionR_dimen_S7);
            DataBindingAdapters.setScaleHeight(this.separator, uiScaleUiScaleSeparatorResourcesGetDimensionR_dimen_px160UiScaleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            cn.galvizo.level2.util.DataBindingAdapters.setGoneUnless(this.nameText, showButton);
            TextViewBindingAdapter.setText(this.nameText, buttonText);
            cn.galvizo.level2.util.DataBindingAdapters.loadImage(this.avatarView, iconUrl);
            TextViewBindingAdapter.setText(this.priceText, summary);
            TextViewBindingAdapter.setText(this.changeText, title);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The click listener and the nameText drawable are set only on a full invalidation.
            this.nameText.setOnClickListener(mCallback1);
            // Uses the themeT5 read in this same pass, which happens only when bit 0x10 is set.
            cn.galvizo.widget.nodrawables.Drawables.setViewBackground(this.nameText, 0, ViewDataBinding.getColorFromResource(this.nameText, R.color.trans), themeT5, 1.0F, 0, 0.0F, 0.0F, 2.5F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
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

            // The corner radius is the raw px10 dimension; unlike the avatar size, it is not
            // multiplied by the UI scale.
            this.avatarView.setRadius(this.avatarView.getResources().getDimension(R.dimen.px10));
            this.titleBar.setTranslucentStatusEnable(true);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.nameText.setTextColor(colorT5);
            this.tabLayout.setBackgroundColor(colorB3);
            this.bottomLine.setBackgroundColor(colorL2);
            this.titleBar.setBackgroundColor(colorB6);
            this.titleBar.setTextColor(colorT8);
            this.priceText.setTextColor(colorT3);
        }

        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.bindRecyclerProvider(this.tabLayout, viewModelNavAdapter);
        }
    }

    private ClDetailActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable registrations (local field ids 0 to 2). The bindings
        // indices are those from mapBindings in the public constructor: 10 views, with index 0 the
        // root.
        super(bindingComponent, root, 3
                , (android.widget.TextView) bindings[6]
                , (cn.galvizo.widget.EMTabLayout) bindings[7]
                , (cn.galvizo.level2.widget.RoundRectImageView) bindings[3]
                , (android.view.View) bindings[8]
                , (cn.galvizo.level2.widget.TitleBar) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[2]
                , (cn.galvizo.level2.main.marketnew.views.MarketViewPager) bindings[9]
        );
        // Clears the tags that mapBindings used to find the views.
        this.nameText.setTag(null);
        this.tabLayout.setTag(null);
        this.avatarView.setTag(null);
        this.mRootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.bottomLine.setTag(null);
        this.titleBar.setTag(null);
        this.priceText.setTag(null);
        this.changeText.setTag(null);
        this.separator.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickPositionListener(this, 1);
        // Schedules the first full bind.
        invalidateAll();
    }

}
