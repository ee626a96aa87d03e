/*
 * Binds one navigation item onto a single TextView and forwards its clicks. The item, position and
 * listener setters each store a field, set a bit in mDirtyFlags (0x1, 0x2 or 0x4, with 0x8 meaning
 * full refresh) and request a rebind. executeBindings reacts only to the item bit and the
 * full-refresh bit. Position and listener are instead read at click time: the
 * ClickPositionListener built in the constructor calls back into onItemClick, which passes the
 * clicked view, item and position to the listener.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.pojo.NavItem;

public class NavBindingImpl extends NavBinding implements cn.galvizo.level2.listener.ClickPositionListener.ItemClickCallback {

  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds = null;

  @NonNull private final android.widget.TextView mTextView;

  /**
   * Built once in the constructor with this binding as callback and source id 1, then attached to
   * the TextView on the first full bind.
   */
  @Nullable private final android.view.View.OnClickListener mCallback;

  private long mDirtyFlags = -1;

  public NavBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The super constructor is given zero observables, so no local field can report a change and
    // this always returns false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Ids 22, 33 and 34 route to item, position and listener. For id 33 the cast unboxes an
    // Integer, so a null value throws NullPointerException and a value of another type throws
    // ClassCastException.
    if (22 == variableId) {
      setItem((cn.galvizo.level2.pojo.NavItem) variable);
    } else if (33 == variableId) {
      setPosition((int) variable);
    } else if (34 == variableId) {
      setListener((DataProvider) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable NavItem Item) {
    this.item = Item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }
  public void setPosition(int position) {
    this.index = position;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }
  public void setListener(@Nullable DataProvider Listener) {
    this.viewModelExtra = Listener;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // item
    cn.galvizo.level2.pojo.NavItem item = this.item;
    // position
    int position = this.index;
    // viewModelExtra
    DataProvider viewModelExtra = this.viewModelExtra;
    // viewModelExtra != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModelExtra) != (null);
    // With no listener set a click does nothing; a null item is passed on unchanged.
    if (viewModelJavaLangObjectNull) {




        viewModelExtra.onEvent(callbackArg_0, item, position);
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int textColorItemGetTextColor = 0;
    cn.galvizo.level2.pojo.NavItem item = this.item;
    java.lang.String itemName = null;
    int itemGetIcon = 0;


    // Mask 0x9 covers an item change or a full refresh. With a null item the icon and color stay 0
    // and the name stays null, and those defaults are still pushed to the view below.
    if ((dirtyFlags & 0x9L) != 0) {



        if(item != null) {
            // read item.getIcon()
            itemGetIcon = item.getIcon();
            // read item.name
            itemName = item.name;
            // read item.getTextColor()
            textColorItemGetTextColor = item.getTextColor();
        }
    }
    // Only a full refresh attaches the click listener, since mCallback never changes after
    // construction.
    if ((dirtyFlags & 0x8L) != 0) {

        this.mTextView.setOnClickListener(mCallback);
    }
    if ((dirtyFlags & 0x9L) != 0) {

        this.mTextView.setBackgroundResource(itemGetIcon);
        TextViewBindingAdapter.setText(this.mTextView, itemName);
        BindingAdapters.setTextColorRes(this.mTextView, textColorItemGetTextColor);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  private NavBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observables are declared; the single bound view, at index 0 of the mapBindings result, is
    // the TextView.
    super(bindingComponent, root, 0);
    this.mTextView = (TextView) bindings[0];
    this.mTextView.setTag(null);
    setRootTag(root);
    mCallback = new cn.galvizo.level2.listener.ClickPositionListener(this, 1);
    invalidateAll();
  }
}
