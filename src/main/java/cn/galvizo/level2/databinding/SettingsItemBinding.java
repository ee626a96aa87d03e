/*
 * Holds final references to a row's root RelativeLayout, icon and title text, plus one bindable
 * PrivacyItem for a subclass to display. The constructor passes the component, root and
 * observed-field count to ViewDataBinding and then stores the three views.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.level2.settings.permission.PrivacyItem;

public abstract class SettingsItemBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    /**
     * The constructor does not set this field, so it stays null until a subclass assigns a
     * PrivacyItem.
     */
    @Bindable
    protected PrivacyItem itemViewModel;

    protected SettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  RelativeLayout rootLayout, ImageView iconImage, TextView titleText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

}
