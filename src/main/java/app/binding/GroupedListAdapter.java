/*
 * Grouped list adapter on BaseMultiItemQuickAdapter for a GroupProvider's TableItems. Type 0 and
 * type 1 rows each get the layout the provider names for that type, inflated through data binding
 * so convert can fetch the binding and set the item as data. Click ids from the provider are
 * registered on each row for the library's child-click handling, refreshes come from the provider
 * through an ObservableInt, and toggleGroup opens or closes a group by position.
 */
package app.binding;

import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;

import app.list.model.TableItem;
import cn.galvizo.tableview.BR;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GroupedListAdapter extends BaseMultiItemQuickAdapter<TableItem, BaseViewHolder> {

    private GroupProvider provider;
    private ObservableInt changeNotifier = new ObservableInt();

    public GroupedListAdapter(GroupProvider provider) {
        this(provider.datas);
        this.provider = provider;
        this.provider.registerDataChangeListener(changeNotifier);
        // layoutForType is called here once per type, so the provider's layouts must be ready
        // before the adapter is built.
        addItemType(0,provider.layoutForType(0));
        addItemType(1,provider.layoutForType(1));

    }

    public GroupedListAdapter(List data) {
        super(data);
        // Both constructors register this callback; only the provider constructor connects the
        // notifier to a provider.
        changeNotifier.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, TableItem item) {
        // Works because getItemView inflated the row through DataBindingUtil; a row without a
        // binding is left as it is.
        ViewDataBinding binding = DataBindingUtil.getBinding(helper.getConvertView());
        if (binding != null && item != null) {
            switch (item.getItemType()){
                case 0:
                    binding.setVariable(BR.data,item);
                    if (provider != null) {
                        helper.addOnClickListener(provider.headerRes);
                        helper.addOnClickListener(provider.itemRes);
                        helper.addOnClickListener(provider.footerRes);
                    }
                    break;
                case 1:
                    binding.setVariable(BR.data,item);
                    if (provider != null) helper.addOnClickListener(provider.expandRes);
                    break;
            }
            binding.executePendingBindings();
        }
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new BaseViewHolder(view);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        return DataBindingUtil.inflate(mLayoutInflater,layoutResId,parent,false).getRoot();
    }




    /**
     * isExpanded is the group's current state: true collapses it, false expands it. The library
     * uses adapter positions, so header views are added: with one header, data index 2 is adapter
     * position 3. When no sub-items move (count 0), the flag is flipped by hand and the list
     * redrawn so the row still shows its new state.
     */
    public void toggleGroup(int position, boolean isExpanded){
        if (isExpanded){
            int count = collapse(getHeaderLayoutCount() + position, false);
            if (count == 0) {
                getData().get(position).setExpanded(false);
                notifyDataSetChanged();
            }
        }else {
            int count = expand(getHeaderLayoutCount() + position, false);
            if (count == 0) {
                getData().get(position).setExpanded(true);
                notifyDataSetChanged();
            }
        }
    }
}
