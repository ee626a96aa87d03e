/*
 * Holds final references to the views of one layout (a TableRecyclerView, its HScrollHead header,
 * a shadow view and the ConstraintLayout root) plus a bindable BKGGViewModel slot that only
 * subclasses can assign, since no setter is declared here.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import cn.galvizo.hvscroll.HScrollHead;
import cn.galvizo.hvscroll.recyclerview.TableRecyclerView;
import cn.galvizo.level2.quote.vm.BKGGViewModel;

public abstract class BkggBinding extends ViewDataBinding {

    @NonNull
    public final TableRecyclerView tableView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final HScrollHead headView;
    @NonNull
    public final View headShadow;
    @Bindable
    protected BKGGViewModel mViewModel;
    protected BkggBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TableRecyclerView tableView
            , ConstraintLayout rootLayout
            , HScrollHead headView
            , View headShadow
    ) {
        // The component argument is cast to DataBindingComponent, so a non-null object of any
        // other type throws ClassCastException, while null passes the cast.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.tableView = tableView;
        this.rootLayout = rootLayout;
        this.headView = headView;
        this.headShadow = headShadow;
    }

}
