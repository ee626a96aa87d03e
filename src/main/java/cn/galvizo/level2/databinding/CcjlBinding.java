/*
 * Holds a layout's status-bar padding view, TitleBar, title label and ViewPager. It also keeps one
 * bindable CCJLVM variable, which subclasses store through setCcjlVm and callers read back through
 * getCcjlVm.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.main.master.vm.CCJLVM;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.widget.StatPaddingView;

public abstract class CcjlBinding extends ViewDataBinding {
    @NonNull
    public final StatPaddingView statView;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ViewPager viewPager;
    @Bindable
    protected CCJLVM ccjlVm;

    /**
     * Views come already found from the subclass. The Object binding component is cast to
     * DataBindingComponent for the base constructor.
     */
    protected CcjlBinding(Object _bindingComponent, View _root, int _localFieldCount, StatPaddingView statView, TitleBar titleBar,
                          TextView titleText, ViewPager viewPager) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.statView = statView;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    /**
     * Abstract, so where and how the value is stored and rebound is left to the concrete subclass.
     * Null is an allowed argument.
     */
    public abstract void setCcjlVm(@Nullable CCJLVM ccjlVm);

    /**
     * Returns whatever a subclass last stored in ccjlVm. Nothing in this class assigns the field,
     * so it stays null until a subclass does.
     */
    @Nullable
    public CCJLVM getCcjlVm() {
        return ccjlVm;
    }
}
