/*
 * A fragment that shows completed trade records in a table whose header and rows each have a
 * horizontal scroller. All of these scrollers are registered with one IntObserverList. initViews
 * binds the layout and creates BusinessAdapter before handing it to MncgBuisnessCompleteViewModel,
 * and each onPageResume asks the view model to load the records. The adapter binds each
 * TradeRecord's text fields and profit colour into a recycled row through ItemViewHolder.
 */
package cn.galvizo.level2.mncg.frag;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.MncgBusinessCompleteBinding;
import cn.galvizo.level2.mncg.utils.IntObserverList;
import cn.galvizo.level2.mncg.view.TableHorizontalScrollView;
import cn.galvizo.level2.mncg.vm.MncgBuisnessCompleteViewModel;
import cn.galvizo.pf.R;

import java.util.ArrayList;
import java.util.List;

public class MncgBuisnessCompleteFrag extends BaseFrag {

    private MncgBusinessCompleteBinding binding;

    private MncgBuisnessCompleteViewModel viewModel;

    private BusinessAdapter listAdapter;

    /**
     * A single observer list shared by the header table view and every row scroller, created with
     * the fragment so it exists before any row is inflated.
     */
    private IntObserverList scrollObservable = new IntObserverList();

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (MncgBusinessCompleteBinding) inflateBinding(R.layout.mncgbuisness_frag);

        viewModel = ViewModelProviders.of(this).get(MncgBuisnessCompleteViewModel.class);
        binding.setVariable(52, viewModel);

        binding.tableView.setObservable(scrollObservable);

        // initList must run before setAdapter below, since listAdapter is null until it does and
        // the view model would otherwise receive null.
        initList();

        viewModel.setAdapter(listAdapter);
    }

    @Override
    public void onPageResume() {
        super.onPageResume();

        // Records are requested again on every page resume, not only the first time the page is
        // shown.
        viewModel.loadBusiness();
    }

    @Override
    public void onPagePause() {
        super.onPagePause();
    }

    private void initList() {
        listAdapter = new BusinessAdapter();
        binding.listView.setAdapter(listAdapter);
    }

    public class BusinessAdapter extends BaseAdapter {
        /**
         * A public, mutable list that getCount and getView read directly, so whatever fills it
         * decides what the ListView shows.
         */
        public List<MncgBuisnessCompleteViewModel.TradeRecord> items = new ArrayList<>();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0. This holds only while hasStableIds keeps BaseAdapter's
            // default of false.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder holder;
            // A row is inflated only when the ListView has no recycled view to offer. Its holder
            // is stored as the tag so that a reused row skips the findViewById lookups.
            if (convertView == null) {
                convertView = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.mncgbusiness_item, null, false).getRoot();
                holder = new ItemViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }
            MncgBuisnessCompleteViewModel.TradeRecord item = (MncgBuisnessCompleteViewModel.TradeRecord) getItem(position);

            // Every field is rewritten on each bind because a recycled row still shows the values
            // of the record it last displayed.
            holder.stateText.setText(item.action);
            holder.stockNameText.setText(item.stockName);
            holder.stockCodeText.setText(item.stockCode);
            holder.priceText.setText(item.dealPrice);
            holder.numberText.setText(item.dealAmount);
            holder.feeText.setText(item.fee);
            holder.yieldText.setText(item.profitRate);
            // The profit colour comes from the record, so rows keep their own colour when views
            // are reused.
            holder.yieldText.setTextColor(item.profitColor);
            holder.timeText.setText(item.dealTime);

            return convertView;
        }
    }

    /**
     * A non-static inner class so its constructor can reach the fragment's scrollObservable.
     */
    class ItemViewHolder {
        TextView stateText;
        TextView stockNameText;
        TextView stockCodeText;
        TableHorizontalScrollView scroller;
        TextView priceText;
        TextView numberText;
        TextView feeText;
        TextView yieldText;
        TextView timeText;

        ItemViewHolder(View view) {
            stateText = (TextView) view.findViewById(R.id.mncg_business_list_item_state);
            stockNameText = (TextView) view.findViewById(R.id.mncg_business_list_item_stock_name);
            stockCodeText = (TextView) view.findViewById(R.id.mncg_business_list_item_stock_code);
            scroller = (TableHorizontalScrollView) view.findViewById(R.id.mncg_business_list_item_scoller);
            // The holder is built only for a newly inflated row, so each row scroller is
            // registered with the shared list once.
            scroller.setObservable(scrollObservable);
            priceText = (TextView) view.findViewById(R.id.mncg_business_list_item_price);
            numberText = (TextView) view.findViewById(R.id.mncg_business_list_item_number);
            feeText = (TextView) view.findViewById(R.id.mncg_business_list_item_fee);
            yieldText = (TextView) view.findViewById(R.id.mncg_business_list_item_yl);
            timeText = (TextView) view.findViewById(R.id.mncg_business_list_item_time);
        }
    }
}
