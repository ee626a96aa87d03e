/*
 * Holds fixed references to a layout's nineteen widgets (four icons, six check boxes, four text
 * fields, two linear layouts, a TitleBar and two text views) plus one bindable view-model slot. A
 * concrete subclass passes every view through the constructor once, and ViewDataBinding receives
 * the component, root and field count first. The view model is attached afterwards through
 * setAlertSetVM, so code reading alertSetVM before that call sees null.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.alert.vm.AlertSetVM;
import cn.galvizo.level2.widget.TitleBar;

public abstract class AlertSetBinding extends ViewDataBinding {

    @Bindable
    protected AlertSetVM alertSetVM;

    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView addIcon;
    @NonNull
    public final ImageView deleteIcon;
    @NonNull
    public final ImageView moreIcon;
    @NonNull
    public final CheckBox checkBox1;
    @NonNull
    public final CheckBox checkBox2;
    @NonNull
    public final CheckBox checkBox3;
    @NonNull
    public final CheckBox checkBox4;
    @NonNull
    public final CheckBox checkBox5;
    @NonNull
    public final CheckBox checkBox6;
    @NonNull
    public final EditText editText1;
    @NonNull
    public final EditText editText2;
    @NonNull
    public final EditText editText3;
    @NonNull
    public final EditText editText4;
    @NonNull
    public final LinearLayout layout1;
    @NonNull
    public final LinearLayout layout2;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;

    protected AlertSetBinding(Object bindingComponent, View root, int localFieldCount, ImageView backIcon, ImageView addIcon, ImageView deleteIcon, ImageView moreIcon, CheckBox checkBox1, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4, CheckBox checkBox5, CheckBox checkBox6, EditText editText1, EditText editText2, EditText editText3, EditText editText4, LinearLayout layout1, LinearLayout layout2, TitleBar titleBar, TextView textView1, TextView textView2) {
        // Java requires this call first. The Object argument is cast to DataBindingComponent, so
        // any other non-null type throws ClassCastException before a field is set, while null
        // passes the cast.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.backIcon = backIcon;
        this.addIcon = addIcon;
        this.deleteIcon = deleteIcon;
        this.moreIcon = moreIcon;
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
        this.checkBox3 = checkBox3;
        this.checkBox4 = checkBox4;
        this.checkBox5 = checkBox5;
        this.checkBox6 = checkBox6;
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.editText4 = editText4;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.titleBar = titleBar;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    public abstract void setAlertSetVM(@Nullable AlertSetVM alertSetVM);
}
