package cn.galvizo.level2.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.galvizo.level2.multistock.fs.MultiFsAdapter;
import cn.galvizo.level2.multistock.fs.MultiFsVM;
import cn.galvizo.level2.util.Theme;

import java.util.HashMap;

/**
 * Shows either the list or an empty hint, chosen by vm.empty, and colors both from the theme map.
 */
public class FragMultiFsBindingImpl extends FragMultiFsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final FrameLayout mRootView;
  @NonNull
  private final TextView mTitleView;
  // dirty flags, see the flag mapping below
  private long mDirtyFlags = -1L;

  public FragMultiFsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 views are mapped: root at 0, list at 1, title text at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));;
    
  }
  private FragMultiFsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 observable slots: 0 for the theme map and 1 for vm.empty.
    super(bindingComponent, root, 2
        , (android.support.v7.widget.RecyclerView) bindings[1]
        );
    this.mRootView = (FrameLayout) bindings[0];
    this.mRootView.setTag(null);
    this.mTitleView = (TextView) bindings[2];
    this.mTitleView.setTag(null);
    this.listView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is included in every read mask below, so a full invalidate reruns every group.
        mDirtyFlags = 0x8L;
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
    if (52 == variableId) {
        setVm((cn.galvizo.level2.multistock.fs.MultiFsVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable cn.galvizo.level2.multistock.fs.MultiFsVM Vm) {
    this.vm = Vm;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeThemeMap(((android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>>) object), fieldId);
      case 1 :
        return onChangeVisible(((android.databinding.ObservableBoolean) object), fieldId);
    }
    return false;
  }
  private boolean onChangeThemeMap(android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> ThemeMap1, int fieldId) {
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
  private boolean onChangeVisible(android.databinding.ObservableBoolean Visible1, int fieldId) {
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

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String vmEmptyHint = null;
    int mTitleViewVISIBLEGONE = 0;
    int listViewGONEVISIBLE = 0;
    MultiFsAdapter vmAdapter = null;
    MultiFsVM vm = this.vm;
    int ThemeMapGetB2 = 0;
    int ThemeMapGetT3 = 0;


    // 0x9 means a theme map change (0x1) or a full invalidate (0x8). Missing B2 or T3 keys unbox
    // to 0.
    if ((dirtyFlags & 0x9L) != 0) {
            // read Theme.t
            ObservableField<HashMap<String, Integer>> ThemeMap = Theme.t;
            updateRegistration(0, ThemeMap);
            HashMap<String, Integer> ThemeMapGet = null;
        if (ThemeMap != null) {
            // read Theme.t.get()
            ThemeMapGet = ThemeMap.get();
        }
            java.lang.Integer ThemeMapGetB2JavaLangObjectNull = null;
            java.lang.Integer ThemeMapGetT3JavaLangObjectNull = null;
        if (ThemeMapGet != null) {
            // read Theme.t.get().get("B2")
            ThemeMapGetB2JavaLangObjectNull = ThemeMapGet.get("B2");
            // read Theme.t.get().get("T3")
            ThemeMapGetT3JavaLangObjectNull = ThemeMapGet.get("T3");
        }
            ThemeMapGetB2 = safeUnbox(ThemeMapGetB2JavaLangObjectNull);
            ThemeMapGetT3 = safeUnbox(ThemeMapGetT3JavaLangObjectNull);
    }
    // 0xe covers a vm.empty change, a new vm, or a full invalidate. vm.empty is re-registered each
    // time so a replaced vm's flag stops driving this view.
    if ((dirtyFlags & 0xeL) != 0) {
        // adapter and hint are plain members read only when vm is set or everything is
        // invalidated. A later reassignment inside vm is not picked up until then.
        if ((dirtyFlags & 0xcL) != 0 && vm != null) {
            // read vm.adapter
            vmAdapter = vm.adapter;
            // read vm.getEmptyHint()
            vmEmptyHint = vm.getEmptyHint();
        }
            ObservableBoolean vmEmpty = null;
        if (vm != null) {
            // read vm.empty
            vmEmpty = vm.isEmpty;
        }
            updateRegistration(1, vmEmpty);
            boolean vmEmptyGet = false;
        if (vmEmpty != null) {
            // read vm.empty.get()
            vmEmptyGet = vmEmpty.get();
        }
            if ((dirtyFlags & 0xeL) != 0) {
                    if(vmEmptyGet) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
            }
            // the hint is shown only while the list is empty
            mTitleViewVISIBLEGONE = (vmEmptyGet) ? (View.VISIBLE) : (View.GONE);
            // Exactly one of list and hint is visible. With a null vm or null vm.empty, the value
            // is false, so the list shows and the hint is gone.
            listViewGONEVISIBLE = (vmEmptyGet) ? (View.GONE) : (View.VISIBLE);
    }
        if ((dirtyFlags & 0x9L) != 0) {
            this.mRootView.setBackgroundColor(ThemeMapGetB2);
            this.mTitleView.setTextColor(ThemeMapGetT3);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The hint text is bound even while it is hidden, so it is already in place when the
            // list becomes empty.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleView, vmEmptyHint);
            this.listView.setAdapter(vmAdapter);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.mTitleView.setVisibility(mTitleViewVISIBLEGONE);
            this.listView.setVisibility(listViewGONEVISIBLE);
        }
    }

    /* flag mapping
        flag 0 (0x1L): Theme.t
        flag 1 (0x2L): vm.empty
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
        flag 4 (0x10L): vm.empty.get() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): vm.empty.get() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): vm.empty.get() ? View.GONE : View.VISIBLE
        flag 7 (0x80L): vm.empty.get() ? View.GONE : View.VISIBLE
    flag mapping end*/
    //end
}
