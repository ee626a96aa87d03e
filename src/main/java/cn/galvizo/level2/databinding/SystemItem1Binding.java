/*
 * Declares the views and bindable variables of the study-system card, which the binding
 * implementation fills from its mapped view array and updates through its setters.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.master.studysystem.StudySystemCard;
import cn.galvizo.level2.widget.DashView;

public abstract class SystemItem1Binding extends ViewDataBinding {

    /**
     * Setting this variable is what requests a rebind, and executeBindings reads its fields when
     * bit 0x4 or 0x20 is set.
     */
    @Bindable
    protected StudySystemCard itemData;
    @Bindable
    protected int textColor;
    @Bindable
    protected DataProvider clickHandler;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final DashView dashView;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final TextView titleLabel;
    @NonNull
    public final TextView subtitleLabel;
    @NonNull
    public final View dividerView;
    /**
     * titleLabel and subtitleLabel share a type, so passing them in the wrong order compiles but
     * binds them to the wrong fields.
     */
    protected SystemItem1Binding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, DashView dashView, ImageView iconImage, RecyclerView itemList
        , TextView titleLabel, TextView subtitleLabel, View dividerView) {
        // A non-null component of another type fails this cast with ClassCastException.
        // _localFieldCount is the number of observable slots for updateRegistration, and the
        // implementation passes 2.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.dashView = dashView;
        this.iconImage = iconImage;
        this.itemList = itemList;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.dividerView = dividerView;
    }

}
