/*
 * Abstract binding base holding an EMTabLayout, a divider View, a TitleBar and a ViewPager from a
 * subclass, plus a bindable MasterViewModel.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.galvizo.level2.main.master.vm.MasterViewModel;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.widget.EMTabLayout;

public abstract class MasterBinding extends ViewDataBinding {

    @NonNull
    public final EMTabLayout tabLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final ViewPager viewPager;

    @Bindable
    protected MasterViewModel viewModel;

    /**
     * Arguments map in order to tabLayout, divider, titleBar and viewPager; o is cast to
     * DataBindingComponent, so only null or that type is accepted.
     */
    protected MasterBinding(Object o, View v, int i, EMTabLayout eMTabLayout, View view2, TitleBar titleBar2, ViewPager viewPager2) {
        super((android.databinding.DataBindingComponent) o, v, i);
        this.tabLayout = eMTabLayout;
        this.divider = view2;
        this.titleBar = titleBar2;
        this.viewPager = viewPager2;
    }
}
