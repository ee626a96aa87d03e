/*
 * Shows entrust records as a list whose rows have a horizontally scrollable part, next to a table
 * view. The adapter is registered with the view model as its listener, and every resume asks the
 * view model to load the entrusts. scrollState is handed to the table view and to each row's
 * scroll view, so all of them share one scroll-state object.
 */
package cn.galvizo.level2.mncg.frag;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.MncgSecuRecordBinding;
import cn.galvizo.level2.mncg.utils.IntObserverList;
import cn.galvizo.level2.mncg.view.TableHorizontalScrollView;
import cn.galvizo.level2.mncg.vm.MncgSecuRecordViewModel;
import cn.galvizo.pf.R;

import java.util.ArrayList;
import java.util.List;

public class MncgSecuRecordFrag extends BaseFrag {

    private MncgSecuRecordViewModel viewModel;
    private MncgSecuRecordBinding binding;

    private RecordAdapter adapter;// 委托记录适配器

    //用来同步滚动两个滚动视图的代理对象
    private IntObserverList scrollState = new IntObserverList();

    private void setupAdapter() {
        adapter = new RecordAdapter();
        // The adapter must be registered before it is set on the list, so the view model has it as
        // its listener from the start.
        viewModel.setListener(adapter);
        binding.listView.setAdapter(adapter);
    }

    // 委托记录的列表子项
    public class RecordViewHolder {
        TextView tradeStateView;
        TextView entrustStateView;
        TextView stockNameView;
        TextView stockCodeView;
        TextView priceView;
        TextView numberView;
        TextView timeView;
    }

    // 委托记录的列表适配器
    public class RecordAdapter extends BaseAdapter {

        /**
         * Backing list read by getCount, getItem and getView; its size is the row count the list
         * shows.
         */
        public List<MncgSecuRecordViewModel.RecordItem> items = new ArrayList<>();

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
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {

            RecordViewHolder holder;
            View returnView = convertView;

            // A new row is inflated only when no recycled view is passed in. Its views are looked
            // up once and cached in the tag, and recycled rows reuse them.
            if (convertView == null) {
                holder = new RecordViewHolder();
                View view = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.mncgsecurecord_item, null, false).getRoot();
                //返回值
                returnView = view;

                TableHorizontalScrollView scrollView = (TableHorizontalScrollView) view.findViewById(R.id.mncg_entrust_list_item_scoller);
                // Each new row's scroller joins the same scrollState object used by the table view
                // and by the other rows.
                scrollView.setObservable(scrollState);
                holder.stockNameView = (TextView) view.findViewById(R.id.mncg_entrust_list_item_stock_name);
                holder.stockCodeView = (TextView) view.findViewById(R.id.mncg_entrust_list_item_stock_code);
                // Price, quantity and time sit inside the scrolling part and are found through the
                // scroll view; name, code and the two states are found through the whole row.
                holder.priceView = (TextView) scrollView.findViewById(R.id.mncg_entrust_list_item_price);
                holder.numberView = (TextView) scrollView.findViewById(R.id.mncg_entrust_list_item_number);
                holder.tradeStateView = (TextView) view.findViewById(R.id.mncg_entrust_list_item_trade_state);
                holder.entrustStateView = (TextView) view.findViewById(R.id.mncg_entrust_list_item_enstrust_state);
                holder.timeView = (TextView) scrollView.findViewById(R.id.mncg_entrust_list_item_time);

                view.setTag(holder);
            } else {
                holder = (RecordViewHolder) convertView.getTag();
            }

            MncgSecuRecordViewModel.RecordItem item = items.get(i);
            // A null item leaves the row's texts as they were, which for a recycled row means the
            // previous item's data.
            if (item != null) {
                holder.stockNameView.setText(item.stockName);
                holder.stockCodeView.setText(item.stockCode);
                holder.priceView.setText(item.entrustPrice);
                holder.numberView.setText(item.entrustQty);
                holder.tradeStateView.setText(item.tradeStatus);
                // 交易状态
                if (TextUtils.isEmpty(item.entrustStatus)) {
                    holder.entrustStateView.setVisibility(View.GONE);
                } else {
                    holder.entrustStateView.setVisibility(View.VISIBLE);
                    holder.entrustStateView.setText(item.entrustStatus);
                }

                holder.timeView.setText(item.entrustDate);
            }
            return returnView;
        }

    }

    @Override
    public void onFragPause() {
        super.onFragPause();
    }

    @Override
    public void onFragResume() {
        // Entrusts are requested again on every resume, after the base class handling.
        super.onFragResume();
        //数据请求
        viewModel.loadEntrusts();

    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        binding = (MncgSecuRecordBinding) inflateBinding(R.layout.mncgsecurecord_frag);

        viewModel = ViewModelProviders.of(this).get(MncgSecuRecordViewModel.class);
        binding.setVariable(52, viewModel);

        // The table view uses the same scrollState object that every row scroller receives in
        // getView.
        binding.tableView.setObservable(scrollState);

        setupAdapter();
    }

}
