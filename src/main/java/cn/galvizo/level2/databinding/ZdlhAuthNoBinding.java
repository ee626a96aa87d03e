/*
 * Abstract data-binding holder for an icon, a text view and a ZdlhTopBarView. It carries one
 * bindable state of type ZdlhAuthNoViewModel.ZdlhAuthNoHeaderItem for layout expressions and
 * declares no setter.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.level2.zdlh.views.ZdlhTopBarView;
import cn.galvizo.level2.zdlh.vm.ZdlhAuthNoViewModel;

public abstract class ZdlhAuthNoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final ZdlhTopBarView topBar;

    @Bindable
    protected ZdlhAuthNoViewModel.ZdlhAuthNoHeaderItem state;

    /**
     * The component must be a DataBindingComponent or null; otherwise the cast throws
     * ClassCastException before any view is stored.
     */
    protected ZdlhAuthNoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView, TextView textView, ZdlhTopBarView topBar) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.textView = textView;
        this.topBar = topBar;
    }
}
