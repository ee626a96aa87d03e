package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.msg.item.NextDateItem;

/**
 * Holds the titleText view and four bindable variables; the variables are protected, so only
 * subclasses or this package assign them.
 */
public abstract class MsgnextDateBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @Bindable
    protected Theme theme;
    @Bindable
    protected int scaleMode;
    @Bindable
    protected DataProvider stockModel;
    @Bindable
    protected NextDateItem message;

    protected MsgnextDateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
    ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

}
