/*
 * Binding for a detail page that combines a title bar, an avatar image, name, price and change
 * text, a tab layout, a MarketViewPager and two divider views, with a CLDetailViewModel variable.
 * The nine view references are final and are set once, after the superclass constructor has
 * received the binding component, root and local field count.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.main.marketnew.views.MarketViewPager;
import cn.galvizo.level2.main.master.vm.CLDetailViewModel;
import cn.galvizo.level2.widget.RoundRectImageView;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.widget.EMTabLayout;

public abstract class CLDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final EMTabLayout tabLayout;
    @NonNull
    public final RoundRectImageView avatarView;
    @NonNull
    public final View bottomLine;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView changeText;
    @NonNull
    public final View separator;
    @NonNull
    public final MarketViewPager pager;
    /**
     * This field stays null until a view model is assigned, because the constructor leaves it
     * unset.
     */
    @Bindable
    protected CLDetailViewModel viewModel;

    protected CLDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameText, EMTabLayout tabLayout, RoundRectImageView avatarView, View bottomLine, TitleBar titleBar, TextView priceText, TextView changeText, View separator, MarketViewPager pager) {
        // Java requires this superclass call first, so the nine final view fields can only be
        // assigned after it, inside this constructor.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.tabLayout = tabLayout;
        this.avatarView = avatarView;
        this.bottomLine = bottomLine;
        this.titleBar = titleBar;
        this.priceText = priceText;
        this.changeText = changeText;
        this.separator = separator;
        this.pager = pager;
    }
}
