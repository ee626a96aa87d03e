/*
 * Holds three TextViews, winText, lossText and ratioText, for one HitRatio row, plus bindable
 * data, DataProvider state and int position slots.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.widget.TextView;

import cn.galvizo.level2.main.master.pojo.HitRatio;
import app.binding.DataProvider;

public abstract class HitRatioBinding extends ViewDataBinding {
    @NonNull
    public final TextView winText;
    @NonNull
    public final TextView lossText;
    @NonNull
    public final TextView ratioText;
    @Bindable
    protected HitRatio data;
    @Bindable
    protected DataProvider state;
    @Bindable
    protected int position;

    /**
     * The three TextViews share one type, so the compiler cannot catch a swap; callers must keep
     * the win, loss, ratio order.
     */
    protected HitRatioBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, TextView winText, TextView lossText, TextView ratioText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.winText = winText;
        this.lossText = lossText;
        this.ratioText = ratioText;
    }
}
