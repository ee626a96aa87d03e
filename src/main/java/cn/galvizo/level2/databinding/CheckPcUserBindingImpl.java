/*
 * Binds a form screen's views to the shared theme color map and to its view model's title. A
 * change to the observable Theme.themeMap sets bit 1 of dirtyBits through onFieldChange,
 * setViewModel sets bit 2, and invalidateAll sets bit 4, which every guard in executeBindings also
 * tests. executeBindings takes and clears the mask under the object lock, then reapplies only the
 * groups whose bits are set: colors and backgrounds after a theme change, the title bar text after
 * a new view model, and translucent status only on a full pass.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.rechargecard.vm.CheckPcUserViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class CheckPcUserBindingImpl extends CheckPcUserBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;
  @Nullable
  private static final SparseIntArray viewsWithIds;

  static {
    includes = null;
    // Slot 9 of the bindings array is the one view located by id rather than by tag; the
    // constructor passes it to the superclass as a RelativeLayout.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.relCheckPcUser, 9);
  }

  /**
   * Pending-work mask where 1 means the theme map changed, 2 the view model was replaced and 4 a
   * full rebind; it is read and written only inside synchronized blocks.
   */
  private long dirtyBits;
  @NonNull
  private final ConstraintLayout rootLayout;
  @NonNull
  private final TextView titleView;
  @NonNull
  private final View divider;
  @NonNull
  private final TextView statusView;

  public CheckPcUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
  }

  private CheckPcUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observable slots this binding watches; slot 0 is the theme map
    // registered in executeBindings.
    super(bindingComponent, root, 1
            , (Button) bindings[8]
            , (EditText) bindings[7]
            , (EditText) bindings[4]
            , (RelativeLayout) bindings[9]
            , (LinearLayout) bindings[2]
            , (TitleBar) bindings[1]
    );
    this.dirtyBits = -1L;
    this.submitButton.setTag(null);
    this.userEdit.setTag(null);
    this.codeEdit.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView = (TextView) bindings[3];
    this.titleView.setTag(null);
    this.divider = (View) bindings[5];
    this.divider.setTag(null);
    this.statusView = (TextView) bindings[6];
    this.statusView.setTag(null);
    this.formLayout.setTag(null);
    this.titleBar.setTag(null);
    setRootTag(root);
    // Replaces the -1 mask with bit 4 and schedules the first pass, which runs every group once.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration; only slot 0, the theme map, exists
    // here, so any other id is ignored.
    switch (localFieldId) {
      case 0: {
        return onThemeChanged((ObservableField<HashMap<String, Integer>>) object, fieldId);
      }
    }
    return false;
  }

  private boolean onThemeChanged(ObservableField<HashMap<String, Integer>> Theme, int fieldId) {
    // Only fieldId 0 marks the theme dirty and returns true to request a rebind; any other id
    // leaves the mask unchanged.
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyBits |= 1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning instead of OR-ing is enough, because 4 passes both the 0x5 and 0x6 guards and so
      // reruns every group.
      dirtyBits = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyBits != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variableValue) {
    boolean variableSet = true;
    // Only variable id 52 is accepted, the same id setViewModel announces; any other id returns
    // false so the caller knows nothing was set.
    if (52 == variableId) {
      setViewModel((CheckPcUserViewModel) variableValue);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable CheckPcUserViewModel viewModel) {
    // The view model itself is not observed; only its title is read on the next pass, so a later
    // change to that field shows only after another setViewModel or invalidateAll.
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyBits |= 2L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Snapshotting and clearing under the lock means a change arriving mid-pass sets fresh bits
      // and requests another pass instead of being lost.
      dirtyFlags = dirtyBits;
      dirtyBits = 0;
    }
    int betRowT10 = 0;
    int betRowL2 = 0;
    int androidColorTransparent = 0;
    int betRowT6 = 0;
    int betRowT1 = 0;
    int backgroundPrimary = 0;
    int findPwdButton = 0;
    int betRowT5 = 0;
    int betRowS2 = 0;
    String viewModelTitle = null;
    CheckPcUserViewModel viewModel = this.viewModel;

    // Runs for bit 1 or 4: with only bit 2 set, 2 & 5 is 0, so a new view model does not reread
    // the theme.
    if ((dirtyFlags & 0x5L) != 0) {
      ObservableField<HashMap<String, Integer>> theme = Theme.themeMap;
      updateRegistration(0, theme);

      Integer valueB6 = null;
      Integer valueB1 = null;
      Integer valueB2 = null;
      Integer valueSystemBtn = null;
      Integer valueT1 = null;
      Integer valueT8 = null;
      Integer valueL2 = null;
      Integer valueT5 = null;
      Integer valueT3 = null;
      if (theme != null) {
        // read Theme.themeMap.get()
        HashMap<String, Integer> themeB = theme.get();

        if (themeB != null) {
          valueB6 = themeB.get("B6");
          valueB1 = themeB.get("B1");
          valueB2 = themeB.get("B2");
          valueSystemBtn = themeB.get("system_btn");
          valueT1 = themeB.get("T1");
          valueT8 = themeB.get("T8");
          valueL2 = themeB.get("L2");
          valueT5 = themeB.get("T5");
          valueT3 = themeB.get("T3");
        }
      }

      // missing theme entries resolve to 0
      betRowT10 = ViewDataBinding.safeUnbox(valueB6);
      betRowT6 = ViewDataBinding.safeUnbox(valueB1);
      betRowT1 = ViewDataBinding.safeUnbox(valueB2);
      backgroundPrimary = ViewDataBinding.safeUnbox(valueSystemBtn);
      findPwdButton = ViewDataBinding.safeUnbox(valueT1);
      betRowT5 = ViewDataBinding.safeUnbox(valueT8);
      betRowS2 = ViewDataBinding.safeUnbox(valueL2);
      androidColorTransparent = ViewDataBinding.safeUnbox(valueT5);
      betRowL2 = ViewDataBinding.safeUnbox(valueT3);
    }
    // Runs for bit 2 or 4; a theme-only change (bit 1) skips this read and also skips the setTitle
    // below.
    if ((dirtyFlags & 0x6L) != 0) {
      // read viewModel.title
      viewModelTitle = viewModel != null ? viewModel.title : null;
    }

    if ((dirtyFlags & 0x5L) != 0) {
      BindingAdapters.setBackgroundRes(this.submitButton, backgroundPrimary);
      this.submitButton.setTextColor(androidColorTransparent);
      this.userEdit.setHintTextColor(betRowL2);
      // The T1 entry colors the text of both edits, the title view and the status view, while T3
      // colors both hints.
      this.userEdit.setTextColor(findPwdButton);
      this.codeEdit.setHintTextColor(betRowL2);
      this.codeEdit.setTextColor(findPwdButton);
      this.rootLayout.setBackgroundColor(betRowT1);
      this.titleView.setTextColor(findPwdButton);
      this.divider.setBackgroundColor(betRowS2);
      this.statusView.setTextColor(findPwdButton);
      this.formLayout.setBackgroundColor(betRowT6);
      this.titleBar.setBackgroundColor(betRowT10);
      this.titleBar.setTextColor(betRowT5);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.titleBar.setTitle(viewModelTitle);
    }
    // Only the full-rebind bit reaches this step, so it runs on the first pass and after
    // invalidateAll, not on a theme or title change.
    if ((dirtyFlags & 0x4L) != 0) {
      this.titleBar.setTranslucentStatusEnable(true);
    }
  }
}
