/*
 * Abstract data-binding base for a function-zone layout: it keeps final references to the layout's
 * views and a bindable view-model slot. A concrete subclass finds the views, passes them through
 * the constructor and fills the view-model field when it binds.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.level2.myfunandtradelist.vm.FunctionZoneViewModel;
import cn.galvizo.level2.widget.TitleBar;

public abstract class FunctionZoneBinding extends ViewDataBinding {
    /**
     * Protected and without a setter here, so only a subclass assigns it, and it stays null until
     * one does.
     */
    @Bindable
    protected FunctionZoneViewModel mFunctionZoneViewModel;
    @NonNull
    public final ImageView functionIcon;
    @NonNull
    public final ExpandableListView functionList;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final ImageView editIcon;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView countTextView;

    /**
     * The subclass passes every view already looked up, and localFieldCount is the number of
     * observable slots it will register; a bindingComponent that is not a DataBindingComponent
     * fails the cast with ClassCastException.
     */
    protected FunctionZoneBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView functionIcon
        , android.widget.ExpandableListView functionList
        , android.widget.LinearLayout emptyLayout
        , android.widget.TextView titleTextView
        , android.widget.ImageView editIcon
        , android.widget.LinearLayout contentLayout
        , android.widget.RelativeLayout rootLayout
        , cn.galvizo.level2.widget.TitleBar titleBar
        , android.widget.TextView countTextView
        ) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        // Each view is assigned once and, as the @NonNull marks say, callers must pass non-null
        // views.
        this.functionIcon = functionIcon;
        this.functionList = functionList;
        this.emptyLayout = emptyLayout;
        this.titleTextView = titleTextView;
        this.editIcon = editIcon;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
        this.countTextView = countTextView;
    }
}
