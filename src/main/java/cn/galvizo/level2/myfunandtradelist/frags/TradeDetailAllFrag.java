/*
 * Shows the user's orders in a RecyclerView, loaded through TradeDetailAllViewModel, and runs a
 * one-second countdown for orders still waiting for payment. Load results reach the
 * TradeDetailCallback set in initViews. It computes each waiting order's remaining time from the
 * server updateTime and the order's closeTime, copies the list into orderList and starts or stops
 * the ticker. countdownTask then lowers the remaining times in orderList and notifies the adapter
 * with payload 1, and the three-argument onBindViewHolder answers by redrawing only the countdown
 * row. Pausing stops the ticker; resuming either reloads or, when clickGate refuses, only restarts
 * it.
 */
package cn.galvizo.level2.myfunandtradelist.frags;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.analytics.UBLogger;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.TradeDetailBinding;
import cn.galvizo.level2.myfunandtradelist.TradeDetailsActivity;
import cn.galvizo.level2.myfunandtradelist.pojo.TradeDetailResultJs;
import cn.galvizo.level2.myfunandtradelist.pojo.TradeDetailResultJs.DataListInner;
import cn.galvizo.level2.myfunandtradelist.recyclerviewutil.BaseRecyclerAdapter;
import cn.galvizo.level2.myfunandtradelist.recyclerviewutil.BaseViewHolder;
import cn.galvizo.level2.myfunandtradelist.vm.TradeDetailAllViewModel;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.level2.util.ThrottleTimer;
import cn.galvizo.pf.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TradeDetailAllFrag extends BaseFrag {
    TradeDetailBinding binding;
    TradeDetailAllViewModel viewModel;


    /**
     * Server time string from the last successful load. Each waiting order's remaining time is
     * measured between it and that order's closeTime.
     */
    private String updateTime;

    /**
     * Listener registered with the view model in initViews. In the shown code it is the only
     * caller of refreshList and of scheduleCountdown after a load.
     */
    public interface TradeDetailCallback {
        void onTradeDetailLoaded(TradeDetailResultJs result);
    }

    /**
     * Views of one order row. bind fills them all, while the adapter's payload path touches only
     * bottomLine, purchaseTimeText and waitPayText on each tick, so the icon is not reloaded every
     * second.
     */
    private class TradeDetailHolder extends BaseViewHolder {
        public ImageView icon;

        public TextView author;
        public TextView waitPayText;
        public TextView describeText;
        public TextView priceText;

        public TextView purchaseTimeText;
        public TextView purchaseButton;
        private final LinearLayout bottomLine;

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

        /**
         * Refunded, closed and the two paid statuses get their label and a hidden bottomLine. Only
         * a waiting-for-payment order makes bottomLine visible with the countdown and pay button,
         * and only while hour24Inner is above zero.
         */
        public void bind(TradeDetailResultJs.DataListInner inner) {
            //load icon
            DataBindingAdapters.loadImageWithPlaceholder(icon, inner.iconUrl, 0);
            author.setText(inner.claimName);
            //判断是否是已退款
            if (inner.orderStatusId == TradeDetailsActivity.TRADEDETAILS_STATUS.TRADEDETAILS_STATUS_HASDRAWBACK.payStatus) {
                waitPayText.setText(TradeDetailsActivity.TRADEDETAILS_STATUS.TRADEDETAILS_STATUS_HASDRAWBACK.lable);
                bottomLine.setVisibility(View.GONE);
            } else if (inner.orderStatusId == TradeDetailsActivity.TRADEDETAILS_STATUS.TRADEDETAILS_STATUS_CLOSE.payStatus) {
                waitPayText.setText(TradeDetailsActivity.TRADEDETAILS_STATUS.TRADEDETAILS_STATUS_CLOSE.lable);
                bottomLine.setVisibility(View.GONE);
            } else if (inner.orderStatusId == TradeDetailsActivity.TRADEDETAILS_STATUS.TRADEDETAILS_STATUS_HASPAY20.payStatus) {
                waitPayText.setText(TradeDetailsActivity.TRADEDETAILS_STATUS.TRADEDETAILS_STATUS_HASPAY20.lable);
                bottomLine.setVisibility(View.GONE);
            } else if (inner.orderStatusId == TradeDetailsActivity.TRADEDETAILS_STATUS.TRADEDETAILS_STATUS_HASPAY30.payStatus) {
                waitPayText.setText(TradeDetailsActivity.TRADEDETAILS_STATUS.TRADEDETAILS_STATUS_HASPAY30.lable);
                bottomLine.setVisibility(View.GONE);
            } else if (inner.orderStatusId == TradeDetailsActivity.TRADEDETAILS_STATUS.TRADEDETAILS_STATUS_WAITPAY.payStatus) {
                waitPayText.setText(TradeDetailsActivity.TRADEDETAILS_STATUS.TRADEDETAILS_STATUS_WAITPAY.lable);
                //当判断为待付款时进入以下

                if (inner.hour24Inner <= 0) {
                    // hour24Inner holds the remaining milliseconds, set by the load callback and
                    // lowered by countdownTask. Zero or less means the payment window has passed,
                    // so the order is shown as closed.
                    waitPayText.setText("交易关闭");
                    bottomLine.setVisibility(View.GONE);
                } else {
                    //显示待付款的控件
                    bottomLine.setVisibility(View.VISIBLE);
                    // If the formatted time comes back empty, the countdown text is not set and a
                    // recycled row keeps its earlier text.
                    String str2 = DateUtils.format(inner.hour24Inner, "HH:mm:ss");

                    if (!TextUtils.isEmpty(str2)) {
                        purchaseTimeText.setText("待付款倒计时 " + str2);
                    }
                    //操作 付款
                    purchaseButton.setText("付款");
                    // The listener closes over this row's order, so each bind of a recycled holder
                    // installs a fresh one. The cast requires the fragment to be hosted by
                    // TradeDetailsActivity.
                    purchaseButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((TradeDetailsActivity) getActivity()).openPayPage(inner);
                        }
                    });
                }


            }


            // String concatenation prints a null productName or unit as the word null.
            describeText.setText("分类：" + inner.productName + "*" + inner.unit);
            priceText.setText("￥" + String.valueOf(inner.total));

        }
    }

    private TradeDetailAdapter adapter;
    /**
     * Backing list shared with the adapter, because initViews passes this same instance to
     * TradeDetailAdapter. countdownTask also mutates its items in place, so the list is cleared
     * and refilled rather than reassigned.
     */
    private List<TradeDetailResultJs.DataListInner> orderList = new ArrayList<>();

    /**
     * The empty view shows while no adapter exists yet or while there are no rows.
     */
    private void updateEmptyView() {
        boolean empty = adapter == null || orderList.size() == 0;
        if (empty) {
            binding.imageTextBinding.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.imageTextBinding.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Refills orderList in place so the adapter keeps pointing at it. A null or empty mlist leaves
     * no rows and shows the empty view. Before initViews has created the adapter the call does
     * nothing.
     */
    private void refreshList(ArrayList<TradeDetailResultJs.DataListInner> mlist) {
        if (adapter != null) {
            orderList.clear();
            if (!ArrayUtils.isEmptyList(mlist)) {
                orderList.addAll(mlist);
            }
            adapter.notifyDataSetChanged();
            updateEmptyView();
        }
    }

    private void refreshData() {
        viewModel.loadOrders();
    }


    /**
     * Handler() binds to the looper of the thread that constructs the fragment, so countdownTask
     * runs on that thread alongside the view code that reads orderList.
     */
    private Handler handler = new Handler();
    /**
     * Checked in onFragResume to choose between a full reload and only restarting the ticker.
     */
    private ThrottleTimer clickGate = new ThrottleTimer(1000L);

    /**
     * Removing first keeps at most one pending countdownTask; without it every reload would add
     * another tick each second and the countdown would run faster. With need false the call only
     * stops the ticker.
     */
    private void scheduleCountdown(boolean need) {
        handler.removeCallbacks(countdownTask);
        if (need) {
            handler.postDelayed(countdownTask, 1000);
        }
    }

    /**
     * Each tick lowers every flagged order by 1000 ms and keeps ticking while any flagged order
     * was still positive before the tick. An order at zero or below is unflagged on the following
     * tick. Example: 2500 becomes 1500, then 500, then -500; the next tick clears the flag and, if
     * no other order is flagged, stops.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            boolean need = false;
            for (Iterator<TradeDetailResultJs.DataListInner> iterator = orderList.iterator(); iterator.hasNext(); ) {
                TradeDetailResultJs.DataListInner item = iterator.next();
                if (item.needTimeDelet) {
                    if (item.hour24Inner > 0) {
                        item.hour24Inner -= 1000;
                        need = true;
                    } else {
                        item.needTimeDelet = false;
                    }
                }
            }
            // Payload 1 sends every row, waiting or not, to the partial bind in the three-argument
            // onBindViewHolder. There it either redraws the countdown or switches an expired order
            // to the closed label.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), 1);
            if (need) {
                handler.postDelayed(this, 1000);
            } else {
                handler.removeCallbacks(this);
            }
        }
    };

    @Override
    public void onFragPause() {
        super.onFragPause();
        // Ticking stops while paused, so remaining times freeze until resume restarts the ticker
        // or a reload recomputes them from the server time.
        handler.removeCallbacks(countdownTask);
    }

    /**
     * When clickGate.tryAcquire() returns false, the reload and the analytics event are skipped
     * and only the ticker stopped in onFragPause is restarted. need is passed as true, so one tick
     * runs, and ticking continues only if some order is still flagged.
     */
    @Override
    public void onFragResume() {
        super.onFragResume();
        if (!clickGate.tryAcquire()) {
            scheduleCountdown(true);
            return;
        }
        viewModel.loadOrders();

        UBLogger.logEvent("fragtradedetail_0");
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (TradeDetailBinding) inflateBinding(R.layout.frag_tradedetailall);


        viewModel = ViewModelProviders.of(this).get(TradeDetailAllViewModel.class);
        binding.setVariable(52, viewModel);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TradeDetailAdapter(getContext(), orderList, R.layout.tradedetailitem);
        binding.recyclerView.setAdapter(adapter);

        binding.refreshLayout.setOnRefreshListener(() -> refreshData());


        // The adapter has to exist before results arrive, because refreshList ignores results
        // while adapter is null. Pull-to-refresh and resume both call viewModel.loadOrders and end
        // up in this same callback.
        viewModel.setListener(new TradeDetailCallback() {
            @Override
            public void onTradeDetailLoaded(TradeDetailResultJs result) {
                // A null result or a non-zero status leaves the current rows and the ticker
                // unchanged.
                if (result != null && result.status == 0) {
                    updateTime = result.updateTime;
                    if (result.data != null) {
                        ArrayList<DataListInner> datas = result.data.list;
                        if (datas != null) {
                            boolean need = false;
                            for (int i = 0; i < datas.size(); i++) {
                                //在这里计算是否显示倒计时
                                DataListInner inner = datas.get(i);
                                // The difference between the server updateTime and the order's
                                // closeTime is the remaining payment time that countdownTask later
                                // counts down in 1000 ms steps.
                                long lTime = DateUtils.getTimeDiff(updateTime, inner.closeTime);

                                // An order is flagged only when it is waiting for payment, has
                                // time left, and that time formats to a non-empty HH:mm:ss string.
                                // Flagged orders get hour24Inner and needTimeDelet, which both
                                // bind and countdownTask read.
                                if (lTime > 0 && (inner.orderStatusId == TradeDetailsActivity.TRADEDETAILS_STATUS.TRADEDETAILS_STATUS_WAITPAY.payStatus) && (!TextUtils.isEmpty(DateUtils.format(lTime, "HH:mm:ss")))) {

                                    inner.hour24Inner = lTime;
                                    inner.needTimeDelet = true;
                                    need = true;
                                }
                            }
                            refreshList(datas);
                            // Runs after refreshList so the first tick sees the new orderList.
                            // need false stops any ticker left over from an earlier load.
                            scheduleCountdown(need);

                        }
                    }
                }
            }
        });
    }

    /**
     * BaseRecyclerAdapter subclass whose item count comes straight from orderList. It overrides
     * holder creation and binding so order rows become TradeDetailHolder and can be updated
     * partially on each tick.
     */
    public class TradeDetailAdapter extends BaseRecyclerAdapter {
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
            // The count comes only from orderList, so header, footer, empty and load rows add
            // nothing to what RecyclerView is told.
            return orderList.size();
        }

        /**
         * Holders that are not order rows, and items that are not DataListInner, are skipped
         * without binding.
         */
        protected void bindItem(BaseViewHolder holder, Object item) {
            if (!(holder instanceof TradeDetailHolder))
                return;
            TradeDetailHolder mholder = (TradeDetailHolder) holder;
            if (item instanceof DataListInner) {
                mholder.bind((DataListInner) item);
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
                // Subtracting headerCount() turns the layout position into an index into data;
                // with one header, layout position 3 reads data[2].
                bindItem((TradeDetailHolder) holder,
                        data.get(holder.getLayoutPosition() - headerCount()));
            }
            // With an itemTouchHelper attached and spanSize naming a view id, ACTION_DOWN on that
            // view starts a drag of this row and consumes the event. Other actions return false
            // and fall through.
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

        /**
         * Only TradeDetailHolder rows are handled here. Without payloads the full two-argument
         * bind runs; payload 1 from countdownTask redraws just the countdown.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                     int position, List payloads) {
            TradeDetailHolder h = null;
            if (holder instanceof TradeDetailHolder) {
                h = (TradeDetailHolder) holder;
            }
            if (h == null) {
                return;
            }

            if (payloads == null || payloads.size() < 1) {
                onBindViewHolder(holder, position);
            } else {
                for (Object payload : payloads) {
                    if (payload instanceof Integer) {
                        if ((Integer) payload == 1) {
                            // position indexes orderList directly. A waiting order at zero or
                            // below gets the closed label, and every row that does not qualify for
                            // a countdown has bottomLine hidden.
                            DataListInner inner = orderList.get(position);
                            if (inner.hour24Inner > 0 && inner.orderStatusId == TradeDetailsActivity.TRADEDETAILS_STATUS.TRADEDETAILS_STATUS_WAITPAY.payStatus) {
                                //显示待付款的控件
                                h.bottomLine.setVisibility(View.VISIBLE);
                                String str2 = DateUtils.format(inner.hour24Inner, "HH:mm:ss");
                                h.purchaseTimeText.setText("待付款倒计时 " + str2);
                            } else {
                                //判断是否是待付款
                                if (inner.orderStatusId == TradeDetailsActivity.TRADEDETAILS_STATUS.TRADEDETAILS_STATUS_WAITPAY.payStatus) {
                                    h.waitPayText.setText("交易关闭");
                                }
                                h.bottomLine.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
    }
}
