package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.hvscroll.HScrollHead;
import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.CoorScrollView;
import cn.galvizo.level2.main.marketnew.activityvm.MoreSubViewModel;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;
import app.binding.BindingAdapters;
import app.binding.DataProvider;

import java.util.HashMap;

/**
 * Binds this screen's layout to a MoreSubViewModel and to the shared Theme.colors map. Dirty bits:
 * 0x1 means theme colors changed, 0x2 means loadState changed, 0x4 means the model was replaced
 * and 0x8 means full invalidation. executeBindings tests combinations of these bits.
 */
public class ActivityMoresubBindingImpl extends MoreSubBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression. Each value is the view's slot in the mapped
     * array, after the ten tagged views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.atyRankImgleft, 11);
        sViewsWithIds.put(R.id.atyRankImgright, 12);
        sViewsWithIds.put(R.id.flLand, 13);
    }

    /**
     * Starts as all ones, so the binding counts as pending until the constructor's invalidateAll
     * narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public ActivityMoresubBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 14 slots: 0 is the root, 1 to 10 are the bound views, and 11 to 13 are the
        // id-only views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityMoresubBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observables this binding listens to: Theme.colors as local field 0
        // and loadState as local field 1.
        super(bindingComponent, root, 2
                , (RecyclerView) bindings[3]
                , (CoorScrollView) bindings[4]
                , (AppBarLayout) bindings[5]
                , (LinearLayout) bindings[2]
                , (HScrollRecyclerView) bindings[9]
                , (HScrollHead) bindings[6]
                , (ImageView) bindings[11]
                , (ImageView) bindings[12]
                , (FrameLayout) bindings[13]
                , (PullRefreshLoadView) bindings[8]
                , (PullRefreshConstraintLayout) bindings[7]
                , (TitleBar) bindings[1]
                , (TextView) bindings[10]
        );
        // Clears the tags the mapping step used to find these views, which leaves each view's tag
        // free.
        this.recyclerView.setTag(null);
        this.scrollView.setTag(null);
        this.appBarLayout.setTag(null);
        this.linearLayout.setTag(null);
        this.hScrollRecyclerView.setTag(null);
        this.hScrollHead.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadView.setTag(null);
        this.refreshLayout.setTag(null);
        this.titleBar.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x8 is set, and every mask in executeBindings includes it. One full pass
            // therefore rebinds everything, including the one-time settings.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for Theme.colors and 1 for
        // loadState. Returning false means the change needs no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 1:
                return onChangeStat((ObservableIntX) object, fieldId);
        }
        return false;
    }

    private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
        // field id 0 stands for a change of the whole observable
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeStat(ObservableIntX stat, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 52 is the id of the layout's view model variable
        if (52 == variableId) {
            setModel((MoreSubViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Replacing the model marks 0x4 and schedules a rebind. The views change only when
     * executeBindings runs.
     */
    public void setModel(@Nullable MoreSubViewModel Model) {
        this.moreSubViewModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int androidColorsRexCommonT8 = 0;
        DataProvider moreSubViewModelRankfilter = null;
        int androidColorsRexCommonB6 = 0;
        int androidColorsRexCommonB16 = 0;
        java.util.ArrayList<cn.galvizo.hvscroll.CellSpec> moreSubViewModelRexHeadSpecs = null;
        java.util.ArrayList<cn.galvizo.hvscroll.CellSpec> moreSubViewModelRexHeadVSpecs = null;
        boolean moreSubViewModelRexVerticalHead = false;
        java.util.ArrayList<cn.galvizo.hvscroll.CellSpec> moreSubViewModelRexRankSpecs = null;
        java.util.ArrayList<cn.galvizo.hvscroll.CellSpec> moreSubViewModelRexRankVSpecs = null;
        int androidColorsRexCommonB8 = 0;
        int moreSubViewModelRexHeaderVisibility = 0;
        cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter moreSubViewModelRexAdapter = null;
        int androidColorsRexCommonT3 = 0;
        int androidColorsRexCommonB3 = 0;
        int androidColorsRexCommonStyle = 0;
        android.databinding.ObservableInt moreSubViewModelLoadState = null;
        int statValue = 0;
        java.lang.String moreSubViewModelRankTitle = null;
        ObservableField<HashMap<String, Integer>> ThemeColorsValue = null;
        HashMap<String, Integer> ThemeColorsValueGet = null;

        // The flags are taken and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        cn.galvizo.level2.main.marketnew.activityvm.MoreSubViewModel moreSubViewModel = this.moreSubViewModel;

        // This block also runs on a loadState change. The nested 0xc block re-reads model fields
        // only when the model was replaced or everything was invalidated, so a loadState change
        // alone touches only refreshLayout.
        if ((dirtyFlags & 0xeL) != 0) {


            if ((dirtyFlags & 0xcL) != 0) {
                if (moreSubViewModel != null) {
                    //         read moreSubViewModel.rexRankVSpecs
                    moreSubViewModelRexRankVSpecs = moreSubViewModel.valueCells;
                    //         read moreSubViewModel.rexVerticalHead
                    moreSubViewModelRexVerticalHead = moreSubViewModel.isOverview;
                    //         read moreSubViewModel.rexRankSpecs
                    moreSubViewModelRexRankSpecs = moreSubViewModel.fixedCells;
                    //         read moreSubViewModel.rexHeadSpecs
                    moreSubViewModelRexHeadSpecs = moreSubViewModel.columnHeaderCells;
                    //         read moreSubViewModel.rankTitle
                    moreSubViewModelRankTitle = moreSubViewModel.title;
                    //         read moreSubViewModel.rankfilter
                    moreSubViewModelRankfilter = moreSubViewModel.navAdapter;
                    //         read moreSubViewModel.rexAdapter
                    moreSubViewModelRexAdapter = moreSubViewModel.gridAdapter;
                    //         read moreSubViewModel.rexHeadVSpecs
                    moreSubViewModelRexHeadVSpecs = moreSubViewModel.headerCells;
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (moreSubViewModelRexVerticalHead) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }


                // read moreSubViewModel.rexVerticalHead ? View.VISIBLE : View.GONE
                moreSubViewModelRexHeaderVisibility = ((moreSubViewModelRexVerticalHead) ? (android.view.View.VISIBLE)
                        : (android.view.View.GONE));
            }
            // With a null model, loadState stays null, statValue stays 0 and refreshLayout gets
            // stat 0.
            if (moreSubViewModel != null) {
                //         read moreSubViewModel.loadState
                moreSubViewModelLoadState = moreSubViewModel.loadingState;
            }

            // Registering on every pass follows a model swap to its new loadState. Passing null
            // drops the listener on the previous one.
            updateRegistration(1, moreSubViewModelLoadState);


            if (moreSubViewModelLoadState != null) {
                //         read moreSubViewModel.loadState.get()
                statValue = moreSubViewModelLoadState.get();
            }
        }

        if ((dirtyFlags & 0x9L) != 0) {

            // read Theme.colors
            ThemeColorsValue = Theme.colors;

            updateRegistration(0, ThemeColorsValue);


            if (ThemeColorsValue != null) {
                // read Theme.colors.get()
                ThemeColorsValueGet = ThemeColorsValue.get();
            }
            // safeUnbox yields 0 for a missing key, so an absent color name sets color 0 (fully
            // transparent ARGB) instead of failing. A null map leaves every color at 0 too.
            if (ThemeColorsValueGet != null) {
                // read Theme.colors.get("B8")
                androidColorsRexCommonB8 = ViewDataBinding.safeUnbox(ThemeColorsValueGet.get("B8"));
                // read Theme.colors.get("B6")
                androidColorsRexCommonB6 = ViewDataBinding.safeUnbox(ThemeColorsValueGet.get("B6"));
                // read Theme.colors.get("B16")
                androidColorsRexCommonB16 = ViewDataBinding.safeUnbox(ThemeColorsValueGet.get("B16"));
                // read Theme.colors.get("T8")
                androidColorsRexCommonT8 = ViewDataBinding.safeUnbox(ThemeColorsValueGet.get("T8"));
                // read Theme.colors.get("B3")
                androidColorsRexCommonB3 = ViewDataBinding.safeUnbox(ThemeColorsValueGet.get("B3"));
                // read Theme.colors.get("style")
                androidColorsRexCommonStyle = ViewDataBinding.safeUnbox(ThemeColorsValueGet.get("style"));
                // read Theme.colors.get("T3")
                androidColorsRexCommonT3 = ViewDataBinding.safeUnbox(ThemeColorsValueGet.get("T3"));
            }
        }

        if ((dirtyFlags & 0xcL) != 0) {

            BindingAdapters.bindRecyclerProvider(this.recyclerView, moreSubViewModelRankfilter);
            BindingAdapters.bindHeadSpecs(this.scrollView, moreSubViewModelRexHeadVSpecs, moreSubViewModelRexHeadSpecs, moreSubViewModelRexRankSpecs, moreSubViewModelRexRankVSpecs);
            this.linearLayout.setVisibility(moreSubViewModelRexHeaderVisibility);
            this.hScrollRecyclerView.setAdapter(moreSubViewModelRexAdapter);
            this.titleBar.setTitle(moreSubViewModelRankTitle);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.recyclerView.setBackgroundColor(androidColorsRexCommonB3);
            this.appBarLayout.setBackgroundColor(androidColorsRexCommonB16);
            this.hScrollHead.setBackgroundColor(androidColorsRexCommonB8);
            this.rootLayout.setBackgroundColor(androidColorsRexCommonB16);
            this.loadView.setStyle(androidColorsRexCommonStyle);
            this.loadView.setBackgroundColor(androidColorsRexCommonB16);
            this.titleBar.setBackgroundColor(androidColorsRexCommonB6);
            this.titleBar.setTextColor(androidColorsRexCommonT8);
            this.textView.setTextColor(androidColorsRexCommonT3);
        }
        // 0x8 is set only by invalidateAll. These constant settings therefore run on the first
        // bind and on full invalidation, never on a theme or model change alone.
        if ((dirtyFlags & 0x8L) != 0) {

            this.hScrollHead.setRightArrowEnable(true);
            this.titleBar.setTranslucentStatusEnable(true);
        }
        // Uses the same mask as the statValue read above, so the value passed here was always
        // computed in this pass.
        if ((dirtyFlags & 0xeL) != 0) {

            this.refreshLayout.setStat(statValue);
        }
    }
}
