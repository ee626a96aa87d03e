/*
 * Abstract data-binding base for a layout built around one NsGridView, with a bindable
 * BoardRmDecentViewModel for a subclass to write. The constructor passes component, root and
 * local-field count to ViewDataBinding and keeps the grid view.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import cn.galvizo.level2.main.marketnew.vm.BoardRmDecentViewModel;
import cn.galvizo.level2.widget.NsGridView;

public abstract class BoardRmDecentBinding extends ViewDataBinding {

    @NonNull
    public final NsGridView gridView;

    @Bindable
    protected BoardRmDecentViewModel viewModel;

    protected BoardRmDecentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            NsGridView gridView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.gridView = gridView;
    }

}
