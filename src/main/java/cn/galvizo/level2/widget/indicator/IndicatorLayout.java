/*
 * Shows one data-bound view for the selected page of the nearest ViewPager, rather than a row of
 * dots. On its first attach it inflates itemLayout with data binding, binds data item 0 and
 * position 0, then finds the pager and rebinds the same view on every page selection. setData and
 * setLayout must be called before attach, because attach reads both and neither setter rebinds on
 * its own.
 */
package cn.galvizo.level2.widget.indicator;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

public class IndicatorLayout extends FrameLayout {
    private ViewPager viewPager;
    private List data;
    private int itemLayout;
    private ViewDataBinding binding;

    public IndicatorLayout(Context context) {
        super(context);
        init();
    }

    // searches each ancestor's subtree, walking up until a ViewPager is found
    private ViewPager findViewPager(ViewGroup parent) {
        View target = null;
        while (parent != null) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                target = parent.getChildAt(i);
                if (target instanceof ViewPager) {
                    return (ViewPager) target;
                } else if (target instanceof ViewGroup) {
                    target = findChildViewPager((ViewGroup) target);
                    if (target != null) return (ViewPager) target;
                }
            }
            parent= (ViewGroup) parent.getParent();
        }

        return null;
    }

    /**
     * Plain depth-first search of the subtree in child order, with no walk through ancestors.
     */
    private ViewPager findChildViewPager(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View target = parent.getChildAt(i);
            if (target instanceof ViewPager) {
                return (ViewPager) target;
            } else if (target instanceof ViewGroup) {
                ViewPager pager = findChildViewPager((ViewGroup) target);
                if (pager != null) return pager;
            }
        }
        return null;
    }

    private void init(){

    }

    private void bindPager(){
        viewPager = findViewPager((ViewGroup) getParent());
        viewPager.addOnAdapterChangeListener((viewPager, pagerAdapter, pagerAdapter2) -> {

        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page position indexes data directly, so data needs at least as many entries
                // as the pager has pages; variable id 22 gets the item and 33 the position.
                binding.setVariable(22, data.get(position));
                binding.setVariable(33,position);
                // Applies the new values at once rather than waiting for the next frame.
                binding.executePendingBindings();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs once; reattaching after the pager was found keeps the existing binding.
        if (viewPager!=null) return;
        // Inflated without a parent and then added by hand below.
        binding= DataBindingUtil.inflate(LayoutInflater.from(getContext()),itemLayout,null,false);
        // Any children declared in XML are dropped so that the bound view is the only child.
        removeAllViews();
        addView(binding.getRoot());
        binding.setVariable(22,data.get(0));
        binding.setVariable(33,0);
        binding.executePendingBindings();
        bindPager();


    }

    public IndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndicatorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setData(List data){
        this.data=data;
    }

    public void setLayout(int resourceId){
        itemLayout=resourceId;
    }
}
