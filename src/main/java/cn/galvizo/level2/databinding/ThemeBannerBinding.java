/*
 * Keeps references to a banner LinearLayout, an AutoScrollVP pager and three texts. Alongside them
 * are four bindable inputs: an ArticleItem, a page index, a DataProvider and a Theme. A subclass
 * supplies the views to the protected constructor after the component, root and observed-field
 * count that ViewDataBinding takes.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.vp.AutoScrollVP;
import cn.galvizo.msg.item.MessageModel;

public abstract class ThemeBannerBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout bannerLayout;
    @NonNull
    public final AutoScrollVP bannerPager;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView footerText;
    @Bindable
    protected MessageModel.ArticleItem viewModel;
    /**
     * pageIndex is a primitive int and reads 0 until set.
     */
    @Bindable
    protected int pageIndex;
    @Bindable
    protected DataProvider styleHolder;
    /**
     * This Theme is an instance field, separate from the static Theme.colors that other bindings
     * in this package read directly. It starts null.
     */
    @Bindable
    protected Theme theme;

    protected ThemeBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 LinearLayout bannerLayout, AutoScrollVP bannerPager, TextView titleText, TextView subtitleText, TextView footerText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.bannerLayout = bannerLayout;
        this.bannerPager = bannerPager;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

}
