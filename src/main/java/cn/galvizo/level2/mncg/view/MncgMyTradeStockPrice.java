/*
 * Inflates a price panel and exposes its six text views as public fields, which the owner writes
 * to directly: the price, the zt and dt values, the available amount and funds, and the amount
 * label. The view holds no data or logic of its own.
 */
package cn.galvizo.level2.mncg.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.pf.R;

public class MncgMyTradeStockPrice extends RelativeLayout {
    public TextView priceValue;
    public TextView ztValue;
    public TextView dtValue;
    public TextView availableAmountValue;
    public TextView availableFundsValue;
    public TextView availableAmountLabel;

    public MncgMyTradeStockPrice(Context context) {
        this(context, null);
    }

    public MncgMyTradeStockPrice(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The public fields are filled here, so they are usable as soon as either constructor
        // returns.
        initViews(context);
    }

    private void initViews(Context context) {
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.mncg_my_trade_stock_price,
                this, true);

        priceValue = (TextView) findViewById(R.id.tv_price_value);
        ztValue = (TextView) findViewById(R.id.tv_zt_value);
        dtValue = (TextView) findViewById(R.id.tv_dt_value);
        availableAmountValue = (TextView) findViewById(R.id.tv_available_amount_value);
        availableFundsValue = (TextView) findViewById(R.id.tv_available_funds_value);
        availableAmountLabel = (TextView) findViewById(R.id.tv_available_amount_label);
    }
}
