/*
 * Multi-type adapter for a ScrollProvider's TableItems, whose rows are TableRowViewHolders built
 * with a shared ScrollInfos config. Five item types (0, 1, 11, 12, 13) each take the layout the
 * provider names for them. Type 0 rows are bound through data binding, while type 1 rows get their
 * goods through the holder's bindData. Click ids from the provider are registered per row type,
 * refreshes arrive through an ObservableInt the provider sets, and toggleGroup expands or
 * collapses a group.
 */
package app.binding;

import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;

import app.list.model.TableItem;
import app.list.model.TableRowViewHolder;
import cn.galvizo.hvscroll.ScrollInfos;
import cn.galvizo.tableview.BR;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.List;

public class MultiTypeListAdapter extends BaseMultiItemQuickAdapter<TableItem, TableRowViewHolder> {


    private ScrollProvider provider;
    private ObservableInt changeNotifier = new ObservableInt();

    public MultiTypeListAdapter(ScrollProvider provider) {
        this(provider.datas);
        this.provider = provider;
        this.provider.registerDataChangeListener(changeNotifier);
        addItemType(0,provider.layoutForType(0));
        addItemType(1,provider.layoutForType(1));
        // layoutForType is called once per type when the adapter is built, so every type the
        // provider uses needs its layout ready by then.
        addItemType(11,provider.layoutForType(11));
        addItemType(12,provider.layoutForType(12));
        addItemType(13,provider.layoutForType(13));

    }

    public MultiTypeListAdapter(List data) {
        super(data);
        changeNotifier.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void convert(TableRowViewHolder helper, TableItem item) {
        ViewDataBinding binding = DataBindingUtil.getBinding(helper.getConvertView());
        if (binding != null && item != null) {
            switch (item.getItemType()){
                case 0:
                    binding.setVariable(BR.data,item);
                    if (provider != null){
                        // A zero id means the provider named no such view, so no click listener is
                        // added for it.
                        if (provider.headerRes != 0) {
                            helper.addOnClickListener(provider.headerRes);
                        }
                        if (provider.itemRes != 0) {
                            helper.addOnClickListener(provider.itemRes);
                        }
                        if (provider.footerRes != 0) {
                            helper.addOnClickListener(provider.footerRes);
                        }
                    }
                    break;
                case 1:
                    // The index passed to bindData is the item's place in the data list, found by
                    // equals, so header views are not counted and of two equal items the first
                    // one's index is used.
                    if (provider != null && getData().contains(item)){
                        int index = getData().indexOf(item);
                        helper.bindData(item.goods,index);
                        helper.addOnClickListener(provider.expandRes);

                    };
                    break;
                case 11:
                    if (provider != null && getData().contains(item)){
                        int index = getData().indexOf(item);
                        // Empty-state rows register clicks on emptyRes.
                        helper.addOnClickListener(provider.emptyRes);
                    };
                    break;
                case 12:
                    if (provider != null && getData().contains(item)){
                        int index = getData().indexOf(item);
                    };
                    break;
                case 13:
                    if (provider != null){
                        getData().contains(item);
                    };
                    break;
            }
            binding.executePendingBindings();
        }
    }

    @Override
    protected TableRowViewHolder createBaseViewHolder(View view) {
        // config is read as each holder is created, so setConfig must come before the list creates
        // its rows; holders made earlier keep the value they were given.
        TableRowViewHolder viewHolder = new TableRowViewHolder(view);
        viewHolder.setConfig(config);
        viewHolder.initViews();
        return viewHolder;
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        return DataBindingUtil.inflate(mLayoutInflater,layoutResId,parent,false).getRoot();
    }

    private ScrollInfos config;
    public void setConfig(ScrollInfos config) {
        this.config = config;
    }



    /**
     * true collapses, false expands; positions are offset by header views, and a group with no
     * sub-items only has its flag flipped and the list redrawn.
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
