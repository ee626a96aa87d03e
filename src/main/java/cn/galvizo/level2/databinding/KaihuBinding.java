/*
 * Binds a ConstraintLayout container and a label TextView to a Kaihu account, its int position and
 * a DataProvider listener.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.trade.pojo.Kaihu;

public abstract class KaihuBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView label;
    /**
     * Protected and null until first assigned.
     */
    @Bindable
    protected Kaihu account;
    @Bindable
    protected int position;
    @Bindable
    protected DataProvider listener;

    /**
     * Container comes before label; both are kept exactly as passed.
     */
    protected KaihuBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, TextView label) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.label = label;
    }

}
