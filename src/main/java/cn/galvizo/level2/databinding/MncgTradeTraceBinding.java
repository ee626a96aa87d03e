/*
 * Exposes the views of a trade-trace screen as final public fields: an icon, a layout, a title
 * text, a refreshable list, a container and a title bar. It also holds a bindable
 * MncgTradeTraceViewModel. A subclass passes the views it finds in the inflated layout to the
 * constructor in the declared order, and its setter fills the protected viewModel.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class MncgTradeTraceBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.LinearLayout layout;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final cn.galvizo.level2.widget.YMRefreshListView listView;
    @NonNull
    public final android.widget.RelativeLayout container;
    @NonNull
    public final cn.galvizo.level2.widget.TitleBar titleBar;
    /**
     * Protected and bindable, so only a subclass setter assigns it and sends the property-change
     * notice.
     */
    @Bindable
    protected cn.galvizo.level2.mncg.vm.MncgTradeTraceViewModel viewModel;

    protected MncgTradeTraceBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView iconView
        , android.widget.LinearLayout layout
        , android.widget.TextView titleText
        , cn.galvizo.level2.widget.YMRefreshListView listView
        , android.widget.RelativeLayout container
        , cn.galvizo.level2.widget.TitleBar titleBar
        ) {
            // The parent is built first so the binding is tied to its root before the view fields
            // are set.
            super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
            this.iconView = iconView;
            this.layout = layout;
            this.titleText = titleText;
            this.listView = listView;
            this.container = container;
            this.titleBar = titleBar;
        }
}
