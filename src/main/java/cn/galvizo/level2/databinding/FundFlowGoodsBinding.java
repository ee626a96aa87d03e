/*
 * Binds a fund-flow goods row layout to a goods view model and to the shared theme colour map. The
 * constructor maps the inflated views, including an included header-tabs layout whose binding is
 * kept as summary. Setters and observable callbacks set bits in mDirtyFlags under the object lock
 * and request a rebind. executeBindings then copies and clears those bits and updates only the
 * views whose masks match: 0x21 for theme colours, 0x2c for the loading icon, and 0x28 for texts
 * and the nested model.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.north_south_fund.HGTFundFlowGoodsViewModel;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import app.binding.BindingAdapters;

import java.util.HashMap;

public class FundFlowGoodsBinding extends HgtFundFlowGoodsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight binding slots are mapped. The view at slot 1 holds the
        // include_hgt_fund_header_tabs layout, whose binding fills slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1,
                new String[]{"include_hgt_fund_header_tabs"},
                new int[]{7},
                new int[]{R.layout.include_hgt_fund_header_tabs});
        // No views are looked up by id, so only the layout's binding tags decide the slots.
        sViewsWithIds = null;
    }

    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final LinearLayout linearLayout;

    public FundFlowGoodsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root with the include table and returns the views and nested
        // binding indexed by slot, which the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FundFlowGoodsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local field ids handled by onFieldChange: 0 theme map,
        // 1 header tabs, 2 loading flag.
        super(bindingComponent, root, 3
                , (ImageView) bindings[3]
                , (HgtFundFlowSummaryBinding) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (AutoShrinkTextView) bindings[5]
                , (View) bindings[6]
        );
        // Clearing each bound view's tag drops the binding marker that mapping left on it.
        this.iconView.setTag(null);
        // Registering summary as contained lets this binding drive the nested binding's lifecycle.
        setContainedBinding(this.summary);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.linearLayout = (LinearLayout) bindings[1];
        this.linearLayout.setTag(null);
        this.nameView.setTag(null);
        this.valueView.setTag(null);
        this.shrinkText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of the 0x21, 0x2c and 0x28 masks, so a full invalidation reruns every
            // branch of executeBindings.
            mDirtyFlags = 0x20L;
        }
        // The nested binding is invalidated too, because its state is not covered by this object's
        // flags.
        summary.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, even when this object's flags
        // are clear.
        if (summary.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ids 55 and 9 are the binding ids for the goods model and the title. Any other
        // id returns false so the caller knows it was not handled.
        if (55 == variableId) {
            setGoodsViewModel((HGTFundFlowGoodsViewModel) variable);
        } else if (9 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGoodsViewModel(@Nullable HGTFundFlowGoodsViewModel GoodsViewModel) {
        this.goodsViewModel = GoodsViewModel;
        synchronized (this) {
            // 0x8 is in both the 0x2c and 0x28 masks, so a new model refreshes the loading icon,
            // both texts and summary's model.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding that property 55 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    public void setTitle(@Nullable String Title) {
        // The title is only stored in code. No dirty bit is set and no rebind is requested.
        this.code = Title;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeHeaderTabs((HgtFundFlowSummaryBinding) object, fieldId);
            case 2:
                return onChangeLoadingFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> ThemeMap, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderTabs(HgtFundFlowSummaryBinding HeaderTabs, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingFlag(ObservableBoolean LoadingFlag, int fieldId) {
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
            // The flags are copied and reset inside the lock, so changes made during binding set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HGTFundFlowGoodsViewModel goodsViewModel = this.goodsViewModel;
        String stringValueViewResourcesGetStringTabType3Jme = null;
        int dividerColor;
        int textColor;
        if ((dirtyFlags & 0x21L) != 0) {
            ObservableField<HashMap<String, Integer>> themeMap = Theme.themeMap;
            // Re-registering each pass keeps field 0 observing whichever map object Theme.themeMap
            // currently holds.
            updateRegistration(0, themeMap);
            HashMap<String, Integer> themeMapValue;
            if (themeMap != null) {
                themeMapValue = themeMap.get();
            } else {
                themeMapValue = null;
            }
            Integer themeMapValueL2Get;
            Integer themeMapValueT3Get;
            if (themeMapValue != null) {
                themeMapValueL2Get = themeMapValue.get("L2");
                themeMapValueT3Get = themeMapValue.get("T3");
            } else {
                themeMapValueT3Get = null;
                themeMapValueL2Get = null;
            }
            // safeUnbox turns a missing key or a null map into 0, so the colours fall back to 0
            // instead of failing on unboxing.
            dividerColor = safeUnbox(themeMapValueL2Get);
            textColor = safeUnbox(themeMapValueT3Get);
        } else {
            textColor = 0;
            dividerColor = 0;
        }
        boolean loadingFlagB;
        String stringValueViewResourcesGetStringTabType5Qzgg;
        // 0x2c is set by a loading-flag change (0x4), a model change (0x8) or full invalidation
        // (0x20).
        if ((dirtyFlags & 0x2cL) != 0) {
            ObservableBoolean loadingFlag;
            if (goodsViewModel != null) {
                loadingFlag = goodsViewModel.loadingFlag;
            } else {
                loadingFlag = null;
            }
            updateRegistration(2, loadingFlag);
            // A null model or a null flag is treated as not loading.
            loadingFlagB = loadingFlag != null ? loadingFlag.get() : false;
            long viewModelDirty = dirtyFlags & 0x28L;
            if (viewModelDirty != 0) {
                int goodsViewModelTabType;
                if (goodsViewModel != null) {
                    // With a null model, tabType is read as 0, which matches neither special case.
                    goodsViewModelTabType = goodsViewModel.tabType;
                } else {
                    goodsViewModelTabType = 0;
                }
                boolean viewModelTabType5 = goodsViewModelTabType == 5;
                boolean viewModelTabType3 = goodsViewModelTabType == 3;
                if (viewModelDirty != 0) {
                    // Records which tab-type branch was taken in higher flag bits of the local
                    // copy only. The masks tested below never include those bits.
                    dirtyFlags |= viewModelTabType5 ? 0x200L : 0x100L;
                }
                if ((dirtyFlags & 0x28L) != 0) {
                    dirtyFlags |= viewModelTabType3 ? 0x80L : 0x40L;
                }
                stringValueViewResourcesGetStringTabType5Qzgg = this.shrinkText.getResources()
                        .getString(viewModelTabType5 ? R.string.qzgg : R.string.xzzbzzb);
                if (viewModelTabType3) {
                    // Example: tabType 3 gives valueView the jme string; otherwise it gets jmaie.
                    stringValueViewResourcesGetStringTabType3Jme = this.valueView.getResources().getString(R.string.jme);
                } else {
                    stringValueViewResourcesGetStringTabType3Jme = this.valueView.getResources().getString(R.string.jmaie);
                }
            } else {
                stringValueViewResourcesGetStringTabType5Qzgg = null;
            }
        } else {
            stringValueViewResourcesGetStringTabType5Qzgg = null;
            loadingFlagB = false;
        }

        if ((dirtyFlags & 0x2cL) != 0) {
            // The loading adapter runs on each 0x2c pass, using false when the model is null.
            DataBindingAdapters.setLoading(this.iconView, loadingFlagB);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Passes the same model down so the nested header-tabs binding shows the same goods
            // data.
            this.summary.setGoodsViewModel(goodsViewModel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, stringValueViewResourcesGetStringTabType3Jme);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.shrinkText, stringValueViewResourcesGetStringTabType5Qzgg);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // Name, value and shrink texts share the T3 colour, and the divider takes L2.
            BindingAdapters.setTextColor(this.nameView, textColor);
            BindingAdapters.setTextColor(this.valueView, textColor);
            BindingAdapters.setTextColor(this.shrinkText, textColor);
            this.divider.setBackgroundColor(dividerColor);
        }
        // Runs the nested binding's pending work after this object's views are set, so both
        // layouts update in the same pass.
        executeBindingsOn(summary);
    }

    // bits: 0x1 theme map, 0x2 header tabs, 0x4 loading flag, 0x8 view model, 0x20 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
