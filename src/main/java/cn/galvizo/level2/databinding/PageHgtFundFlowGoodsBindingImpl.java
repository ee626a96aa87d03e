package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.galvizo.level2.north_south_fund.HGTFundFlowGoodsViewModel;
import cn.galvizo.level2.north_south_fund.HgtFundItem;
import cn.galvizo.level2.north_south_fund.HgtFundListAdapter;
import cn.galvizo.level2.util.DataBindingAdapters;

/**
 * Binds a view model's adapter and item list to the recycler view.
 */
public class PageHgtFundFlowGoodsBindingImpl extends PageHgtFundFlowGoodsBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout containerLayout;
    /**
     * Bit 0x1 means the item list changed, 0x2 that the view model was set, and 0x4 a full
     * invalidation.
     */
    private long mDirtyFlags = -1L;
    public PageHgtFundFlowGoodsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private boolean onChangeFundFlowList(ObservableArrayList<HgtFundItem> fundFlowList, int fieldId) {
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
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFundFlowList((ObservableArrayList<HgtFundItem>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 52 is the view model. Any other id returns false, so the caller learns that the
        // variable is not part of this layout.
        if (52 == variableId) {
            setViewModel((HGTFundFlowGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HGTFundFlowGoodsViewModel ViewModel) {
        // The dirty bit is set before the rebind request, so the scheduled pass sees it.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableArrayList<HgtFundItem> presenterFundFlowList = null;
        final HGTFundFlowGoodsViewModel presenter = viewModel;
        HgtFundListAdapter viewModelPresenter = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // Mask 0x6 means the adapter is re-read only when the view model changes or on
                // invalidation. A list change alone keeps the current adapter.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (presenter != null) {
                            // read presenter
                            viewModelPresenter = presenter.presenter;
                        }
                }

                if (presenter != null) {
                    // read presenter.items
                    presenterFundFlowList = presenter.items;
                }
                // Runs even when the list is null, which drops the listener on a previous model's
                // list.
                updateRegistration(0, presenterFundFlowList);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The adapter is set before the data call below, so a new adapter receives the new
            // list.
            DataBindingAdapters.setRecyclerAdapter(this.recyclerView, viewModelPresenter);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Mask 0x7 includes list changes, so every list update reaches the recycler view.
            DataBindingAdapters.notifyRecyclerData(this.recyclerView, presenterFundFlowList);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    private PageHgtFundFlowGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
            );
        // bindings[0] is the root container and bindings[1] the recycler view. This matches the
        // count of 2 passed to mapBindings.
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
