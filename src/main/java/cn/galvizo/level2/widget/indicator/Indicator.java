/*
 * Shows a horizontal row of page dots for a ViewPager found in the parent's subtree, one NavItem
 * in provider.datas per page. On its first attach it finds the pager, sizes the row from the
 * pager's adapter and keeps it in sync through adapter-change, data-set and page-change listeners.
 * Every page selection is reduced modulo the dot count and passed to setCurrentItem, which
 * refreshes the provider so the bound rows redraw.
 */
package cn.galvizo.level2.widget.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.binding.BindingRecyclerAdapter;
import app.binding.DataProvider;

import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.widget.vp.LoopPagerAdapter;
import cn.galvizo.pf.R;

public class Indicator extends RecyclerView {

    /**
     * Drawable pair given to each NavItem that setCount creates; replacing it affects only items
     * created afterwards.
     */
    private int[] indicatorDrawables = {R.drawable.sp_indicator_normal, R.drawable.sp_indicator_highlight};


    private BindingRecyclerAdapter adapter;
    private ViewPager viewPager;
    private int itemLayout=R.layout.indicator_item;
    /**
     * getLayout reads itemLayout on every call, so setLayout changes the layout of every row at
     * the next rebind.
     */
    public DataProvider provider = new DataProvider() {

        @Override
        public int getLayout(int viewType, Object obj) {

            return itemLayout;
        }
    };


    public Indicator(Context context) {
        super(context);
        init();
    }

    /**
     * Depth-first search limited to the given subtree that returns the first ViewPager in child
     * order, or null; unlike IndicatorLayout it never walks further up.
     */
    private ViewPager findViewPager(ViewGroup parent) {
        View target = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            target = parent.getChildAt(i);
            if (target instanceof ViewPager) {
                return (ViewPager) target;
            } else if (target instanceof ViewGroup) {
                target = findViewPager((ViewGroup) target);
                if (target != null) return (ViewPager) target;
            }
        }
        return null;
    }

    private void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(linearLayoutManager);
        adapter=new BindingRecyclerAdapter(getContext());
        adapter.setProvider(provider);
        setAdapter(adapter);



    }

    private void bindViewPager(){
        // Only the parent's subtree is searched, so the pager must be this indicator's sibling or
        // nested under a sibling.
        viewPager = findViewPager((ViewGroup) getParent());
        viewPager.addOnAdapterChangeListener((viewPager, pagerAdapter, pagerAdapter2) -> {
            onAdapterChanged(viewPager, pagerAdapter, pagerAdapter2);

        });
        PagerAdapter pagerAdapter=viewPager.getAdapter();
        if (pagerAdapter!=null){//如果viewpager在此之前已经重置过数据源则会将数据源设置给adapter
            setCount(pagerAdapter);
            // The observer is registered only on the adapter present at bind time; adapters set
            // later reach setCount through onAdapterChanged and get no observer.
            pagerAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    setCount(pagerAdapter);
                }
            });
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With no dots the modulo below would divide by zero.
                if(provider.datas.size()==0) return;
                // Folds looping positions onto the dot range, e.g. with 4 dots page 9 becomes 9 %
                // 4 = 1, the second dot.
                position=position%provider.datas.size();
                setCurrentItem(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void onAdapterChanged(ViewPager viewPager, PagerAdapter pagerAdapter, PagerAdapter pagerAdapter1) {
        // A null new adapter is ignored by setCount(PagerAdapter), so the dots keep their old
        // count.
        setCount(pagerAdapter1);
    }

    private void setCount(PagerAdapter pagerAdapter){
        if (pagerAdapter!=null){
            // For a LoopPagerAdapter the dot count comes from the size of its items list rather
            // than from getCount.
            if (pagerAdapter instanceof LoopPagerAdapter){
                setCount(((LoopPagerAdapter)pagerAdapter).items.size());
            }else {
                setCount(pagerAdapter.getCount());
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binding happens once; a pager set earlier through setViewPager also skips discovery and
        // listener registration.
        if (viewPager!=null) return;
        bindViewPager();
    }


    public Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Indicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    public void setCurrentItem(int position) {
        NavItem.select(provider, position);

        provider.notifyDataChanged();

    }

    public void setIndicatorDrawable(int[] indicatorDrawables){
        this.indicatorDrawables=indicatorDrawables;

    }


    public void setLayout(int resourceId){
        itemLayout=resourceId;
        provider.notifyDataChanged();
    }

    public void setViewPager(ViewPager viewPager){
        this.viewPager=viewPager;
    }

    /**
     * A count of 0 is ignored and keeps the old dots, while a count of 1 hides the row; any other
     * count rebuilds the list from scratch.
     */
    public void setCount(int count) {
        if (count==0) return;
        setVisibility(count<=1?GONE:VISIBLE);
        provider.datas.clear();
        for (int i = 0; i < count; i++) {
            provider.datas.add(new NavItem(null, indicatorDrawables, null, 0, false));
        }

        provider.notifyDataChanged();
        // Restores the highlight from the pager's current page, so viewPager must already be set
        // when this is called.
        setCurrentItem(viewPager.getCurrentItem()%provider.datas.size());

    }

}
