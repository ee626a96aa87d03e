package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import app.binding.BindingAdapters;
import cn.galvizo.level2.main.marketnew.newsbvm.BasicSbViewModel;

/**
 * Binds the scroll view and recycler view to a BasicSbViewModel and paints the root with theme
 * colour "B16". Dirty bits: 0x1 theme changed, 0x2 model replaced, 0x4 full rebind.
 */
public class FragBasicsbBindingImpl extends BasicSbBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, but the constructor's invalidateAll call narrows it to 0x4 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    public FragBasicsbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of bound view slots: root layout, scroll view and recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragBasicsbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only the theme map, id 0, is watched.
        super(bindingComponent, root, 1, (cn.galvizo.hvscroll.scroll.HLScrollView) bindings[1]
                , (cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView) bindings[2]
        );
        this.scrollView.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x4 is enough, because every mask in executeBindings (0x5, 0x6, 0x4)
            // includes it, so all steps rerun.
            mDirtyFlags = 0x4L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTheme((android.databinding.ObservableField<java.util.HashMap<java.lang
                        .String, java.lang.Integer>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTheme(android.databinding.ObservableField<java.util.HashMap<java.lang
            .String, java.lang.Integer>> Theme, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // A theme change sets only 0x1, so only the background is recomputed, not the
                    // cells.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // id of the "model" variable
            case 52:
                setModel((BasicSbViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setModel(@Nullable BasicSbViewModel model) {
        this.viewModel = model;
        synchronized (this) {
            // Marks the model bit so the next pass rereads nameCells, valueCells and adapter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under the lock, so a change arriving mid-pass sets fresh
            // bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.galvizo.level2.main.marketnew.newsbvm.BasicSbViewModel model = viewModel;
        android.databinding.ObservableField<java.util.HashMap<java.lang
                .String, java.lang.Integer>> Theme = cn.galvizo.level2.util.Theme.colors;
        int rootLayoutColorB16 = 0;
        java.lang.Integer value = null;
        java.util.HashMap<java.lang.String, java.lang.Integer> themeGetValue = null;
        java.util.ArrayList<cn.galvizo.hvscroll.CellSpec> modelNameCells = null;
        app.binding.ScrollProvider modelAdapter = null;
        java.util.ArrayList<cn.galvizo.hvscroll.CellSpec> modelValueCells = null;

        if ((dirtyFlags & 0x5L) != 0) {


            // Registers Theme as local field 0 again on each theme pass, so later changes reach
            // onFieldChange.
            updateRegistration(0, Theme);


            if (Theme != null) {
                // read Theme.get()
                themeGetValue = Theme.get();


                if (themeGetValue != null) {
                    // read Theme.get().get("B16")
                    value = themeGetValue.get("B16");
                }
            }


            // read Theme.get() != null ? Theme.get().get("B16") : null
            rootLayoutColorB16 = safeUnbox(value);
        }
        if ((dirtyFlags & 0x6L) != 0) {


            // With a null model, nulls are passed to both adapters.
            if (model != null) {
                // read model.nameCells
                modelNameCells = model.nameCells;
                // read model.adapter
                modelAdapter = model.adapter;
                // read model.valueCells
                modelValueCells = model.valueCells;
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only when 0x4 is set, after invalidateAll; a model or theme change alone does
            // not reapply it.
            this.scrollView.setScrollEnable(false);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdapters.bindSpecs(this.scrollView, modelNameCells, modelValueCells);
            BindingAdapters.bindScrollProvider(this.recyclerView, modelAdapter);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.rootLayout.setBackgroundColor(rootLayoutColorB16);
        }
    }

    /* flag mapping
        flag 0 (0x1L): Theme
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
