/*
 * Exposes an input layout's code, price and volume EditText fields, a clear icon, a WDView and six
 * label texts. Unlike the other bindings here, it declares no layout variables, so its whole job
 * is typed access to these eleven views.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.level2.quote.view.WDView;

public abstract class WdInputBinding extends ViewDataBinding {
    @android.support.annotation.NonNull
    public final EditText codeInput;
    @android.support.annotation.NonNull
    public final EditText priceInput;
    @android.support.annotation.NonNull
    public final EditText volumeInput;
    @android.support.annotation.NonNull
    public final ImageView clearIcon;
    @android.support.annotation.NonNull
    public final WDView keyboardView;
    /**
     * label1 to label6 are numbered rather than named, so only their position in the constructor
     * ties each field to a view in the layout.
     */
    @android.support.annotation.NonNull
    public final TextView label1;
    @android.support.annotation.NonNull
    public final TextView label2;
    @android.support.annotation.NonNull
    public final TextView label3;
    @android.support.annotation.NonNull
    public final TextView label4;
    @android.support.annotation.NonNull
    public final TextView label5;
    @android.support.annotation.NonNull
    public final TextView label6;

    /**
     * The three EditText arguments share a type, and so do the six labels. An order mistake
     * compiles and only shows up when the wrong field is read.
     */
    protected WdInputBinding(Object bindingComponent, View root, int localFieldCount
            , EditText codeInput
            , EditText priceInput
            , EditText volumeInput
            , ImageView clearIcon
            , WDView keyboardView
            , TextView label1
            , TextView label2
            , TextView label3
            , TextView label4
            , TextView label5
            , TextView label6
    ) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.codeInput = codeInput;
        this.priceInput = priceInput;
        this.volumeInput = volumeInput;
        this.clearIcon = clearIcon;
        this.keyboardView = keyboardView;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
    }

}
