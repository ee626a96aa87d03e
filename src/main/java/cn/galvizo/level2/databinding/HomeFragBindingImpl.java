package cn.galvizo.level2.databinding;

import android.content.res.Resources;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.content.res.AppCompatResources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.coor.views.CoorChartView;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.main.home.pojo.Zzd;
import cn.galvizo.level2.main.home.views.HomeNavRecyclerView;
import cn.galvizo.level2.main.home.vm.HomeViewModel;
import cn.galvizo.level2.pojo.HomeActsResp;
import cn.galvizo.level2.settings.dialog.HomeStyleUtil;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.CMarketTab;
import cn.galvizo.level2.widget.CTextSwitcher;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.widget.EMTabLayout;
import cn.galvizo.widget.nodrawables.Drawables;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binding for the home screen. It observes twelve fields: the static Theme scale and map, plus the
 * viewModel's observables. It also receives text1 and text2 clicks through onItemClick.
 */
public class HomeFragBindingImpl extends HomeBinding implements ClickPositionListener.ItemClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView21;
    @NonNull
    private final ImageView mboundView22;
    @NonNull
    private final ImageView mboundView23;
    @NonNull
    private final ConstraintLayout mboundView4;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback7;
    /**
     * Bits 0-11 mark which observable changed, in the same order as the localFieldId cases in
     * onFieldChange. Bit 12 marks a new viewModel and bit 13 a full rebind. Higher bits are only
     * set inside executeBindings, to record which side of a condition was taken. Every read and
     * write of this field holds the lock on this.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivNavArrowLeft, 35);
        sViewsWithIds.put(R.id.ivNavArrowRight, 36);
        sViewsWithIds.put(R.id.vp, 37);
        sViewsWithIds.put(R.id.flLand, 38);
    }

    public HomeFragBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 binding slots, indices 0-38. Slots 35-38 come from sViewsWithIds; the rest come from
        // the layout's binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }

    private HomeFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable slots, matching localFieldId 0-11. Each cast index must
        // be the slot of that view in the bindings array.
        super(bindingComponent, root, 12, (AppBarLayout) bindings[6], (FrameLayout) bindings[38], (CoorChartView) bindings[8], (EMTabLayout) bindings[17], (ConstraintLayout) bindings[16], (CMarketTab) bindings[7], (View) bindings[20], (View) bindings[18], (View) bindings[19], (ImageView) bindings[1], (ImageView) bindings[33], (ImageView) bindings[35], (ImageView) bindings[36], (HomeNavRecyclerView) bindings[3], (View) bindings[24], (CoordinatorLayout) bindings[5], (TitleBar) bindings[2], (TextView) bindings[10], (TextView) bindings[12], (TextView) bindings[15], (TextView) bindings[31], (TextView) bindings[30], (TextView) bindings[34], (CTextSwitcher) bindings[28], (View) bindings[29], (View) bindings[26], (View) bindings[14], (View) bindings[32], (View) bindings[11], (View) bindings[27], (View) bindings[25], (View) bindings[9], (ViewPager) bindings[37], (View) bindings[13]);
        // All bits are set first so that no binding is skipped before invalidateAll narrows the
        // flags to the full-rebind bit.
        this.mDirtyFlags = -1;
        // Clearing the tags removes the binding markers once the views are mapped. After this, the
        // views carry no data-binding tag.
        this.appBar.setTag(null);
        this.coorChart.setTag(null);
        this.tabLayout.setTag(null);
        this.constraintLayout.setTag(null);
        this.marketTab.setTag(null);
        this.divider1.setTag(null);
        this.divider2.setTag(null);
        this.divider3.setTag(null);
        this.icon1.setTag(null);
        this.icon2.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView21 = (ImageView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (ImageView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (ImageView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView4 = (ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.navList.setTag(null);
        this.divider4.setTag(null);
        this.coordinator.setTag(null);
        this.titleBar.setTag(null);
        this.text1.setTag(null);
        this.text2.setTag(null);
        this.text3.setTag(null);
        this.text4.setTag(null);
        this.text5.setTag(null);
        this.text6.setTag(null);
        this.textSwitcher.setTag(null);
        this.divider5.setTag(null);
        this.divider6.setTag(null);
        this.divider7.setTag(null);
        this.divider8.setTag(null);
        this.divider9.setTag(null);
        this.divider10.setTag(null);
        this.divider11.setTag(null);
        this.divider12.setTag(null);
        this.divider13.setTag(null);
        setRootTag(root);
        // Source id 1 is attached to text1 and opens the first news item. Source id 2 is attached
        // to text2 and opens the second.
        this.mCallback7 = new ClickPositionListener(this, 1);
        this.mCallback5 = new ClickPositionListener(this, 2);
        invalidateAll();
    }

    /**
     * Only fieldId 0 (the whole value changed) marks the bit. The other handlers below follow the
     * same rule, each with its own bit.
     */
    private boolean onThemeMapChanged(ObservableField<HashMap<String, Integer>> m, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        }
        return false;
    }

    private boolean onUiScaleChanged(ObservableFloat ObservableFloat, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onMsgVisibleChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onNavVisibleChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onInfoVisibleChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onTipVisibleChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onNewsBarHiddenChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        }
        return false;
    }

    private boolean onNewsVisibleChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField<String> m, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    private boolean onScrollNewsChanged(ObservableField<ArrayList<HomeActsResp.ScrollNewsResult>> m, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    private boolean onHomeStyleChanged(ObservableInt ObservableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2048;
            }
            return true;
        }
        return false;
    }

    private boolean onZzdChanged(ObservableField<Zzd> m, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    /**
     * Setting exactly bit 13 is enough, because every change mask tested below includes 0x2000.
     * Any other pending bits are dropped because they are covered by it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8192;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId must match the index passed to updateRegistration for the same observable.
        // The tipText field is registered as 8 and is handled by onTitleChanged. An unknown id
        // returns false and schedules nothing.
        switch (localFieldId) {
            case 0:
                return onMsgVisibleChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onUiScaleChanged((ObservableFloat) object, fieldId);
            case 2:
                return onInfoVisibleChanged((ObservableBoolean) object, fieldId);
            case 3:
                return onNavVisibleChanged((ObservableBoolean) object, fieldId);
            case 4:
                return onTipVisibleChanged((ObservableBoolean) object, fieldId);
            case 5:
                return onZzdChanged((ObservableField<Zzd>) object, fieldId);
            case 6:
                return onScrollNewsChanged((ObservableField<ArrayList<HomeActsResp.ScrollNewsResult>>) object, fieldId);
            case 7:
                return onNewsVisibleChanged((ObservableBoolean) object, fieldId);
            case 8:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 9:
                return onThemeMapChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 10:
                return onNewsBarHiddenChanged((ObservableBoolean) object, fieldId);
            case 11:
                return onHomeStyleChanged((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 52 is the binding id of the viewModel variable
        if (52 == variableId) {
            setViewModel((HomeViewModel) variable);
            return variableSet;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable HomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 12 is part of every mask that reads the viewModel, so all of its fields are read
            // and registered again on the next pass.
            this.mDirtyFlags |= 4096;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    /**
     * Clicks route here by source id. A null viewModel, zzd field, zzd value, news list or missing
     * item ends the click without navigation.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        List<Zzd.NewsBean> newsList;
        List<Zzd.NewsBean> newsList2;
        if (sourceId == 1) {
            HomeViewModel homeViewModel = this.viewModel;
            if (homeViewModel != null) {
                ObservableField<Zzd> zzdField = homeViewModel.earlyKnow;
                if (zzdField != null) {
                    Zzd info = zzdField.get();
                    if (info != null) {
                        newsList = info.news;
                    } else {
                        newsList = null;
                    }
                    if (newsList != null) {
                        // getFromList returns null for an index past the end, so an empty news
                        // list opens nothing.
                        Zzd.NewsBean news = ViewDataBinding.getFromList(newsList, 0);
                        if (news != null) {
                            // The tag is "chartmask_click_" followed by the item's newsName. For
                            // example, an item named "abc" is tagged "chartmask_click_abc". A null
                            // name appears as "null".
                            AppRouter.openUriWithTag(news.newsUrl, "chartmask_click_" + news.newsName);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
        } else if (sourceId == 2) {
            HomeViewModel homeViewModel2 = this.viewModel;
            if (homeViewModel2 != null) {
                ObservableField<Zzd> zzdField2 = homeViewModel2.earlyKnow;
                if (zzdField2 != null) {
                    Zzd news2 = zzdField2.get();
                    if (news2 != null) {
                        newsList2 = news2.news;
                    } else {
                        newsList2 = null;
                    }
                    if (newsList2 != null) {
                        Zzd.NewsBean newsBean = ViewDataBinding.getFromList(newsList2, 1);
                        if (newsBean != null) {
                            AppRouter.openUriWithTag(newsBean.newsUrl, "chartmask_click_" + newsBean.newsName);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copy and clear under the lock. A change that arrives during this pass then sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        HomeViewModel viewModel = this.viewModel;
        float tabIndicatorHeight = 0.0F;
        int visibleValue;
        float mboundView21Width;
        int colorB16;
        int newMsgRes;
        float text6TextSize;
        float text4CornerRadius;
        float text4TextSize;
        float textSwitcherHeight;
        float mboundView22Height;
        float mboundView21Height;
        float ivNewMsgWidth;
        float divider6Height;
        float ivNewMsgHeight;
        float text4Width;
        float mboundView23Height;
        float text4Height;
        int titleBgRes;
        int colorB6;
        float coorChartHeight;
        float constraintLayoutHeight;
        int colorSp13;
        float mboundView23Width;
        float marketTabHeight;
        int colorB8;
        int colorSp14;
        float divider5Height;
        float mboundView22Width;
        float divider1Width;
        int colorT8;
        float text5TextSize;
        int colorL2;
        float divider2Width;
        float divider3Width;
        float divider8Height;
        int formatColor;
        int colorC7;
        int colorB15;
        // 0x2202 is 8192 | 512 | 2: a full rebind, a themeMap change or a UI_SCALE change. Both
        // are static observables on Theme, registered as fields 1 and 9.
        if ((0x2202L & dirtyFlags) != 0L) {
            ObservableFloat uiScaleField = Theme.UI_SCALE;
            ObservableField<HashMap<String, Integer>> themeMapField = Theme.themeMap;
            updateRegistration(1, uiScaleField);
            updateRegistration(9, themeMapField);
            float uiScale;
            if (uiScaleField != null) {
                uiScale = uiScaleField.get();
            } else {
                uiScale = 0.0F;
            }
            HashMap<String, Integer> themeMap;
            if (themeMapField != null) {
                themeMap = themeMapField.get();
            } else {
                themeMap = null;
            }
            // The corner radius is computed outside the 0x2002 branch. text4's background call
            // below runs on theme changes too and needs both colorSp13 and this radius. Example: a
            // uiScale of 1.2 gives 1.2 times the px20 dimension.
            text4CornerRadius = this.text4.getResources().getDimension(R.dimen.px20) * uiScale;
            // safeUnbox turns a missing key or a null map into 0, so an absent theme entry yields
            // color 0 rather than an exception.
            colorSp13 = ViewDataBinding.safeUnbox(themeMap != null ? themeMap.get("SP13") : null);
            // Scale-dependent sizes are recomputed only when UI_SCALE changed or on a full rebind.
            // The zero defaults in the else branch are never applied, because the setter block for
            // them checks the same 0x2002 mask.
            if ((0x2002L & dirtyFlags) != 0L) {
                divider2Width = this.divider2.getResources().getDimension(R.dimen.px64) * uiScale;
                mboundView22Width = this.mboundView22.getResources().getDimension(R.dimen.px32) * uiScale;
                Resources resources = this.icon2.getResources();
                visibleValue = 0;
                ivNewMsgHeight = resources.getDimension(R.dimen.px46) * uiScale;
                constraintLayoutHeight = this.constraintLayout.getResources().getDimension(R.dimen.px64) * uiScale;
                divider1Width = this.divider1.getResources().getDimension(R.dimen.px64) * uiScale;
                mboundView21Width = this.mboundView21.getResources().getDimension(R.dimen.px32) * uiScale;
                coorChartHeight = this.coorChart.getResources().getDimension(R.dimen.px291) * uiScale;
                text4TextSize = this.text4.getResources().getDimension(R.dimen.S4) * uiScale;
                tabIndicatorHeight = this.tabLayout.getResources().getDimension(R.dimen.px6) * uiScale;
                mboundView23Width = this.mboundView23.getResources().getDimension(R.dimen.px32) * uiScale;
                divider5Height = this.divider5.getResources().getDimension(R.dimen.px50) * uiScale;
                mboundView21Height = this.mboundView21.getResources().getDimension(R.dimen.px30) * uiScale;
                divider8Height = this.divider8.getResources().getDimension(R.dimen.px50) * uiScale;
                ivNewMsgWidth = this.icon2.getResources().getDimension(R.dimen.px44) * uiScale;
                marketTabHeight = this.marketTab.getResources().getDimension(R.dimen.px91) * uiScale;
                divider6Height = this.divider6.getResources().getDimension(R.dimen.px50) * uiScale;
                // text sizes never grow beyond the default scale
                float limitedScale = Math.min(uiScale, 1.0F);
                textSwitcherHeight = this.textSwitcher.getResources().getDimension(R.dimen.px50) * uiScale;
                text4Width = this.text4.getResources().getDimension(R.dimen.px100) * uiScale;
                mboundView22Height = this.mboundView22.getResources().getDimension(R.dimen.px30) * uiScale;
                mboundView23Height = this.mboundView23.getResources().getDimension(R.dimen.px30) * uiScale;
                divider3Width = this.divider3.getResources().getDimension(R.dimen.px64) * uiScale;
                text4Height = this.text4.getResources().getDimension(R.dimen.px40) * uiScale;
                // Example: with uiScale 1.5 the text keeps the plain px27 dimension, while with
                // uiScale 0.8 it becomes 80 % of it. If UI_SCALE itself is null, uiScale is 0 and
                // every size here becomes 0.
                text6TextSize = this.text6.getResources().getDimension(R.dimen.px27) * limitedScale;
                text5TextSize = limitedScale * this.text5.getResources().getDimension(R.dimen.px27);
            } else {
                visibleValue = 0;
                divider2Width = 0.0F;
                text5TextSize = 0.0F;
                text6TextSize = 0.0F;
                coorChartHeight = 0.0F;
                constraintLayoutHeight = 0.0F;
                divider5Height = 0.0F;
                mboundView22Width = 0.0F;
                divider3Width = 0.0F;
                mboundView23Width = 0.0F;
                divider1Width = 0.0F;
                text4TextSize = 0.0F;
                textSwitcherHeight = 0.0F;
                mboundView21Width = 0.0F;
                mboundView22Height = 0.0F;
                mboundView21Height = 0.0F;
                divider8Height = 0.0F;
                ivNewMsgWidth = 0.0F;
                marketTabHeight = 0.0F;
                divider6Height = 0.0F;
                ivNewMsgHeight = 0.0F;
                text4Width = 0.0F;
                mboundView23Height = 0.0F;
                text4Height = 0.0F;
            }
            if ((dirtyFlags & 0x2200L) != 0L) {
                Integer b16Value;
                Integer b15Value;
                Integer titleBgValue;
                Integer b6Value;
                Integer t8Value;
                Integer c7Value;
                Integer b8Value;
                Integer sp14Value;
                Integer newMsgValue;
                Integer l2Value;
                if (themeMap != null) {
                    b16Value = themeMap.get("B16");
                    l2Value = themeMap.get("L2");
                    b15Value = themeMap.get("B15");
                    titleBgValue = themeMap.get("ic_home_title_bg");
                    b6Value = themeMap.get("B6");
                    t8Value = themeMap.get("T8");
                    c7Value = themeMap.get("C7");
                    b8Value = themeMap.get("B8");
                    sp14Value = themeMap.get("SP14");
                    newMsgValue = themeMap.get("ic_im_new_msg");
                } else {
                    l2Value = null;
                    newMsgValue = null;
                    b16Value = null;
                    b15Value = null;
                    titleBgValue = null;
                    b6Value = null;
                    t8Value = null;
                    c7Value = null;
                    b8Value = null;
                    sp14Value = null;
                }
                // Each absent key becomes 0. For titleBgRes and newMsgRes, that means resource id
                // 0 is handed to setImageRes.
                colorB16 = ViewDataBinding.safeUnbox(b16Value);
                colorL2 = ViewDataBinding.safeUnbox(l2Value);
                colorB15 = ViewDataBinding.safeUnbox(b15Value);
                titleBgRes = ViewDataBinding.safeUnbox(titleBgValue);
                colorB6 = ViewDataBinding.safeUnbox(b6Value);
                colorT8 = ViewDataBinding.safeUnbox(t8Value);
                colorC7 = ViewDataBinding.safeUnbox(c7Value);
                colorB8 = ViewDataBinding.safeUnbox(b8Value);
                colorSp14 = ViewDataBinding.safeUnbox(sp14Value);
                newMsgRes = ViewDataBinding.safeUnbox(newMsgValue);
                // divider12's background is derived from B16. It is recomputed only with the other
                // theme colors.
                formatColor = ColorUtils.formatColor(80, colorB16);
            } else {
                formatColor = 0;
                colorB6 = 0;
                newMsgRes = 0;
                colorB16 = 0;
                titleBgRes = 0;
                colorSp14 = 0;
                colorB8 = 0;
                colorC7 = 0;
                colorT8 = 0;
                colorB15 = 0;
                colorL2 = 0;
            }
        } else {
            visibleValue = 0;
            formatColor = 0;
            colorL2 = 0;
            colorB6 = 0;
            newMsgRes = 0;
            colorB16 = 0;
            colorSp14 = 0;
            colorSp13 = 0;
            colorB8 = 0;
            titleBgRes = 0;
            colorC7 = 0;
            colorT8 = 0;
            colorB15 = 0;
            divider8Height = 0.0F;
            divider5Height = 0.0F;
            text5TextSize = 0.0F;
            mboundView23Width = 0.0F;
            mboundView22Width = 0.0F;
            mboundView21Height = 0.0F;
            mboundView21Width = 0.0F;
            ivNewMsgHeight = 0.0F;
            ivNewMsgWidth = 0.0F;
            divider3Width = 0.0F;
            divider2Width = 0.0F;
            divider1Width = 0.0F;
            marketTabHeight = 0.0F;
            constraintLayoutHeight = 0.0F;
            tabIndicatorHeight = 0.0F;
            coorChartHeight = 0.0F;
            divider6Height = 0.0F;
            text6TextSize = 0.0F;
            textSwitcherHeight = 0.0F;
            text4Width = 0.0F;
            mboundView22Height = 0.0F;
            mboundView23Height = 0.0F;
            text4Height = 0.0F;
            text4TextSize = 0.0F;
            text4CornerRadius = 0.0F;
        }
        boolean tipVisible;
        Zzd zzd;
        List<Zzd.NewsBean> news;
        boolean scrollNewsEmpty;
        boolean newsVisible;
        boolean newsBarHidden;
        DataProvider tabProvider;
        DataProvider navProvider;
        String firstNewsName;
        ArrayList scrollNewsList;
        String secondNewsName;
        String tipText;
        int homeStyle;
        Drawable styleDrawable;
        ObservableBoolean tipVisibleField;
        int coorChartVisibility;
        ObservableField<Zzd> zzdField;
        ObservableInt homeStyleField;
        boolean styleA;
        ObservableBoolean newsBarHiddenField;
        int msgVisibility;
        int navVisibility;
        // 0x3dfd is every bit from 0 to 13 except 1 (UI_SCALE) and 9 (themeMap). So a change that
        // touches only the scale or the theme skips all viewModel reads below.
        if ((dirtyFlags & 0x3dfdL) != 0L) {
            long msgDirty = dirtyFlags & 0x3001L;
            if (msgDirty != 0L) {
                ObservableBoolean msgVisibleField;
                if (viewModel != null) {
                    msgVisibleField = viewModel.showHoldNav;
                } else {
                    msgVisibleField = null;
                }
                updateRegistration(0, msgVisibleField);
                visibleValue = 0;
                boolean msgVisible;
                if (msgVisibleField != null) {
                    msgVisible = msgVisibleField.get();
                } else {
                    msgVisible = false;
                }
                if (msgDirty != 0L) {
                    dirtyFlags |= msgVisible ? 8388608L : 4194304L;
                }
                if (!msgVisible) {
                    msgVisibility = 8;
                } else {
                    msgVisibility = 0;
                }
            } else {
                msgVisibility = 0;
            }
            // tabProvider and navProvider are plain fields, not observables. They are read only
            // when the viewModel is set or everything is invalidated, so replacing them on the
            // same viewModel has no effect until then.
            if ((dirtyFlags & 0x3000L) != 0L && viewModel != null) {
                tabProvider = viewModel.zxgNavAdapter;
                navProvider = viewModel.gridMenuAdapter;
            } else {
                navProvider = null;
                tabProvider = null;
            }
            long navDirty = dirtyFlags & 0x3008L;
            if (navDirty != 0L) {
                ObservableBoolean navVisibleField;
                if (viewModel != null) {
                    navVisibleField = viewModel.showGridMenu;
                } else {
                    navVisibleField = null;
                }
                updateRegistration(3, navVisibleField);
                boolean navVisible;
                if (navVisibleField != null) {
                    navVisible = navVisibleField.get();
                } else {
                    navVisible = false;
                }
                if (navDirty != 0L) {
                    dirtyFlags |= navVisible ? 8589934592L : 4294967296L;
                }
                if (!navVisible) {
                    navVisibility = 8;
                } else {
                    navVisibility = 0;
                }
            } else {
                navVisibility = 0;
            }
            long tipDirty = dirtyFlags & 0x3810L;
            if (tipDirty != 0L) {
                if (viewModel != null) {
                    tipVisibleField = viewModel.showCountdown;
                } else {
                    tipVisibleField = null;
                }
                updateRegistration(4, tipVisibleField);
                if (tipVisibleField != null) {
                    tipVisible = tipVisibleField.get();
                } else {
                    tipVisible = false;
                }
                if (tipDirty != 0L) {
                    dirtyFlags |= tipVisible ? 9007199254740992L : 4503599627370496L;
                }
            } else {
                tipVisibleField = null;
                tipVisible = false;
            }
            if ((dirtyFlags & 0x3020L) != 0L) {
                if (viewModel != null) {
                    zzdField = viewModel.earlyKnow;
                } else {
                    zzdField = null;
                }
                updateRegistration(5, zzdField);
                if (zzdField != null) {
                    zzd = zzdField.get();
                } else {
                    zzd = null;
                }
                if (zzd != null) {
                    news = zzd.news;
                } else {
                    news = null;
                }
                Zzd.NewsBean firstNews;
                Zzd.NewsBean secondNews;
                if (news != null) {
                    secondNews = ViewDataBinding.getFromList(news, 1);
                    firstNews = ViewDataBinding.getFromList(news, 0);
                    visibleValue = 0;
                } else {
                    secondNews = null;
                    firstNews = null;
                }
                if (secondNews != null) {
                    secondNewsName = secondNews.newsName;
                } else {
                    secondNewsName = null;
                }
                if (firstNews != null) {
                    firstNewsName = firstNews.newsName;
                } else {
                    firstNewsName = null;
                }
            } else {
                zzdField = null;
                secondNewsName = null;
                firstNewsName = null;
                zzd = null;
                news = null;
            }
            long scrollNewsDirty = dirtyFlags & 0x3444L;
            if (scrollNewsDirty != 0L) {
                ObservableField<ArrayList<HomeActsResp.ScrollNewsResult>> scrollNewsField;
                if (viewModel != null) {
                    scrollNewsField = viewModel.scrollNews;
                } else {
                    scrollNewsField = null;
                }
                updateRegistration(6, scrollNewsField);
                if (scrollNewsField != null) {
                    scrollNewsList = scrollNewsField.get();
                } else {
                    scrollNewsList = null;
                }
                scrollNewsEmpty = ArrayUtils.isEmptyList(scrollNewsList);
                if (scrollNewsDirty != 0L) {
                    dirtyFlags |= scrollNewsEmpty ? 2251799813685248L : 1125899906842624L;
                }
            } else {
                scrollNewsList = null;
                scrollNewsEmpty = false;
            }
            if ((dirtyFlags & 0x38b0L) != 0L) {
                ObservableBoolean newsVisibleField;
                if (viewModel != null) {
                    newsVisibleField = viewModel.showCountdownTip;
                } else {
                    newsVisibleField = null;
                }
                updateRegistration(7, newsVisibleField);
                if (newsVisibleField != null) {
                    newsVisible = newsVisibleField.get();
                } else {
                    newsVisible = false;
                }
                if ((dirtyFlags & 0x3890L) != 0L) {
                    long withFlag;
                    long extraFlag;
                    if (newsVisible) {
                        withFlag = dirtyFlags | 0x2000000L;
                        extraFlag = 8796093022208L;
                    } else {
                        withFlag = dirtyFlags | 0x1000000L;
                        extraFlag = 4398046511104L;
                    }
                    dirtyFlags = withFlag | extraFlag;
                }
                if ((dirtyFlags & 0x3880L) != 0L) {
                    dirtyFlags |= newsVisible ? 34359738368L : 17179869184L;
                }
                if ((dirtyFlags & 0x38a0L) != 0L) {
                    dirtyFlags |= newsVisible ? 35184372088832L : 17592186044416L;
                }
            } else {
                newsVisible = false;
            }
            if ((dirtyFlags & 0x3100L) != 0L) {
                ObservableField<String> tipTextField;
                if (viewModel != null) {
                    tipTextField = viewModel.countdownText;
                } else {
                    tipTextField = null;
                }
                updateRegistration(8, tipTextField);
                if (tipTextField != null) {
                    tipText = tipTextField.get();
                } else {
                    tipText = null;
                }
            } else {
                tipText = null;
            }
            if ((dirtyFlags & 0x3404L) != 0L) {
                if (viewModel != null) {
                    newsBarHiddenField = viewModel.loading;
                } else {
                    newsBarHiddenField = null;
                }
                updateRegistration(10, newsBarHiddenField);
                if (newsBarHiddenField != null) {
                    newsBarHidden = newsBarHiddenField.get();
                } else {
                    newsBarHidden = false;
                }
                if ((dirtyFlags & 0x10000003404L) != 0L) {
                    if (newsBarHidden) {
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
            } else {
                newsBarHiddenField = null;
                newsBarHidden = false;
            }
            long styleDirty = dirtyFlags & 0x3800L;
            if (styleDirty != 0L) {
                if (viewModel != null) {
                    homeStyleField = viewModel.homeStyle;
                } else {
                    homeStyleField = null;
                }
                updateRegistration(11, homeStyleField);
                if (homeStyleField != null) {
                    homeStyle = homeStyleField.get();
                } else {
                    homeStyle = 0;
                }
                styleA = HomeStyleUtil.hasStyleA(homeStyle);
                if (styleDirty != 0L) {
                    long withFlag;
                    long extraFlag;
                    if (styleA) {
                        withFlag = dirtyFlags | 0x80000L;
                        extraFlag = 36028797018963968L;
                    } else {
                        withFlag = dirtyFlags | 0x40000L;
                        extraFlag = 18014398509481984L;
                    }
                    dirtyFlags = withFlag | extraFlag;
                }
                styleDrawable = AppCompatResources.getDrawable(this.mboundView23.getContext(),
                        styleA ? R.drawable.ic_style_up : R.drawable.ic_style_down);
                // The chart is visible only in style A and GONE otherwise. mboundView23 shows the
                // up icon in style A and the down icon otherwise.
                coorChartVisibility = styleA ? 0 : 8;
            } else {
                styleDrawable = null;
                coorChartVisibility = 0;
                homeStyle = 0;
                styleA = false;
                homeStyleField = null;
            }
        } else {
            styleDrawable = null;
            homeStyleField = null;
            tipVisibleField = null;
            zzd = null;
            news = null;
            zzdField = null;
            newsBarHiddenField = null;
            tipText = null;
            scrollNewsList = null;
            navProvider = null;
            secondNewsName = null;
            tabProvider = null;
            firstNewsName = null;
            msgVisibility = 0;
            navVisibility = 0;
            coorChartVisibility = 0;
            homeStyle = 0;
            newsVisible = false;
            tipVisible = false;
            scrollNewsEmpty = false;
            newsBarHidden = false;
            styleA = false;
        }
        int hasSecondNews;
        // This second pass reads values that matter only on one side of an earlier condition. For
        // example, the news count is only read once newsVisible is known to be true (bit 45).
        // newsBarHidden is only read once the scroll list is known to be non-empty (bit 50).
        if ((dirtyFlags & 0x4240802000000L) != 0L) {
            if ((dirtyFlags & 0x40002000000L) != 0L) {
                if (viewModel != null) {
                    tipVisibleField = viewModel.showCountdown;
                }
                updateRegistration(4, tipVisibleField);
                if (tipVisibleField != null) {
                    tipVisible = tipVisibleField.get();
                }
                if ((dirtyFlags & 0x3810L) != 0L) {
                    dirtyFlags |= tipVisible ? 9007199254740992L : 4503599627370496L;
                }
            }
            if ((dirtyFlags & 0x200000000000L) != 0L) {
                if (viewModel != null) {
                    zzdField = viewModel.earlyKnow;
                }
                updateRegistration(5, zzdField);
                Zzd zzdValue = zzdField != null ? zzdField.get() : zzd;
                if (zzdValue != null) {
                    news = zzdValue.news;
                }
                // The result is an int used as a boolean. With one news item the count is 1,
                // giving 0, so text2 stays hidden. With two or more items it gives 1. A null list
                // counts as 0.
                hasSecondNews = (news != null ? news.size() : 0) > 1 ? 1 : 0;
            } else {
                hasSecondNews = 0;
            }
            if ((dirtyFlags & 0x4000000000000L) != 0L) {
                if (viewModel != null) {
                    newsBarHiddenField = viewModel.loading;
                }
                updateRegistration(10, newsBarHiddenField);
                if (newsBarHiddenField != null) {
                    newsBarHidden = newsBarHiddenField.get();
                }
                if ((dirtyFlags & 0x10000003404L) != 0L) {
                    if (newsBarHidden) {
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x800000000L) != 0L) {
                if (viewModel != null) {
                    homeStyleField = viewModel.homeStyle;
                }
                updateRegistration(11, homeStyleField);
                if (homeStyleField != null) {
                    homeStyle = homeStyleField.get();
                }
                styleA = HomeStyleUtil.hasStyleA(homeStyle);
                if ((dirtyFlags & 0x3800L) != 0L) {
                    long withFlag;
                    long extraFlag;
                    if (styleA) {
                        withFlag = dirtyFlags | 0x80000L;
                        extraFlag = 36028797018963968L;
                    } else {
                        withFlag = dirtyFlags | 0x40000L;
                        extraFlag = 18014398509481984L;
                    }
                    dirtyFlags = withFlag | extraFlag;
                }
            }
        } else {
            hasSecondNews = 0;
        }
        long newsTipDirty = dirtyFlags & 0x3890L;
        boolean newsAndTip;
        boolean newsOrTip;
        if (newsTipDirty != 0L) {
            // newsAndTip is newsVisible && tipVisible, and newsOrTip is newsVisible || tipVisible,
            // both written out without short-circuit operators.
            if (newsVisible) {
                newsAndTip = tipVisible;
            } else {
                newsAndTip = false;
            }
            if (newsVisible) {
                newsOrTip = true;
            } else {
                newsOrTip = tipVisible;
            }
            if (newsTipDirty != 0L) {
                dirtyFlags |= newsAndTip ? 32768L : 16384L;
            }
            if ((dirtyFlags & 0x3890L) != 0L) {
                dirtyFlags |= newsOrTip ? 576460752303423488L : 288230376151711744L;
            }
        } else {
            newsAndTip = false;
            newsOrTip = false;
        }
        long text1Dirty = dirtyFlags & 0x3880L;
        int text1Visibility;
        // text1 (and divider13) shows only when news is visible and style A is active.
        if (text1Dirty != 0L) {
            boolean text1Shown;
            if (newsVisible) {
                text1Shown = styleA;
            } else {
                text1Shown = false;
            }
            if (text1Dirty != 0L) {
                dirtyFlags |= text1Shown ? 549755813888L : 274877906944L;
            }
            text1Visibility = text1Shown ? 0 : 8;
        } else {
            text1Visibility = 0;
        }
        long text2Dirty = dirtyFlags & 0x38a0L;
        if (text2Dirty != 0L) {
            // With news hidden the second item is never shown, so the count result is dropped.
            if (!newsVisible) {
                hasSecondNews = 0;
            }
            if (text2Dirty != 0L) {
                dirtyFlags |= hasSecondNews != 0 ? 134217728L : 67108864L;
            }
        } else {
            hasSecondNews = 0;
        }
        long emptyDirty = dirtyFlags & 0x3444L;
        boolean emptyOrBarHidden;
        if (emptyDirty != 0L) {
            if (scrollNewsEmpty) {
                emptyOrBarHidden = true;
            } else {
                emptyOrBarHidden = newsBarHidden;
            }
            if (emptyDirty != 0L) {
                dirtyFlags |= emptyOrBarHidden ? 2097152L : 1048576L;
            }
        } else {
            emptyOrBarHidden = false;
        }
        boolean infoVisible;
        ObservableBoolean infoVisibleField;
        // The bits tested here are the true branches of newsAndTip (15), hasSecondNews (27),
        // tipVisible (53) and newsOrTip (59), plus the non-empty, bar-shown branch (bit 20). Each
        // of these still needs its second operand before a visibility can be decided.
        if ((dirtyFlags & 0x820000008108000L) != 0L) {
            // Bit 20 is set only when the scroll list is non-empty and the bar is not hidden. Only
            // then is infoVisible read and its field registered. In every other case infoVisible
            // stays false here.
            if ((dirtyFlags & 0x100000L) != 0L) {
                if (viewModel != null) {
                    infoVisibleField = viewModel.isGuest;
                } else {
                    infoVisibleField = null;
                }
                updateRegistration(2, infoVisibleField);
                if (infoVisibleField != null) {
                    infoVisible = infoVisibleField.get();
                } else {
                    infoVisible = false;
                }
            } else {
                infoVisibleField = null;
                infoVisible = false;
            }
            if ((dirtyFlags & 0x820000008008000L) != 0L) {
                if (viewModel != null) {
                    homeStyleField = viewModel.homeStyle;
                }
                updateRegistration(11, homeStyleField);
                // styleA is the second operand of each && chain it feeds. It is re-read from the
                // field when the field exists, and otherwise taken from the homeStyle value read
                // earlier.
                styleA = HomeStyleUtil.hasStyleA(homeStyleField != null ? homeStyleField.get() : homeStyle);
                if ((dirtyFlags & 0x3800L) != 0L) {
                    long withFlag;
                    long extraFlag;
                    if (styleA) {
                        withFlag = dirtyFlags | 0x80000L;
                        extraFlag = 36028797018963968L;
                    } else {
                        withFlag = dirtyFlags | 0x40000L;
                        extraFlag = 18014398509481984L;
                    }
                    dirtyFlags = withFlag | extraFlag;
                }
            }
        } else {
            infoVisibleField = null;
            infoVisible = false;
        }
        long dividerDirty = dirtyFlags & 0x3890L;
        int divider12Visibility;
        int divider7Visibility;
        if (dividerDirty != 0L) {
            boolean divider7Shown;
            // divider7 shows only when news and tip are both visible in style A. divider12 shows
            // when either is visible in style A.
            if (newsAndTip) {
                divider7Shown = styleA;
            } else {
                divider7Shown = false;
            }
            boolean divider12Shown;
            if (newsOrTip) {
                divider12Shown = styleA;
            } else {
                divider12Shown = false;
            }
            if (dividerDirty != 0L) {
                dirtyFlags |= divider7Shown ? 536870912L : 268435456L;
            }
            if ((dirtyFlags & 0x3890L) != 0L) {
                dirtyFlags |= divider12Shown ? 2147483648L : 1073741824L;
            }
            if (divider7Shown) {
                divider7Visibility = 0;
            } else {
                divider7Visibility = 8;
            }
            divider12Visibility = divider12Shown ? 0 : 8;
        } else {
            divider7Visibility = 0;
            divider12Visibility = 0;
        }
        long switcherDirty = dirtyFlags & 0x3444L;
        boolean scrollNewsShown;
        int textSwitcherVisibility;
        if (switcherDirty != 0L) {
            boolean scrollNewsHidden;
            // The scroll-news switcher (and divider10) is hidden when the list is empty, when the
            // bar is hidden, or when infoVisible is true. This makes the switcher and text4
            // mutually exclusive whenever the bar is shown.
            if (emptyOrBarHidden) {
                scrollNewsHidden = true;
            } else {
                scrollNewsHidden = infoVisible;
            }
            if (switcherDirty != 0L) {
                dirtyFlags |= scrollNewsHidden ? 140737488355328L : 70368744177664L;
            }
            scrollNewsShown = !scrollNewsHidden;
            textSwitcherVisibility = scrollNewsHidden ? 8 : 0;
            if ((dirtyFlags & 0x3444L) != 0L) {
                dirtyFlags |= scrollNewsShown ? 2199023255552L : 1099511627776L;
            }
        } else {
            textSwitcherVisibility = 0;
            scrollNewsShown = false;
        }
        long text2VisibilityDirty = dirtyFlags & 0x38a0L;
        int text2Visibility;
        // text2 (and divider9) shows only when news is visible, there are at least two items, and
        // style A is active.
        if (text2VisibilityDirty != 0L) {
            boolean text2Shown;
            if (hasSecondNews != 0) {
                text2Shown = styleA;
            } else {
                text2Shown = false;
            }
            if (text2VisibilityDirty != 0L) {
                dirtyFlags |= text2Shown ? 562949953421312L : 281474976710656L;
            }
            text2Visibility = text2Shown ? 0 : 8;
        } else {
            text2Visibility = 0;
        }
        long text3Dirty = dirtyFlags & 0x3810L;
        int text3Visibility;
        if (text3Dirty != 0L) {
            // styleA is overwritten here so that text3 shows only when the tip is visible and
            // style A is active. Any code added later that reads styleA would see false whenever
            // the tip is hidden.
            if (!tipVisible) {
                styleA = false;
            }
            if (text3Dirty != 0L) {
                dirtyFlags |= styleA ? 2305843009213693952L : 1152921504606846976L;
            }
            text3Visibility = styleA ? 0 : 8;
        } else {
            text3Visibility = 0;
        }
        if ((dirtyFlags & 0x10000000000L) != 0L) {
            if (viewModel != null) {
                newsBarHiddenField = viewModel.loading;
            }
            updateRegistration(10, newsBarHiddenField);
            if (newsBarHiddenField != null) {
                newsBarHidden = newsBarHiddenField.get();
            }
            if ((dirtyFlags & 0x10000003404L) != 0L) {
                if (newsBarHidden) {
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
        }
        boolean text4Hidden;
        // Bit 36 is the "bar not hidden" branch. Only then does infoVisible decide text4, so text4
        // is hidden when infoVisible is false.
        if ((dirtyFlags & 0x1000000000L) != 0L) {
            if (viewModel != null) {
                infoVisibleField = viewModel.isGuest;
            }
            updateRegistration(2, infoVisibleField);
            text4Hidden = !(infoVisibleField != null ? infoVisibleField.get() : infoVisible);
        } else {
            text4Hidden = false;
        }
        int text4Visibility;
        boolean divider6Shown;
        // Net rule: text4, text5 and divider5 are hidden when newsBarHidden is true or infoVisible
        // is false. They are shown only when the bar is visible and info is visible.
        if ((dirtyFlags & 0x10000003404L) != 0L) {
            if (newsBarHidden) {
                text4Hidden = true;
            }
            if ((dirtyFlags & 0x3404L) != 0L) {
                dirtyFlags |= text4Hidden ? 131072L : 65536L;
            }
            if ((dirtyFlags & 0x3404L) != 0L && text4Hidden) {
                text4Visibility = 8;
            } else {
                text4Visibility = 0;
            }
            // Bit 40 is the "switcher not shown" branch. Only then does divider6 follow text4.
            // When the switcher is shown, the block below turns divider6 on anyway.
            if ((dirtyFlags & 0x10000000000L) != 0L) {
                divider6Shown = !text4Hidden;
            } else {
                divider6Shown = false;
            }
        } else {
            text4Visibility = 0;
            divider6Shown = false;
        }
        long divider6Dirty = dirtyFlags & 0x3444L;
        int divider6Visibility;
        if (divider6Dirty != 0L) {
            if (scrollNewsShown) {
                divider6Shown = true;
            }
            if (divider6Dirty != 0L) {
                dirtyFlags |= divider6Shown ? 144115188075855872L : 72057594037927936L;
            }
            // visibleValue is 0 on every path to this point, so a shown divider6 or divider11 is
            // always VISIBLE.
            divider6Visibility = !divider6Shown ? 8 : visibleValue;
        } else {
            divider6Visibility = 0;
        }
        // Theme colors are applied only when the theme changed or on a full rebind, the same mask
        // under which they were read.
        if ((0x2200L & dirtyFlags) != 0L) {
            this.appBar.setBackgroundColor(colorB16);
            this.constraintLayout.setBackgroundColor(colorB8);
            BindingAdapters.setImageRes(this.icon1, titleBgRes);
            BindingAdapters.setImageRes(this.icon2, newMsgRes);
            this.mboundView0.setBackgroundColor(colorB16);
            this.navList.setBackgroundColor(colorB6);
            this.divider4.setBackgroundColor(colorL2);
            this.coordinator.setBackgroundColor(colorB16);
            this.titleBar.setBackgroundColor(colorB6);
            this.titleBar.setTextColor(colorT8);
            this.text1.setTextColor(colorC7);
            TextView text1View = this.text1;
            Integer text1Background = ViewDataBinding.getColorFromResource(text1View, R.color.trans);
            Drawables.setViewBackground(text1View, 0, text1Background, colorC7, 1.0F, 0, 0.0F, 0.0F, 2.4F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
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
            this.text2.setTextColor(colorC7);
            TextView text2View = this.text2;
            Integer text2Background = ViewDataBinding.getColorFromResource(text2View, R.color.trans);
            Drawables.setViewBackground(text2View, 0, text2Background, colorC7, 1.0F, 0, 0.0F, 0.0F, 2.4F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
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
            this.text4.setTextColor(colorSp13);
            this.text5.setTextColor(colorSp14);
            this.text6.setTextColor(colorSp14);
            this.textSwitcher.setBackgroundColor(colorB15);
            this.divider5.setBackgroundColor(colorB15);
            this.divider8.setBackgroundColor(colorB15);
            this.divider9.setBackgroundColor(colorC7);
            this.divider10.setBackgroundColor(colorL2);
            this.divider11.setBackgroundColor(colorL2);
            this.divider12.setBackgroundColor(formatColor);
        }
        if ((dirtyFlags & 0x3800L) != 0L) {
            this.coorChart.setVisibility(coorChartVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView23, styleDrawable);
        }
        // Applied only under the mask the sizes were computed under, so the zero defaults never
        // reach the views.
        if ((0x2002L & dirtyFlags) != 0L) {
            DataBindingAdapters.setScaleHeight(this.coorChart, coorChartHeight);
            this.tabLayout.setIndicatorHeight(tabIndicatorHeight);
            DataBindingAdapters.setScaleHeight(this.constraintLayout, constraintLayoutHeight);
            DataBindingAdapters.setScaleHeight(this.marketTab, marketTabHeight);
            DataBindingAdapters.setScaleWidth(this.divider1, divider1Width);
            DataBindingAdapters.setScaleWidth(this.divider2, divider2Width);
            DataBindingAdapters.setScaleWidth(this.divider3, divider3Width);
            DataBindingAdapters.setScaleSize(this.icon2, ivNewMsgWidth, ivNewMsgHeight);
            DataBindingAdapters.setScaleSize(this.mboundView21, mboundView21Width, mboundView21Height);
            DataBindingAdapters.setScaleSize(this.mboundView22, mboundView22Width, mboundView22Height);
            DataBindingAdapters.setScaleSize(this.mboundView23, mboundView23Width, mboundView23Height);
            TextViewBindingAdapter.setTextSize(this.text4, text4TextSize);
            DataBindingAdapters.setScaleSize(this.text4, text4Width, text4Height);
            TextViewBindingAdapter.setTextSize(this.text5, text5TextSize);
            TextViewBindingAdapter.setTextSize(this.text6, text6TextSize);
            DataBindingAdapters.setScaleHeight(this.textSwitcher, textSwitcherHeight);
            DataBindingAdapters.setScaleHeight(this.divider5, divider5Height);
            DataBindingAdapters.setScaleHeight(this.divider6, divider6Height);
            DataBindingAdapters.setScaleHeight(this.divider8, divider8Height);
        }
        // Providers are rebound under the same mask they were read under, so null is never pushed
        // from the else branch above.
        if ((0x3000L & dirtyFlags) != 0L) {
            BindingAdapters.bindRecyclerProvider(this.tabLayout, tabProvider);
            BindingAdapters.bindRecyclerProvider(this.navList, navProvider);
        }
        // With msgVisible false, ivNewMsg, text6 and divider8 are all GONE. A null field counts as
        // false.
        if ((0x3001L & dirtyFlags) != 0L) {
            this.icon2.setVisibility(msgVisibility);
            this.text6.setVisibility(msgVisibility);
            this.divider8.setVisibility(msgVisibility);
        }
        // mboundView4 and navList share the same visibility. A null navVisible field hides both.
        if ((0x3008L & dirtyFlags) != 0L) {
            this.mboundView4.setVisibility(navVisibility);
            this.navList.setVisibility(navVisibility);
        }
        // One-time setup, done only on a full rebind: title, translucent status bar and the two
        // click listeners.
        if ((0x2000L & dirtyFlags) != 0L) {
            this.titleBar.setTitle("\u793a\u4f8b\u5e94\u7528");
            this.titleBar.setTranslucentStatusEnable(true);
            this.text1.setOnClickListener(this.mCallback7);
            this.text2.setOnClickListener(this.mCallback5);
        }
        // Text comes from the first two news items. A missing item sets null text.
        if ((0x3020L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.text1, firstNewsName);
            TextViewBindingAdapter.setText(this.text2, secondNewsName);
        }
        if ((dirtyFlags & 0x3880L) != 0L) {
            this.text1.setVisibility(text1Visibility);
            this.divider13.setVisibility(text1Visibility);
        }
        if ((dirtyFlags & 0x38a0L) != 0L) {
            this.text2.setVisibility(text2Visibility);
            this.divider9.setVisibility(text2Visibility);
        }
        if ((0x3100L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.text3, tipText);
        }
        if ((dirtyFlags & 0x3810L) != 0L) {
            this.text3.setVisibility(text3Visibility);
        }
        // text4, text5 and divider5 always share one visibility.
        if ((dirtyFlags & 0x3404L) != 0L) {
            this.text4.setVisibility(text4Visibility);
            this.text5.setVisibility(text4Visibility);
            this.divider5.setVisibility(text4Visibility);
        }
        if ((0x2202L & dirtyFlags) != 0L) {
            TextView text4View = this.text4;
            Integer text4Background = ViewDataBinding.getColorFromResource(text4View, R.color.trans);
            Drawables.setViewBackground(text4View, 0, text4Background, colorSp13, 1.0F, 0, 0.0F, 0.0F, text4CornerRadius, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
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
        // divider11 mirrors divider6, and divider10 mirrors the switcher.
        if ((dirtyFlags & 0x3444L) != 0L) {
            this.textSwitcher.setVisibility(textSwitcherVisibility);
            this.divider6.setVisibility(divider6Visibility);
            this.divider10.setVisibility(textSwitcherVisibility);
            this.divider11.setVisibility(divider6Visibility);
        }
        // A null field or a null list is passed through to setData as null.
        if ((0x3040L & dirtyFlags) != 0L) {
            this.textSwitcher.setData(scrollNewsList);
        }
        if ((dirtyFlags & 0x3890L) != 0L) {
            this.divider7.setVisibility(divider7Visibility);
            this.divider12.setVisibility(divider12Visibility);
        }
    }

    /**
     * True while any bit is pending, including bits set by a change that arrived after the last
     * pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
}
