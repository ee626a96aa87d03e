/*
 * Abstract binding base for a row built from a NegativeCellGroup, a CellGroup and an HView. It
 * declares bindable row data of any Object type, an int row position and a DataProvider listener.
 * The constructor forwards component, root and local-field count to ViewDataBinding and keeps the
 * three views; the bindable fields have no setters here.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.hvscroll.CellGroup;
import cn.galvizo.hvscroll.HView;
import cn.galvizo.level2.main.marketnew.views.NegativeCellGroup;

public abstract class NegativeCellGroupBinding extends ViewDataBinding {

    @NonNull
    public final NegativeCellGroup negativeGroup;

    @NonNull
    public final CellGroup cellGroup;

    @NonNull
    public final HView hvView;

    @Bindable
    protected Object rowData;

    @Bindable
    protected int rowPosition;

    @Bindable
    protected DataProvider rowListener;

    protected NegativeCellGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
            NegativeCellGroup negativeGroup, CellGroup cellGroup, HView hvView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.negativeGroup = negativeGroup;
        this.cellGroup = cellGroup;
        this.hvView = hvView;
    }

}
