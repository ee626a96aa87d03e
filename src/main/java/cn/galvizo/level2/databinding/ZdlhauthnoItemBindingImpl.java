/*
 * Binds one row built from a ZdlhAuthNoItem: a background, a click target, four texts and a
 * divider. Colours come from the observable Theme.themeMap (bit 1) and sizes from Theme.UI_SCALE
 * (bit 2). The item setter sets bit 4, and invalidateAll sets bit 8, which every mask includes.
 * executeBindings clears the bits first, gathers the values that the set bits select, and then
 * applies them group by group. The typeface is read from a plain static only on a full refresh.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.zdlh.item.ZdlhAuthNoItem;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class ZdlhauthnoItemBindingImpl extends ZdlhItemBinding {
	 @Nullable
	 private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	 @Nullable
	 private static final SparseIntArray sViewsWithIds;
	  
	 @NonNull
	 private final ConstraintLayout mRootLayout;
	 @NonNull
	 private final View mClickView;
	 @NonNull
	 private final View mDividerView;
	// bit flags marking which bindings still have to be executed
	private long mDirtyFlags = -1L;

	 static {
	  sViewsWithIds = new SparseIntArray();
	  // Registering linNameCode under slot 7 makes mapBindings store that view in bindings[7] so
	  // it can be handed to the superclass, though no expression here updates it.
	  sViewsWithIds.put(R.id.linNameCode, 7);
	 }

	 public ZdlhauthnoItemBindingImpl (@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
	  // Eight slots are mapped. Slots 0 to 2 are the root, the click view and the divider, and
	  // slots 3 to 7 go to the superclass.
	  this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	 }


	 private ZdlhauthnoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
	  super(bindingComponent, root, 2, (LinearLayout)bindings[7], (TextView)bindings[4], (TextView)bindings[5], (TextView)bindings[3], (TextView)bindings[6]);
	  this.mRootLayout = (ConstraintLayout)bindings[0];
	  this.mRootLayout.setTag(null);
	  this.mClickView = (View)bindings[1];
	  this.mClickView.setTag(null);
	  this.mDividerView = (View)bindings[2];
	  this.mDividerView.setTag(null);
	  this.tv1.setTag(null);
	  this.tv2.setTag(null);
	  this.tv3.setTag(null);
	  this.tv4.setTag(null);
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
	   // Bit 8 is the full-refresh bit shared by masks 9, 10 and 12, so it alone redoes every
	   // group below.
	   this.mDirtyFlags = 8L;
	  }

	  this.requestRebind();
	 }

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
	   this.setZdlhItem((ZdlhAuthNoItem)variable);
	  } else {
	   variableSet = false;
	  }

	  return variableSet;
	 }

	 /**
	  * Bit 4 queues the background, click listener and texts for the next pass.
	  * notifyPropertyChanged(22) tells listeners that this variable changed.
	  */
	 public void setZdlhItem(@Nullable ZdlhAuthNoItem ZdlhItem) {
	  this.mZdlhItem = ZdlhItem;
	  synchronized(this) {
	   this.mDirtyFlags |= 4L;
	  }

	  this.notifyPropertyChanged(22);
	  super.requestRebind();
	 }

	 @Override
	 protected void executeBindings() {
	  long dirtyFlags;
	  // The bits are taken and zeroed under the lock, so a change made during this pass sets bits
	  // for the next pass.
	  synchronized(this) {
	   dirtyFlags = this.mDirtyFlags;
	   this.mDirtyFlags = 0L;
	  }

	  ObservableField<HashMap<String, Integer>> themeMap = null;
	  ZdlhAuthNoItem zdlhItem = this.mZdlhItem;
	  int themeMapT1Color = 0;
	  float thirdTextPFloat = 0.0F;
	  int themeMapC6Color = 0;
	  int L2 = 0;
	  int themeMapC1Color = 0;
	  String zdlhItemSubtitle = null;
	  String zdlhItemLogValue = null;
	  float nameTextPFloat = 0.0F;
	  String zdlhItemDesc = null;
	  float firstTextPFloat = 0.0F;
	  float secondTextPFloat = 0.0F;
	  float mRootLayoutPFloat = 0.0F;
	  float uiScaleValue = 0.0F;
	  Drawable zdlhItemBackground = null;
	  View.OnClickListener zdlhItemClickListener = null;
	  ObservableFloat UiScale = null;
	  Typeface DigtalTypeface = null;
	  String zdlhItemTitle = null;
	  // Mask 9 is bit 1 (theme map changed) or bit 8. A null map or a missing key unboxes to
	  // colour 0.
	  if ((9L & dirtyFlags) != 0L) {
	   themeMap = Theme.themeMap;
	   this.updateRegistration(0, themeMap);
	   HashMap<String, Integer> themeMap1_get = themeMap != null ? themeMap.get() : null;
	   String t1Key = "T1";
	   Integer themeMapGet = null;
	   Integer themeMapGet1 = null;
	   Integer themeMapGet2 = null;
	   Integer themeMapGet3 = null;
	   if (themeMap1_get != null) {
	    themeMapGet = themeMap1_get.get(t1Key);
	    themeMapGet1 = themeMap1_get.get("C6");
	    themeMapGet2 = themeMap1_get.get("C1");
	    themeMapGet3 = themeMap1_get.get("L2");
	   }

	   themeMapT1Color = safeUnbox(themeMapGet);
	   themeMapC6Color = safeUnbox(themeMapGet1);
	   themeMapC1Color = safeUnbox(themeMapGet2);
	   L2 = safeUnbox(themeMapGet3);
	  }

	  // Mask 12 is bit 4 or bit 8. A null item leaves every value null, which clears the
	  // background, the click listener and all four texts.
	  if ((12L & dirtyFlags) != 0L) {
	   if (zdlhItem != null) {
	    zdlhItemBackground = zdlhItem.background;
	    zdlhItemClickListener = zdlhItem.clickListener;
	    zdlhItemDesc = zdlhItem.desc;
	    zdlhItemTitle = zdlhItem.title;
	    zdlhItemSubtitle = zdlhItem.subtitle;
	    zdlhItemLogValue = zdlhItem.logValue;
	   }
	  }

	  // Mask 10 is bit 2 or bit 8. The root height is px98 times the scale, so at scale 2 it is
	  // twice that dimension. A null UI_SCALE gives a scale of 0.
	  if ((dirtyFlags & 10L) != 0L) {
	   UiScale = Theme.UI_SCALE;
	   this.updateRegistration(1, UiScale);
	   if (UiScale != null) {
	    uiScaleValue = UiScale.get();
	   }

	   thirdTextPFloat = this.tv4.getResources().getDimension(R.dimen.S8) * uiScaleValue;
	   nameTextPFloat = this.tv1.getResources().getDimension(R.dimen.S4) * uiScaleValue;
	   firstTextPFloat = this.tv2.getResources().getDimension(R.dimen.S8) * uiScaleValue;
	   secondTextPFloat = this.tv3.getResources().getDimension(R.dimen.S8) * uiScaleValue;
	   mRootLayoutPFloat = uiScaleValue * this.mRootLayout.getResources().getDimension(R.dimen.px98);
	  }

	  // Theme.digtalTypeFace is not observed, so a later change to it appears only after
	  // invalidateAll.
	  if ((dirtyFlags & 8L) != 0L) {
	   DigtalTypeface = Theme.digtalTypeFace;
	  }

	  if ((dirtyFlags & 10L) != 0L) {
	   DataBindingAdapters.setScaleHeight(this.mRootLayout, mRootLayoutPFloat);
	   DataBindingAdapters.setTextSizePx(this.tv1, nameTextPFloat);
	   DataBindingAdapters.setTextSizePx(this.tv2, firstTextPFloat);
	   DataBindingAdapters.setTextSizePx(this.tv3, secondTextPFloat);
	   DataBindingAdapters.setTextSizePx(this.tv4, thirdTextPFloat);
	  }

	  if ((dirtyFlags & 12L) != 0L) {
	   ViewBindingAdapter.setBackground(this.mRootLayout, zdlhItemBackground);
	   this.mClickView.setOnClickListener(zdlhItemClickListener);
	   TextViewBindingAdapter.setText(this.tv1, zdlhItemTitle);
	   TextViewBindingAdapter.setText(this.tv2, zdlhItemSubtitle);
	   TextViewBindingAdapter.setText(this.tv3, zdlhItemLogValue);
	   TextViewBindingAdapter.setText(this.tv4, zdlhItemDesc);
	  }

	  // tv2 and tv3 share the T1 colour, tv1 uses C6, tv4 uses C1, and the divider uses L2.
	  if ((dirtyFlags & 9L) != 0L) {
	   this.mDividerView.setBackgroundColor(L2);
	   this.tv1.setTextColor(themeMapC6Color);
	   this.tv2.setTextColor(themeMapT1Color);
	   this.tv3.setTextColor(themeMapT1Color);
	   this.tv4.setTextColor(themeMapC1Color);
	  }

	  if ((dirtyFlags & 8L) != 0L) {
	   // Only tv1 and tv4 get the digit typeface; tv2 and tv3 keep theirs.
	   this.tv1.setTypeface(DigtalTypeface);
	   this.tv4.setTypeface(DigtalTypeface);
	  }

	 }
	}
