package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

/**
 * Sizes three text views from Theme.UI_SCALE and colors two of them from Theme.T1. No variables
 * are bound.
 */
public class ZbygItemDateBindingImpl extends ThreeTextBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = null;
   @NonNull
   private final LinearLayout rootLayout;
   private long mDirtyFlags = -1L;

   public ZbygItemDateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
   }

   private ZbygItemDateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 1, (TextView)bindings[3], (TextView)bindings[1], (TextView)bindings[2]);
      this.rootLayout = (LinearLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.textOne.setTag((Object)null);
      this.textTwo.setTag((Object)null);
      this.textThree.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Bit 1 means UI_SCALE changed and bit 2 means full rebind. Only this method sets bit 2.
         // Theme.T1 is not observed, so the color is applied only on a full rebind.
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.mDirtyFlags != 0L;
      }
   }

   private boolean onChangeUiScale(ObservableFloat object, int fieldId) {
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
         return this.onChangeUiScale((ObservableFloat)object, fieldId);
      default:
         return false;
      }
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      return true;
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      int textColor = 0;
      float scale = 0.0F;
      float textOneSize = 0.0F;
      float textTwoSize;
      float textTwoScaleSize;
      float textThreeSize;
      // Mask 3 is 1 | 2. A scale change or a full rebind recomputes every size.
      long uiScaleFlags = dirtyFlags & 3L;
      if(uiScaleFlags != 0L) {
         ObservableFloat uiScale = Theme.UI_SCALE;
         this.updateRegistration(0, uiScale);
         // If UI_SCALE is null, scale stays 0 and every size comes out 0.
         if(uiScale != null) {
            scale = uiScale.get();
         }

         // Sizes are resource dimensions in pixels times the scale. For example, if px54 resolves
         // to 54 px and scale is 1.5, the result is 81 px.
         textTwoScaleSize = this.textTwo.getResources().getDimension(R.dimen.px54) * scale;
         textThreeSize = this.textThree.getResources().getDimension(R.dimen.px31) * scale;
         textOneSize = this.textOne.getResources().getDimension(R.dimen.px31) * scale;
         textTwoSize = scale * this.textTwo.getResources().getDimension(R.dimen.px18);
      } else {
         textTwoSize = 0.0F;
         textTwoScaleSize = 0.0F;
         textThreeSize = 0.0F;
      }

      long colorFlags = dirtyFlags & 2L;
      if(colorFlags != 0L) {
         textColor = Theme.T1;
      }

      if(uiScaleFlags != 0L) {
         DataBindingAdapters.setTextSizePx(this.textOne, textOneSize);
         DataBindingAdapters.setTextSizePx(this.textTwo, textTwoSize);
         // textTwo gets two values: a text size from px18 and a scale size from px54, used for
         // both arguments.
         DataBindingAdapters.setScaleSize(this.textTwo, textTwoScaleSize, textTwoScaleSize);
         DataBindingAdapters.setTextSizePx(this.textThree, textThreeSize);
      }

      if(colorFlags != 0L) {
         // textTwo receives no color from this binding.
         BindingAdapters.setTextColorRes(this.textOne, textColor);
         BindingAdapters.setTextColorRes(this.textThree, textColor);
      }

   }
}
