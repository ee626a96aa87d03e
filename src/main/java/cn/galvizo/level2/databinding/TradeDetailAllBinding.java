/*
 * Binds a pull-to-refresh trade-detail layout that holds an included empty-state layout to a
 * TradeDetailAllViewModel. Dirty bits are 0x1 theme, 0x2 included binding, 0x4 load state, 0x8
 * model and 0x10 full invalidation. executeBindings applies theme colors and style to the load
 * view and refresh layout, and passes the model's visibility value to loadView.setComplete. It
 * then runs the included binding. invalidateAll and hasPendingBindings also pass through to the
 * included binding, so parent and child are refreshed and reported together.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.myfunandtradelist.vm.TradeDetailAllViewModel;
import cn.galvizo.pf.R;

@SuppressWarnings("unchecked")
public class TradeDetailAllBinding extends TradeDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table has one entry per binding slot (5). The root at index 0 holds one include, the
        // tradedetail_empty layout, whose binding goes into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"tradedetail_empty"},
            new int[] {3},
            new int[] {R.layout.tradedetail_empty});
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView is found by its id and placed in slot 4; it has no binding expressions.
        sViewsWithIds.put(R.id.tradedetailRecyclerV, 4);
    }

    public TradeDetailAllBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TradeDetailAllBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of local observable field ids, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (cn.galvizo.widget.pullrefresh.PullRefreshLoadView) bindings[2]
            , (cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (cn.galvizo.level2.databinding.TradedetailEmptyBinding) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            );
        this.loadView.setTag(null);
        this.refreshLayout.setTag(null);
        this.contentLayout.setTag(null);
        // Makes this binding the container of the included binding, so the child's rebind requests
        // are handled through this parent.
        setContainedBinding(this.imageTextBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated too, so a full refresh of this binding also rebinds
        // the empty-state layout.
        imageTextBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding counts as pending while the included binding still has work, even if its
        // own flags are zero.
        if (imageTextBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 52 is the only variable id accepted here; it matches the id setModel passes to
        // notifyPropertyChanged.
        if (52 == variableId) {
            setModel((TradeDetailAllViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 is in the 0x1c mask, so a new model makes executeBindings read visibility again and
     * move its registration.
     */
    public void setModel(@Nullable TradeDetailAllViewModel Model) {
        this.viewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTheme((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object, fieldId);
            case 1 :
                return onChangeIncludedModel((cn.galvizo.level2.databinding.TradedetailEmptyBinding) object, fieldId);
            case 2 :
                return onChangeCompleteState((cn.galvizo.level2.util.ObservableIntX) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTheme(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> Theme, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludedModel(cn.galvizo.level2.databinding.TradedetailEmptyBinding IncludedModel, int fieldId) {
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
    private boolean onChangeCompleteState(cn.galvizo.level2.util.ObservableIntX CompleteState, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int Theme_B2 = 0;
        cn.galvizo.level2.myfunandtradelist.vm.TradeDetailAllViewModel model = viewModel;
        java.util.HashMap<java.lang.String, java.lang.Integer> ThemeJavaLangObjectNull = null;
        int ThemeJavaLangObjectNullStyle = 0;
        android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> Theme = null;
        int completeStateGet = 0;
        android.databinding.ObservableInt modelVisibility = null;

        // Mask 0x11 matches a theme change or a full invalidation. A null map or a missing "B2" or
        // "style" key leaves that value at 0.
        if ((dirtyFlags & 0x11L) != 0) {


            // read Theme
            Theme = cn.galvizo.level2.util.Theme.themeMap;

            updateRegistration(0, Theme);


            if (Theme != null) {
                // read Theme.get()
                ThemeJavaLangObjectNull = Theme.get();
            }


            if (ThemeJavaLangObjectNull != null) {
                // read Theme.get()["B2"]
                Theme_B2 = ViewDataBinding.safeUnbox(ThemeJavaLangObjectNull.get("B2"));
                // read Theme.get()["style"]
                ThemeJavaLangObjectNullStyle = ViewDataBinding.safeUnbox(ThemeJavaLangObjectNull.get("style"));
            }
        }
        // Mask 0x1c matches a load-state change (0x4), a new model (0x8) or a full invalidation
        // (0x10). For example, a state change alone gives 0x4, which re-reads only visibility.
        if ((dirtyFlags & 0x1cL) != 0) {



                if (model != null) {
                    // read model.visibility
                    modelVisibility = model.visibility;
                }
                // Re-registers local id 2 on the current model's visibility. With a null model,
                // null is passed and completeStateGet stays 0.
                updateRegistration(2, modelVisibility);


                if (modelVisibility != null) {
                    // read model.visibility.get()
                    completeStateGet = modelVisibility.get();
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.loadView.setBackgroundColor(Theme_B2);
            this.loadView.setStyle(ThemeJavaLangObjectNullStyle);
            this.refreshLayout.setBackgroundColor(Theme_B2);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The visibility value is handed to setComplete unchanged.
            this.loadView.setComplete(completeStateGet);
        }
        // Called at the end of every pass, after this binding's own views, whatever bits were set.
        executeBindingsOn(imageTextBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
