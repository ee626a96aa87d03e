/*
 * Binds one announcement row. It copies fields of a GGInfo into five text views, sizes them from
 * the global UI scale and colors them from the theme color map, and it opens routes when the row
 * or the source text is tapped. Setters and the two observable callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later snapshots those bits and updates only
 * the view groups whose mask includes a set bit. Every mask includes 0x20, so the invalidateAll
 * call at the end of the constructor binds everything once, including the click listeners.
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
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.campusapp.router.route.BaseRoute;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.main.news.pojo.InfoResult;
import cn.galvizo.level2.main.news.pojo.ZXGongGaoResult;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class GongGaoItemBinding extends ZxGgItemBinding implements ClickPositionListener.ItemClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final View mRowView;
  @NonNull
  private final View mDivider;
  // dirty bits: 0x1 UI scale, 0x2 color map, 0x4 info, 0x20 full rebind
  private long mDirtyFlags = -1L;
  @Nullable
  private final View.OnClickListener mCallback1;
  @Nullable
  private final View.OnClickListener mCallback2;

  public GongGaoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings finds the 8 tagged views under root, and the private constructor casts them by
    // index. Index 0 is the root ConstraintLayout, 1 is the clickable row and 7 is the divider.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private GongGaoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observable local field ids this binding uses: Theme.UI_SCALE at id 0
    // and Theme.colorMap at id 1, as registered in executeBindings.
    super(bindingComponent, root, 2,
        (ConstraintLayout) bindings[0], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[4],
        (TextView) bindings[2], (TextView) bindings[3]);
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    this.dateText.setTag(null);
    this.contentText.setTag(null);
    this.sourceText.setTag(null);
    this.linkText.setTag(null);
    this.mRowView = (View) bindings[1];
    this.mRowView.setTag(null);
    this.mDivider = (View) bindings[7];
    this.mDivider.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ClickPositionListener(this, 1);
    mCallback2 = new ClickPositionListener(this, 2);
    // Sets only bit 0x20, which every mask in executeBindings includes, so the first pass binds
    // all views and attaches the listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 32;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * fieldId 0 means the whole observable changed. Only then is bit 0x1 marked and true returned so
   * a rebind follows; any other id returns false.
   */
  private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeColorMap(ObservableField<HashMap<String, Integer>> colorMap, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeUiScale((ObservableFloat) object, fieldId);
      case 1:
        return onChangeColorMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Ids 22, 34 and 33 map to info, listener and position, and any other id returns false. A null
    // position fails when it is unboxed to int for setPosition.
    boolean variableSet = true;
    if (22 == variableId) {
      setInfo((ZXGongGaoResult.GGInfo) variable);
    }
    else if (34 == variableId) {
      setListener((DataProvider) variable);
    }
    else if (33 == variableId) {
      setPosition((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only info marks a dirty bit (0x4). setPosition and setListener store their value without
   * scheduling a rebind.
   */
  public void setInfo(@Nullable ZXGongGaoResult.GGInfo Info) {
    this.ggInfo = Info;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  public void setPosition(int Position) {
    this.index = Position;
  }

  @Override
  public final void onItemClick(int sourceId, View callbackArg_0) {
    switch (sourceId) {
      case 1: {
        InfoResult info = this.ggInfo;
        if (info != null) {
          BaseRoute route = AppRouter.waitForRoute(info.url);
          if (route != null) {
            route.open();
          }
        }
        break;
      }
      case 2: {
        ZXGongGaoResult.GGInfo ggInfo = this.ggInfo;
        AppRouter.pageRoute(140000);
        if (AppRouter.pageRoute(140000) != null && ggInfo != null) {
          // Concatenation turns the goodCode into text; for example, a goodCode of 600000 becomes
          // "600000".
          String ggInfoGoodCodeJavaLangString = "" + ggInfo.goodCode;
          BaseRoute route = AppRouter.pageRoute(140000).withParams("goodIds", ggInfoGoodCodeJavaLangString);
          if (route != null) {
            route.open();
          }
        }
        break;
      }
    }
  }

  public void setListener(@Nullable DataProvider Listener) {
    this.state = Listener;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Copy and clear the flags under the lock, so a setter that runs during binding sets fresh
    // bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ZXGongGaoResult.GGInfo ggInfo = this.ggInfo;
    // 0x24 means the info changed or a full rebind is due.
    long infoFlags = dirtyFlags & 0x24L;
    String ggInfoTp;
    String ggInfoDesc;
    CharSequence ggInfoGoodName;
    String ggInfoDate;
    int descVisibility;
    int tpVisibility;
    String ggInfoTitle;
    if (infoFlags != 0L) {
      if (ggInfo != null) {
        ggInfoTp = ggInfo.tp;
        ggInfoDesc = ggInfo.desc;
        ggInfoGoodName = ggInfo.getGoodName();
        ggInfoTitle = ggInfo.getTitle();
        ggInfoDate = ggInfo.getDate();
      } else {
        ggInfoDate = null;
        ggInfoTp = null;
        ggInfoDesc = null;
        ggInfoGoodName = null;
        ggInfoTitle = null;
      }
      // TextUtils.isEmpty treats null and zero-length text alike, so a missing tp or desc hides
      // its view. 8 is View.GONE and 0 is View.VISIBLE.
      boolean hasTp = !TextUtils.isEmpty(ggInfoTp);
      boolean hasDesc = !TextUtils.isEmpty(ggInfoDesc);
      if (infoFlags != 0L) {
        dirtyFlags |= hasTp ? 0x80L : 0x40L;
      }
      if ((dirtyFlags & 0x24L) != 0L) {
        dirtyFlags |= hasDesc ? 0x200L : 0x100L;
      }
      descVisibility = 8;
      tpVisibility = hasTp ? 0 : 8;
      if (hasDesc) {
        descVisibility = 0;
      }
    } else {
      ggInfoDate = null;
      descVisibility = 0;
      tpVisibility = 0;
      ggInfoTitle = null;
      ggInfoTp = null;
      ggInfoDesc = null;
      ggInfoGoodName = null;
    }

    // 0x21 means the UI scale changed or a full rebind is due. Each size is a dimension resource
    // in pixels times the scale; for example, a 20 px dimension at scale 1.5 gives 30 px. A null
    // UI_SCALE leaves the scale at 0, so every size becomes 0.
    long scaleFlags = dirtyFlags & 0x21L;
    float theme_UI_SCALE = 0.0F;
    float contentTextSize;
    float sourceTextWidth;
    float dateTextSize;
    float titleTextSize;
    float linkTextSize;
    float sourceTextSize;
    if (scaleFlags != 0L) {
      ObservableFloat theme_UI_SCALE1 = Theme.UI_SCALE;
      // Registering under local id 0 routes later scale changes to onChangeUiScale.
      updateRegistration(0, theme_UI_SCALE1);
      if (theme_UI_SCALE1 != null) {
        theme_UI_SCALE = theme_UI_SCALE1.get();
      }
      contentTextSize = contentText.getResources().getDimension(R.dimen.px20) * theme_UI_SCALE;
      linkTextSize = linkText.getResources().getDimension(R.dimen.S9) * theme_UI_SCALE;
      sourceTextWidth = sourceText.getResources().getDimension(R.dimen.px141) * theme_UI_SCALE;
      sourceTextSize = sourceText.getResources().getDimension(R.dimen.px33) * theme_UI_SCALE;
      dateTextSize = dateText.getResources().getDimension(R.dimen.S4) * theme_UI_SCALE;
      titleTextSize = theme_UI_SCALE * titleText.getResources().getDimension(R.dimen.S7);
    } else {
      sourceTextSize = 0.0F;
      dateTextSize = 0.0F;
      contentTextSize = 0.0F;
      linkTextSize = 0.0F;
      sourceTextWidth = 0.0F;
      titleTextSize = 0.0F;
    }

    // 0x22 means the color map changed or a full rebind is due. A null map or a missing key
    // unboxes to 0, which the color setters below take as fully transparent.
    long colorFlags = dirtyFlags & 0x22L;
    int safeUnboxingTheme_T_Get_Get_T3;
    int safeUnboxingTheme_T_Get_Get_L2;
    int safeUnboxingTheme_T_Get_Get_SP20;
    if (colorFlags != 0L) {
      ObservableField<HashMap<String, Integer>> theme_T = Theme.colorMap;
      updateRegistration(1, theme_T);
      HashMap<String, Integer> theme_TGet;
      if (theme_T != null) {
        theme_TGet = theme_T.get();
      } else {
        theme_TGet = null;
      }
      Integer theme_TGetGetL2;
      Integer theme_TGetGetSP20;
      Integer theme_TGetGetT3;
      if (theme_TGet != null) {
        theme_TGetGetL2 = theme_TGet.get("L2");
        theme_TGetGetSP20 = theme_TGet.get("SP20");
        theme_TGetGetT3 = theme_TGet.get("T3");
      } else {
        theme_TGetGetT3 = null;
        theme_TGetGetL2 = null;
        theme_TGetGetSP20 = null;
      }
      safeUnboxingTheme_T_Get_Get_L2 = ViewDataBinding.safeUnbox(theme_TGetGetL2);
      safeUnboxingTheme_T_Get_Get_SP20 = ViewDataBinding.safeUnbox(theme_TGetGetSP20);
      safeUnboxingTheme_T_Get_Get_T3 = ViewDataBinding.safeUnbox(theme_TGetGetT3);
    } else {
      safeUnboxingTheme_T_Get_Get_T3 = 0;
      safeUnboxingTheme_T_Get_Get_SP20 = 0;
      safeUnboxingTheme_T_Get_Get_L2 = 0;
    }

    if ((dirtyFlags & 0x24L) != 0L) {
      // titleText shows desc and is hidden without it, contentText shows tp, sourceText shows the
      // good name and linkText shows the title.
      TextViewBindingAdapter.setText(this.titleText, ggInfoDesc);
      this.titleText.setVisibility(descVisibility);
      TextViewBindingAdapter.setText(this.dateText, ggInfoDate);
      TextViewBindingAdapter.setText(this.contentText, ggInfoTp);
      this.contentText.setVisibility(tpVisibility);
      TextViewBindingAdapter.setText(this.sourceText, ggInfoGoodName);
      TextViewBindingAdapter.setText(this.linkText, ggInfoTitle);
    }
    if (scaleFlags != 0L) {
      DataBindingAdapters.setTextSizePx(this.titleText, titleTextSize);
      DataBindingAdapters.setTextSizePx(this.dateText, dateTextSize);
      DataBindingAdapters.setTextSizePx(this.contentText, contentTextSize);
      DataBindingAdapters.setScaleWidth(this.sourceText, sourceTextWidth);
      DataBindingAdapters.setTextSizePx(this.sourceText, sourceTextSize);
      DataBindingAdapters.setTextSizePx(this.linkText, linkTextSize);
    }
    if (colorFlags != 0L) {
      this.titleText.setTextColor(safeUnboxingTheme_T_Get_Get_T3);
      this.dateText.setTextColor(safeUnboxingTheme_T_Get_Get_T3);
      this.linkText.setTextColor(safeUnboxingTheme_T_Get_Get_SP20);
      this.mDivider.setBackgroundColor(safeUnboxingTheme_T_Get_Get_L2);
    }
    // The callbacks are final fields, so they are attached only when the full-rebind bit is set.
    if ((dirtyFlags & 0x20L) != 0L) {
      this.sourceText.setOnClickListener(mCallback2);
      this.mRowView.setOnClickListener(mCallback1);
    }
  }
}
