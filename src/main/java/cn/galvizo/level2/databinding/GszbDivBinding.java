package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding with one plain View divider and no bound variables, so it offers only view access.
 */
public abstract class GszbDivBinding extends ViewDataBinding {
    @android.support.annotation.NonNull
    public final View divider;

    protected GszbDivBinding(Object bindingComponent, View root, int localFieldCount
            , View divider
    ) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.divider = divider;
    }

}
