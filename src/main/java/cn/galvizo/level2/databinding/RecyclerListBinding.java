/*
 * Abstract base of the data binding for a list layout with a RecyclerView, an empty-state text and
 * a divider, exposed as final fields, plus a bindable ShareGridPanel for which no setter is
 * declared here.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.share.panel.ShareGridPanel;

public abstract class RecyclerListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final TextView textEmpty;
    @NonNull
    public final View viewDivider;
    @Bindable
    protected ShareGridPanel mListViewModel;

    /**
     * The field count goes to ViewDataBinding; the three views are stored unchanged.
     */
    protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerList, TextView textEmpty, View viewDivider
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.recyclerList = recyclerList;
        this.textEmpty = textEmpty;
        this.viewDivider = viewDivider;
    }
}
