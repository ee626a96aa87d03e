/*
 * Lists completed orders loaded through TradeDetailCompleteViewModel, using the same row layout as
 * the all-orders list but with no countdown or pay action. initViews registers a
 * TradeDetailCallback with the view model. Each successful result is copied into orderList, which
 * the adapter holds as its backing list, and then the empty view is updated. Every resume and
 * every pull-to-refresh calls loadOrders, and each resume also logs an analytics event.
 */
package cn.galvizo.level2.myfunandtradelist.frags;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.analytics.UBLogger;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.TradeDetailCompleteBinding;
import cn.galvizo.level2.myfunandtradelist.TradeDetailsActivity;
import cn.galvizo.level2.myfunandtradelist.pojo.TradeDetailResultJs;
import cn.galvizo.level2.myfunandtradelist.recyclerviewutil.BaseRecyclerAdapter;
import cn.galvizo.level2.myfunandtradelist.recyclerviewutil.BaseViewHolder;
import cn.galvizo.level2.myfunandtradelist.vm.TradeDetailCompleteViewModel;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.pf.R;

import java.util.ArrayList;
import java.util.List;

public class TradeDetailCompleteFrag extends BaseFrag {
    TradeDetailCompleteBinding binding;
    TradeDetailCompleteViewModel viewModel;

    /**
     * Views of one order row. bind sets the icon, name, status label, description and price, and
     * hides bottomLine on every bind, including on recycled rows.
     */
    private class TradeDetailHolder extends BaseViewHolder {
        public ImageView icon;

        public TextView author;
        public TextView waitPayText;
        public TextView describeText;
        public TextView priceText;
        private final LinearLayout bottomLine;
        public TextView purchaseTimeText;
        public TextView purchaseButton;

