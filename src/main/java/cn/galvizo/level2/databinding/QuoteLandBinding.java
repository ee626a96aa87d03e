/*
 * Binds a landscape quote layout to two view models and the global Theme.styleMap, redoing only
 * the work whose inputs changed. Each input change is recorded as a bit in mDirtyFlags, through a
 * setter or through onFieldChange for the six observables registered in slots 0–5 during
 * executeBindings, and then a rebind is requested. executeBindings takes and clears those bits. It
 * recomputes each derived value only when its mask overlaps them and applies it to the views under
 * the same mask. Every read and write of mDirtyFlags happens under the binding's own lock.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.quote.field.TrendDataStore;
import cn.galvizo.level2.quote.vm.QuoteLandViewModel;
import cn.galvizo.level2.quote.vm.QuoteViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import data.Goods;

import java.util.HashMap;
import java.util.List;

public class QuoteLandBinding extends QuoteLandFragBinding {

    /**
     * There are no included sub-layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views found by id rather than by binding
     * tag. The two entries below fill slots 8 and 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivLandClose, 8);
        sViewsWithIds.put(R.id.flContainer, 9);
    }

    /**
     * Bits mean: 0x1 theme map, 0x2 goods, 0x4 loading, 0x8 refreshing, 0x10 current detail, 0x20
     * tip visibility, 0x40 land view model, 0x80 view model and 0x100 full rebind. Higher bits are
     * only set locally inside executeBindings. The starting value of -1 is replaced with 0x100 by
     * the constructor's call to invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * The price cross in slot 5 is kept here along with the root in slot 0. Its colour,
     * visibility, column count and data are all set from executeBindings.
     */
    @NonNull
    private final cn.galvizo.level2.quote.view.YMPriceCross mboundView5;

    /**
     * mapBindings walks the inflated tree into a 10-slot array, filled from binding tags and from
     * the ids in sViewsWithIds, and then hands that array to the private constructor.
     */
    public QuoteLandBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to its view type for the superclass, and 6 is the count of local
     * observable slots used by updateRegistration (0–5). Tags are cleared once the views are
     * captured. setRootTag lets the binding be found from its root, and invalidateAll schedules
     * the first full bind.
     */
    private QuoteLandBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.GridView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[1]
            , (cn.galvizo.level2.quote.view.MidView) bindings[2]
            , (cn.galvizo.level2.quote.view.YMPriceArea) bindings[3]
            );
        this.overlayFrame.setTag(null);
        this.gridView.setTag(null);
        this.collapseIcon.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (cn.galvizo.level2.quote.view.YMPriceCross) bindings[5];
        this.mboundView5.setTag(null);
        this.separatorView.setTag(null);
        this.midView.setTag(null);
        this.priceArea.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x100. Every mask tested in executeBindings includes that bit, so
     * the next pass recomputes every view property, including the fixed settings bound only under
     * 0x100.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is set, including bits raised by setters or observable callbacks
     * that have not yet been bound.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * localFieldId is the slot given to updateRegistration, so each case must match the slot used
     * in executeBindings. Returning true makes the base class schedule a rebind, and any unknown
     * slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeListData((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
            case 1 :
                return onChangeGoods((android.databinding.ObservableField<data.Goods>) object, fieldId);
            case 2 :
                return onChangeLandFlag((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeFlag((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeMapData((android.databinding.ObservableField<java.util.HashMap<java.lang.Integer, java.lang.String>>) object, fieldId);
            case 5 :
                return onChangeLandFlag2((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 is Theme.styleMap. A whole-object change (fieldId 0) sets 0x1, which reruns the theme
     * colours and, through mask 0x189, the collapse icon. Other field ids leave the flags alone.
     */
    private boolean onChangeListData(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ListData, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 4 is pageConfig.currentDetail. Bit 0x10 reaches only the price cross data, under mask
     * 0x190.
     */
    private boolean onChangeMapData(android.databinding.ObservableField<java.util.HashMap<java.lang.Integer, java.lang.String>> MapData, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 2 is pageConfig.loading. Bit 0x4 drives the swap between price cross and price area
     * visibility under mask 0x184.
     */
    private boolean onChangeLandFlag(android.databinding.ObservableBoolean LandFlag, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 1 is viewModel.goods. Bit 0x2 rebinds the goods shown by midView and priceArea.
     */
    private boolean onChangeGoods(android.databinding.ObservableField<data.Goods> Goods, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 5 is viewModel.tipVisible. Bit 0x20 updates the overlay frame visibility under mask
     * 0x1a0.
     */
    private boolean onChangeLandFlag2(android.databinding.ObservableBoolean LandFlag, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 3 is viewModel.refreshing. Bit 0x8 re-picks the collapse icon through mask 0x189.
     */
    private boolean onChangeFlag(android.databinding.ObservableBoolean Flag, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    /**
     * Routes a variable to its setter by numeric id, and the cast throws ClassCastException for an
     * object of the wrong type. Any other id returns false, telling the caller that this layout
     * does not take that variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (53 == variableId) {
            setQuoteLandViewModel((cn.galvizo.level2.quote.vm.QuoteLandViewModel) variable);
        }
        else if (52 == variableId) {
            setQuoteViewModel((cn.galvizo.level2.quote.vm.QuoteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x80 is in every view-model mask, so all goods, loading, detail, refreshing and tip
     * values are recomputed. Null is accepted: each derived observable is then treated as absent
     * and reads as null or false.
     */
    public void setQuoteViewModel(@Nullable cn.galvizo.level2.quote.vm.QuoteViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    /**
     * Bit 0x40 feeds only the navigation grid block (mask 0x140); every other view is untouched.
     */
    public void setQuoteLandViewModel(@Nullable cn.galvizo.level2.quote.vm.QuoteLandViewModel LandViewModel) {
        this.landViewModel = LandViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags under the lock, so a change arriving mid-pass sets fresh
        // bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        QuoteLandViewModel landViewModel = this.landViewModel;
        QuoteViewModel viewModel = this.viewModel;

        // theme colors
        int b1Color;
        int b24Color;
        int b16Color;
        HashMap<String, Integer> themeMap;
        // Theme colours: B16 paints the root, B1 the price cross and B24 the separator. A missing
        // key or a null map unboxes to 0. Registering slot 0 here is what routes theme swaps into
        // onChangeListData.
        if ((dirtyFlags & 0x101L) != 0) {
            ObservableField<HashMap<String, Integer>> themeField = Theme.styleMap;
            updateRegistration(0, themeField);
            if (themeField != null) {
                themeMap = themeField.get();
            } else {
                themeMap = null;
            }
            Integer b1;
            Integer b24;
            Integer b16;
            if (themeMap != null) {
                b1 = themeMap.get("B1");
                b24 = themeMap.get("B24");
                b16 = themeMap.get("B16");
            } else {
                b1 = null;
                b24 = null;
                b16 = null;
            }
            b1Color = safeUnbox(b1);
            b24Color = safeUnbox(b24);
            b16Color = safeUnbox(b16);
        } else {
            themeMap = null;
            b1Color = 0;
            b24Color = 0;
            b16Color = 0;
        }

        // navigation grid
        DataProvider navLayout;
        int navSize;
        // The column count equals the number of navigation items, so they fill one row; for
        // example, 4 items give 4 columns. A null view model, provider or list gives 0.
        if ((dirtyFlags & 0x140L) != 0) {
            if (landViewModel != null) {
                navLayout = landViewModel.navLayout;
            } else {
                navLayout = null;
            }
            List<Object> navDatas;
            if (navLayout != null) {
                navDatas = navLayout.datas;
            } else {
                navDatas = null;
            }
            if (navDatas != null) {
                navSize = navDatas.size();
            } else {
                navSize = 0;
            }
        } else {
            navLayout = null;
            navSize = 0;
        }

        boolean refreshingValue;
        int priceCrossVisibility;
        int priceAreaVisibility;
        HashMap<Integer, String> currentDetailValue;
        int tipVisibility;
        Goods goodsValue;
        // Mask 0x1bf covers every input except the land view model, so when only 0x40 is dirty
        // this whole block is skipped.
        if ((dirtyFlags & 0x1bfL) != 0) {
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableField<Goods> goods;
                if (viewModel != null) {
                    goods = viewModel.goods;
                } else {
                    goods = null;
                }
                // Registering on every pass moves the listener to the current view model's
                // observable, or drops it when that is null.
                updateRegistration(1, goods);
                if (goods != null) {
                    goodsValue = goods.get();
                } else {
                    goodsValue = null;
                }
            } else {
                goodsValue = null;
            }
            // Includes the theme bit 0x1 because the icon chosen from refreshing is looked up in
            // the theme map.
            long refreshingFlags = dirtyFlags & 0x189L;
            if (refreshingFlags != 0) {
                ObservableBoolean refreshing;
                if (viewModel != null) {
                    refreshing = viewModel.refreshing;
                } else {
                    refreshing = null;
                }
                updateRegistration(3, refreshing);
                if (refreshing != null) {
                    refreshingValue = refreshing.get();
                } else {
                    refreshingValue = false;
                }
                if (refreshingFlags != 0) {
                    // These branch bits tell the icon block which key to read: 0x4000 asks for
                    // ic_zxg_delete when refreshing, and 0x2000 asks for ic_zxg_add otherwise.
                    if (refreshingValue) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                refreshingValue = false;
            }
            if ((dirtyFlags & 0x194L) != 0) {
                TrendDataStore pageConfig;
                if (viewModel != null) {
                    pageConfig = viewModel.pageConfig;
                } else {
                    pageConfig = null;
                }
                long loadingFlags = dirtyFlags & 0x184L;
                if (loadingFlags != 0) {
                    ObservableBoolean loading;
                    if (pageConfig != null) {
                        loading = pageConfig.loading;
                    } else {
                        loading = null;
                    }
                    updateRegistration(2, loading);
                    boolean loadingValue;
                    if (loading != null) {
                        loadingValue = loading.get();
                    } else {
                        loadingValue = false;
                    }
                    if (loadingFlags != 0) {
                        if (loadingValue) {
                            dirtyFlags |= 0x400L | 0x10000L;
                        } else {
                            dirtyFlags |= 0x200L | 0x8000L;
                        }
                    }
                    // Loading shows the price cross and hides the price area, and not loading does
                    // the reverse, so one of the two is visible at a time.
                    priceCrossVisibility = loadingValue ? View.VISIBLE : View.GONE;
                    priceAreaVisibility = loadingValue ? View.GONE : View.VISIBLE;
                } else {
                    priceAreaVisibility = 0;
                    priceCrossVisibility = 0;
                }
                if ((dirtyFlags & 0x190L) != 0) {
                    ObservableField<HashMap<Integer, String>> currentDetail;
                    if (pageConfig != null) {
                        currentDetail = pageConfig.currentDetail;
                    } else {
                        currentDetail = null;
                    }
                    updateRegistration(4, currentDetail);
                    if (currentDetail != null) {
                        currentDetailValue = currentDetail.get();
                    } else {
                        currentDetailValue = null;
                    }
                } else {
                    currentDetailValue = null;
                }
            } else {
                priceAreaVisibility = 0;
                priceCrossVisibility = 0;
                currentDetailValue = null;
            }
            long tipFlags = dirtyFlags & 0x1a0L;
            if (tipFlags != 0) {
                ObservableBoolean tipVisible;
                if (viewModel != null) {
                    tipVisible = viewModel.tipVisible;
                } else {
                    tipVisible = null;
                }
                updateRegistration(5, tipVisible);
                boolean tipVisibleValue;
                if (tipVisible != null) {
                    tipVisibleValue = tipVisible.get();
                } else {
                    tipVisibleValue = false;
                }
                if (tipFlags != 0) {
                    dirtyFlags |= tipVisibleValue ? 0x1000L : 0x800L;
                }
                tipVisibility = tipVisibleValue ? View.VISIBLE : View.GONE;
            } else {
                tipVisibility = 0;
            }
        } else {
            priceAreaVisibility = 0;
            priceCrossVisibility = 0;
            tipVisibility = 0;
            currentDetailValue = null;
            goodsValue = null;
            refreshingValue = false;
        }

        // watchlist icon resources from the theme
        Integer zxgAddIcon;
        Integer zxgDeleteIcon;
        // Runs only when the refreshing block set a branch bit. themeMap is re-read here, so the
        // lookup works even when only 0x8 is dirty and the colour block left it null.
        if ((dirtyFlags & 0x6000L) != 0) {
            ObservableField<HashMap<String, Integer>> themeField = Theme.styleMap;
            updateRegistration(0, themeField);
            if (themeField != null) {
                themeMap = themeField.get();
            }
            if ((dirtyFlags & 0x2000L) != 0 && themeMap != null) {
                zxgAddIcon = themeMap.get("ic_zxg_add");
            } else {
                zxgAddIcon = null;
            }
            if ((dirtyFlags & 0x4000L) != 0 && themeMap != null) {
                zxgDeleteIcon = themeMap.get("ic_zxg_delete");
            } else {
                zxgDeleteIcon = null;
            }
        } else {
            zxgDeleteIcon = null;
            zxgAddIcon = null;
        }
        long refreshingFlags = dirtyFlags & 0x189L;
        // Example: refreshing true selects zxgDeleteIcon, and a missing key unboxes to 0. When
        // 0x189 is clean the result is 0 but is not applied.
        int zxgIcon = refreshingFlags != 0 ? safeUnbox(refreshingValue ? zxgDeleteIcon : zxgAddIcon) : 0;

        // batch finished
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.overlayFrame.setVisibility(tipVisibility);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            this.gridView.setNumColumns(navSize);
            BindingAdapters.setDataProvider(this.gridView, navLayout);
        }
        if (refreshingFlags != 0) {
            BindingAdapters.setImageResource(this.collapseIcon, zxgIcon);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            this.mboundView0.setBackgroundColor(b16Color);
            this.mboundView5.setBackgroundColor(b1Color);
            this.separatorView.setBackgroundColor(b24Color);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.mboundView5.setVisibility(priceCrossVisibility);
            this.priceArea.setVisibility(priceAreaVisibility);
        }
        // Fixed settings are bound only on a full rebind: 5 columns for the price cross, landscape
        // mode for midView and 3 columns for the price area.
        if ((dirtyFlags & 0x100L) != 0) {
            this.mboundView5.setCOLS(5);
            this.midView.setIsLandscape(true);
            this.priceArea.setColumneNum(3);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.mboundView5.setData(currentDetailValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.midView.setGoods(goodsValue);
            this.priceArea.setGoods(goodsValue);
        }
    }
}
