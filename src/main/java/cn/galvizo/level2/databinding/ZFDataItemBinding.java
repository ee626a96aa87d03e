/*
 * Binds one list item to a ZFData record, its list position and a click listener. The item shows a
 * cover image, a title and a formatted time, with colours from the shared theme map and sizes
 * multiplied by the shared UI scale. Setters and the theme and UI-scale observers set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears the bits under the lock and
 * updates only the matching views. A click on the root goes through a ClickPositionListener back
 * into onItemClick, which reads the current data, position and listener at click time, so setting
 * new data takes effect without reassigning the click listener.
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
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.main.master.pojo.ZFData;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.RoundRectImageView;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class ZFDataItemBinding extends ZfImageBinding
    implements ClickPositionListener.ItemClickCallback {

  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes
      = null;
  @Nullable private static final SparseIntArray sViewsWithIds
      = null;
  @NonNull
  private final ConstraintLayout mRoot;
  @NonNull
  private final View mBackgroundView;
  @NonNull
  private final ImageView mImage;
  @NonNull
  private final TextView mTitle;
  @NonNull
  private final TextView mTime;
  @Nullable
  private final View.OnClickListener mCallback;

  // bits: 0x1 theme colours, 0x2 UI scale, 0x4 data, 0x8 position, 0x10 listener, 0x20 everything
  private long mDirtyFlags = -1L;

  public ZFDataItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six tagged views, indexed 0 to 5; index 1 is the avatar, which the parent class holds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ZFDataItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observable slots: 0 for the theme colour map and 1 for the UI scale.
    super(bindingComponent, root, 2
        , (RoundRectImageView) bindings[1]
        );
    this.avatar.setTag(null);
    this.mRoot = (ConstraintLayout) bindings[0];
    this.mRoot.setTag(null);
    this.mBackgroundView = (View) bindings[2];
    this.mBackgroundView.setTag(null);
    this.mImage = (ImageView) bindings[3];
    this.mImage.setTag(null);
    this.mTitle = (TextView) bindings[4];
    this.mTitle.setTag(null);
    this.mTime = (TextView) bindings[5];
    this.mTime.setTag(null);
    setRootTag(root);
    // Created once per binding; the 1 is the source id passed back to onItemClick, which does not
    // use it.
    mCallback = new ClickPositionListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x20 alone selects every branch in executeBindings, so the flags are replaced rather than
      // combined.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration; only fieldId 0, a change of the whole
    // value, sets a bit and asks for a rebind.
    switch (localFieldId) {
      case 0 :
        return onThemeChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
      case 1 :
        return onUiScaleChanged((ObservableFloat) object, fieldId);
    }
    return false;
  }
  private boolean onThemeChanged(ObservableField<HashMap<String, Integer>> Theme, int fieldId) {
    switch (fieldId) {
      case 0:{
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onUiScaleChanged(ObservableFloat UiScale, int fieldId) {
    switch (fieldId) {
      case 0:{
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 22, 33 and 34 are the binding ids for data, position and listener; any other id returns
    // false.
    if (22 == variableId) {
      setData((ZFData) variable);
    }
    else if (33 == variableId) {
      // The value is cast to Integer and unboxed into setPosition(int), so a null position throws
      // NullPointerException.
      setPosition((Integer) variable);
    }
    else if (34 == variableId) {
      setListener((DataProvider) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setData(@Nullable ZFData data) {
    this.zfData = data;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }
  /**
   * The position is read only in onItemClick, so bit 0x8 selects no branch in executeBindings; it
   * still forces a rebind pass.
   */
  public void setPosition(int position) {
    this.index = position;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }
  @Override
  public final void onItemClick(int sourceId , View callbackArg_0) {
        ZFData data = this.zfData;
        int index = this.index;
        DataProvider listener = eventHandler;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.onEvent(callbackArg_0, data, index);
        }
  }
  /**
   * Like the position, the listener is read only on click, so bit 0x10 matches no branch in
   * executeBindings.
   */
  public void setListener(@Nullable DataProvider listener) {
    this.eventHandler = listener;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means bits set during the bind start another pass
    // instead of being dropped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ZFData data = this.zfData;
    ObservableField<HashMap<String, Integer>> theme = null;
    int TtotalColorT1 = 0;
    ObservableFloat UiScale = null;
    String titleDataTitle = null;
    int ThemeGetT3AsInt = 0;
    HashMap<String, Integer> ThemeGet = null;
    String dataCoverImg = null;
    String timeText = null;
    Integer T = null;
    long dataCreateTime = 0;
    Integer T1 = null;

    float resourcesGetDimensionUiScale = 0f;
    float resourcesGetDimensionUiScale1 = 0f;
    float resourcesGetDimensionUiScale2 = 0f;
    float resourcesGetDimensionUiScale3 = 0f;
    float resourcesGetDimensionUiScale4 = 0f;
    float resourcesGetDimensionUiScale5 = 0f;
    float resourcesGetDimensionUiScale6 = 0f;
    float UiScaleGetAsFloat = 0f;

    // 0x21 means a theme change or a full refresh; a missing T1 or T3 entry, or a null map,
    // becomes colour 0 through safeUnbox.
    if ((dirtyFlags & 0x21L) != 0) {
            theme = Theme.colorMap;
            updateRegistration(0, theme);

            if (theme != null) {
                ThemeGet = theme.get();
            }

            if (ThemeGet != null) {
                T1 = ThemeGet.get("T1");
                T = ThemeGet.get("T3");
            }

            TtotalColorT1 = safeUnbox(T1);
            ThemeGetT3AsInt = safeUnbox(T);
    }
    // With null data the title and cover stay null and createTime stays 0, which is still passed
    // to DateUtils.format.
    if ((dirtyFlags & 0x24L) != 0) {
            if (data != null) {
                titleDataTitle = data.title;
                dataCreateTime = data.createTime;
                dataCoverImg = data.coverImg;
            }

            timeText = DateUtils.format(dataCreateTime, "MM-dd HH:mm");
    }
    // Each size is the UI scale times a resource dimension in pixels; for example, scale 1.5 with
    // px120 resolving to 120 pixels gives 180. A null UI_SCALE leaves the factor at 0, so every
    // scaled size becomes 0.
    if ((dirtyFlags & 0x22L) != 0) {
            UiScale = Theme.UI_SCALE;
            updateRegistration(1, UiScale);

            if (UiScale != null) {
                UiScaleGetAsFloat = UiScale.get();
            }

            // @dimen/px120 scaled
            resourcesGetDimensionUiScale = (UiScaleGetAsFloat) * (avatar.getResources().getDimension(R.dimen.px120));
            // @dimen/px188 scaled
            resourcesGetDimensionUiScale1 = (UiScaleGetAsFloat) * (mRoot.getResources().getDimension(R.dimen.px188));
            // @dimen/S10 scaled
            resourcesGetDimensionUiScale2 = (UiScaleGetAsFloat) * (mTitle.getResources().getDimension(R.dimen.S10));
            // @dimen/px170 scaled
            resourcesGetDimensionUiScale3 = (UiScaleGetAsFloat) * (avatar.getResources().getDimension(R.dimen.px170));
            // @dimen/S4 scaled
            resourcesGetDimensionUiScale4 = (UiScaleGetAsFloat) * (mTime.getResources().getDimension(R.dimen.S4));
            // @dimen/px48 scaled
            resourcesGetDimensionUiScale5 = (UiScaleGetAsFloat) * (mImage.getResources().getDimension(R.dimen.px48));
    }
    if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.mTitle, titleDataTitle);
            TextViewBindingAdapter.setText(this.mTime, timeText);
            DataBindingAdapters.loadImage(this.avatar, dataCoverImg);
    }
    // These run only on a full refresh: the corner radius is not multiplied by the UI scale, and
    // the click listener and background colour are set once.
    if ((dirtyFlags & 0x20L) != 0) {
            // @dimen/px10
            resourcesGetDimensionUiScale6 = avatar.getResources().getDimension(R.dimen.px10);

        avatar.setRadius((resourcesGetDimensionUiScale6));
        this.mRoot.setOnClickListener(mCallback);
        this.mBackgroundView.setBackgroundColor(ColorUtils.formatColor(50, 0));
    }
    if ((dirtyFlags & 0x22L) != 0) {
        // The avatar takes scaled px170 as its first argument and scaled px120 as its second; the
        // image gets scaled px48 for both, so it stays square at any scale.
        DataBindingAdapters.setSize(this.avatar, resourcesGetDimensionUiScale3, resourcesGetDimensionUiScale);
        DataBindingAdapters.setHeight(this.mRoot, resourcesGetDimensionUiScale1);
        DataBindingAdapters.setSize(this.mImage, resourcesGetDimensionUiScale5, resourcesGetDimensionUiScale5);
        DataBindingAdapters.setTextSize(this.mTitle, resourcesGetDimensionUiScale2);
        DataBindingAdapters.setTextSize(this.mTime, resourcesGetDimensionUiScale4);
    }
    // Title and time colours change together with the theme, taken from the T1 and T3 entries read
    // above.
    if ((dirtyFlags & 0x21L) != 0) {
        this.mTitle.setTextColor(TtotalColorT1);
        this.mTime.setTextColor(ThemeGetT3AsInt);
    }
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
}
