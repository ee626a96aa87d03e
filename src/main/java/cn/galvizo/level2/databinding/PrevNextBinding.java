/*
 * Binds a layout made of a container, two image views and a label to the shared theme color map,
 * and colors the label from its "T8" entry. The constructor maps the view tree into a four-slot
 * array, passes the image views and label to the superclass, and then calls invalidateAll, which
 * marks everything dirty and requests a rebind. During that rebind, executeBindings registers
 * local field 0 on Theme.t. Later changes to Theme.t arrive through onFieldChange, which sets the
 * theme bit and causes another pass. Dirty bits are read and cleared while holding this object's
 * lock.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class PrevNextBinding extends IconTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Puts ivPre in slot 2 and ivNext in slot 3, which are where the private constructor reads
        // them.
        sViewsWithIds.put(R.id.ivPre, 2);
        sViewsWithIds.put(R.id.ivNext, 3);
    }

    @NonNull
    private final ConstraintLayout container;

    // 0x1 theme colors, 0x2 full rebind
    private long mDirtyFlags = -1L;

    public PrevNextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the slot count, so the array reaches index 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PrevNextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observable-field count and matches the single local id 0 used for the
        // theme. Slot 3 (ivNext) is passed before slot 2 (ivPre).
        super(bindingComponent, root, 1
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
        );

        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.labelText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. The value 0x2 alone still passes the 0x3 mask in
            // executeBindings.
            mDirtyFlags = 0x2L;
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

        // Every variable id is accepted and nothing is stored, because this layout reads only the
        // static theme.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> Theme, int fieldId) {
        // Only field id 0 sets the theme bit. Any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer t8Color = null;

        if ((dirtyFlags & 0x3L) != 0) {
            ObservableField<HashMap<String, Integer>> t = Theme.t;
            // Theme.t is re-read on each pass, so the listener follows whatever object it holds at
            // rebind time.
            updateRegistration(0, t);
            HashMap<String, Integer> tJavaUtilMap = t != null ? t.get() : null;
            if (tJavaUtilMap != null) {
                t8Color = tJavaUtilMap.get("T8");
            }

            // A null Theme.t, a null map or a missing "T8" key leaves null, and safeUnbox turns
            // that into color 0. This keeps setTextColor from unboxing null.
            t8Color = ViewDataBinding.safeUnbox(t8Color);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.labelText.setTextColor(t8Color);
        }
    }

}
