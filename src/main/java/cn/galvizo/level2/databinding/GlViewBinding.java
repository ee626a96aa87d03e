/*
 * Binds a single title TextView inside a ConstraintLayout to a GLViewModel.GlTitle and to the
 * app-wide Theme.UI_SCALE observable. setViewModel and the scale callback set bits in mDirtyFlags
 * and request a rebind; executeBindings reads and clears those bits and updates only the matching
 * view properties. Bit 0x1 marks a scale change, 0x2 a new view model and 0x10 a full refresh. The
 * text color comes from Theme.T1 and is applied only on a full refresh.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.quote.vm.GLViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

public class GlViewBinding extends GltitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // bit set of bindings that still have to be executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mRootLayout;

    public GlViewBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private GlViewBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, slot 0, which is used for the UI scale.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[1]
        );
        this.textView.setTag(null);
        // Index 0 is the root ConstraintLayout and index 1 the title text, in the order
        // mapBindings returned them for the two-view layout.
        mRootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
            // viewModel
            case 22 :
                setViewModel((cn.galvizo.level2.quote.vm.GLViewModel.GlTitle) variable);
                break;
            // tintColor
            case 33 :
                // The value is unboxed to int by setTintColor, so id 33 needs a non-null Integer.
                setTintColor((java.lang.Integer) variable);
                break;
            // callback
            case 34 :
                setCallback((app.binding.DataProvider) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable GLViewModel.GlTitle viewModel) {
        this.state = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setTintColor(int tintColor) {
        // Stores the value only; no dirty bit is set and no rebind is requested, so this call does
        // not touch the views.
        this.position = tintColor;
    }

    public void setCallback(@Nullable DataProvider callback) {
        // Like setTintColor, this only stores the callback and leaves the views alone.
        this.stockItem = callback;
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
        java.lang.String viewModelTitle = null;
        cn.galvizo.level2.quote.vm.GLViewModel.GlTitle viewModel = state;
        // Reads the title when the view model changed or on a full refresh; a null view model
        // leaves the title null, which clears the text.
        if ((dirtyFlags & 0x12L) != 0 && viewModel != null) {
            viewModelTitle = viewModel.title;
        }
        // Theme.T1 is read only during a full refresh, so a later change to it reaches the view
        // only after invalidateAll.
        int themeT1 = (dirtyFlags & 0x10L) != 0 ? Theme.T1 : 0;
        float uiScaleGetPx31 = 0;
        if ((dirtyFlags & 0x11L) != 0) {
            ObservableFloat uiScale = Theme.UI_SCALE;
            // Re-registering slot 0 ties later changes of Theme.UI_SCALE to case 0 of
            // onFieldChange.
            updateRegistration(0, uiScale);
            if (uiScale != null) {
                uiScaleGetPx31 = uiScale.get();
            }
            // The result is the scale times the dimension in pixels; for example, scale 1.2 and a
            // 25-pixel dimension give 30. A null scale leaves 0, giving a text size of 0.
            uiScaleGetPx31 *= textView.getResources().getDimension(R.dimen.px31);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.textView, viewModelTitle);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            BindingAdapters.setThemeTextColor(this.textView, themeT1);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setTextSize(this.textView, uiScaleGetPx31);
        }
    }
}
