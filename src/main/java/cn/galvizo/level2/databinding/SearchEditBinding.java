/*
 * Holds final references to the views of an input layout: an EditText, a CEditText, hint, cancel,
 * confirm and result TextViews, a LinearLayout container and a TitleBar. It declares no bindable
 * variables, so data reaches these views only through direct calls on the fields.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.widget.CEditText;
import cn.galvizo.level2.widget.TitleBar;

public abstract class SearchEditBinding extends ViewDataBinding {

    @NonNull
    public final EditText keywordInput;
    @NonNull
    public final CEditText clearInput;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final TextView resultText;
    /**
     * Four TextViews among the eight views are matched to fields purely by position, so a call
     * that reorders them still compiles but assigns each to the wrong field.
     */
    protected SearchEditBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText keywordInput
            , CEditText clearInput
            , TextView hintText
            , LinearLayout container
            , TitleBar titleBar
            , TextView cancelText
            , TextView confirmText
            , TextView resultText
    ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.keywordInput = keywordInput;
        this.clearInput = clearInput;
        this.hintText = hintText;
        this.container = container;
        this.titleBar = titleBar;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.resultText = resultText;
    }

}
