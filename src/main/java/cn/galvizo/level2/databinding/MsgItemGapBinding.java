package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import cn.galvizo.msg.item.GapItem;

/**
 * Binds only a GapItem model and exposes no view fields, so its views cannot be reached through
 * this type.
 */
public abstract class MsgItemGapBinding extends ViewDataBinding {

    @Bindable
    protected GapItem msgInfo;

    protected MsgItemGapBinding(Object bindingComponent, View root, int localFieldCount) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
    }
}
