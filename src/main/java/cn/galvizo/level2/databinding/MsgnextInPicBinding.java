package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import cn.galvizo.msg.item.MsgItem2;

/**
 * Binding for a MsgItem2 with a single icon view. No setter for msgItem is declared here.
 */
public abstract class MsgnextInPicBinding extends ViewDataBinding {
    @android.support.annotation.NonNull
    public final ImageView icon;
    @Bindable
    protected MsgItem2 msgItem;

    protected MsgnextInPicBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView icon
    ) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.icon = icon;
    }

}
