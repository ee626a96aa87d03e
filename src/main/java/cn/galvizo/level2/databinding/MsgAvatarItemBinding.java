/*
 * Message row binding that holds a round avatar image, a badge image, a content layout and a
 * frame, with a bindable MsgItem and an unread flag. No setters are declared here, so both values
 * are written only by subclasses.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.galvizo.emim.pojo.MsgItem;
import cn.galvizo.level2.widget.RoundImageView;

public abstract class MsgAvatarItemBinding extends ViewDataBinding {
    @NonNull
    public final RoundImageView avatar;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final FrameLayout frame;

    @Bindable
    protected MsgItem mMsgItem;

    /**
     * Primitive flag that reads false until a subclass assigns it.
     */
    @Bindable
    protected boolean mHasUnread;

    protected MsgAvatarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             RoundImageView avatar, ImageView badge, ConstraintLayout content,
                             FrameLayout frame) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.badge = badge;
        this.content = content;
        this.frame = frame;
    }

}
