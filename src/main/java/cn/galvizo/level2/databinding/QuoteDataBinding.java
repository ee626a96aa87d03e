/*
 * Base binding for a quote cell made of an auto-shrinking value text, a label, and top and bottom
 * lines. Subclasses bind the protected bindable fields to these views: the data, an integer colour
 * mode and a theme provider.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.quote.pojo.DataB;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;

public abstract class QuoteDataBinding extends ViewDataBinding {
    @NonNull
    public final AutoShrinkTextView valueView;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final View topLine;
    @NonNull
    public final View bottomLine;
    @Bindable
    protected DataB data;
    @Bindable
    protected int colorMode;
    @Bindable
    protected DataProvider theme;

    /**
     * The views arrive already found in the inflated layout; the constructor stores them after the
     * base class takes the root and the number of observable fields.
     */
    protected QuoteDataBinding(Object bindingComponent, View root, int localFieldCount,
                               AutoShrinkTextView valueView,
                               TextView labelView,
                               View topLine,
                               View bottomLine) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.valueView = valueView;
        this.labelView = labelView;
        this.topLine = topLine;
        this.bottomLine = bottomLine;
    }
}
