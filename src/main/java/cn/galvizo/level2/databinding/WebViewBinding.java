/*
 * Loads into a single web view the URL held in a view model's text field. setMasterViewModel and
 * the field's change callback set bits in mDirtyFlags. executeBindings then reads the current
 * text, re-registers slot 0 on that field and passes the text to loadUrl.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.main.master.vm.ObservableText;
import cn.galvizo.level2.web.YMWebView;

public class WebViewBinding extends WebBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 is a text change, 0x2 a new view model and 0x4 a full refresh set by invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public WebViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1,
                sIncludes, sViewsWithIds));
    }

    private WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One view, the root web view, and one observable slot for the text field.
        super(bindingComponent, root, 1
                , (YMWebView) bindings[0]
        );
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 55 is accepted; other ids return false, and a wrong value type throws at the
        // cast.
        if (55 == variableId) {
            setMasterViewModel((cn.galvizo.level2.main.master.vm.ObservableText) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUrl((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUrl(ObservableField<java.lang.String> Url, int fieldId) {
        // Only a whole-value change, field id 0, marks the bit and asks for a rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public void setMasterViewModel(@Nullable cn.galvizo.level2.main.master.vm.ObservableText MasterViewModel) {
        this.viewModel = MasterViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the pending bits under the lock, so a text change during this pass
            // schedules another pass.
            mDirtyFlags = 0;
        }
        cn.galvizo.level2.main.master.vm.ObservableText currentViewModel = viewModel;
        java.lang.String viewModelsUrlGet = null;

        // 0x7 matches any bit, so every pass calls loadUrl, including one caused by a new view
        // model whose text equals the old text. A null view model or a null field value passes
        // null to loadUrl.
        if ((dirtyFlags & 0x7L) != 0) {

                ObservableField<java.lang.String> viewModelsUrl = null;
                if (currentViewModel != null) {
                    // read viewModel.url
                    viewModelsUrl = currentViewModel.text;
                }
            updateRegistration(0, viewModelsUrl);

                if (viewModelsUrl != null) {
                    // read viewModel.url.get()
                    viewModelsUrlGet = viewModelsUrl.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.webView.loadUrl(viewModelsUrlGet);
        }
    }

    // flag mapping
    //         flag 0 (0x1L): viewModel.url
    //         flag 1 (0x2L): viewModel
    //         flag 2 (0x4L): null
}
