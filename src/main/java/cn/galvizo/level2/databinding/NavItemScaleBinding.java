/*
 * Binds a navigation item onto one TextView whose text, bold style, color and size follow the
 * item's selection state, the theme map and a global UI scale. Dirty bits are 0x1 theme, 0x2
 * scale, 0x4 item, 0x8 position, 0x10 listener and 0x20 full refresh. While it runs,
 * executeBindings also adds 0x40 or 0x80 to record which theme color the current selection needs,
 * so only that key is read. Clicks reach onItemClick through the ClickPositionListener made in the
 * constructor, which hands the view, item and position to whatever listener is set at that moment.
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
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class NavItemScaleBinding extends NavItemBindingAlt implements cn.galvizo.level2.listener.ClickPositionListener.ItemClickCallback {

  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds = null;

  @NonNull private final android.widget.TextView mTextView;

  @Nullable private final android.view.View.OnClickListener mCallback;

  private long mDirtyFlags = -1;

  public NavItemScaleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  /**
   * Callback for Theme.t, registered as local observable 0; only fieldId 0 sets bit 0x1 and asks
   * for a rebind.
   */
  private boolean onThemeChanged(ObservableField<HashMap<String, Integer>> obj, int fieldId) {
    switch (fieldId) {
      case 0:
        {
          synchronized (this) {
            mDirtyFlags |= 0x1L;
          }
          return true;
        }
    }
    return false;
  }

  /**
   * Callback for Theme.UI_SCALE, registered as local observable 1; fieldId 0 sets bit 0x2, which
   * the 0x22 mask turns into a new height and text size.
   */
  private boolean onScaleChanged(ObservableFloat obj, int fieldId) {
    switch (fieldId) {
      case 0:
        {
          synchronized (this) {
            mDirtyFlags |= 0x2L;
          }
          return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Every mask tested in executeBindings includes 0x20, so this single bit makes every part
      // run.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onThemeChanged(
            (android.databinding.ObservableField<HashMap<String, Integer>>) object, fieldId);
      case 1:
        return onScaleChanged(
            (android.databinding.ObservableFloat) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Ids 22, 33 and 34 map to item, position and listener; id 33 needs a non-null Integer for the
    // int cast to succeed.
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
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }
  /**
   * Bit 0x8 is tested by no mask in executeBindings, so a new position changes no view and matters
   * only when onItemClick reads it.
   */
  public void setPosition(int position) {
    this.index = position;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(33);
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
    // Without a listener a click does nothing; a null item is passed through as is.
    if (viewModelJavaLangObjectNull) {




        viewModelExtra.onEvent(callbackArg_0, item, position);
    }
  }
  /**
   * Like the position bit, 0x10 triggers no view update; the new listener takes effect from the
   * next click.
   */
  public void setListener(@Nullable DataProvider Listener) {
    this.viewModelExtra = Listener;
    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cn.galvizo.level2.pojo.NavItem item = this.item;
    int textColorRes = 0;
    java.lang.String itemName = null;
    java.util.HashMap<java.lang.String, java.lang.Integer> themeMapGet = null;
    float mTextViewGetResourcesGetDimensionR$dimenPx72 = 0;
    java.lang.Integer T12 = null;
    float androidxDatabindingObservableFieldSafeUnboxUiScaleGetResourcesGetDimensionR$dimenS9 = 0;
    float uiScaleGet = 0;
    Typeface defaultFromStyle = null;
    ObservableField<HashMap<String, Integer>> theme1 = null;
    java.lang.Integer SP151 = null;
    ObservableFloat androidxDatabindingObservableFieldSafeUnboxUiScale = null;
    boolean itemGetIsSelect = false;


    // Mask 0x25 means the item, the theme or a full refresh changed, and any of these can change
    // the text color. Name and typeface depend only on the item, so they use the narrower 0x24
    // mask.
    if ((dirtyFlags & 0x25L) != 0) {
        if((dirtyFlags & 0x24L) != 0) {
            if(item != null) {
                // read item.name
                itemName = item.name;
            }
        }


        // read item.isSelect
        itemGetIsSelect = item != null && item.isSelect == 1;
        // A null item or any isSelect other than 1 counts as unselected and adds 0x80; a value of
        // 1 adds 0x40, which makes the theme block below read SP15 instead of T1. For example, a
        // theme change alone sets 0x1: name and typeface are skipped, isSelect is re-read, and for
        // a selected item only SP15 is fetched and applied.
        if((dirtyFlags & 0x25L) != 0) {
            if(!itemGetIsSelect) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        if((dirtyFlags & 0x24L) != 0) {
            if(!itemGetIsSelect) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }


        // Bold when the item is selected, normal otherwise; this is recomputed only on an item
        // change or a full refresh.
        if((dirtyFlags & 0x24L) != 0) {
            // read Typeface.defaultFromStyle(itemIsSelect ? Typeface.BOLD : Typeface.NORMAL)
            defaultFromStyle = Typeface.defaultFromStyle(itemGetIsSelect ?  Typeface.BOLD : Typeface.NORMAL);
        }
    }
    // Runs on a scale change or a full refresh; re-registering UI_SCALE as observable 1 keeps
    // onScaleChanged wired. Both sizes are resource dimensions times the scale: with a scale of
    // 1.5 and S9 resolving to 20px, the text size is 30px. If the observable is null the scale
    // stays 0, and both sizes become 0.
    if ((dirtyFlags & 0x22L) != 0) {



        // read UiScale
        androidxDatabindingObservableFieldSafeUnboxUiScale = Theme.UI_SCALE;


        updateRegistration(1, androidxDatabindingObservableFieldSafeUnboxUiScale);


        if (androidxDatabindingObservableFieldSafeUnboxUiScale != null) {
            // read UiScale.get()
            uiScaleGet = androidxDatabindingObservableFieldSafeUnboxUiScale.get();
        }


        // read UiScale.get() * getResources().getDimension(R.dimen.S9)
        androidxDatabindingObservableFieldSafeUnboxUiScaleGetResourcesGetDimensionR$dimenS9 = this.mTextView.getResources().getDimension(R.dimen.S9) * uiScaleGet;
        // read UiScale.get() * getResources().getDimension(R.dimen.px72)
        mTextViewGetResourcesGetDimensionR$dimenPx72 = uiScaleGet * this.mTextView.getResources().getDimension(R.dimen.px72);
    }
    // Entered only when 0x40 or 0x80 was added above, that is in the same pass as a 0x25 change;
    // this is also the only point where Theme.t is re-registered as observable 0.
    if ((dirtyFlags & 0xc0L) != 0) {



        // read Theme.t
        theme1 = Theme.t;


        updateRegistration(0, theme1);


        if (theme1 != null) {
            // read Theme.t.get()
            themeMapGet = theme1.get();
        }


        if ((dirtyFlags & 0x80L) != 0) {
                if(themeMapGet != null) {
                    // read Theme.t.get().get("T1")
                    T12 = themeMapGet.get("T1");
                }
        }
        if ((dirtyFlags & 0x40L) != 0) {
                if(themeMapGet != null) {
                    // read Theme.t.get().get("SP15")
                    SP151 = themeMapGet.get("SP15");
                }
        }
    }
    // With a missing key or a null map the chosen Integer is null, and safeUnbox turns it into 0.
    if ((dirtyFlags & 0x25L) != 0) {
            // unselected items take T1, selected ones SP15
            textColorRes = ViewDataBinding.safeUnbox(!itemGetIsSelect ? T12 : SP151);
    }
    // The click listener is attached only on a full refresh, since mCallback is fixed at
    // construction.
    if ((dirtyFlags & 0x20L) != 0) {

        this.mTextView.setOnClickListener(mCallback);
    }
    if ((dirtyFlags & 0x24L) != 0) {

        TextViewBindingAdapter.setText(this.mTextView, itemName);
        this.mTextView.setTypeface(defaultFromStyle);
    }
    if ((dirtyFlags & 0x25L) != 0) {

        BindingAdapters.setTextColorRes(this.mTextView, textColorRes);
    }
    // Both adapters receive pixel values that have already been multiplied by the scale.
    if ((dirtyFlags & 0x22L) != 0) {

        DataBindingAdapters.setScaleHeight(this.mTextView, mTextViewGetResourcesGetDimensionR$dimenPx72);
        DataBindingAdapters.setTextSizePx(this.mTextView, androidxDatabindingObservableFieldSafeUnboxUiScaleGetResourcesGetDimensionR$dimenS9);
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

  private NavItemScaleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observables, Theme.t and UI_SCALE, are declared; the TextView at index 0 is the only
    // bound view.
    super(bindingComponent, root, 2);
    this.mTextView = (TextView) bindings[0];
    this.mTextView.setTag(null);
    setRootTag(root);
    mCallback = new cn.galvizo.level2.listener.ClickPositionListener(this, 1);
    invalidateAll();
  }
}
