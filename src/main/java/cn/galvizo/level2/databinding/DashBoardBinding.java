/*
 * Keeps references to the views of one dashboard row, a DashView plus icons, texts, a row layout
 * and a divider, and bindable slots for the StudyItem shown, a DataProvider state and the row
 * position. The constructor forwards the component, root and field count to ViewDataBinding before
 * storing the nine views in final fields, so they stay fixed for the life of the binding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.main.master.study.StudyItem;
import cn.galvizo.level2.widget.DashView;
import app.binding.DataProvider;

public abstract class DashBoardBinding extends ViewDataBinding {
    @NonNull
    public final DashView dashView;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LinearLayout rowLayout;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView changeText;
    @NonNull
    public final TextView subText;
    @NonNull
    public final android.view.View divider;
    @Bindable
    protected StudyItem item;
    @Bindable
    protected DataProvider state;
    @Bindable
    protected int position;

    /**
     * The four TextView parameters come in a row; their order must match labelText, valueText,
     * changeText and subText, since the types alone cannot catch a swap.
     */
    protected DashBoardBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, DashView dashView, ImageView arrowIcon, ImageView iconView, LinearLayout rowLayout, TextView labelText, TextView valueText, TextView changeText, TextView subText, android.view.View divider) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.dashView = dashView;
        this.arrowIcon = arrowIcon;
        this.iconView = iconView;
        this.rowLayout = rowLayout;
        this.labelText = labelText;
        this.valueText = valueText;
        this.changeText = changeText;
        this.subText = subText;
        this.divider = divider;
    }
}
