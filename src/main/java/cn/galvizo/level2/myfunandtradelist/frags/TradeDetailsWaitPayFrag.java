/*
 * Shows the user's orders in a refreshable list and runs a live per-second countdown for orders
 * that are still waiting for payment. Each successful load from the view model goes through the
 * registered listener, which works out each awaiting-payment order's remaining time from the
 * server's update time and its close time. It then replaces the shared list h and starts or stops
 * a single ticker runnable on the handler. Each tick lowers those remaining times and sends a
 * payload of 1 to every row, so the adapter redraws only the countdown area instead of rebinding
 * the whole row. Pausing the page removes the ticker; resuming reloads the orders, which restarts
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
import cn.galvizo.level2.databinding.TradeWaitPayBinding;
import cn.galvizo.level2.myfunandtradelist.TradeDetailsActivity;
import cn.galvizo.level2.myfunandtradelist.pojo.TradeDetailResultJs;
import cn.galvizo.level2.myfunandtradelist.recyclerviewutil.BaseRecyclerAdapter;
import cn.galvizo.level2.myfunandtradelist.recyclerviewutil.BaseViewHolder;
import cn.galvizo.level2.myfunandtradelist.vm.TradeDetailsWaitPayViewModel;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.level2.util.ThrottleTimer;
import cn.galvizo.pf.R;

import java.util.ArrayList;
import java.util.List;

public class TradeDetailsWaitPayFrag extends BaseFrag {

    private ThrottleTimer ticker = new ThrottleTimer(1000L);


    /**
     * Backing list for the adapter; rows are read by position from it both in the countdown
     * payload path and by the ticker, so it is the one store of each row's remaining time.
     */
    public List<TradeDetailResultJs.DataListInner> h = new ArrayList<TradeDetailResultJs.DataListInner>();
    private String updateTime;
    TradeWaitPayBinding binding;

    TradeDetailsWaitPayViewModel viewModel;

    /**
     * Callback handed to the view model through setListener in initViews; the fragment does all
     * list and countdown updates inside it.
     */
    public interface OnDataLoadedListener {
        void onDataLoaded(TradeDetailResultJs data);
    }


    /**
     * Stops further ticks while the page is hidden; remaining times stay frozen until the reload
     * in onPageResume recomputes them from fresh server data.
     */
    @Override
    public void onPagePause() {
        super.onPagePause();
        handler.removeCallbacks(countdownRunnable);
    }

    /**
     * Logs the visit, then reloads; the countdown only starts again if that load succeeds and at
     * least one order still needs a countdown.
     */
    @Override
    public void onPageResume() {
        super.onPageResume();
        UBLogger.logEvent("fragtradedetail_1");
        viewModel.loadOrders();
    }

    /**
     * Builds the binding, view model, list and pull-to-refresh, then registers the data listener;
     * viewModel must be set here before onPageResume calls loadOrders on it.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (TradeWaitPayBinding) inflateBinding(R.layout.frag_detailswaitpay);
        viewModel = ViewModelProviders.of(this).get(TradeDetailsWaitPayViewModel.class);
        binding.setVariable(52, viewModel);

        RecyclerView rv = binding.waitPayRecyclerView;
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WaitPayAdapter(getContext(), h, R.layout.tradedetailitem);
        rv.setAdapter(adapter);
        binding.waitPayRefreshLayout.setOnRefreshListener(this::refreshData);

        viewModel.setListener(new OnDataLoadedListener() {
            @Override
            public void onDataLoaded(TradeDetailResultJs data) {
                // A null result, a nonzero status, a null data block or a null list changes
                // nothing, so the old rows stay and any running ticker keeps going.
                if (data != null && data.status == 0) {
                    String systemTimeString = data.updateTime;
                    updateTime = systemTimeString;
                    TradeDetailResultJs.Data innerdata = data.data;
                    if (innerdata != null) {
                        ArrayList<TradeDetailResultJs.DataListInner> datalist = innerdata.list;
                        if (datalist != null) {
                            boolean needcountdown = false;
                            for (int i = 0; i < datalist.size(); i++) {
                                TradeDetailResultJs.DataListInner temp = datalist.get(i);
                                // Remaining time is the gap from the server's updateTime to the
                                // order's closeTime, measured against the server clock rather than
                                // the device clock; the ticker later subtracts 1000 from it per
                                // one-second tick.
                                long countdownTime = DateUtils.getTimeDiff(systemTimeString, temp.closeTime);
                                if (countdownTime > 0 && temp.orderStatusId == TradeDetailsActivity.TRADEDETAILS_STATUS.TRADEDETAILS_STATUS_WAITPAY.payStatus) {// 如果是待付款订单
                                    // An order gets a countdown only when it is awaiting payment,
                                    // its remaining time is positive and the formatted time is not
                                    // empty; other orders keep their existing countdown fields.
                                    if (!TextUtils.isEmpty(DateUtils.formatTime(countdownTime, "HH:mm:ss"))) {
                                        temp.hour24Inner = countdownTime;
                                        temp.needTimeDelet = true;
                                        needcountdown = true;
                                    }
                                }
                            }
                            // The list is swapped in before the ticker is set, so the first tick,
                            // one second later, works on the new rows.
                            setDataList(datalist);
                            setCountdownRunning(needcountdown);
                        }
                    }
                }
            }
        });
    }

    private Handler handler = new Handler();
    /**
     * Each tick subtracts 1000 from every flagged order with time left and clears the flag on the
     * rest. It reposts itself only while some order was lowered this tick. For example, 2500 goes
     * to 1500, then 500, then -500; the tick after that finds nothing left to lower, clears the
     * flag and stops.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            boolean needCountDown = false;
            for (TradeDetailResultJs.DataListInner temp : h) {
                if (temp.needTimeDelet && temp.hour24Inner > 0) {
                    needCountDown = true;
                    temp.hour24Inner = temp.hour24Inner - 1000;
                } else {
                    temp.needTimeDelet = false;
                }
            }
            // Payload 1 sends every row to the partial bind in the three-argument
            // onBindViewHolder, which updates only the countdown text or switches the row to its
            // closed state.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), 1);
            if (needCountDown) {
                handler.postDelayed(this, 1000); //run again after 1000 milliseconds (1 second)
            } else {
                handler.removeCallbacks(this);
            }
        }
    };

    private WaitPayAdapter adapter;

    /**
     * Any pending tick is removed first so only one chain of posts ever exists; without it each
     * reload would add another chain and the countdown would run faster.
     */
    private void setCountdownRunning(boolean running) {
        handler.removeCallbacks(countdownRunnable);
        if (running) {
            handler.postDelayed(countdownRunnable, 1000);
        }
    }

    /**
     * h is cleared and refilled in place instead of reassigned, because the adapter was built with
     * this list and getItemCount reads h directly; a null or empty list leaves zero rows.
     */
    private void setDataList(ArrayList<TradeDetailResultJs.DataListInner> list) {
        if (adapter != null) {
            h.clear();
            if (!ArrayUtils.isEmptyList(list)) {
                h.addAll(list);
            }
            adapter.notifyDataSetChanged();
            updateEmptyView();
        }

    }

    private void refreshData() {
        viewModel.loadOrders();
    }

    /**
     * Shows the placeholder layout only when the adapter exists and h has no rows; otherwise it is
     * hidden.
     */
    private void updateEmptyView() {
        boolean empty;
        if (adapter == null) {
            empty = false;
        } else {
            empty = (h.size() == 0);
        }
        if (empty) {
            binding.waitPayItem.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.waitPayItem.getRoot().setVisibility(View.GONE);
        }
    }


    /**
     * Adapter over h whose item count comes from h. The two-argument bind fills whole rows; the
     * payload bind refreshes just the countdown.
     */
    private class WaitPayAdapter extends BaseRecyclerAdapter {

        public WaitPayAdapter(Context context, List data, int layoutId) {
            super(context, data, layoutId);
        }

        /**
         * Reuses emptyLayout as the item view when it is set; otherwise it inflates the given
         * layout for each holder.
         */
        @Override
        protected BaseViewHolder createItemViewHolder(ViewGroup parent, int layoutId) {
            BaseViewHolder holder;
            if (emptyLayout == null) {
                holder = new TradeDetailHolder(getItemView(layoutId, parent));
            } else {
                holder = new TradeDetailHolder(emptyLayout);
            }
            return holder;
        }

        @Override
        public int getItemCount() {
            return h.size();
        }

        protected void bindItem(BaseViewHolder viewHolder, Object dataBean) {
            if (viewHolder instanceof TradeDetailHolder) {
                TradeDetailHolder holder = (TradeDetailHolder) viewHolder;
                if (dataBean instanceof TradeDetailResultJs.DataListInner) {
                    TradeDetailResultJs.DataListInner data = (TradeDetailResultJs.DataListInner) dataBean;
                    holder.bindData(data);
                }
            }
        }


        /**
         * Full bind. The view types that onCreateViewHolder maps to the header, footer and empty
         * views get no data. The load view type calls loadMore, and every other type binds the
         * item at the layout position minus headerCount().
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object dataBean = null;

            defaultPosition = holder.getItemViewType();
            if (defaultPosition != 4369 && defaultPosition != 13107 && defaultPosition != 17476) {
                if (defaultPosition != 21845) {
                    dataBean = data.get(holder.getLayoutPosition() - headerCount());//数据项
                    bindItem((TradeDetailHolder) holder, dataBean);
                } else {
                    loadMore();
                }
            }
            // A drag handle is wired only when an itemTouchHelper exists, the view type is 8738
            // and spanSize is nonzero; the view with id spanSize gets the holder in its tag so the
            // touch listener can start dragging it.
            if (itemTouchHelper != null && defaultPosition == 8738 && spanSize != 0) {
                View handlerView = ((BaseViewHolder) holder).findViewById(spanSize);
                if (null != handlerView) {
                    handlerView.setTag(holder);
                    handlerView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {

                            // Consumes only the first press, starting the drag at once; every
                            // other action returns false so it passes on.
                            if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                                if (itemTouchHelper != null) {
                                    itemTouchHelper.startDrag((RecyclerView.ViewHolder) v.getTag());
                                }
                                return true;
                            } else {
                                return false;
                            }
                        }
                    });
                }
            }
        }


        /**
         * Chooses a holder by view type, reusing the adapter's header, footer, empty and load
         * views.
         */
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder viewHolder = null;

            switch (viewType) {
                case 4369:
                    viewHolder = new BaseViewHolder(headerLayout);
                    break;
                case 13107:
                    viewHolder = new BaseViewHolder(footerView);
                    break;
                case 17476:
                    viewHolder = new BaseViewHolder(emptyView);
                    break;
                case 21845:
                    viewHolder = createLoadView(loadType);
                    break;
                // Ordinary rows get click listeners, and the row's background is kept in
                // placeholderDrawable.
                default:
                    viewHolder = onCreateDefViewHolder(parent, viewType);
                    setOnItemClickListeners(viewHolder);
                    placeholderDrawable = viewHolder.getConvertView().getBackground();
                    break;
            }
            return viewHolder;
        }


        /**
         * Entry point for every bind; anything other than a TradeDetailHolder is skipped.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {

            TradeDetailHolder itemHolder = null;
            if (holder instanceof TradeDetailHolder) {
                itemHolder = (TradeDetailHolder) holder;
            }
            if (itemHolder == null) {
                return;
            }
            // Any non-empty payload list takes the partial path; only Integer 1 entries act, and
            // other payloads are ignored without a full rebind.
            if (payloads != null && payloads.size() >= 1) {
                for (Object object : payloads) {
                    // payload 1: 仅刷新倒计时
                    if (object instanceof Integer && ((Integer) object).intValue() == 1) {

                        // Once an awaiting-payment order's time reaches zero or below, the row
                        // shows the closed status text and hides the pay bar.
                        TradeDetailResultJs.DataListInner temp = h.get(position);
                        long countdownTamp = temp.hour24Inner;
                        if (countdownTamp > 0 && temp.orderStatusId == TradeDetailsActivity.TRADEDETAILS_STATUS.TRADEDETAILS_STATUS_WAITPAY.payStatus) {
                            itemHolder.bottomBar.setVisibility(View.VISIBLE);
                            String countdownTime = DateUtils.formatTime(countdownTamp, "HH:mm:ss");
                            itemHolder.countdownText.setText("待付款倒计时：" + countdownTime);
                        } else if (temp.orderStatusId == TradeDetailsActivity.TRADEDETAILS_STATUS.TRADEDETAILS_STATUS_WAITPAY.payStatus) {
                            itemHolder.payStatusText.setText("交易关闭");
                            itemHolder.bottomBar.setVisibility(View.GONE);
                        } else {
                            itemHolder.bottomBar.setVisibility(View.GONE);
                        }
                    }
                }

            } else {
                // With no payload this falls back to the full bind, which refills every field.
                onBindViewHolder(itemHolder, position);
            }
        }


    }

    /**
     * Holds the views of one order row, looked up once when the holder is created.
     */
    private class TradeDetailHolder extends BaseViewHolder {
        /**
         * Field initializers run after super(view), so itemView is already set when this lookup
         * runs.
         */
        public View itemLayout = (View) itemView.findViewById(R.id.lintradedetail);
        public TextView describeText;
        public ImageView icon;
        public TextView authorText;
        public TextView payStatusText;
        public TextView priceText;
        public TextView countdownText;
        public TextView payButton;
        private final LinearLayout bottomBar;

        public TradeDetailHolder(View view) {
            super(view);
            icon = (ImageView) itemView.findViewById(R.id.imgtradedetail);
            authorText = (TextView) itemView.findViewById(R.id.txtAuthor);
            payStatusText = (TextView) itemView.findViewById(R.id.txtwaitpay);
            describeText = (TextView) itemView.findViewById(R.id.txtdescribe);
            priceText = (TextView) itemView.findViewById(R.id.txtprice);
            bottomBar = (LinearLayout) itemView.findViewById(R.id.linebottom);
            countdownText = (TextView) itemView.findViewById(R.id.txtpurchasetimedele);
            payButton = (TextView) itemView.findViewById(R.id.txtperchaseornot);
        }


        /**
         * Fills one row from an order: image, name, a status label from the activity's status
         * table, and the category and price lines.
         */
        public void bindData(final TradeDetailResultJs.DataListInner inner) {
            DataBindingAdapters.loadImageWithPlaceholder(icon, inner.iconUrl, 0);
            authorText.setText(inner.claimName);
            if (inner.orderStatusId == TradeDetailsActivity.TRADEDETAILS_STATUS.TRADEDETAILS_STATUS_HASDRAWBACK.payStatus) {
                payStatusText.setText(TradeDetailsActivity.TRADEDETAILS_STATUS.TRADEDETAILS_STATUS_HASDRAWBACK.lable);
                bottomBar.setVisibility(View.GONE);
            } else if (inner.orderStatusId == TradeDetailsActivity.TRADEDETAILS_STATUS.TRADEDETAILS_STATUS_CLOSE.payStatus) {
                payStatusText.setText(TradeDetailsActivity.TRADEDETAILS_STATUS.TRADEDETAILS_STATUS_CLOSE.lable);
                bottomBar.setVisibility(View.GONE);
            } else if (inner.orderStatusId == TradeDetailsActivity.TRADEDETAILS_STATUS.TRADEDETAILS_STATUS_HASPAY20.payStatus) {
                payStatusText.setText(TradeDetailsActivity.TRADEDETAILS_STATUS.TRADEDETAILS_STATUS_HASPAY20.lable);
                bottomBar.setVisibility(View.GONE);
            } else if (inner.orderStatusId == TradeDetailsActivity.TRADEDETAILS_STATUS.TRADEDETAILS_STATUS_HASPAY30.payStatus) {
                payStatusText.setText(TradeDetailsActivity.TRADEDETAILS_STATUS.TRADEDETAILS_STATUS_HASPAY30.lable);
                bottomBar.setVisibility(View.GONE);
            } else if (inner.orderStatusId == TradeDetailsActivity.TRADEDETAILS_STATUS.TRADEDETAILS_STATUS_WAITPAY.payStatus) {// 待付款
                payStatusText.setText(TradeDetailsActivity.TRADEDETAILS_STATUS.TRADEDETAILS_STATUS_WAITPAY.lable);
                long countdownTime = inner.hour24Inner;
                if (countdownTime > 0) {
                    bottomBar.setVisibility(View.VISIBLE);
                    String temp = DateUtils.formatTime(countdownTime, "HH:mm:ss");
                    if (temp != null) {
                        countdownText.setText("待付款倒计时：" + temp);
                    }
                    payButton.setText("付款");
                    // The click casts the host activity to TradeDetailsActivity and opens its pay
                    // page for this order, so this fragment only works inside that activity.
                    payButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((TradeDetailsActivity) getActivity()).openPayPage(inner);
                        }
                    });
                } else {
                    bottomBar.setVisibility(View.GONE);
                }
            }
            // Set for every order whatever its status, so these two lines never keep text from a
            // recycled row.
            describeText.setText("分类：" + inner.productName + "*" + inner.unit);
            priceText.setText("￥" + inner.total);
        }
    }
}
