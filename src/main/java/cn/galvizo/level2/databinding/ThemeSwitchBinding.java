/*
 * Binds an option row, with an icon, two radio buttons, their RadioGroup and two text views, to a
 * bindable ColorState and Theme. The constructor forwards the component, root view and int to
 * ViewDataBinding and stores the six views. The item model is exposed through the abstract
 * setItemModel, which a concrete subclass implements.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.urlswitch.ColorState;

public abstract class ThemeSwitchBinding extends ViewDataBinding {
    @Bindable
    protected ColorState itemModel;
    /**
     * Null until assigned, since neither the constructor nor setItemModel takes a Theme.
     */
    @Bindable
    protected Theme theme;

        @NonNull
    public final ImageView iconView;
        /**
         * firstRadio and secondRadio share a type and sit together, so their order at the call
         * site decides which button each name holds.
         */
        @NonNull
    public final RadioButton firstRadio;
        @NonNull
    public final RadioButton secondRadio;
        @NonNull
    public final RadioGroup radioGroup;
        @NonNull
    public final TextView titleText;
        @NonNull
    public final TextView descText;

    protected ThemeSwitchBinding(
                  Object localFieldCount, View localRoot,             int l_localRoot,
                  ImageView iconView,
                  RadioButton firstRadio,
                  RadioButton secondRadio,
                  RadioGroup radioGroup,
                  TextView titleText,
                  TextView descText) {
        // localFieldCount must be null or a DataBindingComponent, or this cast throws.
        super((android.databinding.DataBindingComponent) localFieldCount, localRoot, l_localRoot);
        
        this.iconView = iconView;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.radioGroup = radioGroup;
        this.titleText = titleText;
        this.descText = descText;
    }

    /**
     * Abstract, with a nullable argument; how the model reaches itemModel is left to the concrete
     * subclass.
     */
    public abstract void setItemModel(@Nullable ColorState itemModel);
}
