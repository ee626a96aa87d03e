/*
 * Paints a single background view with the "L2" entry of the global Theme.colors map and re-paints
 * it whenever that observable map changes. Dirty bit 1 marks a theme change and bit 16 a full
 * invalidation; executeBindings acts when either is set. The three setters reached through
 * setVariable store their values into inherited fields but set no dirty bit. On their own they
 * schedule no redraw.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.quote.vm.WDViewModel;
import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

public class WDBinding extends WdViewModelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No view is looked up by id; the one binding slot holds the root view.
        sViewsWithIds = null;
    }

    @NonNull
    private final View backgroundView;

    private long mDirtyFlags = -1L;

    public WDBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private WDBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves registration slot 0 for Theme.colors.
        super(bindingComponent, root, 1
        );
        this.backgroundView = (View) bindings[0];
        this.backgroundView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so the first pass paints the background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone falls inside mask 17, the only mask executeBindings tests.
            mDirtyFlags = 16;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each accepted id casts the value to its setter's type. For id 33 the Integer is unboxed,
        // so a null value throws NullPointerException. Unknown ids return false.
        if (22 == variableId) {
            setViewModel((WDViewModel.DividerItem) variable);
        } else if (33 == variableId) {
            setColorIndex((Integer) variable);
        } else if (34 == variableId) {
            setStyleHolder((DataProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The value lands in the inherited field dividerItem. setColorIndex and setStyleHolder
     * likewise write position and listener.
     */
    public void setViewModel(@Nullable WDViewModel.DividerItem viewModel) {
        this.dividerItem = viewModel;
    }

    public void setColorIndex(int colorIndex) {
        this.position = colorIndex;
    }

    public void setStyleHolder(@Nullable DataProvider styleHolder) {
        this.listener = styleHolder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onThemeColorsChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    private boolean onThemeColorsChanged(ObservableField<HashMap<String, Integer>> themeColors, int fieldId) {
        // Only fieldId 0, a change to the whole map value, marks bit 1.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared under the lock, so a change during the update schedules a
        // fresh pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer aInteger = null;
        int androidColorL2 = 0;
        ObservableField<HashMap<String, Integer>> themeColors = null;
        HashMap<String, Integer> themeColorsGet = null;

        // Mask 17 is a theme change (1) or a full invalidation (16).
        if ((dirtyFlags & 17) != 0) {

            if (Theme.colors != null) {
                // read Theme.colors
                themeColors = Theme.colors;
            }
            // Re-registering on each pass keeps slot 0 tied to whichever Theme.colors object is
            // current.
            updateRegistration(0, themeColors);


            if (themeColors != null) {
                // read Theme.colors.get()
                themeColorsGet = themeColors.get();
            }


            // A null map or a missing "L2" key leaves the color at 0, which paints the view fully
            // transparent.
            if (themeColorsGet != null) {
                // read Theme.colors.get().get("L2")
                aInteger = themeColorsGet.get("L2");


                // read safeUnbox(Theme.colors.get().get("L2"))
                androidColorL2 = safeUnbox(aInteger);
            }
        }
        // batch finished
        if ((dirtyFlags & 17) != 0) {

            this.backgroundView.setBackgroundColor(androidColorL2);
        }
    }

}
