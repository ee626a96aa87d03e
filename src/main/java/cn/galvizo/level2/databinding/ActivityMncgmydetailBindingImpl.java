/*
 * Keeps a grid screen in step with a MncgMyDetailViewModel and the shared theme colour map.
 * setModel and the colour-map callback only set bits in dirtyFlags and request a rebind.
 * executeBindings copies and clears the bits under the lock. It sets the grid background from the
 * map's "B7" entry when bit 0x1 or 0x4 is set, and hands the model's navAdapter to the grid when
 * 0x2 or 0x4 is set. The root layout and the container view receive no values.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.pf.R;

/**
 * Binds a MncgMyDetailViewModel to a GridView. Dirty bits: 0x1 theme colors, 0x2 model, 0x4 full
 * rebind.
 */
public class ActivityMncgmydetailBindingImpl extends MncgMyDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // mncgContainer has an id but no binding expression, so mapBindings finds it by id at
        // index 2. It gets no tag reset below.
        viewsWithIds.put(R.id.mncgContainer, 2);
    }

    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    // runtime
    private long dirtyFlags = -1L;

    public ActivityMncgmydetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root layout, 1 the grid and 2 the container. The private
        // constructor casts by this numbering.
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private ActivityMncgmydetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the colour map in slot 0.
        super(bindingComponent, root, 1
                , (android.widget.GridView) bindings[1]
                , (android.widget.FrameLayout) bindings[2]
        );
        this.gridView.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the views are cached, because the pass it schedules writes to gridView.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 is part of both update masks, so this alone reruns every block.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 52 is accepted; other ids return false and leave the model unchanged.
        if (52 == variableId) {
            setModel((cn.galvizo.level2.mncg.vm.MncgMyDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable cn.galvizo.level2.mncg.vm.MncgMyDetailViewModel model) {
        // The model is stored before 0x2 is set, so the next pass reads it.
        this.mMyDetailViewModel = model;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the Theme.colors registration made in executeBindings.
                return onChangeThemeColors((android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> ThemeColors, int fieldId) {
        // Only fieldId 0 sets 0x1 and returns true, which asks the base class to rebind; other ids
        // are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // This local shadows the field, so the field is named through this inside the lock. The
        // later checks test the copy, and bits set meanwhile stay for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // model
        cn.galvizo.level2.mncg.vm.MncgMyDetailViewModel model = mMyDetailViewModel;
        // safeUnbox(colors["B7"])
        int themeColorB7 = 0;
        // model.navAdapter
        app.binding.DataProvider modelNavAdapter = null;
        // Theme.colors
        android.databinding.ObservableField<java.util.HashMap<java.lang.String,java.lang.Integer>> themeColors = null;
        // Theme.colors.get()
        java.util.HashMap<java.lang.String,java.lang.Integer> themeColorsGet = null;

        // Example: a colour change leaves 0x1, so 0x1 & 0x5 is nonzero and the colour is read
        // again, while 0x1 & 0x6 is 0 and the adapter is left alone. A new model leaves 0x2,
        // giving the reverse.
        if ((dirtyFlags & 0x5L) != 0) {
                // read Theme.colors
                themeColors = cn.galvizo.level2.util.Theme.colors;
                // Registering again keeps the listener on whatever object Theme.colors holds now.
                updateRegistration(0, themeColors);
                if (themeColors != null) {
                    // read Theme.colors.get()
                    themeColorsGet = themeColors.get();
                }
                // read safeUnbox(colors["B7"])
                themeColorB7 = android.databinding.ViewDataBinding.safeUnbox(themeColorsGet != null ? themeColorsGet.get("B7") : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (model != null) {
                // read model.navAdapter
                modelNavAdapter = model.navAdapter;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // The colour is written only under the same mask that read it, so a model change alone
            // never resets the background to 0.
            this.gridView.setBackgroundColor(themeColorB7);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null model passes a null provider here.
            app.binding.BindingAdapters.bindAdapterProvider(this.gridView, modelNavAdapter);
        }
    }
}
