/*
 * Shows the items of a DataProvider as data-bound pages that appear to loop. With more than one
 * item it reports 1000 pages and maps each to an item by position modulo the item count. A change
 * signal registered with the data source triggers notifyDataSetChanged. getItemPosition returns
 * POSITION_NONE so every page is rebuilt after a change.
 */
package cn.galvizo.level2.widget.vp;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.DataProvider;

import java.util.ArrayList;
import java.util.List;

public class LoopPagerAdapter extends PagerAdapter {

    public List<Object> items = new ArrayList<>();
    private DataProvider dataSource;
    private ObservableInt dataChanged = new ObservableInt();
    SparseArray<View> viewCache = new SparseArray<>();
    private LayoutInflater inflater;

    public LoopPagerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        dataChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                notifyDataSetChanged();
            }
        });
    }

    public void setDataSource(DataProvider dataSource) {
        // items refers to the provider's own list rather than a copy, so it sees the provider's
        // later edits.
        this.items = dataSource.datas;
        this.dataSource = dataSource;
        dataSource.registerDataChangeListener(dataChanged);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // with more than one item a large count lets the pages loop
        return items.size() <= 1 ? items.size() : 1000;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // For example, with 3 items position 7 shows item 1. getCount returns 0 for an empty list,
        // so this modulo is not reached then.
        final int realPosition = position % items.size();
        // The provider picks the layout for each item; the view is inflated against container for
        // its layout params but added by hand below.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, dataSource.getLayout(realPosition, items.get(realPosition)), container, false);
        binding.setVariable(22, items.get(realPosition));
        binding.setVariable(33, realPosition);
        binding.setVariable(34, dataSource);
        binding.executePendingBindings();
        View view = binding.getRoot();
        // Several positions share one real index, so the cache keeps only the most recently built
        // view for each item.
        viewCache.put(realPosition, view);
        container.addView(view, 0);
        return view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
