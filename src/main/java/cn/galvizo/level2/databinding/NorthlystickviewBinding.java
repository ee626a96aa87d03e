package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.main.shtohkcurrency.views.AmountHistoryTendencyView;

/**
 * Abstract holder exposing the four views of the amount history layout. It declares no bindable
 * variables, so a subclass has only these views to bind.
 */
public abstract class NorthlystickviewBinding extends ViewDataBinding {

    @NonNull
    public final AmountHistoryTendencyView tendencyView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView leftLabel;
    @NonNull
    public final TextView rightLabel;

    /**
     * The argument order must match the positional order used by the subclass. Each view is stored
     * unchanged.
     */
    protected NorthlystickviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AmountHistoryTendencyView tendencyView, LinearLayout container, TextView leftLabel, TextView rightLabel) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.tendencyView = tendencyView;
        this.container = container;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
    }

}
