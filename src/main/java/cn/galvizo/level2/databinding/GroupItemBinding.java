/*
 * Binds one row of a group list. It shows the group name, hides the icon and arrow for a group
 * whose id is 0, and shows and checks a checkbox from the view model's selection map for this
 * position. It also applies theme colors, a checkbox drawable and UI-scaled sizes. Setters for
 * group, position and view model, and the two observed theme fields, OR bits into mDirtyFlags and
 * request a rebind. executeBindings snapshots and clears those bits and refreshes only the view
 * groups whose mask matches. Taps on the row, checkbox or arrow all forward the view, group and
 * position to the view model's onEvent.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.zxg.pojo.Group;
import cn.galvizo.level2.zxg.vm.GroupSelectionViewModel;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class GroupItemBinding extends ZxgGroupItemBinding implements ClickPositionListener.ItemClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final ConstraintLayout rootLayout;
  // dirty bits: 0x1 color map, 0x2 UI scale, 0x4 group, 0x8 position, 0x10 view model, 0x20 full rebind
  private long mDirtyFlags = -1L;
  @Nullable
  private final View.OnClickListener mCallback3;
  @Nullable
  private final View.OnClickListener mCallback1;
  @Nullable
  private final View.OnClickListener mCallback2;

  public GroupItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings finds 5 tagged views. The root ConstraintLayout at index 0 is kept in this
    // class's own field, and the other four go to the superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private GroupItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observed fields: the color map at local id 0 and the UI scale at local id 1. This is the
    // reverse of the order in GongGaoItemBinding.
    super(bindingComponent, root, 2,
        (CheckedTextView) bindings[1], (ImageView) bindings[4], (ImageView) bindings[3],
        (AutoShrinkTextView) bindings[2]);
    this.checkBox.setTag(null);
    this.icon.setTag(null);
    this.arrow.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new ClickPositionListener(this, 3);
    mCallback1 = new ClickPositionListener(this, 1);
    mCallback2 = new ClickPositionListener(this, 2);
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
   * fieldId 0 marks a change of the whole map and sets bit 0x1. Any other field id is ignored and
   * returns false.
   */
  private boolean onChangeColorMap(ObservableField<HashMap<String, Integer>> colorMap, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeUiScale(ObservableFloat UiScale, int fieldId) {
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
        return onChangeColorMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
      case 1:
        return onChangeUiScale((ObservableFloat) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (22 == variableId) {
      setGroup((Group) variable);
    }
    else if (33 == variableId) {
      setPosition((Integer) variable);
    }
    else if (34 == variableId) {
      setViewModel((GroupSelectionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setGroup(@Nullable Group Group) {
    this.group = Group;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  /**
   * Position drives both the checkbox visibility and the selection lookup, so it sets 0x8, which
   * the 0x28 and 0x38 masks catch.
   */
  public void setPosition(int Position) {
    this.position = Position;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int sourceId, View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        Group group = this.group;
        int position = this.position;
        DataProvider viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.onEvent(callbackArg_0, group, position);
        }
        break;
      }
      case 2: {
        Group group = this.group;
        int position = this.position;
        DataProvider viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.onEvent(callbackArg_0, group, position);
        }
        break;
      }
      case 3: {
        Group group = this.group;
        int position = this.position;
        DataProvider viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.onEvent(callbackArg_0, group, position);
        }
        break;
      }
    }
  }

  public void setViewModel(@Nullable GroupSelectionViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Snapshot and clear under the lock, so bits set during binding wait for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    Group group = this.group;
    int position = this.position;
    GroupSelectionViewModel viewModel = this.viewModel;
    int safeUnboxingTheme_T_Get_Get_T1;
    Drawable getDrawableFromResourceContextTheme_TGetGetF;
    // 0x21 means the color map changed or a full rebind is due. T1 colors the name text, and the
    // fivestarfilter_select value goes through Theme.getDrawable to become the checkbox's left
    // drawable. A missing key unboxes to 0 before either use.
    if ((dirtyFlags & 0x21L) != 0L) {
      ObservableField<HashMap<String, Integer>> theme_T = Theme.colorMap;
      updateRegistration(0, theme_T);
      HashMap<String, Integer> theme_T1Get;
      if (theme_T != null) {
        theme_T1Get = theme_T.get();
      } else {
        theme_T1Get = null;
      }
      Integer theme_TGetGetT1;
      Integer theme_TGetGetFivestarfilter_select;
      if (theme_T1Get != null) {
        theme_TGetGetT1 = theme_T1Get.get("T1");
        theme_TGetGetFivestarfilter_select = theme_T1Get.get("fivestarfilter_select");
      } else {
        theme_TGetGetFivestarfilter_select = null;
        theme_TGetGetT1 = null;
      }
      safeUnboxingTheme_T_Get_Get_T1 = ViewDataBinding.safeUnbox(theme_TGetGetT1);
      getDrawableFromResourceContextTheme_TGetGetF = Theme.getDrawable(ViewDataBinding.safeUnbox(theme_TGetGetFivestarfilter_select));
    } else {
      getDrawableFromResourceContextTheme_TGetGetF = null;
      safeUnboxingTheme_T_Get_Get_T1 = 0;
    }

    long groupFlags = dirtyFlags & 0x24L;
    String groupName;
    int groupIdVisibility;
    if (groupFlags != 0L) {
      long groupId;
      if (group != null) {
        groupName = group.name;
        groupId = group.id;
      } else {
        groupId = 0L;
        groupName = null;
      }
      // A null group counts as id 0. For example, id 5 makes icon and arrow VISIBLE (0), while id
      // 0 or no group makes them GONE (8) and sets the name to null.
      boolean hasGroupId = 0L != groupId;
      if (groupFlags != 0L) {
        dirtyFlags |= hasGroupId ? 0x80L : 0x40L;
      }
      if (hasGroupId) {
        groupIdVisibility = 0;
      } else {
        groupIdVisibility = 8;
      }
    } else {
      groupIdVisibility = 0;
      groupName = null;
    }

    // 0x38 covers position, view model and full rebind, which are the inputs the checked state
    // depends on.
    long checkedFlags = 0x38L & dirtyFlags;
    boolean checked;
    boolean showCheckBox;
    if (checkedFlags != 0L) {
      // The result is applied only under the 0x28 mask below. Position 0 passes false to
      // setInvisibleUnless.
      showCheckBox = (dirtyFlags & 0x28L) != 0L && position != 0;
      HashMap<Integer, Boolean> viewModelCheckedMap;
      if (viewModel != null) {
        viewModelCheckedMap = viewModel.getSelection();
      } else {
        viewModelCheckedMap = null;
      }
      // Looks up the selection map by boxed position. A null view model, a null map or a missing
      // entry all give false. For example, with map {2=true}, position 2 is checked and position 3
      // is not.
      checked = ViewDataBinding.safeUnbox(viewModelCheckedMap != null ? viewModelCheckedMap.get(Integer.valueOf(position)) : null);
    } else {
      showCheckBox = false;
      checked = false;
    }

    long scaleFlags = dirtyFlags & 0x22L;
    float theme_UI_SCALE1 = 0.0F;
    float rootLayoutHeight;
    float arrowSize;
    float iconWidth;
    float nameTextSize;
    // 0x22 means the UI scale changed or a full rebind is due. Sizes are dimension resources times
    // the scale; for example, a 100 px row height at scale 1.2 becomes 120 px. A null UI_SCALE
    // leaves the factor at 0.
    if (scaleFlags != 0L) {
      ObservableFloat theme_UI_SCALE2 = Theme.UI_SCALE;
      updateRegistration(1, theme_UI_SCALE2);
      if (theme_UI_SCALE2 != null) {
        theme_UI_SCALE1 = theme_UI_SCALE2.get();
      }
      rootLayoutHeight = rootLayout.getResources().getDimension(R.dimen.px100) * theme_UI_SCALE1;
      arrowSize = arrow.getResources().getDimension(R.dimen.px40) * theme_UI_SCALE1;
      nameTextSize = nameText.getResources().getDimension(R.dimen.S11) * theme_UI_SCALE1;
      iconWidth = icon.getResources().getDimension(R.dimen.px45) * theme_UI_SCALE1;
    } else {
      theme_UI_SCALE1 = 0.0F;
      iconWidth = 0.0F;
      rootLayoutHeight = 0.0F;
      arrowSize = 0.0F;
      nameTextSize = 0.0F;
    }

    // The callbacks are final fields, so they are attached only when the full-rebind bit is set.
    if ((dirtyFlags & 0x20L) != 0L) {
      this.checkBox.setOnClickListener(mCallback2);
      this.arrow.setOnClickListener(mCallback3);
      this.rootLayout.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x21L) != 0L) {
      TextViewBindingAdapter.setDrawableLeft(this.checkBox, getDrawableFromResourceContextTheme_TGetGetF);
      this.nameText.setTextColor(safeUnboxingTheme_T_Get_Get_T1);
    }
    if ((dirtyFlags & 0x28L) != 0L) {
      DataBindingAdapters.setInvisibleUnless(this.checkBox, showCheckBox);
    }
    if (checkedFlags != 0L) {
      this.checkBox.setChecked(checked);
    }
    if (scaleFlags != 0L) {
      // The checkbox is scaled by the UI factor on both axes around pivot 0.5, while the other
      // views get scaled pixel sizes.
      DataBindingAdapters.setPivotAndScale(this.checkBox, 0.5f, theme_UI_SCALE1, theme_UI_SCALE1);
      DataBindingAdapters.setScaleWidth(this.icon, iconWidth);
      DataBindingAdapters.setScaleSize(this.arrow, arrowSize, arrowSize);
      DataBindingAdapters.setScaleHeight(this.rootLayout, rootLayoutHeight);
      this.nameText.setTextSizePx(nameTextSize);
    }
    if ((dirtyFlags & 0x24L) != 0L) {
      this.icon.setVisibility(groupIdVisibility);
      this.arrow.setVisibility(groupIdVisibility);
      TextViewBindingAdapter.setText(this.nameText, groupName);
    }
  }
}
