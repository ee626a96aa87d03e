package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.HLScrollView;
import cn.galvizo.level2.main.shtohkcurrency.vm.NorthlyCapitalViewModel;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;
import app.binding.BindingAdapters;
import app.binding.ScrollProvider;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Binds the northbound capital screen. The model's header and field cell lists feed the scroll
 * view, its scroll provider feeds the recycler, and its load state drives the refresh layout.
 * Theme colors fill the load view and refresh layout.
 */
public class FragNorthlycapitalBindingImpl extends NorthlyCapitalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // Bits: 0 theme, 1 header cells, 2 scroll provider, 3 field cells, 4 load state, 5 model, 6 full rebind
    private long mDirtyFlags = -1L;

    public FragNorthlycapitalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View
            root) {
        // Four views, all tagged, with no includes and no views that are found only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes,
                sViewsWithIds));
    }

    private FragNorthlycapitalBindingImpl(DataBindingComponent bindingComponent, View root, Object[]
            bindings) {
        // Five observable slots: 0 theme, 1 header cells, 2 scroll provider, 3 field cells, 4 load
        // state. The numbers must match onFieldChange.
        super(bindingComponent, root, 5, (HScrollRecyclerView) bindings[3], (HLScrollView)
                        bindings[2], (PullRefreshLoadView) bindings[1],
                (PullRefreshConstraintLayout) bindings[0]);

        capitalRecyclerView.setTag(null);
        capitalScrollView.setTag(null);
        capitalLoadView.setTag(null);
        capitalRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 6 is part of every mask below, so a full rebind runs every branch. That includes
            // disabling scroll, which runs only then.
            mDirtyFlags = 0x40L;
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
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTheme((ObservableField<HashMap<String, Integer>>)
                        observable, fieldId);
            case 1:
                return onChangeListA((ObservableField<ArrayList<CellSpec>>) observable,
                        fieldId);
            case 2:
                return onChangeScrollState((ObservableField<ScrollProvider>) observable,
                        fieldId);
            case 3:
                return onChangeListB((ObservableField<ArrayList<CellSpec>>) observable,
                        fieldId);
            case 4:
                return onChangeStatus((ObservableIntX) observable, fieldId);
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

    private boolean onChangeListA(ObservableField<ArrayList<CellSpec>> listA, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeScrollState(ObservableField<ScrollProvider> scrollState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeListB(ObservableField<ArrayList<CellSpec>> listB, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStatus(ObservableIntX status, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 52 is the model. Other ids return false.
        if (52 == variableId) {
            setModel((NorthlyCapitalViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable NorthlyCapitalViewModel Model) {
        this.mCapitalViewModel = Model;
        synchronized (this) {
            // Bit 5 makes the lists, scroll provider and load state all be reread from the new
            // model.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change during the pass queues
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NorthlyCapitalViewModel model = this.mCapitalViewModel;
        ArrayList<CellSpec> adapterList2 = null;
        int adapterState = 0;
        int theme16 = 0;
        int theme1 = 0;
        ObservableField<HashMap<String, Integer>> themeField = null;
        ArrayList<CellSpec> adapterList1 = null;
        ObservableField<ArrayList<CellSpec>> adapterSpecs1 = null;
        HashMap<String, Integer> themeMap = null;
        ObservableField<ArrayList<CellSpec>> adapterSpecs2 = null;
        ObservableField<ScrollProvider> adapter = null;
        ObservableInt status = null;
        ScrollProvider adapterAdapter = null;


        // 0x41 means a theme change or a full rebind.
        if ((dirtyFlags & 0x41L) != 0) {

            themeField = Theme.colorMap;
            updateRegistration(0, themeField);

            Integer b16 = null;
            Integer style = null;

            themeMap = themeField != null ? themeField.get() : null;
            if (themeMap != null) {
                b16 = themeMap.get("B16");
                style = themeMap.get("style");
            }


            // A missing key or a null map yields 0 for both the color and the style.
            theme16 = ViewDataBinding.safeUnbox(b16);

            theme1 = ViewDataBinding.safeUnbox(style);

        }

        // 0x7e covers any model-derived bit (1 to 5) or a full rebind. A change to the theme alone
        // skips all three reads below.
        if ((dirtyFlags & 0x7eL) != 0) {

            // 0x6a covers bits 1, 3, 5 and 6. Both lists are reread together because bindSpecs
            // takes the pair, so a change to either one reapplies both.
            if ((dirtyFlags & 0x6aL) != 0) {


                if (model != null) {
                    adapterSpecs1 = model.headerCells;
                    adapterSpecs2 = model.fieldCells;
                }
                // With a null model both slots are registered as null, which releases listeners on
                // the old model's fields.
                updateRegistration(1, adapterSpecs1);
                updateRegistration(3, adapterSpecs2);


                if (adapterSpecs1 != null) {
                    adapterList1 = adapterSpecs1.get();
                }
                if (adapterSpecs2 != null) {
                    adapterList2 = adapterSpecs2.get();
                }
            }

            // 0x64 covers bits 2, 5 and 6: a scroll provider change, a new model or a full rebind.
            if ((dirtyFlags & 0x64L) != 0) {

                if (model != null) {
                    adapter = model.adapter;
                }
                updateRegistration(2, adapter);


                if (adapter != null) {
                    adapterAdapter = adapter.get();
                }
            }
            // 0x70 covers bits 4, 5 and 6. The state stays 0 when the model or its loadState is
            // null.
            if ((dirtyFlags & 0x70L) != 0) {

                if (model != null) {
                    status = model.loadState;
                }
                updateRegistration(4, status);


                if (status != null) {
                    adapterState = status.get();
                }
            }
        }

        if ((dirtyFlags & 0x64L) != 0) {

            BindingAdapters.bindScrollProvider(this.capitalRecyclerView, adapterAdapter);
        }
        // Applied only on a full rebind. A later model change does not re-enable or reapply it.
        if ((dirtyFlags & 0x40L) != 0) {

            this.capitalScrollView.setScrollEnable(false);
        }
        if ((dirtyFlags & 0x6aL) != 0) {

            // Either list may be null when the model or its field is null.
            BindingAdapters.bindSpecs(this.capitalScrollView, adapterList1, adapterList2);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            this.capitalLoadView.setBackgroundColor(theme16);
            this.capitalLoadView.setStyle(theme1);

            this.capitalRefreshLayout.setBackgroundColor(theme16);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            capitalRefreshLayout.setStat(adapterState);
        }
    }
}
