package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.mncg.vm.MncgTradeTraceViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.YMRefreshListView;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Trade trace screen: theme colors, an icon, title and list provider. Dirty bits: 0x1 Theme.t, 0x2
 * model set, 0x4 full invalidation.
 */
public class ActivityMncgtradetraceBindingImpl extends MncgTradeTraceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that have no bound expressions to their slot in the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    /**
     * The root sits at index 0 and is not held by the superclass, so it is kept here to receive
     * the background color.
     */
    @NonNull
    private final ConstraintLayout mRootLayout;

    static {
        sViewsWithIds.put(R.id.mncgTradeTraceRel, 5);
        sViewsWithIds.put(R.id.mncgEmptyPage, 6);
    }

    public ActivityMncgtradetraceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array. Indices 0 to 4 are views with bound values, and 5
        // and 6 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private boolean onChangeTheme(android.databinding.ObservableField<HashMap<String, Integer>> Theme_t, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTheme(((android.databinding.ObservableField) object), fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (52 == variableId) {
            setModel(((MncgTradeTraceViewModel) variable));
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable MncgTradeTraceViewModel Model) {
        this.viewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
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
        java.lang.String viewModelTitle = null;
        DataProvider viewModelListProvider = null;
        MncgTradeTraceViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> ThemeT = null;
        java.lang.Integer ThemeCalB2 = null;
        java.util.HashMap<java.lang.String,java.lang.Integer> ThemeTB = null;
        java.lang.Integer ThemeCalB6 = null;
        java.lang.Integer ThemeCalDefault = null;
        int ThemeCalB2Int = 0;
        int ThemeCalB6Int = 0;
        java.lang.Integer ThemeCalT8 = null;
        // ThemeCalDefault.intValue()
        int ThemeCalDefaultInt = 0;
        int ThemeCalT8Int = 0;
        java.lang.Integer ThemeCalT3 = null;
        int ThemeCalT3Int = 0;

        if ((dirtyFlags & 0x5L) != 0) {

                // read Theme.t
                ThemeT = Theme.t;

                // Registering again on each theme pass keeps the listener on the object Theme.t
                // holds now, which arrives as local field 0.
                updateRegistration(0, ThemeT);

                // A missing map or missing keys leave the values null, and safeUnbox then gives 0
                // for every color and for the image resource.
                ThemeTB = ThemeT != null ? ThemeT.get() : null;

                if (ThemeTB != null) {
                    // read Theme.t.get(B6)
                    ThemeCalB6 = ThemeTB.get("B6");
                    // read Theme.t.get(B2)
                    ThemeCalB2 = ThemeTB.get("B2");
                    // read Theme.t.get(T8)
                    ThemeCalT8 = ThemeTB.get("T8");
                    // read Theme.t.get(T3)
                    ThemeCalT3 = ThemeTB.get("T3");
                    // read Theme.t.get(ic_default)
                    ThemeCalDefault = ThemeTB.get("ic_default");
                }


                // read Theme.t.get(B6).intValue()
                ThemeCalB6Int = safeUnbox(ThemeCalB6);
                // read Theme.t.get(B2).intValue()
                ThemeCalB2Int = safeUnbox(ThemeCalB2);
                // read Theme.t.get(T8).intValue()
                ThemeCalT8Int = safeUnbox(ThemeCalT8);
                // read Theme.t.get(T3).intValue()
                ThemeCalT3Int = safeUnbox(ThemeCalT3);
                // read Theme.t.get(ic_default).intValue()
                ThemeCalDefaultInt = safeUnbox(ThemeCalDefault);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // A null model leaves the title and the list provider null, and both are still
                // bound.
                if (viewModel != null) {
                    // read viewModel.listProvider
                    viewModelListProvider = viewModel.adapter;
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

                this.mRootLayout.setBackgroundColor(ThemeCalB2Int);
                // The "ic_default" theme entry is used as an image resource. When that entry is
                // absent, 0 is passed.
                BindingAdapters.setImageRes(this.iconView, ThemeCalDefaultInt);
                this.titleText.setTextColor(ThemeCalT3Int);
                this.titleBar.setBackgroundColor(ThemeCalB6Int);
                this.titleBar.setTextColor(ThemeCalT8Int);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                BindingAdapters.bindAdapterProvider(this.listView, viewModelListProvider);
                this.titleBar.setTitle(viewModelTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

                // Runs only on full invalidation, which the constructor triggers once.
                this.titleBar.setTranslucentStatusEnable(true);
        }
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

    private ActivityMncgtradetraceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field: Theme.t. The views at 5 and 6 are handed to the superclass, but
        // nothing here clears their tags or binds values to them.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[4]
            , (YMRefreshListView) bindings[2]
            , (RelativeLayout) bindings[5]
            , (TitleBar) bindings[1]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        this.listView.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
