package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.search.SearchViewMode;

import data.Goods;

/**
 * One search result row: binds a Goods, its row position and a SearchViewMode.SearchResultAdapter
 * as mode.
 */
public abstract class ItemSearchRecyclerviewBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView codeText;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout rightLayout;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView changeText;

    @Bindable
    protected Goods goods;
    @Bindable
    protected int position;
    @Bindable
    protected SearchViewMode.SearchResultAdapter mode;

    /**
     * Four TextViews and two LinearLayouts are passed by position; nameText, codeText, priceText
     * and changeText can be swapped without a compile error, as can the two layouts.
     */
    protected ItemSearchRecyclerviewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameText, ImageView icon, TextView codeText, LinearLayout leftLayout, LinearLayout rightLayout, TextView priceText, TextView changeText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.icon = icon;
        this.codeText = codeText;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.priceText = priceText;
        this.changeText = changeText;
    }
}
