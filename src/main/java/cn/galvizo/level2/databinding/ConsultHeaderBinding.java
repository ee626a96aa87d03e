/*
 * Binds a fixed header row of a constraint layout root, a title text and a divider to two
 * observables in Theme, the colour map and the UI scale. Changes to these set dirty bits 1 and 2,
 * and invalidateAll sets bit 8 for a full refresh. executeBindings takes the bits and applies the
 * colours, the scaled sizes and the constant title that those bits select.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.consult.item.CommonItem;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class ConsultHeaderBinding extends ConsultItemBinding {
	 @Nullable
	 private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	 @Nullable
	 private static final SparseIntArray sViewsWithIds = null;
	  
	 @NonNull
	 private final ConstraintLayout mRootLayout;
	// bit flags marking which bindings still have to be executed
	private long mDirtyFlags = -1L;

	 /**
	  * mapBindings fills a three-slot array in this order: the root at slot 0, the title at slot 1
	  * and the divider at slot 2. The private constructor casts the slots in that same order.
	  */
	 public ConsultHeaderBinding (@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
	  this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	 }


	 private ConsultHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
	  // The 2 is the number of observable local fields, one for each case that onFieldChange
	  // handles.
	  super(bindingComponent, root, 2, (TextView)bindings[1], (View)bindings[2]);
	  this.mRootLayout = (ConstraintLayout)bindings[0];
	  this.mRootLayout.setTag(null);
	  this.title.setTag(null);
	  this.divider.setTag(null);
	  this.setRootTag(root);
	  // Marks everything dirty and schedules the first pass, so a new instance draws its colours,
	  // sizes and title before any setter is called.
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
	   // Bit 8 alone is enough for a full pass, because both masks tested in executeBindings (9
	   // and 10) include it.
	   this.mDirtyFlags = 8L;
	  }

	  this.requestRebind();
	 }

	 /**
	  * localFieldId follows the ids given to updateRegistration: 0 is the theme map and 1 is the
	  * UI scale. Any other id reports no change.
	  */
	 @Override
	 protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
	  switch(localFieldId) {
	  case 0:
	   return this.onChangeThemeMap((ObservableField)object, fieldId);
	  case 1:
	   return this.onChangeUiScale((ObservableFloat)object, fieldId);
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

	 private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
	  if (fieldId == 0) {
	   synchronized(this) {
	    this.mDirtyFlags |= 2L;
	   }

	   return true;
	  } else {
	   return false;
	  }
	 }

	 @Override
	 public boolean setVariable(int variableId, @Nullable Object variable) {
	  boolean variableSet = true;
	  if (22 == variableId) {
	   this.setConsultItem((CommonItem)variable);
	  } else {
	   variableSet = false;
	  }

	  return variableSet;
	 }

	 public void setConsultItem(@Nullable CommonItem ConsultItem) {
	  this.mConsultItem = ConsultItem;
	 }

	 @Override
	 protected void executeBindings() {
	  long dirtyFlags;
	  // The bits are copied and zeroed under the lock, so a change that arrives during this pass
	  // sets fresh bits for the next pass and is not lost.
	  synchronized(this) {
	   dirtyFlags = this.mDirtyFlags;
	   this.mDirtyFlags = 0L;
	  }

	  ObservableField<HashMap<String, Integer>> themeMap = null;
	  int mRootLayoutColor = 0;
	  int L2 = 0;
	  ObservableFloat UiScale = null;
	  float uiScaleValue = 0.0F;
	  float titleTextPFloat = 0.0F;
	  float mRootLayoutPFloat = 0.0F;
	  HashMap<String, Integer> themeMap1_get;
	  Integer themeMapGet;
	  Integer themeMapGet1;
	  // Mask 9 is bit 1 (theme map changed) or bit 8 (full refresh). Re-registering keeps local
	  // field 0 attached to whatever Theme.themeMap holds now.
	  if ((dirtyFlags & 9L) != 0L) {
	   themeMap = Theme.themeMap;
	   this.updateRegistration(0, themeMap);
	   themeMap1_get = themeMap != null ? themeMap.get() : null;
	   themeMapGet = null;
	   themeMapGet1 = null;
	   if (themeMap1_get != null) {
	    themeMapGet = themeMap1_get.get("B1");
	    themeMapGet1 = themeMap1_get.get("L2");
	   }

	   // safeUnbox turns a null map, a missing key or a null entry into colour 0.
	   mRootLayoutColor = safeUnbox(themeMapGet);
	   L2 = safeUnbox(themeMapGet1);
	  }

	  // Mask 10 is bit 2 or bit 8. Each size is the dimension in pixels times the scale, so a 20px
	  // dimension at scale 1.5 gives 30px. A null UI_SCALE leaves the scale at 0, and every size
	  // then becomes 0.
	  if ((dirtyFlags & 10L) != 0L) {
	   UiScale = Theme.UI_SCALE;
	   this.updateRegistration(1, UiScale);
	   if (UiScale != null) {
	    uiScaleValue = UiScale.get();
	   }

	   titleTextPFloat = this.title.getResources().getDimension(R.dimen.S9) * uiScaleValue;
	   mRootLayoutPFloat = this.mRootLayout.getResources().getDimension(R.dimen.px90) * uiScaleValue;
	  }

	  if ((dirtyFlags & 10L) != 0L) {
	   DataBindingAdapters.setScaleHeight(this.mRootLayout, mRootLayoutPFloat);
	   DataBindingAdapters.setTextSizePx(this.title, titleTextPFloat);
	  }

	  if ((dirtyFlags & 9L) != 0L) {
	   this.mRootLayout.setBackgroundColor(mRootLayoutColor);
	   this.divider.setBackgroundColor(L2);
	  }

	  // The title is constant, so it is written only on a full refresh.
	  if ((dirtyFlags & 8L) != 0L) {
	   TextViewBindingAdapter.setText(this.title, "常见问题");
	  }

	 }
	}
