/*
 * Shows one holding row from a MncgMyTradeViewModel.HoldingItem on the trade screen, with name,
 * code, profit and share counts. Taps on the name and code block, on the row or on the scrollable
 * part all report the row's stored position to MncgMyTradeFrag.OnStockSelectedListener. Its scroll
 * view can share an IntObserverList with other rows so that all columns scroll together. Callers
 * set the data, position and listener, then call bindData to fill the views.
 */
package cn.galvizo.level2.mncg.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.mncg.frag.MncgMyTradeFrag;
import cn.galvizo.level2.mncg.utils.IntObserverList;
import cn.galvizo.level2.mncg.vm.MncgMyTradeViewModel;
import cn.galvizo.pf.R;

public class MncgSecuSharesTradeItem extends LinearLayout {
    private MncgMyTradeViewModel.HoldingItem data;

    private TextView stockNameView;
    private TextView stockCodeView;

    private TextView profitView;
    private TextView secuShareNumView;
    private TextView availableNumView;

    private TableHorizontalScrollView scrollView;

    /**
     * The index reported on any tap; it stays 0 until setPosition is called, so a reused row must
     * be given its new index each time it is rebound.
     */
    private int position;

    private MncgMyTradeFrag.OnStockSelectedListener onItemClickListener;

    public MncgSecuSharesTradeItem(Context context) {
        this(context, null);
    }

    public MncgSecuSharesTradeItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MncgSecuSharesTradeItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.mncgsecusharetradeitem, this, true);

        stockNameView = (TextView) findViewById(R.id.tv_stock_name);
        stockCodeView = (TextView) findViewById(R.id.tv_stock_code);

        profitView = (TextView) findViewById(R.id.tv_yk);

        secuShareNumView = (TextView) findViewById(R.id.tv_secu_share_num);
        availableNumView = (TextView) findViewById(R.id.tv_available_num);

        scrollView = (TableHorizontalScrollView) findViewById(R.id.secu_shares_scroll_view);

        // All three tap areas lead to the same callback, so selection works whichever part of the
        // row is touched; while no listener is set, taps are ignored.
        findViewById(R.id.secu_shares_scroll_view_root).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onStockSelected(position);
                }

            }
        });
        findViewById(R.id.linNameAndCode).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onStockSelected(position);
                }
            }
        });

        findViewById(R.id.ll_secu_shares_item).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onStockSelected(position);
                }
            }
        });
    }

    /**
     * Does nothing when data is null, leaving the previous texts in place. profitColor is applied
     * as a color int to the profit text.
     */
    public void bindData() {
        if (data != null) {
            stockNameView.setText(data.stockName);
            stockCodeView.setText(data.rawCode);
            profitView.setText(data.profit);
            profitView.setTextColor(data.profitColor);
            secuShareNumView.setText(data.usableAmount);
            availableNumView.setText(data.amount);
        }
    }

    /**
     * Only stores the item; the views change only when bindData runs.
     */
    public void setData(MncgMyTradeViewModel.HoldingItem data) {
        this.data = data;
    }

    public void setOnItemClickListener(MncgMyTradeFrag.OnStockSelectedListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A null list is ignored, and the scroll view keeps its current link.
     */
    public void setScrollerObserver(IntObserverList scrollerObserver) {
        if (scrollerObserver != null) {
            scrollView.setObservable(scrollerObserver);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
