/*
 * Binds a grid view to an XingTaiListViewModel and to the shared Theme palette. The palette's "B1"
 * color becomes the grid background, and the view model's adapter is handed to
 * BindingAdapters.bindAdapterProvider. setViewModel marks bit 0x2, a palette change marks bit 0x1
 * and invalidateAll sets 0x10; executeBindings clears the flags and runs only the parts whose bits
 * are set.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.intelligent.item.XingTaiListViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.NsGridView;

import java.util.HashMap;

public class NsGridViewBinding extends NsGridBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    private  long dirtyFlags = -1L;

    public NsGridViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one tagged view, the grid, is mapped, at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    private NsGridViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for Theme.themeColors.
        super(bindingComponent, root, 1
            , (NsGridView) bindings[0]
            );
        this.gridView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is part of both masks tested in executeBindings, so a full invalidation redraws
            // the background and rebinds the adapter.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 22 carries the view model, 33 the color and 34 the style; any other id returns false.
        if (22 == variableId) {
            setViewModel((XingTaiListViewModel) variable);
        }
        else if (33 == variableId) {
            setColor((Integer) variable);
        }
        else if (34 == variableId) {
            setStyle((DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stored in mItem; only this setter marks a bit and requests a rebind.
     */
    public void setViewModel(@Nullable XingTaiListViewModel ViewModel) {
        this.mItem = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * setColor and setStyle only store their values; with no dirty bit set, they trigger no
     * rebind.
     */
    public void setColor(int color) {
        this.mIndex = color;
    }
    public void setStyle(@Nullable DataProvider style) {
        this.mAdapter = style;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> Object, int fieldId) {
        // fieldId 0 means the whole palette object changed; the true result asks the base class
        // for a rebind.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        XingTaiListViewModel viewModel = this.mItem;
        int themeColorsB1 = 0;
        java.util.HashMap<String, Integer> themeColorsJavaUtilHashMapString = null;
        DataProvider viewModelAdapter = null;
        java.lang.Integer themeColorsB1_1 = null;
        // 0x11 is a palette change or a full invalidation; a missing map or "B1" key unboxes to
        // color value 0.
        if ((dirtyFlags & 0x11L) != 0) {
            ObservableField<HashMap<String, Integer>> themeColors = Theme.themeColors;
            updateRegistration(0, themeColors);
            if (themeColors != null) {
                themeColorsJavaUtilHashMapString = themeColors.get();
            }
            themeColorsB1_1 = themeColorsJavaUtilHashMapString!= null? themeColorsJavaUtilHashMapString.get("B1") : null;
            themeColorsB1 = safeUnbox(themeColorsB1_1);
        }
        // With a null view model the adapter stays null, and that null is still passed to
        // bindAdapterProvider below.
        if ((dirtyFlags & 0x12L) != 0) {
            if(viewModel != null) {
                // read viewModel.adapter
                viewModelAdapter =                 viewModel.adapter;
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.gridView.setBackgroundColor(themeColorsB1);
        }
        // Example: setViewModel alone sets 0x2, which passes only 0x12, so the adapter is rebound
        // and the background is left as it was.
        if ((dirtyFlags & 0x12L) != 0) {
            BindingAdapters.bindAdapterProvider(this.gridView, viewModelAdapter);
        }
    }
}
