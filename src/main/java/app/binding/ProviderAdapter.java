/*
 * Adapter for ListView or GridView backed by a DataProvider's list. getItemViewType turns each
 * layout resource id into a small type number, so the AdapterView reuses a view only for rows of
 * the same layout. getView inflates a binding for a new view, keeps it in the view's tag and
 * rebinds the row's data, position and provider on each call. Changes come through an
 * ObservableInt registered with the provider, which calls notifyDataSetChanged.
 */
package app.binding;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.galvizo.tableview.BR;

import java.util.List;

public class ProviderAdapter extends BaseAdapter {

    public List<Object> items;


    private LayoutInflater inflater;
    private DataProvider provider;

    private ObservableInt changeNotifier = new ObservableInt();
    private SparseArray<Integer> typeIds = new SparseArray<>();
    private int typeCount = 0;

    public ProviderAdapter(Context context) {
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
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not follow items when the list changes.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        int layoutId = provider.getLayout(position,items.get(position));
        // Numbers are handed out in order of first sight and kept for the adapter's life: with
        // layouts A, B, A the types are 0, 1, 0.
        Integer typeId = typeIds.get(layoutId);
        if (typeId == null) {
            typeId = typeCount++;
            typeIds.put(layoutId,typeId);
        }
        return typeId;
    }

    @Override
    public int getViewTypeCount() {
        // AdapterView expects every type below this count, so at most 20 distinct layouts can be
        // numbered.
        return 20;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewDataBinding binding = null;
        // Only a new view is inflated and passed to onInitItemView; a recycled view's binding is
        // read back from its tag, which relies on views being reused only for rows of their own
        // layout.
        if (convertView == null) {
            int layoutId = provider.getLayout(position,items.get(position));
            binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
            provider.onInitItemView(binding);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ViewDataBinding) convertView.getTag();
        }

        binding.setVariable(BR.data, getItem(position));
        binding.setVariable(BR.index, position);
        binding.setVariable(BR.item, provider);

        binding.executePendingBindings();

        return convertView;
    }
}
