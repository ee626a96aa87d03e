/*
 * Binding for a board view with a header RelativeLayout, two icons, a title, a divider and an
 * NsGridView, together with a BoardRmViewModel variable. The constructor hands the binding
 * component, root and local field count to ViewDataBinding before it assigns the six final view
 * fields.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.level2.main.marketnew.vm.BoardRmViewModel;
import cn.galvizo.level2.widget.NsGridView;

public abstract class BoardRmBinding extends ViewDataBinding {
    @NonNull
    public final NsGridView gridView;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View divider;
    /**
     * The constructor does not set this field, so it is null until a view model is bound.
     */
    @Bindable
    protected BoardRmViewModel viewModel;

    protected BoardRmBinding(Object _bindingComponent, View _root, int _localFieldCount, NsGridView gridView, ImageView leftIcon, ImageView rightIcon, RelativeLayout headerLayout, TextView titleText, View divider) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.gridView = gridView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.divider = divider;
    }
}
