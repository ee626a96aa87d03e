/*
 * Draws the same horizontal dot row as Indicator, but with no ViewPager, so the caller drives it
 * through setCount and setCurrentItem. The drawables come from Theme and the row layout is fixed
 * to indicator_item. Each NavItem gets the current drawable array plus an IconGetter lambda that
 * reads the indicatorDrawables field only when it is called.
 */
package cn.galvizo.level2.widget.indicator;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import app.binding.BindingRecyclerAdapter;
import app.binding.DataProvider;

import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

public class PureIndicator extends RecyclerView {

    private int[] indicatorDrawables = {Theme.sp_indicator_normal, Theme.sp_indicator_highlight};


    private BindingRecyclerAdapter adapter;

    public DataProvider provider = new DataProvider() {

        @Override
        public int getLayout(int viewType, Object obj) {

            return R.layout.indicator_item;
        }
    };


    public PureIndicator(Context context) {
        super(context);
        init();
    }



    private void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(linearLayoutManager);
        adapter=new BindingRecyclerAdapter(getContext());
        adapter.setProvider(provider);
        setAdapter(adapter);
    }



    public PureIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PureIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    private int[] getIndicatorDrawables(){
        return indicatorDrawables;
    }

    /**
     * Unlike Indicator, it has no zero-count guard and never changes visibility.
     */
    public void setCount(int count) {

        provider.datas.clear();
        // The lambda returns whatever array was set last, whereas the array passed to the
        // constructor is the one held at creation time.
        NavItem.IconGetter iconGetter=()->getIndicatorDrawables();
        for (int i = 0; i < count; i++) {
            provider.datas.add(new NavItem(null, indicatorDrawables, null, 0, false).icon(iconGetter));
        }

        // Every rebuild moves the selection back to the first dot.
        setCurrentItem(0);


    }

    public void setCurrentItem(int position) {
        // Selection is delegated to NavItem.select, and the refresh after it redraws the bound
        // rows.
        NavItem.select(provider, position);
        provider.notifyDataChanged();
    }




    public void setIndicatorDrawable(int[] indicatorDrawables){
        this.indicatorDrawables=indicatorDrawables;
    }

}
