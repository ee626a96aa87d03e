/*
 * Shows the tip text of a QuoteTips model in a single TextView inside a constraint layout.
 * setQuoteModel stores the model, marks it dirty and requests a rebind, and executeBindings then
 * copies its tip into the text view. Nothing is observed, so a later change to the tip field shows
 * only after the model is set again or invalidateAll is called.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.quote.vm.QuoteTips;

public class QuoteTextBinding extends ViewModelTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;

    // dirty flags: 0x1 = quote model, 0x2 = full rebind
    private  long dirtyFlags = -1;
    /**
     * With no id-only views, mapBindings fills just two slots: 0 the root layout and 1 the text
     * view.
     */
    public QuoteTextBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private QuoteTextBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange always reports
        // no change.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 is the full-rebind bit, and it falls inside the 0x3 mask, so the first
                // pass writes the tip.
                dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // Only variable id 52 is handled; any other id returns false and leaves the model as it
        // is.
        if (52 == variableId) {
            setQuoteModel((QuoteTips) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setQuoteModel(@Nullable QuoteTips QuoteModel) {
        this.viewModel = QuoteModel;
        synchronized(this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a model set during this pass
        // schedules its own rebind.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String quoteModelTip = null;
        cn.galvizo.level2.quote.vm.QuoteTips quoteModel = this.viewModel;

        // Mask 0x3 covers both bits, a new model or a full rebind. A null model or a null tip
        // passes null to setText, leaving the view empty.
        if((dirtyFlags & 0x3L) != 0) {
                if(quoteModel != null) {
                        quoteModelTip = quoteModel.tip;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, quoteModelTip);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
