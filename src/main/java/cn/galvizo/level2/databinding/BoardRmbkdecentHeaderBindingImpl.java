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
import cn.galvizo.level2.main.marketnew.vm.BoardRmDecentViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.NsGridView;

import java.util.HashMap;

/**
 * Binds one grid view: its background comes from theme key "B16" and its adapter from the view
 * model.
 */
public class BoardRmbkdecentHeaderBindingImpl extends BoardRmDecentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // bit 1: theme colours, bit 2: view model, bit 4: everything
    private long mDirtyFlags = -1L;

    public BoardRmbkdecentHeaderBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 1, sIncludes, sViewsWithIds));
    }

    /**
     * Field id 0 means the whole observable changed. Any other id returns false, so no rebind is
     * scheduled.
     */
    private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> theme, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the theme map registered in executeBindings. The superclass
                // constructor is told there is one such field.
                return onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int intel, @Nullable Object value) {
        boolean variableSet = true;
        if (52 == intel) {
            setViewModel((BoardRmDecentViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Setting the view model marks only bit 2, so the theme colour is not re-read on this rebind.
     */
    public void setViewModel(@Nullable BoardRmDecentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BoardRmDecentViewModel viewModel = this.viewModel;
        // Mask 5 is the theme bit plus the full-rebind bit.
        long dirtyFlags2 = dirtyFlags & 5L;
        int bg16 = 0;
        DataProvider adapter = null;
        if (dirtyFlags2 != 0L) {
            ObservableField<HashMap<String, Integer>> theme = Theme.colorMap;
            // Registering under local id 0 routes later theme changes to onChangeTheme.
            updateRegistration(0, theme);
            HashMap<String, Integer> themeValue = theme != null ? theme.get() : null;
            Integer b16Value = null;
            if (themeValue != null) {
                b16Value = themeValue.get("B16");
            }
            // A missing map or key unboxes to 0, which gives a fully transparent background.
            bg16 = safeUnbox(b16Value);
        }
        // Mask 6 is the view-model bit plus the full-rebind bit. With a null view model the
        // adapter is bound as null.
        long dirtyFlags3 = dirtyFlags & 6L;
        if (!(dirtyFlags3 == 0L || viewModel == null)) {
            adapter = viewModel.adapter;
        }
        if (dirtyFlags2 != 0L) {
            gridView.setBackgroundColor(bg16);
        }
        if (dirtyFlags3 != 0L) {
            BindingAdapters.bindAdapterProvider(gridView, adapter);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    private BoardRmbkdecentHeaderBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 1, (NsGridView) bindings[0]);
        this.gridView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
