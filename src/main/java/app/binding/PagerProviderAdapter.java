/*
 * ViewPager adapter that inflates one data-binding page per position from a DataProvider's
 * layouts. Each page's root view is both the key returned by instantiateItem and the value kept in
 * views under its position, which destroyItem uses to remove it. Changes arrive through an
 * ObservableInt registered with the provider. Because getItemPosition answers POSITION_NONE, every
 * change makes the pager destroy and rebuild all its pages.
 */
package app.binding;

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

import com.android.databinding.library.baseAdapters.BR;

import java.util.ArrayList;
import java.util.List;

public class PagerProviderAdapter extends PagerAdapter {

    /**
     * Replaced by provider.datas in setProvider, so the list is shared with the provider.
     */
    List<Object> items = new ArrayList<>();

    private LayoutInflater inflater;
    private DataProvider provider;

    private ObservableInt changeNotifier = new ObservableInt();

    /**
     * Last view created for each position; a rebuilt page overwrites its entry.
     */
    SparseArray<View> views = new SparseArray<>();

    public PagerProviderAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        changeNotifier.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                notifyDataSetChanged();
            }
        });
    }

    public void setProvider(DataProvider provider) {
        items = provider.datas;
        this.provider = provider;
        this.provider.registerDataChangeListener(changeNotifier);
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The page's layout comes from the provider's getLayout for this position and item.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, provider.getLayout(position,items.get(position)), container, false);
        binding.setVariable(BR.data, items.get(position));
        binding.setVariable(BR.index, position);
        binding.setVariable(BR.item, provider);
        View view = binding.getRoot();

        views.put(position,view);

        container.addView(view, 0);
        binding.executePendingBindings();

        return view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page's root view as its key, so identity is enough.
        return view == object;
    }
}
