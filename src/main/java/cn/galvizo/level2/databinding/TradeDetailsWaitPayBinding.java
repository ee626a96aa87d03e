/*
 * Binds a trade list screen: a root relative layout holding a pull-to-refresh layout, a load view,
 * a recycler view and an included empty-state layout. Colors from the shared theme map set the
 * load view's style and both backgrounds, and the model's visibility observable drives the load
 * view's complete state. Changes only mark dirty bits. executeBindings applies the marked parts
 * and then binds the included layout in the same pass.
 */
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

import cn.galvizo.level2.myfunandtradelist.vm.TradeDetailsWaitPayViewModel;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

import java.util.HashMap;

public class TradeDetailsWaitPayBinding extends TradeWaitPayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The root at index 0 includes the tradedetail_empty layout, which is mapped to slot 3 of
        // the 5 binding slots.
        sIncludes.setIncludes(0, new String[]{"tradedetail_empty"}, new int[]{3},
                new int[]{R.layout.tradedetail_empty});
        sViewsWithIds = new SparseIntArray();
        // The recycler view is found by id into slot 4 and passed to the superclass; no value is
        // bound to it here.
        sViewsWithIds.put(R.id.tradedetailRecyclerV, 4);
    }

    // Bits: 0 theme colors, 1 empty view, 2 complete state, 3 model, 4 full rebind
    private long mDirtyFlags = -1L;

    public TradeDetailsWaitPayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View
            root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes,
                sViewsWithIds));
    }

    private TradeDetailsWaitPayBinding(DataBindingComponent bindingComponent, View root, Object[]
            bindings) {
        // The 3 local observable slots match the ids 0 to 2 handled in onFieldChange.
        super(bindingComponent, root, 3, (PullRefreshLoadView) bindings[2], (PullRefreshConstraintLayout) bindings[1],
                (RelativeLayout) bindings[0], (TradedetailEmptyBinding) bindings[3], (RecyclerView) bindings[4]
        );

        waitPayLoadView.setTag(null);
        waitPayRefreshLayout.setTag(null);
        waitPayContainer.setTag(null);
        // Makes the included binding a child of this one, so it is bound through executeBindingsOn
        // at the end of each pass.
        setContainedBinding(waitPayItem);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately from
        // this mask.
        waitPayItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, even when this binding's own mask is
        // clear.
        if (waitPayItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Slot 0 is the theme map and slot 2 is the model's visibility observable, both registered
        // in executeBindings; any other id returns false.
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
        // 52 must match the id passed to notifyPropertyChanged in setModel.
        if (52 == variableId) {
            setModel((TradeDetailsWaitPayViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable TradeDetailsWaitPayViewModel Model) {
        this.mWaitPayViewModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set during the pass wait for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TradeDetailsWaitPayViewModel model = this.mWaitPayViewModel;
        int theme1color = 0;
        int theme1 = 0;
        int complete = 0;
        ObservableInt model$loadStateComplete = null;

        // 0x11 is full rebind or theme change. A missing map or missing keys unbox to 0 for both
        // the style and the background color.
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

            theme1 = ViewDataBinding.safeUnbox(style);

            theme1color = ViewDataBinding.safeUnbox(B21);
        }

        // 0x1c is full rebind, complete state or new model. With no model, slot 2 is registered
        // with null and complete stays 0, which is still passed to the load view.
        if ((dirtyFlags & 0x1cL) != 0) {
            if (model != null) {
                model$loadStateComplete = model.visibility;
            }
            updateRegistration(2, model$loadStateComplete);
            if (model$loadStateComplete != null) {
                complete = model$loadStateComplete.get();
            }
        }

        if ((dirtyFlags & 0x11L) != 0) {

            waitPayLoadView.setBackgroundColor(theme1color);
            waitPayLoadView.setStyle(theme1);

            waitPayRefreshLayout.setBackgroundColor(theme1color);
        }

        if ((dirtyFlags & 0x1cL) != 0) {

            waitPayLoadView.setComplete(complete);
        }
        // Runs the included layout's pending bindings in this pass, whether or not any bit of this
        // mask was set.
        ViewDataBinding.executeBindingsOn(waitPayItem);
    }
}
