/*
 * Abstract binding base for a message item with an icon view and a text view plus four bindable
 * variables: a MessageModel.MoreItem, its int position, a DataProvider holder and a Theme.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.msg.item.MessageModel;

public abstract class ThemeMsgBinding extends ViewDataBinding {

    @Bindable
    protected MessageModel.MoreItem msgHolder;
    @Bindable
    protected int position;
    @Bindable
    protected DataProvider holder;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView textView;
    /**
     * This Theme is a per-binding variable set on this binding, separate from reading the static
     * Theme.themeColors.
     */
    @Bindable
    protected Theme theme;

    protected ThemeMsgBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView iconView
            , TextView textView) {
        // The component must be a DataBindingComponent or null, or the cast throws
        // ClassCastException.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.textView = textView;
    }
}
