package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.intelligentxuangu.views.ConstraintLayoutYdxg;
import cn.galvizo.level2.widget.NsGridView;

/**
 * Binds the grid's adapter provider to the listener's style. Bit 2 means the listener changed and
 * bit 8 means a full rebind, so executeBindings tests the mask 10 (2 | 8).
 */
public class YdxgitemBindingImpl extends YdxgitemBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = null;
   @NonNull
   private final ConstraintLayout rootLayout;
   private long mDirtyFlags = -1L;

   public YdxgitemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
   }

   private YdxgitemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (NsGridView)bindings[1]);
      this.gridView.setTag((Object)null);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Bit 8 falls inside mask 10, so a full invalidation alone pushes the current style to
         // the grid.
         this.mDirtyFlags = 8L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observables are registered here, so a field change never marks anything dirty.
      return false;
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
      // Any other variable id returns false.
      if(33 == variableId) {
         this.setSpanCount((Integer)variable);
      } else if(52 == variableId) {
         this.setListener((ConstraintLayoutYdxg.YdxgState)variable);
      } else if(34 == variableId) {
         this.setPresenter((DataProvider)variable);
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   /**
    * Only stores the value. It sets no dirty bit and requests no rebind.
    */
   public void setSpanCount(int SpanCount) {
      this.spanCount = SpanCount;
   }

   @Override
   public void setListener(@Nullable ConstraintLayoutYdxg.YdxgState Listener) {
      this.listener = Listener;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(52);
      super.requestRebind();
   }

   public void setPresenter(@Nullable DataProvider Presenter) {
      this.presenter = Presenter;
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      ConstraintLayoutYdxg.YdxgState listener = this.listener;
      ConstraintLayoutYdxg.YdxgState.YdxgStyle listenerStyle = null;
      // When the listener is null, a null style is passed to the adapter provider.
      if((dirtyFlags & 10L) != 0L && listener != null) {
         listenerStyle = listener.style;
      }

      if((dirtyFlags & 10L) != 0L) {
         BindingAdapters.bindAdapterProvider(this.gridView, listenerStyle);
      }

   }
}
