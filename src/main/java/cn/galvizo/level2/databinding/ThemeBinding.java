/*
 * Row binding holding one title TextView and four bindable values: a Theme, an int theme index, a
 * DataProvider state and a DateItem stored as mMsgStatus. No setters are declared here.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.msg.item.DateItem;

import app.binding.DataProvider;

public abstract class ThemeBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;

    @Bindable
    protected Theme mTheme;

    /**
     * Defaults to 0 until assigned, the same value as a first entry.
     */
    @Bindable
    protected int mThemeIndex;

    @Bindable
    protected DataProvider mState;

    @Bindable
    protected DateItem mMsgStatus;

    protected ThemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           TextView titleView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

}
