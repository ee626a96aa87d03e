package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import cn.galvizo.level2.intelligentxuangu.vm.ImportZxgViewModel;
import cn.galvizo.level2.widget.TitleBar;

/**
 * Base for the import screen layout. It holds the confirm button, list and title bar alongside the
 * bindable ImportZxgViewModel.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityImportzxgBinding extends ViewDataBinding {

    @NonNull
    public final Button confirmButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TitleBar titleBar;
    @Bindable
    protected ImportZxgViewModel importZxgVm;

    /**
     * Views are stored in the order given, and each must be non-null.
     */
    protected ActivityImportzxgBinding(Object bindingComponent, View root, int localFieldCount, Button confirmButton, ConstraintLayout rootLayout, RecyclerView listView, TitleBar titleBar) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.rootLayout = rootLayout;
        this.listView = listView;
        this.titleBar = titleBar;
    }

}
