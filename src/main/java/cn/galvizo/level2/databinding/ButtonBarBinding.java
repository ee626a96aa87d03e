/*
 * A dialog-style binding with a title, a message, a content area and a bar of confirm and cancel
 * buttons. The constructor hands in each view once and keeps it in a final field, next to a
 * DialogTexts variable.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.widget.urlswitch.DialogTexts;

public abstract class ButtonBarBinding extends ViewDataBinding {

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final LinearLayout buttonBar;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    /**
     * Starts null; it is protected, so only subclasses and this package can assign it.
     */
    @Bindable
    protected DialogTexts mButtonState;

    protected ButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button confirmButton
        , Button cancelButton
        , LinearLayout buttonBar
        , LinearLayout contentLayout
        , TextView titleText
        , TextView messageText
        ) {
        // The component arrives as Object and is cast to DataBindingComponent before any view is
        // stored.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.buttonBar = buttonBar;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.messageText = messageText;
    }
}
