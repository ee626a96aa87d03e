package cn.galvizo.level2.databinding;

import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.msg.vm.MsgNextVm;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Binds the MsgNextVm page (title bar, pull-to-refresh layout, load view, list, empty view) and
 * recolors it from Theme.colorMap. Each bit in mDirtyFlags marks one source that needs re-reading;
 * the bit mapping is at the end of the class.
 */
public class ActivityMsgnextBindingImpl extends MsgNextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // vBottom is found by its id, not by a tag. It fills slot 5, the last of the 6 slots that
        // mapBindings allocates, and is passed to the superclass as the final view.
        sViewsWithIds.put(R.id.vBottom, 5);
    }

    public ActivityMsgnextBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMsgnextBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed fields. Local ids 0 to 3 here must match the
        // updateRegistration calls and the cases in onFieldChange, or change events reach the
        // wrong handler.
        super(bindingComponent, root, 4
            , (cn.galvizo.level2.widget.YMRootEmptyView) bindings[4]
            , (cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout) bindings[0]
            , (cn.galvizo.widget.pullrefresh.PullRefreshLoadView) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (cn.galvizo.level2.widget.TitleBar) bindings[1]
            , (android.view.View) bindings[5]
            );
        // Clears the tags that were used to locate these views, so the views are left untagged
        // once the fields hold them.
        this.emptyView.setTag(null);
        this.refreshLayout.setTag(null);
        this.loadView.setTag(null);
        this.recyclerView.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeThemeColorMap(android.databinding.ObservableField<HashMap<String, Integer>> themeColorMap, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the headTitle... correction: marks
        // this field dirty. Any other property id is ignored and returns false, so no rebind is
        // requested.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMsgNextVmViewState(ObservableIntX msgNextVmViewState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMsgNextVmLoadState(ObservableIntX msgNextVmLoadState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMsgNextVmHeadTitle(android.databinding.ObservableField<String> msgNextVmHeadTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the initial-binding bit 0x40. Every mask in executeBindings includes
                // 0x40, so this one bit forces every view to be set again.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMsgNextVmHeadTitle((android.databinding.ObservableField) object, fieldId);
            case 1 :
                return onChangeThemeColorMap((android.databinding.ObservableField) object, fieldId);
            case 2 :
                return onChangeMsgNextVmViewState((ObservableIntX) object, fieldId);
            case 3 :
                return onChangeMsgNextVmLoadState((ObservableIntX) object, fieldId);
        }
        return false;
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
        // Accepts only ids 1 and 55. Any other id returns false so the caller can tell the
        // variable is not declared for this layout.
        if (1 == variableId) {
            setTheme((Theme) variable);
        }
        else if (55 == variableId) {
            setMsgNextVm((MsgNextVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMsgNextVm(@Nullable MsgNextVm MsgNextVm) {
        // Sets bit 0x20. The 0x6d, 0x61, 0x64, 0x68 and 0x60 masks all include it, so a new view
        // model re-reads every one of its fields.
        this.mMsgNextVm = MsgNextVm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Property id 55 matches the id that setVariable routes here.
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    /**
     * Only stores the reference. It sets no dirty bit and requests no rebind, because
     * executeBindings reads colors from the static Theme.colorMap and not from this field.
     */
    public void setTheme(@Nullable Theme Theme) {
        this.mTheme = Theme;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and clears them in one locked step. A change that arrives while
            // binding runs sets a new bit for the next pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String msgNextVmHeadTitle = null;
        int msgNextVmViewState = 0;
        int msgNextVmLoadState = 0;
        int themeMapB6 = 0;
        int themeMapStyle = 0;
        int themeMapB2 = 0;
        int themeMapT8 = 0;
        MsgNextVm.MsgNextAdapter msgNextVmAdapter = null;
        MsgNextVm msgNextVm = this.mMsgNextVm;

        // 0x42 is initial binding (0x40) plus colorMap (0x2). Colors are re-read only in those two
        // cases.
        if ((dirtyFlags & 0x42L) != 0) {
            android.databinding.ObservableField<HashMap<String, Integer>> themeColorMap = Theme.colorMap;
            updateRegistration(1, themeColorMap);
            HashMap<String, Integer> themeMap = themeColorMap != null ? themeColorMap.get() : null;
            Integer themeMapB6Value = null;
            Integer themeMapStyleValue = null;
            Integer themeMapB2Value = null;
            Integer themeMapT8Value = null;
            if (themeMap != null) {
                themeMapB6Value = themeMap.get("B6");
                themeMapStyleValue = themeMap.get("style");
                themeMapB2Value = themeMap.get("B2");
                themeMapT8Value = themeMap.get("T8");
            }

            // A null map or a missing key unboxes to 0. That applies a fully transparent color and
            // style 0.
            themeMapB6 = ViewDataBinding.safeUnbox(themeMapB6Value);
            themeMapStyle = ViewDataBinding.safeUnbox(themeMapStyleValue);
            themeMapB2 = ViewDataBinding.safeUnbox(themeMapB2Value);
            themeMapT8 = ViewDataBinding.safeUnbox(themeMapT8Value);
        }
        // 0x6d is 0x40, 0x20, 0x8, 0x4 and 0x1 combined. It is any reason to read from the view
        // model.
        if ((dirtyFlags & 0x6dL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {

                    android.databinding.ObservableField<String> msgNextVmHeadTitle2 = msgNextVm !=null ?msgNextVm.getTitle() : null;
                    // Re-registers local field 0 on the current headTitle, so replacing the view
                    // model moves the listener to the new one. A null view model gives a null
                    // title.
                    updateRegistration(0, msgNextVmHeadTitle2);

                    if (msgNextVmHeadTitle2 != null) {
                        msgNextVmHeadTitle = msgNextVmHeadTitle2.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    ObservableInt msgNextVmViewState2 = msgNextVm !=null ?msgNextVm.getViewState() : null;
                    updateRegistration(2, msgNextVmViewState2);

                    if (msgNextVmViewState2 != null) {
                        msgNextVmViewState = msgNextVmViewState2.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    ObservableInt msgNextVmLoadState2 = msgNextVm !=null ?msgNextVm.getLoadState() : null;
                    updateRegistration(3, msgNextVmLoadState2);

                    if (msgNextVmLoadState2 != null) {
                        msgNextVmLoadState = msgNextVmLoadState2.get();
                    }
            }
            // The adapter is not observed. A new adapter is picked up only when setMsgNextVm runs
            // again or on the initial binding.
            if ((dirtyFlags & 0x60L) != 0) {

                    msgNextVmAdapter = msgNextVm !=null ?msgNextVm.getAdapter() : null;
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.emptyView.setStat(msgNextVmViewState);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.refreshLayout.setStat(msgNextVmLoadState);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.refreshLayout.setBackgroundColor(themeMapB2);
            this.loadView.setStyle(themeMapStyle);
            this.loadView.setBackgroundColor(themeMapB2);
            this.titleBar.setBackgroundColor(themeMapB6);
            this.titleBar.setTextColor(themeMapT8);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            app.binding.BindingAdapters.bindRecyclerProvider(this.recyclerView, msgNextVmAdapter);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.titleBar.setTitle(msgNextVmHeadTitle);
        }
        // Runs only on the initial binding, so the translucent status bar is switched on once per
        // invalidateAll.
        if ((dirtyFlags & 0x40L) != 0) {
            this.titleBar.setTranslucentStatusEnable(true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): msgNextVm.headTitle
        flag 1 (0x2L): Theme.colorMap
        flag 2 (0x4L): msgNextVm.viewState
        flag 3 (0x8L): msgNextVm.loadState
        flag 5 (0x20L): msgNextVm
        flag 6 (0x40L): initial binding
    flag mapping end*/
}