        public TradeDetailHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.imgtradedetail);
            author = (TextView) itemView.findViewById(R.id.txtAuthor);
            waitPayText = (TextView) itemView.findViewById(R.id.txtwaitpay);
            describeText = (TextView) itemView.findViewById(R.id.txtdescribe);
            priceText = (TextView) itemView.findViewById(R.id.txtprice);
            bottomLine = (LinearLayout) itemView.findViewById(R.id.linebottom);
            purchaseTimeText = (TextView) itemView.findViewById(R.id.txtpurchasetimedele);
            purchaseButton = (TextView) itemView.findViewById(R.id.txtperchaseornot);
        }

        public void bind(TradeDetailResultJs.DataListInner inner) {
            //load icon
            DataBindingAdapters.loadImageWithPlaceholder(icon, inner.iconUrl, 0);
            author.setText(inner.claimName);
            //判断是否是已退款
            if (inner.orderStatusId == TradeDetailsActivity.TRADEDETAILS_STATUS.TRADEDETAILS_STATUS_HASDRAWBACK.payStatus) {
                waitPayText.setText(TradeDetailsActivity.TRADEDETAILS_STATUS.TRADEDETAILS_STATUS_HASDRAWBACK.lable);
            } else if (inner.orderStatusId == TradeDetailsActivity.TRADEDETAILS_STATUS.TRADEDETAILS_STATUS_CLOSE.payStatus) {
                waitPayText.setText(TradeDetailsActivity.TRADEDETAILS_STATUS.TRADEDETAILS_STATUS_CLOSE.lable);
            } else if (inner.orderStatusId == TradeDetailsActivity.TRADEDETAILS_STATUS.TRADEDETAILS_STATUS_HASPAY20.payStatus) {
                waitPayText.setText(TradeDetailsActivity.TRADEDETAILS_STATUS.TRADEDETAILS_STATUS_HASPAY20.lable);

            } else if (inner.orderStatusId == TradeDetailsActivity.TRADEDETAILS_STATUS.TRADEDETAILS_STATUS_HASPAY30.payStatus) {
                waitPayText.setText(TradeDetailsActivity.TRADEDETAILS_STATUS.TRADEDETAILS_STATUS_HASPAY30.lable);

            } else if (inner.orderStatusId == TradeDetailsActivity.TRADEDETAILS_STATUS.TRADEDETAILS_STATUS_WAITPAY.payStatus) {
                waitPayText.setText(TradeDetailsActivity.TRADEDETAILS_STATUS.TRADEDETAILS_STATUS_WAITPAY.lable);


            }


            // String concatenation prints a null productName, unit or total as the word null. The
            // price is total prefixed with the yuan sign.
            describeText.setText("分类：" + inner.productName + "*" + inner.unit);
            priceText.setText("￥" + String.valueOf(inner.total));
            //不显示倒计时
            bottomLine.setVisibility(View.GONE);
        }
    }

    private void refreshData() {
        viewModel.loadOrders();
    }

    public interface TradeDetailCallback {
        void onTradeDetailLoaded(TradeDetailResultJs result);
    }

    private String updateTime;

    /**
     * Unlike the all-orders list, refreshList calls this even before an adapter exists, and a null
     * adapter counts as empty.
     */
    private void updateEmptyView() {
        boolean empty = adapter == null || orderList.size() == 0;
        if (empty) {
            binding.emptyView.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.getRoot().setVisibility(View.GONE);
        }
    }

    TradeDetailAdapter adapter;
    /**
     * Public, and the same instance handed to the adapter in initViews, so it must be cleared and
     * refilled, never reassigned.
     */
    public List<TradeDetailResultJs.DataListInner> orderList = new ArrayList<>();

    /**
     * A null or empty list clears the rows and shows the empty view. Rows only change once the
     * adapter exists.
     */
    private void refreshList(ArrayList<TradeDetailResultJs.DataListInner> list) {
        if (adapter != null) {
            orderList.clear();
            if (!ArrayUtils.isEmptyList(list)) {
                orderList.addAll(list);
            }
            adapter.notifyDataSetChanged();
        }
        updateEmptyView();
    }


    @Override
    public void onFragPause() {
        super.onFragPause();
    }

    /**
     * Reloads on every resume, with no throttle gate and no ticker to restart, unlike the
     * all-orders list.
     */
    @Override
    public void onFragResume() {
        super.onFragResume();
        UBLogger.logEvent("fragtradedetail_2");
        viewModel.loadOrders();
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (TradeDetailCompleteBinding) inflateBinding(R.layout.frag_tradedetailcomplete);
        viewModel = ViewModelProviders.of(this).get(TradeDetailCompleteViewModel.class);
        binding.setVariable(52, viewModel);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TradeDetailAdapter(getContext(), orderList, R.layout.tradedetailitem);
        binding.recyclerView.setAdapter(adapter);

        binding.refreshLayout.setOnRefreshListener(() -> refreshData());

        // A null result or a non-zero status leaves the displayed rows unchanged. Otherwise the
        // rows are refilled from result.data.list, which may be null and then empties the list.
        viewModel.setListener(new TradeDetailCallback() {
            @Override
            public void onTradeDetailLoaded(TradeDetailResultJs result) {
                if (result != null && result.status == 0) {
                    updateTime = result.updateTime;
                    if (result.data != null) {
                        refreshList(result.data.list);
                    }
                }
            }
        });
    }


    /**
     * Adapter whose count comes only from orderList. Order rows are created as TradeDetailHolder,
     * and binding goes through bindItem.
     */
    private class TradeDetailAdapter extends BaseRecyclerAdapter {
        public TradeDetailAdapter(Context mContext, List<TradeDetailResultJs.DataListInner> data,
                                  int normalLayout) {
            super(mContext, data, normalLayout);
        }

        @Override
        protected BaseViewHolder createItemViewHolder(ViewGroup parent,
                                                  int viewType) {
            // When emptyLayout is set, the holder wraps that view instead of a row view from
            // getItemView.
            if (emptyLayout == null) {
                BaseViewHolder viewHolder = new TradeDetailHolder(
                        getItemView(viewType, parent));
                return viewHolder;
            } else {
                BaseViewHolder viewHolder = new TradeDetailHolder(emptyLayout);
                return viewHolder;
            }
        }

        @Override
        public int getItemCount() {
            return orderList.size();
        }

        protected void bindItem(BaseViewHolder holder, Object item) {
            if (!(holder instanceof TradeDetailHolder))
                return;
            TradeDetailHolder mholder = (TradeDetailHolder) holder;
            if (item instanceof TradeDetailResultJs.DataListInner) {
                mholder.bind((TradeDetailResultJs.DataListInner) item);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                     int position) {
            defaultPosition = holder.getItemViewType();
            // fixed view types carry no item data
            if (defaultPosition == 4369) {
            } else if (defaultPosition == 13107) {
            } else if (defaultPosition == 17476) {
            } else if (defaultPosition == 21845) {
                loadMore();
            } else {
                // Subtracting headerCount() maps the layout position to an index into data; with
                // one header, layout position 3 reads data[2].
                bindItem((TradeDetailHolder) holder,
                        data.get(holder.getLayoutPosition() - headerCount()));
            }
            // With an itemTouchHelper attached and spanSize naming a view id, ACTION_DOWN on that
            // view starts a drag of this row and consumes the event.
            if (itemTouchHelper != null) {
                if (defaultPosition == 8738 && spanSize != 0) {
                    View view = ((BaseViewHolder) holder).findViewById(spanSize);
                    if (view != null) {
                        view.setTag(holder);
                        view.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                                    if (itemTouchHelper != null) {
                                        itemTouchHelper.startDrag((RecyclerView.ViewHolder) v.getTag());
                                    }
                                    return true;
                                }
                                return false;
                            }
                        });
                    }
                }
            }
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder holder = null;
            if (viewType == 4369) {
                holder = new BaseViewHolder(headerLayout);
            } else if (viewType == 13107) {
                holder = new BaseViewHolder(footerView);
            } else if (viewType == 17476) {
                holder = new BaseViewHolder(emptyView);
            } else if (viewType == 21845) {
                holder = createLoadView(loadType);
            } else {
                // Other view types get their holder from onCreateDefViewHolder plus item click
                // listeners. The row's background is stored in placeholderDrawable, which each new
                // item holder overwrites.
                holder = onCreateDefViewHolder(parent, viewType);
                setOnItemClickListeners(holder);
                placeholderDrawable = holder.getConvertView().getBackground();
            }
            return holder;
        }


    }
}
