package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;

/**
 * Binds a single TextView that is also the root view. It has no observables, so onFieldChange
 * always returns false.
 */
public class FivestarperiodItemBindingImpl extends ClickableTextBindingBase implements cn.galvizo.level2.listener.ClickPositionListener.ItemClickCallback
{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * Bits are 0x1 text, 0x2 text colour, 0x4 click handler and 0x8 full rebind.
     */
    private long dirtyFlags = -1L;

    public FivestarperiodItemBindingImpl(@Nullable DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, mapBindings(bindings, root, 1, sIncludes, sViewsWithIds));
    }

    private FivestarperiodItemBindingImpl(DataBindingComponent bindings, View root, Object[] boundElements) {
        super(bindings, root, 0
                , (TextView) boundElements[0]
        );
        this.textView.setTag(null);
        setRootTag(root);
        clickListener = new ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setText((java.lang.String) variable);
        } else if (33 == variableId) {
            // The value must be a non-null Integer, since setTextColor takes an int.
            setTextColor((java.lang.Integer) variable);
        } else if (34 == variableId) {
            setClickHandler((DataProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setText(@Nullable java.lang.String text) {
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * The colour is kept in the count field and passed only to the click handler. No binding step
     * reads bit 0x2.
     */
    public void setTextColor(int textColor) {
        this.count = textColor;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    public void setClickHandler(@Nullable DataProvider clickHandler) {
        this.state = clickHandler;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void onItemClick(int id, View view) {
        // Text and colour are read when the view is clicked, not when it is bound.
        java.lang.String text = this.text;
        int textColor = this.count;
        DataProvider clickHandler = state;

        boolean hasClickHandler = (clickHandler != null);
        if (hasClickHandler) {

            clickHandler.onEvent(view, text, textColor);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String text = this.text;

        // Text is set on a text change or a full rebind. The listener is set only on a full
        // rebind, because it never changes.
        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.textView.setOnClickListener(clickListener);
        }
    }
}
