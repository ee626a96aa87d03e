/*
 * Holds two line views and three TextViews (title, value, unit) and binds a String array of
 * labels, a DataProvider listener and an int selected index.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;

public abstract class TextTripleBinding extends ViewDataBinding {
    @NonNull
    public final View lineTop;
    @NonNull
    public final View lineBottom;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView unitText;
    /**
     * The array and selectedIndex are separate variables, so this type does not keep the index
     * within the array's bounds.
     */
    @Bindable
    protected String[] labels;
    @Bindable
    protected DataProvider listener;
    @Bindable
    protected int selectedIndex;

    /**
     * Top line, then bottom line, then the three texts in title, value, unit order.
     */
    protected TextTripleBinding(Object _bindingComponent, View _root, int _localFieldCount, View lineTop, View lineBottom, TextView titleText, TextView valueText, TextView unitText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.lineTop = lineTop;
        this.lineBottom = lineBottom;
        this.titleText = titleText;
        this.valueText = valueText;
        this.unitText = unitText;
    }

}
