package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;

import cn.galvizo.pf.R;

/**
 * Binds the recharge-card detail screen. Only Theme.themeMap is observed. The model contributes
 * just its title.
 */
public class ActivityRechargecarddetailBindingImpl extends RechargeCardDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.txtRechargeYearCardTip, 11);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.view.View mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    public ActivityRechargecarddetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // There are 12 views. txtRechargeYearCardTip is found by id at index 11 and is handed to
        // the superclass with no binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityRechargecarddetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the single observable slot, theme map. Model fields are not observed, so the
        // title refreshes only on setModel or a full invalidate.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[10]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (cn.galvizo.level2.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            );
        this.submitButton.setTag(null);
        this.cardNumberEdit.setTag(null);
        this.cardPwdEdit.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.titleBar.setTag(null);
        this.tipText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is part of every mask (0x5, 0x6, 0x4), so a full invalidate re-applies
                // every binding.
                mDirtyFlags = 0x4L;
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
        // Any id other than 52 returns false, so the caller knows the variable is not used here.
        if (52 == variableId) {
            setModel((cn.galvizo.level2.rechargecard.vm.RechargeCardDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable cn.galvizo.level2.rechargecard.vm.RechargeCardDetailViewModel Model) {
        this.viewModel = Model;
        synchronized(this) {
            // Bit 0x2 refreshes only the title (mask 0x6), not the theme colours.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 exists. Any other localFieldId returns false.
                return onChangeThemeMap((android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeMap(android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> ThemeMap, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a theme change arriving during binding is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ThemeMapGetB6 = 0;
        java.lang.String modelTitle = null;
        int ThemeMapGetB1 = 0;
        cn.galvizo.level2.rechargecard.vm.RechargeCardDetailViewModel model = viewModel;
        int ThemeMapGetB2 = 0;
        int ThemeMapGetSystem_btn = 0;
        int ThemeMapGetT1 = 0;
        int ThemeMapGetT8 = 0;
        int ThemeMapGetL2 = 0;
        int ThemeMapGetT5 = 0;
        int ThemeMapGetT3 = 0;

        // Mask 0x5 is themeMap (0x1) or a full invalidate (0x4). All nine colours are read
        // together, and missing keys unbox to 0.
        if ((dirtyFlags & 0x5L) != 0) {

                //  read Theme.themeMap
                android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> ThemeMap = cn.galvizo.level2.util.Theme.themeMap;
                updateRegistration(0, ThemeMap);

                java.util.HashMap<java.lang.String,java.lang.Integer> ThemeMapGet = null;
                if (ThemeMap != null) {
                    // read Theme.themeMap.get()
                    ThemeMapGet = ThemeMap.get();
                }

                java.lang.Integer ThemeMapB6 = null;
                java.lang.Integer ThemeMapB1 = null;
                java.lang.Integer ThemeMapB2 = null;
                java.lang.Integer ThemeMapSystem_btn = null;
                java.lang.Integer ThemeMapT1 = null;
                java.lang.Integer ThemeMapT8 = null;
                java.lang.Integer ThemeMapL2 = null;
                java.lang.Integer ThemeMapT5 = null;
                java.lang.Integer ThemeMapT3 = null;
                // When the map is null, every colour stays 0, and every setter in the 0x5 block
                // receives 0.
                if (ThemeMapGet != null) {
                    ThemeMapB6 = ThemeMapGet.get("B6");
                    ThemeMapB1 = ThemeMapGet.get("B1");
                    ThemeMapB2 = ThemeMapGet.get("B2");
                    ThemeMapSystem_btn = ThemeMapGet.get("system_btn");
                    ThemeMapT1 = ThemeMapGet.get("T1");
                    ThemeMapT8 = ThemeMapGet.get("T8");
                    ThemeMapL2 = ThemeMapGet.get("L2");
                    ThemeMapT5 = ThemeMapGet.get("T5");
                    ThemeMapT3 = ThemeMapGet.get("T3");
                }

                    // read safeUnbox(Theme.themeMap.get("B6"))
                    ThemeMapGetB6 = android.databinding.ViewDataBinding.safeUnbox(ThemeMapB6);
                    // read safeUnbox(Theme.themeMap.get("B1"))
                    ThemeMapGetB1 = android.databinding.ViewDataBinding.safeUnbox(ThemeMapB1);
                    // read safeUnbox(Theme.themeMap.get("B2"))
                    ThemeMapGetB2 = android.databinding.ViewDataBinding.safeUnbox(ThemeMapB2);
                    // read safeUnbox(Theme.themeMap.get("system_btn"))
                    ThemeMapGetSystem_btn = android.databinding.ViewDataBinding.safeUnbox(ThemeMapSystem_btn);
                    // read safeUnbox(Theme.themeMap.get("T1"))
                    ThemeMapGetT1 = android.databinding.ViewDataBinding.safeUnbox(ThemeMapT1);
                    // read safeUnbox(Theme.themeMap.get("T8"))
                    ThemeMapGetT8 = android.databinding.ViewDataBinding.safeUnbox(ThemeMapT8);
                    // read safeUnbox(Theme.themeMap.get("L2"))
                    ThemeMapGetL2 = android.databinding.ViewDataBinding.safeUnbox(ThemeMapL2);
                    // read safeUnbox(Theme.themeMap.get("T5"))
                    ThemeMapGetT5 = android.databinding.ViewDataBinding.safeUnbox(ThemeMapT5);
                    // read safeUnbox(Theme.themeMap.get("T3"))
                    ThemeMapGetT3 = android.databinding.ViewDataBinding.safeUnbox(ThemeMapT3);
        }
        // Mask 0x6 is a model change (0x2) or a full invalidate. A null model binds a null title.
        if ((dirtyFlags & 0x6L) != 0) {



                    if (model != null) {
                        // read model.title
                        modelTitle = model.title;
                    }
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // The button colour goes through a binding adapter using system_btn, while the
                // button text uses T5.
                app.binding.BindingAdapters.setButtonColor(this.submitButton, ThemeMapGetSystem_btn);
                this.submitButton.setTextColor(ThemeMapGetT5);
                this.cardNumberEdit.setHintTextColor(ThemeMapGetT3);
                this.cardNumberEdit.setTextColor(ThemeMapGetT1);
                this.cardPwdEdit.setHintTextColor(ThemeMapGetT3);
                this.cardPwdEdit.setTextColor(ThemeMapGetT1);
                this.mboundView4.setTextColor(ThemeMapGetT1);
                this.mboundView6.setBackgroundColor(ThemeMapGetL2);
                this.mboundView7.setTextColor(ThemeMapGetT1);
                this.contentLayout.setBackgroundColor(ThemeMapGetB2);
                // The input area uses B1 while the surrounding content uses B2, so the two can
                // differ under a theme.
                this.rootLayout.setBackgroundColor(ThemeMapGetB1);
                this.titleBar.setBackgroundColor(ThemeMapGetB6);
                this.titleBar.setTextColor(ThemeMapGetT8);
                this.tipText.setTextColor(ThemeMapGetT1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                this.titleBar.setTitle(modelTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

                // The translucent status bar is applied only on a full invalidate, never on theme
                // or model changes.
                this.titleBar.setTranslucentStatusEnable(true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: Theme.themeMap
        0x2L: model
        0x4L: all bindings
      flag mapping end*/
}
