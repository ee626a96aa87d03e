package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvizo.level2.multistock.fs.MultiFsVM;

/**
 * Binding that holds one RecyclerView and a MultiFsVM named vm.
 */
public abstract class FragMultiFsBinding extends ViewDataBinding {
    @android.support.annotation.NonNull
    public final RecyclerView listView;
    @Bindable
    protected MultiFsVM vm;

    protected FragMultiFsBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView listView
    ) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.listView = listView;
    }

    /**
     * Annotated Nullable, so null is a permitted argument here.
     */
    public abstract void setVm(@android.support.annotation.Nullable MultiFsVM vm);

}
