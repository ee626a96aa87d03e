/*
 * RecyclerView adapter over a DataProvider's item list that binds rows through data binding. A
 * row's view type is a layout resource id, which onCreateViewHolder inflates directly. Rows of
 * class data.Goods get the table row layout and a ScrollBindingHolder that shares the view's
 * ScrollInfos. setDataSource must run before the adapter is used, because items and dataSource are
 * only set there. setScrollInfos must run before table rows are created.
 */
package cn.galvizo.hvscroll.recyclerview;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.BindingViewHolder;
import app.binding.DataProvider;

import cn.galvizo.hvscroll.ScrollInfos;
import cn.galvizo.tableview.binding.TableItemBaseBinding;

import java.util.List;

public class BindingRecyclerAdapter extends RecyclerView.Adapter<BindingViewHolder> {
    public List<Object> items;
    ScrollInfos scrollInfos;
    /**
     * Registered with the data source; any change to its value triggers notifyDataSetChanged
     * through the callback added in the constructor.
     */
    private ObservableInt changeSignal = new ObservableInt();
    private DataProvider dataSource;
    private final LayoutInflater inflater;

    public BindingRecyclerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        changeSignal.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        holder.bind(items.get(position), position, dataSource);
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding dataBinding = DataBindingUtil.inflate(inflater, viewType, parent, false);
        // Any position typed with the table row layout gets a ScrollBindingHolder, whether
        // data.Goods chose that layout or the data source returned it.
        if (viewType == cn.galvizo.tableview.R.layout.table_view_item_bind) {
            return new ScrollBindingHolder((TableItemBaseBinding) dataBinding, scrollInfos);
        }
        return new BindingViewHolder(dataBinding);
    }

    public void setDataSource(DataProvider dataProvider) {
        // items refers to the provider's own datas list, so getItemCount and binding see changes
        // made to that list.
        this.items = dataProvider.datas;
        this.dataSource = dataProvider;
        this.dataSource.registerDataChangeListener(changeSignal);
    }

    public void setScrollInfos(ScrollInfos scrollInfos) {
        this.scrollInfos = scrollInfos;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The class is matched by its fully qualified name, so a subclass of data.Goods falls
        // through to dataSource.getLayout.
        if (items.get(position).getClass().getName().equals("data.Goods")) {
            return cn.galvizo.tableview.R.layout.table_view_item_bind;
        }
        return dataSource.getLayout(position, items.get(position));
    }
}
