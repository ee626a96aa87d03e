/*
 * Binds a news list screen to a GDViewModel and to the theme colors in Theme.current. setViewModel
 * stores the model and sets bit 0x10. executeBindings then reads the adapter's stat, the model's
 * loadingState and its latestTime, registering them as observed slots 1 to 3, with the theme in
 * slot 0. It pushes the results into the empty view, the refresh layout, the header texts and the
 * RecyclerView. A change to any observed source comes back through onFieldChange and sets only
 * that source's bit, so the next pass recomputes and reapplies only the views that depend on it.
 * mDirtyFlags, guarded by the object lock, carries all pending work between these calls.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.main.news.adapter.NewsRollProvider;
import cn.galvizo.level2.main.news.pojo.GDTime;
import cn.galvizo.level2.main.news.vm.GDViewModel;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

public class GDNewsBinding extends GDListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, all ten views are located through their binding tags, so every one of them
     * has its tag cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.support.constraint.ConstraintLayout mRootLayout;
    @NonNull
    private final android.widget.TextView mTitle;
    @NonNull
    private final android.view.View mDivider;

    /**
     * Bit meanings: 0x1 theme, 0x2 adapter stat, 0x4 status, 0x8 latest time, 0x10 view model,
     * 0x20 full refresh; the initial -1 sets all of them.
     */
    private long mDirtyFlags = -1L;

    public GDNewsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private GDNewsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed local fields, one for each slot passed to updateRegistration in
        // executeBindings.
        super(bindingComponent, root, 4
            , (cn.galvizo.level2.widget.YMRootEmptyView) bindings[9]
            , (cn.galvizo.widget.pullrefresh.PullRefreshLoadView) bindings[2]
            , (cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.emptyView.setTag(null);
        this.mRootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTitle = (android.widget.TextView) bindings[6];
        this.mTitle.setTag(null);
        this.mDivider = (android.view.View) bindings[7];
        this.mDivider.setTag(null);
        this.loadView.setTag(null);
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.headerLayout.setTag(null);
        this.text1.setTag(null);
        this.text2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
            synchronized(this) {
                    // Sets only the full-refresh bit 0x20, which every mask in executeBindings
                    // includes, so the first pass after construction binds every view.
                    mDirtyFlags = 0x20L;
            }
            requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, so these cases must stay in
        // step with the registration slots used in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeTheme((ObservableField<java.util.HashMap<String, java.lang.Integer>>) object, fieldId);
            case 1 :
                return onChangeLoadState((cn.galvizo.widget.pullrefresh.provider.ObservableIntX) object, fieldId);
            case 2 :
                return onChangeStatus((ObservableIntX) object, fieldId);
            case 3 :
                return onChangeGdTimeLatestTime((ObservableField<GDTime>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTheme(ObservableField<java.util.HashMap<String, java.lang.Integer>> Theme, int fieldId) {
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
    private boolean onChangeLoadState(cn.galvizo.widget.pullrefresh.provider.ObservableIntX loadState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStatus(ObservableIntX status, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeGdTimeLatestTime(ObservableField<GDTime> LatestTime, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 52 is handled, and its value must be a GDViewModel or the cast throws
        // ClassCastException; any other id returns false.
        if (52 == variableId) {
            setViewModel((GDViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable GDViewModel ViewModel) {
        this.mGdViewModel = ViewModel;
        synchronized(this) {
            // OR keeps bits that are already pending, so a theme change queued before the model
            // arrived is still applied in the same pass.
            mDirtyFlags |= 0x10L;
        }
        // Observers of this binding hear that property 52 changed before the rebind is scheduled.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset happen under the lock; any bit a listener sets after this point
            // belongs to the next pass.
            mDirtyFlags = 0;
        }
            int colorC1 = 0;
            int colorB2 = 0;
            int colorT1 = 0;
            int colorL2 = 0;
            int colorStyle = 0;
            java.util.HashMap<String, java.lang.Integer> themeGetCurrent = null;
            java.lang.Integer themeGetCurrentColorStyle = null;
            java.lang.Integer themeGetCurrentColorB2 = null;
            java.lang.Integer themeGetCurrentColorT1 = null;
            java.lang.Integer themeGetCurrentColorC1 = null;
            java.lang.Integer themeGetCurrentColorL2 = null;
            // The model is read once into a local, so the whole pass works on one instance even if
            // setViewModel runs meanwhile.
            cn.galvizo.level2.main.news.vm.GDViewModel viewModel = mGdViewModel;
            NewsRollProvider vmAdapter = null;
            ObservableInt vmAdapterStat = null;
            int vmAdapterStatGet = 0;
            ObservableInt vmStatus = null;
            int vmStatusGet = 0;
            ObservableField<GDTime> vmLatestTime = null;
            GDTime vmLatestTimeGet = null;
            java.lang.String latestYear = null;
            java.lang.String latestDay = null;
            java.lang.String latestMonth = null;
            boolean hasLatestTime = false;

        // Mask 0x21 means a theme change or a full refresh.
        if ((dirtyFlags & 0x21L) != 0x0L) {

                ObservableField<HashMap<String, Integer>> themeCurrent = Theme.current;
                updateRegistration(0, themeCurrent);

                if (themeCurrent != null) {
                    // read Theme.current
                    themeGetCurrent = themeCurrent.get();
                }


                if (themeGetCurrent != null) {
                    // read Theme.current.get(style)
                    themeGetCurrentColorStyle = themeGetCurrent.get("style");
                    // read Theme.current.get(B2)
                    themeGetCurrentColorB2 = themeGetCurrent.get("B2");
                    // read Theme.current.get(T1)
                    themeGetCurrentColorT1 = themeGetCurrent.get("T1");
                    // read Theme.current.get(C1)
                    themeGetCurrentColorC1 = themeGetCurrent.get("C1");
                    // read Theme.current.get(L2)
                    themeGetCurrentColorL2 = themeGetCurrent.get("L2");
                }


                colorStyle = safeUnbox(themeGetCurrentColorStyle);
                colorB2 = safeUnbox(themeGetCurrentColorB2);
                colorT1 = safeUnbox(themeGetCurrentColorT1);
                colorC1 = safeUnbox(themeGetCurrentColorC1);
                colorL2 = safeUnbox(themeGetCurrentColorL2);
        }
        // Mask 0x3e covers every bit except the theme. Each inner mask adds the model bit 0x10 and
        // full refresh 0x20 to one source bit. For example, after setViewModel alone the flags are
        // 0x10, so all three sources are reread while the theme block is skipped.
        if ((dirtyFlags & 0x3eL) != 0x0L) {

            if ((dirtyFlags & 0x32L) != 0x0L) {

                if (viewModel != null) {
                    // read vm.adapter
                    vmAdapter = viewModel.adapter;
                }
                if (vmAdapter != null) {
                    // read vm.adapter.stat
                    vmAdapterStat = vmAdapter.stat;
                }
                // This runs even when the stat is null, in which case the listener previously held
                // in slot 1 is removed; a new adapter therefore swaps which stat is observed.
                updateRegistration(1, vmAdapterStat);

                if (vmAdapterStat != null) {
                    // read vm.adapter.stat.get()
                    vmAdapterStatGet = vmAdapterStat.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0x0L) {

                // Despite the variable's name, the status is taken from the model's loadingState
                // field and observed in slot 2.
                if (viewModel != null) {
                    // read vm.status
                    vmStatus = viewModel.loadingState;
                }
                updateRegistration(2, vmStatus);

                if (vmStatus != null) {
                    // read vm.status.get()
                    vmStatusGet = vmStatus.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0x0L) {

                if (viewModel != null) {
                    // read vm.latestTime
                    vmLatestTime = viewModel.latestTime;
                }
                updateRegistration(3, vmLatestTime);

                if (vmLatestTime != null) {
                    // read vm.latestTime.get()
                    vmLatestTimeGet = vmLatestTime.get();
                }


                // A null latest time leaves day, month and year null and hasLatestTime false.
                if (vmLatestTimeGet != null) {
                    // read vm.latestTime.get().getDay()
                    latestDay = vmLatestTimeGet.getDay();
                    // read vm.latestTime.get().getYear()
                    latestYear = vmLatestTimeGet.getYear();
                    // read vm.latestTime.get().getMonth()
                    latestMonth = vmLatestTimeGet.getMonth();
                }
                // read vm.latestTime.get() != null
                hasLatestTime = vmLatestTimeGet != null;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x34L) != 0x0L) {

            // vmStatusGet stays 0 when the model or its loadingState is null.
            this.emptyView.setStat(vmStatusGet);
        }
        if ((dirtyFlags & 0x38L) != 0x0L) {

            // The title shows the year string, text1 the day and text2 the month, and the header's
            // visibility follows hasLatestTime.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mTitle, latestYear);
            cn.galvizo.level2.util.DataBindingAdapters.setGoneUnless(this.headerLayout, hasLatestTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text1, latestDay);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text2, latestMonth);
        }
        if ((dirtyFlags & 0x21L) != 0x0L) {

            // Any key missing from the theme map reaches these setters as 0, through safeUnbox.
            app.binding.BindingAdapters.setTextColorRes(this.mTitle, colorT1);
            this.mDivider.setBackgroundColor(colorL2);
            this.loadView.setBackgroundColor(colorB2);
            this.loadView.setStyle(colorStyle);
            this.headerLayout.setBackgroundColor(colorB2);
            app.binding.BindingAdapters.setTextColorRes(this.text1, colorC1);
            app.binding.BindingAdapters.setTextColorRes(this.text2, colorT1);
        }
        if ((dirtyFlags & 0x32L) != 0x0L) {

            // vmAdapterStatGet is 0 if the model, its adapter or the stat is null.
            this.refreshLayout.setStat(vmAdapterStatGet);
        }
        // Mask 0x30 is contained in 0x32, so whenever this runs, vmAdapter has already been read
        // in the block above.
        if ((dirtyFlags & 0x30L) != 0x0L) {

            app.binding.BindingAdapters.bindRecyclerProvider(this.recyclerView, vmAdapter);
        }
    }
}
