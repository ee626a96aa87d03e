package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.main.marketnew.vm.MoreViewModel;
import cn.galvizo.pf.R;

/**
 * Binds the "more" market page: the theme colours of the root, the scroll view and six dividers,
 * the keywords of four grid includes and the titles of two section includes. Bit 0x1 means the
 * theme changed and 0x40 means a full rebind.
 */
public class FragMoreBindingImpl extends MoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 17 binding slots: 0–8 are tagged views, 9–14 are the included layouts and 15–16 are
        // grids found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The six includes sit inside slot 2, the content layout. Their names, slots 9–14 and
        // layout ids pair up by position, so all three arrays must stay the same length and order.
        sIncludes.setIncludes(2, new String[]{"include_ashare_more_grid", "include_section_normal", "include_ashare_more_grid", "include_section_normal", "include_ashare_more_grid", "include_ashare_more_grid"},
                new int[]{9, 10, 11, 12, 13, 14},
                new int[]{R.layout.include_ashare_more_grid, R.layout.include_section_normal, R.layout.include_ashare_more_grid,
                        R.layout.include_section_normal, R.layout.include_ashare_more_grid,
                        R.layout.include_ashare_more_grid});
        sViewsWithIds = new SparseIntArray();
        // These two grids carry no binding tag, so they are located by resource id into slots 15
        // and 16.
        sViewsWithIds.put(R.id.grid_fund, 15);
        sViewsWithIds.put(R.id.grid_global, 16);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ScrollView scrollView;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @Nullable
    private final SectionNormalBinding fundSection;
    @Nullable
    private final SectionNormalBinding globalSection;
    @NonNull
    private final android.view.View divider1;
    @NonNull
    private final android.view.View divider2;
    @NonNull
    private final android.view.View divider3;
    @NonNull
    private final android.view.View divider4;
    @NonNull
    private final android.view.View divider5;
    @NonNull
    private final android.view.View divider6;

    private long mDirtyFlags = -1L;

    public FragMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local field ids: 0 for the theme, 1–4 for the four grid bindings
        // handled in onFieldChange.
        super(bindingComponent, root, 5, (cn.galvizo.level2.widget.NsGridView) bindings[15]
                , (cn.galvizo.level2.widget.NsGridView) bindings[16]
                , (IncludeAshareMoreGridBinding) bindings[9]
                , (IncludeAshareMoreGridBinding) bindings[11]
                , (IncludeAshareMoreGridBinding) bindings[13]
                , (IncludeAshareMoreGridBinding) bindings[14]
        );
        // Attaches each included binding to this parent so it rebinds under this binding's
        // lifecycle.
        setContainedBinding(this.item1);
        setContainedBinding(this.item2);
        setContainedBinding(this.item3);
        setContainedBinding(this.item4);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.fundSection = (SectionNormalBinding) bindings[10];
        setContainedBinding(this.fundSection);
        this.globalSection = (SectionNormalBinding) bindings[12];
        setContainedBinding(this.globalSection);
        this.divider1 = (android.view.View) bindings[3];
        this.divider1.setTag(null);
        this.divider2 = (android.view.View) bindings[4];
        this.divider2.setTag(null);
        this.divider3 = (android.view.View) bindings[5];
        this.divider3.setTag(null);
        this.divider4 = (android.view.View) bindings[6];
        this.divider4.setTag(null);
        this.divider5 = (android.view.View) bindings[7];
        this.divider5.setTag(null);
        this.divider6 = (android.view.View) bindings[8];
        this.divider6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full invalidation also invalidates every included binding, so the included layouts
            // rebind as well.
            mDirtyFlags = 0x40L;
        }
        this.item1.invalidateAll();
        this.fundSection.invalidateAll();
        this.item2.invalidateAll();
        this.globalSection.invalidateAll();
        this.item3.invalidateAll();
        this.item4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding has dirty bits or any included binding still has work.
        if (item1.hasPendingBindings()) {
            return true;
        }
        if (fundSection.hasPendingBindings()) {
            return true;
        }
        if (item2.hasPendingBindings()) {
            return true;
        }
        if (globalSection.hasPendingBindings()) {
            return true;
        }
        if (item3.hasPendingBindings()) {
            return true;
        }
        if (item4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTheme((android.databinding.ObservableField<java.util.HashMap<java.lang
                        .String, java.lang.Integer>>) object, fieldId);
            case 1:
                return onChangeAshareGrid((IncludeAshareMoreGridBinding) object, fieldId);
            case 2:
                return onChangeBondGrid((IncludeAshareMoreGridBinding) object, fieldId);
            case 3:
                return onChangeIndexGrid((IncludeAshareMoreGridBinding) object, fieldId);
            case 4:
                return onChangeUsashareGrid((IncludeAshareMoreGridBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAshareGrid(IncludeAshareMoreGridBinding AshareGrid, int fieldId) {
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

    private boolean onChangeBondGrid(IncludeAshareMoreGridBinding BondGrid, int fieldId) {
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

    private boolean onChangeIndexGrid(IncludeAshareMoreGridBinding IndexGrid, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeUsashareGrid(IncludeAshareMoreGridBinding UsashareGrid, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTheme(android.databinding.ObservableField<java.util.HashMap<java.lang
            .String, java.lang.Integer>> Theme, int fieldId) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // id of the "model" variable
            case 52:
                setModel((MoreViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setModel(@Nullable MoreViewModel model) {
        // Only stores the model: it sets no dirty bit and requests no rebind, and executeBindings
        // never reads it.
        this.viewModel = model;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.util.HashMap<java.lang
                .String, java.lang.Integer>> Theme = cn.galvizo.level2.util.Theme.colors;
        int rootLayoutColorB16 = 0;
        java.lang.Integer ValueB16 = null;
        java.lang.Integer valueB1 = null;
        java.lang.Integer valueB2 = null;
        int scrollViewColorB16 = 0;
        int divider1ColorB1 = 0;
        int divider2ColorB1 = 0;
        int divider3ColorB1 = 0;
        int divider4ColorB1 = 0;
        int divider5ColorB1 = 0;
        int divider6ColorB2 = 0;
        java.util.HashMap<java.lang.String, java.lang.Integer> themeGetValue = null;

        // 0x41 is the theme bit or the full-rebind bit. Either one recomputes all eight colours.
        if ((dirtyFlags & 0x41L) != 0) {


            updateRegistration(0, Theme);

            if (Theme != null) {
                // read Theme.get()
                themeGetValue = Theme.get();


                if (themeGetValue != null) {
                    // read Theme.get().get("B16")
                    ValueB16 = themeGetValue.get("B16");
                    // read Theme.get().get("B1")
                    valueB1 = themeGetValue.get("B1");
                    // read Theme.get().get("B2")
                    valueB2 = themeGetValue.get("B2");
                }
            }


            // read Theme.get() != null ? Theme.get().get("B16") : null
            rootLayoutColorB16 = safeUnbox(ValueB16);
            // read Theme.get() != null ? Theme.get().get("B16") : null
            scrollViewColorB16 = rootLayoutColorB16;
            // read Theme.get() != null ? Theme.get().get("B1") : null
            divider1ColorB1 = safeUnbox(valueB1);
            // read Theme.get() != null ? Theme.get().get("B1") : null
            divider2ColorB1 = divider1ColorB1;
            // read Theme.get() != null ? Theme.get().get("B1") : null
            divider3ColorB1 = divider1ColorB1;
            // read Theme.get() != null ? Theme.get().get("B1") : null
            divider4ColorB1 = divider1ColorB1;
            // read Theme.get() != null ? Theme.get().get("B1") : null
            divider5ColorB1 = divider1ColorB1;
            // read Theme.get() != null ? Theme.get().get("B2") : null
            divider6ColorB2 = safeUnbox(valueB2);
        }
        // Keywords and titles come from string resources that no observed field changes, so they
        // are applied only on a full rebind.
        if ((dirtyFlags & 0x40L) != 0) {

            this.item1.setKeyword(getRoot().getResources().getString(R.string.market_more_ashare));
            this.item2.setKeyword(getRoot().getResources().getString(R.string.market_more_bond));
            this.item3.setKeyword(getRoot().getResources().getString(R.string.market_more_index));
            this.item4.setKeyword(getRoot().getResources().getString(R.string.market_more_usashare));
            this.fundSection.setTitle(getRoot().getResources().getString(R.string.market_more_fund));
            this.globalSection.setTitle(getRoot().getResources().getString(R.string.market_more_golbal));
        }
        if ((dirtyFlags & 0x41L) != 0) {

            this.rootLayout.setBackgroundColor(rootLayoutColorB16);
            this.scrollView.setBackgroundColor(scrollViewColorB16);
            this.divider1.setBackgroundColor(divider1ColorB1);
            this.divider2.setBackgroundColor(divider2ColorB1);
            this.divider3.setBackgroundColor(divider3ColorB1);
            this.divider4.setBackgroundColor(divider4ColorB1);
            this.divider5.setBackgroundColor(divider5ColorB1);
            this.divider6.setBackgroundColor(divider6ColorB2);
        }
        // Flushes each included binding right after this one's own views, in the same order as
        // invalidateAll, so the included layouts update in the same pass.
        executeBindingsOn(item1);
        executeBindingsOn(fundSection);
        executeBindingsOn(item2);
        executeBindingsOn(globalSection);
        executeBindingsOn(item3);
        executeBindingsOn(item4);
    }

    /* flag mapping
        flag 0 (0x1L): Theme
        flag 1 (0x2L): ashare grid binding
        flag 2 (0x4L): bond grid binding
        flag 3 (0x8L): index grid binding
        flag 4 (0x10L): usashare grid binding
        flag 6 (0x40L): null
    flag mapping end*/
}
