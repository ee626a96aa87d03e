/*
 * Binding for one tab item: a title text view and an indicator view, with a XingTaiPlaceholder
 * detail variable and the selected tab index.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.intelligent.item.XingTaiPlaceholder;

public abstract class TabItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View indicatorView;
    @Bindable
    protected XingTaiPlaceholder detailData;
    /**
     * An int that starts at 0 before it is assigned, the same value as the first tab index.
     */
    @Bindable
    protected int selectedTab;

    protected TabItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, View indicatorView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.indicatorView = indicatorView;
    }
}
