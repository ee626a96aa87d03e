/*
 * Binds a message page layout (a title bar, a pull-refresh layout, a load view, a RecyclerView, a
 * divider and an empty view) to a MsgVm and to the static Theme.t color map and Theme.UI_SCALE
 * factor. Each source owns one dirty bit: 0x1 for the color map, 0x2 for the scale, 0x4 and 0x8
 * for the view model's viewState and loadState observables, 0x20 for a newly set view model and
 * 0x40 for a full invalidate. Observable changes reach onFieldChange through the slots registered
 * in executeBindings; each handler sets its bit and returns true, which schedules a rebind.
 * executeBindings then re-reads only the sources whose bits are set and applies the results view
 * by view.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.util.Theme;

public class MsgPageBinding extends MsgBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public MsgPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six tagged views, indices 0 to 5, are collected; the casts in the private constructor
        // depend on exactly this index order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MsgPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local observable slots, ids 0 to 3, as used by onFieldChange and
        // updateRegistration.
        super(bindingComponent, root, 4
            , (cn.galvizo.level2.widget.YMRootEmptyView) bindings[5]
            , (cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout) bindings[0]
            , (cn.galvizo.widget.pullrefresh.PullRefreshLoadView) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (cn.galvizo.level2.widget.TitleBar) bindings[1]
            , (android.view.View) bindings[4]
            );
        // Each view's binding tag, used by mapBindings to find it, is cleared once the view is
        // held.
        this.emptyView.setTag(null);
        this.refreshLayout.setTag(null);
        this.loadView.setTag(null);
        this.recyclerView.setTag(null);
        this.titleBar.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone is enough for a full refresh: every mask tested in executeBindings
                // (0x41, 0x42, 0x6c, 0x60, 0x64, 0x68, 0x40) contains it.
                mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 1 and 55 return false to tell the caller this layout does not take that
        // variable.
        if (1 == variableId) {
            setTheme((Theme) variable);
        }
        else if (55 == variableId) {
            setMsgViewModel((cn.galvizo.msg.vm.MsgVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMsgViewModel(@Nullable cn.galvizo.msg.vm.MsgVm Vm) {
        this.mMsgViewModel = Vm;
        synchronized(this) {
            // Bit 0x20 lies in masks 0x60, 0x64 and 0x68, so the next pass re-reads the title, the
            // adapter and both state observables of the new view model.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    public void setTheme(@Nullable Theme Theme) {
        this.mTheme = Theme;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 3 match the slots passed to updateRegistration in executeBindings; any
        // other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeTheme0((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
            case 1 :
                return onChangeTheme1((android.databinding.ObservableFloat) object, fieldId);
            case 2 :
                return onChangeMsgViewModelViewState1((cn.galvizo.level2.util.ObservableIntX) object, fieldId);
            case 3 :
                return onChangeMsgViewModelLoadState2((cn.galvizo.level2.util.ObservableIntX) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTheme0(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> theme, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, a change of the whole observable value, marks the color bit; other
            // field ids are reported as unhandled.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTheme1(android.databinding.ObservableFloat theme, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMsgViewModelViewState1(cn.galvizo.level2.util.ObservableIntX msgViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMsgViewModelLoadState2(cn.galvizo.level2.util.ObservableIntX msgViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorMapB6 = 0;
        int colorMapStyle = 0;
        float themeUiScale = 0;
        int colorMapB2 = 0;
        java.util.HashMap<java.lang.String, java.lang.Integer> colorMap_ = null;
        int msgViewModelViewState1 = 0;
        android.databinding.ObservableInt msgViewModelLoadState = null;
        android.databinding.ObservableFloat theme2 = null;
        int msgViewModelLoadState1 = 0;
        android.databinding.ObservableInt msgViewModelViewState = null;
        java.lang.String msgViewModelTitle = null;
        android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> theme = null;
        cn.galvizo.msg.vm.MsgVm msgViewModel = this.mMsgViewModel;
        int colorMapT8 = 0;
        cn.galvizo.msg.vm.MsgVm.MsgAdapter msgViewModelAdapter = null;
        float themeDrawablePx40Resources1 = 0;

        if ((dirtyFlags & 0x41L) != 0) {
                // read Theme.t
                theme = cn.galvizo.level2.util.Theme.t;
            if((dirtyFlags & 0x41L) != 0) {
                // Re-registering slot 0 with whatever was read, even null, keeps onChangeTheme0
                // tied to the current Theme.t object.
                this.updateRegistration(0, theme);
                if (theme != null) {
                    // read Theme.t.get()
                    colorMap_ = theme.get();
                }
            }
            if((dirtyFlags & 0x41L) != 0) {
                // With no map every color stays 0, and safeUnbox also turns a missing key into 0,
                // so absent colors are applied as 0.
                if(colorMap_ != null) {
                    colorMapB6 = safeUnbox(colorMap_.get("B6"));
                }
                if(colorMap_ != null) {
                    colorMapStyle = safeUnbox(colorMap_.get("style"));
                }
                if(colorMap_ != null) {
                    colorMapB2 = safeUnbox(colorMap_.get("B2"));
                }
                if(colorMap_ != null) {
                    colorMapT8 = safeUnbox(colorMap_.get("T8"));
                }
            }
        }
        if ((dirtyFlags & 0x42L) != 0) {

                // read Theme.UI_SCALE
                theme2 = cn.galvizo.level2.util.Theme.UI_SCALE;
            if((dirtyFlags & 0x42L) != 0) {
                // Slot 1 ties changes of the scale observable to onChangeTheme1 and bit 0x2.
                this.updateRegistration(1, theme2);
                if (theme2 != null) {
                    // read Theme.UI_SCALE.get()
                    themeUiScale = theme2.get();
                }
            }


                // read Theme.UI_SCALE.get() * divider.getResources().getDimension(R.dimen.px40)
                themeDrawablePx40Resources1 = themeUiScale * this.divider.getResources().getDimension(cn.galvizo.pf.R.dimen.px40);
        }
        // 0x6c covers the view-model, invalidate and both state bits; a viewState change alone
        // gives 0x4, and 0x4 & 0x60 is 0, so title and adapter are skipped while viewState is
        // re-read under 0x64.
        if ((dirtyFlags & 0x6cL) != 0) {
            if((dirtyFlags & 0x60L) != 0) {
                if(msgViewModel != null) {
                    // read msgViewModel.title
                    msgViewModelTitle = msgViewModel.getTitle();
                    // read msgViewModel.adapter
                    msgViewModelAdapter = msgViewModel.getAdapter();
                }
            }
            if((dirtyFlags & 0x6cL) != 0) {
                if((dirtyFlags & 0x64L) != 0) {
                    if(msgViewModel != null) {
                        // read msgViewModel.viewState
                        msgViewModelViewState = msgViewModel.getViewState();
                    }
                    // Registering even when the view model is null lets slot 2 follow whichever
                    // viewState was last read, replacing the registration left by a previous view
                    // model.
                    this.updateRegistration(2, msgViewModelViewState);
                    if (msgViewModelViewState != null) {
                        // read msgViewModel.viewState.get()
                        msgViewModelViewState1 = msgViewModelViewState.get();
                    }
                }
                if((dirtyFlags & 0x68L) != 0) {
                    if(msgViewModel != null) {
                        // read msgViewModel.loadState
                        msgViewModelLoadState = msgViewModel.getLoadState();
                    }
                    // Slot 3 does the same for loadState, feeding onChangeMsgViewModelLoadState2
                    // and bit 0x8.
                    this.updateRegistration(3, msgViewModelLoadState);
                    if (msgViewModelLoadState != null) {
                        // read msgViewModel.loadState.get()
                        msgViewModelLoadState1 = msgViewModelLoadState.get();
                    }
                }
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Without a view model or viewState the default 0 is applied.
            this.emptyView.setStat(msgViewModelViewState1);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.refreshLayout.setStat(msgViewModelLoadState1);
        }
        // Colors are pushed only when the color map changed or on a full invalidate, never on a
        // pure state or view-model change.
        if ((dirtyFlags & 0x41L) != 0) {

            this.refreshLayout.setBackgroundColor(colorMapB2);
            this.loadView.setStyle(colorMapStyle);
            this.loadView.setBackgroundColor(colorMapB2);
            this.titleBar.setBackgroundColor(colorMapB6);
            this.titleBar.setTextColor(colorMapT8);
        }
        // Title and adapter are refreshed only for a new view model or a full invalidate, since
        // state bits 0x4 and 0x8 are outside 0x60.
        if ((dirtyFlags & 0x60L) != 0) {

            app.binding.BindingAdapters.bindRecyclerProvider(this.recyclerView, msgViewModelAdapter);
            this.titleBar.setTitle(msgViewModelTitle);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Runs only on a full invalidate, never on later partial rebinds.
            this.titleBar.setTranslucentStatusEnable(true);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            cn.galvizo.level2.util.DataBindingAdapters.setScaleHeight(this.divider, themeDrawablePx40Resources1);
        }
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
