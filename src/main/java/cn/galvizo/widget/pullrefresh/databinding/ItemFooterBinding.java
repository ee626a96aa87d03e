/*
 * Holds the load-more row's views, looked up once from the inflated layout. The layout has no
 * variables or observed fields, so a bind only clears the dirty flags. The public constructor maps
 * the three tagged views. The private one stores them, clears their tags, marks the binding dirty
 * and requests a rebind, in which executeBindings has nothing to set.
 */
package cn.galvizo.widget.pullrefresh.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Binding of layout item_footer: the load-more row at the end of a pull-refresh list. The layout has no variables: a
 * progress bar and a text. Slots: 0 root, 1 progress bar, 2 text.
 */
public class ItemFooterBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView messageText;
    @NonNull
    private final LinearLayout mRoot;

    public ItemFooterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of binding slots, filled by mapBindings from the layout's tagged views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the number of observed local fields, since this layout observes none.
        super(bindingComponent, root, 0);
        this.mRoot = (LinearLayout) bindings[0];
        // The tag is cleared once the view has been mapped.
        this.mRoot.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.messageText = (TextView) bindings[2];
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single flag bit; any non-zero value means a bind is pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flags is the whole bind.
            mDirtyFlags = 0;
        }
    }

    /**
     * Read and written only inside blocks synchronized on this binding.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
