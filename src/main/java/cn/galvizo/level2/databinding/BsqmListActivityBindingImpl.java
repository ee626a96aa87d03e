package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.hvscroll.HScrollHead;
import cn.galvizo.hvscroll.recyclerview.TableDataSource;
import cn.galvizo.hvscroll.recyclerview.TableRecyclerView;
import cn.galvizo.level2.main.master.vm.BsqmListVm;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.pf.R;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

import java.util.HashMap;

/**
 * Binds the list screen: theme colors, UI-scaled text, the fixed header setup, and the view
 * model's dates, load state, empty state and table adapter. Dirty bits are 0x1 UI scale, 0x2 entry
 * date, 0x4 theme map, 0x8 exit date, 0x10 load state, 0x20 empty state, 0x40 view model and 0x80
 * full rebind.
 */
public class BsqmListActivityBindingImpl extends BsqmListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The view with id vSwitch is placed at bindings[15] and passed last to the superclass.
        sViewsWithIds.put(R.id.vSwitch, 15);
    }

    // views
    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags = -1L;

    public BsqmListActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 16 slots, indices 0 to 15, and index 0 is the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private BsqmListActivityBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // There are six observable slots: 0 UI scale, 1 entry date, 2 theme map, 3 exit date, 4
        // load state and 5 empty state. onFieldChange dispatches by slot number, so slot 1 (entry
        // date) sets 0x2 through onTitleChanged.
        super(bindingComponent, root, 6
                ,(YMRootEmptyView) bindings[14], (TableRecyclerView) bindings[13], (ImageView) bindings[7], (ImageView) bindings[2], (PullRefreshLoadView) bindings[10]
                , (PullRefreshConstraintLayout) bindings[9]
                , (HScrollHead) bindings[11]
                , (View) bindings[12], (TitleBar) bindings[1], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[4]
                , (View) bindings[8]
                , (View) bindings[15]
        );
        // The views were found through their layout tags, and those tags are cleared once the
        // bindings array is filled.
        this.emptyView.setTag(null);
        this.tableView.setTag(null);
        this.imageLeft.setTag(null);
        this.imageRight.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.loadView.setTag(null);
        this.refreshLayout.setTag(null);
        this.headerView.setTag(null);
        this.divider.setTag(null);
        this.titleBar.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        this.dividerTop.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced with the full bit, which every mask below includes.
                mDirtyFlags = 0x80L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onUiScaleChanged((ObservableFloat) object, fieldId);
            case 1 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onThemeMapChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 3 :
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onScrollPosChanged((ObservableIntX) object, fieldId);
            case 5 :
                return onStatChanged((ObservableIntX) object, fieldId);
        }
        return false;
    }
    private boolean onUiScaleChanged(ObservableFloat uiScale, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
            default:
                {
                    return false;
                }
        }
    }
    private boolean onTitleChanged(ObservableField<String> title, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
            default:
                {
                    return false;
                }
        }
    }
    private boolean onThemeMapChanged(ObservableField<HashMap<String, Integer>> themeMap, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
            default:
                {
                    return false;
                }
        }
    }
    private boolean onSubtitleChanged(ObservableField<String> subtitle, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
            default:
                {
                    return false;
                }
        }
    }
    private boolean onScrollPosChanged(ObservableIntX scrollPos, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
            default:
                {
                    return false;
                }
        }
    }
    private boolean onStatChanged(ObservableIntX stat, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
            default:
                {
                    return false;
                }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 52 :
                setViewModel((BsqmListVm) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BsqmListVm viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // A new view model makes every value read from it dirty, since 0xc0 and all the wider
            // masks include 0x40.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change during the pass
            // schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BsqmListVm viewModel = this.viewModel;
        float uiScaleValue = 0.0F;
        float textOneSize = 0;
        float textTwoSize = 0;
        float textThreeSize = 0;
        float textFourSize = 0;
        int iconBsqmRight = 0;
        int iconBsqmLeft = 0;
        int themeB6 = 0;
        int themeB4 = 0;
        int themeB2 = 0;
        int themeT2 = 0;
        int themeB16 = 0;
        int themeT8 = 0;
        int themeL2 = 0;
        int themeStyle = 0;
        int themeC5 = 0;
        String viewModelEntryDate = null;
        String viewModelExitDate = null;
        int viewModelLoadState = 0;
        TableDataSource viewModelAdapter = null;
        int viewModelEmptyState = 0;

        if ((dirtyFlags & 0x81L) != 0) {
                // read UiScale
                ObservableFloat uiScale = Theme.UI_SCALE;
                updateRegistration(0, uiScale);
            if (uiScale != null) {
                    // Without UI_SCALE the scale stays 0, and all four text sizes become 0.
                    uiScaleValue = uiScale.get();
            }
                // Each size is the dimension times the scale. For example, an S8 of 24 px at scale
                // 1.25 gives 30 px.
                textThreeSize = this.textThree.getResources().getDimension(R.dimen.S8) * uiScaleValue;
                textFourSize = this.textFour.getResources().getDimension(R.dimen.S8) * uiScaleValue;
                textOneSize = this.textOne.getResources().getDimension(R.dimen.S5) * uiScaleValue;
                textTwoSize = uiScaleValue * this.textTwo.getResources().getDimension(R.dimen.S5);
        }
        // These icon ids are plain static fields with no registration, so a later change to them
        // is applied only on invalidateAll.
        if ((dirtyFlags & 0x80L) != 0) {
                // read Theme.ic_bsqm_right
                iconBsqmRight = Theme.ic_bsqm_right;
                // read Theme.ic_bsqm_left
                iconBsqmLeft = Theme.ic_bsqm_left;
        }
        if ((dirtyFlags & 0x84L) != 0) {
                // read Theme.themeMap
                ObservableField<HashMap<String, Integer>> themeMap = Theme.themeMap;
                updateRegistration(2, themeMap);
                HashMap<String, Integer> theme = (themeMap != null) ? themeMap.get() : null;
                Integer themeB6Value = null;
                Integer themeB4Value = null;
                Integer themeB2Value = null;
                Integer themeT2Value = null;
                Integer themeB16Value = null;
                Integer themeT8Value = null;
                Integer themeL2Value = null;
                Integer themeStyleValue = null;
                Integer themeC5Value = null;
            if (theme != null) {
                    themeB6Value = theme.get("B6");
                    themeB4Value = theme.get("B4");
                    themeB2Value = theme.get("B2");
                    themeT2Value = theme.get("T2");
                    themeB16Value = theme.get("B16");
                    themeT8Value = theme.get("T8");
                    themeL2Value = theme.get("L2");
                    themeStyleValue = theme.get("style");
                    themeC5Value = theme.get("C5");
            }
                // Missing keys unbox to 0, which is a transparent color. The style value also
                // falls back to 0.
                themeB6 = ViewDataBinding.safeUnbox(themeB6Value);
                themeB4 = ViewDataBinding.safeUnbox(themeB4Value);
                themeB2 = ViewDataBinding.safeUnbox(themeB2Value);
                themeT2 = ViewDataBinding.safeUnbox(themeT2Value);
                themeB16 = ViewDataBinding.safeUnbox(themeB16Value);
                themeT8 = ViewDataBinding.safeUnbox(themeT8Value);
                themeL2 = ViewDataBinding.safeUnbox(themeL2Value);
                themeStyle = ViewDataBinding.safeUnbox(themeStyleValue);
                themeC5 = ViewDataBinding.safeUnbox(themeC5Value);
        }
        // 0xfa is the union of every bit that depends on the view model (0x2, 0x8, 0x10, 0x20,
        // 0x40, 0x80). The whole block is therefore skipped when only the theme or the scale
        // changed.
        if ((dirtyFlags & 0xfaL) != 0) {
            if ((dirtyFlags & 0xc2L) != 0) {
                    // read viewModel.entryDate
                    ObservableField<String> entryDate = (viewModel != null) ? viewModel.getEntryDate() : null;
                    updateRegistration(1, entryDate);
                    viewModelEntryDate = (entryDate != null) ? entryDate.get() : null;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    // read viewModel.exitDate
                    ObservableField<String> exitDate = (viewModel != null) ? viewModel.getExitDate() : null;
                    updateRegistration(3, exitDate);
                    viewModelExitDate = (exitDate != null) ? exitDate.get() : null;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                    // read viewModel.loadState
                    ObservableInt loadState = (viewModel != null) ? viewModel.getLoadState() : null;
                    updateRegistration(4, loadState);
                    viewModelLoadState = (loadState != null) ? loadState.get() : 0;
            }
            // The adapter is not observable. It is read again only when the view model is replaced
            // or on a full rebind.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                    // read viewModel.emptyState
                    ObservableInt emptyState = (viewModel != null) ? viewModel.getEmptyState() : null;
                    updateRegistration(5, emptyState);
                    viewModelEmptyState = (emptyState != null) ? emptyState.get() : 0;
            }
        }

        if ((dirtyFlags & 0xe0L) != 0) {
            this.emptyView.setStat(viewModelEmptyState);
        }
        // This runs only on a full rebind. It turns off horizontal scrolling, ties the table to
        // the scrollHead header and enables the translucent status bar.
        if ((dirtyFlags & 0x80L) != 0) {
            this.tableView.setHScrollable(false);
            this.tableView.setHeadId(R.id.scrollHead);
            BindingAdapters.setImageRes(this.imageLeft, iconBsqmRight);
            BindingAdapters.setImageRes(this.imageRight, iconBsqmLeft);
            this.titleBar.setTranslucentStatusEnable(true);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            BindingAdapters.setTableAdapter(this.tableView, viewModelAdapter);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            this.mRootLayout.setBackgroundColor(themeB16);
            this.loadView.setBackgroundColor(themeB2);
            this.loadView.setStyle(themeStyle);
            this.headerView.setBackgroundColor(themeB4);
            this.divider.setBackgroundColor(themeL2);
            this.titleBar.setBackgroundColor(themeB6);
            this.titleBar.setTextColor(themeT8);
            this.textOne.setTextColor(themeT2);
            this.textTwo.setTextColor(themeT2);
            this.textThree.setTextColor(themeC5);
            this.textFour.setTextColor(themeC5);
            this.dividerTop.setBackgroundColor(themeL2);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.refreshLayout.setStat(viewModelLoadState);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            DataBindingAdapters.setTextSize(this.textOne, textOneSize);
            DataBindingAdapters.setTextSize(this.textTwo, textTwoSize);
            DataBindingAdapters.setTextSize(this.textThree, textThreeSize);
            DataBindingAdapters.setTextSize(this.textFour, textFourSize);
        }
        // textThree shows the entry date and textFour the exit date. Their size and color come
        // from the scale and theme blocks above.
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.textThree, viewModelEntryDate);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.textFour, viewModelExitDate);
        }
    }
}
