package cn.galvizo.level2.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.level2.main.marketnew.adapter.PlusCellAdapter;
import cn.galvizo.level2.main.marketnew.vmland.BkRankLandVm;
import app.binding.BindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.ArrayList;
import java.util.HashMap;

public class FragBkranklandBindingImpl extends BkRankLandBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // These two image views carry no expressions and are found only by id. Indices 12 and 13 must
    // match the casts passed to super.
    sViewsWithIds.put(R.id.atyRankImgleft, 12);
    sViewsWithIds.put(R.id.atyRankImgright, 13);
  }
  // views
  @NonNull
  private final ConstraintLayout mRootView;
  // dirty flags, see the flag mapping below
  private long mDirtyFlags = -1L;

  public FragBkranklandBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is the size of the bindings array: indices 0 to 13, covering the root, the bound views
    // and the two id-only image views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));;
    
  }
  private FragBkranklandBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 8 is the number of observable slots. Local field ids 0 to 7 in updateRegistration and
    // onFieldChange must stay within it.
    super(bindingComponent, root, 8
        , (cn.galvizo.hvscroll.scroll.CoorScrollView) bindings[5]
        , (android.support.design.widget.AppBarLayout) bindings[6]
        , (cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView) bindings[10]
        , (cn.galvizo.level2.main.marketnew.views.PlusHScrollHead) bindings[7]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.GridView) bindings[4]
        , (android.widget.ImageView) bindings[11]
        , (cn.galvizo.widget.pullrefresh.PullRefreshLoadView) bindings[9]
        , (cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout) bindings[8]
        , (cn.galvizo.level2.widget.TitleBar) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.scrollView.setTag(null);
    this.appBar.setTag(null);
    this.headList.setTag(null);
    this.headView.setTag(null);
    this.container.setTag(null);
    this.gridView.setTag(null);
    this.refreshIcon.setTag(null);
    this.mRootView = (ConstraintLayout) bindings[0];
    this.mRootView.setTag(null);
    this.loadView.setTag(null);
    this.refreshLayout.setTag(null);
    this.titleBar.setTag(null);
    this.emptyText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only 0x200 is set here. Every mask in executeBindings includes it, so a full invalidate
        // reruns every group. 0x200 alone also drives the one-time status bar call at the end.
        mDirtyFlags = 0x200L;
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
    // 55 is the id this layout uses for vm and must equal the one in notifyPropertyChanged below.
    // Any other id returns false so the caller knows the variable is not here.
    if (55 == variableId) {
        setVm((cn.galvizo.level2.main.marketnew.vmland.BkRankLandVm) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable cn.galvizo.level2.main.marketnew.vmland.BkRankLandVm Vm) {
    this.vm = Vm;
    synchronized(this) {
        // 0x100 is part of every vm-dependent mask, so setting a new vm re-reads all its fields
        // and re-registers their observers.
        mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(55);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration. Returning true marks this binding
    // dirty so a rebind gets scheduled; unknown slots return false.
    switch (localFieldId) {
      case 0 :
        return onChangeUiScale(((android.databinding.ObservableFloat) object), fieldId);
      case 1 :
        return onChangeTopList(((android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>>) object), fieldId);
      case 2 :
        return onChangeHeadList(((android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>>) object), fieldId);
      case 3 :
        return onChangeLeftList(((android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>>) object), fieldId);
      case 4 :
        return onChangeRankData(((android.databinding.ObservableField<cn.galvizo.level2.main.marketnew.adapter.PlusCellAdapter>) object), fieldId);
      case 5 :
        return onChangeThemeMap(((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object), fieldId);
      case 6 :
        return onChangeRightList(((android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>>) object), fieldId);
      case 7 :
        return onChangeStat(((cn.galvizo.level2.util.ObservableIntX) object), fieldId);
    }
    return false;
  }
  private boolean onChangeUiScale(android.databinding.ObservableFloat UiScale, int fieldId) {
    // Only fieldId 0, meaning the whole observable changed, is treated as a change; any other id
    // returns false.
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
  private boolean onChangeTopList(android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> TopList, int fieldId) {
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
  private boolean onChangeHeadList(android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> HeadList, int fieldId) {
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
  private boolean onChangeLeftList(android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> LeftList, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeRankData(android.databinding.ObservableField<cn.galvizo.level2.main.marketnew.adapter.PlusCellAdapter> RankData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeThemeMap(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeMap, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeRightList(android.databinding.ObservableField<java.util.ArrayList<cn.galvizo.hvscroll.CellSpec>> RightList, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeStat(cn.galvizo.level2.util.ObservableIntX Stat, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the same lock the setters use. A change that arrives
    // while bindings run sets fresh bits and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BkRankLandVm vm = this.vm;
    float ThemeUiScale = 0f;
    float androidDimenTableViewHeadHeightUiScale = 0f;
    float androidDimenPx200 = 0f;
    float androidDimenS6 = 0f;
    float androidDimenPx80 = 0f;
    ArrayList<CellSpec> vmTopListGet = null;
    ArrayList<CellSpec> vmHeadListGet = null;
    ArrayList<CellSpec> vmLeftListGet = null;
    ArrayList<CellSpec> vmRightListGet = null;
    PlusCellAdapter vmRankDataGet = null;
    java.lang.String vmBoardTitle = null;
    BkRankLandVm.LeftNavAdapter vmNavAdapter = null;
    int vmStatGet = 0;
    int ThemeMapGetB6 = 0;
    int ThemeMapGetB4 = 0;
    int ThemeMapGetB2 = 0;
    int ThemeMapGetB16 = 0;
    int ThemeMapGetT8 = 0;
    int ThemeMapGetB7 = 0;
    int ThemeMapGetB3 = 0;
    int ThemeMapGetStyle = 0;
    int ThemeMapGetIcProtrait = 0;
    int ThemeMapGetT3 = 0;

    // Runs when the UI scale changes (0x1) or on a full invalidate (0x200). The scale is read once
    // and multiplied into four dimensions. For example, a 200 px dimen at scale 1.5 gives a 300 px
    // container height. If Theme.UI_SCALE is null, the scale stays 0f and all four sizes become 0.
    if ((dirtyFlags & 0x201L) != 0) {
            // read Theme.UI_SCALE
            ObservableFloat ThemeUiScaleField = Theme.UI_SCALE;
            updateRegistration(0, ThemeUiScaleField);
        if (ThemeUiScaleField != null) {
            ThemeUiScale = ThemeUiScaleField.get();
        }
            // read @dimen/table_view_head_height * UiScale
            androidDimenTableViewHeadHeightUiScale = emptyText.getResources().getDimension(R.dimen.table_view_head_height) * ThemeUiScale;
            // read @dimen/px200 * UiScale
            androidDimenPx200 = container.getResources().getDimension(R.dimen.px200) * ThemeUiScale;
            // read @dimen/S6 * UiScale
            androidDimenS6 = emptyText.getResources().getDimension(R.dimen.S6) * ThemeUiScale;
            // read @dimen/px80 * UiScale
            androidDimenPx80 = ThemeUiScale * refreshIcon.getResources().getDimension(R.dimen.px80);
    }
    // 0x3de combines every vm-derived bit (0x2, 0x4, 0x8, 0x10, 0x40, 0x80) with vm (0x100) and
    // full invalidate (0x200). Only the theme bits 0x1 and 0x20 fall outside it.
    if ((dirtyFlags & 0x3deL) != 0) {
        // 0x34e covers the four CellSpec lists plus 0x100 and 0x200. All four lists are re-read
        // together because bindHeadSpecs takes them as one call, so a change in any one list
        // rebinds all four.
        if ((dirtyFlags & 0x34eL) != 0) {
            ObservableField<ArrayList<CellSpec>> vmTopList = null;
            ObservableField<ArrayList<CellSpec>> vmHeadList = null;
            ObservableField<ArrayList<CellSpec>> vmLeftList = null;
            ObservableField<ArrayList<CellSpec>> vmRightList = null;
            if (vm != null) {
                vmTopList = vm.getContentCells();
                vmHeadList = vm.getHeadLeftCells();
                vmLeftList = vm.getHeadCells();
                vmRightList = vm.getHeadTopCells();
            }
            // These slot numbers must match the cases in onFieldChange and the flags they set:
            // 1→0x2, 2→0x4, 3→0x8, 6→0x40. Passing null, as happens when vm is null, drops
            // whatever the slot observed before.
            updateRegistration(1, vmTopList);
            updateRegistration(2, vmHeadList);
            updateRegistration(3, vmLeftList);
            updateRegistration(6, vmRightList);
            vmTopListGet = vmTopList != null ? vmTopList.get() : null;
            vmHeadListGet = vmHeadList != null ? vmHeadList.get() : null;
            vmLeftListGet = vmLeftList != null ? vmLeftList.get() : null;
            vmRightListGet = vmRightList != null ? vmRightList.get() : null;
        }
        if ((dirtyFlags & 0x310L) != 0) {
            ObservableField<PlusCellAdapter> vmRankData = null;
            if (vm != null) {
                vmRankData = vm.getContentAdapter();
            }
            updateRegistration(4, vmRankData);
            if (vmRankData != null) {
                vmRankDataGet = vmRankData.get();
            }
        }
        // Title and nav adapter are plain getters, not observables. They refresh only when vm is
        // set or everything is invalidated (0x300), never on a later change inside vm.
        if ((dirtyFlags & 0x300L) != 0 && vm != null) {
            // read vm.getBoardTitle()
            vmBoardTitle = vm.getBoardTitle();
            // read vm.getNavAdapter()
            vmNavAdapter = vm.getNavAdapter();
        }
        if ((dirtyFlags & 0x380L) != 0) {
            ObservableInt vmStat = null;
            if (vm != null) {
                vmStat = vm.getLoadingState();
            }
            updateRegistration(7, vmStat);
            if (vmStat != null) {
                vmStatGet = vmStat.get();
            }
        }
    }
    // A missing theme map or key unboxes to 0 through safeUnbox. As a color, 0 is fully
    // transparent, so missing color keys leave views see-through rather than failing.
    if ((dirtyFlags & 0x220L) != 0) {
            // read Theme.t
            ObservableField<HashMap<String, Integer>> ThemeMap = Theme.t;
            updateRegistration(5, ThemeMap);
            HashMap<String, Integer> ThemeMapGet = null;
        if (ThemeMap != null) {
            ThemeMapGet = ThemeMap.get();
        }
            Integer ThemeMapGetB6JavaLangObjectNull = null;
            Integer ThemeMapGetB4JavaLangObjectNull = null;
            Integer ThemeMapGetB2JavaLangObjectNull = null;
            Integer ThemeMapGetB16JavaLangObjectNull = null;
            Integer ThemeMapGetT8JavaLangObjectNull = null;
            Integer ThemeMapGetB7JavaLangObjectNull = null;
            Integer ThemeMapGetB3JavaLangObjectNull = null;
            Integer ThemeMapGetStyleJavaLangObjectNull = null;
            Integer ThemeMapGetIcProtraitJavaLangObjectNull = null;
            Integer ThemeMapGetT3JavaLangObjectNull = null;
        if (ThemeMapGet != null) {
            ThemeMapGetB6JavaLangObjectNull = ThemeMapGet.get("B6");
            ThemeMapGetB4JavaLangObjectNull = ThemeMapGet.get("B4");
            ThemeMapGetB2JavaLangObjectNull = ThemeMapGet.get("B2");
            ThemeMapGetB16JavaLangObjectNull = ThemeMapGet.get("B16");
            ThemeMapGetT8JavaLangObjectNull = ThemeMapGet.get("T8");
            ThemeMapGetB7JavaLangObjectNull = ThemeMapGet.get("B7");
            ThemeMapGetB3JavaLangObjectNull = ThemeMapGet.get("B3");
            ThemeMapGetStyleJavaLangObjectNull = ThemeMapGet.get("style");
            ThemeMapGetIcProtraitJavaLangObjectNull = ThemeMapGet.get("ic_protrait");
            ThemeMapGetT3JavaLangObjectNull = ThemeMapGet.get("T3");
        }
            ThemeMapGetB6 = safeUnbox(ThemeMapGetB6JavaLangObjectNull);
            ThemeMapGetB4 = safeUnbox(ThemeMapGetB4JavaLangObjectNull);
            ThemeMapGetB2 = safeUnbox(ThemeMapGetB2JavaLangObjectNull);
            ThemeMapGetB16 = safeUnbox(ThemeMapGetB16JavaLangObjectNull);
            ThemeMapGetT8 = safeUnbox(ThemeMapGetT8JavaLangObjectNull);
            ThemeMapGetB7 = safeUnbox(ThemeMapGetB7JavaLangObjectNull);
            ThemeMapGetB3 = safeUnbox(ThemeMapGetB3JavaLangObjectNull);
            ThemeMapGetStyle = safeUnbox(ThemeMapGetStyleJavaLangObjectNull);
            ThemeMapGetIcProtrait = safeUnbox(ThemeMapGetIcProtraitJavaLangObjectNull);
            ThemeMapGetT3 = safeUnbox(ThemeMapGetT3JavaLangObjectNull);
    }
        // From here views are written, each guarded by the same mask used to read its values, so a
        // view is touched only when one of its inputs changed.
        if ((dirtyFlags & 0x34eL) != 0) {
            DataBindingAdapters.bindHeadSpecs(this.scrollView, vmHeadListGet, vmLeftListGet, vmRightListGet, vmTopListGet);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            this.appBar.setBackgroundColor(ThemeMapGetB4);
            this.headView.setBackgroundColor(ThemeMapGetB4);
            this.gridView.setBackgroundColor(ThemeMapGetB3);
            DataBindingAdapters.setImageResource(this.refreshIcon, ThemeMapGetIcProtrait);
            this.mRootView.setBackgroundColor(ThemeMapGetB16);
            this.loadView.setStyle(ThemeMapGetStyle);
            this.loadView.setBackgroundColor(ThemeMapGetB2);
            this.titleBar.setBackgroundColor(ThemeMapGetB6);
            this.titleBar.setTextColor(ThemeMapGetT8);
            this.emptyText.setBackgroundColor(ThemeMapGetB7);
            this.emptyText.setTextColor(ThemeMapGetT3);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            this.headList.setAdapter(vmRankDataGet);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            BindingAdapters.setLayoutHeight(this.container, androidDimenPx200);
            // The same value is passed for width and height, so the refresh icon stays square at
            // any scale.
            BindingAdapters.setSize(this.refreshIcon, androidDimenPx80, androidDimenPx80);
            BindingAdapters.setHeight(this.emptyText, androidDimenTableViewHeadHeightUiScale);
            BindingAdapters.setTextSize(this.emptyText, androidDimenS6);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            BindingAdapters.bindAdapterProvider(this.gridView, vmNavAdapter);
            this.titleBar.setTitle(vmBoardTitle);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            this.refreshLayout.setStat(vmStatGet);
        }
        // Set only on a full invalidate, not on vm or theme changes, so the translucent status bar
        // is enabled once per invalidation.
        if ((dirtyFlags & 0x200L) != 0) {
            this.titleBar.setTranslucentStatusEnable(true);
        }
    }

    /* flag mapping
        flag 0 (0x1L): Theme.UI_SCALE
        flag 1 (0x2L): vm.getTopList()
        flag 2 (0x4L): vm.getHeadList()
        flag 3 (0x8L): vm.getLeftList()
        flag 4 (0x10L): vm.getRankData()
        flag 5 (0x20L): Theme.t
        flag 6 (0x40L): vm.getRightList()
        flag 7 (0x80L): vm.getStat()
        flag 8 (0x100L): vm
        flag 9 (0x200L): null
    flag mapping end*/
    //end
}
