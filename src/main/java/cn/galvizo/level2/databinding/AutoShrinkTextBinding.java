/*
 * Abstract data-binding base keeping one AutoShrinkTextView, supplied by a subclass constructor.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import cn.galvizo.level2.quote.view.AutoShrinkTextView;

public abstract class AutoShrinkTextBinding extends ViewDataBinding {

    @NonNull
    public final AutoShrinkTextView shrinkText;

    /**
     * o must be null or a DataBindingComponent or the cast throws; i is passed up as the local
     * field count.
     */
    protected AutoShrinkTextBinding(Object o, View v, int i, AutoShrinkTextView autoShrinkTextView) {
        super((android.databinding.DataBindingComponent) o, v, i);
        this.shrinkText = autoShrinkTextView;
    }
}
