package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.main.shtohkcurrency.views.FsProfitVg;

/**
 * Binds nothing; holds an FsProfitVg, a container, five text views and three dividers that code
 * fills in.
 */
public abstract class NorthlytopviewBinding extends ViewDataBinding {
    @NonNull
    public final FsProfitVg profitView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView text1;
    @NonNull
    public final TextView text2;
    @NonNull
    public final TextView text3;
    @NonNull
    public final TextView text4;
    @NonNull
    public final TextView text5;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final View divider3;

    /**
     * Five TextViews and three Views are passed by position; swapping any two of the same type
     * still compiles, so the call must follow the declared order.
     */
    protected NorthlytopviewBinding(Object _bindingComponent, View _root, int _localFieldCount, FsProfitVg profitView, LinearLayout container, TextView text1, TextView text2, TextView text3, TextView text4, TextView text5, View divider1, View divider2, View divider3) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.profitView = profitView;
        this.container = container;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
    }
}
