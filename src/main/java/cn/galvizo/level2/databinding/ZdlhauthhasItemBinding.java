/*
 * Binding for one item row with a status icon, a title and four lines of text. It carries an
 * authState variable whose type, ZdlhAuthHasStockItem, is nested in ZdlhAuthHasViewModel.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.level2.zdlh.vm.ZdlhAuthHasViewModel;

public abstract class ZdlhauthhasItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView line1Text;
    @NonNull
    public final TextView line2Text;
    @NonNull
    public final TextView line3Text;
    @NonNull
    public final TextView line4Text;
    /**
     * The constructor does not set this field, so it is null until an item is assigned.
     */
    @Bindable
    protected ZdlhAuthHasViewModel.ZdlhAuthHasStockItem authState;

    protected ZdlhauthhasItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView statusIcon, TextView titleText, TextView line1Text, TextView line2Text, TextView line3Text, TextView line4Text) {
        // The four line TextViews share a type and are matched by position only, so swapping
        // arguments would silently swap line1Text through line4Text.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.statusIcon = statusIcon;
        this.titleText = titleText;
        this.line1Text = line1Text;
        this.line2Text = line2Text;
        this.line3Text = line3Text;
        this.line4Text = line4Text;
    }
}
