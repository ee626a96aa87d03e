/*
 * Keeps the views of a holder panel: left and right LinearLayouts, four numbered TextViews, a
 * RelativeLayout bottom area with footer text, and a RecyclerView, next to a bindable
 * HolderViewModel. The ViewDataBinding base receives the component, root and field count first,
 * and then each view is fixed in a final field for direct access.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.level2.zxg.vm.HolderViewModel;

public abstract class HolderBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout rightLayout;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final RecyclerView recyclerView;
    @Bindable
    protected HolderViewModel viewModel;

    /**
     * firstText through fourthText and footerText are all TextViews, and leftLayout and
     * rightLayout are both LinearLayouts; the argument order alone decides which view each field
     * gets.
     */
    protected HolderBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout leftLayout, LinearLayout rightLayout, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, RelativeLayout bottomLayout, TextView footerText, RecyclerView recyclerView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.bottomLayout = bottomLayout;
        this.footerText = footerText;
        this.recyclerView = recyclerView;
    }
}
