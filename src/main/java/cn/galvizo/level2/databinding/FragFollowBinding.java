/*
 * Abstract data-binding holder for a layout with a title text, a subtitle text, left and right
 * RelativeLayouts and a YMRefreshListView. It declares no bindable variables, so it only gives
 * typed access to the views passed in at construction.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.level2.widget.YMRefreshListView;

public abstract class FragFollowBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final RelativeLayout leftLayout;
    @NonNull
    public final YMRefreshListView listView;
    @NonNull
    public final RelativeLayout rightLayout;

    /**
     * The component is cast to DataBindingComponent, so a non-null object of any other type throws
     * ClassCastException; each view is stored exactly as passed.
     */
    protected FragFollowBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView subtitleText, RelativeLayout leftLayout, YMRefreshListView listView, RelativeLayout rightLayout) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.leftLayout = leftLayout;
        this.listView = listView;
        this.rightLayout = rightLayout;
    }
}
