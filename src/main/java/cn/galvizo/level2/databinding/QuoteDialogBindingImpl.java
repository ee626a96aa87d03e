/*
 * Binds a dialog layout whose one updated view is an icon, with its image resource taken from
 * Theme.ic_quote_dlg. The constructor maps the root constraint layout and the icon, clears their
 * tags and calls invalidateAll, so the first executeBindings pass sets the icon. Later passes
 * touch the icon only while bit 0x2 is set. A data variable is also accepted through setVariable
 * or setData.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import app.binding.BindingAdapters;
import cn.galvizo.level2.util.Theme;

public class QuoteDialogBindingImpl extends QuoteGuideDlgBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final ConstraintLayout mRootLayout;

  @NonNull
  private final ImageView mIconView;

  // bit 1: everything invalidated
  private long mDirtyFlags = -1L;

  public QuoteDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings is asked for two views, which land in bindings[0] and bindings[1] for the
    // private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private QuoteDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // No local observable fields are registered, which matches onFieldChange always returning
    // false.
    super(bindingComponent, root, 0
        );
    this.mRootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
    this.mRootLayout.setTag(null);
    this.mIconView = (android.widget.ImageView) bindings[1];
    this.mIconView.setTag(null);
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
        // Only variable id 52 is recognised; any other id returns false, telling the caller this
        // binding has no such variable.
        if (52 == variableId) {
            this.setData(variable);
            return true;
        }
        return false;
  }

  public void setData(@Nullable Object Data) {
        this.data = Data;
    }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int boxIcon = 0;

    // Example: after invalidateAll, dirtyFlags is 0x2, and 0x2 & 0x2 is nonzero, so the icon
    // resource is read from Theme and applied. A pass with flags 0 leaves the image unchanged.
    if ((dirtyFlags & 0x2L) != 0) {
        boxIcon = Theme.ic_quote_dlg;
    }
    if ((dirtyFlags & 0x2L) != 0) {
        BindingAdapters.setImageRes(this.mIconView, boxIcon);
    }
  }
}
