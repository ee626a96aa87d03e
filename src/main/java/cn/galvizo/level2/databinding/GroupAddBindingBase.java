/*
 * Holds two views and three bindable variables of a group-add item layout for a subclass to set
 * and bind. The constructor hands the component and local field count to ViewDataBinding, then
 * stores the views it is given.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.zxg.pojo.GroupAdd;
import cn.galvizo.pf.R;
import cn.galvizo.widget.nodrawables.Drawables;
import java.util.HashMap;

/**
 * Views and variables of the layout that ZxgGroupAddItemBindingImpl binds.
 */
public abstract class GroupAddBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
    @Bindable
    protected GroupAdd groupAdd;
    /**
     * An int, so it reads 0 until a subclass sets it.
     */
    @Bindable
    protected int position;
    @Bindable
    protected DataProvider state;

    protected GroupAddBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView icon, TextView label) {
        // The component is cast to DataBindingComponent, so a non-null argument of another type
        // throws ClassCastException.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.label = label;
    }
}
