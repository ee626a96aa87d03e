/*
 * Holds a layout with a root ConstraintLayout and two ImageViews, plus a SettingPlaceholder model,
 * and tracks pending work in a dirty-flag word guarded by the instance lock. Construction maps the
 * view tree once, hands both image views to the superclass, then marks everything dirty and
 * requests a rebind. setVariable routes id 52 to setModel.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import cn.galvizo.level2.settings.vm.SettingPlaceholder;
import cn.galvizo.pf.R;

public class PictureDialogBinding extends SettingsImageBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The stored integers are slots in the array that mapBindings fills; slot 0 holds the
        // root, which is why the public constructor asks for 3 slots.
        viewsWithIds.put(R.id.imgContent, 1);
        viewsWithIds.put(R.id.imgClose, 2);
    }

    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout constraintLayout;

    public PictureDialogBinding(@Nullable DataBindingComponent component,
                                @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, includes, viewsWithIds));
    }

    private PictureDialogBinding(DataBindingComponent component, View view,
                                 Object[] bindings) {
        // Slot 2 (imgClose) goes before slot 1 (imgContent), so this order must match the
        // superclass constructor's parameters.
        super(component, view, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
        );
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only flag this class sets, so any nonzero value means a rebind is
            // pending.
            dirtyFlags = 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller the variable is not part of this layout.
        if (52 == variableId) {
            setModel((SettingPlaceholder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable SettingPlaceholder Model) {
        // The model is only stored here; no dirty flag is set and no rebind is requested.
        this.viewModel = Model;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound; only the dirty flags are cleared
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
