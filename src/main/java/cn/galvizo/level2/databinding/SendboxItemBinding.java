/*
 * Declares the five views of one sent-mail row and the three bindable inputs an adapter sets for
 * it: the mail, its position and the provider that receives clicks. The subclass renders them and
 * routes taps to that provider.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding of R.layout.sendbox_item: one mail of the sent box (Mail), with its check box in the
 * select mode of SendBoxProvider.
 */
public abstract class SendboxItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.CheckBox cb;
    @NonNull
    public final android.view.View unreadDot;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView summary;
    @NonNull
    public final android.widget.TextView time;
    /**
     * The mail shown in the row. When it is null, the subclass sets the title, summary and time
     * texts to null.
     */
    @Bindable
    protected cn.galvizo.level2.mail.pojo.Mail mData;
    /**
     * Boxed position. The subclass unboxes it to 0 when null, so an unset index acts as position
     * 0.
     */
    @Bindable
    protected Integer mIndex;
    /**
     * Receiver of taps. Only a send box provider also drives the check box state and the long
     * press.
     */
    @Bindable
    protected app.binding.DataProvider mItem;

    /**
     * Views arrive in the same tag order as the subclass's bindings array, slots 1 to 5.
     */
    protected SendboxItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox cb
        , android.view.View unreadDot
        , android.widget.TextView title
        , android.widget.TextView summary
        , android.widget.TextView time) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.cb = cb;
        this.unreadDot = unreadDot;
        this.title = title;
        this.summary = summary;
        this.time = time;
    }

    public abstract void setData(@Nullable cn.galvizo.level2.mail.pojo.Mail data);

    public abstract void setIndex(@Nullable Integer index);

    public abstract void setItem(@Nullable app.binding.DataProvider item);
}
