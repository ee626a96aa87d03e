/*
 * Abstract binding base that exposes a layout's empty-state TextView, its ListView and a content
 * LinearLayout as public final fields. Its constructor forwards component, root and local-field
 * count to ViewDataBinding and stores the three views passed in by a subclass.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public abstract class ListViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout contentLayout;

  protected ListViewBinding(Object _bindingComponent, android.view.View _root,
      int _localFieldCount, android.widget.TextView emptyText, android.widget.ListView listView,
      android.widget.LinearLayout contentLayout) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.listView = listView;
    this.contentLayout = contentLayout;
  }
}
