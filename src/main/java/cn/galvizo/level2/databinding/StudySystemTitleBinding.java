/*
 * Abstract base for the study-system header binding: the three child views are fixed when it is
 * constructed, while the three bindable variables are written later by the implementation's
 * setters. The constructor passes the root view and the observable slot count up to
 * ViewDataBinding.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.master.study.StudySystemHeader;

public abstract class StudySystemTitleBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final View divider;
    @Bindable
    protected StudySystemHeader mMasterItem;
    /**
     * Written by setCallback in the implementation. No binding pass reads it.
     */
    @Bindable
    protected DataProvider mTheme;
    @Bindable
    protected int mPosition;

    /**
     * _bindingComponent is typed Object and cast to DataBindingComponent, so a non-null argument
     * of any other type throws ClassCastException.
     */
    protected StudySystemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , TextView subtitleText
        , View divider
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }
}
