/*
 * Binds one row made of an icon and four TextViews to a ZtfxViewModel.MemberBuyMask item,
 * alongside bindable DataProvider state and int position slots.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.level2.ztfx.vm.ZtfxViewModel;
import app.binding.DataProvider;

public abstract class ZtfxMaskBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView changeText;
    @NonNull
    public final TextView rateText;
    /**
     * Typed as the nested class MemberBuyMask, so only that type or a subclass of it can be stored
     * here.
     */
    @Bindable
    protected ZtfxViewModel.MemberBuyMask item;
    @Bindable
    protected DataProvider state;
    @Bindable
    protected int position;

    /**
     * nameText, valueText, changeText and rateText are all TextViews, so the compiler cannot flag
     * a reordering; the fields follow the argument order exactly.
     */
    protected ZtfxMaskBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, ImageView icon, TextView nameText, TextView valueText, TextView changeText, TextView rateText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.nameText = nameText;
        this.valueText = valueText;
        this.changeText = changeText;
        this.rateText = rateText;
    }
}
