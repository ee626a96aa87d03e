/*
 * Binds a header row of five views (a container, top, left and right dividers, and a title text)
 * to a SubjectHeader model and to the shared Theme.colorMap and Theme.UI_SCALE observables.
 * Setters and observable callbacks do not touch views; they set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits under the object lock and refreshes
 * only the view groups whose bits are set. Colors come from named keys in the theme map, sizes are
 * dimension resources multiplied by the UI scale, and the title text comes from the model.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.main.news.vm.HTViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class ItemInfoTopicSubjectHeaderBindingImpl extends ItemInfoTopicSubjectHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final LinearLayout container;
  @NonNull
  private final View topDivider;
  @NonNull
  private final View leftDivider;
  @NonNull
  private final View rightDivider;
  @NonNull
  private final TextView titleText;
  /**
   * Bits of pending work: 0x1 means the color map changed, 0x2 the UI scale changed, 0x4 the model
   * was replaced, and 0x20 means rebind everything. The constructor replaces the -1 start value
   * through invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public ItemInfoTopicSubjectHeaderBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    // Five is the number of mapped views, and the constructor reads them as array slots 0 to 4 in
    // a fixed order.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemInfoTopicSubjectHeaderBindingImpl(final DataBindingComponent bindingComponent, final View root,
                            final Object[] bindings) {
    // Two observable slots are watched through updateRegistration: slot 0 holds the color map and
    // slot 1 the UI scale.
    super(bindingComponent, root, 2);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.topDivider = (View) bindings[1];
    this.topDivider.setTag(null);
    this.leftDivider = (View) bindings[2];
    this.leftDivider.setTag(null);
    this.rightDivider = (View) bindings[3];
    this.rightDivider.setTag(null);
    this.titleText = (TextView) bindings[4];
    this.titleText.setTag(null);
    this.setRootTag(root);
    // Sets the full-rebind bit and schedules the first pass, so every view group is bound once
    // even if no variable is ever set.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // localFieldId is the slot number used in updateRegistration. Returning true marks the binding
    // dirty so the base class schedules a rebind, and returning false ignores the event.
    switch (localFieldId) {
      case 0:
        return onChangeColorMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
      case 1:
        return onChangeScale((ObservableFloat) object, fieldId);
    }
    return false;
  }

  private boolean onChangeColorMap(final ObservableField<HashMap<String, Integer>> ColorMap,
                                   final int fieldId) {
    // Only field id 0 marks the color group dirty; any other id returns false and schedules
    // nothing.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeScale(final ObservableFloat Scale, final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable) {
    boolean variableSet = true;
    // Any id other than these three returns false, telling the caller the variable does not belong
    // to this layout.
    if (22 == variableId) {
      setNewsModel((HTViewModel.SubjectHeader) variable);
    } else if (33 == variableId) {
      setColorLevel((Integer) variable);
    } else if (34 == variableId) {
      setClickHandler((DataProvider) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setNewsModel(@Nullable final HTViewModel.SubjectHeader NewsModel) {
    // Bit 0x4 re-runs only the title group, leaving colors and sizes untouched.
    this.item = NewsModel;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  public void setColorLevel(int ColorLevel) {
    // The value is only stored: no dirty bit is set, no rebind is requested, and executeBindings
    // does not read it.
    this.position = ColorLevel;
  }

  /**
   * Like setColorLevel, this only stores the value without a rebind.
   */
  public void setClickHandler(@Nullable final DataProvider ClickHandler) {
    this.state = ClickHandler;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so a change arriving during this pass sets fresh bits and
    // triggers another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    HTViewModel.SubjectHeader newsModel = this.item;
    ObservableField<HashMap<String, Integer>> colorMap = null;
    String newsModelNonNullTitle = null;
    Integer colorParseColorColorMapGetB16 = null;
    Integer colorMapGetC7 = null;
    Integer colorMapGetL2 = null;
    Integer colorMapGetB18 = null;
    Integer colorMapGetImgInfoTopicLabel = null;
    int colorParseColorColorMapB16 = 0;
    int androidColorParseColorColorMapC7 = 0;
    int androidGraphicsColorParseColorColorMapB18 = 0;
    int colorParseColorColorMapLine = 0;
    int colorMapImgInfoTopicLabel = 0;
    ObservableFloat scale = null;
    float scaleValue = 0;
    HashMap<String, Integer> colorMapGet1 = null;
    float scaleValue3 = 0;
    float scaleValue2 = 0;
    float titleTextSize = 0;

    // Mask 0x21 means a color map change or a full rebind. For example, after only setNewsModel
    // the flags are 0x4, so this block and the size block are skipped and only the title text is
    // set.
    if ((dirtyFlags & 0x21L) != 0) {


        if (Theme.colorMap != null) {
          // read Theme.colorMap
          colorMap = Theme.colorMap;
        }
        // Registering slot 0 on every color pass keeps later colorMap changes flowing to
        // onChangeColorMap.
        updateRegistration(0, colorMap);


        if (colorMap != null) {
          // read Theme.colorMap.get()
          colorMapGet1 = colorMap.get();
        }


        if (colorMapGet1 != null) {
          // read Theme.colorMap.get()["B16"]
          colorParseColorColorMapGetB16 = colorMapGet1.get("B16");
          // read Theme.colorMap.get()["C7"]
          colorMapGetC7 = colorMapGet1.get("C7");
          // read Theme.colorMap.get()["B18"]
          colorMapGetB18 = colorMapGet1.get("B18");
          // read Theme.colorMap.get()["L2"]
          colorMapGetL2 = colorMapGet1.get("L2");
          // read Theme.colorMap.get()["img_info_topic_label"]
          colorMapGetImgInfoTopicLabel = colorMapGet1.get("img_info_topic_label");
        }


        // safeUnbox turns a missing key into 0, so an absent color key yields color int 0 (fully
        // transparent) instead of throwing.
        colorParseColorColorMapB16 = ViewDataBinding.safeUnbox(colorParseColorColorMapGetB16);
        androidColorParseColorColorMapC7 = ViewDataBinding.safeUnbox(colorMapGetC7);
        androidGraphicsColorParseColorColorMapB18 = ViewDataBinding.safeUnbox(colorMapGetB18);
        colorParseColorColorMapLine = ViewDataBinding.safeUnbox(colorMapGetL2);
        colorMapImgInfoTopicLabel = ViewDataBinding.safeUnbox(colorMapGetImgInfoTopicLabel);
    }
    // Mask 0x24 covers a model replacement or a full rebind; a null model leaves the title null.
    if ((dirtyFlags & 0x24L) != 0 && newsModel != null) {
        // read newsModel.title
        newsModelNonNullTitle = newsModel.title;
    }
    if ((dirtyFlags & 0x22L) != 0) {


        if (Theme.UI_SCALE != null) {
          // read Theme.UI_SCALE
          scale = Theme.UI_SCALE;
        }
        // Slot 1 routes UI scale changes to onChangeScale.
        updateRegistration(1, scale);


        // If UI_SCALE is null the factor stays 0, so every scaled size computed below becomes 0.
        if (scale != null) {
          // read Theme.UI_SCALE.get()
          scaleValue2 = scale.get();
        }


        // read leftDivider.getResources().getDimension(R.dimen.px18) * Theme.UI_SCALE.get()
        scaleValue = leftDivider.getResources().getDimension(R.dimen.px18) * scaleValue2;
        // read titleText.getResources().getDimension(R.dimen.S7) * Theme.UI_SCALE.get()
        titleTextSize = titleText.getResources().getDimension(R.dimen.S7) * scaleValue2;
        // read Theme.UI_SCALE.get() * titleText.getResources().getDimension(R.dimen.px45)
        scaleValue3 = scaleValue2 * titleText.getResources().getDimension(R.dimen.px45);
    }
    // batch finished
    if ((dirtyFlags & 0x21L) != 0) {

        this.container.setBackgroundColor(androidGraphicsColorParseColorColorMapB18);
        this.topDivider.setBackgroundColor(colorParseColorColorMapLine);
        this.leftDivider.setBackgroundColor(colorParseColorColorMapB16);
        this.rightDivider.setBackgroundColor(colorParseColorColorMapLine);
        // This theme value is applied as a background resource through BindingAdapters, not as a
        // color like the other keys.
        BindingAdapters.setBackgroundRes(this.titleText, colorMapImgInfoTopicLabel);
        this.titleText.setTextColor(androidColorParseColorColorMapC7);
    }
    // Each size is a dimension resource times the UI scale. For example, a px18 dimension of 18.0
    // at scale 1.5 gives a left divider height of 27.0 px.
    if ((dirtyFlags & 0x22L) != 0) {

        DataBindingAdapters.setScaleHeight(this.leftDivider, scaleValue);
        DataBindingAdapters.setScaleHeight(this.titleText, scaleValue3);
        DataBindingAdapters.setTextSizePx(this.titleText, titleTextSize);
    }
    if ((dirtyFlags & 0x24L) != 0) {

        // This runs for model changes and full rebinds; with a null model the value passed is
        // null.
        TextViewBindingAdapter.setText(this.titleText, newsModelNonNullTitle);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, because 0x20 alone satisfies every group mask (0x21, 0x22 and
      // 0x24) tested in executeBindings.
      mDirtyFlags = 0x20L;
    }
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // A nonzero value means some group is still waiting for executeBindings.
      return mDirtyFlags != 0;
    }
  }
}
