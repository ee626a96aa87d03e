package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.widget.YMRootEmptyView;
import cn.galvizo.pf.R;
import cn.galvizo.video.vm.SZPXVM;

/**
 * Drives emptyView's state from the view model's selectedIndex. Dirty bits: 1 selectedIndex, 2
 * view model, 4 full rebind.
 */
public class CstockSzpxNewBindingImpl extends SzpxBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long mDirtyFlags = -1L;

   static {
      // lv_szpx has an id but no expression. It sits at index 2 of the bindings array.
      sViewsWithIds.put(R.id.lv_szpx, 2);
   }

   public CstockSzpxNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
   }

   private CstockSzpxNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 1 is the single observable slot, localFieldId 0, which onFieldChange routes to
      // onChangeStat.
      super(bindingComponent, root, 1, (YMRootEmptyView)bindings[1], (ConstraintLayout)bindings[0], (RecyclerView)bindings[2]);
      this.emptyView.setTag((Object)null);
      this.rootLayout.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.mDirtyFlags != 0L;
      }
   }

   private boolean onChangeStat(ObservableIntX object, int fieldId) {
      boolean localFieldId = true;
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
         }
      } else {
         localFieldId = false;
      }

      return localFieldId;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch(localFieldId) {
      case 0:
         return this.onChangeStat((ObservableIntX)object, fieldId);
      default:
         return false;
      }
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
      if(52 == variableId) {
         this.setViewModel((SZPXVM)variable);
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   public void setViewModel(@Nullable SZPXVM ViewModel) {
      this.viewModel = ViewModel;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(52);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      ObservableInt selectedIndex = null;
      SZPXVM viewModel = this.viewModel;
      // 7 covers all three bits, so any change re-reads selectedIndex.
      long viewModelFlags = dirtyFlags & 7L;
      int stat = 0;
      if(viewModelFlags != 0L) {
         if(viewModel != null) {
            selectedIndex = viewModel.selectedIndex;
         }

         // Registration runs on every pass, so slot 0 follows the current view model's field after
         // the model is replaced.
         this.updateRegistration(0, selectedIndex);
         if(selectedIndex != null) {
            // With a null view model or a null selectedIndex, stat stays 0 and the empty view is
            // set to state 0.
            stat = selectedIndex.get();
         }
      }

      if(viewModelFlags != 0L) {
         this.emptyView.setStat(stat);
      }

   }
}
