package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.main.news.adapter.AbstractNewsAdapter;
import cn.galvizo.level2.main.news.logic.NewsUtil;
import cn.galvizo.level2.main.news.pojo.GdItemData;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

/**
 * Binds one news item: headline, summary, two time texts, an optional small image, a theme colour
 * and UI-scaled sizes. Line limits come from observables on the item itself.
 */
public class ZxGdItemBindingImpl extends GdItemBinding {

  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes
      = null;
  @Nullable private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // ll_content has an id but no expressions. It is found by id into slot 7 and is not
    // tag-cleared.
    sViewsWithIds.put(R.id.ll_content, 7);
  }
  @NonNull
  private final TextView mTitle;
  @NonNull
  private final TextView mSubtitle;

  // bits: 0x1 UI scale, 0x2 lines1, 0x4 theme colours, 0x8 lines0, 0x10 data, 0x80 everything;
  // 0x100-0x800 record which visibility branch was taken
  private long mDirtyFlags = -1L;

  public ZxGdItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ZxGdItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are four observable slots: 0 UI scale, 1 lines1, 2 theme map, 3 lines0.
    super(bindingComponent, root, 4
        , (ImageView) bindings[4]
        , (ImageView) bindings[6]
        , (LinearLayout) bindings[7]
        , (FrameLayout) bindings[0]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        );
    this.icon.setTag(null);
    this.arrow.setTag(null);
    this.mTitle = (TextView) bindings[1];
    this.mTitle.setTag(null);
    this.mSubtitle = (TextView) bindings[2];
    this.mSubtitle.setTag(null);
    this.frame.setTag(null);
    this.titleLabel.setTag(null);
    this.valueLabel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x80 is part of every mask in executeBindings, so this bit alone forces a full rebind.
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeUiScale((ObservableFloat) object, fieldId);
      case 1 :
        return onChangeLines1((ObservableIntX) object, fieldId);
      case 2 :
        return onChangeTheme((ObservableField<HashMap<String, Integer>>) object, fieldId);
      case 3 :
        return onChangeLines0((ObservableIntX) object, fieldId);
    }
    return false;
  }
  private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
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
  private boolean onChangeLines1(ObservableIntX lines1, int fieldId) {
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
  private boolean onChangeTheme(ObservableField<HashMap<String, Integer>> Theme, int fieldId) {
    switch (fieldId) {
      case 0:{
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeLines0(ObservableIntX lines0, int fieldId) {
    switch (fieldId) {
      case 0:{
        synchronized(this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (22 == variableId) {
      setData((GdItemData) variable);
    }
    else if (34 == variableId) {
      setListener((AbstractNewsAdapter) variable);
    }
    else if (33 == variableId) {
      setPosition((Integer) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setData(@Nullable GdItemData data) {
    this.item = data;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }
  public void setPosition(int position) {
    // Position and listener are only stored. They set no dirty bit, trigger no rebind, and
    // executeBindings reads neither.
    this.position = position;
  }
  public void setListener(@Nullable AbstractNewsAdapter listener) {
    this.handler = listener;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GdItemData data = this.item;
    int TtotalColorT3Value = 0;
    int dataTextColor = 0;
    int dataIconVisibility = 0;
    Integer ThemeGetT3 = null;
    String dataTimeText = null;
    ObservableInt lines1 = null;
    ObservableInt lines0 = null;
    int Lines1Get = 0;
    int Lines0Get = 0;
    ObservableField<HashMap<String, Integer>> theme = null;
    String mSubtitleTimeText = null;
    String mSubtitleText = null;
    HashMap<String, Integer> ThemeGet = null;
    String dataImageURL = null;
    String dataSubTitle = null;
    CharSequence TintroDataTitle = null;
    String TintroDataSummary = null;
    long dataPublishTime = 0;
    boolean dataImageURLEmpty = false;
    boolean dataSubTitleEmpty = false;
    int headlineVisibility = 0;
    ObservableFloat UiScale = null;

    float resourcesGetDimensionUiScale = 0f;
    float resourcesGetDimensionUiScale1 = 0f;
    float resourcesGetDimensionUiScale2 = 0f;
    float resourcesGetDimensionUiScale3 = 0f;
    float resourcesGetDimensionUiScale4 = 0f;
    float resourcesGetDimensionUiScale5 = 0f;
    float resourcesGetDimensionUiScale6 = 0f;
    float UiScaleGetAsFloat = 0f;

    // 0x9a covers data, both line counts and a full rebind. The line counts live on the data
    // object, so a new item must re-read and re-register them.
    if ((dirtyFlags & 0x9aL) != 0) {

        if ((dirtyFlags & 0x90L) != 0) {

                if (data != null) {
                    dataTextColor = data.getTextColor();
                    dataPublishTime = data.getPublishTime();
                    dataImageURL = data.getSmallImage();
                    dataSubTitle = data.getSubTitle();
                }

                // These calls receive data even when it is null. In that case the publish time
                // stays 0.
                TintroDataTitle = NewsUtil.getTitle(data);
                TintroDataSummary = NewsUtil.getSummary(data);
                mSubtitleTimeText = NewsUtil.formatTimeDetail(dataPublishTime);
                dataTimeText = NewsUtil.formatTime(dataPublishTime);

                // TextUtils.isEmpty treats null and "" alike, so a missing URL or subtitle hides
                // its view.
                dataImageURLEmpty = TextUtils.isEmpty(dataImageURL);
                dataSubTitleEmpty = TextUtils.isEmpty(dataSubTitle);

            if ((dirtyFlags & 0x90L) != 0) {
                if(dataImageURLEmpty) {
                        // These bits go into the local copy only and are never stored back to
                        // mDirtyFlags.
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x90L) != 0) {
                if(dataSubTitleEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // String concatenation turns a null detail time into the literal text ": null".
                mSubtitleText = ": " + mSubtitleTimeText;
                dataIconVisibility = ((dataImageURLEmpty) ? View.GONE : View.VISIBLE);
                // Headline visibility follows the subtitle, not the title.
                headlineVisibility = ((dataSubTitleEmpty) ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x92L) != 0) {

                if (data != null) {
                    lines1 = data.lines1;
                }
            // Re-registering on each data change moves the listener from the old item's lines1 to
            // the new one's. Slot 1 must hold an ObservableIntX because onFieldChange casts to
            // that type.
            updateRegistration(1, lines1);

                if (lines1 != null) {
                    // Without data or lines1 the limit stays 0, and that 0 is still passed to
                    // setMaxLines.
                    Lines1Get = lines1.get();
                }
        }
        if ((dirtyFlags & 0x98L) != 0) {

                if (data != null) {
                    lines0 = data.lines0;
                }
            updateRegistration(3, lines0);

                if (lines0 != null) {
                    Lines0Get = lines0.get();
                }
        }
    }
    // A missing T3 key or map gives 0, which is a fully transparent colour.
    if ((dirtyFlags & 0x84L) != 0) {
            theme = Theme.colorMap;
            updateRegistration(2, theme);

            if (theme != null) {
                ThemeGet = theme.get();
            }

            if (ThemeGet != null) {
                ThemeGetT3 = ThemeGet.get("T3");
            }

            TtotalColorT3Value = safeUnbox(ThemeGetT3);
    }
    // A null UI scale makes every size below 0. For example, factor 1.2 on a 100px dimension gives
    // 120px.
    if ((dirtyFlags & 0x81L) != 0) {
            UiScale = Theme.UI_SCALE;
            updateRegistration(0, UiScale);

            if (UiScale != null) {
                UiScaleGetAsFloat = UiScale.get();
            }

            // @dimen/S9 scaled
            resourcesGetDimensionUiScale = (UiScaleGetAsFloat) * (this.valueLabel.getResources().getDimension(R.dimen.S9));
            // @dimen/px183 scaled
            resourcesGetDimensionUiScale1 = (UiScaleGetAsFloat) * (this.icon.getResources().getDimension(R.dimen.px183));
            // @dimen/px30 scaled
            resourcesGetDimensionUiScale2 = (UiScaleGetAsFloat) * (this.arrow.getResources().getDimension(R.dimen.px30));
            // @dimen/S9 scaled
            resourcesGetDimensionUiScale3 = (UiScaleGetAsFloat) * (this.titleLabel.getResources().getDimension(R.dimen.S9));
            // @dimen/S5 scaled
            resourcesGetDimensionUiScale4 = (UiScaleGetAsFloat) * (this.mTitle.getResources().getDimension(R.dimen.S5));
            // @dimen/S3 scaled
            resourcesGetDimensionUiScale5 = (UiScaleGetAsFloat) * (this.mSubtitle.getResources().getDimension(R.dimen.S3));
            // @dimen/px137 scaled
            resourcesGetDimensionUiScale6 = (UiScaleGetAsFloat) * (this.icon.getResources().getDimension(R.dimen.px137));
    }
    if ((dirtyFlags & 0x90L) != 0) {
            DataBindingAdapters.loadImage(this.icon, dataImageURL);
            this.icon.setVisibility(dataIconVisibility);
            TextViewBindingAdapter.setText(this.mTitle, (dataTimeText));
            TextViewBindingAdapter.setText(this.mSubtitle, (mSubtitleText));
            TextViewBindingAdapter.setText(this.titleLabel, (TintroDataTitle));
            BindingAdapters.setTextColor(this.titleLabel, dataTextColor);
            this.titleLabel.setVisibility(headlineVisibility);
            TextViewBindingAdapter.setText(this.valueLabel, (TintroDataSummary));
            BindingAdapters.setTextColor(this.valueLabel, dataTextColor);
    }
    if ((dirtyFlags & 0x81L) != 0) {
        // The icon gets px183 and px137, both scaled. The arrow is square at px30 scaled.
        DataBindingAdapters.setSize(this.icon, resourcesGetDimensionUiScale1, resourcesGetDimensionUiScale6);
        DataBindingAdapters.setSize(this.arrow, resourcesGetDimensionUiScale2, resourcesGetDimensionUiScale2);
        DataBindingAdapters.setTextSize(this.mTitle, resourcesGetDimensionUiScale4);
        DataBindingAdapters.setTextSize(this.mSubtitle, resourcesGetDimensionUiScale5);
        DataBindingAdapters.setTextSize(this.titleLabel, resourcesGetDimensionUiScale3);
        DataBindingAdapters.setTextSize(this.valueLabel, resourcesGetDimensionUiScale);
    }
    if ((dirtyFlags & 0x84L) != 0) {
        this.mTitle.setTextColor(TtotalColorT3Value);
        this.mSubtitle.setTextColor(TtotalColorT3Value);
    }
    if ((dirtyFlags & 0x92L) != 0) {
        // lines1 limits the headline and lines0 limits the summary.
        this.titleLabel.setMaxLines(Lines1Get);
    }
    if ((dirtyFlags & 0x98L) != 0) {
        this.valueLabel.setMaxLines(Lines0Get);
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
