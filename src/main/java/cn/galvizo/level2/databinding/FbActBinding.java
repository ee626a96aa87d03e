/*
 * Binds the theme colour map and an FBActModel to a constraint layout holding a title bar, a grid
 * view, a status padding view and a view pager. Theme changes arrive through onFieldChange once
 * executeBindings has registered the shared Theme.t field. View-model changes arrive through
 * setFbActModel. Both set bits in dirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the lock and updates only the views whose bits are set, so theme colours
 * and the grid adapter refresh independently.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.fengbi.vm.FBActModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.widget.EMViewPager;
import cn.galvizo.widget.StatPaddingView;

import java.util.HashMap;

public class FbActBinding extends FengbiActBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views that have ids but no binding expressions; mapBindings finds them by id and stores them
     * in slots 3 and 4 of the bindings array.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        viewsWithIds.put(R.id.statusPadding, 3);
        viewsWithIds.put(R.id.vp, 4);
    }

    // dirty flags: 0x1 = theme, 0x2 = view model, 0x4 = full rebind
    private  long dirtyFlags = -1;
    /**
     * mapBindings fills a five-slot array: 0 the root layout, 1 the title bar, 2 the grid, and 3
     * and 4 the id-only views; the private constructor casts each slot to its view type.
     */
    public FbActBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private FbActBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single theme registration in
        // slot 0 made by executeBindings.
        super(bindingComponent, root, 1
            , (GridView) bindings[2]
            , (StatPaddingView) bindings[3]
            , (TitleBar) bindings[1]
            , (EMViewPager) bindings[4]
            );
        this.gridView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        // Setting the full-rebind bit makes the first pass apply the theme colours, the grid
        // adapter and the one-time title bar setting.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 4;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the theme field registered in executeBindings; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onThemeChanged((android.databinding.ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    private boolean onThemeChanged(android.databinding.ObservableField<HashMap<String, Integer>> Theme, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the theme dirty; returning true tells the base class a rebind
            // is needed, while other ids return false and change nothing.
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x1;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // Only variable id 52 is handled; any other id returns false and leaves the binding
        // unchanged.
        if (52 == variableId) {
            setFbActModel((FBActModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFbActModel(@Nullable FBActModel FBActModel) {
        this.viewModel = FBActModel;
        synchronized(this) {
            dirtyFlags |= 0x2;
        }
        // Listeners are told that variable 52 changed, then a rebind is scheduled so the 0x2 bit
        // set above is applied.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        cn.galvizo.level2.fengbi.vm.FBActModel fbActModel = this.viewModel;
        int themeSpMutistockTabBg = 0;
        DataProvider fbActModelProvider = null;
        int themeB16 = 0;
        int themeB6 = 0;
        int themeT8 = 0;

        // Mask 0x5 means theme bit or full rebind. Example: a theme change alone leaves flags 0x1,
        // so 0x1 & 0x5 reads the colours, while 0x1 & 0x6 is zero and the grid adapter is left as
        // it is.
        if((dirtyFlags & 0x5L) != 0) {
                android.databinding.ObservableField<HashMap<String, Integer>> theme = Theme.t;
                // Registering again on each pass keeps the observer attached to whatever object
                // Theme.t holds now.
                updateRegistration(0, theme);
                java.util.HashMap<java.lang.String, java.lang.Integer> themeHashMap = null;
                if(theme != null) {
                        themeHashMap = theme.get();
                }

                java.lang.Integer themeB16JavaLangObjectNullSafeCast = null;
                java.lang.Integer themeB6JavaLangObjectNullSafeCast = null;
                java.lang.Integer themeT8JavaLangObjectNullSafeCast = null;
                java.lang.Integer themeSpMutistockTabBgJavaLangObjectNullSafeCast = null;
                if(themeHashMap != null) {
                        themeB16JavaLangObjectNullSafeCast = themeHashMap.get("B16");
                        themeB6JavaLangObjectNullSafeCast = themeHashMap.get("B6");
                        themeT8JavaLangObjectNullSafeCast = themeHashMap.get("T8");
                        themeSpMutistockTabBgJavaLangObjectNullSafeCast = themeHashMap.get("sp_mutistock_tab_bg");
                }

            // safeUnbox turns a missing key or a null map into 0, so an absent colour is applied
            // as 0.
            themeB16 = ViewDataBinding.safeUnbox(themeB16JavaLangObjectNullSafeCast);
            themeB6 = ViewDataBinding.safeUnbox(themeB6JavaLangObjectNullSafeCast);
            themeT8 = ViewDataBinding.safeUnbox(themeT8JavaLangObjectNullSafeCast);
            themeSpMutistockTabBg = ViewDataBinding.safeUnbox(themeSpMutistockTabBgJavaLangObjectNullSafeCast);
        }
        // Mask 0x6 means view-model bit or full rebind; a null model passes a null provider to the
        // grid.
        if((dirtyFlags & 0x6L) != 0) {

                if(fbActModel != null) {
                        fbActModelProvider = fbActModel.tabAdapter;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setBackgroundRes(this.gridView, themeSpMutistockTabBg);
            this.rootLayout.setBackgroundColor(themeB16);
            this.titleBar.setBackgroundColor(themeB6);
            this.titleBar.setTextColor(themeT8);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.bindAdapterProvider(this.gridView, fbActModelProvider);
        }
        // Only the full-rebind bit reaches here, so translucent status is enabled on the first
        // pass and after invalidateAll, never on a theme or model change alone.
        if ((dirtyFlags & 0x4L) != 0) {
            this.titleBar.setTranslucentStatusEnable(true);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit still set, including one set during a pass, means another executeBindings is
        // due.
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
