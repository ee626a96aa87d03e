package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.HScrollHead;
import cn.galvizo.hvscroll.recyclerview.GoodRecyclerAdapter;
import cn.galvizo.hvscroll.recyclerview.HScrollRecyclerView;
import cn.galvizo.hvscroll.scroll.CoorScrollView;
import cn.galvizo.level2.intelligentxuangu.views.LabelsIntelligentExtVg;
import cn.galvizo.level2.intelligentxuangu.vm.MyXgHomeViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.widget.pullrefresh.PullRefreshConstraintLayout;
import cn.galvizo.widget.pullrefresh.PullRefreshLoadView;
import cn.galvizo.widget.pullrefresh.provider.ObservableIntX;
import cn.galvizo.widget.pullrefresh.provider.PullRefreshAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Binding for MyXgHomeViewModel that sizes views by Theme.UI_SCALE and colors them from
 * Theme.colors. Dirty bits: 0x1 UI scale, 0x2 pull status, 0x4 subtitle, 0x8 date, 0x10 theme
 * colors, 0x20 title text, 0x40 model, 0x80 full rebind.
 */
public class ActivityMyxghomeBindingImpl extends MyXgHomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts with every bit set. The constructor's invalidateAll narrows it to 0x80, and every mask
   * in executeBindings includes 0x80, so the first pass binds everything.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final ImageView imageView;
  @NonNull
  private final LinearLayout layoutBody;
  @NonNull
  private final LinearLayout layoutFooter;
  @NonNull
  private final TextView textTitle;
  @NonNull
  private final LinearLayout layoutHeader;
  @NonNull
  private final TextView textSubtitle;

  public ActivityMyxghomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 views are mapped from the layout; the private constructor reads bindings[0] through
    // bindings[17].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  /**
   * Each onChange handler reacts only to fieldId 0, the whole-value change. Any other field id
   * returns false and schedules no rebind.
   */
  private boolean onChangeThemeColors(ObservableField<HashMap<String, Integer>> ThemeColors, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeTitleText(ObservableField<String> TitleText, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x20L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeDate(ObservableArrayList<String> Date, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeStatus(ObservableIntX Status, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeSubtitle(ObservableField<String> Subtitle, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs, because 0x80 alone already selects every section of
      // executeBindings.
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration in executeBindings. The numbering must
    // stay in step: 0 scale, 1 status, 2 subtitle, 3 date, 4 colors, 5 title text.
    switch (localFieldId) {
      case 0 :
        return onChangeUiScale((ObservableFloat) object, fieldId);
      case 1 :
        return onChangeStatus((ObservableIntX) object, fieldId);
      case 2 :
        return onChangeSubtitle((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeDate((ObservableArrayList<String>) object, fieldId);
      case 4 :
        return onChangeThemeColors((ObservableField<HashMap<String, Integer>>) object, fieldId);
      case 5 :
        return onChangeTitleText((ObservableField<String>) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only variable id 52 is accepted. Any other id returns false so the caller knows it was not
      // applied.
      if (52 == variableId) {
        setModel((MyXgHomeViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setModel(@Nullable MyXgHomeViewModel Model) {
    // Only bit 0x40 is set. Every model mask contains 0x40, so the next pass re-reads all model
    // fields and re-registers their observables.
    this.viewModel = Model;
    synchronized (this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock. Changes that arrive while binding runs set fresh bits for
    // the next pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MyXgHomeViewModel Model = viewModel;

    // UI scale changed or full rebind
    long scaleDirtyFlags = dirtyFlags & 0x81L;
    float uiScale = 0;
    float layoutHeaderHeight = 0;
    float imageViewWidth = 0;
    float containerHeight = 0;
    float imageViewHeight = 0;
    float leftButtonTextSize = 0;
    float textTitleTextSize = 0;
    float secondTextTextSize = 0;
    float rightButtonTextSize = 0;
    float firstTextTextSize = 0;
    float textSubtitleTextSize = 0;

    if (scaleDirtyFlags != 0) {

          // read UiScale
          ObservableFloat UiScale = Theme.UI_SCALE;


        // Re-registered on each scale pass so later changes to Theme.UI_SCALE set bit 0x1.
        updateRegistration(0, UiScale);


        // If UI_SCALE is null, uiScale stays 0 and every size below becomes 0.
        if (UiScale != null) {
          // read UiScale.get()
          uiScale = UiScale.get();
        }

        // Each size is the dimension times the scale; for example, a 40px dimension at scale 1.5
        // gives 60px.
        layoutHeaderHeight = layoutHeader.getResources().getDimension(R.dimen.px89) * uiScale;
        // Capped at 1 so these four text sizes shrink with a small scale but never grow: scale 1.3
        // gives 1.0, scale 0.8 gives 0.8. leftButton and textTitle use the uncapped scale.
        float minScale = Math.min(1.0F, uiScale);
        imageViewWidth = imageView.getResources().getDimension(R.dimen.px37) * uiScale;
        containerHeight = container.getResources().getDimension(R.dimen.px100) * uiScale;
        imageViewHeight = imageView.getResources().getDimension(R.dimen.px39) * uiScale;
        leftButtonTextSize = leftButton.getResources().getDimension(R.dimen.px27) * uiScale;
        textTitleTextSize = uiScale * textTitle.getResources().getDimension(R.dimen.px31);
        secondTextTextSize = secondText.getResources().getDimension(R.dimen.px31) * minScale;
        rightButtonTextSize = rightButton.getResources().getDimension(R.dimen.px31) * minScale;
        firstTextTextSize = firstText.getResources().getDimension(R.dimen.px31) * minScale;
        textSubtitleTextSize = textSubtitle.getResources().getDimension(R.dimen.px31) * minScale;
    }

    // theme colors changed or full rebind
    long colorsDirtyFlags = dirtyFlags & 0x90L;
    int B8 = 0;
    int B6 = 0;
    int B2 = 0;
    int B16 = 0;
    int T8 = 0;
    int style = 0;
    int B1 = 0;
    int xgDelect = 0;
    int T1 = 0;
    int C7 = 0;

    if (colorsDirtyFlags != 0) {

          // read ThemeColors
          ObservableField<HashMap<String, Integer>> ThemeColors = Theme.colors;


        updateRegistration(4, ThemeColors);

        HashMap<String, Integer> colorMap = null;
        // A null map leaves every color below at 0.
        if (ThemeColors != null) {
          // read ThemeColors.get()
          colorMap = ThemeColors.get();
        }

        Integer HashMapGetB8 = null;
        Integer HashMapGetB6 = null;
        Integer HashMapGetB2 = null;
        Integer HashMapGetB16 = null;
        Integer HashMapGetT8 = null;
        Integer HashMapGetStyle = null;
        Integer HashMapGetB1 = null;
        Integer HashMapGetXgDelect = null;
        Integer HashMapGetT1 = null;
        Integer HashMapGetC7 = null;
        if (colorMap != null) {
          HashMapGetB8 = colorMap.get("B8");
          HashMapGetB6 = colorMap.get("B6");
          HashMapGetB2 = colorMap.get("B2");
          HashMapGetB16 = colorMap.get("B16");
          HashMapGetT8 = colorMap.get("T8");
          HashMapGetStyle = colorMap.get("style");
          HashMapGetB1 = colorMap.get("B1");
          HashMapGetXgDelect = colorMap.get("xg_delect");
          HashMapGetT1 = colorMap.get("T1");
          HashMapGetC7 = colorMap.get("C7");
        }

        // safeUnbox turns a missing key into 0, so an absent theme entry paints 0 instead of
        // throwing.
        B8 = safeUnbox(HashMapGetB8);
        B6 = safeUnbox(HashMapGetB6);
        B2 = safeUnbox(HashMapGetB2);
        B16 = safeUnbox(HashMapGetB16);
        T8 = safeUnbox(HashMapGetT8);
        style = safeUnbox(HashMapGetStyle);
        B1 = safeUnbox(HashMapGetB1);
        xgDelect = safeUnbox(HashMapGetXgDelect);
        T1 = safeUnbox(HashMapGetT1);
        C7 = safeUnbox(HashMapGetC7);
    }

    ArrayList<CellSpec> specsHeader2 = null;
    ArrayList<CellSpec> specsFixed = null;
    ArrayList<CellSpec> specsHeader = null;
    ArrayList<CellSpec> specsValue = null;
    String title = null;
    GoodRecyclerAdapter recyclerViewAdapter = null;
    String subtitle = null;
    ObservableArrayList<String> viewModelDate = null;
    int StatusGet = 0;
    String titleText = null;

    // 0xee is the union of every model-driven bit (status, subtitle, date, title text, model,
    // full). All model reads are skipped when only scale or colors changed.
    if ((dirtyFlags & 0xeeL) != 0) {
      // These plain model fields are not observable. They are re-read only when the model is
      // replaced or on a full rebind.
      if ((dirtyFlags & 0xc0L) != 0) {
        if (Model != null) {
          specsHeader2 = Model.valueCells;
          specsFixed = Model.fixedCells;
          specsHeader = Model.columnHeaders;
          title = Model.title;
          recyclerViewAdapter = Model.adapter;
          specsValue = Model.headerCells;
        }
      }
      if ((dirtyFlags & 0xc4L) != 0) {
        ObservableField<String> viewModelSubtitle = null;
        if (Model != null) {
          viewModelSubtitle = Model.dateText;
        }
        updateRegistration(2, viewModelSubtitle);
        if (viewModelSubtitle != null) {
          subtitle = viewModelSubtitle.get();
        }
      }
      if ((dirtyFlags & 0xc8L) != 0) {
        if (Model != null) {
          viewModelDate = Model.titleList;
        }
        // The date observable is handed to labelsView whole rather than read. Registering it still
        // makes a change set 0x8 and call setDate again.
        updateRegistration(3, viewModelDate);
      }
      if ((dirtyFlags & 0xc2L) != 0) {
        // Status is reached through pullAdapter. Replacing pullAdapter or its status field is not
        // observed and is picked up only after setModel or invalidateAll.
        PullRefreshAdapter PullAdapter = null;
        if (Model != null) {
          PullAdapter = Model.statusHelper;
        }
        ObservableInt Status = null;
        if (PullAdapter != null) {
          Status = PullAdapter.status;
        }
        // Called even when Status is null, so slot 1 follows whichever status observable is
        // current.
        updateRegistration(1, Status);
        if (Status != null) {
          StatusGet = Status.get();
        }
      }
      if ((dirtyFlags & 0xe0L) != 0) {
        ObservableField<String> viewModelTitleText = null;
        if (Model != null) {
          viewModelTitleText = Model.countText;
        }
        updateRegistration(5, viewModelTitleText);
        if (viewModelTitleText != null) {
          titleText = viewModelTitleText.get();
        }
      }
    }

    if (colorsDirtyFlags != 0) {
          leftButton.setTextColor(T1);
          rightButton.setTextColor(C7);
          container.setBackgroundColor(B1);
          BindingAdapters.setImageRes(imageView, xgDelect);
          layoutBody.setBackgroundColor(B2);
          layoutFooter.setBackgroundColor(B1);
          textTitle.setTextColor(T1);
          layoutHeader.setBackgroundColor(B1);
          textSubtitle.setTextColor(T1);
          headView.setBackgroundColor(B8);
          loadView.setBackgroundColor(B16);
          loadView.setStyle(style);
          refreshLayout.setBackgroundColor(B16);
          titleBar.setBackgroundColor(B6);
          titleBar.setTextColor(T8);
          firstText.setTextColor(T1);
          secondText.setTextColor(T1);
    }
    if (scaleDirtyFlags != 0) {
          DataBindingAdapters.setTextSizePx(leftButton, leftButtonTextSize);
          DataBindingAdapters.setTextSizePx(rightButton, rightButtonTextSize);
          DataBindingAdapters.setScaleHeight(container, containerHeight);
          DataBindingAdapters.setScaleSize(imageView, imageViewWidth, imageViewHeight);
          DataBindingAdapters.setTextSizePx(textTitle, textTitleTextSize);
          DataBindingAdapters.setScaleHeight(layoutHeader, layoutHeaderHeight);
          DataBindingAdapters.setTextSizePx(textSubtitle, textSubtitleTextSize);
          DataBindingAdapters.setTextSizePx(firstText, firstTextTextSize);
          DataBindingAdapters.setTextSizePx(secondText, secondTextTextSize);
    }
    if ((dirtyFlags & 0xc0L) != 0) {
          BindingAdapters.setScrollCells(scrollView, specsValue, specsHeader, specsFixed, specsHeader2);
          recyclerView.setAdapter(recyclerViewAdapter);
          titleBar.setTitle(title);
    }
    if ((dirtyFlags & 0xc8L) != 0) {
          labelsView.setDate(viewModelDate);
    }
    if ((dirtyFlags & 0xc2L) != 0) {
          refreshLayout.setStat(StatusGet);
    }
    // Runs only on a full rebind: once after construction or after invalidateAll.
    if ((dirtyFlags & 0x80L) != 0) {
          titleBar.setTranslucentStatusEnable(true);
    }
    if ((dirtyFlags & 0xe0L) != 0) {
          TextViewBindingAdapter.setText(firstText, titleText);
    }
    if ((dirtyFlags & 0xc4L) != 0) {
          TextViewBindingAdapter.setText(secondText, subtitle);
    }
  }

  @Override
  public boolean hasPendingBindings() {
      // True while any dirty bit is set, including the initial all-ones value.
      synchronized (this) {
        if (mDirtyFlags != 0) {
          return true;
        }
      }
      return false;
    }

  private ActivityMyxghomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 6 is the number of observed slots (0 to 5) used by updateRegistration and onFieldChange. The
    // bindings indices must follow the layout's mapping order.
    super(bindingComponent, root, 6, (Button) bindings[17], (Button) bindings[12], (CoorScrollView) bindings[3],
        (LabelsIntelligentExtVg) bindings[7], (LinearLayout) bindings[15], (HScrollRecyclerView) bindings[14],
        (HScrollHead) bindings[13], (PullRefreshLoadView) bindings[2], (PullRefreshConstraintLayout) bindings[0],
        (TitleBar) bindings[1], (TextView) bindings[10], (TextView) bindings[11]);
    // Clears the tags mapBindings used to locate these views.
    leftButton.setTag(null);
    rightButton.setTag(null);
    scrollView.setTag(null);
    labelsView.setTag(null);
    container.setTag(null);
    imageView = (ImageView) bindings[16];
    imageView.setTag(null);
    layoutBody = (LinearLayout) bindings[4];
    layoutBody.setTag(null);
    layoutFooter = (LinearLayout) bindings[5];
    layoutFooter.setTag(null);
    textTitle = (TextView) bindings[6];
    textTitle.setTag(null);
    layoutHeader = (LinearLayout) bindings[8];
    layoutHeader.setTag(null);
    textSubtitle = (TextView) bindings[9];
    textSubtitle.setTag(null);
    recyclerView.setTag(null);
    headView.setTag(null);
    loadView.setTag(null);
    refreshLayout.setTag(null);
    titleBar.setTag(null);
    firstText.setTag(null);
    secondText.setTag(null);
    setRootTag(root);
    // Sets 0x80 and requests the first full bind.
    invalidateAll();
  }
}
