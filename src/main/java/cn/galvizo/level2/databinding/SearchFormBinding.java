/*
 * Holds a form of two text views, three EditTexts and a TitleBar, next to one bindable Object. The
 * constructor forwards the component, root view and int to ViewDataBinding and stores the six
 * views in order. viewData starts as null.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.galvizo.level2.widget.TitleBar;

public abstract class SearchFormBinding extends ViewDataBinding {
    /**
     * Typed as Object, so readers must cast it to whatever type is stored.
     */
    @Bindable
    protected Object viewData;

        @NonNull
    public final TextView hintLabel;
        /**
         * accountInput, passwordInput and confirmInput share the EditText type, but errorText sits
         * between the second and third, so argument order must match exactly.
         */
        @NonNull
    public final EditText accountInput;
        @NonNull
    public final EditText passwordInput;
        @NonNull
    public final TextView errorText;
        @NonNull
    public final EditText confirmInput;
    /**
     * Title bar
     */
    
        @NonNull
    public final TitleBar titleBar;

    protected SearchFormBinding(
                  Object localFieldCount, View localRoot,             int l_localRoot,
                  TextView hintLabel,
                  EditText accountInput,
                  EditText passwordInput,
                  TextView errorText,
                  EditText confirmInput,
                  TitleBar titleBar) {
        // The cast of localFieldCount runs before any view is stored.
        super((android.databinding.DataBindingComponent) localFieldCount, localRoot, l_localRoot);
        
        this.hintLabel = hintLabel;
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
        this.errorText = errorText;
        this.confirmInput = confirmInput;
        this.titleBar = titleBar;
    }
}
