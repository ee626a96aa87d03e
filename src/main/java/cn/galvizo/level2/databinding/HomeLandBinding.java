/*
 * Abstract binding base for the home land layout, holding one bindable HomeLandVM and seven views:
 * two TableRecyclerView tables, two HScrollHead headers, a plain RecyclerView list, an arrow image
 * and a title. The constructor stores the views the subclass passes in, and setHomeLandVm is left
 * abstract for the subclass to implement.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.hvscroll.HScrollHead;
import cn.galvizo.hvscroll.recyclerview.TableRecyclerView;
import cn.galvizo.level2.main.home.vm.HomeLandVM;

public abstract class HomeLandBinding extends ViewDataBinding {

    @Bindable
    protected HomeLandVM homeLandVm;
    @NonNull
    public final TableRecyclerView leftTable;
    @NonNull
    public final TableRecyclerView rightTable;
    @NonNull
    public final ImageView arrowView;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final HScrollHead leftHead;
    @NonNull
    public final HScrollHead rightHead;
    @NonNull
    public final TextView titleView;

    protected HomeLandBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TableRecyclerView leftTable
            , TableRecyclerView rightTable
            , ImageView arrowView
            , RecyclerView listView
            , HScrollHead leftHead
            , HScrollHead rightHead
            , TextView titleView) {
        // The component must be a DataBindingComponent or null, or the cast throws
        // ClassCastException.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.leftTable = leftTable;
        this.rightTable = rightTable;
        this.arrowView = arrowView;
        this.listView = listView;
        this.leftHead = leftHead;
        this.rightHead = rightHead;
        this.titleView = titleView;
    }

    /**
     * Any concrete subclass must implement this; the parameter is marked nullable, so null is an
     * allowed argument.
     */
    public abstract void setHomeLandVm(@Nullable HomeLandVM homeLandVm);
}
