package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.galvizo.pf.R;

/**
 * This binding has no variables or observables. The two buttons and the group are only exposed as
 * fields, so executeBindings has nothing to apply and just clears the pending flag.
 */
public class DoubleRadioViewBindingImpl extends RadioGroupBinding {

  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes
      = null;
  @Nullable private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // btn_0 and btn_1 have ids but no expressions. They are found by id into slots 1 and 2 and
    // keep their tags.
    sViewsWithIds.put(R.id.btn_0, 1);
    sViewsWithIds.put(R.id.btn_1, 2);
  }

  private long mDirtyFlags = -1L;

  public DoubleRadioViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private DoubleRadioViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RadioButton) bindings[1]
        , (RadioButton) bindings[2]
        , (RadioGroup) bindings[0]
        );
    this.group.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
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
