package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.emim.pojo.MsgItem;
import cn.galvizo.level2.widget.RoundImageView;

/**
 * Message row with an avatar and a name. selected is a plain boolean, so it is false until set,
 * and msgItem is null until set.
 */
public abstract class ItemKfChatMsgTextLeftBinding extends ViewDataBinding {

    @NonNull
    public final RoundImageView avatarView;
    @NonNull
    public final TextView nameView;
    @Bindable
    protected MsgItem msgItem;
    @Bindable
    protected boolean selected;

    protected ItemKfChatMsgTextLeftBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RoundImageView avatarView
            , TextView nameView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.nameView = nameView;
    }
}
