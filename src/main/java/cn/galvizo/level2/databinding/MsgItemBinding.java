/*
 * Abstract data-binding holder for a message row: a RoundImageView avatar, badge and status
 * images, and a ConstraintLayout container. It also holds a bindable MsgItem and a read flag for
 * layout expressions.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import cn.galvizo.emim.pojo.MsgItem;
import cn.galvizo.level2.widget.RoundImageView;

public abstract class MsgItemBinding extends ViewDataBinding {
    @NonNull
    public final RoundImageView avatar;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final ImageView status;
    @NonNull
    public final ConstraintLayout container;

    @Bindable
    protected MsgItem msgItem;
    /**
     * Defaults to false until assigned; no setter is declared in this type.
     */
    @Bindable
    protected boolean read;

    /**
     * Views are stored in parameter order; badge and status are both ImageViews, so callers must
     * keep their order.
     */
    protected MsgItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundImageView avatar, ImageView badge, ImageView status, ConstraintLayout container) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.badge = badge;
        this.status = status;
        this.container = container;
    }
}
