/*
 * Paints a constraint root and its title bar from the shared theme colour map. The constructor
 * finds the views and calls invalidateAll so the first executeBindings pass sets everything. From
 * then on Theme.colorMap is observed as local field 0: a change there reaches onFieldChange, sets
 * dirty bit 0x1, and the next executeBindings repaints the backgrounds and title text. Every read
 * and write of mDirtyFlags happens under the object's lock, while view updates run after the flags
 * are copied out.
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

import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.HashMap;

public class FrameRootBinding extends FrameTitleBarBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only frameRoot is located by id, into slot 2 of the three-slot array built in the public
    // constructor.
    sViewsWithIds.put(R.id.frameRoot, 2);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public FrameRootBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FrameRootBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.FrameLayout) bindings[2]
        , (cn.galvizo.level2.widget.TitleBar) bindings[1]
        );
    this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only the full-rebind bit is set, yet executeBindings still repaints the colours, because
      // its colour test masks with 0x5 and 0x4 & 0x5 is non-zero.
      mDirtyFlags = 0x4L;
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
    if (55 == variableId) {
      setViewModel((Object) variable);
    }
    else {
      variableSet = false;
    }
    return  variableSet;
  }

  public void setViewModel(@Nullable Object model) {
    // This only stores the model in the inherited field; no dirty bit is set and no rebind is
    // requested.
    this.data = model;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0) {
      return false;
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


  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are copied and zeroed in one locked step, so a change that arrives during the
      // view updates sets a fresh bit for the next pass.
      mDirtyFlags = 0;
    }
    java.lang.Integer androidColorBaseB2 = null;
    int colorInt2 = 0;
    int colorInt = 0;
    java.lang.Integer androidColorBaseB6 = null;
    int colorInt1 = 0;
    java.util.HashMap<String, java.lang.Integer> colorTheme2 = null;
    java.lang.Integer androidColorBaseT8 = null;
    android.databinding.ObservableField<java.util.HashMap<java.lang.String, java.lang.Integer>> colorThemeObservable = null;

    if ((dirtyFlags & 0x5L) != 0) {



            // read Theme.colorMap
            colorThemeObservable = Theme.colorMap;
        // Registering on each colour pass keeps the listener on whatever object Theme.colorMap
        // holds at that moment.
        updateRegistration(0, colorThemeObservable);


        if (colorThemeObservable != null) {
            // read Theme.colorMap.get()
            colorTheme2 = colorThemeObservable.get();
        }


        // A missing map or key leaves the Integer null, and safeUnbox turns null into 0, so the
        // views are then given colour 0.
        if (colorTheme2 != null) {
            // read Theme.colorMap.get()["B6"]
            androidColorBaseB6 = colorTheme2.get("B6");
            // read Theme.colorMap.get()["B2"]
            androidColorBaseB2 = colorTheme2.get("B2");
            // read Theme.colorMap.get()["T8"]
            androidColorBaseT8 = colorTheme2.get("T8");
        }


        // read android.databinding.ViewDataBinding.safeUnbox(Theme.colorMap.get()["B6"])
        colorInt2 = ViewDataBinding.safeUnbox(androidColorBaseB6);
        // read android.databinding.ViewDataBinding.safeUnbox(Theme.colorMap.get()["B2"])
        colorInt = ViewDataBinding.safeUnbox(androidColorBaseB2);
        // read android.databinding.ViewDataBinding.safeUnbox(Theme.colorMap.get()["T8"])
        colorInt1 = ViewDataBinding.safeUnbox(androidColorBaseT8);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        this.rootLayout.setBackgroundColor(colorInt);
        this.titleBar.setBackgroundColor(colorInt2);
        this.titleBar.setTextColor(colorInt1);
    }
    // Translucent status is applied only on a full rebind: after construction and after each
    // invalidateAll, the only paths that set bit 0x4.
    if ((dirtyFlags & 0x4L) != 0) {

            this.titleBar.setTranslucentStatusEnable(true);
    }
  }
  // dirty flag; bits: 0x1 theme colors, 0x4 full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
