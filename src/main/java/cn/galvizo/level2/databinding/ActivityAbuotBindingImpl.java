package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.about.vm.AboutViewModel;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import app.binding.BindingAdapters;

import java.util.HashMap;

/**
 * Binding for the about screen. Dirty bits: 0x1 UI scale, 0x2 theme map, 0x4 the model's telephone
 * field, 0x8 a new view model, 0x10 full rebind. Each block in executeBindings runs when its mask
 * shares a bit with the pending flags, and every mask includes 0x10.
 */
public class ActivityAbuotBindingImpl extends AboutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These two views carry no binding expressions. Listing them here puts them in slots 24 and 25
    // of the bindings array so the superclass can still hold them.
    sViewsWithIds.put(R.id.c_block, 24);
    sViewsWithIds.put(R.id.aboutImg, 25);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  @NonNull
  private final View dividerTop;
  @NonNull
  private final View dividerBottom;
  @NonNull
  private final ImageView iconLeft;
  @NonNull
  private final ImageView iconRight;
  @NonNull
  private final TextView titleText3;
  @NonNull
  private final TextView versionText2;
  @NonNull
  private final View dividerLeft;
  @NonNull
  private final View dividerRight;
  // Dirty Flag
  private long mDirtyFlags = -1L;

  public ActivityAbuotBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    // 26 is the size of the bindings array, slots 0 to 25. Every index cast in the private
    // constructor must stay below it.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  private ActivityAbuotBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The 3 is the number of observable slots this class registers (0 UI scale, 1 theme map, 2
    // telephone). It has to match the cases in onFieldChange and the ids passed to
    // updateRegistration.
    super(bindingComponent, root, 3, (ImageView) bindings[25], (NestedScrollView) bindings[2],
        (TextView) bindings[4], (LinearLayout) bindings[24], (LinearLayout) bindings[5],
        (LinearLayout) bindings[11], (LinearLayout) bindings[20], (LinearLayout) bindings[17],
        (TitleBar) bindings[1], (TextView) bindings[22], (TextView) bindings[19],
        (TextView) bindings[12], (TextView) bindings[10], (TextView) bindings[6],
        (TextView) bindings[16], (TextView) bindings[14], (TextView) bindings[8]);
    this.scrollView.setTag(null);
    this.versionText.setTag(null);
    this.feedbackItem.setTag(null);
    this.shareItem.setTag(null);
    this.updateItem.setTag(null);
    this.privacyItem.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.dividerTop = (View) bindings[13];
    this.dividerTop.setTag(null);
    this.dividerBottom = (View) bindings[15];
    this.dividerBottom.setTag(null);
    this.iconLeft = (ImageView) bindings[18];
    this.iconLeft.setTag(null);
    this.iconRight = (ImageView) bindings[21];
    this.iconRight.setTag(null);
    this.titleText3 = (TextView) bindings[23];
    this.titleText3.setTag(null);
    this.versionText2 = (TextView) bindings[3];
    this.versionText2.setTag(null);
    this.dividerLeft = (View) bindings[7];
    this.dividerLeft.setTag(null);
    this.dividerRight = (View) bindings[9];
    this.dividerRight.setTag(null);
    this.titleBar.setTag(null);
    this.titleText.setTag(null);
    this.contentText.setTag(null);
    this.hintText.setTag(null);
    this.linkText.setTag(null);
    this.phoneText.setTag(null);
    this.emailText.setTag(null);
    this.websiteText.setTag(null);
    this.copyrightText.setTag(null);
    setRootTag(root);
    // Sets only the full-rebind bit, replacing the initial -1, so the first pass runs every block.
    invalidateAll();
  }

  /**
   * Only fieldId 0, a change of the whole observable, marks the theme block dirty. Any other
   * property id is ignored and reported as unhandled.
   */
  private boolean onChangeThemeMap(ObservableField<HashMap<String, Integer>> theme_map,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeUiScale(ObservableFloat ui_scale, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Reached through slot 2, which executeBindings registers to the model's telephone field. Bit
   * 0x4 reruns the model block and so the content text.
   */
  private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigned, not OR-ed. Any pending bits are subsumed because 0x10 is in every block mask.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each case number is the slot passed to updateRegistration for that observable. Renumbering
    // one side without the other routes changes to the wrong handler and cast.
    switch (localFieldId) {
      case 0 :
        return onChangeUiScale((ObservableFloat) object, fieldId);
      case 1 :
        return onChangeThemeMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
      case 2 :
        return onChangeTitle((ObservableField<String>) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 52 is the only variable this binding accepts. Any other id returns false and leaves the
    // binding untouched.
    if (52 == variableId) {
      setModel((AboutViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Null is accepted, and the blocks then fall back to null values. Bit 0x8 reruns the title and
   * model blocks but not the scale or theme ones.
   */
  public void setModel(@Nullable AboutViewModel Model) {
    this.viewModel = Model;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Flags are copied and cleared under the lock. A change arriving while views are being updated
    // then sets fresh bits for the next pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    final AboutViewModel model = this.viewModel;
    // UI scale changed or first binding
    final long uiScaleFlags = dirtyFlags & 0x11L;
    float uiScale = 0.0f;
    float drawableScale = 0.0f;
    float versionTextSize = 0.0f;
    float iconLeftSize = 0.0f;
    float iconRightSize = 0.0f;
    float titleText3Size = 0.0f;
    float versionText2Size = 0.0f;
    float titleTextSize = 0.0f;
    float contentTextSize = 0.0f;
    float hintTextHeight = 0.0f;
    float hintTextSize = 0.0f;
    float linkTextHeight = 0.0f;
    float linkTextSize = 0.0f;
    float phoneTextHeight = 0.0f;
    float phoneTextSize = 0.0f;
    float emailTextHeight = 0.0f;
    float emailTextSize = 0.0f;
    float websiteTextHeight = 0.0f;
    float websiteTextSize = 0.0f;
    float copyrightTextHeight = 0.0f;
    float copyrightTextSize = 0.0f;
    if (uiScaleFlags != 0L) {
      final ObservableFloat ui_scale = Theme.UI_SCALE;
      updateRegistration(0, ui_scale);
      // With no scale object the factor stays 0, and every size and height below comes out 0.
      if (ui_scale != null) {
        uiScale = ui_scale.get();
      }
      phoneTextHeight = phoneText.getResources().getDimension(R.dimen.px93) * uiScale;
      hintTextSize = hintText.getResources().getDimension(R.dimen.S8) * uiScale;
      websiteTextHeight = websiteText.getResources().getDimension(R.dimen.px93) * uiScale;
      copyrightTextHeight = copyrightText.getResources().getDimension(R.dimen.px93) * uiScale;
      titleText3Size = titleText3.getResources().getDimension(R.dimen.px25) * uiScale;
      copyrightTextSize = copyrightText.getResources().getDimension(R.dimen.S8) * uiScale;
      versionTextSize = versionText.getResources().getDimension(R.dimen.px33) * uiScale;
      iconRightSize = iconRight.getResources().getDimension(R.dimen.px58) * uiScale;
      versionText2Size = versionText2.getResources().getDimension(R.dimen.px33) * uiScale;
      emailTextSize = emailText.getResources().getDimension(R.dimen.S8) * uiScale;
      emailTextHeight = emailText.getResources().getDimension(R.dimen.px93) * uiScale;
      // the content text grows with the UI scale only up to 1.1
      final float float_1_1GuiScale = Math.min(uiScale, 1.1f);
      phoneTextSize = phoneText.getResources().getDimension(R.dimen.S8) * uiScale;
      websiteTextSize = websiteText.getResources().getDimension(R.dimen.S8) * uiScale;
      linkTextSize = linkText.getResources().getDimension(R.dimen.S8) * uiScale;
      titleTextSize = titleText.getResources().getDimension(R.dimen.px29) * uiScale;
      hintTextHeight = hintText.getResources().getDimension(R.dimen.px93) * uiScale;
      linkTextHeight = linkText.getResources().getDimension(R.dimen.px93) * uiScale;
      iconLeftSize = iconLeft.getResources().getDimension(R.dimen.px58) * uiScale;
      // Example: at uiScale 1.5 a dimension of 20px gives titleText 30px but contentText only
      // 22px. At 0.8 both get 16px.
      contentTextSize = contentText.getResources().getDimension(R.dimen.px29) * float_1_1GuiScale;
      drawableScale = uiScale;
    }
    // first binding or a new view model
    final long titleFlags = dirtyFlags & 0x18L;
    // appTitle is a static on AboutViewModel, read whatever the model instance is. It stays null
    // when this pass has no 0x8 or 0x10 bit.
    final String appTitle = titleFlags != 0L ? AboutViewModel.appTitle : null;
    // theme colours changed or first binding
    final long themeFlags = dirtyFlags & 0x12L;
    int colorCastnull = 0;
    int colorCastnull_1 = 0;
    int colorCastnull_2 = 0;
    int colorCastnull_3 = 0;
    int colorCastnull_4 = 0;
    int colorCastnull_5 = 0;
    int colorCastnull_6 = 0;
    int colorCastnull_7 = 0;
    int colorCastnull_8 = 0;
    if (themeFlags != 0L) {
      final ObservableField<HashMap<String, Integer>> themeMapGet_themeMap = Theme.themeMap;
      updateRegistration(1, themeMapGet_themeMap);
      final HashMap<String, Integer> themeMap =
          themeMapGet_themeMap != null ? themeMapGet_themeMap.get() : null;
      Integer colorT2 = null;
      Integer colorL2 = null;
      Integer colorSystemBtn = null;
      Integer colorB6 = null;
      Integer colorB2 = null;
      Integer colorT8 = null;
      Integer colorT4 = null;
      Integer colorB1 = null;
      Integer colorT1 = null;
      if (themeMap != null) {
        colorT2 = themeMap.get("T2");
        colorL2 = themeMap.get("L2");
        colorSystemBtn = themeMap.get("system_btn");
        colorB6 = themeMap.get("B6");
        colorB2 = themeMap.get("B2");
        colorT8 = themeMap.get("T8");
        colorT4 = themeMap.get("T4");
        colorB1 = themeMap.get("B1");
        colorT1 = themeMap.get("T1");
      }
      // safeUnbox turns a key missing from the map, or a missing map, into 0, so the affected
      // views get colour 0.
      colorCastnull = ViewDataBinding.safeUnbox(colorT2);
      colorCastnull_1 = ViewDataBinding.safeUnbox(colorL2);
      colorCastnull_2 = ViewDataBinding.safeUnbox(colorSystemBtn);
      colorCastnull_3 = ViewDataBinding.safeUnbox(colorB6);
      colorCastnull_4 = ViewDataBinding.safeUnbox(colorB2);
      colorCastnull_5 = ViewDataBinding.safeUnbox(colorT8);
      colorCastnull_6 = ViewDataBinding.safeUnbox(colorT4);
      colorCastnull_7 = ViewDataBinding.safeUnbox(colorB1);
      colorCastnull_8 = ViewDataBinding.safeUnbox(colorT1);
    }
    // view model fields changed or first binding
    final long modelFlags = dirtyFlags & 0x1cL;
    String versionTitle = null;
    String modelCommonTitle = null;
    String modelTelephoneGet = null;
    if (modelFlags != 0L) {
      // A telephone change alone (0x4) skips this and leaves versionTitle and modelCommonTitle
      // null. That is harmless because they are only applied under the same mask.
      if (titleFlags != 0L) {
        String modelVersion = null;
        if (model != null) {
          modelCommonTitle = model.title;
          modelVersion = model.version;
        }
        final String StringModelVersionGet_ = modelVersion + "_";
        // String concatenation prints null as "null". Version "2.1" with title "A" gives "2.1_A",
        // and a null model gives "null_A".
        versionTitle = StringModelVersionGet_ + appTitle;
      }
      // Registration follows the current model, so after setModel the listener moves to the new
      // model's telephone field.
      final ObservableField<String> modelTelephone = model != null ? model.telephone : null;
      updateRegistration(2, modelTelephone);
      modelTelephoneGet = modelTelephone != null ? modelTelephone.get() : null;
    }
    if (themeFlags != 0L) {
      this.scrollView.setBackgroundColor(colorCastnull_4);
      this.versionText.setTextColor(colorCastnull_8);
      this.feedbackItem.setBackgroundColor(colorCastnull_7);
      this.shareItem.setBackgroundColor(colorCastnull_7);
      BindingAdapters.setBackgroundRes(this.updateItem, colorCastnull_2);
      BindingAdapters.setBackgroundRes(this.privacyItem, colorCastnull_2);
      this.dividerTop.setBackgroundColor(colorCastnull_1);
      this.dividerBottom.setBackgroundColor(colorCastnull_1);
      this.titleText3.setTextColor(colorCastnull);
      this.versionText2.setTextColor(colorCastnull_8);
      this.dividerLeft.setBackgroundColor(colorCastnull_1);
      this.dividerRight.setBackgroundColor(colorCastnull_1);
      this.titleBar.setBackgroundColor(colorCastnull_3);
      this.titleBar.setTextColor(colorCastnull_5);
      this.titleText.setTextColor(colorCastnull_6);
      this.contentText.setTextColor(colorCastnull_6);
      this.hintText.setTextColor(colorCastnull_8);
      this.linkText.setTextColor(colorCastnull_8);
      this.phoneText.setTextColor(colorCastnull_8);
      this.emailText.setTextColor(colorCastnull_8);
      this.websiteText.setTextColor(colorCastnull_8);
      this.copyrightText.setTextColor(colorCastnull_8);
    }
    if (titleFlags != 0L) {
      TextViewBindingAdapter.setText(this.versionText, versionTitle);
      this.titleBar.setTitle(modelCommonTitle);
    }
    if (uiScaleFlags != 0L) {
      DataBindingAdapters.setTextSizePx(this.versionText, versionTextSize);
      DataBindingAdapters.setScaleSize(this.iconLeft, iconLeftSize, iconLeftSize);
      DataBindingAdapters.setScaleSize(this.iconRight, iconRightSize, iconRightSize);
      DataBindingAdapters.setTextSizePx(this.titleText3, titleText3Size);
      DataBindingAdapters.setTextSizePx(this.versionText2, versionText2Size);
      DataBindingAdapters.setTextSizePx(this.titleText, titleTextSize);
      DataBindingAdapters.setTextSizePx(this.contentText, contentTextSize);
      DataBindingAdapters.setScaleHeight(this.hintText, hintTextHeight);
      DataBindingAdapters.setTextSizePx(this.hintText, hintTextSize);
      DataBindingAdapters.setScaleHeight(this.linkText, linkTextHeight);
      DataBindingAdapters.setTextSizePx(this.linkText, linkTextSize);
      DataBindingAdapters.setDrawableScale(this.phoneText, drawableScale);
      DataBindingAdapters.setScaleHeight(this.phoneText, phoneTextHeight);
      DataBindingAdapters.setTextSizePx(this.phoneText, phoneTextSize);
      DataBindingAdapters.setDrawableScale(this.emailText, drawableScale);
      DataBindingAdapters.setScaleHeight(this.emailText, emailTextHeight);
      DataBindingAdapters.setTextSizePx(this.emailText, emailTextSize);
      DataBindingAdapters.setDrawableScale(this.websiteText, drawableScale);
      DataBindingAdapters.setScaleHeight(this.websiteText, websiteTextHeight);
      DataBindingAdapters.setTextSizePx(this.websiteText, websiteTextSize);
      DataBindingAdapters.setScaleHeight(this.copyrightText, copyrightTextHeight);
      DataBindingAdapters.setTextSizePx(this.copyrightText, copyrightTextSize);
    }
    // constant values, bound only once
    if ((dirtyFlags & 0x10L) != 0L) {
      // These constants are applied only on a full invalidation. setModel and observable changes
      // never reapply them.
      TextViewBindingAdapter.setText(this.versionText2, "示例加强版");
      DataBindingAdapters.setGoneUnless(this.dividerLeft, false);
      this.titleBar.setTranslucentStatusEnable(true);
      DataBindingAdapters.setGoneUnless(this.copyrightText, false);
    }
    if (modelFlags != 0L) {
      // contentText shows the telephone value and is sized with the scale capped at 1.1.
      TextViewBindingAdapter.setText(this.contentText, modelTelephoneGet);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // True while any dirty bit is set, including between a setter and the next executeBindings.
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
}
