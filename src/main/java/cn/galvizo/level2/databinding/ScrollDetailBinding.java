/*
 * A detail page binding built around a NestedScrollView: an icon, a container layout and four text
 * views for title, subtitle, value and note. Each view is stored once in a final field, and no
 * bindable variable is declared.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ScrollDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView noteText;

    /**
     * The order is icon, container, scroll view, then the four texts. The texts share a type, so a
     * swap compiles unnoticed.
     */
    protected ScrollDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , LinearLayout container
        , NestedScrollView scrollView
        , TextView titleText
        , TextView subText
        , TextView valueText
        , TextView noteText
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.container = container;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subText = subText;
        this.valueText = valueText;
        this.noteText = noteText;
    }
}
