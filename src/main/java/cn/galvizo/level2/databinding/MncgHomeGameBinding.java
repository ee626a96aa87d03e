/*
 * Binds a layout made of a root linear layout, a subtitle text view and a vertical list to the
 * VerticalListBinding base, with no binding variables. mapBindings fills a three-slot array: the
 * root in slot 0 and the id-mapped views in slots 1 and 2. The private constructor casts those
 * slots into the base fields. Dirty flags record pending work, but executeBindings only clears
 * them.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.mncg.view.VerticalLinearListView;
import cn.galvizo.pf.R;

public class MncgHomeGameBinding extends VerticalListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts in the private constructor, or the casts throw
        // ClassCastException.
        sViewsWithIds.put(R.id.mncg_home_game_subtitle, 1);
        sViewsWithIds.put(R.id.mncg_home_game_list, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;
    // bit set of bindings waiting to be executed
    private long dirtyFlags = -1L;

    public MncgHomeGameBinding(@Nullable android.databinding.DataBindingComponent bindingComponent,
                               @NonNull View root) {
        // Three slots: the root plus the two views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the single pending bit, and requestRebind then schedules executeBindings.
            dirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared under the same lock that hasPendingBindings reads, so it returns false
            // afterwards.
            this.dirtyFlags = 0;
        }
    }

    private MncgHomeGameBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (VerticalLinearListView) bindings[2]
        , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
