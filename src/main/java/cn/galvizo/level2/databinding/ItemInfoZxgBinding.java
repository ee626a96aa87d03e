/*
 * Binds a row layout to one News item and exposes a divider view, a title text, an
 * AutoShrinkTextView content text, a time text and a bottomLine view. The row also carries the
 * state and DataProvider handler variables used by the other item bindings.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.news.pojo.News;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;

public abstract class ItemInfoZxgBinding extends ViewDataBinding {
    @android.support.annotation.NonNull
    public final View divider;
    @android.support.annotation.NonNull
    public final TextView titleText;
    @android.support.annotation.NonNull
    public final AutoShrinkTextView contentText;
    @android.support.annotation.NonNull
    public final TextView timeText;
    /**
     * bottomLine and divider are both plain View, so nothing in their types tells the two apart;
     * only the constructor order keeps them distinct.
     */
    @android.support.annotation.NonNull
    public final View bottomLine;
    @Bindable
    protected News item;
    @Bindable
    protected int state;
    @Bindable
    protected DataProvider handler;

    /**
     * Each view is kept in a final field, so a view cannot be replaced after the binding is built.
     * A different view needs a new binding.
     */
    protected ItemInfoZxgBinding(Object bindingComponent, View root, int localFieldCount
            , View divider
            , TextView titleText
            , AutoShrinkTextView contentText
            , TextView timeText
            , View bottomLine
    ) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.titleText = titleText;
        this.contentText = contentText;
        this.timeText = timeText;
        this.bottomLine = bottomLine;
    }

}
