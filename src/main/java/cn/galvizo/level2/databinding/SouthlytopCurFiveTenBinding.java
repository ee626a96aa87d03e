package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.DataProvider;
import cn.galvizo.level2.main.shtohkcurrency.model.AmountEntry;

/**
 * Per-row binding. amountEntry and dataProvider stay null and position stays 0 until the row is
 * bound. The container sits with a top and a bottom line view.
 */
public abstract class SouthlytopCurFiveTenBinding extends ViewDataBinding {
    @Bindable
    protected AmountEntry amountEntry;
    @Bindable
    protected int position;
    @Bindable
    protected DataProvider dataProvider;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final View topLine;
    @NonNull
    public final View bottomLine;

    protected SouthlytopCurFiveTenBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, View topLine,
                               View bottomLine) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.topLine = topLine;
        this.bottomLine = bottomLine;
    }
}
