/*
 * Hosts two included keyboard layouts and forwards all binding work to their child bindings. This
 * binding has no variables or view updates of its own. Invalidation, pending-state checks and
 * execution are passed on to includeUpper and includeLower, so the children stay in step with this
 * parent.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.pf.R;

public class KeyboardBinding extends IncludedPairBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        // There are 3 slots: 0 is the root, and 1 and 2 hold the bindings of the two included
        // layouts.
        sIncludes = new IncludedLayouts(3);
        // Both includes sit inside the layout at slot 0. The digit keyboard binds into slot 1 and
        // the English keyboard into slot 2.
        sIncludes.setIncludes(0, new String[] {"include_keyboard_digit", "include_keyboard_english"},
            new int[] {1, 2},
            new int[] {R.layout.include_keyboard_digit,
                R.layout.include_keyboard_english});
        sViewsWithIds = null;
    }
    public KeyboardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private KeyboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The child bindings from slots 1 and 2 become includeUpper and includeLower in the
        // superclass.
        super(bindingComponent, root, 2, (cn.galvizo.level2.databinding.MarketDataBinding) bindings[1]
            , (cn.galvizo.level2.databinding.BaseKeyboardBinding) bindings[2]
        );
        // Registering them as contained bindings ties the children to this parent, so they follow
        // its lifecycle.
        setContainedBinding(this.includeUpper);
        setContainedBinding(this.includeLower);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        // Children are invalidated too, so a full rebind of the keyboard redraws both included
        // layouts.
        includeUpper.invalidateAll();
        includeLower.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A child's pending work counts as pending for this binding.
        if (includeUpper.hasPendingBindings()) {
            return true;
        }
        if (includeLower.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeKeyboardDigit((cn.galvizo.level2.databinding.MarketDataBinding) object, fieldId);
            case 1 :
                return onChangeKeyboardEnglish((cn.galvizo.level2.databinding.BaseKeyboardBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Child change bits are only recorded; executeBindings clears them and just runs the children.
     */
    private boolean onChangeKeyboardDigit(cn.galvizo.level2.databinding.MarketDataBinding KeyboardDigit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeKeyboardEnglish(cn.galvizo.level2.databinding.BaseKeyboardBinding KeyboardEnglish, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Each child runs its own pending bindings; the parent updates no views itself.
        ViewDataBinding.executeBindingsOn(this.includeUpper);
        ViewDataBinding.executeBindingsOn(this.includeLower);
    }
}
