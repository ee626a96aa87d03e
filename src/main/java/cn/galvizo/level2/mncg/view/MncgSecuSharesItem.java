/*
 * Shows one holding row of the simulated-trading account list from a
 * MncgFormatter.MncgOrderRecord, plus a hidden operation bar with four action buttons. Tapping the
 * row toggles the bar. Opening it sends false through a shared BooleanObserverList, and
 * onBooleanChanged applies values received from that list, so rows sharing one list can close each
 * other's bars. Button taps go to OnItemActionListener as an action code plus the record's
 * goodsId. An IntObserverList passed to setScrollerObserver keeps this row's horizontal scroll
 * offset in step with other rows. Callers must call setData and then bindData, because setData
 * alone leaves the views unchanged.
 */
package cn.galvizo.level2.mncg.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.mncg.format.MncgFormatter;
import cn.galvizo.level2.mncg.utils.BooleanObserver;
import cn.galvizo.level2.mncg.utils.BooleanObserverList;
import cn.galvizo.level2.mncg.utils.IntObserverList;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

public class MncgSecuSharesItem extends LinearLayout implements BooleanObserver {
    private MncgFormatter.MncgOrderRecord data;

    private TextView stockNameView;
    private TextView stockCodeView;

    private TextView changeRateView;
    private TextView profitView;
    private TextView profitRateView;

    private TextView costPriceView;
    private TextView newPriceView;
    private TextView secuShareNumView;
    private TextView availableNumView;

    private TableHorizontalScrollView scrollView;
    private View operationBar;

    /**
     * Receives action codes 1 to 4 from the analysis, purchase, sell-out and alert buttons; while
     * it is null, button taps do nothing.
     */
    private OnItemActionListener onItemClickListener;
    /**
     * Shared among rows so that opening one row's bar can close the others; while it is null, the
     * row acts alone.
     */
    private BooleanObserverList expandObserver;

    public interface OnItemActionListener {
        /**
         * action is 1 for analysis, 2 for purchase, 3 for sell out and 4 for alert; goodsId is 0
         * when no record has been set.
         */
        void onAction(int action, int goodsId);
    }

    public MncgSecuSharesItem(Context context) {
        this(context, null);
    }

    public MncgSecuSharesItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // The inflated layout is attached to this LinearLayout, so the findViewById lookups below
        // search that layout.
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.mncg_secu_shares_item, this, true);

        stockNameView = (TextView) findViewById(R.id.tv_stock_name);
        stockCodeView = (TextView) findViewById(R.id.tv_stock_code);

        changeRateView = (TextView) findViewById(R.id.tv_zdf);
        profitView = (TextView) findViewById(R.id.tv_yk);
        profitRateView = (TextView) findViewById(R.id.tv_ykl);

        costPriceView = (TextView) findViewById(R.id.tv_cost_price);
        newPriceView = (TextView) findViewById(R.id.tv_new_price);
        secuShareNumView = (TextView) findViewById(R.id.tv_secu_share_num);
        availableNumView = (TextView) findViewById(R.id.tv_available_num);

        scrollView = (TableHorizontalScrollView) findViewById(R.id.secu_shares_scroll_view);

        // Both the fixed name column and the scrollable column toggle the bar, so a tap anywhere
        // on the row opens or closes it.
        findViewById(R.id.ll_secu_shares_item).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleOperationBar();
            }
        });

        findViewById(R.id.secu_shares_scroll_view_root).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleOperationBar();
            }
        });

        operationBar = findViewById(R.id.ll_operation_bar);
        findViewById(R.id.analysis_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onAction(1, data == null ? 0 : data.goodsId);
                }
            }
        });

        findViewById(R.id.purchase_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onAction(2, data == null ? 0 : data.goodsId);
                }
            }
        });

        findViewById(R.id.sell_out_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onAction(3, data == null ? 0 : data.goodsId);
                }
            }
        });

        findViewById(R.id.alert_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onAction(4, data == null ? 0 : data.goodsId);
                }
            }
        });
    }

    private void toggleOperationBar() {
        // Logged on every toggle, in either direction.
        UBLogger.logEvent("MNCG_Account_ShowHiddenItem");
        // Only opening broadcasts; closing this bar leaves other rows untouched.
        if (operationBar.getVisibility() == View.VISIBLE) {
            operationBar.setVisibility(View.GONE);
        } else {
            operationBar.setVisibility(View.VISIBLE);
            // collapse the operation bars of the other items
            if (expandObserver != null) {
                expandObserver.notifyOthers(this, false);
            }
        }
    }

    /**
     * Called through the shared list with the value another row broadcast, so the false sent by
     * toggleOperationBar hides this bar and true shows it.
     */
    @Override
    public void onBooleanChanged(boolean changed) {
        if (changed) {
            operationBar.setVisibility(View.VISIBLE);
        } else {
            operationBar.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the stored record into the views and does nothing when no record is set, so the views
     * keep what they showed before. volume and status are applied as text colors and type as a
     * background drawable resource id.
     */
    public void bindData() {
        if (data != null) {
            stockNameView.setText(data.goodsName);
            stockCodeView.setText(data.goodsCode);

            changeRateView.setText(data.direction);
            changeRateView.setTextColor(data.volume);
            profitView.setText(data.priceText);
            profitView.setTextColor(data.status);
            profitRateView.setText(data.statusText);
            profitRateView.setBackgroundResource(data.type);

            costPriceView.setText(data.time);
            newPriceView.setText(data.date);
            secuShareNumView.setText(data.orderNo);
            availableNumView.setText(data.remark);
        }
    }

    /**
     * Registering on attach and removing on detach keeps rows that have left the window from
     * receiving broadcasts.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (expandObserver != null) {
            expandObserver.addObserver(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (expandObserver != null) {
            expandObserver.removeObserver(this);
        }
    }

    /**
     * Only stores the record; call bindData afterwards to show it. Button taps read goodsId from
     * whatever record is stored at tap time.
     */
    public void setData(MncgFormatter.MncgOrderRecord data) {
        this.data = data;
    }

    /**
     * Registers at once, so a row that was attached before the list was set still receives
     * broadcasts.
     */
    public void setExpandObserver(BooleanObserverList expandObserver) {
        this.expandObserver = expandObserver;
        if (expandObserver != null) {
            expandObserver.addObserver(this);
        }
    }

    public void setOnItemClickListener(OnItemActionListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A null list is ignored, leaving the scroll view linked to any list it had before.
     */
    public void setScrollerObserver(IntObserverList scrollerObserver) {
        if (scrollerObserver != null) {
            scrollView.setObservable(scrollerObserver);
        }
    }
}
