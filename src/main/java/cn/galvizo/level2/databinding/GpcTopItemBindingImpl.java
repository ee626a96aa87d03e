package cn.galvizo.level2.databinding;

import android.databinding.ObservableFloat;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds one label of a GpcItemState: text, background, color, UI-scaled size, a helper view driven
 * by padding, and a click forwarded to the listener.
 */
public class GpcTopItemBindingImpl extends LabelStateBinding
        implements cn.galvizo.level2.listener.ClickPositionListener.ItemClickCallback  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    @NonNull
    private final android.view.View mHelperView;
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public GpcTopItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GpcTopItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: local id 0, Theme.UI_SCALE.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mHelperView = (android.view.View) bindings[1];
        this.mHelperView.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // Built once, and attached to the label only on a full rebind (0x10), since it never
        // changes.
        mCallback = new cn.galvizo.level2.listener.ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setItemViewModel((cn.galvizo.level2.main.master.gpcdata.GpcItemState) variable);
        }
        else if (33 == variableId) {
            // The value is unboxed to int, so a null passed for id 33 throws NullPointerException.
            setPosition((java.lang.Integer) variable);
        }
        else if (34 == variableId) {
            setListener((app.binding.DataProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemViewModel(@Nullable cn.galvizo.level2.main.master.gpcdata.GpcItemState ViewModel) {
        this.viewState = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * No view depends on position or listener. onItemClick reads their current values when the
     * label is clicked.
     */
    public void setPosition(int Position) {
        this.index = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setListener(@Nullable app.binding.DataProvider Listener) {
        this.config = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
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
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int __targetViewIndex, android.view.View __targetView) {
        // localize variables for thread safety
        cn.galvizo.level2.main.master.gpcdata.GpcItemState viewModel = this.viewState;
        int position = this.index;
        app.binding.DataProvider listener = this.config;

        // With no listener the click is dropped. Otherwise the listener receives the clicked view,
        // the view model and the position as they stand at click time.
        boolean boolListenerNotNull = (listener != null);
        if (boolListenerNotNull) {

            listener.onEvent(__targetView, viewModel, position);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock, so a change arriving mid-bind sets a bit for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableFloat uiScale = null;
        float uiScaleGet = 0.0f;
        android.graphics.drawable.Drawable viewModelCurrentBackground = null;
        boolean viewModelPaddingInt0 = false;
        int viewModelPaddingViewGONEViewVISIBLE = 0;
        float px50 = 0.0f;
        cn.galvizo.level2.main.master.gpcdata.GpcItemState viewModel = this.viewState;
        float S5 = 0.0f;
        int viewModelPadding = 0;
        int viewModelCurrentTextColor = 0;
        java.lang.String viewModelTitle = null;

        // 0x12 means a new viewModel (0x2) or a full rebind (0x10). A null viewModel gives padding
        // 0, so the helper view shows and the title is null.
        if ((dirtyFlags & 0x12L) != 0) {

                if (viewModel != null) {
                    // read viewModel.currentBackground
                    viewModelCurrentBackground = viewModel.currentBackground;
                    // read viewModel.currentTextColor
                    viewModelCurrentTextColor = viewModel.currentTextColor;
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                    // read viewModel.padding
                    viewModelPadding = viewModel.padding;
                }

                // read viewModel.padding == 0
                viewModelPaddingInt0 = (viewModelPadding == 0);
            if((dirtyFlags & 0x12L) != 0) {
                if(viewModelPaddingInt0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read viewModel.padding == 0 ? View.VISIBLE : View.GONE
                viewModelPaddingViewGONEViewVISIBLE = ((viewModelPaddingInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x11 means UI_SCALE changed (0x1) or a full rebind (0x10). Height and text size scale
        // px50 and S5: UI_SCALE 2 with px50 at 50px gives a 100px label.
        if ((dirtyFlags & 0x11L) != 0) {

                // read Theme.UI_SCALE
                uiScale = cn.galvizo.level2.util.Theme.UI_SCALE;

                updateRegistration(0, uiScale);

                if (uiScale != null) {
                    // read uiScale.get()
                    uiScaleGet = uiScale.get();
                }

                // read uiScale.get() * label.getResources().getDimension(cn.galvizo.pf.R.dimen.S5)
                S5 = (uiScaleGet * (label.getResources().getDimension(cn.galvizo.pf.R.dimen.S5)));
                // read uiScale.get() * label.getResources().getDimension(cn.galvizo.pf.R.dimen.px50)
                px50 = (uiScaleGet * (label.getResources().getDimension(cn.galvizo.pf.R.dimen.px50)));
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The helper view is VISIBLE only when padding is 0. Any other padding, such as 4 or
            // -1, sets it GONE.
            this.mHelperView.setVisibility(viewModelPaddingViewGONEViewVISIBLE);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.label, viewModelCurrentBackground);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelTitle);
            app.binding.BindingAdapters.setTextColorRes(this.label, viewModelCurrentTextColor);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.label.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.label, px50);
            cn.galvizo.level2.util.DataBindingAdapters.setTextSizePx(this.label, S5);
        }
    }


     //flag mapping
        //flag 0 (0x1L): Theme.UI_SCALE
        //flag 1 (0x2L): viewModel
        //flag 2 (0x4L): position
        //flag 3 (0x8L): listener
        //flag 4 (0x10L): null
        //flag 5 (0x20L): viewModel.padding == 0 ? View.VISIBLE : View.GONE
        //flag 6 (0x40L): viewModel.padding == 0 ? View.VISIBLE : View.GONE
    // end
}
