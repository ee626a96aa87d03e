package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import cn.galvizo.level2.myfunandtradelist.vm.TradeDetailCompleteViewModel;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

import java.util.HashMap;

public class FragTradedetailcompleteBindingImpl extends TradeDetailCompleteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"tradedetail_empty"}, new int[]{3},
                new int[]{R.layout.tradedetail_empty});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tradedetailRecyclerV, 4);
    }

    // Bits: 0 theme colors, 1 empty view, 2 complete state, 3 model, 4 full rebind
    private long mDirtyFlags = -1L;

    /**
     * Five bound views, laid out as in the wait-pay binding: slot 3 is the included empty layout
     * under the root, and slot 4 is the recycler, found by id.
     */
    public FragTradedetailcompleteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View
            root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes,
                sViewsWithIds));
    }

    private FragTradedetailcompleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[]
            bindings) {
        // Three observable slots: theme map (0), empty view (1) and complete state (2). These must
        // stay aligned with onFieldChange.
        super(bindingComponent, root, 3, (PullRefreshLoadView) bindings[2], (PullRefreshConstraintLayout) bindings[1],
                (RelativeLayout) bindings[0], (TradedetailEmptyBinding) bindings[3], (RecyclerView) bindings[4]
        );

        loadView.setTag(null);
        refreshLayout.setTag(null);
        container.setTag(null);
        setContainedBinding(emptyView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is set alone on purpose. Every mask tested in executeBindings contains 0x10,
            // so this forces all work.
            mDirtyFlags = 0x10L;
        }
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the nested empty view also keeps this binding pending.
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTheme((ObservableField<HashMap<String, Integer>>)
                        observable, fieldId);
            case 1:
                return onChangeEmptyView((TradedetailEmptyBinding) observable, fieldId);
            case 2:
                return onChangeComplete((ObservableIntX) observable, fieldId);
        }
        return false;
    }

    private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> Theme, int fieldId) {
        // Field id 0 means the whole value changed. Other ids fall through and return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmptyView(TradedetailEmptyBinding emptyView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeComplete(ObservableIntX complete, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable 52 is the model. Any other id is rejected with false.
        if (52 == variableId) {
            setModel((TradeDetailCompleteViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable TradeDetailCompleteViewModel Model) {
        viewModel = Model;
        synchronized (this) {
            // Bit 3 causes the visibility observable to be reread from, and registered on, the new
            // model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step keeps changes made during the pass
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TradeDetailCompleteViewModel model = viewModel;
        int theme1color = 0;
        int theme1 = 0;
        int complete = 0;
        ObservableInt model$loadStateComplete = null;
        // 0x11 means the theme changed or a full rebind is due.
        if ((dirtyFlags & 0x11L) != 0) {

            ObservableField<HashMap<String, Integer>> themeField = Theme.colorMap;
            updateRegistration(0, themeField);

            Integer style = null;
            Integer B21 = null;

            HashMap<String, Integer> themeMap = themeField != null ? themeField.get() : null;
            if (themeMap != null) {
                style = themeMap.get("style");
                B21 = themeMap.get("B2");
            }


            // safeUnbox turns a null entry into 0, so a theme without "style" or "B2" yields style
            // 0 and a transparent color.
            theme1 = ViewDataBinding.safeUnbox(style);

            theme1color = ViewDataBinding.safeUnbox(B21);

        }
        // 0x1c covers bits 2, 3 and 4: the complete state, the model or a full rebind.
        if ((dirtyFlags & 0x1cL) != 0) {
            if (model != null) {
                model$loadStateComplete = model.visibility;
            }
            // A null model registers null here, dropping the old listener. Complete then stays 0.
            updateRegistration(2, model$loadStateComplete);
            if (model$loadStateComplete != null) {
                complete = model$loadStateComplete.get();
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.loadView.setBackgroundColor(theme1color);
            this.loadView.setStyle(theme1);

            this.refreshLayout.setBackgroundColor(theme1color);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            loadView.setComplete(complete);
        }
        // The nested empty view is executed every pass, whatever bits were set here.
        ViewDataBinding.executeBindingsOn(emptyView);
    }
}
