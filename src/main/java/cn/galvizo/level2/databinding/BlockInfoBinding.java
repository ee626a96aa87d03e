/*
 * Abstract binding base with no view fields of its own. The constructor only forwards to
 * ViewDataBinding, and the DataProvider, the Fkqj.BlockInfo and the index are declared as bindable
 * variables for a subclass to set.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.main.master.pojo.Fkqj;

public abstract class BlockInfoBinding extends ViewDataBinding {
  @Bindable
  protected DataProvider viewModel;

  @Bindable
  protected Fkqj.BlockInfo blockInfo;

  @Bindable
  protected int index;

  protected BlockInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
  }

}
