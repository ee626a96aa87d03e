/*
 * RecyclerView adapter that shows a DataProvider's list with one data-binding layout per row. The
 * provider's getLayout result is used directly as the view type, so onCreateViewHolder can inflate
 * by it, and each holder binds the row's data, position and the provider itself. Changes arrive
 * through an ObservableInt registered with the provider: when the provider sets it, the callback
 * calls notifyDataSetChanged.
 */
package app.binding;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public class BindingRecyclerAdapter extends RecyclerView.Adapter<BindingViewHolder> {

    /**
     * Same list object as provider.datas after setProvider and null before it, so the adapter must
     * get its provider before the RecyclerView asks for a count.
     */
    public List<Object> items;

    private DataProvider provider;

    /**
     * The provider keeps only a weak reference to this, so notifications stop once the adapter is
     * no longer reachable.
     */
    private ObservableInt changeNotifier = new ObservableInt();

    private final LayoutInflater inflater;

    public BindingRecyclerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        changeNotifier.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        holder.bind(items.get(position),position,provider);
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater,viewType,parent,false);
        // Runs once for each newly inflated row view, not when a recycled view is rebound.
        provider.onInitItemView(binding);
        return new BindingViewHolder(binding);
    }

    public void setProvider(DataProvider provider) {
        items = provider.datas;
        this.provider = provider;
        this.provider.registerDataChangeListener(changeNotifier);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return provider.getLayout(position,items.get(position));
    }
}
