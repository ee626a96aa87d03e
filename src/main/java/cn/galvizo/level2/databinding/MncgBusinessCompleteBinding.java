/*
 * Abstract binding base pairing one bindable MncgBuisnessCompleteViewModel with six views: an
 * empty-state view, header and footer layouts, a horizontally scrolling table view, a list and a
 * divider. The constructor only stores the views it is given, in the order the subclass passes
 * them.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.galvizo.level2.mncg.view.TableHorizontalScrollView;
import cn.galvizo.level2.mncg.vm.MncgBuisnessCompleteViewModel;
import cn.galvizo.level2.widget.YMRootEmptyView;

public abstract class MncgBusinessCompleteBinding extends ViewDataBinding {

    @NonNull
    public final YMRootEmptyView emptyView;
    @NonNull
    public final LinearLayout headerLayout;
    @Bindable
    protected MncgBuisnessCompleteViewModel viewModel;
    @NonNull
    public final TableHorizontalScrollView tableView;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final ListView listView;
    @NonNull
    public final View divider;

    protected MncgBusinessCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount
            , YMRootEmptyView emptyView
            , LinearLayout headerLayout
            , TableHorizontalScrollView tableView
            , LinearLayout footerLayout
            , ListView listView
            , View divider) {
        // Parameters are stored by position, so swapping the two LinearLayout arguments compiles
        // but mixes up header and footer; the component must be a DataBindingComponent or null.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.headerLayout = headerLayout;
        this.tableView = tableView;
        this.footerLayout = footerLayout;
        this.listView = listView;
        this.divider = divider;
    }
}
