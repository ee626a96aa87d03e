/*
 * Holds a form screen: a TitleBar, a title TextView, a CEditText input, an agreement CheckBox, a
 * confirm Button, a hint TextView and three LinearLayout containers. Its one bindable input is
 * typed Object.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.widget.CEditText;
import cn.galvizo.level2.widget.TitleBar;

public abstract class SettingsFormBinding extends ViewDataBinding {
    /**
     * Typed Object, so any value can be bound here; a mistaken type shows up only when it is cast
     * at runtime.
     */
    @Bindable
    protected Object mFormData;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout topContainer;
    @NonNull
    public final Button confirmButton;
    /**
     * The check box and the confirm button are separate fields, so any rule tying the button to
     * the box's state must be coded outside this class.
     */
    @NonNull
    public final CheckBox agreeCheckBox;
    @NonNull
    public final LinearLayout inputContainer;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final LinearLayout bottomContainer;
    @NonNull
    public final CEditText inputEdit;
    @NonNull
    public final TitleBar titleBar;

    /**
     * Nine views are stored in declaration order. The three LinearLayout arguments share a type,
     * so their order alone decides which container is top, input or bottom.
     */
    protected SettingsFormBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, LinearLayout topContainer, Button confirmButton, CheckBox agreeCheckBox, LinearLayout inputContainer, TextView hintText, LinearLayout bottomContainer, CEditText inputEdit, TitleBar titleBar) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.topContainer = topContainer;
        this.confirmButton = confirmButton;
        this.agreeCheckBox = agreeCheckBox;
        this.inputContainer = inputContainer;
        this.hintText = hintText;
        this.bottomContainer = bottomContainer;
        this.inputEdit = inputEdit;
        this.titleBar = titleBar;
    }
}
