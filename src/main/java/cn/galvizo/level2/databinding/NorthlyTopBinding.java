/*
 * Abstract data-binding holder for the top part of a northbound-flow screen. It keeps a @Bindable
 * NorthlyTopViewModel and exposes a grid, an image, a linear layout, a custom grid, a page
 * indicator and a ViewPager, which a generated subclass passes to the constructor.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.galvizo.level2.main.shtohkcurrency.views.ShtoHkIndictor;
import cn.galvizo.level2.main.shtohkcurrency.vm.NorthlyTopViewModel;
import cn.galvizo.level2.widget.NsGridView;

public abstract class NorthlyTopBinding extends ViewDataBinding {
    @Bindable
    protected NorthlyTopViewModel viewModel;
    @NonNull
    public final GridView gridView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final NsGridView nsGridView;
    @NonNull
    public final ShtoHkIndictor indicator;
    @NonNull
    public final ViewPager viewPager;
    protected NorthlyTopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GridView gridView, ImageView imageView, LinearLayout layout, NsGridView nsGridView
        , ShtoHkIndictor indicator, ViewPager viewPager) {
        // The component is cast from Object, so a non-null argument that is not a
        // DataBindingComponent fails with ClassCastException here.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.gridView = gridView;
        this.imageView = imageView;
        this.layout = layout;
        this.nsGridView = nsGridView;
        this.indicator = indicator;
        this.viewPager = viewPager;
    }
}
