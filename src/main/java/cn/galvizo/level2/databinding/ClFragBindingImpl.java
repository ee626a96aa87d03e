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

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.main.master.vm.CLViewModel;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;

import java.util.HashMap;

/**
 * Binds a CLViewModel and the shared theme map onto the empty view, load view, refresh layout and
 * list. Dirty bits: 1 theme map, 2 emptyState, 4 loadState, 8 model, 16 full rebind.
 */
public class ClFragBindingImpl extends ClMainListBinding {
	 @Nullable
	 private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	 @Nullable
	 private static final SparseIntArray sViewsWithIds = null;
	  
	 // bit flags marking which bindings still have to be executed
	 private long mDirtyFlags = -1L;

	 public ClFragBindingImpl (@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
	  this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	 }


	 private ClFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
	  super(bindingComponent, root, 3, (YMRootEmptyView) bindings[3], (PullRefreshLoadView)bindings[1], (PullRefreshConstraintLayout)bindings[0], (RecyclerView)bindings[2]);
	  this.emptyView.setTag(null);
	  this.loadMoreView.setTag(null);
	  this.swipeToLoadLayout.setTag(null);
	  this.swipeTarget.setTag(null);
	  this.setRootTag(root);
	  this.invalidateAll();
	 }

	 @Override
	 public boolean hasPendingBindings() {
	  synchronized(this) {
	   return this.mDirtyFlags != 0L;
	  }
	 }

	 @Override
	 public void invalidateAll() {
	  synchronized(this) {
	   // This assigns instead of ORing. Bit 16 is in every mask in executeBindings, so it alone
	   // refreshes all views.
	   this.mDirtyFlags = 16L;
	  }

	  this.requestRebind();
	 }

	 @Override
	 protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
	  // localFieldId is the slot given to updateRegistration: 0 theme map, 1 emptyState, 2
	  // loadState. Only fieldId 0, a whole-value change, marks anything dirty.
	  switch(localFieldId) {
	  case 0:
	   return this.onChangeThemeMap((ObservableField)object, fieldId);
	  case 1:
	   return this.onChangeStat1((ObservableIntX)object, fieldId);
	  case 2:
	   return this.onChangeStat2((ObservableIntX)object, fieldId);
	  default:
	   return false;
	  }
	 }

	 private boolean onChangeThemeMap(ObservableField<HashMap<String,Integer>> ThemeMap, int fieldId) {
	  if (fieldId == 0) {
	   synchronized(this) {
	    this.mDirtyFlags |= 1L;
	   }

	   return true;
	  } else {
	   return false;
	  }
	 }

	 private boolean onChangeStat1(ObservableIntX Stat1, int fieldId) {
	  if (fieldId == 0) {
	   synchronized(this) {
	    this.mDirtyFlags |= 2L;
	   }

	   return true;
	  } else {
	   return false;
	  }
	 }

	 private boolean onChangeStat2(ObservableIntX Stat2, int fieldId) {
	  if (fieldId == 0) {
	   synchronized(this) {
	    this.mDirtyFlags |= 4L;
	   }

	   return true;
	  } else {
	   return false;
	  }
	 }

	 @Override
	 public boolean setVariable(int variableId, @Nullable Object variable) {
	  boolean variableSet = true;
	  if (55 == variableId) {
	   this.setModel((CLViewModel)variable);
	  } else {
	   variableSet = false;
	  }

	  return variableSet;
	 }

	 public void setModel(@Nullable CLViewModel Model) {
	  this.mViewModel = Model;
	  synchronized(this) {
	   this.mDirtyFlags |= 8L;
	  }

	  // Bit 8 lies in masks 24, 26 and 28. A new model therefore re-reads the adapter and both
	  // states, and moves the registrations to its observables.
	  this.notifyPropertyChanged(55);
	  super.requestRebind();
	 }

	 @Override
	 protected void executeBindings() {
	  long dirtyFlags;
	  // The flags are copied and cleared under the lock. A change arriving mid-pass sets fresh
	  // bits and gets its own pass instead of being lost.
	  synchronized(this) {
	   dirtyFlags = this.mDirtyFlags;
	   this.mDirtyFlags = 0L;
	  }

	  ObservableField<HashMap<String, Integer>> themeMap = null;
	  int stat1 = 0;
	  int stat2 = 0;
	  ObservableInt Stat1 = null;
	  ObservableIntX Stat2 = null;
	  CLViewModel Model = this.mViewModel;
	  int loadViewStyle = 0;
	  int recyclerViewColor = 0;
	  int rlColor = 0;
	  DataProvider recyclerViewClConstraintListAdapter = null;
	  // 17 means a theme map change or a full rebind. A null map or a missing key unboxes to 0.
	  if ((17L & dirtyFlags) != 0L) {
	   themeMap = Theme.themeMap;
	   this.updateRegistration(0, themeMap);
	   HashMap<String, Integer> themeMap1_get = themeMap != null ? themeMap.get() : null;
	   String styleKey = "style";
	   Integer themeMapGet = null;
	   Integer themeMapGet1 = null;
	   Integer themeMapGet2 = null;
	   if (themeMap1_get != null) {
	    themeMapGet = themeMap1_get.get(styleKey);
	    themeMapGet1 = themeMap1_get.get("B1");
	    themeMapGet2 = themeMap1_get.get("B2");
	   }

	   loadViewStyle = safeUnbox(themeMapGet);
	   recyclerViewColor = safeUnbox(themeMapGet1);
	   rlColor = safeUnbox(themeMapGet2);
	  }

	  // 30 covers bits 2, 4, 8 and 16. For example, dirty 2 passes only mask 26, so only the empty
	  // view is updated.
	  if ((30L & dirtyFlags) != 0L) {
	   if ((dirtyFlags & 24L) != 0L) {
	    if (Model != null) {
	     recyclerViewClConstraintListAdapter = Model.adapter;
	    }
	   }

	   if ((dirtyFlags & 26L) != 0L) {
	    if (Model != null) {
	     Stat1 = Model.emptyState;
	    }

	    // With a null model this registers null, which drops the earlier observable, and stat1
	    // stays 0.
	    this.updateRegistration(1, Stat1);
	    if (Stat1 != null) {
	     stat1 = Stat1.get();
	    }
	   }

	   if ((dirtyFlags & 28L) != 0L) {
	    if (Model != null) {
	     Stat2 = Model.loadState;
	    }

	    this.updateRegistration(2, Stat2);
	    if (Stat2 != null) {
	     stat2 = Stat2.get();
	    }
	   }
	  }

	  if ((dirtyFlags & 26L) != 0L) {
	   this.emptyView.setStat(stat1);
	  }

	  if ((dirtyFlags & 17L) != 0L) {
	   // loadView and refreshLayout share the "B2" colour; only the list uses "B1".
	   this.loadMoreView.setBackgroundColor(rlColor);
	   this.loadMoreView.setStyle(loadViewStyle);
	   this.swipeToLoadLayout.setBackgroundColor(rlColor);
	   this.swipeTarget.setBackgroundColor(recyclerViewColor);
	  }

	  if ((28L & dirtyFlags) != 0L) {
	   this.swipeToLoadLayout.setStat(stat2);
	  }

	  if ((dirtyFlags & 24L) != 0L) {
	   BindingAdapters.bindRecyclerProvider(this.swipeTarget, recyclerViewClConstraintListAdapter);
	  }

	 }
	}
