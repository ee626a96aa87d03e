package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.main.master.gpcdata.ProgressData;
import cn.galvizo.level2.main.master.views.SystemProgressBarView;
import cn.galvizo.level2.main.master.vm.StudySystemVm;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.pf.R;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

import java.util.HashMap;

/**
 * Binds the study screen to a StudySystemVm. Dirty bits: 0x1 is Theme.UI_SCALE, 0x2 is the
 * studyVm.prProgress value, and 0x4 is Theme.colorMap. 0x8 is the studyVm.emptyStat value, 0x10 is
 * the studyVm.refreshStat value, 0x20 means studyVm was replaced, and 0x40 is a full refresh.
 */
public class ActivityStudysystemBindingImpl extends ActivityStudysystemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * All bits start set, so hasPendingBindings is true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityStudysystemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityStudysystemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 5 observable slots: 0 UI scale, 1 prProgress, 2 colorMap, 3 emptyStat and 4
        // refreshStat, as registered in executeBindings.
        super(bindingComponent, root, 5
            , (YMRootEmptyView) bindings[7]
            , (LinearLayout) bindings[4]
            , (PullRefreshLoadView) bindings[2]
            , (PullRefreshConstraintLayout) bindings[0]
            , (RecyclerView) bindings[3]
            , (SystemProgressBarView) bindings[5]
            , (TitleBar) bindings[1]
            , (TextView) bindings[6]
            );
        this.emptyView.setTag(null);
        this.container.setTag(null);
        this.loadView.setTag(null);
        this.refreshLayout.setTag(null);
        this.listView.setTag(null);
        this.progressView.setTag(null);
        this.titleBar.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 replaces any pending bits. Every group mask includes it, and it alone also
                // enables the translucent status bar.
                mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 55 is accepted; any other returns false.
        if (55 == variableId) {
            setStudyVm((StudySystemVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slot ids must match the updateRegistration calls. Slot 3 holds studyVm.emptyStat
        // and slot 4 holds studyVm.refreshStat.
        switch (localFieldId) {
            case 0 :
                return onChangeUiScale((ObservableFloat) object, fieldId);
            case 1 :
                return onChangeVm((ObservableField<ProgressData>) object, fieldId);
            case 2 :
                return onChangeColorMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
            case 3 :
                return onChangeProgress((ObservableIntX) object, fieldId);
            case 4 :
                return onChangeProgressMax((ObservableIntX) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
        // Only whole-value notifications (field id 0) mark a bit. Returning true requests a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeVm(ObservableField<ProgressData> vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeColorMap(ObservableField<HashMap<String, Integer>> colorMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeProgress(ObservableIntX Progress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeProgressMax(ObservableIntX ProgressMax, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void setStudyVm(@Nullable StudySystemVm StudyVm) {
        this.studyVm = StudyVm;
        synchronized(this) {
            // Bit 0x20 is part of every studyVm mask. Replacing the VM therefore re-reads and
            // re-registers all of its observables.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock. A change made during the pass then triggers
            // another pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The local copy keeps one VM for the whole pass, even if setStudyVm runs concurrently.
        StudySystemVm studyVm = this.studyVm;
        // 0x41 means the UI scale changed or a full refresh.
        long scaleDirtyFlags = 0x41L & dirtyFlags;
        float scale = 0.0F;
        float statusTextSize;
        float statusTextHeight;
        float statusTextWidth;
        float containerHeight;
        float progressViewHeight;
        if (scaleDirtyFlags != 0L) {
            // read Theme.UI_SCALE
            ObservableFloat uiScale = Theme.UI_SCALE;
            updateRegistration(0, uiScale);
            // A missing scale object leaves the factor at 0, and every size at 0.
            if (uiScale != null) {
                scale = uiScale.get();
            }
            // Each size is a pixel dimension times the factor. For example, 88 px at scale 1.5
            // gives 132 px.
            progressViewHeight = progressView.getResources().getDimension(R.dimen.px88) * scale;
            statusTextSize = statusText.getResources().getDimension(R.dimen.S10) * scale;
            statusTextHeight = statusText.getResources().getDimension(R.dimen.px80) * scale;
            statusTextWidth = statusText.getResources().getDimension(R.dimen.px220) * scale;
            containerHeight = scale * this.container.getResources().getDimension(R.dimen.px160);
        } else {
            containerHeight = 0.0F;
            statusTextSize = 0.0F;
            statusTextHeight = 0.0F;
            statusTextWidth = 0.0F;
            progressViewHeight = 0.0F;
        }
        int studyVmEmptyStat;
        ProgressData vmPrProgressGet;
        View.OnClickListener studyVmOnClickStudy;
        int studyVmRefreshStat;
        DataProvider studyVmListAdapter;
        String studyVmTitle;
        // 0x7a covers every bit that depends on studyVm: 0x2, 0x8, 0x10, 0x20 and 0x40.
        if ((0x7aL & dirtyFlags) != 0L) {
            // Progress is re-read when its value changed (0x2), when the VM changed (0x20), or on
            // a full refresh.
            if ((dirtyFlags & 0x62L) != 0L) {
                ObservableField<ProgressData> vmPrProgress;
                if (studyVm != null) {
                    // read studyVm.prProgress
                    vmPrProgress = studyVm.studyProgress;
                } else {
                    vmPrProgress = null;
                }
                // With a null VM this slot gets null, which drops any listener on the old VM's
                // field.
                updateRegistration(1, vmPrProgress);
                if (vmPrProgress != null) {
                    vmPrProgressGet = vmPrProgress.get();
                } else {
                    vmPrProgressGet = null;
                }
            } else {
                vmPrProgressGet = null;
            }
            // These plain fields are not observed, so they refresh only when the VM is replaced or
            // on a full refresh.
            if ((dirtyFlags & 0x60L) != 0L && studyVm != null) {
                // read studyVm.onClickStudy, studyVm.title, studyVm.listAdapter
                studyVmOnClickStudy = studyVm.continueListener;
                studyVmTitle = studyVm.title;
                studyVmListAdapter = studyVm.adapter;
            } else {
                studyVmListAdapter = null;
                studyVmTitle = null;
                studyVmOnClickStudy = null;
            }
            if ((dirtyFlags & 0x68L) != 0L) {
                ObservableInt vmEmptyStat;
                if (studyVm != null) {
                    // read studyVm.emptyStat
                    vmEmptyStat = studyVm.emptyState;
                } else {
                    vmEmptyStat = null;
                }
                // This is slot 3; a change to it sets 0x8.
                updateRegistration(3, vmEmptyStat);
                if (vmEmptyStat != null) {
                    studyVmEmptyStat = vmEmptyStat.get();
                } else {
                    studyVmEmptyStat = 0;
                }
            } else {
                studyVmEmptyStat = 0;
            }
            if ((dirtyFlags & 0x70L) != 0L) {
                ObservableInt vmRefreshStat;
                if (studyVm != null) {
                    // read studyVm.refreshStat
                    vmRefreshStat = studyVm.refreshState;
                } else {
                    vmRefreshStat = null;
                }
                // This is slot 4; a change to it sets 0x10.
                updateRegistration(4, vmRefreshStat);
                if (vmRefreshStat != null) {
                    studyVmRefreshStat = vmRefreshStat.get();
                } else {
                    studyVmRefreshStat = 0;
                }
            } else {
                studyVmRefreshStat = 0;
            }
        } else {
            studyVmListAdapter = null;
            studyVmTitle = null;
            vmPrProgressGet = null;
            studyVmOnClickStudy = null;
            studyVmRefreshStat = 0;
            studyVmEmptyStat = 0;
        }
        // 0x44 means the color map changed or a full refresh.
        long colorDirtyFlags = dirtyFlags & 0x44L;
        int colorSystemLearnedBg;
        int colorB1;
        int colorT5;
        int colorT8;
        int colorB6;
        int colorB2;
        int colorStyle;
        if (colorDirtyFlags != 0L) {
            // read Theme.colorMap
            ObservableField<HashMap<String, Integer>> colorMap = Theme.colorMap;
            updateRegistration(2, colorMap);
            HashMap<String, Integer> colorMapGet;
            if (colorMap != null) {
                colorMapGet = colorMap.get();
            } else {
                colorMapGet = null;
            }
            Integer colorB6Integer;
            Integer colorB2Integer;
            Integer colorT8Integer;
            Integer colorStyleInteger;
            Integer colorB1Integer;
            Integer colorT5Integer;
            Integer colorSystemLearnedBgInteger;
            if (colorMapGet != null) {
                colorB6Integer = colorMapGet.get("B6");
                colorB2Integer = colorMapGet.get("B2");
                colorT8Integer = colorMapGet.get("T8");
                colorStyleInteger = colorMapGet.get("style");
                colorB1Integer = colorMapGet.get("B1");
                colorT5Integer = colorMapGet.get("T5");
                colorSystemLearnedBgInteger = colorMapGet.get("system_learned_bg");
            } else {
                colorB6Integer = null;
                colorSystemLearnedBgInteger = null;
                colorB2Integer = null;
                colorT8Integer = null;
                colorStyleInteger = null;
                colorB1Integer = null;
                colorT5Integer = null;
            }
            // A missing map or key unboxes to 0.
            colorB6 = ViewDataBinding.safeUnbox(colorB6Integer);
            colorB2 = ViewDataBinding.safeUnbox(colorB2Integer);
            colorT8 = ViewDataBinding.safeUnbox(colorT8Integer);
            colorStyle = ViewDataBinding.safeUnbox(colorStyleInteger);
            colorB1 = ViewDataBinding.safeUnbox(colorB1Integer);
            colorT5 = ViewDataBinding.safeUnbox(colorT5Integer);
            colorSystemLearnedBg = ViewDataBinding.safeUnbox(colorSystemLearnedBgInteger);
        } else {
            colorT8 = 0;
            colorB6 = 0;
            colorStyle = 0;
            colorB1 = 0;
            colorB2 = 0;
            colorSystemLearnedBg = 0;
            colorT5 = 0;
        }
        // Each apply block uses the same mask as the read that filled its value. The placeholder
        // defaults above therefore never reach a view.
        if ((dirtyFlags & 0x68L) != 0L) {
                this.emptyView.setStat(studyVmEmptyStat);
        }
        if (scaleDirtyFlags != 0L) {
                DataBindingAdapters.setScaleHeight(this.container, containerHeight);
                DataBindingAdapters.setScaleHeight(this.progressView, progressViewHeight);
                DataBindingAdapters.setTextSizePx(this.statusText, statusTextSize);
                // Both the width and height of statusText scale. For example, at 1.5 the 220 by 80
                // px size becomes 330 by 120 px.
                DataBindingAdapters.setScaleSize(this.statusText, statusTextWidth, statusTextHeight);
        }
        if (colorDirtyFlags != 0L) {
                this.container.setBackgroundColor(colorB1);
                this.loadView.setBackgroundColor(colorB2);
                this.loadView.setStyle(colorStyle);
                this.refreshLayout.setBackgroundColor(colorB2);
                this.listView.setBackgroundColor(colorB1);
                this.titleBar.setBackgroundColor(colorB6);
                this.titleBar.setTextColor(colorT8);
                // system_learned_bg goes through setBackgroundRes rather than setBackgroundColor.
                // Its value is passed exactly as read from the map.
                BindingAdapters.setBackgroundRes(this.statusText, colorSystemLearnedBg);
                this.statusText.setTextColor(colorT5);
        }
        if ((dirtyFlags & 0x70L) != 0L) {
                this.refreshLayout.setStat(studyVmRefreshStat);
        }
        // The adapter, title and click listener change only when the VM object changes.
        if ((dirtyFlags & 0x60L) != 0L) {
                BindingAdapters.bindRecyclerProvider(this.listView, studyVmListAdapter);
                this.titleBar.setTitle(studyVmTitle);
                this.statusText.setOnClickListener(studyVmOnClickStudy);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
                this.progressView.setVal(vmPrProgressGet);
        }
        // This runs only on a full refresh: once after construction and after each invalidateAll.
        if ((dirtyFlags & 0x40L) != 0L) {
                this.titleBar.setTranslucentStatusEnable(true);
        }
    }
}
