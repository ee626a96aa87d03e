package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.main.master.studysystem.EmptyStudyPlaceholder;

/**
 * Base for a layout with no exposed views. Only the handler, the placeholder vm and the mode are
 * bindable.
 */
public abstract class SystemItem1GapBinding extends ViewDataBinding {

    @Bindable
    protected DataProvider handler;
    @Bindable
    protected EmptyStudyPlaceholder vm;
    @Bindable
    protected int mode;

    protected SystemItem1GapBinding(Object bindingComponent, View root, int localFieldCount) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    }
}
