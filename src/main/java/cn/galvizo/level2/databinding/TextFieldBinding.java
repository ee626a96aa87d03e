/*
 * Binds a FrameLayout holding one TextView to a title string, a checked flag and the app-wide
 * Theme.UI_SCALE observable. setTitle, setChecked and the scale callback set bits in mDirtyFlags
 * and request a rebind; executeBindings copies and clears the bits and updates only what changed.
 * Bit 0x1 marks scale, 0x2 the title, 0x4 the checked flag and 0x8 a full refresh. The checked
 * flag decides whether the whole frame is shown or gone.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

public class TextFieldBinding extends SwitchTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // bit set of bindings that still have to be executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout mFrameRoot;
    @NonNull
    private final android.widget.TextView mTextView;

    public TextFieldBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TextFieldBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No views go to the superclass; both views are kept here, and the 1 reserves observable
        // slot 0 for the UI scale.
        super(bindingComponent, root, 1
        );
        mFrameRoot = (android.widget.FrameLayout) bindings[0];
        mFrameRoot.setTag(null);
        mTextView = (android.widget.TextView) bindings[1];
        mTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        switch (variableId) {
            // text
            case 47 :
                setTitle((java.lang.String) variable);
                break;
            // visible
            case 38 :
                // The Boolean is unboxed by setChecked, so id 38 needs a non-null value; a null
                // title under id 47 is accepted and clears the text.
                setChecked((java.lang.Boolean) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChecked(boolean visible) {
        this.checked = visible;
        synchronized (this) {
            // For example, setChecked(false) alone gives flags 0x4, which matches the visibility
            // mask 0xc but not the text mask 0xa or the size mask 0x9, so only the frame is
            // hidden.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String text) {
        this.title = text;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat Theme_uiScale, int fieldId) {
        // Only fieldId 0 marks the scale dirty; any other id returns false and schedules nothing.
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
            // Copying and clearing under the lock lets a change made during this pass set fresh
            // bits and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = this.title;
        boolean visible = this.checked;
        float uiScaleGetS5 = 0;
        // Starts as 0, the value of View.VISIBLE, so the frame is shown unless visible is false.
        int visibility = 0;
        if ((dirtyFlags & 0x9L) != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(0, uiScale);
            if (uiScale != null) {
                uiScaleGetS5 = uiScale.get();
            }
            // The size is the scale times the S5 dimension in pixels; a null scale leaves 0 and
            // gives a text size of 0.
            uiScaleGetS5 *= mTextView.getResources().getDimension(R.dimen.S5);
        }
        long visibleFlags = dirtyFlags & 0xcL;
        if (visibleFlags != 0) {
            if (visibleFlags != 0) {
                dirtyFlags |= visible ? 0x20L : 0x10L;
            }
            if (!visible) {
                visibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Visibility is applied to the root frame, so GONE removes the text and its space from
            // the layout.
            this.mFrameRoot.setVisibility(visibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.mTextView, text);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            DataBindingAdapters.setTextSizePx(this.mTextView, uiScaleGetS5);
        }
    }
}
