/*
 * A paged-area binding that keeps a ShtoHkIndictor, an NsGridView and a ViewPager in final fields,
 * with a SouthlyTopViewModel as the bindable variable.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.galvizo.level2.main.shtohkcurrency.views.ShtoHkIndictor;
import cn.galvizo.level2.main.shtohkcurrency.vm.SouthlyTopViewModel;
import cn.galvizo.level2.widget.NsGridView;

public abstract class SouthlytopBindingBase extends ViewDataBinding {

    @NonNull
    public final ShtoHkIndictor indicator;

    @NonNull
    public final NsGridView gridView;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Starts null and is protected.
     */
    @Bindable
    protected SouthlyTopViewModel mSouthlyTopViewModel;

    /**
     * Arguments follow field order: indicator, gridView, then viewPager.
     */
    protected SouthlytopBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ShtoHkIndictor indicator
        , NsGridView gridView
        , ViewPager viewPager
        ) {
        // The component is cast from Object; a non-null value of another type throws
        // ClassCastException.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.gridView = gridView;
        this.viewPager = viewPager;
    }
}
