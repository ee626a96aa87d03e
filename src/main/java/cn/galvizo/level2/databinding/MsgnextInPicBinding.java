package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import cn.galvizo.msg.item.MsgPictureItem;

/**
 * Binding for a MsgPictureItem with a single icon view. No setter for msgItem is declared here.
 */
public abstract class MsgnextInPicBinding extends ViewDataBinding {
    @android.support.annotation.NonNull
    public final ImageView icon;
    @Bindable
    protected MsgPictureItem msgItem;

    protected MsgnextInPicBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView icon
    ) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.icon = icon;
    }

}
