package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.level2.consult.item.TopItem;

/**
 * Base for a consult row with an avatar and a name. It binds a TopItem.
 */
@SuppressWarnings("unchecked")
public abstract class CounsultItemTopBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final TextView nameText;
    @Bindable
    protected TopItem consultItem;

    /**
     * Views are stored in this order, each non-null.
     */
    protected CounsultItemTopBinding(Object bindingComponent, View root, int localFieldCount, ImageView avatarView, TextView nameText) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.nameText = nameText;
    }

}
