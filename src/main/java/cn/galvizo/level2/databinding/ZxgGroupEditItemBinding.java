/*
 * Exposes a group edit row's name and code texts, bound to one GroupWrap together with its int
 * position and a DataProvider handler.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.zxg.pojo.GroupWrap;

public abstract class ZxgGroupEditItemBinding extends ViewDataBinding {
    @android.support.annotation.NonNull
    public final TextView nameText;
    @android.support.annotation.NonNull
    public final TextView codeText;
    @Bindable
    protected GroupWrap group;
    /**
     * position takes the slot that state fills in the other item bindings. As a primitive int it
     * reads 0 until assigned.
     */
    @Bindable
    protected int position;
    @Bindable
    protected DataProvider handler;

    protected ZxgGroupEditItemBinding(Object bindingComponent, View root, int localFieldCount
            , TextView nameText
            , TextView codeText
    ) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.codeText = codeText;
    }

}
