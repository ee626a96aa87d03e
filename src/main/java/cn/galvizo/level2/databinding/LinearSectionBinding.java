/*
 * A three-part section binding: left and center layouts that each carry a text view, a right
 * layout and a divider view. The constructor stores each once in a final field, and no bindable
 * variable is declared.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class LinearSectionBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final TextView leftText;

    @NonNull
    public final LinearLayout centerLayout;

    @NonNull
    public final TextView centerText;

    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final View divider;

    /**
     * Arguments must follow the field order. leftText and centerText share a type, as do the three
     * layouts, so a swap compiles silently.
     */
    protected LinearSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout leftLayout
        , TextView leftText
        , LinearLayout centerLayout
        , TextView centerText
        , LinearLayout rightLayout
        , View divider
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.leftLayout = leftLayout;
        this.leftText = leftText;
        this.centerLayout = centerLayout;
        this.centerText = centerText;
        this.rightLayout = rightLayout;
        this.divider = divider;
    }
}
