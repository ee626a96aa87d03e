/*
 * Holds an interface-config screen's button, grid, list and title bar as final public fields, plus
 * a bindable InterfaceConfigViewModel for subclasses to bind; the views arrive only through the
 * constructor.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import cn.galvizo.level2.testconfig.vm.InterfaceConfigViewModel;
import cn.galvizo.level2.widget.TitleBar;

public abstract class InterfaceConfigBinding extends ViewDataBinding {
  protected InterfaceConfigBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Button button, GridView gridView, ListView listView, TitleBar titleBar) {
    // The component parameter is typed Object and cast here, so a value that is not a
    // DataBindingComponent throws a ClassCastException.
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.gridView = gridView;
    this.listView = listView;
    this.titleBar = titleBar;
  }
  @NonNull
  public final GridView gridView;
  @NonNull
  public final Button button;
  @Bindable
  protected InterfaceConfigViewModel interfaceConfigViewModel;
  @NonNull
  public final TitleBar titleBar;
  @NonNull
  public final ListView listView;
}
