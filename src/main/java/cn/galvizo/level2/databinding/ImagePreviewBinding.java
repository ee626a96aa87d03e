/*
 * Binds a layout with no binding expressions: it maps the root and two image views, keeps a
 * presenter, and executeBindings only clears the dirty flags.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.galvizo.pf.R;

public class ImagePreviewBinding extends TwoImageBinding {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The two ids map to slots 1 and 2; the constructor passes slot 2 (ivClose) to the superclass
    // before slot 1 (ivContent).
    sViewsWithIds.put(R.id.ivContent, 1);
    sViewsWithIds.put(R.id.ivClose, 2);
  }
  @NonNull
  private final android.support.constraint.ConstraintLayout mConstraintRoot;

  // dirty flag
  private  long mDirtyFlags = -1L;

  public ImagePreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ImagePreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // With zero observable slots, nothing is ever registered, so onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        );

    this.mConstraintRoot = (android.support.constraint.ConstraintLayout) bindings[0];
    this.mConstraintRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    switch (variableId) {
      case 52 :
        // setPresenter only stores the value; it sets no dirty bit and requests no rebind.
        setPresenter(variable);
        break;
      default:
        variableSet = false;
        break;
    }
    return variableSet;
  }

  public void setPresenter(@Nullable Object Presenter) {
    this.presenter = Presenter;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view depends on the presenter, so a pass has nothing to apply beyond clearing the
      // flags.
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 1 (0x2L): null
    flag mapping end*/
}
