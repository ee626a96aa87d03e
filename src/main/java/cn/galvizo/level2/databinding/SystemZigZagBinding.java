/*
 * Keeps final references to a LinearLayout container, a SystemZigZagBarView, two TextViews and a
 * divider. It also has three bindable slots: a StudySystemGroup, an int index and a DataProvider
 * item. No setters are declared at this level, so only subclasses write the slots.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.master.studysystem.StudySystemGroup;
import cn.galvizo.level2.main.master.views.SystemZigZagBarView;

public abstract class SystemZigZagBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final SystemZigZagBarView zigZagBar;
    @NonNull
    public final TextView textFirst;
    @NonNull
    public final TextView textSecond;
    @NonNull
    public final View divider;
    @Bindable
    protected StudySystemGroup mZigZagModel;
    /**
     * As a primitive int it starts at 0 before any assignment, so an unset index and an explicit 0
     * look the same.
     */
    @Bindable
    protected int mZigZagIndex;
    /**
     * Starts null, like the group slot, until a subclass assigns it.
     */
    @Bindable
    protected DataProvider mZigZagItem;
    protected SystemZigZagBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout container
            , SystemZigZagBarView zigZagBar
            , TextView textFirst
            , TextView textSecond
            , View divider
    ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.zigZagBar = zigZagBar;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.divider = divider;
    }

}
