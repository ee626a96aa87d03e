/*
 * A binding for a row of four text views inside a LinearLayout container. It stores the five views
 * in final fields and declares no bindable variable.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class QuoteRowBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text3;

    @NonNull
    public final TextView text4;

    /**
     * The four text views share a type, so passing them out of order compiles but fills the wrong
     * views.
     */
    protected QuoteRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , TextView text1
        , TextView text2
        , TextView text3
        , TextView text4
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
    }
}
