/*
 * Holds a footer's LinearLayout container, tip TextView and ZdlhAuthHasFootView, and binds them to
 * a ZdlhAuthHasViewModel.ZdlhAuthHasFootItem named state.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.zdlh.views.ZdlhAuthHasFootView;
import cn.galvizo.level2.zdlh.vm.ZdlhAuthHasViewModel;

public abstract class ZdlhauthhasFootItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final ZdlhAuthHasFootView footView;
    /**
     * The nested item type ties this binding to ZdlhAuthHasViewModel. It stays null until set.
     */
    @Bindable
    protected ZdlhAuthHasViewModel.ZdlhAuthHasFootItem state;

    /**
     * Three views of distinct declared types, stored in the order given.
     */
    protected ZdlhauthhasFootItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, TextView tipText, ZdlhAuthHasFootView footView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.tipText = tipText;
        this.footView = footView;
    }

}
