/*
 * Groups the eleven views of an account screen layout under one object: a MncgAccountInfoHead
 * header, a title and divider, a NestedScrollView with a ConstraintLayout container, and a
 * TableHorizontalScrollView with left and right boxes. The rest are a VerticalLinearListView, a
 * title bar and an emptyText view. A MncgMyAccountViewModel is the layout's only variable. The
 * constructor stores the views once, and the view model field feeds the layout expressions.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.mncg.view.MncgAccountInfoHead;
import cn.galvizo.level2.mncg.view.TableHorizontalScrollView;
import cn.galvizo.level2.mncg.view.VerticalLinearListView;
import cn.galvizo.level2.mncg.vm.MncgMyAccountViewModel;
import cn.galvizo.level2.widget.TitleBar;

public abstract class MncgAccountBinding extends ViewDataBinding {
    @android.support.annotation.NonNull
    public final MncgAccountInfoHead headView;
    @android.support.annotation.NonNull
    public final View divider;
    @android.support.annotation.NonNull
    public final TextView titleText;
    @android.support.annotation.NonNull
    public final NestedScrollView scrollView;
    @android.support.annotation.NonNull
    public final ConstraintLayout container;
    @android.support.annotation.NonNull
    public final TableHorizontalScrollView tableView;
    @android.support.annotation.NonNull
    public final LinearLayout leftBox;
    @android.support.annotation.NonNull
    public final LinearLayout rightBox;
    @android.support.annotation.NonNull
    public final VerticalLinearListView listView;
    @android.support.annotation.NonNull
    public final TitleBar titleBar;
    @android.support.annotation.NonNull
    public final TextView emptyText;
    /**
     * vm is the only layout variable of this binding and holds null until assigned.
     */
    @Bindable
    protected MncgMyAccountViewModel vm;

    /**
     * The arguments are assigned to fields in the order they are listed. leftBox and rightBox are
     * both LinearLayout, and titleText and emptyText are both TextView. Swapping either pair
     * compiles without complaint but exchanges the two views.
     */
    protected MncgAccountBinding(Object bindingComponent, View root, int localFieldCount
            , MncgAccountInfoHead headView
            , View divider
            , TextView titleText
            , NestedScrollView scrollView
            , ConstraintLayout container
            , TableHorizontalScrollView tableView
            , LinearLayout leftBox
            , LinearLayout rightBox
            , VerticalLinearListView listView
            , TitleBar titleBar
            , TextView emptyText
    ) {
        // The component argument must be a DataBindingComponent or null, because the cast throws
        // for any other type.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.headView = headView;
        this.divider = divider;
        this.titleText = titleText;
        this.scrollView = scrollView;
        this.container = container;
        this.tableView = tableView;
        this.leftBox = leftBox;
        this.rightBox = rightBox;
        this.listView = listView;
        this.titleBar = titleBar;
        this.emptyText = emptyText;
    }

}
