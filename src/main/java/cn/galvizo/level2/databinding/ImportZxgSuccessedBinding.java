/*
 * Binds a screen's root background, title bar and message text to a view model and to the shared
 * theme colours. Two observables are registered: Theme.colorMap as local field 0 and the model's
 * successMessage as local field 1. Their changes set dirty bits 0x1 and 0x2, setModel sets 0x4,
 * and invalidateAll sets 0x8. executeBindings copies and clears those bits under the lock, then
 * uses masks to touch only what depends on them: 0x9 for colours, 0xe for the message text, 0xc
 * for the title and 0x8 for translucent status.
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
import android.widget.TextView;

import cn.galvizo.level2.intelligentxuangu.vm.ImportZxgSuccessedViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class ImportZxgSuccessedBinding extends ImportZxgBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.linSuccessed, 3);
    // Slots 3 and 4 are found by id in the five-slot array that mapBindings builds, and slots 0 to
    // 2 feed the root, title bar and message views.
    sViewsWithIds.put(R.id.butImportZxgSuccessed, 4);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  @NonNull
  private final TextView messageText;

  public ImportZxgSuccessedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ImportZxgSuccessedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (android.widget.Button) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        , (cn.galvizo.level2.widget.TitleBar) bindings[1]
        );
    this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.messageText = (android.widget.TextView) bindings[2];
    this.messageText.setTag(null);
    this.titleBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 0x8 is set, but every mask tested in executeBindings (0x9, 0xe, 0xc, 0x8)
      // includes it, so one full pass refreshes everything.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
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



  @Override
  public boolean setVariable(int variableId, @Nullable  Object variable) {
    boolean variableSet = true;
    if (52 == variableId) {
      setModel((cn.galvizo.level2.intelligentxuangu.vm.ImportZxgSuccessedViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return  variableSet;
  }

  public void setModel(@Nullable cn.galvizo.level2.intelligentxuangu.vm.ImportZxgSuccessedViewModel model) {
    this.viewModel = model;
    synchronized(this) {
        // Because 0x4 falls within both 0xc and 0xe, the next pass re-reads the title and message,
        // but it leaves the colours alone, since 0x4 & 0x9 is 0.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 1 is the message observable and local field 0 is the colour map, matching the
    // ids passed to updateRegistration.
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        return false;
      }
      return onChangeModelMessage((ObservableField<String>) object, fieldId);
    }
    return onChangeThemeColorMap((ObservableField<HashMap<String, Integer>>) object, fieldId);
  }

  private boolean onChangeThemeColorMap(ObservableField<HashMap<String, Integer>> colorMap, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeModelMessage(ObservableField<String> message, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }


  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying and zeroing the flags together means a change that arrives during the view updates
      // sets a fresh bit for the next pass.
      mDirtyFlags = 0;
    }
    java.util.HashMap<String, java.lang.Integer> colorTheme = null;
    java.lang.Integer androidColorBaseB16 = null;
    int colorInt2 = 0;
    int colorInt = 0;
    java.lang.Integer androidColorBaseB6 = null;
    int colorInt1 = 0;
    java.lang.String viewModelMessageGet = null;
    java.lang.String viewModelTitle = null;
    cn.galvizo.level2.intelligentxuangu.vm.ImportZxgSuccessedViewModel model = viewModel;
    java.lang.Integer androidColorBaseT1 = null;
    android.databinding.ObservableField<java.lang.String> viewModelMessage = null;
    android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> colorThemeObservable = null;
    int colorInt3 = 0;
    java.lang.Integer androidColorBaseT8 = null;

    // Example: setting a new string on successMessage gives flags 0x2. Since 0x2 & 0xe is
    // non-zero, the message is re-read. Since 0x2 & 0xc is 0, the title is skipped, and since 0x2
    // & 0x9 is 0, the colours are skipped.
    if ((dirtyFlags & 0xeL) != 0) {



        if ((dirtyFlags & 0xcL) != 0) {

                // title is read as a plain String and is not registered, so a change to it shows
                // only after setModel or invalidateAll.
                if (model != null) {
                    // read model.title
                    viewModelTitle = model.title;
                }
        }
        if (model != null) {
            // read model.message
            viewModelMessage = model.successMessage;
        }
        // Registering on each pass moves the listener to the current model's message; with a null
        // model the observable is null and any earlier listener is dropped.
        updateRegistration(1, viewModelMessage);


        if (viewModelMessage != null) {
            // read model.message.get()
            viewModelMessageGet = viewModelMessage.get();
        }
    }
    if ((dirtyFlags & 0x9L) != 0) {



            // read Theme.colorMap
            colorThemeObservable = Theme.colorMap;
        updateRegistration(0, colorThemeObservable);


        if (colorThemeObservable != null) {
            // read Theme.colorMap.get()
            colorTheme = colorThemeObservable.get();
        }


        // A missing map or key leaves the Integer null, which safeUnbox turns into colour 0.
        if (colorTheme != null) {
            // read Theme.colorMap.get()["T1"]
            androidColorBaseT1 = colorTheme.get("T1");
            // read Theme.colorMap.get()["B16"]
            androidColorBaseB16 = colorTheme.get("B16");
            // read Theme.colorMap.get()["B6"]
            androidColorBaseB6 = colorTheme.get("B6");
            // read Theme.colorMap.get()["T8"]
            androidColorBaseT8 = colorTheme.get("T8");
        }


        // read android.databinding.ViewDataBinding.safeUnbox(Theme.colorMap.get()["T1"])
        colorInt = ViewDataBinding.safeUnbox(androidColorBaseT1);
        // read android.databinding.ViewDataBinding.safeUnbox(Theme.colorMap.get()["B16"])
        colorInt3 = ViewDataBinding.safeUnbox(androidColorBaseB16);
        // read android.databinding.ViewDataBinding.safeUnbox(Theme.colorMap.get()["B6"])
        colorInt2 = ViewDataBinding.safeUnbox(androidColorBaseB6);
        // read android.databinding.ViewDataBinding.safeUnbox(Theme.colorMap.get()["T8"])
        colorInt1 = ViewDataBinding.safeUnbox(androidColorBaseT8);
    }
    if ((dirtyFlags & 0x9L) != 0) {

        this.rootLayout.setBackgroundColor(colorInt3);
        this.messageText.setTextColor(colorInt);
        this.titleBar.setBackgroundColor(colorInt2);
        this.titleBar.setTextColor(colorInt1);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        // With a null model or message, viewModelMessageGet stays null and that null is passed on
        // as the text.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, viewModelMessageGet);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        this.titleBar.setTitle(viewModelTitle);
    }
    if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on a full rebind, since no path other than invalidateAll and the initial
            // all-ones flags sets bit 0x8.
            this.titleBar.setTranslucentStatusEnable(true);
    }
  }
  // dirty flag; bits: 0x1 theme colors, 0x2 model.message, 0x4 model, 0x8 full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
