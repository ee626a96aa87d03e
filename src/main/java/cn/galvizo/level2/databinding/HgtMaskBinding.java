/*
 * Holds one row's icon and four TextViews (title, value, rate, count), plus three bindable inputs:
 * a ZtfxViewModel.MemberBuyMask item, an int position and a DataProvider listener.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.ztfx.vm.ZtfxViewModel;

public abstract class HgtMaskBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView rateText;
    @NonNull
    public final TextView countText;
    /**
     * The item type is nested inside ZtfxViewModel, so renaming or moving that class changes this
     * field's type.
     */
    @Bindable
    protected ZtfxViewModel.MemberBuyMask item;
    @Bindable
    protected int position;
    @Bindable
    protected DataProvider listener;

    /**
     * The four TextViews share one type; their argument order alone decides which field each view
     * ends up in.
     */
    protected HgtMaskBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView titleText, TextView valueText, TextView rateText, TextView countText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.valueText = valueText;
        this.rateText = rateText;
        this.countText = countText;
    }

}
