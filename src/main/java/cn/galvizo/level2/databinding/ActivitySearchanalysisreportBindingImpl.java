/*
 * Binds the search analysis report layout to a SearchAnalysisReportViewModel and to the shared
 * Theme.colorMap. The constructor maps 16 views, keeps five in private fields and passes the
 * others to the superclass. It then calls invalidateAll so the first executeBindings pass applies
 * everything. Later changes to viewModel.isEmpty or Theme.colorMap arrive through onFieldChange,
 * and setViewModel marks its own bit; each sets a bit in mDirtyFlags and a rebind follows.
 * executeBindings snapshots and clears those bits under the lock, then updates only the views
 * whose inputs are dirty: theme colors, filter visibility, the search box background, the title
 * and the result list provider.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.analysisresearchfivestars.vm.SearchAnalysisReportViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;

import java.util.HashMap;

public class ActivitySearchanalysisreportBindingImpl extends SearchAnalysisReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Indexes 11 to 15 are views found by id only; the size 16 passed to mapBindings must stay
        // one more than the largest index, 15.
        sViewsWithIds.put(R.id.goods_search, 11);
        sViewsWithIds.put(R.id.activity_search_head, 12);
        sViewsWithIds.put(R.id.iv_clear, 13);
        sViewsWithIds.put(R.id.iv_camera, 14);
        sViewsWithIds.put(R.id.ll_content, 15);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout constraintRoot;
    @NonNull
    private final android.widget.RelativeLayout searchContainer;
    @NonNull
    private final android.view.View dividerTop;
    @NonNull
    private final android.widget.TextView cancelText;
    @NonNull
    private final android.view.View dividerBottom;

    public ActivitySearchanalysisreportBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 16-slot array in which tagged views take
        // indexes 0 to 10 and id-only views take 11 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivitySearchanalysisreportBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observables this binding can register, matching local field ids 0
        // (viewModel.isEmpty) and 1 (Theme.colorMap) used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.EditText) bindings[3]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            , (android.support.v7.widget.RecyclerView) bindings[10]
            , (cn.galvizo.level2.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        // The tags served only to locate views for mapBindings, so they are cleared once the views
        // are captured.
        this.searchInput.setTag(null);
        this.filterLayout.setTag(null);
        this.constraintRoot = (android.support.constraint.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.searchContainer = (android.widget.RelativeLayout) bindings[2];
        this.searchContainer.setTag(null);
        this.dividerTop = (android.view.View) bindings[5];
        this.dividerTop.setTag(null);
        this.cancelText = (android.widget.TextView) bindings[7];
        this.cancelText.setTag(null);
        this.dividerBottom = (android.view.View) bindings[9];
        this.dividerBottom.setTag(null);
        this.resultList.setTag(null);
        this.titleBar.setTag(null);
        this.hintText.setTag(null);
        this.countText.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll must come last because
        // it schedules the first pass over the views assigned above.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only fieldId 0 (the whole observable value changed) marks colorMap dirty with bit 0x2; any
     * other id returns false, so no rebind is scheduled.
     */
    private boolean onChangeThemeColorMap(android.databinding.ObservableField<HashMap<String, Integer>> themeColorMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only fieldId 0 marks isEmpty dirty with bit 0x1; other ids return false and cause no rebind.
     */
    private boolean onChangeViewModelIsEmpty(ObservableBoolean viewModelIsEmpty, int fieldId) {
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
                // Assigns rather than ORs: 0x8 alone runs every block, because each mask tested in
                // executeBindings (0x8, 0xa, 0xd, 0xc) contains it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the updateRegistration calls in executeBindings, where 0 is
        // viewModel.isEmpty and 1 is Theme.colorMap; unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsEmpty((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeThemeColorMap((android.databinding.ObservableField) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial-binding bit 0x8, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 52 is the id of the viewModel variable; any other id leaves the binding unchanged and
        // returns false.
        if (52 == variableId) {
            setViewModel((SearchAnalysisReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchAnalysisReportViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is part of masks 0xd and 0xc, so the next pass re-reads isEmpty, keyword and
            // resultAdapter from the new model; a null model leaves filterLayout GONE and passes
            // null title and adapter.
            mDirtyFlags |= 0x4L;
        }
        // Observers of this binding are told that viewModel changed before the rebind is
        // requested.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a change that arrives during binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchAnalysisReportViewModel viewModel = this.viewModel;
        int themeB18 = 0;
        int themeL2 = 0;
        int themeMapB6 = 0;
        int themeMapT2 = 0;
        int themeMapB16 = 0;
        int themeMapT8 = 0;
        int themeMapL2 = 0;
        int themeMapB1 = 0;
        int themeMapT1 = 0;
        int themeMapC5 = 0;
        int themeMapT5 = 0;
        int themeMapT3 = 0;
        int viewModelIsEmptyViewVISIBLEViewGONE = 0;
        SearchAnalysisReportViewModel.SearchAnalysisItem viewModelResultAdapter = null;
        String viewModelKeyword = null;

        // Theme.B18 and Theme.L2 are read only on the initial pass, so later changes to them do
        // not reach the search box.
        if ((dirtyFlags & 0x8L) != 0) {
            themeB18 = Theme.B18;
            themeL2 = Theme.L2;
        }
        // Mask 0xa fires on the initial pass or a colorMap change; re-registering local field 1
        // keeps this binding subscribed even if Theme.colorMap now holds another instance.
        if ((dirtyFlags & 0xaL) != 0) {
            android.databinding.ObservableField<HashMap<String, Integer>> themeColorMap = Theme.colorMap;
            updateRegistration(1, themeColorMap);
            HashMap<String, Integer> themeMap = themeColorMap != null ? themeColorMap.get() : null;
            Integer themeMapB6Value = null;
            Integer themeMapT2Value = null;
            Integer themeMapB16Value = null;
            Integer themeMapT8Value = null;
            Integer themeMapL2Value = null;
            Integer themeMapB1Value = null;
            Integer themeMapT1Value = null;
            Integer themeMapC5Value = null;
            Integer themeMapT5Value = null;
            Integer themeMapT3Value = null;
            // A null map or a missing key leaves the Integer null, and safeUnbox turns that into
            // 0, so the matching view gets color 0.
            if (themeMap != null) {
                themeMapB6Value = themeMap.get("B6");
                themeMapT2Value = themeMap.get("T2");
                themeMapB16Value = themeMap.get("B16");
                themeMapT8Value = themeMap.get("T8");
                themeMapL2Value = themeMap.get("L2");
                themeMapB1Value = themeMap.get("B1");
                themeMapT1Value = themeMap.get("T1");
                themeMapC5Value = themeMap.get("C5");
                themeMapT5Value = themeMap.get("T5");
                themeMapT3Value = themeMap.get("T3");
            }

            themeMapB6 = ViewDataBinding.safeUnbox(themeMapB6Value);
            themeMapT2 = ViewDataBinding.safeUnbox(themeMapT2Value);
            themeMapB16 = ViewDataBinding.safeUnbox(themeMapB16Value);
            themeMapT8 = ViewDataBinding.safeUnbox(themeMapT8Value);
            themeMapL2 = ViewDataBinding.safeUnbox(themeMapL2Value);
            themeMapB1 = ViewDataBinding.safeUnbox(themeMapB1Value);
            themeMapT1 = ViewDataBinding.safeUnbox(themeMapT1Value);
            themeMapC5 = ViewDataBinding.safeUnbox(themeMapC5Value);
            themeMapT5 = ViewDataBinding.safeUnbox(themeMapT5Value);
            themeMapT3 = ViewDataBinding.safeUnbox(themeMapT3Value);
        }
        // Mask 0xd covers an isEmpty change (0x1), a new viewModel (0x4) and the initial pass
        // (0x8).
        if ((dirtyFlags & 0xdL) != 0) {

                    ObservableBoolean viewModelIsEmpty2 = viewModel !=null ?viewModel.isEmpty : null;
                    // With no viewModel this registers null, which drops any listener left on the
                    // previous model's isEmpty.
                    updateRegistration(0, viewModelIsEmpty2);

                    boolean viewModelIsEmpty = false;
                    if (viewModelIsEmpty2 != null) {
                        viewModelIsEmpty = viewModelIsEmpty2.get();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelIsEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // Example: isEmpty true gives View.VISIBLE; false, or no model at all, gives
                    // View.GONE for filterLayout.
                    viewModelIsEmptyViewVISIBLEViewGONE = ((viewModelIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // keyword and resultAdapter are plain fields rather than observables, so they are
            // re-read only for a new viewModel or the initial pass (0xc), not when isEmpty alone
            // changes.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {

                    viewModelKeyword = viewModel.keyword;
                    viewModelResultAdapter = viewModel.resultAdapter;
            }
        }
        // Both dividers use L2, and filterLayout and resultList share B1, so changing one of those
        // keys recolors every view that shares it.
        if ((dirtyFlags & 0xaL) != 0) {
            this.searchInput.setHintTextColor(themeMapT2);
            this.searchInput.setTextColor(themeMapT1);
            this.filterLayout.setBackgroundColor(themeMapB1);
            this.constraintRoot.setBackgroundColor(themeMapB16);
            this.dividerTop.setBackgroundColor(themeMapL2);
            this.cancelText.setTextColor(themeMapT3);
            this.dividerBottom.setBackgroundColor(themeMapL2);
            this.resultList.setBackgroundColor(themeMapB1);
            this.titleBar.setBackgroundColor(themeMapB6);
            this.titleBar.setTextColor(themeMapT8);
            this.hintText.setTextColor(themeMapT5);
            this.countText.setTextColor(themeMapC5);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.filterLayout.setVisibility(viewModelIsEmptyViewVISIBLEViewGONE);
        }
        // Runs only on the initial pass; besides the search box background, it turns on
        // translucent status for the title bar once.
        if ((dirtyFlags & 0x8L) != 0) {
            // rounded search box: B18 fill, 1px L2 stroke, 4dp corner radius
            Drawables.setViewBackground(this.searchContainer, 0, themeB18, themeL2, 1.0F, 0, 0.0F, 0.0F, 4.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, 0, null, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, 0);
            this.titleBar.setTranslucentStatusEnable(true);
        }
        // Both values are null when no viewModel is set, so the list provider and the title are
        // then cleared.
        if ((dirtyFlags & 0xcL) != 0) {
            app.binding.BindingAdapters.bindRecyclerProvider(this.resultList, viewModelResultAdapter);
            this.titleBar.setTitle(viewModelKeyword);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isEmpty
        flag 1 (0x2L): Theme.colorMap
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): initial binding
        flag 4 (0x10L): viewModel.isEmpty.get() == false
        flag 5 (0x20L): viewModel.isEmpty.get() == true
    flag mapping end*/
}
