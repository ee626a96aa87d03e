/*
 * Holds final references to a LinearLayout root, a KingCoin2RadioView, a FrameLayout and a
 * TitleBar, along with a bindable MncgHjbViewModel slot. No setter for that slot is declared here,
 * so it starts null and only subclasses write it.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.galvizo.level2.mncg.view.KingCoin2RadioView;
import cn.galvizo.level2.mncg.vm.MncgHjbViewModel;
import cn.galvizo.level2.widget.TitleBar;

public abstract class MncgHjbBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final KingCoin2RadioView radioView;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final TitleBar titleBar;
    @Bindable
    protected MncgHjbViewModel mMncgHjb;
    protected MncgHjbBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout root
            , KingCoin2RadioView radioView
            , FrameLayout frame
            , TitleBar titleBar
    ) {
        // Each view is assigned once, after the super call, and the fields are final, so a binding
        // instance never swaps a view for another.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.radioView = radioView;
        this.frame = frame;
        this.titleBar = titleBar;
    }

}
