package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.DataProvider;
import cn.galvizo.level2.main.news.pojo.GridMenu;

/**
 * Views and variables of one home menu cell (home_nav_item): its icon, the badge image found by id
 * and its text; the menu entry, the tab index and the click handler.
 */
public abstract class GridMenuItemBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView imgItem;
    @NonNull
    public final ImageView imgBadge;
    @NonNull
    public final TextView txtMenu;
    @Bindable
    protected GridMenu mMenu;
    @Bindable
    protected int mTabIndex;
    @Bindable
    protected DataProvider mEventHandler;

    protected GridMenuItemBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView imgItem, ImageView imgBadge, TextView txtMenu) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.imgItem = imgItem;
        this.imgBadge = imgBadge;
        this.txtMenu = txtMenu;
    }
}
