package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.GridView;

/**
 * Wraps one GridView with no bindable data. Any adapter is set outside this class.
 */
public abstract class LayoutEmojiGridviewBinding extends ViewDataBinding {
  @NonNull
  public final GridView grid;

  protected LayoutEmojiGridviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridView grid) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.grid = grid;
  }
}
