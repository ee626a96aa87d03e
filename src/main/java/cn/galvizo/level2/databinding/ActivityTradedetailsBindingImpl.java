package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

/**
 * Binds a TradeDetailViewModel and the shared theme colors onto the trade detail screen. Dirty
 * bits: 0x1 means the theme map changed, 0x2 means the model was replaced, and 0x4 means a full
 * invalidation.
 */
public class ActivityTradedetailsBindingImpl extends cn.galvizo.level2.databinding.ActivityTradedetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // linTradeDetails has no binding expression, so it is found by id and stored at index 5 of
        // the mapped views.
        sViewsWithIds.put(R.id.linTradeDetails, 5);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout10;
    @NonNull
    private final View divider;

    public ActivityTradedetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are mapped, indices 0 to 5, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityTradedetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field is watched. Theme.themeColors is registered under local id 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (cn.galvizo.level2.main.brunt.views.PagerSlidingTabStrip) bindings[2]
            , (cn.galvizo.level2.myfunandtradelist.views.TradeDetailsViewPager) bindings[4]
            , (cn.galvizo.level2.widget.TitleBar) bindings[1]
            );
        this.rootLayout10 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Each view is held in a field from here on, so the tags that located it are cleared.
        this.rootLayout10.setTag(null);
        this.divider = (View) bindings[3];
        this.divider.setTag(null);
        this.tabStrip.setTag(null);
        this.viewPager.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        // This sets only the full-invalidation bit, so the first pass binds everything, including
        // the one-time status bar setting.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts. The all-ones start value reports pending work until the
            // constructor resets it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeMap((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeMap(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeMap, int fieldId) {
        // Field id 0 is a whole-value change, which ObservableField.set sends. Other ids return
        // false, and no rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 52 is accepted. Any other id returns false, so the caller can tell the
        // variable was not bound here.
        if (52 == variableId) {
            setModel((cn.galvizo.level2.myfunandtradelist.vm.TradeDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable cn.galvizo.level2.myfunandtradelist.vm.TradeDetailViewModel Model) {
        this.mTradeDetailViewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners of this binding are told first, then a pass is scheduled that touches only the
        // title.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock. A change that arrives during the pass sets
        // fresh bits and schedules another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.HashMap<java.lang.String, java.lang.Integer> themeMapGet = null;
        int modelTitleBarBgColorAttrSameAsModelTradeDetailsTabStripBgColorAttr = 0;
        int modelTitleBarBgColorAttr = 0;
        cn.galvizo.level2.myfunandtradelist.vm.TradeDetailViewModel model = this.mTradeDetailViewModel;
        java.lang.Integer ThemeMapGetBG2 = null;
        java.lang.Integer ThemeMapGetT8 = null;
        java.lang.Integer ThemeMapGetL2 = null;
        android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeMap = null;
        java.lang.String modelTitle = null;
        java.lang.Integer ThemeMapGetB6 = null;
        java.lang.Integer ThemeMapGetB3 = null;
        java.lang.Integer ThemeMapGetSP15 = null;
        int ThemeMapGetB6Int = 0;
        int ThemeMapGetBG2Int = 0;
        int ThemeMapGetT8Int = 0;
        int ThemeMapGetL2Int = 0;

        if ((dirtyFlags & 0x5L) != 0) {


                    // read Theme.themeColors
                    ThemeMap = Theme.themeColors;
                    // The theme map is registered again under local id 0 on every theme pass,
                    // which routes its changes to case 0 of onFieldChange.
                    updateRegistration(0, ThemeMap);
                    // read Theme.themeColors.get()
                    themeMapGet = ThemeMap != null ? ThemeMap.get() : null;


                    if((dirtyFlags & 0x5L) != 0) {
                        // With no map, every key stays null. safeUnbox turns null into 0, so each
                        // themed view gets color 0, which is fully transparent.
                        if(themeMapGet != null) {
                            // read Theme.themeColors.get()["B6"]
                            ThemeMapGetB6 = themeMapGet.get("B6");
                            // read Theme.themeColors.get()["B3"]
                            ThemeMapGetB3 = themeMapGet.get("B3");
                            // read Theme.themeColors.get()["B2"]
                            ThemeMapGetBG2 = themeMapGet.get("B2");
                            // read Theme.themeColors.get()["T8"]
                            ThemeMapGetT8 = themeMapGet.get("T8");
                            // read Theme.themeColors.get()["SP15"]
                            ThemeMapGetSP15 = themeMapGet.get("SP15");
                            // read Theme.themeColors.get()["L2"]
                            ThemeMapGetL2 = themeMapGet.get("L2");
                        }
                    }




                    // read Theme.themeColors.get()["B3"].intValue()
                    modelTitleBarBgColorAttrSameAsModelTradeDetailsTabStripBgColorAttr = ViewDataBinding.safeUnbox(ThemeMapGetB3);
                    // read Theme.themeColors.get()["B6"].intValue()
                    ThemeMapGetB6Int = ViewDataBinding.safeUnbox(ThemeMapGetB6);
                    // read Theme.themeColors.get()["B2"].intValue()
                    ThemeMapGetBG2Int = ViewDataBinding.safeUnbox(ThemeMapGetBG2);
                    // read Theme.themeColors.get()["SP15"].intValue()
                    modelTitleBarBgColorAttr = ViewDataBinding.safeUnbox(ThemeMapGetSP15);
            // read Theme.themeColors.get()["T8"].intValue()
            ThemeMapGetT8Int = ViewDataBinding.safeUnbox(ThemeMapGetT8);
            // read Theme.themeColors.get()["L2"].intValue()
            ThemeMapGetL2Int = ViewDataBinding.safeUnbox(ThemeMapGetL2);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // With no model, the title stays null and is passed to setTitle as null.
                if (model != null) {
                    // read model.title
                    modelTitle = model.title;
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {

            this.divider.setBackgroundColor(ThemeMapGetL2Int);
            // The tab strip background uses "B3". Its indicator and selected text both use "SP15".
            this.tabStrip.setBackgroundColor(modelTitleBarBgColorAttrSameAsModelTradeDetailsTabStripBgColorAttr);
            this.tabStrip.setPstsIndicatorColor(modelTitleBarBgColorAttr);
            this.tabStrip.setPstsItemTextSelectColor(modelTitleBarBgColorAttr);
            this.viewPager.setBackgroundColor(ThemeMapGetBG2Int);
            this.titleBar.setBackgroundColor(ThemeMapGetB6Int);
            this.titleBar.setTextColor(ThemeMapGetT8Int);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.titleBar.setTitle(modelTitle);
        }
        // Only a full invalidation carries 0x4, so translucent status is set once per
        // invalidateAll and not on each theme or model change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.titleBar.setTranslucentStatusEnable(true);
        }
    }
        // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;}
