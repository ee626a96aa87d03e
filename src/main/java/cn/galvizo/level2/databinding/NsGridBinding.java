/*
 * Binds a row holding a single NsGridView, fed by an index, the owning adapter and a
 * XingTaiListViewModel item.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import app.binding.DataProvider;
import cn.galvizo.level2.intelligent.item.XingTaiListViewModel;
import cn.galvizo.level2.widget.NsGridView;

public abstract class NsGridBinding extends ViewDataBinding {

    @Bindable
    protected int mIndex;
    @Bindable
    protected DataProvider mAdapter;
    @Bindable
    protected XingTaiListViewModel mItem;

    @NonNull
    public final NsGridView gridView;

    protected NsGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            NsGridView gridView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.gridView = gridView;
    }


}
