package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.galvizo.emim.pojo.MsgItem;
import cn.galvizo.level2.widget.RoundImageView;

/**
 * Binding for a message row with an avatar, a name and a badge container.
 */
public abstract class ItemKfChatMsgTextRightBinding extends ViewDataBinding {
    @NonNull
    public final RoundImageView avatar;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final FrameLayout badgeContainer;
    /**
     * msg is null until assigned, so expressions reading it must handle null.
     */
    @Bindable
    protected MsgItem msg;
    /**
     * selected starts as false, so a row shows as unselected until the flag is assigned.
     */
    @Bindable
    protected boolean selected;

    protected ItemKfChatMsgTextRightBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundImageView avatar, TextView nameText, FrameLayout badgeContainer) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.nameText = nameText;
        this.badgeContainer = badgeContainer;
    }

}
