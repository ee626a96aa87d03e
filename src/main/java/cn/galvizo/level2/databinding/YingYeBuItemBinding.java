/*
 * Binds one row of a list: a name, a tag, a count, a code, and buy and sell sums taken from a
 * YingYeBuResp.YingYeBu. Its sizes come from the observable Theme.UI_SCALE and its digit typeface
 * from Theme.digtalTypefaceO, and its colours are read from plain Theme statics. Observable
 * changes set bits 1 and 2, and the setters set bits 4, 8 and 16; invalidateAll sets bit 32, which
 * every mask includes. Clicks on the root go through a ClickPositionListener back to onItemClick.
 * That method reads the current item, position and listener at click time, so setting a position
 * or listener needs no view update.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.longhu.pojo.YingYeBuResp;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import data.DataUtils;

public class YingYeBuItemBinding extends YingYeBuBinding implements ClickPositionListener.ItemClickCallback {
	 @Nullable
	 private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	 @Nullable
	 private static final SparseIntArray sViewsWithIds = null;
	  
	 @NonNull
	 private final LinearLayout mRoot;
	 @NonNull
	 private final TextView mDepartNameView;
	 @NonNull
	 private final TextView mDepartTagView;
	 @NonNull
	 private final TextView mTopCountView;
	 @NonNull
	 private final TextView mBuySecuCodeView;
	 @NonNull
	 private final AutoShrinkTextView mBuySumView;
	 @NonNull
	 private final AutoShrinkTextView mSaleSumView;
	 @NonNull
	 private final View mDivider;
	// bit flags marking which bindings still have to be executed
	private long mDirtyFlags = -1L;
	    
	 @Nullable
	 private final android.view.View.OnClickListener mCallback;

	 public YingYeBuItemBinding (@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
	  // mapBindings fills nine slots. Slot 0 is the root, slot 1 is the container passed to the
	  // superclass, and slots 2 to 8 are the six cells and the divider in the order cast below.
	  this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	 }


	 private YingYeBuItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
	  // The 2 is the count of observable local fields: the UI scale is id 0 and the typeface is id
	  // 1.
	  super(bindingComponent, root, 2, (LinearLayout)bindings[1]);
	  this.container.setTag(null);
	  this.mRoot = (LinearLayout)bindings[0];
	  this.mRoot.setTag(null);
	  this.mDepartNameView = (TextView)bindings[2];
	  this.mDepartNameView.setTag(null);
	  this.mDepartTagView = (TextView)bindings[3];
	  this.mDepartTagView.setTag(null);
	  this.mTopCountView = (TextView)bindings[4];
	  this.mTopCountView.setTag(null);
	  this.mBuySecuCodeView = (TextView)bindings[5];
	  this.mBuySecuCodeView.setTag(null);
	  this.mBuySumView = (AutoShrinkTextView)bindings[6];
	  this.mBuySumView.setTag(null);
	  this.mSaleSumView = (AutoShrinkTextView)bindings[7];
	  this.mSaleSumView.setTag(null);
	  this.mDivider = (View)bindings[8];
	  this.mDivider.setTag(null);
	  this.setRootTag(root);
	  // The callback is built before invalidateAll, so it exists when the first full pass attaches
	  // it to the root. It is created with this binding as its callback and the id 1.
	  this.mCallback = new ClickPositionListener(this, 1);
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
	   // Bit 32 is the full-refresh bit. The masks 33, 34 and 36 all include it, so this one bit
	   // redoes sizes, colours, texts and typefaces.
	   this.mDirtyFlags = 32L;
	  }

	  this.requestRebind();
	 }

	 @Override
	 protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
	  switch(localFieldId) {
	  case 0:
	   return this.onChangeUiScale((ObservableFloat)object, fieldId);
	  case 1:
	   return this.onChangeDigtalTypeface((ObservableField)object, fieldId);
	  default:
	   return false;
	  }
	 }

	 private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
	  if (fieldId == 0) {
	   synchronized(this) {
	    this.mDirtyFlags |= 1L;
	   }

	   return true;
	  } else {
	   return false;
	  }
	 }

	 private boolean onChangeDigtalTypeface(ObservableField<Typeface> DigtalTypeface, int fieldId) {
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
	   this.setYingYeBu((YingYeBuResp.YingYeBu)variable);
	  } else if (33 == variableId) {
	   this.setPosition((Integer)variable);
	  } else if (34 == variableId) {
	   this.setListener((DataProvider)variable);
	  } else {
	   variableSet = false;
	  }

	  return variableSet;
	 }

	 public void setYingYeBu(@Nullable YingYeBuResp.YingYeBu YingYeBu) {
	  this.mYingYeBu = YingYeBu;
	  synchronized(this) {
	   this.mDirtyFlags |= 4L;
	  }

	  this.notifyPropertyChanged(22);
	  super.requestRebind();
	 }

	 /**
	  * Bit 8 is set, but no mask in executeBindings tests it on its own, so the position changes
	  * no view. onItemClick reads it later.
	  */
	 public void setPosition(int Position) {
	  this.mBindIndex = Position;
	  synchronized(this) {
	   this.mDirtyFlags |= 8L;
	  }

	  this.notifyPropertyChanged(33);
	  super.requestRebind();
	 }

	 @Override
	 public final void onItemClick(int position, View view) {
	  // Fields are read at click time, so the latest setters take effect without a rebind. A null
	  // item is passed on as null, and with no listener the click is dropped.
	  YingYeBuResp.YingYeBu yingYeBu = this.mYingYeBu;
	  int position_ = this.mBindIndex;
	  DataProvider listener = this.mStateHolder;
	  boolean listenerNotNull = listener != null;
	  if (listenerNotNull) {
	   listener.onEvent(view, yingYeBu, position_);
	  }

	 }

	 /**
	  * Like the position, bit 16 drives no view update. The listener only matters when a click
	  * arrives.
	  */
	 public void setListener(@Nullable DataProvider Listener) {
	  this.mStateHolder = Listener;
	  synchronized(this) {
	   this.mDirtyFlags |= 16L;
	  }

	  this.notifyPropertyChanged(34);
	  super.requestRebind();
	 }

	 @Override
	 protected void executeBindings() {
	  long dirtyFlags;
	  synchronized(this) {
	   dirtyFlags = this.mDirtyFlags;
	   this.mDirtyFlags = 0L;
	  }

	  // The item is read once, so every text in this pass comes from the same object even if the
	  // setter runs again meanwhile.
	  YingYeBuResp.YingYeBu yingYeBu = this.mYingYeBu;
	  String yingYeBuDepartTag = null;
	  double yingYeBuSaleSum = 0.0D;
	  String mTopCountSString = null;
	  String mSaleSumSString = null;
	  double yingYeBuBuySum = 0.0D;
	  String mBuySumSString = null;
	  String mBuySecuCodeSString = null;
	  float mSaleSumPFloat = 0.0F;
	  float mDepartNamePFloat = 0.0F;
	  float mDepartTagPFloat = 0.0F;
	  float mTopCountPFloat = 0.0F;
	  float mBuySecuCodePFloat = 0.0F;
	  float mBuySumPFloat = 0.0F;
	  float containerPFloat = 0.0F;
	  int T1 = 0;
	  String yingYeBuDepartName = null;
	  int L2 = 0;
	  int yingYeBuTopCount = 0;
	  int C4 = 0;
	  int C2 = 0;
	  int yingYeBuBuySecuCode = 0;
	  ObservableFloat UiScale = null;
	  ObservableField<Typeface> DigtalTypeface = null;
	  Typeface digtalTypefaceValue = null;
	  float uiScaleValue = 0.0F;
	  // Mask 36 is bit 4 (item set) or bit 32. With a null item the name and tag become null and
	  // the views are cleared. The sums stay 0.0, and the code and count stay 0.
	  if ((dirtyFlags & 36L) != 0L) {
	   if (yingYeBu != null) {
	    yingYeBuDepartTag = yingYeBu.departTag();
	    yingYeBuSaleSum = yingYeBu.saleSum;
	    yingYeBuBuySum = yingYeBu.buySum;
	    yingYeBuBuySecuCode = yingYeBu.buySecuCode;
	    yingYeBuDepartName = yingYeBu.departName;
	    yingYeBuTopCount = yingYeBu.topCount;
	   }

	   mSaleSumSString = DataUtils.formatDecimal(yingYeBuSaleSum, "0");
	   mBuySecuCodeSString = (new StringBuilder()).append("").append(yingYeBuBuySecuCode).toString();
	   // Appending to an empty string gives the plain decimal form of the int; for example, a
	   // topCount of 12 becomes "12".
	   mTopCountSString = (new StringBuilder()).append("").append(yingYeBuTopCount).toString();
	   mBuySumSString = DataUtils.formatDecimal(yingYeBuBuySum, "0");
	  }

	  // Mask 33 is bit 1 (scale changed) or bit 32. Each size is its dimension in pixels times the
	  // scale, so a 20px dimension at scale 1.2 gives 24px. A null UI_SCALE leaves the scale at 0,
	  // which makes every size 0.
	  if ((dirtyFlags & 33L) != 0L) {
	   UiScale = Theme.UI_SCALE;
	   this.updateRegistration(0, UiScale);
	   if (UiScale != null) {
	    uiScaleValue = UiScale.get();
	   }

	   mSaleSumPFloat = this.mSaleSumView.getResources().getDimension(R.dimen.S9) * uiScaleValue;
	   mDepartNamePFloat = this.mDepartNameView.getResources().getDimension(R.dimen.S8) * uiScaleValue;
	   mDepartTagPFloat = this.mDepartTagView.getResources().getDimension(R.dimen.S6) * uiScaleValue;
	   mTopCountPFloat = this.mTopCountView.getResources().getDimension(R.dimen.S9) * uiScaleValue;
	   mBuySecuCodePFloat = this.mBuySecuCodeView.getResources().getDimension(R.dimen.S9) * uiScaleValue;
	   mBuySumPFloat = this.mBuySumView.getResources().getDimension(R.dimen.S9) * uiScaleValue;
	   containerPFloat = this.container.getResources().getDimension(R.dimen.px100) * uiScaleValue;
	  }

	  // These colours are plain statics, not observables, so they are read only on a full refresh.
	  // A later change shows only after invalidateAll.
	  if ((dirtyFlags & 32L) != 0L) {
	   T1 = Theme.T1;
	   L2 = Theme.L2;
	   C4 = Theme.C4;
	   C2 = Theme.C2;
	  }

	  // Mask 34 is bit 2 (typeface changed) or bit 32. Re-registering ties local field 1 to the
	  // current Theme.digtalTypefaceO.
	  if ((dirtyFlags & 34L) != 0L) {
	   DigtalTypeface = Theme.digtalTypefaceO;
	   this.updateRegistration(1, DigtalTypeface);
	   if (DigtalTypeface != null) {
	    digtalTypefaceValue = DigtalTypeface.get();
	   }
	  }

	  if ((dirtyFlags & 33L) != 0L) {
	   DataBindingAdapters.setScaleHeight(this.container, containerPFloat);
	   DataBindingAdapters.setTextSizePx(this.mDepartNameView, mDepartNamePFloat);
	   DataBindingAdapters.setTextSizePx(this.mDepartTagView, mDepartTagPFloat);
	   DataBindingAdapters.setTextSizePx(this.mTopCountView, mTopCountPFloat);
	   DataBindingAdapters.setTextSizePx(this.mBuySecuCodeView, mBuySecuCodePFloat);
	   // The two AutoShrinkTextView cells take their size through their own setTextSizePx instead
	   // of the shared adapter.
	   this.mBuySumView.setTextSizePx(mBuySumPFloat);
	   this.mSaleSumView.setTextSizePx(mSaleSumPFloat);
	  }

	  if ((dirtyFlags & 32L) != 0L) {
	   // The click listener is final, so attaching it once per full refresh is enough.
	   this.mRoot.setOnClickListener(this.mCallback);
	   BindingAdapters.setTextColorRes(this.mDepartNameView, T1);
	   BindingAdapters.setTextColorRes(this.mDepartTagView, C2);
	   BindingAdapters.setTextColorRes(this.mTopCountView, T1);
	   BindingAdapters.setTextColorRes(this.mBuySecuCodeView, T1);
	   BindingAdapters.setTextColorRes(this.mBuySumView, C2);
	   BindingAdapters.setTextColorRes(this.mSaleSumView, C4);
	   this.mDivider.setBackgroundColor(L2);
	  }

	  if ((dirtyFlags & 36L) != 0L) {
	   TextViewBindingAdapter.setText(this.mDepartNameView, yingYeBuDepartName);
	   TextViewBindingAdapter.setText(this.mDepartTagView, yingYeBuDepartTag);
	   TextViewBindingAdapter.setText(this.mTopCountView, mTopCountSString);
	   TextViewBindingAdapter.setText(this.mBuySecuCodeView, mBuySecuCodeSString);
	   TextViewBindingAdapter.setText(this.mBuySumView, mBuySumSString);
	   TextViewBindingAdapter.setText(this.mSaleSumView, mSaleSumSString);
	  }

	  if ((dirtyFlags & 34L) != 0L) {
	   // Only the four numeric cells use the digit typeface; the name and tag keep their own. A
	   // null observable or an empty value passes null here.
	   this.mTopCountView.setTypeface(digtalTypefaceValue);
	   this.mBuySecuCodeView.setTypeface(digtalTypefaceValue);
	   this.mBuySumView.setTypeface(digtalTypefaceValue);
	   this.mSaleSumView.setTypeface(digtalTypefaceValue);
	  }

	 }
	}
