/*
 * Holds a LinearLayout container and two plain View lines, topLine and bottomLine, and declares no
 * bindable variables, so it only gives typed access to those views.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.widget.LinearLayout;

public abstract class TwoViewDividerBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final android.view.View topLine;
    @NonNull
    public final android.view.View bottomLine;

    /**
     * topLine and bottomLine have the same type, so passing them swapped compiles but reverses the
     * fields.
     */
    protected TwoViewDividerBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, LinearLayout container, android.view.View topLine, android.view.View bottomLine) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.topLine = topLine;
        this.bottomLine = bottomLine;
    }
}
