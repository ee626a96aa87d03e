package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.main.marketnew.newsbvm.NegotiationViewModel;

/**
 * Binds a NegotiationViewModel to the horizontal scroll view and the recycler view, and colours
 * the root from the theme map. Dirty bits: 0x1 theme map changed, 0x2 model replaced, 0x4 full
 * rebind.
 */
@SuppressWarnings("unchecked")
public class FragNegotiationBindingImpl extends NegotiationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mRootLayout;

    public FragNegotiationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three binding slots: root at 0, scrollView at 1, recyclerView at 2. There are no
        // included layouts and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragNegotiationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, the theme map, registered in executeBindings under id 0.
        super(bindingComponent, root, 1
            , (cn.galvizo.hvscroll.scroll.HLScrollView) bindings[1]
            , (cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView) bindings[2]
            );
        this.scrollView.setTag(null);
        this.mRootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 forces a full rebind, because every branch in executeBindings tests a mask
                // that contains it (0x5, 0x6, 0x4).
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
        // 52 is the model variable id. Any other id returns false, so the caller knows nothing was
        // set.
        if (52 == variableId) {
            setModel((NegotiationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable NegotiationViewModel Model) {
        this.viewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTheme((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTheme(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> Theme, int fieldId) {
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
        synchronized(this) {
            // Flags are copied and cleared under the lock. A change that arrives during binding
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int Theme_B16 = 0;
        cn.galvizo.level2.main.marketnew.newsbvm.NegotiationViewModel model = viewModel;
        java.util.HashMap<java.lang.String, java.lang.Integer> ThemeJavaLangObjectNull = null;
        android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> Theme = null;
        java.util.ArrayList<cn.galvizo.hvscroll.CellSpec> modelNameColumns = null;
        java.util.ArrayList<cn.galvizo.hvscroll.CellSpec> modelValueColumns = null;
        app.binding.ScrollProvider modelAdapter = null;

        if ((dirtyFlags & 0x5L) != 0) {


            // read Theme
            Theme = cn.galvizo.level2.util.Theme.themeMap;

            // Registration is repeated on every pass, so a replaced themeMap instance is the one
            // being observed.
            updateRegistration(0, Theme);


            if (Theme != null) {
                // read Theme.get()
                ThemeJavaLangObjectNull = Theme.get();
            }


            // If the map or its "B16" entry is missing, safeUnbox leaves 0, and the background
            // becomes colour 0, which is fully transparent.
            if (ThemeJavaLangObjectNull != null) {
                // read Theme.get()["B16"]
                Theme_B16 = ViewDataBinding.safeUnbox(ThemeJavaLangObjectNull.get("B16"));
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null model, the columns and adapter stay null and are still passed on
                // below, which clears what was bound before.
                if (model != null) {
                    // read model.nameColumns
                    modelNameColumns = model.nameColumns;
                    // read model.adapter
                    modelAdapter = model.adapter;
                    // read model.valueColumns
                    modelValueColumns = model.valueColumns;
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Applied only on a full rebind, so scrolling is switched off once and not on later
            // model changes.
            this.scrollView.setScrollEnable(false);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            app.binding.BindingAdapters.bindSpecs(this.scrollView, modelNameColumns, modelValueColumns);
            app.binding.BindingAdapters.bindScrollProvider(this.recyclerView, modelAdapter);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mRootLayout.setBackgroundColor(Theme_B16);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
