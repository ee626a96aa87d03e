/*
 * Abstract binding base pairing one bindable MncgSecuRecordViewModel with six views: an
 * empty-state view, a list, a horizontally scrolling table, two linear layouts named layoutB and
 * layoutC, and a divider. The constructor stores each view it is handed and does nothing else.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.galvizo.level2.mncg.view.TableHorizontalScrollView;
import cn.galvizo.level2.mncg.vm.MncgSecuRecordViewModel;
import cn.galvizo.level2.widget.YMRootEmptyView;

public abstract class MncgSecuRecordBinding extends ViewDataBinding {

    @NonNull
    public final YMRootEmptyView emptyView;
    @NonNull
    public final ListView listView;
    @NonNull
    public final TableHorizontalScrollView tableView;
    @Bindable
    protected MncgSecuRecordViewModel viewModel;
    @NonNull
    public final LinearLayout layoutB;
    @NonNull
    public final LinearLayout layoutC;
    @NonNull
    public final View divider;

    protected MncgSecuRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
            , YMRootEmptyView emptyView
            , ListView listView
            , TableHorizontalScrollView tableView
            , LinearLayout layoutB
            , LinearLayout layoutC
            , View divider) {
        // The two LinearLayout parameters share a type, so passing them in the wrong order
        // compiles yet swaps layoutB and layoutC; the component must be a DataBindingComponent or
        // null.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.listView = listView;
        this.tableView = tableView;
        this.layoutB = layoutB;
        this.layoutC = layoutC;
        this.divider = divider;
    }
}
