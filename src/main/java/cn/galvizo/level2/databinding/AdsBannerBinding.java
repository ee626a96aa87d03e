/*
 * Binds one banner entry: it keeps the auto-scrolling pager and its ConstraintLayout root, plus
 * three bindable slots for the Ads entry, a DataProvider state and the int position.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;

import cn.galvizo.level2.main.trade.pojo.Ads;
import cn.galvizo.level2.widget.vp.AutoScrollVP;
import app.binding.DataProvider;

public abstract class AdsBannerBinding extends ViewDataBinding {
    @NonNull
    public final AutoScrollVP pager;
    @NonNull
    public final ConstraintLayout root;
    @Bindable
    protected Ads ad;
    @Bindable
    protected DataProvider state;
    /**
     * Being a primitive int, position reads 0 until a value is bound, so an unset binding and the
     * first entry look alike.
     */
    @Bindable
    protected int position;

    protected AdsBannerBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, AutoScrollVP pager, ConstraintLayout root) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.pager = pager;
        this.root = root;
    }
}
